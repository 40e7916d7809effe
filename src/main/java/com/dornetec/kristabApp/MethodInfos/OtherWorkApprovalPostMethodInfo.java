/*
 * Builds a POST to URLClass.managerApprovalOtherWorktypePOSTCall that sends a decision on one
 * other-work entry. The entry is identified by OID and RecFrom and sent together with the
 * logged-in employee.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OtherWorkApprovalPostMethodInfo extends MethodInfo {

    /**
     * statusID is sent under the key Status. EmpID is taken from ApplicaitonClass.loginID rather
     * than passed in.
     */
    public OtherWorkApprovalPostMethodInfo(String oID, String recFrom, String statusID, String RejectReasonId){
        params.put("OID" , oID);
        params.put("RecFrom" , recFrom);
        params.put("Status" , statusID);
        params.put("EmpID" , ApplicaitonClass.loginID);
        params.put("RejectReasonId" , RejectReasonId);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.managerApprovalOtherWorktypePOSTCall;
    }

}
