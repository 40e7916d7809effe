package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    private static Device loginAs(String user, String password) {
        Device d = Device.launch();
        d.run("type clientnameEditText democlient");
        d.run("tap Continue");
        d.run("type LoginED " + user);
        d.run("type PasswordED " + password);
        d.run("tap loginButton");
        return d;
    }

    static String get(String address) throws Exception {
        try (Scanner in = new Scanner(new URL(address).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    // J14: the route icon (IsShowRoute) asks the directions service; its route opens the map panel.
    @Test
    public void theRouteIconOpensTheMapOnTheServersRoute() {
        Device d = loginAs("cfroute1", "cfroute123");
        d.run("back");
        String visits = d.run("tap reportingLayout");
        assertFalse(visits, visits.contains("showMapLayout"));
        String screen = d.run("tap ↝");
        assertTrue(screen, screen.contains("showMapLayout") && screen.contains("Button \"Done\""));
    }

    // J60: closing the map looks up the address of the device's position (the nearest seeded area).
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

    // J06: with the session config, the app returns to the log-in screen once the timeout passes.
    @Test
    public void theSessionUserIsLoggedOutAfterTheTimeout() {
        Device d = loginAs("cftime1", "cftime123");
        assertEquals(HomeClass.class, d.activity().getClass());
        d.run("wait 62");
        assertEquals(LoginActivity.class, d.activity().getClass());
    }

    // J03: without distributors the master download goes on to the hospital list.
    @Test
    public void theHospitalUsersHospitalListDownloads() throws Exception {
        String flags = TestServer.start().baseUrl() + "MobileService.svc/getFlagsService?loginID=cfhosp1";
        assertEquals("1", toDownload(get(flags), "orderBookingHospitalService"));
        loginAs("cfhosp1", "cfhosp123");
        assertEquals("0", toDownload(get(flags), "orderBookingHospitalService"));
    }

    // IsDownload of a master list in the server's flags: 1 while the user has not fetched it since it changed
    private static String toDownload(String flags, String list) {
        Matcher m = Pattern.compile("\\{[^}]*\"" + list + "\"[^}]*\\}").matcher(flags);
        assertTrue(flags, m.find());
        return m.group().replaceAll(".*\"IsDownload\":(\\d).*", "$1");
    }
}
