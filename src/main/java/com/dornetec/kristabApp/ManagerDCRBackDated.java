/*
 * Lists a manager's back-dated DCR customers and lets the user open, for each one, a reporting
 * screen, a photo screen or a location report. On every resume it asks MethodExecutor for the DCR
 * list. The reply arrives in onTaskFisnishGettingData, or onTaskNoInternetConnection falls back to
 * stored data; either way it is joined with the master doctor and location lists parsed from the
 * offline Masterfile, and CreateView draws one row per doctor. Rows are addressed by index: the
 * icon views carry their row index as id, and the shared click listeners use it to read the
 * parallel lists. The field serviceCount tells both callbacks whether a reply belongs to the list
 * fetch (0) or to a location post (3); a finished post closes the screen.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.dornetec.kristabApp.JsonServices.ManagersReportee;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the MethodExecutor reply delegate and the location-update delegate; it registers
 * itself for each through setDelegate and setLocationUpdateDelegate.
 */
public class ManagerDCRBackDated extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate {

    String LoginID_String;
    Animation rotation_Animation, reverse_Animation;
    Button menu_Button;

    /**
     * Master data filled by CollectDoctorsNames from the Masterfile text; codes and names are
     * appended in pairs, so indexOf on a code list gives the position of its name in the partner
     * list. These lists are appended to on each load and are not cleared here.
     */
    ArrayList collectMaster_DoctorCodes;
    ArrayList collectMaster_DoctorNames;
    ArrayList collectMaster_LocationNames;
    ArrayList collectMaster_LocationCodes;

    /**
     * One entry per accepted DCR row, filled in step with getDoctorsStatus_Array and
     * photoStatusArray by LoadingDCRData or LoadNoNetDcrData.
     */
    ArrayList fetched_DoctorCodes;
    ArrayList fetched_LocationCodes;

    /**
     * Filled by CollectDoctorAndLocationNames; show_DoctorCodes and show_DoctorNames are the rows
     * CreateView draws, in fetched order.
     */
    ArrayList show_DoctorCodes;
    ArrayList getDoctorsStatus_Array;
    ArrayList show_DoctorNames;
    ArrayList show_LocationNames;
    ArrayList reporteeDivisionArray = new ArrayList();
    ArrayList DCRsavedList_Array;
    ToastClass toastmessage;
    Boolean isInternetPresent = false;
    boolean isRotote = true;
    boolean isInternetAvailable = true;
    /**
     * Holds the text of the last DCR list; both loaders set it.
     */
    String getDCPResult_String = "";
    /**
     * Masterfile text read once in onCreate and parsed again on every list load.
     */
    String GotData_String;
    ArrayList photoStatusArray = new ArrayList();
    ApplicaitonClass appStorage;
    /**
     * 0 while the DCR list is expected and 3 once postTrackCustomerLocationMethodInfo has sent a
     * location post; both reply callbacks branch on it, and any other value makes them do nothing.
     */
    int serviceCount = 0;
    MethodExecutor task_Back;

    /**
     * Coordinates sent with the location post; they stay "0" until updatedLocationMethod copies
     * the global values in.
     */
    String latitudeString = "0";
    String longitudeString = "0";
    /**
     * Set by the location dialog to "1" for YES or "2" for NO, then sent with the post.
     */
    String reportedStatus = "0";
    /**
     * Row picked by the last location-icon tap, stored because the dialog answer and the post come
     * later.
     */
    String doctorCodeSelected = "";
    String doctorNameSelected = "";
    String doctorLocationCodeSelected = "";
    ArrayList locationMetStatusArray = new ArrayList();
    /**
     * Overwritten in Doctorbtnclick's loop for each row up to the matched one, so it holds the
     * matched row's LocationMetStatus when the intent is built.
     */
    String metStatus = "0";

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int RequestPermissionLocationCode = 1;

    /**
     * Finds the tapped row by comparing the button text with show_DoctorNames, ignoring case, and
     * stops at the first hit, so two doctors with the same name both open the first one's row.
     * CreateView attaches this only to rows whose status is not Reported.
     */
    View.OnClickListener Doctorbtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCR", "Doctorbtnclick", "");

