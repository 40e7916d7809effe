/*
 * Describes a GET for stockist data, filtered by the static login ID and hqCode values read once,
 * when the object is constructed.
 */
package com.dornetec.kristabApp;

public class SecondarySalesStockistGetMethodInfo extends MethodInfo {
    public SecondarySalesStockistGetMethodInfo() {
        params.put("EmpId", ApplicaitonClass.loginID);
        params.put("HeadQuaterCode", ApplicaitonClass.hqCode);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getStockistDataService;
    }
}
