/*
 * Shows a screen where the user picks a reportee from a spinner, then browses and filters that
 * reportee's customers and opens one customer's details on tap. On create, the reportee list is
 * parsed from an offline cached response and the spinner dropdown is opened. Choosing a reportee
 * starts one of four remote requests, picked by the list mode held in iTemType. Each request
 * stores its kind in serviceCount before it runs, and the shared completion callback reads that
 * value to choose a parser and an offline cache key. The parsers refill parallel customer arrays,
 * which the list adapter and the click handler read by the same index.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.JsonServices.ApprovalCustomersService;
import com.dornetec.kristabApp.JsonServices.ExistingServiceData;
import com.dornetec.kristabApp.JsonServices.UnMappedGetService;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfos.ApprovalCustomerMethodInfo;
import com.dornetec.kristabApp.MethodInfos.ExistingMappedMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetSecondaryLocationsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.UnMappedGetMethodInfo;
import com.dornetec.kristabApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the MethodExecutor delegate, so every request result arrives in
 * onTaskFisnishGettingData.
 */
public class ApprovalCustomersListClass extends Activity implements MethodExecutor.TaskDelegate {
    KCMListAdapter adapter;
    Spinner employeeListSpinner;
    ListView listView;
    SearchView searchView;
    /**
     * Kind of request last started: 1 customers for N or NL, 2 unmapped, 3 existing, 4 secondary
     * locations; 0, the initial value, routes a result to the reportee parser.
     */
    int serviceCount = 0;
    /**
     * Offline cache key for kind 1 results.
     */
    String serviceCall = "ApprovalCustomerData";
    /**
     * Names handed to the list adapter; filled from customerNamesArray only when that list is
     * non-empty.
     */
    List<String> arrayList = new ArrayList<>();
    /**
     * List mode read from the intent's position extra and then replaced by the value the reportee
     * parser reports; it picks the request on selection and the detail screen on tap.
     */
    String iTemType = "";
    int spinnerPosition = 0;
    /**
     * Reportee codes and names stay in step, each with a placeholder at index 0, so spinner
     * position i maps straight to reporteeCodesArray.get(i).
     */
    ArrayList reporteeCodesArray = new ArrayList();
    ArrayList reporteeNamesArray = new ArrayList();
    String reporteeCode = "";
    String customerName = "";
    String locationName = "";
    /**
     * Customer arrays are parallel: one customer's code, name, location, date and type sit at the
     * same index, which the click handler relies on.
     */
    ArrayList customerCodesArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList customerLocationsArray = new ArrayList();
    ArrayList customerDatesArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();
    /**
     * Count lists get no placeholder entry, so their indexes run one behind the spinner positions.
     */
    ArrayList customerCountsArray = new ArrayList();
    ArrayList customerTypeCountsArray = new ArrayList();
    /**
     * Spinner position of the chosen reportee; 0 until a real row is selected, then 1 or more.
     */
    int employeeSelectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_approval_layout);
        TextView textView = (TextView) findViewById(R.id.TopTitle);
        textView.setText(R.string.customerApprovalPageTitle);
        Crashlytics.log("ApprovalListClass > onCreate " + " Login :" + ApplicaitonClass.loginID);
        // Passed to the reportee parser in getReporteesLists and then overwritten by its result.
        iTemType = getIntent().getStringExtra("position");
        searchView = findViewById(R.id.searchView);
        listView = findViewById(R.id.listView);
        // Hidden at start; each customer list parser hides it again when it resets the list.
        searchView.setVisibility(View.GONE);
        // The spinner listener is attached before getReporteesLists sets the adapter and opens the
        // dropdown.
        loadSpinnersObjects();
        // The reportee list comes from the offline store under approvalList, not from a request
        // made here.
        String response = ApplicaitonClass.getServiceDataFromOffline(ApprovalCustomersListClass.this, "approvalList");
        getReporteesLists(response);


    }

    //load all the spinners objects
    private void loadSpinnersObjects() {
        Crashlytics.log("ApprovalListClass > loadSpinnersObjects " + " Login :" + ApplicaitonClass.loginID);
        employeeListSpinner = (Spinner) findViewById(R.id.employeeListsSpinner);
        employeeListSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    /**
     * Wraps the list in the app's own SpinnerAdapter class, held through the
     * android.widget.SpinnerAdapter interface.
     */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {
        SpinnerAdapter spinnerAdapter = new com.dornetec.kristabApp.SpinnerAdapter(ApprovalCustomersListClass.this, arrayList);
        spinner.setAdapter(spinnerAdapter);

    }

    private void getReporteesLists(String response) {
        Crashlytics.log("ApprovalListClass > getReporteesLists " + " Login :" + ApplicaitonClass.loginID);
        // Clears both lists and re-seeds index 0 with an empty code and the REPORTEES LIST header,
        // so parsed reportees start at index 1.
        reporteeNamesArray.clear();
        reporteeCodesArray.clear();
        reporteeCodesArray.add("");
        reporteeNamesArray.add("REPORTEES LIST");
        ApprovalReporteeService approvalReporteeService = new ApprovalReporteeService();
        approvalReporteeService.getReporteesList(response, iTemType);
        reporteeCodesArray.addAll(approvalReporteeService.employeeCodeArray);
        reporteeNamesArray.addAll(approvalReporteeService.employeeNamesArray);
        // Counts are appended without a placeholder, which is why viewCustomerRecord subtracts one
        // from the spinner index.
        customerCountsArray.addAll(approvalReporteeService.totalCustomerCountsList);
        customerTypeCountsArray.addAll(approvalReporteeService.customerTypeCountsList);
        // From here on the parser's mode, not the intent's, drives selection dispatch.
        iTemType = approvalReporteeService.iTemType;

        // The placeholder makes the size at least 1, so this branch always runs; performClick
        // opens the dropdown so the user can choose a reportee.
        if (reporteeNamesArray.size() > 0) {
            spinnerBaseAdapter(reporteeNamesArray, employeeListSpinner);
            employeeListSpinner.performClick();

        }
    }

    private void searchViewObjects() {
        Crashlytics.log("ApprovalListClass > searchViewObjects " + " Login :" + ApplicaitonClass.loginID);
        // A new adapter is built for each customer list, with the type and pending-day lists
        // handed over alongside the names.
        adapter = new KCMListAdapter(arrayList, true, 1);
        adapter.customerTypesArray = customerTypesArray;
        adapter.pendingDaysArray = customerDatesArray;
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        searchView.setActivated(true);
        searchView.setQueryHint("Search Customer Here");
        // Expanding and de-iconifying shows the query field open, and clearFocus then takes focus
        // away from it.
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is left to default handling; filtering happens on each text change
                // instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                System.out.print(adapter.mData.size());
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped name is kept for the existing-customer screen.
                String selected = adapter.getItem(position);
                customerName = selected;
                // the list may be filtered, so look up the row in the unfiltered data
                int orginalPosition = adapter.sourcePosition(position);
                // A negative result falls back to the visible position, which matches the source
                // index when no filter is applied.
                if (orginalPosition < 0) {
                    orginalPosition = position;
                }
                // Example: if filtering leaves only the third customer, visible position 0 maps to
                // original index 2, so location and code come from index 2.
                locationName = customerLocationsArray.get(orginalPosition).toString();
                viewCustomerRecord(customerCodesArray.get(orginalPosition).toString());
            }
        });
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        Crashlytics.log("ApprovalListClass > onTaskFisnishGettingData " + " Login :" + ApplicaitonClass.loginID);
        // Routes by serviceCount as it stands when the result arrives, so it follows the most
        // recently started request.
        if (serviceCount == 0) {
            // Kind 0 reparses a reportee list and caches nothing.
            getReporteesLists(result);
        } else if (serviceCount == 1) {
            getCustomerLists(result);
            // Each kind stores its raw response offline under its own key after parsing.
            ApplicaitonClass.insertServiceDataForOffline(ApprovalCustomersListClass.this, result, serviceCall);
        } else if (serviceCount == 2) {
            checkUnMappedList(result);
            ApplicaitonClass.insertServiceDataForOffline(ApprovalCustomersListClass.this, result, "UnMappedData");
        } else if (serviceCount == 3) {
            checkExistingList(result);
            ApplicaitonClass.insertServiceDataForOffline(ApprovalCustomersListClass.this, result, "ExistingData");
        } else if (serviceCount == 4) {
            getSecondaryLocationsCustomerLists(result);
            ApplicaitonClass.insertServiceDataForOffline(ApprovalCustomersListClass.this, result, "SecondaryData");
        }

    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    /**
     * Each of the four request starters records the reportee and sets serviceCount before execute,
     * so the callback knows which parser to use.
     */
    private void getReporteeCustomersService(String getreporteeCode) {
        Crashlytics.log("ApprovalListClass > getReporteeCustomersService " + " Login :" + ApplicaitonClass.loginID);
        reporteeCode = getreporteeCode;
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(ApprovalCustomersListClass.this);
        methodExecutor.setDelegate(this);
        ApprovalCustomerMethodInfo approvalCustomerMethodInfo = new ApprovalCustomerMethodInfo(getreporteeCode);
        methodExecutor.execute(approvalCustomerMethodInfo);
    }

    /**
     * Kind 3, used for mode E.
     */
    private void getExistingCustomersService(String getreporteeCode) {
        Crashlytics.log("ApprovalListClass > getExistingCustomersService " + " Login :" + ApplicaitonClass.loginID);
        reporteeCode = getreporteeCode;
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(ApprovalCustomersListClass.this);
        methodExecutor.setDelegate(this);
        ExistingMappedMethodInfo existingMappedMethodInfo = new ExistingMappedMethodInfo(getreporteeCode);
        methodExecutor.execute(existingMappedMethodInfo);
    }

    /**
     * Kind 2, used for mode U.
     */
    private void getUnMappedListData(String getreporteeCode) {
        Crashlytics.log("ApprovalListClass > getUnMappedListData " + " Login :" + ApplicaitonClass.loginID);
        reporteeCode = getreporteeCode;
        serviceCount = 2;
        UnMappedGetMethodInfo unMappedGetMethodInfo = new UnMappedGetMethodInfo(getreporteeCode);
        MethodExecutor methodExecutor = new MethodExecutor(ApprovalCustomersListClass.this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(unMappedGetMethodInfo);

    }

    /**
     * Kind 4, used for mode SL.
     */
    private void getSecondaryLocationsCustomersService(String getreporteeCode) {
        Crashlytics.log("ApprovalListClass > getSecondaryLocationsCustomersService " + " Login :" + ApplicaitonClass.loginID);
        reporteeCode = getreporteeCode;
        serviceCount = 4;
        MethodExecutor methodExecutor = new MethodExecutor(ApprovalCustomersListClass.this);
        methodExecutor.setDelegate(this);
        GetSecondaryLocationsMethodInfo getSecondaryLocationsMethodInfo = new GetSecondaryLocationsMethodInfo(getreporteeCode);
        methodExecutor.execute(getSecondaryLocationsMethodInfo);

    }

    /**
     * Resets every parallel customer array, the name list and the list view before parsing, so an
     * empty response shows no rows instead of the previous reportee's.
     */
    private void getCustomerLists(String response) {
        Crashlytics.log("ApprovalListClass > getCustomerLists " + " Login :" + ApplicaitonClass.loginID);
        customerNamesArray.clear();
        customerCodesArray.clear();
        customerDatesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        arrayList.clear();
        listView.setAdapter(null);
        searchView.setVisibility(View.GONE);
        ApprovalCustomersService approvalCustomersService = new ApprovalCustomersService();
        // Unlike the other parsers, this one also receives the current list mode.
        approvalCustomersService.getCustomersList(response, iTemType);
        customerCodesArray.addAll(approvalCustomersService.customerCodeArray);
        customerNamesArray.addAll(approvalCustomersService.customerNamesArray);
        customerDatesArray.addAll(approvalCustomersService.customerDatesArray);
        customerLocationsArray.addAll(approvalCustomersService.customerLocationsArray);
        customerTypesArray.addAll(approvalCustomersService.customerTypesArray);
        if (customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }
    }

    /**
     * Same reset and refill as getCustomerLists, but parsed by UnMappedGetService without the list
     * mode.
     */
    private void checkUnMappedList(String response) {
        Crashlytics.log("ApprovalListClass > checkUnMappedList " + " Login :" + ApplicaitonClass.loginID);
        customerNamesArray.clear();
        customerCodesArray.clear();
        customerDatesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        arrayList.clear();
        listView.setAdapter(null);
        searchView.setVisibility(View.GONE);
        UnMappedGetService unMappedGetService = new UnMappedGetService();
        unMappedGetService.getUnMappedList(response);
        customerCodesArray.addAll(unMappedGetService.customerCodeArray);
        customerNamesArray.addAll(unMappedGetService.customerNamesArray);
        customerDatesArray.addAll(unMappedGetService.customerDatesArray);
        customerLocationsArray.addAll(unMappedGetService.customerLocationsArray);
        customerTypesArray.addAll(unMappedGetService.customerTypesArray);
        if (customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }
    }

    /**
     * Same reset and refill pattern, parsed by ExistingServiceData.
     */
    private void checkExistingList(String response) {
        Crashlytics.log("ApprovalListClass > checkExistingList " + " Login :" + ApplicaitonClass.loginID);
        customerNamesArray.clear();
        customerCodesArray.clear();
        customerDatesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        arrayList.clear();
        listView.setAdapter(null);
        searchView.setVisibility(View.GONE);

        ExistingServiceData existingServiceData = new ExistingServiceData();
        existingServiceData.getCustomersList(response);
        customerCodesArray.addAll(existingServiceData.customerCodeArray);
        customerNamesArray.addAll(existingServiceData.customerNamesArray);
        customerDatesArray.addAll(existingServiceData.customerDatesArray);
        customerLocationsArray.addAll(existingServiceData.customerLocationsArray);
        customerTypesArray.addAll(existingServiceData.customerTypesArray);
        if (customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }
    }
    /**
     * Same reset and refill pattern, using the secondary-locations parser of
     * ApprovalCustomersService.
     */
    private void getSecondaryLocationsCustomerLists(String response) {
        Crashlytics.log("ApprovalListClass > getCustomerLists " + " Login :" + ApplicaitonClass.loginID);
        customerNamesArray.clear();
        customerCodesArray.clear();
        customerDatesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        arrayList.clear();
        listView.setAdapter(null);
        searchView.setVisibility(View.GONE);
        ApprovalCustomersService approvalCustomersService = new ApprovalCustomersService();
        approvalCustomersService.getSecondaryLocationsCustomersList(response);
        customerCodesArray.addAll(approvalCustomersService.customerCodeArray);
        customerNamesArray.addAll(approvalCustomersService.customerNamesArray);
        customerDatesArray.addAll(approvalCustomersService.customerDatesArray);
        customerLocationsArray.addAll(approvalCustomersService.customerLocationsArray);
        customerTypesArray.addAll(approvalCustomersService.customerTypesArray);
        if (customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }
    }


    /**
     * Mode E, matched in any case, opens the existing customer view with the tapped row's name and
     * location; every other mode opens the approval view with the reportee's counts.
     */
    private void viewCustomerRecord(String customerCode) {
        Crashlytics.log("ApprovalListClass > viewCustomerRecord " + " Login :" + ApplicaitonClass.loginID);
        if (iTemType.equalsIgnoreCase("E")) {
            Intent act2 = new Intent(getApplicationContext(),
                    ExistingCustomerViewClass.class);
            act2.putExtra("customerCode", customerCode);
            act2.putExtra("customerName", customerName);
            act2.putExtra("reporteeCode", reporteeCode);
            act2.putExtra("locationName", locationName);
            startActivity(act2);

        } else {
            Intent act2 = new Intent(getApplicationContext(),
                    ApprovalCustomerViewClass.class);
            act2.putExtra("customerCode", customerCode);
            act2.putExtra("reporteeCode", reporteeCode);
            // The detail screen gets the current mode under the same position key this screen
            // reads it from.
            act2.putExtra("position", iTemType);
            // employeeSelectedIndex counts the spinner placeholder while the count lists do not,
            // hence the minus one: spinner position 3 reads count index 2.
            act2.putExtra("TotalCounts", customerCountsArray.get(employeeSelectedIndex - 1).toString());
            act2.putExtra("TypeCounts", customerTypeCountsArray.get(employeeSelectedIndex - 1).toString());
            startActivity(act2);
        }

    }


    /**
     * Turns a reportee choice into the request matching the current list mode.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        // skips the selection callback fired when the adapter is first set
        int count = 0;

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The first callback, from the adapter being set, is skipped.
            if (count > 0) {
                Spinner spinner = (Spinner) adapterView;
                // Only the employee spinner is handled, checked by its id.
                int spinnerID = spinner.getId();
                // Index 0 is the header row and starts nothing.
                if (i != 0) {
                    spinnerPosition = i;
                    Crashlytics.log("ApprovalListClass > AdapterView.OnItemSelectedListener :  " + i + " Login :" + ApplicaitonClass.loginID);
                    if (spinnerID == R.id.employeeListsSpinner) {
                        employeeSelectedIndex = i;
                        // N and NL are matched case-sensitively and both load the approval
                        // customer list; E and SL ignore case; any other mode starts no request.
                        if (iTemType.equals("N")) {
                            getReporteeCustomersService(reporteeCodesArray.get(i).toString());
                        } else if (iTemType.equals("NL")) {
                            getReporteeCustomersService(reporteeCodesArray.get(i).toString());
                        } else if (iTemType.equalsIgnoreCase("E")) {
                            getExistingCustomersService(reporteeCodesArray.get(i).toString());
                        } else if (iTemType.equals("U")) {
                            getUnMappedListData(reporteeCodesArray.get(i).toString());
                        } else if (iTemType.equalsIgnoreCase("SL")) {
                            getSecondaryLocationsCustomersService(reporteeCodesArray.get(i).toString());
                        }
                    }
                }
            }

            // Counts every callback, including the skipped first one, so only the initial one is
            // ignored.
            count++;
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    protected void onResume() {
        // Only logs; the list is not reloaded when the screen returns.
        super.onResume();
        Crashlytics.log("ApprovalListClass > onResume " + " Login :" + ApplicaitonClass.loginID);
    }

}
