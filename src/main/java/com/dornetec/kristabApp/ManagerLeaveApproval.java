/*
 * Shows a manager the leave applications fetched for their login ID and lets them approve or
 * reject the pending ones. getPendingService sends the fetch request, and the reply arrives in
 * onTaskFisnishGettingData. LoadingData parses that reply into parallel per-leave arrays, and
 * loadListView filters them into a swipe list for the chosen Pending or History view. Approving or
 * rejecting goes through confirmation dialogs to AproveLeave, which posts an update whose reply
 * comes back through the same delegate callback. deleted_BOOL tells that callback the reply is an
 * update result, so it shows the reply and fetches again. The leave arrays must stay the same
 * length, because every view indexes them by one shared position.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MethodExecutor.TaskDelegate so that both the fetch request and the update request
 * report back to this activity through onTaskFisnishGettingData.
 */
public class ManagerLeaveApproval extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * A new executor is created for every request, so this field holds only the most recent one.
     */
    MethodExecutor task_Back;
    ApplicaitonClass appStorage;
    /**
     * Copied from the application class in onCreate and sent with both the fetch request and the
     * update request.
     */
    String LoginID_String = "";
    String leaveHistoryData_String = "";
    //Leave information from webservice
    ArrayList leaveReason_Array = new ArrayList();
    /**
     * From this array through leavenumDays_Array, entry i of each array belongs to the same leave
     * as entry i of leaveReason_Array. LoadingData appends to all seven arrays together, so the
     * indexes stay aligned.
     */
    ArrayList leavedromDate_Array = new ArrayList();
    ArrayList leavetoDate_Array = new ArrayList();
    ArrayList leaveType_Array = new ArrayList();
    ArrayList leaveID_Array = new ArrayList();
    ArrayList empName_Array = new ArrayList();
    ArrayList leavenumDays_Array = new ArrayList();
    //index into the leave arrays for each row shown in the list
    ArrayList<Integer> visibleLeaveIndex_Array = new ArrayList<>();
    ToastClass toastClass = new ToastClass();
    //filter values
    String selectedFilterType = "Pending";
    /**
     * Set just before an approve or reject request is sent, so the next delegate callback treats
     * its result as an update reply rather than as leave JSON.
     */
    boolean deleted_BOOL = false;
    /**
     * Holds the rejection reason typed in rejectReasonDialog, which AproveLeave reads later. It is
     * cleared for approvals so an earlier reason is not sent with them.
     */
    String reasonString = "";
    TextView topTitle;

    /**
     * Sets the Pending title, starts the leave fetch and wires up the filter button. The list
     * itself is filled later, when the fetch result arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_leave_approval_layout);

        appStorage = (ApplicaitonClass) getApplicationContext();
        LoginID_String = ApplicaitonClass.loginID;

        topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.mgrrleaveApprovaltitle) + " - Pending");

        getPendingService();

        FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_filter));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                showFilterForTypeList();

            }
        });

    }

    /**
     * Each call builds a new executor with this activity as its delegate, so the leave JSON
     * arrives in onTaskFisnishGettingData.
     */
    private void getPendingService() {

        task_Back = new MethodExecutor(ManagerLeaveApproval.this);
        task_Back.setDelegate(ManagerLeaveApproval.this);
        ManagerLeaveApprovalMethodInfo managerLeaveApprovalMethodInfo = new ManagerLeaveApprovalMethodInfo(LoginID_String);
        task_Back.execute(managerLeaveApprovalMethodInfo);
    }

    /**
     * Shows a single-choice dialog offering Pending and History. The choice is written to
     * selectedFilterType as soon as a row is tapped, and Cancel restores the value saved before
     * the dialog opened.
     */
    public void showFilterForTypeList() {

        Crashlytics.log("ManagerLeaveApproval > showFilterForTypeList ");

        //Filter array
        final ArrayList listType = new ArrayList();
        listType.add("Pending");
        listType.add("History");

        // A value of -1 tells setSingleChoiceItems to preselect nothing; otherwise the current
        // filter's position is checked, so History gives 1.
        int selectedIndex = -1;
        if (selectedFilterType.length() != 0) {
            selectedIndex = listType.indexOf(selectedFilterType);
        } else {
            selectedFilterType = "";

        }
        final CharSequence[] choice = (CharSequence[]) listType.toArray(new CharSequence[listType.size()]);
        final String previousFilterType = selectedFilterType;
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        //Title Textview
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Leave type");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Tapping a row only records the choice; the list is rebuilt when Done is pressed.
                selectedFilterType = listType.get(whichButton).toString();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                // An empty filter shows a warning and reopens the dialog instead of loading the
                // list.
                if (selectedFilterType.trim().length() != 0) {

                    //apply filters
                    loadListView();

                } else {
                    toastClass.ToastCalled(getApplicationContext(), "Select type");
                    showFilterForTypeList();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Undoes the tentative choice, because the single-choice listener writes
                // selectedFilterType immediately.
                selectedFilterType = previousFilterType;
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Receives the reply of both requests. After an update, the reply text is shown as a toast and
     * the leaves are fetched again so the list reflects the new status. Otherwise the reply is
     * leave JSON, which is parsed and shown under the current filter.
     */
    @Override
    public void onTaskFisnishGettingData(final String result) {

        ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "onTaskFisnishGettingData", "");

        if (deleted_BOOL == true) {
            deleted_BOOL = false;

            toastClass.ToastCalled(ManagerLeaveApproval.this, result);

            getPendingService();

        } else {

            // The progress bar is switched off only after parsing and list building have finished.
            final ProgressBarClass progressionClass = new ProgressBarClass(ManagerLeaveApproval.this);
            // JSON is parsed and the list is rebuilt on the UI thread, so the leave arrays and
            // views are only touched there.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            LoadingData(result);
                            loadListView();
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
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }

                });
            }
        });
        thread.start();
    }

    /**
     * Rebuilds the parallel leave arrays from a JSON array of leave objects. Every field read here
     * must exist in each object, because a missing one ends parsing at that object and keeps only
     * the leaves read before it.
     */
    public void LoadingData(String jsonData) {
        ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "LoadingData", "");

        // The arrays are cleared first so that a refetch replaces the old leaves instead of
        // appending to them.
        leavedromDate_Array.clear();
        leavetoDate_Array.clear();
        leaveType_Array.clear();
        leavenumDays_Array.clear();
        leaveID_Array.clear();
        empName_Array.clear();
        leaveReason_Array.clear();


        try {
            JSONArray json = new JSONArray(jsonData);

            for (int i = 0; i < json.length(); i++) {

                JSONObject e = json.getJSONObject(i);

                String leaveReason_String = e.getString("ReasonForLeave");
                String leavedromDate_String = e.getString("FromDate");
                String leavetoDate_String = e.getString("ToDate");
                String LeaveType_String = e.getString("LeaveApplicationType");
                String NumberOfDays = e.getString("NumberOfDays");
                String LeaveID_String = e.getString("LeaveID");

                String EmployeeName = e.getString("EmployeeName");

                String daysString = "Days";
                // NumberOfDays must be an integer string here. It picks the singular label, so "1"
                // becomes "1 Day" and "3" becomes "3 Days".
                int days = Integer.parseInt(NumberOfDays);
                if (days == 1) {
                    daysString = "Day";
                }

                NumberOfDays = NumberOfDays + " " + daysString;

                // The optional Leave_Type is appended in brackets with no space before it, for
                // example "3 Days(Sick)".
                if(e.has("Leave_Type")){
                    String Leave_Type = e.getString("Leave_Type");
                    NumberOfDays +="(" + Leave_Type + ")";
                }

                // A leave whose ID is empty or contains "null" is dropped from every array, not
                // just one, so the indexes stay aligned.
                if (!LeaveID_String.contains("null") && !LeaveID_String.equals("")) {

                    leavedromDate_Array.add(leavedromDate_String);
                    leavetoDate_Array.add(leavetoDate_String);
                    leaveType_Array.add(LeaveType_String);
                    leavenumDays_Array.add(NumberOfDays);
                    leaveID_Array.add(LeaveID_String);
                    empName_Array.add(EmployeeName);

                    // keep the reasons aligned with the other leave arrays
                    if (!leaveReason_String.contains("null") && !leaveReason_String.equals("")) {
                        leaveReason_Array.add(leaveReason_String);
                    } else {
                        leaveReason_Array.add("");
                    }
                }

            }
        } catch (JSONException e) {

            // On malformed JSON the arrays keep whatever leaves were read before the error.
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    // populate data on to the designed layout
    public void CreateView() {

        // Builds one card per leave directly into the LL_ListDoctors layout, adding to whatever
        // views are already there.
        ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "CreateView", "");
        LinearLayout mainLL = (LinearLayout) findViewById(R.id.LL_ListDoctors);

        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams horilp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2);

        for (int i = 0; i < leaveID_Array.size(); i++) {

            String type_Result = leaveType_Array.get(i).toString();
            String FROMDATE_String = leavedromDate_Array.get(i).toString();
            String TODATE_String = leavetoDate_Array.get(i).toString();

            // Strips a midnight time suffix, so a value ending in " 00:00:00" keeps only its date
            // part.
            FROMDATE_String = FROMDATE_String.replaceAll("\\ 00:00:00", "");
            TODATE_String = TODATE_String.replaceAll("\\ 00:00:00", "");

            //create layouts
            final LinearLayout topLL = new LinearLayout(this);
            topLL.setOrientation(LinearLayout.VERTICAL);

            LinearLayout doctorHL = new LinearLayout(this);
            doctorHL.setOrientation(LinearLayout.HORIZONTAL);


            LinearLayout newRLL = new LinearLayout(this);
            newRLL.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout buttonRLL = new LinearLayout(this);
            newRLL.setOrientation(LinearLayout.HORIZONTAL);

            //Employee name
            TextView name_Txt = new TextView(this);
            name_Txt.setTextAppearance(this, R.style.Textview_Regular);
            name_Txt.setTextColor(getResources().getColor(R.color.whiteColor));
            name_Txt.setLayoutParams(horilp);
            name_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            name_Txt.setText(empName_Array.get(i).toString());

            //Number of days
            TextView days_Txt = new TextView(this);
            days_Txt.setTextAppearance(this, R.style.Textview_Label);
            days_Txt.setTextColor(getResources().getColor(R.color.whiteColor));
            days_Txt.setLayoutParams(horilp);
            days_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            days_Txt.setText(leavenumDays_Array.get(i).toString());

            //declare buttons
            FontView approveBTN = new FontView(this);
            FontView rejectBTN = new FontView(this);

            //From date
            TextView fromdate_Txt = new TextView(this);
            fromdate_Txt.setLayoutParams(horilp);
            fromdate_Txt.setTextAppearance(this, R.style.Textview_Label);
            fromdate_Txt.setTextColor(getResources().getColor(R.color.whiteColor));
            fromdate_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            fromdate_Txt.setText(FROMDATE_String);

            //To date
            TextView todate_Txt = new TextView(this);
            todate_Txt.setLayoutParams(horilp);
            todate_Txt.setTextAppearance(this, R.style.Textview_Label);
            todate_Txt.setTextColor(getResources().getColor(R.color.whiteColor));
            todate_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            todate_Txt.setText(TODATE_String);

            sublp.setMargins(0, 0, 0, 2);

            //create the main layout
            topLL.setBackgroundColor(getResources().getColor(R.color.colornewGreen));
            topLL.setLayoutParams(sublp);


            doctorHL.setPadding(0, 0, 0, 20);
            horilp.gravity = Gravity.CENTER_HORIZONTAL;

            //Set buttons details
            approveBTN.setText(getResources().getString(R.string.icon_checkmark));
            // The button's view ID is the leave index i, which the click listeners read back to
            // know which leave to act on.
            approveBTN.setId(i);
            approveBTN.setOnClickListener(approvebtnclick);
            approveBTN.setLayoutParams(horilp);
            approveBTN.setTextColor(getResources().getColor(R.color.buttonColor));
            approveBTN.setBackground(null);
            approveBTN.setTextSize(30);


            //Set buttons details
            rejectBTN.setText(getResources().getString(R.string.icon_remover));
            rejectBTN.setId(i);
            rejectBTN.setOnClickListener(rejectbtnclick);
            rejectBTN.setLayoutParams(horilp);
            rejectBTN.setTextColor(getResources().getColor(R.color.redColor));
            rejectBTN.setBackground(null);
            rejectBTN.setTextSize(30);


            // Only leaves whose type contains PENDING, compared case-sensitively, get the approve
            // and reject buttons.
            if (type_Result.contains("PENDING")) {
                buttonRLL.addView(approveBTN); //add button to layout
                buttonRLL.addView(rejectBTN); //add button to layout
            }

            newRLL.addView(fromdate_Txt);
            newRLL.addView(todate_Txt);

            doctorHL.addView(name_Txt);
            doctorHL.addView(days_Txt);

            //add rows to main layout
            topLL.addView(doctorHL);
            topLL.addView(newRLL);
            topLL.addView(buttonRLL);


            mainLL.addView(topLL);
        }
    }

    /**
     * Opens the reason dialog for the leave whose index was stored as the clicked view's ID.
     */
    View.OnClickListener rejectbtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "rejectbtnclick", "");

            Button button = (Button) v;
            int idis = button.getId();

            rejectReasonDialog(idis);

        }
    };

    /**
     * id is an index into the leave arrays. Pressing Done with a blank or whitespace-only reason
     * shows a toast and reopens this dialog with the same index. Otherwise the reason is kept in
     * reasonString and a confirmation is asked for before anything is sent.
     */
    private void rejectReasonDialog(final int id) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        final EditText input = new EditText(this);
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 250));
        input.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));

        layout.setPadding(20, 20, 20, 0);

        input.setHint("Reason for rejection");
        input.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        InputFilter[] filters = new InputFilter[1];// limit edittext to 255 characters
        filters[0] = new InputFilter.LengthFilter(255);
        input.setFilters(filters);

        layout.addView(input);

        //Legend Title
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textTitle.setText("Reason");
        alert.setCustomTitle(textTitle);

        alert.setView(layout);

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                reasonString = input.getText().toString();

                if (reasonString.trim().length() == 0) {
                    toastClass.ToastCalled(getApplicationContext(), "Reason is required");
                    rejectReasonDialog(id);
                } else {
                    // Apply the change
                    String reject = "Are you sure you want to reject?";
                    DeleteAlert(id, "Reject leave", reject);
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Canceled.
                dialog.dismiss();
            }
        });

        alert.show();

    }

    /**
     * Asks for confirmation before approving the leave whose index is the clicked view's ID.
     */
    View.OnClickListener approvebtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "approvebtnclick", "");

            Button button = (Button) v;
            int idis = button.getId();

            //ask for confirmation before approving
            String approve = "Are you sure you want to approve?";
            DeleteAlert(idis, "Approve leave", approve);
        }
    };

    /**
     * Confirmation step shared by approve and reject, where postion is an index into the leave
     * arrays. The title decides the status: any title containing Reject sends a rejection, and any
     * other title sends an approval.
     */
    public void DeleteAlert(final int postion, final String titleMessage, String message) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(titleMessage);
        alert.setMessage(message);

        alert.setPositiveButton("Do it", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Must be set before the request is sent, so the callback handles its reply as an
                // update.
                deleted_BOOL = true;

                if (titleMessage.contains("Reject")) {
                    AproveLeave(postion, "Reject");
                } else {
                    // Clears any reason left from an earlier reject dialog so it is not sent with
                    // an approval.
                    reasonString = "";
                    AproveLeave(postion, "Approve");
                }

            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        android.app.AlertDialog deleteDialog = alert.create();
        deleteDialog.show();
    }

    /**
     * Packs the leave ID, status and reason into one string joined by AZBX and posts it with the
     * login ID. For example, leave 42 rejected with reason "No cover" gives "42AZBXRejectAZBXNo
     * cover". The reply comes back to onTaskFisnishGettingData, where deleted_BOOL routes it.
     */
    public void AproveLeave(int postion, String status) {
        ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "AproveLeave", "");

        String masterData_String = leaveID_Array.get(postion).toString() + "AZBX" + status + "AZBX" + reasonString;

        task_Back = new MethodExecutor(ManagerLeaveApproval.this);
        task_Back.setDelegate(ManagerLeaveApproval.this);
        ManagerLeaveApprovalUpdateMethodInfo managerLeaveApprovalUpdateMethodInfo = new ManagerLeaveApprovalUpdateMethodInfo(LoginID_String, masterData_String);
        task_Back.execute(managerLeaveApprovalUpdateMethodInfo);
    }

    /**
     * Back starts ManagerHomeClass.
     */
    public void onBackPressed() {

        Intent homeIntent = new Intent(this, ManagerHomeClass.class);
        startActivity(homeIntent);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports this activity's visibility to the application class; onPause reports the
        // matching pause.
        ApplicaitonClass.activityResumed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Rebuilds the list from the parallel arrays under the current filter. Pending shows leaves
     * whose type equals PENDING ignoring case, and History shows all the others.
     * visibleLeaveIndex_Array records each shown row's index in the leave arrays, so types
     * [APPROVED, PENDING, PENDING] under Pending show two rows mapped to [1, 2].
     */
    private void loadListView() {

        ArrayList<String> textArray = new ArrayList<>();
        ArrayList<String> daysArray = new ArrayList<>();
        ArrayList<String> fromDateArray = new ArrayList<>();
        ArrayList<String> toDateArray = new ArrayList<>();
        ArrayList<String> managerCommentArray = new ArrayList<>();
        ArrayList statusArray = new ArrayList();

        statusArray.addAll(leaveType_Array);
        // Cleared so that row positions map only to the rows built in this pass.
        visibleLeaveIndex_Array.clear();

        for (int i = 0; i < leaveType_Array.size(); i++) {

            String leaveStatus = leaveType_Array.get(i).toString();

            if (leaveStatus.equalsIgnoreCase("PENDING") && selectedFilterType.equalsIgnoreCase("Pending")) {

                textArray.add(empName_Array.get(i).toString());
                daysArray.add(leavenumDays_Array.get(i).toString());
                fromDateArray.add(leavedromDate_Array.get(i).toString());
                toDateArray.add(leavetoDate_Array.get(i).toString());
                managerCommentArray.add(leaveReason_Array.get(i).toString());
                visibleLeaveIndex_Array.add(i);
            } else if (!leaveStatus.equalsIgnoreCase("PENDING") && selectedFilterType.equalsIgnoreCase("History")) {

                textArray.add(empName_Array.get(i).toString());
                daysArray.add(leavenumDays_Array.get(i).toString());
                fromDateArray.add(leavedromDate_Array.get(i).toString());
                toDateArray.add(leavetoDate_Array.get(i).toString());
                managerCommentArray.add(leaveReason_Array.get(i).toString());
                visibleLeaveIndex_Array.add(i);
            }
        }

        final SwipeMenuListView listView = (SwipeMenuListView) findViewById(R.id.listView);
        ManagerApprovalListAdapter adapter = new ManagerApprovalListAdapter(textArray);

        // History is the default title, and it is overwritten below when the filter is Pending.
        topTitle.setText(getResources().getString(R.string.mgrrleaveApprovaltitle) + " - History");
        if (selectedFilterType.equalsIgnoreCase("Pending")) {

            topTitle.setText(getResources().getString(R.string.mgrrleaveApprovaltitle) + " - Pending");

            listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
            // The order in which menu items are added fixes the index passed to onMenuItemClick: 0
            // is approve and 1 is reject.
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    // create "approve" item
                    SwipeMenuItem approveItem = new SwipeMenuItem(
                            getApplicationContext());
                    // set item background
                    approveItem.setBackground(new ColorDrawable(Color.GREEN));
                    // set item width
                    approveItem.setWidth(URLClass.dp2px(getApplicationContext(), 90));
                    //Set icon
                    approveItem.setIcon(R.drawable.ic_done_black_24dp);
                    // add to menu
                    menu.addMenuItem(approveItem);

                    // create "reject" item
                    SwipeMenuItem rejectItem = new SwipeMenuItem(
                            getApplicationContext());
                    // set item background
                    rejectItem.setBackground(new ColorDrawable(
                            Color.RED));
                    // set item width
                    rejectItem.setWidth(URLClass.dp2px(getApplicationContext(), 90));
                    // set a icon
                    rejectItem.setIcon(R.drawable.ic_close_black_24dp);
                    // add to menu
                    menu.addMenuItem(rejectItem);
                }
            };

            // set creator
            listView.setMenuCreator(creator);

            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // The row position is translated through visibleLeaveIndex_Array because the
                    // filtered list skips leaves, so a row's position is not its leave's index.
                    int leaveIndex = visibleLeaveIndex_Array.get(position);
                    switch (index) {
                        case 0:
                            String approve = "Are you sure you want to approve?";
                            DeleteAlert(leaveIndex, "Approve leave", approve);
                            break;
                        case 1:
                            rejectReasonDialog(leaveIndex);
                            break;
                    }
                    // false : close the menu; true : not close the menu
                    return false;
                }
            });

            // The swipe listener checks selectedFilterType when each swipe happens, so once the
            // filter is History any menu opened by swiping is closed again.
            listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

                @Override
                public void onSwipeStart(int position) {

                    if (selectedFilterType.equalsIgnoreCase("History")) {
                        listView.smoothCloseMenu();
                    }
                }

                @Override
                public void onSwipeEnd(int position) {
                    if (selectedFilterType.equalsIgnoreCase("History")) {
                        listView.smoothCloseMenu();
                    }
                }
            });
        }

        // These lists line up row by row with visibleLeaveIndex_Array because they were all filled
        // in the same pass.
        adapter.namesList = textArray;
        adapter.fromDateList = fromDateArray;
        adapter.toDateList = toDateArray;
        adapter.daysList = daysArray;
        adapter.commentsList = managerCommentArray;

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens its swipe menu only in the Pending view.
                if (selectedFilterType.equalsIgnoreCase("Pending")) {
                    listView.smoothOpenMenu(position);
                }
            }
        });
    }
}
