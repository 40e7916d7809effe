/*
 * Lets a manager record an "other work" day entry by choosing a work type, allowance type,
 * headquarters, location and duration from spinners. It also lists the manager's past entries. The
 * spinner lists are built on a worker thread from the cached "Masterfile" data, and the adapters
 * are attached on the UI thread. Each spinner listener updates shared selection fields and calls
 * displayViews, which shows or hides the dependent spinners for the chosen work type. Both server
 * calls (fetching past entries and submitting) report to the same delegate callback, and the
 * gotPastData flag tells the first response apart from later ones. OthersDoneAction checks the
 * selections for the current work type before submitData sends them.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ExpensesVisitType;
import com.dornetec.kristabApp.JsonServices.ManagerHQLocations;
import com.dornetec.kristabApp.JsonServices.ManagerOtherWork;
import com.dornetec.kristabApp.JsonServices.TBEHQLocations;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MethodExecutor delegate for both requests, so every result and every offline failure
 * arrives in onTaskFisnishGettingData or onTaskNoInternetConnection.
 */
public class ManagerLandingPageActivity extends Activity implements MethodExecutor.TaskDelegate
{

    /**
     * masterData_String is the offline "Masterfile" text that every spinner list and HQ location
     * lookup is parsed from.
     */
    String LoginID_String = "", masterData_String ="";

    Spinner workType_Spinner, allowanceTypes_Spinner, durationType_Spinner, SPNRLocations, SPNRHQLocationsSpinner;

    /**
     * Replaced by a new executor in submitData, so it holds whichever request was started last.
     */
    MethodExecutor task_Back;

    TextView baseLocationTXT;


    /**
     * Name and ID lists share indices, so a spinner position picks both; index 0 of each is a
     * placeholder added in CollectWorkTypes. HQlocationNameArray has no ID list. The four past
     * lists hold one past entry per index.
     */
    ArrayList workType_Array = new ArrayList(), workTypeID_Array = new ArrayList(), durationType_Array = new ArrayList(), durationTypeID_Array = new ArrayList(), pastDate_Array = new ArrayList(), pastComments_Array = new ArrayList(), pastduration_Array = new ArrayList(), pastWorkType_Array = new ArrayList(), locationCodeArray = new ArrayList(), locationNameArray = new ArrayList(), HQlocationCodeArray = new ArrayList(), HQlocationNameArray = new ArrayList(), allowanceTypesIDArray = new ArrayList(),
            allowanceTypesNameArray = new ArrayList();

    /**
     * An empty string means nothing is selected yet, and "EMPTY" marks a field the current work
     * type does not use; both values are sent as-is by submitData.
     */
    String workTypeID_String = "0", durationTypeID_String = "0", locationCode = "", locationName = "", allowanceTypeID = "", allowanceTypeName = "";

