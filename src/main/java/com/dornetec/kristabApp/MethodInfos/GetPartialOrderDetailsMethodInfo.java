/*
 * Describes a GET request to URLClass.getPartialOrderDetailService for a single order.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetPartialOrderDetailsMethodInfo extends MethodInfo {
    public GetPartialOrderDetailsMethodInfo(String orderId) {
        // The order ID is sent under the key OrderId, spelled with a capital O and a capital I,
        // exactly as written here.
        params.put("OrderId", orderId);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getPartialOrderDetailService;
    }
}
