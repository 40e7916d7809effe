/*
 * Describes a GET request to URLClass.getLoggedInReportingHistoryService that sends one
 * caller-supplied reporting code.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class LoggedInTBEDetailsMethodInfo extends MethodInfo {
    public LoggedInTBEDetailsMethodInfo(String reportingCode){

        // The key is reportingCode, the same key used by the next-visits report request.
        params.put("reportingCode", reportingCode);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getLoggedInReportingHistoryService;
    }
}
