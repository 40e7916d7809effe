/*
 * Parses customer-master JSON into public parallel ArrayLists and status strings, which callers
 * read after calling one of the loader methods on the same instance. Most loaders take an object
 * whose liOrderCustomers array nests categories, then ODCustomers location entries, then
 * ODCustomersByLocations customer records. The Online variants take a bare JSON array of the inner
 * records instead. Many loaders append a placeholder at index 0, and no list is cleared except by
 * the hospital and chemist loaders, so rows from earlier calls on one instance accumulate. A
 * JSONException is caught, passed to Crashlytics.logException and printed, and rows added before
 * the failure stay in place.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no constructor logic: every list starts empty and fills only through the load and check
 * methods below, so the order of those calls on one instance decides the indices a caller sees.
 */
public class OrderBookingJsonData {

    /**
     * Category names for selection. On a fresh instance, index 0 is the "Customer Type" or
     * "Supplier Type" placeholder added by a loadTypes method. Each later index lines up with
     * customerTypeIDArray and stockistsThrougnIDArray, because all three are appended together.
     */
    public ArrayList customerTypeArray=new ArrayList();
    /**
     * Integer CustTypeId per category, with -2 at the placeholder index. The loaders that filter
     * customers by type compare their int typeID argument against ids of this kind.
     */
    public ArrayList customerTypeIDArray=new ArrayList();
    /**
     * Trimmed customer codes. This list is also the duplicate check for loadCustomersJsonResponse
     * and both loadCustomersBasedLocation variants, so a code already present from an earlier call
     * is not added again.
     */
    public ArrayList customerCodeArray=new ArrayList();
    /**
     * Customer names, index-aligned with customerCodeArray; an entry whose trimmed name is blank
     * is never added.
     */
    public ArrayList customerNameArray=new ArrayList();
    /**
     * Phone numbers, filled by both the customer loaders and the stockist loaders. Its indices
     * match customerNameArray or stockistsNameArray only when a single family of loaders has
     * filled it on this instance.
     */
    public ArrayList customerMobileNumberArray=new ArrayList();
    /**
     * TtyCode per customer, or an empty string when the record has no TtyCode key.
     */
    public ArrayList customerTtyCodeArray=new ArrayList();

    /**
     * Location names deduplicated by name, with a "Locations" placeholder at index 0.
     */
    public ArrayList locationNameArray=new ArrayList();
    /**
     * Location codes aligned with locationNameArray; the placeholder index holds an empty string.
     */
    public ArrayList locationCodesArray=new ArrayList();

    /**
     * Headquarter names deduplicated by name. A "Select Headquarter" placeholder goes in first
     * when this list is filled by loadSupplierHQ, its Online variant or loadCustomerLocation.
     */
    public ArrayList headQuarterNameArray=new ArrayList();
    /**
     * Headquarter codes. When loadCustomerLocationOnline runs with an empty headQtr, it fills this
     * list without touching headQuarterNameArray, and the entries then line up with
     * locationCodesArray instead.
     */
    public ArrayList headQuarterCodeArray=new ArrayList();
    /**
     * Hospital names for one headquarter and sub-location; cleared at the start of each
     * getHospitalList call.
     */
    public ArrayList hospitalNameArray=new ArrayList();
    /**
     * Trimmed HospitalId values, which also serve as the duplicate check.
     */
    public ArrayList hospitalCodeArray=new ArrayList();
    /**
     * One empty string per hospital, so the three hospital lists keep the same length.
     */
    public ArrayList hospitalMobileArray=new ArrayList();
    /**
     * Chemist names for one customer; both getCustomerChemistList variants clear this list before
     * filling it.
     */
    public ArrayList chemistNameArray=new ArrayList();
    /**
     * Chemist codes aligned with chemistNameArray; empty codes and repeated codes are skipped.
     */
    public ArrayList chemistCodeArray=new ArrayList();

    //----- stockists -------
    public ArrayList stockistsNameArray=new ArrayList();
    /**
     * Stockist codes aligned with stockistsNameArray. That list deduplicates by name, so a second
     * stockist with the same name is dropped along with its code.
     */
    public ArrayList stockistsCodeArray=new ArrayList();
    /**
     * IsStockist flag string per category, appended alongside customerTypeArray, with an empty
     * string at the placeholder index.
     */
    public ArrayList stockistsThrougnIDArray=new ArrayList();

    //--------Search Customer Details -----------
    public String locationCode="";
    /**
     * Set together with locationCode by getLocationForCustomer; both keep their previous values
     * when no customer matches.
     */
    public String locationName="";

    /**
     * Address text for one customer, ending with the "Add new address" entry.
     */
    public ArrayList addressList = new ArrayList();
    /**
     * AddressId strings aligned with addressList and used to skip repeated addresses. After each
     * getAllCustomerAddressData call the last entry is "1001".
     */
    public ArrayList addressIdList = new ArrayList();

    //-------for searching customers ---------------
    public ArrayList searchNamesList = new ArrayList();
    /**
     * Each entry is a multi-line string that begins with the customer code and sits at the same
     * index as its display text in searchNamesList.
     */
    public ArrayList searchCodesList = new ArrayList();
     /**
      * Codes already added to the search lists. It is never cleared, so a code seen by any earlier
      * search load on this instance is not listed again.
      */
     private ArrayList customerCodeList = new ArrayList();

     /**
      * Copied from the IsDrugLicenseAvailable field of the matched customer by
      * checkDrugLicenceRequired. It stays "0", or its last value, when no customer matches,
      * because the method does not reset it.
      */
     public String isDrugLicenseAvailable = "0";
    /**
     * Copied from IsSecurityDeposit by checkSecurityDeposit; it keeps its last value in the same
     * way when nothing matches.
     */
    public String isSecurityDeposit = "0";


