/*
 * Lists customers from a customer-data service call and opens an entry screen for a tapped one.
 * onCreate looks up its views, registers a LocationGetTaskDelegate and sends
 * GetCustomersDataMethodInfo through MethodExecutor. The response is saved for offline use, kept
 * in jsonResponseData and parsed by ExecutiveGetData into side-by-side lists. A tap records the
 * row text and its index in the full lists, then existingActivity fills ApplicaitonClass customer
 * fields. If location is enabled it opens StockistEntryClass or ExistingCustomerClass; otherwise
 * it asks for location settings.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.JsonServices.ExecutiveGetData;
import com.dornetec.kristabApp.LocationGetTaskDelegate;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetCustomersDataMethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;
import java.util.List;

public class UnMappedCustomersListClass extends Activity implements LocationGetTaskDelegate.LocationTaskDelegate, MethodExecutor.TaskDelegate {

    List<String> arrayList = new ArrayList<>();
    KCMListAdapter adapter;
    ListView listView;
    SearchView searchView;
    ArrayList customerCodesArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList customerLocationsArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();
    /**
     * Stockist category per customer, read at the tapped index into isStockistCategory.
     */
    ArrayList customerStockistCategoryArray = new ArrayList();

    /**
     * Category of the tapped customer; "3" can route to the stockist screen.
     */
    String isStockistCategory="";
    String selectedCustomerName="";
    // the tapped row's index in the full customer lists
    int selectedCustomerIndex = -1;
    String jsonResponseData = "";
    /**
     * Shows the weak-GPS message from updatedLocationMethod.
     */
    ToastClass toastClass = new ToastClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapping_customer_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.unmappedCustomerTitle));

        Crashlytics.log("UnMappedCustomersListClass > onCreate Login :"+ApplicaitonClass.loginID);

        // The views are looked up before the request goes out, so the response handler can use
        // them.
        searchView=(SearchView)findViewById(R.id.searchView);
        listView=(ListView)findViewById(R.id.listView);
        searchView.setVisibility(View.GONE);

        loadLocationDelegate();
        getCustomerDataMethodInfo();
    }

    private void getCustomerDataMethodInfo(){
        Crashlytics.log("UnMappedCustomersListClass > getCustomerDataMethodInfo Login :"+ApplicaitonClass.loginID);

        GetCustomersDataMethodInfo getCustomersDataMethodInfo = new GetCustomersDataMethodInfo();
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(new MethodInfo[]{getCustomersDataMethodInfo});
    }

    private void getCustomersList(String response){

        Crashlytics.log("UnMappedCustomersListClass > getCustomersList Login :"+ApplicaitonClass.loginID);

        customerNamesArray.clear();
        customerCodesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        arrayList.clear();
        searchView.setVisibility(View.GONE);
        // CustomerType is cleared so the parser receives an empty type for this full-list call.
        ApplicaitonClass.CustomerType="";

        ExecutiveGetData executiveGetData = new ExecutiveGetData();
        executiveGetData.allUnMappedCustomersList(response, ApplicaitonClass.CustomerType);

        customerCodesArray.addAll(executiveGetData.customersCodeArray);
        customerNamesArray.addAll(executiveGetData.customersNameArray);
        customerLocationsArray.addAll(executiveGetData.locationNameArray);
        customerTypesArray.addAll(executiveGetData.customerTypeArray);
        customerStockistCategoryArray.addAll(executiveGetData.customerStockistCategoryArray);

        // With zero names no adapter is built and no rows can be tapped.
        if(customerNamesArray.size() > 0)
        {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }

    }

    private void searchViewObjects(){

        Crashlytics.log("UnMappedCustomersListClass > searchViewObjects Login :"+ApplicaitonClass.loginID);

        // All rows are listed; the search box below is set up only for more than ten rows.
        adapter = new KCMListAdapter(arrayList, true, 0);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        // For example, 11 customers show and configure the search box; 10 leave it hidden with no
        // listener.
        if(arrayList.size() > 10)
        {
            searchView.setVisibility(View.VISIBLE);
            searchView.setActivated(true);
            searchView.setQueryHint("Search Customer Here");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchView.clearFocus();

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {

                    query.length();

                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filtering is done by the adapter, and returning true marks the text change
                    // as handled.
                    adapter.getFilter().filter(newText);

                    System.out.print(adapter.mData.size());


                    return true;
                }

            });

        }



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                String selectedItem = adapter.getItem(position);

                selectedCustomerName=selectedItem;
                selectedCustomerIndex = adapter.sourcePosition(position);

                existingActivity();

            }

        });

    }

    private void getLocationBasedOnCustomer() {

        Crashlytics.log("UnMappedCustomersListClass > getLocationBasedOnCustomer Login :"+ApplicaitonClass.loginID);

        try {
            // For example "Shop (North):-RETAIL" gives name "Shop", location "North" and type
            // "RETAIL". Text without ":-" or "(" throws an index out of range and goes to the
            // catch.
            String[] separatedType = selectedCustomerName.split(":-");
            String[] separated = separatedType[0].split("\\(");

            ApplicaitonClass.CustomerName = separated[0].trim();
            ApplicaitonClass.CustomerLocation = separated[1].trim().replace(")", "");
            ApplicaitonClass.CustomerType = separatedType[1].trim();

            // The index is the tapped row's in the full lists, so duplicate names resolve to the
            // tapped customer.
            ApplicaitonClass.CustomerType = customerTypesArray.get(selectedCustomerIndex).toString();
            ApplicaitonClass.CustomerLocation = customerLocationsArray.get(selectedCustomerIndex).toString();
            ApplicaitonClass.CustomerCode = customerCodesArray.get(selectedCustomerIndex).toString();
            // Read here so existingActivity can route on the category.
            isStockistCategory = customerStockistCategoryArray.get(selectedCustomerIndex).toString();

            ExecutiveGetData executiveCustomersData = new ExecutiveGetData();
            // Looks up the customer's location by type, code and current location, leaving the
            // result in getlocationCode and getlocationName.
            executiveCustomersData.locationOfCustomer(jsonResponseData, ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerCode, ApplicaitonClass.CustomerLocation);

            ApplicaitonClass.CustomerLocationCode = executiveCustomersData.getlocationCode;
            ApplicaitonClass.CustomerLocation = executiveCustomersData.getlocationName;

            // Details are parsed with the location name just returned by locationOfCustomer.
            executiveCustomersData.getCustomerDetailsData(jsonResponseData, ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerLocation, ApplicaitonClass.CustomerCode);

        }
        catch(Exception e)
        {
            // After a failure the fields set before it stay, isStockistCategory keeps its previous
            // value, and existingActivity still goes on to open a screen.
            Crashlytics.logException(e);
        }

    }

    private void existingActivity(){
        // The lookup runs first so the routing below sees this customer's type and category; the
        // location delegate is registered again on each tap.
        getLocationBasedOnCustomer();
        loadLocationDelegate();
        // With location off no screen opens; the settings request is shown instead.
        if (ApplicaitonClass.isLocationEnable) {

            // For example category "3", or type "stockist" in any case, opens StockistEntryClass
            // only when isStockistScreenRequired is 1; in every other case ExistingCustomerClass
            // opens.
            if( (isStockistCategory.equalsIgnoreCase("3") || ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST")) && ApplicaitonClass.isStockistScreenRequired == 1) {
                Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                startActivity(intent);
            }
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
        }
    }

    private void loadLocationDelegate(){

        Crashlytics.log("UnMappedCustomersListClass > loadLocationDelegate Login :"+ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // ApplicaitonClass is told each time this screen pauses.
        ApplicaitonClass.activityPaused();
    }

    @Override
    public void updatedLocationMethod() {
        Crashlytics.log("UnMappedCustomersListClass > updatedLocationMethod Login :"+ApplicaitonClass.loginID);
        // A latitude string of "0" brings up the weak-GPS message; any other value is silent.
        if(ApplicaitonClass.newLatitude.equals("0")) {
            toastClass.ToastCalled(UnMappedCustomersListClass.this, "GPS Signal Weak/Not Available. Please try from open sky");
        }
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // The raw response is stored under customerDataCall before it is parsed.
        ApplicaitonClass.insertServiceDataForOffline(this,result,ApplicaitonClass.customerDataCall);
        jsonResponseData = result;
        getCustomersList(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }
}
