/*
 * Describes a GET request to the URLClass.PastOtherWork endpoint, sending the given login ID as
 * the EmpID parameter.
 */
package com.dornetec.kristabApp;

public class OtherWorkDetailsMethodInfo extends MethodInfo{

    public OtherWorkDetailsMethodInfo(String LoginID) {
        params.put("EmpID",LoginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.PastOtherWork;
    }
}
