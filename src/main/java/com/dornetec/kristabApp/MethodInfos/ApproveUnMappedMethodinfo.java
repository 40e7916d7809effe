/*
 * Describes a POST to URLClass.approveorUnMappedService. It sends the same status, keyid, EmpId,
 * SelectedEmpId and ReasonId parameters as ApproveRejectMethodInfo, but no RecordStatus.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class ApproveUnMappedMethodinfo extends MethodInfo {
    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.approveorUnMappedService;
    }

    public ApproveUnMappedMethodinfo(String responseCode, String keyID, String selectedEmp, String reasonID) {

        // ApplicaitonClass.getDataReload is set at construction, not after a response arrives.
        ApplicaitonClass.getDataReload = true;
        params.put("status", responseCode);
        params.put("keyid", keyID);
        params.put("EmpId", ApplicaitonClass.loginID);
        params.put("SelectedEmpId", selectedEmp);
        params.put("ReasonId", reasonID);

    }
}
