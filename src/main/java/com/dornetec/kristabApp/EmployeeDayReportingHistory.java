/*
 * Shows one employee's field activity for a chosen date, for the signed-in user or a reportee
 * passed in the intent, and lets permitted users correct the distances between reported customers.
 * Each request returns through onTaskFisnishGettingData, where serviceCount decides whether the
 * reply is day data, distance-and-time data or a save result. Day data is parsed into parallel
 * per-row lists kept in fields. The create methods then turn those lists into tables for login,
 * reported customers, planned visits, other work and day end. Location icons open a map, and the
 * edit button first unlocks the distance fields, then builds a JSON payload that is sent after
 * confirmation.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.LocationDistanceAndTimeService;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.NextVisitingReportService;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationNearestData;
import com.dornetec.kristabApp.MethodInfos.EmployeeReportingHistoryMethodInfo;
import com.dornetec.kristabApp.MethodInfos.UpdateDistanceMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the reply delegate for MethodExecutor requests and as the map-ready callback, so
 * day-data replies, save replies and map loads all return to this one instance. All state lives in
 * fields that each day-data reply clears and refills, so any method that reads a list by row index
 * depends on the most recent reply.
 */
@SuppressWarnings("ALL")
public class EmployeeDayReportingHistory extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback{
    ToastClass toastClass = new ToastClass();
    Button dateFilterButton;
    Button editDistanceButton;
    /**
     * Picks how the next reply string is read: 0 is day data, 1 is distance-and-time data, 2 is
     * the reply to a distance save. The delegate only receives the response text, so this value
     * must be set before a request is sent and must not change until its reply arrives.
     */
    int serviceCount = 0;

    /**
     * The last* lists, reportingDetailList, lastDCRIDList, approvalIDsArray, lastCustomerTypeList
     * and the distance lists below are read with one shared index per reported customer, so they
     * must keep equal lengths. If one is shorter, the table loop throws at that row, the exception
     * is logged, and only the rows built before it are shown.
     */
    ArrayList lastCustomerNameList = new ArrayList(); // Stores Customer List with names
    ArrayList lastCustomer = new ArrayList(); // Stores Last Customer Code
    ArrayList lastLat = new ArrayList(); // Stores Last Customer's latitude
    ArrayList lastLong = new ArrayList(); // Stores Last Customer's longtude
    ArrayList lastTime = new ArrayList(); // Stores Last Customer's time
    ArrayList lastDate = new ArrayList(); // Stores Last Customer's Date
    ArrayList reportingDetailList = new ArrayList(); // Stores Reporting Details
    ArrayList lastDCRIDList = new ArrayList(); // Used for Storing DCR ID
    ArrayList approvalIDsArray = new ArrayList(); // Containes Approval ID's
    ArrayList lastCustomerTypeList = new ArrayList();

    /**
     * Login, next-visit and day-end lists are likewise parallel per row. Latitude and longitude
     * are kept as strings, and a blank value, "0" or "NA" is treated as having no location, which
     * shows NA in place of the map icon.
     */
    ArrayList loginLat = new ArrayList(); // Stores Login Lat and long
    ArrayList loginLong = new ArrayList();
    ArrayList loginTime = new ArrayList();
    ArrayList loginDate = new ArrayList();

    ArrayList nextCustomerNameList = new ArrayList();
    ArrayList nextCustomer = new ArrayList();
    ArrayList nextTime = new ArrayList();
    ArrayList nextLat = new ArrayList();
    ArrayList nextLong = new ArrayList();

    ArrayList logoffLat = new ArrayList(); // Stores logoff Lat and long
    ArrayList logoffLong = new ArrayList();
    ArrayList logoffTime = new ArrayList();
    ArrayList logoffDate = new ArrayList();

    /**
     * Choices for the date dialog, refilled from every day-data reply. selectedDate must match one
     * entry exactly for that entry to be checked when the dialog opens; otherwise the list opens
     * with nothing checked.
     */
    ArrayList getDatesList = new ArrayList();// Used for Dates filter
    String selectedDate = ""; // Stores Selected Date

    /**
     * Starting values only; onCreate replaces both with the dimension resources converted back out
     * of pixels before any table is drawn.
     */
    int textPixelValue = 15;
    int headerPixelValue = 14;

    /**
     * Held only while a map view is in use; loadMapView clears and drops it before each new
     * asynchronous load, and onMapReady sets it again.
     */
    private GoogleMap map;
    LatLng markerPoint; // Selected location
    LatLng markerPointCustomer; // Customer location
    /**
     * Read by onBackPressed so the first back press closes the map overlay instead of leaving the
     * screen.
     */
    boolean isMapopen = false;
    int distanceIndex = 0;
    ArrayList distanceResponseList = new ArrayList();
    ArrayList durationResponseList = new ArrayList();
    /**
     * Employee code whose day is loaded. It is compared with ApplicaitonClass.loginID to decide
     * whether edit controls are offered, since editing is only allowed on the user's own day for
     * roles other than "6" and "7".
     */
    String getSelectedCode = "";
    ArrayList otherWorkList = new ArrayList();

    /**
     * Allowed gap between the reported location and the customer location, in the units
     * radiusDifferenceInMeters returns. The check in createLastReportDetails adds 50, so with this
     * default of 200 any gap above 250 turns the icon red. getRadiusFromService may replace the
     * value once its load finishes.
     */
    float roundedRadius = (float) 200;

    String modeofTravel = "walking";
    /**
     * One distance field per reported row, kept in row order, so index i here matches index i of
     * approvalIDsArray, editedDistanceList and calculatedDistanceList when fields are unlocked or
     * saved.
     */
    ArrayList<EditText> editTextArrayList = new ArrayList<EditText>();

    /**
     * True while the next press of the edit button should unlock fields; false once they are
     * unlocked, so the next press builds and submits the save payload.
     */
    boolean editButton = true;

    /**
     * Copy of calculatedDistanceList taken each time the reported table is drawn;
     * totalDistanceTravelUpdate sums from it. Values are in meters, as the division by 1000 for km
     * display shows.
     */
    ArrayList mainDistanceList = new ArrayList();
    ArrayList originLatitudeList = new ArrayList();
    ArrayList originLongitudeList = new ArrayList();
    ArrayList destinationLatitudeList = new ArrayList();
    ArrayList destinationLongitudeList = new ArrayList();

    /**
     * Save payload, rebuilt from empty by createJSONArrayList on each save attempt and sent as is
     * by updateDistanceService after the user confirms.
     */
    JSONArray liDetailsObj = new JSONArray();
    ArrayList calculatedDistanceList = new ArrayList();
    ArrayList editedDistanceList = new ArrayList();
    ArrayList responseDistanceList = new ArrayList();

    /**
     * Set by whichever location icon was clicked, just before the map loads; onMapReady puts it on
     * the red marker.
     */
    String markerTitle = "";
    /**
     * Zoom level chosen in viewLocationAction from the gap between the two points. onMapReady uses
     * it only when a customer point is present; a single point always gets zoom 18.
     */
    int mapZooming = 18;

