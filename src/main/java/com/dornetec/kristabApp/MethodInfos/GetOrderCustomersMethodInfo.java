/*
 * Builds a GET request for URLClass.getOrderCustomers that combines the logged-in employee with
 * the caller's customer type, HqCode and SlCode values. All of them are passed through without
 * empty checks.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetOrderCustomersMethodInfo extends MethodInfo {
    public GetOrderCustomersMethodInfo(String typeId, String hqCode, String slCode) {
        params.put("Empid", ApplicaitonClass.loginID);
        params.put("CustTypeId", typeId);
        params.put("HqCode", hqCode);
        params.put("SlCode", slCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getOrderCustomers;
    }
}
