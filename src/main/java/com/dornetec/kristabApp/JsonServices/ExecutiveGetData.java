/*
 * Parses customer, location and product data from JSON text returned to the executive screens into
 * this instance's public lists and into static fields of ApplicaitonClass. Every method except
 * allLocationData expects a root object with a DoctorDetails member. From there it walks either
 * customer type → location → record-status group → customer, or liSecondLocations → customer →
 * secondary location. The list methods append to the public lists, which callers read after the
 * call; only the private duplicate-key list is ever reset. The lookup methods stop at the first
 * matching customer. Any parse error is caught, printed and logged, and whatever was filled before
 * the error stays in place.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A caller creates an instance, calls one or more parse methods with the raw JSON, then reads the
 * public lists. The methods share checkCustomerCodeWithLocation for duplicate checks.
 * allCustomersList, allCustomersListForSecondaryLocation, allSecondaryLocationList,
 * allSecondaryLocationData, allMappedCustomersList and allUnMappedCustomersList clear it on entry;
 * the others do not.
 */
public class ExecutiveGetData {

    public ArrayList customerTypesArray = new ArrayList();
    public ArrayList customerTypesCodeArray = new ArrayList();
    public ArrayList LocationCodeArray = new ArrayList();
    public ArrayList LocationNameArray = new ArrayList();
    /**
     * Customer codes, index-aligned with customersNameArray, customerTypeArray and
     * locationNameArray: each customer list method adds one entry to all four in the same step.
     */
    public ArrayList customersCodeArray = new ArrayList();
    /**
     * Display labels built from name, location and type; the exact format depends on which list
     * method added the entry.
     */
    public ArrayList customersNameArray = new ArrayList();
    public ArrayList customerTypeArray = new ArrayList();
    /**
     * Stockist category per customer entry, "0" when the type group has no StockistCategory key.
     * allCustomersList, allMappedCustomersList and allUnMappedCustomersList fill it, but
     * allCustomersListForSecondaryLocation does not.
     */
    public ArrayList customerStockistCategoryArray = new ArrayList();

    /**
     * Product codes kept unique by getProductsList, with productsNameArray holding the matching
     * name at the same index.
     */
    public ArrayList productsCodeArray = new ArrayList();
    public ArrayList productsNameArray = new ArrayList();


    public int existingCount = 0;
    public int newCount = 0;
    public int mappedCount = 0;

    /**
     * Written by locationOfCustomer only when it finds the customer; otherwise both keep their
     * prior value, which starts as an empty string.
     */
    public String getlocationName="";
    public String getlocationCode="";
    /**
     * Distinct DoctorCode values gathered by allSecondaryLocationList, in first-seen order across
     * calls.
     */
    public ArrayList secondaryLocationCustomerCode = new ArrayList();
    /**
     * Holds two kinds of entry. The customer list methods add each customer's LocName here, while
     * allSecondaryLocationData and allLocationData add location names aligned with hnoArray
     * through longitudeArray. Its indices therefore match the address lists only when no customer
     * list method has run on the same instance.
     */
    public ArrayList locationNameArray = new ArrayList();
    /**
     * Address parts and coordinates, one entry per location added by the address methods, each at
     * the same index as that location's name in locationNameArray.
     */
    public ArrayList hnoArray = new ArrayList();
    public ArrayList streetArray = new ArrayList();
    public ArrayList cityArray = new ArrayList();
    public ArrayList latitudeArray = new ArrayList();
    public ArrayList longitudeArray = new ArrayList();

    /**
     * Duplicate-check keys for the current parse. Customer methods store "code (location) (type)"
     * and allSecondaryLocationData stores latitude and longitude joined; allLocationData adds the
     * same kind of coordinate key without checking it. Each contains() call on this list scans it
     * linearly.
     */
    private ArrayList checkCustomerCodeWithLocation = new ArrayList();

    public ArrayList mappedCustomersList = new ArrayList();
    public ArrayList notMappedCustomersList = new ArrayList();
    /**
     * Stockist category of the type group that supplied the most recently added secondary
     * location; it stays at its prior value, "0" on a new instance, when nothing is added.
     */
    public String isStockistEntry="0";

