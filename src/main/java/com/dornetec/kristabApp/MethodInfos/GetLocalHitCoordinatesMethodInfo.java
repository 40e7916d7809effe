/*
 * Builds a GET request for URLClass.localCoordinatesService from four ApplicaitonClass values,
 * mobileCountryCode, mobileNetworkCode, locationAddressCode and cellTowerID, sent as mcc, mnc, lac
 * and cell; no employee id is included.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetLocalHitCoordinatesMethodInfo extends MethodInfo {
    public GetLocalHitCoordinatesMethodInfo() {
        params.put("mcc", ApplicaitonClass.mobileCountryCode);
        params.put("mnc", ApplicaitonClass.mobileNetworkCode);
        params.put("lac", ApplicaitonClass.locationAddressCode);
        params.put("cell", ApplicaitonClass.cellTowerID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.localCoordinatesService;
    }
}
