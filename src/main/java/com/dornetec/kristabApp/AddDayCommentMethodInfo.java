/*
 * Builds the POST parameters PresentDate, Comments and EmpID for the day-comment update endpoint.
 */
package com.dornetec.kristabApp;

/**
 * Posts a day comment stamped with the date from URLClass.getCurrentDateTimeString().
 */
public class AddDayCommentMethodInfo extends MethodInfo {

    public AddDayCommentMethodInfo(String EmpID, String Comments) {

        String date = URLClass.getCurrentDateTimeString();

        // The date is fixed when the object is constructed.
        params.put("PresentDate", date);
        params.put("Comments", Comments);
        params.put("EmpID", EmpID);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.UpdateDayComment;
    }
}
