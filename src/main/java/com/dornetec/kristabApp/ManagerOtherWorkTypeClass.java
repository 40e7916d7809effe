/*
 * Lets a manager record an "other work" entry. Master data cached offline is parsed into lists
 * that each start with a prompt, and these feed six spinners. The chosen work type decides which
 * spinners are shown and which checks run before sending. Selections live in string fields, where
 * "" means not chosen and "EMPTY" marks a value the current work type does not ask for, so the
 * checks see it as filled and the server receives that marker. A request for the manager's past
 * entries starts at launch. MethodExecutor reports back through onTaskFisnishGettingData: the
 * first reply fills a list of cards, and later replies, or any reply containing "successfully",
 * lead to the home screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ExpensesVisitType;
import com.dornetec.kristabApp.JsonServices.ManagerHQLocations;
import com.dornetec.kristabApp.JsonServices.ManagerOtherWork;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerOtherWorkTypeClass extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * Runs server requests and calls back into this activity as its TaskDelegate; submitData
     * replaces it with a new instance for each submission.
     */
    MethodExecutor task_Back;
    String LoginID_String = "";
    String masterData_String = "";
    /**
     * Work type names and IDs are parallel lists whose index 0 holds the prompt and ID "", so a
     * spinner position reads the ID at the same index.
     */
    ArrayList workType_Array = new ArrayList();
    ArrayList workTypeID_Array = new ArrayList();
    /**
     * Duration names and IDs follow the same parallel layout, prompt first.
     */
    ArrayList durationType_Array = new ArrayList();
    ArrayList durationTypeID_Array = new ArrayList();

    /**
     * Four parallel lists filled from the past-entries reply, one element per entry, read back
     * together by index in CreatePastOtherworkView.
     */
    ArrayList pastDate_Array = new ArrayList();
    ArrayList pastComments_Array = new ArrayList();
    ArrayList pastduration_Array = new ArrayList();
    ArrayList pastWorkType_Array = new ArrayList();

    /**
     * Stay-at and worked-at location lists, rebuilt by getHQLocations. The spinner adapters wrap
     * these same list objects, so they are cleared and refilled in place rather than replaced.
     */
    ArrayList locationCodeArray = new ArrayList();
    ArrayList locationNameArray = new ArrayList();
    ArrayList allowanceTypesIDArray = new ArrayList();
    ArrayList allowanceTypesNameArray = new ArrayList();
    ArrayList workedlocationCodeArray = new ArrayList();
    ArrayList workedlocationNameArray = new ArrayList();
    /**
     * HQ names have a prompt at index 0 but no matching ID list; getHQLocations passes the name
     * itself to look up sub-areas.
     */
    ArrayList HQNameArray = new ArrayList();

    Spinner allowanceTypes_Spinner;
    Spinner workType_Spinner;
    Spinner durationType_Spinner;
    Spinner SPNRLocations;
    Spinner workedatLocationSPNR;
    Spinner SPNRHQLocationsSpinner;
    /**
     * Selected work type ID. "1", "10" and "15" select field work, transit and leave handling, ""
     * means nothing chosen, and any other non-empty value gets the generic handling.
     */
    String workTypeID_String = "0";
    /**
     * Selected duration ID: "" until chosen, "EMPTY" when the work type does not ask for it.
     */
    String durationTypeID_String = "0";

    ToastClass toastClass = new ToastClass();
    /**
     * Stay-at location code: "Other" while the free-text option is picked, until
     * checkOtherLocations swaps in the typed text, and "EMPTY" when the work type uses the base
     * location instead.
     */
    String locationCode = "";
    String locationName = "";
    String workedlocationCode = "";
    String workedlocationName = "";
    String allowanceTypeID = "";
    String allowanceTypeName = "";
    /**
     * False until the first server reply is handled; it tells the past-entries reply apart from
     * the reply to a submission.
     */
    boolean gotPastData = false;
    EditText otherLocationED, otherWorkedLocationED;
    TextView baseLocationTXT;
    ApplicaitonClass appStorage;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.manager_otherworktype_layout);
        appStorage = (ApplicaitonClass)getApplicationContext();
        // The location lists get their prompt here so both spinners have a position 0 before any
        // HQ is chosen.
        locationNameArray.add("Select Stay at Location");
        locationCodeArray.add("");
        workedlocationNameArray.add("Select Worked at Location");
        workedlocationCodeArray.add("");

        LoginID_String = ApplicaitonClass.loginID;
        new OfflineFiles(this);
        // Master data is read from the offline copy, so the spinners are filled without a network
        // call.
        masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        baseLocationTXT = (TextView) findViewById(R.id.baseLocationTXT);
        otherLocationED = (EditText) findViewById(R.id.otherLocationED);
        otherWorkedLocationED = (EditText) findViewById(R.id.otherWorkedLocationED);
        task_Back = new MethodExecutor(ManagerOtherWorkTypeClass.this);
        task_Back.setDelegate(this);
        // Asks for this login's past entries; the reply is handled by onTaskFisnishGettingData
        // while gotPastData is still false.
        OtherWorkDetailsMethodInfo workMethod = new OtherWorkDetailsMethodInfo(LoginID_String);
        task_Back.execute(workMethod);
        TopTitle.setText("Other Worktype");
        LoadDatainBackground();

    }

    public void LoadDatainBackground() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "LoadDatainBackground", "");
        // Parsing runs on a worker thread, while spinners must be bound on the UI thread, hence
        // the hand-off through runOnUiThread once the lists are filled. A parse error is logged
        // and the spinners are still bound with whatever the lists hold, at least their prompts,
        // which are added before any parsing.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CollectWorkTypes(masterData_String);
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getHQLocations and displayViews, reached from these listeners, touch
                        // every spinner field, so all six spinners are bound together in this one
                        // block.
                        showHQLocationsSpinner();
                        showWorkTypeSpinner();
                        showLocationsSpinner();
                        showWorkedLocationsSpinner();
                        showAllowanceTypeSpinner();
                        durationTypesSpinner();
                        // Opens the work type drop-down straight away, since every other field
                        // depends on that choice.
                        workType_Spinner.performClick();
                    }
                });

            }
        });
        thread.start();

    }

    /**
     * Appends prompts and then master-data entries without clearing, so it must run only once or
     * every entry would be duplicated. Prompts go first so index 0 is the placeholder: with types
     * A and B, names become ["Select Work Type", A, B] and IDs ["", idA, idB].
     */
    public void CollectWorkTypes(String masterData_String) throws JSONException
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "CollectWorkTypes", "");
        workType_Array.add("Select Work Type");
        workTypeID_Array.add("");
        allowanceTypesNameArray.add("Select Allowance Type");
        allowanceTypesIDArray.add("");
        HQNameArray.add("Select HQ");
        durationType_Array.add("Select Duration");
        durationTypeID_Array.add("");
        ManagerOtherWork otherWorkType = new ManagerOtherWork();
        otherWorkType.getOtherWorkType(masterData_String);
        otherWorkType.getDuration(masterData_String);
        durationType_Array.addAll(otherWorkType.DurationNameArray);
        durationTypeID_Array.addAll(otherWorkType.DurationIdArray);
        ManagerHQLocations managerHQLocations = new ManagerHQLocations();
        managerHQLocations.getHeadQuater(masterData_String);
        // When the master data holds no HQ entries the HQ list keeps only its prompt.
        if(managerHQLocations.HeadQuaterNameArray.size()!=0)
        {
            HQNameArray.addAll(managerHQLocations.HeadQuaterNameArray);
        }

        ExpensesVisitType expensesVisitType = new ExpensesVisitType();
        expensesVisitType.getExpensesTypes(masterData_String);
        expensesVisitType.getExpensesAllowanceType(masterData_String);
        workType_Array.addAll(expensesVisitType.expensesVisitTypeNameArray);
        workTypeID_Array.addAll(expensesVisitType.expensesVisitTypeIdArray);
        allowanceTypesNameArray.addAll(expensesVisitType.expensesAllowanceTypeNameArray);
        allowanceTypesIDArray.addAll(expensesVisitType.expensesAllowanceTypeIdArray);
    }

    /**
     * Rebuilds both location lists from scratch: prompt at 0, then, only when the HQ has
     * sub-areas, "Other location" with code "" at 1 and the sub-areas after it. Example: sub-areas
     * X and Y give names [prompt, Other location, X, Y] and codes ["", "", cX, cY].
     */
    public void getHQLocations(int position)
    {
        String getHQName="";
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "getHQLocations", "");
        locationNameArray.clear();
        locationCodeArray.clear();
        workedlocationNameArray.clear();
        workedlocationCodeArray.clear();
        locationNameArray.add("Select Stay at Location");
        locationCodeArray.add("");
        workedlocationNameArray.add("Select Worked at Location");
        workedlocationCodeArray.add("");
        // For field work the HQ comes from ApplicaitonClass.hqLocationString and position is
        // ignored; the lists keep only their prompts when that string is empty.
        if(workTypeID_String.equals("1"))
        {
            if(ApplicaitonClass.hqLocationString.length()!=0) {
                ManagerHQLocations managerHQLocations = new ManagerHQLocations();
                managerHQLocations.getHeadQuaterLocations(masterData_String, ApplicaitonClass.hqLocationString);
                if (managerHQLocations.SubareaNameNameArray.size() != 0) {
                    locationNameArray.add("Other location");
                    locationCodeArray.add("");
                    locationCodeArray.addAll(managerHQLocations.SubareaCodeArray);
                    locationNameArray.addAll(managerHQLocations.SubareaNameNameArray);
                    workedlocationNameArray.add("Other location");
                    workedlocationCodeArray.add("");
                    workedlocationCodeArray.addAll(managerHQLocations.SubareaCodeArray);
                    workedlocationNameArray.addAll(managerHQLocations.SubareaNameNameArray);
                    // Both spinners return to their prompt so no old index points into the rebuilt
                    // lists.
                    SPNRLocations.setSelection(0);
                    workedatLocationSPNR.setSelection(0);

                }
            }
        }
        else
        {
            // Other work types look up sub-areas by the HQ name at the given position of
            // HQNameArray.
            getHQName = HQNameArray.get(position).toString();
            if(getHQName.length()!=0)
            {
                ManagerHQLocations managerHQLocations = new ManagerHQLocations();
                managerHQLocations.getHeadQuaterLocations(masterData_String,getHQName);
                if(managerHQLocations.SubareaNameNameArray.size()!=0)
                {
                    locationNameArray.add("Other location");
                    locationCodeArray.add("");
                    locationCodeArray.addAll(managerHQLocations.SubareaCodeArray);
                    locationNameArray.addAll(managerHQLocations.SubareaNameNameArray);
                    workedlocationNameArray.add("Other location");
                    workedlocationCodeArray.add("");
                    workedlocationCodeArray.addAll(managerHQLocations.SubareaCodeArray);
                    workedlocationNameArray.addAll(managerHQLocations.SubareaNameNameArray);
                    SPNRLocations.setSelection(0);
                    workedatLocationSPNR.setSelection(0);

                }
            }
        }
    }

    public void showHQLocationsSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showHQLocationsSpinner", "");

        SPNRHQLocationsSpinner = (Spinner) findViewById(R.id.SPNRHQLocations);
        SPNRHQLocationsSpinner.setPrompt("");
        SPNRHQLocationsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                parent.getItemAtPosition(position).toString();
                // Any HQ pick, the prompt included, rebuilds the location lists for that position.
                getHQLocations(position);

                }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, HQNameArray);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        SPNRHQLocationsSpinner.setVerticalScrollBarEnabled(false);
        SPNRHQLocationsSpinner.setAdapter(dataAdapter);

    }


    public void showWorkTypeSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showWorkTypeSpinner", "");

        workType_Spinner = (Spinner) findViewById(R.id.SPNRworkTypes);
        workType_Spinner.setPrompt("");
        workType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                parent.getItemAtPosition(position).toString();
                // Position 0 is the prompt, so its ID is forced to "" and the rest of the screen
                // treats the work type as unset.
                workTypeID_String = workTypeID_Array.get(position).toString();
                if( position == 0) {
                    workTypeID_String = "";
                }
                // Picking the first real entry reloads locations through getHQLocations(0);
                // whether that uses the HQ name or ApplicaitonClass.hqLocationString depends on
                // the ID just stored.
                if( position == 1) {
                    getHQLocations(0);
                }
                // A new work type invalidates every dependent choice, so all are reset to ""
                // before displayViews decides what to show; the display methods may then set some
                // of them to "EMPTY".
                allowanceTypeID = "";
                locationCode = "";
                workedlocationCode = "";
                durationTypeID_String = "";
                locationName = "";
                workedlocationName = "";
                allowanceTypeName = "";
                displayViews();


            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, workType_Array);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);

        workType_Spinner.setVerticalScrollBarEnabled(false);
        workType_Spinner.setAdapter(dataAdapter);

    }

    public void showAllowanceTypeSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showAllowanceTypeSpinner", "");

        allowanceTypes_Spinner = (Spinner) findViewById(R.id.SPNRAllowanceTypes);
        allowanceTypes_Spinner.setPrompt("");
        allowanceTypes_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Name and ID are read at the same position, and the prompt at 0 yields "" for
                // both.
                allowanceTypeName = parent.getItemAtPosition(position).toString();
                allowanceTypeID = allowanceTypesIDArray.get(position).toString();
                if( position == 0) {
                    allowanceTypeID = "";
                    allowanceTypeName = "";
                }
                // Changing the allowance clears the location and duration choices, because
                // allowance "2" asks for a stay-at location while other allowances use the base
                // location.
                locationCode = "";
                workedlocationCode = "";
                durationTypeID_String = "";
                locationName = "";
                workedlocationName = "";
                displayViews();
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, allowanceTypesNameArray);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);

        allowanceTypes_Spinner.setVerticalScrollBarEnabled(false);
        allowanceTypes_Spinner.setAdapter(dataAdapter);

    }
    public void showLocationsSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showLocationsSpinner", "");

        SPNRLocations = (Spinner) findViewById(R.id.SPNRLocations);
        SPNRLocations.setPrompt("");
        SPNRLocations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                locationName = parent.getItemAtPosition(position).toString();
                locationCode = locationCodeArray.get(position).toString();
                if( position == 0) {
                    locationCode = "";
                    locationName = "";
                }
                // Choosing "Other location" shows the free-text box and stores "Other" as a
                // non-empty code; checkOtherLocations later replaces it with the typed text. This
                // branch skips displayViews, so the other fields keep their visibility.
                if(locationName.equals("Other location")){
                    findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
                    locationCode="Other";
                }
                else {
                    // Any other choice clears and hides the free-text box so leftover text is not
                    // sent, then refreshes visibility.
                    otherLocationED.setText("");
                    findViewById(R.id.otherLocationED).setVisibility(View.GONE);
                    displayViews();
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, locationNameArray);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);

        SPNRLocations.setVerticalScrollBarEnabled(false);
        SPNRLocations.setAdapter(dataAdapter);

    }

    public void showWorkedLocationsSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "showWorkedLocationsSpinner", "");

        workedatLocationSPNR = (Spinner) findViewById(R.id.SPNRWorkedLocations);
        workedatLocationSPNR.setPrompt("");
        workedatLocationSPNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                workedlocationName = parent.getItemAtPosition(position).toString();
                workedlocationCode = workedlocationCodeArray.get(position).toString();
                if( position == 0) {
                    workedlocationName = "";
                    workedlocationCode = "";
                }
                // Same handling as the stay-at spinner: "Other location" shows its own free-text
                // box and stores "Other" until checkOtherLocations reads the typed text.
                if(workedlocationName.equals("Other location")){
                    findViewById(R.id.otherWorkedLocationED).setVisibility(View.VISIBLE);
                    workedlocationCode="Other";
                }
                else {
                    otherWorkedLocationED.setText("");
                    findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
                    displayViews();
                }
            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, workedlocationNameArray);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);

        workedatLocationSPNR.setVerticalScrollBarEnabled(false);
        workedatLocationSPNR.setAdapter(dataAdapter);

    }

    public void durationTypesSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "durationTypesSpinner", "");

        durationType_Spinner = (Spinner) findViewById(R.id.SPNRdurationTypes);
        durationType_Spinner.setPrompt("");
        durationType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                parent.getItemAtPosition(position).toString();
                // The prompt at position 0 maps to "", which the checks report as "Select
                // Duration".
                durationTypeID_String = durationTypeID_Array.get(position).toString();
                if( position == 0) {
                    durationTypeID_String = "";
                }

                displayViews();

            }

            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, durationType_Array);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);

        durationType_Spinner.setVerticalScrollBarEnabled(false);
        durationType_Spinner.setAdapter(dataAdapter);

    }


    /**
     * Layout for field work: only the allowance spinner by default. Worked-at location and
     * duration are not asked for, so both are set to "EMPTY" to pass the non-empty checks and to
     * be sent as that marker.
     */
    public void displayFieldWork()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "displayFieldWork", "");
        findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
        findViewById(R.id.otherLocationED).setVisibility(View.GONE);
        findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
        allowanceTypes_Spinner.setVisibility(View.VISIBLE);
        SPNRLocations.setVisibility(View.GONE);
        workedatLocationSPNR.setVisibility(View.GONE);
        durationType_Spinner.setVisibility(View.GONE);
        workedlocationCode = "EMPTY";
        durationTypeID_String = "EMPTY";
        if(allowanceTypeID.length()!=0)
        {
            // Allowance "2" asks for a stay-at location; its spinner is shown, and reset to the
            // prompt when no code is stored yet.
            if(allowanceTypeID.equals("2"))
            {
                workedatLocationSPNR.setVisibility(View.GONE);
                durationType_Spinner.setVisibility(View.GONE);
                if(locationName.equals("Other location")){
                    findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
                    SPNRLocations.setVisibility(View.GONE);
                    baseLocationTXT.setText(ApplicaitonClass.hqLocationString);
                }
                else
                {
                    if (locationCode.length() == 0) {
                        SPNRLocations.setSelection(0);
                        SPNRLocations.setVisibility(View.VISIBLE);
                    }else if(locationCode.length()!=0) {
                        SPNRLocations.setVisibility(View.VISIBLE);
                    }
                }

            }else if(workTypeID_String.length()!=0)
            {
                findViewById(R.id.baseLocationTXT).setVisibility(View.VISIBLE);
                baseLocationTXT.setText(ApplicaitonClass.hqLocationString);
                SPNRLocations.setVisibility(View.GONE);
                workedatLocationSPNR.setVisibility(View.GONE);
                durationType_Spinner.setVisibility(View.GONE);
                locationCode = "EMPTY";
            }
        }
        else
        {
            // With no allowance chosen yet, the allowance spinner goes back to its prompt.
            allowanceTypes_Spinner.setSelection(0);
        }
    }

    /**
     * Layout for transit: stay-at location and duration are asked for, while allowance and
     * worked-at location are set to "EMPTY". When no stay-at code is stored, both the location and
     * duration spinners return to their prompts.
     */
    public void displayTransit()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "displayTransit", "");
        findViewById(R.id.otherLocationED).setVisibility(View.GONE);
        findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
        allowanceTypeID = "EMPTY";
        workedlocationCode = "EMPTY";
        findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
        allowanceTypes_Spinner.setVisibility(View.GONE);
        workedatLocationSPNR.setVisibility(View.GONE);
        durationType_Spinner.setVisibility(View.VISIBLE);

        if(locationName.equals("Other location")){
            findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
            SPNRLocations.setVisibility(View.GONE);
        }
        else
        {
            if (locationCode.length() == 0) {
                SPNRLocations.setVisibility(View.VISIBLE);
                SPNRLocations.setSelection(0);
                durationType_Spinner.setSelection(0);
            }
        }
    }

    /**
     * Layout for any other non-empty work type: allowance first, then the fields that allowance
     * needs. Allowance "2" shows the stay-at, worked-at and duration spinners. Other allowances
     * show the base location as text, set locationCode to "EMPTY" and ask for worked-at location
     * and duration.
     */
    public void displayOtherTypes()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "displayOtherTypes", "");
        findViewById(R.id.otherLocationED).setVisibility(View.GONE);
        findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
        findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
        allowanceTypes_Spinner.setVisibility(View.VISIBLE);
        SPNRLocations.setVisibility(View.GONE);
        workedatLocationSPNR.setVisibility(View.GONE);
        durationType_Spinner.setVisibility(View.GONE);
        if(allowanceTypeID.length()!=0)
        {
            if (allowanceTypeID.equals("2"))
            {
                SPNRLocations.setVisibility(View.VISIBLE);
                workedatLocationSPNR.setVisibility(View.VISIBLE);
                durationType_Spinner.setVisibility(View.VISIBLE);
                if(workedlocationName.equals("Other location")){
                    findViewById(R.id.otherWorkedLocationED).setVisibility(View.VISIBLE);
                    workedatLocationSPNR.setVisibility(View.GONE);
                }
                if(locationName.equals("Other location")){
                    findViewById(R.id.otherLocationED).setVisibility(View.VISIBLE);
                    SPNRLocations.setVisibility(View.GONE);
                }
                else
                {
                    // Spinners are reset only where a choice is missing, so a location already
                    // picked survives a refresh triggered by another spinner.
                    if (locationCode.length() == 0) {
                        SPNRLocations.setSelection(0);
                        workedatLocationSPNR.setSelection(0);
                        durationType_Spinner.setSelection(0);
                    }else if(workedlocationCode.length()==0) {
                        workedatLocationSPNR.setSelection(0);
                        durationType_Spinner.setSelection(0);
                    }
                }

            }else if(workTypeID_String.length()!=0)
            {
                locationCode = "EMPTY";
                findViewById(R.id.baseLocationTXT).setVisibility(View.VISIBLE);
                baseLocationTXT.setText(ApplicaitonClass.hqLocationString);
                SPNRLocations.setVisibility(View.GONE);
                workedatLocationSPNR.setVisibility(View.VISIBLE);
                durationType_Spinner.setVisibility(View.VISIBLE);
                if(workedlocationName.equals("Other location")){
                    findViewById(R.id.otherWorkedLocationED).setVisibility(View.VISIBLE);
                    workedatLocationSPNR.setVisibility(View.GONE);
                }
                else
                {
                    if (workedlocationCode.length() == 0) {
                        workedatLocationSPNR.setSelection(0);
                        durationType_Spinner.setSelection(0);
                    }
                }
            }
        }
        else
        {
            allowanceTypes_Spinner.setSelection(0);
        }
    }

    /**
     * Leave hides every input, the HQ spinner included, since OthersDoneAction sends the user to
     * the leave screen instead of submitting.
     */
    public void displayLeave()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "displayLeave", "");
        findViewById(R.id.otherLocationED).setVisibility(View.GONE);
        findViewById(R.id.otherWorkedLocationED).setVisibility(View.GONE);
        SPNRHQLocationsSpinner.setVisibility(View.GONE);
        allowanceTypes_Spinner.setVisibility(View.GONE);
        SPNRLocations.setVisibility(View.GONE);
        workedatLocationSPNR.setVisibility(View.GONE);
        durationType_Spinner.setVisibility(View.GONE);
        findViewById(R.id.baseLocationTXT).setVisibility(View.GONE);
    }

    /**
     * Visibility dispatcher run after most selections. The HQ spinner is shown first, then hidden
     * again for field work, whose HQ comes from ApplicaitonClass.hqLocationString, and for leave
     * inside displayLeave. An empty work type ID leaves the other fields as they were.
     */
    public void displayViews() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "displayViews", "");
        SPNRHQLocationsSpinner.setVisibility(View.VISIBLE);
        if(workTypeID_String.equals("1"))
        {
            SPNRHQLocationsSpinner.setVisibility(View.GONE);
            displayFieldWork();
        }else if(workTypeID_String.equals("10"))
        {
            displayTransit();
        }else if(workTypeID_String.equals("15"))
        {
            displayLeave();
        }else if(workTypeID_String.length()!=0)
        {
            displayOtherTypes();
        }
    }

    /**
     * Both requests report here. The first reply that does not contain "successfully" is treated
     * as the past-entries list. gotPastData is set before parsing starts, so any later reply takes
     * the home branch. Parsing runs on a worker thread; the cards are built and the progress bar
     * dismissed back on the UI thread.
     */
    public void onTaskFisnishGettingData(final String result)
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "onTaskFisnishGettingData", "");
        if(gotPastData || result.contains("successfully"))
        {
            // The server text is shown as it is in a toast before moving to the home screen.
            toastClass.ToastCalled(this, result);
            Intent act2 = new Intent(this, ManagerHomeClass.class);
            startActivity(act2);
        }
        else {
            gotPastData = true;
            final ProgressBarClass progressionClass = new ProgressBarClass(ManagerOtherWorkTypeClass.this);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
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

    /**
     * Without a connection the request link and body are stored offline under "OtherWork" and the
     * user is sent home, whichever request it was.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData)
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "onTaskNoInternetConnection", "");
        OfflineFiles offlineFilesClass = new OfflineFiles(this);
        offlineFilesClass.SaveOfflineFile(link, reqestBodyData, "","OtherWork");
        Intent act2 = new Intent(this, ManagerHomeClass.class);
        startActivity(act2);
    }

    /**
     * Swaps the "Other" placeholder for the typed text. If the box is empty the code becomes "",
     * so the check that follows reports the location as not chosen: typed text "" gives
     * locationCode "" and the "Select Stay at Location" toast.
     */
    public void checkOtherLocations() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "checkOtherLocations", "");
        if(locationName.equals("Other location")){
            locationCode = otherLocationED.getText().toString();
        }
        if(workedlocationName.equals("Other location")){
            workedlocationCode = otherWorkedLocationED.getText().toString();
        }
    }

    /**
     * Field work needs an allowance, and allowance "2" also needs a stay-at location. Other
     * allowances submit directly, relying on displayFieldWork having set the unused codes to
     * "EMPTY".
     */
    public void checkFieldWorkEntry()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "checkFieldWorkEntry", "");
        checkOtherLocations();
        if(allowanceTypeID.length()==0)
        {
            toastClass.ToastCalled(this,"Select Allowance Type");
        }else if(allowanceTypeID.equals("2")) {
            if(locationCode.length() == 0){
                toastClass.ToastCalled(this,"Select Stay at Location");
            }
            else {
                submitData();
            }
        }
        else
        {
            submitData();
        }
    }

    /**
     * Transit needs a stay-at location and then a duration; only the first missing one is reported
     * and nothing is sent.
     */
    public void checkTransitEntry()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "checkTransitEntry", "");
        checkOtherLocations();
        if(locationCode.length()==0)
        {
            toastClass.ToastCalled(this,"Select Stay at Location");
        }else if(durationTypeID_String.length() == 0){
            toastClass.ToastCalled(this,"Select Duration");
        }
        else
        {
            submitData();
        }
    }

    /**
     * The allowance is checked before checkOtherLocations runs. Allowance "2" then needs stay-at,
     * worked-at and duration in that order, while other allowances need worked-at and duration
     * because their stay-at code is "EMPTY". Only the first missing field is reported.
     */
    public void checkOtherTypeEntry() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "checkOtherTypeEntry", "");
        if (allowanceTypeID.length() == 0) {
            toastClass.ToastCalled(this, "Select Allowance Type");
        }else{
            checkOtherLocations();
            if (allowanceTypeID.equals("2")) {
                if(locationCode.length() == 0){
                    toastClass.ToastCalled(this,"Select Stay at Location");
                }
                else if(workedlocationCode.length() == 0){
                    toastClass.ToastCalled(this,"Select Worked at Location");
                }
                else if(durationTypeID_String.length()==0){
                    toastClass.ToastCalled(this,"Select Duration");
                }
                else
                {
                    submitData();
                }
            } else {
                if(workedlocationCode.length() == 0){
                    toastClass.ToastCalled(this,"Select Worked at Location");
                }
                else if(durationTypeID_String.length()==0){
                    toastClass.ToastCalled(this,"Select Duration");
                }
                else
                {
                    submitData();
                }
            }
        }
    }

    /**
     * Leave is not submitted here. Today's date is stored under "EntryScreen", as a submission
     * does, and the user is sent to the leave summary screen.
     */
    public void callApplyLeaveClass() {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "callApplyLeaveClass", "");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateString = dateFormat.format(date);
        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", MODE_PRIVATE);
        SharedPreferences.Editor e = sharedpreferences.edit();
        e.putString("EntryScreen", dateString);
        // apply queues the write and commit writes at once; both store the same value.
        e.apply();
        e.commit();
        toastClass.ToastCalled(this,"Please apply Leave by going on the leave tab with in the application!");
        Intent act2 = new Intent(this, ManagerLeaveSummary.class);
        startActivity(act2);

    }
    /**
     * Records today's date in yyyy-MM-dd form under "EntryScreen" in the "URLCount" preferences,
     * then sends the selections in this order: login, work type, allowance, stay-at, worked-at,
     * duration, with "EMPTY" as the last argument. A new MethodExecutor is built for the request,
     * and its reply comes back through onTaskFisnishGettingData.
     */
    public void submitData()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "submitData", "");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateString = dateFormat.format(date);
        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", MODE_PRIVATE);
        SharedPreferences.Editor e = sharedpreferences.edit();
        e.putString("EntryScreen", dateString);
        e.apply();
        e.commit();
        task_Back = new MethodExecutor(ManagerOtherWorkTypeClass.this);
        task_Back.setDelegate(this);
        AddOtherWorkMethodInfo workMethod = new AddOtherWorkMethodInfo(LoginID_String,workTypeID_String,allowanceTypeID,locationCode,workedlocationCode,durationTypeID_String,"EMPTY");
        task_Back.execute(workMethod);
    }

    /**
     * Done handler: hides the keyboard, then routes to the check for the chosen work type; each
     * check either toasts the first missing field or calls submitData, while leave goes to
     * callApplyLeaveClass.
     */
    public void OthersDoneAction(View OTView)
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "OthersDoneAction", "");
        hideKeyBoard();
        if(workTypeID_String.length()==0)
        {
            toastClass.ToastCalled(this,"Select WorkType");
        }else if(workTypeID_String.equals("1")) {
            checkFieldWorkEntry();
        }else if(workTypeID_String.equals("10")) {
            checkTransitEntry();
        }else if(workTypeID_String.equals("15")) {
            callApplyLeaveClass();
        }else if(workTypeID_String.length()!=0) {
            checkOtherTypeEntry();
        }

    }
    /**
     * getCurrentFocus returns null when no view has focus; the exception that follows is caught
     * and logged so the Done action carries on.
     */
    public void hideKeyBoard()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "hideKeyBoard", "");
        LinearLayout lLayout = (LinearLayout) findViewById(R.id.keyboardhideLL);
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        catch(Exception ex)
        {
            Crashlytics.logException(ex);
        }
    }

    @Override
    protected void onResume()
    {
        // Tells the application object whether this screen is in the foreground.
        super.onResume();
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when checkDayEntry returns true; otherwise the press does
        // nothing.
        if(checkDayEntry()) {
            finish();
        }
    }

    /**
     * Returns true only when ApplicaitonClass.otherWorkStatus equals "1"; the result depends on
     * that flag alone.
     */
    public Boolean checkDayEntry()
    {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "checkDayEntry", "");
        SharedPreferences shpPrefix;
        shpPrefix = getSharedPreferences("URLCount", MODE_PRIVATE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String currentDate = dateFormat.format(date);
        String entryDate = shpPrefix.getString("EntryScreen", null);
        if(ApplicaitonClass.otherWorkStatus.equals("1"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Fills the four past-entry lists from a JSON array of objects carrying ReportingDate,
     * Duration, Location and Worktype. Empty replies and HTML pages, detected by "<!DOCTYPE", are
     * skipped. An entry is added only after all four fields are read, so a missing key stops
     * parsing, keeps the earlier entries and leaves the lists equal in length.
     */
    public void GetPastOtherWorksData(String result) {
        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "GetPastOtherWorksData", "");
        if (result.length() != 0) {
            if (!result.contains("<!DOCTYPE")) {
                try {
                    JSONArray arr = new JSONArray(result);
                    for (int j = 0; j < arr.length(); j++) {

                        JSONObject explrObject = arr.getJSONObject(j);
                        String dateis = explrObject.getString("ReportingDate");
                        String Duration = explrObject.getString("Duration");
                        // The Location field goes into the comments list and is shown on the
                        // second row of each card.
                        String OtherWorkComment = explrObject.getString("Location");
                        String OtherWorkType = explrObject.getString("Worktype");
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
        }


    }

    /**
     * Rebuilds the past-entries area from the four lists: one blue card per entry, with duration
     * and date on the first row and location and work type on the second. The container is emptied
     * first, so a repeated call does not duplicate cards.
     */
    public void CreatePastOtherworkView() {

        ApplicaitonClass.crashlyticsLog("ManagerNewDoctorEntry", "CreatePastOtherworkView", "");

        LinearLayout mainLL = (LinearLayout) findViewById(R.id.previousEntry_LL);
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams txtForlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These LayoutParams objects are shared by every view built below; equal weights of 2.0
        // split each row's spare width evenly between its two texts.
        LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,2.0f);
        mainLL.removeAllViews();

        for (int i = 0; i < pastDate_Array.size(); i++) {

            String dateis = pastDate_Array.get(i).toString();
            String commentis = pastComments_Array.get(i).toString();
            String Duration = pastduration_Array.get(i).toString();
            String OtherWorkType = pastWorkType_Array.get(i).toString();

            // Removes every " 00:00:00" time part, so a date stored with a midnight time shows
            // only its date; other times stay as they are.
            dateis = dateis.replaceAll("\\ 00:00:00", "");

            LinearLayout topLL = new LinearLayout(ManagerOtherWorkTypeClass.this);
            topLL.setOrientation(LinearLayout.VERTICAL);

            LinearLayout doctorHL = new LinearLayout(ManagerOtherWorkTypeClass.this);
            doctorHL.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout newRLL = new LinearLayout(ManagerOtherWorkTypeClass.this);
            newRLL.setOrientation(LinearLayout.HORIZONTAL);

            TextView duration_Txt = new TextView(ManagerOtherWorkTypeClass.this);
            TextView date_Txt = new TextView(ManagerOtherWorkTypeClass.this);
            TextView OtherWorkComment_Txt = new TextView(ManagerOtherWorkTypeClass.this);
            TextView OtherWorkType_Txt = new TextView(ManagerOtherWorkTypeClass.this);

            sublp.setMargins(0, 2, 0, 2);
            topLL.setBackgroundColor(Color.parseColor("#00ccff"));
            duration_Txt.setTextColor(Color.parseColor("#000000"));
            date_Txt.setTextColor(Color.parseColor("#000000"));
            topLL.setLayoutParams(sublp);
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
            newRLL.addView(OtherWorkComment_Txt);
            newRLL.addView(OtherWorkType_Txt);
            doctorHL.addView(duration_Txt);
            doctorHL.addView(date_Txt);
            topLL.addView(doctorHL);
            topLL.addView(newRLL);
            mainLL.addView(topLL);
        }
    }

}
