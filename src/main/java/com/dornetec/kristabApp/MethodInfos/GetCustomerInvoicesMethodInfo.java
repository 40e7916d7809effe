/*
 * Builds a GET request for URLClass.getAllCustomerInvoices whose only parameter, EMPID, is the
 * ApplicaitonClass.loginID in effect when the object is created.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetCustomerInvoicesMethodInfo extends MethodInfo {
    public GetCustomerInvoicesMethodInfo() {
        params.put("EMPID", ApplicaitonClass.loginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getAllCustomerInvoices;
    }
}
