/*
 * Shows today's expense entries for the logged-in user as a list of cards, each holding a doctor
 * code and an amount. onCreate runs the expenses service through a MethodExecutor with this
 * activity as its delegate. On a result, the JSON is parsed into three parallel lists, saved to
 * Expensesfile.json and drawn; with no connection, the offline master data and the last saved file
 * are parsed instead. Parsing runs on a worker thread and view building on the UI thread via
 * runOnUiThread. The parsers only append to the lists and CreateView only reads them.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the service outcome through two MethodExecutor.TaskDelegate callbacks,
 * onTaskFisnishGettingData on success and onTaskNoInternetConnection when offline.
 */
public class ManagerExpensesSummary extends Activity implements MethodExecutor.TaskDelegate{
    String LoginID_String,GotData_String;
    /**
     * Parallel lists in which index i of each describes the same expense entry; every parser adds
     * to all three together, and CreateView relies on doctorList_Array and amount_Array having
     * equal length.
     */
    ArrayList doctorList_Array,amount_Array,expensesID_Array;
    MethodExecutor task_Back;
    ApplicaitonClass appStorage;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_expensessummary);

        doctorList_Array = new ArrayList();
        amount_Array = new ArrayList();
        expensesID_Array = new ArrayList();
        //getting the login ID from the application class
        appStorage=(ApplicaitonClass)getApplicationContext();
        LoginID_String=appStorage.loginID;
        //getting the master data from the offline file

        OfflineFiles files=new OfflineFiles(ManagerExpensesSummary.this);
        // Kept only for the offline path, where it is parsed as if it were an expenses response.
        GotData_String=appStorage.getServiceDataFromOffline(getApplicationContext(),"Masterfile");

        // The executor reports back through the delegate set below, so setDelegate must come
        // before execute or the result would have no receiver.
        task_Back = new MethodExecutor(ManagerExpensesSummary.this);
        //Setting this activity as the task delegate
        task_Back.setDelegate(ManagerExpensesSummary.this);
        //Creating the expenses service method for the logged in user
        ExpensesMethodInfo expensesMethodInfo=new ExpensesMethodInfo(LoginID_String);
        //Commiting the servces
        task_Back.execute(new MethodInfo[]{expensesMethodInfo});



    }

    /**
     * Appends one card per collected entry to ExpensesList_LL without removing existing children,
     * so it should run once after the lists are filled.
     */
    public void CreateView(){

        LinearLayout mainLL= (LinearLayout) findViewById(R.id.ExpensesList_LL);
        // This single params object is given to every card, so the margins set inside the loop
        // apply to all of them alike.
        LinearLayout.LayoutParams sublp= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(120,120);


        // With no collected entries the loop does not run and the container stays as it is.
        for(int i=0;i<doctorList_Array.size();i++){
            String doctorCode=doctorList_Array.get(i).toString();

            // The amount is read at the same index as the doctor code, since
            // CollectDoctorsNames adds one amount, possibly blank, for each doctor code.
            String amount=amount_Array.get(i).toString();

            LinearLayout topLL=new LinearLayout(this);
            topLL.setOrientation(LinearLayout.VERTICAL);

            LinearLayout doctorHL = new LinearLayout(this);
            doctorHL.setOrientation(LinearLayout.HORIZONTAL);

            Button doctor_btn=new Button(this);

            LinearLayout newRLL= new LinearLayout(this);
            newRLL.setOrientation(LinearLayout.HORIZONTAL);

            TextView amount_TXT= new TextView(this);

            doctor_btn.setLayoutParams(lp);
            btn_lp.setMargins(50,0,0,0);

            topLL.setBackgroundColor(Color.parseColor("#00ccff"));
            doctor_btn.setBackground(null);
            doctor_btn.setTextSize(20);
            amount_TXT.setTextSize(20);

            sublp.setMargins(5,5,5,5);

            topLL.setLayoutParams(sublp);

            // Amounts rejected by the parser arrive here as empty strings, so such a card shows a
            // doctor code with a blank amount.
            amount_TXT.setText(amount);
            doctor_btn.setText(doctorCode);

            doctorHL.addView(doctor_btn);
            newRLL.addView(amount_TXT);

            topLL.addView(doctorHL);
            topLL.addView(newRLL);

            mainLL.addView(topLL);

        }
    }
   /**
    * Navigation handlers take the clicked View in the android:onClick handler form; the argument
    * is never read.
    */
   public void ApplyExpensesAction(View c){
        Intent act2 = new Intent(ManagerExpensesSummary.this, ManagerApplyExpenses.class);
        startActivity(act2);
    }

    public void dcrbuttonAction(View c) {
        Intent act2 = new Intent(ManagerExpensesSummary.this, ManagerDCR.class);
        startActivity(act2);
    }
    public void RCPAActionClicked(View c) {
    }
    public void LeaveActionClicked(View c) {
        Intent act2 = new Intent(ManagerExpensesSummary.this, ManagerLeaveSummary.class);
        startActivity(act2);
    }
    public void ExpensesctionClicked(View c) {
    }
    public void LeaveApprovalctionClicked(View c) {
        Intent act2 = new Intent(ManagerExpensesSummary.this, ManagerLeaveApproval.class);
        startActivity(act2);
    }
    public void dcpbuttonAction(View c) {
        Intent act2 = new Intent(getApplicationContext(), ManagerReportClass.class);
        startActivity(act2);
    }

    /**
     * Tells the application object when this screen becomes visible or hidden, in matching pairs
     * with onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        appStorage.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        appStorage.activityPaused();
    }

    /**
     * The progress bar is created on the calling thread before the worker starts and is switched
     * off only inside the UI-thread block.
     */
    public void onTaskFisnishGettingData(final String result){
        final ProgressBarClass progressionClass= new ProgressBarClass(ManagerExpensesSummary.this);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing comes before saving, so a JSONException skips CreateFile and the
                    // previous Expensesfile.json is left in place.
                    CollectDoctorsNames(result);
                    CreateFile(result);
                } catch (JSONException e) {
                    Crashlytics.logException(e);

                    e.printStackTrace();
                }

                // Runs after the try/catch in every case, so the view is built and the progress
                // bar is turned off even when parsing failed partway.
                ManagerExpensesSummary.this.runOnUiThread(new Runnable() {
                    public void run() {

                        CreateView();
                        int reportedCount=appStorage.reportedCount;

                        progressionClass.OffProgressBar();

                    }
                });
            }
        });

        t.start();
    }

    /**
     * Fills the three lists with entries whose travel date is today, trying the formats
     * dd-MM-yyyy, MM-dd-yyyy and yyyy-MM-dd in that order. A later format is tried only when the
     * earlier passes added nothing, so one response's matches all come from a single format.
     * getString throws JSONException if a key is missing, which stops the parse and keeps the
     * entries added so far.
     */
    public void CollectDoctorsNames(String getString) throws JSONException {

        // Formatted with Locale.US so the digits are ASCII and can be compared as exact strings
        // with the server's dates.
        String date=new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());

        // The response must be a JSON array of objects; an object at the top level throws here
        // before anything is added.
        JSONArray json = new JSONArray(getString);
        for (int i = 0; i < json.length(); i++) {
            JSONObject e = json.getJSONObject(i);
            String OtherExpAppAmount = e.getString("OtherExpAppAmount");
            String OtherExpAppBillID = e.getString("OtherExpAppBillID");
            String OtherExpAppDoctorCode = e.getString("OtherExpAppDoctorCode");
            String OtherExpAppDateOfTravel = e.getString("OtherExpAppDateOfTravel");
            if (date.equals(OtherExpAppDateOfTravel)) {

                // Set as soon as any entry carries today's date, even if its doctor code
                // is rejected below.
                appStorage.reportedCount=1;
                // Amounts containing the text "null" anywhere are shown blank, including a JSON null
                // read back as a string.
                // Doctor code, bill ID and amount are added together, so these lists always stay the
                // same length.
                if(!OtherExpAppDoctorCode.contains("null")&& !OtherExpAppDoctorCode.equals("")){

                    amount_Array.add(!OtherExpAppAmount.contains("null") && !OtherExpAppAmount.equals("") ? OtherExpAppAmount : "");
                    doctorList_Array.add(OtherExpAppDoctorCode);
                    expensesID_Array.add(OtherExpAppBillID);


                }
            }
        }



        // Second pass uses month-first ordering; the check is on the shared list, so anything
        // already collected skips it.
        if(expensesID_Array.size()==0){

            String datemonth=new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date());

            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                String OtherExpAppAmount = e.getString("OtherExpAppAmount");
                String OtherExpAppBillID = e.getString("OtherExpAppBillID");
                String OtherExpAppDoctorCode = e.getString("OtherExpAppDoctorCode");
                String OtherExpAppDateOfTravel = e.getString("OtherExpAppDateOfTravel");
                if (datemonth.equals(OtherExpAppDateOfTravel)) {

                    appStorage.reportedCount=1;

                    if(!OtherExpAppDoctorCode.contains("null")&& !OtherExpAppDoctorCode.equals("")){

                        amount_Array.add(!OtherExpAppAmount.contains("null") && !OtherExpAppAmount.equals("") ? OtherExpAppAmount : "");
                        doctorList_Array.add(OtherExpAppDoctorCode);
                        expensesID_Array.add(OtherExpAppBillID);


                    }
                }
            }

        }

        // Last fallback, year first; if it also matches nothing, the lists stay empty and the
        // screen shows no cards.
        if(expensesID_Array.size()==0){

            String datemonth=new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                String OtherExpAppAmount = e.getString("OtherExpAppAmount");
                String OtherExpAppBillID = e.getString("OtherExpAppBillID");
                String OtherExpAppDoctorCode = e.getString("OtherExpAppDoctorCode");
                String OtherExpAppDateOfTravel = e.getString("OtherExpAppDateOfTravel");
                if (datemonth.equals(OtherExpAppDateOfTravel)) {

                    appStorage.reportedCount=1;

                    if(!OtherExpAppDoctorCode.contains("null")&& !OtherExpAppDoctorCode.equals("")){

                        amount_Array.add(!OtherExpAppAmount.contains("null") && !OtherExpAppAmount.equals("") ? OtherExpAppAmount : "");
                        doctorList_Array.add(OtherExpAppDoctorCode);
                        expensesID_Array.add(OtherExpAppBillID);


                    }
                }
            }

        }
    }

    /**
     * Saves the raw response text, not the filtered lists, so the offline path can filter it again
     * against the date of that later run.
     */
    public void CreateFile(String filedata) {
        FileOutputStream fOut= null ;

        try {
            // MODE_PRIVATE replaces the file's earlier content, so only the latest successful
            // response is kept.
            fOut = openFileOutput("Expensesfile.json", MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fOut);
            osw.write(filedata);
            osw.flush();
            osw.close();
        } catch (IOException ioe) {

            Crashlytics.logException(ioe);

            ioe.printStackTrace();
        }

    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        final ProgressBarClass progressionClass= new ProgressBarClass(ManagerExpensesSummary.this);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parses the offline master data with the same date rules as a live response,
                    // then adds the saved-file entries after it, so the lists can hold entries
                    // from both sources.
                    CollectDoctorsNames(GotData_String);
                } catch (JSONException e) {
                    Crashlytics.logException(e);

                    e.printStackTrace();
                }

                LoadNoNetData();

                ManagerExpensesSummary.this.runOnUiThread(new Runnable() {
                    public void run() {

                        CreateView();
                        progressionClass.OffProgressBar();
                        // Hides the newDoctorBTN view only in this offline path; the online path
                        // leaves it unchanged.
                        findViewById(R.id.newDoctorBTN).setVisibility(View.GONE);


                    }
                });
            }
        });

        t.start();

    }

    /**
     * Adds today's entries from the last saved response to the lists, matching dates of the form
     * MM-dd-yyyy followed by a midnight time.
     */
    public void LoadNoNetData() {

        File path = getApplicationContext().getFilesDir();
        File file = new File(path, "Expensesfile.json");


        StringBuilder readString = new StringBuilder();
        try {
            // If the file is missing or unreadable, the error is logged and readString stays
            // empty, so the JSONArray below fails to parse and nothing is added.
            BufferedReader br = new BufferedReader(new FileReader(file));

            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined without separators, which keeps the JSON valid because line
                // breaks between tokens are only whitespace.
                readString.append(line);
            }
            br.close();
        } catch (IOException e) {

            Crashlytics.logException(e);

        }

        String jsonData = readString.toString();

        String date=new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date());
        // Compares against the full date-time text, so a stored value such as MM-dd-yyyy without a
        // time part does not match here. Unlike CollectDoctorsNames, matches here never set
        // reportedCount.
        String DateString=date+" 00:00:00";
        JSONArray json2 = null;
        try {
            json2 = new JSONArray(jsonData);
            for (int i = 0; i < json2.length(); i++) {
                JSONObject e2 = json2.getJSONObject(i);
                String OtherExpAppAmount = e2.getString("OtherExpAppAmount");
                String OtherExpAppBillID = e2.getString("OtherExpAppBillID");
                String OtherExpAppDoctorCode = e2.getString("OtherExpAppDoctorCode");
                String OtherExpAppDateOfTravel = e2.getString("OtherExpAppDateOfTravel");
                if (DateString.equals(OtherExpAppDateOfTravel)) {


                    if(!OtherExpAppDoctorCode.contains("null")&& !OtherExpAppDoctorCode.equals("")){

                        // Same filtering as the online parser: entries whose doctor code is empty
                        // or contains the text "null" are dropped, and a rejected amount is stored
                        // as an empty string to keep the lists aligned.
                        amount_Array.add(!OtherExpAppAmount.contains("null") && !OtherExpAppAmount.equals("") ? OtherExpAppAmount : "");
                        doctorList_Array.add(OtherExpAppDoctorCode);
                        expensesID_Array.add(OtherExpAppBillID);


                    }
                }
            }
        } catch (JSONException e) {

            Crashlytics.logException(e);

            e.printStackTrace();
        }
    }
}
