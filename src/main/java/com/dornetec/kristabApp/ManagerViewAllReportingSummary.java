/*
 * Shows a manager one employee's field activity for a chosen day: login times, reported customer
 * visits with distances, the next planned visit, day end and other work, with a map pin where
 * coordinates exist. onCreate picks the employee code and today's date, starts a background radius
 * lookup and sends the report request through MethodExecutor. The reply arrives in
 * onTaskFisnishGettingData, which uses serviceCount to choose a parser. Parsing fills many
 * index-aligned lists, and the create...Details methods turn those lists into table rows built in
 * code. A row's location icon stores its row index as its view id, and tapping it opens a map
 * overlay with one or two markers; the back key closes that overlay first.
 */
package com.dornetec.kristabApp;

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
import android.view.ViewGroup;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.LocationDistanceAndTimeService;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.NextVisitingReportService;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationNearestData;
import com.dornetec.kristabApp.MethodInfos.EmployeeReportingHistoryMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;
import java.util.Locale;

public class ManagerViewAllReportingSummary extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback {

    ToastClass toastClass = new ToastClass();
    /**
     * Chooses the parser in onTaskFisnishGettingData: 0 sends the next reply to
     * readJsonResponseData, 1 to readDistanceAndTime, and 2 to a saved-distance toast and reload.
     * getReportingDataService resets it to 0 before each request.
     */
    int serviceCount = 0;
    /**
     * Columns for reported visits. Entry i of each list that createLastReportDetails reads
     * describes the same visit, so those lists must be at least as long as lastCustomer, which
     * sets the row count.
     */
    ArrayList lastCustomerNameList = new ArrayList<String>();
    ArrayList lastCustomer = new ArrayList<String>();
    ArrayList lastLat = new ArrayList<String>();
    ArrayList lastLong = new ArrayList<String>();
    ArrayList lastTime = new ArrayList<String>();
    ArrayList lastDate = new ArrayList<String>();
    ArrayList reportingDetailList = new ArrayList<String>();

    ArrayList lastDCRIDList = new ArrayList<String>();
    ArrayList lastCustomerTypeList = new ArrayList<String>();

    /**
     * Login columns. loginTime sets the row count, and loginLat/loginLong are read with the same
     * index, both when rows are built and when a location icon is tapped.
     */
    ArrayList loginLat = new ArrayList<String>();
    ArrayList loginLong = new ArrayList<String>();
    ArrayList loginTime = new ArrayList<String>();
    ArrayList loginDate = new ArrayList<String>();
    /**
     * Columns for the planned next visit; nextCustomer sets the row count and nextLat/nextLong are
     * read by the same index.
     */
    ArrayList nextCustomerNameList = new ArrayList<String>();
    ArrayList nextCustomer = new ArrayList<String>();
    ArrayList nextTime = new ArrayList<String>();
    ArrayList nextLat = new ArrayList<String>();
    ArrayList nextLong = new ArrayList<String>();
    /**
     * Columns for day end (log off); logoffTime sets the row count and logoffLat/logoffLong are
     * read by the same index.
     */
    ArrayList logoffLat = new ArrayList<String>();
    ArrayList logoffLong = new ArrayList<String>();
    ArrayList logoffTime = new ArrayList<String>();
    ArrayList logoffDate = new ArrayList<String>();
    /**
     * Dates offered in the date filter dialog, refilled from each report reply. selectedDate is
     * matched against these strings with indexOf, so both need the same text format for the
     * current date to show as checked.
     */
    ArrayList getDatesList = new ArrayList<String>();
    Button dateFilterButton;
    /**
     * Date sent with every report request and shown on the date button. onCreate sets it to today,
     * and tapping an entry in the date dialog overwrites it.
     */
    String selectedDate = "";

    /**
     * Defaults only. onCreate replaces both with dimension sizes converted from pixels back to
     * density-independent units before any row is built.
     */
    int textPixelValue = 15;
    int headerPixelValue = 14;
    private GoogleMap map;
    /**
     * True while the map overlay is visible. onBackPressed checks it so that back closes the
     * overlay instead of leaving the screen.
     */
    boolean isMapopen = false;
    /**
     * Points for the next map draw, set by viewLocationAction and read in onMapReady. A customer
     * point with latitude 0 means only the first marker is drawn.
     */
    LatLng markerPoint;
    LatLng markerPointCustomer;

    /**
     * Filled by readDistanceAndTime with addAll and emptied only by clearAllArrayList. A second
     * distance reply without a new report load is therefore appended to the first.
     */
    ArrayList distanceResponseList = new ArrayList<String>();
    ArrayList durationResponseList = new ArrayList<String>();
    /**
     * Employee code and name being viewed. The code falls back to the logged-in ID when no
     * reportee was passed in, and in that case the name stays empty.
     */
    String getSelectedCode = "", getSelectedName = "";
    /**
     * Other-work entries flattened four per row, in the column order of createOtherWorkDetails:
     * created time, type, duration, location.
     */
    ArrayList otherWorkList = new ArrayList<String>();
    /**
     * Allowed distance in meters between a reported position and the customer's mapped position.
     * The check adds 50 to it, so the 200 default gives a 250 m limit. getRadiusFromService may
     * overwrite it from a background thread.
     */
    float roundedRadius = 200.0f;
    /**
     * Copy of calculatedDistanceList taken when the reported-visit table is built;
     * totalDistanceTravelUpdate sums this copy.
     */
    ArrayList mainDistanceList = new ArrayList<String>();
    ArrayList originLatitudeList = new ArrayList<String>();
    ArrayList originLongitudeList = new ArrayList<String>();
    ArrayList destinationLatitudeList = new ArrayList<String>();
    ArrayList destinationLongitudeList = new ArrayList<String>();
    /**
     * Distance strings for each visit, in meters, from the report reply and aligned with
     * lastCustomer. A value of "0" is shown as it is, without conversion.
     */
    ArrayList calculatedDistanceList = new ArrayList<String>();
    /**
     * Edited distances for each visit, in meters, aligned with lastCustomer. A value of "0" counts
     * as not edited: the field is left empty and the edited total uses the calculated distance
     * instead.
     */
    ArrayList editedDistanceList = new ArrayList<String>();
    ArrayList responseDistanceList = new ArrayList<String>();

    /**
     * Title of the red marker. Each location click handler sets it just before it calls
     * viewLocationAction.
     */
    String markerTitle = "";
    /**
     * Zoom for a map with two markers, chosen in viewLocationAction from the distance between the
     * points. A map with one marker uses 18 instead.
     */
    int mapZooming = 18;

