package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class contains all methods used to parse Payment modes json from server
 * and load contens to arrays.
 */

public class CollectionPaymentTypes {
    // Arrays which will store details about payment modes
    public ArrayList paymentTypeIDArray = new ArrayList();
    public ArrayList paymentTypeNameArray = new ArrayList();

    /**
     * This method parses json got from CollectionTypes.
     * After reading values from json, values will be added to respective arrays.
     *
     * @param getCollectionJSONData Json data in string format
     */
    public void getPaymentModeType(String getCollectionJSONData) {
        ApplicaitonClass.crashlyticsLog("VisitType", "getVisitType", "");

        // The lists are not cleared here, so each call appends to whatever earlier calls added.
        JSONObject jsonObject;
        JSONObject liCollectionPaymentTypesObject;
        JSONArray liCollectionPaymentTypesArray;

        if (getCollectionJSONData.length() != 0) {
            try {
                jsonObject = new JSONObject(getCollectionJSONData);
                // The input must be an object whose liCollectionPaymentTypes member holds the
                // list.
                liCollectionPaymentTypesArray = jsonObject.optJSONArray("liCollectionPaymentTypes");

                if (liCollectionPaymentTypesArray != null && liCollectionPaymentTypesArray.length() != 0) {

                    for (int i = 0; i < liCollectionPaymentTypesArray.length(); i++) {

                        String CTypeId;
                        String CTTypeName;

                        liCollectionPaymentTypesObject = liCollectionPaymentTypesArray.getJSONObject(i);
                        CTypeId = liCollectionPaymentTypesObject.getString("CTypeId");
                        CTTypeName = liCollectionPaymentTypesObject.getString("CTTypeName");

                        // A name that is empty or contains "null" is skipped with its id, so index
                        // i of the name and id lists stays paired.
                        if (CTTypeName.length() != 0 && !CTTypeName.contains("null")) {
                            paymentTypeNameArray.add(CTTypeName);
                            paymentTypeIDArray.add(CTypeId);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on any element ends the loop, and entries added before it remain.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

}
