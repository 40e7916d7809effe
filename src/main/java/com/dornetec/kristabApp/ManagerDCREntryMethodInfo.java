/*
 * Builds the POST request that submits a manager's reported call. It mixes the constructor
 * arguments with values read from ApplicaitonClass globals: coordinates, location accuracy,
 * back-date settings, connectivity and the tty code. Back-date state is consumed here, because the
 * constructor clears DCRBackDate and its reason after reading them, so each back date applies to
 * one request only.
 */
package com.dornetec.kristabApp;

import org.json.JSONArray;

public class ManagerDCREntryMethodInfo extends MethodInfo {

    public ManagerDCREntryMethodInfo (String EmpID,String LocationCode,String DoctorCode,String PurposeId,String WorkingWithCodes,String CallData,
                                String BrandId,String latitudeString,String longitudeString,String CellTowerId,String LocationAddressCode,String MobileNwCode,
                                      String MobCountryCode,String Signture,String SpecialInstruction,String NextDate,int businessCall,String campaignCall,
                                      String IsReportFromCustLoc,String WorkedRoleId,String commentStrings,String suggestionsStrings,JSONArray observationCallData
                                ,JSONArray listCallData,String IsWorkingAlone,String isLocationFrom){

        String date = URLClass.getCurrentDateTimeString();

        params.put("EmpID", EmpID);
        params.put("LocationCode", LocationCode);
        params.put("DoctorCode", DoctorCode);
        params.put("PurposeId", PurposeId);

        params.put("WorkingWithCodes", WorkingWithCodes);
        params.put("CallData", CallData);
        params.put("BrandId", BrandId);
        // The coordinates come from ApplicaitonClass.newLatitude and newLongitude, not from the
        // latitudeString and longitudeString arguments.
        params.put("Latitude", ApplicaitonClass.newLatitude);
        params.put("Longitude", ApplicaitonClass.newLongitude);
        params.put("CellTowerId", CellTowerId);
        params.put("LocationAddressCode", LocationAddressCode);
        params.put("MobileNwCode", MobileNwCode);

        params.put("MobCountryCode", MobCountryCode);
        params.put("Signture", Signture);
        params.put("SpecialInstruction", SpecialInstruction);
        params.put("NextDate", NextDate);
        params.put("Business", ""+businessCall);
        params.put("Campaign", campaignCall);
        params.put("IsReportFromCustLoc", IsReportFromCustLoc);
        params.put("WorkedRoleId", WorkedRoleId);
        params.put("RCComments", commentStrings);

        params.put("SuggestionComments", suggestionsStrings); //used to send suggest input values
        params.put("liObservationDetails", observationCallData);
        params.put("liTMPurposeCall", listCallData);
        params.put("IsWorkingAlone", IsWorkingAlone);

        // With a back date set, PresentDate is that date while SubmittedDate is the current time.
        // Without one, both fields hold the current time.
        if(ApplicaitonClass.DCRBackDate.length()!=0)
        {
            params.put("PresentDate", ApplicaitonClass.DCRBackDate);
            params.put("SubmittedDate", date);
        }
        else
        {
            params.put("PresentDate", date);
            params.put("SubmittedDate", date);
        }

        if(ApplicaitonClass.DCRBackDate.length()!=0)
        {
            // DCRFlag is 1 only for a back-dated submission.
            params.put("DCRFlag", 1);
        }
        else
        {
            params.put("DCRFlag", 0);
        }

        if(ApplicaitonClass.isInternetPresent)
        {
            params.put("OnlineOfflineFlag", 1); //send 1 is internet on time send else 0
        }
        else
        {
            params.put("OnlineOfflineFlag", 0); //send 1 is internet on time send else 0
        }

        params.put("LocationAccuracy", ApplicaitonClass.locationAccuracy);
        params.put("LocationProvider", ApplicaitonClass.locationProvider);

        params.put("LocationTime", ApplicaitonClass.locationTime);
        params.put("IsCordUpdatedLater", isLocationFrom);

        // BRReason must be read before the back-date fields are cleared below.
        params.put("BRReason", ApplicaitonClass.DCRBackDateReason);

        // Clearing these makes any later request default to the current date.
        ApplicaitonClass.DCRBackDate="";
        ApplicaitonClass.DCRBackDateReason = "";
        ApplicaitonClass.DCRBackDateReposeData = "";

        // TtyCode is left out entirely when it is empty.
        if(ApplicaitonClass.isTtyCode.length()!=0)
        {
            params.put("TtyCode", ApplicaitonClass.isTtyCode);
        }
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddManagerReportedData;
    }
}
