package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class NotificationUpdatePostMethodInfo extends MethodInfo {

    /**
     * Builds a POST that sends the given view ID, with ViewDate taken from
     * URLClass.getCurrentDateTimeString() when the object is constructed.
     */
    public NotificationUpdatePostMethodInfo(String viewID){
        params.put("ViewId" , viewID);
        params.put("ViewDate" , URLClass.getCurrentDateTimeString());
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.notificationUpdatePostCall;
    }

}
