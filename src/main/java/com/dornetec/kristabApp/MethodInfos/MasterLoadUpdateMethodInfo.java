/*
 * Describes a GET request to URLClass.updateFlagsDateService that sends the logged-in employee's
 * ID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class MasterLoadUpdateMethodInfo extends MethodInfo {

    public MasterLoadUpdateMethodInfo() {
        // The key is EmployeeId, and ApplicaitonClass.loginID is read at construction rather than
        // when the request is sent.
        params.put("EmployeeId", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.updateFlagsDateService;
    }
}
