/*
 * Builds headquarter and subarea choice lists from a JSON object whose hqBasedsubareas array pairs
 * each headquarter with its subareas. getHeadQuater collects distinct headquarters.
 * getHeadQuaterLocations takes a headquarter name and collects the subareas of the first matching
 * entry that has any. Each result is kept twice, as parallel name and code lists and as a list of
 * NameCodeModel objects, and all of them are appended to without clearing.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TBEHQLocations {

    /**
     * Index i matches HeadQuaterCodeArray and headQuartersList at index i, since all three are
     * added in one step.
     */
    public ArrayList HeadQuaterNameArray=new ArrayList();
    public ArrayList HeadQuaterCodeArray=new ArrayList();
    public ArrayList SubareaCodeArray=new ArrayList();
    public ArrayList SubareaNameNameArray=new ArrayList();
    /**
     * Holds the same headquarters as the name and code lists, each wrapped with an empty third
     * argument.
     */
    public ArrayList<NameCodeModel> headQuartersList=new ArrayList();
    public ArrayList<NameCodeModel> subAreasList=new ArrayList();

    public void getHeadQuater(String response)
    {
        ApplicaitonClass.crashlyticsLog("TBEHQLocations","getHeadQuater","");
        if (response.length() != 0) {
            try {
                JSONObject responseObject = new JSONObject(response);

                if (responseObject.has("hqBasedsubareas")) {
                    JSONArray hqBasedSubareasArray = responseObject.optJSONArray("hqBasedsubareas");
                    if (hqBasedSubareasArray.length() != 0) {
                        for (int i = 0; i < hqBasedSubareasArray.length(); i++) {
                            JSONObject hqBasedSubareaObject = hqBasedSubareasArray.getJSONObject(i);

                            String HeadQuater = hqBasedSubareaObject.getString("HeadQuater");
                            String HeadQuaterCode = hqBasedSubareaObject.getString("HeadQuaterCode");

                            // Uniqueness is by name, so a second entry with the same name but
                            // another code is skipped and its code never appears.
                            if (HeadQuater.length() != 0 && !HeadQuater.contains("null") && !HeadQuaterNameArray.contains(HeadQuater)) {
                                HeadQuaterNameArray.add(HeadQuater);
                                HeadQuaterCodeArray.add(HeadQuaterCode);
                                headQuartersList.add(new NameCodeModel(HeadQuater,HeadQuaterCode,""));
                            }
                        }
                    }
                }

            }
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }
    }

    /**
     * The name match is exact and case-sensitive. Parse failures are logged, and subareas added
     * before the failure are kept.
     */
    public void getHeadQuaterLocations(String response, String selectedHeadQuater)
    {
        ApplicaitonClass.crashlyticsLog("TBEHQLocations","getHeadQuaterLocationsof","");
        if (response.length() != 0) {
            try {
                JSONObject responseObject = new JSONObject(response);

                if (responseObject.has("hqBasedsubareas")) {

                    JSONArray hqBasedSubareasArray = responseObject.optJSONArray("hqBasedsubareas");
                    if (hqBasedSubareasArray.length() != 0) {
                        for (int i = 0; i < hqBasedSubareasArray.length(); i++) {
                            JSONObject hqBasedSubareaObject = hqBasedSubareasArray.getJSONObject(i);

                            String HeadQuater = hqBasedSubareaObject.getString("HeadQuater");

                            JSONArray listLocationsArray = hqBasedSubareaObject.optJSONArray("subAreasBasedOnHQ");
                            // An entry whose subAreasBasedOnHQ is empty or missing fails this test, so the
                            // search moves on to later entries with the same name.
                            if (listLocationsArray != null && listLocationsArray.length() != 0 && selectedHeadQuater.equals(HeadQuater) && listLocationsArray.length()!=0) {
                                    for (int j = 0; j < listLocationsArray.length(); j++) {
                                        JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                        String SubareaCode = listLocationsObject.getString("SubareaCode");
                                        String SubareaName = listLocationsObject.getString("SubareaName");

                                        // Subareas are unique by code, while headquarters are
                                        // unique by name. An entry with an empty name or one
                                        // containing "null" is skipped.
                                        if (SubareaName.length() != 0 && !SubareaName.contains("null")
                                                && !SubareaCodeArray.contains(SubareaCode)) {
                                            SubareaNameNameArray.add(SubareaName);
                                            SubareaCodeArray.add(SubareaCode);
                                            subAreasList.add(new NameCodeModel(SubareaName,SubareaCode,""));
                                        }
                                    }
                                    // Ends the search after the first matching entry that has
                                    // subareas, so later entries with the same headquarter name
                                    // are not merged in.
                                    break;

                            }
                        }
                    }
                }

            }
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }

    }}
