package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class will be used to make coordinates json to sync to server
 */

public class CoordinatesUpdateJson {

    JSONObject jsonObjects;

    // This method will be used to make json format used to sync coordinates to server
    public String getJSONData(String loginID, String customerCode, String date, String CellTowerId,
                              String LocationAddressCode, String MobileNwCode, String MobCountryCode) {
        ApplicaitonClass.crashlyticsLog("CoordinatesUpdateJson", "getJSONData", "");
        JSONArray jsonArray = new JSONArray();
        // The object is replaced on each call so the returned string holds only this record.
        jsonObjects = new JSONObject();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("loginID", loginID);
            jsonObject.put("customerCode", customerCode);
            // Latitude, longitude and accuracy come from shared static fields rather than
            // parameters, so they must be set before this call.
            jsonObject.put("latitude", ApplicaitonClass.latitudeString);
            jsonObject.put("longitude", ApplicaitonClass.longitudeString);
            jsonObject.put("date", date);
            // updatedDate comes from getCurrentDateTimeString, independently of the date
            // parameter.
            jsonObject.put("updatedDate", URLClass.getCurrentDateTimeString());
            jsonObject.put("CellTowerId", CellTowerId);
            jsonObject.put("LocationAddressCode", LocationAddressCode);
            jsonObject.put("MobileNwCode", MobileNwCode);
            jsonObject.put("MobCountryCode", MobCountryCode);
            jsonObject.put("Accuracy", ApplicaitonClass.locationAccuracy);

            jsonArray.put(jsonObject);
            // The single record is wrapped in an array under liCustomerDetails, giving
            // {"liCustomerDetails":[{...}]}.
            jsonObjects.put("liCustomerDetails", jsonArray);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // After an exception the partly built object is still returned. If the failure came before
        // the array was attached, the result is {}.
        String jsonStr = jsonObjects.toString();
        System.out.println("jsonString: " + jsonStr);
        return jsonStr;
    }
}
