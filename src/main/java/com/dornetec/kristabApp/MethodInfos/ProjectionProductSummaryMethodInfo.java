/*
 * Builds a GET to URLClass.salesProductProjectionGetService for one product, month and year. The
 * request is scoped to the logged-in ID from ApplicaitonClass.loginID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ProjectionProductSummaryMethodInfo extends MethodInfo {

    public ProjectionProductSummaryMethodInfo( String productCode , String month , String year ){
        params.put("LoginId" , ApplicaitonClass.loginID);
        // productCode is sent under the key Code, not under ProCode as in
        // ProjectionProductBasedOnEmployeeService.
        params.put("Code" , productCode);
        params.put("Month" , month);
        params.put("Year" , year);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.salesProductProjectionGetService;
    }

}
