package com.dornetec.kristabApp;

/**
 * Requests the user's RCPA rows for today's date as a GET.
 */
public class RCPAMethodInfo extends MethodInfo {
    public RCPAMethodInfo(String loginID){
        String date = URLClass.getTodayDateInString();
        params.put("loginID",loginID);
        params.put("Date",date);

    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.RCPADayWise;
    }
}
