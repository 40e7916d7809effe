/*
 * Reads a JSON object whose prescriberStatus array holds status IDs and names, and fills two
 * parallel lists with the trimmed values. An entry is skipped when its trimmed name is empty or
 * contains "null" or "nothing". Skipped entries leave both lists untouched, so the lists stay
 * aligned by index.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrescriberStatus {
    public  ArrayList PrescriberStatusIDArray = new ArrayList();
    public  ArrayList PrescriberStatusNameArray = new ArrayList();
    public void getPrescriberStatus(String response){
        ApplicaitonClass.crashlyticsLog("PrescriberStatus","getPrescriberStatus","");
        if(response.length()!=0) {
            try {
                // Here the response is an object, not an array, and a bare array throws and is
                // handled by the catch below.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray prescriberStatusArray = jsonObject.optJSONArray("prescriberStatus");
                if (prescriberStatusArray.length() != 0) {
                    for (int prescriberStatusIndex = 0; prescriberStatusIndex < prescriberStatusArray.length(); prescriberStatusIndex++) {
                        JSONObject prescriberStatusObject = prescriberStatusArray.getJSONObject(prescriberStatusIndex);
                        String PrescriberStatusID = prescriberStatusObject.getString("PrescriberStatusID");
                        String PrescriberStatusName = prescriberStatusObject.getString("PrescriberStatusName");
                        // Trimming comes before the filter, so a name made only of spaces counts
                        // as empty and is dropped.
                        PrescriberStatusID=PrescriberStatusID.trim();
                        PrescriberStatusName=PrescriberStatusName.trim();
                        // contains is case-sensitive: " nothing " trims to "nothing" and is
                        // dropped, while "Nothing" is kept.
                        if (PrescriberStatusName.length() != 0&&!PrescriberStatusName.contains("null")&&!PrescriberStatusName.contains("nothing")) {
                            PrescriberStatusNameArray.add(PrescriberStatusName);
                            PrescriberStatusIDArray.add(PrescriberStatusID);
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
