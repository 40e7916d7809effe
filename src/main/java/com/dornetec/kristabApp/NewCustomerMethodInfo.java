/*
 * Builds the POST request that submits a new customer record. The constructor copies each argument
 * into a named request parameter and attaches the product list as a JSON array under liProd. The
 * request type and the endpoint taken from URLClass tell the caller how and where to send it.
 */
package com.dornetec.kristabApp;

import org.json.JSONArray;

public class NewCustomerMethodInfo extends MethodInfo {
    public NewCustomerMethodInfo(String LoginID, String locationCode, String customerName, String address, String specialization, String potential, String qualification, String standardVisits, String MCIRegistrationNo, String MobileNo, String CustomerType, String DepartmentHospitalId, JSONArray productList) {
        // The request is stamped with URLClass.getCurrentDateTimeString() when this object is
        // constructed.
        String date = URLClass.getCurrentDateTimeString();
        // The login ID argument goes out under the key EmpCode, locationCode under SLCode and
        // potential under PotentialCode; the other keys match their argument names.
        params.put("EmpCode", LoginID);
        params.put("Date", date);
        params.put("SLCode", locationCode);
        params.put("CustomerName", customerName);
        params.put("Specialization", specialization);
        params.put("Qualification", qualification);
        params.put("PotentialCode", potential);
        params.put("Address", address);
        params.put("StandardVisits", standardVisits);
        params.put("MCIRegistrationNo", MCIRegistrationNo);
        params.put("MobileNo", MobileNo);
        params.put("CustomerType", CustomerType);
        params.put("DepartmentHospitalId", DepartmentHospitalId);
        params.put("liProd", productList);
    }

    // Get/Post here
    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.postNewCustomerDataService;
    }
}
