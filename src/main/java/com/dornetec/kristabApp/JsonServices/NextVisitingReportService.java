/*
 * Parses JSON text from visit-reporting responses into public String fields and ArrayLists that
 * callers read after each call. getVisitingDetails fills single latest values from a top-level
 * array. getVisitingDetailsTBE fills per-row lists from an object holding several named arrays.
 * getLoggedInDetailsTBE splits employees into logged-in and not-logged-in lists, and
 * getVisitingDetailsTBEHomeScreen builds map legs with origin, destination and distance strings.
 * No list except otherWorkTypeArray is cleared here, so a reused instance keeps rows from earlier
 * calls. Each method does nothing on an empty string and logs a parse failure without rethrowing,
 * leaving in place whatever was read before the failure.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.LocationGetTaskDelegate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//TBE
public class NextVisitingReportService {

    /**
     * Latest-visit values set by getVisitingDetails. Each starts empty and keeps its last value
     * when a key is absent, so with several array entries the last entry that has the key wins.
     */
    public String lastCustomerName = "";
    public String lastCustomer = "";
    public String lastLat = "";
    public String lastLong = "";
    public String lastTime = "";
    public String lastDate = "";
    public String lastReported = "";

    /**
     * Login position and time. getVisitingDetailsTBEHomeScreen also writes loginLat and loginLong
     * and may reset both to "0".
     */
    public String loginLat = "";
    public String loginLong = "";
    public String loginTime = "";
    public String loginDate = "";

    /**
     * Logoff values read only by getVisitingDetails.
     */
    public String logoffLat = "";
    public String logoffLong = "";
    public String logoffTime = "";
    public String logoffDate = "";

    /**
     * Next-customer values read only by getVisitingDetails.
     */
    public String nextCustomerName = "";
    public String nextCustomer = "";
    public String nextTime = "";
    public String nextLat = "";
    public String nextLong = "";

    /**
     * Reported-call rows from liEmpDCRDetails, one entry per row at the same index across these
     * lists. reportingDetailList is the exception: it gains an entry only for rows that carry
     * LocationStatus. getVisitingDetailsTBEHomeScreen also appends to the lastLat, lastLong,
     * lastCustomer, lastDCRID, editedDistance, calculatedDistance and lastCustomerName lists, but
     * not to the time, approval, status or type lists.
     */
    public ArrayList lastCustomerNameList = new ArrayList();
    public ArrayList lastDCRIDList = new ArrayList();
    public ArrayList lastCustomerList = new ArrayList();
    public ArrayList lastLatList = new ArrayList();
    public ArrayList lastLongList = new ArrayList();
    public ArrayList lastTimeList = new ArrayList();
    public ArrayList lastDateList = new ArrayList();
    public ArrayList reportingDetailList = new ArrayList();
    public ArrayList editedDistanceList = new ArrayList();
    public ArrayList calculatedDistanceList = new ArrayList();
    public ArrayList approvalIDsArray = new ArrayList();
    public ArrayList lastCustomerTypeList = new ArrayList();

    /**
     * Login rows from liLogInLogOfDetails, one entry per row in each list.
     */
    public ArrayList loginLatList = new ArrayList();
    public ArrayList loginLongList = new ArrayList();
    public ArrayList loginTimeList = new ArrayList();
    public ArrayList loginDateList = new ArrayList();

    /**
     * Planned-customer rows from liEmpDCPDetails, aligned by index.
     */
    public ArrayList nextCustomerNameList = new ArrayList();
    public ArrayList nextCustomerList = new ArrayList();
    public ArrayList nextTimeList = new ArrayList();
    public ArrayList nextLatList = new ArrayList();
    public ArrayList nextLongList = new ArrayList();

    /**
     * Logoff rows are added only when LogOfDate is not "NA", so these lists can be shorter than
     * the login lists, and index k here need not match index k there.
     */
    public ArrayList logoffLatList = new ArrayList();
    public ArrayList logoffLongList = new ArrayList();
    public ArrayList logoffTimeList = new ArrayList();
    public ArrayList logoffDateList = new ArrayList();

    /**
     * Filled by getLoggedInDetailsTBE. The four logged-in lists (ids, names, loggedInTime,
     * reportedcounts) grow together, and the two not-logged-in lists grow together.
     */
    public ArrayList loggedInUsers = new ArrayList(),loggedInUsersNames = new ArrayList(),notLoggedInUsers = new ArrayList(),notLoggedInUsersNames = new ArrayList();
    public ArrayList loggedInTime = new ArrayList(), reportedcounts = new ArrayList();

    /**
     * otherWorkTypeArray is a flat list of strings from liOtherWorkDetails. datesListArray holds
     * one BackDate per liBackDatesDistance row.
     */
    public ArrayList otherWorkTypeArray = new ArrayList();
    public ArrayList datesListArray = new ArrayList();

    //MAP
    public ArrayList originListArray = new ArrayList();
    /**
     * Map legs from getVisitingDetailsTBEHomeScreen, together with originListArray. Each leg adds
     * one entry to all three lists: origin and destination as "lat,long" strings, and the distance
     * as a two-decimal string or "0".
     */
    public ArrayList destinationListArray = new ArrayList();
    public ArrayList destinationMetersArray = new ArrayList();

    /**
     * Number of liEmpDCRDetails rows in the last home-screen call whose response had that key,
     * counted before filtering. It stays 0 otherwise.
     */
    public int requiredDataLoading = 0;

    public void getVisitingDetails(String jsonString) {
        ApplicaitonClass.crashlyticsLog("NextVisitingReportService","getVisitingDetails","");
        // An empty string skips parsing and leaves every field as it was.
        if (jsonString.length() == 0) {
        } else {
            try {
                // The text must be a top-level JSON array. For each object, any key present
                // overwrites its field, so values can come from different entries. Example:
                // [{"LastCustomer":"A","NextCustomer":"B"},{"LastCustomer":"C"}] leaves
                // lastCustomer "C" and nextCustomer "B".
                JSONArray visitsArray = new JSONArray(jsonString);
                for (int i = 0; i < visitsArray.length(); ++i) {
                    JSONObject visitObject = visitsArray.getJSONObject(i);

                    if (visitObject.has("LastCustomer")) {
                        lastCustomer = visitObject.getString("LastCustomer");
                    }
                    if (visitObject.has("LastCustomerName")) {
                        lastCustomerName = visitObject.getString("LastCustomerName");
                    }
                    if (visitObject.has("LastLatitude")) {
                        lastLat = visitObject.getString("LastLatitude");
                    }
                    if (visitObject.has("LastLongitude")) {
                        lastLong = visitObject.getString("LastLongitude");
                    }
                    if (visitObject.has("LastReportTime")) {
                        lastTime = visitObject.getString("LastReportTime");
                    }
                    if (visitObject.has("LastReportedDate")) {
                        lastDate = visitObject.getString("LastReportedDate");
                    }
                    if (visitObject.has("LocationStatus")) {
                        lastReported = visitObject.getString("LocationStatus");
                    }

                    if (visitObject.has("LoginLat")) {
                        loginLat = visitObject.getString("LoginLat");
                    }
                    if (visitObject.has("LoginLongitude")) {
                        loginLong = visitObject.getString("LoginLongitude");
                    }
                    if (visitObject.has("LoginTime")) {
                        loginTime = visitObject.getString("LoginTime");
                    }
                    // This key is matched as lower-case loginDate, unlike the other keys. has()
                    // compares case exactly, so the response must use this spelling.
                    if (visitObject.has("loginDate")) {
                        loginDate = visitObject.getString("loginDate");
                    }

                    // The logoff keys are matched exactly as written here (LogOfLatitude,
                    // LogOfLognitude, LogofTime, LogOfDate). Any other spelling in the response
                    // leaves the fields unchanged.
                    if (visitObject.has("LogOfLatitude")) {
                        logoffLat = visitObject.getString("LogOfLatitude");
                    }
                    if (visitObject.has("LogOfLognitude")) {
                        logoffLong = visitObject.getString("LogOfLognitude");
                    }
                    if (visitObject.has("LogofTime")) {
                        logoffTime = visitObject.getString("LogofTime");
                    }
                    if (visitObject.has("LogOfDate")) {
                        logoffDate = visitObject.getString("LogOfDate");
                    }

                    if (visitObject.has("NextCustomerName")) {
                        nextCustomerName = visitObject.getString("NextCustomerName");
                    }
                    if (visitObject.has("NextCustomer")) {
                        nextCustomer = visitObject.getString("NextCustomer");
                    }
                    if (visitObject.has("NextCustSubmittedTime")) {
                        nextTime = visitObject.getString("NextCustSubmittedTime");
                    }
                    if (visitObject.has("NextCustLatitude")) {
                        nextLat = visitObject.getString("NextCustLatitude");
                    }
                    if (visitObject.has("NextCustLongitude")) {
                        nextLong = visitObject.getString("NextCustLongitude");
                    }

                    if (visitObject.has("liOtherWorkDetails")) {
                        JSONArray otherWorkArray = visitObject.getJSONArray("liOtherWorkDetails");
                        // The list is cleared each time a visit carries liOtherWorkDetails, so
                        // after the loop it holds only the items of the last visit that had the
                        // key.
                        otherWorkTypeArray.clear();
                        for (int k = 0; k < otherWorkArray.length(); ++k) {
                            JSONObject otherWorkObject = otherWorkArray.getJSONObject(k);

                            // Each work item adds up to four strings in the fixed order
                            // CreatedTime, VisitType, DurationType, SLName. A missing key adds
                            // nothing, so a group is four long only when every key is present.
                            if (otherWorkObject.has("CreatedTime")) {
                                otherWorkTypeArray.add(otherWorkObject.getString("CreatedTime"));
                            }
                            if (otherWorkObject.has("VisitType")) {
                                otherWorkTypeArray.add(otherWorkObject.getString("VisitType"));
                            }
                            if (otherWorkObject.has("DurationType")) {
                                otherWorkTypeArray.add(otherWorkObject.getString("DurationType"));
                            }
                            if (otherWorkObject.has("SLName")) {
                                otherWorkTypeArray.add(otherWorkObject.getString("SLName"));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are logged and swallowed. Fields set before the failure keep their new
                // values.
                Crashlytics.logException(e);
            }
        }
    }



    //for TBE
    public void getVisitingDetailsTBE(String jsonString)
    {
        // Reads a JSON object whose named arrays each feed one group of lists. Each section runs
        // only if its key is present, in the order planned customers, reported calls,
        // login/logoff, other work, back dates. getString throws on a missing key, which ends the
        // whole method in the catch, so later sections are then not read.
        ApplicaitonClass.crashlyticsLog("NextVisitingReportService","getVisitingDetailsTBE","");
        if(jsonString.length() == 0){}
        else
        {
            try {
                // The text must be a JSON object here, not the array that getVisitingDetails
                // expects.
                JSONObject responseObject = new JSONObject(jsonString);
                JSONArray detailsArray = null;

                if (responseObject.has("liEmpDCPDetails"))
                {
                    detailsArray = responseObject.getJSONArray("liEmpDCPDetails");
                    if(detailsArray.length() != 0)
                    {
                        for (int t = 0; t < detailsArray.length(); t++)
                        {
                            JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                            // Each planned row must carry all five keys, and the five lists
                            // receive one entry per row.
                            nextCustomerNameList.add(jsonlistObject.getString("CustomerName").toString());
                            nextCustomerList.add(jsonlistObject.getString("CustomerCode").toString());
                            nextTimeList.add(jsonlistObject.getString("SubmittedTime").toString());
                            nextLatList.add(jsonlistObject.getString("Latitude").toString());
                            nextLongList.add(jsonlistObject.getString("Longitude").toString());
                        }
                    }
                }

                if (responseObject.has("liEmpDCRDetails"))
                {
                    detailsArray = responseObject.getJSONArray("liEmpDCRDetails");
                    if(detailsArray.length() != 0)
                    {
                        for (int t = 0; t < detailsArray.length(); t++)
                        {
                            JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                            // Any EditedDistance containing "-1" is stored as "0". The test is a
                            // substring match, so "-1" and "-15" both become "0".
                            String editDistance = jsonlistObject.getString("EditedDistance").toString();
                            if(editDistance.contains("-1")) editDistance = "0";
                            lastCustomerNameList.add(jsonlistObject.getString("CustomerName").toString());
                            lastCustomerList.add(jsonlistObject.getString("CustomerCode").toString());
                            lastTimeList.add(jsonlistObject.getString("SubmittedTime").toString());
                            lastLatList.add(jsonlistObject.getString("Latitude").toString());
                            lastLongList.add(jsonlistObject.getString("Longitude").toString());
                            lastDCRIDList.add(jsonlistObject.getString("ReportedId").toString());
                            editedDistanceList.add(editDistance);
                            calculatedDistanceList.add(jsonlistObject.getString("CalculatedDistance").toString());
                            approvalIDsArray.add(jsonlistObject.getString("ApprovalId").toString());
                            // LocationStatus is optional and adds nothing when absent.
                            // CustomerTypeName instead gets an empty-string placeholder, so
                            // lastCustomerTypeList stays aligned with the other row lists.
                            if (jsonlistObject.has("LocationStatus")) {reportingDetailList.add(jsonlistObject.getString("LocationStatus").toString());}
                            if (jsonlistObject.has("CustomerTypeName")) {
                                lastCustomerTypeList.add(jsonlistObject.getString("CustomerTypeName").toString());
                            } else {
                                lastCustomerTypeList.add("");
                            }
                        }
                    }
                }

                // There is no length check in this section, but an empty array simply runs the
                // loop zero times.
                if (responseObject.has("liLogInLogOfDetails"))
                {
                    detailsArray = responseObject.getJSONArray("liLogInLogOfDetails");

                    for (int t = 0; t < detailsArray.length(); t++)
                    {
                        JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                        loginDateList.add(jsonlistObject.getString("LoginDate").toString());
                        loginTimeList.add(jsonlistObject.getString("LoginTime").toString());
                        loginLatList.add(jsonlistObject.getString("LoginLat").toString());
                        loginLongList.add(jsonlistObject.getString("LoginLong").toString());
                        // A LogOfDate of "NA" in any case marks a row with no logoff, so its four
                        // logoff values are skipped. LogOfTime, LogOfLat and LogOfLong are read
                        // only for rows that have a real date.
                        if(!jsonlistObject.getString("LogOfDate").toString().equalsIgnoreCase("NA"))
                        {
                            logoffDateList.add(jsonlistObject.getString("LogOfDate").toString());
                            logoffTimeList.add(jsonlistObject.getString("LogOfTime").toString());
                            logoffLatList.add(jsonlistObject.getString("LogOfLat").toString());
                            logoffLongList.add(jsonlistObject.getString("LogOfLong").toString());
                        }
                    }
                }

                if (responseObject.has("liOtherWorkDetails"))
                {
                    JSONArray otherWorkArray = responseObject.getJSONArray("liOtherWorkDetails");
                    // Cleared first, so this call's items replace earlier ones, using the same
                    // flat four-field layout as getVisitingDetails.
                    otherWorkTypeArray.clear();
                    for (int k = 0; k < otherWorkArray.length(); ++k)
                    {
                        JSONObject otherWorkObject = otherWorkArray.getJSONObject(k);

                        if (otherWorkObject.has("CreatedTime")) {otherWorkTypeArray.add(otherWorkObject.getString("CreatedTime"));}
                        if (otherWorkObject.has("VisitType")) {otherWorkTypeArray.add(otherWorkObject.getString("VisitType"));}
                        if (otherWorkObject.has("DurationType")) {otherWorkTypeArray.add(otherWorkObject.getString("DurationType"));}
                        if (otherWorkObject.has("SLName")) {otherWorkTypeArray.add(otherWorkObject.getString("SLName"));}
                    }
                }

                if (responseObject.has("liBackDatesDistance"))
                {
                    detailsArray = responseObject.getJSONArray("liBackDatesDistance");
                    for (int t = 0; t < detailsArray.length(); t++)
                    {
                        JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                        // One BackDate string per row. A row without that key throws and ends
                        // parsing.
                        datesListArray.add(jsonlistObject.getString("BackDate").toString());
                    }
                }

            }
            catch (Exception e) {Crashlytics.logException(e);}
        }
    }

    //fetch Loggedinusers and NotloggedinUsers
    public void getLoggedInDetailsTBE(String jsonString) {
        // Splits employees into two groups from liLoginEmps and liNotLoginEmps. Either key may be
        // absent, and then that group gains nothing.
        ApplicaitonClass.crashlyticsLog("NextVisitingReportService","getLoggedInDetailsTBE","");
        if(jsonString.length() == 0){}
        else
        {
            try {
                JSONObject responseObject = new JSONObject(jsonString);
                JSONArray detailsArray = null;

                if (responseObject.has("liLoginEmps"))
                {
                    detailsArray = responseObject.getJSONArray("liLoginEmps");
                    if(detailsArray.length() != 0)
                    {
                        for (int t = 0; t < detailsArray.length(); t++)
                        {
                            JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                            loggedInUsers.add(jsonlistObject.getString("EmpId").toString());
                            loggedInUsersNames.add(jsonlistObject.getString("EmployeeName").toString());
                            // These two lists store display text, not raw values. For example, a
                            // ReportedCount of "3" becomes "Reported Calls : 3".
                            loggedInTime.add("Logged on : "+jsonlistObject.getString("loggedInTime").toString());
                            reportedcounts.add("Reported Calls : "+jsonlistObject.getString("ReportedCount").toString());
                        }
                    }
                }

                if (responseObject.has("liNotLoginEmps"))
                {
                    detailsArray = responseObject.getJSONArray("liNotLoginEmps");
                    if(detailsArray.length() != 0)
                    {
                        for (int t = 0; t < detailsArray.length(); t++)
                        {
                            JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                            notLoggedInUsers.add(jsonlistObject.getString("EmpId").toString());
                            notLoggedInUsersNames.add(jsonlistObject.getString("EmployeeName").toString());
                        }
                    }
                }

            }
            catch (Exception e) {Crashlytics.logException(e);}
        }
    }

    //for HomiScreen for map
    public void getVisitingDetailsTBEHomeScreen(String jsonString)
    {
        // Builds map legs for reported calls whose distance has not been edited. Rows are first
        // buffered in local lists. Then each row whose EditedDistance equals "-1" and whose
        // ReportedId is not yet in lastDCRIDList is appended to the shared row lists, with one
        // leg. Because lastDCRIDList persists on the instance, repeating the same response adds no
        // duplicate legs.
        ApplicaitonClass.crashlyticsLog("NextVisitingReportService","getVisitingDetailsTBEHomeScreen","");
        // The local buffers hold every DCR row, so a leg can start at the previous row's position
        // even when that row was filtered out.
        ArrayList lastLatArray = new ArrayList();
        ArrayList lastLongArray = new ArrayList();
        ArrayList lastCustArray = new ArrayList();
        ArrayList lastDCRArray = new ArrayList();
        ArrayList editedDistArray = new ArrayList();
        ArrayList calculatedDistArray = new ArrayList();
        ArrayList lastCustNameArray = new ArrayList();

        if(jsonString.length() == 0){}
        else
        {
            try {
                JSONObject responseObject = new JSONObject(jsonString);
                JSONArray detailsArray = null;

                if (responseObject.has("liLogInLogOfDetails"))
                {
                    detailsArray = responseObject.getJSONArray("liLogInLogOfDetails");
                    // Only the last login row's position survives the loop. If the key is missing,
                    // loginLat and loginLong keep whatever they held before.
                    for (int t = 0; t < detailsArray.length(); t++)
                    {
                        JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                        loginLat = jsonlistObject.getString("LoginLat").toString();
                        loginLong = jsonlistObject.getString("LoginLong").toString();
                    }
                }

                // A login latitude of "NA" in any case turns both login coordinates into "0",
                // which the distance step below treats as having no position.
                if(loginLat.equalsIgnoreCase("NA"))
                {
                    loginLat = "0";
                    loginLong = "0";
                }


                if (responseObject.has("liEmpDCRDetails"))
                {
                    detailsArray = responseObject.getJSONArray("liEmpDCRDetails");
                    requiredDataLoading = detailsArray.length();
                    if(detailsArray.length() != 0)
                    {
                        for (int t = 0; t < detailsArray.length(); t++)
                        {
                            JSONObject jsonlistObject = detailsArray.getJSONObject(t);
                            lastLatArray.add(jsonlistObject.getString("Latitude").toString());
                            lastLongArray.add(jsonlistObject.getString("Longitude").toString());
                            lastCustArray.add(jsonlistObject.getString("CustomerCode").toString());
                            lastDCRArray.add(jsonlistObject.getString("ReportedId").toString());
                            editedDistArray.add(jsonlistObject.getString("EditedDistance").toString());
                            calculatedDistArray.add(jsonlistObject.getString("CalculatedDistance").toString());
                            lastCustNameArray.add(jsonlistObject.getString("CustomerName").toString());
                        }
                    }

                    for(int i=0;i<lastLatArray.size();i++)
                    {
                        // Only rows whose EditedDistance equals "-1" (ignoring case) become legs.
                        // This is an equality test, unlike the substring test in
                        // getVisitingDetailsTBE.
                        if(editedDistArray.get(i).toString().equalsIgnoreCase("-1"))
                        {
                            // A ReportedId already recorded, from this call or an earlier one, is
                            // skipped entirely, so all the shared lists stay the same length.
                            if(!lastDCRIDList.contains(lastDCRArray.get(i).toString()))
                            {
                                lastLatList.add(lastLatArray.get(i).toString());
                                lastLongList.add(lastLongArray.get(i).toString());
                                lastCustomerList.add(lastCustArray.get(i).toString());
                                lastDCRIDList.add(lastDCRArray.get(i).toString());
                                editedDistanceList.add(editedDistArray.get(i).toString());
                                calculatedDistanceList.add(calculatedDistArray.get(i).toString());
                                lastCustomerNameList.add(lastCustNameArray.get(i).toString());

                                // The first row (or the only row) starts its leg at the login
                                // position. Each later row starts at the previous buffered row,
                                // whether or not that row was kept. Example: R0 with edited "5"
                                // and R1 with edited "-1" give one leg, from R0's position to
                                // R1's.
                                if((lastLatArray.size() == 1) || (i == 0))
                                {
                                    originListArray.add(loginLat+","+loginLong);
                                    destinationListArray.add(lastLatArray.get(i).toString()+","+lastLongArray.get(i).toString());
                                    // A latitude of "0" at either end, including the "NA" login
                                    // reset, records distance "0" and skips the calculation.
                                    if(loginLat.equalsIgnoreCase("0") || lastLatArray.get(i).toString().equalsIgnoreCase("0"))
                                    {
                                        destinationMetersArray.add("0");
                                    }
                                    else
                                    {
                                        float chooseMeters = LocationGetTaskDelegate.radiusDifferenceInMeters(loginLat,loginLong,lastLatArray.get(i).toString(),lastLongArray.get(i).toString());
                                        // String.format with "%.2f" rounds to two decimals using
                                        // the default locale, so 1234.567f becomes "1234.57" where
                                        // the locale's decimal mark is a point.
                                        destinationMetersArray.add(String.valueOf(String.format("%.2f", chooseMeters)));

                                    }
                                }
                                else
                                {
                                    originListArray.add(lastLatArray.get(i-1).toString()+","+lastLongArray.get(i-1).toString());
                                    destinationListArray.add(lastLatArray.get(i).toString()+","+lastLongArray.get(i).toString());
                                    // Same "0" rule as for the first leg, applied to the previous
                                    // row's latitude and this row's latitude.
                                    if(lastLatArray.get(i-1).toString().equalsIgnoreCase("0") || lastLatArray.get(i).toString().equalsIgnoreCase("0"))
                                    {
                                        destinationMetersArray.add("0");
                                    }
                                    else
                                    {
                                        float chooseMeters = LocationGetTaskDelegate.radiusDifferenceInMeters(lastLatArray.get(i-1).toString(),lastLongArray.get(i-1).toString(),lastLatArray.get(i).toString(),lastLongArray.get(i).toString());
                                        destinationMetersArray.add(String.valueOf(String.format("%.2f", chooseMeters)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {Crashlytics.logException(e);}
        }
    }

}
