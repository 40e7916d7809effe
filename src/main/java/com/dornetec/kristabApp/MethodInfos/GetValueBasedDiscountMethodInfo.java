/*
 * Describes a GET request to URLClass.getValueBasedDiscountsService that sends the logged-in
 * employee's ID under the key EMPID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetValueBasedDiscountMethodInfo extends MethodInfo {
    public GetValueBasedDiscountMethodInfo() {
        // The ID is taken from ApplicaitonClass.loginID at construction, so a request built before
        // login carries whatever value that field held then.
        params.put("EMPID", ApplicaitonClass.loginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getValueBasedDiscountsService;
    }
}
