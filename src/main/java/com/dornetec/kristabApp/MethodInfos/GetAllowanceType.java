/*
 * Builds a GET request for URLClass.getAllowanceListService whose roleID, loginID and companyID
 * all come from the constructor's arguments, not from ApplicaitonClass state.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetAllowanceType extends MethodInfo {

    public GetAllowanceType(String roleID, String LoginID, String companyID) {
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
        return URLClass.getAllowanceListService;
    }
}
