/*
 * Reads a stockist's product list from a JSON object into five parallel lists: name, code, price,
 * unit pack and closing quantity. It also keeps the object's LastUpdatedBy text. Each field is
 * read with getString, so every product must carry all five keys; a missing one ends parsing, and
 * the products added before it are kept.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondarySalesProductsService {

    public String  lastUpdatedByString="";
    public ArrayList productPriceArray=new ArrayList();
    public ArrayList productNameArray=new ArrayList();
    public ArrayList productCodeArray=new ArrayList();
    public ArrayList productUnitPacksArray=new ArrayList();
    public ArrayList productCLosingUnitArray=new ArrayList();

    public void getStockistProductsData(String response)
    {
        ApplicaitonClass.crashlyticsLog("SecondarySalesProductsService","getStockistProductsData","");
        if (response.length() != 0) {
        try {
            JSONObject responseObject = new JSONObject(response);
            // Read before the product list, so a missing LastUpdatedBy key stops parsing before
            // any product is added.
            lastUpdatedByString=responseObject.getString("LastUpdatedBy");
            JSONArray liProductsListArray = responseObject.optJSONArray("liProductsList");
            if (liProductsListArray.length() != 0) {
                for (int iu = 0; iu < liProductsListArray.length(); iu++) {
                    JSONObject liProductsListObject = liProductsListArray.getJSONObject(iu);
                    String Price= liProductsListObject.getString("Price");
                    String ProductCode= liProductsListObject.getString("ProductCode");
                    String ProductName= liProductsListObject.getString("ProductName");
                    String UnitPack= liProductsListObject.getString("UnitPack");
                    String ClosingQty= liProductsListObject.getString("ClosingQty");

                    // A product is dropped when its name is empty or contains the text "null"
                    // anywhere. All five lists gain an entry together, so one index addresses one
                    // product.
                    if (ProductName.length()!=0 && !ProductName.contains("null"))
                    {
                        productNameArray.add(ProductName);
                        productCodeArray.add(ProductCode);
                        productPriceArray.add(Price);
                        productUnitPacksArray.add(UnitPack);
                        productCLosingUnitArray.add(ClosingQty);
                    }

                }}}
        catch (Exception e)
        {
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }}}
