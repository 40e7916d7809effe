/*
 * Builds a GET to URLClass.otherWorkDashboardApprovedCall for one employee, a reporting value and
 * a date range, all supplied by the caller.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OtherWorkDashboardMethodInfo extends MethodInfo {

    /**
     * This constructor and its keys match OtherWorkDashboardRejectedMethodInfo exactly; only the
     * endpoint differs.
     */
    public OtherWorkDashboardMethodInfo(String loginID, String reporting , String fromDate , String todate ){
        params.put("EmpID" , loginID);
        params.put("reporting" , reporting);
        params.put("fromDate" , fromDate);
        params.put("todate" , todate);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.otherWorkDashboardApprovedCall;
    }

}
