/*
 * Builds a GET request for URLClass.getOrderHeadQuarters for the logged-in employee and one
 * caller-given category id, sent as Empid and CategoryId.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetOrderHeadQuarterMethodInfo extends MethodInfo {
    public GetOrderHeadQuarterMethodInfo(String categoryId) {
        params.put("Empid", ApplicaitonClass.loginID);
        params.put("CategoryId", categoryId);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getOrderHeadQuarters;
    }
}
