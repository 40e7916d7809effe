/*
 * Describes a GET request to the SKU details endpoint, sending loginID and adding TtyCode only
 * when the stored code is not empty.
 */
package com.dornetec.kristabApp;

public class OrderBookingSkusMethodInfo extends MethodInfo{

    public OrderBookingSkusMethodInfo(String loginID){
        params.put("loginID", loginID);
        if (ApplicaitonClass.isTtyCode.length() != 0) {
            params.put("TtyCode", ApplicaitonClass.isTtyCode);
        }

    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.orderBookingGetSkuDetailsService;
    }
}
