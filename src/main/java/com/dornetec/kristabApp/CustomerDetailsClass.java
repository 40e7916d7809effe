/*
 * Shows one customer's profile, past visits and mapped locations, and sends the user from there
 * into visit reporting, orders, collections, e-detailing or location editing. onCreate reads the
 * intent extras and cached service data and fills the header. It publishes the customer into
 * static ApplicaitonClass fields. Offline it lists cached past visits; online it fetches filter
 * types and then visits through MethodExecutor, and every result arrives in
 * onTaskFisnishGettingData, told apart by serviceCount. The details panel is rebuilt on each open
 * from doctorInfoHashMap with one MapFragment per location, and the visit-entry button runs a
 * chain of location checks against the mapped and secondary points before opening the report
 * screen or asking the user.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.CustomerVisitsData;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.ExecutiveGetData;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationsData;
import com.dornetec.kristabApp.MethodInfos.CustomerFilterDataMethodInfo;
import com.dornetec.kristabApp.MethodInfos.CustomerFilterTypesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetCustomerVisitDetailsMethodInfo;
import com.dornetec.kristabApp.kcmfiles.CustomerLocationsViewClass;
import com.dornetec.kristabApp.kcmfiles.ExistingCustomerClass;
import com.dornetec.kristabApp.kcmfiles.StockistEntryClass;
import com.dornetec.kristabApp.supportfiles.PastvisitsAdapter;
import com.dornetec.kristabApp.supportfiles.PastvisitsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Acts as its own delegate for three callbacks: MethodExecutor results, location updates from
 * LocationGetTaskDelegate, and the activity-level map callback. Most navigation works by writing
 * the current customer into static ApplicaitonClass fields before starting the next activity, so
 * those fields have to be set before each startActivity.
 */
public class CustomerDetailsClass extends Activity  implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate,OnMapReadyCallback {
    TextView customerNameTextView,customerTypeTextView,dueAmountTextView,visitsCountTextView;
    ToastClass toastClass=new ToastClass();
    /**
     * Tag for the request in flight: 1 past visits, 2 filter types, 3 filtered visits. Each
     * request method sets it just before executing, and onTaskFisnishGettingData reads it to
     * decide what a result is, so the most recently started request governs how the next result is
     * handled.
     */
    int serviceCount=0;
    /**
     * pastVistData holds the raw visits JSON, first from the offline cache and later from the
     * service; an empty string means nothing is cached and makes the filter-types handler fetch
     * the visits.
     */
    String masterData="",pastVistData="",filtersData="";
    /**
     * Filled from intent extras in onCreate; getPastVisitCount is shown as-is in the visit count
     * view.
     */
    String getCustomerCode="",getCustomerName="",getLocationCode="",getLocationName="",getPastVisitCount="0";
    Animation bottomAnimation,leftAnimation,rotationAnimation,reverseAnimation;
    LinearLayout customerDetailsLayout;
    LatLng customerMarkerPoint;
    /**
     * Label-to-value rows for the details panel, displayed in insertion order. collectCustomerInfo
     * replaces it with the map built by DoctorDetials and then appends the brands and chemists
     * rows.
     */
    LinkedHashMap<String,Object> doctorInfoHashMap = new LinkedHashMap<String,Object>();
    /**
     * Mapped coordinates as strings; a blank value or "0" means the customer is not mapped, which
     * is the test used by collectCustomerInfo and customerDetailsView.
     */
    private String latitude = "0";
    private String longitude = "0";
    /**
     * This instance is filled by the lookup in onCreate and supplies getCustomerType to the order,
     * DCR and secondary-location code; collectCustomerInfo uses a separate instance of its own.
     */
    DoctorDetials doctorDetials=new DoctorDetials();
    CustomerVisitsData customerVisitsData=new CustomerVisitsData();
    ArrayList<PastvisitsModel> pastvisitsModelList=new ArrayList<>();
    /**
     * showDetails tracks whether the details panel is open; checkFloatOn tracks whether the
     * floating menu buttons are showing and picks which animation floatButtonAction plays next.
     */
    boolean showDetails = false,checkFloatOn=true;
    /**
     * Filter ids and display names are kept as parallel lists: the name at index i in a names list
     * belongs to the id at index i in the matching id list, which alertViewFilter relies on.
     */
    public ArrayList sortByTypesList = new ArrayList();
    public ArrayList sortByDurationList = new ArrayList();
    /**
     * Selected filter ids sent with the filtered visits request; an empty string means no filter
     * of that kind.
     */
    String durationIdString = "",typeIdString="";
    RelativeLayout filterLayout;
    Button typeFilterButton,durarionFilterButton,fromDateButton,toDateButton,editButton;
    /**
     * 1 while the choice dialog is for types, 2 while it is for duration; the dialog's click
     * handler reads it to know which button and id to update.
     */
    private int filterOption = 1;
    public ArrayList sortByTypesNamesList = new ArrayList();
    public ArrayList sortByDurationNamesList = new ArrayList();
    private Calendar calendar;
    /**
     * fromDAY, fromMONTH and fromYEAR stay 0 until a from date is picked, and fromDAY being 0 is
     * what blocks the to-date picker. dateSelectedValue is 1 while picking the from date and 2 for
     * the to date. Months stored here are 1-based.
     */
    private int year, month, day,fromDAY=0, fromMONTH=0, fromYEAR=0, dateSelectedValue=0;
    String fromDateString="",toDateString="";
    /**
     * True when the customer code appears in the secondary-location list; addNewLocationAction
     * uses it to open the locations list instead of the customer editor.
     */
    private boolean isSecondaryLocationExist=false;
    ExecutiveGetData executiveCustomersData=new ExecutiveGetData();
    String jsonSecondaryData="";
    /**
     * Secondary coordinates copied in onCreate, index-aligned between the latitude and longitude
     * lists; entries equal to the primary latitude are skipped when drawing maps.
     */
    ArrayList latitudeArray=new ArrayList();
    ArrayList longitudeArray=new ArrayList();
    int mapIndex=0;
    boolean isCustomerMapped=false,IsCampaignDoctor=false;
    /**
     * Every MapFragment added to the details panel, kept so they can all be removed in one
     * transaction when the panel closes.
     */
    private ArrayList<MapFragment> mapFragments = new ArrayList<>();

