/*
 * Builds a GET request for URLClass.getCustomersDataServiceCall for the logged-in user;
 * GetManagerCustomersDataMethodInfo calls the same endpoint with a caller-chosen userID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetCustomersDataMethodInfo extends MethodInfo {
    public GetCustomersDataMethodInfo() {
        params.put("userID", ApplicaitonClass.loginID);
        // TtyCode is left out entirely when employeeTtyCode is empty.
        if (ApplicaitonClass.employeeTtyCode.length() != 0) {
            params.put("TtyCode", ApplicaitonClass.employeeTtyCode);
        }
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getCustomersDataServiceCall;
    }
}
