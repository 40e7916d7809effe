/*
 * Describes a GET request to URLClass.secondaryLocationsBasedOnCustomerService that sends the
 * logged-in employee's ID, a caller-supplied type and code, and a Flag derived from the current
 * role.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetSecondaryLocationsBasedOnCustMethodInfo extends MethodInfo {
    public GetSecondaryLocationsBasedOnCustMethodInfo(String Type, String Code) {
        params.put("EMPID", ApplicaitonClass.loginID);
        params.put("Type", Type);
        // Flag is "0" when ApplicaitonClass.role_ID is "6" or "7", and "1" for any other role, for
        // example "3" gives "1". role_ID must not be null here, because equalsIgnoreCase is called
        // on it.
        if (ApplicaitonClass.role_ID.equalsIgnoreCase("6") || ApplicaitonClass.role_ID.equalsIgnoreCase("7")) {
            params.put("Flag", "0");
        } else {
            params.put("Flag", "1");
        }
        params.put("Code", Code);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.secondaryLocationsBasedOnCustomerService;
    }
}
