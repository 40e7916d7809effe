/*
 * Shows the products of one delivery challan, whose number comes from the launching intent under
 * "DCNumber". onCreate sets the title, sends the request through MethodExecutor with this activity
 * as delegate, and draws the table once so the header row appears before any data. The reply
 * reaches onTaskFisnishGettingData, and getResposeData parses it into three parallel lists.
 * createView then redraws the header and one row per product, or a toast says "No Stock".
 */
package com.dornetec.kristabApp.ConsigneAgent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.ConsigneAgent.JsonServices.GetDeliverChalanProductsForHistoryService;
import com.dornetec.kristabApp.ConsigneAgent.MethodInfos.GetDeliverChalanProductsForHistoryMethodInfo;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class CADCUpdateClass extends Activity implements MethodExecutor.TaskDelegate {
    ToastClass toastClass = new ToastClass();
    /**
     * Product, batch and quantity lists are parallel: index i in each belongs to the same row.
     * createView counts rows by this list, so the other two must hold at least as many entries.
     */
    private  ArrayList productListArray = new ArrayList();
    private  ArrayList batchNumberListArray = new ArrayList();
    private  ArrayList qntyListArray = new ArrayList();

    String dcNumber = "";

    String responseData = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignee_stock_inward_layout);

        Intent i = getIntent();
        // If the extra is absent, dcNumber is null: the title reads "DC - null" and that same null
        // is passed to the request below.
        dcNumber = i.getStringExtra("DCNumber");
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText("DC - "+dcNumber);
        // The request is sent first and the table drawn next. With the lists still empty,
        // createView adds only the header row, so the screen is not blank while the reply is
        // pending.
        getStockDCdData();
        createView();

    }

    private void getStockDCdData() {
        ApplicaitonClass.crashlyticsLog("CADCUpdateClass","getStockDCdData","");

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // The challan number chosen on the previous screen is the only input this request takes.
        GetDeliverChalanProductsForHistoryMethodInfo getDeliverChalanProductsForHistoryMethodInfo = new GetDeliverChalanProductsForHistoryMethodInfo(dcNumber);
        methodExecutor.execute(new MethodInfo[]{getDeliverChalanProductsForHistoryMethodInfo});
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        responseData = result;
        System.out.print(result);
        // The raw text is kept in responseData before parsing.
        getResposeData(result);
    }

    @Override
    public void onTaskNoInternetConnection(String url, String requestBody) {

    }

    private void getResposeData(String response) {
        ApplicaitonClass.crashlyticsLog("CADCUpdateClass","getResposeData","");

        GetDeliverChalanProductsForHistoryService getDeliverChalanProductsForHistoryService = new GetDeliverChalanProductsForHistoryService();
        // The parser fills its own public lists from the raw reply text; they are read right after
        // this call.
        getDeliverChalanProductsForHistoryService.getDCDataList(response);
        // Values are appended to what the lists already hold rather than replacing them.
        productListArray.addAll(getDeliverChalanProductsForHistoryService.productListArray);
        batchNumberListArray.addAll(getDeliverChalanProductsForHistoryService.batchNumberListArray);
        qntyListArray.addAll(getDeliverChalanProductsForHistoryService.qntyListArray);

        // With no products, the header-only table drawn in onCreate stays and only the toast
        // appears.
        if (productListArray.size()>0) {
            createView();
        } else {
            toastClass.ToastCalled(this,"No Stock");
        }
    }

    private void createView() {
        ApplicaitonClass.crashlyticsLog("CADCUpdateClass","createView","");

        LinearLayout mainLalyoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
        // Both containers are emptied before filling, so the second call after the reply does not
        // duplicate the header or rows drawn by the first.
        mainLalyoutHeader.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layoutViewHeader = inflater.inflate(R.layout.stock_inward_row_view, null);
        FonTextViewRegular productHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.invoiceNumber);
        productHeader.setText("PRODUCT");
        productHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        FonTextViewRegular batchHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.orderedDate);
        batchHeader.setText("BATCH");
        batchHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        FonTextViewRegular quantityHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.quantity);
        quantityHeader.setText("QNTY");
        quantityHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        // The third column is made visible explicitly in the header and in every data row below.
        quantityHeader.setVisibility(View.VISIBLE);
        mainLalyoutHeader.addView(layoutViewHeader);


        LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLalyout.removeAllViews();

        // The row count follows productListArray. For example, three products with only two batch
        // numbers would make get(2) on batchNumberListArray throw IndexOutOfBoundsException.
        for (int i=0; i<productListArray.size(); i++) {
            View layoutView = inflater.inflate(R.layout.stock_inward_row_view, null);
            FonTextViewRegular productTextView = (FonTextViewRegular) layoutView.findViewById(R.id.invoiceNumber);
            // List elements are untyped Objects from the parser, so toString gives the displayed
            // text.
            productTextView.setText(productListArray.get(i).toString());
            productTextView.setTextColor(getResources().getColor(R.color.blackColor));
            FonTextViewRegular batchTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderedDate);
            batchTextView.setText(batchNumberListArray.get(i).toString());

            FonTextViewRegular quantityTextView = (FonTextViewRegular) layoutView.findViewById(R.id.quantity);
            quantityTextView.setText(qntyListArray.get(i).toString());
            quantityTextView.setVisibility(View.VISIBLE);

            mainLalyout.addView(layoutView);
        }
    }

    View.OnClickListener invoiceclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ApplicaitonClass.crashlyticsLog("CADCUpdateClass","invoiceclick","");

            // The cast assumes the clicked view is a FonTextViewRegular cell.
            FonTextViewRegular sentTextView = (FonTextViewRegular) view;
            System.out.print(sentTextView);

        }
    };
}
