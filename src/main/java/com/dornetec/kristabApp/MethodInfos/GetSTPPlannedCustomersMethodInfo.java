/*
 * Describes a GET request to URLClass.getSTPCustomersListService that sends the logged-in
 * employee's ID together with a month, year, week number and weekday.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetSTPPlannedCustomersMethodInfo extends MethodInfo {
    /**
     * All four date parts are Strings taken in the order month, year, week, weekDay, so a call
     * with the arguments out of order still compiles and sends the wrong values.
     */
    public GetSTPPlannedCustomersMethodInfo(String month, String year, String week, String weekDay) {
        params.put("EmpID", ApplicaitonClass.loginID);
        params.put("MonthNo", month);
        params.put("Year", year);
        params.put("WeekNo", week);
        params.put("WeekDay", weekDay);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getSTPCustomersListService;
    }
}
