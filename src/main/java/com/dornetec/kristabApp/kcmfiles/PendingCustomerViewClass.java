/*
 * Shows a list of customers fetched from a service call. onCreate sends a
 * GetPendingCustomersMethodInfo request through MethodExecutor, and onTaskFisnishGettingData hands
 * the response to checkUnMappedList. That method parses the response with PendingDataServiceData
 * into side-by-side lists of codes, names, dates, locations and types. When at least one name
 * exists, searchViewObjects builds a KCMListAdapter from the names plus the type, location and
 * date lists. The search box is shown only for more than ten rows, and typing in it filters the
 * adapter.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.JsonServices.PendingDataServiceData;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetPendingCustomersMethodInfo;
import com.dornetec.kristabApp.R;

import java.util.ArrayList;
import java.util.List;

public class PendingCustomerViewClass extends Activity implements MethodExecutor.TaskDelegate{

    /**
     * Names shown by the adapter; it is emptied and refilled from customerNamesArray on each
     * response.
     */
    List<String> arrayList = new ArrayList<>();
    KCMListAdapter adapter;
    ListView listView;
    SearchView searchView;

    /**
     * Filled side by side from one parsed response; the type, location and date lists are handed
     * to the adapter, which reads them by row.
     */
    ArrayList customerCodesArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList customerLocationsArray = new ArrayList();
    ArrayList customerDatesArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapping_customer_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.pendingCustomerTitle));

        Crashlytics.log("PendingCustomerViewClass > onCreate Login :"+ApplicaitonClass.loginID);

        getUnMappedListData();

        searchView=(SearchView)findViewById(R.id.searchView);
        listView=(ListView)findViewById(R.id.listView);
        // Hidden until searchViewObjects finds more than ten names.
        searchView.setVisibility(View.GONE);
    }

    /**
     * Builds a one-method request; because this activity is the delegate, MethodExecutor reports
     * the result through onTaskFisnishGettingData.
     */
    private void getUnMappedListData(){
        Crashlytics.log("PendingCustomerViewClass > getUnMappedListData Login :"+ApplicaitonClass.loginID);

        GetPendingCustomersMethodInfo getPendingMethodInfo = new GetPendingCustomersMethodInfo();
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(new MethodInfo[]{getPendingMethodInfo});
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        checkUnMappedList(result);
    }


    /**
     * On no connection nothing changes, so the list keeps whatever it last showed.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    private void checkUnMappedList(String response){
        Crashlytics.log("PendingCustomerViewClass > checkUnMappedList Login :"+ApplicaitonClass.loginID);

        // Every list is cleared first so a second response replaces the rows instead of appending
        // to them.
        customerNamesArray.clear();
        customerCodesArray.clear();
        customerDatesArray.clear();
        customerLocationsArray.clear();
        customerTypesArray.clear();
        arrayList.clear();
        searchView.setVisibility(View.GONE);

        PendingDataServiceData pendingDataServiceData = new PendingDataServiceData();
        pendingDataServiceData.getPendingDataList(response);

        customerCodesArray.addAll(pendingDataServiceData.customerCodeArray);
        customerNamesArray.addAll(pendingDataServiceData.customerNamesArray);
        // Dates come from the parser's messageListArray.
        customerDatesArray.addAll(pendingDataServiceData.messageListArray);
        customerLocationsArray.addAll(pendingDataServiceData.customerLocationsArray);
        customerTypesArray.addAll(pendingDataServiceData.customerTypesArray);

        // With zero names no adapter is built, so searchViewObjects does not run.
        if(customerNamesArray.size() > 0) {
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }
    }

    private void searchViewObjects(){

        Crashlytics.log("PendingCustomerViewClass > searchViewObjects Login :"+ApplicaitonClass.loginID);

        // For example, 11 names show the search box; 10 leave it hidden.
        if(arrayList.size() > 10)
        {
            searchView.setVisibility(View.VISIBLE);
        }

        adapter=new KCMListAdapter(arrayList,false,2);
        // The adapter gets these lists by reference, so it sees the same objects this activity
        // fills.
        adapter.customerTypesArray=customerTypesArray;
        adapter.locationsArray=customerLocationsArray;
        adapter.pendingDaysArray=customerDatesArray;

        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        searchView.setActivated(true);
        searchView.setQueryHint("Search Customer Here");
        // The view is expanded so the text field is open, and focus is then cleared so it is not
        // taken on open.
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                query.length();

                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering is done by the adapter's own filter; returning true marks the change
                // as handled.
                adapter.getFilter().filter(newText);

                System.out.print(adapter.mData.size());


                return true;
            }

        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                adapter.getItem(position);

            }

        });

    }


}
