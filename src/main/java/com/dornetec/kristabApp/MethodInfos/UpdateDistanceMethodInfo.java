/*
 * Describes a POST to URLClass.updateDistanceService that carries the logged-in ID as EditBy and
 * the caller's JSON array of details under liDetails; the request type and endpoint are fixed, and
 * only these params vary.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class UpdateDistanceMethodInfo extends MethodInfo {


    public UpdateDistanceMethodInfo(JSONArray liDetailsObject) {
        params.put("EditBy", ApplicaitonClass.loginID);
        params.put("liDetails", liDetailsObject);
    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.updateDistanceService;
    }
}
