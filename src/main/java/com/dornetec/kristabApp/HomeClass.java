/*
 * Runs the home dashboard of the app. On resume it loads home-screen data, either through
 * MethodExecutor over the network or from a cached offline copy, and reads the counts with
 * HomeScreenCountsServices. It then builds three grids of feature tiles; each tile's numeric view
 * ID is passed to loadIntentView, which starts the matching screen. Network replies arrive in
 * onTaskFisnishGettingData and are told apart by serviceCount, with loadBaseData_BOOL splitting
 * home data from inventory. When there is no connection, the request is saved to an offline file
 * and the screen is redrawn from cache. A day-reporting panel collects an allowance type and
 * from/to headquarters and locations from cached sub-area data and submits them, while static
 * flags in ApplicaitonClass decide which tiles, panels and prompts appear.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dornetec.kristabApp.JsonServices.ExpensesVisitType;
import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.JsonServices.LocationDistanceAndTimeService;
import com.dornetec.kristabApp.JsonServices.TBEHQLocations;
import com.dornetec.kristabApp.MethodInfos.EmployeeReportingHistoryMethodInfo;
import com.dornetec.kristabApp.MethodInfos.EndDayMethodInfo;
import com.dornetec.kristabApp.kcmfiles.MappedCustomersListClass;
import com.dornetec.kristabApp.kcmfiles.MappingCustomerListClass;
import com.dornetec.kristabApp.kcmfiles.NewEntryCustomerTypeSelectionClass;
import com.dornetec.kristabApp.kcmfiles.PendingCustomerViewClass;
import com.dornetec.kristabApp.kcmfiles.RejectionsListViewClass;
import com.dornetec.kristabApp.kcmfiles.UnMappedCustomersListClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves as the delegate for three callbacks: online MethodExecutor replies, location
 * updates, and MethodAsOfflineExecutor replies. Most of its fields are mutable state shared
 * between these callbacks and the dialog listeners below, all running on this instance.
 */
public class HomeClass extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, MethodAsOfflineExecutor.OfflineTaskDelegate {

    TextView userNameTextView, reportingCountTextView, notificationCountTextView;
    /**
     * Display size from Display.getSize, filled once in onCreate.
     */
    int height_Screen, width_Screen;
    String LoginID_String;
    /**
     * Parallel lists: index i in types, items, opening, planned, distributed and balance
     * quantities all describe the same inventory item. LoadingInventoryData fills them together
     * and CreateInventoryList reads them by the same index, so they must keep equal lengths.
     */
    ArrayList inventoryList_Array, types_Array, items_Array, openQTY_Array, PlanedQTY_Array, DistQTY_Array, BalanceQTY_Array;
    ArrayList doctorsCode_Array;
    File file;
    /**
     * The Application object, cast to ApplicaitonClass; used for continuous GPS record handling.
     */
    ApplicaitonClass appStorage;
    /**
     * Cached JSON of headquarter sub-areas, read by TBEHQLocations for both the headquarter list
     * and each headquarter's locations. It is loaded from offline storage whenever it is still
     * empty, in onCreate and again in CollectWorkTypes.
     */
    String hqSubAreasData = "";
    /**
     * True while a serviceCount 0 reply is home screen data. loadInventoryService sets it false so
     * the next such reply is parsed as inventory, and onResume and homeScreenServiceCall set it
     * back to true.
     */
    boolean loadBaseData_BOOL = true;
    /**
     * Counts copied from HomeScreenCountsServices in LoadingResponseData. getFieldWorkCount and
     * getOtherWorkCount equal to 1 hide the allowance panel, and getFieldWorkCount of 0 also
     * clears continuous GPS records.
     */
    int reported_Count = 0, planned_Count = 0, unPlanned_Count = 0, campaign_Count = 0, dailyCallCounts = 0, getFieldWorkCount = 0, getOtherWorkCount = 0;
    ToastClass toastClass = new ToastClass();
    /**
     * Tells onTaskFisnishGettingData and onTaskNoInternetConnection which request the next reply
     * belongs to: 0 is home data or inventory, 1 is the allowance submission and 2 is end of day.
     * Each request sets it before calling execute.
     */
    int serviceCount = 0;
    /**
     * Pixel size from DisplayMetrics; width sets the corner radius of the count tiles in
     * roundCornerView.
     */
    int height = 0, width = 0;

    /**
     * Counts shown in the mapping tiles and the order booking, collection and notification
     * counters; loadIntentView also passes the order booking and collection counts on as the
     * "count" extra.
     */
    int mappedCount = 0, unmappedCount = 0, pendingCount = 0, rejectionCount = 0, orderbookingCount = 0, collectionsCount = 0, notificationsCount = 0;

    /**
     * Tags replies from MethodAsOfflineExecutor in getDatainForChecking: 0 starts
     * loadDataOfSummary, 1 stores the reporting summary and 2 parses distances.
     * createJSONArrayListForFirstLoad sets it back to 0.
     */
    int offlineServiceCount = 0;

    /**
     * Parallel summary lists indexed together in createJSONArrayListForFirstLoad: entry i of the
     * distance list is paired with DCR ID i and customer i, so the ID and customer lists need at
     * least as many entries as the distance list in use.
     */
    ArrayList summaryDCRIDs = new ArrayList();
    ArrayList summaryCustomers = new ArrayList();
    ArrayList summaryDistanceList = new ArrayList();
    /**
     * Source label written into every distance JSON object; set in readDistanceAndTime before the
     * list is built.
     */
    String distanceBy = "";

    TextView baseLocationTextView, collectionTextView, orderBookingTextView;
    /**
     * The current allowance selection: the name is shown on the button and used to preselect the
     * dialog, and the ID is what gets submitted. An ID of "2" requires both location codes.
     */
    String allowanceTypeID = "", allowanceTypeName = "";
    String fromLocationCode = "", fromLocationName = "";
    String toLocationCode = "", toLocationName = "";
    /**
     * Set to 0 by the from-headquarter dialog and to 1 by the to-headquarter dialog, so
     * getLocations knows which pair of location lists to refill.
     */
    int getLocationIndex = 0;
    /**
     * Headquarter names last chosen in the from and to dialogs. They are also used as lookup keys
     * in getLocations, and a stored "My Headquarter" preselects index 0 when a dialog reopens.
     */
    String fromHQString = "";
    String toHQString = "";
    /**
     * True when index 0, the user's own headquarter, was just picked. getLocations then looks up
     * ApplicaitonClass.hqLocationString instead of the picked name, and sets the flag back to
     * false.
     */
    boolean asForHQLocations = true;

    Button allowanceTypeButton, fromHQButton, toHQButton, fromLocationButton, toLocationButton;

    /**
     * Name lists drive the dialogs and the matching ID or code lists share their indexes, so the
     * dialog's "which" value reads the ID from the same position. Each HQ name list starts with
     * "My Headquarter" at index 0.
     */
    ArrayList allowanceTypesIDArray = new ArrayList();
    ArrayList allowanceTypesNameArray = new ArrayList();
    ArrayList fromHQNameArray = new ArrayList();
    ArrayList toHQNameArray = new ArrayList();
    ArrayList fromLocationNameArray = new ArrayList();
    ArrayList fromLocationCodeArray = new ArrayList();
    ArrayList toLocationNameArray = new ArrayList();
    ArrayList toLocationCodeArray = new ArrayList();

