/*
 * Copies one employee profile from a JSON array into public string fields that the caller reads
 * after the call. Every field starts as an empty string and changes only when parsing reaches its
 * key.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileResponseService {

     /**
      * All fields start as "", so a caller reading them after an empty or failed response gets
      * empty text rather than null.
      */
     public  String userCode = "";
     public  String userName = "";
     public  String userDivision = "";
     public  String userHeadQuarter = "";
     public  String userReportee = "";
     public  String userReporteeCode = "";
     public  String userDofJ = "";
     public  String userPhone = "";
     public  String userEmail = "";
     public  String userGender = "";
     public  String userDofB = "";
     public  String isEdit = "";
     public  String comments = "";
     public  void readProfileData(String response){
        ApplicaitonClass.crashlyticsLog("ProfileResponseService","readProfileData","");
        if(response.length()!=0) {
            try {
                JSONArray profileDataArray = new JSONArray(response);
                if (profileDataArray.length() != 0) {
                    // Each element overwrites every field, so when the array holds several
                    // profiles the values of the last element win.
                    for (int profileaArrayIndex = 0; profileaArrayIndex < profileDataArray.length(); profileaArrayIndex++) {
                        JSONObject profileDataObject = profileDataArray.getJSONObject(profileaArrayIndex);
                        // Fields are assigned one by one, so if a later key such as Comments is
                        // missing, getString throws and the fields set before it keep their new
                        // values while the rest keep their old ones.
                        userCode = profileDataObject.getString("EmpCode");
                        userName = profileDataObject.getString("EmpName");
                        userDivision = profileDataObject.getString("DivName");
                        userHeadQuarter = profileDataObject.getString("HqName");
                        userReportee = profileDataObject.getString("Manager");
                        userReporteeCode = profileDataObject.getString("ManagerCode");
                        userDofJ = profileDataObject.getString("DateOfJoining");
                        userPhone = profileDataObject.getString("PhoneNumber");
                        userEmail = profileDataObject.getString("Email");
                        userGender = profileDataObject.getString("Gender");
                        userDofB = profileDataObject.getString("DateOfBirth");
                        isEdit = profileDataObject.getString("IsEdit");
                        comments = profileDataObject.getString("Comments");
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }
    }


}
