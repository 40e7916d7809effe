/*
 * Describes a GET request to the forgot-password endpoint, sending the entered username as the
 * customerID parameter.
 */
package com.dornetec.kristabApp;

public class ForgotPasswordMethodInfo extends MethodInfo {
	public ForgotPasswordMethodInfo(String usernameID) {
		serviceLogCount = 1;
		params.put("customerID", usernameID);
	}
	@Override
	public String getRequestType() {
		return "GET";
	}
	@Override
	public String getEndPoint() {
		return URLClass.forgotPasswordService;
	}
}
