/*
 * Reads a JSON array of objects with Latitude and Longitude and stores those values as strings in
 * shared static fields of ApplicaitonClass.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLocalCoordinatesData {

    /**
     * It fetches exact coordinates
     * @param jsonData
     */
    public void getCoordinates(String jsonData) {
        ApplicaitonClass.crashlyticsLog("GetLocalCoordinatesData", "getCoordinates", "");

        if (jsonData.length() != 0) {
            try {
                JSONArray coordinatesArray = new JSONArray(jsonData);
                // Each element overwrites the values from the one before, so only the last
                // element's values remain. An empty array leaves the fields unchanged.
                for (int i = 0; i < coordinatesArray.length(); i++) {
                    JSONObject jsonObject = coordinatesArray.getJSONObject(i);
                    ApplicaitonClass.newLatitude = jsonObject.getString("Latitude");
                    ApplicaitonClass.newLongitude = jsonObject.getString("Longitude");
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

}
