/*
 * Describes a POST that creates a task, mapping the five constructor arguments to the Title, Task,
 * CreatedBy, TaskDate and AssignedTo params.
 */
package com.dornetec.kristabApp;

public class TaskEntryMethodInfo extends MethodInfo {

    public TaskEntryMethodInfo(String title, String taskTitle, String loginID, String taskDate, String assignedID) {
        params.put("Title", title);
        params.put("Task", taskTitle);
        params.put("CreatedBy", loginID);
        params.put("TaskDate", taskDate);
        params.put("AssignedTo", assignedID);

    }

    @Override
    public String getRequestType() {
        return "POST";
    }

    @Override
    public String getEndPoint() {
        return URLClass.taskEntryervice;
    }
}
