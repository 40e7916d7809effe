/*
 * Builds a POST to URLClass.getUpdateOrderBookingService carrying caller-supplied customer and
 * product JSON arrays.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class OrderUpdateMethodInfo extends MethodInfo {

    /**
     * The first argument goes to liCustomerDetails and the second to liOrderDetails, the reverse
     * of OrderBookingApproveMethodInfo's argument order.
     */
    public OrderUpdateMethodInfo(JSONArray liCust, JSONArray liProd){
        params.put("liCustomerDetails" , liCust);
        params.put("liOrderDetails" , liProd);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getUpdateOrderBookingService;
    }

}
