/*
 * Describes a GET request to URLClass.getFlagsService that sends the logged-in employee's ID under
 * the key EMPID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetServiceFlagMethodInfo extends MethodInfo {
    public GetServiceFlagMethodInfo() {
        // ApplicaitonClass.loginID is read when the object is built, so it must already be set by
        // then.
        params.put("EMPID", ApplicaitonClass.loginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getFlagsService;
    }
}
