/*
 * Describes a POST to URLClass.customerFilterDataService. It sends a customer code, filter id,
 * duration id, and a from and to date, all passed through as given.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class CustomerFilterDataMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.customerFilterDataService;
    }

    public CustomerFilterDataMethodInfo(String customerId, String filterID, String durationId, String filterStartDate, String filterEndDate) {
        // EmpId is read from ApplicaitonClass.loginID at construction. Every other value comes
        // from the caller's arguments.
        params.put("EmpId", ApplicaitonClass.loginID);
        params.put("CustomerCode", customerId);
        params.put("FilterId", filterID);
        params.put("DurationId", durationId);
        params.put("FromDate", filterStartDate);
        params.put("ToDate", filterEndDate);
    }
}
