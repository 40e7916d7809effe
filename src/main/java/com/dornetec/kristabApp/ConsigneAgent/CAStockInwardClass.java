/*
 * Lists inward-stock invoices with their dates and opens a detail screen for the one tapped.
 * onCreate sets the title, sends the request through MethodExecutor with this activity as
 * delegate, and draws a header-only table. The reply reaches onTaskFisnishGettingData, and
 * getResposeData parses invoice numbers and dates into two parallel lists. createView redraws one
 * row per invoice, and tapping a number passes its text under "invoiceNumber" to
 * CAStockInwardViewClass.
 */
package com.dornetec.kristabApp.ConsigneAgent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.ConsigneAgent.JsonServices.GetStockInwardHoService;
import com.dornetec.kristabApp.ConsigneAgent.MethodInfos.ConsGetInvoicesFromHoMethodInfo;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class CAStockInwardClass extends Activity implements MethodExecutor.TaskDelegate {
    ToastClass toastClass = new ToastClass();
    /**
     * Invoice numbers and order dates are parallel lists indexed by row; orderDateList must be at
     * least as long as invoiceList.
     */
    private  ArrayList invoiceList = new ArrayList();
    private  ArrayList orderDateList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignee_stock_inward_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText("STOCK INWARD");
        getStockInwardData();
        // Runs before the reply arrives, while the lists are empty, so only the header row is
        // drawn.
        createView();

    }

    private void getStockInwardData() {
        ApplicaitonClass.crashlyticsLog("CongineeDashboard","getStockInwardData","");

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // This request is built with no parameters.
        ConsGetInvoicesFromHoMethodInfo consGetInvoicesFromHoMethodInfo = new ConsGetInvoicesFromHoMethodInfo();
        methodExecutor.execute(new MethodInfo[]{consGetInvoicesFromHoMethodInfo});
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        System.out.print(result);
        getResposeData(result);
    }

    @Override
    public void onTaskNoInternetConnection(String url, String requestBody) {

    }

    private void getResposeData(String response) {
        ApplicaitonClass.crashlyticsLog("CongineeDashboard","getResposeData","");

        GetStockInwardHoService getStockInwardHoService = new GetStockInwardHoService();
        getStockInwardHoService.getInvoiceList(response);
        // Parsed values are appended to what the lists already hold.
        invoiceList.addAll(getStockInwardHoService.invoiceListArray);
        orderDateList.addAll(getStockInwardHoService.orderDateListArray);

        // With no invoices, the header-only table stays and the toast reads "No Inward Stock".
        if (invoiceList.size()>0) {
            createView();
        } else {
            toastClass.ToastCalled(this,"No Inward Stock");
        }
    }

    private void createView() {
        ApplicaitonClass.crashlyticsLog("CongineeDashboard","createView","");

        LinearLayout mainLalyoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
        // Clearing both containers first means the redraw after the reply does not repeat the
        // header drawn from onCreate.
        mainLalyoutHeader.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layoutViewHeader = inflater.inflate(R.layout.stock_inward_row_view, null);
        FonTextViewRegular invoiceHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.invoiceNumber);
        invoiceHeader.setText("INVOICE NUMBER");
        invoiceHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        FonTextViewRegular orderedDateHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.orderedDate);
        orderedDateHeader.setText("INVOICE DATE");
        orderedDateHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        mainLalyoutHeader.addView(layoutViewHeader);


        LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLalyout.removeAllViews();

        // Row count follows invoiceList. For example, four invoices with three dates would make
        // get(3) on orderDateList throw IndexOutOfBoundsException.
        for (int i=0; i<invoiceList.size(); i++) {
            View layoutView = inflater.inflate(R.layout.stock_inward_row_view, null);
            FonTextViewRegular invoiceTextView = (FonTextViewRegular) layoutView.findViewById(R.id.invoiceNumber);
            invoiceTextView.setText(invoiceList.get(i).toString());
            // The underline marks the invoice number as tappable; OR-ing keeps any paint flags
            // already set.
            invoiceTextView.setPaintFlags(invoiceTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // One shared listener serves every row, reading the tapped invoice from the view's
            // text instead of a stored index.
            invoiceTextView.setOnClickListener(invoiceclick);

            FonTextViewRegular orderedDateTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderedDate);
            orderedDateTextView.setText(orderDateList.get(i).toString());

            mainLalyout.addView(layoutView);
        }
    }

    View.OnClickListener invoiceclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ApplicaitonClass.crashlyticsLog("CongineeDashboard","invoiceclick","");
            FonTextViewRegular sentTextView = (FonTextViewRegular) view;
            System.out.print(sentTextView);
            // The cell text is the invoice number exactly as the parser returned it, passed on
            // unchanged.
            callInvoiceIntent( sentTextView.getText().toString());
        }
    };

    private void callInvoiceIntent(String trxNumber) {
        Intent intent = new Intent(CAStockInwardClass.this, CAStockInwardViewClass.class);
        // The detail screen must read the same key, "invoiceNumber", to receive the value.
        intent.putExtra("invoiceNumber",trxNumber);
        startActivity(intent);
    }
}
