package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.CellTowerCoordinatesService;
import com.dornetec.kristabApp.JsonServices.GetLocalCoordinatesData;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;
import java.util.ArrayList;
import java.util.List;

public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback,GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener{

    /**
     * Code lists for notes and sub notes. A non-empty list makes the matching selection required
     * when the visit status is "1".
     */
    ArrayList getNotesCodeArray = new ArrayList();
    ArrayList getSubNotesCodeArray = new ArrayList();
    private GoogleMap map;
    RadioGroup subNotesRadioGroup;
    ScrollView notesScrollView;

    View previousView;
    EditText specialInstructionsEditText;

    String selecteBrandNameString = "";
    String selectedPrescriberString = "";
    String selectedNotesString = "";
    String selectedSubNotesString = "";
    /**
     * Stays "0" when the prescriber step is skipped.
     */
    String selectedPrescriberPosition = "0";
    String selectedcustomerName = "";
    String selectedVisitStatusID = "";

    ToastClass toastClass = new ToastClass();
    EditText passwordEditText;
    /**
     * "0" means no coordinates have been received yet.
     */
    String latitudeString="0", longitudeString="0";
    int serviceCount = 0;
    /**
     * 0 means not pressed yet, 1 means waiting for the passcode, and 2 means the passcode was
     * accepted and the activity may close.
     */
    int backPressed = 0;
    /**
     * "1" when reporting from the customer's location, otherwise "0".
     */
    String IsReportFromCustLoc="0";
    boolean locationServiceAvailable = false;
    String MetStatus="0";
    List<EditText> allEditTextList = new ArrayList<>();
    ArrayList selectedOrderedBrandList = new ArrayList();
    boolean isPostingData = false;
    String isLocationFrom="0";
    /**
     * Current step of the entry flow, changed only through the back and next actions and the
     * checks in conditionsToShowLayout.
     */
    int viewPosition = 0;
    int checkSavedBrand = 0;
    int isNextButtonView = 0;

    boolean isBackPressed = false;
    ArrayList<NameCodeModel> collectSkuDetails = new ArrayList<>();

    private void onSwifeLeftAction(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onSwifeLeftAction","");
        Crashlytics.log("DCREntryClassNew > onSwifeLeftAction ");
        findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.thanksLayout).setVisibility(View.GONE);
    }

    /**
     * backPressed 0 means the keypad was opened by a swipe, so the flow goes on to location
     * capture. Otherwise the correct passcode finishes the pending back press.
     */
    private void onDoneButtonAction(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onDoneButtonAction","");

        Crashlytics.log("DCREntryClassNew > onDoneButtonAction ");
        if (passwordEditText.getText().toString().equals(ApplicaitonClass.passCode)){
            passwordEditText.setText("");
            findViewById(R.id.keyboardLayout).setVisibility(View.GONE);
            hideKeyboard();
            if (backPressed == 0) {
                showLocationCapture();
            }else {
                // Set to 2 first so onBackPressed reaches the branch that calls super.
                backPressed = 2;
                onBackPressed();
            }
        }else{
            Toast.makeText(this,"In correct passcode",Toast.LENGTH_LONG).show();
        }
    }


    private void hideKeyboard(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","hideKeyboard","");
        Crashlytics.log("DCREntryClassNew > hideKeyboard ");
        View view = findViewById(R.id.mainLayout);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Branch order matters. A back-dated entry skips location capture entirely. The mapping flow
     * sets IsReportFromCustLoc from dcrMetStatus instead of asking the user.
     */
    private void showLocationCapture(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showLocationCapture","");

        if (ApplicaitonClass.DCRBackDate.length()!=0){
            ShowWorkingWithDialog();
        }else if (ApplicaitonClass.isMappingDCRRequired == 1){
            if (ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("1")){
                IsReportFromCustLoc = "1";
            }else {
                IsReportFromCustLoc = "0";
            }
            checkForLocation();
            // The mapping flow shows the dialog here itself, because hideLocationCapture only
            // shows it when mapping is not required. That keeps the dialog from opening twice.
            ShowWorkingWithDialog();
        }else if(!MetStatus.equals("1")) {
            Crashlytics.log("DCREntryClassNew > showLocationCapture ");
            if (ApplicaitonClass.isLocationRequired == 1) {
                findViewById(R.id.capturePhoto).setVisibility(View.VISIBLE);
                TextView locationCaptureTitle = (TextView) findViewById(R.id.locationCaptureTitle);

                locationCaptureTitle.setText("Are you reporting from "+selectedcustomerName+" location?");
            }else{
                ShowWorkingWithDialog();
            }
        }else {
            IsReportFromCustLoc="1";
            ShowWorkingWithDialog();
        }
    }

    /**
     * Only shows the working-with dialog when mapping is off, because in the mapping flow
     * showLocationCapture shows it.
     */
    private void hideLocationCapture(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","hideLocationCapture","");

        Crashlytics.log("DCREntryClassNew > hideLocationCapture ");
        findViewById(R.id.capturePhoto).setVisibility(View.GONE);
        if (ApplicaitonClass.isMappingDCRRequired == 0){
            ShowWorkingWithDialog();
        }
    }

    public void locationCaptureYES(View view){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","locationCaptureYES","");

        IsReportFromCustLoc = "1";
        checkForLocation();
    }

    public void locationCaptureNO(View view){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","locationCaptureNO","");

        IsReportFromCustLoc = "0";
        hideLocationCapture();
    }

    /**
     * If location is not available, the capture panel stays visible so the user can answer again.
     * locationServiceAvailable is only updated by loadLocationDelegate and updatedLocationMethod.
     */
    private void checkForLocation(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","checkForLocation","");

        Crashlytics.log("DCREntryClassNew > checkForLocation ");
        grantPermissionForLocation();
        getInternetLocation();
        if (!locationServiceAvailable){
            return;
        }
        hideLocationCapture();
    }

    /**
     * Request code 1 must match the case handled in onRequestPermissionsResult.
     */
    private void grantPermissionForLocation(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","grantPermissionForLocation","");
        Crashlytics.log("DCREntryClassNew > grantPermissionForLocation ");
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

        } else {

            // No explanation needed, we can request the permission.

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
    }

    /**
     * "0" in newLatitude means no fix yet, and only then is a cell tower lookup attempted.
     */
    private void getInternetLocation() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","getInternetLocation","");

        if (ApplicaitonClass.newLatitude.equals("0")){
            checkGPSCoordinates();

        }
    }

    private void loadLocationDelegate(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","loadLocationDelegate","");

        Crashlytics.log("DCREntryClassNew > loadLocationDelegate Login :" + ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
        locationServiceAvailable = ApplicaitonClass.isLocationEnable;
    }

    @Override
    public void updatedLocationMethod() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","updatedLocationMethod","");

        Crashlytics.log("DCREntryClassNew > updatedLocationMethod Login :" + ApplicaitonClass.loginID);
        // Updates that still carry the "0" no-fix value are ignored, so earlier coordinates are
        // kept.
        if (ApplicaitonClass.newLatitude.equals("0")){
            return;
        }
        latitudeString = ApplicaitonClass.newLatitude ;
        longitudeString = ApplicaitonClass.newLongitude ;
        locationServiceAvailable = ApplicaitonClass.isLocationEnable;
        // "0" marks a delegate fix, while the cell tower paths set "2".
        isLocationFrom = "0";
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onRequestPermissionsResult","");
        Crashlytics.log("DCREntryClassNew > onRequestPermissionsResult ");
        switch (requestCode) {
            case 1: {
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
     * backPressed moves from 0 to 1 to 2. On the first back press with a signature required, the
     * passcode keypad is shown instead of leaving, unless a back date is set. State 2 is only set
     * by onDoneButtonAction after a correct passcode. While backPressed is 1, back presses do
     * nothing.
     */
    @Override
    public void onBackPressed() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onBackPressed","");

        if (ApplicaitonClass.isSignatureRequired == 1 && backPressed == 0){
            backPressed = 1;
            if (ApplicaitonClass.DCRBackDate.length()!=0){
                super.onBackPressed();
            }else {
                findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.signitatureLL).setVisibility(View.GONE);
            }
        }else if (ApplicaitonClass.isSignatureRequired == 1 && backPressed == 2) {
            super.onBackPressed();
        }else if (ApplicaitonClass.isSignatureRequired == 0) {
            super.onBackPressed();
        }
    }

    private void insertDataInCoordinatesTable(String customerCode){

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","insertDataInCoordinatesTable","");

        DCRCoordinatesClass dcrCoordinatesClass = new DCRCoordinatesClass(this);

        dcrCoordinatesClass.insertOrder(customerCode);

        ArrayList<String> dcrCoordinatesArray = dcrCoordinatesClass.getAllRecords();
        ArrayList dcrCoordinatesIndexArray = new ArrayList();

        System.out.print(dcrCoordinatesArray);
        Cursor coordinatesCursor = dcrCoordinatesClass.cursorObject;
        if (coordinatesCursor != null) {
            // Reading starts at the cursor's current position, because the cursor is not moved to
            // the first row here.
            while (!coordinatesCursor.isAfterLast()) {
                dcrCoordinatesIndexArray.add(coordinatesCursor.getString(coordinatesCursor.getColumnIndex("id")));
                coordinatesCursor.moveToNext();
            }
            coordinatesCursor.close();
            dcrCoordinatesClass.cursorObject.close();

        }

    }

    //Comments Submition Layout
    public void showCommentandSuggestionLayout(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showCommentandSuggestionLayout","");

        allEditTextList.clear();
        findViewById(R.id.specialInstructionsLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.submitButton).setVisibility(View.GONE);
        specialInstructionsEditText.requestFocus();
        // The keyboard is forced open so comments can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(specialInstructionsEditText, InputMethodManager.SHOW_FORCED);

    }

    /**
     * Appends to the shared product lists without clearing them, so calling this again adds the
     * same SKUs again.
     */
    private void getSkusFromBrand(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","getSkusFromBrand","");

        // Brand data is read from the offline store, not fetched here.
        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.tbeBrandsDataCall);
        for (int i = 0 ; i < selectedOrderedBrandList.size();i++){
            String brand = selectedOrderedBrandList.get(i).toString();
            BrandDetails brandDetails = new BrandDetails();
            brandDetails.getBrandSkusDetails(brandsData,brand);
            ApplicaitonClass.productArrayList.addAll(brandDetails.SkuNameArray);
            ApplicaitonClass.productCodeArrayList.addAll(brandDetails.SkuCodeArray);
        }
    }


    //Getting coordinates
    private void checkGPSCoordinates(){
        if (ApplicaitonClass.newLongitude.equalsIgnoreCase("0")){
            getJsonData();
        }
    }

    private void getJsonData(){
        serviceCount = 4;
        CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
        cellTowerDetailsClass.getCellTowerIDDetails(this,0);
    }

    /**
     * The result only leads to a submit when the lookup was started from
     * getMobileCoordinatesService, which sets isPostingData.
     */
    private void getCoordinatesFromCellTower(String jsonResponse){

        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        if (isPostingData){
            isLocationFrom = "2";
            // parseFloat throws if locationAccuracy is not numeric. Above 100, the user is asked
            // to submit or refresh instead of submitting automatically.
            if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100){
                loadLocationDelegate();
                gpsOfflineAlert();
            }else {
                submitDCRPostData();
            }

        }

    }

    /**
     * Unlike getCoordinatesFromCellTower, this path does not check isPostingData and always ends
     * in a submit or the accuracy alert.
     */
    private void getLocalCoordinatesFromCellTower(String jsonResponse){
        GetLocalCoordinatesData cellTowerCoordinatesService = new GetLocalCoordinatesData();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        isLocationFrom = "2";
        // Both "0" and "0.0" count as no longitude.
        if(ApplicaitonClass.newLongitude.equalsIgnoreCase("0")||ApplicaitonClass.newLongitude.equalsIgnoreCase("0.0")){
            loadLocationDelegate();
        }

        if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100){
            loadLocationDelegate();
            gpsOfflineAlert();
        }else {
            submitDCRPostData();
        }


    }

    /**
     * isPostingData is set even when the lookup is skipped, so a later cell tower response still
     * submits.
     */
    private void getMobileCoordinatesService(){
        isPostingData = true;
        // The lookup needs both no latitude and a mobile network code other than "0".
        if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0")&&!ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")){
            serviceCount = 4;
            CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
            cellTowerDetailsClass.isDCRFlag = 2;
            cellTowerDetailsClass.thisContext= this;
            cellTowerDetailsClass.createJsonObjectData();
        }


    }

    /**
     * The old map is dropped so markers are only placed after onMapReady delivers the new one.
     */
    private void loadMapView(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","loadMapView","");

        if (this.map != null){
            this.map.clear();
            this.map = null;
        }
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onMapReady","");
        this.map = googleMap;
        findViewById(R.id.mapHeaderView).setVisibility(View.VISIBLE);

        positionCoorinatesCoordinates();

    }

    private void positionCoorinatesCoordinates(){

        if (this.map != null){

            // parseDouble throws if the stored coordinates are not numeric.
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude) , Double.parseDouble(ApplicaitonClass.newLongitude));
            // setMyLocationEnabled needs a location permission. Without fine or coarse permission,
            // the map is left without a marker.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            String textViewGoogle="We are not getting accurate location please click on <font color=#FF0000>Refresh </font>from open sky, Else <font color=#00FF00>Submit</font> the call";
            FonTextViewRegular textviewGoogleMap=(FonTextViewRegular)findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));
            // Zoom 18 keeps the camera close on the reported point.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            Marker marker = this.map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("Reporting Location"));
            marker.showInfoWindow();

        }
    }


    private void closeMap(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","closeMap","");

        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view){
        closeMap();
    }

    public void doneMapMarkerAction(View c){
        submitDCRPostData();
    }

    public void refreshLocationAction(View c){
        refreshLocation();
    }

    public void refreshLocation(){
        loadLocationDelegate();
        if (ApplicaitonClass.isInternetPresent) {
            loadMapView();
        }
    }

    //Alert Dialog
    private void gpsOfflineAlert(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","gpsOfflineAlert","");


        // Not cancelable, so the user must pick SUBMIT or REFRESH.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("LOCATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Hi "+ ApplicaitonClass.EmployeeName+getResources().getString(R.string.dcrgoogleAccuracy));
        alertDialog.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                submitDCRPostData();
            }
        });
        alertDialog.setNegativeButton("REFRESH", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                refreshLocation();
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();

    }


    //Location Update
    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        // A fix whose provider is "gps" goes to gpsLocation, and any other provider goes to
        // networkLocation. Failures are logged and not rethrown.
        try {
            loadLocationDelegate();
            if (location.getProvider().equalsIgnoreCase("gps")) {
                ApplicaitonClass.gpsLocation = location;
            } else {
                ApplicaitonClass.networkLocation = location;
            }
            LocationGetTaskDelegate.updateLocation();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    /**
     * Only one step view is visible at a time. The previous one is hidden, and the parent is asked
     * to bring the new one into view.
     */
    private void focusonNextView(View view){
        if (previousView != null) {
            previousView.setVisibility(View.GONE);
        }
        previousView = view;
        (view).getParent().requestChildFocus(view, view);
        view.setVisibility(View.VISIBLE);


    }

    /**
     * With a saved brand, going back never drops below step 2. For example, going back from 2
     * gives 1, which is clamped to 2.
     */
    public void backButtonAction(View view){
        viewPosition = viewPosition - 1;
        isNextButtonView = 0;
        isBackPressed = true;
        if (checkSavedBrand == 1 && viewPosition <= 1){
            viewPosition = 2;
        }
        conditionsToShowLayout();
    }

    public void nextButtonAction(View view){
        viewPosition = viewPosition + 1;
        isNextButtonView = 1;
        isBackPressed = false;
        conditionsToShowLayout();
    }

    /**
     * Checks the step being entered and either redirects or rolls viewPosition back. A failed
     * check returns before showViewLayout, so the screen stays on the previous step. For example,
     * pressing Next on step 2 with visit status "1" and no SKUs collected resets viewPosition from
     * 3 to 2 and only shows a toast.
     */
    private void conditionsToShowLayout() {
        if (viewPosition == 2 && selectedVisitStatusID.length() == 0) {
            viewPosition = 1;
            toastClass.ToastCalled(getApplicationContext(), "Select visit status");
            return;
        } else if (viewPosition == 3 && selecteBrandNameString.length() == 0) {
                viewPosition = 2;
                toastClass.ToastCalled(getApplicationContext(), "Select Brand");
                return;
        } else if (viewPosition == 3 && collectSkuDetails.size() == 0) {
                viewPosition = 2;
                toastClass.ToastCalled(getApplicationContext(), "Select skus");
                return;
        }else if (viewPosition == 3 && !selectedVisitStatusID.equalsIgnoreCase("1")) {
            viewPosition = 5;
        }else if (viewPosition == 3 && ApplicaitonClass.isDCRPrescriberStatusRequired == 1) {
                selectedPrescriberString = "EMPTY";
                selectedPrescriberPosition = "0";
                if (isNextButtonView == 0){
                    viewPosition = 2;
                }else {
                    viewPosition = 4;
                }

        } else if (viewPosition == 4 && selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0 && !selectedVisitStatusID.equalsIgnoreCase("1")) {
                if (isNextButtonView == 0) {
                    viewPosition = 2;
                }else {
                    viewPosition = 5;
                }
        } else if (viewPosition == 4 && selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0 && selectedVisitStatusID.equalsIgnoreCase("1")) {
                    viewPosition = 3;
                    toastClass.ToastCalled(getApplicationContext(), "Select Prescriber Status");
           return;
        }else if(viewPosition == 5 && selectedNotesString.length() == 0 && getNotesCodeArray.size() > 0 && selectedVisitStatusID.equalsIgnoreCase("1")){
            viewPosition = 4;
            toastClass.ToastCalled(getApplicationContext(), "Select Notes");
            return;
        } else if(viewPosition == 5 && getSubNotesCodeArray.size() > 0 && selectedSubNotesString.length() == 0 && selectedVisitStatusID.equalsIgnoreCase("1")){
            viewPosition = 4;
            subNotesRadioGroup.requestFocus();
            notesScrollView.fullScroll(View.FOCUS_DOWN);
            toastClass.ToastCalled(getApplicationContext(), "Select sub notes");
            return;
        } else if(viewPosition == 8 && selectedVisitStatusID.equalsIgnoreCase("1")){
            viewPosition = 7;
            if (selecteBrandNameString.length() == 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Brand Name");
                return;
            } else if (selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Prescriber Status");
                return;
            } else if (selectedNotesString.length() == 0 && getSubNotesCodeArray.size() > 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Notes");
                return;
            } else if (selectedSubNotesString.length() == 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Sub Notes");
                return;
            }else {
                viewPosition = 8;
            }
        }
        showViewLayout();

    }

}
