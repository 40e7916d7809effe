/*
 * Describes a GET request to URLClass.getOrdersByEmpIdForUpdateService that sends the logged-in
 * employee's ID under the key EMPID.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetOrdersByEmpIdForUpdateMethodInfo extends MethodInfo {
    public GetOrdersByEmpIdForUpdateMethodInfo() {
        // ApplicaitonClass.loginID is read when the object is built, so the request carries
        // whatever ID was set at that moment.
        params.put("EMPID", ApplicaitonClass.loginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getOrdersByEmpIdForUpdateService;
    }
}
