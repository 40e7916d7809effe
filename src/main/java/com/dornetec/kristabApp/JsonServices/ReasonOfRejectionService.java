/*
 * Reads a top-level JSON array of rejection reasons into parallel lists of ids and reason texts,
 * keeping the first text seen for each id. A parse error is printed and logged, and entries added
 * before it stay.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReasonOfRejectionService {
    public ArrayList reasonCodeArray = new ArrayList<>();
    public ArrayList reasonNamesArray = new ArrayList<>();

    public void getReasonsList(String jsonString) {
        ApplicaitonClass.crashlyticsLog("ReasonOfRejectionService", "getReasonsList", "");
    if (jsonString.length() != 0) {
        try {
            JSONArray jArray;
            JSONObject jObject;
            jArray = new JSONArray(jsonString);
            for (int i = 0; i < jArray.length(); i++) {
                jObject = jArray.getJSONObject(i);
                String ReasonId = jObject.getString("ReasonId");
                String Reason = jObject.getString("Reason");

                // The id must be non-empty and not exactly "null". The reason text is stored
                // without any check, even when it is empty.
                if (ReasonId.length() != 0 && !ReasonId.equals("null")) {
                    // Duplicate ids are skipped, so reasonCodeArray holds distinct ids and
                    // reasonNamesArray stays aligned with it.
                    if (!reasonCodeArray.contains(ReasonId)) {
                        reasonCodeArray.add(ReasonId);
                        reasonNamesArray.add(Reason);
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
