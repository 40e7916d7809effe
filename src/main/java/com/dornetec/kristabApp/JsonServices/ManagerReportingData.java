/*
 * Checks a JSON array of plan entries for a customer already reported, setting isCustomerAvailable
 * when any entry has DoctorCode equal to customerCode and PlanStatus exactly "Reported".
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerReportingData {


    /**
     * Only ever set to true here, never reset, so once one call finds a match the flag stays true
     * on this instance.
     */
    public boolean isCustomerAvailable=false;
    public void getCustomerData(String customerCode, String jsonData) {

        ApplicaitonClass.crashlyticsLog("ManagerReportingData", "getCustomerData",jsonData);
        ApplicaitonClass.crashlyticsLog("ManagerReportingData", "getCustomerData","Customer Code - "+customerCode);



        try {
            // jsonData must be a top-level array, not an object; a missing DoctorCode or
            // PlanStatus throws JSONException, ending the scan with any match found so far kept.
            JSONArray json = new JSONArray(jsonData);
            for(int i =0; i < json.length(); i++){
                JSONObject e = json.getJSONObject(i);

                String DoctorCode = e.getString("DoctorCode");
                String getStatus = e.getString("PlanStatus");

                if(DoctorCode.equals(customerCode) && getStatus.equals("Reported")){
                    isCustomerAvailable=true;
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();

        }
    }
}
