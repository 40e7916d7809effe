/*
 * Holds one month's dashboard entry: the display month text, month id, year, and an id/text pair
 * each for approval and submission status. Values are set once in the constructor and read back
 * through getters.
 */
package com.dornetec.kristabApp.supportfiles;

/**
 * Model Class is Used to Set MonthName, Year and Statuses Details
 * */
public class MTPDashboardModel
{
    String monthString="";
    String monthId="";
    String year="";
    String approvedString="";
    String approvedId="";
    String submitedString="";
    String submitedId="";
    /**
     * Each id comes before its text (approvedId then approvedString, submitedId then
     * submitedString), unlike the field order. Swapping them would show the id as text and upset
     * the colour choice in MTPDashboardAdapter.
     */
    public MTPDashboardModel(String monthString, String monthId, String year, String approvedId, String approvedString, String submitedId, String submitedString)
    {
        this.monthString=monthString;
        this.monthId=monthId;
        this.year=year;
        this.approvedId=approvedId;
        this.approvedString=approvedString;
        this.submitedId=submitedId;
        this.submitedString=submitedString;
    }

    public String getMonthString()
    {
        return monthString;
    }

    public String getMonthId()
    {
        return monthId;
    }
    public String getYear()
    {
        return year;
    }
    public String getApprovedString()
    {
        return approvedString;
    }

    /**
     * The values "0", "1" and "2" select the status colour in MTPDashboardAdapter; any other value
     * keeps the current colour.
     */
    public String getApprovedId()
    {
        return approvedId;
    }

    public String getSubmitedString()
    {
        return submitedString;
    }

    public String getSubmitedId()
    {
        return submitedId;
    }
}
