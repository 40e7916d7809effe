/*
 * Plans one month of customer visits. On each resume it fetches the month's saved and holiday
 * dates, rebuilds a CustomerCalendarView from them, and redraws the customer list. Tapping a date
 * loads either the customers already saved for that date or the STP customers for that weekday and
 * week. Only on the first load, a submit-enable request is chained to a saving-limit request.
 * saveMTPAction checks the selected customers against that limit before sending them. A successful
 * save reloads the dates, and a successful submit closes the screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.MTPService;
import com.dornetec.kristabApp.MethodInfos.GetMTPConditionsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetMTPMonthPlannedCustomersMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetMTPPlannedDatesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetMTPSubmitEnableService;
import com.dornetec.kristabApp.MethodInfos.GetSTPPlannedCustomersMethodInfo;
import com.dornetec.kristabApp.MethodInfos.SaveMTPDayCustomersMethodInfo;
import com.dornetec.kristabApp.MethodInfos.SubmitMTPDataMethodInfo;
import com.dornetec.kristabApp.supportfiles.CustomerCalendarView;
import com.dornetec.kristabApp.supportfiles.MTPSelectionAdapter;
import com.dornetec.kristabApp.supportfiles.MTPSelectionModel;
import com.dornetec.kristabApp.supportfiles.MTPWorkTypeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

/**
 * One screen for planning a single month. Most requests report back through the one
 * onTaskFisnishGettingData callback, and serviceCount records which request that result belongs
 * to. The submit-enable and saving-condition requests report through their own callbacks.
 */
public class MTPCalendarActivity extends Activity implements CustomerCalendarView.CalendarDelegateClass , MethodExecutor.TaskDelegate{

    /**
     * textLabel shows the customer or other-work count for the tapped day, and workingLabel shows
     * the manager-working value.
     */
    TextView textLabel , workingLabel;

    ToastClass toastClass = new ToastClass();

    /**
     * Parses the date string given to onSelectedDateClick. A string in any other form throws
     * ParseException, which is logged and leaves the selected day, month, year and week as they
     * were.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * Produces the weekday name, two-digit month and four-digit year joined by commas, for example
     * "Tuesday,03,<year>" for a Tuesday in March. The commas let onSelectedDateClick split it into
     * three parts.
     */
    private SimpleDateFormat breakFormat = new SimpleDateFormat("EEEE,MM,yyyy", Locale.ENGLISH);

    /**
     * Request tag read when a result arrives: 0 planned dates, 1 STP customers, 2 MTP customers, 5
     * submit, 6 save. Each of these requests sets it before it starts, so a second request started
     * before the first returns changes how the first result is read.
     */
    private int serviceCount = 0;

    /**
     * Used only to find the week of month of the tapped date.
     */
    private Calendar calendarFormat = Calendar.getInstance(Locale.ENGLISH);
    private Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

    /**
     * Dates that already have a saved plan. Membership decides which customer request a tap sends,
     * and the list is handed to the calendar view for display.
     */
    private ArrayList<String> mtpSavedDatesList = new ArrayList<>();
    private ArrayList<String> mtpHolidayDatesList = new ArrayList<>();

    /**
     * Filled from the tapped date and sent with the customer, save and submit requests.
     */
    private String selectedDay = "";
    private String selectedMonth = "";
    private String selectedWeek = "";
    private String selectedYear = "";
    private String selectedDate = "";

    private String displayMonthString = "";
    private String displayMonth = "";
    private String displayYear = "";

    /**
     * Months between the current month and the displayed one. It is passed to CustomerCalendarView
     * and stays 0 when the displayed month is the current month.
     */
    private int loadCalendarMonth = 0;

    ListView customersListView;

    ArrayList<MTPSelectionModel> customersList = new ArrayList<>();
    ArrayList<MTPSelectionModel> loadSavedcustomersList = new ArrayList<>();

