/*
 * Parses the "promotionalItem" array of a JSON object into two parallel lists, one of gift codes
 * and one of gift names, adding to whatever the lists already hold. jsonString must not be null,
 * and an empty string leaves both lists unchanged. A parse failure is printed and passed to
 * Crashlytics.logException, and any rows added before it stay.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionalItem {
    /**
     * Index i here matches index i in GiftNameArray, because both lists are appended together and
     * this class never clears them.
     */
    public ArrayList GiftCodeArray = new ArrayList<>();
    public ArrayList GiftNameArray = new ArrayList<>();

    public void getPromotionalItem(String jsonString) {
        ApplicaitonClass.crashlyticsLog("PromotionalItem", "getPromotionalItem", "");
    if (jsonString.length() != 0) {
        try {
            JSONArray jArray;
            JSONObject jObject;
            jObject = new JSONObject(jsonString);
            jArray = jObject.optJSONArray("promotionalItem");
            if (jArray.length() != 0) {

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject giftObject = jArray.getJSONObject(i);
                    String GiftCode = giftObject.getString("GiftCode");
                    String GiftName = giftObject.getString("GiftName");

                    // A row is skipped when its name is empty or contains lowercase "null"
                    // anywhere, and its code is then dropped as well.
                    if (GiftName.length() != 0 && !GiftName.contains("null")) {
                        GiftNameArray.add(GiftName);
                        GiftCodeArray.add(GiftCode);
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
