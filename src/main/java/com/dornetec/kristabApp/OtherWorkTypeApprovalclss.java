/*
 * Lists other-work entries awaiting approval for one reporting employee and opens the detail
 * screen for a tapped entry. Two requests share the activity as delegate, and serviceCount, set
 * just before each request, decides how onTaskFisnishGettingData reads the answer. With 0 it
 * parses the reporting employees and opens the picker; with 1 it parses that employee's entries
 * into seven parallel lists and fills the ListView. The picker, reachable again from the filter
 * button, sets the selected employee and triggers request 1. onResume repeats request 1 once an
 * employee is chosen, so the list reloads after returning from the detail screen.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OtherWorkApprovalData;
import com.dornetec.kristabApp.MethodInfos.OtherWorkTypeApprovalCountsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OtherWorkTypeApprovalMethodInfo;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;

import java.util.ArrayList;
import java.util.List;

public class OtherWorkTypeApprovalclss extends Activity
        implements LocationGetTaskDelegate.LocationTaskDelegate,MethodExecutor.TaskDelegate {

    ListView listView;
    /**
     * Rows handed to the adapter: a copy of visitsArray, rebuilt on each entry response.
     */
    List<String> arrayList = new ArrayList();
    KCMListAdapter adapter;
    /**
     * 0 for the employee request, 1 for the entry request. A response is read by the value at
     * arrival time, so the last request started is taken to be the one answering.
     */
    int serviceCount = 0;
    /**
     * Names and codes of reporting employees, paired by index, so a picker row maps to the code at
     * the same position.
     */
    ArrayList employeeNamesList = new ArrayList();
    ArrayList employeeCodesList = new ArrayList();
    /**
     * Seven lists filled from one parse in getVisitsList. approvalActivity uses a ListView
     * position as the index into every one of them.
     */
    ArrayList visitsArray = new ArrayList(), durationsArray = new ArrayList(), reportedDatesArray = new ArrayList(),
            oIDsList = new ArrayList(), recFromList = new ArrayList(), slNameList = new ArrayList(), statusList = new ArrayList();
    /**
     * An empty selectedEmployeeCode means no employee has been chosen; onResume and the picker's
     * Done use this to decide whether to load entries.
     */
    String selectedvisitType = "",jsonResponseData = "",
            selectedEmployeeName = "",selectedEmployeeCode = "";
    ToastClass toastClass = new ToastClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worktype_approval_layout);
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.workTypeTitle));
        Crashlytics.log("OtherWorkTypeApprovalclss > onCreate Login :"+ApplicaitonClass.loginID);
        listView = (ListView) findViewById(R.id.listView);
        loadLocationDelegate();
        // First request, made with serviceCount 0, so its answer goes to getEmployeeList.
        getReportingDataMethodInfo();
        FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_filter));
        // The filter button reopens the employee picker at any time to switch employees.
        topRightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showEmployeeList();
            }
        });
    }

    /**
     * Preselects the current employee by looking up its code in the code list; indexOf gives -1
     * when the code is absent, so nothing is checked. With no employees loaded, it hides the
     * filter button and shows a toast instead of a dialog.
     */
    public void showEmployeeList() {
        Crashlytics.log("OtherWorkTypeApprovalclss > showEmployeeList ");
        int selectedEmployee = -1;
        if (selectedEmployeeCode.length() != 0) {
            selectedEmployee = employeeCodesList.indexOf(selectedEmployeeCode);
        } else {
            selectedEmployeeCode = "";
        }
        if (employeeCodesList.size() > 0) {
            CharSequence[] choice = (CharSequence[]) employeeNamesList.toArray(new CharSequence[(employeeNamesList.size())]);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(Boolean.FALSE);
            final TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText("REPORTING EMPLOYEE");
            text.setBackgroundColor(getResources().getColor(R.color.boderColor));
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            alert.setCustomTitle(text);
            // A one-element array lets the click listener change the pending pick. The pick
            // becomes the selection only when Done is pressed, so Cancel keeps the previous
            // employee.
            final int[] pendingChoice = {selectedEmployee};
            alert.setSingleChoiceItems(choice, selectedEmployee, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    pendingChoice[0] = which;
                }
            });
            alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (pendingChoice[0] >= 0) {
                        selectedEmployeeName = employeeNamesList.get(pendingChoice[0]).toString();
                        selectedEmployeeCode = employeeCodesList.get(pendingChoice[0]).toString();
                    }
                    // Example: on first open, Done without a tap leaves pendingChoice at -1 and
                    // selectedEmployeeCode empty, so the picker reappears. Once any code is set,
                    // entries are requested for it.
                    if (selectedEmployeeCode.length() == 0) {
                        showEmployeeList();
                    } else {
                        getWorkTypeDataMethodInfo(selectedEmployeeCode);
                    }
                }
            });
            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            alert.show();
        } else {
            findViewById(R.id.topRightButton).setVisibility(View.GONE);
            toastClass.ToastCalled(this, "NO REPORTEES");
        }
    }

    private void getReportingDataMethodInfo() {
        Crashlytics.log("OtherWorkTypeApprovalclss > getReportingDataMethodInfo Login :"+ApplicaitonClass.loginID);
        // Set before execute so the employee response is routed to getEmployeeList.
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeApprovalclss.this);
        methodExecutor.setDelegate(OtherWorkTypeApprovalclss.this);
        OtherWorkTypeApprovalCountsMethodInfo reportingMethodInfo = new OtherWorkTypeApprovalCountsMethodInfo();
        methodExecutor.execute(new MethodInfo[]{reportingMethodInfo});
    }

    private void getWorkTypeDataMethodInfo(String employeeCode) {
        Crashlytics.log("OtherWorkTypeApprovalclss > getWorkTypeDataMethodInfo Login :"+ApplicaitonClass.loginID);
        // Set before execute so the answer is parsed as entries by getVisitsList.
        serviceCount = 1;
        OtherWorkTypeApprovalMethodInfo otherWorkTypeApprovalMethodInfo = new OtherWorkTypeApprovalMethodInfo(employeeCode,"EMPTY","EMPTY");
        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeApprovalclss.this);
        methodExecutor.setDelegate(OtherWorkTypeApprovalclss.this);
        methodExecutor.execute(new MethodInfo[]{otherWorkTypeApprovalMethodInfo});
    }

    /**
     * This also runs on first start, but then no employee is chosen yet and nothing is sent. After
     * coming back from the detail screen, it reloads the selected employee's entries.
     */
    protected void onResume() {
        if (selectedEmployeeCode.length() != 0) {
            getWorkTypeDataMethodInfo(selectedEmployeeCode);
        }
        super.onResume();
    }

    /**
     * Replaces both employee lists with the parsed response and opens the picker only when there
     * is at least one employee. With none, the list stays empty until the filter button reports no
     * reportees.
     */
    private void getEmployeeList(String jsonresponseloc) {
        Crashlytics.log("OtherWorkTypeApprovalclss > getCustomersList Login :"+ApplicaitonClass.loginID);
        employeeCodesList.clear();
        employeeNamesList.clear();
        OtherWorkApprovalData otherWorkApprovalData = new OtherWorkApprovalData();
        otherWorkApprovalData.employeesList(jsonresponseloc);
        employeeCodesList.addAll(otherWorkApprovalData.employeeCodes);
        employeeNamesList.addAll(otherWorkApprovalData.employeeNames);
        if (employeeCodesList.size() > 0) {
            showEmployeeList();
        }
    }

    /**
     * Parses the raw text saved in jsonResponseData, together with the selected code. All seven
     * lists and the adapter rows are cleared first, so a reload never mixes in the previous
     * employee's entries. With no entries, the old adapter is removed, the list is hidden and a
     * toast is shown.
     */
    private void getVisitsList() {
        Crashlytics.log("OtherWorkTypeApprovalclss > getVisitsList Login :"+ApplicaitonClass.loginID);
        visitsArray.clear();
        durationsArray.clear();
        reportedDatesArray.clear();
        oIDsList.clear();
        recFromList.clear();
        slNameList.clear();
        statusList.clear();
        arrayList.clear();
        OtherWorkApprovalData otherWorkApprovalData = new OtherWorkApprovalData();
        otherWorkApprovalData.otherWorkList(jsonResponseData,selectedEmployeeCode);
        visitsArray.addAll(otherWorkApprovalData.visitTypes);
        durationsArray.addAll(otherWorkApprovalData.durationTypes);
        reportedDatesArray.addAll(otherWorkApprovalData.reportedDates);
        oIDsList.addAll(otherWorkApprovalData.oIDsList);
        recFromList.addAll(otherWorkApprovalData.recFromList);
        slNameList.addAll(otherWorkApprovalData.slNameList);
        statusList.addAll(otherWorkApprovalData.statusList);
        if (visitsArray.size() > 0) {
            // Adapter rows are the visit types, in the same order as the other lists, so positions
            // line up.
            arrayList.addAll(visitsArray);
            searchViewObjects();
        } else {
            if (listView != null) {
                listView.setAdapter(null);
            }
            listView.setVisibility(View.GONE);
            toastClass.ToastCalled(this, "No Records Exists");
        }
    }

    private void searchViewObjects() {
        Crashlytics.log("OtherWorkTypeApprovalclss > searchViewObjects Login :"+ApplicaitonClass.loginID);
        // Durations and reported dates are handed to the adapter through its customerTypesArray
        // and locationsArray fields.
        adapter = new KCMListAdapter(arrayList, true, 1);
        adapter.customerTypesArray = durationsArray;
        adapter.locationsArray = reportedDatesArray;
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        // The listener is set again with each new adapter. The tapped position indexes the
        // parallel lists as well as the adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectedvisitType = adapter.getItem(position);
                approvalActivity(position);
            }
        });
    }

    private void approvalActivity(int position) {
        // Sends the nine values that the detail screen reads in its onCreate. Every list is read
        // at the same position, so all of them must hold the same entry at that index.
        Intent approvalIntent = new Intent(getApplicationContext(), OtherWorkTypeApprovalView.class);
        approvalIntent.putExtra("EmployeeCode", selectedEmployeeCode);
        approvalIntent.putExtra("EmployeeName", selectedEmployeeName);
        approvalIntent.putExtra("DurationType", durationsArray.get(position).toString());
        approvalIntent.putExtra("OID", oIDsList.get(position).toString());
        approvalIntent.putExtra("RecFrom", recFromList.get(position).toString());
        approvalIntent.putExtra("ReportedDate", reportedDatesArray.get(position).toString());
        approvalIntent.putExtra("SLName", slNameList.get(position).toString());
        approvalIntent.putExtra("Status", statusList.get(position).toString());
        approvalIntent.putExtra("VisitType", visitsArray.get(position).toString());
        startActivity(approvalIntent);
    }

    private void loadLocationDelegate() {
        Crashlytics.log("OtherWorkTypeApprovalclss > loadLocationDelegate Login :"+ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    /**
     * Callback from the location delegate. It only warns when the latitude string is "0" and
     * otherwise does nothing.
     */
    public void updatedLocationMethod() {
        Crashlytics.log("OtherWorkTypeApprovalclss > updatedLocationMethod Login :"+ApplicaitonClass.loginID);
        if (ApplicaitonClass.newLatitude.equals("0")) {
            toastClass.ToastCalled(this, "GPS Signal Weak/Not Available. Please try from open sky");
            return;
        }
    }

    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    @Override
    public void onTaskFisnishGettingData(String output) {
        // Routes by serviceCount as it stands when the answer arrives: 0 goes to the employee
        // parser, and 1 stores the raw text and then parses entries. Any other value is ignored.
        if (serviceCount == 0) {
            getEmployeeList(output);
        } else if (serviceCount == 1) {
            jsonResponseData = output;
            getVisitsList();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String requestData) {

    }
}
