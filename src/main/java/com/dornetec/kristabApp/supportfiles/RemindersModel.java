/*
 * Holds the display fields of one reminder, which RemindersSelectionAdapter reads to build
 * labelled rows.
 */
package com.dornetec.kristabApp.supportfiles;

public class RemindersModel {

    String customer;
    String nextdate;
    String date;
    String objective;
    String subObj;
    String reminderText;

    /**
     * Arguments start with date, then customer and nextdate, an order unlike the fields, so
     * callers must pass them this way; every value, null included, is stored as given.
     */
    public RemindersModel(String date, String customer, String nextdate,String objective,String subObj,String reminderText) {
        this.date = date;
        this.customer = customer;
        this.nextdate = nextdate;
        this.objective = objective;
        this.subObj = subObj;
        this.reminderText = reminderText;


    }

    public String getDate() {return date;
    }
    public String getCustomer() {

        return customer;
    }

    public String getNextdate() {
        return nextdate;
    }

    public String getObjective() {
        return objective;
    }

    public String getSubObj() {
        return subObj;
    }

    public String getReminderText() {
        return reminderText;
    }
}
