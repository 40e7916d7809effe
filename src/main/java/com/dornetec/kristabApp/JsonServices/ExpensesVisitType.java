/*
 * Parses master-data JSON into parallel lists: visit type ids, names and IsHqRequired flags come
 * from the expensesVisitType array, and allowance type ids and names come from the
 * expensesAllowanceType array. Each method reads one array and appends to public lists that
 * callers read afterward. Nothing clears these lists, so calling a method twice appends the same
 * entries again. Parse and lookup errors are caught, printed and sent to the crash log, and
 * whatever was added before the failure stays in the lists.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * It gets visit types and corresponding Work Type flag
 * and allowance type and corresponding Allowance Type flag from Json Response and add into expensesVisitTypeNameArray,expensesVisitTypeIdArray,workTypeFlagArray,expensesAllowanceTypeIdArray, expensesAllowanceTypeNameArray Array
 */
public class ExpensesVisitType {

    /**
     * Id and name lists are filled in the same step, so index i in one matches index i in the
     * other.
     */
    public ArrayList expensesVisitTypeIdArray = new ArrayList();
    public ArrayList expensesVisitTypeNameArray = new ArrayList();
    /**
     * Grows only for kept entries that carry IsHqRequired, so it matches the name list index for
     * index only when every kept entry has that key.
     */
    public ArrayList workTypeFlagArray = new ArrayList();

    public ArrayList expensesAllowanceTypeIdArray = new ArrayList();
    public ArrayList expensesAllowanceTypeNameArray = new ArrayList();

    /**
     * jsonData must not be null, because length() is called before the try and a null would throw
     * to the caller. An empty string returns without any change.
     */
    public void getExpensesTypes(String jsonData) {
        ApplicaitonClass.crashlyticsLog("ExpensesVisitType", "getExpensesTypes", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                if (masterDataJsonObject.has("expensesVisitType")) {
                    JSONArray visitTypeArray = masterDataJsonObject.optJSONArray("expensesVisitType");
                    // optJSONArray returns null when the value is not an array; length() then
                    // throws, and the catch below handles it.
                    if (visitTypeArray.length() != 0) {
                        for (int i = 0; i < visitTypeArray.length(); i++) {
                            JSONObject visitTypeObject = visitTypeArray.getJSONObject(i);
                            String expensesTypeId = visitTypeObject.getString("ExpensesVisitTypeID");
                            String expensesTypeName = visitTypeObject.getString("ExpensesVisitTypeName");
                            // Skips blank names and any name that contains the text null, such as
                            // a server value of "null". The id and flag of that entry are skipped
                            // with it.
                            if (expensesTypeName.length() != 0 && !expensesTypeName.contains("null")) {
                                expensesVisitTypeNameArray.add(expensesTypeName);
                                expensesVisitTypeIdArray.add(expensesTypeId);
                                if (visitTypeObject.has("IsHqRequired")) {
                                    workTypeFlagArray.add(visitTypeObject.getString("IsHqRequired"));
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




    public void getExpensesAllowanceType(String jsonData) {
        ApplicaitonClass.crashlyticsLog("ExpensesVisitType", "getExpensesAllowanceType", "");

        // Unlike getExpensesTypes, this also rejects a body that is the word null in any letter
        // case before parsing.
        if (jsonData.length() != 0&&!jsonData.equalsIgnoreCase("null")) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(jsonData);
                if (masterDataJsonObject.has("expensesAllowanceType")) {
                    JSONArray allowanceTypeArray = masterDataJsonObject.optJSONArray("expensesAllowanceType");
                    if (allowanceTypeArray.length() != 0) {
                        for (int i = 0; i < allowanceTypeArray.length(); i++) {
                            JSONObject allowanceTypeObject = allowanceTypeArray.getJSONObject(i);
                            String AllowanceTypeId = allowanceTypeObject.getString("ExpensesAllowanceTypeId");
                            String AllowanceTypeName = allowanceTypeObject.getString("ExpensesAllowanceTypeName");
                            if (AllowanceTypeName.length() != 0 && !AllowanceTypeName.contains("null")) {
                                expensesAllowanceTypeNameArray.add(AllowanceTypeName);
                                expensesAllowanceTypeIdArray.add(AllowanceTypeId);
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
