/*
 * Describes a GET request to URLClass.getAllCustomerAddress that carries the logged-in user's id
 * as userID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class AllCustomerAddressMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getAllCustomerAddress;
    }

    public AllCustomerAddressMethodInfo() {
        // ApplicaitonClass.loginID is read at construction, so the value is fixed when the object
        // is built.
        params.put("userID", ApplicaitonClass.loginID);
        ApplicaitonClass.isTtyCode.length();
    }
}
