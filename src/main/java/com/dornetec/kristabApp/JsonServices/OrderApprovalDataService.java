/*
 * Parses a JSON array of order approval entries into parallel public lists, one per field, which
 * callers read by index after calling getApprovalsData. Each element adds to a list only when it
 * carries that key. The lists are never cleared, so a second call appends after the first call's
 * entries. The DiscountByRole value is not kept in a list but written to a static field on
 * ApplicaitonClass, which the rest of the app shares. A parse failure is passed to
 * Crashlytics.logException and keeps whatever was added before it.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderApprovalDataService  {

    /**
     * These lists share an index only while every array element supplies every key; an element
     * missing, say, OrderedBy shifts orderByArray against customerNameArray from then on.
     */
    public ArrayList customerNameArray = new ArrayList();
    public ArrayList orderByIDArray = new ArrayList();
    public ArrayList orderByArray = new ArrayList();
    public ArrayList orderIDArray = new ArrayList();
    public ArrayList orderDateArray = new ArrayList();

    public ArrayList isDiscountApprovalArray = new ArrayList();

    public ArrayList customerCodeArray = new ArrayList();
    public ArrayList distirictCodeArray = new ArrayList();
    public ArrayList ttyCodeArray = new ArrayList();

    public ArrayList dateArray = new ArrayList();

    public void getApprovalsData(String json) {
        ApplicaitonClass.crashlyticsLog("OrderApprovalDataService","getApprovalsData", "");
        // json must be non-null, since length() runs outside the try; an empty string skips
        // parsing and leaves the lists unchanged.
        if (json.length() != 0) {
            try {

                JSONArray customerDataArray = new JSONArray(json);
                if (customerDataArray.length() != 0) {
                    for (int i = 0; i < customerDataArray.length(); i++) {
                        JSONObject customerDataObject = customerDataArray.getJSONObject(i);

                        if (customerDataObject.has("CustomerName")) {
                            customerNameArray.add(customerDataObject.getString("CustomerName"));
                        }
                        if (customerDataObject.has("OrdById")) {
                            // Stored with a display prefix, so OrdById 1042 is stored as "Order ID
                            // - 1042"; orderIDArray below keeps the separate OrderId key raw.
                            orderByIDArray.add("Order ID - " + customerDataObject.getString("OrdById"));
                        }

                        if (customerDataObject.has("OrderedBy")) {
                            orderByArray.add(customerDataObject.getString("OrderedBy"));
                        }

                        if (customerDataObject.has("OrderId")) {
                            orderIDArray.add(customerDataObject.getString("OrderId"));
                        }
                        if (customerDataObject.has("Date")) {
                            orderDateArray.add(customerDataObject.getString("Date"));

                        }

                        if (customerDataObject.has("IsDiscountApproval")) {
                            isDiscountApprovalArray.add(customerDataObject.getString("IsDiscountApproval"));
                        }
                        if (customerDataObject.has("DiscountByRole")) {
                            // Each element carrying DiscountByRole overwrites the shared static,
                            // so the last such element wins. "12.5" becomes 12.5, while a
                            // non-numeric value throws NumberFormatException, which the catch
                            // below takes, ending the loop.
                            ApplicaitonClass.approvePercentageValue = Double.parseDouble(customerDataObject.getString("DiscountByRole"));
                        }

                        if (customerDataObject.has("CustCode")) {
                            customerCodeArray.add(customerDataObject.getString("CustCode"));
                        }

                        if (customerDataObject.has("StateCode")) {
                            distirictCodeArray.add(customerDataObject.getString("StateCode"));
                        }
                        if (customerDataObject.has("TtyCode")) {
                            ttyCodeArray.add(customerDataObject.getString("TtyCode"));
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
