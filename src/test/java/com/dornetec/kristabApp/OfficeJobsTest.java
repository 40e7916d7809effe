package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import device.Device;

/**
 * Office jobs against the stub server: device-ID approval, password reset, logout, refresh and
 * password change, other work and its history, order history, expenses and claims, sales
 * projections. Users xrep1, xrep2 (bound to another device), xrep3: reps of xmgr1.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobsTest {

    private String shown;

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
        shown = d.run("tap loginButton");
        return d;
    }

    @Test
    public void anUnknownDeviceIsSentForApprovalOnce() {
        Device d = loginAs("xrep2", "xrep234");
        assertTrue(shown, shown.contains("Would you like to send this Device ID for approval now?"));
        assertTrue(d.run("dialog YES").contains("toast: Device ID sent for approval"));
        d.run("tap loginButton");
        String again = d.run("dialog YES");
        assertTrue(again, again.contains("toast: Device ID already sent, status Pending"));
        assertEquals(LoginActivity.class, d.activity().getClass());
    }

    @Test
    public void aForgottenPasswordOfAnUnknownUserShowsTheServersAnswer() {
        Device d = Device.launch();
        d.run("type clientnameEditText democlient");
        d.run("tap Continue");
        d.run("tap Forgot Password");
        d.run("type usernameED nobody9");
        String screen = d.run("tap Submit");
        assertTrue(screen, screen.contains("messageTextView TextView \"User not found\"") && !screen.contains("usernameED"));
    }

    @Test
    public void backOnTheHomeScreenLogsOut() {
        Device d = loginAs("xmgr1", "xmgr123");
        assertTrue(d.run("back").contains("Are you sure you want to Logout now?"));
        d.run("dialog Logout");
        assertEquals(LoginActivity.class, d.activity().getClass());
        assertEquals("", ApplicaitonClass.loginID);
    }

    @Test
    public void settingsRefreshesTheOfflineData() {
        Device d = loginAs("xrep1", "xrep123");
        d.run("tap Settings");
        String screen = d.run("tap Refresh Data");
        assertTrue(screen, screen.contains("toast: Successfully refreshed"));
        assertEquals(HomeClass.class, d.activity().getClass());
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() {
        Device d = loginAs("xrep3", "xrep345");
        d.run("tap Settings");
        d.run("tap Change Password");
        d.run("type currentPasswordEditText xrep345");
        d.run("type newPasswordEditText new345");
        assertTrue(d.run("tap Submit").contains("toast: Empty Confirm password"));
        d.run("type confirmPasswordEditText other");
        assertTrue(d.run("tap Submit").contains("toast: Confirm password not match"));
        d.run("type confirmPasswordEditText new345");
        assertTrue(d.run("tap Submit").contains("toast: Successfully changed password"));
        assertEquals(LoginActivity.class, d.activity().getClass());
        d.run("type LoginED xrep3");
        d.run("type PasswordED new345");
        d.run("tap loginButton");
        assertEquals(HomeClass.class, d.activity().getClass());
    }

    @Test
    public void aNonWorkingDayWaitsForTheManager() {
        Device d = loginAs("xrep1", "xrep123");
        d.run("tap Other Worktype");
        d.run("tap New Entry");
        d.run("dialog Meeting");
        d.run("type commentEditText Zonal meeting");
        assertTrue(d.run("tap Done").contains("toast: Submitted successfully."));
        String list = d.run("tap Other Worktype");
        assertTrue(list, list.contains("\"Meeting | - Pending at - Sunil Joshi\""));
    }

    @Test
    public void orderHistoryByReporteeListsThatReporteesOrders() {
        Device d = loginAs("mgr1", "mgr123");
        d.run("tap History");
        d.run("dialog Order Booking");
        d.run("dialog Done");
        d.run("dialog Customers");
        d.run("dialog Done");
        String customers = d.run("pick reporteeListView Ravi Kumar");
        assertTrue(customers, customers.contains("\"Lifeline Pharmacy -: Kothrud -: Chemist\"") && !customers.contains("Dr. Kiran Shah"));
        String list = d.run("pick listView Lifeline");
        assertTrue(list, list.contains("\"Lifeline Pharmacy | Order ID - O1 | " + LocalDate.now() + "\""));
        String lines = d.run("pick listView Lifeline");
        assertTrue(lines, lines.contains("TextView \"Cardiozen 5mg\"\n    TextView \"120.50\"\n    TextView \"10\""));
        // a second reportee: only her customers, no rep1 order rows, and no order of rep1 behind a tap
        d.run("back");
        d.run("tap topRightButton");
        String second = d.run("pick reporteeListView Asha Patil");
        assertTrue(second, second.contains("\"Dr. Kiran Shah -: Andheri -: Doctor\"") && !second.contains("Order ID") && !second.contains("Lifeline"));
        String none = d.run("pick listView Dr. Kiran Shah");
        assertTrue(none, none.contains("toast: No Records Exists") && d.activity() instanceof HistoryViewClass);
    }

    @Test
    public void aRejectedOtherWorkIsResubmittedFromItsHistory() {
        Device d = loginAs("xrep1", "xrep123");
        d.run("tap History");
        d.run("dialog Other Work Types");
        d.run("dialog Done");
        d.run("dialog Rejected");
        d.run("dialog Done");
        d.run("dialog positive");
        d.run("tap toDateTextView");
        assertTrue(d.run("dialog positive").contains("\"Transit | Full Day | - " + LocalDate.now() + " | View\""));
        assertTrue(d.run("pick listView Transit").contains("statusApproval FontTextViewClass \"Rejected By - (Sunil Joshi)\""));
        d.run("type reasonEdittext Plan changed to transit");
        assertTrue(d.run("tap Resubmit").contains("toast: Submitted successfully."));
        d.run("dialog Pending");
        d.run("dialog Done");
        d.run("dialog positive");
        d.run("tap toDateTextView");
        String pending = d.run("dialog positive");
        assertTrue(pending, pending.contains("\"Transit | Full Day | - " + LocalDate.now() + " | View\""));
    }

    @Test
    public void theRepSeesTodaysExpenses() {
        // msrep2 (seed-master.json): the expense types and doctors come from the master data of the log-in
        Device d = loginAs("msrep2", "msrep234");
        for (String amount : new String[]{"300", "120"}) {
            for (String step : new String[]{"tap Leave", "tap Expenses", "tap Apply Expenses", "tap Doctor", "tap showalldoctors_Checkbox",
                    "pick SPNRExpensesDoctor Dr. Mohan Kulkarni", "pick SPNRExpensesType Sponsorship", "type amount_ED " + amount, "type comments_ED CME"}) {
                d.run(step);
            }
            assertTrue(d.run("tap Submit").contains("toast: Expenses Added Successfully"));
        }
        d.run("tap Leave");
        String screen = d.run("tap Expenses");
        // today's two for the doctor's code; not the one of two days ago
        assertTrue(screen, screen.contains("Button \"CM22\"\n    TextView \"300\"") && screen.contains("Button \"CM22\"\n    TextView \"120\"") && !screen.contains("\"75\""));
    }

    @Test
    public void theManagerSeesTodaysExpenses() {
        Device d = loginAs("msmgr1", "msmgr123");
        for (String amount : new String[]{"450", "80"}) {
            for (String step : new String[]{"tap Expenses", "tap Apply Expenses", "tap Doctor", "tap showalldoctors_Checkbox",
                    "pick SPNRExpensesDoctor Dr. Rekha Gokhale", "pick SPNRExpensesType Doctor meeting", "type amount_ED " + amount, "type comments_ED Joint work", "tap Submit"}) {
                d.run(step);
            }
        }
        String screen = d.run("tap Expenses");
        assertEquals(ManagerExpensesSummary.class, d.activity().getClass());
        assertTrue(screen, screen.contains("Button \"CM31\"\n    TextView \"450\"") && screen.contains("Button \"CM31\"\n    TextView \"80\""));
    }

    @Test
    public void aTravelClaimIsSentAndTheScreenCloses() {
        Device d = loginAs("xmgr1", "xmgr123");
        assertTrue(d.run("tap Claim Expenses").contains("items: SELECT TRAVEL TYPE; Two Wheeler; Four Wheeler"));
        d.run("tap dateButton");
        assertTrue(d.run("date " + LocalDate.now().minusDays(1)).contains("! " + LocalDate.now().minusDays(1) + " is outside the picker's range"));
        d.run("date " + LocalDate.now());
        d.run("pick #1 Four Wheeler");
        d.run("type kilometersEditText 42");
        String screen = d.run("tap Submit");
        assertTrue(screen, screen.contains("toast: Claim of 42.0 km submitted"));
        assertEquals(ManagerHomeClass.class, d.activity().getClass());
        String claims = TestServer.start().table("claims");
        assertTrue(claims, claims.contains("\"Date\":\"" + LocalDate.now() + "\"") && claims.contains("\"Kilometers\":\"42\""));
    }

    @Test
    public void theRepResendsTheirProjection() {
        Device d = loginAs("xrep1", "xrep123");
        assertTrue(d.run("tap Projection").contains("c1Text FonTextViewRegular \"PRJ1\""));
        String form = d.run("tap PRJ1");
        assertTrue(form, form.contains("TextView \"Cardiozen 5mg\"\n      TextView \"20\""));
        d.run("tap finalSubmitButton");
        String after = d.run("dialog YES");
        assertTrue(after, after.contains("toast: Submitted successfully.") && after.contains("c3Text FonTextViewRegular \"PENDING\""));
    }

    @Test
    public void theManagerApprovesTheLastPendingProjection() {
        // odmgr1's team (seed-orders.json) has one pending projection, ODPRJ1.
        Device d = loginAs("odmgr1", "odmgr123");
        assertTrue(d.run("tap Projection").contains("c2Text FonTextViewRegular \"ODPRJ1\""));
        assertTrue(d.run("tap ODPRJ1").contains("finalSubmitButton Button \"Approve\""));
        d.run("tap finalSubmitButton");
        String after = d.run("dialog YES");
        assertTrue(after, after.contains("toast: Submitted successfully.") && after.contains("c1Text FonTextViewRegular \"NO DATA FOUND\"") && !after.contains("ODPRJ1"));
    }

    @Test
    public void theManagerEntersAProjectionForAReportee() {
        Device d = loginAs("xmgr1", "xmgr123");
        String list = d.run("tap Projections");
        assertTrue(list, list.contains("\"Amit Desai (xrep3)\"\n    c2Text FonTextViewRegular \"\"\n    c3Text FonTextViewRegular \"Not Done\"") && !list.contains("Add New"));
        d.run("tap Amit Desai (xrep3)");
        d.run("type listView[0]/0 25");
        assertTrue(d.run("tap Preview").contains("TextView \"25\""));
        d.run("tap finalSubmitButton");
        String after = d.run("dialog YES");
        assertTrue(after, after.contains("toast: Submitted successfully."));
        assertTrue(after, after.matches("(?s).*\"Amit Desai \\(xrep3\\)\"\n    c2Text FonTextViewRegular \"[^\"]+\"\n    c3Text FonTextViewRegular \"Done\".*"));
    }
}
