package com.dornetec.kristabApp;

import static com.dornetec.kristabApp.TestServer.loginAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dornetec.kristabApp.kcmfiles.DeactivateViewClass;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import device.Device;

/** E-detailing, e-training, web reports, day summary, GPS report, to-do, MTP, reminders, mapping. */
@RunWith(RobolectricTestRunner.class)
public class PlanningJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    // The second brand's download is kept and opens; its SMS reaches the gateway.
    @Test
    public void eDetailingOpensTheDownloadedSecondBrandAndSendsItsSms() throws Exception {
        Device d = loginAs("rep1", "rep123");
        String brands = d.run("tap E-Detailing");
        assertTrue(brands, brands.contains("TextView \"Cardiozen\"") && brands.contains("TextView \"Glucomet\"") && !brands.contains("Dermacalm"));
        // the second row's download icon
        String opened = d.run("tap listLayout/3");
        assertTrue(opened, opened.contains("toast: Downloaded successfully") && opened.contains("planningFile?topic=Glucomet&name=page.html"));
        File page = new File(d.activity().getDir("Detailing", Context.MODE_PRIVATE), "Glucomet/index.html");
        assertTrue(new String(Files.readAllBytes(page.toPath())).contains("<h1>Glucomet</h1>"));
        d.run("tap smsButton");
        see(d.run("dialog YES"), "== SmsSendingClass");
        d.run("type mobileNumberEditText 9820012345");
        d.run("type smsMessageEditText Glucomet dosage card");
        // the gateway prints each message it receives
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(log, true));
        try {
            d.run("tap Send");
        } finally {
            System.setOut(out);
        }
        String sms = TestServer.start().table("smsMessages");
        assertTrue(sms, sms.contains("\"Mobile\":\"9820012345\"") && sms.contains("\"Message\":\"Glucomet dosage card\""));
        assertTrue(log.toString(), log.toString().contains("SMS to 9820012345: Glucomet dosage card"));
    }

    // A downloaded training opens, and is kept apart from the brands' slides: Cardiozen is still to download.
    @Test
    public void aDownloadedTrainingOpensAndLeavesTheBrandsToDownload() {
        Device d = loginAs("rep1", "rep123");
        String topics = d.run("tap E-Training");
        assertTrue(topics, topics.contains("TextView \"Cardiozen product training\"") && !topics.contains("Managing a territory"));
        see(d.run("tap ⬇"), "imageAnim WebView url: " + TestServer.start().baseUrl() + "MobileService.svc/planningFile?topic=Cardiozen%20product%20training");
        d.activity().finish();
        d.run("screen");
        String brands = d.run("tap E-Detailing");
        assertEquals(brands, 3, brands.split("FontView \"⬇\"", -1).length);
    }

    @Test
    public void theRepsReportsPageListsTheRepsCallsOrdersAndCollections() throws Exception {
        // a call reported for yesterday (today's calls are the day rating's)
        LocalDate yesterday = LocalDate.now().minusDays(1);
        Device d = loginAs("rep1", "rep123");
        see(VisitsJobsTest.reportYesterday(d, "Kothrud", "Dr. Anil Mehta"), "toast: Successfully submitted");
        // the picked back date stays in the app's memory, where the next test's log-in would find it
        ApplicaitonClass.DCRBackDate = "";
        d.run("back");
        see(d.run("tap Reports"), "== TBEReportClass");
        String page = webPage(d);
        assertTrue(page, page.contains("<td>Dr. Anil Mehta</td>") && page.contains("<td>Dr. Sunita Rao</td>") && page.contains("<td>O2</td>")
                && page.contains("<td>K1</td>") && !page.contains("Asha Patil"));
        assertTrue(page, page.contains("<td>" + yesterday + "</td><td>Ravi Kumar</td><td>Dr. Anil Mehta</td><td>Met</td>"));
    }

    @Test
    public void theManagersReportsListTheTeamsCallsAndTheDayRatingTodays() throws Exception {
        Device d = loginAs("mgr1", "mgr123");
        d.run("tap Reports");
        String page = webPage(d);
        assertTrue(page, page.contains("<td>Ravi Kumar</td><td>Dr. Sunita Rao</td>") && page.contains("<td>O1</td>"));
        d.activity().finish();
        d.run("screen");
        d.run("tap Day Rating");
        String day = webPage(d);
        assertTrue(day, day.contains("<td>Ravi Kumar</td><td>Dr. Anil Mehta</td>") && !day.contains("Dr. Sunita Rao"));
    }

    // The page the screen's web view shows, as the server answers the form it posted to its address
    // (the password in the form, not in the address).
    private static String webPage(Device d) throws Exception {
        android.webkit.WebView view = d.activity().findViewById(R.id.Webview_reports);
        String url = view.getUrl();
        assertFalse(url, url.contains("password="));
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(((device.ShadowPostingWebView) org.robolectric.shadow.api.Shadow.extract(view)).getPostData());
        try (java.util.Scanner in = new java.util.Scanner(post.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theDaySummaryShowsTheVisitDistanceAndKeepsAnEditedOne() {
        Device d = loginAs("rep1", "rep123");
        String day = d.run("tap Rep Summary");
        assertTrue(day, day.contains("TextView \"Dr. Anil Mehta\"") && day.contains("Total Distance Travel - "));
        see(d.run("tap editDistanceButton"), "lastReportedDetails/0 EditText");
        d.run("type lastReportedDetails/0 12.5");
        d.run("tap editDistanceButton");
        see(d.run("dialog Yes"), "toast: Saved Distance Successfully");
        d.activity().finish();
        d.run("screen");
        see(d.run("tap Rep Summary"), "Total Edited Distance Travel - 12.500 km");
    }

    // cfgps1's config switches GPS tracking on: the tracking service records a point, the allowance
    // posts it, and the Location Report lists it.
    @Test
    public void theLocationReportListsThePointsTheAppTrackedAndPosted() {
        Device d = loginAs("cfgps1", "cfgps123");
        // the home screen drops the point of the service's first tick (no field work yet); its next one, a minute on, stays
        d.run("wait 60");
        d.run("dialog HQ");
        see(d.run("tap Submit"), "toast: Successfully submitted");
        d.run("tap Location Report");
        String rows = d.run("tap topRightButton");
        // after the log-in point, the tracked one with the fix's accuracy
        assertTrue(rows, rows.contains("snoLabel FonTextViewRegular \"2\"\n    timeLabel FonTextViewRegular \"" + LocalDate.now() + " ")
                && rows.contains("accuracyLabel FonTextViewRegular \"5.0\""));
    }

    @Test
    public void aTaskIsClosedAndTheWeekPlanShowsTodaysVisits() {
        Device d = loginAs("rep1", "rep123");
        d.run("tap To Do List");
        d.run("tap TASKS");
        see(d.run("pick filterSpinner Open"), "TextView \"Stock check\"");
        d.run("tap Stock check");
        d.run("tap updateTaskButton");
        d.run("tap Closed");
        assertFalse(d.run("tap DONE").contains("Stock check"));
        see(d.run("pick filterSpinner Closed"), "TextView \"Stock check\"");
        d.activity().finish();
        d.run("screen");
        String week = d.run("tap CURRENT WEEK PLAN");
        assertTrue(week, week.contains("TextView \"" + LocalDate.now() + "\"") && week.contains("TextView \"Meera Nair\""));
    }

    @Test
    public void aDayOfNextMonthsTourPlanIsSavedAndTheMonthSubmitted() {
        Device d = loginAs("rep1", "rep123");
        String month = LocalDate.now().plusMonths(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        d.run("tap MTP");
        d.run("pick monthsListView " + month);
        see(d.run("pick calendar_grid 15"), "\"Dr. Anil Mehta | Kothrud");
        d.run("tap customersListView[0]/0");
        see(d.run("tap Save"), "toast: Successfully saved");
        d.activity().finish();
        d.run("screen");
        d.run("pick monthsListView " + month);
        see(d.run("tap submitMTPButton"), "toast: Successfully submited");
        see(d.run("screen"), month + " | Pending | MTP submitted");
    }

    // An MTP day's other work: after Add and a second submit, both saved entries are listed.
    @Test
    public void anMtpDaysOtherWorkListsEverySavedEntry() {
        Device d = loginAs("rep2", "rep234");
        d.run("tap MTP");
        d.run("pick monthsListView " + LocalDate.now().plusMonths(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        d.run("pick calendar_grid 21");
        d.run("tap Other Work");
        d.run("pick SPNRworkTypes Meeting");
        see(d.run("tap workTypeSubmitButton"), "toast: Successfully saved");
        d.run("tap floatingButton");
        d.run("pick SPNRworkTypes Transit");
        String saved = d.run("tap workTypeSubmitButton");
        see(saved, "TextView \"Meeting\"");
        see(saved, "TextView \"Transit\"");
    }

    @Test
    public void aReminderDayListsItsReminder() {
        Device d = loginAs("rep1", "rep123");
        d.run("tap Reminders");
        // the month's grid starts on the Sunday before its 1st and runs on into the next month's first days
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        long cell = first.getDayOfWeek().getValue() % 7 + ChronoUnit.DAYS.between(first, LocalDate.now().plusDays(2));
        see(d.run("tap calendar_grid[" + cell + "]"), "\"Reminder : Carry Cardiozen samples | Customer : Dr. Anil Mehta");
    }

    // Mapping an unmapped customer sends it for approval; the customer then shows as pending.
    @Test
    public void anUnmappedCustomerIsMappedAndWaitsForApproval() {
        Device d = loginAs("rep2", "rep234");
        d.run("tap Un Mapped");
        d.run("pick listView Neha Kulkarni");
        d.run("tap Done");
        fillCustomerForm(d);
        see(d.run("tap saveButton"), "toast: Successfully Saved");
        d.run("tap Un Mapped");
        see(d.run("pick listView Neha Kulkarni"), "approvalPendingLabel");
    }

    // Each new customer (none has a code yet) waits on its own.
    @Test
    public void twoNewCustomersBothWaitForApproval() {
        Device d = loginAs("rep2", "rep234");
        for (String name : new String[] {"Dr. Rohan Desai", "Dr. Isha Menon"}) {
            d.run("tap New");
            d.run("dialog Doctor");
            d.run("dialog Done");
            d.run("dialog Andheri");
            d.run("dialog Done");
            d.run("tap Save");
            d.run("tap Done");
            d.run("type customerNameEditText " + name);
            d.run("type customerAddressEditText 3 Lake Road");
            d.run("type mobileNumberEditText 9820000099");
            d.run("pick standardVisitsSpinner Standard Visits - 1");
            d.run("tap productsListButton");
            d.run("dialog Cardiozen 5mg");
            d.run("dialog Done");
            fillCustomerForm(d);
            see(d.run("tap saveButton"), "toast: Successfully Saved");
        }
        String pending = d.run("tap Pending");
        see(pending, "\"Dr. Rohan Desai - (New Entry) | Doctor | Andheri | Waiting for approval\"");
        see(pending, "\"Dr. Isha Menon - (New Entry) | Doctor | Andheri | Waiting for approval\"");
    }

    // A customer of Aundh added at Kothrud waits as a new location entry at Kothrud.
    @Test
    public void aSecondaryLocationWaitsUnderItsOwnLocation() {
        Device d = loginAs("aprep2", "aprep234");
        d.run("tap Secondary Location");
        d.run("pick listView Manoj Kale");
        d.run("dialog Kothrud");
        d.run("dialog Done");
        d.run("dialog Yes");
        d.run("tap Done");
        fillCustomerForm(d);
        see(d.run("tap saveButton"), "toast: Successfully Saved");
        see(d.run("tap Pending"), "\"Dr. Manoj Kale - (New Location Entry) | Doctor | Kothrud | Waiting for approval\"");
    }

    @Test
    public void aCustomerIsDeactivatedWithAReason() {
        Device d = loginAs("rep2", "rep234");
        d.run("tap Deactivate");
        d.run("pick listView Kiran Shah");
        d.run("tap unmappButton");
        d.run("dialog Customer closed the clinic");
        see(d.run("dialog Done"), "toast: Customer deactivated successfully.");
        d.run("tap Deactivate");
        see(d.run("pick listView Kiran Shah"), "isAlreadyUnMappedLabel TextView \"Customer already deactivated\"");
    }

    // The deactivation screen left open under the home screen asks again for the same customer:
    // the server refuses a second request, and the screen says so and stays.
    @Test
    public void aSecondDeactivationOfTheSameCustomerIsShownAsFailed() {
        Device d = loginAs("rep2", "rep234");
        d.run("tap Deactivate");
        d.run("pick listView Sneha Rane");
        d.run("tap unmappButton");
        d.run("dialog Customer closed the clinic");
        see(d.run("dialog Done"), "toast: Customer deactivated successfully.");
        d.activity().finish();
        d.run("screen");
        d.run("tap unmappButton");
        d.run("dialog Customer closed the clinic");
        see(d.run("dialog Done"), "toast: Failed to Save Data");
        assertEquals(DeactivateViewClass.class, d.activity().getClass());
    }

    @Test
    public void pendingMappingsAreListed() {
        String screen = loginAs("rep1", "rep123").run("tap Pending");
        assertTrue(screen, screen.contains("\"Dr. Sunita Rao - (Mapped) | Doctor | Aundh | Waiting for approval\""));
    }

    // Of two rejected new customers, the corrected one waits again and the other stays rejected.
    @Test
    public void aCorrectedRejectionLeavesTheOtherRejected() {
        Device d = loginAs("aprep2", "aprep234");
        String rejected = d.run("tap Rejected");
        see(rejected, "\"Dr. Sneha Patil (Aundh) :- Doctor | New Entry | Address incomplete | View\"");
        see(rejected, "\"Dr. Rahul Deo (Aundh) :- Doctor | New Entry | Duplicate of an existing customer | View\"");
        d.run("pick listView Sneha Patil");
        d.run("type customerAddressEditText2 Sanewadi Lane 2");
        d.run("pick standardVisitsSpinner Standard Visits - 1");
        fillCustomerForm(d);
        see(d.run("tap saveButton"), "toast: Successfully Saved");
        rejected = d.run("tap Rejected");
        assertTrue(rejected, rejected.contains("listView ListView rows: 1") && rejected.contains("\"Dr. Rahul Deo (Aundh)"));
        d.activity().finish();
        d.run("screen");
        see(d.run("tap Pending"), "\"Dr. Sneha Patil - (New Entry) | Doctor | Aundh | Waiting for approval\"");
    }

    // After a closed task was viewed, an open one can still be updated, and DONE with no status chosen sends nothing.
    @Test
    public void anOpenTaskStaysUpdatableAfterAClosedOneAndNoStaleStatusIsSent() throws Exception {
        Device d = loginAs("rep2", "rep234");
        d.run("tap To Do List");
        d.run("tap TASKS");
        d.run("pick filterSpinner Open");
        d.run("tap Sample drop");
        d.run("tap updateTaskButton");
        d.run("tap Closed");
        d.run("tap DONE");
        d.run("pick filterSpinner Closed");
        d.run("tap Sample drop");
        d.run("tap Close");
        d.run("pick filterSpinner Open");
        d.run("tap Chemist visit");
        d.run("tap updateTaskButton");
        see(d.run("tap DONE"), "toast: Required Post as selection");
        assertEquals("1", new JSONArray(TestServer.start().table("tasks")).getJSONObject(3).getString("Status"));
    }

    // The entry rules: an MTP day needs a customer, a task a title, a customer form its city.
    @Test
    public void entriesMissingARequiredFieldAreRefused() {
        Device d = loginAs("rep2", "rep234");
        d.run("tap MTP");
        d.run("pick monthsListView " + LocalDate.now().plusMonths(1).getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        d.run("pick calendar_grid 15");
        see(d.run("tap Save"), "toast: No customers selected");
        d.activity().finish();
        d.run("screen");
        d.activity().finish();
        d.run("screen");
        d.run("tap To Do List");
        d.run("tap TASKS");
        d.run("tap New Task");
        see(d.run("tap Post"), "toast: Enter Task Title");
        d.activity().finish();
        d.run("screen");
        d.activity().finish();
        d.run("screen");
        d.run("tap Un Mapped");
        d.run("pick listView Meena Iyer");
        d.run("tap Done");
        see(d.run("tap saveButton"), "toast: Required City");
    }

    private static void see(String screen, String part) {
        assertTrue(screen, screen.contains(part));
    }

    private static void fillCustomerForm(Device d) {
        d.run("type customerAddressEditText3 Mumbai");
        d.run("pick potentialSpinner High");
        d.run("pick genderSpinner Female");
    }
}
