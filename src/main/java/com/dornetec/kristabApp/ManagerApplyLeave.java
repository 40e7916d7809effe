/*
 * A leave-application screen. When the launching intent carries leave history JSON, a background
 * thread parses it into parallel lists of leave types, type IDs, leave IDs, statuses and available
 * balances. The UI thread then fills the leave-type spinner and opens it. Both date buttons share
 * one date-picker dialog, and the buttonClick flag decides whether a pick becomes the from date or
 * the to date; a to date before the stored from date is refused. Submitting converts the button
 * texts, checks the balance and the required fields, packs the values into one "AZBX"-separated
 * string and hands it to a MethodExecutor, whose callbacks return to ManagerHomeClass.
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

public class ManagerApplyLeave extends Activity implements MethodExecutor.TaskDelegate{

    private DatePicker datePicker;
    private Calendar calendar;
    /**
     * Today's date, captured in onCreate, seeds the picker's initial date; month is zero-based as
     * Calendar gives it.
     */
    private int year, month, day;
    Button fromDate_Button, toDate_Button;
    EditText reason_EditText;
    Spinner leaveType_Spinner;
    TextView CommentTXT;
    ApplicaitonClass appStorage;
    /**
     * UpdateStatus_String is sent as the last field of the submitted record. It starts as "ADD"
     * and becomes "UPDATE" only when LoadthePreAppliedLeaves finds a matching leave that is
     * neither approved nor rejected.
     */
    String LoginID_String = "", leaveHistoryData_String = "", fromDates_String = "", toDates_String = "",
            leaveTypeID_String = "", leaveStatusID_String = "",
            UpdateStatus_String = "ADD";
    /**
     * Available days for the selected leave type, set by the spinner listener and compared with
     * the requested day count in UpdateLeave.
     */
    int balance = 0;
    JSONArray jsonStore_Array;
    /**
     * leaveType_Array feeds the spinner, and a spinner position is used directly as an index into
     * leaveTypeID_Array and leaveBalanceArray, so the three lists must stay aligned; each starts
     * with a placeholder at index 0.
     */
    ArrayList leaveType_Array = new ArrayList(), leaveTypeID_Array = new ArrayList(), leaveID_Array = new ArrayList(),
            leaveStatus_Array = new ArrayList(),leaveBalanceArray = new ArrayList() ;
    /**
     * buttonClick true means the open picker is choosing the from date, false the to date.
     * updateLeave is set once a submit starts and makes LoadingData skip any further parse.
     */
    boolean buttonClick = false, updateLeave = false;
    String leaveData_String = "";
    JSONArray jsonArray_Link = new JSONArray();
    ToastClass toastClass = new ToastClass();
    MethodExecutor task_Back;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_layout);
        jsonStore_Array = new JSONArray();
        appStorage = (ApplicaitonClass) getApplicationContext();
        leaveData_String = getIntent().getStringExtra("LeaveDATA");
        LoginID_String = ApplicaitonClass.loginID;
        leaveStatus_Array.add("SELECT APPLIED LEAVES");
        fromDate_Button = (Button) findViewById(R.id.fromDate_BTN);
        toDate_Button = (Button) findViewById(R.id.toDate_BTN);
        reason_EditText = (EditText) findViewById(R.id.reasonED);
        CommentTXT = (TextView) findViewById(R.id.CommentTXT);
        // Only when history was passed in is it parsed and the spinner set up.
        if (leaveData_String.length() != 0) {
            LoadDatainBackground();
        }
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void LoadDatainBackground() {
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","LoadDatainBackground","");
        // Parsing runs on a plain thread, but views may only be touched on the UI thread, so the
        // adapter setup and the click that opens the dropdown are posted back with runOnUiThread
        // after parsing ends.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                LoadingData(leaveData_String);
                runOnUiThread(new Runnable() {
                    public void run() {
                        {
                            showLeaveTypesSpinner();
                            leaveType_Spinner.performClick();
                            leaveStatus_Array.size();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Completion callback of the submit task: shows the returned text as a toast and opens
     * ManagerHomeClass.
     */
    public void onTaskFisnishGettingData(String getresult) {
        toastClass.ToastCalled(ManagerApplyLeave.this, getresult);
        Intent act2 = new Intent(this, ManagerHomeClass.class);
        startActivity(act2);
    }
    /**
     * Without a connection the entry is not retried here; the screen just opens ManagerHomeClass.
     */
    public void onTaskNoInternetConnection(String serviceName, String RequestLink) {
        Intent act2 = new Intent(this, ManagerHomeClass.class);
        startActivity(act2);
    }

    public void LoadingData(String s) {
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","LoadingData","");
        if (!updateLeave) {
            leaveHistoryData_String = s;
            // These placeholders make spinner position 0 map to an empty type ID and a "0"
            // balance; the empty ID then fails UpdateLeave's required-field check.
            leaveTypeID_Array.add("");
            leaveType_Array.add("Select Leave Type");


            leaveBalanceArray.clear();
            leaveBalanceArray.add("0");

            // A response holding "<!DOCTYPE" is an HTML page rather than a JSON array, so it is
            // not parsed.
            if (s.length() != 0 && !s.contains("<!DOCTYPE")) {
                try {
                    JSONArray json = new JSONArray(s);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject e = json.getJSONObject(i);
                        String LeaveType_String = e.getString("LEAVETYPENAME");
                        String LeaveTypeID_String = e.getString("LEAVETYPEID");
                        String LeaveID_String = e.getString("LEAVEID");
                        String LeaveStatus_String = e.getString("LEAVESTATUS");
                        // A missing or JSON-null AvailableDays counts as zero days.
                        String AvailableDays="0";

                        if(e.has("AvailableDays") && !e.isNull("AvailableDays")) {
                             AvailableDays = e.getString("AvailableDays");
                        }

                        // Each type name is kept once, in first-seen order, and its balance is
                        // added in the same step so both lists share an index; values containing
                        // "null" are skipped. Example: rows Sick (5 days), Sick, Casual (2 days)
                        // give types [Select Leave Type, Sick, Casual] and balances [0, 5, 2].
                        if (!LeaveType_String.contains("null") && !LeaveType_String.equals("") &&!leaveType_Array.contains(LeaveType_String)) {
                            leaveType_Array.add(LeaveType_String);
                            leaveBalanceArray.add(AvailableDays);
                        }
                        // Type IDs are deduplicated on their own, so their positions match the
                        // type names only while names and IDs pair one-to-one.
                        if (!LeaveTypeID_String.contains("null") && !LeaveTypeID_String.equals("") &&!leaveTypeID_Array.contains(LeaveTypeID_String)) {
                            leaveTypeID_Array.add(LeaveTypeID_String);
                        }
                        if (!LeaveID_String.contains("null") && !LeaveID_String.equals("") && !leaveID_Array.contains(LeaveID_String)) {
                            leaveID_Array.add(LeaveID_String);
                        }
                        // Statuses are not deduplicated: one entry per row follows the "SELECT
                        // APPLIED LEAVES" placeholder.
                        if (!LeaveStatus_String.contains("null") && !LeaveStatus_String.equals("")) {
                            leaveStatus_Array.add(LeaveStatus_String);
                        }
                    }
                } catch (JSONException e) {
                    Crashlytics.logException(e);

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the form to new-entry state and clears updateLeave so that LoadingData may fill the
     * lists again; the status list gets its placeholder back.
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
        leaveStatus_Array.add("SELECT APPLIED LEAVES");
    }

    /**
     * Marks the coming pick as the from date.
     */
    public void FromDataButtonClicked(View c) {
        buttonClick = true;
        setDate(c);
    }
    /**
     * A to date can be chosen only after a from date has set from_DAY, which stays 0 until then;
     * buttonClick false routes the pick to the to-date branch of showDate.
     */
    public void ToDataButtonClicked(View c) {
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","ToDataButtonClicked","");
        if (from_DAY != 0) {
            buttonClick = false;
            setDate(c);
        } else {
            toastClass.ToastCalled(getApplicationContext(), "Select from date");
        }
    }

    public void setDate(View view) {
        // Activity keeps a managed dialog after its first creation, so every call with id 999
        // reuses the picker built by onCreateDialog, showing the last picked date.
        showDialog(999);
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","setDate","");
    }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","onCreateDialog","");
        if (id == 999) {
            // The earliest selectable date is one week back: 7*24*60*60*1000 = 604,800,000 ms,
            // which fits in an int, subtracted from now. If setting it fails, the error is logged
            // and the dialog is still returned.
            DatePickerDialog picker = new DatePickerDialog(this, myDateListener, year,
                    month, day);
            try {
                picker.getDatePicker().setMinDate(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000);

            } catch (Exception e) {
                Crashlytics.logException(e);

                e.printStackTrace();
            }
            return picker;
        }
        // Any other id yields no dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker arg0,
                              int arg1, int arg2, int arg3) {
            ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","myDateListener","");
            // DatePicker months are zero-based, so adding 1 gives showDate 1 to 12, both for the
            // button text and for comparison with from_MONTH.
            showDate(arg1, arg2 + 1, arg3);
        }
    };
    /**
     * Parts of the chosen from date, month 1 to 12; from_DAY 0 means none has been picked.
     */
    int from_DAY = 0, from_MONTH = 0, from_YEAR = 0;

    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","showDate","");
        // A new from date also resets the to-date text, so an earlier to date never outlives it.
        if (buttonClick) {
            fromDate_Button.setText(day + "-" + month + "-" + year);
            from_DAY = day;
            from_MONTH = month;
            from_YEAR = year;
            toDate_Button.setText("TO DATE");
        } else {
            // The to-date text is cleared and set again only when the pick is not before the from
            // date; empty text at the end means the pick was rejected. Example: from 15-3 and to
            // 10-3 of the same year: year and month are equal and 10 < 15, so the placeholder
            // returns with a toast, while 2-4 passes because its month is greater.
            toDate_Button.setText("");
            if (year > from_YEAR) {
                toDate_Button.setText(day + "-" + month + "-" + year);
            } else {
                // Here the year is at most from_YEAR, so this holds only for the same year.
                if (year >= from_YEAR) {
                    if (month >= from_MONTH) {
                        if (month == from_MONTH) {
                            if (day >= from_DAY) {
                                toDate_Button.setText(day + "-" + month + "-" + year);
                            }
                        } else {
                            toDate_Button.setText(day + "-" + month + "-" + year);
                        }
                    }
                }
            }
            if (toDate_Button.getText().toString().length() == 0) {
                toDate_Button.setText("TO DATE");
                toastClass.ToastCalled(ManagerApplyLeave.this, "Selected date is not valid");
            }
        }
    }

    public void showLeaveTypesSpinner() {
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","showLeaveTypesSpinner","");
        leaveType_Spinner = (Spinner) findViewById(R.id.SPNRLeaveTypes);
        leaveType_Spinner.setPrompt("");
        leaveType_Spinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {
                        String spnrValue = parent.getItemAtPosition(position).toString();
                        // Position 0 is the placeholder, giving an empty type ID and a balance of
                        // 0.
                        leaveTypeID_String = leaveTypeID_Array.get(position).toString();
                        balance = 0;
                         balance = Integer.parseInt( leaveBalanceArray.get(position).toString());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
        spinnerBaseAdapter(leaveType_Array, leaveType_Spinner);
    }

    /**
     * Re-parses the stored history and fills the form from the row whose LEAVEID equals
     * leaveStatusID_String; other rows are ignored, and if several match, the last one wins.
     */
    public void LoadthePreAppliedLeaves() {
        String leaveID_String = "", Status_String = "", Type_String = "";
        try {
            JSONArray json = new JSONArray(leaveHistoryData_String);
            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                leaveID_String = e.getString("LEAVEID");
                String FROMDATE_String = e.getString("FROMDATE");
                String TODATE_String = e.getString("TODATE");
                String REASONFORLEAVE_String = e.getString("REASONFORLEAVE");
                String COMMENTS_String = e.getString("COMMENTS");
                Status_String = e.getString("LEAVESTATUS");
                Type_String = e.getString("LEAVETYPENAME");

                if (leaveStatusID_String.equals(leaveID_String)) {
                    if (!leaveID_String.equals("0")) {
                        // The escaped space matches a literal space, so a trailing " 00:00:00"
                        // time is cut and only the date part stays.
                        FROMDATE_String = FROMDATE_String.replaceAll("\\ 00:00:00", "");
                        TODATE_String = TODATE_String.replaceAll("\\ 00:00:00", "");
                        fromDate_Button.setText(FROMDATE_String);
                        toDate_Button.setText(TODATE_String);
                        reason_EditText.setText(REASONFORLEAVE_String);
                        CommentTXT.setText(COMMENTS_String);
                    } else {
                        reason_EditText.setText("");
                        fromDate_Button.setText("From Date");
                        toDate_Button.setText("To Date");
                        CommentTXT.setText("");
                    }
                    // A status containing "Appr" or "Rej" marks a decided leave, which cannot be
                    // resubmitted; any other status enables submit and switches the mode to
                    // "UPDATE".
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
     * Submit handler. It sets updateLeave first, so a background parse that runs later leaves the
     * lists alone even if validation then fails.
     */
    public void UpdateLeave(View c) {
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","UpdateLeave","");
        updateLeave = true;
        toDates_String = URLClass.dateFormatFotMTP(toDate_Button.getText().toString());
        fromDates_String = URLClass.dateFormatFotMTP(fromDate_Button.getText().toString());


        // An ID of "0" forces "ADD" mode and an empty ID becomes "0", so a fresh entry goes out as
        // leave ID 0 with ADD.
        if (leaveStatusID_String.equals("0")) {
            UpdateStatus_String = "ADD";
        }
        if (leaveStatusID_String.length() == 0) {
            leaveStatusID_String = "0";
        }
        // Runs of whitespace, newlines included, collapse to one space before trimming, so the
        // remark sits on one line inside the joined record.
        String Remarks_String = reason_EditText.getText().toString().replaceAll("\\s+", " ").trim();
        Remarks_String.trim();

        // The requested span, counted by URLClass from the converted dates, is compared with the
        // balance of the selected type.
        long leaveDays = URLClass.getDaysBetweenDates(fromDates_String, toDates_String);

       // --LeaveRestrictionvalue---
       if(balance<leaveDays) {
           // This check runs before the required-field check and blocks only when
           // isLeaveRestrictionRequired is 1. Example: balance 2 and 3 requested days with the
           // flag at 1 show the leavebalance message and send nothing.
           if (ApplicaitonClass.isLeaveRestrictionRequired==1)
           {
               toastClass.ToastCalled(getApplicationContext(), getResources().getString(R.string.leavebalance));
               return;
           }
       }

        // All four values must be non-empty, and neither date may contain "ATE", which screens out
        // placeholder text such as "TO DATE" left on a button.
        if (fromDates_String.length() != 0 && toDates_String.length() != 0 && leaveTypeID_String.length() != 0 &&
                Remarks_String.length() != 0 && !fromDates_String.contains("ATE") && !toDates_String.contains("ATE")) {

            CreateJsonData();
            // Fields go in a fixed order: from, to, type ID, remarks, leave ID, mode. With type ID
            // 3 and leave ID 0, for example, the record ends "AZBX3AZBX<remarks>AZBX0AZBXADD".
            String masterData_String = fromDates_String + "AZBX" + toDates_String + "AZBX" + leaveTypeID_String + "AZBX"
                    + Remarks_String + "AZBX" + leaveStatusID_String + "AZBX" + UpdateStatus_String;
            // A new MethodExecutor is made for each submit, with the delegate set before execute
            // so that completion reaches onTaskFisnishGettingData.
            task_Back = new MethodExecutor(ManagerApplyLeave.this);
            task_Back.setDelegate(this);
            AddLeaveEntryMethodInfo addLeaveEntryMethodInfo = new AddLeaveEntryMethodInfo(LoginID_String,masterData_String);
            task_Back.execute(addLeaveEntryMethodInfo);
        } else {
            toastClass.ToastCalled(getApplicationContext(), "Please fill required fields");
        }
    }

    /**
     * Builds a JSON object for the entry with a fixed "Pending" status and "SL" type code, appends
     * it to jsonStore_Array and prints the whole array. The array is created once in onCreate, so
     * each submit in the same activity adds one more object.
     */
    public void CreateJsonData() {
        JSONObject json_Object = new JSONObject();
        ApplicaitonClass.crashlyticsLog("ManagerApplyLeave","CreateJsonData","");
        try {
            json_Object.put("APPLIEDDATE", "");
            json_Object.put("COMMENTS", "");
            json_Object.put("FROMDATE", fromDates_String);
            json_Object.put("LEAVEID", leaveStatusID_String);
            json_Object.put("LEAVESTATUS", "Pending");
            json_Object.put("LEAVETYPE", "SL");
            json_Object.put("LEAVETYPEID", leaveTypeID_String);
            json_Object.put("LEAVETYPENAME", "");
            json_Object.put("REASONFORLEAVE", reason_EditText.getText().toString());
            json_Object.put("TODATE", toDates_String);
            json_Object.put("UPDATEDBY", "");
            json_Object.put("UPDATEDDATE", "");
        } catch (Exception e) {
            Crashlytics.logException(e);

            e.printStackTrace();
        }
        jsonStore_Array.put(json_Object);
        String jsonStr = jsonStore_Array.toString();
        System.out.println("jsonString: " + jsonStr);
    }

    /**
     * Reports each resume to ApplicaitonClass; onPause reports the matching pause.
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
     * The package's own SpinnerAdapter is stored through the android.widget.SpinnerAdapter
     * interface, written out in full because the two share a name.
     */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {

        android.widget.SpinnerAdapter  SA = new SpinnerAdapter(this, arrayList);
        spinner.setAdapter(SA);
    }
}
