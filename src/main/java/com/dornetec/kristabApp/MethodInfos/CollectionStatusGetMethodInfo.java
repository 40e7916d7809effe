/*
 * Describes a GET to URLClass.collectionStatusGetService. Its single parameter, EmpID, is
 * ApplicaitonClass.loginID, read when the object is built.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class CollectionStatusGetMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.collectionStatusGetService;
    }

    public CollectionStatusGetMethodInfo() {
        params.put("EmpID", ApplicaitonClass.loginID);
    }
}
