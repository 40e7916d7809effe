/*
 * Parses JSON arrays of customer visit rows into a list of DCRResponseModel objects and a set of
 * public parallel lists, and rewrites the stored visit file when a call is reported. Each of the
 * three loaders ignores empty text or text containing "<!DOCTYPE". Each also drops rows whose
 * doctor code is blank or contains "null", and keeps only the first row for each
 * doctor-location-customer-type key within one call. The model list is cleared by two loaders, but
 * none of them clear the parallel lists, so they keep growing across calls on the same instance.
 * createJsonData builds a replacement array from the stored rows, can add a new unplanned row at
 * the front, and passes the text to createFile, which hands it to OfflineFiles.
 */
package com.dornetec.kristabApp.JsonServices;

import android.content.Context;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.OfflineFiles;
import com.dornetec.kristabApp.supportfiles.DCRResponseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is held in public fields that callers read directly after calling a loader; the
 * instance is not reset between loads.
 */
public class DCRJsonService {

    /**
     * Filled only by loadingDCPDataManager and loadingDCRDataManager, from the required DoctorName
     * key.
     */
    public ArrayList customerNameList = new ArrayList();
    public ArrayList customerCodeList = new ArrayList();
    public ArrayList locationCodeList = new ArrayList();
    public ArrayList statusList = new ArrayList();
    /**
     * rcpCountList and psdCountList are filled only by loadingDCRData, from RCPADifference and
     * VisitDifference.
     */
    public ArrayList rcpCountList = new ArrayList();
    public ArrayList psdCountList = new ArrayList();
    /**
     * Holds Boolean values, unlike the other lists, which hold Strings.
     */
    public ArrayList campaignCustomerList = new ArrayList();
    public ArrayList photoStatusList = new ArrayList();
    public ArrayList customerTypeList = new ArrayList();
    /**
     * Gets an entry only when the row has IsNextVisit, so it can hold fewer entries than
     * customerCodeList.
     */
    public ArrayList nextCustomerList = new ArrayList();
    /**
     * Filled by loadingDCRData, while loadingDCRDataManager writes the same LocationMetStatus
     * value to metNotList instead; both use "0" when the key is absent.
     */
    public ArrayList customerMetStatusList = new ArrayList();
    /**
     * For both date lists, an entry is "" when the key is absent, the row's own text when it
     * equals NA in any case, and otherwise the getTwoDatesDifference result.
     */
    public ArrayList orderBookingDatesList = new ArrayList();
    public ArrayList recordStatusList = new ArrayList();
    public ArrayList collectionDatesList = new ArrayList();
    public ArrayList reporteesList = new ArrayList();
    public ArrayList metNotList = new ArrayList();
    public ArrayList purposeCallList = new ArrayList();
    /**
     * Cleared at the start of loadingDCRData and loadingDCRDataManager, but loadingDCPDataManager
     * neither clears nor fills it.
     */
    public ArrayList<DCRResponseModel> dcrResponseModelArrayList = new ArrayList();

