/*
 * Lets a user pick a report kind (order booking, collections or other work types), then a filter
 * by date range or by customer, and lists the rows a history request returns. A chain of choice
 * dialogs hands its choices on through fields: showFilterList sets selectedfilterCode,
 * showFilterForTypeList sets selectedType, and the two date pickers or a customer pick then end in
 * loadDataFromSercive, which sends the request through MethodExecutor. serviceCount is set before
 * each request. onTaskFisnishGettingData reads it to choose the parser, and searchViewObjects
 * reads it to choose which parallel arrays fill the adapter's columns. Users whose role_ID is not
 * "6" or "7" first choose a reportee, unless one is already chosen; that reportee's customers are
 * fetched before the customer pick. Tapping an order booking row opens its order history with that
 * row's values.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornetec.kristabApp.JsonServices.CollectionsDashboardServiceData;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.OrderBookingDashboardServiceData;
import com.dornetec.kristabApp.MethodInfos.CollectionsHistoryViewMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetTBELocationMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderBookingHistoryViewMethodInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each MethodExecutor started here gets this activity as its delegate, so every service reply
 * comes back through onTaskFisnishGettingData.
 */
public class HistoryViewClass extends Activity implements MethodExecutor.TaskDelegate {
    /**
     * Rows shown by the main list adapter: customer names, taken either from a history reply or
     * from the customer list offered for picking.
     */
    List<String> arrayList = new ArrayList<>();
    OrderCollectionListAdapter adapter;
    TextView TopTitle;

    Button fromDateTextView, toDateTextView;

    ListView listView;
    SearchView searchView;
    /**
     * Which request is in flight: 0 order booking, 1 collections, 2 a reportee's customers. The
     * reply handler and searchViewObjects both branch on it, so it must be set before a request is
     * executed.
     */
    int serviceCount = 0;
    /**
     * filterList labels and filterCodesList codes are parallel: one index gives a report kind's
     * label and its code ("1", "2" or "3").
     */
    ArrayList filterList = new ArrayList();
    ArrayList filterCodesList = new ArrayList();
    String selectedData = "", jsonResponseData = "";
    String selectedfilterName = "", selectedfilterCode = "";
    ToastClass toastClass = new ToastClass();
    private Calendar calendar;
    private int year, month, day;
    private DatePicker datePicker;
    /**
     * "NULL" marks a date not yet chosen, and in that form it is passed to the history requests.
     */
    String fromDateString = "NULL", toDateString = "NULL";

    /**
     * 0 when the next picked date is the from date, 1 when it is the to date; setDate and showDate
     * both read it.
     */
    int checkWhichDate = 0;
    /**
     * The from date is kept as numbers so showDate can check that the to date is not earlier; 0
     * means no from date yet.
     */
    int fromDAY = 0, fromMONTH = 0, fromYEAR = 0;
    String filterType = "";
    ArrayList filterTypeArray = new ArrayList();

    ArrayList customerNamesList = new ArrayList(), customerCodesList = new ArrayList(), ttycodeList = new ArrayList();
    /**
     * selectedCustomerCode stays "NULL" until a customer is picked; selectedType is "1" for a date
     * filter and "2" for a customer filter.
     */
    String selectedCustomerCode = "NULL", selectedType = "0";


    /**
     * These arrays are parallel and filled from one history reply: index i of each belongs to list
     * row i.
     */
    ArrayList orderIDArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList supplierNameArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();
    ArrayList orderByIDArray = new ArrayList();
    ArrayList orderDateArray = new ArrayList();
    ArrayList customerCodeArray = new ArrayList();
    ArrayList distirictCodeArray = new ArrayList();
    ArrayList ttyCodeArray = new ArrayList();
    ArrayList dateArray = new ArrayList();
    /**
     * Values of the tapped order booking row, handed on to the order history screen.
     */
    String selectedTty = "", selectedDist = "", selectedCode = "", selectedDate = "";

