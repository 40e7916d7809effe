/*
 * Reads a master-data JSON string and turns it into lists and single values for screens to read.
 * The string holds a location array; each location holds CustomerTypes, each type holds doctor
 * objects, and each doctor has its own chemist and preferredBrand arrays. Each public method
 * parses the whole string afresh and walks this nesting, filtering by a location name or code, a
 * customer type, a doctor name or a doctor code. Results land in this object's public fields and,
 * for some methods, in static fields of ApplicaitonClass. Apart from mtpSelectionModels, the
 * instance lists are only appended to, so a second call on the same instance adds to earlier
 * results. A parse failure ends the walk in a catch block that keeps whatever was already added.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.MTPSelectionModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance carries the results of its lookups in public fields. The methods share no other
 * state besides these fields and the ApplicaitonClass statics, so a caller reads the relevant
 * field right after the call that fills it.
 */
public class DoctorDetials {

    /**
     * Filled in step by getLocations, so index i of the code list and index i of the name list
     * describe the same location. Codes are unique within the list.
     */
    public ArrayList LocationCodeArray = new ArrayList<String>();
    public ArrayList LocationNameArray = new ArrayList<String>();
    /**
     * Distinct, trimmed customer type names, filled by getAllCustomerType and
     * getDoctorsBasedOnLocation. Both skip a type already present, so calling both on one instance
     * does not repeat a type.
     */
    public ArrayList customerTypesArray = new ArrayList<String>();
    /**
     * getDoctors, the two-argument getDoctorsBasedOnCustomerType, getLocationBasedDoctors and
     * getAllCustomersHistoryClass fill names, codes and ttycodes by matching index. The
     * three-argument overload and getAllCustomers add to the name and code lists only. Every
     * filler skips a code already in DoctorCodeArray, and the name text differs by method: plain,
     * with a " -: " suffix, or with a line break and suffix.
     */
    public ArrayList DoctorNameArray = new ArrayList<String>();
    public ArrayList DoctorCodeArray = new ArrayList<String>();
    /**
     * Holds the TtyCode of each added doctor, or an empty string when the doctor object has no
     * TtyCode key.
     */
    public ArrayList ttycodeArray = new ArrayList<String>();

    /**
     * Chemists linked to the one doctor matched by getChemistBasedOnDoctors, with names and codes
     * kept at the same index. No duplicate check is made.
     */
    public ArrayList ChemistNameArray = new ArrayList<String>();
    public ArrayList ChemistCodeArray = new ArrayList<String>();
    /**
     * Brand names come from getChemistBasedOnDoctors or getPreferredBrandOnDoctors, but only the
     * latter also fills PreferredBrandCodeArray. The two lists therefore line up by index only
     * when that method alone has filled them.
     */
    public ArrayList PreferredBrandNameArray = new ArrayList<String>();
    public ArrayList PreferredBrandCodeArray = new ArrayList<String>();

    /**
     * Filled by getChemistBasedOnDoctors. As a LinkedHashMap it returns its labelled entries in
     * the order they were put, from Name through Address, and a later match overwrites the values
     * under the same labels.
     */
    public LinkedHashMap<String, Object> doctorInfoHashMap = new LinkedHashMap<>();

    /**
     * Both are set only on a code match in getLocationNameBasedOnCustomer. When no doctor code
     * matches, they stay empty or keep the previous match.
     */
    public String getLocationName = "";
    public String getLocationCode = "";
    /**
     * Set by getCustomerCode to the untrimmed code of the first doctor whose trimmed name matches,
     * ignoring case.
     */
    public String getDoctorCode = "";
    /**
     * Written by both getChemistBasedOnDoctors and getLocationNameBasedOnCustomer, so it holds the
     * customer type from whichever of them matched last.
     */
    public String getCustomerType = "";

    /**
     * Built by getListViewData. Each display entry has a codes entry at the same index, and the
     * display text is the key for duplicates.
     */
    public ArrayList loadListArray = new ArrayList<String>();
    public ArrayList loadListCodesArray = new ArrayList<String>();

    /**
     * These four network fields are copied from the doctor matched in getCustomersInfo and
     * otherwise keep their earlier values.
     */
    public String cellTowerID = "";
    public String locationAddressCode = "";
    public String mobileCountryCode = "";
    public String mobileNetworkCode = "";
    /**
     * Every chemist of every doctor, gathered by getAllChemist, with names and codes at the same
     * index.
     */
    public ArrayList allChemistNamesList = new ArrayList<String>();
    public ArrayList getAllChemistCodeList = new ArrayList<String>();
    /**
     * Stays "0" until getChemistBasedOnDoctors matches a doctor.
     */
    public String getCustomerLatitude = "0";
    public String getCustomerLongitude = "0";
    /**
     * Copied from the matched doctor's IsCustomerPriority in getChemistBasedOnDoctors, together
     * with the coordinates above.
     */
    public String IsCustomerPriority = "0";

    /**
     * getListViewData empties this list at its start, then adds one model per new display entry.
     */
    public ArrayList<MTPSelectionModel> mtpSelectionModels=new ArrayList<>();

