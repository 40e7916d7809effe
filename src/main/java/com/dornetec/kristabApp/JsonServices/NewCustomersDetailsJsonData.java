/*
 * Parses customer-setup and consignee-master JSON payloads into public lists that callers read
 * after each call. getCustomersData and getCustomersBasedOnHospitalData fill paired text and code
 * lists the way NewCustomerGetService does, except that getCustomersData skips any section whose
 * key is absent. The consignee methods build NameCodeModel lists in levels.
 * getCustomersConsingeeMaster fills distributors and four category lookups, getAreaConsingeeMaster
 * narrows to one distributor's areas, and getTerritoryMaster narrows further to one area's
 * sublocations, each taking codes chosen at the level above. No method clears a list, and each
 * catches its own parse failures, prints them and passes them to Crashlytics.logException.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewCustomersDetailsJsonData {

    /**
     * Each Text list pairs by index with the Code list of the same prefix, because both are
     * appended together or not at all.
     */
    public ArrayList specializationTextArray = new ArrayList();
    public ArrayList specializationCodeArray = new ArrayList();
    public ArrayList potentialTextArray = new ArrayList();
    public ArrayList potentialCodeArray = new ArrayList();
    public ArrayList qualificationTextArray = new ArrayList();
    public ArrayList qualificationCodeArray = new ArrayList();
    public ArrayList customerTypeTextArray = new ArrayList();
    public ArrayList customerTypeCodeArray = new ArrayList();
    public ArrayList hospitalsTextArray = new ArrayList();
    public ArrayList hospitalsCodeArray = new ArrayList();
    public ArrayList departmentTextArray = new ArrayList();
    public ArrayList departmentCodeArray = new ArrayList();

    /**
     * Within one call, each code appears at most once in these lists, because every consignee
     * method filters codes through a local list. That local list starts empty on each call, so
     * calling a method twice can add the same code again.
     */
    public ArrayList<NameCodeModel> distributorArray = new ArrayList<NameCodeModel>();
    public ArrayList<NameCodeModel> areaArray = new ArrayList<NameCodeModel>();
    public ArrayList<NameCodeModel> territoryArray = new ArrayList<NameCodeModel>();
    public ArrayList<NameCodeModel> categoryArray = new ArrayList<NameCodeModel>();
    public ArrayList<NameCodeModel> inLineArray = new ArrayList<NameCodeModel>();
    public ArrayList<NameCodeModel> saleTypeArray = new ArrayList<NameCodeModel>();
    public ArrayList<NameCodeModel> lookUpTypeArray = new ArrayList<NameCodeModel>();


    /**
     * Reads the same five sections as NewCustomerGetService.getCustomersData, but only for keys
     * that has() reports. A payload lacking Qualifications, for example, still yields the other
     * four sections.
     */
    public void getCustomersData(String jsonData) {
        ApplicaitonClass.crashlyticsLog("NewCustomersDetailsJsonData", "getCustomersData", "");

        if (jsonData.length() == 0) {
            return;
        }
        try {
            JSONObject customerJsonObject = new JSONObject(jsonData);
            if (customerJsonObject.has("PotenatialTypes")) {

                JSONArray potentialTypesArray = customerJsonObject.optJSONArray("PotenatialTypes");
                if (potentialTypesArray.length() != 0) {
                    for (int i = 0; i < potentialTypesArray.length(); i++) {
                        JSONObject potentialTypesObject = potentialTypesArray.getJSONObject(i);

                        String PotentialType = potentialTypesObject.getString("PotentialType");
                        String Code = potentialTypesObject.getString("Code");

                        // Text that is empty or contains "null" anywhere, case-sensitive, is
                        // skipped along with its code, so the paired lists never drift apart.
                        if ((PotentialType.length() != 0) && !PotentialType.contains("null")) {
                            potentialTextArray.add(PotentialType);
                            potentialCodeArray.add(Code);
                        }

                    }
                }
            }

                // The deeper indentation from here down does not change nesting. This check and
                // the ones after it sit beside the PotenatialTypes check, not inside it, so each
                // section runs whether or not the previous key was present.
                if (customerJsonObject.has("Qualifications")) {
                    JSONArray qualificationArray = customerJsonObject.optJSONArray("Qualifications");
                    if (qualificationArray.length() != 0) {
                        for (int i = 0; i < qualificationArray.length(); i++) {
                            JSONObject qualificationObject = qualificationArray.getJSONObject(i);
                            String Qualification = qualificationObject.getString("Qualification");
                            String ID = qualificationObject.getString("ID");
                            if ((Qualification.length() != 0) && !Qualification.contains("null")) {
                                qualificationTextArray.add(Qualification);
                                qualificationCodeArray.add(ID);
                            }
                        }
                    }
                }

                if (customerJsonObject.has("Specialization")) {
                    JSONArray specializationArray = customerJsonObject.optJSONArray("Specialization");
                    if (specializationArray.length() != 0) {
                        for (int i = 0; i < specializationArray.length(); i++) {
                            JSONObject specializationObject = specializationArray.getJSONObject(i);
                            String Specialization = specializationObject.getString("Specialization");
                            String Code = specializationObject.getString("Code");

                            if ((Specialization.length() != 0) && !Specialization.contains("null")) {
                                specializationTextArray.add(Specialization);
                                specializationCodeArray.add(Code);
                            }

                        }
                    }
                }

                if (customerJsonObject.has("CustomerDetails")) {
                    JSONArray customerDetailsArray = customerJsonObject.optJSONArray("CustomerDetails");
                    if (customerDetailsArray.length() != 0) {
                        for (int i = 0; i < customerDetailsArray.length(); i++) {
                            JSONObject customerDetailsObject = customerDetailsArray.getJSONObject(i);

                            String CustomerTypeName = customerDetailsObject.getString("CustomerTypeName");
                            String CustomerTypeId = customerDetailsObject.getString("CustomerTypeId");
                            if ((CustomerTypeName.length() != 0) && !CustomerTypeName.contains("null")) {
                                customerTypeTextArray.add(CustomerTypeName);
                                customerTypeCodeArray.add(CustomerTypeId);
                            }

                        }
                    }
                }

                if (customerJsonObject.has("HospitalDeptDetails")) {
                    JSONArray hospitalDetailsArray = customerJsonObject.optJSONArray("HospitalDeptDetails");
                    if (hospitalDetailsArray.length() != 0) {
                        for (int i = 0; i < hospitalDetailsArray.length(); i++) {
                            JSONObject hospitalDetailsObject = hospitalDetailsArray.getJSONObject(i);

                            // The keys must be spelled exactly HosiptalName and HosiptalId in the
                            // payload, or getString throws and the catch ends parsing.
                            String HospitalName = hospitalDetailsObject.getString("HosiptalName");
                            String HospitalID = hospitalDetailsObject.getString("HosiptalId");
                            if ((HospitalName.length() != 0) && !HospitalName.contains("null")) {
                                hospitalsTextArray.add(HospitalName);
                                hospitalsCodeArray.add(HospitalID);
                            }
                        }
                    }
                }


        } catch (Exception e) {
            // Sections read before the failure keep their entries, since nothing is rolled back.
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }


    /**
     * Logs the requested hospital name, then appends departments from every hospital entry whose
     * name equals it exactly, case included. Matching entries that share the name each contribute
     * their departments.
     */
    public void getCustomersBasedOnHospitalData(String jsonData, String hospitalName) {
        ApplicaitonClass.crashlyticsLog("NewCustomersDetailsJsonData", "getCustomersBasedOnHospitalData", " Hospital Name : "+hospitalName);
        if (jsonData.length() == 0) {
            return;
        }
        try {
            JSONObject customerJsonObject = new JSONObject(jsonData);
            JSONArray hospitalDetailsArray = customerJsonObject.optJSONArray("HospitalDeptDetails");
            if (hospitalDetailsArray.length() != 0) {
                for (int i = 0; i < hospitalDetailsArray.length(); i++) {
                    JSONObject hospitalDetailsObject = hospitalDetailsArray.getJSONObject(i);

                    String HospitalName = hospitalDetailsObject.getString("HosiptalName");

                    if ((HospitalName.equals(hospitalName))) {
                        // Departments are read from the matched entry's nested
                        // liHospitalDepartment array, with HDeptId as the code.
                        JSONArray departmentDetailsArray = hospitalDetailsObject.optJSONArray("liHospitalDepartment");
                        if (departmentDetailsArray.length() != 0) {
                            for (int j = 0; j < departmentDetailsArray.length(); j++) {
                                JSONObject departmentDetailsObject = departmentDetailsArray.getJSONObject(j);
                                String DeptName = departmentDetailsObject.getString("DeptName");
                                String DeptId = departmentDetailsObject.getString("HDeptId");
                                if ((DeptName.length() != 0) && !DeptName.contains("null")) {
                                    departmentTextArray.add(DeptName);
                                    departmentCodeArray.add(DeptId);
                                }
                            }
                        }
                    }

                }
            }

        } catch (
                Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }


    /**
     * Builds distributorArray and the four lookups (categoryArray, inLineArray, saleTypeArray,
     * lookUpTypeArray) from one payload, deduplicating each by its code. The first entry seen for
     * a code wins.
     */
    public void getCustomersConsingeeMaster(String jsonData) {
        ApplicaitonClass.crashlyticsLog("NewCustomersDetailsJsonData", "getCustomersConsingeeMaster", "");
        // One list is shared by all five sections. It is cleared before each lookup section, so a
        // category id equal to a distributor code is not treated as a duplicate.
        ArrayList<String> disCodeList = new ArrayList<String>();
        if (jsonData.length() == 0) {
            return;
        }
        try {
            JSONObject customerJsonObject = new JSONObject(jsonData);
            JSONArray liDistributor = customerJsonObject.optJSONArray("liDistributor");
            if (liDistributor.length() != 0) {
                for (int i = 0; i < liDistributor.length(); i++) {
                    JSONObject liDistributorObject = liDistributor.getJSONObject(i);

                    String DistributorCode = liDistributorObject.getString("DistributorCode");
                    String DistributorName = liDistributorObject.getString("DistributorName");
                    String StateCode = liDistributorObject.getString("StateCode");

                    // An entry with an empty DistributorName is skipped without recording its
                    // code, so a later entry with the same code and a non-empty name is still
                    // added. For example, entries (D1,"A"), (D1,"B") and (D2,"") yield one model:
                    // "A" with code D1. Unlike getCustomersData, names containing "null" are not
                    // filtered here.
                    if (DistributorName.length() != 0){
                        if (!disCodeList.contains(DistributorCode)){
                            disCodeList.add(DistributorCode);
                            // Distributors pass StateCode as the model's third value, while the
                            // lookup sections below pass an empty string there.
                            distributorArray.add(new NameCodeModel(DistributorName, DistributorCode, StateCode) );
                        }
                       }
                }
            }

            // The four lookup sections share the CategoryId/CategoryName shape, an empty-name skip
            // and first-wins deduplication. Only the source key and the target list differ.
            JSONArray liCategoryTypeLookup = customerJsonObject.optJSONArray("liCategoryTypeLookup");
            if (liCategoryTypeLookup.length() != 0) {
                disCodeList.clear();
                for (int i = 0; i < liCategoryTypeLookup.length(); i++) {
                    JSONObject liCategoryTypeLookupObject = liCategoryTypeLookup.getJSONObject(i);
                    String CategoryId = liCategoryTypeLookupObject.getString("CategoryId");
                    String CategoryName = liCategoryTypeLookupObject.getString("CategoryName");

                    if (CategoryName.length() != 0){
                        if (!disCodeList.contains(CategoryId)){
                            disCodeList.add(CategoryId);
                            categoryArray.add(new NameCodeModel(CategoryName, CategoryId, "") );
                        }
                    }
                }
            }

            JSONArray liInTypeLookup = customerJsonObject.optJSONArray("liInTypeLookup");
            if (liInTypeLookup.length() != 0) {
                disCodeList.clear();
                for (int i = 0; i < liInTypeLookup.length(); i++) {
                    JSONObject liInTypeLookupObject = liInTypeLookup.getJSONObject(i);
                    String CategoryId = liInTypeLookupObject.getString("CategoryId");
                    String CategoryName = liInTypeLookupObject.getString("CategoryName");

                    if (CategoryName.length() != 0){
                        if (!disCodeList.contains(CategoryId)){
                            disCodeList.add(CategoryId);
                            inLineArray.add(new NameCodeModel(CategoryName, CategoryId, "") );
                        }
                    }
                }
            }

            JSONArray liSaleTypeLookup = customerJsonObject.optJSONArray("liSaleTypeLookup");
            if (liSaleTypeLookup.length() != 0) {
                disCodeList.clear();
                for (int i = 0; i < liSaleTypeLookup.length(); i++) {
                    JSONObject liSaleTypeLookupObject = liSaleTypeLookup.getJSONObject(i);
                    String CategoryId = liSaleTypeLookupObject.getString("CategoryId");
                    String CategoryName = liSaleTypeLookupObject.getString("CategoryName");

                    if (CategoryName.length() != 0){
                        if (!disCodeList.contains(CategoryId)){
                            disCodeList.add(CategoryId);
                            saleTypeArray.add(new NameCodeModel(CategoryName, CategoryId, "") );
                        }
                    }
                }
            }

            JSONArray liTypeLookup = customerJsonObject.optJSONArray("liTypeLookup");
            if (liTypeLookup.length() != 0) {
                disCodeList.clear();
                for (int i = 0; i < liTypeLookup.length(); i++) {
                    JSONObject liTypeLookupObject = liTypeLookup.getJSONObject(i);
                    String CategoryId = liTypeLookupObject.getString("CategoryId");
                    String CategoryName = liTypeLookupObject.getString("CategoryName");

                    if (CategoryName.length() != 0){
                        if (!disCodeList.contains(CategoryId)){
                            disCodeList.add(CategoryId);
                            lookUpTypeArray.add(new NameCodeModel(CategoryName, CategoryId, "") );
                        }
                    }
                }
            }

        } catch (
                Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Appends the areas of the distributor whose code matches distributorCode, ignoring case, so
     * "d1" matches "D1". If several distributor entries match, their areas are merged and
     * deduplicated by AreaCode through the single local list. A matching distributor without
     * liAreasByConsignee makes getJSONArray throw, and that ends the method through the catch.
     */
    public void getAreaConsingeeMaster(String jsonData,String distributorCode) {
        ApplicaitonClass.crashlyticsLog("NewCustomersDetailsJsonData", "getAreaConsingeeMaster", "");
        ArrayList<String> areaCodeList = new ArrayList<String>();
        if (jsonData.length() == 0) {
            return;
        }
        try {
            JSONObject customerJsonObject = new JSONObject(jsonData);
            JSONArray liDistributor = customerJsonObject.optJSONArray("liDistributor");
            if (liDistributor.length() != 0) {
                for (int i = 0; i < liDistributor.length(); i++) {
                    JSONObject liDistributorObject = liDistributor.getJSONObject(i);

                    String DistributorCode = liDistributorObject.getString("DistributorCode");
                    if ((DistributorCode.equalsIgnoreCase(distributorCode))) {
                        JSONArray liAreasByConsignee = liDistributorObject.getJSONArray("liAreasByConsignee");
                        for (int j = 0; j < liAreasByConsignee.length(); j++) {
                            JSONObject liAreasByConsigneeObject = liAreasByConsignee.getJSONObject(j);
                            String AreaCode = liAreasByConsigneeObject.getString("AreaCode");
                            String AreaName = liAreasByConsigneeObject.getString("AreaName");
                            // Areas are not filtered for empty names. Only a repeated AreaCode is
                            // skipped, and the first AreaName seen for that code is kept.
                            if (!areaCodeList.contains(AreaCode)) {
                                areaCodeList.add(AreaCode);
                                areaArray.add(new NameCodeModel(AreaName, AreaCode, "") );
                            }
                        }
                    }




                }
            }
        } catch (
                Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Walks from distributor to area, matching both codes while ignoring case. It appends the
     * sublocations of the first matching area, deduplicated by SublocationCode.
     */
    public void getTerritoryMaster(String jsonData,String distributorCode,String areaCode) {
        ApplicaitonClass.crashlyticsLog("NewCustomersDetailsJsonData", "getTerritoryMaster", "");
        // Holds the SublocationCode values already added during this call.
        ArrayList<String> areaCodeList = new ArrayList<String>();
        if (jsonData.length() == 0) {
            return;
        }
        try {
            JSONObject customerJsonObject = new JSONObject(jsonData);
            JSONArray liDistributor = customerJsonObject.optJSONArray("liDistributor");
            if (liDistributor.length() != 0) {
                for (int i = 0; i < liDistributor.length(); i++) {
                    JSONObject liDistributorObject = liDistributor.getJSONObject(i);

                    String DistributorCode = liDistributorObject.getString("DistributorCode");
                    if ((DistributorCode.equalsIgnoreCase(distributorCode))) {
                        JSONArray liAreasByConsignee = liDistributorObject.getJSONArray("liAreasByConsignee");
                        for (int j = 0; j < liAreasByConsignee.length(); j++) {
                            JSONObject liAreasByConsigneeObject = liAreasByConsignee.getJSONObject(j);
                            String AreaCode = liAreasByConsigneeObject.getString("AreaCode");
                            if (areaCode.equalsIgnoreCase(AreaCode)) {
                                JSONArray liSublocationsByConsignee = liAreasByConsigneeObject.getJSONArray("liSublocationsByConsignee");
                                for (int k = 0; k < liSublocationsByConsignee.length(); k++) {
                                    JSONObject liSublocationsByConsigneeObject = liSublocationsByConsignee.getJSONObject(k);
                                    String SublocationCode = liSublocationsByConsigneeObject.getString("SublocationCode");
                                    String Sublocation = liSublocationsByConsigneeObject.getString("Sublocation");
                                    if (!areaCodeList.contains(SublocationCode)) {
                                        areaCodeList.add(SublocationCode);
                                        territoryArray.add(new NameCodeModel(Sublocation, SublocationCode, "") );
                                    }
                                }
                                // Returning after the first matching area means later distributor
                                // entries with the same code, or a repeated area entry, are never
                                // read. For example, if D1/A1 appears under two distributor
                                // entries, only the first entry's sublocations are added.
                                return;
                            }


                        }
                    }




                }
            }
        } catch (
                Exception e) {
            // Sublocations appended before an exception remain in territoryArray.
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

}
