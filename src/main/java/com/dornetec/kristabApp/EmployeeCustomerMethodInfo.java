/*
 * Describes a GET request to URLClass.GetEmployeeCustomerAtLocation; the first argument is sent
 * under the key "loginID" and the second under "locationCode".
 */
package com.dornetec.kristabApp;

public class EmployeeCustomerMethodInfo extends MethodInfo {

	public EmployeeCustomerMethodInfo(String customerCode, String locationCode) {
		params.put("loginID", customerCode);
		params.put("locationCode", locationCode);
	}

	@Override
	public String getRequestType() {
		return "GET";
	}

	@Override
	public String getEndPoint() {
		return URLClass.GetEmployeeCustomerAtLocation;
	}

}
