/*
 * Android screen that, depending on the "LoadUIComment" intent extra, either shows past day
 * comments and lets the user send today's, or records a work entry made of a work type, an
 * allowance type, stay-at and worked-at locations and a duration, above a list of past entries.
 * Every server request goes through MethodExecutor with this activity as delegate, and the
 * gotPastData flag decides whether a result is read as the past-entry list or as the answer to a
 * submit. In entry mode the choice lists come from offline service data, filled on a worker thread
 * into paired name and ID lists whose index 0 is a prompt, then bound to spinners on the UI
 * thread. Spinner listeners store the chosen IDs in shared string fields and call displayViews,
 * which shows or hides parts of the form for the chosen work type and sets fields that do not
 * apply to "EMPTY". OthersDoneAction checks those fields for the work type and submits them, or
 * opens LeaveSummy for work type "15".
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ExpensesVisitType;
import com.dornetec.kristabApp.JsonServices.OtherWorkType;
import com.dornetec.kristabApp.JsonServices.TBEHQLocations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MethodExecutor.TaskDelegate, so each request started here reports back through
 * onTaskFisnishGettingData or onTaskNoInternetConnection; task_Back always holds the request
 * started last.
 */
public class OtherWorkclass extends Activity implements MethodExecutor.TaskDelegate {
    /**
     * LoginID_String goes with every request; GotData_String keeps the mode extra and is read
     * again in the callbacks to choose the comment path or the work-entry path.
     */
    String LoginID_String = "", GotData_String = "", masterData_String = "";
    JSONArray jsonArray_Link = new JSONArray();
    /**
     * Each name list is paired with an ID or code list by index: a spinner position picks the same
     * index in both, so every add to one must be matched in the other. The past* lists are filled
     * the same way from past-entry JSON, one element per entry in each list.
     */
    ArrayList workType_Array = new ArrayList(), workTypeID_Array = new ArrayList(),

            durationType_Array = new ArrayList(),durationTypeID_Array = new ArrayList(),
            pastDate_Array = new ArrayList(), pastComments_Array = new ArrayList(),pastduration_Array = new ArrayList(),
            pastWorkType_Array = new ArrayList(),locationCodeArray = new ArrayList(),locationNameArray = new ArrayList(),
            HQlocationCodeArray = new ArrayList(), HQlocationNameArray = new ArrayList();
    /**
     * Assigned in the show*Spinner methods and durationTypesSpinner once master data has loaded;
     * in comment mode they stay null.
     */
    Spinner  SPNRHQLocationsSpinner, workType_Spinner,SPNRLocations,  durationType_Spinner,workedatLocationSPNR, allowanceTypes_Spinner;
    /**
     * Selection state shared by the listeners, the display* methods and the check* methods: ""
     * means nothing chosen yet, "EMPTY" means the field does not apply to the current work type
     * and allowance, and a location code of "Other" marks a free-text location that
     * checkOtherLocations swaps for the typed text.
     */
    String workTypeID_String = "0", durationTypeID_String = "0",locationCode = "",
            locationName = "",workedlocationCode = "",workedlocationName = "",allowanceTypeID = "",allowanceTypeName = "";
    /**
     * Replaced by a new MethodExecutor for each request: past data, comment submit or work-entry
     * submit.
     */
    MethodExecutor task_Back;
    /**
     * Free-text boxes shown when "Other location" is chosen; looked up only in entry mode.
     */
    EditText otherLocationED,otherWorkedLocationED;
    ToastClass toastClass = new ToastClass();
    /**
     * False until the first task result arrives, or the first comment request finds no connection.
     * That first result is read as past-entry data, and
     * any later one as a submit response.
     */
    boolean gotPastData = false;
    TextView baseLocationTXT;
    ArrayList allowanceTypesIDArray = new ArrayList(),
            allowanceTypesNameArray = new ArrayList();
    /**
     * Rebuilt by getHQLocations on every HQ or work-type change, with the same layout as
     * locationNameArray: prompt, then "Other location", then sub-areas.
     */
    ArrayList workedlocationCodeArray = new ArrayList(),workedlocationNameArray = new ArrayList();


    ApplicaitonClass appStorage;

