/*
 * Builds the POST request that adds or updates a manager's planned visit, carrying the employee,
 * customer, location, purpose, issue, comment and working-with codes.
 */
package com.dornetec.kristabApp;

public class ManagerDCPEntryMethodInfo extends MethodInfo {

    public ManagerDCPEntryMethodInfo (String EmpID,String Customer,String SLCode,int Purpose,int IssueType,String Comments,String WorkingWith){
        // Defaults to the current date and time from URLClass and is replaced by
        // ApplicaitonClass.DCPEntryDate when that is non-empty.
        String date = URLClass.getCurrentDateTimeString();

        if(ApplicaitonClass.DCPEntryDate.length()!=0)
        {
            date = ApplicaitonClass.DCPEntryDate;
        }

        params.put("EmpID", EmpID);
        params.put("Customer", Customer);
        params.put("Date", date);
        params.put("SLCode", SLCode);
        // Both IDs are sent as strings. IssueType is "0" when no issue was chosen.
        params.put("Purpose", ""+Purpose);
        params.put("IssueType", ""+IssueType);
        params.put("Comments", Comments);
        params.put("WorkingWith", WorkingWith);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddUpdateManagerPlannedData;
    }
}
