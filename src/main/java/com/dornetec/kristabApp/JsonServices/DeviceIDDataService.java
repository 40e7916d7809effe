/*
 * Parses two kinds of JSON arrays. Employee device records go into five public lists on the
 * instance, and service download flags go into a shared static list on ApplicaitonClass.
 * getDeviceIDDetails only appends, so its lists grow across calls, while getMasterFlags replaces
 * the shared list's contents on each call. Parse failures are reported to Crashlytics and keep
 * whatever was added before the failure.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.MasterFlagsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceIDDataService {

    public ArrayList employeeIDArray;
    public ArrayList employeeNameArray;
    public ArrayList deviceIDArray;
    public ArrayList unqiueIDArray;
    public ArrayList datesArray;

    public DeviceIDDataService() {

        employeeIDArray = new ArrayList();
        employeeNameArray = new ArrayList();
        deviceIDArray = new ArrayList();
        unqiueIDArray = new ArrayList();
        datesArray = new ArrayList();

    }

    public void getDeviceIDDetails(String jsonData){

        ApplicaitonClass.crashlyticsLog("DeviceIDDataService","getDeviceIDDetails","");

        if (jsonData.length() == 0 ){
            return;
        }

        try {

            JSONArray jsonArray = new JSONArray(jsonData);

            for (int i=0; i<jsonArray.length(); i++){

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Each key is checked on its own, so a record missing one key shortens only that
                // list. The five lists stay index-aligned only when every record has all the keys.
                if (jsonObject.has("EmployeeId")) {

                    String EmployeeName = jsonObject.getString("EmployeeName");
                    String EmployeeId = jsonObject.getString("EmployeeId");

                    // The display label joins name and ID, e.g. "A" and "7" give "A - 7", while
                    // the bare ID goes to employeeIDArray at the same index.
                    employeeNameArray.add(EmployeeName + " - " + EmployeeId);
                    employeeIDArray.add(EmployeeId);
                }

                if (jsonObject.has("DeviceId")) {

                    String DeviceId = jsonObject.getString("DeviceId");
                    deviceIDArray.add(DeviceId);
                }

                if (jsonObject.has("Id")) {

                    String Id = jsonObject.getString("Id");
                    unqiueIDArray.add(Id);
                }

                if (jsonObject.has("CreatedDate")){

                    String CreatedDate = jsonObject.getString("CreatedDate");
                    datesArray.add(CreatedDate);
                }

            }

        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

    public void getMasterFlags(String jsonData){

        ApplicaitonClass.crashlyticsLog("DeviceIDDataService","getMasterFlags","");

        // Clearing happens before the empty check, so empty input leaves the shared list empty
        // rather than holding the previous result.
        ApplicaitonClass.masterFlagsModelArrayList.clear();

        if (jsonData.length() == 0 ){
            return;
        }

        try{

            JSONArray jsonArray = new JSONArray(jsonData);

            for (int i=0; i<jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String ServiceName = jsonObject.getString("ServiceName");
                int IsDownload = jsonObject.getInt("IsDownload");

                // Only services flagged 1 are kept, so every stored model carries IsDownload 1. A
                // record with 0 or any other number is left out.
                if (IsDownload == 1) {
                    MasterFlagsModel masterFlagsModel1 = new MasterFlagsModel(ServiceName, IsDownload);
                    ApplicaitonClass.masterFlagsModelArrayList.add(masterFlagsModel1);
                }
            }


        }catch (Exception e){

            // A bad record stops parsing and leaves the shared list with the flags read so far.
            System.out.print(e);
            Crashlytics.logException(e);
        }



    }

}
