/*
 * Describes the GET request for a customer's order history: customerID is always sent, TtyCode
 * only when the app-wide value is non-empty, and the endpoint comes from URLClass.
 */
package com.dornetec.kristabApp;

public class OrderBookingHistoryMethodInfo extends MethodInfo {

	public OrderBookingHistoryMethodInfo(String customerID) {
		params.put("customerID", customerID);
		
		if (ApplicaitonClass.isTtyCode.length() != 0) {
			params.put("TtyCode", ApplicaitonClass.isTtyCode);
		}

	}

	@Override
	public String getRequestType() {
		return "GET";
	}

	@Override
	public String getEndPoint() {
		return URLClass.orderBookingHistoryService;
	}

}
