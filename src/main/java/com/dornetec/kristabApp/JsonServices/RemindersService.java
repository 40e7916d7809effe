/*
 * Turns a JSON array of reminders into a list of distinct reminder dates and a matching list of
 * RemindersModel objects, one for each date. Each element is parsed inside its own try block, so a
 * bad element is logged and skipped while the rest are still read.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.RemindersModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemindersService {
    public ArrayList<String> savedDatesList = new ArrayList<>();
    public ArrayList<RemindersModel> remindersModelArrayList = new ArrayList<>();

    public void getDatesList(String jsonString) {
        ApplicaitonClass.crashlyticsLog("RemindersService", "getDatesList", "");
        // Only savedDatesList is cleared; remindersModelArrayList keeps entries from earlier calls
        // on the same instance.
        savedDatesList.clear();
        if (jsonString.length() != 0) {
            try {
                JSONArray jArray;
                JSONObject jObject;
                jArray = new JSONArray(jsonString);
                if (jArray.length() != 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        // A missing key in one element throws here, and only that element is lost.
                        // The outer catch handles errors such as input that is not a JSON array.
                        try {
                        jObject = jArray.getJSONObject(i);
                        String reminderDate = jObject.getString("Reminder_Date");
                        String customer = jObject.getString("Customer_Name");
                        String nextdate = jObject.getString("Next_Visit_Date");
                        String objective = jObject.getString("CallObjective");
                        String subObj = jObject.getString("SubObjective");
                        String reminderText = jObject.getString("Reminder_Text");

                        if (reminderDate.length() != 0 && !reminderDate.contains("null")) {
                            // Only the first reminder for a given date is kept. For example, two
                            // reminders dated the same day produce one entry, built from the first
                            // of them.
                            if (!savedDatesList.contains(reminderDate)) {
                                savedDatesList.add(reminderDate);
                                remindersModelArrayList.add(new RemindersModel(reminderDate,customer,nextdate,objective,subObj,reminderText));

                            }
                        }
                        } catch (Exception e) {
                            Crashlytics.logException(e);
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
