package com.dornetec.kristabApp;

import static com.dornetec.kristabApp.TestServer.loginAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.Device;

/**
 * The outside services on this machine (route, address lookup) and the paths switched on by a
 * user's own configuration (seed-outside.json): cfroute1 (routes), cftime1 (log-in session of one
 * minute), cfsign1 (customer signatures), cfgps1 (GPS tracking), cfobs1 (observation calls),
 * cfhosp1 (hospital list).
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    static String get(String address) throws Exception {
        try (Scanner in = new Scanner(new URL(address).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    // The route icon (IsShowRoute) asks the directions service; its route opens the map panel.
    @Test
    public void theRouteIconOpensTheMapOnTheServersRoute() {
        Device d = loginAs("cfroute1", "cfroute123");
        d.run("back");
        String visits = d.run("tap reportingLayout");
        assertFalse(visits, visits.contains("showMapLayout"));
        String screen = d.run("tap ↝");
        assertTrue(screen, screen.contains("showMapLayout") && screen.contains("Button \"Done\""));
    }

    // Closing the map looks up the address of the device's position (the nearest seeded area).
    @Test
    public void theCustomerFormsAddressFillsFromTheCoordinates() {
        System.setProperty("device.gps", "19.1190,72.8460");
        try {
            Device d = loginAs("rep2", "rep234");
            d.run("tap Un Mapped");
            d.run("pick listView Meena Iyer");
            String form = d.run("tap Done");
            assertTrue(form, form.contains("customerAddressEditText EditText \"SV Road\"") && form.contains("customerAddressEditText2 EditText \"Andheri\"")
                    && form.contains("customerAddressEditText3 EditText \"Mumbai\"") && form.contains("pincodeEditText EditText \"400058\""));
        } finally {
            System.clearProperty("device.gps");
        }
    }

    // With the session config, the app returns to the log-in screen once the timeout passes.
    @Test
    public void theSessionUserIsLoggedOutAfterTheTimeout() {
        Device d = loginAs("cftime1", "cftime123");
        assertEquals(HomeClass.class, d.activity().getClass());
        d.run("wait 62");
        assertEquals(LoginActivity.class, d.activity().getClass());
    }

    // With observation calls on, the manager's call report goes through the observation step.
    @Test
    public void theObservationManagerFilesACallReportWithItsObservation() {
        Device d = loginAs("cfobs1", "cfobs123");
        d.run("tap reportingLayout");
        d.run("tap Dr. Sameer Naik");
        assertEquals(ManagerNeosparkReportingClass.class, d.activity().getClass());
        for (String step : new String[]{"tap TBE", "tap nextButton", "tap Joint Work", "tap nextButton", "tap Field coaching", "tap nextButton",
                "tap 4", "tap nextButton", "tap Good", "tap nextButton", "type instructionsEdittext Observed detailing"}) {
            d.run(step);
        }
        String screen = d.run("tap submitSpecialInstuctionButton");
        assertTrue(screen, screen.contains("reportingCountTextView TextView \"01\"") && screen.contains("Button \"Dr. Sameer Naik\""));
        // the server keeps the observation (call 5, "Good") with the report
        String stored = TestServer.start().table("dcr");
        assertTrue(stored, stored.matches("(?s).*\\{[^{}]*\"ObserDetailCallId\":\"511\"[^{}]*}.*") && stored.contains("\"ObserCallId\":\"5\""));
    }

    // The signature user changes the passcode, then signs a call report and unlocks it with the new passcode.
    @Test
    public void theSignatureUserChangesThePasscodeAndSignsACallReport() throws Exception {
        Device d = loginAs("cfsign1", "cfsign123");
        for (String step : new String[]{"back", "tap Settings", "tap Change Passcode", "type currentPasscodeEditText 1203", "type newPasscodeEditText 4321",
                "type confirmPasscodeEditText 4321"}) {
            d.run(step);
        }
        assertTrue(d.run("tap Submit").contains("toast: Successfully changed passcode"));
        for (String step : new String[]{"back", "tap reportingLayout", "tap Dr. Alka Ghate", "tap newReportButton", "tap nextButton", "tap Met"}) {
            d.run(step);
        }
        d.run("sign drawing");
        assertTrue(d.run("tap Done").contains("thanksLayout"));
        // a swipe on the thanks screen opens the passcode keypad; the keyboard's Done key checks it
        d.run("swipe thanksLayout left");
        d.run("type passwordEditText 4321");
        for (String step : new String[]{"key passwordEditText done", "tap Cardiozen", "tap nextButton", "tap Regular", "tap nextButton", "tap Prescription follow-up",
                "tap Patient feedback", "tap nextButton", "tap nextButton", "tap nextButton", "tap nextButton", "tap submitButton", "dialog No"}) {
            d.run(step);
        }
        assertTrue(d.run("tap submitSpecialInstuctionButton").contains("toast: Successfully submitted"));
        // the server holds the new passcode and the signed report
        assertEquals("4321", row("users", "Code", "cfsign1").getString("PassCode"));
        assertTrue(row("dcr", "EmpID", "cfsign1").getString("Signture").length() > 100);
    }

    // The signature user's order to Dr. Alka Ghate through her stockist: the pad and the passcode refuse, then the signed order is stored.
    @Test
    public void theSignatureUserBooksASignedOrder() throws Exception {
        Device d = loginAs("cfsign1", "cfsign123", "dialog HQ", "tap orderbookingLayout", "tap New", "dialog By Type", "dialog Done",
                "pick spinnerOrderType Doctor", "pick spinnerStockistHQ Pune", "pick spinnerLocation Aundh", "pick spinnerCustomerType Dr. Alka Ghate",
                "pick spinnerSupplierType Stockist", "pick spinnerHQStockist Aundh Pharma Distributors", "tap inputFormButton", "dialog NO",
                "dialog positive", "type listView[0]/0 3", "tap Preview", "tap deliveryAddressButton", "dialog 2 Sanewadi, Aundh", "dialog Done", "tap Confirm");
        assertTrue(d.run("tap Done").contains("toast: Signature please"));
        d.run("sign drawing");
        d.run("tap Done");
        d.run("dialog Done");
        d.run("type passcodeEditText 1111");
        assertTrue(d.run("key passcodeEditText done").contains("toast: In correct passcode"));
        // the passcode the server holds: the seed's 1203, or the one theSignatureUserChangesThePasscode... set before
        d.run("type passcodeEditText " + row("users", "Code", "cfsign1").getString("PassCode"));
        d.run("key passcodeEditText done");
        d.run("tap submitOrderButton");
        assertTrue(d.run("dialog YES").contains("Do you want to perform collection?"));
        JSONObject order = row("orders", "EmpID", "cfsign1");
        assertEquals("C902 C904 P002 3", order.getString("Customer") + " " + order.getString("Stockist") + " "
                + order.getJSONArray("Products").getJSONObject(0).getString("SKUCode") + " " + order.getJSONArray("Products").getJSONObject(0).getString("OrderQuantity"));
        assertTrue(order.getString("CustomerSignture").length() > 100);
    }

    private static JSONObject row(String table, String key, String value) throws Exception {
        JSONArray rows = new JSONArray(TestServer.start().table(table));
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + table);
    }

    // Without distributors the master download goes on to the hospital list; Book Order offers its hospitals.
    @Test
    public void theHospitalUsersHospitalListDownloads() throws Exception {
        String flags = TestServer.start().baseUrl() + "MobileService.svc/getFlagsService?loginID=cfhosp1";
        assertEquals("1", toDownload(get(flags), "orderBookingHospitalService"));
        Device d = loginAs("cfhosp1", "cfhosp123");
        assertEquals("0", toDownload(get(flags), "orderBookingHospitalService"));
        for (String step : new String[]{"dialog HQ", "tap orderbookingLayout", "tap New", "dialog By Type", "dialog Done"}) {
            d.run(step);
        }
        String hq = d.run("pick spinnerOrderType Chemist");
        assertTrue(hq, hq.contains("spinnerStockistHQ Spinner \"Select Headquarter\" items: Select Headquarter; Pune\n"));
        d.run("pick spinnerStockistHQ Pune");
        // the downloaded hospital of Pune at Kothrud comes before the rep's own chemist
        String customers = d.run("pick spinnerLocation Kothrud");
        assertTrue(customers, customers.contains("spinnerCustomerType Spinner \"Customer Name\" items: Customer Name; City Hospital; Karve Medicals\n"));
    }

    // IsDownload of a master list in the server's flags: 1 while the user has not fetched it since it changed
    private static String toDownload(String flags, String list) {
        Matcher m = Pattern.compile("\\{[^}]*\"" + list + "\"[^}]*\\}").matcher(flags);
        assertTrue(flags, m.find());
        return m.group().replaceAll(".*\"IsDownload\":(\\d).*", "$1");
    }
}
