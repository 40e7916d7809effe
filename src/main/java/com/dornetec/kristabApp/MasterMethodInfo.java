/*
 * Describes a GET request to the master data endpoint, putting role, login and company IDs into
 * the inherited params map.
 */
package com.dornetec.kristabApp;

public class MasterMethodInfo extends MethodInfo {


	public MasterMethodInfo(String roleID, String LoginID, String companyID) {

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
		
		return URLClass.MasterDataServiceURL;
	}
}
