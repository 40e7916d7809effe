/*
 * Lists sales projections for the current month, each with a name, code, date and a Done or Not
 * Done status, and opens the projection entry screen for rows still pending. Every onResume runs
 * two chained MethodExecutor requests that share onTaskFisnishGettingData: first the projection
 * dates and configuration, then the month's list. serviceCount is set before each request and
 * tells the callback which reply arrived. The list replaces projectionListModels, and createView
 * rebuilds the rows from it. Each row's index is stored as its view id, so empclick can find the
 * matching model.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ConfigurationService;
import com.dornetec.kristabApp.JsonServices.ProjectionGetService;
import com.dornetec.kristabApp.MethodInfos.ProjectionDatesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.ProjectionReportesFlagforProjections;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.supportfiles.ProjectionListModel;

import java.util.ArrayList;

public class ProjectionManagerEntry extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * 1 while the dates/configuration request is pending and 0 while the projection list request
     * is. Any new request must set it before calling execute.
     */
    int serviceCount = 0;
    ArrayList projectionNumberList = new ArrayList();
    ArrayList projectionDateList = new ArrayList();
    ArrayList<ProjectionListModel> projectionListModels = new ArrayList<>();
    /**
     * Raw reply of the projection list request, parsed by readResponseData.
     */
    String responseString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_projection_dashboard_layout);

        TextView topTitle = findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.salesProjectionTitle));

        ApplicaitonClass.onActivityGetResume(this);
        int projectionEntryRequired = ApplicaitonClass.isSalesProjectionEntryRequired;
    }

    private void getSalesProjectionDates() {
        serviceCount = 1;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        MethodInfo projectionDatesInfo = new ProjectionDatesMethodInfo();
        methodExecutor.execute(projectionDatesInfo);
    }

    /**
     * Loading here rather than in onCreate reruns the whole chain each time the activity returns
     * to the foreground, e.g. after SalesProjectionClass closes, so the statuses refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSalesProjectionDates();
    }

    private void getSalesProjectionData() {
        String currentDate = URLClass.getTodayDateInString();
        // The part before the first '-' of today's date string is used as the year and the second
        // part as the month.
        String datesplit[] = currentDate.split("-");

        String MonthSplit=datesplit[1];
        String YearSplit=datesplit[0];

        serviceCount = 0;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        MethodInfo projectionSalesManagerInfo = new ProjectionReportesFlagforProjections(MonthSplit,YearSplit);
        methodExecutor.execute(projectionSalesManagerInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        if(serviceCount==0) {
            responseString = result;
            this.readResponseData();
        } else if(serviceCount==1) {
            ConfigurationService configurationService = new ConfigurationService();
            configurationService.getConfiguration(result);

            if(projectionNumberList.size() > 0) {

            } else {
                int projectionEntryRequired = ApplicaitonClass.isSalesProjectionEntryRequired;
            }
            getSalesProjectionData();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String requestUrl, String requestBodyData) {

    }

    /**
     * Public with a View parameter, the form Android's XML onClick attribute needs. It opens the
     * entry screen with no extras.
     */
    public void addProjectionAction(View view) {
        callProjectionScreen();
    }

    private void callProjectionScreen() {
        Intent salesProjectionIntent = new Intent(this, SalesProjectionClass.class);
        startActivity(salesProjectionIntent);
    }

    private void readResponseData() {
        // Clears the old models before adding the new parse, so repeated resumes do not duplicate
        // rows.
        projectionNumberList.clear();
        projectionDateList.clear();
        projectionListModels.clear();

        ProjectionGetService projectionGetService = new ProjectionGetService();
        projectionGetService.readProjectionList(responseString);

        projectionListModels.addAll(projectionGetService.projectionListModels);
        createView();
        int listCount = projectionListModels.size();
    }

    private void createView() {
        ApplicaitonClass.crashlyticsLog("ProjectionManagerEntry","createView","");

        LinearLayout header = findViewById(R.id.mainLayoutHeader);
        // Both containers are emptied first because createView runs after every list reply.
        header.removeAllViews();

        // Get Layout Inflater
        LayoutInflater inflator=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout gridParent = (LinearLayout)findViewById(R.id.mainLayout);
        gridParent.removeAllViews();
        for(int i=0; i<projectionListModels.size(); i++) {
            View layoutView = inflator.inflate(R.layout.single_row_layout, null);
            ProjectionListModel listModel = projectionListModels.get(i);
            layoutView.findViewById(R.id.c2Text).setVisibility(View.VISIBLE);
            layoutView.findViewById(R.id.c3Text).setVisibility(View.VISIBLE);

            FonTextViewRegular textName = (FonTextViewRegular)layoutView.findViewById(R.id.c1Text);
            textName.setText(listModel.getName()+" ("+listModel.getCode()+")");
            // The row index becomes the view id. empclick reads it back to index into
            // projectionListModels, so ids and list positions must stay in step.
            textName.setId(i);

            FonTextViewRegular textDate = (FonTextViewRegular)layoutView.findViewById(R.id.c2Text);
            textDate.setText(listModel.getDateProj());

            FonTextViewRegular textStatus = (FonTextViewRegular)layoutView.findViewById(R.id.c3Text);

            String salesprojFlag = listModel.getFlag();
            // Only rows with flag "0" while isSalesProjectionEntryRequired is 1 become underlined,
            // clickable and marked Not Done. Every other row is drawn in black as Done, including
            // flag "0" when that setting is not 1.
            if(salesprojFlag.equals("0") && ApplicaitonClass.isSalesProjectionEntryRequired == 1) {
                textName.setPaintFlags(textName.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
                textName.setOnClickListener(empclick);
                textStatus.setText("Not Done");

            } else {
                textName.setTextColor(getResources().getColor(R.color.blackColor));
                textStatus.setText("Done");
            }

            // A 1-pixel black divider is added after each row.
            View view = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(Color.parseColor("#000000")); /* Black color */

            gridParent.addView(layoutView);
            gridParent.addView(view);
        }

    }

    View.OnClickListener empclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ApplicaitonClass.crashlyticsLog("ProjectionManagerEntry","empclick","");

            FonTextViewRegular projectionNameView =(FonTextViewRegular) view;
            System.out.print(projectionNameView);
            int id = projectionNameView.getId();
            callProjectionEditIntent(id);
        }
    };

    /**
     * Opens the entry screen in manager mode for the chosen row, passing its name and code as
     * extras.
     */
    private void callProjectionEditIntent(int id) {
        ProjectionListModel listModel = projectionListModels.get(id);

        Intent projectionEdit = new Intent(this, SalesProjectionClass.class);
        projectionEdit.putExtra("Manager","1");
        projectionEdit.putExtra("Name",listModel.getName());
        projectionEdit.putExtra("Code",listModel.getCode());
        startActivity(projectionEdit);
    }

}
