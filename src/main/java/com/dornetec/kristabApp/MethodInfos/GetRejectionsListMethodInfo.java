/*
 * Describes a GET request to URLClass.rejectionsListGetService that sends the logged-in employee's
 * ID under the key EMPID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetRejectionsListMethodInfo extends MethodInfo {
    public GetRejectionsListMethodInfo() {
        // The ID is taken from ApplicaitonClass.loginID at construction, not passed in by the
        // caller.
        params.put("EMPID", ApplicaitonClass.loginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.rejectionsListGetService;
    }
}
