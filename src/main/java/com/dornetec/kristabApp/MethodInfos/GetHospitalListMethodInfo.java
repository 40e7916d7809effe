/*
 * Builds a GET request for URLClass.orderBookingHospitalService whose single loginID parameter is
 * ApplicaitonClass.loginID as read at construction.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetHospitalListMethodInfo extends MethodInfo {
    public GetHospitalListMethodInfo() {
        params.put("loginID", ApplicaitonClass.loginID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.orderBookingHospitalService;
    }

}
