/*
 * Describes a GET request to URLClass.GetEmployeeReportee that sends the given login id under the
 * key "loginID".
 */
package com.dornetec.kristabApp;

public class EmpolyeeReporteeMethodInfo extends MethodInfo {

    public EmpolyeeReporteeMethodInfo(String LoginID) {
        params.put("loginID", LoginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.GetEmployeeReportee;
    }

}
