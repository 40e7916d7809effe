/*
 * Builds a GET to URLClass.salesProjectionDatesService for the logged-in user, sending
 * ApplicaitonClass.loginID under EmpCode as read at construction.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProjectionDatesMethodInfo extends MethodInfo {

    public ProjectionDatesMethodInfo(){
        params.put("EmpCode" , ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.salesProjectionDatesService;
    }

}
