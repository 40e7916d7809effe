/*
 * Builds a POST to URLClass.postUserProfileService that sends an email address and a phone number
 * for the logged-in user.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProfilePostMethodInfo extends MethodInfo {

    /**
     * EmpCode is filled from ApplicaitonClass.loginID, so the update targets whoever is logged in,
     * not an employee the caller chooses.
     */
    public ProfilePostMethodInfo(String email, String phoneNumber){
        params.put("EmpCode" , ApplicaitonClass.loginID);
        params.put("Email" , email);
        params.put("PhoneNumber" , phoneNumber);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.postUserProfileService;
    }

}
