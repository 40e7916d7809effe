/*
 * Parses reporting-date data from JSON objects into lists of back-dated dates, per-date counts and
 * future dates. getDatesList fills datesListArray, datesReasonsArray and datesReasonsIDArray
 * together, then fills backDatesListArray and backDatesCountArray together. getFutureDatesList
 * fills futureDatesListArray. Both methods append to the existing contents and log any exception
 * to Crashlytics.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportingBackDatedDates {
    /**
     * These three lists share indexes: entry i of each describes the same back-dated date.
     */
    public ArrayList datesListArray = new ArrayList<>();
    public ArrayList datesReasonsArray = new ArrayList<>();
    public ArrayList datesReasonsIDArray = new ArrayList<>();

    public ArrayList backDatesListArray = new ArrayList<>();
    public ArrayList backDatesCountArray = new ArrayList<>();

    public ArrayList futureDatesListArray = new ArrayList<>();

    public void getDatesList(String datesString) {
        ApplicaitonClass.crashlyticsLog("ReportingBackDatedDates", "getDatesList", "");
        if (datesString.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(datesString);
                JSONArray DatesArray = jsonObject.optJSONArray("liBackDatedDates");
                // The "liBackDatedDates" key may be absent. In that case no dates are added, but
                // the counts are still read.
                if (DatesArray != null && DatesArray.length() != 0) {
                    for (int i = 0; i < DatesArray.length(); i++) {
                        JSONObject DatesObject = DatesArray.getJSONObject(i);
                        String Dates = DatesObject.getString("Dates");
                        datesListArray.add(Dates);
                        // A date without "IsReason" gets "1", and one without "ReasonID" gets an
                        // empty string, so the three lists stay the same length.
                        if(DatesObject.has("IsReason")) {
                            datesReasonsArray.add(DatesObject.getString("IsReason"));
                        }
                        else{
                            datesReasonsArray.add("1");
                        }

                        if(DatesObject.has("ReasonID")) {
                            datesReasonsIDArray.add(DatesObject.getString("ReasonID"));
                        }
                        else{
                            datesReasonsIDArray.add("");
                        }
                    }
                }


                // The counts are parsed only after the dates. If "liBackDatedDates" is
                // malformed, the exception skips this block and the count lists stay unchanged.
                JSONArray countsArray = jsonObject.optJSONArray("liBackDatedCounts");
                // When "liBackDatedCounts" is missing, optJSONArray returns null and the length
                // call throws into the catch. The date lists filled above keep their entries.
                if (countsArray.length() != 0) {
                    for (int i = 0; i < countsArray.length(); i++) {
                        JSONObject countsObject = countsArray.getJSONObject(i);
                        String Date = countsObject.getString("Date");
                        String Count = countsObject.getString("Count");
                        backDatesListArray.add(Date);
                        backDatesCountArray.add(Count);
                    }
                }


            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);

            }
        }
    }
    public void getFutureDatesList(String datesString) {
        ApplicaitonClass.crashlyticsLog("ReportingBackDatedDates", "getFutureDatesList", "");
        if (datesString.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(datesString);
                JSONArray DatesArray = jsonObject.optJSONArray("liDCPFutureDays");
                // A missing "liDCPFutureDays" key ends in the catch in the same way, and nothing
                // is added.
                if (DatesArray.length() != 0) {
                    for (int i = 0; i < DatesArray.length(); i++) {
                        JSONObject DatesObject = DatesArray.getJSONObject(i);
                        String Dates = DatesObject.getString("Dates");
                        // Blank or whitespace-only dates are skipped, but the dates that are kept
                        // are stored untrimmed.
                        if (Dates.trim().length() != 0) {
                            futureDatesListArray.add(Dates);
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
