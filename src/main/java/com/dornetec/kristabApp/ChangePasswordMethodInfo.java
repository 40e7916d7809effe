package com.dornetec.kristabApp;

public class ChangePasswordMethodInfo extends MethodInfo{

	/**
	 * Constructor to post data for service of change password
	 * @param empID
	 * @param oldPassword
	 * @param newPassword
	 */
	public ChangePasswordMethodInfo(String empID, String oldPassword,String newPassword) {
		
		URLClass.getCurrentDateTimeString();
		
		// Request body for the change-password POST: login ID, old and new password, and a fixed
		// company ID.
		params.put("userName", empID);
		params.put("oldPasssword",oldPassword);
		params.put("NewPassword", newPassword);
		params.put("companyID", "8888");
		
	}

	@Override
	public String getRequestType() {		
		return "POST";
	}

	@Override
	public String getEndPoint() {
		return URLClass.changePasswordService;
	}

}
