/*
 * Builds a GET to URLClass.projectionReportesFlagforProjectionsService for the logged-in user and
 * a caller-supplied month and year.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProjectionReportesFlagforProjections extends MethodInfo {

    /**
     * monthCode and yearCode pass through unchanged under Month and Year. EmpCode is read from
     * ApplicaitonClass.loginID.
     */
    public ProjectionReportesFlagforProjections(String monthCode , String yearCode){
        params.put("EmpCode" , ApplicaitonClass.loginID);
        params.put("Month" , monthCode);
        params.put("Year" , yearCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.projectionReportesFlagforProjectionsService;
    }

}
