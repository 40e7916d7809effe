/*
 * Lists customers for the user to visit next and submits the chosen one as the next visit. The
 * list holds either the day's planned customers from the DCR request or the offline customer list
 * sorted by nearest or by past-visit days. The serviceCount field acts as a mode flag: each
 * request sets it before it runs, and both request callbacks branch on it, so a response is read
 * according to whichever request last set it. Rows are built from position-parallel lists of
 * codes, names, distances, durations and visit days, looked up against the global code, name and
 * coordinate lists in ApplicaitonClass, which share indices. A selected customer can also be
 * routed on a map through a directions request.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.dornetec.kristabApp.JsonServices.CustomerDetailsService;
import com.dornetec.kristabApp.JsonServices.DCRJsonService;
import com.dornetec.kristabApp.JsonServices.GoogleDirectionApiService;
import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.JsonServices.LocationDistanceAndTimeService;
import com.dornetec.kristabApp.MethodInfos.DistanceAndTimeMethodInfo;
import com.dornetec.kristabApp.MethodInfos.EndDayMethodInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives request results, location updates and the ready map, so all three kinds of callback
 * arrive on this activity.
 */
public class NextVisitingCustomerClass extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback {

    /**
     * Built in searchViewObjects around arrayList; the search box filters through it.
     */
    NextCustomerListAdapter adapter;
    /**
     * Parsed from the selected customer's "lat,lng" coordinate string in
     * getCustomerLocationAndCode.
     */
    LatLng destinationLatLng;
    ListView listView;
    private GoogleMap map;
    SearchView searchView;
    FontView topRightButton; ToastClass toastClass = new ToastClass();
    /**
     * serviceCount selects how a request result is read: 0 distance batch, 1 planned DCR list, 2
     * next-visit or end-of-day submission, 3 directions route, 4 planned-customer distances.
     * plannedJsonResponse keeps the DCR JSON last parsed, online or offline.
     */
    int serviceCount = 0; String plannedJsonResponse = "";
    /**
     * Row texts shown in the list view; refilled from customerNameList in loadingDataInList.
     */
    List<String> arrayList = new ArrayList<>();
    /**
     * Per-row extra values handed to the adapter: subStringList holds past-visit days,
     * subStringList2 distance and subStringList3 duration, each meant to line up by position with
     * customerCodeList.
     */
    ArrayList subStringList = new ArrayList(), subStringList2 = new ArrayList(); ArrayList subStringList3 = new ArrayList();
    ArrayList customerNameList = new ArrayList(), customerCodeList= new ArrayList();
    String selectedfilterName = ""; ArrayList filterList = new ArrayList();
    /**
     * Filled once from offline locations data; each code list is parallel to its count list, so
     * the same index gives a customer's distance or past-visit count.
     */
    ArrayList sortedDistanceCodeList = new ArrayList(), sortedDistanceCountList = new ArrayList(), sortedPastVisitsCodeList = new ArrayList();
    ArrayList sortedPastVisitsCountList = new ArrayList();
    /**
     * Planned customer codes from the DCR response, one entry per distinct customer-location pair,
     * with ttycodeList holding the territory code at the same index.
     */
    ArrayList dcpCustomerCodeList = new ArrayList(), dcpCustomerNamesList = new ArrayList();
    ArrayList ttycodeList = new ArrayList();
    /**
     * Counts distance batches advanced so far; compared with the size of listof24Destinations to
     * know when every batch is read.
     */
    int readDestinationsCount = 0;
    /**
     * listof24Destinations holds pipe-joined coordinate batches; the two response lists collect
     * parsed distances and durations in the order the coordinates were batched.
     */
    ArrayList listof24Destinations = new ArrayList(), distanceResponseList = new ArrayList(), durationResponseList = new ArrayList();
    ArrayList locationCodeList = new ArrayList(), locationNameList = new ArrayList();
    /**
     * True only when fresh distance batches were built, so readDistanceAndTime keeps advancing
     * batches; false when cached responses were reused.
     */
    boolean googleApiLoading = false;
    /**
     * Set when a row is tapped and sent with the next-visit entry; selectedCustomerType comes from
     * the third "-:" part of the row text.
     */
    String selectedCustomerCode = "", selectedLocationCode = "", selectedCustomerType = "";
    /**
     * Codes whose DCR status is Reported; these are left out of the filtered lists and refused
     * when tapped.
     */
    ArrayList dcrReportedCustomers = new ArrayList();
    /**
     * Route points from the directions response; the polyline array holds the decoded points that
     * are drawn.
     */
    ArrayList<LatLng> coordinatesStepsArray = new ArrayList<LatLng>();
    ArrayList<LatLng> coordinatesStepsPolylineArray = new ArrayList<LatLng>();
    /**
     * isMapopen lets the back key close the map before anything else. destinationLatitude is kept
     * so the route button is offered only when the latitude is not "0".
     */
    boolean isMapopen = false; String destinationCoordinates = "", destinationLatitude = "";
    /**
     * Value written into the home-screen counts: 0 on entry, 1 after a next-visit submission, 2
     * after an end-of-day submission.
     */
    int IsNextVisit = 0;

