/*
 * Describes a GET request to URLClass.employeeReporteeCustomersService that sends the logged-in
 * user's id as userID together with a reporteeCode supplied by the caller.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ApprovalCustomerMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.employeeReporteeCustomersService;
    }

    /**
     * reporteeCode is sent as given.
     */
    public ApprovalCustomerMethodInfo(String reporteeCode) {
        params.put("userID", ApplicaitonClass.loginID);
        params.put("reporteeCode", reporteeCode);
    }
}
