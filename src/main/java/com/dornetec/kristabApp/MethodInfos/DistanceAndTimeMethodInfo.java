/*
 * Describes a GET against URLClass.unMappedGetService with no parameters added by this class.
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class DistanceAndTimeMethodInfo extends MethodInfo {

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.unMappedGetService;
    }

}
