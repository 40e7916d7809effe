/*
 * Builds a GET to URLClass.managerApprovalOtherWorktypeCall for a reporting code and a date range,
 * scoped to the logged-in ID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OtherWorkTypeApprovalMethodInfo extends MethodInfo {

    /**
     * login is read from ApplicaitonClass.loginID at construction. The other three values are
     * passed through from the caller unchanged.
     */
    public OtherWorkTypeApprovalMethodInfo(String reportingCode, String fromDate , String todate){
        params.put("login" , ApplicaitonClass.loginID);
        params.put("reporting" , reportingCode);
        params.put("fromDate" , fromDate);
        params.put("todate" , todate);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.managerApprovalOtherWorktypeCall;
    }

}
