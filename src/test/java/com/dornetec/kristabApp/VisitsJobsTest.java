package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;

import device.Device;

/**
 * The rep's visit screens against the stub server. The screens of past visits, back-dated reports,
 * RCPA, new customers and the legacy DCR and DCP tabs read the master data log-in stores; their reps
 * msrep1-msrep5 are seeded in seed-master.json.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitsJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    private Device loginAs(String user, String password) {
        return TestServer.loginAs(user, password, "dialog HQ");
    }

    private static String run(Device d, String... commands) {
        String out = "";
        for (String c : commands) {
            out = d.run(c);
        }
        return out;
    }

    @Test
    public void planAVisitAndSeeItPlanned() {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap reportingLayout", "tap planNewButton", "pick SPNRLocations Andheri", "pick SPNRDoctor Dr. Vikram Joshi", "tap addButton",
                "tap Other", "tap Cardiozen", "tap Cardiozen 5mg", "tap nextButton", "tap Brand reminder", "tap Dosage",
                "tap nextButton", "tap nextButton", "tap nextButton", "tap nextButton", "tap submitButton", "dialog No");
        assertEquals(DailyCallClass.class, d.activity().getClass());
        assertTrue(out, out.contains("toast: DCP Submitted Successfully"));
        assertTrue(out, out.contains("Button \"Dr. Vikram Joshi\""));
    }

    @Test
    public void aReopenedPlanSendsItsSampleAndInputCodes() {
        Device d = loginAs("rep2", "rep234");
        // planned offline with a sample and an input, then reopened from the stored plan and submitted online
        run(d, "tap reportingLayout", "tap planNewButton", "pick SPNRLocations Andheri", "pick SPNRDoctor Dr. Farah Khan", "tap addButton",
                "tap Other", "tap Cardiozen", "tap nextButton", "tap Brand reminder", "tap Dosage", "tap nextButton",
                "type samplesListLayout/0 2", "tap nextButton", "type inputsListLayout/1 3", "tap nextButton", "tap nextButton",
                "network off", "tap submitButton", "dialog No", "tap planNewButton", "pick SPNRLocations Andheri", "pick SPNRDoctor Dr. Farah Khan",
                "tap addButton", "network on", "tap submitButton", "dialog No");
        String stored = TestServer.start().table("dcp");
        java.util.regex.Matcher plan = java.util.regex.Pattern.compile("\\{[^{}]*\"Customer\":\"C007\"[^{}]*}").matcher(stored);
        assertTrue(stored, plan.find() && plan.group().contains("\"SamplesData\":\"S01,2,B01\"") && plan.group().contains("\"PromotionalItemsData\":\"G02,3,B01\""));
    }

    @Test
    public void aBrandFromThePreferredListIsPlannedAsPreferred() {
        Device d = loginAs("msrep1", "msrep123");
        run(d, "tap reportingLayout", "tap planNewButton", "pick SPNRLocations Kothrud", "pick SPNRDoctor Dr. Ketan Shinde", "tap addButton",
                "tap Other", "tap Preferred", "tap Cardiozen", "tap Cardiozen 5mg", "tap nextButton", "tap Brand reminder", "tap Dosage",
                "tap nextButton", "tap nextButton", "tap nextButton", "tap nextButton", "tap submitButton", "dialog No");
        // brand, objective, sub-objective, type: 1 preferred, 2 other
        String stored = TestServer.start().table("dcp");
        java.util.regex.Matcher plan = java.util.regex.Pattern.compile("\\{[^{}]*\"Customer\":\"CM11\"[^{}]*}").matcher(stored);
        assertTrue(stored, plan.find() && plan.group().contains("\"BrandsData\":\"B01,1,11,1\""));
    }

    @Test
    public void chooseTheNextCustomerFromTheHomePrompt() {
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

    // A report for yesterday from the Reporting screen: its reason, the customer, then the call (PlanningJobsTest too).
    static String reportYesterday(Device d, String location, String customer) {
        String yesterday = "tap " + LocalDate.now().minusDays(1).getDayOfMonth();
        return run(d, "tap Back Date Reporting", yesterday, "tap reportNewButton", "dialog Forgot to report", "dialog Done", "tap reportNewButton",
                "pick SPNRLocations " + location, "pick SPNRDoctor " + customer, "tap addButton", "tap nextButton", "tap Met", "tap nextButton",
                "tap Cardiozen", "tap nextButton", "tap Regular", "tap nextButton", "tap Prescription follow-up", "tap nextButton",
                "tap Patient feedback", "tap nextButton", "tap nextButton", "tap nextButton", "tap nextButton", "tap submitButton", "dialog No",
                "type instructionsEdittext Samples next time", "tap submitSpecialInstuctionButton");
    }

    @Test
    public void theCustomersPastVisitsShowAReportJustMade() {
        Device d = loginAs("msrep5", "msrep567");
        assertTrue(reportYesterday(d, "Aundh", "Dr. Vandana Kher").contains("toast: Successfully submitted"));
        // the next log-in downloads the past visits the server marked as changed
        run(d, "back", "back", "dialog Logout", "type LoginED msrep5", "type PasswordED msrep567", "tap loginButton");
        String out = run(d, "tap reportingLayout", "tap Dr. Vandana Kher");
        assertEquals(CustomerDetailsClass.class, d.activity().getClass());
        assertTrue(out, out.matches("(?s).*\\[0\\] \"" + LocalDate.now().minusDays(1) + " \\| \\d\\d:\\d\\d:\\d\\d \\| Met \\| .*"));
    }

    @Test
    public void aSecondBackDatedReportOffersItsReasons() {
        Device d = loginAs("msrep4", "msrep456");
        assertTrue(reportYesterday(d, "Aundh", "Dr. Sanjay Patwardhan").contains("toast: Successfully submitted"));
        assertEquals(DailyCallClass.class, d.activity().getClass());
        // the screen shows today's week; on a Sunday yesterday is in the week before
        String week = LocalDate.now().getDayOfWeek() == DayOfWeek.SUNDAY ? "tap <" : "screen";
        String out = run(d, week, "tap " + LocalDate.now().minusDays(1).getDayOfMonth(), "tap reportNewButton");
        assertTrue(out, out.contains("\"Reason for Back Dated Reporting\"") && out.contains("\"Forgot to report\""));
        // the picked back date stays in the app's memory, where the next test's log-in would find it
        ApplicaitonClass.DCRBackDate = "";
    }

    @Test
    public void rcpaShowsAnAddedChemistAtOnceAndEachBrandOnce() {
        Device d = loginAs("msrep3", "msrep345");
        String out = run(d, "tap RCPA", "pick SPNRLocations Kothrud", "pick SPNRDoctor Dr. Rekha Gokhale", "tap addButton");
        assertTrue(out, out.contains("TextView \"Cardiozen (8)\"") && out.contains("TextView \"Gokhale Pharmacy\""));
        run(d, "tap moreBTN", "dialog All Chemists", "dialog Done", "tap BTNNewAddCH", "pick SPNRNewCHLocations Kothrud", "type OwnerNameED Vivek Apte",
                "tap BTNNext", "type RegNameED Apte Medicals", "tap BTNNext", "type Address1ED 9 Law College Road", "tap BTNNext", "tap Add Chemist");
        // the screen reloads the doctor's chemists from the server
        out = run(d, "dialog All Chemists", "dialog Done");
        assertTrue(out, out.contains("[1] \"Apte Medicals\""));
        out = run(d, "pick listView Apte Medicals");
        assertTrue(out, out.contains("SPNRBrandName Spinner \"Select Brand\" items: Select Brand; Cardiozen; Glucomet; Others"));
        // a save refused for want of a quantity leaves no competitors behind: each brand carries its own
        out = run(d, "pick SPNRBrandName Cardiozen", "pick SPNRPrescribeStatus Regular", "tap Competitors", "type dialog/0 6", "tap DONE", "tap Save");
        assertTrue(out, out.contains("toast: Required Brand Availables"));
        run(d, "tap Competitors", "type dialog/0 6", "tap DONE", "type BRQNTY_ED 8", "tap Save", "tap New", "pick SPNRBrandName Glucomet", "pick SPNRPrescribeStatus Regular",
                "tap Competitors", "type dialog/0 3", "tap DONE", "type BRQNTY_ED 5", "tap Save", "tap Submit");
        String stored = TestServer.start().table("rcpa");
        assertTrue(stored, stored.contains("\"CompetitorsData\":\"CB1AZBX6AZBXB01YZQPCB2AZBX3AZBXB02\""));
        out = run(d, "tap RCPA", "pick SPNRLocations Kothrud", "pick SPNRDoctor Dr. Rekha Gokhale", "tap addButton");
        assertTrue(out, out.contains("TextView \"Cardiozen (8)\"\n    TextView \"Apte Medicals\"\n    TextView \"Heartol(6)\"\n    TextView \"Glucomet (5)\"\n"
                + "    TextView \"Apte Medicals\"\n    TextView \"Glyconil(3)\""));
    }

    // Yes/no RCPA: each saved brand keeps its own competitors' answers.
    @Test
    public void yesNoRcpaSendsEachBrandsOwnCompetitors() {
        Device d = loginAs("msrep2", "msrep234");
        ApplicaitonClass.isRCPAYESorNOtRequired = 1;
        run(d, "tap RCPA", "pick SPNRLocations Kothrud", "pick SPNRDoctor Dr. Alka Deshmukh", "tap addButton", "tap moreBTN", "dialog Mapped Chemists",
                "dialog Done", "pick SPNRChemistName Shree Medicals", "pick SPNRBrandName Cardiozen", "pick SPNRPrescribeStatus Regular", "tap Not Available",
                "tap No Request", "tap Competitors", "tap YES", "tap DONE", "tap Save", "tap New", "pick SPNRBrandName Glucomet", "pick SPNRPrescribeStatus Regular",
                "tap Not Available", "tap No Request", "tap Competitors", "tap NO", "tap DONE", "tap Save", "tap Submit");
        ApplicaitonClass.isRCPAYESorNOtRequired = 0;
        String stored = TestServer.start().table("rcpa");
        assertTrue(stored, stored.contains("\"CompetitorsData\":\"CB1AZBX1AZBXB01YZQPCB2AZBX0AZBXB02\""));
    }

    @Test
    public void theRepRequestsTwoNewCustomers() throws Exception {
        Device d = loginAs("msrep1", "msrep123");
        String out = run(d, "tap Leave", "tap Expenses", "tap DCR", "dialog CLOSE", "tap newCustomerButton", "tap submitRequestButton");
        // the locations of the rep's customers and the division's brands, from the master data
        assertTrue(out, out.contains("toast: Select Location") && out.contains("#1 Spinner \"Select Location\" items: Select Location; Kothrud; Aundh")
                && out.contains("#9 Spinner \"Select Brand/Product\" items: Select Brand/Product; Cardiozen; Glucomet"));
        String[][] customers = {{"Aundh", "Dr. Nilesh Kamat", "Cardiozen", "Cardiozen 5mg", "Doctor"}, {"Kothrud", "City Care Pharmacy", "Glucomet", "Glucomet 500", "Chemist"}};
        for (String[] c : customers) {
            out = run(d, "pick #1 " + c[0], "type customerNameEditText " + c[1], "type addresseEditText 5 Main Road, " + c[0], "pick #9 " + c[2], "tap " + c[3],
                    "dialog Done", "pick #2 Cardiology", "pick #3 High", "pick #4 MD", "pick #6 " + c[4], "tap submitRequestButton");
            assertTrue(out, out.contains("Do You Want To Report This Customer Now ?"));
            run(d, "dialog No", "tap newCustomerButton");
        }
        // the server holds both among the rep's customers, at their locations
        String list = new java.util.Scanner(new java.net.URL(TestServer.start().baseUrl()
                + "MobileService.svc/getTBELocationsListService?loginID=msrep1").openStream()).useDelimiter("\\A").next();
        assertTrue(list, list.matches("(?s).*\"DoctorName\":\"Dr. Nilesh Kamat\",\"DoctorAddress\":\"5 Main Road, Aundh\",\"DoctorGeography\":\"Aundh\".*")
                && list.contains("\"DoctorName\":\"City Care Pharmacy\""));
    }

    @Test
    public void theLegacyDcrAndDcpScreensListTheDaysCustomers() {
        Device d = loginAs("msrep2", "msrep234");
        String out = run(d, "tap Leave", "tap Expenses", "tap DCR", "dialog CLOSE");
        assertEquals(DCRclass.class, d.activity().getClass());
        // the reported customer and the planned one
        assertTrue(out, out.contains("TopTitle TextView \"Reporting(1)\"") && out.contains("customerName Button \"Dr. Alka Deshmukh\"")
                && out.contains("customerName Button \"Dr. Mohan Kulkarni\""));
        out = run(d, "tap DCP");
        assertEquals(DCPClass.class, d.activity().getClass());
        assertTrue(out, out.contains("customerName Button \"Dr. Mohan Kulkarni\"") && !out.contains("Dr. Alka Deshmukh"));
    }

    @Test
    public void dayCommentIsStoredAndShownNextTime() {
        Device d = loginAs("rep2", "rep234");
        String out = run(d, "tap Day Comment", "type comment_edittext Met all doctors in Andheri", "tap Submit");
        assertEquals(HomeClass.class, d.activity().getClass());
        assertTrue(out, out.contains("toast: Day Comment updated successfully"));
        out = run(d, "tap Day Comment");
        assertTrue(out, out.contains("Button \"Met all doctors in Andheri\"") && out.contains("TextView \"" + LocalDate.now() + "\""));
    }
}
