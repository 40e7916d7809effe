/*
 * Puts the participants, doctor code, location and employee ID into the parameters of a POST to
 * the MTP endpoint. Unlike the entry builders, it adds no date or coordinates.
 */
package com.dornetec.kristabApp;

public class AddMTPMethodInfo extends MethodInfo {


    public AddMTPMethodInfo(String EmpId, String Location, String DoctorCode, String Participants) {

        params.put("Participants", Participants);
        params.put("DoctorCode", DoctorCode);
        params.put("Location", Location);
        params.put("EmpId", EmpId);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddMTP;
    }
}
