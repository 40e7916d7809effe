/*
 * Builds a GET request for URLClass.collectionDashBoardService keyed by the logged-in employee as
 * EMPID and a Date from URLClass.getTodayDateInString. Both are captured once in the constructor,
 * so a reused instance keeps its original day.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetCollectionDashboardMethodInfo extends MethodInfo {
    /**
     * The collection dashboard always asks for today's figures for the logged-in employee.
     */
    public GetCollectionDashboardMethodInfo() {
        params.put("EMPID", ApplicaitonClass.loginID);
        params.put("Date", URLClass.getTodayDateInString());
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.collectionDashBoardService;
    }
}
