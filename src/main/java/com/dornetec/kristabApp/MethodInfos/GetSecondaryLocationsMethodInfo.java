/*
 * Describes a GET request to URLClass.secondaryLocationsGetService that sends the logged-in
 * employee's ID and a caller-supplied UID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetSecondaryLocationsMethodInfo extends MethodInfo {
    public GetSecondaryLocationsMethodInfo(String UID) {
        params.put("EMPID", ApplicaitonClass.loginID);
        // Only the UID comes from the caller; EMPID is read from ApplicaitonClass.loginID at
        // construction.
        params.put("UID", UID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.secondaryLocationsGetService;
    }
}
