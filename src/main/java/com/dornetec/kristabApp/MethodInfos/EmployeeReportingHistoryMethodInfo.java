/*
 * Describes a GET to URLClass.getEmployeeReportingHistoryService for one employee and date. The
 * login id is the caller's argument, not ApplicaitonClass.loginID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class EmployeeReportingHistoryMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getEmployeeReportingHistoryService;
    }

    public EmployeeReportingHistoryMethodInfo(String loginId, String date) {
        params.put("loginID", loginId);
        params.put("date", date);
    }
}
