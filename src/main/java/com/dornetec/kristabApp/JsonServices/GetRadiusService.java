/*
 * Reads the map radius and a mapped customer's coordinates from master-data JSON. The two radius
 * methods write the instance field radiusValue, which keeps its default of 200 when nothing
 * matches or parsing fails. getCoordinateForManager writes the customer's mapping flag and
 * coordinates into static fields of ApplicaitonClass. Errors, including a missing array, are
 * caught and logged, so callers then see only the default or earlier values.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetRadiusService {
    /**
     * Held as a string, exactly as read from the JSON. It stays 200 unless a parse sets it.
     */
    public String radiusValue = "200";

    /**
     * It fetches radius value
     * @param jsonData
     */
    public void getRadius(String jsonData) {
        ApplicaitonClass.crashlyticsLog("GetRadiusService", "getRadius", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                // optJSONArray returns null when liMapRadius is absent. The length() call then
                // throws, and the catch leaves radiusValue unchanged.
                JSONArray liMapRadiusArray = masterDataJsonObject.optJSONArray("liMapRadius");
                // Every element is assigned in turn, so the last element's Value wins.
                for (int i = 0; i < liMapRadiusArray.length(); i++) {
                    JSONObject jsonObject = liMapRadiusArray.getJSONObject(i);
                    radiusValue = jsonObject.getString("Value");
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * It fetches radius for manager
     * @param jsonData
     * @param empcode
     */
    public void getRadiusForManager(String jsonData, String empcode) {
        ApplicaitonClass.crashlyticsLog("GetRadiusService", "getRadiusForManager", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                JSONArray liMapRadiusArray = masterDataJsonObject.optJSONArray("liMapRadius");
                for (int i = 0; i < liMapRadiusArray.length(); i++) {
                    JSONObject jsonObject = liMapRadiusArray.getJSONObject(i);
                    String empcodeInJson = jsonObject.getString("EmpCode");
                    // The match ignores case. The first matching EmpCode sets the value and
                    // returns, so any later entry with the same code is ignored.
                    if (empcodeInJson.equalsIgnoreCase(empcode)) {
                        radiusValue = jsonObject.getString("Value");
                        return;
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * It fetches coordinates for manager
     * @param jsonData
     * @param customerCode
     */
    public void getCoordinateForManager(String jsonData, String customerCode) {
        ApplicaitonClass.crashlyticsLog("GetRadiusService", "getCoordinateForManager", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                JSONArray custLatLongArray = masterDataJsonObject.optJSONArray("liCustLatLong");
                for (int i = 0; i < custLatLongArray.length(); i++) {
                    JSONObject jsonObject = custLatLongArray.getJSONObject(i);
                    String CustomerCode = jsonObject.getString("CustomerCode");
                    if (CustomerCode.equalsIgnoreCase(customerCode)) {
                        // The three fields are written one at a time. If Latitude or Longitude is
                        // missing, dcrIsCustomerMapped is already updated while the coordinate
                        // fields keep their old values.
                        String IsCustomerMapped = jsonObject.getString("IsCustomerMapped");
                        ApplicaitonClass.dcrIsCustomerMapped = IsCustomerMapped;
                        String Latitude = jsonObject.getString("Latitude");
                        ApplicaitonClass.dcrMappedLatitude = Latitude;
                        String Longitude = jsonObject.getString("Longitude");
                        ApplicaitonClass.dcrMappedLongitude = Longitude;
                        return;
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

}
