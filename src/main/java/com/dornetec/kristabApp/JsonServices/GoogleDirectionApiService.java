/*
 * Turns a Google Directions API response into route data for a map: the start and end point of
 * every step, and each step's encoded polyline string. Only a response whose status is OK is read.
 * The code walks routes, then legs, then steps in order, so both lists follow travel order. The
 * lists are public and never cleared, so each call appends to what earlier calls added.
 */
package com.dornetec.kristabApp.JsonServices;

import com.google.android.gms.maps.model.LatLng;
import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleDirectionApiService {

    /**
     * Holds two points per step, start first and end second. For example, 3 steps add 6 entries.
     */
    public ArrayList<LatLng> getDirectionsCoordinates = new ArrayList<LatLng>();
    /**
     * Holds each step's encoded points string exactly as the API returns it, without decoding. It
     * can hold fewer entries than there are steps.
     */
    public ArrayList  getDirectionsPolylineCoordinates  = new ArrayList();

    /**
     * It gets the coordinates between two locations
     * @param jsonData
     */
    public void getRouteSteps(String jsonData){
        ApplicaitonClass.crashlyticsLog("GoogleDirectionApiService","getRouteSteps","");

        if(jsonData.length()!=0) {
            try {



                JSONObject directionDataJsonObject = new JSONObject(jsonData);

                // A body without status, or with any status other than OK, adds nothing and raises
                // no error.
                if(directionDataJsonObject.has("status")){
                    String statNodeVal = directionDataJsonObject.getString("status");
                    if (statNodeVal.equalsIgnoreCase("OK")){
                        JSONArray routesArrayJson = directionDataJsonObject.getJSONArray("routes");
                        for (int i=0; i<routesArrayJson.length(); i++){
                            JSONObject routesJsonObject = routesArrayJson.getJSONObject(i);
                            JSONArray legsArrayJson = routesJsonObject.getJSONArray("legs");
                            for (int j=0; j<legsArrayJson.length(); j++){
                                JSONObject legsJsonObject = legsArrayJson.getJSONObject(j);
                                JSONArray stepsArrayJson = legsJsonObject.getJSONArray("steps");
                                for (int k=0; k<stepsArrayJson.length(); k++){
                                    JSONObject stepsJsonObject = stepsArrayJson.getJSONObject(k);
                                    // A missing start_location, end_location or polyline throws
                                    // and stops the walk. Steps that were already read stay in the
                                    // lists.
                                    JSONObject stepsStartJsonObject = stepsJsonObject.getJSONObject("start_location");
                                    double startLat = stepsStartJsonObject.getDouble("lat");
                                    double startLong = stepsStartJsonObject.getDouble("lng");

                                    JSONObject stepsEndJsonObject = stepsJsonObject.getJSONObject("end_location");
                                    double endtLat = stepsEndJsonObject.getDouble("lat");
                                    double endLong = stepsEndJsonObject.getDouble("lng");

                                    LatLng startLatLng = new LatLng(startLat,startLong);
                                    LatLng endLatLng = new LatLng(endtLat,endLong);

                                    //getting polyline from google


                                    JSONObject polylineJsonObject = stepsJsonObject.getJSONObject("polyline");

                                    if (polylineJsonObject.has("points")){
                                        String polylineVal = polylineJsonObject.getString("points");
                                        getDirectionsPolylineCoordinates.add(polylineVal);
                                    }


                                    // The points are added last, so a step whose polyline object
                                    // is missing adds nothing to either list.
                                    getDirectionsCoordinates.add(startLatLng);
                                    getDirectionsCoordinates.add(endLatLng);
                                }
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
