/*
 * Sends the given ExpensesData string unchanged as the only parameter of a POST to the
 * other-expenses insert endpoint.
 */
package com.dornetec.kristabApp;

public class AddExpensesEntryMethodInfo extends MethodInfo {

    public AddExpensesEntryMethodInfo(String ExpensesData) {

        params.put("ExpensesData", ExpensesData);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.InsertOtherExpenses;
    }
}
