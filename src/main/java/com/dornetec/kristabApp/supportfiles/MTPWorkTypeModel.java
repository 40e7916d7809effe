/*
 * Carries one work-type entry as strings: a work type, a location and a duration, each as a
 * display name with its id or code, plus a free-text comment and a unique id. All values arrive
 * through the constructor and are exposed only through getters, with no setters.
 */
package com.dornetec.kristabApp.supportfiles;

public class MTPWorkTypeModel {
    String workTypeName;
    String workTypeId;
    String locationName;
    String locationCode;
    String durationName;
    String durationId;
    String comment;
    String uniqueId;

    /**
     * Each name is passed directly before its id or code, in the same order as the getter pairs
     * below. A swapped pair at a call site would compile without error because every parameter is
     * a String.
     */
    public MTPWorkTypeModel(String workTypeName, String workTypeId, String locationName, String locationCode, String durationName, String durationId, String comment, String uniqueId) {
        this.workTypeName = workTypeName;
        this.workTypeId = workTypeId;
        this.locationName = locationName;
        this.locationCode = locationCode;
        this.durationName = durationName;
        this.durationId = durationId;
        this.comment = comment;
        this.uniqueId = uniqueId;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getDurationName() {
        return durationName;
    }

    public String getDurationId() {
        return durationId;
    }

    public String getComment() {
        return comment;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
