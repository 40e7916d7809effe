/*
 * Builds a GET request for order history in which orderID is always sent and each other filter is
 * sent only when non-empty; a null filter argument throws at length().
 */
package com.dornetec.kristabApp.MethodInfos;

import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.URLClass;

public class GetOrderHistoryMethodInfo extends MethodInfo {
    /**
     * Picks the endpoint, and stays true unless selectedTty is empty or the text null.
     */
    private boolean isTty = true;
    public GetOrderHistoryMethodInfo(String orderID, String selectedDate, String customerCode, String selectedTty, String selectedDist) {
        params.put("orderID", orderID);
        if (selectedDate.length() != 0) {
            params.put("selectedDate", selectedDate);
        }
        if (customerCode.length() != 0) {
            params.put("customerCode", customerCode);
        }
        if (selectedTty.length() != 0) {
            params.put("selectedTty", selectedTty);
        }
        if (selectedDist.length() != 0) {
            params.put("selectedDist", selectedDist);
        }

        // Because equalsIgnoreCase is used, "NULL" also clears isTty, yet it was already put into
        // params above, so the request carries selectedTty=NULL and goes to
        // orderBookingHistoryDashBoardService.
        if (selectedTty.length() == 0 || selectedTty.equalsIgnoreCase("null")) {
            isTty = false;
        }
    }

    @Override
    public String getRequestType() {
        return "GET";
    }

    @Override
    public String getEndPoint() {
        // A true isTty selects orderBookingWithoutTTyHistoryDashBoardService; a false one selects
        // orderBookingHistoryDashBoardService.
        if (isTty)
            return URLClass.orderBookingWithoutTTyHistoryDashBoardService;
        else
            return URLClass.orderBookingHistoryDashBoardService;
    }

}
