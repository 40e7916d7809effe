/*
 * Builds a GET request for URLClass.orderBookingDashBoardService with the same EMPID and Date
 * parameters as the collection dashboard. The date is captured once in the constructor, so an
 * instance built before midnight keeps the earlier day.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetOrderBookingDashboardMethodInfo extends MethodInfo {
    /**
     * Like the collection dashboard, this always requests today's order figures.
     */
    public GetOrderBookingDashboardMethodInfo() {
        params.put("EMPID", ApplicaitonClass.loginID);
        params.put("Date", URLClass.getTodayDateInString());
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.orderBookingDashBoardService;
    }
}