    ToastClass toastClass = new ToastClass();
    /**
     * gotPastData stays false until the first delegate result or failure arrives. asForHQLocations
     * makes the next getHQLocations call load the manager's own HQ instead of the HQ at the given
     * position.
     */
    boolean gotPastData = false, asForHQLocations = true;
    ApplicaitonClass appStorage;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.landing_layout);
        // Pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        appStorage = (ApplicaitonClass)getApplicationContext();

        // The login ID is captured once here and sent with both requests.
        LoginID_String = ApplicaitonClass.loginID;
        new OfflineFiles(this);
        masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");


        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        findViewById(R.id.AboveLL_Other).setVisibility(View.VISIBLE);
        baseLocationTXT = (TextView)findViewById(R.id.baseLocationTXT);
        baseLocationTXT.setText("HQ : "+ApplicaitonClass.hqLocationString);

        // The first request fetches past entries; its response reaches onTaskFisnishGettingData
        // while gotPastData is still false.
        task_Back = new MethodExecutor(ManagerLandingPageActivity.this);
        task_Back.setDelegate(this);
        OtherWorkDetailsMethodInfo otherWorkDetailsMethodInfo = new OtherWorkDetailsMethodInfo(LoginID_String);
        task_Back.execute(otherWorkDetailsMethodInfo);

        TopTitle.setText("Other Worktype");

        // Spinner setup runs on its own thread, independent of the past-entries request started
        // above.
        LoadDatainBackground();

    }

    /**
     * Parses master data off the UI thread, then builds all spinners on the UI thread, because
     * views may only be touched there.
     */
    public void LoadDatainBackground()
    {
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {

                    // The lists are filled before the adapters below wrap them. If parsing throws,
                    // the lists keep whatever was added before the error, which always includes
                    // the placeholders.
                    CollectWorkTypes(masterData_String);

                }

                catch (JSONException e)
                {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {

                        // The listeners set up here refer to spinners assigned in the other setup
                        // calls (the allowance listener uses the HQ spinner, and getHQLocations
                        // uses SPNRLocations). All five must be assigned in this block before any
                        // selection callback runs.
                        showWorkTypeSpinner();
                        showHQLocationsSpinner();
                        showAllowanceTypeSpinner();
                        showLocationsSpinner();
                        durationTypesSpinner();

                        // Opens the work-type dropdown straight away, since every other choice
                        // depends on it.
                        workType_Spinner.performClick();

                    }
                });
            }
        });
        thread.start();
    }



    /**
     * Each list gets its placeholder at index 0 before the parsed entries are appended. For
     * example, three parsed work types give a four-item workType_Array, and spinner position 2
     * maps to the second parsed ID in workTypeID_Array.
     */
    public void CollectWorkTypes(String masterData_String ) throws JSONException
    {
        workType_Array.add("Select Work Type");
        workTypeID_Array.add("");
        allowanceTypesNameArray.add("Select Allowance Type");
        allowanceTypesIDArray.add("");
        locationNameArray.add("Select Location");
        locationCodeArray.add("");
        // Position 0 of the HQ spinner stands for the manager's own HQ rather than a "nothing
        // selected" placeholder.
        HQlocationNameArray.add("My Head Quater");
        durationType_Array.add("Select Duration");
        durationTypeID_Array.add("");

        ManagerOtherWork otherWorkType = new ManagerOtherWork();
        // Only the duration lists from ManagerOtherWork are copied below; work types come from
        // ExpensesVisitType.
        otherWorkType.getOtherWorkType(masterData_String);
        otherWorkType.getDuration(masterData_String);

        durationType_Array.addAll(otherWorkType.DurationNameArray);
        durationTypeID_Array.addAll(otherWorkType.DurationIdArray);

        ManagerHQLocations managerHQLocations = new ManagerHQLocations();
        managerHQLocations.getHeadQuater(masterData_String);

        // HQ names are added only when the master data has some, so the spinner may offer just the
        // own-HQ entry.
        if(managerHQLocations.HeadQuaterNameArray.size()!=0){
            HQlocationNameArray.addAll(managerHQLocations.HeadQuaterNameArray);
        }

        ExpensesVisitType expensesVisitType  = new ExpensesVisitType();
        expensesVisitType.getExpensesTypes(masterData_String);
        expensesVisitType.getExpensesAllowanceType(masterData_String);

        // Work types and allowance types are taken from the expenses parser, each keeping name and
        // ID at matching indices.
        workType_Array.addAll(expensesVisitType.expensesVisitTypeNameArray);
        workTypeID_Array.addAll(expensesVisitType.expensesVisitTypeIdArray);
        allowanceTypesNameArray.addAll(expensesVisitType.expensesAllowanceTypeNameArray);
        allowanceTypesIDArray.addAll(expensesVisitType.expensesAllowanceTypeIdArray);

    }

    /**
     * Refills the location lists in place so the adapter that already wraps locationNameArray
     * picks up the new items after notifyDataSetChanged. Position 0 (flag set) looks up the
     * manager's own HQ from ApplicaitonClass.hqLocationString. Any other position looks up the HQ
     * name stored at that position, e.g. position 2 gives the second HQ taken from master data.
     */
    public void getHQLocations(int position){

        // Clearing and re-adding the placeholder keeps index 0 as "Select Location" with an empty
        // code.
        locationNameArray.clear();
        locationCodeArray.clear();
        locationNameArray.add("Select Location");
        locationCodeArray.add("");

        if(asForHQLocations){
            // The flag is consumed here, so only the current call uses the own-HQ path.
            asForHQLocations = false;
            // With no own HQ recorded, only the placeholder is left in the list.
            if(ApplicaitonClass.hqLocationString.length()!=0){

                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(masterData_String, ApplicaitonClass.hqLocationString);

                if(tbehqLocations.SubareaNameNameArray.size()!=0){
                    locationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    locationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                    // Resets the location spinner to the placeholder so an old position cannot
                    // point into the new list.
                    SPNRLocations.setSelection(0);
                }

            }
        }
        else{
            String getHQName = HQlocationNameArray.get(position).toString();

            if(getHQName.length()!=0){

                TBEHQLocations tbehqLocations = new TBEHQLocations();
                tbehqLocations.getHeadQuaterLocations(masterData_String, getHQName);
                if(tbehqLocations.SubareaNameNameArray.size()!=0){
                    locationCodeArray.addAll(tbehqLocations.SubareaCodeArray);
                    locationNameArray.addAll(tbehqLocations.SubareaNameNameArray);
                    SPNRLocations.setSelection(0);
                }

            }

        }
        ((ArrayAdapter) SPNRLocations.getAdapter()).notifyDataSetChanged();

    }

    // CREATE THE HQ LOCATIONS SPINNER ---------------------------------

    public void showHQLocationsSpinner()
    {


        // Builds the HQ spinner; each selection reloads the sub-locations shown in SPNRLocations.
        SPNRHQLocationsSpinner = (Spinner) findViewById(R.id.SPNRHQLocations);
        SPNRHQLocationsSpinner.setPrompt("");
        SPNRHQLocationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                parent.getItemAtPosition(position).toString();

                // Position 0 is the "My Head Quater" entry, which must be resolved through the
                // own-HQ string because it is not an HQ name from master data.
                if(position == 0){
                    asForHQLocations = true;
                }
                else{
                    asForHQLocations = false;
                }
                getHQLocations(position);


            }



            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });




        // The adapter wraps HQlocationNameArray directly, so the spinner shows exactly what
        // CollectWorkTypes put there.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, HQlocationNameArray);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        SPNRHQLocationsSpinner.setVerticalScrollBarEnabled(false);
        SPNRHQLocationsSpinner.setAdapter(dataAdapter);


    }









    /**
     * Builds the work-type spinner; its choice decides which branch displayViews and
     * OthersDoneAction take.
     */
    public void showWorkTypeSpinner()
    {

        workType_Spinner = (Spinner) findViewById(R.id.SPNRworkTypes);
        workType_Spinner.setPrompt("");
        workType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                parent.getItemAtPosition(position).toString();
                // Reads the ID at the same index as the chosen name.
                workTypeID_String = workTypeID_Array.get(position).toString();

                if (position == 0)
                {
                    // The placeholder yields an empty ID, which OthersDoneAction rejects with
                    // "Select WorkType".
                    workTypeID_String = "";
                }

                // Shown here first; displayViews hides it again for Transit and Leave.
                findViewById(R.id.SPNRAllowanceTypes).setVisibility(View.VISIBLE);
                // Changing the work type clears every dependent choice, so a value picked under
                // one type is never sent under another. displayViews then sets "EMPTY" where the
                // new type skips a field.
                allowanceTypeID = "";
                locationCode = "";
                durationTypeID_String = "";

                locationName = "";
                allowanceTypeName = "";

                displayViews();



            }

            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, workType_Array);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        workType_Spinner.setVerticalScrollBarEnabled(false);
        workType_Spinner.setAdapter(dataAdapter);

    }

    // CREATE THE ALLOWANCE TYPE SPINNER -----------------------------------------------------


    public void showAllowanceTypeSpinner()
    {


        // Builds the allowance spinner; allowance ID "2" is the case that needs an HQ and location
        // choice.
        allowanceTypes_Spinner = (Spinner) findViewById(R.id.SPNRAllowanceTypes);
        allowanceTypes_Spinner.setPrompt("");
        allowanceTypes_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String selectedAllowance = parent.getItemAtPosition(position).toString();
                allowanceTypeName = selectedAllowance;

                // Takes the ID at the same index; the placeholder's empty ID is cleared again just
                // below.
                allowanceTypeID = allowanceTypesIDArray.get(position).toString();


                if (position == 0)
                {
                    allowanceTypeID = "";
                    allowanceTypeName = "";

                }

                // Location and duration depend on the allowance, so they are cleared whenever it
                // changes.
                locationCode = "";
                durationTypeID_String = "";
                locationName = "";

                // When this changes the HQ selection, the HQ listener reloads locations for the
                // manager's own HQ.
                SPNRHQLocationsSpinner.setSelection(0);


                displayViews();


            }

            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, allowanceTypesNameArray);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        allowanceTypes_Spinner.setVerticalScrollBarEnabled(false);
        allowanceTypes_Spinner.setAdapter(dataAdapter);

    }


