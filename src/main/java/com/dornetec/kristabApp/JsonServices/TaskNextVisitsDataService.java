/*
 * Copies each record of a JSON array of planned visits into four parallel lists: planned date,
 * customer count, manager name and task. No record is filtered or deduplicated, so index i in
 * every list comes from the i-th record. A record missing one of the four keys stops parsing, and
 * the records before it stay.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskNextVisitsDataService {

    public ArrayList plannedDateArray=new ArrayList();
    public ArrayList plannedCountArray=new ArrayList();
    public ArrayList workingwithArray=new ArrayList();
    public ArrayList taskDataArray=new ArrayList();

    public void getTaskDataList(String response)
    {
        ApplicaitonClass.crashlyticsLog("TaskNextVisitsDataService","getTaskDataList","");
        if (response.length() != 0) {
            try {
                JSONArray listEmployeeArray = new JSONArray(response);
                if (listEmployeeArray.length() != 0) {
                    for (int iu = 0; iu < listEmployeeArray.length(); iu++) {
                        JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(iu);

                        String PlannedDate= listEmployeeObject.getString("PlannedDate");
                        String CustomerCount= listEmployeeObject.getString("CustomerCount");
                        String ManagerName= listEmployeeObject.getString("ManagerName");
                        String Task= listEmployeeObject.getString("Task");

                            // All four adds come after the four reads, so a failed read never
                            // leaves the lists at different lengths.
                            plannedDateArray.add(PlannedDate);
                            plannedCountArray.add(CustomerCount);
                            workingwithArray.add(ManagerName);
                            taskDataArray.add(Task);
                    }}}
            catch (Exception e)
            {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }}

}
