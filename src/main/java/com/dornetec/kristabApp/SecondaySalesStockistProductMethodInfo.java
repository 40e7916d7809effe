/*
 * Describes a GET for one stockist's product data in a given month and year; the employee ID comes
 * from the static login ID at construction, the rest from arguments.
 */
package com.dornetec.kristabApp;

public class SecondaySalesStockistProductMethodInfo extends MethodInfo {
    public SecondaySalesStockistProductMethodInfo(String thisMonth, String thisYear, String stcokistID) {
        params.put("Month", thisMonth);
        params.put("Year", thisYear);
        params.put("EmpId", ApplicaitonClass.loginID);
        params.put("StockistId", stcokistID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getStockistProductsDataService;
    }
}
