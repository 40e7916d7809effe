/*
 * Shows a month calendar of reminders and, for a tapped day, the reminders due on it. onCreate
 * works out the current month and requests reminder data through MethodExecutor. RemindersService
 * parses the reply into a list of marked dates and a list of reminder models, and together they
 * rebuild the calendar view. The calendar calls back onSelectedDateClick, which copies that day's
 * models into a second list shown by RemindersSelectionAdapter.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.RemindersService;
import com.dornetec.kristabApp.MethodInfos.RemindersGetDataMethodInfo;
import com.dornetec.kristabApp.supportfiles.RemindersCalenderView;
import com.dornetec.kristabApp.supportfiles.RemindersModel;
import com.dornetec.kristabApp.supportfiles.RemindersSelectionAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RemindersActivity extends Activity implements RemindersCalenderView.CalendarDelegateClass, MethodExecutor.TaskDelegate {
    ToastClass toastClass = new ToastClass();
    ListView customersListView;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    private SimpleDateFormat breakFormat = new SimpleDateFormat("EEEE,MM,yyyy", Locale.ENGLISH);
    private int serviceCount = 0;
    private Calendar calendarFormat = Calendar.getInstance(Locale.ENGLISH);
    private Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Dates handed to RemindersCalenderView to mark; replaced on each response.
     */
    private ArrayList<String> savedDatesList = new ArrayList<>();
    /**
     * Every reminder from the latest response; selectedModelArrayList holds only those matching
     * the tapped day and backs the list view.
     */
    private ArrayList<RemindersModel> remindersModelArrayList = new ArrayList<>();

    private ArrayList<RemindersModel> selectedModelArrayList = new ArrayList<>();

    private String selectedDay = "", selectedMonth = "", selectedWeek = "", selectedYear = "", selectedDate = "";
    private String displayMonthString = "", displayMonth = "", displayYear = "";
    /**
     * Month number from 1 to 12 passed to the calendar as the month to open on.
     */
    private int loadCalendarMonth = 0;
    TextView textLabel, workingLabel;
    int savingConditionCount = 0;
    int loadAllService = 1, showSubmitButton = 0;
    String IsReschedule = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtp_calendar_layout);

        TextView topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.remindersTitle));

        selectedMonth = displayMonth;
        selectedYear = displayYear;
        // setting year and month
        String date_n = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The yyyy-MM-dd pattern puts the year at index 0 and the month at index 1; a month part
        // "03" parses to 3.
        String[] dateToday = date_n.split("-");
        int todaysyear = Integer.parseInt(dateToday[0]);
        int todaysMonth = Integer.parseInt(dateToday[1]);
        loadCalendarMonth = todaysMonth;
        displayMonth = String.valueOf(todaysMonth);
        displayYear = String.valueOf(todaysyear);
        textLabel = (TextView) findViewById(R.id.textLabel);
        workingLabel = (TextView) findViewById(R.id.workingLabel);
        customersListView = (ListView) findViewById(R.id.customersListView);
        // The calendar is built only when this request replies, so until then the layout holds no
        // calendar view.
        getReminders();
    }

    private void getReminders() {
        // API Call
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        RemindersGetDataMethodInfo remindersGetDataMethodInfo = new RemindersGetDataMethodInfo();
        methodExecutor.execute(remindersGetDataMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        readResponseDates(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
    }

    @Override
    public void onSelectedDateClick(String date, int displayButtons) {
        // getting date from calendar
        selectedDate = date;
        // Cleared first so a new tap replaces the previous day's list instead of adding to it.
        selectedModelArrayList.clear();
        for (int i = 0; i < remindersModelArrayList.size(); i++) {
            //  matching dates with service calllist
            RemindersModel modelView = remindersModelArrayList.get(i);
            String dateis = modelView.getDate();
            String[] dateSelected = date.split("-");
            int days = Integer.parseInt(dateSelected[0]);
            int month = Integer.parseInt(dateSelected[1]);
            int yearDis = Integer.parseInt(dateSelected[2]);
            // The calendar sends dd-MM-yyyy while models hold year-first dates, so the parts are
            // reordered; only the year goes through int, so a day "07" and month "09" keep their
            // zero padding.
            selectedDate = yearDis + "-" + dateSelected[1] + "-" + dateSelected[0];
            // Case-insensitive match; with no reminders the loop never runs, selectedDate stays in
            // calendar order and the list is shown empty.
            if (dateis.equalsIgnoreCase(selectedDate)) {
                selectedModelArrayList.add(modelView);
            }
        }
        showListView();
    }

    private void readResponseDates(String response) {
        RemindersService remindersService = new RemindersService();
        remindersService.getDatesList(response);
        // Clearing before addAll keeps only the latest response, so repeated replies add no
        // duplicate dates or reminders.
        savedDatesList.clear();
        remindersModelArrayList.clear();
        savedDatesList.addAll(remindersService.savedDatesList);
        remindersModelArrayList.addAll(remindersService.remindersModelArrayList);
        // loading calendar with saved dates
        getCalendar();
    }

    private void getCalendar() {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // Removing old views first leaves exactly one calendar in mainLayout per response.
        mainLayout.removeAllViews();
        RemindersCalenderView calendarView = new RemindersCalenderView(this, savedDatesList, loadCalendarMonth,
                displayMonthString, displayYear);
        mainLayout.addView(calendarView);
        calendarView.setCalendarDelegate(this);
    }

    private void showListView() {
        if (customersListView != null) {
            // Detaches the previous adapter before a new one is built over the filtered list.
            customersListView.setAdapter(null);
        }
        // Hides the label layout once a day has been picked.
        findViewById(R.id.labelLayout).setVisibility(View.GONE);
        customersListView = (ListView) findViewById(R.id.customersListView);
        RemindersSelectionAdapter remindersSelectionAdapter = new RemindersSelectionAdapter
                (getApplicationContext(), selectedModelArrayList);
        customersListView.setAdapter(remindersSelectionAdapter);

        // The listener is empty, so tapping a row does nothing.
        customersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }


}
