/*
 * Reads a master-data JSON object and fills two pairs of parallel lists, one of other work types
 * and one of durations, from its otherWorkType and duration arrays. The two methods are
 * independent and each only appends, so a second call on the same instance repeats its entries.
 * Exceptions are caught and logged, and pairs already added are kept.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherWorkType {

    public ArrayList OtherWorkTypeIdArray = new ArrayList();
    public ArrayList OtherWorkTypeNameArray = new ArrayList();

    public ArrayList DurationIdArray = new ArrayList();
    public ArrayList DurationNameArray = new ArrayList();

    /**
     * An absent otherWorkType key leaves the lists untouched. If the key holds something other
     * than an array, optJSONArray returns null and the length call throws into the catch.
     */
    public void getOtherWorkType(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OtherWorkType", "getOtherWorkType", "");

        if (jsonData.length() != 0) {

            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);

                if (masterDataJsonObject.has("otherWorkType")) {
                    JSONArray otherWorkTypeArray = masterDataJsonObject.optJSONArray("otherWorkType");
                    if (otherWorkTypeArray.length() != 0) {

                        for (int i = 0; i < otherWorkTypeArray.length(); i++) {

                            JSONObject otherWorkTypeObject = otherWorkTypeArray.getJSONObject(i);
                            String OtherWorkTypeId = otherWorkTypeObject.getString("OtherWorkTypeId");
                            String OtherWorkTypeName = otherWorkTypeObject.getString("OtherWorkTypeName");

                            // A type is kept only when its name is non-empty and does not contain
                            // the text "null". ID and name are added together, so the two lists
                            // stay aligned by index.
                            if(OtherWorkTypeName.length()!=0 && !OtherWorkTypeName.contains("null")) {
                                OtherWorkTypeNameArray.add(OtherWorkTypeName);
                                OtherWorkTypeIdArray.add(OtherWorkTypeId);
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
     * Works the same way on the duration array: an absent key means no change, and each object
     * needs both DurationId and DurationName.
     */
    public void getDuration(String jsonData){
        ApplicaitonClass.crashlyticsLog("OtherWorkType", "getDuration", "");

        if (jsonData.length() != 0) {

            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);

                if (masterDataJsonObject.has("duration")) {
                    JSONArray durationArray = masterDataJsonObject.optJSONArray("duration");
                    if (durationArray.length() != 0) {

                        for (int i = 0; i < durationArray.length(); i++) {

                            JSONObject durationObject = durationArray.getJSONObject(i);
                            String DurationId = durationObject.getString("DurationId");
                            String DurationName = durationObject.getString("DurationName");

                            if(DurationName.length()!=0 && !DurationName.contains("null")) {
                                DurationNameArray.add(DurationName);
                                DurationIdArray.add(DurationId);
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
