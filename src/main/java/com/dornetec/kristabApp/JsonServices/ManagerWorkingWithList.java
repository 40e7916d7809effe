/*
 * Turns the "liWorkingWithRoleIds" array of a JSON master-data object into index-paired role ID
 * and role name lists, cleared at the start of each call so a repeat replaces the earlier result.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerWorkingWithList {

    public ArrayList workingWithCodeListArray=new ArrayList();
    public ArrayList workingWithListArray=new ArrayList();


    public void getWorkingWithList(String jsonData) {

        ApplicaitonClass.crashlyticsLog("ManagerWorkingWithList", "getWorkingWithList","");


        workingWithCodeListArray.clear();
        workingWithListArray.clear();

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);

                JSONArray liWorkingWithRoleIdsArray = masterDataJsonObject.optJSONArray("liWorkingWithRoleIds");
                // A missing or non-array key gives null and the length call throws into the catch,
                // leaving both lists empty.
                if (liWorkingWithRoleIdsArray.length() != 0) {
                    for (int i = 0; i < liWorkingWithRoleIdsArray.length(); i++) {
                        JSONObject liWorkingWithRoleIdsObject = liWorkingWithRoleIdsArray.getJSONObject(i);

                        String RoleID = liWorkingWithRoleIdsObject.getString("RoleID");
                        String RoleName = liWorkingWithRoleIdsObject.getString("RoleName");

                        // Only RoleID is filtered: an empty ID or one containing the text null is
                        // skipped, while RoleName is taken as is.
                        if (RoleID.length() != 0 && !RoleID.contains("null")) {
                            // Dedup is by RoleID; e.g. IDs 3, 3, 4 give two entries, and the name
                            // kept for 3 is the first one seen.
                            if ((!workingWithCodeListArray.contains(RoleID))) {
                                workingWithCodeListArray.add(RoleID);
                                workingWithListArray.add(RoleName);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                System.out.print(ex);

                Crashlytics.logException(ex);
            }
        }
    }
}
