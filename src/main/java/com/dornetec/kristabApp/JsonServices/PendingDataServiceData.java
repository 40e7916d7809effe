/*
 * Parses a JSON array of pending customer records into six parallel lists that share one index per
 * kept record. Each call appends to the lists already held by the instance, so reusing one
 * instance adds the new records after those from earlier responses. A record is kept only when its
 * customer code is non-empty and is not the text "null". Before a kept record is stored, its one-
 * or two-letter pending type is expanded to a readable label.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingDataServiceData {
    /**
     * Each list below gets exactly one entry per kept record, in response order, so index i in any
     * of them refers to the same customer.
     */
    public  ArrayList customerCodeArray = new ArrayList();
    public  ArrayList customerNamesArray = new ArrayList();
    public  ArrayList customerLocationsArray = new ArrayList();
    public  ArrayList pendingTypesArray = new ArrayList();
    public  ArrayList customerTypesArray = new ArrayList();
    public  ArrayList messageListArray = new ArrayList();

    public void getPendingDataList(String response) {
         String CustomerCode;
         String CustomerName ;
        String SLName;
         String Customer_Type ;
         String RecommendedMessage ;
         String PendingType;
        ApplicaitonClass.crashlyticsLog("PendingDataServiceData","getPendingDataList","");
        // An empty response is skipped without any exception; a non-empty string that is not a
        // JSON array throws and is handled in the catch below.
        if(response.length()!=0) {
            try {
                /*set the values in the below arraylist*/
                JSONArray jsonArray = new JSONArray(response);
                for (int arrayResponse = 0; arrayResponse < jsonArray.length(); arrayResponse++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(arrayResponse);
                     CustomerCode = jsonObject.getString("CMID");
                     CustomerName = jsonObject.getString("CustomerName");
                     SLName = jsonObject.getString("Location");
                     Customer_Type = jsonObject.getString("CustomerType");
                     RecommendedMessage = jsonObject.getString("Message");
                     PendingType = jsonObject.getString("PendingType");
                    // Codes are matched ignoring case, so "nl" also becomes "New Location Entry";
                    // any other code is stored exactly as received.
                    if(PendingType.equalsIgnoreCase("D"))PendingType="Deactivation";
                    else if(PendingType.equalsIgnoreCase("N"))PendingType="New Entry";
                    else if(PendingType.equalsIgnoreCase("M"))PendingType="Mapped";
                    else if(PendingType.equalsIgnoreCase("NL"))PendingType="New Location Entry";
                    // A record whose code is empty or the text "null" is left out of all six lists
                    // at once, which keeps them aligned.
                    if(CustomerCode.length()!=0&&!CustomerCode.equals("null")){
                        customerCodeArray.add(CustomerCode);
                        // The display name carries the expanded type, for example a name X with
                        // type "N" is stored as "X - (New Entry)".
                        customerNamesArray.add(CustomerName + " - (" + PendingType + ")");
                        customerLocationsArray.add(SLName);
                        customerTypesArray.add(Customer_Type);
                        messageListArray.add(RecommendedMessage);
                        pendingTypesArray.add(PendingType);
                    }
                }
            } catch (Exception e) {
                // Any parse failure, such as a missing key, ends the loop, and records appended
                // before the failure stay in the lists.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }

    }
}
