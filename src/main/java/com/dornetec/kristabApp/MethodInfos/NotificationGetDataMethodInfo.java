/*
 * Describes a GET request to URLClass.notificationGetDataCall that sends the logged-in employee's
 * ID under the key EMPID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class NotificationGetDataMethodInfo extends MethodInfo {
    public NotificationGetDataMethodInfo() {
        // ApplicaitonClass.loginID is read when the object is built, so the request keeps the ID
        // that was current at that time.
        params.put("EMPID", ApplicaitonClass.loginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.notificationGetDataCall;
    }
}
