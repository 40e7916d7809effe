/*
 * Runs the screen where an employee applies for or edits a leave. The JSON array passed in the
 * "LeaveDATA" extra is parsed on a worker thread into parallel lists of type names, type IDs,
 * balances, leave IDs and statuses, each led by a placeholder at index 0. The UI thread then fills
 * the leave-type spinner from those lists. From and to dates come from one shared date-picker
 * dialog, and a flag records which button opened it. On submit, the fields are checked against the
 * chosen type's balance, joined into one delimited string and sent through MethodExecutor, whose
 * callbacks show the result and return to HomeClass.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the MethodExecutor delegate so the submit request reports back here through
 * onTaskFisnishGettingData or onTaskNoInternetConnection.
 */
public class LeaveClass extends Activity implements MethodExecutor.TaskDelegate{


    /**
     * UpdateStatus_String is sent as the last submit field and is either "ADD" or "UPDATE".
     * leaveStatusID_String holds the leave ID sent with it, and an empty value is sent as "0".
     */
    String LoginID_String = "", fromDates_String = "", toDates_String = "", leaveTypeID_String = "",
            leaveStatusID_String = "", UpdateStatus_String = "ADD";
    /**
     * leaveHistoryData_String keeps the raw JSON from the first load so LoadthePreAppliedLeaves
     * can search it again later.
     */
    String leaveHistoryData_String = "", leaveData_String = "";
    /**
     * A type name and its balance are added together, so leaveType_Array and leaveBalanceArray
     * share indices and spinner position N reads its balance at N.
     */
    ArrayList leaveType_Array = new ArrayList();
    ArrayList leaveTypeID_Array = new ArrayList();
    ArrayList leaveID_Array = new ArrayList();
    ArrayList leaveStatus_Array = new ArrayList();
    ArrayList leaveBalanceArray = new ArrayList();
    /**
     * Remaining days of the currently selected leave type; the placeholder row sets it to 0.
     */
    int balance = 0;
    /**
     * buttonClick is true while the date dialog answers the from-date button and false for the
     * to-date button. updateLeave becomes true on the first submit and makes LoadingData skip its
     * work.
     */
    boolean buttonClick = false,updateLeave = false;

    Button fromDate_Button, toDate_Button;
    MethodExecutor task_Back;
    Spinner leaveType_Spinner;
    EditText reason_EditText;
    /**
     * Collects every record built by CreateJsonData; it is created once in onCreate, so records
     * from repeated submits accumulate in it.
     */
    JSONArray jsonStore_Array, jsonArray_Link = new JSONArray();
    ApplicaitonClass appStorage;
    TextView CommentTXT;


