/*
 * Shows the logged-in user's leave entries. On creation it requests leave data through
 * MethodExecutor, and the reply arrives in onTaskFisnishGettingData. LoadingData parses the JSON
 * array into a set of distinct leave type names and into parallel per-entry lists that share one
 * index. createDisplayView lays the type names out in one row, and loadListView fills the request
 * list from copies of those lists. A tapped row's position reads the same lists to fill the detail
 * panel. A delete sends the row's leave ID and sets deleted_BOOL first, so the next result
 * callback closes the screen instead of parsing again.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveSummy extends Activity implements MethodExecutor.TaskDelegate {
    String LoginID_String= "";
    String leaveHistoryData_String = "";
    int year = 0,month = 0,day = 0;
    ApplicaitonClass appStorage;

    /**
     * Per-entry lists filled by LoadingData. Every entry with a from date adds one item to each
     * list, and a field whose value is "null" is stored as an empty string.
     */
    ArrayList leaveReason_Array = new ArrayList();
    ArrayList leavedromDate_Array = new ArrayList();
    ArrayList leavetoDate_Array = new ArrayList();
    ArrayList leaveStatus_Array = new ArrayList();

    /**
     * Distinct leave type names in first-seen order, shown as the balance row. Unlike the
     * per-entry lists, this is not index-aligned with them.
     */
    ArrayList leaveType_Array = new ArrayList();
    ArrayList leaveTypeID_Array = new ArrayList();
    ArrayList leaveID_Array = new ArrayList();
    ArrayList appliedDateArray = new ArrayList();
    ArrayList managersCommentsArray = new ArrayList();
    ArrayList appliedLeaveTypeArray = new ArrayList();

    /**
     * Replaced by a new executor for the delete request. Both requests report back to this
     * activity as delegate.
     */
    MethodExecutor task_Back;
    /**
     * Set only when a delete is confirmed. It turns the next onTaskFisnishGettingData call into a
     * finish() rather than a reload.
     */
    boolean deleted_BOOL = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leavesummary);
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.leaveTitle));
        appStorage = (ApplicaitonClass) getApplicationContext();
        LoginID_String = ApplicaitonClass.loginID;

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added. A January date gives 0 + 1 = 1.
        month =c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);

        task_Back = new MethodExecutor(this);
        task_Back.setDelegate(this);
        LeaveMethodInfo  leaveMethodInfo    = new LeaveMethodInfo(LoginID_String);
        // The request runs asynchronously and its reply comes back through the delegate callbacks.
        // The TextView lookups below therefore finish before the result is handled.
        task_Back.execute(leaveMethodInfo);

        leaveTypeText = (TextView) findViewById(R.id.leaveTypeText);
        appliedDateText = (TextView) findViewById(R.id.appliedDateText);
        fromDateText = (TextView) findViewById(R.id.fromDateText);
        toDateText = (TextView) findViewById(R.id.toDateText);
        leaveReasonText = (TextView) findViewById(R.id.leaveReasonText);
        leaveStatusText = (TextView) findViewById(R.id.leaveStatusText);
        managerCommentText = (TextView) findViewById(R.id.managerCommentText);
    }

    TextView leaveTypeText,appliedDateText,fromDateText,toDateText,leaveReasonText,leaveStatusText,managerCommentText;

    @Override
    public void onTaskFisnishGettingData(final String result) {
        ApplicaitonClass.crashlyticsLog("LeaveSummy","onTaskFisnishGettingData","");
        // After a delete the reply is the delete response, not leave data, so it is not parsed.
        if(deleted_BOOL)
        {
            finish();
        }
        else {
            final ProgressBarClass progressionClass = new ProgressBarClass(this);
            // Parsing runs off the UI thread. Building views must run on the UI thread, so it is
            // posted back only after LoadingData has filled every list.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    LoadingData(result);

                    LeaveSummy.this.runOnUiThread(new Runnable() {
                        public void run() {
                            createDisplayView();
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
        // The only work done is hiding the button, posted to the UI thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                LeaveSummy.this.runOnUiThread(new Runnable() {
                    public void run() {
                        findViewById(R.id.newDoctorBTN).setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();
    }

    public void LoadingData(String data){
        ApplicaitonClass.crashlyticsLog("LeaveSummy","LoadingData","");

        // The raw reply is kept so ApplyLeaveAction can pass it on unparsed.
        leaveHistoryData_String = data;

        // An empty reply or an HTML page is not JSON, so parsing is skipped and the lists stay as
        // they were.
        if (data.length() == 0 || data.contains("<!DOCTYPE")) {
        }
        else {
            JSONArray json = null;
            try {
                json = new JSONArray(data);
                // Lists are appended to and never cleared here, so each call adds to what earlier
                // calls stored.
                for(int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);

                    // getString throws JSONException when a key is absent. That stops the loop,
                    // but the entries added before it stay. All reads come before any add, so a
                    // failing entry adds nothing and the lists stay aligned.
                    String leaveReason_String   = e.getString("REASONFORLEAVE");
                    String leavedromDate_String = e.getString("FROMDATE");
                    String leavetoDate_String   = e.getString("TODATE");
                    String LeaveStatus_String   = e.getString("LEAVESTATUS");
                    String LeaveType_String     = e.getString("LEAVETYPENAME");
                    String LeaveTypeID_String   = e.getString("LEAVETYPEID");
                    String LeaveID_String       = e.getString("LEAVEID");

                    String appliedDateString    = e.getString("APPLIEDDATE");
                    String commentsString       = e.getString("COMMENTS");
                    String leaveTypeString      = e.getString("LEAVETYPE");

                    // Skips any name that contains "null" anywhere, not only an exact "null". The
                    // contains check below keeps duplicates out, so entries of types A, B, A give
                    // [A, B].
                    if(!LeaveType_String.contains("null") && !LeaveType_String.equals("")){
                        if (leaveType_Array.contains(LeaveType_String)) {

                        }
                        else {
                            leaveType_Array.add(LeaveType_String);
                        }
                    }

                    // Only an entry with a from date is a leave request (the balance rows have
                    // none). It adds one item to each per-entry list, so all of them keep the
                    // same length and index.
                    if(!leavedromDate_String.equals("null") && !leavedromDate_String.equals("")){
                        leaveReason_Array.add(leaveReason_String.equals("null") ? "" : leaveReason_String);
                        leavedromDate_Array.add(leavedromDate_String);
                        leaveID_Array.add(LeaveID_String);
                        leaveTypeID_Array.add(LeaveTypeID_String);
                        leavetoDate_Array.add(leavetoDate_String.equals("null") ? "" : leavetoDate_String);
                        leaveStatus_Array.add(LeaveStatus_String.equals("null") ? "" : LeaveStatus_String);
                        appliedDateArray.add(appliedDateString.equals("null") ? "" : appliedDateString);

                        // A comment of "null" is stored as an empty string.
                        managersCommentsArray.add(commentsString.equals("null") ? "" : commentsString);

                        appliedLeaveTypeArray.add(leaveTypeString.equals("null") ? "" : leaveTypeString);
                    }

                }
            } catch (JSONException e) {
                // Entries parsed before the failure are kept, and the screen still builds from
                // them.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    public void createDisplayView(){
        ApplicaitonClass.crashlyticsLog("LeaveSummy","createDisplayView","");

        LinearLayout mainLL = (LinearLayout) findViewById(R.id.LL_ListDoctors);
        mainLL.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams linLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 3 is given to every cell, so the cells share the row's width equally.
        LinearLayout.LayoutParams horilp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,3);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(R.dimen.icon_leave, R.dimen.icon_leave);
        LinearLayout leaveHL = null;
        for (int o = 0; o < leaveType_Array.size(); o++) {

            // The row is created on the first type only. With no types the loop never runs, and
            // both the row and the balance heading stay absent.
            if (o == 0) {
                leaveHL = new LinearLayout(this);
                leaveHL.setOrientation(LinearLayout.HORIZONTAL);
                findViewById(R.id.leaveBalanceTextView).setVisibility(View.VISIBLE);

            }

            TextView leaveBalanceTextView = new TextView(this);

            leaveBalanceTextView.setTextAppearance(this, R.style.Textview_Regular);
            leaveBalanceTextView.setTextColor(Color.parseColor("#000000"));
            leaveBalanceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            leaveBalanceTextView.setPadding(0, 10, 0, 10);
            leaveBalanceTextView.setLayoutParams(horilp);

            leaveBalanceTextView.setText(leaveType_Array.get(o).toString());

            View viewLine = new View(this);
            // A 1-pixel-wide, full-height divider follows each cell, including the last one.
            viewLine.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            viewLine.setBackgroundColor(getResources().getColor(R.color.blackColor));

            leaveHL.addView(leaveBalanceTextView);
            leaveHL.addView(viewLine);

            // The row is attached once it has all its cells. For types [Casual, Sick] this happens
            // at o = 1, giving "Casual | Sick |".
            if (o == (leaveType_Array.size()-1)) {
                mainLL.addView(leaveHL);
            }
        }
        // The request list is loaded even when there are no leave types.
        loadListView();
    }
    public void DeleteAlert(final int postion){
        ApplicaitonClass.crashlyticsLog("LeaveSummy","DeleteAlert","");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Delete entry");
        alert.setMessage("Are you sure you want to delete this entry?");
        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Set before the request goes out, so its reply is routed to finish().
                deleted_BOOL = true;
                DeleteLeave(postion);
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    public void DeleteLeave(int postion){
        ApplicaitonClass.crashlyticsLog("LeaveSummy","DeleteLeave","");

        String masterData_String;
        // The position is a list row index. It matches leaveID_Array because the adapter's lists
        // are copies in the same order.
        String leaveID = leaveID_Array.get(postion).toString();

        // Fields are joined by the token "AZBX": four "NULL" fields, the leave ID, then "DELETE".
        // ID 57 gives "NULLAZBXNULLAZBXNULLAZBXNULLAZBX57AZBXDELETE".
        masterData_String = "NULLAZBXNULLAZBXNULLAZBXNULLAZBX"+leaveID+"AZBXDELETE";

        task_Back = new MethodExecutor(this);
        task_Back.setDelegate(this);
        AddLeaveEntryMethodInfo  leaveMethodInfo    = new AddLeaveEntryMethodInfo(LoginID_String,masterData_String);
        task_Back.execute(leaveMethodInfo);
    }

    public void ApplyLeaveAction(View v) {
        Intent act2 = new Intent(this, LeaveClass.class);
        // Passes on the unparsed JSON reply, unlike LeaveActionClicked, which opens the same
        // screen with no extra.
        act2.putExtra("LeaveDATA",leaveHistoryData_String);
        startActivity(act2);
    }

    public void DcrActionClicked(View c) {
        Intent act2 = new Intent(this, DCRclass.class);
        startActivity(act2);
    }

    public void RCPAActionClicked(View c) {
        Intent act2 = new Intent(this, TBEReportClass.class);
        startActivity(act2);
    }

    public void LeaveActionClicked(View c) {
        Intent act2 = new Intent(this, LeaveClass.class);
        startActivity(act2);
    }


    public void DCPActionClicked(View c) {
        Intent act2 = new Intent(this, DCPClass.class);
        startActivity(act2);
    }

    public void ExpensesctionClicked(View c) {
        Intent act2 = new Intent(this, ExpensesClass.class);
        startActivity(act2);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back opens the home screen instead of closing this activity.
        Intent act2 = new Intent(this, HomeClass.class);
        startActivity(act2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with activityPaused so the application class can track whether an activity is in
        // the foreground.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    public void showLeaveInfoView(int index){
        ApplicaitonClass.crashlyticsLog("LeaveSummy","showLeaveInfoView","");

        System.out.print(index);
        findViewById(R.id.leaveinfoLL).setVisibility(LinearLayout.VISIBLE);
        // Each list is checked on its own, so a short list leaves that field showing its previous
        // text rather than throwing.
        if (appliedLeaveTypeArray.size() > index) {
            leaveTypeText.setText(appliedLeaveTypeArray.get(index).toString());
        }

        if (appliedDateArray.size() > index) {
            appliedDateText.setText(appliedDateArray.get(index).toString());
        }

        if (leavedromDate_Array.size() > index) {
            fromDateText.setText(leavedromDate_Array.get(index).toString());
        }

        if (leavetoDate_Array.size() > index) {
            toDateText.setText(leavetoDate_Array.get(index).toString());
        }

        if (leaveReason_Array.size() > index) {
            leaveReasonText.setText(leaveReason_Array.get(index).toString());
        }

        if (leaveStatus_Array.size() > index) {
            leaveStatusText.setText(leaveStatus_Array.get(index).toString());
        }

        if (managersCommentsArray.size() > index) {
            managerCommentText.setText(managersCommentsArray.get(index).toString());
        }
    }


    public void CloseInfoViewAction(View view) {
        findViewById(R.id.leaveinfoLL).setVisibility(LinearLayout.GONE);
    }

    View.OnClickListener infoButtonclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("LeaveSummy","infoButtonclick","");

            Button button 	= (Button)v;
            // The button's view id is used directly as the entry index, so such a button must be
            // given its row index as its id.
            int idis 			= button.getId();
            showLeaveInfoView(idis);
        }
    };

    View.OnClickListener deletebtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("LeaveSummy","deletebtnclick","");

            Button button 	= (Button)v;
            int idis 			= button.getId();
            DeleteAlert(idis);
        }
    };

    private void loadListView(){
        ApplicaitonClass.crashlyticsLog("LeaveSummy","loadListView","");

        findViewById(R.id.leaveRequestTextView).setVisibility(View.VISIBLE);
        findViewById(R.id.requestLineView).setVisibility(View.VISIBLE);

        ArrayList textArray = new ArrayList();
        // The adapter gets its own copies, so it does not share list objects with the activity's
        // fields. Items are kept in order, so adapter position equals the field index.
        textArray.addAll(leaveReason_Array);

        ArrayList typeArray = new ArrayList();
        typeArray.addAll(appliedLeaveTypeArray);

        ArrayList fromDateArray = new ArrayList();
        fromDateArray.addAll(leavedromDate_Array);

        ArrayList toDateArray = new ArrayList();
        toDateArray.addAll(leavetoDate_Array);

        ArrayList managerCommentArray = new ArrayList();
        managerCommentArray.addAll(managersCommentsArray);

        ArrayList statusArray = new ArrayList();
        statusArray.addAll(leaveStatus_Array);

        ListView listView = (ListView)findViewById(R.id.listView);

        LeaveListAdapter adapter = new LeaveListAdapter(textArray);
        // The labels list is the same object passed to the constructor.
        adapter.labelsList = textArray;
        adapter.fromDateList = fromDateArray;
        adapter.toDateList = toDateArray;
        adapter.typeList = typeArray;
        adapter.commentsList = managerCommentArray;
        adapter.statusList = statusArray;

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // The row position indexes the per-entry lists, so the detail panel shows that
                // row's fields.
                showLeaveInfoView(position);
            }

        });

    }


    public void layoutClickAction(View v) {

    }
}
