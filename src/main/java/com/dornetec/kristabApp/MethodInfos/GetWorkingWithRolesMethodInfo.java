package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetWorkingWithRolesMethodInfo extends MethodInfo {
    /**
     * The ids come from the caller, not the session, so the caller controls which role and company
     * are queried.
     */
    public GetWorkingWithRolesMethodInfo(String roleID, String LoginID, String companyID) {

        params.put("roleID", roleID);
        params.put("loginID", LoginID);
        params.put("companyID", companyID);

    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getWorkingWithRolesService;
    }
}
