/*
 * Describes a GET request to URLClass.getReporteesService that sends the logged-in employee's ID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetReporteesMethodInfo extends MethodInfo {
    public GetReporteesMethodInfo() {
        // The key here is Empid, spelled differently from the EMPID key used by several sibling
        // requests.
        params.put("Empid", ApplicaitonClass.loginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getReporteesService;
    }
}
