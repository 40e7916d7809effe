/*
 * Describes a GET request to the manager master data endpoint, carrying the role, login and
 * company IDs as parameters.
 */
package com.dornetec.kristabApp;

public class ManagerMasterDataMethodInfo extends MethodInfo {

    public ManagerMasterDataMethodInfo(String roleID, String LoginID, String companyID) {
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
        return URLClass.ManagerMasterDataServiceURL;
    }

}