    ToastClass toastClass = new ToastClass();
    /**
     * Parts of the chosen from date, with a 1-based month. from_DAY stays 0 until a from date is
     * picked, and ToDataButtonClicked checks for that.
     */
    int from_DAY=0,from_MONTH=0,from_YEAR=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leave_layout);
        TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.applyLeaveTitle));
        jsonStore_Array = new JSONArray();
        // The cast requires the app's Application object to be an ApplicaitonClass.
        appStorage = (ApplicaitonClass)getApplicationContext();
        Intent in_Act = getIntent();
        leaveData_String = in_Act.getStringExtra("LeaveDATA");
        LoginID_String = ApplicaitonClass.loginID;
        // Placeholder that keeps applied-leave statuses starting at index 1.
        leaveStatus_Array.add("Select Applied Leaves");
        fromDate_Button = (Button)findViewById(R.id.fromDate_BTN);
        toDate_Button  = (Button)findViewById(R.id.toDate_BTN);
        reason_EditText  = (EditText)findViewById(R.id.reasonED);
        CommentTXT = (TextView) findViewById(R.id.CommentTXT);

        // Only a non-empty extra starts parsing; without it the spinner is never set up here.
        if (leaveData_String.length() != 0) {
            LoadDatainBackground();
        }
        // These values seed the date picker's first opening with today's date.
        calendar = Calendar.getInstance();
        year  = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day   = calendar.get(Calendar.DAY_OF_MONTH);
    }
    public void LoadDatainBackground() {


        ApplicaitonClass.crashlyticsLog("LeaveClass","LoadDatainBackground","");
        // Parsing runs off the UI thread. The view work that follows is posted back with
        // runOnUiThread because Android views may only be touched from the main thread.
        Thread thread = new Thread(new Runnable() {

            public void run() {

                LoadingData(leaveData_String);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The spinner is looked up and filled first, since leaveType_Spinner is
                        // null until showLeaveTypesSpinner assigns it. performClick then opens the
                        // list straight away.
                        showLeaveTypesSpinner();
                        leaveType_Spinner.performClick();
                        int c = leaveStatus_Array.size();
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Shows the server's result text and then returns to HomeClass regardless of its content.
        toastClass.ToastCalled(this, result);
        Intent act2 = new Intent(this, HomeClass.class);
        startActivity(act2);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // No message is shown; the link and body passed in are not used, and the user is sent back
        // to HomeClass.
        Intent act2 = new Intent(this, HomeClass.class);
        startActivity(act2);
    }

    /**
     * Fills the parallel lists from a JSON array of leave records. Type names are de-duplicated,
     * and a type's AvailableDays is added only with a new name, while statuses are added for every
     * record. Example: records named "Sick", "Sick", "Casual" give the type list [placeholder,
     * Sick, Casual] and balances ["0", first Sick balance, Casual balance].
     */
    public void LoadingData(String leaveData_String){
        ApplicaitonClass.crashlyticsLog("LeaveClass","LoadingData","");
        // Skipped once a submit has set updateLeave.
        if(!updateLeave) {
            leaveHistoryData_String = leaveData_String;
            leaveTypeID_Array.add("");
            leaveType_Array.add("Select Leave Type");
            leaveBalanceArray.clear();
            // Balance for the placeholder row at index 0.
            leaveBalanceArray.add("0");
            try {
                JSONArray json = new JSONArray(leaveData_String);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    String LeaveType_String = jsonObject.getString("LEAVETYPENAME");
                    String LeaveTypeID_String = jsonObject.getString("LEAVETYPEID");
                    String LeaveID_String = jsonObject.getString("LEAVEID");
                    String LeaveStatus_String = jsonObject.getString("LEAVESTATUS");
                    // Defaults to "0" when the key is missing or holds JSON null, so the spinner
                    // listener has a number to parse.
                    String AvailableDays = "0";
                    if (jsonObject.has("AvailableDays") && !jsonObject.isNull("AvailableDays")) {
                        AvailableDays = jsonObject.getString("AvailableDays");
                    }
                    // getString turns a JSON null into the text "null", so values containing
                    // "null" are dropped along with empty ones.
                    if (!LeaveType_String.contains("null") && !LeaveType_String.equals("") && !leaveType_Array.contains(LeaveType_String)) {
                        leaveType_Array.add(LeaveType_String);
                        leaveBalanceArray.add(AvailableDays);
                    }
                    if (!LeaveTypeID_String.contains("null") && !LeaveTypeID_String.equals("") && !leaveTypeID_Array.contains(LeaveTypeID_String)) {
                        leaveTypeID_Array.add(LeaveTypeID_String);
                    }
                    if (!LeaveID_String.contains("null") && !LeaveID_String.equals("") && !leaveID_Array.contains(LeaveID_String)) {
                        leaveID_Array.add(LeaveID_String);
                    }
                    if (!LeaveStatus_String.contains("null") && !LeaveStatus_String.equals("")) {
                        leaveStatus_Array.add(LeaveStatus_String);
                    }

                }

            } catch (JSONException e) {
                // A malformed record ends the loop, and the lists keep whatever was added before
                // it.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the form fields and the lists, then restores the status placeholder so that list
     * again starts at index 0.
     */
    public void EmptyAllFields() {
        updateLeave = false;
        reason_EditText.setText("");
        fromDate_Button.setText("From Date");
        toDate_Button.setText("To Date");
        leaveType_Array.clear();
        leaveTypeID_Array.clear();
        leaveID_Array.clear();
        leaveStatus_Array.clear();
        fromDates_String = "";
        toDates_String = "";
        leaveTypeID_String = "";
        leaveStatus_Array.add("Select Applied Leaves");
    }

    public void FromDataButtonClicked(View view){
        // Marks the pending dialog result as the from date.
        buttonClick = true;
        setDate(view);
    }
    public void ToDataButtonClicked(View view){
        ApplicaitonClass.crashlyticsLog("LeaveClass","ToDataButtonClicked","");
        // A to date can only be picked after a from date, since showDate compares against it.
        if(from_DAY!=0) {
            buttonClick = false;
            setDate(view);
        }else {
            toastClass.ToastCalled(getApplicationContext(), "Select from date");
        }
    }
    public void setDate(View view) {
        ApplicaitonClass.crashlyticsLog("LeaveClass","setDate","");
        // Id 999 is the only id onCreateDialog answers. Activity.showDialog creates the dialog on
        // the first call and reuses it afterwards.
        showDialog(999);
    }
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("LeaveClass","onCreateDialog","");
        if (id == 999) {
            DatePickerDialog picker = new DatePickerDialog(this,myDateListener, year, month,day);
            try {
                // allow dates up to one week in the past
                picker.getDatePicker().setMinDate(System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7));
            }catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;
        }
        // Any other id yields no dialog.
        return null;
    }
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                    ApplicaitonClass.crashlyticsLog("LeaveClass","myDateListener","");
                    // DatePicker months run 0 to 11, so one is added to store and show months as 1
                    // to 12.
                    showDate(arg1, arg2+1, arg3);
                }
            };
    /**
     * Routes the picked date by buttonClick. A from date is stored and resets the to button to "TO
     * DATE". A to date is kept only if it is not before the from date: a later year passes, the
     * same year needs a later month, or the same month needs an equal or later day. Example: from
     * day 15 of month 3 and to day 10 of month 3 in the same year fails the day check, so the
     * label becomes "TO DATE" with a "not valid" toast.
     */
    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("LeaveClass","showDate","");
        if(buttonClick) {
            fromDate_Button.setText(day + "-" + month + "-" + year);
            from_DAY = day;
            from_MONTH=month;
            from_YEAR = year;
            toDate_Button.setText("TO DATE");
        }else{
            // Cleared first, so an empty label after the checks means the date was rejected.
            toDate_Button.setText("");
            if (year > from_YEAR) {
                    toDate_Button.setText(day + "-" + month + "-" + year);
            } else if (year >= from_YEAR) {
                if (month >= from_MONTH) {
                    if(month==from_MONTH){
                        if(day>=from_DAY) {
                            toDate_Button.setText(day + "-" + month + "-" + year);
                        }
                    }else{
                        toDate_Button.setText(day + "-" + month + "-" + year);
                    }
                }
            }

            if (toDate_Button.getText().toString().length() == 0) {
                toDate_Button.setText("TO DATE");
                toastClass.ToastCalled(this, "Selected date is not valid");
            }
        }
    }

    /**
     * Position-based listener: position 0 is the placeholder, giving an empty type ID and zero
     * balance. UpdateLeave treats the empty ID as no type chosen.
     */
    public void showLeaveTypesSpinner() {
        ApplicaitonClass.crashlyticsLog("LeaveClass","showLeaveTypesSpinner","");
        leaveType_Spinner = (Spinner) findViewById(R.id.SPNRLeaveTypes);

        leaveType_Spinner.setPrompt("");//set the main title
        leaveType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                String selectedG = parent.getItemAtPosition(position).toString();//get clicked string
                balance = 0;
                leaveTypeID_String = leaveTypeID_Array.get(position).toString();
                balance = Integer.parseInt(leaveBalanceArray.get(position).toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The adapter receives leaveType_Array itself, the same list whose positions the listener
        // uses.
        spinnerBaseAdapter(leaveType_Array, leaveType_Spinner);
    }


    /**
     * Searches the stored history for the record whose LEAVEID equals leaveStatusID_String and
     * loads it into the form; a LEAVEID of "0" clears the form instead. A status containing "Appr"
     * or "Rej" disables the submit button. Any other status enables it and switches the next
     * submit to "UPDATE".
     */
    public void LoadthePreAppliedLeaves(){
        try {

            JSONArray json = new JSONArray(leaveHistoryData_String);

            for (int i = 0; i < json.length(); i++) {

                JSONObject jsonObject = json.getJSONObject(i);

                String LeaveID_String = jsonObject.getString("LEAVEID");
                String FROMDATE_String = jsonObject.getString("FROMDATE");
                String TODATE_String = jsonObject.getString("TODATE");
                String REASONFORLEAVE_String = jsonObject.getString("REASONFORLEAVE");
                String COMMENTS_String = jsonObject.getString("COMMENTS");
                String Status_String = jsonObject.getString("LEAVESTATUS");
                String LEAVETYPENAME_String = jsonObject.getString("LEAVETYPENAME");

                if(leaveStatusID_String.equals(LeaveID_String)) {

                    if(!LeaveID_String.equals("0")) {

                        // Drops a midnight time suffix, so "<date> 00:00:00" shows as just the
                        // date; the escaped space matches a literal space.
                        FROMDATE_String = FROMDATE_String.replaceAll("\\ 00:00:00","");
                        TODATE_String = TODATE_String.replaceAll("\\ 00:00:00","");
                        fromDate_Button.setText(FROMDATE_String);
                        toDate_Button.setText(TODATE_String);
                        reason_EditText.setText(REASONFORLEAVE_String);
                        CommentTXT.setText(COMMENTS_String);
                    }else{
                        reason_EditText.setText("");
                        fromDate_Button.setText("From Date");
                        toDate_Button.setText("To Date");
                        CommentTXT.setText("");
                    }

                    if (Status_String.contains("Appr") || Status_String.contains("Rej")) {
                        findViewById(R.id.submit_BTN).setEnabled(false);
                    } else {
                        findViewById(R.id.submit_BTN).setEnabled(true);
                        UpdateStatus_String = "UPDATE";
                    }


                }

            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Submit handler. It converts the button labels with URLClass.dateFormatFotMTP and normalises
     * the leave ID. When ApplicaitonClass.isLeaveRestrictionRequired is 1, it compares the day
     * count between the dates with the selected type's balance. The request is built and started
     * only if that passes and every required field is present.
     */
    public void UpdateLeave(View view) {
        ApplicaitonClass.crashlyticsLog("LeaveClass","UpdateLeave","");
        // Set before the request so LoadingData no longer refills the lists.
        updateLeave = true;
        toDates_String = URLClass.dateFormatFotMTP(toDate_Button.getText().toString());
        fromDates_String = URLClass.dateFormatFotMTP(fromDate_Button.getText().toString());

        // ID "0" marks a new leave and submits as "ADD". This check runs before an empty ID
        // becomes "0", so an empty ID keeps the current status on that submit.
        if (leaveStatusID_String.equals("0")) {
            UpdateStatus_String = "ADD";
        }
        if(leaveStatusID_String.length() == 0){
            leaveStatusID_String = "0";
        }

        // Runs of whitespace, including newlines, collapse to one space before trimming, so a
        // reason made only of spaces counts as empty.
        String reasonText = reason_EditText.getText().toString().replaceAll("\\s+", " ").trim().trim();

        long leaveDays = URLClass.getDaysBetweenDates(fromDates_String,toDates_String);

        // Example: a balance of 2 and a range the date helper counts as 3 days shows the balance
        // message and sends nothing.
        if(balance < leaveDays && ApplicaitonClass.isLeaveRestrictionRequired == 1){
            toastClass.ToastCalled(this, getResources().getString(R.string.leavebalance));
        } else if (fromDates_String.length() != 0 && toDates_String.length() != 0 && leaveTypeID_String.length() != 0 && reasonText.length() != 0 && !fromDates_String.contains("ATE") && !toDates_String.contains("ATE")) {
            CreateJsonData();
            // Fields are joined in a fixed order with "AZBX" between them: from, to, type ID,
            // reason, leave ID, then ADD or UPDATE.
            String masterData_String = fromDates_String + "AZBX" + toDates_String + "AZBX" + leaveTypeID_String + "AZBX" + reasonText + "AZBX" + leaveStatusID_String + "AZBX" + UpdateStatus_String;
            // A new executor is created for each submit, and setDelegate routes its callbacks back
            // to this activity.
            task_Back = new MethodExecutor(this);
            task_Back.setDelegate(this);

            AddLeaveEntryMethodInfo addLeaveEntryMethodInfo = new AddLeaveEntryMethodInfo(LoginID_String, masterData_String);
            task_Back.execute(addLeaveEntryMethodInfo);
        } else {
            toastClass.ToastCalled(getApplicationContext(), "Please fill required fields");
        }
    }

    /**
     * Builds one record from the submit values, with status "Pending" and fixed values for the
     * other keys. It appends the record to jsonStore_Array and prints the whole array to standard
     * output.
     */
    public void CreateJsonData(){
        JSONObject json_Object = new JSONObject();
        ApplicaitonClass.crashlyticsLog("LeaveClass","CreateJsonData","");
        try {
            json_Object.put("APPLIEDDATE","");
            json_Object.put("COMMENTS", "");
            json_Object.put("FROMDATE", fromDates_String);
            json_Object.put("LEAVEID", leaveStatusID_String);

            json_Object.put("LEAVESTATUS", "Pending");
            json_Object.put("LEAVETYPE", "SL");
            json_Object.put("LEAVETYPEID", leaveTypeID_String);
            json_Object.put("LEAVETYPENAME", "");

            // Uses the raw reason text, not the whitespace-collapsed version sent in the request.
            json_Object.put("REASONFORLEAVE", reason_EditText.getText().toString());
            json_Object.put("TODATE", toDates_String);
            json_Object.put("UPDATEDBY", "");
            json_Object.put("UPDATEDDATE", "");

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        jsonStore_Array.put(json_Object);

        String jsonString = jsonStore_Array.toString();
        System.out.println("jsonString: " + jsonString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to ApplicaitonClass; paired with activityPaused in onPause.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    private void spinnerBaseAdapter(ArrayList mData, Spinner spinner) {
        // The unqualified SpinnerAdapter is the app's own class in this package, assigned to the
        // android.widget interface of the same name.
        android.widget.SpinnerAdapter leadsAdapter = new SpinnerAdapter(this, mData);
        spinner.setAdapter(leadsAdapter);
    }

}
