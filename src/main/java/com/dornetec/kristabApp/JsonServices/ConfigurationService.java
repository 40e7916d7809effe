/*
 * Reads a server configuration response and turns it into feature flags: a JSON array whose
 * entries each carry ConfigGroup, ConfigParam, an integer ConfigValue and sometimes a
 * comma-separated RoleIdParam. getConfiguration walks the entries in array order and matches group
 * and parameter names without regard to case. It stores each value either in a public field of
 * this object or in a static field of ApplicaitonClass, so part of the result is shared across the
 * app and outlives this instance. ApplicaitonClass.role_ID must be set before the call, because it
 * decides whether DCR or DCRMGR entries fill the shared report flags and it narrows several order
 * and projection flags through their role lists. Nothing is reset first: a parameter absent from a
 * response keeps its earlier value, and a later duplicate entry overwrites an earlier one.
 */
package com.dornetec.kristabApp.JsonServices;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Exposes every flag as a public mutable field; a new instance holds 0 in each int and an empty
 * string in each String until getConfiguration assigns values from a response.
 */
public class ConfigurationService {

    /**
     * Each int holds ConfigValue exactly as sent, with no clamping to 0 or 1. The signature,
     * location, photo and SMS flags come from the DCR or DCRMGR group, depending on role. Order
     * booking through e-training come from General, and discount and free quantity come from
     * OrderBooking.
     */
    public int isDCRSignatureExist = 0, isLocationRequired = 0, isPhotoRequired = 0, isOrderBookingRequired = 0,
            isCollectionRequired = 0, isGPSRequired = 0, isTaskRequired = 0, isEDetailingRequired = 0, isSMSRequired = 0, isAddCustomerRequired = 0,
            isETraningRequired = 0, isDiscountRequired = 0, isFreeQtyRequired = 0;
    public int isSecondarySalesRequired = 0, isCustomerMetNotMetStatusRequired = 0,
            isCustomerLocationNotRequired = 0, isRCPAYESorNOtRequired = 0, isRCPARequired = 0, isCollectionCashRequired = 0,
            isOrderBookingSignitatureRequired = 0, isOrderBookingPriceRequired = 0, isTodoTasksRequired = 0,
            isDCRSKUsRequired = 0, isInventoryBagRequired = 0, isDCRPrescriberStatusRequired = 0,
            isDCPMultipleBrandsRequired = 0, isMGRDCRObservationRequired = 0, isCommentsandActionPopupRequired = 0,
            isDCRBackDatedEntryRequired = 0, isDCRShowLocationRequired = 0, isDisplayCaseLotRequired = 0,
            isDisplayClaimsExpensesRequired = 0;
    /**
     * All of these are set only by parameters in the first group the loop tests, and they are not
     * affected by role_ID.
     */
    public int isMSCIRegistrationRequired = 0, isSpecializationRequired = 0, isHospitalOrClinicRequired = 0,
            isQualificationRequired = 0, isPracticingTimeRequired = 0, isLocalityRequired = 0, isTypeOfPracticeRequired = 0, isPatientsPerDayRequired = 0,
            isFeesPerPatientRequired = 0, isYearsOfPracticeAtLocationRequired = 0, isTotalYearsPracticeRequired = 0,
            isProductsQuantityRequired = 0, isMelsomaProductRequired = 0, isEditMappingRequired = 0, isDeactivateMappingRequired = 0, isRejectedMappingRequired = 0,
            isNewCustomerMappingRequired = 0, isPendingMappingRequired = 0, isSecondaryLocationMappingRequired = 0, isMappingDCRRequired = 0, isLocationImageRequired = 0;
    /**
     * Both come from that same first group, and each is read together with a role list stored in
     * the String fields on the next line.
     */
    public int isCustomerMappingApprovalRequired = 0, isCustomerEditMappingRequired = 0;
    /**
     * Raw RoleIdParam text, kept unsplit; the matching flags above are not narrowed by the current
     * role, unlike the order and projection flags held on ApplicaitonClass.
     */
    public String customerMappingApprovalList = "", customerEditMappingList = "";
    /**
     * The first is filled from OrderBooking for every role; the second only from the DCR group, so
     * only when role_ID is 6 or 7.
     */
    public int isOrderBookingMobileRequired = 0, isAddCustomerWithSearchRequired = 0;
    /**
     * All three come from the General group.
     */
    public int isOtherWorkTypeApprovalRequired = 0, isLoginLocationRequired = 0, isLogoutSessionRequired = 0;
    public int isNotificationRequired = 0,  isAddNotificationRequired = 0;
    /**
     * Raw role list read alongside isAddNotificationRequired from the Notifications group.
     */
    public String addNotificationsList = "";
    /**
     * The two next-customer flags come from General, while the count check is read only from the
     * DCR group, that is, for roles 6 and 7.
     */
    public int isNextCustomerRequired = 0, isNextCustomerReportRequired = 0, isReportCountCheckRequired = 0;
    /**
     * modeofTravelFlag keeps the raw ConfigValue of Is_DistanceCalculation_Mode, so it may hold
     * values other than 0 or 1.
     */
    public int modeofTravelFlag = 0, summaryEditRequired = 0,deviceIDApporvalRequired = 0;
    /**
     * Unsplit role lists paired with summaryEditRequired and deviceIDApporvalRequired, stored as
     * sent.
     */
    public String summaryEditRequiredRoles = "";
    public String deviceIDApporvaldRoles = "";


