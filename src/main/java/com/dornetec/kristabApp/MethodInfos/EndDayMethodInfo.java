package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

/**
 * Ends the working day. Location, employee id and the current date-time are read once, when the
 * object is built.
 */
public class EndDayMethodInfo extends MethodInfo {
    public EndDayMethodInfo() {
        params.put("latitude", ApplicaitonClass.newLatitude);
        params.put("longitude", ApplicaitonClass.newLongitude);
        params.put("EmpId", ApplicaitonClass.loginID);
        // Sends the current date-time as the logoff value.
        params.put("LogoffDate", URLClass.getCurrentDateTimeString());
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.postEndOfDayService;
    }
}
