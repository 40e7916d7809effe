/*
 * Describes a GET request to URLClass.getETrainingDataService whose "RollId" parameter is
 * ApplicaitonClass.role_ID as read at construction time.
 */
package com.dornetec.kristabApp;

public class ETrainingGetServiceMethodInfo extends MethodInfo {

    public ETrainingGetServiceMethodInfo() {
        params.put("RollId", ApplicaitonClass.role_ID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getETrainingDataService;
    }

}
