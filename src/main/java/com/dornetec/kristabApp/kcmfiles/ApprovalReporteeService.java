/*
 * Parses reportee JSON payloads into public fields that hold the results. getReporteesList builds
 * a list of codes and a list of labels for reportees who have a pending total for one customer
 * type. readTotalCountsByType and readSecondaryTotalCounts first collect every reportee code, then
 * total or pick counts for those codes. These three methods share employeeCodeArray as a
 * de-duplicating set, so codes gathered by an earlier call on the same instance still count in a
 * later one. readCustomerTypeCounts fills its own pair of lists from a top-level array, and errors
 * raised inside each try block are logged while anything added before the failure is kept.
 */
package com.dornetec.kristabApp.kcmfiles;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApprovalReporteeService {

    /**
     * Each code is stored once. getReporteesList adds a code together with its label in
     * employeeNamesArray, but the read* methods add codes alone. The two lists therefore match by
     * index only when getReporteesList ran first on this instance.
     */
    public ArrayList employeeCodeArray = new ArrayList();
    public ArrayList employeeNamesArray = new ArrayList();
    /**
     * Label strings, appended four at a time by readTotalCountsByType; repeated calls keep
     * appending.
     */
    public ArrayList totalCountsArray = new ArrayList();

    public int totalNewCustomerCount = 0;
    public int totalExistingCustomerCount = 0;
    public int totalDeactivatedCustomerCount = 0;
    /**
     * Holds the TotalMappedCustomers value of the last liReporteeListCount entry read, whether or
     * not that entry's EmpId is known.
     */
    public int totalMappedCustomerCount = 0;
    /**
     * Kept as the raw Total text from the payload and never parsed; stays "0" when no pending
     * secondary entry matches a known code.
     */
    public String secondaryLocationsCustomerCount = "0";
    public int totalNewLocationCount = 0;

    /**
     * Set to the CustomerType text of the last matching count entry in getReporteesList; stays
     * empty when nothing matches.
     */
    public String iTemType = "";
    /**
     * Filled only for matched reportees that carry TotalCounts, so these two lists can be shorter
     * than employeeCodeArray and need not line up with it by index.
     */
    public ArrayList totalCustomerCountsList = new ArrayList();
    public ArrayList customerTypeCountsList = new ArrayList();
    ArrayList customerTypeCounts = new ArrayList();
    ArrayList customerTypeNames = new ArrayList();

    /**
     * For each reportee with a usable EmpId, scans liPendingSecCount when customerType is "SL" and
     * liReporteeListCount otherwise, looking for an entry whose CustomerType and EmpId both match
     * case-insensitively. The first match adds the code and a label such as "Sales1 (4)" for
     * EmpName "Sales1" and Total "4". The contains check drops later matches for the same code.
     * jsonData must not be null, and an empty string changes nothing.
     */
    public void getReporteesList(String jsonData, String customerType) {
        Crashlytics.log("ApprovalReporteeService > getReporteesList: " + jsonData + " Login :" + ApplicaitonClass.loginID);
        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray jsonArray = jsonObject.getJSONArray("liReporteeList");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonReporteeObject = jsonArray.getJSONObject(j);
                        String EmpId = jsonReporteeObject.getString("EmpId");
                        String EmpName = jsonReporteeObject.getString("EmpName");
                        // Skips blank codes and the literal text "null", which is what a JSON null
                        // becomes through getString.
                        if (EmpId.length() != 0 && !EmpId.equals("null")) {
                            if (customerType.equalsIgnoreCase("SL")) {
                                JSONArray jsonReporteeListArray = jsonObject.getJSONArray("liPendingSecCount");
                                for (int l = 0; l < jsonReporteeListArray.length(); l++) {
                                    JSONObject jsonReporteeListObject = jsonReporteeListArray.getJSONObject(l);
                                    String CustomerType = jsonReporteeListObject.getString("CustomerType");
                                    if (CustomerType.equalsIgnoreCase(customerType)) {
                                        iTemType = CustomerType;
                                        String EmpIdList = jsonReporteeListObject.getString("EmpId");
                                        String Total = jsonReporteeListObject.getString("Total");
                                        if (EmpIdList.equalsIgnoreCase(EmpId)) {
                                            if (!employeeCodeArray.contains(EmpId)) {
                                                employeeCodeArray.add(EmpId);
                                                employeeNamesArray.add(EmpName + " (" + Total + ")");
                                                // The extra counts are optional per reportee.
                                                // liCustTypeCounts is read only when TotalCounts is
                                                // present, and if that array is then missing the
                                                // call throws and parsing ends with the TotalCounts
                                                // entry already added.
                                                if (jsonReporteeObject.has("TotalCounts")) {
                                                    String TotalCounts = jsonReporteeObject.getString("TotalCounts");
                                                    totalCustomerCountsList.add(TotalCounts);
                                                    JSONArray typesArray = jsonReporteeObject.getJSONArray("liCustTypeCounts");
                                                    customerTypeCountsList.add(typesArray);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                JSONArray jsonReporteeListArray = jsonObject.getJSONArray("liReporteeListCount");
                                for (int l = 0; l < jsonReporteeListArray.length(); l++) {
                                    JSONObject jsonReporteeListObject = jsonReporteeListArray.getJSONObject(l);
                                    String CustomerType = jsonReporteeListObject.getString("CustomerType");
                                    if (CustomerType.equalsIgnoreCase(customerType)) {
                                        iTemType = CustomerType;
                                        String EmpIdList = jsonReporteeListObject.getString("EmpId");
                                        String Total = jsonReporteeListObject.getString("Total");
                                        if (EmpIdList.equalsIgnoreCase(EmpId)) {
                                            if (!employeeCodeArray.contains(EmpId)) {
                                                employeeCodeArray.add(EmpId);
                                                employeeNamesArray.add(EmpName + " (" + Total + ")");
                                                if (jsonReporteeObject.has("TotalCounts")) {
                                                    String TotalCounts = jsonReporteeObject.getString("TotalCounts");
                                                    totalCustomerCountsList.add(TotalCounts);
                                                    JSONArray typesArray = jsonReporteeObject.getJSONArray("liCustTypeCounts");
                                                    customerTypeCountsList.add(typesArray);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!employeeCodeArray.contains(EmpId)) {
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
     * Works in two passes. The first adds every usable EmpId from liReporteeList to
     * employeeCodeArray, and the second sums Total per customer type over the liReporteeListCount
     * entries whose EmpId is in that set. Example: entries (A,N,3), (A,E,5) and (B,N,2), with A
     * and B listed, give new 5, existing 5, deactivated 0 and new location 0. Types other than N,
     * E, U and NL are ignored.
     */
    public void readTotalCountsByType(String jsonData) {
        Crashlytics.log("ApprovalReporteeService > readTotalCountsByType: " + jsonData + " Login :" + ApplicaitonClass.loginID);
        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray jsonArray = jsonObject.getJSONArray("liReporteeList");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonReporteeObject = jsonArray.getJSONObject(j);
                        String EmpId = jsonReporteeObject.getString("EmpId");

                        if (EmpId.length() != 0 && !EmpId.equals("null")) {
                            if (!employeeCodeArray.contains(EmpId)) {
                                employeeCodeArray.add(EmpId);
                            }
                        }
                    }
                }
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray jsonArray = jsonObject.getJSONArray("liReporteeListCount");
                    // Totals restart at zero before each summing pass, so visiting the list again
                    // does not double them.
                    totalNewCustomerCount = 0;
                    totalExistingCustomerCount = 0;
                    totalDeactivatedCustomerCount = 0;
                    totalMappedCustomerCount = 0;
                    totalNewLocationCount = 0;
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonReporteeObject = jsonArray.getJSONObject(j);
                        String EmpId = jsonReporteeObject.getString("EmpId");
                        String CustomerType = jsonReporteeObject.getString("CustomerType");
                        String Total = jsonReporteeObject.getString("Total");
                        String TotalMappedCustomers = jsonReporteeObject.getString("TotalMappedCustomers");
                        // A non-numeric TotalMappedCustomers or Total throws
                        // NumberFormatException. That jumps to the catch, skipping the label lines
                        // below and leaving the totals partly summed.
                        totalMappedCustomerCount = Integer.parseInt(TotalMappedCustomers);
                        if (employeeCodeArray.contains(EmpId)) {
                            if (CustomerType.equalsIgnoreCase("N")) {
                                totalNewCustomerCount = totalNewCustomerCount + Integer.parseInt(Total);
                            }
                            if (CustomerType.equalsIgnoreCase("E")) {
                                totalExistingCustomerCount = totalExistingCustomerCount + Integer.parseInt(Total);
                            }
                            if (CustomerType.equalsIgnoreCase("U")) {
                                totalDeactivatedCustomerCount = totalDeactivatedCustomerCount + Integer.parseInt(Total);
                            }
                            if (CustomerType.equalsIgnoreCase("NL")) {
                                totalNewLocationCount = totalNewLocationCount + Integer.parseInt(Total);
                            }
                        }
                    }
                }
                // Appended after summing, in the fixed order new, existing, deactivated, new
                // location.
                totalCountsArray.add("NEW CUSTOMERS - " + totalNewCustomerCount);
                totalCountsArray.add("EXISTING CUSTOMERS - " + totalExistingCustomerCount);
                totalCountsArray.add("DEACTIVATED CUSTOMERS - " + totalDeactivatedCustomerCount);
                totalCountsArray.add("NEW LOCATION CUSTOMERS - " + totalNewLocationCount);
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Collects codes as readTotalCountsByType does, then takes the Total of the last
     * liPendingSecCount entry whose EmpId is known. Values are not added together: entries (A,"2")
     * then (B,"7") for known A and B leave "7". CustomerType is read but does not filter entries.
     */
    public void readSecondaryTotalCounts(String jsonData) {
        Crashlytics.log("ApprovalReporteeService > readSecondaryTotalCounts: " + jsonData + " Login :" + ApplicaitonClass.loginID);
        if (jsonData.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray jsonArray = jsonObject.getJSONArray("liReporteeList");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonReporteeObject = jsonArray.getJSONObject(j);
                        String EmpId = jsonReporteeObject.getString("EmpId");
                        if (EmpId.length() != 0 && !EmpId.equals("null")) {
                            if (!employeeCodeArray.contains(EmpId)) {
                                employeeCodeArray.add(EmpId);
                            }
                        }
                    }
                }
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONArray jsonArray = jsonObject.getJSONArray("liPendingSecCount");
                    secondaryLocationsCustomerCount = "0";
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonReporteeObject = jsonArray.getJSONObject(j);
                        String EmpId = jsonReporteeObject.getString("EmpId");
                        String CustomerType = jsonReporteeObject.getString("CustomerType");
                        String Total = jsonReporteeObject.getString("Total");
                        if (employeeCodeArray.contains(EmpId)) {
                            secondaryLocationsCustomerCount = Total;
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
     * Expects a top-level JSON array rather than an object. Each entry with a usable CustomerType
     * adds its name and TotalCustomers text to two parallel lists at the same index.
     */
    public void readCustomerTypeCounts(String jsonData) {
        Crashlytics.log("ApprovalReporteeService > readCustomerTypeCounts: " + jsonData + " Login :" + ApplicaitonClass.loginID);
        if (jsonData.length() != 0) {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonReporteeObject = jsonArray.getJSONObject(j);
                    // Both fields are read before the filter, so an entry lacking TotalCustomers
                    // aborts the loop even when its type would have been skipped.
                    String CustomerType = jsonReporteeObject.getString("CustomerType");
                    String TotalCustomers = jsonReporteeObject.getString("TotalCustomers");
                    if (CustomerType.length() != 0 && !CustomerType.equals("null")) {
                        customerTypeNames.add(CustomerType);
                        customerTypeCounts.add(TotalCustomers);
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }
}