    /**
     * Maximum number of customers one save may contain, taken from the saving-condition response.
     * It stays 0 until that response arrives, so every save before then is refused.
     */
    int savingConditionCount = 0;
    /**
     * 1 until the first save. After that, reloads triggered by a save skip the submit-enable and
     * saving-condition requests, and savingConditionCount keeps its value.
     */
    int loadAllService = 1;

    int showSubmitButton = 0;

    /**
     * Plan mode from the launching intent. It chooses between the submit button ("0"), the
     * reschedule button ("1") and no action buttons ("2"), and is passed on to the screens this
     * one opens.
     */
    String IsReschedule = "0";

    /**
     * Other-work entries from the last saved-customers response, handed to
     * MTPAllCustomersActivity.
     */
    ArrayList<MTPWorkTypeModel> mtpWorkTypeList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtp_calendar_layout);

        TextView topTitle = (TextView)findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.mtpTitle));

        // The extras must hold MonthName, Month, Year and IsReschedule as strings, which
        // MTPDashboardActivity supplies.
        displayMonthString = getIntent().getExtras().getString("MonthName");
        displayMonth = getIntent().getExtras().getString("Month");
        displayYear = getIntent().getExtras().getString("Year");
        IsReschedule = getIntent().getExtras().getString("IsReschedule");

        // Seeds the selection with the displayed month, so the first planned-dates request in
        // onResume asks for it.
        selectedMonth = displayMonth;
        selectedYear = displayYear;

        String[] dateToday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()).split("-");

        int todaysyear = Integer.parseInt(dateToday[0]);
        int todaysMonth = Integer.parseInt(dateToday[1]);

        // Month offset of the displayed month relative to the current month
        if(Integer.parseInt(displayYear) == todaysyear){
            loadCalendarMonth = (Integer.parseInt(displayMonth) - todaysMonth);
        }
        else if(Integer.parseInt(displayYear) > todaysyear ){
            // Example: with January of next year displayed while today is in November, (1 + 12) -
            // 11 = 2.
            loadCalendarMonth = ((Integer.parseInt(displayMonth)+ 12) - todaysMonth);
        }
        else if(Integer.parseInt(displayYear) < todaysyear ){
            // Example: with November of last year displayed while today is in February, (11 - 12)
            // - 2 = -3.
            loadCalendarMonth = ((Integer.parseInt(displayMonth)- 12) - todaysMonth);
        }

        textLabel = (TextView) findViewById(R.id.textLabel);
        workingLabel = (TextView) findViewById(R.id.workingLabel);

        customersListView = (ListView)findViewById(R.id.customersListView);
    }

    /**
     * display is the parsed submit-enable response, and 1 enables an action. With mode "0" and a
     * connection, it shows the submit button and a checkmark in the top-right button that also
     * calls submitMTPAction. With mode "1", it shows the reschedule button instead. Mode "2" hides
     * all three buttons whatever display is. Any other combination leaves the buttons as the
     * layout set them.
     */
    private void displaySubmitButton(int display){

        showSubmitButton = display;

        final FontView topRightButton = (FontView) findViewById(R.id.topRightButton);

        if(display == 1 && IsReschedule.equalsIgnoreCase("0")){
            if(ApplicaitonClass.isInternetPresent) {
                findViewById(R.id.submitMTPButton).setVisibility(View.VISIBLE);
                topRightButton.setVisibility(View.VISIBLE);
                topRightButton.setText(getResources().getString(R.string.icon_checkmark));
                topRightButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        submitMTPAction(v);
                    }
                });
            }
        }
        else if(display == 1 && IsReschedule.equalsIgnoreCase("1")){
            if(ApplicaitonClass.isInternetPresent) {
                findViewById(R.id.submitMTPButton).setVisibility(View.GONE);
                findViewById(R.id.rescheduleMTPButton).setVisibility(View.VISIBLE);
                topRightButton.setVisibility(View.GONE);
            }
        }
        else if(IsReschedule.equalsIgnoreCase("2")){
            findViewById(R.id.rescheduleMTPButton).setVisibility(View.GONE);
            topRightButton.setVisibility(View.GONE);
            findViewById(R.id.submitMTPButton).setVisibility(View.GONE);
        }
    }

    private void getCalendar(){

        // Clears the old calendar first, so each reload leaves exactly one calendar built from the
        // current saved and holiday lists.
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLayout.removeAllViews();

        CustomerCalendarView calendarView = new CustomerCalendarView(this,mtpSavedDatesList,mtpHolidayDatesList,loadCalendarMonth,displayMonthString,displayYear);
        mainLayout.addView(calendarView);
        // Registers this activity so that date taps reach onSelectedDateClick.
        calendarView.setCalendarDelegate(this);
    }

    @Override
    public void onSelectedDateClick(String date, int displayButtons) {

        // When the calendar reports 0, the bottom buttons are hidden and the previous selection
        // and customer list are kept.
        if(displayButtons == 0){
            findViewById(R.id.bottomButtons).setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.bottomButtons).setVisibility(View.VISIBLE);

        selectedDate = date;

        try {

            Date dt1 = dateFormat.parse(date);

            String[] dateBreak = breakFormat.format(dt1).split(",");

            selectedDay = dateBreak[0];
            selectedMonth = dateBreak[1];
            selectedYear = dateBreak[2];

            calendarFormat.setTime(dt1);

            // WEEK_OF_MONTH counts partial weeks and depends on the first day of the week for
            // Locale.ENGLISH, so a month can reach week 6.
            int weekOfMonth = calendarFormat.get(Calendar.WEEK_OF_MONTH);

            // Weeks 5 to 7 wrap around to weeks 1 to 3
            if(weekOfMonth == 5){
                weekOfMonth = 1;
            }
            else if(weekOfMonth == 6){
                weekOfMonth = 2;
            }
            else if(weekOfMonth == 7){
                weekOfMonth = 3;
            }

            // Together with selectedDay, this is the week and weekday key of the STP request.
            selectedWeek = String.valueOf(weekOfMonth);

        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // A date with a saved plan loads that plan's customers by full date. Any other date loads
        // the STP customers for its month, year, week and weekday.
        if(mtpSavedDatesList.contains(date)){
            getMTPMothPlannedCustomersService();
        }
        else{
            getSTPCustomersListService();
        }
    }

    @Override
    protected void onResume() {

        // Runs on every return to the screen, including from the work-type and all-customers
        // screens, so the saved dates and calendar reflect changes made there.
        getMTPMothPlannedDatesService();

        super.onResume();
    }

    private void getMTPMothPlannedDatesService(){

        // Tag 0 makes the result go to readResponseMTPDates.
        serviceCount = 0;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        GetMTPPlannedDatesMethodInfo getMTPPlannedDatesMethodInfo = new GetMTPPlannedDatesMethodInfo(selectedMonth,selectedYear);
        methodExecutor.execute(getMTPPlannedDatesMethodInfo);
    }

    private void readResponseMTPDates(String response){

        MTPService mtpService = new MTPService();
        mtpService.getMTPDatesList(response);

        // Both lists are replaced, not appended to, before the calendar is rebuilt from them.
        mtpSavedDatesList.clear();
        mtpSavedDatesList.addAll(mtpService.savedDatesList);

        mtpHolidayDatesList.clear();
        mtpHolidayDatesList.addAll(mtpService.holidayDatesList);

        getCalendar();
    }

    private void getSTPCustomersListService(){

        serviceCount = 1;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        GetSTPPlannedCustomersMethodInfo getSTPPlannedCustomersMethodInfo = new GetSTPPlannedCustomersMethodInfo(selectedMonth,selectedYear,selectedWeek,selectedDay);
        methodExecutor.execute(getSTPPlannedCustomersMethodInfo);
    }

    private void readResponseOfSTP(String response){

        MTPService mtpService = new MTPService();
        mtpService.getSTPList(response);

        // customersList is the list the adapter is built on, so it is cleared and refilled in
        // place rather than replaced.
        customersList.clear();
        customersList.addAll(mtpService.customersList);

        textLabel.setText("STP Customers : " + customersList.size());
        // The STP view has no manager-working value, so 0 is shown.
        workingLabel.setText("Manager Working : 0");

        showListView();
    }

    private void getMTPMothPlannedCustomersService(){

        serviceCount = 2;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        GetMTPMonthPlannedCustomersMethodInfo getMTPMonthPlannedCustomersMethodInfo = new GetMTPMonthPlannedCustomersMethodInfo(selectedDate);
        methodExecutor.execute(getMTPMonthPlannedCustomersMethodInfo);
    }

    private void readResponseOfMTP(String response){

        MTPService mtpService = new MTPService();
        mtpService.getMTPList(response);

        customersList.clear();
        customersList.addAll(mtpService.customersList);

        // The current adapter was built on customersList and is told that the list changed. This
        // matters when the new list is empty, because showListView is then not called below.
        if(customersListView.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) customersListView.getAdapter()).notifyDataSetChanged();
        }

        mtpWorkTypeList.clear();
        mtpWorkTypeList.addAll(mtpService.mtpWorkTypeList);

        textLabel.setText("MTP Customers : " + customersList.size());
        workingLabel.setText("Manager Working : " +mtpService.isMgrWorkingWith);

        // With no customers but some other-work entries, only the work-type count and buttons are
        // shown. When both are empty the list only shows that it is now empty.
        if(customersList.size() > 0){
            showListView();
        }
        else if(mtpService.mtpWorkTypeList.size() > 0){
            textLabel.setText("Other Work : " + mtpService.mtpWorkTypeList.size());
            findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);
            displayButtonConditions();
        }
    }

    private void checkSubmitEnableService(){

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String result) {
                // The response must be a plain integer; anything else throws NumberFormatException
                // before the saving-limit request starts.
                displaySubmitButton(Integer.parseInt(result));
                // Chaining here means the saving limit is only requested after the submit-enable
                // answer has arrived.
                getSavingConditionService();
            }

            @Override
            public void onTaskNoInternetConnection(String link, String reqestBodyData) {
            }
        });

        GetMTPSubmitEnableService getMTPSubmitEnableService = new GetMTPSubmitEnableService(selectedMonth,selectedYear);
        methodExecutor.execute(getMTPSubmitEnableService);
    }

    private void getSavingConditionService(){

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String result) {
                MTPService mtpService = new MTPService();
                mtpService.getSavingConditions(result);
                // This limit is checked in saveMTPAction and passed to the work-type and
                // all-customers screens.
                savingConditionCount = mtpService.mtpCount;
            }

            @Override
            public void onTaskNoInternetConnection(String link, String reqestBodyData) {
            }
        });

        GetMTPConditionsMethodInfo getMTPConditionsMethodInfo = new GetMTPConditionsMethodInfo();
        methodExecutor.execute(getMTPConditionsMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {

        if(serviceCount == 0){
            // After the dates load, the calendar is rebuilt first.
            readResponseMTPDates(result);
            // The STP reader is then run on an empty string, which redraws the labels and list
            // from whatever getSTPList yields for it.
            readResponseOfSTP("");

            if(loadAllService == 1) {
                // Starts the submit-enable then saving-condition requests on the first load only.
                checkSubmitEnableService();
            }
        }
        else if(serviceCount == 1){
            readResponseOfSTP(result);
        }
        else if(serviceCount == 2){
            readResponseOfMTP(result);
        }
        else if(serviceCount == 5){
            toastClass.ToastCalled(this,"Successfully submited");
            // Submitting covers the whole month, so the screen closes on success.
            finish();
        }
        else if(serviceCount == 6){
            toastClass.ToastCalled(this,"Successfully saved");
            // A save reloads the dates. loadAllService is already 0 at this point, so the
            // submit-enable and saving-condition requests are not repeated.
            getMTPMothPlannedDatesService();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    public void showOtherWorkType(View view){

        showWorkTypeActivity();
    }

    private void showWorkTypeActivity(){
        Intent intent = new Intent(this,MTPWorkTypeActivity.class);

        intent.putExtra("SaveDate",selectedDate);
        // The receiving screen gets the same date, saving limit and plan mode this screen uses.
        intent.putExtra("savingConditionCount",savingConditionCount);
        intent.putExtra("IsReschedule",IsReschedule);
        startActivity(intent);
    }

    private void displayButtonConditions(){
        // Save and other-work buttons appear only in mode "0"; rescheduling and read-only modes
        // hide them.
        if(IsReschedule.equalsIgnoreCase("0")) {
            findViewById(R.id.bottomButtons).setVisibility(View.VISIBLE);
        }
        else{
            findViewById(R.id.bottomButtons).setVisibility(View.GONE);
        }
    }

    private void showListView(){

        if(customersListView != null) {
            // Detaches the old adapter before a new one is attached, so the list does not keep
            // drawing stale rows.
            customersListView.setAdapter(null);
        }

        findViewById(R.id.labelLayout).setVisibility(View.VISIBLE);

        displayButtonConditions();

        customersListView =(ListView)findViewById(R.id.customersListView);

        // A new adapter is built over the shared customersList every time, and its selection state
        // is what saveMTPAction reads.
        MTPSelectionAdapter mtpSelectionAdapter = new MTPSelectionAdapter(getApplicationContext(), customersList);
        customersListView.setAdapter(mtpSelectionAdapter);

        customersListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

//    ***************----------- Button Onclick start -----------------****************

    public void saveMTPAction(View view){

        loadSavedcustomersList.clear();

        for(int i=0; i < customersList.size(); i++){
            MTPSelectionModel mtpSelectionModel = customersList.get(i);

            // Only rows whose selected flag is 1 are sent.
            if(mtpSelectionModel.getSelected() == 1){
                loadSavedcustomersList.add(mtpSelectionModel);
            }
        }

        System.out.println(loadSavedcustomersList);


        if(loadSavedcustomersList.size() != 0){

            // Example: with a limit of 5, five selected customers are saved and six are refused
            // with a toast.
            if(savingConditionCount >= loadSavedcustomersList.size()){
                saveDayMTPCustomers();
            }
            else{
                toastClass.ToastCalled(this,"No more than "+savingConditionCount+" customers you can save");
            }
        }
        else{
            toastClass.ToastCalled(this,"No customers selected");
        }
    }

    private void saveDayMTPCustomers(){

        MTPService mtpService = new MTPService();
        JSONArray jsonList = mtpService.saveMTPDayCustomersJson(loadSavedcustomersList);
        // Only customers are saved here; the work-type array is sent empty.
        JSONArray workType = new JSONArray();

        serviceCount = 6;
        // Prevents the post-save reload from repeating the submit-enable and saving-condition
        // requests.
        loadAllService = 0;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        SaveMTPDayCustomersMethodInfo saveMTPDayCustomersMethodInfo = new SaveMTPDayCustomersMethodInfo(selectedDate,IsReschedule,jsonList,workType);
        methodExecutor.execute(saveMTPDayCustomersMethodInfo);
    }

    public void showAllCustomers(View view){

        // The list is passed through a static field by reference, so MTPAllCustomersActivity sees
        // the same list object this screen refills.
        MTPAllCustomersActivity.mtpWorkTypeList = mtpWorkTypeList;
        Intent intent = new Intent(this,MTPAllCustomersActivity.class);
        intent.putExtra("SaveDate",selectedDate);
        intent.putExtra("savingConditionCount",savingConditionCount);
        intent.putExtra("IsReschedule",IsReschedule);

        startActivity(intent);
    }

    public void submitMTPAction(View view){
        submitMTPData();
    }

//    ***************----------- Button Onclick end -----------------****************

    private void submitMTPData(){

        // Tag 5 makes a successful result show a toast and close the screen.
        serviceCount = 5;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        // Submits the whole displayed month, together with the plan mode.
        SubmitMTPDataMethodInfo submitMTPDataMethodInfo = new SubmitMTPDataMethodInfo(selectedMonth, selectedYear, IsReschedule);
        methodExecutor.execute(submitMTPDataMethodInfo);
    }

}
