/*
 * Serves as the app's single Android Application object. It keeps process-wide state in static
 * fields (feature flags, login and session values, the current location, in-progress customer,
 * order and mapping form values, cached lists) that activities read and write directly. onCreate
 * starts two background timers that fire every 20 seconds: one replays HTTP requests queued in an
 * offline SQLite table, the other posts pending visit-coordinate records. Activity lifecycle hooks
 * swap the shared context, restart the idle-logout timer and create or release the location
 * listener. File helpers save and load service responses per login, AES-encrypting all but the
 * master file, which is also cached in memory. runOffileFiles downloads the master lists one
 * numbered step per executor callback, and runOfflineFile refreshes a single list chosen by its
 * service link.
 */
package com.dornetec.kristabApp;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornetec.kristabApp.JsonServices.ConfigurationService;
import com.dornetec.kristabApp.JsonServices.CoordinatesUpdateJson;
import com.dornetec.kristabApp.JsonServices.CreateContiniousJsonFormat;
import com.dornetec.kristabApp.JsonServices.CustomerDetailsService;
import com.dornetec.kristabApp.MethodInfos.DrugProductsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetAllowanceType;
import com.dornetec.kristabApp.MethodInfos.GetBankListMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetCampaignMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetCustomerLatLongMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetCustomerTypesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetCustomerVisitDetailsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetDivisionBrandsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetEmployeeListMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetEmployeeReporteeMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetHQBasedSubareasMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetHospitalListMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetNewCustomersDetailListMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOtherWorkDurationMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOtherWorkTypeMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetPaymentTypesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetPurposeListMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetRadiusMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetSpecialObjectiveMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBEBrandMovementMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBEBrandsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBECallTypesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBELocationMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBEPrescriberStatusMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBEPromotionalItemsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBEReportingManagerMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBEVisitGroupMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetValueBasedDiscountMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetWorkingWithRolesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.InsertLocationBackgroundMethodInfo;
import com.dornetec.kristabApp.MethodInfos.MappingCustomerMasterMethodInfo;
import com.dornetec.kristabApp.MethodInfos.MasterLoadUpdateMethodInfo;
import com.dornetec.kristabApp.MethodInfos.SecondaryLocationsMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FileDataClass;
import com.dornetec.kristabApp.supportfiles.MasterFlagsModel;

import java.io.File;
import java.net.CookieManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * Implements three delegate interfaces so that queued-request tasks, location lookups and offline
 * method executors can report back to this one instance. Those callbacks update the offline
 * request counter, copy new coordinates, and push the staged master download forward or delete
 * continuous GPS rows.
 */
public class ApplicaitonClass extends Application implements ThroughOfflineData.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, MethodAsOfflineExecutor.OfflineTaskDelegate {

    /**
     * Becomes true once the offline queue loop starts sending a batch. While it is true, each
     * queue tick returns at once, so a new batch is not sent until the callbacks have brought
     * offlineSavedCounts back to zero or an exception in the tick has reset this flag.
     */
    Boolean synching = false;
    /**
     * Holds the last context handed to onActivityGetResume or to any static helper that takes one.
     * Many helpers overwrite it, so it may be an activity or the application.
     * showNotificationAlertWindow and the queued request tasks use whichever was stored last.
     */
    public static Context applicaitoncontext;
    public static LatLng customerMarkerPoint;
    /**
     * Holds the current location listener. onActivityGetResume creates it only when the field is
     * null, and activityPaused stops it and sets it back to null, so at most one is held at a
     * time.
     */
    static LocationNewDelegateClass locationNewDelegateClass;
    public static String seedValue = "PLACEHOLDER_KEY_";
    public static boolean isOrderBookingLoaded = false;
    public static boolean loadHomeNow = false;
    public static boolean isApponHomeScreen = false;
    /**
     * While false, both background timers start a LoginAuthentication before sending data. They do
     * this only when a real latitude is known or login location is not required.
     */
    public  static boolean isCokkieStored = false;
    /**
     * role_ID is compared as a string. Roles "6" and "7" take the TBE branch in
     * getCustomerRecords, runOffileFiles and runOfflineFile, and the comma-separated role lists in
     * getConfigurationResponse are matched against it, so it must be set before configuration is
     * applied.
     */
    public static String hqLocationString = "", DivisionCode = "", hqCode = "", role_ID = "",roleName = "",otherWorkStatus = "";
    public static String  getBaseURL = "",getWebBaseURL = "";
    public static CookieManager msCookieManager = new CookieManager();
    public static String cookiesHeader = "";
    /**
     * An empty loginID stops both timers from sending anything. The login ID is also appended to
     * service-call names to build the per-user file names used by the offline storage helpers.
     */
    public static String loginID = "", password = "", companyID = "8888", storeDate = "", currentVersion = "", passCode ="";
    /**
     * Feature switches stored as ints. The branches in this class treat 1 as on and 0 as off.
     * getConfigurationResponse fills them from the server configuration, and loadAllSavedList
     * restores a subset from the "DataStorage" preferences.
     */
    public static int isSignatureRequired = 0, isLocationRequired = 0,isPhotoRequired = 0, isOrderBookingRequired = 0, isCollectionRequired = 0,  isGPSRequired = 0, isTaskRequired = 0, isEDetailingRequired = 0, isETraningRequired = 0, isSMSRequired = 0, isAddCustomerRequired = 0, isDiscountRequired = 0,  isFreeQtyRequired = 0, isSecondarySalesRequired = 0, isCustomerMetNotMetStatusRequired = 0, isCustomerLocationNotRequired = 0, isRCPAYESorNOtRequired = 0, isRCPARequired = 0,  isCollectionCashRequired = 0, isOrderBookingPriceRequired = 0, isOrderBookingSignitatureRequired = 0, isTodoTasksRequired = 0, isDCRSKUsRequired = 0, isInventoryBagRequired = 0, isDCRPrescriberStatusRequired = 0,  isDCPMultipleBrandsRequired = 0, isDCRObservationCallRequired = 0, isDCRCommentsandActionPopupRequired = 0, isDCRBackDatedEntryRequired = 0,  isDCRShowLocationRequired = 0, isDisplayCaseLotRequired = 0, isDisplayClaimsExpensesRequired = 0, isDisplaySignitatureSkipRequired = 0, isDCPFutureDateEntryRequired = 0, isAddCustomerWithSearchRequired = 0, isOrderBookingMobileRequired = 0, isSessionEndRequired = 0,  isDayEndRequired = 0, isCollectionSignatureRequired = 0, isSignatureRequiredDCRTracking = 0, isLeaveRestrictionRequired = 0, isShowRouteRequired = 0;
    public static String DCRBackDate = "", DCRBackDateReason = "",DCRBackDateReposeData = "", DCPEntryDate = "", deviceIMEI = "", deviceModel = "",deviceName = "",deviceToken = "";
    public static int isMTPRequired = 0;
    public static String isTtyCode = "";
    public static String employeeTtyCode = "";
    /**
     * Together with logoutTimerTask and sessiontimerCount, this forms the idle-logout state.
     * onActivityGetResume cancels the timer and zeroes the count, sessionTimeOutMethod schedules a
     * fresh one, and the scheduled task logs out on its second run.
     */
    static Timer logoutTimer = null;
    static TimerTask logoutTimerTask;
    static int sessiontimerCount = 0;
    public static int reportedCount = 0;
    /**
     * Overwritten by both timer threads and by checkInternetAccess, so a read returns whichever
     * connectivity check finished last.
     */
    public static boolean isInternetPresent = false;
    /**
     * Starts at 20 and drops to 15 in onCreate when the system font scale is above 1.13.
     */
    public static int fontPixelValue = 20;
    /**
     * Set by activityResumed and cleared by activityPaused. isActivityVisible reads it.
     */
    private static boolean activityVisible;
    public static int normalfontPixelValue = 20;
    public static Cursor imageDataCursor,serviceDataCursor;
    /**
     * Copied from newLatitude and newLongitude on the main thread by the coordinates timer and by
     * updatedLocationMethod. The coordinates timer sends no record while either value equals "0".
     */
    public static String latitudeString = "0", longitudeString = "0";
    /**
     * The coordinates timer sets this to 1 once it has sent a record, and later ticks return early
     * while it is 1. onActivityGetResume sets it back to 0, so coordinate records go out in at
     * most one batch per resume.
     */
    static int coordinatesCount = 0;
    public static String orderCustomerTypeString = "",orderCustomerTypeCodeString = "",orderLocationString = "",orderLocationCodeString = "", orderCustomerNameString = "",orderCustomerCodeString = "";
    public static String selectedCustomerTypeString = "";
    /**
     * The latest location reading, stored as strings. locationAccuracy starts at "400", which is
     * above the 200 limit the coordinates timer accepts, so no coordinate record goes out until a
     * more accurate value has been stored.
     */
    public static String newLatitude = "0", newLongitude = "0", locationAccuracy = "400", locationTime = "", locationProvider = "";
    public static boolean isLocationEnable = false;
    public static long locationTimeLong = 0;
    public static String dcrCustomerName = "", dcrCustomerCode = "", dcrLocationName = "", dcrLocationCode = "", dcrDCPSaved = "", dcrCheckPlanned = "", dcrStatus = "", dcrMetStatus = "", dcrFromCustomerLocation = "", dcrOrderBookingEntry = "0", dcrIsCustomerMapped = "", dcrMappedLatitude = "", dcrMappedLongitude = "";
    public static String dcrReporteeCode = "";
    public static Location gpsLocation, networkLocation, lastKnowLocation;
    /**
     * Names under which service responses are stored with insertServiceDataForOffline and read
     * back with getServiceDataFromOffline. The login ID is appended to the name before the file is
     * touched, so each user gets separate files.
     */
    public static String serviceCall = "LoginData", userNameCall = "UserName", passwordCall = "Password", configValuesCall = "ConfigValues";
    public static String unMappedCall = "UnMappedData", customerFormDataCall = "CustomerFormData", customerTypesDataCall = "CustomerTypesData",customerDataCall ="CustomerData",orderBookingDashboardCall = "OrderBookingDashboard", secondaryLocationCall = "SecondaryLocations", bankListCall = "BankLists", valueDiscountCall = "ValueDiscount", customerPastVisitDataCall = "PastVisitData", drugProductDataCall = "DrugProductsData",mappingMasterDataCall = "MappingCustomerMaster",orderCustomersDataCall = "OrderCustomers";
    public static String allowanceTypeDataCall = "AllowanceTypes", hqSubAreasDataCall ="HqSubAreas";
    public static String tbeLocationsDataCall = "TBELocations",tbeCallTypesDataCall = "TBECallTypes", tbeBrandsDataCall = "TBEBrands", tbePromotionalItemsDataCall = "TBEPromotionalItems", tbePrescriberDataCall = "TBEPrescriber", tbeReportingManagerDataCall = "TBEReportingManager", tbeVisitGroupTypeDataCall = "TBEVisitGroupType", tbeBrandMovementDataCall = "TBEBrandMovementDataCall";
    public static String collectionPaymentTypesDataCall = "collectionPaymentTypesDataCall", radiusDataCall = "RadiusDataCall";
    public static String otherWorkDataCall = "OtherWorkDataCall", otherWorkDurationDataCall = "OtherWorkDurationDataCall", customerLatLongDataCall = "CustomerLatLongDataCall";
    public static String workingWithRolesDataCall = "WorkingWithRolesDataCall", campaignDataCall = "CampaignDataCall", divisionBrandsDataCall = "DivisionBrandsDataCall";
    public static  String employeeListDataCall = "EmployeeListDataCall", purposeCallListDataCall = "PurposeCallListDataCall", reporteeRepDataCall = "ReporteeRepDataCall";
    public static  String specialObjectiveListDataCall = "SpecialObjectiveListDataCall", hospitalListDataCall = "HospitalListDataCall";
    /**
     * Key passed to AESHelper.encrypt and decrypt for every stored service file except the master
     * file. Files written with one key will not decrypt with a different key.
     */
    public static String secretValue = "PLACEHOLDER_KEY_";
    public static boolean isDataPosted = false, getDataReload = true;
    public static String roleID="",EmpDivision="",EmpHQCode="", EmployeeName="",replatitudeString = "", replongitudeString = "";
    /**
     * Fields of the customer being mapped or edited. emptyAllString resets many of them between
     * customers; see that method for the ones it leaves alone.
     */
    public static String FSCode = "",CustomerMapDivision = "",CustomerName = "",CustomerCode = "",address1="", address2="",address3="", landmarkString = "", pincodeString = "",pendingAmount = "",migRegistration="",mobileNumber="",specialization="",specializationCode="",potential="",potentialCode="",qualification="",qualificationCode="", standardVisits="",hospital="",hospitalCode="",department="",departmentCode="",CustomerType = "",CustomerTypeID = "",CustomerLocation = "",CustomerLocationCode = "",getLatitudeString = "",getLongitudeString = "",getlocationAccuracy = "",getlocationTime = "",getlocationProvider = "",getCustomerURLString = "",getLocationURLString = "",CMIDString = "", emailIDString = "";
    public static String patientsPerDayString = "", feesPerPatientString ="", yearsOfPracticeAtLocationString = "", totalYearsOfLocationString = "", practiceTimeString = "", localityString = "",genderString="",distributorString = "",stateCodeString = "",areaCodeString = "",territoryString = "",typeString = "",inTypeString = "",saleTypeString = "",categoryTypeString = "";
    public static ArrayList productsArray = new ArrayList<>();
    public static String editCellTower = "", editLocationAddress = "", editMCC = "",editMNC = "",editAccuracy = "";
    public static String editReporteeCode = "", editReporteeDivision = "";
    public static String customerApprovalStatus = "";
    public static String isMultiLocationFlag = "0";
    public static String mappingRejectedReason = "", mappingRejectedReasonID = "";
    public static int isMCIRegistrationNumberRequired = 0, isSpecializationRequired = 0, isHospitalOrClinicRequired = 0,ismobileNumberRequired = 0, isQualificationRequired = 0, isPracticingTimeRequired = 0, isLocalityRequired = 0, isTypeOfPracticeRequired = 0,  isPatientsPerDayRequired = 0, isFeesPerPatientRequired = 0, isYearsOfPracticeAtLocationRequired = 0, isTotalYearsPracticeRequired = 0, isProductsQuantityRequired = 0, isMelsomaProductRequired = 0,isNumberOfAnimalsRequired = 0, isContiniousGPSRequired = 0;
    /**
     * Defaults to 3. It is not changed anywhere in this class.
     */
    public static int  continiousGPSTimerMinutes = 3;
    public static int isPotentialRequired = 0,isCustomerCodeEntryRequired = 0,isDistributorRequired = 0,isStateCodeRequired = 0,istypeRequired = 0, isInTypeRequired = 0, isSaleTypeRequired = 0, isCategoryTypeRequired = 0, isSecurityChequeRequired = 0;
    public static String customerTypeString = "", customerStatusString = "";
    public static  ArrayList locationListArray = new ArrayList<>(), locationCodeArray = new ArrayList<>();
    public static String getgoogleMapLatitude = "0", getgoogleMapLongitude = "0",getcellTowerID = "0",getlocationAddressCode = "0",getmobileCountryCode = "0",getmobileNetworkCode = "0";
    /**
     * Recreated on each tick of the offline queue timer.
     */
    OfflineDBHelperClass offlineDBHelperClass;
    public static int pageToLoad = 0;
    public static int isEditMappingRequired = 0,isDeactivateMappingRequired = 0, isRejectedMappingRequired = 0, isNewCustomerMappingRequired = 0, isPendingMappingRequired = 0, isSecondaryLocationMappingRequired = 0;
    public static int isMappingDCRRequired = 0, isLocationImageRequired = 0, isStockistScreenRequired = 0, isSecondarySalesClosingDateRequired = 0;
    public static int isCustomerMappingApprovalRequired = 0, isCustomerEditMappingRequired = 0, isOtherWorkTypeApprovalRequired = 0;
    public static int isLoginLocationRequired = 0, isLogoutSessionRequired = 0;
    /**
     * Minutes between runs of the logout task. The first run comes at once and only arms the
     * session, so with the default of 10 the logout happens 10 minutes after the timer was last
     * scheduled.
     */
    public static int logoutSessionTime = 10;
    public static int isNotificationRequired = 0,isAddNotificationRequired = 0, isNextCustomerRequired = 0, isNextCustomerReportRequired = 0, isReportCountCheckRequired = 0, isEditReportingSummaryRequired = 0, checkModeOfTravelRequired = 0;
    public static int isDeviceIDAppovalRequired = 0, isSalesProjectionRequired = 0, isSalesProjectionEntryRequired = 0, isSalesProjectionProductReportRequired = 0, isOrderDeliveryAddressRequired = 0, isOrderWithBatchesRequired = 0, isOrderDeliveryRequired = 0, isOrderStockBagRequired = 0, isPaymentTermsRequired = 0, isDrugProductsRequired = 0, isOrderStatusRequired = 0, isOrderSchemesRequired = 0, isHospitalListRequired = 0, isOrderSearchCustomerRequired = 0;
    public static int isOrderCustomerByOptionRequired = 0, isCollectionInvoiceRequired = 0, isCollectionImageRequired = 0, isCollectionBalanceRequired = 0, isInvoiceMenuRequired = 0;
    /**
     * In-memory copy of the master file. It is set when the master data is written and filled on
     * the first read, and later reads return it without opening the file.
     */
    private static String masterDataString = "";
    public static boolean isManagerLogin = false;
    public static  ArrayList productArrayList = new ArrayList<>();
    public static  ArrayList productCodeArrayList = new ArrayList<>();
    public static String clientNameIs = "";
    public static int screenWidth = 0, screenHeight = 0;
    public static boolean isSettingsAlertDisplayed = false;
    public static float cellTowerAccuracy = (float) 0.0;
    public static GoogleApiClient mGoogleApiClient;
    /**
     * Customer lists that appear to be indexed in parallel. clearCustomerLoadedData empties all of
     * them except customerTypeIdList.
     */
    public static ArrayList customerCoordinatesList = new ArrayList<>();
    public static ArrayList customerCodeList = new ArrayList<>();
    public static ArrayList customerNameList = new ArrayList<>();
    public static ArrayList locationCodeList = new ArrayList<>();
    public static ArrayList locationNameList = new ArrayList<>();
    public static ArrayList onlyCustomerNameList = new ArrayList<>();
    public static ArrayList customerReporteeList = new ArrayList<>();
    public static ArrayList customerPriorityList = new ArrayList<>();
    public static ArrayList ttycodeList = new ArrayList<>();
    public static ArrayList customerTypeIdList = new ArrayList<>();

