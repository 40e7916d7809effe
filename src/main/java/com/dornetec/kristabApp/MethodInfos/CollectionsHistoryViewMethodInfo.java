/*
 * Describes a GET to URLClass.getCollectionSummaryByEmpIdAndDateService for one employee, date
 * range and customer. The filter type and the IsTop value are passed through unchanged.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class CollectionsHistoryViewMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getCollectionSummaryByEmpIdAndDateService;
    }

    /**
     * The employee id is the caller's loginId argument, not ApplicaitonClass.loginID.
     */
    public CollectionsHistoryViewMethodInfo(String loginId, String fromDate, String toDate, String customerCode, String viewType, String isCount) {

        params.put("EmpID", loginId);
        params.put("fromDate", fromDate);
        params.put("todate", toDate);
        params.put("customerCode", customerCode);
        params.put("FilterType", viewType);
        params.put("IsTop", isCount);

        // A non-empty ApplicaitonClass.isTtyCode is sent as ttycode. Otherwise the request falls
        // back to employeeTtyCode, so when isTtyCode is "" the employee's own code goes out.
        if (ApplicaitonClass.isTtyCode.length() != 0) {
            params.put("ttycode", ApplicaitonClass.isTtyCode);
        } else {
            params.put("ttycode", ApplicaitonClass.employeeTtyCode);
        }

    }
}