    /**
     * Sets up the screen and starts loading. The radius lookup runs on AsyncTask's shared
     * background executor while the report request goes through MethodExecutor, and nothing orders
     * the two. Rows built before the radius arrives are checked against the 200 m default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.day_reporting_summary_layout);
        // The default date is today. The same string is shown on the date button and sent in
        // the request.
        selectedDate = URLClass.getTodayDateInString();
        findViewById(R.id.noteText).setVisibility(View.GONE);
        Crashlytics.log("ManagerViewAllReportingSummary > onCreate Login :" + ApplicaitonClass.loginID);
        // getDimension returns pixels, and dividing by density gives a dp number that setTextSize
        // then treats as sp. Example: on a density-2 screen a 28 px dimension gives 28 / 2 = 14.
        textPixelValue = (int) ((getResources().getDimension(R.dimen.TextSize14sp)) / getResources().getDisplayMetrics().density);
        headerPixelValue = (int) ((getResources().getDimension(R.dimen.TextSize12sp)) / getResources().getDisplayMetrics().density);

        // A reportee passed by the caller is shown. Otherwise the check below falls back to the
        // logged-in user's own code.
        if (getIntent().hasExtra("ReporteeCode")) {
            getSelectedCode = getIntent().getStringExtra("ReporteeCode");
            getSelectedName = getIntent().getStringExtra("ReporteeName");
        }
        if (getSelectedCode.length() == 0) {
            getSelectedCode = ApplicaitonClass.loginID;
        }
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        // With no reportee extra the name is empty, so the title reads "-" followed by the code.
        TopTitle.setText(getSelectedName + "-" + getSelectedCode);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getRadiusFromService();
            }
        });
        // Loads today's report. The same call runs again whenever a new date is confirmed in the
        // filter dialog.
        getReportingDataService(getSelectedCode);
        // The legend dialog opens by itself only once. The global flag is cleared first, so later
        // opens of this screen skip it, while the info button still opens it on demand.
        if (ApplicaitonClass.loadInfoWindow) {
            ApplicaitonClass.loadInfoWindow = false;
            showsInfoAlert();
        }


        dateFilterButton = (Button) findViewById(R.id.dateFilterButton);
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


    }

    /**
     * Takes the View parameter that click handlers receive and opens the date list.
     */
    public void selectDateFilter(View v) {

        showDatesFilterList();
    }

    /**
     * Opens a single-choice list of the dates from the last report reply. A tap only stores the
     * date in selectedDate; Done confirms it and reloads. Cancel just closes the dialog, and any
     * date tapped before it stays in selectedDate for the next request.
     */
    public void showDatesFilterList() {

        Crashlytics.log("ManagerViewAllReportingSummary > showDatesFilterList ");
        // -1 leaves no item checked. indexOf also returns -1 when the current date is not in the
        // list, for example when the reply had no entry for today.
        int itemPosition = -1;
        if (selectedDate.length() != 0) {
            itemPosition = getDatesList.indexOf(selectedDate);
        } else {
            selectedDate = "";
        }

        // toArray fills the presized array with the date strings in list order. A click position
        // therefore maps straight back to getDatesList.get(which).
        CharSequence choice[] = new CharSequence[getDatesList.size()];
        choice = (CharSequence[]) getDatesList.toArray(choice);
        AlertDialog.Builder alert = new AlertDialog.Builder(ManagerViewAllReportingSummary.this);
        // Not cancelable, so the dialog closes only through Done or Cancel.
        alert.setCancelable(false);

        TextView text = new TextView(ManagerViewAllReportingSummary.this);
        text.setTextColor(Color.WHITE);
        text.setText("Select Date");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);


