package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class will be used to get values from response data of cheque status and invoice data
 * download services
 */

public class CollectionStatusGetService {

    // Arrays which will store cheque details
    public ArrayList chequeNumberList = new ArrayList();
    /**
     * The five cheque lists are parallel: index i of each describes the cheque at index i of
     * chequeNumberList.
     */
    public ArrayList chequeDateList = new ArrayList();
    public ArrayList chequeAmountList = new ArrayList();
    public ArrayList chequeBankList = new ArrayList();
    public ArrayList chequeCPIDList = new ArrayList();

    // Arrays which will store cheque status detail from server
    public ArrayList chequeStatusList = new ArrayList();
    /**
     * chequeStatusIDList is parallel to chequeStatusList.
     */
    public ArrayList chequeStatusIDList = new ArrayList();

    // Arrays which will store all invoice from server
    public ArrayList customerInvoicesNumber = new ArrayList();
    /**
     * Invoice type and date lists are parallel to customerInvoicesNumber.
     */
    public ArrayList customerInvoicesTypeId = new ArrayList();
    public ArrayList customerInvoicesDate = new ArrayList();


    /**
     * This method will be used to load values into respective arrays
     *
     * @param jsonResponseData json data in string format
     */
    public void readResponseData(String jsonResponseData) {
        ApplicaitonClass.crashlyticsLog("CollectionStatusGetService", "readResponseData", "");

        // No list is cleared, so repeated calls append, and the duplicate checks below also cover
        // values from earlier calls.
        if (jsonResponseData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResponseData);

                JSONObject collectionsDataObject;
                JSONArray collectionsDataArray;

                if (jsonObject.has("CollectionsData")) {

                    collectionsDataArray = jsonObject.getJSONArray("CollectionsData");

                    if (collectionsDataArray.length() != 0) {
                        for (int i = 0; i < collectionsDataArray.length(); i++) {

                            collectionsDataObject = collectionsDataArray.getJSONObject(i);

                            // Entries without ChequeNo are skipped entirely.
                            if (collectionsDataObject.has("ChequeNo")) {
                                String ChequeNo = "";
                                ChequeNo = collectionsDataObject.getString("ChequeNo");

                                // Only the first entry for a cheque number is kept. A later entry
                                // with the same number is ignored even if its amount or bank
                                // differs.
                                if (!chequeNumberList.contains(ChequeNo)) {
                                    String amount = collectionsDataObject.getString("Amount");
                                    String chequeDate = collectionsDataObject.getString("ChequeEnteredDate");
                                    String bankName = collectionsDataObject.getString("BankName");
                                    String cpId = collectionsDataObject.getString("CP_ID");

                                    chequeNumberList.add(ChequeNo);

                                    chequeAmountList.add(amount);
                                    chequeDateList.add(chequeDate);
                                    chequeBankList.add(bankName);
                                    chequeCPIDList.add(cpId);
                                }
                            }
                        }
                    }
                }
                // This section is independent of CollectionsData, and one response may carry both.
                if (jsonObject.has("CollectionCheckStatusData")) {

                    collectionsDataArray = jsonObject.getJSONArray("CollectionCheckStatusData");

                    if (collectionsDataArray.length() != 0) {
                        for (int i = 0; i < collectionsDataArray.length(); i++) {

                            collectionsDataObject = collectionsDataArray.getJSONObject(i);

                            if (collectionsDataObject.has("Check_Status")) {
                                String checkStatus = "";
                                checkStatus = collectionsDataObject.getString("Check_Status");

                                // Statuses are deduplicated by their text. Two entries with the
                                // same status text but different ids keep only the first id.
                                if (!chequeStatusList.contains(checkStatus)) {
                                    String statusId = collectionsDataObject.getString("Check_Status_Id");
                                    chequeStatusList.add(checkStatus);
                                    chequeStatusIDList.add(statusId);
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
     * This method will be used to get invoice data from response data
     *
     * @param customerJsonString json data in string format
     * @param customerID         customer id whose invoices are collected
     */
    public void getCustomerInvoiceData(String customerJsonString, String customerID) {
        ApplicaitonClass.crashlyticsLog("CollectionStatusGetService", "getCustomerInvoiceData", "");
        JSONArray customerDataArray;
        JSONObject customerDataObject;

        if (customerJsonString.length() != 0) {
            try {
                customerDataArray = new JSONArray(customerJsonString);
                if (customerDataArray.length() != 0) {

                    for (int i = 0; i < customerDataArray.length(); i++) {

                        customerDataObject = customerDataArray.getJSONObject(i);

                        String customerId = customerDataObject.getString("CustomerId");
                        String invoiceRefNo = customerDataObject.getString("InvoiceRefNo");
                        String InvoiceTypeId = customerDataObject.getString("InvoiceTypeId");
                        String InvoiceDate = customerDataObject.getString("InvoiceDate");

                        // Customer IDs match ignoring case. Every row's four fields are still read
                        // first, so a row missing one of them ends the loop for all customers.
                        if (customerID.equalsIgnoreCase(customerId)){
                            // Invoices are deduplicated by reference number, which also covers
                            // invoices collected in earlier calls.
                            if(!customerInvoicesNumber.contains(invoiceRefNo)) {
                                customerInvoicesNumber.add(invoiceRefNo);
                                customerInvoicesDate.add(InvoiceDate);
                                customerInvoicesTypeId.add(InvoiceTypeId);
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
