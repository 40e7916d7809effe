/*
 * Builds a GET request for the back-dated dates service, carrying only the login ID.
 */
package com.dornetec.kristabApp;

public class ManagerDCRBackDatedMethodInfo extends MethodInfo {

    public ManagerDCRBackDatedMethodInfo (String LoginID){
        params.put("loginID", LoginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getBackDatedDatesDataService;
    }
}
