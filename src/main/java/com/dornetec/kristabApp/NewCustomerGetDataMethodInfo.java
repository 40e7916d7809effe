/*
 * Describes a GET request to the new-customer data endpoint, sending the current login ID as its
 * LoginID parameter.
 */
package com.dornetec.kristabApp;

public class NewCustomerGetDataMethodInfo extends MethodInfo {
    public NewCustomerGetDataMethodInfo() {
        params.put("LoginID", ApplicaitonClass.loginID);
    }

    // Get/Post here
    @Override
    public String getRequestType() {
        return "GET";
    }



    @Override
    public String getEndPoint() {
        return URLClass.getNewCustomerDataService;
    }
}
