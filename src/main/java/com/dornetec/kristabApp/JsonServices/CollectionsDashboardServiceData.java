package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains all methods used to parse CollectionsDashboardGet json from server
 * and load contents to arrays.
 */

public class CollectionsDashboardServiceData {

    // Arrays which will store details about collections
    public ArrayList customerNameArray = new ArrayList();
    public ArrayList collectionByIDArray = new ArrayList();
    public ArrayList customerTypeArray = new ArrayList();
    public ArrayList ChequeNoArray = new ArrayList();
    public ArrayList amountArray = new ArrayList();

    /**
     * This method parses json got from the CollectionsDashboardGet service.
     * After reading values from json, values will be added to respective arrays.
     *
     * @param customersJsonString Json data in string format
     */
    public void getCustomerData(String customersJsonString) {
        ApplicaitonClass.crashlyticsLog("CollectionsDashboardServiceData", "getCustomerData", "");

        JSONArray customerDataArray;
        JSONObject customerDataObject;

        // The lists are not cleared here, so each call appends to them.
        if (customersJsonString.length() != 0) {
            try {
                customerDataArray = new JSONArray(customersJsonString);
                if (customerDataArray.length() != 0) {
                    for (int i = 0; i < customerDataArray.length(); i++) {
                        customerDataObject = customerDataArray.getJSONObject(i);
                        // PaymentMode is read before any check, so a row without it ends parsing.
                        // Every row that gets past this line has PaymentMode.
                        String PaymentMode = customerDataObject.getString("PaymentMode");
                        // Each list grows only when its field exists, so the lists can differ in
                        // length and index i need not refer to the same row.
                        if (customerDataObject.has("CustomerName"))
                            customerNameArray.add(customerDataObject.getString("CustomerName"));
                        if (customerDataObject.has("CollectionID"))
                            collectionByIDArray.add("Payment ID : " + customerDataObject.getString("CollectionID"));
                        if (customerDataObject.has("CustomerType"))
                            customerTypeArray.add(customerDataObject.getString("CustomerType"));
                        // A ChequeNo that is blank or "0" counts as no cheque. For example, Cash
                        // with ChequeNo "0" and Amount 500 gives "Mode : Cash", then "Amount :
                        // 500" on the next line. Cheque 123456 gives "Cheque : 123456", then
                        // "Amount : 500".
                        if (customerDataObject.has("PaymentMode"))
                            if (customerDataObject.getString("ChequeNo").trim().length() != 0 && !customerDataObject.getString("ChequeNo").equalsIgnoreCase("0"))
                                ChequeNoArray.add(PaymentMode + " : " + customerDataObject.getString("ChequeNo") + System.getProperty("line.separator") + "Amount : " + customerDataObject.getString("Amount"));
                            else
                                ChequeNoArray.add("Mode : " + PaymentMode + System.getProperty("line.separator") + "Amount : " + customerDataObject.getString("Amount"));
                        if(customerDataObject.has("Amount"))
                            amountArray.add("Amount:"+customerDataObject.getString("Amount"));
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
