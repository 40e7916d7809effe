/*
 * Builds a GET to URLClass.getOrdersSummaryByEmpIdAndDateService from six caller-supplied strings.
 * Unlike most sibling requests, it takes the employee ID as an argument instead of reading
 * ApplicaitonClass.loginID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OrderBookingHistoryViewMethodInfo extends MethodInfo {

    /**
     * selectedType is sent as FilterType. The other keys mirror the parameter names, including the
     * lower-case todate.
     */
    public OrderBookingHistoryViewMethodInfo(String loginID, String fromDate, String todate, String customerCode, String selectedType, String IsTop ){

        params.put("EmpID" , loginID);
        params.put("fromDate" , fromDate);
        params.put("todate" , todate);
        params.put("customerCode" , customerCode);
        params.put("FilterType" , selectedType);
        params.put("IsTop" , IsTop);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getOrdersSummaryByEmpIdAndDateService;
    }

}
