/*
 * Describes a POST to URLClass.insertPartialOrderService for one order. It pairs the logged-in ID
 * and a timestamp with the caller's order ID, detail array, recipient name and customer code.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class UpdateOrderStatusMethodInfo extends MethodInfo {


    /**
     * The timestamp is read once, here, so a request built now and sent later carries the time it
     * was built.
     */
    public UpdateOrderStatusMethodInfo(String OrderId,JSONArray liDetailsObject,String RecipientName,String CustomerCode) {


        params.put("EmpId", ApplicaitonClass.loginID);
        params.put("OrderId", OrderId);
        // Date is the current date and time, from URLClass.getCurrentDateTimeString.
        params.put("Date", URLClass.getCurrentDateTimeString());
        params.put("liOrderDetails", liDetailsObject);
        params.put("RecipientName", RecipientName);
        params.put("CustomerCode",CustomerCode);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.insertPartialOrderService;
    }
}
