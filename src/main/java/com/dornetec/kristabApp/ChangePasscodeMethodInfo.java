/*
 * Builds the EmpId and PassCode parameters for a POST to the passcode-change endpoint.
 * ChangePasscodeClass passes the login ID and the trimmed new passcode.
 */
package com.dornetec.kristabApp;

public class ChangePasscodeMethodInfo extends MethodInfo {

    public ChangePasscodeMethodInfo(String EmpID, String newPasscode) {

        URLClass.getCurrentDateTimeString();

        params.put("EmpId", EmpID);
        params.put("PassCode", newPasscode);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.changePasscodeService;
    }
}
