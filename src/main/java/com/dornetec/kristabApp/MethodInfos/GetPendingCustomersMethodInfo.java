/*
 * Describes a GET request to URLClass.pendingGetService that sends the logged-in employee's ID
 * under the key EMPID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetPendingCustomersMethodInfo extends MethodInfo {
    public GetPendingCustomersMethodInfo() {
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
        return URLClass.pendingGetService;
    }
}
