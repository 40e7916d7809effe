/*
 * Builds a GET request for URLClass.getMTPMothCustomersListService for the logged-in employee,
 * sent as EmpID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetMTPMonthPlannedCustomersMethodInfo extends MethodInfo {

    public GetMTPMonthPlannedCustomersMethodInfo(String selectedDate) {
        // The caller's date is reformatted by URLClass.dateFormatFotMTP before it is sent as
        // SelectedDate; the raw value itself is not sent.
        String AddedDate = URLClass.dateFormatFotMTP(selectedDate);
        params.put("EmpID", ApplicaitonClass.loginID);
        params.put("SelectedDate", AddedDate);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getMTPMothCustomersListService;
    }
}
