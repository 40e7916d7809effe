/*
 * Parses a JSON array of customer records into six public lists that share one index per customer,
 * so the code, label, date value, location, type and message at position i all describe the same
 * record. Callers create an instance, call getUnMappedList, then read the lists. The lists are
 * only appended to, so a second call adds to the first result instead of replacing it.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeactivatedGetService {

    public ArrayList customerCodeArray;
    public ArrayList customerNamesArray;
    public ArrayList customerLocationsArray;
    public ArrayList customerDatesArray;
    public ArrayList customerTypesArray;
    public ArrayList messageListArray;

    public DeactivatedGetService() {
        customerCodeArray = new ArrayList();
        customerNamesArray = new ArrayList();
        customerLocationsArray = new ArrayList();
        customerDatesArray = new ArrayList();
        customerTypesArray = new ArrayList();
        messageListArray = new ArrayList();
    }

    public void getUnMappedList(String jsonData){

        ApplicaitonClass.crashlyticsLog("DeactivatedGetService", "getUnMappedList","");

        // Empty input leaves all lists empty. The check sits outside the try, so a null string
        // fails here with a NullPointerException.
        if (jsonData.length()==0){
            return;
        }

        try {

            JSONArray jsonArray = new JSONArray(jsonData);

            for (int i=0; i<jsonArray.length(); i++){

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String CustomerCode = jsonObject.getString("CustomerCode");
                String CustomerName = jsonObject.getString("CustomerName");
                String SLName = jsonObject.getString("SLName");
                String CreatedDate = jsonObject.getString("CreatedDate");
                String Customer_Type = jsonObject.getString("Customer_Type");
                String RecommendedMessage = jsonObject.getString("RecommendedMessage");

                // Records whose code is empty or is the literal text "null" are dropped.
                if (CustomerCode.length() != 0 && !CustomerCode.equals("null")) {

                    // The label joins name and location, e.g. name "A" and SLName "B" give "A
                    // (B)". A later record with the same label is skipped even if its code
                    // differs, and because all six adds happen together the lists keep equal
                    // length.
                    if (!customerNamesArray.contains(CustomerName + " (" +SLName + ")")) {
                        customerNamesArray.add(CustomerName + " (" + SLName + ")");
                        customerCodeArray.add(CustomerCode);
                        customerDatesArray.add(ApplicaitonClass.getTwoDatesDifference(CreatedDate));
                        customerLocationsArray.add(SLName);
                        customerTypesArray.add(Customer_Type);
                        messageListArray.add(RecommendedMessage);
                    }
                }

            }

        }catch (Exception e){
            // A missing key or malformed JSON ends the loop, so records added before the failure
            // stay in the lists and later ones are lost.
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }
}
