/*
 * Lists rejected customer entries and opens a follow-up screen for a tapped row. onCreate
 * registers a LocationGetTaskDelegate and sends a GetRejectionsListMethodInfo request through
 * MethodExecutor. The response is kept in jsonResponseData and parsed by RejectionsCustomerGetData
 * into side-by-side lists. Tapping a row stores its text and position, then existingActivity
 * resets shared ApplicaitonClass state and fills it for that customer through
 * getLocationBasedOnCustomer. It then starts DeactivateViewClass or RejectedMappingEntryClass
 * according to the row's pending type.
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
import com.dornetec.kristabApp.JsonServices.RejectionsCustomerGetData;
import com.dornetec.kristabApp.LocationGetTaskDelegate;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetRejectionsListMethodInfo;
import com.dornetec.kristabApp.R;

import java.util.ArrayList;
import java.util.List;

public class RejectionsListViewClass extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate{

    List<String> arrayList = new ArrayList<>();
    KCMListAdapter adapter;
    ListView listView;
    SearchView searchView;

    ArrayList customerCodesArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList customerLocationsArray = new ArrayList();
    /**
     * Location codes per row, copied into ApplicaitonClass.CustomerLocationCode when a row is
     * tapped.
     */
    ArrayList customerLocationsCodeArray = new ArrayList();
    ArrayList customerDatesArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();
    /**
     * Pending type per row; it decides which screen existingActivity opens and is also shown by
     * the adapter.
     */
    ArrayList pendingTypeArray = new ArrayList();

    /**
     * Text of the tapped row, set by the click listener before existingActivity parses it.
     */
    String selectedCustomerName="";
    /**
     * The raw response is kept because getCustomerDetailsData parses it again for the chosen
     * customer.
     */
    String jsonResponseData = "";
    /**
     * Set from pendingTypeArray on each tap, or to null when the lookup throws.
     */
    String pendingType="";
    /**
     * Position of the tapped row in the adapter, used as the index into every side-by-side list.
     */
    int indexPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapping_customer_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.rejectionsCustomerTitle));

        Crashlytics.log("RejectionsLisstViewClass > onCreate Login :"+ApplicaitonClass.loginID);

        // The location delegate is registered before the request; its callback here only logs.
        loadLocationDelegate();
        getRejectionsListData();

        searchView=(SearchView)findViewById(R.id.searchView);
        listView=(ListView)findViewById(R.id.listView);
        searchView.setVisibility(View.GONE);
    }

    private void getRejectionsListData(){
        Crashlytics.log("RejectionsLisstViewClass > getRejectionsListData Login :"+ApplicaitonClass.loginID);

        GetRejectionsListMethodInfo getRejectionsListMethodInfo = new GetRejectionsListMethodInfo();
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(new MethodInfo[]{getRejectionsListMethodInfo});
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Stored before parsing so a later tap can search the full response.
        jsonResponseData = result;
        checkRejectionsList(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    private void checkRejectionsList(String response){
        Crashlytics.log("RejectionsLisstViewClass > checkRejectionsList Login :"+ApplicaitonClass.loginID);

        // All seven lists are cleared so a repeated response replaces rows instead of appending.
        customerNamesArray.clear();
        customerCodesArray.clear();
        customerDatesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        pendingTypeArray.clear();
        customerLocationsCodeArray.clear();
        arrayList.clear();
        searchView.setVisibility(View.GONE);

        RejectionsCustomerGetData rejectionsCustomerGetData = new RejectionsCustomerGetData();
        rejectionsCustomerGetData.getCustomersDataList(response);

        customerCodesArray.addAll(rejectionsCustomerGetData.customerCodeArray);
        customerNamesArray.addAll(rejectionsCustomerGetData.customerNamesArray);
        customerDatesArray.addAll(rejectionsCustomerGetData.messageListArray);
        customerLocationsArray.addAll(rejectionsCustomerGetData.customerLocationsArray);
        customerTypesArray.addAll(rejectionsCustomerGetData.customerTypesArray);
        pendingTypeArray.addAll(rejectionsCustomerGetData.pendingTypeArray);
        customerLocationsCodeArray.addAll(rejectionsCustomerGetData.customerLocationsCodeArray);

        // With zero names no adapter is built and no click listener is set.
        if(customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }
    }

    private void searchViewObjects(){

        Crashlytics.log("RejectionsLisstViewClass > searchViewObjects Login :"+ApplicaitonClass.loginID);

        adapter=new KCMListAdapter(arrayList,true,2);
        // The pending types are passed in the adapter's location slot, so each row shows its type
        // there.
        adapter.locationsArray=pendingTypeArray;
        adapter.pendingDaysArray=customerDatesArray;

        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        searchView.setActivated(true);
        searchView.setQueryHint("Search Customer Here");
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();

        // The adapter's filter does the search; returning true marks the text change as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                query.length();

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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // The adapter supplies the row text, and the raw position is stored as the list
                // index.
                String selectedItem = adapter.getItem(position);

                selectedCustomerName=selectedItem;
                indexPosition = position;
                existingActivity();

            }

        });

    }

    private void getLocationBasedOnCustomer() {

        Crashlytics.log("RejectionsListViewClass > getLocationBasedOnCustomer Login :"+ApplicaitonClass.loginID);

        try {
            // For example "Shop (North):-RETAIL" splits into "Shop (North)" and "RETAIL", and then
            // into "Shop " and "North)", giving name "Shop" and location "North". Text without
            // ":-" or "(" makes an index out of range and goes to the catch.
            String[] separatedType = selectedCustomerName.split(":-");
            String[] separated = separatedType[0].split("\\(");

            // Only the name taken from the text is kept; the type and location set from it are
            // replaced below.
            ApplicaitonClass.CustomerName = separated[0].trim();
            ApplicaitonClass.CustomerLocation = separated[1].trim().replace(")", "");
            ApplicaitonClass.CustomerType = separatedType[1].trim();

            // Type, location, location code and customer code come from the lists at the tapped
            // index.
            ApplicaitonClass.CustomerType = customerTypesArray.get(indexPosition).toString();
            ApplicaitonClass.CustomerLocation = customerLocationsArray.get(indexPosition).toString();
            ApplicaitonClass.CustomerLocationCode = customerLocationsCodeArray.get(indexPosition).toString();
            ApplicaitonClass.CustomerCode = customerCodesArray.get(indexPosition).toString();
            // If anything throws, pendingType is set to null in the catch below.
            pendingType=pendingTypeArray.get(indexPosition).toString();

            RejectionsCustomerGetData rejectionsCustomerGetData = new RejectionsCustomerGetData();
            // The stored response is searched again with the type, location and code just
            // resolved.
            rejectionsCustomerGetData.getCustomerDetailsData(jsonResponseData, ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerLocation, ApplicaitonClass.CustomerCode);


        }
        catch(Exception e)
        {
            // Failures are logged, and a null pendingType keeps existingActivity from opening a screen.
            Crashlytics.logException(e);
            pendingType = null;
        }

    }

    /**
     * Shared state is reset before the lookup so values from an earlier tap do not carry into the
     * next screen; pageToLoad stays 0 unless the type is "New Entry".
     */
    private void existingActivity(){
        ApplicaitonClass.pageToLoad = 0;
        ApplicaitonClass.customerApprovalStatus = "";
        ApplicaitonClass.emptyMappedCustomerData();

        getLocationBasedOnCustomer();

        if(pendingType == null){
            return;
        }

        // Types are compared ignoring case; for other types this method leaves isMultiLocationFlag
        // as it is.
        if(pendingType.equalsIgnoreCase("New Entry")){
            ApplicaitonClass.pageToLoad = 2;
        }
        else if(pendingType.equalsIgnoreCase("New Location Entry")){
            ApplicaitonClass.isMultiLocationFlag = "1";
        }
        else if(pendingType.equalsIgnoreCase("Secondary Location")){
            ApplicaitonClass.isMultiLocationFlag = "2";
        }

        // Only "Deactivation" opens DeactivateViewClass; every other type, including one not
        // matched above, opens RejectedMappingEntryClass.
        if(pendingType.equalsIgnoreCase("Deactivation"))
        {
            Intent intent = new Intent(getApplicationContext(), DeactivateViewClass.class);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(getApplicationContext(), RejectedMappingEntryClass.class);
            startActivity(intent);
        }
    }

    /**
     * Registers this activity to receive location updates from a new LocationGetTaskDelegate.
     */
    private void loadLocationDelegate(){
        Crashlytics.log("RejectionsListViewClass > loadLocationDelegate Login :"+ApplicaitonClass.loginID);

        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        Crashlytics.log("RejectionsListViewClass > updatedLocationMethod Login :"+ApplicaitonClass.loginID);
    }
}