    /**
     * Loads the representative's own visit rows: every kept row becomes a model, and rows for
     * customers in ApplicaitonClass.customerCodeList are also appended to the parallel lists.
     */
    public void loadingDCRData(String DCR)
    {
        ApplicaitonClass.crashlyticsLog("DCRJsonService", "LoadingDCRData", "");

        // Holds the "code-location-typeId" keys seen in this call only, so duplicates are removed
        // within one payload but not across calls.
        ArrayList collectMultiLocationList = new ArrayList();
        dcrResponseModelArrayList.clear();

        // DCR must not be null, since length() is called on it; an HTML page is skipped without
        // touching any list.
        if ((DCR.length() != 0) && !DCR.contains("<!DOCTYPE")) {

            // A JSONException on any row ends the whole loop, and rows added before it stay in the
            // lists.
            try {
                JSONArray jArray = new JSONArray(DCR);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject e = jArray.getJSONObject(i);
                    // These five keys are read with getString and are required; every later key is
                    // optional and has a default.
                    String doctors_Code = e.getString("DoctorCode");
                    String status_Code = e.getString("Status");
                    String location_Code = e.getString("LocationCode");
                    String rcpa_Count = e.getString("RCPADifference");
                    String pvd_Count = e.getString("VisitDifference");
                    String photoStatusCount = "";
                    if(e.has("PhotoStatus")) {
                        photoStatusCount = e.getString("PhotoStatus");
                    }
                    String CustomerTypeId = "";
                    if (e.has("CustomerTypeId")) {
                        CustomerTypeId = e.getString("CustomerTypeId");
                    }
                    String customerType = "";
                    if(e.has("CustomerType")) {
                        customerType = e.getString("CustomerType");
                    }
                    String metStatus = "";
                    if(e.has("LocationMetStatus")) {
                        metStatus = e.getString("LocationMetStatus");
                    }
                    // Stays false when IsCampaignDoctor is absent.
                    boolean campaign_Code = false;
                    if(e.has("IsCampaignDoctor")) {
                        campaign_Code = e.getBoolean("IsCampaignDoctor");
                    }
                    String nextVisit = "";
                    // A row with Status "reported" in any case gets "0" whatever IsNextVisit
                    // holds, e.g. IsNextVisit 1 with Status Reported gives "0", while with Status
                    // Planned it gives "1"; with no IsNextVisit key the value stays "".
                    if(e.has("IsNextVisit")) {
                        if(status_Code.equalsIgnoreCase("Reported")) {
                            nextVisit = "0";
                        }else {
                            nextVisit = e.getString("IsNextVisit");
                        }
                    }
                    // An absent OrderDate gives "NA" here, while the order list further down uses
                    // "" for the same case; an input of "na" is kept as "na" because the original
                    // text is stored.
                    String pastOrderDays = "NA";
                    if (e.has("OrderDate")) {
                        if(e.getString("OrderDate").equalsIgnoreCase("NA")) {
                            pastOrderDays = e.getString("OrderDate");
                        }else {
                            pastOrderDays = ApplicaitonClass.getTwoDatesDifference(e.getString("OrderDate"));
                        }
                    }
                    String pastCollectionDays = "NA";
                    if (e.has("CollectionDate")) {
                        if(e.getString("CollectionDate").equalsIgnoreCase("NA")) {
                            pastCollectionDays = e.getString("CollectionDate");
                        }else {
                            pastCollectionDays = ApplicaitonClass.getTwoDatesDifference(e.getString("CollectionDate"));
                        }
                    }

                    String latitude = "";
                    if(e.has("Latitude")) {
                        latitude = e.getString("Latitude");
                    }

                    String longitude = "";
                    if(e.has("Longitude")) {
                        longitude = e.getString("Longitude");
                    }

                    String ttycode = "";
                    if(e.has("TtyCode")) {
                        ttycode = e.getString("TtyCode");
                    }

                     // Rows D1/L1/type 2 and a second D1/L1/type 2 keep only the first, while
                     // D1/L1/type 3 is kept as a separate entry.
                     if ((!doctors_Code.contains("null")) && (!doctors_Code.equals("")) && !collectMultiLocationList.contains(doctors_Code + "-" + location_Code + "-" + CustomerTypeId)){
                         collectMultiLocationList.add(doctors_Code + "-" + location_Code + "-" + CustomerTypeId);

                         // The last three arguments are empty because this feed carries no doctor
                         // name, location name or priority.
                         dcrResponseModelArrayList.add(new DCRResponseModel(doctors_Code,location_Code,customerType,CustomerTypeId,metStatus,pvd_Count,rcpa_Count,status_Code,photoStatusCount,
                                 campaign_Code,nextVisit,pastOrderDays,pastCollectionDays,latitude,longitude,ttycode,"","",""));

                        // The model list gets every kept row, but the parallel lists only get
                        // customers already known to ApplicaitonClass, so their indexes need not
                        // line up with the model list.
                        if(ApplicaitonClass.customerCodeList.contains(doctors_Code)) {
                            statusList.add(status_Code);
                            customerCodeList.add(doctors_Code);
                            rcpCountList.add(rcpa_Count);
                            psdCountList.add(pvd_Count);
                            locationCodeList.add(location_Code);
                            campaignCustomerList.add(campaign_Code);
                            photoStatusList.add(photoStatusCount);

                            // Reads the key again rather than reusing metStatus because the list
                            // default is "0", not the model's "".
                            if(e.has("LocationMetStatus")) {
                                customerMetStatusList.add(e.getString("LocationMetStatus"));
                            } else {
                                customerMetStatusList.add("0");
                            }

                            if(e.has("CustomerType")) {
                                customerTypeList.add(e.getString("CustomerType"));
                            } else {
                                customerTypeList.add("");
                            }

                            // No else branch, so rows without IsNextVisit add nothing here.
                            if(e.has("IsNextVisit")) {
                                if(status_Code.equalsIgnoreCase("Reported")) {
                                    nextCustomerList.add("0");
                                }else {
                                    nextCustomerList.add(e.getString("IsNextVisit"));
                                }
                            }

                            if (e.has("OrderDate")) {
                                if(e.getString("OrderDate").equalsIgnoreCase("NA")) {
                                    orderBookingDatesList.add(e.getString("OrderDate"));
                                }else {
                                    orderBookingDatesList.add(ApplicaitonClass.getTwoDatesDifference(e.getString("OrderDate")));
                                }
                            } else {
                                orderBookingDatesList.add("");
                            }

                            if (e.has("CollectionDate")) {
                                if(e.getString("CollectionDate").equalsIgnoreCase("NA")) {
                                    collectionDatesList.add(e.getString("CollectionDate"));
                                }else {
                                    collectionDatesList.add(ApplicaitonClass.getTwoDatesDifference(e.getString("CollectionDate")));
                                }
                            } else {
                                collectionDatesList.add("");
                            }

                            // RecordStatus is read only for the list and is not passed to the
                            // model.
                            if (e.has("RecordStatus")) {
                                recordStatusList.add(e.getString("RecordStatus"));
                            } else {
                                recordStatusList.add("");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Logged and swallowed; the caller gets no signal that parsing stopped early.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a replacement visit file: an optional new row first, then every stored row, with rows
     * for the given doctor and location rewritten as Reported. existingData must not be null.
     */
    public void createJsonData(Context context,String existingData,String doctorcode,String locationCode,String custometype,int flag)
    {
        ApplicaitonClass.crashlyticsLog("DCRJsonService", "CreateJsonData", "");

        JSONArray jsonArray = new JSONArray();

        // Only flag 1 adds a row; any other value leaves the array to the stored rows.
        if (flag == 1) {

            try {
                JSONObject createjson = new JSONObject();
                createjson.put("BrandName", "");
                createjson.put("BrandType", "");
                createjson.put("CallObjectiveID", "");
                createjson.put("CallSubObjectiveID", "");
                createjson.put("CustomerType", custometype);
                createjson.put("CustomerTypeId", "");
                createjson.put("DoctorCode", doctorcode);
                createjson.put("GiftsQty", "");
                createjson.put("IsCampaignDoctor", false);
                // The new row is the only one left with IsNextVisit 1, because the stored rows
                // that are not rewritten get 0 below.
                createjson.put("IsNextVisit", 1);
                createjson.put("LocationCode", locationCode);
                createjson.put("LocationMetStatus", "");
                createjson.put("PhotoStatus", "");
                createjson.put("PreCallObjectiveID", "");
                createjson.put("PreCallSubObjectiveID", "");
                createjson.put("PrescriberStatusID", "");
                createjson.put("PriorityRCPA", "");
                createjson.put("PriorityVisit", "");
                createjson.put("PromotionId", "");
                createjson.put("PromotionQty", "");
                createjson.put("RCPADifference", "");
                createjson.put("ReportedType", "");
                createjson.put("SKU", "");
                createjson.put("SampleId", "");
                createjson.put("SampleQty", "");
                createjson.put("SampleQtyWithId", "");
                createjson.put("SampleType", "");
                createjson.put("SerialNum", "");
                // A new row starts as Unplanned with empty counts and IDs; only the doctor,
                // location and customer type come from the caller.
                createjson.put("Status", "Unplanned");
                createjson.put("TempBrand", "");
                createjson.put("VisitDifference", "");
                createjson.put("Workedwith", "");
                createjson.put("WorkedwithCodes", "");
                createjson.put("RecordStatus", "DCR");
                jsonArray.put(createjson);
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

        // With empty or HTML existingData, only the new row is written, or "[]" when flag is not
        // 1, and that replaces the stored file.
        if ((existingData.length() != 0) && !existingData.contains("<!DOCTYPE")) {
            try {
                JSONArray jArray = new JSONArray(existingData);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject e = jArray.getJSONObject(i);
                    String doctors_Code = e.getString("DoctorCode");
                    String location_Code = e.getString("LocationCode");
                    // The match ignores case and customer type, so every stored row for that
                    // doctor and location is rewritten, whatever its CustomerTypeId.
                    if(doctors_Code.equalsIgnoreCase(doctorcode) && location_Code.equalsIgnoreCase(locationCode)) {

                        JSONObject createjson = new JSONObject();
                        // Each key is read with getString, so a stored row missing any of these
                        // fields throws and the stored file is left as it was.
                        createjson.put("BrandName", e.getString("BrandName"));
                        createjson.put("BrandType", e.getString("BrandType"));
                        createjson.put("CallObjectiveID", e.getString("CallObjectiveID"));
                        createjson.put("CallSubObjectiveID", e.getString("CallSubObjectiveID"));
                        createjson.put("CustomerType", e.getString("CustomerType"));
                        createjson.put("CustomerTypeId", e.getString("CustomerTypeId"));
                        createjson.put("DoctorCode", e.getString("DoctorCode"));
                        createjson.put("GiftsQty", e.getString("GiftsQty"));
                        // getString turns the stored boolean and number into text, so rewritten
                        // rows carry "true"/"false" and "1"/"0" as strings.
                        createjson.put("IsCampaignDoctor", e.getString("IsCampaignDoctor"));
                        createjson.put("IsNextVisit", e.getString("IsNextVisit"));
                        createjson.put("LocationCode", e.getString("LocationCode"));
                        createjson.put("LocationMetStatus", e.getString("LocationMetStatus"));
                        createjson.put("PhotoStatus", e.getString("PhotoStatus"));
                        createjson.put("PreCallObjectiveID", e.getString("PreCallObjectiveID"));
                        createjson.put("PreCallSubObjectiveID", e.getString("PreCallSubObjectiveID"));
                        createjson.put("PrescriberStatusID", e.getString("PrescriberStatusID"));
                        createjson.put("PriorityRCPA", e.getString("PriorityRCPA"));
                        createjson.put("PriorityVisit", e.getString("PriorityVisit"));
                        createjson.put("PromotionId", e.getString("PromotionId"));
                        createjson.put("PromotionQty", e.getString("PromotionQty"));
                        createjson.put("RCPADifference", e.getString("RCPADifference"));
                        createjson.put("ReportedType", e.getString("ReportedType"));
                        createjson.put("SKU", e.getString("SKU"));
                        createjson.put("SampleId", e.getString("SampleId"));
                        createjson.put("SampleQty", e.getString("SampleQty"));
                        createjson.put("SampleQtyWithId", e.getString("SampleQtyWithId"));
                        createjson.put("SampleType", e.getString("SampleType"));
                        createjson.put("SerialNum", e.getString("SerialNum"));
                        // Status and RecordStatus are forced, while every other field is copied
                        // from the stored row.
                        createjson.put("Status", "Reported");
                        createjson.put("TempBrand", e.getString("TempBrand"));
                        createjson.put("VisitDifference", e.getString("VisitDifference"));
                        createjson.put("Workedwith", e.getString("Workedwith"));
                        createjson.put("WorkedwithCodes", e.getString("WorkedwithCodes"));
                        createjson.put("RecordStatus", "DCR");
                        jsonArray.put(createjson);
                    } else {
                        // Every other stored row is cleared as next visit, e.g. stored IsNextVisit
                        // 1 becomes 0; rows without the key are copied unchanged.
                        if(e.has("IsNextVisit")) {
                            e.put("IsNextVisit", 0);
                        }
                        jsonArray.put(e);
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
                // The row built for flag 1 is discarded as well, since nothing is written after
                // this return.
                return;
            }
        }
        // createFile is skipped when a JSONException was caught above, so a partial array never
        // replaces the stored rows.
        createFile(jsonArray.toString(),context);
    }

    /**
     * Hands the text to OfflineFiles.StoreDCRData.
     */
    private void createFile(String filedata,Context context) {
        ApplicaitonClass.crashlyticsLog("DCRJsonService", "createFile", "");

        try{
            OfflineFiles storeOfflineFiles = new OfflineFiles(context);
            storeOfflineFiles.StoreDCRData(filedata);

        }catch (Exception e){
            // Any failure is logged and not rethrown, so createJsonData cannot tell whether the
            // file was written.
            Crashlytics.logException(e);
        }
    }

    /**
     * Loads a manager's plan rows into the parallel lists only, without a customer filter and
     * without models.
     */
    public void loadingDCPDataManager(String DCR)
    {
        ApplicaitonClass.crashlyticsLog("DCRJsonService", "loadingDCPDataManager", "");

        // Duplicate keys are tracked per call, as in loadingDCRData.
        ArrayList collectMultiLocationList = new ArrayList();

        // DCR must not be null; empty or HTML input leaves every list unchanged.
        if ((DCR.length() != 0) && !DCR.contains("<!DOCTYPE")) {

            try {
                JSONArray jArray = new JSONArray(DCR);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject e = jArray.getJSONObject(i);
                    // DoctorName, DoctorCode, PlanStatus, LocationCode and ReporteeCodes are
                    // required; a row missing one stops parsing, and earlier rows stay in the
                    // lists.
                    String DoctorName = e.getString("DoctorName");
                    String doctorsCode = e.getString("DoctorCode");
                    String statusCode = e.getString("PlanStatus");
                    String locationCode = e.getString("LocationCode");
                    String ReporteeCodes = e.getString("ReporteeCodes");
                    String CustomerTypeId = "";
                    if (e.has("CustomerTypeId")) {
                        CustomerTypeId = e.getString("CustomerTypeId");
                    }

                    // Unlike loadingDCRData, rows are not checked against
                    // ApplicaitonClass.customerCodeList, so each kept row lands in every list
                    // filled here.
                    if ((!doctorsCode.contains("null")) && (!doctorsCode.equals("")) && !collectMultiLocationList.contains(doctorsCode + "-" + locationCode + "-" + CustomerTypeId)) {

                        collectMultiLocationList.add(doctorsCode + "-" + locationCode + "-" + CustomerTypeId);
                        statusList.add(statusCode);
                        customerCodeList.add(doctorsCode);
                        locationCodeList.add(locationCode);
                        reporteesList.add(ReporteeCodes);
                        customerNameList.add(DoctorName);

                        if(e.has("CustomerType")) {
                            customerTypeList.add(e.getString("CustomerType"));
                        } else {
                            customerTypeList.add("");
                        }

                        // Dates follow the same rule as the order and collection lists in
                        // loadingDCRData.
                        if (e.has("OrderDate")) {
                            if(e.getString("OrderDate").equalsIgnoreCase("NA")) {
                                orderBookingDatesList.add(e.getString("OrderDate"));
                            }else {
                                orderBookingDatesList.add(ApplicaitonClass.getTwoDatesDifference(e.getString("OrderDate")));
                            }
                        } else {
                            orderBookingDatesList.add("");
                        }

                        if (e.has("CollectionDate")) {
                            if(e.getString("CollectionDate").equalsIgnoreCase("NA")) {
                                collectionDatesList.add(e.getString("CollectionDate"));
                            }else {
                                collectionDatesList.add(ApplicaitonClass.getTwoDatesDifference(e.getString("CollectionDate")));
                            }
                        } else {
                            collectionDatesList.add("");
                        }
                    }
                }
            } catch (JSONException e) {
                // Logged and swallowed, as in the other loaders.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads a manager's rows into both the model list and the parallel lists, with name, location
     * name and priority filled in.
     */
    public void loadingDCRDataManager(String DCR)
    {
        ApplicaitonClass.crashlyticsLog("DCRJsonService", "loadingDCRDataManager", "");

        // Only the model list is reset, so the parallel lists still hold entries from earlier
        // loads.
        dcrResponseModelArrayList.clear();
        ArrayList collectMultiLocationList = new ArrayList();

        if ((DCR.length() != 0) && !DCR.contains("<!DOCTYPE")) {

            try {
                JSONArray jArray = new JSONArray(DCR);

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject e = jArray.getJSONObject(i);
                    String doctorName = e.getString("DoctorName");
                    String doctorsCode = e.getString("DoctorCode");
                    String statusCode = e.getString("PlanStatus");
                    String locationCode = e.getString("LocationCode");
                    String ReporteeCodes = e.getString("ReporteeCodes");
                    // LocationName is required here as well, on top of the keys
                    // loadingDCPDataManager needs.
                    String locationName = e.getString("LocationName");
                    // Priority defaults to "0" when IsCustomerPriority is absent.
                    String customerPriority = "0";
                    if(e.has("IsCustomerPriority")) {
                        customerPriority = e.getString("IsCustomerPriority");
                    }
                    String customerType = "";
                    if (e.has("CustomerType")) {
                        customerType = e.getString("CustomerType");
                    }
                    String customerTypeID = "";
                    if (e.has("CustomerTypeId")) {
                        customerTypeID = e.getString("CustomerTypeId");
                    }
                    String photoStatus = "";
                    if(e.has("PhotoStatus")) {
                        photoStatus = e.getString("PhotoStatus");
                    }
                    String metStatus = "";
                    if(e.has("LocationMetStatus")) {
                        metStatus = e.getString("LocationMetStatus");
                    }
                    // Campaign flag and next visit are fixed to false and "0" for every row,
                    // whatever the payload holds.
                    boolean campaignDoctor = false;
                    String nextVisit = "0";
                    // An absent date gives "NA" for the model, while the lists below store "" for
                    // the same row.
                    String orderDate = "NA";
                    if (e.has("OrderDate")) {
                        if(e.getString("OrderDate").equalsIgnoreCase("NA")) {
                            orderDate = e.getString("OrderDate");
                        }else {
                            orderDate = ApplicaitonClass.getTwoDatesDifference(e.getString("OrderDate"));
                        }
                    }
                    String collectionDate = "NA";
                    if (e.has("CollectionDate")) {
                        if(e.getString("CollectionDate").equalsIgnoreCase("NA")) {
                            collectionDate = e.getString("CollectionDate");
                        }else {
                            collectionDate = ApplicaitonClass.getTwoDatesDifference(e.getString("CollectionDate"));
                        }
                    }

                    String latitude = "";
                    if(e.has("Latitude")) {
                        latitude = e.getString("Latitude");
                    }

                    String longitude = "";
                    if(e.has("Longitude")) {
                        longitude = e.getString("Longitude");
                    }

                    String ttycode = "";
                    if(e.has("TtyCode")) {
                        ttycode = e.getString("TtyCode");
                    }

                    if ((!doctorsCode.contains("null")) && (!doctorsCode.equals("")) && !collectMultiLocationList.contains(doctorsCode + "-" + locationCode + "-" + customerTypeID)) {
                        collectMultiLocationList.add(doctorsCode + "-" + locationCode + "-" + customerTypeID);

                        // RCPA and visit counts are passed as "NA" because this feed is not read
                        // for them.
                        dcrResponseModelArrayList.add(new DCRResponseModel(doctorsCode, locationCode, customerType, customerTypeID, metStatus, "NA", "NA", statusCode, photoStatus,
                                campaignDoctor, nextVisit, orderDate, collectionDate,latitude,longitude,ttycode,doctorName,locationName,customerPriority));

                        // Every kept row is appended here, so within one call these lists line up
                        // index by index with the rows added to the model list.
                        statusList.add(statusCode);
                        customerCodeList.add(doctorsCode);
                        locationCodeList.add(locationCode);
                        reporteesList.add(ReporteeCodes);
                        customerNameList.add(doctorName);
                        photoStatusList.add(photoStatus);
                        // Written to metNotList, not customerMetStatusList, with "0" when the key
                        // is absent.
                        if(e.has("LocationMetStatus")) {
                            metNotList.add(e.getString("LocationMetStatus"));
                        } else {
                            metNotList.add("0");
                        }

                        if(e.has("CustomerType")) {
                            customerTypeList.add(e.getString("CustomerType"));
                        } else {
                            customerTypeList.add("");
                        }

                        if (e.has("OrderDate")) {
                            if(e.getString("OrderDate").equalsIgnoreCase("NA")) {
                                orderBookingDatesList.add(e.getString("OrderDate"));
                            }else {
                                orderBookingDatesList.add(ApplicaitonClass.getTwoDatesDifference(e.getString("OrderDate")));
                            }
                        } else {
                            orderBookingDatesList.add("");
                        }

                        if (e.has("CollectionDate")) {
                            if(e.getString("CollectionDate").equalsIgnoreCase("NA")) {
                                collectionDatesList.add(e.getString("CollectionDate"));
                            }else {
                                collectionDatesList.add(ApplicaitonClass.getTwoDatesDifference(e.getString("CollectionDate")));
                            }
                        } else {
                            collectionDatesList.add("");
                        }
                    }
                }
            } catch (JSONException e) {
                // Logged and swallowed; rows already added stay in the model and parallel lists.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }
}
