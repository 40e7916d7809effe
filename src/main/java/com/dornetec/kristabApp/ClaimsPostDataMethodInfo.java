/*
 * POST request that sends the claims JSON array under the "liEmpDetails" parameter to the claims
 * post endpoint.
 */
package com.dornetec.kristabApp;

import org.json.JSONArray;

/**
 * post method for claims 
 *
 */
public class ClaimsPostDataMethodInfo extends MethodInfo{

	public ClaimsPostDataMethodInfo(JSONArray jsonData) {
		params.put("liEmpDetails", jsonData);
	}

	@Override
	public String getRequestType() {
		return "POST";
	}

	@Override
	public String getEndPoint() {
		return URLClass.postClaimsDataService;
	}	
}
