/*
 * Describes a GET request to URLClass.getReporteeLocationsService that sends a caller-supplied
 * employee ID and type.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetReporteeLocationsMethodInfo extends MethodInfo {
    /**
     * The employee ID is passed in, not read from the login state, and it goes under the key
     * Empid.
     */
    public GetReporteeLocationsMethodInfo(String empId,String type) {
        params.put("Empid", empId);
        params.put("Type", type);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getReporteeLocationsService;
    }
}
