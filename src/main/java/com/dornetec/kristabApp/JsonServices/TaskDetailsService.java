/*
 * Parses a JSON array of task records. getTaskList builds three parallel lists of ID, text and
 * title for a list view. getTaskDetailsList finds one task by ID and copies its detail fields into
 * public strings. The two methods read the array independently and write to separate fields.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDetailsService {

    /**
     * Index i here pairs with taskTextArray and taskTitleArray at index i.
     */
    public ArrayList taskIDsArray=new ArrayList();
    public ArrayList taskTextArray=new ArrayList();
    public ArrayList taskTitleArray=new ArrayList();

    /**
     * These keep the values from the last matched task. A call that finds no match leaves them as
     * they were; they start out empty.
     */
    public String TaskTitleString="", TaskString="", AssignedToNameString="", CreatedByNameString="", DateString="";
    public String StatusTypeString="";

    public void getTaskList(String response)
    {
        ApplicaitonClass.crashlyticsLog("TaskDetailsService","getTaskList","");
        if (response.length() != 0) {
            try {
                JSONArray listEmployeeArray = new JSONArray(response);
                if (listEmployeeArray.length() != 0) {
                    for (int iu = 0; iu < listEmployeeArray.length(); iu++) {
                        JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(iu);

                        // All three keys are read before the ID check, so a record missing Task or
                        // Title ends parsing even if its ID would have been skipped.
                        String Task= listEmployeeObject.getString("Task");
                        String ID= listEmployeeObject.getString("ID");
                        String Title= listEmployeeObject.getString("Title");

                        // An ID that is empty, contains "null" or was already added is skipped
                        // along with its text and title, so the first record for each ID wins.
                        if (ID.length()!=0 && !ID.contains("null") && !taskIDsArray.contains(ID))
                            {
                                taskIDsArray.add(ID);
                                taskTextArray.add(Task);
                                taskTitleArray.add(Title);
                            }


                    }}}
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }}


    public void getTaskDetailsList(String response, String selectedTaskID)
    {
        ApplicaitonClass.crashlyticsLog("TaskDetailsService","getTaskDetailsList","");
        if (response.length() != 0) {
            try {
                JSONArray listEmployeeArray = new JSONArray(response);
                if (listEmployeeArray.length() != 0) {
                    for (int iu = 0; iu < listEmployeeArray.length(); iu++) {
                        JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(iu);

                        String ID= listEmployeeObject.getString("ID");

                        // The ID match is exact and case-sensitive, and the first matching record
                        // is used.
                        if (selectedTaskID.equals(ID))
                            {
                                // If one of these six keys is missing, the fields read before it
                                // keep their new values and the rest keep their old ones.
                                TaskTitleString= listEmployeeObject.getString("Title");
                                TaskString= listEmployeeObject.getString("Task");
                                AssignedToNameString=   listEmployeeObject.getString("AssignedToName");
                                CreatedByNameString=   listEmployeeObject.getString("CreatedByName");
                                DateString=   listEmployeeObject.getString("Date");
                                StatusTypeString=   listEmployeeObject.getString("StatusType");

                            break;
                        }
                    }}}
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }}}
