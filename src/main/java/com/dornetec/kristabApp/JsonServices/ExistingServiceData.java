/*
 * Parses JSON customer responses into state that callers read after each call. getCustomersList
 * appends one row per mapped customer to five parallel lists. getExistingCustomersData and
 * getMappedCustomersData copy one matched record into two separate sets of public string fields,
 * while getEditCustomersData copies a matched record into static fields of ApplicaitonClass
 * instead. Records are picked by CMID and location name, both compared ignoring case. Every method
 * catches any exception raised while parsing, prints and logs it, and returns normally, so a
 * missing key stops parsing partway and keeps whatever was assigned before it.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Results persist between calls: apart from the two detail lists, nothing here is reset on entry,
 * so fields keep the values of an earlier call when a later response has no matching record.
 */
public class ExistingServiceData {

    /**
     * Parallel lists filled only by getCustomersList: index k in each of the five lists describes
     * the same customer, so they are always appended together, and this class never clears them.
     */
    public ArrayList customerCodeArray = new ArrayList();
    public ArrayList customerNamesArray = new ArrayList();
    public ArrayList customerLocationsArray = new ArrayList();
    /**
     * Holds the result of ApplicaitonClass.getTwoDatesDifference for each CreatedDate, not the raw
     * date text.
     */
    public ArrayList customerDatesArray = new ArrayList();
    public ArrayList customerTypesArray = new ArrayList();

    /**
     * Filled by getExistingCustomersData from liExistingList; all start empty and keep their last
     * value when no record matches. RecommendedMessage is the exception, since only
     * getMappedCustomersData writes it.
     */
    public String AuthorityTypeId ="",getCity ="",getcustomerName="",getCustomerType = "",EmailId="",FeesPerPatient = "";
    public String Gender="",Hno="",HospitalName="",getLocality="",LocationName="",MCIRegNo="";
    public String PatientsPerDay = "",Potential="",PracticeTime = "",QualificationName="",RankNo="",Specilization="";
    public String Standardvisits = "",Street="",YearsAtLoc="",mobileNumber="",recordStatus ="",RecommendedMessage ="";

    /**
     * Counterparts filled by getMappedCustomersData from liMappedList, so an existing and a mapped
     * record for the same customer can be held at the same time.
     */
    public String mappedAuthorityTypeId ="",mappedgetCity ="",mappedgetcustomerName="",mappedgetCustomerType = "",mappedEmailId="",mappedFeesPerPatient = "";
    public String mappedGender="",mappedHno="",mappedHospitalName="",mappedgetLocality="",mappedLocationName="",mappedMCIRegNo="";
    public String mappedPatientsPerDay = "",mappedPotential="",mappedPracticeTime = "",mappedQualificationName="",mappedRankNo="",mappedSpecilization="";
    public String mappedStandardvisits = "",mappedStreet="",mappedYearsAtLoc="",mappedmobileNumber="",mappedrecordStatus ="";

    /**
     * Coordinates of the last matched mapped record, taken from GoogleLatitude/GoogleLongitude
     * when GoogleLatitude is non-empty and from Latitude/Longitude otherwise.
     */
    public String latitudePoint = "", longitudePoint ="";

    /**
     * Display rows built by getMappedCustomersData: the label in customerHeadersArray at index k
     * names the value in customerDetailsArray at the same index. Both are cleared on each match,
     * so they describe only the last matched record.
     */
    public ArrayList customerDetailsArray = new ArrayList();
    public ArrayList customerHeadersArray = new ArrayList();

