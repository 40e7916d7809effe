/*
 * Parses a customer-setup JSON payload into pairs of public lists, one list of display text and
 * one of codes for each lookup section. A second method fills the department lists for one chosen
 * hospital from a payload of the same shape. Callers call either method and then read the public
 * lists directly. Neither method clears a list, so repeated calls append. A parse failure is
 * caught, printed and passed to Crashlytics.logException, and whatever was added before the
 * failure stays.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewCustomerGetService {

    /**
     * Each Text list pairs by index with the Code list of the same prefix, because the two are
     * appended together or not at all. For example, entry 3 of potentialTextArray names the code
     * at entry 3 of potentialCodeArray.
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
     * Reads five sections in a fixed order inside one try: potential types, qualifications,
     * specializations, customer types, then hospitals. An exception in any section, such as
     * getString on a missing key, stops every later section, while results from earlier sections
     * are kept.
     */
    public void getCustomersData(String  jsonData) {
        ApplicaitonClass.crashlyticsLog("NewCustomerGetService", "getCustomersData", "");

        // Empty input returns before any parsing and leaves all lists as they were.
        if (jsonData.length() == 0) {
            return;
        }
        try {
            JSONObject customerJsonObject = new JSONObject(jsonData);

            JSONArray potentialTypesArray = customerJsonObject.optJSONArray("PotenatialTypes");

            if(potentialTypesArray.length() !=0) {
                for (int i = 0; i < potentialTypesArray.length(); i++) {
                    JSONObject potentialTypesObject = potentialTypesArray.getJSONObject(i);

                    String PotentialType = potentialTypesObject.getString("PotentialType");
                    String Code = potentialTypesObject.getString("Code");

                    // An entry is dropped, together with its code, when its text is empty or
                    // contains the substring "null" anywhere. This keeps the paired lists the same
                    // length. The check is case-sensitive, so "Null Clinic" passes and "annulled"
                    // is dropped.
                    if ((PotentialType.length() != 0) && !PotentialType.contains("null")) {
                        potentialTextArray.add(PotentialType);
                        potentialCodeArray.add(Code);
                    }

                }
            }

            // Qualifications carry their code under ID rather than Code.
            JSONArray qualificationArray = customerJsonObject.optJSONArray("Qualifications");
            if(qualificationArray.length() !=0) {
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

            JSONArray specializationArray = customerJsonObject.optJSONArray("Specialization");
            if(specializationArray.length() !=0) {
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

            JSONArray customerDetailsArray = customerJsonObject.optJSONArray("CustomerDetails");
            if(customerDetailsArray.length() !=0) {
                for (int i = 0; i < customerDetailsArray.length(); i++) {
                    JSONObject customerDetailsObject = customerDetailsArray.getJSONObject(i);

                    // Customer types take CustomerTypeId as the code paired with CustomerTypeName.
                    String CustomerTypeName = customerDetailsObject.getString("CustomerTypeName");
                    String CustomerTypeId = customerDetailsObject.getString("CustomerTypeId");
                    if ((CustomerTypeName.length() != 0) && !CustomerTypeName.contains("null")) {
                        customerTypeTextArray.add(CustomerTypeName);
                        customerTypeCodeArray.add(CustomerTypeId);
                    }

                }
            }

            JSONArray hospitalDetailsArray = customerJsonObject.optJSONArray("HospitalDeptDetails");
            if(hospitalDetailsArray.length() !=0) {
                for (int i = 0; i < hospitalDetailsArray.length(); i++) {
                    JSONObject hospitalDetailsObject = hospitalDetailsArray.getJSONObject(i);

                    // Keys are read exactly as spelled, HosiptalName and HosiptalId, so the
                    // payload must use these names or getString throws.
                    String HospitalName = hospitalDetailsObject.getString("HosiptalName");
                    String HospitalID = hospitalDetailsObject.getString("HosiptalId");
                    if ((HospitalName.length() != 0) && !HospitalName.contains("null")) {
                        hospitalsTextArray.add(HospitalName);
                        hospitalsCodeArray.add(HospitalID);
                    }
                }
            }


        } catch (Exception e) {
            // The method returns normally after logging, so a caller cannot tell a partial parse
            // from a complete one by the return alone.
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

    /**
     * Appends departments from every hospital entry whose name equals hospitalName exactly, case
     * included. If two entries share that name, departments from both are appended. If nothing
     * matches, the lists stay unchanged.
     */
    public void getCustomersBasedOnHospitalData(String  jsonData,String hospitalName){
        ApplicaitonClass.crashlyticsLog("NewCustomerGetService", "getCustomersBasedOnHospitalData", "");
        if (jsonData.length() == 0) {
            return;
        }
        try {
            JSONObject customerJsonObject = new JSONObject(jsonData);
            JSONArray hospitalDetailsArray = customerJsonObject.optJSONArray("HospitalDeptDetails");
            if(hospitalDetailsArray.length() !=0) {
                for (int i = 0; i < hospitalDetailsArray.length(); i++) {
                    JSONObject hospitalDetailsObject = hospitalDetailsArray.getJSONObject(i);

                    String HospitalName = hospitalDetailsObject.getString("HosiptalName");

                    if ((HospitalName.equals(hospitalName))) {
                        // Departments come from the matched hospital's nested liHospitalDepartment
                        // array, with HDeptId as each department's code.
                        JSONArray departmentDetailsArray = hospitalDetailsObject.optJSONArray("liHospitalDepartment");
                        if(departmentDetailsArray.length() !=0) {
                            for (int j = 0; j < departmentDetailsArray.length(); j++) {
                                JSONObject departmentDetailsObject = departmentDetailsArray.getJSONObject(j);
                                String DeptName = departmentDetailsObject.getString("DeptName");
                                String DeptId = departmentDetailsObject.getString("HDeptId");
                                // Uses the same empty-or-"null" filter as the other sections,
                                // which keeps departmentTextArray and departmentCodeArray aligned
                                // by index.
                                if ((DeptName.length() != 0) && !DeptName.contains("null")) {
                                    departmentTextArray.add(DeptName);
                                    departmentCodeArray.add(DeptId);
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
