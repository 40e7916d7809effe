/*
 * Reads task status filter options from a JSON array into two ID/status list pairs. One pair holds
 * every usable ID; the other holds only records whose FilterStatus is "1", which may include IDs
 * that the full list rejects.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskFilterService {

    public ArrayList taskFilterIDsArray=new ArrayList();
    public ArrayList taskFilterTextArray=new ArrayList();
    public ArrayList postFilterIDsArray=new ArrayList();
    public ArrayList postFilterArrayList=new ArrayList();

    public void getTaskFilterList(String response)
    {
        ApplicaitonClass.crashlyticsLog("TaskFilterService","getTaskFilterList","");
        if (response.length() != 0) {
            try {
                JSONArray listEmployeeArray = new JSONArray(response);
                if (listEmployeeArray.length() != 0) {
                    for (int iu = 0; iu < listEmployeeArray.length(); iu++) {
                        JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(iu);

                        String Status= listEmployeeObject.getString("Status");
                        String ID= listEmployeeObject.getString("ID");

                        // This check skips the empty and "null" tests used below, so a preselected
                        // record with an empty ID still lands here. A record missing FilterStatus
                        // ends parsing.
                        if (listEmployeeObject.getString("FilterStatus").equals("1") && !postFilterIDsArray.contains(ID)) {
                            postFilterIDsArray.add(ID);
                            postFilterArrayList.add(Status);
                        }

                        // The first record for each ID wins, and later duplicates are skipped.
                        if (ID.length()!=0 && !ID.contains("null") && !taskFilterIDsArray.contains(ID))
                            {
                                taskFilterIDsArray.add(ID);
                                taskFilterTextArray.add(Status);
                            }


                    }}}
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }}}
