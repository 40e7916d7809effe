/*
 * Builds a GET to URLClass.projectionProductBasedOnEmployeeService for the logged-in user and one
 * product code.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProjectionProductBasedOnEmployeeService extends MethodInfo {

    public ProjectionProductBasedOnEmployeeService(String proCode){
        params.put("EmpCode" , ApplicaitonClass.loginID);
        params.put("ProCode" , proCode);
        // Month and Year are always sent as empty strings, and no constructor argument can fill
        // them.
        params.put("Month" , "");
        params.put("Year" , "");
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.projectionProductBasedOnEmployeeService;
    }

}
