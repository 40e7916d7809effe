package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import device.Device;

/** The manager records other work on ManagerLandingPageActivity, from the master data of the log-in (msmgr2, seed-master.json). */
@RunWith(RobolectricTestRunner.class)
public class ManagerOtherWorkJobTest {

    @Test
    public void theManagersOtherWorkWaitsForApproval() {
        Device d = TestServer.loginAs("msmgr2", "msmgr234", "tap Expenses", "tap DCR", "dialog CLOSE", "tap More");
        String form = d.run("tap Other Work");
        assertEquals(ManagerLandingPageActivity.class, d.activity().getClass());
        assertTrue(form, form.contains("SPNRworkTypes Spinner \"Select Work Type\" items: Select Work Type; Field Work; Transit; Meeting; Leave"));
        for (String step : new String[]{"pick SPNRworkTypes Meeting", "pick SPNRAllowanceTypes HQ", "pick SPNRdurationTypes Full Day", "tap Submit",
                "tap History", "dialog Other Work Types", "dialog Done", "dialog Pending", "dialog Done", "dialog positive", "tap toDateTextView"}) {
            d.run(step);
        }
        String list = d.run("dialog positive");
        assertTrue(list, list.contains("\"Meeting | Full Day | - " + LocalDate.now() + " | View\""));
    }

    // Opened and submitted with no network: the other work is kept and sent once the network is back.
    @Test
    public void otherWorkEnteredOfflineIsSentLater() {
        Device d = TestServer.loginAs("msmgr2", "msmgr234", "tap Expenses", "tap DCR", "dialog CLOSE", "tap More", "network off", "tap Other Work");
        int before = TestServer.start().table("otherWork").split("msmgr2").length;
        for (String step : new String[]{"pick SPNRworkTypes Meeting", "pick SPNRAllowanceTypes HQ", "pick SPNRdurationTypes Half Day", "tap Submit", "network on", "wait 21"}) {
            d.run(step);
        }
        String stored = TestServer.start().table("otherWork");
        assertEquals(stored, before + 1, stored.split("msmgr2").length);
    }
}
