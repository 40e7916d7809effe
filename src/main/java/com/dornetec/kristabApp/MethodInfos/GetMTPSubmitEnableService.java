/*
 * Builds a GET request for URLClass.getSubmitEnableService from the same month and year inputs as
 * the planned-dates request but under different keys: EmployeeID, year and monthNumber.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetMTPSubmitEnableService extends MethodInfo {
    public GetMTPSubmitEnableService(String month, String year) {
        params.put("EmployeeID", ApplicaitonClass.loginID);
        params.put("year", year);
        params.put("monthNumber", month);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getSubmitEnableService;
    }
}
