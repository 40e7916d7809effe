/*
 * Describes a GET request to URLClass.getBankListService; this class puts no entries into params
 * of its own.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetBankListMethodInfo extends MethodInfo {
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getBankListService;
    }
}
