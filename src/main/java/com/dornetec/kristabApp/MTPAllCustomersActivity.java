/*
 * Lets the user build a day's customer plan in two steps on one screen: tick locations, then pick
 * customers from those locations and save them. onCreate reads the date, a maximum customer count
 * and a reschedule flag from the intent extras. It also parses offline location data into
 * mtpSelectionModels and derives the distinct location names shown as tappable rows. Tapping a row
 * toggles its name in saveLocationsList, and showCustomersList swaps layouts and fills
 * customerSelectionList from those names. saveAction keeps the selected models, checks their count
 * against the limit and posts them with the static mtpWorkTypeList through a MethodExecutor,
 * closing the activity when the reply arrives.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.MTPService;
import com.dornetec.kristabApp.MethodInfos.SaveMTPDayCustomersMethodInfo;
import com.dornetec.kristabApp.supportfiles.MTPSelectionAdapter;
import com.dornetec.kristabApp.supportfiles.MTPSelectionModel;
import com.dornetec.kristabApp.supportfiles.MTPWorkTypeModel;

import java.util.ArrayList;

import org.json.JSONArray;

public class MTPAllCustomersActivity extends Activity implements MethodExecutor.TaskDelegate{

    /**
     * Static, so its contents outlive this activity and other classes can fill it; it is
     * serialised as the work-type array on every save.
     */
    public static ArrayList<MTPWorkTypeModel> mtpWorkTypeList = new ArrayList<MTPWorkTypeModel>();

    ToastClass toastClass = new ToastClass();
    ListView customersListView;

    String selectedDate = "";
    String masterResponseData = "";
    /**
     * Replaced in onCreate by the intent's string; "0" shows the save button, and any other value
     * hides it.
     */
    String IsReschedule = "0";
    ArrayList<String> saveLocationsList = new ArrayList<String>();
    ArrayList<String> locationsList = new ArrayList<String>();

    /**
     * Index-aligned with locationsList: each row gets its list position as id, and the click
     * handler uses that id to look up both lists.
     */
    ArrayList<FontView> loadLocationChecks = new ArrayList<FontView>();
    ArrayList<MTPSelectionModel> mtpSelectionModels = new ArrayList<MTPSelectionModel>();
    ArrayList<MTPSelectionModel> customerSelectionList = new ArrayList<MTPSelectionModel>();
    ArrayList<MTPSelectionModel> loadSavedcustomersList = new ArrayList<MTPSelectionModel>();

    /**
     * 1 while the customers layout is shown and 0 while the locations layout is; backAction uses
     * it to step back instead of finishing.
     */
    int showingCustomersView = 0;
    /**
     * Upper limit on how many customers one save may include.
     */
    int savingConditionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mtp_all_customers_layout);

        // The intent must carry extras, and a missing Bundle fails here; a missing IsReschedule
        // string fails later in displayButtonConditions.
        selectedDate = getIntent().getExtras().getString("SaveDate");
        // getInt returns 0 when the key is absent, which makes every non-empty save exceed the
        // limit.
        savingConditionCount = getIntent().getExtras().getInt("savingConditionCount");
        IsReschedule = getIntent().getExtras().getString("IsReschedule");
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.mtpallCustomersTitle) + "(" + selectedDate + ")");

        String locationData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.tbeLocationsDataCall);
        DoctorDetials doctorDetials = new DoctorDetials();
        // Parses the cached JSON string into models held by DoctorDetials, which are then added to
        // this activity's list.
        doctorDetials.getListViewData(locationData);
        mtpSelectionModels.addAll(doctorDetials.mtpSelectionModels);

        for (int i = 0; i < mtpSelectionModels.size(); i++) {
            MTPSelectionModel mtpSelectionModel = mtpSelectionModels.get(i);
            // contains is case-sensitive, so "North" and "north" become two separate rows.
            if (!locationsList.contains(mtpSelectionModel.getLocationName())) {
                locationsList.add(mtpSelectionModel.getLocationName());
            }
        }

        findViewById(R.id.customersLayout).setVisibility(View.GONE);
        findViewById(R.id.locationsLayout).setVisibility(View.VISIBLE);
        loadLocationsList();
        displayButtonConditions();
    }

    private void loadLocationsList() {
        LinearLayout locationsListLayout = (LinearLayout) findViewById(R.id.locationsListLayout);
        // Both the layout and the check list are cleared first, so a rebuild leaves no stale rows
        // or misaligned indexes.
        locationsListLayout.removeAllViews();
        loadLocationChecks.clear();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < locationsList.size(); i++) {
            View locationsView = inflater.inflate(R.layout.mtp_customer_row_layout, null);
            TextView customerTextview = (TextView) locationsView.findViewById(R.id.eventTextView);
            TextView locationTextView = (TextView) locationsView.findViewById(R.id.eventSubTextView);

            FontView checkFontView = (FontView) locationsView.findViewById(R.id.checkmark);
            checkFontView.setVisibility(View.VISIBLE);
            locationTextView.setVisibility(View.GONE);
            loadLocationChecks.add(checkFontView);
            // The position is stored as the view id so that the one shared click handler can
            // recover it.
            checkFontView.setId(i);

            // A location that is already chosen keeps its blue check when the list is rebuilt.
            if (saveLocationsList.contains(locationsList.get(i))){
                checkFontView.setTextColor(getResources().getColor(R.color.french_blue));
            } else {
                checkFontView.setTextColor(getResources().getColor(R.color.colorlightgrey));
            }

            customerTextview.setText(locationsList.get(i));

            locationsView.setId(i);
            locationsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is cast to RelativeLayout, so the row layout's root must be
                    // one.
                    RelativeLayout view = (RelativeLayout) v;
                    int indexId = view.getId();
                    FontView checkLocation = loadLocationChecks.get(indexId);
                    String location = locationsList.get(indexId);

                    // An unchosen location is appended, so saveLocationsList keeps tap order; a
                    // chosen one is removed and its check turns grey.
                    if (!saveLocationsList.contains(location)){
                        saveLocationsList.add(location);
                        checkLocation.setTextColor(getResources().getColor(R.color.french_blue));
                    } else {
                        saveLocationsList.remove(location);
                        checkLocation.setTextColor(getResources().getColor(R.color.colorlightgrey));
                    }
                }
            });

            locationsListLayout.addView(locationsView);

            View lineView = new View(MTPAllCustomersActivity.this);
            // A 1-pixel divider follows every row, including the last.
            lineView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, 1));
            lineView.setBackgroundColor(getResources().getColor(R.color.greyColor));
            locationsListLayout.addView(lineView);
        }
    }

    public void showCustomersList(View view){
        // With no location chosen the screen stays on the locations step and only a toast is
        // shown.
        if (saveLocationsList.size() > 0) {
            showingCustomersView = 1;
            findViewById(R.id.customersLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.locationsLayout).setVisibility(View.GONE);

            showListView();
        } else {
            Toast.makeText(MTPAllCustomersActivity.this, "Select Locations", Toast.LENGTH_SHORT).show();
        }
    }

    private void showListView() {
        // The old adapter is detached before customerSelectionList is refilled in place, since the
        // new adapter is built on that same list object.
        if (customersListView != null) {
            customersListView.setAdapter(null);
        }

        loadListData();

        customersListView = (ListView) findViewById(R.id.customersListView);
        MTPSelectionAdapter mtpAdapter = new MTPSelectionAdapter(
                getApplicationContext(), customerSelectionList);
        customersListView.setAdapter(mtpAdapter);

        customersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            }
        });
    }

    private void loadListData() {
        customerSelectionList.clear();
        // Customers are listed in the order the locations were tapped. A picked name differing
        // only in case from an earlier pick is skipped, so each customer is added once.
        for (int l = 0; l < saveLocationsList.size(); l++) {
            // For example, picks ["North", "East", "north"] add North's customers (matched
            // ignoring case) and then East's, while "north" is skipped because index 0 equals it
            // ignoring case.
            String locationName = saveLocationsList.get(l);
            boolean alreadyListed = false;
            for (int k = 0; k < l; k++) {
                if (saveLocationsList.get(k).equalsIgnoreCase(locationName)) {
                    alreadyListed = true;
                }
            }
            if (alreadyListed) {
                continue;
            }
            for (int i = 0; i < mtpSelectionModels.size(); i++) {
                MTPSelectionModel mtpSelectionModel = mtpSelectionModels.get(i);
                if (locationName.equalsIgnoreCase(mtpSelectionModel.getLocationName())) {
                    // The same model objects as in mtpSelectionModels are added, so a selected
                    // flag set on one survives going back and showing the list again.
                    customerSelectionList.add(mtpSelectionModel);
                }
            }
        }
    }

    public void layoutClickAction (View callerView) {}

    public void backAction (View callerView){
        if (showingCustomersView == 1) {
            showingCustomersView = 0;
            findViewById(R.id.customersLayout).setVisibility(View.GONE);
            findViewById(R.id.locationsLayout).setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    public void saveAction (View callerView) {
        loadSavedcustomersList.clear();
        // Only models whose getSelected() is 1 are kept, and the list is rebuilt from scratch on
        // each tap.
        for (int i = 0; i < customerSelectionList.size(); i++) {
            MTPSelectionModel mtpSelectionModel = customerSelectionList.get(i);
            if (mtpSelectionModel.getSelected() == 1){
                loadSavedcustomersList.add(mtpSelectionModel);
            }
        }
        System.out.println(loadSavedcustomersList);

        if(loadSavedcustomersList.size() != 0) {
            // With a limit of 5, three selected customers are saved, a count equal to the limit is
            // also allowed, and six give the message "No more than 5 customers you can save".
            if (savingConditionCount >= loadSavedcustomersList.size()){
                saveDayMTPCustomers();
            }  else {
                toastClass.ToastCalled(MTPAllCustomersActivity.this, "No more than " + savingConditionCount + " customers you can save");
            }
        } else {
            toastClass.ToastCalled(MTPAllCustomersActivity.this, "No customers selected");
        }
    }

    private void saveDayMTPCustomers() {
        MTPService mtpService = new MTPService();
        // Both arrays are built by MTPService from the models; the work types are whatever the
        // static field holds at this moment.
        JSONArray jsonList = mtpService.saveMTPDayCustomersJson(loadSavedcustomersList);
        JSONArray workType = mtpService.saveMTPDayWorkTypeJson(mtpWorkTypeList);

        MethodExecutor methodExecutor = new MethodExecutor(MTPAllCustomersActivity.this);
        methodExecutor.setDelegate(MTPAllCustomersActivity.this);
        SaveMTPDayCustomersMethodInfo saveMTPDayCustomersMethodInfo = new SaveMTPDayCustomersMethodInfo(selectedDate,
                IsReschedule, jsonList, workType);
        methodExecutor.execute(saveMTPDayCustomersMethodInfo);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Closes the screen after any reply, without inspecting the result.
        finish();
    }

    // Conditions
    // 1. to display button
    private void displayButtonConditions() {
        // Compared with "0" ignoring case; a null IsReschedule throws here.
        if (IsReschedule.equalsIgnoreCase("0")) {
            findViewById(R.id.savePlanButton).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.savePlanButton).setVisibility(View.GONE);
        }
    }
}
