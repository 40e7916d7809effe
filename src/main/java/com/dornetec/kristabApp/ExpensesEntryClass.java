/*
 * Screen for entering one expense and sending it to the server. onCreate reads the offline master
 * data and DCR data, and LoadAllDatainBackground fills the doctor and expense-type lists from them
 * and picks a default reported doctor. The radio group switches between Personal, Allowance and
 * doctor-linked expenses, which picks the type list and shows or hides the doctor widgets. The
 * checkbox switches the doctor spinner between reported doctors and all doctors. Spinners and
 * handlers share the selected-name and selected-ID fields, which SubmitExpensesData checks and
 * joins into one string for a MethodExecutor task, whose callbacks then open HomeClass.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.ExpenseCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpensesEntryClass extends Activity implements MethodExecutor.TaskDelegate {

    ToastClass toastClass = new ToastClass();

    /**
     * Copied once from ApplicaitonClass.loginID in onCreate and sent as the first field of every
     * submission.
     */
    String LoginID_String;

    String selectedDoctorName_String = "";
    /**
     * Holds the chosen doctor's code, or a fixed label in Personal or Allowance mode; while empty,
     * submit refuses.
     */
    String selectedDoctorID_Position = "";
    String selectedExpensesType_String = "";
    /**
     * Holds the ID of the chosen expense type, taken from expensesTypeID_Array at the index of the
     * shown name; while empty, submit refuses.
     */
    String selectedExpensesType_Position = "";


    Spinner doctorNames_SPNR;
    /**
     * Parallel lists: in each pair (all, reported, shown) a name and its doctor code sit at the
     * same index, and SortingArrayList keeps the all-names and all-IDs lists aligned after
     * sorting.
     */
    ArrayList allDoctorNames_Array, showDoctorNames_Array, allDoctorsID_Array, reportedDoctorNames_Array, reportedDoctorID_Array;

    Spinner expensesType_SPNR;
    /**
     * expensesType_Array and expensesTypeID_Array back the type spinner and are refilled from
     * either the doctor pair or the personal pair, which are filled from the master data.
     */
    ArrayList expensesType_Array, expensesTypeID_Array, expensesDoctorType_Array, expensesDoctorTypeID_Array, expensesPersonalType_Array, expensesPersonalTypeID_Array;


    EditText amount_ED, comments_ED;
    CheckBox showalldoctors_Checkbox;
    ApplicaitonClass appStorage;
    String masterData_String, getDCRData_String;

    /**
     * Codes for the names in showDoctorNames_Array, index for index; the doctor spinner reads it
     * by position.
     */
    ArrayList showDoctorsID_Array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expenses_entry);

        // The cast needs the app's Application object to be ApplicaitonClass; any other class
        // makes this throw ClassCastException.
        appStorage = ((ApplicaitonClass) getApplicationContext());
        LoginID_String = ApplicaitonClass.loginID;
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);

        masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");
        // Both raw strings are kept in fields and parsed only later, when LoadAllDatainBackground
        // runs.
        getDCRData_String = storeOfflineFiles.getDCRData();


        allDoctorNames_Array = new ArrayList();
        allDoctorsID_Array = new ArrayList();
        reportedDoctorNames_Array = new ArrayList();
        reportedDoctorID_Array = new ArrayList();
        showDoctorNames_Array = new ArrayList();
        showDoctorsID_Array = new ArrayList();
        expensesType_Array = new ArrayList();
        expensesTypeID_Array = new ArrayList();

        expensesDoctorType_Array = new ArrayList();
        expensesDoctorTypeID_Array = new ArrayList();
        expensesPersonalType_Array = new ArrayList();
        expensesPersonalTypeID_Array = new ArrayList();


        expensesType_RadioGRP = (RadioGroup) findViewById(R.id.expensesType_RadioBtn);
        expensesType_RadioGRP.setOnCheckedChangeListener(this.expensesTypeChangeLister);


        showalldoctors_Checkbox = (CheckBox) findViewById(R.id.showalldoctors_Checkbox);
        showalldoctors_Checkbox.setOnClickListener(allDoctorsCheckBox);

        amount_ED = (EditText) findViewById(R.id.amount_ED);
        comments_ED = (EditText) findViewById(R.id.comments_ED);


        // Lists are filled in a task posted to the UI thread, so they can still be empty when the
        // user first picks a radio option.
        LoadAllDatainBackground();


    }

    public void LoadAllDatainBackground() {
        Crashlytics.log("ExpensesEntryClass In > LoadAllDatainBackground ");
        // The lists are filled on the UI thread, so the radio and checkbox handlers never read
        // them while they change.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread only posts this block, so JSON parsing as well as list filling
                // runs on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            CollectDatainArray(masterData_String);
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }

                        // Runs even if master parsing failed above, in which case it matches
                        // against whatever doctor codes were loaded before the exception.
                        LoadingDCRData(getDCRData_String);

                        // The default doctor is the first reported one. If none were reported, the
                        // selection stays empty and submit refuses with "Select any Doctor".
                        // A selection already made by the user is kept.
                        if (reportedDoctorNames_Array.size() != 0 && selectedDoctorID_Position.length() == 0) {
                            selectedDoctorName_String = reportedDoctorNames_Array.get(0).toString();
                            selectedDoctorID_Position = reportedDoctorID_Array.get(0).toString();

                        }

                    }
                });
            }
        });
        thread.start();
    }

    public void CollectDatainArray(String getString) throws JSONException {
        Crashlytics.log("ExpensesEntryClass In > CollectDatainArray ");
        // Only the shown type lists are cleared here; the doctor and personal lists below are
        // appended to.
        expensesType_Array.clear();
        expensesTypeID_Array.clear();

        ExpenseCategory expenseCategory = new ExpenseCategory();
        // The same ExpenseCategory is queried once per category, and its arrays are copied right
        // after each call, before the next query.
        expenseCategory.getExpenseCategoryTypes(getString, "Doctor");

        expensesDoctorType_Array.addAll(expenseCategory.ExpenseTypeNameArray);
        expensesDoctorTypeID_Array.addAll(expenseCategory.ExpenseTypeIdArray);


        expenseCategory.getExpenseCategoryTypes(getString, "Personal");
        expensesPersonalType_Array.addAll(expenseCategory.ExpenseTypeNameArray);
        expensesPersonalTypeID_Array.addAll(expenseCategory.ExpenseTypeIdArray);

        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getDoctors(getString);
        allDoctorNames_Array.addAll(doctorDetials.DoctorNameArray);
        allDoctorsID_Array.addAll(doctorDetials.DoctorCodeArray);


        // Must run before LoadingDCRData, which looks up a name by the index of its code in these
        // two lists.
        SortingArrayList();
    }

    public void SortingArrayList() {
        Crashlytics.log("ExpensesEntryClass In > SortingArrayList ");
        ArrayList tempArray_names = new ArrayList(), tempArray_IDs = new ArrayList();
        tempArray_names.addAll(allDoctorNames_Array);

        // Case-insensitive, so "alpha" and "Alpha" sort together; equal names keep their original
        // order because Collections.sort is stable.
        Collections.sort(tempArray_names, String.CASE_INSENSITIVE_ORDER);
        ArrayList remainingNames = new ArrayList(allDoctorNames_Array);

        // Example: names [beta, Alpha, beta] with codes [b1, a1, b2] sort to [Alpha, beta, beta];
        // indexOf gives 1, then 0, then 2 once slot 0 is blanked, so the codes become [a1, b1,
        // b2].
        for (int i = 0; i < tempArray_names.size(); i++) {
            String checkName = tempArray_names.get(i).toString();
            // Each matched entry is marked as used, so duplicate names keep their own codes.
            int indexvalue = remainingNames.indexOf(checkName);
            remainingNames.set(indexvalue, null);
            String checkcode = allDoctorsID_Array.get(indexvalue).toString();

            tempArray_IDs.add(checkcode);

        }

        allDoctorsID_Array.clear();
        allDoctorNames_Array.clear();
        allDoctorNames_Array.addAll(tempArray_names);
        allDoctorsID_Array.addAll(tempArray_IDs);


    }

    public void LoadingDCRData(String s) {
        Crashlytics.log("ExpensesEntryClass In > LoadingDCRData ");
        try {
            // Expects a JSON array of objects with DoctorCode and Status; bad text or a missing
            // key throws and ends the loop, keeping the doctors already added.
            JSONArray json = new JSONArray(s);

            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);

                String DoctorCode_String = e.getString("DoctorCode");

                // Only entries with Status "Reported" and a code found in the master doctor list
                // are used.
                if (e.getString("Status").equals("Reported") && allDoctorsID_Array.contains(DoctorCode_String)) {

                    int indexValue = allDoctorsID_Array.indexOf(DoctorCode_String);
                    String doctorName = allDoctorNames_Array.get(indexValue).toString();


                    // Entries are deduplicated by name, so when two codes share one name only the
                    // first code seen is kept.
                    if (!reportedDoctorNames_Array.contains(doctorName)) {
                        reportedDoctorID_Array.add(DoctorCode_String);
                        reportedDoctorNames_Array.add(doctorName);
                    }

                }


            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public void CollectExpensesArray(String dataString) {
        Crashlytics.log("ExpensesEntryClass In > CollectExpensesArray ");
        expensesType_Array.clear();
        expensesTypeID_Array.clear();

        // Personal and Allowance both use the personal type list; any other radio label gets the
        // doctor types and a rebuilt doctor spinner.
        if (dataString.equals("Personal")) {

            expensesType_Array.addAll(expensesPersonalType_Array);
            expensesTypeID_Array.addAll(expensesPersonalTypeID_Array);
        } else if (dataString.equals("Allowance")) {

            expensesType_Array.addAll(expensesPersonalType_Array);
            expensesTypeID_Array.addAll(expensesPersonalTypeID_Array);
        } else {
            expensesType_Array.addAll(expensesDoctorType_Array);
            expensesTypeID_Array.addAll(expensesDoctorTypeID_Array);

            // Builds the spinner from the shown list as it stands now, before the radio handler
            // refills that list.
            showDoctorsNames();
        }

        // If the new list is empty, the previous type selection is left as it was.
        if (expensesType_Array.size() != 0) {
            selectedExpensesType_String = expensesType_Array.get(0).toString();
            selectedExpensesType_Position = expensesTypeID_Array.get(0).toString();
        }
        // Switching mode clears the amount and comments typed so far.
        amount_ED.setText("");
        comments_ED.setText("");

        showExpensesType();
    }

    public void showExpensesType() {
        Crashlytics.log("ExpensesEntryClass In > showExpensesType ");
        expensesType_SPNR = (Spinner) findViewById(R.id.SPNRExpensesType);
        expensesType_SPNR.setPrompt("Select Expenses");
        // Each rebuild attaches a new listener whose count starts at 0.
        expensesType_SPNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback, which a Spinner normally fires for its initial item after
                // setAdapter, is skipped so the default chosen in code stays; later picks update
                // the selection.
                if (count > 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    selectedExpensesType_String = item;
                    // The position indexes the ID list that runs parallel to the adapter's names,
                    // so the two lists must stay the same length.
                    selectedExpensesType_Position = expensesTypeID_Array.get(position).toString();

                }

                count++;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The adapter wraps expensesType_Array itself, so it shows whatever that list holds.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, expensesType_Array);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        expensesType_SPNR.setVerticalScrollBarEnabled(false);
        expensesType_SPNR.setAdapter(dataAdapter);
    }

    public void showDoctorsNames() {
        Crashlytics.log("ExpensesEntryClass In > showDoctorsNames ");
        doctorNames_SPNR = (Spinner) findViewById(R.id.SPNRExpensesDoctor);
        doctorNames_SPNR.setPrompt("Select Doctor");
        doctorNames_SPNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            int count = 0;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (count > 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    selectedDoctorName_String = item;
                    // Reads showDoctorsID_Array, which must match showDoctorNames_Array index for
                    // index.
                    selectedDoctorID_Position = showDoctorsID_Array.get(position).toString();
                }

                count++;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, showDoctorNames_Array);
        dataAdapter.setDropDownViewResource(R.layout.my_spinner);
        doctorNames_SPNR.setVerticalScrollBarEnabled(false);
        doctorNames_SPNR.setAdapter(dataAdapter);
    }

    public void SubmitExpensesData(View v) {
        Crashlytics.log("ExpensesEntryClass In > SubmitExpensesData ");
        String amount_String = amount_ED.getText().toString().trim();
        // Runs of inner whitespace collapse to one space, e.g. "  12   50 " becomes "12 50"; the
        // amount is not checked to be a number.
        amount_String = amount_String.replaceAll("\\s+", " ").trim();
        if (amount_String.length() == 0) {
            toastClass.ToastCalled(ExpensesEntryClass.this, "Amount field is empty");
            return;
        }

        String comment_String = comments_ED.getText().toString().trim();
        comment_String = comment_String.replaceAll("\\s+", " ").trim();
        if (comment_String.length() == 0) {
            toastClass.ToastCalled(ExpensesEntryClass.this, "Comment field is empty");
            return;
        }

        // In Personal or Allowance mode this holds a fixed label, so the check passes without a
        // doctor.
        if (selectedDoctorID_Position.length() == 0) {

            toastClass.ToastCalled(ExpensesEntryClass.this, "Select any Doctor");
            return;
        }


        if (selectedExpensesType_Position.length() == 0) {

            toastClass.ToastCalled(ExpensesEntryClass.this, "Select any Expenses type");
            return;
        }
        // Uses the device's current day, formatted with the US locale whatever the phone's
        // language.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date now = new Date();
        String dateString = sdfDate.format(now);

        // Fields are joined with the "AZBX" separator expected by the service
        String expensesData = LoginID_String + "AZBX" + selectedDoctorID_Position + "AZBX" + dateString + "AZBX" + amount_String + "AZBX" + comment_String + "AZBX" + selectedExpensesType_Position;

        // Example payload for login L1, doctor D7, amount 50, comment Taxi, type 3:
        // "L1AZBXD7AZBX<date>AZBX50AZBXTaxiAZBX3"; each submit creates a new executor.
        task_Back = new MethodExecutor(this);
        task_Back.setDelegate(this);
        AddExpensesEntryMethodInfo addExpensesEntryMethodInfo = new AddExpensesEntryMethodInfo(expensesData);
        task_Back.execute(addExpensesEntryMethodInfo);

    }

    /**
     * Holds the executor of the latest submit and is replaced on each call.
     */
    MethodExecutor task_Back;

    View.OnClickListener allDoctorsCheckBox = new View.OnClickListener() {

        public void onClick(View v) {
            Crashlytics.log("ExpensesEntryClass In > allDoctorsCheckBox ");
            // Perform action on clicks, depending on whether it's now checked
            CheckBox checkBox = (CheckBox) v;
            // The shown lists are rebuilt on each click, from all doctors (sorted) when checked
            // and from reported doctors otherwise.
            showDoctorsID_Array.clear();
            showDoctorNames_Array.clear();

            if (checkBox.isChecked()) {
                showDoctorNames_Array.addAll(allDoctorNames_Array);
                showDoctorsID_Array.addAll(allDoctorsID_Array);
            } else {
                showDoctorNames_Array.addAll(reportedDoctorNames_Array);
                showDoctorsID_Array.addAll(reportedDoctorID_Array);
            }
            // If the new list is empty, the previous doctor selection is kept.
            if (showDoctorNames_Array.size() != 0) {
                selectedDoctorName_String = showDoctorNames_Array.get(0).toString();
                selectedDoctorID_Position = showDoctorsID_Array.get(0).toString();

            }
            // Rebuilding gives the spinner the new list and a new listener that skips its first
            // callback again.
            showDoctorsNames();

            checkBox.isChecked();
        }
    };

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Any result text is shown and HomeClass is started; this activity is not finished here.
        toastClass.ToastCalled(ExpensesEntryClass.this, result);
        Intent act2 = new Intent(this, HomeClass.class);
        startActivity(act2);
    }

    RadioGroup expensesType_RadioGRP;
    RadioGroup.OnCheckedChangeListener expensesTypeChangeLister = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Crashlytics.log("ExpensesEntryClass In > expensesTypeChangeLister ");
            // Get the selected Radio Button

            int radioID = expensesType_RadioGRP.getCheckedRadioButtonId();
            // The mode comes from the checked button's label text, so changing a button's text in
            // the layout changes which branch runs.
            RadioButton radioBtn = (RadioButton) findViewById(radioID);
            String radioText = radioBtn.getText().toString();
            // Runs before the doctor fields are set below, so the assignments in these branches
            // override any made inside it.
            CollectExpensesArray(radioText);


            if (radioText.equals("Personal")) {
                findViewById(R.id.showalldoctors_Checkbox).setVisibility(View.GONE);
                findViewById(R.id.ExpensesDoctor_TXT).setVisibility(View.GONE);
                findViewById(R.id.SPNRExpensesDoctor).setVisibility(View.GONE);
                findViewById(R.id.ExpensesType_TXT).setVisibility(View.VISIBLE);
                findViewById(R.id.SPNRExpensesType).setVisibility(View.VISIBLE);
                findViewById(R.id.amount_ED).setVisibility(View.VISIBLE);
                findViewById(R.id.comments_ED).setVisibility(View.VISIBLE);
                findViewById(R.id.submit_BTN).setVisibility(View.VISIBLE);
                // This label is sent in the payload's doctor slot and lets the doctor check in
                // SubmitExpensesData pass.
                selectedDoctorID_Position = "Personal Expenses";
                selectedDoctorName_String = "Personal Expenses";

            } else if (radioText.equals("Allowance")) {
                findViewById(R.id.showalldoctors_Checkbox).setVisibility(View.GONE);
                findViewById(R.id.ExpensesDoctor_TXT).setVisibility(View.GONE);
                findViewById(R.id.SPNRExpensesDoctor).setVisibility(View.GONE);
                findViewById(R.id.ExpensesType_TXT).setVisibility(View.VISIBLE);
                findViewById(R.id.SPNRExpensesType).setVisibility(View.VISIBLE);
                findViewById(R.id.amount_ED).setVisibility(View.VISIBLE);
                findViewById(R.id.comments_ED).setVisibility(View.VISIBLE);
                findViewById(R.id.submit_BTN).setVisibility(View.VISIBLE);
                // Same as Personal, but with its own label in the doctor slot.
                selectedDoctorID_Position = "Allowance Expenses";
                selectedDoctorName_String = "Allowance Expenses";

            } else {

                findViewById(R.id.showalldoctors_Checkbox).setVisibility(View.VISIBLE);
                findViewById(R.id.ExpensesDoctor_TXT).setVisibility(View.VISIBLE);
                findViewById(R.id.SPNRExpensesDoctor).setVisibility(View.VISIBLE);
                findViewById(R.id.ExpensesType_TXT).setVisibility(View.VISIBLE);
                findViewById(R.id.SPNRExpensesType).setVisibility(View.VISIBLE);
                findViewById(R.id.amount_ED).setVisibility(View.VISIBLE);
                findViewById(R.id.comments_ED).setVisibility(View.VISIBLE);
                findViewById(R.id.submit_BTN).setVisibility(View.VISIBLE);
                // Only when reported doctors exist. Otherwise the shown list is left as it was and
                // the selection is its first doctor, or cleared when it is empty.
                if (reportedDoctorNames_Array.size() != 0) {
                    showDoctorNames_Array.clear();
                    showDoctorsID_Array.clear();
                    showDoctorNames_Array.addAll(reportedDoctorNames_Array);
                    showDoctorsID_Array.addAll(reportedDoctorID_Array);

                    selectedDoctorName_String = showDoctorNames_Array.get(0).toString();
                    selectedDoctorID_Position = showDoctorsID_Array.get(0).toString();
                    // Built again because CollectExpensesArray built the spinner from the old
                    // shown list.
                    showDoctorsNames();
                } else {
                    selectedDoctorName_String = showDoctorNames_Array.size() != 0 ? showDoctorNames_Array.get(0).toString() : "";
                    selectedDoctorID_Position = showDoctorsID_Array.size() != 0 ? showDoctorsID_Array.get(0).toString() : "";
                }
            }
        }
    };

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // With no connection the entry is not sent again here; HomeClass is opened instead.
        Intent act2 = new Intent(this, HomeClass.class);
        startActivity(act2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with activityPaused in onPause, so the two calls must stay balanced.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

}
