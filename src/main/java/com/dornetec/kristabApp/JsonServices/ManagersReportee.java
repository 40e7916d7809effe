/*
 * Parses JSON master-data strings about a manager's reportees and their customers into lists that
 * callers read once a call returns. Most methods walk one of two nestings, listReporteeRep then
 * listCustomerTypes then listLocations then listCustomer, or listEmployee then listReportee. Along
 * the way they filter by reportee code, customer type, location or headquarter, and append name
 * and code pairs to the public instance lists, skipping codes already present. Nothing in this
 * class clears the instance lists, so results build up across calls on one object. The two
 * getAllCustomers methods instead clear and refill shared static lists on ApplicaitonClass and
 * then overlay latitude and longitude pairs onto them. A few methods return a single looked-up
 * string, and every method catches any exception, prints it and passes it to
 * Crashlytics.logException, so a malformed document keeps whatever was added before the failure.
 */
package com.dornetec.kristabApp.JsonServices;

import android.content.Context;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state lives in the public fields below, and each parsing method appends to them or to
 * ApplicaitonClass statics. A caller wanting a fresh result should use a new instance or clear the
 * lists itself first.
 */
public class ManagersReportee {

    /**
     * LocationCodeArray and LocationNameArray are index-aligned: every method that adds to one
     * adds to the other in the same step, and the code list is the duplicate check, so entry i of
     * the name list always belongs to entry i of the code list. Filled by getAllDoctors, the
     * location-list methods and getHQBasedLocations.
     */
    public ArrayList LocationCodeArray = new ArrayList();
    public ArrayList LocationNameArray = new ArrayList();
    /**
     * DoctorNameArray and DoctorCodeArray follow the same paired rule, keyed on DoctorCode, so a
     * code seen a second time keeps the name it was first added with.
     */
    public ArrayList DoctorNameArray = new ArrayList();
    public ArrayList DoctorCodeArray = new ArrayList();

    /**
     * ReporteeNameArray and ReporteeCodeArray are always appended together and are not
     * de-duplicated. ReporteeRolesArray and ReporteeDivisionsArray are appended only by
     * getReporteesofManger and getAllTBEs, so after getAllReportees the role and division lists
     * can be shorter than the name and code lists and their indexes no longer match.
     */
    public ArrayList ReporteeNameArray = new ArrayList();
    public ArrayList ReporteeCodeArray = new ArrayList();
    public ArrayList ReporteeRolesArray = new ArrayList();
    public ArrayList ReporteeDivisionsArray = new ArrayList();
    /**
     * Filled only by getAllReportees and de-duplicated on its own, so its indexes do not line up
     * with the reportee lists.
     */
    public ArrayList HQNameArray = new ArrayList();
    /**
     * De-duplicated on the customer type text itself, case-sensitively, since ArrayList.contains
     * uses String.equals.
     */
    public ArrayList customerTypesArray = new ArrayList();
    /**
     * getLocationName and getLocationCode are written only by getCustomerLocation and keep their
     * previous values when that method finds no match.
     */
    public String listLocationsString = "", getLocationName = "", getLocationCode = "";

