/*
 * Lists the people returned for the logged-in user's ID in two groups, those logged in and those
 * not, and builds on-screen tables of one chosen person's day: login, last report, next planned
 * visit, day end and other work, each with a map view of its coordinates. Both requests go through
 * MethodExecutor with this activity as delegate, and the shared serviceCount field tells
 * onTaskFisnishGettingData which parser to run, so it must be set before each request starts.
 * Parsed values land in the string fields, which the create*Details builders and the location
 * click handlers read later. A background task loads the allowed report radius into roundedRadius.
 * The map is shown by storing marker points, a zoom and a title in fields and then requesting the
 * map asynchronously, so onMapReady draws from whatever those fields hold at that moment.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.NextVisitingReportService;
import com.dornetec.kristabApp.MethodInfos.GetReportNextVisitingMethodInfo;
import com.dornetec.kristabApp.MethodInfos.LoggedInTBEDetailsMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;
import java.util.List;

public class NextVisitingReportManager extends Activity implements MethodExecutor.TaskDelegate,
        OnMapReadyCallback {

    /**
     * Used to show the message when the chosen person has no login for the day.
     */
    ToastClass toastClass = new ToastClass();
    SearchView searchView;
    ListView listView;
    /**
     * Routes the shared delegate callback: 1 while the people-list request is in flight, 0 for the
     * day-report request. Both requests report back to the same onTaskFisnishGettingData, so the
     * value written just before execute decides how the response is parsed.
     */
    int serviceCount = 0;

    /**
     * Last reported visit, filled by readJsonResponseData. A lastTime of "NA" hides that section,
     * and lastCustomer is the code used to look up the customer's own coordinates.
     */
    String lastCustomerName = "",lastCustomer = "", lastLat = "", lastLong = "",lastTime = "",lastDate = "",lastReported = "";
    /**
     * A loginTime of "NA" means the person did not log on, and readJsonResponseData then hides
     * every detail section.
     */
    String loginLat = "", loginLong = "",loginTime = "",loginDate = "";
    /**
     * Planned next visit; a nextTime of "NA" hides its section, and nextLat is checked before a
     * map button is offered.
     */
    String nextCustomerName = "", nextCustomer = "",nextTime = "",nextLat = "", nextLong = "";
    /**
     * Day-end position and time; a logoffTime of "NA" hides its section.
     */
    String logoffLat = "", logoffLong = "",logoffTime = "",logoffDate = "";

    /**
     * Sizes passed to setTextSize, which reads them as scaled pixels; onCreate replaces these
     * defaults with values computed from dimension resources.
     */
    int textPixelValue = 15;
    int headerPixelValue = 14;
    /**
     * True while the map overlay is visible; onBackPressed checks it first, so the back key closes
     * the map before anything else.
     */
    boolean isMapopen = false;

    /**
     * Codes and display names of logged-in people, then codes and names of those not logged in. A
     * name's index in a names list gives the code at the same index in the matching codes list.
     */
    ArrayList loggedInDetails  = new ArrayList();
    ArrayList loggedInDetailsNames   = new ArrayList();
    ArrayList notloggedInDetails  = new ArrayList();
    ArrayList notloggedInDetailsNames   = new ArrayList();

    /**
     * Rows backing the adapter: logged-in names first, then not-logged-in names.
     */
    List<String> arrayList = new ArrayList<>();
    NextCustomerListAdapter adapter;

    /**
     * Code and name of the person tapped in the list; an empty code means nothing is selected,
     * which onBackPressed uses to decide whether to go back to the list or finish.
     */
    String selectedCustomerCode = "", selectedCustomerName = "";

    /**
     * otherWorkList is a flat list read four entries per table row; loginTimeList and
     * reportedCountList run parallel to loggedInDetails.
     */
    ArrayList otherWorkList  = new ArrayList();
    ArrayList loginTimeList  = new ArrayList();
    ArrayList reportedCountList  = new ArrayList();
    /**
     * Allowed distance in meters between the reported point and the customer, before the 50 m
     * slack added in createLastReportDetails; stays 200 if the radius value can't be parsed.
     */
    float roundedRadius = 200;

    /**
     * Map handed over in onMapReady; cleared and dropped in loadMapView before each new request.
     */
    private GoogleMap map;

    /**
     * markerPoint is drawn as the red marker; markerPointCustomer is drawn in green only when its
     * latitude is not 0.
     */
    LatLng markerPoint,markerPointCustomer;
    String markerTitle= "";
    /**
     * Zoom chosen in viewLocationAction from the distance between the two points; onMapReady uses
     * it only when a customer point is shown.
     */
    int mapZooming = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the list screen, starts the radius load in the background, requests the people
        // list, and shows the info dialog once if the application-wide flag asks for it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_visiting_layout);
        TextView TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(this.getResources().getString(R.string.reportingDetailPagetitle));
        Crashlytics.log("NextVisitingReportManager > onCreate Login :"+ ApplicaitonClass.loginID);

        searchView = (SearchView) findViewById(R.id.searchView);
        listView = (ListView) findViewById(R.id.listView);

        // getDimension returns pixels; dividing by the screen density turns them back into a size
        // for setTextSize. Example: a dimension resolving to 28 px on a screen with density 2.0
        // gives 14.
        textPixelValue = (int)(getResources().getDimension(R.dimen.TextSize14sp)/ getApplicationContext().getResources().getDisplayMetrics().density);
        headerPixelValue = (int)(getResources().getDimension(R.dimen.TextSize12sp)/ getApplicationContext().getResources().getDisplayMetrics().density);
        // The radius is read from stored service data on a pool thread, so it may not be loaded
        // yet when the first report table is built; until then roundedRadius keeps its 200 m
        // default.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getRadiusFromService();
            }
        });

        // Starts the people request; its response comes back through onTaskFisnishGettingData with
        // serviceCount 1.
        this.getLoggedInDetails();
        // The flag is cleared before the dialog is shown, so it opens by itself only once until
        // something sets the flag again; the info button below shows it on demand.
        if (ApplicaitonClass.loadInfoWindow){
            ApplicaitonClass.loadInfoWindow = false;
            showsInfoAlert();
        }
        FontView topRightButton = findViewById(R.id.topRightButton);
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
     * serviceCount is set to 1 before execute so the shared callback sends the reply to
     * getLogginDetailsService.
     */
    private void getLoggedInDetails() {
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(NextVisitingReportManager.this);
        methodExecutor.setDelegate(NextVisitingReportManager.this);
        LoggedInTBEDetailsMethodInfo loggedInTBEDetails = new LoggedInTBEDetailsMethodInfo(ApplicaitonClass.loginID);
        methodExecutor.execute(loggedInTBEDetails);
    }

    /**
     * Parses the people response and refills the six lists from the parser's lists, then builds
     * the list view. Clearing first keeps repeated responses from stacking entries in these lists.
     */
    private void getLogginDetailsService(String retStrings) {
        loggedInDetails.clear();
        loggedInDetailsNames.clear();
        reportedCountList.clear();
        loginTimeList.clear();
        notloggedInDetailsNames.clear();
        notloggedInDetails.clear();

        NextVisitingReportService nextReportService = new NextVisitingReportService();
        nextReportService.getLoggedInDetailsTBE(retStrings);
        loggedInDetails.addAll(nextReportService.loggedInUsers);
        loggedInDetailsNames.addAll(nextReportService.loggedInUsersNames);
        loginTimeList.addAll(nextReportService.loggedInTime);
        reportedCountList.addAll(nextReportService.reportedcounts);
        notloggedInDetails.addAll(nextReportService.notLoggedInUsers);
        notloggedInDetailsNames.addAll(nextReportService.notLoggedInUsersNames);
        this.searchViewObjects();
    }

    /**
     * Fills the adapter with names, shows the search box only for more than ten people, and wires
     * row taps to look up the person's code. Any exception while building is logged to Crashlytics
     * and the list stays as far as it got.
     */
    private void searchViewObjects() {
        Crashlytics.log("NextVisitingCustomerClass > searchViewObjects Login :"+ ApplicaitonClass.loginID);
        ArrayList<String> subStringList  = new ArrayList<>();
        ArrayList<String> subStringList2  = new ArrayList<>();
        try {

            // The adapter is given the arrayList instance itself, so names added below are what it
            // shows once it is set on the list.
            adapter = new NextCustomerListAdapter(this, arrayList);
            adapter.customersList = arrayList;
            adapter.colorChangesList = new ArrayList<>();

            // Loops over loggedInDetails.size() but reads the names, login time and reported count
            // lists at the same index, so those lists must be at least as long as the codes list.
            // Login times and counts go to the adapter's sub-string lists in the same order as the
            // logged-in names.
            for (int i = 0; i < loggedInDetails.size(); ++i) {
                arrayList.add(loggedInDetailsNames.get(i).toString());
                adapter.colorChangesList.add(loggedInDetailsNames.get(i).toString());
                subStringList.add(loginTimeList.get(i).toString());
                subStringList2.add(reportedCountList.get(i).toString());
            }

            // Not-logged-in names follow with no sub-text and are not added to colorChangesList.
            for (int i = 0; i < notloggedInDetails.size(); ++i) {
                arrayList.add(notloggedInDetailsNames.get(i).toString());
            }

            adapter.subStringList = subStringList;
            adapter.subStringList2 = subStringList2;

            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);

            // Hidden by default; for example 8 people keep the search box hidden, while 11 show
            // it.
            searchView.setVisibility(View.GONE);
            if(arrayList.size() > 10){
                searchView.setVisibility(View.VISIBLE);
                searchView.setActivated(true);
                searchView.setQueryHint("Search Employee Here");
                // Expanding, un-iconifying and then clearing focus leaves the field open but
                // without focus.
                searchView.onActionViewExpanded();
                searchView.setIconified(false);
                searchView.clearFocus();

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit to the SearchView's own handling;
                        // filtering already happens on each text change.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filters the adapter's rows as the user types; returning true marks the
                        // change as handled.
                        adapter.getFilter().filter(newText);
                        System.out.print(adapter.listData.size());
                        return true;
                    }

                });
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The code is found by the name's first index in the logged-in names, else in
                    // the not-logged-in names, so with duplicate names the first match wins. If
                    // the name is in neither list, selectedCustomerCode keeps its earlier value.
                    String customerName = adapter.getItem(position);
                    selectedCustomerName = customerName;
                    if (loggedInDetailsNames.contains(customerName)){
                        selectedCustomerCode = loggedInDetails.get(loggedInDetailsNames.indexOf(customerName)).toString();
                    }else if (notloggedInDetailsNames.contains(customerName)){
                        selectedCustomerCode = notloggedInDetails.get(notloggedInDetailsNames.indexOf(customerName)).toString();
                    }
                    // Opens the summary screen for the chosen code; nothing happens while no code
                    // is set.
                    if (selectedCustomerCode.length() != 0) {
                        viewAll();
                    }

                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Switches to the details layout and requests the chosen person's day report; serviceCount 0
     * makes the callback hand the reply to readJsonResponseData. selectedCustomerCode must be set
     * before this runs.
     */
    private void getEmployeeReportService() {
        findViewById(R.id.searchListLayout).setVisibility(View.GONE);
        findViewById(R.id.detailsLayout).setVisibility(View.VISIBLE);
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(NextVisitingReportManager.this);
        methodExecutor.setDelegate(NextVisitingReportManager.this);
        GetReportNextVisitingMethodInfo nextVisitingDetails = new GetReportNextVisitingMethodInfo(selectedCustomerCode);
        methodExecutor.execute(nextVisitingDetails);
    }

    @Override
    public void onTaskFisnishGettingData(String retStrings) {
        if (serviceCount == 0){
            this.readJsonResponseData(retStrings);
        }else if (serviceCount == 1){
            getLogginDetailsService(retStrings);
        }
    }

    @Override
    public void onTaskNoInternetConnection(String methodLink, String requestBody) {

    }

    /**
     * Copies every parsed value into the fields, then shows or hides each section. A login time of
     * "NA" hides all sections, shows a toast and opens the summary screen; otherwise each section
     * appears only when its own time is not "NA", and other work appears only when its list is
     * non-empty.
     */
    private void readJsonResponseData(String retStrings) {
        // Cleared before addAll so an earlier person's other-work rows don't carry over.
        otherWorkList.clear();
        NextVisitingReportService nextReportService = new NextVisitingReportService();
        nextReportService.getVisitingDetails(retStrings);
        lastCustomerName= nextReportService.lastCustomerName;
        lastCustomer= nextReportService.lastCustomer;
        lastLat= nextReportService.lastLat;
        lastLong= nextReportService.lastLong;
        lastTime= nextReportService.lastTime;
        lastDate= nextReportService.lastDate;
        lastReported= nextReportService.lastReported;
        loginLat= nextReportService.loginLat;
        loginLong= nextReportService.loginLong;
        loginTime= nextReportService.loginTime;
        loginDate= nextReportService.loginDate;
        logoffLat= nextReportService.logoffLat;
        logoffLong= nextReportService.logoffLong;
        logoffTime= nextReportService.logoffTime;
        logoffDate= nextReportService.logoffDate;
        nextCustomerName= nextReportService.nextCustomerName;
        nextCustomer= nextReportService.nextCustomer;
        nextTime= nextReportService.nextTime;
        nextLat= nextReportService.nextLat;
        nextLong= nextReportService.nextLong;
        otherWorkList.addAll(nextReportService.otherWorkTypeArray);

        // The last-report, next-visit, day-end and other-work checks are evaluated only inside
        // this branch, after a login is found.
        if (!loginTime.equalsIgnoreCase("NA")){
            findViewById(R.id.loginDetailsText).setVisibility(View.VISIBLE);
            findViewById(R.id.loginDetailsLayout).setVisibility(View.VISIBLE);
            this.createLoginDetails();
            if (!lastTime.equalsIgnoreCase("NA")){
                findViewById(R.id.lastReportingDetailsText).setVisibility(View.VISIBLE);
                findViewById(R.id.lastReportedDetails).setVisibility(View.VISIBLE);
                this.createLastReportDetails();
            }else {
                findViewById(R.id.lastReportingDetailsText).setVisibility(View.GONE);
                findViewById(R.id.lastReportedDetails).setVisibility(View.GONE);
            }
            if (!nextTime.equalsIgnoreCase("NA")){
                findViewById(R.id.nextReportingDetailsText).setVisibility(View.VISIBLE);
                findViewById(R.id.nextReportingDetails).setVisibility(View.VISIBLE);
                this.createNextReportingDetails();
            }else {
                findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
                findViewById(R.id.nextReportingDetails).setVisibility(View.GONE);
            }
            if (!logoffTime.equalsIgnoreCase("NA")){
                findViewById(R.id.endDetailsText).setVisibility(View.VISIBLE);
                findViewById(R.id.logoffDetails).setVisibility(View.VISIBLE);
                this.createLogOffDetails();
            }else {
                findViewById(R.id.endDetailsText).setVisibility(View.GONE);
                findViewById(R.id.logoffDetails).setVisibility(View.GONE);
            }

            // Zero entries hide the other-work block entirely rather than showing an empty table.
            if (otherWorkList.size() > 0){
                findViewById(R.id.otherWorkDetails).setVisibility(View.VISIBLE);
                this.createOtherWorkDetails();
            }else {
                findViewById(R.id.otherWorkDetails).setVisibility(View.GONE);
            }

        }else {
            findViewById(R.id.loginDetailsText).setVisibility(View.GONE);
            findViewById(R.id.loginDetailsLayout).setVisibility(View.GONE);
            findViewById(R.id.lastReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.lastReportedDetails).setVisibility(View.GONE);
            findViewById(R.id.nextReportingDetailsText).setVisibility(View.GONE);
            findViewById(R.id.nextReportingDetails).setVisibility(View.GONE);
            findViewById(R.id.endDetailsText).setVisibility(View.GONE);
            findViewById(R.id.logoffDetails).setVisibility(View.GONE);
            findViewById(R.id.otherWorkDetails).setVisibility(View.GONE);
            // Even without a login the summary screen is opened for the chosen person.
            toastClass.ToastCalled(this,"Employee didn't Logged on");
            this.viewAll();
        }
    }

    /**
     * Rebuilds the login table: a header row and one row with the login time and either a map
     * button or the text NA. removeAllViews runs first, so calling this again for another person
     * replaces the table instead of stacking a second one.
     */
    public void createLoginDetails(){
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "createLoginDetails", "");
        // Every cell in these tables gets weight 3, so the cells of a row share its width equally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.loginDetailsLayout);
        pastvisitsLL.removeAllViews();
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        headerParams.setMargins(0, 0, 0, 10);

        TextView productNameHeader = new TextView(this);
        productNameHeader.setText("Time");
        productNameHeader.setTextColor(Color.parseColor("#FFFFFF"));
        productNameHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        productNameHeader.setPadding(0, 0, 1, 1);
        productNameHeader.setLayoutParams(headerParams);
        productNameHeader.setTextSize(headerPixelValue);
        headerLayout.addView(productNameHeader);

        TextView prescriberHeader = new TextView(this);
        prescriberHeader.setText("View Location");
        prescriberHeader.setTextColor(Color.parseColor("#FFFFFF"));
        prescriberHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        prescriberHeader.setPadding(0, 0, 1, 1);
        prescriberHeader.setLayoutParams(headerParams);
        prescriberHeader.setTextSize(headerPixelValue);
        headerLayout.addView(prescriberHeader);

        ll.addView(headerLayout);

        LinearLayout llR = new LinearLayout(this);
        llR.setOrientation(LinearLayout.HORIZONTAL);
        llR.setLayoutParams(lp);

        TextView tx1 = new TextView(this);
        tx1.setText(loginTime);
        tx1.setTextSize(textPixelValue);
        tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tx1.setTextColor(Color.parseColor("#000000"));
        tx1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        tx1.setGravity(Gravity.CENTER_VERTICAL);
        llR.addView(tx1);

        FontView locationButton = new FontView(NextVisitingReportManager.this);
        locationButton.setText(getResources().getString(R.string.icon_locaiton));
        locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationButton.setTextColor(Color.BLUE);
        locationButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        locationButton.setGravity(Gravity.CENTER_VERTICAL);
        locationButton.setTextSize(headerPixelValue+3);
        locationButton.setBackground(null);
        // Passes "0","0" as the second point, so onMapReady shows only the red login marker at
        // zoom 18.
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markerTitle = "Login Location";
                viewLocationAction(loginLat,loginLong, "0","0");
            }
        });
        // A blank, "0" or "NA" latitude means no usable position; the button is built above either
        // way but added only in the else branch.
        if (loginLat.trim().length() == 0 || loginLat.equalsIgnoreCase("0") || loginLat.equalsIgnoreCase("NA")){
            TextView naText = new TextView(this);
            naText.setText("NA");
            naText.setTextSize(textPixelValue);
            naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            naText.setTextColor(Color.parseColor("#000000"));
            naText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 3));
            naText.setGravity(Gravity.CENTER_VERTICAL);
            llR.addView(naText);
        }else {
            llR.addView(locationButton);
        }

        ll.addView(llR);
        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the last-report table plus a status line comparing where the report was made with the
     * customer's stored coordinates. The customer's "lat,long" string comes from stored service
     * data for roles other than 6 and 7, or from the application-wide code and coordinate lists
     * for roles 6 and 7. The button turns red for an unmapped customer or one farther than
     * roundedRadius + 50 m, and green otherwise.
     */
    public void createLastReportDetails(){
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "createLastReportDetails", "");
        String responseText = "";
        String reportingString = "";
        // Stored customer location data, read by ManagersReportee in the branch below.
        responseText = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.lastReportedDetails);
        pastvisitsLL.removeAllViews();
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        headerParams.setMargins(0, 0, 0, 10);

        TextView productNameHeader = new TextView(this);
        productNameHeader.setText("REPORTED TIME");
        productNameHeader.setTextColor(Color.parseColor("#FFFFFF"));
        productNameHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        productNameHeader.setPadding(0, 0, 1, 1);
        productNameHeader.setLayoutParams(headerParams);
        productNameHeader.setTextSize(headerPixelValue);
        headerLayout.addView(productNameHeader);

        TextView prescriberHeader = new TextView(this);
        prescriberHeader.setText("Customer");
        prescriberHeader.setTextColor(Color.parseColor("#FFFFFF"));
        prescriberHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        prescriberHeader.setPadding(0, 0, 1, 1);
        prescriberHeader.setLayoutParams(headerParams);
        prescriberHeader.setTextSize(headerPixelValue);
        headerLayout.addView(prescriberHeader);

        TextView locationHeader = new TextView(this);
        locationHeader.setText("Reported Location");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        ll.addView(headerLayout);

        LinearLayout llR = new LinearLayout(this);
        llR.setOrientation(LinearLayout.HORIZONTAL);
        llR.setLayoutParams(lp);

        TextView tx1 = new TextView(this);
        tx1.setText(lastTime);
        tx1.setTextSize(textPixelValue);
        tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tx1.setTextColor(Color.parseColor("#000000"));
        tx1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        tx1.setGravity(Gravity.CENTER_VERTICAL);
        llR.addView(tx1);

        TextView tx2 = new TextView(this);
        tx2.setText(lastCustomerName);
        tx2.setTextSize(textPixelValue);
        tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tx2.setTextColor(Color.parseColor("#000000"));
        tx2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        tx2.setGravity(Gravity.CENTER_VERTICAL);
        llR.addView(tx2);

        // NA replaces the button when the reported latitude is unusable or the customer code is
        // "NA"; the status line then stays empty.
        if (lastLat.trim().length() == 0 || lastLat.equalsIgnoreCase("0") || lastLat.equalsIgnoreCase("NA") || lastCustomer.equalsIgnoreCase("NA")){
            TextView naText = new TextView(this);
            naText.setText("NA");
            naText.setTextSize(textPixelValue);
            naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            naText.setTextColor(Color.parseColor("#000000"));
            naText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 3));
            naText.setGravity(Gravity.CENTER_VERTICAL);
            llR.addView(naText);
        }else {
            String customerLatLong;
            if (!ApplicaitonClass.role_ID.equals("6") && !ApplicaitonClass.role_ID.equals("7")){
                new ManagersReportee();
                customerLatLong = ManagersReportee.getCustomerLocations(responseText, lastCustomer);
            }else {
                // Finds the code's index in customerCodeList and reads the coordinates at the same
                // index of customerCoordinatesList, so the two lists must stay aligned.
                customerLatLong = ApplicaitonClass.customerCoordinatesList.get(ApplicaitonClass.customerCodeList.indexOf(lastCustomer)).toString();
            }
            // Expected as "lat,long": index 0 is latitude, 1 longitude. Final so the click handler
            // can read it later.
            final String[] splitString = customerLatLong.split(",");
            FontView locationButton = new FontView(NextVisitingReportManager.this);
            locationButton.setText(getResources().getString(R.string.icon_locaiton));
            locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            locationButton.setTextColor(Color.BLUE);
            locationButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 3));
            locationButton.setGravity(Gravity.CENTER_VERTICAL);
            locationButton.setTextSize(headerPixelValue+3);
            locationButton.setBackground(null);
            locationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    markerTitle = "Reported Location";
                    // Passes the customer coordinates as the second point, so the map also shows
                    // the green customer marker when their latitude is not 0.
                    viewLocationAction(lastLat,lastLong, splitString[0],splitString[1]);
                }
            });

            // A customer latitude of "0" means the customer has no mapped position, so no distance
            // is computed and the button turns red.
            if (splitString[0].equalsIgnoreCase("0")){
                reportingString = "(Customer Not Mapped)";
                locationButton.setTextColor(Color.RED);
            }else {
                // Distance in meters from the reported point to the customer. With the default
                // radius 200 the limit is 250: 240 m turns green, while 1500 m is over and reads
                // "Customer location is 1.500 kms away from Reported location".
                float collectionRadius = LocationGetTaskDelegate.radiusDifferenceInMeters(lastLat.trim().toString(), lastLong.trim().toString(), splitString[0], splitString[1]);
                if(collectionRadius > (roundedRadius + 50)) {
                    reportingString = "(Customer location is "+String.format("%.3f", (collectionRadius/1000))+" kms away from Reported location)";
                    locationButton.setTextColor(Color.RED);
                }else {
                    reportingString = "(Reported from Location)";
                    locationButton.setTextColor(Color.GREEN);
                }
            }
            llR.addView(locationButton);
        }

        ll.addView(llR);

        // Status line under the row; empty when the NA branch was taken.
        FonTextViewRegular reportingText = new FonTextViewRegular(this);
        reportingText.setTextSize(textPixelValue);
        reportingText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        reportingText.setTextColor(Color.parseColor("#000000"));
        reportingText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        reportingText.setGravity(Gravity.CENTER_VERTICAL);
        ll.addView(reportingText);
        reportingText.setText(reportingString);

        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the planned next-visit table: schedule time, customer name and a map button or NA.
     * The map opened from here shows only the planned point, with no customer marker.
     */
    public void createNextReportingDetails(){
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "createNextReportingDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.nextReportingDetails);
        pastvisitsLL.removeAllViews();
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        headerParams.setMargins(0, 0, 0, 10);

        TextView productNameHeader = new TextView(this);
        productNameHeader.setText("SCHEDULE TIME");
        productNameHeader.setTextColor(Color.parseColor("#FFFFFF"));
        productNameHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        productNameHeader.setPadding(0, 0, 1, 1);
        productNameHeader.setLayoutParams(headerParams);
        productNameHeader.setTextSize(headerPixelValue);
        headerLayout.addView(productNameHeader);

        TextView prescriberHeader = new TextView(this);
        prescriberHeader.setText("Customer");
        prescriberHeader.setTextColor(Color.parseColor("#FFFFFF"));
        prescriberHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        prescriberHeader.setPadding(0, 0, 1, 1);
        prescriberHeader.setLayoutParams(headerParams);
        prescriberHeader.setTextSize(headerPixelValue);
        headerLayout.addView(prescriberHeader);

        TextView locationHeader = new TextView(this);
        locationHeader.setText("SCHEDULE LOCATION");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        ll.addView(headerLayout);

        LinearLayout llR = new LinearLayout(this);
        llR.setOrientation(LinearLayout.HORIZONTAL);
        llR.setLayoutParams(lp);

        TextView tx1 = new TextView(this);
        tx1.setText(nextTime);
        tx1.setTextSize(textPixelValue);
        tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tx1.setTextColor(Color.parseColor("#000000"));
        tx1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        tx1.setGravity(Gravity.CENTER_VERTICAL);
        llR.addView(tx1);

        TextView tx2 = new TextView(this);
        tx2.setText(nextCustomerName);
        tx2.setTextSize(textPixelValue);
        tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tx2.setTextColor(Color.parseColor("#000000"));
        tx2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        tx2.setGravity(Gravity.CENTER_VERTICAL);
        llR.addView(tx2);

        FontView locationButton = new FontView(NextVisitingReportManager.this);
        locationButton.setText(getResources().getString(R.string.icon_locaiton));
        locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationButton.setTextColor(Color.BLUE);
        locationButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        locationButton.setGravity(Gravity.CENTER_VERTICAL);
        locationButton.setTextSize(headerPixelValue+3);
        locationButton.setBackground(null);
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Titles the single red marker; "0","0" as the second point keeps the green marker
                // off and fixes the zoom at 18.
                markerTitle = "Planned Location";
                viewLocationAction(nextLat,nextLong, "0","0");
            }
        });
        // Same usable-latitude test as the login table, applied to the planned point.
        if (nextLat.trim().length() == 0 || nextLat.equalsIgnoreCase("0") || nextLat.equalsIgnoreCase("NA")){
            TextView naText = new TextView(this);
            naText.setText("NA");
            naText.setTextSize(textPixelValue);
            naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            naText.setTextColor(Color.parseColor("#000000"));
            naText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 3));
            naText.setGravity(Gravity.CENTER_VERTICAL);
            llR.addView(naText);
        }else {
            llR.addView(locationButton);
        }

        ll.addView(llR);

        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the other-work table under a bold underlined title: one row per four entries of
     * otherWorkList, each followed by a one-pixel black divider. Every cell has weight 4 in a
     * four-column row, so the columns share the width equally.
     */
    public void createOtherWorkDetails(){
        ApplicaitonClass.crashlyticsLog("EmployeeDayReportingHistory", "createOtherWorkDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 4);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.otherWorkDetails);
        pastvisitsLL.removeAllViews();

        FonTextViewRegular titleHeader = new FonTextViewRegular(this);
        titleHeader.setText(Html.fromHtml("<b><u>OTHER WORK DETAILS</u></b>"));
        titleHeader.setTextColor(Color.parseColor("#000000"));
        titleHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleHeader.setPadding(0, 0, 1, 5);
        titleHeader.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleHeader.setTextSize(textPixelValue);
        pastvisitsLL.addView(titleHeader);

        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 4);
        headerParams.setMargins(0, 0, 0, 10);

        FonTextViewRegular productNameHeader = new FonTextViewRegular(this);
        productNameHeader.setText("CREATED TIME");
        productNameHeader.setTextColor(Color.parseColor("#FFFFFF"));
        productNameHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        productNameHeader.setPadding(0, 0, 1, 1);
        productNameHeader.setLayoutParams(headerParams);
        productNameHeader.setTextSize(headerPixelValue);
        headerLayout.addView(productNameHeader);

        FonTextViewRegular prescriberHeader = new FonTextViewRegular(this);
        prescriberHeader.setText("TYPE");
        prescriberHeader.setTextColor(Color.parseColor("#FFFFFF"));
        prescriberHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        prescriberHeader.setPadding(0, 0, 1, 1);
        prescriberHeader.setLayoutParams(headerParams);
        prescriberHeader.setTextSize(headerPixelValue);
        headerLayout.addView(prescriberHeader);

        FonTextViewRegular locationHeader = new FonTextViewRegular(this);
        locationHeader.setText("DURATION");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        FonTextViewRegular distanceHeader = new FonTextViewRegular(this);
        distanceHeader.setText("LOCATION");
        distanceHeader.setTextColor(Color.parseColor("#FFFFFF"));
        distanceHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        distanceHeader.setPadding(0, 0, 1, 1);
        distanceHeader.setLayoutParams(headerParams);
        distanceHeader.setTextSize(headerPixelValue);
        headerLayout.addView(distanceHeader);

        ll.addView(headerLayout);

        int count = 0;
        // Example: 8 entries give two rows from indexes 0–3 and 4–7. With 6 entries the second row
        // fails reading index 6; the exception is logged, that partial row is never added, and the
        // first row still shows because ll is attached after the catch.
        try {
            // Each row consumes four consecutive entries: time, type, duration, location
            for (int i = 0; i < otherWorkList.size(); ++i) {
                count = i;
                LinearLayout llR = new LinearLayout(this);
                llR.setOrientation(LinearLayout.HORIZONTAL);
                llR.setLayoutParams(lp);

                FonTextViewRegular tx1 = new FonTextViewRegular(this);
                tx1.setText(otherWorkList.get(count).toString());
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 4));
                tx1.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx1);
                count = count + 1;

                FonTextViewRegular tx2 = new FonTextViewRegular(this);
                tx2.setText(otherWorkList.get(count).toString());
                tx2.setTextSize(textPixelValue);
                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx2.setTextColor(Color.parseColor("#000000"));
                tx2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 4));
                tx2.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(tx2);

                count = count + 1;

                FonTextViewRegular naText = new FonTextViewRegular(this);
                naText.setText(otherWorkList.get(count).toString());
                naText.setTextSize(textPixelValue);
                naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                naText.setTextColor(Color.parseColor("#000000"));
                naText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 4));
                naText.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(naText);

                count = count + 1;

                FonTextViewRegular distanceText = new FonTextViewRegular(this);
                distanceText.setText(otherWorkList.get(count).toString());
                distanceText.setTextSize(textPixelValue);
                distanceText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                distanceText.setTextColor(Color.parseColor("#000000"));
                distanceText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 4));
                distanceText.setGravity(Gravity.CENTER_VERTICAL);
                llR.addView(distanceText);

                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));
                // Puts i on the last index this row read; the loop's ++i then moves it to the
                // first entry of the next row.
                i = count;

                ll.addView(llR);
                ll.addView(dividerLine);
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        pastvisitsLL.addView(ll);
    }

    /**
     * Builds the day-end table with the logoff time and a map button or NA, using the same
     * usable-latitude rule as the login table.
     */
    public void createLogOffDetails(){
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "createLogOffDetails", "");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.logoffDetails);
        pastvisitsLL.removeAllViews();
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        LinearLayout headerLayout = new LinearLayout(this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        headerParams.setMargins(0, 0, 0, 10);

        TextView productNameHeader = new TextView(this);
        productNameHeader.setText("TIME");
        productNameHeader.setTextColor(Color.parseColor("#FFFFFF"));
        productNameHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        productNameHeader.setPadding(0, 0, 1, 1);
        productNameHeader.setLayoutParams(headerParams);
        productNameHeader.setTextSize(headerPixelValue);
        headerLayout.addView(productNameHeader);

        TextView locationHeader = new TextView(this);
        locationHeader.setText("VIEW LOCATION");
        locationHeader.setTextColor(Color.parseColor("#FFFFFF"));
        locationHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationHeader.setPadding(0, 0, 1, 1);
        locationHeader.setLayoutParams(headerParams);
        locationHeader.setTextSize(headerPixelValue);
        headerLayout.addView(locationHeader);

        ll.addView(headerLayout);

        LinearLayout llR = new LinearLayout(this);
        llR.setOrientation(LinearLayout.HORIZONTAL);
        llR.setLayoutParams(lp);

        TextView tx1 = new TextView(this );
        tx1.setText(logoffTime);
        tx1.setTextSize(textPixelValue);
        tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tx1.setTextColor(Color.parseColor("#000000"));
        tx1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        tx1.setGravity(Gravity.CENTER_VERTICAL);
        llR.addView(tx1);

        FontView locationButton = new FontView(NextVisitingReportManager.this);

        locationButton.setText(getResources().getString(R.string.icon_locaiton));
        locationButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        locationButton.setTextColor(Color.BLUE);
        locationButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 3));
        locationButton.setGravity(Gravity.CENTER_VERTICAL);
        locationButton.setTextSize(headerPixelValue+3);
        locationButton.setBackground(null);
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markerTitle = "Day End Location";
                // Shows only the red day-end marker; the "0","0" second point keeps the customer
                // marker off.
                viewLocationAction(logoffLat,logoffLong, "0","0");
            }
        });
        if (logoffLat.trim().length() == 0 || logoffLat.equalsIgnoreCase("0") || logoffLat.equalsIgnoreCase("NA")){
            TextView naText = new TextView(this);
            naText.setText("NA");
            naText.setTextSize(textPixelValue);
            naText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            naText.setTextColor(Color.parseColor("#000000"));
            naText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 3));
            naText.setGravity(Gravity.CENTER_VERTICAL);
            llR.addView(naText);
        }else {
            llR.addView(locationButton);
        }
        ll.addView(llR);
        pastvisitsLL.addView(ll);
    }

    @Override
    public void onBackPressed() {
        if (isMapopen){
            this.closeMap();
        }else if (selectedCustomerCode.length() != 0) {
            TextView TopTitle = findViewById(R.id.TopTitle);
            TopTitle.setText(this.getResources().getString(R.string.reportingDetailPagetitle));
            // Clearing the code is what lets the next back press finish the activity.
            selectedCustomerCode = "";
            findViewById(R.id.searchListLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.detailsLayout).setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the overlay and clears the flag; the map object itself stays until the next
     * loadMapView clears it.
     */
    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "closeMap", "");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Its public (View) signature fits a layout onClick attribute; it only closes the map.
     */
    public void closeMapMarkerAction(View view){
        closeMap();
    }

    /**
     * Stores both points and a zoom level, then opens the map. The zoom comes from the distance in
     * kilometres between the points: over 100 gives 5, over 50 gives 8, over 10 gives 10, over 5
     * gives 12, over 3 gives 15, otherwise 18. Example: 12000 m is 12 km, which is over 10, so
     * zoom 10.
     */
    private void viewLocationAction(String custLat,String custLong,String markLat,String markLong){
        float collectionRadius = LocationGetTaskDelegate.radiusDifferenceInMeters(custLat, custLong, markLat, markLong);
        if ((collectionRadius/1000) > 100){
            mapZooming = 5;
        }else if ((collectionRadius/1000) > 50){
            mapZooming = 8;
        }else if ((collectionRadius/1000) > 10){
            mapZooming = 10;
        }else if ((collectionRadius/1000) > 5){
            mapZooming = 12;
        }else if ((collectionRadius/1000) > 3){
            mapZooming = 15;
        }else {
            mapZooming = 18;
        }
        // Parsed here, so the first point must be a numeric string; callers only open the map for
        // latitudes their blank, "0" and "NA" checks let through.
        markerPoint = new LatLng(Double.parseDouble(custLat), Double.parseDouble(custLong));
        // Only the latitude is checked; an empty one resets both values to 0, which onMapReady
        // treats as no customer point.
        if (markLat.equalsIgnoreCase("")){
            markLat="0";
            markLong="0";
        }
        markerPointCustomer = new LatLng(Double.parseDouble(markLat), Double.parseDouble(markLong));
        loadMapView();
    }

    /**
     * Clears any previous map's markers, shows the overlay and asks the fragment for its map.
     * Drawing happens later in onMapReady, which reads markerPoint, markerPointCustomer,
     * mapZooming and markerTitle, so these must be set before this call.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "loadMapView", "");
        if (map != null)
        {
            map.clear();
            map = null;
        }
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "onMapReady", "");
        map = googleMap;
        if (map != null) {
            // Without either location permission, the my-location layer stays off and the markers
            // are still added.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }
            Marker initialLocMarker = map.addMarker(new MarkerOptions()
                    .position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title(markerTitle));
            // Opens the title bubble without a tap; when a green marker follows, its window opens
            // after this one, and the map keeps only one info window open at a time.
            initialLocMarker.showInfoWindow();
            if (markerPointCustomer.latitude != 0){
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));
                Marker preVisitLocMarker = map.addMarker(new MarkerOptions()
                        .position(markerPointCustomer)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                        .title("Customer Location"));
                preVisitLocMarker.showInfoWindow();
            }else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            }
        }

    }

    /**
     * Same (View) signature as closeMapMarkerAction, here opening the summary screen for the
     * current selection.
     */
    public void viewAllAction(View view){
        this.viewAll();
    }

    /**
     * Opens the summary screen, passing the selected code and name under the extras ReporteeCode
     * and ReporteeName.
     */
    private void viewAll() {
        Intent i = new Intent(NextVisitingReportManager.this, ManagerViewAllReportingSummary.class);
        i.putExtra("ReporteeCode", selectedCustomerCode);
        i.putExtra("ReporteeName", selectedCustomerName);
        startActivity(i);
    }

    /**
     * Runs off the main thread from onCreate. Reads stored radius data, lets GetRadiusService pick
     * the value for this login ID for roles other than 6 and 7 or the plain value for those two,
     * and parses it to a float. A null or non-numeric value throws, is logged, and leaves
     * roundedRadius unchanged.
     */
    private void getRadiusFromService() {
        ApplicaitonClass.crashlyticsLog("NextVisitingReportManager", "getRadiusFromService", "");
        String responseText = "";
        responseText = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.radiusDataCall);
        GetRadiusService radiusService = new GetRadiusService();
        if (!ApplicaitonClass.role_ID.equals("6")  && !ApplicaitonClass.role_ID.equals("7")) {
            radiusService.getRadiusForManager(responseText,ApplicaitonClass.loginID);
        }else {
            radiusService.getRadius(responseText);
        }
        try {
            roundedRadius = Float.parseFloat(radiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows a dialog explaining the marker colours. setCancelable(false) stops back presses and
     * outside taps from closing it, so the CLOSE button is the only way out.
     */
    private void showsInfoAlert(){
        Crashlytics.log("EmployeeDayReportingHistory > showsInfoAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NextVisitingReportManager.this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(NextVisitingReportManager.this);
        text.setTextColor(Color.WHITE);
        text.setText("INFORMATION");
        text.setTextSize(ApplicaitonClass.normalfontPixelValue);
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);

        LinearLayout mainLayout = new LinearLayout(NextVisitingReportManager.this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        FonTextViewRegular markerRed = new FonTextViewRegular(NextVisitingReportManager.this);
        // The red and green entries match the colours the last-report button takes in
        // createLastReportDetails; blue is the default colour of the other tables' location
        // buttons.
        markerRed.twoTextFont("MARKER RED"," - Customer is Not Mapped/Not Reported From Customer Location");
        markerRed.setTextColor(Color.BLACK);
        markerRed.setPadding(5, 5, 5, 5);
        mainLayout.addView(markerRed);

        FonTextViewRegular markerGreen = new FonTextViewRegular(NextVisitingReportManager.this);
        markerGreen.twoTextFont("MARKER GREEN"," - Customer is Reported from Location");
        markerGreen.setTextColor(Color.BLACK);
        markerGreen.setPadding(5, 5, 5, 5);
        mainLayout.addView(markerGreen);

        FonTextViewRegular markerBlue = new FonTextViewRegular(NextVisitingReportManager.this);
        markerBlue.twoTextFont("MARKER BLUE"," - Where user planned for Visiting Next Customer- it is not a Customer Location");
        markerBlue.setTextColor(Color.BLACK);
        markerBlue.setPadding(5, 5, 5, 5);
        mainLayout.addView(markerBlue);

        Button doneButton = new Button(NextVisitingReportManager.this);
        doneButton.setText("CLOSE");
        doneButton.setTextSize(ApplicaitonClass.normalfontPixelValue);
        doneButton.setBackgroundColor(getResources().getColor(R.color.greenVisits));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout.addView(doneButton);

        alertDialog.setView(mainLayout );
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        // The listener is attached after show because it needs the created dialog to dismiss; it
        // still works since it is set on the same button object already placed in the dialog.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
