package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

import device.Device;

/** J49-J58, J60-J65: e-detailing, e-training, web reports, day summary, GPS report, to-do, MTP, reminders, mapping. */
@RunWith(RobolectricTestRunner.class)
public class PlanningJobsTest {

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

    @Test
    public void eDetailingListsTheDivisionsBrandsDownloadsTheZipAndOffersTheSms() throws Exception {
        Device d = loginAs("rep1", "rep123");
        String brands = d.run("tap E-Detailing");
        assertTrue(brands, brands.contains("TextView \"Cardiozen\"") && brands.contains("TextView \"Glucomet\"") && !brands.contains("Dermacalm"));
        see(d.run("tap ⬇"), "toast: Downloaded successfully");
        File page = new File(d.activity().getDir("Detailing", Context.MODE_PRIVATE), "Cardiozen/index.html");
        assertTrue(new String(Files.readAllBytes(page.toPath())).contains("<h1>Cardiozen</h1>"));
        d.run("tap Cardiozen");
        d.run("tap smsButton");
        see(d.run("dialog YES"), "== SmsSendingClass");
    }

    @Test
    public void eTrainingListsTheTopicsOfTheRole() {
        String topics = loginAs("rep1", "rep123").run("tap E-Training");
        assertTrue(topics, topics.contains("TextView \"Cardiozen product training\"") && !topics.contains("Managing a territory"));
    }

    @Test
    public void theRepsReportsPageOpensWithItsLogin() {
        String screen = loginAs("rep1", "rep123").run("tap Reports");
        assertTrue(screen, screen.contains("== TBEReportClass") && screen.contains("/WebReports/Reports.aspx?user=rep1&password=rep123"));
    }

    @Test
    public void theManagersReportsAndDayRatingPagesOpen() {
        Device d = loginAs("mgr1", "mgr123");
        see(d.run("tap Reports"), "/WebReports/Reports.aspx?user=mgr1");
        d.activity().finish();
        d.run("screen");
        see(d.run("tap Day Rating"), "/WebReports/user/mgrDaywiseReportingMobile.aspx?user=mgr1");
    }

    @Test
    public void theDaySummaryShowsTheVisitDistanceAndKeepsAnEditedOne() {
        Device d = loginAs("rep1", "rep123");
        String day = d.run("tap Rep Summary");
        assertTrue(day, day.contains("TextView \"Dr. Anil Mehta\"") && day.contains("Total Distance Travel - "));
        d.run("tap editDistanceButton");
        ((EmployeeDayReportingHistory) d.activity()).editTextArrayList.get(0).setText("12.5");
        d.run("tap editDistanceButton");
        see(d.run("dialog Yes"), "toast: Saved Distance Successfully");
        d.activity().finish();
        d.run("screen");
        see(d.run("tap Rep Summary"), "Total Edited Distance Travel - 12.500 km");
    }

    @Test
    public void theLocationReportListsTheDaysTrackedPoints() {
        Device d = loginAs("rep2", "rep234");
        // GPS tracking is a company setting, off in the seed: switched on, the home shows the tile
        ApplicaitonClass.isContiniousGPSRequired = 1;
        ((HomeClass) d.activity()).onResume();
        d.run("tap Location Report");
        String rows = d.run("tap topRightButton");
        assertTrue(rows, rows.contains(LocalDate.now() + " 09:30:00") && rows.contains(LocalDate.now() + " 13:00:00") && rows.contains("\"12\""));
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
        ListView customers = d.activity().findViewById(R.id.customersListView);
        customers.getAdapter().getView(0, null, customers).performClick();
        see(d.run("tap Save"), "toast: Successfully saved");
        d.activity().finish();
        d.run("screen");
        d.run("pick monthsListView " + month);
        see(d.run("tap submitMTPButton"), "toast: Successfully submited");
        see(d.run("screen"), month + " | Pending | MTP submitted");
    }

    @Test
    public void aReminderDayListsItsReminder() {
        Device d = loginAs("rep1", "rep123");
        d.run("tap Reminders");
        GridView grid = d.activity().findViewById(R.id.calendar_grid);
        String day = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.calendarHiddenDate)).getText().toString().equals(day)) {
                grid.performItemClick(cell, i, i);
            }
        }
        see(d.run("screen"), "\"Reminder : Carry Cardiozen samples | Customer : Dr. Anil Mehta");
    }

    // J60: mapping an unmapped customer sends it for approval; the customer then shows as pending.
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

    // J61: each new customer (none has a code yet) waits on its own.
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

    // J62: a customer of Aundh added at Kothrud waits as a new location entry at Kothrud.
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

    @Test
    public void pendingMappingsAreListed() {
        String screen = loginAs("rep1", "rep123").run("tap Pending");
        assertTrue(screen, screen.contains("\"Dr. Sunita Rao - (Mapped) | Doctor | Aundh | Waiting for approval\""));
    }

    // J65: of two rejected new customers, the corrected one waits again and the other stays rejected.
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
