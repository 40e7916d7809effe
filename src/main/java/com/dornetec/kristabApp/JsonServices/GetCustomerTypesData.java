/*
 * Parses customer master-data JSON into paired code and name lists for locations, customer types
 * and customer-type categories. getLocationsList and getCustomerTypesList only append and keep
 * codes unique, so a repeated call adds only codes not seen before. getCustomerTypesCategoryList
 * clears its own lists first, so after each call they hold only the entries for one selected
 * StockistCategory value. All three methods read arrays named liLocations or liCustomerTypes and
 * log parse errors instead of throwing them.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCustomerTypesData {

    /**
     * Names and codes are added together, so an index in one list points at the matching entry in
     * the other.
     */
    public ArrayList locationNameArray = new ArrayList();
    public ArrayList locationCodeArray = new ArrayList();
    public ArrayList customerTypeNameArray = new ArrayList();
    public ArrayList customerTypeCodeArray = new ArrayList();


    /**
     * It will create location array list
     * @param jsonData
     */
    public void getLocationsList(String jsonData) {

        ApplicaitonClass.crashlyticsLog("GetCustomerTypesData", "getLocationsList", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // The outer loop runs once for each top-level key and reads the same liLocations
                // array each time. The contains check below stops those repeated passes from
                // adding an id twice. A missing liLocations key throws, and the catch leaves the
                // lists as they were.
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray resultsArray = jsonObject.getJSONArray("liLocations");
                    for (int j = 0; j < resultsArray.length(); j++) {
                        JSONObject resultsObject = resultsArray.getJSONObject(j);
                        String Location = resultsObject.getString("Location");
                        String LocationId = resultsObject.getString("LocationId");
                        // The first occurrence of an id wins, so a later entry with the same
                        // LocationId but a different name is dropped.
                        if (locationCodeArray.contains(LocationId)){

                        }else{
                            locationCodeArray.add(LocationId);
                            locationNameArray.add(Location);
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
     * It will create customer types list
     * @param jsonData
     */
    public void getCustomerTypesList(String jsonData) {
        ApplicaitonClass.crashlyticsLog("GetCustomerTypesData", "getCustomerTypesList", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray resultsArray = jsonObject.getJSONArray("liCustomerTypes");
                    for (int j = 0; j < resultsArray.length(); j++) {
                        JSONObject resultsObject = resultsArray.getJSONObject(j);
                        String CustomerType = resultsObject.getString("CustomerType");
                        String CustomerTypeId = resultsObject.getString("CustomerTypeId");
                        // An entry with StockistCategory is kept only when that value is 0. An
                        // entry without the key is kept unless its id is already listed.
                        if (resultsObject.has("StockistCategory")){
                            if (resultsObject.getString("StockistCategory").equalsIgnoreCase("0")){
                                if (customerTypeCodeArray.contains(CustomerTypeId)){

                                }else{
                                    customerTypeCodeArray.add(CustomerTypeId);
                                    customerTypeNameArray.add(CustomerType);
                                }
                            }
                        }else{
                            if (customerTypeCodeArray.contains(CustomerTypeId)){

                            }else{
                                customerTypeCodeArray.add(CustomerTypeId);
                                customerTypeNameArray.add(CustomerType);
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


    /**
     * Only getCustomerTypesCategoryList fills these lists, and it rebuilds them on each call.
     */
    public ArrayList categoryIDList = new ArrayList();
    public ArrayList categoryNamesList = new ArrayList();

    /**
     * It will create customer types category array list
     * @param jsonData
     * @param customerTypeIdSelected
     */
    public void getCustomerTypesCategoryList(String jsonData, String customerTypeIdSelected) {
        ApplicaitonClass.crashlyticsLog("GetCustomerTypesData", "getCustomerTypesCategoryList", "");

        // The lists are cleared before the length check, so an empty jsonData leaves both of them
        // empty.
        categoryNamesList.clear();
        categoryIDList.clear();
        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray resultsArray = jsonObject.getJSONArray("liCustomerTypes");
                    for (int j = 0; j < resultsArray.length(); j++) {
                        JSONObject resultsObject = resultsArray.getJSONObject(j);
                        String CustomerType = resultsObject.getString("CustomerType");
                        String CustomerTypeId = resultsObject.getString("CustomerTypeId");
                        // Entries without StockistCategory never appear here, and the comparison
                        // ignores case. For example, with customerTypeIdSelected "3", an entry
                        // whose StockistCategory is "3" is listed and one with "0" is not.
                        if (resultsObject.has("StockistCategory")){
                            if (resultsObject.getString("StockistCategory").equalsIgnoreCase(customerTypeIdSelected)){
                                if (categoryIDList.contains(CustomerTypeId)){

                                }else{
                                    categoryIDList.add(CustomerTypeId);
                                    categoryNamesList.add(CustomerType);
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




}
