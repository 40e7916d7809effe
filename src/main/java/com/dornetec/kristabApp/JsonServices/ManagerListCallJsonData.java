/*
 * Builds a JSON array of call records from three index-paired lists, one object per position with
 * the keys TMrCallId, TMSubCallId and TMDetailCallText.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerListCallJsonData {

    JSONArray jsonArray;

    /**
     * callIDArray's size sets the count, and the other two lists need at least as many items,
     * because a shorter one makes get throw outside the try. E.g. ["5"], ["7"], ["x"] gives
     * [{"TMrCallId":"5","TMSubCallId":"7","TMDetailCallText":"x"}].
     */
    public JSONArray getJSONData(ArrayList subCallArray, ArrayList detailCallArray, ArrayList callIDArray)
    {

        ApplicaitonClass.crashlyticsLog("ManagerListCallJsonData", "getJSONData","");
        jsonArray = new JSONArray();

        for (int i=0;i<callIDArray.size();i++)
        {

            String callID = callIDArray.get(i).toString();

            String subCallID = subCallArray.get(i).toString();

            String detailCallID = detailCallArray.get(i).toString();

            try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TMrCallId", callID);
            jsonObject.put("TMSubCallId", subCallID);
            jsonObject.put("TMDetailCallText", detailCallID);

            jsonArray.put(jsonObject);
            }catch (Exception e)
            {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        return jsonArray;
    }
}