    /**
     * Returns nothing; the result is visible only through the fields it writes. The response must
     * be non-null, because the length check sits outside the try and would throw for null. A
     * response that cannot be fully parsed still leaves the values of every entry processed before
     * the failure in place.
     */
    public void getConfiguration(String strResponse) {

        // Logs entry through ApplicaitonClass.crashlyticsLog before any parsing, so the call is
        // recorded even for an empty or malformed response.
        ApplicaitonClass.crashlyticsLog("ConfigurationService", "getConfiguration", "");

        // An empty response changes nothing, so every field keeps its previous value.
        if (strResponse.length() != 0) {

            try {

                // The JSONArray constructor throws JSONException when the text is not a JSON
                // array, for example a single object; the catch below absorbs it before any field
                // changes.
                JSONArray jsonResposeArray = new JSONArray(strResponse);

                // An empty array such as [] also leaves every field untouched.
                if (jsonResposeArray.length() != 0) {

                    // Entries are applied in array order, so if a parameter appears twice, the
                    // later entry's value is the one kept.
                    for (int i = 0; i < jsonResposeArray.length(); i++) {
                        // An element that is not a JSON object throws here and ends the walk at
                        // this index.
                        JSONObject json_data = jsonResposeArray.getJSONObject(i);

                        // ConfigGroup and ConfigParam are required on every entry; a missing key
                        // throws JSONException, and the entries after it are never applied.
                        String strConfigGroup = json_data.getString("ConfigGroup");
                        String strConfigParam = json_data.getString("ConfigParam");


                        // Group tests are separate ifs rather than an else chain, so every entry
                        // is checked against each group. Because the names differ, only one group
                        // matches, except DCP, which is examined in two places below.
                        if (strConfigGroup.equalsIgnoreCase("KristabCM")) {

                            // Each branch reads ConfigValue with getInt, which throws when the key
                            // is missing or the value cannot be read as an int, ending the
                            // remaining walk.
                            if (strConfigParam.equalsIgnoreCase("Is_MCIRegistration_Visible")) {

                                isMSCIRegistrationRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Specialization_Visible")) {

                                isSpecializationRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_HospitalOrClinic")) {

                                isHospitalOrClinicRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_MobileMandatory")) {

                                // This branch writes a static field on ApplicaitonClass instead of
                                // this instance, so any other code reading ApplicaitonClass sees
                                // it.
                                ApplicaitonClass.ismobileNumberRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Qualification")) {

                                isQualificationRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Potential")) {

                                ApplicaitonClass.isPotentialRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_PracticingTime")) {

                                isPracticingTimeRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Locality")) {

                                isLocalityRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_TypeOfPractice")) {

                                isTypeOfPracticeRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_PatientsPerDay")) {

                                isPatientsPerDayRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_NumberOfAnimals")) {

                                ApplicaitonClass.isNumberOfAnimalsRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_FeesPerPatient")) {

                                isFeesPerPatientRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_YearsOfPracticeAtLocation")) {

                                isYearsOfPracticeAtLocationRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_TotalYearsPractice")) {

                                isTotalYearsPracticeRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_OtherCustomerProductsQty")) {

                                isProductsQuantityRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("IsMelsomaRequired")) {

                                isMelsomaProductRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Cm_EditCustomer_Display")) {

                                isEditMappingRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Cm_NewCustomer_Display")) {

                                isNewCustomerMappingRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Cm_RejectedCustomer_Display")) {

                                isRejectedMappingRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Cm_DeactiveCustomer_Display")) {

                                isDeactivateMappingRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Cm_PendingCustomer_Display")) {

                                isPendingMappingRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_CustomerMapingEnabled")) {

                                // Is_CustomerMapingEnabled feeds isMappingDCRRequired; a rename on
                                // either side must keep this pairing.
                                isMappingDCRRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_cm_CustomerApprovalsEnabled")) {

                                // This entry must also carry RoleIdParam: its value is assigned
                                // first, so if RoleIdParam is missing the flag is set but the list
                                // keeps its old text and the walk stops.
                                isCustomerMappingApprovalRequired = json_data.getInt("ConfigValue");
                                customerMappingApprovalList = json_data.getString("RoleIdParam");

                            } else if (strConfigParam.equalsIgnoreCase("Is_cm_SecondaryLocation_Display")) {

                                isSecondaryLocationMappingRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_LocationImage_manditary")) {

                                isLocationImageRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Manager_EditCustomer_Display")) {

                                // Same pattern as the approvals entry: the flag is written first,
                                // then RoleIdParam, which is required.
                                isCustomerEditMappingRequired = json_data.getInt("ConfigValue");
                                customerEditMappingList = json_data.getString("RoleIdParam");

                            } else if (strConfigParam.equalsIgnoreCase("Is_StockistScreen_Required")) {

                                // The remaining parameters in this group all go to static fields
                                // on ApplicaitonClass.
                                ApplicaitonClass.isStockistScreenRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("isCustomerCodeEntryRequired")) {

                                ApplicaitonClass.isCustomerCodeEntryRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("isDistributorRequired")) {

                                ApplicaitonClass.isDistributorRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("isStateCodeRequired")) {

                                ApplicaitonClass.isStateCodeRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("istypeRequired")) {

                                ApplicaitonClass.istypeRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("isInTypeRequired")) {

                                ApplicaitonClass.isInTypeRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("isSaleTypeRequired")) {

                                ApplicaitonClass.isSaleTypeRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("isCategoryTypeRequired")) {

                                ApplicaitonClass.isCategoryTypeRequired = json_data.getInt("ConfigValue");

                            }
                        }

                        // role_ID is compared as text, so 6 and 7 must arrive as the strings "6"
                        // or "7". For these roles the DCR group fills the shared report flags, and
                        // for any other role the DCRMGR group fills them, so an entry in the group
                        // that does not match the role is ignored. For example, with role_ID "3",
                        // a DCR entry Is_Customer_Signature_Required = 1 leaves
                        // isDCRSignatureExist unchanged. A null role_ID throws here on the first
                        // entry, and the catch ends the parse.
                        if (ApplicaitonClass.role_ID.equalsIgnoreCase("6") || ApplicaitonClass.role_ID.equalsIgnoreCase("7")) {

                            if (strConfigGroup.equalsIgnoreCase("DCR")) {

                                // The same parameter names appear under DCRMGR below and write the
                                // same fields, so the group chosen by role decides which values
                                // win.
                                if (strConfigParam.equalsIgnoreCase("Is_Customer_Signature_Required")) {

                                    isDCRSignatureExist = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_Customer_Location_Required")) {

                                    isLocationRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_Customer_Photo_Required")) {

                                    isPhotoRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_SMS_Required")) {

                                    isSMSRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_CustomerMetNotMetStatus")) {

                                    isCustomerMetNotMetStatusRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_SKU_Display_Required")) {

                                    // The SKU, prescriber status, search and count check flags,
                                    // plus the signature tracking flag on ApplicaitonClass, are
                                    // assigned only on this role 6/7 path.
                                    isDCRSKUsRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_SkipPrescriberStatus_InDCR")) {

                                    isDCRPrescriberStatusRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_Comments_ActionPopupRequired")) {

                                    // The DCR spelling is Is_Comments_ActionPopupRequired, while
                                    // DCRMGR below uses Is_CommentsandActionPopupRequired for the
                                    // same field, so both spellings need to stay in step with the
                                    // server.
                                    isCommentsandActionPopupRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_SearchCustomerEnabled")) {

                                    isAddCustomerWithSearchRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_CheckDCRCountEnabled")) {

                                    isReportCountCheckRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_Signature_Tracking_DCR")) {

                                    ApplicaitonClass.isSignatureRequiredDCRTracking = json_data.getInt("ConfigValue");

                                }
                            } else if (strConfigGroup.equalsIgnoreCase("DCP")) {

                                // Within the role 6/7 branch this is the only DCP parameter read;
                                // DCP's IsFutureDateRequired is handled separately below for every
                                // role.
                                if (strConfigParam.equalsIgnoreCase("Is_MultipleBrandsRequired_inDCP")) {

                                    isDCPMultipleBrandsRequired = json_data.getInt("ConfigValue");

                                }

                            }

                        } else {

                            // Reached for every role other than 6 or 7; DCR entries are ignored on
                            // this path, just as DCRMGR entries are ignored on the other.
                            if (strConfigGroup.equalsIgnoreCase("DCRMGR")) {

                                if (strConfigParam.equalsIgnoreCase("Is_Customer_Signature_Required")) {

                                    isDCRSignatureExist = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_Customer_Location_Required")) {

                                    isLocationRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_Customer_Photo_Required")) {

                                    isPhotoRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_SMS_Required")) {

                                    isSMSRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_CustomerMetNotMetStatus")) {

                                    isCustomerMetNotMetStatusRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_MGRDCR_ObservationRequired")) {

                                    // The observation flag and the location drop-down flag below
                                    // are filled only on this path.
                                    isMGRDCRObservationRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_CommentsandActionPopupRequired")) {

                                    isCommentsandActionPopupRequired = json_data.getInt("ConfigValue");

                                } else if (strConfigParam.equalsIgnoreCase("Is_LocationDropDownVisible")) {

                                    isDCRShowLocationRequired = json_data.getInt("ConfigValue");

                                }
                            }
                        }


                        // Checked for every role, independent of the role branch above, so the
                        // future-date flag is set whatever role_ID holds.
                        if (strConfigGroup.equalsIgnoreCase("DCP")) {

                            if (strConfigParam.equalsIgnoreCase("IsFutureDateRequired")) {

                                ApplicaitonClass.isDCPFutureDateEntryRequired = json_data.getInt("ConfigValue");

                            }

                        }


                        // General parameters go partly to this instance and partly to static
                        // fields on ApplicaitonClass; none of the plain ones check the role.
                        if (strConfigGroup.equalsIgnoreCase("General")) {

                            if (strConfigParam.equalsIgnoreCase("Is_Order_Booking_Required")) {

                                isOrderBookingRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_Collections_Required")) {

                                isCollectionRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_GPS_Required")) {

                                isGPSRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_TodoList_Required")) {

                                isTaskRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_CollectionStatus_Required")) {

                                ApplicaitonClass.isCollectionStatusRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_EDetailing_Required")) {

                                isEDetailingRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_AddCustomer_Required")) {

                                isAddCustomerRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_ETraining_Required")) {

                                isETraningRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Customer_Type_Filter_Required")) {

                                // Is_Customer_Type_Filter_Required feeds
                                // isCustomerLocationNotRequired; keep this pairing if either name
                                // changes.
                                isCustomerLocationNotRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_RCPA_Available")) {

                                isRCPAYESorNOtRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_RCPA_Required")) {

                                isRCPARequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_OthwrktypeApproval_Mgr")) {

                                isOtherWorkTypeApprovalRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_LoginLocationRequired")) {

                                isLoginLocationRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_LoginSessionRequired")) {

                                isLogoutSessionRequired = json_data.getInt("ConfigValue");

                            }  else if (strConfigParam.equalsIgnoreCase("Is_NextCustomerReportsRequired")) {

                                isNextCustomerReportRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_NextCustomerRequired")) {

                                isNextCustomerRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_DistanceCalculation_Mode")) {

                                // Stored without interpretation, so any integer the server sends
                                // reaches modeofTravelFlag.
                                modeofTravelFlag = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_EditDistance_ReportingSummary")) {
                                // The flag and its role list are stored as sent, without checking
                                // role_ID here; RoleIdParam is required, or the walk stops after
                                // the flag is written.
                                summaryEditRequired = json_data.getInt("ConfigValue");
                                summaryEditRequiredRoles = json_data.getString("RoleIdParam");
                            }else if (strConfigParam.equalsIgnoreCase("Is_DeviceID_Approval")) {
                                // Same as the summary entry: both values are stored raw, and a
                                // missing RoleIdParam throws after deviceIDApporvalRequired is
                                // already set.
                                deviceIDApporvalRequired = json_data.getInt("ConfigValue");
                                deviceIDApporvaldRoles = json_data.getString("RoleIdParam");
                            } else if (strConfigParam.equalsIgnoreCase("Is_Order_StandardDiscountRequired")) {

                                ApplicaitonClass.isStandardDiscountRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Order_EditRequired")) {

                                // Role-gated flag: ConfigValue is written first, then narrowed by
                                // the role list read on the next line.
                                ApplicaitonClass.isOrderEditRequired = json_data.getInt("ConfigValue");
                                // RoleIdParam is split on commas with no trimming, and contains
                                // uses exact string equality. So "6,7" matches role_ID "7", but
                                // "6, 7" yields " 7" and does not.
                                ArrayList<String> arrayList_Roles = new ArrayList<String>(Arrays.asList(json_data.getString("RoleIdParam").split(",")));
                                // Example: ConfigValue 1, RoleIdParam "5,6", role_ID "6" gives 1;
                                // the same entry with role_ID "8" gives 0 through the else branch.
                                if (arrayList_Roles.contains(ApplicaitonClass.role_ID)) {

                                    // Net effect: the flag stays 1 only when ConfigValue is
                                    // exactly 1 and the role is listed, so a listed role with
                                    // ConfigValue 2 ends at 0.
                                    if (ApplicaitonClass.isOrderEditRequired == 1) {

                                        ApplicaitonClass.isOrderEditRequired = 1;
                                    } else {
                                        ApplicaitonClass.isOrderEditRequired = 0;

                                    }
                                } else {
                                    ApplicaitonClass.isOrderEditRequired = 0;
                                }
                            } else if (strConfigParam.equalsIgnoreCase("Is_ProjectionApproval_Required")) {

                                // Gated the same way as Is_Order_EditRequired: the result is 1
                                // only for ConfigValue 1 with role_ID in the comma list, otherwise
                                // 0.
                                ApplicaitonClass.isSalesProjectionApprovalRequired = json_data.getInt("ConfigValue");
                                ArrayList<String> arrayList_Roles = new ArrayList<String>(Arrays.asList(json_data.getString("RoleIdParam").split(",")));
                                if (arrayList_Roles.contains(ApplicaitonClass.role_ID)) {

                                    if (ApplicaitonClass.isSalesProjectionApprovalRequired == 1) {

                                        ApplicaitonClass.isSalesProjectionApprovalRequired = 1;
                                    } else {
                                        ApplicaitonClass.isSalesProjectionApprovalRequired = 0;

                                    }
                                } else {
                                    ApplicaitonClass.isSalesProjectionApprovalRequired = 0;
                                }
                            } else if (strConfigParam.equalsIgnoreCase("Is_ProjectionSummary_Required")) {

                                ApplicaitonClass.isSalesProjectionProductReportRequired = json_data.getInt("ConfigValue");
                                // The same untrimmed comma split and exact match decide whether
                                // the current role is listed.
                                ArrayList<String> arrayList_Roles = new ArrayList<String>(Arrays.asList(json_data.getString("RoleIdParam").split(",")));
                                if (arrayList_Roles.contains(ApplicaitonClass.role_ID)) {


                                        ApplicaitonClass.isSalesProjectionProductReportRequired = 1;


                                } else {
                                    ApplicaitonClass.isSalesProjectionProductReportRequired = 0;

                                }
                            } else if (strConfigParam.equalsIgnoreCase("Is_Projection_Required")) {

                                // From here on, the General flags are written straight to
                                // ApplicaitonClass with no role gating.
                                ApplicaitonClass.isSalesProjectionRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_SessionEnd_Required")) {

                                ApplicaitonClass.isSessionEndRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_DayEnd_Required")) {

                                ApplicaitonClass.isDayEndRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_SecondarySalesClosingDate_Required")) {

                                ApplicaitonClass.isSecondarySalesClosingDateRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_ContiniousGPSRequired")) {

                                ApplicaitonClass.isContiniousGPSRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_MTPRequired")) {

                                ApplicaitonClass.isMTPRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("IsLeaveRestriction")) {

                                ApplicaitonClass.isLeaveRestrictionRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("IsShowRoute")) {

                                ApplicaitonClass.isShowRouteRequired = json_data.getInt("ConfigValue");

                            }

                        }

                        if (strConfigGroup.equalsIgnoreCase("ClaimExpenses")) {


                            if (strConfigParam.equalsIgnoreCase("Is_ClaimExpensesAllow")) {

                                isDisplayClaimsExpensesRequired = json_data.getInt("ConfigValue");
                            }

                        }

                        if (strConfigGroup.equalsIgnoreCase("BackDated")) {


                            if (strConfigParam.equalsIgnoreCase("Is_BackDated_Required")) {

                                isDCRBackDatedEntryRequired = json_data.getInt("ConfigValue");

                            }

                        }


                        if (strConfigGroup.equalsIgnoreCase("SecondarySales")) {


                            if (strConfigParam.equalsIgnoreCase("Is_SecondarySales_Required")) {

                                isSecondarySalesRequired = json_data.getInt("ConfigValue");
                            }
                        }

                        if (strConfigGroup.equalsIgnoreCase("Inventory")) {


                            if (strConfigParam.equalsIgnoreCase("Is_Bag_Required")) {

                                isInventoryBagRequired = json_data.getInt("ConfigValue");

                            }

                        }

                        if (strConfigGroup.equalsIgnoreCase("ToDoList")) {


                            if (strConfigParam.equalsIgnoreCase("Is_Tasks_Required")) {

                                isTodoTasksRequired = json_data.getInt("ConfigValue");

                            }

                        }

                        // Only the cash flag stays on this instance; the other Collections
                        // parameters write static fields on ApplicaitonClass.
                        if (strConfigGroup.equalsIgnoreCase("Collections")) {


                            if (strConfigParam.equalsIgnoreCase("Is_Cash_Field_Required")) {

                                isCollectionCashRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_Collection_Signature_Required")) {

                                ApplicaitonClass.isCollectionSignatureRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_ChequeImage_Required")) {

                                ApplicaitonClass.isCollectionImageRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_Invoice_Required")) {

                                ApplicaitonClass.isCollectionInvoiceRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_BanksForNigeria_Required")) {

                                ApplicaitonClass.isCollectionBankForNigeria = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_CollectionBalance_Required")) {

                                ApplicaitonClass.isCollectionBalanceRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_InvoiceMenu_Required")) {

                                ApplicaitonClass.isInvoiceMenuRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_SecurityCheque_Required")) {

                                ApplicaitonClass.isSecurityChequeRequired = json_data.getInt("ConfigValue");
                            }
                        }


                        // OrderBooking mixes instance fields (price, discount, free quantity,
                        // signature, case lot, mobile) with static ApplicaitonClass fields. Two of
                        // its parameters are role-gated.
                        if (strConfigGroup.equalsIgnoreCase("OrderBooking")) {


                            // Parameter names in this group are short words such as Price,
                            // Discount and FreeQty, and they are matched without regard to case.
                            if (strConfigParam.equalsIgnoreCase("Price")) {

                                isOrderBookingPriceRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Discount")) {

                                isDiscountRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("FreeQty")) {

                                isFreeQtyRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_DiscountApproval_Required")) {

                                ApplicaitonClass.isOrderDiscountApprovalRequired = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Customer_Signature_Required_Order_Booking")) {

                                isOrderBookingSignitatureRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_CaseLotTextBoxVisible")) {

                                isDisplayCaseLotRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_OrderBookingMobileNoReq")) {

                                isOrderBookingMobileRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_DeliveryAddress_Required")) {

                                ApplicaitonClass.isOrderDeliveryAddressRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_ReferenceCustomer_Required")) {

                                ApplicaitonClass.isReferenceCustomerMandatory = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_BatchWiseProd_Orderbooking")) {

                                ApplicaitonClass.isOrderWithBatchesRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_OrderDelivery_Required")) {

                                ApplicaitonClass.isOrderDeliveryRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_ShowStock_Required")) {

                                ApplicaitonClass.isOrderStockBagRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_PaymentTerms_Required")) {

                                ApplicaitonClass.isPaymentTermsRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_ProductDrugLicense_Required")) {

                                ApplicaitonClass.isDrugProductsRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_OrderStatus_Required")) {

                                ApplicaitonClass.isOrderStatusRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_OrderSchemes_Required")) {

                                ApplicaitonClass.isOrderSchemesRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_Order_FinalSubmission")) {

                                // Role-gated like Is_Order_EditRequired: the flag ends at 1 only
                                // when ConfigValue is 1 and role_ID is an exact entry in the
                                // comma-split RoleIdParam.
                                ApplicaitonClass.isOrderFinalSubmissionRequired = json_data.getInt("ConfigValue");
                                ArrayList<String> arrayList_Roles = new ArrayList<String>(Arrays.asList(json_data.getString("RoleIdParam").split(",")));
                                if (arrayList_Roles.contains(ApplicaitonClass.role_ID)) {

                                    if (ApplicaitonClass.isOrderFinalSubmissionRequired == 1) {

                                        ApplicaitonClass.isOrderFinalSubmissionRequired = 1;
                                    } else {
                                        ApplicaitonClass.isOrderFinalSubmissionRequired = 0;

                                    }
                                } else {
                                    ApplicaitonClass.isOrderFinalSubmissionRequired = 0;
                                }

                            } else if (strConfigParam.equalsIgnoreCase("Is_Order_Approval")) {

                                // Same gating: for example, ConfigValue 1 with RoleIdParam "6" and
                                // role_ID "7" ends at 0.
                                ApplicaitonClass.isOrderApprovalRequired = json_data.getInt("ConfigValue");
                                ArrayList<String> arrayList_Roles = new ArrayList<String>(Arrays.asList(json_data.getString("RoleIdParam").split(",")));
                                if (arrayList_Roles.contains(ApplicaitonClass.role_ID)) {

                                    if (ApplicaitonClass.isOrderApprovalRequired == 1) {

                                        ApplicaitonClass.isOrderApprovalRequired = 1;
                                    } else {
                                        ApplicaitonClass.isOrderApprovalRequired = 0;

                                    }
                                } else {
                                    ApplicaitonClass.isOrderApprovalRequired = 0;
                                }
                            } else if (strConfigParam.equalsIgnoreCase("Is_ValueBaseDiscount_Required")) {

                                ApplicaitonClass.isValueBasedDiscountRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_HospitalList_Required")) {

                                ApplicaitonClass.isHospitalListRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_OrderCustomer_BySearch_Required")) {

                                ApplicaitonClass.isOrderSearchCustomerRequired = json_data.getInt("ConfigValue");
                            } else if (strConfigParam.equalsIgnoreCase("Is_OrderCustomer_ByOption_Required")) {

                                ApplicaitonClass.isOrderCustomerByOptionRequired = json_data.getInt("ConfigValue");
                            }
                        }

                        // Only the create parameter carries a role list, which is stored raw in
                        // addNotificationsList without being checked against role_ID.
                        if (strConfigGroup.equalsIgnoreCase("Notifications")) {


                            if (strConfigParam.equalsIgnoreCase("Is_Notifications_Create")) {

                                isAddNotificationRequired = json_data.getInt("ConfigValue");
                                addNotificationsList = json_data.getString("RoleIdParam");

                            } else if (strConfigParam.equalsIgnoreCase("Is_Notifications_Display")) {

                                isNotificationRequired = json_data.getInt("ConfigValue");

                            }

                        }


                        // StartDate and EndDate are day-of-month numbers, and the entry-window
                        // check below runs after every entry in this group, whichever parameter it
                        // carries.
                        if (strConfigGroup.equalsIgnoreCase("Projection")) {

                            if (strConfigParam.equalsIgnoreCase("EndDate")) {

                                // These write static fields, so a response missing one of them
                                // leaves that bound at its earlier ApplicaitonClass value.
                                ApplicaitonClass.projectionEndDate = json_data.getInt("ConfigValue");

                            } else if (strConfigParam.equalsIgnoreCase("StartDate")) {

                                ApplicaitonClass.projectionStartDate = json_data.getInt("ConfigValue");

                            }
                            // todaysDay is the current day of month, from 1 to 31, taken from a
                            // Calendar in the default time zone and stored on ApplicaitonClass.
                            ApplicaitonClass.todaysDay = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
                            // Because the window is recomputed after each Projection entry, only
                            // the pass after the last such entry decides the final value. If
                            // StartDate comes before EndDate in the array, the first pass uses the
                            // old end bound and the second pass corrects it.
                            if (ApplicaitonClass.projectionStartDate > ApplicaitonClass.todaysDay) {

                                ApplicaitonClass.isSalesProjectionEntryRequired = 0;
                            } else if (ApplicaitonClass.projectionStartDate == ApplicaitonClass.todaysDay) {
                                // When today equals the start day the entry flag is 1 without
                                // consulting the end day, so start 10 and end 8 on day 10 still
                                // give 1.
                                ApplicaitonClass.isSalesProjectionEntryRequired = 1;
                            } else if (ApplicaitonClass.todaysDay > ApplicaitonClass.projectionStartDate) {

                                // Example with start 5 and end 20: day 3 gives 0 through the first
                                // branch, day 5 gives 1, day 12 gives 1, and day 25 passes here
                                // but is reset to 0 by the end check.
                                ApplicaitonClass.isSalesProjectionEntryRequired = 1;
                                if (ApplicaitonClass.todaysDay > ApplicaitonClass.projectionEndDate) {
                                    ApplicaitonClass.isSalesProjectionEntryRequired = 0;
                                }
                            }
                        }


                    }
                }
            } catch (Exception e) {
                // Every exception lands here, whether from parsing, a missing key, a non-int value
                // or a null role_ID. It is printed to standard output and reported through
                // Crashlytics.logException, and the method then returns normally. Callers
                // therefore cannot tell a partial parse from a complete one.
                System.out.print(e);
                Crashlytics.logException(e);
            }

        }
    }
}
