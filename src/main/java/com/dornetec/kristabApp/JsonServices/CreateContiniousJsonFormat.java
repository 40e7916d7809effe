package com.dornetec.kristabApp.JsonServices;

import android.content.Context;
import android.database.Cursor;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.ContinuousCoordinatesDataBase;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class will be used to create json from records stored in sqlite database to send to server
 */

public class CreateContiniousJsonFormat {
    Cursor cursor;

    // Method will be used to create json format used to sync coordinates to server
    // Coordinates will be read from continuouscoordinates database
    public JSONArray createContiniousCoordinatesJson(Context context) {
        ApplicaitonClass.crashlyticsLog("CreateContiniousJsonFormat", "createContiniousCoordinatesJson", "");
        ContinuousCoordinatesDataBase continuousCoordinatesDataBase = new ContinuousCoordinatesDataBase(context);
        continuousCoordinatesDataBase.getAllRecords();
        cursor = continuousCoordinatesDataBase.cursorObject;
        JSONArray jsonArray = new JSONArray();

        // Reading starts at the cursor's current position and never calls moveToFirst, so rows
        // before that position are not sent.
        if (cursor != null) {
            while (!cursor.isAfterLast()) {
                JSONObject params = new JSONObject();

                try {
                    // Database column names are mapped to the server's key names, for example
                    // cellTowerID is sent as MobileCellCode and locationAddressCode as AreaCode.
                    params.put("EmployeeCode", cursor.getString(cursor.getColumnIndex("employeeCode")));
                    params.put("Latitude", cursor.getString(cursor.getColumnIndex("latitude")));
                    params.put("Longitude", cursor.getString(cursor.getColumnIndex("longitude")));
                    params.put("MobileCellCode", cursor.getString(cursor.getColumnIndex("cellTowerID")));
                    params.put("NetworkCode", cursor.getString(cursor.getColumnIndex("networkCode")));
                    params.put("CountryCode", cursor.getString(cursor.getColumnIndex("mobileCountryCode")));
                    params.put("AreaCode", cursor.getString(cursor.getColumnIndex("locationAddressCode")));
                    params.put("Accuracy", cursor.getString(cursor.getColumnIndex("accuracy")));
                    params.put("Provider", cursor.getString(cursor.getColumnIndex("provider")));
                    params.put("LocationEnable", cursor.getString(cursor.getColumnIndex("locationenable")));
                    // The row's insertedDate is sent as CoordinateTime.
                    params.put("CoordinateTime", cursor.getString(cursor.getColumnIndex("insertedDate")));


                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                // The cursor advances outside the try, so a failing row cannot stall the loop.
                // That row is still added with whatever fields were set before the failure.
                cursor.moveToNext();
                jsonArray.put(params);
            }
        }
        return jsonArray;

    }


}
