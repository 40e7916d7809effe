/*
 * Reads a JSON object whose "brand" array lists brands, each with its own competitor, sample and
 * productSKU arrays, and fills public parallel lists from it. getBrands lists every brand's name
 * and id, while getBrandsDetails and getBrandSkusDetails pick the first brand whose name matches
 * ignoring case and list its competitors and samples, or its SKUs. Each name list is appended in
 * step with its code list, so index i in one matches index i in the other, and no method clears
 * them between calls.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrandDetails {
	public ArrayList BrandIdArray = new ArrayList();
	public ArrayList BrandNameArray = new ArrayList();
	public ArrayList CompetitorBrandArray = new ArrayList();
	public ArrayList CompetitorBrandCodeArray = new ArrayList();
	public ArrayList SampleCodeArray = new ArrayList();
	public ArrayList SampleNameArray = new ArrayList();
	public ArrayList SkuNameArray = new ArrayList();
	public ArrayList SkuCodeArray = new ArrayList();

	/**
	 * Names and ids are trimmed before the check; an entry is kept only if its name is non-empty
	 * and does not contain the substring "null", so a name with those four letters anywhere is
	 * dropped along with its id. No duplicate check is made here.
	 */
	public void getBrands(String jsonData) {
		ApplicaitonClass.crashlyticsLog("BrandDetails", "getBrands","");
		String BrandId;
		String BrandName;

		if (jsonData.length() != 0) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				JSONArray jsonArray = jsonObject.optJSONArray("brand");

				if (jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject1 = jsonArray.getJSONObject(i);
						BrandId = jsonObject1.getString("BrandId");
						BrandName = jsonObject1.getString("BrandName");

						BrandId = BrandId.trim();
						BrandName = BrandName.trim();

                        if (BrandName.length() != 0 && !BrandName.contains("null")) {
                            BrandNameArray.add(BrandName);
                            BrandIdArray.add(BrandId);
                        }
					}
				}
			} catch (Exception e) {
				System.out.print(e);
				// Crashlytics receives a new exception naming the class and method rather than the
				// caught one.
				Exception dd = new Exception("BrandDetails > getBrands");
				Crashlytics.logException(dd);
			}
		}
	}

	/**
	 * Lists competitors and samples for the brand named brandNameString; only the data side is
	 * trimmed before the case-insensitive compare, so " Rx " in the data matches "rx". Only the
	 * first matching brand is read, and CompetitorBrand and SampleName pass the same empty and
	 * "null" filter as getBrands.
	 */
	public void getBrandsDetails(String jsonData, String brandNameString) {
		ApplicaitonClass.crashlyticsLog("BrandDetails", "getBrandsDetails","");
		String BrandId;
		String BrandName;
		String CompetitorBrand;
		String CompetitorBrandID;
		String SampleName;
		String SampleCode;

		JSONObject jsonObject1;
		JSONArray competitorArray;
		JSONArray sampleArray;

		if (jsonData.length() != 0) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				JSONArray jsonArray = jsonObject.optJSONArray("brand");

				if (jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObject1 = jsonArray.getJSONObject(i);
						BrandName = jsonObject1.getString("BrandName");
						BrandId = jsonObject1.getString("BrandId");

						competitorArray = jsonObject1.optJSONArray("competitor");
						sampleArray = jsonObject1.optJSONArray("sample");

						BrandId = BrandId.trim();
						BrandName = BrandName.trim();

                        if (BrandName.equalsIgnoreCase(brandNameString)) {
                            // Competitors are read before samples, so a failure inside the sample
                            // loop leaves this brand's competitors already listed.
                            for (int j = 0; j < competitorArray.length(); j++) {
                                jsonObject1 = competitorArray.getJSONObject(j);
                                CompetitorBrand = jsonObject1.getString("CompetitorBrand");
                                CompetitorBrandID = jsonObject1.getString("CompetitorBrandID");

                                CompetitorBrand = CompetitorBrand.trim();
                                CompetitorBrandID = CompetitorBrandID.trim();

                                if (CompetitorBrand.length() != 0 && !CompetitorBrand.contains("null")) {
                                    CompetitorBrandArray.add(CompetitorBrand);
                                    CompetitorBrandCodeArray.add(CompetitorBrandID);
                                }
                            }


                            for (int j = 0; j < sampleArray.length(); j++) {
                                jsonObject1 = sampleArray.getJSONObject(j);
                                SampleName = jsonObject1.getString("SampleName");
                                SampleCode = jsonObject1.getString("SampleCode");

                                SampleName = SampleName.trim();
                                SampleCode = SampleCode.trim();

                                if (SampleName.length() != 0 && !SampleName.contains("null")) {
                                    SampleNameArray.add(SampleName);
                                    SampleCodeArray.add(SampleCode);
                                }
                            }

                            break;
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
	 * A brand without "productSKU" is passed over like one with an empty SKU list, and the scan
	 * goes on to the next brand.
	 */
	public void getBrandSkusDetails(String jsonData, String brandNameString) {
		ApplicaitonClass.crashlyticsLog("BrandDetails", "getBrandSkusDetails","");
		String BrandId;
		String BrandName;
		String skuName;
		String skuCode;

		JSONObject jsonObject1;
		JSONArray productSKUArray;

		if (jsonData.length() != 0) {
			try {
				JSONObject jsonObject = new JSONObject(jsonData);
				JSONArray jsonArray = jsonObject.optJSONArray("brand");

				if (jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObject1 = jsonArray.getJSONObject(i);
						BrandName = jsonObject1.getString("BrandName");
						BrandId = jsonObject1.getString("BrandId");

						productSKUArray = jsonObject1.optJSONArray("productSKU");

						BrandId = BrandId.trim();
						BrandName = BrandName.trim();

                        if (productSKUArray != null && productSKUArray.length() != 0) {
                            if (BrandName.equalsIgnoreCase(brandNameString)) {
                                for (int j = 0; j < productSKUArray.length(); j++) {
                                    jsonObject1 = productSKUArray.getJSONObject(j);
                                    skuName = jsonObject1.getString("SKUName");
                                    // SKU codes come from the "SKUid" key; both values are trimmed
                                    // and the name must be non-empty and free of "null", as in
                                    // getBrands.
                                    skuCode = jsonObject1.getString("SKUid");

                                    skuName = skuName.trim();
                                    skuCode = skuCode.trim();

                                    if (skuName.length() != 0 && !skuName.contains("null")) {
                                        SkuNameArray.add(skuName);
                                        SkuCodeArray.add(skuCode);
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
