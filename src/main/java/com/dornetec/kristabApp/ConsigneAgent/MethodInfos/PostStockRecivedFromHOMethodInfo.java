package com.dornetec.kristabApp.ConsigneAgent.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class PostStockRecivedFromHOMethodInfo extends MethodInfo {
    public PostStockRecivedFromHOMethodInfo(JSONArray prodArray, String invoiceNumber) {

        params.put("ConsigneeCode", ApplicaitonClass.loginID);
        params.put("InvoiceNo", invoiceNumber);
        // The received date is whatever URLClass.getCurrentDateTimeString returns at
        // construction. It is not computed again when the request is sent.
        params.put("ReceivedDate", URLClass.getCurrentDateTimeString());
        params.put("liProdDetail", prodArray);

    }

    @Override
    public String getRequestType() {
        return "POST";

    }

    @Override
    public String getEndPoint() {
        return URLClass.postStockRecivedFromHOService;
    }
}
