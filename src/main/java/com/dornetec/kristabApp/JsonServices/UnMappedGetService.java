/*
 * Parses JSON array responses of customer records in two ways. getUnMappedList adds each usable
 * record as one entry in each of six public parallel lists, which callers read by a shared index.
 * getCustomerRecord finds the record whose CustomerCode equals a given id and copies its details
 * into the public string fields. Neither method clears earlier results, so the lists grow across
 * calls and the fields keep their old values when no record matches. Any exception inside the
 * parsing loop is printed and logged through Crashlytics.logException and is not thrown.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnMappedGetService {

    /**
     * Filled together by getUnMappedList, one entry per accepted record in each list, so a
     * position in one list is read with the same position in the others.
     */
    public ArrayList customerCodeArray = new ArrayList();
    public ArrayList customerNamesArray = new ArrayList();
    public ArrayList customerLocationsArray = new ArrayList();
    public ArrayList customerDatesArray = new ArrayList();
    public ArrayList customerTypesArray = new ArrayList();
    public ArrayList messageListArray = new ArrayList();

    /**
     * Each starts as an empty string. getCustomerRecord overwrites the fields it reads from a
     * matching record.
     */
    public String customerName = "", AuthorityTypeId = "", City = "", EmailId = "", FeesPerPatient = "", Gender = "", Hno = "", HospitalName = "", Locality = "", LocationName = "", MCIRegNo = "", PatientsPerDay = "", Potential = "", PracticeTime = "", QualificationName = "", RankNo = "", Specilization = "",
            Standardvisits = "", Street = "", YearsAtLoc = "", KeyID = "", RecommendedMessage = "", latitudePoint = "", longitudePoint = "", ReasonForReject = "", pincodeString = "", locationCode = "";


    /**
     * Reads a JSON array of customer records and appends each record that has a usable
     * CustomerCode to the six lists, skipping any record whose display key is already present.
     */
    public void getUnMappedList(String response) {
        ApplicaitonClass.crashlyticsLog("UnMappedGetService","getUnMappedList","");
        String CustomerCode, CustomerName, SLName, CreatedDate, Customer_Type, RecommendedMessage;
        // An empty response is ignored and the lists stay as they were.
        if (response.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    // getString throws when a key is absent. A record missing any of these six
                    // keys therefore ends the loop through the catch, and records added before it
                    // stay in the lists.
                    CustomerCode = jObj.getString("CustomerCode");
                    CustomerName = jObj.getString("CustomerName");
                    SLName = jObj.getString("SLName");
                    CreatedDate = jObj.getString("CreatedDate");
                    Customer_Type = jObj.getString("Customer_Type");
                    RecommendedMessage = jObj.getString("RecommendedMessage");
                    // Skips records whose code is empty or is the literal text null.
                    if ((CustomerCode != null) && (!CustomerCode.equals("null"))
                            && (CustomerCode.length() != 0))
                        if (!(customerNamesArray.contains(CustomerName + " " + "(" + SLName + ")"))) {
                            customerNamesArray.add(CustomerName + " " + "(" + SLName + ")");
                            customerCodeArray.add(CustomerCode);
                            // Stores the value that ApplicaitonClass.getTwoDatesDifference derives
                            // from the raw CreatedDate, not the date itself.
                            customerDatesArray.add(ApplicaitonClass.getTwoDatesDifference(CreatedDate));
                            customerLocationsArray.add(SLName);
                            customerTypesArray.add(Customer_Type);
                            messageListArray.add(RecommendedMessage);
                        }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);


            }

        }

    }


    /**
     * Scans a JSON array of customer records for the first record whose CustomerCode equals id and
     * copies its details into the public fields. If the response is empty or no record matches,
     * every field keeps its previous value.
     */
    public void getCustomerRecord(String response, String id) {
        ApplicaitonClass.crashlyticsLog("UnMappedGetService","getCustomerRecord","");
        String CustomerCode;

        if (response.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    CustomerCode = jObj.getString("CustomerCode");
                    if ((CustomerCode != null) && (!CustomerCode.equals("null"))
                            && (CustomerCode.length() != 0))
                        if (CustomerCode.equals(id)) {
                            // Fields are assigned one at a time. If a key is missing partway
                            // through, the earlier fields hold this record's values and the later
                            // fields keep the values they had before.
                            customerName = jObj.getString("CustomerName").toString();
                            AuthorityTypeId = jObj.getString("AuthorityId").toString();
                            LocationName = jObj.getString("SLName").toString();
                            locationCode = jObj.getString("SLCode").toString();
                            KeyID = jObj.getString("KeyId").toString();
                            City = jObj.getString("City").toString();
                            EmailId = jObj.getString("EmailId").toString();
                            Hno = jObj.getString("Hno").toString();
                            Potential = jObj.getString("Potential").toString();
                            QualificationName = jObj.getString("QualificationName").toString();
                            Specilization = jObj.getString("Specilization").toString();
                            Street = jObj.getString("Street").toString();
                            RecommendedMessage = jObj.getString("RecommendedMessage");
                            ReasonForReject = jObj.getString("ReasonForReject");
                            latitudePoint = jObj.getString("Latitude");
                            longitudePoint = jObj.getString("Longitude");


                            // Prefer the Google coordinates when present and non-empty
                            if (jObj.has("GoogleLatitude")) {
                                if (jObj.getString("GoogleLatitude").length() != 0) {
                                    latitudePoint = jObj.getString("GoogleLatitude").trim();
                                    // GoogleLongitude is read only when GoogleLatitude is present
                                    // and non-empty. Both Google values are trimmed, and the plain
                                    // Latitude and Longitude values are not.
                                    longitudePoint = jObj.getString("GoogleLongitude").trim();
                                } else {
                                    latitudePoint = jObj.getString("Latitude");
                                    longitudePoint = jObj.getString("Longitude");
                                }
                            } else {
                                latitudePoint = jObj.getString("Latitude");
                                longitudePoint = jObj.getString("Longitude");
                            }

                            // PinCode is optional. When it is absent, pincodeString keeps whatever
                            // it held before.
                            if (jObj.has("PinCode")){
                                pincodeString = jObj.getString("PinCode").trim();
                            }

                            // Stops at the first match, so later records with the same code are
                            // ignored.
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
