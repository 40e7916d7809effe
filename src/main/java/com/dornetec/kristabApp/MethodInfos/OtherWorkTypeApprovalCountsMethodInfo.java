/*
 * Builds a GET to URLClass.managerApprovalOtherWorktypeCountsCall with a single parameter, the
 * logged-in ID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OtherWorkTypeApprovalCountsMethodInfo extends MethodInfo {

    /**
     * The key is login, as in OtherWorkTypeApprovalMethodInfo, rather than the EmpID or LoginId
     * keys used by other requests.
     */
    public OtherWorkTypeApprovalCountsMethodInfo(){
        params.put("login" , ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.managerApprovalOtherWorktypeCountsCall;
    }

}
