/*
 * Builds a GET request for URLClass.getCustomerTypesService with a single userID parameter.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetCustomerTypesMethodInfo extends MethodInfo {
    public GetCustomerTypesMethodInfo(String loginID) {
        // An empty loginID falls back to ApplicaitonClass.loginID, so "" sends the logged-in user;
        // a null argument throws NullPointerException at length().
        if (loginID.length() != 0) {
            params.put("userID", loginID);
        } else {
            params.put("userID", ApplicaitonClass.loginID);
        }
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getCustomerTypesService;
    }
}
