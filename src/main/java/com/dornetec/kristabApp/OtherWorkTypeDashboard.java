/*
 * Lists the user's other-work entries for one approval status and a date range, then opens a
 * chosen entry in a detail screen. The steps run as a chain of dialogs: the status dialog sets a
 * label and a code, then the date pickers fill a from-date and a to-date as yyyy-MM-dd strings. An
 * accepted to-date sends the request that matches the status code. The response comes back through
 * onTaskFisnishGettingData, where serviceCount, set when the request was sent, picks the parser
 * that fills a set of parallel lists sharing row indexes. checkWhichDate, shared by the date
 * methods, tells which of the two dates the next pick sets.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OtherWorkDashboardData;
import com.dornetec.kristabApp.MethodInfos.OtherWorkDashboardMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OtherWorkDashboardRejectedMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OtherWorkTypeApprovalMethodInfo;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Sets itself as the delegate on every MethodExecutor it creates, so all three status requests
 * report back through the same callbacks.
 */
public class OtherWorkTypeDashboard extends Activity implements MethodExecutor.TaskDelegate{

    TextView TopTitle;
    KCMListAdapter adapter;

    /**
     * Labels shown in the result list; refilled from visitsArray only when a response has rows.
     */
    List<String> arrayList = new ArrayList<String>();

    /**
     * Marks the request sent last: 0 approved, 1 rejected, 2 pending. getVisitsList reads it to
     * choose the parser, so it is set before each request is executed.
     */
    int serviceCount = 0;

    ListView listView;

    /**
     * Status labels and their request codes are kept in matching order, so index 1 gives Rejected
     * and code 2.
     */
    ArrayList filterList = new ArrayList();

    ArrayList filterCodesList = new ArrayList();

    /**
     * Per-row lists filled from one parsed response; the same index in each list describes the
     * same row.
     */
    ArrayList visitsArray = new ArrayList();

    ArrayList durationsArray = new ArrayList();
    ArrayList reportedDatesArray = new ArrayList();
    ArrayList oIDsList = new ArrayList();
    ArrayList recFromList = new ArrayList();
    ArrayList slNameList = new ArrayList();
    ArrayList approvedByList = new ArrayList();
    ArrayList approvedDateList = new ArrayList();
    ArrayList commentsList = new ArrayList();

    String selectedvisitType = "";

    String jsonResponseData = "";

    String selectedfilterName = "";
    String selectedfilterCode = "";

    ToastClass toastClass = new ToastClass();

