/*
 * Describes a parameterless GET that fetches task filter options from URLClass's filters endpoint.
 */
package com.dornetec.kristabApp;

public class TaskFilterMethodInfo extends MethodInfo {

    public TaskFilterMethodInfo() {}

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getTasksFiltersService;
    }
}
