/*
 * Collects headquarters names and, for one chosen headquarters, its subarea names and codes from
 * the "hqBasedsubareas" array of a JSON master-data object. getHeadQuater fills the name list;
 * getHeadQuaterLocations takes one of those names as selectedHeadQuater and fills the two subarea
 * lists, which stay paired by index. Neither method clears its lists, so repeated calls on one
 * instance append to earlier results. A parse error or missing key is logged and ends the method,
 * keeping whatever had been added before it.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerHQLocations {

    /**
     * Unique headquarters names in the order first seen; since the list is never cleared, the
     * contains check below keeps names unique across calls as well.
     */
    public ArrayList HeadQuaterNameArray=new ArrayList();
    public ArrayList SubareaCodeArray=new ArrayList();
    public ArrayList SubareaNameNameArray=new ArrayList();

    public void getHeadQuater(String jsonData) {

        ApplicaitonClass.crashlyticsLog("ManagerHQLocations", "getHeadQuater", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                if (masterDataJsonObject.has("hqBasedsubareas")) {
                    // If the key holds something other than an array, optJSONArray gives null and
                    // the length call throws into the catch below, adding nothing.
                    JSONArray hqSubareasArray = masterDataJsonObject.optJSONArray("hqBasedsubareas");
                    if (hqSubareasArray.length() != 0) {
                        for (int i = 0; i < hqSubareasArray.length(); i++) {
                            JSONObject hqSubareasObject = hqSubareasArray.getJSONObject(i);
                            // getString throws if an entry lacks HeadQuater, which stops the whole
                            // loop rather than skipping just that entry.
                            String HeadQuater = hqSubareasObject.getString("HeadQuater");
                            // Skips empty names and any name with the text null in it, so a
                            // literal "null" value is not listed.
                            if (HeadQuater.length() != 0 && !HeadQuater.contains("null")) {
                                if ((!HeadQuaterNameArray.contains(HeadQuater))) {
                                    HeadQuaterNameArray.add(HeadQuater);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }
    }

    public void getHeadQuaterLocations(String jsonData, String selectedHeadQuater) {

        ApplicaitonClass.crashlyticsLog("ManagerHQLocations", "getHeadQuaterLocationsof", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                if (masterDataJsonObject.has("hqBasedsubareas")) {
                    JSONArray hqSubareasArray = masterDataJsonObject.optJSONArray("hqBasedsubareas");
                    if (hqSubareasArray.length() != 0) {
                        for (int i = 0; i < hqSubareasArray.length(); i++) {
                            JSONObject hqSubareasObject = hqSubareasArray.getJSONObject(i);
                            String HeadQuater = hqSubareasObject.getString("HeadQuater");
                            // An entry without "subAreasBasedOnHQ" gives null here, and such an
                            // entry is skipped so the search goes on to the later entries.
                            JSONArray listLocationsArray = hqSubareasObject.optJSONArray("subAreasBasedOnHQ");
                            if (listLocationsArray != null && listLocationsArray.length() != 0) {
                                // The headquarters name must match exactly and case-sensitively; a
                                // matching entry with an empty subarea list is passed over and the
                                // search continues.
                                if (selectedHeadQuater.equals(HeadQuater)) {
                                    if (listLocationsArray.length() != 0) {
                                        for (int j = 0; j < listLocationsArray.length(); j++) {
                                            JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);
                                            String SubareaCode = listLocationsObject.getString("SubareaCode");
                                            String SubareaName = listLocationsObject.getString("SubareaName");
                                            if (SubareaName.length() != 0 && !SubareaName.contains("null")) {
                                                // Deduplicates by code, not name; name and code are
                                                // added together so index i in both lists is one
                                                // subarea. E.g. codes S1, S1, S2 give two items.
                                                if ((!SubareaCodeArray.contains(SubareaCode))) {
                                                    SubareaNameNameArray.add(SubareaName);
                                                    SubareaCodeArray.add(SubareaCode);
                                                }


                                            }
                                        }
                                        // Stops scanning once the matching headquarters is read,
                                        // so later entries with the same name add nothing.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }
    }
}
