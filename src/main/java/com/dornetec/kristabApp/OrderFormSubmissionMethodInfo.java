/*
 * Describes the order form submission request: a POST to
 * URLClass.orderBookingFormSubmissionService, with the order and customer JSON arrays as params
 * under "liOrderDetails" and "liCustomerDetails".
 */
package com.dornetec.kristabApp;

import org.json.JSONArray;

public class OrderFormSubmissionMethodInfo extends MethodInfo {


    public  OrderFormSubmissionMethodInfo(JSONArray liOrderDetails,JSONArray liCustomerDetails){
        params.put("liOrderDetails", liOrderDetails);
        params.put("liCustomerDetails", liCustomerDetails);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }


    @Override
    public String getEndPoint(){
        return URLClass.orderBookingFormSubmissionService;
    }

}
