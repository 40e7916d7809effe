/*
 * Describes a GET request to URLClass.getReporteeCustomersService for a given employee, territory
 * code and type.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetReporteeCustomersMethodInfo extends MethodInfo {
    /**
     * The employee ID comes from the caller rather than ApplicaitonClass.loginID, and the three
     * String arguments map in order to Empid, TtyCode and Type.
     */
    public GetReporteeCustomersMethodInfo(String empid,String ttyCode,String type) {

        params.put("Empid", empid);
        params.put("TtyCode", ttyCode);
        params.put("Type", type);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getReporteeCustomersService;
    }
}
