/*
 * Describes a GET to URLClass.getFilterTypesService that adds no parameters of its own.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class CustomerFilterTypesMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getFilterTypesService;
    }


}
