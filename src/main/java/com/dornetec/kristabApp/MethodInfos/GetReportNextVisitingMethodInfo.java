/*
 * Describes a GET request to URLClass.getNextVisitsReportManagerService that sends one
 * caller-supplied reporting code.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetReportNextVisitingMethodInfo extends MethodInfo {
    public GetReportNextVisitingMethodInfo(String reportingCode) {

        // The key is reportingCode in camel case, unlike the upper-case keys used by the
        // employee-ID requests.
        params.put("reportingCode", reportingCode);

    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getNextVisitsReportManagerService;
    }
}