    /**
     * Sets up the screen and starts two independent loads: the radius on a background thread and
     * the day data through MethodExecutor. Nothing here orders them, so the reported table may be
     * drawn with either the default radius or the loaded one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.day_reporting_summary_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.reportingPagetitle)+" - "+ ApplicaitonClass.loginID);

        // The screen opens on today's date until another date is picked.
        selectedDate = URLClass.getTodayDateInString();

        editDistanceButton = findViewById(R.id.editDistanceButton);


        Crashlytics.log("EmployeeDayReportingHistory > onCreate Login :"+ApplicaitonClass.loginID);

        // getDimension returns pixels, and setTextSize takes sp, so dividing by density gives back
        // an unscaled size. Example: a 14sp dimension on a density of 2.0 is 28 pixels, and 28 / 2
        // gives 14.
        textPixelValue = (int)(getResources().getDimension(R.dimen.TextSize14sp) / getResources().getDisplayMetrics().density);
        headerPixelValue = (int)(getResources().getDimension(R.dimen.TextSize12sp) / getResources().getDisplayMetrics().density);

        // A missing or empty ReporteeCode falls back to the signed-in user's code, so the request
        // and the own-day checks always have a code to compare.
        if(getIntent().hasExtra("ReporteeCode")){
            getSelectedCode = getIntent().getStringExtra("ReporteeCode");
        }
        if(getSelectedCode.length()==0){
            getSelectedCode = ApplicaitonClass.loginID;
        }

        // The radius load runs off the UI thread. Its result is only read when the reported table
        // is built, so a table drawn before it finishes uses the 200 default until the next
        // reload.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getRadiusFromService();
            }
        });

        // Uses the selectedDate set above, so the first load shows today's data.
        getReportingDataService(getSelectedCode);

        // One-shot flag: it is cleared before the legend is shown, so reopening this screen does
        // not show the legend again unless the flag is set once more.
        if(ApplicaitonClass.loadInfoWindow){
            ApplicaitonClass.loadInfoWindow= false;

            showsInfoAlert();
        }

        dateFilterButton = findViewById(R.id.dateFilterButton);
        // The date button also serves as the label for the date currently loaded; the dialog's
        // Done handler updates it on each new choice.
        dateFilterButton.setText(selectedDate);

        FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_info));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showsInfoAlert();
            }
        });



        // Applies the configuration flag to the edit button at start-up; the day-data reply later
        // narrows this by role, by whose day is shown and by whether rows exist.
        checkEditOptionFlag();

    }

    /**
     * Opens the date dialog; takes a View so it can be wired as a click handler.
     */
    public void selectDateFilter(View view){
        showDatesFilterList();
    }

    /**
     * Single-choice date dialog. Tapping an item writes selectedDate at once, before Done is
     * pressed. Done reloads with that date; Cancel closes without reloading, leaving any tapped
     * date in selectedDate while the button label still shows the loaded date.
     */
    public void showDatesFilterList(){

        Crashlytics.log("EmployeeDayReportingHistory > showDatesFilterList ");
        int selectedIndex = -1;

        // indexOf returns -1 when the date is not among the choices, and -1 opens the dialog with
        // no item checked.
        if(selectedDate.length()!=0){
            selectedIndex = getDatesList.indexOf(selectedDate);
        }else{
            selectedDate = "";
        }
        //create a character sequence array here to display in list
        CharSequence[] choice = (CharSequence[]) getDatesList.toArray(new CharSequence[getDatesList.size()]);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Select Date");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        // which is the position in choice, and choice was built from getDatesList in the same
        // order, so the lookup returns the tapped date.
        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedDate = getDatesList.get(which).toString();

            }

        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // An empty date reopens the dialog with a prompt instead of sending a request that
                // has no date.
                if(selectedDate.length()!=0){
                    dateFilterButton.setText(selectedDate);
                    getReportingDataService(getSelectedCode);
                }else{
                    showDatesFilterList();
                    toastClass.ToastCalled(getApplicationContext(),"Select Date");
                }

