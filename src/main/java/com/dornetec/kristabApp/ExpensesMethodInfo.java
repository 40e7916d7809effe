/*
 * Describes a GET request to the employee expenses endpoint, sending the login ID as the loginID
 * parameter.
 */
package com.dornetec.kristabApp;

public class ExpensesMethodInfo extends MethodInfo {

    public ExpensesMethodInfo(String LoginID) {

        params.put("loginID", LoginID);
    }

    @Override
    public String getRequestType() {

        return "GET";
    }

    @Override
    public String getEndPoint() {

        return URLClass.EmployeeExpenses;
    }

}
