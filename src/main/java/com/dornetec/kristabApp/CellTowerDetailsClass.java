/*
 * Reads the serving GSM cell's ID, area code and country and network codes, and stores them both
 * on the instance and in ApplicaitonClass. When a real tower was found, it can post them to a
 * cell-tower coordinates service. getCellTowerIDDetails drives the flow: it collects the details,
 * then createJsonObjectData wraps them in a one-element JSON array, and cellTowerService sends
 * that array. The response comes back through onTaskFisnishGettingData, which passes it to
 * CellTowerCoordinatesService. isDCRFlag, set on each collection, chooses both whether the request
 * is made and which key is appended to the service link.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.dornetec.kristabApp.JsonServices.CellTowerCoordinatesService;
import com.dornetec.kristabApp.MethodInfos.CellTowerCoordinatesMethodInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellTowerDetailsClass implements MethodExecutor.TaskDelegate {

    /**
     * This holds the request body and is replaced by a new one-element array on each
     * createJsonObjectData call.
     */
    JSONArray jsonArray = new JSONArray();
    public Context thisContext;

    String cellTowerID = "";
    String locationAddressCode = "";
    String mobileNetworkCode = "";
    String mobileCountryCode = "";

    /**
     * The mode comes from the caller's flagGet. Values 1 and 2 always request coordinates, and 2
     * also switches the link suffix. Other values request only when login location is required and
     * no latitude is stored.
     */
    public int isDCRFlag = 0;

    public void getCellTowerIDDetails(Context context, int flagGet) {

        // Each pass overwrites the same fields, so only the last successful read decides the
        // result.
        for (int i = 0; i < 5; i++) {
            collectCellTowerDetails(context, flagGet);
        }

        // Both branches come to the same rule: a request is built only for flag 1 or 2 with a
        // tower ID other than "0". Other flags stop here.
        if (!cellTowerID.equalsIgnoreCase("0") && isDCRFlag == 2) {
            createJsonObjectData();
        }  else if (isDCRFlag == 1) {
            if (!cellTowerID.equalsIgnoreCase("0"))
                createJsonObjectData();
        }
    }

    private void collectCellTowerDetails(Context context, int flagGet) {

        // Setting the flag and context here is what makes them available to createJsonObjectData
        // and cellTowerService later. thisContext is assigned nowhere else.
        isDCRFlag = flagGet;

        ApplicaitonClass.crashlyticsLog("CellTowerDetailsClass", "getCellTowerIDDetails", "");

        thisContext = context;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without location permission the stored tower details are left untouched
                return;
            } else {

                // If the phone reports a non-GSM cell location, the cast throws
                // ClassCastException. The catch below then records all four values as "0".
                GsmCellLocation cellLocation = (GsmCellLocation) tm.getCellLocation();

                if (cellLocation != null) {

                    final int cellid = cellLocation.getCid();
                    final int celllac = cellLocation.getLac();
                    cellLocation.getPsc();
                    String networkOperator = tm.getNetworkOperator();

                    System.out.print(cellLocation.toString());
                    System.out.print(String.valueOf(cellid));
                    System.out.print(String.valueOf(celllac));

                    int mcc = 0, mnc = 0;
                    // The operator string is the country code followed by the network code. For
                    // example, "310260" gives mcc 310 and mnc 260. An empty string leaves both at
                    // 0, and non-digit text throws into the catch.
                    if (!TextUtils.isEmpty(networkOperator)) {
                        mcc = Integer.parseInt(networkOperator.substring(0, 3));
                        mnc = Integer.parseInt(networkOperator.substring(3));
                    }

                    cellTowerID = cellid + "";
                    locationAddressCode = celllac + "";
                    mobileCountryCode = mcc + "";
                    mobileNetworkCode = mnc + "";

                    System.out.print(mcc);
                    System.out.print(mnc);

                } else {
                    // "0" marks the absence of a tower. Later checks in this class compare against
                    // that marker.
                    cellTowerID = "0";
                    locationAddressCode = "0";
                    mobileCountryCode = "0";
                    mobileNetworkCode = "0";
                }
            }
        } catch (Exception e) {
            cellTowerID = "0";
            locationAddressCode = "0";
            mobileCountryCode = "0";
            mobileNetworkCode = "0";
            Crashlytics.logException(e);
        }

        // The values are copied into shared state so other request builders can read them. A
        // permission-denied return skips this copy, so the shared fields keep their earlier
        // values.
        ApplicaitonClass.cellTowerID = cellTowerID;
        ApplicaitonClass.locationAddressCode = locationAddressCode;
        ApplicaitonClass.mobileCountryCode = mobileCountryCode;
        ApplicaitonClass.mobileNetworkCode = mobileNetworkCode;
    }

    /**
     * This reads the shared ApplicaitonClass fields, not the instance fields. A direct call before
     * any collection therefore uses whatever was last stored there.
     */
    public void createJsonObjectData() {

        ApplicaitonClass.crashlyticsLog("CellTowerDetailsClass", "createJsonObjectData", "");

        if (!ApplicaitonClass.cellTowerID.equalsIgnoreCase("0")) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cellId", ApplicaitonClass.cellTowerID);
                jsonObject.put("locationAreaCode", ApplicaitonClass.locationAddressCode);
                jsonObject.put("mobileCountryCode", ApplicaitonClass.mobileCountryCode);
                jsonObject.put("mobileNetworkCode", ApplicaitonClass.mobileNetworkCode);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

            jsonArray = new JSONArray();
            jsonArray.put(jsonObject);

            // Outside DCR modes, the tower lookup runs only as a fallback: when login location is
            // required and the shared latitude is still "0".
            if (isDCRFlag == 2 || isDCRFlag == 1) {
                cellTowerService();
            } else if (ApplicaitonClass.isLoginLocationRequired == 1) {
                if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0")) {
                    cellTowerService();
                }
            }
        }
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        getCoordinatesFromCellTower(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    private void cellTowerService() {
        // The provider label is set before the request goes out, so it names the cell tower even
        // if the lookup fails.
        ApplicaitonClass.locationProvider = "Cell Tower ID";
        MethodExecutor methodExecutor = new MethodExecutor(thisContext);
        // thisContext must already be set by collectCellTowerDetails; otherwise null is passed
        // here.
        methodExecutor.setDelegate(thisContext);
        methodExecutor.pushLink = URLClass.cellTowerCoordinatesService + URLClass.googleApiKey;
        // Flag 2 replaces the default key suffix with the geocoding one.
        if (isDCRFlag == 2) {
            methodExecutor.pushLink = URLClass.cellTowerCoordinatesService + URLClass.googleGeoCoding;
        }
        CellTowerCoordinatesMethodInfo cellTowerCoordinatesMethodInfo = new CellTowerCoordinatesMethodInfo(jsonArray);
        methodExecutor.execute(cellTowerCoordinatesMethodInfo);
    }

    /**
     * The raw response text is handed on unparsed; CellTowerCoordinatesService does the parsing.
     */
    private void getCoordinatesFromCellTower(String jsonResponse) {
        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
    }
}
