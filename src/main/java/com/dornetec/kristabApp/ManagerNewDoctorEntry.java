/*
 * Lets a manager pick a customer to report on or plan for by walking down the reporting hierarchy,
 * then choosing a customer type, an optional location and the customer, and then opens the
 * matching entry screen. Each spinner choice sets nextRoleID and holdRoleID and calls
 * loadingBackgroundData. That method loads the next list on a worker thread and hands it to
 * createNewSpinner on the UI thread. holdRoleID holds either an employee role or one of the stage
 * codes 5001 to 5004, and its value picks both the loader and the spinner that gets filled. In
 * online mode the lists come from MethodExecutor requests whose answers arrive in
 * onTaskFisnishGettingData, told apart only by serviceCount; offline they are read from stored
 * service data. For daily reports with mapping on, a submit first compares the current position
 * with the customer's mapped and secondary locations against a radius, and shows a map when the
 * call is out of range.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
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
import com.dornetec.kristabApp.JsonServices.ManagerReportingData;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.OrderBookingJsonData;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationsData;
import com.dornetec.kristabApp.MethodInfos.GetOrderCategoriesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetReporteeCustomersMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetReporteeLocationsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetSecondaryLocationsBasedOnCustMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the TaskDelegate for every MethodExecutor it starts, and as the map callback for the
 * fragment shown by loadMapView.
 */
public class ManagerNewDoctorEntry extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback {
    /**
     * Stage codes kept in holdRoleID once the hierarchy is done: 5001 loads locations, 5002
     * customer types, 5004 customers, and 5003 marks a submit. Every role constant below is far
     * smaller, so comparing with these four values tells a stage from a role.
     */
    private static int locaitonCallID = 5001, customersCallID = 5002, customersSelectionID = 5004, submitDataEntry = 5003;
    /**
     * Role IDs that the spinner listeners put into holdRoleID. getSelectedRoleID may replace them
     * with the role read from employee data. loadingBackgroundData treats any value that is not a
     * stage code, these included, as a request for the next reportee list.
     */
    private static int VPRoleID = 21,  GMRoleID = 2,  ZBMRoleID = 3, RBMRoleID = 22, DRBMRoleID = 20, ABMRoleID = 4, SRABMRoleID = 5, ABERoleID = 6, TBERoleID = 7, DYGMRoleID = 9, SRRBMRoleID = 8, AGMRoleID = 23;

    /**
     * nextRoleID is the employee code whose reportees, customers or locations load next. It starts
     * as the login ID and each hierarchy spinner moves it down to the person chosen. nextRoleName
     * is that person's display name, used in the REPORTEE OF headers and in the saved plan entry.
     */
    String nextRoleID = "0", nextRoleName = "";
    /**
     * holdRoleID starts at 10, which is not a stage code, and onCreate replaces it with the login
     * role when one is present. Its value drives every branch in loadingBackgroundData,
     * createNewSpinner and callLocationRequest.
     */
    int userRoleID = 0, holdRoleID = 10;
    /**
     * Selected location and customer, set by the spinner listeners or by getCustomerLocation. They
     * are passed on to the entry screens at submit.
     */
    String finalReporteeCode = "", selectedLocaitonCode = "", selectedDoctorCode = "",  selectedLocaitonName = "", selectedDoctorName = "";

    /**
     * manager1 to manager6 feed the six hierarchy spinners, in the order GM, ZBM, RBM, ABM, ABE,
     * TBE, each with a matching code list. Index 0 holds the Select Name placeholder with an empty
     * code, so a spinner position is also the index into its code list. createNewSpinner fills the
     * first empty level, which is why a listener clears every deeper level before it reloads.
     */
    ArrayList manager1_Array = new ArrayList();  ArrayList manager2_Array = new ArrayList();  ArrayList manager3_Array = new ArrayList();
    ArrayList manager4_Array = new ArrayList();  ArrayList manager5_Array = new ArrayList();  ArrayList manager6_Array = new ArrayList();
    ArrayList manager1_code_Array = new ArrayList();  ArrayList manager2_code_Array = new ArrayList();  ArrayList manager3_code_Array = new ArrayList();
    ArrayList manager4_code_Array = new ArrayList();  ArrayList manager5_code_Array = new ArrayList();  ArrayList manager6_code_Array = new ArrayList();
    /**
     * Division code of each loaded reportee, appended in step with getReporteeCodeArray so one
     * index serves both. callLocationRequest reads it at submit.
     */
    ArrayList reporteeDivisionArray = new ArrayList();
    /**
     * Location names and codes for the location spinner, in matching order; index 0 is the Select
     * Location placeholder.
     */
    ArrayList locationNames_Array = new ArrayList();  ArrayList locations_code_Array = new ArrayList();
    /**
     * Customer names and codes for the customer spinner, in matching order; index 0 is the Select
     * Customer placeholder.
     */
    ArrayList doctorNames_Array = new ArrayList();    ArrayList doctor_code_Array = new ArrayList();
    /**
     * Customer-type strings for the type spinner. On the offline path index 0 is a placeholder, so
     * a size of 2 means exactly one real type.
     */
    ArrayList customerTypesArray = new ArrayList();
    private String getMasterDataString = "";

    /**
     * Every reportee loaded at any level is appended to these three lists at matching indices, and
     * they are never cleared. Choosing the same manager twice adds the same people again, and
     * indexOf then finds the first copy.
     */
    ArrayList getReporteeNamesArray = new ArrayList();
    ArrayList getReporteeCodeArray = new ArrayList();
    ArrayList getReporteeRolesArray = new ArrayList();
    ToastClass toastmessage;
    /**
     * getStatus carries the plan status left by CreateJsonData. SubmitNewDoctor reads it right
     * after, and onResume resets it. height picks the larger header font on screens taller than
     * 1950 pixels.
     */
    String getStatus = "";  Spinner GMSpinner, ZBMSpinner, RBMSpinner, ABMSpinner, TBESpinner, ABESpinner, locaiton_Spinner, doctors_Spinner, customerTypeSpinner; int height = 0, width = 0;

    /**
     * pixalFontSize is half of the 16sp dimension as resolved in pixels. It replaces the default
     * header size of 12 on tall screens.
     */
    ApplicaitonClass appStorage;   TextView  ZBM_TXT, RBM_TXT, ABM_TXT, TBE_TXT, ABE_TXT;  float pixalFontSize = 0;
    /**
     * checkPage is the page extra: MDCR sends a submit to the reporting screens, any other value
     * to planning. isCustomerReported is refreshed by checkCustomerAvailablity before each submit.
     */
    String checkPage = "", selectedCustomerType = ""; boolean isCustomerReported = false;
    /**
     * Selections made in the dialog pickers (showTBEList, showCustomerTypeList).
     * customerTypeSelectedString also fills in selectedCustomerType when that is still empty in
     * the online requests.
     */
    String tbeSelectedString = "",  customerTypeSelectedString = "", locationSelectedString = "", locationSelectedCodeString = "";
    Button tbeSelectionButton, customerTypeSelectionButton, locationSelectionButton;  MethodExecutor task_Back;
    /**
     * map is the GoogleMap handed over by onMapReady and dropped by loadMapView before each
     * reload. isBackDated is forwarded unchanged to the reporting entry screen.
     */
    private GoogleMap map; String isBackDated = "";

