/*
 * Lets a user pick a past reporting date and a reason before opening the daily-report screen for
 * that date. Two requests share one MethodExecutor callback and run in a fixed order. The dates
 * request sets serviceCount to 1; its reply fills the spinner and pending-dates table, then starts
 * the rejection-reasons request with serviceCount 0, whose reply fills the reason lists. Choices
 * travel through the static ApplicaitonClass fields DCRBackDate and DCRBackDateReason, which
 * onCreate resets. backDatedAction opens the report screen directly when the chosen date already
 * has a reason, and otherwise asks for one first.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.JsonServices.ReportingBackDatedDates;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;

import java.util.ArrayList;

// back or Reporting Dates
public class ReportingBackDatedClass extends Activity implements MethodExecutor.TaskDelegate {

    Spinner datesSpinner;
    LinearLayout backedDatedLayout;
    /**
     * Tells onTaskFisnishGettingData which reply it got: 1 for dates, 0 for rejection reasons, so
     * it must be set before each execute.
     */
    int serviceCount=0;
    ToastClass toastClass = new ToastClass();
    /**
     * The three dates lists start with a placeholder at index 0 so they line up with spinner
     * positions; backDatesArray pairs with backDatesCountArray from index 0, and reasonsCodeArray
     * with reasonsNameArray.
     */
    ArrayList datesListArray = new ArrayList(), datesReasonArray= new ArrayList(),
            datesReasonsIDArray =  new ArrayList(),
            backDatesArray = new ArrayList(), backDatesCountArray = new ArrayList(),
            reasonsCodeArray=new ArrayList(), reasonsNameArray=new ArrayList();
    /**
     * reasonOFRejection holds the code picked in the dialog and is never reset between dialog
     * openings; reasonAdded holds the reason already recorded for the chosen date.
     */
    String reasonOFRejection = "", reasonAdded="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reporting_back_date);
        TextView topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText("Reporting Dates");
        // Cleared so a date chosen on an earlier visit cannot pass the "Date Required" check.
        ApplicaitonClass.DCRBackDate = "";
        datesSpinner = (Spinner)findViewById(R.id.spinnerBackDates);
        // The listener tells spinners apart by id and handles only id 1 as the dates spinner.
        datesSpinner.setId(1);
        datesSpinner.setOnItemSelectedListener(onItemSelectedListener);
        ApplicaitonClass.DCRBackDateReason="";



        // dates service call here
        getDatesMethodInfo();
    }


    private void reasonForRejctionService() {
        ApplicaitonClass.crashlyticsLog("ReportingBackDatedClass", "reasonForRejctionService", "");
        // Set before execute so the reply is routed to getReasonsForRejection.
        serviceCount =0;
        // reason for rejection Service call here
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        RejectionListMethodInfo rejectionListMethodInfo = new RejectionListMethodInfo("BR");
        methodExecutor.execute(rejectionListMethodInfo);
    }

    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner1){
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this,arrayList);
        spinner1.setAdapter(spinnerAdapter);
    }

    private void getDatesMethodInfo() {
        serviceCount =1;
        ManagerDCRBackDatedMethodInfo managerDCRBackDatedMethodInfo = new ManagerDCRBackDatedMethodInfo(ApplicaitonClass.loginID);
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(managerDCRBackDatedMethodInfo);
    }

    public void backDatedAction(View view) {
        // check date selected
        if (ApplicaitonClass.DCRBackDate.length()==0){
            toastClass.ToastCalled(this,"Date Required");
        }else
        // check Reason Added
        if (!reasonAdded.equalsIgnoreCase("0") && reasonAdded.length() != 0) {
            callDCRIntentScreen();
        }else {
            // show reasons List
            showReasonsList();
        }
    }

    private void callDCRIntentScreen(){
        // role based Permissions (goto to DcrClass)
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")){
            Intent act2 = new Intent(this, DCRclass.class);
            act2.putExtra("BackDate","BackDate");  // Reporting dates enabled
            startActivity(act2);
        }else {

            // Other roles goto to (ManagerDcrBackDated
            Intent act2 = new Intent(getApplicationContext(), ManagerDCRBackDated.class);
            act2.putExtra("viewtype", "objective");
            startActivity(act2);
        }
    }


    private void getDatesFromService(String jsonData) {
        ApplicaitonClass.crashlyticsLog("ReportingBackDatedClass", "getDatesFromService", "");
        try {
            // Each list is rebuilt, and the placeholders keep spinner position n aligned with
            // index n: with two dates returned the lists hold three entries and position 1 reads
            // index 1.
            datesListArray.clear();    datesListArray.add("SELECT DATE");
            datesReasonArray.clear();datesReasonArray.add("");
            datesReasonsIDArray.clear();datesReasonsIDArray.add("");
            backDatesArray.clear();    backDatesCountArray.clear();
            ReportingBackDatedDates reportingBackDatedDates = new ReportingBackDatedDates();
            // read json data
            reportingBackDatedDates.getDatesList(jsonData);
            datesListArray.addAll(reportingBackDatedDates.datesListArray);
            datesReasonArray.addAll(reportingBackDatedDates.datesReasonsArray);
            datesReasonsIDArray.addAll(reportingBackDatedDates.datesReasonsIDArray);
            backDatesArray.addAll(reportingBackDatedDates.backDatesListArray);
            backDatesCountArray.addAll(reportingBackDatedDates.backDatesCountArray);


            // Only the placeholder left means no dates came back, so the spinner and submit button
            // are hidden.
            if (datesListArray.size()<=1){
                datesSpinner.setVisibility(View.GONE);
                findViewById(R.id.submitButton).setVisibility(View.GONE);
                toastClass.ToastCalled(this, "No Back Dates reporting available");
            }else {
                if (backDatesArray.size()>0){
                    loadPendingDatesCounts();
                }
                spinnerBaseAdapter(datesListArray, datesSpinner);
            }

        }catch (Exception ex){
            Crashlytics.logException(ex);
        }
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener
            = new AdapterView.OnItemSelectedListener() {
        // Counts callbacks so the first one, which the spinner fires for its initial selection, is
        // ignored; the counter is never reset.
        int count = 0;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (count > 0) {
                Spinner spinner = (Spinner) parent;
                int spinnerID = spinner.getId();
                ApplicaitonClass.crashlyticsLog("ReportingBackDatedClass", "filterWonItemSelectedListeneriseObjects", "");
                // Position 0 is the "SELECT DATE" placeholder and leaves the previous choice
                // untouched.
                if (position != 0) {
                    // getting ReportingDates
                    if (spinnerID==1){

                        try {
                            ApplicaitonClass.DCRBackDate = parent.getItemAtPosition(position).toString();
                            reasonAdded  = datesReasonArray.get(position).toString();
                            // The date's existing reason id becomes the default; the dialog's Done
                            // button replaces it with the picked code.
                            ApplicaitonClass.DCRBackDateReason = datesReasonsIDArray.get(position).toString();

                        }catch (Exception ex){
                            Crashlytics.logException(ex);
                        }
                    }
                }
            }
            count++;
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void onTaskFisnishGettingData(String result) {

        // serviceCount picks the parser, and the reasons request starts only after the dates
        // reply, so the two requests never overlap.
        if (serviceCount==1){
            getDatesFromService(result);
            reasonForRejctionService();  // reasons for Rejection
        }else {
            getReasonsForRejection(result);
        }

    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
    }

    private void loadPendingDatesCounts(){
        ApplicaitonClass.crashlyticsLog("ReportingBackDatedClass", "loadPendingDatesCounts", "");
        try {
            backedDatedLayout = (LinearLayout) findViewById(R.id.backedDatedLayout);
            backedDatedLayout.removeAllViews();
            ScrollView sv = new ScrollView(this);
            LinearLayout linear = new LinearLayout(this);
            linear.setOrientation(LinearLayout.VERTICAL);
            linear.removeAllViews();
            // setting params
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
            textParams.setMargins(5, 5, 5, 5);

            // Runs once to add the dark header row and a 1-pixel black divider.
            for (int i = 0; i < 1; i++) {
                LinearLayout linearLayout1 = new LinearLayout(this);
                linearLayout1.setPadding(0,10,0,10); linearLayout1.setBackgroundColor(Color.DKGRAY);

                TextView title = new TextView(this);
                title.setText("PENDING DATES");
                title.setLayoutParams(textParams);
                title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                title.setTextColor(Color.WHITE);

                TextView countText = new TextView(this);
                countText.setText("COUNTS");
                countText.setLayoutParams(textParams);
                countText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                countText.setTextColor(Color.WHITE);
                linearLayout1.addView(title);linearLayout1.addView(countText);

                View v = new View(this);
                v.setLayoutParams(new
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                v.setBackgroundColor(Color.parseColor("#000000"));
                linear.addView(linearLayout1);  linear.addView(v);  // black line
            }

            // inner part

            for (int i = 0; i < backDatesArray.size(); i++) {
                // One row per pending date, showing the count at the same index of
                // backDatesCountArray, each followed by a divider.
                LinearLayout linearLayout1 = new LinearLayout(this);
                linearLayout1.setPadding(0,10,0,10);
                TextView title = new TextView(this);
                title.setText(backDatesArray.get(i).toString());
                title.setLayoutParams(textParams);
                title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                title.setTextColor(Color.BLACK);

                TextView countText = new TextView(this);
                countText.setLayoutParams(textParams);
                countText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                countText.setTextColor(Color.BLACK);
                countText.setText(backDatesCountArray.get(i).toString());

                linearLayout1.addView(title);   linearLayout1.addView(countText);
                View v = new View(this);
                v.setLayoutParams(new
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                v.setBackgroundColor(Color.parseColor("#000000"));

                linear.addView(linearLayout1);  linear.addView(v);
            }
            sv.addView(linear);
            // Old content was removed above, so each dates reply leaves a single scrollable table.
            backedDatedLayout.addView(sv);
        }catch (Exception ex){
            Crashlytics.logException(ex);
        }

    }



    private void getReasonsForRejection(String response) {

        Crashlytics.log("ReportingBackDatedClass > getReasonsForRejection  Login :" + ApplicaitonClass.loginID);

        // Cleared so a repeated reply replaces rather than appends, keeping names and codes paired
        // by index.
        reasonsCodeArray.clear();
        reasonsNameArray.clear();
        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(response);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);
    }


    public void showReasonsList(){

        Crashlytics.log("ReportingBackDatedClass > showReasonsList ");
        // Keeps list order, so a dialog position maps straight to reasonsCodeArray at the same
        // index.
        final CharSequence[] choice = (CharSequence[]) reasonsNameArray.toArray(
                new CharSequence[reasonsNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(
                this);
        // Not cancelable, so the dialog closes only through Cancel or Done.
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("REASONS FOR BACK DATED REPORTING");
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        // -1 starts with nothing checked; tapping a row stores the code at that index.
        alert.setSingleChoiceItems(choice, -1,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reasonOFRejection = reasonsCodeArray.get(which).toString();
                    }
                });

        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alert.setPositiveButton("Done",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no code picked, Done shows a toast and opens a fresh dialog; if the
                        // reasons reply has not arrived, the list is empty and only Cancel leaves
                        // it.
                        if (reasonOFRejection.length()!=0){

                            ApplicaitonClass.DCRBackDateReason = reasonOFRejection;
                            // loading dcr Screen
                            callDCRIntentScreen();
                        }else{
                            toastClass.ToastCalled(getApplicationContext(),"Select any Reason");
                            showReasonsList();
                        }
                    }
                });

        alert.show();
    }

}
