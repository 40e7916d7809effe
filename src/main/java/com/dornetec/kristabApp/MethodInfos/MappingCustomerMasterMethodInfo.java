/*
 * Describes a GET request to URLClass.getNewCustomerMasterDataService that sends the logged-in
 * employee's ID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class MappingCustomerMasterMethodInfo extends MethodInfo {

    public MappingCustomerMasterMethodInfo(){
        // The key is EmployeeId, not EMPID, and the value is read from ApplicaitonClass.loginID
        // when the object is built.
        params.put("EmployeeId", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getNewCustomerMasterDataService;
    }
}
