/*
 * Builds a GET to URLClass.orderApprovalDataService whose parameters come only from logged-in
 * state in ApplicaitonClass, so the constructor takes no arguments.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class OrderApprovalDataMethodInfo extends MethodInfo {

    /**
     * EMPID and roleId are read from ApplicaitonClass when the object is built, so login must set
     * them before construction.
     */
    public OrderApprovalDataMethodInfo(){
        params.put("EMPID" , ApplicaitonClass.loginID);
        params.put("roleId" , ApplicaitonClass.role_ID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.orderApprovalDataService;
    }

}
