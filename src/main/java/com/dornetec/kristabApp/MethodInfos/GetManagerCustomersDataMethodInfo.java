/*
 * Builds the same GET request to URLClass.getCustomersDataServiceCall as
 * GetCustomersDataMethodInfo, but for a caller-supplied userID instead of the logged-in one.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetManagerCustomersDataMethodInfo extends MethodInfo {
    public GetManagerCustomersDataMethodInfo(String userID) {
        params.put("userID", userID);
        // TtyCode still comes from the logged-in employee's employeeTtyCode, not from the chosen
        // user, and is skipped when empty.
        if (ApplicaitonClass.employeeTtyCode.length() != 0) {
            params.put("TtyCode", ApplicaitonClass.employeeTtyCode);
        }
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getCustomersDataServiceCall;
    }
}
