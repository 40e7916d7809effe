/*
 * Lets the user view pending and rejected "other work" entries and record a new one through a
 * chain of single-choice dialogs, then submits it through MethodExecutor. With a connection,
 * onCreate fetches the dashboard data (serviceCount 1), and onTaskFisnishGettingData parses the
 * reply into list rows. With no connection, or when the reply holds no records, the entry form is
 * shown and CollectWorkTypes fills it from cached payloads. Each picker stores a display name plus
 * an ID or code taken from parallel lists at the same index, and a pick opens the next picker.
 * OthersDoneAction validates and sends the entry (serviceCount 2). The callbacks read serviceCount
 * to tell a dashboard reply from a submission reply, and a submission that cannot reach the
 * network is saved as an offline file.
 */
package com.dornetec.kristabApp;

import static android.graphics.Color.WHITE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ExpensesVisitType;
import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.JsonServices.ManagerHQLocations;
import com.dornetec.kristabApp.JsonServices.ManagerOtherWork;
import com.dornetec.kristabApp.JsonServices.OtherWorkDashboardData;
import com.dornetec.kristabApp.JsonServices.OtherWorkType;
import com.dornetec.kristabApp.JsonServices.TBEHQLocations;
import com.dornetec.kristabApp.MethodInfos.TodaysWorkTypeDataMethodInfo;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OtherWorkTypeClass extends Activity implements MethodExecutor.TaskDelegate {
    /**
     * Shows the short messages for validation failures, empty results and success.
     */
    ToastClass toastClass = new ToastClass();
    /**
     * Each picker button shows the name the user chose; onResume blanks them all.
     */
    Button worktypeButton, allowanceTypeButton,
            fromHeadQuarterButton, fromLocationButton,
            toHeadQuarterButton, toLocationButton, durationButton;
    EditText reasonEdittext;

    String masterDataString = "";
    /**
     * Filled by CollectWorkTypes in matching order. The name at index i, its ID and its flag share
     * that index, and showWorkTypes reads all three by the dialog's position, so the three lists
     * must stay the same length.
     */
    ArrayList workTypeArray = new ArrayList();
    ArrayList workTypeIDArray = new ArrayList();
    ArrayList workTypeFlagArray = new ArrayList();
    /**
     * Allowance names and IDs, aligned by index like the work type lists.
     */
    ArrayList allowanceTypesNameArray = new ArrayList();
    ArrayList allowanceTypesIDArray = new ArrayList();


    /**
     * Holds the from-locations in the order the parser returned them. The list stays unsorted so
     * that an index found here matches locationCodeArray; locationNameArray holds the same names
     * sorted for display.
     */
    ArrayList dummyLocationNameList = new ArrayList();

    /**
     * The display list, sorted in getHQLocations, and the code list. The codes are aligned with
     * dummyLocationNameList, not with this sorted list.
     */
    ArrayList locationNameArray = new ArrayList();
    ArrayList locationCodeArray = new ArrayList();

    /**
     * The to-location counterpart of dummyLocationNameList, aligned with toLocationCodeArray while
     * toLocationNameArray is sorted for display.
     */
    ArrayList dummyToLocationNameList = new ArrayList();

    ArrayList toLocationNameArray = new ArrayList();
    ArrayList toLocationCodeArray = new ArrayList();

    /**
     * Duration names and IDs, aligned by index; showDurations reads the ID at the chosen position.
     */
    ArrayList durationType_Array = new ArrayList();
    ArrayList durationTypeID_Array = new ArrayList();

    /**
     * Headquarter lists for the from and to pickers. After CollectWorkTypes runs, index 0 of each
     * name list is "MY HEADQUARTER" and the rest are sorted names. Only the name lists grow past
     * that first entry, because locations are looked up by headquarter name.
     */
    ArrayList HQlocationNameArray = new ArrayList();
    ArrayList HQlocationCodeArray = new ArrayList();
    ArrayList HQToLocationNameArray = new ArrayList();
    ArrayList HQToLocationCodeArray = new ArrayList();


    // true when the user's own headquarter (first entry) is chosen
    boolean asForHQLocations = true;

    /**
     * Display names of the current choices. An empty string means nothing is chosen yet, which the
     * Done buttons and OthersDoneAction check.
     */
    String workTypeSelected = "",
            allowanceSelected = "",
            fromHeadQuarterSelected = "", fromLocationSelected = "",
            toHeadQuarterSelected = "", toLocationSelected = "",
            durationSelected = "";
    /**
     * IDs and codes sent with the submission. The location and duration codes start as "EMPTY" and
     * keep their last value when no code is found for a pick; onResume resets none of these.
     */
    String workTypeIDSelected = "",
            allowanceIDSelected = "",
            fromLocationCodeSelected = "EMPTY",
            toLocationCodeSelected = "EMPTY",
            durationIDSelected = "EMPTY";

    /**
     * Adapter and list for the dashboard rows; listView is looked up only on the connected path in
     * onCreate.
     */
    KCMListAdapter adapter;
    ListView listView;

    /**
     * Dashboard columns built by getVisitsList: work type, duration and status, with pending rows
     * first and rejected rows after them.
     */
    ArrayList workTypeLists = new ArrayList<>();
    ArrayList durationLists = new ArrayList<>();
    ArrayList statusLists = new ArrayList<>();

    String dashboardJsonResponse = "";
    /**
     * Rows handed to the adapter: either the work types, or the single "NO INTERNET CONNECTION"
     * placeholder when there are none.
     */
    List<String> arrayList = new ArrayList<>();

    /**
     * Tells the callbacks which request replied: 1 for the dashboard fetch, 2 for the submission.
     */
    int serviceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worktype_layout);
        ((TextView) findViewById(R.id.TopTitle)).setText(R.string.otherworktypeTitle);
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "onCreate", "");
        worktypeButton = (Button) findViewById(R.id.worktypeButton);
        allowanceTypeButton = (Button) findViewById(R.id.allowanceTypeButton);
        fromHeadQuarterButton = (Button) findViewById(R.id.fromHeadQuarterButton);
        fromLocationButton = (Button) findViewById(R.id.fromLocationButton);
        toHeadQuarterButton = (Button) findViewById(R.id.toHeadQuarterButton);
        toLocationButton = (Button) findViewById(R.id.toLocationButton);
        durationButton = (Button) findViewById(R.id.durationButton);
        reasonEdittext = (EditText) findViewById(R.id.reasonEdittext);

        // Offline there is nothing to fetch, so the entry form opens at once. workTypeLists is
        // still empty here, so checkIfRecordExists always switches to the form.
        if (!ApplicaitonClass.isInternetPresent) {
            checkIfRecordExists();
        } else {
            // Online, the existing entries are requested first, and the form is shown only if that
            // reply has none.
            listView = (ListView) findViewById(R.id.listView);
            getPendingDataMethodInfo();
        }
    }

    /**
     * Requests today's work type data on MethodExecutor, passing the logged-in user's ID for both
     * arguments. The reply arrives in onTaskFisnishGettingData or onTaskNoInternetConnection.
     */
    private void getPendingDataMethodInfo() {
        Crashlytics.log("OtherWorkTypeClass > getPendingDataMethodInfo Login :" + ApplicaitonClass.loginID);
        // Must be set before execute so that the callback routes the reply to getVisitsList.
        serviceCount = 1;
        TodaysWorkTypeDataMethodInfo todaysWorkTypeDataMethodInfo = new TodaysWorkTypeDataMethodInfo(ApplicaitonClass.loginID, ApplicaitonClass.loginID);
        // The activity is both the context and the delegate, so every request this screen makes
        // reports back through the two callbacks below.
        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeClass.this);
        methodExecutor.setDelegate(OtherWorkTypeClass.this);
        methodExecutor.execute(todaysWorkTypeDataMethodInfo);
    }

    /**
     * Parses dashboardJsonResponse into the three column lists and shows them. When the reply held
     * no entries, it falls back to the entry form.
     */
    private void getVisitsList() {
        Crashlytics.log("OtherWorkTypeClass > getVisitsList Login :" + ApplicaitonClass.loginID);
        // Cleared first so that a repeated call does not append a second copy of the rows.
        workTypeLists.clear();
        durationLists.clear();
        statusLists.clear();
        arrayList.clear();

        OtherWorkDashboardData otherWorkDataMainActivity = new OtherWorkDashboardData();
        otherWorkDataMainActivity.pendingAndRejectedData(dashboardJsonResponse);
        // The parser's visitTypes, durationTypes and ApprovedbyList are read after each of the two
        // calls, so pending rows are added first and rejected rows follow them.
        otherWorkDataMainActivity.pendingWorkList(otherWorkDataMainActivity.PendingData);
        workTypeLists.addAll(otherWorkDataMainActivity.visitTypes);
        durationLists.addAll(otherWorkDataMainActivity.durationTypes);
        statusLists.addAll(otherWorkDataMainActivity.ApprovedbyList);

        otherWorkDataMainActivity.RejectedList(otherWorkDataMainActivity.RejectedData);
        workTypeLists.addAll(otherWorkDataMainActivity.visitTypes);
        durationLists.addAll(otherWorkDataMainActivity.durationTypes);
        statusLists.addAll(otherWorkDataMainActivity.ApprovedbyList);

        // Example: two pending entries and one rejected entry give three rows in arrayList, with
        // durationLists and statusLists supplying the second and third columns.
        if (workTypeLists.size() > 0) {
            arrayList.addAll(workTypeLists);
            searchViewObjects();
        } else {
            // With no rows, the old adapter is dropped and a single placeholder row is shown
            // together with a "No Records Exists" toast.
            if (listView != null) {
                listView.setAdapter(null);
                arrayList.clear();
            }
            arrayList.add("NO INTERNET CONNECTION");
            searchViewObjects();
            listView.setVisibility(View.VISIBLE);
            toastClass.ToastCalled(this, "No Records Exists");
        }
        // Reached on both branches, but it acts only when there were no rows, switching to the
        // entry form.
        checkIfRecordExists();
    }

    /**
     * Builds a KCMListAdapter over arrayList and attaches it. arrayList must hold at least one
     * item because its first element is read to detect the placeholder, and both callers ensure
     * that.
     */
    private void searchViewObjects() {
        Crashlytics.log("OtherWorkTypeClass > searchViewObjects Login :" + ApplicaitonClass.loginID);
        adapter = new KCMListAdapter(arrayList, false, 1);
        // The placeholder row gets no extra columns. Real rows get durations and statuses through
        // the adapter's customerTypesArray and locationsArray fields.
        if (!arrayList.get(0).toString().equalsIgnoreCase("NO INTERNET CONNECTION")) {
            adapter.customerTypesArray = durationLists;
            adapter.locationsArray = statusLists;
        }
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        // A tap only fetches the item and discards it, so rows have no action.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.getItem(position);
            }
        });
    }

    /**
     * Switches from the entry list to the new entry form and loads the pickers, but only when no
     * existing entries were loaded.
     */
    private void checkIfRecordExists() {
        if (workTypeLists.size() == 0) {
            findViewById(R.id.newWorkType).setVisibility(View.VISIBLE);
            findViewById(R.id.workTypeList).setVisibility(View.GONE);
            CollectWorkTypes();
        }
    }

    /**
     * Makes the same switch as checkIfRecordExists without the empty-list condition, so a new
     * entry can be started while rows are shown. Each call reloads every picker list from the
     * cache.
     */
    public void newEntryAction(View v) {
        findViewById(R.id.newWorkType).setVisibility(View.VISIBLE);
        findViewById(R.id.workTypeList).setVisibility(View.GONE);
        CollectWorkTypes();
    }

    /**
     * Rebuilds every picker list from the payloads cached by getServiceDataFromOffline, then opens
     * the first picker. It must therefore run before any picker is shown.
     */
    private void CollectWorkTypes() {
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "CollectWorkTypes", "");
        // Everything is cleared first because this runs again each time the form opens, and the
        // addAll calls below would otherwise duplicate entries.
        workTypeArray.clear();
        workTypeIDArray.clear();
        workTypeFlagArray.clear();
        allowanceTypesNameArray.clear();
        allowanceTypesIDArray.clear();
        dummyLocationNameList.clear();
        locationNameArray.clear();
        locationCodeArray.clear();
        dummyToLocationNameList.clear();
        toLocationNameArray.clear();
        toLocationCodeArray.clear();
        durationType_Array.clear();
        durationTypeID_Array.clear();

        HQlocationNameArray.clear();
        HQlocationCodeArray.clear();
        HQToLocationNameArray.clear();
        HQToLocationCodeArray.clear();
        ArrayList<String> headQuartersList = new ArrayList<>();

        // "MY HEADQUARTER" goes in at index 0, before the sorted names, so that
        // showFromHeadQuarter and showToHeadQuarter can treat position 0 as the user's own
        // headquarter.
        HQlocationNameArray.add("MY HEADQUARTER");
        HQlocationCodeArray.add("");

        HQToLocationNameArray.add("MY HEADQUARTER");
        HQToLocationCodeArray.add("");

        try {
            // All four payloads are read from offline storage, so the form is built the same way
            // with or without a connection.
            String hqSubAreaData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkTypeClass.this, ApplicaitonClass.hqSubAreasDataCall);
            String otherWorkData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkTypeClass.this, ApplicaitonClass.otherWorkDataCall);
            String otherWorkDurationData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkTypeClass.this, ApplicaitonClass.otherWorkDurationDataCall);
            String allowanceTypeData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkTypeClass.this, ApplicaitonClass.allowanceTypeDataCall);


            // Roles "6" and "7" parse durations and headquarters with OtherWorkType and
            // TBEHQLocations; every other role uses ManagerOtherWork and ManagerHQLocations. In
            // both branches, work types and allowances come from ExpensesVisitType.
            if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
                TBEHQLocations tbeHQLocationsMAnagement = new TBEHQLocations();
                tbeHQLocationsMAnagement.getHeadQuater(hqSubAreaData);
                if (tbeHQLocationsMAnagement.HeadQuaterNameArray.size() != 0) {
                    headQuartersList.addAll(tbeHQLocationsMAnagement.HeadQuaterNameArray);
                    // Headquarter names are sorted case-insensitively, so "beta", "Alpha" become
                    // "Alpha", "beta", and only then are they appended after the fixed first
                    // entry.
                    Collections.sort(headQuartersList, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    // The same sorted names go to both the from and the to headquarter lists, so
                    // both pickers offer identical choices.
                    HQlocationNameArray.addAll(headQuartersList);
                    HQToLocationNameArray.addAll(headQuartersList);
                }
                OtherWorkType otherWorkType = new OtherWorkType();
                otherWorkType.getDuration(otherWorkDurationData);

                durationType_Array.addAll(otherWorkType.DurationNameArray);
                durationTypeID_Array.addAll(otherWorkType.DurationIdArray);

                ExpensesVisitType expensesVisitType = new ExpensesVisitType();
                expensesVisitType.getExpensesTypes(otherWorkData);
                expensesVisitType.getExpensesAllowanceType(allowanceTypeData);
                workTypeArray.addAll(expensesVisitType.expensesVisitTypeNameArray);
                workTypeIDArray.addAll(expensesVisitType.expensesVisitTypeIdArray);
                workTypeFlagArray.addAll(expensesVisitType.workTypeFlagArray);
                allowanceTypesNameArray.addAll(expensesVisitType.expensesAllowanceTypeNameArray);
                allowanceTypesIDArray.addAll(expensesVisitType.expensesAllowanceTypeIdArray);
            } else {
                ManagerOtherWork managerOtherWorkMAnagement = new ManagerOtherWork();
                managerOtherWorkMAnagement.getDuration(otherWorkDurationData);
                ManagerHQLocations managerHQLocationsMAnagement = new ManagerHQLocations();
                managerHQLocationsMAnagement.getHeadQuater(hqSubAreaData);
                if (managerHQLocationsMAnagement.HeadQuaterNameArray.size() != 0) {
                    headQuartersList.addAll(managerHQLocationsMAnagement.HeadQuaterNameArray);
                    Collections.sort(headQuartersList, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            return s1.compareToIgnoreCase(s2);
                        }
                    });
                    HQlocationNameArray.addAll(headQuartersList);
                    HQToLocationNameArray.addAll(headQuartersList);
                }

                durationType_Array.addAll(managerOtherWorkMAnagement.DurationNameArray);
                durationTypeID_Array.addAll(managerOtherWorkMAnagement.DurationIdArray);

                ExpensesVisitType expensesVisitType = new ExpensesVisitType();
                expensesVisitType.getExpensesTypes(otherWorkData);
                expensesVisitType.getExpensesAllowanceType(allowanceTypeData);
                workTypeArray.addAll(expensesVisitType.expensesVisitTypeNameArray);
                workTypeIDArray.addAll(expensesVisitType.expensesVisitTypeIdArray);
                workTypeFlagArray.addAll(expensesVisitType.workTypeFlagArray);
                allowanceTypesNameArray.addAll(expensesVisitType.expensesAllowanceTypeNameArray);
                allowanceTypesIDArray.addAll(expensesVisitType.expensesAllowanceTypeIdArray);
            }
        } catch (Exception ex) {
            // Any parse failure is logged and swallowed. The lists keep whatever was added before
            // the failure, and the picker below is skipped if no work types got in.
            Crashlytics.logException(ex);
        }

        // Opens the first dialog of the chain right away. With no work types, the form stays empty
        // until a button is tapped.
        if (workTypeArray.size() > 0) {
            showWorkTypes();
        }
    }

    /**
     * Fills the from-location lists for the headquarter at position pos of HQlocationNameArray.
     * Names and codes go in parser order into dummyLocationNameList and locationCodeArray, while
     * locationNameArray gets the same names and is then sorted for display.
     */
    private void getHQLocations(int pos) {
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "getHQLocations", "");
        String hqName = "";
        dummyLocationNameList.clear();
        locationNameArray.clear();
        locationCodeArray.clear();

        String hqSubAreaData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkTypeClass.this, ApplicaitonClass.hqSubAreasDataCall);

        // showFromHeadQuarter sets this flag when position 0 is picked, and it is reset here so
        // that the next call falls back to the name at pos. For the user's own headquarter, the
        // lookup uses ApplicaitonClass.hqLocationString instead of the "MY HEADQUARTER" label.
        if (asForHQLocations) {
            asForHQLocations = false;

            if (ApplicaitonClass.hqLocationString.length() != 0) {
                TBEHQLocations tbeHQLocations = new TBEHQLocations();
                tbeHQLocations.getHeadQuaterLocations(hqSubAreaData, ApplicaitonClass.hqLocationString);
                if (tbeHQLocations.SubareaNameNameArray.size() != 0) {
                    dummyLocationNameList.addAll(tbeHQLocations.SubareaNameNameArray);
                    locationCodeArray.addAll(tbeHQLocations.SubareaCodeArray);
                    locationNameArray.addAll(tbeHQLocations.SubareaNameNameArray);
                }
            }
        } else {
            // Any other position is looked up by its displayed headquarter name. An empty name or
            // no subareas leaves all three lists empty, which gives the location picker no items.
            hqName = HQlocationNameArray.get(pos).toString();
            if (hqName.length() != 0) {
                TBEHQLocations tbeHQLocations = new TBEHQLocations();
                tbeHQLocations.getHeadQuaterLocations(hqSubAreaData, hqName);
                if (tbeHQLocations.SubareaNameNameArray.size() != 0) {
                    dummyLocationNameList.addAll(tbeHQLocations.SubareaNameNameArray);
                    locationCodeArray.addAll(tbeHQLocations.SubareaCodeArray);
                    locationNameArray.addAll(tbeHQLocations.SubareaNameNameArray);
                }
            }
        }
        // Only the display list is sorted. Example: subareas "B" (code 2) and "A" (code 1) leave
        // dummyLocationNameList as B, A and locationCodeArray as 2, 1, while locationNameArray
        // becomes A, B. Picking "A" finds index 1 in the dummy list and so yields code 1.
        Collections.sort(locationNameArray, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });
    }

    /**
     * The to-side twin of getHQLocations. It handles the flag and lookup the same way but reads
     * HQToLocationNameArray and fills the to-location lists, of which only the display list is
     * sorted.
     */
    private void getTOLocations(int pos) {
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "getTOLocations", "");
        String hqName = "";
        dummyToLocationNameList.clear();
        toLocationNameArray.clear();
        toLocationCodeArray.clear();

        String hqSubAreaData = ApplicaitonClass.getServiceDataFromOffline(OtherWorkTypeClass.this, ApplicaitonClass.hqSubAreasDataCall);

        // Shares asForHQLocations with getHQLocations. showToHeadQuarter sets the flag just before
        // this call, so the from-side value does not carry over.
        if (asForHQLocations) {
            asForHQLocations = false;

            if (ApplicaitonClass.hqLocationString.length() != 0) {
                TBEHQLocations tbeHQLocations = new TBEHQLocations();
                tbeHQLocations.getHeadQuaterLocations(hqSubAreaData, ApplicaitonClass.hqLocationString);
                if (tbeHQLocations.SubareaNameNameArray.size() != 0) {
                    dummyToLocationNameList.addAll(tbeHQLocations.SubareaNameNameArray);
                    toLocationCodeArray.addAll(tbeHQLocations.SubareaCodeArray);
                    toLocationNameArray.addAll(tbeHQLocations.SubareaNameNameArray);
                }
            }
        } else {
            hqName = HQToLocationNameArray.get(pos).toString();
            if (hqName.length() != 0) {
                TBEHQLocations tbeHQLocations = new TBEHQLocations();
                tbeHQLocations.getHeadQuaterLocations(hqSubAreaData, hqName);
                if (tbeHQLocations.SubareaNameNameArray.size() != 0) {
                    dummyToLocationNameList.addAll(tbeHQLocations.SubareaNameNameArray);
                    toLocationCodeArray.addAll(tbeHQLocations.SubareaCodeArray);
                    toLocationNameArray.addAll(tbeHQLocations.SubareaNameNameArray);
                }
            }
        }
        Collections.sort(toLocationNameArray, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });
    }


    /**
     * Success callback of MethodExecutor for both requests, which are told apart by serviceCount.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "onTaskFisnishGettingData", "");
        System.out.print(result);
        // A value of 1 means the dashboard reply, which is kept and parsed. Anything else is the
        // submission reply, which is treated as success and closes the screen.
        if (serviceCount == 1) {
            dashboardJsonResponse = result;
            getVisitsList();
        } else {
            toastClass.ToastCalled(this, getResources().getString(R.string.successMessage));
            finish();
        }
    }

    /**
     * Called when a request cannot reach the network. Only the submission is handled; a failed
     * dashboard fetch leaves the screen as it is.
     */
    @Override
    public void onTaskNoInternetConnection(String LinkString, String RequestBodyString) {
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "onTaskNoInternetConnection", "");
        if (serviceCount == 2) {
            OfflineFiles offlineFiles = new OfflineFiles(OtherWorkTypeClass.this);
            // The request link and body are stored as an "OtherWork" offline file, and the home
            // screen counts are updated with "IsOtherWork". The user then sees the same success
            // message as for an online submission.
            offlineFiles.SaveOfflineFile(LinkString, RequestBodyString, "", "OtherWork");
            HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
            homeScreenCountsServices.updateHomeScreenData(OtherWorkTypeClass.this, "", "IsOtherWork", ApplicaitonClass.isNextCustomerVisitingFlag);

            toastClass.ToastCalled(this, getResources().getString(R.string.successMessage));
            finish();
        }
    }

    /**
     * Sends the user to LoginActivity when no login ID is set; otherwise it resets every choice so
     * the form starts blank.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "onResume", "");
        if (ApplicaitonClass.loginID.length() == 0) {
            Intent act2 = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(act2);
        } else {
            // A non-empty work type here means the user left for another screen after choosing
            // one, such as NonWorkingDayClass, so this screen closes. finish() does not return
            // early, so the clearing below still runs.
            if (workTypeSelected.length() != 0) {
                finish();
            }
            worktypeButton.setText("");
            allowanceTypeButton.setText("");
            fromHeadQuarterButton.setText("");
            fromLocationButton.setText("");
            toHeadQuarterButton.setText("");
            toLocationButton.setText("");
            durationButton.setText("");

            // Only the display names are reset; the ID and code fields keep their values until a
            // new pick overwrites them.
            workTypeSelected = "";
            allowanceSelected = "";
            fromHeadQuarterSelected = "";
            fromLocationSelected = "";
            toHeadQuarterSelected = "";
            toLocationSelected = "";
            durationSelected = "";

            reasonEdittext.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.crashlyticsLog("OtherWorkTypeClass", "onPause", "");
        ApplicaitonClass.activityPaused();
    }

    /**
     * Each button handler below takes the tapped View, ignores it and reopens one picker. A pick
     * made there still opens the following pickers in the chain.
     */
    public void workTypeAction(View v) {
        showWorkTypes();
    }

    public void allowanceTypeAction(View v) {
        showAllowanceTypes();
    }

    public void fromHeadQuarterAction(View v) {
        showFromHeadQuarter();
    }

    public void fromLocationAction(View v) {
        showFromLocation();
    }

    public void toHeadQuarterAction(View v) {
        showToHeadQuarter();
    }

    public void toLocationAction(View v) {
        showToLocation();
    }

    public void durationAction(View v) {
        showDurations();
    }

    /**
     * First picker of the chain. The order is work type, allowance, from headquarter, from
     * location, to headquarter, to location and duration, each opened by a pick in the one before.
     */
    public void showWorkTypes() {
        Crashlytics.log("OtherWorkTypeClass > showWorkTypes ");
        int indexOf = -1;
        // The current choice is pre-checked. If nothing is chosen, or the name is no longer in the
        // list, the index is -1 and no item is checked.
        if (workTypeSelected.length() != 0) {
            indexOf = workTypeArray.indexOf(workTypeSelected);
        } else workTypeSelected = "";
        final CharSequence choice[] = (CharSequence[]) workTypeArray.toArray(new CharSequence[workTypeArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so it closes only through a pick or the Done and Cancel
        // buttons.
        alert.setCancelable(false);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(WHITE);
        myMsg.setText("WORK TYPES");
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(myMsg);
        alert.setSingleChoiceItems(choice, indexOf, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                worktypeButton.setText(choice[which]);
                workTypeSelected = choice[which].toString();
                // The ID is read at the same position as the name, which relies on workTypeIDArray
                // being aligned with workTypeArray.
                workTypeIDSelected = workTypeIDArray.get(which).toString();
                dialog.dismiss();

                // A flag of "0" sends the user to NonWorkingDayClass instead of continuing the
                // chain. The selection is already stored at this point, so onResume closes this
                // screen when the user comes back.
                if(workTypeFlagArray.get(which).toString().equals("0")){
                    nonWorkingDayAction();
                }else {
                    if (workTypeSelected.length() != 0)
                        showAllowanceTypes();
                }
            }
        });
        // Pressing Done with nothing chosen reopens the picker, so the user must either pick or
        // press Cancel.
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (workTypeSelected.length() == 0)
                    showWorkTypes();
            }
        });
        // Cancel only closes the dialog, leaving any earlier choice in place.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Second picker. A pick stores the allowance name and its ID from the aligned allowance list,
     * then opens the from headquarter picker; Done and Cancel behave as in showWorkTypes.
     */
    public void showAllowanceTypes() {
        Crashlytics.log("OtherWorkTypeClass > showAllowanceTypes ");
        int indexOf = -1;
        if (allowanceSelected.length() != 0) {
            indexOf = allowanceTypesNameArray.indexOf(allowanceSelected);
        } else allowanceSelected = "";
        final CharSequence choice[] = (CharSequence[]) allowanceTypesNameArray.toArray(new CharSequence[allowanceTypesNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(WHITE);
        myMsg.setText("ALLOWANCE TYPES");
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(myMsg);
        alert.setSingleChoiceItems(choice, indexOf, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                allowanceTypeButton.setText(choice[which]);
                allowanceSelected = choice[which].toString();
                allowanceIDSelected = allowanceTypesIDArray.get(which).toString();
                dialog.dismiss();
                if (allowanceSelected.length() != 0)
                    showFromHeadQuarter();
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (allowanceSelected.length() == 0)
                    showAllowanceTypes();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Third picker, over HQlocationNameArray. A pick loads the matching from-locations before the
     * from-location picker opens.
     */
    public void showFromHeadQuarter() {
        Crashlytics.log("OtherWorkTypeClass > showFromHeadQuarter ");
        int indexOf = -1;
        if (fromHeadQuarterSelected.length() != 0) {
            indexOf = HQlocationNameArray.indexOf(fromHeadQuarterSelected);
        } else fromHeadQuarterSelected = "";

        final CharSequence choice[] = (CharSequence[]) HQlocationNameArray.toArray(new CharSequence[HQlocationNameArray.size()]);
        AlertDialog.Builder alert2 = new AlertDialog.Builder(this);
        alert2.setCancelable(false);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(WHITE);
        myMsg.setText("FROM HEADQUARTER");
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert2.setCustomTitle(myMsg);
        alert2.setSingleChoiceItems(choice, indexOf, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fromHeadQuarterButton.setText(choice[which]);
                fromHeadQuarterSelected = choice[which].toString();
                dialog.dismiss();
                // Position 0 is "MY HEADQUARTER", so the flag tells getHQLocations to use the
                // user's own headquarter string rather than a name from the list.
                if (which == 0)
                    asForHQLocations = true;
                else asForHQLocations = false;

                // Must run before showFromLocation, which reads the lists this call fills.
                getHQLocations(which);
                if (fromHeadQuarterSelected.length() != 0)
                    showFromLocation();
            }
        });
        alert2.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (fromHeadQuarterSelected.length() == 0)
                    showFromHeadQuarter();
            }
        });
        alert2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert2.show();
    }

    /**
     * Fourth picker, over the sorted locationNameArray built by getHQLocations. With no locations
     * it shows no items, and Cancel is the only way out.
     */
    public void showFromLocation() {
        Crashlytics.log("OtherWorkTypeClass > showFromLocation ");
        int indexOfD = -1;
        if (fromLocationSelected.length() != 0) {
            indexOfD = locationNameArray.indexOf(fromLocationSelected);
        } else fromLocationSelected = "";

        final CharSequence choice[] = (CharSequence[]) locationNameArray.toArray(new CharSequence[locationNameArray.size()]);
        AlertDialog.Builder alertD = new AlertDialog.Builder(this);
        alertD.setCancelable(false);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(WHITE);
        myMsg.setText("From Location");
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertD.setCustomTitle(myMsg);
        alertD.setSingleChoiceItems(choice, indexOfD, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fromLocationButton.setText(choice[which]);
                fromLocationSelected = choice[which].toString();
                // The code is found through the unsorted dummy list because the dialog position
                // refers to the sorted list; getHQLocations has a worked example.
                int indexL = dummyLocationNameList.indexOf(fromLocationSelected);
                // When the name is not found, the code keeps its previous value, which starts as
                // "EMPTY".
                if (indexL != -1) {
                    fromLocationCodeSelected = locationCodeArray.get(indexL).toString();
                }
                dialog.dismiss();
                if (fromLocationSelected.length() != 0)
                    showToHeadQuarter();
            }
        });
        alertD.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (fromLocationSelected.length() == 0)
                    showFromLocation();
            }
        });
        alertD.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alertD.show();
    }


    /**
     * Fifth picker, the to-side twin of showFromHeadQuarter over HQToLocationNameArray. A pick
     * fills the to-location lists through getTOLocations before the to-location picker opens.
     */
    public void showToHeadQuarter() {
        Crashlytics.log("OtherWorkTypeClass > showToHeadQuarter ");
        int indexOf = -1;
        if (toHeadQuarterSelected.length() != 0) {
            indexOf = HQToLocationNameArray.indexOf(toHeadQuarterSelected);
        } else toHeadQuarterSelected = "";

        final CharSequence choice[] = (CharSequence[]) HQToLocationNameArray.toArray(new CharSequence[HQToLocationNameArray.size()]);
        AlertDialog.Builder alert3 = new AlertDialog.Builder(this);
        alert3.setCancelable(false);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(WHITE);
        myMsg.setText("TO HEADQUARTER");
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert3.setCustomTitle(myMsg);
        alert3.setSingleChoiceItems(choice, indexOf, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                toHeadQuarterButton.setText(choice[which]);
                toHeadQuarterSelected = choice[which].toString();
                dialog.dismiss();
                // As on the from side, position 0 selects the user's own headquarter.
                if (which == 0)
                    asForHQLocations = true;
                else asForHQLocations = false;

                getTOLocations(which);
                if (toHeadQuarterSelected.length() != 0)
                    showToLocation();
            }
        });
        alert3.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (toHeadQuarterSelected.length() == 0)
                    showToHeadQuarter();
            }
        });
        alert3.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert3.show();
    }

    /**
     * Sixth picker, over the sorted toLocationNameArray. The code is mapped through
     * dummyToLocationNameList in the same way as in showFromLocation, and a pick opens the
     * duration picker.
     */
    public void showToLocation() {
        Crashlytics.log("OtherWorkTypeClass > showToLocation ");
        int indexOfL = -1;
        if (toLocationSelected.length() != 0) {
            indexOfL = toLocationNameArray.indexOf(toLocationSelected);
        } else toLocationSelected = "";

        final CharSequence choice[] = (CharSequence[]) toLocationNameArray.toArray(new CharSequence[toLocationNameArray.size()]);
        AlertDialog.Builder alertL = new AlertDialog.Builder(this);
        alertL.setCancelable(false);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(WHITE);
        myMsg.setText("To Location");
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertL.setCustomTitle(myMsg);
        alertL.setSingleChoiceItems(choice, indexOfL, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                toLocationButton.setText(choice[which]);
                toLocationSelected = choice[which].toString();
                int indexT = dummyToLocationNameList.indexOf(toLocationSelected);
                if (indexT != -1) {
                    toLocationCodeSelected = toLocationCodeArray.get(indexT).toString();
                }
                dialog.dismiss();
                if (toLocationSelected.length() != 0)
                    showDurations();
            }
        });
        alertL.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (toLocationSelected.length() == 0)
                    showToLocation();
            }
        });
        alertL.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alertL.show();
    }

    /**
     * Last picker in the chain. A pick stores the duration and its ID but opens nothing further,
     * leaving the user to fill in the reason and submit.
     */
    public void showDurations() {
        Crashlytics.log("OtherWorkTypeClass > showDurations ");
        int indexOfD = -1;
        if (durationSelected.length() != 0) {
            indexOfD = durationType_Array.indexOf(durationSelected);
        } else durationSelected = "";

        final CharSequence choice[] = (CharSequence[]) durationType_Array.toArray(new CharSequence[durationType_Array.size()]);
        AlertDialog.Builder alertD = new AlertDialog.Builder(this);
        alertD.setCancelable(false);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(WHITE);
        myMsg.setText("DURATION");
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertD.setCustomTitle(myMsg);
        // The ID comes from durationTypeID_Array at the same position, so it matches the list
        // built by whichever role branch ran in CollectWorkTypes.
        alertD.setSingleChoiceItems(choice, indexOfD, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                durationButton.setText(choice[which]);
                durationSelected = choice[which].toString();
                durationIDSelected = durationTypeID_Array.get(which).toString();
                dialog.dismiss();
            }
        });
        alertD.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (durationSelected.length() == 0)
                    showDurations();
            }
        });
        alertD.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alertD.show();
    }

    /**
     * Validates the form and submits the entry through MethodExecutor. The reply goes to
     * onTaskFisnishGettingData, or to onTaskNoInternetConnection, which saves the entry offline.
     */
    public void OthersDoneAction(View v) {
        // Set before validation, so it stays 2 even when a check below returns early.
        serviceCount = 2;
        // Fields are checked in chain order, stopping at the first missing one. The headquarter
        // choices are not checked on their own.
        if (workTypeSelected.length() == 0) {
            toastClass.ToastCalled(this, "Work type Required");
            return;
        } else if (allowanceSelected.length() == 0) {
            toastClass.ToastCalled(this, "Allowance Required");
            return;
        } else if (fromLocationSelected.length() == 0) {
            toastClass.ToastCalled(this, "From Location Required");
            return;
        } else if (toLocationSelected.length() == 0) {
            toastClass.ToastCalled(this, "To Location Required");
            return;
        } else if (durationSelected.length() == 0) {
            toastClass.ToastCalled(this, "Duration Required");
            return;
        }
        // The reason is optional. Only surrounding whitespace is removed, and an empty string is
        // sent as it is.
        String comments = reasonEdittext.getText().toString();
        comments = comments.trim();

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // Sends the IDs and codes, not the display names. The location and duration codes are
        // "EMPTY" if no code was ever mapped.
        AddOtherWorkMethodInfo addOtherWorkMethodInfo = new AddOtherWorkMethodInfo(ApplicaitonClass.loginID, workTypeIDSelected,
                allowanceIDSelected, fromLocationCodeSelected, toLocationCodeSelected,
                durationIDSelected, comments);
        methodExecutor.execute(addOtherWorkMethodInfo);
    }

    /**
     * Opens NonWorkingDayClass with the chosen work type's ID and name as the "WorkType" and
     * "WorkTypeTitle" extras.
     */
    private void nonWorkingDayAction() {
        Intent i = new Intent(OtherWorkTypeClass.this, NonWorkingDayClass.class);
        i.putExtra("WorkType",workTypeIDSelected);
        i.putExtra("WorkTypeTitle",workTypeSelected);
        startActivity(i);
    }
}
