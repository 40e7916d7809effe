/*
 * Describes a GET request to the past visits endpoint, sending the login ID, doctor code and
 * location as its named parameters.
 */
package com.dornetec.kristabApp;

public class PastVisitDetailsMethodInfo extends MethodInfo {



    public PastVisitDetailsMethodInfo(String loginID, String DoctorCode,String Location){
        params.put("loginID", loginID);
        params.put("DoctorCode", DoctorCode);
        params.put("Location", Location);
    }

    @Override
    public String getRequestType(){
        return "GET";
    }

    @Override
    public String getEndPoint(){
        return URLClass.PastVisitsData;
    }
}
