/*
 * Describes a POST request to URLClass.postCustomerServiceCall that sends a JSON array of customer
 * details under the key liCustomerDetails.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class NewCustomerPostMethodInfo extends MethodInfo {

    public NewCustomerPostMethodInfo(JSONArray array){
        // Merely building this object sets the shared ApplicaitonClass.getDataReload flag to true,
        // whether or not the request is later sent or succeeds.
        ApplicaitonClass.getDataReload=true;
        params.put("liCustomerDetails", array);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.postCustomerServiceCall;
    }

}
