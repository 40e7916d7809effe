/*
 * Builds a GET to URLClass.secondaryLocationsService for the logged-in employee. It adds a Flag
 * chosen from the role and an optional TtyCode.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class SecondaryLocationsMethodInfo extends MethodInfo {

    public SecondaryLocationsMethodInfo(){
        params.put("EMPID" , ApplicaitonClass.loginID);
        // A role_ID of "6" or "7" gives Flag "0"; any other role, for example "3", gives Flag "1".
        if(ApplicaitonClass.role_ID.equalsIgnoreCase("6") || ApplicaitonClass.role_ID.equalsIgnoreCase("7")){
            params.put("Flag" , "0");
        } else{
            params.put("Flag" , "1");
        }

        // TtyCode is sent only when ApplicaitonClass.isTtyCode has non-zero length.
        if(ApplicaitonClass.isTtyCode.length()!=0) {
            params.put("TtyCode" , ApplicaitonClass.isTtyCode);
        }
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.secondaryLocationsService;
    }

}
