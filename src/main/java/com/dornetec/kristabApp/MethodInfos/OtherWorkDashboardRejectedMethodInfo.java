/*
 * Builds a GET to URLClass.otherWorkDashboardRejectedCall using the same caller-supplied employee,
 * reporting and date-range keys as OtherWorkDashboardMethodInfo.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OtherWorkDashboardRejectedMethodInfo extends MethodInfo {

    /**
     * The end-of-range key is the lower-case todate here, unlike the toDate key sent by
     * TodaysWorkTypeDataMethodInfo.
     */
    public OtherWorkDashboardRejectedMethodInfo(String loginID, String reporting , String fromDate , String todate ){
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
        return URLClass.otherWorkDashboardRejectedCall;
    }

}
