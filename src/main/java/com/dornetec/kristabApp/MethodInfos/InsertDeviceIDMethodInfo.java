/*
 * Describes a POST request to URLClass.insertDeviceIDsService that sends an employee code and a
 * device ID from the caller, plus the stored device token.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class InsertDeviceIDMethodInfo extends MethodInfo {
    public InsertDeviceIDMethodInfo(String EmployeeCode,String DeviceId) {
        params.put("EmployeeCode", EmployeeCode);
        params.put("DeviceId", DeviceId);
        // The token is read from ApplicaitonClass.deviceToken at construction, so it must be set
        // before this object is built or the request carries the older value.
        params.put("DeviceToken", ApplicaitonClass.deviceToken);
    }
    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.insertDeviceIDsService;
    }
}
