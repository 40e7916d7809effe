/*
 * Loads a list of weeks from a web service, shows it in a spinner behind a "Select Week" entry,
 * then loads visit data and draws it as a four-column table inside a scroll view before switching
 * the screen to landscape. Both requests run through MethodExecutor with this activity as
 * delegate. They share one callback, so serviceCount records which request was sent last and
 * routes the response to its parser. The calls are chained: the week response handler starts the
 * data request, so the data request is sent only after the week list has arrived.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.TaskNextVisitsDataService;
import com.dornetec.kristabApp.JsonServices.TaskNextVisitsFilterService;

import java.util.ArrayList;

public class ToDoNextVisitsActivity   extends Activity implements MethodExecutor.TaskDelegate
{
    /**
     * Which request was sent last: 1 for the week list, 2 for the visit data. Any other value
     * makes the shared callback ignore the response.
     */
    int serviceCount = 0;

    Spinner  visitsSpinner;
    /**
     * ID of the week picked in the spinner. It stays empty until the user makes a choice after the
     * first callback.
     */
    String visitsSelectedString  = "";

    /**
     * Parallel lists: index n of the ID list belongs to index n of the label list. Index 0 holds
     * the placeholder entry.
     */
    ArrayList filterVisitsIDArray = new ArrayList();
    ArrayList filterVisitsTextArray = new ArrayList();

    /**
     * Parallel row lists filled from the visit data response. Table row i reads index i from each
     * of the four lists.
     */
    ArrayList plannedDateArray = new ArrayList();
    ArrayList plannedCountArray = new ArrayList();
    ArrayList workingwithArray = new ArrayList();
    ArrayList taskDataArray = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.todonextvisit_layout);

        ((TextView) findViewById(R.id.TopTitle)).setText("CURRENT WEEK PLAN AND TASKS");
        // Starts the chain. The week request must come first because its response handler sends
        // the data request.
        getTaskFilterMethodInfo();
    }


    private void getTaskFilterMethodInfo()
    {
        // Set before execute so the response is routed to getWeeksDataService.
        serviceCount = 1;
        MethodExecutor webserviceExecuter = new MethodExecutor(ToDoNextVisitsActivity.this);
        webserviceExecuter.setDelegate(this);
        TaskNextWeekGetWeeksMethodInfo methodInfo = new TaskNextWeekGetWeeksMethodInfo();
        webserviceExecuter.execute(new MethodInfo[] { methodInfo	});
    }


    /**
     * Rebuilds the spinner from the week response, then sends the visit data request.
     */
    private void getWeeksDataService(String data)
    {
        // Clearing before refilling keeps the placeholder at index 0 and keeps IDs aligned with
        // labels.
        filterVisitsIDArray.clear();
        filterVisitsTextArray.clear();

        // The placeholder has an empty ID, so choosing it sets visitsSelectedString back to "".
        filterVisitsIDArray.add("");
        filterVisitsTextArray.add("Select Week");

        TaskNextVisitsFilterService weeklyObj = new TaskNextVisitsFilterService();
        weeklyObj.getWeekFilterList(data);

        // Both lists are appended in the service's order, so spinner position n maps to ID n. For
        // example, with two weeks returned, positions 1 and 2 give the first and second week IDs.
        filterVisitsIDArray.addAll(weeklyObj.nextWeekIDsArray);
        filterVisitsTextArray.addAll(weeklyObj.nextWeekArrayList);


        visitsSpinner = (Spinner) findViewById(R.id.visitsSpinner);
        // The listener recognises this spinner by the ID 1 set here, so both places must change
        // together.
        visitsSpinner.setId(1);
        visitsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(filterVisitsTextArray, visitsSpinner);

        // Called here so the data request goes out only after the weeks are shown.
        getListOfData();
    }


    private AdapterView.OnItemSelectedListener onItemSelectedListener =  new AdapterView.OnItemSelectedListener()
    {
        // The first callback comes from setting the adapter, not from the user
        int count  = 0;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Because count starts at 0, only the first callback is skipped. From then on,
            // position indexes straight into filterVisitsIDArray.
            if(count>0)
            {

                Spinner spinner = (Spinner) parent;
                int spinnerID = spinner.getId();

                if (spinnerID == 1) {
                    visitsSelectedString = filterVisitsIDArray.get(position).toString();
                }

            }


            count++;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * Wraps the given labels in a SpinnerAdapter and attaches it to the given spinner.
     */
    private void spinnerBaseAdapter(ArrayList arrayAdapter, Spinner spinnerName )
    {

        SpinnerAdapter notificationAdapter = new SpinnerAdapter(ToDoNextVisitsActivity.this, arrayAdapter);
        spinnerName.setAdapter(notificationAdapter);


    }


    /**
     * Shared result callback for both requests. serviceCount picks the handler.
     */
    @Override
    public void onTaskFisnishGettingData(String serverResponseData)
    {
        System.out.print(serverResponseData);

        if(serviceCount == 1)
        {
            getWeeksDataService(serverResponseData);
        }
        else if(serviceCount == 2)
        {
            getListDataService(serverResponseData);
        }


    }

    /**
     * Empty, so when there is no connection nothing is shown and no further request is made from
     * here.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String requestBody) {

    }




    private void getListOfData()
    {
        // Set before execute so the response is routed to getListDataService.
        serviceCount = 2;
        MethodExecutor webserviceExecuter = new MethodExecutor(ToDoNextVisitsActivity.this);
        webserviceExecuter.setDelegate(this);
        ToDoNextVisitsDataMethodInfo methodInfo = new ToDoNextVisitsDataMethodInfo();
        webserviceExecuter.execute(new MethodInfo[] { methodInfo	});
    }


    /**
     * Parses the visit data, appends it to the four row lists, then draws the table and turns the
     * screen to landscape.
     */
    private void getListDataService(String data)
    {

        TaskNextVisitsDataService  taskDataObject = new TaskNextVisitsDataService();
        taskDataObject.getTaskDataList(data);

        // Entries are appended and the lists are never cleared, so each call adds its rows after
        // any already held.
        plannedDateArray.addAll(taskDataObject.plannedDateArray);
        plannedCountArray.addAll(taskDataObject.plannedCountArray);
        workingwithArray.addAll(taskDataObject.workingwithArray);
        taskDataArray.addAll(taskDataObject.taskDataArray);



        // The table is built first, and then its container is made visible by changeOrientation.
        createPreviewLayout();
        changeOrientation();
    }


    /**
     * Builds the table: one header row, then one row per plannedDateArray entry, with each row
     * followed by a divider. All rows go into a vertical LinearLayout that is wrapped in a
     * ScrollView and placed in dynamicLayout.
     */
    private void createPreviewLayout()
    {
        LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.dynamicLayout);
        // Removes any earlier table so that a rebuild does not stack a second scroll view.
        mainLinearLayout.removeAllViews();

        ScrollView scrollView1 = new ScrollView(ToDoNextVisitsActivity.this);
        LinearLayout linearLayoutLinear = new LinearLayout(ToDoNextVisitsActivity.this);
        linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);

        linearLayoutLinear.removeAllViews();
        // Every cell shares these params: full width with weight 5.0. Equal weights on all four
        // cells give them equal shares of a row, and each cell gets a 5-pixel margin on every
        // side.
        LinearLayout.LayoutParams layoutTitleTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
        layoutTitleTextParams.setMargins(5, 5, 5, 5);
        View line;
        // Runs exactly once, producing the dark gray header row with white labels.
        for (int i = 0; i <1 ; i++)
        {
            // LinearLayout defaults to horizontal orientation, so the four cells sit side by side.
            LinearLayout linearLayoutLinearHorizontal = new LinearLayout(ToDoNextVisitsActivity.this);
            linearLayoutLinearHorizontal.setPadding(0,10,0,10);
            linearLayoutLinearHorizontal.setBackgroundColor(Color.DKGRAY);

            TextView textViewDate = new TextView(ToDoNextVisitsActivity.this);
            textViewDate.setText("PLANNED DATE");
            textViewDate.setLayoutParams(layoutTitleTextParams);
            textViewDate.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewDate.setTextColor(Color.WHITE);

            TextView textViewVisits = new TextView(ToDoNextVisitsActivity.this);
            textViewVisits.setText("PLANNED VISITS");
            textViewVisits.setLayoutParams(layoutTitleTextParams);
            textViewVisits.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewVisits.setTextColor(Color.WHITE);

            TextView textViewWorkingWith = new TextView(ToDoNextVisitsActivity.this);
            textViewWorkingWith.setText("WORKING WITH");
            textViewWorkingWith.setLayoutParams(layoutTitleTextParams);
            textViewWorkingWith.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewWorkingWith.setTextColor(Color.WHITE);

            TextView textViewTask = new TextView(ToDoNextVisitsActivity.this);
            textViewTask.setText("TASK");
            textViewTask.setLayoutParams(layoutTitleTextParams);
            textViewTask.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewTask.setTextColor(Color.WHITE);


            linearLayoutLinearHorizontal.addView(textViewDate);
            linearLayoutLinearHorizontal.addView(textViewVisits);
            linearLayoutLinearHorizontal.addView(textViewWorkingWith);
            linearLayoutLinearHorizontal.addView(textViewTask);


            line = new View(ToDoNextVisitsActivity.this);
            // The divider is full width and 1 pixel tall.
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(Color.parseColor("#000000"));

            linearLayoutLinear.addView(linearLayoutLinearHorizontal);
            linearLayoutLinear.addView(line);


        }
        // Row i also reads index i of the other three lists, so a shorter list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < plannedDateArray.size(); i++)
        {
            LinearLayout linearLayoutLinearHorizontal = new LinearLayout(ToDoNextVisitsActivity.this);
            linearLayoutLinearHorizontal.setPadding(0,10,0,10);




            TextView textViewDate = new TextView(ToDoNextVisitsActivity.this);
            // toString is called on each entry, so a null entry throws NullPointerException.
            textViewDate.setText(plannedDateArray.get(i).toString());
            textViewDate.setLayoutParams(layoutTitleTextParams);
            textViewDate.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewDate.setTextColor(Color.BLACK);

            TextView textViewVisits = new TextView(ToDoNextVisitsActivity.this);
            textViewVisits.setLayoutParams(layoutTitleTextParams);
            textViewVisits.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewVisits.setTextColor(Color.BLACK);
            textViewVisits.setText(plannedCountArray.get(i).toString());

            TextView textViewWorkingWith = new TextView(ToDoNextVisitsActivity.this);
            textViewWorkingWith.setLayoutParams(layoutTitleTextParams);
            textViewWorkingWith.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewWorkingWith.setTextColor(Color.BLACK);
            textViewWorkingWith.setText(workingwithArray.get(i).toString());

            TextView textViewTask = new TextView(ToDoNextVisitsActivity.this);
            textViewTask.setLayoutParams(layoutTitleTextParams);
            textViewTask.setTextAlignment(LinearLayout.TEXT_ALIGNMENT_CENTER);
            textViewTask.setTextColor(Color.BLACK);
            textViewTask.setText(taskDataArray.get(i).toString());


            linearLayoutLinearHorizontal.addView(textViewDate);
            linearLayoutLinearHorizontal.addView(textViewVisits);
            linearLayoutLinearHorizontal.addView(textViewWorkingWith);
            linearLayoutLinearHorizontal.addView(textViewTask);



            line = new View(ToDoNextVisitsActivity.this);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(Color.parseColor("#000000"));

            linearLayoutLinear.addView(linearLayoutLinearHorizontal);
            linearLayoutLinear.addView(line);

        }

        // A ScrollView takes a single direct child, so the rows are collected in
        // linearLayoutLinear first.
        scrollView1.addView(linearLayoutLinear);
        mainLinearLayout.addView(scrollView1);

    }

    /**
     * Makes the table container visible and asks for landscape orientation.
     */
    private void changeOrientation()
    {
        findViewById(R.id.dynamicLayout).setVisibility(View.VISIBLE);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


    }

}
