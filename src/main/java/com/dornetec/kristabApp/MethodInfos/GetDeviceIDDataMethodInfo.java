/*
 * Builds a GET request for URLClass.getDeviceIDsService whose single userID parameter is
 * ApplicaitonClass.loginID as read at construction time.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetDeviceIDDataMethodInfo extends MethodInfo {
    public GetDeviceIDDataMethodInfo() {
        params.put("userID", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getDeviceIDsService;
    }
}
