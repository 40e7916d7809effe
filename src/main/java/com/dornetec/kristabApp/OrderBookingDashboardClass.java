/*
 * Shows the user's booked orders as a tappable list and opens an order history screen for the row
 * that is tapped. Each time the screen resumes, it runs GetOrderBookingDashboardMethodInfo through
 * MethodExecutor. The response arrives in onTaskFisnishGettingData, which saves it for offline use
 * and hands it to getCustomersList. getCustomersList refills parallel field lists from
 * OrderBookingDashboardServiceData and rebuilds the list adapter through searchViewObjects. A row
 * tap reads the same index from each parallel list. A toggleable side menu lets users reach other
 * screens.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderBookingDashboardServiceData;
import com.dornetec.kristabApp.MethodInfos.GetOrderBookingDashboardMethodInfo;
import com.dornetec.kristabApp.supportfiles.MenuActions;
import com.dornetec.kristabApp.supportfiles.MenuAdapter;
import com.dornetec.kristabApp.supportfiles.MenuModelObjects;

import java.util.ArrayList;
import java.util.List;

public class OrderBookingDashboardClass extends Activity implements
        MethodExecutor.TaskDelegate {

    OrderCollectionListAdapter adapter;
    List<String> arrayList = new ArrayList<String>();
    /**
     * The lists down to dateArray are filled together from one response and read by the tapped
     * row's position, so index i in each belongs to row i.
     */
    ArrayList orderIDArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList supplierNameArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();
    ArrayList orderByIDArray = new ArrayList();
    ArrayList statusArray = new ArrayList();
    ArrayList statusIdArray = new ArrayList();
    ArrayList customerCodeArray = new ArrayList();
    ArrayList distirictCodeArray = new ArrayList();
    ArrayList ttyCodeArray = new ArrayList();
    ArrayList dateArray = new ArrayList();
    String selectedCustomerName = "";
    /**
     * Holds the raw text of the most recent response.
     */
    String jsonResponseData = "";
    /**
     * Values of the last tapped row, sent as extras to the history screen; a value keeps its
     * previous content when its source list is empty.
     */
    String orderId = "", selectedStatusId = "", selectedTty = "",selectedDist = "",selectedCode = "",selectedDate ="";
    ListView listView;
    ToastClass toastClass = new ToastClass();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderbooking_dashboard_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        // This provisional count comes from the launching intent's "count" extra; if it is absent,
        // getStringExtra returns null and the title shows "null" until updateTitleText replaces it
        // with the real count.
        TopTitle.setText(getResources().getString(R.string.orderBookingDashboardTitle) + "(" + getIntent().getStringExtra("count") + ")");

        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "onCreate", "");

        listView = (ListView) findViewById(R.id.listView);

        // The history shortcut button is shown only when ApplicaitonClass.isInternetPresent is
        // true when the screen is created.
        if (ApplicaitonClass.isInternetPresent) {
            FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
            topRightButton.setVisibility(View.VISIBLE);
            topRightButton.setText(getResources().getString(R.string.icon_induction));
            topRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getApplicationContext(), HistoryViewClass.class);
                    intent.putExtra("filterView", "1");
                    startActivity(intent);

                }
            });
        }

        ApplicaitonClass.onActivityGetResume(this);

        callMenuAction();

    }
    @Override
    protected void onResume() {
        super.onResume();

        // The data is fetched again on every resume, so the list is rebuilt after returning from
        // screens started here.
        getCustomerDataMethodInfo();
    }

    private void getCustomerDataMethodInfo() {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "getCustomerDataMethodInfo", "");

        GetOrderBookingDashboardMethodInfo getOrderBookingDashboardMethodInfo = new GetOrderBookingDashboardMethodInfo();
        // This activity is both context and delegate, so the result comes back through
        // onTaskFisnishGettingData or onTaskNoInternetConnection.
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(getOrderBookingDashboardMethodInfo);
    }

    private void updateTitleText () {
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        // Counts only real customers, so an empty result shows "(0)" even though the list then
        // holds one placeholder row.
        TopTitle.setText(getResources().getString(R.string.orderBookingDashboardTitle) + "(" + customerNamesArray.size() + ")");
    }

    /**
     * Replaces all list contents with the parsed response and redraws the list.
     */
    private void getCustomersList(String response) {

        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "getCustomersList", "");
        customerCodeArray.clear();
        ttyCodeArray.clear();
        distirictCodeArray.clear();
        dateArray.clear();
        customerNamesArray.clear();
        orderIDArray.clear();
        supplierNameArray.clear();
        customerTypesArray.clear();
        orderByIDArray.clear();
        statusArray.clear();
        statusIdArray.clear();
        arrayList.clear();
        // The adapter is detached and rebuilt empty right after, so stale rows are not shown or
        // tapped while the new data is parsed.
        listView.setAdapter(null);

        searchViewObjects();

        // Resets the shared ApplicaitonClass.CustomerType value on each reload.
        ApplicaitonClass.CustomerType = "";

        OrderBookingDashboardServiceData orderBookingDashboardServiceData = new OrderBookingDashboardServiceData();
        orderBookingDashboardServiceData.getCustomerData(response);

        // These lists are copied in the same order so indexes line up across them.
        orderIDArray.addAll(orderBookingDashboardServiceData.orderIDArray);
        customerNamesArray.addAll(orderBookingDashboardServiceData.customerNameArray);
        supplierNameArray.addAll(orderBookingDashboardServiceData.supplierNameArray);
        customerTypesArray.addAll(orderBookingDashboardServiceData.customerTypeArray);
        orderByIDArray.addAll(orderBookingDashboardServiceData.orderByIDArray);
        statusArray.addAll(orderBookingDashboardServiceData.statusArray);
        statusIdArray.addAll(orderBookingDashboardServiceData.statusIdArray);
        customerCodeArray.addAll(orderBookingDashboardServiceData.customerCodeArray);
        ttyCodeArray.addAll(orderBookingDashboardServiceData.ttyCodeArray);
        distirictCodeArray.addAll(orderBookingDashboardServiceData.distirictCodeArray);
        dateArray.addAll(orderBookingDashboardServiceData.dateArray);

        updateTitleText();
        // For example, three customer names give three rows; zero names give a single "NO DATA
        // FOUND" row, which the click handler ignores.
        if (customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        } else {
            arrayList.add("NO DATA FOUND");
            searchViewObjects();
        }

    }

    /**
     * Builds a fresh adapter on each call and points its list fields at this activity's lists.
     */
    private void searchViewObjects() {

        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "searchViewObjects", "");

        adapter = new OrderCollectionListAdapter(arrayList);
        adapter.customerList = arrayList;
        adapter.orderIDList = orderByIDArray;
        adapter.supplierList = supplierNameArray;
        adapter.statusList = statusArray;
        adapter.underLine = 1;

        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

        // A new listener is set on each rebuild and replaces the earlier one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String selected = adapter.getItem(position);

                // The placeholder row has no order data behind it, so tapping it does nothing.
                if (!selected.equalsIgnoreCase("NO DATA FOUND")) {

                    selectedCustomerName = selected;
                    // orderIDArray is read without a size check, so it must have an entry for
                    // every shown row; the lists below are read only when non-empty.
                    orderId = orderIDArray.get(position).toString();

                    if (statusIdArray.size() != 0) {
                        selectedStatusId = statusIdArray.get(position).toString();
                    }

                    if (ttyCodeArray.size() != 0) {
                        selectedTty = ttyCodeArray.get(position).toString();
                    }

                    if (distirictCodeArray.size() != 0) {
                        selectedDist = distirictCodeArray.get(position).toString();
                    }

                    if (customerCodeArray.size() != 0) {
                        selectedCode = customerCodeArray.get(position).toString();
                    }

                    if (dateArray.size() != 0) {
                        selectedDate = dateArray.get(position).toString();
                    }

                    orderHistoryActivity();
                }
            }
        });

    }


    /**
     * Opens the history screen for the tapped order, passing the selected row's values as extras.
     */
    private void orderHistoryActivity() {

        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "orderHistoryActivity", "");

        final Intent intent = new Intent(getApplicationContext(), OrderDashboardHistoryClass.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("Status", selectedStatusId);
        intent.putExtra("Tty", selectedTty);
        intent.putExtra("Dist", selectedDist);
        intent.putExtra("CustomerCode", selectedCode);
        intent.putExtra("Date", selectedDate);
        startActivity(intent);
    }


    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "onTaskFisnishGettingData", "");

        // The response is stored under the orderBookingDashboardCall key before it is parsed.
        ApplicaitonClass.insertServiceDataForOffline(this, result, ApplicaitonClass.orderBookingDashboardCall);

        jsonResponseData = result;
        // Parsing resets and repopulates the list, so every successful call replaces what was
        // shown.
        getCustomersList(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("OrderBookingDashboardClass", "onTaskNoInternetConnection", "");
    }

    /**
     * Takes a View so it can serve as a click handler; it opens the order booking screen.
     */
    public void newOrderBookingAction(View view) {

        Intent intent = new Intent(getApplicationContext(), OrderBookingClass.class);
        startActivity(intent);

    }




    /*************Menu**************/
    boolean isMenuVisible = false;

    /**
     * Toggles the side menu: a call while it is open hides it, and a call while it is closed
     * builds and shows it.
     */
    private void createMenuView() {
        try {
            if (isMenuVisible == true) {


                isMenuVisible = false;
                findViewById(R.id.menuLayout).setVisibility(View.GONE);
            }
            else {

                // Title of the entry for this screen; picking it just closes the menu instead of
                // navigating.
                String menuname = "Book Order";

                isMenuVisible = true;
                findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);

                final MenuActions menu = new MenuActions();

                final ArrayList<MenuModelObjects> menuList = menu.createMenuList(this);
                MenuAdapter adapter = new MenuAdapter(this,menuList, menuname);

                final ListView listView = (ListView) findViewById(R.id.list);

                // The menu list is rebuilt from createMenuList every time the menu opens.
                listView.setAdapter(null);

                listView.setAdapter( adapter );

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                        int idis = menuList.get(position).getId();
                        String classname = menuList.get(position).getTitle();
                        // The menu closes before any navigation, so the flag and layout stay in
                        // step.
                        isMenuVisible = false;

                        findViewById(R.id.menuLayout).setVisibility(View.GONE);

                        if (!(classname.equalsIgnoreCase(menuname))) {
                            // Navigation for other entries is delegated to MenuActions by the
                            // entry's id.
                            menu.callClassView(idis,getApplicationContext());

                        }

                    }
                });

            }

        }
        catch(Exception e) {
            // Any exception is printed to standard output, and the menu stays in whatever state it
            // had reached.
            System.out.println(e);
        }
    }


    private void callMenuAction() {
        // The menu button is made visible only for role IDs "6" and "7".
        if ((ApplicaitonClass.role_ID.equals("6"))||(ApplicaitonClass.role_ID.equals("7"))) {
            findViewById(R.id.menuButton).setVisibility(View.VISIBLE);
        }
        // The click listener is attached for every role; only the button's visibility depends on
        // the role.
        FontView menuFont = (FontView) findViewById(R.id.menuButton);
        menuFont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                createMenuView();

            }
        });
    }

}
