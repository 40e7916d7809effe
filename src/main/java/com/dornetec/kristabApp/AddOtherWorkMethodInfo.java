/*
 * Builds the parameters for a POST to the other-work update endpoint. It stamps the current
 * date-time and adds work details from the arguments. Location and cell tower values are read from
 * ApplicaitonClass rather than passed in.
 */
package com.dornetec.kristabApp;

public class AddOtherWorkMethodInfo extends MethodInfo {


    public AddOtherWorkMethodInfo(String EmpID, String Worktype, String AllowanceType, String Startinglocation, String Endlocation, String Duration, String comments) {

        String date = URLClass.getCurrentDateTimeString();

        params.put("Date", date);
        params.put("EmpID", EmpID);
        params.put("Worktype", Worktype);
        params.put("AllowanceType", AllowanceType);
        params.put("Startinglocation", Startinglocation);
        params.put("Endlocation", Endlocation);
        params.put("Duration", Duration);
        // The argument comments goes out under the singular lowercase key comment.
        params.put("comment", comments);

        // These shared fields hold whatever was last stored there. CellTowerDetailsClass writes
        // the four tower fields, for example. If nothing has refreshed them, stale values are
        // sent.
        params.put("Latitude", ApplicaitonClass.newLatitude);
        params.put("Longitude", ApplicaitonClass.newLongitude);
        params.put("CellTowerId", ApplicaitonClass.cellTowerID);
        params.put("LocationAddressCode", ApplicaitonClass.locationAddressCode);
        params.put("MobileNwCode", ApplicaitonClass.mobileNetworkCode);
        params.put("MobCountryCode", ApplicaitonClass.mobileCountryCode);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.newUpdateOtherWork;
    }
}
