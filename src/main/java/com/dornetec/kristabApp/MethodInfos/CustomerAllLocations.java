/*
 * Describes a GET to URLClass.allCustomerLocationsService for one customer code.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class CustomerAllLocations extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.allCustomerLocationsService;
    }

    public CustomerAllLocations(String customerCode) {
        params.put("customerCode", customerCode);
        // TtyCode is added only when ApplicaitonClass.isTtyCode is non-empty. Otherwise the
        // request carries customerCode alone.
        if (ApplicaitonClass.isTtyCode.length()!=0){
            params.put("TtyCode", ApplicaitonClass.isTtyCode);
        }

    }
}
