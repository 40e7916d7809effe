/*
 * Builds a GET request for URLClass.getContiniousGPSService for the logged-in employee on the
 * caller's date string, sent as Date.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetContiniousGPSMethodInfo extends MethodInfo {
    public GetContiniousGPSMethodInfo(String getDate) {
        params.put("EMPID", ApplicaitonClass.loginID);
        params.put("Date", getDate);
        // TtyCode is sent only when ApplicaitonClass.isTtyCode is non-empty; a null value throws
        // NullPointerException here.
        if (ApplicaitonClass.isTtyCode.length() != 0) {
            params.put("TtyCode", ApplicaitonClass.isTtyCode);
        }
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getContiniousGPSService;
    }
}
