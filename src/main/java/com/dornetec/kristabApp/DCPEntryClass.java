/*
 * Runs the screen where a user builds and submits a list of brand rows for one doctor and
 * location, each row carrying a brand, objective, sub-objective, SKUs, and sample and input
 * quantities. onCreate reads the intent extras and the offline master and DCP data; a worker
 * thread then parses them into the spinner lists and, for planned visits, rebuilds earlier rows
 * before the UI thread draws either the brand spinners or the multi-brand checklist, as
 * ApplicaitonClass.isDCPMultipleBrandsRequired chooses. Each saved row sits at the same index in
 * several parallel lists, so every add, edit and delete must update them together. Submitting
 * rewrites the offline DCP and DCR JSON stores, flattens the rows into delimited strings and sends
 * them through MethodExecutor. One delegate callback handles the submit, past-visit and RCPA
 * replies and tells them apart by serviceCount, which must be set before each request starts.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.CallType;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.PromotionalItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own MethodExecutor delegate, so every request it starts, whether submit, past visits
 * or RCPA, answers through onTaskFisnishGettingData or onTaskNoInternetConnection.
 */
public class DCPEntryClass extends Activity implements MethodExecutor.TaskDelegate {
    TextView DoctorNameTXT;
    /**
     * Brand codes index-aligned with brandName_Array; index 0 is always "" to pair with the
     * "SELECT BRAND" placeholder that each refill adds first.
     */
    ArrayList brandCodeArray = new ArrayList<>();
    /**
     * sampleCode_Array is index-aligned with collect_SamplesArray for the current brand. The four
     * planned lists are filled by collectSavedGiftsandSamples from one stored row so the edit
     * dialogs and popup can prefill and show them.
     */
    ArrayList sampleCode_Array, samplesPlannedNames_Array, samplesPlannedQnty_Array, giftsPlannedNames_Array, giftsPlannedQnty_Array;
    /**
     * Worked-with names taken from stored planned entries, with spaces removed and duplicates
     * skipped.
     */
    ArrayList checkWorkedWith_Array;
    /**
     * The saved-row lists share one index per row: savedBrandNames_Array holds the brand name,
     * savedBrandList_Array holds "type|name|objective|subobjective", getSavedBrandPoistions_Array
     * holds "typePos|namePos|objectiveId|subObjectiveId", and storeSamples_Array and
     * storeGifts_Array hold "code(qty),code(qty)" strings or "EMPTY".
     */
    ArrayList brandType_Array, brandName_Array, objective_Array, subObjective_Array, savedBrandList_Array, savedBrandNames_Array, getSavedBrandPoistions_Array, objectiveID_Array, subObjectiveID_Array, prescribeStatusID_Array, collect_GiftArray, collect_SamplesArray, storeGiftsQnty_Array, storeSamplesQnty_Array, storeGifts_Array, storeSamples_Array, visitStatusCollection_Array;
    /**
     * EditTexts of the inputs and samples dialogs in row order. Index c lines up with
     * collectGiftCodeArray or sampleCode_Array and with storeGiftsQnty_Array or
     * storeSamplesQnty_Array.
     */
    List<EditText> allGiftsEds, allSamplesEds;
    /**
     * Gift codes index-aligned with collect_GiftArray (gift names); both come from the master data
     * once at load.
     */
    ArrayList collectGiftCodeArray = new ArrayList<>();
    Spinner brandType_Spinner, brandName_Spinner, objective_Spinner, subobjective_Spinner;
    String brandName_String = "";
    /**
     * Current selections of the open entry; SavedClicked copies them into one new saved row.
     */
    String selectedBrandType_String = "", selecteBrandName_String = "", selectedObjective_String = "", selectedSubObjective_String = "";
    /**
     * Brand type and brand spinner positions; the loaders may set them to -1 when indexOf misses,
     * and SavedClicked then replaces a -1 type position with 1.
     */
    int selectedBrandType_Position = 0, selecteBrandName_Position = 0;
    /**
     * Despite the names, these hold the objective and sub-objective IDs taken from
     * objectiveID_Array and subObjectiveID_Array, not spinner positions; submit parses them as
     * integers.
     */
    String selectedObjective_Position = "", selectedSubObjective_Position = "";
    /**
     * Status flag that the load switches to "1" for planned visits; it stays "2" otherwise.
     */
    String checkStatusReport_String = "2";
    /**
     * Worked-with codes for this doctor from the stored DCP data; submit sends "EMPTY" when it is
     * empty or contains "None" or "none".
     */
    String SelectedWorkedWithData = "";
    String SelectedWorkedWithNames = "";
    ApplicaitonClass appStorage;
    /**
     * Chooses which button group showSaveButton reveals.
     */
    boolean show_SaveButton = false;
    /**
     * True while an existing row is being edited. SavedClicked and the dialogs read it to skip
     * duplicate checks and to prefill stored quantities.
     */
    boolean show_EditBOOL = false;
    /**
     * Index of the row being edited in every parallel saved-row list, taken from the edit button's
     * view ID.
     */
    int edited_Position = 0;
    String LoginID_String;
    String selected_DoctorCode = "";
    String doctorName_String = "";
    /**
     * Field separator inside each submitted record and inside "skuCode,brandCode" entries.
     */
    String seperation_String = ",";
    String checkReporting_String, LocationName_String;
    /**
     * Set only during a successful save, so CollectGiftsQuantity and CollectSamplesQuantity append
     * exactly one stored entry per row; at any other time they only refresh the quantity lists.
     */
    boolean savedClicked_BOOL = false;
    LinearLayout mainLL;
    int height_Screen, width_Screen;
    /**
     * Rebuilt by CreateJsonData on each submit. newJson_Array and newDCRArray then gain other
     * doctors' entries before they are written back to the offline stores.
     */
    JSONArray jsonStore_Array, newJson_Array, jsonRdStore_Array, newDCRArray;
    String selectedLocationCode = "";
    String DCPDATA_String;
    /**
     * "YES" makes the planned load re-read the offline DCP file through SavedListfileData instead
     * of using the copy read in onCreate.
     */
    String savedData = "";
    String savedData_String = "";
    int savedCount = 0;
    String masterData_String;
    ScrollView mainScroll;
    ToastClass toastClass = new ToastClass();
    /**
     * Lets the samples dialog's Done button open the inputs dialog only once per entry;
     * NewButtonClicked resets it.
     */
    boolean clickcheck = false;
    int addSamplescount = 0;
    String collectCallTypeString = "";

    ArrayList skuNameArray = new ArrayList<>();
    ArrayList skuCodeArray = new ArrayList<>();
    /**
     * Every SKU chosen across all brands, stored as "skuCode,brandCode" so a brand's SKUs can be
     * found by their code suffix; submit joins them with ";".
     */
    ArrayList selectedSkuArray = new ArrayList<>();
    ArrayList collectSampleNameArray = new ArrayList<>();
    /**
     * Cumulative sample names and codes from every brand loaded so far, used to turn a stored
     * sample code back into a display name.
     */
    ArrayList collectSampleCodeArray = new ArrayList<>();

    String jsonSampleName = "";
    String jsonSampleQnty = "";
    String jsonSampleCode = "";
    String jsonPromotionalCode = "";
    String jsonPromotionalData = "";
    String getJsonPromotionalQnty = "";

    ArrayList collectAllBrandsNamesArray = new ArrayList<>();
    ArrayList collectAllBrandsCodesArray = new ArrayList<>();
    /**
     * SKU codes checked for the brand currently shown; loadAllSkus clears it for each brand, while
     * selectedSkuArray keeps all brands.
     */
    ArrayList skuSelectedListArray = new ArrayList<>();

    private ProgressDialog progressBar;
    MethodExecutor task_Back;

    /**
     * Routes the shared callback: 1 means a past-visit reply, 2 an RCPA reply, and any other value
     * the submit reply. textPixelValue is the text size used in the visit tables.
     */
    int serviceCount = 0, textPixelValue = 0;

    //Past Visit Details Array
    String pastVisitsJsonString = "";
    /**
     * Date of each row of the last past-visit or RCPA reply, index-aligned with the JSON rows
     * stored in pastVisitsJsonString.
     */
    ArrayList pastVisitDates = new ArrayList<>();