    public static String lastCaptureLatitude = "0", lastCaptureLongitude = "0";

    public static  ArrayList customerGoogleResponseList = new ArrayList<>();

    public static int isNextCustomerVisitingFlag = 0;
    public static int isNextCustomerFromHomeScreen = 0;
    public static String nextCustomerCodeOverride = "",nextCustomerLocationCodeOverride = "";
    public static int isOtherWorkSelected = 0;
    public static int isOrderFinalSubmissionRequired = 0, isOrderApprovalRequired = 0, isStandardDiscountRequired = 0, isOrderEditRequired = 0;
    public static int isSalesProjectionApprovalRequired = 0, isCollectionStatusRequired = 0, isOrderDiscountApprovalRequired = 0;
    /**
     * Defaults to 10.0. It is not changed anywhere in this class.
     */
    public static Double approvePercentageValue = 10.0;
    public static int isReferenceCustomerMandatory = 0, isCollectionBankForNigeria = 0, isValueBasedDiscountRequired = 0;
    public static boolean isAppInViewMode = false;
    public static String cellTowerID = "", locationAddressCode = "", mobileCountryCode = "", mobileNetworkCode = "";
    public static boolean loadInfoWindow = false;
    public static String lastReportedLatitude = "0", lastReportedLongitude = "0";
    public static boolean isManagerReportingFromLocation = false;
    public static String notificationTitle = "", notificationMessage = "";
    public static int projectionStartDate = 0, projectionEndDate = 0, todaysDay = 0;
    public static String applicationVersion = "";
    /**
     * Set to 0 by activityResumed and to 1 by activityPaused.
     */
    public static int isDayEndDone = 0, isApplicationBackground = 0;
    /**
     * When this is 1, runOffileFiles skips steps 9 and 17 for roles other than "6" and "7".
     */
    public static int runApplicationInOnline = 0;
    public static ArrayList<MasterFlagsModel> masterFlagsModelArrayList = new ArrayList<>();

    DCRCoordinatesClass dcrCoordinatesClass;
    /**
     * The number of queued offline requests still waiting for a callback. Each queue tick sets it
     * from the queue size, both task callbacks decrement it, and reaching zero clears synching.
     */
    private int offlineSavedCounts = 0;
    /**
     * Parallel in-memory snapshot of the image table used by getImageDataFromSqliteData. It is
     * loaded only while imageArrayListIndexs is empty, so rows added later are seen only after
     * emptyImageLists has cleared these lists.
     */
    public static ArrayList imageArrayListIndexs = new ArrayList<>();
    public static ArrayList imageArrayListServiceCall = new ArrayList<>();
    public static ArrayList  imageArrayListStoredDate = new ArrayList<>();
    public static ArrayList  imageArrayListServiceName = new ArrayList<>();
    public static ArrayList imageArrayListData = new ArrayList<>();

    /**
     * Starts the two background timers before the context is stored. Their runnables run later on
     * other threads and use getApplicationContext() for their own work. It also sets the
     * hard-coded version string and the font sizes.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        pushOfflineData(); // to run offline APIS from Sqlite
        getGPSLocationData();
        currentVersion = "1.1.34";
        applicaitoncontext = getApplicationContext();
        float scale = getResources().getConfiguration().fontScale;
        System.out.print(scale);
        // For example, a font scale of 1.15 lowers fontPixelValue from 20 to 15, while a scale of
        // 1.0 leaves it at 20.
        if(scale > 1.13){
           fontPixelValue = 15;
        }
        // getDimension returns pixels for the 14sp size, already multiplied by density and font
        // scale, and dividing by density leaves 14 times the font scale. At density 2 and scale
        // 1.0 that is 28 / 2 = 14. At scale 1.3 it is 36.4 / 2 = 18.2, which the int cast cuts to
        // 18.
        normalfontPixelValue = (int) (getResources().getDimension(R.dimen.TextSize14sp) / getResources().getDisplayMetrics().density);
    }

    /**
     * Called with the activity on every activity resume. It resets the coordinate and session
     * counters and cancels any logout timer, so each resume starts a fresh idle window. It asks
     * for a push token while none is stored, re-arms the logout timer if required, and reopens
     * login when the saved day is not today.
     */
    public static void onActivityGetResume(Context newcontext){
        applicaitoncontext = newcontext;
        coordinatesCount = 0;
        sessiontimerCount = 0;
        // The timer is cancelled here before sessionTimeOutMethod runs, because
        // sessionTimeOutMethod only creates a timer when the field is null.
        if (logoutTimer != null) {
            logoutTimer.cancel();
            logoutTimer.purge();
            logoutTimer = null;
            sessiontimerCount = 0;
        }
        // A null token and an empty token are handled the same way: both request a new token from
        // MyFirebaseMessagingService.
        if(deviceToken == null) {
            MyFirebaseMessagingService myFirebaseMessagingService = new MyFirebaseMessagingService();
            myFirebaseMessagingService.callForToken();
        }else if(deviceToken.length() == 0){
            MyFirebaseMessagingService myFirebaseMessagingService = new MyFirebaseMessagingService();
            myFirebaseMessagingService.callForToken();
        }
        // The logout timer is re-armed only when the configuration turns session logout on.
        // Otherwise the timer stays cancelled after the block above.
        if(isLogoutSessionRequired == 1){
           sessionTimeOutMethod(newcontext);
        }
        SharedPreferences sharedpreferences = newcontext.getSharedPreferences("DataStorage", Context.MODE_PRIVATE);
        URLClass.getTodayDateInString();
        String StoredDate = sharedpreferences.getString("StoredDate", "");
        System.out.print(StoredDate);
        // The day saved under "StoredDate" is compared case-insensitively with today's date
        // string. When they differ, login opens only while the home screen is showing; on other
        // screens nothing happens here.
        if(!URLClass.getTodayDateInString().equalsIgnoreCase(sharedpreferences.getString("StoredDate", ""))){
            if(isApponHomeScreen) {
                Intent intent = new Intent(newcontext, LoginActivity.class);
                newcontext.startActivity(intent);
            }
        }
        // A location delegate is created on resume whenever none is held. Each pause stops and
        // releases it.
        if(locationNewDelegateClass == null){
            locationNewDelegateClass = new LocationNewDelegateClass(newcontext);
        }
    }

