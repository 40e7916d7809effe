/*
 * Builds a POST to URLClass.submitMTPDataService for one month and year, for the logged-in
 * employee, along with a caller-supplied IsReschedule value.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class SubmitMTPDataMethodInfo extends MethodInfo {

    /**
     * month is sent under monthNumber and year under year. EmployeeID comes from
     * ApplicaitonClass.loginID, not from the caller.
     */
    public SubmitMTPDataMethodInfo(String month , String year, String IsReschedule){
        params.put("EmployeeID" , ApplicaitonClass.loginID);
        params.put("year" , year);
        params.put("monthNumber" , month);
        params.put("IsReschedule" , IsReschedule);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.submitMTPDataService;
    }

}
