/*
 * Turns other-work records in JSON text into parallel display lists shared by three parsers, with
 * a label in the approver column that shows each record's state. approvedList appends to the
 * lists, while RejectedList and pendingWorkList first clear all nine, so calling either one
 * discards what was there. pendingAndRejectedData splits one response object into two array
 * strings, RejectedData and PendingData, in the array form the two clearing parsers read. Each
 * method catches and logs any exception and keeps entries added before it.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OtherWorkDashboardData {

    /**
     * The same index across these lists describes one record. ApprovedbyList and ApprovedDateList
     * hold different content depending on which parser filled them.
     */
    public ArrayList visitTypes = new ArrayList();
    public ArrayList durationTypes = new ArrayList();
    public ArrayList reportedDates = new ArrayList();
    public ArrayList oIDsList = new ArrayList();
    public ArrayList recFromList = new ArrayList();
    public ArrayList slNameList = new ArrayList();
    public ArrayList ApprovedbyList = new ArrayList();
    public ArrayList ApprovedDateList = new ArrayList();
    public ArrayList commentsList = new ArrayList();
    /**
     * Hold the JSON text of the rejected and pending arrays; they stay empty strings until
     * pendingAndRejectedData succeeds.
     */
    public String RejectedData = "";
    public String PendingData = "";

    /**
     * Appends without clearing, so a second call adds its records after the first set. All eight
     * keys are read before any add, so a record missing one is left out whole and the loop stops
     * there.
     */
    public void approvedList(String jsonData) {


        ApplicaitonClass.crashlyticsLog("OtherWorkApprovalData", "approvedList", "");

        if (jsonData.length() != 0) {

            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                String VisitType, DurationType, ReportedDate, OID, RecFrom, SLName, Approvedby, ApprovedDate;


                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject workTypeObject = jsonArray.getJSONObject(j);

                    VisitType = workTypeObject.getString("VisitType");
                    DurationType = workTypeObject.getString("DurationType");
                    ReportedDate = workTypeObject.getString("ReportedDate");
                    OID = workTypeObject.getString("OID");
                    RecFrom = workTypeObject.getString("RecFrom");
                    SLName = workTypeObject.getString("SLName");
                    Approvedby = workTypeObject.getString("Approvedby");
                    ApprovedDate = workTypeObject.getString("ApprovedDate");

                    visitTypes.add(VisitType);
                    durationTypes.add(DurationType);
                    reportedDates.add(ReportedDate);
                    oIDsList.add(OID);
                    recFromList.add(RecFrom);
                    slNameList.add(SLName);
                    // An approver value A is stored as "Approved By - A".
                    ApprovedbyList.add("Approved By - " + Approvedby);
                    ApprovedDateList.add(ApprovedDate);

                    // Comments is optional. Adding an empty string when it is absent keeps
                    // commentsList aligned with the other lists.
                    if (workTypeObject.has("Comments")) {
                        commentsList.add(workTypeObject.getString("Comments"));
                    } else {
                        commentsList.add("");
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }

    }

    /**
     * Clears the shared lists first, so afterwards they hold only rejected records, even if
     * approvedList ran earlier on the same instance.
     */
    public void RejectedList(String jsonData) {


        ApplicaitonClass.crashlyticsLog("OtherWorkApprovalData", "RejectedList", "");

        visitTypes.clear();
        commentsList.clear();
        durationTypes.clear();
        reportedDates.clear();
        oIDsList.clear();
        recFromList.clear();
        slNameList.clear();
        ApprovedbyList.clear();
        ApprovedDateList.clear();


        if (jsonData.length() != 0) {

            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                String VisitType, DurationType, ReportedDate, OID, RecFrom, SLName, Rejectedby, RejectedReason;


                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject workTypeObject = jsonArray.getJSONObject(j);

                    VisitType = workTypeObject.getString("VisitType");
                    DurationType = workTypeObject.getString("DurationType");
                    ReportedDate = workTypeObject.getString("ReportedDate");
                    OID = workTypeObject.getString("OID");
                    RecFrom = workTypeObject.getString("RecFrom");
                    SLName = workTypeObject.getString("SLName");
                    Rejectedby = workTypeObject.getString("Rejectedby");
                    RejectedReason = workTypeObject.getString("RejectedReason");

                    visitTypes.add(VisitType);
                    durationTypes.add(DurationType);
                    reportedDates.add(ReportedDate);
                    oIDsList.add(OID);
                    recFromList.add(RecFrom);
                    slNameList.add(SLName);
                    // The rejecting name goes into the approver column in parentheses, and the
                    // rejection reason takes the date column, so ApprovedDateList holds reasons
                    // after this call.
                    ApprovedbyList.add("Rejected By - (" + Rejectedby + ")");
                    ApprovedDateList.add(RejectedReason);

                    if (workTypeObject.has("Comments")) {
                        commentsList.add(workTypeObject.getString("Comments"));
                    } else {
                        commentsList.add("");
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }

    }

    /**
     * Clears the lists, then appends pending records. ApprovedDateList is cleared but not filled
     * here, so after this call it is empty while the other lists have one entry per record.
     */
    public void pendingWorkList(String jsonData) {


        ApplicaitonClass.crashlyticsLog("OtherWorkApprovalData", "otherWorkList", "");

        visitTypes.clear();
        commentsList.clear();
        durationTypes.clear();
        reportedDates.clear();
        oIDsList.clear();
        recFromList.clear();
        slNameList.clear();
        ApprovedbyList.clear();
        ApprovedDateList.clear();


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
                    // The status is read from PendingAt and shown as "Pending at - " followed by
                    // that value.
                    Status = workTypeObject.getString("PendingAt");

                    visitTypes.add(VisitType);
                    durationTypes.add(DurationType);
                    reportedDates.add(ReportedDate);
                    oIDsList.add(OID);
                    recFromList.add(RecFrom);
                    slNameList.add(SLName);
                    ApprovedbyList.add("Pending at - " + Status);
                    if (workTypeObject.has("Comments")) {
                        commentsList.add(workTypeObject.getString("Comments"));
                    } else {
                        commentsList.add("");
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }

    }

    /**
     * Expects an object with liRejectedData and liPendingData arrays. Both are read before either
     * field is set, so if either key is missing neither string changes.
     */
    public void pendingAndRejectedData(String jsonData) {

        ApplicaitonClass.crashlyticsLog("OtherWorkApprovalData", "pendingAndRejectedData", "");

        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray rejectedArray = jsonObject.getJSONArray("liRejectedData");
                JSONArray liPendingData = jsonObject.getJSONArray("liPendingData");

                RejectedData = rejectedArray.toString();
                PendingData = liPendingData.toString();
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
