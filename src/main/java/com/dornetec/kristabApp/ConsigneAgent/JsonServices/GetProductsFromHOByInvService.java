/*
 * Reads a head-office invoice response, a JSON array of batch objects, in two ways.
 * getInvoiceBatchesList appends every batch's number, delivered quantity, product name and product
 * code to parallel public lists. getBatchDetails takes the same JSON and a position, and appends
 * label/value pairs for that one batch to the popup lists. Nothing here clears any list, so
 * entries from earlier calls remain unless the caller resets them or builds a new object.
 */
package com.dornetec.kristabApp.ConsigneAgent.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductsFromHOByInvService {

    // batch array-
    public ArrayList batchListArray = new ArrayList<>();

    // Quantity array-
    public ArrayList deliveredQtyArray = new ArrayList<>();

    // Product Name array-
    public ArrayList productNameArray = new ArrayList<>();

    // Product code array -
    public ArrayList productCodeArray = new ArrayList<>();

    // popup Header
    public ArrayList popupHeaderList = new ArrayList<>();

    // popup data-
    public ArrayList popupValueList = new ArrayList<>();

    /**
     * To fill the lists with the batches, quantities and products from the JSON-
     *
     * @param jsonValue response JSON array
     */

    public void getInvoiceBatchesList(String jsonValue){
        ApplicaitonClass.crashlyticsLog("GetProductsFromHOByInvService","getInvoiceBatchesList","");
        // jsonValue must not be null, since length() runs before the try; an empty string adds
        // nothing.
        if(jsonValue.length()!=0) {

            try {
                // Response Data-
                JSONArray responseArray = new JSONArray(jsonValue);

                // forming the list-
                for(int i=0; i<responseArray.length(); i++){

                    JSONObject currentObj = responseArray.getJSONObject(i);

                    // The lists stay index-aligned only when every object has all of these keys; a
                    // missing key shifts the later entries of one list against the others.
                    if(currentObj.has("BatchNo")){
                        batchListArray.add(currentObj.getString("BatchNo"));
                    }

                    if(currentObj.has("DeliveredQty")){
                        deliveredQtyArray.add(currentObj.getString("DeliveredQty"));
                    }

                    if(currentObj.has("ProductName")){
                        // ProductCode is read whenever ProductName is present; if it is absent,
                        // getString throws, the catch ends the loop, and the name has already been
                        // added without a code.
                        productNameArray.add(currentObj.getString("ProductName"));
                        productCodeArray.add(currentObj.getString("ProductCode"));
                    }

                }

            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }
    }

    /**
     * to get Batch details-
     *
     * @param jsonValue response JSON array
     * @param pos index of the batch to show
     */

    public void getBatchDetails(String jsonValue, int pos){
        ApplicaitonClass.crashlyticsLog("GetProductsFromHOByInvService","getInvoiceBatchesList","");
        if(jsonValue.length()!=0) {

            try {
                // Response Data-
                JSONArray responseArray = new JSONArray(jsonValue);

                // forming the list-
                for(int i=0; i<responseArray.length(); i++){
                    // Only the object at index pos is used; a pos outside 0 to length-1 matches
                    // nothing and leaves the popup lists unchanged.
                    if(pos==i) {
                        JSONObject currentObj = responseArray.getJSONObject(i);

                        if (currentObj.has("BatchNo")) {
                            // Headers and values are appended in pairs, so index k of
                            // popupHeaderList labels index k of popupValueList; an object with
                            // only BatchNo, ProductName, ProductCode and DeliveredQty gives four
                            // pairs in this order.
                            popupHeaderList.add("BATCH NO  -");
                            popupValueList.add(currentObj.getString("BatchNo"));
                        }

                        if (currentObj.has("ProductName")) {
                            popupHeaderList.add("PRODUCT CODE  -");
                            // A missing ProductCode throws here, after the batch number pair has
                            // already been added, which leaves a partial popup.
                            popupValueList.add(currentObj.getString("ProductCode"));

                            popupHeaderList.add("PRODUCT NAME  -");
                            popupValueList.add(currentObj.getString("ProductName"));
                        }

                        if (currentObj.has("DeliveredQty")) {
                            popupHeaderList.add("DELIVERED QTY  -");
                            popupValueList.add(currentObj.getString("DeliveredQty"));
                        }

                        if (currentObj.has("ExpDate")) {
                            popupHeaderList.add("EXP DATE  -");
                            popupValueList.add(currentObj.getString("ExpDate"));
                        }

                        if (currentObj.has("UnitPrice")) {
                            popupHeaderList.add("UNIT PRICE  -");
                            popupValueList.add(currentObj.getString("UnitPrice"));
                        }

                        if (currentObj.has("MRP")) {
                            popupHeaderList.add("MRP  -");
                            popupValueList.add(currentObj.getString("MRP"));
                        }

                        if (currentObj.has("OrderedValue")) {
                            popupHeaderList.add("ORD VALUE  -");
                            popupValueList.add(currentObj.getString("OrderedValue"));
                        }

                        if (currentObj.has("TaxType")) {
                            popupHeaderList.add("TAX TYPE  -");
                            popupValueList.add(currentObj.getString("TaxType"));
                        }

                        // Ends the loop once the chosen batch is filled, because no later index
                        // can match pos.
                        break;
                    }
                }

            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }
    }
}
