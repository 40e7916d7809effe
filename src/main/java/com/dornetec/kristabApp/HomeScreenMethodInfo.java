/*
 * Describes a GET request to the home screen endpoint, with the current login ID, trimmed, as the
 * loginID parameter.
 */
package com.dornetec.kristabApp;

public class HomeScreenMethodInfo extends MethodInfo {

    public HomeScreenMethodInfo()
    {
        params.put("loginID", ApplicaitonClass.loginID.trim());
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.homeScreenServices;
    }
}