    /**
     * Reads the liCustCategorys array of a JSON object and appends each category with a non-blank
     * name to the three type lists. A category that carries IsActive is taken only when that value
     * trims to "1"; one without IsActive is always taken. Names are trimmed before the duplicate
     * check, so the first category with a given name wins. Example: (1,"Doctor",active "1"), (2,"
     * Doctor",active "1"), (3,"Chemist",active "0") give names ["Customer Type","Doctor"] and ids
     * [-2,1].
     */
    public void loadTypesJsonResponse(String jsonData) {

        // Passes this class and method name to ApplicaitonClass.crashlyticsLog before any parsing,
        // so the call is recorded even when the input is empty.
        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadTypesJsonResponse", "");

        // The placeholder is added before parsing, even for empty or unparseable input. On a fresh
        // instance index 0 is therefore the prompt row and the first parsed category is at index
        // 1.
        customerTypeArray.add("Customer Type");
        customerTypeIDArray.add(-2);
        stockistsThrougnIDArray.add("");

        // An empty string skips parsing and leaves only the placeholder row.
        if(jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // getJSONArray throws JSONException when the key is missing or is not an array;
                // the catch below then leaves only the placeholder.
                JSONArray jsonArray = jsonObject.getJSONArray("liCustCategorys");

                if(jsonArray.length()!= 0)
                {
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject liCustObject = jsonArray.getJSONObject(i);

                        // getInt and getString throw on a missing key. That ends the loop at this
                        // element and keeps the categories added before it.
                        int CustTypeId = liCustObject.getInt("CustTypeId");
                        String CustTypeName = liCustObject.getString("CustTypeName");
                        String IsStockist = liCustObject.getString("IsStockist");

                        CustTypeName = CustTypeName.trim();
                        if (CustTypeName.length()!= 0){
                            if (liCustObject.has("IsActive")){
                                String active = liCustObject.getString("IsActive").trim();
                                // After trimming, equalsIgnoreCase on "1" accepts only that digit,
                                // so a value such as "0" or "true" excludes the category.
                                if (active.equalsIgnoreCase("1") && !customerTypeArray.contains(CustTypeName)){
                                    customerTypeArray.add(CustTypeName);
                                    customerTypeIDArray.add(CustTypeId);
                                    stockistsThrougnIDArray.add(IsStockist);
                                }
                            }
                            else {
                                // Without an IsActive key the category is treated as active, and
                                // only the duplicate-name check applies.
                                if (!customerTypeArray.contains(CustTypeName)){
                                    customerTypeArray.add(CustTypeName);
                                    customerTypeIDArray.add(CustTypeId);
                                    stockistsThrougnIDArray.add(IsStockist);
                                }
                            }
                        }
                    }

                }

            } catch (JSONException e) {
                // Only JSONException is caught here. The lists keep whatever was appended before
                // the failure.
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }

    }

    /**
     * Applies the same filtering and produces the same output as loadTypesJsonResponse, but
     * jsonData is itself the array of category objects rather than an object holding
     * liCustCategorys.
     */
    public void loadTypesJsonResponseOnline(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadTypesJsonResponseOnline", "");

        customerTypeArray.add("Customer Type");
        customerTypeIDArray.add(-2);
        stockistsThrougnIDArray.add("");

        if(jsonData.length()!= 0)
        {
            try {
                // A top-level object here makes the JSONArray constructor throw JSONException, so
                // callers must pass the bare array form.
                JSONArray jsonArray = new JSONArray(jsonData);

                if(jsonArray.length()!= 0)
                {
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject liCustObject = jsonArray.getJSONObject(i);

                        int CustTypeId = liCustObject.getInt("CustTypeId");
                        String CustTypeName = liCustObject.getString("CustTypeName");
                        String IsStockist = liCustObject.getString("IsStockist");

                        CustTypeName = CustTypeName.trim();
                        if (CustTypeName.length()!= 0){
                            if (liCustObject.has("IsActive")){
                                String active = liCustObject.getString("IsActive").trim();
                                if (active.equalsIgnoreCase("1") && !customerTypeArray.contains(CustTypeName)){
                                    customerTypeArray.add(CustTypeName);
                                    customerTypeIDArray.add(CustTypeId);
                                    stockistsThrougnIDArray.add(IsStockist);
                                }
                            }
                            else {
                                if (!customerTypeArray.contains(CustTypeName)){
                                    customerTypeArray.add(CustTypeName);
                                    customerTypeIDArray.add(CustTypeId);
                                    stockistsThrougnIDArray.add(IsStockist);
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
     * Appends every liOrderCustomers category whose IsStockist string differs from the supplier
     * argument, after a "Supplier Type" placeholder; there is no IsActive check. Example: with
     * supplier "1", categories (4,"Stockist","1") and (5,"Retailer","0") leave names ["Supplier
     * Type","Retailer"] and ids [-2,5].
     */
    public void loadTypesJsonResponseForSupplier(String jsonData,String supplier) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadTypesJsonResponseForSupplier", "");

        customerTypeArray.add("Supplier Type");
        customerTypeIDArray.add(-2);
        stockistsThrougnIDArray.add("");

        if(jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // Categories for this method come from liOrderCustomers, not liCustCategorys, so
                // each element there must carry CustTypeId, CustTypeName and IsStockist.
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject liCustObject = jsonArray.getJSONObject(i);

                        int CustTypeId = liCustObject.getInt("CustTypeId");
                        String CustTypeName = liCustObject.getString("CustTypeName");
                        String IsStockist = liCustObject.getString("IsStockist");

                        CustTypeName = CustTypeName.trim();
                        // IsStockist is compared with case-sensitive equals and is not trimmed.
                        // All three conditions must hold, and the duplicate check uses the trimmed
                        // name.
                        if (!IsStockist.equals(supplier)&& CustTypeName.length()!= 0 && !customerTypeArray.contains(CustTypeName)){
                            customerTypeArray.add(CustTypeName);
                            customerTypeIDArray.add(CustTypeId);
                            stockistsThrougnIDArray.add(IsStockist);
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
     * Bare-array counterpart of loadTypesJsonResponseForSupplier, with identical filtering and
     * placeholder.
     */
    public void loadTypesJsonResponseForSupplierOnline(String jsonData,String supplier) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadTypesJsonResponseForSupplierOnline", "");

        customerTypeArray.add("Supplier Type");
        customerTypeIDArray.add(-2);
        stockistsThrougnIDArray.add("");

        if(jsonData.length()!= 0)
        {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);

                if(jsonArray.length()!= 0)
                {
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject liCustObject = jsonArray.getJSONObject(i);

                        int CustTypeId = liCustObject.getInt("CustTypeId");
                        String CustTypeName = liCustObject.getString("CustTypeName");
                        String IsStockist = liCustObject.getString("IsStockist");

                        CustTypeName = CustTypeName.trim();
                        if (!IsStockist.equals(supplier)&& CustTypeName.length()!= 0 && !customerTypeArray.contains(CustTypeName)){
                            customerTypeArray.add(CustTypeName);
                            customerTypeIDArray.add(CustTypeId);
                            stockistsThrougnIDArray.add(IsStockist);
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
     * Collects the distinct headquarters of the first liOrderCustomers category whose CustTypeName
     * equals supplier exactly, case and spacing included. Example: ODCustomers entries with
     * HeadQuater "East", "East" and "West" give names ["Select Headquarter","East","West"].
     */
    public void loadSupplierHQ(String jsonData,String supplier) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadSupplierHQ", "");

        headQuarterNameArray.add("Select Headquarter");
        headQuarterCodeArray.add("");

        if(jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        String CustTypeName = liOrderCustomersObject.getString("CustTypeName");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        // This check comes before the name test. A matching category with an empty
                        // ODCustomers array therefore does not end the search, and a later
                        // category with the same name can still be used.
                        if (ODCustomersArray.length() == 0) {
                            continue;
                        }

                        if (CustTypeName.equals(supplier)) {
                            for (int k = 0; k < ODCustomersArray.length(); k++) {

                                JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                                String HeadQuater = ODCustomersObject.getString("HeadQuater");
                                String HeadQuaterCode = ODCustomersObject.getString("HeadQuaterCode");

                                // Deduplication is by name, so for repeated names the code kept is
                                // the one from the first entry seen.
                                if (!headQuarterNameArray.contains(HeadQuater)) {
                                    headQuarterNameArray.add(HeadQuater);
                                    headQuarterCodeArray.add(HeadQuaterCode);
                                }
                            }
                            // Stops after the first matching category, so any later category with
                            // the same name is ignored.
                            break;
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
     * Takes a bare array of location entries and collects distinct headquarters from all of them,
     * with no category filter.
     */
    public void loadSupplierHQOnline(String jsonData,String supplier) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadSupplierHQOnline", "");

        headQuarterNameArray.add("Select Headquarter");
        headQuarterCodeArray.add("");

        if(jsonData.length()!= 0)
        {
            try {
                // Each element needs both HeadQuater and HeadQuaterCode. A missing key ends the
                // loop through the catch and keeps the headquarters already added.
                JSONArray jsonArray = new JSONArray(jsonData);

                if(jsonArray.length()!= 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {

                        JSONObject ODCustomersObject = jsonArray.getJSONObject(j);

                        String HeadQuater = ODCustomersObject.getString("HeadQuater");
                        String HeadQuaterCode = ODCustomersObject.getString("HeadQuaterCode");

                        if (!headQuarterNameArray.contains(HeadQuater)) {
                            headQuarterNameArray.add(HeadQuater);
                            headQuarterCodeArray.add(HeadQuaterCode);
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
     * Fills both the location lists and the headquarter lists from the first liOrderCustomers
     * category whose integer CustTypeId equals typeID and whose ODCustomers array is non-empty.
     * Locations and headquarters are deduplicated independently by name, so the two pairs of lists
     * can differ in length and their indices do not correspond. Example: entries
     * (North,L1,East,H1) and (South,L2,East,H1) give locations [Locations,North,South] but
     * headquarters [Select Headquarter,East].
     */
    public void loadCustomerLocation(String jsonData, int typeID) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomerLocation", "");

        // Both pairs get their placeholder before parsing, so the first real location and the
        // first real headquarter each sit at index 1 of their own lists.
        locationNameArray.add("Locations");
        locationCodesArray.add("");

        headQuarterNameArray.add("Select Headquarter");
        headQuarterCodeArray.add("");

        if (jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        int CustTypeId = liOrderCustomersObject.getInt("CustTypeId");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        // This test runs before the type test, so a matching category with no
                        // locations is skipped and a later category with the same id can still be
                        // used.
                        if (ODCustomersArray.length()== 0) {
                            continue;
                        }

                        if (CustTypeId!=typeID) {
                            continue;
                        }

                        for (int k=0; k<ODCustomersArray.length(); k++)
                        {
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            String Location = ODCustomersObject.getString("Location");
                            String LocationCode = ODCustomersObject.getString("LocationCode");

                            String HeadQuater = ODCustomersObject.getString("HeadQuater");
                            String HeadQuaterCode = ODCustomersObject.getString("HeadQuaterCode");

                            if (!locationNameArray.contains(Location))
                            {
                                locationNameArray.add(Location);
                                locationCodesArray.add(LocationCode);
                            }

                            if (!headQuarterNameArray.contains(HeadQuater)) {
                                headQuarterNameArray.add(HeadQuater);
                                headQuarterCodeArray.add(HeadQuaterCode);
                            }
                        }
                        // The break follows the first category that matched and had entries; later
                        // categories are not read.
                        break;
                    }
                }

            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the location lists from a bare array of location entries. With an empty headQtr every
     * entry is taken, and the HeadQuaterCode of each newly added location goes into
     * headQuarterCodeArray at the same index. With a non-empty headQtr, only entries whose
     * HeadQuaterCode matches it ignoring case are taken, and headQuarterCodeArray gets nothing
     * beyond its placeholder. headQuarterNameArray is not touched in either case.
     */
    public void loadCustomerLocationOnline(String jsonData,String headQtr) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomerLocationOnline", "");

        locationNameArray.add("Locations");
        locationCodesArray.add("");

        // Only the code list gets a placeholder. In the unfiltered mode it pairs with the
        // "Locations" placeholder at index 0.
        headQuarterCodeArray.add("");

        if (jsonData.length()!= 0)
        {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);

                if(jsonArray.length()!= 0)
                {
                    for (int k=0; k<jsonArray.length(); k++)
                    {
                        JSONObject ODCustomersObject = jsonArray.getJSONObject(k);

                        String HeadQuater = ODCustomersObject.getString("HeadQuater");
                        String HeadQuaterCode = ODCustomersObject.getString("HeadQuaterCode");

                        // headQtr must not be null; an empty string means no headquarter filter.
                        if (headQtr.length()==0) {
                            String Location = ODCustomersObject.getString("Location");
                            String LocationCode = ODCustomersObject.getString("LocationCode");

                            if (!locationNameArray.contains(Location)) {
                                locationNameArray.add(Location);
                                locationCodesArray.add(LocationCode);
                                // Appended inside the dedup block, so the code list grows exactly
                                // when locationNameArray does.
                                headQuarterCodeArray.add(HeadQuaterCode);
                            }

                        }
                        else {
                            // Matched on HeadQuaterCode ignoring case; locations are still
                            // deduplicated by name afterwards.
                            if (HeadQuaterCode.equalsIgnoreCase(headQtr))
                            {
                                String Location = ODCustomersObject.getString("Location");
                                String LocationCode = ODCustomersObject.getString("LocationCode");

                                if (!locationNameArray.contains(Location)) {
                                    locationNameArray.add(Location);
                                    locationCodesArray.add(LocationCode);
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
     * Appends the customers of one location under categories whose integer CustTypeId equals
     * typeID. The ODCustomers entries are scanned for the first one whose Location equals
     * locationName; its customers are added and the method returns. A matching location with an
     * empty customer array is skipped and the scan continues. Customers with a blank name, or with
     * a code already in customerCodeArray, are left out.
     */
    public void loadCustomersJsonResponse(String jsonData, int typeID, String locationName) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomersJsonResponse", "");

        // All four customer lists receive a placeholder together, so every later index refers to
        // the same customer in each list.
        customerNameArray.add("Customer Name");
        customerCodeArray.add("");
        customerMobileNumberArray.add("");
        customerTtyCodeArray.add("");

        if (jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        int CustTypeId = liOrderCustomersObject.getInt("CustTypeId");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        if (ODCustomersArray.length()== 0) {
                            continue;
                        }

                        // There is no break after a category, unlike in loadCustomerLocation, so
                        // every category with this id is searched until a location matches.
                        if (CustTypeId!=typeID) {
                            continue;
                        }

                        for (int k=0; k<ODCustomersArray.length(); k++)
                        {
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            String Location = ODCustomersObject.getString("Location");

                            // Location names are compared with case-sensitive equals and no
                            // trimming.
                            if (locationName.equals(Location))
                            {
                                JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                                if(ODCustomersByLocationsArray.length()== 0) {
                                    continue;
                                }
                                for (int l=0; l<ODCustomersByLocationsArray.length(); l++)
                                {
                                    JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                    String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                                    String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                    String CustomerPhone = ODCustomersByLocationsObject.getString("CustomerPhone");
                                    String ttycode = "";
                                    // TtyCode is optional. has() avoids the JSONException that
                                    // getString would raise, and the value is stored untrimmed.
                                    if (ODCustomersByLocationsObject.has("TtyCode")) {
                                        ttycode = ODCustomersByLocationsObject.getString("TtyCode");
                                    }
                                    // Trimming happens before the blank-name and duplicate checks,
                                    // so " C7 " and "C7" count as the same code.
                                    CustomerName = CustomerName.trim();
                                    CustomerCode = CustomerCode.trim();
                                    CustomerPhone = CustomerPhone.trim();

                                    // Duplicates are rejected by code, so two customers sharing a
                                    // name but not a code both appear.
                                    if (CustomerName.length()!= 0 && !customerCodeArray.contains(CustomerCode))
                                    {
                                        customerCodeArray.add(CustomerCode);
                                        customerNameArray.add(CustomerName);
                                        customerMobileNumberArray.add(CustomerPhone);
                                        customerTtyCodeArray.add(ttycode);
                                    }
                                }
                                // Returning here means only the first location with this name is
                                // used, even if another ODCustomers entry repeats it.
                                return;
                            }

                            if (!locationName.equals(Location)) {
                                continue;
                            }

                            ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                            if(ODCustomersByLocationsArray.length()== 0) {
                                continue;
                            }
                            for (int l=0; l<ODCustomersByLocationsArray.length(); l++)
                            {
                                JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                                String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                String CustomerPhone = ODCustomersByLocationsObject.getString("CustomerPhone");

                                String ttycode = "";
                                if (ODCustomersByLocationsObject.has("TtyCode")) {
                                    ttycode = ODCustomersByLocationsObject.getString("TtyCode");

                                }
                                CustomerName = CustomerName.trim();
                                CustomerCode = CustomerCode.trim();
                                CustomerPhone = CustomerPhone.trim();

                                if (CustomerName.length()!= 0 && !customerCodeArray.contains(CustomerCode))
                                {
                                    customerCodeArray.add(CustomerCode);
                                    customerNameArray.add(CustomerName);
                                    customerMobileNumberArray.add(CustomerPhone);
                                    customerTtyCodeArray.add(ttycode);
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
     * Fills the stockist lists with the customers of the first ODCustomers entry whose HeadQuater
     * equals headQuaterName exactly, inside a category whose CustTypeName matches supplier
     * ignoring case. Phones go into customerMobileNumberArray, whose placeholder keeps it aligned
     * with the "Supplier Name" placeholder. Example: records (S1,"Alpha Pharma"), (S2,"Alpha
     * Pharma"), (S3,"Beta Traders") give names [Supplier Name,Alpha Pharma,Beta Traders] and codes
     * ["",S1,S3].
     */
    public void loadStockistBasedOnHeadQuater(String jsonData,String supplier,String headQuaterName) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadStockistBasedOnHeadQuater", "");

        stockistsNameArray.add("Supplier Name");
        stockistsCodeArray.add("");

        customerMobileNumberArray.add("");

        if (jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        String CustTypeName = liOrderCustomersObject.getString("CustTypeName");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        if (ODCustomersArray.length()== 0) {
                            continue;
                        }

                        // Categories are matched here by name, ignoring case, rather than by id.
                        if (!CustTypeName.equalsIgnoreCase(supplier)) {
                            continue;
                        }

                        for (int k=0; k<ODCustomersArray.length(); k++)
                        {
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            String HeadQuater = ODCustomersObject.getString("HeadQuater");

                            if (headQuaterName.equals(HeadQuater) )
                            {

                                ODCustomersObject = ODCustomersArray.getJSONObject(k);

                                JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                                // A matching headquarter with no customers is skipped, and the
                                // search moves on to the next entry.
                                if(ODCustomersByLocationsArray.length()== 0) {
                                    continue;
                                }
                                for (int l=0; l<ODCustomersByLocationsArray.length(); l++)
                                {
                                    JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                    String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                                    String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                    String CustomerPhone = ODCustomersByLocationsObject.getString("CustomerPhone");

                                    CustomerName = CustomerName.trim();
                                    CustomerCode = CustomerCode.trim();
                                    CustomerPhone = CustomerPhone.trim();

                                    // Dedup is on the trimmed name against stockistsNameArray,
                                    // which also holds "Supplier Name", so a stockist with exactly
                                    // that name would be skipped.
                                    if (CustomerName.length()!= 0 && !stockistsNameArray.contains(CustomerName))
                                    {
                                        stockistsNameArray.add(CustomerName);
                                        stockistsCodeArray.add(CustomerCode);
                                        customerMobileNumberArray.add(CustomerPhone);
                                    }
                                }
                                // Returns after the first non-empty matching headquarter, so later
                                // entries and categories are never read.
                                return;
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
     * Bare-array form: each element is a customer record added straight into the stockist lists,
     * deduplicated by trimmed name, with no supplier or headquarter filtering.
     */
    public void loadStockistBasedOnHeadQuaterOnline(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadStockistBasedOnHeadQuaterOnline", "");

        stockistsNameArray.add("Supplier Name");
        stockistsCodeArray.add("");

        customerMobileNumberArray.add("");

        if (jsonData.length()!= 0)
        {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        String CustomerCode = liOrderCustomersObject.getString("CustomerCode");
                        String CustomerName = liOrderCustomersObject.getString("CustomerName");
                        String CustomerPhone = liOrderCustomersObject.getString("CustomerPhone");

                        CustomerName = CustomerName.trim();
                        CustomerCode = CustomerCode.trim();
                        CustomerPhone = CustomerPhone.trim();

                        if (CustomerName.length()!= 0 && !stockistsNameArray.contains(CustomerName))
                        {
                            stockistsNameArray.add(CustomerName);
                            stockistsCodeArray.add(CustomerCode);
                            customerMobileNumberArray.add(CustomerPhone);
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
     * Finds the location a customer belongs to. It scans categories whose CustTypeId equals typeID
     * and whose ODCustomers array is non-empty, comparing every trimmed CustomerName in each
     * location entry with customerName. On the first hit it sets locationCode and locationName
     * from that entry and returns; with no hit the two fields keep their earlier values. The
     * customer lists each get one more placeholder row but no customers.
     */
    public void getLocationForCustomer(String jsonData, int typeID, String customerName) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","getLocationForCustomer", "");

        customerNameArray.add("Customer Name");
        customerCodeArray.add("");
        customerMobileNumberArray.add("");
        customerTtyCodeArray.add("");

        if (jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        int CustTypeId = liOrderCustomersObject.getInt("CustTypeId");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        if (ODCustomersArray.length()== 0) {
                            continue;
                        }

                        if (CustTypeId!=typeID) {
                            continue;
                        }

                        for (int k=0; k<ODCustomersArray.length(); k++)
                        {
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            // Location and its code are read for each entry before its customers
                            // are scanned, so the pair stored on a match always comes from the
                            // entry that holds the customer.
                            String Location = ODCustomersObject.getString("Location");
                            String LocationCode = ODCustomersObject.getString("LocationCode");

                            ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                            if(ODCustomersByLocationsArray.length()== 0) {
                                continue;
                            }
                            for (int l=0; l<ODCustomersByLocationsArray.length(); l++)
                            {
                                JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");

                                CustomerName = CustomerName.trim();

                                // Matching is case-sensitive and trims only the JSON side, so
                                // customerName must already be trimmed to match.
                                if (CustomerName.equals(customerName))
                                {
                                    locationCode=LocationCode;
                                    locationName=Location;
                                    return;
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
     * Collects the addresses of one customer from a bare array of address records, matching
     * CustomerCode ignoring case. Example: records (C1,A1,"12 Main"), (c1,A1,"12 Main"), (C2,A2,"5
     * Hill") with customercode "C1" give addresses ["12 Main","Add new address"] and ids
     * ["A1","1001"].
     */
    public void getAllCustomerAddressData(String jsonData, String customercode) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","getAllCustomerAddressData", "");


        if (jsonData.length() != 0)
        {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);

                for (int i=0; i<jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String customerCode = jsonObject.getString("CustomerCode");

                    // The comparison ignores case but not surrounding spaces.
                    if (customerCode.equalsIgnoreCase(customercode))
                    {
                        // Duplicates are detected by AddressId, so two ids with identical address
                        // text both appear.
                        if (!addressIdList.contains(jsonObject.getString("AddressId"))){
                            addressIdList.add(jsonObject.getString("AddressId"));
                            addressList.add(jsonObject.getString("Address"));

                        }
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }

        // These lines sit outside the if and the try, so they run even for empty input or a parse
        // failure. On a fresh instance, a list of size one means no address was found.
        addressList.add("Add new address");
        addressIdList.add("1001");

    }

    /**
     * Builds search entries for every customer in every liOrderCustomers category, with a display
     * string in searchNamesList and a code string in searchCodesList at the same index. Example:
     * customer C1 "Alpha Clinic" at North (code L5) in category 3 "Doctor" with TtyCode T9 gives
     * "Alpha Clinic\n North\n Doctor" and "C1\n - L5\n - 3\n - T9".
     */
    public void loadCustomerListForSearchInCollection(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomerListForSearch", "");

        if (jsonData.length() != 0) {

            ArrayList checkActiveList = new ArrayList();

            try {
                // liCustCategorys must be present. getJSONArray throws for a missing key, and the
                // catch then leaves the search lists with no entry from this call.
                JSONObject jsonObject = new JSONObject(jsonData);

                JSONArray liCustCategorysArray = jsonObject.getJSONArray("liCustCategorys");
                for (int i=0; i<liCustCategorysArray.length(); i++){
                    JSONObject liCustCategorysObject = liCustCategorysArray.getJSONObject(i);
                    String CustTypeId = liCustCategorysObject.getString("CustTypeId");
                    String IsStockist = liCustCategorysObject.getString("IsStockist");

                    if (IsStockist.equalsIgnoreCase("1")){

                    }
                }

                JSONArray OrderCustomersArray = jsonObject.getJSONArray("liOrderCustomers");

                for (int j=0; j<OrderCustomersArray.length(); j++)
                 {
                     JSONObject liOrdersObject = OrderCustomersArray.getJSONObject(j);
                     String CustTypeId = liOrdersObject.getString("CustTypeId");

                     String CustTypeName = liOrdersObject.getString("CustTypeName");

                     if (checkActiveList.size() == 0){

                         // This method uses getJSONArray for the nested arrays. A category,
                         // location or customer without its nested array throws and stops
                         // processing, keeping the entries added so far.
                         JSONArray ODCustomersArray = liOrdersObject.getJSONArray("ODCustomers");

                         for (int k=0; k< ODCustomersArray.length(); k++){
                             JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                             String Location = ODCustomersObject.getString("Location");
                             String LocationCode = ODCustomersObject.getString("LocationCode");

                             JSONArray ODCustomersByLocationsArray = ODCustomersObject.getJSONArray("ODCustomersByLocations");

                             for (int l=0; l< ODCustomersByLocationsArray.length(); l++){

                                 JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                 String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                 String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                                 String customerTtyCode = "";
                                 if (ODCustomersByLocationsObject.has("TtyCode")) {
                                     customerTtyCode = ODCustomersByLocationsObject.getString("TtyCode");

                                 }
                                 // The check uses the untrimmed code. The first occurrence of a
                                 // code across all categories and locations decides which location
                                 // and type it is listed under.
                                 if (!customerCodeList.contains(CustomerCode)){
                                     customerCodeList.add(CustomerCode);
                                     searchNamesList.add(CustomerName+"\n"+" "+Location+"\n "+CustTypeName);
                                     // Splitting this string on "\n" gives the code first, then
                                     // the location code, type id and TtyCode, each prefixed with
                                     // " - ".
                                     searchCodesList.add(CustomerCode+"\n"+" -"+" "+LocationCode+"\n"+" -"+" "+CustTypeId+"\n - "+customerTtyCode);

                                 }

                             }


                         }

                     }
                     else {
                         if (checkActiveList.contains(CustTypeId)){

                             JSONArray ODCustomersArray = liOrdersObject.getJSONArray("ODCustomers");

                             for (int k=0; k< ODCustomersArray.length(); k++){

                                 JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                                 String Location = ODCustomersObject.getString("Location");
                                 String LocationCode = ODCustomersObject.getString("LocationCode");

                                 JSONArray ODCustomersByLocationsArray = ODCustomersObject.getJSONArray("ODCustomersByLocations");

                                 for (int l=0; l< ODCustomersByLocationsArray.length(); l++){

                                     JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                     String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                     String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                                     String customerTtyCode = "";
                                     if (ODCustomersByLocationsObject.has("TtyCode")) {
                                         customerTtyCode = ODCustomersByLocationsObject.getString("TtyCode");

                                     }

                                     if (!customerCodeList.contains(CustomerCode)){
                                         customerCodeList.add(CustomerCode);
                                         searchNamesList.add(CustomerName+"\n"+" "+Location+"\n "+CustTypeName);
                                         searchCodesList.add(CustomerCode+"\n"+" -"+" "+LocationCode+"\n"+" -"+" "+CustTypeId+"\n - "+customerTtyCode);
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
     * Works like loadCustomerListForSearchInCollection, but is active-aware and writes no TtyCode.
     * It first gathers the CustTypeId of every active category, meaning IsActive trims to "1" or
     * the key is absent, and notes whether any category has IsStockist "1". If none does, it
     * returns before reading liOrderCustomers. Otherwise it lists customers of categories whose id
     * is in the active set, or of all categories when that set is empty.
     */
    public void loadCustomerListForSearchInOrders(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomerListForSearch", "");

        if (jsonData.length() != 0){

            ArrayList checkActiveList = new ArrayList();
            boolean isStockist = false;

            try {
                JSONObject jsonObject = new JSONObject(jsonData);

                JSONArray liCustCategorysArray = jsonObject.getJSONArray("liCustCategorys");
                for (int i=0; i<liCustCategorysArray.length(); i++){
                    JSONObject liCustCategorysObject = liCustCategorysArray.getJSONObject(i);

                    String CustTypeId = liCustCategorysObject.getString("CustTypeId");
                    String IsStockist = liCustCategorysObject.getString("IsStockist");

                    // isStockist can be set by any single category, active or not, and only
                    // decides whether customers are listed at all.
                    if (IsStockist.equalsIgnoreCase("1")){
                        isStockist = true;
                    }

                    if (liCustCategorysObject.has("IsActive")) {
                        String activeStatus = liCustCategorysObject.getString("IsActive").trim();
                        if (activeStatus.equalsIgnoreCase("1")) {
                            // Ids are read with getString on both sides and compared as strings. A
                            // category in liOrderCustomers is included only when its id text
                            // matches one stored here.
                            checkActiveList.add(CustTypeId);
                        }
                    }
                    else {
                        checkActiveList.add(CustTypeId);
                    }
                }

                // Returning inside the try leaves the search lists unchanged by this call.
                if (!isStockist){
                    return;
                }

                JSONArray OrderCustomersArray = jsonObject.getJSONArray("liOrderCustomers");

                for (int j=0; j<OrderCustomersArray.length(); j++)
                {
                    JSONObject liOrdersObject = OrderCustomersArray.getJSONObject(j);
                    String CustTypeId = liOrdersObject.getString("CustTypeId");

                    String CustTypeName = liOrdersObject.getString("CustTypeName");

                    // Reaching here means at least one category exists but none is active; in that
                    // case customers of all categories are listed instead of none.
                    if (checkActiveList.size() == 0){

                        JSONArray ODCustomersArray = liOrdersObject.getJSONArray("ODCustomers");

                        for (int k=0; k< ODCustomersArray.length(); k++){
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            String Location = ODCustomersObject.getString("Location");
                            String LocationCode = ODCustomersObject.getString("LocationCode");

                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.getJSONArray("ODCustomersByLocations");

                            for (int l=0; l< ODCustomersByLocationsArray.length(); l++){

                                JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                                if (!customerCodeList.contains(CustomerCode)){
                                    customerCodeList.add(CustomerCode);
                                    searchNamesList.add(CustomerName+"\n"+" "+Location+"\n "+CustTypeName);
                                    // Code strings here end with the type id and carry no TtyCode
                                    // segment, unlike the collection and security-cheque lists.
                                    searchCodesList.add(CustomerCode+"\n"+" -"+" "+LocationCode+"\n"+" -"+" "+CustTypeId);

                                }

                            }


                        }

                    }
                    else {
                        // With a non-empty active set, categories whose id is not in it are
                        // skipped entirely.
                        if (checkActiveList.contains(CustTypeId)){

                            JSONArray ODCustomersArray = liOrdersObject.getJSONArray("ODCustomers");

                            for (int k=0; k< ODCustomersArray.length(); k++){

                                JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                                String Location = ODCustomersObject.getString("Location");
                                String LocationCode = ODCustomersObject.getString("LocationCode");

                                JSONArray ODCustomersByLocationsArray = ODCustomersObject.getJSONArray("ODCustomersByLocations");

                                for (int l=0; l< ODCustomersByLocationsArray.length(); l++){

                                    JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                    String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                    String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                                    if (!customerCodeList.contains(CustomerCode)){
                                        customerCodeList.add(CustomerCode);
                                        searchNamesList.add(CustomerName+"\n"+" "+Location+"\n "+CustTypeName);
                                        searchCodesList.add(CustomerCode+"\n"+" -"+" "+LocationCode+"\n"+" -"+" "+CustTypeId);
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
     * Finds one customer's drug-licence flag. It looks in categories whose CustTypeName matches
     * custType ignoring case, then in location entries whose Location equals locationName, and
     * compares CustomerCode with custCode ignoring case. The first hit copies
     * IsDrugLicenseAvailable into isDrugLicenseAvailable and returns; no hit leaves the field as
     * it was.
     */
    public void checkDrugLicenceRequired(String jsonData, String custCode, String custType, String locationName) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","checkDrugLicenceRequired", "");


        if (jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        String CustTypeName = liOrderCustomersObject.getString("CustTypeName");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        if (ODCustomersArray.length()== 0) {
                            continue;
                        }

                        // Type is matched by name, ignoring case, so custType must be a category
                        // name, not an id.
                        if (!CustTypeName.equalsIgnoreCase(custType)) {
                            continue;
                        }

                        for (int k=0; k<ODCustomersArray.length(); k++)
                        {
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            String Location = ODCustomersObject.getString("Location");

                            // Location names are compared exactly; a location with any other name
                            // under a matching category is skipped.
                            if (!locationName.equals(Location))
                            {
                                continue;
                            }

                            ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                            if(ODCustomersByLocationsArray.length()== 0) {
                                continue;
                            }
                            for (int l=0; l<ODCustomersByLocationsArray.length(); l++)
                            {
                                JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                                // IsDrugLicenseAvailable is read before the code comparison. A
                                // record lacking it throws even when it is not the customer
                                // sought, which ends the search with the field unchanged.
                                String IsDrugLicenseAvailable = ODCustomersByLocationsObject.getString("IsDrugLicenseAvailable");

                                if (CustomerCode.equalsIgnoreCase(custCode))
                                {
                                    isDrugLicenseAvailable = IsDrugLicenseAvailable;
                                    return;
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
     * Finds one customer's security-deposit flag across all categories, with no type filter. Every
     * location entry whose LocationCode matches slocationCode ignoring case is searched for a
     * CustomerCode matching scustomerCode ignoring case. The first hit sets isSecurityDeposit and
     * returns.
     */
    public void checkSecurityDeposit(String jsonData, String scustomerCode, String slocationCode) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","checkSecurityDeposit", "");

        if (jsonData.length() != 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray liOrdersArray = jsonObject.getJSONArray("liOrderCustomers");

                for (int i=0; i< liOrdersArray.length(); i++){
                    JSONObject liOrdersObject = liOrdersArray.getJSONObject(i);

                    // getJSONArray throws if a category lacks ODCustomers, which ends the search
                    // before later categories are read.
                    JSONArray ODCustomersArray = liOrdersObject.getJSONArray("ODCustomers");

                    for (int k=0; k< ODCustomersArray.length(); k++) {

                        JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                        String LocationCode = ODCustomersObject.getString("LocationCode");

                        // Locations are matched here by code, ignoring case, whereas
                        // checkDrugLicenceRequired matches them by name.
                        if (LocationCode.equalsIgnoreCase(slocationCode)) {

                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.getJSONArray("ODCustomersByLocations");

                            for (int l=0; l< ODCustomersByLocationsArray.length(); l++){
                                JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                                // Read before the comparison, so every scanned record in a
                                // matching location needs IsSecurityDeposit, or the search stops
                                // with a JSONException.
                                String IsSecurityDeposit = ODCustomersByLocationsObject.getString("IsSecurityDeposit");

                                if (CustomerCode.equalsIgnoreCase(scustomerCode)){
                                    isSecurityDeposit = IsSecurityDeposit;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            catch (JSONException e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds security-cheque search entries for every customer in liOrderCustomers. Display
     * strings hold name, location, category and a cheque status line, without the leading spaces
     * the other search loaders use. Code strings use the collection format, including TtyCode.
     * Example: IsSecurityDeposit "1" for C1 "Alpha Clinic" at North in "Doctor" gives "Alpha
     * Clinic\nNorth\nDoctor\nSecurity Cheque : Pending".
     */
    public void loadCustomerListForSecurityCheque(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomerListForSecurityCheque", "");

        if (jsonData.length() != 0) {

            ArrayList checkActiveList = new ArrayList();

            try {
                JSONObject jsonObject = new JSONObject(jsonData);

                JSONArray liCustCategorysArray = jsonObject.getJSONArray("liCustCategorys");
                for (int i=0; i<liCustCategorysArray.length(); i++){
                    JSONObject liCustCategorysObject = liCustCategorysArray.getJSONObject(i);
                    String CustTypeId = liCustCategorysObject.getString("CustTypeId");
                    String IsStockist = liCustCategorysObject.getString("IsStockist");

                    if (IsStockist.equalsIgnoreCase("1")){

                    }
                }

                JSONArray OrderCustomersArray = jsonObject.getJSONArray("liOrderCustomers");

                for (int j=0; j<OrderCustomersArray.length(); j++)
                {
                    JSONObject liOrdersObject = OrderCustomersArray.getJSONObject(j);
                    String CustTypeId = liOrdersObject.getString("CustTypeId");

                    String CustTypeName = liOrdersObject.getString("CustTypeName");

                    if (checkActiveList.size() == 0){

                        JSONArray ODCustomersArray = liOrdersObject.getJSONArray("ODCustomers");

                        for (int k=0; k< ODCustomersArray.length(); k++){
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            String Location = ODCustomersObject.getString("Location");
                            String LocationCode = ODCustomersObject.getString("LocationCode");


                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.getJSONArray("ODCustomersByLocations");

                            for (int l=0; l< ODCustomersByLocationsArray.length(); l++){

                                JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                                // Defaults to an empty string, so a record without
                                // IsSecurityDeposit gets an empty status line.
                                String isStockChequeStatus="";

                                String customerTtyCode = "";

                                if (ODCustomersByLocationsObject.has("TtyCode")) {
                                    customerTtyCode = ODCustomersByLocationsObject.getString("TtyCode");

                                }

                                if (ODCustomersByLocationsObject.has("IsSecurityDeposit")) {
                                    isStockChequeStatus = ODCustomersByLocationsObject.getString("IsSecurityDeposit");

                                }

                                // Maps "0" to Collected, "1" to Pending and "2" to Not Required;
                                // any other value is shown as received.
                                if (isStockChequeStatus.equalsIgnoreCase("0")){

                                    isStockChequeStatus = "Security Cheque : Collected";

                                }else if (isStockChequeStatus.equalsIgnoreCase("1")){

                                    isStockChequeStatus = "Security Cheque : Pending";

                                }

                                else if (isStockChequeStatus.equalsIgnoreCase("2")){

                                    isStockChequeStatus = "Security Cheque : Not Required";

                                }

                                // Shares customerCodeList with the other search loaders, so a
                                // customer already listed by a previous search load on this
                                // instance is skipped here.
                                if (!customerCodeList.contains(CustomerCode)){
                                    customerCodeList.add(CustomerCode);
                                    searchNamesList.add(CustomerName+"\n"+Location+"\n"+CustTypeName+"\n"+isStockChequeStatus);
                                    searchCodesList.add(CustomerCode+"\n"+" -"+" "+LocationCode+"\n"+" -"+" "+CustTypeId+"\n - "+customerTtyCode);

                                }

                            }


                        }

                    }
                    else {
                        if (checkActiveList.contains(CustTypeId)){

                            JSONArray ODCustomersArray = liOrdersObject.getJSONArray("ODCustomers");

                            for (int k=0; k< ODCustomersArray.length(); k++){

                                JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                                String Location = ODCustomersObject.getString("Location");
                                String LocationCode = ODCustomersObject.getString("LocationCode");

                                JSONArray ODCustomersByLocationsArray = ODCustomersObject.getJSONArray("ODCustomersByLocations");

                                for (int l=0; l< ODCustomersByLocationsArray.length(); l++){
                                    String customerTtyCode = "";
                                    String isStockChequeStatus="";

                                    JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                    String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                    String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                                    if (ODCustomersByLocationsObject.has("TtyCode")) {
                                        customerTtyCode = ODCustomersByLocationsObject.getString("TtyCode");

                                    }

                                    if (ODCustomersByLocationsObject.has("IsSecurityDeposit")) {
                                        isStockChequeStatus = ODCustomersByLocationsObject.getString("IsSecurityDeposit");

                                    }

                                    if (isStockChequeStatus.equalsIgnoreCase("0")){

                                        isStockChequeStatus = "Security Cheque : Collected";

                                    }else if (isStockChequeStatus.equalsIgnoreCase("1")){

                                        isStockChequeStatus = "Security Cheque : Pending";

                                    }
                                    else if (isStockChequeStatus.equalsIgnoreCase("2")){

                                        isStockChequeStatus = "Security Cheque : Not Required";

                                    }

                                    if (!customerCodeList.contains(CustomerCode)){
                                        customerCodeList.add(CustomerCode);
                                        searchNamesList.add(CustomerName+"\n"+Location+"\n"+CustTypeName+"\n"+isStockChequeStatus);
                                        searchCodesList.add(CustomerCode+"\n"+" -"+" "+LocationCode+"\n"+" -"+" "+CustTypeId+"\n - "+customerTtyCode);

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
     * Replaces the hospital lists with the hospitals of one headquarter and sub-location. Each
     * master object in the bare array is tested against headquaterCode ignoring case. The first
     * match with a non-empty liHospitals array is filtered by SubLocationName ignoring case, and
     * then the method returns. Example: hospitals (10,"City","Zone A"), (11,"Lake","Zone B"),
     * (10,"City","Zone A") with subLocation "zone a" give codes ["10"] and names ["City"].
     */
    public void getHospitalList(String jsonData, String headquaterCode,String subLocation) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","getHospitalList", "");

        // Clearing first means an empty or failed parse leaves all three lists empty, with no
        // placeholder row.
        hospitalCodeArray.clear();
        hospitalNameArray.clear();
        hospitalMobileArray.clear();

        if (jsonData.length() != 0)
        {
            try {
                JSONArray liHospitalMasterArray = new JSONArray(jsonData);

                for (int i=0; i<liHospitalMasterArray.length(); i++){

                    JSONObject liHospitalMasterObject = liHospitalMasterArray.getJSONObject(i);

                    String HeadquarterCode = liHospitalMasterObject.getString("HeadquarterCode");
                    String HeadquarterName = liHospitalMasterObject.getString("HeadquarterName");

                    if (!HeadquarterCode.equalsIgnoreCase(headquaterCode)){
                        continue;
                    }

                    JSONArray liHospitalsArray = liHospitalMasterObject.optJSONArray("liHospitals");

                    // A matching master with no hospitals is passed over, so a later master with
                    // the same code can supply them.
                    if(liHospitalsArray.length()== 0) {
                        continue;
                    }
                    for (int k=0; k<liHospitalsArray.length(); k++)
                    {
                        JSONObject liHospitalsObject = liHospitalsArray.getJSONObject(k);

                        String HospitalId = liHospitalsObject.getString("HospitalId");
                        String HospitalName = liHospitalsObject.getString("HospitalName");
                        String SubLocationName = liHospitalsObject.getString("SubLocationName");

                        if (!SubLocationName.equalsIgnoreCase(subLocation)){
                            continue;
                        }

                        HospitalName = HospitalName.trim();
                        HospitalId = HospitalId.trim();

                        // Duplicates are judged on the trimmed id, and a blank trimmed name skips
                        // the hospital.
                        if (HospitalName.length()!= 0 && !hospitalCodeArray.contains(HospitalId))
                        {
                            hospitalCodeArray.add(HospitalId);
                            hospitalNameArray.add(HospitalName);
                            hospitalMobileArray.add("");
                        }
                    }
                    // Returns after the first usable master, even if none of its hospitals matched
                    // the sub-location.
                    return;
                }

            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Replaces the chemist lists with the chemists linked to one customer. It scans categories
     * whose CustTypeId equals typeID, then location entries whose LocationCode equals locationcode
     * exactly. For each customer record whose trimmed CustomerCode matches customer ignoring case,
     * it reads liDoctorChemistDetail. There is no early return, so chemists from every matching
     * record are merged and deduplicated by ChemistCode.
     */
    public void getCustomerChemistList(String jsonData, int typeID, String locationcode, String customer) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","getCustomerChemistList", "");

        chemistNameArray.clear();
        chemistCodeArray.clear();

        if (jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        int CustTypeId = liOrderCustomersObject.getInt("CustTypeId");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        if (ODCustomersArray.length()== 0) {
                            continue;
                        }

                        if (CustTypeId!=typeID) {
                            continue;
                        }

                        for (int k=0; k<ODCustomersArray.length(); k++)
                        {
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            // Location holds this entry's LocationCode, which is compared with
                            // locationcode case-sensitively.
                            String Location = ODCustomersObject.getString("LocationCode");

                            if (!locationcode.equals(Location))
                            {
                                continue;
                            }

                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                            if(ODCustomersByLocationsArray.length()== 0) {
                                continue;
                            }
                            for (int l=0; l<ODCustomersByLocationsArray.length(); l++)
                            {
                                JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                                CustomerCode = CustomerCode.trim();

                                // The comparison ignores case, and only the JSON code is trimmed.
                                if (CustomerCode.equalsIgnoreCase(customer))
                                {
                                    JSONArray liDoctorChemistDetailArray = ODCustomersByLocationsObject.optJSONArray("liDoctorChemistDetail");

                                    // A matching customer without chemists moves on to the next
                                    // customer record rather than ending the method.
                                    if(liDoctorChemistDetailArray.length()== 0) {
                                        continue;
                                    }

                                    for (int m=0; m<liDoctorChemistDetailArray.length(); m++){
                                        JSONObject liDoctorChemistDetailObject = liDoctorChemistDetailArray.getJSONObject(m);

                                        String ChemistCode = liDoctorChemistDetailObject.getString("ChemistCode");
                                        String ChemistName = liDoctorChemistDetailObject.getString("ChemistName");

                                        // ChemistName is stored untrimmed; only a non-empty,
                                        // unseen code is required.
                                        if (ChemistCode.length() != 0 && !chemistCodeArray.contains(ChemistCode)){
                                            chemistNameArray.add(ChemistName);
                                            chemistCodeArray.add(ChemistCode);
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
     * Bare-array form: each element is a customer record. Every record whose trimmed CustomerCode
     * matches customer ignoring case contributes its liDoctorChemistDetail chemists.
     */
    public void getCustomerChemistListOnline(String jsonData, String customer) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","getCustomerChemistListOnline", "");

        chemistNameArray.clear();
        chemistCodeArray.clear();

        if (jsonData.length()!= 0)
        {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject ODCustomersByLocationsObject = jsonArray.getJSONObject(j);

                            String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                            CustomerCode = CustomerCode.trim();

                            if (CustomerCode.equalsIgnoreCase(customer))
                            {
                                JSONArray liDoctorChemistDetailArray = ODCustomersByLocationsObject.optJSONArray("liDoctorChemistDetail");

                                if(liDoctorChemistDetailArray.length()== 0) {
                                    continue;
                                }

                                for (int m=0; m<liDoctorChemistDetailArray.length(); m++){
                                    JSONObject liDoctorChemistDetailObject = liDoctorChemistDetailArray.getJSONObject(m);

                                    String ChemistCode = liDoctorChemistDetailObject.getString("ChemistCode");
                                    String ChemistName = liDoctorChemistDetailObject.getString("ChemistName");

                                    if (ChemistCode.length() != 0 && !chemistCodeArray.contains(ChemistCode))
                                    {
                                        chemistNameArray.add(ChemistName);
                                        chemistCodeArray.add(ChemistCode);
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
     * Appends customers from every location entry whose LocationCode equals locationcode exactly,
     * inside every category whose CustTypeId equals typeID. No placeholder is added and nothing is
     * cleared, so new rows follow whatever the customer lists already hold.
     */
    public void loadCustomersBasedLocation(String jsonData, int typeID, String locationcode) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomersJsonResponse", "");

        if (jsonData.length()!= 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("liOrderCustomers");

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {

                        JSONObject liOrderCustomersObject = jsonArray.getJSONObject(j);

                        int CustTypeId = liOrderCustomersObject.getInt("CustTypeId");

                        JSONArray ODCustomersArray = liOrderCustomersObject.optJSONArray("ODCustomers");

                        if (ODCustomersArray.length()== 0) {
                            continue;
                        }

                        if (CustTypeId!=typeID) {
                            continue;
                        }

                        for (int k=0; k<ODCustomersArray.length(); k++)
                        {
                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            String Location = ODCustomersObject.getString("LocationCode");

                            // There is no return after a match, so repeated location entries under
                            // one or more matching categories are all merged.
                            if (locationcode.equals(Location))
                            {
                                JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                                if(ODCustomersByLocationsArray.length()== 0) {
                                    continue;
                                }
                                for (int l=0; l<ODCustomersByLocationsArray.length(); l++)
                                {
                                    JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                    String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                                    String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                                    String CustomerPhone = ODCustomersByLocationsObject.getString("CustomerPhone");
                                    String customerTtyCode = "";
                                    if (ODCustomersByLocationsObject.has("TtyCode")) {
                                        customerTtyCode = ODCustomersByLocationsObject.getString("TtyCode");

                                    }
                                    CustomerName = CustomerName.trim();
                                    CustomerCode = CustomerCode.trim();
                                    CustomerPhone = CustomerPhone.trim();

                                    // Existing codes include any from earlier customer loads on
                                    // this instance. Repeated calls therefore never duplicate a
                                    // customer, but can mix rows from different locations.
                                    if (CustomerName.length()!= 0 && !customerCodeArray.contains(CustomerCode))
                                    {
                                        customerCodeArray.add(CustomerCode);
                                        customerNameArray.add(CustomerName);
                                        customerMobileNumberArray.add(CustomerPhone);
                                        customerTtyCodeArray.add(customerTtyCode);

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
     * Appends each customer record of a bare array to the customer lists, applying only the
     * blank-name and existing-code checks.
     */
    public void loadCustomersBasedLocationOnline(String jsonData, int typeID, String locationcode) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","loadCustomersBasedLocationOnline", "");

        if (jsonData.length()!= 0)
        {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);

                if(jsonArray.length()!= 0)
                {
                    for (int j=0; j<jsonArray.length(); j++)
                    {
                        JSONObject ODCustomersByLocationsObject = jsonArray.getJSONObject(j);

                        String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");
                        String CustomerName = ODCustomersByLocationsObject.getString("CustomerName");
                        String CustomerPhone = ODCustomersByLocationsObject.getString("CustomerPhone");
                        String customerTtyCode = "";
                        if (ODCustomersByLocationsObject.has("TtyCode")) {
                            customerTtyCode = ODCustomersByLocationsObject.getString("TtyCode");

                        }
                        CustomerName = CustomerName.trim();
                        CustomerCode = CustomerCode.trim();
                        CustomerPhone = CustomerPhone.trim();

                        if (CustomerName.length()!= 0 && !customerCodeArray.contains(CustomerCode))
                        {
                            customerCodeArray.add(CustomerCode);
                            customerNameArray.add(CustomerName);
                            customerMobileNumberArray.add(CustomerPhone);
                            customerTtyCodeArray.add(customerTtyCode);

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
     * Returns a two-element list [HeadQuater, HeadQuaterCode] for the first customer found, or an
     * empty list when none is found or parsing fails. The category must match sCustomerType
     * ignoring case, the entry's LocationCode must equal sLocationName exactly, and CustomerCode
     * must match sCustomerCode ignoring case. Example: customer C1 under location code L5 with
     * headquarter East/H1 gives ["East","H1"].
     */
    public ArrayList<String> getHeadQuarterByLocation(String jsonData, String sCustomerType, String sLocationName, String sCustomerCode) {

        ApplicaitonClass.crashlyticsLog("OrderBookingJsonData","getHeadQuarterByLocation", "");


        // Created fresh for each call and returned to the caller; no instance field is changed.
        ArrayList<String> dataArray = new ArrayList<>();

        if (jsonData.length() != 0)
        {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray liOrdersArray = jsonObject.getJSONArray("liOrderCustomers");

                for (int i=0; i< liOrdersArray.length(); i++){
                    JSONObject liOrdersObject = liOrdersArray.getJSONObject(i);

                    String custTypeName = liOrdersObject.getString("CustTypeName");

                    JSONArray ODCustomersArray = liOrdersObject.optJSONArray("ODCustomers");

                    if (ODCustomersArray.length()!= 0 && custTypeName.equalsIgnoreCase(sCustomerType)) {

                        for (int k=0; k< ODCustomersArray.length(); k++){

                            JSONObject ODCustomersObject = ODCustomersArray.getJSONObject(k);

                            // Both headquarter fields are read before the location test, so every
                            // entry of a matching category needs both keys, or a JSONException
                            // ends the search.
                            String HeadQuater = ODCustomersObject.getString("HeadQuater");
                            String HeadQuaterCode = ODCustomersObject.getString("HeadQuaterCode");

                            String Location = ODCustomersObject.getString("LocationCode");
                            if (!sLocationName.equals(Location))
                            {
                                continue;
                            }

                            JSONArray ODCustomersByLocationsArray = ODCustomersObject.optJSONArray("ODCustomersByLocations");

                            if (ODCustomersByLocationsArray.length() != 0) {
                                for (int l=0; l<ODCustomersByLocationsArray.length(); l++) {
                                    JSONObject ODCustomersByLocationsObject = ODCustomersByLocationsArray.getJSONObject(l);

                                    String CustomerCode = ODCustomersByLocationsObject.getString("CustomerCode");

                                    // A match ends the whole search at once and returns the
                                    // headquarter of the enclosing location entry.
                                    if (sCustomerCode.equalsIgnoreCase(CustomerCode)) {
                                        dataArray.add(HeadQuater);
                                        dataArray.add(HeadQuaterCode);

                                        return dataArray;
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

        // Reached on empty input, after a JSONException, or when no customer matched; in each case
        // the list is empty.
        return dataArray;

    }
}
