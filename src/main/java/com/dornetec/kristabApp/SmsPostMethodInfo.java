/*
 * Describes a GET to an SMS gateway where every parameter travels in the URL itself. The
 * constructor URL-encodes the number and message and appends them with fixed auth, route and
 * sender fields, and getEndPoint returns that full URL.
 */
package com.dornetec.kristabApp;

import java.net.URLEncoder;

public class SmsPostMethodInfo extends MethodInfo {
    private String mainSMSURL = URLClass.smsGatewayService;
    private String authKey = "authkey=YOUR_MSG91_AUTH_KEY";
    private String route = "&route=4";
    private String sender = "&sender=Kristb";
    private String finalURL = "";

    public SmsPostMethodInfo(String mobileNumber, String message) {
        String encoded_message = URLEncoder.encode(message);
        String encoded_mobile = URLEncoder.encode(mobileNumber);
        finalURL = mainSMSURL + authKey + "&mobiles=" + encoded_mobile + "&message=" + encoded_message + route + sender;
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    protected String getEndPoint() {
        return finalURL;
    }
}
