package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornetec.kristabApp.ConsigneAgent.CADCUpdateClass;
import com.dornetec.kristabApp.ConsigneAgent.CAStockInwardViewClass;
import com.dornetec.kristabApp.kcmfiles.ExistingCustomerClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;

import device.Device;

/**
 * Manager jobs J67-J80 against the stub server. Posting tests log in as mgr3 / mgr4 (seed-manager.json:
 * mgr3 leads rep8 and rep9), so mgr1's counts stay as seeded; mgr1 only reads.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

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
    public void j67TheManagerDeclaresTheDaysAllowance() {
        Device d = loginAs("mgr4", "mgr456");
        d.run("pick SPNRAllowanceTypes HQ");
        String screen = d.run("tap Submit");
        assertTrue(screen, screen.contains("toast: Successfully submitted") && !screen.contains("SPNRAllowanceTypes"));
    }

    @Test
    public void j68TheManagersDayListsOwnPlansAndTheTeamsPlansToJoin() {
        Device d = loginAs("mgr1", "mgr123");
        String screen = d.run("tap reportingLayout");
        assertTrue(screen, screen.contains("planningCountTextView TextView \"01\"") && screen.contains("Button \"Dr. Anil Mehta\""));
        screen = d.run("tap scheduledCountLayout");
        assertTrue(screen, screen.contains("scheduleCountTextView TextView \"02\""));
        assertTrue(screen, screen.contains("Button \"Dr. Sunita Rao\"") && screen.contains("Button \"Lifeline Pharmacy\""));
    }

    @Test
    public void j69TheManagerReportsAPlannedCallAndSeesItReported() {
        Device d = loginAs("mgr3", "mgr345");
        d.run("tap reportingLayout");
        d.run("tap Dr. Anil Mehta");
        assertEquals(MangerDCREntryClass.class, d.activity().getClass());
        d.run("tap TBE");
        d.run("tap nextButton");
        d.run("tap Joint Work");
        d.run("tap nextButton");
        d.run("tap Field coaching");
        d.run("tap nextButton");
        d.run("tap 4");
        d.run("tap nextButton");
        d.run("type instructionsEdittext Stock check");
        d.run("tap submitSpecialInstuctionButton");
        assertEquals(ManagerDailyCallClass.class, d.activity().getClass());
        String screen = d.run("tap reportedCountLayout");
        assertTrue(screen, screen.contains("reportingCountTextView TextView \"01\"") && screen.contains("Button \"Dr. Anil Mehta\""));
    }

    @Test
    public void j70TheManagerPlansAVisitToAReporteesCustomer() {
        Device d = loginAs("mgr3", "mgr345");
        d.run("tap reportingLayout");
        d.run("tap planNewButton");
        d.run("dialog By Hierarchy");
        d.run("dialog Done");
        d.run("pick SPNRGM Sanjay Pillai");
        d.run("pick SPNRLocations Kothrud");
        d.run("pick SPNRDoctors Dr. Nitin Rane");
        d.run("tap submit_BTN");
        assertEquals(ManagerDCPEntryClass.class, d.activity().getClass());
        d.run("tap Joint Work");
        d.run("type commentED Joint visit");
        d.run("tap Submit");
        assertEquals(ManagerDailyCallClass.class, d.activity().getClass());
        String screen = d.run("tap plannedCountLayout");
        assertTrue(screen, screen.contains("Button \"Dr. Nitin Rane\""));
    }

    @Test
    public void j71TheManagerReportsYesterdaysPlannedCallWithAReason() {
        Device d = loginAs("mgr3", "mgr345");
        d.run("tap Back Date Reporting");
        LocalDate yesterday = LocalDate.now().minusDays(1);
        if (yesterday.getDayOfWeek() == DayOfWeek.SATURDAY) {
            d.run("tap <");
        }
        String day = "tap " + yesterday.getDayOfMonth();
        d.run(day);
        assertTrue(d.run("tap Dr. Sunita Rao").contains("[0] \"Network problem\""));
        d.run("dialog Network problem");
        d.run("dialog Done");
        d.run("tap Dr. Sunita Rao");
        d.run("tap TBE");
        d.run("tap nextButton");
        d.run("tap Joint Work");
        d.run("tap nextButton");
        d.run("tap Field coaching");
        d.run("tap nextButton");
        d.run("tap 4");
        d.run("tap nextButton");
        d.run("tap submitSpecialInstuctionButton");
        if (yesterday.getDayOfWeek() == DayOfWeek.SATURDAY) {
            d.run("tap <");
        }
        String screen = d.run(day);
        assertTrue(screen, screen.contains("reportingCountTextView TextView \"01\"") && screen.contains("Button \"Dr. Sunita Rao\""));
    }

    @Test
    public void j72TheManagersDayCommentIsSavedAndListed() {
        Device d = loginAs("mgr1", "mgr123");
        d.run("tap Day Comment");
        d.run("type comment_edittext Joint work with Ravi");
        assertTrue(d.run("tap Submit").contains("toast: Day Comment updated successfully"));
        assertTrue(d.run("tap Day Comment").contains("Button \"Joint work with Ravi\""));
    }

    @Test
    public void j74TheManagerApprovesAReporteesOtherWork() {
        Device d = loginAs("mgr3", "mgr345");
        d.run("tap Other Worktype");
        d.run("dialog Sanjay Pillai");
        assertTrue(d.run("dialog Done").contains("[0] \"Meeting | Half Day | - "));
        d.run("pick listView 0");
        d.run("tap Approve");
        String screen = d.run("dialog YES");
        assertTrue(screen, screen.contains("toast: Submitted successfully.") && screen.contains("toast: No Records Exists"));
    }

    @Test
    public void j75TheManagerApprovesAReporteesDeviceId() {
        Device d = loginAs("mgr3", "mgr345");
        assertTrue(d.run("tap Device").contains("[0] \"Anita Rao - rep9 | e5f6a7b8 "));
        d.run("pick listView 0");
        String screen = d.run("dialog Approve");
        assertTrue(screen, screen.contains("toast: Device ID approved for Anita Rao") && screen.contains("Device Approvals(0)"));
    }

    @Test
    public void j76TheManagerSeesTheTeamsPendingCustomerRequestsByKind() {
        String screen = loginAs("mgr3", "mgr345").run("tap Customers");
        assertTrue(screen, screen.contains("newCustomersCount FontTextViewClass \"1\"") && screen.contains("mappedCustomersCount FontTextViewClass \"1\"")
                && screen.contains("deactivateCustomersCount FontTextViewClass \"0\""));
    }

    @Test
    public void j77TheManagerBrowsesAReporteesCustomersAndOpensOneToEdit() {
        Device d = loginAs("mgr1", "mgr123");
        assertTrue(d.run("tap Mapped").contains("[0] \"Ravi Kumar\""));
        d.run("dialog Ravi Kumar");
        String screen = d.run("dialog DONE");
        assertTrue(screen, screen.contains("\"Dr. Sunita Rao (Aundh) :- Doctor | View\"") && screen.contains("\"Sai Distributors (Kothrud) :- Stockist | View\""));
        screen = d.run("pick listView Dr. Sunita Rao");
        assertEquals(ExistingCustomerClass.class, d.activity().getClass());
        assertTrue(screen, screen.contains("customerCodeEditText EditText \"C002\""));
    }

    @Test
    public void j78TeamStatusShowsWhoLoggedInTodayAndOpensTheirDay() {
        assertEquals(HomeClass.class, loginAs("rep8", "rep890").activity().getClass());
        Device d = loginAs("mgr3", "mgr345");
        String screen = d.run("tap Team Status");
        assertTrue(screen, screen.contains("[0] \"Sanjay Pillai | Logged on : ") && screen.contains(" | Reported Calls : 0\""));
        d.run("dialog CLOSE");
        d.run("pick listView Sanjay Pillai");
        assertEquals(ManagerViewAllReportingSummary.class, d.activity().getClass());
    }

    @Test
    public void j79TheConsigneeReceivesAnInvoiceAndItLeavesTheList() {
        Device d = loginAs("ca1", "ca123");
        d.run("pick listView STOCK INWARD");
        String screen = d.run("tap ODINV1");
        assertEquals(CAStockInwardViewClass.class, d.activity().getClass());
        assertTrue(screen, screen.contains("\"BT07\"") && screen.contains("\"Cardiozen 10mg\"") && screen.contains("quantity FonTextViewRegular \"60\""));
        assertTrue(d.run("tap SUBMIT").contains("toast: Please update all batches"));
        d.run("tap Usable");
        String list = d.run("tap SUBMIT");
        assertTrue(list, list.contains("TopTitle TextView \"STOCK INWARD\"") && list.contains("toast: Stock received successfully")
                && list.contains("\"INV1001\"") && !list.contains("ODINV1"));
    }

    @Test
    public void j80TheSupervisorSeesTheIssuedBatchesOfAChallan() {
        Device d = loginAs("cs1", "cs123");
        d.run("pick listView DC STOCK");
        String screen = d.run("tap DC5001");
        assertEquals(CADCUpdateClass.class, d.activity().getClass());
        assertTrue(screen, screen.contains("\"Cardiozen 5mg\"") && screen.contains("\"BT01\"") && screen.contains("quantity FonTextViewRegular \"20\""));
    }
}
