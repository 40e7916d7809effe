/*
 * Builds a GET to URLClass.getReasonsOfRejectionService for one caller-supplied rejection type,
 * without using any logged-in state.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class RejectionListMethodInfo extends MethodInfo {

    public RejectionListMethodInfo(String rejectionType ){
        params.put("rejectionType" , rejectionType);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getReasonsOfRejectionService;
    }

}
