/*
 * Gathers the issues listed under the special objective whose name contains "Resolve Issue" from
 * the "listSpecialObjective" array of a JSON master-data object, into index-paired issue name and
 * ID lists.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerListSpecialObjective {

    /**
     * Never cleared and not deduplicated, so calling getSpecialObjective twice on one instance
     * lists each issue twice.
     */
    public ArrayList IssueIdArray=new ArrayList();
    public ArrayList IssueNameArray=new ArrayList();

    public void getSpecialObjective(String jsonData) {

        ApplicaitonClass.crashlyticsLog("ManagerListSpecialObjective", "getSpecialObjective","");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                JSONArray listSpecialObjectiveArray = masterDataJsonObject.optJSONArray("listSpecialObjective");
                if (listSpecialObjectiveArray.length() != 0) {
                    for (int i = 0; i < listSpecialObjectiveArray.length(); i++) {
                        JSONObject listSpecialObjectiveObject = listSpecialObjectiveArray.getJSONObject(i);
                        String SpecialObjectiveName = listSpecialObjectiveObject.getString("SpecialObjectiveName");

                        // Case-sensitive substring match; e.g. a name "Resolve Issue - Field" also
                        // matches. A matching entry that lacks listIssue throws into the catch and
                        // ends the method.
                        if (SpecialObjectiveName.contains("Resolve Issue")) {

                            JSONArray listIssueArray = listSpecialObjectiveObject.optJSONArray("listIssue");
                            if (listIssueArray.length() != 0) {
                                for (int j = 0; j < listIssueArray.length(); j++) {
                                    JSONObject listIssueObject = listIssueArray.getJSONObject(j);
                                    String IssueId = listIssueObject.getString("IssueId");
                                    String IssueName = listIssueObject.getString("IssueName");
                                    // Skips empty names and names containing the text null; the ID
                                    // of a skipped issue is not added either, keeping the pairs
                                    // aligned.
                                    if (IssueName.length() != 0 && !IssueName.contains("null")) {
                                        IssueNameArray.add(IssueName);
                                        IssueIdArray.add(IssueId);
                                    }
                                }
                                // Only the first matching objective with issues is read; one with
                                // an empty issue list does not stop the search.
                                break;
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