    /**
     * Pull-to-refresh handler. Setting loadHomeNow first makes homeScreenServiceCall fetch from
     * the network instead of redrawing from the cache.
     */
    SwipeRefreshLayout.OnRefreshListener swifeOnRefreshListner = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            ApplicaitonClass.loadHomeNow = true;
            homeScreenServiceCall();
        }
    };

    /**
     * Sets the layout, marks the app as being on the home screen and forces the first load to use
     * the network. It then caches the display sizes and login ID and binds the header views. The
     * data itself is requested later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        ApplicaitonClass.isApponHomeScreen = true;
        ApplicaitonClass.loadHomeNow = true;
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
        width = metrics.widthPixels;
        Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        width_Screen = size.x;
        height_Screen = size.y;
        appStorage = (ApplicaitonClass) this.getApplicationContext();
        LoginID_String = ApplicaitonClass.loginID;

        // hqSubAreasData starts as "", so on a fresh instance this reads the cached sub-area data.
        if (hqSubAreasData.length() == 0) {
            hqSubAreasData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.hqSubAreasDataCall);
        }
        inventoryList_Array = new ArrayList();
        types_Array = new ArrayList();
        items_Array = new ArrayList();
        openQTY_Array = new ArrayList();
        PlanedQTY_Array = new ArrayList();
        DistQTY_Array = new ArrayList();
        BalanceQTY_Array = new ArrayList();
        doctorsCode_Array = new ArrayList();
        userNameTextView = findViewById(R.id.userNameTextView);
        // The header reads as name followed by login ID in brackets, for example "Asha(E102)" when
        // the stored name is Asha and the login ID is E102.
        userNameTextView.setText(ApplicaitonClass.EmployeeName + "(" + ApplicaitonClass.loginID + ")");
        reportingCountTextView = findViewById(R.id.reportingCountTextView);
        notificationCountTextView = findViewById(R.id.notificationCountTextView);
        orderBookingTextView = findViewById(R.id.orderBookingTextView);
        collectionTextView = findViewById(R.id.collectionTextView);
        // Starts a cell tower lookup with this activity as context and 0 as its second argument.
        CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
        cellTowerDetailsClass.getCellTowerIDDetails(HomeClass.this, 0);
    }

    /**
     * Back never leaves the dashboard directly; it goes through the logout confirmation instead.
     */
    @Override
    public void onBackPressed() {
        LogoutAlert();
    }

    /**
     * The dialog cannot be cancelled, so the user must press Logout or Cancel. Logout blanks the
     * static credentials and company and role fields, clears view mode, and starts LoginActivity;
     * Cancel does nothing.
     */
    public void LogoutAlert() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "LogoutAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeClass.this);
        alert.setCancelable(false);
        alert.setTitle("Logout");
        alert.setMessage("Are you sure you want to Logout now?");
        alert.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                ApplicaitonClass.loginID = "";
                ApplicaitonClass.password = "";
                ApplicaitonClass.companyID = "";
                ApplicaitonClass.role_ID = "";
                ApplicaitonClass.isAppInViewMode = false;
                Intent act2 = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(act2);
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * Sets serviceCount to 0 and loadBaseData_BOOL to false, so onTaskFisnishGettingData sends the
     * reply to the inventory parser rather than the home-screen parser. Runs when the Bag tile (ID
     * 8) is tapped.
     */
    private void loadInventoryService() {
        serviceCount = 0;
        loadBaseData_BOOL = false;
        MethodExecutor methodExecutor = new MethodExecutor(HomeClass.this);
        methodExecutor.setDelegate(HomeClass.this);
        MethodInfo inventoryMethodInfo = new InventoryMethodInfo(LoginID_String);
        methodExecutor.execute(inventoryMethodInfo);
    }


    /**
     * Shows the inventory panel and fills it with one horizontal row per item: the name with the
     * first letter of its type, then opening, planned, distributed and balance quantities, each
     * with weight 5. For example, item "Tab" of type "Sample" with quantities 10, 4, 3, 7 shows
     * "Tab(S)  10  4  3  7". Each type string must have at least one character, because charAt(0)
     * is read.
     */
    public void CreateInventoryList() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "CreateInventoryList", "");
        findViewById(R.id.Inv_LL).setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams main_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LL_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LL_lp.weight = 5;
        LinearLayout main_LL = findViewById(R.id.ItemsList_LL);
        // Clears rows from any earlier opening so the list is not duplicated.
        main_LL.removeAllViews();
        main_LL.setEnabled(false);
        main_LL.setClickable(true);
        for (int i = 0; i < items_Array.size(); i++) {
            LinearLayout HR_Layout = new LinearLayout(HomeClass.this);
            HR_Layout.setOrientation(LinearLayout.HORIZONTAL);
            TextView item = new TextView(HomeClass.this);
            TextView open_QTY = new TextView(HomeClass.this);
            TextView palnned_QTY = new TextView(HomeClass.this);
            TextView dist_QTY = new TextView(HomeClass.this);
            TextView bal_QTY = new TextView(HomeClass.this);

            String type_String = types_Array.get(i).toString();
            char first = type_String.charAt(0);

            item.setText(items_Array.get(i).toString() + "(" + first + ")");
            open_QTY.setText(openQTY_Array.get(i).toString());
            palnned_QTY.setText(PlanedQTY_Array.get(i).toString());
            dist_QTY.setText(DistQTY_Array.get(i).toString());
            bal_QTY.setText(BalanceQTY_Array.get(i).toString());

            open_QTY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            palnned_QTY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            dist_QTY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            bal_QTY.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            item.setPadding(10, 10, 10, 10);

            // main_lp and LL_lp are single objects shared by every row and cell; the margins are
            // set to the same values on each pass, so all rows stay uniform.
            main_lp.setMargins(0, 20, 0, 20);
            HR_Layout.setLayoutParams(main_lp);
            LL_lp.setMargins(5, 0, 0, 0);
            item.setLayoutParams(LL_lp);
            open_QTY.setLayoutParams(LL_lp);
            palnned_QTY.setLayoutParams(LL_lp);
            dist_QTY.setLayoutParams(LL_lp);
            bal_QTY.setLayoutParams(LL_lp);
            item.setTextSize(10);
            HR_Layout.addView(item);
            HR_Layout.addView(open_QTY);
            HR_Layout.addView(palnned_QTY);
            HR_Layout.addView(dist_QTY);
            HR_Layout.addView(bal_QTY);
            main_LL.addView(HR_Layout);
        }
    }


    /**
     * Handles every MethodExecutor success reply. With serviceCount 0, the inventory flag picks
     * between parsing inventory and redrawing the home screen. With 1 or 2, the allowance
     * submission or end of day succeeded, so it toasts, forces a fresh network load and records
     * continuous GPS. The reload sets serviceCount back to 0, so the next reply is read as home
     * data.
     */
    @Override
    public void onTaskFisnishGettingData(final String result) {
        System.out.print(result);
        ApplicaitonClass.crashlyticsLog("HomeClass", "onTaskFisnishGettingData", "");
        if (serviceCount == 0) {
            if (!loadBaseData_BOOL) {
                // The inventory JSON is parsed on a plain background thread, while
                // CreateInventoryList touches views and therefore runs through runOnUiThread after
                // parsing; the progress bar is turned off only after the rows are built.
                final ProgressBarClass progressionClass = new ProgressBarClass(HomeClass.this);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingInventoryData(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CreateInventoryList();
                                progressionClass.OffProgressBar();
                            }
                        });

                    }
                });
                thread.start();
            } else {
                LoadingResponseData(result);
            }
        } else if (serviceCount == 1 || serviceCount == 2) {
            toastClass.ToastCalled(HomeClass.this, "Successfully submitted");
            ApplicaitonClass.loadHomeNow = true;
            homeScreenServiceCall();
            submitContiniousService();
        }
    }

    /**
     * Offline path for a request that could not be sent. An allowance submission (serviceCount 1)
     * or an end of day (2) is saved with OfflineFiles under "OtherWork" or "EndDay", and its flag
     * is written into the cached home data through HomeScreenCountsServices. In every case,
     * including a failed home-data load, the screen is then redrawn from the cache.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "onTaskNoInternetConnection", "");
        if (serviceCount == 1) {
            // Marks field work as started for this screen so the allowance panel stays hidden; the
            // redraw below reloads the value from the cached data.
            getFieldWorkCount = 1;
            OfflineFiles offlineFiles = new OfflineFiles(HomeClass.this);
            offlineFiles.SaveOfflineFile(link, reqestBodyData, "", "OtherWork");
            HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
            homeScreenCountsServices.updateHomeScreenData(HomeClass.this, "", "IsFieldWork", ApplicaitonClass.isNextCustomerVisitingFlag);
        } else if (serviceCount == 2) {
            toastClass.ToastCalled(HomeClass.this, "Successfully submitted");
            OfflineFiles offlineFiles = new OfflineFiles(HomeClass.this);
            offlineFiles.SaveOfflineFile(link, reqestBodyData, "", "EndDay");
            HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
            homeScreenCountsServices.updateHomeScreenData(HomeClass.this, "", "IsNextVisit", 2);
        }
        try {
            // Passing "" makes LoadingResponseData read the stored home-screen data instead of a
            // reply.
            LoadingResponseData("");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Refills the six parallel inventory lists from a JSON array of objects with BalanceQuantity,
     * DistributedQuantity, ItemName, ItemType, OpeningQuantity and PlannedQuantity. All six keys
     * are read before anything is added, so an object missing a key stops the loop with the lists
     * still equal in length, holding only the items before it; the exception is logged to
     * Crashlytics.
     */
    public void LoadingInventoryData(String inventoryData) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "LoadingInventoryData", "");
        types_Array.clear();
        items_Array.clear();
        openQTY_Array.clear();
        PlanedQTY_Array.clear();
        DistQTY_Array.clear();
        BalanceQTY_Array.clear();
        try {
            JSONArray json = new JSONArray(inventoryData);
            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                String BalanceQuantity = e.getString("BalanceQuantity");
                String DistributedQuantity = e.getString("DistributedQuantity");
                String ItemName = e.getString("ItemName");
                String ItemType = e.getString("ItemType");
                String OpeningQuantity = e.getString("OpeningQuantity");
                String PlannedQuantity = e.getString("PlannedQuantity");
                types_Array.add(ItemType);
                items_Array.add(ItemName);
                openQTY_Array.add(OpeningQuantity);
                PlanedQTY_Array.add(PlannedQuantity);
                DistQTY_Array.add(DistributedQuantity);
                BalanceQTY_Array.add(BalanceQuantity);
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Hides the inventory panel that CreateInventoryList made visible.
     */
    public void CloseInfoViewAction(View v) {
        findViewById(R.id.Inv_LL).setVisibility(View.GONE);
    }


    public void inventoryLayoutAction(View view) {
        System.out.print("Done");
    }

    /**
     * Main redraw of the dashboard from one home-screen reply. It stores the result for offline
     * use, resets counts and inventory lists, reads the cache when the result is empty, and copies
     * every count out of HomeScreenCountsServices. It then builds either the view-mode screen or
     * the normal screen; the normal screen also adds the allowance panel, the next-customer prompt
     * and any pending jump to the other-work screen.
     */
    public void LoadingResponseData(String result) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "LoadingResponseData", "");
        CreateHomeScreenFile(result);
        reported_Count = 0;
        planned_Count = 0;
        unPlanned_Count = 0;
        dailyCallCounts = 0;
        mappedCount = 0;
        unmappedCount = 0;
        pendingCount = 0;
        rejectionCount = 0;
        orderbookingCount = 0;
        collectionsCount = 0;
        notificationsCount = 0;
        types_Array.clear();
        items_Array.clear();
        openQTY_Array.clear();
        PlanedQTY_Array.clear();
        DistQTY_Array.clear();
        BalanceQTY_Array.clear();
        doctorsCode_Array.clear();
        // An empty result is the offline case from onTaskNoInternetConnection or from
        // homeScreenServiceCall without loadHomeNow.
        if (result.length() == 0) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(HomeClass.this);
            result = storeOfflineFiles.getHomeScreenData();
        }
        HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
        homeScreenCountsServices.getDisplayCount(result);
        reported_Count = homeScreenCountsServices.reportedCount;
        planned_Count = homeScreenCountsServices.plannedCount;
        unPlanned_Count = homeScreenCountsServices.unPlannedCount;
        campaign_Count = homeScreenCountsServices.campaignCount;
        getFieldWorkCount = homeScreenCountsServices.getFieldWorkCount;
        getOtherWorkCount = homeScreenCountsServices.getOtherWorkCount;
        dailyCallCounts = homeScreenCountsServices.dailyCallCounts;
        mappedCount = homeScreenCountsServices.mappedCount;
        unmappedCount = homeScreenCountsServices.unmappedCount;
        pendingCount = homeScreenCountsServices.pendingCount;
        rejectionCount = homeScreenCountsServices.rejectionCount;
        orderbookingCount = homeScreenCountsServices.orderbookingCount;
        collectionsCount = homeScreenCountsServices.collectionsCount;
        notificationsCount = homeScreenCountsServices.notificationsCount;
        // In view mode the day-reporting panel is hidden and the reporting tiles are dimmed; no
        // prompts are shown.
        if (ApplicaitonClass.isAppInViewMode == true) {
            findViewById(R.id.dayReportingLayout).setVisibility(View.GONE);
            loadListViewMode();
        } else {
            loadListView();
            homeScreenCountsServices.getOtherWorkDetails(result);
            System.out.println(homeScreenCountsServices.workTypeNameArray);
            checkAllowanceLayout();

            // The next-customer prompt is considered only when no other-work jump is pending;
            // nextVisitingCustomerAlert adds its own conditions.
            if (ApplicaitonClass.isOtherWorkSelected == 0 && ApplicaitonClass.isAppInViewMode == false) {
                nextVisitingCustomerAlert();
            }
            // The flag is cleared before OtherWorkClassView starts, so the jump happens once and
            // not again on the next redraw.
            if (ApplicaitonClass.isOtherWorkSelected == 1) {
                ApplicaitonClass.isOtherWorkSelected = 0;
                checkForOtherWork();
            }
        }
        // With no field work recorded, stored continuous GPS records are deleted.
        if (getFieldWorkCount == 0) {
            appStorage.deleteContiniousGPSRecord();
        }
    }

    /**
     * Each time the dashboard returns to the front it either sends a user without a login ID to
     * LoginActivity, or clears the per-visit static fields and counts and reloads. Whether the
     * reload uses the network or the cache depends on loadHomeNow. It also registers for location
     * updates and reports the resume to ApplicaitonClass.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (LoginID_String.length() == 0) {
            Intent act2 = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(act2);
        } else {
            ApplicaitonClass.emptyFields();
            ApplicaitonClass.otherWorkStatus = "1";
            ApplicaitonClass.dcrOrderBookingEntry = "0";
            ApplicaitonClass.mappingRejectedReasonID = "";
            ApplicaitonClass.mappingRejectedReason = "";
            ApplicaitonClass.nextCustomerCodeOverride = "";
            ApplicaitonClass.nextCustomerLocationCodeOverride = "";
            reported_Count = 0;
            planned_Count = 0;
            unPlanned_Count = 0;
            campaign_Count = 0;
            dailyCallCounts = 0;
            mappedCount = 0;
            unmappedCount = 0;
            pendingCount = 0;
            rejectionCount = 0;
            // Reset so a stale inventory flag from an earlier Bag tap cannot route the home-data
            // reply to the inventory parser.
            loadBaseData_BOOL = true;
            ApplicaitonClass.clearDCROrderBookingData();
            homeScreenServiceCall();
            for (int i = 0; i < 3; i++) {
                loadLocationDelegate();
            }
            ApplicaitonClass.activityResumed();
            ApplicaitonClass.onActivityGetResume(this);
        }
    }

    /**
     * Creates a LocationGetTaskDelegate for this activity and registers this activity for its
     * updates, which arrive in updatedLocationMethod.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "loadLocationDelegate", "");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "updatedLocationMethod", "");
    }


    /**
     * Loads home data. When loadHomeNow is true it sends HomeScreenMethodInfo and clears the flag,
     * so later calls redraw from the cache until a refresh, submission, end of day or new onCreate
     * sets it again. Otherwise it redraws from the cache at once. serviceCount and
     * loadBaseData_BOOL are reset first so the reply is parsed as home data.
     */
    public void homeScreenServiceCall() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "homeScreenServiceCall", "");
        serviceCount = 0;
        loadBaseData_BOOL = true;
        ApplicaitonClass.isManagerLogin = false;
        if (ApplicaitonClass.loadHomeNow == true) {
            MethodExecutor methodExecutor = new MethodExecutor(HomeClass.this);
            methodExecutor.setDelegate(HomeClass.this);
            MethodInfo homeScreenMethodInfo = new HomeScreenMethodInfo();
            methodExecutor.execute(homeScreenMethodInfo);
            ApplicaitonClass.loadHomeNow = false;
        } else {
            try {
                LoadingResponseData("");
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }

    }

    /**
     * Publishes the reported count into ApplicaitonClass before the activity leaves the front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.reportedCount = reported_Count;
        ApplicaitonClass.activityPaused();
    }

    /**
     * Shown from CollectWorkTypes when the cached allowance types or headquarter list come back
     * empty. Yes opens SettingsClass and No finishes this activity. The dialog cannot be dismissed
     * without a choice.
     */
    private void settingPageAlert() {

        ApplicaitonClass.crashlyticsLog("HomeClass", "settingPageAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeClass.this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(HomeClass.this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Refresh Data");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("We see that you are unable to get Allowances, you need to click on refresh data on setting screen, would you like to refresh now ?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getApplicationContext(), SettingsClass.class);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Writes the home-screen data to offline storage on AsyncTask's background executor so the UI
     * thread does not wait. Nothing waits for the write, so a read right after it may still see
     * the previous copy.
     */
    public void CreateHomeScreenFile(final String filedata) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "CreateHomeScreenFile", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(HomeClass.this);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreHomeScreenData(filedata);
            }
        });
    }

    /**
     * Read-only dashboard: shows the counts and dims and disables the reporting, order booking and
     * collection layouts. The notification layout is re-enabled only when notifications are
     * required and the internet is present. Only the top-level layouts are changed here, unlike
     * disable(), which also walks the children. The tile grids are then rebuilt.
     */
    private void loadListViewMode() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "loadListViewMode", "");
        reportingCountTextView.setText("" + reported_Count);
        notificationCountTextView.setText("" + notificationsCount);
        orderBookingTextView.setText("" + orderbookingCount);
        collectionTextView.setText("" + collectionsCount);
        findViewById(R.id.reportingLayout).setEnabled(false);
        findViewById(R.id.reportingLayout).setAlpha(0.5f);
        findViewById(R.id.orderbookingLayout).setEnabled(false);
        findViewById(R.id.orderbookingLayout).setAlpha(0.5f);
        findViewById(R.id.collectionLayout).setEnabled(false);
        findViewById(R.id.collectionLayout).setAlpha(0.5f);

        //notification count

        if (ApplicaitonClass.isNotificationRequired == 1 && ApplicaitonClass.isInternetPresent == true) {
            findViewById(R.id.notificationLayout).setEnabled(true);
            findViewById(R.id.notificationLayout).setAlpha(1.0f);
        }
        createViewOfFieldWork();
    }

    /**
     * Opens reporting (ID 3) only outside view mode.
     */
    public void reportingAction(View v) {
        if (ApplicaitonClass.isAppInViewMode == false) {
            loadIntentView(3);
        }
    }

    /**
     * Notifications (ID 13) are allowed in view mode; loadIntentView still requires the internet.
     */
    public void notificationAction(View v) {
        loadIntentView(13);
    }

    public void orderBookingAction(View v) {
        if (ApplicaitonClass.isAppInViewMode == false) {
            loadIntentView(4);
        }
    }

    public void collectionAction(View v) {
        if (ApplicaitonClass.isAppInViewMode == false) {
            loadIntentView(5);
        }
    }


    /**
     * Normal dashboard: shows the counts, disables the three optional layouts and re-enables each
     * one whose feature flag is set. Disabling first clears any enabled state left by an earlier
     * redraw. After the tile grids, the allowance panel is built only when no field work has been
     * recorded.
     */
    private void loadListView() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "loadListView", "");
        reportingCountTextView.setText("" + reported_Count);
        notificationCountTextView.setText("" + notificationsCount);
        orderBookingTextView.setText("" + orderbookingCount);
        collectionTextView.setText("" + collectionsCount);

        disable((ViewGroup) findViewById(R.id.orderbookingLayout));
        disable((ViewGroup) findViewById(R.id.collectionLayout));
        disable((ViewGroup) findViewById(R.id.notificationLayout));

        //notification count

        if (ApplicaitonClass.isNotificationRequired == 1 && ApplicaitonClass.isInternetPresent == true) {
            enable((ViewGroup) findViewById(R.id.notificationLayout));
        }
        if (ApplicaitonClass.isOrderBookingRequired == 1) {
            enable((ViewGroup) findViewById(R.id.orderbookingLayout));
        }
        if (ApplicaitonClass.isCollectionRequired == 1) {
            enable((ViewGroup) findViewById(R.id.collectionLayout));
        }
        createViewOfFieldWork();
        if (ApplicaitonClass.isAppInViewMode == false && getFieldWorkCount == 0) {
            try {
                // A malformed cached sub-area or allowance JSON throws here; it is logged and the
                // dashboard stays usable without the panel.
                CollectWorkTypes(hqSubAreasData);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

        }

    }

    /**
     * Recursively disables a layout and every descendant. Only the top layout is set to half
     * alpha, but since alpha applies to the whole subtree, the entire block looks dimmed.
     */
    private static void disable(ViewGroup layout) {
        layout.setEnabled(false);
        layout.setAlpha(0.5f);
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
     * Mirror of disable: re-enables the whole subtree and restores full alpha on the top layout.
     */
    private static void enable(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha(1.0f);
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
     * Builds the field-work tile grid from three parallel lists: title, icon glyph and numeric ID.
     * The ID becomes the view ID of the tile, its icon and its title, so a tap on any of them
     * passes it to loadIntentView. Reports, Profile, Rep Summary and Day Comment are added
     * unconditionally, so this grid has at least four tiles. It then chains to
     * createViewOfOtherWork, which chains to createViewOfMapping, so one call rebuilds all three
     * grids.
     */
    private void createViewOfFieldWork() {
        ArrayList titleList = new ArrayList();
        ArrayList fontsList = new ArrayList();
        ArrayList idList = new ArrayList();
        if (ApplicaitonClass.isRCPARequired == 1 && ApplicaitonClass.isAppInViewMode == false) {
            titleList.add("RCPA");
            fontsList.add(getResources().getString(R.string.icon_rcpTxt));
            idList.add("6");
        }
        if (ApplicaitonClass.isInventoryBagRequired == 1 && ApplicaitonClass.isInternetPresent == true) {
            titleList.add("Bag");
            fontsList.add(getResources().getString(R.string.icon_bag));
            idList.add("8");
        }
        if (ApplicaitonClass.isOrderStockBagRequired == 1 && ApplicaitonClass.isInternetPresent == true) {
            titleList.add("Stock");
            fontsList.add(getResources().getString(R.string.icon_stockDetails));
            idList.add("21");
        }
        if (ApplicaitonClass.isOrderSchemesRequired == 1 && ApplicaitonClass.isInternetPresent == true) {
            titleList.add("Schemes");
            fontsList.add(getResources().getString(R.string.icon_stockDetails));
            idList.add("37");
        }
        if (ApplicaitonClass.isSecurityChequeRequired == 1) {
            titleList.add("Security Cheque");
            fontsList.add(getResources().getString(R.string.icon_collection));
            idList.add("39");
        }
        titleList.add("Reports");
        fontsList.add(getResources().getString(R.string.icon_reports));
        idList.add("7");

        titleList.add("Profile");
        fontsList.add(getResources().getString(R.string.icon_userProfile));
        idList.add("15");

        titleList.add("Rep Summary");
        fontsList.add(getResources().getString(R.string.icon_reportingsummary));
        idList.add("14");

        if (ApplicaitonClass.isSalesProjectionRequired == 1) {
            titleList.add("Projection");
            fontsList.add(getResources().getString(R.string.icon_projection));
            idList.add("17");
        }
        if (ApplicaitonClass.isCollectionStatusRequired == 1) {
            titleList.add("Collection Status");
            fontsList.add(getResources().getString(R.string.icon_collection));
            idList.add("18");
        }
        if (ApplicaitonClass.isEDetailingRequired == 1) {
            titleList.add("E-Detailing");
            fontsList.add(getResources().getString(R.string.icon_ppt));
            idList.add("10");
        }
        if (ApplicaitonClass.isETraningRequired == 1) {
            titleList.add("E-Training");
            fontsList.add(getResources().getString(R.string.icon_image));
            idList.add("12");
        }

        if (ApplicaitonClass.isContiniousGPSRequired == 1) {
            titleList.add("Location Report");
            fontsList.add(getResources().getString(R.string.icon_locaiton));
            idList.add("19");
        }

        if (ApplicaitonClass.isTaskRequired == 1 && ApplicaitonClass.isAppInViewMode == false) {
            titleList.add("To Do List");
            fontsList.add(getResources().getString(R.string.icon_todoList));
            idList.add("11");
        }
        titleList.add("Day Comment");
        fontsList.add(getResources().getString(R.string.icon_comment));
        idList.add("9");
        if (ApplicaitonClass.isInternetPresent == true && ApplicaitonClass.isOrderFinalSubmissionRequired == 1) {
            titleList.add("Final Order Book");
            fontsList.add(getResources().getString(R.string.icon_orderBooking));
            idList.add("16");
        }
        if (ApplicaitonClass.isInternetPresent == true && ApplicaitonClass.isOrderDeliveryRequired == 1) {
            titleList.add("Pending Orders");
            fontsList.add(getResources().getString(R.string.icon_delivery));
            idList.add("20");
        }
        if (ApplicaitonClass.isInternetPresent == true && ApplicaitonClass.isOrderStatusRequired == 1) {
            titleList.add("Order Status");
            fontsList.add(getResources().getString(R.string.icon_delivery));
            idList.add("36");
        }
        if (ApplicaitonClass.isInternetPresent == true && ApplicaitonClass.isInvoiceMenuRequired == 1) {
            titleList.add("Invoices");
            fontsList.add(getResources().getString(R.string.icon_list));
            idList.add("22");
        }
        if (ApplicaitonClass.isInternetPresent == true && ApplicaitonClass.isMTPRequired == 1) {
            titleList.add("MTP");
            fontsList.add(getResources().getString(R.string.icon_list));
            idList.add("38");
        }

        // Layout rule shared by the three grids: four tiles per row, each with weight 5. The last
        // row is padded with empty weighted layouts so every tile keeps the same width. For
        // example, 6 tiles give a full row of 4 and a second row of 2 tiles plus 2 empty cells.
        LinearLayout fieldLayout = findViewById(R.id.fieldLayout);
        fieldLayout.removeAllViews();
        int colCount = 0;
        LayoutInflater inflater = (LayoutInflater) getSystemService(getApplication().LAYOUT_INFLATER_SERVICE);
        LinearLayout horizontalLayout = null;
        for (int i = 0; i < titleList.size(); i++) {
            // A full row is added before a new one is started, so a row is only attached once four
            // tiles are in it or the list ends.
            if (colCount == 4) {
                colCount = 0;
                fieldLayout.addView(horizontalLayout);
                horizontalLayout = null;
            }
            if (horizontalLayout == null) {
                horizontalLayout = new LinearLayout(HomeClass.this);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            View layoutView = inflater.inflate(R.layout.homerow, null);
            // The string IDs are parsed to ints, so every entry in idList must be numeric.
            layoutView.setId(Integer.parseInt(idList.get(i).toString()));
            layoutView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5.0f));
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            layoutView.setPadding(0, 10, 0, 10);
            FontView fontView = layoutView.findViewById(R.id.iconView);
            fontView.setText(fontsList.get(i).toString());
            fontView.setId(Integer.parseInt(idList.get(i).toString()));
            fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            TextView titileTextView = layoutView.findViewById(R.id.titileTextView);
            titileTextView.setText(titleList.get(i).toString());
            titileTextView.setId(Integer.parseInt(idList.get(i).toString()));
            titileTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            horizontalLayout.addView(layoutView);
            colCount++;
            // Only the final tile attaches the last row, padding it first. When the tile list is
            // empty, no row is added and the container stays cleared.
            if (i + 1 == titleList.size()) {
                if (colCount != 4) {
                    for (int j = colCount; j < 4; j++) {
                        LinearLayout emptyLayout = new LinearLayout(HomeClass.this);
                        emptyLayout.setOrientation(LinearLayout.VERTICAL);
                        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5.0f));
                        horizontalLayout.addView(emptyLayout);
                    }
                }
                fieldLayout.addView(horizontalLayout);
            }
        }
        createViewOfOtherWork();
    }


    /**
     * Builds the second grid in the same four-per-row way. Settings, Leave, Other Worktype,
     * History and Reminders are added unconditionally, so with neither optional tile there are 5
     * tiles: one full row and a row of 1 tile plus 3 empty cells.
     */
    private void createViewOfOtherWork() {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<String> fontsList = new ArrayList<>();
        ArrayList<String> idList = new ArrayList<>();
        titleList.add("Settings");
        fontsList.add(getResources().getString(R.string.icon_setting));
        idList.add("23");
        titleList.add("Leave");
        fontsList.add(getResources().getString(R.string.icon_leave));
        idList.add("24");
        titleList.add("Other Worktype");
        fontsList.add(getResources().getString(R.string.icon_otherworktype));
        idList.add("25");
        titleList.add("History");
        fontsList.add(getResources().getString(R.string.icon_history));
        idList.add("26");

        titleList.add("Reminders");
        fontsList.add(getResources().getString(R.string.icon_book));
        idList.add("40");

        if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1) {
            titleList.add("Back Date Reporting");
            fontsList.add(getResources().getString(R.string.icon_backdatereporting));
            idList.add("27");
        }
        if (ApplicaitonClass.isSecondarySalesRequired == 1) {
            titleList.add("Secondary Sales");
            fontsList.add(getResources().getString(R.string.icon_secondarySales));
            idList.add("28");
        }
        LinearLayout otherWorkLayout = findViewById(R.id.otherWorkLayout);
        otherWorkLayout.removeAllViews();
        int colCount = 0;
        LayoutInflater inflater = (LayoutInflater) getSystemService(getApplication().LAYOUT_INFLATER_SERVICE);
        LinearLayout horizontalLayout = null;
        for (int i = 0; i < titleList.size(); i++) {
            if (colCount == 4) {
                colCount = 0;
                otherWorkLayout.addView(horizontalLayout);
                horizontalLayout = null;
            }
            if (horizontalLayout == null) {
                horizontalLayout = new LinearLayout(HomeClass.this);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            View layoutView = inflater.inflate(R.layout.homerow, null);
            layoutView.setId(Integer.parseInt(idList.get(i).toString()));
            layoutView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5.0f));
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            layoutView.setPadding(0, 10, 0, 10);
            FontView fontView = layoutView.findViewById(R.id.iconView);
            fontView.setText(fontsList.get(i).toString());
            fontView.setId(Integer.parseInt(idList.get(i).toString()));
            fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            TextView titileTextView = layoutView.findViewById(R.id.titileTextView);
            titileTextView.setText(titleList.get(i).toString());
            titileTextView.setId(Integer.parseInt(idList.get(i).toString()));
            titileTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            horizontalLayout.addView(layoutView);
            colCount++;
            if (i + 1 == titleList.size()) {
                if (colCount != 4) {
                    for (int j = colCount; j < 4; j++) {
                        LinearLayout emptyLayout = new LinearLayout(HomeClass.this);
                        emptyLayout.setOrientation(LinearLayout.VERTICAL);
                        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5.0f));
                        horizontalLayout.addView(emptyLayout);
                    }
                }
                otherWorkLayout.addView(horizontalLayout);
            }
        }
        createViewOfMapping();
    }

    /**
     * Builds the mapping grid. isCountList marks with "1" the tiles whose icon text is a count
     * (mapped, unmapped, pending, rejected) rather than a glyph. If no mapping flag is set the
     * list is empty and the grid stays blank.
     */
    private void createViewOfMapping() {
        ArrayList titleList = new ArrayList();
        ArrayList fontsList = new ArrayList();
        ArrayList idList = new ArrayList();
        ArrayList isCountList = new ArrayList();
        if (ApplicaitonClass.isEditMappingRequired == 1) {
            titleList.add("Mapped");
            fontsList.add("" + mappedCount);
            idList.add("29");
            isCountList.add("1");
        }
        if (ApplicaitonClass.isEditMappingRequired == 1) {
            titleList.add("Un Mapped");
            fontsList.add("" + unmappedCount);
            idList.add("30");
            isCountList.add("1");
        }
        if (ApplicaitonClass.isPendingMappingRequired == 1) {
            titleList.add("Pending");
            fontsList.add("" + pendingCount);
            idList.add("31");
            isCountList.add("1");
        }
        if (ApplicaitonClass.isRejectedMappingRequired == 1) {
            titleList.add("Rejected");
            fontsList.add("" + rejectionCount);
            idList.add("32");
            isCountList.add("1");
        }
        if (ApplicaitonClass.isNewCustomerMappingRequired == 1) {
            titleList.add("New");
            fontsList.add(getResources().getString(R.string.icon_newCustomer));
            idList.add("34");
            isCountList.add("0");
        }
        if (ApplicaitonClass.isSecondaryLocationMappingRequired == 1) {
            titleList.add("Secondary Location");
            fontsList.add(getResources().getString(R.string.icon_mapped));
            idList.add("35");
            isCountList.add("0");
        }

        if (ApplicaitonClass.isDeactivateMappingRequired == 1) {
            titleList.add("Deactivate");
            fontsList.add(getResources().getString(R.string.icon_deactivatemapp));
            idList.add("33");
            isCountList.add("0");
        }
        LinearLayout mappingLayout = findViewById(R.id.mappingLayout);
        mappingLayout.removeAllViews();
        int colCount = 0;
        LayoutInflater inflater = (LayoutInflater) getSystemService(getApplication().LAYOUT_INFLATER_SERVICE);
        LinearLayout horizontalLayout = null;
        for (int i = 0; i < titleList.size(); i++) {
            if (colCount == 4) {
                colCount = 0;
                mappingLayout.addView(horizontalLayout);
                horizontalLayout = null;
            }
            if (horizontalLayout == null) {
                horizontalLayout = new LinearLayout(HomeClass.this);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            View layoutView = inflater.inflate(R.layout.homerow, null);
            layoutView.setId(Integer.parseInt(idList.get(i).toString()));
            layoutView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5.0f));
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            layoutView.setPadding(0, 10, 0, 10);
            FontView fontView = layoutView.findViewById(R.id.iconView);
            fontView.setText(fontsList.get(i).toString());
            // Count tiles get a rounded border and font size 14, dropping to 10 when the trimmed
            // count has more than three characters: 87 shows at 14, 1250 at 10.
            if (isCountList.get(i).toString().equalsIgnoreCase("1")) {
                roundCornerView(fontView);
                fontView.setTextSize(14);
                if (fontsList.get(i).toString().trim().length() > 3) {
                    fontView.setTextSize(10);
                }
            }
            fontView.setId(Integer.parseInt(idList.get(i).toString()));
            fontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            TextView titileTextView = layoutView.findViewById(R.id.titileTextView);
            titileTextView.setText(titleList.get(i).toString());
            titileTextView.setId(Integer.parseInt(idList.get(i).toString()));
            titileTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadIntentView(v.getId());
                }
            });
            horizontalLayout.addView(layoutView);
            colCount++;
            if (i + 1 == titleList.size()) {
                if (colCount != 4) {
                    for (int j = colCount; j < 4; j++) {
                        LinearLayout emptyLayout = new LinearLayout(HomeClass.this);
                        emptyLayout.setOrientation(LinearLayout.VERTICAL);
                        emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5.0f));
                        horizontalLayout.addView(emptyLayout);
                    }
                }
                mappingLayout.addView(horizontalLayout);
            }
        }
    }

    /**
     * Sets a rounded outline as the background of a count tile, with a corner radius of one sixth
     * of the display width and a 2 px stroke. For example, a 1080 px wide display gives a radius
     * of 180.
     */
    private void roundCornerView(FontView fontView) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "roundCornerView", "");
        int cornerRadius = (width / 6);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(cornerRadius);
        shape.setStroke(2, getResources().getColor(R.color.gradientolive));
        fontView.setBackground(shape);
    }

    /**
     * Maps a tile ID to the screen it opens, adding extras or static page settings where the
     * target needs them. IDs marked with checkInternetAvailable open only when
     * ApplicaitonClass.isInternetPresent is true and show a toast otherwise. ID 8 starts the
     * inventory request instead of a screen.
     */
    private void loadIntentView(int viewID) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "loadIntentView", "");
        Boolean callIntent = true;
        Intent intent = null;
        boolean checkInternetAvailable = false;
        switch (viewID) {
            case 1:// planed
                intent = new Intent(this, DailyCallClass.class);
                break;
            case 2:// unplanned
                intent = new Intent(this, DailyCallClass.class);
                break;
            case 3:// reporting
                intent = new Intent(this, DailyCallClass.class);
                break;
            case 4:// orderbooking
                intent = new Intent(this, OrderBookingDashboardClass.class);
                intent.putExtra("count", "" + orderbookingCount);
                break;
            case 5:// collection
                intent = new Intent(this, CollectionDashboardClass.class);
                intent.putExtra("count", "" + collectionsCount);
                break;
            case 6:// RCPA
                intent = new Intent(this, AddDoctorClass.class);
                intent.putExtra("ClassName", "RCPAClass");
                break;
            case 7:// reports
                intent = new Intent(this, TBEReportClass.class);
                checkInternetAvailable = true;
                break;

            case 8:// inventory bag
                callIntent = false;
                loadInventoryService();
                break;
            case 9:// day comment
                intent = new Intent(this, OtherWorkclass.class);
                intent.putExtra("LoadUIComment", "Comment");
                break;
            case 10:// ppt
                intent = new Intent(this, EDetailingClass.class);
                intent.putExtra("page", "E - DETAILING");
                break;
            case 11:// todolist
                intent = new Intent(this, ToDoListActivity.class);
                break;
            case 12:// trainingpage
                intent = new Intent(this, ETrainingClass.class);
                intent.putExtra("page", "E-TRAINING");
                break;
            case 13:// notification
                intent = new Intent(this, NotificationDashBoardClass.class);
                checkInternetAvailable = true;
                break;
            case 14:// Employee Reporting History
                intent = new Intent(this, EmployeeDayReportingHistory.class);
                checkInternetAvailable = true;
                break;
            case 15:// Profile
                intent = new Intent(this, ProfileClass.class);
                checkInternetAvailable = true;
                break;
            case 16:// Order Final Submission
                intent = new Intent(this, OrderFinalSubmissionClass.class);
                checkInternetAvailable = true;
                break;
            case 17:// sales Projection dasboard
                intent = new Intent(this, SalesProjectionDashboardClass.class);
                checkInternetAvailable = true;
                break;
            case 18:// Collection Status dashboard
                intent = new Intent(this, CollectionStatusDashboardClass.class);
                checkInternetAvailable = true;
                break;
            case 19:
                intent = new Intent(this, ContinuousGPSReport.class);
                checkInternetAvailable = true;
                break;
            case 20:
                intent = new Intent(this, DashboardOrderDelivery.class);
                checkInternetAvailable = true;
                break;
            case 21:
                intent = new Intent(this, OrderStockDetailsClass.class);
                checkInternetAvailable = true;
                break;
            case 22:
                intent = new Intent(this, InvoiceDetailsClass.class);
                checkInternetAvailable = true;
                break;
            case 23:
                intent = new Intent(this, SettingsClass.class);
                checkInternetAvailable = true;
                break;
            case 24:
                intent = new Intent(this, LeaveSummy.class);
                checkInternetAvailable = true;
                break;
            case 25:
                intent = new Intent(this, OtherWorkTypeClass.class);
                checkInternetAvailable = true;
                break;
            case 26:
                intent = new Intent(this, HistoryViewClass.class);
                checkInternetAvailable = true;
                break;
            case 27:
                intent = new Intent(this, DailyCallClass.class);
                intent.putExtra("BackDate", "BackDate");
                checkInternetAvailable = true;
                break;
            case 28:
                intent = new Intent(this, SecondarySalesClass.class);
                checkInternetAvailable = true;
                break;
            case 29:
                // pageToLoad is a static setting read by the target list screen: 0 for Mapped and
                // Un Mapped, 1 for Deactivate and 3 for Secondary Location. It must be set before
                // the activity starts.
                ApplicaitonClass.pageToLoad = 0;
                intent = new Intent(this, MappedCustomersListClass.class);
                checkInternetAvailable = true;
                break;
            case 30:
                ApplicaitonClass.pageToLoad = 0;
                intent = new Intent(this, UnMappedCustomersListClass.class);
                checkInternetAvailable = true;
                break;
            case 31:
                intent = new Intent(this, PendingCustomerViewClass.class);
                checkInternetAvailable = true;
                break;
            case 32:
                intent = new Intent(this, RejectionsListViewClass.class);
                checkInternetAvailable = true;
                break;
            case 33:
                ApplicaitonClass.pageToLoad = 1;
                intent = new Intent(this, MappingCustomerListClass.class);
                checkInternetAvailable = true;
                break;
            case 34:
                intent = new Intent(this, NewEntryCustomerTypeSelectionClass.class);
                checkInternetAvailable = true;
                break;
            case 35:
                ApplicaitonClass.pageToLoad = 3;
                intent = new Intent(this, MappingCustomerListClass.class);
                checkInternetAvailable = true;
                break;
            case 36:
                intent = new Intent(this, OrderDCInvoiceClass.class);
                checkInternetAvailable = true;
                break;
            case 37:
                intent = new Intent(this, SchemesClass.class);
                checkInternetAvailable = true;
                break;
            case 38:
                intent = new Intent(this, MTPDashboardActivity.class);
                checkInternetAvailable = true;
                break;
            case 39:// Collection
                intent = new Intent(this, CollectionClass.class);
                break;
            case 40:// Reminders
                intent = new Intent(this, RemindersActivity.class);
                break;
            case 41:
                intent = new Intent(this, WeatherReportClass.class);
                break;
        }
        // intent stays null for ID 8 and for any ID without a case. A null intent or an empty
        // login ID finishes the dashboard, except for ID 8, where callIntent is false.
        if (intent != null && LoginID_String.length() != 0) {
            if (checkInternetAvailable == true) {
                if (!ApplicaitonClass.isInternetPresent) {
                    toastClass.ToastCalled(HomeClass.this, "No Internet Available");
                } else {
                    startActivity(intent);
                }
            } else {
                startActivity(intent);
            }
        } else {
            if (callIntent) {
                finish();
            }
        }
    }

    /**
     * Prompts for the next activity only when every condition holds: the next-customer step is not
     * yet done, the feature is required, at least one call is reported, field work has started,
     * and day end or session end is enabled. The last condition means the dialog offers more than
     * the single "Next Customer" choice.
     */
    private void nextVisitingCustomerAlert() {
        if (ApplicaitonClass.isNextCustomerVisitingFlag == 0 && ApplicaitonClass.isNextCustomerRequired == 1 && reported_Count != 0 && getFieldWorkCount == 1 && (ApplicaitonClass.isDayEndRequired == 1 || ApplicaitonClass.isSessionEndRequired == 1)) {
            nextCustomerAlert();
        }
    }

    /**
     * Non-cancellable choice of what to do next. Each option carries an ID in listIDArray, so the
     * dialog position maps to an action ID. For example, with day end enabled and session end not,
     * the options are "Next Customer" and "Day End" with IDs 0 and 2, and choosing position 1
     * gives 2, which opens the end-of-day confirmation.
     */
    private void nextCustomerAlert() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "nextCustomerAlert", "");
        final ArrayList listArray = new ArrayList();
        final ArrayList listIDArray = new ArrayList();
        listArray.add("Next Customer");
        listIDArray.add("0");
        if (ApplicaitonClass.isDayEndRequired == 1) {
            listArray.add("Day End");
            listIDArray.add("2");
        }
        if (ApplicaitonClass.isSessionEndRequired == 1) {
            listArray.add("Session End");
            listIDArray.add("3");
        }
        final CharSequence[] choice = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);
        // A one-element array so the anonymous listener can change the choice that the Done
        // handler reads later.
        final int[] listposition = {-1};

        AlertDialog.Builder alert = new AlertDialog.Builder(HomeClass.this);
        alert.setCancelable(false);
        TextView text = new TextView(HomeClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("Next Activity");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listposition[0] = Integer.parseInt(listIDArray.get(which).toString());
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listposition[0] == 2) {
                    confirmationAlert();
                } else if (listposition[0] == 1) {
                    checkForOtherWork();
                } else if (listposition[0] == 0) {
                    // Tells the next-customer screen it was opened from here before starting it.
                    ApplicaitonClass.isNextCustomerFromHomeScreen = 1;
                    Intent intent = new Intent(getApplicationContext(), NextVisitingCustomerClass.class);
                    startActivity(intent);
                } else if (listposition[0] == 3) {
                    ApplicaitonClass.isAppInViewMode = true;
                    loadListViewMode();
                }
                // Pressing Done with nothing selected reopens the dialog, so the user cannot leave
                // it without a choice.
                if (listposition[0] != -1) {
                    dialog.dismiss();
                } else {
                    nextCustomerAlert();
                }
            }
        });
        alert.show();
    }

    /**
     * Asks before ending the day: Yes sends the end-of-day request, and No goes back to the
     * next-activity choice.
     */
    private void confirmationAlert() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "confirmationAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeClass.this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(HomeClass.this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Confirmation");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Would you like to submit end of Reporting ?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                endofDayService();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                nextCustomerAlert();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends EndDayMethodInfo with serviceCount set to 2, so a success reply toasts and reloads,
     * and an offline reply saves the request under "EndDay". loadHomeNow is set so the following
     * reload goes to the network.
     */
    private void endofDayService() {
        ApplicaitonClass.loadHomeNow = true;
        serviceCount = 2;
        ApplicaitonClass.crashlyticsLog("HomeClass", "endofDayService", "");
        MethodExecutor methodExecutor = new MethodExecutor(HomeClass.this);
        methodExecutor.setDelegate(HomeClass.this);
        MethodInfo endDayMethodInfo = new EndDayMethodInfo();
        methodExecutor.execute(endDayMethodInfo);

    }

    /**
     * Records location details only when continuous GPS is enabled for this user.
     */
    private void submitContiniousService() {
        if (ApplicaitonClass.isContiniousGPSRequired == 1) {
            appStorage.insertLocationDetails();
        }
    }

    /**
     * Opens the other-work screen; used when the pending flag from another screen is set.
     */
    private void checkForOtherWork() {
        Intent intent = new Intent(this, OtherWorkClassView.class);
        startActivity(intent);
    }

    /**
     * Requests today's reporting history for the logged-in user through MethodAsOfflineExecutor;
     * its reply comes back through getDatainForChecking.
     */
    private void loadDataOfSummary() {
        // Marks the reply so getDatainForChecking stores it as "ReportingSummary"; the date
        // requested is today's.
        offlineServiceCount = 1;
        MethodAsOfflineExecutor methodExecutor = new MethodAsOfflineExecutor(HomeClass.this);
        methodExecutor.setDelegate(HomeClass.this);
        MethodInfo employeeReportingHistoryMethodInfo = new EmployeeReportingHistoryMethodInfo(ApplicaitonClass.loginID, URLClass.getTodayDateInString());
        methodExecutor.execute(employeeReportingHistoryMethodInfo);

    }

    @Override
    public void storeDatainOfflineFile(String link, String reqestBodyData) {
    }

    /**
     * Routes MethodAsOfflineExecutor replies by offlineServiceCount: 1 stores the reply as
     * "ReportingSummary", 2 reads it as a distance response, and 0 starts the summary request.
     */
    @Override
    public void getDatainForChecking(final String result) {
        if (offlineServiceCount == 1) {
            ApplicaitonClass.insertServiceDataForOffline(this, result, "ReportingSummary");
        } else if (offlineServiceCount == 2) {
            readDistanceAndTime(result);
        } else if (offlineServiceCount == 0) {
            loadDataOfSummary();
        }
    }


    /**
     * Joins origins and destinations pairwise into two pipe-separated strings, so origins [A, B,
     * C] give "A|B|C". The destination list is read at the same index, so it needs at least as
     * many entries as the origins.
     */
    private void getDistanceFromGoogleApi(ArrayList origingArray, ArrayList desitinationArray) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "getDistanceFromGoogleApi", "");
        StringBuilder orginsList = new StringBuilder();
        StringBuilder destinationList = new StringBuilder();
        for (int i = 0; i < origingArray.size(); i++) {
            if (i == 0) {
                orginsList.append(origingArray.get(i).toString());
                destinationList.append(desitinationArray.get(i).toString());
            } else {
                orginsList.append("|" + origingArray.get(i).toString());
                destinationList.append("|" + desitinationArray.get(i).toString());
            }
        }
    }

    /**
     * Takes the distances from the service response when it returned any, and labels them by that
     * source. When the response is empty but summary DCR IDs exist, it falls back to the locally
     * computed summaryDistanceList labelled "Local". When both are empty, nothing is built.
     */
    private void readDistanceAndTime(String response) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "readDistanceAndTime", "");
        ArrayList responseDistanceList = new ArrayList();
        LocationDistanceAndTimeService locationDistanceAndTimeService = new LocationDistanceAndTimeService();
        locationDistanceAndTimeService.getDistanceAndTime(response);
        responseDistanceList.addAll(locationDistanceAndTimeService.responseList);
        if (responseDistanceList.size() > 0) {
            distanceBy = "Google";
            createJSONArrayListForFirstLoad(responseDistanceList);

        } else if (summaryDCRIDs.size() != 0 && responseDistanceList.size() == 0) {
            distanceBy = "Local";
            createJSONArrayListForFirstLoad(summaryDistanceList);
        }

    }

    /**
     * Builds one JSON object per distance with edit distance "0", the rounded actual distance, and
     * the DCR ID, customer code and source at the same index. Rounding divides by 1000, formats to
     * two decimals and multiplies back, so "1234" becomes 1.234, then "1.23", then 1230. Locale.US
     * keeps the decimal point a dot so Float.parseFloat can read the formatted text back.
     * offlineServiceCount is reset to 0 first, and any exception is logged, leaving the objects
     * built so far.
     */
    private void createJSONArrayListForFirstLoad(ArrayList responseList) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "createJSONArrayListForFirstLoad", "");
        offlineServiceCount = 0;
        JSONArray liDetailsObj = new JSONArray();
        try {
            for (int i = 0; i < responseList.size(); i++) {
                float editValue = Float.parseFloat(responseList.get(i).toString()) / 1000;
                String value = String.format(Locale.US, "%.2f", editValue);
                editValue = Float.parseFloat(value);
                int actualValue = (int) (editValue * 1000);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EditDistance", "0");
                jsonObject.put("ActualDistance", actualValue + "");
                jsonObject.put("DCRReportedId", summaryDCRIDs.get(i).toString());
                jsonObject.put("CustomerCode", summaryCustomers.get(i).toString());
                jsonObject.put("DistanceBy", distanceBy);
                liDetailsObj.put(jsonObject);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        System.out.print(liDetailsObj);
    }

    public void workTypeScreenAction(View v) {
    }

    /**
     * Outside view mode, the day-reporting panel is hidden once field work or other work is
     * recorded for the day, and shown otherwise.
     */
    private void checkAllowanceLayout() {
        if (ApplicaitonClass.isAppInViewMode == false) {
            if (getFieldWorkCount == 1 || getOtherWorkCount == 1) {
                findViewById(R.id.dayReportingLayout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.dayReportingLayout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the day-reporting panel with the base headquarter and loads the allowance types and
     * headquarter names from offline storage. "My Headquarter" is put at index 0 of both
     * headquarter lists, so picking index 0 means the user's own headquarter. An empty allowance
     * or headquarter list prompts a data refresh through settingPageAlert. The allowance type
     * dialog then opens straight away.
     */
    private void CollectWorkTypes(String masterData_String) throws JSONException {
        ApplicaitonClass.crashlyticsLog("HomeClass", "CollectWorkTypes", "");
        findViewById(R.id.dayReportingLayout).setVisibility(View.VISIBLE);
        baseLocationTextView = findViewById(R.id.baseLocationTextView);
        baseLocationTextView.setText("HQ : " + ApplicaitonClass.hqLocationString);
        allowanceTypeButton = findViewById(R.id.allowanceTypeButton);
        fromHQButton = findViewById(R.id.fromHQButton);
        toHQButton = findViewById(R.id.toHQButton);
        fromLocationButton = findViewById(R.id.fromLocationButton);
        toLocationButton = findViewById(R.id.toLocationButton);
        allowanceTypesNameArray.clear();
        allowanceTypesIDArray.clear();
        String allowanceTypeData = ApplicaitonClass.getServiceDataFromOffline(HomeClass.this, ApplicaitonClass.allowanceTypeDataCall);
        ExpensesVisitType expensesVisitType = new ExpensesVisitType();
        expensesVisitType.getExpensesAllowanceType(allowanceTypeData);
        if (expensesVisitType.expensesAllowanceTypeNameArray.size() == 0) {
            settingPageAlert();
        }
        allowanceTypesNameArray.addAll(expensesVisitType.expensesAllowanceTypeNameArray);
        allowanceTypesIDArray.addAll(expensesVisitType.expensesAllowanceTypeIdArray);

        fromHQNameArray.clear();
        toHQNameArray.clear();
        if (hqSubAreasData.length() == 0) {
            hqSubAreasData = ApplicaitonClass.getServiceDataFromOffline(HomeClass.this, ApplicaitonClass.hqSubAreasDataCall);
        }
        TBEHQLocations tbehqLocations = new TBEHQLocations();
        tbehqLocations.getHeadQuater(hqSubAreasData);
        fromHQNameArray.add("My Headquarter");
        toHQNameArray.add("My Headquarter");
        if (tbehqLocations.HeadQuaterNameArray.size() == 0) {
            settingPageAlert();
        }
        if (tbehqLocations.HeadQuaterNameArray.size() != 0) {
            fromHQNameArray.addAll(tbehqLocations.HeadQuaterNameArray);
            toHQNameArray.addAll(tbehqLocations.HeadQuaterNameArray);
        }
        showAllowanceTypes();
    }

    /**
     * View click handler that opens the same allowance type dialog.
     */
    public void showAllowanceType(View view) {
        showAllowanceTypes();
    }

    /**
     * Single-choice dialog of allowance types, preselecting the previous choice; indexOf gives -1
     * when the name is no longer listed, and then nothing is preselected. Choosing a type stores
     * its name and the ID at the same index. ID "2" shows the from/to location layout and hides
     * the base location, and any other ID does the reverse.
     */
    public void showAllowanceTypes() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "showAllowanceTypes", "");
        int position = -1;
        if (allowanceTypeName.length() != 0) {
            position = allowanceTypesNameArray.indexOf(allowanceTypeName);
        } else {
            allowanceTypeName = "";
        }
        final CharSequence[] choice = (CharSequence[]) allowanceTypesNameArray.toArray(new CharSequence[allowanceTypesNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeClass.this);
        TextView text = new TextView(HomeClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("Allowance Type");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                allowanceTypeButton.setText(choice[which]);
                allowanceTypeName = choice[which].toString();
                allowanceTypeID = allowanceTypesIDArray.get(which).toString();
                if (allowanceTypeID.equals("2")) {
                    findViewById(R.id.OSLoctionLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.baseLocationTextView).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.OSLoctionLayout).setVisibility(View.GONE);
                    findViewById(R.id.baseLocationTextView).setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Picks the from headquarter. getLocationIndex is set to 0 first so getLocations refills the
     * from-location lists. Index 0 shows the user's own headquarter name on the button and sets
     * asForHQLocations so its sub-areas are looked up by that name. The stored fromHQString stays
     * "My Headquarter" so the dialog can preselect it next time.
     */
    public void showFromHQTypes(View view) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "showFromHQTypes", "");
        getLocationIndex = 0;
        int position = -1;
        if (fromHQString.length() != 0) {
            position = fromHQNameArray.indexOf(fromHQString);
        } else {
            fromHQString = "";
        }
        final CharSequence[] choice = (CharSequence[]) fromHQNameArray.toArray(new CharSequence[fromHQNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeClass.this);
        TextView text = new TextView(HomeClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("From Headquarter");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fromHQButton.setText(choice[which]);
                fromHQString = String.valueOf(choice[which]);
                if (which == 0) {
                    asForHQLocations = true;
                    fromHQButton.setText(ApplicaitonClass.hqLocationString);
                } else {
                    asForHQLocations = false;
                }
                getLocations();
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Same as showFromHQTypes for the destination: getLocationIndex 1 makes getLocations refill
     * the to-location lists.
     */
    public void showToHQTypes(View view) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "showToHQTypes", "");
        getLocationIndex = 1;
        int position = -1;
        if (toHQString.length() != 0) {
            position = toHQNameArray.indexOf(toHQString);
        } else {
            toHQString = "";
        }
        final CharSequence[] choice = (CharSequence[]) toHQNameArray.toArray(new CharSequence[toHQNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeClass.this);
        TextView text = new TextView(HomeClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("To Headquarter");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                toHQButton.setText(choice[which]);
                toHQString = String.valueOf(choice[which]);
                if (which == 0) {
                    asForHQLocations = true;
                    toHQButton.setText(ApplicaitonClass.hqLocationString);
                } else {
                    asForHQLocations = false;
                }
                getLocations();
                dialog.dismiss();

            }
        });
        alert.show();
    }

    /**
     * Refills the from or to location lists chosen by getLocationIndex with the sub-area names and
     * codes of one headquarter. For the own-headquarter case it looks up
     * ApplicaitonClass.hqLocationString and clears asForHQLocations; otherwise it uses the picked
     * headquarter name. When the name is empty or has no sub-areas, the lists stay empty and the
     * location dialog offers no choices.
     */
    private void getLocations() {
        ApplicaitonClass.crashlyticsLog("HomeClass", "getTOLocations", "");
        if (getLocationIndex == 0) {
            fromLocationNameArray.clear();
            fromLocationCodeArray.clear();
        } else if (getLocationIndex == 1) {
            toLocationNameArray.clear();
            toLocationCodeArray.clear();
        }
        if (asForHQLocations) {
            asForHQLocations = false;
            if (ApplicaitonClass.hqLocationString.length() != 0) {
                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(hqSubAreasData, ApplicaitonClass.hqLocationString);
                if (tbehqLocations.SubareaNameNameArray.size() != 0) {
                    if (getLocationIndex == 0) {
                        fromLocationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                        fromLocationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    } else if (getLocationIndex == 1) {
                        toLocationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                        toLocationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    }
                }
            }
        } else {
            String getHQName = "";
            if (getLocationIndex == 0) {
                getHQName = fromHQString;
            } else if (getLocationIndex == 1) {
                getHQName = toHQString;
            }
            if (getHQName.length() != 0) {
                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(hqSubAreasData, getHQName);
                if (tbehqLocations.SubareaNameNameArray.size() != 0) {
                    if (getLocationIndex == 0) {
                        fromLocationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                        fromLocationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    } else if (getLocationIndex == 1) {
                        toLocationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                        toLocationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    }
                }
            }
        }
    }

    /**
     * Single-choice dialog of from locations; the chosen name is shown and the code at the same
     * index is kept for submission. A previous choice is preselected only if it is still in the
     * refilled list.
     */
    public void showFromLocation(View view) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "showFromLocation", "");
        int position = -1;
        if (fromLocationName.length() != 0) {
            position = fromLocationNameArray.indexOf(fromLocationName);
        } else {
            fromLocationName = "";
            fromLocationCode = "";
        }
        final CharSequence[] choice = (CharSequence[]) fromLocationNameArray.toArray(new CharSequence[fromLocationNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeClass.this);
        TextView text = new TextView(HomeClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("From Location");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fromLocationButton.setText(choice[which]);
                fromLocationName = String.valueOf(choice[which]);
                fromLocationCode = fromLocationCodeArray.get(which).toString();
                dialog.dismiss();

            }
        });
        alert.show();
    }

    /**
     * Mirror of showFromLocation for the to-location lists and code.
     */
    public void showToLocation(View view) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "showToLocation", "");
        int position = -1;
        if (toLocationName.length() != 0) {
            position = toLocationNameArray.indexOf(toLocationName);
        } else {
            toLocationName = "";
            toLocationCode = "";
        }
        final CharSequence[] choice = (CharSequence[]) toLocationNameArray.toArray(new CharSequence[toLocationNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(HomeClass.this);
        TextView text = new TextView(HomeClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("To Location");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, position, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                toLocationButton.setText(choice[which]);
                toLocationName = String.valueOf(choice[which]);
                toLocationCode = toLocationCodeArray.get(which).toString();
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Validates the panel and submits it. An allowance type is required, and type "2" also
     * requires both location codes. It then sends AddOtherWorkMethodInfo with serviceCount 1, so a
     * success reply reloads the dashboard, and an offline reply saves the request and marks field
     * work.
     */
    public void submitAllowanceAction(View view) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "submitAllowanceAction", "");
        if (allowanceTypeID.length() == 0) {
            toastClass.ToastCalled(HomeClass.this, "Select Allowance Type");
        } else if (allowanceTypeID.trim().length() == 0) {
            toastClass.ToastCalled(HomeClass.this, "Select Allowance");
        } else {
            if (allowanceTypeID.equals("2")) {
                if (fromLocationCode.length() == 0) {
                    toastClass.ToastCalled(HomeClass.this, "Select From Location");
                    return;
                } else if (toLocationCode.length() == 0) {
                    toastClass.ToastCalled(HomeClass.this, "Select To Location");
                    return;
                }
            }
            serviceCount = 1;
            MethodExecutor methodExecutor = new MethodExecutor(HomeClass.this);
            methodExecutor.setDelegate(HomeClass.this);
            MethodInfo addOtherWorkMethodInfo = new AddOtherWorkMethodInfo(LoginID_String, "1", allowanceTypeID, fromLocationCode, toLocationCode, "0", "EMPTY");
            methodExecutor.execute(addOtherWorkMethodInfo);
        }
    }

    /**
     * Switches to view mode without submitting an allowance: the panel is hidden and the dashboard
     * is redrawn read-only.
     */
    public void workTypeAction(View view) {
        ApplicaitonClass.crashlyticsLog("HomeClass", "workTypeAction", "");
        ApplicaitonClass.isAppInViewMode = true;
        findViewById(R.id.dayReportingLayout).setVisibility(View.GONE);
        loadListViewMode();
    }
}
