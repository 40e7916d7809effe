/*
 * Describes a POST to URLClass.unMappedPostService. Its single parameter, liEmpCustUnMap, is the
 * given JSON array, placed in params as is.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class DeactivateCustomerPostMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.unMappedPostService;
    }

    public DeactivateCustomerPostMethodInfo(JSONArray jsonArray) {

        params.put("liEmpCustUnMap", jsonArray);
    }
}
