/*
 * Walks call-type master data in two steps: getCallObjectives finds a call type by name, fills the
 * objective lists and returns that type's objective array as JSON text, and getSubObbjectives
 * takes that text back to fill the sub-objective lists for one chosen objective. The first call
 * therefore comes before the second, and its return value is the callObjectives argument. Names
 * and ids go into parallel lists that are appended to but never cleared.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallType {
	public ArrayList CallObjectiveArray = new ArrayList();
	public ArrayList CallObjectiveIDArray = new ArrayList();
	public ArrayList CallSubObjectiveArray = new ArrayList();
	public ArrayList CallSubObjectiveIDArray = new ArrayList();

	/**
	 * Matches CallTypeName against callType ignoring case. An objective is listed only if its name
	 * is non-empty and contains neither "null" nor "nothing" as a substring. The returned string
	 * is the whole objective array, including entries the filter dropped, so getSubObbjectives can
	 * still look them up; it stays "" when jsonData or callType is empty, no call type matches, or
	 * parsing fails.
	 */
	public String getCallObjectives(String jsonData, String callType) {
		ApplicaitonClass.crashlyticsLog("CallType", "getCallObjectives","");
		Crashlytics.log("CallType > getCallObjectives : " + callType);
		String callObjectiveArray = "";

		String CallObjective;
		String CallObjectiveID;
		String CallTypeName;

		JSONArray callTypeArray;
		JSONArray objectiveeArray;
		JSONObject callTypeObject;
		JSONObject objectiveeObject;

		if (jsonData.length() != 0) {
            if (callType.length() != 0) {
                try {
                    JSONObject masterDataJsonObject = new JSONObject(jsonData);

                    if (masterDataJsonObject.has("callType")) {
                        callTypeArray = masterDataJsonObject.optJSONArray("callType");

                        if (callTypeArray.length() != 0) {
                            for (int i = 0; i < callTypeArray.length(); i++) {
                                callTypeObject = callTypeArray.getJSONObject(i);
                                CallTypeName = callTypeObject.getString("CallTypeName");

                                if (CallTypeName.equalsIgnoreCase(callType)) {
                                    objectiveeArray = callTypeObject.optJSONArray("objective");

                                    // A matching call type with an empty objective array does not
                                    // end the scan, so a later entry with the same name can still
                                    // supply objectives; only a non-empty match sets the return
                                    // value and breaks.
                                    if (objectiveeArray.length() != 0) {
                                        for (int k = 0; k < objectiveeArray.length(); k++) {
                                            objectiveeObject = objectiveeArray.getJSONObject(k);
                                            CallObjective = objectiveeObject.getString("CallObjective");
                                            CallObjectiveID = objectiveeObject.getString("CallObjectiveID");

                                            if (CallObjective.length() != 0 && !CallObjective.contains("null") && !CallObjective.contains("nothing")) {
                                                CallObjectiveArray.add(CallObjective);
                                                CallObjectiveIDArray.add(CallObjectiveID);
                                            }
                                        }

                                        callObjectiveArray = objectiveeArray.toString();
                                        System.out.print(objectiveeArray);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.print(e);
                    Crashlytics.logException(e);
                }
            }
		}

		return callObjectiveArray;
	}

	/**
	 * Parses callObjectives as a JSON array, finds the first objective whose CallObjective equals
	 * selectedObjective ignoring case and appends its sub-objectives, filtered on "null" and
	 * "nothing" as in getCallObjectives. An empty argument leaves the lists untouched.
	 */
	public void getSubObbjectives(String callObjectives, String selectedObjective) {
		ApplicaitonClass.crashlyticsLog("CallType", "getSubObbjectives","");
		Crashlytics.log("CallType > callObjectives: " + callObjectives);
		Crashlytics.log("CallType > getSubObbjectives: " + selectedObjective);
		String CallObjective;
		String CallSubObjective;
		String CallSubObjectiveID;

		JSONArray objectiveeArray;
		JSONArray subObjectiveeArray;
		JSONObject objectiveeObject;
		JSONObject subObjectiveeObject;

		if (callObjectives.length() != 0) {
            if (selectedObjective.length() != 0) {
                if (callObjectives.length() != 0) {
                    try {
                        objectiveeArray = new JSONArray(callObjectives);

                        if (objectiveeArray.length() != 0) {
                            for (int k = 0; k < objectiveeArray.length(); k++) {
                                objectiveeObject = objectiveeArray.getJSONObject(k);
                                CallObjective = objectiveeObject.getString("CallObjective");

                                if (CallObjective.equalsIgnoreCase(selectedObjective)) {
                                    subObjectiveeArray = objectiveeObject.optJSONArray("subObjective");

                                    // An objective with an empty subObjective array does not stop
                                    // the scan, so a later objective with the same name can still
                                    // supply sub-objectives.
                                    if (subObjectiveeArray.length() != 0) {
                                        for (int l = 0; l < subObjectiveeArray.length(); l++) {
                                            subObjectiveeObject = subObjectiveeArray.getJSONObject(l);
                                            CallSubObjective = subObjectiveeObject.getString("CallSubObjective");
                                            CallSubObjectiveID = subObjectiveeObject.getString("CallSubObjectiveID");

                                            if (CallSubObjective.length() != 0 && !CallSubObjective.contains("null") && !CallSubObjective.contains("nothing")) {
                                                CallSubObjectiveArray.add(CallSubObjective);
                                                CallSubObjectiveIDArray.add(CallSubObjectiveID);
                                            }
                                        }
                                        break;
                                    }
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
	}
}
