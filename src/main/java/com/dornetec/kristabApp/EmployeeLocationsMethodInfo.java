/*
 * Describes a GET request to URLClass.GetEmployeeLocations that sends the given code under the key
 * "customerCode".
 */
package com.dornetec.kristabApp;

public class EmployeeLocationsMethodInfo extends MethodInfo {

    public EmployeeLocationsMethodInfo(String customerCode) {
        params.put("customerCode", customerCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.GetEmployeeLocations;
    }

}
