/*
 * Builds a GET to URLClass.getRemindersService for the logged-in user. It sends
 * ApplicaitonClass.loginID, as read at construction, under the lower-case key empid.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class RemindersGetDataMethodInfo extends MethodInfo {

    public RemindersGetDataMethodInfo(){
        params.put("empid" , ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getRemindersService;
    }

}
