package com.dornetec.kristabApp;

import static com.dornetec.kristabApp.TestServer.loginAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

/**
 * The rep's field day against the stub server. Each job has its own seeded rep
 * (seed-fieldwork.json): rep3 has no work yet today, rep4 has field work and a report, rep5 has
 * a plan of three customers, one report and a bag.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldWorkJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    // rep5's visits screen, past the allowance picker that opens while no work is declared
    private static Device visitsOfRep5() {
        Device d = loginAs("rep5", "rep567");
        d.run("back");
        d.run("tap reportingLayout");
        assertEquals(DailyCallClass.class, d.activity().getClass());
        return d;
    }

    private static int count(String screen, String text) {
        return screen.split(text, -1).length - 1;
    }

    @Test
    public void theAllowanceIsStoredAsFieldWorkAndTheFormCloses() {
        Device d = loginAs("rep3", "rep345");
        d.run("dialog HQ");
        String screen = d.run("tap Submit");
        assertTrue(screen, screen.contains("toast: Successfully submitted"));
        // the refreshed counts say field work is declared, so the form is gone
        assertFalse(screen, screen.contains("dayReportingLayout"));
    }

    @Test
    public void theAllowanceNeedsATypeAndForExHqBothLocations() {
        Device d = loginAs("rep5", "rep567");
        d.run("back");
        assertTrue(d.run("tap Submit").contains("toast: Select Allowance Type"));
        d.run("tap allowanceTypeButton");
        d.run("dialog Ex-HQ");
        assertTrue(d.run("tap Submit").contains("toast: Select From Location"));
        d.run("tap fromHQButton");
        d.run("dialog My Headquarter");
        d.run("tap fromLocationButton");
        d.run("dialog Kothrud");
        String screen = d.run("tap Submit");
        assertTrue(screen, screen.contains("toast: Select To Location") && screen.contains("dayReportingLayout"));
    }

    @Test
    public void dayEndIsSubmittedAndNotAskedForAgain() {
        Device d = loginAs("rep4", "rep456");
        assertTrue(d.screen().contains("\"Next Activity\""));
        d.run("dialog Day End");
        assertTrue(d.run("dialog Done").contains("Would you like to submit end of Reporting ?"));
        String screen = d.run("dialog Yes");
        assertTrue(screen, screen.contains("toast: Successfully submitted"));
        assertFalse(screen, screen.contains("\"Next Activity\""));
    }

    @Test
    public void theBagShowsOpeningLessWhatTheDaysReportsGaveOut() {
        Device d = loginAs("rep5", "rep567");
        d.run("back");
        String screen = d.run("tap Bag");
        assertTrue(screen, screen.contains("TextView \"Glucomet 500 strip(S)\"\n      TextView \"30\"\n      TextView \"0\"\n      TextView \"2\"\n      TextView \"28\""));
        assertTrue(screen, screen.contains("TextView \"Cardiozen 5mg strip(S)\"\n      TextView \"50\"\n      TextView \"4\""));
        assertTrue(screen, screen.contains("TextView \"Pen(G)\"\n      TextView \"20\"\n      TextView \"0\"\n      TextView \"1\"\n      TextView \"19\""));
    }

    @Test
    public void theDaysPlannedAndReportedVisitsAreListedAndCounted() {
        Device d = visitsOfRep5();
        String screen = d.screen();
        assertTrue(screen, screen.contains("Button \"Dr. Manoj Gupta\"") && screen.contains("Button \"Care Chemists\""));
        int reported = Integer.parseInt(((TextView) d.activity().findViewById(R.id.reportingCountTextView)).getText().toString());
        int planned = Integer.parseInt(((TextView) d.activity().findViewById(R.id.planningCountTextView)).getText().toString());
        // Dr. Farah Khan is reported; the other three are planned until reported
        assertTrue(screen, reported >= 1 && reported + planned == 4 && screen.contains("scheduleCountTextView TextView \"00\""));
    }

    @Test
    public void aCheckInIsStoredAndTheCustomerCannotCheckInAgain() {
        Device d = visitsOfRep5();
        int before = count(d.screen(), "FontView \"⚲\"");
        d.run("tap ⚲");
        d.run("tap Report Later");
        String screen = d.run("tap Met");
        assertEquals(screen, before - 1, count(screen, "FontView \"⚲\""));
    }

    @Test
    public void aCallReportIsSubmittedAndTheCustomerLeavesTheNextVisits() {
        Device d = visitsOfRep5();
        d.run("tap Dr. Leela Menon");
        assertEquals(CustomerDetailsClass.class, d.activity().getClass());
        d.run("tap newReportButton");
        assertEquals(DCREntryClassNew.class, d.activity().getClass());
        for (String step : new String[]{"tap nextButton", "tap Met", "tap nextButton", "tap Cardiozen", "tap nextButton", "tap Regular", "tap nextButton",
                "tap Prescription follow-up", "tap nextButton", "tap Patient feedback", "tap nextButton", "tap nextButton", "tap nextButton",
                "tap nextButton", "tap submitButton", "dialog No", "type instructionsEdittext Asked for trial packs"}) {
            d.run(step);
        }
        String screen = d.run("tap submitSpecialInstuctionButton");
        assertTrue(screen, screen.contains("toast: Successfully submitted"));
        assertEquals(NextVisitingCustomerClass.class, d.activity().getClass());
        assertTrue(screen, screen.contains("\"Care Chemists -: ") && !screen.contains("Dr. Leela Menon"));
    }

    @Test
    public void aCallPhotoIsUploadedAndTheScreenCloses() {
        Device d = visitsOfRep5();
        d.run("tap ◉");
        assertTrue(d.run("tap captureButton").contains("captureButton Button \"SUBMIT\""));
        String screen = d.run("tap captureButton");
        assertFalse(screen, screen.contains("Failed to upload!"));
        assertEquals(DailyCallClass.class, d.activity().getClass());
    }
}
