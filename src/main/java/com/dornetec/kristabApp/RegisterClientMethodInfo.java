/*
 * Describes the client-authentication request for MethodExecutor: a GET to
 * URLClass.clientAuthenticationURL carrying the typed name as clientName.
 */
package com.dornetec.kristabApp;

public class RegisterClientMethodInfo extends MethodInfo {

    public RegisterClientMethodInfo(String clientName){
        params.put("clientName",clientName);
        serviceLogCount = 2;
    }

    @Override
    public String getRequestType() { return "GET"; }

    @Override
    public String getEndPoint() {
        return URLClass.clientAuthenticationURL;
    }

}
