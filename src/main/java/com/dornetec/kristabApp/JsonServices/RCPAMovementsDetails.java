/*
 * Collects the distinct movement types from the "liRCPAMomentDetails" array of a JSON object into
 * parallel lists of type names and their MomentId values. Rows are appended and never cleared. If
 * a failure happens part way through, the rows read so far are kept and the exception is printed
 * and logged.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RCPAMovementsDetails {
    public ArrayList movementArray = new ArrayList<>();
    public ArrayList movementIDArray = new ArrayList<>();

    public void getRCPAMovements(String jsonString) {
        ApplicaitonClass.crashlyticsLog("RCPAMovementsDetails", "getRCPAMovements", "");
    if (jsonString.length() != 0) {
        try {
            JSONArray jArray;
            JSONObject jObject;
            jObject = new JSONObject(jsonString);
            jArray = jObject.optJSONArray("liRCPAMomentDetails");
            if (jArray.length() != 0) {

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject movementObject = jArray.getJSONObject(i);
                    String MomentId = movementObject.getString("MomentId");
                    String TypeOfMoment = movementObject.getString("TypeOfMoment");

                    // A row is kept only when its type is non-empty, has no "null" substring and
                    // its MomentId has not been seen before. For example, two rows with MomentId
                    // "7" keep only the first row's type.
                    if (TypeOfMoment.length() != 0 && !TypeOfMoment.contains("null")) {
                        if (!movementIDArray.contains(MomentId)) {
                            movementArray.add(TypeOfMoment);
                            movementIDArray.add(MomentId);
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
