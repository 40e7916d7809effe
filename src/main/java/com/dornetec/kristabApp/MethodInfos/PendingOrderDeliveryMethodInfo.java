/*
 * Builds a GET to URLClass.pendingOrderService whose only parameter, LoginId, is read from
 * ApplicaitonClass.loginID at construction. It matches OrderDCInvoiceMethodInfo except for the
 * endpoint.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class PendingOrderDeliveryMethodInfo extends MethodInfo {

    public PendingOrderDeliveryMethodInfo(){
        params.put("LoginId" , ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.pendingOrderService;
    }

}
