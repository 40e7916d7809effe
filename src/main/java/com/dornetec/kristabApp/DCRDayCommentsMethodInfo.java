/*
 * Describes a GET request to URLClass.PastDayComments whose only parameter is the given login ID.
 */
package com.dornetec.kristabApp;

public class DCRDayCommentsMethodInfo extends MethodInfo {

    public DCRDayCommentsMethodInfo(String LoginID){

        params.put("loginID", LoginID);
    }
    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.PastDayComments;
    }
}
