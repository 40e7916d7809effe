/*
 * Describes a GET request to URLClass.getPurposeService that sends the role, login and company IDs
 * supplied by the caller.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetPurposeListMethodInfo extends MethodInfo {
    /**
     * All three arguments are Strings in the same positional order as the parameter keys, so
     * swapped arguments still compile.
     */
    public GetPurposeListMethodInfo(String roleID, String LoginID, String companyID) {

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
        return URLClass.getPurposeService;
    }
}
