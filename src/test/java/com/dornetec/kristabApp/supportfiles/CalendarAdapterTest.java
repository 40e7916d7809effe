package com.dornetec.kristabApp.supportfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/** The month grid of the MTP and reminder calendars (CustomerCalendarView with CalendarAdapter). */
@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final SimpleDateFormat ddMMyyyy = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

    @Test
    public void cellsCarryTheirDateAndShowHolidaysSavedDatesTodayAndOtherMonths() {
        Calendar today = Calendar.getInstance();
        String holiday = day(today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        String saved = day(today.get(Calendar.DAY_OF_MONTH) == 28 ? 27 : 28);
        CustomerCalendarView view = new CustomerCalendarView(activity, new ArrayList<>(Arrays.asList(saved)),
                new ArrayList<>(Arrays.asList(holiday)), 0, "Month", "Year");
        GridView grid = view.findViewById(R.id.calendar_grid);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();

        assertEquals(color(R.color.colorlightcollection), background(cell(grid, holiday)));
        assertEquals(color(R.color.colorbg2), background(cell(grid, saved)));
        View todayCell = cell(grid, ddMMyyyy.format(today.getTime()));
        assertEquals(color(R.color.colorlight12), background(todayCell));
        assertSame(todayCell, adapter.selectedView);
        // the grid starts on a Sunday and runs 42 days, so its last cell is in the next month
        View next = adapter.getView(adapter.getCount() - 1, null, grid);
        assertEquals(color(R.color.colorlightgrey), ((TextView) ((LinearLayout) next).getChildAt(0)).getCurrentTextColor());
        assertNull(next.getBackground());
    }

    // The reminders calendar shows the month and year it is given.
    @Test
    public void theRemindersCalendarShowsTheGivenMonth() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 15);
        month.add(Calendar.MONTH, 2);
        RemindersCalenderView view = new RemindersCalenderView(activity, new ArrayList<>(), month.get(Calendar.MONTH) + 1, "",
                String.valueOf(month.get(Calendar.YEAR)));
        GridView grid = view.findViewById(R.id.calendar_grid);
        View cell = cell(grid, ddMMyyyy.format(month.getTime()));
        assertEquals(color(R.color.colorBlack), ((TextView) ((LinearLayout) cell).getChildAt(0)).getCurrentTextColor());
        assertEquals(new SimpleDateFormat("MMM").format(month.getTime()), ((TextView) view.findViewById(R.id.date_display_date)).getText().toString());
    }

    private String day(int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return ddMMyyyy.format(c.getTime());
    }

    // The cell whose hidden date text (what the tap handlers read) is the given dd-MM-yyyy date.
    private static View cell(GridView grid, String date) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (((TextView) cell.findViewById(R.id.calendarHiddenDate)).getText().toString().equals(date)) {
                return cell;
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    private static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }
}
