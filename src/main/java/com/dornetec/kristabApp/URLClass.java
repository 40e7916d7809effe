package com.dornetec.kristabApp;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Service addresses and small shared helpers. Endpoints are paths under ApplicaitonClass.getBaseURL
 * (MethodInfo prefixes them); the ones starting with serverAddress are absolute.
 */
public class URLClass {

    /** Build setting: the pom passes -Dkristab.server. */
    public static String serverAddress = System.getProperty("kristab.server", "http://127.0.0.1:8089/");
    public static String clientAuthenticationURL = serverAddress + "Registration.svc/ClientAuthentication";
    /** Base URL CongineeDashboard sets for the consignee screens. */
    public static String consigneeBaseURL = serverAddress + "ConsigneeServices/";
    // The notifications web page NotificationPageClass shows (a setting, on the same server).
    public static String notificationsPageURL = serverAddress + "notifications.html";

    /** Set from the login reply's RouteKey. */
    public static String googleApiKey = "";
    public static String cellTowerCoordinatesService = serverAddress + "Geolocation.svc/geolocate?key=";
    public static String googleGeoCoding = "GEOCODING_KEY";
    public static String googleApiService = serverAddress + "Geocode.svc/json?latlng=";
    // The route screens' directions lookup and the SMS gateway (settings, on the same server).
    public static String googleDirectionsService = serverAddress + "Directions.svc/json?key=";
    public static String smsGatewayService = serverAddress + "SmsGateway/api/sendhttp.php?";

