/*
 * Collects choices for a secondary sales screen from a JSON array of employee records: distinct
 * month numbers, distinct years and stockist name/code pairs. getStockistData fills all three from
 * every record, while getMonthData adds only months, limited to one year. Both append to the
 * public lists without clearing them. A caller that wants only one year's months must start from
 * an empty monthsListArray, because months already present block re-adding.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecondarySalesStockistService {

    public ArrayList stockistNamesArray=new ArrayList();
    public ArrayList stockistCodeArray=new ArrayList();
    /**
     * Holds each month number as text once, in order of first appearance in the response.
     */
    public ArrayList monthsListArray=new ArrayList();
    public ArrayList yearsListArray=new ArrayList();

    /**
     * Each record must carry both the liMonthYear and liSecSales arrays. A parse failure stops the
     * walk and keeps the entries added so far.
     */
    public void getStockistData(String response)
    {
        ApplicaitonClass.crashlyticsLog("SecondarySalesStockistService","getStockistData","");
        if (response.length() != 0) {
        try {

            JSONArray listEmployeeArray = new JSONArray(response);
            for (int ie = 0; ie < listEmployeeArray.length(); ie++) {
                JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(ie);

            JSONArray liMonthYearArray = listEmployeeObject.optJSONArray("liMonthYear");
            for (int i = 0; i < liMonthYearArray.length(); i++) {
                JSONObject liMonthYearObject = liMonthYearArray.getJSONObject(i);

                String MonthNumber= liMonthYearObject.getString("MonthNumber");
                String Year= liMonthYearObject.getString("Year");

                // Months and years are deduplicated separately, so two entries with the same month
                // and different years give one month and two years.
                if (MonthNumber.length()!=0 && !MonthNumber.contains("null") && !monthsListArray.contains(MonthNumber))
                {
                    monthsListArray.add(MonthNumber);
                }
                if (Year.length()!=0 && !Year.contains("null") && !yearsListArray.contains(Year))
                {
                    yearsListArray.add(Year);
                }

            }

                JSONArray liSecSalesArray = listEmployeeObject.optJSONArray("liSecSales");
                for (int i = 0; i < liSecSalesArray.length(); i++) {
                    JSONObject liSecSalesObject = liSecSalesArray.getJSONObject(i);

                    String StockistCode= liSecSalesObject.getString("StockistCode");
                    String StockistName= liSecSalesObject.getString("StockistName");

                    // Stockists are not deduplicated, so a stockist listed under two records
                    // appears twice. Names that are empty or contain "null" are skipped together
                    // with their code.
                    if (StockistName.length()!=0 && !StockistName.contains("null"))
                    {
                        stockistNamesArray.add(StockistName);
                        stockistCodeArray.add(StockistCode);
                    }

                }

                }

            }
        catch (Exception e)
        {
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }}

    public void getMonthData(String response, String yearSelected)
    {
        ApplicaitonClass.crashlyticsLog("SecondarySalesStockistService","getMonthData","");
        if (response.length() != 0) {
        try {
            JSONArray listEmployeeArray = new JSONArray(response);
            for (int ie = 0; ie < listEmployeeArray.length(); ie++) {
                JSONObject listEmployeeObject = listEmployeeArray.getJSONObject(ie);

                JSONArray liMonthYearArray = listEmployeeObject.optJSONArray("liMonthYear");
                for (int i = 0; i < liMonthYearArray.length(); i++) {
                    JSONObject liMonthYearObject = liMonthYearArray.getJSONObject(i);

                    String MonthNumber = liMonthYearObject.getString("MonthNumber");
                    String Year = liMonthYearObject.getString("Year");

                    // The year comparison ignores case. Months from other years are skipped even
                    // if they are new to the list.
                    if (Year.equalsIgnoreCase(yearSelected) && MonthNumber.length() != 0 && !MonthNumber.contains("null") && !monthsListArray.contains(MonthNumber))
                    {
                        monthsListArray.add(MonthNumber);
                    }

                }
            }

        }
        catch (Exception e)
        {
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }}}
