/*
 * Builds a GET request for URLClass.getNewCustomerDataService whose single parameter, LoginID, is
 * ApplicaitonClass.loginID as read at construction.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetNewCustomersDetailListMethodInfo extends MethodInfo {
    public GetNewCustomersDetailListMethodInfo() {
        params.put("LoginID", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getNewCustomerDataService;
    }

}