// CREATE THE LOCATIONS SPINNER ---------------------------------

    public void showLocationsSpinner()
    {


        // Builds the location spinner over locationNameArray, which getHQLocations refills
        // whenever the HQ changes.
        SPNRLocations = (Spinner) findViewById(R.id.SPNRLocations);
        SPNRLocations.setPrompt("");
        SPNRLocations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String selectedLocation = parent.getItemAtPosition(position).toString();
                locationName = selectedLocation;
                // The code at the chosen position is what submitData sends as the location.
                locationCode = locationCodeArray.get(position).toString();

                if(position == 0){
                    locationCode = "";
                    locationName = "";
                }

                displayViews();

            }



            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, locationNameArray);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        SPNRLocations.setVerticalScrollBarEnabled(false);
        SPNRLocations.setAdapter(dataAdapter);


    }

    // CREATE THE durationTypesSpinner SPINNER -----------------------------------------------------


    public void durationTypesSpinner()
    {
        // Builds the duration spinner; its ID is required for Transit and for most other types.
        durationType_Spinner = (Spinner) findViewById(R.id.SPNRdurationTypes);
        durationType_Spinner.setPrompt("");
        durationType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                parent.getItemAtPosition(position).toString();

                // Reads the duration ID at the chosen index; position 0 is cleared to empty just
                // below.
                durationTypeID_String = durationTypeID_Array.get(position).toString();


                if (position == 0)
                {
                    durationTypeID_String = "";
                }

                displayViews();

            }

            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, durationType_Array);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        durationType_Spinner.setVerticalScrollBarEnabled(false);
        durationType_Spinner.setAdapter(dataAdapter);


    }




    /////////////////////// D I S P L A Y   V I E W S ////////////////////////////////


    public void displayFieldWork(){
        // Handles work type "1". The allowance spinner is always shown and duration is marked
        // unused. Allowance "2" also shows the HQ and location spinners. Any other allowance shows
        // the base HQ text and marks location unused.
        try{

            // This conditions for Field work type which is numbered 1

            findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
            findViewById(R.id.SPNRHQLocations).setVisibility(View.GONE);
            allowanceTypes_Spinner.setVisibility(View.VISIBLE);
            SPNRLocations.setVisibility(View.GONE);
            durationType_Spinner.setVisibility(View.GONE);
            // Marks duration unused, so checkFieldWorkEntry never asks for it and submitData sends
            // "EMPTY".
            durationTypeID_String = "EMPTY";

            if(allowanceTypeID.length()!=0){


                if(allowanceTypeID.equals("2")){
                    findViewById(R.id.SPNRHQLocations).setVisibility(View.VISIBLE);
                    findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
                    durationType_Spinner.setVisibility(View.GONE);
                    // With no location picked yet, the spinner is reset to its placeholder before
                    // it is shown.
                    if(locationCode.length()==0){
                        SPNRLocations.setSelection(0);
                        SPNRLocations.setVisibility(View.VISIBLE);
                    }
                    else if(locationCode.length()!=0){
                        SPNRLocations.setVisibility(View.VISIBLE);
                    }

                }

                else{
                    if(workTypeID_String.length()!=0){
                        findViewById(R.id.baseLocationTXT).setVisibility(View.VISIBLE);
                        SPNRLocations.setVisibility(View.GONE);
                        durationType_Spinner.setVisibility(View.GONE);
                        // Location is not chosen for this allowance, so "EMPTY" is what gets
                        // submitted.
                        locationCode = "EMPTY";
                    }
                }

            }
            else{

                // Without an allowance choice, the spinner is reset to its placeholder.
                allowanceTypes_Spinner.setSelection(0);
            }
        } catch(Exception e){
            // Any exception here is only logged, leaving the views as far as they got.
            Crashlytics.logException(e);
        }

    }


    /**
     * Handles work type "10". Allowance is marked unused, and location and duration are both to be
     * chosen.
     */
    public void displayTransit(){
        try{
            // This conditions for Transit work type which is numbered 10

            allowanceTypeID = "EMPTY";
            findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
            allowanceTypes_Spinner.setVisibility(View.GONE);
            durationType_Spinner.setVisibility(View.VISIBLE);

            // Only a fresh entry resets the location and duration spinners. Once a location is
            // chosen, later calls keep the current picks.
            if(locationCode.length()==0){
                SPNRLocations.setVisibility(View.VISIBLE);
                // This selection is to load the default location code.
                SPNRLocations.setSelection(0);
                durationType_Spinner.setSelection(0);
            }
        } catch(Exception e){
            Crashlytics.logException(e);
        }

    }


    /**
     * Handles every work type other than "1", "10" and "15", including the empty placeholder. It
     * follows the same allowance rules as field work, except that duration is asked for in both
     * allowance branches.
     */
    public void displayOtherTypes(){
        try{
            findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
            findViewById(R.id.SPNRHQLocations).setVisibility(View.GONE);
            allowanceTypes_Spinner.setVisibility(View.VISIBLE);
            SPNRLocations.setVisibility(View.GONE);
            durationType_Spinner.setVisibility(View.GONE);

            if(allowanceTypeID.length()!=0) {

                // Allowance "2" needs HQ, location and duration, matching checkOtherTypeEntry.
                if(allowanceTypeID.equals("2")) {

                    SPNRLocations.setVisibility(View.VISIBLE);
                    durationType_Spinner.setVisibility(View.VISIBLE);
                    findViewById(R.id.SPNRHQLocations).setVisibility(View.VISIBLE);

                    if(locationCode.length()==0){
                        SPNRLocations.setSelection(0);
                        durationType_Spinner.setSelection(0);
                    }

                }
                else {

                    // Runs only once a real work type is chosen; for the placeholder the location
                    // keeps its cleared value.
                    if(workTypeID_String.length()!=0){

                        locationCode = "EMPTY";
                        findViewById(R.id.baseLocationTXT).setVisibility(View.VISIBLE);
                        SPNRLocations.setVisibility(View.GONE);
                        durationType_Spinner.setVisibility(View.VISIBLE);
                    }

                }
            }
            else{

                allowanceTypes_Spinner.setSelection(0);
            }
        } catch(Exception e){
            Crashlytics.logException(e);
        }

    }

    /**
     * Hides every dependent view, because a leave entry is not submitted from this screen.
     */
    public void displayLeave(){
        // This conditions for Leave work type which is numbered 15
        findViewById(R.id.SPNRHQLocations).setVisibility(View.GONE);
        allowanceTypes_Spinner.setVisibility(View.GONE);
        SPNRLocations.setVisibility(View.GONE);
        durationType_Spinner.setVisibility(View.GONE);
        findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
    }


    /**
     * Routes on the work-type ID: "1", "10" and "15" have their own layouts, and any other value,
     * including the empty placeholder, falls to displayOtherTypes.
     */
    public void displayViews(){

        // This conditions for Field work type which is numbered 1
        if(workTypeID_String.equals("1")){
            displayFieldWork();
        }


        else if(workTypeID_String.equals("10")){
            displayTransit();
        }

        // This conditions for Leave work type which is numbered 15
        else if(workTypeID_String.equals("15")){
            displayLeave();
        }

        else{
            displayOtherTypes();
        }
    }








    /**
     * The first response, while gotPastData is false, is taken as the past-entries JSON unless it
     * contains "successfully". Every later response, or any response containing "successfully", is
     * shown as a toast and leads to the manager home screen.
     */
    @Override
    public void onTaskFisnishGettingData(final String result) {

        if(gotPastData || result.contains("successfully")) {

            toastClass.ToastCalled(ManagerLandingPageActivity.this,result);
            Intent act2 = new Intent(ManagerLandingPageActivity.this, ManagerHomeClass.class);
            startActivity(act2);

        } else {
            // Set before parsing, so the next response (from submitData) takes the first branch.
            gotPastData = true;
            // The progress bar is turned off once the past-entry list has been built.
            final ProgressBarClass progressionClass = new ProgressBarClass(this);
            Thread thread = new Thread(new Runnable()
            {
                @Override
                public void run()
                {

                    // JSON is parsed on the worker thread, and the views are built on the UI
                    // thread afterwards.
                    GetPastOtherWorksData(result);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            CreatePastOtherworkView();


                            progressionClass.OffProgressBar();

                        }
                    });
                }
            });
            thread.start();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

        // Only a submit is saved for later under "OtherWork". When the past-entries request fails
        // offline, only gotPastData is set, so the next result is treated as a submit, and the
        // screen stays as it is.
        if(gotPastData ){

            // The request URL and body are stored under the "OtherWork" key with an empty third
            // argument, and the screen then moves on to the manager home screen.
            OfflineFiles offlineObject = new OfflineFiles(this);
            offlineObject.SaveOfflineFile(link,reqestBodyData, "", "OtherWork");
            Intent act2 = new Intent(ManagerLandingPageActivity.this, ManagerHomeClass.class);
            startActivity(act2);

        } else {
            gotPastData = true;
        }
    }

    /**
     * For field work, an allowance is required, and allowance "2" also requires a location.
     * Duration is not checked because displayFieldWork set it to "EMPTY".
     */
    public void checkFieldWorkEntry(){

        //This is for Field WOrk Only
        if(allowanceTypeID.length()==0)
        {
            toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Allowance Type");
        }

        else if(allowanceTypeID.equals("2") && locationCode.length()==0)
        {
            toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Location");
        }

        else{
            submitData();
        }

    }

    /**
     * Transit needs a location and a duration; allowance was already set to "EMPTY" by
     * displayTransit.
     */
    public void checkTransitEntry(){

        //This is for Transit Visits Only
        if(locationCode.length()==0)
        {
            toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Location");
        }
        else if(durationTypeID_String.length()==0)
        {
            toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Duration");
        }
        else{
            submitData();
        }
    }

    /**
     * Other allowances need only a duration, because displayOtherTypes set the location to
     * "EMPTY".
     */
    public void checkOtherTypeEntry(){

        //This is for Other types Only
        if(allowanceTypeID.length()==0)
        {
            toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Allowance Type");
        }

        // Allowance type 2 needs a location and a duration
        else if(allowanceTypeID.equals("2")){

            if(locationCode.length()==0)
            {
                toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Location");
            }
            else if(durationTypeID_String.length()==0)
            {
                toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Duration");
            }
            else{
                submitData();
            }

        }

        else{

            if(durationTypeID_String.length()==0)
            {
                toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select Duration");
            }
            else{
                submitData();
            }

        }

    }



    /**
     * Sends whatever selection fields are current, so the check methods must have run first.
     */
    public void submitData(){
        // Stores today's date under "EntryScreen", as callApplyLeaveClass does.
        String saveDate = URLClass.getTodayDateInString();

        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("EntryScreen", saveDate);
        editor.apply();
        // commit() writes synchronously, so the date is stored by the time the request is started.
        editor.commit();


        // Uses a new executor with this activity as its delegate; the response arrives in
        // onTaskFisnishGettingData.
        task_Back = new MethodExecutor(ManagerLandingPageActivity.this);
        task_Back.setDelegate(this);
        // Sent in order: login, work type, allowance, location, "EMPTY", duration, "EMPTY".
        AddOtherWorkMethodInfo addOtherWorkMethodInfo = new AddOtherWorkMethodInfo(LoginID_String, workTypeID_String, allowanceTypeID, locationCode , "EMPTY", durationTypeID_String, "EMPTY");
        task_Back.execute(addOtherWorkMethodInfo);

    }

    /**
     * Leave is not submitted here. The date is stored under "EntryScreen" in yyyy-MM-dd form, and
     * the user is sent to the leave summary screen.
     */
    public void callApplyLeaveClass(){
        String saveDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("EntryScreen", saveDate);
        editor.apply();
        editor.commit();

         toastClass.ToastCalled(ManagerLandingPageActivity.this,"Please apply Leave by going on the leave tab with in the application!");
        Intent act2 = new Intent(ManagerLandingPageActivity.this, ManagerLeaveSummary.class);
        startActivity(act2);
    }


    /**
     * Takes a View so it can serve as a click handler. It validates the entry by work type; leave
     * ("15") skips validation entirely.
     */
    public void OthersDoneAction(View view)
    {

        if(workTypeID_String.length()==0){
            toastClass.ToastCalled(ManagerLandingPageActivity.this, "Select WorkType");
        }
        else if(workTypeID_String.equals("1")){
            checkFieldWorkEntry();
        }
        else if(workTypeID_String.equals("10")){
            checkTransitEntry();
        }
        else if(workTypeID_String.equals("15")){
            callApplyLeaveClass();
        }

        else if(workTypeID_String.length()!=0){
            // Reached for every non-empty ID that is not "1", "10" or "15", mirroring
            // displayOtherTypes.
            checkOtherTypeEntry();
        }

    }


    /**
     * getCurrentFocus can be null when no view has focus; the resulting exception is caught and
     * logged.
     */
    public void hideKeyBoard()
    {
        LinearLayout otherSaveAction = (LinearLayout) findViewById(R.id.keyboardhideLL);

        try
        {
            InputMethodManager imm = (InputMethodManager) ManagerLandingPageActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
        }

    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports visibility to ApplicaitonClass on each resume, paired with the onPause call
        // below.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Without calling super, Back does nothing unless checkDayEntry allows leaving.
     */
    public void onBackPressed()
    {
        if(checkDayEntry()){
            finish();
        }
    }

    /**
     * The result depends only on ApplicaitonClass.otherWorkStatus: it returns true only when that
     * is "1".
     */
    public Boolean checkDayEntry(){

        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
        DateFormat normalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateobj = new Date();
        normalDateFormat.format(dateobj);

        sharedpreferences.getString("EntryScreen", null);
        if(ApplicaitonClass.otherWorkStatus.equals("1")){
            return true;
        }

        return false;
    }


    /**
     * Reads a JSON array and appends each object's ReportingDate, Duration, Location and Worktype
     * to the four past lists at the same index. Location goes into pastComments_Array. If a field
     * is missing, the entries read before it are kept.
     */
    public void GetPastOtherWorksData(String pastData )
    {

        String dateis = "",  OtherWorkComment = "", Duration = "", OtherWorkType ="";
        try
        {
            JSONArray json = new JSONArray(pastData);

            for (int i =0;i< json.length();i++){
                JSONObject e = json.getJSONObject(i);

                dateis = e.getString("ReportingDate");
                Duration = e.getString("Duration");
                OtherWorkComment = e.getString("Location");
                OtherWorkType = e.getString("Worktype");


                pastDate_Array.add(dateis);
                pastComments_Array.add(OtherWorkComment);
                pastduration_Array.add(Duration);
                pastWorkType_Array.add(OtherWorkType);

            }
        }
        catch (JSONException e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Clears the container and adds one card per past entry: duration and date in the top row,
     * location and work type in the bottom row.
     */
    public void CreatePastOtherworkView()
    {



        LinearLayout mainLL = (LinearLayout) findViewById(R.id.previousEntry_LL);
        LinearLayout.LayoutParams sublp, btn_lp;
        sublp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btn_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 2 on every text view lets the two views in a row share its spare width equally.
        btn_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        mainLL.removeAllViews();
        for (int i = 0; i < pastDate_Array.size(); i++)
        {

            LinearLayout topLL, NewRLL, doctorHL;
            TextView OtherWorkComment_Txt, date_Txt, duration_Txt, OtherWorkType_Txt;

            String dateis = pastDate_Array.get(i).toString(), commentis = pastComments_Array.get(i).toString(), Duration = pastduration_Array.get(i).toString(),
                    OtherWorkType = pastWorkType_Array.get(i).toString();
            // Strip the time part from the date
            dateis = dateis.replaceAll("\\ 00:00:00", "");

            topLL = new LinearLayout(this);
            topLL.setOrientation(LinearLayout.VERTICAL);

            doctorHL = new LinearLayout(this);
            doctorHL.setOrientation(LinearLayout.HORIZONTAL);

            NewRLL  = new LinearLayout(this);
            NewRLL.setOrientation(LinearLayout.HORIZONTAL);

            duration_Txt = new TextView(this);
            date_Txt =  new TextView(this);

            OtherWorkComment_Txt = new TextView(this);
            OtherWorkType_Txt = new TextView(this);

            // sublp is shared by every card, so all cards get the same 2-pixel top and bottom
            // margins.
            sublp.setMargins(0, 2, 0, 2);
            topLL.setBackgroundColor(Color.parseColor("#00ccff"));
            duration_Txt.setTextColor(Color.parseColor("#000000"));
            date_Txt.setTextColor(Color.parseColor("#000000"));

            topLL.setLayoutParams(sublp);

            // btn_lp is one object shared by all text views, so this gravity applies to each of
            // them.
            btn_lp.gravity = Gravity.CENTER_HORIZONTAL;
            duration_Txt.setLayoutParams(btn_lp);
            date_Txt.setLayoutParams(btn_lp);
            OtherWorkComment_Txt.setLayoutParams(btn_lp);
            OtherWorkType_Txt.setLayoutParams(btn_lp);
            duration_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            date_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            OtherWorkComment_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            OtherWorkType_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            duration_Txt.setText(Duration);
            date_Txt.setText(dateis);

            OtherWorkComment_Txt.setText(commentis);
            OtherWorkType_Txt.setText(OtherWorkType);

            NewRLL.addView(OtherWorkComment_Txt);
            NewRLL.addView(OtherWorkType_Txt);
            doctorHL.addView(duration_Txt);
            doctorHL.addView(date_Txt);

            topLL.addView(doctorHL);
            topLL.addView(NewRLL);

            mainLL.addView(topLL);

        }

    }


}
