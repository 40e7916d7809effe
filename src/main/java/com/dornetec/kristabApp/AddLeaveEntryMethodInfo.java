/*
 * Sends an employee ID and a masterdata string, both unchanged, as the only two parameters of a
 * POST to the leave-application endpoint.
 */
package com.dornetec.kristabApp;

public class AddLeaveEntryMethodInfo extends MethodInfo {

    public AddLeaveEntryMethodInfo(String Emp_ID, String masterdata) {

        params.put("Emp_ID", Emp_ID);
        params.put("masterdata", masterdata);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.ApplyLeaves;
    }
}
