/*
 * Parses an expense-category JSON string into parallel lists of category names and ids. For one
 * chosen category name, it then fills lists of that category's expense type names and ids.
 * getExpensesCategory fills the category lists that a caller offers for selection, and
 * getExpenseCategoryTypes takes one of those names back.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerExpensesCategory {
	
	/**
	 * The category lists grow together, index for index, and are never cleared here; the type
	 * lists are reset on each getExpenseCategoryTypes call.
	 */
	public ArrayList ExpenseCategoryNameArray=new ArrayList();
	public ArrayList ExpenseCategoryIdArray=new ArrayList();
	public ArrayList ExpenseTypeIdArray=new ArrayList();
	public ArrayList ExpenseTypeNameArray=new ArrayList();
	
	
	public void getExpensesCategory(String str){
		ApplicaitonClass.crashlyticsLog("ManagerExpensesCategory", "getExpensesCategory", "");
		if(str.length()!=0){
			try
			{
				JSONObject jObject = new JSONObject(str);
				
				// A missing listExpenseCategory gives null, so the length check throws and the
				// catch logs it.
				JSONArray expenseCategoryArray=jObject.optJSONArray("listExpenseCategory");
				if(expenseCategoryArray.length()!=0){
					for(int i=0;i<expenseCategoryArray.length();i++){
						JSONObject ExpenseCategoryObject=expenseCategoryArray.getJSONObject(i);
						String ExpenseCategoryId=ExpenseCategoryObject.getString("ExpenseCategoryId");
						String ExpenseCategoryName=ExpenseCategoryObject.getString("ExpenseCategoryName");
						// Empty names and names containing "null" are dropped along with their
						// ids.
						if((ExpenseCategoryName.length()!=0 && !ExpenseCategoryName.contains("null"))){
							ExpenseCategoryNameArray.add(ExpenseCategoryName);
							ExpenseCategoryIdArray.add(ExpenseCategoryId);
						}
						
					}
				}
				
				
			}

			catch(Exception e)
			{
				System.out.print(e);
				Crashlytics.logException(e);
			}

		}
	}
	
	
	public void getExpenseCategoryTypes(String str, String selectedExpenseCategory){
		ApplicaitonClass.crashlyticsLog("ManagerExpensesCategory", "getExpenseCategoryTypes", "");
		// Clearing first means a failed or unmatched lookup leaves the type lists empty rather
		// than showing an earlier category's types.
		ExpenseTypeIdArray.clear();
		ExpenseTypeNameArray.clear();
		if(str.length()!=0){
			try
			{
				JSONObject jObject = new JSONObject(str);
				
				JSONArray expenseCategoryArray=jObject.optJSONArray("listExpenseCategory");
				if(expenseCategoryArray.length()!=0){
					for(int i=0;i<expenseCategoryArray.length();i++){
						JSONObject expenseCategoryObject=expenseCategoryArray.getJSONObject(i);
						String ExpenseCategoryName=expenseCategoryObject.getString("ExpenseCategoryName");
						expenseCategoryObject.getString("ExpenseCategoryId");
						if(selectedExpenseCategory.equals(ExpenseCategoryName)){
							JSONArray otherExpenseTypeArray=expenseCategoryObject.optJSONArray("otherExpenseType");
							// A matching category with an empty type list does not return, so a
							// later category with the same name can still supply types; the first
							// non-empty one ends the search.
							if(otherExpenseTypeArray.length()!=0){
								for(int j=0;j<otherExpenseTypeArray.length();j++){
									JSONObject otherExpenseTypeObject=otherExpenseTypeArray.getJSONObject(j);
									String ExpenseTypeId=otherExpenseTypeObject.getString("ExpenseTypeId");
									String ExpenseTypeName=otherExpenseTypeObject.getString("ExpenseTypeName");
									if((ExpenseTypeName.length()!=0 && !ExpenseTypeName.contains("null"))){
										ExpenseTypeNameArray.add(ExpenseTypeName);
										ExpenseTypeIdArray.add(ExpenseTypeId);
									}
									
								}
								return;
							}
							
						}
						
					}
				}
				

			}

			catch(Exception e)
			{
				System.out.print(e);
				Crashlytics.logException(e);
			}

		}
	}
	

}
