/*
 * Scans a JSON array of visit records for one customer code and sets three public flags: reported,
 * planned, and tracked without being reported. The flags start false and are only ever set to
 * true, so a reused instance keeps flags from earlier calls.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutiveCustomerReportingData {

    public boolean isCustomerAvailable, isCustomerPlanned, isCustomerTrackedAlready;

    public ExecutiveCustomerReportingData() {

        isCustomerAvailable = false;
        isCustomerPlanned = false;
        isCustomerTrackedAlready = false;
    }

    public void loadCustomerData(String code, String jsonData){

        ApplicaitonClass.crashlyticsLog("ExecutiveCustomerReportingData","loadCustomerData","");

        if (jsonData.length() == 0) {
            return;
        }
        try {

            JSONArray json = new JSONArray(jsonData);

            for (int i = 0; i < json.length(); i++) {

                JSONObject e = json.getJSONObject(i);

                String getCustomerCode = e.getString("DoctorCode");
                String status = e.getString("Status");
                String metStatus = "";
                if (e.has("LocationMetStatus"))
                    metStatus = e.getString("LocationMetStatus");

                // Reported is tested first, so one record sets at most one of these two flags.
                // Different records for the same code can still set both.
                if (getCustomerCode.equals(code) && status.equals("Reported")) {
                    isCustomerAvailable = true;
                } else if (getCustomerCode.equals(code) && status.equals("Planned")) {
                    isCustomerPlanned = true;
                }

                // A missing LocationMetStatus counts as met because metStatus stays empty. For
                // example, a Planned record with no such key sets both isCustomerPlanned and
                // isCustomerTrackedAlready.
                if (getCustomerCode.equals(code) && !metStatus.equals("0") && !status.equals("Reported")) {
                    isCustomerTrackedAlready = true;
                }

            }

        } catch (JSONException e) {

            // Only JSONException is caught here, and flags set before the failing record remain
            // set.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
