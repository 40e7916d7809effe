/*
 * Turns a delivery challan history response into parallel lists of batch numbers, issued
 * quantities and product names, with one entry per issued batch. getDCDataList walks each order
 * line in "liOrderData" and then that line's "liBatchByProd" batches, skipping batches whose
 * issued quantity is "0". The lists are public and only ever appended to.
 */
package com.dornetec.kristabApp.ConsigneAgent.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDeliverChalanProductsForHistoryService {

    //product name array
    public ArrayList productListArray = new ArrayList<>();

    // Batch array-
    public ArrayList batchNumberListArray = new ArrayList<>();

    // issued
    public ArrayList qntyListArray = new ArrayList<>();

    // popup Header
    public ArrayList popupHeaderList = new ArrayList<>();

    // popup data-
    public ArrayList popupValueList = new ArrayList<>();

    /**
     * To fill the lists with the issued batches, quantities and product names from the JSON-
     *
     * @param jsonValue response JSON object
     */

    public void getDCDataList(String jsonValue){
        ApplicaitonClass.crashlyticsLog("GetDeliverChalanProductsForHistoryService","getDCDataList","");
        // A null jsonValue fails on length() before the try; an empty string leaves every list as
        // it was.
        if(jsonValue.length()!=0) {

            try {
                // Response Data-
                JSONObject responseObj = new JSONObject(jsonValue);

                JSONArray responseArray = responseObj.getJSONArray("liOrderData");

                // forming the list-
                for(int i=0; i<responseArray.length(); i++){

                    JSONObject currentObj = responseArray.getJSONObject(i);

                    // If an order line has no "liBatchByProd", this throws and the catch ends
                    // parsing, but entries already added stay in the lists.
                    JSONArray batchArray = currentObj.getJSONArray("liBatchByProd");

                    for(int j=0; j<batchArray.length(); j++){

                        // A batch without "Issued" throws in the check below; only the exact
                        // string "0" is skipped, so a value such as "0.00" is kept.
                        JSONObject currentObj1 = batchArray.getJSONObject(j);

                        // only batches with an issued quantity
                        if(!currentObj1.getString("Issued").equalsIgnoreCase("0")) {

                            if (currentObj1.has("BatchNumber")) {
                                batchNumberListArray.add(currentObj1.getString("BatchNumber"));
                            }

                            if (currentObj1.has("Issued")) {
                                qntyListArray.add(currentObj1.getString("Issued"));
                            }

                            // The product name is added once per kept batch, which keeps the three
                            // lists index-aligned: a product whose batches issued "5", "0" and "3"
                            // adds its name twice.
                            if (currentObj.has("ProductName")) {
                                productListArray.add(currentObj.getString("ProductName"));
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
