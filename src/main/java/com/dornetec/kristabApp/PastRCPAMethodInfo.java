/*
 * Describes a GET request to the RCPA data endpoint, sending the login ID and doctor code as its
 * parameters.
 */
package com.dornetec.kristabApp;

public class PastRCPAMethodInfo extends MethodInfo {



    public PastRCPAMethodInfo(String loginID, String DoctorCode){
        params.put("loginID", loginID);
        params.put("DoctorCode", DoctorCode);
    }

    @Override
    public String getRequestType(){
        return "GET";
    }

    @Override
    public String getEndPoint(){
        return URLClass.RCPAData;
    }
}
