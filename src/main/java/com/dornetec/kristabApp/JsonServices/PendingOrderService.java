/*
 * Parses two shapes of order response into public fields that callers read after the call.
 * getPendingOrders flattens each element's liCustomerDetails array into two aligned lists of
 * customer names and dates. getOrdersDetails turns each liOrderDetails row into one entry across
 * five aligned lists and also keeps the raw customer and order detail arrays. Both methods append
 * to lists held across calls. On a parse error both stop and keep whatever they had already added.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingOrderService {
    public  ArrayList customerNameArray = new ArrayList();
    public  ArrayList orderDateArray = new ArrayList();
    public  ArrayList collectSKUNameArray=new ArrayList();
    public  ArrayList collectQuantityValueArray=new ArrayList<>();
    public  ArrayList collectPriceArray=new ArrayList();
    public  ArrayList collectFreeQuantityValueArray=new ArrayList();
    public  ArrayList collectDicountValueArray=new ArrayList();
    /**
     * Set by getOrdersDetails on every pass of its outer loop, so for a response with several
     * elements only the last element's arrays remain here.
     */
    public JSONArray liCustomerDetailsJSONArray=new JSONArray();
    public JSONArray liOrderDetailsJSONArray=new JSONArray();

    public void getPendingOrders(String response){
        ApplicaitonClass.crashlyticsLog("PendingOrderService","getPendingOrders","");
        // An empty response is ignored; any other text must be a JSON array of objects, or the
        // catch below handles the failure.
        if(response.length()!=0) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int arrayResponse = 0; arrayResponse < jsonArray.length(); arrayResponse++) {
                JSONObject jsonObject = jsonArray.getJSONObject(arrayResponse);
                JSONArray liCustomerDetailsArray = jsonObject.optJSONArray("liCustomerDetails");
                // Customer arrays from all top-level elements are flattened into one list, so two
                // elements with three customers each give six entries.
                if(liCustomerDetailsArray.length()!=0) {
                    for (int liCustomerDetailsIndex = 0; liCustomerDetailsIndex < liCustomerDetailsArray.length(); liCustomerDetailsIndex++) {
                        JSONObject liCustomerDetailsObject = liCustomerDetailsArray.getJSONObject(liCustomerDetailsIndex);
                        String CustomerName = liCustomerDetailsObject.getString("CustomerName");
                        String DateName = liCustomerDetailsObject.getString("Date");
                        // Names that are empty or contain the text "null" are skipped, and the
                        // date is added only together with its name, so both lists stay the same
                        // length.
                        if (CustomerName.length() != 0&&!CustomerName.contains("null")) {
                            customerNameArray.add(CustomerName);
                            orderDateArray.add(DateName);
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
    public void getOrdersDetails(String response){
        ApplicaitonClass.crashlyticsLog("PendingOrderService","getOrdersDetails","");
        if(response.length()!=0) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int arrayResponse = 0; arrayResponse < jsonArray.length(); arrayResponse++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(arrayResponse);
                    JSONArray liOrderDetailsArray=jsonObject.optJSONArray("liOrderDetails");
                    JSONArray liCustomerDetailsArray=jsonObject.optJSONArray("liCustomerDetails");
                    // The raw arrays are stored before the row loop, so they are already set even
                    // if a later order row fails to parse.
                    liCustomerDetailsJSONArray=liCustomerDetailsArray;
                    liOrderDetailsJSONArray=liOrderDetailsArray;
                    // Each order row adds to all five collect lists together or not at all, so
                    // index i across them describes one SKU line.
                    for (int liOrderDetailsIndex = 0; liOrderDetailsIndex < liOrderDetailsArray.length(); liOrderDetailsIndex++) {
                        JSONObject liOrderDetailsObject = liOrderDetailsArray.getJSONObject(liOrderDetailsIndex);
                        String SKUID= liOrderDetailsObject.getString("SKUID");
                        String Price= liOrderDetailsObject.getString("Price");
                        String OrderQty= liOrderDetailsObject.getString("OrderQty");
                        String FreeQry= liOrderDetailsObject.getString("FreeQry");
                        String Discount= liOrderDetailsObject.getString("Discount");
                        // The SKU is skipped when it is empty or contains the text "null", and in
                        // that case none of the other four values of that row are kept.
                        if (SKUID.length() != 0&&!SKUID.contains("null")) {
                            collectSKUNameArray.add(SKUID);
                            collectPriceArray.add(Price);
                            collectQuantityValueArray.add(OrderQty);
                            collectFreeQuantityValueArray.add(FreeQry);
                            collectDicountValueArray.add(Discount);
                        }
                    }
                }
            } catch (Exception e) {
                // The error is printed and reported, then swallowed, so callers can judge success
                // only by what the lists contain.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }

    }
}