    /**
     * Collects every location and every doctor of every reportee and customer type in one pass,
     * with no filter on reportee or type, so a location listed under two reportees is added once,
     * under the first name seen.
     */
    public void getAllDoctors(String URLData) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getAllDoctors", "");
        // URLData must be non-null because length() is called outside the try. An empty string
        // leaves every list untouched.
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                // Only the top-level key is checked. If an inner array such as listCustomerTypes
                // or listCustomer is absent, optJSONArray yields null, the length() call throws,
                // and the catch block ends the walk with whatever was already added.
                if (masterDataJsonObject.has("listReporteeRep")) {

                    JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                    for (int i = 0; i < listReporteeRepArray.length(); i++) {
                        JSONArray listCustomerTypeArray = listReporteeRepArray.getJSONObject(i).optJSONArray("listCustomerTypes");

                        for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                            JSONArray listLocationsArray = listCustomerTypeArray.getJSONObject(b).optJSONArray("listLocations");

                            for (int j = 0; j < listLocationsArray.length(); j++) {
                                JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                String LocationCode = listLocationsObject.getString("LocationCode");
                                String LocationName = listLocationsObject.getString("LocationName");

                                // A JSON null read with getString comes back as the text "null",
                                // which this test drops, together with empty names and any name
                                // containing that lowercase substring. Example: locations {L1,
                                // North} then {L1, North East} produce one entry, North with L1,
                                // because the second code is already in LocationCodeArray.
                                if (LocationName.length() != 0 && !LocationName.contains("null") && !LocationCodeArray.contains(LocationCode)) {
                                    LocationNameArray.add(LocationName);
                                    LocationCodeArray.add(LocationCode);
                                }

                                // Customers are read whether or not the location itself passed the
                                // filter above, so a location with a blank name still contributes
                                // its doctors.
                                JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                for (int k = 0; k < listCustomerArray.length(); k++) {
                                    JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                    String DoctorCode = listCustomerObject.getString("DoctorCode");
                                    String DoctorName = listCustomerObject.getString("DoctorName");

                                    // Same filter and code-based de-duplication as for locations,
                                    // applied to the doctor pair.
                                    if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                        DoctorNameArray.add(DoctorName);
                                        DoctorCodeArray.add(DoctorCode);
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
     * Fills customerTypesArray with the types of one reportee, matched on ReporteeCode ignoring
     * case.
     */
    public void getCustomerTypesList(String URLData, String reporteeCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getCustomerTypesList", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                if (masterDataJsonObject.has("listReporteeRep")) {

                    JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                    for (int i = 0; i < listReporteeRepArray.length(); i++) {

                        JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                        String ReporteeCode = listReporteeRepObject.getString("ReporteeCode");
                        if (ReporteeCode.equalsIgnoreCase(reporteeCode)) {
                            JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                            for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                                JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);
                                String customerType = listCustomerTypeObject.getString("CustomerType");

                                // Types already in the list are skipped, so calling this for two
                                // reportees gives the union of their types without repeats.
                                if (customerType.length() != 0 && !customerType.contains("null") && !customerTypesArray.contains(customerType)) {
                                    customerTypesArray.add(customerType);
                                }

                            }
                            // Stops at the first reportee entry whose code matches, so a second
                            // entry with the same code is never read.
                            break;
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
     * Adds the locations under one reportee and one customer type. An empty customerTypeSelected
     * matches any type, but because of the return below only the first type encountered is used.
     * Example: types Doctor then Chemist with selection "" yields only the Doctor locations.
     */
    public void getCustomerTypesLocationsList(String URLData, String customerTypeSelected, String reporteeCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getCustomerTypesLocationsList", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                if (masterDataJsonObject.has("listReporteeRep")) {

                    JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                    for (int i = 0; i < listReporteeRepArray.length(); i++) {

                        JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                        String ReporteeCode = listReporteeRepObject.getString("ReporteeCode");
                        if (ReporteeCode.equalsIgnoreCase(reporteeCode)) {
                            JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                            for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                                JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);

                                String customerType = listCustomerTypeObject.getString("CustomerType");

                                // The empty-string test makes a blank selection act as a wildcard.
                                // The type comparison ignores case, so "doctor" matches "Doctor".
                                if (customerType.equalsIgnoreCase(customerTypeSelected) || customerTypeSelected.equalsIgnoreCase("")) {
                                    JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");

                                    for (int j = 0; j < listLocationsArray.length(); j++) {
                                        JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                        String LocationCode = listLocationsObject.getString("LocationCode");
                                        String LocationName = listLocationsObject.getString("LocationName");

                                        if (LocationName.length() != 0 && !LocationName.contains("null") && !LocationCodeArray.contains(LocationCode)) {
                                            LocationNameArray.add(LocationName);
                                            LocationCodeArray.add(LocationCode);
                                        }
                                    }
                                    // Ends the whole method once one matching type has been
                                    // processed, so neither later types nor later reportee entries
                                    // are read.
                                    return;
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
     * Expects the input to be a bare JSON array of location objects rather than the
     * listReporteeRep document, and applies the same name filter and code de-duplication as the
     * other location methods.
     */
    public void getCustomerTypesLocationsListOnline(String URLData) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getCustomerTypesLocationsListOnline", "");
        if (URLData.length() != 0) {
            try {
                JSONArray listLocationsArray = new JSONArray(URLData);

                for (int j = 0; j < listLocationsArray.length(); j++) {
                    JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                    String LocationCode = listLocationsObject.getString("LocationCode");
                    String LocationName = listLocationsObject.getString("LocationName");

                    if (LocationName.length() != 0 && !LocationName.contains("null") && !LocationCodeArray.contains(LocationCode)) {
                        LocationNameArray.add(LocationName);
                        LocationCodeArray.add(LocationCode);
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Adds the doctors of one location chosen by reportee, customer type and selectedLocation,
     * where selectedLocation may be either the location code or its name, both compared ignoring
     * case.
     */
    public void getLocationCustomersList(String URLData, String selectedLocation, String reporteeCode, String customerTypeSelected) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getLocationCustomersList", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                if (masterDataJsonObject.has("listReporteeRep")) {

                    JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                    for (int i = 0; i < listReporteeRepArray.length(); i++) {
                        JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                        String ReporteeCode = listReporteeRepObject.getString("ReporteeCode");
                        if (ReporteeCode.equalsIgnoreCase(reporteeCode)) {

                            JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                            for (int b = 0; b < listCustomerTypeArray.length(); b++) {
                                JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);

                                String customerType = listCustomerTypeObject.getString("CustomerType");

                                // A blank customerTypeSelected lets every type through here.
                                // Unlike the location-list methods, the search moves on to the
                                // next type when the current one has no matching location.
                                if (customerType.equalsIgnoreCase(customerTypeSelected) || customerTypeSelected.equalsIgnoreCase("")) {

                                    JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");
                                    for (int j = 0; j < listLocationsArray.length(); j++) {
                                        JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                        String LocationCode = listLocationsObject.getString("LocationCode");
                                        String LocationName = listLocationsObject.getString("LocationName");

                                        // Example: selectedLocation "central" matches a location
                                        // whose LocationName is "Central" even though its code
                                        // differs, so either form picked in the UI works.
                                        if (LocationCode.equalsIgnoreCase(selectedLocation) || LocationName.equalsIgnoreCase(selectedLocation)) {
                                            JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                            for (int k = 0; k < listCustomerArray.length(); k++) {
                                                JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                                String DoctorCode = listCustomerObject.getString("DoctorCode");
                                                String DoctorName = listCustomerObject.getString("DoctorName");

                                                if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                                    DoctorNameArray.add(DoctorName);
                                                    DoctorCodeArray.add(DoctorCode);
                                                }
                                            }
                                            // Returns after the first matching location, so the
                                            // same location listed under a later customer type
                                            // adds no doctors.
                                            return;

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
     * Expects a bare JSON array of customer objects and fills the doctor pair with the usual
     * filter and code de-duplication.
     */
    public void getLocationCustomersListOnline(String URLData) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getLocationCustomersListOnline", "");
        if (URLData.length() != 0) {
            try {
                JSONArray listCustomerArray = new JSONArray(URLData);

                for (int k = 0; k < listCustomerArray.length(); k++) {
                    JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                    String DoctorCode = listCustomerObject.getString("DoctorCode");
                    String DoctorName = listCustomerObject.getString("DoctorName");

                    if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                        DoctorNameArray.add(DoctorName);
                        DoctorCodeArray.add(DoctorCode);
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Fills the four reportee lists with the reportees of the manager whose ManagerCode matches
     * selectedManagerCode, ignoring case. No de-duplication is done, so calling this twice on one
     * instance lists each reportee twice.
     */
    public void getReporteesofManger(String URLData, String selectedManagerCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getReporteesofManger", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);
                if (masterDataJsonObject.has("listEmployee")) {

                    JSONArray listEmployeeArray = masterDataJsonObject.optJSONArray("listEmployee");
                    for (int i = 0; i < listEmployeeArray.length(); i++) {
                        JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(i);

                        // ManagerCode and listReportee are read for every employee before the
                        // comparison, so a missing key in any earlier employee throws and ends the
                        // search.
                        String ManagerCode = listEmployeeObject.getString("ManagerCode");

                        JSONArray listReporteeArray = listEmployeeObject.optJSONArray("listReportee");

                        if (selectedManagerCode.equalsIgnoreCase(ManagerCode)) {
                            for (int j = 0; j < listReporteeArray.length(); j++) {
                                JSONObject listReporteeObject = listReporteeArray.getJSONObject(j);

                                String EmployeeCode = listReporteeObject.getString("EmployeeCode");
                                String EmployeeName = listReporteeObject.getString("EmployeeName");
                                String EmployeeRoleId = listReporteeObject.getString("EmployeeRoleId");
                                String DivisionCode = listReporteeObject.getString("DivisionCode");

                                // Only the name is filtered. Code, role and division are added
                                // even when blank, which keeps all four lists at the same length
                                // and index.
                                if (EmployeeName.length() != 0 && !EmployeeName.contains("null")) {

                                    ReporteeNameArray.add(EmployeeName);
                                    ReporteeCodeArray.add(EmployeeCode);
                                    ReporteeRolesArray.add(EmployeeRoleId);
                                    ReporteeDivisionsArray.add(DivisionCode);

                                }

                            }
                            // Only the first manager entry with a matching code is used.
                            break;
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
     * Looks through the reportees of every manager and returns the DivisionCode of the first whose
     * EmployeeCode matches, ignoring case. It returns "" on empty input, on no match, or after a
     * parse error, including when listEmployee is absent and optJSONArray yields null.
     */
    public static String getDivistionofTBE(String URLData, String selectedReporteeCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getDivistionofTBE", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);
                JSONArray listEmployeeArray = masterDataJsonObject.optJSONArray("listEmployee");

                for (int i = 0; i < listEmployeeArray.length(); i++) {
                    JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(i);

                    JSONArray listReporteeArray = listEmployeeObject.optJSONArray("listReportee");

                    for (int j = 0; j < listReporteeArray.length(); j++) {

                        JSONObject listReporteeObject = listReporteeArray.getJSONObject(j);
                        String EmployeeCode = listReporteeObject.getString("EmployeeCode");
                        String DivisionCode = listReporteeObject.getString("DivisionCode");

                        if (EmployeeCode.equalsIgnoreCase(selectedReporteeCode)) {

                            return DivisionCode;

                        }
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
        return "";
    }

    /**
     * Adds every reportee under every manager to the name and code lists, plus each distinct
     * Headquarter value to HQNameArray. A reportee listed under two managers is added twice,
     * because neither list checks for duplicates.
     */
    public void getAllReportees(String URLData) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getAllReportees", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);
                if (masterDataJsonObject.has("listEmployee")) {

                    JSONArray listEmployeeArray = masterDataJsonObject.optJSONArray("listEmployee");
                    for (int i = 0; i < listEmployeeArray.length(); i++) {

                        JSONArray listReporteeArray = listEmployeeArray.getJSONObject(i).optJSONArray("listReportee");
                        for (int j = 0; j < listReporteeArray.length(); j++) {
                            JSONObject listReporteeObject = listReporteeArray.getJSONObject(j);

                            String EmployeeCode = listReporteeObject.getString("EmployeeCode");
                            String EmployeeName = listReporteeObject.getString("EmployeeName");
                            // Headquarter is read with getString, so a reportee without it throws
                            // and stops the scan, even if its name would have been filtered out.
                            String HQName = listReporteeObject.getString("Headquarter");

                            if (EmployeeName.length() != 0 && !EmployeeName.contains("null")) {

                                ReporteeNameArray.add(EmployeeName);
                                ReporteeCodeArray.add(EmployeeCode);

                                // A headquarter is recorded only when the reportee itself passes
                                // the name filter, so a headquarter whose only reportees have
                                // blank names never appears.
                                if (!HQNameArray.contains(HQName)) {
                                    HQNameArray.add(HQName);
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
     * Returns the EmployeeName of the first reportee, under any manager, whose EmployeeCode
     * matches reporteeCode ignoring case. Returns "" for empty input, no match or a parse error.
     * The name is returned unfiltered, so a JSON null comes back as "null".
     */
    public String getReporteeName(String URLData, String reporteeCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getReporteeName", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);
                JSONArray listEmployeeArray = masterDataJsonObject.optJSONArray("listEmployee");

                for (int i = 0; i < listEmployeeArray.length(); i++) {
                    JSONArray listReporteeArray = listEmployeeArray.getJSONObject(i).optJSONArray("listReportee");

                    for (int j = 0; j < listReporteeArray.length(); j++) {
                        JSONObject listReporteeObject = listReporteeArray.getJSONObject(j);

                        String EmployeeCode = listReporteeObject.getString("EmployeeCode");
                        String EmployeeName = listReporteeObject.getString("EmployeeName");

                        if (EmployeeCode.equalsIgnoreCase(reporteeCode)) {

                            return EmployeeName;

                        }
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }

        return "";
    }

    /**
     * Reads the separate hqBasedsubareas list rather than listReporteeRep, and stores each
     * subarea's SubareaCode and SubareaName into the shared location lists. Those lists therefore
     * mix subareas with locations added by earlier calls on the same instance.
     */
    public void getHQBasedLocations(String URLData, String selectedHQCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getHQBasedLocations", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);
                JSONArray listhqBasedsubareasArray = masterDataJsonObject.optJSONArray("hqBasedsubareas");
                for (int i = 0; i < listhqBasedsubareasArray.length(); i++) {
                    JSONObject listBasedsubareasObject = listhqBasedsubareasArray.getJSONObject(i);

                    String HeadQuater = listBasedsubareasObject.getString("HeadQuater");
                    // The headquarter match ignores case, and the break below means only the first
                    // entry for that headquarter is read.
                    if (selectedHQCode.equalsIgnoreCase(HeadQuater)) {
                        JSONArray listLocationsArray = listBasedsubareasObject.optJSONArray("subAreasBasedOnHQ");
                        for (int j = 0; j < listLocationsArray.length(); j++) {

                            JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                            String LocationCode = listLocationsObject.getString("SubareaCode");
                            String LocationName = listLocationsObject.getString("SubareaName");

                            if (LocationName.length() != 0 && !LocationName.contains("null") && !LocationCodeArray.contains(LocationCode)) {
                                LocationNameArray.add(LocationName);
                                LocationCodeArray.add(LocationCode);
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Adds every doctor under every location of the first customer type that matches for the given
     * reportee, with no location filter. An empty customerTypeSelected again means only the first
     * type is used, because of the return below.
     */
    public void getCustomersListWithType(String URLData, String reporteeCode, String customerTypeSelected) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getLocationCustomersList", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {
                    JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                    String ReporteeCode = listReporteeRepObject.getString("ReporteeCode");
                    if (ReporteeCode.equalsIgnoreCase(reporteeCode)) {

                        JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                        for (int b = 0; b < listCustomerTypeArray.length(); b++) {
                            JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);

                            String customerType = listCustomerTypeObject.getString("CustomerType");

                            if (customerType.equalsIgnoreCase(customerTypeSelected) || customerTypeSelected.equalsIgnoreCase("")) {

                                JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");
                                for (int j = 0; j < listLocationsArray.length(); j++) {
                                    JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                    // Both location fields are read with getString, so a location
                                    // lacking either key throws and ends the walk, even though the
                                    // doctors are collected without them.
                                    String LocationCode = listLocationsObject.getString("LocationCode");
                                    String LocationName = listLocationsObject.getString("LocationName");

                                    JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                    for (int k = 0; k < listCustomerArray.length(); k++) {
                                        JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                        String DoctorCode = listCustomerObject.getString("DoctorCode");
                                        String DoctorName = listCustomerObject.getString("DoctorName");

                                        if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                            DoctorNameArray.add(DoctorName);
                                            DoctorCodeArray.add(DoctorCode);
                                        }
                                    }
                                }
                                // Returns once the matching type's locations are done, so later
                                // types and reportee entries are skipped.
                                return;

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
     * Finds which location holds the customer whose DoctorCode matches customerCode, within one
     * reportee and customer type. On a match it writes that location's name and code to the
     * instance fields and the customer's PendingAmount to ApplicaitonClass.pendingAmount.
     */
    public void getCustomerLocation(String URLData, String reporteeCode, String customerTypeSelected, String customerCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getCustomerLocation", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {

                    JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                    String ReporteeCode = listReporteeRepObject.getString("ReporteeCode");
                    if (ReporteeCode.equalsIgnoreCase(reporteeCode)) {

                        JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                        for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                            JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);

                            String customerType = listCustomerTypeObject.getString("CustomerType");

                            // There is no return after a matching type here, so with a blank
                            // customerTypeSelected every type is searched until the customer is
                            // found.
                            if (customerType.equalsIgnoreCase(customerTypeSelected) || customerTypeSelected.equalsIgnoreCase("")) {

                                JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");
                                for (int j = 0; j < listLocationsArray.length(); j++) {
                                    JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                    String LocationCode = listLocationsObject.getString("LocationCode");
                                    String LocationName = listLocationsObject.getString("LocationName");

                                    JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                    for (int k = 0; k < listCustomerArray.length(); k++) {

                                        JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);
                                        String DoctorCode = listCustomerObject.getString("DoctorCode");
                                        String DoctorName = listCustomerObject.getString("DoctorName");

                                        if (DoctorCode.equalsIgnoreCase(customerCode)) {

                                            // The two location fields are set before PendingAmount
                                            // is read. If that key is absent, getString throws
                                            // into the catch block, leaving the new location set
                                            // but pendingAmount at its previous value.
                                            getLocationName = LocationName;
                                            getLocationCode = LocationCode;
                                            ApplicaitonClass.pendingAmount = listCustomerObject.getString("PendingAmount");
                                            return;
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
     * Behaves like getLocationCustomersList except that listReporteeRep is not checked first. When
     * that key is absent, optJSONArray yields null and the scan ends through the catch block with
     * nothing added.
     */
    public void getCustomersList(String URLData, String selectedLocation, String reporteeCode, String customerTypeSelected) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getCustomersList", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {
                    JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                    String ReporteeCode = listReporteeRepObject.getString("ReporteeCode");
                    if (ReporteeCode.equalsIgnoreCase(reporteeCode)) {

                        JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                        for (int b = 0; b < listCustomerTypeArray.length(); b++) {
                            JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);

                            String customerType = listCustomerTypeObject.getString("CustomerType");

                            if (customerType.equalsIgnoreCase(customerTypeSelected) || customerTypeSelected.equalsIgnoreCase("")) {

                                JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");
                                for (int j = 0; j < listLocationsArray.length(); j++) {
                                    JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                    String LocationCode = listLocationsObject.getString("LocationCode");
                                    String LocationName = listLocationsObject.getString("LocationName");

                                    // Location matching accepts either the code or the name,
                                    // ignoring case, and the return below stops after the first
                                    // location that matches.
                                    if (LocationCode.equalsIgnoreCase(selectedLocation) || LocationName.equalsIgnoreCase(selectedLocation)) {
                                        JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                        for (int k = 0; k < listCustomerArray.length(); k++) {
                                            JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                            String DoctorCode = listCustomerObject.getString("DoctorCode");
                                            String DoctorName = listCustomerObject.getString("DoctorName");

                                            if (DoctorName.length() != 0 && !DoctorName.contains("null") && !DoctorCodeArray.contains(DoctorCode)) {
                                                DoctorNameArray.add(DoctorName);
                                                DoctorCodeArray.add(DoctorCode);
                                            }
                                        }
                                        return;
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
     * Collects reportees under every manager whose EmployeeRoleId text equals 6 or 7, filling all
     * four reportee lists together so they stay aligned. There is no de-duplication.
     */
    public void getAllTBEs(String URLData) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getAllTBEs", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);
                JSONArray listEmployeeArray = masterDataJsonObject.optJSONArray("listEmployee");

                for (int i = 0; i < listEmployeeArray.length(); i++) {
                    JSONArray listReporteeArray = listEmployeeArray.getJSONObject(i).optJSONArray("listReportee");

                    for (int j = 0; j < listReporteeArray.length(); j++) {
                        JSONObject listReporteeObject = listReporteeArray.getJSONObject(j);

                        String EmployeeCode = listReporteeObject.getString("EmployeeCode");
                        String EmployeeName = listReporteeObject.getString("EmployeeName");
                        String EmployeeRoleId = listReporteeObject.getString("EmployeeRoleId");
                        String DivisionCode = listReporteeObject.getString("DivisionCode");

                        // The role comparison is on strings, so a role id of "06" or " 6" would
                        // not match.
                        if (EmployeeName.length() != 0 && !EmployeeName.contains("null") && (EmployeeRoleId.equalsIgnoreCase("6") || EmployeeRoleId.equalsIgnoreCase("7"))) {

                            ReporteeNameArray.add(EmployeeName);
                            ReporteeCodeArray.add(EmployeeCode);
                            ReporteeRolesArray.add(EmployeeRoleId);
                            ReporteeDivisionsArray.add(DivisionCode);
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
     * The overload without a reportee code merges the customer types of every reportee into
     * customerTypesArray, skipping repeats. No has() check is made, so an absent listReporteeRep
     * ends the call through the catch block.
     */
    public void getCustomerTypesList(String URLData) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getCustomerTypesList", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {
                    JSONArray listCustomerTypeArray = listReporteeRepArray.getJSONObject(i).optJSONArray("listCustomerTypes");

                    for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                        JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);
                        String customerType = listCustomerTypeObject.getString("CustomerType");

                        if (customerType.length() != 0 && !customerType.contains("null") && !customerTypesArray.contains(customerType)) {
                            customerTypesArray.add(customerType);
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
     * Same walk as getCustomerTypesLocationsList without the listReporteeRep presence check. The
     * first customer type that matches, or simply the first type when the selection is blank,
     * supplies the locations, and the method then returns.
     */
    public void getLocationsList(String URLData, String customerTypeSelected, String reporteeCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getLocationsList", "");
        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {

                    JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                    String ReporteeCode = listReporteeRepObject.getString("ReporteeCode");
                    if (ReporteeCode.equalsIgnoreCase(reporteeCode)) {

                        JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                        for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                            JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);

                            String customerType = listCustomerTypeObject.getString("CustomerType");

                            if (customerType.equalsIgnoreCase(customerTypeSelected) || customerTypeSelected.equalsIgnoreCase("")) {

                                JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");

                                for (int j = 0; j < listLocationsArray.length(); j++) {
                                    JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                    String LocationCode = listLocationsObject.getString("LocationCode");
                                    String LocationName = listLocationsObject.getString("LocationName");

                                    if (LocationName.length() != 0 && !LocationName.contains("null") && !LocationCodeArray.contains(LocationCode)) {
                                        LocationNameArray.add(LocationName);
                                        LocationCodeArray.add(LocationCode);
                                    }
                                }
                                return;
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
     * Rebuilds the shared customer lists on ApplicaitonClass for every reportee, then overlays
     * coordinates read from offline storage. customerCodeList, customerNameList,
     * onlyCustomerNameList, customerCoordinatesList, customerReporteeList and ttycodeList are
     * appended together and stay index-aligned, while locationCodeList and locationNameList form a
     * separate aligned pair.
     */
    public void getAllCustomersWithCoordinates(Context context, String URLData) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getAllCustomersWithCoordinates", "");
        // The lists are cleared before the empty-input check, so an empty URLData leaves them all
        // empty rather than holding the previous result.
        ApplicaitonClass.customerCoordinatesList.clear();
        ApplicaitonClass.customerCodeList.clear();
        ApplicaitonClass.customerNameList.clear();

        ApplicaitonClass.locationCodeList.clear();
        ApplicaitonClass.locationNameList.clear();

        ApplicaitonClass.onlyCustomerNameList.clear();
        ApplicaitonClass.customerReporteeList.clear();
        ApplicaitonClass.ttycodeList.clear();

        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                if (masterDataJsonObject.has("listReporteeRep")) {

                    JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                    for (int i = 0; i < listReporteeRepArray.length(); i++) {

                        JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                        String reporteeCode = listReporteeRepObject.getString("ReporteeCode");
                        JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                        for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                            JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);
                            String customerTypes = listCustomerTypeObject.getString("CustomerType");

                            JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");

                            for (int j = 0; j < listLocationsArray.length(); j++) {
                                JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                String LocationCode = listLocationsObject.getString("LocationCode");
                                String LocationName = listLocationsObject.getString("LocationName");

                                // Location de-duplication uses the static code list, so a location
                                // shared by several reportees or types is listed once, under its
                                // first name.
                                if (LocationName.length() != 0 && !LocationName.contains("null") && !ApplicaitonClass.locationCodeList.contains(LocationCode)) {
                                    ApplicaitonClass.locationCodeList.add(LocationCode);
                                    ApplicaitonClass.locationNameList.add(LocationName);
                                }

                                JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                for (int k = 0; k < listCustomerArray.length(); k++) {
                                    JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                    String DoctorCode = listCustomerObject.getString("DoctorCode");
                                    String DoctorName = listCustomerObject.getString("DoctorName");

                                    // Duplicates are judged on the combined display text name -:
                                    // location -: type, not on the code. Example: doctor D1 "Ravi"
                                    // under Central as Doctor and under East as Doctor gives two
                                    // rows, "Ravi -: Central -: Doctor" and "Ravi -: East -:
                                    // Doctor", both with code D1.
                                    if (DoctorName.length() != 0 && !DoctorName.contains("null") && !ApplicaitonClass.customerNameList.contains(DoctorName + " -: " + LocationName + " -: " + customerTypes)) {

                                        ApplicaitonClass.customerCodeList.add(DoctorCode);
                                        ApplicaitonClass.customerNameList.add(DoctorName + " -: " + LocationName + " -: " + customerTypes);
                                        ApplicaitonClass.onlyCustomerNameList.add(DoctorName);

                                        // Placeholder until the offline coordinates below are matched
                                        ApplicaitonClass.customerCoordinatesList.add("0,0");
                                        // Each reportee code is stored at the same index as its
                                        // customer, so callers can tell which reportee owns a row.
                                        ApplicaitonClass.customerReporteeList.add(reporteeCode);
                                        // A blank TtyCode entry is added when the key is absent,
                                        // so ttycodeList keeps the same length as the other
                                        // customer lists.
                                        if (listCustomerObject.has("TtyCode")) {
                                            ApplicaitonClass.ttycodeList.add(listCustomerObject.getString("TtyCode"));
                                        } else {
                                            ApplicaitonClass.ttycodeList.add("");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Coordinates come from the string stored offline under
                    // ApplicaitonClass.customerLatLongDataCall, not from URLData. This step runs
                    // only when listReporteeRep was present. If the stored text is not valid JSON
                    // or lacks liCustLatLong, the exception is caught and every customer keeps its
                    // 0,0 placeholder.
                    String customerRadiusData = ApplicaitonClass.getServiceDataFromOffline(context, ApplicaitonClass.customerLatLongDataCall);
                    JSONObject customerRadiusObject = new JSONObject(customerRadiusData);

                    JSONArray liCustLatLongArray = customerRadiusObject.optJSONArray("liCustLatLong");
                    for (int i = 0; i < liCustLatLongArray.length(); i++) {
                        JSONObject liCustLatLongObject = liCustLatLongArray.getJSONObject(i);

                        String CustomerCode = liCustLatLongObject.getString("CustomerCode");
                        String Latitude = liCustLatLongObject.getString("Latitude");
                        String Longitude = liCustLatLongObject.getString("Longitude");

                        // A blank latitude, after trimming, sends both values to 0 so that the
                        // stored pair stays parseable as two numbers.
                        if (Latitude.trim().length() == 0) {
                            Latitude = "0";
                            Longitude = "0";
                        }
                        // indexOf gives the first position of a code. Example: if D1 sits at
                        // indexes 2 and 5 because it appears under two locations, only index 2
                        // receives the coordinates and index 5 keeps 0,0. Codes not present in the
                        // list are ignored.
                        if (ApplicaitonClass.customerCodeList.contains(CustomerCode)) {
                            int index = ApplicaitonClass.customerCodeList.indexOf(CustomerCode);
                            ApplicaitonClass.customerCoordinatesList.set(index, Latitude + "," + Longitude);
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
     * Returns "latitude,longitude" for the first liCustLatLong entry whose CustomerCode matches,
     * ignoring case. It returns "" when there is no match, when the array is absent, or when the
     * input does not parse, including an empty string, since no length check is made. Unlike the
     * other methods it does not call crashlyticsLog.
     */
    public static String getCustomerLocations(String URLData, String customerCode) {

        String value = "";

        try {
            JSONObject masterDataJsonObject = new JSONObject(URLData);

            JSONArray liCustLatLongArray = masterDataJsonObject.optJSONArray("liCustLatLong");
            if (liCustLatLongArray != null) {
                for (int i = 0; i < liCustLatLongArray.length(); i++) {
                    JSONObject liCustLatLongObject = liCustLatLongArray.getJSONObject(i);

                    String CustomerCode = liCustLatLongObject.getString("CustomerCode");
                    String Latitude = liCustLatLongObject.getString("Latitude");
                    String Longitude = liCustLatLongObject.getString("Longitude");

                    if (CustomerCode.equalsIgnoreCase(customerCode)) {
                        // The matched values are stored in ApplicaitonClass.dcrMappedLatitude and
                        // dcrMappedLongitude before the blank test, so a blank latitude is stored
                        // as blank even though "0,0" is returned.
                        ApplicaitonClass.dcrMappedLatitude = Latitude;
                        ApplicaitonClass.dcrMappedLongitude = Longitude;

                        // This test does not trim, so only a truly empty latitude produces "0,0".
                        if (Latitude.length() == 0) {
                            return "0,0";
                        } else {
                            return ApplicaitonClass.dcrMappedLatitude + "," + ApplicaitonClass.dcrMappedLongitude;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }

        return value;
    }

    /**
     * Rebuilds the same shared customer lists as getAllCustomersWithCoordinates, plus
     * customerTypeIdList, but only for reportee entries whose code matches selectedTBE, ignoring
     * case. Coordinates are taken from liCustLatLong in the same URLData rather than from offline
     * storage.
     */
    public void getAllCustomersOFTBE(String URLData, String selectedTBE) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "getAllCustomersOFTBE", "");
        // All nine static lists are cleared first, so an empty input or an early parse failure
        // leaves them empty.
        ApplicaitonClass.customerCoordinatesList.clear();
        ApplicaitonClass.customerCodeList.clear();
        ApplicaitonClass.customerNameList.clear();

        ApplicaitonClass.locationCodeList.clear();
        ApplicaitonClass.locationNameList.clear();

        ApplicaitonClass.onlyCustomerNameList.clear();
        ApplicaitonClass.customerReporteeList.clear();
        ApplicaitonClass.customerTypeIdList.clear();
        ApplicaitonClass.ttycodeList.clear();

        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {

                    JSONObject listReporteeRepObject = listReporteeRepArray.getJSONObject(i);
                    String reporteeCode = listReporteeRepObject.getString("ReporteeCode");
                    // There is no break after a match, so every reportee entry with this code
                    // contributes, and the composite-name check below removes repeated rows.
                    if (reporteeCode.equalsIgnoreCase(selectedTBE)) {
                        JSONArray listCustomerTypeArray = listReporteeRepObject.optJSONArray("listCustomerTypes");

                        for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                            JSONObject listCustomerTypeObject = listCustomerTypeArray.getJSONObject(b);
                            String customerTypes = listCustomerTypeObject.getString("CustomerType");

                            JSONArray listLocationsArray = listCustomerTypeObject.optJSONArray("listLocations");

                            for (int j = 0; j < listLocationsArray.length(); j++) {
                                JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                                String LocationCode = listLocationsObject.getString("LocationCode");
                                String LocationName = listLocationsObject.getString("LocationName");

                                if (LocationName.length() != 0 && !LocationName.contains("null") && !ApplicaitonClass.locationCodeList.contains(LocationCode)) {
                                    ApplicaitonClass.locationCodeList.add(LocationCode);
                                    ApplicaitonClass.locationNameList.add(LocationName);
                                }

                                JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                for (int k = 0; k < listCustomerArray.length(); k++) {
                                    JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                    String DoctorCode = listCustomerObject.getString("DoctorCode");
                                    String DoctorName = listCustomerObject.getString("DoctorName");
                                    // Defaults to "" when CustomerTypeId is absent, so
                                    // customerTypeIdList grows with the other six customer lists
                                    // and stays index-aligned with them.
                                    String customerTypeId = "";
                                    if (listCustomerObject.has("CustomerTypeId")) {
                                        customerTypeId = listCustomerObject.getString("CustomerTypeId");

                                    }

                                    // Same composite key as in getAllCustomersWithCoordinates, so
                                    // one code can occupy several rows when it appears under
                                    // different locations or types.
                                    if (DoctorName.length() != 0 && !DoctorName.contains("null") && !ApplicaitonClass.customerNameList.contains(DoctorName + " -: " + LocationName + " -: " + customerTypes)) {

                                        ApplicaitonClass.customerCodeList.add(DoctorCode);
                                        ApplicaitonClass.customerNameList.add(DoctorName + " -: " + LocationName + " -: " + customerTypes);
                                        ApplicaitonClass.onlyCustomerNameList.add(DoctorName);

                                        ApplicaitonClass.customerCoordinatesList.add("0,0");
                                        ApplicaitonClass.customerReporteeList.add(reporteeCode);
                                        ApplicaitonClass.customerTypeIdList.add(customerTypeId);
                                        if (listCustomerObject.has("TtyCode")) {
                                            ApplicaitonClass.ttycodeList.add(listCustomerObject.getString("TtyCode"));
                                        } else {
                                            ApplicaitonClass.ttycodeList.add("");
                                        }
                                    }
                                }

                            }

                        }
                    }
                }


                // An absent liCustLatLong is skipped through the null check instead of ending in
                // the catch block, leaving every customer at 0,0.
                JSONArray liCustLatLongArray = masterDataJsonObject.optJSONArray("liCustLatLong");
                if (liCustLatLongArray != null) {
                    for (int i = 0; i < liCustLatLongArray.length(); i++) {
                        JSONObject liCustLatLongObject = liCustLatLongArray.getJSONObject(i);

                        String CustomerCode = liCustLatLongObject.getString("CustomerCode");
                        String Latitude = liCustLatLongObject.getString("Latitude");
                        String Longitude = liCustLatLongObject.getString("Longitude");

                        if (Latitude.trim().length() == 0) {
                            Latitude = "0";
                            Longitude = "0";
                        }
                        // As above, only the first index for a repeated code receives the
                        // coordinates.
                        if (ApplicaitonClass.customerCodeList.contains(CustomerCode)) {
                            int index = ApplicaitonClass.customerCodeList.indexOf(CustomerCode);
                            ApplicaitonClass.customerCoordinatesList.set(index, Latitude + "," + Longitude);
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
     * Searches every reportee and customer type for a location whose code matches locationCode,
     * then for the customer whose DoctorCode matches customerCode within it. It returns that
     * customer's IsCustomerPriority text, or "0" when the field is absent, when nothing matches,
     * on empty input, or after a parse error.
     */
    public String checkForPriorityCustomer(String URLData, String customerCode, String locationCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "checkForPriorityCustomer", "");
        String priorityCustomer = "0";

        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {
                    JSONArray listCustomerTypeArray = listReporteeRepArray.getJSONObject(i).optJSONArray("listCustomerTypes");

                    for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                        JSONArray listLocationsArray = listCustomerTypeArray.getJSONObject(b).optJSONArray("listLocations");

                        for (int j = 0; j < listLocationsArray.length(); j++) {
                            JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                            String LocationCode = listLocationsObject.getString("LocationCode");

                            // The location must match first. A customer code found only under a
                            // different location is not considered.
                            if (LocationCode.equalsIgnoreCase(locationCode)) {

                                JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                for (int k = 0; k < listCustomerArray.length(); k++) {
                                    JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                    String DoctorCode = listCustomerObject.getString("DoctorCode");
                                    if (DoctorCode.equalsIgnoreCase(customerCode)) {

                                        if (listCustomerObject.has("IsCustomerPriority"))
                                            priorityCustomer = listCustomerObject.getString("IsCustomerPriority");
                                        // Returns at the first matching customer, so if the same
                                        // location and customer appear under another reportee,
                                        // that later entry is never read.
                                        return priorityCustomer;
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

        return priorityCustomer;
    }

    /**
     * Returns the ReporteeCode of the first reportee whose listReporteeRep entry holds the given
     * customer under the given location, comparing both codes ignoring case.
     */
    public String getReporteeByCustomer(String URLData, String customerCode, String locationCode) {

        ApplicaitonClass.crashlyticsLog("ManagersReportee", "checkForPriorityCustomer", "");
        String reporteeCode = "";

        if (URLData.length() != 0) {
            try {
                JSONObject masterDataJsonObject = new JSONObject(URLData);

                JSONArray listReporteeRepArray = masterDataJsonObject.optJSONArray("listReporteeRep");
                for (int i = 0; i < listReporteeRepArray.length(); i++) {
                    JSONObject reporteeObject = listReporteeRepArray.getJSONObject(i);
                    // Overwritten for each reportee, so at the moment of a match it holds the code
                    // of the entry currently being searched.
                    reporteeCode = reporteeObject.getString("ReporteeCode");

                    JSONArray listCustomerTypeArray = reporteeObject.optJSONArray("listCustomerTypes");

                    for (int b = 0; b < listCustomerTypeArray.length(); b++) {

                        JSONArray listLocationsArray = listCustomerTypeArray.getJSONObject(b).optJSONArray("listLocations");

                        for (int j = 0; j < listLocationsArray.length(); j++) {
                            JSONObject listLocationsObject = listLocationsArray.getJSONObject(j);

                            String LocationCode = listLocationsObject.getString("LocationCode");

                            if (LocationCode.equalsIgnoreCase(locationCode)) {

                                JSONArray listCustomerArray = listLocationsObject.optJSONArray("listCustomer");
                                for (int k = 0; k < listCustomerArray.length(); k++) {
                                    JSONObject listCustomerObject = listCustomerArray.getJSONObject(k);

                                    String DoctorCode = listCustomerObject.getString("DoctorCode");
                                    if (DoctorCode.equalsIgnoreCase(customerCode)) {

                                        return reporteeCode;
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

        // Returns a literal "" instead of the variable, so a failed search or a caught exception
        // never hands back the code of the last reportee visited.
        return "";
    }

}
