/*
 * Turns the head-office stock inward response, a JSON array of invoices, into two public lists of
 * invoice numbers and dispatch dates that callers read after getInvoiceList returns.
 */
package com.dornetec.kristabApp.ConsigneAgent.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetStockInwardHoService {

    // Invoice list-
    public ArrayList invoiceListArray = new ArrayList<>();

    // date list-
    public ArrayList orderDateListArray = new ArrayList<>();

    /**
     * To fill the lists with the invoice numbers and dispatch dates from the JSON-
     *
     * @param jsonValue response JSON array
     */

    public void getInvoiceList(String jsonValue){
        ApplicaitonClass.crashlyticsLog("GetStockInwardHoService","getInvoiceList","");
        // A null jsonValue fails here, outside the try; an empty string leaves both lists
        // unchanged, and earlier entries are never cleared.
        if(jsonValue.length()!=0) {

            try {
                // Response Data-
                JSONArray responseArray = new JSONArray(jsonValue);

                // forming the list-
                for(int i=0; i<responseArray.length(); i++){

                    JSONObject currentObj = responseArray.getJSONObject(i);

                    // Each key is checked on its own, so an invoice missing one of them puts the
                    // two lists out of index step.
                    if(currentObj.has("InvoiceNo")){
                        invoiceListArray.add(currentObj.getString("InvoiceNo"));
                    }

                    if(currentObj.has("InvoiceDispatchDate")){
                        orderDateListArray.add(currentObj.getString("InvoiceDispatchDate"));
                    }

                }

            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }
    }
}
