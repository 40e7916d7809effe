/*
 * Parses a JSON array of customer records in two ways. getCustomersDataList builds eight parallel
 * lists, one entry for each distinct combination of code, location and type.
 * getCustomerDetailsData finds one record and copies its fields into static fields of
 * ApplicaitonClass, where other code reads them. Both methods first reset some of those shared
 * static fields, so callers see empty reason values when parsing finds nothing. Errors are printed
 * and sent to Crashlytics.logException, and whatever was set before the failing field is kept.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RejectionsCustomerGetData {
    /**
     * The eight lists grow together in one block, so the same index refers to the same record in
     * each. None of them is cleared here, so repeated calls append.
     */
    public ArrayList customerCodeArray = new ArrayList<>();
    public ArrayList customerNamesArray = new ArrayList<>();
    public ArrayList customerLocationsArray = new ArrayList<>();
    public ArrayList customerLocationsCodeArray = new ArrayList<>();
    public ArrayList customerTypesArray = new ArrayList<>();
    public ArrayList messageListArray = new ArrayList<>();
    public ArrayList pendingTypeArray = new ArrayList<>();
    /**
     * Holds keys of the form "CMID (Location) (CustomerType)". These keys decide whether a row is
     * added to the other lists.
     */
    public ArrayList checkCustomerCodeWithLocation = new ArrayList<>();

    public void getCustomersDataList(String jsonString) {
        ApplicaitonClass.crashlyticsLog("RejectionsCustomerGetData", "getCustomersDataList", "");
        // These reason fields are cleared but never set by this method, so after it runs they stay
        // empty until getCustomerDetailsData fills them.
        ApplicaitonClass.mappingRejectedReasonID = "";
        ApplicaitonClass.mappingRejectedReason = "";
        if (jsonString.length() != 0) {
            try {
                JSONArray jArray;
                JSONObject jObject;
                jArray = new JSONArray(jsonString);
                for (int i = 0; i < jArray.length(); i++) {
                    jObject = jArray.getJSONObject(i);
                    String CustomerCode = jObject.getString("CMID");
                    String CustomerName = jObject.getString("CustomerName");
                    String SLName = jObject.getString("Location");
                    String LocationCode = jObject.getString("LocationCode");
                    String CustomerType = jObject.getString("CustomerType");
                    String RecommendedMessage = jObject.getString("ReasonForRejection");
                    String PendingType = jObject.getString("CustomerRecordStatus");
                    // Maps a one- or two-letter record status to a label, ignoring case; for
                    // example "nl" becomes "New Location Entry". Any other value is stored
                    // unchanged.
                    if(PendingType.equalsIgnoreCase("D")){
                        PendingType = "Deactivation";
                    }else if(PendingType.equalsIgnoreCase("N")){
                        PendingType = "New Entry";
                    }else if(PendingType.equalsIgnoreCase("M")){
                        PendingType = "Mapped";
                    }else if(PendingType.equalsIgnoreCase("NL")){
                        PendingType = "New Location Entry";
                    }
                    else if(PendingType.equalsIgnoreCase("SL")){
                        PendingType = "Secondary Location";
                    }

                    // A record whose CMID is empty or exactly "null" is skipped entirely.
                    if (CustomerCode.length() != 0 && !CustomerCode.equals("null")) {
                        // For example, CMID "42", Location "East" and type "Doctor" give the key
                        // "42 (East) (Doctor)" and the display name "Name (East) :- Doctor". A
                        // later row with the same three values is ignored, even if its other
                        // fields differ.
                        if (!checkCustomerCodeWithLocation.contains(CustomerCode + " (" + SLName + ") (" + CustomerType + ")")) {
                            customerNamesArray.add(CustomerName + " (" + SLName + ") :- " + CustomerType);
                            customerCodeArray.add(CustomerCode);
                            customerTypesArray.add(CustomerType);
                            customerLocationsArray.add(SLName);
                            checkCustomerCodeWithLocation.add(CustomerCode + " (" + SLName + ") (" + CustomerType + ")");
                            messageListArray.add(RecommendedMessage);
                            pendingTypeArray.add(PendingType);
                            customerLocationsCodeArray.add(LocationCode);
                        }
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);

            }
        }
    }

    /**
     * Finds the first row whose CMID, CustomerType and Location equal the arguments, ignoring
     * case, and publishes its details through static fields of ApplicaitonClass. Only the five
     * fields reset at the top are sure to be fresh. If no row matches, every other static field
     * keeps its value from an earlier call.
     */
    public void getCustomerDetailsData(String jsonString, String customerTypeSelected, String selectedLocation, String customerCode) {
        ApplicaitonClass.crashlyticsLog("RejectionsCustomerGetData", "getCustomerDetailsData", " : " + customerTypeSelected + " Location : " + selectedLocation + " RecordStatus : " + customerCode);
        ApplicaitonClass.mappingRejectedReasonID = "";
        ApplicaitonClass.mappingRejectedReason = "";
        ApplicaitonClass.customerApprovalStatus = "";
        ApplicaitonClass.getCustomerURLString = "";
        ApplicaitonClass.getLocationURLString = "";
        if (jsonString.length() != 0) {
            try {
                JSONArray jArray;
                JSONObject jObject;
                jArray = new JSONArray(jsonString);
                for (int i = 0; i < jArray.length(); i++) {
                    jObject = jArray.getJSONObject(i);
                    String CustomerType = jObject.getString("CustomerType");
                    String SLName = jObject.getString("Location");
                    String CustomerCode = jObject.getString("CMID");

                    // The match uses the "CMID" key, while ApplicaitonClass.CustomerCode is filled
                    // from the separate "CustomerCode" key below.
                    if (CustomerCode.equalsIgnoreCase(customerCode) && CustomerType.equalsIgnoreCase(customerTypeSelected) && SLName.equalsIgnoreCase(selectedLocation)) {

                        // Each getString throws if its key is absent. Control then jumps to the
                        // catch, and the fields after that key keep their previous values.
                        ApplicaitonClass.CustomerTypeID = jObject.getString("CustomerTypeId");
                        ApplicaitonClass.address1 = jObject.getString("Address1");
                        ApplicaitonClass.address2 = jObject.getString("Address2");
                        ApplicaitonClass.address3 = jObject.getString("Address3");
                        ApplicaitonClass.pincodeString= jObject.getString("PinCode");
                        ApplicaitonClass.CustomerCode = jObject.getString("CustomerCode");
                        ApplicaitonClass.CustomerMapDivision = jObject.getString("CustomerDivision");
                        ApplicaitonClass.CustomerName = jObject.getString("CustomerName");
                        ApplicaitonClass.FSCode = jObject.getString("FSCode");
                        ApplicaitonClass.EmpDivision = jObject.getString("EmpDivision");
                        ApplicaitonClass.hospitalCode = jObject.getString("HospitalID");
                        ApplicaitonClass.hospital = jObject.getString("HospitalName");
                        ApplicaitonClass.departmentCode = jObject.getString("MDeptID");
                        ApplicaitonClass.department = jObject.getString("MDeptName");
                        ApplicaitonClass.potentialCode = jObject.getString("PotentialCode");
                        ApplicaitonClass.potential = jObject.getString("PotentialName");
                        ApplicaitonClass.mobileNumber = jObject.getString("PrimaryContact");
                        ApplicaitonClass.qualificationCode = jObject.getString("QualificationId");
                        ApplicaitonClass.qualification = jObject.getString("QualificationName");
                        ApplicaitonClass.migRegistration = jObject.getString("RegistrationNumber");
                        ApplicaitonClass.specializationCode = jObject.getString("SpecializationCode");
                        ApplicaitonClass.specialization = jObject.getString("SpecializationName");
                        ApplicaitonClass.standardVisits = jObject.getString("StandardVisits");
                        ApplicaitonClass.getLatitudeString = jObject.getString("Latitude");
                        ApplicaitonClass.getLongitudeString = jObject.getString("Longitude");
                        ApplicaitonClass.getgoogleMapLatitude = jObject.getString("GoogleLatitude");
                        ApplicaitonClass.getgoogleMapLongitude = jObject.getString("GoogleLongitude");
                        ApplicaitonClass.getlocationAccuracy = jObject.getString("LocationAccuracy");
                        ApplicaitonClass.getlocationProvider = jObject.getString("LocationProvider");
                        ApplicaitonClass.getlocationTime = jObject.getString("LocationTime");

                        // These two keys are optional, so has() is checked first. When a key is
                        // absent, its field stays empty from the reset at the top.
                        if(jObject.has("ReasonRejectID")){
                            ApplicaitonClass.mappingRejectedReasonID = jObject.getString("ReasonRejectID");
                        }
                        if(jObject.has("ReasonForRejection")){
                            ApplicaitonClass.mappingRejectedReason = jObject.getString("ReasonForRejection");
                        }
                        // The image URLs are overwritten only when present and not "null".
                        // Otherwise they stay at the empty strings set above.
                        if (jObject.getString("CustomerImage").length() != 0 && !jObject.getString("CustomerImage").contains("null")) {
                            ApplicaitonClass.getCustomerURLString = jObject.getString("CustomerImage");
                        }
                        if (jObject.getString("CustomerLocationImage").length() != 0 && !jObject.getString("CustomerLocationImage").contains("null")) {
                            ApplicaitonClass.getLocationURLString = jObject.getString("CustomerLocationImage");
                        }
                        // A CMID of exactly "0" gives an empty CMIDString; any other CMID takes
                        // the "UniqueCMID" value.
                        if (!jObject.getString("CMID").equals("0")) {
                            ApplicaitonClass.CMIDString = jObject.getString("UniqueCMID");
                        } else {
                            ApplicaitonClass.CMIDString = "";
                        }

                        ApplicaitonClass.emailIDString = jObject.getString("Email");
                        ApplicaitonClass.patientsPerDayString = jObject.getString("patientPerDay");
                        ApplicaitonClass.feesPerPatientString = jObject.getString("feesPerPatient");
                        ApplicaitonClass.yearsOfPracticeAtLocationString = jObject.getString("yearsOfPracticeAtLocation");
                        ApplicaitonClass.totalYearsOfLocationString = jObject.getString("totalYearsOfLocation");
                        ApplicaitonClass.practiceTimeString = jObject.getString("practiceTime");
                        ApplicaitonClass.localityString= jObject.getString("locality");
                        ApplicaitonClass.genderString= jObject.getString("gender");

                        // The list is cleared only after a match is found, so it then holds just
                        // this customer's product codes, in array order.
                        ApplicaitonClass.productsArray.clear();
                        if (jObject.has("liECCustProducts")) {
                            JSONArray liECCustProductsArray = jObject.optJSONArray("liECCustProducts");
                            for (int u = 0; u < liECCustProductsArray.length(); u++) {
                                JSONObject pobject = liECCustProductsArray.getJSONObject(u);
                                String ProductCode = pobject.getString("ProductCode");
                                ApplicaitonClass.productsArray.add(ProductCode);
                            }
                        }
                        // The loop stops at the first match, so later rows with the same CMID,
                        // type and location are never read.
                        break;
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);

            }
        }
    }

}
