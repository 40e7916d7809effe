/*
 * Describes a POST to the secondary sales insert endpoint, carrying two JSON arrays as request
 * params.
 */
package com.dornetec.kristabApp;

import org.json.JSONArray;

public class SecondarySalesInsertMethodInfo extends MethodInfo {
    public SecondarySalesInsertMethodInfo(JSONArray liOrderDetails, JSONArray liCustomerDetails){
        // Customer details go under the liEmpDetails key and order details under liProdDetails.
        params.put("liEmpDetails", liCustomerDetails);
        params.put("liProdDetails", liOrderDetails);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.InsertSecondarySalesProductService;
    }
}
