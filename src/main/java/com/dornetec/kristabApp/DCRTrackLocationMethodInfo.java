/*
 * Builds a POST request to URLClass.trackCustomerLocation reporting an employee's position at a
 * customer. The constructor places the caller's eight values and a generated SubmittedDate into
 * params.
 */
package com.dornetec.kristabApp;

public class DCRTrackLocationMethodInfo extends  MethodInfo{

    public DCRTrackLocationMethodInfo(String EmpCode , String CustCode , String SLCode ,String Latitude , String Longitude , String ReportStatus , String AddNew , String CustomerSignature){
        // SubmittedDate is stamped at construction from getCurrentDateTimeString. Callers cannot
        // set it.
        String dateString = URLClass.getCurrentDateTimeString();

        // Every caller value is stored exactly as given, with no checks or conversion.
        params.put("EmpCode",EmpCode);
        params.put("CustCode",CustCode);
        params.put("SLCode",SLCode);
        params.put("Latitude",Latitude);
        params.put("Longitude",Longitude);
        params.put("ReportStatus",ReportStatus);
        params.put("SubmittedDate",dateString);
        params.put("AddNew",AddNew);
        params.put("CustomerSignature",CustomerSignature);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.trackCustomerLocation;
    }
}
