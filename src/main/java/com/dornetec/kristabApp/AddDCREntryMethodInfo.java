/*
 * Assembles the parameter map for a POST to the DCR data endpoint. It combines the visit arguments
 * with device, location and back-date state held in ApplicaitonClass. Building the object has a
 * side effect: it clears the stored back date and its reason, so the next report is dated
 * normally. Empty brand data on most visit statuses is replaced with placeholder values before
 * anything is stored.
 */
package com.dornetec.kristabApp;

public class AddDCREntryMethodInfo extends MethodInfo {

    public AddDCREntryMethodInfo(String EmpID, String Customer, String location, String BrandsData, String SamplesData, String WorkedwithData, String PromotionalItemsData, String sku, String latitudeString, String longitudeString, String visitStatus, String CellTowerId, String LocationAddressCode, String MobileNwCode, String MobCountryCode, String signitature, String specialInstruction, String nextDate, String IsReportFromCustLoc, String commentString, String suggestionsString, String isLocationFrom) {

        // When no brands are given, the brand, SKU, sample and promotional fields get
        // placeholders. For example, BrandsData "  " with visitStatus "3" becomes "NA" and samples
        // becomes "EMPTY". With status "8" the blanks are sent as they are. A null BrandsData
        // throws here.
        if (BrandsData.trim().length() == 0 && !visitStatus.equalsIgnoreCase("8")) {
            BrandsData = "NA";
            sku = "NA";
            SamplesData = "EMPTY";
            PromotionalItemsData = "EMPTY";
        }

        String date = URLClass.getCurrentDateTimeString();

        params.put("EmpID", EmpID);
        params.put("Customer", Customer);
        params.put("Location", location);
        params.put("BrandsData", BrandsData);
        params.put("SamplesData", SamplesData);
        params.put("WorkedwithData", WorkedwithData);
        params.put("PromotionalItemsData", PromotionalItemsData);
        params.put("SKU", sku);

        // Only the latitude argument decides which pair is used; the longitude argument is not
        // checked on its own. An empty latitude falls back to both shared coordinates.
        if (latitudeString.length() != 0) {
            params.put("Latitude", latitudeString);
            params.put("Longitude", longitudeString);
        } else {
            params.put("Latitude", ApplicaitonClass.newLatitude);
            params.put("Longitude", ApplicaitonClass.newLongitude);
        }

        params.put("VisitStatus", visitStatus);
        params.put("CellTowerId", CellTowerId);
        params.put("LocationAddressCode", LocationAddressCode);
        params.put("MobileNwCode", MobileNwCode);
        params.put("MobCountryCode", MobCountryCode);
        params.put("SpecialInstruction", specialInstruction);
        params.put("Signture", signitature);
        params.put("NextDate", nextDate);
        params.put("IsReportFromCustLoc", IsReportFromCustLoc);
        params.put("RCComments", commentString);
        params.put("SuggestComments", suggestionsString);

        // With a back date, Date carries the chosen day and SubmittedDate the real time. Otherwise
        // Date is the current time and SubmittedDate gets the back date, which is empty on this
        // branch.
        if (ApplicaitonClass.DCRBackDate.length() != 0) {
            params.put("Date", ApplicaitonClass.DCRBackDate);
            params.put("SubmittedDate", date);
        } else {
            params.put("SubmittedDate", ApplicaitonClass.DCRBackDate);
            params.put("Date", date);
        }

        // DCRFlag mirrors the same test as the date branch: 1 for a back-dated report, 0
        // otherwise.
        if (ApplicaitonClass.DCRBackDate.length() != 0) {
            params.put("DCRFlag", 1);
        } else {
            params.put("DCRFlag", 0);
        }

        // The online flag records connectivity at the moment the object is built, not when the
        // request is sent.
        if (ApplicaitonClass.isInternetPresent) {
            params.put("OnlineOfflineFlag", 1);
        } else {
            params.put("OnlineOfflineFlag", 0);
        }


        params.put("LocationAccuracy", ApplicaitonClass.locationAccuracy);
        params.put("LocationProvider", ApplicaitonClass.locationProvider);
        params.put("GPSTime", ApplicaitonClass.locationTimeLong);

        params.put("NextCustCode", ApplicaitonClass.nextCustomerCodeOverride);
        params.put("NextCustSlCode", ApplicaitonClass.nextCustomerLocationCodeOverride);

        params.put("CheckDCRCount", ApplicaitonClass.isReportCountCheckRequired);
        params.put("DivisionCode", ApplicaitonClass.DivisionCode);
        params.put("IsCordUpdatedLater", isLocationFrom);

        params.put("BRReason", ApplicaitonClass.DCRBackDateReason);

        // These resets must come after every read of the back date and reason above. If they ran
        // earlier, the report would lose its date and BRReason.
        ApplicaitonClass.DCRBackDate = "";
        ApplicaitonClass.DCRBackDateReason = "";

        // The cell coordinates always come from the shared fields, even when explicit latitude and
        // longitude were passed in.
        params.put("CellLatitude", ApplicaitonClass.newLatitude);
        params.put("CellLongitude", ApplicaitonClass.newLongitude);

        if (ApplicaitonClass.isTtyCode.length() != 0) {
            params.put("TtyCode", ApplicaitonClass.isTtyCode);
        }

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddDCRData;
    }
}
