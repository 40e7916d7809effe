/*
 * Drives a manager's home screen. It fetches the day's counts through MethodExecutor, caches the
 * raw response for offline reuse, and rebuilds the dashboard counters and four tile grids (field
 * work, other work, mapping, approvals) from those counts. A single serviceCount field tags the
 * request in flight so the callbacks can route each result: 0 for home counts, 1 for an other-work
 * allowance submission, 2 for end of reporting, and 3 for approval counts, which are requested
 * after each successful home result. While getFieldWorkCount is 0 outside view mode, an allowance
 * form of chained spinners is filled from offline data and validated before it is submitted. Every
 * tile carries a numeric id that loadIntentView maps to the screen it opens, and most of those
 * screens require connectivity.
 */
package com.dornetec.kristabApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ExpensesVisitType;
import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.JsonServices.ManagerHQLocations;
import com.dornetec.kristabApp.JsonServices.TBEHQLocations;
import com.dornetec.kristabApp.MethodInfos.EndDayMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetManagerApprovalCountMethodInfo;
import com.dornetec.kristabApp.kcmfiles.ManagerApprovalsClass;
import com.dornetec.kristabApp.kcmfiles.ManagerCustomersListClass;

import java.util.ArrayList;

import org.json.JSONException;

public class ManagerHomeClass extends Activity implements MethodExecutor.TaskDelegate,MethodAsOfflineExecutor.OfflineTaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate {


    /**
     * The application object cast to ApplicaitonClass. It is used for the instance methods that
     * delete or insert continuous-GPS records; most other shared state is read through static
     * fields.
     */
    ApplicaitonClass appStorage;

    /**
     * Executor for the online requests (home counts, other-work submission). A new one is created
     * for each request, and the field keeps the latest.
     */
    MethodExecutor task_Back;

    /**
     * Holds the last next-activity chooser, so nextVisitingCustomerAlert can dismiss one that is
     * still showing before a redraw opens another.
     */
    AlertDialog nextActivityDialog ;

    TextView userNameTextView,reportingCountTextView,notificationCountTextView,orderBookingTextView,collectionTextView,baseLocationTXT;


    /**
     * Raw text of the cached HQ sub-area data. It is read from offline storage in onCreate, or in
     * CollectWorkTypes if still empty, and parsed again each time a headquarter is picked to list
     * its locations.
     */
    String hqSubAreasData = "",masterData_String;
    int reported_Count = 0, planned_Count = 0, unPlanned_Count = 0;
    ArrayList doctorCodesArray = new ArrayList();
    int getFieldWorkCount = 0,getOtherWorkCount = 0 ;
    int mappedCount = 0 ,unmappedCount = 0,pendingCount = 0 ;


    /**
     * serviceCount tags the request in flight: 0 home counts, 1 other-work submission, 2 end of
     * reporting, 3 approval counts. Each request sets it just before executing, and every callback
     * branches on its current value, so only the latest request's tag is known. screenWidth sizes
     * the count badges in roundCornerView.
     */
    int rejectionCount= 0, serviceCount = 0,screenHeight=0,screenWidth=0;

    /**
     * Bound by the show*Spinner methods once CollectWorkTypes has data. They are null until then,
     * which is why hideViews wraps its setSelection calls in a try block.
     */
    Spinner allowanceTypes_Spinner,SPNRLocations,SPNRTOLocations,SPNRHQLocationsSpinner,SPNRHQTOSpinner;

    /**
     * 0 selects the single-headquarter allowance form in displayViews. LoadingResponseData resets
     * it to 0 on every normal redraw.
     */
    int workTypeService = 0;
    /**
     * Current form selections. An empty string means nothing is picked, since each spinner's
     * position 0 maps to "", and OthersDoneAction rejects it. "EMPTY" is what displayViews stores
     * for a field the chosen allowance type does not ask for, so that field passes validation and
     * is sent as that literal.
     */
    String workTypeString = "1", allowanceTypeID = "",allowanceTypeName = "",locationCode = "",locationName = "",toLocationCode = "",toLocationName = "",durationTypeIDString = "0";
    ToastClass toastClass = new ToastClass();
    /**
     * One-shot flag shared by the From and To HQ spinners. It is set when position 1 is picked,
     * then read and cleared by getHQLocations or getTOLocations, which then list the employee's
     * own HQ locations. It starts true.
     */
    boolean  asForHQLocations = true;
    /**
     * Spinner data held as parallel lists: index i of a name list matches index i of its ID or
     * code list. Index 0 is always a placeholder with an empty code. The HQ name lists also hold
     * "My Headquarter" at index 1, and only their name lists receive the parsed headquarters.
     */
    ArrayList allowanceTypesIDArray = new ArrayList(),allowanceTypesNameArray = new ArrayList(),durationType_Array = new ArrayList(),durationTypeID_Array = new ArrayList(),locationCodeArray = new ArrayList(),locationNameArray = new ArrayList(),HQlocationCodeArray = new ArrayList(),HQlocationNameArray = new ArrayList(),HQToLocationCodeArray = new ArrayList(),HQToLocationNameArray = new ArrayList(),toLocationCodeArray = new ArrayList(),toLocationNameArray = new ArrayList(),dashboardCountsList = new ArrayList();
    int orderbookingCount = 0,collectionsCount = 0, notificationsCount = 0;

    /**
     * Approval counts kept as the strings parsed from the approvals response and shown verbatim as
     * badge text. Each stays "0" until the first response arrives.
     */
    String deviceApprovalCount = "0",leaveApprovalCount = "0",orderApprovalCount = "0",worktypeApprovalCount = "0",projectionApprovalCount = "0",customerApprovalCount = "0";



