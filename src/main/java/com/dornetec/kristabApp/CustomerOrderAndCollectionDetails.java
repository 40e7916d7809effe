/*
 * Shows one customer's order-booking or collection history and lets the user narrow it by a
 * from/to date range. Which history is shown depends on whether
 * ApplicaitonClass.orderCustomerTypeString is non-empty. If a customer code is set, onCreate calls
 * loadDataFromSercive, which sets the title and sends the matching request through a
 * MethodExecutor with this activity as the delegate. serviceCount records which request went out,
 * so onTaskFisnishGettingData can route the JSON to the right parser; the parser refills parallel
 * lists and hands them to an OrderCollectionListAdapter. Picking a valid to-date reloads the data,
 * and tapping an order row opens OrderDashboardHistoryClass with that row's details.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.CollectionsDashboardServiceData;
import com.dornetec.kristabApp.JsonServices.OrderBookingDashboardServiceData;
import com.dornetec.kristabApp.MethodInfos.CollectionsHistoryViewMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderBookingHistoryViewMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomerOrderAndCollectionDetails extends Activity implements  MethodExecutor.TaskDelegate {
    ListView listView;
    TextView TopTitle;
    OrderCollectionListAdapter adapter;
    /**
     * Row labels given to the adapter; each response refills them with customer names.
     */
    List<String> arrayList = new ArrayList<String>();
    /**
     * 0 while an order-history request is the latest one sent, 1 for a collection-history request;
     * it is set before execute and read when the response arrives and when the adapter columns are
     * chosen.
     */
    int serviceCount = 0;
    String selectedData = "", jsonResponseData = "";
    ToastClass toastClass = new ToastClass();
    /**
     * The literal text "NULL" is what the requests carry when no date has been chosen. Once a date
     * is chosen, each holds year-month-day without zero padding, so the fifth day of the third
     * month ends in "-3-5".
     */
    String fromDateString = "NULL", toDateString = "NULL";
    /**
     * 0 means the next picked date is the from-date and 1 means the to-date; setting a from-date
     * switches this to 1.
     */
    int checkWhichDate = 0;
    /**
     * Parts of the from-date, with a 1-based month, kept so the to-date can be checked against
     * them.
     */
    int fromDAY = 0, fromMONTH = 0, fromYEAR = 0;
    private Calendar calendar;
    private DatePicker datePicker;
    /**
     * Today's date as read in onCreate, with Calendar's zero-based month; both pickers open on it.
     */
    private int year, month, day;
    FonTextViewRegular fromDateTextView, toDateTextView;
    String selectedCustomerCode = "NULL";


    //    Variable to show in Customer History
    ArrayList orderIDArray=new ArrayList();
    /**
     * Parallel lists: index i in each refers to the same row of the last response, and the click
     * handler reads the same position from several of them.
     */
    ArrayList customerNamesArray=new ArrayList();
    ArrayList supplierNameArray= new ArrayList();
    ArrayList customerTypesArray= new ArrayList();
    ArrayList orderByIDArray= new ArrayList();
    ArrayList orderDateArray= new ArrayList();
    ArrayList customerCodeArray= new ArrayList();
    ArrayList distirictCodeArray= new ArrayList();
    ArrayList ttyCodeArray= new ArrayList();
    ArrayList dateArray= new ArrayList();
    /**
     * Details of the tapped row, passed on to OrderDashboardHistoryClass.
     */
    String selectedTty = "",selectedDist = "",selectedCode = "",selectedDate = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcr_order_collection_hsitory_layout);
        TopTitle = (TextView)findViewById(R.id.TopTitle);
        Crashlytics.log("CustomerOrderAndCollectionDetails > onCreate Login :" + ApplicaitonClass.loginID);
        fromDateTextView = (FonTextViewRegular)findViewById(R.id.fromDateTextView);
        toDateTextView = (FonTextViewRegular)findViewById(R.id.toDateTextView);
        // Must run before any picker is built so that the dialogs open on today's date.
        dateObjectsAction();
        listView = (ListView)findViewById(R.id.listView);
        // Starts with empty lists and placeholder date labels.
        showFilterList();

        final FontView topRightButton = (FontView)findViewById(R.id.topRightButton);
        // The filter button is hidden, so its listener only acts if the button is made visible.
        topRightButton.setVisibility(View.GONE);
        topRightButton.setText( getResources().getString(R.string.icon_filter));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFilterList();
            }
        });
        ///// Order History = Customer Code, Supplier list Name
        ///// Order collection History = Customer Code, Supplier list Cheque Nos
        selectedCustomerCode = ApplicaitonClass.orderCustomerCodeString;
        // An empty code skips only this first load; a later valid to-date still calls
        // loadDataFromSercive.
        if(selectedCustomerCode.length() != 0) {
            loadDataFromSercive();
        }
    }

    /**
     * Clears the displayed rows and resets the date labels; fromDateString and toDateString keep
     * their values.
     */
    public void showFilterList() {
        Crashlytics.log("CustomerOrderAndCollectionDetails > showFilterList ");
        customerNamesArray.clear();
        supplierNameArray.clear();
        customerTypesArray.clear();
        orderByIDArray.clear();
        orderDateArray.clear();
        orderIDArray.clear();
        fromDateTextView.setText("From Date");
        toDateTextView.setText("To Date");
        if(listView!=null) {
            listView.setAdapter(null);
        }
    }
    //// Reading Service Data
    private void searchViewObjects() {
        Crashlytics.log("CustomerOrderAndCollectionDetails > searchViewObjects Login :" + ApplicaitonClass.loginID);

                    // Detaches the old adapter before a new one is built from the freshly parsed
                    // lists.
                    if(listView!=null) {
                        listView.setAdapter(null);
                    }
                    adapter = new OrderCollectionListAdapter(arrayList);
                    adapter.customerList = arrayList;
                    // Picks the lists for the adapter's columns. Orders use the order-by ID,
                    // supplier name and order date, with underLine 1. Collections use the
                    // collection ID, the customer type and the cheque numbers held in
                    // supplierNameArray, with underLine 0.
                    if(serviceCount == 0) {
                        adapter.orderIDList = orderByIDArray;
                        adapter.supplierList = supplierNameArray;
                        adapter.chequeList = orderDateArray;
                        adapter.underLine = 1;
                    }
                    else if(serviceCount == 1)
                    {
                        adapter.orderIDList = orderIDArray;
                        adapter.supplierList = customerTypesArray;
                        adapter.chequeList = supplierNameArray;
                        adapter.underLine = 0;
                    }

                    listView.setAdapter(adapter);
                    listView.setVisibility(View.VISIBLE);

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            String selected = adapter.getItem(position);
                            selectedData = selected;
                            // A tap opens details only in order-history mode; in collection mode
                            // it does nothing. Each extra list is read only when it is non-empty,
                            // so a response without those fields leaves the earlier selected
                            // values in place.
                            if(ApplicaitonClass.orderCustomerTypeString.length() != 0) {
                                if(ttyCodeArray.size() != 0) {
                                    selectedTty = ttyCodeArray.get(position).toString();
                                }
                                if(distirictCodeArray.size() != 0) {
                                    selectedDist = distirictCodeArray.get(position).toString();
                                }
                                if(customerCodeArray.size() != 0) {
                                    selectedCode = customerCodeArray.get(position).toString();
                                }
                                if(dateArray.size() != 0) {
                                    selectedDate = dateArray.get(position).toString();
                                }
                                // The order ID is read from orderIDArray at the same position, so
                                // that list must be at least as long as the list of customer names
                                // the adapter shows.
                                orderHistoryActivity(orderIDArray.get(position).toString());
                            }
                        }
                    });
    }

    ///// Order History
    private void getOrderBookingDataMethodInfo() {
        Crashlytics.log("CustomerOrderAndCollectionDetails > getOrderBookingDataMethodInfo Login :" + ApplicaitonClass.loginID);
        // Set before execute so that the response is parsed as order history.
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        MethodInfo[] methodInfo;
        // Sends the login, the date range (the text "NULL" when unset) and the customer code; the
        // trailing "2" and "1" are passed as they are.
        OrderBookingHistoryViewMethodInfo orderBookingHistoryMethodObj = new OrderBookingHistoryViewMethodInfo(ApplicaitonClass.loginID, fromDateString, toDateString, selectedCustomerCode, "2", "1");
        methodInfo = new MethodInfo[]{orderBookingHistoryMethodObj};
        methodExecutor.execute(methodInfo);
    }
    /**
     * Parses an order-history response. All ten parallel lists are cleared first so that index i
     * refers to the same order in every list. On an empty response the list view is emptied and a
     * toast is shown.
     */
    private void getCustomersList(String jsonData)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "getCustomersList", "");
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
        arrayList.clear();
        if(listView!=null) {
            listView.setAdapter(null);
        }
        // The shared customer type is cleared on every order-history response.
        ApplicaitonClass.CustomerType = "";
        OrderBookingDashboardServiceData obtainedObj = new OrderBookingDashboardServiceData();
        obtainedObj.getCustomerData(jsonData);
        orderIDArray.addAll(obtainedObj.orderIDArray);
        customerNamesArray.addAll(obtainedObj.customerNameArray);
        supplierNameArray.addAll(obtainedObj.supplierNameArray);
        customerTypesArray.addAll(obtainedObj.customerTypeArray);
        orderByIDArray.addAll(obtainedObj.orderByIDArray);
        orderDateArray.addAll(obtainedObj.orderDateArray);
        customerCodeArray.addAll(obtainedObj.customerCodeArray);
        ttyCodeArray.addAll(obtainedObj.ttyCodeArray);
        distirictCodeArray.addAll(obtainedObj.distirictCodeArray);
        dateArray.addAll(obtainedObj.dateArray);

        // Rows are shown only when at least one customer name was parsed, and those names become
        // the adapter's row labels.
        if (customerNamesArray.size() > 0) {
            arrayList.clear();
            if (customerNamesArray.size() > 0) {
                arrayList.addAll(customerNamesArray);
                searchViewObjects();
            } else {
                if(listView!=null) {
                    listView.setAdapter(null);
                }
                listView.setVisibility(View.GONE);
                toastClass.ToastCalled(CustomerOrderAndCollectionDetails.this, "No Records Exists");
            }
        }
        else
        {
            toastClass.ToastCalled(CustomerOrderAndCollectionDetails.this, "No Records Exists");
        }
    }
    //// Order Collection History
    private void getCollectionsDataMethodInfo() {
        Crashlytics.log("CustomerOrderAndCollectionDetails > getCollectionsDataMethodInfo Login :" + ApplicaitonClass.loginID);
        // Set before execute so that the response is parsed as collection history.
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        MethodInfo[] methodInfo;
        CollectionsHistoryViewMethodInfo collectionsHistoryMethodObj = new CollectionsHistoryViewMethodInfo(ApplicaitonClass.loginID, fromDateString, toDateString, selectedCustomerCode, "2", "1");
        methodInfo = new MethodInfo[]{collectionsHistoryMethodObj};
        methodExecutor.execute(methodInfo);
    }
    /**
     * Parses a collection-history response. Only the lists that the collection columns use are
     * refilled: collection IDs go into orderIDArray and cheque numbers into supplierNameArray. The
     * code, tty, district and date lists keep their earlier contents.
     */
    private void getCollectionCustomersList(String jsonData)
    {
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "getCollectionCustomersList", "");
        customerNamesArray.clear();
        orderIDArray.clear();
        supplierNameArray.clear();
        customerTypesArray.clear();
        orderDateArray.clear();
        arrayList.clear();
        ApplicaitonClass.CustomerType = "";
        CollectionsDashboardServiceData obtainedObj = new CollectionsDashboardServiceData();
        obtainedObj.getCustomerData(jsonData);
        orderIDArray.addAll(obtainedObj.collectionByIDArray);
        customerNamesArray.addAll(obtainedObj.customerNameArray);
        supplierNameArray.addAll(obtainedObj.ChequeNoArray);
        customerTypesArray.addAll(obtainedObj.customerTypeArray);
        if (customerNamesArray.size() > 0) {
            arrayList.clear();
            if (customerNamesArray.size() > 0) {
                arrayList.addAll(customerNamesArray);
                searchViewObjects();
            } else {
                if(listView!=null) {
                    listView.setAdapter(null);
                }
                listView.setVisibility(View.GONE);
                toastClass.ToastCalled(CustomerOrderAndCollectionDetails.this, "No Records Exists");
            }
        }
        else
        {
            toastClass.ToastCalled(CustomerOrderAndCollectionDetails.this, "No Records Exists");
        }
    }
    /// Method Delegate
    @Override
    public void onTaskFisnishGettingData(String JSONData) {
        // The route depends on serviceCount at the moment the response arrives, that is, on the
        // latest request sent.
        if(serviceCount == 0)/*order history*/{
            getCustomersList(JSONData);
        }
        else if(serviceCount == 1)/*order collection history*/{
            getCollectionCustomersList(JSONData);
        }
    }
    @Override
    public void onTaskNoInternetConnection(String URL, String requestBody) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pageToLoad of 1 is consumed here and reset to 0, so the clear runs once; then the list
        // is hidden and the filter labels are reset.
        if(ApplicaitonClass.pageToLoad == 1)
        {
            ApplicaitonClass.pageToLoad = 0;
            if(listView!=null) {
                listView.setAdapter(null);
            }

            listView.setVisibility(View.GONE);
            showFilterList();
        }
    }

    //////  List View from Date & To Date
    public void fromDateAction(View view)
    {
        // Marks the picked date as the from-date before the picker opens.
        checkWhichDate = 0;
        setDate();
    }
    public void toDateAction(View view)
    {
        checkWhichDate = 1;
        setDate();
    }

    private void dateObjectsAction()
    {
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "dateObjectsAction", "");
        try{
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
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "setDate", "");
        // 999 opens the from-date picker and 888 the to-date picker. Both dialogs share
        // myDateListener, so checkWhichDate, not the dialog id, decides which date gets set.
        if(checkWhichDate == 0) {
            onCreateDialog(999);
            showDialog(999);
        }
        else if(checkWhichDate == 1)
        {
            onCreateDialog(888);
            showDialog(888);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "onCreateDialog", "");
        if (id == 999) {
            DatePickerDialog picker = new DatePickerDialog(this, myDateListener, year, month, day);
            try {
                // Caps the choice at the current time plus one second, so no future day can be
                // picked.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;
        }
        else if(id == 888)
        {
            DatePickerDialog picker = new DatePickerDialog(this, myDateListener, year, month, day);
            try {
                System.out.print(System.currentTimeMillis() + 1000);
                picker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);

            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0,
                                  int arg1, int arg2, int arg3) {
            ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "myDateListener", "");
            // DatePicker gives a zero-based month, so 1 is added; arg1 is the year and arg3 the
            // day.
            showDate(arg1, arg2+1, arg3);
        }
    };

    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "showDate", "");
        if(checkWhichDate == 0) {
            // The date is shown as day-month-year but sent as year-month-day.
            fromDateTextView.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
            fromDAY = day;
            fromMONTH = month;
            fromYEAR = year;
            fromDateString = String.valueOf(( new StringBuilder().append(year).append("-").append(month).append("-").append(day)));
            // A new from-date clears the to-date label and makes the next pick the to-date.
            toDateTextView.setText("To Date");
            checkWhichDate = 1;
        }
        else
        {
            // The label is cleared first and stays empty unless a check below accepts the date.
            toDateTextView.setText("");
            // A later year is accepted. In the same year, a later month is accepted, or the same
            // month with a day on or after the from-day. For a from-date on day 15 of month 3, day
            // 10 of month 3 is rejected and day 2 of month 4 is accepted. With no from-date,
            // fromYEAR is 0, so any year passes this first check.
            if(year > fromYEAR) {
                toDateTextView.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
                toDateString = String.valueOf(( new StringBuilder().append(year).append("-").append(month).append("-").append(day)));
            }
            else if(year >= fromYEAR)
            {
                if(month >= fromMONTH) {
                    if (month == fromMONTH) {
                        if (day >= fromDAY) {
                            toDateTextView.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
                            toDateString = String.valueOf(( new StringBuilder().append(year).append("-").append(month).append("-").append(day)));
                        }
                    } else {
                        toDateTextView.setText(new StringBuilder().append(day).append("-").append(month).append("-").append(year));
                        toDateString = String.valueOf(( new StringBuilder().append(year).append("-").append(month).append("-").append(day)));
                    }
                }
            }
            // An empty label means the date was rejected: the to-date goes back to "NULL" and no
            // reload happens.
            if(toDateTextView.getText().toString().length() == 0)
            {
                toDateTextView.setText("To Date");
                toDateString = "NULL";
                toastClass.ToastCalled(CustomerOrderAndCollectionDetails.this, "Selected date is not valid");
            }
            else
            {
                // A valid to-date reloads the data with the current range.
                loadDataFromSercive();
            }
        }
    }
    //////  List View from Date & To Date


    private void changeTitleAfterSelection()
    {
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "changeTitleAfterSelection", "");

        // A non-empty order customer type selects order mode here, in loadDataFromSercive, in the
        // click handler and in morebuttonAction.
        if(ApplicaitonClass.orderCustomerTypeString.length() != 0) {
            TopTitle.setText("Order Booking History");
        }
        else
        {
            TopTitle.setText("Collection History");
        }
    }

    private void loadDataFromSercive()
    {
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "loadDataFromSercive", "");

        changeTitleAfterSelection();
        if(ApplicaitonClass.orderCustomerTypeString.length() != 0) {
            getOrderBookingDataMethodInfo();
        }
        else
        {
            getCollectionsDataMethodInfo();
        }
    }
    /**
     * The parameter hides the selectedData field; the other extras come from the selected fields
     * that the click handler has just set.
     */
    private void orderHistoryActivity(String selectedData)
    {
        ApplicaitonClass.crashlyticsLog("CustomerOrderAndCollectionDetails", "orderHistoryActivity", "");
        Intent addInvoiceIntent = new Intent(getApplicationContext(), OrderDashboardHistoryClass.class);
        addInvoiceIntent.putExtra("orderID", selectedData);
        addInvoiceIntent.putExtra("Tty", selectedTty);
        addInvoiceIntent.putExtra("Dist", selectedDist);
        addInvoiceIntent.putExtra("CustomerCode", selectedCode);
        addInvoiceIntent.putExtra("Date", selectedDate);
        startActivity(addInvoiceIntent);
    }

    public void morebuttonAction(View view)
    {
        // Order mode opens OrderBookingClass with no extras. Collection mode opens CollectionClass
        // with the current customer and location from ApplicaitonClass and a total amount of "0".
        if(ApplicaitonClass.orderCustomerTypeString.length() != 0)
        {
            Intent invoiceintent = new Intent(getApplicationContext(), OrderBookingClass.class);
            startActivity(invoiceintent);
        }
        else
        {
            Intent invoiceintent = new Intent(getApplicationContext(), CollectionClass.class);
            invoiceintent.putExtra("customerCode", ApplicaitonClass.orderCustomerCodeString);
            invoiceintent.putExtra("customerName", ApplicaitonClass.orderCustomerNameString);
            invoiceintent.putExtra("totalAmount","0");
            invoiceintent.putExtra("locationCode", ApplicaitonClass.orderLocationCodeString);
            invoiceintent.putExtra("locationName", ApplicaitonClass.orderLocationString);
            invoiceintent.putExtra("type", ApplicaitonClass.selectedCustomerTypeString);
            startActivity(invoiceintent);
        }
    }
}