    /**
     * isUnderRadius records whether the current position matched the primary or a secondary
     * location during the last check. roundedRadius defaults to 200 metres and is replaced by the
     * cached value in getRadiusFromService; distanceInMeters holds the last computed distance.
     */
    boolean isUnderRadius=false;
    float roundedRadius = 200.0f,distanceInMeters=0.0f;
    /**
     * Secondary points loaded from cached secondary-location data during the radius check, cleared
     * before each load.
     */
    ArrayList secondaryLocationsLatitudeList = new ArrayList();
    ArrayList secondaryLocationsLongitudeList = new ArrayList();
    /**
     * Coordinates passed in the intent; a non-blank getLatitude lets the visit entry skip every
     * location check, and both values are forwarded to the report screen.
     */
    String getLatitude="",getLongitude="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_details_layout);

        // Cached visits are read first so the screen can show data without waiting for the
        // service; the filter-types handler uses their emptiness to decide whether to fetch.
        pastVistData=ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.customerPastVisitDataCall);

        // getExtras() must return a bundle, so the launching intent has to carry these extras or
        // onCreate fails with a null pointer. A missing string key yields null.
        getCustomerCode=getIntent().getExtras().getString("doctorrCode");
        getCustomerName=getIntent().getExtras().getString("doctorName");
        getLocationCode=getIntent().getExtras().getString("LocationCode");
        getLocationName=getIntent().getExtras().getString("Location");
        getPastVisitCount=getIntent().getExtras().getString("PastVisit");
        IsCampaignDoctor=getIntent().getExtras().getBoolean("IsCampaignDoctor");
        getLatitude=getIntent().getExtras().getString("Latitude");
        getLongitude=getIntent().getExtras().getString("Longitude");

        customerNameTextView=(TextView)findViewById(R.id.customerNameTextView);
        customerTypeTextView=(TextView)findViewById(R.id.customerTypeTextView);
        dueAmountTextView=(TextView)findViewById(R.id.dueAmountTextView);
        visitsCountTextView=(TextView)findViewById(R.id.visitsCountTextView);

        visitsCountTextView.setText(getPastVisitCount);
        customerNameTextView.setText(getCustomerName);
        // Reset before the lookups below and read back into dueAmountTextView at the end of
        // onCreate, so it shows 0 unless something in between sets it.
        ApplicaitonClass.pendingAmount="0";
            String locationsData = ApplicaitonClass.getServiceDataFromOffline(CustomerDetailsClass.this, ApplicaitonClass.tbeLocationsDataCall);
            // This lookup on the field instance provides the customer type shown in the header and
            // reused later for orders and DCR.
            doctorDetials.getLocationNameBasedOnCustomer(locationsData, getCustomerCode);

           customerTypeTextView.setText(doctorDetials.getCustomerType);
        filterLayout=(RelativeLayout)findViewById(R.id.filterLayout);
        // leftAnimation reuses the bottom animation resource at a 50 ms duration for the filter
        // panel; bottomAnimation is the same resource at 500 ms.
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        leftAnimation.setDuration(50);

        bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
        bottomAnimation.setDuration(500);

        customerDetailsLayout=(LinearLayout)findViewById(R.id.customerDetailsLayout);
        typeFilterButton=(Button)findViewById(R.id.typeFilterButton);
        durarionFilterButton=(Button)findViewById(R.id.durarionFilterButton);

        // Today's date becomes the initial date of the shared date picker.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        fromDateButton=(Button)findViewById(R.id.fromDateButton);
        toDateButton=(Button)findViewById(R.id.toDateButton);
        editButton=(Button)findViewById(R.id.editButton);

        // Loads the radius once up front so radiusDifference and the secondary-location check
        // compare against the configured value.
        getRadiusFromService();

        // Action buttons start visible only when their feature flag is 1; the rotation animation's
        // end handler applies the same flags again each time the menu opens.
        if(ApplicaitonClass.isCollectionRequired==1){
            findViewById(R.id.newCollectionButton).setVisibility(View.VISIBLE);
        }
        if(ApplicaitonClass.isOrderBookingRequired==1){
            findViewById(R.id.newOrderButton).setVisibility(View.VISIBLE);
        }
        if(ApplicaitonClass.isEDetailingRequired==1){
            findViewById(R.id.edetailButton).setVisibility(View.VISIBLE);
        }

        rotationAnimation= AnimationUtils.loadAnimation(this, R.anim.rotate);
        // The menu opens with this animation on launch; its end handler sets checkFloatOn and
        // shows the buttons and the blur overlay.
        findViewById(R.id.floatingButton).startAnimation(rotationAnimation);
            rotationAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    checkFloatOn=true;
                    if(ApplicaitonClass.isEDetailingRequired==1) {
                        findViewById(R.id.edetailButton).setVisibility(View.VISIBLE);
                    }
                    if(ApplicaitonClass.isCollectionRequired==1) {
                        findViewById(R.id.newCollectionButton).setVisibility(View.VISIBLE);
                    }
                    if(ApplicaitonClass.isOrderBookingRequired==1) {
                        findViewById(R.id.newOrderButton).setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.newReportButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.blurLayout).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


        // Closing animation; at its end every menu button and the overlay are hidden regardless of
        // the flags, and checkFloatOn becomes false so the next tap opens the menu again.
        reverseAnimation= AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        reverseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkFloatOn=false;
                findViewById(R.id.edetailButton).setVisibility(View.GONE);
                findViewById(R.id.newCollectionButton).setVisibility(View.GONE);
                findViewById(R.id.newOrderButton).setVisibility(View.GONE);
                findViewById(R.id.newReportButton).setVisibility(View.GONE);
                findViewById(R.id.blurLayout).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // This local holds the cached customer list and is the value passed to the lookups below.
        String  jsonSecondaryData = ApplicaitonClass.getServiceDataFromOffline(CustomerDetailsClass.this, ApplicaitonClass.customerDataCall);
        // The location fields are published before collectCustomerInfo, and collectCustomerInfo
        // must run before getCustomerDetailsData because it sets ApplicaitonClass.CustomerType and
        // CustomerCode, which that call reads.
        ApplicaitonClass.CustomerLocationCode=getLocationCode;
        ApplicaitonClass.CustomerLocation=getLocationName;
        collectCustomerInfo();
        executiveCustomersData.getCustomerDetailsData(jsonSecondaryData,ApplicaitonClass.CustomerType,ApplicaitonClass.CustomerLocation,ApplicaitonClass.CustomerCode);

        executiveCustomersData.allSecondaryLocationList(jsonSecondaryData,ApplicaitonClass.CustomerType);

        // Only customers listed with secondary locations get their secondary coordinates loaded;
        // otherwise the lists stay empty and no secondary maps are drawn.
        if(executiveCustomersData.secondaryLocationCustomerCode.contains(getCustomerCode)){
            isSecondaryLocationExist=true;
            executiveCustomersData.allSecondaryLocationData(jsonSecondaryData,ApplicaitonClass.CustomerType,getCustomerCode);
            latitudeArray.addAll(executiveCustomersData.latitudeArray);
            longitudeArray.addAll(executiveCustomersData.longitudeArray);
        }

        // Offline, the top buttons are hidden and cached visits are listed directly. Online, the
        // filter-types request runs first and its result handler then shows or fetches the visits.
        if(!ApplicaitonClass.isInternetPresent){

            findViewById(R.id.topButtonsLayout).setVisibility(View.GONE);
            getPastVisitData();
        }else {
            getFilterTypesService();
        }

        // A non-campaign customer shows the campaign icon at half opacity.
        if(!IsCampaignDoctor){
            findViewById(R.id.campaingFont).setAlpha(.5F);
        }

        dueAmountTextView.setText(ApplicaitonClass.pendingAmount);


    }

    private void getCustomerDataService(){
        // Tagged 1 so the result is parsed as past visits and written to the offline cache.
        serviceCount=1;
        MethodExecutor methodExecutor=new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        GetCustomerVisitDetailsMethodInfo getCustomerVisitDetailsMethodInfo=new GetCustomerVisitDetailsMethodInfo();

        methodExecutor.execute(getCustomerVisitDetailsMethodInfo);
    }
    private void getFilterTypesService(){
        // Tagged 2; its result handler also starts or shows the visit list, so this is where the
        // online load begins.
        serviceCount=2;
        MethodExecutor methodExecutor=new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        CustomerFilterTypesMethodInfo customerFilterTypesMethodInfo=new CustomerFilterTypesMethodInfo();

        methodExecutor.execute(customerFilterTypesMethodInfo);
    }

    /**
     * Toggles the details panel. Closing removes every map fragment in one transaction before
     * clearing the views, so no fragment stays attached to a removed container; opening rebuilds
     * everything from the current data and hides the floating button.
     */
    public void showCustomerDetailsLayout(View view) {


        if (showDetails== true) {
            FragmentTransaction removeTransaction = getFragmentManager().beginTransaction();
            for (MapFragment mapFragment : mapFragments) {
                removeTransaction.remove(mapFragment);
            }
            removeTransaction.commit();
            mapFragments.clear();
            customerDetailsLayout.removeAllViews();
            showDetails = false;
            findViewById(R.id.floatingButton).setVisibility(View.VISIBLE);
            findViewById(R.id.customerDisplayLayout).setVisibility(View.GONE);
        }
        else {
            showDetails = true;
            customerDetailsView();
            findViewById(R.id.floatingButton).setVisibility(View.GONE);
            findViewById(R.id.customerDisplayLayout).setVisibility(View.VISIBLE);
        }


    }

    public void collectCustomerInfo(){
        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","CollectDoctorsInfo","");

        // Reads chemist and location info for this customer, matched by location name and customer
        // name in the cached locations data, using a fresh DoctorDetials rather than the field.
        String locationsData=ApplicaitonClass.getServiceDataFromOffline(CustomerDetailsClass.this, ApplicaitonClass.tbeLocationsDataCall);
        DoctorDetials doctorDetials=new DoctorDetials();
        doctorDetials.getChemistBasedOnDoctors(locationsData,getLocationName,getCustomerName);
        doctorInfoHashMap.clear();

        doctorInfoHashMap=doctorDetials.doctorInfoHashMap;
        latitude=doctorDetials.getCustomerLatitude;
        longitude=doctorDetials.getCustomerLongitude;

        // The mapped coordinates are published for callMappingCustomerIntent, which picks the
        // entry flow from them.
        ApplicaitonClass.dcrMappedLatitude=latitude;
        ApplicaitonClass.dcrMappedLongitude=longitude;
        // A priority value of "0" dims the priority icon.
        if(doctorDetials.IsCustomerPriority.equalsIgnoreCase("0")){
            findViewById(R.id.priorityFont).setAlpha(.5f);
        }
        // CustomerType and CustomerCode are set here so that getCustomerDetailsData, called next
        // in onCreate, can read them.
        ApplicaitonClass.CustomerType=doctorDetials.getCustomerType;
        ApplicaitonClass.CustomerCode=getCustomerCode;

        ArrayList chemsistNames_Array=doctorDetials.ChemistNameArray;
        // Joins names with a comma and space and no trailing separator, so ["A","B","C"] becomes
        // "A, B, C" and an empty list gives an empty string, which the panel shows as "-".
        StringBuilder chemistString=new StringBuilder();
        for(int j=0;j<chemsistNames_Array.size();j++)

        {
            chemistString.append(chemsistNames_Array.get(j).toString());
            if (j != chemsistNames_Array.size() - 1) {
                chemistString.append(", ");
            }

        }



        ArrayList preferredBrand=doctorDetials.PreferredBrandNameArray;
        StringBuilder brandsString=new StringBuilder();
        for(int j=0;j<preferredBrand.size();j++)
        {
            brandsString.append(preferredBrand.get(j).toString());
            if (j != preferredBrand.size() - 1) {
                brandsString.append(", ");
            }
        }

        // Added after the copied map's own entries, so these two rows come last unless the keys
        // already exist.
        doctorInfoHashMap.put("Preferred Brands",brandsString);
        doctorInfoHashMap.put("Chemists",chemistString);

        // Sets the flag only for a non-blank latitude other than "0"; it is passed to the visits
        // adapter and is not cleared here when the check fails.
        if(latitude.trim().length()!=0&&!latitude.equalsIgnoreCase("0")){
            isCustomerMapped=true;

        }

    }
    /**
     * Builds the details panel from scratch: one label/value row per map entry, then a location
     * block that is either a "not mapped" notice or a primary map followed by one map per
     * secondary point.
     */
    private void customerDetailsView()
    {
        customerDetailsLayout.removeAllViews();

        // Keys and values are copied from the same LinkedHashMap, so index i in both lists refers
        // to the same entry.
        ArrayList headerArrayList=new ArrayList();
        ArrayList dataArrayList=new ArrayList();

        headerArrayList.addAll(doctorInfoHashMap.keySet());
        dataArrayList.addAll(doctorInfoHashMap.values());

        LayoutInflater vi;
        vi = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for(int i=0; i<headerArrayList.size();i++)
        {
            View v = vi.inflate(R.layout.single_row_layout, null);
            TextView c1Text=(TextView)v.findViewById(R.id.c1Text);
            c1Text.setText(headerArrayList.get(i).toString());
            c1Text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            TextView c2Text=(TextView)v.findViewById(R.id.c2Text);
            c2Text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            // An empty value is shown as "-".
            if(dataArrayList.get(i).toString().length()==0)
            {
                c2Text.setText("-");
            }
            else {
                c2Text.setText(dataArrayList.get(i).toString());
            }

            customerDetailsLayout.addView(v);
        }

        LinearLayout.LayoutParams mapFrameParams;
        // Each map frame is full width and 500 pixels tall.
        mapFrameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,500);
        LinearLayout googleLayout=new LinearLayout(this);
        googleLayout.setOrientation(LinearLayout.VERTICAL);
        googleLayout.setPadding(5,5,5,5);

        // Same unmapped test as collectCustomerInfo. The edit button is relabelled to map the
        // customer and the add-location button is hidden.
        if(latitude.trim().length()==0||latitude.equalsIgnoreCase("0")){

            editButton.setText("Map Customer");
            findViewById(R.id.newLocationButton).setVisibility((View.GONE));

            TextView hearder1=new TextView(this);
            hearder1.setText("Customer Not Mapped");
            hearder1.setTextColor(getResources().getColor(R.color.redColor));
            hearder1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            hearder1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            googleLayout.addView(hearder1);

            ApplicaitonClass.pageToLoad=0;
        }else {

            // The primary frame takes the reserved id so the fragment transaction can find its
            // container.
            FrameLayout googleMapFrameLayout = new FrameLayout(this);
            googleMapFrameLayout.setId(R.id.reservedNamedId);
            googleMapFrameLayout.setLayoutParams(mapFrameParams);

            // commit only schedules the transaction, so the fragment attaches after this method
            // returns, by which time the frame is inside googleLayout and googleLayout is inside
            // customerDetailsLayout.
            FragmentTransaction t = getFragmentManager().beginTransaction();
            MapFragment googleMapFragment = new MapFragment();
            t.add(googleMapFrameLayout.getId(), googleMapFragment);
            t.commit();
            mapFragments.add(googleMapFragment);

            // The actual map is displayed inside of the new MapFragment
            try {
                // Initialization failures are logged and map setup carries on.
                MapsInitializer.initialize(this);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            // The marker and camera are set once the map is ready, parsing latitude and longitude
            // as they stand at that moment.
            googleMapFragment.getMapAsync(new OnMapReadyCallback() {
                                              @Override
                                              public void onMapReady(GoogleMap map) {

                                                  LatLng markerPoint = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                                  float zoomlevel = 17.0f;

                                                  map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                                  map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, zoomlevel));
                                                  map.addMarker(new MarkerOptions()
                                                          .position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                                              }
                                          }
            );

            TextView hearder1 = new TextView(this);
            hearder1.setText("Primary location");
            hearder1.setTextColor(getResources().getColor(R.color.french_blue));
            googleLayout.addView(hearder1);

            googleLayout.addView(googleMapFrameLayout);
            // A separate map is added for each secondary latitude that differs from the primary
            // one. Each map's ready callback loops over all non-primary points, adding a marker
            // and moving the camera for each, so the camera ends on the last such point; with two
            // secondary points, two maps are built and each shows both markers.
            if (executiveCustomersData.secondaryLocationCustomerCode.contains(getCustomerCode)) {
                isSecondaryLocationExist = true;
                for (int i = 0; i < latitudeArray.size(); i++) {
                    if (latitudeArray.get(i).toString().equalsIgnoreCase(latitude)) {

                    } else {
                        TextView hearder2 = new TextView(this);
                        hearder2.setText("Secondary location");
                        hearder2.setTextColor(getResources().getColor(R.color.french_blue));
                        googleLayout.addView(hearder2);

                        FrameLayout googleMapFrameLayout1 = new FrameLayout(this);
                        // Secondary frames get generated ids so each transaction targets its own
                        // container.
                        googleMapFrameLayout1.setId(View.generateViewId());
                        googleMapFrameLayout1.setLayoutParams(mapFrameParams);

                        googleLayout.addView(googleMapFrameLayout1);
                        FragmentTransaction t1 = getFragmentManager().beginTransaction();
                        MapFragment googleMapFragment1 = new MapFragment();
                        t1.add(googleMapFrameLayout1.getId(), googleMapFragment1);
                        t1.commit();
                        mapFragments.add(googleMapFragment1);

                        try {
                            MapsInitializer.initialize(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }


                        googleMapFragment1.getMapAsync(new OnMapReadyCallback() {
                                                           @Override
                                                           public void onMapReady(GoogleMap map) {

                                                               for (int i = 0; i < latitudeArray.size(); i++) {
                                                                   if (latitudeArray.get(i).toString().equalsIgnoreCase(latitude)) {

                                                                   } else {
                                                                       String latitudeString = latitudeArray.get(i).toString();
                                                                       String longitudeString = longitudeArray.get(i).toString();


                                                                       LatLng markerPoint = new LatLng(Double.parseDouble(latitudeString), Double.parseDouble(longitudeString));
                                                                       float zoomlevel = 17.0f;

                                                                       map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                                                       map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, zoomlevel));
                                                                       map.addMarker(new MarkerOptions()
                                                                               .position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                                                                   }

                                                               }

                                                           }


                                                       }
                        );
                    }
                }
            }else{
                isSecondaryLocationExist=false;
            }

        }
        // The location block is attached last, which places the maps below the detail rows.
        customerDetailsLayout.addView(googleLayout);
    }

    public void backgroundScreenAction(View view) {
    }
    /**
     * Single result handler for every MethodExecutor request, branching on serviceCount. For 2,
     * the visit list is fetched if the cached data was empty or shown from cache otherwise, and
     * the filter id and name lists are rebuilt. For 1, the visits are shown and then written to
     * the offline cache; for 3, the filtered visits are shown and the offline cache is left as it
     * was.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {

        if(serviceCount==1){
            pastVistData=result;
            getPastVisitData();
            ApplicaitonClass.insertServiceDataForOffline(getApplicationContext(),result,ApplicaitonClass.customerPastVisitDataCall);
        }else if (serviceCount==2){
            // getCustomerDataService changes serviceCount to 1 here, but the filter handling below
            // still works on this result because it reads the parameter, not serviceCount.
            if(pastVistData.length()==0){
                getCustomerDataService();
            }else {
                getPastVisitData();
            }
            filtersData=result;
            // The lists are cleared before refilling so a repeated load does not duplicate filter
            // entries.
            sortByTypesList.clear();
            sortByDurationList.clear();
            sortByTypesNamesList.clear();
            sortByDurationNamesList.clear();

            customerVisitsData.getFilterDetails(result);

            sortByTypesList.addAll(customerVisitsData.sortByTypesList);
            sortByDurationList.addAll(customerVisitsData.sortByDurationList);
            sortByTypesNamesList.addAll(customerVisitsData.sortByTypesNamesList);
            sortByDurationNamesList.addAll(customerVisitsData.sortByDurationNamesList);

        }else if (serviceCount==3){
            pastVistData=result;
            getPastVisitData();
        }
    }


    /**
     * Only a failed visits request falls back to the offline cache; failures of the other requests
     * leave the screen as it is.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

        if(serviceCount==1){
            pastVistData=ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.customerPastVisitDataCall);
            getPastVisitData();
        }
    }

    /**
     * Parses pastVistData for this customer and replaces the list contents. The no-data text is
     * hidden first and shown only when nothing parsed; the adapter is rebuilt each time and
     * receives isCustomerMapped.
     */
    private void getPastVisitData(){

        pastvisitsModelList.clear();

        customerVisitsData.loadPastVisitData(pastVistData,getCustomerCode,"");
        pastvisitsModelList.addAll(customerVisitsData.pastvisitsModelList);
        System.out.println(pastvisitsModelList);
        findViewById(R.id.noDataTextView).setVisibility(View.GONE);
        if(pastvisitsModelList.size()>0){
            PastvisitsAdapter adapter = new PastvisitsAdapter(CustomerDetailsClass.this,pastvisitsModelList);
            adapter.isCustomerMapped=isCustomerMapped;
            ListView listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(null);
            listView.setAdapter(adapter);
        }else {
            findViewById(R.id.noDataTextView).setVisibility(View.VISIBLE);
        }

    }

    //---------- Filter Classes start here ----------//
    public void openFilterView(View view) {
        // The floating button is disabled while the filter panel is open and re-enabled when it
        // closes.
        filterLayout.startAnimation(leftAnimation);
        findViewById(R.id.filterLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.floatingButton).setEnabled(false);

    }
    public void closeFilterView(View view) {
        findViewById(R.id.filterLayout).setVisibility(View.GONE);
        findViewById(R.id.floatingButton).setEnabled(true);
        // Closing the panel always sends the filtered request with the current type, duration and
        // date selections, even when none changed.
        getServiceForFilterData();
    }
    public void openTypesFilterAction(View view) {
        // Choosing a type starts a new selection: both buttons and both ids are cleared before the
        // dialog opens.
        filterOption = 1;
        typeFilterButton.setText("");
        durarionFilterButton.setText("");
        typeIdString="";
        durationIdString="";
        alertViewFilter("", sortByTypesNamesList);
    }
    public void openDurationFilterAction(View view) {
        filterOption = 2;
        alertViewFilter("",sortByDurationNamesList);
    }

    /**
     * Shows a single-choice list. The preselected row is the index of the current id in the
     * matching id list; an id not found gives -1, which leaves no row checked. The chosen index
     * reads both the name and the id, which holds because the names and ids lists are parallel.
     */
    private void alertViewFilter(String title, final ArrayList filterList) {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","alertViewFilter","");

        int selectedIndex = -1;
        if (filterOption == 1) {

            selectedIndex = sortByTypesList.indexOf(typeIdString);

        }else if (filterOption == 2) {
            selectedIndex = sortByDurationList.indexOf(durationIdString);
        }

        // The toArray result is cast to CharSequence[], so the names lists must hold CharSequence
        // values such as String.
        final CharSequence[] choice = (CharSequence[]) filterList.toArray(new CharSequence[filterList.size()]);

        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (filterOption == 1) {
                    typeFilterButton.setText(filterList.get(which).toString());
                    typeIdString=sortByTypesList.get(which).toString();
                }else if (filterOption == 2) {
                    durarionFilterButton.setText(filterList.get(which).toString());
                    durationIdString=sortByDurationList.get(which).toString();
                }
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Picking a from date clears any duration choice, so a duration and a date range are not sent
     * together.
     */
    public void fromDataButtonClicked(View view) {
        durarionFilterButton.setText("");
        durationIdString="";
        dateSelectedValue = 1;
        showDialog(999);
    }
    public void toDataButtonClicked(View view) {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","ToDataButtonClicked","");

        dateSelectedValue = 2;
        // The to date is refused until a from date has set fromDAY.
        if (fromDAY != 0) {
            showDialog(999);
        } else {
            toastClass.ToastCalled(getApplicationContext(), "Select from date");
        }
    }
    /**
     * Activity-managed dialog for id 999. The activity creates it once and reuses it, so both date
     * buttons share one picker that opens on the date read in onCreate, with future dates blocked.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","onCreateDialog","");

        if (id == 999) {
            DatePickerDialog picker = new DatePickerDialog(this, myDateListener, year, month, day);
            try {
                picker.getDatePicker().setMaxDate(System.currentTimeMillis());
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;
        }
        return null;
    }
    /**
     * The picker's month is 0-based; it is made 1-based before showDate, so March arrives as 3.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0,
                              int arg1, int arg2, int arg3) {
            ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","myDateListener","");
            showDate(arg1, arg2 + 1, arg3);

        }

    };
    /**
     * The from branch stores the date and resets the to date. The to branch accepts a date only if
     * it is not before the from date, otherwise the button stays blank and the invalid toast
     * shows. Dates are stored as year-month-day without zero padding, so day 5 of month 3 becomes
     * the year followed by "-3-5".
     */
    private void showDate(int year, int month, int day) {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","showDate","");

        if (dateSelectedValue  == 1) {
            fromDateButton.setText(day + "-" + month + "-" + year);
            fromDateString= String.valueOf(year + "-" + month + "-" + day);
            fromDAY = day;
            fromMONTH = month;
            fromYEAR = year;
            toDateButton.setText("To Date");
            toDateString = "";

        } else {
            toDateButton.setText("");
            if (year > fromYEAR) {
                toDateButton.setText(day + "-" + month + "-" + year);
            } else if (year >= fromYEAR) {
                if (month >= fromMONTH) {
                    if (month == fromMONTH) {
                        if (day >= fromDAY) {
                            toDateButton.setText(day + "-" + month + "-" + year);
                        }
                    } else {
                        toDateButton.setText(day + "-" + month + "-" + year);
                    }
                }
            }

            // A blank button means none of the accepting branches ran.
            if (toDateButton.getText().toString().length() == 0) {
                toDateButton.setText("To Date");
                toastClass.ToastCalled(CustomerDetailsClass.this, "Selected date is not valid");
            } else {
                toDateString= String.valueOf(year + "-" + month + "-" + day);
            }

        }
    }
    //---------- Calendar Classes end here ----------//

    @Override
    public void onMapReady(GoogleMap map) {

        // A blank latitude is turned into "0" together with the longitude, the value the unmapped
        // checks treat as not mapped.
        if(latitude.trim().length()==0){
           latitude="0";
           longitude="0";
        }
        LatLng markerPoint = new LatLng(0, 0);
        float zoomlevel = 17.0f;

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, zoomlevel));
        map.addMarker(new MarkerOptions()
                .position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

    }

    /**
     * Tagged 3 so the result replaces the visible visit list; unset ids and dates go out as empty
     * strings.
     */
    private void getServiceForFilterData(){
        serviceCount=3;
        MethodExecutor methodExecutor=new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        CustomerFilterDataMethodInfo customerFilterDataMethodInfo=new CustomerFilterDataMethodInfo(getCustomerCode,typeIdString, durationIdString, fromDateString, toDateString);

        methodExecutor.execute(customerFilterDataMethodInfo);
    }

    public void floatButtonAction(View view) {

        // true means the menu is open, so the reverse animation closes it; the animations' end
        // handlers flip the flag.
        if(checkFloatOn){
            findViewById(R.id.floatingButton).startAnimation(reverseAnimation);

        }else {
            findViewById(R.id.floatingButton).startAnimation(rotationAnimation);
        }



    }

    public void callEntryAction(View view) {

        // When mapping is required the entry goes through the location checks; otherwise the
        // report screen opens directly.
        if(ApplicaitonClass.isMappingDCRRequired==1){
            callMappingCustomerIntent();
        }else {
            openDCREntryScreen();
        }
    }

    private void openDCREntryScreen(){

        // Publishes the customer into the dcr and order fields, marks the entry as not started
        // from the customer location and sets pageToLoad to 4 before starting the report screen.
        ApplicaitonClass.dcrCustomerName=getCustomerName;
        ApplicaitonClass.dcrCustomerCode=getCustomerCode;
        ApplicaitonClass.dcrLocationName=getLocationName;
        ApplicaitonClass.dcrLocationCode=getLocationCode;
        ApplicaitonClass.dcrStatus="";
        ApplicaitonClass.dcrFromCustomerLocation="0";

        ApplicaitonClass.orderCustomerNameString= getCustomerName;
        ApplicaitonClass.orderCustomerCodeString= getCustomerCode;
        ApplicaitonClass.orderCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.orderLocationCodeString= getLocationCode;
        ApplicaitonClass.pageToLoad = 4;
        dcrEntryScreenIntent();

    }

    public void orderBookingAction(View view) {
        // Orders and collections open the same screen; dcrOrderBookingEntry "1" here and "0" in
        // collectionAction select the mode, and only the order path fills orderCustomerTypeString.
        ApplicaitonClass.orderCustomerNameString= getCustomerName;
        ApplicaitonClass.orderCustomerCodeString=getCustomerCode;
        ApplicaitonClass.orderLocationCodeString=getLocationCode;


        ApplicaitonClass.orderCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.selectedCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.orderLocationString= getLocationName;
        ApplicaitonClass.dcrOrderBookingEntry="1";
        Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
        startActivity(act2);

    }

    public void collectionAction(View view) {
        ApplicaitonClass.orderCustomerNameString= getCustomerName;
        ApplicaitonClass.orderCustomerCodeString=getCustomerCode;
        ApplicaitonClass.orderLocationCodeString=getLocationCode;

        ApplicaitonClass.orderCustomerTypeString= "";
        ApplicaitonClass.selectedCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.orderLocationString= getLocationName;
        ApplicaitonClass.dcrOrderBookingEntry="0";
        Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
        startActivity(act2);
    }

    public void edetailAction(View view) {
        Intent intent=new Intent(CustomerDetailsClass.this, EDetailingClass.class);
        intent.putExtra("page","E - DETAILING");
        startActivity(intent);
    }

    private void dcrEntryScreenIntent(){
        // Passes the intent coordinates, not the mapped ones, along with the plan and met-status
        // values held in ApplicaitonClass.
        Intent act2 = new Intent(getApplicationContext(), DCREntryClassNew.class);
        act2.putExtra("DoctorName", getCustomerName);
        act2.putExtra("DoctorCode", getCustomerCode);
        act2.putExtra("Location",getLocationName);
        act2.putExtra("DCPSaved","YES");
        act2.putExtra("CheckPlanned",ApplicaitonClass.dcrCheckPlanned);
        act2.putExtra("LocationCode",getLocationCode);
        act2.putExtra("Status","");
        act2.putExtra("MetStatus",ApplicaitonClass.dcrMetStatus);
        act2.putExtra("Latitude",getLatitude);
        act2.putExtra("Longitude",getLongitude);
        startActivity(act2);
    }
    private void dcpEntryScreenIntent(){
        Intent act2 = new Intent(getApplicationContext(), DCPEntryNewClass.class);
        act2.putExtra("DoctorName", getCustomerName);
        act2.putExtra("DoctorCode", getCustomerCode);
        act2.putExtra("Location",getLocationName);
        act2.putExtra("CheckPlanned",ApplicaitonClass.dcrCheckPlanned);
        act2.putExtra("LocationCode",getLocationCode);
        act2.putExtra("savedData","");
        startActivity(act2);
    }

    public void editCustomerAction(View view) {
        ApplicaitonClass.pageToLoad = 0;
        // Needs location enabled; otherwise only the location-settings prompt is shown. Stockists
        // go to the stockist screen when that screen is switched on, everyone else to the customer
        // editor.
        if (ApplicaitonClass.isLocationEnable) {

            if (ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST") && ApplicaitonClass.isStockistScreenRequired==1) {
                Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                startActivity(intent);
            }
        }else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(CustomerDetailsClass.this);
        }
    }

    public void addNewLocationAction(View view) {
        ApplicaitonClass.pageToLoad = 3;

        // With secondary locations present the list of locations opens; otherwise the same editor
        // choice as editCustomerAction is made, without its location-enabled check.
        if(isSecondaryLocationExist){
            Intent intent = new Intent(getApplicationContext(), CustomerLocationsViewClass.class);
            startActivity(intent);

        }else {
            if (ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST") && ApplicaitonClass.isStockistScreenRequired==1) {
                Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                startActivity(intent);
            }
        }
    }
    /**
     * Chooses how the visit entry opens when mapping is required. The first matching branch wins.
     * A back-dated report skips every location check, and so do coordinates passed in with the
     * intent. Non-empty mapped coordinates other than "0" go through the radius check. Otherwise
     * the mapped-flag and "0" checks below come into play.
     */
    private void callMappingCustomerIntent(){
        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","callMappingCustomerIntent","");

        // The customer is written to the order, dcr and customer fields before any branch, since
        // each outcome can start a screen that reads them.
        ApplicaitonClass.orderCustomerNameString= getCustomerName;
        ApplicaitonClass.orderCustomerCodeString=getCustomerCode;
        ApplicaitonClass.orderLocationCodeString=getLocationCode;
        ApplicaitonClass.orderCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.selectedCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.orderLocationString= getLocationName;

        ApplicaitonClass.dcrCustomerName=getCustomerName;
        ApplicaitonClass.dcrCustomerCode=getCustomerCode;
        ApplicaitonClass.dcrLocationName=getLocationName;
        ApplicaitonClass.dcrLocationCode=getLocationCode;
        ApplicaitonClass.dcrStatus="";
        ApplicaitonClass.dcrFromCustomerLocation="1";

        ApplicaitonClass.CustomerName=getCustomerName;

        ApplicaitonClass.CustomerCode=getCustomerCode;
        ApplicaitonClass.CustomerLocation=getLocationName;
        ApplicaitonClass.CustomerLocationCode=getLocationCode;

        if (ApplicaitonClass.DCRBackDate.length()!=0){
            openDCREntryScreen();
        }else  if (getLatitude.trim().length()!=0){
            openDCREntryScreen();
         }else if(ApplicaitonClass.dcrMappedLatitude.length()!=0 && ApplicaitonClass.dcrMappedLongitude.length()!=0
                && !ApplicaitonClass.dcrMappedLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.dcrMappedLongitude.equalsIgnoreCase("0")){
            radiusDifference();
         }else if(ApplicaitonClass.dcrIsCustomerMapped.equalsIgnoreCase("1")){
            dcrEntryScreenAfterRadius();
        }
        else if(ApplicaitonClass.dcrMappedLatitude.length()==0 && ApplicaitonClass.dcrMappedLongitude.length()==0){
            showsMappingAlert();
        }else if(!ApplicaitonClass.dcrMappedLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.dcrMappedLongitude.equalsIgnoreCase("0")){
            dcrEntryScreenAfterRadius();
        }else{
            showsMappingAlert();
        }


    }

    private void radiusDifference() {
        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","radiusDifference","");


            // distanceBetween writes the distance in metres to index 0 and the initial bearing to
            // index 1, which is not read here.
            float[] distance = new float[2];
            customerMarkerPoint=new LatLng(Double.parseDouble(latitude.trim()), Double.parseDouble(longitude.trim()));
            ApplicaitonClass.customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));
            // Measures from the current position in newLatitude and newLongitude to the mapped
            // point; each coordinate string is parsed as a float.
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude),
                    Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);
            distanceInMeters = distance[0];

           String debuggDetails= "Mapped at : "+ApplicaitonClass.dcrMappedLatitude+","+ApplicaitonClass.dcrMappedLongitude+
                    " Reporting at : "+ApplicaitonClass.newLatitude+","+ApplicaitonClass.newLongitude + "("+distanceInMeters+") ";

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","radiusDifference",debuggDetails);

            // A distance at or beyond the radius is replaced by its gap from cellTowerAccuracy:
            // with radius 200 and accuracy 100, a distance of 250 becomes 150 and passes; with
            // accuracy 300 it becomes 50. Distances under the radius are left as they are.
            if (distanceInMeters >= roundedRadius) {
                if (distance[0] > ApplicaitonClass.cellTowerAccuracy) {
                    distanceInMeters = distance[0] - ApplicaitonClass.cellTowerAccuracy;
                } else {
                    distanceInMeters = ApplicaitonClass.cellTowerAccuracy - distance[0];
                }
            }

            // isUnderRadius is cleared first so only a secondary match found now can skip the
            // alert. A distance exactly equal to the radius counts as outside here, while the
            // secondary check treats it as inside.
            if (distanceInMeters >= roundedRadius) {
                ApplicaitonClass.dcrMetStatus = "0";
                isUnderRadius = false;
                getSecondaryLocations();
                if(!isUnderRadius){
                    showsOutOfRadiusAlert();
                }
            } else {
                // Inside the radius, a reported accuracy above 100 starts a fresh location request
                // and shows the accuracy alert instead of opening the entry; otherwise the visit
                // is marked met and the report screen opens.
                if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100.0) {
                    loadLocationDelegate();
                    gpsAccuracyAlert();
                } else {
                    ApplicaitonClass.dcrMetStatus = "1";
                    isUnderRadius = true;
                    dcrEntryScreenAfterRadius();
                }
            }

    }

    private void dcrEntryScreenAfterRadius(){

        openDCREntryScreen();

    }
    private void showsOutOfRadiusAlert() {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","showsOutOfRadiusAlert","");

        // Not cancelable; YES opens the report with met status "0", NO only closes the dialog.
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("OUT OF RADIUS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("You are not reporting from "+getCustomerName+" primary location, would you like to continue ?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApplicaitonClass.dcrMetStatus = "0";
                openDCREntryScreen();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApplicaitonClass.dcrMetStatus = "0";
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    private void getRadiusFromService() {
        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","getRadiusFromService","");

        // Reads the radius from the offline cache; no request is made here.
        String radiusData = ApplicaitonClass.getServiceDataFromOffline(CustomerDetailsClass.this, ApplicaitonClass.radiusDataCall);
        GetRadiusService getRadiusService = new GetRadiusService();
        getRadiusService.getRadius(radiusData);
        // Replaces the default 200 with the cached radius value, unless it is not a number.
        try {
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void getSecondaryLocations() {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","getSecondaryLocations","");

        // Loads cached secondary points for this customer type and dcrCustomerCode, set earlier by
        // callMappingCustomerIntent, and checks them only when there is at least one.
        secondaryLocationsLatitudeList.clear();
        secondaryLocationsLongitudeList.clear();
        String jsonData = ApplicaitonClass.getServiceDataFromOffline(CustomerDetailsClass.this, ApplicaitonClass.secondaryLocationCall);
        SecondaryLocationsData secondaryLocationsData = new SecondaryLocationsData();
        secondaryLocationsData.getLocaitonsList(jsonData, doctorDetials.getCustomerType, ApplicaitonClass.dcrCustomerCode);

        if (secondaryLocationsData.locationsLatitudeList.size() != 0) {
            secondaryLocationsLatitudeList.addAll(secondaryLocationsData.locationsLatitudeList);
            secondaryLocationsLongitudeList.addAll(secondaryLocationsData.locationsLongitudeList);
            checkNearBySecondaryLocations();
        }
    }
    private void checkNearBySecondaryLocations() {
        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","checkNearBySecondaryLocations","");

        // Stops at the first point within the radius, inclusive: it becomes the customer marker
        // point, the visit is marked met and the report opens once. If none match, isUnderRadius
        // stays false and the caller shows the out-of-radius alert. distanceInMeters ends holding
        // the last distance computed.
        for (int i = 0; i < secondaryLocationsLatitudeList.size(); i++) {
            float[] distance = new float[2];
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude),
                    Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()), distance);
            distanceInMeters = distance[0];
            if (distanceInMeters <= roundedRadius) {
                ApplicaitonClass.customerMarkerPoint = new LatLng(Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()));

                ApplicaitonClass.dcrMetStatus = "1";
                isUnderRadius = true;

                dcrEntryScreenAfterRadius();


                break;
            }


        }
    }
    private void gpsAccuracyAlert() {
        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","gpsOfflineAlert","");

        // Not cancelable, and its only button is REFRESH, which asks for a new location and closes
        // the dialog; the radius check does not rerun, so the entry action has to be started
        // again.
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("LOCATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Hi " + ApplicaitonClass.EmployeeName + getResources().getString(R.string.dcrgoogleAccuracy));
        alertDialog.setNegativeButton("REFRESH", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadLocationDelegate();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
    private void loadLocationDelegate() {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","loadLocationDelegate","");

        // Registers this activity for the location result, which comes back through
        // updatedLocationMethod.
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(CustomerDetailsClass.this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {

        ApplicaitonClass.crashlyticsLog("CustomerDetailsClass","updatedLocationMethod","");

        // A latitude of "0" after an update means no usable fix; only a toast is shown.
        if (ApplicaitonClass.newLatitude.equals("0")) {
            toastClass.ToastCalled(this, "GPS Signal Weak/Not Available. Please try from open sky");
        }
    }

    private void showsMappingAlert() {

        ApplicaitonClass.crashlyticsLog("DCRclass","showsMappingAlert","");

        // Not cancelable. YES goes to CustomerMappingClass to map the customer; NO opens the
        // report anyway.
        AlertDialog.Builder alertDialog;
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("MAPPING");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Are you reporting from "+getCustomerName+" location?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomerMappingClass();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openDCREntryScreen();
            }
        });
        alertDialog.show();

    }

    private void CustomerMappingClass(){

        ApplicaitonClass.crashlyticsLog("DCRclass","CustomerMappingClass","");

        // Fills the order fields, copies the mapped coordinates into the rep fields and clears
        // CMIDString before emptyMappedCustomerData runs, then sets pageToLoad to 4 and opens the
        // customer editor.
        ApplicaitonClass.orderCustomerNameString= getCustomerName;
        ApplicaitonClass.orderCustomerCodeString=getCustomerCode;
        ApplicaitonClass.orderLocationCodeString=getLocationCode;
        ApplicaitonClass.orderCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.selectedCustomerTypeString= doctorDetials.getCustomerType;
        ApplicaitonClass.orderLocationString= getLocationName;

        ApplicaitonClass.replatitudeString=ApplicaitonClass.dcrMappedLatitude;
        ApplicaitonClass.replongitudeString=ApplicaitonClass.dcrMappedLongitude;

        ApplicaitonClass.CMIDString="";

        ApplicaitonClass.emptyMappedCustomerData();
        ApplicaitonClass.pageToLoad=4;
        Intent act2 = new Intent(getApplicationContext(), ExistingCustomerClass.class);
        startActivity(act2);
    }
}