    boolean selectedNo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Startup order: load sorted offline data first, start location updates, then request
        // today's planned customers, whose result fills the list through serviceCount 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_customer_layout);
        topTitleChange(getResources().getString(R.string.nextCustomerPagetitle));
        Crashlytics.log("NextVisitingCustomerClass > onCreate Login :" + ApplicaitonClass.loginID);
        searchView = findViewById(R.id.searchView); listView = findViewById(R.id.listView);
        ApplicaitonClass.loadHomeNow = true;
        // Reset so the home-screen update below records no next visit and writes no DCR entry.
        IsNextVisit = 0;
        updateHomeScreenData();
        searchView.setVisibility(View.GONE);
        // The two names here must match the strings compared in getMasterCustomerList, since the
        // chosen name picks the sorted code list.
        filterList.add("By Nearest");filterList.add("By Past Visits Days");
        topRightButton = (FontView)findViewById(R.id.topRightButton); topRightButton.setText(getResources().getString(R.string.icon_filter));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { showFilterList(); }
        });
        getSortedDataList();
        // Five separate location delegates are created, each registering this activity for
        // updates.
        for (int i = 0; i < 5; i++) {
            loadLocationDelegate();
        }
        getPlannedCustomersService();
        // When this screen was not opened from the home screen, the activity chooser opens
        // straight away.
        if (ApplicaitonClass.isNextCustomerFromHomeScreen == 0) {
            alertMessageForEndOfDay();
        }
    }

    private void topTitleChange(String text) {
        TextView TopTitle = findViewById(R.id.TopTitle);TopTitle.setText(text);TopTitle.requestFocus();
    }

    /**
     * Reuses cached distance responses while the user is within the radius of the last capture. A
     * radius above 500 or below 0 clears the cache, moves the capture point to the current
     * position and builds new request batches instead.
     */
    private void getGoogleRadius() {
        float radius = LocationGetTaskDelegate.radiusDifference(ApplicaitonClass.lastCaptureLatitude, ApplicaitonClass.lastCaptureLongitude);
        if (radius > 500 || radius < 0) {
            ApplicaitonClass.customerGoogleResponseList.clear();
            ApplicaitonClass.lastCaptureLatitude = ApplicaitonClass.newLatitude;
            ApplicaitonClass.lastCaptureLongitude = ApplicaitonClass.newLongitude;
            googleApiLoading = true; getGoogleDistanceFromOrigin();
        }else {
            googleApiLoading = false;
            // Each cached response is parsed in stored order, so the distance and duration lists
            // end up in the same order as the batched coordinates.
            for(int i = 0; i < ApplicaitonClass.customerGoogleResponseList.size(); i++) {
                LocationDistanceAndTimeService locationDistanceAndTimeService = new LocationDistanceAndTimeService();
                locationDistanceAndTimeService.getDistanceAndTimeNextVisiting(ApplicaitonClass.customerGoogleResponseList.get(i).toString());
                distanceResponseList.addAll(locationDistanceAndTimeService.distanceList);
                durationResponseList.addAll(locationDistanceAndTimeService.timeList);
            }
            System.out.print(distanceResponseList);
        }
    }

    /**
     * Splits the global coordinate list into pipe-separated batches. A batch closes when the
     * counter reaches 23 or at the last coordinate; the counter restarts at 1 afterwards, so with
     * 50 coordinates the batches hold 24, 23 and 3 entries.
     */
    private void getGoogleDistanceFromOrigin() {
        StringBuilder destinatesList = new StringBuilder(); listof24Destinations = new ArrayList();
        int destinationCount = 0; String destinationCoorindatesString;
        for (int i = 0; i < ApplicaitonClass.customerCoordinatesList.size(); i++) {
            String concatinatedString;
            // The separator is left off the entry that closes a batch, so no batch ends in "|".
            if (destinationCount == 23 || i == ApplicaitonClass.customerCoordinatesList.size() - 1) {
                concatinatedString = "";
            } else {
                concatinatedString = "|";
            }
            destinatesList.append(ApplicaitonClass.customerCoordinatesList.get(i).toString() + concatinatedString);
            if (destinationCount == 23 || i == ApplicaitonClass.customerCoordinatesList.size() - 1) {
                destinationCount = 0;
                listof24Destinations.add(destinatesList.toString());
                destinatesList = new StringBuilder();
            }
            destinationCount++;
        }
        destinationCoorindatesString = destinatesList.toString();
        System.out.print(listof24Destinations);
        System.out.print(destinationCoorindatesString);
        // Distances are only sought when a current latitude exists, meaning it is neither "0" nor
        // blank, and at least one batch was made.
        if (!ApplicaitonClass.newLatitude.equalsIgnoreCase("0") && ApplicaitonClass.newLatitude.trim().length() != 0) {
            if (listof24Destinations.size() > 0) { distanceAndTimeService(); }
        }
    }

    /**
     * Once the counter equals the batch count, every batch has been read and the planned-customer
     * request follows. Otherwise the mode returns to 0 so the next result is read as a distance
     * batch, and the counter moves on.
     */
    private void distanceAndTimeService() {
        if (listof24Destinations.size() == readDestinationsCount) {
            getPlannedCustomersService();
        }else {
            serviceCount = 0; readDestinationsCount++;
        }
    }

    /**
     * Appends one batch's distances and durations to the shared lists, then advances to the next
     * batch only while fresh batches are loading and the mode is not the planned-distance mode 4.
     */
    private void readDistanceAndTime(String response) {
        LocationDistanceAndTimeService locationDistanceAndTimeService = new LocationDistanceAndTimeService();
        locationDistanceAndTimeService.getDistanceAndTimeNextVisiting(response);
        distanceResponseList.addAll(locationDistanceAndTimeService.distanceList);
        durationResponseList.addAll(locationDistanceAndTimeService.timeList);
        System.out.print(distanceResponseList);
        if (googleApiLoading) {
            if (serviceCount != 4) {
                distanceAndTimeService();
            }
        }
    }

    /**
     * Single-choice dialog for the sort type; the current choice is preselected, and -1 preselects
     * nothing when none was chosen yet.
     */
    public void showFilterList() {
        Crashlytics.log("NextVisitingCustomerClass > showFilterList ");
        int selectedIndex = -1;
        if (selectedfilterName.length() != 0) {
            selectedIndex = filterList.indexOf(selectedfilterName);
        }else {
            selectedfilterName = "";
        }
        CharSequence[] choice = (CharSequence[]) filterList.toArray(new CharSequence[filterList.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(NextVisitingCustomerClass.this);
        alert.setCancelable(false);
        TextView text = new TextView(NextVisitingCustomerClass.this); text.setTextColor(Color.WHITE);
        text.setText("Type"); text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only records the tapped option; nothing reloads until Done is pressed.
                selectedfilterName = filterList.get(which).toString();
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a choice made, the more button is hidden, the title shows the filter name
                // and the full list is rebuilt; with none, a toast is shown and the dialog opens
                // again, so Done cannot close it empty.
                if (selectedfilterName.length() != 0) {
                    findViewById(R.id.moreBTN).setVisibility(View.GONE);
                    topRightButton.setVisibility(View.VISIBLE);
                    topTitleChange(selectedfilterName);
                    getMasterCustomerList();
                } else {
                    toastClass.ToastCalled(getApplicationContext(), "Please Select Type");
                    showFilterList();
                }
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Binds the current rows and their per-row extras to a fresh adapter; the search box is shown
     * only when there are more than 10 rows.
     */
    private void searchViewObjects() {
        Crashlytics.log("NextVisitingCustomerClass > searchViewObjects Login :" + ApplicaitonClass.loginID);
        adapter = new NextCustomerListAdapter(NextVisitingCustomerClass.this, arrayList);
        adapter.subStringList = subStringList; adapter.subStringList2 = subStringList2; adapter.subStringList3 = subStringList3;
        adapter.customersList = arrayList;
        listView.setAdapter(adapter); listView.setVisibility(View.VISIBLE); listView.requestFocus();
        if (arrayList.size() > 10) {
            searchView.setVisibility(View.VISIBLE); searchView.setActivated(true); searchView.setQueryHint("Search Customer Here");
            searchView.onActionViewExpanded(); searchView.setIconified(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    int textLength = query.length();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering goes through the adapter, so item positions refer to the filtered
                    // rows returned by adapter.getItem.
                    adapter.getFilter().filter(newText);
                    System.out.print(adapter.listData.size());
                    return true;
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = adapter.getItem(position);
                // The placeholder row added when no planned customers exist is not selectable.
                if (!selected.equalsIgnoreCase("No Data Found")) {
                    getCustomerLocationAndCode(selected);
                }
            }
        });
    }

    /**
     * Reads the offline locations data once and keeps the sorted code/count lists and the parallel
     * location code/name lists used for lookups later.
     */
    private void getSortedDataList() {
        Crashlytics.log("NextVisitingCustomerClass > getSortedDataList Login :" + ApplicaitonClass.loginID);
        String locationsData = ApplicaitonClass.getServiceDataFromOffline(NextVisitingCustomerClass.this, ApplicaitonClass.tbeLocationsDataCall);
        CustomerDetailsService customerDetailsService = new CustomerDetailsService();
        customerDetailsService.sortByPastVisits(locationsData);
        sortedDistanceCodeList.addAll(customerDetailsService.sortedDistanceCodeList);
        sortedDistanceCountList.addAll(customerDetailsService.sortedDistanceCountList);
        sortedPastVisitsCodeList.addAll(customerDetailsService.sortedPastVisitsCodeList);
        sortedPastVisitsCountList.addAll(customerDetailsService.sortedPastVisitsCountList);
        locationCodeList.addAll(customerDetailsService.locationCodeList);
        locationNameList.addAll(customerDetailsService.locationNameList);
    }

    private void getMasterCustomerList() {
        Crashlytics.log("NextVisitingCustomerClass > getMasterCustomerList Login :" + ApplicaitonClass.loginID);
        ProgressBarClass progressBarClass = new ProgressBarClass(NextVisitingCustomerClass.this);
        // The customer lists are rebuilt off the UI thread. The row lists the adapter reads and
        // the list view are touched only inside runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Clearing here, before the new lists are filled, means an unknown filter name
                // leaves the lists empty and the list view blank.
                customerNameList.clear(); customerCodeList.clear(); ttycodeList.clear();
                String locationsData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.tbeLocationsDataCall);
                CustomerDetailsService customerDetailsService = new CustomerDetailsService();
                if (selectedfilterName.equalsIgnoreCase("By Past Visits Days")) {
                    // A filter's customer list is requested only when at least one sorted code
                    // exists.
                    if (sortedPastVisitsCodeList.size() > 0) {
                        customerDetailsService.getCustomerList(locationsData, sortedPastVisitsCodeList);
                    }
                }else if(selectedfilterName.equalsIgnoreCase("By Nearest")){
                    if (sortedDistanceCodeList.size() > 0) {
                        customerDetailsService.getCustomerList(locationsData, sortedDistanceCodeList);
                    }
                }
                // Names and codes are added in pairs, so the two lists stay parallel by index
                // after reported customers are dropped.
                for (int i = 0; i < customerDetailsService.customerCodeList.size(); i++) {
                    if (!dcrReportedCustomers.contains(customerDetailsService.customerCodeList.get(i).toString())) {
                        customerNameList.add(customerDetailsService.customerNameList.get(i).toString());
                        customerCodeList.add(customerDetailsService.customerCodeList.get(i).toString());
                    }
                }
                NextVisitingCustomerClass.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The extras lists are cleared before being refilled, so each row gets
                        // exactly one value from this pass.
                        subStringList.clear(); subStringList2.clear(); subStringList3.clear();
                        getDurationDistanceDays();
                        loadingDataInList(); progressBarClass.OffProgressBar();
                    }
                });
            }
        });
    }

    private void checkForReportingCustomers() {

    }

    private void loadingDataInList() {
        // The adapter is detached and rows cleared first; rows come back only when customer codes
        // exist, otherwise the list stays empty.
        if (listView != null) { arrayList.clear(); listView.setAdapter(null); }
        if (customerCodeList.size() > 0) {
            arrayList.addAll(customerNameList);
            searchViewObjects();
        }
    }

    /**
     * Fills the three extras lists for the rows in customerCodeList. Without downloaded distances,
     * the offline sorted distance count is used and duration is blank. With them, a customer's
     * index in the global code list picks its downloaded distance and duration, which relies on
     * those responses being in global coordinate order.
     */
    private void getDurationDistanceDays() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "getDurationDistanceDays", "");
        try {
            if (distanceResponseList.size() == 0) {
                for (int i = 0; i < customerCodeList.size(); i++) {
                    String customerCode = customerCodeList.get(i).toString();
                    if (sortedDistanceCodeList.contains(customerCode)) {
                        int indexValue = sortedDistanceCodeList.indexOf(customerCode);
                        if (indexValue != -1) {
                            subStringList2.add(sortedDistanceCountList.get(indexValue).toString()); subStringList3.add("");
                        }
                    } else {
                        subStringList2.add(""); subStringList3.add("");
                    }
                }
            }else {
                for (int i = 0; i < customerCodeList.size(); i++) {
                    String customerCode = customerCodeList.get(i).toString();
                    if (sortedDistanceCodeList.contains(customerCode)) {
                        int indexValue = sortedDistanceCodeList.indexOf(customerCode);
                        if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                            indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                            if (indexValue != -1 && distanceResponseList.size() >= indexValue) {
                                subStringList2.add(distanceResponseList.get(indexValue).toString());
                            }
                            if (indexValue != -1 && durationResponseList.size() >= indexValue) {
                                subStringList3.add(durationResponseList.get(indexValue).toString());
                            }
                        }
                    }
                }
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Past-visit days come from the offline sorted list in both cases, with a blank for
        // customers missing from it.
        try {
            for (int i = 0; i < customerCodeList.size(); i++) {
                String customerCode = customerCodeList.get(i).toString();
                if (sortedPastVisitsCodeList.contains(customerCode)) {
                    int indexValue = sortedPastVisitsCodeList.indexOf(customerCode);
                    if (indexValue != -1) { subStringList.add(sortedPastVisitsCountList.get(indexValue).toString()); }
                } else {
                    subStringList.add("");
                }
            }
        }catch (Exception e ) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Mode 1 routes the result to loadingDCRData, and the offline callback falls back to stored
     * DCR data.
     */
    private void getPlannedCustomersService() {
        Crashlytics.log("NextVisitingCustomerClass > getPlannedCustomersService Login :" + ApplicaitonClass.loginID);
        serviceCount  = 1;
        MethodExecutor methodExecutor = new MethodExecutor(NextVisitingCustomerClass.this); methodExecutor.setDelegate(NextVisitingCustomerClass.this);
        DCRMethodInfo dcpMethodInfo = new DCRMethodInfo(ApplicaitonClass.loginID, URLClass.getTodayDateInString());
        methodExecutor.execute(dcpMethodInfo);
    }

    /**
     * An empty response, as passed by the offline callback, is replaced by the DCR data stored on
     * the device before parsing.
     */
    private void loadingDCRData(String jsonData) {
        if (jsonData.trim().length() == 0) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(NextVisitingCustomerClass.this); jsonData = storeOfflineFiles.getDCRData();
        }
        plannedJsonResponse = jsonData;
        // All planned, reported and territory lists are rebuilt from scratch on each response.
        dcpCustomerCodeList.clear();
        dcpCustomerNamesList.clear(); dcrReportedCustomers.clear();
        ttycodeList.clear();
        ArrayList multiLocationCodes = new ArrayList();
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "loadingDCPData", "");
        if (jsonData.length() != 0) {
            try {
                try {
                    JSONArray json = new JSONArray(jsonData);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i); String doctorsCode = e.getString("DoctorCode"); String locationCode = e.getString("LocationCode");
                        String ttycode = "";
                        if (e.has("TtyCode")) {
                            ttycode = e.getString("TtyCode");
                        }
                        // Entries whose doctor code is empty or contains the text null are
                        // skipped.
                        if (!doctorsCode.contains("null") && !doctorsCode.equals("")) {
                            if (e.has("Status")) {
                                // Reported entries go only to the reported list; other entries are
                                // de-duplicated by code and location, so (D1,L1), (D1,L2), (D1,L1)
                                // adds D1 twice, once per location.
                                if (e.getString("Status").equalsIgnoreCase("Reported")) {
                                    dcrReportedCustomers.add(doctorsCode);
                                }else if(!multiLocationCodes.contains(doctorsCode + "-" + locationCode)) {
                                    multiLocationCodes.add(doctorsCode + "-" + locationCode);
                                    dcpCustomerCodeList.add(doctorsCode); ttycodeList.add(ttycode);
                                }
                            }else if(!multiLocationCodes.contains(doctorsCode + "-" + locationCode)) {
                                multiLocationCodes.add(doctorsCode + "-" + locationCode);
                                dcpCustomerCodeList.add(doctorsCode); ttycodeList.add(ttycode);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }catch (Exception e){
                Crashlytics.logException(e);
            }
        }
        // With no planned customers, one row reading "No Data Found" is shown, paired with an
        // empty code so loadingDataInList still displays it.
        if (dcpCustomerCodeList.size() > 0) {
            collectPlannedCustomersData();
        }else {
            customerNameList.clear();
            customerCodeList.clear();
            customerCodeList.add("");
            customerNameList.add("No Data Found");
            loadingDataInList();
        }
    }

    /**
     * Maps each planned code to its name through the global lists; codes missing from the global
     * code list are dropped, keeping names and codes parallel.
     */
    private void collectPlannedCustomersData() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "collectPlannedCustomersData", "");
        customerCodeList.clear();
        customerNameList.clear();
        try {
            for (int i = 0; i < dcpCustomerCodeList.size(); i++) {
                String customerCode = dcpCustomerCodeList.get(i).toString();
                if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                    int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                    if (indexValue != -1 && ApplicaitonClass.customerNameList.size() >= indexValue) {
                        customerNameList.add(ApplicaitonClass.customerNameList.get(indexValue).toString());
                        customerCodeList.add(customerCode);
                    }
                }
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
        }
        getDurationDistanceDaysForDCP();
        loadingDataInList();
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        if (serviceCount == 0) {
            ApplicaitonClass.customerGoogleResponseList.add(result);
            readDistanceAndTime(result);
        }else if(serviceCount == 1) {
            loadingDCRData(result);
        }else if(serviceCount  == 2) {
            toastClass.ToastCalled(NextVisitingCustomerClass.this, "Successfully submitted");
            homeClassIntent();
        }else if(serviceCount == 3) {
            getDirectionServiceSteps(result);
        }else if (serviceCount == 4) {
            // Mode 4 parses the distances, then recomputes the row extras and reloads the list.
            readDistanceAndTime(result); getDurationDistanceDaysForDCP();loadingDataInList();
        }
    }

    /**
     * Goes to order booking when the order-booking flag is "1", otherwise to the home screen.
     */
    private void homeClassIntent() {
        if (ApplicaitonClass.dcrOrderBookingEntry.equalsIgnoreCase("1")) {
            Intent act2 = new Intent(getApplicationContext(), OrderBookingClass.class);
            startActivity(act2);
        }else {
            Intent intent = new Intent(NextVisitingCustomerClass.this, HomeClass.class);
            startActivity(intent);
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        if (serviceCount == 2) {
            toastClass.ToastCalled(NextVisitingCustomerClass.this, "Successfully submitted"); OfflineFiles storeOfflineFiles = new OfflineFiles(NextVisitingCustomerClass.this);
            storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, "", "NextCustomer");
            updateHomeScreenData();
            homeClassIntent();
        }else if (serviceCount == 1) {
            loadingDCRData("");
        }
    }

    /**
     * Writes IsNextVisit into the stored home-screen data. Only after a next-visit submission with
     * both customer and location codes set does it also add a DCR entry for the selected customer
     * to the offline DCR data.
     */
    private void updateHomeScreenData() {
        OfflineFiles storeOfflineFiles = new OfflineFiles(NextVisitingCustomerClass.this); String jsonData = storeOfflineFiles.getHomeScreenData();
        String dcrJSonData = storeOfflineFiles.getDCRData();
        HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
        homeScreenCountsServices.updateHomeScreenData(NextVisitingCustomerClass.this, jsonData, "IsNextVisit", IsNextVisit);
        if (IsNextVisit == 1 && selectedCustomerCode.length() != 0 && selectedLocationCode.length() != 0) {
            DCRJsonService dcrJsonService = new DCRJsonService();
            dcrJsonService.createJsonData(this, dcrJSonData, selectedCustomerCode, selectedLocationCode, selectedCustomerType, 1);
        }
    }

    /**
     * Registers this activity as the update delegate of a new location task; location changes are
     * not handled, since updatedLocationMethod is empty.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "loadLocationDelegate", "");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the application class this activity was paused.
        ApplicaitonClass.activityPaused();
    }

    /**
     * Resolves the tapped row text to customer code, coordinates, location code and customer type.
     * The global lists share indices, so the name's index gives both the code and the coordinates.
     */
    private void getCustomerLocationAndCode(String selectedString) {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "getCustomerLocationAndCode", "");
        if (ApplicaitonClass.customerNameList.contains(selectedString)) {
            int indexValue = ApplicaitonClass.customerNameList.indexOf(selectedString);
            if (indexValue != -1) {
                selectedCustomerCode = ApplicaitonClass.customerCodeList.get(indexValue).toString();
                destinationCoordinates = ApplicaitonClass.customerCoordinatesList.get(indexValue).toString();
            }
        }
        selectedLocationCode = ""; selectedCustomerType = "";
        // Row text is split on "-:": "Name -: Area -: Type" gives location name "Area" and type
        // "Type". At least one separator is needed, since the second part is read unconditionally.
        String[] splitString = selectedString.split("-:");
        if (splitString.length > 2) {
            selectedCustomerType = splitString[2].trim();
        }
        if (locationNameList.contains(splitString[1].trim())) {
            int indexValue = locationNameList.indexOf(splitString[1].trim());
            if (indexValue != -1) { selectedLocationCode = locationCodeList.get(indexValue).toString(); }
        }
        if (dcrReportedCustomers.contains(selectedCustomerCode)) {
            toastClass.ToastCalled(NextVisitingCustomerClass.this, "Already Reported Please Select Another Customer");
        }else {
            // The confirmation dialog appears only when both a location code and a customer code
            // were found; otherwise the tap does nothing.
            if (selectedLocationCode.length() != 0 && selectedCustomerCode.length() != 0) {
                if (destinationCoordinates.length() != 0) {
                    // Coordinates are stored as "lat,lng"; the latitude string is kept so the
                    // route button can be hidden when it is "0".
                    String[] splitCoorinates = destinationCoordinates.split(",");
                    destinationLatLng = new LatLng(Double.parseDouble(splitCoorinates[0]), Double.parseDouble(splitCoorinates[1]));
                    destinationLatitude = splitCoorinates[0];
                }
                alertMessageForAddingNextCustomer();
            }
        }
    }

    private void nextVisitingEntryService() {
        // Mode 2 makes the result show the success toast and navigate away; IsNextVisit 1 makes an
        // offline fallback add the DCR entry as well.
        serviceCount = 2; IsNextVisit = 1;
        MethodExecutor methodExecutor = new MethodExecutor(NextVisitingCustomerClass.this); methodExecutor.setDelegate(NextVisitingCustomerClass.this);
        AddDCPEntryMethodInfo addDCPEntryMethodInfo = new AddDCPEntryMethodInfo(ApplicaitonClass.loginID, selectedCustomerCode, selectedLocationCode, "","","","","","1");
        methodExecutor.execute(addDCPEntryMethodInfo);
    }

    private void alertMessageForAddingNextCustomer() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "alertMessageForAddingNextCustomer", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NextVisitingCustomerClass.this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(NextVisitingCustomerClass.this); textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Next Visiting Customer"); textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);

        alertDialog.setMessage("Would you like to add selected customer ? ");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                nextVisitingEntryService();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The route button is offered only when routing is enabled in settings and the destination
        // latitude is not "0".
        if (ApplicaitonClass.isShowRouteRequired == 1 && !destinationLatitude.equalsIgnoreCase("0")) {
            alertDialog.setNeutralButton("Check Route", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Starts the directions request; the route is drawn only when its result
                    // arrives.
                    directionsApiService();
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Chooser for the next activity. Entries are added only for enabled features, so an option's
     * position can differ from its id: with only session end enabled, positions 0 and 1 map to ids
     * 0 and 3.
     */
    private void alertMessageForEndOfDay() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "alertMessageForEndOfDay", "");
        // Reset so later openings of this screen show the chooser on start again.
        ApplicaitonClass.isNextCustomerFromHomeScreen = 0;
        ArrayList listArray = new ArrayList(); ArrayList listIDArray = new ArrayList();
        listArray.add("Next Customer");listIDArray.add("0");
        if(ApplicaitonClass.isDayEndRequired == 1) {
            listArray.add("Day End");listIDArray.add("2");
        }
        if(ApplicaitonClass.isSessionEndRequired == 1) {
            listArray.add("Session End");listIDArray.add("3");
        }
        CharSequence[] choice = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);
        // A one-element array because the click listener needs an effectively final holder it can
        // update; it stores the chosen id, not the position.
        final int[] selectedIndex = {-1};
        AlertDialog.Builder alert = new AlertDialog.Builder(NextVisitingCustomerClass.this);
        alert.setCancelable(false);
        TextView text = new TextView(NextVisitingCustomerClass.this); text.setTextColor(Color.WHITE);
        text.setText("Next Activity"); text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = Integer.parseInt(listIDArray.get(which).toString());
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedIndex[0] == 0) {
                    dialog.dismiss();
                }else if (selectedIndex[0] == 2) {
                    confirmationAlert();
                }else if (selectedIndex[0] == 1) {
                    ApplicaitonClass.isOtherWorkSelected = 1;
                    Intent intent = new Intent(getApplicationContext(), HomeClass.class);
                    startActivity(intent);
                }else if (selectedIndex[0] == 3) {
                    ApplicaitonClass.isAppInViewMode = true;
                    Intent intent = new Intent(getApplicationContext(), HomeClass.class);
                    startActivity(intent);
                }else if(selectedIndex[0] == -1) {
                    alertMessageForEndOfDay();
                }else {
                    dialog.dismiss();
                    if (dcpCustomerCodeList.size() == 0) {
                        showFilterList();
                    }
                }
            }
        });
        alert.show();
    }

    /**
     * Confirms end of reporting; No returns to the activity chooser rather than to the list.
     */
    private void confirmationAlert() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "confirmationAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NextVisitingCustomerClass.this);
        alertDialog.setCancelable(false);

        TextView textTitle = new TextView(NextVisitingCustomerClass.this); textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Confirmation"); textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);

        alertDialog.setMessage("Would you like to submit end of Reporting?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                endofDayService();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertMessageForEndOfDay();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void endofDayService() {
        // Mode 2 reuses the submission path for the toast and navigation; IsNextVisit 2 records
        // end of day and writes no DCR entry.
        serviceCount = 2; IsNextVisit = 2;
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "endofDayService", "");
        MethodExecutor methodExecutor = new MethodExecutor(NextVisitingCustomerClass.this); methodExecutor.setDelegate(NextVisitingCustomerClass.this);
        EndDayMethodInfo endDayMethodInfo = new EndDayMethodInfo();
        methodExecutor.execute(endDayMethodInfo);
    }

    /**
     * Mode 3 routes the result to getDirectionServiceSteps. The URL uses the current position as
     * origin and the selected customer's coordinate string as destination.
     */
    private void directionsApiService() {
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(NextVisitingCustomerClass.this); methodExecutor.setDelegate(NextVisitingCustomerClass.this);
        String origins = ApplicaitonClass.newLatitude + "," + ApplicaitonClass.newLongitude;
        String googleURL = URLClass.googleDirectionsService+ URLClass.googleApiKey+"&origin=" + origins + "&destination=" + destinationCoordinates;
        methodExecutor.pushLink = googleURL;
        DistanceAndTimeMethodInfo distanceAndTimeMethodInfo = new DistanceAndTimeMethodInfo();
        methodExecutor.execute(distanceAndTimeMethodInfo);
    }

    /**
     * Decodes every encoded polyline from the route and joins their points in order into one path
     * to draw.
     */
    private void getDirectionServiceSteps(String response) {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "getDirectionServiceSteps", "");
        coordinatesStepsPolylineArray.clear(); coordinatesStepsArray.clear();
        GoogleDirectionApiService googleDirectionApiService = new GoogleDirectionApiService();
        googleDirectionApiService.getRouteSteps(response);
        coordinatesStepsArray.addAll(googleDirectionApiService.getDirectionsCoordinates);
        if (googleDirectionApiService.getDirectionsPolylineCoordinates.size() > 0) {
            for(int i = 0; i < googleDirectionApiService.getDirectionsPolylineCoordinates.size(); i++) {
                List<LatLng> latLngPolyLine = PolyUtil.decode(googleDirectionApiService.getDirectionsPolylineCoordinates.get(i).toString());
                coordinatesStepsPolylineArray.addAll(latLngPolyLine);
            }

        }
        // An old map is cleared and dropped before the map opens again, so onMapReady redraws from
        // scratch; with no decoded points the map stays closed.
        if (coordinatesStepsPolylineArray.size() > 0) {
            if (map != null) {
                map.clear(); map = null;
            }
            loadMapView();
        }
    }

    /**
     * Back closes an open map first; otherwise it reopens the activity chooser instead of leaving
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (isMapopen) {
            closeMap();
        }else {
            alertMessageForEndOfDay();
        }
    }

    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "closeMap", "");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Click handler taking a View, so it can be bound from the layout.
     */
    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    /**
     * The map layout is shown first and the route is drawn when the map becomes ready in
     * onMapReady.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "loadMapView", "");
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "onMapReady", "");
        map = googleMap;
        if (map != null) {
            // Assumes the current latitude and longitude are numeric strings; the camera centres
            // on them at zoom 18 with a red marker.
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            // Without fine or coarse location permission, nothing is drawn: no camera move,
            // markers or route.
            if (ActivityCompat.checkSelfPermission(NextVisitingCustomerClass.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(NextVisitingCustomerClass.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            map.addMarker(new MarkerOptions().position(markerPoint).icon(
                    BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
            );
            addPolyLinesOnMap();
        }
    }

    /**
     * Draws the decoded route as one blue geodesic line of width 10, with a green marker on its
     * last point, which is the destination end of the route.
     */
    private void addPolyLinesOnMap() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "addPolyLinesOnMap", "");
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < coordinatesStepsPolylineArray.size(); i++) {
            polylineOptions.add(coordinatesStepsPolylineArray.get(i));
            if (coordinatesStepsPolylineArray.size() == i+1) {
                map.addMarker(new MarkerOptions().position(coordinatesStepsPolylineArray.get(i)).icon(
                        BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                );
            }
        }
        polylineOptions.width(10);
        polylineOptions.color(android.graphics.Color.BLUE);
        polylineOptions.geodesic(true);
        map.addPolyline(polylineOptions);
    }

    /**
     * Downloaded distances are cleared first, so the rebuilt rows fall back to the offline sorted
     * distance counts.
     */
    public void morebuttonAction(View view) {
        distanceResponseList.clear(); durationResponseList.clear();
        showFilterList();
    }

    /**
     * Joins the coordinates of planned customers found in the global list with "|"; the separator
     * depends on the position in the planned list, not on how many coordinates matched. Mode 4 is
     * then set so the next result is read as planned-customer distances.
     */
    private void getGoogleRadiusForPlanned() {
        StringBuilder destinatesList = new StringBuilder();
        for (int i = 0; i < dcpCustomerCodeList.size(); i++) {
            if (ApplicaitonClass.customerCodeList.contains(dcpCustomerCodeList.get(i).toString())) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(dcpCustomerCodeList.get(i).toString());
                String concatinatedString;
                if (i == dcpCustomerCodeList.size() - 1) {
                    concatinatedString = "";
                } else {
                    concatinatedString = "|";
                }
                destinatesList.append(ApplicaitonClass.customerCoordinatesList.get(indexValue).toString() + concatinatedString);
            }
        }
        serviceCount = 4;
    }

    /**
     * Same as getDurationDistanceDays, except that with downloaded distances the index is the
     * customer's first position in the shown code list. Duplicate codes share values: rows A, B, A
     * read indices 0, 1, 0.
     */
    private void getDurationDistanceDaysForDCP() {
        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "getDurationDistanceDaysForDCP", "");
        try {
            if (distanceResponseList.size() == 0) {
                for (int i = 0; i < customerCodeList.size(); i++) {
                    String customerCode = customerCodeList.get(i).toString();
                    if (sortedDistanceCodeList.contains(customerCode)) {
                        int indexValue = sortedDistanceCodeList.indexOf(customerCode);
                        if (indexValue != -1) {
                            subStringList2.add(sortedDistanceCountList.get(indexValue).toString()); subStringList3.add("");
                        }
                    } else {
                        subStringList2.add(""); subStringList3.add("");
                    }
                }
            }else {
                for (int i = 0; i < customerCodeList.size(); i++) {
                    String customerCode = customerCodeList.get(i).toString();
                    if (customerCodeList.contains(customerCode)) {
                        int indexValue = customerCodeList.indexOf(customerCode);
                        if (indexValue != -1 && distanceResponseList.size() >= indexValue) {
                            subStringList2.add(distanceResponseList.get(indexValue).toString());
                        }
                        if (indexValue != -1 && durationResponseList.size() >= indexValue) {
                            subStringList3.add(durationResponseList.get(indexValue).toString());
                        }
                    }
                }
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
        }

        try {
            for (int i = 0; i < customerCodeList.size(); i++) {
                String customerCode = customerCodeList.get(i).toString();
                if (sortedPastVisitsCodeList.contains(customerCode)) {
                    int indexValue = sortedPastVisitsCodeList.indexOf(customerCode);
                    if (indexValue != -1) { subStringList.add(sortedPastVisitsCountList.get(indexValue).toString()); }
                } else {
                    subStringList.add("");
                }
            }
        }catch (Exception e ) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Asks before the distance download: Yes refreshes distances through getGoogleRadius, then
     * opens the filter dialog; No opens the dialog only.
     */
    private void confirmationAlertForGoogleService() {

        ApplicaitonClass.crashlyticsLog("NextVisitingCustomerClass", "confirmationAlertForGoogleService", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NextVisitingCustomerClass.this);
        alertDialog.setCancelable(false);

        TextView textTitle = new TextView(NextVisitingCustomerClass.this); textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Confirmation"); textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);

        alertDialog.setMessage("Distance and Time from service requires fast internet connection, would you like to get now ?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); getGoogleRadius();
                showFilterList();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showFilterList();
            }
        });
        alertDialog.show();
    }

}
