/*
 * Parses planning responses from JSON strings into public lists and fields that callers read after
 * each call, and builds JSON arrays from models for saving. The parsers share instance state: the
 * two date lists, customersList, mtpWorkTypeList, monthsList, mtpCount, IsReschedule and
 * isMgrWorkingWith. getMTPList reads the customer array and then passes the same JSON to
 * getMTPWorkTypeList, which reads its OtherWorkList array. Each parser catches and logs any
 * exception, so a bad row stops the rest of that parse but keeps rows already added. Only
 * getMTPDatesList and getMTPWorkTypeList clear their lists first; the other parsers append.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.MTPDashboardModel;
import com.dornetec.kristabApp.supportfiles.MTPSelectionModel;
import com.dornetec.kristabApp.supportfiles.MTPWorkTypeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MTPService {

    /**
     * Holds dates from the last getMTPDatesList call, split by status; each list holds a given
     * date at most once.
     */
    public ArrayList<String> holidayDatesList = new ArrayList<>();
    public ArrayList<String> savedDatesList = new ArrayList<>();
    /**
     * The default of 10 stays until getSavingConditions parses an MTPCount value.
     */
    public int mtpCount = 10;
    /**
     * Holds the value set for the last dashboard row whose status pair matched a branch in
     * mtpDashboardData.
     */
    public String IsReschedule = "0";
    /**
     * Counts customer rows with IsMgrPlanned "1" in the last getMTPList call; it is reset to 0
     * when that call starts.
     */
    public int isMgrWorkingWith = 0;

    /**
     * Both getSTPList and getMTPList add to customersList, and nothing in this class clears it or
     * monthsList, so later calls append to earlier results.
     */
    public ArrayList<MTPSelectionModel> customersList = new ArrayList<>();
    public ArrayList<MTPDashboardModel> monthsList = new ArrayList<>();
    public ArrayList<MTPWorkTypeModel> mtpWorkTypeList = new ArrayList<>();

    public MTPService() {

    }

    /**
     * Expects a JSON array of objects with Date and Status. A null argument throws from length()
     * before the try block; an empty string leaves both lists empty.
     */
    public void getMTPDatesList(String dateJson) {

        ApplicaitonClass.crashlyticsLog("MTPService", "getMTPDatesList", "");

        // Clearing first means the lists reflect only this response, even when parsing stops
        // partway.
        holidayDatesList.clear();
        savedDatesList.clear();

        if (dateJson.length() != 0) {

            try {
                JSONArray JArray = new JSONArray(dateJson);

                if (JArray.length() != 0) {

                    for (int i = 0; i < JArray.length(); i++) {
                        JSONObject JObj = JArray.getJSONObject(i);

                        String Date = JObj.getString("Date");
                        String Status = JObj.getString("Status");

                        // Skips empty dates and any date containing the text null.
                        if (Date.length() != 0 && !Date.contains("null")) {

                            // Status is compared case-insensitively: H goes to holidays, S goes to
                            // saved dates, and any other status is dropped. Example: rows {d1, h}
                            // and {d1, H} yield a single holiday entry d1.
                            if (Status.equalsIgnoreCase("H")) {
                                if (!holidayDatesList.contains(Date)) {
                                    holidayDatesList.add(Date);
                                }
                            } else if (Status.equalsIgnoreCase("S")) {
                                if (!savedDatesList.contains(Date)) {
                                    savedDatesList.add(Date);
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
     * Reads a top-level array of customer objects into customersList. If a row lacks a key,
     * getString throws; the catch logs it and stops the loop, and earlier rows are kept.
     */
    public void getSTPList(String dateJson) {

        ApplicaitonClass.crashlyticsLog("MTPService", "getSTPList", "");

        // Holds the codes seen in this call only, so duplicates within one response are skipped
        // but codes already in customersList from earlier calls are added again.
        ArrayList<String> loadCode = new ArrayList<>();
        if (dateJson.length() != 0) {

            try {
                JSONArray JArray = new JSONArray(dateJson);
                if (JArray.length() != 0) {
                    for (int i = 0; i < JArray.length(); i++) {

                        JSONObject JObj = JArray.getJSONObject(i);
                        String CustomerCode = JObj.getString("CustomerCode");
                        String CustomerName = JObj.getString("CustomerName");

                        String SLCode = JObj.getString("SLCode");
                        String SubLocation = JObj.getString("SubLocation");
                        String VisitFrequency = JObj.getString("VisitFrequency");

                        if (CustomerCode.length() != 0 && !CustomerCode.contains("null")) {
                            if (!loadCode.contains(CustomerCode)) {
                                loadCode.add(CustomerCode);
                                // Passes 0 in the position where getMTPList passes 1.
                                customersList.add(new MTPSelectionModel(CustomerName, CustomerCode, SubLocation, SLCode, 0, "0", VisitFrequency, 0, 0, 0));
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
     * Expects a JSON object whose CustomersList array holds customer rows. The same object is then
     * passed to getMTPWorkTypeList, which reads OtherWorkList from it.
     */
    public void getMTPList(String dateJson) {

        ApplicaitonClass.crashlyticsLog("MTPService", "getMTPList", "");

        // Reset so the count covers only this response.
        isMgrWorkingWith = 0;
        ArrayList<String> loadCode = new ArrayList<>();

        if (dateJson.length() != 0) {

            try {
                JSONObject jsonObject = new JSONObject(dateJson);
                JSONArray JArray = jsonObject.getJSONArray("CustomersList");

                if (JArray.length() != 0) {

                    for (int i = 0; i < JArray.length(); i++) {

                        JSONObject JObj = JArray.getJSONObject(i);

                        String CustomerCode = JObj.getString("CustomerCode");
                        String CustomerName = JObj.getString("CustomerName");

                        String SLCode = JObj.getString("SLCode");
                        String SubLocation = JObj.getString("SubLocation");
                        String VisitFrequency = JObj.getString("VisitFrequency");
                        String MgrPlanned = JObj.getString("IsMgrPlanned");

                        // This count runs before the code filter below, so rows with an empty or
                        // duplicate code still add to it. Example: two rows with the same code and
                        // IsMgrPlanned 1 give a count of 2 but one list entry.
                        if (MgrPlanned.equalsIgnoreCase("1")) {
                            isMgrWorkingWith++;
                        }

                        if (CustomerCode.length() != 0 && !CustomerCode.contains("null")) {
                            if (!loadCode.contains(CustomerCode)) {
                                loadCode.add(CustomerCode);
                                // Integer.parseInt throws on a non-numeric IsMgrPlanned such as an
                                // empty string. The catch then skips the remaining rows and the
                                // work-type parse.
                                customersList.add(new MTPSelectionModel(CustomerName, CustomerCode, SubLocation, SLCode, 1, "0", VisitFrequency, 0, 0, Integer.parseInt(MgrPlanned)));
                            }
                        }
                    }
                }
                // Runs only when the customer loop ends without an exception, including when
                // CustomersList is empty.
                getMTPWorkTypeList(dateJson);

            } catch (Exception e) {

                System.out.print(e);

                Crashlytics.logException(e);

            }

        }

    }

    /**
     * Expects a JSON object with an OtherWorkList array, and each row must carry all eight keys
     * read below or the parse stops at that row.
     */
    public void getMTPWorkTypeList(String dateJson) {

        ApplicaitonClass.crashlyticsLog("MTPService", "getMTPWorkTypeList", "");

        // Cleared up front, so after a failure the list holds only the rows read before it.
        mtpWorkTypeList.clear();

        if (dateJson.length() != 0) {

            try {

                JSONObject jsonObject = new JSONObject(dateJson);

                JSONArray JArray = jsonObject.getJSONArray("OtherWorkList");

                if (JArray.length() != 0) {

                    for (int i = 0; i < JArray.length(); i++) {
                        JSONObject JObj = JArray.getJSONObject(i);

                        String WorkType = JObj.getString("WorkType");
                        String MTPOtherWorkId = JObj.getString("MTPOtherWorkId");

                        String Location = JObj.getString("Location");
                        String Duration = JObj.getString("Duration");
                        String Comments = JObj.getString("Comments");
                        String WorkTypeID = JObj.getString("WorkTypeID");
                        String LocationId = JObj.getString("LocationId");
                        String DurationId = JObj.getString("DurationId");

                        // Rows are kept on WorkType alone, with no duplicate check, so repeated
                        // entries each appear.
                        if (WorkType.length() != 0 && !WorkType.contains("null")) {

                            mtpWorkTypeList.add(new MTPWorkTypeModel(WorkType, WorkTypeID, Location, LocationId, Duration, DurationId, Comments, MTPOtherWorkId));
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
     * Builds the customer part of a save request: only models whose getSelected() is 1 are
     * written, each as CustomerCode plus LocationCode. A null list throws NullPointerException,
     * which this catch does not handle; an empty list gives an empty array.
     */
    public JSONArray saveMTPDayCustomersJson(ArrayList<MTPSelectionModel> customerModels) {

        JSONArray CustomerArray = new JSONArray();

        try {

            for (int i = 0; i < customerModels.size(); i++) {
                MTPSelectionModel customerData = customerModels.get(i);
                if (customerData.getSelected() == 1) {
                    JSONObject JObj = new JSONObject();
                    JObj.put("CustomerCode", customerData.getCustomerCode());
                    JObj.put("LocationCode", customerData.getLocationCode());
                    CustomerArray.put(JObj);
                }
            }

        } catch (JSONException e) {
            // On a JSONException the array built so far is returned.
            e.printStackTrace();
        }
        return CustomerArray;
    }

    /**
     * Writes every model, with no selection filter, using the same eight key names that
     * getMTPWorkTypeList reads from an OtherWorkList row.
     */
    public JSONArray saveMTPDayWorkTypeJson(ArrayList<MTPWorkTypeModel> workTypeModels) {

        JSONArray WorkTypeArray = new JSONArray();

        try {

            for (int i = 0; i < workTypeModels.size(); i++) {
                MTPWorkTypeModel workTypeData = workTypeModels.get(i);

                JSONObject JObj = new JSONObject();
                JObj.put("Comments", workTypeData.getComment());
                JObj.put("Duration", workTypeData.getDurationName());
                JObj.put("Location", workTypeData.getLocationName());
                JObj.put("MTPOtherWorkId", workTypeData.getUniqueId());
                JObj.put("WorkType", workTypeData.getWorkTypeName());

                JObj.put("LocationId", workTypeData.getLocationCode());
                JObj.put("DurationId", workTypeData.getDurationId());
                JObj.put("WorkTypeID", workTypeData.getWorkTypeId());

                WorkTypeArray.put(JObj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return WorkTypeArray;
    }

    /**
     * Reads MTPCount from a JSON object into mtpCount. An empty object, a missing key or a
     * non-numeric value leaves the previous value, which is 10 by default.
     */
    public void getSavingConditions(String dateJson) {
        if (dateJson.length() != 0) {

            try {
                JSONObject jsonObject = new JSONObject(dateJson);
                if (jsonObject.length() != 0) {
                    String count = jsonObject.getString("MTPCount");
                    mtpCount = Integer.parseInt(count);
                }
            } catch (Exception e) {

                System.out.print(e);

                Crashlytics.logException(e);

            }
        }
    }

    /**
     * Turns a JSON array of month rows into monthsList entries with display labels. Duplicate
     * detection uses the local loadMonth, so months added by an earlier call are not detected.
     */
    public void mtpDashboardData(String dateJson) {

        ApplicaitonClass.crashlyticsLog("MTPService", "mtpDashboardData", "");

        ArrayList<String> loadMonth = new ArrayList<>();
        if (dateJson.length() != 0) {

            try {
                JSONArray JArray = new JSONArray(dateJson);
                if (JArray.length() != 0) {
                    for (int i = 0; i < JArray.length(); i++) {
                        JSONObject JObj = JArray.getJSONObject(i);
                        String Month = JObj.getString("Month");
                        String MonthId = JObj.getString("MonthId");

                        String Year = JObj.getString("Year");
                        String MtpSubmitedStatus = JObj.getString("MtpSubmittedStatus");
                        String MtpApprovedStatus = JObj.getString("MTPApprovalStatus");

                        // The labels start empty, so an approval code other than 0, 1 or 2 gives
                        // an empty ApprovedStatus.
                        String ApprovedStatus = "";
                        String SubmittedStatus = "";

                        if (MtpApprovedStatus.equalsIgnoreCase("0")) {
                            ApprovedStatus = "Pending";
                        } else if (MtpApprovedStatus.equalsIgnoreCase("1")) {
                            ApprovedStatus = "Approved";
                        } else if (MtpApprovedStatus.equalsIgnoreCase("2")) {
                            ApprovedStatus = "Rejected";
                        }

                        // The submitted code can override the approval label: 2 forces Pending,
                        // and any value other than 1 or 2 blanks it. Example: approval 1 with
                        // submitted 0 ends as Not yet submitted with an empty ApprovedStatus.
                        if (MtpSubmitedStatus.equalsIgnoreCase("1")) {
                            SubmittedStatus = "MTP submitted";
                        } else if (MtpSubmitedStatus.equalsIgnoreCase("2")) {
                            ApprovedStatus = "Pending";
                            SubmittedStatus = "MTP Reschedule submitted";
                        } else {
                            SubmittedStatus = "Not yet submitted";
                            ApprovedStatus = "";
                        }

                        // IsReschedule is a field, so a pair that matches no branch keeps the
                        // previous row's value. Example: approval 1 with submitted 2 matches none
                        // and reuses the value from the row before, or from earlier calls.
                        if (MtpApprovedStatus.equalsIgnoreCase("1") && MtpSubmitedStatus.equalsIgnoreCase("1")) {
                            IsReschedule = "1";
                        } else if (MtpApprovedStatus.equalsIgnoreCase("0") && MtpSubmitedStatus.equalsIgnoreCase("1")) {
                            IsReschedule = "0";
                        } else if (MtpApprovedStatus.equalsIgnoreCase("0") && MtpSubmitedStatus.equalsIgnoreCase("2")) {
                            IsReschedule = "2";
                        } else if (MtpApprovedStatus.equalsIgnoreCase("1") && MtpSubmitedStatus.equalsIgnoreCase("0")) {
                            IsReschedule = "0";
                        } else if (MtpApprovedStatus.equalsIgnoreCase("0") && MtpSubmitedStatus.equalsIgnoreCase("0")) {
                            IsReschedule = "0";
                        } else if (MtpApprovedStatus.equalsIgnoreCase("2")) {
                            IsReschedule = "0";
                        }

                        // Rows are filtered on the Month text but deduplicated by MonthId, so the
                        // first row for a MonthId wins. IsReschedule is still updated for skipped
                        // rows and carries over to later ones.
                        if (Month.length() != 0 && !Month.contains("null")) {
                            if (!loadMonth.contains(MonthId)) {
                                loadMonth.add(MonthId);
                                monthsList.add(new MTPDashboardModel(Month, MonthId, Year, MtpApprovedStatus, ApprovedStatus, IsReschedule, SubmittedStatus));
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
