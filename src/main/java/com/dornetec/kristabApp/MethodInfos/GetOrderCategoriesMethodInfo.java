/*
 * Builds a GET request for URLClass.getOrderCategories that sends only ApplicaitonClass.loginID,
 * under the key Empid.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetOrderCategoriesMethodInfo extends MethodInfo {
    public GetOrderCategoriesMethodInfo() {
        params.put("Empid", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getOrderCategories;
    }
}
