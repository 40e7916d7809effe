/*
 * Builds a GET to URLClass.salesProjectionGetService with the same employee and division keys as
 * ProjectionApprovalGetMethodInfo; only the endpoint differs.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProjectionGetDataMethodInfo extends MethodInfo {

    /**
     * The employee code comes first in the argument list, even though DivisionCode is put into
     * params first.
     */
    public ProjectionGetDataMethodInfo(String employeeCode, String divisionCode){
        params.put("DivisionCode" , divisionCode);
        params.put("EmpCode" , employeeCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.salesProjectionGetService;
    }

}
