/*
 * Lets a manager choose one of their reportees, lists that reportee's customers, and turns a
 * tapped customer into either a planning entry or, on the "MDCR" page, a reporting entry saved to
 * the day's offline list. Reportee names, codes and roles come from cached employee data; customer
 * lists come from cached data when offline, or from a web call whose answer arrives in
 * onTaskFisnishGettingData when online. serviceCount is shared state that tells that callback what
 * the pending answer is: 0 for the customer list, 1 for secondary locations. When mapped reporting
 * is required and the device is online, the device position is measured against the customer's
 * mapped point and the radius loaded at start. A reading that is too far off or too inaccurate
 * shows a map unless a secondary location of the customer lies within the radius.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.ManagerReportingData;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationsData;
import com.dornetec.kristabApp.MethodInfos.GetSecondaryLocationsBasedOnCustMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBELocationMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own callback for three things: location updates, the map becoming ready, and
 * finished web calls from MethodExecutor.
 */
public class ManagerAddCustomerClass extends Activity implements LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback, MethodExecutor.TaskDelegate {

    /**
     * Rebuilt by searchViewObjects each time a customer list is shown, and filtered in place by
     * the search box.
     */
    NextCustomerListAdapter adapter;
    SearchView searchView;
    ListView listView;
    ToastClass toastClass = new ToastClass();
    /**
     * Display strings copied from ApplicaitonClass.customerNameList. getCustomerLocationAndCode
     * splits each one on "-:", so each entry needs at least three parts, with the location name
     * second and the customer type third.
     */
    List<String> arrayList = new ArrayList<String>();
    String selectedCustomerCode = "", selectedLocationCode = "";
    String selectedCustomerName = "", selectedLocationName = "";
    String selectedCustomerType = "", selectedCustomerTypeID = "";
    /**
     * checkPage comes from the "page" extra, and "MDCR" selects the reporting path. isBackDated is
     * only passed on to the entry screens.
     */
    String checkPage = "", isBackDated = "";
    String selectedReporteeCode = "", selectedReporteeName = "";
    boolean isMapopen = false;
    /**
     * Set only in radiusDifference from the customer's mapped coordinates, and read when the map
     * draws its green marker.
     */
    LatLng customerMarkerPoint;
    /**
     * Camera zoom for the map, chosen from the distance in radiusDifference.
     */
    int mapZooming = 10;
    private GoogleMap map;
    /**
     * Radius in metres, since it is compared with the metre result of Location.distanceBetween. It
     * stays 200 unless the cached radius parses.
     */
    float roundedRadius = 200;
    String selectedDivisionCode = "";
    /**
     * dummyTbeNamesList keeps the reportee names in their original order, so its index matches
     * tbeCodesList and tbeRoleList. tbeNamesList is the same names sorted for display. A selection
     * goes from name, to index in dummyTbeNamesList, to code and role. With a duplicate name, the
     * first match wins.
     */
    ArrayList dummyTbeNamesList = new ArrayList<>();
    ArrayList tbeNamesList = new ArrayList<>();
    ArrayList tbeCodesList = new ArrayList<>();
    ArrayList tbeRoleList = new ArrayList<>();
    /**
     * Parallel latitude and longitude lists, refilled by getSecondaryLocations for the selected
     * customer.
     */
    ArrayList secondaryLocationsLatitudeList = new ArrayList<>();
    ArrayList secondaryLocationsLongitudeList = new ArrayList<>();
    /**
     * Cleared at the start of radiusDifference and set only when a secondary location is within
     * roundedRadius. When set, it stops the map from being shown.
     */
    boolean isUnderRadius = false;
    /**
     * Routes web results in onTaskFisnishGettingData: 0 means the customer list is pending, and 1
     * means secondary locations are pending. TBESelection resets it to 0 so a new reportee is
     * fetched again.
     */
    int serviceCount = 0;
    String reporteeCode = "";
    String reporteeRoleId = "";
    /**
     * Raw customer-list answer from the web call. It is parsed only on the second pass through
     * loadCustomersList, once serviceCount is no longer 0.
     */
    String customersResponse = "";
    /**
     * Empty means secondary locations have not been fetched for the current customer.
     * getSecondaryLocations starts the web call in that case instead of parsing.
     */
    String secondaryLocationResponse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_add_customer_layout);
        topTitleChange(getResources().getString(R.string.moreNewDoctor));

        Crashlytics.log("ManagerAddCustomerClass > onCreate Login :" + ApplicaitonClass.loginID);
        // The launching intent must carry a "page" string extra. Without extras, or without that
        // key, this line throws.
        checkPage = getIntent().getExtras().getString("page").toString();
        if (getIntent().getExtras().containsKey("BackDated"))
            isBackDated = getIntent().getExtras().getString("BackDated").toString();

        // Each pass builds a separate LocationGetTaskDelegate registered to this activity.
        for (int i = 0; i < 5; i++)
            loadLocationDelegate();

        searchView = (SearchView) findViewById(R.id.searchView);
        listView = (ListView) findViewById(R.id.listView);
        // Stays hidden until a customer list of more than 10 entries is shown.
        searchView.setVisibility(View.GONE);

        // Reads the cached radius and coordinates off the main thread so onCreate is not held up.
        // roundedRadius keeps 200 until this finishes.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getRadiusFromService();
            }
        });

        FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_filter));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TBESelection();
            }
        });

        // Reportees are read only from cached employee data, so this screen needs that cache
        // whether online or offline.
        String employeeData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.employeeListDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getAllTBEs(employeeData);
        // With no reportees, the activity closes. The toast uses the application context, so it
        // still shows after finish().
        if (managersReportee.ReporteeCodeArray.size() != 0) {
            tbeNamesList.addAll(managersReportee.ReporteeNameArray);
            tbeCodesList.addAll(managersReportee.ReporteeCodeArray);
            dummyTbeNamesList.addAll(managersReportee.ReporteeNameArray);
            tbeRoleList.addAll(managersReportee.ReporteeRolesArray);

            // Only the display list is sorted, and case is ignored. For example, ["bob", "Alice"]
            // becomes ["Alice", "bob"], while dummyTbeNamesList keeps ["bob", "Alice"] for the
            // index lookups.
            Collections.sort(tbeNamesList, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return s1.compareToIgnoreCase(s2);
                }
            });

            // Opens the reportee picker at once, so the first list the user sees is a reportee
            // choice.
            TBESelection();
        } else {
            finish();
            toastClass.ToastCalled(getApplicationContext(), "Please go by Hierarchy we are unable to load customer list at this moment");
        }

    }

    /**
     * Shows the searchable dialog for more than 10 reportees, and a plain single-choice alert
     * otherwise. Both end in loadCustomersList with the chosen reportee code. Resetting
     * serviceCount makes the next online load fetch fresh data.
     */
    private void TBESelection() {
        ApplicaitonClass.crashlyticsLog("ManagerAddCustomerClass", "TBESelection", "");
        serviceCount = 0;
        if (tbeNamesList.size() > 10) {
            searchReporteeSelection();
        } else {
            ArrayList listArray = new ArrayList();
            listArray.addAll(tbeNamesList);

            // One-element arrays let the anonymous listeners below write the choice back.
            final String selectedString[] = {""};
            CharSequence reporteeNames[] = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);
            final int[] selectedIndex = {-1};

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText("Which Reportee Customers");
            text.setBackgroundColor(getResources().getColor(R.color.boderColor));
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            alert.setCustomTitle(text);

            alert.setSingleChoiceItems(reporteeNames, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectedIndex[0] = which;
                    // which indexes the sorted list, so the name is mapped through
                    // dummyTbeNamesList to reach the matching code and role.
                    int indexR = dummyTbeNamesList.indexOf(tbeNamesList.get(which).toString());
                    if (indexR != -1) {
                        selectedString[0] = tbeCodesList.get(indexR).toString();
                        reporteeRoleId = tbeRoleList.get(indexR).toString();
                    }
                }
            });
            alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Pressing Done with nothing chosen reopens the picker instead of loading.
                    if (selectedString[0].length() != 0)
                        loadCustomersList(selectedString[0]);
                    else
                        TBESelection();
                }
            });
            // Cancel only closes the dialog. Any customer list already shown stays, and the filter
            // button can reopen the picker.
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Works in two passes when online. With serviceCount 0 it only starts the web call. The result
     * handler then sets serviceCount to 1 and calls back here, which parses customersResponse.
     * Offline, it reads cached reportee data filtered by the reportee code. Both branches then
     * read ApplicaitonClass.customerNameList.
     */
    private void loadCustomersList(final String selectedReportee) {
        reporteeCode = selectedReportee;
        selectedReporteeCode = selectedReportee;

        if (serviceCount == 0 && ApplicaitonClass.runApplicationInOnline == 1) {
            getCustomersService();
        } else {
            // The progress bar is switched off on the UI thread once parsing ends.
            final ProgressBarClass progressBarClass = new ProgressBarClass(this);
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    // Parsing runs on a background thread. The result is taken from the shared
                    // ApplicaitonClass lists read in the UI step below.
                    if (ApplicaitonClass.runApplicationInOnline == 0) {
                        String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.reporteeRepDataCall);
                        ManagersReportee managersReportee = new ManagersReportee();
                        managersReportee.getAllCustomersOFTBE(reporteeRepData, selectedReportee);
                    } else {
                        DoctorDetials doctorDetials = new DoctorDetials();
                        doctorDetials.getAllCustomersHistoryClass(customersResponse);
                    }

                    // The adapter and views may only be touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBarClass.OffProgressBar();
                            if (ApplicaitonClass.customerNameList.size() > 0) {
                                arrayList.clear();
                                arrayList.addAll(ApplicaitonClass.customerNameList);
                                searchViewObjects();
                            } else {
                                // Clears the adapter so the previous reportee's customers do not
                                // stay on screen.
                                if (listView != null)
                                    listView.setAdapter(null);

                                arrayList.clear();
                                toastClass.ToastCalled(getApplicationContext(), "No Customers found for selected Reportee");
                            }
                        }
                    });
                }
            });
        }
    }


    private void topTitleChange(String text) {
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(text);
    }

    /**
     * The listener callback updatedLocationMethod does nothing. Positions used later are read from
     * ApplicaitonClass.newLatitude, newLongitude and locationAccuracy.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("ManagerAddCustomerClass", "loadLocationDelegate", "");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    /**
     * Left empty, so a new location fix does not redraw the map or redo the distance check. Those
     * run only on user actions.
     */
    @Override
    public void updatedLocationMethod() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    private void searchViewObjects() {
        Crashlytics.log("ManagerAddCustomerClass > searchViewObjects Login :" + ApplicaitonClass.loginID);
        // A new adapter is built for every list, so a previous filter does not carry over.
        adapter = new NextCustomerListAdapter(this, arrayList);
        adapter.customersList = arrayList;
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        // The search box shows only for lists longer than 10. Shorter lists keep any listener set
        // earlier, but the box stays hidden.
        if (arrayList.size() > 10) {
            searchView.setVisibility(View.VISIBLE);
            searchView.setActivated(true);
            searchView.setQueryHint("Search Customer/Location Here");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchView.clearFocus();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    query.length();
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The filter narrows the adapter's visible items, and getItem below reads from
                    // them, so a tapped row matches what is on screen.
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
                getCustomerLocationAndCode(selected);
            }
        });
    }

    /**
     * Turns a display string into codes through the shared parallel lists. It then checks whether
     * the customer was already reported, saves the new entry, and opens the next screen.
     */
    private void getCustomerLocationAndCode(String selectedString) {
        ApplicaitonClass.crashlyticsLog("ManagerAddCustomerClass", "getCustomerLocationAndCode", "");

        if (ApplicaitonClass.customerNameList.contains(selectedString)) {
            int indexValue = ApplicaitonClass.customerNameList.indexOf(selectedString);
            if (indexValue != -1) {
                selectedCustomerCode = ApplicaitonClass.customerCodeList.get(indexValue).toString();
                selectedCustomerName = ApplicaitonClass.onlyCustomerNameList.get(indexValue).toString();

                // The reportee comes from the customer list only when none was chosen and that
                // list is the same length as the code list, so the index lines up.
                if (selectedReporteeCode.length() == 0 && ApplicaitonClass.customerReporteeList.size() == ApplicaitonClass.customerCodeList.size())
                    selectedReporteeCode = ApplicaitonClass.customerReporteeList.get(indexValue).toString();

                selectedCustomerTypeID = ApplicaitonClass.customerTypeIdList.get(indexValue).toString();
            }
        }

        // Example: "Dr A -: Town -: Doctor" splits into "Dr A ", " Town " and " Doctor". The
        // location is trimmed before lookup, but the type at index 2 keeps its leading space. A
        // string with fewer than two separators throws here.
        String[] splitString = selectedString.split("-:");
        ApplicaitonClass.orderCustomerTypeString = splitString[2];
        selectedCustomerType = splitString[2];

        // If the name is not in locationNameList, the location fields keep whatever they held from
        // an earlier selection.
        if (ApplicaitonClass.locationNameList.contains(splitString[1].trim())) {
            int indexValue = ApplicaitonClass.locationNameList.indexOf(splitString[1].trim());
            if (indexValue != -1) {
                selectedLocationCode = ApplicaitonClass.locationCodeList.get(indexValue).toString();
                selectedLocationName = ApplicaitonClass.locationNameList.get(indexValue).toString();
            }
        }

        // An already reported customer stops here with a toast, and nothing is saved or opened.
        boolean checkAvailClass = checkCustomerAvailablity();
        if (checkAvailClass) {
            toastClass.ToastCalled(this, "Already Reported Please Select Another Customer");
        } else {

            // Today's offline list is written only when not back-dated. Back-dated entries are
            // checked against ApplicaitonClass.DCRBackDateReposeData instead.
            if (ApplicaitonClass.DCRBackDate.length() == 0)
                CreateJsonData();

            if (checkPage.equalsIgnoreCase("MDCR")) {
                // The next screens read these shared ApplicaitonClass fields as well as the intent
                // extras.
                ApplicaitonClass.orderCustomerNameString = selectedCustomerName;
                ApplicaitonClass.orderCustomerCodeString = selectedCustomerCode;
                ApplicaitonClass.orderLocationString = selectedLocationName;
                ApplicaitonClass.orderLocationCodeString = selectedLocationCode;
                ApplicaitonClass.dcrReporteeCode = selectedReporteeCode;

                String employeeData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.employeeListDataCall);
                selectedDivisionCode = ManagersReportee.getDivistionofTBE(employeeData, selectedReporteeCode);

                // The distance check runs only when mapped reporting is required and the device is
                // online. Otherwise the entry screen opens at once.
                if ((ApplicaitonClass.isMappingDCRRequired == 1 && ApplicaitonClass.isInternetPresent)) {
                    radiusDifference();
                } else {
                   callIntentForEntry();
                }

            } else {
                // Any page other than "MDCR" goes to the planning screen with viewtype "planning".
                Intent act = new Intent(getApplicationContext(), ManagerDCPEntryClass.class);
                act.putExtra("DoctorName", selectedCustomerName);
                act.putExtra("DoctorCode", selectedCustomerCode);
                act.putExtra("Location", selectedLocationName);
                act.putExtra("LocationCode", selectedLocationCode);
                act.putExtra("CheckPlanned", "");
                act.putExtra("ReporteeCodes", selectedReporteeCode);
                act.putExtra("viewtype", "planning");
                startActivity(act);
            }
        }
    }

    /**
     * Reached from the direct path, the in-radius check, the map's Done button and a
     * secondary-location match. The isDCRObservationCallRequired flag picks which screen opens.
     * Both get the same extras, with CheckPlanned and MetStatus set to "0".
     */
    private void callIntentForEntry() {
        if (ApplicaitonClass.isDCRObservationCallRequired == 1) {
            Intent act = new Intent(getApplicationContext(), ManagerNeosparkReportingClass.class);
            act.putExtra("DoctorName", selectedCustomerName);
            act.putExtra("DoctorCode", selectedCustomerCode);
            act.putExtra("Location", selectedLocationName);
            act.putExtra("LocationCode", selectedLocationCode);
            act.putExtra("DivisionCode", selectedDivisionCode);
            act.putExtra("CheckPlanned", "0");
            act.putExtra("MetStatus", "0");
            act.putExtra("BackDated", isBackDated);
            startActivity(act);
        } else {
            Intent act = new Intent(getApplicationContext(), MangerDCREntryClass.class);
            act.putExtra("DoctorName", selectedCustomerName);
            act.putExtra("DoctorCode", selectedCustomerCode);
            act.putExtra("Location", selectedLocationName);
            act.putExtra("LocationCode", selectedLocationCode);
            act.putExtra("DivisionCode", selectedDivisionCode);
            act.putExtra("CheckPlanned", "0");
            act.putExtra("MetStatus", "0");
            act.putExtra("BackDated", isBackDated);
            startActivity(act);
        }
    }

    /**
     * Returns ManagerReportingData.isCustomerAvailable for the selected code. It uses the
     * back-dated response when a back date is set, and today's offline DCR data otherwise.
     */
    private boolean checkCustomerAvailablity() {

        ApplicaitonClass.crashlyticsLog("ManagerAddCustomerClass", "checkCustomerAvailablity", "");
        String jsonData;
        if (ApplicaitonClass.DCRBackDate.length() != 0)
            jsonData = ApplicaitonClass.DCRBackDateReposeData;
        else {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            jsonData = storeOfflineFiles.getDCRData();
        }

        ManagerReportingData managerReportingData = new ManagerReportingData();
        managerReportingData.getCustomerData(selectedCustomerCode, jsonData);
        return managerReportingData.isCustomerAvailable;
    }

    /**
     * Copies each stored entry into a new array. If an entry has this customer's code and
     * PlanStatus "Reported", it shows a toast and returns without writing. Otherwise it appends a
     * new entry with PlanStatus 0 and hands the whole array to CreateFile.
     */
    public void CreateJsonData() {
        ApplicaitonClass.crashlyticsLog("ManagerAddCustomerClass", "CreateJsonData", "");

        String getStatus = "";
        JSONArray newJson_Array = new JSONArray();
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String value = storeOfflineFiles.getDCRData();
        if (value.length() != 0) {
            try {
                JSONArray json = new JSONArray(value);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    String doctors_Code = e.getString("DoctorCode");
                    getStatus = e.getString("PlanStatus");
                    if (doctors_Code.equals(selectedCustomerCode) && getStatus.equals("Reported")) {
                        toastClass.ToastCalled(this, "Already reported");
                        return;
                    }
                    // Cleared on each pass, so only a matching code together with "Reported" can
                    // stop the save.
                    getStatus = "";
                    newJson_Array.put(e);
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }


        String employeeData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.employeeListDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        // The reportee name is looked up from cached employee data by selectedReporteeCode and
        // stored in the new entry.
        selectedReporteeName = managersReportee.getReporteeName(employeeData, selectedReporteeCode);

        if (!getStatus.equals("Reported")) {
            JSONObject json_Object = new JSONObject();
            try {
                json_Object.put("DoctorCode", selectedCustomerCode);
                json_Object.put("LocationCode", selectedLocationCode);
                json_Object.put("MTPID", "0");
                json_Object.put("PlanStatus", 0);
                json_Object.put("ReporteeCodes", selectedReporteeCode);
                json_Object.put("ReporteeNames", selectedReporteeName);
                json_Object.put("VisitPurpose", "0");
                json_Object.put("CustomerType", ApplicaitonClass.orderCustomerTypeString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            newJson_Array.put(json_Object);

            // The full array is passed, existing entries included, not just the new one.
            CreateFile(newJson_Array.toString());
        }
    }

    public void CreateFile(String filedata) {
        ApplicaitonClass.crashlyticsLog("ManagerAddCustomerClass", "CreateFile", "");

        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        // OfflineFiles.StoreDCRData receives the serialized list that CreateJsonData builds.
        storeOfflineFiles.StoreDCRData(filedata);
    }

    private void getRadiusFromService() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getRadiusFromService", "");
        String gpsData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.radiusDataCall);
        String custLatLngData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);

        GetRadiusService getRadiusService = new GetRadiusService();
        // This uses the dcrReporteeCode held when the screen opened. Selecting a customer here
        // changes it later, but roundedRadius is not recomputed. A radiusValue that is not a
        // number leaves the default.
        getRadiusService.getRadiusForManager(gpsData, ApplicaitonClass.dcrReporteeCode);
        getRadiusService.getCoordinateForManager(custLatLngData, ApplicaitonClass.loginID);
        try {
            // A missing or non-numeric value throws here and is only logged, leaving the previous
            // radius.
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Loads the customer's mapped point into ApplicaitonClass.dcrMappedLatitude and
     * dcrMappedLongitude, which are read right after. With no mapped point, the entry screen
     * opens. With one, the device-to-customer distance decides among three outcomes: a map for
     * poor accuracy, a secondary-location check when outside the radius, or the entry screen when
     * inside it.
     */
    private void radiusDifference() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "radiusDifference", "");

        String custLatLngData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);
        ManagersReportee.getCustomerLocations(custLatLngData, selectedCustomerCode);
        float distance[] = new float[2];

        // Reset so a match from an earlier customer cannot suppress this customer's map.
        isUnderRadius = false;
        if (ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0) {
            customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));

            String textViewGoogle = "<font color=#FF0000>Refresh </font>from open sky if wrong location is displayed, Else <font color=#00FF00>Submit</font> the call";
            FontTextViewClass textviewGoogleMap = (FontTextViewClass) findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));

            // distance[0] receives the straight-line distance in metres between the device reading
            // and the customer's mapped point.
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);

            float distanceInMeters = distance[0];

            // The distance is converted to kilometres to pick a zoom level. For example, 120 km
            // gives 5, 7 km gives 12, 4 km gives 15, and 2 km gives 18.
            if (distanceInMeters / 1000 > 100)
                mapZooming = 5;
            else if (distanceInMeters / 1000 > 50)
                mapZooming = 8;
            else if (distanceInMeters / 1000 > 10)
                mapZooming = 10;
            else if (distanceInMeters / 1000 > 5)
                mapZooming = 12;
            else if (distanceInMeters / 1000 > 3)
                mapZooming = 15;
            else
                mapZooming = 18;

            // Accuracy worse than 100 m forces the map at zoom 18, and the radius test is skipped.
            if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {
                mapZooming = 18;
                loadMapView();
            } else {
                // Example with a 200 m radius and a 350 m distance. Online, getSecondaryLocations
                // starts a web call and returns, so isUnderRadius is still false and the map
                // shows; a later match opens the entry screen over it. Offline, the check is done
                // right away, and the map shows only if nothing matched.
                if (distance[0] > roundedRadius) {
                    secondaryLocationResponse = "";
                    getSecondaryLocations();
                    if (!isUnderRadius)
                        loadMapView();
                } else {
                    callIntentForEntry();
                }
            }

        } else
            callIntentForEntry();
    }

    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "closeMap", "");
        // Hides the map panel. isMapopen is only cleared here in the shown code.
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Takes a View so it fits a click handler. It only closes the map.
     */
    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    /**
     * Drops the previous map and asks for a new one. Markers are drawn in onMapReady once it
     * arrives.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "loadMapView", "");
        if (map != null) {
            map.clear();
            map = null;
        }

        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Keeps the map and draws the markers from the current location fields.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "onMapReady", "");
        map = googleMap;
        positionCoorinatesCoordinates();
    }

    /**
     * Centres the camera on the device reading and adds a red device marker. A green customer
     * marker is added when the customer latitude is non-zero. Without fine or coarse location
     * permission, nothing is drawn.
     */
    private void positionCoorinatesCoordinates() {
        if (map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);

                // A latitude of 0 is treated as no customer point, and the camera then zooms to 18
                // on the device only.
                if (customerMarkerPoint.latitude != 0) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));
                    MarkerOptions options = new MarkerOptions()
                            .position(customerMarkerPoint)
                            .icon(BitmapDescriptorFactory
                                    .defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                            .title("Customer Location");
                    map.addMarker(options).showInfoWindow();

                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
                }

                MarkerOptions options = new MarkerOptions()
                        .position(markerPoint)
                        .icon(BitmapDescriptorFactory
                                .defaultMarker(BitmapDescriptorFactory.HUE_RED))
                        .title("Reporting Location");
                map.addMarker(options).showInfoWindow();
            }
        }
    }

    public void doneMapMarkerAction(View view) {
        // Proceeds to the entry screen whatever the distance was.
        callIntentForEntry();
    }

    /**
     * Starts a new location delegate and reloads the map. Markers use whatever ApplicaitonClass
     * holds when the map becomes ready.
     */
    public void refreshLocationAction(View view) {
        loadLocationDelegate();
        loadMapView();
    }

    /**
     * The lists are cleared first so points from a previous customer are never checked.
     */
    private void getSecondaryLocations() {
        secondaryLocationsLatitudeList.clear();
        secondaryLocationsLongitudeList.clear();
        SecondaryLocationsData secondaryLocationsData = new SecondaryLocationsData();
        if (ApplicaitonClass.runApplicationInOnline == 1) {
            // On the first online call the response is empty, so this only starts the web call.
            // onTaskFisnishGettingData stores the answer and calls back here to parse it.
            if (secondaryLocationResponse.length() == 0) {
                getSecondaryLocationsService();
                return;
            }
            secondaryLocationsData.getLocaitonsListOnline(secondaryLocationResponse);
        } else {
            String jsonData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.secondaryLocationCall);
            // Offline data is filtered by type and customer code. The type here is the untrimmed
            // third part of the display string.
            secondaryLocationsData.getLocaitonsList(jsonData, selectedCustomerType, selectedCustomerCode);
        }

        if (secondaryLocationsData.locationsLatitudeList.size() != 0) {
            secondaryLocationsLatitudeList.addAll(secondaryLocationsData.locationsLatitudeList);
            secondaryLocationsLongitudeList.addAll(secondaryLocationsData.locationsLongitudeList);

            checkNearBySecondaryLocations();
        }
    }

    /**
     * Stops at the first secondary point within roundedRadius. It marks the visit as met, sets
     * isUnderRadius and opens the entry screen. Example with a 200 m radius and distances of 350 m
     * and then 150 m: the second point matches.
     */
    private void checkNearBySecondaryLocations() {
        for (int i = 0; i < secondaryLocationsLatitudeList.size(); i++) {
            float distance[] = new float[2];
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()), distance);
            if (distance[0] <= roundedRadius) {
                ApplicaitonClass.dcrMetStatus = "1";
                isUnderRadius = true;
                callIntentForEntry();
                break;
            }
        }
    }

    /**
     * Custom dialog with a filterable reportee list, used when there are more than 10 reportees.
     * Tapping a name looks up its code and role and loads the customers. The Yes and No buttons
     * only show a toast and close the dialog.
     */
    private void searchReporteeSelection() {
        ApplicaitonClass.crashlyticsLog("ManagerAddCustomerClass", "searchReporteeSelection", "");
        ArrayList listArray = new ArrayList();
        listArray.addAll(tbeNamesList);

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ListView reporteeListView = (ListView) dialog.findViewById(R.id.reporteeListView);
        final NextCustomerListAdapter reporteeAdapter = new NextCustomerListAdapter(this, listArray);
        reporteeAdapter.customersList = listArray;
        reporteeListView.setAdapter(reporteeAdapter);

        SearchView reporteeSearch = (SearchView) dialog.findViewById(R.id.reporteeSearch);
        reporteeSearch.setActivated(true);
        reporteeSearch.setQueryHint("Search Here");
        reporteeSearch.onActionViewExpanded();
        reporteeSearch.setIconified(false);
        reporteeSearch.clearFocus();

        reporteeSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                reporteeAdapter.getFilter().filter(newText);
                System.out.print(reporteeAdapter.listData.size());
                return true;
            }
        });

        reporteeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = reporteeAdapter.getItem(position);
                // The tapped text comes from the filtered adapter, and the dialog closes even when
                // the name is not found.
                if (dummyTbeNamesList.contains(selected)) {
                    int indexId = dummyTbeNamesList.indexOf(selected);

                    reporteeRoleId = tbeRoleList.get(indexId).toString();
                    loadCustomersList(tbeCodesList.get(indexId).toString());
                }
                dialog.dismiss();
            }
        });

        Button noButton = (Button) dialog.findViewById(R.id.noButton);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        Button yesButton = (Button) dialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Okay", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        dialog.show();
    }

