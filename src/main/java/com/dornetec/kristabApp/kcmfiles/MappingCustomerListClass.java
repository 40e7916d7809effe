/*
 * Lists every customer from a customer-data request so the user can pick one, then opens the
 * screen for that customer. onCreate registers location listeners and starts the request.
 * onTaskFisnishGettingData caches the raw response offline and parses it into index-aligned lists
 * (codes, names, locations, types, stockist categories) through ExecutiveGetData. Tapping a row
 * resolves the customer into ApplicaitonClass statics from those lists and the cached response.
 * existingActivity then chooses the next screen from pageToLoad and the stockist rules, or asks
 * for location settings if location is off.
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

public class MappingCustomerListClass extends Activity implements LocationGetTaskDelegate.LocationTaskDelegate, MethodExecutor.TaskDelegate {
    SearchView searchView;
    ListView listView;
    KCMListAdapter adapter;
    List<String> arrayList = new ArrayList<>();

    ArrayList customerCodesArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList customerLocationsArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();
    ArrayList customerStockistCategoryArray = new ArrayList();
    ArrayList secondaryLocationsCodesArray = new ArrayList();
    /**
     * Display text of the tapped row; getLocationBasedOnCustomer splits it as "name (location) :-
     * type".
     */
    String selectedCustomerName = "";
    // the tapped row's index in the full customer lists
    int selectedCustomerIndex = -1;
    /**
     * Raw response kept so later lookups for the tapped customer reuse it without a new request.
     */
    String jsonResponseData = "";
    /**
     * Recomputed only when pageToLoad is 3; on other pages it keeps its last value but is not
     * read.
     */
    boolean isSecondaryLocationExist = false;
    ToastClass toastClass = new ToastClass();
    /**
     * Stockist category of the tapped customer; "3" sends the customer to the stockist entry
     * screen in existingActivity.
     */
    String isStockistCategory = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapping_customer_layout);

        TextView TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.mappingCustomerTitle));
        Crashlytics.log("MappingCustomerListClass > onCreate Login :"+ApplicaitonClass.loginID);

        searchView = (SearchView) findViewById(R.id.searchView);
        listView = (ListView) findViewById(R.id.listView);
        searchView.setVisibility(View.GONE);
        // Creates five separate LocationGetTaskDelegate instances, each reporting back to
        // updatedLocationMethod, before the customer request starts.
        for (int i = 0; i < 5; i++) {
            loadLocationDelegate();
        }
        getCustomerDataMethodInfo();
    }

    /**
     * The result comes back through onTaskFisnishGettingData via the delegate set here;
     * onTaskNoInternetConnection is the other callback.
     */
    private void getCustomerDataMethodInfo() {
        Crashlytics.log("MappingCustomerListClass > getCustomerDataMethodInfo Login :"+ApplicaitonClass.loginID);
        GetCustomersDataMethodInfo methodInfo = new GetCustomersDataMethodInfo();
        MethodExecutor method = new MethodExecutor(this);
        method.setDelegate(this);
        method.execute(new MethodInfo[]{methodInfo});
    }

    @Override
    public void onTaskFisnishGettingData(String resultResponseData) {
        ApplicaitonClass.insertServiceDataForOffline(MappingCustomerListClass.this,resultResponseData,ApplicaitonClass.customerDataCall);
        jsonResponseData = resultResponseData;
        getCustomersList(resultResponseData);
    }

    /**
     * Clears the lists first so a repeated response replaces the rows rather than appending to
     * them; secondaryLocationsCodesArray is not cleared here.
     */
    private void getCustomersList(String resultResponseData) {
        Crashlytics.log("MappingCustomerListClass > getCustomersList Login :"+ApplicaitonClass.loginID);
        customerNamesArray.clear();
        customerCodesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        customerStockistCategoryArray.clear();
        arrayList.clear();
        searchView.setVisibility(View.GONE);
        // Reset to empty so allCustomersList gets an empty type, not one left over from an earlier
        // selection.
        ApplicaitonClass.CustomerType = "";
        ExecutiveGetData gettingData = new ExecutiveGetData();
        gettingData.allCustomersList(resultResponseData, ApplicaitonClass.CustomerType);
        customerCodesArray.addAll(gettingData.customersCodeArray);
        customerNamesArray.addAll(gettingData.customersNameArray);
        customerLocationsArray.addAll(gettingData.locationNameArray);
        customerTypesArray.addAll(gettingData.customerTypeArray);
        customerStockistCategoryArray.addAll(gettingData.customerStockistCategoryArray);
        // With no names the adapter and click listener are never set, and the search view stays
        // hidden.
        if (customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }
    }


    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    /**
     * The adapter wraps arrayList. Search is offered only above ten rows: 11 names show it, 10
     * keep it hidden. Typing filters the adapter, so a list position may differ from the
     * customer's index in the full lists.
     */
    private void searchViewObjects() {
        Crashlytics.log("MappingCustomerListClass > searchViewObjects Login :"+ApplicaitonClass.loginID);
        adapter = new KCMListAdapter(arrayList,true,0);

        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        if(arrayList.size()>10) {
            searchView.setVisibility(View.VISIBLE);
            searchView.setActivated(true);
            searchView.setQueryHint("Search Customer Here");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (query.length() > 0) {
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    adapter.getFilter().filter(newText);
                    System.out.print(adapter.mData.size());
                    return true;
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View arg, int pos, long id) {

                // pos refers to the filtered rows. sourcePosition maps it back to the full lists,
                // so after filtering to one row, pos 0 can still map to source index 37.
                String selectedValue = MappingCustomerListClass.this.adapter.getItem(pos);
                selectedCustomerName = selectedValue;
                selectedCustomerIndex = MappingCustomerListClass.this.adapter.sourcePosition(pos);
                existingActivity();
            }
        });
    }

    /**
     * Example: "Alpha (North) :- STOCKIST" splits to ["Alpha (North) ", " STOCKIST"], then "Alpha
     * (North) " splits on "(" into name "Alpha" and "North) ", giving location "North" and type
     * "STOCKIST". If text lacks "(" or ":-", or the index is -1, the exception is logged and later
     * statics keep their previous values. existingActivity still runs after that.
     */
    private void getLocationBasedOnCustomer() {
        Crashlytics.log("MappingCustomerListClass > getLocationBasedOnCustomer Login :"+ApplicaitonClass.loginID);
        try {
            String[] separatedType = selectedCustomerName.split(":-");
            String data = separatedType[0];
            String[] separated = data.split("\\(");
            ApplicaitonClass.CustomerName = separated[0].trim();
            ApplicaitonClass.CustomerLocation = separated[1].trim().replace(")", "");
            ApplicaitonClass.CustomerType = separatedType[1].trim();

            // The index is the tapped row's in the full lists, so duplicate names resolve to the
            // tapped customer.
            // These values replace the location and type parsed from the display string above.
            ApplicaitonClass.CustomerType = customerTypesArray.get(selectedCustomerIndex).toString();
            ApplicaitonClass.CustomerLocation = customerLocationsArray.get(selectedCustomerIndex).toString();
            ApplicaitonClass.CustomerCode = customerCodesArray.get(selectedCustomerIndex).toString();
            isStockistCategory = customerStockistCategoryArray.get(selectedCustomerIndex).toString();
            ExecutiveGetData gettingData = new ExecutiveGetData();
            // Looks up the location code and name for this customer in the cached response; this
            // overwrites the location a second time.
            gettingData.locationOfCustomer(jsonResponseData, ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerCode, ApplicaitonClass.CustomerLocation);
            ApplicaitonClass.CustomerLocationCode = gettingData.getlocationCode;
            ApplicaitonClass.CustomerLocation = gettingData.getlocationName;
            gettingData.getCustomerDetailsData(jsonResponseData, ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerLocation, ApplicaitonClass.CustomerCode);
            // Only page 3 checks secondary locations. The customer counts when its code appears
            // among the secondary-location customer codes for its type.
            if (ApplicaitonClass.pageToLoad == 3) {
                secondaryLocationsCodesArray.clear();
                gettingData.allSecondaryLocationList(jsonResponseData, ApplicaitonClass.CustomerType);
                secondaryLocationsCodesArray.addAll(gettingData.secondaryLocationCustomerCode);
                if (secondaryLocationsCodesArray.contains(ApplicaitonClass.CustomerCode)) {
                    isSecondaryLocationExist = true;
                } else {
                    isSecondaryLocationExist = false;
                }
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }


    /**
     * Routing: page 0 goes to stockist entry when the category is "3" or the type is "STOCKIST"
     * (any case) and isStockistScreenRequired is 1, otherwise to existing customer. Page 1 goes to
     * deactivate. Page 3 goes to the locations view if a secondary location exists, else uses page
     * 0's rule. Any other page value starts nothing.
     */
    private void existingActivity() {

        getLocationBasedOnCustomer();
        // Registers a new location delegate on every tap, after the statics are set and before
        // isLocationEnable is read.
        loadLocationDelegate();
        if (ApplicaitonClass.isLocationEnable) {
            if (ApplicaitonClass.pageToLoad == 0) {
                if ((isStockistCategory.equalsIgnoreCase("3")||ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST"))&&ApplicaitonClass.isStockistScreenRequired==1) {
                    Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                    startActivity(intent);
                }
            } else if(ApplicaitonClass.pageToLoad==1)
            {
                Intent intent = new Intent(getApplicationContext(), DeactivateViewClass.class);
                startActivity(intent);
            }
            else if (ApplicaitonClass.pageToLoad == 3) {
                if (isSecondaryLocationExist) {
                    Intent intent = new Intent(getApplicationContext(), CustomerLocationsViewClass.class);
                    startActivity(intent);
                } else {
                    if ((isStockistCategory.equalsIgnoreCase("3")||ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST"))&&ApplicaitonClass.isStockistScreenRequired==1) {
                        Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                        startActivity(intent);
                    }
                }
            }
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(MappingCustomerListClass.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    private void loadLocationDelegate() {
        Crashlytics.log("MappingCustomerListClass > loadLocationDelegate Login :"+ApplicaitonClass.loginID);
        LocationGetTaskDelegate getTaskDelegate = new LocationGetTaskDelegate(this);
        getTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        Crashlytics.log("MappingCustomerListClass > updatedLocationMethod Login :"+ApplicaitonClass.loginID);
        // A latitude of "0" is treated as no fix and only raises a toast; nothing else reacts
        // here.
        if (ApplicaitonClass.newLatitude.equals("0")) {
            toastClass.ToastCalled(this, "GPS Signal Weak/Not Available. Please try from open sky");
        }
    }

}
