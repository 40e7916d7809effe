package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONObject;

/**
 * This class contains all methods used to parse Geo coordinates json from server
 * and load contents to static variables.
 */

public class CellTowerCoordinatesService {

    /**
     * This method parses the cell tower location json.
     * After reading values from json, values will be assigned to respective static variables.
     *
     * @param cellTowerJsonString Json response data in string format
     */
    public void getCoordinates(String cellTowerJsonString) {
        ApplicaitonClass.crashlyticsLog("CellTowerCoordinatesService", "getCoordinates", "");
        JSONObject mainObject;
        JSONObject locaitonJsonObject;

        if (cellTowerJsonString.length() != 0) {
            try {
                mainObject = new JSONObject(cellTowerJsonString);

                if (mainObject.has("location")) {
                    locaitonJsonObject = mainObject.getJSONObject("location");
                    // Each pass writes the same lat and lng, so the result is the same as a single
                    // read.
                    for (int j = 0; j < locaitonJsonObject.length(); j++) {
                        // Coordinates are stored as strings in shared static fields, replacing any
                        // earlier position.
                        ApplicaitonClass.newLatitude = locaitonJsonObject.getString("lat");
                        ApplicaitonClass.newLongitude = locaitonJsonObject.getString("lng");
                    }
                }
                // Position and accuracy are read independently, so either may be updated without
                // the other.
                if (mainObject.has("accuracy")) {
                    // The accuracy is read as a long, so 25.7 becomes 25, and the string copy
                    // holds the same number.
                    ApplicaitonClass.cellTowerAccuracy = mainObject.getLong("accuracy");
                    ApplicaitonClass.locationAccuracy = "" + ApplicaitonClass.cellTowerAccuracy;
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

}