    /**
     * Reads the launch extras, sets up empty collections, loads offline data, then starts the
     * background parse and the past-visit request. The two run independently of each other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcpsecond_layout);
        // Raises an application-wide flag before any work starts.
        ApplicaitonClass.loadHomeNow = true;
        // Converts the dimension from pixels back to a plain number for setTextSize. For example,
        // 42.0 px at density 3.0 gives 14.
        textPixelValue = (int) (getResources().getDimension(R.dimen.TextSize14sp) / getResources().getDisplayMetrics().density);
        // All six extras must be present, because getString returns null for a missing key and
        // toString() then throws. The values are the doctor name, doctor code, location name, the
        // "Planned" check, the location code and the saved-data flag.
        doctorName_String = getIntent().getExtras().getString("DoctorName").toString();
        selected_DoctorCode = getIntent().getExtras().getString("DoctorCode").toString();
        LocationName_String = getIntent().getExtras().getString("Location").toString();
        checkReporting_String = getIntent().getExtras().getString("CheckPlanned").toString();
        selectedLocationCode = getIntent().getExtras().getString("LocationCode").toString();
        savedData = getIntent().getExtras().getString("savedData").toString();

        // Screen size in pixels; saveProduct and the saved-row popup derive their widths from it.
        Display mDisplay = getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        mDisplay.getSize(point);
        width_Screen = point.x;
        height_Screen = point.y;

        // The lists are created here, before LoadAllDatainBackground's worker fills them; their
        // adds rely on them existing.
        brandType_Array = new ArrayList<>();
        brandName_Array = new ArrayList<>();
        objective_Array = new ArrayList<>();
        subObjective_Array = new ArrayList<>();
        savedBrandList_Array = new ArrayList<>();
        getSavedBrandPoistions_Array = new ArrayList<>();
        savedBrandNames_Array = new ArrayList<>();

        newJson_Array = new JSONArray();
        jsonRdStore_Array = new JSONArray();
        jsonStore_Array = new JSONArray();
        newDCRArray = new JSONArray();

        visitStatusCollection_Array = new ArrayList<>();
        collect_GiftArray = new ArrayList<>();
        objectiveID_Array = new ArrayList<>();
        prescribeStatusID_Array = new ArrayList<>();
        subObjectiveID_Array = new ArrayList<>();
        checkWorkedWith_Array = new ArrayList<>();
        allGiftsEds = new ArrayList<>();
        allSamplesEds = new ArrayList<>();
        storeGiftsQnty_Array = new ArrayList<>();
        storeSamplesQnty_Array = new ArrayList<>();
        collect_SamplesArray = new ArrayList<>();
        sampleCode_Array = new ArrayList<>();
        samplesPlannedNames_Array = new ArrayList<>();
        samplesPlannedQnty_Array = new ArrayList<>();
        giftsPlannedNames_Array = new ArrayList<>();
        giftsPlannedQnty_Array = new ArrayList<>();
        storeGifts_Array = new ArrayList<>();
        storeSamples_Array = new ArrayList<>();

        // The application object must be ApplicaitonClass, or this cast throws.
        appStorage = (ApplicaitonClass) getApplicationContext();
        LoginID_String = ApplicaitonClass.loginID;
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        // Master data is one offline string that every Collect/load helper parses again on demand.
        // DCPDATA_String is the stored DCP JSON array read once here.
        masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");
        DCPDATA_String = storeOfflineFiles.getDCPData();

        mainLL = (LinearLayout) findViewById(R.id.LayoutFileSaved);
        // The saved-row container stays hidden until saveProduct finds at least one row.
        mainLL.setVisibility(View.GONE);

        mainScroll = (ScrollView) findViewById(R.id.mainScroll);

        DoctorNameTXT = (TextView) findViewById(R.id.DoctorNameTXT);
        DoctorNameTXT.setText(doctorName_String);

        // Puts the placeholder at index 0 with a matching "" ID, so sub-objective spinner position
        // n maps to subObjectiveID_Array index n.
        if (!subObjective_Array.contains("SELECT SUB OBJECTIVES")) {
            subObjective_Array.add("SELECT SUB OBJECTIVES");
            subObjectiveID_Array.add("");
        }
        // Starts the master-data parse on a worker thread and the past-visit request. The
        // past-visit reply later triggers the RCPA request.
        LoadAllDatainBackground();
        LoadPastVisitsDetails();
    }

    /**
     * Does all master-data parsing off the UI thread, then draws the entry controls on the UI
     * thread. collectAllBrandNamesandCode must run first because the loaders look brands up in the
     * full brand list, and CollectDatainArray must follow because the loaders map objective IDs
     * through objective_Array.
     */
    public void LoadAllDatainBackground() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadAllDatainBackground", "");
        // Progress indicator created before the work; OffProgressBar in the UI step turns it off
        // whether or not parsing failed.
        final ProgressBarClass progressionClass = new ProgressBarClass(DCPEntryClass.this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    collectAllBrandNamesandCode(masterData_String);
                    CollectDatainArray(masterData_String);

                    // Only "Planned" visits restore earlier rows: from a fresh read of the offline
                    // file when savedData is "YES", otherwise from the copy taken in onCreate.
                    // Other visits only pick up the worked-with data.
                    if (checkReporting_String.equalsIgnoreCase("Planned")) {
                        if (savedData.equalsIgnoreCase("YES")) {
                            SavedListfileData();
                        } else {
                            LoadingDCPData(DCPDATA_String);
                        }
                        checkStatusReport_String = "1";
                    } else {
                        CollectWorkingWith(DCPDATA_String);
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                // Posted after any saveProduct runnable the loaders queued, so it runs after
                // restored rows are drawn.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Mode 1 shows the brand checklist dialog. Mode 0 wires the four spinners
                        // and then hides them, leaving only the "new" controls; any other value
                        // wires neither.
                        if (ApplicaitonClass.isDCPMultipleBrandsRequired == 1) {
                            showAllBrandsList();
                        }
                        if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
                            showBrandTypes();
                            showBrandName();
                            showObjective();
                            showSubObjective();
                            HideAllSpinners();
                        }
                        // Hides submit after restored rows are drawn, so it reappears only after a
                        // later save, delete or checklist Done.
                        findViewById(R.id.BTNSubmit).setVisibility(View.GONE);
                        progressionClass.OffProgressBar();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Binds the first spinner, whose list CollectDatainArray makes a copy of the brand list ending
     * in "Other". Picking the last item switches the brand spinner to the chosen type; picking
     * anything else treats the item as a brand directly.
     */
    public void showBrandTypes() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showBrandTypes", "");
        brandType_Spinner = (Spinner) findViewById(R.id.SPNRBrandType);
        brandType_Spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            // Each listener ignores its first callback, which the spinner fires on its own once
            // the adapter sets the initial selection.
            int count = 0;

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (count > 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    // The last entry is the "Other" that CollectDatainArray appends. For example,
                    // with preferred brands A and B the list is [SELECT BRAND, A, B, Other], so
                    // only position 3 takes this branch.
                    if (position == brandType_Array.size() - 1) {
                        selectedBrandType_String = item;
                        selectedBrandType_Position = position;
                        moveScrollView(brandType_Spinner.getY());
                        try {
                            CollectBrandNames(masterData_String);
                            findViewById(R.id.BrandNameTXT).setVisibility(View.VISIBLE);
                            brandName_Spinner.setVisibility(View.VISIBLE);
                            // performClick opens the refreshed brand dropdown at once.
                            brandName_Spinner.performClick();
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        // Any other position is a brand name. The sample quantities and fields are
                        // cleared because the samples dialog will be rebuilt for this brand.
                        brandName_String = item;
                        selecteBrandName_String = item;
                        selecteBrandName_Position = position;
                        storeSamplesQnty_Array.clear();
                        allSamplesEds.clear();
                        // A brand already in the saved rows is loaded only while editing;
                        // otherwise the user is told and the detail sections are hidden.
                        if (!savedBrandNames_Array.contains(selecteBrandName_String)) {
                            loadAllSkus(selecteBrandName_String);
                            if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
                                // objective_Spinner is assigned only in mode 0 by showObjective,
                                // so the scroll is skipped in mode 1.
                                moveScrollView(objective_Spinner.getY());
                            }
                        } else if (show_EditBOOL == false) {
                            toastClass.ToastCalled(getApplicationContext(), selecteBrandName_String + " Already added");
                            hideSkuDetails();
                            hideObjectiveDetails();
                            hideSubObjectiveDetails();
                        }
                    }
                }
                count++;
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, brandType_Array);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        brandType_Spinner.setVerticalScrollBarEnabled(false);
        brandType_Spinner.setAdapter(dataAdapter);
    }

    /**
     * Binds the brand spinner. Position 0 is the placeholder and is ignored. The "Other" and
     * "Preferred" entries switch which list is shown, and a real brand moves on to SKU loading.
     */
    public void showBrandName() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showBrandName", "");
        brandName_Spinner = (Spinner) findViewById(R.id.SPNRBrandName);
        brandName_Spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (count > 0) {
                    if (position == 0) {
                    } else {
                        String item = parent.getItemAtPosition(position).toString();
                        brandName_String = item;
                        selecteBrandName_String = item;
                        selecteBrandName_Position = position;
                        storeSamplesQnty_Array.clear();
                        allSamplesEds.clear();
                        // "Other" or any entry containing "Preferred" becomes the brand type.
                        // CollectBrandNames then reloads the list and appends the opposite entry,
                        // so the user can flip between all brands and the doctor's preferred
                        // brands; the dropdown is reopened.
                        if (selecteBrandName_String.equalsIgnoreCase("Other")) {
                            selectedBrandType_String = selecteBrandName_String;
                            selecteBrandName_String = "";
                            try {
                                CollectBrandNames(masterData_String);
                                brandName_Spinner.performClick();
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                        } else if (selecteBrandName_String.contains("Preferred")) {
                            selectedBrandType_String = selecteBrandName_String;
                            selecteBrandName_String = "";
                            try {
                                CollectBrandNames(masterData_String);
                                brandName_Spinner.performClick();
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                        } else {
                            // A new brand loads its SKUs. loadAllSkus uses
                            // selecteBrandName_Position, set above, to find the brand code in
                            // brandCodeArray.
                            if (!savedBrandNames_Array.contains(selecteBrandName_String)) {
                                loadAllSkus(selecteBrandName_String);
                                if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
                                    moveScrollView(objective_Spinner.getY());
                                }
                            } else if (show_EditBOOL == false) {
                                toastClass.ToastCalled(getApplicationContext(), selecteBrandName_String + " Already added");
                                findViewById(R.id.NewListAdd).setVisibility(View.VISIBLE);
                                findViewById(R.id.BrandNameTXT).setVisibility(View.GONE);
                                brandName_Spinner.setVisibility(View.GONE);
                                if (savedBrandNames_Array.size() > 0) {
                                    findViewById(R.id.BTNSubmit).setVisibility(View.VISIBLE);
                                }
                                hideSkuDetails();
                                hideObjectiveDetails();
                                hideSubObjectiveDetails();
                            }
                        }
                    }
                }
                count++;
            }

            // When the selection disappears, the screen returns to the list state.
            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
                findViewById(R.id.NewListAdd).setVisibility(View.VISIBLE);
                findViewById(R.id.BrandNameTXT).setVisibility(View.GONE);
                brandName_Spinner.setVisibility(View.GONE);
                if (savedBrandNames_Array.size() > 0) {
                    findViewById(R.id.BTNSubmit).setVisibility(View.VISIBLE);
                }
            }
        });
        // Uses the project SpinnerAdapter over brandName_Array, which CollectBrandNames later
        // refills in place.
        spinnerBaseAdapter(brandName_Array, brandName_Spinner);
    }

    /**
     * Binds the objective spinner. A real choice stores the objective name and its ID from the
     * index-aligned objectiveID_Array, then rebuilds the sub-objective list. Choosing the
     * placeholder clears both values.
     */
    public void showObjective() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showObjective", "");
        objective_Spinner = (Spinner) findViewById(R.id.SPNRObjective);
        objective_Spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (count > 0) {
                    if (position != 0) {
                        String item = parent.getItemAtPosition(position).toString();
                        selectedObjective_String = item;
                        selectedObjective_Position = objectiveID_Array.get(position).toString();
                        moveScrollView(objective_Spinner.getY());
                        // The sub-objective lists must be reset to just the placeholder before
                        // CollectsubNotesforMET appends, or entries from the previous objective
                        // would remain and shift the ID lookup.
                        subObjective_Array.clear();
                        subObjectiveID_Array.clear();
                        subObjective_Array.add("SELECT SUB OBJECTIVES");
                        subObjectiveID_Array.add("");
                        try {
                            CollectsubNotesforMET(masterData_String);
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        // Clearing to "" is what SavedClicked tests for when it asks the user to
                        // pick an objective.
                        selectedObjective_String = "";
                        selectedObjective_Position = "";
                    }

                }
                count++;
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(objective_Array, objective_Spinner);
    }

    /**
     * Binds the sub-objective spinner. CollectsubNotesforMET calls this again after each refill,
     * and the fresh listener starts its own count, so the initial callback of the new adapter is
     * skipped again.
     */
    public void showSubObjective() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showSubObjective", "");
        subobjective_Spinner = (Spinner) findViewById(R.id.SPNRSubObjective);
        subobjective_Spinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (count > 0) {
                    if (position != 0) {
                        String item = parent.getItemAtPosition(position).toString();
                        // A real sub-objective completes the entry: save is shown, the sample and
                        // input section appears, and the samples dialog opens. Its Done button
                        // leads on to the inputs dialog.
                        show_SaveButton = true;
                        showSaveButton();
                        selectedSubObjective_String = item;
                        // Stores the ID, not the text; SavedClicked writes it into the positions
                        // string and submit parses it as an integer.
                        selectedSubObjective_Position = subObjectiveID_Array.get(position).toString();
                        moveScrollView(height_Screen);
                        findViewById(R.id.SAMPGIFTSLL).setVisibility(View.VISIBLE);
                        try {
                            ShowSampleList(view);
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        selectedSubObjective_String = "";
                        selectedSubObjective_Position = "";
                    }

                }
                count++;
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(subObjective_Array, subobjective_Spinner);
    }

    /**
     * Swaps the add-new group for the save group when show_SaveButton is true; otherwise it only
     * hides the save group.
     */
    public void showSaveButton() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showSaveButton", "");
        if (show_SaveButton) {
            findViewById(R.id.NewListAdd).setVisibility(View.GONE);
            findViewById(R.id.newBTN).setVisibility(View.GONE);
            findViewById(R.id.NewListAddsave).setVisibility(View.VISIBLE);
            findViewById(R.id.BTNsave).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.NewListAddsave).setVisibility(View.GONE);
            findViewById(R.id.BTNsave).setVisibility(View.GONE);
        }
    }

    /**
     * Saves the open entry as a new row at the end of every parallel list. Mode 1 instead rebuilds
     * all rows from the checklist. The samples and inputs of this row are read from the dialog
     * fields, which must match the brand being saved.
     */
    public void SavedClicked(View c) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "SavedClicked", "");
        if (ApplicaitonClass.isDCPMultipleBrandsRequired == 1) {
            SavedMultipleBrands();
        } else {
            // Matching is by substring, so the toggle entries, the placeholder and any brand name
            // containing these words are all refused here.
            if (selecteBrandName_String.contains("Preferred") || selecteBrandName_String.contains("Other") || selecteBrandName_String.contains("Select")) {
                toastClass.ToastCalled(DCPEntryClass.this, "Select Brand Name");
                return;
            }
            // While editing, the row's own name is taken out first, so the duplicate check below
            // does not reject re-saving the same brand. It is put back if the save fails.
            Object editedName_Object = null;
            if (show_EditBOOL == true) {
                editedName_Object = savedBrandNames_Array.remove(edited_Position);
            }
            // -1 comes from an indexOf miss when rows were restored; such rows, and entries with
            // no type, default to "Preferred" at position 1.
            if (selectedBrandType_Position == -1 || selectedBrandType_String.length() == 0) {
                selectedBrandType_Position = 1;
                selectedBrandType_String = "Preferred";
            }
            if (!savedBrandNames_Array.contains(selecteBrandName_String)) {
                // Since "" never contains "Select", this effectively rejects only an empty
                // objective, which is what the objective listener stores for the placeholder.
                if (selectedObjective_String.length() == 0 && !selectedObjective_String.contains("Select")) {
                    toastClass.ToastCalled(getApplicationContext(), "Select Objective");
                } else if (selectedSubObjective_String.length() == 0 && !selectedSubObjective_String.contains("Select")) {
                    toastClass.ToastCalled(getApplicationContext(), "Select Sub Objective");
                } else {
                    savedClicked_BOOL = true;
                    // Editing removes the old entry from each list at edited_Position before the
                    // new row is appended. The edited row therefore moves to the end, and all
                    // lists stay the same length.
                    if (show_EditBOOL == true) {
                        savedBrandList_Array.remove(edited_Position);
                        getSavedBrandPoistions_Array.remove(edited_Position);
                        storeSamples_Array.remove(edited_Position);
                        storeGifts_Array.remove(edited_Position);
                    }

                    // With savedClicked_BOOL true, each call appends one stored string, so
                    // storeGifts_Array and storeSamples_Array gain exactly one entry, matching the
                    // row appended below.
                    CollectGiftsQuantity();
                    CollectSamplesQuantity();
                    savedBrandNames_Array.add(selecteBrandName_String);
                    // For example, "Preferred|BrandA|Detailing|Launch" and "1|3|12|40". Submit
                    // later reads parts 2 and 3 of the second string as the objective and
                    // sub-objective IDs.
                    String saving_String = selectedBrandType_String + "|" + selecteBrandName_String + "|" + selectedObjective_String + "|" + selectedSubObjective_String;
                    String saving_Poistions_String = selectedBrandType_Position + "|" + selecteBrandName_Position + "|" + selectedObjective_Position + "|" + selectedSubObjective_Position;
                    savedBrandList_Array.add(saving_String);
                    getSavedBrandPoistions_Array.add(saving_Poistions_String);
                    HideAllSpinners();
                    saveProduct();
                }
            } else {
                toastClass.ToastCalled(getApplicationContext(), "Brand Already added");
            }
            // A failed save while editing puts the removed name back at its original index, so the
            // parallel lists stay aligned.
            if (show_EditBOOL == true && savedClicked_BOOL == false) {
                savedBrandNames_Array.add(edited_Position, editedName_Object);
            }
            // Resets the edit and dialog state so the next entry starts with blank sample and
            // input fields.
            show_EditBOOL = false;
            storeGiftsQnty_Array.clear();
            allGiftsEds.clear();
            storeSamplesQnty_Array.clear();
            allSamplesEds.clear();
            savedClicked_BOOL = false;
            show_EditBOOL = false;
        }
    }

    /**
     * Redraws one line per saved brand with edit and delete icons. Each icon's view ID is the row
     * index, which the click listeners read back to find the row in every parallel list.
     */
    public void saveProduct() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "saveProduct", "");
        findViewById(R.id.BTNSubmit).setVisibility(View.GONE);
        // The container is shown only while at least one row exists; its old children are removed
        // before the rows are rebuilt.
        if (savedBrandList_Array.size() > 0) {
            mainLL.setVisibility(View.VISIBLE);
            findViewById(R.id.LayoutFile).setVisibility(View.VISIBLE);
        } else {
            mainLL.setVisibility(View.GONE);
            findViewById(R.id.LayoutFile).setVisibility(View.GONE);
        }

        mainLL.removeAllViews();

        LinearLayout.LayoutParams main_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Widths are in pixels from the screen width. For example, on a 1080-pixel screen the
        // 1440-or-less branch gives a name width of 680 and icons 150 high.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width_Screen - 280, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(120, 120);
        // The exact 540 case is tested before the range checks, so a 540-pixel screen keeps the
        // 280-pixel margin and 60-pixel icons rather than the 1440 branch.
        if (width_Screen == 540) {
            btn_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60, 3f);
        } else if (width_Screen <= 500) {
            btn_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60, 3f);
        } else if (width_Screen <= 1440) {
            lp = new LinearLayout.LayoutParams(width_Screen - 400, LinearLayout.LayoutParams.WRAP_CONTENT);
            btn_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 150, 3f);
        } else {
            btn_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 120, 3f);
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#cdd2d6")); // Changes this drawbale to use a single color instead of a gradient
        gd.setCornerRadius(10);
        for (int i = 0; i < savedBrandNames_Array.size(); i++) {
            LinearLayout horizontal_LL = new LinearLayout(DCPEntryClass.this);
            horizontal_LL.setOrientation(LinearLayout.HORIZONTAL);
            TextView brandName = new TextView(DCPEntryClass.this);
            brandName.setText(savedBrandNames_Array.get(i).toString());
            brandName.setTextAppearance(this, R.style.Textview_Label);
            brandName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            brandName.setLayoutParams(lp);
            FontView editBTN = new FontView(DCPEntryClass.this);
            editBTN.setText(getResources().getString(R.string.icon_edit));
            // Edit and delete share the ID i. Only their separate listeners tell the two actions
            // apart.
            editBTN.setId(i);
            editBTN.setOnClickListener(editbtnclick);
            editBTN.setLayoutParams(btn_lp);
            editBTN.setTextColor(Color.parseColor("#123FFF"));
            editBTN.setBackground(null);
            editBTN.setTextSize(ApplicaitonClass.fontPixelValue);
            FontView deleteBTN = new FontView(DCPEntryClass.this);
            deleteBTN.setText(getResources().getString(R.string.icon_delete));
            deleteBTN.setId(i);
            deleteBTN.setOnClickListener(deletebtnclick);
            deleteBTN.setLayoutParams(btn_lp);
            deleteBTN.setTextColor(Color.parseColor("#FF0033"));
            deleteBTN.setBackground(null);
            deleteBTN.setTextSize(ApplicaitonClass.fontPixelValue);
            horizontal_LL.setId(i + 555);
            horizontal_LL.setBackground(gd);
            // One LayoutParams object is shared by every row, so setting the margin inside the
            // loop gives all rows the same margins.
            main_lp.setMargins(5, 0, 5, 5);
            horizontal_LL.setLayoutParams(main_lp);
            horizontal_LL.addView(brandName);
            horizontal_LL.addView(editBTN);
            horizontal_LL.addView(deleteBTN);
            mainLL.addView(horizontal_LL);
            // Shown for each row drawn, so submit ends up visible whenever at least one row
            // exists.
            findViewById(R.id.BTNSubmit).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a read-only summary of the tapped row and marks it as being edited. The row's stored
     * samples and inputs are parsed first because the popup and later dialogs read them from the
     * planned lists.
     */
    View.OnClickListener editbtnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPEntryClass", "editbtnclick", "");
            // The listener casts to Button and takes the row index from the view ID set in
            // saveProduct.
            Button button = (Button) v;
            int idis = button.getId();
            edited_Position = idis;
            show_EditBOOL = true;
            collectSavedGiftsandSamples(idis);
            ShowListSavedDataPopUp();
        }
    };

    /**
     * Splits the stored sample and input strings of one row into parallel name and quantity lists.
     * For example, "G1(5),G2(10)" gives names [G1, G2] and quantities [5, 10]. "EMPTY", "" or an
     * index past the list end leaves the lists empty.
     */
    public void collectSavedGiftsandSamples(int positionIS) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "collectSavedGiftsandSamples", "");
        giftsPlannedNames_Array.clear();
        giftsPlannedQnty_Array.clear();
        samplesPlannedNames_Array.clear();
        samplesPlannedQnty_Array.clear();
        if (storeGifts_Array.size() > positionIS) {
            String[] gift_Array;
            String collectGifts = storeGifts_Array.get(positionIS).toString();
            String[] separated_Gifts;
            // Java's split drops trailing empty strings, so a stored "G1(5)," that
            // CollectGiftsQuantity can produce splits into one entry only.
            if (collectGifts.contains(",")) {
                separated_Gifts = collectGifts.split("\\,");
                for (int i = 0; i < separated_Gifts.length; i++) {
                    // Each entry must contain "(", or index 1 is out of range. The substring
                    // removes the final character, the closing parenthesis.
                    gift_Array = separated_Gifts[i].split("\\(");
                    String giftName = gift_Array[0].trim();
                    String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1);
                    gift_Qnty = gift_Qnty.replace("\\)", "");
                    giftsPlannedNames_Array.add(giftName);
                    giftsPlannedQnty_Array.add(gift_Qnty);

                }
            } else {
                if (collectGifts.length() != 0 && !collectGifts.equalsIgnoreCase("EMPTY")) {
                    gift_Array = collectGifts.split("\\(");
                    String giftName = gift_Array[0].trim();
                    String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1).replace("\\)", "");
                    giftsPlannedNames_Array.add(giftName);
                    giftsPlannedQnty_Array.add(gift_Qnty);
                }
            }
        }

        // Samples follow the same "code(qty)" format, so the lists hold sample codes; the popup
        // maps them to names later.
        if (storeSamples_Array.size() > positionIS) {
            String[] gift_Array;
            String collectSamples = storeSamples_Array.get(positionIS).toString();
            String[] separated_Gifts;
            if (collectSamples.contains(",")) {
                separated_Gifts = collectSamples.split("\\,");
                for (int i = 0; i < separated_Gifts.length; i++) {
                    gift_Array = separated_Gifts[i].split("\\(");
                    String giftName = gift_Array[0].trim();
                    String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1).replace("\\)", "");
                    samplesPlannedNames_Array.add(giftName);
                    samplesPlannedQnty_Array.add(gift_Qnty);
                }
            } else {
                if (collectSamples.length() != 0 && !collectSamples.equalsIgnoreCase("EMPTY")) {
                    gift_Array = collectSamples.split("\\(");
                    String giftName = gift_Array[0].trim();
                    String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1).replace("\\)", "");
                    samplesPlannedNames_Array.add(giftName);
                    samplesPlannedQnty_Array.add(gift_Qnty);
                }
            }
        }
    }

    /**
     * Asks for confirmation before removing the row whose index is the tapped icon's view ID.
     */
    View.OnClickListener deletebtnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPEntryClass", "deletebtnclick", "");
            Button button = (Button) v;
            int idis = button.getId();
            String deleted_String = savedBrandNames_Array.get(idis).toString();
            DeleteAlert(deleted_String, idis);
        }
    };

    /**
     * Removes one row from every parallel list plus that brand's SKU entries, then redraws. Gift
     * and sample entries are removed only when the list reaches that index, since restored rows
     * may have fewer entries.
     */
    public void DeleteAlert(String brandname, final int postion) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "DeleteAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(DCPEntryClass.this);
        alert.setTitle("Delete entry");
        alert.setMessage("Are you sure you want to delete this entry?");
        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getSavedBrandPoistions_Array.remove(postion);
                savedBrandList_Array.remove(postion);
                savedBrandNames_Array.remove(postion);
                // The brand's SKUs are found by their code suffix. For example, code B7 gives the
                // suffix ",B7", which matches "K1,B7" but not "K1,B17" because the comma anchors
                // the code.
                int deletedBrandIndex = collectAllBrandsNamesArray.indexOf(brandname);
                if (deletedBrandIndex != -1) {
                    String deletedBrandCode = seperation_String + collectAllBrandsCodesArray.get(deletedBrandIndex).toString();
                    // Iterates backwards so removals do not shift indexes still to be checked.
                    for (int k = selectedSkuArray.size() - 1; k >= 0; k--) {
                        if (selectedSkuArray.get(k).toString().endsWith(deletedBrandCode)) {
                            selectedSkuArray.remove(k);
                        }
                    }
                }
                if (storeGifts_Array.size() > postion) {
                    storeGifts_Array.remove(postion);
                }
                if (storeSamples_Array.size() > postion) {
                    storeSamples_Array.remove(postion);
                }
                // Leaves edit mode, because the index being edited may no longer exist after the
                // removal.
                show_EditBOOL = false;
                saveProduct();
                HideAllSpinners();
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

    /**
     * Starts a fresh entry: the spinners go back to their placeholders, the brand dropdown opens,
     * and clickcheck is cleared so the samples dialog can open the inputs dialog again.
     */
    public void NewButtonClicked(View c) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "NewButtonClicked", "");
        findViewById(R.id.VisitDetailsLL).setVisibility(View.GONE);
        clickcheck = false;
        brandType_Spinner.setSelection(0);
        brandName_Spinner.setSelection(0);
        // The objective spinners exist only in mode 0.
        if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
            objective_Spinner.setSelection(0);
            subobjective_Spinner.setSelection(0);
        }
        findViewById(R.id.BrandNameTXT).setVisibility(View.VISIBLE);
        brandName_Spinner.setVisibility(View.VISIBLE);
        findViewById(R.id.NewListAdd).setVisibility(View.GONE);
        savedClicked_BOOL = false;
        show_EditBOOL = false;
        brandName_Spinner.performClick();
    }

    /**
     * Leaves the entry without saving. Hidden controls, empty quantity fields and cleared edit
     * mode mean the next entry starts blank. Submit is hidden when no rows remain.
     */
    public void cancelButtonClicked(View c) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "cancelButtonClicked", "");
        if (show_EditBOOL) {
            if (checkReporting_String.equalsIgnoreCase("Planned")) {
            }
        }
        HideAllSpinners();
        HideAllSpinners();
        if (savedBrandNames_Array.size() == 0) {
            findViewById(R.id.BTNSubmit).setVisibility(View.GONE);
        }
        show_EditBOOL = false;
        storeGiftsQnty_Array.clear();
        allGiftsEds.clear();
        storeSamplesQnty_Array.clear();
        allSamplesEds.clear();
    }

    /**
     * Submits every saved row. It first rewrites the offline DCP and DCR stores, then flattens the
     * rows into brand, SKU, sample and input strings and sends them with the doctor, location,
     * login and worked-with codes.
     */
    public void submitButtonClicked(View v) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "submitButtonClicked", "");
        // CreateJsonData must run first, because the two offline writers append other doctors'
        // entries to the arrays it has just rebuilt.
        CreateJsonData();
        LoadNoNetDcpData();
        LoadNoNetDcrData();
        String allGiftsData = "", allSamplesData = "";
        String workedWithDoctors = "";
        StringBuilder collectBrands = new StringBuilder();
        // Builds one record per row, "brandCode,objectiveId,subObjectiveId,typeFlag", joined by
        // ";". For example, "B7,12,40,2;B9,12,0,2".
        for(int i = 0; i < savedBrandNames_Array.size(); i++) {
            String openBrand_Positions = getSavedBrandPoistions_Array.get(i).toString();
            String openBrand_String = savedBrandList_Array.get(i).toString();
            String ar[] = openBrand_Positions.split("[|]");
            // Parts 2 and 3 of the positions string must be integers, or parseInt throws.
            // SavedMultipleBrands writes "0" when no ID exists.
            int notes_Position = Integer.parseInt(ar[2]);
            int subnotes_Position = Integer.parseInt(ar[3]);

            String ar_STR[] = openBrand_String.split("[|]");
            String brandType = ar_STR[0];
            String brandName = ar_STR[1];

            // The type becomes a flag: "1" when the stored type text is empty and "2" for any
            // other text.
            if (brandType.length() == 0) {
                brandType = "1";
            } else {
                brandType = "2";
            }
            // Each saved name must exist in the full brand list; indexOf returns -1 for a missing
            // name and get(-1) throws.
            int brandNameIndex = collectAllBrandsNamesArray.indexOf(brandName);
            brandName = collectAllBrandsCodesArray.get(brandNameIndex).toString();

            String appending_STR = brandName + seperation_String + notes_Position + seperation_String + subnotes_Position + seperation_String + brandType;
            if (i == savedBrandNames_Array.size() - 1) {
                collectBrands.append(appending_STR);

            } else {
                collectBrands.append(appending_STR + ";");
            }
        }
        String allBrandData = collectBrands.toString();

        StringBuilder collectSkuData = new StringBuilder();
        // SKU entries are already "skuCode,brandCode", so they are only joined with ";".
        for(int i = 0; i < selectedSkuArray.size(); i++){
            String skuCodeString = selectedSkuArray.get(i).toString();
            if (i == selectedSkuArray.size() - 1) {
                collectSkuData.append(skuCodeString);
            } else {
                collectSkuData.append(skuCodeString + ";");
            }
        }
        String skuData = collectSkuData.toString();

        StringBuilder collectGiftsList = new StringBuilder();
        StringBuilder collectSamplesList = new StringBuilder();

        // Flattens each row's "code(qty)" entries into "code,qty,brandCode" records separated by
        // "YZQP". For example, row B7 with "G1(5),G2(3)" gives "G1,5,B7YZQPG2,3,B7", and the next
        // row first adds a separator because the list then ends in "B7".
        for (int o = 0; o < savedBrandNames_Array.size(); o++) {

            String brandName = savedBrandNames_Array.get(o).toString();
            int brandNameIndex = collectAllBrandsNamesArray.indexOf(brandName);
            brandName = collectAllBrandsCodesArray.get(brandNameIndex).toString();

            // A row with no stored input string is skipped, so rows without entries add nothing.
            if (storeGifts_Array.size() >= o + 1 && storeGifts_Array.size() != 0) {
                String[] gift_Array;
                String collectGifts = storeGifts_Array.get(o).toString();
                String[] separated_Gifts;
                if (collectGifts.contains(",")) {
                    separated_Gifts = collectGifts.split("\\,");
                    for (int i = 0; i < separated_Gifts.length; i++) {
                        gift_Array = separated_Gifts[i].split("\\(");
                        String giftName = gift_Array[0].trim();
                        String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1);
                        gift_Qnty = gift_Qnty.replace("\\)", "");

                        // Separate entries with YZQP unless the list already ends with it
                        if (collectGiftsList.toString().length() != 0) {
                            String chck = collectGiftsList.toString();
                            if (!chck.substring(chck.length() - 4).equalsIgnoreCase("YZQP")) {
                                collectGiftsList.append("YZQP");
                            }
                        }
                        // An entry with an empty code, such as "()" from restored data, adds no
                        // record.
                        if (giftName.length() != 0) {
                            if (i == (separated_Gifts.length - 1)) {
                                collectGiftsList.append(giftName + seperation_String + gift_Qnty + seperation_String + brandName);
                            } else {
                                collectGiftsList.append(giftName + seperation_String + gift_Qnty + seperation_String + brandName + "YZQP");
                            }
                        }
                    }
                } else {
                    // A single entry with no comma is written only when it is not empty and not
                    // "EMPTY"; a separator is added first if earlier records exist.
                    if (collectGifts.length() != 0 && !collectGifts.equalsIgnoreCase("EMPTY")) {
                        gift_Array = collectGifts.split("\\(");
                        String giftName = gift_Array[0].trim();
                        String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1);
                        String gift_QntyC = gift_Qnty.replace("\\)", "");
                        if (collectGiftsList.toString().length() != 0) {
                            String chck = collectGiftsList.toString();
                            if (!chck.substring(chck.length() - 4).equalsIgnoreCase("YZQP")) {
                                collectGiftsList.append("YZQP");
                            }
                            if (giftName.length() != 0) {
                                collectGiftsList.append(giftName + seperation_String + gift_QntyC + seperation_String + brandName);
                            }
                        } else {
                            if (giftName.length() != 0) {
                                collectGiftsList.append(giftName + seperation_String + gift_QntyC + seperation_String + brandName);
                            }
                        }
                    }
                }
            }

            // Samples use the same record layout and separator, written to a separate string.
            if (storeSamples_Array.size() >= o + 1 && storeSamples_Array.size() != 0) {
                String[] gift_Array;
                String collectSamples = storeSamples_Array.get(o).toString();
                String[] separated_Gifts;
                if (collectSamples.contains(",")) {
                    separated_Gifts = collectSamples.split("\\,");
                    for (int i = 0; i < separated_Gifts.length; i++) {
                        gift_Array = separated_Gifts[i].split("\\(");
                        String giftName = gift_Array[0].trim();
                        String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1);
                        gift_Qnty = gift_Qnty.replace("\\)", "");

                        if (collectSamplesList.toString().length() != 0) {
                            String chck = collectSamplesList.toString();
                            if (!chck.substring(chck.length() - 4).equalsIgnoreCase("YZQP")) {
                                collectSamplesList.append("YZQP");
                            }
                        }
                        if (giftName.length() != 0) {
                            if (i == (separated_Gifts.length - 1)) {
                                collectSamplesList.append(giftName + seperation_String + gift_Qnty + seperation_String + brandName);
                            } else {
                                collectSamplesList.append(giftName + seperation_String + gift_Qnty + seperation_String + brandName + "YZQP");
                            }
                        }
                    }
                } else {
                    if (collectSamples.length() != 0 && !collectSamples.equalsIgnoreCase("EMPTY")) {
                        gift_Array = collectSamples.split("\\(");
                        String giftName = gift_Array[0].trim();
                        String gift_Qnty = gift_Array[1].substring(0, gift_Array[1].length() - 1);
                        String gift_QntyC = gift_Qnty.replace("\\)", "");
                        if (collectSamplesList.toString().length() != 0) {
                            String chck = collectSamplesList.toString();
                            if (!chck.substring(chck.length() - 4).equalsIgnoreCase("YZQP")) {
                                collectSamplesList.append("YZQP");
                            }
                            if (giftName.length() != 0) {
                                collectSamplesList.append(giftName + seperation_String + gift_QntyC + seperation_String + brandName);
                            }
                        } else {
                            if (giftName.length() != 0) {
                                collectSamplesList.append(giftName + seperation_String + gift_QntyC + seperation_String + brandName);
                            }
                        }
                    }
                }
            }
        }
        allSamplesData = collectSamplesList.toString();
        allGiftsData = collectGiftsList.toString();

        // The worked-with codes go out as "EMPTY" when none were recorded or the value says none.
        if (SelectedWorkedWithData.contains("None") || SelectedWorkedWithData.length() == 0 || SelectedWorkedWithData.contains("none")) {
            workedWithDoctors = "EMPTY";
        } else {
            workedWithDoctors = SelectedWorkedWithData;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String s = checkStatusReport_String + seperation_String + selected_DoctorCode + seperation_String + selectedLocationCode + seperation_String + date;
        // serviceCount 0 before execute routes the reply to LoadingData rather than the
        // visit-table handlers.
        serviceCount = 0;
        task_Back = new MethodExecutor(DCPEntryClass.this);
        task_Back.setDelegate(DCPEntryClass.this);

        MethodInfo addDCPEntryMethodInfo = new AddDCPEntryMethodInfo(LoginID_String,selected_DoctorCode, selectedLocationCode,allBrandData,allSamplesData,workedWithDoctors,allGiftsData,skuData, "0");
        task_Back.execute(addDCPEntryMethodInfo);
    }

    /**
     * Rebuilds the JSON entries for this doctor from the saved rows, one object per row with
     * status "Planned" and fixed defaults. The same object goes into all four arrays, so the DCP
     * and DCR stores receive identical entries for the doctor.
     */
    public void CreateJsonData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CreateJsonData", "");
        // All four arrays are replaced here. Anything GetSavedListData put in jsonStore_Array
        // earlier does not reach the stores.
        newJson_Array = new JSONArray();
        jsonRdStore_Array = new JSONArray();
        jsonStore_Array = new JSONArray();
        newDCRArray = new JSONArray();
        try {
            for (int i = 0; i < savedBrandNames_Array.size(); i++) {
                StringBuilder samples_Builder = new StringBuilder(), gifts_Builder = new StringBuilder();
                // Picks entry i of each stored list, or "" when that list is shorter than the
                // names list.
                for (int t = 0; t < storeSamples_Array.size(); t++) {
                    if (t == i) {
                        samples_Builder.append(storeSamples_Array.get(t));
                    }
                }
                String samples_String = samples_Builder.toString();
                // A trailing comma, left when the last quantity field was blank, is dropped. For
                // example, "S1(4)," becomes "S1(4)".
                if (samples_String.endsWith(",")) {
                    samples_String = samples_String.substring(0, samples_String.length() - 1);
                }
                for (int y = 0; y < storeGifts_Array.size(); y++) {
                    if (y == i) {
                        gifts_Builder.append(storeGifts_Array.get(y));
                    }
                }
                String gifts_String = gifts_Builder.toString();
                if (gifts_String.endsWith(",")) {
                    gifts_String = gifts_String.substring(0, gifts_String.length() - 1);
                }
                // Parts of the positions string become the objective IDs; a non-integer value
                // throws, and the catch below ends the loop for the remaining rows.
                JSONObject json_Object = new JSONObject();
                String openBrand_Positions = getSavedBrandPoistions_Array.get(i).toString();
                String openBrand_String = savedBrandList_Array.get(i).toString();
                String ar[] = openBrand_Positions.split("[|]");
                int notes_Position = Integer.parseInt(ar[2]);
                int subnotes_Position = Integer.parseInt(ar[3]);

                String ar_STR[] = openBrand_String.split("[|]");
                String brandType = ar_STR[0];
                String brandName = ar_STR[1];
                json_Object.put("BrandName", brandName);
                json_Object.put("BrandType", brandType);
                json_Object.put("CallObjectiveID", notes_Position);
                json_Object.put("CallSubObjectiveID", subnotes_Position);
                json_Object.put("DoctorCode", selected_DoctorCode);
                json_Object.put("LocationCode", selectedLocationCode);
                json_Object.put("PriorityRCPA", "0");
                json_Object.put("PriorityVisit", "0");
                json_Object.put("RCPADifference", "0");
                json_Object.put("ReportedType", "");
                json_Object.put("SampleType", "");
                json_Object.put("SerialNum", "");
                // Every rebuilt entry is "Planned", which is the status the loaders filter on when
                // the screen is reopened.
                json_Object.put("Status", "Planned");
                json_Object.put("VisitDifference", "0");
                json_Object.put("Workedwith", "None");
                json_Object.put("WorkedwithCodes", "None");
                json_Object.put("IsCampaignDoctor", "false");
                json_Object.put("PreCallObjectiveID", notes_Position);
                json_Object.put("PreCallSubObjectiveID", subnotes_Position);
                json_Object.put("PrescriberStatusID", "");
                json_Object.put("SKU", "");
                json_Object.put("TempBrand", "");
                json_Object.put("PhotoStatus",0);
                json_Object.put("LocationMetStatus", "0");
                json_Object.put("CustomerType", ApplicaitonClass.orderCustomerTypeString);
                json_Object.put("CustomerTypeId", ApplicaitonClass.orderCustomerTypeString);
                json_Object.put("IsNextVisit", 0);

                // Reset for each row so a row with no samples or inputs does not inherit the
                // previous row's IDs.
                jsonSampleCode = "";
                jsonSampleQnty = "";
                jsonPromotionalCode = "";
                getJsonPromotionalQnty = "";
                // "EMPTY" is stored unchanged, and the ID fields stay "".
                if (samples_String.contains("EMPTY")) {
                    json_Object.put("SampleQty", samples_String);
                } else {
                    // Only the first "code(qty)" entry is parsed into SampleId and
                    // SampleQtyWithId; SampleQty keeps the full string.
                    getSampleNameandID(samples_String);
                    json_Object.put("SampleQty", samples_String);
                }

                if (gifts_String.contains("EMPTY")) {
                    json_Object.put("GiftsQty", gifts_String);
                } else {
                    getPromotionalandID(gifts_String);
                    json_Object.put("GiftsQty", gifts_String);
                }

                json_Object.put("SampleId", jsonSampleCode);
                json_Object.put("SampleQtyWithId", jsonSampleQnty);
                json_Object.put("PromotionId", jsonPromotionalCode);
                json_Object.put("PromotionQty", getJsonPromotionalQnty);


                jsonStore_Array.put(json_Object);
                jsonRdStore_Array.put(json_Object);
                newJson_Array.put(json_Object);
                newDCRArray.put(json_Object);

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        String jsonStr = jsonStore_Array.toString();
        System.out.println("jsonString: " + jsonStr);
        addSamplescount = addSamplescount + 1;
    }

    /**
     * Parses the first "code(qty)" entry of a sample string. For example, "S1(4),S2(2)" gives code
     * "S1" and quantity "4", because everything from the first ")" onward is removed. A non-empty
     * string without "(" throws inside CreateJsonData's try.
     */
    private void getSampleNameandID(String stringData) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "getSampleNameandID", "");
        if (stringData.length() != 0) {
            String[] gift_Array;
            gift_Array = stringData.split("\\(");
            jsonSampleCode = gift_Array[0].trim();
            // replaceAll takes a regex, so "\\).*" removes the first ")" and all that follows.
            jsonSampleQnty = gift_Array[1].replaceAll("\\).*", "");
            jsonSampleQnty = jsonSampleQnty.replace("\\)", "");

            // The name lookup uses the cumulative sample lists; -1 leaves jsonSampleName
            // unchanged.
            int sampleNameIndex = collectSampleCodeArray.indexOf(jsonSampleCode);
            if (sampleNameIndex > -1) {
                jsonSampleName = collectSampleNameArray.get(sampleNameIndex).toString();
            }
        }
    }

    /**
     * Same first-entry parse for an input string, writing the promotion code and quantity fields
     * and looking the name up among the gifts.
     */
    private void getPromotionalandID(String stringData) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "getPromotionalandID", "");
        if (stringData.length() != 0) {
            String[] gift_Array;
            gift_Array = stringData.split("\\(");
            jsonPromotionalCode = gift_Array[0].trim();
            getJsonPromotionalQnty = gift_Array[1].replaceAll("\\).*", "");
            getJsonPromotionalQnty = getJsonPromotionalQnty.replace("\\)", "");

            int sampleNameIndex = collectGiftCodeArray.indexOf(jsonPromotionalCode);
            if (sampleNameIndex > -1) {
                jsonPromotionalData = collect_GiftArray.get(sampleNameIndex).toString();
            }
        }
    }

    /**
     * Dispatches every reply by serviceCount. 1 means past visits are parsed off the UI thread,
     * drawn, and then the RCPA request starts. 2 means RCPA is parsed and drawn. Any other value
     * is the submit reply.
     */
    @Override
    public void onTaskFisnishGettingData(final String result) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "onTaskFisnishGettingData", "");

        if (serviceCount == 1) {
            // Cleared before the worker starts so a later reply is not taken for this one.
            // LoadRCPAVisitsDetails sets it again only after the table is drawn.
            serviceCount = 0;
            final ProgressBarClass progressionClass = new ProgressBarClass(DCPEntryClass.this);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LoadPastVisitsBrandsData(result);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            CreateViewScrollPVD();
                            progressionClass.OffProgressBar();
                            // The RCPA request starts only after the past-visit view is drawn. It
                            // reuses pastVisitsJsonString and pastVisitDates and
                            // overwrites them.
                            LoadRCPAVisitsDetails();
                        }
                    });
                }
            });
            thread.start();
        } else if (serviceCount == 2) {
            serviceCount = 0;
            final ProgressBarClass progressionClass = new ProgressBarClass(DCPEntryClass.this);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    LoadRCPAVisitsBrandsData(result);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            CreateViewScrollRCPA();
                            progressionClass.OffProgressBar();
                        }
                    });
                }
            });
            thread.start();
        } else {
            LoadingData(result);
        }
    }

    /**
     * On no connection, a submit saves its link and body to the offline store under this doctor's
     * code with the "DCP" tag, then goes home. Past-visit and RCPA failures only hide the
     * visit-details area.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "onTaskNoInternetConnection", "");
        findViewById(R.id.VisitDetailsLL).setVisibility(View.GONE);
        if (serviceCount == 1) {

        } else if (serviceCount == 2) {

        } else {
            // The DCP and DCR JSON stores were already rewritten before the request, so only the
            // request itself is queued here.
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, selected_DoctorCode, "DCP");
            Intent act2 = new Intent(DCPEntryClass.this, HomeClass.class);
            startActivity(act2);
        }
    }

    /**
     * Shows the submit reply text as a toast and returns to the home screen.
     */
    public void LoadingData(String s) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadingData", "");
        toastClass.ToastCalled(getApplicationContext(), s);
        Intent act2 = new Intent(DCPEntryClass.this, HomeClass.class);
        startActivity(act2);
    }

    /**
     * Returns the form to its list state: entry controls hidden, add-new group shown.
     * brandType_Spinner and brandName_Spinner must already be bound by showBrandTypes and
     * showBrandName.
     */
    public void HideAllSpinners() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "HideAllSpinners", "");
        findViewById(R.id.BrandTypeTXT).setVisibility(View.GONE);
        findViewById(R.id.BrandNameTXT).setVisibility(View.GONE);
        brandType_Spinner.setVisibility(View.GONE);
        brandName_Spinner.setVisibility(View.GONE);
        findViewById(R.id.SAMPGIFTSLL).setVisibility(View.GONE);
        findViewById(R.id.NewListAdd).setVisibility(View.VISIBLE);
        findViewById(R.id.newBTN).setVisibility(View.VISIBLE);
        findViewById(R.id.NewListAddsave).setVisibility(View.GONE);
        findViewById(R.id.BTNsave).setVisibility(View.GONE);
        hideSkuDetails();
        hideObjectiveDetails();
        hideSubObjectiveDetails();
    }

    /**
     * Posts the scroll so it runs after the views just made visible are laid out; it always
     * scrolls fully to the bottom.
     */
    public void moveScrollView(float ypostion) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "moveScrollView", "");
        int scrollPos = (int) (ypostion + 200);
        mainScroll.post(new Runnable() {
            @Override
            public void run() {
                mainScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Fills the spinner sources from master data: placeholders at index 0 so positions match the
     * ID and code lists, the doctor's preferred brands, PreCall objectives, and gifts. The raw
     * call-type data is kept for later sub-objective lookups.
     */
    public void CollectDatainArray(String getString) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CollectDatainArray", "");
        brandType_Array.add("SELECT BRAND TYPE");
        brandName_Array.add("SELECT BRAND");
        objective_Array.add("SELECT OBJECTIVE");
        brandCodeArray.add("");
        objectiveID_Array.add("");

        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getPreferredBrandOnDoctors(getString, LocationName_String, doctorName_String); // Based on location and doctor name selecting preferred brands
        brandName_Array.addAll(doctorDetials.PreferredBrandNameArray);
        brandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);

        CallType callType = new CallType();
        // The returned string is the call-type data that CollectsubNotesforMET filters by
        // objective name.
        collectCallTypeString = callType.getCallObjectives(getString, "PreCall");
        objective_Array.addAll(callType.CallObjectiveArray);
        objectiveID_Array.addAll(callType.CallObjectiveIDArray);

        PromotionalItem promotionalItem = new PromotionalItem();
        promotionalItem.getPromotionalItem(getString);

        collect_GiftArray.addAll(promotionalItem.GiftNameArray);
        collectGiftCodeArray.addAll(promotionalItem.GiftCodeArray);
        // The brand-type list is replaced by a copy of the brand list plus "Other". For example,
        // preferred [A, B] gives [SELECT BRAND, A, B, Other] in both lists; brandCodeArray gets no
        // entry for "Other".
        brandType_Array.clear();
        brandName_Array.add("Other");
        brandType_Array.addAll(brandName_Array);
    }

    /**
     * Loads the full brand names and codes once, index-aligned. Submit, delete and the loaders use
     * them to turn a name into a code; nothing is added when master data has no brands.
     */
    public void collectAllBrandNamesandCode(String getString) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "collectAllBrandNamesandCode", "");
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrands(getString);
        if (brandDetails.BrandNameArray.size() != 0) {
            collectAllBrandsNamesArray.addAll(brandDetails.BrandNameArray);
            collectAllBrandsCodesArray.addAll(brandDetails.BrandIdArray);
        }
    }

    /**
     * Refills brandName_Array and brandCodeArray in place for the current type: the doctor's
     * preferred brands for "Preferred", otherwise all brands. It then appends the opposite toggle
     * entry and resets the spinner to the placeholder.
     */
    public void CollectBrandNames(String getString) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CollectBrandNames", "");
        brandName_Array.clear();
        brandCodeArray.clear();
        brandName_Array.add("SELECT BRAND");
        brandCodeArray.add("");
        // No type yet defaults to "Other" (all brands) unless the type list is empty, in which
        // case the user is told and only the placeholder remains.
        if (selectedBrandType_String.length() == 0) {
            if (brandType_Array.size() == 0) {
                toastClass.ToastCalled(getApplicationContext(), "Brand Types are not listed");
                return;
            } else {
                selectedBrandType_String = "Other";
            }
        }

        if (selectedBrandType_String.equalsIgnoreCase("Preferred")) {
            DoctorDetials doctorDetials = new DoctorDetials();
            doctorDetials.getPreferredBrandOnDoctors(getString, LocationName_String, doctorName_String); // Based on location and doctor name selecting preferred brands
            brandName_Array.addAll(doctorDetials.PreferredBrandNameArray);
            brandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);
        } else {
            // to load all brands name and codes
            BrandDetails brandDetails = new BrandDetails();
            brandDetails.getBrands(getString);
            brandName_Array.addAll(brandDetails.BrandNameArray);
            brandCodeArray.addAll(brandDetails.BrandIdArray);
        }

        // A list reached through "Other" ends with "Preferred" and the reverse, which is how
        // showBrandName's toggle branch switches between the lists.
        if (selectedBrandType_String.contains("Other")) {
            brandName_Array.add("Preferred");
        } else {
            brandName_Array.add("Other");
        }
        // Reset to 0 before callers call performClick, so the opened dropdown starts at the
        // placeholder.
        brandName_Spinner.setSelection(0);
    }

    /**
     * Appends the sub-objectives of the chosen objective to the lists that showObjective reset.
     * With no real sub-objective the entry is ready to save with "EMPTY" and ID "0". Otherwise the
     * spinner is rebuilt and opened, and in edit mode it preselects the stored ID.
     */
    public void CollectsubNotesforMET(String getString) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CollectsubNotesforMET", "");
        // With no objective chosen, the placeholder text at index 0 is used as the lookup name.
        if (selectedObjective_String.length() == 0) {
            selectedObjective_String = objective_Array.get(0).toString();
        }
        // In edit mode the placeholder is ensured at index 0 so spinner positions still match
        // subObjectiveID_Array.
        if (show_EditBOOL == true) {
            if (!subObjective_Array.contains("SELECT SUB OBJECTIVES")) {
                subObjective_Array.add("SELECT SUB OBJECTIVES");
                subObjectiveID_Array.add("");
            }
        }

        CallType callType = new CallType();
        callType.getSubObbjectives(collectCallTypeString, selectedObjective_String);
        subObjective_Array.addAll(callType.CallSubObjectiveArray);
        subObjectiveID_Array.addAll(callType.CallSubObjectiveIDArray);
        // Size 1 means only the placeholder, so there is nothing to pick and the sample and input
        // section opens directly.
        if (subObjective_Array.size() == 1 || subObjective_Array.size() == 0) {
            selectedSubObjective_Position = "0";
            selectedSubObjective_String = "EMPTY";
            hideSubObjectiveDetails();
            show_SaveButton = true;
            showSaveButton();
            findViewById(R.id.SAMPGIFTSLL).setVisibility(View.VISIBLE);
        } else {
            // Save stays hidden until a sub-objective is picked in the rebuilt spinner.
            show_SaveButton = false;
            showSaveButton();
            findViewById(R.id.SAMPGIFTSLL).setVisibility(View.GONE);
            if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
                showSubObjective();
                if(subObjective_Array.size() > 1) {
                    showSubObjectiveDetails();
                    subobjective_Spinner.performClick();
                }
                // Selects the row's stored sub-objective by finding its ID in the index-aligned ID
                // list.
                if (show_EditBOOL == true) {
                    int indexis = subObjectiveID_Array.indexOf(selectedSubObjective_Position);
                    subobjective_Spinner.setSelection(indexis);
                }
            }
        }
    }

    /**
     * Shows the inputs dialog. CollectGiftsQuantity runs first so text typed in an earlier copy of
     * the dialog is kept in storeGiftsQnty_Array before the field list is replaced. Done only
     * dismisses, and the values are read at the next save or reopen.
     */
    public void showAllGiftItmes(View view) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showAllGiftItmes", "");
        CollectGiftsQuantity();
        final AlertDialog.Builder builder = new AlertDialog.Builder(DCPEntryClass.this);
        LinearLayout mainlayout = new LinearLayout(DCPEntryClass.this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(DCPEntryClass.this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
        LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout layout = new LinearLayout(DCPEntryClass.this);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout buttonlayout = new LinearLayout(DCPEntryClass.this);
        buttonlayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout mainsublayout = new LinearLayout(DCPEntryClass.this);
        mainsublayout.setOrientation(LinearLayout.HORIZONTAL);
        mainsublayout.setBackgroundColor(getResources().getColor(R.color.borderBackColor));
        lp.setMargins(20, 0, 20, 0);
        btnlp.setMargins(00, 0, 00, 0);
        TextView txSample = new TextView(DCPEntryClass.this);
        txSample.setText("INPUTS");
        txSample.setTextAppearance(this, R.style.Textview_Regular);
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(lp);
        txSample.setPadding(0, 5, 0, 5);
        mainsublayout.addView(txSample);

        TextView txQntyt = new TextView(DCPEntryClass.this);
        txQntyt.setText("QTY");
        txQntyt.setTextAppearance(this, R.style.Textview_Regular);
        txQntyt.setTextColor(Color.parseColor("#FFFFFF"));
        txQntyt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txQntyt.setGravity(Gravity.CENTER_VERTICAL);
        txQntyt.setLayoutParams(lp);
        txQntyt.setPadding(0, 5, 0, 5);
        mainsublayout.addView(txQntyt);


        mainlayout.addView(mainsublayout);

        // Fields are re-registered in gift order, so index c of allGiftsEds matches
        // collectGiftCodeArray and storeGiftsQnty_Array.
        allGiftsEds.clear();
        for (int i = 0; i < collect_GiftArray.size(); i++) {
            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(DCPEntryClass.this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            EditText quantityED = new EditText(this);
            quantityED.setTextAppearance(this, R.style.Textview_Regular);

            brandNameText.setText(collect_GiftArray.get(i).toString());
            quantityED.setSingleLine();
            brandNameText.setTextColor(Color.parseColor("#000000"));
            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            allGiftsEds.add(quantityED);
            InputFilter[] filters = new InputFilter[1];
            // Quantities are limited to three digits, at most 999.
            filters[0] = new InputFilter.LengthFilter(3);
            quantityED.setFilters(filters);
            quantityED.setMaxLines(3);
            brandNameText.setTextSize(12);
            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            brandNameText.setLayoutParams(lp);
            quantityED.setLayoutParams(lp);

            sublayout.addView(brandNameText);
            lp.setMargins(20, 0, 50, 30);
            sublayout.addView(quantityED);
            layout.addView(sublayout);
            // A full quantity list restores earlier typing. Otherwise one "" is added per row,
            // which keeps the list as long as the fields so CollectGiftsQuantity's set(c) stays in
            // range. In edit mode the stored quantity is prefilled when the planned list holds the
            // row's displayed name.
            if (storeGiftsQnty_Array.size() == collect_GiftArray.size()) {
                quantityED.setText(storeGiftsQnty_Array.get(i).toString());
            } else {
                if (show_EditBOOL == true) {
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
        }
        // With no gifts in master data, one "No data found" line is shown instead of rows.
        if (collect_GiftArray.size() == 0) {
            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(DCPEntryClass.this);
            noDataText.setTextAppearance(this, R.style.Textview_Regular);
            noDataText.setText("No data found");
            noDataText.setGravity(4);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setLayoutParams(sublp);

            sublayout.addView(noDataText);
            layout.addView(sublayout);
            mainlayout.setPadding(0, 0, 0, 20);
        }
        scrllView.addView(layout);
        mainlayout.addView(scrllView);
        final Button doneButton = new Button(DCPEntryClass.this);
        doneButton.setText("Done");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        doneButton.setLayoutParams(btnlp);
        buttonlayout.addView(doneButton);
        layout.addView(buttonlayout);

        builder.setView(mainlayout);


        final AlertDialog dialog = builder.create();
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the samples dialog for the current brand. Typed quantities are captured first, then
     * the brand's sample list is reloaded, then one row is built per sample. Done dismisses and
     * opens the inputs dialog once per entry.
     */
    public void ShowSampleList(View v) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "ShowSampleList", "");
        // Runs before CollectBrandSamples replaces sampleCode_Array, so any captured fields still
        // match the previous codes; after a brand change the field list is empty and nothing is
        // read.
        CollectSamplesQuantity();
        try {
            CollectBrandSamples(masterData_String);
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(DCPEntryClass.this);
        LinearLayout mainlayout = new LinearLayout(DCPEntryClass.this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(DCPEntryClass.this);

        scrllView.setVerticalScrollBarEnabled(true);

        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
        LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout layout = new LinearLayout(this);

        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttonlayout = new LinearLayout(this);
        buttonlayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout mainsublayout = new LinearLayout(DCPEntryClass.this);
        mainsublayout.setOrientation(LinearLayout.HORIZONTAL);

        mainsublayout.setBackgroundColor(getResources().getColor(R.color.borderBackColor));
        lp.setMargins(20, 0, 20, 0);
        btnlp.setMargins(00, 0, 00, 0);
        TextView txSample = new TextView(DCPEntryClass.this);
        txSample.setText("SAMPLES");
        txSample.setTextAppearance(this, R.style.Textview_Regular);
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setPadding(0, 5, 0, 5);
        txSample.setLayoutParams(lp);
        mainsublayout.addView(txSample);

        TextView txQntyt = new TextView(DCPEntryClass.this);
        txQntyt.setText("QTY");
        txQntyt.setTextAppearance(this, R.style.Textview_Regular);
        txQntyt.setTextColor(Color.parseColor("#FFFFFF"));
        txQntyt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txQntyt.setGravity(Gravity.CENTER_VERTICAL);
        txQntyt.setLayoutParams(lp);
        txQntyt.setPadding(0, 5, 0, 5);
        mainsublayout.addView(txQntyt);

        mainlayout.addView(mainsublayout);
        // Fields are re-registered in sample order, matching sampleCode_Array and
        // storeSamplesQnty_Array by index.
        allSamplesEds.clear();
        for (int i = 0; i < collect_SamplesArray.size(); i++) {
            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(DCPEntryClass.this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            EditText quantityED = new EditText(this);
            quantityED.setTextAppearance(this, R.style.Textview_Regular);

            brandNameText.setTextColor(Color.parseColor("#000000"));

            brandNameText.setText(collect_SamplesArray.get(i).toString());
            quantityED.setSingleLine();

            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            brandNameText.setTextSize(12);

            brandNameText.setLayoutParams(lp);
            lp.setMargins(20, 0, 50, 30);
            quantityED.setLayoutParams(lp);
            allSamplesEds.add(quantityED);

            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(3);
            quantityED.setFilters(filters);
            quantityED.setMaxLines(3);

            sublayout.addView(brandNameText);
            sublayout.addView(quantityED);
            layout.addView(sublayout);


            // The sample code is found by the row's name; with duplicate names indexOf returns the
            // first match.
            String getcode_String = (String) sampleCode_Array.get(collect_SamplesArray.indexOf(brandNameText.getText().toString()));
            // As in the inputs dialog, a full list restores typing and otherwise one "" is added
            // per row. In edit mode the stored quantity is found by sample code, which is what
            // collectSavedGiftsandSamples extracts.
            if (storeSamplesQnty_Array.size() == collect_SamplesArray.size()) {

                quantityED.setText(storeSamplesQnty_Array.get(i).toString());
            } else {
                if (show_EditBOOL == true) {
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
        }
        if (collect_SamplesArray.size() == 0) {
            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(DCPEntryClass.this);
            noDataText.setTextAppearance(this, R.style.Textview_Regular);
            noDataText.setText("No data found");
            noDataText.setGravity(4);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setLayoutParams(sublp);

            sublayout.addView(noDataText);
            layout.addView(sublayout);
            mainlayout.setPadding(0, 0, 0, 20);
        }
        scrllView.addView(layout);
        mainlayout.addView(scrllView);
        final Button doneButton = new Button(DCPEntryClass.this);
        doneButton.setText("Done");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        doneButton.setLayoutParams(btnlp);
        buttonlayout.addView(doneButton);
        layout.addView(buttonlayout);

        builder.setView(mainlayout);
        final AlertDialog dialog = builder.create();
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // clickcheck makes Done chain to the inputs dialog only on the first pass of
                    // an entry.
                    if (clickcheck == false) {
                        showAllGiftItmes(v);
                        clickcheck = true;
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies each inputs field into storeGiftsQnty_Array and builds "code(qty)" for the filled
     * ones, comma-separated. For example, codes [G1, G2, G3] with "5", "", "2" give "G1(5),G3(2)";
     * "5", "", "" give "G1(5),".
     */
    public void CollectGiftsQuantity() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CollectGiftsQuantity", "");
        String[] strings = new String[allGiftsEds.size()];
        ArrayList collectArray = new ArrayList<>();
        StringBuilder samples_stringBuilder = new StringBuilder();
        for (int c = 0; c < allGiftsEds.size(); c++) {
            strings[c] = allGiftsEds.get(c).getText().toString(); // EditText text
            // set(c) needs storeGiftsQnty_Array to be at least as long as allGiftsEds;
            // showAllGiftItmes keeps that by adding one entry per field.
            storeGiftsQnty_Array.set(c, strings[c]);
            if (strings[c].length() != 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(collectGiftCodeArray.get(c).toString() + seperation_String + strings[c]);
                String giftname_String = collectGiftCodeArray.get(c).toString();
                samples_stringBuilder.append(giftname_String + "(" + strings[c] + ")");
                // The comma depends on the field's index, not on whether a later field is filled,
                // so a blank last field leaves a trailing comma that readers later drop.
                if (c != allGiftsEds.size() - 1) {
                    samples_stringBuilder.append(",");
                }
                collectArray.add(stringBuilder.toString());
            }
        }
        // Only during a save is a stored entry appended: "EMPTY" when no field was filled or the
        // dialog was never opened, otherwise the built string.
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

    /**
     * Same capture for sample fields, building "sampleCode(qty)" entries and appending one stored
     * entry only while a save is in progress.
     */
    public void CollectSamplesQuantity() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CollectSamplesQuantity", "");
        String[] strings = new String[allSamplesEds.size()];
        ArrayList collectArray = new ArrayList<>();
        StringBuilder gifts_stringBuilder = new StringBuilder();
        for (int c = 0; c < allSamplesEds.size(); c++) {
            strings[c] = allSamplesEds.get(c).getText().toString(); // EditText text
            storeSamplesQnty_Array.set(c, strings[c]);
            if (strings[c].length() != 0) {
                String s = sampleCode_Array.get(c).toString() + seperation_String + strings[c];
                collectArray.add("" + s);
                String samplename_String = sampleCode_Array.get(c).toString();
                gifts_stringBuilder.append(samplename_String + "(" + strings[c] + ")");
                if (c != allSamplesEds.size() - 1) {
                    gifts_stringBuilder.append(",");
                }
            }
        }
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

    /**
     * Toggles "skuCode,brandCode" for the checkbox whose view ID is its SKU index. The brand code
     * comes from brandCodeArray at the brand spinner position. The toggle ignores the box's
     * checked state and relies on the list mirroring it.
     */
    View.OnClickListener skuSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPEntryClass", "skuSelectionCheckBox", "");
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            String brandCode = brandCodeArray.get(selecteBrandName_Position).toString();
            String selectedskucode = skuCodeArray.get(checkIDIs).toString();
            boolean check_BOOL = checkBox.isChecked();

            if (selectedSkuArray.contains(selectedskucode + seperation_String + brandCode)) {
                selectedSkuArray.remove(selectedskucode + seperation_String + brandCode);
                skuSelectedListArray.remove(selectedskucode);
            } else {
                selectedSkuArray.add(selectedskucode + seperation_String + brandCode);
                skuSelectedListArray.add(selectedskucode);
            }
        }
    };

    /**
     * Replaces the current brand's sample names and codes from master data. It also appends them
     * to the cumulative lists used for code-to-name lookups, so those lists can hold repeats.
     */
    public void CollectBrandSamples(String getString) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CollectBrandSamples", "");
        collect_SamplesArray.clear();
        sampleCode_Array.clear();
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandsDetails(getString, selecteBrandName_String);
        if (brandDetails.SampleNameArray.size() != 0) {
            collect_SamplesArray.addAll(brandDetails.SampleNameArray);
            sampleCode_Array.addAll(brandDetails.SampleCodeArray);
            collectSampleNameArray.addAll(collect_SamplesArray);
            collectSampleCodeArray.addAll(sampleCode_Array);
        }
    }

    /**
     * Takes the worked-with codes and names of this doctor's entry in the stored DCP JSON; when
     * several entries match, the last one wins. Blank or "null" input leaves both fields as they
     * were.
     */
    public void CollectWorkingWith(String s) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CollectWorkingWith", "");
        Crashlytics.log("DCPEntryClass > CollectWorkingWith ");
        if (s.length() != 0) {
            if (!s.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(s);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String DoctorCode_String = e.getString("DoctorCode");
                        String Workedwith = e.getString("Workedwith");
                        String Workedwithcodes = e.getString("WorkedwithCodes");

                        if (DoctorCode_String.equalsIgnoreCase(selected_DoctorCode)) {
                            // String.replace matches the two-character sequence backslash-comma
                            // literally and substitutes "AZBX".
                            SelectedWorkedWithData = Workedwithcodes.replace("\\,", "AZBX");
                            SelectedWorkedWithNames = Workedwith.replace("\\,", "AZBX");
                        }
                    }
                } catch (
                        JSONException e)

                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the saved rows from stored DCP entries that are "Planned" and belong to this
     * doctor. This runs on the worker thread and posts the drawing to the UI thread. Each newly
     * listed brand adds one sample and one input entry, so those lists keep the name list's index.
     */
    public void LoadingDCPData(String s) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadingDCPData", "");
        Crashlytics.log("DCPEntryClass > LoadingDCPData ");
        if (s.length() != 0) {
            if (!s.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(s);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String brandType_String = e.getString("BrandType");
                        String brandName_String = e.getString("BrandName");
                        String DoctorCode_String = e.getString("DoctorCode");

                        String gifts_String = e.getString("GiftsQty");
                        String SampleQty_String = e.getString("SampleQty");
                        String Status_String = e.getString("Status");
                        String objID_String = e.getString("CallObjectiveID");
                        String subObjID_String = e.getString("CallSubObjectiveID");
                        String Workedwith = e.getString("Workedwith");
                        String SampleId = e.getString("SampleId");
                        String SampleQtyWithId = e.getString("SampleQtyWithId");
                        String PromotionId = e.getString("PromotionId");
                        String PromotionQty = e.getString("PromotionQty");

                        // Only planned entries for this doctor become rows; entries for other
                        // doctors are ignored.
                        if (Status_String.equalsIgnoreCase("Planned") && DoctorCode_String.equalsIgnoreCase(selected_DoctorCode)) {
                            if (!Workedwith.equalsIgnoreCase("") && !Workedwith.equalsIgnoreCase("null") && !Workedwith.equalsIgnoreCase("None")) {
                                String woreked_Array[] = Workedwith.split("\\,");
                                for (int p = 0; p < woreked_Array.length; p++) {
                                    String listName_String = woreked_Array[p].replace(" ", "");
                                    if (!checkWorkedWith_Array.contains(listName_String)) {
                                        checkWorkedWith_Array.add(listName_String);
                                    }
                                }
                            }

                            // A brand is listed once even if several entries name it; the row
                            // strings below are de-duplicated by equal text.
                            if (!savedBrandNames_Array.contains(brandName_String)) {
                                savedBrandNames_Array.add(brandName_String);
                            }
                            // The stored objective ID is mapped back to its name; when it is not
                            // found the name is "0". The sub-objective slot of the row text is
                            // left empty.
                            int indexis = objectiveID_Array.indexOf(objID_String);
                            String objectiveIS = "0";
                            if (indexis != -1) {
                                objectiveIS = objective_Array.get(indexis).toString();
                            }
                            String saving_String = brandType_String + "|" + brandName_String + "|" + objectiveIS + "|";
                            // indexOf gives -1 when the type or name is missing from the lists,
                            // and SavedClicked treats a -1 type position as "Preferred".
                            selectedBrandType_Position = brandType_Array.indexOf(brandType_String);
                            selecteBrandName_Position = collectAllBrandsNamesArray.indexOf(brandName_String);
                            String saving_Poistions_String = selectedBrandType_Position + "|" + selecteBrandName_Position + "|" + objID_String + "|" + subObjID_String;

                            if (!savedBrandList_Array.contains(saving_String)) {
                                savedBrandList_Array.add(saving_String);
                            }
                            if (!getSavedBrandPoistions_Array.contains(saving_Poistions_String)) {
                                getSavedBrandPoistions_Array.add(saving_Poistions_String);
                            }
                            if (PromotionId.equalsIgnoreCase("null")) {
                            }
                            if (PromotionQty.equalsIgnoreCase("null")) {
                            }
                            if (SampleId.equalsIgnoreCase("null")) {
                            }
                            if (SampleQtyWithId.equalsIgnoreCase("null")) {
                            }
                            // A stored entry is added only while the list is shorter than the
                            // names list, so each newly listed brand adds one sample entry and one
                            // input entry.
                            if (storeGifts_Array.size() < savedBrandNames_Array.size()) {
                                storeGifts_Array.add(gifts_String);
                            }

                            if (storeSamples_Array.size() < savedBrandNames_Array.size()) {
                                storeSamples_Array.add(SampleQty_String);
                            }
                            // Loads each brand's samples so the cumulative code-to-name lists
                            // cover the restored rows; the current sample list ends up holding the
                            // last brand's samples.
                            selecteBrandName_String = brandName_String.trim();
                            CollectBrandSamples(masterData_String);
                        }
                    }
                } catch (
                        JSONException e)

                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                // Drawing is posted to the UI thread ahead of LoadAllDatainBackground's own UI
                // step, and only in mode 0.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
                            saveProduct();
                        }
                    }
                });
            }
        }
    }

    /**
     * Re-reads the DCP file from offline storage, keeps the text in savedData_String, and rebuilds
     * rows from it.
     */
    public void SavedListfileData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "SavedListfileData", "");
        Crashlytics.log("DCPEntryClass > SavedListfileData ");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCPData();
        savedData_String = jsonData;
        GetSavedListData(jsonData);
    }

    /**
     * Rebuilds rows like LoadingDCPData, but creates the sample and input strings from the stored
     * ID and quantity fields. It also keeps entries that are not this doctor's planned entries in
     * jsonStore_Array.
     */
    public void GetSavedListData(String jsonData) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "GetSavedListData", "");
        Crashlytics.log("DCPEntryClass > GetSavedListData " + jsonData);
        if (jsonData.length() != 0) {
            if (!jsonData.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(jsonData);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String brandType_String = e.getString("BrandType");
                        String brandName_String = e.getString("BrandName");
                        String DoctorCode_String = e.getString("DoctorCode");
                        String gifts_String = e.getString("GiftsQty");
                        String SampleQty_String = e.getString("SampleQty");
                        String Status_String = e.getString("Status");
                        String objID_String = e.getString("CallObjectiveID");
                        String subObjID_String = e.getString("CallSubObjectiveID");
                        String Workedwith = e.getString("Workedwith");
                        String SampleId = e.getString("SampleId");
                        String SampleQtyWithId = e.getString("SampleQtyWithId");
                        String PromotionId = e.getString("PromotionId");
                        String PromotionQty = e.getString("PromotionQty");

                        // Only planned entries for this doctor become rows; the rest are kept in
                        // jsonStore_Array.
                        if (Status_String.equalsIgnoreCase("Planned") && DoctorCode_String.equalsIgnoreCase(selected_DoctorCode)) {
                            if (!Workedwith.equalsIgnoreCase("") && !Workedwith.equalsIgnoreCase("null") && !Workedwith.equalsIgnoreCase("None")) {
                                String woreked_Array[] = Workedwith.split("\\,");
                                for (int p = 0; p < woreked_Array.length; p++) {
                                    String listName_String = woreked_Array[p].replace(" ", "");
                                    if (!checkWorkedWith_Array.contains(listName_String)) {
                                        checkWorkedWith_Array.add(listName_String);
                                    }
                                }
                            }

                            if (!savedBrandNames_Array.contains(brandName_String)) {
                                savedBrandNames_Array.add(brandName_String);
                            }
                            int indexis = objectiveID_Array.indexOf(objID_String);
                            String objectiveIS = "";
                            if (indexis != -1) {
                                objectiveIS = objective_Array.get(indexis).toString();
                            }
                            String saving_String = brandType_String + "|" + brandName_String + "|" + objectiveIS + "|";
                            selectedBrandType_Position = brandType_Array.indexOf(brandType_String);
                            selecteBrandName_Position = collectAllBrandsNamesArray.indexOf(brandName_String);
                            String saving_Poistions_String = selectedBrandType_Position + "|" + selecteBrandName_Position + "|" + objID_String + "|" + subObjID_String;

                            if (!savedBrandList_Array.contains(saving_String)) {
                                savedBrandList_Array.add(saving_String);
                            }
                            if (!getSavedBrandPoistions_Array.contains(saving_Poistions_String)) {
                                getSavedBrandPoistions_Array.add(saving_Poistions_String);
                            }
                            // A JSON null read as a string gives "null", which is blanked here so
                            // the rebuilt entry does not carry that text.
                            if (PromotionId.equalsIgnoreCase("null")) {
                                PromotionId = "";
                            }
                            if (PromotionQty.equalsIgnoreCase("null")) {
                                PromotionQty = "";
                            }
                            if (SampleId.equalsIgnoreCase("null")) {
                                SampleId = "";
                            }
                            if (SampleQtyWithId.equalsIgnoreCase("null")) {
                                SampleQtyWithId = "";
                            }
                            // For example, SampleId "S1" and SampleQtyWithId "4" give "S1(4)";
                            // with both blank the result is "()", which submit skips because its
                            // code is empty.
                            SampleQty_String = SampleId + "(" + SampleQtyWithId + ")";
                            gifts_String = PromotionId + "(" + PromotionQty + ")";
                            if (storeGifts_Array.size() < savedBrandNames_Array.size()) {
                                storeGifts_Array.add(gifts_String);
                            }

                            if (storeSamples_Array.size() < savedBrandNames_Array.size()) {
                                storeSamples_Array.add(SampleQty_String);
                            }
                            selecteBrandName_String = brandName_String.trim();
                            CollectBrandSamples(masterData_String);
                        } else {
                            // Keeps non-matching entries as they were read.
                            jsonStore_Array.put(e);
                        }
                    }
                } catch (
                        JSONException e)

                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                // Posted ahead of LoadAllDatainBackground's UI step, and drawn only in mode 0, as
                // in LoadingDCPData.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
                            saveProduct();
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows a read-only summary of the row at edited_Position: worked-with names, then brand,
     * objective and sub-objective, then samples and inputs mapped from codes to names. Close does
     * nothing else, and the row stays in edit mode.
     */
    public void ShowListSavedDataPopUp() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "ShowListSavedDataPopUp", "");
        Crashlytics.log("DCPEntryClass > ShowListSavedDataPopUp ");
        final AlertDialog.Builder builder = new AlertDialog.Builder(DCPEntryClass.this);
        TextView text = new TextView(DCPEntryClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("SAVED BRAND DETAILS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        builder.setCustomTitle(text);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        LinearLayout mainlayout = new LinearLayout(DCPEntryClass.this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(DCPEntryClass.this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Widths come from the screen width in pixels. For example, on a 1080-pixel screen each
        // label and value column is 420 wide.
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(width_Screen + 100, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width_Screen / 2 - 120, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout layout = new LinearLayout(DCPEntryClass.this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // edited_Position must be a valid index in savedBrandList_Array, which the edit button's
        // view ID provides.
        String openBrandNames_String = savedBrandList_Array.get(edited_Position).toString();
        // Names are split on "|"; an empty value still gives one row with an empty value under the
        // "WORKING WITH" label.
        String arName[] = SelectedWorkedWithNames.split("[|]");
        for (int i = 0; i < arName.length; i++) {


            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(50, 2, 50, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(DCPEntryClass.this);
            TextView quantityText = new TextView(DCPEntryClass.this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextColor(getResources().getColor(R.color.blackColor));
            brandNameText.setTextColor(getResources().getColor(R.color.colorTopBar));
            if (i == 0) {
                brandNameText.setText("WORKING WITH");
            }
            brandNameText.setPadding(0, 00, 5, 50);
            brandNameText.setLayoutParams(lp);
            quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            quantityText.setPadding(0, 00, 5, 50);
            quantityText.setLayoutParams(lp);
            quantityText.setText(arName[i]);


            sublayout.addView(brandNameText);
            sublayout.addView(quantityText);
            layout.addView(sublayout);
        }

        // split drops trailing empty parts, so a restored row "type|name|objective|" shows no
        // sub-objective line.
        arName = openBrandNames_String.split("[|]");
        for (int i = 0; i < arName.length; i++) {


            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(50, 10, 50, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(DCPEntryClass.this);
            TextView quantityText = new TextView(DCPEntryClass.this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextColor(getResources().getColor(R.color.blackColor));
            brandNameText.setTextColor(getResources().getColor(R.color.colorTopBar));
            brandNameText.setPadding(0, 00, 5, 50);
            brandNameText.setLayoutParams(lp);
            quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            quantityText.setPadding(0, 00, 5, 50);
            quantityText.setLayoutParams(lp);
            if (i == 0) {
                brandNameText.setText("BRAND TYPE");
            } else if (i == 1) {
                brandNameText.setText("BRAND NAME");
                String s = arName[i];
            } else if (i == 2) {
                brandNameText.setText("OBJECTIVE");
            } else if (i == 3) {
                brandNameText.setText("SUB OBJECTIVE");
            }
            // Part 0, the type, is labelled but never added, so only name, objective and
            // sub-objective appear.
            if (i == 0) {
                brandNameText.setText("BRAND TYPE");
            } else {
                quantityText.setText(arName[i]);

                sublayout.addView(brandNameText);
                sublayout.addView(quantityText);
                layout.addView(sublayout);
            }
        }

        // Planned samples hold codes; each is shown by name when it is found in the cumulative
        // sample lists, otherwise as the code.
        for (int j = 0; j < samplesPlannedNames_Array.size(); j++) {
            String giftname = samplesPlannedNames_Array.get(j).toString();
            String giftQty = samplesPlannedQnty_Array.get(j).toString();
            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(50, 2, 50, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(DCPEntryClass.this);
            TextView quantityText = new TextView(DCPEntryClass.this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextColor(getResources().getColor(R.color.blackColor));
            brandNameText.setTextColor(getResources().getColor(R.color.colorTopBar));
            if (j == 0) {
                brandNameText.setText("SAMPLES");
            }
            brandNameText.setPadding(0, 00, 5, 50);
            brandNameText.setLayoutParams(lp);
            quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            quantityText.setPadding(0, 00, 5, 50);
            quantityText.setLayoutParams(lp);
            // A code never loaded through CollectBrandSamples is shown as the code itself.
            int sampleNameIndex = collectSampleCodeArray.indexOf(giftname);
            if (sampleNameIndex > -1) {
                giftname = collectSampleNameArray.get(sampleNameIndex).toString();
            }
            quantityText.setText(giftname + " (" + giftQty + ")");

            sublayout.addView(brandNameText);
            sublayout.addView(quantityText);
            layout.addView(sublayout);
        }

        // Inputs use the same layout, with codes mapped to names through the gift lists.
        for (int j = 0; j < giftsPlannedNames_Array.size(); j++) {
            String giftname = giftsPlannedNames_Array.get(j).toString();
            String giftQty = giftsPlannedQnty_Array.get(j).toString();
            LinearLayout sublayout = new LinearLayout(DCPEntryClass.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(50, 2, 50, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(DCPEntryClass.this);
            TextView quantityText = new TextView(DCPEntryClass.this);
            brandNameText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextAppearance(this, R.style.Textview_Regular);
            quantityText.setTextColor(getResources().getColor(R.color.blackColor));
            brandNameText.setTextColor(getResources().getColor(R.color.colorTopBar));
            if (j == 0) {
                brandNameText.setText("INPUTS");
            }
            brandNameText.setPadding(0, 00, 5, 50);
            brandNameText.setLayoutParams(lp);
            quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            quantityText.setPadding(0, 00, 5, 50);
            quantityText.setLayoutParams(lp);
            int sampleNameIndex = collectGiftCodeArray.indexOf(giftname);
            if (sampleNameIndex > -1) {
                giftname = collect_GiftArray.get(sampleNameIndex).toString();
            }
            quantityText.setText(giftname + " (" + giftQty + ")");

            sublayout.addView(brandNameText);
            sublayout.addView(quantityText);
            layout.addView(sublayout);
        }

        scrllView.addView(layout);
        mainlayout.addView(scrllView);

        builder.setView(mainlayout);
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Rewrites the offline DCP store. This doctor's new entries from CreateJsonData come first,
     * followed by every stored entry for other doctors. Stored entries for this doctor, or with an
     * empty or "null" code, are dropped.
     */
    public void LoadNoNetDcpData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadNoNetDcpData", "");
        Crashlytics.log("DCPEntryClass > LoadNoNetDcpData ");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCPData();
        // CreateJsonData must have run first, because newJson_Array already holds this doctor's
        // rebuilt entries, and entries for other doctors are appended after them.
        if (jsonData.length() != 0 && !jsonData.equalsIgnoreCase("null")) {
            try {
                JSONArray json = new JSONArray(jsonData);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    String doctors_Code = e.getString("DoctorCode");
                    // Dropping entries with this doctor's code replaces the doctor's old plan with
                    // the rows just built.
                    if (doctors_Code.contains("null") || doctors_Code.equalsIgnoreCase("") || doctors_Code.equalsIgnoreCase(selected_DoctorCode)) {

                    } else {
                        newJson_Array.put(e);
                    }
                }
            } catch (
                    JSONException e)

            {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            jsonData = newJson_Array.toString();
        } else {
            // With an empty or "null" store, only this doctor's rebuilt entries are written.
            jsonData = jsonStore_Array.toString();
        }
        // The store is written before the request is sent, so the offline copy is updated even if
        // the request fails.
        storeOfflineFiles.StoreDCPData(jsonData);
    }

    /**
     * Reports visibility to the application class so it can track whether an activity is in the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Rewrites the offline DCR store like LoadNoNetDcpData, keeping other doctors' entries after
     * this doctor's rebuilt ones. newDCRArray is written even when the stored text is empty.
     */
    public void LoadNoNetDcrData() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadNoNetDcrData", "");
        Crashlytics.log("DCPEntryClass > LoadNoNetDcrData ");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCRData();
        if (jsonData.length() != 0) {
            if (!jsonData.equalsIgnoreCase("null")) {
                try {
                    JSONArray json = new JSONArray(jsonData);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String doctors_Code = e.getString("DoctorCode");
                        if (doctors_Code.contains("null") || doctors_Code.equalsIgnoreCase("") || doctors_Code.equalsIgnoreCase(selected_DoctorCode)) {

                        } else {
                            newDCRArray.put(e);
                        }
                    }
                } catch (
                        JSONException e)

                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        jsonData = newDCRArray.toString();
        storeOfflineFiles.StoreDCRData(jsonData);
    }

    public void hideSkuDetails() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "hideSkuDetails", "");
        findViewById(R.id.skuListLayout).setVisibility(View.GONE);
    }

    public void showSkuDetials() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showSkuDetials", "");
        findViewById(R.id.skuListLayout).setVisibility(View.VISIBLE);
    }

    public void hideObjectiveDetails() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "hideObjectiveDetails", "");
        findViewById(R.id.ObjectiveTXT).setVisibility(View.GONE);
        findViewById(R.id.SPNRObjective).setVisibility(View.GONE);
    }

    /**
     * The objective section opens only after at least one SKU is selected across all brands;
     * otherwise it stays hidden.
     */
    public void showObjectiveDetails() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showObjectiveDetails", "");
        if (selectedSkuArray.size() != 0) {
            findViewById(R.id.ObjectiveTXT).setVisibility(View.VISIBLE);
            findViewById(R.id.SPNRObjective).setVisibility(View.VISIBLE);
            objective_Spinner.performClick();
        } else {
            hideObjectiveDetails();
        }
    }

    public void hideSubObjectiveDetails() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "hideSubObjectiveDetails", "");
        findViewById(R.id.SubObjectiveTXT).setVisibility(View.GONE);
        findViewById(R.id.SPNRSubObjective).setVisibility(View.GONE);
    }

    public void showSubObjectiveDetails() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showSubObjectiveDetails", "");
        findViewById(R.id.SubObjectiveTXT).setVisibility(View.VISIBLE);
        findViewById(R.id.SPNRSubObjective).setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the SKU button: mode 1 reopens the brand checklist, mode 0 reopens the current
     * brand's SKU list.
     */
    public void skuButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "skuButtonAction", "");
        if (ApplicaitonClass.isDCPMultipleBrandsRequired == 1) {
            showAllBrandsList();
        } else {
            showAllSkuList();
        }
    }

    /**
     * Loads the brand's SKU names and codes. When ApplicaitonClass.isDCRSKUsRequired is 1, the
     * user picks SKUs in a dialog. Otherwise every SKU of the brand is toggled in as
     * "skuCode,brandCode" and the objective section opens.
     */
    public void loadAllSkus(String brandName) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "loadAllSkus", "");
        // Only the per-brand checked list is cleared; selectedSkuArray keeps the SKUs of every
        // other brand.
        skuSelectedListArray.clear();
        skuCodeArray.clear();
        skuNameArray.clear();
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandSkusDetails(masterData_String, brandName);
        skuNameArray.addAll(brandDetails.SkuNameArray);
        skuCodeArray.addAll(brandDetails.SkuCodeArray);

        if (ApplicaitonClass.isDCRSKUsRequired == 1) {
            showAllSkuList();
        } else {
            String brandCode;
            // In edit mode the spinner position may not match the list, so the code is found by
            // name in the full brand list.
            if(show_EditBOOL){
                selecteBrandName_Position = collectAllBrandsNamesArray.indexOf(selecteBrandName_String);
                brandCode = collectAllBrandsCodesArray.get(selecteBrandName_Position).toString();
            }else {
                // Position 0, the placeholder, gives "", and then the code is found by name
                // instead. SavedMultipleBrands sets the position to 0 for this reason.
                brandCode = brandCodeArray.get(selecteBrandName_Position).toString();
                if (brandCode.length() == 0) {
                    selecteBrandName_Position = collectAllBrandsNamesArray.indexOf(selecteBrandName_String);
                    brandCode = collectAllBrandsCodesArray.get(selecteBrandName_Position).toString();
                }
            }
            // Toggling means SKUs already present for this brand are removed. For example, SKUs
            // [K1, K2] of brand B7 add "K1,B7" and "K2,B7" to an empty list but remove them if
            // they were present.
            for (int i = 0; i < skuCodeArray.size(); i++) {
                String selectedskucode = skuCodeArray.get(i).toString();

                if (selectedSkuArray.contains(selectedskucode + seperation_String + brandCode)) {
                    selectedSkuArray.remove(selectedskucode + seperation_String + brandCode);
                    skuSelectedListArray.remove(selectedskucode);
                } else {
                    selectedSkuArray.add(selectedskucode + seperation_String + brandCode);
                    skuSelectedListArray.add(selectedskucode);
                }
            }

            // The objective spinner exists only in mode 0.
            if (ApplicaitonClass.isDCPMultipleBrandsRequired == 0) {
                showObjectiveDetails();
            }
        }
    }

    /**
     * Shows one checkbox per SKU of the current brand, with the view ID set to the SKU index and
     * the box pre-checked from skuSelectedListArray. Clicks toggle entries at once; Done only
     * dismisses and opens the objective section.
     */
    public void showAllSkuList() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showAllSkuList", "");
        showSkuDetials();
        LinearLayout mainlayout = new LinearLayout(DCPEntryClass.this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(DCPEntryClass.this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout skuListlayout = new LinearLayout(DCPEntryClass.this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);

        TextView txSample = new TextView(DCPEntryClass.this);
        txSample.setText(getResources().getString(R.string.skuTextView));
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txSample.setLayoutParams(lp);
        txSample.setPadding(0, 5, 0, 5);
        txSample.setBackgroundColor(getResources().getColor(R.color.boderColor));
        skuListlayout.addView(txSample);

        for (int i = 0; i < skuNameArray.size(); i++) {
            String subclass_String = skuNameArray.get(i).toString().trim();
            String selectedskucode = skuCodeArray.get(i).toString();
            CheckBox checkBox = new CheckBox(DCPEntryClass.this);
            checkBox.setId(i);
            checkBox.setTextAppearance(this, R.style.Textview_Regular);

            if (skuSelectedListArray.contains(selectedskucode)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(skuSelectionCheckBox);
            checkBox.setText(subclass_String);
            skuListlayout.addView(checkBox);
        }
        Button doneButton = new Button(DCPEntryClass.this);
        doneButton.setText("Done");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        doneButton.setLayoutParams(btnlp);
        skuListlayout.addView(doneButton);
        scrllView.addView(skuListlayout);
        mainlayout.addView(scrllView);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DCPEntryClass.this);
        dialogBuilder.setView(mainlayout);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // showObjectiveDetails checks selectedSkuArray, so unchecking every SKU keeps the
        // objective section hidden.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showObjectiveDetails();
            }
        });
    }

    /**
     * Requests past visits for this doctor and location. serviceCount 1 routes the reply to the
     * past-visit branch of the callback.
     */
    private void LoadPastVisitsDetails() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadPastVisitsDetails", "");
        serviceCount = 1;
        task_Back = new MethodExecutor(DCPEntryClass.this);
        task_Back.setDelegate(DCPEntryClass.this);
        MethodInfo pastVisitDetailsMethodInfo = new PastVisitDetailsMethodInfo(LoginID_String, selected_DoctorCode,selectedLocationCode);
        task_Back.execute(pastVisitDetailsMethodInfo);
    }

    /**
     * Stores the raw reply and collects each row's date. It runs on a worker thread before
     * CreateViewScrollPVD reads both fields on the UI thread.
     */
    public void LoadPastVisitsBrandsData(String s) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadPastVisitsBrandsData", "");
        pastVisitDates.clear();
        pastVisitsJsonString = s;
        try {
            JSONArray json = new JSONArray(s);
            for (int i = 0; i < json.length(); i++) {
                String rowDate = json.getJSONObject(i).getString("Date");
                // The condition holds for every string, so each row adds its date and
                // pastVisitDates stays index-aligned with the JSON rows; CreateViewScrollPVD pairs
                // them by index.
                if (!rowDate.contains("null") || !rowDate.equalsIgnoreCase("")) {
                    pastVisitDates.add(rowDate);
                }
            }
        } catch (
                JSONException e)

        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the past-visit table. A date header is added whenever a row's date differs from the
     * previous row's, then the row's brand, prescriber status and notes, and any comments. An
     * empty reply shows the no-data text instead.
     */
    public void CreateViewScrollPVD() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CreateViewScrollPVD", "");
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topParams.setMargins(5, 5, 5, 25);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        lp.setMargins(20, 5, 20, 20);
        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.pastvisitsLL);
        LinearLayout ll = new LinearLayout(DCPEntryClass.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));
        LinearLayout headerLayout = new LinearLayout(DCPEntryClass.this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        headerParams.setMargins(0, 0, 0, 10);


        TextView productNameHeader = new TextView(DCPEntryClass.this);
        productNameHeader.setText("PRODUCT");
        productNameHeader.setTextAppearance(this, R.style.Textview_Regular);
        productNameHeader.setTextColor(Color.parseColor("#FFFFFF"));
        productNameHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        productNameHeader.setPadding(0, 0, 1, 1);
        productNameHeader.setLayoutParams(headerParams);
        headerLayout.addView(productNameHeader);

        // The prescriber column appears only when ApplicaitonClass.isDCRPrescriberStatusRequired
        // is 0, and the row cells below use the same test so the columns line up.
        if(ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
            TextView prescriberHeader = new TextView(DCPEntryClass.this);
            prescriberHeader.setText("PRESCRIBER");
            prescriberHeader.setTextAppearance(this, R.style.Textview_Regular);
            prescriberHeader.setTextColor(Color.parseColor("#FFFFFF"));
            prescriberHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            prescriberHeader.setPadding(0, 0, 1, 1);
            prescriberHeader.setLayoutParams(headerParams);
            headerLayout.addView(prescriberHeader);
        }

        TextView notesHeader = new TextView(DCPEntryClass.this);
        notesHeader.setText("NOTES");
        notesHeader.setTextAppearance(this, R.style.Textview_Regular);
        notesHeader.setTextColor(Color.parseColor("#FFFFFF"));
        notesHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        notesHeader.setPadding(0, 0, 1, 1);
        notesHeader.setLayoutParams(headerParams);
        headerLayout.addView(notesHeader);


        ll.addView(headerLayout);

        String previousDate = "";

        try {
            JSONArray json = new JSONArray(pastVisitsJsonString);
            // An empty array shows the no-data text; text that fails to parse adds nothing at all.
            if(json.length()==0){
                findViewById(R.id.noPSVDTXT).setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < json.length(); i++) {


                    JSONObject e = json.getJSONObject(i);
                    String rowDate = e.getString("Date");
                    // Row i is drawn only when its date matches pastVisitDates[i], the list built
                    // from the same reply.
                    if (pastVisitDates.size() > i) {
                        String savedDate = pastVisitDates.get(i).toString();
                        if (rowDate.equalsIgnoreCase(savedDate)) {
                            // Consecutive rows with the same date share one header; a date that
                            // appears again later gets a new header.
                            if (!previousDate.equalsIgnoreCase(savedDate)) {
                                TextView txBR = new TextView(DCPEntryClass.this);
                                txBR.setText("" + savedDate);
                                txBR.setTextAppearance(this, R.style.Textview_Regular);
                                txBR.setBackgroundColor(getResources().getColor(R.color.boderColor));
                                txBR.setTextColor(Color.parseColor("#FFFFFF"));
                                txBR.setLayoutParams(topParams);
                                txBR.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                txBR.setPadding(20, 10, 10, 10);
                                ll.addView(txBR);
                            }

                            String preferBrand = e.getString("PreferBrand");
                            String prescriberStatus = e.getString("PrescriberStatus");
                            String notes = e.getString("Notes");
                            String DCRComments = e.getString("DCRComments");

                            // A blank prescriber status is shown as "NA".
                            if (prescriberStatus.trim().length() == 0) {
                                prescriberStatus = "NA";
                            }
                            LinearLayout llR = new LinearLayout(DCPEntryClass.this);
                            llR.setOrientation(LinearLayout.HORIZONTAL);
                            llR.setLayoutParams(lp);

                            TextView tx1 = new TextView(DCPEntryClass.this);
                            tx1.setText(preferBrand);
                            tx1.setTextSize(textPixelValue);
                            tx1.setTextAppearance(this, R.style.Textview_Regular);
                            tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx1.setTextColor(Color.parseColor("#000000"));
                            tx1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                            tx1.setGravity(Gravity.CENTER_VERTICAL);
                            llR.addView(tx1);

                            TextView tx2 = new TextView(DCPEntryClass.this);
                            tx2.setText(prescriberStatus);
                            tx2.setTextSize(textPixelValue);
                            tx2.setTextAppearance(this, R.style.Textview_Regular);
                            tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx2.setTextColor(Color.parseColor("#000000"));
                            tx2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                            tx2.setGravity(Gravity.CENTER_VERTICAL);
                            if(ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                                llR.addView(tx2);
                            }

                            TextView tx3 = new TextView(DCPEntryClass.this);
                            tx3.setText(notes);
                            tx3.setTextSize(textPixelValue);
                            tx3.setTextAppearance(this, R.style.Textview_Regular);
                            tx3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx3.setTextColor(Color.parseColor("#000000"));
                            tx3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                            tx3.setGravity(Gravity.CENTER_VERTICAL);
                            llR.addView(tx3);


                            View dividerLine = new View(DCPEntryClass.this);
                            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
                            ll.addView(llR);
                            // Comments get their own line under the row only when not empty.
                            if (DCRComments.length() != 0) {
                                TextView dcrVisitText = new TextView(DCPEntryClass.this);
                                dcrVisitText.setText(DCRComments);
                                dcrVisitText.setTextSize(textPixelValue);
                                dcrVisitText.setTextAppearance(this, R.style.Textview_Regular);
                                dcrVisitText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                dcrVisitText.setTextColor(Color.parseColor("#000000"));
                                dcrVisitText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                dcrVisitText.setGravity(Gravity.CENTER_VERTICAL);
                                ll.addView(dcrVisitText);
                            }
                            ll.addView(dividerLine);

                            previousDate = savedDate;
                        }


                    }
                }
                // The table is added to the layout only after all rows are built, and only for a
                // non-empty reply.
                pastvisitsLL.addView(ll);
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Requests RCPA history only when ApplicaitonClass.isRCPARequired is 1. It runs after the
     * past-visit table is drawn, so the two requests never share serviceCount.
     */
    private void LoadRCPAVisitsDetails() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadRCPAVisitsDetails", "");
        if(ApplicaitonClass.isRCPARequired == 1) {
            serviceCount = 2;
            task_Back = new MethodExecutor(DCPEntryClass.this);
            task_Back.setDelegate(DCPEntryClass.this);
            MethodInfo pastRCPAMethodInfo = new PastRCPAMethodInfo(LoginID_String, selected_DoctorCode);
            task_Back.execute(pastRCPAMethodInfo);
        }
    }

    /**
     * Same parse as LoadPastVisitsBrandsData, overwriting the shared reply text and date list with
     * the RCPA reply.
     */
    public void LoadRCPAVisitsBrandsData(String s) {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "LoadRCPAVisitsBrandsData", "");
        pastVisitDates.clear();
        pastVisitsJsonString = s;
        try {
            JSONArray json = new JSONArray(s);
            for (int i = 0; i < json.length(); i++) {
                String rowDate = json.getJSONObject(i).getString("Date");
                if (!rowDate.contains("null") || !rowDate.equalsIgnoreCase("")) {
                    pastVisitDates.add(rowDate);
                }
            }
        } catch (
                JSONException e)

        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the RCPA table: a title, then rows of product with quantity, chemist, and
     * competitors, grouped under date headers like the past-visit table. An empty reply shows the
     * RCPA no-data text.
     */
    public void CreateViewScrollRCPA() {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "CreateViewScrollRCPA", "");
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topParams.setMargins(5, 5, 5, 25);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4);
        lp.setMargins(20, 5, 20, 20);

        findViewById(R.id.RCPATitleLabel).setVisibility(View.VISIBLE);

        LinearLayout pastvisitsLL = (LinearLayout) findViewById(R.id.RCPAVisitssLL);
        LinearLayout ll = new LinearLayout(DCPEntryClass.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));

        ll.setLayoutParams(topParams);
        ll.setPadding(0, 0, 0, 25);

        LinearLayout headerLayout = new LinearLayout(DCPEntryClass.this);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.boderColor));
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        headerParams.setMargins(0, 0, 0, 10);


        TextView productNameHeader = new TextView(DCPEntryClass.this);
        productNameHeader.setText("Prodcut (Qnty)");
        productNameHeader.setTextSize(textPixelValue);
        productNameHeader.setTextAppearance(this, R.style.Textview_Regular);
        productNameHeader.setTextColor(Color.parseColor("#FFFFFF"));
        productNameHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        productNameHeader.setPadding(0, 0, 1, 1);
        productNameHeader.setLayoutParams(headerParams);
        headerLayout.addView(productNameHeader);

        TextView chemistHeader = new TextView(DCPEntryClass.this);
        chemistHeader.setText("Chemist");
        chemistHeader.setTextSize(textPixelValue);
        chemistHeader.setTextAppearance(this, R.style.Textview_Regular);
        chemistHeader.setTextColor(Color.parseColor("#FFFFFF"));
        chemistHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        chemistHeader.setPadding(0, 0, 1, 1);
        chemistHeader.setLayoutParams(headerParams);
        headerLayout.addView(chemistHeader);

        TextView compititorHeader = new TextView(DCPEntryClass.this);
        compititorHeader.setText("Competitor (Qnty)");
        compititorHeader.setTextSize(textPixelValue);
        compititorHeader.setTextAppearance(this, R.style.Textview_Regular);
        compititorHeader.setTextColor(Color.parseColor("#FFFFFF"));
        compititorHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        compititorHeader.setPadding(0, 0, 1, 1);
        compititorHeader.setLayoutParams(headerParams);
        headerLayout.addView(compititorHeader);

        ll.addView(headerLayout);

        String previousDate = "";

        try {
            JSONArray json = new JSONArray(pastVisitsJsonString);
            if(json.length() == 0){
                findViewById(R.id.noRCPATXT).setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    String rowDate = e.getString("Date");
                    if (pastVisitDates.size() > i) {
                        String savedDate = pastVisitDates.get(i).toString();
                        if (rowDate.equalsIgnoreCase(savedDate)) {
                            if (!previousDate.equalsIgnoreCase(savedDate)) {
                                TextView txBR = new TextView(DCPEntryClass.this);
                                txBR.setText("" + savedDate);
                                txBR.setTextAppearance(this, R.style.Textview_Regular);
                                txBR.setBackgroundColor(getResources().getColor(R.color.boderColor));
                                txBR.setTextColor(Color.parseColor("#FFFFFF"));
                                txBR.setLayoutParams(topParams);
                                txBR.setPadding(20, 10, 10, 10);
                                txBR.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                ll.addView(txBR);
                            }
                            String preferBrand = e.getString("PreferBrand");
                            String chemistName = e.getString("ChemistName");
                            String quantity = e.getString("Quantity");
                            String compitiorsString = e.getString("Competitors");
                            // A competitors value of exactly two characters after trimming is
                            // shown as "NA".
                            if (compitiorsString.trim().length() == 2) {
                                compitiorsString = "NA";
                            }
                            LinearLayout llR = new LinearLayout(DCPEntryClass.this);
                            llR.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3);
                            dataParams.setMargins(0, 5, 0, 5);

                            TextView tx1 = new TextView(DCPEntryClass.this);
                            tx1.setText(preferBrand + " (" + quantity + ")");
                            tx1.setTextSize(textPixelValue);
                            tx1.setTextAppearance(this, R.style.Textview_Regular);
                            tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx1.setTextColor(Color.parseColor("#000000"));
                            tx1.setLayoutParams(dataParams);
                            tx1.setGravity(Gravity.CENTER_VERTICAL);
                            llR.addView(tx1);

                            TextView tx2 = new TextView(DCPEntryClass.this);
                            tx2.setText(chemistName);
                            tx2.setTextSize(textPixelValue);
                            tx2.setTextAppearance(this, R.style.Textview_Regular);
                            tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx2.setTextColor(Color.parseColor("#000000"));
                            tx2.setLayoutParams(dataParams);
                            tx2.setGravity(Gravity.CENTER_VERTICAL);
                            llR.addView(tx2);

                            TextView tx4 = new TextView(DCPEntryClass.this);
                            tx4.setText(compitiorsString);
                            tx4.setTextAppearance(this, R.style.Textview_Regular);
                            // The competitors column uses text two units smaller than the other
                            // columns.
                            tx4.setTextSize(textPixelValue - 2);
                            tx4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx4.setTextColor(Color.parseColor("#000000"));
                            tx4.setLayoutParams(dataParams);
                            tx4.setGravity(Gravity.CENTER_VERTICAL);
                            llR.addView(tx4);

                            ll.addView(llR);

                            View dividerLine = new View(DCPEntryClass.this);
                            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                            ll.addView(dividerLine);

                            previousDate = savedDate;
                        }
                    }
                }
                pastvisitsLL.addView(ll);
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Wraps the list in the project SpinnerAdapter and attaches it to the given spinner.
     */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {
        android.widget.SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    //Methods for DCP Multiple brands selection with sku selection in DCP Entry module
    public void showAllBrandsList() {
        // Mode 1 entry point: replaces brandName_Array with the full brand list and shows one
        // checkbox per brand, pre-checked for brands already saved. Ticks change
        // savedBrandNames_Array at once, and Done rebuilds all rows through SavedMultipleBrands.
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "showAllBrandsList", "");
        brandName_Array.clear();
        brandName_Array.addAll(collectAllBrandsNamesArray);
        findViewById(R.id.brandsListLayout).setVisibility(View.VISIBLE);
        final LinearLayout mainlayout = new LinearLayout(DCPEntryClass.this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(DCPEntryClass.this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout skuListlayout = new LinearLayout(DCPEntryClass.this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);

        TextView txSample = new TextView(DCPEntryClass.this);
        txSample.setText("SELECT BRANDS");
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txSample.setLayoutParams(lp);
        txSample.setPadding(0, 5, 0, 5);
        txSample.setBackgroundColor(getResources().getColor(R.color.boderColor));
        skuListlayout.addView(txSample);

        for (int i = 0; i < brandName_Array.size(); i++) {
            String subclass_String = brandName_Array.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(DCPEntryClass.this);
            // The view ID is the brand's index in brandName_Array, which brandSelectionCheckBox
            // uses to read the name.
            checkBox.setId(i);
            if (savedBrandNames_Array.contains(subclass_String)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(brandSelectionCheckBox);
            checkBox.setText(subclass_String);
            skuListlayout.addView(checkBox);
        }
        Button doneButton = new Button(DCPEntryClass.this);
        doneButton.setText("Done");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAppearance(this, R.style.Button);
        LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        doneButton.setLayoutParams(btnlp);
        skuListlayout.addView(doneButton);
        scrllView.addView(skuListlayout);
        mainlayout.addView(scrllView);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DCPEntryClass.this);
        dialogBuilder.setView(mainlayout);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // Done shows submit and rebuilds every row from the ticked names; closing the dialog
        // another way keeps the ticks but leaves the rows as they were.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                findViewById(R.id.BTNSubmit).setVisibility(View.VISIBLE);
                try {
                    SavedMultipleBrands();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds or removes the brand name in savedBrandNames_Array by its presence there, not by the
     * box's checked state.
     */
    View.OnClickListener brandSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPEntryClass", "brandSelectionCheckBox", "");
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            String brandName = brandName_Array.get(checkIDIs).toString();
            boolean check_BOOL = checkBox.isChecked();
            // Only the names list changes here; the other row lists are rebuilt from it on Done.
            if (savedBrandNames_Array.contains(brandName)) {
                savedBrandNames_Array.remove(brandName);
            } else {
                savedBrandNames_Array.add(brandName);
            }

        }
    };

    /**
     * Rebuilds every row from the ticked brand names for mode 1. Each row gets the default type,
     * sub-objective "EMPTY" with ID "0", the "None" objective if one exists, and all of the
     * brand's SKUs. Gift and sample entries are not created, so submit sends none for these rows.
     */
    public void SavedMultipleBrands() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPEntryClass", "SavedMultipleBrands", "");
        // Every multi-brand row uses the same sub-objective text and ID; submit reads the ID "0"
        // as an integer.
        selectedSubObjective_Position = "0";
        selectedSubObjective_String = "EMPTY";

        // The row lists and SKUs are cleared so each brand's SKUs are toggled in exactly once
        // below, not toggled back out.
        savedBrandList_Array.clear();
        getSavedBrandPoistions_Array.clear();
        selectedSkuArray.clear();

        // Brand type is not chosen in this mode, so it falls back to "Preferred" at position 1.
        if (selectedBrandType_Position == -1 || selectedBrandType_String.length() == 0) {
            selectedBrandType_Position = 1;
            selectedBrandType_String = "Preferred";
        }
        for (int i = 0; i < savedBrandNames_Array.size(); i++) {
            selecteBrandName_String = savedBrandNames_Array.get(i).toString();
            // Position 0 makes loadAllSkus find the brand code by name, because brandCodeArray
            // holds "" at index 0.
            selecteBrandName_Position = 0;
            loadAllSkus(selecteBrandName_String);

            // Uses the objective named "None" when the list has one. Otherwise the IDs become "0"
            // and the objective text keeps its previous value.
            int noneIndex = objective_Array.indexOf("None");
            if (noneIndex != -1) {
                selectedObjective_String = objective_Array.get(noneIndex).toString();
                selectedObjective_Position = objectiveID_Array.get(noneIndex).toString();
            } else {
                selectedObjective_Position = "0";
                selectedSubObjective_Position = "0";
            }
            // For example, "Preferred|BrandA|None|EMPTY" and "1|0|7|0", where 7 stands for
            // whatever ID "None" has in objectiveID_Array.
            String saving_String = selectedBrandType_String + "|" + selecteBrandName_String + "|" + selectedObjective_String + "|" + selectedSubObjective_String;
            String saving_Poistions_String = selectedBrandType_Position + "|" + selecteBrandName_Position + "|" + selectedObjective_Position + "|" + selectedSubObjective_Position;
            savedBrandList_Array.add(saving_String);
            getSavedBrandPoistions_Array.add(saving_Poistions_String);
        }
    }

}
