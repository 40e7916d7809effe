package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The five lists are parallel. Index i of each describes one route point, in the order login,
 * tracked points, logout.
 */
public class ContiniousGPSJsonData {

    public ArrayList latitudeList = new ArrayList();
    public ArrayList longitudeList = new ArrayList();
    public ArrayList accuracyList = new ArrayList();
    public ArrayList titleList = new ArrayList();
    public ArrayList locationTimeList = new ArrayList();

    public void loadCoordinatesData(String coordinatesString) {

        JSONObject masterDataJsonObject;

        JSONArray liDcrGpsDetails;

        JSONObject liDcrGpsDetailsObject;

        // The lists are not cleared, so repeated calls append a further route.
        if (coordinatesString.length() != 0) {
            try {
                masterDataJsonObject = new JSONObject(coordinatesString);

                String latitude, longitude;

                // An accuracy of "0" marks a missing login fix, so that point is left out.
                if (!masterDataJsonObject.getString("LoginAccuracy").equals("0")) {
                    latitudeList.add(masterDataJsonObject.getString("LoginLat"));
                    longitudeList.add(masterDataJsonObject.getString("LoginLong"));
                    accuracyList.add(masterDataJsonObject.getString("LoginAccuracy"));
                    locationTimeList.add(masterDataJsonObject.getString("LoginDate"));
                    titleList.add("Login");
                }

                liDcrGpsDetails = masterDataJsonObject.optJSONArray("liDcrGpsDetails");

                if (liDcrGpsDetails.length() != 0) {

                    for (int i = 0; i < liDcrGpsDetails.length(); i++) {

                        liDcrGpsDetailsObject = liDcrGpsDetails.getJSONObject(i);
                        latitude = liDcrGpsDetailsObject.getString("Latitude");
                        longitude = liDcrGpsDetailsObject.getString("Longitude");

                        // A point with an empty latitude, or one containing "null", is skipped.
                        // Titles keep the 1-based source position, so skipping the second of three
                        // points gives titles 1 and 3.
                        if (latitude.length() != 0 && !latitude.contains("null")) {
                            latitudeList.add(latitude);
                            longitudeList.add(longitude);
                            accuracyList.add(liDcrGpsDetailsObject.getString("Accuracy"));
                            locationTimeList.add(liDcrGpsDetailsObject.getString("CoordinateTime"));
                            titleList.add("" + (i + 1));
                        }
                    }

                    // The logout point is added only when liDcrGpsDetails has at least one entry
                    // and its accuracy is not "0", so it always comes last.
                    if (!masterDataJsonObject.getString("LogOfAccuracy").equals("0")) {
                        latitudeList.add(masterDataJsonObject.getString("LogOfLat"));
                        longitudeList.add(masterDataJsonObject.getString("LogOfLong"));
                        accuracyList.add(masterDataJsonObject.getString("LogOfAccuracy"));
                        locationTimeList.add(masterDataJsonObject.getString("LogOfDate"));
                        titleList.add("Logout");
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
