/*
 * Parses the expenseCategory array of a JSON response into parallel name and id lists.
 * getExpensesCategory collects every category, and getExpenseCategoryTypes collects the expense
 * types nested under one category chosen by name. Both ignore an empty response, print and log any
 * parsing exception, and keep whatever was added before it.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpenseCategory {

    /**
     * Index k of the two category lists describes the same category, as does index k of the two
     * type lists; each pair is always appended together.
     */
    public ArrayList ExpenseCategoryNameArray = new ArrayList();
    public ArrayList ExpenseCategoryIdArray = new ArrayList();
    public ArrayList ExpenseTypeIdArray = new ArrayList();
    public ArrayList ExpenseTypeNameArray = new ArrayList();

    /**
     * Appends without clearing, so calling it twice on the same response lists every category
     * twice. A response without expenseCategory ends in the catch with the lists unchanged.
     */
    public void getExpensesCategory(String mainResponse){
        ApplicaitonClass.crashlyticsLog("ExpenseCategory","getExpensesCategory","");
        if (mainResponse.length()!=0){
            try{
                JSONObject jsonObjMain = new JSONObject(mainResponse);
                JSONArray expenseCategoryArray = jsonObjMain.optJSONArray("expenseCategory");
                if (expenseCategoryArray.length()!=0){
                    for (int i=0;i<expenseCategoryArray.length();i++){
                        JSONObject jsonObjExpenseCategoryList = expenseCategoryArray.getJSONObject(i);
                        String ExpenseCategoryId = jsonObjExpenseCategoryList.getString("ExpenseCategoryId");
                        String ExpenseCategoryName = jsonObjExpenseCategoryList.getString("ExpenseCategoryName");
                        // A name that is empty or contains the text null anywhere is skipped
                        // together with its id.
                        if (ExpenseCategoryName.length()!=0 && !ExpenseCategoryName.contains("null")){
                            ExpenseCategoryNameArray.add(ExpenseCategoryName);
                            ExpenseCategoryIdArray.add(ExpenseCategoryId);
                        }
                    }
                }
            }
            catch (Exception e){
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * The type lists are cleared first, so afterwards they hold only the selected category's
     * types, or nothing when no category matches. The name match is exact and case-sensitive.
     */
    public void getExpenseCategoryTypes(String mainResponse, String selectedExpenseCategory){
        ApplicaitonClass.crashlyticsLog("ExpenseCategory","getExpenseCategoryTypes","");
        ExpenseTypeIdArray.clear();
        ExpenseTypeNameArray.clear();
        if (mainResponse.length()!=0){
            try{
                JSONObject jsonObjMain = new JSONObject(mainResponse);
                JSONArray expenseCategoryArray = jsonObjMain.optJSONArray("expenseCategory");
                if (expenseCategoryArray.length()!=0){
                    for (int i=0;i<expenseCategoryArray.length();i++){
                        JSONObject jsonObjExpenseCategoryList = expenseCategoryArray.getJSONObject(i);
                        String ExpenseCategoryName = jsonObjExpenseCategoryList.getString("ExpenseCategoryName");
                        String ExpenseCategoryId = jsonObjExpenseCategoryList.getString("ExpenseCategoryId");

                        if (selectedExpenseCategory.equals(ExpenseCategoryName)){

                            JSONArray otherExpenseTypeArray = jsonObjExpenseCategoryList.optJSONArray("otherExpenseType");
                            // A matching category with an empty otherExpenseType list does not
                            // stop the search, so a later category with the same name can still
                            // supply types; the break after the first non-empty list ends the
                            // scan.
                            if (otherExpenseTypeArray.length()!=0){
                                for (int j=0;j<otherExpenseTypeArray.length();j++){
                                    JSONObject jsonObjOtherExpenseTypeList = otherExpenseTypeArray.getJSONObject(j);
                                    String ExpenseTypeId = jsonObjOtherExpenseTypeList.getString("ExpenseTypeId");
                                    String ExpenseTypeName = jsonObjOtherExpenseTypeList.getString("ExpenseTypeName");
                                    if (ExpenseTypeName.length()!=0 && !ExpenseTypeName.contains("null")){
                                        ExpenseTypeNameArray.add(ExpenseTypeName);
                                        ExpenseTypeIdArray.add(ExpenseTypeId);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            catch (Exception e){
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
