package com.dornetec.kristabApp;

public class DCRMethodInfo  extends  MethodInfo{

    public DCRMethodInfo(String LoginID , String Date){
        String dateString = URLClass.getTodayDateInString();

        // A non-empty DCRBackDate always overrides the caller's Date. An empty Date falls back to
        // today's date string.
        if (ApplicaitonClass.DCRBackDate.length() != 0){
            Date = ApplicaitonClass.DCRBackDate;
        }else if (Date.length() == 0){
            Date = dateString;
        }
        params.put("loginID",LoginID);
        params.put("Date",Date);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.TodayVisits;
    }
}