    public static String LoginURL = "LoginService.svc/Login";
    public static String AddDCPData = "MobileService.svc/AddDCPData";
    public static String AddDCRData = "MobileService.svc/AddDCRData";
    public static String AddDCRPhotoData = "MobileService.svc/AddDCRPhotoData";
    public static String AddMTP = "MobileService.svc/AddMTP";
    public static String AddManagerReportedData = "MobileService.svc/AddManagerReportedData";
    public static String AddNewChemist = "MobileService.svc/AddNewChemist";
    public static String AddRCPAData = "MobileService.svc/AddRCPAData";
    public static String AddUpdateManagerPlannedData = "MobileService.svc/AddUpdateManagerPlannedData";
    public static String ApplyLeaves = "MobileService.svc/ApplyLeaves";
    public static String DCPSchedulesPlan = "MobileService.svc/DCPSchedulesPlan";
    public static String EmployeeExpenses = "MobileService.svc/EmployeeExpenses";
    public static String GetEmployeeCustomerAtLocation = "MobileService.svc/GetEmployeeCustomerAtLocation";
    public static String GetEmployeeLocations = "MobileService.svc/GetEmployeeLocations";
    public static String GetEmployeeReportee = "MobileService.svc/GetEmployeeReportee";
    public static String GetPendingApprovedLeaveApplications = "MobileService.svc/GetPendingApprovedLeaveApplications";
    public static String InsertCollectionService = "MobileService.svc/InsertCollectionService";
    public static String InsertOtherExpenses = "MobileService.svc/InsertOtherExpenses";
    public static String InsertSecondarySalesProductService = "MobileService.svc/InsertSecondarySalesProductService";
    public static String LeaveHistory = "MobileService.svc/LeaveHistory";
    public static String ManagerMasterDataServiceURL = "MobileService.svc/ManagerMasterDataServiceURL";
    public static String ManagerPlanningServiceURL = "MobileService.svc/ManagerPlanningServiceURL";
    public static String ManagerReportingServiceURL = "MobileService.svc/ManagerReportingServiceURL";
    public static String MasterDataServiceURL = "MobileService.svc/MasterDataServiceURL";
    public static String PastDayComments = "MobileService.svc/PastDayComments";
    public static String PastOtherWork = "MobileService.svc/PastOtherWork";
    public static String PastVisitsData = "MobileService.svc/PastVisitsData";
    public static String PresentInventory = "MobileService.svc/PresentInventory";
    public static String RCPAData = "MobileService.svc/RCPAData";
    public static String RCPADayWise = "MobileService.svc/RCPADayWise";
    public static String SigniturePosting = "MobileService.svc/SigniturePosting";
    public static String TodayVisits = "MobileService.svc/TodayVisits";
    public static String UpdateDayComment = "MobileService.svc/UpdateDayComment";
    public static String UpdateLeaveApplicationStatus = "MobileService.svc/UpdateLeaveApplicationStatus";
    public static String allCustomerLocationsService = "MobileService.svc/allCustomerLocationsService";
    public static String approveorRejectService = "MobileService.svc/approveorRejectService";
    public static String approveorUnMappedService = "MobileService.svc/approveorUnMappedService";
    public static String balanceInvoiceDetailsService = "MobileService.svc/balanceInvoiceDetailsService";
    public static String changePasscodeService = "MobileService.svc/changePasscodeService";
    public static String changePasswordService = "MobileService.svc/changePasswordService";
    public static String collectionDashBoardService = "MobileService.svc/collectionDashBoardService";
    public static String collectionStatusGetService = "MobileService.svc/collectionStatusGetService";
    public static String collectionStatusPostService = "MobileService.svc/collectionStatusPostService";
    public static String configuationServiceProd = "MobileService.svc/configuationServiceProd";
    public static String customerFilterDataService = "MobileService.svc/customerFilterDataService";
    public static String employeeReporteeCustomersService = "MobileService.svc/employeeReporteeCustomersService";
    public static String employeeReporteeService = "MobileService.svc/employeeReporteeService";
    public static String existingGetService = "MobileService.svc/existingGetService";
    public static String forgotPasswordService = "MobileService.svc/forgotPasswordService";
    public static String generateInvoiceService = "MobileService.svc/generateInvoiceService";
    public static String getAllCustomerAddress = "MobileService.svc/getAllCustomerAddress";
    public static String getAllCustomerInvoices = "MobileService.svc/getAllCustomerInvoices";
    public static String getAllowanceListService = "MobileService.svc/getAllowanceListService";
    public static String getBackDatedDatesDataService = "MobileService.svc/getBackDatedDatesDataService";
    public static String getBankListService = "MobileService.svc/getBankListService";
    public static String getCallTypesListService = "MobileService.svc/getCallTypesListService";
    public static String getCampaignListService = "MobileService.svc/getCampaignListService";
    public static String getClaimsDataService = "MobileService.svc/getClaimsDataService";
    public static String getCollectionPaymentTypesService = "MobileService.svc/getCollectionPaymentTypesService";
    public static String getCollectionSummaryByEmpIdAndDateService = "MobileService.svc/getCollectionSummaryByEmpIdAndDateService";
    public static String getContiniousGPSService = "MobileService.svc/getContiniousGPSService";
    public static String getCusterLatLongService = "MobileService.svc/getCusterLatLongService";
    public static String getCustomerTypesService = "MobileService.svc/getCustomerTypesService";
    public static String getCustomersDataService = "MobileService.svc/getCustomersDataService";
    public static String getCustomersDataServiceCall = "MobileService.svc/getCustomersDataServiceCall";
    public static String getDCDetailsForSupervisorService = "MobileService.svc/getDCDetailsForSupervisorService";
    public static String getDeliverChalanProductsForHistoryService = "MobileService.svc/getDeliverChalanProductsForHistoryService";
    public static String getDeviceIDsService = "MobileService.svc/getDeviceIDsService";
    public static String getDivisionBrandsService = "MobileService.svc/getDivisionBrandsService";
    public static String getDrugProductService = "MobileService.svc/getDrugProductService";
    public static String getETrainingDataService = "MobileService.svc/getETrainingDataService";
    public static String getEbillDataService = "MobileService.svc/getEbillDataService";
    public static String getEmployeeReportingHistoryService = "MobileService.svc/getEmployeeReportingHistoryService";
    public static String getEmployeeService = "MobileService.svc/getEmployeeService";
    public static String getFilterTypesService = "MobileService.svc/getFilterTypesService";
    public static String getFlagsService = "MobileService.svc/getFlagsService";
    public static String getHqSubAreasListService = "MobileService.svc/getHqSubAreasListService";
    public static String getInvoicesDataFromHOService = "MobileService.svc/getInvoicesDataFromHOService";
    public static String getInvoicesFromHoService = "MobileService.svc/getInvoicesFromHoService";
    public static String getLoggedInReportingHistoryService = "MobileService.svc/getLoggedInReportingHistoryService";
    public static String getMTPMothCustomersListService = "MobileService.svc/getMTPMothCustomersListService";
    public static String getMTPPlannedDatesService = "MobileService.svc/getMTPPlannedDatesService";
    public static String getManagerApprovalCountService = "MobileService.svc/getManagerApprovalCountService";
    public static String getMonthsListService = "MobileService.svc/getMonthsListService";
    public static String getNewCustomerDataService = "MobileService.svc/getNewCustomerDataService";
    public static String getNewCustomerMasterDataService = "MobileService.svc/getNewCustomerMasterDataService";
    public static String getNextVisitsDataService = "MobileService.svc/getNextVisitsDataService";
    public static String getNextVisitsReportManagerService = "MobileService.svc/getNextVisitsReportManagerService";
    public static String getOrderCategories = "MobileService.svc/getOrderCategories";
    public static String getOrderCustomers = "MobileService.svc/getOrderCustomers";
    public static String getOrderDetailsService = "MobileService.svc/getOrderDetailsService";
    public static String getOrderHeadQuarters = "MobileService.svc/getOrderHeadQuarters";
    public static String getOrdersByEmpIdForUpdateService = "MobileService.svc/getOrdersByEmpIdForUpdateService";
    public static String getOrdersSummaryByEmpIdAndDateService = "MobileService.svc/getOrdersSummaryByEmpIdAndDateService";
    public static String getOtherWorkDurationService = "MobileService.svc/getOtherWorkDurationService";
    public static String getOtherWorkService = "MobileService.svc/getOtherWorkService";
    public static String getPartialOrderDetailService = "MobileService.svc/getPartialOrderDetailService";
    public static String getPurposeService = "MobileService.svc/getPurposeService";
    public static String getRadiusService = "MobileService.svc/getRadiusService";
    public static String getReasonsOfRejectionService = "MobileService.svc/getReasonsOfRejectionService";
    public static String getRemindersService = "MobileService.svc/getRemindersService";
    public static String getReporteeCustomersService = "MobileService.svc/getReporteeCustomersService";
    public static String getReporteeLocationsService = "MobileService.svc/getReporteeLocationsService";
    public static String getReporteeRepService = "MobileService.svc/getReporteeRepService";
    public static String getReporteesService = "MobileService.svc/getReporteesService";
    public static String getSTPCustomersListService = "MobileService.svc/getSTPCustomersListService";
    public static String getSavingConditionService = "MobileService.svc/getSavingConditionService";
    public static String getSpecialObjectiveService = "MobileService.svc/getSpecialObjectiveService";
    public static String getStockistDataService = "MobileService.svc/getStockistDataService";
    public static String getStockistProductsDataService = "MobileService.svc/getStockistProductsDataService";
    public static String getSubmitEnableService = "MobileService.svc/getSubmitEnableService";
    public static String getTBEBrandMovementListService = "MobileService.svc/getTBEBrandMovementListService";
    public static String getTBEBrandsListService = "MobileService.svc/getTBEBrandsListService";
    public static String getTBELocationsListService = "MobileService.svc/getTBELocationsListService";
    public static String getTBEPrescriberListService = "MobileService.svc/getTBEPrescriberListService";
    public static String getTBEPromotionalItemsListService = "MobileService.svc/getTBEPromotionalItemsListService";
    public static String getTBEReportingManagerListService = "MobileService.svc/getTBEReportingManagerListService";
    public static String getTBEVisitGroupTypeListService = "MobileService.svc/getTBEVisitGroupTypeListService";
    public static String getTasksFiltersService = "MobileService.svc/getTasksFiltersService";
    public static String getTasksService = "MobileService.svc/getTasksService";
    public static String getUpdateOrderBookingService = "MobileService.svc/getUpdateOrderBookingService";
    public static String getUserProfileService = "MobileService.svc/getUserProfileService";
    public static String getValueBasedDiscountsService = "MobileService.svc/getValueBasedDiscountsService";
    public static String getWeeksService = "MobileService.svc/getWeeksService";
    public static String getWorkingWithRolesService = "MobileService.svc/getWorkingWithRolesService";
    public static String homeScreenServices = "MobileService.svc/homeScreenServices";
    public static String insertBackgroundLocationService = "MobileService.svc/insertBackgroundLocationService";
    public static String insertDeviceIDsService = "MobileService.svc/insertDeviceIDsService";
    public static String insertPartialOrderService = "MobileService.svc/insertPartialOrderService";
    public static String localCoordinatesService = "MobileService.svc/localCoordinatesService";
    public static String managerApprovalOtherWorktypeCall = "MobileService.svc/managerApprovalOtherWorktypeCall";
    public static String managerApprovalOtherWorktypeCountsCall = "MobileService.svc/managerApprovalOtherWorktypeCountsCall";
    public static String managerApprovalOtherWorktypePOSTCall = "MobileService.svc/managerApprovalOtherWorktypePOSTCall";
    public static String newUpdateOtherWork = "MobileService.svc/newUpdateOtherWork";
    public static String notificationGetDataCall = "MobileService.svc/notificationGetDataCall";
    public static String notificationUpdatePostCall = "MobileService.svc/notificationUpdatePostCall";
    public static String orderApprovalDataService = "MobileService.svc/orderApprovalDataService";
    public static String orderApprovalPostService = "MobileService.svc/orderApprovalPostService";
    public static String orderApproveInsert = "MobileService.svc/orderApproveInsert";
    public static String orderBookingDashBoardService = "MobileService.svc/orderBookingDashBoardService";
    public static String orderBookingFormSubmissionService = "MobileService.svc/orderBookingFormSubmissionService";
    public static String orderBookingGetService = "MobileService.svc/orderBookingGetService";
    public static String orderBookingGetSkuDetailsService = "MobileService.svc/orderBookingGetSkuDetailsService";
    public static String orderBookingGetStockistOutstandingDetailsService = "MobileService.svc/orderBookingGetStockistOutstandingDetailsService";
    public static String orderBookingHistoryDashBoardService = "MobileService.svc/orderBookingHistoryDashBoardService";
    public static String orderBookingHistoryService = "MobileService.svc/orderBookingHistoryService";
    public static String orderBookingHospitalService = "MobileService.svc/orderBookingHospitalService";
    public static String orderBookingWithoutTTyHistoryDashBoardService = "MobileService.svc/orderBookingWithoutTTyHistoryDashBoardService";
    public static String orderConfirmRejectEscalate = "MobileService.svc/orderConfirmRejectEscalate";
    public static String otherWorkDashboardApprovedCall = "MobileService.svc/otherWorkDashboardApprovedCall";
    public static String otherWorkDashboardPendingRejectedCall = "MobileService.svc/otherWorkDashboardPendingRejectedCall";
    public static String otherWorkDashboardRejectedCall = "MobileService.svc/otherWorkDashboardRejectedCall";
    public static String otherWorktypeReSubmitPOSTCall = "MobileService.svc/otherWorktypeReSubmitPOSTCall";
    public static String pendingGetService = "MobileService.svc/pendingGetService";
    public static String pendingOrderService = "MobileService.svc/pendingOrderService";
    public static String postClaimsDataService = "MobileService.svc/postClaimsDataService";
    public static String postCoordinatesDataService = "MobileService.svc/postCoordinatesDataService";
    public static String postCustomerServiceCall = "MobileService.svc/postCustomerServiceCall";
    public static String postEndOfDayService = "MobileService.svc/postEndOfDayService";
    public static String postNewCustomerDataService = "MobileService.svc/postNewCustomerDataService";
    public static String postStockRecivedFromHOService = "MobileService.svc/postStockRecivedFromHOService";
    public static String postUserProfileService = "MobileService.svc/postUserProfileService";
    public static String projectionProductBasedOnEmployeeService = "MobileService.svc/projectionProductBasedOnEmployeeService";
    public static String projectionReportesFlagforProjectionsService = "MobileService.svc/projectionReportesFlagforProjectionsService";
    public static String projectionTargetGetService = "MobileService.svc/projectionTargetGetService";
    public static String rejectionsListGetService = "MobileService.svc/rejectionsListGetService";
    public static String salesProductProjectionGetService = "MobileService.svc/salesProductProjectionGetService";
    public static String salesProjectionDatesService = "MobileService.svc/salesProjectionDatesService";
    public static String salesProjectionGetApprovalService = "MobileService.svc/salesProjectionGetApprovalService";
    public static String salesProjectionGetService = "MobileService.svc/salesProjectionGetService";
    public static String salesProjectionInsertService = "MobileService.svc/salesProjectionInsertService";
    public static String saveMTPDayCustomersService = "MobileService.svc/saveMTPDayCustomersService";
    public static String secondaryLocationsBasedOnCustomerService = "MobileService.svc/secondaryLocationsBasedOnCustomerService";
    public static String secondaryLocationsGetService = "MobileService.svc/secondaryLocationsGetService";
    public static String secondaryLocationsService = "MobileService.svc/secondaryLocationsService";
    public static String submitMTPDataService = "MobileService.svc/submitMTPDataService";
    public static String taskEntryervice = "MobileService.svc/taskEntryervice";
    public static String trackCustomerLocation = "MobileService.svc/trackCustomerLocation";
    public static String unMappedGetService = "MobileService.svc/unMappedGetService";
    public static String unMappedPostService = "MobileService.svc/unMappedPostService";
    public static String updateDeviceIDsService = "MobileService.svc/updateDeviceIDsService";
    public static String updateDistanceService = "MobileService.svc/updateDistanceService";
    public static String updateFlagsDateService = "MobileService.svc/updateFlagsDateService";
    public static String updateTasksDataService = "MobileService.svc/updateTasksDataService";

