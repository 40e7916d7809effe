/*
 * Builds the parameters for a POST to the RCPA data endpoint. It adds the current date-time and a
 * brand-details array that is replaced by an empty string when it has no elements.
 */
package com.dornetec.kristabApp;

import org.json.JSONArray;

public class AddRCPAEntryMethodInfo extends MethodInfo {

    public AddRCPAEntryMethodInfo(String EmpID, String Location, String Customer, String Chemist, String BrandData, String CompetitorsData, JSONArray liBrandsDetails) {
        String Date = URLClass.getCurrentDateTimeString();


        params.put("EmpID", EmpID);
        params.put("Location", Location);
        params.put("Customer", Customer);
        params.put("Chemist", Chemist);
        params.put("Date", Date);
        params.put("BrandData", BrandData);
        params.put("CompetitorsData", CompetitorsData);

        // An empty array is sent as "" instead of an empty JSON array. A null liBrandsDetails
        // throws here.
        if (liBrandsDetails.length() == 0) {
            params.put("liDetails", "");
        } else {
            params.put("liDetails", liBrandsDetails);
        }

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddRCPAData;
    }


}
