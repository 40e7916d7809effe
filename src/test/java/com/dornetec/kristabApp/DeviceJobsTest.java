package com.dornetec.kristabApp;

import static com.dornetec.kristabApp.TestServer.loginAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/**
 * Jobs that need what a phone does for its user: the network off and on, the device's ID, numbered
 * spinners, fields in list rows. Users dvrep1-3, dvmgr1 and dvorep1 (seed-device.json).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    private static Device run(Device d, String... steps) {
        for (String step : steps) {
            d.run(step);
        }
        return d;
    }

    @Test
    public void aCallReportMadeWithTheNetworkOffIsSentWhenItIsBack() {
        Device d = loginAs("dvrep1", "dvrep123", "back", "tap reportingLayout", "tap Dr. Rohan Kale", "tap newReportButton",
                "tap nextButton", "tap Met", "tap nextButton", "tap Cardiozen", "tap nextButton", "tap Regular", "tap nextButton",
                "tap Prescription follow-up", "tap nextButton", "tap Patient feedback", "tap nextButton", "tap nextButton", "tap nextButton",
                "tap nextButton", "network off", "tap submitButton", "dialog No", "type instructionsEdittext Sent later");
        d.run("tap submitSpecialInstuctionButton");
        assertEquals(NextVisitingCustomerClass.class, d.activity().getClass());
        d.run("network on");
        d.run("wait 21");
        String visits = loginAs("dvrep1", "dvrep123", "back").run("tap reportingLayout");
        assertTrue(visits, visits.contains("reportingCountTextView TextView \"01\""));
    }

    @Test
    public void aDeviceIdRequestShowsAndSendsThePhonesId() {
        Device d = Device.launch();
        String shown = run(d, "type clientnameEditText democlient", "tap Continue").run("tap Login Assistance");
        assertTrue(shown, shown.contains("DeviceIDTextView TextView \"Device ID : 5f3c9a1e7b2d4c60\""));
        d.run("type loginIDEditText dvrep2");
        assertTrue(d.run("tap Submit").contains("toast: Device ID sent for approval"));
        String approvals = run(d, "back", "type LoginED dvmgr1", "type PasswordED dvmgr123", "tap loginButton").run("tap Device");
        assertTrue(approvals, approvals.contains("[0] \"Divya Kapoor - dvrep2 | 5f3c9a1e7b2d4c60 "));
    }

    @Test
    public void anOrderIsBookedWithQuantitiesTypedInTwoRows() {
        Device d = loginAs("dvorep1", "dvorep123", "dialog HQ", "tap orderbookingLayout", "tap New", "dialog By Type", "dialog Done",
                "pick spinnerOrderType Chemist", "pick spinnerStockistHQ Pune", "pick spinnerLocation Kothrud", "pick spinnerCustomerType Dev Medicals",
                "pick spinnerSupplierType Stockist", "pick spinnerHQStockist Deccan Pharma Distributors", "tap inputFormButton", "dialog NO",
                "dialog positive", "type listView[0]/0 3", "type listView[2]/0 2", "tap Preview", "tap deliveryAddressButton",
                "dialog 6 Paud Road, Kothrud", "dialog Done", "tap Confirm", "tap submitOrderButton", "dialog YES", "dialog NO",
                "tap orderbookingLayout");
        String order = d.run("pick listView Booked");
        assertTrue(order, order.contains("TextView \"Cardiozen 10mg\"\n    TextView \"210.00\"\n    TextView \"3\"")
                && order.contains("TextView \"Glucomet 500\"\n    TextView \"85.00\"\n    TextView \"2\""));
    }

    @Test
    public void aDeliveryQuantityIsTyped() {
        Device d = loginAs("dvorep1", "dvorep123", "dialog HQ", "tap Pending Orders", "tap ✔", "type listOfProductLayout/0 4",
                "type deliveredNameEditText Sanjay", "tap submitButton", "dialog Yes", "back");
        String status = d.run("tap Order Status");
        assertTrue(status, status.contains("\"Order ID - DVOO1\"\n      subsubTitleTextView TextView \"DC Status : Partially Delivered\""));
    }
}
