/*
 * Copies thirteen constructor arguments one-to-one into the parameters of a POST to the
 * new-chemist endpoint, with no defaults, checks or shared state.
 */
package com.dornetec.kristabApp;

public class AddNewChemistMethodInfo extends MethodInfo {

    public AddNewChemistMethodInfo(String EmpID, String LocCode, String DoctorCode, String RegisterName, String OwnerName, String Address1, String Address2, String MobileNo, String ChemistNo, String OwnerEmail, String license, String imageData, String managerCode) {

        params.put("EmpID", EmpID);
        params.put("LocCode", LocCode);
        params.put("DoctorCode", DoctorCode);
        params.put("RegisterName", RegisterName);
        params.put("OwnerName", OwnerName);
        params.put("Address1", Address1);
        params.put("Address2", Address2);
        params.put("MobileNo", MobileNo);
        params.put("ChemistNo", ChemistNo);
        params.put("OwnerEmail", OwnerEmail);
        // The key names differ from the argument names here: license is sent as DrugLicense and
        // imageData as DrugLicImageData. Keep the keys when renaming the arguments.
        params.put("DrugLicense", license);
        params.put("DrugLicImageData", imageData);
        params.put("ManagerCode", managerCode);


    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddNewChemist;
    }
}
