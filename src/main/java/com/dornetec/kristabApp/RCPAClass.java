/*
 * Shows today's RCPA doctor list for the logged-in user as an activity. On create it sends an
 * RCPAMethodInfo request through MethodExecutor. The delegate callbacks then work on a background
 * thread: they load master doctor and location lists from cached locations data, then filter the
 * RCPA rows (the live response, or the cached copy when offline) into parallel lists. The UI
 * thread then resolves doctor names and builds one row per doctor. Tapping a doctor opens
 * RCPAViewClass, and a rotating menu button reveals an add-doctor action.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.DoctorDetials;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RCPAClass extends Activity implements MethodExecutor.TaskDelegate{
    String LoginID_String,GotData_String;
    /**
     * Master lists come from the cached locations data, and each code sits at the same index as
     * its name. The RCPA rows are filtered against the doctor codes, and doctor names are looked
     * up here by index.
     */
    ArrayList collectMaster_DoctorCodes,collectMaster_DoctorNames,collectMaster_LocationNames,collectMaster_LocationCodes;
    /**
     * The fetched lists hold one entry per accepted RCPA row, in response order. The show lists
     * hold the doctors that resolved to a master name, with duplicates removed by doctor code.
     */
    ArrayList fetched_DoctorCodes,fetched_LocationCodes,show_DoctorCodes,show_DoctorNames,show_LocationCodes;
    OfflineFiles storeOfflineFiles;
    JSONArray newJson_Array;
    /**
     * True only when rows came from the offline cache; CreateView then omits the RCPA count text
     * and the checkmark and star icons.
     */
    boolean OffLine = false;
    MethodExecutor task_Back;
    Animation rotation_Animation,reverse_Animation;
    FontView menu_Button;
    /**
     * True while the floating menu is closed; morebuttonAction flips it on each toggle.
     */
    boolean isRotote = true;
    /**
     * These lists run parallel to fetched_DoctorCodes: the same index holds the status, RCPA count
     * and campaign flag of one accepted row.
     */
    ArrayList rcpaCount_Array,campaignDoctors_Array,getDoctorsStatus_Array;
    ApplicaitonClass appStorage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcr_layout);
        TextView tv = (TextView) findViewById(R.id.TopTitle);
        tv.setText("RCPA view");
        rotation_Animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        reverse_Animation = AnimationUtils.loadAnimation(RCPAClass.this, R.anim.reverse_rotate);
        menu_Button = (FontView)findViewById(R.id.moreBTN);
        collectMaster_DoctorCodes = new ArrayList();
        collectMaster_DoctorNames = new ArrayList();
        collectMaster_LocationNames = new ArrayList();
        collectMaster_LocationCodes = new ArrayList();
        fetched_DoctorCodes = new ArrayList();
        fetched_LocationCodes = new ArrayList();
        show_DoctorCodes = new ArrayList();
        getDoctorsStatus_Array =  new ArrayList();
        show_DoctorNames = new ArrayList();
        show_LocationCodes = new ArrayList();
        rcpaCount_Array = new ArrayList();
        campaignDoctors_Array = new ArrayList();
        ScrollView myScrollView = (ScrollView)findViewById(R.id.SCROLLMAIN);
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the scroll area while the menu is open hides the blur overlay and
                // toggles the menu closed. Returning false lets the ScrollView still handle the
                // scroll.
                if(!isRotote){
                    isRotote = false;
                    findViewById(R.id.blur_Layout).setVisibility(View.GONE);
                    morebuttonAction(v);
                }
                return false;
            }
        });

        appStorage = (ApplicaitonClass)getApplicationContext();
        LoginID_String = appStorage.loginID;
        new OfflineFiles(this);
        // The request starts as soon as the activity is created. Its result comes back through
        // onTaskFisnishGettingData, or through onTaskNoInternetConnection when there is no
        // connection.
        task_Back = new MethodExecutor(RCPAClass.this);
        task_Back.setDelegate(this);
        RCPAMethodInfo methodInfo = new RCPAMethodInfo(LoginID_String);
        task_Back.execute(methodInfo);
    }
    public void CreateView(){
        ApplicaitonClass.crashlyticsLog("RCPAClass","CreateView","");
        try {
            LinearLayout mainLL = (LinearLayout) findViewById(R.id.LL_ListDoctors);
            LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Both icon views share one 120-by-120 params object.
            LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(120, 120);
            LinearLayout.LayoutParams btnpanned_lp = new LinearLayout.LayoutParams(120, 120);

            // Builds one row per resolved doctor: the name button, then the optional checkmark and
            // star icons, then a count line underneath.
            for (int i = 0; i < show_DoctorNames.size(); i++) {
                String doctoStatus = getDoctorsStatus_Array.get(i).toString();
                String staredDoctor = campaignDoctors_Array.get(i).toString();
                LinearLayout topLL = new LinearLayout(this);
                topLL.setOrientation(LinearLayout.VERTICAL);
                LinearLayout doctorHL = new LinearLayout(this);
                doctorHL.setOrientation(LinearLayout.HORIZONTAL);
                final Button doctor_btn = new Button(this);
                FontView plannedBTN = new FontView(this);
                FontView starBTN = new FontView(this);
                TextView rcp_Count = new TextView(this);

                doctor_btn.setLayoutParams(lp);
                btn_lp.setMargins(50, 0, 0, 0);
                plannedBTN.setTextSize(20);
                plannedBTN.setLayoutParams(btnpanned_lp);
                plannedBTN.setTextColor(Color.parseColor("#000000"));
                plannedBTN.setBackground(null);

                starBTN.setTextSize(20);
                starBTN.setLayoutParams(btnpanned_lp);
                starBTN.setTextColor(Color.parseColor("#000000"));
                starBTN.setBackground(null);
                topLL.setBackgroundColor(Color.parseColor("#00ccff"));

                doctor_btn.setBackground(null);
                doctor_btn.setTextSize(20);

                rcp_Count.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                rcp_Count.setTextSize(15);

                sublp.setMargins(5, 5, 5, 5);
                topLL.setLayoutParams(sublp);

                // Offline rows get no count text, but the count is still read below for the
                // checkmark test.
                if(!OffLine)
                    rcp_Count.setText("RCPA Count :" + rcpaCount_Array.get(i).toString() );
                final String rcpaCount = rcpaCount_Array.get(i).toString();
                doctor_btn.setOnClickListener(Doctorbtnclick);
                doctor_btn.setText(show_DoctorNames.get(i).toString());
                doctorHL.addView(doctor_btn);
                if(!OffLine){
                    // A checkmark appears whenever the count string is anything other than "0".
                    // For example, "3" shows it and "0" does not.
                    if(!rcpaCount.equals("0")){
                        plannedBTN.setText(getResources().getString(R.string.icon_checkmark));
                        doctorHL.addView(plannedBTN);
                    }
                    // The campaign flag was stored as a Boolean, so its string form is "true" or
                    // "false".
                    if(staredDoctor.equals("true")){
                        starBTN.setText(getResources().getString(R.string.icon_star));
                        doctorHL.addView(starBTN);
                    }
                }
                topLL.addView(doctorHL);
                topLL.addView(rcp_Count);
                mainLL.addView(topLL);
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }
    @Override
    public void onTaskFisnishGettingData(final String result) {
        // The progress bar is created on the calling thread and dismissed by OffProgressBar only
        // after the list view has been built.
        final ProgressBarClass progressionClass = new ProgressBarClass(RCPAClass.this);
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                ApplicaitonClass.crashlyticsLog("RCPAClass", "onTaskFisnishGettingData", "");
                try {
                    // The master lists must be filled first, because LoadingRCPAData drops every
                    // row whose doctor code is not among the master doctor codes.
                    CollectDoctorsNames();
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                LoadingRCPAData(result);
                // The flag, the name resolution and the view building all run on the UI thread,
                // because CreateView adds views to the layout.
                RCPAClass.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OffLine = false;
                        CollectDoctorAndLocationNames();
                        CreateView();
                        progressionClass.OffProgressBar();
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        final ProgressBarClass progressionClass = new ProgressBarClass(RCPAClass.this);
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                ApplicaitonClass.crashlyticsLog("RCPAClass", "onTaskNoInternetConnection", "");
                try {
                    CollectDoctorsNames();
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
                // This takes the same path as the online callback, except that the rows come from
                // the stored RCPA copy, nothing is written back, and OffLine is set to true.
                LoadNoDataRCPA();
                RCPAClass.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OffLine = true;
                        CollectDoctorAndLocationNames();
                        CreateView();
                        progressionClass.OffProgressBar();
                    }
                });
            }
        });
        thread.start();
    }

    public void DcrActionClicked(View view){
        Intent act2 = new Intent(RCPAClass.this,DCRclass.class);
        startActivity(act2);
    }
    public void RCPAActionClicked(View view){
        // This starts a fresh instance of this same activity.
        Intent act2 = new Intent(RCPAClass.this,RCPAClass.class);
        startActivity(act2);
    }
    public void LeaveActionClicked(View view){
        Intent act2 = new Intent(RCPAClass.this,LeaveSummy.class);
        startActivity(act2);
    }
    public void DCPActionClicked(View view){
        Intent act2 = new Intent(RCPAClass.this,DCPClass.class);
        startActivity(act2);
    }
    public void ExpensesctionClicked(View view){
        Intent act2 = new Intent(RCPAClass.this,ExpensesClass.class);
        startActivity(act2);
    }
    /**
     * super is not called here, so the back key opens HomeClass instead of finishing this
     * activity.
     */
    @Override
    public void onBackPressed()
    {
        Intent act2 = new Intent(RCPAClass.this,HomeClass.class);
        startActivity(act2);
    }
    /**
     * Finds the tapped doctor by matching the button text against the shown names. If two doctors
     * share a name, the last match wins. If nothing matches, the code and location are passed as
     * empty strings.
     */
    View.OnClickListener Doctorbtnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button btn = (Button)v;
            ApplicaitonClass.crashlyticsLog("RCPAClass","Doctorbtnclick","");
            try {
                String selectedDoctorCode = "";
                String selectedDoctor = btn.getText().toString();
                String selectedLocation = "";
                for (int i = 0; i < show_DoctorNames.size(); i++) {
                    // The location is taken from fetched_LocationCodes at the same index as the
                    // shown name.
                    String location_Name = fetched_LocationCodes.get(i).toString();
                    String doctor_Name = show_DoctorNames.get(i).toString();
                    String doctor_Code = show_DoctorCodes.get(i).toString();
                    if (selectedDoctor.equals(doctor_Name)) {
                        selectedLocation = location_Name;
                        selectedDoctorCode = doctor_Code;
                    }
                }
                Intent act2 = new Intent(getApplicationContext(), RCPAViewClass.class);
                act2.putExtra("loginID", LoginID_String);
                act2.putExtra("keyvalue", URLClass.RCPAData);
                act2.putExtra("doctorrCode", selectedDoctorCode);
                act2.putExtra("doctorName", selectedDoctor);
                act2.putExtra("Location", selectedLocation);
                startActivity(act2);
            }catch (Exception e){
                Crashlytics.logException(e);
            }
        }
    };
    /**
     * Appends the parsed doctors and locations from the cached locations service data to the
     * master lists. It appends rather than replaces, so each call adds a full copy. Any failure is
     * logged and leaves the lists as they were.
     */
    public void CollectDoctorsNames() throws  JSONException{
        ApplicaitonClass.crashlyticsLog("RCPAClass","CollectDoctorsNames","");
        try {
            String locationsData = ApplicaitonClass.getServiceDataFromOffline(RCPAClass.this, ApplicaitonClass.tbeLocationsDataCall);
            DoctorDetials doctorDetials = new DoctorDetials();
            doctorDetials.getDoctors(locationsData);
            doctorDetials.getLocations(locationsData);

            collectMaster_DoctorNames.addAll(doctorDetials.DoctorNameArray);
            collectMaster_DoctorCodes.addAll(doctorDetials.DoctorCodeArray);
            collectMaster_LocationNames.addAll(doctorDetials.LocationNameArray);
            collectMaster_LocationCodes.addAll(doctorDetials.LocationCodeArray);
        }catch (Exception e) {
            Crashlytics.logException(e);
        }

    }
    /**
     * Parses the live RCPA JSON array and keeps each row that passes the filter. It then caches
     * the whole array, with every row given an empty "chemistcode" field, for later offline use.
     */
    public void LoadingRCPAData(String rcpaJson){
        ApplicaitonClass.crashlyticsLog("RCPAClass","LoadingRCPAData","");
        try {
            JSONArray json_Data;
            // The array is reset on every call, so only this response is cached.
            newJson_Array = new JSONArray();
            try {
                json_Data = new JSONArray(rcpaJson);
                for (int i = 0; i < json_Data.length(); i++) {
                    JSONObject obj = json_Data.getJSONObject(i);
                    String doctors_Code = obj.getString("DoctorCode");
                    String status_Code  = obj.getString("DoctorStatus");
                    String location_Code  = obj.getString("LocationCode");
                    String rcpa_Count = obj.getString("RCPACount");
                    boolean campaign_Code = obj.getBoolean("IsCampaignDoctor");

                    obj.put("chemistcode","");
                    // There are three reject cases: the code is blank or contains "null"; the code
                    // was already accepted (duplicates keep the first row); or the code is not in
                    // the master list. Only the final branch appends, to all five parallel lists
                    // at once, so their indexes stay aligned.
                    if (doctors_Code.contains("null") || doctors_Code.equals("")) {
                    } else if (fetched_DoctorCodes.contains(doctors_Code)) {
                    } else if (!collectMaster_DoctorCodes.contains(doctors_Code)) {
                    } else {
                        getDoctorsStatus_Array.add(status_Code);
                        fetched_DoctorCodes.add(doctors_Code);
                        rcpaCount_Array.add(rcpa_Count);
                        fetched_LocationCodes.add(location_Code);
                        campaignDoctors_Array.add(campaign_Code);
                    }
                    // Every row is added to the cached array, including rejected ones.
                    newJson_Array.put(obj);
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            // Nothing is stored when parsing failed before the first row or the array had no rows.
            if(newJson_Array.length() != 0){
                String RCPAData = newJson_Array.toString();
                storeOfflineFiles = new OfflineFiles(RCPAClass.this);
                storeOfflineFiles.StoreRCPAPData(RCPAData);
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
    //compair the collected location and doctors with the rcpa fetching data
    public void CollectDoctorAndLocationNames(){
        ApplicaitonClass.crashlyticsLog("RCPAClass","CollectDoctorAndLocationNames","");
        try {
            for (int i = 0; i < fetched_LocationCodes.size(); i++) {
                String loc_code = fetched_LocationCodes.get(i).toString();
                String doc_code = fetched_DoctorCodes.get(i).toString();
                // 201501 is used as a not-found marker. An index replaces it only when the code is
                // present in the master list.
                int loc_Index = 201501;
                int doc_Index = 201501;

                if (collectMaster_LocationCodes.contains(loc_code)) {
                    loc_Index = collectMaster_LocationCodes.indexOf(loc_code);
                }
                if (collectMaster_DoctorCodes.contains(doc_code)) {
                    doc_Index = collectMaster_DoctorCodes.indexOf(doc_code);
                }
                if (loc_Index != 201501) {
                    // This returns the same code as loc_code, since it is read back at the index
                    // where that code was found.
                    String location_Code = (String) collectMaster_LocationCodes.get(loc_Index);
                    if (!show_LocationCodes.contains(location_Code)) {
                        show_LocationCodes.add(location_Code);
                    }
                }
                if (doc_Index != 201501) {
                    String doctor_Name = (String) collectMaster_DoctorNames.get(doc_Index);
                    // Names and codes are appended together, so show_DoctorNames and
                    // show_DoctorCodes always keep the same length and order.
                    if (!show_DoctorCodes.contains(doc_code)) {
                        show_DoctorNames.add(doctor_Name);
                        show_DoctorCodes.add(doc_code);
                    }
                }
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
    public void AddNewDoctorAction(View v){
        Intent act2 = new Intent(getApplicationContext(),AddDoctorClass.class);
        act2.putExtra("ClassName","RCPAClass");
        startActivity(act2);
    }
    /**
     * Fills the same parallel lists from the stored RCPA copy, using the same filter as
     * LoadingRCPAData. A missing or unparsable copy is logged, and the lists stay empty, so the
     * view shows no rows.
     */
    public void LoadNoDataRCPA(){
        ApplicaitonClass.crashlyticsLog("RCPAClass","LoadNoDataRCPA","");
        try {
            JSONArray json_Data;
            OfflineFiles storeOfflineFiles = new OfflineFiles(RCPAClass.this);
            String jsonData = storeOfflineFiles.getRCPAData();
            try {
                json_Data = new JSONArray(jsonData);
                for (int i = 0; i < json_Data.length(); i++) {
                    JSONObject obj = json_Data.getJSONObject(i);
                    String doctors_Code = obj.getString("DoctorCode");
                    String status_Code = obj.getString("DoctorStatus");
                    String location_Code = obj.getString("LocationCode");
                    String rcpa_Count = obj.getString("RCPACount");
                    boolean campaign_Code = obj.getBoolean("IsCampaignDoctor");
                    if (doctors_Code.contains("null") || doctors_Code.equals("")) {
                    } else if (fetched_DoctorCodes.contains(doctors_Code)) {
                    } else if (!collectMaster_DoctorCodes.contains(doctors_Code)) {
                    } else {
                        getDoctorsStatus_Array.add(status_Code);
                        fetched_DoctorCodes.add(doctors_Code);
                        rcpaCount_Array.add(rcpa_Count);
                        fetched_LocationCodes.add(location_Code);
                        campaignDoctors_Array.add(campaign_Code);
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }
    /**
     * Toggles the floating menu. Opening shows the blur, plays the rotation and reveals the
     * add-doctor button when the animation ends. Closing plays the reverse rotation, hides the
     * blur at once and hides the button when the animation ends.
     */
    public void morebuttonAction(View view){
        ApplicaitonClass.crashlyticsLog("RCPAClass", "morebuttonAction", "");
        try{
        if(isRotote) {
            isRotote = false;
            findViewById(R.id.blur_Layout).setVisibility(View.VISIBLE);
            menu_Button.startAnimation(rotation_Animation);
            rotation_Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.newDoctorBTN).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            isRotote=true;
            menu_Button.startAnimation(reverse_Animation);
            findViewById(R.id.blur_Layout).setVisibility(View.GONE);
            reverse_Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.newDoctorBTN).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This reports the resume and pause transitions to the application class, which tracks
        // whether an activity is in the foreground.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }
}
