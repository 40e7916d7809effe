/*
 * Lists the planning months and opens the calendar for a tapped month. The month list is requested
 * on every resume, and the single delegate callback parses the result into monthsList and rebuilds
 * the list view. Rows whose label contains "STP" do nothing when tapped.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.MTPService;
import com.dornetec.kristabApp.MethodInfos.GetMTPMonthsMethodInfo;
import com.dornetec.kristabApp.supportfiles.MTPDashboardAdapter;
import com.dornetec.kristabApp.supportfiles.MTPDashboardModel;

import java.util.ArrayList;

public class MTPDashboardActivity extends Activity implements MethodExecutor.TaskDelegate {

    ListView monthsListView;
    ArrayList<MTPDashboardModel> monthsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtp_dashboard_layout);

        TextView topTitle = (TextView)findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.mtpTitle));

        monthsListView = (ListView)findViewById(R.id.monthsListView);
    }

    @Override
    protected void onResume() {

        // Refetches on every return, so changes made in the calendar screen, such as a submitted
        // month, show up here.
        getMTPMonthsData();

        super.onResume();
    }

    private void getMTPMonthsData(){

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        GetMTPMonthsMethodInfo getMTPMonthsMethodInfo = new GetMTPMonthsMethodInfo();
        methodExecutor.execute(getMTPMonthsMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {

        readResponseMTPMonths(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    private void readResponseMTPMonths(String response){

        MTPService mtpService = new MTPService();
        mtpService.mtpDashboardData(response);

        // Cleared and refilled in place, because the click listener reads rows from this same list
        // by position.
        monthsList.clear();
        monthsList.addAll(mtpService.monthsList);

        showListView();
    }

    private void showListView(){

        if(monthsListView != null) {
            // Drops the old adapter before a new one is built over the refreshed monthsList.
            monthsListView.setAdapter(null);
        }

        monthsListView = (ListView)findViewById(R.id.monthsListView);

        MTPDashboardAdapter mtpAdapter = new MTPDashboardAdapter(getApplicationContext(), monthsList);
        monthsListView.setAdapter(mtpAdapter);

        monthsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                monthsList.get(position).getMonthId();

                // Months whose label contains "STP" are not opened.
                if(!monthsList.get(position).getMonthString().contains("STP")) {
                    Intent intent = new Intent(getApplicationContext(), MTPCalendarActivity.class);
                    // These extras are read in MTPCalendarActivity.onCreate. The submitted id
                    // becomes IsReschedule there, which chooses between the submit button, the
                    // reschedule button and no action buttons.
                    intent.putExtra("Month", monthsList.get(position).getMonthId());
                    intent.putExtra("Year", monthsList.get(position).getYear());
                    intent.putExtra("MonthName", monthsList.get(position).getMonthString());
                    intent.putExtra("IsReschedule", monthsList.get(position).getSubmitedId());
                    startActivity(intent);
                }
            }
        });
    }
}