                dialog.dismiss();
            }// end onClick
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Resets serviceCount to 0 so the reply is parsed as day data, then sends the employee code
     * with the current selectedDate. The reply comes back in onTaskFisnishGettingData.
     */
    private void getReportingDataService(String selectedCode){
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        MethodInfo methodInfo = new EmployeeReportingHistoryMethodInfo(selectedCode,selectedDate);
        methodExecutor.execute(methodInfo);
    }

    /**
     * Routes each reply by serviceCount. After a save reply (2) it reloads the selected date
     * through getReportingDataService, which resets serviceCount to 0 so the reload's reply is
     * read as day data. Values other than 0, 1 and 2 are ignored.
     */
    @Override
    public void onTaskFisnishGettingData(String response) {
       if(serviceCount==0){
           readJsonResponseData(response);
       }else if(serviceCount==1){
           readDistanceAndTime(response);
       }else if(serviceCount==2){
           toastClass.ToastCalled(this,"Saved Distance Successfully, Please Select Date");

           if(selectedDate.length()!=0){
               dateFilterButton.setText(selectedDate);
               getReportingDataService(getSelectedCode);
           }
       }
    }

    @Override
    public void onTaskNoInternetConnection(String currentApi, String requestData) {

    }

    /**
     * Empties every per-day list and the five table containers so a new reply never mixes with the
     * rows of the previously loaded date. Several fields refer to the lists of the last service
     * object, so clearing them here also clears those lists.
     */
    private void clearAllArrayList(){
        lastCustomerNameList.clear(); // Stores Customer List with names
        lastCustomer.clear(); // Stores Last Customer Code
        lastLat.clear(); // Stores Last Customer's latitude
        lastLong.clear(); // Stores Last Customer's longtude
        lastTime.clear(); // Stores Last Customer's time
        lastDate.clear(); // Stores Last Customer's Date
        reportingDetailList.clear(); // Stores Reporting Details
        lastDCRIDList.clear(); // Used for Storing DCR ID
        approvalIDsArray.clear();
        lastCustomerTypeList.clear();

        loginLat.clear(); // Stores Login Lat and long
        loginLong.clear();
        loginTime.clear();
        loginDate.clear();

        nextCustomerNameList.clear();
        nextCustomer.clear();
        nextTime.clear();
        nextLat.clear();
        nextLong.clear();

        logoffLat.clear(); // Stores logoff Lat and long
        logoffLong.clear();
        logoffTime.clear();
        logoffDate.clear();

        getDatesList.clear();// Used for Dates filter

        distanceResponseList.clear();
        durationResponseList.clear();

        otherWorkList.clear();
        editTextArrayList.clear();
        mainDistanceList.clear();
        originLongitudeList.clear();
        originLatitudeList.clear();
        destinationLatitudeList.clear();
        destinationLongitudeList.clear();
        calculatedDistanceList.clear();
        editedDistanceList.clear();
        responseDistanceList.clear();

        LinearLayout loginDetailsLayout = (LinearLayout) findViewById(R.id.loginDetailsLayout);
        loginDetailsLayout.removeAllViews();
        LinearLayout lastReportedDetails = (LinearLayout) findViewById(R.id.lastReportedDetails);
        lastReportedDetails.removeAllViews();
        LinearLayout logoffDetails = (LinearLayout) findViewById(R.id.logoffDetails);
        logoffDetails.removeAllViews();
        LinearLayout nextReportingDetails = (LinearLayout) findViewById(R.id.nextReportingDetails);
        nextReportingDetails.removeAllViews();
        LinearLayout otherWorkDetails = (LinearLayout) findViewById(R.id.otherWorkDetails);
        otherWorkDetails.removeAllViews();
    }


    /**
     * Parses day data and redraws the page. Order matters: lists are cleared and refilled, full
     * visibility is restored, sections are drawn or hidden depending on which lists are empty, and
     * the role check runs last so it decides the edit button, unless the day is marked not logged
     * and the method returns early.
     */
    private void readJsonResponseData(String jsonResponse){

        otherWorkList.clear();
        clearAllArrayList();

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "readJsonResponseData", "");

        NextVisitingReportService nextVisitingReportService = new NextVisitingReportService();
        // The service fills its own public lists from the raw response. Plain assignment below
        // makes a field refer to the service's list itself, while the addAll lines copy the
        // entries into this activity's own list.
        nextVisitingReportService.getVisitingDetailsTBE(jsonResponse);

        // Starts Last Visted Details Tag
        lastCustomerNameList = nextVisitingReportService.lastCustomerNameList;
        lastCustomer = nextVisitingReportService.lastCustomerList;
        lastLat = nextVisitingReportService.lastLatList;
        lastLong = nextVisitingReportService.lastLongList;
        lastTime = nextVisitingReportService.lastTimeList;
        lastDate = nextVisitingReportService.lastDateList;
        reportingDetailList.addAll(nextVisitingReportService.reportingDetailList);
        lastDCRIDList = nextVisitingReportService.lastDCRIDList;

        editedDistanceList.addAll(nextVisitingReportService.editedDistanceList);
        calculatedDistanceList.addAll(nextVisitingReportService.calculatedDistanceList);

        approvalIDsArray.addAll(nextVisitingReportService.approvalIDsArray);

        lastCustomerTypeList.addAll(nextVisitingReportService.lastCustomerTypeList);

        // Starts Login Details Tag
        loginLat = nextVisitingReportService.loginLatList;
        loginLong = nextVisitingReportService.loginLongList;
        loginTime = nextVisitingReportService.loginTimeList;
        loginDate = nextVisitingReportService.loginDateList;

        // Starts Log Off Details Tag
        logoffLat = nextVisitingReportService.logoffLatList;
        logoffLong = nextVisitingReportService.logoffLongList;
        logoffTime = nextVisitingReportService.logoffTimeList;
        logoffDate = nextVisitingReportService.logoffDateList;

        // Starts Next Visting Details Tag
        nextCustomerNameList = nextVisitingReportService.nextCustomerNameList;
        nextCustomer = nextVisitingReportService.nextCustomerList;
        nextTime = nextVisitingReportService.nextTimeList;
        nextLat = nextVisitingReportService.nextLatList;
        nextLong = nextVisitingReportService.nextLongList;

        // Other Work Details Tag
        otherWorkList.addAll(nextVisitingReportService.otherWorkTypeArray);

        // Day Details Tag
        getDatesList.addAll(nextVisitingReportService.datesListArray);

        // Every reload starts back in view mode, so the first press of the edit button after a
        // reload unlocks fields again instead of saving.
        editButton = true;
        editDistanceButton.setText("Edit Distance");

        // Restores the fully visible state, undoing any hiding left from a previous date such as a
        // not-logged day, before the checks below hide what is empty.
        checkButtonVisibility(true);

        isLayoutVisible(true);

        // A reply with no dates hides the info icon at the top right.
        if(getDatesList.size()==0){
            findViewById(R.id.topRightButton).setVisibility(View.GONE);
        }

        // Other work is drawn before the login check, so it also shows on a day with no login
        // rows; on a not-logged day isLayoutVisible(false) hides it again.
        if(otherWorkList.size()>0){
            findViewById(R.id.otherWorkDetails).setVisibility(View.VISIBLE);
            createOtherWorkDetails();
        }else{
            findViewById(R.id.otherWorkDetails).setVisibility(View.GONE);
        }

        // Sections are only drawn when at least one login row exists. With none, every container
        // keeps the visibility set above but stays empty after clearAllArrayList.
        if(loginTime.size() > 0) {

            // A first login time of "NA" shows the whole day as not logged: all sections are
            // hidden, a message names the date, and the method returns before the role-based edit
            // check below.
            if(loginTime.get(0).toString().equalsIgnoreCase("NA")){
                isLayoutVisible(false);
                toastClass.ToastCalled(this, "Not Logged on "+selectedDate);
                return;
            }

            createLoginDetails();

            // With no reported rows the totals, heading and edit controls are hidden, since there
            // is nothing to sum or edit.
            if (lastTime.size() != 0) { // Last Time exists
                findViewById(R.id.lastReportingDetailsText).setVisibility(View.VISIBLE);
                createLastReportDetails();

            }else{ // Last Time not exists

                findViewById(R.id.totalEditedDistanceTravelText).setVisibility(View.GONE);
                findViewById(R.id.totalDistanceTravelText).setVisibility(View.GONE);
                findViewById(R.id.lastReportingDetailsText).setVisibility(View.GONE);

                checkButtonVisibility(false);

                toastClass.ToastCalled(this, "Not reported any customer yet");
            }

            // Next-visit and day-end headings exclude each other: a day-end row hides the
            // next-visit heading, although the next-visit rows drawn here stay in their container.
            if (nextTime.size() != 0) {

                findViewById(R.id.nextReportingDetailsText).setVisibility(View.VISIBLE);
                findViewById(R.id.endDetailsText).setVisibility(View.GONE);

                createNextReportingDetails();

            } else{
                findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
            }


            if (logoffTime.size() != 0) {

                findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
                findViewById(R.id.endDetailsText).setVisibility(View.VISIBLE);
                createLogOffDetails();

            } else {
                findViewById(R.id.endDetailsText).setVisibility(View.GONE);
            }



        }

        // For roles other than "6" and "7", the edit button and note show only on the user's own
        // day, only when reported rows exist, and only when isEditReportingSummaryRequired is 1.
        // Roles "6" and "7" keep what createLastReportDetails and checkButtonVisibility left.
        if (!(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7"))) {

            if(ApplicaitonClass.loginID.equalsIgnoreCase(getSelectedCode)){
                if (lastTime.size() != 0) { // Last Time exists

                    if(ApplicaitonClass.isEditReportingSummaryRequired==1){
                        editDistanceButton.setVisibility(View.VISIBLE);
                        findViewById(R.id.noteText).setVisibility(View.VISIBLE);
                    }else{
                        editDistanceButton.setVisibility(View.GONE);
                        findViewById(R.id.noteText).setVisibility(View.GONE);
                    }
                } else {
                    editDistanceButton.setVisibility(View.GONE);
                    findViewById(R.id.noteText).setVisibility(View.GONE);
                }
            }else{
                editDistanceButton.setVisibility(View.GONE);
                findViewById(R.id.noteText).setVisibility(View.GONE);
            }


        }
    }

    /**
     * Shows or hides every heading and container together. The hide branch also hides the
     * edited-total text and the edit button, which the show branch leaves alone for later steps to
     * decide.
     */
    private void isLayoutVisible(boolean isVisible){

        if(isVisible){
            findViewById(R.id.loginDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.lastReportingDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.nextReportingDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.endDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.totalDistanceTravelText).setVisibility(View.VISIBLE);
            findViewById(R.id.noteText).setVisibility(View.VISIBLE);

            findViewById(R.id.loginDetailsLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.lastReportedDetails).setVisibility(View.VISIBLE);
            findViewById(R.id.nextReportingDetails).setVisibility(View.VISIBLE);
            findViewById(R.id.logoffDetails).setVisibility(View.VISIBLE);

            findViewById(R.id.otherWorkDetails).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.loginDetailsText).setVisibility(View.GONE);
            findViewById(R.id.lastReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.endDetailsText).setVisibility(View.GONE);
            findViewById(R.id.totalDistanceTravelText).setVisibility(View.GONE);
            findViewById(R.id.totalEditedDistanceTravelText).setVisibility(View.GONE);
            findViewById(R.id.noteText).setVisibility(View.GONE);

            findViewById(R.id.loginDetailsLayout).setVisibility(View.GONE);
            findViewById(R.id.lastReportedDetails).setVisibility(View.GONE);
            findViewById(R.id.nextReportingDetails).setVisibility(View.GONE);
            findViewById(R.id.logoffDetails).setVisibility(View.GONE);

            findViewById(R.id.otherWorkDetails).setVisibility(View.GONE);

            editDistanceButton.setVisibility(View.GONE);


        }
    }

    /**
     * Rebuilds the login table: a header row and one row per login time, each with a time cell and
     * either a location icon or NA. Equal weights of 3 give the cells equal widths.
     */
    public void createLoginDetails(){

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "createLoginDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,3);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.loginDetailsLayout);

        pastvisitsLL.removeAllViews();

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));


        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,3);

        headerParams.setMargins(0,0,0,10);

        // Header
        TextView timeHeader = new TextView(this);
        timeHeader.setText("Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0,0,1,1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        TextView locationHeader = new TextView(this);
        locationHeader.setText("View Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0,0,1,1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);


        ll.addView(headerLayout);

        try {


            // Rows are read by index from loginTime, so loginLat and loginLong must hold at least
            // as many entries; otherwise the loop throws and the catch leaves only the rows built
            // so far.
            for (int i = 0; i < loginTime.size(); i++) {

                final int index = i;

                LinearLayout llR = new LinearLayout(this);
                llR.setOrientation(LinearLayout.HORIZONTAL);
                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(this);
                tx1.setText(loginTime.get(i).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 3));
                tx1.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx1);

                FontView locationButton = new FontView(this);

                locationButton.setText(getResources().getString(R.string.icon_locaiton));
                locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                locationButton.setTextColor(Color.BLUE);

                locationButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 3));
                locationButton.setGravity(Gravity.CENTER_VERTICAL);
                locationButton.setTextSize(headerPixelValue+3);
                locationButton.setBackground(null);

                //assign position to button
                locationButton.setId(i);
                // handle button click eevents
                locationButton.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {

                            FontView button = (FontView) v;

                            // The icon's id was set to its row index, so this reads that row's
                            // coordinates. Passing "0","0" as the customer point makes the map
                            // show only this one marker at zoom 18.
                            int indexID = button.getId();
                            markerTitle = "Login Location";
                            viewLocationAction(loginLat.get(indexID).toString(),loginLong.get(indexID).toString(),"0","0");



                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }

                    }
                });

                // A blank, "0" or "NA" latitude shows NA in place of the icon, so the icon only
                // appears for rows with a latitude to show.
                if(loginLat.get(index).toString().length()!=0&&!loginLat.get(index).toString().equalsIgnoreCase("0")&&!loginLat.get(index).toString().equalsIgnoreCase("NA")){
                    llR.addView(locationButton);
                }else{
                    TextView naText = new TextView(this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT, 3));
                    naText.setGravity(Gravity.CENTER_VERTICAL);
                    llR.addView(naText);
                }

                ll.addView(llR);
            }

        }

        catch (Exception e) {
            Crashlytics.logException(e);
        }


        // The table is attached even when the loop has thrown, so a partial table is shown rather
        // than none.
        pastvisitsLL.addView(ll);
    }


    /**
     * Builds the reported-customers table and the totals. For each row it finds a customer
     * location, colors the location icon by how far from it the report was made, shows the
     * calculated distance in km and adds a locked field for an edited distance. editTextArrayList
     * and mainDistanceList are reset first because saving and totalling read them by row.
     */
    public void createLastReportDetails(){

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "createLastReportDetails", "");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,4);

        editTextArrayList.clear();

        mainDistanceList.clear();

        // The totals are computed from this copy, taken from calculatedDistanceList at draw time.
        mainDistanceList.addAll(calculatedDistanceList);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.lastReportedDetails);
        pastvisitsLL.removeAllViews();

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));

        // Header cells and row cells share these weight-5 params, so every column gets the same
        // width and the rows line up with the header.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,5);

        headerParams.setMargins(0,0,0,0);

        // Header
        TextView timeHeader = new TextView(this);
        timeHeader.setText("Reported Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0,0,1,1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        TextView customerHeader = new TextView(this);
        customerHeader.setText("Customer");
        customerHeader.setTextColor(Color.parseColor("#FFFFFF"));
        customerHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        customerHeader.setPadding(0,0,1,1);
        customerHeader.setLayoutParams(headerParams);
        customerHeader.setTextSize(headerPixelValue);
        headerLayout.addView(customerHeader);

        TextView locationHeader = new TextView(this);
        locationHeader.setText("Reported Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0,0,1,1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        TextView distanceHeader = new TextView(this);
        distanceHeader.setText("Actual Distance Travel(KM)");
        distanceHeader.setTextColor(Color.parseColor("#FFFFFF"));
        distanceHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        distanceHeader.setPadding(0,0,1,1);
        distanceHeader.setLayoutParams(headerParams);
        distanceHeader.setTextSize(headerPixelValue);
        headerLayout.addView(distanceHeader);

        TextView edidistanceHeader = new TextView(this);
        edidistanceHeader.setText("Edit Distance Travel(KM)");
        edidistanceHeader.setTextColor(Color.parseColor("#FFFFFF"));
        edidistanceHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        edidistanceHeader.setPadding(0,0,1,1);
        edidistanceHeader.setLayoutParams(headerParams);
        edidistanceHeader.setTextSize(headerPixelValue);

        // The edited-distance column header and the note text only appear when
        // isEditReportingSummaryRequired is 1; the row fields below follow the same flag, so
        // headers and cells stay aligned.
        if(ApplicaitonClass.isEditReportingSummaryRequired==1) {
            FonTextViewRegular reportsummaryNoEditAppox = (FonTextViewRegular) findViewById(R.id.noteText);
            reportsummaryNoEditAppox.setText(getResources().getString(R.string.reportsummaryReportAppox));

            headerLayout.addView(edidistanceHeader);
        }

        ll.addView(headerLayout);

        try {


            // The loop runs over lastCustomer, and each parallel list is read at the same index
            // for that row.
            for (int i = 0; i < lastCustomer.size(); i++) {

                final int index = i;

                String reportingString = "";

                LinearLayout llR = new LinearLayout(this);
                llR.setOrientation(LinearLayout.HORIZONTAL);
                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(this);
                tx1.setText(lastTime.get(index).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(headerParams);
                tx1.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx1);

                TextView tx2 = new TextView(this);
                tx2.setText(lastCustomerNameList.get(i).toString());
                tx2.setTextSize(textPixelValue);
                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx2.setTextColor(Color.parseColor("#000000"));
                tx2.setLayoutParams(headerParams);
                tx2.setGravity(Gravity.CENTER_VERTICAL);
                tx2.setPadding(0,0,0,50);
                llR.addView(tx2);

                // Only the branch for roles other than "6" and "7" uses this stored customer data.
                String customerCoordinates = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);

                // Without a reported latitude the row shows NA, no distance check runs, and the
                // note under the row stays empty.
                if(lastLat.get(index).toString().trim().length()!=0&&!lastLat.get(index).toString().equalsIgnoreCase("0")&&!lastLat.get(index).toString().equalsIgnoreCase("NA")){

                    String getLeastLatLong ="";

                    // Both branches try getSecondaryLocations first. If its shared
                    // secondaryLocationsLatitudeList ends up empty, roles "6" and "7" fall back to
                    // ApplicaitonClass.customerCoordinatesList by customer code, keeping the
                    // earlier result when the code is not found, while other roles look the
                    // customer up in the stored data through ManagersReportee.
                    if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
                        getLeastLatLong = SecondaryLocationNearestData.getSecondaryLocations(EmployeeDayReportingHistory.this,lastCustomerTypeList.get(index).toString(),lastCustomer.get(index).toString(),lastLat.get(index).toString(),lastLong.get(index).toString());

                        if(SecondaryLocationNearestData.secondaryLocationsLatitudeList.size()==0){
                            int customerIndex = ApplicaitonClass.customerCodeList.indexOf(lastCustomer.get(index).toString());
                            if(customerIndex!=-1) {
                                getLeastLatLong = ApplicaitonClass.customerCoordinatesList.get(customerIndex).toString();
                            }
                        }

                    } else {
                        getLeastLatLong = SecondaryLocationNearestData.getSecondaryLocations(EmployeeDayReportingHistory.this,lastCustomerTypeList.get(index).toString(),lastCustomer.get(index).toString(),lastLat.get(index).toString(),lastLong.get(index).toString());

                        if(SecondaryLocationNearestData.secondaryLocationsLatitudeList.size()==0) {

                            ManagersReportee managersReportee = new ManagersReportee();
                            getLeastLatLong = managersReportee.getCustomerLocations(customerCoordinates, lastCustomer.get(index).toString());
                        }
                    }


                        // getLeastLatLong is read as "latitude,longitude"; a first part of "0"
                        // marks a customer with no mapped location.
                        String[] splitString = getLeastLatLong.split(",");

                        FontView locationButton = new FontView(this);

                        locationButton.setText(getResources().getString(R.string.icon_locaiton));
                        locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                 // Example: with roundedRadius 200 the limit is 250, so a gap of 640 turns the
                 // icon red and the note reads "0.640 kms away", while a gap of 180 turns it green
                 // with no note.
                 if(!splitString[0].equalsIgnoreCase("0")){
                        float maxDistance = LocationGetTaskDelegate.radiusDifferenceInMeters(lastLat.get(index).toString(), lastLong.get(index).toString(),
                                splitString[0], splitString[1]);

                        if (maxDistance > roundedRadius + 50) {
                            locationButton.setTextColor(Color.RED);

                            reportingString = "(Customer location is "+String.format("%.3f",maxDistance /1000)+" kms away from Reported location)";
                        } else {
                            locationButton.setTextColor(Color.GREEN);

                        }

                } else {
                     // An unmapped customer is always red, with a note saying so, and its icon
                     // opens the map with only the reported point.
                     locationButton.setTextColor(Color.RED);
                     reportingString = "(Customer Not Mapped)";

                 }

                        locationButton.setLayoutParams(headerParams);
                        locationButton.setGravity(Gravity.CENTER_VERTICAL);
                        locationButton.setTextSize(headerPixelValue+3);

                        locationButton.setBackground(null);

                        //assign position to button
                        locationButton.setId(i);

                        // handle button click events
                        locationButton.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            try {


                                FontView button = (FontView) v;

                                int indexID = button.getId();
                                markerTitle = "Reported Location";
                                // splitString is captured from this iteration, so each row's icon
                                // opens the map with its own customer point beside the reported
                                // point.
                                viewLocationAction(lastLat.get(indexID).toString(),lastLong.get(indexID).toString(),splitString[0],splitString[1]);



                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }

                            }
                    });
                    llR.addView(locationButton);

                }else{
                    TextView naText = new TextView(this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(headerParams);
                    naText.setGravity(Gravity.CENTER_VERTICAL);
                    llR.addView(naText);
                }


                TextView tx4 = new TextView(this);
                tx4.setTextSize(textPixelValue);
                tx4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx4.setTextColor(Color.parseColor("#000000"));
                tx4.setLayoutParams(headerParams);
                tx4.setGravity(Gravity.CENTER_VERTICAL);

                // Distances arrive in meters. A non-zero value shows in km to three decimals, so
                // "2350" shows 2.350; one that rounds to 0.000, such as "0.4", shows 0. Locale.US
                // is used for the rounding test so Float.parseFloat sees a dot as the decimal
                // separator.
                if(!calculatedDistanceList.get(i).toString().equalsIgnoreCase("0")){
                    float distanceInKms = Float.parseFloat(calculatedDistanceList.get(i).toString()) / 1000;

                    if (Float.parseFloat(String.format(Locale.US, "%.3f",distanceInKms)) != 0) {
                        tx4.setText(String.valueOf(String.format("%.3f", distanceInKms)));
                    } else {
                        tx4.setText("0");
                    }

                }else {
                    tx4.setText(calculatedDistanceList.get(i).toString());
                }
                llR.addView(tx4);

                final EditText distanceEditText = new EditText(this);
                // An edited distance of "0" means none was entered and leaves the field empty;
                // otherwise meters are shown as km, so "1500" shows 1.500.
                if (!editedDistanceList.get(i).toString().equalsIgnoreCase("0")) {

                    float distanceInKms = Float.parseFloat(editedDistanceList.get(i).toString()) / 1000;

                    distanceEditText.setText(String.valueOf(String.format("%.3f", distanceInKms)));


                } else {
                    distanceEditText.setText("");
                }

                distanceEditText.setTextSize(textPixelValue);
                distanceEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                distanceEditText.setTextColor(Color.parseColor("#000000"));
                distanceEditText.setLayoutParams(headerParams);
                distanceEditText.setGravity(Gravity.CENTER_VERTICAL);
                distanceEditText.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
                // Fields start locked; enableEditText later unlocks the ones whose rows may still
                // change.
                distanceEditText.setEnabled(false);

                distanceEditText.setId(i);

                // Accepts digits with an optional decimal point and no sign.
                distanceEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));

                editTextArrayList.add(distanceEditText);

                // Approval code "50" paints the field green and "51" red. Rows marked "50" are
                // also skipped by enableEditText and createJSONArrayList, so they cannot be
                // changed or sent again.
                if(approvalIDsArray.get(i).toString().equalsIgnoreCase("50")) {
                   distanceEditText.setBackgroundColor(Color.GREEN);

                }else if(approvalIDsArray.get(i).toString().equalsIgnoreCase("51")){
                    distanceEditText.setBackgroundColor(Color.RED);
                }

                // At most four characters, so values such as 12.5 or 9999 fit, and longer input is
                // refused as it is typed.
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(4);
                distanceEditText.setFilters(FilterArray);
                distanceEditText.setMaxLines(4);

                // Gaining or losing focus repaints the field gray, which replaces any approval
                // color once the field has been focused.
                distanceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        distanceEditText.setBackgroundColor(Color.LTGRAY);
                    }
                });

                if(ApplicaitonClass.isEditReportingSummaryRequired==1) {
                    llR.addView(distanceEditText);
                }

                llR.setPadding(0, 5, 0, 5);

            ll.addView(llR);
                // The note under each row carries the location warning, or stays empty when the
                // report was close to the customer or no location was reported.
                FonTextViewRegular reportingText = new FonTextViewRegular(this);
                reportingText.setTextSize(textPixelValue);
                reportingText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                reportingText.setTextColor(Color.parseColor("#000000"));
                reportingText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
                reportingText.setGravity(Gravity.CENTER_VERTICAL);
                ll.addView(reportingText);

                reportingText.setText(reportingString);

            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
            view.setBackgroundColor(Color.parseColor("#000000"));
                ll.addView(view);

            }

        }

        catch (Exception e) {
            Crashlytics.logException(e);
        }


        pastvisitsLL.addView(ll);

        // Totals and the edit-button flag check run after the table so they read the fresh
        // mainDistanceList and have the last say on what createLastReportDetails shows.
        totalDistanceTravelUpdate();
        checkEditOptionFlag();
    }

    /**
     * Builds the planned-visit table: schedule time, customer name and a blue location icon per
     * row, read by index from the next* lists, with a thin divider after each row.
     */
    public void createNextReportingDetails(){

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "createNextReportingDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,3);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.nextReportingDetails);

        pastvisitsLL.removeAllViews();

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));


        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,3);

        headerParams.setMargins(0,0,0,10);

        // Header
        TextView timeHeader = new TextView(this);
        timeHeader.setText("Schedule Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0,0,1,1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        TextView customerHeader = new TextView(this);
        customerHeader.setText("Customer");
        customerHeader.setTextColor(Color.parseColor("#FFFFFF"));
        customerHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        customerHeader.setPadding(0,0,1,1);
        customerHeader.setLayoutParams(headerParams);
        customerHeader.setTextSize(headerPixelValue);
        headerLayout.addView(customerHeader);

        TextView locationHeader = new TextView(this);
        locationHeader.setText("Schedule Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0,0,1,1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);


        ll.addView(headerLayout);

        try {


            for (int i = 0; i < nextCustomer.size(); i++) {

                final int index = i;

                LinearLayout llR = new LinearLayout(this);
                llR.setOrientation(LinearLayout.HORIZONTAL);
                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(this);
                tx1.setText(nextTime.get(index).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 3));
                tx1.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx1);

                TextView tx2 = new TextView(this);
                tx2.setText(nextCustomerNameList.get(i).toString());
                tx2.setTextSize(textPixelValue);
                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx2.setTextColor(Color.parseColor("#000000"));
                tx2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 3));
                tx2.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx2);

                FontView locationButton = new FontView(this);

                locationButton.setText(getResources().getString(R.string.icon_locaiton));
                locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                locationButton.setTextColor(Color.BLUE);
                locationButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 3));
                locationButton.setGravity(Gravity.CENTER_VERTICAL);
                locationButton.setTextSize(headerPixelValue+3);
                locationButton.setBackground(null);

                //assign position to button
                locationButton.setId(i);
                // handle button click events
                locationButton.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {

                            FontView button = (FontView) v;

                            int indexID = button.getId();
                            markerTitle = "Planned Location";
                            // Planned points carry no customer marker, so "0","0" is passed and
                            // the map centers on the single point at zoom 18.
                            viewLocationAction(nextLat.get(indexID).toString(),nextLong.get(indexID).toString(),"0","0");


                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }

                    }
                });

                if(nextLat.get(index).toString().trim().length()!=0&&!nextLat.get(index).toString().equalsIgnoreCase("0")&&!nextLat.get(index).toString().equalsIgnoreCase("NA")){
                    llR.addView(locationButton);
                }else{
                    TextView naText = new TextView(this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT, 3));
                    naText.setGravity(Gravity.CENTER_VERTICAL);
                    llR.addView(naText);
                }


                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
                view.setBackgroundColor(Color.parseColor("#000000"));

                ll.addView(llR);
                ll.addView(view);

            }

        }

        catch (Exception e) {
            Crashlytics.logException(e);
        }


        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the other-work table under a bold underlined title, from the flat otherWorkList, with
     * equal-weight columns for time, type, duration and location.
     */
    public void createOtherWorkDetails(){

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "createOtherWorkDetails", "");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,4);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.otherWorkDetails);

        pastvisitsLL.removeAllViews();

        FonTextViewRegular titleHeader = new FonTextViewRegular(this);

        titleHeader.setText(Html.fromHtml("<b><u>Other Work Details</u></b>"));
        titleHeader.setTextColor(Color.parseColor("#000000"));
        titleHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleHeader.setPadding(0,0,1,5);
        titleHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleHeader.setTextSize(textPixelValue);
        pastvisitsLL.addView(titleHeader);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));


        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,4);

        headerParams.setMargins(0,0,0,10);

        // Header
        FonTextViewRegular timeHeader = new FonTextViewRegular(this);
        timeHeader.setText("Created Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0,0,1,1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        FonTextViewRegular typeHeader = new FonTextViewRegular(this);
        typeHeader.setText("Type");
        typeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        typeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        typeHeader.setPadding(0,0,1,1);
        typeHeader.setLayoutParams(headerParams);
        typeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(typeHeader);

        FonTextViewRegular durationHeader = new FonTextViewRegular(this);
        durationHeader.setText("Duration");
        durationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        durationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        durationHeader.setPadding(0,0,1,1);
        durationHeader.setLayoutParams(headerParams);
        durationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(durationHeader);


        FonTextViewRegular locationHeader = new FonTextViewRegular(this);
        locationHeader.setText("Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0,0,1,1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        ll.addView(headerLayout);

        try {

            // Each row takes four consecutive entries: time, type, duration, location
            for (int i = 0; i < otherWorkList.size(); i++) {

                final int index = i;

                LinearLayout llR = new LinearLayout(this);
                llR.setOrientation(LinearLayout.HORIZONTAL);
                llR.setLayoutParams(lp);

                FonTextViewRegular tx1 = new FonTextViewRegular(this);
                tx1.setText(otherWorkList.get(index).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 4));
                tx1.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx1);

                FonTextViewRegular tx2 = new FonTextViewRegular(this);
                tx2.setText(otherWorkList.get(index + 1).toString());
                tx2.setTextSize(textPixelValue);
                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx2.setTextColor(Color.parseColor("#000000"));
                tx2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 4));
                tx2.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx2);

                FonTextViewRegular durationText = new FonTextViewRegular(this);
                durationText.setText(otherWorkList.get(index + 2).toString());
                durationText.setTextSize(textPixelValue);
                durationText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                durationText.setTextColor(Color.parseColor("#000000"));
                durationText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 4));
                durationText.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(durationText);


                FonTextViewRegular locationText = new FonTextViewRegular(this);
                locationText.setText(otherWorkList.get(index + 3).toString());
                locationText.setTextSize(textPixelValue);
                locationText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                locationText.setTextColor(Color.parseColor("#000000"));
                locationText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 4));
                locationText.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(locationText);

                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
                view.setBackgroundColor(Color.parseColor("#000000"));

                ll.addView(llR);
                ll.addView(view);

                // Together with the loop's i++, this moves i on by four per row, so rows start at
                // 0, 4 and 8. If the list length is not a multiple of four, the last partial group
                // throws IndexOutOfBoundsException, the catch logs it, and the earlier rows are
                // still shown.
                i = i+3;

            }

        }

        catch (Exception e) {
            Crashlytics.logException(e);
        }


        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the day-end table the same way as the login table, from the logoff lists, with the
     * map marker titled for the day end location.
     */
    public void createLogOffDetails(){

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "createLogOffDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,3);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.logoffDetails);

        pastvisitsLL.removeAllViews();

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));


        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,3);

        headerParams.setMargins(0,0,0,10);

        // Header
        TextView timeHeader = new TextView(this);
        timeHeader.setText("Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0,0,1,1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        TextView locationHeader = new TextView(this);
        locationHeader.setText("View Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0,0,1,1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        ll.addView(headerLayout);

        try {


            for (int i = 0; i < logoffTime.size(); i++) {

                final int index = i;

                LinearLayout llR = new LinearLayout(this);
                llR.setOrientation(LinearLayout.HORIZONTAL);
                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(this);
                tx1.setText(logoffTime.get(i).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 3));
                tx1.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx1);

                FontView locationButton = new FontView(this);

                locationButton.setText(getResources().getString(R.string.icon_locaiton));
                locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                locationButton.setTextColor(Color.BLUE);

                locationButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT, 3));
                locationButton.setGravity(Gravity.CENTER_VERTICAL);
                locationButton.setTextSize(headerPixelValue+3);
                locationButton.setBackground(null);

                //assign position to button
                locationButton.setId(i);
                // handle button click eevents
                locationButton.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {

                            FontView button = (FontView) v;

                            int indexID = button.getId();
                            markerTitle = "Day End Location";
                            viewLocationAction(logoffLat.get(indexID).toString(),logoffLong.get(indexID).toString(),"0","0");



                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }

                    }
                });

                // A blank, "0" or "NA" latitude shows NA in place of the icon, as in the other
                // tables.
                if(logoffLat.get(index).toString().trim().length()!=0&&!logoffLat.get(index).toString().equalsIgnoreCase("0")&&!logoffLat.get(index).toString().equalsIgnoreCase("NA")){
                    llR.addView(locationButton);
                }else{
                    TextView naText = new TextView(this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.FILL_PARENT, 3));
                    naText.setGravity(Gravity.CENTER_VERTICAL);
                    llR.addView(naText);
                }

                ll.addView(llR);
            }

        }

        catch (Exception e) {
            Crashlytics.logException(e);
        }


        pastvisitsLL.addView(ll);
    }

    /**
     * Back first closes an open map overlay; only a later press leaves the screen.
     */
    @Override
    public void onBackPressed() {

        if(isMapopen){
            closeMap();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Hides the overlay only; the map object and its markers stay until the next loadMapView
     * clears them.
     */
    private void closeMap(){
        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "closeMap", "");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view){
        closeMap();
    }

    /**
     * Picks a zoom from the gap between the two points and stores both points for onMapReady.
     * Example: a gap of 7000 is 7 km, which passes > 5 but not > 10, so zoom is 12; a gap of 2000
     * falls through to 18.
     */
    private void viewLocationAction(String lat, String longi,String markerLat, String markerLongi){

        float maxDistance = LocationGetTaskDelegate.radiusDifferenceInMeters(lat, longi,
                markerLat, markerLongi);

        if (maxDistance / 1000 > 100)
            mapZooming = 5;
        else if (maxDistance / 1000 > 50)
            mapZooming = 8;
        else if (maxDistance / 1000 > 10)
            mapZooming = 10;
        else if (maxDistance / 1000 > 5)
            mapZooming = 12;
        else if (maxDistance / 1000 > 3)
            mapZooming = 15;
        else
            mapZooming = 18;

        // Both coordinates are parsed as decimal text; callers only call this for rows whose
        // latitude passed the blank, "0" and "NA" check.
        markerPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(longi));

        // An empty customer latitude becomes "0","0", which onMapReady reads as having no customer
        // marker.
        if(markerLat.equalsIgnoreCase("")){
            markerLat = "0";
            markerLongi = "0";
        }
        markerPointCustomer = new LatLng(Double.parseDouble(markerLat), Double.parseDouble(markerLongi));

        loadMapView();

    }

    /**
     * Clears the old map, shows the overlay and asks the fragment for its map. onMapReady then
     * reads markerPoint, markerPointCustomer, markerTitle and mapZooming, so all of them must be
     * set before this call.
     */
    private void loadMapView() {

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "loadMapView", "");

        if (map != null) {
            map.clear();
            map=null;
        }
        isMapopen = true;

        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);
    }


    /**
     * Draws a red marker for the chosen point and, when the customer latitude is non-zero, a green
     * customer marker with the camera at mapZooming; otherwise the camera sits at zoom 18 on the
     * single marker.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "onMapReady", "");

        map = googleMap;

        // Enabling MyLocation in Google Map
        if (map != null) {

            // Without either location permission the my-location layer stays off, but the markers
            // are still drawn and the camera is still moved.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }


            Marker planMarker = map.addMarker(new MarkerOptions().position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title(markerTitle));
            planMarker.showInfoWindow();

            // The customer point is 0,0 for login, planned and day-end points and for unmapped
            // reported customers, so only a real customer point gets the green marker and the
            // distance-based zoom.
            if(markerPointCustomer.latitude!=0) {

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));

                Marker customerPlanMarker = map.addMarker(new MarkerOptions().position(markerPointCustomer)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                        .title("Customer Location"));

                customerPlanMarker.showInfoWindow();
            }else{
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));

            }
        }
    }

    /**
     * Adds a red outline circle with a 200 meter radius around the given point; map must already
     * be set by onMapReady.
     */
    private Circle drawCircleRadius(LatLng position) {
        // Instantiating CircleOptions to draw a circle around the marker
        return map.addCircle(new CircleOptions()
                .center(position)
                .radius(200)
                .strokeColor(Color.RED)
                .strokeWidth(2));
    }

    /**
     * Handles a distance-and-time reply: appends its lists, then redraws the login, reported,
     * next-visit and day-end sections from the lists already held. It does not clear the tables
     * first; each create method clears its own container before drawing.
     */
    private void readDistanceAndTime(String jsonResponse){


        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "readDistanceAndTime", "");
        LocationDistanceAndTimeService locationDistanceAndTimeService = new LocationDistanceAndTimeService();
        locationDistanceAndTimeService.getDistanceAndTime(jsonResponse);

        distanceResponseList.addAll(locationDistanceAndTimeService.normaldistanceList);
        durationResponseList.addAll(locationDistanceAndTimeService.normaltimeList);
        responseDistanceList.addAll(locationDistanceAndTimeService.responseList);

        checkButtonVisibility(true);
        // Starts Login Details Tag
        createLoginDetails();

        if (lastTime.size() != 0) { // Last Time exists
            findViewById(R.id.lastReportingDetailsText).setVisibility(View.VISIBLE);
            createLastReportDetails();

        }else{ // Last Time not exists
            checkButtonVisibility(false);
            toastClass.ToastCalled(this, "Not reported any customer yet");
        }

        if (nextTime.size() != 0) {

            findViewById(R.id.nextReportingDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.endDetailsText).setVisibility(View.GONE);

            createNextReportingDetails();
        }

        // Starts Log Off Details Tag

        if (logoffTime.size() != 0) {

            findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.endDetailsText).setVisibility(View.VISIBLE);
            createLogOffDetails();
        }

    }

    /**
     * This runs off the UI thread (started in onCreate), so view changes inside are posted with
     * runOnUiThread. A radiusValue that is not a number leaves the default.
     */
    private void getRadiusFromService(){

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "getRadiusFromService", "");

        // The radius source comes from stored service data; roles "6" and "7" pass it to
        // getRadius, and other roles pass it to getRadiusForManager with loginID.
        String radiusURL = ApplicaitonClass.getServiceDataFromOffline(EmployeeDayReportingHistory.this, ApplicaitonClass.radiusDataCall);
        GetRadiusService getRadiusService = new GetRadiusService();

        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            getRadiusService.getRadius(radiusURL);

        } else {
            getRadiusService.getRadiusForManager(radiusURL,ApplicaitonClass.loginID);

            // For roles other than 6 and 7, the edit button is hidden once the radius has loaded,
            // unless reported rows are already shown. The data reply then decides the visibility.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (lastTime.size() == 0) {
                        checkButtonVisibility(false);
                    }

                }
            });
        }

        try {
            // Example: a radiusValue of "300" raises the red threshold to 350 for tables drawn
            // after this point.
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * Shows or hides the edit button and the note together. For roles other than "6" and "7",
     * showing also requires that the loaded day is the user's own; roles "6" and "7" follow value
     * alone.
     */
    private void checkButtonVisibility(Boolean value){
        if (!(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7"))) {
            if(value) {

                if(ApplicaitonClass.loginID.equalsIgnoreCase(getSelectedCode)) {
                    editDistanceButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.noteText).setVisibility(View.VISIBLE);
                }else{
                    editDistanceButton.setVisibility(View.GONE);
                    findViewById(R.id.noteText).setVisibility(View.GONE);
                }
            }else{
                editDistanceButton.setVisibility(View.GONE);
                findViewById(R.id.noteText).setVisibility(View.GONE);
                }

        }else{
            if(value) {
                editDistanceButton.setVisibility(View.VISIBLE);
                findViewById(R.id.noteText).setVisibility(View.VISIBLE);
            }else{
                editDistanceButton.setVisibility(View.GONE);
                findViewById(R.id.noteText).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Legend dialog built in code. It is not cancelable, so it closes only through its own Close
     * button; that button's listener is attached after create() because it needs the dialog it
     * dismisses.
     */
    private void showsInfoAlert() {
        Crashlytics.log("EmployeeDayReportingHistory > showsInfoAlert ");

        final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Information");
        text.setTextSize(ApplicaitonClass.normalfontPixelValue);
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        FonTextViewRegular markerRed = new FonTextViewRegular(this);
        markerRed.twoTextFont("MARKER RED"," - Customer is Not Mapped/Not Reported From Customer Location");
        markerRed.setTextColor(Color.BLACK);
        markerRed.setPadding(5,5,5,5);
        mainLayout.addView(markerRed);

        FonTextViewRegular markerGreen = new FonTextViewRegular(this);
        markerGreen.twoTextFont("MARKER GREEN"," - Customer is Reported from Location");
        markerGreen.setTextColor(Color.BLACK);
        markerGreen.setPadding(5,5,5,5);
        mainLayout.addView(markerGreen);

        FonTextViewRegular markerBlue = new FonTextViewRegular(this);
        markerBlue.twoTextFont("MARKER BLUE"," - Where user planned for Visiting Next Customer- it is not a Customer Location");
        markerBlue.setTextColor(Color.BLACK);
        markerBlue.setPadding(5,5,5,5);
        mainLayout.addView(markerBlue);

        FonTextViewRegular editGreen = new FonTextViewRegular(this);
        editGreen.twoTextFont("EDIT DISTANCE GREEN"," - Edit Distance got Approved by Manager");
        editGreen.setTextColor(Color.BLACK);
        editGreen.setPadding(5,5,5,5);
        mainLayout.addView(editGreen);

        FonTextViewRegular editRed = new FonTextViewRegular(this);
        editRed.twoTextFont("EDIT DISTANCE RED"," - Edit Distance got Rejected by Manager");
        editRed.setTextColor(Color.BLACK);
        editRed.setPadding(5,5,5,5);
        mainLayout.addView(editRed);

        FonTextViewRegular DistanceTravel = new FonTextViewRegular(this);
        DistanceTravel.twoTextFont("DISTANCE TRAVEL"," - Distance is calculated from <br>User Login - 1st Reported Customer <br>1st Reported - 2nd Reported Customer <br>2nd Reported - 3rd Reported Customer <br>and the list will go on.");
        DistanceTravel.setTextColor(Color.BLACK);
        DistanceTravel.setPadding(5,5,5,5);
        mainLayout.addView(DistanceTravel);


        final Button doneButton = new Button(this);

        doneButton.setText("Close");
        doneButton.setTextSize(ApplicaitonClass.normalfontPixelValue);
        doneButton.setBackgroundColor(getResources().getColor(R.color.greenVisits));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.addView(doneButton);

        alertDialog.setView(mainLayout);

        // create alert dialog
        final AlertDialog dialog = alertDialog.create();
        // show alert dialog
        dialog.show();

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

    }

    /**
     * Two-step button: the first press after a load unlocks the fields, and each later press tries
     * to save. editButton is cleared either way, so when a save stops on bad input the next press
     * saves again rather than unlocking.
     */
    public void editDistanceAction(View view){

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "editDistanceAction", "");

        if(editButton){
            enableEditText();
        }else{
            createJSONArrayList();
        }
        editButton = false;
        editDistanceButton.setText("SAVE DISTANCE IN KM");

        checkEditOptionFlag();
    }

    /**
     * Shows the edit button whenever isEditReportingSummaryRequired is 1, whatever the role or
     * whose day is loaded; it runs at the end of onCreate, createLastReportDetails and
     * editDistanceAction.
     */
    private void checkEditOptionFlag(){
        if(ApplicaitonClass.isEditReportingSummaryRequired==1) {
            editDistanceButton.setVisibility(View.VISIBLE);
        }else{
            editDistanceButton.setVisibility(View.GONE);
        }
    }


    /**
     * Checks every edited field and builds the save payload, one object per row not marked "50". A
     * field holding only "." or a value that comes to 0 meters stops the whole save, unlocks the
     * fields again and shows a message. The confirmation dialog appears only when at least one row
     * was added.
     */
    private void createJSONArrayList() {

        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "createJSONArrayList", "");

        // Set before any request so the save reply goes to the reload branch. It stays 2 when a
        // check stops here or the user answers No, until getReportingDataService resets it.
        serviceCount = 2;
        try {

            liDetailsObj = new JSONArray();

            for (int i = 0; i < editTextArrayList.size(); i++) {
                EditText editText = editTextArrayList.get(i);
                // Each field is locked as it is checked; the early returns unlock them again
                // through enableEditText.
                editText.setEnabled(false);
                int convertMeters = 0;

                // A lone "." passes the key listener, but Float.parseFloat rejects it, so it is
                // caught here before any parse.
                if(editText.getText().toString().equalsIgnoreCase(".")){
                    enableEditText();
                    toastClass.ToastCalled(EmployeeDayReportingHistory.this, "Edited Distance is not value, Please insert values in KMs");
                    return;
                }else if(!editText.getText().toString().equalsIgnoreCase("")) {
                 // Values under one meter truncate to 0 and are refused: "0.0004" gives 0.4, which
                 // the cast turns into 0.
                 float checkeditValue = Float.parseFloat(editText.getText().toString()) * 1000;
                    if ((int) checkeditValue ==0){
                    enableEditText();
                    toastClass.ToastCalled(EmployeeDayReportingHistory.this, "Edited Distance is cant be 0, Please insert values in KMs");
                    return;
                }
                }

                if(editText.getText().toString().equalsIgnoreCase("NA")){
                    convertMeters =0;
                }else {

                    // An empty field sends 0 meters; otherwise km become whole meters, so "1.5"
                    // gives 1500.
                    if (!editText.getText().toString().equalsIgnoreCase("")) {
                        float editValue = Float.parseFloat(editText.getText().toString()) * 1000;
                         convertMeters = (int) editValue;
                    }
                    // When the typed value matches the stored edited meters, the stored string is
                    // parsed back, which gives the same number.
                    if (editedDistanceList.get(i).toString().equalsIgnoreCase(convertMeters + "")) {
                    convertMeters = Integer.parseInt(editedDistanceList.get(i).toString());
                }
                }


                // Rows marked "50" are left out, so only the remaining rows are sent and the
                // server receives no change for those rows.
                if (!approvalIDsArray.get(i).toString().equalsIgnoreCase("50")) {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EditDistance", convertMeters + "");
                    jsonObject.put("ActualDistance", calculatedDistanceList.get(i).toString());
                    jsonObject.put("DCRReportedId", lastDCRIDList.get(i).toString());
                    jsonObject.put("CustomerCode", lastCustomer.get(i).toString());
                    jsonObject.put("Latitude", lastLat.get(i).toString());
                    jsonObject.put("Longitude", lastLong.get(i).toString());
                    jsonObject.put("DistanceBy", "EMPTY");
                    liDetailsObj.put(jsonObject);
                }
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
            System.out.print(liDetailsObj);

            // If every row is marked "50" the array is empty, so nothing is sent and no dialog
            // appears, while the button already reads SAVE.
            if(liDetailsObj.length() !=0) {
                showsFinalAlert();
            }
    }

    /**
     * Yes sends the payload; No unlocks the fields again and keeps the button visible so the user
     * can change values and press save once more.
     */
    private void showsFinalAlert() {

        Crashlytics.log("ExisitingCustomerClass > showsApprovalPendingAlert ");
        final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Confirmation");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Are you sure you saved distance in kms and want to submit now?");


        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                updateDistanceService();

            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                enableEditText();
                editDistanceButton.setVisibility(View.VISIBLE);
                dialogInterface.dismiss();
            }
        });


        alertDialog.show();
    }

    /**
     * Unlocks and grays every field whose row is not marked "50", and puts focus on the first one
     * unlocked. editTextArrayList and approvalIDsArray must share indices for this to match rows.
     */
    private void enableEditText(){

       boolean focusEdit = false;

        for (int i = 0; i < editTextArrayList.size(); i++) {

            EditText editText = editTextArrayList.get(i);

            if (!approvalIDsArray.get(i).toString().equalsIgnoreCase("50")) {
                editText.setEnabled(true);
                editText.setBackgroundColor(Color.LTGRAY);
                if (!focusEdit) {
                    editText.requestFocus();
                }
                focusEdit = true;

            }
        }
    }

    /**
     * Sends liDetailsObj; serviceCount is already 2, so the reply shows the saved toast and
     * reloads the selected date.
     */
    private void updateDistanceService(){
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        MethodInfo methodInfo = new UpdateDistanceMethodInfo(liDetailsObj);
        methodExecutor.execute(methodInfo);
    }

    /**
     * Sums calculated meters for the actual total. For the edited total it takes each row's edited
     * meters, or the calculated meters when the edit is 0. Example: calculated 1200 and 800 with
     * edits 0 and 1500 give 2.000 km actual and 1200 + 1500 = 2.700 km edited.
     */
    private void totalDistanceTravelUpdate() {

        float distanceTravel = 0;
        float editedDistanceTravel = 0;

        for (int i = 0; i < mainDistanceList.size(); i++) {

            String distance = mainDistanceList.get(i).toString();
            distanceTravel = distanceTravel + Float.parseFloat(distance);

            float editTed = Float.parseFloat(editedDistanceList.get(i).toString());

            if(editTed == 0){
                editedDistanceTravel = editedDistanceTravel+Float.parseFloat(distance);
            }else{
                editedDistanceTravel = editedDistanceTravel+editTed;
            }
        }

        findViewById(R.id.totalDistanceTravelText).setVisibility(View.VISIBLE);

        FonTextViewRegular totalDistanceTravelText = (FonTextViewRegular) findViewById(R.id.totalDistanceTravelText);

        // The Locale.US round trip decides whether the total rounds to zero; a total under 0.5
        // meters shows "0 km".
        if (Float.parseFloat(String.format(Locale.US, "%.3f", distanceTravel / 1000)) != 0) {
            totalDistanceTravelText.setText("Total Distance Travel - " + String.format("%.3f", distanceTravel / 1000) + " km");
        }else{
            totalDistanceTravelText.setText("Total Distance Travel - 0" + " km");
        }

        // The edited total is shown only when editing is enabled by the flag, matching the
        // edited-distance column.
        if(ApplicaitonClass.isEditReportingSummaryRequired==1) {

            FonTextViewRegular totalEditedDistanceTravelText = (FonTextViewRegular) findViewById(R.id.totalEditedDistanceTravelText);
            totalEditedDistanceTravelText.setVisibility(View.VISIBLE);

            float editdistanceShow = Float.parseFloat(String.format(Locale.US, "%.3f", editedDistanceTravel / 1000));
            if (editdistanceShow != 0) {
                totalEditedDistanceTravelText.setText("Total Edited Distance Travel - " + String.format("%.3f", editedDistanceTravel / 1000) + " km");
            } else {
                totalEditedDistanceTravelText.setText("Total Edited Distance Travel - 0" + " km");
            }
        }


    }

}
