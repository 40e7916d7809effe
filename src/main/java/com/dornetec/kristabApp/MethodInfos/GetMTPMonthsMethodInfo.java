/*
 * Builds a GET request for URLClass.getMonthsListService that sends only the logged-in employee as
 * EmpId, read from ApplicaitonClass at construction.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetMTPMonthsMethodInfo extends MethodInfo {

    public GetMTPMonthsMethodInfo() {
        params.put("EmpId", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getMonthsListService;
    }

}