    /**
     * Collects distinct locations from the location array, trimming each code and name. A pair is
     * kept unless the code is empty, contains the lowercase text null, or is already listed. For
     * example, entries with codes " L1 ", "L1" and "" add one pair with code "L1". An empty
     * masterData, or one with no location key, leaves the lists as they were.
     */
    public void getLocations(String masterData) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getLocations", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                if (masterDataJsonObject.has("location")) {
                    JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                    if (locationsArray.length() != 0) {
                        for (int i = 0; i < locationsArray.length(); i++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(i);
                            // getString throws when a key is missing, which jumps to the catch
                            // block. Locations read before that entry stay in the lists, and later
                            // ones are not read.
                            String LocationCode = locationsObject.getString("LocationCode");
                            String LocationName = locationsObject.getString("LocationName");

                            LocationCode = LocationCode.trim();
                            LocationName = LocationName.trim();
                            // The null test is a case-sensitive substring match, so a code
                            // containing null anywhere is skipped while NULL passes. Only the code
                            // decides duplicates, so a later location with a known code but a new
                            // name is dropped.
                            if (LocationCode.length() != 0 && !LocationCode.contains("null") && !LocationCodeArray.contains(LocationCode)) {
                                LocationNameArray.add(LocationName);
                                LocationCodeArray.add(LocationCode);

                            }

                        }
                    }
                }
            } catch (Exception e) {

                // The error is caught here and not rethrown, so the method returns normally with
                // whatever was added before the failure.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Collects every doctor under every customer type of every location, with no filter. Trimmed
     * name and code are added together with the TtyCode, or an empty string when that key is
     * absent. A code already in DoctorCodeArray is skipped, so a doctor listed under two types or
     * two locations appears once, with the name from its first occurrence.
     */
    public void getDoctors(String masterData) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getDoctors", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                if (masterDataJsonObject.has("location")) {
                    JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                    if (locationsArray.length() != 0) {
                        for (int i = 0; i < locationsArray.length(); i++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(i);
                            // optJSONArray yields null for a location without CustomerTypes. The
                            // length call then throws, ending the whole walk in the catch block.
                            JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                            if (customerTypeArray.length() != 0) {
                                for (int j = 0; j < customerTypeArray.length(); j++) {
                                    JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                    JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                    if (doctorsArray.length() != 0) {
                                        for (int c = 0; c < doctorsArray.length(); c++) {
                                            JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                            String DoctorName = doctorsObject.getString("DoctorName");
                                            String DoctorCode = doctorsObject.getString("DoctorCode");

                                            DoctorName = DoctorName.trim();
                                            DoctorCode = DoctorCode.trim();
                                            String ttycode = "";
                                            if (doctorsObject.has("TtyCode")) {
                                                ttycode = doctorsObject.getString("TtyCode");
                                            }
                                            // No empty-name or null-text filter is applied here,
                                            // so a doctor whose trimmed name is empty is still
                                            // added.
                                            if (!DoctorCodeArray.contains(DoctorCode)) {
                                                DoctorNameArray.add(DoctorName);
                                                DoctorCodeArray.add(DoctorCode);
                                                ttycodeArray.add(ttycode);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

                // As in getLocations, the error is absorbed and the doctors added before the
                // failure remain.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Gathers distinct trimmed customer type names across all locations. It skips empty values,
     * values containing the lowercase text null, and types already in customerTypesArray. Two
     * locations that both list "Doctor" yield one entry.
     */
    public void getAllCustomerType(String masterData) {

        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getAllCustomerType", "");

        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                if (masterDataJsonObject.has("location")) {
                    JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                    if (locationsArray.length() != 0) {
                        for (int i = 0; i < locationsArray.length(); i++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(i);
                            JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                            if (customerTypeArray.length() != 0) {
                                for (int c = 0; c < customerTypeArray.length(); c++) {
                                    JSONObject customerTypeObject = customerTypeArray.getJSONObject(c);
                                    String customerTypes = customerTypeObject.getString("customerTypes");
                                    customerTypes = customerTypes.trim();
                                    if (customerTypes.length() != 0 && !customerTypes.contains("null") && !customerTypesArray.contains(customerTypes)) {
                                        customerTypesArray.add(customerTypes);

                                    }

                                }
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
     * Fills customerTypesArray and no doctor list. It finds the first location whose trimmed name
     * equals locationNameString, ignoring case, and adds that location's customer types with the
     * same filters as getAllCustomerType.
     */
    public void getDoctorsBasedOnLocation(String masterData, String locationNameString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getDoctorsBasedOnLocation", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                // No has check guards the location key here. A missing key yields null, and the
                // length call throws into the catch block.
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        String LocationName = locationsObject.getString("LocationName");
                        locationsObject.getString("LocationCode");
                        LocationName = LocationName.trim();
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        // The CustomerTypes length is tested before the name, so a location with
                        // no CustomerTypes key throws even if its name would not match. A matching
                        // location with an empty type array is passed over, and the scan goes on
                        // to later locations.
                        if (customerTypeArray.length() != 0 && LocationName.equalsIgnoreCase(locationNameString)) {
                            for (int c = 0; c < customerTypeArray.length(); c++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(c);
                                String customerTypes = customerTypeObject.getString("customerTypes");
                                customerTypes = customerTypes.trim();
                                if (customerTypes.length() != 0 && !customerTypes.contains("null") && !customerTypesArray.contains(customerTypes)) {
                                    customerTypesArray.add(customerTypes);

                                }

                            }
                            // Returns after the first location that matches and has types, so a
                            // second location with the same name contributes nothing.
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

    /**
     * Scans every location and adds the doctors of each customer type whose trimmed name equals
     * customerTypeNameString, ignoring case. A type present in several locations therefore
     * contributes doctors from all of them. Names are trimmed and filtered for empty or null text,
     * while the code is compared and stored as read, untrimmed.
     */
    public void getDoctorsBasedOnCustomerType(String masterData, String customerTypeNameString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getDoctorsBasedOnCustomerType", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0) {
                            for (int j = 0; j < customerTypeArray.length(); j++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                String customerTypes = customerTypeObject.getString("customerTypes");
                                customerTypes = customerTypes.trim();
                                if (customerTypes.equalsIgnoreCase(customerTypeNameString)) {
                                    JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                    if (doctorsArray.length() != 0) {
                                        for (int c = 0; c < doctorsArray.length(); c++) {
                                            JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                            String DoctorName = doctorsObject.getString("DoctorName");
                                            String DoctorCode = doctorsObject.getString("DoctorCode");
                                            String ttycode = "";
                                            if (doctorsObject.has("TtyCode")) {
                                                ttycode = doctorsObject.getString("TtyCode");
                                            }
                                            DoctorName = DoctorName.trim();
                                            // Example: a doctor with code D1 in North and again in
                                            // South under the same type adds one entry, taken from
                                            // North, the earlier location in the array.
                                            if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                                DoctorNameArray.add(DoctorName);
                                                DoctorCodeArray.add(DoctorCode);
                                                ttycodeArray.add(ttycode);
                                            }

                                        }
                                    }

                                }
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
     * Narrows to the location whose trimmed name equals locationNameString, then to the customer
     * type matching customerTypeNameString, both ignoring case. It adds names and codes only and
     * leaves ttycodeArray unchanged. Because the input is the receiver of equalsIgnoreCase, a null
     * locationNameString throws on the first comparison and is caught.
     */
    public void getDoctorsBasedOnCustomerType(String masterData, String customerTypeNameString, String locationNameString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getDoctorsBasedOnCustomerType", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        String LocationName = locationsObject.getString("LocationName");
                        locationsObject.getString("LocationCode");
                        LocationName = LocationName.trim();
                        if (locationNameString.equalsIgnoreCase(LocationName)) {
                            JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                            if (customerTypeArray.length() != 0) {
                                for (int j = 0; j < customerTypeArray.length(); j++) {
                                    JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                    String customerTypes = customerTypeObject.getString("customerTypes");
                                    customerTypes = customerTypes.trim();
                                    if (customerTypes.equalsIgnoreCase(customerTypeNameString)) {
                                        JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                        if (doctorsArray.length() != 0) {
                                            for (int c = 0; c < doctorsArray.length(); c++) {
                                                JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                                String DoctorName = doctorsObject.getString("DoctorName");
                                                String DoctorCode = doctorsObject.getString("DoctorCode");
                                                DoctorName = DoctorName.trim();
                                                if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                                    DoctorNameArray.add(DoctorName);
                                                    DoctorCodeArray.add(DoctorCode);

                                                }

                                            }
                                            // Returns after the first matching type that has
                                            // doctors. A matching type with an empty doctor array
                                            // lets the scan go on through the remaining types and
                                            // locations.
                                            return;
                                        }

                                    }
                                }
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
     * Adds every doctor of every customer type in the location whose trimmed name equals
     * locationNameString, ignoring case, with the TtyCode or an empty string. It does not stop at
     * the first matching location, so two locations sharing a name both contribute.
     */
    public void getLocationBasedDoctors(String masterData, String locationNameString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getDoctorsBasedOnLocation", "");
        JSONObject masterDataJsonObject;
        // There is no empty-string check before parsing here. An empty masterData makes the
        // JSONObject constructor throw, which the catch block absorbs, leaving the lists
        // unchanged.
        try {
            masterDataJsonObject = new JSONObject(masterData);
            JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
            if (locationsArray.length() != 0) {
                for (int i = 0; i < locationsArray.length(); i++) {
                    JSONObject locationsObject = locationsArray.getJSONObject(i);
                    String LocationName = locationsObject.getString("LocationName");
                    LocationName = LocationName.trim();
                    if (locationNameString.equalsIgnoreCase(LocationName)) {
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0) {
                            for (int j = 0; j < customerTypeArray.length(); j++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    for (int c = 0; c < doctorsArray.length(); c++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                        String DoctorName = doctorsObject.getString("DoctorName");
                                        String DoctorCode = doctorsObject.getString("DoctorCode");
                                        DoctorName = DoctorName.trim();
                                        String ttycode = "";
                                        if (doctorsObject.has("TtyCode")) {
                                            ttycode = doctorsObject.getString("TtyCode");
                                        }
                                        if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                            DoctorNameArray.add(DoctorName);
                                            DoctorCodeArray.add(DoctorCode);
                                            ttycodeArray.add(ttycode);

                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

    /**
     * Rebuilds the app-wide customer lists in ApplicaitonClass from every doctor in masterData,
     * and also appends to this object's doctor lists. Each accepted doctor is shown as name,
     * location and type joined by " -: ". For example, name X at location North under type Doctor
     * gives "X -: North -: Doctor".
     */
    public void getAllCustomersHistoryClass(String masterData) {

        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getAllCustomersHistoryClass", "");
        // The shared lists are emptied first so each call rebuilds them from masterData.
        // ttycodeList is among them, so it stays index-aligned with the other shared lists.
        ApplicaitonClass.ttycodeList.clear();
        ApplicaitonClass.customerCoordinatesList.clear();
        ApplicaitonClass.customerCodeList.clear();
        ApplicaitonClass.customerNameList.clear();
        ApplicaitonClass.locationCodeList.clear();
        ApplicaitonClass.locationNameList.clear();
        ApplicaitonClass.onlyCustomerNameList.clear();
        ApplicaitonClass.customerTypeIdList.clear();
        JSONObject masterDataJsonObject;
        // The clears above run before parsing, so an empty or malformed masterData leaves every
        // shared list empty after the catch block.
        try {
            masterDataJsonObject = new JSONObject(masterData);
            JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
            if (locationsArray.length() != 0) {
                for (int i = 0; i < locationsArray.length(); i++) {
                    JSONObject locationsObject = locationsArray.getJSONObject(i);
                    String LocationName = locationsObject.getString("LocationName");
                    LocationName = LocationName.trim();
                    String LocationCode = locationsObject.getString("LocationCode");

                    // Locations are deduplicated on the untrimmed code in the shared list, with
                    // the trimmed name stored beside it, so locationCodeList and locationNameList
                    // stay parallel. They grow per location, not per doctor, so their indexes do
                    // not line up with the customer lists.
                    if (!ApplicaitonClass.locationCodeList.contains(LocationCode)) {
                        ApplicaitonClass.locationCodeList.add(LocationCode);
                        ApplicaitonClass.locationNameList.add(LocationName);
                    }

                    JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                    if (customerTypeArray.length() != 0) {
                        for (int j = 0; j < customerTypeArray.length(); j++) {
                            JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                            String customerTypes = customerTypeObject.getString("customerTypes");
                            customerTypes = customerTypes.trim();
                            JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                            if (doctorsArray.length() != 0) {
                                for (int c = 0; c < doctorsArray.length(); c++) {
                                    JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                    String DoctorName = doctorsObject.getString("DoctorName");
                                    String DoctorCode = doctorsObject.getString("DoctorCode");
                                    DoctorName = DoctorName.trim();
                                    String ttycode = "";
                                    if (doctorsObject.has("TtyCode")) {
                                        ttycode = doctorsObject.getString("TtyCode");
                                    }
                                    // CustomerTypeId is optional here and defaults to an empty
                                    // string. getLocationNameBasedOnCustomer and getCustomersInfo
                                    // read it with getString for every doctor.
                                    String CustomerTypeId = "";
                                    if (doctorsObject.has("CustomerTypeId")) {
                                        CustomerTypeId = doctorsObject.getString("CustomerTypeId");
                                    }
                                    // The duplicate test reads the shared customerCodeList,
                                    // which was just emptied above, so a repeat call rebuilds
                                    // the shared lists. Each accepted doctor adds one entry to
                                    // every shared list at the same index.
                                    if (DoctorName.length() != 0 && !DoctorName.contains("null") && !ApplicaitonClass.customerCodeList.contains(DoctorCode)) {
                                        // This second check is against the instance list, which is
                                        // never cleared. On a repeated call with the same
                                        // instance, the shared lists are refilled while
                                        // DoctorNameArray and its partners gain nothing new.
                                        if (!DoctorCodeArray.contains(DoctorCode)) {
                                            DoctorNameArray.add(DoctorName + " -: " + LocationName + " -: " + customerTypes);
                                            DoctorCodeArray.add(DoctorCode);
                                            ttycodeArray.add(ttycode);
                                        }
                                        ApplicaitonClass.customerCodeList.add(DoctorCode);
                                        ApplicaitonClass.customerNameList.add(DoctorName + " -: " + LocationName + " -: " + customerTypes);
                                        ApplicaitonClass.onlyCustomerNameList.add(DoctorName);
                                        // Every customer gets the fixed text "0,0"; no coordinate
                                        // from masterData is read by this method.
                                        ApplicaitonClass.customerCoordinatesList.add("0,0");
                                        ApplicaitonClass.ttycodeList.add(ttycode);
                                        ApplicaitonClass.customerTypeIdList.add(CustomerTypeId);

                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Finds the first doctor whose trimmed name equals doctorNameString, ignoring case, within
     * locations whose trimmed name or code equals locationNameString. It then records that
     * doctor's details, chemists and preferred brand names, so the location input may be either a
     * name or a code.
     */
    public void getChemistBasedOnDoctors(String masterData, String locationNameString, String doctorNameString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getChemistBasedOnDoctors", "");

        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        String LocationName = locationsObject.getString("LocationName");
                        String LocationCode = locationsObject.getString("LocationCode");
                        LocationCode = LocationCode.trim();
                        LocationName = LocationName.trim();
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0 && (LocationName.equalsIgnoreCase(locationNameString) || LocationCode.equalsIgnoreCase(locationNameString))) {
                            for (int r = 0; r < customerTypeArray.length(); r++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(r);
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    // The type label is read once per customer type that has
                                    // doctors, and it becomes the Customer Type entry for a match
                                    // there.
                                    String customerTypes = customerTypeObject.getString("customerTypes");
                                    for (int j = 0; j < doctorsArray.length(); j++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(j);
                                        // Every key below is read with getString for each doctor
                                        // scanned, matching or not. A doctor lacking any of them
                                        // throws and ends the search before later doctors are
                                        // reached.
                                        String DoctorCode = doctorsObject.getString("DoctorCode");
                                        String DoctorName = doctorsObject.getString("DoctorName");
                                        String DoctorAddress = doctorsObject.getString("DoctorAddress");
                                        String DoctorGeography = doctorsObject.getString("DoctorGeography");
                                        String PhoneNumber = doctorsObject.getString("PhoneNumber");
                                        String Qualification = doctorsObject.getString("Qualification");
                                        String StandardVisits = doctorsObject.getString("StandardVisits");
                                        String Potential = doctorsObject.getString("Potential");
                                        String Specalization = doctorsObject.getString("Specalization");
                                        // These three values are read for every doctor
                                        // scanned in a matching location, before the name test.
                                        // Only a match copies them into the fields; otherwise
                                        // the fields keep their earlier values.
                                        String Latitude = doctorsObject.getString("Latitude");
                                        String Longitude = doctorsObject.getString("Longitude");
                                        String CustomerPriority = doctorsObject.getString("IsCustomerPriority");
                                        DoctorName = DoctorName.trim();
                                        DoctorCode = DoctorCode.trim();
                                        if (DoctorName.equalsIgnoreCase(doctorNameString)) {
                                            // The map entries and the four fields are written
                                            // before PendingAmount and the chemist and brand
                                            // arrays are read. A failure in those later reads
                                            // therefore still leaves the doctor details in place.
                                            doctorInfoHashMap.put("Name", DoctorName);
                                            doctorInfoHashMap.put("Location", LocationName);
                                            doctorInfoHashMap.put("Customer Type", customerTypes);
                                            doctorInfoHashMap.put("Qualification", Qualification);
                                            doctorInfoHashMap.put("Specalization", Specalization);
                                            doctorInfoHashMap.put("Phone Number", PhoneNumber);
                                            doctorInfoHashMap.put("Standard Visits", StandardVisits);
                                            doctorInfoHashMap.put("Potential", Potential);
                                            doctorInfoHashMap.put("Geography", DoctorGeography);
                                            doctorInfoHashMap.put("Address", DoctorAddress);
                                            getCustomerType=customerTypes;
                                            getCustomerLatitude = Latitude;
                                            getCustomerLongitude = Longitude;
                                            IsCustomerPriority = CustomerPriority;
                                            JSONArray chemistArray = doctorsObject.optJSONArray("chemist");
                                            // PendingAmount is required on the matched doctor. If
                                            // it is missing, getString throws after the fields
                                            // above are set, and no chemists or brands are added.
                                            ApplicaitonClass.pendingAmount=doctorsObject.getString("PendingAmount");
                                            if (chemistArray.length() != 0) {
                                                for (int c = 0; c < chemistArray.length(); c++) {
                                                    JSONObject chemistObject = chemistArray.getJSONObject(c);
                                                    String ChemistCode = chemistObject.getString("ChemistCode");
                                                    String ChemistName = chemistObject.getString("ChemistName");
                                                    ChemistName = ChemistName.trim();
                                                    ChemistCode = ChemistCode.trim();
                                                    // Chemists get the empty and null-text filter on the
                                                    // name but no duplicate check, and their codes are
                                                    // kept even when empty.
                                                    if (ChemistName.length() != 0 && !ChemistName.contains("null")) {
                                                        ChemistNameArray.add(ChemistName);
                                                        ChemistCodeArray.add(ChemistCode);
                                                    }

                                                }
                                            }

                                            // Only brand names are taken here, so this method
                                            // leaves PreferredBrandCodeArray unchanged.
                                            JSONArray barndsArray = doctorsObject.optJSONArray("preferredBrand");
                                            if (barndsArray.length() != 0) {
                                                for (int c = 0; c < barndsArray.length(); c++) {
                                                    JSONObject barndsObject = barndsArray.getJSONObject(c);
                                                    String BrandName = barndsObject.getString("BrandName");
                                                    BrandName = BrandName.trim();
                                                    if (BrandName.length() != 0 && !BrandName.contains("null")) {
                                                        PreferredBrandNameArray.add(BrandName);
                                                    }

                                                }
                                            }

                                            // The first match wins: a second doctor with the same
                                            // name, in the same or a later matching location, is
                                            // never read.
                                            return;
                                        }

                                    }
                                }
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
     * Collects the chemists of every doctor in every location, filtering only on an empty or
     * null-text name. A chemist linked to two doctors appears twice, once per doctor, in both
     * lists at matching indexes.
     */
    public void getAllChemist(String masterData) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getAllChemist", "");

        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0) {
                            for (int r = 0; r < customerTypeArray.length(); r++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(r);
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    for (int j = 0; j < doctorsArray.length(); j++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(j);
                                        // A doctor object without a chemist key gives a null array
                                        // here. The length call then throws, and the remaining
                                        // doctors are skipped.
                                        JSONArray chemistArray = doctorsObject.optJSONArray("chemist");
                                        if (chemistArray.length() != 0) {
                                            for (int c = 0; c < chemistArray.length(); c++) {
                                                JSONObject chemistObject = chemistArray.getJSONObject(c);
                                                String ChemistCode = chemistObject.getString("ChemistCode");
                                                String ChemistName = chemistObject.getString("ChemistName");
                                                ChemistName = ChemistName.trim();
                                                ChemistCode = ChemistCode.trim();
                                                if (ChemistName.length() != 0 && !ChemistName.contains("null")) {
                                                    allChemistNamesList.add(ChemistName);
                                                    getAllChemistCodeList.add(ChemistCode);
                                                }

                                            }
                                        }
                                    }
                                }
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
     * Finds the first doctor whose trimmed name equals doctorNameString and whose preferredBrand
     * array is non-empty, within locations matched by trimmed name or code. It adds that doctor's
     * brand names and codes at matching indexes.
     */
    public void getPreferredBrandOnDoctors(String masterData, String locationNameString, String doctorNameString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getPreferredBrandOnDoctors", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        String LocationName = locationsObject.getString("LocationName");
                        String LocationCode = locationsObject.getString("LocationCode");
                        LocationCode = LocationCode.trim();
                        LocationName = LocationName.trim();
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0 && (LocationName.equalsIgnoreCase(locationNameString) || LocationCode.equalsIgnoreCase(locationNameString))) {
                            for (int r = 0; r < customerTypeArray.length(); r++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(r);
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    for (int j = 0; j < doctorsArray.length(); j++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(j);
                                        String DoctorCode = doctorsObject.getString("DoctorCode");
                                        String DoctorName = doctorsObject.getString("DoctorName");


                                        JSONArray preferredBrandArray = doctorsObject.optJSONArray("preferredBrand");
                                        // The brand array is checked before the name, so a
                                        // same-named doctor with no brands is skipped and the scan
                                        // moves on. For example, it can reach a second entry for
                                        // that name under another customer type.
                                        if (preferredBrandArray.length() != 0) {
                                            DoctorName = DoctorName.trim();
                                            DoctorCode = DoctorCode.trim();
                                            if (DoctorName.equalsIgnoreCase(doctorNameString)) {
                                                for (int k = 0; k < preferredBrandArray.length(); k++) {
                                                    JSONObject preferredBrandObject = preferredBrandArray.getJSONObject(k);
                                                    String BrandName = preferredBrandObject.getString("BrandName");
                                                    String BrandCode = preferredBrandObject.getString("BrandCode");
                                                    BrandName = BrandName.trim();
                                                    BrandCode = BrandCode.trim();
                                                    // A brand with an empty or null-text name is skipped
                                                    // together with its code, which keeps the two lists
                                                    // aligned.
                                                    if (BrandName.length() != 0 && !BrandName.contains("null")) {
                                                        PreferredBrandNameArray.add(BrandName);
                                                        PreferredBrandCodeArray.add(BrandCode);
                                                    }

                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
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
     * Looks up a doctor by code across all locations and records where it sits: location name and
     * code, customer type, TtyCode and CustomerTypeId. The input is compared with the untrimmed
     * DoctorCode, ignoring case, and the first match ends the method. With no match, every target
     * keeps its earlier value.
     */
    public void getLocationNameBasedOnCustomer(String masterData, String selectedCustomerNameCodeString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getDoctorsBasedOnCustomerType", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        String LocationName = locationsObject.getString("LocationName");
                        String LocationCode = locationsObject.getString("LocationCode");
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0) {
                            for (int j = 0; j < customerTypeArray.length(); j++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                String customerTypes = customerTypeObject.getString("customerTypes");
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    for (int c = 0; c < doctorsArray.length(); c++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                        String DoctorName = doctorsObject.getString("DoctorName");
                                        String DoctorCode = doctorsObject.getString("DoctorCode");
                                        // CustomerTypeId is read with getString for every doctor
                                        // scanned, so a doctor without that key ends the lookup
                                        // before the match is reached.
                                        String CustomerTypeIdString = doctorsObject.getString("CustomerTypeId");
                                        DoctorName = DoctorName.trim();
                                        String ttycode = "";
                                        if (doctorsObject.has("TtyCode")) {
                                            ttycode = doctorsObject.getString("TtyCode");
                                        }
                                        if (selectedCustomerNameCodeString.equalsIgnoreCase(DoctorCode)) {
                                            getLocationName = LocationName;
                                            getLocationCode = LocationCode;
                                            getCustomerType = customerTypes;
                                            // ttycode is an empty string when the matched doctor
                                            // has no TtyCode key, and that empty value overwrites
                                            // the shared field.
                                            ApplicaitonClass.isTtyCode = ttycode;
                                            ApplicaitonClass.orderCustomerTypeCodeString = CustomerTypeIdString;
                                            return;
                                        }

                                    }
                                }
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
     * Lists every distinct doctor code across all locations, with a display name that carries a
     * second line. When ApplicaitonClass.isCustomerLocationNotRequired is 1 the suffix is the
     * customer type, otherwise the location. For example, doctor X at North under Doctor shows X,
     * a line break, then " - Doctor" or " - North".
     */
    public void getAllCustomers(String masterData) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getAllCustomers", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);

                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        String LocationName = locationsObject.getString("LocationName");
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0) {
                            for (int j = 0; j < customerTypeArray.length(); j++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                String customerTypes = customerTypeObject.getString("customerTypes");
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    for (int c = 0; c < doctorsArray.length(); c++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                        String DoctorName = doctorsObject.getString("DoctorName");
                                        String DoctorCode = doctorsObject.getString("DoctorCode");
                                        DoctorName = DoctorName.trim();
                                        // A doctor with an empty trimmed name is skipped. The code
                                        // is stored untrimmed and is the only duplicate key.
                                        if (DoctorName.length() != 0) {
                                            if (!DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                                if (ApplicaitonClass.isCustomerLocationNotRequired == 1) {
                                                    DoctorNameArray.add(DoctorName + "\n - " + customerTypes);

                                                } else {
                                                    DoctorNameArray.add(DoctorName + "\n - " + LocationName);

                                                }
                                                DoctorCodeArray.add(DoctorCode);

                                            }
                                        }

                                    }
                                }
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
     * Sets getDoctorCode to the code of the first doctor, in document order across all locations
     * and types, whose trimmed name equals doctorNameString, ignoring case. When two doctors share
     * a name, only the first is found, and with no match the field keeps its earlier value.
     */
    public void getCustomerCode(String masterData, String doctorNameString) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getCustomerCode", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0) {
                            for (int j = 0; j < customerTypeArray.length(); j++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    for (int c = 0; c < doctorsArray.length(); c++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                        String DoctorName = doctorsObject.getString("DoctorName");
                                        String DoctorCode = doctorsObject.getString("DoctorCode");
                                        DoctorName = DoctorName.trim();
                                        if (DoctorName.equalsIgnoreCase(doctorNameString)) {
                                            getDoctorCode = DoctorCode;
                                            return;
                                        }

                                    }
                                }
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
     * Finds the doctor whose trimmed code equals customerCode, ignoring case, within locations
     * matched by trimmed name or code. It copies that doctor's profile into ApplicaitonClass
     * statics and into this object's four network fields.
     */
    public void getCustomersInfo(String masterData, String locationNameString, String customerCode) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getCustomersInfo", "");
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                if (locationsArray.length() != 0) {
                    for (int i = 0; i < locationsArray.length(); i++) {
                        JSONObject locationsObject = locationsArray.getJSONObject(i);
                        String LocationName = locationsObject.getString("LocationName");
                        String LocationCode = locationsObject.getString("LocationCode");
                        LocationCode = LocationCode.trim();
                        LocationName = LocationName.trim();
                        JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                        if (customerTypeArray.length() != 0 && (LocationName.equalsIgnoreCase(locationNameString) || LocationCode.equalsIgnoreCase(locationNameString))) {
                            for (int r = 0; r < customerTypeArray.length(); r++) {
                                JSONObject customerTypeObject = customerTypeArray.getJSONObject(r);
                                JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                if (doctorsArray.length() != 0) {
                                    String customerTypes = customerTypeObject.getString("customerTypes");
                                    for (int j = 0; j < doctorsArray.length(); j++) {
                                        JSONObject doctorsObject = doctorsArray.getJSONObject(j);
                                        // All sixteen keys are read for every doctor scanned,
                                        // before the code test. One missing key on any earlier
                                        // doctor makes getString throw, and no fields are set.
                                        String DoctorCode = doctorsObject.getString("DoctorCode");
                                        String DoctorAddress = doctorsObject.getString("DoctorAddress");
                                        String PhoneNumber = doctorsObject.getString("PhoneNumber");
                                        String Qualification = doctorsObject.getString("Qualification");
                                        String StandardVisits = doctorsObject.getString("StandardVisits");
                                        String IsCustomerMapped = doctorsObject.getString("IsCustomerMapped");
                                        String Latitude = doctorsObject.getString("Latitude");
                                        String Longitude = doctorsObject.getString("Longitude");
                                        String Potential = doctorsObject.getString("Potential");
                                        String Specalization = doctorsObject.getString("Specalization");
                                        String customerTypeID = doctorsObject.getString("CustomerTypeId");
                                        String customerHQ = doctorsObject.getString("CustomerHQ");
                                        String CellTowerId = doctorsObject.getString("CellTowerId");
                                        String LocationAddressCode = doctorsObject.getString("LocationAddressCode");
                                        String MobCountryCode = doctorsObject.getString("MobCountryCode");
                                        String MobileNwCode = doctorsObject.getString("MobileNwCode");

                                        DoctorCode = DoctorCode.trim();
                                        // Only the code is trimmed before comparing; the copied
                                        // values keep any spaces they have in the JSON.
                                        if (DoctorCode.equalsIgnoreCase(customerCode)) {
                                            ApplicaitonClass.CustomerType = customerTypes;
                                            ApplicaitonClass.CustomerTypeID=customerTypeID;
                                            ApplicaitonClass.standardVisits = StandardVisits;
                                            ApplicaitonClass.address1 = DoctorAddress;
                                            ApplicaitonClass.qualification = Qualification;
                                            ApplicaitonClass.mobileNumber = PhoneNumber;
                                            ApplicaitonClass.dcrIsCustomerMapped = IsCustomerMapped;
                                            ApplicaitonClass.dcrMappedLatitude = Latitude;
                                            ApplicaitonClass.dcrMappedLongitude = Longitude;
                                            ApplicaitonClass.EmpHQCode = customerHQ;
                                            ApplicaitonClass.potential = Potential;
                                            ApplicaitonClass.specialization = Specalization;
                                            cellTowerID = CellTowerId;
                                            locationAddressCode = LocationAddressCode;
                                            mobileCountryCode = MobCountryCode;
                                            mobileNetworkCode = MobileNwCode;

                                            // Returning here keeps a later doctor with the same
                                            // code from overwriting the values.
                                            return;
                                        }

                                    }
                                }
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
     * Builds the planning list. For each distinct combination of trimmed doctor name, location
     * name and customer type, it adds a display entry joined by line breaks, a parallel codes
     * entry, and an MTPSelectionModel. The model carries name, code, location name and code, and
     * StandardVisits, and its remaining arguments are constants.
     */
    public void getListViewData(String masterData) {
        ApplicaitonClass.crashlyticsLog("DoctorDetials", "getListViewData", "");
        // Only mtpSelectionModels is emptied here. loadListArray and loadListCodesArray keep
        // earlier entries, and the duplicate test below reads loadListArray.
        mtpSelectionModels.clear();
        JSONObject masterDataJsonObject;
        if (masterData.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(masterData);
                if (masterDataJsonObject.has("location")) {
                    JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");
                    if (locationsArray.length() != 0) {
                        for (int i = 0; i < locationsArray.length(); i++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(i);
                            String LocationName = locationsObject.getString("LocationName");
                            String locationCode = locationsObject.getString("LocationCode");
                            JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                            if (customerTypeArray.length() != 0) {
                                for (int j = 0; j < customerTypeArray.length(); j++) {
                                    JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                    String customerTypes = customerTypeObject.getString("customerTypes");
                                    JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");
                                    if (doctorsArray.length() != 0) {
                                        for (int c = 0; c < doctorsArray.length(); c++) {
                                            JSONObject doctorsObject = doctorsArray.getJSONObject(c);
                                            String DoctorName = doctorsObject.getString("DoctorName");
                                            String DoctorCode = doctorsObject.getString("DoctorCode");
                                            // StandardVisits is required for every doctor; a
                                            // missing key throws and ends the list at that point.
                                            String standardVisits=doctorsObject.getString("StandardVisits");
                                            String ttycode = "";
                                            if (doctorsObject.has("TtyCode")) {
                                                ttycode = doctorsObject.getString("TtyCode");
                                            }
                                            DoctorName=DoctorName.trim();
                                            DoctorCode=DoctorCode.trim();
                                            // Codes entry is "doctorCode-locationCode-ttyCode", parallel to the display entry
                                            if (!loadListArray.contains(DoctorName + "\n" + LocationName + "\n" + customerTypes)) {
                                                loadListArray.add(DoctorName + "\n" + LocationName + "\n" + customerTypes);
                                                // For doctor code D1 at location L1 with no TtyCode
                                                // key, the codes entry is "D1-L1-".
                                                loadListCodesArray.add(DoctorCode + "-" + locationCode + "-" + ttycode);
                                                mtpSelectionModels.add(new MTPSelectionModel(DoctorName,DoctorCode,LocationName,locationCode,0,"0",standardVisits,0,0,0));
                                            }

                                        }
                                    }
                                }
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


}
