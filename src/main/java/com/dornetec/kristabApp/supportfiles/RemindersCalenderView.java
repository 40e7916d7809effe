/*
 * Compound calendar view that inflates its own layout, fills a grid with 42 consecutive days
 * around one month, and reports a tapped day to a delegate. Each constructor runs three steps in
 * order: assignUiElements finds the views and records today's date, setUpCalendarAdapter builds
 * the day cells and month and year headers from cal, and setGridCellClickEvents wires the grid.
 * Entries of savedDatesList become events given to CalendarAdapter and also decide how a tapped
 * cell is coloured. setCalendarDelegate must be called with a context implementing
 * CalendarDelegateClass before the first tap.
 */
package com.dornetec.kristabApp.supportfiles;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class RemindersCalenderView extends LinearLayout {
    /**
     * Six weeks of seven days, so any month fits whatever weekday it starts on.
     */
    private final static int MAX_CALENDAR_COLUMN = 42;
    private static final String TAG = RemindersCalenderView.class.getSimpleName();
    Context context;
    GridView gridView;
    private String  displayMonthString="";
    private String  displayYear="";
    private CalendarAdapter mAdapter;
    /**
     * English-locale yyyy-MM-dd formatter shared by todaysDate and the month and year values read
     * from cal.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.ENGLISH);
    TextView txtDateYear, txtDisplayDate;
    /**
     * The month being shown; the second constructor moves it to the first day of the requested
     * month.
     */
    private Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    int todaysDay =0;
    int todaysMonth =0;
    int todaysyear =0;
    String todaysDate ="";
    private int setMonth=0;
    /**
     * Raw list of saved dates. Each entry's toString is parsed into an event, and a tapped cell's
     * yyyy-MM-dd text is matched against the entries with contains, so only equal strings in that
     * form count.
     */
    public  ArrayList savedDatesList = new ArrayList();

    private CalendarDelegateClass calendarDelegateClass;

    /**
     * Receives the yyyy-MM-dd text of a tapped cell; this view always passes 0 as type.
     */
    public   interface CalendarDelegateClass
    {
        void onSelectedDateClick(String date, int type);
    }
    /**
     * Cell last highlighted by a tap, whose background the next tap clears.
     */
    private  View selectedView ;
    private int currentMonthVal=0;
    private int currentYearVal=0;

    /**
     * The context is cast, so one that doesn't implement CalendarDelegateClass throws
     * ClassCastException here; until this runs, the delegate is null.
     */
    public void setCalendarDelegate(Context getContextDelegate)
    {
        calendarDelegateClass =( CalendarDelegateClass)getContextDelegate;
    }

    /**
     * Used when inflated from XML: cal keeps the current date and savedDatesList starts empty, so
     * no day is marked.
     */
    public RemindersCalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        assignUiElements();
        setUpCalendarAdapter();
        setGridCellClickEvents();
        Log.d(TAG, "I need to call this method");
    }


    @SuppressLint("SimpleDateFormat")
    public RemindersCalenderView(Context context, ArrayList savedDatesList,int setMonth ,String displayMonthString,String displayYear) {
        super(context);
        this.context = context;
        this.savedDatesList = savedDatesList;

        int  getmonth=cal.get(Calendar.MONTH);

        System.out.println(getmonth);

       this.displayMonthString=displayMonthString;
       this.displayYear=displayYear;
        this.setMonth = setMonth;
        // Shows the given month (1-12) of the given year.
        cal.set(Integer.parseInt(displayYear), setMonth - 1, 1);
        assignUiElements();
        setUpCalendarAdapter();
        setGridCellClickEvents();
        Log.d(TAG, "I need to call this method");
    }

    @SuppressLint("SimpleDateFormat")
    private void assignUiElements() {

        // Today's year, month and day are split from yyyy-MM-dd text, so todaysMonth counts from
        // 1, unlike Calendar.MONTH.
        String date = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new Date());

        todaysDate = formatter.format(new Date());

        String[] dateToday = date.split("-");

        todaysyear = Integer.parseInt(dateToday[0]);
        todaysMonth = Integer.parseInt(dateToday[1]);
        todaysDay = Integer.parseInt(dateToday[2]);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout as children of this view.
        View view = layoutInflater.inflate(R.layout.calendar_layout, this);


        txtDateYear = (TextView) view.findViewById(R.id.date_display_year);
        txtDisplayDate = (TextView) view.findViewById(R.id.date_display_date);
        gridView = (GridView) view.findViewById(R.id.calendar_grid);
    }

    private void setGridCellClickEvents() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view, int position,
                    long id) {
                // Each cell holds its date as hidden yyyy-MM-dd text; all three parts must parse
                // as ints or the tap throws NumberFormatException.
                TextView cellNumber = (TextView) view.findViewById(R.id.calendarHiddenDate);
                String text = cellNumber.getText().toString();
                String[] dateSelected = text.split("-");

                int year = Integer.parseInt(dateSelected[0]);
                int month = Integer.parseInt(dateSelected[1]);
                int date = Integer.parseInt(dateSelected[2]);

                {



                    // On the first tap the highlight starts from the adapter's selected cell, so
                    // that cell's background is cleared.
                    if(selectedView==null) {
                        selectedView = mAdapter.selectedView;
                    }

                    if(selectedView!=null)
                    {
                        selectedView.setBackground(null);
                    }
                    // A saved date gets one colour and is not kept as selectedView, so the next
                    // tap leaves its colour; any other date gets a second colour and becomes the
                    // selection. Both cases report the date to the delegate.
                    if(savedDatesList.contains(text)  )
                    {
                        view.setBackgroundColor(context.getResources().getColor(R.color.colorbg2));
                        calendarDelegateClass.onSelectedDateClick(text,0);
                    }
                    else
                    {
                        view.setBackgroundColor(context.getResources().getColor(R.color.colorlight12));
                        selectedView = view;
                        calendarDelegateClass.onSelectedDateClick(text,0);
                    }
                }}
        });
    }

    @SuppressLint("SimpleDateFormat")
    private void setUpCalendarAdapter() {
        List<Date> dayValueInCells = new ArrayList<Date>();
        List<MTPModelObjects> mEvents = getAllFutureEvents();
        // Works on a copy so cal keeps the shown month.
        Calendar mCal = (Calendar) cal.clone();
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.SUNDAY is 1, so this counts the days before the 1st in a Sunday-first week; a
        // month starting on Wednesday gives 4 - 1 = 3, and the grid starts three days earlier.
        int firstDayOfTheMonth = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        mCal.add(Calendar.DAY_OF_MONTH, -firstDayOfTheMonth);
        // Fills 42 consecutive days from that Sunday, running into the next month.
        while (dayValueInCells.size() < MAX_CALENDAR_COLUMN) {
            dayValueInCells.add(mCal.getTime());
            mCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        Log.d(TAG, "Number of date " + dayValueInCells.size());

        // currentMonthVal counts from 1, as it is read from yyyy-MM-dd text.
        String[] sDate =  formatter.format(cal.getTime()).split("-");
        currentMonthVal = Integer.parseInt(sDate[1]);
        currentYearVal =  Integer.parseInt(sDate[0]);

        // Splitting on commas gives weekday, short month name and year; the headers show the last
        // two, and the default locale decides the month name.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE,MMM,yyyy");
        String[] dateToday = sdf.format(cal.getTime()).split(",");


        txtDisplayDate.setText(dateToday[1]);
        txtDateYear.setText(  dateToday[2]);
        // Today's parts let the adapter mark the current day, and cal tells it which month is
        // shown.
        mAdapter = new CalendarAdapter(context, dayValueInCells, cal, mEvents, todaysyear, todaysMonth, todaysDay);
        gridView.setAdapter(mAdapter);
    }

    /**
     * Turns each entry of savedDatesList into an event tagged "S", with no filtering by date; an
     * entry that fails to parse gives an event with a null date.
     */
    public List<MTPModelObjects> getAllFutureEvents() {
        Date currentDate = new Date();


        List<MTPModelObjects> events = new ArrayList<>();
        for (int i = 0;i< savedDatesList.size();i++)


        {

            String startDate = savedDatesList.get(i).toString();
            Date reminderDate = convertStringToDate(startDate);
            events.add(new MTPModelObjects(reminderDate, "S"));
        }


        return events;
    }



    private Date convertStringToDate(String dateInString) {
        return checkDateFormat(dateInString);
    }

    /**
     * Picks the pattern by separator, commas checked first, and by whether the first field has
     * four characters: a dash-separated string whose first part has four characters is read as
     * yyyy-MM-dd, otherwise as dd-MM-yyyy. Text with neither separator, or that fails to parse,
     * returns null, and a parse failure is logged.
     */
    private Date checkDateFormat(String dateString) {
        Date returnDate = null;
        try {
            if (dateString.contains(",")) {
                String temp[] = dateString.split(",");
                if (temp[0].length() == 4) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy,MM,dd", Locale.ENGLISH);
                    returnDate = formatter.parse(dateString);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd,MM,yyyy", Locale.ENGLISH);
                    returnDate = formatter.parse(dateString);
                }
            } else if (dateString.contains("-")) {
                String temp[] = dateString.split("-");
                if (temp[0].length() == 4) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    returnDate = formatter.parse(dateString);
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    returnDate = formatter.parse(dateString);
                }
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return returnDate;
    }
}
