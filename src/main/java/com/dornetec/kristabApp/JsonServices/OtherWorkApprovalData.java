/*
 * Fills parallel string lists from JSON array text. employeesList collects employee names and IDs,
 * dropping duplicates by ID, and otherWorkList collects one row per work entry. Neither method
 * clears its lists, so repeated calls append. Any exception is caught and logged, and rows added
 * before it are kept.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherWorkApprovalData {

    /**
     * Names and IDs are added in pairs, so the same index refers to one employee.
     */
    public ArrayList employeeNames = new ArrayList();
    public ArrayList employeeCodes = new ArrayList();

    public ArrayList visitTypes = new ArrayList();
    public ArrayList durationTypes = new ArrayList();
    public ArrayList reportedDates = new ArrayList();
    public ArrayList oIDsList = new ArrayList();
    public ArrayList recFromList = new ArrayList();
    public ArrayList slNameList = new ArrayList();
    public ArrayList statusList = new ArrayList();

    /**
     * jsonData must be non-null because length() is called outside the try; an empty string does
     * nothing. Duplicates are dropped through employeeCodes.contains, so for two objects with
     * EmpId "12" only the first name is kept, and IDs from earlier calls also block repeats.
     */
    public void employeesList(String jsonData) {


        ApplicaitonClass.crashlyticsLog("OtherWorkApprovalData", "employeesList", "");

        if (jsonData.length() != 0) {

            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                String EmployeeName, EmployeeCode;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    EmployeeName = jsonObject.getString("EmpName");
                    EmployeeCode = jsonObject.getString("EmpId");

                    if (!employeeCodes.contains(EmployeeCode)) {
                        employeeNames.add(EmployeeName);
                        employeeCodes.add(EmployeeCode);
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }

    }

    /**
     * Appends all seven fields for every object with no filtering. A missing key throws before
     * that row's values are added, so the seven lists keep equal length.
     */
    public void otherWorkList(String jsonData, String employeeCode) {


        ApplicaitonClass.crashlyticsLog("OtherWorkApprovalData", "otherWorkList", "");

        if (jsonData.length() != 0) {

            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                String VisitType, DurationType, ReportedDate, OID, RecFrom, SLName, Status;


                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject workTypeObject = jsonArray.getJSONObject(j);

                    VisitType = workTypeObject.getString("VisitType");
                    DurationType = workTypeObject.getString("DurationType");
                    ReportedDate = workTypeObject.getString("ReportedDate");
                    OID = workTypeObject.getString("OID");
                    RecFrom = workTypeObject.getString("RecFrom");
                    SLName = workTypeObject.getString("SLName");
                    // statusList is filled from the Comments key.
                    Status = workTypeObject.getString("Comments");

                    visitTypes.add(VisitType);
                    durationTypes.add(DurationType);
                    reportedDates.add(ReportedDate);
                    oIDsList.add(OID);
                    recFromList.add(RecFrom);
                    slNameList.add(SLName);
                    statusList.add(Status);
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }

    }
}
