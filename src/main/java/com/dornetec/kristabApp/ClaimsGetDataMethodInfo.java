/*
 * GET request to the claims service endpoint for travel type data.
 */
package com.dornetec.kristabApp;

public class ClaimsGetDataMethodInfo extends MethodInfo {

	 @Override
	    public String getRequestType() {
	        return "GET";
	    }

	    @Override
	    public String getEndPoint() {
	    	return URLClass.getClaimsDataService;
	    }
}
