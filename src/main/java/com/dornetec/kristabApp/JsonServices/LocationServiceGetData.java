/*
 * Pulls city, sublocality, premise and postal code from a geocoding-style JSON response into four
 * public strings. getLocationsAddress simply delegates to getLocationsPincode. A matching
 * component overwrites the field each time, so the last match across all results wins.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationServiceGetData {

    /**
     * These fields are not reset before parsing, so values from an earlier call remain when the
     * new response has no matching component.
     */
    public String addressString = "";
    public String cityString = "";
    public String postalCodeString = "";
    public String streetString = "";

    public void getLocationsAddress(String jsonData){
        ApplicaitonClass.crashlyticsLog("LocationServiceGetData","getLocationsAddress","");
        getLocationsPincode(jsonData);
    }
    public void getLocationsPincode(String jsonData){
        ApplicaitonClass.crashlyticsLog("LocationServiceGetData","getLocationsPincode","");
        if (jsonData.length() != 0){
            try {
                String long_name;
                JSONObject jsonObject = new JSONObject(jsonData);

                // The outer loop repeats once per top-level key but rereads the same results array
                // each time. For an object with the keys results and status, the scan runs twice
                // and ends with the same values.
                for(int i=0; i < jsonObject.length(); i++){

                    //***********will return pincode**********
                    JSONArray jarray = jsonObject.getJSONArray("results");

                    // Results are scanned in order, so a field takes its value from the last
                    // result that contains that component type.
                    for (int j = 0; j < jarray.length(); j++) {
                        JSONArray addressComponentsArray = jarray.getJSONObject(j).getJSONArray("address_components");

                        for(int k=0; k < addressComponentsArray.length(); k++) {

                            JSONObject jsonObject3 = addressComponentsArray.getJSONObject(k);
                            JSONArray typesArray = jsonObject3.getJSONArray("types");

                            // A component listing several types can set several fields at once.
                            for(int l=0; l < typesArray.length(); l++) {
                                if (typesArray.get(l).toString().equals("locality")) {
                                    long_name = jsonObject3.getString("long_name");
                                    cityString = long_name;
                                }
                                if (typesArray.get(l).toString().equals("sublocality")) {
                                    long_name = jsonObject3.getString("long_name");
                                    streetString = long_name;
                                }
                                if (typesArray.get(l).toString().equals("premise")) {
                                    long_name = jsonObject3.getString("long_name");
                                    addressString = long_name;
                                }
                                if (typesArray.get(l).toString().equals("postal_code")) {
                                    long_name = jsonObject3.getString("long_name");
                                    postalCodeString = long_name;
                                }
                            }
                        }
                    }
                }

            }catch(Exception e){
                // A missing key such as results or long_name throws and lands here; fields
                // assigned before the throw keep their new values.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
