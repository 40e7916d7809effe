/*
 * Builds a GET request for URLClass.existingGetService that pairs the logged-in
 * ApplicaitonClass.loginID, read at construction, with the caller's selectedReportee sent as
 * userID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ExistingMappedMethodInfo extends MethodInfo {
    public ExistingMappedMethodInfo(String selectedReportee) {
        params.put("loginID", ApplicaitonClass.loginID);
        params.put("userID", selectedReportee);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.existingGetService;
    }
}
