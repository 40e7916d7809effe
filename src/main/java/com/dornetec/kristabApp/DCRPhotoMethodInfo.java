/*
 * Builds the request that uploads a visit photo. The constructor puts the employee, customer and
 * location codes, the coordinates and the Base64 image into params. getRequestType and getEndPoint
 * direct it as a POST to URLClass.AddDCRPhotoData.
 */
package com.dornetec.kristabApp;

public class DCRPhotoMethodInfo  extends  MethodInfo{

    public DCRPhotoMethodInfo(String EmpID , String Customer , String location ,String Latitude , String Longitude , String LocImage){
        // Date is stamped when the request is built, from getCurrentDateTimeString. The caller
        // cannot pass it.
        String dateString = URLClass.getCurrentDateTimeString();

        params.put("EmpCode",EmpID);
        params.put("CustomerCode",Customer);
        params.put("LocCode",location);
        params.put("Date",dateString);
        params.put("Latitude",Latitude);
        params.put("Longitude",Longitude);
        // LocImage carries the Base64 string that DCRPhotoCaptureClass builds in
        // convertBitMapToString.
        params.put("LocImage",LocImage);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.AddDCRPhotoData;
    }
}
