/*
 * Builds a POST to URLClass.salesProjectionInsertService that submits one projection with its
 * detail rows as a JSON array. It mixes caller values with the submission time and the logged-in
 * user's ID and division.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class ProjectionInsertMethodInfo extends MethodInfo {

    /**
     * EmpCode comes from employeeLoginCode, while UpdatedEmpCode and CreatedBy both come from
     * ApplicaitonClass.loginID. The employee the projection is for can therefore differ from the
     * one submitting it.
     */
    public ProjectionInsertMethodInfo(String Comments , String status , JSONArray liDetails , String employeeLoginCode , String projectionCode){
        params.put("EmpCode" , employeeLoginCode);
        params.put("Status" , status);
        params.put("Comments" , Comments);
        // SubmittedDate is computed at construction from URLClass.getCurrentDateTimeString() and
        // is never taken from the caller.
        params.put("SubmittedDate" , URLClass.getCurrentDateTimeString());
        params.put("liDetails" , liDetails);
        params.put("UpdatedEmpCode" , ApplicaitonClass.loginID);
        params.put("ProjectionCode" , projectionCode);
        // DivCode is read from ApplicaitonClass.DivisionCode, not passed in by the caller.
        params.put("DivCode" , ApplicaitonClass.DivisionCode);
        params.put("CreatedBy" , ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.salesProjectionInsertService;
    }

}
