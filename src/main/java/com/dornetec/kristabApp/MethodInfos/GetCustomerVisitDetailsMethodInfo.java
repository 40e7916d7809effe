/*
 * Builds a GET request for URLClass.getCustomersDataService that carries only loginID, taken from
 * ApplicaitonClass when the object is constructed.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetCustomerVisitDetailsMethodInfo extends MethodInfo {
    public GetCustomerVisitDetailsMethodInfo() {
        params.put("loginID", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getCustomersDataService;
    }
}