    /**
     * Appends one row per usable liMappedList entry to the five customer lists. Entries whose CMID
     * is empty or the text null are skipped, and so is any entry whose "Name (Location)" label is
     * already in customerNamesArray, which also keeps repeat calls from adding a customer twice.
     * For example, City Clinic at North and city clinic at North give two rows because contains is
     * case-sensitive, while a second City Clinic at North is dropped. A response without
     * liMappedList leaves the lists unchanged.
     */
    public void getCustomersList(String serviceResponse){
        ApplicaitonClass.crashlyticsLog("ExistingServiceData","getCustomersList","");
        // An empty response does nothing; a null one throws NullPointerException here, outside the
        // try block, as in every method of this class.
        if (serviceResponse.length() != 0){
            try {
                JSONObject jobjmain = new JSONObject(serviceResponse);
                if (jobjmain.has("liMappedList")) {
                    JSONArray customersArray = jobjmain.getJSONArray("liMappedList");
                    for (int j = 0; j < customersArray.length(); j++) {
                        JSONObject customerObject = customersArray.getJSONObject(j);
                        // getString throws if any of these five keys is missing, which ends the
                        // loop in the catch; entries already appended stay. CMID is kept untrimmed
                        // while the other four values are trimmed.
                        String CMID = customerObject.getString("CMID");
                        String CustomerName = customerObject.getString("CustomerName").trim();
                        String LocationName = customerObject.getString("LocationName").trim();
                        String CustomerType = customerObject.getString("CustomerType").trim();
                        String CreatedDate = customerObject.getString("CreatedDate").trim();
                        if (CMID.length() != 0 && !CMID.equals("null")) {
                                // The label, not the CMID, is the duplicate key, so two entries
                                // with different CMIDs but the same name and location keep only
                                // the first CMID.
                                if (!customerNamesArray.contains(CustomerName + " (" + LocationName + ")")) {
                                    customerCodeArray.add(CMID);
                                    customerNamesArray.add(CustomerName + " (" + LocationName + ")");
                                    customerLocationsArray.add(LocationName);
                                    customerTypesArray.add(CustomerType);
                                    customerDatesArray.add(ApplicaitonClass.getTwoDatesDifference(CreatedDate));
                                }
                        }
                    }
                }
            } catch (Exception e) {
                // A JSONException for a missing key lands here like any other failure, and the
                // method returns normally, so a caller cannot tell a failed parse from a response
                // with fewer customers.
                System.out.print(e);
                Crashlytics.logException(e);

            }
        }
    }

