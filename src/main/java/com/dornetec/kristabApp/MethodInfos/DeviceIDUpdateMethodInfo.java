/*
 * Describes a POST to URLClass.updateDeviceIDsService that sends a device id for an employee code,
 * with the logged-in user as ManagerCode.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class DeviceIDUpdateMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.updateDeviceIDsService;
    }

    /**
     * ID is sent unchanged as Id. Only ManagerCode comes from ApplicaitonClass.loginID.
     */
    public DeviceIDUpdateMethodInfo(String employeeCode, String deviceId, String ID) {
        params.put("EmployeeCode", employeeCode);
        params.put("DeviceId", deviceId);
        params.put("ManagerCode", ApplicaitonClass.loginID);
        params.put("Id", ID);
    }
}