    /**
     * Division of the chosen reportee, looked up at submit and passed on as DivisionCode.
     */
    String selectedDivisionCode = "";
    /**
     * roundedRadius stays at 200 until getRadiusFromService or radiusDifference replaces it. It is compared with
     * distances in meters.
     */
    boolean isMapopen = false; int mapZooming = 10;  float roundedRadius = 200;
    /**
     * Coordinates of the selected customer's secondary locations, as parallel latitude and
     * longitude lists that are rebuilt by getSecondaryLocations.
     */
    ArrayList secondaryLocationsLatitudeList = new ArrayList();  ArrayList secondaryLocationsLongitudeList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managernewdoctorentry);

        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;   width = metrics.widthPixels;
        appStorage = (ApplicaitonClass)getApplicationContext();
        // The launching intent must carry a page extra, because the value is read without a null
        // check. BackDated is optional and stays empty when it is absent.
        checkPage = getIntent().getExtras().getString("page").toString();
        if(getIntent().getExtras().containsKey("BackDated")) {  isBackDated = getIntent().getExtras().getString("BackDated").toString();  }
        toastmessage = new ToastClass();

        // The hierarchy starts at the logged-in user. When role_ID is empty, holdRoleID keeps 10,
        // so the first load still lists the user's own reportees.
        nextRoleID = ApplicaitonClass.loginID;
        if(ApplicaitonClass.role_ID.length() != 0){
            userRoleID = Integer.parseInt(ApplicaitonClass.role_ID);  holdRoleID = Integer.parseInt(ApplicaitonClass.role_ID);
        }

        tbeSelectionButton = (Button)findViewById(R.id.abmSelectionButton);
        customerTypeSelectionButton = (Button)findViewById(R.id.customerTypeButton);
        // At this point every level list is still empty, so hideSpinners leaves only the GM
        // spinner and its label visible.
        hideSpinners();

        ZBM_TXT = (TextView)findViewById(R.id.ZBM_TXT);    RBM_TXT = (TextView)findViewById(R.id.RBM_TXT);
        ABM_TXT = (TextView)findViewById(R.id.ABM_TXT);
        TBE_TXT = (TextView)findViewById(R.id.TBE_TXT);   ABE_TXT = (TextView)findViewById(R.id.ABE_TXT);
        // Text size for the REPORTEE OF headers on screens taller than 1950 pixels; smaller
        // screens use the fixed size 12.
        pixalFontSize = getResources().getDimension(R.dimen.TextSize16sp) / 2;

    }

    /**
     * Dispatches on holdRoleID. Any value other than the four stage codes loads the reportees of
     * nextRoleID. 5001 loads locations, 5002 customer types and 5004 customers. The submit code
     * 5003 starts nothing. Each load runs on a new thread behind a progress bar, which is turned
     * off on the UI thread when the loader returns. The loaders post their own view changes
     * through runOnUiThread, so the spinners are not touched from the worker.
     */
    public void loadingBackgroundData() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "loadingBackgroundData", "");
        if((holdRoleID != submitDataEntry) && (holdRoleID != locaitonCallID) && (holdRoleID!= customersCallID) && (holdRoleID != customersSelectionID)){
            final ProgressBarClass progressionClass = new ProgressBarClass(this);
            Thread thread = new Thread(new Runnable(){ @Override  public void run() {
                    // A JSONException is logged and the progress bar still closes, leaving the
                    // screen as it was.
                    try { getManagersList(nextRoleID);  } catch (JSONException e) {  Crashlytics.logException(e);
                e.printStackTrace(); }
                runOnUiThread(new Runnable() {  @Override  public void run() {  progressionClass.OffProgressBar();  }  });
            }  });  thread.start();
        }else if(holdRoleID == locaitonCallID){
            final ProgressBarClass progressionClass = new ProgressBarClass(this);
            Thread thread = new Thread(new Runnable(){ @Override  public void run() {
                    // Online, getLocationsService only sends the request. The list is parsed later
                    // in onTaskFisnishGettingData, so the progress bar goes off before the
                    // locations appear.
                    try { if(ApplicaitonClass.runApplicationInOnline == 1){
                        getLocationsService();
                    }else {
                        getTBELocatonsList();
                    }
                    } catch (JSONException e) {  Crashlytics.logException(e);
                e.printStackTrace(); }
                runOnUiThread(new Runnable() {   @Override  public void run() {    progressionClass.OffProgressBar();  }  });
            }  });  thread.start();
        }else if(holdRoleID == customersCallID ){
            final ProgressBarClass progressionClass = new ProgressBarClass(this);
            Thread thread = new Thread(new Runnable(){ @Override  public void run() {
                    // The stage code 5002 is set before this call, for example when the chosen
                    // person has no reportees or the TBE spinner is used.
                    try {  getCustomerTypesList();  } catch (JSONException e) {  Crashlytics.logException(e);
                e.printStackTrace(); }
                runOnUiThread(new Runnable() {  @Override  public void run() {  progressionClass.OffProgressBar();  }  });
            }  });  thread.start();
        }else if(holdRoleID == customersSelectionID ){
            final ProgressBarClass progressionClass = new ProgressBarClass(this);
            Thread thread = new Thread(new Runnable(){ @Override  public void run() {
                    // The stage code 5004 is reached offline from the location or customer-type
                    // listeners through callLocationRequest.
                    try {  getTBEDoctorsList();  } catch (JSONException e) {  Crashlytics.logException(e);
                e.printStackTrace(); }
                runOnUiThread(new Runnable() {  @Override  public void run() {  progressionClass.OffProgressBar();  }  });
            }  });  thread.start();
        }
    }

    /**
     * Hides every spinner and label, then always shows the GM pair again. The chain that follows
     * shows one more pair for the first level that holds entries.
     */
    public void hideSpinners() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "hideSpinners", "");
        findViewById(R.id.SPNRGM).setVisibility(View.GONE);   findViewById(R.id.SPNRZBM).setVisibility(View.GONE);
        findViewById(R.id.SPNRRBM).setVisibility(View.GONE);  findViewById(R.id.SPNRABM).setVisibility(View.GONE);
        findViewById(R.id.SPNRABE).setVisibility(View.GONE);  findViewById(R.id.SPNRTBE).setVisibility(View.GONE);
        findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.SPNRDoctors).setVisibility(View.GONE);
        findViewById(R.id.GM_TXT).setVisibility(View.GONE);  findViewById(R.id.ZBM_TXT).setVisibility(View.GONE);
        findViewById(R.id.RBM_TXT).setVisibility(View.GONE); findViewById(R.id.ABM_TXT).setVisibility(View.GONE);
        findViewById(R.id.ABE_TXT).setVisibility(View.GONE); findViewById(R.id.TBE_TXT).setVisibility(View.GONE);
        findViewById(R.id.Location_TXT).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
        findViewById(R.id.customerTypeTXT).setVisibility(View.GONE); findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);

        findViewById(R.id.SPNRGM).setVisibility(View.VISIBLE);
        findViewById(R.id.GM_TXT).setVisibility(View.VISIBLE);

        if(manager1_Array.size() != 0) {
            findViewById(R.id.SPNRGM).setVisibility(View.VISIBLE);  findViewById(R.id.GM_TXT).setVisibility(View.VISIBLE);
        }else if(manager2_Array.size() != 0){
            findViewById(R.id.SPNRZBM).setVisibility(View.VISIBLE);  findViewById(R.id.ZBM_TXT).setVisibility(View.VISIBLE);
        }else if(manager3_Array.size() != 0){
            findViewById(R.id.SPNRRBM).setVisibility(View.VISIBLE);  findViewById(R.id.RBM_TXT).setVisibility(View.VISIBLE);
        }else if(manager4_Array.size() != 0){
            findViewById(R.id.SPNRABM).setVisibility(View.VISIBLE);  findViewById(R.id.ABM_TXT).setVisibility(View.VISIBLE);
        }else if(manager5_Array.size() != 0){
            findViewById(R.id.SPNRABE).setVisibility(View.VISIBLE); findViewById(R.id.ABE_TXT).setVisibility(View.VISIBLE);
        }else if(manager6_Array.size() != 0){
            findViewById(R.id.SPNRTBE).setVisibility(View.VISIBLE);  findViewById(R.id.TBE_TXT).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts a freshly loaded list into the first hierarchy level that is still empty and sets up
     * that spinner. When holdRoleID is a stage code, or all six levels are full, it fills the
     * customer-type, location or customer spinner chosen by that code instead. The submit button
     * is hidden at the start and shown again only when a customer list is displayed.
     */
    public void createNewSpinner(ArrayList names, ArrayList codes) {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "createNewSpinner", "");
        findViewById(R.id.submit_BTN).setVisibility(View.GONE);
        // Level one takes the first list ever loaded, the login user's reportees, and the GM
        // spinner always shows it. The rows below are hidden so that a reload from the top starts
        // clean.
        if(manager1_Array.size() == 0){
                manager1_Array.clear();   manager1_code_Array.clear();
                manager1_Array.addAll(names);  manager1_code_Array.addAll(codes);
                GMSpinnerTapped();
                findViewById(R.id.SPNRRBM).setVisibility(View.GONE);  findViewById(R.id.RBM_TXT).setVisibility(View.GONE);
                findViewById(R.id.SPNRABM).setVisibility(View.GONE);
                    findViewById(R.id.SPNRTBE).setVisibility(View.GONE);  findViewById(R.id.SPNRABE).setVisibility(View.GONE);
                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.SPNRDoctors).setVisibility(View.GONE);
                    findViewById(R.id.ABM_TXT).setVisibility(View.GONE); findViewById(R.id.TBE_TXT).setVisibility(View.GONE); findViewById(R.id.ABE_TXT).setVisibility(View.GONE);
                    findViewById(R.id.Location_TXT).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                    findViewById(R.id.customerTypeTXT).setVisibility(View.GONE); findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);
        }else if(manager2_Array.size() == 0 && (holdRoleID != locaitonCallID) && (holdRoleID != customersCallID) && (holdRoleID != customersSelectionID)){
                manager2_Array.clear();    manager2_code_Array.clear();
                manager2_Array.addAll(names);    manager2_code_Array.addAll(codes);
                findViewById(R.id.SPNRZBM).setVisibility(View.GONE);   findViewById(R.id.ZBM_TXT).setVisibility(View.GONE);

                // One entry means only the placeholder: the chosen person has no reportees. The
                // customer-type row is shown and the stage moves to 5002.
                if(manager2_Array.size() <= 1){
                    findViewById(R.id.SPNRCustomerType).setVisibility(View.VISIBLE); findViewById(R.id.customerTypeTXT).setVisibility(View.VISIBLE);
                    holdRoleID = customersCallID;
                }else {
                    ZBMSpinnerTapped();
                    findViewById(R.id.SPNRZBM).setVisibility(View.VISIBLE);           findViewById(R.id.ZBM_TXT).setVisibility(View.VISIBLE);
                    findViewById(R.id.SPNRRBM).setVisibility(View.GONE);   findViewById(R.id.RBM_TXT).setVisibility(View.GONE);
                    findViewById(R.id.SPNRABM).setVisibility(View.GONE);
                    findViewById(R.id.SPNRTBE).setVisibility(View.GONE);  findViewById(R.id.SPNRABE).setVisibility(View.GONE);
                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.SPNRDoctors).setVisibility(View.GONE);
                    findViewById(R.id.ABM_TXT).setVisibility(View.GONE); findViewById(R.id.TBE_TXT).setVisibility(View.GONE); findViewById(R.id.ABE_TXT).setVisibility(View.GONE);
                    findViewById(R.id.Location_TXT).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                    findViewById(R.id.customerTypeTXT).setVisibility(View.GONE); findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);

                    // The REPORTEE OF header is set only when the level above offered a real
                    // choice, meaning more than the placeholder, so nextRoleName is someone the
                    // user picked.
                    if(manager1_Array.size() > 1){
                        ZBM_TXT.setText(Html.fromHtml("<u>REPORTEE OF "+nextRoleName+"</u>")); ZBM_TXT.setTextSize(12);
                        if(height > 1950){ ZBM_TXT.setTextSize(pixalFontSize); }
                    }
                }
        }else if(manager3_Array.size() == 0 && ( holdRoleID != locaitonCallID) && (holdRoleID != customersCallID) && (holdRoleID != customersSelectionID)){
                manager3_Array.clear();  manager3_code_Array.clear();
                manager3_Array.addAll(names);  manager3_code_Array.addAll(codes);
                findViewById(R.id.SPNRRBM).setVisibility(View.GONE);    findViewById(R.id.RBM_TXT).setVisibility(View.GONE);
                // As at level two, a placeholder-only list shows the customer-type row, but here
                // holdRoleID is left as it is.
                if(manager3_Array.size() <= 1){ findViewById(R.id.SPNRCustomerType).setVisibility(View.VISIBLE); findViewById(R.id.customerTypeTXT).setVisibility(View.VISIBLE); }else {
                    RBMSpinnerTapped();
                    findViewById(R.id.SPNRRBM).setVisibility(View.VISIBLE);        findViewById(R.id.RBM_TXT).setVisibility(View.VISIBLE);
                    findViewById(R.id.SPNRABM).setVisibility(View.GONE);
                    findViewById(R.id.SPNRTBE).setVisibility(View.GONE);  findViewById(R.id.SPNRABE).setVisibility(View.GONE);
                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.SPNRDoctors).setVisibility(View.GONE);
                    findViewById(R.id.ABM_TXT).setVisibility(View.GONE); findViewById(R.id.TBE_TXT).setVisibility(View.GONE); findViewById(R.id.ABE_TXT).setVisibility(View.GONE);
                    findViewById(R.id.Location_TXT).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                    findViewById(R.id.customerTypeTXT).setVisibility(View.GONE); findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);
                    if(manager2_Array.size() > 1){
                        RBM_TXT.setText(Html.fromHtml("<u>REPORTEE OF "+nextRoleName+"</u>")); RBM_TXT.setTextSize(12);
                        if(height > 1950){ RBM_TXT.setTextSize(pixalFontSize); }
                    }
                }
        }else if(manager4_Array.size() == 0 && ( holdRoleID != locaitonCallID) && (holdRoleID != customersCallID) && (holdRoleID != customersSelectionID)){
                manager4_Array.clear();   manager4_code_Array.clear();
                manager4_Array.addAll(names);  manager4_code_Array.addAll(codes);
                findViewById(R.id.SPNRABM).setVisibility(View.GONE);   findViewById(R.id.ABM_TXT).setVisibility(View.GONE);
                // A placeholder-only list again shows the customer-type row. Otherwise the ABM
                // spinner is filled and the location, customer, TBE and ABE rows are hidden.
                if(manager4_Array.size() <= 1){ findViewById(R.id.SPNRCustomerType).setVisibility(View.VISIBLE); findViewById(R.id.customerTypeTXT).setVisibility(View.VISIBLE); }else {
                    ABMSpinnerTapped();
                    findViewById(R.id.SPNRABM).setVisibility(View.VISIBLE); findViewById(R.id.ABM_TXT).setVisibility(View.VISIBLE);

                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.SPNRDoctors).setVisibility(View.GONE);
                    findViewById(R.id.SPNRTBE).setVisibility(View.GONE);     findViewById(R.id.TBE_TXT).setVisibility(View.GONE);
                    findViewById(R.id.SPNRABE).setVisibility(View.GONE); findViewById(R.id.ABE_TXT).setVisibility(View.GONE);
                    findViewById(R.id.Location_TXT).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                    findViewById(R.id.customerTypeTXT).setVisibility(View.GONE); findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);
                    if(manager3_Array.size() > 1){
                        ABM_TXT.setText(Html.fromHtml("<u>REPORTEE OF "+nextRoleName+"</u>")); ABM_TXT.setTextSize(12);
                        if(height > 1950){ ABM_TXT.setTextSize(pixalFontSize); }
                    }
                }
        }else if(manager5_Array.size() == 0 && ( holdRoleID != locaitonCallID) && (holdRoleID != customersCallID) && (holdRoleID != customersSelectionID)){
                // Level five fills the ABE spinner, although the pair it hides first is the TBE
                // pair.
                manager5_Array.clear();     manager5_code_Array.clear();
                manager5_Array.addAll(names);   manager5_code_Array.addAll(codes);
                findViewById(R.id.SPNRTBE).setVisibility(View.GONE);    findViewById(R.id.TBE_TXT).setVisibility(View.GONE);
                if(manager5_Array.size() <= 1){ findViewById(R.id.SPNRCustomerType).setVisibility(View.VISIBLE); findViewById(R.id.customerTypeTXT).setVisibility(View.VISIBLE); }else {
                    ABESpinnerTapped();
                    findViewById(R.id.SPNRABE).setVisibility(View.VISIBLE);   findViewById(R.id.ABE_TXT).setVisibility(View.VISIBLE);

                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.SPNRDoctors).setVisibility(View.GONE);
                    findViewById(R.id.Location_TXT).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                    findViewById(R.id.customerTypeTXT).setVisibility(View.GONE); findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);
                    if(manager4_Array.size() > 1){
                        ABE_TXT.setText(Html.fromHtml("<u>REPORTEE OF "+nextRoleName+"</u>")); ABE_TXT.setTextSize(12);
                        if(height > 1950){ ABE_TXT.setTextSize(pixalFontSize); }
                    }
                }
        }else if(manager6_Array.size() == 0 && ( holdRoleID != locaitonCallID) && (holdRoleID != customersCallID) && (holdRoleID != customersSelectionID)){
                // Level six is the last hierarchy level. Its listener goes straight to customer
                // types instead of loading further reportees.
                manager6_Array.clear();    manager6_code_Array.clear();
                manager6_Array.addAll(names);  manager6_code_Array.addAll(codes);
                findViewById(R.id.SPNRTBE).setVisibility(View.GONE);   findViewById(R.id.TBE_TXT).setVisibility(View.GONE);
                if(manager6_Array.size() <= 1){ findViewById(R.id.SPNRCustomerType).setVisibility(View.VISIBLE); findViewById(R.id.customerTypeTXT).setVisibility(View.VISIBLE); }else {
                    TBESpinnerTapped();
                    findViewById(R.id.SPNRTBE).setVisibility(View.VISIBLE); findViewById(R.id.TBE_TXT).setVisibility(View.VISIBLE);
                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.SPNRDoctors).setVisibility(View.GONE);
                    findViewById(R.id.Location_TXT).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                    findViewById(R.id.customerTypeTXT).setVisibility(View.GONE); findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);
                    if(manager5_Array.size() > 1){
                        TBE_TXT.setText(Html.fromHtml("<u>REPORTEE OF "+nextRoleName+"</u>")); TBE_TXT.setTextSize(12);
                        if(height > 1950){ TBE_TXT.setTextSize(pixalFontSize); }
                    }
                }
        }else {
            // Customer-type stage. With no types at all, the row is hidden and a toast explains
            // why.
            if(holdRoleID == customersCallID){
                customerTypesArray.clear();   customerTypesArray.addAll(names);
                if(customerTypesArray.size() <= 0){  findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE); toastmessage.ToastCalled(this, "No Customer Types mapped to selected location"); }else{
                    // Two entries mean the placeholder plus one type, so index 1 is taken without
                    // asking and the flow moves on to the location stage. For example, the list
                    // Select Customer Type, Doctor sets selectedCustomerType to Doctor and
                    // holdRoleID to 5001.
                    if(customerTypesArray.size() == 2){  selectedCustomerType = customerTypesArray.get(1).toString();  holdRoleID = locaitonCallID;
                        callLocationRequest(nextRoleID, selectedLocaitonCode);
                    }else{
                        customerTypeSpinnerTapped();  findViewById(R.id.SPNRCustomerType).setVisibility(View.VISIBLE); findViewById(R.id.customerTypeTXT).setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE); findViewById(R.id.Location_TXT).setVisibility(View.GONE);
                    findViewById(R.id.SPNRDoctors).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                }
            }else if(holdRoleID == locaitonCallID){
                locationNames_Array.clear();  locations_code_Array.clear();
                locationNames_Array.addAll(names); locations_code_Array.addAll(codes);
                LocationsSpinnerTapped();
                if(manager6_Array.size() <= 1){
                    findViewById(R.id.SPNRTBE).setVisibility(View.GONE); findViewById(R.id.TBE_TXT).setVisibility(View.GONE);
                }
                if(manager5_Array.size() <= 1){
                    findViewById(R.id.SPNRABE).setVisibility(View.GONE); findViewById(R.id.ABE_TXT).setVisibility(View.GONE);
                }
                if(manager4_Array.size() <= 1){
                    findViewById(R.id.SPNRABM).setVisibility(View.GONE); findViewById(R.id.ABM_TXT).setVisibility(View.GONE);
                }
                findViewById(R.id.SPNRLocations).setVisibility(View.VISIBLE); findViewById(R.id.Location_TXT).setVisibility(View.VISIBLE);
                findViewById(R.id.SPNRDoctors).setVisibility(View.GONE); findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
            }else if(holdRoleID == customersSelectionID){
                doctorNames_Array.clear();  doctor_code_Array.clear();
                doctorNames_Array.addAll(names); doctor_code_Array.addAll(codes);
                if(doctorNames_Array.size() <= 0){ findViewById(R.id.SPNRDoctor).setVisibility(View.GONE); toastmessage.ToastCalled(this, "No Customers mapped to selected location"); }else{
                    DoctorsSpinnerTapped();
                    findViewById(R.id.SPNRDoctors).setVisibility(View.VISIBLE);  findViewById(R.id.submit_BTN).setVisibility(View.VISIBLE);
                    findViewById(R.id.doctor_TXT).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Raw online responses kept between a request and its parsing: customer types wait for
     * getCustomerTypesList, and the others are read by the loaders called from
     * onTaskFisnishGettingData.
     */
    String customerTypesResponse = "";
    String locationResponse = "";
    String employeeRoleId = "";
    String customerResponse = "";
    String secondaryLocationResponse = "";
    /**
     * Number of the online request in flight. categoriesService sets 0, getLocationsService 1,
     * getCustomersService 2 and getSecondaryLocationsService 3. Each value is raised by one when
     * its response arrives.
     */
    int serviceCount = 0;

    @Override
    public void onTaskFisnishGettingData(String result) {
        // serviceCount tells which online request this response belongs to
        if (serviceCount == 0) {
            // Responses are matched only by this counter and not by request, so only one request
            // should be outstanding at a time. This first one, for categories, is only stored.
            serviceCount = 1;
            customerTypesResponse = result;
        } else if (serviceCount == 1) {
            try {
                serviceCount = 2;
                // The locations response is parsed right away into the location spinner by
                // getTBELocatonsList.
                locationResponse = result;
                getTBELocatonsList();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } else if (serviceCount == 2) {
            serviceCount = 3;
            // holdRoleID is already 5004 here, set by the location or customer-type listener.
            // callLocationRequest therefore reaches getTBEDoctorsList, which parses
            // customerResponse.
            customerResponse = result;
            callLocationRequest(nextRoleID, selectedLocaitonCode);
        } else if (serviceCount == 3) {
            serviceCount = 4;
            // The secondary-locations response is now non-empty, so getSecondaryLocations parses
            // it and checks the distances instead of requesting again.
            secondaryLocationResponse = result;
            getSecondaryLocations();
        } else if (holdRoleID == submitDataEntry) {
            toastmessage.ToastCalled(ManagerNewDoctorEntry.this, result);
            ManagerNewDoctorEntry.this.finish();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ManagerNewDoctorEntry.this.finish();
    }

    /**
     * Looks up the code in the accumulated reportee lists. When it is found, holdRoleID becomes
     * that person's role as read from the data, replacing the constant set by the spinner
     * listener. The login user is not in those lists at the first load, so holdRoleID keeps its
     * starting value then.
     */
    public void getSelectedRoleID(String reportee){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getSelectedRoleID", "");
        int getReporteeIndex = getReporteeCodeArray.indexOf(reportee);
        if(getReporteeIndex != -1){ holdRoleID = Integer.parseInt(getReporteeRolesArray.get(getReporteeIndex).toString()); finalReporteeCode = getReporteeRolesArray.get(getReporteeIndex).toString(); }
    }

    /**
     * Runs on the loader thread. It builds the reportee list of the given code from stored
     * employee data, with a placeholder at index 0, and appends the reportees to the accumulated
     * lists. It then decides on the UI thread whether to show a new level or move to customer
     * types.
     */
    public void getManagersList(String getReporteeof) throws JSONException {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getManagersList", "");
        getSelectedRoleID(getReporteeof);
        ArrayList arrayListNames = new ArrayList();
        ArrayList arrayListCodes = new ArrayList();
        arrayListNames.add("Select Name");
        arrayListCodes.add("");
        // Reportees always come from stored employee data, in online mode as well.
        String employeeData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.employeeListDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getReporteesofManger(employeeData, getReporteeof);
        if(managersReportee.ReporteeCodeArray.size() != 0){
            arrayListCodes.addAll(managersReportee.ReporteeCodeArray);
            arrayListNames.addAll(managersReportee.ReporteeNameArray);
            getReporteeNamesArray.addAll(managersReportee.ReporteeNameArray);
            getReporteeCodeArray.addAll(managersReportee.ReporteeCodeArray);
            getReporteeRolesArray.addAll(managersReportee.ReporteeRolesArray);
            reporteeDivisionArray.addAll(managersReportee.ReporteeDivisionsArray);
        }
        runOnUiThread(new Runnable() { @Override  public void run() {
            if(arrayListNames.size() != 0){
                // A size of 1 means only the placeholder, so the chosen person has nobody under
                // them. The flow jumps to the customer-type stage through callLocationRequest,
                // which calls loadingBackgroundData with code 5002.
                if(arrayListNames.size() <= 1){ holdRoleID = customersCallID;  callLocationRequest(nextRoleID, "");  }else{
                    createNewSpinner(arrayListNames, arrayListCodes);
                }
            }
        } });
    }

    /**
     * Builds the location list with a placeholder at index 0. Online it parses locationResponse;
     * offline it filters stored data by selectedCustomerType and nextRoleID. The result reaches
     * the location stage in createNewSpinner only because holdRoleID is 5001 by then.
     */
    public void getTBELocatonsList() throws JSONException {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getTBELocatonsList", "");
        ArrayList arrayListNames = new ArrayList();
        ArrayList arrayListCodes = new ArrayList();
        arrayListNames.add("Select Location");
        arrayListCodes.add("");
        ManagersReportee managersReportee = new ManagersReportee();
        if(ApplicaitonClass.runApplicationInOnline == 1){
            managersReportee.getCustomerTypesLocationsListOnline(locationResponse);
        }else{
            // The offline filter uses selectedCustomerType, so the type must be chosen before the
            // locations load.
            String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.reporteeRepDataCall);
            managersReportee.getCustomerTypesLocationsList(reporteeRepData, selectedCustomerType, nextRoleID);
        }
        if(managersReportee.LocationCodeArray.size() != 0){
            arrayListCodes.addAll(managersReportee.LocationCodeArray);
            arrayListNames.addAll(managersReportee.LocationNameArray);
        }
        runOnUiThread(new Runnable() { @Override  public void run() {
            if(arrayListNames.size() != 0){
                createNewSpinner(arrayListNames, arrayListCodes);
            }
        } });
    }

    /**
     * Online, the list is whatever loadTypesJsonResponseOnline produced, with no placeholder added
     * here. Offline, a placeholder is added and the type strings serve as both names and codes.
     * Setting holdRoleID to 5002 on the UI thread makes createNewSpinner treat the list as
     * customer types.
     */
    public void getCustomerTypesList() throws JSONException {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getCustomerTypesList", "");
        ArrayList arrayListNames = new ArrayList();
        ArrayList arrayListCodes = new ArrayList();
            if(ApplicaitonClass.runApplicationInOnline == 1){
                OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
                orderBookingJsonData.loadTypesJsonResponseOnline(customerTypesResponse);
                arrayListNames.addAll(orderBookingJsonData.customerTypeArray);
                arrayListCodes.addAll(orderBookingJsonData.customerTypeIDArray);
            }else{
                arrayListNames.add("Select Customer Type");
                arrayListCodes.add("");
                String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.reporteeRepDataCall);
                ManagersReportee managersReportee = new ManagersReportee();
                managersReportee.getCustomerTypesList(reporteeRepData, nextRoleID);
                arrayListCodes.addAll(managersReportee.customerTypesArray);
                arrayListNames.addAll(managersReportee.customerTypesArray);
            }
        runOnUiThread(new Runnable() { @Override  public void run() {
            if(arrayListNames.size() != 0){
                holdRoleID = customersCallID;
                createNewSpinner(arrayListNames, arrayListCodes);
            }
        } });
    }

    /**
     * Builds the customer list with a placeholder at index 0. Offline, the filter includes the
     * selected location only when location display is on; otherwise it goes by reportee and type
     * alone. holdRoleID is set to 5004 before createNewSpinner so the list lands in the customer
     * spinner.
     */
    public void getTBEDoctorsList() throws JSONException {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getTBEDoctorsList", "");
        ArrayList arrayListNames = new ArrayList();
        ArrayList arrayListCodes = new ArrayList();
        arrayListNames.add("Select Customer");
        arrayListCodes.add("");
        ManagersReportee managersReportee = new ManagersReportee();
        if(ApplicaitonClass.runApplicationInOnline == 1){
            managersReportee.getLocationCustomersListOnline(customerResponse);
        }else {
            String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.reporteeRepDataCall);
            if (ApplicaitonClass.isDCRShowLocationRequired == 1) {
                managersReportee.getLocationCustomersList(reporteeRepData, selectedLocaitonCode, nextRoleID, selectedCustomerType);
            }else{
                managersReportee.getCustomersListWithType(reporteeRepData, nextRoleID, selectedCustomerType);
            }
        }
            arrayListCodes.addAll(managersReportee.DoctorCodeArray);
            arrayListNames.addAll(managersReportee.DoctorNameArray);
        runOnUiThread(new Runnable() { @Override  public void run() {
            if(arrayListNames.size() != 0){
                holdRoleID = customersSelectionID;
                createNewSpinner(arrayListNames, arrayListCodes);
            }
        } });
    }

    /**
     * Used when the location stage is skipped. It reads from stored data the location of the
     * chosen customer under the current reportee and type, and overwrites the selected location
     * name and code with it.
     */
    public void getCustomerLocation(String customerCode) {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getCustomerLocation", "");
        String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.reporteeRepDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getCustomerLocation(reporteeRepData, nextRoleID, selectedCustomerType, customerCode);
        selectedLocaitonName = managersReportee.getLocationName;
        selectedLocaitonCode = managersReportee.getLocationCode;
    }

    /**
     * Routes by holdRoleID: the location, type and customer stages go back to
     * loadingBackgroundData, and a submit opens the next screen. Other roles do nothing here.
     */
    public void callLocationRequest(String callUserLocationList, String calllocationcode){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "callLocationRequest", "");
        if(holdRoleID == locaitonCallID){
            loadingBackgroundData();
        }else if(holdRoleID == customersCallID || holdRoleID == customersSelectionID){
            loadingBackgroundData();
        }else if(holdRoleID == submitDataEntry){
            // The division is looked up by nextRoleID in the accumulated reportee lists. When the
            // login user's own customers are used, no entry exists and the previous value stays.
            int reporteeIndex = getReporteeCodeArray.indexOf(nextRoleID);
            if(reporteeIndex != -1){
                selectedDivisionCode = reporteeDivisionArray.get(reporteeIndex).toString();
            }
            // MDCR submissions copy the selection into the shared order fields before leaving. Any
            // other page goes to planning.
            if(checkPage.equalsIgnoreCase("MDCR")){
                ApplicaitonClass.orderCustomerNameString = selectedDoctorName;
                ApplicaitonClass.orderLocationCodeString = selectedDoctorCode;
                ApplicaitonClass.orderLocationString = selectedLocaitonName;
                ApplicaitonClass.orderLocationCodeString = selectedLocaitonCode;
                ApplicaitonClass.dcrReporteeCode = nextRoleID;
                // The distance check runs only when mapping is required and the device is online.
                // Otherwise the entry screen opens at once.
                if(ApplicaitonClass.isMappingDCRRequired == 1 && ApplicaitonClass.isInternetPresent) {
                    radiusDifference();
                }else{
                    callIntentForEntry();
                }
            }else {
                managerDCPEntryClass();
            }
        }
    }

    /**
     * Opens either the observation-call screen or the standard entry screen, depending on
     * isDCRObservationCallRequired. Both get the same extras, with CheckPlanned and MetStatus set
     * to 0 because this is an unplanned call.
     */
    private void callIntentForEntry(){
        if(ApplicaitonClass.isDCRObservationCallRequired == 1) {
            Intent act2 = new Intent(getApplicationContext(), ManagerNeosparkReportingClass.class);
            act2.putExtra("DoctorName", selectedDoctorName);
            act2.putExtra("DoctorCode", selectedDoctorCode);
            act2.putExtra("Location", selectedLocaitonName);
            act2.putExtra("LocationCode", selectedLocaitonCode);
            act2.putExtra("DivisionCode", selectedDivisionCode);
            act2.putExtra("CheckPlanned", "0");
            act2.putExtra("MetStatus", "0");
            act2.putExtra("BackDated", isBackDated);
            startActivity(act2);
        }else {
            Intent act2 = new Intent(getApplicationContext(), MangerDCREntryClass.class);
            act2.putExtra("DoctorName", selectedDoctorName);
            act2.putExtra("DoctorCode", selectedDoctorCode);
            act2.putExtra("Location", selectedLocaitonName);
            act2.putExtra("LocationCode", selectedLocaitonCode);
            act2.putExtra("DivisionCode", selectedDivisionCode);
            act2.putExtra("CheckPlanned", "0");
            act2.putExtra("MetStatus", "0");
            act2.putExtra("BackDated", isBackDated);
            startActivity(act2);
        }
    }

    /**
     * The listener is installed before the adapter, which is why the count guard exists. Choosing
     * a real person sets them as the next reportee and clears levels two to six, so the reload
     * fills level two. Choosing the placeholder only clears selectedDoctorCode, so a submit needs
     * a new customer choice.
     */
    public void GMSpinnerTapped(){  ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "GMSpinnerTapped", "");
        GMSpinner = ((Spinner)findViewById(R.id.SPNRGM));   GMSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;
                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        // the first callback comes from setting the adapter, not from the user
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                nextRoleName = item;
                                nextRoleID = manager1_code_Array.get(position).toString();
                                holdRoleID = GMRoleID;
                                manager2_Array.clear(); manager2_code_Array.clear(); manager3_Array.clear();
                                manager3_code_Array.clear(); manager4_Array.clear(); manager4_code_Array.clear();
                                manager5_Array.clear(); manager5_code_Array.clear();  manager6_Array.clear();
                                manager6_code_Array.clear();
                                loadingBackgroundData();
                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  ); spinnerBaseAdapter(manager1_Array, GMSpinner);
    }

    /**
     * Same pattern one level down. It clears levels three to six so the reportees of the chosen
     * ZBM fill level three.
     */
    public void ZBMSpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "ZBMSpinnerTapped", "");
        ZBMSpinner = ((Spinner)findViewById(R.id.SPNRZBM));   ZBMSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;
                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                nextRoleName = item;
                                nextRoleID = manager2_code_Array.get(position).toString();
                                holdRoleID = ZBMRoleID;
                                manager3_Array.clear(); manager3_code_Array.clear();manager4_Array.clear(); manager4_code_Array.clear();
                                manager5_Array.clear(); manager5_code_Array.clear();  manager6_Array.clear();  manager6_code_Array.clear();
                                loadingBackgroundData();
                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  );
                spinnerBaseAdapter(manager2_Array, ZBMSpinner);
    }

    /**
     * Clears levels four to six, so the next list fills the ABM level.
     */
    public void RBMSpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "RBMSpinnerTapped", "");
            RBMSpinner = ((Spinner)findViewById(R.id.SPNRRBM));   RBMSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;

                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                nextRoleName = item;
                                nextRoleID = manager3_code_Array.get(position).toString();
                                holdRoleID = RBMRoleID;
                                manager4_Array.clear(); manager4_code_Array.clear();
                                manager5_Array.clear(); manager5_code_Array.clear();  manager6_Array.clear();  manager6_code_Array.clear();
                                loadingBackgroundData();
                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  );
            spinnerBaseAdapter(manager3_Array, RBMSpinner);
    }

    /**
     * Clears levels five and six, so the next list fills the ABE level.
     */
    public void ABMSpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "ABMSpinnerTapped", "");
        ABMSpinner = ((Spinner)findViewById(R.id.SPNRABM));   ABMSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;

                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                nextRoleName = item;
                                nextRoleID = manager4_code_Array.get(position).toString();
                                holdRoleID = ABMRoleID;
                                manager5_Array.clear(); manager5_code_Array.clear();  manager6_Array.clear();  manager6_code_Array.clear();
                                loadingBackgroundData();

                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  ); spinnerBaseAdapter(manager4_Array, ABMSpinner);
    }

    /**
     * Also keeps the chosen code in employeeRoleId, which the online location and customer
     * requests send. Only level six is cleared.
     */
    public void ABESpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "ABESpinnerTapped", "");
        ABESpinner = ((Spinner)findViewById(R.id.SPNRABE));   ABESpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;

                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                nextRoleName = item;
                                nextRoleID = manager5_code_Array.get(position).toString();
                                employeeRoleId = nextRoleID;
                                holdRoleID = ABERoleID;
                                manager6_Array.clear();  manager6_code_Array.clear();
                                    loadingBackgroundData();
                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  ); spinnerBaseAdapter(manager5_Array, ABESpinner);
    }

    /**
     * The TBE level ends the hierarchy: no reportees are loaded, and the flow moves straight to
     * customer types for the chosen person.
     */
    public void TBESpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "TBESpinnerTapped", "");
        TBESpinner = ((Spinner)findViewById(R.id.SPNRTBE));   TBESpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;

                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                nextRoleName = item;
                                nextRoleID = manager6_code_Array.get(position).toString();
                                employeeRoleId = nextRoleID;
                                holdRoleID = customersCallID;
                                callLocationRequest(nextRoleID, "");
                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  ); spinnerBaseAdapter(manager6_Array, TBESpinner);
    }

    /**
     * A location choice is stored both here and in the shared order fields, and moves the stage to
     * customers. Online, the customers are requested from the service; offline, they are read
     * through callLocationRequest and loadingBackgroundData.
     */
    public void LocationsSpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "LocationsSpinnerTapped", "");
        locaiton_Spinner = ((Spinner)findViewById(R.id.SPNRLocations));   locaiton_Spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;

                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                selectedLocaitonName = item;
                                selectedLocaitonCode = locations_code_Array.get(position).toString();
                                ApplicaitonClass.orderLocationString = item;
                                ApplicaitonClass.orderLocationCodeString = selectedLocaitonCode;
                                holdRoleID = customersSelectionID;
                                if(ApplicaitonClass.runApplicationInOnline == 1){
                                    getCustomersService();
                                }else{
                                    callLocationRequest(nextRoleID, selectedLocaitonCode);
                                }
                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  );
            spinnerBaseAdapter(locationNames_Array, locaiton_Spinner);
    }

    /**
     * A real type moves to the location stage when location display is on, and to the customer
     * stage when it is off. Choosing the placeholder does nothing here, and selectedDoctorCode is
     * left as it is.
     */
    public void customerTypeSpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "customerTypeSpinnerTapped", "");
        customerTypeSpinner = ((Spinner)findViewById(R.id.SPNRCustomerType));   customerTypeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;

                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                selectedCustomerType = item;
                                ApplicaitonClass.orderCustomerTypeString = item;
                                // With location display on, the location stage comes next.
                                // Otherwise the flow goes straight to customers, online as well.
                                if(ApplicaitonClass.isDCRShowLocationRequired == 1) {
                                    holdRoleID = locaitonCallID;
                                }else{
                                    holdRoleID = customersSelectionID;
                                }
                                if(ApplicaitonClass.runApplicationInOnline == 1 && ApplicaitonClass.isDCRShowLocationRequired == 1){
                                    getLocationsService();
                                }else if(ApplicaitonClass.runApplicationInOnline == 1){
                                    // Without a location stage, the customer request is sent with
                                    // an empty location code.
                                    selectedLocaitonCode = "";
                                    getCustomersService();
                                }else {
                                    callLocationRequest(nextRoleID, selectedLocaitonCode);
                                }
                            }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  );
        spinnerBaseAdapter(customerTypesArray, customerTypeSpinner);
    }

    /**
     * The chosen customer fills the selection fields used at submit. When there is no location
     * stage, the customer's own location is looked up from stored data so the entry screen still
     * gets one.
     */
    public void DoctorsSpinnerTapped(){ ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "DoctorsSpinnerTapped", "");
        doctors_Spinner = ((Spinner)findViewById(R.id.SPNRDoctors));   doctors_Spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {   int count = 0;

                    @Override  public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
                        if(count > 0) {
                            String item = parent.getItemAtPosition(position).toString();
                            if(position != 0) {
                                selectedDoctorName = item;
                                selectedDoctorCode = doctor_code_Array.get(position).toString();
                                ApplicaitonClass.orderCustomerNameString = item;
                                ApplicaitonClass.orderCustomerCodeString = selectedDoctorCode;
                                if(ApplicaitonClass.isDCRShowLocationRequired != 1) {
                                    getCustomerLocation(selectedDoctorCode);
                                }
                            }else { selectedDoctorCode = ""; }
                        }count++;
                    }
                    @Override  public void onNothingSelected(AdapterView<?> parent) { }  }  );
                spinnerBaseAdapter(doctorNames_Array, doctors_Spinner);
    }

    /**
     * Needs a chosen customer. It sets the submit stage and checks whether the customer is already
     * reported. A new entry is saved to the local plan file only when the report is not
     * back-dated, and the entry screen opens unless CreateJsonData found a reported match.
     */
    public void SubmitNewDoctor(View v){  ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "SubmitNewDoctor", "");
        if(selectedDoctorCode.length() != 0){ holdRoleID = submitDataEntry;
            checkCustomerAvailablity();
            if(isCustomerReported){
                toastmessage.ToastCalled(this, "Customer Already Reported");
            }else {
                // Back-dated entries skip the local plan file; checkCustomerAvailablity already
                // checked them against the back-dated response data.
                if(ApplicaitonClass.DCRBackDate.length() == 0) {
                CreateJsonData();
            }
            if (!getStatus.equalsIgnoreCase("Reported")) {
                    callLocationRequest(nextRoleID, selectedLocaitonCode);
                }
            }
        }else { toastmessage.ToastCalled(this, "Required all fields"); } }

    /**
     * Checks whether the customer already appears as reported. It uses the back-dated response
     * data when a back date is set, and the stored plan data otherwise.
     */
    private void checkCustomerAvailablity(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "checkCustomerAvailablity", "");
        String jsonData = "";
        if(ApplicaitonClass.DCRBackDate.length() != 0){
            jsonData = ApplicaitonClass.DCRBackDateReposeData;
        }else {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            jsonData = storeOfflineFiles.getDCRData();
        }
        ManagerReportingData managerReportingData = new ManagerReportingData();
        managerReportingData.getCustomerData(selectedDoctorCode, jsonData);
        isCustomerReported = managerReportingData.isCustomerAvailable;
    }

    /**
     * Reads the stored plan array and copies each entry into a new array. If an entry for the
     * selected customer already has PlanStatus Reported, it shows a toast and returns with
     * getStatus left as Reported, so SubmitNewDoctor does not go on. Otherwise every non-matching
     * entry resets getStatus to an empty value, a new entry with PlanStatus 0 is appended, and the
     * whole array is stored again. For example, a file holding one entry for customer A1 with
     * status Reported stops a submit for A1, but a submit for B2 gets a second entry.
     */
    public void CreateJsonData() {
       ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "CreateJsonData", "");
        JSONArray mArray = new JSONArray(); OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCRData();
        // An empty file skips the loop, and the new entry becomes the only element.
        if (jsonData.length() != 0) {
            try {  JSONArray Json = new JSONArray(jsonData);
                for (int i = 0; i < Json.length(); i++) {
                    JSONObject oneObject = Json.getJSONObject(i);
                    String doctors_Code = oneObject.optString("DoctorCode");
                    getStatus = oneObject.optString("PlanStatus");
                    if (doctors_Code.equalsIgnoreCase(selectedDoctorCode) && getStatus.equalsIgnoreCase("Reported")) {
                        toastmessage.ToastCalled(this, "Already reported");
                        return; }else{ getStatus = ""; }   mArray.put(oneObject);
                }
            } catch (JSONException e) {    Crashlytics.logException(e); e.printStackTrace();} }
        if (!getStatus.equalsIgnoreCase("Reported")) {
            JSONObject json_Object = new JSONObject();
            try {
                json_Object.put("DoctorCode", selectedDoctorCode);
                json_Object.put("LocationCode", selectedLocaitonCode);
                json_Object.put("MTPID", "0");
                json_Object.put("PlanStatus", 0);
                json_Object.put("ReporteeCodes", nextRoleID);
                json_Object.put("ReporteeNames", nextRoleName);
                json_Object.put("VisitPurpose", "0");
                json_Object.put("CustomerType", ApplicaitonClass.orderCustomerTypeString);
            } catch (JSONException e) { e.printStackTrace(); }
            mArray.put(json_Object);
            CreateFile(mArray.toString());
        }
    }

    /**
     * Stores the whole array, the copied entries plus the new one, through OfflineFiles.
     */
    public void CreateFile(String filedata) {
         ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "CreateFile", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this); storeOfflineFiles.StoreDCRData(filedata);
    }

    @Override
    protected void onResume() {
        // The selection-type dialog opens on every resume, including when the user returns from an
        // entry screen.
        super.onResume(); getStatus = ""; ApplicaitonClass.activityResumed();
        selectionTypeAlert();

    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * setAdapter makes the spinner report position 0 once, which the count guard in each listener
     * ignores.
     */
    private void spinnerBaseAdapter(ArrayList items, Spinner spinner){
        SpinnerAdapter spinnerAdapter;
        spinnerAdapter = new SpinnerAdapter(this, items); spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Opens the planning entry screen with the chosen customer, location and reportee code.
     * CheckPlanned is empty here, unlike the reporting screens.
     */
    private void managerDCPEntryClass(){
        Intent act2 = new Intent(getApplicationContext(), ManagerDCPEntryClass.class);
        act2.putExtra("DoctorName", selectedDoctorName);
        act2.putExtra("DoctorCode", selectedDoctorCode);
        act2.putExtra("Location", selectedLocaitonName);
        act2.putExtra("LocationCode", selectedLocaitonCode);
        act2.putExtra("CheckPlanned", "");
        act2.putExtra("ReporteeCodes", nextRoleID);
        act2.putExtra("viewtype", "planning");
        startActivity(act2);
    }

    /**
     * Offers every accumulated reportee name in a dialog that cannot be cancelled. Done shows the
     * same dialog again until a name is picked, and then moves on to showCustomerTypeList.
     */
    public void showTBEList(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showTBEList", "");
        final CharSequence[] choice; int selectedIndex = -1;
            if(tbeSelectedString.length() != 0){
                    selectedIndex = getReporteeCodeArray.indexOf(tbeSelectedString);
            }else{ tbeSelectedString = ""; }
            choice = (CharSequence[]) getReporteeNamesArray.toArray(new CharSequence[getReporteeNamesArray.size()]);
            final AlertDialog.Builder alert = new AlertDialog.Builder(this); alert.setCancelable(false);
            final TextView text = new TextView(this); text.setTextColor(Color.WHITE);  text.setText("Select ABM");
            text.setBackgroundColor(getResources().getColor(R.color.boderColor)); text.setTextAlignment(4);  alert.setCustomTitle(text);
            alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
                @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                tbeSelectionButton.setText(choice[which]);
                tbeSelectedString = choice[which].toString();
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {  @Override public void onClick(DialogInterface dialog, int which) {
            if (tbeSelectedString.length() == 0) {
                showTBEList();
            }else {
                showCustomerTypeList();
            }  }  });
        alert.show();
    }

    /**
     * Shows a picker only when there are more than two type entries, meaning more than the
     * placeholder plus one. Done repeats the picker until a type is picked. With two or fewer
     * entries, entry 0 is taken, the location lists are loaded for it, and the type row is hidden.
     */
    public void showCustomerTypeList(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showCustomerTypeList", "");
        if(customerTypesArray.size() > 2) {
            findViewById(R.id.customerTypeLayout).setVisibility(View.VISIBLE);
            final CharSequence[] choice;
            int selectedIndex = -1;
            if (customerTypeSelectedString.length() != 0) {
                selectedIndex = customerTypesArray.indexOf(customerTypeSelectedString);
            } else {
                customerTypeSelectedString = "";
            }
            choice = (CharSequence[]) customerTypesArray.toArray(new CharSequence[customerTypesArray.size()]);
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            final TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText("Select Customer Type");
            text.setBackgroundColor(getResources().getColor(R.color.boderColor));
            text.setTextAlignment(4);
            alert.setCustomTitle(text);
            alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    customerTypeSelectionButton.setText(choice[which]);
                    customerTypeSelectedString = choice[which].toString();
                }
            });
            alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (customerTypeSelectedString.length() == 0) {
                        showCustomerTypeList();
                    }
                }
            });
            alert.show();
        }else{
            // This branch needs at least one entry; an empty customerTypesArray would make get(0)
            // throw.
            customerTypeSelectedString = customerTypesArray.get(0).toString();
            getLocationLists();
            findViewById(R.id.customerTypeLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the same customer-type picker as showCustomerTypeList when there are more than two
     * entries. Otherwise it only hides the type row and loads nothing.
     */
    public void showLocationList() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showLocationList", "");
        if(customerTypesArray.size() > 2) {
            findViewById(R.id.customerTypeLayout).setVisibility(View.VISIBLE);
            final CharSequence[] choice;
            int selectedIndex = -1;
            if (customerTypeSelectedString.length() != 0) {
                selectedIndex = customerTypesArray.indexOf(customerTypeSelectedString);
            } else {
                customerTypeSelectedString = "";
            }
            choice = (CharSequence[]) customerTypesArray.toArray(new CharSequence[customerTypesArray.size()]);
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            final TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText("Select Customer Type");
            text.setBackgroundColor(getResources().getColor(R.color.boderColor));
            text.setTextAlignment(4);
            alert.setCustomTitle(text);
            alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    customerTypeSelectionButton.setText(choice[which]);
                    customerTypeSelectedString = choice[which].toString();
                }
            });
            alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (customerTypeSelectedString.length() == 0) {
                        showCustomerTypeList();
                    }
                }
            });
            alert.show();
        }else{
            findViewById(R.id.customerTypeLayout).setVisibility(View.GONE);
        }
    }

    /**
     * Asks ManagersReportee for the locations stored for the picked customer type and TBE
     * selection.
     */
    private void getLocationLists(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getLocationLists", "");
        String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.reporteeRepDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getLocationsList(reporteeRepData, customerTypeSelectedString, tbeSelectedString);
    }

    /**
     * Asks the user to go by search or by hierarchy. By Search opens the add-customer screen with
     * the same page extra, and By Hierarchy starts loading the hierarchy. Done with nothing picked
     * shows a toast and asks again, and Cancel closes this screen.
     */
    private void selectionTypeAlert(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "selectionTypeAlert", "");
        final ArrayList listArray = new ArrayList();
        listArray.add("By Search");
        listArray.add("By Hierarchy");
        final CharSequence[] choice;
        choice = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);
        // A one-element array lets the click listener change the choice from inside the anonymous
        // class.
        final int[] selectedIndex = {-1};
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        final TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Selection Type");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(4);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                selectedIndex[0] = which;
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(selectedIndex[0] == 0){
                    Intent act2 = new Intent(getApplicationContext(), ManagerAddCustomerClass.class);
                    act2.putExtra("page", checkPage);
                    startActivity(act2);
                }else if(selectedIndex[0] == 1){
                    dialog.dismiss();
                    loadDataForHirarchy();
                }else{
                    toastmessage.ToastCalled(getApplicationContext(), "Select Type");
                    selectionTypeAlert();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        alert.show();
    }

    /**
     * The radius loads in the background. Online, the categories request goes out first with the
     * counter at 0, and then the first reportee list loads.
     */
    private void loadDataForHirarchy() {
        getRadiusFromService();
        if(ApplicaitonClass.runApplicationInOnline == 1) {
            categoriesService();
        }
        loadingBackgroundData();
    }

    private void getRadiusFromService(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getRadiusFromService", "");
        // AsyncTask.execute runs the work on the shared serial background executor, so it does not
        // block the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String gpsData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.radiusDataCall);
                String custLatLngData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);
                GetRadiusService getRadiusService =  new GetRadiusService();
                getRadiusService.getRadiusForManager(gpsData, ApplicaitonClass.dcrReporteeCode);
                // The manager's coordinate data is also handed to GetRadiusService here.
                getRadiusService.getCoordinateForManager(custLatLngData, ApplicaitonClass.loginID);
                // Runs off the UI thread. Until it finishes, the default of 200 is used, and it
                // stays when radiusValue is not a number.
                try {
                    roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * customerMarkerPoint is the customer's mapped position, placed on the map as the green
     * marker. isUnderRadius turns true when a secondary location is within range.
     */
    LatLng customerMarkerPoint;  boolean isUnderRadius = false;
    /**
     * Reads the radius again, this time synchronously, and the customer's mapped coordinates. It
     * compares the current position, ApplicaitonClass.newLatitude and newLongitude, with them. A
     * call in range opens the entry screen; otherwise a map of both points is shown.
     */
    private void radiusDifference(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "radiusDifference", "");
        String custLatLngData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);
        ManagersReportee.getCustomerLocations(custLatLngData, selectedDoctorCode);
        float[] distance = new float[2];
        isUnderRadius = false;
        GetRadiusService getRadiusService = new GetRadiusService();
        getRadiusService.getRadiusForManager(ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.radiusDataCall), ApplicaitonClass.dcrReporteeCode);
        try {
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // Without mapped coordinates for the customer, there is nothing to compare against, so the
        // entry screen opens at once.
        if(ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0) {
            customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));
            String textViewGoogle = "<font color=#FF0000>Refresh </font>from open sky if wrong location is displayed, Else <font color=#00FF00>Submit</font> the call";
            FontTextViewClass textviewGoogleMap = (FontTextViewClass) findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));
            // The coordinates are parsed as float before being handed to distanceBetween.
            // distance[0] receives the distance in meters.
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);
            float distanceInMeters = distance[0];
            // The zoom follows the distance in kilometres: above 100 gives 5, above 50 gives 8,
            // above 10 gives 10, above 5 gives 12, above 3 gives 15, and anything else 18. For
            // example, 7500 m is 7.5 km and gives zoom 12.
            if ((distanceInMeters / 1000) > 100) {
                mapZooming = 5;
            } else if ((distanceInMeters / 1000) > 50) {
                mapZooming = 8;
            } else if ((distanceInMeters / 1000) > 10) {
                mapZooming = 10;
            } else if ((distanceInMeters / 1000) > 5) {
                mapZooming = 12;
            } else if ((distanceInMeters / 1000) > 3) {
                mapZooming = 15;
            } else {
                mapZooming = 18;
            }
            // When the position accuracy is worse than 100, the map always opens at zoom 18 so the
            // user can refresh, whatever the distance.
            if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {
                mapZooming = 18;
                loadMapView();
            } else if (distance[0] > roundedRadius) {
                secondaryLocationResponse = "";
                getSecondaryLocations();
                // Offline, a secondary location in range has already opened the entry screen.
                // Online, the request has only been sent, so the map opens now, and a later
                // response in range can still open the entry screen.
                if(!isUnderRadius) {
                    loadMapView();
                }
            } else {
                callIntentForEntry();
            }
        }else {
            callIntentForEntry();
        }
    }

    /**
     * Hides the map panel; the map itself is kept until loadMapView clears it.
     */
    private void closeMap(){
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "closeMap", "");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view){
        closeMap();
    }

    /**
     * Drops the old map and its markers, shows the map panel, and asks the fragment for a fresh
     * map. onMapReady then places the markers.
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
     * Stores the map and places the markers at once.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "onMapReady", "");
        map = googleMap;
        positionCoorinatesCoordinates();
    }

    /**
     * Centres the camera on the current position and marks it in red. The green customer marker
     * and the computed zoom are used only when the customer's latitude is not 0; otherwise the
     * camera uses zoom 18. With neither location permission granted, it returns before enabling
     * the location layer, so no markers appear.
     */
    private void positionCoorinatesCoordinates(){
        if (map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            if(customerMarkerPoint.latitude != 0){
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));
                map.addMarker(new MarkerOptions().position(customerMarkerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("Customer Location")).showInfoWindow();
            }else{
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            }
            map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("Reporting Location")).showInfoWindow();
        }
    }

    /**
     * Done on the map panel opens the entry screen even when the call is out of range.
     */
    public void doneMapMarkerAction(View view) {
        callIntentForEntry();
    }

    /**
     * Refresh rebuilds the map from the current values of ApplicaitonClass.newLatitude and
     * newLongitude.
     */
    public void refreshLocationAction(View view){
        loadMapView();
    }

    /**
     * Rebuilds the secondary coordinate lists. Online with no stored response, it only sends the
     * request and returns; onTaskFisnishGettingData calls this again once the response is in.
     * Offline, it reads stored data filtered by the picked type and the customer. When coordinates
     * exist, the distances are checked.
     */
    private void getSecondaryLocations(){
        secondaryLocationsLatitudeList.clear(); secondaryLocationsLongitudeList.clear();
        SecondaryLocationsData secondaryLocationsData = new SecondaryLocationsData();
        if(ApplicaitonClass.runApplicationInOnline == 1){
            if(secondaryLocationResponse.length() == 0){
                getSecondaryLocationsService();
                return;
            }
            secondaryLocationsData.getLocaitonsListOnline(secondaryLocationResponse);
        }else {
            String jsonData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.secondaryLocationCall);
            secondaryLocationsData.getLocaitonsList(jsonData, customerTypeSelectedString, selectedDoctorCode);
        }
        if(secondaryLocationsData.locationsLatitudeList.size() != 0){
            secondaryLocationsLatitudeList.addAll(secondaryLocationsData.locationsLatitudeList);
            secondaryLocationsLongitudeList.addAll(secondaryLocationsData.locationsLongitudeList);
            checkNearBySecondaryLocations();
        }
    }

    /**
     * Stops at the first secondary location within roundedRadius. It marks the call as met, sets
     * isUnderRadius and opens the entry screen. For example, with a radius of 200, a secondary
     * point 150 m away matches and later points are not checked. With no match, nothing changes.
     */
    private void checkNearBySecondaryLocations(){
        for(int i = 0; i < secondaryLocationsLatitudeList.size(); i++) {
            float[] distance = new float[2];
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()), distance);
            if (distance[0] <= roundedRadius) {
                ApplicaitonClass.dcrMetStatus = "1";
                isUnderRadius = true;
                callIntentForEntry();
                return;
            }
        }
    }

    /**
     * Resets the counter to 0 so the categories response is stored as customerTypesResponse.
     */
    private void categoriesService() {
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        GetOrderCategoriesMethodInfo getOrderCategoriesMethodInfo = new GetOrderCategoriesMethodInfo();
        methodExecutor.execute(new MethodInfo[]{getOrderCategoriesMethodInfo});
    }

    /**
     * Posted to the UI thread because it is also called from the loader thread in
     * loadingBackgroundData. It sends the reportee and type, filling the type from the dialog
     * choice when it is still empty, and sets the counter to 1 so the answer is parsed as
     * locations.
     */
    private void getLocationsService() {
        final Context context = ManagerNewDoctorEntry.this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    serviceCount = 1;
                    employeeRoleId = nextRoleID;
                    if(selectedCustomerType.length() == 0) {
                        selectedCustomerType = customerTypeSelectedString;
                    }
                    MethodExecutor methodExecutor = new MethodExecutor(context);
                    methodExecutor.setDelegate(context);
                    GetReporteeLocationsMethodInfo getReporteeLocationsMethodInfo = new GetReporteeLocationsMethodInfo(employeeRoleId, selectedCustomerType);
                    methodExecutor.execute(new MethodInfo[]{getReporteeLocationsMethodInfo});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Also posted to the UI thread. The counter is set to 2 so the answer is read as customers,
     * and the request carries the reportee, the location code (empty when there is no location
     * stage) and the customer type.
     */
    private void getCustomersService() {
        final Context context = ManagerNewDoctorEntry.this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    serviceCount = 2;
                    employeeRoleId = nextRoleID;
                    if(selectedCustomerType.length() == 0) {
                        selectedCustomerType = customerTypeSelectedString;
                    }
                    MethodExecutor methodExecutor = new MethodExecutor(context);
                    methodExecutor.setDelegate(context);
                    GetReporteeCustomersMethodInfo getReporteeCustomersMethodInfo = new GetReporteeCustomersMethodInfo(employeeRoleId, selectedLocaitonCode, selectedCustomerType);
                    methodExecutor.execute(new MethodInfo[]{getReporteeCustomersMethodInfo});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the counter to 3 so the answer goes to getSecondaryLocations. The request carries the
     * customer type and the chosen customer.
     */
    private void getSecondaryLocationsService() {
        final Context context = ManagerNewDoctorEntry.this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    serviceCount = 3;
                    MethodExecutor methodExecutor = new MethodExecutor(context);
                    methodExecutor.setDelegate(context);
                    GetSecondaryLocationsBasedOnCustMethodInfo getSecondaryLocationsBasedOnCustMethodInfo = new GetSecondaryLocationsBasedOnCustMethodInfo(selectedCustomerType, selectedDoctorCode);
                    methodExecutor.execute(new MethodInfo[]{getSecondaryLocationsBasedOnCustMethodInfo});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