    /**
     * Copies the liExistingList entry whose CMID and LocationName match customerCode and location
     * into the unprefixed fields. Every matching entry overwrites the previous one, so with
     * several matches the last wins; with none, the fields keep their previous values.
     */
    public void getExistingCustomersData(String serviceResponse, String customerCode, String location){
        ApplicaitonClass.crashlyticsLog("ExistingServiceData","getExistingCustomersData","");
        if (serviceResponse.length() != 0) {
            try {
                JSONObject jobjExisting = new JSONObject(serviceResponse);

                for (int i = 0; i < jobjExisting.length(); i++) {
                    // A response without liExistingList throws here and ends in the catch with no
                    // field changed.
                    JSONArray customersArray = jobjExisting.getJSONArray("liExistingList");
                    for (int j = 0; j < customersArray.length(); j++) {
                        JSONObject customerObject = customersArray.getJSONObject(j);
                        String CMID = customerObject.getString("CMID");
                        String checkLocationName = customerObject.getString("LocationName");
                        // customerCode is compared with the raw CMID and location with the
                        // untrimmed LocationName, so an extra space on either side prevents a
                        // match even though the stored LocationName is trimmed.
                        if (CMID.equalsIgnoreCase(customerCode) && location.equalsIgnoreCase(checkLocationName)) {

                            // Each read throws if its key is absent, leaving the fields assigned
                            // before it updated and the ones after it as they were. PhoneNo feeds
                            // mobileNumber and RecordStatus feeds recordStatus.
                            AuthorityTypeId = customerObject.getString("AuthorityTypeId").trim();
                            getCity = customerObject.getString("City").trim();
                            getcustomerName = customerObject.getString("CustomerName").trim();
                            getCustomerType = customerObject.getString("CustomerType").trim();
                            EmailId = customerObject.getString("EmailId").trim();
                            FeesPerPatient = customerObject.getString("FeesPerPatient").trim();
                            Gender = customerObject.getString("Gender").trim();
                            Hno = customerObject.getString("Hno").trim();
                            HospitalName = customerObject.getString("HospitalName").trim();
                            getLocality = customerObject.getString("Locality").trim();
                            LocationName = customerObject.getString("LocationName").trim();
                            MCIRegNo = customerObject.getString("MCIRegNo").trim();
                            PatientsPerDay = customerObject.getString("PatientsPerDay").trim();
                            Potential = customerObject.getString("Potential").trim();
                            PracticeTime = customerObject.getString("PracticeTime").trim();
                            QualificationName = customerObject.getString("QualificationName").trim();
                            RankNo = customerObject.getString("RankNo").trim();
                            Specilization = customerObject.getString("Specilization").trim();
                            Standardvisits = customerObject.getString("Standardvisits").trim();
                            Street = customerObject.getString("Street").trim();
                            YearsAtLoc = customerObject.getString("YearsAtLoc").trim();
                            mobileNumber = customerObject.getString("PhoneNo").trim();
                            recordStatus = customerObject.getString("RecordStatus").trim();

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
     * Same matching as getExistingCustomersData but over liMappedList, filling the mapped fields,
     * RecommendedMessage and the coordinates, then rebuilding the display rows. Twelve rows are
     * always present, and each of nine ApplicaitonClass flags equal to 1 inserts one more at a
     * fixed position: all flags at 0 give 12 rows, all at 1 give 21. With several matches the last
     * one wins for both fields and rows.
     */
    public void getMappedCustomersData(String serviceResponse, String customerCode, String location){
        ApplicaitonClass.crashlyticsLog("ExistingServiceData","getMappedCustomersData","");
        if (serviceResponse.length() != 0){
            try {
                JSONObject jobjExisting = new JSONObject(serviceResponse);

                for (int i = 0; i < jobjExisting.length(); i++) {
                    JSONArray customersArray = jobjExisting.getJSONArray("liMappedList");
                    for (int j = 0; j < customersArray.length(); j++) {
                        JSONObject customerObject = customersArray.getJSONObject(j);
                        String CMID = customerObject.getString("CMID");
                        String checkLocationName = customerObject.getString("LocationName");
                        if (CMID.equalsIgnoreCase(customerCode) && location.equalsIgnoreCase(checkLocationName)) {

                            mappedAuthorityTypeId = customerObject.getString("AuthorityTypeId").trim();
                            mappedgetCity = customerObject.getString("City").trim();
                            mappedgetcustomerName = customerObject.getString("CustomerName").trim();
                            mappedgetCustomerType = customerObject.getString("CustomerType").trim();
                            mappedEmailId = customerObject.getString("EmailId").trim();
                            mappedFeesPerPatient = customerObject.getString("FeesPerPatient").trim();
                            mappedGender = customerObject.getString("Gender").trim();
                            mappedHno = customerObject.getString("Hno").trim();
                            mappedHospitalName = customerObject.getString("HospitalName").trim();
                            mappedgetLocality = customerObject.getString("Locality").trim();
                            mappedLocationName = customerObject.getString("LocationName").trim();
                            mappedMCIRegNo = customerObject.getString("MCIRegNo").trim();
                            mappedPatientsPerDay = customerObject.getString("PatientsPerDay").trim();
                            mappedPotential = customerObject.getString("Potential").trim();
                            mappedPracticeTime = customerObject.getString("PracticeTime").trim();
                            mappedQualificationName = customerObject.getString("QualificationName").trim();
                            mappedRankNo = customerObject.getString("RankNo").trim();
                            mappedSpecilization = customerObject.getString("Specilization").trim();
                            mappedStandardvisits = customerObject.getString("Standardvisits").trim();
                            mappedStreet = customerObject.getString("Street").trim();
                            mappedYearsAtLoc = customerObject.getString("YearsAtLoc").trim();
                            mappedmobileNumber = customerObject.getString("PhoneNo").trim();
                            mappedrecordStatus = customerObject.getString("RecordStatus").trim();
                            // RecommendedMessage, Latitude and Longitude are required here; if any
                            // is absent the exception skips the row rebuild, so the rows of an
                            // earlier call remain.
                            RecommendedMessage = customerObject.getString("RecommendedMessage").trim();
                            // These values are provisional: the block after the rows replaces both
                            // coordinates, possibly with the Google values.
                            latitudePoint = customerObject.getString("Latitude").trim();
                            longitudePoint = customerObject.getString("Longitude").trim();

                            // Cleared only on a match, so a response with no matching entry leaves
                            // the rows of an earlier call untouched.
                            customerDetailsArray.clear();
                            customerHeadersArray.clear();

                            // Every add to customerDetailsArray is paired with one add to
                            // customerHeadersArray so the lists stay index-aligned; keep that
                            // pairing when adding, removing or reordering rows.
                            customerDetailsArray.add(mappedgetcustomerName);
                            customerHeadersArray.add("Customer Name");

                            customerDetailsArray.add(mappedgetCustomerType);
                            customerHeadersArray.add("Customer Type");

                            customerDetailsArray.add(mappedLocationName);
                            customerHeadersArray.add("Location");

                            customerDetailsArray.add(mappedEmailId);
                            customerHeadersArray.add("Email ID");

                            customerDetailsArray.add(mappedHno);
                            customerHeadersArray.add("H.No");

                            customerDetailsArray.add(mappedgetCity);
                            customerHeadersArray.add("City");

                            customerDetailsArray.add(mappedStreet);
                            customerHeadersArray.add("Street");

                            // Optional rows appear only when their flag is exactly 1; any other
                            // value omits both value and header. With this flag set, Hospital Name
                            // becomes the eighth row and every later row moves down by one.
                            if (ApplicaitonClass.isHospitalOrClinicRequired==1){
                                customerDetailsArray.add(mappedHospitalName);
                                customerHeadersArray.add("Hospital Name");
                            }

                            customerDetailsArray.add(mappedmobileNumber);
                            customerHeadersArray.add("Mobile Number");

                            customerDetailsArray.add(mappedGender);
                            customerHeadersArray.add("Gender");

                            customerDetailsArray.add(mappedPotential);
                            customerHeadersArray.add("Potential");

                            customerDetailsArray.add(mappedStandardvisits);
                            customerHeadersArray.add("Standard Visits");

                            if (ApplicaitonClass.isSpecializationRequired==1){
                                customerDetailsArray.add(mappedSpecilization);
                                customerHeadersArray.add("Specialization");
                            }

                            if (ApplicaitonClass.isQualificationRequired==1){
                                customerDetailsArray.add(mappedQualificationName);
                                customerHeadersArray.add("Qualification");
                            }

                            customerDetailsArray.add(mappedRankNo);
                            customerHeadersArray.add("Rank");

                            if (ApplicaitonClass.isMCIRegistrationNumberRequired==1) {
                                customerDetailsArray.add(mappedMCIRegNo);
                                customerHeadersArray.add("MCI Registration Number");
                            }

                            if (ApplicaitonClass.isPatientsPerDayRequired==1){
                                customerDetailsArray.add(mappedPatientsPerDay);
                                customerHeadersArray.add("Patients/Day");
                            }
                            if (ApplicaitonClass.isFeesPerPatientRequired==1){
                                customerDetailsArray.add(mappedFeesPerPatient);
                                // The header reads Fees/Day while the value comes from
                                // FeesPerPatient.
                                customerHeadersArray.add("Fees/Day");
                            }
                            if (ApplicaitonClass.isLocalityRequired==1){
                                customerDetailsArray.add(mappedgetLocality);
                                customerHeadersArray.add("Locality");
                            }
                            if (ApplicaitonClass.isPracticingTimeRequired==1){
                                customerDetailsArray.add(mappedPracticeTime);
                                customerHeadersArray.add("Practicing Time");
                            }
                            if (ApplicaitonClass.isYearsOfPracticeAtLocationRequired==1){
                                customerDetailsArray.add(mappedYearsAtLoc);
                                customerHeadersArray.add("Practice At Location");
                            }

                            // Only GoogleLatitude decides the source: present and non-empty
                            // selects the Google pair, otherwise Latitude/Longitude. For example,
                            // GoogleLatitude "" with Latitude "17.4" gives latitudePoint "17.4",
                            // and the longitude always follows the same choice.
                            if (customerObject.has("GoogleLatitude")){
                                if (customerObject.getString("GoogleLatitude").length()!=0){
                                    latitudePoint = customerObject.getString("GoogleLatitude").trim();
                                    longitudePoint = customerObject.getString("GoogleLongitude").trim();
                                }
                                else {
                                    latitudePoint = customerObject.getString("Latitude").trim();
                                    longitudePoint = customerObject.getString("Longitude").trim();
                                }
                            }
                            else {
                                latitudePoint = customerObject.getString("Latitude").trim();
                                longitudePoint = customerObject.getString("Longitude").trim();
                            }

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
     * Copies the first liManagerEditList entry matching customerCode and location into static
     * fields of ApplicaitonClass and returns at once, so here the first match wins. Five static
     * fields are blanked before anything else, even for an empty response, so approval status, rep
     * coordinates and the two URL strings never carry over from an earlier customer; every other
     * static field keeps its old value when nothing matches.
     */
    public void getEditCustomersData(String serviceResponse, String customerCode, String location){
        ApplicaitonClass.crashlyticsLog("ExistingServiceData","getEditCustomersData","");
        ApplicaitonClass.customerApprovalStatus = "";
        ApplicaitonClass.replatitudeString = "";
        ApplicaitonClass.replongitudeString = "";
        ApplicaitonClass.getCustomerURLString = "";
        ApplicaitonClass.getLocationURLString = "";

        if (serviceResponse.length() != 0){
            try {
                JSONObject jobjExisting = new JSONObject(serviceResponse);

                for (int i = 0; i < jobjExisting.length(); i++) {
                    // A response without liManagerEditList throws here, leaving only the five
                    // blanked fields changed.
                    JSONArray customersArray = jobjExisting.getJSONArray("liManagerEditList");
                    for (int j = 0; j < customersArray.length(); j++) {
                        JSONObject customerObject = customersArray.getJSONObject(j);
                        String CMID = customerObject.getString("CMID");
                        String checkLocationName = customerObject.getString("LocationName");
                        if (CMID.equalsIgnoreCase(customerCode) && location.equalsIgnoreCase(checkLocationName)) {

                            // Every key in this block is required: the first missing one throws,
                            // leaving earlier statics set, later ones unchanged and
                            // customerApprovalStatus empty. CustomerCode is stored untrimmed,
                            // unlike the rest, and DivisionCode feeds both CustomerMapDivision and
                            // editReporteeDivision.
                            ApplicaitonClass.CustomerCode = customerObject.getString("CustomerCode");
                            ApplicaitonClass.CustomerName = customerObject.getString("CustomerName").trim();
                            ApplicaitonClass.CustomerType = customerObject.getString("CustomerType").trim();
                            ApplicaitonClass.hospital = customerObject.getString("HospitalName").trim();
                            ApplicaitonClass.CustomerLocation = customerObject.getString("LocationName").trim();
                            ApplicaitonClass.CustomerLocationCode = customerObject.getString("SLCode").trim();
                            ApplicaitonClass.emailIDString = customerObject.getString("EmailId").trim();
                            ApplicaitonClass.address1 = customerObject.getString("Hno").trim();
                            ApplicaitonClass.address2 = customerObject.getString("Street").trim();
                            ApplicaitonClass.address3 = customerObject.getString("City").trim();
                            ApplicaitonClass.pincodeString = customerObject.getString("PinCode").trim();
                            ApplicaitonClass.specialization = customerObject.getString("Specilization").trim();
                            ApplicaitonClass.potential = customerObject.getString("Potential").trim();
                            ApplicaitonClass.qualification = customerObject.getString("QualificationName").trim();
                            ApplicaitonClass.standardVisits = customerObject.getString("Standardvisits").trim();
                            ApplicaitonClass.migRegistration = customerObject.getString("MCIRegNo").trim();
                            ApplicaitonClass.mobileNumber = customerObject.getString("PhoneNo").trim();
                            ApplicaitonClass.practiceTimeString = customerObject.getString("PracticeTime").trim();
                            ApplicaitonClass.localityString = customerObject.getString("Locality").trim();
                            ApplicaitonClass.genderString = customerObject.getString("Gender").trim();
                            ApplicaitonClass.patientsPerDayString = customerObject.getString("PatientsPerDay").trim();
                            ApplicaitonClass.feesPerPatientString = customerObject.getString("FeesPerPatient").trim();
                            ApplicaitonClass.yearsOfPracticeAtLocationString = customerObject.getString("YearsAtLoc").trim();
                            ApplicaitonClass.totalYearsOfLocationString = customerObject.getString("TotalYearsOfLocation").trim();
                            ApplicaitonClass.editCellTower = customerObject.getString("CellTowerId").trim();
                            ApplicaitonClass.editLocationAddress = customerObject.getString("LocationAddressCode").trim();
                            ApplicaitonClass.editMCC = customerObject.getString("MobCountryCode").trim();
                            ApplicaitonClass.editMNC = customerObject.getString("MobileNwCode").trim();
                            ApplicaitonClass.editAccuracy = customerObject.getString("LocationAccuracy").trim();
                            ApplicaitonClass.FSCode = customerObject.getString("FSCode").trim();
                            ApplicaitonClass.CustomerMapDivision = customerObject.getString("DivisionCode").trim();
                            ApplicaitonClass.CMIDString = customerObject.getString("UniqueCMID").trim();
                            ApplicaitonClass.editReporteeCode = customerObject.getString("EmployeeCode").trim();
                            ApplicaitonClass.editReporteeDivision = customerObject.getString("DivisionCode").trim();
                            ApplicaitonClass.latitudeString = customerObject.getString("Latitude").trim();
                            ApplicaitonClass.longitudeString = customerObject.getString("Longitude").trim();
                            // These go to fields blanked at entry, so they are empty after any
                            // call that finds no match.
                            ApplicaitonClass.replatitudeString = customerObject.getString("RepLatitude").trim();
                            ApplicaitonClass.replongitudeString = customerObject.getString("RepLongitude").trim();
                            ApplicaitonClass.getgoogleMapLatitude = customerObject.getString("GoogleLatitude").trim();
                            ApplicaitonClass.getgoogleMapLongitude = customerObject.getString("GoogleLongitude").trim();
                            ApplicaitonClass.customerApprovalStatus = customerObject.getString("ApprovalStatus").trim();
                            // An empty ApprovalStatus falls back to IsRecommended, so
                            // ApprovalStatus "" with IsRecommended "1" yields "1". IsRecommended
                            // is read only in that case, so its absence matters only then.
                            if (ApplicaitonClass.customerApprovalStatus.length()==0){
                                ApplicaitonClass.customerApprovalStatus = customerObject.getString("IsRecommended").trim();
                            }

                            // Leaves both loops and the method at the first match, skipping any
                            // later entries for the same customer.
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);

            }
        }
    }
}
