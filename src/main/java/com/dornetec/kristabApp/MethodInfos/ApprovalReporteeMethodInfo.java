/*
 * Describes a GET request to URLClass.employeeReporteeService. Its only parameter, userID, is
 * ApplicaitonClass.loginID, taken when the object is built.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ApprovalReporteeMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.employeeReporteeService;
    }

    public ApprovalReporteeMethodInfo() {
        params.put("userID", ApplicaitonClass.loginID);
    }
}
