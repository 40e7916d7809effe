/*
 * Describes a GET request for a stockist's outstanding details, sending the given id as loginID.
 */
package com.dornetec.kristabApp;

public class CollectionsStockistMethodInfo extends MethodInfo {

    public CollectionsStockistMethodInfo(String cutomerID) {

        params.put("loginID", cutomerID);
        // TttCode is added only when ApplicaitonClass.isTtyCode is non-empty.
        if (ApplicaitonClass.isTtyCode.length()!=0){
            params.put("TttCode", ApplicaitonClass.isTtyCode);
        }
    }

    public String getRequestType() {
        return "GET";
    }


    public String getEndPoint() {
        return URLClass.orderBookingGetStockistOutstandingDetailsService;
    }

}
