/*
 * Reads the "reportingManager" array of a JSON object into parallel lists of manager codes and
 * names, adding to any existing entries. Parse errors are printed and logged to Crashlytics, and
 * rows already added are kept.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportingManagers {
    public ArrayList ManagerCodeArray = new ArrayList<>();
    public ArrayList ManagerNameArray = new ArrayList<>();

    public void getReportingManager(String jsonString) {
        ApplicaitonClass.crashlyticsLog("ReportingManagers", "getReportingManager", "");
    if (jsonString.length() != 0) {
        try {
            JSONArray jArray;
            JSONObject jObject;
            jObject = new JSONObject(jsonString);
            jArray = jObject.optJSONArray("reportingManager");
            if (jArray.length() != 0) {

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject managerObject = jArray.getJSONObject(i);
                    String ManagerCode = managerObject.getString("ManagerCode");
                    String ManagerName = managerObject.getString("ManagerName");

                    // A manager is kept only when the name is non-empty and contains no lowercase
                    // "null". Duplicates are not filtered, so a repeated row appears twice in both
                    // lists.
                    if (ManagerName.length() != 0 && !ManagerName.contains("null")) {
                        ManagerNameArray.add(ManagerName);
                        ManagerCodeArray.add(ManagerCode);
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
