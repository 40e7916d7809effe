/*
 * Reads week filter options from a JSON array into parallel lists of ID and WEEK label. It keeps
 * the first record for each ID that is non-empty and does not contain "null".
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskNextVisitsFilterService {

    public ArrayList nextWeekIDsArray=new ArrayList();
    public ArrayList nextWeekArrayList=new ArrayList();

    public void getWeekFilterList(String response)
    {
        ApplicaitonClass.crashlyticsLog("TaskNextVisitsFilterService","getWeekFilterList","");
        if (response.length() != 0) {
            try {
                JSONArray listEmployeeArray = new JSONArray(response);
                if (listEmployeeArray.length() != 0) {
                    for (int iu = 0; iu < listEmployeeArray.length(); iu++) {
                        JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(iu);

                        String WEEK= listEmployeeObject.getString("WEEK");
                        String ID= listEmployeeObject.getString("ID");

                        // A duplicate ID is skipped even if its WEEK differs, so the label kept is
                        // the first one seen.
                        if (ID.length()!=0 && !ID.contains("null") && !nextWeekIDsArray.contains(ID))
                        {
                            nextWeekIDsArray.add(ID);
                            nextWeekArrayList.add(WEEK);
                        }}}}
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }}}
