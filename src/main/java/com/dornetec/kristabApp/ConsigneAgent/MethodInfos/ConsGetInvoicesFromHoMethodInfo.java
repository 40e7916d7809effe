/*
 * Describes a GET request for the logged-in consignee's invoices from head office; its only
 * parameter is the consignee code, read from ApplicaitonClass.loginID when the object is built.
 */
package com.dornetec.kristabApp.ConsigneAgent.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ConsGetInvoicesFromHoMethodInfo extends MethodInfo {
    public ConsGetInvoicesFromHoMethodInfo() {

        params.put("ConsigneeCode", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";

    }

    @Override
    public String getEndPoint() {
        return URLClass.getInvoicesFromHoService;
    }
}
