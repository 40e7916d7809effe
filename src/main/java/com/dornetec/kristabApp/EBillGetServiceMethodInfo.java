/*
 * Describes a GET request to URLClass.getEbillDataService that sends the given employee id under
 * the key "EmpCode".
 */
package com.dornetec.kristabApp;

public class EBillGetServiceMethodInfo extends MethodInfo {

	public EBillGetServiceMethodInfo(String EmpID) {
		params.put("EmpCode", EmpID);

	}

	@Override
	public String getRequestType() {
		return "GET";
	}

	@Override
	public String getEndPoint() {
		return URLClass.getEbillDataService;
	}

}
