/*
 * Turns several dashboard JSON responses into parallel public lists that a screen reads by index:
 * customer orders, pending orders, order details with delivery status, and a customer's invoices.
 * The three array-based parsers append into the same customer, order and status lists, and nothing
 * here clears them, so calling two of them on one instance leaves both responses' entries mixed in
 * those lists. Most missing fields are skipped rather than padded. The exceptions are the invoice
 * parser and the status fields, which add placeholders to keep their lists in step. Errors go to
 * Crashlytics.logException and stop processing at the failing element.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderBookingDashboardServiceData  {

    /**
     * Lists shared by getCustomerData, getPendingOrdersData and loadOrderDetails; the JSON key
     * that feeds a list depends on the method, e.g. customerCodeArray takes CustCode, CustomerId
     * or CustomerCode.
     */
    public ArrayList customerNameArray = new ArrayList();
    public ArrayList customerCodeArray = new ArrayList();
    public ArrayList orderByIDArray = new ArrayList();
    public ArrayList customerTypeArray = new ArrayList();
    public ArrayList supplierNameArray = new ArrayList();
    public ArrayList orderIDArray = new ArrayList();
    public ArrayList orderDateArray = new ArrayList();
    public ArrayList statusArray = new ArrayList();
    public ArrayList statusIdArray = new ArrayList();
    public ArrayList deliveryDisplayDate = new ArrayList();
    public ArrayList deliveryDate = new ArrayList();

    //Invoice Balance Number List
    public ArrayList balanceAmountList = new ArrayList();
    /**
     * loadCustomerInvoices adds one entry to each of balanceAmountList, invoiceIdList and
     * invoiceUrlArray per invoice, while invoiceStatusArray is filled by loadOrderDetails instead.
     */
    public ArrayList invoiceIdList = new ArrayList();
    public ArrayList invoiceUrlArray = new ArrayList();
    public ArrayList invoiceStatusArray = new ArrayList();

    public ArrayList distirictCodeArray = new ArrayList();
    public ArrayList ttyCodeArray = new ArrayList();

    public ArrayList dateArray = new ArrayList();

    public void getCustomerData(String json) {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardServiceData","getCustomerData", "");
        // json must be non-null because length() is called before the try; an empty string leaves
        // every list as it was.
        if (json.length() != 0) {
            try {

                JSONArray customerDataArray = new JSONArray(json);
                if (customerDataArray.length() != 0) {
                    for (int i = 0; i < customerDataArray.length(); i++) {
                        JSONObject customerDataObject = customerDataArray.getJSONObject(i);

                        if (customerDataObject.has("CustomerName")) {
                            customerNameArray.add(customerDataObject.getString("CustomerName"));
                        }
                        if (customerDataObject.has("CustCode")) {
                            customerCodeArray.add(customerDataObject.getString("CustCode"));
                        }

                        if (customerDataObject.has("DistCode")) {
                            distirictCodeArray.add(customerDataObject.getString("DistCode"));
                        }

                        // An Orderdate that reads back as the text "null" is skipped, so dateArray
                        // can hold fewer entries than customerNameArray.
                        if (customerDataObject.has("Orderdate") && !customerDataObject.getString("Orderdate").equalsIgnoreCase("null")) {
                            dateArray.add(customerDataObject.getString("Orderdate"));
                        }

                        if (customerDataObject.has("TtyCode")) {
                            ttyCodeArray.add(customerDataObject.getString("TtyCode"));
                        }
                        if (customerDataObject.has("OrdById")) {
                            orderByIDArray.add("Order ID - " + customerDataObject.getString("OrdById"));
                        }

                        if (customerDataObject.has("CustomerType")) {
                            customerTypeArray.add(customerDataObject.getString("CustomerType"));
                        }
                        if (customerDataObject.has("SupplierName")) {
                            supplierNameArray.add(customerDataObject.getString("SupplierName"));
                        }
                        if (customerDataObject.has("OrderId")) {
                            orderIDArray.add(customerDataObject.getString("OrderId"));
                        }
                        if (customerDataObject.has("Date")) {
                            orderDateArray.add(customerDataObject.getString("Date"));
                        }
                        if (customerDataObject.has("StatusId")) {
                            // Unlike Orderdate, a "null" status is replaced by an empty string
                            // rather than skipped, so statusIdArray keeps one entry per element
                            // that has the key.
                            if (!customerDataObject.getString("StatusId").equalsIgnoreCase("null")) {
                                statusIdArray.add(customerDataObject.getString("StatusId"));
                            } else {
                                statusIdArray.add("");
                            }
                        }
                        if (customerDataObject.has("StatusName")) {
                            if (!customerDataObject.getString("StatusName").equalsIgnoreCase("null")) {
                                statusArray.add(customerDataObject.getString("StatusName"));
                            } else {
                                statusArray.add("");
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

    public void getPendingOrdersData(String json) {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardServiceData","getPendingOrdersData", "");
        if (json.length() != 0) {
            try {

                JSONArray customerDataArray = new JSONArray(json);
                if (customerDataArray.length() != 0) {
                    for (int i = 0; i < customerDataArray.length(); i++) {
                        JSONObject customerDataObject = customerDataArray.getJSONObject(i);

                        if (customerDataObject.has("CustomerName")) {
                            customerNameArray.add(customerDataObject.getString("CustomerName"));
                        }
                        // In this response the customer's id goes into customerCodeArray, the same
                        // list getCustomerData fills from CustCode.
                        if (customerDataObject.has("CustomerId")) {
                            customerCodeArray.add(customerDataObject.getString("CustomerId"));
                        }
                        // OrderId feeds two lists: a display form such as "Order ID - 77" here and
                        // the raw "77" in orderIDArray.
                        if (customerDataObject.has("OrderId")) {
                            orderByIDArray.add("Order ID - " + customerDataObject.getString("OrderId"));
                        }
                        if (customerDataObject.has("OrderId")) {
                            orderIDArray.add(customerDataObject.getString("OrderId"));
                        }
                        if (customerDataObject.has("OrderDate")) {
                            orderDateArray.add("Date - " + customerDataObject.getString("OrderDate"));
                        }
                        // Only the presence of IsDelivered is checked, not its value, so every
                        // element with the key gets the fixed label "Status : Pending".
                        if (customerDataObject.has("IsDelivered")) {
                            statusArray.add("Status : Pending");
                        }
                        if (customerDataObject.has("ExpectedDeliveryDate")) {
                            // The same date is kept twice: with the "Delivery Date - " prefix in
                            // deliveryDisplayDate and unchanged in deliveryDate.
                            String date = customerDataObject.getString("ExpectedDeliveryDate");
                            deliveryDisplayDate.add("Delivery Date - " + date);
                            deliveryDate.add(date);
                        }

                    }
                }


            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    public void loadCustomerInvoices(String responseJson) {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardServiceData","loadCustomerInvoices", "");
        // responseJson must not be null. It is expected to be an object with an "Invoices" array;
        // without that key nothing is added.
        if (responseJson.length() != 0) {
            try {
                // A JSON array or other non-object text throws JSONException here, which the
                // handler below catches, leaving the lists unchanged.
                JSONObject jsonObject = new JSONObject(responseJson);
                if (jsonObject.has("Invoices")) {
                    JSONArray invoicesArray = jsonObject.optJSONArray("Invoices");
                    // optJSONArray yields null when Invoices holds something other than an array,
                    // and this check turns that case into a no-op.
                    if (invoicesArray != null && invoicesArray.length() != 0) {

                        for (int j = 0; j < invoicesArray.length(); j++) {
                            JSONObject invoiceObject = invoicesArray.getJSONObject(j);

                            // Each missing field is padded with "-" so the three invoice lists
                            // stay index-aligned. An invoice with only InvoiceId 9 adds "-", "9"
                            // and "-" at the same index.
                            if (invoiceObject.has("BalanceAmount")) {
                                balanceAmountList.add(invoiceObject.getString("BalanceAmount"));
                            } else {
                                balanceAmountList.add("-");
                            }
                            if (invoiceObject.has("InvoiceId")) {
                                invoiceIdList.add(invoiceObject.getString("InvoiceId"));
                            } else {
                                invoiceIdList.add("-");
                            }
                            if (invoiceObject.has("InvoiceImageUrl")) {
                                invoiceUrlArray.add(invoiceObject.getString("InvoiceImageUrl"));
                            } else {
                                invoiceUrlArray.add("-");
                            }

                        }
                    }
                }
            } catch (JSONException e) {
                // Only JSONException is caught here, unlike the other parsers in this class, which
                // catch every Exception.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

    }

    //Get the Order Details
    public void loadOrderDetails(String json) {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardServiceData","loadOrderDetails", "");
        if (json.length() != 0) {
            try {

                JSONArray customerDataArray = new JSONArray(json);
                if (customerDataArray.length() != 0) {
                    for (int i = 0; i < customerDataArray.length(); i++) {
                        JSONObject customerDataObject = customerDataArray.getJSONObject(i);

                        if (customerDataObject.has("CustomerName")) {
                            customerNameArray.add(customerDataObject.getString("CustomerName"));
                        }
                        if (customerDataObject.has("CustomerCode")) {
                            customerCodeArray.add(customerDataObject.getString("CustomerCode"));
                        }
                        // OrderNo takes the place of OrderId in this response, filling both the
                        // prefixed and the raw order lists.
                        if (customerDataObject.has("OrderNo")) {
                            orderByIDArray.add("Order ID - " + customerDataObject.getString("OrderNo"));
                        }
                        if (customerDataObject.has("OrderNo")) {
                            orderIDArray.add(customerDataObject.getString("OrderNo"));
                        }
                        if (customerDataObject.has("OrderDate")) {
                            orderDateArray.add("Date - " + customerDataObject.getString("OrderDate"));
                        }

                        //Delivery status: taken from the last DC/invoice entry
                        JSONArray liDCInvoiceDetails = customerDataObject.optJSONArray("liDCInvoiceDetails");
                        // A missing or empty liDCInvoiceDetails adds nothing to statusArray or
                        // invoiceStatusArray for that order, so after it their indexes no longer
                        // match customerNameArray's.
                        if (liDCInvoiceDetails != null && liDCInvoiceDetails.length() != 0) {

                            for (int j = 0; j < liDCInvoiceDetails.length(); j++) {
                                JSONObject orderDetailsObjects = liDCInvoiceDetails.getJSONObject(j);

                                // Only the last entry is recorded. With three entries, j=2 is the
                                // only index where length() equals j+1, which gives one status
                                // pair per order.
                                if(liDCInvoiceDetails.length() == (j+1)) {
                                    // DC_Status and Invoice_Status are read with getString, so a
                                    // last entry lacking either throws, and the catch below ends
                                    // parsing for this order and every later one.
                                    statusArray.add(orderDetailsObjects.getString("DC_Status"));
                                    invoiceStatusArray.add(orderDetailsObjects.getString("Invoice_Status"));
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
