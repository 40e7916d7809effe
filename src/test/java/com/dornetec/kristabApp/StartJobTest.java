package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.dornetec.kristabApp.ConsigneAgent.CongineeDashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;

/** Launcher -> register -> log in -> the role's home, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private String shown;

    @Before
    public void server() {
        TestServer.start();
    }

    private Device loginAs(String user, String password) {
        Device d = Device.launch();
        d.run("type clientnameEditText democlient");
        d.run("tap Continue");
        assertTrue(d.activity() instanceof LoginActivity);
        d.run("type LoginED " + user);
        d.run("type PasswordED " + password);
        shown = d.run("tap loginButton");
        return d;
    }

    @Test
    public void repRegistersLogsInAndSeesTheServersCounts() {
        Device d = loginAs("rep1", "rep123");
        assertEquals(HomeClass.class, d.activity().getClass());
        // the seed plans rep1's visits for today; the server counts the reported one
        assertTrue(shown, shown.contains("reportingCountTextView TextView \"1\""));
        assertTrue(shown, shown.contains("userNameTextView TextView \"Ravi Kumar(rep1)\""));
    }

    @Test
    public void eachRoleReachesItsOwnHome() {
        assertEquals(ManagerHomeClass.class, loginAs("mgr1", "mgr123").activity().getClass());
        assertEquals(CongineeDashboard.class, loginAs("ca1", "ca123").activity().getClass());
    }

    @Test
    public void registrationRefusesAnEmptyOrUnknownClient() {
        Device d = Device.launch();
        assertTrue(d.run("tap Continue").contains("toast: Required client name"));
        d.run("type clientnameEditText nosuchclient");
        String screen = d.run("tap Continue");
        assertTrue(screen, screen.contains("toast: Client Not Found"));
        assertEquals(RegisterClientClass.class, d.activity().getClass());
    }

    @Test
    public void aWrongPasswordKeepsTheUserOnTheLoginScreen() {
        Device d = loginAs("rep1", "wrong");
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertTrue(shown, shown.contains("toast: Invalid Username or Password"));
    }

    // The saved configuration asks for a login location; without a GPS fix, a cell tower the lookup does not know
    // (not seeded) gives no position, so the rep is not logged in on tapping again (the lookup starts after some taps).
    @Test
    public void withoutAPositionTheLoginLocationIsStillRequired() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("DataStorage", Context.MODE_PRIVATE).edit().putInt("isLoginLocationRequired", 1).commit();
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(1001, 5999);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCellLocation(cell);
        shadowOf(phone).setNetworkOperator("40445");
        System.setProperty("device.gps", "0,0");
        try {
            Device d = loginAs("rep1", "rep123");
            for (int i = 0; i < 3; i++) {
                shown = d.run("tap loginButton");
            }
            assertEquals(LoginActivity.class, d.activity().getClass());
            assertTrue(shown, shown.contains("toast: GPS Signal Weak/Not Available. Please try again from open sky"));
        } finally {
            System.clearProperty("device.gps");
        }
    }

    @Test
    public void aRefusedPasswordDoesNotLogInOffline() {
        assertEquals(HomeClass.class, loginAs("rep1", "rep123").activity().getClass());
        Device d = loginAs("rep1", "wrong");
        d.run("network off");
        d.run("tap loginButton");
        assertEquals(LoginActivity.class, d.activity().getClass());
    }
}
