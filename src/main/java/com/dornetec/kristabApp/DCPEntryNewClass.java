/*
 * Lets the user plan a call on one doctor brand by brand, then sends the plan to the service.
 * onCreate reads the doctor, location and mode from the intent extras. LoadAllDatainBackground
 * then fills the brand, objective and gift lists from cached service data on a worker thread, and
 * for a planned call it rebuilds earlier brands from the cached DCP or DCR JSON. In single-brand
 * mode, Next and Back move viewPosition through the steps: brand and SKU, objective, samples,
 * gifts, review and the saved list. Each step writes into shared fields that savedClicked packs
 * into a DCRSavedBrandModel. In multiple-brand mode a checkbox list replaces the steps, and
 * savedMultipleBrands builds one model per checked brand. submitButtonClicked rewrites this
 * doctor's cached DCR records and sends every saved model, as delimited strings, through
 * MethodExecutor, whose callbacks lead to DailyCallClass.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.CallType;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.PromotionalItem;
import com.dornetec.kristabApp.supportfiles.DCRSavedBrandModel;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCPEntryNewClass extends Activity implements MethodExecutor.TaskDelegate {
    TextView DoctorNameTXT;
    Button backButton, nextButton;
    /**
     * dcpResponseData holds the cached DCR JSON read in onCreate. It is parsed only for a planned
     * call whose savedData extra is not "YES". locationName and customerNameString pick this
     * doctor's preferred brands out of the locations cache.
     */
    String dcpResponseData, locationName, checkReporting_String, LoginID_String, locationCode;
    /**
     * objective_Array and objectiveID_Array are parallel name and id lists, so index i of one
     * pairs with index i of the other, and objective radio ids are these indexes.
     * subObjective_Array and subObjectiveID_Array follow the same rule for the chosen objective.
     */
    ArrayList objective_Array, subObjective_Array, objectiveID_Array, prescribeStatusID_Array, subObjectiveID_Array;
    /**
     * sampleCode_Array runs parallel to collect_SamplesArray. storeSamplesQnty_Array and
     * storeGiftsQnty_Array keep one typed quantity per row, so a step rebuilt on Back or Next
     * shows the earlier values again.
     */
    ArrayList sampleCode_Array, storeSamplesQnty_Array, storeGiftsQnty_Array;
    /**
     * EditTexts of the gift rows now on screen, in collect_GiftArray order; readers match field c
     * with gift c by position.
     */
    List<EditText> allGiftsEds;
    /**
     * EditTexts of the sample rows now on screen, in collect_SamplesArray order, so field c pairs
     * with sampleCode_Array entry c.
     */
    List<EditText> allSamplesEds;
    /**
     * Names of colleagues read from planned records. Each name is added once, because
     * LoadingDCPData checks contains before adding.
     */
    ArrayList checkWorkedWith_Array;
    /**
     * Brand codes parallel to getBrandNameArray while the preferred or full brand list is shown.
     * The trailing "Other" or "Preferred" toggle entry has no code here, so indexes stop one short
     * of the radio buttons.
     */
    ArrayList brandCodeArray = new ArrayList();
    MethodExecutor task_Back;
    /**
     * Type of the brand list on screen, "Preferred" or "Other". An empty string means the toggle
     * was never used; CollectBrandNames reads that as "Other" and savedClicked records it as
     * Preferred.
     */
    String selectedBrandTypeString = "";
    /**
     * Name of the brand picked on the brand step. It is reset to "" whenever the list is redrawn
     * or a toggle entry is picked, and conditionsToShowLayout refuses to move on while it is
     * empty.
     */
    String selecteBrandNameString = "";
    String selectedObjective_String = "";
    String selectedSubObjective_String = "";
    /**
     * Brand code set by savedMultipleBrands before loadAllSkus. When empty, loadAllSkus looks the
     * code up by name in the full brand list.
     */
    String selectedBrandCode = "";
    /**
     * 1 for a brand from the preferred list, 2 for one from the "Other" (full) list. It is stored
     * as text in each saved model's brandType.
     */
    int selectedBrandTypeCode = 0;
    /**
     * Radio id of the picked brand, an index into getBrandNameArray. The auto-select path of
     * loadAllSkus overwrites it with an index into collectAllBrandsNamesArray, and
     * savedMultipleBrands sets it to 0.
     */
    int selecteBrandNameIndex = 0;
    /**
     * Objective and sub-objective ids chosen by radio button. They sit next to the matching name
     * strings and become the code of the objective models.
     */
    String selectedObjective_Position = "";
    String selectedSubObjective_Position = "";
    ArrayList visitStatusCollection_Array, samplesPlannedNames_Array, samplesPlannedQnty_Array;
    ArrayList giftsPlannedNames_Array, giftsPlannedQnty_Array;
    ArrayList collect_GiftArray;
    /**
     * Defaults to "2" and becomes "1" once the planned-call branch in LoadAllDatainBackground has
     * run.
     */
    String checkStatusReport_String = "2";
    /**
     * Raw Workedwith text of the last planned record read. submitButtonClicked sends "EMPTY"
     * instead of colleague codes when this is empty or contains "None" or "none".
     */
    String SelectedWorkedWithData = "";
    ArrayList collect_SamplesArray;
    /**
     * Gift codes parallel to collect_GiftArray. Both are filled together from the promotional
     * items cache in CollectDatainArray.
     */
    ArrayList collectGiftCodeArray = new ArrayList();
    JSONArray jsonRdStore_Array, jsonStore_Array;
    JSONArray newJson_Array;
    JSONArray newDCRArray;
    /**
     * When true and no stored quantities match the row count, sample and gift rows are prefilled
     * from the planned name and quantity arrays.
     */
    boolean show_EditBOOL = false;
    int edited_Position = 0;
    String customerCode = "";
    String customerNameString = "";
    /**
     * Separator placed between the parts of one entry in the strings sent to the service, e.g.
     * "K1,B1" for a SKU code and its brand code.
     */
    String seperationString = ",";
    /**
     * When true, CollectGiftsQuantity and CollectSamplesQuantity append a "code(qty)" summary of
     * the current rows to storeGifts_Array and storeSamples_Array.
     */
    boolean savedClicked_BOOL = false;
    ApplicaitonClass appStorage;
    ArrayList storeGifts_Array, storeSamples_Array;

    String savedData = "";
    String savedData_String = "";
    int savedCount = 0;
    ToastClass toastClass = new ToastClass();
    int addSamplescount = 0;
    String collectCallTypeString = "";
    /**
     * skuNameArray and skuCodeArray are parallel lists of the current brand's SKUs, and SKU
     * checkbox ids index them. selectedSkuArray holds "skuCode,brandCode" pairs.
     */
    ArrayList<String> skuNameArray = new ArrayList<>();
    ArrayList<String> skuCodeArray = new ArrayList<>();
    ArrayList<String> selectedSkuArray = new ArrayList<>();
    /**
     * Sample names and codes added by every CollectBrandSamples call without clearing, so lookups
     * by code in getSampleNameandID cover all brands loaded so far.
     */
    ArrayList<String> collectSampleNameArray = new ArrayList<>();
    ArrayList<String> collectSampleCodeArray = new ArrayList<>();
    /**
     * Outputs of getSampleNameandID and getPromotionalandID. Each call overwrites them, and a code
     * that is not found leaves the name field at its previous value.
     */
    String jsonSampleName = "";
    String jsonSampleQnty = "";
    String jsonSampleCode = "";
    String jsonPromotionalCode = "";
    String jsonPromotionalData = "";
    String getJsonPromotionalQnty = "";
    /**
     * Full brand catalogue from the brands cache, names and codes parallel. Saved brand names are
     * matched against it to find their codes.
     */
    ArrayList<String> collectAllBrandsNamesArray = new ArrayList<>();
    ArrayList<String> collectAllBrandsCodesArray = new ArrayList<>();
    /**
     * SKU codes picked for the current brand, in the same order as collectSkuDetails, so one index
     * removes the matching entry from both.
     */
    ArrayList<String> skuSelectedListArray = new ArrayList<>();
    /**
     * Chooses how the service callbacks behave. submitButtonClicked sets 0, which shows the result
     * or stores the request offline; values 1 and 2 are only reset to 0.
     */
    int serviceCount = 0;
    RadioGroup brandsRadioGroup, objectiveRadioGroup, subObjectiveRadioGroup;
    ScrollView brandsScrollView, objectiveScrollView;
    /**
     * Screen size in pixels from the default display, and the 14sp text size divided back by
     * screen density.
     */
    int width_Screen, height_Screen, textPixelValue = 0;
    /**
     * Names shown as brand radio buttons or checkboxes, where button id i stands for entry i. In
     * single-brand mode the last entry is the "Other" or "Preferred" toggle.
     */
    ArrayList getBrandNameArray;
    /**
     * Names of brands saved so far. In single-brand mode it runs parallel to
     * dcpSavedBrandModelArrayList, and deleteAlert removes the same index from both.
     */
    ArrayList<String> savedBrandNamesArray;
    /**
     * Step layout now visible, hidden by focusonNextView before the next one is shown.
     */
    View previousView;
    /**
     * viewPosition is the current step from 0 (brand) to 5 (saved list); 6 wraps to 0.
     * checkSavedBrand is 1 while the saved list is shown, and Next or Back then return to step 0.
     */
    int viewPosition = 0, checkSavedBrand = 0, isNextButtonView = 0;
    /**
     * Colleague names and codes from planned records. submitButtonClicked and the saved-brand
     * popup show or send their codes for every brand.
     */
    ArrayList<NameCodeModel> collectWorkingDetails = new ArrayList<>();
    /**
     * Pieces of the brand being built. A DCRSavedBrandModel keeps these list objects, so
     * showReviewLayout, loadAllSkus and LoadingDCPData assign new lists before filling the next
     * brand.
     */
    ArrayList<NameCodeModel> saveBrandDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSkuDetails = new ArrayList<>();
    ArrayList<NameCodeModel> objectiveDetails = new ArrayList<>();
    ArrayList<NameCodeModel> subobjectiveDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSampleDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectGiftsDetails = new ArrayList<>();


    /**
     * One model per saved brand. createJsonData writes it into the DCR cache and
     * submitButtonClicked encodes it for the service.
     */
    ArrayList<DCRSavedBrandModel> dcpSavedBrandModelArrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcp_entry_layout);
        // Sets the static loadHomeNow flag of the application class before any data is loaded.
        ApplicaitonClass.loadHomeNow = true;
        // getDimension returns pixels, so dividing by density gives the size back in scaled units.
        // For example, 14sp on a density 2.0 screen at font scale 1 is 28px, and 28 / 2 gives 14.
        textPixelValue =
                (int) (getResources().getDimension(R.dimen.TextSize14sp) / getResources().getDisplayMetrics().density);
        // Every one of the six extras must be present. Bundle.getString returns null for a missing
        // key, and the toString call then throws.
        customerNameString = this.getIntent().getExtras().getString("DoctorName").toString();
        customerCode = this.getIntent().getExtras().getString("DoctorCode").toString();
        locationName = this.getIntent().getExtras().getString("Location").toString();
        checkReporting_String = this.getIntent().getExtras().getString("CheckPlanned").toString();
        locationCode = this.getIntent().getExtras().getString("LocationCode").toString();
        savedData = this.getIntent().getExtras().getString("savedData").toString();

        Display display = getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new Point();
        display.getSize(size);
        width_Screen = size.x;
        height_Screen = size.y;

        // All lists are created here, before the worker thread started below begins to fill them.
        getBrandNameArray = new ArrayList();
        objective_Array = new ArrayList();
        subObjective_Array = new ArrayList();
        savedBrandNamesArray = new ArrayList<>();
        newJson_Array = new JSONArray();
        jsonRdStore_Array = new JSONArray();
        jsonStore_Array = new JSONArray();
        newDCRArray = new JSONArray();
        visitStatusCollection_Array = new ArrayList();
        collect_GiftArray = new ArrayList();
        objectiveID_Array = new ArrayList();
        prescribeStatusID_Array = new ArrayList();
        subObjectiveID_Array = new ArrayList();
        checkWorkedWith_Array = new ArrayList();
        allGiftsEds = new ArrayList<>();
        allSamplesEds = new ArrayList<>();
        storeGiftsQnty_Array = new ArrayList();
        storeSamplesQnty_Array = new ArrayList();
        collect_SamplesArray = new ArrayList();
        sampleCode_Array = new ArrayList();
        samplesPlannedNames_Array = new ArrayList();
        samplesPlannedQnty_Array = new ArrayList();
        giftsPlannedNames_Array = new ArrayList();
        giftsPlannedQnty_Array = new ArrayList();
        storeGifts_Array = new ArrayList();
        storeSamples_Array = new ArrayList();
        // The login id comes from the application object and is sent with the entry in
        // submitButtonClicked.
        appStorage = (ApplicaitonClass) getApplicationContext();
        LoginID_String = appStorage.loginID;


        // The DCR cache is read once here and parsed later by LoadingDCPData for planned calls
        // without a saved DCP file.
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        dcpResponseData = storeOfflineFiles.getDCRData();

        DoctorNameTXT = (TextView) findViewById(R.id.DoctorNameTXT);
        DoctorNameTXT.setText(customerNameString);

        // The worker posts its view updates through runOnUiThread. They run after onCreate
        // returns, so the button and scroll view fields set below are ready by then.
        LoadAllDatainBackground();

        backButton = (Button) findViewById(R.id.backButton);
        nextButton = (Button) findViewById(R.id.nextButton);
        // Back is disabled because the first step shown is step 0.
        backButton.setEnabled(false);
        brandsScrollView = (ScrollView) findViewById(R.id.brandsScrollView);
        objectiveScrollView = (ScrollView) findViewById(R.id.objectiveScrollView);

    }

    public void LoadAllDatainBackground() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "LoadAllDatainBackground", "");
        // The progress bar is switched off only in the UI runnable, after loading and any restore
        // have finished.
        final ProgressBarClass progressionClass = new ProgressBarClass(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The full catalogue must be loaded first, because LoadingDCPData maps saved
                    // brand names onto collectAllBrandsNamesArray. CollectDatainArray must also
                    // come first, so the objective and gift lists exist before planned records
                    // refer to them.
                    collectAllBrandNamesandCode();

                    CollectDatainArray();

                    // Only a planned call restores earlier brands. With savedData "YES" the DCP
                    // file is read; otherwise the DCR data read in onCreate is parsed.
                    if (checkReporting_String.equalsIgnoreCase("Planned")) {
                        if (savedData.equalsIgnoreCase("YES")) {
                            SavedListfileData();

                        } else {
                            LoadingDCPData(dcpResponseData);
                        }
                        checkStatusReport_String = "1";
                    }

                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Three start screens. Multiple-brand mode hides the stepper and shows the
                        // checkbox list, a restored plan opens the saved-brands list, and
                        // otherwise the brand step opens.
                        if (appStorage.isDCPMultipleBrandsRequired == 1) {
                            findViewById(R.id.mainContentLayout).setVisibility(View.GONE);
                            findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                            findViewById(R.id.brandsListLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.submitButton).setVisibility(View.VISIBLE);
                            showAllBrandsList();
                        } else if (savedBrandNamesArray.size() > 0) {
                            focusonNextView(findViewById(R.id.saveBrandsLayout));
                            checkSavedBrand = 1;
                            showSavedBrands();
                        } else {
                            focusonNextView(findViewById(R.id.brandsLayout));
                            showBrandName();
                        }
                        progressionClass.OffProgressBar();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Rewrites the cached DCR data. Records for other doctors are kept, and the records for this
     * doctor are replaced by one object per saved brand. If this doctor had no record, the saved
     * brands are appended at the end. With an empty or "null" cache nothing is parsed, so "[]" is
     * written.
     */
    private void createJsonWhenOffline() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "createJsonWhenOffline", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCRData();
        boolean savedCustomerData = false;
        newDCRArray = new JSONArray();
        // Worked case: a cache of [A, this, this, D], where A and D belong to other doctors, is
        // written back as [A, saved brands..., D]. The saved brands take the place of the first
        // record of this doctor.
        if (jsonData.length() != 0) {
            if (!jsonData.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(jsonData);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String doctors_Code = e.getString("DoctorCode");
                        if (doctors_Code.equalsIgnoreCase(customerCode)) {
                            // The flag makes sure the saved brands are added once, even when the
                            // doctor has several records in the cache.
                            if (!savedCustomerData) {
                                createJsonData();
                            }
                            savedCustomerData = true;
                        } else {
                            newDCRArray.put(e);
                        }

                    }
                    if (!savedCustomerData) {
                        createJsonData();
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        String resavedata = newDCRArray.toString();
        storeOfflineFiles.StoreDCRData(resavedata);
    }

    /**
     * Appends one DCR JSON object per saved model to newDCRArray without clearing it;
     * createJsonWhenOffline resets the array before calling.
     */
    public void createJsonData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "createJsonData", "");

        try {


            for (int i = 0; i < dcpSavedBrandModelArrayList.size(); i++) {

                DCRSavedBrandModel dcrSavedBrandModel = dcpSavedBrandModelArrayList.get(i);
                ArrayList<NameCodeModel> brandSaveDetails = dcrSavedBrandModel.brandDetails;
                // Only the first entry of the brand, notes and sub-notes lists is read. An empty
                // list throws, the catch below ends the loop, and earlier brands stay in the
                // array.
                NameCodeModel getBrandDetails = brandSaveDetails.get(0);
                ArrayList<NameCodeModel> objectiveSaveDetails = dcrSavedBrandModel.notesDetails;
                NameCodeModel getObjectiveDetails = objectiveSaveDetails.get(0);
                ArrayList<NameCodeModel> subObjectiveSaveDetails = dcrSavedBrandModel.subNotesDetails;
                NameCodeModel getSubObjectiveDetails = subObjectiveSaveDetails.get(0);
                String brandType = dcrSavedBrandModel.brandType;

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("BrandName", getBrandDetails.name);
                // brandType is the "1" or "2" text stored by savedClicked, savedMultipleBrands or
                // LoadingDCPData.
                jsonObject.put("BrandType", brandType);
                jsonObject.put("CallObjectiveID", getObjectiveDetails.code);
                jsonObject.put("CallSubObjectiveID", getSubObjectiveDetails.code);
                // Both customer type fields get the same value, taken from the application object.
                jsonObject.put("CustomerType", appStorage.orderCustomerTypeString);
                jsonObject.put("CustomerTypeId", appStorage.orderCustomerTypeString);
                jsonObject.put("DoctorCode", customerCode);
                jsonObject.put("LocationCode", locationCode);
                jsonObject.put("PriorityRCPA", "0");
                jsonObject.put("PriorityVisit", "0");
                jsonObject.put("RCPADifference", "0");
                jsonObject.put("ReportedType", "");
                jsonObject.put("SampleType", "");
                jsonObject.put("SerialNum", "");
                // The record is marked "Planned", and LoadingDCPData restores only records with
                // that status.
                jsonObject.put("Status", "Planned");
                jsonObject.put("VisitDifference", "0");
                jsonObject.put("Workedwith", "None");
                jsonObject.put("WorkedwithCodes", "None");
                jsonObject.put("IsCampaignDoctor", "false");
                jsonObject.put("PrescriberStatusID", "");
                jsonObject.put("SKU", "");
                jsonObject.put("TempBrand", "");
                jsonObject.put("PhotoStatus", 0);
                jsonObject.put("LocationMetStatus", "0");
                jsonObject.put("IsNextVisit", 0);
                jsonObject.put("RecordStatus", 0);
                // The pre-call objective ids repeat the objective and sub-objective codes written
                // above.
                jsonObject.put("PreCallObjectiveID", getObjectiveDetails.code);
                jsonObject.put("PreCallSubObjectiveID", getSubObjectiveDetails.code);


                // Samples become comma-joined "name(qty)" text. Two samples S1 x2 and S2 x10 give
                // "S1(2),S2(10)", the format collectPlannedGiftsandSamples parses back.
                StringBuilder samples_stringBuilder = new StringBuilder();
                ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
                for (int s = 0; s < samplesSaveDetails.size(); s++) {
                    NameCodeModel getsDetails = samplesSaveDetails.get(s);
                    String nameis = getsDetails.name;
                    String qnty = getsDetails.qnty;
                    if (samples_stringBuilder.toString().length() != 0) {
                        samples_stringBuilder.append(",");
                    }
                    samples_stringBuilder.append(nameis + "(" + qnty + ")");
                }

                StringBuilder gifts_stringBuilder = new StringBuilder();
                ArrayList<NameCodeModel> giftDetails = dcrSavedBrandModel.giftDetails;
                for (int s = 0; s < giftDetails.size(); s++) {
                    NameCodeModel getsDetails = giftDetails.get(s);
                    String nameis = getsDetails.name;
                    String qnty = getsDetails.qnty;
                    if (gifts_stringBuilder.toString().length() != 0) {
                        gifts_stringBuilder.append(",");
                    }
                    gifts_stringBuilder.append(nameis + "(" + qnty + ")");
                }

                // With no samples or gifts the field holds "EMPTY", which
                // collectPlannedGiftsandSamples reads back as no entries.
                if (samples_stringBuilder.toString().length() == 0) {
                    samples_stringBuilder.append("EMPTY");
                }
                if (gifts_stringBuilder.toString().length() == 0) {
                    gifts_stringBuilder.append("EMPTY");
                }

                jsonObject.put("SampleQty", samples_stringBuilder.toString());
                jsonObject.put("GiftsQty", gifts_stringBuilder.toString());

                // The id-based sample and promotion fields are written as empty strings.
                jsonObject.put("SampleId", "");
                jsonObject.put("SampleQtyWithId", "");
                jsonObject.put("PromotionId", "");
                jsonObject.put("PromotionQty", "");


                newDCRArray.put(jsonObject);
            }


        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Splits one "code(qty)" entry at "(" and drops the last character. "S7(5)" gives code "S7"
     * and quantity "5". The name is then found at the code's index in the sample lists. An entry
     * without "(" throws, and empty input changes nothing.
     */
    private void getSampleNameandID(String stringData) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "getSampleNameandID", "");
        if (stringData.length() != 0) {
            String sample_Array[] = stringData.split("\\(");
            jsonSampleCode = sample_Array[0].trim();
            jsonSampleQnty = sample_Array[1].substring(0, sample_Array[1].length() - 1);
            jsonSampleQnty = jsonSampleQnty.replace("\\)", "");
            int sampleNameIndex = collectSampleCodeArray.indexOf(jsonSampleCode);
            if (sampleNameIndex > -1) {
                jsonSampleName = collectSampleNameArray.get(sampleNameIndex).toString();
            }
        }
    }

    /**
     * Same parsing as getSampleNameandID, but for gifts: "G2(1)" gives code "G2" and quantity "1",
     * and the name comes from collect_GiftArray at the code's index in collectGiftCodeArray.
     */
    private void getPromotionalandID(String stringData) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "getPromotionalandID", "");
        if (stringData.length() != 0) {

            String gift_Array[] = stringData.split("\\(");
            jsonPromotionalCode = gift_Array[0].trim();
            getJsonPromotionalQnty = gift_Array[1].substring(0, gift_Array[1].length() - 1);
            getJsonPromotionalQnty = getJsonPromotionalQnty.replace("\\)", "");
            int sampleNameIndex = collectGiftCodeArray.indexOf(jsonPromotionalCode);
            if (sampleNameIndex > -1) {
                jsonPromotionalData = collect_GiftArray.get(sampleNameIndex).toString();
            }
        }
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "onTaskFisnishGettingData", "");

        // serviceCount 1 or 2 only resets the counter. The value 0 set by submitButtonClicked
        // shows the result through LoadingData.
        if (serviceCount == 1) {
            serviceCount = 0;
        } else if (serviceCount == 2) {
            serviceCount = 0;
        } else {
            LoadingData(result);
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "onTaskNoInternetConnection", "");
        // For a submit (serviceCount 0), stores the request URL and body with the doctor code and
        // the tag "DCP" through OfflineFiles. It then opens the daily call screen, as a finished
        // request does.
        if (serviceCount != 1 && serviceCount != 2) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, customerCode, "DCP");
            Intent act2 = new Intent(this, DailyCallClass.class);
            startActivity(act2);
        }
    }

    public void LoadingData(String s) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "LoadingData", "");
        // The service result string is shown as a toast before the daily call screen opens.
        toastClass.ToastCalled(getApplicationContext(), s);
        Intent act2 = new Intent(this, DailyCallClass.class);
        startActivity(act2);
    }

    public void CollectDatainArray() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "CollectDatainArray", "");
        // Preferred brands of this doctor at this location, in parallel name and code lists,
        // become the first brand list shown.
        String locationsData = appStorage.getServiceDataFromOffline(this, appStorage.tbeLocationsDataCall);
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getPreferredBrandOnDoctors(locationsData, locationName, customerNameString);
        getBrandNameArray.addAll(doctorDetials.PreferredBrandNameArray);
        brandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);


        String callTypeData = appStorage.getServiceDataFromOffline(this, appStorage.tbeCallTypesDataCall);
        CallType callType = new CallType();
        // Keeps only "PreCall" objectives. The returned string is kept so collectsubObjectives can
        // look up sub-objectives later without reading the cache again.
        collectCallTypeString = callType.getCallObjectives(callTypeData, "PreCall");
        objective_Array.addAll(callType.CallObjectiveArray);
        objectiveID_Array.addAll(callType.CallObjectiveIDArray);

        String promotionalData = appStorage.getServiceDataFromOffline(this, appStorage.tbePromotionalItemsDataCall);
        PromotionalItem promotionalItem = new PromotionalItem();
        promotionalItem.getPromotionalItem(promotionalData);
        collect_GiftArray.addAll(promotionalItem.GiftNameArray);
        collectGiftCodeArray.addAll(promotionalItem.GiftCodeArray);
        // "Other" is appended after the preferred names and becomes the last radio button, which
        // switches to the full catalogue. brandCodeArray gets no entry for it.
        getBrandNameArray.add("Other");
    }

    public void collectAllBrandNamesandCode() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "collectAllBrandNamesandCode", "");
        String brandsData = appStorage.getServiceDataFromOffline(this, appStorage.tbeBrandsDataCall);
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrands(brandsData);
        // Both lists are filled together, so catalogue index i pairs a name with its id. An empty
        // catalogue leaves both empty.
        if (brandDetails.BrandNameArray.size() != 0) {
            collectAllBrandsNamesArray.addAll(brandDetails.BrandNameArray);
            collectAllBrandsCodesArray.addAll(brandDetails.BrandIdArray);
        }
    }

    public void CollectBrandNames() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "CollectBrandNames", "");
        // Rebuilds the radio list source for the type in selectedBrandTypeString. Names and codes
        // are cleared together so they stay parallel.
        getBrandNameArray.clear();
        brandCodeArray.clear();
        String locationsData = appStorage.getServiceDataFromOffline(this, appStorage.tbeLocationsDataCall);


        // An empty type is treated as "Other", which loads the full catalogue.
        if (selectedBrandTypeString.length() == 0) {
            selectedBrandTypeString = "Other";
        }
        String brandsData = appStorage.getServiceDataFromOffline(this, appStorage.tbeBrandsDataCall);

        if (selectedBrandTypeString.equalsIgnoreCase("Preferred")) {
            DoctorDetials doctorDetials = new DoctorDetials();
            doctorDetials.getPreferredBrandOnDoctors(locationsData, locationName, customerNameString);
            getBrandNameArray.addAll(doctorDetials.PreferredBrandNameArray);
            brandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);

        } else {
            BrandDetails brandDetails = new BrandDetails();
            brandDetails.getBrands(brandsData);
            getBrandNameArray.addAll(brandDetails.BrandNameArray);
            brandCodeArray.addAll(brandDetails.BrandIdArray);
        }

        // The last entry toggles back. After picking "Other" the full catalogue is followed by
        // "Preferred"; after picking "Preferred" the doctor's list is followed by "Other".
        if (selectedBrandTypeString.contains("Other")) {
            getBrandNameArray.add("Preferred");
        } else {
            getBrandNameArray.add("Other");
        }


    }

    /**
     * Appends to the sub-objective lists without clearing them. The objective radio listener
     * clears both before calling.
     */
    public void collectsubObjectives() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "collectsubObjectives", "");
        // With no objective chosen the first one is used, so objective_Array must not be empty
        // here.
        if (selectedObjective_String.length() == 0) {
            selectedObjective_String = objective_Array.get(0).toString();
        }
        CallType callType = new CallType();
        callType.getSubObbjectives(collectCallTypeString, selectedObjective_String);
        subObjective_Array.addAll(callType.CallSubObjectiveArray);
        subObjectiveID_Array.addAll(callType.CallSubObjectiveIDArray);

        // With no sub-objectives the choice is set to "EMPTY" and "0", so conditionsToShowLayout
        // and savedClicked do not ask for one.
        if (subObjective_Array.size() == 0) {
            selectedSubObjective_Position = "0";
            selectedSubObjective_String = "EMPTY";
        } else if (appStorage.isDCPMultipleBrandsRequired == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSubObjective();
                }
            });
        }
    }

    public void showAllGiftItmes() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "showAllGiftItmes", "");
        // Copies the values typed on the last visit into storeGiftsQnty_Array before the rows are
        // removed and built again.
        CollectGiftsQuantity();

        LinearLayout inputsListLayout = (LinearLayout) findViewById(R.id.inputsListLayout);
        inputsListLayout.removeAllViews();

        // sublp and lp are each one object shared by every row. Margins changed on lp after a view
        // is added still apply to all views that use it when they are laid out.
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        lp.setMargins(20, 0, 20, 0);

        // The field list is rebuilt with the rows, so index i always refers to gift i of
        // collect_GiftArray.
        allGiftsEds.clear();

        for (int i = 0; i < collect_GiftArray.size(); i++) {
            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            brandNameText.setTextColor(getResources().getColor(R.color.french_blue));
            EditText quantityED = new EditText(this);
            quantityED.setTextAppearance(this, R.style.Textview_Regular);

            brandNameText.setText(collect_GiftArray.get(i).toString());


            quantityED.setSingleLine();
            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            allGiftsEds.add(quantityED);

            // Quantities are limited to three digits, 0 to 999.
            InputFilter[] filters = {new InputFilter.LengthFilter(3)};
            quantityED.setFilters(filters);
            quantityED.setMaxLines(3);
            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            brandNameText.setLayoutParams(lp);
            quantityED.setLayoutParams(lp);
            sublayout.addView(brandNameText);
            lp.setMargins(20, 0, 50, 30);
            sublayout.addView(quantityED);
            layout.addView(sublayout);

            // On the first visit the store is empty, so one "" placeholder is added per row, e.g.
            // 4 gifts give 4 entries. On later visits the sizes match and the typed values come
            // back.
            if (storeGiftsQnty_Array.size() == collect_GiftArray.size()) {
                quantityED.setText(storeGiftsQnty_Array.get(i).toString());
            } else if (show_EditBOOL == true) {

                // Planned gifts are matched by display name. The quantity is shown in the field
                // while the store gets "" for the row.
                if (giftsPlannedNames_Array.contains(brandNameText.getText().toString())) {
                    int indexis = giftsPlannedNames_Array.indexOf(brandNameText.getText().toString());
                    quantityED.setText(giftsPlannedQnty_Array.get(indexis).toString());
                    storeGiftsQnty_Array.add("");
                } else {
                    storeGiftsQnty_Array.add("");
                }
            } else {
                storeGiftsQnty_Array.add("");
            }
        }
        // An empty gift list shows a "No data found" row instead of fields.
        if (collect_GiftArray.size() == 0) {
            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(this);
            noDataText.setTextAppearance(this, R.style.Textview_Regular);
            noDataText.setText("No data found");

            noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setLayoutParams(sublp);
            sublayout.addView(noDataText);

            layout.addView(sublayout);
            inputsListLayout.setPadding(0, 0, 0, 20);
        }
        inputsListLayout.addView(layout);
    }

    public void ShowSampleList() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "ShowSampleList", "");
        // Keeps what was typed for the current samples, then reloads the sample names and codes of
        // the brand now selected.
        CollectSamplesQuantity();

        try {
            CollectBrandSamples();
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        LinearLayout samplesListLayout = (LinearLayout) findViewById(R.id.samplesListLayout);
        samplesListLayout.removeAllViews();


        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2f);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        lp.setMargins(20, 0, 20, 0);

        // Cleared so field i pairs with sample i of the freshly loaded collect_SamplesArray and
        // sampleCode_Array.
        allSamplesEds.clear();

        for (int i = 0; i < collect_SamplesArray.size(); i++) {
            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            brandNameText.setTextColor(getResources().getColor(R.color.french_blue));
            EditText quantityED = new EditText(this);
            quantityED.setTextAppearance(this, R.style.Textview_Regular);

            brandNameText.setText(collect_SamplesArray.get(i).toString());


            quantityED.setSingleLine();
            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            brandNameText.setLayoutParams(lp);
            lp.setMargins(20, 0, 50, 30);
            quantityED.setLayoutParams(lp);

            allSamplesEds.add(quantityED);
            InputFilter[] filters = {new InputFilter.LengthFilter(3)};
            quantityED.setFilters(filters);
            quantityED.setMaxLines(3);
            sublayout.addView(brandNameText);
            sublayout.addView(quantityED);
            layout.addView(sublayout);
            // The sample code is found by the row's name. If two samples share a name, both rows
            // get the first one's code.
            String getcode_String = (String) sampleCode_Array.get(collect_SamplesArray.indexOf(brandNameText.getText()
                    .toString()));

            // The store is cleared when a new brand is picked in showBrandName. Switching brands
            // therefore starts with "" placeholders instead of the last brand's numbers.
            if (storeSamplesQnty_Array.size() == collect_SamplesArray.size()) {
                quantityED.setText(storeSamplesQnty_Array.get(i).toString());
            } else if (show_EditBOOL == true) {

                // Planned samples are matched by code here, while planned gifts are matched by
                // name.
                if (samplesPlannedNames_Array.contains(getcode_String)) {
                    int indexis = samplesPlannedNames_Array.indexOf(getcode_String);
                    quantityED.setText(samplesPlannedQnty_Array.get(indexis).toString());
                    storeSamplesQnty_Array.add("");
                } else {
                    storeSamplesQnty_Array.add("");
                }
            } else {
                storeSamplesQnty_Array.add("");
            }
        }
        // A brand without samples shows a "No data found" row.
        if (collect_SamplesArray.size() == 0) {
            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(this);
            noDataText.setTextAppearance(this, R.style.Textview_Regular);
            noDataText.setText("No data found");

            noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            noDataText.setLayoutParams(sublp);
            sublayout.addView(noDataText);

            layout.addView(sublayout);
            samplesListLayout.setPadding(0, 0, 0, 20);
        }

        samplesListLayout.addView(layout);
    }

    public void CollectGiftsQuantity() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "CollectGiftsQuantity", "");
        // storeGiftsQnty_Array.set needs at least one stored entry per field. showAllGiftItmes
        // adds one per row when it builds them.
        String strings[] = new String[allGiftsEds.size()];
        ArrayList collectArray = new ArrayList();
        StringBuilder samples_stringBuilder = new StringBuilder();
        for (int c = 0; c < allGiftsEds.size(); c++) {
            strings[c] = allGiftsEds.get(c).getText().toString();
            storeGiftsQnty_Array.set(c, strings[c]);
            if (strings[c].length() != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(collectGiftCodeArray.get(c).toString() + seperationString + strings[c] + "");
                String giftname_String = collectGiftCodeArray.get(c).toString();
                // Filled rows are added to the summary as "code(qty)". A comma follows each one
                // unless it sits in the last row of the list.
                samples_stringBuilder.append(giftname_String + "(" + strings[c] + ")");
                if (c != allGiftsEds.size() - 1) {
                    samples_stringBuilder.append(",");
                }
                collectArray.add(stringBuilder.toString());
            }
        }

        // Summaries are kept only while savedClicked_BOOL is true. A screen with no gift rows, or
        // with no filled row, is stored as "EMPTY".
        if (savedClicked_BOOL == true) {
            if (allGiftsEds.size() != 0) {
                if (samples_stringBuilder.toString().length() == 0) {
                    samples_stringBuilder.append("EMPTY");
                }
                storeGifts_Array.add(samples_stringBuilder.toString());
            } else {
                storeGifts_Array.add("EMPTY");
            }
        }
    }

    public void CollectSamplesQuantity() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "CollectSamplesQuantity", "");
        String strings[] = new String[allSamplesEds.size()];
        ArrayList collectArray = new ArrayList();
        StringBuilder gifts_stringBuilder = new StringBuilder();
        for (int c = 0; c < allSamplesEds.size(); c++) {
            strings[c] = allSamplesEds.get(c).getText().toString();
            // Writes each typed value back by index, so storeSamplesQnty_Array must already hold
            // an entry for every field.
            storeSamplesQnty_Array.set(c, strings[c]);
            if (strings[c].length() != 0) {
                String s = sampleCode_Array.get(c).toString() + seperationString + strings[c];
                collectArray.add("" + s);
                String samplename_String = sampleCode_Array.get(c).toString();
                gifts_stringBuilder.append(samplename_String + "(" + strings[c] + ")");
                if (c != allSamplesEds.size() - 1) {
                    gifts_stringBuilder.append(",");
                }
            }
        }
        // As for gifts, a summary is stored only while savedClicked_BOOL is true, and "EMPTY"
        // stands for no rows or no filled row.
        if (savedClicked_BOOL == true) {
            if (allSamplesEds.size() != 0) {
                if (gifts_stringBuilder.toString().length() == 0) {
                    gifts_stringBuilder.append("EMPTY");
                }
                storeSamples_Array.add(gifts_stringBuilder.toString());
            } else {
                storeSamples_Array.add("EMPTY");
            }

        }
    }

    public void CollectBrandSamples() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "CollectBrandSamples", "");
        // Replaces the visible sample list with the samples of selecteBrandNameString. The
        // cumulative name and code lists below keep growing across brands.
        collect_SamplesArray.clear();
        sampleCode_Array.clear();
        String brandsData = appStorage.getServiceDataFromOffline(this, appStorage.tbeBrandsDataCall);
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandsDetails(brandsData, selecteBrandNameString);
        if (brandDetails.SampleNameArray.size() != 0) {
            collect_SamplesArray.addAll(brandDetails.SampleNameArray);
            sampleCode_Array.addAll(brandDetails.SampleCodeArray);
            collectSampleNameArray.addAll(collect_SamplesArray);
            collectSampleCodeArray.addAll(sampleCode_Array);
        }


    }

    /**
     * Runs on the worker thread when called from LoadAllDatainBackground. The only view work is
     * posted through runOnUiThread at the end.
     */
    public void LoadingDCPData(String s) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "LoadingDCPData", "");
        if (s.length() != 0) {
            if (!s.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(s);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        // getString throws when a key is missing, which ends the loop at that
                        // record. Brands restored before it are kept.
                        String brandType_String = e.getString("BrandType");
                        String brandName_String = e.getString("BrandName");
                        String DoctorCode_String = e.getString("DoctorCode");
                        String gifts_String = e.getString("GiftsQty");
                        String SampleQty_String = e.getString("SampleQty");
                        String Status_String = e.getString("Status");

                        String objID_String = e.getString("CallObjectiveID");
                        String subObjID_String = e.getString("CallSubObjectiveID");
                        String Workedwith = e.getString("Workedwith");
                        String Workedwithcodes = e.getString("WorkedwithCodes");
                        // These values are read but not stored, so a record missing any of these
                        // keys still fails here.
                        e.getString("SampleId");
                        e.getString("SampleQtyWithId");
                        e.getString("PromotionId");
                        e.getString("PromotionQty");

                        // Only records with status "Planned" for this doctor are restored.
                        if (Status_String.equalsIgnoreCase("Planned")) {
                            if (DoctorCode_String.equalsIgnoreCase(customerCode)) {
                                /*Collecting working with doctor.*/
                                if (!Workedwith.equals("") && !Workedwith.equals("null") && !Workedwith.equals("None")) {
                                    // Names and codes are paired by position. "A, B" with "11,12"
                                    // gives (A, 11) and (B, 12). A name already in
                                    // checkWorkedWith_Array is skipped, and the codes text needs
                                    // at least as many parts as the names.
                                    String separated_comma[] = Workedwith.split("\\,");
                                    String separated_commaCode[] = Workedwithcodes.split("\\,");
                                    StringBuilder workingwithCode = new StringBuilder();
                                    for (int q = 0; q < separated_comma.length; q++) {
                                        if (!checkWorkedWith_Array.contains(separated_comma[q].trim())) {
                                            if (q != 0) {
                                                workingwithCode.append("AZBX");
                                            }
                                            checkWorkedWith_Array.add(separated_comma[q].trim());
                                            workingwithCode.append(separated_commaCode[q].trim());
                                            collectWorkingDetails.add(new NameCodeModel(separated_comma[q].trim(),
                                                    separated_commaCode[q].trim(), ""));
                                        }
                                    }
                                    // When several records carry colleagues, the last one read
                                    // decides what submitButtonClicked sends.
                                    SelectedWorkedWithData = Workedwith;
                                }

                                String objectiveIS = "0";
                                String subObjectiveIs = "0";
                                // Objective name from its id. An unknown id leaves "0" as the
                                // name.
                                int indexis = objectiveID_Array.indexOf(objID_String);
                                if (indexis != -1) {
                                    objectiveIS = objective_Array.get(indexis).toString();
                                }

                                selectedObjective_String = objectiveIS;
                                // Loads the sub-objectives of that objective, so the sub-objective
                                // id below can be turned into a name.
                                collectsubObjectives();

                                int indexsubObje = subObjectiveID_Array.indexOf(subObjID_String);
                                if (indexsubObje != -1) {
                                    subObjectiveIs = subObjective_Array.get(indexsubObje).toString();
                                }

                                /**Collecting Objectives, subObjectives**/
                                saveBrandDetails = new ArrayList<>();
                                // New lists for each record, so a model built below does not share
                                // lists with one built earlier.
                                collectSkuDetails = new ArrayList<>();
                                objectiveDetails = new ArrayList<>();
                                subobjectiveDetails = new ArrayList<>();
                                collectSampleDetails = new ArrayList<>();
                                collectGiftsDetails = new ArrayList<>();
                                // A brand already restored is skipped. The match against the
                                // catalogue ignores case, so "abc" finds "ABC" and the catalogue's
                                // spelling is what gets saved.
                                if (!savedBrandNamesArray.contains(brandName_String)) {
                                    int indexBrand = URLClass.makeAllLowerCase(collectAllBrandsNamesArray)
                                            .indexOf(brandName_String.toLowerCase());
                                    if (indexBrand != -1) {
                                        String brandName_String1 = collectAllBrandsNamesArray.get(indexBrand).toString();
                                        savedBrandNamesArray.add(brandName_String1);

                                        // Fills new collectSampleDetails and collectGiftsDetails
                                        // lists from the record's "name(qty)" text before the
                                        // model takes them.
                                        collectPlannedGiftsandSamples(SampleQty_String, gifts_String, brandName_String1);

                                        saveBrandDetails.add(new NameCodeModel(brandName_String1,
                                                collectAllBrandsCodesArray.get(indexBrand).toString(), ""));
                                        objectiveDetails.add(new NameCodeModel(objectiveIS, objID_String, ""));
                                        subobjectiveDetails.add(new NameCodeModel(subObjectiveIs, subObjID_String,
                                                ""));
                                        // One blank SKU entry. submitButtonClicked encodes it as
                                        // an empty SKU code followed by the brand code.
                                        collectSkuDetails.add(new NameCodeModel("", "", ""));


                                        // The stored type text becomes the numeric code: "Other"
                                        // gives "2", anything else gives "1".
                                        if (brandType_String.equalsIgnoreCase("Other")) {
                                            brandType_String = "2";
                                        } else {
                                            brandType_String = "1";
                                        }

                                        dcpSavedBrandModelArrayList.add(new DCRSavedBrandModel(saveBrandDetails,
                                                collectSkuDetails, objectiveDetails, objectiveDetails, subobjectiveDetails,
                                                collectSampleDetails, collectGiftsDetails, brandType_String));
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // In single-brand mode the saved list is drawn once parsing ends, from the
                        // brands gathered above.
                        if (appStorage.isDCPMultipleBrandsRequired == 0) {
                            showSavedBrands();
                        }
                    }
                });
            }
        }
    }

    /**
     * Parses "name(qty)" lists into models. "S1(2),S2(10)" gives (S1, 2) and (S2, 10); each code is
     * looked up by name among the brand's samples and the gifts, and an unknown name gets an empty
     * code. A single entry has no comma and is parsed alone. Empty and "EMPTY" give no
     * entries. Each entry must contain "(" and end with one closing character, which substring
     * drops.
     */
    public void collectPlannedGiftsandSamples(String planSamples, String planGifts, String brandName) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "collectPlannedGiftsandSamples", "");
        BrandDetails brandDetails = new BrandDetails();
        // Loads the brand's own sample names and codes so each planned sample name can be given
        // its code.
        brandDetails.getBrandsDetails(appStorage.getServiceDataFromOffline(this, appStorage.tbeBrandsDataCall), brandName);
        collectSampleDetails = new ArrayList<>();
        collectGiftsDetails = new ArrayList<>();

        if (planSamples.contains(",")) {
            String separatedSamples[] = planSamples.split("\\,");
            for (int i = 0; i < separatedSamples.length; i++) {
                String sampleArray[] = separatedSamples[i].split("\\(");
                String name = sampleArray[0].trim();
                String qnty = sampleArray[1].substring(0, sampleArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectSampleDetails.add(new NameCodeModel(name, DCREntryClassNew.codeOfName(brandDetails.SampleNameArray, brandDetails.SampleCodeArray, name), qnty));
            }
        } else {
            if (planSamples.length() != 0) {
                if (!planSamples.equals("EMPTY")) {
                    String sampleArray[] = planSamples.split("\\(");
                    String name = sampleArray[0].trim();
                    String qnty = sampleArray[1].substring(0, sampleArray[1].length() - 1);
                    qnty = qnty.replace("\\)", "");
                    collectSampleDetails.add(new NameCodeModel(name, DCREntryClassNew.codeOfName(brandDetails.SampleNameArray, brandDetails.SampleCodeArray, name), qnty));
                }
            }
        }

        // Gift codes come from collect_GiftArray and collectGiftCodeArray, so CollectDatainArray
        // must have filled them before this runs.
        if (planGifts.contains(",")) {
            String separatedGifts[] = planGifts.split("\\,");
            for (int i = 0; i < separatedGifts.length; i++) {
                String giftsArray[] = separatedGifts[i].split("\\(");
                String name = giftsArray[0].trim();
                String qnty = giftsArray[1].substring(0, giftsArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectGiftsDetails.add(new NameCodeModel(name, DCREntryClassNew.codeOfName(collect_GiftArray, collectGiftCodeArray, name), qnty));
            }
        } else {
            if (planGifts.length() != 0) {
                if (!planGifts.equals("EMPTY")) {
                    String giftsArray[] = planGifts.split("\\(");
                    String name = giftsArray[0].trim();
                    String qnty = giftsArray[1].substring(0, giftsArray[1].length() - 1);
                    qnty = qnty.replace("\\)", "");
                    collectGiftsDetails.add(new NameCodeModel(name, DCREntryClassNew.codeOfName(collect_GiftArray, collectGiftCodeArray, name), qnty));
                }
            }
        }
    }

    public void SavedListfileData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "SavedListfileData", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCPData();
        // The raw DCP text is kept in savedData_String before being parsed like DCR data.
        savedData_String = jsonData;
        LoadingDCPData(jsonData);
    }

    public void LoadNoNetDcpData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "LoadNoNetDcpData", "");
        Crashlytics.log("DCPEntryNewClass > LoadNoNetDcpData ");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCPData();
        String resavedata;
        if (jsonData.length() != 0) {
            if (!jsonData.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(jsonData);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String doctors_Code = e.getString("DoctorCode");
                        // Keeps records of other doctors whose code is neither empty nor contains
                        // "null". This doctor's records are left out of what is written back.
                        if (!doctors_Code.contains("null")) {
                            if (!doctors_Code.equalsIgnoreCase("")) {
                                if (!doctors_Code.equalsIgnoreCase(customerCode)) {
                                    newJson_Array.put(e);
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
            // With a non-empty cache the filtered array is stored; an empty cache stores
            // jsonStore_Array instead.
            resavedata = newJson_Array.toString();
        } else {
            resavedata = jsonStore_Array.toString();
        }
        storeOfflineFiles.StoreDCPData(resavedata);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the activity state to the application class.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the application class, paired with onResume.
        ApplicaitonClass.activityPaused();
    }

    public void LoadNoNetDcrData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "LoadNoNetDcrData", "");
        Crashlytics.log("DCPEntryNewClass > LoadNoNetDcrData ");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCRData();
        String resavedata;
        if (jsonData.length() != 0) {
            if (!jsonData.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(jsonData);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String doctors_Code = e.getString("DoctorCode");
                        // Same filter as LoadNoNetDcpData. Kept records are appended to the shared
                        // newDCRArray, and the whole array is then written to the DCR cache.
                        if (!doctors_Code.contains("null")) {
                            if (!doctors_Code.equalsIgnoreCase("")) {
                                if (!doctors_Code.equalsIgnoreCase(customerCode)) {
                                    newDCRArray.put(e);
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        resavedata = newDCRArray.toString();
        storeOfflineFiles.StoreDCRData(resavedata);
    }

    public void showBrandName() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showBrandName", "");
        // Leaves saved-list mode, so Next and Back step through the screens again.
        checkSavedBrand = 0;
        selecteBrandNameString = "";
        LinearLayout skusCreationLayout = (LinearLayout) findViewById(R.id.skusCreationLayout);
        skusCreationLayout.removeAllViews();
        brandsRadioGroup = (RadioGroup) findViewById(R.id.brands);
        // Radio ids are indexes into getBrandNameArray. Saved brands are left out but keep their
        // index: with [A, B, Other] and A saved, the buttons are B (id 1) and Other (id 2).
        brandsRadioGroup.removeAllViews();
        brandsRadioGroup.clearCheck();


        for (int i = 0; i < getBrandNameArray.size(); i++) {

            if (!savedBrandNamesArray.contains(getBrandNameArray.get(i).toString())) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(i);
                radioButton.setText(getBrandNameArray.get(i).toString());
                URLClass.textViewStyling(this, radioButton, R.style.Textview_Regular);
                radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                radioButton.setPadding(0, 5, 0, 5);
                brandsRadioGroup.addView(radioButton);
            }
        }


        brandsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A check of -1 comes from clearCheck and is ignored.
                if (checkedId != -1) {
                    selecteBrandNameString = getBrandNameArray.get(checkedId).toString();
                    selecteBrandNameIndex = checkedId;
                    selectedBrandCode = "";
                    // Sample quantities are cleared so ShowSampleList builds fresh rows for the
                    // new brand.
                    storeSamplesQnty_Array.clear();
                    allSamplesEds.clear();
                    if (selecteBrandNameString.equals("Other")) {
                        selectedBrandTypeString = selecteBrandNameString;
                        selectedBrandTypeCode = 2;
                        // The toggle entry is not a brand, so the name is cleared and the list is
                        // built again with the other type's brands.
                        selecteBrandNameString = "";
                        {
                            try {
                                CollectBrandNames();
                                showBrandName();
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                        }

                    } else if (selecteBrandNameString.contains("Preferred")) {
                        selectedBrandTypeString = selecteBrandNameString;
                        selectedBrandTypeCode = 1;
                        selecteBrandNameString = "";
                        try {
                            CollectBrandNames();
                            showBrandName();
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        // A real brand loads its SKUs. A brand already saved is ignored, and a
                        // saved brand has no radio button anyway.
                        if (!savedBrandNamesArray.contains(selecteBrandNameString)) {
                            loadAllSkus(selecteBrandNameString);
                        }
                    }
                }

            }
        });
    }

    public void loadAllSkus(String brandName) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "loadAllSkus", "");
        // Starts a new SKU selection for this brand. collectSkuDetails gets a new list so an
        // earlier model keeps its own.
        skuSelectedListArray.clear();
        skuCodeArray.clear();
        skuNameArray.clear();
        collectSkuDetails = new ArrayList<>();
        String brandsData = appStorage.getServiceDataFromOffline(this, appStorage.tbeBrandsDataCall);
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandSkusDetails(brandsData, brandName);
        skuNameArray.addAll(brandDetails.SkuNameArray);
        skuCodeArray.addAll(brandDetails.SkuCodeArray);

        // The checkbox list appears only in single-brand mode when SKUs are required. Otherwise
        // the loop below picks every SKU.
        if (appStorage.isDCPMultipleBrandsRequired == 0 && appStorage.isDCRSKUsRequired == 1) {
            showAllSkuList();
        } else {
            String brandCode = selectedBrandCode;
            int i = 0;
            // Without a given code the brand is looked up by name in the catalogue. The name must
            // be there, because get(-1) throws.
            if (brandCode.length() == 0) {
                i = selecteBrandNameIndex = collectAllBrandsNamesArray.indexOf(selecteBrandNameString);
                brandCode = collectAllBrandsCodesArray.get(i).toString();
            }

            // Select every SKU of the brand when SKUs are not picked manually
            for (i = 0; i < skuCodeArray.size(); i++) {
                String selectedskucode = skuCodeArray.get(i).toString();
                String selectedskuName = skuNameArray.get(i).toString();

                // skuSelectedListArray was cleared above, so every SKU goes through the add
                // branch. This uses the same toggle rule as skuSelectionCheckBox.
                if (skuSelectedListArray.contains(selectedskucode)) {
                    int indexSku = skuSelectedListArray.indexOf(selectedskucode);
                    collectSkuDetails.remove(indexSku);
                } else {
                    collectSkuDetails.add(new NameCodeModel(selectedskuName, selectedskucode, ""));
                }

                if (selectedSkuArray.contains(selectedskucode + seperationString + brandCode)) {
                    selectedSkuArray.remove(selectedskucode + seperationString + brandCode);
                    skuSelectedListArray.remove(selectedskucode);
                } else {
                    selectedSkuArray.add(selectedskucode + seperationString + brandCode);
                    skuSelectedListArray.add(selectedskucode);
                }


            }
        }


    }

    public void showAllSkuList() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "showAllSkuList", "");
        // Checkbox ids are indexes into skuNameArray and skuCodeArray. loadAllSkus clears the
        // selection just before, so every box starts unchecked.
        findViewById(R.id.skusLinearLayout).setVisibility(View.VISIBLE);
        LinearLayout skusCreationLayout = (LinearLayout) findViewById(R.id.skusCreationLayout);
        skusCreationLayout.removeAllViews();
        LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < skuNameArray.size(); i++) {
            String subclass_String = skuNameArray.get(i).toString().trim();
            String selectedskucode = skuCodeArray.get(i).toString();
            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            checkBox.setTextAppearance(this, R.style.Textview_Regular);

            if (skuSelectedListArray.contains(selectedskucode)) {
                checkBox.setChecked(true);
            }
            checkBox.setPadding(0, 5, 0, 5);

            checkBox.setOnClickListener(skuSelectionCheckBox);
            checkBox.setText(subclass_String);
            skuListlayout.addView(checkBox);
        }
        skusCreationLayout.addView(skuListlayout);
        // Scrolls to the bottom so the new SKU list below the brands is in view.
        brandsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    public void showObjective() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showObjective", "");
        // Entering the objective step drops any earlier objective and sub-objective choice, so the
        // user picks again.
        selectedSubObjective_String = "";
        selectedSubObjective_Position = "";
        subObjectiveRadioGroup = (RadioGroup) findViewById(R.id.subObjectiveRadioGroup);
        subObjectiveRadioGroup.removeAllViews();

        selectedObjective_String = "";
        selectedObjective_Position = "";
        objectiveRadioGroup = (RadioGroup) findViewById(R.id.objectiveRadioGroup);
        objectiveRadioGroup.removeAllViews();
        objectiveRadioGroup.clearCheck();

        for (int i = 0; i < objective_Array.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setText(objective_Array.get(i).toString());
            URLClass.textViewStyling(this, radioButton, R.style.Textview_Regular);
            radioButton.setTextColor(getResources().getColor(R.color.french_blue));
            radioButton.setPadding(0, 5, 0, 5);
            objectiveRadioGroup.addView(radioButton);
        }


        // Picking an objective stores its name and id, then replaces the sub-objective list with
        // that objective's entries.
        objectiveRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selectedObjective_String = objective_Array.get(checkedId).toString();
                    selectedObjective_Position = objectiveID_Array.get(checkedId).toString();
                    subObjective_Array.clear();
                    subObjectiveID_Array.clear();
                    subObjectiveRadioGroup.removeAllViews();
                    collectsubObjectives();
                }
            }
        });
    }

    public void showSubObjective() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSubObjective", "");
        // The sub-objective choice is reset each time the list is drawn, so conditionsToShowLayout
        // asks for a new pick.
        selectedSubObjective_String = "";
        selectedSubObjective_Position = "";
        findViewById(R.id.subObjectiveLayout).setVisibility(View.VISIBLE);
        subObjectiveRadioGroup = (RadioGroup) findViewById(R.id.subObjectiveRadioGroup);
        subObjectiveRadioGroup.removeAllViews();
        subObjectiveRadioGroup.clearCheck();

        for (int i = 0; i < subObjective_Array.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setText(subObjective_Array.get(i).toString());
            URLClass.textViewStyling(this, radioButton, R.style.Textview_Regular);
            radioButton.setTextColor(getResources().getColor(R.color.french_blue));
            radioButton.setPadding(0, 5, 0, 5);
            subObjectiveRadioGroup.addView(radioButton);
        }

        // Radio id i maps to entry i of subObjective_Array and subObjectiveID_Array.
        subObjectiveRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selectedSubObjective_String = subObjective_Array.get(checkedId).toString();
                    selectedSubObjective_Position = subObjectiveID_Array.get(checkedId).toString();
                }
            }
        });

        objectiveScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }


    public void showAllBrandsList() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "showAllBrandsList", "");
        // The checkbox list uses the full catalogue with no toggle entry, so checkbox ids index
        // collectAllBrandsNamesArray order.
        getBrandNameArray.clear();
        getBrandNameArray.addAll(collectAllBrandsNamesArray);
        findViewById(R.id.brandsListLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.submitButton).setVisibility(View.VISIBLE);

        LinearLayout showBrandsListLayout = (LinearLayout) findViewById(R.id.showBrandsListLayout);
        showBrandsListLayout.removeAllViews();

        for (int i = 0; i < getBrandNameArray.size(); i++) {
            String subclass_String = getBrandNameArray.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            // Brands already chosen, or restored from a plan, start checked.
            if (savedBrandNamesArray.contains(subclass_String)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(brandSelectionCheckBox);
            checkBox.setText(subclass_String);
            showBrandsListLayout.addView(checkBox);
        }
    }

    private void showReviewLayout() {

        // New lists so the model saved from this review does not share lists with earlier brands.
        // collectSkuDetails stays as loadAllSkus or the SKU checkboxes left it.
        collectSampleDetails = new ArrayList<>();
        collectGiftsDetails = new ArrayList<>();

        saveBrandDetails = new ArrayList<>();
        objectiveDetails = new ArrayList<>();
        subobjectiveDetails = new ArrayList<>();

        findViewById(R.id.reviewLayout).setVisibility(View.VISIBLE);
        TextView workingReviewTextView = (TextView) findViewById(R.id.workingReviewTextView);
        TextView brandReviewTextView = (TextView) findViewById(R.id.brandReviewTextView);
        TextView skuReviewTextView = (TextView) findViewById(R.id.skuReviewTextView);
        TextView objectiveReviewTextView = (TextView) findViewById(R.id.objectiveReviewTextView);
        TextView subObjectiveReviewTextView = (TextView) findViewById(R.id.subObjectiveReviewTextView);
        TextView samplesReviewTextView = (TextView) findViewById(R.id.samplesReviewTextView);
        TextView inputsReviewTextView = (TextView) findViewById(R.id.inputsReviewTextView);

        StringBuilder workingWithString = new StringBuilder();
        // Colleague names are joined with ", " and "None" is skipped. The separator is left off
        // only after the last index.
        for (int i = 0; i < checkWorkedWith_Array.size(); i++) {
            if (!checkWorkedWith_Array.get(i).toString().equalsIgnoreCase("None")) {
                if (i == checkWorkedWith_Array.size() - 1) {
                    workingWithString.append(checkWorkedWith_Array.get(i).toString());
                } else {
                    workingWithString.append(checkWorkedWith_Array.get(i).toString() + ", ");
                }
            }
        }


        StringBuilder skusString = new StringBuilder();
        for (int i = 0; i < skuSelectedListArray.size(); i++) {

            // SKU names are looked up by code. A code not in the current brand's list shows as an
            // empty name.
            int index = skuCodeArray.indexOf(skuSelectedListArray.get(i).toString());
            String skuName = "";
            if (index != -1) {
                skuName = skuNameArray.get(index).toString();
            }
            if (i == skuSelectedListArray.size() - 1) {
                skusString.append(skuName);
            } else {
                skusString.append(skuName + ", ");
            }

        }

        String strings[] = new String[allSamplesEds.size()];
        StringBuilder samples_stringBuilder = new StringBuilder();
        // Only filled sample rows count. Rows "2", "", "5" for S1, S2, S3 show "S1(2), S3(5)" and
        // give two models with name, code and quantity.
        for (int c = 0; c < allSamplesEds.size(); c++) {
            strings[c] = allSamplesEds.get(c).getText().toString();

            if (strings[c].length() != 0) {
                String sampleCodeString = sampleCode_Array.get(c).toString();
                String samplenameString = collect_SamplesArray.get(c).toString();
                if (samples_stringBuilder.toString().length() != 0) {
                    samples_stringBuilder.append(", ");
                }
                samples_stringBuilder.append(samplenameString + "(" + strings[c] + ")");

                collectSampleDetails.add(new NameCodeModel(samplenameString, sampleCodeString, strings[c]));
            }
        }

        String stringsGifts[] = new String[allGiftsEds.size()];
        StringBuilder gifts_stringBuilder = new StringBuilder();
        // Gifts follow the same rule, pairing field c with the name and code at index c.
        for (int c = 0; c < allGiftsEds.size(); c++) {
            stringsGifts[c] = allGiftsEds.get(c).getText().toString();

            if (stringsGifts[c].length() != 0) {

                String giftsnameString = collect_GiftArray.get(c).toString();
                String giftCodeString = collectGiftCodeArray.get(c).toString();

                if (gifts_stringBuilder.toString().length() != 0) {
                    gifts_stringBuilder.append(", ");
                }
                gifts_stringBuilder.append(giftsnameString + "(" + stringsGifts[c] + ")");

                collectGiftsDetails.add(new NameCodeModel(giftsnameString, giftCodeString, stringsGifts[c]));
            }
        }

        // The brand code comes from the catalogue, or is "" if the name is not in it.
        int indexBrand = collectAllBrandsNamesArray.indexOf(selecteBrandNameString);
        String brandCode = "";
        if (indexBrand != -1) {
            brandCode = collectAllBrandsCodesArray.get(indexBrand).toString();
        }

        saveBrandDetails.add(new NameCodeModel(selecteBrandNameString, brandCode, ""));
        objectiveDetails.add(new NameCodeModel(selectedObjective_String, selectedObjective_Position, ""));
        subobjectiveDetails.add(new NameCodeModel(selectedSubObjective_String, selectedSubObjective_Position, ""));


        // "NONE" is shown when no colleague is listed.
        if (workingWithString.toString().length() == 0) {
            workingWithString.append("NONE");
        }


        workingReviewTextView.setText(workingWithString);
        brandReviewTextView.setText(selecteBrandNameString);
        skuReviewTextView.setText(skusString);
        objectiveReviewTextView.setText(selectedObjective_String);
        subObjectiveReviewTextView.setText(selectedSubObjective_String);
        samplesReviewTextView.setText(samples_stringBuilder);
        inputsReviewTextView.setText(gifts_stringBuilder);


        // The SKU line of the review is shown only when SKUs are required.
        if (appStorage.isDCRSKUsRequired == 1) {
            findViewById(R.id.skuLayout).setVisibility(View.VISIBLE);
        }

    }

    public void savedClicked() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "savedClicked", "");

        if (appStorage.isDCPMultipleBrandsRequired == 1) {
            savedMultipleBrands();
        } else {

            // A toggle entry left selected is not a brand, so nothing is saved.
            if (selecteBrandNameString.contains("Preferred") || selecteBrandNameString.contains("Other")) {
                toastClass.ToastCalled(this, "Select Brand Name");
            } else {

                // An empty type string means the brand list was never toggled, which is recorded
                // as code 1, "Preferred". A set type records 2 for "Other" and 1 otherwise.
                if (selectedBrandTypeString.length() == 0) {
                    selectedBrandTypeCode = 1;
                    selectedBrandTypeString = "Preferred";
                } else {
                    selectedBrandTypeCode = selectedBrandTypeString.equalsIgnoreCase("Other") ? 2 : 1;
                }

                // A brand already saved is not added again. Brand, objective and sub-objective are
                // checked in that order, and the first one missing is named in the toast.
                if (!savedBrandNamesArray.contains(selecteBrandNameString)) {
                    if (selecteBrandNameString.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Brand Name");
                    } else if (selectedObjective_String.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Objective");
                    } else if (selectedSubObjective_String.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Sub Objective");
                    } else {
                        // The model keeps the current list objects, so the next brand must begin
                        // with new ones, as showReviewLayout and loadAllSkus provide.
                        savedBrandNamesArray.add(selecteBrandNameString);
                        dcpSavedBrandModelArrayList.add(new DCRSavedBrandModel(saveBrandDetails, collectSkuDetails, objectiveDetails,
                                objectiveDetails, subobjectiveDetails, collectSampleDetails, collectGiftsDetails, String.valueOf(selectedBrandTypeCode)));
                    }
                }
            }
        }
    }


    private void showSavedBrands() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSavedBrands", "");
        LinearLayout saveBrandsListLayout = (LinearLayout) findViewById(R.id.saveBrandsListLayout);
        saveBrandsListLayout.removeAllViews();

        // One row per saved name. Row i's ids are i, which is also the index of its model in
        // dcpSavedBrandModelArrayList.
        if (savedBrandNamesArray.size() > 0) {

            findViewById(R.id.saveBrandsListLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.submitButton).setVisibility(View.VISIBLE);
            findViewById(R.id.bottomLayout).setVisibility(View.GONE);

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            for (int i = 0; i < savedBrandNamesArray.size(); i++) {

                View layoutView = inflater.inflate(R.layout.dcr_saved_brands_row, null);
                TextView brandNameTextView = (TextView) layoutView.findViewById(R.id.brandNameTextView);

                brandNameTextView.setText(savedBrandNamesArray.get(i).toString());

                FontView editButton = (FontView) layoutView.findViewById(R.id.viewButton);
                FontView deleteButton = (FontView) layoutView.findViewById(R.id.deleteButton);

                editButton.setId(i);
                deleteButton.setId(i);

                // Only tapping the name (to view) and delete are offered; the edit icon is hidden.
                editButton.setVisibility(View.GONE);
                brandNameTextView.setId(i);

                brandNameTextView.setPaintFlags(brandNameTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                editButton.setText(getResources().getString(R.string.icon_edit));

                brandNameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        int idis = textView.getId();

                        showSavedDataPopUp(idis);
                    }
                });

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "deleteButton", "");
                        Button button = (Button) v;
                        final int idis = button.getId();

                        // The name is read before confirmation so the toast can name the deleted
                        // brand.
                        final String deleted_String = savedBrandNamesArray.get(idis).toString();
                        deleteAlert(deleted_String, idis);

                    }
                });
                saveBrandsListLayout.addView(layoutView);
            }
        } else {
            TextView noDataText = new TextView(this);
            noDataText.setText("No brands saved");
            noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextColor(getResources().getColor(R.color.french_blue));

            URLClass.textViewStyling(this, noDataText, R.style.Textview_Regular);
            saveBrandsListLayout.addView(noDataText);

            viewPosition = 0;
            showViewLayout();
            findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.submitButton).setVisibility(View.GONE);

        }

    }

    private void showSavedDataPopUp(int editedIndex) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "ShowSavedDataPopUp", "");
        findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        findViewById(R.id.saveBrandsLayout).setVisibility(View.GONE);


        // The index comes from a saved-list row and must be valid in dcpSavedBrandModelArrayList.
        DCRSavedBrandModel dcrSavedBrandModel = dcpSavedBrandModelArrayList.get(editedIndex);
        ArrayList<NameCodeModel> brandSaveDetails = dcrSavedBrandModel.brandDetails;
        NameCodeModel getBrandDetails = brandSaveDetails.get(0);
        ArrayList<NameCodeModel> objectivesSaveDetails = dcrSavedBrandModel.notesDetails;
        NameCodeModel objectiveData = objectivesSaveDetails.get(0);
        ArrayList<NameCodeModel> subObjectivesSaveDetails = dcrSavedBrandModel.subNotesDetails;
        NameCodeModel subObjectivesData = subObjectivesSaveDetails.get(0);
        ArrayList<NameCodeModel> skuSaveDetails = dcrSavedBrandModel.skuDetails;
        ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
        ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;


        findViewById(R.id.reviewSavedLayout).setVisibility(View.VISIBLE);
        TextView workingReviewTextView = (TextView) findViewById(R.id.workingReviewTextView1);
        TextView brandReviewTextView = (TextView) findViewById(R.id.brandReviewTextView1);
        TextView skuReviewTextView = (TextView) findViewById(R.id.skuReviewTextView1);
        TextView objectiveReviewTextView = (TextView) findViewById(R.id.objectiveReviewTextView1);
        TextView subObjectiveReviewTextView = (TextView) findViewById(R.id.subObjectiveReviewTextView1);
        TextView samplesReviewTextView = (TextView) findViewById(R.id.samplesReviewTextView1);
        TextView inputsReviewTextView = (TextView) findViewById(R.id.inputsReviewTextView1);

        StringBuilder workingWithString = new StringBuilder();
        // Shows colleague codes, comma-joined. They come from collectWorkingDetails, which is
        // shared by all brands rather than stored per model.
        for (int i = 0; i < collectWorkingDetails.size(); i++) {
            NameCodeModel getWorkWith = collectWorkingDetails.get(i);
            String code = getWorkWith.code;

            workingWithString.append(code);
            if (i + 1 != collectWorkingDetails.size()) {
                workingWithString.append(",");
            }
        }

        StringBuilder skusString = new StringBuilder();
        for (int i = 0; i < skuSaveDetails.size(); i++) {
            NameCodeModel getsDetails = skuSaveDetails.get(i);
            String skuName = getsDetails.name;

            if (i + 1 == skuSaveDetails.size()) {
                skusString.append(skuName);
            } else {
                skusString.append(skuName + ", ");
            }
        }


        StringBuilder samples_stringBuilder = new StringBuilder();
        for (int i = 0; i < samplesSaveDetails.size(); i++) {
            NameCodeModel getsDetails = samplesSaveDetails.get(i);
            String nameis = getsDetails.name;
            String qnty = getsDetails.qnty;
            samples_stringBuilder.append(nameis + "(" + qnty + ")");
            if (i + 1 != samplesSaveDetails.size()) {
                samples_stringBuilder.append(", ");
            }
        }


        StringBuilder gifts_stringBuilder = new StringBuilder();
        for (int i = 0; i < giftsSaveDetails.size(); i++) {
            NameCodeModel getsDetails = giftsSaveDetails.get(i);
            String nameis = getsDetails.name;
            String qnty = getsDetails.qnty;
            gifts_stringBuilder.append(nameis + "(" + qnty + ")");
            if (i + 1 != giftsSaveDetails.size()) {
                gifts_stringBuilder.append(", ");
            }
        }

        workingReviewTextView.setText(workingWithString);
        brandReviewTextView.setText(getBrandDetails.name);
        skuReviewTextView.setText(skusString);
        objectiveReviewTextView.setText(objectiveData.name);
        subObjectiveReviewTextView.setText(subObjectivesData.name);
        samplesReviewTextView.setText(samples_stringBuilder);
        inputsReviewTextView.setText(gifts_stringBuilder);


        // The saved SKU line is shown only when SKUs are required.
        if (appStorage.isDCRSKUsRequired == 1) {
            findViewById(R.id.skuPreviewLayout).setVisibility(View.VISIBLE);
        }


    }

    public void closeButtonAction(View view) {
        // Hides the saved-brand review and shows the saved list and bottom bar again.
        findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.reviewSavedLayout).setVisibility(View.GONE);
        findViewById(R.id.saveBrandsLayout).setVisibility(View.VISIBLE);
    }

    private void deleteAlert(final String brandname, final int postion) {

        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "DeleteAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Delete entry");
        alert.setMessage("Are you sure you want to delete this entry?");
        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Removes the same index from the models and the names so the two lists stay
                // parallel, then redraws the list.
                dcpSavedBrandModelArrayList.remove(postion);
                savedBrandNamesArray.remove(postion);

                showSavedBrands();
                toastClass.ToastCalled(getApplicationContext(), brandname + " Deleted");


            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    public void savedMultipleBrands() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "SavedMultipleBrands", "");

        // Multiple-brand mode has no sub-objective, so each brand gets "EMPTY" with id "0".
        selectedSubObjective_Position = "0";
        selectedSubObjective_String = "EMPTY";
        // Models are rebuilt from the checked names on every call, so unchecked brands disappear.
        dcpSavedBrandModelArrayList.clear();

        // An unset type is recorded as 1, "Preferred".
        if (selectedBrandTypeCode == -1 || selectedBrandTypeString.length() == 0) {
            selectedBrandTypeCode = 1;
            selectedBrandTypeString = "Preferred";
        }

        for (int i = 0; i < savedBrandNamesArray.size(); i++) {
            String brandName = savedBrandNamesArray.get(i).toString();

            int indexBrand = collectAllBrandsNamesArray.indexOf(brandName);
            String brandCode = "";
            if (indexBrand != -1) {
                brandCode = collectAllBrandsCodesArray.get(indexBrand).toString();
            }
            saveBrandDetails = new ArrayList<>();
            objectiveDetails = new ArrayList<>();
            subobjectiveDetails = new ArrayList<>();

            this.selecteBrandNameString = savedBrandNamesArray.get(i).toString();
            this.selecteBrandNameIndex = 0;
            this.selectedBrandCode = brandCode;
            // In this mode loadAllSkus always takes the auto-select path. Because
            // selectedBrandCode is set, every SKU of the brand goes into a new collectSkuDetails.
            loadAllSkus(selecteBrandNameString);

            // Each brand gets the objective named "None" if the list has one; otherwise it gets
            // "EMPTY" with id "0".
            int noneIndex = objective_Array.indexOf("None");
            if (noneIndex != -1) {
                selectedObjective_String = objective_Array.get(noneIndex).toString();
                selectedObjective_Position = objectiveID_Array.get(noneIndex).toString();
            } else {
                selectedObjective_String = "EMPTY";
                selectedObjective_Position = "0";
            }

            saveBrandDetails.add(new NameCodeModel(brandName, brandCode, ""));
            objectiveDetails.add(new NameCodeModel(selectedObjective_String, selectedObjective_Position, ""));
            subobjectiveDetails.add(new NameCodeModel("EMPTY", "0", ""));
            // collectSampleDetails and collectGiftsDetails are not recreated in this loop, so
            // every model built here gets the same two list objects.
            dcpSavedBrandModelArrayList.add(new DCRSavedBrandModel(saveBrandDetails, collectSkuDetails, objectiveDetails,
                    objectiveDetails, subobjectiveDetails, collectSampleDetails, collectGiftsDetails, String.valueOf(selectedBrandTypeCode)));

        }
    }


    private void focusonNextView(View view) {
        if (previousView != null) {
            previousView.setVisibility(View.GONE);
        }
        previousView = view;
        // Asking the parent to focus this child scrolls it into view before it is shown.
        view.getParent().requestChildFocus(view, view);
        view.setVisibility(View.VISIBLE);
    }

    public void backButtonAction(View view) {
        // Back moves one step. In saved-list mode it goes to step 0, and it never goes below 0.
        viewPosition--;

        isNextButtonView = 0;

        if (checkSavedBrand == 1) {
            viewPosition = 0;
        }

        if (viewPosition < 0) {
            viewPosition = 0;
        }
        conditionsToShowLayout();
    }

    public void nextButtonAction(View view) {
        // Next moves one step. In saved-list mode it starts a new brand at step 0.
        viewPosition++;
        isNextButtonView = 1;

        if (checkSavedBrand == 1) {
            viewPosition = 0;
        }
        conditionsToShowLayout();
    }


    private void conditionsToShowLayout() {
        // Every move needs a brand and at least one SKU. Without them the step resets to 0 and the
        // layout is not changed.
        if (selecteBrandNameString.length() == 0) {
            viewPosition = 0;
            toastClass.ToastCalled(getApplicationContext(), "Select Brand");

        } else if (collectSkuDetails.size() == 0) {
            viewPosition = 0;
            toastClass.ToastCalled(getApplicationContext(), "Select Skus");
        } else if (viewPosition == 2 && selectedObjective_String.length() == 0 && objective_Array.size() > 0) {
            viewPosition = 1;
            toastClass.ToastCalled(getApplicationContext(), "Select Objective");
        } else if (viewPosition == 2 && subObjective_Array.size() > 0 && selectedSubObjective_String.length() == 0) {
            viewPosition = 1;
            subObjectiveRadioGroup.requestFocus();
            toastClass.ToastCalled(getApplicationContext(), "Select Sub Objective");
        } else {
            showViewLayout();
        }

    }

    private void showViewLayout() {

        // Back is disabled on the brand step and the saved list, where it would have nowhere to
        // go.
        if (viewPosition == 0) {
            backButton.setEnabled(false);
        } else if (viewPosition == 5) {
            backButton.setEnabled(false);
        } else if (viewPosition == 6) {
            backButton.setEnabled(true);
            viewPosition = 0;
        } else {
            backButton.setEnabled(true);
        }
        nextButton.setText("Next");

        // Step map: 0 brand, 1 objective, 2 samples, 3 gifts with "Review", 4 review with "Save",
        // 5 save and saved list.
        switch (viewPosition) {
            case 0:
                focusonNextView(findViewById(R.id.brandsLayout));
                showBrandName();
                break;
            case 1:
                focusonNextView(findViewById(R.id.objectiveLayout));
                showObjective();
                break;
            case 2:
                focusonNextView(findViewById(R.id.sampleLayout));
                ShowSampleList();
                break;
            case 3:
                focusonNextView(findViewById(R.id.inputsLayout));
                showAllGiftItmes();
                nextButton.setText("Review");
                break;
            case 4:
                focusonNextView(findViewById(R.id.reviewLayout));
                showReviewLayout();
                nextButton.setText("Save");
                break;
            case 5:
                focusonNextView(findViewById(R.id.saveBrandsLayout));
                checkSavedBrand = 1;
                // Saving happens here, after showReviewLayout on step 4 has filled the detail
                // lists that savedClicked stores.
                savedClicked();
                showSavedBrands();
                break;
        }
    }

    public void newBrandAlert() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "newBrandAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed without choosing, so the user either adds a brand or
        // submits.
        alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setMessage("Would you like to promote another brand?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                // Yes returns to the brand step with the bottom bar and hides submit until a brand
                // is saved.
                focusonNextView(findViewById(R.id.brandsLayout));
                showBrandName();
                viewPosition = 0;
                findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.submitButton).setVisibility(View.GONE);

            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitButtonClicked();
            }
        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    }


    public void submitButtonClicked() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "submitButtonClicked", "");
        // Rewrites the cached DCR records first, so the saved brands are in the cache whatever the
        // service reply.
        createJsonWhenOffline();
        StringBuilder workingWithString = new StringBuilder();
        // Colleague codes are joined with the literal token "AZBX": codes 11 and 12 give
        // "11AZBX12".
        for (int i = 0; i < collectWorkingDetails.size(); i++) {
            NameCodeModel getWorkWith = collectWorkingDetails.get(i);
            String code = getWorkWith.code;

            workingWithString.append(code);
            if (i + 1 != collectWorkingDetails.size()) {
                workingWithString.append("AZBX");
            }
        }
        String workedWithDoctors = workingWithString.toString();


        StringBuilder collect_Brands_StringBuilder = new StringBuilder();
        StringBuilder collect_Sku_StringBuilder = new StringBuilder();
        StringBuilder collect_Samples_StringBuilder = new StringBuilder();
        StringBuilder collect_Gifts_StringBuilder = new StringBuilder();

        for (int i = 0; i < dcpSavedBrandModelArrayList.size(); i++) {

            DCRSavedBrandModel dcrSavedBrandModel = dcpSavedBrandModelArrayList.get(i);
            ArrayList<NameCodeModel> brandSaveDetails = dcrSavedBrandModel.brandDetails;
            NameCodeModel getBrandDetails = brandSaveDetails.get(0);
            ArrayList<NameCodeModel> objectiveSaveDetails = dcrSavedBrandModel.notesDetails;
            NameCodeModel getObjectiveDetails = objectiveSaveDetails.get(0);
            ArrayList<NameCodeModel> subObjectiveSaveDetails = dcrSavedBrandModel.subNotesDetails;
            NameCodeModel getSubObjectiveDetails = subObjectiveSaveDetails.get(0);
            String brandType = dcrSavedBrandModel.brandType;

            // One "brandCode,objectiveId,subObjectiveId,type" group per model, joined by ";".
            // Brand B1 with objective 3, sub-objective 0 and type 1 gives "B1,3,0,1".
            String detailString = getBrandDetails.code + seperationString + getObjectiveDetails.code +
                    seperationString + getSubObjectiveDetails.code + seperationString + brandType;

            if (i == dcpSavedBrandModelArrayList.size() - 1) {
                collect_Brands_StringBuilder.append(detailString);
            } else {
                collect_Brands_StringBuilder.append(detailString + ";");
            }

            ArrayList<NameCodeModel> skuSaveDetails = dcrSavedBrandModel.skuDetails;
            // SKUs are "skuCode,brandCode" joined by ";" across all brands. B1 with K1 and K2,
            // then B2 with K3, gives "K1,B1;K2,B1;K3,B2", and a brand with no SKUs adds nothing.
            for (int s = 0; s < skuSaveDetails.size(); s++) {
                NameCodeModel getsDetails = skuSaveDetails.get(s);
                String skuCode = getsDetails.code;

                if (s == 0) {
                    if (collect_Sku_StringBuilder.toString().length() != 0) {
                        collect_Sku_StringBuilder.append(";");
                    }
                }
                collect_Sku_StringBuilder.append(skuCode + seperationString + getBrandDetails.code);
                if (s + 1 != skuSaveDetails.size()) {
                    collect_Sku_StringBuilder.append(";");
                }

            }

            ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
            // Samples are "code,qty,brandCode" joined by the token "YZQP" across all brands. S1 x2
            // of B1 and S2 x5 of B2 give "S1,2,B1YZQPS2,5,B2".
            for (int s = 0; s < samplesSaveDetails.size(); s++) {
                NameCodeModel getsDetails = samplesSaveDetails.get(s);
                String codeis = getsDetails.code;
                String qnty = getsDetails.qnty;
                if (s == 0) {
                    if (collect_Samples_StringBuilder.toString().length() != 0) {
                        collect_Samples_StringBuilder.append("YZQP");
                    }
                }

                collect_Samples_StringBuilder.append(codeis + seperationString + qnty + seperationString + getBrandDetails.code);
                if (s + 1 != samplesSaveDetails.size()) {
                    collect_Samples_StringBuilder.append("YZQP");
                }
            }

            ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;
            // Gifts use the same "code,qty,brandCode" form and "YZQP" joining as samples.
            for (int s = 0; s < giftsSaveDetails.size(); s++) {
                NameCodeModel getsDetails = giftsSaveDetails.get(s);
                String codeis = getsDetails.code;
                String qnty = getsDetails.qnty;

                if (s == 0) {
                    if (collect_Gifts_StringBuilder.toString().length() != 0) {
                        collect_Gifts_StringBuilder.append("YZQP");
                    }
                }

                collect_Gifts_StringBuilder.append(codeis + seperationString + qnty + seperationString + getBrandDetails.code);
                if (s + 1 != giftsSaveDetails.size()) {
                    collect_Gifts_StringBuilder.append("YZQP");
                }

            }
        }


        try {
            String allSamplesData = collect_Samples_StringBuilder.toString();
            String allGiftsData = collect_Gifts_StringBuilder.toString();
            if (allSamplesData.length() == 0) {
            }
            allGiftsData.length();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }


        String allBrandData = collect_Brands_StringBuilder.toString();
        String skuData = collect_Sku_StringBuilder.toString();
        String allSamplesData = collect_Samples_StringBuilder.toString();
        String allGiftsData = collect_Gifts_StringBuilder.toString();

        // Colleagues are sent as "EMPTY" when the planned Workedwith text is empty or names "None"
        // or "none"; otherwise the joined codes are sent.
        if (SelectedWorkedWithData.contains("None") || SelectedWorkedWithData.length() == 0) {
            workedWithDoctors = "EMPTY";
        } else if (SelectedWorkedWithData.contains("none")) {
            workedWithDoctors = "EMPTY";
        }
        // 0 makes the callbacks show the result or store the request offline, and then open the
        // daily call screen.
        serviceCount = 0;

        task_Back = new MethodExecutor(this);
        task_Back.setDelegate(this);
        // The request carries login, doctor and location codes plus the four encoded strings and
        // colleague codes, followed by a literal "0".
        MethodInfo addDCPEntryMethodInfo = new AddDCPEntryMethodInfo(LoginID_String, customerCode, locationCode,
                allBrandData, allSamplesData, workedWithDoctors, allGiftsData, skuData, "0");
        task_Back.execute(new MethodInfo[]{addDCPEntryMethodInfo});
    }

    public void brandsButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "brandsButtonAction", "");
        // The brand checkbox list exists only in multiple-brand mode, so the button does nothing
        // otherwise.
        if (appStorage.isDCPMultipleBrandsRequired == 1) {
            showAllBrandsList();
        }
    }


    public void submitButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "submitButtonAction", "");
        if (appStorage.isDCPMultipleBrandsRequired == 1) {
            // Multiple-brand mode needs at least one checked brand. The models are rebuilt from
            // the checks right before sending.
            if (savedBrandNamesArray.size() <= 0) {
                toastClass.ToastCalled(this, "Select Brands");
            } else {
                savedMultipleBrands();
                submitButtonClicked();
            }
        } else {
            // Single-brand mode asks whether to add another brand. Its No button submits.
            newBrandAlert();
        }
    }

    CheckBox.OnClickListener skuSelectionCheckBox = new CheckBox.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "skuSelectionCheckBox", "");

            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            // On the checkbox path loadAllSkus leaves selecteBrandNameIndex as the radio id, so it
            // indexes brandCodeArray, which runs parallel to getBrandNameArray.
            String brandCode = brandCodeArray.get(selecteBrandNameIndex).toString();

            String selectedskucode = skuCodeArray.get(checkIDIs).toString();
            String selectedskuName = skuNameArray.get(checkIDIs).toString();
            checkBox.isChecked();


            // Both lists add at the end and remove at the same index. After picking K1 then K2,
            // unchecking K1 removes index 0 from collectSkuDetails and from skuSelectedListArray.
            if (skuSelectedListArray.contains(selectedskucode)) {
                int indexSku = skuSelectedListArray.indexOf(selectedskucode);
                collectSkuDetails.remove(indexSku);
            } else {
                collectSkuDetails.add(new NameCodeModel(selectedskuName, selectedskucode, ""));
            }


            // selectedSkuArray is toggled with the "skuCode,brandCode" pair, in step with
            // skuSelectedListArray.
            if (selectedSkuArray.contains(selectedskucode + seperationString + brandCode)) {
                selectedSkuArray.remove(selectedskucode + seperationString + brandCode);
                skuSelectedListArray.remove(selectedskucode);
            } else {
                selectedSkuArray.add(selectedskucode + seperationString + brandCode);
                skuSelectedListArray.add(selectedskucode);
            }
        }
    };


    CheckBox.OnClickListener brandSelectionCheckBox = new CheckBox.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "brandSelectionCheckBox", "");

            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            // Checkbox id i is an index into getBrandNameArray, which showAllBrandsList filled
            // with the full catalogue.
            String brandName_String = getBrandNameArray.get(checkIDIs).toString();
            checkBox.isChecked();


            // Checking adds the name to savedBrandNamesArray and unchecking removes it.
            // savedMultipleBrands turns the names into models when submit is pressed.
            if (savedBrandNamesArray.contains(brandName_String)) {
                savedBrandNamesArray.remove(brandName_String);
            } else {
                savedBrandNamesArray.add(brandName_String);
            }
        }
    };


}
