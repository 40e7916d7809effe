/*
 * Builds a GET to URLClass.getOrderDetailsService keyed only by ApplicaitonClass.loginID. That
 * value is read at construction, so login must have set it first.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OrderDCInvoiceMethodInfo extends MethodInfo {

    public OrderDCInvoiceMethodInfo(){
        params.put("LoginId" , ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getOrderDetailsService;
    }

}
