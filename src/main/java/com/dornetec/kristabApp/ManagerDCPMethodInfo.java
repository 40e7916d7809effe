/*
 * Builds a GET request for the manager planning service, carrying the login ID and today's date.
 */
package com.dornetec.kristabApp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ManagerDCPMethodInfo extends MethodInfo {

    public ManagerDCPMethodInfo (String LoginID){

        // The date is formatted as a four-digit year, two-digit month and two-digit day in the
        // device's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        params.put("loginID", LoginID);
        params.put("Date", date);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.ManagerPlanningServiceURL;
    }
}
