/*
 * Describes a GET for an employee's tasks, sending the login ID as Empid and the filter ID as
 * filterID.
 */
package com.dornetec.kristabApp;

public class TaskGetMethodInfo extends MethodInfo {

    public TaskGetMethodInfo(String loginID, String filterID) {
        params.put("Empid", loginID);
        params.put("filterID", filterID);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getTasksService;
    }
}
