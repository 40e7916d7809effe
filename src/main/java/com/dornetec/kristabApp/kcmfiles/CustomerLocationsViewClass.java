/*
 * Shows one customer's locations as stacked text blocks and, on request, as map markers. When
 * launched with a "Manager" extra, it hides the add button and fetches every location through
 * MethodExecutor, whose delegate callback parses the reply. Otherwise it parses cached customer
 * data synchronously in onCreate. Both paths fill six parallel lists indexed by location, which
 * displaySecondaryLocations and onMapReady read by the same index, and isMapopen lets Back close
 * the map before leaving the screen.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.JsonServices.ExecutiveGetData;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfos.CustomerAllLocations;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;

public class CustomerLocationsViewClass extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback {

    /**
     * Assigned only in onMapReady, after loadMapView has requested the map.
     */
    private GoogleMap map;

    ToastClass toastClass = new ToastClass();

    String customerCode = "";

    /**
     * Parallel per-location lists: entry i of each describes the same location, so all of them
     * must be at least as long as locationNameArray when drawn.
     */
    ArrayList locationNameArray = new ArrayList();
    ArrayList hnoArray = new ArrayList();
    ArrayList streetArray = new ArrayList();
    ArrayList cityArray = new ArrayList();
    ArrayList latitudeArray = new ArrayList();
    ArrayList longitudeArray = new ArrayList();

    /**
     * True while the map overlay is visible; onBackPressed uses it to close the overlay instead of
     * finishing.
     */
    boolean isMapopen = false;

    /**
     * Set from the cached data on the non-manager path; stays "0" on the manager path.
     */
    private String isStockistEntry = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locations_display_layout);
        TextView TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(R.string.customerLocationsTitle);

        Crashlytics.log("CustomerLocationsViewClass > onCreate:  Login :" + ApplicaitonClass.loginID);

        // The customer code comes from shared application state rather than from the intent.
        customerCode = ApplicaitonClass.CustomerCode;

        // The extra's presence alone selects the path; its value is not read.
        if (getIntent().hasExtra("Manager")) {
            findViewById(R.id.addLocationButton).setVisibility(View.GONE);
            getAllLocations();
        } else {

            // Offline path: reads the cached response for customerDataCall and filters it by
            // customer type and code, drawing at once without a network call.
            String jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(CustomerLocationsViewClass.this, ApplicaitonClass.customerDataCall);

            ExecutiveGetData executiveCustomersData = new ExecutiveGetData();
            executiveCustomersData.allSecondaryLocationData(jsonResponseData, ApplicaitonClass.CustomerType, customerCode);

            locationNameArray.addAll(executiveCustomersData.locationNameArray);
            hnoArray.addAll(executiveCustomersData.hnoArray);
            streetArray.addAll(executiveCustomersData.streetArray);

            cityArray.addAll(executiveCustomersData.cityArray);
            latitudeArray.addAll(executiveCustomersData.latitudeArray);
            longitudeArray.addAll(executiveCustomersData.longitudeArray);
            isStockistEntry = executiveCustomersData.isStockistEntry;

            displaySecondaryLocations();
        }
    }

    /**
     * Rebuilds the list view from the arrays. The container is cleared first so a redraw does not
     * duplicate rows. Then, for each location, it adds an underlined centred name followed by
     * H.No, STREET and CITY header/value rows.
     */
    @SuppressLint("SetTextI18n")
    private void displaySecondaryLocations() {
        Crashlytics.log("CustomerLocationsViewClass > displaySecondaryLocations:  Login :" + ApplicaitonClass.loginID);

        LinearLayout locationsDisplayLayout = findViewById(R.id.locationsDisplayLayout);
        locationsDisplayLayout.removeAllViews();

        LayoutInflater headerInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams commentsTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels: 20 left and right, 10 above and below.
        commentsTextViewParams.setMargins(20, 10, 20, 10);

        // Text size depends on screen width: 540 or less gives 15, 541 to 1100 gives 20, and
        // anything wider gives 30. A 720-pixel screen gets 20.
        int fontsize = 15;
        if (ApplicaitonClass.screenWidth == 540) {
            fontsize = 15;
        } else if (ApplicaitonClass.screenWidth <= 540) {
            fontsize = 15;
        } else if (ApplicaitonClass.screenWidth <= 1100) {
            fontsize = 20;
        } else {
            fontsize = 30;
        }

        // locationNameArray sets the count; a shorter address list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < locationNameArray.size(); i++) {

            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(locationNameArray.get(i).toString());
            titlefontTextViewClass.setLayoutParams(commentsTextViewParams);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            titlefontTextViewClass.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            titlefontTextViewClass.setTextSize(fontsize);
            locationsDisplayLayout.addView(titlefontTextViewClass);

            View header_value_row_view1 = headerInflater.inflate(R.layout.header_value_row, null);
            FonTextViewRegular headerText1 = header_value_row_view1.findViewById(R.id.headerText);
            FonTextViewRegular valueText1 = header_value_row_view1.findViewById(R.id.valueText);
            View viewDivider1 = header_value_row_view1.findViewById(R.id.viewDivider);
            headerText1.setText("H.No");
            valueText1.setText(hnoArray.get(i).toString());
            locationsDisplayLayout.addView(header_value_row_view1);

            View header_value_row_view2 = headerInflater.inflate(R.layout.header_value_row, null);
            FonTextViewRegular headerText2 = header_value_row_view2.findViewById(R.id.headerText);
            FonTextViewRegular valueText2 = header_value_row_view2.findViewById(R.id.valueText);
            View viewDivider2 = header_value_row_view2.findViewById(R.id.viewDivider);
            headerText2.setText("STREET");
            valueText2.setText(streetArray.get(i).toString());
            locationsDisplayLayout.addView(header_value_row_view2);

            View header_value_row_view4 = headerInflater.inflate(R.layout.header_value_row, null);
            FonTextViewRegular headerText4 = header_value_row_view4.findViewById(R.id.headerText);
            FonTextViewRegular valueText4 = header_value_row_view4.findViewById(R.id.valueText);
            View viewDivider4 = header_value_row_view4.findViewById(R.id.viewDivider);
            headerText4.setText("CITY");
            valueText4.setText(cityArray.get(i).toString());
            locationsDisplayLayout.addView(header_value_row_view4);
        }
    }

    /**
     * Takes a View, the signature Android uses for layout click handlers. Opens the stockist entry
     * screen only when the stockist screen flag is 1 and either isStockistEntry is "3" or the
     * customer type is STOCKIST; otherwise it opens the existing-customer screen. A STOCKIST
     * customer with the flag at 0 therefore goes to ExistingCustomerClass. Both intents carry the
     * same extras, with secondaryLocations set to true.
     */
    public void secondaryLocationEntry(View view) {
        Crashlytics.log("CustomerLocationsViewClass > secondaryLocationEntry Login :" + ApplicaitonClass.loginID);

        Intent in;
        if ((isStockistEntry.equalsIgnoreCase("3") || ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST")) && ApplicaitonClass.isStockistScreenRequired == 1) {
            in = new Intent(getApplicationContext(), StockistEntryClass.class);
            in.putExtra("customerCode", customerCode);
            in.putExtra("customerName", ApplicaitonClass.CustomerName);
            in.putExtra("locationCode", ApplicaitonClass.CustomerLocationCode);
            in.putExtra("locationName", ApplicaitonClass.CustomerLocation);
            in.putExtra("customerType", ApplicaitonClass.CustomerType);
            in.putExtra("secondaryLocations", true);
            startActivity(in);

        } else {
            in = new Intent(getApplicationContext(), ExistingCustomerClass.class);
            in.putExtra("customerCode", customerCode);
            in.putExtra("customerName", ApplicaitonClass.CustomerName);
            in.putExtra("locationCode", ApplicaitonClass.CustomerLocationCode);
            in.putExtra("locationName", ApplicaitonClass.CustomerLocation);
            in.putExtra("customerType", ApplicaitonClass.CustomerType);
            in.putExtra("secondaryLocations", true);
            startActivity(in);
        }
    }

    public void openMapMarkerAction(View view) {
        loadMapView();
    }


    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    private void closeMap() {
        Crashlytics.log("CustomerLocationsViewClass > closeMap  Login :" + ApplicaitonClass.loginID);
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Shows the overlay before the map is ready; markers appear when getMapAsync calls back
     * onMapReady on this activity.
     */
    private void loadMapView() {
        Crashlytics.log("CustomerLocationsViewClass > loadMapView  Login :" + ApplicaitonClass.loginID);
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Places a marker for each usable location, moving the camera to it at zoom 18, so the view
     * ends centred on the last marker placed. Coordinates are parsed as float.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Crashlytics.log("CustomerLocationsViewClass > onMapReady  Login :" + ApplicaitonClass.loginID);
        map = googleMap;
        if (map != null) {
            for (int i = 0; i < latitudeArray.size(); i++) {
                // A blank latitude skips the entry before parsing, and a parsed latitude of 0
                // skips it as well.
                if (latitudeArray.get(i).toString().trim().length() != 0) {
                    float latitude = Float.parseFloat(latitudeArray.get(i).toString());
                    float longitude = Float.parseFloat(longitudeArray.get(i).toString());

                    if (latitude != 0) {
                        LatLng coordinate = new LatLng(latitude, longitude);

                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 18));
                        map.addMarker(new MarkerOptions()
                                .position(coordinate));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Crashlytics.log("CustomerLocationsViewClass > onBackPressed  Login :" + ApplicaitonClass.loginID);
        // Back closes the map overlay first; a second Back finishes the activity.
        if (isMapopen) {
            closeMap();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts an asynchronous request for all locations of customerCode. The result arrives through
     * onTaskFisnishGettingData because this activity is set as the delegate.
     */
    private void getAllLocations() {
        MethodExecutor executor = new MethodExecutor(this);
        executor.setDelegate(this);

        CustomerAllLocations customerAllLocations = new CustomerAllLocations(customerCode);

        executor.execute(customerAllLocations);
    }

    /**
     * Appends the parsed lists. If the city list is empty it shows "No Locations Found" and closes
     * the screen; otherwise it draws the rows. The emptiness test looks at cityArray alone.
     */
    private void readAllLocationResponse(String result) {
        ExecutiveGetData executiveCustomersData = new ExecutiveGetData();
        executiveCustomersData.allLocationData(result);

        locationNameArray.addAll(executiveCustomersData.locationNameArray);
        hnoArray.addAll(executiveCustomersData.hnoArray);
        streetArray.addAll(executiveCustomersData.streetArray);

        cityArray.addAll(executiveCustomersData.cityArray);
        latitudeArray.addAll(executiveCustomersData.latitudeArray);
        longitudeArray.addAll(executiveCustomersData.longitudeArray);

        if (cityArray.size() == 0) {
            toastClass.ToastCalled(CustomerLocationsViewClass.this, "No Locations Found");
            finish();
        } else {
            displaySecondaryLocations();
        }

    }


    /*
      TaskDelegate Methods
    */
    @Override
    public void onTaskFisnishGettingData(String result) {
        // Only the manager path registers this activity as a delegate, so only that path reaches
        // here.
        readAllLocationResponse(result);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // The link and request body are ignored, and no location data is loaded.
        ExecutiveGetData executiveCustomersData = new ExecutiveGetData();
    }
}
