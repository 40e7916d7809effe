/*
 * Builds a POST to URLClass.orderApproveInsert whose body is two caller-supplied JSON arrays, with
 * no values taken from application state.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class OrderBookingApproveMethodInfo extends MethodInfo {

    /**
     * The argument order is order details first, then customer details. OrderUpdateMethodInfo
     * takes the same two arrays the other way round.
     */
    public OrderBookingApproveMethodInfo(JSONArray liOrderDetails, JSONArray liCustomerDetails ){
        params.put("liOrderDetails" , liOrderDetails);
        params.put("liCustomerDetails" , liCustomerDetails);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.orderApproveInsert;
    }

}
