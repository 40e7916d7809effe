/*
 * Describes a POST of a base64 signature image for an employee and doctor. It is stamped with
 * today's date string from URLClass, so the date is fixed when the object is built.
 */
package com.dornetec.kristabApp;

public class SignitureMethodInfo extends MethodInfo {
    public SignitureMethodInfo(String logedInEmpoyeeCode, String doctorCode, String base64StringData) {
        String dateValue = URLClass.getTodayDateInString();
        params.put("EmployeeCode", logedInEmpoyeeCode);
        params.put("DoctorCode", doctorCode);
        params.put("imageData", base64StringData);
        params.put("UpdatedDate", dateValue);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.SigniturePosting;
    }
}
