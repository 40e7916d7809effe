package com.dornetec.kristabApp;

import static com.dornetec.kristabApp.TestServer.loginAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

import device.Device;

/** The leave list (LeaveSummy, data-binding rows) and the leave approval (ManagerLeaveApproval, swipe menu). */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobTest {

    @Test
    public void theRepSeesTheLeaveTypesAndApplicationsTheServerHolds() {
        String screen = loginAs("rep1", "rep123").run("tap Leave");
        assertTrue(screen, screen.contains("TextView \"Casual Leave\"") && screen.contains("TextView \"Sick Leave\""));
        assertTrue(screen, screen.contains("listView ListView rows: 2"));
        assertTrue(screen, screen.contains("\"SL | Fever | "));
    }

    @Test
    public void theManagerOpensAPendingRowAndApprovesItFromItsMenu() {
        Device d = loginAs("mgr1", "mgr123");
        String pending = d.run("tap Leave");
        assertTrue(pending, pending.contains("[0] \"Ravi Kumar | ") && pending.contains("2 Days(CL) | Sister's wedding"));
        d.run("pick listView Ravi Kumar");
        ListView list = d.activity().findViewById(R.id.listView);
        View menu = (View) list.getChildAt(0).getTag();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(2, ((ViewGroup) menu).getChildCount());
        // a reason typed for a reject that is then cancelled is not sent with the approval
        for (String step : new String[] {"tap ic_close_black_24dp", "type dialog/0 Not now", "dialog Done", "dialog Cancel", "pick listView Ravi Kumar"}) {
            d.run(step);
        }
        assertTrue(d.run("tap ic_done_black_24dp").contains("message TextView \"Are you sure you want to approve?\""));
        String after = d.run("dialog Do it");
        assertTrue(after, after.contains("toast: Leave Approved Successfully") && after.contains("rows: 0"));
        String rows = loginAs("rep1", "rep123").run("tap Leave");
        assertTrue(rows, rows.matches("(?s).*\"CL \\| Sister's wedding \\| [^\"]* \\| Approved\".*"));
    }

    @Test
    public void theRepAppliesForALeaveOnOtherDays() {
        Device d = loginAs("dvrep3", "dvrep345");
        LocalDate from = LocalDate.now().plusDays(10), to = from.plusDays(1);
        for (String step : new String[] {"tap Leave", "tap Apply Leave", "tap fromDate_BTN", "date " + from, "tap toDate_BTN", "date " + to,
                "pick SPNRLeaveTypes Casual Leave", "type reasonED Family function", "tap submit_BTN"}) {
            d.run(step);
        }
        // "null" inside an ordinary word of the reason keeps the row and its own fields
        LocalDate day = to.plusDays(10);
        for (String step : new String[] {"tap Leave", "tap Apply Leave", "tap fromDate_BTN", "date " + day, "tap toDate_BTN", "date " + day.plusDays(1),
                "pick SPNRLeaveTypes Casual Leave", "type reasonED Booking annulled", "tap submit_BTN"}) {
            d.run(step);
        }
        String list = d.run("tap Leave");
        assertTrue(list, list.contains("\"CL | Family function | " + from + " 00:00:00 | " + to + " 00:00:00 | Pending\""));
        assertTrue(list, list.contains("\"CL | Booking annulled | " + day + " 00:00:00 | " + day.plusDays(1) + " 00:00:00 | Pending\""));
    }

    @Test
    public void theManagerRejectsALeaveWithTheReasonTyped() {
        Device d = loginAs("dvmgr1", "dvmgr123");
        d.run("tap Leave");
        d.run("pick listView Cousin's engagement");
        d.run("tap ic_close_black_24dp");
        d.run("type dialog/0 Short staffed that week");
        d.run("dialog Done");
        assertTrue(d.run("dialog Do it").contains("toast: Leave Rejected Successfully"));
        String list = loginAs("dvrep3", "dvrep345").run("tap Leave");
        assertTrue(list, list.contains("\"CL | Cousin's engagement | ") && list.contains(" | Rejected | Short staffed that week\""));
    }

    @Test
    public void aLeaveRowIsBoundThroughItsBindingAndHidesWhatIsMissing() {
        Activity a = Robolectric.setupActivity(Activity.class);
        LeaveListAdapter adapter = new LeaveListAdapter(Arrays.asList("Fever"));
        adapter.labelsList = Arrays.asList("Fever");
        adapter.typeList = Arrays.asList("SL");
        adapter.fromDateList = Arrays.asList("2026-11-27");
        adapter.statusList = Arrays.asList("Approved");
        View row = adapter.getView(0, null, new ListView(a));
        assertEquals("Fever", text(row, R.id.leaveReasonTextView));
        assertEquals("SL", text(row, R.id.typeTextView));
        assertEquals("2026-11-27", text(row, R.id.fromDateTextView));
        assertEquals("Approved", text(row, R.id.statusTextView));
        assertEquals(View.GONE, row.findViewById(R.id.toDateTextView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.managercommentTextView).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
