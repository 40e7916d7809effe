/*
 * Builds a GET request for URLClass.getMTPPlannedDatesService for the logged-in employee, passing
 * the caller's month and year strings unchanged as MonthNo and Year; no range check is made here.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetMTPPlannedDatesMethodInfo extends MethodInfo {

    public GetMTPPlannedDatesMethodInfo(String month, String year) {
        params.put("EmpID", ApplicaitonClass.loginID);
        params.put("MonthNo", month);
        params.put("Year", year);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getMTPPlannedDatesService;
    }
}
