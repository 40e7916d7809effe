/*
 * Builds a GET request for URLClass.getManagerApprovalCountService whose single parameter, under
 * the key employeid, is ApplicaitonClass.loginID at construction.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetManagerApprovalCountMethodInfo extends MethodInfo {
    public GetManagerApprovalCountMethodInfo() {
        params.put("employeid", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getManagerApprovalCountService;
    }
}
