/*
 * Parses a visit-type response: a JSON object whose liVisitGroupType array holds groups, where
 * each group has a liVisitType array of categories and each category has a liVisitCategory array
 * of types. getVisitTypeList lists the groups, getVisitType lists the categories of one group, and
 * getVisitTypeNotMetList lists the types under one category. Ids and names go into public parallel
 * lists that are read by a shared index. The last two methods append to the same
 * VisitTypeNameArray and VisitTypeIDArray, and no list is ever cleared, so results build up across
 * calls.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitType {

    /**
     * Filled by getVisitType and getVisitTypeNotMetList. Each accepted entry adds one id here and
     * its name at the same position in VisitTypeNameArray.
     */
    public ArrayList VisitTypeIDArray = new ArrayList();
    public ArrayList VisitTypeNameArray = new ArrayList();
    /**
     * Group names and ids, filled only by getVisitTypeList, in matching positions.
     */
    public ArrayList visitType = new ArrayList();
    public ArrayList visitTypeID = new ArrayList();



    /**
     * Collects VisitGroupName and VisitGroupId from every group in the response.
     */
    public void getVisitTypeList(String response) {
        ApplicaitonClass.crashlyticsLog("VisitType","getVisitTypeList","");
        String VisitTypeID, VisitTypeName;
        if (response.length() != 0) {
            try {
                JSONObject object = new JSONObject(response);
                // optJSONArray returns null when the key is absent or is not an array. The length
                // call that follows then throws, so the method ends in the catch with nothing
                // added.
                JSONArray jsonArray = object.optJSONArray("liVisitGroupType");
                if (jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObj = jsonArray.getJSONObject(i);
                        VisitTypeID = jObj.getString("VisitGroupId");
                        VisitTypeName = jObj.getString("VisitGroupName");
                        // Skips names that are empty or that contain the lowercase text null
                        // anywhere, not only names equal to it.
                        if (!(VisitTypeName.length() == 0) && !(VisitTypeName.contains("null"))) {
                            visitType.add(VisitTypeName);
                            visitTypeID.add(VisitTypeID);
                        }
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);


            }

        }
    }

    /**
     * Finds the first group whose VisitGroupName equals visitTypeName ignoring case, so "field"
     * matches "Field". Appends the VCategoryId and VCategoryName of each category in that group's
     * liVisitType array.
     */
    public void getVisitType(String response, String visitTypeName) {
        ApplicaitonClass.crashlyticsLog("VisitType","getVisitType","");
        JSONArray liVisitCategory;
        String VisitTypeID, VisitTypeName, VGroupName;
        if (response.length() != 0) {
            try {
                JSONObject object = new JSONObject(response);
                JSONArray jsonArray = object.optJSONArray("liVisitGroupType");
                if (jsonArray.length() != 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jObjGroup = jsonArray.getJSONObject(j);
                        String VGroupId = jObjGroup.getString("VisitGroupId");
                        VGroupName = jObjGroup.getString("VisitGroupName");
                        if (VGroupName.equalsIgnoreCase(visitTypeName)) {
                            liVisitCategory = jObjGroup.optJSONArray("liVisitType");
                            for (int i = 0; i < liVisitCategory.length(); i++) {
                                JSONObject jObj = liVisitCategory.getJSONObject(i);
                                VisitTypeID = jObj.getString("VCategoryId");
                                VisitTypeName = jObj.getString("VCategoryName");
                                if (!(VisitTypeName.length() == 0) && !(VisitTypeName.contains("null"))) {
                                    VisitTypeNameArray.add(VisitTypeName);
                                    VisitTypeIDArray.add(VisitTypeID);
                                }
                            }
                            // Only the first matching group is read. Groups after it are not
                            // examined.
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);


            }

        }
    }

    /**
     * Searches the categories of every group for the first whose VCategoryName equals
     * visitTypeName ignoring case. Appends the VisitTypeID and VisitTypeName of each entry in that
     * category's liVisitCategory array to the same lists that getVisitType uses.
     */
    public void getVisitTypeNotMetList(String response, String visitTypeName) {
        ApplicaitonClass.crashlyticsLog("VisitType","getVisitTypeNotMetList","");
        JSONArray liVisitCategory, liVisitType;
        String VisitTypeID, VisitTypeName, VCategoryName;
        if (response.length() != 0) {
            try {
                JSONObject object = new JSONObject(response);
                JSONArray jsonArray = object.optJSONArray("liVisitGroupType");
                if (jsonArray.length() != 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jObjGroup = jsonArray.getJSONObject(j);
                        liVisitType = jObjGroup.optJSONArray("liVisitType");
                        // If a group has no liVisitType array, the length call throws and the
                        // search ends in the catch, even when a later group would have matched.
                        for (int jjj = 0; jjj < liVisitType.length(); jjj++) {
                            JSONObject jObj1 = liVisitType.getJSONObject(jjj);
                            VCategoryName = jObj1.getString("VCategoryName");
                            if (VCategoryName.equalsIgnoreCase(visitTypeName)) {
                                liVisitCategory = jObj1.optJSONArray("liVisitCategory");
                                for (int i = 0; i < liVisitCategory.length(); i++) {
                                    JSONObject jObj = liVisitCategory.getJSONObject(i);
                                    VisitTypeID = jObj.getString("VisitTypeID");
                                    VisitTypeName = jObj.getString("VisitTypeName");
                                    if (!(VisitTypeName.length() == 0) && !(VisitTypeName.contains("null"))) {
                                        VisitTypeNameArray.add(VisitTypeName);
                                        VisitTypeIDArray.add(VisitTypeID);
                                    }
                                }
                                // Uses return instead of break because break would leave only the
                                // inner loop, and later groups could then add a second matching
                                // category.
                                return;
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
