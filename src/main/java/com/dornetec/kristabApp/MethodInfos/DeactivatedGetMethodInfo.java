/*
 * Describes a GET to URLClass.unMappedGetService that sends the logged-in user as EMPID, plus a
 * UID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class DeactivatedGetMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.unMappedGetService;
    }

    public DeactivatedGetMethodInfo(String uid) {
        params.put("EMPID", ApplicaitonClass.loginID);
        // An empty uid falls back to the logged-in user's id, so new DeactivatedGetMethodInfo("")
        // sends the same value as both EMPID and UID.
        if (uid.length() == 0) {
            params.put("UID", ApplicaitonClass.loginID);
        } else {
            params.put("UID", uid);
        }



    }
}
