/*
 * Describes a GET request to the supervisor delivery challan details endpoint, sending only the
 * logged-in consignee code, which is captured when the constructor runs.
 */
package com.dornetec.kristabApp.ConsigneAgent.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetDCDetailsForSupervisorMethodInfo extends MethodInfo {
    public GetDCDetailsForSupervisorMethodInfo() {

        params.put("ConsigneeCode", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";

    }

    @Override
    public String getEndPoint() {
        return URLClass.getDCDetailsForSupervisorService;
    }
}