    /**
     * Sets the home-screen flags other code reads, records the screen size for the badge radius,
     * and preloads the HQ sub-area cache. Loading the counts is left to onResume, which runs after
     * onCreate.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_home_layout);
        ApplicaitonClass.isApponHomeScreen = true;
        // Makes the first homeScreenServiceCall go to the server instead of the cached file.
        ApplicaitonClass.loadHomeNow = true;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ManagerHomeClass.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        reported_Count = 0;
        planned_Count = 0;
        unPlanned_Count = 0;

        appStorage = (ApplicaitonClass) getApplicationContext();

        userNameTextView = (TextView)findViewById(R.id.userNameTextView);;
        userNameTextView.setText(ApplicaitonClass.EmployeeName+"("+ApplicaitonClass.loginID+")");

        reportingCountTextView = (TextView)findViewById(R.id.reportingCountTextView);
        notificationCountTextView = (TextView)findViewById(R.id.notificationCountTextView);
        orderBookingTextView = (TextView)findViewById(R.id.orderBookingTextView);
        collectionTextView = (TextView)findViewById(R.id.collectionTextView);
        if(hqSubAreasData.length() == 0 ){
            hqSubAreasData = ApplicaitonClass.getServiceDataFromOffline(ManagerHomeClass.this,ApplicaitonClass.hqSubAreasDataCall);
        }

        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "onCreate", "");
        CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
        cellTowerDetailsClass.getCellTowerIDDetails(this, 0);

    }

    @Override
    public void onBackPressed() {
        LogoutAlert();
    }

    /**
     * Clearing loginID matters beyond this dialog, because onResume and loadIntentView both treat
     * an empty loginID as logged out. This activity is not finished, so coming back to it lands in
     * onResume, which sends the user to LoginActivity again.
     */
    public void LogoutAlert() {

        AlertDialog.Builder alert = new AlertDialog.Builder(ManagerHomeClass.this);
        alert.setTitle("Logout");
        alert.setMessage("Are you sure you want to Logout now?");
        alert.setPositiveButton("Logout",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ApplicaitonClass.loginID = "";
                        ApplicaitonClass.password = "";
                        ApplicaitonClass. companyID = "";
                        ApplicaitonClass.role_ID = "";
                        Intent act2 = new Intent(getApplicationContext(),LoginActivity.class);
                        ManagerHomeClass.this.startActivity(act2);
                    }
                });
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * Routes a successful response by the serviceCount tag. For home counts, the raw text is
     * cached, then drawn, and then approval counts are requested; approvalServiceCall retags to 3,
     * so that later result goes to loadApprovalCountResponse. Both submissions (tags 1 and 2) are
     * handled the same way: a toast, a forced server reload of the counts and, when enabled, a
     * continuous-GPS insert.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {

        if(serviceCount == 0){
            CreateHomeScreenFile(result);
            LoadingResponseData(result);
            approvalServiceCall();
        }
        else if(serviceCount == 1||serviceCount == 2){
            toastClass.ToastCalled(ManagerHomeClass.this,"Successfully submitted");
            ApplicaitonClass.loadHomeNow = true ;
            // homeScreenServiceCall resets the tag to 0. Because loadHomeNow was set just above,
            // it refetches the counts from the server, so the form and tiles reflect the
            // submission.
            homeScreenServiceCall();
            submitContiniousService();
        }
        else if(serviceCount == 3){
            loadApprovalCountResponse(result);
        }

    }

    /**
     * With no connection, an other-work submission is saved as an offline file, the allowance
     * entry is hidden, and the method returns before the cached redraw below. End of reporting
     * is reported as submitted, the home screen is reloaded, and the method returns before the
     * cached redraw below. Every other tag falls through to drawing from the cached home screen
     * file.
     */
    @Override
    public void onTaskNoInternetConnection(String link,String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "onTaskNoInternetConnection", "");
        if(serviceCount == 1){
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            // Setting this to 1 locally makes checkAllowanceLayout hide the allowance form,
            // because no fresh server counts arrive while offline.
            getFieldWorkCount = 1;
            storeOfflineFiles.SaveOfflineFile(link,reqestBodyData,"","OtherWork");
            checkAllowanceLayout();
            return;
        }
        else if(serviceCount == 2){
            toastClass.ToastCalled(ManagerHomeClass.this,"Successfully submitted");
            ApplicaitonClass.loadHomeNow = true ;
            homeScreenServiceCall();
         return;
        }
        // A failure while parsing the cached file is logged to Crashlytics instead of ending the
        // activity.
        try{
            LoadingResponseData("");
        }
        catch (Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Parses the home-counts JSON into the count fields and redraws; an empty argument means the
     * cached file is read instead. In view mode, the reporting block is hidden and the tiles are
     * drawn read-only. Otherwise the tiles are drawn live, the allowance form is shown or hidden
     * by the work counts, and the next-activity chooser may open.
     */
    public void LoadingResponseData(String jsonData) {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "LoadingResponseData", "");
        if (jsonData.length() == 0) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            jsonData = storeOfflineFiles.getHomeScreenData();
        }
        reported_Count = 0;
        planned_Count = 0;
        unPlanned_Count = 0;

        orderbookingCount = 0;
        collectionsCount = 0;
        notificationsCount = 0;

        doctorCodesArray.clear();

        HomeScreenCountsServices homeScreenCountsServices = new  HomeScreenCountsServices();
        homeScreenCountsServices.getDisplayCount(jsonData);

        reported_Count = homeScreenCountsServices.reportedCount;
        planned_Count = homeScreenCountsServices.plannedCount;
        unPlanned_Count = homeScreenCountsServices.unPlannedCount;
        getFieldWorkCount = homeScreenCountsServices.getFieldWorkCount;
        getOtherWorkCount = homeScreenCountsServices.getOtherWorkCount;

        orderbookingCount = homeScreenCountsServices.orderbookingCount;
        collectionsCount = homeScreenCountsServices.collectionsCount;
        notificationsCount = homeScreenCountsServices.notificationsCount;

        mappedCount = homeScreenCountsServices.mappedCount;
        unmappedCount = homeScreenCountsServices.unmappedCount;
        pendingCount = homeScreenCountsServices.pendingCount;
        rejectionCount = homeScreenCountsServices.rejectionCount;


        if(ApplicaitonClass.isAppInViewMode){
            findViewById(R.id.dayReportingLayout).setVisibility(View.GONE);
            loadListViewMode();
        }
        else {
            loadListView();
            // displayViews reads this when an allowance type is picked. That happens after this
            // line, because CollectWorkTypes binds the spinners later through runOnUiThread.
            workTypeService = 0;
            checkAllowanceLayout();
            // Only an isOtherWorkSelected value of 0 offers the next-activity chooser.
            if(ApplicaitonClass.isOtherWorkSelected == 0&& !ApplicaitonClass.isAppInViewMode ){
                nextVisitingCustomerAlert();
            }
        }
        // When no field work is counted, any stored continuous-GPS record is deleted.
        if(getFieldWorkCount == 0){
            appStorage.deleteContiniousGPSRecord();
        }

    }

    /**
     * Shows the allowance form (dayReportingLayout) only while neither work count is 1. For
     * example, getFieldWorkCount 0 with getOtherWorkCount 1 hides it. In view mode, visibility is
     * left alone because LoadingResponseData has already hidden the layout.
     */
    private void checkAllowanceLayout() {
        if(!ApplicaitonClass.isAppInViewMode){
            if(getFieldWorkCount == 1 || getOtherWorkCount == 1){
                findViewById(R.id.dayReportingLayout).setVisibility(View.GONE);;
            }
            else {
                findViewById(R.id.dayReportingLayout).setVisibility(View.VISIBLE);;
            }
        }

    }

    /**
     * Runs on every return to the screen. An empty loginID sends the user to LoginActivity and
     * stops. Otherwise, per-visit shared state is reset and the counts are loaded, from the server
     * only if loadHomeNow is set and from the cache otherwise.
     */
    protected void onResume() {
        super.onResume();
        if (ApplicaitonClass.loginID.length() == 0) {
            Intent act2 = new Intent(getApplicationContext(), LoginActivity.class);
            ManagerHomeClass.this.startActivity(act2);
            return;
        }
        // Clears selections that other screens leave in shared static state, so each visit to the
        // home screen starts without them.
        ApplicaitonClass.emptyFields();
        ApplicaitonClass.otherWorkStatus = "1";
        ApplicaitonClass.dcrOrderBookingEntry = "0";
        ApplicaitonClass.mappingRejectedReasonID = "" ;
        ApplicaitonClass.mappingRejectedReason = "";
        ApplicaitonClass.clearCustomerLoadedData() ;

        reported_Count = 0;
        planned_Count = 0;
        unPlanned_Count = 0;

        mappedCount = 0 ;
        unmappedCount = 0 ;
        pendingCount = 0 ;
        rejectionCount = 0 ;


        ApplicaitonClass.clearDCROrderBookingData();

        homeScreenServiceCall();

        ApplicaitonClass.activityResumed();

        ApplicaitonClass.onActivityGetResume(this);


        // Creates three LocationGetTaskDelegate instances, each registering this activity for the
        // updatedLocationMethod callback.
        for(int i = 0 ; i < 3 ; i++){
            loadLocationDelegate();
        }

    }
    private  void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "loadLocationDelegate", "");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "updatedLocationMethod", "");
    }

    /**
     * loadHomeNow is cleared as soon as the request starts, so later resumes redraw from the
     * cached file until something sets it again (onCreate, a submission, end of reporting). Tag 0
     * is set in both branches. The cached branch draws synchronously and requests no approval
     * counts, because only a server result reaches approvalServiceCall.
     */
    public void homeScreenServiceCall(){
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "homeScreenServiceCall", "");
        serviceCount = 0;
        if(ApplicaitonClass.loadHomeNow){
            task_Back = new MethodExecutor(ManagerHomeClass.this);
            task_Back.setDelegate(this);
            final HomeScreenMethodInfo homeScreenMethodInfo= new HomeScreenMethodInfo();
            task_Back.execute(homeScreenMethodInfo);
            ApplicaitonClass.loadHomeNow = false;
        }
        else {
            try{
                LoadingResponseData("");
            }
            catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }
    /**
     * Uses MethodAsOfflineExecutor. Tag 3 makes both getDatainForChecking and
     * onTaskFisnishGettingData pass the result to loadApprovalCountResponse.
     */
    public void approvalServiceCall(){
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "approvalServiceCall", "");
        serviceCount = 3;
        MethodAsOfflineExecutor methodAsOfflineExecutor = new MethodAsOfflineExecutor(ManagerHomeClass.this);
        methodAsOfflineExecutor.setDelegate(this);
        final GetManagerApprovalCountMethodInfo info = new GetManagerApprovalCountMethodInfo();
        methodAsOfflineExecutor.execute(info);
    }

    /**
     * Copies the reported count into the shared ApplicaitonClass.reportedCount before the screen
     * leaves the foreground.
     */
    protected void onPause() {
        ApplicaitonClass.reportedCount = reported_Count;
        super.onPause();
    }


    public void ExpensesctionClicked(View c) {
        Intent act2 = new Intent(ManagerHomeClass.this,ManagerExpensesSummary.class);
        ManagerHomeClass.this.startActivity(act2);

    }

    public void dayCommentAction(View v){
        Intent act2 = new Intent(getApplicationContext(), ManagerDayComment.class);
        ManagerHomeClass.this.startActivity(act2);

    }

    /**
     * Rebuilds the allowance form's spinner lists. Placeholders are added on the UI thread first.
     * The cached HQ and allowance-type data is parsed on a background thread, and the parsed rows
     * are appended and all five spinners rebound back on the UI thread.
     */
    private void CollectWorkTypes() throws JSONException {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "CollectWorkTypes", "");
        baseLocationTXT = (TextView)findViewById(R.id.baseLocationTXT);
        baseLocationTXT.setText("HQ : "+ApplicaitonClass.hqLocationString);

        allowanceTypesNameArray.clear();
        allowanceTypesIDArray.clear();

        locationNameArray.clear();
        locationCodeArray.clear();

        toLocationNameArray.clear();
        toLocationCodeArray.clear();

        durationType_Array.clear();
        durationTypeID_Array.clear();
        HQlocationNameArray.clear();
        HQlocationCodeArray.clear();
        HQToLocationNameArray.clear();
        HQToLocationCodeArray.clear();

        allowanceTypesNameArray.add("Allowance Type");
        allowanceTypesIDArray.add("");

        locationNameArray.add("From Location");
        locationCodeArray.add("");
        toLocationNameArray.add("To Location");
        toLocationCodeArray.add("");
        durationType_Array.add("Duration");
        durationTypeID_Array.add("");

        // Index 1 of both HQ lists is "My Headquarter" with an empty code. The HQ spinner
        // listeners match it by position, not by code.
        HQlocationNameArray.add("From Headquarter");
        HQlocationCodeArray.add("");
        HQlocationNameArray.add("My Headquarter");
        HQlocationCodeArray.add("");

        HQToLocationNameArray.add("To Headquarter");
        HQToLocationCodeArray.add("");
        HQToLocationNameArray.add("My Headquarter");
        HQToLocationCodeArray.add("");

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                // hqSubAreasData is normally loaded in onCreate; this reload covers a cache that
                // was empty at that time.
                if(hqSubAreasData.length() == 0){
                    hqSubAreasData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.hqSubAreasDataCall);
                }
                final ManagerHQLocations managerHQLocations = new ManagerHQLocations();
                managerHQLocations.getHeadQuater(hqSubAreasData);

                String allowanceTypeData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.allowanceTypeDataCall);
                final ExpensesVisitType expensesVisitType = new ExpensesVisitType();
                expensesVisitType.getExpensesAllowanceType(allowanceTypeData);

                ManagerHomeClass.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Only names are appended, after the two fixed entries, so picked position
                        // p matches HeadQuaterNameArray index p-2. For example, position 2 is the
                        // first parsed headquarter. HQ lookups use the name at the picked
                        // position.
                        if (managerHQLocations.HeadQuaterNameArray.size() != 0) {
                            HQlocationNameArray.addAll(managerHQLocations.HeadQuaterNameArray);
                            HQToLocationNameArray.addAll(managerHQLocations.HeadQuaterNameArray);

                        }

                        // Allowance names and IDs are appended in parallel after the placeholder,
                        // so the listener reads the ID for spinner position p from
                        // allowanceTypesIDArray at p.
                        allowanceTypesNameArray.addAll(expensesVisitType.expensesAllowanceTypeNameArray);
                        allowanceTypesIDArray.addAll(expensesVisitType.expensesAllowanceTypeIdArray);

                        System.out.print(allowanceTypesNameArray);

                        // If parsing yields no allowance types, the user is asked to refresh on
                        // the settings screen. The spinners are still bound with only their
                        // placeholders.
                        if(expensesVisitType.expensesAllowanceTypeNameArray.size() ==0){
                            settingPageAlert();
                        }
                        showAllowanceTypeSpinner();
                        showHQLocationsSpinner();
                        showLocationsSpinner();
                        showTOHQLocationsSpinner();
                        showTOLocationsSpinner();

                    }
                });

            }
        });


    }

    /**
     * The dialog cannot be cancelled, so the user must choose: Yes opens SettingsClass, and the
     * other button finishes this activity.
     */
    private void settingPageAlert() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "settingPageAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManagerHomeClass.this);
        alertDialog.setCancelable(false) ;

        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Refresh Data");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("We see that you are unable to get Allowances, you need to click refresh Data on setting screen, would you like to refresh now ?");
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getApplicationContext(),SettingsClass.class);
                        startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton("N0",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        alertDialog.show();

    }

    /**
     * Refills the From location list for the headquarter at position. Otherwise than the own-HQ
     * case, the name at that position of HQlocationNameArray is looked up in hqSubAreasData; for
     * example, with parsed headquarters A and B, position 3 looks up B. Codes and names are
     * appended in parallel, so locationCodeArray.get(p) matches the shown name. If the lookup
     * finds nothing, only the placeholder remains.
     */
    private void getHQLocations(int position) {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "getHQLocations", "");
        locationNameArray.clear();
        locationCodeArray.clear();
        locationNameArray.add("From Location");
        locationCodeArray.add("");

        // "My Headquarter" uses the employee's own HQ, otherwise the selected HQ name
        if(asForHQLocations){
            asForHQLocations = false;
            if(ApplicaitonClass.hqLocationString.length() != 0){
                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(hqSubAreasData,ApplicaitonClass.hqLocationString);
                if(tbehqLocations.SubareaNameNameArray.size() != 0){
                    locationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    locationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                    // Points the location spinner back at its placeholder row, because its list
                    // was just replaced.
                    SPNRLocations.setSelection(0);
                }
            }
        }
        else {
            String getHQName = HQlocationNameArray.get(position).toString();
            if(getHQName.length() != 0){
                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(hqSubAreasData,getHQName);
                if(tbehqLocations.SubareaNameNameArray.size() != 0){
                    locationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    locationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                    SPNRLocations.setSelection(0);
                }
            }
        }
    }

    /**
     * Does the same refill for the To location list, reading HQToLocationNameArray. It shares
     * asForHQLocations with getHQLocations; the flag was set by whichever HQ spinner fired last,
     * just before this call.
     */
    private void getTOLocations(int position) {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "getTOLocations", "");
        toLocationNameArray.clear();
        toLocationCodeArray.clear();
        toLocationNameArray.add("To Location");
        toLocationCodeArray.add("");

        if(asForHQLocations){
            asForHQLocations = false;
            if(ApplicaitonClass.hqLocationString.length() != 0){
                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(hqSubAreasData,ApplicaitonClass.hqLocationString);
                if(tbehqLocations.SubareaNameNameArray.size() != 0){
                    toLocationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    toLocationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                    SPNRTOLocations.setSelection(0);
                }
            }
        }
        else {
            String getHQName = HQToLocationNameArray.get(position).toString();
            if(getHQName.length() != 0){
                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(hqSubAreasData,getHQName);
                if(tbehqLocations.SubareaNameNameArray.size() != 0){
                    toLocationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    toLocationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                    SPNRTOLocations.setSelection(0);
                }
            }
        }

    }
    /**
     * Validates the allowance form and submits it as tag 1. An allowance type is always required.
     * With workTypeString "1", only type "2" needs both a From and a To location; any other type
     * passes because displayViews has set the unneeded codes to "EMPTY". For any other work type,
     * From, To and duration are all required. For example, type "2" with a From location but To
     * still at its placeholder ("") stops at the "Select To Location" toast.
     */
    public void OthersDoneAction(View view){
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "OthersDoneAction", "");
        if(allowanceTypeID.length() == 0){
            toastClass.ToastCalled(ManagerHomeClass.this,"Select Allowance Type");
            return;
        }

        if(workTypeString.equals("1")){
            if(allowanceTypeID.equals("2")){
                if(locationCode.length() == 0){
                    toastClass.ToastCalled(ManagerHomeClass.this,"Select Location");
                    return ;
                }
                else if(toLocationCode.length() == 0){
                    toastClass.ToastCalled(ManagerHomeClass.this,"Select To Location");
                    return ;
                }
            }
        }
        else {
            if(locationCode.length() == 0){
                toastClass.ToastCalled(ManagerHomeClass.this,"Select From Location");
                return ;
            }
            else if(toLocationCode.length() == 0){
                toastClass.ToastCalled(ManagerHomeClass.this,"Select To Location");
                return ;
            }
            else if(durationTypeIDString.length() == 0){
                toastClass.ToastCalled(ManagerHomeClass.this,"Select Duration");
                return ;
            }
        }
        // Tag 1 routes success to the submission branch and a no-connection result to the
        // offline-file save.
        serviceCount = 1;
        task_Back = new MethodExecutor(ManagerHomeClass.this);
        task_Back.setDelegate(this);
         AddOtherWorkMethodInfo addOtherWorkMethodInfo = new AddOtherWorkMethodInfo(ApplicaitonClass.loginID,workTypeString,allowanceTypeID,locationCode,toLocationCode,durationTypeIDString,"EMPTY");
        task_Back.execute(addOtherWorkMethodInfo);

    }

    /**
     * Shows the location pickers the selected allowance type needs. With workTypeService 0, To
     * location and duration are not asked for and are set to "EMPTY". Allowance type "2" then
     * shows the HQ and location pickers for both From and To, and clears toLocationCode so a To
     * location must be picked. Any other type shows the base HQ
     * text and sets locationCode to "EMPTY". Nothing changes while no allowance type is chosen.
     */
    private void displayViews() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "displayViews", "");
        if(workTypeService == 0){
            findViewById(R.id.SPNRHQToLocations).setVisibility(View.GONE);
            findViewById(R.id.SPNRToLocations).setVisibility(View.GONE);
            durationTypeIDString = "EMPTY";
            toLocationCode = "EMPTY";
            if(allowanceTypeID.length() != 0){
                if(allowanceTypeID.equals("2")){
                    toLocationCode = "";
                    SPNRHQLocationsSpinner.setSelection(0);
                    SPNRLocations.setSelection(0);

                    findViewById(R.id.SPNRHQLocations).setVisibility(View.VISIBLE);
                    findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
                    findViewById(R.id.SPNRHQToLocations).setVisibility(View.VISIBLE);
                    findViewById(R.id.SPNRToLocations).setVisibility(View.VISIBLE);

                    if(locationCode.length() == 0){
                        SPNRLocations.setSelection(0);
                        SPNRLocations.setVisibility(View.VISIBLE);
                    }
                    else if(locationCode.length() != 0){
                        SPNRLocations.setVisibility(View.VISIBLE);
                    }

                    if(toLocationCode.length() == 0){
                        SPNRTOLocations.setSelection(0);
                        SPNRTOLocations.setVisibility(View.VISIBLE);
                    }
                    else if(toLocationCode.length() != 0){
                        SPNRTOLocations.setVisibility(View.VISIBLE);
                    }

                }
                else {
                    findViewById(R.id.baseLocationTXT).setVisibility(View.VISIBLE);
                    findViewById(R.id.SPNRHQLocations).setVisibility(View.GONE);
                    findViewById(R.id.SPNRLocations).setVisibility(View.GONE);
                    locationCode = "EMPTY";
                }
            }
        }
        else {
            // When workTypeService is not 0, choosing any allowance type shows every From and To
            // picker and resets each to its placeholder, with no special case for type "2".
            if(allowanceTypeID.length() != 0){
                SPNRHQLocationsSpinner.setSelection(0);
                SPNRLocations.setSelection(0);

                SPNRHQTOSpinner.setSelection(0);
                SPNRTOLocations.setSelection(0);

                findViewById(R.id.SPNRHQLocations).setVisibility(View.VISIBLE);
                findViewById(R.id.SPNRHQToLocations).setVisibility(View.VISIBLE);
                findViewById(R.id.SPNRToLocations).setVisibility(View.VISIBLE);
                findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);

                if(locationCode.length() == 0){
                    SPNRLocations.setSelection(0);
                    SPNRLocations.setVisibility(View.VISIBLE);
                }
                else if(locationCode.length() != 0){
                    SPNRLocations.setVisibility(View.VISIBLE);
                }

                if(toLocationCode.length() == 0){
                    SPNRTOLocations.setSelection(0);
                    SPNRTOLocations.setVisibility(View.VISIBLE);
                }
                else if(toLocationCode.length() != 0){
                    SPNRTOLocations.setVisibility(View.VISIBLE);
                }
            }

        }

    }
    /**
     * Clears the whole form: it hides all pickers and the base HQ text, empties every selection,
     * and sets duration back to "0", then resets the spinners. The spinner fields are null until
     * CollectWorkTypes binds them, so the resets sit in a try block whose exception is only
     * logged.
     */
    private void hideViews() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "hideViews", "");
        findViewById(R.id.SPNRHQLocations).setVisibility(View.GONE);
        findViewById(R.id.SPNRLocations).setVisibility(View.GONE);
        findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);

        findViewById(R.id.SPNRToLocations).setVisibility(View.GONE);
        findViewById(R.id.SPNRHQToLocations).setVisibility(View.GONE);
        allowanceTypeName = "";
        allowanceTypeID = "";
        locationName = "";
        locationCode = "";
        toLocationName = "";
        toLocationCode = "";
        durationTypeIDString = "0";

        try{
            SPNRHQLocationsSpinner.setSelection(0);
            SPNRLocations.setSelection(0);

            SPNRHQTOSpinner.setSelection(0);
            SPNRTOLocations.setSelection(0);

            allowanceTypes_Spinner.setSelection(0);
        }
        catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    /**
     * Binds the allowance spinner. Picking position 0 clears the selection to "". Every pick,
     * position 0 included, reruns displayViews so the visible pickers and the "EMPTY" defaults
     * match the new type.
     */
    @SuppressLint("ResourceType")
    private void showAllowanceTypeSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "showAllowanceTypeSpinner", "");

        allowanceTypes_Spinner = (Spinner)findViewById(R.id.SPNRAllowanceTypes);
        allowanceTypes_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                allowanceTypeName = item;
                allowanceTypeID = allowanceTypesIDArray.get(position).toString();
                if (position == 0) {
                    allowanceTypeID = "";
                    allowanceTypeName = "";
                }
                displayViews();

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBaseAdapter(allowanceTypesNameArray,allowanceTypes_Spinner);
    }

    /**
     * Binds the From HQ spinner. Each pick recomputes the From location list and makes the
     * location picker visible, even for the placeholder at position 0.
     */
    @SuppressLint("ResourceType")
    private void showHQLocationsSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "showHQLocationsSpinner", "");
        SPNRHQLocationsSpinner = (Spinner)findViewById(R.id.SPNRHQLocations);
        SPNRHQLocationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                // position 1 is "My Headquarter"
                if(position == 1){
                    asForHQLocations = true;
                }
                else {
                    asForHQLocations = false;
                }
                getHQLocations(position);
                findViewById(R.id.SPNRLocations).setVisibility(View.VISIBLE);

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBaseAdapter(HQlocationNameArray,SPNRHQLocationsSpinner);
    }

    /**
     * Binds the From location spinner, which turns a position into the code at the same index of
     * locationCodeArray. Position 0 gives "", so validation sees no choice.
     */
    @SuppressLint("ResourceType")
    private void showLocationsSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "showLocationsSpinner", "");
        SPNRLocations = (Spinner)findViewById(R.id.SPNRLocations);
        SPNRLocations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                locationName = item;
                locationCode = locationCodeArray.get(position).toString();
                if (position == 0) {
                    locationCode = "";
                    locationName = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBaseAdapter(locationNameArray,SPNRLocations);
    }

    /**
     * Binds the To HQ spinner like the From one, but leaves the To location picker's visibility to
     * displayViews.
     */
    @SuppressLint("ResourceType")
    private void showTOHQLocationsSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "showTOHQLocationsSpinner", "");
        SPNRHQTOSpinner = (Spinner)findViewById(R.id.SPNRHQToLocations);
        SPNRHQTOSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();

                if(position == 1){
                    asForHQLocations = true;
                }
                else {
                    asForHQLocations = false;
                }
                getTOLocations(position);

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBaseAdapter(HQToLocationNameArray,SPNRHQTOSpinner);
    }

    /**
     * Binds the To location spinner. Position 0 maps to "" as in the From spinner, which is the
     * value OthersDoneAction rejects.
     */
    @SuppressLint("ResourceType")
    private void showTOLocationsSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "showTOLocationsSpinner", "");
        SPNRTOLocations = (Spinner)findViewById(R.id.SPNRToLocations);
        SPNRTOLocations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                toLocationName = item;
                toLocationCode = toLocationCodeArray.get(position).toString();
                if (position == 0) {
                    toLocationCode = "";
                    toLocationName = "";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBaseAdapter(toLocationNameArray,SPNRTOLocations);
    }


    /**
     * The fully qualified android.widget.SpinnerAdapter is used as the declared type because
     * SpinnerAdapter in this package names the concrete adapter class.
     */
    private void spinnerBaseAdapter(ArrayList arrayList,Spinner spinner) {
        android.widget.SpinnerAdapter spinnerAdapter = new SpinnerAdapter(ManagerHomeClass.this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Writes the raw home response to the offline cache on a background thread. The current draw
     * uses the in-memory string, so only later reads through LoadingResponseData("") depend on
     * this write having finished.
     */
    public void CreateHomeScreenFile(final String filedata) {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "CreateHomeScreenFile", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(ManagerHomeClass.this);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreHomeScreenData(filedata);
            }
        };
        AsyncTask.execute(runnable);
    }

    /**
     * Draws the dashboard read-only. Counts are shown, but the four dashboard tiles are disabled
     * and dimmed to half alpha, and notifications are re-enabled only when required and online.
     * Unlike disable(), this touches only the tile layouts, not their children. The tile grids are
     * then rebuilt exactly as in normal mode.
     */
    private void loadListViewMode() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "loadListViewMode", "");
        dashboardCountsList.clear();
        dashboardCountsList.add(""+planned_Count);
        reportingCountTextView.setText("" + reported_Count);

        notificationCountTextView.setText(""+notificationsCount);
        orderBookingTextView.setText(""+orderbookingCount);
        collectionTextView.setText(""+collectionsCount);

        findViewById(R.id.reportingLayout).setEnabled(false);
        findViewById(R.id.reportingLayout).setAlpha((float)0.5);
        findViewById(R.id.orderbookingLayout).setEnabled(false);
        findViewById(R.id.orderbookingLayout).setAlpha((float)0.5);
        findViewById(R.id.collectionLayout).setEnabled(false);
        findViewById(R.id.collectionLayout).setAlpha((float)0.5);
        findViewById(R.id.notificationLayout).setEnabled(false);
        findViewById(R.id.notificationLayout).setAlpha((float)0.5);
        // Notifications are the one dashboard tile that stays usable in view mode, which matches
        // notificationAction skipping the view-mode check.
        if(ApplicaitonClass.isNotificationRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                findViewById(R.id.notificationLayout).setEnabled(true);
                findViewById(R.id.notificationLayout).setAlpha((float)1.0);
            }
        }
        createViewOfFieldWork();

    }

    /**
     * Builds the field-work grid from feature flags and connectivity, then builds the other-work
     * grid (and through it the mapping grid) and the approvals grid, so one call redraws all four.
     * Three lists stay parallel: icon glyph, title, and a numeric id that loadIntentView switches
     * on. Day Comment is added unconditionally, so this grid always has at least one tile.
     */
    private void createViewOfFieldWork(){

        ArrayList titleList = new ArrayList();
        ArrayList fontsList = new ArrayList();
        ArrayList idList = new ArrayList();

        if(ApplicaitonClass.isInternetPresent){
            if(ApplicaitonClass.isOrderDeliveryRequired == 1){
                fontsList.add(getResources().getString(R.string.icon_delivery));
                titleList.add("Pending Orders");
                idList.add("23");
            }
        }
        if(ApplicaitonClass.isInternetPresent){
            if(ApplicaitonClass.isInvoiceMenuRequired == 1){
                fontsList.add(getResources().getString(R.string.icon_list));
                titleList.add("Invoices");
                idList.add("25");
            }
        }

        if(ApplicaitonClass.isOrderStockBagRequired==1){
            if(ApplicaitonClass.isInternetPresent){
                fontsList.add(getResources().getString(R.string.icon_stockDetails));
                titleList.add("Stock Details");
                idList.add("24");
            }
        }
        if(ApplicaitonClass.isInternetPresent){
            if(ApplicaitonClass.isOrderFinalSubmissionRequired == 1){
                fontsList.add(getResources().getString(R.string.icon_orderBooking));
                titleList.add("Final Order Book");
                idList.add("20");
            }
        }
        if(ApplicaitonClass.isInternetPresent){
            fontsList.add(getResources().getString(R.string.icon_clock));
            titleList.add("Reporting Summary");
            idList.add("16");
        }

        if(ApplicaitonClass.isInternetPresent){
            fontsList.add(getResources().getString(R.string.icon_reports));
            titleList.add("Reports");
            idList.add("6");
        }
        if(ApplicaitonClass.isSalesProjectionRequired == 1){
            fontsList.add(getResources().getString(R.string.icon_projection));
            titleList.add("Projections");
            idList.add("37");
        }
        titleList.add("Day Comment");
        fontsList.add(getResources().getString(R.string.icon_comment));
        idList.add("35");
        if(ApplicaitonClass.isEDetailingRequired == 1){
            fontsList.add(getResources().getString(R.string.icon_ppt));
            titleList.add("E-Detailing");
            idList.add("10");
        }
        if(ApplicaitonClass.isETraningRequired == 1){
            fontsList.add(getResources().getString(R.string.icon_image));
            titleList.add("E-Traning");
            idList.add("12");
        }
        if(ApplicaitonClass.isInternetPresent){
            fontsList.add(getResources().getString(R.string.icon_userProfile));
            titleList.add("Profile");
            idList.add("18");
        }
        if(ApplicaitonClass.isInternetPresent){
            titleList.add("Day Rating");
            fontsList.add(getResources().getString(R.string.icon_comment));
            idList.add("9");
        }
        if(ApplicaitonClass.isTaskRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                fontsList.add(getResources().getString(R.string.icon_todoList));
                titleList.add("To Do List");
                idList.add("11");
            }
        }
        if(ApplicaitonClass.isContiniousGPSRequired == 1){
            fontsList.add(getResources().getString(R.string.icon_locaiton));
            titleList.add("Location Report");
            idList.add("22");
        }
        if(ApplicaitonClass.isNextCustomerReportRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                fontsList.add(getResources().getString(R.string.icon_meeting));
                titleList.add("Team Status");
                idList.add("15");
            }
        }


        // removeAllViews makes each redraw replace the grid instead of appending a second copy.
        LinearLayout fieldLayout = (LinearLayout) findViewById(R.id.fieldLayout);
        fieldLayout.removeAllViews();

        int colCount = 0;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout linearLayout = null;

        // Lay out the tiles in rows of four
        for (int i = 0; i < titleList.size(); i++) {

            if(colCount == 4){
                colCount = 0;
                fieldLayout.addView(linearLayout);
                linearLayout = null;
            }

            if(linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            View view = inflater.inflate(R.layout.homerow, null);
            // The same id goes on the cell, its icon and its title, so a tap on any of the three
            // reaches loadIntentView with one code. The ids must parse as integers.
            view.setId(Integer.parseInt(idList.get(i).toString()));

            // Every cell, fillers included, gets the same weight, so the four cells of a row split
            // its width equally.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
            view.setLayoutParams(param);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            view.setPadding(0, 10, 0, 10);

            FontView iconView = (FontView) view.findViewById(R.id.iconView);
            iconView.setText(fontsList.get(i).toString());
            iconView.setId(Integer.parseInt(idList.get(i).toString()));
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            TextView titleTextView = (TextView) view.findViewById(R.id.titileTextView);
            titleTextView.setText(titleList.get(i).toString());
            titleTextView.setId(Integer.parseInt(idList.get(i).toString()));
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            linearLayout.addView(view);
            colCount++;


            // Pad the last row with empty cells
            if((i+1) == titleList.size()){
                // For example, 6 tiles give a full first row, added when i reaches 4, then a
                // second row of 2 tiles plus 2 empty fillers, added here. With exactly 4 tiles, no
                // filler is needed and the single row is added here.
                if(colCount != 4){
                    for(int j = colCount; j < 4; j++){
                        LinearLayout emptyLayout = new LinearLayout(this);
                        emptyLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
                        emptyLayout.setLayoutParams(param1);
                        linearLayout.addView(emptyLayout);
                    }
                }

                fieldLayout.addView(linearLayout);
            }
        }

        createViewOfOtherWork();
        createViewOfApprovals();
    }


    /**
     * Parses the approval counts and redraws only the approvals grid, leaving the other grids as
     * the home response drew them.
     */
    private void loadApprovalCountResponse(String result) {
        HomeScreenCountsServices homeScreenCountsServices = new  HomeScreenCountsServices();
        homeScreenCountsServices.getApprovalsCount(result);

        deviceApprovalCount = homeScreenCountsServices.deviceApprovalCount;
        leaveApprovalCount = homeScreenCountsServices.leaveApprovalCount;
        orderApprovalCount = homeScreenCountsServices.orderApprovalCount;
        worktypeApprovalCount = homeScreenCountsServices.worktypeApprovalCount;
        projectionApprovalCount = homeScreenCountsServices.projectionApprovalCount;
        customerApprovalCount = homeScreenCountsServices.customerApprovalCount;

        createViewOfApprovals();
    }

    /**
     * Uses the same four-per-row grid as the field-work one, but each tile's icon slot shows an
     * approval count string, marked by isCountList "1". The Leave tile needs only connectivity,
     * while the rest also need their feature flag. Offline the list is empty, so the grid is only
     * cleared.
     */
    private  void createViewOfApprovals(){

        ArrayList titleList = new ArrayList();
        ArrayList fontsList = new ArrayList();
        ArrayList idList = new ArrayList();
        ArrayList isCountList = new ArrayList();

        if(ApplicaitonClass.isInternetPresent){
            if(ApplicaitonClass.isDeviceIDAppovalRequired == 1){
                titleList.add("Device");
                fontsList.add(deviceApprovalCount);
                idList.add("17");
                isCountList.add("1");
            }
        }
        if(ApplicaitonClass.isInternetPresent){
            {
                fontsList.add(leaveApprovalCount);
                titleList.add("Leave");
                idList.add("7");
                isCountList.add("1");
            }
        }
        if(ApplicaitonClass.isCustomerMappingApprovalRequired==1){
            if(ApplicaitonClass.isInternetPresent){
                fontsList.add(customerApprovalCount);
                titleList.add("Customers");
                idList.add("8");
                isCountList.add("1");
            }
        }
        if(ApplicaitonClass.isOtherWorkTypeApprovalRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                titleList.add("Other Worktype");
                fontsList.add(worktypeApprovalCount);
                idList.add("13");
                isCountList.add("1");
            }
        }
        if(ApplicaitonClass.isOrderApprovalRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                titleList.add("Order");
                fontsList.add(orderApprovalCount);
                idList.add("19");
                isCountList.add("1");
            }
        }
        if(ApplicaitonClass.isSalesProjectionApprovalRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                titleList.add("Projection");
                fontsList.add(projectionApprovalCount);
                idList.add("21");
                isCountList.add("1");
            }
        }

        LinearLayout approvalsLayout = (LinearLayout) findViewById(R.id.approvalsLayout);
        approvalsLayout.removeAllViews();

        int colCount = 0;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout linearLayout = null;

        for (int i = 0; i < titleList.size(); i++) {

            if(colCount == 4){
                colCount = 0;
                approvalsLayout.addView(linearLayout);
                linearLayout = null;
            }

            if(linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            View view = inflater.inflate(R.layout.homerow, null);
            view.setId(Integer.parseInt(idList.get(i).toString()));

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
            view.setLayoutParams(param);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            view.setPadding(0, 10, 0, 10);


            FontView iconView = (FontView) view.findViewById(R.id.iconView);

            // Count tiles show a number in a rounded badge instead of an icon
            if(isCountList.get(i).toString().equalsIgnoreCase("1")){
                roundCornerView(iconView);
                iconView.setTextSize(14);

                // Counts longer than three characters shrink to size 10 to fit the badge. For
                // example, "1234" gets 10, while "123" keeps 14.
                if(fontsList.get(i).toString().trim().length() > 3){
                    iconView.setTextSize(10);
                }
            }

            iconView.setText(fontsList.get(i).toString());
            iconView.setId(Integer.parseInt(idList.get(i).toString()));
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            TextView titleTextView = (TextView) view.findViewById(R.id.titileTextView);
            titleTextView.setText(titleList.get(i).toString());
            titleTextView.setId(Integer.parseInt(idList.get(i).toString()));
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            linearLayout.addView(view);
            colCount++;

            if((i+1) == titleList.size()){
                if(colCount != 4){
                    for(int j = colCount; j < 4; j++){
                        LinearLayout emptyLayout = new LinearLayout(this);
                        emptyLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
                        emptyLayout.setLayoutParams(param1);
                        linearLayout.addView(emptyLayout);
                    }
                }

                approvalsLayout.addView(linearLayout);
            }
        }
    }

    /**
     * Builds the other-work grid. Settings, Leave, Other Worktype, History and Reminders are
     * always present and the rest depend on flags, so the grid has at least five tiles: a full row
     * of four, then one tile with three fillers. It ends by building the mapping grid.
     */
    private void createViewOfOtherWork(){

        ArrayList titleList = new ArrayList();
        ArrayList fontsList = new ArrayList();
        ArrayList idList = new ArrayList();

        titleList.add("Settings");
        fontsList.add(getResources().getString(R.string.icon_setting));
        idList.add("26");

        titleList.add("Leave");
        fontsList.add(getResources().getString(R.string.icon_leave));
        idList.add("27");

        titleList.add("Other Worktype");
        fontsList.add(getResources().getString(R.string.icon_otherworktype));
        idList.add("28");


        titleList.add("History");
        fontsList.add(getResources().getString(R.string.icon_history));
        idList.add("30");

        if(ApplicaitonClass.isDCRBackDatedEntryRequired == 1){
            titleList.add("Back Date Reporting");
            fontsList.add(getResources().getString(R.string.icon_backdatereporting));
            idList.add("29");
        }

        if(ApplicaitonClass.isSecondarySalesRequired == 1){
            titleList.add("Secondary Sales");
            fontsList.add(getResources().getString(R.string.icon_secondarySales));
            idList.add("31");
        }
        if(ApplicaitonClass.isDisplayClaimsExpensesRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                titleList.add("Claim Expenses");
                fontsList.add(getResources().getString(R.string.icon_claimsExpenses));
                idList.add("32");
            }
        }
        titleList.add("Reminders");
        fontsList.add(getResources().getString(R.string.icon_book));
        idList.add("36");



        boolean isInternetPresent = ApplicaitonClass.isInternetPresent;
        LinearLayout otherWorkLayout = (LinearLayout) findViewById(R.id.otherWorkLayout);
        otherWorkLayout.removeAllViews();

        int colCount = 0;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout linearLayout = null;

        for (int i = 0; i < titleList.size(); i++) {

            if(colCount == 4){
                colCount = 0;
                otherWorkLayout.addView(linearLayout);
                linearLayout = null;
            }

            if(linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            View view = inflater.inflate(R.layout.homerow, null);
            view.setId(Integer.parseInt(idList.get(i).toString()));

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
            view.setLayoutParams(param);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            view.setPadding(0, 10, 0, 10);

            FontView iconView = (FontView) view.findViewById(R.id.iconView);
            iconView.setText(fontsList.get(i).toString());
            iconView.setId(Integer.parseInt(idList.get(i).toString()));
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            TextView titleTextView = (TextView) view.findViewById(R.id.titileTextView);
            titleTextView.setText(titleList.get(i).toString());
            titleTextView.setId(Integer.parseInt(idList.get(i).toString()));
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            linearLayout.addView(view);
            colCount++;


            if((i+1) == titleList.size()){
                if(colCount != 4){
                    for(int j = colCount; j < 4; j++){
                        LinearLayout emptyLayout = new LinearLayout(this);
                        emptyLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
                        emptyLayout.setLayoutParams(param1);
                        linearLayout.addView(emptyLayout);
                    }
                }

                otherWorkLayout.addView(linearLayout);
            }
        }
        createViewOfMapping();
    }

    /**
     * Builds the mapping grid. Mapped shows mappedCount as a badge, and Secondary Location shows
     * an icon (isCountList "0"). With both flags off, the grid is left empty.
     */
    private void createViewOfMapping(){

        ArrayList titleList = new ArrayList();
        ArrayList fontsList = new ArrayList();
        ArrayList idList = new ArrayList();
        ArrayList isCountList = new ArrayList();

        if(ApplicaitonClass.isEditMappingRequired == 1){
            titleList.add("Mapped");
            fontsList.add(""+mappedCount);
            idList.add("33");
            isCountList.add("1");
        }

        if(ApplicaitonClass.isSecondaryLocationMappingRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                titleList.add("Secondary Location");
                fontsList.add(getResources().getString(R.string.icon_mapped));
                idList.add("34");
                isCountList.add("0");
            }

        }
        LinearLayout mappingLayout = (LinearLayout) findViewById(R.id.mappingLayout);
        mappingLayout.removeAllViews();

        int colCount = 0;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout linearLayout = null;

        for (int i = 0; i < titleList.size(); i++) {

            if(colCount == 4){
                colCount = 0;
                mappingLayout.addView(linearLayout);
                linearLayout = null;
            }

            if(linearLayout == null){
                linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            View view = inflater.inflate(R.layout.homerow, null);
            view.setId(Integer.parseInt(idList.get(i).toString()));

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
            view.setLayoutParams(param);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            view.setPadding(0, 10, 0, 10);


            FontView iconView = (FontView) view.findViewById(R.id.iconView);
            iconView.setText(fontsList.get(i).toString());

            if(isCountList.get(i).toString().equalsIgnoreCase("1")){
                roundCornerView(iconView);
                iconView.setTextSize(14);

                if(fontsList.get(i).toString().trim().length() > 3){
                    iconView.setTextSize(10);
                }
            }
            iconView.setId(Integer.parseInt(idList.get(i).toString()));
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            TextView titleTextView = (TextView) view.findViewById(R.id.titileTextView);
            titleTextView.setText(titleList.get(i).toString());
            titleTextView.setId(Integer.parseInt(idList.get(i).toString()));
            titleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });

            linearLayout.addView(view);
            colCount++;


            if((i+1) == titleList.size()){
                if(colCount != 4){
                    for(int j = colCount; j < 4; j++){
                        LinearLayout emptyLayout = new LinearLayout(this);
                        emptyLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,5);
                        emptyLayout.setLayoutParams(param1);
                        linearLayout.addView(emptyLayout);
                    }
                }

                mappingLayout.addView(linearLayout);
            }
        }
    }


    /**
     * Draws the count badge: a background with a corner radius of one sixth of the screen width
     * and a 2-pixel stroke in R.color.gradientolive. For example, a 1080-pixel-wide screen gives a
     * radius of 180.
     */
    private void roundCornerView(FontView iconView){
        ApplicaitonClass.crashlyticsLog("HomeClass", "roundCornerView", "");
        int cornerRadius = screenWidth/6;

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(cornerRadius);
        gd.setStroke(2, getResources().getColor(R.color.gradientolive));
        iconView.setBackground(gd);
    }


    /**
     * Draws the normal-mode dashboard. Counts are shown and the tile grids rebuilt. The
     * notification, order booking and collection tiles are then disabled and re-enabled one by one
     * by their feature flags, with notifications also needing connectivity. Disabling first means
     * a flag turned off since the last draw leaves its tile dimmed.
     */
    private void loadListView() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "loadListView", "");

        reportingCountTextView.setText("" + reported_Count);

        notificationCountTextView.setText(""+notificationsCount);
        orderBookingTextView.setText(""+orderbookingCount);
        collectionTextView.setText(""+collectionsCount);

        createViewOfFieldWork();

        disable((ViewGroup)findViewById(R.id.notificationLayout));
        disable((ViewGroup)findViewById(R.id.orderbookingLayout));
        disable((ViewGroup)findViewById(R.id.collectionLayout));

        if(ApplicaitonClass.isNotificationRequired == 1){
            if(ApplicaitonClass.isInternetPresent){
                enable((ViewGroup)findViewById(R.id.notificationLayout));
            }
        }
        if(ApplicaitonClass.isOrderBookingRequired == 1){
            enable((ViewGroup)findViewById(R.id.orderbookingLayout));
        }
        if(ApplicaitonClass.isCollectionRequired == 1){
            enable((ViewGroup)findViewById(R.id.collectionLayout));
        }
        // The allowance form is rebuilt only outside view mode and while getFieldWorkCount is 0.
        // Its failures are logged, not thrown.
        if(!ApplicaitonClass.isAppInViewMode &&  getFieldWorkCount == 0){
            try {
                CollectWorkTypes();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Recursively disables a subtree. Only ViewGroups get alpha 0.5, and because alpha multiplies
     * down the tree, a group nested inside another draws at 0.25.
     */
    private static void disable(ViewGroup layout) {
        layout.setEnabled(false);
        layout.setAlpha((float)0.5);

        for (int i = 0; i < layout.getChildCount(); i++) {

            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disable((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }
    /**
     * Mirrors disable by restoring alpha 1.0 and the enabled state on every node of the subtree.
     */
    private static void enable(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha((float)1.0);
        for (int i = 0; i < layout.getChildCount(); i++) {

            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                enable((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }


    /**
     * The dashboard tile actions are ignored in view mode, except notifications.
     */
    public void reportingAction(View v) {
        if(!ApplicaitonClass.isAppInViewMode) {
            loadIntentView(3);
        }
    }

    public void notificationAction(View v) {
        loadIntentView(14);
    }

    public void orderBookingAction(View v){
        if(!ApplicaitonClass.isAppInViewMode) {
            loadIntentView(4);
        }
    }

    public void collectionAction(View v){
        if(!ApplicaitonClass.isAppInViewMode) {
            loadIntentView(5);
        }
    }

    /**
     * Maps a tile id to its target screen and opens it. Cases that set checkInternetAvailable show
     * a toast and stay on this screen when offline. If the id matches no case, or loginID is
     * empty, no screen opens and this activity finishes, because callIntent is always true. Ids 33
     * and 34 open the same customer-list screen and differ only in the pageToLoad value set first.
     */
    private void loadIntentView(int viewID){
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "loadIntentView", "");
        boolean callIntent = true ,checkInternetAvailable = false;
        Intent intent = null;
        switch (viewID){
            // Ids 1 to 3 open the same screen with the same "viewtype" extra.
            case 1:
                intent = new Intent(getApplicationContext(),ManagerDailyCallClass.class);
                intent.putExtra("viewtype","objective");
                break;
            case 2:
                intent = new Intent(getApplicationContext(),ManagerDailyCallClass.class);
                intent.putExtra("viewtype","objective");
                break;
            case 3:
                intent = new Intent(getApplicationContext(),ManagerDailyCallClass.class);
                intent.putExtra("viewtype","objective");
                break;
            // Counts travel as strings in the "count" extra.
            case 4:
                intent = new Intent(ManagerHomeClass.this, OrderBookingDashboardClass.class);
                intent.putExtra("count",""+orderbookingCount);
                break;
            case 5:
                intent = new Intent(ManagerHomeClass.this, CollectionDashboardClass.class);
                intent.putExtra("count",""+collectionsCount);
                break;
            case 6:
                intent = new Intent(ManagerHomeClass.this,ManagerReportClass.class);
                checkInternetAvailable = true;
                break;
            case 7:
                intent = new Intent(ManagerHomeClass.this, ManagerLeaveApproval.class);
                checkInternetAvailable = true;
                break;
            case 8:
                intent = new Intent(ManagerHomeClass.this, ManagerApprovalsClass.class);
                checkInternetAvailable = true;
                break;
            case 9:
                intent = new Intent(ManagerHomeClass.this, ManagerDayComment.class);
                break;
            case 10:
                intent = new Intent(ManagerHomeClass.this, EDetailingClass.class);
                intent.putExtra("page","E - DETAILING");
                break;
            case 11:
                intent = new Intent(ManagerHomeClass.this, ToDoListActivity.class);
                break;
            case 12:
                intent = new Intent(ManagerHomeClass.this, ETrainingClass.class);
                intent.putExtra("page","E-TRAINING");
                break;
            case 13:
                intent = new Intent(ManagerHomeClass.this, OtherWorkTypeApprovalclss.class);
                break;
            case 14:
                intent = new Intent(ManagerHomeClass.this, NotificationDashBoardClass.class);
                checkInternetAvailable = true;
                break;
            case 15:
                intent = new Intent(ManagerHomeClass.this, NextVisitingReportManager.class);
                checkInternetAvailable = true;
                break;
            case 16:
                intent = new Intent(ManagerHomeClass.this, EmployeeDayReportingHistory.class);
                checkInternetAvailable = true;
                break;
            case 17:
                intent = new Intent(ManagerHomeClass.this, DeviceIDApprovalClass.class);
                checkInternetAvailable = true;
                break;
            case 18:
                intent = new Intent(ManagerHomeClass.this, ProfileClass.class);
                checkInternetAvailable = true;
                break;
            case 19:
                intent = new Intent(ManagerHomeClass.this, OrderApprovalClass.class);
                checkInternetAvailable = true;
                break;
            case 20:
                intent = new Intent(ManagerHomeClass.this, OrderFinalSubmissionClass.class);
                checkInternetAvailable = true;
                break;
            case 21:
                intent = new Intent(ManagerHomeClass.this, SalesProjectionApprovalClass.class);
                checkInternetAvailable = true;
                break;
            case 22:
                intent = new Intent(ManagerHomeClass.this, ContinuousGPSReport.class);
                checkInternetAvailable = true;
                break;
            case 23:
                intent = new Intent(ManagerHomeClass.this, DashboardOrderDelivery.class);
                checkInternetAvailable = true;
                break;
            case 24:
                intent = new Intent(ManagerHomeClass.this, OrderStockDetailsClass.class);
                checkInternetAvailable = true;
                break;
            case 25:
                intent = new Intent(ManagerHomeClass.this, InvoiceDetailsClass.class);
                checkInternetAvailable = true;
                break;
            case 26:
                intent = new Intent(ManagerHomeClass.this, SettingsClass.class);
                checkInternetAvailable = true;
                break;
            case 27:
                intent = new Intent(ManagerHomeClass.this, ManagerLeaveSummary.class);
                checkInternetAvailable = true;
                break;
            case 28:
                intent = new Intent(ManagerHomeClass.this, OtherWorkTypeClass.class);
                checkInternetAvailable = true;
                break;
            // Back-date reporting reuses the reporting screen, marked by the "BackDate" extra.
            case 29:
                intent = new Intent(ManagerHomeClass.this, ManagerDailyCallClass.class);
                intent.putExtra("BackDate", "BackDate");
                checkInternetAvailable = true;
                break;
            case 30:
                intent = new Intent(ManagerHomeClass.this, HistoryViewClass.class);
                checkInternetAvailable = true;
                break;
            case 31:
                intent = new Intent(ManagerHomeClass.this, SecondarySalesClass.class);
                checkInternetAvailable = true;
                break;
            case 32:
                intent = new Intent(ManagerHomeClass.this, ClaimsExpensesClass.class);
                checkInternetAvailable = true;
                break;
            case 33:
                ApplicaitonClass.pageToLoad = 0 ;
                intent = new Intent(ManagerHomeClass.this, ManagerCustomersListClass.class);
                checkInternetAvailable = true;
                break;
            case 34:
                ApplicaitonClass.pageToLoad = 3 ;
                intent = new Intent(ManagerHomeClass.this, ManagerCustomersListClass.class);
                checkInternetAvailable = true;
                break;
            case 35:
                intent = new Intent(ManagerHomeClass.this, ManagerDayCommentClass.class);
                checkInternetAvailable = true;
                break;
            case 36:
                intent = new Intent(ManagerHomeClass.this, RemindersActivity.class);
                break;
            case 37:
                intent = new Intent(ManagerHomeClass.this, ProjectionManagerEntry.class);
                break;
            case 38:
                intent = new Intent(ManagerHomeClass.this, WeatherReportClass.class);
                break;
            default:
                break;
        }
        if(intent != null && ApplicaitonClass.loginID.length() != 0){
            if(checkInternetAvailable){
                if(!ApplicaitonClass.isInternetPresent){
                    toastClass.ToastCalled(ManagerHomeClass.this,"No Internet Available");
                    return ;
                }
            }
            startActivity(intent);
        }
        else {
            if(callIntent){
                finish();
            }
        }
    }

    private void loadDataOfSummary()  {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "loadDataOfSummary", "");
    }

    @Override
    public void storeDatainOfflineFile(String link, String reqestBodyData) {

    }

    /**
     * Result callback of MethodAsOfflineExecutor. In this class only the approval-count request
     * uses that executor, so only tag 3 is handled.
     */
    @Override
    public void getDatainForChecking(String result) {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "getDatainForChecking", "");
      if(serviceCount == 3){
          loadApprovalCountResponse(result);
        }
    }
    /**
     * Opens the next-activity chooser only when next-customer reporting is required and its flag
     * is 0, reported_Count is non-zero, day end is not done, and day end or session end is
     * required. Any chooser still showing is dismissed first, so repeated redraws do not stack
     * dialogs.
     */
    private  void nextVisitingCustomerAlert(){
        if(nextActivityDialog != null){
            if(nextActivityDialog.isShowing()){
                nextActivityDialog.dismiss();
            }
        }
        if(ApplicaitonClass.isNextCustomerVisitingFlag == 0 && ApplicaitonClass.isNextCustomerRequired == 1 ){
            if(reported_Count != 0){
                if(ApplicaitonClass.isDayEndDone != 1){
                    if(ApplicaitonClass.isDayEndRequired == 1 || ApplicaitonClass.isSessionEndRequired == 1){
                        nextCustomerAlert();
                    }
                }
            }
        }
    }

    /**
     * Lists Home (code 3) and, by flag, Day End (1) and Session End (2). Done acts on these codes,
     * not on list positions. For example, with only Day End required the list is Home, Day End,
     * and tapping the second row stores 1, so Done opens the end-of-reporting confirmation. Home
     * only closes the dialog.
     */
    private void nextCustomerAlert() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "nextCustomerAlert", "");
        final ArrayList listArray = new ArrayList(),listIDArray = new ArrayList();

        listArray.add("Home");
        listIDArray.add("3");

        if( ApplicaitonClass.isDayEndRequired == 1){
            listArray.add("Day End");
            listIDArray.add("1");
        }
        if( ApplicaitonClass.isSessionEndRequired == 1){
            listArray.add("Session End");
            listIDArray.add("2");
        }


        final CharSequence[] choice = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);
        // A one-element array lets the anonymous listeners write the choice; -1 means no row is
        // picked.
        final int[] selectedActionCode = {-1};
        AlertDialog.Builder nextActivityAlert = new AlertDialog.Builder(ManagerHomeClass.this);
        nextActivityAlert.setCancelable(false) ;

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Next Activity");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        nextActivityAlert.setCustomTitle(text);


        nextActivityAlert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedActionCode[0] = Integer.parseInt(listIDArray.get(which).toString());
            }
        });
        nextActivityAlert.setPositiveButton("Done",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(selectedActionCode[0] == 1){

                            confirmationAlert();
                        }
                        else if(selectedActionCode[0] == 0){
                            Intent intent = new Intent(getApplicationContext(),ManagerOtherWorkClass.class);
                            ManagerHomeClass.this.startActivity(intent);
                        }
                        else if(selectedActionCode[0] == 2){
                            // Session End puts the whole app in view mode through the shared flag,
                            // so later redraws and the tile actions stay read-only as well.
                            ApplicaitonClass.isAppInViewMode = true;
                            loadListViewMode();
                        }
                        else if(selectedActionCode[0] == 3){
                            dialog.dismiss();
                        }
                        // Nothing chosen yet: show the choice again
                        if(selectedActionCode[0] != -1){
                            dialog.dismiss();
                        }
                        else {
                            nextCustomerAlert();
                        }
                    }
                });
        nextActivityDialog = nextActivityAlert.create();
        nextActivityDialog.show();
    }

    /**
     * YES starts end of reporting. NO reopens the next-activity chooser, so declining returns the
     * user to the choice.
     */
    private void confirmationAlert() {
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "confirmationAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManagerHomeClass.this);
        alertDialog.setCancelable(false) ;

        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Confirmation");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Would you like to submit end of Reporting ?");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        endofDayService();
                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        nextCustomerAlert();
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }
    /**
     * Tags the request 2 and sets loadHomeNow, so the follow-up homeScreenServiceCall fetches
     * fresh counts. Offline, onTaskNoInternetConnection still reports success and reloads, but
     * saves no offline file, unlike an other-work submission.
     */
    private void endofDayService() {
        ApplicaitonClass.loadHomeNow = true;
        serviceCount = 2;
        ApplicaitonClass.crashlyticsLog("ManagerHomeClass", "endofDayService", "");
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        final EndDayMethodInfo endDayMethodInfo = new EndDayMethodInfo();
        methodExecutor.execute(endDayMethodInfo);
    }

    /**
     * Records a continuous-GPS location entry after a successful submission, only when that
     * feature flag is 1.
     */
    private void submitContiniousService() {

        if (ApplicaitonClass.isContiniousGPSRequired == 1) {
            appStorage.insertLocationDetails();
        }
    }

    public void workTypeScreenAction(View v){

    }

}
