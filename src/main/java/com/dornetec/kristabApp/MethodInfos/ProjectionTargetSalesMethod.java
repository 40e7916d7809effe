/*
 * Builds a GET to URLClass.projectionTargetGetService for a login ID, month and year, all supplied
 * by the caller.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProjectionTargetSalesMethod extends MethodInfo {

    /**
     * The login ID is an argument here and is not read from ApplicaitonClass, so the caller
     * decides which employee is queried.
     */
    public ProjectionTargetSalesMethod(String loginId , String month , String year){
        params.put("LoginId", loginId);
        params.put("Month", month);
        params.put("Year", year);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.projectionTargetGetService;
    }

}
