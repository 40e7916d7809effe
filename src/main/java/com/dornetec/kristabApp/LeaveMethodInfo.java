/*
 * Describes a GET request for leave history, sending the login ID and today's date as yyyy-MM-dd
 * in the inherited params map.
 */
package com.dornetec.kristabApp;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LeaveMethodInfo extends MethodInfo {

    public LeaveMethodInfo(String LoginID) {
        // Today follows the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(new Date());
        params.put("loginID", LoginID);
        params.put("Date", formattedDate);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.LeaveHistory;
    }
}