    /**
     * Reports the flag last set by activityResumed or activityPaused.
     */
    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * Marks the app as in the foreground.
     */
    public static void activityResumed() {
        activityVisible = true;
        isApplicationBackground = 0;
    }

    /**
     * Besides releasing the location listener, each pause marks the app as backgrounded and
     * empties the whole cache directory. So nothing written to the cache lasts past the activity
     * going to the background.
     */
    public static void activityPaused() {
        activityVisible = false;
        isApplicationBackground = 1;
        deleteCache(applicaitoncontext);
        if(locationNewDelegateClass != null){
           locationNewDelegateClass.stopUsingGPSListner();
           locationNewDelegateClass = null;
        }
    }

    /**
     * Removes the cache directory together with its contents through deleteDir. It also stores the
     * given context as applicaitoncontext. Any exception is logged to Crashlytics and not
     * rethrown.
     */
    public static void deleteCache(Context context) {
        applicaitoncontext = context;
        crashlyticsLog("ApplicationClass","In deleteCache","");
        try {
            File dir = context.getCacheDir();
            Crashlytics.log("ApplicationClass > dir: " + dir);
            deleteDir(dir);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        crashlyticsLog("ApplicationClass","Exiting deleteCache","");
    }

    /**
     * Deletes depth first, because File.delete removes only empty directories. It stops at the
     * first child that cannot be deleted and returns false, leaving the remaining siblings and the
     * directory in place. A null path, or one that is neither file nor directory, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    // to run offline APIS from Sqlite
    public void pushOfflineData() {
        // The timer field stops a second queue loop from being scheduled when this method runs
        // again on the same instance.
        crashlyticsLog("ApplicationClass","pushOfflineData","");
        // The timer is created and scheduled from AsyncTask's background executor, not from the
        // thread that called onCreate.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if(timer == null){
                    timer = new Timer();
                    // Runs on the Timer's own thread. It reads the offline table, re-authenticates
                    // if needed, and hands each queued request to ThroughOfflineData.
                    TimerTask minuteTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // Keeps a tick from sending a second copy of a batch whose
                                // responses are still pending.
                                if (synching) {
                                    return;
                                }
                                // The queue size is read before the connectivity check, so
                                // offlineSavedCounts reflects pending rows even when offline. An
                                // empty queue ends the tick.
                                offlineDBHelperClass = new OfflineDBHelperClass(getApplicationContext());
                                ArrayList arrayList = offlineDBHelperClass.getAllRequestIds();
                                offlineSavedCounts = arrayList.size();
                                if (arrayList.size() == 0) {
                                    return;
                                }
                                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                isInternetPresent = cd.isConnectingToInternet();
                                // Nothing is sent without a connection and a logged-in user, and
                                // the rows stay in the table for a later tick.
                                if (isInternetPresent && loginID.length() != 0) {
                                    if (!isCokkieStored) {
                                        // When login location is required, re-authentication waits
                                        // until a real latitude (not "0") has been stored.
                                        if(!newLatitude.equals("0") || (isLoginLocationRequired != 1)) {
                                            LoginAuthentication loginAuthentication = new LoginAuthentication(getApplicationContext());
                                            loginAuthentication.execute();
                                        }
                                    }
                                    // Read again after the login attempt. This size becomes the
                                    // number of callbacks that must arrive before synching clears.
                                    arrayList = offlineDBHelperClass.getAllRequestIds();
                                    offlineSavedCounts = arrayList.size();
                                    if (arrayList.size() != 0) {
                                        synching = true;
                                        int arrayIndex = 0;
                                        // Row ids come back as strings and are parsed to int. A
                                        // row that has already disappeared is counted as finished
                                        // through onTaskFisnishGettingData, so the counter can
                                        // still reach zero.
                                        for (int i = 0; i < arrayList.size(); i++) {
                                            arrayIndex = Integer.parseInt(arrayList.get(i).toString());
                                            Cursor databaseCursur = offlineDBHelperClass.getData(arrayIndex);
                                            if (!databaseCursur.moveToFirst()) {
                                                databaseCursur.close();
                                                onTaskFisnishGettingData();
                                                continue;
                                            }
                                            String getURL = databaseCursur.getString(databaseCursur.getColumnIndex("URLlink"));
                                            String getRequestBody = databaseCursur.getString(databaseCursur.getColumnIndex("requestBody"));
                                            // Sends the stored URL and body together with the row
                                            // id. The empty last argument sets these apart from
                                            // coordinate posts, which pass "Coordinates".
                                            ThroughOfflineData callingApi = new ThroughOfflineData(applicaitoncontext, getURL, getRequestBody, arrayIndex, "");
                                            // getApplicationContext() on the Application returns
                                            // this object, so it is this class's TaskDelegate
                                            // methods that the request task can call back.
                                            callingApi.setDelegate(getApplicationContext());
                                            callingApi.execute();
                                            databaseCursur.close();
                                        }
                                    }
                                }
                            }catch (Exception e){
                                // Clearing synching on any error lets the next tick retry the
                                // whole queue.
                                synching = false;
                                Crashlytics.logException(e);
                            }
                        }
                    };
                    // Fixed-delay schedule: the first run is immediate, and each later run starts
                    // 20000 ms (20 s) after the previous one ends. A Timer runs its tasks on one
                    // thread, so a slow tick delays the next one instead of overlapping it.
                    timer.schedule(minuteTask, 0, 20000);
                }
            }
        });
    }
    /**
     * Stays null until the first pushOfflineData runnable runs, then lasts for the life of the
     * process.
     */
    Timer timer = null;
    // GPS history push
    public void getGPSLocationData() {
        // Like the queue loop, this schedules at most one coordinates timer per instance, guarded
        // by coordinatesTimer.
        crashlyticsLog("ApplicationClass","getGPSLocationData","");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if(coordinatesTimer == null){
                    coordinatesTimer = new Timer();
                    TimerTask minuteTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
                                isInternetPresent = cd.isConnectingToInternet();
                                // A connection and a logged-in user are needed before anything
                                // else in the tick is done.
                                if (isInternetPresent && loginID.length() != 0) {
                                    // With GPS tracking off, the tick ends here. With it on,
                                    // re-login follows the same rules as in the queue loop.
                                    if(isGPSRequired == 1) {
                                        if (!isCokkieStored) {
                                            if (!newLatitude.equals("0") || (isLoginLocationRequired != 1)) {
                                                LoginAuthentication loginAuthentication = new LoginAuthentication(getApplicationContext());
                                                loginAuthentication.execute();
                                            }
                                        }
                                    }else{
                                       return;
                                    }
                                    // One batch per resume: once a record has been posted, further
                                    // ticks return until onActivityGetResume resets the count.
                                    if(coordinatesCount == 1){
                                        return;
                                    }
                                    dcrCoordinatesClass = new DCRCoordinatesClass(getApplicationContext());
                                    // The loop below reads from wherever the cursor currently
                                    // points until isAfterLast. It therefore relies on
                                    // getAllRecords leaving cursorObject on its first row.
                                    dcrCoordinatesClass.getAllRecords();
                                    // These lists are filled in step, so the same index describes
                                    // the same stored record across all eight.
                                    final ArrayList dcrCustomerCodesArray = new ArrayList<String>();
                                    final ArrayList dcrCoordinatesIndexArray = new ArrayList<String>();
                                    final ArrayList dcrCoordinatesLoginArray = new ArrayList<String>();
                                    final ArrayList dcrCoordinatesDateArray = new ArrayList<String>();
                                    final ArrayList dcrCoordinatesCIDArray = new ArrayList<String>();
                                    final ArrayList dcrCoordinatesLACArray = new ArrayList<String>();
                                    final ArrayList dcrCoordinatesMNCArray = new ArrayList<String>();
                                    final ArrayList dcrCoordinatesMCCArray = new ArrayList<String>();
                                    Cursor dcrCursor = dcrCoordinatesClass.cursorObject;
                                    if (dcrCursor != null) {
                                        while (!dcrCursor.isAfterLast()) {
                                            dcrCoordinatesIndexArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("id")));
                                            dcrCoordinatesLoginArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("LoginID")));
                                            dcrCoordinatesDateArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("UpdateDate")));
                                            dcrCustomerCodesArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("DoctorCode")));
                                            dcrCoordinatesCIDArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("CellTowerId")));
                                            dcrCoordinatesLACArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("LocationAddressCode")));
                                            dcrCoordinatesMNCArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("MobileNwCode")));
                                            dcrCoordinatesMCCArray.add(dcrCursor.getString(dcrCursor.getColumnIndex("MobCountryCode")));
                                            dcrCursor.moveToNext();
                                        }
                                        dcrCursor.close();
                                        dcrCoordinatesClass.cursorObject.close();
                                    }
                                    // With no pending visit records there is nothing to post, and
                                    // no location refresh is requested.
                                    if(dcrCustomerCodesArray.size() == 0){
                                        return;
                                    }
                                    // The listener setup and the coordinate copy are posted to the
                                    // main looper and run later. The loop below runs at once and
                                    // uses the latitudeString and longitudeString left by an
                                    // earlier copy.
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadLocationDelegate();
                                            latitudeString = newLatitude;
                                            longitudeString = newLongitude;
                                        }
                                    });
                                    for (int i = 0; i < dcrCustomerCodesArray.size(); i++) {
                                        // Accuracy is parsed again on every pass. Above 200 metres
                                        // the whole tick ends: the starting "400" sends nothing,
                                        // while "150" lets records through. A non-numeric value
                                        // throws and is logged by the catch below.
                                        if (Float.parseFloat(locationAccuracy) > 200) {
                                            return;
                                        } else {
                                            // Records are skipped, not dropped, while no
                                            // coordinate is known, so they are still in the table
                                            // on the next tick.
                                            if (!latitudeString.equals("0") && !longitudeString.equals("0")) {
                                                CoordinatesUpdateJson coordinatesUpdateJson = new CoordinatesUpdateJson();
                                                final int arrayIndex = Integer.parseInt(dcrCoordinatesIndexArray.get(i).toString());
                                                String getname = dcrCoordinatesLoginArray.get(i).toString();
                                                String customerCodeString = dcrCustomerCodesArray.get(i).toString();
                                                String getDate = dcrCoordinatesDateArray.get(i).toString();
                                                String cIDString = dcrCoordinatesCIDArray.get(i).toString();
                                                String lACString = dcrCoordinatesLACArray.get(i).toString();
                                                String mNCString = dcrCoordinatesMNCArray.get(i).toString();
                                                String mCCString = dcrCoordinatesMCCArray.get(i).toString();
                                                // The request body carries the record's login,
                                                // customer code, date and cell identifiers. The
                                                // current coordinates do not appear in this call.
                                                String getRequestBody = coordinatesUpdateJson.getJSONData(getname, customerCodeString, getDate, cIDString, lACString, mNCString, mCCString);
                                                String getURL = getBaseURL + URLClass.postCoordinatesDataService;
                                                // Set before the request goes out, so later ticks
                                                // return at the coordinatesCount check until the
                                                // next resume.
                                                coordinatesCount = 1;
                                                // The "Coordinates" tag and the record id travel
                                                // with the request, and this object is set as the
                                                // delegate as in the queue loop.
                                                ThroughOfflineData callingApi = new ThroughOfflineData(applicaitoncontext, getURL, getRequestBody, arrayIndex, "Coordinates");
                                                callingApi.setDelegate(getApplicationContext());
                                                callingApi.execute();
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e){
                                Crashlytics.logException(e);
                            }
                        }
                    };
                    // Same 20-second fixed-delay schedule as the queue loop, but on a separate
                    // Timer thread, so the two loops run independently.
                    coordinatesTimer.schedule(minuteTask, 0, 20000);
                }
            }
        });
    }
    /**
     * Stays null until the first getGPSLocationData runnable runs.
     */
    Timer coordinatesTimer = null;

    @Override
    public synchronized void onTaskFisnishGettingData() {
        offlineSavedCounts = offlineSavedCounts - 1;
        if (offlineSavedCounts <= 0) {
            synching = false;
            offlineSavedCounts = 0;
        }
    }

    @Override
    public void onTaskNoInternetConnection() {
        offlineSavedCounts = offlineSavedCounts - 1;
        if (offlineSavedCounts <= 0) {
            synching = false;
            offlineSavedCounts = 0;
        }
    }

    /**
     * Restores flags, HQ, division and role names from the "DataStorage" preferences, with 0 (off)
     * or an empty string when a key is missing. It covers only part of what
     * getConfigurationResponse sets. For example, isDeactivateMappingRequired,
     * isOrderBookingMobileRequired and checkModeOfTravelRequired keep their current values.
     */
    public static void loadAllSavedList(Context context){
        applicaitoncontext = context;
        crashlyticsLog("ApplicationClass","loadAllSavedList","");
        SharedPreferences sharedpreferences = context.getSharedPreferences("DataStorage", Context.MODE_PRIVATE);
        isSignatureRequired = sharedpreferences.getInt("isSignatureRequired",0);
        isLocationRequired = sharedpreferences.getInt("isLocationRequired",0);
        isPhotoRequired = sharedpreferences.getInt("isPhotoRequired",0);
        isOrderBookingRequired = sharedpreferences.getInt("isOrderBookingRequired",0);
        isCollectionRequired = sharedpreferences.getInt("isCollectionRequired",0);
        isGPSRequired = sharedpreferences.getInt("isGPSRequired",0);
        isTaskRequired = sharedpreferences.getInt("isTaskRequired",0);
        isEDetailingRequired = sharedpreferences.getInt("isEDetailingRequired",0);
        isSMSRequired = sharedpreferences.getInt("isSMSRequired",0);
        isAddCustomerRequired = sharedpreferences.getInt("isAddCustomerRequired",0);
        isETraningRequired = sharedpreferences.getInt("isETraningRequired",0);
        isDiscountRequired = sharedpreferences.getInt("isDiscountRequired",0);
        isFreeQtyRequired = sharedpreferences.getInt("isFreeQtyRequired",0);
        isSecondarySalesRequired = sharedpreferences.getInt("isSecondarySalesRequired",0);
        isCustomerMetNotMetStatusRequired = sharedpreferences.getInt("isCustomerMetNotMetStatusRequired",0);
        isCustomerLocationNotRequired = sharedpreferences.getInt("isCustomerLocationNotRequired",0);
        isRCPAYESorNOtRequired = sharedpreferences.getInt("isRCPAYESorNOtRequired",0);
        isRCPARequired = sharedpreferences.getInt("isRCPARequired",0);
        isCollectionCashRequired = sharedpreferences.getInt("isCollectionCashRequired",0);
        isOrderBookingSignitatureRequired = sharedpreferences.getInt("isOrderBookingSignitatureRequired",0);
        isOrderBookingPriceRequired = sharedpreferences.getInt("isOrderBookingPriceRequired",0);
        isTodoTasksRequired = sharedpreferences.getInt("isTodoTasksRequired",0);
        isDCRSKUsRequired = sharedpreferences.getInt("isDCRSKUsRequired",0);
        isInventoryBagRequired = sharedpreferences.getInt("isInventoryBagRequired",0);
        isDCRPrescriberStatusRequired = sharedpreferences.getInt("isDCRPrescriberStatusRequired",0);
        isDCPMultipleBrandsRequired = sharedpreferences.getInt("isDCPMultipleBrandsRequired",0);
        isDCRObservationCallRequired = sharedpreferences.getInt("isDCRObservationCallRequired",0);
        isDCRCommentsandActionPopupRequired = sharedpreferences.getInt("isDCRCommentsandActionPopupRequired",0);
        isDCRBackDatedEntryRequired = sharedpreferences.getInt("isDCRBackDatedEntryRequired",0);
        isDCRShowLocationRequired = sharedpreferences.getInt("isDCRShowLocationRequired",0);
        isDisplayCaseLotRequired = sharedpreferences.getInt("isDisplayCaseLotRequired",0);
        isDisplayClaimsExpensesRequired = sharedpreferences.getInt("isDisplayClaimsExpensesRequired",0);
        // Read from the "HQCode" key, whose name differs from the field name.
        hqCode = sharedpreferences.getString("HQCode", "");
        hqLocationString = sharedpreferences.getString("hqLocationString", "");
        DivisionCode = sharedpreferences.getString("DivisionCode", "");
        roleName = sharedpreferences.getString("roleName", "");
        // The only boolean restored here. A missing key defaults to false.
        isOrderBookingLoaded = sharedpreferences.getBoolean("isOrderBookingLoaded",false);
        isMCIRegistrationNumberRequired = sharedpreferences.getInt("isMCIRegistrationNumberRequired",0);
        isSpecializationRequired = sharedpreferences.getInt("isSpecializationRequired",0);
        isHospitalOrClinicRequired = sharedpreferences.getInt("isHospitalOrClinicRequired",0);
        isQualificationRequired = sharedpreferences.getInt("isQualificationRequired",0);
        isPracticingTimeRequired = sharedpreferences.getInt("isPracticingTimeRequired",0);
        isLocalityRequired = sharedpreferences.getInt("isLocalityRequired",0);
        isTypeOfPracticeRequired = sharedpreferences.getInt("isTypeOfPracticeRequired",0);
        isPatientsPerDayRequired = sharedpreferences.getInt("isPatientsPerDayRequired",0);
        isFeesPerPatientRequired = sharedpreferences.getInt("isFeesPerPatientRequired",0);
        isYearsOfPracticeAtLocationRequired = sharedpreferences.getInt("isYearsOfPracticeAtLocationRequired",0);
        isTotalYearsPracticeRequired = sharedpreferences.getInt("isTotalYearsPracticeRequired",0);
        isProductsQuantityRequired = sharedpreferences.getInt("isProductsQuantityRequired",0);
        isMelsomaProductRequired = sharedpreferences.getInt("isMelsomaProductRequired",0);
        isEditMappingRequired = sharedpreferences.getInt("isEditMappingRequired",0);
        isRejectedMappingRequired = sharedpreferences.getInt("isRejectedMappingRequired",0);
        isNewCustomerMappingRequired = sharedpreferences.getInt("isNewCustomerMappingRequired",0);
        isPendingMappingRequired = sharedpreferences.getInt("isPendingMappingRequired",0);
        isSecondaryLocationMappingRequired = sharedpreferences.getInt("isSecondaryLocationMappingRequired",0);
        isMappingDCRRequired = sharedpreferences.getInt("isMappingDCRRequired",0);
        isCustomerMappingApprovalRequired = sharedpreferences.getInt("isCustomerMappingApprovalRequired",0);
        isAddCustomerWithSearchRequired = sharedpreferences.getInt("isAddCustomerWithSearchRequired",0);
        isLocationImageRequired = sharedpreferences.getInt("isLocationImageRequired",0);
        isCustomerEditMappingRequired = sharedpreferences.getInt("isCustomerEditMappingRequired",0);
        isOtherWorkTypeApprovalRequired = sharedpreferences.getInt("isOtherWorkTypeApprovalRequired",0);
        isLoginLocationRequired = sharedpreferences.getInt("isLoginLocationRequired",0);
        isLogoutSessionRequired = sharedpreferences.getInt("isLogoutSessionRequired",0);
        isNotificationRequired = sharedpreferences.getInt("isNotificationRequired",0);
        isAddNotificationRequired = sharedpreferences.getInt("isAddNotificationRequired",0);
        isNextCustomerRequired = sharedpreferences.getInt("isNextCustomerRequired",0);
        isNextCustomerReportRequired = sharedpreferences.getInt("isNextCustomerReportRequired",0);
        isReportCountCheckRequired = sharedpreferences.getInt("isReportCountCheckRequired",0);
    }

    /**
     * Deletes everything in the app's data directory, taken as the parent of the cache directory,
     * except the "lib" entry. Each top-level entry is removed with deleteFile, and its result is
     * ignored.
     */
    public void clearApplicationData() {
        crashlyticsLog("ApplicationClass","clearApplicationData","");
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                // Entries are matched by exact name, so only an entry called exactly "lib"
                // survives.
                if (!fileName.equals("lib")) {
                    deleteFile(new File(applicationDirectory, fileName));
                }
            }
        }
    }
    /**
     * Unlike deleteDir, this keeps going after a failure and returns false if any file could not
     * be deleted. It removes a directory's contents but not the directory itself. A null file
     * returns true.
     */
    public static boolean deleteFile(File file) {
        crashlyticsLog("ApplicationClass","deleteFile","");
        boolean deletedAll = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    // The recursive call sits on the left of && so it runs even after an earlier
                    // failure. With the operands swapped, the first false would short-circuit and
                    // skip the remaining children.
                    deletedAll = deleteFile(new File(file, children[i]))
                            && deletedAll;
                }
            } else {
                deletedAll = file.delete();
            }
        }

        return deletedAll;
    }

    /**
     * Resets the order-booking selection: customer type and code, location and name, the product
     * lists and the territory code.
     */
    public static void emptyFields() {
        orderCustomerTypeString = "";
        orderCustomerTypeCodeString = "";
        orderLocationString = "";
        orderLocationCodeString = "";
        orderCustomerNameString = "";
        orderCustomerCodeString = "";
        productArrayList.clear();
        productCodeArrayList.clear();
        isTtyCode = "";
    }

    /**
     * Keeps one stored row per service link. If the link is already stored and the service name
     * appears anywhere in the table, the first row with that link is deleted before the new row is
     * inserted. The date is stored but plays no part in matching.
     */
    public static void insertImageDataToSqlite(Context context, String serviceData, String serviceCall, String storeDate, String serviceName) {
        OfflineImageDataStoringClass serviceDataStoringSqliteClass = new OfflineImageDataStoringClass(context);
        applicaitoncontext = context;
        serviceDataStoringSqliteClass.getAllRecords();
        imageDataCursor = serviceDataStoringSqliteClass.cursorObject;
        ArrayList arrayListIndexs = new ArrayList<String>();
        ArrayList arrayListServiceCall = new ArrayList<String>();
        ArrayList  arrayListServiceName = new ArrayList<String>();
        if (imageDataCursor != null) {
            while (!imageDataCursor.isAfterLast()) {
                arrayListIndexs.add(imageDataCursor.getString(imageDataCursor.getColumnIndex("id")));
                arrayListServiceCall.add(imageDataCursor.getString(imageDataCursor.getColumnIndex("URLlink")));
                arrayListServiceName.add(imageDataCursor.getString(imageDataCursor.getColumnIndex("ServiceName")));
                imageDataCursor.moveToNext();
            }
            imageDataCursor.close();
        }
        // The two contains checks are separate, so the name does not have to belong to the same
        // row as the link. Only the first row with that link is removed.
        if (arrayListServiceName.contains(serviceName) && arrayListServiceCall.contains(serviceCall)) {
           int indexValue = arrayListServiceCall.indexOf(serviceCall);
            int idValue = Integer.parseInt(arrayListIndexs.get(indexValue).toString());
            serviceDataStoringSqliteClass.deleteImageData(idValue);
        }
        serviceDataStoringSqliteClass.insertImageData(storeDate,serviceData,serviceCall,serviceName);
    }

    /**
     * Clears the image snapshot so the next getImageDataFromSqliteData call reloads it from the
     * table.
     */
    public static void emptyImageLists(){
        imageArrayListIndexs.clear();
        imageArrayListServiceCall.clear();
        imageArrayListStoredDate.clear();
        imageArrayListServiceName.clear();
        imageArrayListData.clear();
    }

    /**
     * Returns the data at the index of the first stored row whose link equals serviceCall,
     * provided the date and service name each appear somewhere in the snapshot. Otherwise it
     * returns an empty string. It relies on getAllRecords' returned list lining up with the cursor
     * rows index by index.
     */
    public static String getImageDataFromSqliteData(Context context, String serviceCall, String storeDate, String serviceName) {
        applicaitoncontext = context;
        String dataValue = "";
       // The snapshot is loaded once. Later calls reuse it until emptyImageLists clears the lists.
       if(imageArrayListIndexs.size() == 0){
        OfflineImageDataStoringClass serviceDataStoringSqliteClass = new OfflineImageDataStoringClass(context);
        imageArrayListData = serviceDataStoringSqliteClass.getAllRecords();
        imageDataCursor = serviceDataStoringSqliteClass.cursorObject;
        if (imageDataCursor != null) {
            while (!imageDataCursor.isAfterLast()) {
                imageArrayListIndexs.add(imageDataCursor.getString(imageDataCursor.getColumnIndex("id")));
                imageArrayListServiceCall.add(imageDataCursor.getString(imageDataCursor.getColumnIndex("URLlink")));
                imageArrayListStoredDate.add(imageDataCursor.getString(imageDataCursor.getColumnIndex("StoredDate")));
                imageArrayListServiceName.add(imageDataCursor.getString(imageDataCursor.getColumnIndex("ServiceName")));
                imageDataCursor.moveToNext();
            }
            imageDataCursor.close();
        }
       }
        // All three values are checked independently across the whole snapshot, so only the link
        // decides which row's data is returned.
        if(imageArrayListServiceCall.contains(serviceCall) && imageArrayListStoredDate.contains(storeDate) && imageArrayListServiceName.contains(serviceName)){
            int indexValue = imageArrayListServiceCall.indexOf(serviceCall);
            dataValue = imageArrayListData.get(indexValue).toString();
            return dataValue;
        }else{
            return dataValue;
        }
    }

    /**
     * Creates a LocationGetTaskDelegate with this application and registers this object as its
     * listener, so it can call updatedLocationMethod. No reference to it is kept here.
     */
    private void loadLocationDelegate() {
        crashlyticsLog("ApplicationClass","loadLocationDelegate","");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod(){
        crashlyticsLog("ApplicationClass","updatedLocationMethod","");
        latitudeString = newLatitude;
        longitudeString = newLongitude;
    }

    /**
     * Returns, as a string, the absolute number of days between today and a date given as
     * dd-MM-yyyy. A date three days before or three days after today both give "3". Input that
     * cannot be parsed is logged and gives "0".
     */
    public static String getTwoDatesDifference(String FinalDate) {
        crashlyticsLog("ApplicationClass","getTwoDatesDifference","Date :" + FinalDate);
        try {
            String CurrentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());/*Get today's date*/
            SimpleDateFormat dates = new SimpleDateFormat("dd-MM-yyyy");/*Two Dates to the difference of values to be stored*/
            Date date1 = dates.parse(CurrentDate);
            // Both values are parsed with the same pattern at midnight local time. Rounding the
            // millisecond gap divided by 86,400,000 turns a 23-hour or 25-hour daylight-saving day
            // into 1.
            Date date2 = dates.parse(FinalDate);
            //here to find the number of days to get a date difference
            long differenceDates = Math.round(Math.abs(date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000.0));
            return Long.toString(differenceDates);
        } catch (Exception exception) {
            Crashlytics.logException(exception);
            return "0";
        }
    }

    /**
     * Stores the context and refreshes the shared isInternetPresent flag.
     */
    public static void checkInternetAccess(Context context) {
        applicaitoncontext = context;
        crashlyticsLog("ApplicationClass","checkInternetAccess","");
        ConnectionDetector cd = new ConnectionDetector(context);
        isInternetPresent = cd.isConnectingToInternet();
    }

    /**
     * Saves a service response to a file named after the service call, with the login ID appended
     * if the name does not already contain it. Content is AES-encrypted with secretValue unless
     * the name contains "Masterfile". The master data is cached in memory before the background
     * write, so readers see it at once.
     */
    public static void insertServiceDataForOffline(Context context, String serviceData, String serviceCall) {
        applicaitoncontext = context;
        crashlyticsLog("ApplicationClass","insertServiceDataToSqlite","");
        Crashlytics.log("ApplicationClass > insertServiceDataToSqlite : Service Call : " + serviceCall + " Login :" + loginID);
        // Matching uses contains, so any call name that includes "Masterfile" is treated as the
        // master file.
        if(serviceCall.contains("Masterfile")) {
            masterDataString = serviceData;
        }
        AsyncTask.execute(new Runnable() {
                @Override
                public void run() {

                    String getData = serviceData;
                    String getServiceCall = serviceCall;
                    // This must build the file name the same way getServiceDataFromOffline does,
                    // or the reader would look for another file.
                    if(!getServiceCall.contains(loginID)){
                        getServiceCall = getServiceCall + loginID;
                    }
                    if(!serviceCall.contains("Masterfile")){
                    try {
                         getData = AESHelper.encrypt(secretValue,serviceData);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
                    // The write runs on AsyncTask's background executor, so the file may not exist
                    // yet when this method returns.
                    FileDataClass fileDataClass = new FileDataClass();
                    fileDataClass.storeDataInFile(context,getData,getServiceCall);
                }
            });
    }

    /**
     * Reads back what insertServiceDataForOffline wrote. A cached master string is returned as is.
     * Otherwise it reads the per-user file and decrypts it unless it is the master file. An empty
     * read is returned unchanged, and the first master read fills the cache.
     */
    public static String getServiceDataFromOffline(Context context, String serviceCall) {
        applicaitoncontext = context;
        crashlyticsLog("ApplicationClass","getServiceDataFromSqliteData","");
        if(serviceCall.contains("Masterfile")) {
            if(masterDataString.length() != 0) {
                return masterDataString;
            }
        }
        String getServiceCall = serviceCall;
        // Appends the login ID in the same way as the writer, so both refer to the same file.
        if(!getServiceCall.contains(loginID)){
            getServiceCall = getServiceCall + loginID;
        }
        FileDataClass fileDataClass = new FileDataClass();
        String databaseString = fileDataClass.getDataFromFile(context,getServiceCall);
        if(databaseString.length() != 0){
            if(!getServiceCall.contains("Masterfile")) {
                try {
                    databaseString = AESHelper.decrypt(secretValue,databaseString);
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            // The cache is filled only when it is empty, so a master string set by a writer in the
            // meantime is not replaced.
            if(getServiceCall.contains("Masterfile")) {
                if(masterDataString.length() == 0) {
                    masterDataString = databaseString;
                }
            }
            return databaseString;
        }else {
            return databaseString;
        }
    }

    /**
     * Writes the raw data under the exact serviceCall name, without encryption and without
     * appending the login ID. getServiceDataFromOffline appends the login ID when it is missing,
     * so it looks for the same file only if serviceCall already contains it. For a master-file
     * name the in-memory copy set here is returned first.
     */
    public static void insertServiceDataWithoutSecurity(Context context, String serviceData, String serviceCall) {
        applicaitoncontext = context;
        crashlyticsLog("ApplicationClass","insertServiceDataWithoudSecurity","");
        Crashlytics.log("ApplicationClass > insertServiceDataWithoudSecurity : Service Call : " + serviceCall + " Login :" + loginID);
        if(serviceCall.contains("Masterfile")) {
            masterDataString = serviceData;
        }
        AsyncTask.execute(new Runnable() {
             @Override
             public void run() {
                 FileDataClass fileDataClass = new FileDataClass();
                 fileDataClass.storeDataInFile(context,serviceData,serviceCall);
             }
         });
    }

    /**
     * Resets the customer mapping form between customers. Several fields in that group are left as
     * they are, among them landmarkString, pendingAmount, CustomerType, CustomerLocation and the
     * distributor, state, area, territory and type strings.
     */
    public static void emptyAllString() {
        crashlyticsLog("ApplicationClass","emptyAllString","");
        FSCode = "";
        CustomerMapDivision = "";
        CustomerName = "";
        CustomerCode = "";
        address1="";
        address2="";
        address3="";
        pincodeString = "";
        migRegistration = "";
        mobileNumber = "";
        specialization = "";
        specializationCode = "";
        potential = "";
        potentialCode = "";
        qualification = "";
        qualificationCode = "";
        standardVisits = "";
        hospital = "";
        hospitalCode = "";
        department = "";
        departmentCode = "";
        getLatitudeString = "";
        getLongitudeString = "";
        getlocationAccuracy = "";
        getlocationProvider = "";
        getlocationTime = "";
        getCustomerURLString = "";
        getLocationURLString = "";
        emailIDString = "";
        patientsPerDayString = "";
        feesPerPatientString ="";
        yearsOfPracticeAtLocationString = "";
        totalYearsOfLocationString = "";
        practiceTimeString = "";
        localityString = "";
        genderString="";
        CMIDString = "";
        productsArray.clear();
        replatitudeString = "";
        replongitudeString = "";
        customerApprovalStatus = "";
    }

    /**
     * Narrower than emptyFields: it leaves the customer type code, the location name and isTtyCode
     * untouched.
     */
    public static void clearDCROrderBookingData() {
        orderCustomerTypeString = "";
        orderCustomerNameString = "";
        orderCustomerCodeString = "";
        orderLocationCodeString = "";
        productArrayList.clear();
        productCodeArrayList.clear();
    }

    /**
     * Sets the map coordinates to empty strings, unlike their "0" starting values, and sets the
     * multi-location flag back to "0".
     */
    public static void emptyMappedCustomerData() {
        getCustomerURLString = "";
        getLocationURLString = "";
        replatitudeString = "";
        replongitudeString = "";
        customerApprovalStatus = "";
        isMultiLocationFlag = "0";
        getgoogleMapLatitude = "";
        getgoogleMapLongitude = "";
    }

    /**
     * Each breadcrumb has the form className>methodName-data-ClientName:…-LoginID:…, so every log
     * line carries the current client name and login ID.
     */
    public static void crashlyticsLog(String className, String methodName,String ifDataAny){
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(className + ">" + methodName + "-" + ifDataAny + "-ClientName:" + clientNameIs + "-LoginID:" + loginID);
    }

    /**
     * Cancels any logout timer and task, then on a background thread schedules a new one that runs
     * at once and then every logoutSessionTime minutes. The first run sets sessiontimerCount to 1.
     * The next run, unless a resume has restarted things, cancels the timer and opens
     * LoginActivity.
     */
    public static void sessionTimeOutMethod(final Context contextThis){
        applicaitoncontext = contextThis;
        crashlyticsLog("ApplicationClass","sessionTimeOutMethod","");
        try {
            crashlyticsLog("ApplicationClass","sessionTimeOutMethod - While Cancelling Timer","");
            sessiontimerCount = 0;
            if (logoutTimer != null) {
                logoutTimer.cancel();
                logoutTimer.purge();
                logoutTimer = null;
                sessiontimerCount = 0;
            }
            if(logoutTimerTask != null) {
                logoutTimerTask.cancel();
                logoutTimerTask = null;
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

            // A timer is created only when none is held, so a timer scheduled by another call in
            // the meantime is kept.
            if(logoutTimer == null) {
                logoutTimer = new Timer();
                logoutTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            crashlyticsLog("ApplicationClass", "sessionTimeOutMethod - In Task Running While Cancelling Timer", "");
                            // the first run only arms the session; the next one logs out
                            if (sessiontimerCount == 0) {
                                sessiontimerCount = 1;
                            } else {
                                // After logout both the timer and its task are released, so
                                // nothing else runs until sessionTimeOutMethod is called again.
                                if (logoutTimer != null) {
                                    logoutTimer.cancel();
                                    logoutTimer.purge();
                                    logoutTimer = null;
                                    sessiontimerCount = 0;
                                }
                                if (logoutTimerTask != null) {
                                    logoutTimerTask.cancel();
                                    logoutTimerTask = null;
                                }
                                sessiontimerCount = 0;
                                // Started from the context that armed the timer, which may be an
                                // activity that is no longer in front or the application itself
                                // (the executors arm it too), so it starts a task of its own.
                                Intent intent = new Intent(contextThis, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                contextThis.startActivity(intent);
                            }
                        }catch (Exception e){
                            Crashlytics.logException(e);
                        }
                    }
                };
                try {
                    crashlyticsLog("ApplicationClass", "sessionTimeOutMethod - While schedule Timer", "");
                    if (logoutTimerTask != null) {
                        // Minutes become milliseconds: 10 × 60000 = 600000. A logoutSessionTime of
                        // 0 gives a period of 0, which Timer.schedule rejects with
                        // IllegalArgumentException. That exception is logged here and no logout is
                        // armed.
                        logoutTimer.schedule(logoutTimerTask, 0, (logoutSessionTime * 60000));
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
        });
    }
    /**
     * On a background thread, loads the master data into the cache when it is empty. Then, for
     * roles "6" and "7", it passes the stored TBE location data to
     * CustomerDetailsService.getCustomerCoordinates. For other roles nothing further happens here.
     */
    public static void getCustomerRecords(final Context context){
    crashlyticsLog("ApplicationClass","getCustomerRecords","");
    try {
        applicaitoncontext = context;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                        // Do some background work
                        if(masterDataString.length() == 0){
                            // The return value is ignored. The call is made because it fills
                            // masterDataString.
                            getServiceDataFromOffline(context,"Masterfile");
                        }
                        if (role_ID.equals("6") || role_ID.equals("7")){
                            String getLocationJson = getServiceDataFromOffline(context,tbeLocationsDataCall);
                            CustomerDetailsService customerDetailsService = new CustomerDetailsService();
                            customerDetailsService.getCustomerCoordinates(getLocationJson);
                        }else if (role_ID.equalsIgnoreCase("4") || role_ID.equalsIgnoreCase("5")) {
                        }
                    System.out.print("DONE");
                    }
        });
    } catch (Exception e) {
            Log.e("Crash", e.toString());
        Crashlytics.logException(e);
    }
        System.out.print("DONE");
    }

    /**
     * Copies flags from a ConfigurationService parse of the response. If the response is empty it
     * falls back to the stored "Configfile", and if both are empty the flags keep their values.
     * Some fields have different names on each side, such as isDCRSignatureExist for
     * isSignatureRequired and isMSCIRegistrationRequired for isMCIRegistrationNumberRequired.
     */
    public static void getConfigurationResponse(final Context context, String response){
        crashlyticsLog("ApplicationClass","getConfigurationResponse","");
        try {
            applicaitoncontext = context;
            String getResponse = response;
            // A null response throws here. The outer catch logs it, and every flag stays
            // unchanged.
            if (getResponse.length() == 0) {
                getResponse = getServiceDataFromOffline(context, "Configfile");
            }
            if (getResponse.length() != 0) {
                ConfigurationService configurationService = new ConfigurationService();
                configurationService.getConfiguration(getResponse);
                isSignatureRequired = configurationService.isDCRSignatureExist;
                isLocationRequired = configurationService.isLocationRequired;
                isPhotoRequired = configurationService.isPhotoRequired;
                isOrderBookingRequired = configurationService.isOrderBookingRequired;
                isCollectionRequired = configurationService.isCollectionRequired;
                isGPSRequired = configurationService.isGPSRequired;
                isTaskRequired = configurationService.isTaskRequired;
                isEDetailingRequired = configurationService.isEDetailingRequired;
                isSMSRequired = configurationService.isSMSRequired;
                isAddCustomerRequired = configurationService.isAddCustomerRequired;
                isETraningRequired = configurationService.isETraningRequired;
                isDiscountRequired = configurationService.isDiscountRequired;
                isFreeQtyRequired = configurationService.isFreeQtyRequired;
                isSecondarySalesRequired = configurationService.isSecondarySalesRequired;
                isCustomerMetNotMetStatusRequired = configurationService.isCustomerMetNotMetStatusRequired;
                isCustomerLocationNotRequired = configurationService.isCustomerLocationNotRequired;
                isRCPAYESorNOtRequired = configurationService.isRCPAYESorNOtRequired;
                isRCPARequired = configurationService.isRCPARequired;
                isCollectionCashRequired = configurationService.isCollectionCashRequired;
                isOrderBookingSignitatureRequired = configurationService.isOrderBookingSignitatureRequired;
                isOrderBookingPriceRequired = configurationService.isOrderBookingPriceRequired;
                isTodoTasksRequired = configurationService.isTodoTasksRequired;
                isDCRSKUsRequired = configurationService.isDCRSKUsRequired;
                isInventoryBagRequired = configurationService.isInventoryBagRequired;
                isDCRPrescriberStatusRequired = configurationService.isDCRPrescriberStatusRequired;
                isDCPMultipleBrandsRequired = configurationService.isDCPMultipleBrandsRequired;
                isDCRObservationCallRequired = configurationService.isMGRDCRObservationRequired;
                isDCRCommentsandActionPopupRequired = configurationService.isCommentsandActionPopupRequired;
                isDCRBackDatedEntryRequired = configurationService.isDCRBackDatedEntryRequired;
                isDCRShowLocationRequired = configurationService.isDCRShowLocationRequired;
                isDisplayCaseLotRequired = configurationService.isDisplayCaseLotRequired;
                isDisplayClaimsExpensesRequired = configurationService.isDisplayClaimsExpensesRequired;
                isMCIRegistrationNumberRequired = configurationService.isMSCIRegistrationRequired;
                isSpecializationRequired = configurationService.isSpecializationRequired;
                isHospitalOrClinicRequired = configurationService.isHospitalOrClinicRequired;
                isQualificationRequired = configurationService.isQualificationRequired;
                isPracticingTimeRequired = configurationService.isPracticingTimeRequired;
                isLocalityRequired = configurationService.isLocalityRequired;
                isTypeOfPracticeRequired = configurationService.isTypeOfPracticeRequired;
                isPatientsPerDayRequired = configurationService.isPatientsPerDayRequired;
                isFeesPerPatientRequired = configurationService.isFeesPerPatientRequired;
                isYearsOfPracticeAtLocationRequired = configurationService.isYearsOfPracticeAtLocationRequired;
                isTotalYearsPracticeRequired = configurationService.isTotalYearsPracticeRequired;
                isProductsQuantityRequired = configurationService.isProductsQuantityRequired;
                isMelsomaProductRequired = configurationService.isMelsomaProductRequired;
                isEditMappingRequired = configurationService.isEditMappingRequired;
                isDeactivateMappingRequired = configurationService.isDeactivateMappingRequired;
                isRejectedMappingRequired = configurationService.isRejectedMappingRequired;
                isNewCustomerMappingRequired = configurationService.isNewCustomerMappingRequired;
                isPendingMappingRequired = configurationService.isPendingMappingRequired;
                isSecondaryLocationMappingRequired = configurationService.isSecondaryLocationMappingRequired;
                isMappingDCRRequired = configurationService.isMappingDCRRequired;
                isCustomerMappingApprovalRequired = configurationService.isCustomerMappingApprovalRequired;
                isOrderBookingMobileRequired = configurationService.isOrderBookingMobileRequired;
                isOtherWorkTypeApprovalRequired = configurationService.isOtherWorkTypeApprovalRequired;
                isAddCustomerWithSearchRequired = configurationService.isAddCustomerWithSearchRequired;
                isLocationImageRequired = configurationService.isLocationImageRequired;
                isCustomerEditMappingRequired = configurationService.isCustomerEditMappingRequired;
                isLoginLocationRequired = configurationService.isLoginLocationRequired;
                isLogoutSessionRequired = configurationService.isLogoutSessionRequired;
                isNotificationRequired = configurationService.isNotificationRequired;
                isAddNotificationRequired = configurationService.isAddNotificationRequired;
                isNextCustomerRequired = configurationService.isNextCustomerRequired;
                isNextCustomerReportRequired = configurationService.isNextCustomerReportRequired;
                isReportCountCheckRequired = configurationService.isReportCountCheckRequired;
                checkModeOfTravelRequired = configurationService.modeofTravelFlag;
                isEditReportingSummaryRequired = configurationService.summaryEditRequired;
                // Role gating: the flag stays 1 only when the server turned it on and role_ID
                // appears in that comma-separated list. With the list "3,5", role "5" keeps 1 and
                // role "4" gets 0. Entries are not trimmed, so in "3, 5" the second entry is " 5",
                // which does not match "5".
                ArrayList mappingApprovalList = new ArrayList<String>( Arrays.asList( configurationService.customerMappingApprovalList.split( "," ) ) );
                if (mappingApprovalList.contains(role_ID) && isCustomerMappingApprovalRequired == 1) {
                    isCustomerMappingApprovalRequired = 1;
                } else {
                    isCustomerMappingApprovalRequired = 0;
                }
                // Edit-mapping permission is gated by its own role list in the same way.
                ArrayList editMappingList = new ArrayList<String>( Arrays.asList( configurationService.customerEditMappingList.split( "," ) ) );
                if (editMappingList.contains(role_ID) && isCustomerEditMappingRequired == 1) {
                    isCustomerEditMappingRequired = 1;
                } else {
                    isCustomerEditMappingRequired = 0;
                }
                // Adding notifications is gated by its own role list in the same way.
                ArrayList addNotificationsList = new ArrayList<String>( Arrays.asList( configurationService.addNotificationsList.split( "," ) ) );
                if (addNotificationsList.contains(role_ID) && isAddNotificationRequired == 1) {
                    isAddNotificationRequired = 1;
                } else {
                    isAddNotificationRequired = 0;
                }
                // The server value is read first and then narrowed by the device-approval role
                // list, following the same rule as the flags above.
                isDeviceIDAppovalRequired = configurationService.deviceIDApporvalRequired;
                ArrayList deviceAppovalList = new ArrayList<String>( Arrays.asList( configurationService.deviceIDApporvaldRoles.split( "," ) ) );
                if (deviceAppovalList.contains(role_ID) && isDeviceIDAppovalRequired == 1) {
                    isDeviceIDAppovalRequired = 1;
                } else {
                    isDeviceIDAppovalRequired = 0;
                }
                System.out.print(isSignatureRequired);
            }
        } catch (Exception e) {
        Crashlytics.logException(e);
    }
}

    /**
     * Works in three modes chosen by getThecall. Mode 1 saves the current cell identifiers and
     * coordinates to the "Coordinates" preferences, and mode 3 saves locationTimeLong; both return
     * false. Any other value compares the current reading with the saved one and records the saved
     * coordinates as lastReported*.
     */
    public static boolean storeCoordinatesData(Context context, int getThecall) {
        crashlyticsLog("ApplicationClass","storeCoordinatesData","");
        boolean isApapiCalled = false;
        try {
            applicaitoncontext = context;
            SharedPreferences sharedpreferences = context.getSharedPreferences("Coordinates", Context.MODE_PRIVATE);
            if (getThecall == 1) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("mcc", mobileCountryCode);
                editor.putString("mnc", mobileNetworkCode);
                editor.putString("lac", locationAddressCode);
                editor.putString("cell", cellTowerID);
                editor.putString("latitude", newLatitude);
                editor.putString("longitude", newLongitude);
                editor.apply();
                editor.commit();
            } else if (getThecall == 3) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putLong("longitudeTime", locationTimeLong);
                editor.apply();
                editor.commit();
            } else {
                System.out.print(sharedpreferences.getLong("longitudeTime", 0));
                System.out.print(sharedpreferences.getString("cell", "0"));
                System.out.print(sharedpreferences.getString("longitude", "0"));
                lastReportedLatitude = sharedpreferences.getString("latitude", "0");
                lastReportedLongitude = sharedpreferences.getString("longitude", "0");
                // Checks run in this order: a time not earlier than the saved one gives true.
                // Failing that, the same cell tower gives true. Failing that, the same latitude
                // gives true when no location area code was saved ("0") or the code matches;
                // otherwise false. With nothing saved, the stored time reads 0, so any
                // non-negative locationTimeLong gives true.
                if (locationTimeLong >= sharedpreferences.getLong("longitudeTime", 0)) {
                    isApapiCalled = true;
                } else {
                    if (cellTowerID.equalsIgnoreCase(sharedpreferences.getString("cell", "0"))) {
                        isApapiCalled = true;
                    } else {
                        if (lastReportedLatitude.equalsIgnoreCase(newLatitude)) {
                            if (cellTowerID.equalsIgnoreCase(sharedpreferences.getString("cell", "0"))) {
                                isApapiCalled = true;
                            } else {
                                if (sharedpreferences.getString("lac", "0").equalsIgnoreCase("0")) {
                                    isApapiCalled = true;
                                } else {
                                    if ( locationAddressCode.equalsIgnoreCase(sharedpreferences.getString("lac", "0")) ) {
                                        isApapiCalled = true;
                                    } else {
                                        isApapiCalled = false;
                                    }
                                }
                            }
                        } else {
                            isApapiCalled = false;
                        }
                    }
                }
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        return isApapiCalled;
    }

    /**
     * Empties the loaded customer lists together. customerTypeIdList and
     * customerGoogleResponseList are not touched.
     */
    public static void clearCustomerLoadedData() {
        customerCoordinatesList.clear();
        customerCodeList.clear();
        customerNameList.clear();
        locationCodeList.clear();
        locationNameList.clear();
        onlyCustomerNameList.clear();
        ttycodeList.clear();
        customerReporteeList.clear();
        customerPriorityList.clear();
    }

    /**
     * Builds the dialog on applicaitoncontext, the context stored most recently. The custom title
     * appends "(Notification)" to the title in white centred text on the boderColor background. It
     * creates views, so it must be called on the main thread.
     */
    public static void showNotificationAlertWindow(final String title, final String notificationMessage) {
        AlertDialog.Builder ad = new AlertDialog.Builder(applicaitoncontext);
        ad.setCancelable(false);
        TextView msgTxt = new TextView(applicaitoncontext);
        msgTxt.setTextColor(Color.WHITE);
        msgTxt.setText(title + "(Notification)");
        msgTxt.setBackgroundColor(applicaitoncontext.getResources().getColor(R.color.boderColor));
        msgTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        ad.setCustomTitle(msgTxt);
        ad.setMessage(notificationMessage);
        ad.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        ad.show();
    }

    /**
     * Posts the stored continuous-GPS points as a JSON array through MethodAsOfflineExecutor.
     * runOffileService is cleared first, so the callbacks do not continue the staged download, and
     * a "1" from getDatainForChecking then clears the stored points.
     */
    public void insertLocationDetails() {
        crashlyticsLog("ApplicationClass","insertLocationDetails","");
        CreateContiniousJsonFormat createContiniousJsonFormat = new CreateContiniousJsonFormat();
        JSONArray jsonArray = createContiniousJsonFormat.createContiniousCoordinatesJson(getApplicationContext());
        runOffileService = false;
        MethodAsOfflineExecutor methodAsOfflineExecutor = new MethodAsOfflineExecutor(getApplicationContext());
        methodAsOfflineExecutor.setDelegate(getApplicationContext());
        InsertLocationBackgroundMethodInfo insertLocationBackgroundMethodInfo = new InsertLocationBackgroundMethodInfo(jsonArray);
        methodAsOfflineExecutor.execute(insertLocationBackgroundMethodInfo);
    }

    @Override
    public void storeDatainOfflineFile(String fileLink, String methodName){
        if(runOffileService){
           runOffileFiles();
        }
    }

    @Override
    public void getDatainForChecking(String fileLink){
        if(runOffileService){
            runOffileFiles();
        }else{
            if(fileLink.equals("1")){
                deleteContiniousGPSRecord();
            }
        }
    }

    /**
     * Empties the continuous-coordinates table in one call.
     */
    public void deleteContiniousGPSRecord(){
        ContinuousCoordinatesDataBase continuousCoordinatesDataBase = new ContinuousCoordinatesDataBase(getApplicationContext());
        continuousCoordinatesDataBase.deleteAllFromTable();
    }

    /**
     * The next step of the staged download, starting at 1. runOffileFiles adds one per call after
     * its skips. Nothing in this class resets it, so a second staged download carries on from
     * where the first stopped.
     */
    public int runOfflineServiceCount = 1;
    /**
     * True while the staged download is running. It decides whether executor callbacks call
     * runOffileFiles again.
     */
    private boolean runOffileService = false;
    // each call loads the master list for the current step and then advances the step
    public void runOffileFiles() {
        // Set on entry so the executor's callbacks keep calling back into this method for the
        // following step.
        runOffileService = true;
        MethodAsOfflineExecutor methodExecutor = new MethodAsOfflineExecutor(this);
        methodExecutor.setDelegate(getApplicationContext());

        // The skip checks run before any dispatch and in this order. With drug products,
        // value-based discounts and distributors all off, a step of 20 becomes 23 in a single call.
        if(isDrugProductsRequired == 0){
            if(runOfflineServiceCount == 20){
                runOfflineServiceCount = 21;
            }
        }
        if(isValueBasedDiscountRequired == 0){
            if(runOfflineServiceCount == 21){
                runOfflineServiceCount = 22;
            }
        }
        if(isDistributorRequired != 1){
            if(runOfflineServiceCount == 22){
                runOfflineServiceCount = 23;
            }
        }
        // Steps 3 to 10 depend on the role. Roles "6" and "7" fetch the TBE lists. Other roles
        // fetch purpose, special objective, working-with roles, campaign, division brands,
        // employees, reportees and customer coordinates. Steps 1, 2 and 11 upward are the same for
        // every role.
        if(role_ID.equals("6") || role_ID.equals("7")) {
            if(runOfflineServiceCount == 3){
                GetTBELocationMethodInfo getTBELocationMethodInfo = new GetTBELocationMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBELocationMethodInfo);
            }else if(runOfflineServiceCount == 4){
                GetTBECallTypesMethodInfo getTBECallTypesMethodInfo = new GetTBECallTypesMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBECallTypesMethodInfo);
            }else if(runOfflineServiceCount == 5){
                GetTBEBrandsMethodInfo getTBEBrandsMethodInfo = new GetTBEBrandsMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBEBrandsMethodInfo);
            }else if(runOfflineServiceCount == 6) {
                GetTBEPromotionalItemsMethodInfo getTBEPromotionalItemsMethodInfo = new GetTBEPromotionalItemsMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBEPromotionalItemsMethodInfo);
            }else if(runOfflineServiceCount == 7){
                GetTBEPrescriberStatusMethodInfo getTBEPrescriberStatusMethodInfo = new GetTBEPrescriberStatusMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBEPrescriberStatusMethodInfo);
            }else if(runOfflineServiceCount == 8){
                GetTBEReportingManagerMethodInfo getTBEReportingManagerMethodInfo = new GetTBEReportingManagerMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBEReportingManagerMethodInfo);
            }else if(runOfflineServiceCount == 9){
                GetTBEVisitGroupMethodInfo getTBEVisitGroupMethodInfo = new GetTBEVisitGroupMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBEVisitGroupMethodInfo);
            }else if(runOfflineServiceCount == 10){
                GetTBEBrandMovementMethodInfo getTBEBrandMovementMethodInfo = new GetTBEBrandMovementMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBEBrandMovementMethodInfo);
            }
        }else{
            // Online mode moves past two steps before dispatching. Step 9 becomes 10 and fetches
            // customer coordinates, and step 17 becomes 18 and fetches banks. In both cases the
            // counter then ends one higher, at 11 or 19.
            if(runApplicationInOnline == 1){
                if(runOfflineServiceCount == 9){
                    runOfflineServiceCount = 10;
                }else if(runOfflineServiceCount == 17){
                    runOfflineServiceCount = 18;
                }
            }
            if(runOfflineServiceCount == 3){
                GetPurposeListMethodInfo getPurposeListMethodInfo = new GetPurposeListMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getPurposeListMethodInfo);
            }else if(runOfflineServiceCount == 4){
                GetSpecialObjectiveMethodInfo getSpecialObjectiveMethodInfo = new GetSpecialObjectiveMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getSpecialObjectiveMethodInfo);
            }else if(runOfflineServiceCount == 5){
                GetWorkingWithRolesMethodInfo getWorkingWithRolesMethodInfo = new GetWorkingWithRolesMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getWorkingWithRolesMethodInfo);
            }else if(runOfflineServiceCount == 6) {
                GetCampaignMethodInfo getCampaignMethodInfo = new GetCampaignMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getCampaignMethodInfo);
            }else if(runOfflineServiceCount == 7){
                GetDivisionBrandsMethodInfo getDivisionBrandsMethodInfo = new GetDivisionBrandsMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getDivisionBrandsMethodInfo);
            }else if(runOfflineServiceCount == 8){
                GetEmployeeListMethodInfo getEmployeeListMethodInfo = new GetEmployeeListMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getEmployeeListMethodInfo);
            }else if(runOfflineServiceCount == 9){
                GetEmployeeReporteeMethodInfo getEmployeeReporteeMethodInfo = new GetEmployeeReporteeMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getEmployeeReporteeMethodInfo);
            }else if(runOfflineServiceCount == 10){
                GetCustomerLatLongMethodInfo getCustomerLatLongMethodInfo = new GetCustomerLatLongMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getCustomerLatLongMethodInfo);
            }
        }
        // Shared steps. Step 23 with the hospital list off, or any step above 23, still moves the
        // counter forward but starts no executor. Nothing from this call then triggers another
        // step, so the chain ends there.
        if(runOfflineServiceCount == 1){
            GetAllowanceType getAllowanceType = new GetAllowanceType(role_ID, loginID, companyID);
            methodExecutor.execute(getAllowanceType);
        }else if(runOfflineServiceCount == 2){
            GetHQBasedSubareasMethodInfo getHQBasedSubareasMethodInfo = new GetHQBasedSubareasMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getHQBasedSubareasMethodInfo);
        }else if(runOfflineServiceCount == 11){
            GetPaymentTypesMethodInfo getPaymentTypesMethodInfo = new GetPaymentTypesMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getPaymentTypesMethodInfo);
        }else if(runOfflineServiceCount == 12){
            GetRadiusMethodInfo getRadiusMethodInfo = new GetRadiusMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getRadiusMethodInfo);
        }else if(runOfflineServiceCount == 13){
            GetOtherWorkTypeMethodInfo getOtherWorkTypeMethodInfo = new GetOtherWorkTypeMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getOtherWorkTypeMethodInfo);
        }else if(runOfflineServiceCount == 14){
            GetOtherWorkDurationMethodInfo getOtherWorkDurationMethodInfo = new GetOtherWorkDurationMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getOtherWorkDurationMethodInfo);
        }else if(runOfflineServiceCount == 15){
            GetNewCustomersDetailListMethodInfo getNewCustomersDetailListMethodInfo = new GetNewCustomersDetailListMethodInfo();
            methodExecutor.execute(getNewCustomersDetailListMethodInfo);
        }else if(runOfflineServiceCount == 16) {
            GetCustomerTypesMethodInfo getCustomerTypesMethodInfo = new GetCustomerTypesMethodInfo("");
            methodExecutor.execute(getCustomerTypesMethodInfo);
        }else if(runOfflineServiceCount == 17){
            SecondaryLocationsMethodInfo secondaryLocationsMethodInfo = new SecondaryLocationsMethodInfo();
            methodExecutor.execute(secondaryLocationsMethodInfo);
        }else if(runOfflineServiceCount == 18){
            GetBankListMethodInfo getBankListMethodInfo = new GetBankListMethodInfo();
            methodExecutor.execute(getBankListMethodInfo);
        }else if(runOfflineServiceCount == 19){
            GetCustomerVisitDetailsMethodInfo methodInfo = new GetCustomerVisitDetailsMethodInfo();
            methodExecutor.execute(methodInfo);
        }else if(runOfflineServiceCount == 20){
            DrugProductsMethodInfo drugProductsMethodInfo = new DrugProductsMethodInfo();
            methodExecutor.execute(drugProductsMethodInfo);
        }else if(runOfflineServiceCount == 21){
            GetValueBasedDiscountMethodInfo getValueBasedDiscountMethodInfo = new GetValueBasedDiscountMethodInfo();
            methodExecutor.execute(getValueBasedDiscountMethodInfo);
        }else if(runOfflineServiceCount == 22) {
            // Reaching step 22 already implies distributors are on, since the skip above turns 22
            // into 23 otherwise.
            if (isDistributorRequired == 1) {
                MappingCustomerMasterMethodInfo mappingCustomerMasterMethodInfo = new MappingCustomerMasterMethodInfo();
                methodExecutor.execute(mappingCustomerMasterMethodInfo);
            }
        }else if(isHospitalListRequired == 1) {
            if(runOfflineServiceCount == 23) {
                GetHospitalListMethodInfo getHospitalListMethodInfo = new GetHospitalListMethodInfo();
                methodExecutor.execute(getHospitalListMethodInfo);
            }
        }
    // The counter moves forward after dispatch whether or not anything was sent. The next
    // callback-driven call sees the new value.
    runOfflineServiceCount = runOfflineServiceCount + 1;
    }

    /**
     * Refreshes one master list chosen by service link. Each URLClass constant is checked for
     * containing fileLink, in order, and the first match in each chain wins. runOffileService is
     * cleared so completion does not continue the staged chain.
     */
    public  void runOfflineFile(String fileLink){
        runOffileService = false;
        MethodAsOfflineExecutor methodExecutor = new MethodAsOfflineExecutor(this);
        methodExecutor.setDelegate(getApplicationContext());
        // The role-specific chain and the shared chain below are separate if-chains, so both are
        // checked for every link.
        if (role_ID.equals("6") || role_ID.equals("7")) {
            if(URLClass.getTBELocationsListService.contains(fileLink)) {
                GetTBELocationMethodInfo getTBELocationMethodInfo = new GetTBELocationMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getTBELocationMethodInfo);
            }else if(URLClass.getCallTypesListService.contains(fileLink)) {
                GetTBECallTypesMethodInfo getTBECallTypesMethodInfo = new GetTBECallTypesMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getTBECallTypesMethodInfo);
            }else if(URLClass.getTBEBrandsListService.contains(fileLink)) {
                GetTBEBrandsMethodInfo getTBEBrandsMethodInfo = new GetTBEBrandsMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getTBEBrandsMethodInfo);
            }else if(URLClass.getTBEPromotionalItemsListService.contains(fileLink)) {
                GetTBEPromotionalItemsMethodInfo getTBEPromotionalItemsMethodInfo = new GetTBEPromotionalItemsMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getTBEPromotionalItemsMethodInfo);
            }else if(URLClass.getTBEPrescriberListService.contains(fileLink)) {
                GetTBEPrescriberStatusMethodInfo getTBEPrescriberStatusMethodInfo = new GetTBEPrescriberStatusMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getTBEPrescriberStatusMethodInfo);
            }else if(URLClass.getTBEReportingManagerListService.contains(fileLink)) {
                GetTBEReportingManagerMethodInfo getTBEReportingManagerMethodInfo = new GetTBEReportingManagerMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getTBEReportingManagerMethodInfo);
            }else if(URLClass.getTBEVisitGroupTypeListService.contains(fileLink)) {
                GetTBEVisitGroupMethodInfo getTBEVisitGroupMethodInfo = new GetTBEVisitGroupMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getTBEVisitGroupMethodInfo);
            }else if(URLClass.getTBEBrandMovementListService.contains(fileLink)) {
                GetTBEBrandMovementMethodInfo getTBEBrandMovementMethodInfo = new GetTBEBrandMovementMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getTBEBrandMovementMethodInfo);
            }
        }else {
            if(URLClass.getPurposeService.contains(fileLink)) {
                GetPurposeListMethodInfo getPurposeListMethodInfo = new GetPurposeListMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getPurposeListMethodInfo);
            }else if(URLClass.getSpecialObjectiveService.contains(fileLink)) {
                GetSpecialObjectiveMethodInfo getSpecialObjectiveMethodInfo = new GetSpecialObjectiveMethodInfo(role_ID,loginID,companyID);
                methodExecutor.execute(getSpecialObjectiveMethodInfo);
            }else if(URLClass.getWorkingWithRolesService.contains(fileLink)) {
                GetWorkingWithRolesMethodInfo getWorkingWithRolesMethodInfo = new GetWorkingWithRolesMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getWorkingWithRolesMethodInfo);
            }else if(URLClass.getCampaignListService.contains(fileLink)) {
                GetCampaignMethodInfo getCampaignMethodInfo = new GetCampaignMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getCampaignMethodInfo);
            }else if(URLClass.getDivisionBrandsService.contains(fileLink)) {
                GetDivisionBrandsMethodInfo getDivisionBrandsMethodInfo = new GetDivisionBrandsMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getDivisionBrandsMethodInfo);
            }else if(URLClass.getEmployeeService.contains(fileLink)) {
                GetEmployeeListMethodInfo getEmployeeListMethodInfo = new GetEmployeeListMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getEmployeeListMethodInfo);
            }else if(URLClass.getReporteeRepService.contains(fileLink)) {
                GetEmployeeReporteeMethodInfo getEmployeeReporteeMethodInfo = new GetEmployeeReporteeMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getEmployeeReporteeMethodInfo);
            }else if(URLClass.getCusterLatLongService.contains(fileLink)) {
                GetCustomerLatLongMethodInfo getCustomerLatLongMethodInfo = new GetCustomerLatLongMethodInfo(role_ID, loginID, companyID);
                methodExecutor.execute(getCustomerLatLongMethodInfo);
            }
        }
        if(URLClass.getAllowanceListService.contains(fileLink)) {
            GetAllowanceType getAllowanceType = new GetAllowanceType(role_ID, loginID, companyID);
            methodExecutor.execute(getAllowanceType);
        }else if(URLClass.getHqSubAreasListService.contains(fileLink)) {
            GetHQBasedSubareasMethodInfo getHQBasedSubareasMethodInfo = new GetHQBasedSubareasMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getHQBasedSubareasMethodInfo);
        }else if(URLClass.getCollectionPaymentTypesService.contains(fileLink)){
            GetPaymentTypesMethodInfo getPaymentTypesMethodInfo = new GetPaymentTypesMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getPaymentTypesMethodInfo);
        }else if(URLClass.getRadiusService.contains(fileLink)){
            GetRadiusMethodInfo getRadiusMethodInfo = new GetRadiusMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getRadiusMethodInfo);
        }else if(URLClass.getOtherWorkService.contains(fileLink)){
            GetOtherWorkTypeMethodInfo getOtherWorkTypeMethodInfo = new GetOtherWorkTypeMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getOtherWorkTypeMethodInfo);
        }else if(URLClass.getOtherWorkDurationService.contains(fileLink)){
            GetOtherWorkDurationMethodInfo getOtherWorkDurationMethodInfo = new GetOtherWorkDurationMethodInfo(role_ID, loginID, companyID);
            methodExecutor.execute(getOtherWorkDurationMethodInfo);
        }else if(URLClass.getNewCustomerDataService.contains(fileLink)){
            GetNewCustomersDetailListMethodInfo getNewCustomersDetailListMethodInfo = new GetNewCustomersDetailListMethodInfo();
            methodExecutor.execute(getNewCustomersDetailListMethodInfo);
        }else if(URLClass.getCustomerTypesService.contains(fileLink)){
            GetCustomerTypesMethodInfo getCustomerTypesMethodInfo = new GetCustomerTypesMethodInfo("");
            methodExecutor.execute(getCustomerTypesMethodInfo);
        }else if(URLClass.secondaryLocationsService.contains(fileLink)){
            SecondaryLocationsMethodInfo secondaryLocationsMethodInfo = new SecondaryLocationsMethodInfo();
            methodExecutor.execute(secondaryLocationsMethodInfo);
        }else if(URLClass.getBankListService.contains(fileLink)){
            GetBankListMethodInfo getBankListMethodInfo = new GetBankListMethodInfo();
            methodExecutor.execute(getBankListMethodInfo);
        }else if(URLClass.getCustomersDataService.contains(fileLink)){
            GetCustomerVisitDetailsMethodInfo methodInfo = new GetCustomerVisitDetailsMethodInfo();
            methodExecutor.execute(methodInfo);
        }else if(isDrugProductsRequired == 1 && URLClass.getDrugProductService.contains(fileLink)){
            DrugProductsMethodInfo drugProductsMethodInfo = new DrugProductsMethodInfo();
            methodExecutor.execute(drugProductsMethodInfo);
        }else if(isValueBasedDiscountRequired == 1 && URLClass.getValueBasedDiscountsService.contains(fileLink)){
            GetValueBasedDiscountMethodInfo getValueBasedDiscountMethodInfo = new GetValueBasedDiscountMethodInfo();
            methodExecutor.execute(getValueBasedDiscountMethodInfo);
        }else if(URLClass.getNewCustomerMasterDataService.contains(fileLink) && isDistributorRequired == 1){
            MappingCustomerMasterMethodInfo mappingCustomerMasterMethodInfo = new MappingCustomerMasterMethodInfo();
            methodExecutor.execute(mappingCustomerMasterMethodInfo);
        }else if(isHospitalListRequired == 1 && URLClass.orderBookingHospitalService.contains(fileLink)) {
            GetHospitalListMethodInfo getHospitalListMethodInfo = new GetHospitalListMethodInfo(  );
            methodExecutor.execute( getHospitalListMethodInfo );
        }else if(URLClass.updateFlagsDateService.contains(fileLink)) {
            MasterLoadUpdateMethodInfo masterLoadUpdateMethodInfo = new MasterLoadUpdateMethodInfo();
            methodExecutor.execute( masterLoadUpdateMethodInfo );
        }
    }
}
