/*
 * Parses a master-data JSON object whose "location" array nests "CustomerTypes" and then "doctor"
 * arrays, and turns each doctor entry into sortable and display lists. sortByPastVisits pairs each
 * trimmed code with its PastVisitDetails count and with its distance in metres from the position
 * in ApplicaitonClass.newLatitude/newLongitude, then sortingMethod sorts both and splits them into
 * parallel code and label lists. getCustomerCoordinates rebuilds the shared ApplicaitonClass
 * customer lists, and getCustomerList reads those lists to turn sorted codes into names, so it
 * only finds names after getCustomerCoordinates has run. The instance lists are never cleared
 * here, so each call appends to what earlier calls left.
 */
package com.dornetec.kristabApp.JsonServices;

import android.location.Location;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.NextCustomerSortingClass;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerDetailsService {
    /**
     * NextCustomerSortingClass entries pairing a trimmed code with its PastVisitDetails value; the
     * field shares its name with the method below, which Java allows.
     */
    public ArrayList sortByPastVisits = new ArrayList();
    /**
     * Entries pairing a code with the int metre distance from radiusDifference, which is 0 for
     * customers without coordinates.
     */
    public ArrayList sortByDistance = new ArrayList();
    /**
     * Filled in step with customerCodeList by getCustomerList, so index i of both lists describes
     * the same customer.
     */
    public ArrayList customerNameList = new ArrayList();
    public ArrayList customerCodeList = new ArrayList();
    public ArrayList ttycodeList = new ArrayList();
    /**
     * The four sorted lists are filled by sortingMethod in pairs: each code list stays
     * index-aligned with its count list.
     */
    public ArrayList sortedDistanceCodeList = new ArrayList();
    public ArrayList sortedDistanceCountList = new ArrayList();
    public ArrayList sortedPastVisitsCodeList = new ArrayList();
    public ArrayList sortedPastVisitsCountList = new ArrayList();
    /**
     * Location codes are deduplicated and a name is added only together with a new code, so the
     * two location lists stay index-aligned.
     */
    public ArrayList locationNameList = new ArrayList();
    public ArrayList locationCodeList = new ArrayList();

    //sortByPastVisits method used for sort the doctors by past visit details and lat_lang details.
    public void sortByPastVisits(String jsonData) {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsService","sortByPastVisits","");

        // An empty string skips parsing, but sortingMethod below still runs on whatever the lists
        // already hold; a null string throws before the try is reached.
        if (jsonData.length() != 0) {
            // Any exception, such as a missing key or a non-numeric value, ends parsing at that
            // point; entries added before it stay in the lists.
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                if (masterDataJsonObject.has("location")) {
                    JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");

                    if (locationsArray.length() != 0) {
                        /*Get the location code properties*/
                        for (int i = 0; i < locationsArray.length(); i++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(i);
                            String LocationCode = locationsObject.getString("LocationCode");
                            String LocationName = locationsObject.getString("LocationName");
                            // The first name seen for a location code is kept and later names for
                            // the same code are ignored.
                            if (!locationCodeList.contains(LocationCode)) {
                                locationCodeList.add(LocationCode);
                                locationNameList.add(LocationName);
                            }

                            JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                            if (customerTypeArray.length() != 0) {
                                /*Get the Customer Types properties*/
                                for (int j = 0; j < customerTypeArray.length(); j++) {
                                    JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                    JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");

                                    if (doctorsArray.length() != 0) {
                                        for (int k = 0; k < doctorsArray.length(); k++) {
                                            JSONObject doctorsObject = doctorsArray.getJSONObject(k);
                                            int PastVisitDetails = doctorsObject.getInt("PastVisitDetails");
                                            String DoctorCode = doctorsObject.getString("DoctorCode");
                                            DoctorCode = DoctorCode.trim();
                                            String Latitude = doctorsObject.getString("Latitude");
                                            String Longitude = doctorsObject.getString("Longitude");


                                            // Only the latitude is tested, but both values are
                                            // forced to "0", so radiusDifference returns 0 and
                                            // sortingMethod later labels this customer "No
                                            // Coordinates".
                                            if (Latitude.equalsIgnoreCase("0") || Latitude.trim().length() == 0) {
                                                Latitude = "0";
                                                Longitude = "0";
                                            }
                                            // No deduplication happens here: a code listed under
                                            // several locations or customer types gets one entry
                                            // per occurrence in both lists.
                                            sortByDistance.add(new NextCustomerSortingClass(DoctorCode, (radiusDifference(Latitude, Longitude))));

                                            sortByPastVisits.add(new NextCustomerSortingClass(DoctorCode, PastVisitDetails));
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
        // Runs whether or not parsing succeeded.
        sortingMethod();

    }


    /**
     * Relies on each entry's toString holding the code before the first "-" and the value between
     * the first and second "-"; for example "D12-30" becomes code "D12" and label "Days : 30".
     */
    private void sortingMethod() {
        Collections.sort(sortByPastVisits, NextCustomerSortingClass.sortByDesending);
        for (int i = 0; i < sortByPastVisits.size(); i++) {
            String sortedValue = sortByPastVisits.get(i).toString();
            String[] sortedCode = sortedValue.split("-");
            sortedPastVisitsCodeList.add (sortedCode[0]);
            sortedPastVisitsCountList.add ("Days : " + sortedCode[1]);
        }

        Collections.sort(sortByDistance, NextCustomerSortingClass.sortByAscending);
        // Zero-distance entries are collected apart so they keep their sorted relative order and
        // can be appended after every located customer.
        ArrayList zeroCoordinatesCodeList = new ArrayList();
        ArrayList zeroCoordinatesList = new ArrayList();
        for (int i = 0; i < sortByDistance.size(); i++) {
            String sortedValue = sortByDistance.get(i).toString();
            String[] sortedCode = sortedValue.split("-");
            // Metres become kilometres, e.g. 2345 gives 2.345, shown as "2.35" by the format,
            // which uses the device's default locale for the decimal mark.
            float distance = Float.parseFloat(sortedCode[1]) / 1000;
            // Zero comes from the missing-coordinate case, and also from any customer under one
            // metre away, since radiusDifference truncates to int; both end up under "No
            // Coordinates".
            if (distance != 0) {
                sortedDistanceCodeList.add(sortedCode[0]);
                sortedDistanceCountList.add ("Distance : " + String.format("%.2f", distance));
            }else {
                zeroCoordinatesCodeList.add(sortedCode[0]);
                zeroCoordinatesList.add ("No Coordinates");
            }
        }
        // customers without coordinates are listed after all others
        sortedDistanceCodeList.addAll(zeroCoordinatesCodeList);
        sortedDistanceCountList.addAll(zeroCoordinatesList);
    }

    /**
     * Looks up each code of sortedList in the shared ApplicaitonClass.customerCodeList and copies
     * the name at the same index; codes not found are skipped, so the result can be shorter than
     * sortedList.
     */
    public void getCustomerList(String jsonData, ArrayList sortedList){

        ApplicaitonClass.crashlyticsLog("CustomerDetailsService","getCustomerList","");
        for (int q = 0; q < sortedList.size(); q++) {
            String sortedCode = sortedList.get(q).toString();

            if (ApplicaitonClass.customerCodeList.contains(sortedCode)) {
                // indexOf returns the first match, so a code stored more than once always maps to
                // its first "name -: location -: type" entry.
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(sortedCode);
                if (indexValue != -1) {
                    customerNameList.add (ApplicaitonClass.customerNameList.get(indexValue).toString());
                    customerCodeList.add (sortedCode);
                }
            }
        }
    }


    /**
     * Returns the straight-line distance in metres, truncated to int, from the stored current
     * position to the given point; distanceBetween writes the distance into results[0].
     */
    private int radiusDifference(String dcrMappedLatitude, String dcrMappedLongitude) {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsService","radiusDifference","");

        // Blank or "0" latitudes return 0 without calling distanceBetween, which keeps those
        // values away from Float.parseFloat.
        if (dcrMappedLatitude.equalsIgnoreCase("0") || dcrMappedLatitude.trim().length() == 0) {
            return 0;
        }
        float[] distance = new float[2];
        // A non-numeric coordinate, including a non-numeric current position, throws
        // NumberFormatException, which reaches the caller's catch block and stops parsing there.
        Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude),
                Float.parseFloat(dcrMappedLatitude), Float.parseFloat(dcrMappedLongitude), distance);
        return (int)distance[0];
    }


    /**
     * Rebuilds the shared customer lists from the master data; all eight lists get one entry per
     * accepted customer, so index i in each describes the same customer.
     */
    public void getCustomerCoordinates (String jsonData){

        ApplicaitonClass.crashlyticsLog("CustomerDetailsService","getCustomerCoordinates","");

        // Clearing every list first keeps them index-aligned; if parsing fails later, the lists
        // keep only the entries added before the failure.
        ApplicaitonClass.customerCoordinatesList.clear();
        ApplicaitonClass.customerCodeList.clear();
        ApplicaitonClass.customerNameList.clear();
        ApplicaitonClass.locationCodeList.clear();
        ApplicaitonClass.locationNameList.clear();
        ApplicaitonClass.onlyCustomerNameList.clear();
        ApplicaitonClass.customerPriorityList.clear();
        ApplicaitonClass.ttycodeList.clear();
        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                if (masterDataJsonObject.has("location")) {
                    JSONArray locationsArray = masterDataJsonObject.optJSONArray("location");

                    if (locationsArray != null && locationsArray.length() > 0) {
                        /*Get the location code properties*/
                        for (int i = 0; i < locationsArray.length(); i++) {
                            JSONObject locationsObject = locationsArray.getJSONObject(i);
                            String LocationName = locationsObject.getString("LocationName");
                            String LocationCode = locationsObject.getString("LocationCode");
                            if (!ApplicaitonClass.locationCodeList.contains(LocationCode)) {
                                ApplicaitonClass.locationCodeList.add(LocationCode);
                                ApplicaitonClass.locationNameList.add(LocationName);
                            }

                            JSONArray customerTypeArray = locationsObject.optJSONArray("CustomerTypes");
                            if (customerTypeArray != null && customerTypeArray.length() > 0) {
                                /*Get the Customer Types properties*/
                                for (int j = 0; j < customerTypeArray.length(); j++) {
                                    JSONObject customerTypeObject = customerTypeArray.getJSONObject(j);
                                    String customerTypes = customerTypeObject.getString("customerTypes");
                                    JSONArray doctorsArray = customerTypeObject.optJSONArray("doctor");

                                    if (doctorsArray.length() != 0) {
                                        for (int k = 0; k < doctorsArray.length(); k++) {
                                            JSONObject doctorsObject = doctorsArray.getJSONObject(k);
                                            String DoctorCode = doctorsObject.getString("DoctorCode");
                                            String DoctorName = doctorsObject.getString("DoctorName");
                                            DoctorCode = DoctorCode.trim();
                                            DoctorName = DoctorName.trim();
                                            String Latitude = doctorsObject.getString("Latitude");
                                            String Longitude = doctorsObject.getString("Longitude");
                                            // Unlike sortByPastVisits, only a blank latitude is
                                            // replaced; a latitude of "0" is stored unchanged.
                                            if (Latitude.trim().length() == 0) {
                                                Latitude = "0";
                                                Longitude = "0";
                                            }

                                            // The duplicate check uses the composite "name -:
                                            // location -: type" text rather than the code, so one
                                            // code can be stored several times under different
                                            // locations or types.
                                            if (!ApplicaitonClass.customerNameList.contains(DoctorName + " -: " + LocationName + " -: " + customerTypes)) {
                                                ApplicaitonClass.customerCodeList.add(DoctorCode);
                                                ApplicaitonClass.customerNameList.add(DoctorName + " -: " + LocationName + " -: " + customerTypes);
                                                // Coordinates are stored as a single
                                                // "latitude,longitude" string.
                                                ApplicaitonClass.customerCoordinatesList.add(Latitude + "," + Longitude);
                                                ApplicaitonClass.onlyCustomerNameList.add(DoctorName);
                                                // Missing IsCustomerPriority and TtyCode values
                                                // default to "0", so those two lists stay the same
                                                // length as the others.
                                                if (doctorsObject.has("IsCustomerPriority")) {
                                                    ApplicaitonClass.customerPriorityList.add(doctorsObject.getString("IsCustomerPriority"));
                                                } else {
                                                    ApplicaitonClass.customerPriorityList.add("0");
                                                }
                                                if (doctorsObject.has("TtyCode")) {
                                                    ApplicaitonClass.ttycodeList.add(doctorsObject.getString("TtyCode"));
                                                } else {
                                                    ApplicaitonClass.ttycodeList.add("0");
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


}
