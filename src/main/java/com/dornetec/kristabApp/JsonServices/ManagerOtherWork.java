/*
 * Reads two independent pick lists from a JSON master-data object: other-work types from
 * "listOtherWork" and durations from "duration", each into an index-paired name and ID list.
 * Neither method clears or deduplicates, so repeated calls on one instance append the same entries
 * again. A missing key or entry field is logged through the catch and leaves the lists as filled
 * so far.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerOtherWork {

    public ArrayList OtherWorkTypeIdArray=new ArrayList();
    public ArrayList OtherWorkTypeNameArray=new ArrayList();

    public ArrayList DurationIdArray=new ArrayList();
    public ArrayList DurationNameArray=new ArrayList();

    public void getOtherWorkType(String jsonData) {

        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "getOtherWorkType","");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                    // A missing listOtherWork yields null and the length call throws into the
                    // catch, adding nothing.
                    JSONArray otherWorkTypeArray = masterDataJsonObject.optJSONArray("listOtherWork");
                    if (otherWorkTypeArray.length() != 0) {
                        for (int i = 0; i < otherWorkTypeArray.length(); i++) {
                            JSONObject otherWorkTypeObject = otherWorkTypeArray.getJSONObject(i);
                            String OtherWorkTypeId = otherWorkTypeObject.getString("OtherWorkTypeId");
                            String OtherWorkTypeName=otherWorkTypeObject.getString("OtherWorkTypeName");
                            // A name is dropped if empty or if it contains the text null, and its
                            // ID is dropped with it so index i still pairs one name with one ID.
                            if (OtherWorkTypeName.length() != 0 && !OtherWorkTypeName.contains("null")) {
                                OtherWorkTypeNameArray.add(OtherWorkTypeName);
                                OtherWorkTypeIdArray.add(OtherWorkTypeId);
                            }


                        }
                    }
            } catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }
    }

    public void getDuration(String jsonData) {

        ApplicaitonClass.crashlyticsLog("ManagerOtherWork", "getDuration","");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                // Reads the "duration" key, a different array from getOtherWorkType's; the two
                // pairs of lists do not affect each other.
                JSONArray durationArray = masterDataJsonObject.optJSONArray("duration");
                if (durationArray.length() != 0) {
                    for (int i = 0; i < durationArray.length(); i++) {
                        JSONObject durationObject = durationArray.getJSONObject(i);
                        String DurationId = durationObject.getString("DurationId");
                        String DurationName=durationObject.getString("DurationName");
                        if (DurationName.length() != 0 && !DurationName.contains("null")) {
                            DurationNameArray.add(DurationName);
                            DurationIdArray.add(DurationId);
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
