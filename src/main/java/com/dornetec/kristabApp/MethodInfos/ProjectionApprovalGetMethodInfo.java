/*
 * Builds a GET to URLClass.salesProjectionGetApprovalService for an employee and a division chosen
 * by the caller.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProjectionApprovalGetMethodInfo extends MethodInfo {

    /**
     * The arguments are employee first and division second. A caller that swaps them sends each
     * value under the wrong key.
     */
    public ProjectionApprovalGetMethodInfo(String employeeCode, String divisionCode){
        params.put("DivisionCode" , divisionCode);
        params.put("EmpCode" , employeeCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.salesProjectionGetApprovalService;
    }

}