        // which is the position in choice, and so also the position in getDatesList.
        alert.setSingleChoiceItems(choice, itemPosition, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedDate = getDatesList.get(which).toString();
            }
        });
        alert.setPositiveButton("Done", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                // When no date is held, the list reopens with a toast instead of sending a request
                // without a date.
                if (selectedDate.length() != 0) {
                    dateFilterButton.setText(selectedDate);
                    getReportingDataService(getSelectedCode);
                } else {
                    showDatesFilterList();
                    toastClass.ToastCalled(getApplicationContext(), "Select Date");
                }

                // This closes only the current dialog. A list reopened just above is a separate
                // dialog and stays open.
                dialog.dismiss();

            }
        });
        alert.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alert1 = alert.create();
        alert1.show();
    }

    /**
     * Resets serviceCount to 0 so the reply is parsed as a report, then sends the employee code
     * and selectedDate in one request. The result comes back through onTaskFisnishGettingData
     * because this activity is set as the delegate.
     */
    private void getReportingDataService(String selectedCode) {

        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(ManagerViewAllReportingSummary.this);
        methodExecutor.setDelegate(ManagerViewAllReportingSummary.this);
        EmployeeReportingHistoryMethodInfo employeeReportingHistoryMethodInfo = new EmployeeReportingHistoryMethodInfo(selectedCode, selectedDate);
        methodExecutor.execute(employeeReportingHistoryMethodInfo);
    }

    /**
     * One callback receives every MethodExecutor reply, so serviceCount must be set before a
     * request to choose the parser for it. In case 2, the screen shows a saved-distance toast and,
     * when a date is held, reloads that date's report, which resets serviceCount to 0.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {

        if (serviceCount == 0) {
            readJsonResponseData(result);
        } else if (serviceCount == 1) {
            readDistanceAndTime(result);
        }else if (serviceCount == 2){
            toastClass.ToastCalled(ManagerViewAllReportingSummary.this, "Saved Distance Successfully, Please Select Date");

            if (selectedDate.length() != 0) {
                dateFilterButton.setText(selectedDate);
                getReportingDataService(getSelectedCode);
            }

        }
    }


    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    /**
     * Empties the data lists and the five table containers so a new reply never mixes with rows
     * from the previous date. Lists that were replaced by a parser's list objects are cleared in
     * place, which empties those same objects.
     */
    private void clearAllArrayList() {

        lastCustomerNameList.clear();
        lastCustomer.clear();
        lastLat.clear();
        lastLong.clear();
        lastTime.clear();
        lastDate.clear();
        reportingDetailList.clear();
        lastDCRIDList.clear();
        lastCustomerTypeList.clear();
        loginLat.clear();
        loginLong.clear();
        loginTime.clear();
        loginDate.clear();
        nextCustomerNameList.clear();
        nextCustomer.clear();
        nextTime.clear();
        nextLat.clear();
        nextLong.clear();
        logoffLat.clear();
        logoffLong.clear();
        logoffTime.clear();
        logoffDate.clear();
        getDatesList.clear();
        distanceResponseList.clear();
        durationResponseList.clear();
        otherWorkList.clear();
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
     * Parses a report reply and rebuilds the screen. Some fields take the parser's own list
     * objects by assignment, and others use addAll into this activity's lists, which
     * clearAllArrayList has just emptied. Either way, index i lines up across the lists in the
     * order the parser produced.
     */
    private void readJsonResponseData(String response) {

        otherWorkList.clear();

        clearAllArrayList();


        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "readJsonResponseData", "");
        NextVisitingReportService nextVisitingReportService = new NextVisitingReportService();
        nextVisitingReportService.getVisitingDetailsTBE(response);

        // Assignment makes these fields refer to the parser's lists themselves, not copies.
        lastCustomerNameList = nextVisitingReportService.lastCustomerNameList;
        lastCustomer = nextVisitingReportService.lastCustomerList;
        lastLat = nextVisitingReportService.lastLatList;
        lastLong = nextVisitingReportService.lastLongList;
        lastTime = nextVisitingReportService.lastTimeList;
        lastDate = nextVisitingReportService.lastDateList;
        // addAll copies entries into this activity's list, which was emptied just above, so only
        // the new reply remains.
        reportingDetailList.addAll(nextVisitingReportService.reportingDetailList);
        lastDCRIDList = nextVisitingReportService.lastDCRIDList;
        editedDistanceList.addAll(nextVisitingReportService.editedDistanceList);
        calculatedDistanceList.addAll(nextVisitingReportService.calculatedDistanceList);
        lastCustomerTypeList.addAll(nextVisitingReportService.lastCustomerTypeList);
        loginLat = nextVisitingReportService.loginLatList;
        loginLong = nextVisitingReportService.loginLongList;
        loginTime = nextVisitingReportService.loginTimeList;
        loginDate = nextVisitingReportService.loginDateList;

        logoffLat = nextVisitingReportService.logoffLatList;
        logoffLong = nextVisitingReportService.logoffLongList;
        logoffTime = nextVisitingReportService.logoffTimeList;
        logoffDate = nextVisitingReportService.logoffDateList;

        nextCustomerNameList = nextVisitingReportService.nextCustomerNameList;
        nextCustomer = nextVisitingReportService.nextCustomerList;
        nextTime = nextVisitingReportService.nextTimeList;
        nextLat = nextVisitingReportService.nextLatList;
        nextLong = nextVisitingReportService.nextLongList;
        otherWorkList.addAll(nextVisitingReportService.otherWorkTypeArray);
        // These dates fill the filter dialog for later selections.
        getDatesList.addAll(nextVisitingReportService.datesListArray);

        // Every heading and table is shown first; the checks below hide the parts that have no
        // data.
        isLayoutVisible(true);
        // With no dates in the reply, the top-right info button is hidden.
        if (getDatesList.size() == 0) {
            findViewById(R.id.topRightButton).setVisibility(View.GONE);
        }
        if (otherWorkList.size() > 0) {
            findViewById(R.id.otherWorkDetails).setVisibility(View.VISIBLE);
            createOtherWorkDetails();
        } else {
            findViewById(R.id.otherWorkDetails).setVisibility(View.GONE);
        }
        // With no login rows at all, nothing more is built and the headings stay visible from
        // isLayoutVisible(true).
        if (loginTime.size() > 0) {

            // A first login time of "NA" marks a day without login. Every section is hidden and a
            // toast names the date. The other-work table built above is hidden too, because
            // isLayoutVisible(false) includes it.
            if (loginTime.get(0).toString().equalsIgnoreCase("NA")) {
                isLayoutVisible(false);
                toastClass.ToastCalled(ManagerViewAllReportingSummary.this, "Not Logged on " + selectedDate);
                return;
            }

            createLoginDetails();

            // With no reported visits, both distance totals are hidden along with the heading,
            // because totalDistanceTravelUpdate runs only from createLastReportDetails.
            if (lastTime.size() != 0) {
                findViewById(R.id.lastReportingDetailsText).setVisibility(View.VISIBLE);
                createLastReportDetails();
            } else {
                findViewById(R.id.totalDistanceTravelText).setVisibility(View.GONE);
                findViewById(R.id.lastReportingDetailsText).setVisibility(View.GONE);
                findViewById(R.id.totalEditedDistanceTravelText).setVisibility(View.GONE);
                toastClass.ToastCalled(ManagerViewAllReportingSummary.this, "Not reported any customer yet");
            }

            // The next-visit and day-end headings share space. When day-end rows exist, the block
            // below hides the next-visit heading again, so the day-end heading wins even though
            // both tables are built.
            if (nextTime.size() != 0) {
                findViewById(R.id.nextReportingDetailsText).setVisibility(View.VISIBLE);
                findViewById(R.id.endDetailsText).setVisibility(View.GONE);
                createNextReportingDetails();
            } else {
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

    }

    /**
     * Shows or hides every heading and table together. Showing leaves
     * totalEditedDistanceTravelText as it is; totalDistanceTravelUpdate makes it visible only when
     * editing is enabled.
     */
    private void isLayoutVisible(boolean visible) {

        if (visible) {
            findViewById(R.id.loginDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.lastReportingDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.nextReportingDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.endDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.totalDistanceTravelText).setVisibility(View.VISIBLE);

            findViewById(R.id.loginDetailsLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.lastReportedDetails).setVisibility(View.VISIBLE);
            findViewById(R.id.nextReportingDetails).setVisibility(View.VISIBLE);
            findViewById(R.id.logoffDetails).setVisibility(View.VISIBLE);
            findViewById(R.id.otherWorkDetails).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.loginDetailsText).setVisibility(View.GONE);
            findViewById(R.id.lastReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.endDetailsText).setVisibility(View.GONE);
            findViewById(R.id.totalDistanceTravelText).setVisibility(View.GONE);
            findViewById(R.id.totalEditedDistanceTravelText).setVisibility(View.GONE);
            findViewById(R.id.loginDetailsLayout).setVisibility(View.GONE);
            findViewById(R.id.lastReportedDetails).setVisibility(View.GONE);
            findViewById(R.id.nextReportingDetails).setVisibility(View.GONE);
            findViewById(R.id.logoffDetails).setVisibility(View.GONE);
            findViewById(R.id.otherWorkDetails).setVisibility(View.GONE);

        }

    }

    /**
     * Builds the login table: a header row, then one row for each loginTime entry with the time
     * and either a map icon or "NA". The container is emptied first, so a second call replaces the
     * rows instead of adding to them.
     */
    public void createLoginDetails() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "createLoginDetails", "");
        // Weight 3 on each row; every cell also takes weight 3, so the two cells share the width
        // equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.0);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.loginDetailsLayout);
        pastvisitsLL.removeAllViews();

        // Outer vertical block: a coloured header row followed by the data rows, added to the
        // container as one child at the end.
        LinearLayout ll = new LinearLayout(ManagerViewAllReportingSummary.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(ManagerViewAllReportingSummary.this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.0);
        // The 10 px bottom margin applies to every header cell that shares these params.
        headerParams.setMargins(0, 0, 0, 10);

        TextView timeHeader = new TextView(ManagerViewAllReportingSummary.this);
        timeHeader.setText("Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0, 0, 1, 1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        TextView locationHeader = new TextView(ManagerViewAllReportingSummary.this);
        locationHeader.setText("View Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);


        ll.addView(headerLayout);

        // One try wraps the whole loop. A failure, such as loginLat being shorter than loginTime,
        // stops the remaining rows, while rows already added are still shown.
        try {
            for (int i = 0; i < loginTime.size(); i++) {

                LinearLayout llR = new LinearLayout(ManagerViewAllReportingSummary.this);
                llR.setOrientation(LinearLayout.HORIZONTAL);

                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(ManagerViewAllReportingSummary.this);
                tx1.setText(loginTime.get(i).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                tx1.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(tx1);


                FontView locationButton = new FontView(ManagerViewAllReportingSummary.this);
                locationButton.setText(getResources().getString(R.string.icon_locaiton));
                locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                locationButton.setTextColor(Color.BLUE);
                locationButton.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                locationButton.setGravity(Gravity.CENTER_VERTICAL);
                // The icon glyph is drawn three units larger than the header text.
                locationButton.setTextSize(headerPixelValue + 3);
                locationButton.setBackground(null);
                // The row index is stored as the view id, and the click handler reads it back to
                // choose the coordinates. Ids here run from 0 to n-1 and have meaning only within
                // this table.
                locationButton.setId(i);

                locationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            markerTitle = "Login Location";
                            // "0","0" as the customer point makes onMapReady draw only the login
                            // marker, at zoom 18.
                            viewLocationAction(loginLat.get(indexID).toString(), loginLong.get(indexID).toString(), "0", "0");

                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }
                });
                // The icon appears only for a usable latitude: not empty, not "0" and not "NA" in
                // any letter case. Unlike the other tables, the value is not trimmed before this
                // check.
                if (loginLat.get(i).toString().length() != 0 && !loginLat.get(i).toString().equalsIgnoreCase("0")
                        && !loginLat.get(i).toString().equalsIgnoreCase("NA")) {
                    llR.addView(locationButton);
                } else {
                    TextView naText = new TextView(ManagerViewAllReportingSummary.this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                    naText.setGravity(Gravity.CENTER_VERTICAL);

                    llR.addView(naText);

                }

                ll.addView(llR);

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the reported-visit table and then the distance totals. Each row shows the time, the
     * customer, and a map icon coloured by how far the report was from the customer's mapped
     * location. It also shows the calculated distance in km and, when editing is enabled, a
     * read-only edited distance. A line of text under the row explains a red icon.
     */
    public void createLastReportDetails() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "createLastReportDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 4.0);
        // Snapshot that totalDistanceTravelUpdate reads at the end of this method.
        mainDistanceList.clear();
        mainDistanceList.addAll(calculatedDistanceList);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.lastReportedDetails);
        pastvisitsLL.removeAllViews();

        LinearLayout ll = new LinearLayout(ManagerViewAllReportingSummary.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(ManagerViewAllReportingSummary.this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        // Every column shares weight 5, and the same params object is reused for each header and
        // data cell, so the columns line up.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 5.0);
        headerParams.setMargins(0, 0, 0, 0);

        TextView timeHeader = new TextView(ManagerViewAllReportingSummary.this);
        timeHeader.setText("Reported Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0, 0, 1, 1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        TextView customerHeader = new TextView(ManagerViewAllReportingSummary.this);
        customerHeader.setText("Customer");
        customerHeader.setTextColor(Color.parseColor("#FFFFFF"));
        customerHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        customerHeader.setPadding(0, 0, 1, 1);
        customerHeader.setLayoutParams(headerParams);
        customerHeader.setTextSize(headerPixelValue);
        headerLayout.addView(customerHeader);

        TextView locationHeader = new TextView(ManagerViewAllReportingSummary.this);
        locationHeader.setText("Reported Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        TextView distanceHeader = new TextView(ManagerViewAllReportingSummary.this);
        distanceHeader.setText("Actual Distance Travel(KM)");
        distanceHeader.setTextColor(Color.parseColor("#FFFFFF"));
        distanceHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        distanceHeader.setPadding(0, 0, 1, 1);
        distanceHeader.setLayoutParams(headerParams);
        distanceHeader.setTextSize(headerPixelValue);
        headerLayout.addView(distanceHeader);

        TextView edidistanceHeader = new TextView(ManagerViewAllReportingSummary.this);
        edidistanceHeader.setText("Edit Distance Travel(KM)");
        edidistanceHeader.setTextColor(Color.parseColor("#FFFFFF"));
        edidistanceHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        edidistanceHeader.setPadding(0, 0, 1, 1);
        edidistanceHeader.setLayoutParams(headerParams);
        edidistanceHeader.setTextSize(headerPixelValue);

        // The fifth column and the approximation note depend on this global switch. The data rows
        // and the edited total check the same switch, which keeps header and data columns matched.
        if (ApplicaitonClass.isEditReportingSummaryRequired == 1) {
            FonTextViewRegular reportsummaryNoEditAppox = (FonTextViewRegular) findViewById(R.id.noteText);
            reportsummaryNoEditAppox.setText(getResources().getString(R.string.reportsummaryReportAppox));
            headerLayout.addView(edidistanceHeader);
        }
        ll.addView(headerLayout);

        // lastCustomer sets the row count. Each row has its own try, so a bad row is logged and
        // skipped while the rest still render.
        for (int i = 0; i < lastCustomer.size(); i++) {

            try {
                String reportingString = "";
                LinearLayout llR = new LinearLayout(ManagerViewAllReportingSummary.this);
                llR.setOrientation(LinearLayout.HORIZONTAL);

                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(ManagerViewAllReportingSummary.this);
                tx1.setText(lastTime.get(i).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(headerParams);
                tx1.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(tx1);

                TextView tx2 = new TextView(ManagerViewAllReportingSummary.this);
                tx2.setText(lastCustomerNameList.get(i).toString());
                tx2.setTextSize(textPixelValue);
                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx2.setTextColor(Color.parseColor("#000000"));
                tx2.setLayoutParams(headerParams);
                tx2.setGravity(Gravity.CENTER_VERTICAL);
                tx2.setPadding(0, 0, 0, 50);

                llR.addView(tx2);

                // Stored customer coordinate data, read on every row but used only for roles other
                // than 6 and 7.
                String customerRadiusData = ApplicaitonClass.getServiceDataFromOffline(ManagerViewAllReportingSummary.this, ApplicaitonClass.customerLatLongDataCall);
                // Without a usable reported latitude, the location cell shows "NA", and that row
                // gets no distance check and no explanation text.
                if (lastLat.get(i).toString().trim().length() != 0 && !lastLat.get(i).toString().equalsIgnoreCase("0")
                        && !lastLat.get(i).toString().equalsIgnoreCase("NA")) {
                    String latLong;

                    // Finds the customer's mapped location as "lat,long". For roles 6 and 7, if no
                    // secondary location is found, it falls back to the global coordinate list at
                    // the position of the customer code. If the code is absent, indexOf gives -1
                    // and get throws. The row loop then logs the exception and skips that row.
                    if (ApplicaitonClass.role_ID.equals("6")) {
                        latLong = SecondaryLocationNearestData.getSecondaryLocations(
                                ManagerViewAllReportingSummary.this, lastCustomerTypeList.get(i).toString(), lastCustomer.get(i).toString(), lastLat.get(i).toString(), lastLong.get(i).toString());
                        if (SecondaryLocationNearestData.secondaryLocationsLatitudeList.size() == 0) {
                            latLong = ApplicaitonClass.customerCoordinatesList.get(ApplicaitonClass.customerCodeList.indexOf(lastCustomer.get(i).toString())).toString();
                        }
                    } else if (ApplicaitonClass.role_ID.equals("7")) {
                        latLong = SecondaryLocationNearestData.getSecondaryLocations(
                                ManagerViewAllReportingSummary.this, lastCustomerTypeList.get(i).toString(), lastCustomer.get(i).toString(), lastLat.get(i).toString(), lastLong.get(i).toString());
                        if (SecondaryLocationNearestData.secondaryLocationsLatitudeList.size() == 0) {
                            latLong = ApplicaitonClass.customerCoordinatesList.get(ApplicaitonClass.customerCodeList.indexOf(lastCustomer.get(i).toString())).toString();
                        }
                    } else {
                        // Other roles fall back to looking up this customer code in the stored
                        // customer location data.
                        latLong = SecondaryLocationNearestData.getSecondaryLocations(
                                ManagerViewAllReportingSummary.this, lastCustomerTypeList.get(i).toString(), lastCustomer.get(i).toString(), lastLat.get(i).toString(), lastLong.get(i).toString());
                        if (SecondaryLocationNearestData.secondaryLocationsLatitudeList.size() == 0) {

                            ManagersReportee managersReportee = new ManagersReportee();
                            latLong = managersReportee.getCustomerLocations(customerRadiusData, lastCustomer.get(i).toString());
                        }
                    }

                    // latLong is expected as "lat,long". A first part of "0" means the customer
                    // has no mapped location, and the distance check then skips index 1.
                    final String[] splitString = latLong.split(",");
                    // Reported coordinates of this row for the distance check. The click handler
                    // reads the lists again through the view id.
                    final String currentLat = lastLat.get(i).toString();
                    final String currentLong = lastLong.get(i).toString();
                    FontView locationButton = new FontView(ManagerViewAllReportingSummary.this);
                    locationButton.setText(getResources().getString(R.string.icon_locaiton));
                    locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    // Distance check in meters against roundedRadius plus 50. Example with a 200 m
                    // radius: 180 m gives a green icon; 1234 m is over 250, so the icon is red and
                    // the text reads 1.234 kms away.
                    if (!splitString[0].equalsIgnoreCase("0")) {
                        float reportedRadius = LocationGetTaskDelegate.radiusDifferenceInMeters(currentLat, currentLong, splitString[0], splitString[1]);
                        if (reportedRadius > roundedRadius + 50.0f) {
                            reportingString = "(Customer location is " + String.format("%.3f", reportedRadius / 1000) + " kms away from Reported location)";
                            locationButton.setTextColor(Color.RED);
                        } else {
                            locationButton.setTextColor(Color.GREEN);
                        }
                    } else {
                        reportingString = "(Customer Not Mapped)";
                        locationButton.setTextColor(Color.RED);
                    }

                    locationButton.setLayoutParams(headerParams);
                    locationButton.setGravity(Gravity.CENTER_VERTICAL);
                    locationButton.setTextSize(headerPixelValue + 3);
                    locationButton.setBackground(null);
                    // The view id is the row index for the click handler, as in the login table.
                    locationButton.setId(i);

                    locationButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                FontView button = (FontView) v;
                                int indexID = button.getId();
                                markerTitle = "Reported Location";
                                viewLocationAction(lastLat.get(indexID).toString(),
                                        lastLong.get(indexID).toString(), splitString[0], splitString[1]);

                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }
                    });

                    llR.addView(locationButton);
                } else {
                    TextView naText = new TextView(ManagerViewAllReportingSummary.this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(headerParams);
                    naText.setGravity(Gravity.CENTER_VERTICAL);
                    llR.addView(naText);

                }

                TextView distanceText = new TextView(ManagerViewAllReportingSummary.this);
                distanceText.setTextSize(textPixelValue);
                distanceText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                distanceText.setTextColor(Color.parseColor("#000000"));
                distanceText.setLayoutParams(headerParams);
                distanceText.setGravity(Gravity.CENTER_VERTICAL);
                // Distances arrive in meters and are shown in km to three places. The zero test
                // formats with Locale.US because parseFloat accepts only a dot, while the
                // displayed text uses the default locale. Example: "1234" shows 1.234; "0.4" gives
                // 0.0004, which rounds to 0.000 and shows "0". A value that is not a number throws
                // here and drops the row.
                if (!calculatedDistanceList.get(i).toString().equalsIgnoreCase("0")) {
                    float valueFloat = Float.parseFloat(calculatedDistanceList.get(i).toString()) / 1000;
                    if (Float.parseFloat(String.format(Locale.US, "%.3f", valueFloat)) != 0.000) {
                        distanceText.setText(String.valueOf(String.format("%.3f", valueFloat)));
                    } else {
                        distanceText.setText("0");
                    }

                } else {
                    distanceText.setText(calculatedDistanceList.get(i).toString());
                }
                llR.addView(distanceText);

                final EditText distanceEditText = new EditText(ManagerViewAllReportingSummary.this);

                // An edited distance of exactly "0" leaves the field empty; any other value is
                // shown in km, the same way as the calculated distance.
                if (!editedDistanceList.get(i).toString().equalsIgnoreCase("0")) {
                    float valueFloat = Float.parseFloat(editedDistanceList.get(i).toString()) / 1000;
                    distanceEditText.setText(String.valueOf(String.format("%.3f", valueFloat)));
                } else {
                    distanceEditText.setText("");
                }

                distanceEditText.setTextSize(textPixelValue);
                distanceEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                distanceEditText.setTextColor(Color.parseColor("#000000"));
                distanceEditText.setLayoutParams(headerParams);
                distanceEditText.setGravity(Gravity.CENTER_VERTICAL);
                distanceEditText.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
                // Created disabled, so the field shows the edited value without taking input.
                distanceEditText.setEnabled(false);
                distanceEditText.setId(i);

                // Allows unsigned digits with a decimal point, and the length filter below caps
                // the text at 4 characters, for example 12.5.
                distanceEditText.setKeyListener(DigitsKeyListener.getInstance(false, true));
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(4);
                distanceEditText.setFilters(filters);
                distanceEditText.setMaxLines(4);


                // Turns the field light gray whenever focus changes, whether it is gained or lost,
                // because hasFocus is not checked.
                distanceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    public void onFocusChange(View v, boolean hasFocus) {
                        distanceEditText.setBackgroundColor(Color.LTGRAY);
                    }
                });

                // The field is added only when editing is enabled, to match the optional header
                // column.
                if (ApplicaitonClass.isEditReportingSummaryRequired == 1) {
                    llR.addView(distanceEditText);
                }
                llR.setPadding(0, 5, 0, 5);
                ll.addView(llR);
                // Explanation line under each row. It stays empty for a green icon or an "NA"
                // location.
                FonTextViewRegular reportingText = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
                reportingText.setTextSize(textPixelValue);
                reportingText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                reportingText.setTextColor(Color.parseColor("#000000"));
                reportingText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                reportingText.setGravity(Gravity.CENTER_VERTICAL);
                ll.addView(reportingText);
                reportingText.setText(reportingString);
                View dividerLine = new View(ManagerViewAllReportingSummary.this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                ll.addView(dividerLine);


            } catch (Exception e) {
                // An error before the row is added to ll drops that whole row, and the loop moves
                // on to the next index.
                Crashlytics.logException(e);
                continue;
            }
        }
        pastvisitsLL.addView(ll);

        // Runs after all rows, so the totals cover every copied distance, including rows that
        // failed to render.
        totalDistanceTravelUpdate();
    }

    /**
     * Builds the table of planned next visits, with the time, the customer and a blue map icon for
     * each nextCustomer entry. Unlike the reported table, one try covers the whole loop, so the
     * first failing row ends the table at that point.
     */
    public void createNextReportingDetails() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "createNextReportingDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.0);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.nextReportingDetails);
        pastvisitsLL.removeAllViews();

        LinearLayout ll = new LinearLayout(ManagerViewAllReportingSummary.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(ManagerViewAllReportingSummary.this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.0);
        headerParams.setMargins(0, 0, 0, 10);

        TextView timeHeader = new TextView(ManagerViewAllReportingSummary.this);
        timeHeader.setText("Schedule Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0, 0, 1, 1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        TextView customerHeader = new TextView(ManagerViewAllReportingSummary.this);
        customerHeader.setText("Customer");
        customerHeader.setTextColor(Color.parseColor("#FFFFFF"));
        customerHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        customerHeader.setPadding(0, 0, 1, 1);
        customerHeader.setLayoutParams(headerParams);
        customerHeader.setTextSize(headerPixelValue);
        headerLayout.addView(customerHeader);

        TextView locationHeader = new TextView(ManagerViewAllReportingSummary.this);
        locationHeader.setText("Schedule Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);


        ll.addView(headerLayout);
        try {
            for (int i = 0; i < nextCustomer.size(); i++) {

                LinearLayout llR = new LinearLayout(ManagerViewAllReportingSummary.this);
                llR.setOrientation(LinearLayout.HORIZONTAL);

                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(ManagerViewAllReportingSummary.this);
                tx1.setText(nextTime.get(i).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                tx1.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(tx1);

                TextView tx2 = new TextView(ManagerViewAllReportingSummary.this);
                tx2.setText(nextCustomerNameList.get(i).toString());
                tx2.setTextSize(textPixelValue);
                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx2.setTextColor(Color.parseColor("#000000"));
                tx2.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                tx2.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(tx2);

                FontView locationButton = new FontView(ManagerViewAllReportingSummary.this);
                locationButton.setText(getResources().getString(R.string.icon_locaiton));
                locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                locationButton.setTextColor(Color.BLUE);
                locationButton.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                locationButton.setGravity(Gravity.CENTER_VERTICAL);
                locationButton.setTextSize(headerPixelValue + 3);
                locationButton.setBackground(null);
                locationButton.setId(i);
                locationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            // The planned point is shown alone: a "0" customer latitude makes
                            // onMapReady draw one marker at zoom 18.
                            markerTitle = "Planned Location";
                            viewLocationAction(nextLat.get(indexID).toString(),
                                    nextLong.get(indexID).toString(), "0", "0");
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }
                });
                // The same usable-latitude test as the reported table, with the value trimmed
                // before the empty check.
                if (nextLat.get(i).toString().trim().length() != 0 && !nextLat.get(i).toString().equalsIgnoreCase("0")
                        && !nextLat.get(i).toString().equalsIgnoreCase("NA")) {
                    llR.addView(locationButton);
                } else {
                    TextView naText = new TextView(ManagerViewAllReportingSummary.this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                    naText.setGravity(Gravity.CENTER_VERTICAL);

                    llR.addView(naText);

                }

                View dividerLine = new View(ManagerViewAllReportingSummary.this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                // Each row is followed by a one-pixel black divider.
                ll.addView(llR);
                ll.addView(dividerLine);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the other-work table from otherWorkList, reading four entries for each row. A bold,
     * underlined title is added above the table inside the same container.
     */
    public void createOtherWorkDetails() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "createOtherWorkDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 4.0);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.otherWorkDetails);
        pastvisitsLL.removeAllViews();

        FonTextViewRegular titleHeader = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        // Html.fromHtml turns the inline tags into bold and underlined text.
        titleHeader.setText(Html.fromHtml("<b><u>" + "Other Work Details" + "</u></b>"));
        titleHeader.setTextColor(Color.parseColor("#000000"));
        titleHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleHeader.setPadding(0, 0, 1, 5);
        titleHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleHeader.setTextSize(textPixelValue);
        pastvisitsLL.addView(titleHeader);

        LinearLayout ll = new LinearLayout(ManagerViewAllReportingSummary.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(ManagerViewAllReportingSummary.this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 4.0);
        headerParams.setMargins(0, 0, 0, 10);

        FonTextViewRegular timeHeader = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        timeHeader.setText("Created Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0, 0, 1, 1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);

        FonTextViewRegular typeHeader = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        typeHeader.setText("Type");
        typeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        typeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        typeHeader.setPadding(0, 0, 1, 1);
        typeHeader.setLayoutParams(headerParams);
        typeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(typeHeader);

        FonTextViewRegular durationHeader = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        durationHeader.setText("Duration");
        durationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        durationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        durationHeader.setPadding(0, 0, 1, 1);
        durationHeader.setLayoutParams(headerParams);
        durationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(durationHeader);

        FonTextViewRegular locationHeader = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        locationHeader.setText("Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);


        ll.addView(headerLayout);

        try {
            // Each other-work row takes four consecutive list entries
            for (int i = 0; i < otherWorkList.size(); ) {

                int index = i;

                LinearLayout llR = new LinearLayout(ManagerViewAllReportingSummary.this);
                llR.setOrientation(LinearLayout.HORIZONTAL);

                llR.setLayoutParams(lp);

                FonTextViewRegular tx1 = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
                tx1.setText(otherWorkList.get(index).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                tx1.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(tx1);
                index++;
                FonTextViewRegular tx2 = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
                tx2.setText(otherWorkList.get(index).toString());
                tx2.setTextSize(textPixelValue);
                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx2.setTextColor(Color.parseColor("#000000"));
                tx2.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                tx2.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(tx2);
                index++;
                FonTextViewRegular naText = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
                naText.setText(otherWorkList.get(index).toString());
                naText.setTextSize(textPixelValue);
                naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                naText.setTextColor(Color.parseColor("#000000"));
                naText.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                naText.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(naText);

                index++;
                FonTextViewRegular distanceText = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
                distanceText.setText(otherWorkList.get(index).toString());
                distanceText.setTextSize(textPixelValue);
                distanceText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                distanceText.setTextColor(Color.parseColor("#000000"));
                distanceText.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 4f));
                distanceText.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(distanceText);


                View dividerLine = new View(ManagerViewAllReportingSummary.this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                ll.addView(llR);
                ll.addView(dividerLine);

                // index now points at the fourth entry of the group, so i moves to the first entry
                // of the next group. Example: 8 entries give 2 rows. With 10 entries, get(10)
                // throws during the third row, and the catch ends the loop with the first 2 rows
                // kept.
                i = index + 1;

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the day-end table: the time and either a map icon or "NA" for each logoffTime entry.
     * Rows in this table have no divider lines.
     */
    public void createLogOffDetails() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "createLogOffDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.0);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.logoffDetails);
        pastvisitsLL.removeAllViews();

        LinearLayout ll = new LinearLayout(ManagerViewAllReportingSummary.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(ManagerViewAllReportingSummary.this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.0);
        headerParams.setMargins(0, 0, 0, 10);

        TextView timeHeader = new TextView(ManagerViewAllReportingSummary.this);
        timeHeader.setText("Time");
        timeHeader.setTextColor(Color.parseColor("#FFFFFF"));
        timeHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeHeader.setPadding(0, 0, 1, 1);
        timeHeader.setLayoutParams(headerParams);
        timeHeader.setTextSize(headerPixelValue);
        headerLayout.addView(timeHeader);


        TextView locationHeader = new TextView(ManagerViewAllReportingSummary.this);
        locationHeader.setText("View Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);


        ll.addView(headerLayout);
        try {
            for (int i = 0; i < logoffTime.size(); i++) {

                LinearLayout llR = new LinearLayout(ManagerViewAllReportingSummary.this);
                llR.setOrientation(LinearLayout.HORIZONTAL);

                llR.setLayoutParams(lp);

                TextView tx1 = new TextView(ManagerViewAllReportingSummary.this);
                tx1.setText(logoffTime.get(i).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                tx1.setGravity(Gravity.CENTER_VERTICAL);

                llR.addView(tx1);

                FontView locationButton = new FontView(ManagerViewAllReportingSummary.this);
                locationButton.setText(getResources().getString(R.string.icon_locaiton));
                locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                locationButton.setTextColor(Color.BLUE);
                locationButton.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                locationButton.setGravity(Gravity.CENTER_VERTICAL);
                locationButton.setTextSize(headerPixelValue + 3);
                locationButton.setBackground(null);
                locationButton.setId(i);

                locationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            markerTitle = "Day End Location";
                            viewLocationAction(logoffLat.get(indexID).toString(),
                                    logoffLong.get(indexID).toString(), "0", "0");
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }
                });
                if (logoffLat.get(i).toString().trim().length() != 0 && !logoffLat.get(i).toString().equalsIgnoreCase("0")
                        && !logoffLat.get(i).toString().equalsIgnoreCase("NA")) {
                    llR.addView(locationButton);
                } else {
                    TextView naText = new TextView(ManagerViewAllReportingSummary.this);
                    naText.setText("NA");
                    naText.setTextSize(textPixelValue);
                    naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    naText.setTextColor(Color.parseColor("#000000"));
                    naText.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 3f));
                    naText.setGravity(Gravity.CENTER_VERTICAL);

                    llR.addView(naText);

                }

                ll.addView(llR);

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        pastvisitsLL.addView(ll);
    }

    /**
     * While the map overlay is open, back closes it; otherwise back leaves the screen as usual.
     */
    @Override
    public void onBackPressed() {
        if (isMapopen) {
            closeMap();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Hides the overlay and leaves the map as it is; loadMapView clears the old markers the next
     * time the map opens.
     */
    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "closeMap", "");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Takes the View parameter that click handlers receive and closes the overlay.
     */
    public void closeMapMarkerAction(View v) {
        closeMap();
    }

    /**
     * Prepares and opens the map. The zoom comes from the distance between the two points in km:
     * over 100 gives 5, over 50 gives 8, over 10 gives 10, over 5 gives 12, over 3 gives 15, and
     * anything else 18. Example: 7500 m is 7.5 km, so zoom 12. Every caller wraps this in a try,
     * so coordinates that cannot be parsed are logged and the map stays closed.
     */
    private void viewLocationAction(String latitude, String longitude, String customerlatitude, String customerlongitude) {

        // The distance is computed from the strings as passed, before an empty customer latitude
        // is replaced below.
        float radiusDifference = LocationGetTaskDelegate.radiusDifferenceInMeters(latitude, longitude, customerlatitude, customerlongitude);
        if (radiusDifference / 1000 > 100) {
            mapZooming = 5;
        } else if (radiusDifference / 1000 > 50) {
            mapZooming = 8;
        } else if (radiusDifference / 1000 > 10) {
            mapZooming = 10;
        } else if (radiusDifference / 1000 > 5) {
            mapZooming = 12;
        } else if (radiusDifference / 1000 > 3) {
            mapZooming = 15;
        } else {
            mapZooming = 18;
        }

        markerPoint = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

        // An empty customer latitude would make parseDouble throw, so it becomes the 0,0 point
        // that onMapReady treats as having no customer. Only the latitude is tested, but both
        // values are replaced.
        if (customerlatitude.equalsIgnoreCase("")) {
            customerlatitude = "0";
            customerlongitude = "0";
        }

        markerPointCustomer = new LatLng(Double.parseDouble(customerlatitude), Double.parseDouble(customerlongitude));
        loadMapView();
    }

    /**
     * Clears the previous map's markers, shows the overlay, and then asks the layout's MapFragment
     * for its map. The markers are drawn later, in onMapReady.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "loadMapView", "");
        if (map != null) {
            map.clear();
            map = null;
        }
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls back onMapReady on this activity, which sets map again and draws the
        // markers.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "onMapReady", "");
        map = googleMap;

        if (map != null) {

            // setMyLocationEnabled needs a location permission. If neither fine nor coarse is
            // granted, the my-location layer stays off and the markers are still added.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }
            map.addMarker(new MarkerOptions()
                    .position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title(markerTitle)
            ).showInfoWindow();
            // A latitude of exactly 0.0 means there is no customer point, as set for login,
            // planned and day-end locations.
            if (markerPointCustomer.latitude != 0.0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));
                map.addMarker(new MarkerOptions()
                        .position(markerPointCustomer).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                        .title("Customer Location")
                ).showInfoWindow();
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            }

        }

    }

    /**
     * Handles a distance-and-time reply: appends its lists and rebuilds the login, reported, next
     * and day-end tables. It does not clear data or hide headings first, so it depends on the
     * lists left by the last readJsonResponseData.
     */
    private void readDistanceAndTime(String response) {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "readDistanceAndTime", "");
        LocationDistanceAndTimeService locationDistanceAndTimeService = new LocationDistanceAndTimeService();
        locationDistanceAndTimeService.getDistanceAndTime(response);

        distanceResponseList.addAll(locationDistanceAndTimeService.normaldistanceList);
        durationResponseList.addAll(locationDistanceAndTimeService.normaltimeList);
        responseDistanceList.addAll(locationDistanceAndTimeService.responseList);

        createLoginDetails();

        if (lastTime.size() != 0) {
            findViewById(R.id.lastReportingDetailsText).setVisibility(View.VISIBLE);
            createLastReportDetails();
        } else {
            toastClass.ToastCalled(ManagerViewAllReportingSummary.this, "Not reported any customer yet");
        }

        if (nextTime.size() != 0) {
            findViewById(R.id.nextReportingDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.endDetailsText).setVisibility(View.GONE);
            createNextReportingDetails();
        }
        if (logoffTime.size() != 0) {
            findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.endDetailsText).setVisibility(View.VISIBLE);
            createLogOffDetails();
        }
    }

    /**
     * Roles 6 and 7 use the radius from the offline radius data directly. Other roles look up the
     * radius for the selected reportee. A radiusValue that is not a number leaves the default.
     */
    private void getRadiusFromService() {
        ApplicaitonClass.crashlyticsLog("ManagerViewAllReportingSummary", "getRadiusFromService", "");
        String radiusData;

        radiusData = ApplicaitonClass.getServiceDataFromOffline(ManagerViewAllReportingSummary.this, ApplicaitonClass.radiusDataCall);
        GetRadiusService getRadiusService = new GetRadiusService();
        // Role IDs are compared as strings. Any other value takes the manager path, which looks up
        // the radius for getSelectedCode.
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            getRadiusService.getRadius(radiusData);
        } else {
            getRadiusService.getRadiusForManager(radiusData, getSelectedCode);
        }
        try {
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows a legend for the icon colours and for how the distances are chained. The dialog cannot
     * be cancelled, so the CLOSE button inside the custom view is the way out. Its listener is
     * attached after show, which is enough because a click can only come after the dialog is on
     * screen.
     */
    private void showsInfoAlert() {
        Crashlytics.log("ManagerViewAllReportingSummary > showsInfoAlert ");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManagerViewAllReportingSummary.this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(ManagerViewAllReportingSummary.this);
        text.setTextColor(Color.WHITE);
        text.setText("Information");
        text.setTextSize(ApplicaitonClass.normalfontPixelValue);
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);

        LinearLayout mainLayout = new LinearLayout(ManagerViewAllReportingSummary.this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        FonTextViewRegular markerRed = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        markerRed.twoTextFont("MARKER RED", " - Customer is Not Mapped/Not Reported From Customer Location");
        markerRed.setTextColor(Color.BLACK);
        markerRed.setPadding(5, 5, 5, 5);
        mainLayout.addView(markerRed);

        FonTextViewRegular markerGreen = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        markerGreen.twoTextFont("MARKER GREEN", " - Customer is Reported from Location");
        markerGreen.setTextColor(Color.BLACK);
        markerGreen.setPadding(5, 5, 5, 5);
        mainLayout.addView(markerGreen);

        FonTextViewRegular markerBlue = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        markerBlue.twoTextFont("MARKER BLUE", " - Where user planned for Visiting Next Customer- it is not a Customer Location");
        markerBlue.setTextColor(Color.BLACK);
        markerBlue.setPadding(5, 5, 5, 5);
        mainLayout.addView(markerBlue);

        FonTextViewRegular DistanceTravel = new FonTextViewRegular(ManagerViewAllReportingSummary.this);
        DistanceTravel.twoTextFont("DISTANCE TRAVEL", " - Distance is calculated from <br>User Login - 1st Reported Customer <br>1st Reported - 2nd Reported Customer <br>2nd Reported - 3rd Reported Customer <br>and the list will go on.");
        DistanceTravel.setTextColor(Color.BLACK);
        DistanceTravel.setPadding(5, 5, 5, 5);
        mainLayout.addView(DistanceTravel);

        final Button doneButton = new Button(ManagerViewAllReportingSummary.this);
        doneButton.setText("CLOSE");
        doneButton.setTextSize(ApplicaitonClass.normalfontPixelValue);
        doneButton.setBackgroundColor(getResources().getColor(R.color.greenVisits));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout.addView(doneButton);


        alertDialog.setView(mainLayout);

        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sums the copied calculated distances and an edited total in meters, then shows both in km.
     * An edited entry of zero counts as the calculated distance. Example: calculated 1200 and 800
     * with edited 0 and 1500 give 2.000 km and 2.700 km. editedDistanceList must be at least as
     * long as mainDistanceList. Nothing in this method catches parse errors, so a non-numeric
     * entry throws to the caller.
     */
    private void totalDistanceTravelUpdate() {
        float distanceTravel = 0.0f;
        float editedDistanceTravel = 0.0f;

        for (int i = 0; i < mainDistanceList.size(); i++) {
            String distance = mainDistanceList.get(i).toString();
            distanceTravel += Float.parseFloat(distance);
            // Parsing as a float means "0", "0.0" and "0.00" all count as not edited.
            float editTed = Float.parseFloat(editedDistanceList.get(i).toString());
            if (editTed == 0.0f) {
                editedDistanceTravel += Float.parseFloat(distance);
            } else {
                editedDistanceTravel += editTed;
            }
        }

        // Made visible here because a load without visits hides it in readJsonResponseData.
        findViewById(R.id.totalDistanceTravelText).setVisibility(View.VISIBLE);

        FonTextViewRegular totalDistanceTravelText = (FonTextViewRegular) findViewById(R.id.totalDistanceTravelText);
        // The same Locale.US zero test as the rows: a total under 0.0005 km prints as 0 km.
        if (Float.parseFloat(String.format(Locale.US, "%.3f", distanceTravel / 1000)) != 0.000) {
            totalDistanceTravelText.setText("Total Distance Travel - " + String.format("%.3f", distanceTravel / 1000) + " km");
        } else {
            totalDistanceTravelText.setText("Total Distance Travel - 0 km");
        }

        // The edited total is shown only when editing is enabled. isLayoutVisible(false) and the
        // branch for no visits are where it gets hidden again.
        if (ApplicaitonClass.isEditReportingSummaryRequired == 1) {
            FonTextViewRegular totalEditedDistanceTravelText = (FonTextViewRegular) findViewById(R.id.totalEditedDistanceTravelText);
            totalEditedDistanceTravelText.setVisibility(View.VISIBLE);
            float editdistanceShow = Float.parseFloat(String.format(Locale.US, "%.3f", editedDistanceTravel / 1000));
            if (editdistanceShow != 0.000) {
                totalEditedDistanceTravelText.setText("Total Edited Distance Travel - " + String.format("%.3f", editedDistanceTravel / 1000) + " km");
            } else {
                totalEditedDistanceTravelText.setText("Total Edited Distance Travel - 0 km");
            }
        }
    }

}
