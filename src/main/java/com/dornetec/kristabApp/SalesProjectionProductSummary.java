/*
 * Shows a projection summary for one product as rows of label and value pairs inside the
 * summaryLayout container. With a "Code" extra it requests the summary through MethodExecutor, and
 * the onTaskFisnishGettingData callback passes the result to ProjectionGetService, which fills
 * parallel header and value lists that createViewForSummary turns into styled rows. With a
 * "Response" extra it skips the request, parses the passed response directly and shows three fixed
 * quantity rows. serviceCount tags the pending request so the callback only parses the response it
 * expects.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ProjectionGetService;
import com.dornetec.kristabApp.MethodInfos.ProjectionProductSummaryMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class SalesProjectionProductSummary extends Activity implements MethodExecutor.TaskDelegate{

    /**
     * Set to 1 just before the summary request; the callback parses a result only while it is 1.
     */
    int serviceCount = 0;
    ToastClass toastClass = new ToastClass();

    String selectedCode = "";
    String selectedName = "";
    String selectedProjectionCode = "";
    /**
     * Parallel to summaryValueList: header i is shown with value i, and the value also picks the
     * row style (heading, value row or label only).
     */
    ArrayList summaryHeadersList = new ArrayList();
    ArrayList summaryValueList = new ArrayList();

    /**
     * Filled from the parsed response; an empty string means no stock row is drawn.
     */
    String availableStockQty = "";

    String responseData = "";
    String aseQty = "";
    String amQty = "";
    String rmQty = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_projection_summary_layout);

        TextView topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.salesProjectionTitle));

        // "Code" is checked first, so if both extras are present the request path wins; with
        // neither extra only the default title is shown.
        if(getIntent().hasExtra("Code")) {
            selectedCode = getIntent().getExtras().getString("Code");
            selectedName = getIntent().getExtras().getString("Name");
            selectedProjectionCode = getIntent().getExtras().getString("ProjectionCode");

            topTitle.setText(selectedName);
            getProjectionProductSummary();
        }else if(getIntent().hasExtra("Response")){
            selectedName = getIntent().getExtras().getString("Name");
            responseData = getIntent().getExtras().getString("Response");
            selectedProjectionCode = getIntent().getExtras().getString("ProjectionCode");
            // This path reads the code from the "CodeData" key, not "Code".
            selectedCode = getIntent().getExtras().getString("CodeData");
            topTitle.setText(selectedName);

            ProjectionGetService projectionGetService = new ProjectionGetService();
            // The three quantity fields are read from the service object right after this call, so
            // the call has to run first.
            projectionGetService.getProjectionUpdatedData(responseData,selectedProjectionCode,selectedCode);

            aseQty = projectionGetService.aseQty;
            amQty = projectionGetService.amQty;
            rmQty = projectionGetService.rmQty;

            LinearLayout summaryLayout = (LinearLayout) findViewById(R.id.summaryLayout);
            summaryLayout.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view1 = inflater.inflate(R.layout.two_colum_layout, null);
            summaryLayout.addView(view1);

            FonTextViewRegular contentText;

            FonTextViewRegular fontTextViewClass = (FonTextViewRegular) view1.findViewById(R.id.text1);
            fontTextViewClass.setText("Executive Qty : ");

            contentText = (FonTextViewRegular) view1.findViewById(R.id.text2);
            contentText.setText(aseQty);

            // A one-pixel-high, full-width black line follows each quantity row; the row itself
            // then gets 20px bottom padding.
            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            summaryLayout.addView(dividerLine);
            view1.setPadding(0,0,0,20);

            View view2 = inflater.inflate(R.layout.two_colum_layout, null);
            summaryLayout.addView(view2);

            fontTextViewClass = (FonTextViewRegular) view2.findViewById(R.id.text1);
            fontTextViewClass.setText("Manager 1 Qty : ");

            contentText = (FonTextViewRegular) view2.findViewById(R.id.text2);
            contentText.setText(amQty);

            dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            summaryLayout.addView(dividerLine);
            view2.setPadding(0,0,0,20);

            View view3 = inflater.inflate(R.layout.two_colum_layout, null);
            summaryLayout.addView(view3);

            fontTextViewClass = (FonTextViewRegular) view3.findViewById(R.id.text1);
            fontTextViewClass.setText("Manager 2 Qty : ");

            contentText = (FonTextViewRegular) view3.findViewById(R.id.text2);
            contentText.setText(rmQty);

            dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            summaryLayout.addView(dividerLine);
            view3.setPadding(0,0,0,20);
        }
    }
    /**
     * Splits today's date string on "-" and passes part 1 and part 0 to the request, so the string
     * needs at least two dash-separated parts or indexing throws.
     */
    private void getProjectionProductSummary() {
        serviceCount = 1;
        String[] splitdates = URLClass.getTodayDateInString().split("-");
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        ProjectionProductSummaryMethodInfo projectionProductSummaryMethodInfo = new ProjectionProductSummaryMethodInfo(selectedCode, splitdates[1], splitdates[0]);
        methodExecutor.execute(projectionProductSummaryMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Results that arrive while serviceCount is not 1 are ignored.
        if (serviceCount == 1) {
            readSummaryResponse(result);
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    private void readSummaryResponse(String responseData) {
        // Both lists are cleared first so a repeated response replaces the rows instead of
        // appending to them.
        summaryHeadersList.clear();
        summaryValueList.clear();
        ProjectionGetService projectionGetService = new ProjectionGetService();
        projectionGetService.readProductSummaryResponse(responseData,selectedProjectionCode,selectedCode);
        summaryHeadersList.addAll(projectionGetService.summaryHeadersList);
        summaryValueList.addAll(projectionGetService.summaryValuesList);
        availableStockQty = projectionGetService.availableStockQty;

        // An empty header list only shows a toast; the view is still rebuilt, which clears old
        // rows and may still show the stock row.
        if (summaryHeadersList.size() == 0) {
            toastClass.ToastCalled(this, "No Projections available");
        }
        createViewForSummary();
    }

    /**
     * Clears the container and adds one two-column row per header, plus an optional stock row on
     * top; the value decides how each row looks.
     */
    private void createViewForSummary() {
        LinearLayout summaryLayout = (LinearLayout) findViewById(R.id.summaryLayout);
        summaryLayout.removeAllViews();
        // 1 after a value row has been drawn; the next heading row then gets 50px top padding and
        // resets it. For headers H1(heading), A(value), H2(heading), only H2 gets the extra
        // spacing.
        int valueIs=0;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The stock row needs both a non-empty quantity and role_ID equal to "22"; role_ID must
        // not be null here.
        if (availableStockQty.length() != 0 &&  ApplicaitonClass.role_ID.equals("22")) {
            View layoutViewStock = inflater.inflate(R.layout.two_colum_layout, null);
            summaryLayout.addView(layoutViewStock);

            FonTextViewRegular fontTextViewClass = (FonTextViewRegular) layoutViewStock.findViewById(R.id.text1);
            fontTextViewClass.setText("Available Stock : ");

            FonTextViewRegular contentText = (FonTextViewRegular) layoutViewStock.findViewById(R.id.text2);
            contentText.setText(availableStockQty);

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            summaryLayout.addView(dividerLine);
            layoutViewStock.setPadding(0,0,0,20);
        }

        // summaryValueList must have at least as many entries as summaryHeadersList, or get(i)
        // throws.
        for (int i = 0; i < summaryHeadersList.size(); i++) {
            View layoutView = inflater.inflate(R.layout.two_colum_layout, null);
            summaryLayout.addView(layoutView);

            FonTextViewRegular fontTextViewClass = (FonTextViewRegular) layoutView.findViewById(R.id.text1);
            fontTextViewClass.setText(summaryHeadersList.get(i).toString());

            // a value of "abc" marks a section heading row
            if (summaryValueList.get(i).toString().equalsIgnoreCase("abc")) {
                if(valueIs==1){
                    layoutView.setPadding(0,50,0,0);
                    valueIs=0;
                }
                fontTextViewClass.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                fontTextViewClass.setTextColor(getResources().getColor(R.color.colorclient1));
                fontTextViewClass.setTypeface(null, Typeface.BOLD);
            } else if (summaryValueList.get(i).toString().length() != 0) {
                fontTextViewClass.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                FonTextViewRegular contentText = (FonTextViewRegular) layoutView.findViewById(R.id.text2);
                contentText.setText(summaryValueList.get(i).toString());

                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));
                dividerLine.setPadding(500, 0, 50, 0);
                summaryLayout.addView(dividerLine);
                valueIs=1;
            } else {

                // An empty value leaves a black label alone on its row: the value column is
                // removed from the layout, no divider is added and valueIs is left unchanged.
                fontTextViewClass.setTextColor(getResources().getColor(R.color.blackColor));
                FonTextViewRegular contentText = (FonTextViewRegular) layoutView.findViewById(R.id.text2);
                contentText.setVisibility(View.GONE);

            }
        }
    }



}
