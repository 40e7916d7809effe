/*
 * Describes a GET request to URLClass.configuationServiceProd that adds no parameters of its own.
 */
package com.dornetec.kristabApp;

public class ConfiguationMethodInfo extends MethodInfo {

    public String getRequestType() {
        return "GET";
    }

    public String getEndPoint() {
        return URLClass.configuationServiceProd;
    }

}
