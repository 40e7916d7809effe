/*
 * Turns order JSON text into parallel ArrayLists of strings that callers read by index through the
 * public fields. getOrderHistorty builds the order-level lists from an array of orders, and the
 * four other parsers fill line-item lists from arrays of rows, several of them writing to the same
 * lists. No method clears any list, so every call appends to what earlier calls on the same
 * instance left behind. Each parser catches any exception, logs it, and keeps the entries added
 * before the failing row.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderHistoryService {

   /**
    * Order-level lists filled only by getOrderHistorty. orderIDArray and orderDateArray gain one
    * entry per accepted order, but the delivered and expected-date lists gain one only when the
    * order carries that key, so their indexes can drift from orderIDArray's.
    */
   public ArrayList orderDateArray = new ArrayList();
    public ArrayList orderIDArray = new ArrayList();
    public ArrayList orderDeliveredArray = new ArrayList();
    public ArrayList orderExpectedDateArray = new ArrayList();
    /**
     * Counts accepted orders whose IsDelivered is "0"; it only grows, across repeated calls too.
     */
    public int orderPendingCount = 0;

    /**
     * Line-item lists shared by the row parsers. All four write sample name, price and order
     * quantity; all but getPartialOrderHistoryDetails write free quantity and discount;
     * getOrderDetails and getOrderHistoryDetails write final discount. Calling more than one
     * parser on an instance therefore mixes their rows.
     */
    public ArrayList sampleNameArray = new ArrayList();
    public ArrayList priceArray = new ArrayList();
    public ArrayList orderQntyArray = new ArrayList();
    public ArrayList freeQntyArray = new ArrayList();
    public ArrayList discountArray = new ArrayList();
    public ArrayList finalDiscountArray = new ArrayList();

    /**
     * Product codes come from the three parsers that read ProductName, and standard discounts come
     * only from getOrderFinalSubmissionDetails.
     */
    public ArrayList sampleCodeArray = new ArrayList();
    public ArrayList standardDiscountArray = new ArrayList();

    /**
     * deliveryQntyArray holds ordered minus delivered when filled by getOrderHistoryDetails, but
     * the raw DeliveredQty when filled by getPartialOrderHistoryDetails. The date and invoice
     * lists are filled only by the latter.
     */
    public ArrayList deliveryQntyArray = new ArrayList();
    public ArrayList deliveryDateArray = new ArrayList();
    public ArrayList invoiceArray = new ArrayList();


    /**
     * Keeps one entry per distinct, non-empty OrderId. jsonData must be non-null because length()
     * is called outside the try, and an empty string is skipped without parsing. For example, two
     * objects with OrderId "7" add a single order, using the first one's date and delivery fields.
     */
    public void getOrderHistorty(String jsonData) {


        ApplicaitonClass.crashlyticsLog("OrderHistoryService", "getOrderHistorty", "");

        if (jsonData.length() != 0) {

            try {
                JSONArray orderHistoryArray = new JSONArray(jsonData);
                if (orderHistoryArray.length() != 0) {

                    for (int i = 0; i < orderHistoryArray.length(); i++) {

                        JSONObject orderHistoryObject = orderHistoryArray.getJSONObject(i);
                        // getString throws when OrderDate or OrderId is missing, which ends the
                        // loop in the catch with earlier orders kept.
                        String OrderDate = orderHistoryObject.getString("OrderDate");
                        String OrderId = orderHistoryObject.getString("OrderId");

                        // Skips blank IDs and any ID containing the text "null".
                        if(OrderId.length()!=0 && !OrderId.contains("null")) {
                            // The contains check is a linear scan that also sees IDs from earlier
                            // calls, so an order already loaded is not added again.
                            if (!orderIDArray.contains(OrderId)) {

                                orderDateArray.add(OrderDate);
                                orderIDArray.add(OrderId);

                                if (orderHistoryObject.has("IsDelivered")) {
                                    orderDeliveredArray.add(orderHistoryObject.getString("IsDelivered"));
                                    // IsDelivered "0" adds one to the pending count; any other
                                    // value, or no key, leaves the count unchanged.
                                    if (orderHistoryObject.getString("IsDelivered").equalsIgnoreCase("0")) {
                                        orderPendingCount = orderPendingCount + 1;
                                    }
                                }

                                if (orderHistoryObject.has("ExpectedDeliveryDate")) {
                                    orderExpectedDateArray.add(orderHistoryObject.getString("ExpectedDeliveryDate"));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse or missing-key error stops the remaining rows but leaves everything
                // already appended in place.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Appends the line items of every order whose OrderId equals orderID exactly. If several
     * orders share that ID, all their items are appended in array order.
     */
    public void getOrderDetails(String jsonData, String orderID) {

        ApplicaitonClass.crashlyticsLog("OrderHistoryService", "getOrderDetails", "");

        if (jsonData.length() != 0) {

            try {


                JSONArray orderHistoryArray = new JSONArray(jsonData);
                if (orderHistoryArray.length() != 0) {

                    for (int i = 0; i < orderHistoryArray.length(); i++) {

                        JSONObject orderHistoryObject = orderHistoryArray.getJSONObject(i);
                        String getOrderId = orderHistoryObject.getString("OrderId");
                        if(getOrderId.equals(orderID)) {
                            // optJSONArray returns null when liTopDetails is absent or not an
                            // array, and in that case the order adds nothing.
                            JSONArray orderDetailsArray = orderHistoryObject.optJSONArray("liTopDetails");
                            if (orderDetailsArray != null && orderDetailsArray.length() != 0) {

                                for (int j = 0; j < orderDetailsArray.length(); j++) {

                                    JSONObject orderDetailsObject = orderDetailsArray.getJSONObject(j);
                                    // All five keys are required. A missing one throws before any
                                    // of this item's values are appended, so the five lists stay
                                    // the same length.
                                    String sampleName = orderDetailsObject.getString("SampleName");
                                    String Price = orderDetailsObject.getString("Price");
                                    String OrderQty = orderDetailsObject.getString("OrderQty");
                                    String FreeQty = orderDetailsObject.getString("FreeQty");
                                    String DiscountPercentage = orderDetailsObject.getString("DiscountPercentage");

                                    sampleNameArray.add(sampleName);
                                    priceArray.add(Price);
                                    orderQntyArray.add(OrderQty);
                                    freeQntyArray.add(FreeQty);
                                    discountArray.add(DiscountPercentage);

                                    // Adding an empty string when FinalDiscount is absent keeps
                                    // finalDiscountArray the same length as the other item lists.
                                    if (orderDetailsObject.has("FinalDiscount")) {
                                        finalDiscountArray.add(orderDetailsObject.getString("FinalDiscount"));
                                    } else {
                                        finalDiscountArray.add("");
                                    }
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


    /**
     * Reads an array of product rows and appends each field only when its key is present. The
     * lists therefore line up only if every row has the same keys. FinalDiscount is the one field
     * that always gets an entry.
     */
    public void getOrderHistoryDetails(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderHistoryService", "getOrderHistoryDetails", "");

        if (jsonData.length() != 0) {

            try {


                JSONArray orderHistoryArray = new JSONArray(jsonData);
                if (orderHistoryArray.length() != 0) {

                    for (int i = 0; i < orderHistoryArray.length(); i++) {

                        JSONObject orderHistoryObject = orderHistoryArray.getJSONObject(i);
                        // ProductCode is read only when ProductName exists. A row with a name but
                        // no code throws after the name is added, leaving sampleNameArray one
                        // entry longer.
                        if (orderHistoryObject.has("ProductName")) {
                            sampleNameArray.add(orderHistoryObject.getString("ProductName"));
                            sampleCodeArray.add(orderHistoryObject.getString("ProductCode"));
                        }

                        if (orderHistoryObject.has("Price")) {
                            priceArray.add(orderHistoryObject.getString("Price"));
                        }

                        if (orderHistoryObject.has("OrderQuantity")) {
                            orderQntyArray.add(orderHistoryObject.getString("OrderQuantity"));
                        }

                        // Stores the pending quantity, ordered minus delivered, after rounding
                        // decimal text to the nearest whole number and treating empty text as
                        // zero. For example, OrderQuantity "10.6" and Delivered_Qty "4" become 11
                        // and 4, so "7" is stored. A delivered amount above the ordered one gives
                        // a negative result.
                        if (orderHistoryObject.has("Delivered_Qty")) {
                            String deliverQty = orderHistoryObject.getString("Delivered_Qty");
                            // OrderQuantity is required here as well; without it getString throws
                            // and the loop stops.
                            String orderQty = orderHistoryObject.getString("OrderQuantity");
                            int pendingQty;
                            if(deliverQty.length()==0){
                                deliverQty = "0";
                            }else{
                                // Only text containing a dot goes through Float. Any other text
                                // must parse as an int, or the NumberFormatException ends the
                                // loop.
                                if(deliverQty.contains(".")){
                                    deliverQty = String.valueOf(Math.round(Float.parseFloat(deliverQty)));
                                }
                            }

                            if(orderQty.length()==0){
                                orderQty = "0";
                            }else{
                                if(orderQty.contains(".")){
                                    orderQty = String.valueOf(Math.round(Float.parseFloat(orderQty)));
                                }
                            }

                            pendingQty = Integer.parseInt(orderQty)-Integer.parseInt(deliverQty);
                            deliveryQntyArray.add(""+pendingQty);
                        }

                        if (orderHistoryObject.has("FreeQuantity")) {
                            freeQntyArray.add(orderHistoryObject.getString("FreeQuantity"));
                        }

                        if (orderHistoryObject.has("DiscountPercent")) {
                            discountArray.add(orderHistoryObject.getString("DiscountPercent"));
                        }

                        if (orderHistoryObject.has("FinalDiscount")) {
                            finalDiscountArray.add(orderHistoryObject.getString("FinalDiscount"));
                        } else {
                            finalDiscountArray.add("");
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
     * Handles rows like getOrderHistoryDetails but without the pending-quantity and final-discount
     * steps, adding StandardDiscount instead. Each field is appended only when present.
     */
    public void getOrderFinalSubmissionDetails(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderHistoryService", "getOrderHistoryDetails", "");

        if (jsonData.length() != 0) {

            try {


                JSONArray orderHistoryArray = new JSONArray(jsonData);
                if (orderHistoryArray.length() != 0) {

                    for (int i = 0; i < orderHistoryArray.length(); i++) {

                        JSONObject orderHistoryObject = orderHistoryArray.getJSONObject(i);
                        if (orderHistoryObject.has("ProductName")) {
                            sampleNameArray.add(orderHistoryObject.getString("ProductName"));
                            sampleCodeArray.add(orderHistoryObject.getString("ProductCode"));
                        }

                        if (orderHistoryObject.has("Price")) {
                            priceArray.add(orderHistoryObject.getString("Price"));
                        }

                        if (orderHistoryObject.has("OrderQuantity")) {
                            orderQntyArray.add(orderHistoryObject.getString("OrderQuantity"));
                        }

                        if (orderHistoryObject.has("FreeQuantity")) {
                            freeQntyArray.add(orderHistoryObject.getString("FreeQuantity"));
                        }

                        if (orderHistoryObject.has("DiscountPercent")) {
                            discountArray.add(orderHistoryObject.getString("DiscountPercent"));
                        }

                        if (orderHistoryObject.has("StandardDiscount")) {
                            standardDiscountArray.add(orderHistoryObject.getString("StandardDiscount"));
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
     * Reads rows keyed by OrderQty, DeliveredQty, DeliveredDate and InvoiceNo and stores each
     * value unchanged, only when its key is present.
     */
    public void getPartialOrderHistoryDetails(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderHistoryService", "getPartialOrderHistoryDetails", "");

        if (jsonData.length() != 0) {

            try {


                JSONArray orderHistoryArray = new JSONArray(jsonData);
                if (orderHistoryArray.length() != 0) {

                    for (int i = 0; i < orderHistoryArray.length(); i++) {

                        JSONObject orderHistoryObject = orderHistoryArray.getJSONObject(i);
                        if (orderHistoryObject.has("ProductName")) {
                            sampleNameArray.add(orderHistoryObject.getString("ProductName"));
                            sampleCodeArray.add(orderHistoryObject.getString("ProductCode"));
                        }

                        if (orderHistoryObject.has("Price")) {
                            priceArray.add(orderHistoryObject.getString("Price"));
                        }

                        if (orderHistoryObject.has("OrderQty")) {
                            orderQntyArray.add(orderHistoryObject.getString("OrderQty"));
                        }

                        if (orderHistoryObject.has("DeliveredQty")) {
                            deliveryQntyArray.add(orderHistoryObject.getString("DeliveredQty"));
                        }

                        if (orderHistoryObject.has("DeliveredDate")) {
                            deliveryDateArray.add(orderHistoryObject.getString("DeliveredDate"));
                        }

                        if (orderHistoryObject.has("InvoiceNo")) {
                            invoiceArray.add(orderHistoryObject.getString("InvoiceNo"));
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
