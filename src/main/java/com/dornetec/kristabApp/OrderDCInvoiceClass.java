/*
 * Shows orders with their DC and invoice status as rows built by hand in a linear layout. Each
 * onResume sends the pending-order request through MethodExecutor with this activity as its
 * delegate. The reply comes back in onTaskFisnishGettingData, which hands it to
 * OrderBookingDashboardServiceData for parsing. The parsed fields are copied into parallel arrays,
 * the title count is updated and the rows are rebuilt. serviceCount tells the reply handler which
 * request was last sent.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderBookingDashboardServiceData;
import com.dornetec.kristabApp.MethodInfos.GetOrderHistoryMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderDCInvoiceMethodInfo;

import java.util.ArrayList;

public class OrderDCInvoiceClass  extends Activity implements MethodExecutor.TaskDelegate {

    EditText deliveredNameEditText;
    TextView topTitle;

    ToastClass toastClass=new ToastClass();
    /**
     * Set to 0 by the pending-order request and to 2 by orderDetailsService; the reply handler
     * parses the reply unless this is 1, when it asks for the pending list again.
     */
    int serviceCount=0;
    /**
     * Keeps the last reply that was parsed.
     */
    String responseData="";
    int getBackAction=0;

    /**
     * Parallel arrays in which index i in each one describes the same order; getCustomersList
     * clears and refills them on every reply.
     */
    ArrayList orderIDArray=new ArrayList();
    ArrayList customerNamesArray=new ArrayList();
    ArrayList customerCodeArray=new ArrayList();
    ArrayList orderedDateArray=new ArrayList();
    ArrayList statusArray=new ArrayList();
    ArrayList displayOrderId=new ArrayList();
    ArrayList invoiceStatusArray=new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.invoice_menu_layout);

        topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.orderStatusTitle));

        deliveredNameEditText=(EditText)findViewById(R.id.deliveredNameEditText);


        // The search box is hidden on this screen.
        findViewById(R.id.searchViewLayout).setVisibility(View.GONE);

        String dataClassName="OrderDCInvoiceClass";
        String methodName="onCreate";
        String message="";

        ApplicaitonClass.crashlyticsLog(dataClassName, methodName, message);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        System.out.println(result);


        if(serviceCount==1)
        {
            getPendingOrderSerivce();
        }
        else
        {
            responseData=result;
            getCustomersList(result);
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link,String reqestBodyData) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on the first start after onCreate and again whenever the activity comes back
        // to the foreground.
        getPendingOrderSerivce();
    }

    private void getPendingOrderSerivce()
    {
        // Resetting to 0 routes the reply to getCustomersList.
        serviceCount=0;

        MethodExecutor methodExecutor = new MethodExecutor(OrderDCInvoiceClass.this);
        methodExecutor.setDelegate(OrderDCInvoiceClass.this);

        OrderDCInvoiceMethodInfo orderDCInvoiceMethodInfo = new OrderDCInvoiceMethodInfo();

        methodExecutor.execute(orderDCInvoiceMethodInfo);
    }

    private void updateTitleText()
    {
        // With 4 orders the title becomes the status title followed by "(4)".
        topTitle.setText(getResources().getString(R.string.orderStatusTitle)+"("+customerNamesArray.size()+")");
    }

    private void getCustomersList(String response)
    {
        String dataClassName="OrderDCInvoiceClass";
        String methodName="getCustomersList";
        String message="";

        ApplicaitonClass.crashlyticsLog(dataClassName, methodName, message);


        // addAll appends, so without these clears each reply would add its rows on top of the last
        // one's.
        customerNamesArray.clear();
        orderIDArray.clear();
        orderedDateArray.clear();
        displayOrderId.clear();
        statusArray.clear();
        customerCodeArray.clear();
        invoiceStatusArray.clear();

        // Called with emptied arrays, this only clears displayLayout before the new data arrives.
        searchViewObjects();

        OrderBookingDashboardServiceData orderBookingDashboardServiceData =new OrderBookingDashboardServiceData();
        orderBookingDashboardServiceData.loadOrderDetails(response);


        orderIDArray.addAll(orderBookingDashboardServiceData.orderIDArray);
        customerNamesArray.addAll(orderBookingDashboardServiceData.customerNameArray);
        customerCodeArray.addAll(orderBookingDashboardServiceData.customerCodeArray);
        orderedDateArray.addAll(orderBookingDashboardServiceData.orderDateArray);
        displayOrderId.addAll(orderBookingDashboardServiceData.orderByIDArray);
        statusArray.addAll(orderBookingDashboardServiceData.statusArray);

        invoiceStatusArray.addAll(orderBookingDashboardServiceData.invoiceStatusArray);


        updateTitleText();


        if(customerNamesArray.size()>0){
            searchViewObjects();
        }
        else {
            searchViewObjects();
        }
    }

    private void searchViewObjects(){


        String dataClassName="OrderDCInvoiceClass";
        String methodName="searchViewObjects";
        String message="";

        ApplicaitonClass.crashlyticsLog(dataClassName, methodName, message);


        LinearLayout displayLayout=(LinearLayout)findViewById(R.id.displayLayout);
        displayLayout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The loop runs as many times as there are customer names and reads the other arrays at
        // the same index, so any shorter one throws IndexOutOfBoundsException.
        for (int i = 0; i < customerNamesArray.size(); i++) {
            View rowView = inflater.inflate(R.layout.dc_invoice_row, null);

            TextView nameText = (TextView) rowView.findViewById(R.id.titleTextView);
            nameText.setText("Customer  : "+customerNamesArray.get(i).toString());

            TextView orderIDTextView = (TextView) rowView.findViewById(R.id.subTitleTextView);
            orderIDTextView.setText(displayOrderId.get(i).toString());

            TextView statusTextView=(TextView)rowView.findViewById(R.id.subsubTitleTextView);
            statusTextView.setText("DC Status : "+statusArray.get(i).toString());
            statusTextView.setVisibility(View.VISIBLE);


            TextView subtitleTextView = (TextView) rowView.findViewById(R.id.sub3TitleTextView);
            subtitleTextView.setText("Invoice Status : "+invoiceStatusArray.get(i).toString());
            subtitleTextView.setVisibility(View.VISIBLE);

            // Line Space
            View separatorView = new View(this);
            separatorView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            separatorView.setBackgroundColor(Color.parseColor("#000000"));

            displayLayout.addView(rowView);
            displayLayout.addView(separatorView);
        }
    }

    private void orderDetailsService(String customerCode){
        // A value of 2 is not 1, so the reply to this request is parsed by getCustomersList like a
        // pending-order reply.
        serviceCount=2;

        MethodExecutor methodExecutor = new MethodExecutor(OrderDCInvoiceClass.this);
        methodExecutor.setDelegate(OrderDCInvoiceClass.this);

        GetOrderHistoryMethodInfo orderBookingHistoryMethodInfo = new GetOrderHistoryMethodInfo(customerCode,"","",
                "","");

        methodExecutor.execute(orderBookingHistoryMethodInfo);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
