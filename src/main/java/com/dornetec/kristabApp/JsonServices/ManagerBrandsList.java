/*
 * Collects brand names and ids for one division from a brands response into two parallel lists,
 * where index i of BrandIdArray holds the id for index i of BrandNameArray. Nothing clears the
 * lists, so repeated getBrands calls append.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerBrandsList {

    /**
     * Entries are added in pairs, so both lists keep the same length.
     */
    public ArrayList BrandIdArray = new ArrayList<>();
    public ArrayList BrandNameArray = new ArrayList<>();

    public ManagerBrandsList() {

    }

    public void getBrands(String BrandsResponse, String divisionCode) {

        ApplicaitonClass.crashlyticsLog("ManagerBrandsList", "getBrands", "");

        if (BrandsResponse.length() != 0) {

            try {

                JSONObject JObj = new JSONObject(BrandsResponse);

                // optJSONArray returns null when listDivisionBrand is absent; the length() call
                // then throws and the catch logs it.
                JSONArray brandListOList = JObj.optJSONArray("listDivisionBrand");

                if (brandListOList.length() != 0) {

                    for (int i = 0; i < brandListOList.length(); i++) {
                        JSONObject brandListO = brandListOList.getJSONObject(i);

                        String DivisionCode = brandListO.getString("DivisionCode");

                        // A divisionCode of ABC in any case matches every division, but the break
                        // ends the scan after the first division that has brands. Example: with
                        // ABC, divisions D1 without brands and D2 with brands read only D2.
                        if (DivisionCode.equals(divisionCode) || divisionCode.equalsIgnoreCase("ABC")) {

                            JSONArray liDivisionByBrands = brandListO.optJSONArray("liDivisionByBrands");

                            if (liDivisionByBrands != null && liDivisionByBrands.length() != 0) {

                                for (int b = 0; b < liDivisionByBrands.length(); b++) {
                                    JSONObject listByBrands = liDivisionByBrands.getJSONObject(b);

                                    String BrandId = listByBrands.getString("BrandId");
                                    String BrandName = listByBrands.getString("BrandName");

                                    if (BrandName.length() != 0 && !BrandName.contains("null")) {
                                        // Deduplicating by name keeps the first id seen for a
                                        // repeated name.
                                        if (!BrandNameArray.contains(BrandName)) {
                                            BrandNameArray.add(BrandName);
                                            BrandIdArray.add(BrandId);
                                        }
                                    }
                                }
                                break;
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
