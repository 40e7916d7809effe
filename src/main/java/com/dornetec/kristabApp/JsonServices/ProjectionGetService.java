/*
 * Parses several projection-related JSON responses into public lists and strings that screens read
 * after each call. readResponseData builds a list of distinct projections. getProjectionData and
 * getProjectionUpdatedData then pick out rows of one chosen projection. The two summary readers
 * lay out sales figures as paired header and value lists. Only readProjectionTarget clears its
 * lists first; every other reader appends to or overwrites state kept across calls. Each method
 * ignores an empty response and stops at its first parse error, keeping what it had already added.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.supportfiles.ProjectionListModel;
import com.dornetec.kristabApp.supportfiles.ProjectionTargetSaleModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectionGetService {

    /**
     * readResponseData fills these four lists together, giving each distinct projection code one
     * shared index.
     */
    public ArrayList projectionEmpList = new ArrayList();
    public ArrayList projectionNumberList = new ArrayList();
    public ArrayList projectionDateList = new ArrayList();
    public ArrayList projectionStatusList = new ArrayList();
    /**
     * getProjectionData fills these lists together, and index i in each of them describes one
     * product row of the selected projection.
     */
    public ArrayList productCodeList = new ArrayList();
    public ArrayList productNameList = new ArrayList();
    public ArrayList productQntyList = new ArrayList();
    /**
     * Each entry is "0" when RequestedQty equals ASE_Qty as text and "1" otherwise.
     */
    public ArrayList productColorList = new ArrayList();


    /**
     * Set from the matching rows in getProjectionData; when several rows match, the last row's
     * values remain.
     */
    public String updatedBy="";
    public String projectionStatus="";
    public String displayName = "";

    /*summary related*/
    public ArrayList summaryHeadersList = new ArrayList();

    /**
     * The summary readers append to summaryHeadersList and this list in pairs, so position i in
     * one labels position i in the other. Neither list is cleared, so both keep growing across
     * summary reads.
     */
    public ArrayList summaryValuesList = new ArrayList();

    /**
     * Takes the Stock value of the last matching row in either summary reader.
     */
    public String availableStockQty = "";

    /**
     * Written only by getProjectionUpdatedData, and they keep their earlier values when no row
     * matches.
     */
    public String aseQty="",amQty="",rmQty="";


    /**
     * Rows may repeat a projection code, and only the first row seen for each code is kept, so
     * rows with codes P1, P1, P2 give two entries in each list.
     */
    public void readResponseData(String response){
        ApplicaitonClass.crashlyticsLog("ProjectionGetService","readResponseData","");
        if(response.length()!=0) {
            try {
                JSONArray projectionDataArray = new JSONArray(response);
                if(projectionDataArray.length()!=0) {
                    for (int j = 0; j < projectionDataArray.length(); j++) {
                        JSONObject projectionDataObject = projectionDataArray.getJSONObject(j);
                        // Rows without ProjectionCode are skipped entirely.
                        if (projectionDataObject.has("ProjectionCode")) {
                            String projectionCode = projectionDataObject.getString("ProjectionCode");
                            // contains is an exact, case-sensitive match, and it also sees codes
                            // added by earlier calls, because the list is never cleared.
                            if (!projectionNumberList.contains(projectionCode)) {
                                projectionNumberList.add(projectionDataObject.getString("ProjectionCode"));
                                projectionStatusList.add(projectionDataObject.getString("Status"));
                                // The employee is shown as a name followed by a code in
                                // parentheses, for example name N and code 7 give "N(7)".
                                projectionEmpList.add(projectionDataObject.getString("EmployeeName") + "(" + projectionDataObject.getString("EmployeeCode") + ")");
                                // SubmittedDate is optional. When it is missing,
                                // projectionDateList gets "", so it stays aligned with the other
                                // three lists.
                                if (projectionDataObject.has("SubmittedDate")) {
                                    projectionDateList.add(projectionDataObject.getString("SubmittedDate"));
                                } else {
                                    projectionDateList.add("");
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
     * Collects every row of the chosen projection, matching the code ignoring case, into the four
     * product lists, and records whose projection it is.
     */
    public void getProjectionData(String response,String projectioncode){
        ApplicaitonClass.crashlyticsLog("ProjectionGetService","getProjectionData","");
        if(response.length()!=0) {
            try {
                JSONArray projectionDataArray = new JSONArray(response);
                if(projectionDataArray.length()!=0) {
                    for (int j = 0; j < projectionDataArray.length(); j++) {
                        JSONObject projectionDataObject = projectionDataArray.getJSONObject(j);
                        if (projectionDataObject.has("ProjectionCode")) {
                            String projectionCode = projectionDataObject.getString("ProjectionCode");
                            if (projectionCode.equalsIgnoreCase(projectioncode)) {
                                productCodeList.add(projectionDataObject.getString("ProductCode"));
                                productNameList.add(projectionDataObject.getString("ProductName"));
                                productQntyList.add(projectionDataObject.getString("RequestedQty"));
                                // RequestedQty is read again only for this comparison, and the
                                // comparison is between strings, so "10" and "10.0" count as
                                // different and give color "1".
                                String reqQty=projectionDataObject.getString("RequestedQty");
                                String aseQty=projectionDataObject.getString("ASE_Qty");
                                if(reqQty.equalsIgnoreCase(aseQty)){
                                    productColorList.add("0");
                                }else{
                                    productColorList.add("1");
                                }
                                // These three values are overwritten on every matching row.
                                updatedBy = projectionDataObject.getString("EmployeeCode");
                                projectionStatus = projectionDataObject.getString("Status");
                                displayName = projectionDataObject.getString("EmployeeName") + "(" + projectionDataObject.getString("EmployeeCode") + ")";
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
     * Looks for a row whose projection code and product code both match, ignoring case, and copies
     * that row's ASE_Qty, AM_Qty and RM_Qty values.
     */
    public void getProjectionUpdatedData(String response,String projectioncode,String code){
        ApplicaitonClass.crashlyticsLog("ProjectionGetService","getProjectionUpdatedData","");
        if(response.length()!=0) {
            try {
                JSONArray projectionDataArray = new JSONArray(response);
                if(projectionDataArray.length()!=0) {
                    for (int j = 0; j < projectionDataArray.length(); j++) {
                        JSONObject projectionDataObject = projectionDataArray.getJSONObject(j);
                        if (projectionDataObject.has("ProjectionCode")) {
                            String ProductCode = projectionDataObject.getString("ProductCode");
                            String projectionCode = projectionDataObject.getString("ProjectionCode");
                            if (projectionCode.equalsIgnoreCase(projectioncode)){
                                if(ProductCode.equalsIgnoreCase(code)) {
                                    aseQty = projectionDataObject.getString("ASE_Qty");
                                    amQty = projectionDataObject.getString("AM_Qty");
                                    rmQty = projectionDataObject.getString("RM_Qty");
                                    // The loop stops at the first match, so later rows with the
                                    // same pair of codes are never read.
                                    break;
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
     * Appends 14 header and value pairs for each row matching both codes: a Month Sales block and
     * a Quarter Sales block, each with Last Year and Current Year rows for Sales and Qty.
     */
    public void readProjectionSummaryResponse(String response,String selectedProjectionCode,String selectedCode){
        ApplicaitonClass.crashlyticsLog("ProjectionGetService","readProjectionSummaryResponse","");
        if(response.length()!=0) {
            try {
                JSONArray projectionSummaryArray = new JSONArray(response);
                if(projectionSummaryArray.length()!=0) {
                    for (int j = 0; j < projectionSummaryArray.length(); j++) {
                        JSONObject projectionSummaryObject = projectionSummaryArray.getJSONObject(j);
                        if (projectionSummaryObject.has("ProjectionCode")) {
                            String projectionCode = projectionSummaryObject.getString("ProjectionCode");
                            String productCode = projectionSummaryObject.getString("ProductCode");
                            if (selectedProjectionCode.equalsIgnoreCase(projectionCode) && selectedCode.equalsIgnoreCase(productCode)) {
                                // Block and year titles get a fixed value, "abc" for a block title
                                // and "" for a year title, so the two lists stay the same length;
                                // only the Sales and Qty rows take values from the response.
                                summaryHeadersList.add("Month Sales");
                                summaryValuesList.add("abc");
                                summaryHeadersList.add("Last Year");
                                summaryValuesList.add("");
                                summaryHeadersList.add("Sales");
                                summaryValuesList.add(projectionSummaryObject.getString("LastYearMonthSales"));
                                summaryHeadersList.add("Qty");
                                summaryValuesList.add(projectionSummaryObject.getString("LastYearMonthSalesQty"));
                                summaryHeadersList.add("Current Year");
                                summaryValuesList.add("");
                                summaryHeadersList.add("Sales");
                                summaryValuesList.add(projectionSummaryObject.getString("CurrentYearMonthSales"));
                                summaryHeadersList.add("Qty");
                                summaryValuesList.add(projectionSummaryObject.getString("CurrentYearMonthSalesQty"));

                                summaryHeadersList.add("Quarter Sales");
                                summaryValuesList.add("abc");
                                summaryHeadersList.add("Last Year");
                                summaryValuesList.add("");
                                summaryHeadersList.add("Sales");
                                summaryValuesList.add(projectionSummaryObject.getString("LastYearQuarterSales"));
                                summaryHeadersList.add("Qty");
                                summaryValuesList.add(projectionSummaryObject.getString("LastYearQuarterSalesQty"));
                                summaryHeadersList.add("Current Year");
                                summaryValuesList.add("");
                                summaryHeadersList.add("Sales");
                                summaryValuesList.add(projectionSummaryObject.getString("CurrentYearQuarterSales"));
                                summaryHeadersList.add("Qty");
                                summaryValuesList.add(projectionSummaryObject.getString("CurrentYearQuarterSalesQty"));
                                // Stock comes from the matching row, and with several matching
                                // rows the last one wins.
                                availableStockQty = projectionSummaryObject.getString("Stock");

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
     * Uses the same layout as readProjectionSummaryResponse but matches on product code alone and
     * adds a third Year Sales block, giving 21 header and value pairs per matching row;
     * selectedProjectionCode is not used.
     */
    public void readProductSummaryResponse(String response,String selectedProjectionCode,String selectedCode){
        ApplicaitonClass.crashlyticsLog("ProjectionGetService","readProductSummaryResponse","");
        if(response.length()!=0) {
            try {
                JSONArray projectionSummaryArray = new JSONArray(response);
                if(projectionSummaryArray.length()!=0) {
                    for (int j = 0; j < projectionSummaryArray.length(); j++) {
                        JSONObject projectionSummaryObject = projectionSummaryArray.getJSONObject(j);
                        // This reader has no ProjectionCode check, and every row must carry
                        // ProductCode, so a row without it throws and stops the loop.
                        String productCode = projectionSummaryObject.getString("ProductCode");
                        if (selectedCode.equalsIgnoreCase(productCode)) {
                            summaryHeadersList.add("Month Sales");
                            summaryValuesList.add("abc");
                            summaryHeadersList.add("Last Year");
                            summaryValuesList.add("");
                            summaryHeadersList.add("Sales");
                            summaryValuesList.add(projectionSummaryObject.getString("LastYearMonthSales"));
                            summaryHeadersList.add("Qty");
                            summaryValuesList.add(projectionSummaryObject.getString("LastYearMonthSalesQty"));
                            summaryHeadersList.add("Current Year");
                            summaryValuesList.add("");
                            summaryHeadersList.add("Sales");
                            summaryValuesList.add(projectionSummaryObject.getString("CurrentYearMonthSales"));
                            summaryHeadersList.add("Qty");
                            summaryValuesList.add(projectionSummaryObject.getString("CurrentYearMonthSalesQty"));

                            summaryHeadersList.add("Quarter Sales");
                            summaryValuesList.add("abc");
                            summaryHeadersList.add("Last Year");
                            summaryValuesList.add("");
                            summaryHeadersList.add("Sales");
                            summaryValuesList.add(projectionSummaryObject.getString("LastYearQuarterSales"));
                            summaryHeadersList.add("Qty");
                            summaryValuesList.add(projectionSummaryObject.getString("LastYearQuarterSalesQty"));
                            summaryHeadersList.add("Current Year");
                            summaryValuesList.add("");
                            summaryHeadersList.add("Sales");
                            summaryValuesList.add(projectionSummaryObject.getString("CurrentYearQuarterSales"));
                            summaryHeadersList.add("Qty");
                            summaryValuesList.add(projectionSummaryObject.getString("CurrentYearQuarterSalesQty"));

                            summaryHeadersList.add("Year Sales");
                            summaryValuesList.add("abc");
                            summaryHeadersList.add("Last Year");
                            summaryValuesList.add("");
                            summaryHeadersList.add("Sales");
                            // Missing day-sales amounts default to "0.00", while the day-sales
                            // quantity keys are still required and throw if absent.
                            if (projectionSummaryObject.has("LastYearDaySales")) {
                                summaryValuesList.add(projectionSummaryObject.getString("LastYearDaySales"));
                            } else {
                                summaryValuesList.add("0.00");
                            }
                            summaryHeadersList.add("Qty");
                            summaryValuesList.add(projectionSummaryObject.getString("LastYearDaySalesQty"));
                            summaryHeadersList.add("Current Year");
                            summaryValuesList.add("");
                            summaryHeadersList.add("Sales");
                            if (projectionSummaryObject.has("CurrentYearDaySales")) {
                                summaryValuesList.add(projectionSummaryObject.getString("CurrentYearDaySales"));
                            } else {
                                summaryValuesList.add("0.00");
                            }
                            summaryHeadersList.add("Qty");
                            summaryValuesList.add(projectionSummaryObject.getString("CurrentYearDaySalesQty"));
                            availableStockQty = projectionSummaryObject.getString("Stock");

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
     * readProjectionList adds one model per row here and never clears the list, so repeated calls
     * append.
     */
    public ArrayList<ProjectionListModel> projectionListModels=new ArrayList<>();

    public  void readProjectionList(String response){
        ApplicaitonClass.crashlyticsLog("ProjectionGetService","readProjectionList","");
        if(response.length()!=0) {
            try {
                JSONArray projectionDataArray = new JSONArray(response);
                if (projectionDataArray.length() != 0) {
                    for (int j = 0; j < projectionDataArray.length(); j++) {
                        JSONObject projectionDataObject = projectionDataArray.getJSONObject(j);
                        String empCode=projectionDataObject.getString("EmpCode");
                        String empName=projectionDataObject.getString("EmpName");
                        // IsSubmitted is kept as text, exactly as received.
                        String flag=projectionDataObject.getString("IsSubmitted");
                        String projDate=projectionDataObject.getString("ProjectionDate");
                        projectionListModels.add(new ProjectionListModel(empCode,empName,flag,projDate));
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }


    }

    /**
     * readProjectionTarget clears this list and targetCodeList before parsing, so both reflect
     * only the latest response.
     */
    public ArrayList<ProjectionTargetSaleModel> projectionTargetSaleModels = new ArrayList<>();

    public ArrayList<String> targetCodeList = new ArrayList<>();
    public void readProjectionTarget(String response) {
        ApplicaitonClass.crashlyticsLog("ProjectionGetService","readProjectionTarget","");
        // Clearing happens before the empty-response check, so an empty response leaves both lists
        // empty instead of keeping old targets.
        targetCodeList.clear();
        projectionTargetSaleModels.clear();
        if(response.length()!=0) {
            try {
                JSONArray projectionDataArray = new JSONArray(response);
                if (projectionDataArray.length() != 0) {
                    for (int j = 0; j < projectionDataArray.length(); j++) {
                        JSONObject projectionDataObject = projectionDataArray.getJSONObject(j);
                        String ProductCode = projectionDataObject.getString("ProductCode");
                        String ProjectedQty = projectionDataObject.getString("ProjectedQty");
                        String SalesQty = projectionDataObject.getString("SalesQty");
                        // targetCodeList and the model list grow together, so index i in each
                        // refers to the same product.
                        targetCodeList.add(ProductCode);
                        projectionTargetSaleModels.add(new ProjectionTargetSaleModel(ProductCode, ProjectedQty, SalesQty));
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }


    }

}
