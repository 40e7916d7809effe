/*
 * Runs the screen where, for one doctor, the user picks a chemist, adds brands one at a time with
 * a prescriber status, a quantity or a yes/no availability, and competitor figures, then submits
 * them all. Chemist, brand, location, prescriber-status and movement lists are read from data
 * cached offline: LoadAllDatainBackground parses them on a worker thread and then binds the
 * spinners on the UI thread. Each saved brand sits at the same index in several parallel lists
 * (names, spinner positions, competitor strings and, in yes/no mode, availability JSON), and save,
 * edit and delete must keep these lists in step. Submit flattens the lists into delimited strings
 * for a MethodExecutor request, whose callbacks go home, store the request offline, or reload
 * master data after a new chemist is added. A side form collects a new chemist step by step, with
 * an optional camera photo sent as Base64.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.PrescriberStatus;
import com.dornetec.kristabApp.JsonServices.RCPAMovementsDetails;
import com.dornetec.kristabApp.MethodInfos.GetTBELocationMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both delegate interfaces, so the online MethodExecutor and the
 * MethodAsOfflineExecutor call back into this activity with results, offline fallbacks or
 * connection failures.
 */
public class RCPASecondClass extends Activity implements MethodExecutor.TaskDelegate,  MethodAsOfflineExecutor.OfflineTaskDelegate{
    /**
     * Shown while the lists load; it is hidden with hide(), not dismissed, once the spinners are
     * bound.
     */
    private ProgressDialog progressBar;
    ApplicaitonClass appStorage;
    /**
     * Screen size in pixels from onCreate, used for the widths of the saved-entry popup and as the
     * target size when the captured photo is decoded.
     */
    int height_Screen, width_Screen;
    TextView DoctorNameTXT;
    /**
     * Brand quantity field, limited to 6 characters in onCreate and hidden in yes/no mode, where
     * the availability flag takes its place.
     */
    EditText BRQNTY_ED;

    //Chemist Data
    EditText RegNameED, OwnerNameED, OwnerCellNOED, Address1ED, Address2ED, OwnerEmailED, ChemsistCellNOED, licenseEditText;
    /**
     * The doctor name, doctor code and location code come from the launching intent;
     * mainLocationCode_String keys the offline lookups and the status JSON, while
     * locationCodeString goes into the service requests.
     */
    String doctorName_String = "", doctorCode_String, mainLocationCode_String, locationCodeString = "";
            /**
             * Set to 1 by a brand submit and to 2 by a new-chemist submit;
             * onTaskFisnishGettingData uses it to choose between going home and reloading master
             * data.
             */
            int serviceCount = 0;

    KCMListAdapter adapter;
    Spinner chemistName_Spinner, brandName_Spinner, prescribeStatus_Spinner, SPNRnewChemistLocaiton;
    /**
     * The chemist names and codes share an index, with a placeholder at 0; savedListNames_Array,
     * savedListPositions_Array and savedBrandNames_Array hold one entry per saved brand at
     * matching indexes, and storeCompetitors_Array follows the same order.
     */
    ArrayList chemistList_Array, chemistCodes_Array, brandNames_Array, prescriberStatus_Array, prescriberStatusID_Array, compitiorsList_Array, savedListNames_Array, savedListPositions_Array, savedBrandNames_Array, storeCompetitors_Array, competitorsQNTY_Array, masterLocation_Array, masterLocationcode_Array, competitorsPlannedNames_Array, competitorsPlannedQnty_Array;
    String selectedbrandName_String = "", selectedPrescriber_String = "", selected_ChemistCode = "";
    /**
     * Spinner positions of the current brand and prescriber status, with 0 meaning the
     * placeholder; they are saved into the positions string.
     */
    int selecteBrandName_Position = 0, selectedPrescriber_Position = 0;
    /**
     * The full chemist list with codes at matching indexes, used by the search view in "All
     * Chemists" mode.
     */
    ArrayList allChemistNamesList = new ArrayList(), allChemistCodesList = new ArrayList();
    /**
     * compitiorsCodeArray matches compitiorsList_Array by index, and brandCodesArray matches
     * brandNames_Array, including the "" code for the placeholder.
     */
    ArrayList compitiorsCodeArray = new ArrayList(), brandCodesArray = new ArrayList();
    String selectedChemistName_String = "";
    /**
     * Grows with each competitor list loaded during this screen, so submit can turn competitor
     * names of any saved brand back into codes.
     */
    ArrayList collectAllComptiotrsNamesArray = new ArrayList(), collectAllComptiotrsCodeArray = new ArrayList();

    /**
     * savedClicked_BOOL is true only while SavedClicked runs, which makes the collection methods
     * store their result; show_EditBOOL marks that a saved entry is being edited.
     */
    boolean savedClicked_BOOL = false, show_EditBOOL = false;
    /**
     * Index into the saved lists of the entry being edited, taken from the row button's id.
     */
    int edited_Position = 0;

    LinearLayout mainLL;
    ScrollView mainScroll, chemistScroll;

    String collectSavedCometitors_String = "";
    String selectednewChemist_LOCATION = "", masterData_String;

    /**
     * Quantity fields of the competitor dialog last built, in the same order as
     * compitiorsList_Array, so index c of both refers to one competitor.
     */
    List <EditText> allBrandsEds;
    String LoginID_String;
    MethodExecutor task_Back;

    /**
     * Rebuilt by LoadingRCPAData from the cached status list, without the current doctor's
     * entries.
     */
    JSONArray newJson_Array;
    /**
     * Cached doctor status list, read once in onCreate and used as the base when CreateJsonData
     * writes the new status.
     */
    String RCPAData_String = "";
    JSONArray jsonArray_Link = new JSONArray();
    ToastClass toastClass = new ToastClass();
    /**
     * True while a master-data reload requested by LoadMasterData is pending; it changes how both
     * executor callbacks treat their result.
     */
    boolean loadadedData = false;

    SearchView searchView;
    ListView listView;
    FonTextViewRegular chemistSelectedText;
    /**
     * Holds "YES" and "NO" in yes/no mode and supplies the labels of each competitor's radio
     * buttons.
     */
    ArrayList brandAvailableArray = new ArrayList();
    /**
     * "1" when the brand is marked available, "0" when not, "" after clearRadioButtons.
     */
    String brandAvailableString = "";

    RadioGroup brandMovementRadioGroup;
    boolean compititorLoaded = false;
    /**
     * Three lists at matching indexes, one entry per competitor answered in the radio dialog for
     * the brand being entered: the name, the chosen label and the "Name(1)"/"Name(0)" string; they
     * are cleared when the brand is saved.
     */
    ArrayList collectionBrandEntrys = new ArrayList(), storeCompetitorsListArray = new ArrayList(), collectBrandsValueArray = new ArrayList();
    /**
     * Movement names and their ids at matching indexes, from the cached movement data.
     */
    ArrayList brandMovmentArray = new ArrayList(),brandMovementIDArray = new ArrayList();
    EditText boxesAvailableEditText, commentAreaEditText;
    /**
     * Values copied into the availability JSON for the brand being saved; brandSelectionMovement
     * holds the checked movement id as text.
     */
    String boxesAvailableString = "", commentAreaString = "", brandSelectionMovement = "", requestAvailablity = "";
    /**
     * In yes/no mode, one availability object per saved brand, in the same order as the saved
     * lists, sent with the submit request.
     */
    JSONArray liCustomerDetailsJSONArray = new JSONArray();

