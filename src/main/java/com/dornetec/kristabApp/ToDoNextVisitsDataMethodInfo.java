/*
 * Builds the GET request for visit data, which sends the login ID and today's date to the
 * next-visits endpoint.
 */
package com.dornetec.kristabApp;

public class ToDoNextVisitsDataMethodInfo extends MethodInfo
{

    public ToDoNextVisitsDataMethodInfo()
    {

        // Today's date, as yyyy-MM-dd, is sent as the Date parameter.
        String dateString = URLClass.getTodayDateInString();

        // Read once, when the request object is constructed.
        params.put("LoginId", ApplicaitonClass.loginID);
        params.put("Date",dateString);
    }

    @Override
    public String getRequestType()
    {
        return "GET";

    }

    @Override
    public String getEndPoint() {

        return URLClass.getNextVisitsDataService;
    }




}
