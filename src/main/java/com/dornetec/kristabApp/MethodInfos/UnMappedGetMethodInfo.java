/*
 * GET request for URLClass.unMappedGetService: EMPID is always the logged-in ID, and UID is the
 * chosen reportee or that same ID when none is given.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class UnMappedGetMethodInfo extends MethodInfo {

    public UnMappedGetMethodInfo(String selectedReportee) {
        params.put("EMPID", ApplicaitonClass.loginID);
        // An empty string means no reportee was chosen; a null argument throws here instead.
        if(selectedReportee.length()==0) {
            params.put("UID", ApplicaitonClass.loginID);
        }else {
            params.put("UID", selectedReportee);
        }
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.unMappedGetService;
    }
}
