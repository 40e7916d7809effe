/*
 * Describes a GET to URLClass.balanceInvoiceDetailsService for one invoice of one customer. Both
 * values are sent as given, under customerCode and InvoiceId.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class BalanceInvoiceDetailsMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.balanceInvoiceDetailsService;
    }

    public BalanceInvoiceDetailsMethodInfo(String customer, String invoiceId) {
        params.put("customerCode", customer);
        params.put("InvoiceId", invoiceId);
    }
}
