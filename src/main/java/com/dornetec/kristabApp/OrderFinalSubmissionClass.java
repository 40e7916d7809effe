/*
 * Lists the orders waiting for final submission, showing them by customer name. Each onResume
 * fetches them again with GetOrdersByEmpIdForUpdateMethodInfo through MethodExecutor. The callback
 * stores the response for offline use, and OrderBookingDashboardServiceData parses it into
 * parallel lists. Those lists update the title count and a new OrderCollectionListAdapter. Tapping
 * a row opens OrderFinalSubmissionViewClass for that row's order ID.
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
import com.dornetec.kristabApp.MethodInfos.GetOrdersByEmpIdForUpdateMethodInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderFinalSubmissionClass extends Activity implements MethodExecutor.TaskDelegate  {

    /**
     * A new adapter is created on every load in searchViewObjects.
     */
    OrderCollectionListAdapter adapter;
    ListView listView;

    /**
     * Rows shown in the list: the customer names, or a single "NO DATA FOUND" placeholder when
     * there are none.
     */
    List<String> arrayList = new ArrayList<>();
    /**
     * Parallel lists filled in parsing order, so position i of the list matches index i here.
     */
    ArrayList orderIDArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList supplierNameArray = new ArrayList();
    ArrayList customerTypesArray = new ArrayList();
    ArrayList orderByIDArray = new ArrayList();

    String selectedCustomerName="";
    String jsonResponseData="";
    String orderId="";

    ToastClass toastClass=new ToastClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_final_submission_layout);
        TextView TopTitle=findViewById(R.id.TopTitle);
        // The title first shows the "count" extra. If that extra is absent, Java string
        // concatenation prints "null". updateTitleText replaces it with the real count after the
        // data loads.
        TopTitle.setText(getResources().getString(R.string.orderBookingDashboardTitle) +"("+getIntent().getStringExtra("count") +")");
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionClass","onCreate","");
        listView = findViewById(R.id.listView);
        ApplicaitonClass.onActivityGetResume(this);

    }

    /**
     * The data is fetched again on every resume, so the list is current after returning from the
     * submission view.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        getCustomerDataMethodInfo();
    }

    private void getCustomerDataMethodInfo() {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionClass","getCustomerDataMethodInfo","");

        MethodInfo getOrdersByEmpIdForUpdateMethodInfo=new GetOrdersByEmpIdForUpdateMethodInfo();
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(getOrdersByEmpIdForUpdateMethodInfo);
    }

    private void updateTitleText(){
        TextView TopTitle=findViewById(R.id.TopTitle);
        // The count comes from customerNamesArray, so the placeholder row is never counted; an
        // empty response shows "(0)".
        TopTitle.setText(getResources().getString(R.string.orderBookingDashboardTitle) +"("+customerNamesArray.size()+")");
    }

    private void getCustomersList(String response){
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionClass","getCustomersList","");

        customerNamesArray.clear();
        orderIDArray.clear();
        supplierNameArray.clear();
        customerTypesArray.clear();
        orderByIDArray.clear();
        arrayList.clear();
        // Resets the app-wide CustomerType before each parse.
        ApplicaitonClass.CustomerType="";

        OrderBookingDashboardServiceData orderBookingDashboardServiceData= new OrderBookingDashboardServiceData();
        orderBookingDashboardServiceData.getCustomerData(response);
        orderIDArray.addAll(orderBookingDashboardServiceData.orderIDArray);
        customerNamesArray.addAll(orderBookingDashboardServiceData.customerNameArray);
        supplierNameArray.addAll(orderBookingDashboardServiceData.supplierNameArray);
        customerTypesArray.addAll(orderBookingDashboardServiceData.customerTypeArray);
        orderByIDArray.addAll(orderBookingDashboardServiceData.orderByIDArray);

        updateTitleText();
        // An empty result still gives one placeholder row, so the list shows a message instead of
        // nothing.
        if(customerNamesArray.size()>0){
            arrayList.addAll(customerNamesArray);
            searchViewObjects();
        }else{
            arrayList.add("NO DATA FOUND");
            searchViewObjects();
        }
    }

    private void searchViewObjects() {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionClass","searchViewObjects","");

        adapter = new OrderCollectionListAdapter(arrayList);
        // The adapter receives the row names, orderByIDArray and the supplier names. The click
        // handler uses orderIDArray.
        adapter.customerList=arrayList;
        adapter.orderIDList=orderByIDArray;
        adapter.supplierList=supplierNameArray;
        adapter.underLine=1;
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        // listening to single listitem on click
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getting selected list item
                String getlistitem = adapter.getItem(position);

                // Taps on the placeholder are ignored. Other taps index orderIDArray directly by
                // position, which relies on the rows keeping the parsed order.
                if(!getlistitem.equalsIgnoreCase("NO DATA FOUND")){
                    selectedCustomerName=getlistitem;
                    orderId=orderIDArray.get((position)).toString();
                    orderHistoryActivity();
                }
            }
        });
    }

    private void orderHistoryActivity(){
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionClass","orderHistoryActivity","");

        Intent intent=new Intent(getApplicationContext(), OrderFinalSubmissionViewClass.class);
        intent.putExtra("orderID",orderId);
        // Passes the order ID along with "checkRequired" set to "1" to the submission view.
        intent.putExtra("checkRequired","1");
        startActivity(intent);
    }

    @Override
    public void onTaskFisnishGettingData(String result){
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionClass","onTaskFisnishGettingData","");

        // The raw response is stored under the orderBookingDashboardCall key before it is parsed.
        ApplicaitonClass.insertServiceDataForOffline(OrderFinalSubmissionClass.this,result, ApplicaitonClass.orderBookingDashboardCall);
        jsonResponseData=result;

        getCustomersList(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData){
        // It is only logged, so the list keeps whatever it last showed.
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionClass","onTaskNoInternetConnection","");

    }

}
