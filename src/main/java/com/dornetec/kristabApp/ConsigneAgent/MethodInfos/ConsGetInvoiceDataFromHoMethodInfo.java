/*
 * Describes a GET request to the head-office invoice data endpoint for one invoice, sending the
 * logged-in consignee code and the given invoice number.
 */
package com.dornetec.kristabApp.ConsigneAgent.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ConsGetInvoiceDataFromHoMethodInfo extends MethodInfo {
    public ConsGetInvoiceDataFromHoMethodInfo(String invoiceNo) {

        // loginID is read when the object is built, not when the request is sent.
        params.put("ConsigneeCode", ApplicaitonClass.loginID);
        params.put("InvoicNumber", invoiceNo);
    }

    @Override
    public String getRequestType() {
        return "GET";

    }

    @Override
    public String getEndPoint() {
        return URLClass.getInvoicesDataFromHOService;
    }
}
