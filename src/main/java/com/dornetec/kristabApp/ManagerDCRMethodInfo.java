/*
 * Builds a GET request for the manager reporting service, carrying the login ID and a date. The
 * date is chosen from the back date, then the caller's date, then today.
 */
package com.dornetec.kristabApp;

public class ManagerDCRMethodInfo extends MethodInfo {

    public ManagerDCRMethodInfo (String LoginID,String dateString){

        String date = URLClass.getTodayDateInString();

        // Date priority: a set DCRBackDate, then the caller's non-empty dateString, then
        // today's date.
        if(ApplicaitonClass.DCRBackDate.length()!=0)
        {
            dateString=ApplicaitonClass.DCRBackDate;
        }
        else
        {
            if(dateString.length()==0)
            {
                dateString=date;
            }
        }

        // Unlike ManagerDCREntryMethodInfo, this class does not clear DCRBackDate, so the back
        // date still applies to later requests.
        params.put("loginID", LoginID);
        params.put("Date", dateString);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.ManagerReportingServiceURL;
    }
}
