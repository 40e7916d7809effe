/*
 * Builds a GET request for URLClass.generateInvoiceService from the caller's customer code and
 * invoice id, sent unchanged under the keys customerCode and InvoiceId.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GenerateInvoiceMethodInfo extends MethodInfo {
    public GenerateInvoiceMethodInfo(String customerCode, String invoiceId) {
        params.put("customerCode", customerCode);
        params.put("InvoiceId", invoiceId);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.generateInvoiceService;
    }
}
