/*
 * Builds a GET to URLClass.getUserProfileService for the logged-in user, sending
 * ApplicaitonClass.loginID under the key LoginID as read at construction.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProfileGetMethodInfo extends MethodInfo {

    public ProfileGetMethodInfo(){
        params.put("LoginID" , ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getUserProfileService;
    }

}
