package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains all methods used to parse ExpenseGet json from server
 * and load contents to arrays.
 */

public class ClaimsExpensesGetJsonData {

    public ArrayList expensesNameArray = new ArrayList();
    public ArrayList expensesCodeArray = new ArrayList();

    /**
     * This method parses json got from the expenses list.
     * After reading values from json, values will be added to respective arrays.
     *
     * @param expensesJSON Json data in string format
     */
    public void getClaimsJsonData(String expensesJSON) {
        ApplicaitonClass.crashlyticsLog("ClaimsExpensesGetJsonData", "getClaimsJsonData", "");
        // Both lists are cleared together so index i of expensesNameArray and expensesCodeArray
        // describe the same expense.
        expensesNameArray.clear();
        expensesCodeArray.clear();

        JSONArray claimsListArray;
        JSONObject claimsListObject;

        if (expensesJSON.length() != 0) {

            try {
                // The input must be a top-level JSON array, not an object.
                claimsListArray = new JSONArray(expensesJSON);
                if (claimsListArray.length() != 0) {
                    for (int i = 0; i < claimsListArray.length(); i++) {
                        String ExpenseId;
                        String ExpenseName;

                        claimsListObject = claimsListArray.getJSONObject(i);
                        ExpenseId = claimsListObject.getString("ExpenseId");

                        ExpenseName = claimsListObject.getString("ExpenseName");
                        // An entry with an empty name, or a name containing "null", is dropped
                        // along with its id, which keeps the two lists aligned.
                        if (ExpenseName.length() != 0 && !ExpenseName.contains("null")) {
                            expensesNameArray.add(ExpenseName);
                            expensesCodeArray.add(ExpenseId);
                        }
                    }
                }
            } catch (Exception e) {
                // A bad element stops parsing, and entries added before it are kept.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