    /**
     * Looks up one customer by type, exact location name and code, and copies that customer's
     * record into static ApplicaitonClass fields. The first match returns at once, so later
     * duplicates are ignored. Apart from the five fields reset below, fields keep their earlier
     * values when no customer matches or when a key is absent part way through the copy.
     */
    public void getCustomerDetailsData(String json,String customerTypeSelected,String selectedLocation,String customerCode){
        // Reset first so a missed lookup or an early error leaves approval status, reported
        // coordinates and image URLs empty rather than holding the previous customer's values.
        ApplicaitonClass.customerApprovalStatus="";
        ApplicaitonClass.replatitudeString = "";
        ApplicaitonClass.replongitudeString = "";
        ApplicaitonClass.getCustomerURLString="";
        ApplicaitonClass.getLocationURLString="";
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","getCustomerDetailsData","");

        // json must be non-null because length() is called outside the try; an empty string skips
        // parsing and leaves everything except the five reset fields untouched.
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                // The two outer loops run once per key of the root and of DoctorDetails, and every
                // pass reads the same member, so the same customers are revisited on each pass
                // until a match returns.
                for(int p=0;p<jsonRootObject.length();p++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int t=0;t<jsonObject.length();t++){
                        // optJSONArray yields null when the key is absent; the following length()
                        // call then throws, and the catch ends the whole parse.
                        JSONArray jsonArray = jsonObject.optJSONArray("liCustomerType");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(i);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");

                            if (CustomerType.equals(customerTypeSelected)) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustLocsByCustType");

                                for (int j = 0; j < jsonArray3.length(); j++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(j);
                                    String LocationName = jsonObject3.getString("LocName");
                                    String LocationCode = jsonObject3.getString("LocCode");

                                    // Exact, case-sensitive comparison of the location name;
                                    // locationOfCustomer compares ignoring case instead.
                                    if (LocationName.equals(selectedLocation)) {

                                        JSONArray jsonArray4 = jsonObject3.optJSONArray("liCustRecordStatus");
                                        // Every record-status group is searched, so the customer
                                        // is found whatever its status.
                                        for (int k = 0; k < jsonArray4.length(); k++) {
                                            JSONObject jsonObject4 = jsonArray4.getJSONObject(k);

                                            JSONArray jsonArray5 = jsonObject4.optJSONArray("liCustDetailsByLocCode");

                                            for (int l = 0; l < jsonArray5.length(); l++) {
                                                JSONObject jsonObject5 = jsonArray5.getJSONObject(l);
                                                String DoctorCode = jsonObject5.getString("CustomerCode");

                                                if (DoctorCode.equals(customerCode)) {

                                                    // getString throws for any absent key among these
                                                    // required fields, which ends the copy with the
                                                    // fields already assigned left in place.
                                                    ApplicaitonClass.address1 = jsonObject5.getString("Address1");
                                                    ApplicaitonClass.address2 = jsonObject5.getString("Address2");
                                                    ApplicaitonClass.address3 = jsonObject5.getString("Address3");
                                                    ApplicaitonClass.pincodeString = jsonObject5.getString("PinCode");
                                                    ApplicaitonClass.CustomerCode = jsonObject5.getString("CustomerCode");
                                                    ApplicaitonClass.CustomerMapDivision = jsonObject5.getString("CustomerDivision");
                                                    ApplicaitonClass.CustomerName = jsonObject5.getString("CustomerName");
                                                    ApplicaitonClass.FSCode = jsonObject5.getString("FSCode");
                                                    ApplicaitonClass.EmpDivision = jsonObject5.getString("EmpDivision");
                                                    ApplicaitonClass.hospitalCode = jsonObject5.getString("HospitalID");
                                                    ApplicaitonClass.hospital = jsonObject5.getString("HospitalName");
                                                    ApplicaitonClass.departmentCode = jsonObject5.getString("MDeptID");
                                                    ApplicaitonClass.department = jsonObject5.getString("MDeptName");
                                                    ApplicaitonClass.potentialCode = jsonObject5.getString("PotentialCode");
                                                    ApplicaitonClass.potential = jsonObject5.getString("PotentialName");
                                                    ApplicaitonClass.mobileNumber = jsonObject5.getString("PrimaryContact");
                                                    ApplicaitonClass.qualificationCode = jsonObject5.getString("QualificationId");
                                                    ApplicaitonClass.qualification = jsonObject5.getString("QualificationName");
                                                    ApplicaitonClass.migRegistration = jsonObject5.getString("RegistrationNumber");
                                                    ApplicaitonClass.specializationCode = jsonObject5.getString("SpecializationCode");
                                                    ApplicaitonClass.specialization = jsonObject5.getString("SpecializationName");
                                                    ApplicaitonClass.standardVisits = jsonObject5.getString("StandardVisits");
                                                    ApplicaitonClass.getLatitudeString = jsonObject5.getString("Latitude");
                                                    ApplicaitonClass.getLongitudeString = jsonObject5.getString("Longitude");
                                                    ApplicaitonClass.getlocationAccuracy = jsonObject5.getString("LocationAccuracy");
                                                    ApplicaitonClass.getlocationProvider = jsonObject5.getString("LocationProvider");
                                                    ApplicaitonClass.getlocationTime = jsonObject5.getString("LocationTime");
                                                    // Optional keys are guarded with has() so records
                                                    // without them still parse; when a key is absent,
                                                    // the static field keeps whatever it held before
                                                    // this call.
                                                    if(jsonObject5.has("GoogleLatitude")) {
                                                        ApplicaitonClass.getgoogleMapLatitude = jsonObject5.getString("GoogleLatitude");
                                                        ApplicaitonClass.getgoogleMapLongitude = jsonObject5.getString("GoogleLongitude");
                                                    }
                                                    // The same Latitude and Longitude values land in two
                                                    // field pairs: the rep* pair is among those reset on
                                                    // entry, the get* pair is not.
                                                    ApplicaitonClass.replatitudeString = jsonObject5.getString("Latitude");
                                                    ApplicaitonClass.replongitudeString = jsonObject5.getString("Longitude");
                                                    // An image URL is taken only when its text is
                                                    // non-empty and contains no "null". A JSON null
                                                    // reads back as the text "null", so it leaves the
                                                    // URL at the empty value set on entry.
                                                    if (jsonObject5.getString("CustomerImage").length() != 0 && !jsonObject5.getString("CustomerImage").contains("null")) {
                                                        ApplicaitonClass.getCustomerURLString = jsonObject5.getString("CustomerImage");
                                                    }
                                                    if (jsonObject5.getString("CustomerLocationImage").length() != 0 && !jsonObject5.getString("CustomerLocationImage").contains("null")) {
                                                        ApplicaitonClass.getLocationURLString = jsonObject5.getString("CustomerLocationImage");
                                                    }

                                                    // When CMID is "0" the id field is cleared;
                                                    // otherwise it takes UniqueCMID, not CMID itself.
                                                    if (!jsonObject5.getString("CMID").equals("0")) {
                                                        ApplicaitonClass.CMIDString = jsonObject5.getString("UniqueCMID");
                                                    } else {
                                                        ApplicaitonClass.CMIDString = "";
                                                    }

                                                    ApplicaitonClass.emailIDString = jsonObject5.getString("Email");
                                                    ApplicaitonClass.patientsPerDayString = jsonObject5.getString("patientPerDay");
                                                    ApplicaitonClass.feesPerPatientString = jsonObject5.getString("feesPerPatient");
                                                    ApplicaitonClass.yearsOfPracticeAtLocationString = jsonObject5.getString("yearsOfPracticeAtLocation");
                                                    ApplicaitonClass.totalYearsOfLocationString = jsonObject5.getString("totalYearsOfLocation");
                                                    ApplicaitonClass.practiceTimeString = jsonObject5.getString("practiceTime");
                                                    ApplicaitonClass.localityString = jsonObject5.getString("locality");
                                                    ApplicaitonClass.genderString = jsonObject5.getString("gender");

                                                    if(jsonObject5.has("Dist_Code")) {
                                                        ApplicaitonClass.distributorString = jsonObject5.getString("Dist_Code");
                                                    }

                                                    if(jsonObject5.has("State")) {
                                                        ApplicaitonClass.stateCodeString = jsonObject5.getString("State");
                                                    }

                                                    if(jsonObject5.has("Area_Code")) {
                                                        ApplicaitonClass.areaCodeString = jsonObject5.getString("Area_Code");
                                                    }

                                                    if(jsonObject5.has("Type")) {
                                                        ApplicaitonClass.typeString = jsonObject5.getString("Type");
                                                    }

                                                    if(jsonObject5.has("In_Type")) {
                                                        ApplicaitonClass.inTypeString = jsonObject5.getString("In_Type");
                                                    }

                                                    if(jsonObject5.has("Sale_Type")) {
                                                        ApplicaitonClass.saleTypeString = jsonObject5.getString("Sale_Type");
                                                    }

                                                    if(jsonObject5.has("CategoryType")) {
                                                        ApplicaitonClass.categoryTypeString = jsonObject5.getString("CategoryType");
                                                    }


                                                    // Territory comes from the LocCode of the location
                                                    // group that matched, not from a field of the
                                                    // customer record.
                                                    ApplicaitonClass.territoryString = LocationCode;


                                                    // Cleared before refilling so the shared product
                                                    // list holds only this customer's ProductCode
                                                    // values, in payload order.
                                                    ApplicaitonClass.productsArray.clear();

                                                    JSONArray jsonArray6 = jsonObject5.optJSONArray("liECCustProducts");

                                                    for (int u = 0; u < jsonArray6.length(); u++) {
                                                        JSONObject jsonObject6 = jsonArray6.getJSONObject(u);
                                                        String getProducts = jsonObject6.getString("ProductCode");
                                                        ApplicaitonClass.productsArray.add(getProducts);
                                                    }

                                                    // ApprovalStatus is checked second and wins when
                                                    // non-empty. IsRecommended "X" with ApprovalStatus
                                                    // "Y" gives "Y"; with ApprovalStatus "" the result
                                                    // stays "X"; if both are empty, the "" set on entry
                                                    // remains.
                                                    if(jsonObject5.getString("IsRecommended").length()!=0){
                                                        ApplicaitonClass.customerApprovalStatus = jsonObject5.getString("IsRecommended");
                                                    }

                                                    if(jsonObject5.getString("ApprovalStatus").length()!=0){
                                                        ApplicaitonClass.customerApprovalStatus = jsonObject5.getString("ApprovalStatus");
                                                    }

                                                    // Leaves every loop after the first matching
                                                    // customer, so nothing after it in the payload is
                                                    // read.
                                                    return;

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is printed and passed to Crashlytics.logException, and the method
                // returns normally with whatever was assigned so far.
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Collects product codes and names from DoctorDetails.liProducts. It skips entries whose name
     * is empty or exactly "null" and keeps only the first name seen for each code. Neither list is
     * cleared, so repeated calls add only codes not already present.
     */
    public void getProductsList(String json){
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","getProductsList","");
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                // The outer passes revisit the same liProducts array; the code check below is what
                // keeps those passes from adding a product twice.
                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liProducts");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String getproductCode = jsonObjectTypes.getString("ProductCode");
                            String getProductName = jsonObjectTypes.getString("ProductName");

                            if(getProductName.length()!=0 && !getProductName.equals("null")){
                                // Checking by code keeps both lists the same length. For example,
                                // codes P1, P2, P1 with names A, B, C give codes [P1, P2] and
                                // names [A, B].
                                if (!productsCodeArray.contains(getproductCode)) {
                                    productsCodeArray.add(getproductCode);
                                    productsNameArray.add(getProductName);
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
     * Builds the selectable customer list for one type, or for every type when
     * customerTypeSelected is empty. It skips record-status groups marked "N" and customers whose
     * name is blank or contains "null". One entry per distinct code, location and type triple goes
     * into the five parallel lists.
     */
    public void allCustomersList(String json,String customerTypeSelected){
        // Only the duplicate keys are reset; the public lists keep earlier entries, so a second
        // call appends to what is already there, and a triple seen in an earlier call can be added
        // again.
        checkCustomerCodeWithLocation.clear();
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","allCustomersList","");
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                // Repeated outer passes walk the same liCustomerType array each time; the key
                // check below is what stops them from adding entries twice.
                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liCustomerType");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");
                            // Defaults to "0" when the type group lacks StockistCategory; the
                            // value belongs to the type group, so every customer under that type
                            // gets the same category.
                            String stockistCategory = "0";
                            if(jsonObjectTypes.has("StockistCategory")) {
                                stockistCategory = jsonObjectTypes.getString("StockistCategory");
                            }


                            if (CustomerType.equals(customerTypeSelected) || customerTypeSelected.equals("")) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustLocsByCustType");

                                for (int l = 0; l < jsonArray3.length(); l++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(l);

                                    jsonObject3.getString("LocCode");
                                    String LocationName = jsonObject3.getString("LocName");

                                    JSONArray jsonArray4 = jsonObject3.optJSONArray("liCustRecordStatus");

                                    for (int m = 0; m < jsonArray4.length(); m++) {

                                        JSONObject jsonObject4 = jsonArray4.getJSONObject(m);
                                        String getRecordStatus = jsonObject4.getString("RecordStatus");

                                        JSONArray jsonArray5 = jsonObject4.optJSONArray("liCustDetailsByLocCode");

                                        for (int n = 0; n < jsonArray5.length(); n++) {

                                            JSONObject jsonObject6 = jsonArray5.getJSONObject(n);
                                            String getCustomerCode = jsonObject6.getString("CustomerCode");
                                            String CustomerName = jsonObject6.getString("CustomerName");
                                            // Status is read per group, so a whole group is kept
                                            // or skipped together. The name test uses contains, so
                                            // a name with "null" anywhere inside it is dropped as
                                            // well.
                                            if(!getRecordStatus.equals("N")) {
                                                if (CustomerName.length() != 0 && !CustomerName.contains("null")) {
                                                    // Key example: code C1 at Loc1 under TypeA gives "C1
                                                    // (Loc1) (TypeA)". The same code at another location
                                                    // or under another type is a separate entry, while a
                                                    // repeat of all three is skipped.
                                                    if (!checkCustomerCodeWithLocation.contains(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")")) {
                                                        // Label example: name Name1 at Loc1 under TypeA
                                                        // gives "Name1 (Loc1) :- TypeA".
                                                        customersNameArray.add(CustomerName + " (" + LocationName + ") :- " + CustomerType);
                                                        customersCodeArray.add(getCustomerCode);
                                                        customerTypeArray.add(CustomerType);
                                                        customerStockistCategoryArray.add(stockistCategory);
                                                        locationNameArray.add(LocationName);
                                                        checkCustomerCodeWithLocation.add(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")");
                                                    }
                                                }
                                            }
                                        }
                                    }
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
     * Finds the location group holding a customer code under the given type and location name,
     * comparing the name ignoring case. On a hit it records the group's LocCode and LocName in
     * getlocationCode and getlocationName, and the type group's CustomerTypeId in
     * ApplicaitonClass.CustomerTypeID. It returns on the first hit; with no hit nothing is
     * written.
     */
    public void locationOfCustomer(String json,String customerTypeSelected,String customerCode,String location){
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","locationOfCustomer","");
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liCustomerType");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");
                            // CustomerTypeId is read before the type comparison, so any type group
                            // lacking it throws, even one that would not match, and that ends the
                            // search.
                            String CustomerTypeId = jsonObjectTypes.getString("CustomerTypeId");


                            if (CustomerType.equals(customerTypeSelected)) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustLocsByCustType");

                                for (int l = 0; l < jsonArray3.length(); l++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(l);

                                    String LocationCode = jsonObject3.getString("LocCode");
                                    String LocationName = jsonObject3.getString("LocName");

                                    // Case-insensitive, so "loc1" finds a group named "Loc1"; the
                                    // stored getlocationName is the payload's spelling, not the
                                    // argument's.
                                    if(LocationName.equalsIgnoreCase(location)){
                                        JSONArray jsonArray4 = jsonObject3.optJSONArray("liCustRecordStatus");

                                        for (int m = 0; m < jsonArray4.length(); m++) {

                                            JSONObject jsonObject4 = jsonArray4.getJSONObject(m);

                                            JSONArray jsonArray5 = jsonObject4.optJSONArray("liCustDetailsByLocCode");

                                            for (int n = 0; n < jsonArray5.length(); n++) {

                                                JSONObject jsonObject6 = jsonArray5.getJSONObject(n);

                                                String CustomerCodes = jsonObject6.getString("CustomerCode");

                                                if(CustomerCodes.equals(customerCode)){
                                                    getlocationCode=LocationCode;
                                                    getlocationName=LocationName;
                                                    ApplicaitonClass.CustomerTypeID = CustomerTypeId;
                                                    return;
                                                }
                                            }
                                        }
                                    }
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
     * Follows the same walk and filters as allCustomersList, but also treats "ALL CUSTOMERS" as
     * match-all. It puts the type on its own line in the label and leaves
     * customerStockistCategoryArray untouched.
     */
    public void allCustomersListForSecondaryLocation(String json,String customerTypeSelected){
        checkCustomerCodeWithLocation.clear();
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","allCustomersList","");
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liCustomerType");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");


                            if (CustomerType.equals(customerTypeSelected) || customerTypeSelected.equals("") || customerTypeSelected.equals("ALL CUSTOMERS")) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustLocsByCustType");

                                for (int l = 0; l < jsonArray3.length(); l++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(l);

                                    jsonObject3.getString("LocCode");
                                    String LocationName = jsonObject3.getString("LocName");

                                    JSONArray jsonArray4 = jsonObject3.optJSONArray("liCustRecordStatus");

                                    for (int m = 0; m < jsonArray4.length(); m++) {

                                        JSONObject jsonObject4 = jsonArray4.getJSONObject(m);
                                        String getRecordStatus = jsonObject4.getString("RecordStatus");

                                        JSONArray jsonArray5 = jsonObject4.optJSONArray("liCustDetailsByLocCode");

                                        for (int n = 0; n < jsonArray5.length(); n++) {

                                            JSONObject jsonObject6 = jsonArray5.getJSONObject(n);
                                            String getCustomerCode = jsonObject6.getString("CustomerCode");
                                            String CustomerName = jsonObject6.getString("CustomerName");

                                            if(!getRecordStatus.equals("N")) {
                                                if (CustomerName.length() != 0 && !CustomerName.contains("null")) {
                                                    if (!checkCustomerCodeWithLocation.contains(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")")) {
                                                        // Label example: "Name1 (Loc1) \n -TypeA", where the
                                                        // newline puts the type on a second line when shown.
                                                        customersNameArray.add(CustomerName + " (" + LocationName + ") \n -" + CustomerType);
                                                        customersCodeArray.add(getCustomerCode);
                                                        customerTypeArray.add(CustomerType);
                                                        checkCustomerCodeWithLocation.add(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")");
                                                        locationNameArray.add(LocationName);
                                                    }
                                                }
                                            }
                                        }
                                    }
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
     * Gathers the distinct DoctorCode values under DoctorDetails.liSecondLocations into
     * secondaryLocationCustomerCode. It takes the selected type, or every type when the filter is
     * empty or "ALL CUSTOMERS".
     */
    public void allSecondaryLocationList(String json,String customerTypeSelected){
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","allSecondaryLocationList","");
        checkCustomerCodeWithLocation.clear();
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liSecondLocations");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");

                            if (CustomerType.equals(customerTypeSelected) || customerTypeSelected.equals("") || customerTypeSelected.equals("ALL CUSTOMERS")) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustSecLoc");

                                for (int l = 0; l < jsonArray3.length(); l++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(l);

                                    String CustomerCode = jsonObject3.getString("DoctorCode");
                                    jsonObject3.getString("DoctorName");

                                    // secondaryLocationCustomerCode is never cleared here, so
                                    // codes from earlier calls remain and are not added again.
                                    if(!secondaryLocationCustomerCode.contains(CustomerCode)){
                                        secondaryLocationCustomerCode.add(CustomerCode);
                                    }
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
     * Lists the secondary locations of one customer into the address lists, comparing the customer
     * code ignoring case. A location is skipped when its coordinate key was already seen in this
     * call, so the same coordinates under two names keep only the first name.
     */
    public void allSecondaryLocationData(String json,String customerTypeSelected,String selectedCustomerCode){
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","allSecondaryLocationData","");
        checkCustomerCodeWithLocation.clear();
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liSecondLocations");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");
                            String stockistCategory = "0";
                            // Defaults to "0" when the type group lacks StockistCategory; it is
                            // copied to isStockistEntry only when a location is actually added.
                            if(jsonObjectTypes.has("StockistCategory")) {
                                stockistCategory = jsonObjectTypes.getString("StockistCategory");
                            }
                            if (CustomerType.equals(customerTypeSelected) || customerTypeSelected.equals("") || customerTypeSelected.equals("ALL CUSTOMERS")) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustSecLoc");

                                for (int l = 0; l < jsonArray3.length(); l++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(l);

                                    String CustomerCode = jsonObject3.getString("DoctorCode");

                                    // A customer code can appear under several type groups, and
                                    // each matching group contributes its liSecLoc entries,
                                    // subject to the coordinate check.
                                    if(CustomerCode.equalsIgnoreCase(selectedCustomerCode)) {

                                        JSONArray jsonArray4 = jsonObject3.optJSONArray("liSecLoc");

                                        for (int p = 0; p < jsonArray4.length(); p++) {

                                            JSONObject jsonObject4 = jsonArray4.getJSONObject(p);
                                            String SLName = jsonObject4.getString("SLName");
                                            String hno = jsonObject4.getString("hno");
                                            String street = jsonObject4.getString("street");
                                            String city = jsonObject4.getString("city");
                                            String lat = jsonObject4.getString("lat");
                                            String lon = jsonObject4.getString("lon");

                                            // The key is the two coordinate strings joined with no
                                            // separator; for example, lat "12.5" and lon "77.1"
                                            // give "12.577.1".
                                            if (!checkCustomerCodeWithLocation.contains(lat + lon)) {
                                                locationNameArray.add(SLName);
                                                hnoArray.add(hno);
                                                streetArray.add(street);
                                                cityArray.add(city);
                                                latitudeArray.add(lat);
                                                longitudeArray.add(lon);
                                                checkCustomerCodeWithLocation.add(lat + lon);
                                                // Overwritten for every added location, so it ends
                                                // holding the category of the last type group that
                                                // contributed a new location.
                                                isStockistEntry = stockistCategory;
                                            }
                                        }
                                    }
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
     * Same walk, labels, keys and lists as allCustomersList, but keeps only record-status groups
     * whose RecordStatus equals "M", rather than every group except "N".
     */
    public void allMappedCustomersList(String json,String customerTypeSelected){
        checkCustomerCodeWithLocation.clear();
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","allCustomersList","");
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liCustomerType");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");
                            String stockistCategory = "0";
                            if(jsonObjectTypes.has("StockistCategory")) {
                                stockistCategory = jsonObjectTypes.getString("StockistCategory");
                            }


                            if (CustomerType.equals(customerTypeSelected) || customerTypeSelected.equals("")) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustLocsByCustType");

                                for (int l = 0; l < jsonArray3.length(); l++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(l);

                                    jsonObject3.getString("LocCode");
                                    String LocationName = jsonObject3.getString("LocName");

                                    JSONArray jsonArray4 = jsonObject3.optJSONArray("liCustRecordStatus");

                                    for (int m = 0; m < jsonArray4.length(); m++) {

                                        JSONObject jsonObject4 = jsonArray4.getJSONObject(m);
                                        String getRecordStatus = jsonObject4.getString("RecordStatus");

                                        JSONArray jsonArray5 = jsonObject4.optJSONArray("liCustDetailsByLocCode");

                                        for (int n = 0; n < jsonArray5.length(); n++) {

                                            JSONObject jsonObject6 = jsonArray5.getJSONObject(n);
                                            String getCustomerCode = jsonObject6.getString("CustomerCode");
                                            String CustomerName = jsonObject6.getString("CustomerName");
                                            // Exact, case-sensitive match, so a status of "m" is
                                            // excluded.
                                            if(getRecordStatus.equals("M")) {
                                                if (CustomerName.length() != 0 && !CustomerName.contains("null")) {
                                                    if (!checkCustomerCodeWithLocation.contains(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")")) {
                                                        customersNameArray.add(CustomerName + " (" + LocationName + ") :- " + CustomerType);
                                                        customersCodeArray.add(getCustomerCode);
                                                        customerTypeArray.add(CustomerType);
                                                        customerStockistCategoryArray.add(stockistCategory);
                                                        locationNameArray.add(LocationName);
                                                        checkCustomerCodeWithLocation.add(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")");
                                                    }
                                                }
                                            }
                                        }
                                    }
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
     * Same as allMappedCustomersList except that it keeps only groups whose RecordStatus equals
     * "E".
     */
    public void allUnMappedCustomersList(String json,String customerTypeSelected){
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","allUnMappedCustomersList","");
        checkCustomerCodeWithLocation.clear();
        if(json.length()!=0) {
            try {
                JSONObject jsonRootObject = new JSONObject(json);

                for(int i=0;i<jsonRootObject.length();i++) {

                    JSONObject jsonObject = jsonRootObject.getJSONObject("DoctorDetails");

                    for(int j=0;j<jsonObject.length();j++){
                        JSONArray jsonArray = jsonObject.optJSONArray("liCustomerType");

                        for (int k = 0; k < jsonArray.length(); k++) {

                            JSONObject jsonObjectTypes = jsonArray.getJSONObject(k);

                            String CustomerType = jsonObjectTypes.getString("CustomerType");
                            String stockistCategory = "0";
                            if(jsonObjectTypes.has("StockistCategory")) {
                                stockistCategory = jsonObjectTypes.getString("StockistCategory");
                            }


                            if (CustomerType.equals(customerTypeSelected) || customerTypeSelected.equals("")) {

                                JSONArray jsonArray3 = jsonObjectTypes.optJSONArray("liCustLocsByCustType");

                                for (int l = 0; l < jsonArray3.length(); l++) {

                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(l);

                                    jsonObject3.getString("LocCode");
                                    String LocationName = jsonObject3.getString("LocName");

                                    JSONArray jsonArray4 = jsonObject3.optJSONArray("liCustRecordStatus");

                                    for (int m = 0; m < jsonArray4.length(); m++) {

                                        JSONObject jsonObject4 = jsonArray4.getJSONObject(m);
                                        String getRecordStatus = jsonObject4.getString("RecordStatus");

                                        JSONArray jsonArray5 = jsonObject4.optJSONArray("liCustDetailsByLocCode");

                                        for (int n = 0; n < jsonArray5.length(); n++) {

                                            JSONObject jsonObject6 = jsonArray5.getJSONObject(n);
                                            String getCustomerCode = jsonObject6.getString("CustomerCode");
                                            String CustomerName = jsonObject6.getString("CustomerName");
                                            // Exact, case-sensitive match; groups with any other
                                            // status, including "M" and "N", contribute nothing
                                            // here.
                                            if(getRecordStatus.equals("E")) {
                                                if (CustomerName.length() != 0 && !CustomerName.contains("null")) {
                                                    if (!checkCustomerCodeWithLocation.contains(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")")) {
                                                        customersNameArray.add(CustomerName + " (" + LocationName + ") :- " + CustomerType);
                                                        customersCodeArray.add(getCustomerCode);
                                                        customerTypeArray.add(CustomerType);
                                                        customerStockistCategoryArray.add(stockistCategory);
                                                        locationNameArray.add(LocationName);
                                                        checkCustomerCodeWithLocation.add(getCustomerCode + " (" + LocationName + ") (" + CustomerType + ")");
                                                    }
                                                }
                                            }
                                        }
                                    }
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
     * Reads a top-level JSON array, not the DoctorDetails object. It maps LocationName, Address1,
     * Address2, Address3, Latitude and Longitude onto the same address lists that
     * allSecondaryLocationData fills. Every element is appended with no duplicate check, and no
     * list is cleared first.
     */
    public void allLocationData(String json){
        ApplicaitonClass.crashlyticsLog("ExecutiveGetData","allLocationData","");
        if(json.length()!=0) {
            try {
                JSONArray jsonArray4 = new JSONArray(json);

                for (int p = 0; p < jsonArray4.length(); p++) {

                    JSONObject jsonObject4 = jsonArray4.getJSONObject(p);
                    // All six keys are required: an absent one throws, keeping the elements
                    // already appended and dropping the rest of the array.
                    String SLName = jsonObject4.getString("LocationName");
                    String hno = jsonObject4.getString("Address1");
                    String street = jsonObject4.getString("Address2");
                    String city = jsonObject4.getString("Address3");
                    String lat = jsonObject4.getString("Latitude");
                    String lon = jsonObject4.getString("Longitude");

                    locationNameArray.add(SLName);
                    hnoArray.add(hno);
                    streetArray.add(street);
                    cityArray.add(city);
                    latitudeArray.add(lat);
                    longitudeArray.add(lon);
                    // Adds the coordinate key without consulting or clearing the key list; any
                    // later method that clears the list on entry drops these keys.
                    checkCustomerCodeWithLocation.add(lat + lon);
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
