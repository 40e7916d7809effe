/*
 * Describes the login request for the generic request path. The constructor fills the inherited
 * params with the caller's credentials, device details and location, and adds cell-network,
 * location and token values read from static ApplicaitonClass fields. getRequestType and
 * getEndPoint supply POST and URLClass.LoginURL for sending them.
 */
package com.dornetec.kristabApp;

public class LoginMethodInfo extends MethodInfo {

    public LoginMethodInfo(String userName, String password, String companyID, String getIMEI, String model,
                           String device, String latitudeValue, String longitudeValue, String LoginMode) {

        params.put("userName", userName);
        params.put("password", password);
        params.put("companyID", companyID);
        params.put("IMEI", getIMEI);
        // ApplicationType is always "KrisTab" and, unlike the other fields, comes neither from the
        // caller nor from ApplicaitonClass.
        params.put("ApplicationType", "KrisTab");
        params.put("latitude", latitudeValue);
        params.put("longitude", longitudeValue);
        params.put("DeviceModel", model);
        params.put("DeviceName", device);
        // LoginDate is the current date and time, from URLClass.getCurrentDateTimeString.
        params.put("LoginDate", URLClass.getCurrentDateTimeString());
        params.put("CellTowerId", ApplicaitonClass.cellTowerID);
        params.put("LocationAddressCode", ApplicaitonClass.locationAddressCode);
        params.put("MobileNwCode", ApplicaitonClass.mobileNetworkCode);
        params.put("MobCountryCode", ApplicaitonClass.mobileCountryCode);
        params.put("Accuracy", ApplicaitonClass.locationAccuracy);
        params.put("Provider", ApplicaitonClass.locationProvider);
        params.put("LoginMode", LoginMode);
        params.put("DeviceToken", ApplicaitonClass.deviceToken);
        // This request sends AppVersion, which the body built in LoginAuthentication does not
        // include.
        params.put("AppVersion", ApplicaitonClass.applicationVersion);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.LoginURL;
    }
}
