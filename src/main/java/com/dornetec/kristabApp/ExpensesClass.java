/*
 * Shows the logged-in user's expense entries for today's date as a list of cards, and opens the
 * app's other screens. onCreate reads the login ID and an offline "Masterfile" snapshot from the
 * application object, then starts a MethodExecutor request with this activity as its delegate.
 * Each delegate callback parses a JSON array on a worker thread with CollectDoctorsNames, which
 * fills three parallel lists. It then posts CreateView to the UI thread to draw the cards and hide
 * the progress bar. The network result is used when it arrives, and the offline snapshot when the
 * executor reports no internet connection.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Implements MethodExecutor.TaskDelegate so the executor started in onCreate can return its
 * outcome through onTaskFisnishGettingData or onTaskNoInternetConnection.
 */
public class ExpensesClass extends Activity implements MethodExecutor.TaskDelegate{

    MethodExecutor task_Back;
    String LoginID_String;
    /**
     * Parallel lists indexed alike: entry i has its doctor code, amount and bill ID at index i.
     * expensesID_Array is only checked for its size, to decide whether another date format must be
     * tried.
     */
    ArrayList doctorList_Array,amount_Array, expensesID_Array;
    /**
     * Offline copy of the Masterfile data, read in onCreate before the request starts, so it is
     * ready if the no-internet callback fires.
     */
    String GotData_String;
    ApplicaitonClass appStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expenses_layout);
        doctorList_Array = new ArrayList();
        amount_Array = new ArrayList();
        expensesID_Array = new ArrayList();
        appStorage = (ApplicaitonClass) getApplicationContext();

        LoginID_String = appStorage.loginID;

        new OfflineFiles(ExpensesClass.this);
        GotData_String = appStorage.getServiceDataFromOffline(getApplicationContext(), "Masterfile");

        task_Back = new MethodExecutor(ExpensesClass.this);
        task_Back.setDelegate(ExpensesClass.this);
        // The request carries only the login ID; the reply comes later through one of the delegate
        // callbacks, not from execute.
        ExpensesMethodInfo met_call = new ExpensesMethodInfo(LoginID_String);
        task_Back.execute(met_call);

    }

    /**
     * Must run on the UI thread after CollectDoctorsNames has filled the lists. Each entry becomes
     * a cyan vertical card with the doctor code as a borderless button and the amount beneath it.
     * Existing children of ExpensesList_LL are not removed, so a second call adds the cards again.
     */
    public void CreateView() {
        Crashlytics.log("ExpensesClass In > CreateView ");
        LinearLayout mainLL = (LinearLayout) findViewById(R.id.ExpensesList_LL);
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(120, 120);


        // Reads amount_Array at the same index, so it relies on that list being at least as long
        // as doctorList_Array.
        for (int i = 0; i <doctorList_Array.size(); i++) {
            String doctorName = doctorList_Array.get(i).toString();
            String amount = amount_Array.get(i).toString();

            LinearLayout topLL = new LinearLayout(this);
            topLL.setOrientation(LinearLayout.VERTICAL);

            LinearLayout doctorHL = new LinearLayout(this);
            doctorHL.setOrientation(LinearLayout.HORIZONTAL);

            Button doctor_btn = new Button(this);
            LinearLayout newRLL = new LinearLayout(this);
            newRLL.setOrientation(LinearLayout.HORIZONTAL);

            TextView amount_TXT = new TextView(this);



            doctor_btn.setLayoutParams(lp);
            btn_lp.setMargins(50,0,0,0);
            topLL.setBackgroundColor(Color.parseColor("#00ccff"));
            doctor_btn.setBackground(null);
            doctor_btn.setTextSize(20);
            amount_TXT.setTextSize(20);
            // sublp is one object shared by every card, so setting its margins inside the loop
            // gives all cards the same 5-pixel margins.
            sublp.setMargins(5, 5, 5, 5);

            topLL.setLayoutParams(sublp);

            amount_TXT.setText(amount);
            doctor_btn.setText(doctorName);


            doctorHL.addView(doctor_btn);
            newRLL.addView(amount_TXT);
            topLL.addView(doctorHL);
            topLL.addView(newRLL);
            mainLL.addView(topLL);


        }
    }

    public void ApplyExpensesAction(View view) {

        // Opens ExpensesEntryClass with no extras; like the other click methods, it takes a View
        // and only starts one screen.
        Intent act2 = new Intent(ExpensesClass.this, ExpensesEntryClass.class);
        startActivity(act2);
    }

    public void DcrActionClicked(View view) {


        Intent act2 = new Intent(ExpensesClass.this, DCRclass.class);
        startActivity(act2);
    }

    public void RCPAActionClicked(View view) {
        Intent act2 = new Intent(ExpensesClass.this, TBEReportClass.class);
        startActivity(act2);

    }

    public void LeaveActionClicked(View view) {
        Intent act2 = new Intent(ExpensesClass.this, LeaveSummy.class);
        startActivity(act2);
    }

    public void ExpensesctionClicked(View view) {
        // Starts a new ExpensesClass on top of this one, so the list is loaded again by that
        // instance's onCreate.
        Intent act2 = new Intent(ExpensesClass.this, ExpensesClass.class);
        startActivity(act2);
    }

    public void DCPActionClicked(View view) {

        Intent act2 = new Intent(ExpensesClass.this, DCPClass.class);
        startActivity(act2);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the application object this screen is in the foreground; onPause reports the
        // opposite.
        appStorage.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        appStorage.activityPaused();
    }

    @Override
    public void onTaskFisnishGettingData(final String result) {
        Crashlytics.log("ExpensesClass In > onTaskFisnishGettingData ");
        // The progress bar made here is turned off only in the posted UI runnable, after the cards
        // are built.
        final ProgressBarClass progressionClass = new ProgressBarClass(ExpensesClass.this);
        // Parsing runs off the main thread. The lists are written here and read by CreateView only
        // once runOnUiThread posts it, which happens after the parse ends.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CollectDoctorsNames(result);
                } catch (JSONException e) {
                    // A parse error is logged, not rethrown. Entries added before the failing
                    // element stay, and CreateView still runs with that partial data.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                ExpensesClass.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CreateView();
                        progressionClass.OffProgressBar();
                    }
                });

            }
        });
        thread.start();
    }

    public void CollectDoctorsNames(String getString) throws JSONException {
        Crashlytics.log("ExpensesClass In > CollectDoctorsNames ");

        // Today's date in day-month-year form. An entry is kept only when its
        // OtherExpAppDateOfTravel string equals it exactly, so dates in other formats fall through
        // to the passes below.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());


        JSONArray json = new JSONArray(getString);
        for (int i = 0; i < json.length(); i++) {
            // getString throws JSONException when any of the four keys is missing, which ends the
            // whole parse at that element.
            JSONObject e = json.getJSONObject(i);
            String OtherExpAppAmount = e.getString("OtherExpAppAmount");
            String OtherExpAppBillID = e.getString("OtherExpAppBillID");
            String OtherExpAppDoctorCode = e.getString("OtherExpAppDoctorCode");
            String OtherExpAppDateOfTravel = e.getString("OtherExpAppDateOfTravel");
            if(date.equals(OtherExpAppDateOfTravel)){
                // Any entry dated today sets the shared static reportedCount to 1, even one that
                // is skipped below for having no doctor code.
                ApplicaitonClass.reportedCount =1;
                // Any value containing the text "null", not only an exact match, is shown blank, as
                // is an empty string.
                if(OtherExpAppAmount.contains("null") || OtherExpAppAmount.equals("")){
                    OtherExpAppAmount = "";
                }
               // A doctor code, its bill ID and its amount are always added together, so the three
               // lists stay the same length.
               if(OtherExpAppDoctorCode.contains("null") || OtherExpAppDoctorCode.equals("")){
               }
               else{
                   doctorList_Array.add(OtherExpAppDoctorCode);
                   expensesID_Array.add(OtherExpAppBillID);
                   amount_Array.add(OtherExpAppAmount);
               }
            }
        }
        // Nothing matched today's date: retry with the month-first date format
        if(expensesID_Array.size()==0) {
            // Also reached when today's entries matched but all had a null or empty doctor code,
            // since only entries that were added count.
            String datemonth = new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date());

            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                String OtherExpAppAmount = e.getString("OtherExpAppAmount");
                String OtherExpAppBillID = e.getString("OtherExpAppBillID");
                String OtherExpAppDoctorCode = e.getString("OtherExpAppDoctorCode");
                String OtherExpAppDateOfTravel = e.getString("OtherExpAppDateOfTravel");
                if (datemonth.equals(OtherExpAppDateOfTravel)) {
                    ApplicaitonClass.reportedCount = 1;
                    if (OtherExpAppAmount.contains("null") || OtherExpAppAmount.equals("")) {
                        OtherExpAppAmount = "";
                    }
                    if (OtherExpAppDoctorCode.contains("null") || OtherExpAppDoctorCode.equals("")) {
                    } else {
                        doctorList_Array.add(OtherExpAppDoctorCode);
                        expensesID_Array.add(OtherExpAppBillID);
                        amount_Array.add(OtherExpAppAmount);
                    }
                }
            }
        }

        // Still nothing: retry with the ISO date format
        if(expensesID_Array.size()==0) {
            // Third pattern, year first. If this also adds nothing, the lists stay empty and
            // CreateView draws no cards.
            String datemonth = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                String OtherExpAppAmount = e.getString("OtherExpAppAmount");
                String OtherExpAppBillID = e.getString("OtherExpAppBillID");
                String OtherExpAppDoctorCode = e.getString("OtherExpAppDoctorCode");
                String OtherExpAppDateOfTravel = e.getString("OtherExpAppDateOfTravel");
                if (datemonth.equals(OtherExpAppDateOfTravel)) {
                    ApplicaitonClass.reportedCount = 1;
                    if (OtherExpAppAmount.contains("null") || OtherExpAppAmount.equals("")) {
                        OtherExpAppAmount = "";
                    }
                    if (OtherExpAppDoctorCode.contains("null") || OtherExpAppDoctorCode.equals("")) {
                    } else {
                        doctorList_Array.add(OtherExpAppDoctorCode);
                        expensesID_Array.add(OtherExpAppBillID);
                        amount_Array.add(OtherExpAppAmount);
                    }
                }
            }
        }


    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        Crashlytics.log("ExpensesClass In > onTaskNoInternetConnection ");
        // Same flow as the online callback, but it parses the offline Masterfile snapshot read in
        // onCreate with the same date filter.
        final ProgressBarClass progressionClass = new ProgressBarClass(ExpensesClass.this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CollectDoctorsNames(GotData_String);
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                ExpensesClass.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateView();
                        // Hides newDoctorBTN only in this offline path; the online callback leaves
                        // it as the layout sets it.
                        findViewById(R.id.newDoctorBTN).setVisibility(View.GONE);
                        progressionClass.OffProgressBar();

                    }
                });

            }
        });
        thread.start();
    }
}