    public static void textViewStyling(Context context, TextView textView, int styleRes) {
        textView.setTextAppearance(context, styleRes);
    }

    /**
     * Today's date as yyyy-MM-dd.
     */
    public static String getTodayDateInString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * The current date and time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurrentDateTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * Whole days from start to end (both yyyy-MM-dd); 0 when either fails to parse.
     */
    public static long getDaysBetweenDates(String start, String end) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long timeDiff = dateFormat.parse(end).getTime() - dateFormat.parse(start).getTime();
            return TimeUnit.DAYS.convert(timeDiff, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Size of a file or folder (all its contents) in MB.
     */
    public static double getFolderSizeLabel(File file) {
        return getFolderSize(file) / (1024.0 * 1024.0);
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * A picked date d-M-yyyy as yyyy-MM-dd; text that is not such a date (e.g. "TO DATE") is
     * returned unchanged.
     */
    public static String dateFormatFotMTP(String date) {
        try {
            Date parsed = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static void deleteZipFile(File file) {
        file.delete();
    }

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static ArrayList<String> makeAllLowerCase(ArrayList<String> list) {
        ArrayList<String> lowerList = new ArrayList<>();
        for (Object item : list) {
            lowerList.add(item.toString().toLowerCase());
        }
        return lowerList;
    }

    public static void applyBounceAnimation(Context context, View view) {
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setInterpolator(new BounceInterpolator());
        view.startAnimation(animation);
    }
}
