/*
 * Shows the day's customer plan for the logged-in user and lets each listed customer open related
 * screens. On create it reads master data from an offline store and requests today's DCR data. The
 * delegate callback parses master and DCR data on a worker thread, keeps only DCR rows whose
 * customer is in the master data, and builds one row view per customer on the UI thread. A set of
 * parallel lists, one entry per row, is the shared state; the row views and click handlers index
 * it by the view id each control was given. A later request through the same delegate fetches a
 * driving route, and serviceCount tells the two kinds of response apart before the route is drawn
 * on a map panel.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.dornetec.kristabApp.JsonServices.CallType;
import com.dornetec.kristabApp.JsonServices.DCRJsonService;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.GoogleDirectionApiService;
import com.dornetec.kristabApp.MethodInfos.DistanceAndTimeMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.supportfiles.FontFlatIcon;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own task delegate and its own map callback, so network responses and the map handle
 * both come back into this activity's fields.
 */
public class DCPClass extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback {


    /**
     * Text views of the customer info panel, filled by CollectDoctorsInfo when a row's info button
     * is pressed.
     */
    TextView name_TXT, qualification_TXT, address_TXT, geography_TXT, phonenumber_TXT, customerTypeTXT;
    TextView chemsits_TXT, standardvisits_TXT;
    MethodExecutor task_Back;
    String LoginID_String;
    /**
     * Master doctor codes and names from the offline master file. Each name list lines up index
     * for index with its code list, and every lookup pairs indexOf on the codes with get on the
     * names.
     */
    ArrayList collectMaster_DoctorCodes, collectMaster_DoctorNames;
    /**
     * Pre-call objective IDs and names, aligned by index; ShowListSavedDataPopUp maps a saved
     * objective ID to its display name through them.
     */
    ArrayList callObjectiveID_Array, callObjectiveName_Array;
    ArrayList collectMaster_LocationCodes, collectMaster_LocationNames;
    /**
     * show_DoctorNames and show_DoctorCodes hold one entry per row in display order.
     * show_LocationNames is deduplicated by name on its own, so its indexes do not follow the
     * rows.
     */
    ArrayList show_LocationNames, show_DoctorNames, show_DoctorCodes, getDoctorsStatus_Array, rcpaCount_Array, pvdCount_Array;
    ArrayList DCRsavedList_Array, campaignDoctors_Array;
    /**
     * Per-row DCR values in response order. After CollectDoctorAndLocationNames they are trimmed
     * so index i matches show_DoctorNames.get(i).
     */
    ArrayList fetched_DoctorCodes;
    ArrayList fetched_LocationCodes;
    /**
     * Record kind per row ("MTP", "DCP" or "DCR"), counted in CreateView's heading tallies.
     */
    ArrayList recordStatusList = new ArrayList();
    Button menu_Button;
    Animation rotation_Animation, reverse_Animation;
    int width_Screen, height_Screen;
    /**
     * Master file JSON text read from offline storage, parsed again for each info lookup.
     */
    String GotData_String;
    /**
     * Tells the delegate callbacks which request answered: 0 for the initial DCR load, 5 once a
     * route request has been sent.
     */
    int serviceCount = 0;
    ApplicaitonClass appStorage;

