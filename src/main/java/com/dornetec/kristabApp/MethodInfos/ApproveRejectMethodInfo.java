/*
 * Describes a POST to URLClass.approveorRejectService that sends a status for the record keyed by
 * keyID, along with the logged-in user as EmpId, the selected employee, a reason id and a
 * RecordStatus flag.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ApproveRejectMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.approveorRejectService;
    }

    public ApproveRejectMethodInfo(String responseCode, String keyID,String selectedEmp,  String reasonID, String flag) {

        // Sets ApplicaitonClass.getDataReload to true as soon as the object is built, whether or
        // not the request is later sent or succeeds.
        ApplicaitonClass.getDataReload = true;
        params.put("status", responseCode);
        params.put("keyid", keyID);
        params.put("EmpId", ApplicaitonClass.loginID);
        params.put("SelectedEmpId", selectedEmp);
        params.put("ReasonId", reasonID);
        params.put("RecordStatus", flag);

    }
}
