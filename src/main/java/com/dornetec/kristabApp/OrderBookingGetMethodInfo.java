/*
 * Describes a GET request to the order booking service endpoint, with the given login ID as its
 * only parameter.
 */
package com.dornetec.kristabApp;

public class OrderBookingGetMethodInfo extends MethodInfo {

    public OrderBookingGetMethodInfo(String loginID){

        params.put("loginID",loginID);
    }
    @Override
    public String getRequestType(){
        return "GET";
    }
    @Override
    public String getEndPoint(){
        return URLClass.orderBookingGetService;
    }

}
