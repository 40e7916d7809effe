/*
 * Builds the POST request for a non-working day: the current date, the logged-in employee, the
 * work type, the reason as comment and the stored latitude and longitude, with the allowance,
 * location and duration fields sent as the literal EMPTY.
 */
package com.dornetec.kristabApp;

public class NonWorkingDayPostData extends MethodInfo {
    public NonWorkingDayPostData(String reasonData, String workTypeID) {

        String date = URLClass.getCurrentDateTimeString();
        params.put("Date", date);
        params.put("EmpID", ApplicaitonClass.loginID);
        params.put("Worktype", workTypeID);
        params.put("AllowanceType", "EMPTY");
        params.put("Startinglocation", "EMPTY");
        params.put("Endlocation", "EMPTY");
        params.put("Duration", "EMPTY");
        params.put("comment", reasonData);
        params.put("Latitude", ApplicaitonClass.newLatitude);
        params.put("Longitude", ApplicaitonClass.newLongitude);

    }

    // Get/Post here
    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.newUpdateOtherWork;
    }


}
