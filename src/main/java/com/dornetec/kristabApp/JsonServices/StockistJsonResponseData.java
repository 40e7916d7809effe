/*
 * Parses stockist outstanding data. loadTypesJsonResponse reads an array of summary objects, keeps
 * the last collection date and amount, and gathers invoices into three parallel lists keyed by
 * invoice number. readBalanceResponse reads an object's Invoices array for a balance figure.
 * Results sit in public fields that callers read after the call, and the lists are never cleared
 * here. Both methods catch JSONException, log it and print the stack trace.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockistJsonResponseData {

    public ArrayList invoiceDateArray=new ArrayList();
    public ArrayList invoiceNoArray=new ArrayList();
    public ArrayList outstandingAmountArray=new ArrayList();

    /**
     * These hold the values from the last array element read, not the first, because they are
     * overwritten once per element.
     */
    public String lastUpdatedDateString="", lastUpdatedAmountString="";
    public String balanceAmount="";

    public void loadTypesJsonResponse(String response) {
        ApplicaitonClass.crashlyticsLog("StockistJsonResponseData","loadTypesJsonResponse","");
        if (response.length() != 0) {
            try {
                JSONArray mainArray = new JSONArray(response);
                if (mainArray.length() != 0) {
                    for (int ie = 0; ie < mainArray.length(); ie++) {
                        JSONObject mainObject = mainArray.getJSONObject(ie);

                        // A missing key yields an empty string rather than an error, and that
                        // empty value still replaces what an earlier element set.
                        String lastUpdatedDateString2="";
                        if (mainObject.has("LastUpdatedDate")) {
                            lastUpdatedDateString2  = mainObject.getString("LastUpdatedDate");
                        }

                        String lastUpdatedAmountString2="";
                        if (mainObject.has("LastCollectedAmount")) {
                            lastUpdatedAmountString2  = mainObject.getString("LastCollectedAmount");
                        }

                        // Assigned once per element, so with two elements these fields end with
                        // the second one's values; if it lacks both keys, both become "".
                        lastUpdatedDateString=lastUpdatedDateString2;
                        lastUpdatedAmountString=lastUpdatedAmountString2;

                            if (mainObject.has("liOutStandingDetails")) {
                                JSONArray liOutStandingDetailsArray = mainObject.optJSONArray("liOutStandingDetails");

                                if (liOutStandingDetailsArray != null && liOutStandingDetailsArray.length() != 0) {
                                    for (int j = 0; j < liOutStandingDetailsArray.length(); j++) {
                                        JSONObject liOutStandingDetailsObjects = liOutStandingDetailsArray.getJSONObject(j);

                                        String InvoiceDate= liOutStandingDetailsObjects.getString("InvoiceDate");
                                        String InvoiceNo= liOutStandingDetailsObjects.getString("InvoiceNo");
                                        String OutstandingAmount= liOutStandingDetailsObjects.getString("OutstandingAmount");

                                        // The invoice number is the key. A repeated InvoiceNo
                                        // keeps the first entry's date and amount and drops the
                                        // later ones, which keeps the three lists aligned.
                                        if (!invoiceNoArray.contains(InvoiceNo))
                                        {
                                            invoiceNoArray.add(InvoiceNo);
                                            invoiceDateArray.add(InvoiceDate);
                                            outstandingAmountArray.add(OutstandingAmount);
                                        }
                                    }}
                            }
                    }}
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }
    }

    /**
     * Loops over every invoice but keeps only the last one's BalanceAmount. If the Invoices array
     * is missing or empty, balanceAmount keeps its previous value.
     */
    public void readBalanceResponse(String response)
    {
        ApplicaitonClass.crashlyticsLog("StockistJsonResponseData","readBalanceResponse","");
        if (response.length() != 0) {
        try {
            JSONObject jobject = new JSONObject(response);
            if (jobject.has("Invoices")) {
                JSONArray liOutStandingDetailsArray = jobject.optJSONArray("Invoices");

                if (liOutStandingDetailsArray != null && liOutStandingDetailsArray.length() != 0) {
                    for (int j = 0; j < liOutStandingDetailsArray.length(); j++) {
                        JSONObject liOutStandingDetailsObjects = liOutStandingDetailsArray.getJSONObject(j);

                            balanceAmount= liOutStandingDetailsObjects.getString("BalanceAmount");

                    }
                }
            }

        }
        catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }}}
