/*
 * Lists delivery challans with their dates and opens the product view for the one tapped. onCreate
 * sets the title, sends the request through MethodExecutor with this activity as delegate, and
 * draws a header-only table. The reply reaches onTaskFisnishGettingData, and getResposeData parses
 * challan numbers and dates into two parallel lists. createView redraws one row per challan, and
 * tapping a number passes its text as "DCNumber" to CADCUpdateClass.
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
import com.dornetec.kristabApp.ConsigneAgent.JsonServices.GetDCDetailsForSupervisorService;
import com.dornetec.kristabApp.ConsigneAgent.MethodInfos.GetDCDetailsForSupervisorMethodInfo;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class CADCViewClass extends Activity implements MethodExecutor.TaskDelegate {
    ToastClass toastClass = new ToastClass();
    /**
     * Challan numbers and dates are parallel lists indexed by row; dcDateListArray must hold at
     * least as many entries as dcListArray.
     */
    private  ArrayList dcListArray = new ArrayList();
    private  ArrayList dcDateListArray = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignee_stock_inward_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText("DC STOCK");
        getStockDCdData();
        // Runs before the reply arrives, while the lists are empty, so only the header row is
        // added.
        createView();

    }

    private void getStockDCdData() {
        ApplicaitonClass.crashlyticsLog("CADCViewClass","getStockDCdData","");

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // This request is built with no parameters.
        GetDCDetailsForSupervisorMethodInfo getDCDetailsForSupervisorMethodInfo = new GetDCDetailsForSupervisorMethodInfo();
        methodExecutor.execute(new MethodInfo[]{getDCDetailsForSupervisorMethodInfo});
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
        ApplicaitonClass.crashlyticsLog("CADCViewClass","getResposeData","");

        GetDCDetailsForSupervisorService getDCDetailsForSupervisorService = new GetDCDetailsForSupervisorService();
        getDCDetailsForSupervisorService.getDCList(response);
        // Parsed values are appended to what the lists already hold.
        dcListArray.addAll(getDCDetailsForSupervisorService.dcListArray);
        dcDateListArray.addAll(getDCDetailsForSupervisorService.dcDateListArray);

        // With no challans, the header-only table stays and only the toast appears.
        if (dcListArray.size()>0) {
            createView();
        } else {
            toastClass.ToastCalled(this,"No Stock");
        }
    }

    private void createView() {
        ApplicaitonClass.crashlyticsLog("CADCViewClass","createView","");

        LinearLayout mainLalyoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
        // Clearing both containers first lets createView run again after the reply without
        // duplicating the header or rows.
        mainLalyoutHeader.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layoutViewHeader = inflater.inflate(R.layout.stock_inward_row_view, null);
        FonTextViewRegular challanHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.invoiceNumber);
        challanHeader.setText("CHALLAN NUMBER");
        challanHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        FonTextViewRegular challanDateHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.orderedDate);
        challanDateHeader.setText("CHALLAN DATE");
        challanDateHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        mainLalyoutHeader.addView(layoutViewHeader);


        LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLalyout.removeAllViews();

        // Row count follows dcListArray. For example, four challans with three dates would make
        // get(3) on dcDateListArray throw IndexOutOfBoundsException.
        for (int i=0; i<dcListArray.size(); i++) {
            View layoutView = inflater.inflate(R.layout.stock_inward_row_view, null);
            FonTextViewRegular challanTextView = (FonTextViewRegular) layoutView.findViewById(R.id.invoiceNumber);
            challanTextView.setText(dcListArray.get(i).toString());
            // The underline marks the number as tappable; OR-ing keeps any paint flags already set
            // on the view.
            challanTextView.setPaintFlags(challanTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // One shared listener serves every row; it learns which challan was tapped from the
            // view's own text, so no index is stored.
            challanTextView.setOnClickListener(invoiceclick);

            FonTextViewRegular challanDateTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderedDate);
            challanDateTextView.setText(dcDateListArray.get(i).toString());

            mainLalyout.addView(layoutView);
        }
    }

    View.OnClickListener invoiceclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ApplicaitonClass.crashlyticsLog("CADCViewClass","invoiceclick","");
            // The cast holds because createView attaches this listener only to FonTextViewRegular
            // challan cells.
            FonTextViewRegular sentTextView = (FonTextViewRegular) view;
            System.out.print(sentTextView);
            callDCIntent( sentTextView.getText().toString());
        }
    };

    private void callDCIntent(String trxNumber) {
        Intent intent = new Intent(CADCViewClass.this, CADCUpdateClass.class);
        // The key must match the one CADCUpdateClass reads, "DCNumber", or that screen receives
        // null.
        intent.putExtra("DCNumber",trxNumber);
        startActivity(intent);
    }
}
