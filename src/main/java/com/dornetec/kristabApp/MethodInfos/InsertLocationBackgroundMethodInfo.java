/*
 * Describes a POST request to URLClass.insertBackgroundLocationService whose only parameter is a
 * JSON array under the key liGpsMasterTrackDetails.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

import org.json.JSONArray;

public class InsertLocationBackgroundMethodInfo extends MethodInfo {
    public InsertLocationBackgroundMethodInfo(JSONArray jsonarray) {
        // The array is put into params as a JSONArray object, not as a String, unlike the other
        // parameters in these requests.
        params.put("liGpsMasterTrackDetails", jsonarray);
    }
    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.insertBackgroundLocationService;
    }
}
