/*
 * Describes a POST request to the task-update service, putting the assignee employee id, task id
 * and status id into params as strings.
 */
package com.dornetec.kristabApp;

public class TaskUpdateMethodInfo extends MethodInfo {

    public TaskUpdateMethodInfo(String empID, String taskID, String statusID) {
        params.put("AssignedTo", empID);
        params.put("TaskId", ""+taskID);
        params.put("Status", ""+statusID);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.updateTasksDataService;
    }
}
