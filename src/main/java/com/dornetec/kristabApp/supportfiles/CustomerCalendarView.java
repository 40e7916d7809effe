/*
 * A month calendar view that inflates calendar_layout into itself and fills its GridView with 42
 * consecutive days, starting on the Sunday on or before the first of the displayed month. The
 * displayed month is the current month, moved by the pager offset given to the second constructor.
 * It turns the holiday and saved date lists into events for a CalendarAdapter. A tap reads the
 * cell's hidden day-month-year text and decides whether the date may be chosen, based on today and
 * the displayed month. It then updates the highlight and reports to the CalendarDelegateClass
 * registered through setCalendarDelegate, which must happen before the first tap.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerCalendarView extends LinearLayout
{
    /**
     * Rebuilt each time setUpCalendarAdapter runs. The click handler reads this adapter's
     * selectedView field when no cell has been selected in this view yet.
     */
    private CalendarAdapter mAdapter;
    /**
     * The cell that currently carries the selection colour. Its background is cleared before any
     * clickable tap is styled, and only plain dates (neither holiday nor saved) become the new
     * selection.
     */
    private View selectedView;
    private static final String TAG = CustomerCalendarView.class.getSimpleName();
    // how many days to show, defaults to six weeks, 42 days

    private static final int MAX_CALENDAR_COLUMN = 42;

    /**
     * Header texts shown unchanged by setUpCalendarAdapter. They stay empty when the attribute-set
     * constructor is used.
     */
    private String displayMonthString = "";
    private String displayYear = "";

    /**
     * Day-month-year pattern shared by three uses: todaysDate, reading the displayed month and
     * year, and day-first dash parsing in checkDateFormat.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat(
            "dd-MM-yyyy", Locale.ENGLISH);
    // current displayed month
    private Calendar cal = Calendar.getInstance(Locale.ENGLISH);

    /**
     * Today's day, 1-based month and year, filled by assignUiElements. They are compared with
     * tapped cells and passed to the adapter.
     */
    int todaysDay = 0;
    int todaysMonth=0;
    int todaysyear = 0;
    String todaysDate = "";
    /**
     * Pager month offset from the second constructor; it stays 0 with the attribute-set
     * constructor.
     */
    private int setMonth = 0;
    /**
     * Raw lists. Click handling matches them with contains() against the cell's hidden text, so an
     * entry only matches when it equals that text exactly. getAllFutureEvents also accepts
     * comma-separated and year-first forms.
     */
    public ArrayList savedDatesList = new ArrayList();
    public ArrayList mtpHolidayDatesList = new ArrayList();

    /**
     * The 1-based month and the year of cal, set in setUpCalendarAdapter. For example, an offset
     * of 2 applied in month 11 gives 1 and the next year, because Calendar.add rolls the year
     * over.
     */
    private int currentMonthVal = 0;
    private int currentYearVal = 0;

    GridView gridView;
    TextView txtDisplayDate;
    TextView txtDateYear;

    Context context;

    /**
     * Receives each reported tap: the cell's date text, plus 1 when the date may be selected and 0
     * otherwise. Taps on holiday dates are never reported.
     */
    public interface CalendarDelegateClass
    {
        void onSelectedDateClick(String date, int isClickable);
    }

    private CalendarDelegateClass calendarDelegateClass;

    /**
     * Used when inflated from XML, so the offset is 0 and both date lists start empty.
     * assignUiElements must run first, because it sets the views and today's values that the other
     * two calls use.
     */
    public CustomerCalendarView(final Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        assignUiElements();
        setUpCalendarAdapter();
        setGridCellClickEvents();
        Log.d(TAG, "I need to call this method");
    }

    /**
     * cal is shifted by the pager offset before setUpCalendarAdapter clones it, so the grid and
     * adapter see the shifted month; an offset of -1 shows last month. Both lists are kept by
     * reference, not copied.
     */
    public CustomerCalendarView(Context context, ArrayList saveDates, ArrayList mtpHolidayDates, int monthPagerAdapterMOnthValue, String month, String year)
    {
        super(context);
        this.context = context;
        this.savedDatesList = saveDates;
        this.mtpHolidayDatesList = mtpHolidayDates;
        int getmonth = cal.get(Calendar.MONTH);
        System.out.println(getmonth);
        this.displayMonthString = month;
        this.displayYear = year;
        this.setMonth = monthPagerAdapterMOnthValue;
        cal.add(Calendar.MONTH, monthPagerAdapterMOnthValue);
        assignUiElements();
        setUpCalendarAdapter();
        setGridCellClickEvents();
        Log.d(TAG, "I need to call this method");

    }

    /**
     * The context is cast to CalendarDelegateClass, so it must implement that interface or a
     * ClassCastException is thrown. Until this is called the delegate is null, and any reported
     * tap fails.
     */
    public void setCalendarDelegate(Context getContextDelegate)
    {
        calendarDelegateClass = (CalendarDelegateClass) getContextDelegate;
    }

    private void assignUiElements()
    {
        // Today is read twice. Year, month and day come from a year-first string in the default
        // locale, while todaysDate uses the shared day-first formatter.
        String date = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()).format(new Date());
        todaysDate = formatter.format(new Date());
        String[] dateToday = date.split("-");
        todaysyear = Integer.parseInt(dateToday[0]);
        todaysMonth = Integer.parseInt(dateToday[1]);
        todaysDay = Integer.parseInt(dateToday[2]);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout, which is why findViewById on v finds them.
        View v = mInflater.inflate(R.layout.calendar_layout, this);
        txtDateYear = (TextView) v.findViewById(R.id.date_display_year);
        txtDisplayDate = (TextView) v.findViewById(R.id.date_display_date);
        gridView = (GridView) v.findViewById(R.id.calendar_grid);

    }

    private void setGridCellClickEvents()
    {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Every cell must hold a calendarHiddenDate TextView whose text is day, month and
                // year joined by dashes. Any other text makes the split or parseInt below throw.
                TextView cellNumber = (TextView) view.findViewById(R.id.calendarHiddenDate);
                String text = cellNumber.getText().toString();

                String[] dateSelected = text.split("-");

                int dayDis = Integer.parseInt(dateSelected[0]);
                int monthDis = Integer.parseInt(dateSelected[1]);
                int yearDis = Integer.parseInt(dateSelected[2]);
                int isClickable = 0;

                // Taps are clickable for today and later days of the current month, and for any
                // later month of the same or a later year. Cells of a later month that spill into
                // the displayed grid are not clickable. Any other month of a later year is
                // clickable. Everything else stays 0.
                if(monthDis == todaysMonth && yearDis == todaysyear && dayDis >= todaysDay){
                    isClickable = 1;
                }

                else if(monthDis == todaysMonth && yearDis == todaysyear && dayDis < todaysDay){
                    isClickable = 0;
                }

                else if(monthDis > todaysMonth && yearDis >= todaysyear){
                    // only days of the displayed month are selectable
                    if(monthDis == currentMonthVal && yearDis == currentYearVal){
                        isClickable = 1;
                    }
                    else{
                        isClickable = 0;
                    }
                }

                else if(yearDis > todaysyear){
                    isClickable = 1;
                }

                else if(setMonth < 0)
                {
                    isClickable = 0;
                }

                if(isClickable == 1)
                {
                    // On the first clickable tap, whatever view the adapter holds as selectedView
                    // is taken over, so its background is cleared too.
                    if (selectedView  == null)
                    {
                        selectedView = mAdapter.selectedView;
                    }

                    if (selectedView != null)
                    {
                        selectedView.setBackground(null);
                    }

                    // Holiday dates are disabled and tinted in place but never reported. The
                    // previous selection has already lost its background by this point.
                    if(mtpHolidayDatesList.contains(text)){
                        cellNumber.setEnabled(false);
                        view.setEnabled(false);
                        view.setBackgroundColor(context.getResources().getColor(R.color.colorlightcollection));
                    }
                    else if(savedDatesList.contains(text))
                    {
                        view.setBackgroundColor(context.getResources().getColor(R.color.colorbg2));
                        calendarDelegateClass.onSelectedDateClick(text, 1);
                    }
                    else{
                        view.setBackgroundColor(context.getResources().getColor(R.color.colorlight12));
                        selectedView = view;
                        calendarDelegateClass.onSelectedDateClick(text, 1);
                    }
                }
                else
                {
                    // Past days, cells of another month and other non-clickable dates are still
                    // reported, flagged 0, and the highlight does not change.
                    calendarDelegateClass.onSelectedDateClick(text, 0);
                }

            }
        });

    }

    private void setUpCalendarAdapter()
    {
        List<Date> dayValueInCells = new ArrayList<Date>();
        List<MTPModelObjects> mEvents = getAllFutureEvents();
        // A clone is used so that cal keeps the displayed month for currentMonthVal and for the
        // adapter.
        Calendar mCal = (Calendar) cal.clone();
        mCal.set(Calendar.DAY_OF_MONTH, 1);

        // DAY_OF_WEEK is 1 for Sunday. If the 1st is a Thursday (5), the grid starts 4 days
        // earlier on Sunday, and 42 days fill six rows of seven.
        int firstDayOfTheMonth = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        mCal.add(Calendar.DAY_OF_MONTH, -firstDayOfTheMonth);
        while (dayValueInCells.size() < MAX_CALENDAR_COLUMN)
        {
            dayValueInCells.add(mCal.getTime());
            mCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        Log.d(TAG, "Number of date " + dayValueInCells.size());
        // Month and year are read from the day-month-year text of cal: index 1 is the month and
        // index 2 the year.
        String[] sDate = formatter.format(cal.getTime()).split("-");
        currentMonthVal = Integer.parseInt(sDate[1]);
        currentYearVal = Integer.parseInt(sDate[2]);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE,MMM,yyyy");
        sdf.format(cal.getTime()).split(",");

        txtDisplayDate.setText(displayMonthString);
        txtDateYear.setText(displayYear);
        // The adapter gets the 42 cell dates, the displayed month's Calendar, the parsed events
        // and today's parts.
        mAdapter = new CalendarAdapter(context, dayValueInCells, cal, mEvents, todaysyear, todaysMonth, todaysDay);
        gridView.setAdapter(mAdapter);

    }

    /**
     * @return events for all holiday dates ("H") followed by all saved dates ("S")
     */
    public List<MTPModelObjects> getAllFutureEvents()
    {
        Date eventDate = new Date();
        List<MTPModelObjects> events = new ArrayList<>();
        String startDate = "";

        // Every entry of both lists becomes an event whatever its date. toString is used because
        // the lists are raw, and an entry that cannot be parsed yields an event with a null date.
        for (int i = 0; i < mtpHolidayDatesList.size(); i++)
        {
            startDate = mtpHolidayDatesList.get(i).toString();
            eventDate = convertStringToDate(startDate);
            events.add(new MTPModelObjects(eventDate,"H"));
        }

        for (int i = 0; i < savedDatesList.size(); i++)
        {
            startDate = savedDatesList.get(i).toString();
            eventDate = convertStringToDate(startDate);
            events.add(new MTPModelObjects(eventDate,"S"));
        }
        return events;
    }


    /**
     * Converts String to Date
     */
    private Date convertStringToDate(String dateInString)
    {
        return checkDateFormat(dateInString);
    }

    /**
     * The pattern is chosen by separator and by whether the first segment has four characters.
     * Comma strings use yyyy,MM,dd or dd,MM,yyyy; dash strings use yyyy-MM-dd or the shared
     * formatter. A string with neither separator returns null, as does one whose parse throws;
     * that exception goes to Crashlytics.logException.
     */
    private Date checkDateFormat (String dateString){

        Date returnDate = null;
        try {
            if (dateString.contains(",")) {
                SimpleDateFormat simpleDateFormat;
                String[] splitDate = dateString.split(",");
                if (splitDate[0].length() == 4) {
                    simpleDateFormat = new SimpleDateFormat("yyyy,MM,dd", Locale.ENGLISH);
                    returnDate = simpleDateFormat.parse(dateString);
                } else {
                    simpleDateFormat = new SimpleDateFormat("dd,MM,yyyy", Locale.ENGLISH);
                    returnDate = simpleDateFormat.parse(dateString);
                }

            } else if (dateString.contains("-")) {
                SimpleDateFormat simpleDateFormat;
                String[] splitDate = dateString.split("-");
                if (splitDate[0].length() == 4) {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    returnDate = simpleDateFormat.parse(dateString);
                } else {
                    returnDate = formatter.parse(dateString);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return returnDate;
    }
}