    Button fromDateTextView,toDateTextView;
    String fromDateString = "",toDateString = "";
    /**
     * 0 means the next date pick sets the from-date, 1 means it sets the to-date.
     */
    int checkWhichDate = 0;
    /**
     * Parts of the accepted from-date, with a one-based month, used to check that the to-date is
     * not earlier.
     */
    int fromDAY = 0,fromMONTH = 0,fromYEAR = 0,numberofDays = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worktype_history_layout);


        TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.otherworktypeTitle));

        Crashlytics.log("OtherWorkTypeDashboard > onCreate Login :" + ApplicaitonClass.loginID);

        fromDateTextView = findViewById(R.id.fromDateTextView);
        toDateTextView = findViewById(R.id.toDateTextView);
        dateObjectsAction();

        listView = (ListView) findViewById(R.id.listView);

        // Must stay in the same order as the codes below, because the Done button maps a row index
        // to its code by position.
        filterList.add("Approved");
        filterList.add("Rejected");
        filterList.add("Pending");
        filterCodesList.add("1");
        filterCodesList.add("2");
        filterCodesList.add("3");

        // The status dialog opens at once, so no data loads until a status and both dates are
        // chosen.
        showFilterList();

     FontView topRightButton = (FontView)findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_filter));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterList();
            }
        });

    }


    public void showFilterList(){
        Crashlytics.log("OtherWorkTypeDashboard > showFilterList ");
        // An index of -1 leaves no row checked; a code chosen earlier checks its row again when
        // the dialog reopens.
        int selectedIndex = -1;
        if(selectedfilterCode.length() != 0){
            selectedIndex = filterCodesList.indexOf(selectedfilterCode);
        }else{
            selectedfilterCode = "";
        }

        CharSequence choice[] = (CharSequence[]) filterList.toArray(new CharSequence[filterList.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(OtherWorkTypeDashboard.this);
        alert.setCancelable(false);
        TextView text = new TextView(OtherWorkTypeDashboard.this);
        text.setTextColor(Color.WHITE);
        text.setText("TYPE");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Set the dialog title
        alert.setCustomTitle(text);

        // Set the single choice items for alert dialog
        final int[] pendingChoice = {selectedIndex};
        // The one-element array holds the tapped index because the anonymous listener cannot
        // assign a local variable.
        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // A tapped row is taken only by Done, so Cancel keeps the listed status.
                pendingChoice[0] = which;

            }
        });


        alert.setPositiveButton("Done", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // With no row tapped the earlier choice stays, so Done on a reopened dialog just
                // restarts the date steps.
                if (pendingChoice[0] >= 0) {
                    selectedfilterName = filterList.get(pendingChoice[0]).toString();
                    selectedfilterCode = filterCodesList.get(pendingChoice[0]).toString();
                }

                // A status starts the from-date pick. If no status was ever chosen, the dialog is
                // shown again, since it is not cancelable and a tap outside cannot close it.
                if(selectedfilterCode.length() != 0){
                    dialog.dismiss();
                    checkWhichDate = 0;
                    setDate();

                }else{
                    showFilterList();
                }
            }
        });


        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which){
                // just dismissing the alert dialog
                dialog.dismiss();
            }
        });


        AlertDialog dialog = alert.create();
        // Display the alert dialog on interface
        dialog.show();
    }

    private void getApprovedDataMethodInfo(){
        Crashlytics.log("OtherWorkTypeDashboard > getApprovedDataMethodInfo Login :" + ApplicaitonClass.loginID);
        // Set before execute so the response is parsed as the approved list.
        serviceCount = 0;

        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeDashboard.this);
        methodExecutor.setDelegate(OtherWorkTypeDashboard.this);
        OtherWorkDashboardMethodInfo otherWorkDashboardMethodInfo = new OtherWorkDashboardMethodInfo(ApplicaitonClass.loginID,ApplicaitonClass.loginID, fromDateString, toDateString);
        methodExecutor.execute(otherWorkDashboardMethodInfo);
    }


    private void getRejectedDataMethodInfo(){
        Crashlytics.log("OtherWorkTypeDashboard > getRejectedDataMethodInfo Login :" + ApplicaitonClass.loginID);
        serviceCount = 1;

        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeDashboard.this);
        methodExecutor.setDelegate(OtherWorkTypeDashboard.this);
        OtherWorkDashboardRejectedMethodInfo otherWorkDashboardRejectedMethodInfo = new OtherWorkDashboardRejectedMethodInfo(ApplicaitonClass.loginID,ApplicaitonClass.loginID, fromDateString, toDateString);
        methodExecutor.execute(otherWorkDashboardRejectedMethodInfo);
    }


    private void getPendingDataMethodInfo(){
        Crashlytics.log("OtherWorkTypeDashboard > getPendingDataMethodInfo Login :" + ApplicaitonClass.loginID);
        serviceCount = 2;

        OtherWorkTypeApprovalMethodInfo otherWorkTypeApprovalMethodInfo = new OtherWorkTypeApprovalMethodInfo(ApplicaitonClass.loginID,fromDateString,toDateString);

        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeDashboard.this);
        methodExecutor.setDelegate(OtherWorkTypeDashboard.this);

        methodExecutor.execute(otherWorkTypeApprovalMethodInfo);
    }


    private void getVisitsList(){
        Crashlytics.log("OtherWorkTypeDashboard > getVisitsList Login :" + ApplicaitonClass.loginID);

        // Every list is emptied first, so rows from an earlier status or range never mix with the
        // new response.
        visitsArray.clear();
        durationsArray.clear();
        reportedDatesArray.clear();
        oIDsList.clear();
        recFromList.clear();
        slNameList.clear();
        approvedByList.clear();
        approvedDateList.clear();
        commentsList.clear();

        arrayList.clear();

        OtherWorkDashboardData otherWorkDashboardData = new OtherWorkDashboardData();

        // Chooses the parser that matches the request that produced this response.
        if(serviceCount == 0){
            otherWorkDashboardData.approvedList(jsonResponseData);
        }
        else if(serviceCount == 1){
            otherWorkDashboardData.RejectedList(jsonResponseData);
        }
        else if(serviceCount == 2){
            otherWorkDashboardData.pendingWorkList(jsonResponseData);
        }

        visitsArray.addAll(otherWorkDashboardData.visitTypes);
        durationsArray.addAll(otherWorkDashboardData.durationTypes);
        reportedDatesArray.addAll(otherWorkDashboardData.reportedDates);
        oIDsList.addAll(otherWorkDashboardData.oIDsList);
        recFromList.addAll(otherWorkDashboardData.recFromList);
        slNameList.addAll(otherWorkDashboardData.slNameList);
        approvedByList.addAll(otherWorkDashboardData.ApprovedbyList);
        approvedDateList.addAll(otherWorkDashboardData.ApprovedDateList);
        commentsList.addAll(otherWorkDashboardData.commentsList);


        // Only the visit labels decide whether rows exist; an empty result hides the list and
        // shows a toast.
        if(visitsArray.size() > 0){
            arrayList.addAll(visitsArray);
            searchViewObjects();
        }else{

            if(listView != null) {
                listView.setAdapter(null);
            }

            listView.setVisibility(View.GONE);
            toastClass.ToastCalled(OtherWorkTypeDashboard.this,"No Records Exists");

        }

    }

    private void searchViewObjects(){
        Crashlytics.log("OtherWorkTypeDashboard > searchViewObjects Login :" + ApplicaitonClass.loginID);


        adapter = new KCMListAdapter(arrayList, true,1);

        // The adapter gets the same list objects, read by the same row index as arrayList.
        adapter.customerTypesArray = durationsArray;
        adapter.locationsArray = reportedDatesArray;


        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){

                String selected = adapter.getItem(position);
                selectedvisitType = selected;
                approvalActivity(position);
            }});
    }


    private void approvalActivity(int position){
        Crashlytics.log("OtherWorkTypeDashboard > approvalActivity Login :" + ApplicaitonClass.loginID);
        Intent i = new Intent(getApplicationContext(), OtherWorkHistoryView.class);

        // Row details are read from each parallel list at the clicked position, so every list must
        // be at least as long as visitsArray. The status code is sent as both EmployeeCode and
        // Type, and its label as EmployeeName.
        i.putExtra("EmployeeCode", selectedfilterCode);
        i.putExtra("EmployeeName", selectedfilterName);
        i.putExtra("DurationType", durationsArray.get(position).toString());
        i.putExtra("OID", oIDsList.get(position).toString());
        i.putExtra("RecFrom", recFromList.get(position).toString());
        i.putExtra("ReportedDate", reportedDatesArray.get(position).toString());
        i.putExtra("SLName", slNameList.get(position).toString());
        i.putExtra("Status", approvedByList.get(position).toString());
        i.putExtra("VisitType", visitsArray.get(position).toString());
        i.putExtra("Type", selectedfilterCode);
        i.putExtra("comment", commentsList.get(position).toString());

        startActivity(i);
    }

    @Override
    public void onTaskFisnishGettingData(String result){
        // Keeps the raw response for getVisitsList, which parses it according to serviceCount.
        jsonResponseData = result;
        getVisitsList();
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData){

    }

    @Override
    protected void onResume(){
        super.onResume();
        // pageToLoad is reset to 0 so this runs once per request: the old rows are cleared and the
        // status dialog restarts the whole selection.
        if(ApplicaitonClass.pageToLoad == 1){
            ApplicaitonClass.pageToLoad = 0;
            if(listView != null) {
                listView.setAdapter(null);
            }

            listView.setVisibility(View.GONE);
            showFilterList();

        }
    }



    /**
     * Sets which date the shared picker listener will fill before the picker opens.
     */
    public void fromDateAction(View view){
       checkWhichDate = 0;
        setDate();
    }


    public void toDateAction(View view){
        checkWhichDate = 1;
        setDate();
    }

    /**
     * Initial date for both pickers, taken from today in dateObjectsAction; the month is zero
     * based, as Calendar returns it.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    private DatePicker datePicker;
    private void dateObjectsAction(){
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeDashboard", "dateObjectsAction", "");

        try{
            calendar = Calendar.getInstance();

            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH); // Note: zero based!
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }catch (Exception e){
            Crashlytics.logException(e);
        }


    }

    /**
     * showDialog builds a managed dialog through onCreateDialog the first time an id is used and
     * reuses it afterwards.
     */
    private void setDate(){

        ApplicaitonClass.crashlyticsLog("OtherWorkTypeDashboard", "setDate", "");
        if(checkWhichDate == 0){
            onCreateDialog(999);

            showDialog(999);
        }else if(checkWhichDate == 1){
            onCreateDialog(888);

            showDialog(888);
        }

    }

    // Datepicker functions actions
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeDashboard", "onCreateDialog", "");
        // 999 opens the from-date picker and 888 the to-date picker. Both start at the stored date
        // and share myDateListener, which relies on checkWhichDate to know which date was picked.
        if (id == 999) {
            DatePickerDialog datePicker =   new DatePickerDialog(this,
                    myDateListener, year, month, day);
            try {
                // The maximum is now plus 1000*60*60 = 3,600,000 ms, one hour ahead, so later days
                // cannot be picked unless that hour crosses midnight.
                datePicker.getDatePicker()
                        .setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
            }catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            return  datePicker;
        }
        else  if(id==888){
            DatePickerDialog datePicker =  new DatePickerDialog(this,
                    myDateListener, year, month, day);
            try {
                System.out.print(System.currentTimeMillis() + 1000);
                datePicker.getDatePicker()
                        .setMaxDate(System.currentTimeMillis() + 1000 * 60 * 60);
            }catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            return  datePicker;
        }
        // Any other id gives no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view,
                              int selectedYear, int selectedMonth, int selectedDay) {
            ApplicaitonClass.crashlyticsLog("OtherWorkTypeDashboard", "myDateListener", "");
            // the picker's month is zero based
            showDate(selectedYear, selectedMonth+1,selectedDay);
        }
    };

    @SuppressWarnings("deprecation")
    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeDashboard", "showDate", "");
        // Zero-padded parts for the request string; the button shows the unpadded form, so 5 March
        // 2024 shows as 5-3-2024 and is sent as 2024-03-05.
        String appendDay = String.valueOf(day);
        String appendMonth = String.valueOf(month);
        if(day < 10){
            appendDay =  "0" + appendDay;
        }
        if(month < 10){
            appendMonth =  "0" + appendMonth;
        }

        // After the from-date is stored, the next pick sets the to-date and the to-date button
        // shows its placeholder again.
        if(checkWhichDate == 0){
            fromDateTextView.setText((day) + "-" + (month) + "-" + year);
            fromDAY = day;
            fromMONTH = month;
            fromYEAR = year;

            fromDateString = String.valueOf(year) + "-" + appendMonth + "-" + appendDay;

            toDateTextView.setText("TO DATE");
            checkWhichDate = 1;
        }else{
            // Clearing the text first lets the empty-text check below detect a rejected date.
            toDateTextView.setText("");
            // A later year is accepted outright. In the same year, a later month is accepted, or
            // the same month with a day not before the from-day. With a from-date of 15-3-2024,
            // 10-3-2024 fails the day test and 2-4-2024 passes on the month.
            if(year > fromYEAR){
                toDateTextView.setText((day) + "-" + (month) + "-" + year);

                toDateString = String.valueOf(year) + "-" + appendMonth + "-" + appendDay;
            }else{
                if(year >= fromYEAR){
                    if(month >= fromMONTH){
                        if(month == fromMONTH){
                            if(day >= fromDAY){
                                toDateTextView.setText((day) + "-" + (month) + "-" + year);

                                toDateString = String.valueOf(year) + "-" + appendMonth + "-" + appendDay;
                            }
                        }else{
                            toDateTextView.setText((day) + "-" + (month) + "-" + year);

                            toDateString = String.valueOf(year) + "-" + appendMonth + "-" + appendDay;
                        }
                    }
                }
            }
            // Also rejects a to-date picked before any from-date; a rejected to-date clears
            // toDateString and loads nothing.
            if(toDateTextView.getText().toString().length() == 0 || fromDateString.length() == 0){
                toDateTextView.setText("TO DATE");
                toDateString = "";
                toastClass.ToastCalled(OtherWorkTypeDashboard.this,"Selected date is not valid");
            }else{
                loadDataFromSercive();
            }

        }

    }

    /**
     * Parses yyyy-MM-dd in the default time zone and returns whole seconds since the epoch, or 0
     * when the string cannot be parsed.
     */
    private long convertDateToTimeStamp(String convertDate) {
        long timeStamp = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(convertDate);
            long timeFrmDate = date.getTime();
            long unixTime = timeFrmDate / 1000;

            timeStamp = unixTime;
            return timeStamp;

        } catch (Exception e) {
            Crashlytics.logException(e);

        }
        return timeStamp;
    }



    /**
     * Counts whole days from start to end, both given as yyyy-MM-dd: 2024-03-01 to 2024-03-05
     * gives 4, an end before the start gives a negative count, and an unparseable string gives 0.
     */
    public static long getDaysBetweenDates(String start, String end) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long numberOfDays = 0;
        try {
            Date startDate = dateFormat.parse(start);
            Date endDate = dateFormat.parse(end);
            numberOfDays = getUnitBetweenDates(startDate, endDate, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return numberOfDays;
    }

    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        // TimeUnit.convert truncates, so a gap of four days less one hour counts as 3.
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }

    private void loadDataFromSercive(){
        // With no status chosen, the user goes back to the status dialog; a code other than 1, 2
        // or 3 sends no request.
        if(selectedfilterCode.length() == 0){
            showFilterList();
        }else{
            if(selectedfilterCode.equalsIgnoreCase("1")){
                TopTitle.setText(getResources().getString(R.string.otherworktypeTitle) + "(Approved)");
                getApprovedDataMethodInfo();
            }else if(selectedfilterCode.equalsIgnoreCase("2")){
                TopTitle.setText(getResources().getString(R.string.otherworktypeTitle) + "(Rejected)");
                getRejectedDataMethodInfo();
            }else if(selectedfilterCode.equalsIgnoreCase("3")){
                TopTitle.setText(getResources().getString(R.string.otherworktypeTitle) + "(Pending)");
                getPendingDataMethodInfo();
            }
        }

    }

}
