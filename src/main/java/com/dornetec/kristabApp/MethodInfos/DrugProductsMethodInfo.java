/*
 * Describes a GET to URLClass.getDrugProductService. Its only parameter, Login, is
 * ApplicaitonClass.loginID, read when the object is built.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class DrugProductsMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getDrugProductService;
    }

    public DrugProductsMethodInfo() {
        params.put("Login", ApplicaitonClass.loginID);
    }

}
