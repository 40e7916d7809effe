/*
 * Shows the items of one order as a table built in code and, for status "4", offers Confirm and
 * Ignore buttons that send a status change. onCreate reads the intent extras and runs a
 * GetOrderHistoryMethodInfo request through MethodExecutor, with this activity as the delegate.
 * Both that request and the status request report to the one onTaskFisnishGettingData callback,
 * and serviceCount tells them apart. While it is 0, the result is parsed by OrderHistoryService
 * into parallel lists and drawn by createOrderTableLayout. A button sets it to 1 before its
 * request, so the next result shows a toast and opens a home screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderHistoryService;
import com.dornetec.kristabApp.MethodInfos.GetOrderHistoryMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderConfirmRejectEscalateMethodInfo;

import java.util.ArrayList;

public class OrderDashboardHistoryClass extends Activity implements MethodExecutor.TaskDelegate{
    ToastClass toastClass =new ToastClass();

    /**
     * Chooses the branch in onTaskFisnishGettingData: 0 means the history response, and 1 means
     * the status update result. Only confirmIgnoreOrderAction sets it to 1, and nothing resets it,
     * so every later callback takes the status branch.
     */
    int serviceCount=0;
    /**
     * Raw history JSON, kept between the callback and collectOrdersDataMappingID.
     */
    String historyJsonResponseData="";
    String orderID="";

    /**
     * Parallel lists: index i of each list describes the same order item. createOrderTableLayout
     * loops over sampleNameArray.size() and reads index i of every other list, so each needs at
     * least that many entries.
     */
    ArrayList sampleNameArray=new ArrayList();
    ArrayList priceArray=new ArrayList();
    ArrayList orderQntyArray=new ArrayList();
    ArrayList freeQntyArray=new ArrayList();
    ArrayList discountArray=new ArrayList();
    ArrayList finalDiscountArray=new ArrayList();

    /**
     * Flag read by changeOrientation: true shows the ordered-list layout and false shows the
     * history layout. createOrderTableLayout sets it true for a single call and then back to
     * false, so onBackPressed always takes the false branch.
     */
    boolean getBackAction=false;
    /**
     * Order status from the intent. Only "4" adds the Confirm and Ignore buttons.
     */
    String getStatus="";
    /**
     * These filter values are empty unless the intent has the matching extra, and they are sent
     * with the history request. customerCode and selectedDate also go with the status request, and
     * selectedTty is copied to a global before it.
     */
    String selectedDate="";
    String customerCode="";
    String selectedTty="";
    String selectedDist="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderbookinghistory);
        ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","onCreate","");
        // The intent must carry an "orderID" extra, because toString() is called on it directly.
        // The other extras are optional and keep their "" default when absent.
        orderID=getIntent().getExtras().getString("orderID").toString();
        if(getIntent().hasExtra("Status")){
            getStatus=getIntent().getExtras().getString("Status").toString();
        }
        if(getIntent().hasExtra("CustomerCode")){
            customerCode=getIntent().getExtras().getString("CustomerCode");
        }
        if(getIntent().hasExtra("Date")){
            selectedDate=getIntent().getExtras().getString("Date");
        }
        if(getIntent().hasExtra("Tty")){
            selectedTty=getIntent().getExtras().getString("Tty");
        }
        if(getIntent().hasExtra("Dist")){
            selectedDist=getIntent().getExtras().getString("Dist");
        }
        TextView TopTitle=findViewById(R.id.TopTitle);
        TopTitle.setText("Ordered Details");

            // serviceCount is still 0 at this point, so this request's result is routed to parsing
            // and table building.
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            MethodInfo orderBookingHistoryMethodInfo=new GetOrderHistoryMethodInfo(orderID,selectedDate,customerCode,selectedTty,selectedDist);
            methodExecutor.execute(orderBookingHistoryMethodInfo);

    }

    @Override
    public void onTaskFisnishGettingData(String result){
        ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","onTaskFisnishGettingData","");
        // Example: the first result, with serviceCount 0, is parsed and drawn. After Confirm is
        // tapped, serviceCount is 1, so the next result gives the success toast and navigation
        // instead.
        if(serviceCount==0){
            historyJsonResponseData=result;
            collectOrdersDataMappingID();
        }else{
            toastClass.ToastCalled(this,getResources().getString(R.string.successMessage));
            // Role IDs "6" and "7" go to HomeClass, and any other role goes to ManagerHomeClass.
            // Both pass loginID along. This activity is not finished here, so it stays on the back
            // stack.
            if (ApplicaitonClass.role_ID.equals("6")||ApplicaitonClass.role_ID.equals("7")) {
                Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
                act2.putExtra("loginID", ApplicaitonClass.loginID);
                startActivity(act2);
            } else {
                Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
                act2.putExtra("loginID", ApplicaitonClass.loginID);
                startActivity(act2);
            }
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData){
        // Whichever request hit the missing connection, the activity just closes.
        finish();
    }

    private void collectOrdersDataMappingID(){
        ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","collectOrdersDataMappingID","");
        // Clearing first means a repeated call replaces the rows instead of appending duplicates.
        sampleNameArray.clear();
        priceArray.clear();
        orderQntyArray.clear();
        freeQntyArray.clear();
        discountArray.clear();
        finalDiscountArray.clear();

        // OrderHistoryService parses the JSON into its own lists, which are copied here in the
        // same order, so the indexes stay aligned.
        OrderHistoryService orderHistoryService=new OrderHistoryService();
        orderHistoryService.getOrderHistoryDetails(historyJsonResponseData);
        sampleNameArray.addAll(orderHistoryService.sampleNameArray);
        priceArray.addAll(orderHistoryService.priceArray);
        orderQntyArray.addAll(orderHistoryService.orderQntyArray);
        freeQntyArray.addAll(orderHistoryService.freeQntyArray);
        discountArray.addAll(orderHistoryService.discountArray);
        finalDiscountArray.addAll(orderHistoryService.finalDiscountArray);
        createOrderTableLayout();
    }

    private void changeOrientation(){
        ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","changeOrientation","");
        // Ordered-list branch: it switches to landscape only when the discount or batch flag is 1,
        // and otherwise leaves the orientation unchanged. The else branch always forces portrait.
        if(getBackAction){
            findViewById(R.id.historyLayout).setVisibility(View.GONE);
            findViewById(R.id.OderedListLayout).setVisibility(View.VISIBLE);

            if(ApplicaitonClass.isDiscountRequired==1 || ApplicaitonClass.isOrderWithBatchesRequired==1){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }else {
            findViewById(R.id.historyLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.OderedListLayout).setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Builds this view tree: ScrollView, then a vertical LinearLayout holding a header row, a
     * 1-pixel separator, one row and separator per item, and optional buttons. Any exception is
     * only logged to Crashlytics. Because OderedListLayout is cleared first and the scroll view is
     * attached only at the end, a failure leaves that area empty.
     */
    public void createOrderTableLayout(){
        ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","createOrderTableLayout","");
        try {
            // Sets the flag just for this call, so changeOrientation shows OderedListLayout.
            // Resetting it right after makes a later back press restore the history layout.
            getBackAction=true;
            changeOrientation();
            getBackAction=false;
            LinearLayout mainLinearLayout=findViewById(R.id.OderedListLayout);
            mainLinearLayout.removeAllViews();
            ScrollView mainScrollView = new ScrollView(this);

            LinearLayout linearLayoutLinear = new LinearLayout(this); // create the layout
            linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
            linearLayoutLinear.removeAllViews();

            // Every header and data cell shares these params. Since all cells have the same
            // weight, the visible columns split the row width evenly; for example, four visible
            // columns each get a quarter.
            LinearLayout.LayoutParams nTV = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, (float) 5);
            nTV.setMargins(5,5,5,5);

            // The Final Discount column is shown when any item has a final discount.
            boolean showFinalDiscount=false;
            // Any single non-empty entry turns the column on. For example, ["", "5"] gives true,
            // while an empty list or all-empty entries gives false.
            for(int j=0;j<finalDiscountArray.size();j++){
                if(finalDiscountArray.get(j).toString().length()!=0){
                    showFinalDiscount=true;
                }
            }

            //table headers
            for(int i=0;i<1;i++) {

                LinearLayout AuditlinearLayout = new LinearLayout(this);
                AuditlinearLayout.setPadding(0,10,0,10);
                AuditlinearLayout.setBackgroundColor(getResources().getColor(R.color.greyColor));

                TextView skuTextView = new TextView(this); // create the textview
                skuTextView.setText("SKU Name");
                skuTextView.setLayoutParams(nTV);
                skuTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                skuTextView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView priceTextView = new TextView(this); // create the textview
                priceTextView.setText("Price");
                priceTextView.setLayoutParams(nTV);
                priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                priceTextView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView qntyTextView = new TextView(this); // create the textview
                qntyTextView.setText("Qty");
                qntyTextView.setLayoutParams(nTV);
                qntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qntyTextView.setTextColor(getResources().getColor(R.color.french_blue));

                AuditlinearLayout.addView(skuTextView);

                // The column order is SKU, Price when the price flag is 1, Qty, Free Qty when its
                // flag is 1, and Discount when its flag is 1. Final Discount appears only inside
                // the discount branch and only when showFinalDiscount is true.
                if(ApplicaitonClass.isOrderBookingPriceRequired==1){
                    AuditlinearLayout.addView(priceTextView);
                }
                AuditlinearLayout.addView(qntyTextView);

                if(ApplicaitonClass.isFreeQtyRequired==1){
                    TextView freeqntyTextView = new TextView(this); // create the textview
                    freeqntyTextView.setText("Free Qty");
                    freeqntyTextView.setLayoutParams(nTV);
                    freeqntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    freeqntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    AuditlinearLayout.addView(freeqntyTextView);
                }

                if(ApplicaitonClass.isDiscountRequired==1){
                    TextView discountTextView = new TextView(this); // create the textview
                    discountTextView.setText("Discount %");
                    discountTextView.setLayoutParams(nTV);
                    discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    AuditlinearLayout.addView(discountTextView);

                    // The header and every row use the same flag, so the column count of a row
                    // matches the header.
                    if(showFinalDiscount) {
                        TextView fdiscountTextView = new TextView(this); // create the textview
                        fdiscountTextView.setText("Final Discount %");
                        fdiscountTextView.setLayoutParams(nTV);
                        fdiscountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        fdiscountTextView.setTextColor(getResources().getColor(R.color.french_blue));
                        AuditlinearLayout.addView(fdiscountTextView);
                    }
                }
                // Black separator, 1 pixel high and full width, placed under the row.
                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundColor(Color.parseColor("#000000"));
                linearLayoutLinear.addView(AuditlinearLayout);
                linearLayoutLinear.addView(view);
            }

            // Builds one data row per entry in sampleNameArray.
            for(int i=0;i<sampleNameArray.size();i++) {

                LinearLayout AuditlinearLayout = new LinearLayout(this);
                AuditlinearLayout.setPadding(0,10,0,10);
                TextView skuTextView = new TextView(this); // create the textview
                skuTextView.setText(sampleNameArray.get(i).toString());
                skuTextView.setLayoutParams(nTV);
                skuTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                skuTextView.setTextColor(Color.BLACK);

                // The price cell is always built but added only under the price flag, in the same
                // position as its header.
                TextView priceTextView = new TextView(this); // create the textview
                priceTextView.setText(priceArray.get(i).toString());
                priceTextView.setLayoutParams(nTV);
                priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                priceTextView.setTextColor(Color.BLACK);

                TextView qntyTextView = new TextView(this); // create the textview
                qntyTextView.setText(orderQntyArray.get(i).toString());
                qntyTextView.setLayoutParams(nTV);
                qntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qntyTextView.setTextColor(Color.BLACK);

                AuditlinearLayout.addView(skuTextView);

                // These flag checks match the header's in the same order, so each cell sits under
                // its heading.
                if(ApplicaitonClass.isOrderBookingPriceRequired==1){
                    AuditlinearLayout.addView(priceTextView);
                }
                AuditlinearLayout.addView(qntyTextView);

                if(ApplicaitonClass.isFreeQtyRequired==1){
                    TextView freeqntyTextView = new TextView(this); // create the textview
                    freeqntyTextView.setText(freeQntyArray.get(i).toString());
                    freeqntyTextView.setLayoutParams(nTV);
                    freeqntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    freeqntyTextView.setTextColor(Color.BLACK);
                    AuditlinearLayout.addView(freeqntyTextView);
                }

                if(ApplicaitonClass.isDiscountRequired==1){
                    TextView discountTextView = new TextView(this); // create the textview
                    discountTextView.setText(discountArray.get(i).toString());
                    discountTextView.setLayoutParams(nTV);
                    discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountTextView.setTextColor(Color.BLACK);
                    AuditlinearLayout.addView(discountTextView);

                    // An empty final discount for this item leaves the cell blank so the columns
                    // stay aligned with the header.
                    if(showFinalDiscount) {
                        TextView fdiscountTextView = new TextView(this); // create the textview
                        fdiscountTextView.setText(finalDiscountArray.get(i).toString());
                        fdiscountTextView.setLayoutParams(nTV);
                        fdiscountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        fdiscountTextView.setTextColor(Color.BLACK);
                        AuditlinearLayout.addView(fdiscountTextView);
                    }
                }
                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundColor(Color.parseColor("#000000"));
                linearLayoutLinear.addView(AuditlinearLayout);
                linearLayoutLinear.addView(view);
            }

            // The buttons appear only when the Status extra was "4". With an empty status the
            // table shows no actions.
            if(getStatus.length()!=0){
                if(getStatus.equalsIgnoreCase("4")){
                    LinearLayout OrderListlinearLayout = new LinearLayout(this);
                    OrderListlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Both buttons get weight 2 and so share the row evenly.
                    LinearLayout.LayoutParams nTV1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, (float) 2);
                    nTV1.setMargins(5, 5, 5, 5);

                    Button confirmButton = new Button(this);
                    confirmButton.setText("Confirm");
                    confirmButton.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
                    confirmButton.setGravity(Gravity.CENTER_VERTICAL);
                    confirmButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    confirmButton.setOnClickListener(confirmOrderAction);
                    confirmButton.setTextColor(getResources().getColor(R.color.whiteColor));
                    confirmButton.setLayoutParams(nTV1);
                    confirmButton.setAllCaps(false);

                    Button ignoreButton = new Button(this);
                    ignoreButton.setText("Ignore");
                    ignoreButton.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
                    ignoreButton.setGravity(Gravity.CENTER_VERTICAL);
                    ignoreButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    ignoreButton.setOnClickListener(IgnoreOrderAction);
                    ignoreButton.setTextColor(getResources().getColor(R.color.whiteColor));
                    ignoreButton.setLayoutParams(nTV1);
                    ignoreButton.setAllCaps(false);

                    OrderListlinearLayout.addView(confirmButton);
                    OrderListlinearLayout.addView(ignoreButton);
                    linearLayoutLinear.addView(OrderListlinearLayout);
                }
            }

            // The finished tree is attached here, so the screen changes only after every row has
            // been built.
            mainScrollView.addView(linearLayoutLinear);

            mainLinearLayout.addView(mainScrollView);

        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // getBackAction is false here, so this restores the history layout and portrait
        // orientation before the activity closes.
        changeOrientation();
        super.onBackPressed();
    }

    /**
     * Confirm sends status "50" and Ignore sends "54", both with an empty reason, through
     * confirmIgnoreOrderAction.
     */
    View.OnClickListener confirmOrderAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","orderEsclateAction","");
            confirmIgnoreOrderAction("50","");
        }
    };
    View.OnClickListener IgnoreOrderAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","orderRejectAction","");
            confirmIgnoreOrderAction("54","");
        }
    };

    /**
     * Sends the status change for this order. serviceCount must be set before the request runs, so
     * that its result takes the success branch of the shared callback.
     */
    private void confirmIgnoreOrderAction(String statusId,String reason){
        ApplicaitonClass.crashlyticsLog("OrderDashboardHistoryClass","confirmIgnoreOrderAction","");

        serviceCount=1;
        // Writes the selected territory into the app-wide ApplicaitonClass field before the
        // request is built.
        ApplicaitonClass.isTtyCode=selectedTty;

        // The request carries the order ID, the new status, the reason, the customer code and the
        // date from the intent.
        MethodInfo orderConfirmRejectEscalateMethodInfo=new OrderConfirmRejectEscalateMethodInfo(orderID,statusId,reason,customerCode,selectedDate);
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(orderConfirmRejectEscalateMethodInfo);
    }

}
