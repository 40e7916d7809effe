/*
 * Holds one customer row for the MTP selection list: customer and location names and codes, visit
 * details as display strings, and int flags for selection, campaign, priority and working-with.
 * Only selected and workingWithName have setters. The other fields are filled once by the
 * constructor and only read through getters.
 */
package com.dornetec.kristabApp.supportfiles;

public class MTPSelectionModel {

    String customerCode;
    String customerName;
    String locationName;
    String locationCode;
    String workingWithName;
    String workingWithCode;
    /**
     * Used as a 0/1 flag. MTPSelectionAdapter draws the check in blue only when it equals 1, and
     * its click handlers switch it between 0 and 1.
     */
    int selected;
    String daysAgo;
    String visitFrequency;
    /**
     * MTPSelectionAdapter shows the campaign and priority icons only when the matching value is
     * exactly 1.
     */
    int campaing;
    int priority;

    public int getCampaing() {
        return campaing;
    }

    public int getPriority() {
        return priority;
    }

    public int getWorkingWith() {
        return workingWith;
    }

    /**
     * Used as a flag: the adapter colors the customer name blue only when this is 1, overriding
     * the color chosen from workingWithName.
     */
    int workingWith;

    /**
     * Watch the argument order: customerName comes before customerCode and locationName before
     * locationCode. The working-with name and code start as empty strings, so a newly built row
     * counts as having no working-with name in the adapter's blank check until setWorkingWithName
     * stores another value.
     */
    public MTPSelectionModel(String customerName, String customerCode,
                             String locationName, String locationCode, int selected, String daysAgo, String visitFrequency, int campaing, int priority, int workingWith) {
        this.customerName = customerName;
        this.customerCode = customerCode;
        this.locationName = locationName;
        this.locationCode = locationCode;
        this.workingWithName = "";
        this.workingWithCode = "";
        this.selected = selected;
        this.daysAgo = daysAgo;
        this.visitFrequency = visitFrequency;
        this.campaing = campaing;
        this.priority = priority;
        this.workingWith = workingWith;
    }


    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getWorkingWithName() {
        return workingWithName;
    }

    public void setWorkingWithName(String workingWithName) {
        this.workingWithName = workingWithName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getDaysAgo() {
        return daysAgo;
    }

    public String getVisitFrequency() {
        return visitFrequency;
    }
}