    /**
     * Doctor and location picked by the info button; CollectDoctorsInfo reads these fields instead
     * of taking parameters.
     */
    String infoSelectedDoctor_String = "", infoSelectedLocation_String = "";
    Boolean isInternetPresent = false;
    boolean isRotote = true;
    /**
     * savedData is "NO" after an online load and "YES" after an offline load and is forwarded to
     * the entry screen; getDCPResult_String keeps the raw DCR JSON for the saved-details popup.
     */
    String savedData = "NO", getDCPResult_String = "";
    boolean checkInternetConnection = false;
    ArrayList showSavedBrands = new ArrayList();
    ArrayList collectMultiLocationList = new ArrayList();
    ArrayList isNextCustomerList = new ArrayList();
    ArrayList customerTypeArray = new ArrayList();
    ArrayList<LatLng> coordinatesStepsArray = new ArrayList<>();
    /**
     * Points decoded from the route's encoded polylines, drawn in order as one line by
     * addPolyLinesOnMap.
     */
    ArrayList<LatLng> coordinatesStepsPolylineArray = new ArrayList<>();
    private GoogleMap map;
    /**
     * True while the map panel is showing; onBackPressed closes the panel instead of leaving the
     * screen.
     */
    boolean isMapopen = false;
    ArrayList orderDatesList = new ArrayList();
    ArrayList collectionDatesList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Reuses the DCR layout, so the title and customer heading are replaced with this screen's
        // texts below.
        setContentView(R.layout.dcr_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.dcpTitle));

        TextView CustomerTitleTextView = (TextView) findViewById(R.id.CustomerTitleTextView);
        CustomerTitleTextView.setText("PLAN CUSTOMER");

        // The new-customer button is shown only when the flag equals exactly 1; any other value
        // hides it.
        if (ApplicaitonClass.isAddCustomerRequired != 1) {
            findViewById(R.id.newCustomerButton).setVisibility(View.GONE);
        }
        Crashlytics.log("DCPClass > onCreate");

        // The screen width is kept for the font-size choice in CreateView, which compares it
        // against 540 pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_Screen = size.x;
        height_Screen = size.y;


        // Loading an rotation animation for exapnd option
        rotation_Animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        reverse_Animation = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);

        menu_Button = (Button) findViewById(R.id.moreBTN);

        // All row lists are created before the request starts, because the result callbacks append
        // into them rather than creating them.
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
        rcpaCount_Array = new ArrayList();
        pvdCount_Array = new ArrayList();
        DCRsavedList_Array = new ArrayList();
        campaignDoctors_Array = new ArrayList();
        callObjectiveID_Array = new ArrayList();
        callObjectiveName_Array = new ArrayList();


        // The cast only succeeds when the app's Application object is an ApplicaitonClass;
        // otherwise it throws ClassCastException.
        appStorage = (ApplicaitonClass) getApplicationContext();
        LoginID_String = ApplicaitonClass.loginID;


        new OfflineFiles(this);
        // Master data comes only from the offline store here; it is parsed later on the worker
        // thread started by the result callback.
        GotData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");

        task_Back = new MethodExecutor(DCPClass.this);
        // The delegate is set before execute so the response arrives in onTaskFisnishGettingData
        // or onTaskNoInternetConnection while serviceCount is still 0.
        task_Back.setDelegate(DCPClass.this);


        // Requests the DCR data for the logged-in user and today's date.
        DCRMethodInfo dcrMethodInfo = new DCRMethodInfo(ApplicaitonClass.loginID, URLClass.getTodayDateInString());
        task_Back.execute(dcrMethodInfo);


        name_TXT = (TextView) findViewById(R.id.name_TXT);
        qualification_TXT = (TextView) findViewById(R.id.qualification_TXT);
        address_TXT = (TextView) findViewById(R.id.address_TXT);
        geography_TXT = (TextView) findViewById(R.id.geography_TXT);
        chemsits_TXT = (TextView) findViewById(R.id.chemsits_TXT);
        standardvisits_TXT = (TextView) findViewById(R.id.standardvisits_TXT);
        phonenumber_TXT = (TextView) findViewById(R.id.phonenumber_TXT);
        customerTypeTXT = (TextView) findViewById(R.id.customerTypeTXT);

        ScrollView myScrollView = (ScrollView) findViewById(R.id.SCROLLMAIN);
        myScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (!isRotote) {
                    isRotote = false;
                    findViewById(R.id.blur_Layout).setVisibility(View.GONE);
                    morebuttonAction(v);
                }
                return false;
            }
        });


        if (ApplicaitonClass.loadInfoWindow) {
            // The static flag is cleared before showing the legend, so it pops up automatically
            // only once until the flag is set again elsewhere.
            ApplicaitonClass.loadInfoWindow = false;
            showsInfoAlert();
        }

        FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_info));
        // The top-right info icon reopens the same legend dialog at any time.
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showsInfoAlert();
            }
        });

    }


    /**
     * Builds one inflated row per entry of show_DoctorNames and adds it to the customer list. It
     * must run on the UI thread after CollectDoctorAndLocationNames, because it reads every
     * parallel list at index i and needs them all to be at least as long as show_DoctorNames.
     */
    public void CreateView() {
        ApplicaitonClass.crashlyticsLog("DCPClass", "CreateView", "");

        LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.LL_ListDoctors);

        // Tallies by record kind. Example: kinds MTP, DCP, DCR, DCR with statuses Planned,
        // Planned, Reported, Planned give mtpCount 1, dcpCount 2 (the DCP row and the unreported
        // DCR row) and dcrCount 1.
        int mtpCount = 0;
        int dcpCount = 0;
        int dcrCount = 0;
        int nextVisitCount = 0;
        for (int i = 0; i < recordStatusList.size(); i++) {
            String statusName = recordStatusList.get(i).toString();
            // getDoctorsStatus_Array must have at least as many entries as recordStatusList, since
            // both are read at the same index.
            String checkReporting = getDoctorsStatus_Array.get(i).toString();
            if (statusName.equalsIgnoreCase("MTP")) {
                mtpCount = mtpCount + 1;
            } else if (statusName.equalsIgnoreCase("DCP")) {
                if (!checkReporting.equals("Reported")) {
                    dcpCount = dcpCount + 1;
                }
            } else if (statusName.equalsIgnoreCase("DCR")) {
                if (!checkReporting.equals("Reported")) {
                    dcpCount = dcpCount + 1;
                } else {
                    dcrCount = dcrCount + 1;
                }
            }
        }

        for (int i = 0; i < isNextCustomerList.size(); i++) {
            // A row counts as a next visit only when its flag text is "1"; comparison ignores
            // case.
            if (isNextCustomerList.get(i).toString().equalsIgnoreCase("1")) {
                nextVisitCount = nextVisitCount + 1;

            }
        }

        String mtpString = "MTP :" + mtpCount;
        String dcpString = "Planned :" + dcpCount;
        String nextCustomerString = "Next Visiting :" + nextVisitCount;

        // Each tally is wrapped in an HTML font tag whose colour is the integer value of a colour
        // resource.
        mtpString = "<font color=" + getResources().getColor(R.color.greyColor) + ">" + mtpString + "</font>";
        dcpString = "<font color=" + getResources().getColor(R.color.directDCPColor) + ">" + dcpString + "</font>";
        nextCustomerString = "<font color=" + getResources().getColor(R.color.colorTopBar) + ">" + nextCustomerString + "</font>";


        String Hector = mtpString + "  " + dcpString + "  " + nextCustomerString;


        int fontPixelValue = ApplicaitonClass.fontPixelValue;
        if (width_Screen <= 540) {
            fontPixelValue = fontPixelValue - 5;
        }


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        int doctorsCount = show_DoctorNames.size();


        for (int i = 0; i < show_DoctorNames.size(); i++) {
            View layoutView = null;
            // The row index i is the key shared by all lists, so statuses, codes and counts are
            // read at i rather than looked up by name.
            String statusName = recordStatusList.get(i).toString();
            final String checkReporting = getDoctorsStatus_Array.get(i).toString();

            String staredDoctor = campaignDoctors_Array.get(i).toString();
            String customerCode = show_DoctorCodes.get(i).toString();
            String destinationCoordinates = "";
            String destinationLatitude = "";
            String isPriorityCustomer = "0";
            // Coordinates and priority come from the global customer lists, found by customer
            // code; with no match the row keeps empty coordinates and priority "0".
            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    destinationCoordinates = ApplicaitonClass.customerCoordinatesList.get(indexValue).toString();
                    isPriorityCustomer = ApplicaitonClass.customerPriorityList.get(indexValue).toString();
                }
                if (destinationCoordinates.length() != 0) {
                    // The text before the first comma is taken as latitude. Example: "0,0" gives
                    // "0", so the route block below is skipped; empty coordinates give "", which
                    // is not "0" and passes that check.
                    destinationLatitude = destinationCoordinates.split(",")[0];
                }
            }


            layoutView = inflater.inflate(R.layout.dcr_row_layout, null);
            Button Name_Button = (Button) layoutView.findViewById(R.id.customerName);
            Name_Button.setGravity(Gravity.LEFT);
            Name_Button.setBackground(null);
            Name_Button.setText(show_DoctorNames.get(i).toString());

            FontView handFont = (FontView) layoutView.findViewById(R.id.handFont);
            handFont.setTextColor(Color.parseColor("#000000"));
            handFont.setBackground(null);
            // Each row's controls get the row index as their view id, and the click handlers read
            // getId() back to find the row in the parallel lists.
            handFont.setId(i);


            FontFlatIcon starFont = (FontFlatIcon) layoutView.findViewById(R.id.starFont);
            starFont.setTextColor(Color.parseColor("#000000"));


            starFont.setBackground(null);


            // Route Button
            if (!destinationLatitude.equalsIgnoreCase("0")) {
                if (!checkReporting.equals("Reported")) {
                    if (ApplicaitonClass.isInternetPresent) {
                        FontView routeButton = (FontView) layoutView.findViewById(R.id.routeButton);
                        routeButton.setVisibility(View.GONE);
                        routeButton.setText(getResources().getString(R.string.icon_route));
                        routeButton.setId(i);
                        routeButton.setOnClickListener(routeButtonclick);
                    }
                }
            }

            // Reported rows get the reported icon and no name click; Planned rows get the planned
            // icon, a clickable underlined name and the saved-details popup on the icon; any other
            // status gets the schedule icon and a clickable name.
            if (checkReporting.equals("Reported")) {
                handFont.setText(getResources().getString(R.string.icon_reported));

                handFont.setOnClickListener(planbtnclick);


            } else if (checkReporting.equals("Planned")) {
                Name_Button.setOnClickListener(Doctorbtnclick);
                handFont.setText(getResources().getString(R.string.icon_planned));
                handFont.setOnClickListener(planbtnclick);
                Name_Button.setPaintFlags(Name_Button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // Next-visit customers are shown in the top-bar colour, as explained in the legend
                // dialog.
                if (isNextCustomerList.get(i).toString().equalsIgnoreCase("1")) {
                    Name_Button.setTextColor(getResources().getColor(R.color.colorTopBar));
                }

            } else {
                Name_Button.setOnClickListener(Doctorbtnclick);
                handFont.setText(getResources().getString(R.string.icon_schedulevisits));
                Name_Button.setPaintFlags(Name_Button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


                // The size check guards against a next-customer list shorter than the row count.
                if (isNextCustomerList.size() > i) {

                    if (isNextCustomerList.get(i).toString().equalsIgnoreCase("1")) {
                        Name_Button.setTextColor(getResources().getColor(R.color.colorTopBar));

                    }
                }

            }

            // The campaign flag is compared with the exact text "true", so other spellings leave
            // the star hidden.
            if (staredDoctor.equals("true")) {
                starFont.setVisibility(View.VISIBLE);
            }


            // The priority icon shows only when the global priority value for this customer is
            // "1".
            if (isPriorityCustomer.equalsIgnoreCase("1")) {
                FontFlatIcon priorityFont = (FontFlatIcon) layoutView.findViewById(R.id.priorityFont);
                priorityFont.setVisibility(View.VISIBLE);
            }

            // past visit count details
            FontView pastVisitButton = (FontView) layoutView.findViewById(R.id.pastVisitButton);
            pastVisitButton.setText(getResources().getString(R.string.icon_pvd));
            // The past-visit button shares the row index id with the other row controls.
            pastVisitButton.setId(i);
            pastVisitButton.setOnClickListener(Pvdbtnclick);

            layoutView.findViewById(R.id.pastvisitLayout).setVisibility(View.VISIBLE);

            FonTextViewRegular pastVisitCount = (FonTextViewRegular) layoutView.findViewById(R.id.pastVisitCount);
            // Shows the past-visit count for the row as text taken from the DCR data.
            pastVisitCount.setText(pvdCount_Array.get(i).toString());


            // RCA COunt details
            FontView rcpaButton = (FontView) layoutView.findViewById(R.id.rcpaButton);
            rcpaButton.setText(getResources().getString(R.string.icon_rcp));
            rcpaButton.setId(i);
            rcpaButton.setOnClickListener(Rcpabtnclick);


            FonTextViewRegular rcpCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.rcpCountTextView);
            // Shows the RCPA count for the row, read from rcpaCount_Array at the same index.
            rcpCountTextView.setText(rcpaCount_Array.get(i).toString());


            // Order Details


            if (ApplicaitonClass.isOrderBookingRequired == 1) {

                FontView orderButton = (FontView) layoutView.findViewById(R.id.orderButton);
                orderButton.setText(getResources().getString(R.string.icon_orderBooking));
                orderButton.setId(i);

                orderButton.setVisibility(View.VISIBLE);
                orderButton.setOnClickListener(orderBookingButtonClick);


                FonTextViewRegular orderCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderCount);
                orderCountTextView.setVisibility(View.VISIBLE);
                orderCountTextView.setText(orderDatesList.get(i).toString());

                layoutView.findViewById(R.id.orderLayout).setVisibility(View.VISIBLE);
            }


            // Collection Details


            if (ApplicaitonClass.isCollectionRequired == 1) {

                FontView collectionButton = (FontView) layoutView.findViewById(R.id.collectionButton);
                collectionButton.setText(getResources().getString(R.string.icon_collection));
                collectionButton.setId(i);

                collectionButton.setVisibility(View.VISIBLE);
                collectionButton.setOnClickListener(collectionButtonclick);

                FonTextViewRegular collectionCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.collectionCount);
                collectionCountTextView.setVisibility(View.VISIBLE);
                collectionCountTextView.setText(collectionDatesList.get(i).toString());

                layoutView.findViewById(R.id.collectionLayout).setVisibility(View.VISIBLE);
            }


            // info button
            FontView infoButton = (FontView) layoutView.findViewById(R.id.infoButton);
            infoButton.setText(getResources().getString(R.string.icon_info));
            infoButton.setBackground(null);
            infoButton.setId(i);
            // The info button opens the in-screen info panel for this row through infobtnclick.
            infoButton.setOnClickListener(infobtnclick);


            // The RCPA section stays hidden unless the RCPA flag is exactly 1.
            if (ApplicaitonClass.isRCPARequired == 1) {
                layoutView.findViewById(R.id.rcpaLayout).setVisibility(View.VISIBLE);
            }


            // Reported customers are not listed
            if (!checkReporting.equals("Reported")) {
                // Reported rows are still inflated and counted above; only adding them is skipped,
                // so view ids keep pointing at list indexes, not at positions in the layout.
                mainLalyout.addView(layoutView);
            }



        }
    }


    /**
     * Publishes the row's customer name, code, location and type through static fields of
     * ApplicaitonClass, then opens the order and collection screen. Nothing opens when the code is
     * not in ApplicaitonClass.customerCodeList.
     */
    View.OnClickListener collectionButtonclick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCRclass", "routeButtonclick", "");
            FontView button = (FontView) v;
            int indexID = button.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();


            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    ApplicaitonClass.orderCustomerNameString = ApplicaitonClass.customerNameList.get(indexValue).toString();
                    ApplicaitonClass.orderCustomerCodeString = customerCode;
                    ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(indexID).toString();
                    // The order customer type is cleared and the row's type goes into the
                    // selected-type field instead.
                    ApplicaitonClass.orderCustomerTypeString = "";
                    ApplicaitonClass.selectedCustomerTypeString = customerTypeArray.get(indexID).toString();
                    int locationIndex = collectMaster_LocationCodes.indexOf(ApplicaitonClass.orderLocationCodeString);
                    // If the row's location code is not in the master list, the location name
                    // falls back to an empty string rather than failing on index -1.
                    ApplicaitonClass.orderLocationString = locationIndex >= 0 ? (String) collectMaster_LocationNames.get(locationIndex) : "";

                    Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                    startActivity(act2);

                }
            }

        }
    };

    /**
     * Publishes the row's customer through static fields and opens the order and collection screen
     * only when a customer type was found.
     */
    View.OnClickListener orderBookingButtonClick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPClass", "orderBookingButtonClick", "");
            // Cleared first so a type left over from an earlier click cannot open the screen for a
            // customer without one.
            ApplicaitonClass.orderCustomerTypeString = "";
            FontView button = (FontView) v;
            int indexID = button.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();


            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    ApplicaitonClass.orderCustomerNameString = ApplicaitonClass.customerNameList.get(indexValue).toString();
                    ApplicaitonClass.orderCustomerCodeString = customerCode;
                    ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(indexID).toString();

                    // The type is read only when customerTypeArray reaches this row; otherwise it
                    // stays empty.
                    if (customerTypeArray.size() > indexID) {
                        ApplicaitonClass.orderCustomerTypeString = customerTypeArray.get(indexID).toString();
                    }
                }
            }


            // Example: an empty type for the row leaves the string "" and no screen opens.
            if (!ApplicaitonClass.orderCustomerTypeString.equals("")) {

                Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                startActivity(act2);

            }

        }
    };


    /**
     * Finds the row by the button's visible text, not by its view id, and opens the plan entry
     * screen for it.
     */
    View.OnClickListener Doctorbtnclick = new View.OnClickListener() {


        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPClass", "Doctorbtnclick", "");
            try {

                Button button = (Button) v;
                String doctorName_String = button.getText().toString();
                String location_Name = "", doctor_Name, doctor_Code, checkReporting;

                for (int i = 0; i < show_DoctorNames.size(); i++) {


                    doctor_Name = show_DoctorNames.get(i).toString();
                    doctor_Code = show_DoctorCodes.get(i).toString();
                    checkReporting = getDoctorsStatus_Array.get(i).toString();
                    // The first row whose name equals the button text wins, so two customers with
                    // the same name both resolve to the earlier row.
                    if (doctorName_String.equals(doctor_Name)) {
                        // The location name is resolved only for the matching row.
                        location_Name = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString()));
                        dcpEntryAction(button.getText().toString(), doctor_Code, location_Name, fetched_LocationCodes.get(i).toString(), checkReporting);
                        break;
                    }

                }


            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };
    /**
     * Opens the RCPA view for the row's customer, sending the doctor code, name and location that
     * match the selected name.
     */
    View.OnClickListener Rcpabtnclick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPClass", "Rcpabtnclick", "");
            try {
                FontView button = (FontView) v;
                int indexID = button.getId();

                String location_Name, doctor_Code;
                String selDoctorCode = "";
                String selLoc = "";
                String selLocCode = "";
                String selectedDoctor = show_DoctorNames.get(indexID).toString();
                // Every row is scanned; each row's name is looked up in the master list by its
                // code, and the last row whose master name equals the selected name sets the
                // values sent.
                for (int i = 0; i < show_DoctorNames.size(); i++) {
                    if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                        String doctorName = (String) collectMaster_DoctorNames.get(collectMaster_DoctorCodes.indexOf(show_DoctorCodes.get(i).toString()));
                        doctor_Code = show_DoctorCodes.get(i).toString();
                        if (selectedDoctor.equals(doctorName)) {
                            location_Name = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString()));


                            selDoctorCode = doctor_Code;
                            selLoc = location_Name;
                            selLocCode = fetched_LocationCodes.get(i).toString();
                        }
                    }
                }


                // The screen opens only if the selected name exists in the master list; otherwise
                // the click does nothing.
                if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                    Intent act2 = new Intent(DCPClass.this, RCPAViewClass.class);
                    act2.putExtra("loginID", LoginID_String);
                    act2.putExtra("keyvalue", URLClass.RCPAData);
                    act2.putExtra("doctorrCode", selDoctorCode);
                    act2.putExtra("doctorName", selectedDoctor);
                    act2.putExtra("Location", selLoc);
                    act2.putExtra("LocationCode", selLocCode);
                    startActivity(act2);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Requests a route from the current position to the row's customer coordinates; the result
     * comes back through onTaskFisnishGettingData.
     */
    View.OnClickListener routeButtonclick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPClass", "routeButtonclick", "");
            FontView button = (FontView) v;
            int indexID = button.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();

            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    // The stored coordinate text is passed unchanged as the destination, so it
                    // must already be in "lat,lng" form.
                    directionsApiService(ApplicaitonClass.customerCoordinatesList.get(indexValue).toString());
                }
            }

        }
    };

    /**
     * Opens the customer details screen for past visits, resolving code and location with the same
     * last-match scan as the RCPA handler.
     */
    View.OnClickListener Pvdbtnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPClass", "Pvdbtnclick", "");

            try {
                FontView button = (FontView) v;
                int indexID = button.getId();

                // The past-visit count is read by view id before the scan and sent as the
                // PastVisit extra.
                String getCount = pvdCount_Array.get(indexID).toString();
                String location_Name, doctor_Code;
                String selDoctorCode = "";
                String selLoc = "";
                String selLocCode = "";
                String selectedDoctor = show_DoctorNames.get(indexID).toString();
                for (int i = 0; i < show_DoctorNames.size(); i++) {

                    if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                        String doctorName = (String) collectMaster_DoctorNames.get(collectMaster_DoctorCodes.indexOf(show_DoctorCodes.get(i).toString()));
                        doctor_Code = show_DoctorCodes.get(i).toString();
                        if (selectedDoctor.equals(doctorName)) {
                            location_Name = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString()));
                            selDoctorCode = doctor_Code;
                            selLocCode = fetched_LocationCodes.get(i).toString();
                            selLoc = location_Name;
                        }
                    }
                }
                if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                    Intent act2 = new Intent(DCPClass.this, CustomerDetailsClass.class);

                    act2.putExtra("loginID", LoginID_String);
                    act2.putExtra("keyvalue", URLClass.PastVisitsData);
                    act2.putExtra("doctorrCode", selDoctorCode);
                    act2.putExtra("doctorName", selectedDoctor);
                    act2.putExtra("Location", selLoc);
                    act2.putExtra("LocationCode", selLocCode);
                    act2.putExtra("PastVisit", getCount);
                    startActivity(act2);
                }


            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };


    /**
     * Opens the plan entry screen for one customer, passing the row status as CheckPlanned and the
     * online/offline marker as savedData.
     */
    private void dcpEntryAction(String doctorName_String, String doctorCode, String locationName_String, String locationCode, String checkReporting) {
        Intent act2 = new Intent(getApplicationContext(), DCPEntryClass.class);
        act2.putExtra("DoctorName", doctorName_String);
        act2.putExtra("DoctorCode", doctorCode);
        act2.putExtra("Location", locationName_String);
        act2.putExtra("LocationCode", locationCode);
        act2.putExtra("CheckPlanned", checkReporting);
        act2.putExtra("savedData", savedData);
        startActivity(act2);
    }

    /**
     * Opens the saved-details popup for the row given by the icon's view id.
     */
    View.OnClickListener planbtnclick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPClass", "planbtnclick", "");
            try {
                FontView button = (FontView) v;

                int indexID = button.getId();
                ShowListSavedDataPopUp(indexID);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Stores the selected doctor and location in fields, shows the info panel and then fills it.
     */
    View.OnClickListener infobtnclick = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCPClass", "infobtnclick", "");
            try {
                FontView button = (FontView) v;
                int indexID = button.getId();

                String infoSelectedDoctor = show_DoctorNames.get(indexID).toString();
                infoSelectedDoctor_String = infoSelectedDoctor;
                // The location name is found through the master code list; an unknown code makes
                // get(-1) throw, and the outer catch only logs it.
                String infoSelectedLocation = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(indexID).toString()));
                infoSelectedLocation_String = infoSelectedLocation;
                findViewById(R.id.doctorinfoLL).setVisibility(View.VISIBLE);
                try {
                    // CollectDoctorsInfo reads infoSelectedDoctor_String and
                    // infoSelectedLocation_String, so both must be set before this call.
                    CollectDoctorsInfo();
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };


    /**
     * Handles a successful response. With serviceCount 0 it is the DCR data and the list is built;
     * with 5 it is a route; any other value is ignored.
     */
    @Override
    public void onTaskFisnishGettingData(final String result) {
        ApplicaitonClass.crashlyticsLog("DCPClass", "onTaskFisnishGettingData", "");
        if (serviceCount == 0) {
            try {
                final ProgressBarClass progressionClass = new ProgressBarClass(DCPClass.this);
                // Parsing runs on a worker thread, and every view change is posted back with
                // runOnUiThread.
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // Master names must be loaded before CollectDoctorAndLocationNames
                            // runs, because that step looks up every DCR code in the master lists.
                            CollectDoctorsNames(GotData_String);
                            // The raw response is stored so the offline path can rebuild the same
                            // list later.
                            CreateFile(result);
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                        // Runs outside the try, so the DCR rows are loaded even if the steps above
                        // throw.
                        LoadingDCPData(result);
                        getDCPResult_String = result;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "NO" marks data that came from the server; it is passed to the
                                // entry screen.
                                savedData = "NO";
                                CollectDoctorAndLocationNames();
                                CreateView();

                                progressionClass.OffProgressBar();
                            }
                        });
                    }
                });
                thread.start();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

        } else if (serviceCount == 5) {
            // A route response replaces the drawn path and opens the map panel.
            getDirectionServiceSteps(result);
        }
    }


    @Override
    public void onTaskNoInternetConnection(String pushLink, String requestBodyData) {
        ApplicaitonClass.crashlyticsLog("DCPClass", "onTaskNoInternetConnection", "");
        if (serviceCount == 0) {

            try {

                // Adding a new customer is hidden while the server is unreachable.
                findViewById(R.id.newCustomerButton).setVisibility(View.GONE);
                final ProgressBarClass progressionClass = new ProgressBarClass(DCPClass.this);
                checkInternetConnection = true;
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            CollectDoctorsNames(GotData_String);
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                        // An empty result makes LoadingDCPData read the stored DCR copy instead.
                        LoadingDCPData("");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CollectDoctorAndLocationNames();
                                CreateView();
                                progressionClass.OffProgressBar();
                                // "YES" marks that the list came from stored data; it is forwarded
                                // to the entry screen.
                                savedData = "YES";
                            }
                        });
                    }
                });
                thread.start();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Opens the DCR screen.
     */
    public void DcrActionClicked(View view) {
        Intent act2 = new Intent(DCPClass.this, DCRclass.class);
        startActivity(act2);
    }

    public void RCPAActionClicked(View view) {
        Intent act2 = new Intent(this, TBEReportClass.class);
        startActivity(act2);
    }

    public void LeaveActionClicked(View view) {
        Intent act2 = new Intent(DCPClass.this, LeaveSummy.class);
        startActivity(act2);
    }

    /**
     * Starts a fresh instance of this screen on top of the current one, which loads its data
     * again.
     */
    public void DCPActionClicked(View view) {
        Intent act2 = new Intent(DCPClass.this, DCPClass.class);
        startActivity(act2);
    }

    public void ExpensesctionClicked(View view) {
        Intent act2 = new Intent(DCPClass.this, ExpensesClass.class);
        startActivity(act2);
    }

    /**
     * Turns on the RegisterClientClass component, sends a home-category main intent and then
     * returns the component to its default enabled state.
     */
    public static void resetPreferredLauncherAndOpenChooser(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, RegisterClientClass.class);
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent selector = new Intent(Intent.ACTION_MAIN);
        selector.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an Activity.
        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(selector);
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }


    /**
     * Parses doctors, locations and pre-call objectives from the master JSON and appends them to
     * the master lists. Any exception is only logged, so the lists can be left partly filled.
     */
    public void CollectDoctorsNames(String GotData) throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCPClass", "CollectDoctorsNames", "");
        try {
            DoctorDetials doctorDetials = new DoctorDetials();
            doctorDetials.getDoctors(GotData);
            doctorDetials.getLocations(GotData);

            collectMaster_DoctorNames.addAll(doctorDetials.DoctorNameArray);
            collectMaster_DoctorCodes.addAll(doctorDetials.DoctorCodeArray);
            collectMaster_LocationNames.addAll(doctorDetials.LocationNameArray);
            collectMaster_LocationCodes.addAll(doctorDetials.LocationCodeArray);


            CallType callType = new CallType();
            // Only objectives of the "PreCall" kind are loaded; the popup uses them to name saved
            // call objectives.
            callType.getCallObjectives(GotData, "PreCall");

            // The objective lists are appended only when at least one objective was found.
            if (callType.CallObjectiveArray.size() != 0) {

                callObjectiveName_Array.addAll(callType.CallObjectiveArray);
                callObjectiveID_Array.addAll(callType.CallObjectiveIDArray);
            }


        } catch (Exception e) {
            Crashlytics.logException(e);
        }


    }

    /**
     * Loads the DCR rows into the parallel lists. Only these six lists are cleared; the others
     * start empty in onCreate and are filled once per load.
     */
    public void LoadingDCPData(String result) {
        collectMultiLocationList.clear();
        isNextCustomerList.clear();
        customerTypeArray.clear();
        orderDatesList.clear();
        collectionDatesList.clear();
        recordStatusList.clear();
        ApplicaitonClass.crashlyticsLog("DCPClass", "LoadingDCPData", "");
        // An empty result, as sent by the offline callback, means the stored copy is read instead.
        if (result.length() == 0) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(DCPClass.this);
            String getserData = storeOfflineFiles.getDCRData();
            result = getserData.toString();
        }

        // The text actually parsed is kept, so the saved-details popup sees the same rows in both
        // online and offline mode.
        getDCPResult_String = result;


        DCRJsonService dcrJsonService = new DCRJsonService();
        // The parser fills one list per field, each in response row order.
        dcrJsonService.loadingDCRData(result);

        // collects DCP Doctors Code

        getDoctorsStatus_Array.addAll(dcrJsonService.statusList);
        // All these lists are appended in the same row order, so entry i of each refers to the
        // same DCR row until CollectDoctorAndLocationNames trims them.
        fetched_DoctorCodes.addAll(dcrJsonService.customerCodeList);
        rcpaCount_Array.addAll(dcrJsonService.rcpCountList);
        pvdCount_Array.addAll(dcrJsonService.psdCountList);
        fetched_LocationCodes.addAll(dcrJsonService.locationCodeList);

        campaignDoctors_Array.addAll(dcrJsonService.campaignCustomerList);

        isNextCustomerList.addAll(dcrJsonService.nextCustomerList);
        customerTypeArray.addAll(dcrJsonService.customerTypeList);
        orderDatesList.addAll(dcrJsonService.orderBookingDatesList);

        collectionDatesList.addAll(dcrJsonService.collectionDatesList);

        recordStatusList.addAll(dcrJsonService.recordStatusList);
    }


    // Stores the DCR response for offline use
    public void CreateFile(String filedata) {
        ApplicaitonClass.crashlyticsLog("DCPClass", "CreateFile", "");
        try {
            OfflineFiles storeOfflineFiles = new OfflineFiles(DCPClass.this);
            // A storage failure is logged only; the online list still builds.
            storeOfflineFiles.StoreDCRData(filedata);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    // Collecting Doctor and Location names from the master data for the fetched codes
    public void CollectDoctorAndLocationNames() {
        ApplicaitonClass.crashlyticsLog("DCPClass", "CollectDoctorAndLocationNames", "");

        try {
            // keptRows records the first DCR row for each doctor code found in the master data.
            // Example: codes D1, D2, D1 with D2 missing from the master list keep only row 0.
            ArrayList<Integer> keptRows = new ArrayList<>();
            for (int i = 0; i < fetched_LocationCodes.size(); i++) {
                // Both indexes keep this value unless the code is found, and the checks below
                // compare against it.
                int loc_Index = 201501, doc_Index = 201501;
                String loc_code = fetched_LocationCodes.get(i).toString();
                String doc_code = fetched_DoctorCodes.get(i).toString();
                if (collectMaster_LocationCodes.contains(loc_code)) {
                    loc_Index = collectMaster_LocationCodes.indexOf(loc_code);
                }
                if (collectMaster_DoctorCodes.contains(doc_code)) {
                    doc_Index = collectMaster_DoctorCodes.indexOf(doc_code);
                }
                if (loc_Index != 201501) {
                    String location_Name = (String) collectMaster_LocationNames.get(loc_Index);
                    // Location names are deduplicated by name alone, so show_LocationNames does
                    // not line up with the rows.
                    if (!show_LocationNames.contains(location_Name)) {
                        show_LocationNames.add(location_Name);
                    }
                }
                if (doc_Index != 201501) {
                    String doctor_Name = (String) collectMaster_DoctorNames.get(doc_Index);
                    // Duplicates are detected by code, so two different codes with the same name
                    // both stay listed.
                    if (!show_DoctorCodes.contains(doc_code)) {
                        show_DoctorNames.add(doctor_Name);
                        show_DoctorCodes.add(doc_code);
                        keptRows.add(i);
                    }
                }
            }
            // Every parallel list is cut down to the kept rows in the same order, so index i
            // across all of them matches show_DoctorNames.get(i) in CreateView and the click
            // handlers.
            keepRows(fetched_DoctorCodes, keptRows);
            keepRows(fetched_LocationCodes, keptRows);
            keepRows(getDoctorsStatus_Array, keptRows);
            keepRows(rcpaCount_Array, keptRows);
            keepRows(pvdCount_Array, keptRows);
            keepRows(campaignDoctors_Array, keptRows);
            keepRows(isNextCustomerList, keptRows);
            keepRows(customerTypeArray, keptRows);
            keepRows(orderDatesList, keptRows);
            keepRows(collectionDatesList, keptRows);
            keepRows(recordStatusList, keptRows);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Replaces the list's contents with the entries at the given indexes, in the given order.
     * Example: list a, b, c with kept 0, 2 becomes a, c.
     */
    private static void keepRows(ArrayList list, ArrayList<Integer> kept) {
        ArrayList rows = new ArrayList();
        for (Integer row : kept) {
            // Indexes past the end of a shorter list are skipped, so that list ends up with fewer
            // entries than the kept index list.
            if (row < list.size()) {
                rows.add(list.get(row));
            }
        }
        // The list is refilled in place rather than replaced, so the activity's fields keep
        // pointing at the same objects.
        list.clear();
        list.addAll(rows);
    }

    // Info button action
    public void CollectDoctorsInfo() throws JSONException {
        // Fills the info panel for the selected doctor and location from the master JSON; any
        // exception is only logged.
        ApplicaitonClass.crashlyticsLog("DCPClass", "CollectDoctorsInfo", "");
        try {
            DoctorDetials doctorDetials = new DoctorDetials();
            // The chemist list and the doctor info map are both built for the selected location
            // and doctor name.
            doctorDetials.getChemistBasedOnDoctors(GotData_String, infoSelectedLocation_String, infoSelectedDoctor_String);

            LinkedHashMap<String, Object> doctorInfoHashMap = doctorDetials.doctorInfoHashMap;
            ArrayList chemsistNames_Array = doctorDetials.ChemistNameArray;

            String infoDoctorName_String, infoDoctorQualification_String, infoDoctorAddress_String;
            String infoDoctorGeography_String, infoStandardVisits_String, infoPhoneNumber_String, infoCustomerTypeString;
            StringBuilder chemist_String = new StringBuilder();

            // Every pass reads the same keys, and the text views are set only when the map's name
            // equals the selected doctor name.
            for (int i = 0; i < doctorInfoHashMap.size(); i++) {
                infoDoctorName_String = (String) doctorInfoHashMap.get("Name");
                infoDoctorQualification_String = (String) doctorInfoHashMap.get("Qualification");
                infoDoctorAddress_String = (String) doctorInfoHashMap.get("Address");
                infoDoctorGeography_String = (String) doctorInfoHashMap.get("Geography");
                infoStandardVisits_String = (String) doctorInfoHashMap.get("Standard Visits");
                infoPhoneNumber_String = (String) doctorInfoHashMap.get("Phone Number");
                infoCustomerTypeString = (String) doctorInfoHashMap.get("Customer Type");

                if (infoSelectedDoctor_String.equals(infoDoctorName_String)) {
                    name_TXT.setText(infoDoctorName_String);
                    qualification_TXT.setText(infoDoctorQualification_String);
                    address_TXT.setText(infoDoctorAddress_String);
                    geography_TXT.setText(infoDoctorGeography_String);
                    standardvisits_TXT.setText(infoStandardVisits_String);
                    phonenumber_TXT.setText(infoPhoneNumber_String);
                    customerTypeTXT.setText(infoCustomerTypeString);


                }
            }
            // Chemist names are joined with ", " and no trailing separator; example: A, B, C
            // becomes "A, B, C", and an empty list leaves the field blank.
            for (int j = 0; j < chemsistNames_Array.size(); j++) {

                chemist_String.append(chemsistNames_Array.get(j).toString());
                if (j != (chemsistNames_Array.size() - 1)) {
                    chemist_String.append(", ");
                }
            }

            chemsits_TXT.setText(chemist_String.toString());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    // closing the information action
    public void CloseInfoViewAction(View view) {
        // Hides the info panel; its text views keep their last values until the next info click.
        findViewById(R.id.doctorinfoLL).setVisibility(View.GONE);
    }

    // Adding New Doctor
    public void AddNewDoctorAction(View v) {
        addCustomerAction();
    }

    private void addCustomerAction() {
        Intent act2 = new Intent(getApplicationContext(), AddDoctorClass.class);
        // Tells the add-doctor screen which screen started it.
        act2.putExtra("ClassName", "DCPClass");
        startActivity(act2);
    }

    public void morebuttonAction(View v) {
        ApplicaitonClass.crashlyticsLog("DCPClass", "morebuttonAction", "");
        // The "more" action goes straight to adding a doctor.
        AddNewDoctorAction(v);
    }

    public void OtherWorkAction(View view) {
        Intent act2 = new Intent(DCPClass.this, OtherWorkclass.class);
        // Sends an empty LoadUIComment extra to the other-work screen.
        act2.putExtra("LoadUIComment", "");
        startActivity(act2);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to the application class after the platform call.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Shows a non-cancelable dialog with each saved brand for the row's customer, along with its
     * call objective, sample quantity and gift quantity, from the kept DCR JSON.
     */
    public void ShowListSavedDataPopUp(int indexValue) {
        ApplicaitonClass.crashlyticsLog("DCPClass", "ShowListSavedDataPopUp", "");
        try {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // The brand keys are cleared so each popup starts with no brands marked as shown.
            showSavedBrands.clear();
            String doctor_Code = show_DoctorCodes.get(indexValue).toString();
            String getPreCallObjective = "";
            AlertDialog.Builder builder = new AlertDialog.Builder(DCPClass.this);

            // Not cancelable, so only the Close button dismisses the dialog.
            builder.setCancelable(false);
            builder.setTitle("");

            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });

            LinearLayout mainlayout = new LinearLayout(this);
            mainlayout.setOrientation(LinearLayout.VERTICAL);


            ScrollView scrllView = new ScrollView(this);
            scrllView.setVerticalScrollBarEnabled(true);
            scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            LinearLayout.LayoutParams cusParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cusParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);

            try {
                // If the kept text is empty or not a JSON array, the exception is logged and the
                // dialog still opens with no rows.
                JSONArray json = new JSONArray(getDCPResult_String);
                for (int l = 0; l < json.length(); l++) {
                    JSONObject jsonObject = json.getJSONObject(l);
                    String docCode = jsonObject.getString("DoctorCode");
                    String callobjectiveID = jsonObject.getString("CallObjectiveID");
                    String promotionalGifts = jsonObject.getString("GiftsQty");
                    String brandName = jsonObject.getString("BrandName");
                    String sampleQuantity = jsonObject.getString("SampleQty");
                    // Rows whose doctor code contains the text "null" or is empty are skipped
                    // before matching.
                    if (!docCode.contains("null") && !docCode.equals("")) {
                        if (docCode.equals(doctor_Code)) {
                            // Rows whose brand name contains the text "null" are skipped.
                            if (!brandName.contains("null")) {
                                // Each brand of a customer is shown only once
                                if (showSavedBrands.contains(doctor_Code + brandName)) {

                                } else {
                                    if (!showSavedBrands.contains(doctor_Code + brandName)) {
                                        // The key joins doctor code and brand; example: code D1
                                        // and brand X give "D1X", so later rows with the same
                                        // brand for D1 are not shown again.
                                        showSavedBrands.add(doctor_Code + brandName);
                                    }

                                    View brandlayoutView = null;
                                    brandlayoutView = inflater.inflate(R.layout.single_row_layout, null);
                                    FonTextViewRegular precallBrandTextView = (FonTextViewRegular) brandlayoutView.findViewById(R.id.c1Text);
                                    precallBrandTextView.setText("Brand");

                                    FonTextViewRegular brandTextView = (FonTextViewRegular) brandlayoutView.findViewById(R.id.c2Text);
                                    brandTextView.setText(brandName);
                                    brandTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);

                                    getPreCallObjective = "";
                                    // Maps the saved objective ID to its name through the aligned
                                    // pre-call lists; an unknown ID gives -1 and the name stays
                                    // empty.
                                    int position = callObjectiveID_Array.indexOf(callobjectiveID);
                                    if (position >= 0) {
                                        getPreCallObjective = callObjectiveName_Array.get(position).toString();
                                    }

                                    // Empty values are shown as "-" so each of the four rows
                                    // always has text.
                                    if (getPreCallObjective.length() == 0) {
                                        getPreCallObjective = "-";
                                    }


                                    if (sampleQuantity.length() == 0) {
                                        sampleQuantity = "-";
                                    }
                                    if (promotionalGifts.length() == 0) {
                                        promotionalGifts = "-";
                                    }

                                    View preCalllayoutView = inflater.inflate(R.layout.single_row_layout, null);
                                    FonTextViewRegular precallnameTextView = (FonTextViewRegular) preCalllayoutView.findViewById(R.id.c1Text);
                                    precallnameTextView.setText("Call Objective");
                                    FonTextViewRegular preCallIDTextView = (FonTextViewRegular) preCalllayoutView.findViewById(R.id.c2Text);
                                    preCallIDTextView.setText(getPreCallObjective);
                                    preCallIDTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);

                                    View samplesllayoutView = inflater.inflate(R.layout.single_row_layout, null);
                                    FonTextViewRegular samplesTextViewName = (FonTextViewRegular) samplesllayoutView.findViewById(R.id.c1Text);
                                    samplesTextViewName.setText("Samples");
                                    FonTextViewRegular samplesTextView = (FonTextViewRegular) samplesllayoutView.findViewById(R.id.c2Text);
                                    samplesTextView.setText(sampleQuantity);
                                    samplesTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);

                                    View giftslayoutView = inflater.inflate(R.layout.single_row_layout, null);
                                    FonTextViewRegular giftsTextViewName = (FonTextViewRegular) giftslayoutView.findViewById(R.id.c1Text);
                                    giftsTextViewName.setText("Gifts");
                                    FonTextViewRegular giftsTextView = (FonTextViewRegular) giftslayoutView.findViewById(R.id.c2Text);
                                    giftsTextView.setText(promotionalGifts);
                                    giftsTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);

                                    // Each brand adds four rows in a fixed order: brand, call
                                    // objective, samples, gifts, then a divider.
                                    layout.addView(brandlayoutView);
                                    layout.addView(preCalllayoutView);
                                    layout.addView(samplesllayoutView);
                                    layout.addView(giftslayoutView);


                                    View diverTextview = new View(this);
                                    // The divider is one pixel tall and fills the width.
                                    diverTextview.setLayoutParams(new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                                    diverTextview.setBackgroundColor(Color.parseColor("#000000"));
                                    diverTextview.setPadding(5, 5, 5, 5);
                                    layout.addView(diverTextview);

                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }


            scrllView.addView(layout);
            mainlayout.addView(scrllView);
            builder.setView(mainlayout);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The animation is applied after show so it runs on the content of the visible dialog.
            URLClass.applyBounceAnimation(this, mainlayout);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    public void newCustomerAction(View view) {
        // Opens the new-customer entry screen.
        Intent intent = new Intent(DCPClass.this, NewCustomerEntryClass.class);
        startActivity(intent);
    }


    private void directionsApiService(String destinationLatLong) {
        // Set before execute so the response is routed to route handling; it is never reset, so
        // from then on later responses are all treated as routes.
        serviceCount = 5;

        // A new executor is created for each route request, separate from the one held in the
        // task_Back field.
        MethodExecutor task_Back = new MethodExecutor(DCPClass.this);
        task_Back.setDelegate(DCPClass.this);
        // Origin text is the stored current latitude and longitude joined by a comma, for example
        // "1.5,2.5".
        String origin = ApplicaitonClass.newLatitude + "," + ApplicaitonClass.newLongitude;
        // The request URL is built by plain concatenation of service base, key, origin and
        // destination, with no encoding of the values.
        task_Back.pushLink = URLClass.googleDirectionsService + URLClass.googleApiKey + "&origin=" + origin + "&destination=" + destinationLatLong;
        DistanceAndTimeMethodInfo mifo = new DistanceAndTimeMethodInfo();
        task_Back.execute(mifo);

    }

    /**
     * Turns a directions response into map points and opens the map when at least one point was
     * decoded.
     */
    private void getDirectionServiceSteps(String result) {
        ApplicaitonClass.crashlyticsLog("DCPClass", "getDirectionServiceSteps", "");
        // Both point lists are cleared so a new route never adds to the previous one.
        coordinatesStepsPolylineArray.clear();
        coordinatesStepsArray.clear();
        GoogleDirectionApiService googleDirectionApiService = new GoogleDirectionApiService();
        googleDirectionApiService.getRouteSteps(result);

        coordinatesStepsArray.addAll(googleDirectionApiService.getDirectionsCoordinates);


        if (googleDirectionApiService.getDirectionsPolylineCoordinates.size() > 0) {

            for (int i = 0; i < googleDirectionApiService.getDirectionsPolylineCoordinates.size(); i++) {
                // Each encoded polyline is decoded and appended in order, making one continuous
                // list of points from origin to destination.
                List<LatLng> latLngPolyLine = PolyUtil.decode(googleDirectionApiService.getDirectionsPolylineCoordinates.get(i).toString());
                coordinatesStepsPolylineArray.addAll(latLngPolyLine);
            }

        }


        // With no decoded points the map panel stays as it was.
        if (coordinatesStepsPolylineArray.size() > 0) {
            if (map != null) {
                map.clear();
                // The old map is cleared and dropped, so onMapReady sets it again before drawing.
                map = null;
            }
            loadMapView();
        }


    }


    @Override
    public void onBackPressed() {
        // While the map is open, back only closes the map panel.
        if (isMapopen) {
            closeMap();
        } else {
            // Does not call super, so back opens the home screen without finishing this activity.
            Intent act2 = new Intent(DCPClass.this, HomeClass.class);
            startActivity(act2);
        }
    }

    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("DCPClass", "closeMap", "");
        // Only hides the panel; the map object and decoded points are kept.
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Closes the map panel when its close marker control is tapped.
     */
    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    public void refreshLocationAction(View view) {

    }

    public void doneMapMarkerAction(View view) {
    }

    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("DCPClass", "loadMapView", "");
        // The flag is set before the panel is shown so back presses close the map from now on.
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady on this activity once the map is available.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("DCPClass", "onMapReady", "");
        // Sets up the map: current position marker, camera and route line.
        map = googleMap;


        if (map != null) {
            // The stored latitude and longitude are parsed as doubles, so they must hold numeric
            // text.
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            // Without either location permission the method returns before any marker or route is
            // drawn.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            // Centres on the current position at zoom 18, close enough to show street detail.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18.0F));
            map.addMarker(new MarkerOptions()
                    .position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

            // The route is drawn after the red origin marker, using the points decoded in
            // getDirectionServiceSteps.
            addPolyLinesOnMap();

        }
    }

    /**
     * Builds one polyline from all decoded points and puts a green marker on the last point, which
     * is the route's end.
     */
    private void addPolyLinesOnMap() {
        ApplicaitonClass.crashlyticsLog("DCPClass", "addPolyLinesOnMap", "");
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < coordinatesStepsPolylineArray.size(); i++) {
            polylineOptions.add(coordinatesStepsPolylineArray.get(i));

            if (coordinatesStepsPolylineArray.size() == (i + 1)) {
                map.addMarker(new MarkerOptions()
                        .position(coordinatesStepsPolylineArray.get(i))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            }
        }
        // Line style: 10 pixels wide, blue, drawn geodesic.
        polylineOptions.width(10.0F);
        polylineOptions.color(Color.BLUE);
        polylineOptions.geodesic(true);
        map.addPolyline(polylineOptions);
    }

    /**
     * Shows a non-cancelable legend dialog explaining the row colours and icons; only its CLOSE
     * button dismisses it.
     */
    private void showsInfoAlert() {
        Crashlytics.log("DCPClass > showsInfoAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("INFORMATION");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        text.setTextSize(ApplicaitonClass.normalfontPixelValue);
        // A coloured text view serves as the dialog title instead of the builder's plain title.
        alertDialog.setCustomTitle(text);


        ScrollView scrollView = new ScrollView(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        TextView viewtv = CustomerViewWithFont.getNormalView(this, "In this Screen you can view MTP/Planned customers, customers can be planned directly by selecting + option right bottom of screen.");
        mainLayout.addView(viewtv);

        TextView blueTextView = CustomerViewWithFont.getNormalView(this, "<u><font color=" + getResources().getColor(R.color.colorTopBar) + ">SKY BLUE COLOR</font></u> - " + "Next visiting Customer");
        mainLayout.addView(blueTextView);


        View scheduleLayout = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_schedulevisits), " - MTP Scheduled Customers");
        mainLayout.addView(scheduleLayout);

        View plannLayout = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_planned), " - Planned Customers");
        mainLayout.addView(plannLayout);

        View pvdLayout = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_pvd), " - Past visits of Customers");
        mainLayout.addView(pvdLayout);

        // The RCPA legend row is left out when the base URL contains "park".
        if(!ApplicaitonClass.getBaseURL.contains("park")){
            View rcpLayout = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_rcp), " - Retail Chemist Prescription Audit");
            mainLayout.addView(rcpLayout);
        }


        View orderBookingLayout = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_orderBooking), " - Days of last order booked");
        mainLayout.addView(orderBookingLayout);

        View collectionLayout = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_collection), " - Days of last collection");
        mainLayout.addView(collectionLayout);

        View infoView = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_info), " - Information of Customers");
        mainLayout.addView(infoView);

        View routeView = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_route), " - Customer mapped route from Present Location - Customer Location");
        mainLayout.addView(routeView);

        View priorityView = CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_priority), " - Priority Customer");
        mainLayout.addView(priorityView);


        Button doneButton = new Button(this);
        doneButton.setText("CLOSE");
        doneButton.setTextSize(ApplicaitonClass.normalfontPixelValue);
        doneButton.setBackgroundColor(getResources().getColor(R.color.greenVisits));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        doneButton.setLayoutParams(layParams);
        mainLayout.addView(doneButton);


        scrollView.addView(mainLayout);

        alertDialog.setView(scrollView);
        // The dialog is final and created before the CLOSE listener is attached, so the listener
        // can dismiss this instance.
        final AlertDialog dialog = alertDialog.create();
        dialog.show();

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        // The animation is applied to the scroll view after the dialog is shown.
        URLClass.applyBounceAnimation(this, scrollView);


    }

}
