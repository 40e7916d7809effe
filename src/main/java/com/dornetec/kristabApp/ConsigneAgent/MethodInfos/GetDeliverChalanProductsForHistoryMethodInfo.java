/*
 * Describes a GET request for the products of one delivery challan in history; unlike the
 * consignee requests, its sole parameter is the given challan number under DCNumber.
 */
package com.dornetec.kristabApp.ConsigneAgent.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetDeliverChalanProductsForHistoryMethodInfo extends MethodInfo {
    public GetDeliverChalanProductsForHistoryMethodInfo(String dcNumber) {

        params.put("DCNumber", dcNumber);
    }

    @Override
    public String getRequestType() {
        return "GET";

    }

    @Override
    public String getEndPoint() {
        return URLClass.getDeliverChalanProductsForHistoryService;
    }
}
