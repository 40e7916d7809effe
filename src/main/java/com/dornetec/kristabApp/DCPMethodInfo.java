/*
 * Describes a GET request to URLClass.DCPSchedulesPlan that carries the login ID and today's date,
 * taken from URLClass, as parameters.
 */
package com.dornetec.kristabApp;

public class DCPMethodInfo extends MethodInfo {

    public DCPMethodInfo(String LoginID){

        String  date = URLClass.getTodayDateInString();
        params.put("loginID", LoginID);
        params.put("Date", date);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.DCPSchedulesPlan;
    }
}
