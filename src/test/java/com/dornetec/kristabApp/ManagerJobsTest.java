package com.dornetec.kristabApp;

import static com.dornetec.kristabApp.TestServer.loginAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornetec.kristabApp.ConsigneAgent.CADCUpdateClass;
import com.dornetec.kristabApp.ConsigneAgent.CAStockInwardViewClass;
import com.dornetec.kristabApp.ConsigneAgent.CongineeDashboard;
import com.dornetec.kristabApp.kcmfiles.ExistingCustomerClass;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;

import device.Device;

/**
 * Manager jobs against the stub server. Posting tests log in as mgr3 / mgr4 / apmgr1 / apmgr3 (seed-manager.json:
 * mgr3 leads rep8 and rep9, apmgr1 aprep1 and aprep2, apmgr3 aprep4), so mgr1's counts stay as seeded; mgr1 and
 * apmgr2 only read.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void theManagersHomeShowsTheTeamsApprovalCounts() {
        String home = loginAs("apmgr2", "apmgr234").run("screen");
        String counts = badge(home, "Device") + badge(home, "Leave") + badge(home, "Customers") + badge(home, "Other Worktype");
        assertEquals(home, "1121", counts);
    }

    // The count drawn above a tile's name on the home screen.
    private static String badge(String screen, String tile) {
        String[] lines = screen.split("\n");
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].endsWith("TextView \"" + tile + "\"")) {
                return lines[i - 1].replaceAll(".*FontView \"(.*)\"", "$1");
            }
        }
        return "";
    }

    @Test
    public void theManagerDeclaresTheDaysAllowance() {
        Device d = loginAs("mgr4", "mgr456");
        d.run("pick SPNRAllowanceTypes HQ");
        String screen = d.run("tap Submit");
        assertTrue(screen, screen.contains("toast: Successfully submitted") && !screen.contains("SPNRAllowanceTypes"));
    }

    @Test
    public void theManagersDayListsOwnPlansAndTheTeamsPlansToJoin() {
        Device d = loginAs("mgr1", "mgr123");
        String screen = d.run("tap reportingLayout");
        assertTrue(screen, screen.contains("planningCountTextView TextView \"01\"") && screen.contains("Button \"Dr. Anil Mehta\""));
        screen = d.run("tap scheduledCountLayout");
        assertTrue(screen, screen.contains("scheduleCountTextView TextView \"02\""));
        assertTrue(screen, screen.contains("Button \"Dr. Sunita Rao\"") && screen.contains("Button \"Lifeline Pharmacy\""));
    }

    // The check-in at a planned customer (met status) is stored, and the row's check-in button goes.
    @Test
    public void theManagerChecksInAtATeamCustomerAndItsButtonGoes() {
        Device d = loginAs("apmgr1", "apmgr123");
        String day = d.run("tap reportingLayout");
        assertTrue(day, day.contains("Button \"Dr. Vikram Joshi\"") && day.contains("FontView \"⚲\""));
        d.run("tap ⚲");
        String screen = d.run("dialog Yes");
        assertTrue(screen, screen.contains("Button \"Dr. Vikram Joshi\"") && !screen.contains("⚲"));
    }

    // aprep4 (check-in signature) logs out and mgr1 logs in on the same phone: the pad shows, and the signed check-in
    // at Dr. Sunita Rao is stored. The flag stays with the app, so it is cleared for the other tests.
    @Test
    public void theManagerSignsACheckInAfterASignatureRepLoggedOut() {
        try {
            Device d = loginAs("aprep4", "aprep456", "back", "back", "dialog Logout", "type LoginED mgr1", "type PasswordED mgr123", "tap loginButton",
                    "tap reportingLayout", "tap scheduledCountLayout");
            d.run("tap ⚲");
            assertTrue(d.run("dialog Yes").contains("drawing DrawingView"));
            d.run("sign drawing");
            d.run("tap Done");
            String stored = TestServer.start().table("checkIns");
            assertTrue(stored, stored.matches("(?s).*\\{[^{}]*\"EmpID\":\"mgr1\"[^{}]*\"ReportStatus\":\"1\"[^{}]*}.*"));
        } finally {
            ApplicaitonClass.isSignatureRequiredDCRTracking = 0;
        }
    }

    @Test
    public void theManagerReportsAPlannedCallAndSeesItReported() {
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

    // The call type "Work" (seed-manager.json) shows its own sub calls, not those of "Joint Work", whose name contains it.
    @Test
    public void aCallTypeShowsItsOwnSubCalls() {
        Device d = loginAs("mgr1", "mgr123");
        for (String step : new String[]{"tap reportingLayout", "tap Dr. Anil Mehta", "tap TBE", "tap nextButton", "tap Work"}) {
            d.run(step);
        }
        String screen = d.run("tap nextButton");
        assertTrue(screen, screen.contains("\"Report review\"") && !screen.contains("Field coaching"));
    }

    @Test
    public void theManagerPlansAVisitToAReporteesCustomer() {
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
        // the stored plan keeps the reportee it was made with, not the customer's code
        String plans = new OfflineFiles(d.activity()).getDCPData();
        assertTrue(plans, plans.contains("\"ReporteeCodes\":\"rep8\""));
        String screen = d.run("tap plannedCountLayout");
        assertTrue(screen, screen.contains("Button \"Dr. Nitin Rane\""));
    }

    @Test
    public void theManagerReportsYesterdaysPlannedCallWithAReason() {
        Device d = loginAs("mgr3", "mgr345");
        d.run("tap Back Date Reporting");
        // back-date mode opens on yesterday's week (Sunday to Saturday); the day screen it returns to shows this week
        LocalDate yesterday = LocalDate.now().minusDays(1);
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
    public void theManagersDayCommentIsSavedAndListed() {
        Device d = loginAs("mgr1", "mgr123");
        d.run("tap Day Comment");
        d.run("type comment_edittext Joint work with Ravi");
        assertTrue(d.run("tap Submit").contains("toast: Day Comment updated successfully"));
        assertTrue(d.run("tap Day Comment").contains("Button \"Joint work with Ravi\""));
        // the past comments came online; a comment saved once the network is gone is kept and sent when it is back
        d.run("network off");
        d.run("type comment_edittext Stockist visit");
        d.run("tap Submit");
        d.run("network on");
        d.run("wait 21");
        String stored = TestServer.start().table("dayComments");
        assertTrue(stored, stored.contains("Stockist visit"));
    }

    @Test
    public void aDayCommentInHindiSavedOfflineReachesTheServerUnchanged() {
        Device d = loginAs("mgr3", "mgr345");
        d.run("tap Day Comment");
        d.run("network off");
        d.run("type comment_edittext स्टॉकिस्ट से मुलाकात");
        d.run("tap Submit");
        d.run("network on");
        d.run("wait 21");
        String stored = TestServer.start().table("dayComments");
        assertTrue(stored, stored.contains("स्टॉकिस्ट से मुलाकात"));
    }

    @Test
    public void anApprovedOtherWorkShowsApprovedAndARejectedOneRejected() {
        Device d = loginAs("apmgr1", "apmgr123");
        d.run("tap Other Worktype");
        d.run("dialog Rohini Sathe");
        d.run("dialog Done");
        d.run("pick listView Meeting");
        d.run("tap Approve");
        d.run("dialog YES");
        d.run("pick listView Transit");
        d.run("tap Reject");
        d.run("dialog YES");
        d.run("dialog Not planned with manager");
        assertTrue(d.run("dialog Done").contains("toast: No Records Exists"));
        d = loginAs("aprep1", "aprep123");
        d.run("tap History");
        d.run("dialog Other Work Types");
        d.run("dialog Done");
        assertTrue(otherWorkOfToday(d, "Approved").contains("\"Meeting | Half Day | - " + LocalDate.now() + " | View\""));
        d.run("tap topRightButton");
        assertTrue(otherWorkOfToday(d, "Rejected").contains("\"Transit | Full Day | - " + LocalDate.now() + " | View\""));
    }

    private static String otherWorkOfToday(Device d, String status) {
        d.run("dialog " + status);
        d.run("dialog Done");
        d.run("dialog positive");
        d.run("tap toDateTextView");
        return d.run("dialog positive");
    }

    @Test
    public void theManagerApprovesAReporteesDeviceId() {
        Device d = loginAs("mgr3", "mgr345");
        assertTrue(d.run("tap Device").contains("[0] \"Anita Rao - rep9 | e5f6a7b8 "));
        d.run("pick listView 0");
        String screen = d.run("dialog Approve");
        assertTrue(screen, screen.contains("toast: Device ID approved for Anita Rao") && screen.contains("Device Approvals(0)"));
    }

    @Test
    public void theManagerApprovesANewCustomerAndRejectsAMappingWithAReason() {
        Device d = loginAs("apmgr1", "apmgr123");
        d.run("tap Customers");
        d.run("tap New Customers");
        d.run("pick employeeListsSpinner 1");
        assertTrue(d.run("pick listView Pooja Rane").contains("customerAddressEditText EditText \"5 Ideal Colony\""));
        d.run("tap aprroveButton");
        d.run("dialog YES");
        d.run("tap Customers");
        d.run("tap Mapped Customers");
        d.run("pick employeeListsSpinner 1");
        String changes = d.run("pick listView Leena Gokhale");
        assertTrue(changes, changes.contains("FontTextViewClass \"9 Karve Nagar, Kothrud\"\n    FontTextViewClass \"21 Paud Road\""));
        d.run("tap Reject");
        d.run("dialog YES");
        d.run("dialog Location does not match the address");
        d.run("dialog Done");
        d = loginAs("aprep1", "aprep123");
        String pending = d.run("tap Pending");
        assertTrue(pending, pending.contains("Dr. Vikram Joshi - (New Location Entry)") && !pending.contains("Pooja Rane") && !pending.contains("Leena Gokhale"));
        d.activity().finish();
        d.run("screen");
        String rejected = d.run("tap Rejected");
        assertTrue(rejected, rejected.contains("\"Dr. Leena Gokhale (Kothrud) :- Doctor | Mapped | Location does not match the address | View\""));
    }

    // A reject that could not be sent leaves an approval an approval.
    @Test
    public void anApprovalAfterAnUnsentRejectionApprovesTheCustomer() throws Exception {
        Device d = loginAs("apmgr3", "apmgr345", "tap Customers", "tap New Customers", "pick employeeListsSpinner 1", "pick listView Swati Kale");
        for (String step : new String[] {"network off", "tap Reject", "dialog YES", "dialog Address incomplete", "dialog Done", "network on", "tap aprroveButton", "dialog YES"}) {
            d.run(step);
        }
        JSONArray requests = new JSONArray(TestServer.start().table("mappingRequests"));
        String status = "";
        for (int i = 0; i < requests.length(); i++) {
            if (requests.getJSONObject(i).optString("Id").equals("CM231")) status = requests.getJSONObject(i).optString("Status");
        }
        assertEquals("Approved", status);
    }

    @Test
    public void theManagersEditOfATeamCustomerWaitsForApprovalUnderTheRep() {
        Device d = loginAs("apmgr1", "apmgr123");
        d.run("tap Mapped");
        d.run("dialog Rohini Sathe");
        d.run("dialog DONE");
        d.run("pick listView Vikram Joshi");
        assertEquals(ExistingCustomerClass.class, d.activity().getClass());
        d.run("dialog No");
        d.run("type customerAddressEditText 17 Mayur Colony");
        d.run("type customerAddressEditText3 Pune");
        d.run("pick potentialSpinner High");
        d.run("pick genderSpinner Male");
        assertTrue(d.run("tap saveButton").contains("toast: Successfully Saved"));
        String pending = loginAs("aprep1", "aprep123").run("tap Pending");
        assertTrue(pending, pending.contains("\"Dr. Vikram Joshi - (Mapped) | Doctor | Kothrud | Waiting for approval\""));
    }

    // A customer whose name holds a hyphen opens with its own details.
    @Test
    public void theManagerOpensATeamCustomerWithAHyphenInTheName() {
        Device d = loginAs("apmgr1", "apmgr123");
        d.run("tap Mapped");
        d.run("dialog Vivek Kamat");
        d.run("dialog DONE");
        String screen = d.run("pick listView Mehta-Shah");
        assertEquals(ExistingCustomerClass.class, d.activity().getClass());
        assertTrue(screen, screen.contains("customerAddressEditText EditText \"14 ITI Road, Aundh\""));
    }

    // Of two team customers with the same name at the same location, the tapped one opens.
    @Test
    public void theManagerOpensTheTappedOneOfTwoSameNamedTeamCustomers() {
        Device d = loginAs("apmgr1", "apmgr123");
        d.run("tap Mapped");
        d.run("dialog Vivek Kamat");
        String list = d.run("dialog DONE");
        assertTrue(list, list.contains("[3] \"Dr. Anil Rao (Aundh) :- Doctor | View\""));
        String screen = d.run("tap listView[3]");
        assertTrue(screen, screen.contains("customerCodeEditText EditText \"AP09\"") && screen.contains("customerAddressEditText EditText \"5 Bremen Chowk, Aundh\""));
    }

    @Test
    public void teamStatusShowsAReporteesDayEndAndNextVisit() {
        assertEquals(HomeClass.class, loginAs("aprep3", "aprep345").activity().getClass());
        Device d = loginAs("apmgr2", "apmgr234");
        assertTrue(d.run("tap Team Status").contains("\"Nikhil Bhosale | Logged on : "));
        d.run("dialog CLOSE");
        String day = d.run("pick listView Nikhil Bhosale");
        assertTrue(day, day.contains("TextView \"18:20:00\"\n    TextView \"Dr. Rekha Nair\"")
                && day.contains("endDetailsText TextView \"Day End Details\"") && day.contains("TextView \"18:30:00\""));
    }

    @Test
    public void theConsigneeReceivesAnInvoiceAndItLeavesTheList() {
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
        d.run("back");
        assertEquals(CongineeDashboard.class, d.activity().getClass());
    }

    @Test
    public void eachBatchIsReceivedWithItsOwnFiguresInAnyOrder() throws Exception {
        // ODINV2 (seed-orders.json): BT11 of 30 and BT12 of 12; the second row first, then the first one twice
        Device d = loginAs("ca1", "ca123", "pick listView STOCK INWARD", "tap ODINV2", "tap mainLayout/4", "tap buttonLayout/0", "tap buttonLayout/0");
        assertTrue(d.run("tap SUBMIT").contains("toast: Stock received successfully"));
        JSONArray lines = new JSONArray();
        JSONArray stored = new JSONArray(TestServer.start().table("invoices"));
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).optString("InvoiceNo").equals("ODINV2")) lines = stored.getJSONObject(i).getJSONArray("liProdDetail");
        }
        String received = "";
        for (int i = 0; i < lines.length(); i++) {
            received += lines.getJSONObject(i).optString("BatchNo") + ":" + lines.getJSONObject(i).optString("UseableQuantity") + " ";
        }
        assertEquals("BT11:30 BT12:12 ", received);
    }

    @Test
    public void theSupervisorSeesTheIssuedBatchesOfAChallan() {
        Device d = loginAs("cs1", "cs123");
        d.run("pick listView DC STOCK");
        String screen = d.run("tap DC5001");
        assertEquals(CADCUpdateClass.class, d.activity().getClass());
        assertTrue(screen, screen.contains("\"Cardiozen 5mg\"") && screen.contains("\"BT01\"") && screen.contains("quantity FonTextViewRegular \"20\""));
    }
}
