package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import device.Device;

/** J17, J18, J20-J25: the rep's visit screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class VisitsJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    private Device loginAs(String user, String password) {
        Device d = Device.launch();
        d.run("type clientnameEditText democlient");
        d.run("tap Continue");
        d.run("type LoginED " + user);
        d.run("type PasswordED " + password);
        d.run("tap loginButton");
        d.run("dialog HQ");
        return d;
    }

    private String run(Device d, String... commands) {
        String out = "";
        for (String c : commands) {
            out = d.run(c);
        }
        return out;
    }

    @Test
    public void j17PlanAVisitAndSeeItPlanned() {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap reportingLayout", "tap planNewButton", "pick SPNRLocations Andheri", "pick SPNRDoctor Dr. Vikram Joshi", "tap addButton",
                "tap Other", "tap Cardiozen", "tap Cardiozen 5mg", "tap nextButton", "tap Brand reminder", "tap Dosage",
                "tap nextButton", "tap nextButton", "tap nextButton", "tap nextButton", "tap submitButton", "dialog No");
        assertEquals(DailyCallClass.class, d.activity().getClass());
        assertTrue(out, out.contains("toast: DCP Submitted Successfully"));
        assertTrue(out, out.contains("Button \"Dr. Vikram Joshi\""));
    }

    @Test
    public void j18ChooseTheNextCustomerFromTheHomePrompt() {
        Device d = loginAs("rep1", "rep123");
        // the company's Is_NextCustomerRequired; the shared seed keeps it off for the other jobs' tests
        ApplicaitonClass.isNextCustomerRequired = 1;
        String out = run(d, "tap Submit", "dialog Next Customer", "dialog Done");
        assertTrue(out, out.contains("\"Lifeline Pharmacy -: Kothrud -: Chemist"));
        out = run(d, "pick listView Lifeline Pharmacy", "dialog Yes");
        assertEquals(HomeClass.class, d.activity().getClass());
        // the server now counts a next visit, so the home asks no more
        assertTrue(out, out.contains("toast: Successfully submitted") && !out.contains("\"Next Customer\""));
    }

    @Test
    public void j20CustomerDetailsShowThePastVisits() {
        Device d = loginAs("rep1", "rep123");
        String out = run(d, "tap reportingLayout", "tap Dr. Sunita Rao");
        assertEquals(CustomerDetailsClass.class, d.activity().getClass());
        assertTrue(out, out.contains("[0] \"" + LocalDate.now().minusDays(7) + " | 11:30:00 | Met"));
    }

    @Test
    public void j21BackDatedReportingAsksTheReasonFirst() {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap Back Date Reporting", "tap " + LocalDate.now().minusDays(1).getDayOfMonth(), "tap reportNewButton");
        assertTrue(out, out.contains("\"Reason for Back Dated Reporting\""));
        out = run(d, "dialog Forgot to report", "dialog Done", "tap reportNewButton");
        assertEquals(out, AddDoctorClass.class, d.activity().getClass());
    }

    @Test
    public void j22RcpaShowsThePastEntriesAndAddsAChemist() throws Exception {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap RCPA", "pick SPNRLocations Andheri", "pick SPNRDoctor Dr. Kiran Shah", "tap addButton");
        assertTrue(out, out.contains("TextView \"Glucomet (12)\"") && out.contains("TextView \"Lifeline Pharmacy\""));
        out = run(d, "tap moreBTN", "dialog All Chemists", "dialog Done", "tap BTNNewAddCH", "pick SPNRNewCHLocations Andheri",
                "type OwnerNameED Ramesh Gupta", "tap BTNNext", "type RegNameED Gupta Medicals", "tap BTNNext", "type Address1ED 3 Link Road", "tap BTNNext", "tap Add Chemist");
        // the server keeps the chemist among the rep's customers, under the doctor
        String customers = new java.util.Scanner(new java.net.URL(TestServer.start().baseUrl()
                + "MobileService.svc/getTBELocationsListService?loginID=rep2").openStream()).useDelimiter("\\A").next();
        assertTrue(customers, customers.matches("(?s).*\"ChemistName\":\"Gupta Medicals\".*"));
    }

    @Test
    public void j24LegacyTabsOpenTheDcrAndDcpScreens() {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap Leave", "tap Expenses", "tap DCR", "dialog CLOSE");
        assertEquals(DCRclass.class, d.activity().getClass());
        // the count of the day's visits the server sent (rows need the master file, see the report)
        assertTrue(out, out.contains("TopTitle TextView \"Reporting("));
        run(d, "tap DCP");
        assertEquals(DCPClass.class, d.activity().getClass());
    }

    @Test
    public void j23NewCustomerFormAsksForTheLocationFirst() {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap Leave", "tap Expenses", "tap DCR", "dialog CLOSE", "tap newCustomerButton", "tap submitRequestButton");
        assertEquals(NewCustomerEntryClass.class, d.activity().getClass());
        assertTrue(out, out.contains("toast: Select Location"));
    }

    @Test
    public void j25DayCommentIsStoredAndShownNextTime() {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap Day Comment", "type comment_edittext Met all doctors in Andheri", "tap Submit");
        assertEquals(HomeClass.class, d.activity().getClass());
        assertTrue(out, out.contains("toast: Day Comment updated successfully"));
        out = run(d, "tap Day Comment");
        assertTrue(out, out.contains("Button \"Met all doctors in Andheri\"") && out.contains("TextView \"" + LocalDate.now() + "\""));
    }
}
