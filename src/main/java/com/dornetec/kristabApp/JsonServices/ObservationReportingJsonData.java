/*
 * Builds the JSON array sent for an observation report, pairing each sub-item id with a detail id
 * under one call id.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObservationReportingJsonData {

    JSONArray jsonArray;

    public ObservationReportingJsonData()
    {

    }

    /**
     * Each subarray entry yields one object. A missing detail at the same index defaults to "0".
     * Example: subarray [4, 7], detilArray [9] and callId "12" give objects (12, 4, 9) and (12, 7,
     * 0).
     */
    public JSONArray getJSONData(ArrayList subarray,ArrayList detilArray,String callId)
    {
        ApplicaitonClass.crashlyticsLog("CoordinatesUpdateJson","getJSONData","");
        // The field is replaced on each call, so an array returned earlier is not appended to.
        jsonArray = new JSONArray();
        for(int i=0;i<subarray.size();i++)
        {
            String subId = subarray.get(i).toString();
            String detailId = "0";
            if(detilArray.size() > i)
            {
                detailId = detilArray.get(i).toString();
            }
            try {
                JSONObject observationObject = new JSONObject();
                observationObject.put("ObserCallId", callId);
                observationObject.put("ObserSubCallId", subId);
                observationObject.put("ObserDetailCallId", detailId);
                jsonArray.put(observationObject);
            } catch (Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}