    //On create
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherwork_layout);
        // ADJUST_PAN pans the window so the focused text box stays in view when the keyboard
        // opens, rather than resizing the layout.
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        appStorage = (ApplicaitonClass) getApplicationContext();

        // The launching Intent must carry extras with a "LoadUIComment" string; without it this
        // line throws before any view is set up.
        GotData_String = getIntent().getExtras().getString("LoadUIComment").toString();

        LoginID_String =  ApplicaitonClass.loginID;


        OfflineFiles offlineFileAccess = new OfflineFiles(OtherWorkclass.this);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);

        //If it is comments
        if(GotData_String.equals("Comment")) {

            TopTitle.setText(getResources().getString(R.string.dayComentTitle));

            // No spinner is built in this branch, so the spinner fields and location boxes stay
            // null while in comment mode.
            findViewById(R.id.Comment_LL).setVisibility(View.VISIBLE);

            //Get Past day  comments
            task_Back = new MethodExecutor(OtherWorkclass.this);
            // The delegate is set before execute so the past-comment result comes back to
            // onTaskFisnishGettingData, where gotPastData is still false.
            task_Back.setDelegate(OtherWorkclass.this);

            DCRDayCommentsMethodInfo dcrDayCommentsMethodInfo = new DCRDayCommentsMethodInfo(LoginID_String);

            //Execute the request
            task_Back.execute(dcrDayCommentsMethodInfo);
        }
        else{
            // Work-entry mode: the past-entries request and the master-data load below run at the
            // same time and do not wait for each other.
            findViewById(R.id.AboveLL_Other).setVisibility(View.VISIBLE);
            //Getting Saved Base Location
            baseLocationTXT = (TextView) findViewById(R.id.baseLocationTXT);// Base Location for field work

            //Base Location Text
            baseLocationTXT.setText(ApplicaitonClass.hqLocationString);

            //Initiate OTHER location - enter by user
            otherLocationED = (EditText)findViewById(R.id.otherLocationED);

            //Initiate Other Worked location - enter by user
            otherWorkedLocationED = (EditText)findViewById(R.id.otherWorkedLocationED);

            //Get past other work details
            task_Back = new MethodExecutor(OtherWorkclass.this);
            task_Back.setDelegate(OtherWorkclass.this);
            // Its result is the first one this activity receives, so onTaskFisnishGettingData
            // reads it as the past-entry list.
            OtherWorkDetailsMethodInfo otherWorkDetailsMethodInfo = new OtherWorkDetailsMethodInfo(LoginID_String);
            //Execute the request
            task_Back.execute(otherWorkDetailsMethodInfo);


            TopTitle.setText("Other Worktype");

            LoadDatainBackground();
        }
    }

    //Master Data Part

    //Load Work types
    public void LoadDatainBackground() {
        // CollectWorkTypes runs off the UI thread; a JSONException from it is logged and the
        // spinners are still built from whatever entries had been added, at least the prompt rows.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "LoadDatainBackground","");
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {

                    CollectWorkTypes();

                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                // All spinners are built in this one runnable, after the lists are filled, because
                // the work-type and HQ listeners call getHQLocations and displayViews, which use
                // the location, allowance and duration spinners as well.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showWorkTypeSpinner();
                        showHQLocationsSpinner();
                        showAllowanceTypeSpinner();
                        showLocationsSpinner();
                        showWorkedLocationsSpinner();
                        durationTypesSpinner();
                        // performClick opens the work-type drop-down at once, since every other
                        // part of the form depends on the work type.
                        workType_Spinner.performClick();
                    }
                });
            }
        });
        thread.start();
    }

    //Getting Work Types
    public void CollectWorkTypes() throws JSONException {

        // Each list gets a prompt with an empty ID first, so spinner position 0 means nothing
        // chosen and the listeners map it to "". The method only appends, so a second call would
        // repeat every entry.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "CollectWorkTypes","");

        workType_Array.add("Select Work Type");
        workTypeID_Array.add("");

        allowanceTypesNameArray.add("Select Allowance Type");
        allowanceTypesIDArray.add("");

        locationNameArray.add("Select Stay at Location");
        locationCodeArray.add("");


        workedlocationNameArray.add("Select Worked at Location");
        workedlocationCodeArray.add("");

        durationType_Array.add("Select Duration");
        durationTypeID_Array.add("");

        HQlocationNameArray.add("Select HQ");
        HQlocationCodeArray.add("");


        //Getting All HQ Names Details
        String hqSubAreaData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkclass.this, ApplicaitonClass.hqSubAreasDataCall);


        TBEHQLocations HQdetailsClass = new TBEHQLocations();
        // When the offline HQ data yields no names, HQlocationNameArray keeps only its "Select HQ"
        // prompt.
        HQdetailsClass.getHeadQuater(hqSubAreaData);

        if(HQdetailsClass.HeadQuaterNameArray.size()!=0){
            HQlocationNameArray.addAll( HQdetailsClass.HeadQuaterNameArray);
            // The case-insensitive sort covers the HQ names after the "Select HQ" entry, which
            // stays at index 0.
            // getHQLocations looks an HQ up by its name at the chosen position, not by code.
            Collections.sort(HQlocationNameArray.subList(1, HQlocationNameArray.size()), new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    // compareToIgnoreCase puts "alpha" before "Beta", where plain compareTo would
                    // put "Beta" first because uppercase letters sort before lowercase.
                    return s1.compareToIgnoreCase(s2);
                }
            });
        }


        // Work types are parsed from this data by ExpensesVisitType.getExpensesTypes below;
        // OtherWorkType supplies only the durations.
        String otherWorkData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkclass.this, ApplicaitonClass.otherWorkDataCall);


        //Other Work Duration data
        String otherWorkDurationData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkclass.this, ApplicaitonClass.otherWorkDurationDataCall);

        String allowanceTypeData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkclass.this, ApplicaitonClass.allowanceTypeDataCall);

        OtherWorkType durationClass = new OtherWorkType();
        durationClass.getDuration(otherWorkDurationData);

        // Names and IDs come from the same parse and are appended in the same order, so
        // durationType_Array index i matches durationTypeID_Array index i.
        durationType_Array.addAll(durationClass.DurationNameArray);
        durationTypeID_Array.addAll(durationClass.DurationIdArray);


        ExpensesVisitType expensesClass = new ExpensesVisitType();
        expensesClass.getExpensesTypes(otherWorkData);
        expensesClass.getExpensesAllowanceType(allowanceTypeData);
        workType_Array.addAll(expensesClass.expensesVisitTypeNameArray);
        workTypeID_Array.addAll(expensesClass.expensesVisitTypeIdArray);

        allowanceTypesNameArray.addAll(expensesClass.expensesAllowanceTypeNameArray);
        allowanceTypesIDArray.addAll(expensesClass.expensesAllowanceTypeIdArray);

        System.out.print(allowanceTypesNameArray);
        System.out.print(workType_Array);
    }

    //Getting HQ locatins
    public void getHQLocations(int position){

        // Runs on the UI thread from the HQ listener and from the work-type listener. It changes
        // the lists behind SPNRLocations and workedatLocationSPNR and ends by notifying both
        // adapters, so both spinners must already have adapters.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "getHQLocations","");
        locationNameArray.clear();
        locationCodeArray.clear();

        workedlocationNameArray.clear();
        workedlocationCodeArray.clear();

        // The prompt goes back in after the clear, so position 0 still means no location chosen.
        locationNameArray.add("Select Stay at Location");
        locationCodeArray.add("");

        workedlocationNameArray.add("Select Worked at Location");
        workedlocationCodeArray.add("");

        //Getting All HQ Sub Area Locations
        String hqSubAreaData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkclass.this, ApplicaitonClass.hqSubAreasDataCall);

        // For work type "1" the logged-in user's HQ is used and position is ignored; if
        // hqLocationString is empty, both lists keep only their prompt.
        if(workTypeID_String.equals("1")) { //If it is Field Work
            if (ApplicaitonClass.hqLocationString.length()!=0){

                TBEHQLocations HQLocationClass = new TBEHQLocations();
                HQLocationClass.getHeadQuaterLocations(hqSubAreaData, ApplicaitonClass.hqLocationString);

                if (HQLocationClass.SubareaNameNameArray.size() != 0) {
                    // Example: sub-areas A and B with codes a and b give names [prompt, "Other
                    // location", A, B] and codes ["", "", a, b]; the location listeners turn the
                    // empty code at index 1 into "Other".
                    locationNameArray.add("Other location");
                    locationCodeArray.add("");

                    locationCodeArray.addAll(HQLocationClass.SubareaCodeArray);
                    locationNameArray.addAll(HQLocationClass.SubareaNameNameArray);

                    workedlocationNameArray.add("Other location");
                    workedlocationCodeArray.add("");

                    workedlocationCodeArray.addAll(HQLocationClass.SubareaCodeArray);
                    workedlocationNameArray.addAll(HQLocationClass.SubareaNameNameArray);

                    // A rebuilt list resets both spinners to the prompt, since the old position
                    // may now point at a different location.
                    SPNRLocations.setSelection(0);
                    workedatLocationSPNR.setSelection(0);
                }
            }

        }
        else{ //If it is other work types

            // The position indexes HQlocationNameArray after sorting, so it matches what the HQ
            // spinner shows.
            String getHQName = HQlocationNameArray.get(position).toString();

            //Check it there is Data of Selected HQ
            if(getHQName.length()!=0) {
                TBEHQLocations HQLocationClass = new TBEHQLocations();
                HQLocationClass.getHeadQuaterLocations(hqSubAreaData, getHQName);

                if (HQLocationClass.SubareaNameNameArray.size() != 0) {

                    locationNameArray.add("Other location");
                    locationCodeArray.add("");

                    locationCodeArray.addAll(HQLocationClass.SubareaCodeArray);
                    locationNameArray.addAll(HQLocationClass.SubareaNameNameArray);

                    workedlocationNameArray.add("Other location");
                    workedlocationCodeArray.add("");

                    workedlocationCodeArray.addAll(HQLocationClass.SubareaCodeArray);
                    workedlocationNameArray.addAll(HQLocationClass.SubareaNameNameArray);

                    SPNRLocations.setSelection(0);
                    workedatLocationSPNR.setSelection(0);
                }
            }
        }
        ((ArrayAdapter) SPNRLocations.getAdapter()).notifyDataSetChanged();
        ((ArrayAdapter) workedatLocationSPNR.getAdapter()).notifyDataSetChanged();
    }

    //HQ Locations list
    public void showHQLocationsSpinner() {
        // Each HQ choice rebuilds both location lists through getHQLocations, using only the
        // selected position.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "showHQLocationsSpinner","");
        SPNRHQLocationsSpinner = (Spinner) findViewById(R.id.SPNRHQLocations);//id is spinner id comming from xml file
        SPNRHQLocationsSpinner.setPrompt("");
        SPNRHQLocationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                getHQLocations(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, HQlocationNameArray);

        //drop down elements
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        SPNRHQLocationsSpinner.setVerticalScrollBarEnabled(false);
        //adding the elements to the spinner
        SPNRHQLocationsSpinner.setAdapter(dataAdapter);
    }

    //Work Tpes shown
    public void showWorkTypeSpinner() {

        // Picking a work type clears every dependent choice and redraws the form through
        // displayViews.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "showWorkTypeSpinner","");
        workType_Spinner = (Spinner) findViewById(R.id.SPNRworkTypes);//id is spinner id comming from xml file
        workType_Spinner.setPrompt("");
        workType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                workTypeID_String = workTypeID_Array.get(position).toString();

                // Position 0 is the prompt; its empty ID makes displayViews leave the views alone
                // and OthersDoneAction ask for a work type.
                if (position == 0) {
                    workTypeID_String = "";
                }

                // Position 1 is the first real work type. With its ID "1", getHQLocations fills
                // the lists from the user's own HQ and ignores the 0 passed, so the HQ picker is
                // hidden.
                if (position == 1) {
                    findViewById(R.id.SPNRHQLocations).setVisibility(View.GONE);
                    getHQLocations(0);
                } else {
                    findViewById(R.id.SPNRHQLocations).setVisibility(View.VISIBLE);
                }

                // Only the fields are cleared here; the display* methods call setSelection(0) on
                // the spinners whose field is now empty.
                allowanceTypeID = "";
                locationCode = "";
                workedlocationCode = "";
                durationTypeID_String = "";

                locationName = "";
                workedlocationName = "";
                allowanceTypeName = "";

                displayViews();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, workType_Array);

        //drop down elements
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        workType_Spinner.setVerticalScrollBarEnabled(false);
        //adding the elements to the spinner
        workType_Spinner.setAdapter(dataAdapter);

    }

    //Allowance Type
    public void showAllowanceTypeSpinner() {

        // Choosing an allowance clears the location and duration choices, since allowance "2" is
        // the only one that asks for a stay-at location.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "showAllowanceTypeSpinner","");
        allowanceTypes_Spinner = (Spinner) findViewById(R.id.SPNRAllowanceTypes);//id is spinner id comming from xml file
        allowanceTypes_Spinner.setPrompt("");
        allowanceTypes_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                allowanceTypeName = item;
                allowanceTypeID = allowanceTypesIDArray.get(position).toString();

                // The prompt row maps to "" for both ID and name, which display* and check* read
                // as no allowance chosen.
                if (position == 0) {
                    allowanceTypeID = "";
                    allowanceTypeName = "";

                }

                // The work type is kept; only fields that depend on the allowance are reset before
                // displayViews sets the ones that do not apply to "EMPTY".
                locationCode = "";
                workedlocationCode = "";
                durationTypeID_String = "";

                locationName = "";
                workedlocationName = "";
                displayViews();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, allowanceTypesNameArray);

        //drop down elements
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        allowanceTypes_Spinner.setVerticalScrollBarEnabled(false);
        //adding the elements to the spinner
        allowanceTypes_Spinner.setAdapter(dataAdapter);

    }

    //Shown locations to stay
    public void showLocationsSpinner() {
        // Stay-at location picker; its list is filled later by getHQLocations.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "showLocationsSpinner","");
        SPNRLocations = (Spinner) findViewById(R.id.SPNRLocations);//id is spinner id comming from xml file
        SPNRLocations.setPrompt("");
        SPNRLocations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                locationName = item;
                // Index 1, "Other location", has the code "", which the name check below replaces
                // with "Other".
                locationCode = locationCodeArray.get(position).toString();


                if (position == 0) {
                    locationCode = "";
                    locationName = "";
                }

                // Choosing "Other location" shows the free-text box and does not call
                // displayViews; checkOtherLocations later puts the typed text in locationCode.
                if (item.equals("Other location")) {
                    findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
                    locationCode = "Other";
                } else {
                    // Any other choice clears text already typed, so an old free-text location
                    // cannot be sent.
                    otherLocationED.setText("");
                    findViewById(R.id.otherLocationED).setVisibility(View.GONE);
                    displayViews();
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The adapter keeps the list it is given rather than a copy, which is why getHQLocations
        // can change locationNameArray and then call notifyDataSetChanged.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, locationNameArray);

        //drop down elements
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        SPNRLocations.setVerticalScrollBarEnabled(false);
        //adding the elements to the spinner
        SPNRLocations.setAdapter(dataAdapter);

    }

    //Shown worked at Locations
    public void showWorkedLocationsSpinner() {

        // Worked-at location picker, built the same way as the stay-at picker and filled from the
        // same sub-area data.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "showWorkedLocationsSpinner","");
        workedatLocationSPNR = (Spinner) findViewById(R.id.SPNRWorkedLocations);//id is spinner id comming from xml file
        workedatLocationSPNR.setPrompt("");
        workedatLocationSPNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                workedlocationName = item;
                workedlocationCode = workedlocationCodeArray.get(position).toString();

                if (position == 0) {
                    workedlocationName = "";
                    workedlocationCode = "";
                }

                if(item.equals("Other location")) {
                    findViewById(R.id.otherWorkedLocationED).setVisibility(View.VISIBLE);
                    // "Other" marks a free-text location; checkOtherLocations replaces it with the
                    // text in otherWorkedLocationED.
                    workedlocationCode = "Other";
                }
                else{
                    otherWorkedLocationED.setText("");
                    findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
                    displayViews();
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, workedlocationNameArray);


        //drop down elements
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        workedatLocationSPNR.setVerticalScrollBarEnabled(false);
        //adding the elements to the spinner
        workedatLocationSPNR.setAdapter(dataAdapter);
    }

    //Duration types GET
    public void durationTypesSpinner() {
        // Duration picker; position 0 maps to "", which the transit and other-work checks reject.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "durationTypesSpinner","");
        durationType_Spinner = (Spinner) findViewById(R.id.SPNRdurationTypes);//id is spinner id comming from xml file
        durationType_Spinner.setPrompt("");
        durationType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = parent.getItemAtPosition(position).toString();
                durationTypeID_String = durationTypeID_Array.get(position).toString();

                if(position==0){
                    durationTypeID_String = "";
                }

                displayViews();
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, durationType_Array);

        //drop down elements
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        durationType_Spinner.setVerticalScrollBarEnabled(false);
        //adding the elements to the spinner
        durationType_Spinner.setAdapter(dataAdapter);

    }

    //Master data ends here

    public void displayFieldWork(){

        // Starts from a form showing only the allowance picker and sets worked location and
        // duration to "EMPTY", since field work never asks for them. The allowance then decides
        // the rest; any exception is logged and the form is left as it was when the exception was
        // thrown.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "displayFieldWork","");
        try {


            findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);

            findViewById(R.id.otherLocationED).setVisibility(View.GONE);
            findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);

                allowanceTypes_Spinner.setVisibility(View.VISIBLE);
                SPNRLocations.setVisibility(View.GONE);
                workedatLocationSPNR.setVisibility(View.GONE);
                durationType_Spinner.setVisibility(View.GONE);

                // These two "EMPTY" values are sent as they are by submitData for field work.
                workedlocationCode = "EMPTY";
                durationTypeID_String = "EMPTY";

            if (allowanceTypeID.length() != 0) {
                // Allowance "2" asks for a stay-at location: the free-text box if "Other location"
                // was chosen, otherwise the picker, reset to the prompt while no code is set.
                if (allowanceTypeID.equals("2")) {
                    workedatLocationSPNR.setVisibility(View.GONE);
                    durationType_Spinner.setVisibility(View.GONE);

                    if (locationName.equals("Other location")) {
                        findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
                        SPNRLocations.setVisibility(View.GONE);
                    } else if (locationCode.length() == 0) {
                        SPNRLocations.setSelection(0);
                        SPNRLocations.setVisibility(View.VISIBLE);
                    } else if (locationCode.length() != 0) {
                        SPNRLocations.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(workTypeID_String.length()!=0) {

                        findViewById(R.id.baseLocationTXT).setVisibility(View.VISIBLE);
                        SPNRLocations.setVisibility(View.GONE);
                        workedatLocationSPNR.setVisibility(View.GONE);
                        durationType_Spinner.setVisibility(View.GONE);

                        // Any other allowance shows the base HQ text instead of a picker, and
                        // "EMPTY" lets checkFieldWorkEntry accept the entry without a location.
                        locationCode = "EMPTY";
                    }
                }
            }
            else{
                // With no allowance chosen yet the picker goes back to its prompt.
                allowanceTypes_Spinner.setSelection(0);
            }
        }
        catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    //Display Transit Form.
    public void displayTransit(){
        // Transit never uses an allowance or a worked-at location, so both are set to "EMPTY";
        // only stay-at location and duration stay visible.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "displayTransit","");
        try {

            findViewById(R.id.otherLocationED).setVisibility(View.GONE);
            findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);

            allowanceTypeID = "EMPTY";
            workedlocationCode = "EMPTY";


            findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);


            allowanceTypes_Spinner.setVisibility(View.GONE);
            workedatLocationSPNR.setVisibility(View.GONE);
            durationType_Spinner.setVisibility(View.VISIBLE);


            // A stay location chosen from the list leaves the picker and duration untouched; only
            // an empty code resets them to their prompts.
            if (locationName.equals("Other location")) {
                findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
                SPNRLocations.setVisibility(View.GONE);
            } else if (locationCode.length() == 0) {
                SPNRLocations.setVisibility(View.VISIBLE);
                SPNRLocations.setSelection(0);
                durationType_Spinner.setSelection(0);
            }
        }
        catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    //Display other type of work form
    public void displayOtherTypes(){
        // Starts from the allowance-only form like displayFieldWork; here allowance "2" asks for
        // stay-at location, worked-at location and duration, and other allowances ask for the last
        // two.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "displayOtherTypes","");
        try {

            findViewById(R.id.otherLocationED).setVisibility(View.GONE);
            findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
            findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);


                allowanceTypes_Spinner.setVisibility(View.VISIBLE);
                SPNRLocations.setVisibility(View.GONE);
                workedatLocationSPNR.setVisibility(View.GONE);
                durationType_Spinner.setVisibility(View.GONE);

            if (allowanceTypeID.length() != 0) {
                if (allowanceTypeID.equals("2")) {
                    SPNRLocations.setVisibility(View.VISIBLE);
                    workedatLocationSPNR.setVisibility(View.VISIBLE);
                    durationType_Spinner.setVisibility(View.VISIBLE);

                    // The worked-at and stay-at checks are separate ifs, so both free-text boxes
                    // can be visible together.
                    if (workedlocationName.equals("Other location")) {
                        findViewById(R.id.otherWorkedLocationED).setVisibility(View.VISIBLE);
                        workedatLocationSPNR.setVisibility(View.GONE);
                    }
                    if (locationName.equals("Other location")) {
                        findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
                        SPNRLocations.setVisibility(View.GONE);
                    } else if (locationCode.length() == 0) {
                        SPNRLocations.setSelection(0);
                        workedatLocationSPNR.setSelection(0);
                        durationType_Spinner.setSelection(0);
                    } else if (workedlocationCode.length() == 0) {
                        workedatLocationSPNR.setSelection(0);
                        durationType_Spinner.setSelection(0);
                    }
                } else {
                    // Without allowance "2" the stay location does not apply: it becomes "EMPTY"
                    // and the base HQ text is shown in place of the stay-at picker.
                    if(workTypeID_String.length()!=0) {
                        locationCode = "EMPTY";
                        findViewById(R.id.baseLocationTXT).setVisibility(View.VISIBLE);
                        SPNRLocations.setVisibility(View.GONE);
                        workedatLocationSPNR.setVisibility(View.VISIBLE);
                        durationType_Spinner.setVisibility(View.VISIBLE);

                        if (workedlocationName.equals("Other location")) {
                            findViewById(R.id.otherWorkedLocationED).setVisibility(View.VISIBLE);
                            workedatLocationSPNR.setVisibility(View.GONE);
                        } else if (workedlocationCode.length() == 0) {
                            workedatLocationSPNR.setSelection(0);
                            durationType_Spinner.setSelection(0);
                        }
                    }
                }
            }
            else{
                allowanceTypes_Spinner.setSelection(0);
            }
        }
        catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    public void displayLeave(){
        // Every input is hidden for this work type; OthersDoneAction sends the user to LeaveSummy
        // instead of submitting.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "displayLeave","");
        findViewById(R.id.otherLocationED).setVisibility(View.GONE);
        findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
            allowanceTypes_Spinner.setVisibility(View.GONE);
            SPNRLocations.setVisibility(View.GONE);
            workedatLocationSPNR.setVisibility(View.GONE);
            durationType_Spinner.setVisibility(View.GONE);

        findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
    }


    //Display Type of work
    public void displayViews(){
        // IDs "1", "10" and "15" are tested before the catch-all non-empty test; an empty ID, from
        // the prompt, changes no views.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "displayViews","");
        if(workTypeID_String.equals("1")) { //Field Work
            displayFieldWork();
        }else if(workTypeID_String.equals("10")){//Transit
            displayTransit();
        }else if(workTypeID_String.equals("15")){ //leave
            displayLeave();
        }else if(workTypeID_String.length()!=0){ //Others Types
            displayOtherTypes();
        }
    }


    //Task Delegate
    @Override
    public void onTaskFisnishGettingData(final String result) {

        // The first result is the past-entry list, parsed on a worker thread and drawn on the UI
        // thread.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "onTaskFisnishGettingData","");
        // Any result after the first is shown as a toast
        // and returns to HomeClass.
        if(gotPastData==true) {
            toastClass.ToastCalled(OtherWorkclass.this, result);
            Intent act2 = new Intent(OtherWorkclass.this, HomeClass.class);
            startActivity(act2);
        }
        else {
            // Set before the worker starts, so a submit response arriving later takes the toast
            // branch.
            gotPastData = true;
            // Switched off with OffProgressBar only after the past-entry rows are built.
            final ProgressBarClass progressionClass = new ProgressBarClass(OtherWorkclass.this);

            Thread thread = new Thread(new Runnable() {
                public void run() {
                    // The lists are filled on this thread before the UI runnable is posted, so the
                    // Create* methods see every entry that was parsed.
                    if (GotData_String.equals("Comment")) {
                        GetPastDayCommentData(result);
                    } else {
                        GetPastOtherWorksData(result);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (GotData_String.equals("Comment")) {
                                CreatePastDayCommentView();
                            } else {
                                CreatePastOtherworkView();
                            }
                            progressionClass.OffProgressBar();
                        }
                    });
                }
            });
            thread.start();
        }
    }

    //No Internet Connections
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // Comment mode only shows a toast and stays on this screen.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "onTaskNoInternetConnection","");
        if (GotData_String.equals("Comment")) {
            // A failed submit is reported; a failed past fetch lets the next result be read as the
            // submit response.
            if (gotPastData) {
                toastClass.ToastCalled(OtherWorkclass.this, "No Internet Connection. Comment not saved");
            }
            gotPastData = true;
        }else {
            // In entry mode every request that finds no connection, the first past-entries fetch
            // included, is handed to OfflineFiles with its link, body and the tag "OtherWork",
            // then HomeClass is opened.
            OfflineFiles offlineFileAccess = new OfflineFiles(OtherWorkclass.this);
            offlineFileAccess.SaveOfflineFile(link, reqestBodyData, "", "OtherWork");

            Intent act2 = new Intent(OtherWorkclass.this, HomeClass.class);
            startActivity(act2);
        }
    }

    public void ShowCommentText(String comment) {
        // Every double quote is removed, so a stored value of "\"Met team\"" shows as Met team.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "ShowCommentText","");
        String correctComments = comment.replace("\"", "");
        EditText comment_ED = (EditText) findViewById(R.id.comment_edittext);
        comment_ED.setText(correctComments);
    }

    //Add Day COMMENTS CALL
    public void CommentDoneAction(View v) {
        // Sends the text in the comment box as today's day comment; the reply reaches
        // onTaskFisnishGettingData as a submit response.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "CommentDoneAction","");
        hideKeyBoard();
        EditText comment_ED = (EditText) findViewById(R.id.comment_edittext);
        String commentText = comment_ED.getText().toString();

        // The length check uses the raw text, and the trimmed text is what goes to
        // AddDayCommentMethodInfo.
        if (commentText.length() != 0) {
            String date = URLClass.getTodayDateInString();
            task_Back = new MethodExecutor(OtherWorkclass.this);
            task_Back.setDelegate(OtherWorkclass.this);

            AddDayCommentMethodInfo addDayCommentMethodInfo = new AddDayCommentMethodInfo(LoginID_String,commentText.trim());
            task_Back.execute(addDayCommentMethodInfo);
        } else {
            toastClass.ToastCalled(OtherWorkclass.this, "Please Enter the Comments");
        }
    }


    public void checkOtherLocations(){
        // Runs before each check so an "Other location" choice is judged by its typed text: an
        // empty box gives locationCode "", which fails as "Select Stay at Location".
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "checkOtherLocations","");
        if(locationName.equals("Other location")){
            locationCode = otherLocationED.getText().toString();
        }
        if(workedlocationName.equals("Other location")){
            workedlocationCode = otherWorkedLocationED.getText().toString();
        }
    }


    //Check for Form Details
    public void checkFieldWorkEntry(){

        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "checkFieldWorkEntry","");
        // Only the allowance is checked, plus the stay location for allowance "2"; worked location
        // and duration were set to "EMPTY" by displayFieldWork.
        checkOtherLocations();
            if (allowanceTypeID.length() == 0) {
                toastClass.ToastCalled(OtherWorkclass.this, "Select Allowance Type");
            } else if (allowanceTypeID.equals("2") && locationCode.length() == 0) {
                toastClass.ToastCalled(OtherWorkclass.this, "Select Stay at Location");
            } else {
                //Submit Data Here
                submitData();
            }
    }

    //Check for Transit
    public void checkTransitEntry(){
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "checkTransitEntry","");
        // allowanceTypeID and workedlocationCode are "EMPTY" from displayTransit, so only stay
        // location and duration are checked.
        checkOtherLocations();
            if (locationCode.length() == 0) {
                toastClass.ToastCalled(OtherWorkclass.this, "Select Stay at Location");
            } else if (durationTypeID_String.length() == 0) {
                toastClass.ToastCalled(OtherWorkclass.this, "Select Duration");
            } else {
                //Submit Data Here
                submitData();
            }
    }

    //Check for other worktypes
    public void checkOtherTypeEntry(){

        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "checkOtherTypeEntry","");
        // The checks run in the order the form shows them, and the first gap found is the only
        // toast shown.
        checkOtherLocations();
        if (allowanceTypeID.length() == 0) {
            toastClass.ToastCalled(OtherWorkclass.this, "Select Allowance Type");
        } else if (allowanceTypeID.equals("2")) {

                if (locationCode.length() == 0) {
                    toastClass.ToastCalled(OtherWorkclass.this, "Select Stay at Location");
                } else if (workedlocationCode.length() == 0) {
                    toastClass.ToastCalled(OtherWorkclass.this, "Select Worked at Location");
                } else if (durationTypeID_String.length() == 0) {
                    toastClass.ToastCalled(OtherWorkclass.this, "Select Duration");
                } else {
                    //Submit Data Here
                    submitData();
                }
            } else {
                // Without allowance "2", displayOtherTypes has set locationCode to "EMPTY", so
                // only worked location and duration are checked.
                if (workedlocationCode.length() == 0) {
                    toastClass.ToastCalled(OtherWorkclass.this, "Select Worked at Location");
                } else if (durationTypeID_String.length() == 0) {
                    toastClass.ToastCalled(OtherWorkclass.this, "Select Duration");
                } else {
                    //Submit Data Here
                    submitData();
                }
            }

    }

    //Final Check before submitting Data
    public void submitData(){

        // Stores today's date under "EntryScreen" in the "URLCount" preferences, then sends
        // the entry, with "EMPTY" as the last field. The response reaches onTaskFisnishGettingData
        // with gotPastData already true.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "submitData","");
        String date = URLClass.getTodayDateInString();

            SharedPreferences preferences = getSharedPreferences("URLCount", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("EntryScreen", date);
            editor.apply();
            editor.commit();

            //Execute background Sync
            task_Back = new MethodExecutor(OtherWorkclass.this);
            task_Back.setDelegate(OtherWorkclass.this);

            // Argument order is login, work type, allowance, stay location, worked location,
            // duration. Example: field work with an allowance other than "2" sends locationCode,
            // workedlocationCode and durationTypeID_String all as "EMPTY".
            AddOtherWorkMethodInfo addOtherWorkMethodInfo = new AddOtherWorkMethodInfo(LoginID_String,workTypeID_String,allowanceTypeID,locationCode,workedlocationCode,durationTypeID_String,"EMPTY");
            task_Back.execute(addOtherWorkMethodInfo);
    }

    //Final Check for before apply leave
    public void callApplyLeaveClass(){
        // Writes today's date as yyyy-MM-dd under the same "EntryScreen" key as submitData, but
        // sends no request and leaves gotPastData unchanged before opening LeaveSummy.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "callApplyLeaveClass","");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
       String date = dateFormat.format(new Date()).toString();
            SharedPreferences preferences = getSharedPreferences("URLCount", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("EntryScreen", date);
            editor.apply();
            editor.commit();

            toastClass.ToastCalled(OtherWorkclass.this, "Please apply Leave by going on the leave tab with in the application!");
            Intent act1 = new Intent(OtherWorkclass.this, LeaveSummy.class);
            startActivity(act1);
    }

    //Before Submitting  Data
    public void OthersDoneAction(View v) {

        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "OthersDoneAction","");
        hideKeyBoard();

        // Dispatches on the same IDs as displayViews, so each check sees fields that its display
        // method has already set.
        if (workTypeID_String.length() == 0) {
            toastClass.ToastCalled(OtherWorkclass.this, "Select WorkType");


        } else if (workTypeID_String.equals("1")) { //Field Work
            checkFieldWorkEntry();


        } else if (workTypeID_String.equals("10")) { //Transit
            checkTransitEntry();

        }else if(workTypeID_String.equals("15")){ //leave
            callApplyLeaveClass();
        }
        else if(workTypeID_String.length()!=0) { //Other work entry

            checkOtherTypeEntry();
        }

    }

    //Hide Key Board
    public void hideKeyBoard() {
        // Hides the soft keyboard from the focused view's window before the form is checked.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "hideKeyBoard","");
        LinearLayout keyboardhideLL = (LinearLayout)findViewById(R.id.keyboardhideLL);
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view, getCurrentFocus() returns null; the resulting exception is
            // caught and logged, and the keyboard state is left as it was.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to ApplicaitonClass on every lifecycle change.
        ApplicaitonClass.activityResumed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    public void GetPastDayCommentData(String pastData){

        // Expects a JSON array of objects with "Date" and "DayComment". Both values are read
        // before either list grows, so the lists stay the same length; a failing element ends the
        // loop and keeps the entries before it.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "GetPastDayCommentData","");
        try {
            JSONArray jsonArray = new JSONArray(pastData);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                String dateis = jObject.getString("Date");
                String commentis = jObject.getString("DayComment");

                pastDate_Array.add(dateis);
                pastComments_Array.add(commentis);
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    public void CreatePastDayCommentView(){

        // Rebuilds the past-comment list from the pastDate_Array and pastComments_Array pair and
        // fills the comment box when one entry is dated today.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "CreatePastDayCommentView","");
        try {
            // Today's date in dd-MM-yyyy, compared with each entry's date once its time part is
            // removed.
            String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            LinearLayout mainLL = (LinearLayout) findViewById(R.id.previousEntry_LL);
            LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Cleared first so the rows are not added twice to what the layout already holds.
            mainLL.removeAllViews();
            for (int i = 0; i < pastDate_Array.size(); i++) {

                String dateis = pastDate_Array.get(i).toString();
                String commentis = pastComments_Array.get(i).toString();
                // The escaped space in the pattern matches a literal space, so every " 00:00:00"
                // is removed and a midnight timestamp leaves only its date part.
                dateis = dateis.replaceAll("\\ 00:00:00", "");

                // If several entries match today, the last one's comment stays in the box.
                if (date.equals(dateis)) {
                    ShowCommentText(commentis);
                }

                LinearLayout topLL = new LinearLayout(OtherWorkclass.this);
                topLL.setOrientation(LinearLayout.VERTICAL);

                LinearLayout doctorHL = new LinearLayout(OtherWorkclass.this);
                doctorHL.setOrientation(LinearLayout.HORIZONTAL);

                // The comment is shown as a Button with its background removed, above a TextView
                // holding the date.
                Button doctor_btn = new Button(OtherWorkclass.this);

                LinearLayout newRLL = new LinearLayout(OtherWorkclass.this);
                newRLL.setOrientation(LinearLayout.HORIZONTAL);

                TextView amount_TXT = new TextView(OtherWorkclass.this);

                doctor_btn.setLayoutParams(lp);
                btn_lp.setMargins(50, 0, 0, 0);

                topLL.setBackgroundColor(Color.parseColor("#ffffff"));

                doctor_btn.setBackground(null);

                URLClass.textViewStyling(OtherWorkclass.this, doctor_btn, R.style.Textview_Regular);
                URLClass.textViewStyling(OtherWorkclass.this, amount_TXT, R.style.Textview_Regular);

                // One LayoutParams object with 5-pixel margins is shared by every row.
                sublp.setMargins(5, 5, 5, 5);
                topLL.setLayoutParams(sublp);
                amount_TXT.setText(dateis);
                doctor_btn.setText(commentis);

                doctorHL.addView(doctor_btn);
                newRLL.addView(amount_TXT);
                topLL.addView(doctorHL);
                topLL.addView(newRLL);

                mainLL.addView(topLL);

            }
        }
        catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    public void GetPastOtherWorksData(String pastData){

        // Expects objects with "ReportingDate", "Duration", "Location" and "Worktype"; the
        // location goes into pastComments_Array. All four are read before any list grows, so the
        // four lists stay the same length.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "GetPastOtherWorksData","");
        try {
            JSONArray jsonArray = new JSONArray(pastData);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObject = jsonArray.getJSONObject(i);
                String dateis = jObject.getString("ReportingDate");
                String Duration = jObject.getString("Duration");
                String OtherWorkComment = jObject.getString("Location");
                String OtherWorkType = jObject.getString("Worktype");

                pastDate_Array.add(dateis);
                pastComments_Array.add(OtherWorkComment);
                pastduration_Array.add(Duration);
                pastWorkType_Array.add(OtherWorkType);
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    public void CreatePastOtherworkView(){
        // Draws each past entry as a two-line block: duration and date on top, location and work
        // type below.
        ApplicaitonClass.crashlyticsLog("OtherWorkclass", "CreatePastOtherworkView","");
        try {
            LinearLayout mainLL = (LinearLayout) findViewById(R.id.previousEntry_LL);
            LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,2);

            mainLL.removeAllViews();
            for (int i = 0; i < pastDate_Array.size(); i++) {

                String dateis = pastDate_Array.get(i).toString();
                String commentis = pastComments_Array.get(i).toString();
                String Duration = pastduration_Array.get(i).toString();
                String OtherWorkType = pastWorkType_Array.get(i).toString();
                // As in CreatePastDayCommentView, a " 00:00:00" time part is removed from the
                // reporting date.
                dateis = dateis.replaceAll("\\ 00:00:00", "");

                LinearLayout topLL = new LinearLayout(OtherWorkclass.this);
                topLL.setOrientation(LinearLayout.VERTICAL);

                LinearLayout doctorHL = new LinearLayout(OtherWorkclass.this);
                doctorHL.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout newRLL = new LinearLayout(OtherWorkclass.this);
                newRLL.setOrientation(LinearLayout.HORIZONTAL);

                TextView comment_Txt=  new TextView(OtherWorkclass.this);
                TextView date_Txt=  new TextView(OtherWorkclass.this);
                comment_Txt.setTextAppearance(OtherWorkclass.this, R.style.Textview_Regular);
                date_Txt.setTextAppearance(OtherWorkclass.this,R.style.Textview_Regular);

                TextView OtherWorkComment_Txt=  new TextView(OtherWorkclass.this);
                TextView OtherWorkType_Txt=  new TextView(OtherWorkclass.this);


                sublp.setMargins(0, 2, 0, 2);
                // Every row gets the same background colour, and the shared margins leave a
                // 2-pixel gap above and below it.
                topLL.setBackgroundColor(Color.parseColor("#00ccff"));


                URLClass.textViewStyling(OtherWorkclass.this, comment_Txt, R.style.Textview_Regular);
                URLClass.textViewStyling(OtherWorkclass.this, date_Txt, R.style.Textview_Regular);

                topLL.setLayoutParams(sublp);

                btn_lp.gravity = Gravity.CENTER_HORIZONTAL;

                comment_Txt.setLayoutParams(btn_lp);
                date_Txt.setLayoutParams(btn_lp);
                OtherWorkComment_Txt.setLayoutParams(btn_lp);
                OtherWorkType_Txt.setLayoutParams(btn_lp);

                comment_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                date_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                OtherWorkComment_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                OtherWorkType_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);


                // comment_Txt holds the duration and OtherWorkComment_Txt the location, whatever
                // their names suggest.
                comment_Txt.setText(Duration);
                date_Txt.setText(dateis);
                OtherWorkComment_Txt.setText(commentis);
                OtherWorkType_Txt.setText(OtherWorkType);

                newRLL.addView(OtherWorkComment_Txt);
                newRLL.addView(OtherWorkType_Txt);

                doctorHL.addView(comment_Txt);
                doctorHL.addView(date_Txt);
                topLL.addView(doctorHL);
                topLL.addView(newRLL);

                mainLL.addView(topLL);
            }
        }
        catch (Exception e){
            Crashlytics.logException(e);
        }

    }

}
