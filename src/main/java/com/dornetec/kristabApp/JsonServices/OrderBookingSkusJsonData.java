/*
 * Parses product (SKU) and scheme JSON into parallel public lists and ProductsSubmissionModel
 * lists used during order booking. When ApplicaitonClass.isDrugProductsRequired is 1, the first
 * three methods unwrap the response first, picking the liForAllCustomers or liNonDLCustomers array
 * by isDrugLicenseAvailable, so that flag must be set before they run. loadTypesJsonResponse loads
 * every product, loadschemsList loads only products that carry promotions,
 * checkandgetProductDiscount collects the schemes of one named product, and loadValueBasedDiscouts
 * matches value-based schemes against an order total. Apart from productsSubmissionModelArrayList,
 * no list is cleared, so repeated calls append, and the SKU-name duplicate check also sees names
 * from earlier calls.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.ProductsSubmissionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderBookingSkusJsonData {

    /**
     * skuNameArray through quantityListArray are index-aligned: loadTypesJsonResponse and
     * loadschemsList each add one entry to all seven at once for every SKU they accept.
     */
    public ArrayList skuNameArray = new ArrayList();
    public ArrayList skuCodeArray = new ArrayList();
    public ArrayList priceArray = new ArrayList();
    public ArrayList caseLotArray = new ArrayList();
    public ArrayList taxListArray = new ArrayList();
    public ArrayList batchListArray = new ArrayList();
    public ArrayList quantityListArray = new ArrayList();
    /**
     * isDiscountAvailable holds the SKU codes of products whose liPromotionDetails is non-empty.
     */
    public ArrayList isDiscountAvailable = new ArrayList();
    public ArrayList discountIdListArray = new ArrayList();
    public ArrayList discountNameListArray = new ArrayList();

    /**
     * Set by checkandgetProductDiscount to the code of the last matching SKU that had a scheme; it
     * keeps its earlier value when nothing matches.
     */
    public String selectedSkuCode = "";

    //Value Scheme IDs List and value
    public ArrayList valueSchemeIdList = new ArrayList();
    public ArrayList valueSchemeNameList = new ArrayList();

    public ArrayList valueInculdedSchemesList = new ArrayList();

    //For the Drug products
    public String isDrugLicenseAvailable = "0";

    /**
     * productsSubmissionModelArrayList is rebuilt by each loadTypesJsonResponse call, while
     * dcrOrdersArrayList keeps growing and holds only products whose code appears in
     * ApplicaitonClass.productCodeArrayList.
     */
    public ArrayList<ProductsSubmissionModel> productsSubmissionModelArrayList = new ArrayList<>();
    public ArrayList<ProductsSubmissionModel> dcrOrdersArrayList = new ArrayList<>();

    public void loadTypesJsonResponse(String responseArray) {
        ApplicaitonClass.crashlyticsLog("OrderBookingSkusJsonData","loadTypesJsonResponse", "");
        // Only this list is reset. The parallel lists keep earlier entries, so a name loaded
        // before is skipped by the contains check below and is not added back to this list either.
        productsSubmissionModelArrayList.clear();

        //Parse the response List if the response has separate products list
        if (ApplicaitonClass.isDrugProductsRequired == 1) {
            if (responseArray.length() != 0) {
                try {
                    // With drug products enabled the response is an object, and responseArray is
                    // replaced by the text of one of its two arrays. If this step fails,
                    // responseArray keeps its original text and the array parse below tries that
                    // text as-is.
                    JSONObject jsonObject = new JSONObject(responseArray);

                    if (isDrugLicenseAvailable.equalsIgnoreCase("1")) {
                        responseArray = jsonObject.getString("liForAllCustomers");
                    } else {
                        responseArray = jsonObject.getString("liNonDLCustomers");
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        if (responseArray.length() != 0) {
            try {
                JSONArray json = new JSONArray(responseArray);
                if (json.length() != 0) {
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);

                        // Price, SKUCode, SKUName and CaseLot are read with getString, so an
                        // element lacking any of them throws, and the catch ends the loop, keeping
                        // the SKUs added so far.
                        String Price = e.getString("Price");
                        String SKUCode = e.getString("SKUCode");
                        String SKUName = e.getString("SKUName");
                        String CaseLot = e.getString("CaseLot");

                        //Default tax category when missing
                        String taxCat = "0";
                        if (e.has("TaxCategoryId")) {
                            taxCat = e.getString("TaxCategoryId");
                        }

                        //Batch wise stock
                        String batchProd = "-";
                        if (e.has("BatchNo")) {
                            batchProd = e.getString("BatchNo");
                        }

                        // Missing stock defaults to an empty string here, but to "-" in
                        // loadschemsList.
                        String qtyProd = "";
                        if (e.has("AvailableQty")) {
                            qtyProd = e.getString("AvailableQty");
                        }

                        SKUName = SKUName.trim();
                        // Names are compared after trimming and case-sensitively: " Syrup A " and
                        // "Syrup A" count as one SKU, but "SYRUP A" is a second one. Blank names
                        // are dropped.
                        if (SKUName.length() != 0 && !skuNameArray.contains(SKUName)) {

                            skuNameArray.add(SKUName);
                            skuCodeArray.add(SKUCode);
                            priceArray.add(Price);
                            caseLotArray.add(CaseLot);
                            taxListArray.add(taxCat);
                            batchListArray.add(batchProd);
                            quantityListArray.add(qtyProd);

                            productsSubmissionModelArrayList.add(new ProductsSubmissionModel(SKUName, SKUCode, Price, CaseLot, batchProd, qtyProd, taxCat));

                            // A SKU is flagged only when liPromotionDetails is present and
                            // non-empty; getJSONArray throws if the key holds a non-array value.
                            if (e.has("liPromotionDetails")) {
                                JSONArray liPromotionDetailsArray = e.getJSONArray("liPromotionDetails");
                                if (liPromotionDetailsArray.length() != 0) {
                                    isDiscountAvailable.add(SKUCode);
                                }
                            }

                            if (ApplicaitonClass.productCodeArrayList.contains(SKUCode)) {
                                dcrOrdersArrayList.add(new ProductsSubmissionModel(SKUName, SKUCode, Price, CaseLot, batchProd, qtyProd, taxCat));
                            }


                        }
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Unwraps and reads fields the same way as loadTypesJsonResponse, but a SKU is added to the
     * parallel lists only when it has at least one promotion, and no ProductsSubmissionModel is
     * built.
     */
    public void loadschemsList(String responseArray) {
        ApplicaitonClass.crashlyticsLog("OrderBookingSkusJsonData","loadschemsList", "");
        //Parse the response List if the response has separate products list
        if (ApplicaitonClass.isDrugProductsRequired == 1) {
            if (responseArray.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(responseArray);
                    if (isDrugLicenseAvailable.equalsIgnoreCase("1")) {
                        responseArray = jsonObject.getString("liForAllCustomers");
                    } else {
                        responseArray = jsonObject.getString("liNonDLCustomers");
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        if (responseArray.length() != 0) {
            try {
                JSONArray json = new JSONArray(responseArray);
                if (json.length() != 0) {
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);

                        String Price = e.getString("Price");
                        String SKUCode = e.getString("SKUCode");
                        String SKUName = e.getString("SKUName");
                        String CaseLot = e.getString("CaseLot");

                        //Default tax category when missing
                        String taxCat = "0";
                        if (e.has("TaxCategoryId")) {
                            taxCat = e.getString("TaxCategoryId");
                        }

                        //Batch wise stock
                        String batchProd = "-";
                        if (e.has("BatchNo")) {
                            batchProd = e.getString("BatchNo");
                        }

                        String qtyProd = "-";
                        if (e.has("AvailableQty")) {
                            qtyProd = e.getString("AvailableQty");
                        }

                        SKUName = SKUName.trim();
                        // A SKU without promotions is left out entirely here, so a later
                        // loadTypesJsonResponse call can still add its name.
                        if (SKUName.length() != 0 && !skuNameArray.contains(SKUName)) {
                            if (e.has("liPromotionDetails")) {
                                JSONArray liPromotionDetailsArray = e.getJSONArray("liPromotionDetails");

                                if (liPromotionDetailsArray.length() != 0) {
                                    skuNameArray.add(SKUName);
                                    skuCodeArray.add(SKUCode);
                                    priceArray.add(Price);
                                    caseLotArray.add(CaseLot);
                                    taxListArray.add(taxCat);
                                    batchListArray.add(batchProd);
                                    quantityListArray.add(qtyProd);
                                    isDiscountAvailable.add(SKUCode);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up productString among the trimmed SKU names, ignoring case, and appends the id and
     * name of each of that product's schemes to discountIdListArray and discountNameListArray.
     * Those lists are not cleared, so calling again for another product adds to the earlier
     * schemes.
     */
    public void checkandgetProductDiscount(String responseArray , String productString) {
        ApplicaitonClass.crashlyticsLog("OrderBookingSkusJsonData","checkandgetProductDiscount", "");
        //Parse the response List if the response has separate products list
        if (ApplicaitonClass.isDrugProductsRequired == 1) {
            if (responseArray.length() != 0) {
                try {
                    JSONObject jsonObject = new JSONObject(responseArray);

                    if (isDrugLicenseAvailable.equalsIgnoreCase("1")) {
                        responseArray = jsonObject.getString("liForAllCustomers");
                    } else {
                        responseArray = jsonObject.getString("liNonDLCustomers");
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        if (responseArray.length() != 0) {
            try {
                JSONArray json = new JSONArray(responseArray);
                if (json.length() != 0) {
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);

                        String SKUCode = e.getString("SKUCode");

                        String SKUName = e.getString("SKUName");

                        SKUName = SKUName.trim();
                        if (SKUName.equalsIgnoreCase(productString)) {
                            if (e.has("liPromotionDetails")) {
                                JSONArray liPromotionDetailsArray = e.getJSONArray("liPromotionDetails");
                                if (liPromotionDetailsArray.length() != 0) {
                                    for (int p = 0; p < liPromotionDetailsArray.length(); p++) {
                                        JSONObject liJsonObject = liPromotionDetailsArray.getJSONObject(p);
                                        // Only promotions with a SchemeID are taken, and for those
                                        // SchemeName is then required by getString. For example,
                                        // two promotions of which one lacks SchemeID add one id
                                        // and one name.
                                        if (liJsonObject.has("SchemeID")) {
                                            discountIdListArray.add(liJsonObject.getString("SchemeID"));
                                            discountNameListArray.add(liJsonObject.getString("SchemeName"));
                                            selectedSkuCode = SKUCode;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the methods above, this one expects a plain JSON array with no drug-product
     * unwrapping. getallList 1 builds a describing sentence per scheme, and any other value keeps
     * only the schemes whose OrderValue threshold totalOrderValue reaches. Both modes append to
     * valueSchemeNameList.
     */
    public void loadValueBasedDiscouts(String responseArray, double totalOrderValue, int getallList) {
        ApplicaitonClass.crashlyticsLog("OrderBookingSkusJsonData","loadValueBasedDiscouts", "");
        if (responseArray.length() != 0) {
            try {
                JSONArray json = new JSONArray(responseArray);
                if (json.length() != 0) {
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);

                        String orderValue = e.getString("OrderValue");

                        if (getallList == 1) {
                            String message;
                            // Boolean.parseBoolean is true only for "true" in any case, so any
                            // other text, such as "1", selects the not-included wording.
                            Boolean available = Boolean.parseBoolean(e.getString("IncludeWithOtherSchemes"));
                            if (available) {
                                message = "% and this scheme will get included with other schemes.";
                            } else {
                                message = "% and this scheme will not be included with other schemes.";
                            }

                            // The sentence carries HTML font and bold tags for display. OrderValue
                            // 5000, SchemeName Festive, DiscountPercent 10 and
                            // IncludeWithOtherSchemes true give "If order value is 5000 then
                            // Festive will be applicable with 10% and this scheme will get
                            // included with other schemes." once the tags are rendered.
                            message = "If order value is <font color=#FF0000><b>" + orderValue + "</b></font> then <font color=#3CB371><b>" + e.getString("SchemeName") + "</b></font> will be applicable with <font color=#3CB371><b>" + e.getString("DiscountPercent") + "</b></font>" + message;
                            valueSchemeNameList.add(message);

                        } else {
                            // Empty thresholds are skipped. With totalOrderValue 7500, schemes at
                            // "5000" or "7500" are added and "10000" is not. A non-numeric
                            // OrderValue throws NumberFormatException, which the JSONException
                            // handler does not catch, so it reaches the caller.
                            if (orderValue.length() != 0 && totalOrderValue >= Double.parseDouble(orderValue)) {
                                valueSchemeIdList.add(e.getString("SchemeID"));
                                valueSchemeNameList.add(e.getString("SchemeName"));
                                // The three lists share an index per qualifying scheme, with the
                                // include flag kept as raw text.
                                valueInculdedSchemesList.add(e.getString("IncludeWithOtherSchemes"));
                            }
                        }

                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        System.out.println(valueSchemeIdList);
    }


}
