/*
 * Describes a parameterless GET to URLClass's weeks endpoint; nothing is added to params.
 */
package com.dornetec.kristabApp;

public class TaskNextWeekGetWeeksMethodInfo extends MethodInfo {

    public TaskNextWeekGetWeeksMethodInfo(){}

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.getWeeksService;
    }
}