    /**
     * Turns true once the reportee picker is shown; from then on, the top-right button reopens
     * that picker instead of the report kind list.
     */
    boolean isSelectedType = false;
    String reporteeCode = "";
    String reporteeRoleId = "";
    String customersResponse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_view_layout);
        TopTitle = findViewById(R.id.TopTitle);

        Crashlytics.log("HistoryViewClass > onCreate Login :" +ApplicaitonClass.loginID);

        // A caller can preselect a report kind by its code; showFilterList then marks that entry
        // as checked.
        if (getIntent().hasExtra("filterView"))
            selectedfilterCode = getIntent().getStringExtra("filterView");


        fromDateTextView = findViewById(R.id.fromDateTextView);
        toDateTextView = findViewById(R.id.toDateTextView);
        // Today's year, month and day are captured once here and used as the starting date of both
        // pickers.
        dateObjectsAction();

        listView = findViewById(R.id.listView);


        // Order Booking and Collections depend on global flags, but Other Work Types is added
        // every time, so the choice list is never empty.
        if (ApplicaitonClass.isOrderBookingRequired == 1) {
            filterList.add("Order Booking");
            filterCodesList.add("1");
        }

        if (ApplicaitonClass.isCollectionRequired == 1) {
            filterList.add("Collections");
            filterCodesList.add("2");
        }

        filterList.add("Other Work Types");
        filterCodesList.add("3");


        filterTypeArray.add("Dates");
        filterTypeArray.add("Customers");

        // The chain of choice dialogs starts as soon as the screen is created.
        showFilterList();


        FontView topRightButton = findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_filter));
        topRightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Before a reportee flow has begun, the button restarts from the report kind list;
                // after that, it drops the current rows and reopens the reportee picker.
                if (!isSelectedType) {

                    // Clears the code set by an earlier customer pick before the flow restarts.
                    ApplicaitonClass.isTtyCode = "";
                    showFilterList();
                } else {
                    // Clearing reporteeCode and the row arrays discards the previous reportee's
                    // result before a new one is chosen.
                    reporteeCode = "";
                    customerNamesArray.clear();
                    supplierNameArray.clear();
                    customerTypesArray.clear();
                    orderByIDArray.clear();
                    orderDateArray.clear();
                    orderIDArray.clear();
                    showReporteesFilter();
                }
            }
        });
    }

    /*-------------------------------------------
        Show Filter list
         -------------------------------------------
         */

    public void showFilterList() {
        Crashlytics.log("HistoryViewClass > showFilterList ");

        // Row data and both dates are reset here, so each pass through this dialog starts a new
        // query.
        customerNamesArray.clear();
        supplierNameArray.clear();
        customerTypesArray.clear();
        orderByIDArray.clear();
        orderDateArray.clear();
        orderIDArray.clear();

        fromDateTextView.setText("FROM DATE");
        fromDateString = "NULL";
        fromDAY = 0;
        fromMONTH = 0;
        fromYEAR = 0;
        toDateTextView.setText("TO DATE");
        toDateString = "NULL";

        if (listView != null)
            listView.setAdapter(null);

        // -1 checks no entry; a code missing from filterCodesList, such as one for a kind not
        // enabled, also gives -1.
        int selectedIndexOff = -1;

        if (selectedfilterCode.length() != 0)
            selectedIndexOff = filterCodesList.indexOf(selectedfilterCode);
        else
            selectedfilterCode = "";

        // toArray into a presized array yields the CharSequence[] that the dialog builder needs.
        CharSequence[] choice = new CharSequence[filterList.size()];
        choice = (CharSequence[]) filterList.toArray(choice);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through Done or Cancel, and Cancel finishes
        // the activity.
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("View Report");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        // Tapping an entry only records its name and code; nothing loads until Done is pressed.
        alert.setSingleChoiceItems(choice, selectedIndexOff, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedfilterName = filterList.get(which).toString();
                selectedfilterCode = filterCodesList.get(which).toString();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                // With no entry chosen, Done reopens this same dialog.
                if (selectedfilterCode.trim().length() != 0) {

                    changeTitleAfterSelection();

                    // Other Work Types opens its own screen, so no type or date filter is asked
                    // for.
                    if (selectedfilterCode.equalsIgnoreCase("3"))
                        OtherWorkTypeIntent();
                    else {

                        // Reset so that the first date picked is taken as the from date.
                        checkWhichDate = 0;
                        showFilterForTypeList();
                        toastClass.ToastCalled(getApplicationContext(), "Select Type");
                    }
                } else {
                    showFilterList();
                }
            }
        });
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        finish();
                    }
                });

        alert.show();

    }

    public void showFilterForTypeList() {
        Crashlytics.log("HistoryViewClass > showFilterForTypeList ");
        int selectedIndexOff = -1;

        // Preselects the type chosen on an earlier pass; the first time, no entry is checked.
        if (filterType.length() != 0)
            selectedIndexOff = filterTypeArray.indexOf(filterType);
        else
            filterType = "";

        CharSequence[] choice = new CharSequence[filterTypeArray.size()];
        choice = (CharSequence[]) filterTypeArray.toArray(choice);

        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("TYPE");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, selectedIndexOff, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                filterType = filterTypeArray.get(which).toString();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

                if (filterType.trim().length() != 0) {

                    // Index 0 is "Dates": show the date buttons. Any other choice is "Customers":
                    // show the search field and load customers to pick from.
                    if (filterType.equalsIgnoreCase(filterTypeArray.get(0).toString())) {
                        selectedType = "1";
                        findViewById(R.id.datesButtonLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.searchView).setVisibility(View.GONE);
                    } else {
                        selectedType = "2";
                        findViewById(R.id.datesButtonLayout).setVisibility(View.GONE);
                        findViewById(R.id.searchView).setVisibility(View.VISIBLE);
                        loadCustomerForFilter();
                    }
                } else {
                    // Done with no type chosen shows a toast and reopens this dialog.
                    toastClass.ToastCalled(getApplicationContext(), "Select Type");
                    showFilterForTypeList();
                }
            }
        });
        // Cancel only closes the dialog and leaves selectedType as it was.
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        alert.show();
    }

    private void loadCustomerForFilter()
    {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","loadCustomerForFilter","");
        // Roles "6" and "7", or a user with a reportee already chosen, go straight to the customer
        // list; anyone else picks a reportee first.
        if (ApplicaitonClass.role_ID.equals("6") ||  ApplicaitonClass.role_ID.equals("7") || reporteeCode.length() != 0)
        {

            findViewById(R.id.searchView).setVisibility(View.VISIBLE);

            try {
                loadCustomersListData();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        else
        {
            showReporteesFilter();
        }

    }

    private void showReporteesFilter()
    {
        // Set before the data is read, so the top-right button switches mode even when no
        // reportees are found.
        isSelectedType = true;

        // Employee data is read from the offline store, not requested; if it yields no reportee
        // codes, no picker is shown.
        String employeeData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.employeeListDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getAllTBEs(employeeData);


        if (managersReportee.ReporteeCodeArray.size() != 0)
        {
            // A copy of the names in their original order lets each sorted name be traced back to
            // its code and role.
            ArrayList unsortedNames = new ArrayList(managersReportee.ReporteeNameArray);
            Collections.sort(managersReportee.ReporteeNameArray, new Comparator<String>() {
                public int compare(String s1, String s2) {
                    return s1.compareToIgnoreCase(s2);
                }
            });

            // The codes and roles are put in the names' sorted order, so one index serves all three.
            ArrayList sortedCodes = new ArrayList(), sortedRoles = new ArrayList();
            for (int i = 0; i < managersReportee.ReporteeNameArray.size(); i++) {
                int from = unsortedNames.indexOf(managersReportee.ReporteeNameArray.get(i));
                // Clearing the used slot makes indexOf find the next copy of a repeated name.
                // Example: names [b, A, b] with codes [1, 2, 3] sort to [A, b, b], giving codes
                // [2, 1, 3].
                unsortedNames.set(from, null);
                sortedCodes.add(managersReportee.ReporteeCodeArray.get(from));
                sortedRoles.add(managersReportee.ReporteeRolesArray.get(from));
            }

            searchReporteeSelection(managersReportee.ReporteeNameArray,sortedCodes,sortedRoles);
        }

    }

    private void searchReporteeSelection(ArrayList listArray, final ArrayList tbeCodesList,final ArrayList reporteeRolesArray)
    {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","searchReporteeSelection","");

        // This copy stays unfiltered while the adapter's search filter changes which name sits at
        // each position; its order matches tbeCodesList and reporteeRolesArray, so a name's index
        // here is its code's index.
        final ArrayList unfilteredNames = new ArrayList();
        unfilteredNames.addAll(listArray);

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        final ListView reporteeListView = dialog.findViewById(R.id.reporteeListView);
        final NextCustomerListAdapter reporteeAdapter = new NextCustomerListAdapter(this,listArray);
        reporteeAdapter.customersList = listArray;
        reporteeListView.setAdapter(reporteeAdapter);

        SearchView reporteeSearch = dialog.findViewById(R.id.reporteeSearch);
        reporteeSearch.setActivated(true);
        reporteeSearch.setQueryHint("Search Here");
        // The search field opens expanded, but without focus.
        reporteeSearch.onActionViewExpanded();
        reporteeSearch.setIconified(false);
        reporteeSearch.clearFocus();
        reporteeSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is done by the adapter, which shows only the matching names.
                reporteeAdapter.getFilter().filter(newText);
                System.out.print(reporteeAdapter.listData.size());
                return true;
            }
        });

        reporteeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getItem reads from the filtered rows, so the name, not the position, is used to
                // find the code and role.
                String selected = reporteeAdapter.getItem(position);


                if (unfilteredNames.contains(selected)) {
                    int indexId = unfilteredNames.indexOf(selected);
                    reporteeCode = tbeCodesList.get(indexId).toString();
                    reporteeRoleId = reporteeRolesArray.get(indexId).toString();
                    // Requests the reportee's customers; the reply comes to
                    // onTaskFisnishGettingData with serviceCount 2.
                    getCustomersService();
                }


                // The picker closes after any tap, matched or not.
                dialog.dismiss();
            }
        });

        // Both buttons only show a toast and close the picker; neither chooses a reportee.
        Button noButton =  dialog.findViewById(R.id.noButton);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        Button yesButton =  dialog.findViewById(R.id.yesButton);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Okay", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });



        dialog.show();
    }

    private void loadCustomersListData()
    {

        customerNamesList.clear();
        customerCodesList.clear();
        ttycodeList.clear();


        // Roles "6" and "7" copy the global customer lists; other users parse customersResponse,
        // stored from the last reportee customer reply.
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7"))
        {
            customerNamesList.addAll(ApplicaitonClass.customerNameList);
            customerCodesList.addAll(ApplicaitonClass.customerCodeList);
            ttycodeList.addAll(ApplicaitonClass.ttycodeList);
        }
        else
        {
            final DoctorDetials doctorDetials = new DoctorDetials();
            doctorDetials.getAllCustomersHistoryClass(customersResponse);


            customerNamesList.addAll(doctorDetials.DoctorNameArray);
            customerCodesList.addAll(doctorDetials.DoctorCodeArray);
            ttycodeList.addAll(doctorDetials.ttycodeArray);
        }


        if (customerNamesList.size() > 0) {

            // Setting 0 here makes searchViewObjects use the first column mapping while the
            // customer names are listed for picking.
            serviceCount = 0;
            arrayList.clear();
            arrayList.addAll(customerNamesList);
            searchViewObjects();
        }
        else
        {
            if (listView != null)
                listView.setAdapter(null);

            listView.setVisibility(View.GONE);

            toastClass.ToastCalled(this,"No Records Exists");
        }
    }

    private void searchViewObjects()
    {

        Crashlytics.log("HistoryViewClass > searchViewObjects Login :" +ApplicaitonClass.loginID);

        // The old adapter is dropped before a new one is built over arrayList.
        if (listView != null)
            listView.setAdapter(null);


        findViewById(R.id.listView).setVisibility(View.VISIBLE);
        findViewById(R.id.searchView).setVisibility(View.GONE);


        adapter = new OrderCollectionListAdapter(arrayList);
        adapter.customerList = arrayList;

        // Order booking (0) shows order-by ID, supplier name and order date with underline 1.
        // Collections (1) shows collection ID, customer type and cheque number with underline 0.
        if (serviceCount == 0) {
            adapter.orderIDList = orderByIDArray;
            adapter.supplierList = supplierNameArray;
            adapter.chequeList = orderDateArray;
            adapter.underLine = 1;
        }else if (serviceCount == 1) {
            adapter.orderIDList = orderIDArray;
            adapter.supplierList = customerTypesArray;
            adapter.chequeList = supplierNameArray;
            adapter.underLine = 0;
        }


        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);


        // A customer filter with no supplier names means the list holds customers to pick from,
        // not results, so the search field is shown. The same test picks the tap action below.
        if (selectedType.equalsIgnoreCase("2") && supplierNameArray.size() == 0)
        {
            findViewById(R.id.searchView).setVisibility(View.VISIBLE);
            searchView = findViewById(R.id.searchView);
            searchView.setActivated(true);
            searchView.setQueryHint("Search Customer Here (3 characters minimum)");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    adapter.getFilter().filter(newText);
                    return true;
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String selected = adapter.getItem(position);
                // Text before the first "-:" is kept as selectedData; the customer lookup below
                // still uses the whole item.
                String[] splitString = selected.split("-:");

                selectedData = splitString[0];


                if (selectedType.equalsIgnoreCase("2") && supplierNameArray.size() == 0) {
                    getSelectedCustomerCode(selected);
                } else
                {
                    // Only order booking rows open a detail screen; a tap on a collections row
                    // does nothing.
                    if (serviceCount == 0)
                    {
                        // Each extra array is read at the tapped position only if the reply filled
                        // it; otherwise the previous value stays.
                        if (ttyCodeArray.size() != 0)
                            selectedTty = ttyCodeArray.get(position).toString();

                        if (distirictCodeArray.size() != 0)
                            selectedDist = distirictCodeArray.get(position).toString();

                        if (customerCodeArray.size() != 0)
                            selectedCode = customerCodeArray.get(position).toString();

                        if (dateArray.size() != 0)
                            selectedDate = dateArray.get(position).toString();


                        orderHistoryActivity(orderIDArray.get(position).toString());
                    }
                }
            }
        });
    }

    private void getOrderBookingDataMethodInfo() {
        Crashlytics.log("HistoryViewClass > getOrderBookingDataMethodInfo Login :" +ApplicaitonClass.loginID);
        // Set before execute, so the reply is parsed as order booking data.
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // Unchosen dates and customer code go as "NULL"; selectedType tells the service which
        // filter applies.
        OrderBookingHistoryViewMethodInfo orderBookingHistoryMethodInfo = new OrderBookingHistoryViewMethodInfo(ApplicaitonClass.loginID,fromDateString,toDateString,
                selectedCustomerCode,selectedType,"0");
        methodExecutor.execute(orderBookingHistoryMethodInfo);

    }

    private void getCustomersList(String response) {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "getCustomersList", "");

        // All ten row arrays are cleared, so rows from an earlier reply cannot mix with this one.
        customerNamesArray.clear();
        orderIDArray.clear();
        supplierNameArray.clear();
        customerTypesArray.clear();
        orderByIDArray.clear();
        orderDateArray.clear();
        customerCodeArray.clear();
        ttyCodeArray.clear();
        distirictCodeArray.clear();
        dateArray.clear();

        // The global CustomerType is reset before the new reply is parsed.
        ApplicaitonClass.CustomerType = "";

        OrderBookingDashboardServiceData orderBookingDashboardServiceData = new OrderBookingDashboardServiceData();
        orderBookingDashboardServiceData.getCustomerData(response);

        orderIDArray.addAll(orderBookingDashboardServiceData.orderIDArray);
        customerNamesArray.addAll(orderBookingDashboardServiceData.customerNameArray);
        supplierNameArray.addAll(orderBookingDashboardServiceData.supplierNameArray);
        customerTypesArray.addAll(orderBookingDashboardServiceData.customerTypeArray);
        orderByIDArray.addAll(orderBookingDashboardServiceData.orderByIDArray);
        orderDateArray.addAll(orderBookingDashboardServiceData.orderDateArray);
        customerCodeArray.addAll(orderBookingDashboardServiceData.customerCodeArray);
        ttyCodeArray.addAll(orderBookingDashboardServiceData.ttyCodeArray);
        distirictCodeArray.addAll(orderBookingDashboardServiceData.distirictCodeArray);
        dateArray.addAll(orderBookingDashboardServiceData.dateArray);

        // With no rows, a customer filter reloads the customer list so another customer can be
        // picked, and a toast is shown either way.
        if (customerNamesArray.size() > 0) {

            arrayList.clear();
            if (customerNamesArray.size() > 0) {

                arrayList.addAll(customerNamesArray);

                searchViewObjects();
            } else {
                if (listView != null)
                    listView.setAdapter(null);

                listView.setVisibility(View.GONE);
                toastClass.ToastCalled(this, "No Records Exists");
            }
        } else {
            if (selectedType.equalsIgnoreCase("2")) {
                loadCustomerForFilter();
            }
            toastClass.ToastCalled(this, "No Records Exists");
        }

    }

    private void getCollectionsDataMethodInfo() {
        Crashlytics.log("HistoryViewClass > getCollectionsDataMethodInfo Login :" +ApplicaitonClass.loginID);
        // Set before execute, so the reply is parsed as collections data.
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        CollectionsHistoryViewMethodInfo collectionsHistoryViewMethodInfo = new CollectionsHistoryViewMethodInfo(ApplicaitonClass.loginID,fromDateString,toDateString,
                selectedCustomerCode,selectedType,"0");
        methodExecutor.execute(collectionsHistoryViewMethodInfo);

    }

    private void getCollectionCustomersList(String response) {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass", "getCollectionCustomersList", "");

        // Only the arrays that collections rows use are cleared; the order-only arrays are read on
        // tap only while serviceCount is 0.
        customerNamesArray.clear();
        orderIDArray.clear();
        supplierNameArray.clear();
        customerTypesArray.clear();
        orderDateArray.clear();
        arrayList.clear();


        ApplicaitonClass.CustomerType = "";

        CollectionsDashboardServiceData collectionsDashboardServiceData = new CollectionsDashboardServiceData();
        collectionsDashboardServiceData.getCustomerData(response);

        orderIDArray.addAll(collectionsDashboardServiceData.collectionByIDArray);
        customerNamesArray.addAll(collectionsDashboardServiceData.customerNameArray);
        // Cheque numbers go into supplierNameArray, shown as the cheque column. A non-empty
        // supplierNameArray also marks the list as results rather than a customer pick.
        supplierNameArray.addAll(collectionsDashboardServiceData.ChequeNoArray);
        customerTypesArray.addAll(collectionsDashboardServiceData.customerTypeArray);

        if (customerNamesArray.size() > 0) {
            arrayList.clear();
            if (customerNamesArray.size() > 0) {

                arrayList.addAll(customerNamesArray);

                searchViewObjects();
            } else {
                if (listView != null)
                    listView.setAdapter(null);

                listView.setVisibility(View.GONE);
                toastClass.ToastCalled(this, "No Records Exists");
            }
        } else {
            if (selectedType.equalsIgnoreCase("2")) {
                loadCustomerForFilter();
            }

            toastClass.ToastCalled(this, "No Records Exists");
        }
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // The list stays hidden until a parser shows it again through searchViewObjects.
        findViewById(R.id.listView).setVisibility(View.GONE);
        if (serviceCount == 0) {
            getCustomersList(result);
        } else if (serviceCount == 1) {
            getCollectionCustomersList(result);
        }
        else if (serviceCount == 2) {
            // The reportee's customer reply is kept for loadCustomersListData, which parses it for
            // users outside roles "6" and "7".
            customersResponse = result;
            loadCustomersListData();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // pageToLoad is a global flag that is cleared here, so the screen restarts from the report
        // kind list once each time it is set to 1.
        if (ApplicaitonClass.pageToLoad == 1)
        {
            ApplicaitonClass.pageToLoad = 0;

            if (listView != null)
                listView.setAdapter(null);

            listView.setVisibility(View.GONE);

            showFilterList();
        }
    }

    /**
     * Marks the next picked date as the from date before the picker opens.
     */
    public void fromDateAction(View view)
    {
        checkWhichDate = 0;
        setDate();
    }

    /**
     * Marks the next picked date as the to date before the picker opens.
     */
    public void toDateAction(View view)
    {
        checkWhichDate = 1;
        setDate();
    }

    /*******
     * Date picker objects *********
     */

    private void dateObjectsAction()
    {
        // Runs once from onCreate, so the picker start date is the day the screen was created.
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","dateObjectsAction","");
        try {
            calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    private void setDate()
    {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","setDate","");
        // 999 is the from picker and 888 the to picker. Activity.showDialog builds a dialog for
        // each id through onCreateDialog the first time and reuses it after that.
        if (checkWhichDate == 0) {
            onCreateDialog(999);
            showDialog(999);
        } else if (checkWhichDate == 1) {
            onCreateDialog(888);
            showDialog(888);
        }
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","onCreateDialog","");
        // Both pickers open at the date captured in dateObjectsAction and share myDateListener.
        if (id == 999) {

            DatePickerDialog picker = new DatePickerDialog(this, myDateListener, year, month,
                    day);

            try {
                // Allows dates up to now. Today stays selectable, and
                // later days are blocked.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            return picker;
        }

        else if (id == 888) {

            DatePickerDialog picker =  new DatePickerDialog(this, myDateListener, year, month,
                    day);


            try {
                System.out.print(System.currentTimeMillis() + 1000);
                // The to picker has the same upper limit as the from picker.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());

            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            return picker;
        }

        // Any id other than 999 or 888 gets no dialog.
        return null;
    }

    /**
     * One listener serves both pickers; checkWhichDate tells showDate which date was just set.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view,
                                      int selectedYear, int selectedMonth, int selectedDay) {
                    ApplicaitonClass.crashlyticsLog("HistoryViewClass","myDateListener","");
                    // picker months are zero-based
                    showDate(selectedYear, selectedMonth+1, selectedDay);
                }
            };

    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","showDate","");

        // Day 5 and month 3 become "05" and "03", giving a request string like yyyy-03-05; the
        // text on screen stays unpadded, as 5-3-yyyy.
        String appendDay = String.valueOf(day);
        String appendMonth = String.valueOf(month);


        if (day < 10)
            appendDay = "0"+appendDay;

        if (month < 10)
            appendMonth = "0"+appendMonth;



        // Storing the from date also resets the to date label and sets checkWhichDate to 1, so the
        // next pick fills the to date.
        if (checkWhichDate == 0) {
            fromDateTextView.setText(day+"-"+month+"-"+year);
            fromDAY = day;
            fromMONTH = month;
            fromYEAR = year;


            fromDateString =  String.valueOf(year+"-"+appendMonth+"-"+appendDay);
            toDateTextView.setText("TO DATE");
            checkWhichDate = 1;
        }
        else
        {
            // The label is emptied first and set again only if the to date is on or after the from
            // date, so an empty label below means the date was rejected.
            toDateTextView.setText("");

            // A later year is accepted at once; with no from date chosen, fromYEAR is 0 and any to
            // date passes here.
            if (year > fromYEAR) {
                toDateTextView.setText(day+"-"+month+"-"+year);
                toDateString =  String.valueOf(year+"-"+appendMonth+"-"+appendDay);
            }
            else if (year >= fromYEAR){
                if (month >= fromMONTH) {

                    if (month == fromMONTH) {
                        if (day >= fromDAY) {
                            toDateTextView.setText(day+"-"+month+"-"+year);
                            toDateString =  String.valueOf(year+"-"+appendMonth+"-"+appendDay);
                        }
                    }
                    else {
                        toDateTextView.setText(day+"-"+month+"-"+year);
                        toDateString =  String.valueOf(year+"-"+appendMonth+"-"+appendDay);
                    }
                }
            }


            // A rejected to date goes back to "NULL" with a toast; an accepted one sends the
            // request for the chosen report kind.
            if (toDateTextView.getText().toString().length() == 0) {
                toDateTextView.setText("TO DATE");
                toDateString = "NULL";
                toastClass.ToastCalled(HistoryViewClass.this, "Selected date is not valid");
            } else {
                loadDataFromSercive();
            }
        }
    }

    /*---------------------------------------
            Private Methods
    ---------------------------------------*/
    private void changeTitleAfterSelection()
    {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","changeTitleAfterSelection","");
        // An empty code goes back to the report kind list; a code not in filterCodesList leaves
        // the title unchanged.
        if (selectedfilterCode.length() == 0)
            showFilterList();
        else {
            int indexvalue = filterCodesList.indexOf(selectedfilterCode);
            if (indexvalue != -1)
                TopTitle.setText(filterList.get(indexvalue).toString());
        }
    }

    private void loadDataFromSercive() {

        ApplicaitonClass.crashlyticsLog("HistoryViewClass","loadDataFromSercive","");

        // Sends the request for the chosen report kind; with no kind chosen, the report kind list
        // is shown again.
        if (selectedfilterCode.length() == 0)
            showFilterList();
        else if (selectedfilterCode.equalsIgnoreCase("1")) {
            changeTitleAfterSelection();
            getOrderBookingDataMethodInfo();
        } else if (selectedfilterCode.equalsIgnoreCase("2")) {
            changeTitleAfterSelection();
            getCollectionsDataMethodInfo();
        }
        else if (selectedfilterCode.equalsIgnoreCase("3")){
            OtherWorkTypeIntent();
        }

    }

    private void OtherWorkTypeIntent()
    {
        // The new screen opens on top, and this activity stays open beneath it.
        Intent detailInfoIntent = new Intent(this,OtherWorkTypeDashboard.class);
        startActivity(detailInfoIntent);
    }

    private void getSelectedCustomerCode(String selectedCustomer) {

        ApplicaitonClass.crashlyticsLog("HistoryViewClass","getSelectedCustomerCode","");

        // The "NULL" sentinel becomes "" so that the length test below works.
        if (selectedCustomerCode.equalsIgnoreCase("NULL"))
            selectedCustomerCode = "";

        // The tapped text is looked up in customerNamesList; the code and the global isTtyCode
        // come from the same index.
        if (customerNamesList.contains(selectedCustomer)) {
            int indexValue = customerNamesList.indexOf(selectedCustomer);

            if (indexValue != -1)
            {
                selectedCustomerCode = customerCodesList.get(indexValue).toString();
                ApplicaitonClass.isTtyCode = ttycodeList.get(indexValue).toString();
            }
        }

        // The history request is sent only once a customer code is set.
        if (selectedCustomerCode.length() != 0) {
            loadDataFromSercive();
        }

    }

    private void orderHistoryActivity(String orderId) {
        ApplicaitonClass.crashlyticsLog("HistoryViewClass","orderHistoryActivity","");

        // The order ID and the tapped row's extra values go to the order history screen as extras.
        Intent detailInfoIntent = new Intent(getApplicationContext(), OrderDashboardHistoryClass.class);
        detailInfoIntent.putExtra("orderID", orderId);

        detailInfoIntent.putExtra("Tty", selectedTty);
        detailInfoIntent.putExtra("Dist", selectedDist);
        detailInfoIntent.putExtra("CustomerCode", selectedCode);
        detailInfoIntent.putExtra("Date", selectedDate);

        startActivity(detailInfoIntent);
    }

    private void getCustomersService()
    {
        // The request is posted to the UI thread; serviceCount 2 routes the reply into
        // customersResponse and then loadCustomersListData.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    serviceCount = 2;
                    MethodExecutor methodExecutor = new MethodExecutor(HistoryViewClass.this);
                    methodExecutor.setDelegate(HistoryViewClass.this);
                    GetTBELocationMethodInfo getTBELocationMethodInfo = new GetTBELocationMethodInfo(reporteeRoleId,reporteeCode,"8888");
                    methodExecutor.execute(getTBELocationMethodInfo);
                }
                catch (Exception e)
                {
                    // If building or starting the request throws, the exception is only printed
                    // and no customer list follows.
                    e.printStackTrace();
                }
            }
        });
    }

}