            Button b = (Button) v;
            String selectedDoctor = b.getText().toString();

            String doctor_Name = "";
            String location_Name = "";
            String doctor_Code = "";
            String checkReporting = "";
            String selectedLocationCode = "";

            for (int i = 0; i < show_DoctorNames.size(); i++) {
                // A location code absent from the master list gives an empty location name instead
                // of an index error.
                int loc_Index = collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString());
                location_Name = loc_Index >= 0 ? (String) collectMaster_LocationNames.get(loc_Index) : "";
                doctor_Name = show_DoctorNames.get(i).toString();
                doctor_Code = show_DoctorCodes.get(i).toString();
                metStatus = locationMetStatusArray.get(i).toString();
                checkReporting = getDoctorsStatus_Array.get(i).toString();

                if (selectedDoctor.equalsIgnoreCase(doctor_Name)) {
                    selectedLocationCode = fetched_LocationCodes.get(i).toString();

                    // The global flag picks the screen: 1 opens ManagerNeosparkReportingClass, any
                    // other value MangerDCREntryClass; both receive the same extras, with the
                    // BackDated marker.
                    if (ApplicaitonClass.isDCRObservationCallRequired == 1) {

                        Intent act2 = new Intent(getApplicationContext(), ManagerNeosparkReportingClass.class);
                        act2.putExtra("DoctorName", b.getText().toString());
                        act2.putExtra("DoctorCode", doctor_Code);
                        act2.putExtra("Location", location_Name);
                        act2.putExtra("LocationCode", selectedLocationCode);
                        act2.putExtra("CheckPlanned", checkReporting);
                        act2.putExtra("DivisionCode", "");
                        act2.putExtra("MetStatus", metStatus);
                        act2.putExtra("BackDated", "BackDated");
                        startActivity(act2);

                    } else {
                        Intent act2 = new Intent(getApplicationContext(), MangerDCREntryClass.class);
                        act2.putExtra("DoctorName", b.getText().toString());
                        act2.putExtra("DoctorCode", doctor_Code);
                        act2.putExtra("Location", location_Name);
                        act2.putExtra("LocationCode", selectedLocationCode);
                        act2.putExtra("CheckPlanned", checkReporting);
                        act2.putExtra("DivisionCode", "");
                        act2.putExtra("MetStatus", metStatus);
                        act2.putExtra("BackDated", "BackDated");
                        startActivity(act2);

                    }
                    // Returning here starts at most one screen per tap.
                    return;
                }

            }

        }
    };

    /**
     * The view id is the row index set in CreateView, so it indexes the show and fetched lists
     * directly; the picked doctor is kept in fields for the later dialog and post.
     */
    View.OnClickListener locationButtonAction = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCR", "locationButtonAction", "");

            FontView b = (FontView) v;
            int selectedRow = b.getId();
            doctorNameSelected = show_DoctorNames.get(selectedRow).toString();
            doctorCodeSelected = show_DoctorCodes.get(selectedRow).toString();
            doctorLocationCodeSelected = fetched_LocationCodes.get(selectedRow).toString();
            locationSendingAlert();
        }
    };

    View.OnClickListener planbtnclick = new View.OnClickListener() {
        public void onClick(View v) {

            FontView b = (FontView) v;
            int p = b.getId();

        }
    };


    /**
     * Only camera icons of rows without a photo get this listener; the id is the row index.
     */
    View.OnClickListener camerabtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCR", "camerabtnclick", "");

            FontView b = (FontView) v;
            int p = b.getId();
            callDCRPhotoScreen(p);

        }
    };


    /**
     * Creates the empty lists and reads the master data; the list itself is loaded in onResume,
     * which the lifecycle runs after onCreate, so these lists exist by then.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manager_dcplayout);

        FontView view = (FontView) findViewById(R.id.backgroundTitle);
        toastmessage = new ToastClass();
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.managerDCRBackDatedtitle));
        rotation_Animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        reverse_Animation = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        menu_Button = findViewById(R.id.moreBTN);

        collectMaster_DoctorCodes = new ArrayList();
        collectMaster_DoctorNames = new ArrayList();
        collectMaster_LocationNames = new ArrayList();
        collectMaster_LocationCodes = new ArrayList();

        fetched_DoctorCodes = new ArrayList();
        fetched_LocationCodes = new ArrayList();

        show_DoctorCodes = new ArrayList();
        getDoctorsStatus_Array = new ArrayList();
        show_DoctorNames = new ArrayList();
        show_LocationNames = new ArrayList();

        // Registers for location updates early so updatedLocationMethod can fill the coordinates
        // before any post.
        loadLocationDelegate();

        appStorage = (ApplicaitonClass) getApplicationContext();
        if (ApplicaitonClass.isAddCustomerRequired != 1) {
            findViewById(R.id.newCustomerButton).setVisibility(View.GONE);

        }
        findViewById(R.id.newCustomerButton).setVisibility(View.GONE);

        // This login id is what onResume sends with each list request.
        LoginID_String = ApplicaitonClass.loginID;


        new OfflineFiles(ManagerDCRBackDated.this);
        GotData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");

        ScrollView myScrollView = (ScrollView) findViewById(R.id.SCROLLMAIN);

        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (!isRotote) {
                    isRotote = false;
                    findViewById(R.id.blur_Layout).setVisibility(View.GONE);
                    morebuttonAction(v);
                }
                return false;

            }
        });
    }

    /**
     * For the list fetch it marks the app offline and rebuilds the rows from stored data. For a
     * pending location post it resets serviceCount, so later resumes fetch again, and shows a
     * failure toast.
     */
    public void onTaskNoInternetConnection(String requestName, String requestAddress) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "onTaskNoInternetConnection", "");


        if (serviceCount == 0) {
            ApplicaitonClass.isInternetPresent = false;
            final ProgressBarClass progressionClass = new ProgressBarClass(ManagerDCRBackDated.this);
            // Parsing, list building and the view work are posted with runOnUiThread, so the
            // shared lists only change on the UI thread and CreateView can touch views.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // If the master parse throws, the error is logged and the steps
                                // below still run with whatever master data earlier loads left.
                                CollectDoctorsNames(GotData_String);
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                            // Order matters: LoadNoNetDcrData keeps only doctors already in the
                            // master list, and the name lookup and view read the lists the earlier
                            // steps filled.
                            LoadNoNetDcrData();
                            CollectDoctorAndLocationNames();
                            CreateView();
                            progressionClass.OffProgressBar();

                        }
                    });
                }
            });
            thread.start();
        } else if (serviceCount == 3) {
            serviceCount = 0;
            toastmessage.ToastCalled(ManagerDCRBackDated.this, "Failed to submit data");
        }
    }

    /**
     * With serviceCount 0 the reply is the DCR list: it is stored through CreateFile and, unless
     * it is exactly two characters long (the length of an empty JSON array "[]"), parsed and
     * drawn. With serviceCount 3 it answers the location post, so the count is reset and the
     * activity finishes.
     */
    public void onTaskFisnishGettingData(final String result) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "onTaskFisnishGettingData", "");
        if (serviceCount == 0) {
            // A two-character reply is only stored; the rows already on screen stay as they were.
            if (result.length() != 2) {
                final ProgressBarClass progressionClass = new ProgressBarClass(ManagerDCRBackDated.this);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CollectDoctorsNames(GotData_String);
                                    // If CollectDoctorsNames throws, this store is skipped, though
                                    // the reply is still parsed and shown below.
                                    CreateFile(result);
                                } catch (JSONException e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                }
                                // Must follow CollectDoctorsNames, since it admits only doctors
                                // already in collectMaster_DoctorCodes.
                                LoadingDCRData(result);
                                getDCPResult_String = result;
                                CollectDoctorAndLocationNames();
                                CreateView();
                                progressionClass.OffProgressBar();
                            }
                        });
                    }
                });
                thread.start();

            } else {
                CreateFile(result);
            }
        } else if (serviceCount == 3) {
            toastmessage.ToastCalled(ManagerDCRBackDated.this, "Please click on customer to continue the reporting");
            serviceCount = 0;
            finish();
        }


    }

    /**
     * Parses the master text with ManagersReportee and appends its location, division and doctor
     * arrays to this activity's lists. Location and doctor arrays are skipped when empty, while
     * divisions are always appended. Nothing is cleared first; lookups use indexOf, which returns
     * the first match.
     */
    public void CollectDoctorsNames(String file) throws JSONException {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "CollectDoctorsNames", "");

        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getAllDoctors(file);
        if (managersReportee.LocationCodeArray.size() != 0) {
            collectMaster_LocationCodes.addAll(managersReportee.LocationCodeArray);
            collectMaster_LocationNames.addAll(managersReportee.LocationNameArray);
        }
        reporteeDivisionArray.addAll(managersReportee.ReporteeDivisionsArray);
        if (managersReportee.DoctorCodeArray.size() != 0) {
            collectMaster_DoctorNames.addAll(managersReportee.DoctorNameArray);
            collectMaster_DoctorCodes.addAll(managersReportee.DoctorCodeArray);
        }
    }

    /**
     * Rebuilds the row lists from a DCR JSON array. A row is kept only if its DoctorCode is
     * non-empty, does not contain "null", is in the master list and has not been seen yet, so the
     * first row per doctor wins. Example: rows for D1, D1 and D9, with D9 absent from the master,
     * keep only the first D1. On a parse error the rows read so far remain.
     */
    public void LoadingDCRData(String value) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "LoadingDCRData", "");

        // Cleared first so a reload replaces the rows; the master lists are left as they are.
        getDoctorsStatus_Array.clear();
        fetched_DoctorCodes.clear();
        fetched_LocationCodes.clear();
        photoStatusArray.clear();
        locationMetStatusArray.clear();
        try {
            //new json array for to feed the data
            JSONArray Jarray = new JSONArray(value);
            //for loop used for to feed the data
            for (int i = 0; i < Jarray.length(); i++) {
                JSONObject Jasonobject = Jarray.getJSONObject(i);
                String doctors_Code = Jasonobject.getString("DoctorCode");
                String status_Code = Jasonobject.getString("PlanStatus");
                String location_Code = Jasonobject.getString("LocationCode");
                String photoStatusCount = Jasonobject.getString("PhotoStatus");
                if (!doctors_Code.contains("null")
                        && !doctors_Code.equalsIgnoreCase("") && !fetched_DoctorCodes.contains(doctors_Code) && collectMaster_DoctorCodes.contains(doctors_Code)) {
                    getDoctorsStatus_Array.add(status_Code);
                    fetched_DoctorCodes.add(doctors_Code);
                    fetched_LocationCodes.add(location_Code);
                    photoStatusArray.add(photoStatusCount);
                    if (Jasonobject.has("LocationMetStatus")) {
                        locationMetStatusArray.add(Jasonobject.getString("LocationMetStatus"));
                    }

                }
            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Hands the raw reply text, including a two-character one, to OfflineFiles.StoreDCRData.
     */
    public void CreateFile(String result) {
        OfflineFiles storeOfflineFiles = new OfflineFiles(ManagerDCRBackDated.this);
        storeOfflineFiles.StoreDCRData(result);

    }


    /**
     * Same clearing and filtering as LoadingDCRData, but the JSON comes from
     * OfflineFiles.getDCRData and is also kept in getDCPResult_String.
     */
    public void LoadNoNetDcrData() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "LoadNoNetDcrData", "");

        getDoctorsStatus_Array.clear();
        fetched_DoctorCodes.clear();
        fetched_LocationCodes.clear();
        photoStatusArray.clear();
        locationMetStatusArray.clear();
        OfflineFiles storeOfflineFiles = new OfflineFiles(ManagerDCRBackDated.this);
        String value = storeOfflineFiles.getDCRData();
        getDCPResult_String = value.toString();
        try {
            //new json array for to feed the data
            JSONArray Jarray = new JSONArray(value);
            //for loop used for to feed the data
            for (int i = 0; i < Jarray.length(); i++) {
                JSONObject Jasonobject = Jarray.getJSONObject(i);
                String doctors_Code = Jasonobject.getString("DoctorCode");
                String status_Code = Jasonobject.getString("PlanStatus");
                String location_Code = Jasonobject.getString("LocationCode");
                String photoStatusCount = Jasonobject.getString("PhotoStatus");
                if (!doctors_Code.contains("null")
                        && !doctors_Code.equalsIgnoreCase("") && !fetched_DoctorCodes.contains(doctors_Code) && collectMaster_DoctorCodes.contains(doctors_Code)) {
                    getDoctorsStatus_Array.add(status_Code);
                    fetched_DoctorCodes.add(doctors_Code);
                    fetched_LocationCodes.add(location_Code);
                    photoStatusArray.add(photoStatusCount);
                    if (Jasonobject.has("LocationMetStatus")) {
                        locationMetStatusArray.add(Jasonobject.getString("LocationMetStatus"));
                    }
                }
            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Turns each fetched code pair into names. Since the loaders admit only unique doctor codes
     * present in the master list, every fetched doctor is found and added once, so row i of
     * show_DoctorCodes matches row i of the fetched, status and photo lists, which CreateView and
     * the listeners rely on. show_LocationNames gets each distinct name once, in first-seen order,
     * and does not line up with rows.
     */
    public void CollectDoctorAndLocationNames() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "CollectDoctorAndLocationNames", "");

        show_LocationNames.clear();
        show_DoctorNames.clear();
        show_DoctorCodes.clear();

        for (int i = 0; i < fetched_LocationCodes.size(); i++) {
            String loc_code = fetched_LocationCodes.get(i).toString();
            String doc_code = fetched_DoctorCodes.get(i).toString();
            String location_Name = "";
            String doctor_Name = "";
            // 201501 marks not found. Example: a code at master position 4 sets the index to 4; a
            // missing code leaves 201501 and its name is skipped.
            int loc_Index = 201501;
            int doc_Index = 201501;

            if (collectMaster_LocationCodes.contains(loc_code)) {
                loc_Index = collectMaster_LocationCodes.indexOf(loc_code);
            }
            if (collectMaster_DoctorCodes.contains(doc_code)) {
                doc_Index = collectMaster_DoctorCodes.indexOf(doc_code);
            }
            if (loc_Index != 201501) {
                location_Name = (String) collectMaster_LocationNames.get(loc_Index);
                if (!show_LocationNames.contains(location_Name)) {
                    show_LocationNames.add(location_Name);
                }
            }
            if (doc_Index != 201501) {
                doctor_Name = (String) collectMaster_DoctorNames.get(doc_Index);

                if (!show_DoctorCodes.contains(doc_code)) {
                    show_DoctorNames.add(doctor_Name);
                    show_DoctorCodes.add(doc_code);
                }
            }

        }
    }

    /**
     * Draws one row per show_DoctorNames entry: name button and status icon on top, optional
     * location and camera icons below. Status, photo and met values are read at the same index i,
     * so the lists must stay aligned.
     */
    public void CreateView() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "CreateView", "");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width_Screen = size.x;
        int y = size.y;

        LinearLayout mainLL = (LinearLayout) findViewById(R.id.LL_ListDoctors);
        // Emptied first so each reload redraws the list instead of appending to it.
        mainLL.removeAllViews();
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
        LinearLayout.LayoutParams btnpanned_lp;
        // Icon height is a raw pixel count chosen by screen width: a 540-pixel-wide display gets
        // 60, a 720-pixel one 120.
        if (width_Screen <= 540) {
            btnpanned_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 60, 2f);
        } else {
            btnpanned_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 120, 2f);
        }
        for (int i = 0; i < show_DoctorNames.size(); i++) {
            String checkReporting = getDoctorsStatus_Array.get(i).toString();
            String photoStatus = photoStatusArray.get(i).toString();
            String locationMetStatus = locationMetStatusArray.get(i).toString();

            LinearLayout topLL = new LinearLayout(this);
            topLL.setOrientation(LinearLayout.VERTICAL);
            LinearLayout doctorHL = new LinearLayout(this);
            doctorHL.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout doctorNameHL = new LinearLayout(this);
            doctorNameHL.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout fontHL = new LinearLayout(this);
            fontHL.setOrientation(LinearLayout.HORIZONTAL);

            final Button doctor_btn = new Button(this);
            final FontView plannedBTN = new FontView(this);
            plannedBTN.setTextSize(ApplicaitonClass.fontPixelValue);
            plannedBTN.setTextColor(Color.parseColor("#000000"));

            plannedBTN.setBackground(null);
            doctor_btn.setBackground(null);
            doctor_btn.setTextColor(Color.parseColor("#000000"));
            doctor_btn.setText(show_DoctorNames.get(i).toString());
            doctor_btn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            sublp.setMargins(5, 2, 5, 2);
            topLL.setLayoutParams(sublp);
            doctorNameHL.setLayoutParams(lp);
            fontHL.setLayoutParams(lp);
            // The row index as id lets the shared listeners find this row.
            plannedBTN.setId(i);

            doctorNameHL.addView(doctor_btn);

            // Reported rows get no listener on the name, so they cannot be opened again; Planned
            // and any other status are underlined and clickable.
            if (checkReporting.equalsIgnoreCase("Reported")) {

                plannedBTN.setText(getResources().getString(R.string.icon_reported));
                topLL.setBackgroundColor(getResources().getColor(R.color.colorReported));
                plannedBTN.setOnClickListener(planbtnclick);
            } else if (checkReporting.equalsIgnoreCase("Planned")) {
                plannedBTN.setText(getResources().getString(R.string.icon_planned));
                doctor_btn.setOnClickListener(Doctorbtnclick);
                doctor_btn.setPaintFlags(doctor_btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                topLL.setBackgroundColor(getResources().getColor(R.color.colorPlanned));
                plannedBTN.setOnClickListener(planbtnclick);
            } else {
                plannedBTN.setText(getResources().getString(R.string.icon_schedulevisits));
                doctor_btn.setOnClickListener(Doctorbtnclick);
                doctor_btn.setPaintFlags(doctor_btn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                topLL.setBackgroundColor(getResources().getColor(R.color.colorSchedule));

            }
            fontHL.addView(plannedBTN);
            topLL.setBackgroundColor(getResources().getColor(R.color.newColor));
            doctorHL.addView(doctorNameHL);
            doctorHL.addView(fontHL);

            LinearLayout bottomLayout = new LinearLayout(this);
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL);

            FontView locationButton = new FontView(this);
            locationButton.setText(getResources().getString(R.string.icon_locaiton));
            locationButton.setLayoutParams(btnpanned_lp);
            // Same row-index id, read by locationButtonAction.
            locationButton.setId(i);
            locationButton.setTextColor(Color.parseColor("#000000"));
            locationButton.setOnClickListener(locationButtonAction);
            locationButton.setBackground(null);
            // The location icon appears only when the met/not-met feature is on, the row's
            // LocationMetStatus is "0" and the row is not Reported.
            if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1  && locationMetStatus.equalsIgnoreCase("0") && !checkReporting.equalsIgnoreCase("Reported")) {
                bottomLayout.addView(locationButton);
            }

            FontView cameraBTN = new FontView(this);
            cameraBTN.setText(getResources().getString(R.string.icon_camera));
            cameraBTN.setLayoutParams(btnpanned_lp);
            cameraBTN.setTextColor(Color.parseColor("#000000"));
            cameraBTN.setBackground(null);
            // With photos enabled, a PhotoStatus of "1" shows an image icon with no listener; any
            // other value shows the camera icon that opens the photo screen for this row.
            if (ApplicaitonClass.isPhotoRequired == 1) {
                if (photoStatus.equalsIgnoreCase("1")) {
                    cameraBTN.setText(getResources().getString(R.string.icon_image));
                } else {
                    cameraBTN.setText(getResources().getString(R.string.icon_camera));
                    cameraBTN.setId(i);
                    cameraBTN.setOnClickListener(camerabtnclick);

                }
                bottomLayout.addView(cameraBTN);
            }

            topLL.addView(doctorHL);
            topLL.addView(bottomLayout);
            mainLL.addView(topLL);
        }
    }

    /**
     * Opens DCRPhotoCaptureClass for row id, passing the row's doctor and location codes together
     * with many global ApplicaitonClass settings and session values as extras.
     */
    private void callDCRPhotoScreen(int id) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "callDCRPhotoScreen", "");

        String doctorNameString = "";
        String doctorCodeString = "";
        String locationCode = "";
        doctorNameString = show_DoctorNames.get(id).toString();
        doctorCodeString = show_DoctorCodes.get(id).toString();
        locationCode = fetched_LocationCodes.get(id).toString();
        Intent act2 = new Intent(getApplicationContext(), DCRPhotoCaptureClass.class);
        act2.putExtra("DoctorName", doctorNameString);
        act2.putExtra("DoctorCode", doctorCodeString);
        act2.putExtra("LocationCode", locationCode);
        act2.putExtra("hqLocationString", ApplicaitonClass.hqLocationString);
        act2.putExtra("role_ID", ApplicaitonClass.role_ID);
        act2.putExtra("otherWorkStatus", ApplicaitonClass.otherWorkStatus);
        act2.putExtra("getBaseURL", ApplicaitonClass.getBaseURL);
        act2.putExtra("getWebBaseURL", ApplicaitonClass.getWebBaseURL);
        act2.putExtra("loginID", ApplicaitonClass.loginID);
        act2.putExtra("password", ApplicaitonClass.password);
        act2.putExtra("companyID", ApplicaitonClass.companyID);
        act2.putExtra("storeDate", ApplicaitonClass.storeDate);
        act2.putExtra("currentVersion", ApplicaitonClass.currentVersion);
        act2.putExtra("passCode", ApplicaitonClass.passCode);
        act2.putExtra("cookiesHeader", ApplicaitonClass.cookiesHeader);
        act2.putExtra("isCokkieStored", ApplicaitonClass.isCokkieStored);
        act2.putExtra("isSignatureRequired", ApplicaitonClass.isSignatureRequired);
        act2.putExtra("isLocationRequired", ApplicaitonClass.isLocationRequired);
        act2.putExtra("isPhotoRequired", ApplicaitonClass.isPhotoRequired);
        act2.putExtra("isOrderBookingRequired", ApplicaitonClass.isOrderBookingRequired);
        act2.putExtra("isCollectionRequired", ApplicaitonClass.isCollectionRequired);
        act2.putExtra("isGPSRequired", ApplicaitonClass.isGPSRequired);
        act2.putExtra("isTaskRequired", ApplicaitonClass.isTaskRequired);
        act2.putExtra("isEDetailingRequired", ApplicaitonClass.isEDetailingRequired);
        act2.putExtra("isSMSRequired", ApplicaitonClass.isSMSRequired);
        act2.putExtra("isAddCustomerRequired", ApplicaitonClass.isAddCustomerRequired);
        act2.putExtra("isETraningRequired", ApplicaitonClass.isETraningRequired);
        act2.putExtra("isDiscountRequired", ApplicaitonClass.isDiscountRequired);
        startActivity(act2);
    }

    /**
     * Shows the confirmation dialog that leads to the new-doctor entry screen.
     */
    public void morebuttonAction(View v) {
        showsAlertView();
    }

    public void OtherWorkAction(View v) {

        Intent act2 = new Intent(getApplicationContext(), ManagerLandingPageActivity.class);
        startActivity(act2);
    }

    public void dayCommentAction(View v) {
    }

    /**
     * The dialog cannot be dismissed by touching outside it: YES calls AddNewDoctorAction, NO only
     * closes it.
     */
    private void showsAlertView() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "showsAlertView", "");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManagerDCRBackDated.this);
        alertDialog.setCancelable(false);
        TextView tw = new TextView(this);
        tw.setTextColor(Color.WHITE);
        tw.setText("BACK DATED REPORTING");
        tw.setBackgroundColor(getResources().getColor(R.color.boderColor));
        tw.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(tw);
        alertDialog.setMessage("You are adding back dated reporting customers");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AddNewDoctorAction();

            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Extras tag the request with page "MDCR" and the BackDated marker.
     */
    public void AddNewDoctorAction() {
        Intent act2 = new Intent(getApplicationContext(), ManagerNewDoctorEntry.class);
        act2.putExtra("page", "MDCR");
        act2.putExtra("BackDated", "BackDated");
        startActivity(act2);
    }

    public void dcpbuttonAction(View v) {
        Intent act2 = new Intent(getApplicationContext(), ManagerReportClass.class);
        startActivity(act2);
    }

    public void dcrbuttonAction(View v) {
    }

    public void LeaveActionClicked(View c) {
        Intent act2 = new Intent(ManagerDCRBackDated.this, ManagerLeaveSummary.class);
        startActivity(act2);
    }


    public void ExpensesctionClicked(View c) {
        Intent act2 = new Intent(ManagerDCRBackDated.this, ManagerExpensesSummary.class);
        startActivity(act2);
    }

    public void LeaveApprovalctionClicked(View c) {
        Intent act2 = new Intent(ManagerDCRBackDated.this, ManagerLeaveApproval.class);
        startActivity(act2);
    }

    /**
     * Starts ManagerHomeClass instead of calling super, so Back does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent act2 = new Intent(ManagerDCRBackDated.this, ManagerHomeClass.class);
        startActivity(act2);
    }

    /**
     * Refetches the DCR list on every resume, so the rows reflect reports made on the screens
     * opened from here. While a location post is pending (serviceCount 3) the refetch is skipped,
     * as its reply would be read as the post's. serviceCount is not reset here.
     */
    @Override
    protected void onResume() {
        ApplicaitonClass.activityResumed();
        if (serviceCount != 3) {
            task_Back = new MethodExecutor(this);
            task_Back.setDelegate(this);
            MethodInfo methodInfo_Back = new ManagerDCRMethodInfo(LoginID_String, "");
            task_Back.execute(methodInfo_Back);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    public void newCustomerAction(View view) {
        Intent i = new Intent(this, NewCustomerEntryClass.class);
        startActivity(i);

    }

    /**
     * Asks whether the user is at the customer's location; either answer sets reportedStatus and
     * goes on to trackCustomerLocation, and the dialog can only be left by answering.
     */
    private void locationSendingAlert() {

        ApplicaitonClass.crashlyticsLog("ManagerDCR", "locationSendingAlert", "");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView tw = new TextView(this);
        tw.setTextColor(Color.WHITE);
        tw.setText("LOCATION REPORTING");
        tw.setBackgroundColor(getResources().getColor(R.color.boderColor));
        tw.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(tw);
        alert.setMessage("Are you currently reporting from customer location");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reportedStatus = "1";
                trackCustomerLocation();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reportedStatus = "2";
                trackCustomerLocation();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * The permission request in checkForLocation is asynchronous, so this check does not wait for
     * the user's answer. When location is off, only the settings request is shown and nothing here
     * posts later; the icon must be tapped again.
     */
    private void trackCustomerLocation() {
        checkForLocation();
        if (ApplicaitonClass.isLocationEnable) {
            postTrackCustomerLocationMethodInfo();
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(ManagerDCRBackDated.this);
        }
    }

    private void checkForLocation() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "checkForLocation", "");

        grantPermissionForLocation();
        loadLocationDelegate();
    }

    private void grantPermissionForLocation() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "grantPermissionForLocation", "");

        // Requests fine location whenever it is not yet granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    RequestPermissionLocationCode);

        }
    }

    /**
     * Builds a new LocationGetTaskDelegate on each call and sets this activity as its listener;
     * called from onCreate and before each post.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "loadLocationDelegate", "");

        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "updatedLocationMethod", "");

        latitudeString = ApplicaitonClass.newLatitude;
        longitudeString = ApplicaitonClass.newLongitude;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "onRequestPermissionsResult", "");

        switch (requestCode) {
            case RequestPermissionLocationCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

    /**
     * Setting serviceCount to 3 before executing routes this request's reply to the location
     * branches of both callbacks. The post carries the login id, the picked doctor and location
     * codes, the current coordinates and reportedStatus.
     */
    private void postTrackCustomerLocationMethodInfo() {
        serviceCount = 3;
        MethodExecutor task_TrackLocation = new MethodExecutor(this);
        task_TrackLocation.setDelegate(this);
        MethodInfo methodInfo_TrackLocation =
                new DCRTrackLocationMethodInfo(ApplicaitonClass.loginID, doctorCodeSelected,
                        doctorLocationCodeSelected, latitudeString, longitudeString, reportedStatus, "0", "");
        task_TrackLocation.execute(methodInfo_TrackLocation);
    }
}