    /**
     * Request code that onActivityResult matches to pick out the camera result.
     */
    private static final int CAMERA_REQUEST = 1;
    String mCurrentPhotoPath;
    public  static final  int RequestPermissionCode = 2;
    int checkCameraPersmission =  0;
    private Bitmap bitmapImage;
    /**
     * Base64 text of the captured photo, "" until a photo is taken; it is sent with the
     * new-chemist request.
     */
    private String imageString = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rcpa_second_layout);

        // The launching intent must carry DoctorName, DoctorCode, Location and LocationCode; a
        // missing key makes getString return null and toString then throws.
        doctorName_String = getIntent().getExtras().getString("DoctorName").toString();
        doctorCode_String = getIntent().getExtras().getString("DoctorCode").toString();
        mainLocationCode_String = getIntent().getExtras().getString("Location").toString();
        locationCodeString = getIntent().getExtras().getString("LocationCode").toString();

        // Screen size is captured once here; later popups and photo scaling use these values and
        // ignore later rotation.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_Screen = size.x;
        height_Screen = size.y;


        chemistCodes_Array = new ArrayList();
        chemistList_Array = new ArrayList();
        brandNames_Array = new ArrayList();
        prescriberStatus_Array = new ArrayList();
        prescriberStatusID_Array = new ArrayList();
        compitiorsList_Array = new ArrayList();
        savedListNames_Array = new ArrayList();
        savedListPositions_Array = new ArrayList();
        savedBrandNames_Array = new ArrayList();
        storeCompetitors_Array = new ArrayList();
        competitorsQNTY_Array = new ArrayList();
        allBrandsEds = new ArrayList();
        competitorsPlannedNames_Array = new ArrayList();
        competitorsPlannedQnty_Array = new ArrayList();

        masterLocation_Array = new ArrayList();
        masterLocationcode_Array = new ArrayList();

        // The application object carries the login id and the isRCPAYESorNOtRequired mode flag
        // read throughout the screen.
        appStorage = (ApplicaitonClass) getApplicationContext();
        LoginID_String = appStorage.loginID;

        OfflineFiles storeOfflineFiles = new OfflineFiles(RCPASecondClass.this);
        RCPAData_String = storeOfflineFiles.getRCPAData();


        // The saved-brands list stays hidden until saveProduct shows it after the first save.
        mainLL = (LinearLayout) findViewById(R.id.LayoutFileSaved);
        mainLL.setVisibility(View.GONE);
        DoctorNameTXT = (TextView) findViewById(R.id.DoctorNameTXT);
        DoctorNameTXT.setText(doctorName_String);

        BRQNTY_ED = (EditText) findViewById(R.id.BRQNTY_ED);

        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(6);
        BRQNTY_ED.setFilters(filters);


        mainScroll = (ScrollView) findViewById(R.id.mainScroll);
        chemistScroll = (ScrollView) findViewById(R.id.chemistScroll);
        OwnerNameED = (EditText) findViewById(R.id.OwnerNameED);
        RegNameED = (EditText) findViewById(R.id.RegNameED);
        OwnerCellNOED = (EditText) findViewById(R.id.OwnerCellNOED);
        Address1ED = (EditText) findViewById(R.id.Address1ED);
        Address2ED = (EditText) findViewById(R.id.Address2ED);
        OwnerEmailED = (EditText) findViewById(R.id.OwnerEmailED);
        ChemsistCellNOED = (EditText) findViewById(R.id.ChemsistCellNOED);
        licenseEditText = (EditText) findViewById(R.id.licenseText);

        imageView = (ImageView) findViewById(R.id.imageView);

        chemistName_Spinner = (Spinner) findViewById(R.id.SPNRChemistName);
        // Mode flag 1 swaps the quantity field for yes/no availability radios and loads movement
        // data; any other value hides the availability group.
        if (appStorage.isRCPAYESorNOtRequired == 1){
            brandAvailableStatus();
        } else {
            findViewById(R.id.brandAvailableRadioGroup).setVisibility(View.GONE);
        }

        // Without a connection at start, the add-new-chemist button is hidden, so the chemist form
        // cannot be opened.
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent)
        {
            findViewById(R.id.BTNNewAddCH).setVisibility(View.GONE);
       }

        searchView = (SearchView) findViewById(R.id.searchView);
        listView = (ListView) findViewById(R.id.listView);
        chemistSelectedText = (FonTextViewRegular) findViewById(R.id.chemistSelectedText);

        // Fills all lists and, when done, asks which chemist list to use.
        LoadAllDatainBackground();
    }

    // -------------------- SEARCHVIEW ---------------------------------------------------------------------------------------------------------------------
    private void searchViewObjects(){
        ApplicaitonClass.crashlyticsLog("RCPASecondClass","searchViewObjects","");

        try {
            listView.setAdapter(null);
            // The adapter works on allChemistNamesList, so search covers every chemist and not
            // just the ones mapped to the doctor.
            adapter = new KCMListAdapter(allChemistNamesList,false,0);
            listView.setAdapter(adapter);
            searchView.setActivated(true);
            searchView.setQueryHint("Search Chemist Here");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchView.clearFocus();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    listView.setVisibility(View.VISIBLE);
                    // Each keystroke filters the adapter and shows the list again, since a pick
                    // hides it.
                    adapter.getFilter().filter(newText);
                    return true;
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is within the filtered list, so the code is found by name in
                    // the full list; with duplicate names the first match wins, and a name not
                    // found leaves the previous code in place.
                    final String selected = adapter.getItem(position);
                    selectedChemistName_String = selected;
                    chemistSelectedText.setText(selectedChemistName_String);
                    int index = allChemistNamesList.indexOf(selectedChemistName_String);
                    if (index != -1)
                    {
                        selected_ChemistCode = allChemistCodesList.get(index).toString();
                        findViewById(R.id.BrandNameTXT).setVisibility(View.VISIBLE);
                        brandName_Spinner.setVisibility(View.VISIBLE);
                        // Opening the brand spinner right away leads the user straight to the next
                        // step.
                        brandName_Spinner.performClick();
                        moveScrollView();
                        listView.setVisibility(View.GONE);
                    }
                }
            });

        } catch (Exception e){
            Crashlytics.logException(e);
        }
    }


    // -------------------- CHEMIST DIALOG ONLOAD ---------------------------------------------------------------------------------------------------------------------
    private void chemistTypeAlert(){

        ApplicaitonClass.crashlyticsLog("RCPASecondClass","chemistTypeAlert","");


        ArrayList listArray = new ArrayList();
        listArray.add("All Chemists");
        listArray.add("Mapped Chemists");

        final CharSequence[] choice = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);

        // A one-element array lets the anonymous listener record the choice that the Done handler
        // reads.
        final int[] selectedIndex = {-1};

        AlertDialog.Builder alert = new AlertDialog.Builder(RCPASecondClass.this);
        alert.setCancelable(false);

        TextView text = new TextView(RCPASecondClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("Select Chemist Type");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
            }
        });


        // Without a choice the dialog is shown again
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Choice 0 copies every chemist into the spinner lists, which then have no "Select
                // Chemist" placeholder, and switches to the search view.
                if (selectedIndex[0] == 0){
                    chemistList_Array.clear();
                    chemistCodes_Array.clear();
                    chemistList_Array.addAll(allChemistNamesList);
                    chemistCodes_Array.addAll(allChemistCodesList);
                    findViewById(R.id.chemistSpinner).setVisibility(View.GONE);
                    findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);

                    searchViewObjects();
                }
                else if (selectedIndex[0] == 1){
                    dialog.dismiss();
                    findViewById(R.id.chemistSpinner).setVisibility(View.VISIBLE);
                    findViewById(R.id.searchViewLayout).setVisibility(View.GONE);

                }
                else {
                    chemistTypeAlert();
                }


            }
        });

        alert.show();

    }


    /**
     * Shows a spinner dialog, parses the cached data on a worker thread, then binds the dialog and
     * spinners on the UI thread; it is also run again after new master data arrives.
     */
    public void LoadAllDatainBackground(){

        Crashlytics.log("RCPASecondClass > In LoadAllDatainBackground ");
        progressBar = new ProgressDialog(RCPASecondClass.this);
        progressBar.setMessage("Loading...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setCancelable(false);
        progressBar.show();

        Thread get_Back_Thread = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // A JSON failure is logged and the UI is still built from whatever the lists
                    // hold by then.
                    CollectDatainArray();
                }
                catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                // View work must run on the UI thread; the chemist-type dialog opens while the
                // three spinners receive their adapters.
                runOnUiThread(new Runnable() {
                    public void run() {
                        chemistTypeAlert();
                        showallChemist();
                        showBrandName();
                        showPrescriberStatus();

                        progressBar.hide();
                    }
                });
            }
        });
        get_Back_Thread.start();
    }

    /**
     * Called when a request cannot reach the server. During a master-data reload it only clears
     * the flag; otherwise it stores the request body offline under this doctor and goes to the
     * home screen.
     */
    public void onTaskNoInternetConnection(String link, String reqestBodyData){

        Crashlytics.log("RCPASecondClass > In onTaskNoInternetConnection "+link+"Body"+reqestBodyData);
        if (loadadedData)
        {
            loadadedData = false;
        }
        else
        {
            OfflineFiles storeOfflineFiles = new OfflineFiles(RCPASecondClass.this);
            storeOfflineFiles.SaveOfflineFile(link, reqestBodyData,doctorCode_String,"RCPA");
            Intent act2=new Intent(RCPASecondClass.this, HomeClass.class);
            startActivity(act2);
        }
    }


    /**
     * Refills all lookup lists from cached data; it runs on the worker thread and touches no
     * views.
     */
    public void CollectDatainArray() throws JSONException{

        chemistList_Array.clear();
        chemistCodes_Array.clear();
        allChemistNamesList.clear(); allChemistCodesList.clear();
        prescriberStatus_Array.clear(); prescriberStatusID_Array.clear();
        brandNames_Array.clear(); brandCodesArray.clear();
        masterLocationcode_Array.clear();   masterLocation_Array.clear();

        // Each list starts with a placeholder whose code is "", so a spinner position indexes the
        // code list directly.
        chemistList_Array.add("Select Chemist");
        prescriberStatus_Array.add("Select Prescriber Status");
        brandNames_Array.add("Select Brand");
        brandCodesArray.add("");
        chemistCodes_Array.add("");
        masterLocation_Array.add("Select Location");
        masterLocationcode_Array.add("");


        String locationsData = ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this,ApplicaitonClass.tbeLocationsDataCall);
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getLocations(locationsData);
        doctorDetials.getChemistBasedOnDoctors(locationsData,mainLocationCode_String,doctorName_String);
        // getChemistBasedOnDoctors has added the brand names alone; the names and codes come next
        doctorDetials.PreferredBrandNameArray.clear();
        doctorDetials.getPreferredBrandOnDoctors(locationsData,mainLocationCode_String,doctorName_String);
        doctorDetials.getAllChemist(locationsData);
        brandNames_Array.addAll(doctorDetials.PreferredBrandNameArray);
        brandCodesArray.addAll(doctorDetials.PreferredBrandCodeArray);
        // "Others" carries code "0"; choosing it in the brand spinner swaps in the full brand list
        // through CollectBrandNames.
        brandNames_Array.add("Others");
        brandCodesArray.add("0");

        masterLocation_Array.addAll(doctorDetials.LocationNameArray);
        masterLocationcode_Array.addAll(doctorDetials.LocationCodeArray);

        chemistList_Array.addAll(doctorDetials.ChemistNameArray);
        chemistCodes_Array.addAll(doctorDetials.ChemistCodeArray);

        allChemistNamesList.addAll(doctorDetials.allChemistNamesList);
        allChemistCodesList.addAll(doctorDetials.getAllChemistCodeList);

        String prescriberData = ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this,ApplicaitonClass.tbePrescriberDataCall);
        PrescriberStatus prescriberStatus = new PrescriberStatus();
        prescriberStatus.getPrescriberStatus(prescriberData);
        prescriberStatus_Array.addAll(prescriberStatus.PrescriberStatusNameArray);
        prescriberStatusID_Array.addAll(prescriberStatus.PrescriberStatusIDArray);

    }

    /**
     * Binds the mapped-chemist spinner; a real pick stores the chemist's name and code and opens
     * the brand spinner.
     */
    public void showallChemist(){
        Crashlytics.log("RCPASecondClass > In showallChemist ");
        chemistName_Spinner = (Spinner) findViewById(R.id.SPNRChemistName);
        chemistName_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The counter skips the first callback, which the spinner delivers for its initial
                // selection once the adapter is set, so only user picks act.
                if(count>0){
                    if (!(position == 0)) {
                        String item = parent.getItemAtPosition(position).toString();
                        selectedChemistName_String = item;
                        // Position indexes the code list because both lists share the placeholder
                        // at index 0.
                        selected_ChemistCode = chemistCodes_Array.get(position).toString();

                        findViewById(R.id.BrandNameTXT).setVisibility(View.VISIBLE);
                        brandName_Spinner.setVisibility(View.VISIBLE);
                        brandName_Spinner.performClick();
                        moveScrollView();

                    } else {
                        // Picking the placeholder clears the chemist and reopens the spinner.
                        selected_ChemistCode = "";
                        selectedChemistName_String = "";
                        chemistName_Spinner.performClick();
                    }
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerBaseAdapter(chemistList_Array,chemistName_Spinner);
    }

    /**
     * Binds the brand spinner; a real brand opens the prescriber spinner unless already saved,
     * while "Others" and "Preferred" replace the brand list.
     */
    public void showBrandName(){

        Crashlytics.log("RCPASecondClass > In showBrandName ");
        brandName_Spinner = (Spinner) findViewById(R.id.SPNRBrandName);
        brandName_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(count>0){
                    if (!(position == 0)) {
                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equalsIgnoreCase("Others") || item.equalsIgnoreCase("Preferred")){
                            // These two entries switch list rather than select a brand, so no
                            // brand state changes here.
                            CollectBrandNames(item);
                        } else {

                            selectedbrandName_String = item;
                            selecteBrandName_Position = position;
                            moveScrollView();

                            // A brand may be saved once per visit; in edit mode an already saved
                            // brand does nothing here, and SavedClicked replaces the old entry.
                            if (!savedBrandNames_Array.contains(selectedbrandName_String))
                            {
                                findViewById(R.id.PrescribeStatusTXT).setVisibility(View.VISIBLE);
                                prescribeStatus_Spinner.setVisibility(View.VISIBLE);
                                prescribeStatus_Spinner.performClick();
                            }
                            else if (!show_EditBOOL) {
                                // A duplicate outside edit mode hides the later steps and reopens
                                // the brand spinner for another pick.
                                toastClass.ToastCalled(getApplicationContext(),selectedbrandName_String+" Already added");
                                findViewById(R.id.PrescribeStatusTXT).setVisibility(View.GONE);
                                prescribeStatus_Spinner.setVisibility(View.GONE);
                                findViewById(R.id.NewListAddsave).setVisibility(View.GONE);
                                findViewById(R.id.COMP_LL).setVisibility(View.GONE);
                                brandName_Spinner.performClick();
                            }
                        }

                    } else {
                        selectedbrandName_String = "";
                        selecteBrandName_Position = 0;
                    }
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerBaseAdapter(brandNames_Array,brandName_Spinner);
    }


    /**
     * Binds the prescriber spinner; a real pick stores the status and reveals the competitor and
     * save controls, with focus moved to the quantity field.
     */
    public void showPrescriberStatus(){

        Crashlytics.log("RCPASecondClass > In showPrescriberStatus ");
        prescribeStatus_Spinner = (Spinner) findViewById(R.id.SPNRPrescribeStatus);
        prescribeStatus_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(count>0){
                    if (!(position == 0)) {
                        String item = parent.getItemAtPosition(position).toString();
                        selectedPrescriber_String = item;
                        selectedPrescriber_Position = position;

                        findViewById(R.id.COMP_LL).setVisibility(View.VISIBLE);
                        findViewById(R.id.NewListAddsave).setVisibility(View.VISIBLE);
                        moveScrollView();
                        BRQNTY_ED.requestFocus();

                    } else {
                        selectedPrescriber_String = "";
                        selectedPrescriber_Position = 0;
                        prescribeStatus_Spinner.performClick();
                    }
                }
                count++;
            }

            @Override
                public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerBaseAdapter(prescriberStatus_Array,prescribeStatus_Spinner);
    }

    /**
     * Posting the scroll lets it run after the newly visible views are laid out, so FOCUS_DOWN
     * reaches the real bottom.
     */
    public void moveScrollView(){

        Crashlytics.log("RCPASecondClass > In moveScrollView ");

        mainScroll.post(new Runnable() {
            @Override
            public void run() {
                mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Opens the competitor dialog for the selected brand: radio buttons in yes/no mode, quantity
     * fields otherwise.
     */
    public void ShowSampleList(View v) throws JSONException {

        Crashlytics.log("RCPASecondClass > In ShowSampleList ");
        if (appStorage.isRCPAYESorNOtRequired == 1){
            compititorLayoutWithRadioButtons();
        }else {
            // Reads the quantities typed in the previous dialog into competitorsQNTY_Array before
            // the fields are rebuilt; savedClicked_BOOL is false here, so nothing is stored.
            CollectCompetitorsQuantity();
            try {
                CollectCompetitorsProducts();
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final LinearLayout mainlayout = new LinearLayout(this);
            mainlayout.setOrientation(LinearLayout.VERTICAL);
            mainlayout.setGravity(Gravity.CENTER_VERTICAL);

            final ScrollView scrllView = new ScrollView(this);
            scrllView.setVerticalScrollBarEnabled(true);
            scrllView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);

            final LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            final LinearLayout layout = new LinearLayout(RCPASecondClass.this);
            layout.setOrientation(LinearLayout.VERTICAL);

            final LinearLayout buttonlayout = new LinearLayout(RCPASecondClass.this);
            buttonlayout.setOrientation(LinearLayout.HORIZONTAL);
            final Button doneButton = new Button(RCPASecondClass.this);

            doneButton.setText("DONE");
            doneButton.setBackground(null);
            doneButton.setTextColor(Color.parseColor("#000000"));
            doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            doneButton.setLayoutParams(btnlp);
            buttonlayout.addView(doneButton);

            mainlayout.addView(buttonlayout);

            LinearLayout mainsublayout = new LinearLayout(RCPASecondClass.this);
            mainsublayout.setOrientation(LinearLayout.HORIZONTAL);
            mainsublayout.setBackgroundColor(getResources().getColor(R.color.borderBackColor));
            btnlp.setMargins(0,0,0,0);


            TextView txSample = new TextView(RCPASecondClass.this);
            txSample.setText("COMPETITOR");
            txSample.setTextColor(Color.parseColor("#FFFFFF"));
            txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txSample.setGravity(Gravity.CENTER_VERTICAL);
            txSample.setLayoutParams(lp);
            mainsublayout.addView(txSample);

            TextView txQntyt = new TextView(RCPASecondClass.this);
            txQntyt.setText("QTY");
            txQntyt.setTextColor(Color.parseColor("#FFFFFF"));
            txQntyt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txQntyt.setGravity(Gravity.CENTER_VERTICAL);
            txQntyt.setLayoutParams(lp);
            mainsublayout.addView(txQntyt);

            mainlayout.addView(mainsublayout);

            // The field list is rebuilt from scratch, one EditText per competitor row in list
            // order.
            allBrandsEds.clear();
            for(int i = 0 ; i < compitiorsList_Array.size(); i++){

                LinearLayout sublayout = new LinearLayout(RCPASecondClass.this);
                sublayout.setOrientation(LinearLayout.HORIZONTAL);
                sublp.setMargins(10,10,10,0);
                sublayout.setLayoutParams(sublp);

                TextView brandNameText = new TextView(RCPASecondClass.this);
                EditText quantityED = new EditText(RCPASecondClass.this);

                brandNameText.setTextColor(getResources().getColor(R.color.french_blue));
                brandNameText.setText(compitiorsList_Array.get(i).toString());
                quantityED.setSingleLine();

                quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);
                quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                quantityED.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(4);
                quantityED.setFilters(filters);

                quantityED.setMaxLines(5);
                brandNameText.setTextSize(12);
                brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                brandNameText.setPadding(10,10,10,10);

                brandNameText.setLayoutParams(lp);
                quantityED.setLayoutParams(lp);

                allBrandsEds.add(quantityED);

                sublayout.addView(brandNameText);
                lp.setMargins(20, 0, 50, 30);
                sublayout.addView(quantityED);

                layout.addView(sublayout);

                // When the quantity list matches the competitor count, a reopened dialog shows the
                // values typed before; otherwise the list is padded with "" and, in edit mode,
                // fields are prefilled from the saved competitor string.
                if (competitorsQNTY_Array.size() == compitiorsList_Array.size()){
                    quantityED.setText(competitorsQNTY_Array.get(i).toString());
                }
                else {
                    if (show_EditBOOL)
                    {
                        if (competitorsPlannedNames_Array.contains(brandNameText.getText().toString())){
                            int indexis = competitorsPlannedNames_Array.indexOf(brandNameText.getText().toString());
                            quantityED.setText(competitorsPlannedQnty_Array.get(indexis).toString());
                            competitorsQNTY_Array.add("");
                        }else {
                            competitorsQNTY_Array.add("");
                        }

                    }
                    else {
                        competitorsQNTY_Array.add("");
                    }
                }
            }

            // With no competitors for the brand, a single "No data found" row is shown.
            if (compitiorsList_Array.size() == 0){
                LinearLayout  sublayout = new LinearLayout(RCPASecondClass.this);
                sublayout.setOrientation(LinearLayout.HORIZONTAL);
                sublp.setMargins(10,10,10,0);
                sublayout.setLayoutParams(sublp);

                TextView noDataText = new TextView(RCPASecondClass.this);
                noDataText.setText("No data found");
                noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setLayoutParams(sublp);
                sublayout.addView(noDataText);
                layout.addView(sublayout);
            }
            mainlayout.setPadding(0,0,0,20);
            scrllView.addView(layout);
            mainlayout.addView(scrllView);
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
    }

    /**
     * Replaces the competitor list with the competitors of the selected brand from cached brand
     * data and adds them to the session-wide name and code lists.
     */
    public void CollectCompetitorsProducts() throws JSONException{

        String brandsData = ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this,ApplicaitonClass.tbeBrandsDataCall);
        compititorLoaded = false;

        compitiorsList_Array.clear();
        compitiorsCodeArray.clear();
        BrandDetails  brandDetails = new BrandDetails();
        brandDetails.getBrandsDetails(brandsData,selectedbrandName_String);

        compitiorsList_Array.addAll(brandDetails.CompetitorBrandArray);
        compitiorsCodeArray.addAll(brandDetails.CompetitorBrandCodeArray);

        // These lists are never cleared here, so competitors of every brand opened stay findable
        // at submit.
        collectAllComptiotrsNamesArray.addAll(compitiorsList_Array);
        collectAllComptiotrsCodeArray.addAll(compitiorsCodeArray);
        // A literal "null" name is dropped from the displayed list after it has been copied to the
        // session lists.
        compitiorsList_Array.remove("null");
    }


    /**
     * Copies each field's text into competitorsQNTY_Array by index and builds "Name(qty)" pairs
     * for non-empty fields; competitorsQNTY_Array must be at least as long as allBrandsEds.
     */
    public void CollectCompetitorsQuantity() throws JSONException {
        Crashlytics.log("RCPASecondClass > In CollectCompetitorsQuantity ");
        String[] strings = new String[allBrandsEds.size()];
        ArrayList collectArray = new ArrayList();

        StringBuilder competitors_stringBuilder = new StringBuilder();

        for(int c = 0 ; c < allBrandsEds.size(); c++){
            strings[c] = allBrandsEds.get(c).getText().toString();
            competitorsQNTY_Array.set(c,strings[c]);
            if (!(strings[c].length() == 0)){
                String s=compitiorsList_Array.get(c).toString() + "AZBX" +  strings[c] ;
                collectArray.add(""+s);

                String competitorName_String = compitiorsList_Array.get(c).toString();
                competitors_stringBuilder.append(competitorName_String + "(" + strings[c] + ")");
                // A comma follows every filled field but the last field; for A, B and C with "3",
                // "" and "5" the result is "A(3),C(5)", while "3", "5" and "" gives "A(3),B(5),".
                if (!(c == allBrandsEds.size()-1)){
                    competitors_stringBuilder.append(",");
                }
            }
        }

        // Only during a save is the string stored, with "EMPTY" when no quantity was entered,
        // which keeps one competitor entry per saved brand.
        if (savedClicked_BOOL){
            if (competitors_stringBuilder.toString().length() == 0)
            {
                competitors_stringBuilder.append("EMPTY");
            }
            storeCompetitors_Array.add(competitors_stringBuilder.toString());
        }

    }

    /**
     * Drops the brand being entered and returns to the saved list.
     */
    public void cancelButtonClicked(View v){

        Crashlytics.log("RCPASecondClass > In cancelButtonClicked ");
        savedClicked_BOOL = false;
        HideAllSpinners();

    }
    /**
     * Saves the brand currently being entered. When editing, the old entry is first removed from
     * the parallel lists, so the same brand passes the "already added" check and is re-added at
     * the end; a save that fails puts the old entry back.
     */
    public void SavedClicked(View v) throws JSONException {

        // The flag lets the collection methods called below store their results.
        Crashlytics.log("RCPASecondClass > In SavedClicked ");
        savedClicked_BOOL = true;

        Object editedBrand = null, editedName = null, editedPositions = null, editedCompetitors = null;
        boolean saved_BOOL = false;
        // Removing the old entry first lets the unchanged brand pass the duplicate check; the
        // removed values are kept for a restore.
        if (show_EditBOOL)
        {
            editedBrand = savedBrandNames_Array.remove(edited_Position);
            editedName = savedListNames_Array.remove(edited_Position);
            editedPositions = savedListPositions_Array.remove(edited_Position);
            // The competitor list can be shorter than the brand lists, so its entry is removed
            // only when present.
            if ((storeCompetitors_Array.size() >= edited_Position+1 )){
                editedCompetitors = storeCompetitors_Array.remove(edited_Position);
            }
      }

        if (!savedBrandNames_Array.contains(selectedbrandName_String))
        {
            String brandQnty_String = BRQNTY_ED.getText().toString();

            if (appStorage.isRCPAYESorNOtRequired == 1){
                // In yes/no mode the stored quantity is the availability flag "1" or "0", and ""
                // when no radio is checked.
                brandQnty_String = brandAvailableString;
            }

            // Each check shows its toast only when the selection is empty; the checks run in
            // order, so one toast is shown per tap.
            if (selectedChemistName_String.length() == 0 && !selectedChemistName_String.contains("Select")){
                toastClass.ToastCalled(getApplicationContext(),"Select Chemist");
            }else if (selectedbrandName_String.length() == 0 && !selectedbrandName_String.contains("Select")){
                toastClass.ToastCalled(getApplicationContext(),"Select Brand Name");
            }else if (selectedPrescriber_String.length() == 0 && !selectedPrescriber_String.contains("Select")){
                toastClass.ToastCalled(getApplicationContext(),"Select Prescribe Status");
            }
            else if (brandQnty_String.length() == 0){
                toastClass.ToastCalled(getApplicationContext(),"Required Brand Availables");
            }
            else {

                // Competitor data is collected once the save is accepted, before the brand is
                // appended, so the competitor and availability lists grow in step with the brand lists.
                if (appStorage.isRCPAYESorNOtRequired != 1){
                    CollectCompetitorsQuantity();

                }
                else {
                    // The old availability object for the edited entry is removed so the one
                    // appended below takes its place at the end.
                    if (show_EditBOOL && liCustomerDetailsJSONArray.length() > edited_Position) {
                        liCustomerDetailsJSONArray.remove(edited_Position);
                    }
                    CollectCompetitorsValues();
                    getBrandsAvailableEditTextData();
                    loadAvailabityAsJsonArrayFormat();
                }

                savedBrandNames_Array.add(selectedbrandName_String);

                // Names and positions share the format "brand|prescriber|quantity"; brand at
                // position 3, prescriber at 2 and quantity "10" give the positions string
                // "3|2|10".
                String saving_String = "" + selectedbrandName_String + "|" + selectedPrescriber_String + "|" + brandQnty_String;
                String saving_Poistions_String = "" +  selecteBrandName_Position + "|" + selectedPrescriber_Position + "|" + brandQnty_String;

                savedListNames_Array.add(saving_String);
                savedListPositions_Array.add(saving_Poistions_String);
                HideAllSpinners();
                saveProduct();
                saved_BOOL = true;
            }

        }else {
            toastClass.ToastCalled(getApplicationContext(),"Brand Already added");
        }
        // A rejected edit restores every removed value at its old index, so the parallel lists
        // stay aligned.
        if (show_EditBOOL && !saved_BOOL)
        {
            savedBrandNames_Array.add(edited_Position, editedBrand);
            savedListNames_Array.add(edited_Position, editedName);
            savedListPositions_Array.add(edited_Position, editedPositions);
            if (editedCompetitors != null){
                storeCompetitors_Array.add(edited_Position, editedCompetitors);
            }
        }
        // The edit ends once the save went through; a failed edit stays an edit, so saving again
        // replaces the restored entry.
        show_EditBOOL = show_EditBOOL && !saved_BOOL;
        // The dialog's quantities and fields are cleared, so the next brand starts with an empty
        // competitor dialog.
        competitorsQNTY_Array.clear();
        allBrandsEds.clear();
        savedClicked_BOOL = false;
  }

    /**
     * Starts another brand entry, or, when no brand is left to add, only shows the saved list.
     */
    public void NewButtonClicked(View v) {

        Crashlytics.log("RCPASecondClass > In NewButtonClicked ");

        // With brandNames_Array of size 5 and 4 brands saved, 5 equals 4+1 and the method returns
        // early; with no brand saved it always continues.
        if (savedBrandNames_Array.size() == 0 || !(brandNames_Array.size() == savedBrandNames_Array.size()+1)){
            findViewById(R.id.NewListAdd).setVisibility(View.GONE);
            findViewById(R.id.LayoutFile).setVisibility(View.GONE);
        }else {
            findViewById(R.id.BrandNameTXT).setVisibility(View.GONE);
            brandName_Spinner.setVisibility(View.GONE);
            findViewById(R.id.NewListAdd).setVisibility(View.VISIBLE);
            findViewById(R.id.LayoutFile).setVisibility(View.VISIBLE);
            return;
        }

        savedClicked_BOOL = false;
        findViewById(R.id.BrandNameTXT).setVisibility(View.VISIBLE);
        brandName_Spinner.setVisibility(View.VISIBLE);
        // Resetting both spinners to the placeholder fires their listeners, which clear the
        // previous brand and prescriber choice.
        brandName_Spinner.setSelection(0);
        prescribeStatus_Spinner.setSelection(0);
        BRQNTY_ED.setText("");
        show_EditBOOL = false;
        brandName_Spinner.performClick();

        try {
            // Once a brand is saved, the chemist spinner is locked so every brand of this
            // submission belongs to one chemist.
            if (!(savedBrandNames_Array.size() == 0)){
                if (!(selectedChemistName_String.length() == 0)) {
                    if (!(chemistName_Spinner == null)) {
                        findViewById(R.id.SPNRChemistName).setEnabled(false);
                        chemistName_Spinner.setEnabled(false);
                    }
                }
            }
            else {
                if (!(chemistName_Spinner == null)){
                    findViewById(R.id.SPNRChemistName).setEnabled(true);
                    chemistName_Spinner.setEnabled(true);
                }
            }

        } catch (Exception e)
        {
            Crashlytics.logException(e);
        }
    }

    /**
     * Hides all brand-entry controls and clears the availability radios in yes/no mode; the saved
     * list and its buttons stay visible once any brand is saved.
     */
    public void HideAllSpinners(){
        Crashlytics.log("RCPASecondClass > In HideAllSpinners ");
        savedClicked_BOOL = false;

        findViewById(R.id.BrandNameTXT).setVisibility(View.GONE);
        brandName_Spinner.setVisibility(View.GONE);
        findViewById(R.id.PrescribeStatusTXT).setVisibility(View.GONE);
        prescribeStatus_Spinner.setVisibility(View.GONE);
        findViewById(R.id.NewListAddsave).setVisibility(View.GONE);
        findViewById(R.id.COMP_LL).setVisibility(View.GONE);

        findViewById(R.id.availableBrandTextViews).setVisibility(View.GONE);
        findViewById(R.id.commentAreaEditText).setVisibility(View.GONE);
        findViewById(R.id.AvailableBrandsLayout).setVisibility(View.GONE);
        findViewById(R.id.noBrandsAvailableLayout).setVisibility(View.GONE);
        if (appStorage.isRCPAYESorNOtRequired == 1){
            clearRadioButtons();
        }

        if (savedBrandNames_Array.size() > 0){
            findViewById(R.id.NewListAdd).setVisibility(View.VISIBLE);
            findViewById(R.id.LayoutFile).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Locks the chosen chemist once brands exist and redraws the saved-brand rows from
     * savedBrandNames_Array.
     */
    public void saveProduct(){
        Crashlytics.log("RCPASecondClass > In saveProduct ");

        try {
            if (!(savedBrandNames_Array.size() == 0)){
                if (!(selectedChemistName_String.length() == 0)) {
                    if (!(chemistName_Spinner == null)) {
                        findViewById(R.id.SPNRChemistName).setEnabled(false);
                        chemistName_Spinner.setEnabled(false);
                    }
                        // The search box is hidden too, so the chemist cannot change through
                        // search after a save.
                        findViewById(R.id.searchView).setVisibility(View.GONE);

                }
            }
            else {
                if (!(chemistName_Spinner == null)){
                    findViewById(R.id.SPNRChemistName).setEnabled(true);
                    chemistName_Spinner.setEnabled(true);
                }
            }
        } catch (Exception e)
        {
            Crashlytics.logException(e);
        }

        mainLL.setVisibility(View.VISIBLE);
        findViewById(R.id.LayoutFile).setVisibility(View.VISIBLE);
        // Rows are rebuilt from scratch each time, so their indexes always match the current
        // lists.
        mainLL.removeAllViews();

        View layoutView;
        TextView brandNameTextView;
        FontView editButton, deleteButton;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < savedBrandNames_Array.size(); i++) {

            layoutView = inflater.inflate(R.layout.dcr_saved_brands_row, null);
            brandNameTextView = (TextView) layoutView.findViewById(R.id.brandNameTextView);
            brandNameTextView.setText(savedBrandNames_Array.get(i).toString());

            editButton = (FontView) layoutView.findViewById(R.id.viewButton);
            deleteButton = (FontView) layoutView.findViewById(R.id.deleteButton);

            // Each row's buttons take the row index as view id, which the click listeners read
            // back as the list index.
            editButton.setId(i);
            deleteButton.setId(i);

            editButton.setText(getResources().getString(R.string.icon_edit));
            deleteButton.setText(getResources().getString(R.string.icon_delete));

            editButton.setOnClickListener(editbtnclick);
            deleteButton.setOnClickListener(deletebtnclick);

            mainLL.addView(layoutView);
        }
    }


    /**
     * Enters edit mode for the tapped row: parses its saved competitors, then shows its details.
     */
    View.OnClickListener editbtnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Crashlytics.log("RCPASecondClass > In editbtnclick ");

            Button button=(Button) v;
            int idis = button.getId();
            edited_Position = idis;
            show_EditBOOL = true;
            collectSavedCompetitors(idis);
            ShowListSavedDataPopUp();
        }
    };
    /**
     * Asks to confirm deleting the tapped row, named by its brand.
     */
    View.OnClickListener deletebtnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Crashlytics.log("RCPASecondClass > In deletebtnclick ");
            Button button=(Button) v;
            int idis = button.getId();
            String deleted_String = savedBrandNames_Array.get(idis).toString();
            DeleteAlert(deleted_String,idis);
        }
    };


    /**
     * Parses the saved competitor string of one brand into competitorsPlannedNames_Array and
     * competitorsPlannedQnty_Array, after clearing the dialog state.
     */
    public void collectSavedCompetitors(int positionIS){

        Crashlytics.log("RCPASecondClass > In collectSavedCompetitors ");
        competitorsQNTY_Array.clear();
        allBrandsEds.clear();
        competitorsPlannedNames_Array.clear();
        competitorsPlannedQnty_Array.clear();

        // A list shorter than the position gets one "EMPTY" entry, which matches a brand saved
        // without competitor data.
        if ((storeCompetitors_Array.size() < positionIS+1 ))
        {
            storeCompetitors_Array.add("EMPTY");
        }
        if (!(storeCompetitors_Array.size() < positionIS ))
        {
            String savedCompetitors_String = storeCompetitors_Array.get(positionIS).toString();

            String competitorName,competitor_Qnty;

            // "A(3),B(5)" splits into A with 3 and B with 5; a trailing comma, as in "X(1),",
            // yields no extra element, so only X with 1 results.
            if (savedCompetitors_String.contains(","))
            {
                String [] separated_Competitors = savedCompetitors_String.split("\\,");
                for (int i = 0 ; i < separated_Competitors.length; i++)
                {
                    String [] competitor_Array  = separated_Competitors[i].split("\\(");

                    competitorName = competitor_Array[0].trim();
                    // Dropping the last character removes the closing bracket, so "3)" becomes
                    // "3".
                    competitor_Qnty = competitor_Array[1].substring(0,competitor_Array[1].length() - 1);
                    competitor_Qnty = competitor_Qnty.replace("\\)", "");

                    competitorsPlannedNames_Array.add(competitorName);
                    competitorsPlannedQnty_Array.add(""+competitor_Qnty);
                }
            }
            else if (savedCompetitors_String.length() != 0 && !savedCompetitors_String.equals("EMPTY"))
            {

                // A single pair without a comma, such as "A(3)", is parsed the same way; "" and
                // "EMPTY" leave both lists empty.
                String [] competitor_Array  = savedCompetitors_String.split("\\(");

                competitorName = competitor_Array[0].trim();
                competitor_Qnty = competitor_Array[1].substring(0,competitor_Array[1].length() - 1);
                competitor_Qnty = competitor_Qnty.replace("\\)", "");

                competitorsPlannedNames_Array.add(competitorName);
                competitorsPlannedQnty_Array.add(""+competitor_Qnty);
            }
        }
    }

    /**
     * On confirm, removes the entry from every parallel list at the given index and redraws; lists
     * that are shorter are left alone.
     */
    public void DeleteAlert(final String brandname, final int postion){

        Crashlytics.log("RCPASecondClass > In DeleteAlert ");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Delete entry");
        alert.setMessage("Are you sure you want to delete this entry?");

        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Crashlytics.log("RCPASecondClass > In DeleteAlert - Delete");
                savedListPositions_Array.remove(postion);
                savedListNames_Array.remove(postion);
                savedBrandNames_Array.remove(postion);

                if (liCustomerDetailsJSONArray.length() > postion) {
                    liCustomerDetailsJSONArray.remove(postion);
                }

                if ((storeCompetitors_Array.size() >= postion+1))
                {
                    storeCompetitors_Array.remove(postion);
                }
                // Leaving edit mode keeps a later save from removing an entry at a stale index.
                show_EditBOOL = false;
                saveProduct();

                HideAllSpinners();
                toastClass.ToastCalled(getApplicationContext(),brandname + " Deleted");
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * Writes the doctor's status offline, flattens the saved brands and competitors into delimited
     * strings, and sends them with the chemist and doctor codes.
     */
    public void submitButtonClicked(View v){

        if (savedBrandNames_Array.size() == 0) {
            toastClass.ToastCalled(this,"No brands added");
            return;
        }

        Crashlytics.log("RCPASecondClass > In submitButtonClicked");

        // The status file is updated before the request is sent, whatever the request's outcome.
        CreateJsonData();

        savedClicked_BOOL = false;
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String s = mainLocationCode_String+"AZBX"+doctorCode_String+"AZBX"+ selected_ChemistCode+"AZBX"+date;

        StringBuilder collectBrands = new StringBuilder();
        StringBuilder collectcompetitors = new StringBuilder();

        // collectSavedCompetitors(i) refills the planned competitor lists for brand i on each
        // pass.
        for(int i = 0 ; i < savedBrandNames_Array.size();i++){
            collectSavedCompetitors(i);
            String openBrand_Positions = savedListPositions_Array.get(i).toString();
            String openBrand_String = savedListNames_Array.get(i).toString();
            String nameis,Qntyis;

            // The positions string supplies the prescriber value, which is the spinner position
            // stored at save time.
            String[] ar = openBrand_Positions.split("[|]");
            Integer.parseInt(ar[0]);
            int prescriber_Position = Integer.parseInt(ar[1]);
            String[] ar_STR = openBrand_String.split("[|]");
            // The quantity field is the third part of the names string: a number, or "1"/"0" in
            // yes/no mode.
            String brandName = ar_STR[0],quantity_String = ar_STR[2];

            // The brand code is found by name in the current brand list, or in the full brand
            // lists when the current list does not hold it.
            int brandposition = brandNames_Array.indexOf(brandName);
            String brandName1 = brandposition != -1 ? brandCodesArray.get(brandposition).toString() : findBrandCode(brandName);
            // Brand code 101, prescriber position 2 and quantity 10 give "101AZBX2AZBX10"; a
            // competitor with code 205 and quantity 4 adds "205AZBX4AZBX101".
            String appending_STR = ""+brandName1+"AZBX"+prescriber_Position+"AZBX"+quantity_String;

            for(int j = 0 ; j < competitorsPlannedNames_Array.size(); j++){
                nameis = competitorsPlannedNames_Array.get(j).toString();
                Qntyis = competitorsPlannedQnty_Array.get(j).toString();

                // Names are turned into codes through the session competitor lists; a name not
                // found is sent as the name.
                int compititorposition = collectAllComptiotrsNamesArray.indexOf(nameis);
                if (!(compititorposition == -1))
                {
                    nameis = collectAllComptiotrsCodeArray.get(compititorposition).toString();
                }

                // Competitor records of one brand are joined with "YZQP", with no separator after
                // the last one.
                if (j == competitorsPlannedNames_Array.size()-1){
                    collectcompetitors.append(nameis+"AZBX"+Qntyis+"AZBX"+brandName1);
                }else {
                    collectcompetitors.append(nameis+"AZBX"+Qntyis+"AZBX"+brandName1+"YZQP");
                }
            }
            collectcompetitors.toString();

            if (i == savedBrandNames_Array.size()-1){
                collectBrands.append(appending_STR);
                }
            else {
                // Brand records are joined with "YZQP"; the competitor string gets one between
                // brands too, even when a brand had no competitors.
                collectBrands.append(appending_STR+"YZQP");
                collectcompetitors.append("YZQP");
            }
        }
        String brandsData = collectBrands.toString();
        String comptitorsData = collectcompetitors.toString();

        collectSavedCometitors_String = brandsData;

        // Marks the pending request as a brand submit, so its success callback goes home.
        serviceCount = 1;

        task_Back = new MethodExecutor(RCPASecondClass.this);
        task_Back.setDelegate(RCPASecondClass.this);
        MethodInfo info = new AddRCPAEntryMethodInfo(LoginID_String,locationCodeString,doctorCode_String,selected_ChemistCode,brandsData,comptitorsData,liCustomerDetailsJSONArray);
        task_Back.execute(info);

    }
    /**
     * Requests fresh location master data through the offline-capable executor, with loadadedData
     * set so the callbacks reload the lists.
     */
    public void LoadMasterData(){

        Crashlytics.log("RCPASecondClass > In LoadMasterData");

        loadadedData = true;
        MethodAsOfflineExecutor methodExecutor = new MethodAsOfflineExecutor(this);
        methodExecutor.setDelegate(this);
        MethodInfo methodInfo = new GetTBELocationMethodInfo(ApplicaitonClass.role_ID,ApplicaitonClass.loginID,ApplicaitonClass.companyID);
        methodExecutor.execute(methodInfo);

    }

    /**
     * Success callback of the online executor. During a reload, a result containing "BrandName"
     * counts as master data, is cached and triggers a list reload, and any other result is shown
     * as a toast.
     */
    public void onTaskFisnishGettingData(String result){

        Crashlytics.log("RCPASecondClass > In onTaskFisnishGettingData "+result);

        if (loadadedData)
        {
            if (result.contains("BrandName")){
                loadadedData = false;
                masterData_String = result;
                ApplicaitonClass.insertServiceDataForOffline(getApplicationContext(),result,"Masterfile");
                LoadAllDatainBackground();
            }
            else {
                toastClass.ToastCalled(getApplicationContext(),result);
            }
        }
        else {
            // After a new-chemist submit the master data is reloaded so the new chemist appears;
            // after a brand submit the screen goes home.
            if (serviceCount == 2){
                LoadMasterData();
            }else {
                LoadingData(result);
            }
        }

    }

    /**
     * Goes to the home screen; the result text is only logged.
     */
    public void LoadingData(String s)
    {
        Crashlytics.log("RCPASecondClass > In LoadingData "+s);
        Intent act2=new Intent(RCPASecondClass.this, HomeClass.class);
        startActivity(act2);
    }

    /**
     * Swaps the main form for the new-chemist form with its fields reset and the location spinner
     * bound.
     */
    public void AddNewChemistClicked(View v){

            Crashlytics.log("RCPASecondClass > In AddNewChemistClicked ");
            findViewById(R.id.ChemistLL).setVisibility(View.VISIBLE);
            findViewById(R.id.MainLL).setVisibility(View.GONE);
            TextView DoctorName_CH = (TextView) findViewById(R.id.DoctorName_CH);
            DoctorName_CH.setText(doctorName_String);
            showNewChemistLocation();
            loadNewChemistEditText();
            hideAllChemsitList();

    }

    /**
     * Returns to the main form and clears and hides the chemist fields.
     */
    public void CancelButtonClicked(View v){
        Crashlytics.log("RCPASecondClass > In CancelButtonClicked ");
        findViewById(R.id.ChemistLL).setVisibility(View.GONE);
        findViewById(R.id.MainLL).setVisibility(View.VISIBLE);
        hideAllChemsitList();
    }


    /**
     * Validates the new-chemist fields and sends them with the photo; the form closes only when
     * all required fields are filled.
     */
    public void submitNewChemistData(View v){

        Crashlytics.log("RCPASecondClass > In submitNewChemistData ");

        String registrationName_String = RegNameED.getText().toString();
        String ownersName_String = OwnerNameED.getText().toString();
        // The chemist name is read from the owner name field, so both fields sent carry the same
        // text.
        String chemistName_String = OwnerNameED.getText().toString();
        String ownerMobileNO_String = OwnerCellNOED.getText().toString();
        String address1_String = Address1ED.getText().toString();
        String address2_String = Address2ED.getText().toString();
        String email_String = OwnerEmailED.getText().toString();
        String chemsistMobileNO_String = ChemsistCellNOED.getText().toString();
        String licenseString = licenseEditText.getText().toString();

        // An empty second address takes the first address, and an empty email is sent as "EMPTY".
        if (address2_String.length() == 0){ address2_String = address1_String; }
        if (email_String.length() == 0){ email_String = "EMPTY"; }
        if (chemsistMobileNO_String.length() == 0){ chemsistMobileNO_String = ""; }
        if (ownerMobileNO_String.length() == 0){ ownerMobileNO_String = ""; }
        if (licenseString.length() == 0){ licenseString = ""; }

        registrationName_String = registrationName_String.trim();
        ownersName_String = ownersName_String.trim();
        chemistName_String = chemistName_String.trim();
        ownerMobileNO_String = ownerMobileNO_String.trim();
        address1_String = address1_String.trim();
        address2_String = address2_String.trim();
        email_String = email_String.trim();
        chemsistMobileNO_String = chemsistMobileNO_String.trim();
        licenseString = licenseString.trim();

        // Location, registration name, owner name and first address are required, and they are
        // checked after trimming, so spaces alone fail.
        if (!(selectednewChemist_LOCATION.length() == 0) && !(registrationName_String.length() == 0) && !(ownersName_String.length() == 0)
                && !(chemistName_String.length() == 0) && !(address1_String.length() == 0))
        {

            findViewById(R.id.ChemistLL).setVisibility(View.GONE);
            findViewById(R.id.MainLL).setVisibility(View.VISIBLE);

            hideAllChemsitList();

           String s = selectednewChemist_LOCATION+"AZBX"+registrationName_String+"AZBX"+ownersName_String+"AZBX"+chemistName_String+"AZBX"+ownerMobileNO_String+"AZBX"+address1_String+"AZBX"+address2_String
            +"AZBX"+email_String+"AZBX"+chemsistMobileNO_String+"AZBX"+licenseString+"AZBX"+imageString;

            // Marks the request as a new-chemist submit, so success reloads master data.
            serviceCount = 2;

            task_Back = new MethodExecutor(RCPASecondClass.this);
            task_Back.setDelegate(RCPASecondClass.this);
            MethodInfo info = new AddNewChemistMethodInfo(LoginID_String,locationCodeString,doctorCode_String,registrationName_String,ownersName_String,address1_String,address2_String,ownerMobileNO_String,chemsistMobileNO_String,email_String,licenseString,imageString,"7244");
            task_Back.execute(info);
        }
        else {
            toastClass.ToastCalled(getApplicationContext(),"Please Enter all fields");
        }


    }
    /**
     * Binds the location spinner of the chemist form; a real pick stores the location code and
     * reveals the owner name field with the keyboard.
     */
    public void showNewChemistLocation(){

        Crashlytics.log("RCPASecondClass > In showNewChemistLocation ");
        SPNRnewChemistLocaiton = (Spinner) findViewById(R.id.SPNRNewCHLocations);
        SPNRnewChemistLocaiton.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(count>0){
                    if (!(position == 0)) {
                        parent.getItemAtPosition(position).toString();

                        // The code list carries a "" placeholder at 0 like the names, so position
                        // indexes it directly.
                        selectednewChemist_LOCATION = masterLocationcode_Array.get(position).toString();
                        findViewById(R.id.BTNNext).setVisibility(View.VISIBLE);

                        findViewById(R.id.OwnerNameED_TXT).setVisibility(View.VISIBLE);
                        OwnerNameED.setVisibility(View.VISIBLE);
                        OwnerNameED.requestFocus();
                        requestKeyBoard();
                    }
                }
                count++;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerBaseAdapter(masterLocation_Array,SPNRnewChemistLocaiton);
    }

    /**
     * Sets Enter-key handlers that reveal the chemist fields one after another: owner name,
     * registration name, two addresses, owner phone, email, then chemist phone with the submit
     * controls.
     */
    public void loadNewChemistEditText(){

        Crashlytics.log("RCPASecondClass > In loadNewChemistEditText ");
        OwnerNameED.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (!(OwnerNameED.getText().toString().length() == 0)) {
                                findViewById(R.id.RegNameED_TXT).setVisibility(View.VISIBLE);
                                RegNameED.setVisibility(View.VISIBLE);
                                moveChemsitScrollView();
                                RegNameED.requestFocus();
                                requestKeyBoard();
                            }
                                // Enter is consumed even when the field is empty, and the next
                                // field then stays hidden.
                                return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        RegNameED.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (!(RegNameED.getText().toString().length() == 0)) {
                                findViewById(R.id.Address1ED_TXT).setVisibility(View.VISIBLE);
                                Address1ED.setVisibility(View.VISIBLE);
                                moveChemsitScrollView();
                                Address1ED.requestFocus();
                                requestKeyBoard();
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        Address1ED.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (!(Address1ED.getText().toString().length() == 0)) {

                                findViewById(R.id.Address2ED_TXT).setVisibility(View.VISIBLE);
                                Address2ED.setVisibility(View.VISIBLE);
                                moveChemsitScrollView();
                                Address2ED.requestFocus();
                                requestKeyBoard();
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        Address2ED.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View V, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:

                                // The second address is optional, so Enter moves on whether or not
                                // it holds text.
                                findViewById(R.id.OwnerCellNOED_TXT).setVisibility(View.VISIBLE);
                                OwnerCellNOED.setVisibility(View.VISIBLE);
                                moveChemsitScrollView();
                                OwnerCellNOED.requestFocus();
                                requestKeyBoard();

                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        OwnerCellNOED.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // The test holds for any text, so the owner phone never blocks moving
                            // on.
                            if (OwnerCellNOED.getText().toString().length() == 0 || !(OwnerCellNOED.getText().toString().length() == 0)) {
                                findViewById(R.id.OwnerEmailED_TXT).setVisibility(View.VISIBLE);
                                OwnerEmailED.setVisibility(View.VISIBLE);
                                moveChemsitScrollView();
                                OwnerEmailED.requestFocus();
                                requestKeyBoard();
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        OwnerEmailED.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:

                            // The last step hides Next and shows the chemist phone field and the
                            // submit row.
                            findViewById(R.id.BTNNext).setVisibility(View.GONE);
                            findViewById(R.id.ChemsistCellNOED_TXT).setVisibility(View.VISIBLE);
                            ChemsistCellNOED.setVisibility(View.VISIBLE);
                            findViewById(R.id.AddCHMLL).setVisibility(View.VISIBLE);

                            moveChemsitScrollView();
                            ChemsistCellNOED.requestFocus();
                            requestKeyBoard();

                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * toggleSoftInput flips the keyboard state instead of forcing it open, so a second call hides
     * it again.
     */
    public void requestKeyBoard(){

        Crashlytics.log("RCPASecondClass > In requestKeyBoard ");
        InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    /**
     * Hides every chemist field and label and empties the text fields; the photo and imageString
     * are left as they are.
     */
    public void hideAllChemsitList(){
        Crashlytics.log("RCPASecondClass > In hideAllChemsitList ");
        findViewById(R.id.AddCHMLL).setVisibility(View.GONE);
        findViewById(R.id.ChemsistCellNOED_TXT).setVisibility(View.GONE);
        findViewById(R.id.OwnerEmailED_TXT).setVisibility(View.GONE);
        findViewById(R.id.Address2ED_TXT).setVisibility(View.GONE);
        findViewById(R.id.Address1ED_TXT).setVisibility(View.GONE);
        findViewById(R.id.RegNameED_TXT).setVisibility(View.GONE);
        findViewById(R.id.OwnerNameED_TXT).setVisibility(View.GONE);
        findViewById(R.id.OwnerCellNOED_TXT).setVisibility(View.GONE);
        findViewById(R.id.licenceLabel).setVisibility(View.GONE);
        findViewById(R.id.buttonCamera).setVisibility(View.GONE);


        OwnerNameED.setVisibility(View.GONE);
        RegNameED.setVisibility(View.GONE);
        OwnerCellNOED.setVisibility(View.GONE);
        Address1ED.setVisibility(View.GONE);
        Address2ED.setVisibility(View.GONE);
        OwnerEmailED.setVisibility(View.GONE);
        ChemsistCellNOED.setVisibility(View.GONE);
        licenseEditText.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        OwnerNameED.setText("");
        RegNameED.setText("");
        OwnerCellNOED.setText("");
        Address1ED.setText("");
        Address2ED.setText("");
        OwnerEmailED.setText("");
        ChemsistCellNOED.setText("");
        licenseEditText.setText("");

    }

    /**
     * Posted for the same reason as moveScrollView, so the newly shown field is in view.
     */
    public void moveChemsitScrollView(){

        Crashlytics.log("RCPASecondClass > In moveChemsitScrollView ");
        chemistScroll.post(new Runnable() {
            @Override
            public void run() {
                chemistScroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Shows the saved entry at edited_Position plus its parsed competitors, so
     * collectSavedCompetitors must run first.
     */
    public void ShowListSavedDataPopUp(){

        Crashlytics.log("RCPASecondClass > In ShowListSavedDataPopUp ");
        AlertDialog.Builder builder = new AlertDialog.Builder(RCPASecondClass.this);
        builder.setTitle("Saved Brand Details");

        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });

        LinearLayout mainlayout = new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // On a 1080-pixel-wide screen each text column is 1080/2 - 120 = 420 pixels and each row
        // 1180 pixels.
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                width_Screen + 100,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                width_Screen/2 - 120, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout layout = new LinearLayout(RCPASecondClass.this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // Splitting "brand|prescriber|quantity" on the bar gives the three values shown in rows 0
        // to 2.
        String[] arName =  savedListNames_Array.get(edited_Position).toString().split("[|]");
        int i;
       // Row -1 shows the chemist, the rest the saved brand fields
       for (i = -1; i < arName.length; i++){
           LinearLayout  sublayout = new LinearLayout(RCPASecondClass.this);
           sublayout.setOrientation(LinearLayout.HORIZONTAL);

           sublp.setMargins(50,10,50,0);
           sublayout.setLayoutParams(sublp);

           TextView brandNameText = new TextView(this);
           TextView quantityText = new TextView(this);

           brandNameText.setPadding(0,0,5,50);
           brandNameText.setLayoutParams(lp);

           quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
           quantityText.setPadding(0,0,5,50);
           quantityText.setLayoutParams(lp);

           if (i == -1){
               brandNameText.setText("Chemist Name");
               quantityText.setText(selectedChemistName_String);
           }else
           {

               if (i == 0) {
                   brandNameText.setText("Brand Name");
               }else if (i == 1) {
                   brandNameText.setText("Prescriber Status");
               } else if (i == 2){
                   brandNameText.setText("Brand Quantity");
               }

               // In yes/no mode the stored flag "1" reads YES and any other value reads NO.
               if (i == 2){
                   if (appStorage.isRCPAYESorNOtRequired == 1){
                       if (arName[i].equals("1")){
                           quantityText.setText("YES");
                       }else {
                           quantityText.setText("NO");
                       }
                   }else {
                       quantityText.setText(arName[i]);
                   }
               }else {
                   quantityText.setText(arName[i]);
               }
           }

           sublayout.addView(brandNameText); sublayout.addView(quantityText); layout.addView(sublayout);
       }

       // Only the first competitor row carries the "Competitor" label; in yes/no mode the stored 1
       // or 0 appears as YES or NO.
       for (int j=0 ; j < competitorsPlannedNames_Array.size();j++){
           String competitorName = competitorsPlannedNames_Array.get(j).toString();
           String competitorQty = competitorsPlannedQnty_Array.get(j).toString();

           LinearLayout  sublayout = new LinearLayout(RCPASecondClass.this);
           sublayout.setOrientation(LinearLayout.HORIZONTAL);

           sublp.setMargins(50,2,50,0);
           sublayout.setLayoutParams(sublp);

           TextView brandNameText = new TextView(this);
           TextView quantityText = new TextView(this);
            if (j == 0){
                brandNameText.setText("Competitor");
            }

           brandNameText.setPadding(0,0,5,50);
           brandNameText.setLayoutParams(lp);

           quantityText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
           quantityText.setPadding(0,0,5,50);
           quantityText.setLayoutParams(lp);

           if (appStorage.isRCPAYESorNOtRequired == 1){
               if (competitorQty.equals("1")){
                   quantityText.setText(""+competitorName+ " (YES)");
               }else {
                   quantityText.setText(""+competitorName+ " (NO)");
               }
           }
           else {
               quantityText.setText(""+competitorName+ " ("+competitorQty+")");
           }

           sublayout.addView(brandNameText); sublayout.addView(quantityText); layout.addView(sublayout);
       }

        scrllView.addView(layout);
        mainlayout.addView(scrllView);
        builder.setView(mainlayout);

        AlertDialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Handles the Next button by checking the fields in order; each filled field reveals later
     * ones, so a single tap can jump several steps.
     */
    public void NextFieldAction(View c){

        Crashlytics.log("RCPASecondClass > In NextFieldAction ");

        if (!(OwnerNameED.getText().toString().length() == 0)) {
            findViewById(R.id.RegNameED_TXT).setVisibility(View.VISIBLE);
            RegNameED.setVisibility(View.VISIBLE);
            moveChemsitScrollView();
            RegNameED.requestFocus();
            requestKeyBoard();
        }

        if (!(RegNameED.getText().toString().length() == 0)) {
            findViewById(R.id.Address1ED_TXT).setVisibility(View.VISIBLE);
            Address1ED.setVisibility(View.VISIBLE);
            moveChemsitScrollView();
            Address1ED.requestFocus();
            requestKeyBoard();
        }

        // A filled first address reveals the licence, camera, email and chemist phone fields and
        // the submit row, and hides the owner phone.
        if (!(Address1ED.getText().toString().length() == 0)) {

            findViewById(R.id.Address2ED_TXT).setVisibility(View.VISIBLE);
            Address2ED.setVisibility(View.VISIBLE);

            Address2ED.requestFocus();
            requestKeyBoard();
            findViewById(R.id.OwnerCellNOED_TXT).setVisibility(View.GONE);
            OwnerCellNOED.setVisibility(View.GONE);

            findViewById(R.id.licenceLabel).setVisibility(View.VISIBLE);
            licenseEditText.setVisibility(View.VISIBLE);
            findViewById(R.id.buttonCamera).setVisibility(View.VISIBLE);
            findViewById(R.id.imageView).setVisibility(View.GONE);

            findViewById(R.id.OwnerEmailED_TXT).setVisibility(View.VISIBLE);
            OwnerEmailED.setVisibility(View.VISIBLE);


            OwnerEmailED.requestFocus();
            requestKeyBoard();

            findViewById(R.id.ChemsistCellNOED_TXT).setVisibility(View.VISIBLE);
            ChemsistCellNOED.setVisibility(View.VISIBLE);

            findViewById(R.id.AddCHMLL).setVisibility(View.VISIBLE);
            findViewById(R.id.BTNNext).setVisibility(View.GONE);

            moveChemsitScrollView();
        }


        if (!(OwnerCellNOED.getText().toString().length() == 0)) {
            findViewById(R.id.OwnerEmailED_TXT).setVisibility(View.VISIBLE);
            OwnerEmailED.setVisibility(View.VISIBLE);
            OwnerEmailED.requestFocus();
            requestKeyBoard();

            findViewById(R.id.ChemsistCellNOED_TXT).setVisibility(View.VISIBLE);
            ChemsistCellNOED.setVisibility(View.VISIBLE);

            findViewById(R.id.AddCHMLL).setVisibility(View.VISIBLE);
            findViewById(R.id.BTNNext).setVisibility(View.GONE);

            moveChemsitScrollView();
        }

    }

    /**
     * Parses the cached status list and keeps only entries of other doctors, with chemistcode
     * reset to "", in newJson_Array.
     */
    public void LoadingRCPAData(String s){

        Crashlytics.log("RCPASecondClass > In LoadingRCPAData "+s);
        newJson_Array = new JSONArray();
        // An empty string or an HTML page leaves newJson_Array empty.
        if (s.length() != 0 && !s.contains("<!DOCTYPE")){
            try {
                JSONArray json = new JSONArray(s);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    String doctors_Code = e.getString("DoctorCode");
                    // These reads throw when a key is missing, which ends parsing early and keeps
                    // the entries gathered so far.
                    e.getString("DoctorStatus");
                    e.getString("LocationCode");
                    e.getString("RCPACount");
                    e.put("chemistcode", "");

                    // Keep the other doctors' entries; the current doctor is added again in CreateJsonData
                    if (!doctors_Code.contains("null") && !doctors_Code.equals("") && !doctors_Code.equals(doctorCode_String)){
                        newJson_Array.put(e);
                    }
                }

            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }
    /**
     * Rebuilds the status list from the cache and appends one entry for this doctor with the
     * chosen chemist, then writes the list back offline.
     */
    public void CreateJsonData(){

        Crashlytics.log("RCPASecondClass > In CreateJsonData ");
        LoadingRCPAData(RCPAData_String);

        JSONObject json_Object = new JSONObject();
        try {
            json_Object.put("Date", "");
            json_Object.put("DoctorCode", ""+doctorCode_String);
            json_Object.put("DoctorStatus", "RCPA");
            json_Object.put("LocationCode", ""+mainLocationCode_String);
            json_Object.put("RCPACount", "1");
            json_Object.put("chemistcode", "" + selected_ChemistCode);
            json_Object.put("IsCampaignDoctor", "false");


        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        // The new entry goes last; LoadingRCPAData has removed older entries for this doctor, so
        // the doctor appears once.
        newJson_Array.put(json_Object);

        String datatowrite = newJson_Array.toString();
        OfflineFiles storeOfflineFiles = new OfflineFiles(RCPASecondClass.this);
        storeOfflineFiles.StoreRCPAPData(datatowrite);
    }


    /**
     * Tells the application class that this screen is in the foreground; onPause reports the
     * opposite.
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
     * Finds a brand code by name in the full brand list followed by the doctor's preferred brands;
     * the first match wins, and "" is returned when none matches or reading fails.
     */
    private String findBrandCode(String brandName) {
        try {
            BrandDetails brandDetails = new BrandDetails();
            brandDetails.getBrands(ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this,ApplicaitonClass.tbeBrandsDataCall));
            ArrayList names = new ArrayList(brandDetails.BrandNameArray), codes = new ArrayList(brandDetails.BrandIdArray);
            DoctorDetials doctorDetials = new DoctorDetials();
            doctorDetials.getPreferredBrandOnDoctors(ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this,ApplicaitonClass.tbeLocationsDataCall),mainLocationCode_String,doctorName_String);
            names.addAll(doctorDetials.PreferredBrandNameArray);
            codes.addAll(doctorDetials.PreferredBrandCodeArray);
            int index = names.indexOf(brandName);
            if (index != -1 && index < codes.size()) {
                return codes.get(index).toString();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }

    //custom adapter
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner)
    {
        // Every spinner here uses SpinnerAdapter over the given list, which shares its order with
        // the matching code list.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    //RCPA
    private void getBrandMovementData() {
        // Refills movement names and ids from cached movement data; loadBrandMovementSelection
        // turns them into radio buttons.
        Crashlytics.log("RCPASecondClass > In getBrandMovementData ");
        brandMovementIDArray.clear();
        brandMovmentArray.clear();
        String brandMovementData = ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this, ApplicaitonClass.tbeBrandMovementDataCall);
        RCPAMovementsDetails rcpaMovementsDetails = new RCPAMovementsDetails();
        rcpaMovementsDetails.getRCPAMovements(brandMovementData);

        brandMovmentArray.addAll(rcpaMovementsDetails.movementArray);
        brandMovementIDArray.addAll(rcpaMovementsDetails.movementIDArray);
    }

    //RCPA
    public void brandAvailableStatus() {
        // Sets up yes/no mode: YES/NO labels, movement data, availability radios in place of the
        // quantity field, and the box-count and comment fields.
        Crashlytics.log("RCPASecondClass > In brandAvailableStatus ");
        brandAvailableArray.clear();
        brandAvailableArray.add("YES");
        brandAvailableArray.add("NO");

        getBrandMovementData();
        findViewById(R.id.BRQNTY_ED).setVisibility(View.GONE);
        findViewById(R.id.brandAvailableRadioGroup).setVisibility(View.VISIBLE);
        findViewById(R.id.availableBrandTextViews).setVisibility(View.VISIBLE);

        boxesAvailableString = "";
        commentAreaString = "";

        boxesAvailableEditText = (EditText) findViewById(R.id.boxAvailableEditText);
        commentAreaEditText = (EditText) findViewById(R.id.commentAreaEditText);
    }

    /**
     * Handles the brand availability radios: YES stores "1" and shows the movement choices, NO
     * stores "0" and shows the not-available choices.
     */
    public void brandsAvailableSelection(View view) {
        Crashlytics.log("RCPASecondClass > In brandsAvailableSelection ");
        findViewById(R.id.availableBrandTextViews).setVisibility(View.VISIBLE);
        findViewById(R.id.AvailableBrandsLayout).setVisibility(View.GONE);
        findViewById(R.id.noBrandsAvailableLayout).setVisibility(View.GONE);

        if (view.getId() == R.id.yesbrandAvailableRadioButton) {
            brandAvailableString = "1";
            findViewById(R.id.AvailableBrandsLayout).setVisibility(View.VISIBLE);
            loadBrandMovementSelection();

        }
        else if (view.getId() == R.id.nobrandAvailableRadioButton) {
            brandAvailableString = "0";
            findViewById(R.id.noBrandsAvailableLayout).setVisibility(View.VISIBLE);
        }
    }

    //RCPA
    //Brands Available
    RadioGroup.OnCheckedChangeListener brandAvialablechangeLister = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            findViewById(R.id.AvailableBrandsLayout).setVisibility(View.GONE);
            findViewById(R.id.noBrandsAvailableLayout).setVisibility(View.GONE);
            brandAvailableString = brandAvailableArray.get(checkedId).toString();
            if (brandAvailableString.equals("YES")) {
                brandAvailableString = "1";
                findViewById(R.id.AvailableBrandsLayout).setVisibility(View.VISIBLE);
            }
            else {
                brandAvailableString = "0";
                findViewById(R.id.noBrandsAvailableLayout).setVisibility(View.VISIBLE);
            }
        }
    };

    //RCPA
    public void brandMovementSelection(View view) {

    }

    //RCPA
    private void loadBrandMovementSelection() {
        // Rebuilds the movement radio group from the movement lists and shows the comment field.
        Crashlytics.log("RCPASecondClass > In loadBrandMovementSelection ");
        findViewById(R.id.commentAreaEditText).setVisibility(View.VISIBLE);

        brandMovementRadioGroup = (RadioGroup) findViewById(R.id.brandMovementRadioGroup);
        // Old buttons are removed first, so repeated YES taps do not add duplicates.
        brandMovementRadioGroup.removeAllViews();

        brandMovementRadioGroup.setOnCheckedChangeListener(brandMovementchangeLister);

        //Add Radio buttons
        for (int i = 0; i < brandMovementIDArray.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(brandMovmentArray.get(i).toString());
            // Each button's id is the movement id, so the checked id is the movement id, which the
            // listener stores as text.
            radioButton.setId(Integer.parseInt(brandMovementIDArray.get(i).toString()));
            brandMovementRadioGroup.addView(radioButton);

        }
    }

    //RCPA
    //Movement Available
    RadioGroup.OnCheckedChangeListener brandMovementchangeLister = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Crashlytics.log("RCPASecondClass > In brandMovementchangeLister ");
            // The stored id becomes the Availability value of the JSON when the brand is
            // available.
            brandSelectionMovement = ""+ checkedId;
        }
    };


    /**
     * Builds the yes/no competitor dialog for the selected brand, with one YES/NO radio pair per
     * competitor and earlier answers for that brand prechecked.
     */
    private void compititorLayoutWithRadioButtons() {
        Crashlytics.log("RCPASecondClass > In compititorLayoutWithRadioButtons ");
        if (!compititorLoaded) {

            compititorLoaded = true;
            try {
                CollectCompetitorsProducts();
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final LinearLayout mainlayout = new LinearLayout(this);
            mainlayout.setOrientation(LinearLayout.VERTICAL);
            mainlayout.setGravity(Gravity.CENTER_VERTICAL);

            final ScrollView scrllView = new ScrollView(this);
            scrllView.setVerticalScrollBarEnabled(true);
            scrllView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);

            final LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);


            final LinearLayout layout = new LinearLayout(RCPASecondClass.this);
            layout.setOrientation(LinearLayout.VERTICAL);


            final LinearLayout buttonlayout = new LinearLayout(RCPASecondClass.this);
            buttonlayout.setOrientation(LinearLayout.HORIZONTAL);
            final Button doneButton = new Button(RCPASecondClass.this);

            doneButton.setText("DONE");
            doneButton.setBackground(null);
            doneButton.setTextColor(Color.parseColor("#000000"));
            doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            doneButton.setLayoutParams(btnlp);
            buttonlayout.addView(doneButton);
            mainlayout.addView(buttonlayout);
            LinearLayout mainsublayout = new LinearLayout(RCPASecondClass.this);
            mainsublayout.setOrientation(LinearLayout.HORIZONTAL);
            mainsublayout.setBackgroundColor(getResources().getColor(R.color.borderBackColor));
            btnlp.setMargins(0,0,0,0);


            TextView txSample = new TextView(RCPASecondClass.this);
            txSample.setText("COMPETITOR");
            txSample.setTextColor(Color.parseColor("#FFFFFF"));
            txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txSample.setGravity(Gravity.CENTER_VERTICAL);
            txSample.setLayoutParams(lp);
            mainsublayout.addView(txSample);


            TextView txQntyt = new TextView(RCPASecondClass.this);
            txQntyt.setText("AVAILABLE");
            txQntyt.setTextColor(Color.parseColor("#FFFFFF"));
            txQntyt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txQntyt.setGravity(Gravity.CENTER_VERTICAL);
            txQntyt.setLayoutParams(lp);
            mainsublayout.addView(txQntyt);
            mainlayout.addView(mainsublayout);

            //Add radiobuttons; each competitor gets two consecutive ids starting at 2201
            int subRadiooID = 2201;
            for (int i = 0; i < compitiorsList_Array.size(); i++) {
                LinearLayout sublayout = new LinearLayout(RCPASecondClass.this);
                sublayout.setOrientation(LinearLayout.HORIZONTAL);
                sublp.setMargins(5, 10, 5, 0);
                sublayout.setLayoutParams(sublp);

                TextView brandNameText = new TextView(RCPASecondClass.this);
                brandNameText.setTextColor(getResources().getColor(R.color.french_blue));
                brandNameText.setText(compitiorsList_Array.get(i).toString());
                brandNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.TextSize12sp));
                brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                brandNameText.setPadding(0, 5, 0, 5);
                brandNameText.setLayoutParams(lp);
                sublayout.addView(brandNameText);

                RadioGroup RadioGroup = new RadioGroup(RCPASecondClass.this);
                RadioGroup.setLayoutParams(lp);
                RadioGroup.setOrientation(LinearLayout.HORIZONTAL);
                RadioGroup.setOnCheckedChangeListener(dynamicRadioCallChangeLister);

                for (int j = 0; j < brandAvailableArray.size(); j++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(brandAvailableArray.get(j).toString());
                    radioButton.setId(subRadiooID);
                    RadioGroup.addView(radioButton);

                    // A competitor already answered for this brand gets the radio whose label
                    // matches the stored label checked again.
                    if (collectionBrandEntrys.contains(compitiorsList_Array.get(i).toString()))
                    {
                        int editIndex = collectionBrandEntrys.indexOf(compitiorsList_Array.get(i).toString());
                        String valueIs = collectBrandsValueArray.get(editIndex).toString();
                        if (valueIs.equals(brandAvailableArray.get(j).toString())){
                            RadioGroup.check(radioButton.getId());
                        }
                    }

                    subRadiooID += 1;
                }

                sublayout.addView(RadioGroup);
                // The shared layout params get their margins after the first row is added, so
                // later rows use them.
                lp.setMargins(10, 0, 10, 20);
                layout.addView(sublayout);
            }

            if (compitiorsList_Array.size() == 0) {
                LinearLayout sublayout = new LinearLayout(RCPASecondClass.this);
                sublayout.setOrientation(LinearLayout.HORIZONTAL);
                sublp.setMargins(10, 10, 10, 0);
                sublayout.setLayoutParams(sublp);

                TextView noDataText = new TextView(RCPASecondClass.this);
                noDataText.setText("No data found");
                noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setLayoutParams(sublp);
                sublayout.addView(noDataText);
                layout.addView(sublayout);
            }

            mainlayout.setPadding(0, 0, 0, 20);
            scrllView.addView(layout);
            mainlayout.addView(scrllView);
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
    }

    //RCPA
    //Comptititors Available
    RadioGroup.OnCheckedChangeListener dynamicRadioCallChangeLister = new RadioGroup.OnCheckedChangeListener() {
        // Records one competitor's YES/NO answer, adding it the first time and replacing it on a
        // change.
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            Crashlytics.log("RCPASecondClass > In dynamicRadioCallChangeLister ");
            RadioButton radioButton = radioGroup.findViewById(checkedId);
            String typeValue = radioButton.getText().toString();
            // With two buttons per competitor from 2201, the third competitor has ids 2205 and
            // 2206, and (2206 - 2201) / 2 = 2 by integer division.
            int indexValue = (checkedId - 2201) / 2;
            String storingString = compitiorsList_Array.get(indexValue).toString();

            if (typeValue.equals("YES")) {
               // Stored as "Name(1)" or "Name(0)", the same shape as the quantity string, so
               // collectSavedCompetitors can parse it.
               storingString = storingString + "(1)";
            }
            else
            {
                storingString = storingString + "(0)";
            }

            // Collecting Brand value
            if (!collectionBrandEntrys.contains(compitiorsList_Array.get(indexValue).toString()))
            {
                // A new competitor appends one entry to each of the three lists, keeping them
                // index-aligned.
                collectionBrandEntrys.add(compitiorsList_Array.get(indexValue).toString());
                collectBrandsValueArray.add(typeValue);
                storeCompetitorsListArray.add(storingString);
            }
            else {
                int editIndex = collectionBrandEntrys.indexOf(compitiorsList_Array.get(indexValue).toString());

                collectBrandsValueArray.set(editIndex,typeValue);
                storeCompetitorsListArray.set(editIndex,storingString);
            }
        }
    };


    /**
     * Joins the recorded competitor answers with a comma after each and, during a save, stores the
     * result and clears the answer lists.
     */
    public void CollectCompetitorsValues() {

        Crashlytics.log("RCPASecondClass > In CollectCompetitorsValues ");
        StringBuilder competitors_stringBuilder = new StringBuilder();
        for (int c = 0; c < collectionBrandEntrys.size(); c++) {
            String stringBuild = storeCompetitorsListArray.get(c).toString();
            // Answers X YES and Y NO give "X(1),Y(0),"; collectSavedCompetitors ignores the
            // trailing comma.
            competitors_stringBuilder.append(stringBuild + ",");
        }

        if (savedClicked_BOOL) {
            // With no answers "EMPTY" is stored, so each saved brand keeps one competitor entry.
            if (competitors_stringBuilder.toString().length() == 0) {
                competitors_stringBuilder.append("EMPTY");
            }
            storeCompetitors_Array.add(competitors_stringBuilder.toString());
            collectionBrandEntrys.clear();
            collectBrandsValueArray.clear();
            storeCompetitorsListArray.clear();
        }
    }
    //RCPA
    public void requestBrandAvailableSelection(View view) {
        // Handles the radios shown when the brand is not available, storing a fixed code per
        // button that becomes the Availability value.
        Crashlytics.log("RCPASecondClass > In requestBrandAvailableSelection ");
        findViewById(R.id.commentAreaEditText).setVisibility(View.VISIBLE);
        if (view.getId() == R.id.yesAvailableRadioButton) {
            requestAvailablity = "5";

        }
        else if (view.getId() == R.id.noAvailableRadioButton){
            requestAvailablity = "6";
        }
    }

    /**
     * Reads and trims the box count and comment; views not yet found leave the previous values.
     */
    private void getBrandsAvailableEditTextData(){
        Crashlytics.log("RCPASecondClass > In getBrandsAvailableEditTextData ");
        if (boxesAvailableEditText != null){
            boxesAvailableString = boxesAvailableEditText.getText().toString();
            boxesAvailableString =  boxesAvailableString.trim();
        }

        if (commentAreaEditText != null){
            commentAreaString = commentAreaEditText.getText().toString();
            commentAreaString = commentAreaString.trim();
        }
    }
    /**
     * Appends one availability object for the selected brand to liCustomerDetailsJSONArray, so its
     * order follows the saved brands.
     */
    private void loadAvailabityAsJsonArrayFormat() {
        Crashlytics.log("RCPASecondClass > loadAvailabityAsJsonArrayFormat");
        // The code comes from the current brand list, which CollectBrandNames can have replaced
        // since the spinner was filled.
        int brandposition = brandNames_Array.indexOf(selectedbrandName_String);
        String brandCode = brandCodesArray.get(brandposition).toString();

        // For an available brand, the movement id and box count are sent; otherwise the
        // not-available code is sent and the box count is "".
        if (brandAvailableString.equals("1")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("BrandCode", brandCode);
                jsonObject.put("YesNO", brandAvailableString);
                jsonObject.put("Availability", brandSelectionMovement);
                jsonObject.put("SecondAva", boxesAvailableString);
                jsonObject.put("Comments", commentAreaString);
                liCustomerDetailsJSONArray.put(jsonObject);

            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("BrandCode", brandCode);
                jsonObject.put("YesNO", brandAvailableString);
                jsonObject.put("Availability", requestAvailablity);
                jsonObject.put("SecondAva","");
                jsonObject.put("Comments", commentAreaString);
                liCustomerDetailsJSONArray.put(jsonObject);

            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }
    /**
     * Clears all three availability groups and both text fields; boxesAvailableEditText and
     * commentAreaEditText are found by brandAvailableStatus in yes/no mode.
     */
    private void clearRadioButtons(){
        Crashlytics.log("RCPASecondClass > In clearRadioButtons ");
        RadioGroup brandAvailableRadioGroup = (RadioGroup) findViewById(R.id.brandAvailableRadioGroup);
        brandAvailableRadioGroup.clearCheck();

        RadioGroup brandSelectionRadioGroup = (RadioGroup) findViewById(R.id.brandAvailablityRadioGroup);
        brandSelectionRadioGroup.clearCheck();

        RadioGroup brandMovementRadioGroup = (RadioGroup) findViewById(R.id.brandMovementRadioGroup);
        brandMovementRadioGroup.clearCheck();

        boxesAvailableEditText.setText("");
        commentAreaEditText.setText("");
        brandAvailableString = "";
    }

    /**
     * Replaces the brand spinner list with the doctor's preferred brands or the full brand list,
     * and appends an entry that switches back.
     */
    public void CollectBrandNames(String selectedItem){
       ApplicaitonClass.crashlyticsLog("RCPASecondClass","CollectBrandNames","");
        Crashlytics.log("RCPASecondClass > CollectBrandNames ");
        try{
            // The list is rebuilt with its own placeholder and a "" code, so positions still index
            // codes.
            brandNames_Array.clear(); brandCodesArray.clear();
            brandCodesArray.add(""); brandNames_Array.add("SELECT BRAND");
            String locationsData = ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this,ApplicaitonClass.tbeLocationsDataCall);
            String brandsData = ApplicaitonClass.getServiceDataFromOffline(RCPASecondClass.this,ApplicaitonClass.tbeBrandsDataCall);

            if (selectedItem.equals("Preferred")){
                DoctorDetials doctorDetials = new DoctorDetials();
                doctorDetials.getPreferredBrandOnDoctors(locationsData,mainLocationCode_String,doctorName_String);
                if (!(doctorDetials.PreferredBrandNameArray.size() == 0)){
                    brandNames_Array.addAll(doctorDetials.PreferredBrandNameArray);
                    brandCodesArray.addAll(doctorDetials.PreferredBrandCodeArray);
                }

            }else {
                BrandDetails brandDetails =  new BrandDetails();
                brandDetails.getBrands(brandsData);
                if (!(brandDetails.BrandNameArray.size() == 0)){
                    brandNames_Array.addAll(brandDetails.BrandNameArray);
                    brandCodesArray.addAll(brandDetails.BrandIdArray);
                }
            }
            // The switch entry is appended to the names only, after the codes, and picking it
            // calls this method again.
            if (selectedItem.contains("Others")){
                brandNames_Array.add("Preferred"); }
            else {
                brandNames_Array.add("Others");
            }
            // Resetting to the placeholder and reopening lets the user pick from the new list at
            // once.
            brandName_Spinner.setSelection(0);
            brandName_Spinner.performClick();

        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }
    /**
     * Starts the camera only when permission is already granted; otherwise it shows a toast and
     * asks for nothing.
     */
    public void captureImageAction(View view) {

        checkCameraPersmission = ContextCompat.checkSelfPermission(RCPASecondClass.this, Manifest.permission.CAMERA);
        if(checkCameraPersmission == PackageManager.PERMISSION_DENIED){
            toastClass.ToastCalled(this,"Required Camera Permission");
        }else {
            try {
                dispatchTakePictureIntent();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * The intent is sent only when some activity can handle image capture; otherwise the tap does
     * nothing.
     */
    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
        }
    }

    /**
     * Creates a uniquely named JPEG file in the app's external pictures folder and records its
     * path with a "file:" prefix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File mFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = "file:" + mFile.getAbsolutePath();
        return mFile;
    }

    /**
     * On a successful camera result, scales the returned image, keeps it as Base64 for the chemist
     * request and shows it in place of the camera button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            if (data != null){
                if (data.getExtras() != null){
                    // Without an output file in the capture intent, the camera returns only a
                    // small bitmap in the "data" extra.
                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                    imageBitmap = saveToInternalStorage(imageBitmap);
                    imageString = convertBitMapToString(imageBitmap);
                    imageView.setVisibility(View.VISIBLE); findViewById(R.id.buttonCamera).setVisibility(View.GONE);
                    imageView.setImageBitmap(imageBitmap);
                }
            }
        }
    }

    ImageView imageView;

    /**
     * Writes the bitmap as a JPEG in the app's private "Chemist" folder, decodes it back scaled to
     * the screen, then deletes the file and returns the scaled bitmap.
     */
    private Bitmap saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("Chemist", Context.MODE_PRIVATE);

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File mypath=new File(directory, imageFileName+".jpg");
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(mypath);
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
                Crashlytics.logException(e);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        // The file exists only long enough to be decoded at a reduced sample size.
        Bitmap bitmap = decodeSampledBitmapFromFile(mypath.getAbsolutePath(), width_Screen, height_Screen);
        deleteFileNow(mypath.getAbsolutePath());
        return bitmap;
    }

    /**
     * Deletes the given file and logs any exception; a failed delete only prints false.
     */
    private void deleteFileNow(String path){
        try {
            File f = new File(path);
            boolean fil = f.delete();
            System.out.print(fil);
        } catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Reads the image size without decoding pixels, picks a sample size from height, then from
     * width, and decodes with 2-byte RGB_565 pixels.
     */
    private static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        final int height = options.outHeight;
        final int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;
        // A 3000x4000 image with a 1080x1920 target gives round(4000/1920) = 2; width 3000/2 =
        // 1500 is still above 1080, so round(3000/1080) = 3 is used.
        if (height > reqHeight) {
            inSampleSize = Math.round((float)height / (float)reqHeight);
        }
        int expectedWidth = width / inSampleSize;
        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float)width / (float)reqWidth);
        }

        options.inSampleSize = inSampleSize;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Encodes the bitmap as PNG and then as Base64; the DEFAULT flag breaks the output into lines.
     */
    private String convertBitMapToString(Bitmap bitmapImage)
    {
        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.PNG,100,stream);
        byte[] byteArray=stream.toByteArray();

        return Base64.encodeToString(byteArray,Base64.DEFAULT);
    }

    /**
     * Offline-executor callback for a request that could not be sent: stores it under this doctor
     * and goes home.
     */
    @Override
    public void storeDatainOfflineFile(String link, String reqestBodyData) {
        OfflineFiles storeOfflineFiles = new OfflineFiles(RCPASecondClass.this);
        storeOfflineFiles.SaveOfflineFile(link, reqestBodyData,doctorCode_String,"RCPA");
        LoadingData(reqestBodyData);
    }

    /**
     * Offline-executor callback with a result: during a reload, data containing "BrandName"
     * triggers a list reload and anything else is shown as a toast; otherwise the screen goes
     * home.
     */
    @Override
    public void getDatainForChecking(String result) {
        Crashlytics.log("RCPASecondClass > In getDatainForChecking "+result);
        if (loadadedData)
        {
            if (result.contains("BrandName")){
                loadadedData = false;
                LoadAllDatainBackground();
            }
            else {
                toastClass.ToastCalled(getApplicationContext(),result);
            }
        }
        else {
            LoadingData(result);
        }
    }
}