//    ............................... service calls -------------------------

    private void getCustomersService() {
        // This activity implements the task delegate, so the result comes back to
        // onTaskFisnishGettingData. Wrapping in runOnUiThread lets this be called from any thread.
        final Context macc = this;
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Marks the pending answer as the customer list.
                    serviceCount = 0;
                    MethodExecutor methodExecutor = new MethodExecutor(macc);
                    methodExecutor.setDelegate(macc);
                    GetTBELocationMethodInfo getTBELocationMethodInfo = new GetTBELocationMethodInfo(reporteeRoleId, reporteeCode, "8888");
                    methodExecutor.execute(getTBELocationMethodInfo);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getSecondaryLocationsService() {
        final Context macc = this;
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // Marks the pending answer as secondary locations.
                    serviceCount = 1;
                    MethodExecutor methodExecutor = new MethodExecutor(macc);
                    methodExecutor.setDelegate(macc);
                    GetSecondaryLocationsBasedOnCustMethodInfo getSecondaryLocationsBasedOnCustMethodInfo = new GetSecondaryLocationsBasedOnCustMethodInfo(selectedCustomerTypeID, selectedCustomerCode);
                    methodExecutor.execute(getSecondaryLocationsBasedOnCustMethodInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Trace: picking a reportee makes serviceCount 0, and the customer result moves it to 1 and
     * reruns loadCustomersList, which now parses. A later secondary-location call keeps it at 1,
     * and its result moves it to 2 and reruns getSecondaryLocations with a non-empty response. Any
     * other value is ignored.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        if (serviceCount == 0) {
            customersResponse = result;
            // Cleared so secondary locations are fetched again for the next customer chosen from
            // this list.
            secondaryLocationResponse = "";
            serviceCount = 1;
            loadCustomersList(reporteeCode);
        } else if (serviceCount == 1) {
            secondaryLocationResponse = result;
            serviceCount = 2;
            getSecondaryLocations();
        }
    }

    /**
     * Left empty, so a call that fails for lack of connection produces no message or retry here.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }
}
