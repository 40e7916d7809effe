package com.dornetec.kristabApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import device.Device;

/** The notification list (NotificationDashBoardClass, NotificationListAdapter) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    @Test
    public void theTileListsTheNotificationsAndOpeningOneMarksItRead() {
        TestServer.start();
        Device d = Device.launch();
        d.run("type clientnameEditText democlient");
        d.run("tap Continue");
        d.run("type LoginED rep1");
        d.run("type PasswordED rep123");
        d.run("tap loginButton");
        String list = d.run("tap notificationLayout");
        assertTrue(list, list.contains("[0] \"New price list\"") && list.contains("[1] \"Cycle meeting on Friday\""));
        String opened = d.run("pick listView New price list");
        assertTrue(opened, opened.contains("TextView \"Prices of Cardiozen change from the 1st.\"") && opened.contains("Button \"DONE\""));
        d.run("tap DONE");
        // the list comes back from the server with the notification no longer waiting ("1")
        ListView listView = d.activity().findViewById(R.id.listView);
        assertEquals(Arrays.asList("0", "0"), ((NotificationListAdapter) listView.getAdapter()).viewedList);
    }

    @Test
    public void unacknowledgedRowsAreBoldAndTheFilterMatchesAnyCaseAndPartOfTheSubject() {
        Activity a = Robolectric.setupActivity(Activity.class);
        NotificationListAdapter adapter = new NotificationListAdapter(new ArrayList<>(Arrays.asList("New price list", "Cycle meeting")), a);
        adapter.viewedList = new ArrayList<>(Arrays.asList("1", "0"));
        ListView parent = new ListView(a);
        assertEquals(Typeface.BOLD, title(adapter, 0, parent).getTypeface().getStyle() & Typeface.BOLD);
        assertEquals(0, title(adapter, 1, parent).getTypeface().getStyle() & Typeface.BOLD);

        filter(adapter, "PRICE");
        assertEquals(Arrays.asList("New price list"), adapter.mData);
        filter(adapter, "");
        assertEquals(2, adapter.getCount());
    }

    private static TextView title(NotificationListAdapter adapter, int position, ListView parent) {
        LinearLayout row = (LinearLayout) adapter.getView(position, null, parent);
        return (TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(0);
    }

    private static void filter(NotificationListAdapter adapter, String text) {
        final boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
