/*
 * Describes a GET request to URLClass.PresentInventory, carrying the given login ID and today's
 * date string as the loginID and Date parameters.
 */
package com.dornetec.kristabApp;

public class InventoryMethodInfo extends MethodInfo {

    public InventoryMethodInfo(String LoginID)
    {
        // Inventory is requested for the current day.
        String date = URLClass.getTodayDateInString();

        params.put("loginID", LoginID);
        params.put("Date", date);
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        return URLClass.PresentInventory;
    }
}
