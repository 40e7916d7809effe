/*
 * Builds the parameters for a POST to the DCP data endpoint. The constructor arguments go in under
 * fixed keys, and the coordinates and optional TtyCode are read from shared fields in
 * ApplicaitonClass when the object is built.
 */
package com.dornetec.kristabApp;

public class AddDCPEntryMethodInfo extends MethodInfo {

    public AddDCPEntryMethodInfo(String EmpID, String Customer, String Location, String BrandsData, String SamplesData, String WorkedwithData, String PromotionalItemsData, String SKUData, String nextVisitFlag) {

        String date = URLClass.getCurrentDateTimeString();

        // A non-empty DCPEntryDate replaces the current date-time, so the entry is filed under
        // that stored date. The field must not be null, or length() throws.
        if (ApplicaitonClass.DCPEntryDate.length() != 0) {
            date = ApplicaitonClass.DCPEntryDate;
        }

        params.put("EmpID", EmpID);
        params.put("Date", date);
        params.put("Customer", Customer);
        params.put("Location", Location);
        params.put("BrandsData", BrandsData);
        params.put("SamplesData", SamplesData);
        params.put("WorkedwithData", WorkedwithData);
        params.put("PromotionalItemsData", PromotionalItemsData);
        params.put("SKU", SKUData);
        params.put("IsNextVisit", nextVisitFlag);

        params.put("latitude", ApplicaitonClass.newLatitude);
        params.put("longitude", ApplicaitonClass.newLongitude);
        // An empty TtyCode leaves the key out of params entirely rather than sending an empty
        // value.
        if (ApplicaitonClass.isTtyCode.length()!=0) {
            params.put("TtyCode", ApplicaitonClass.isTtyCode);
        }

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddDCPData;
    }
}
