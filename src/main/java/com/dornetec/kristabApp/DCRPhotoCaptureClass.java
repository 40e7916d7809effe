/*
 * Captures a photo of a visit site with the camera, attaches the device location and posts both as
 * a visit photo record. onCreate reads the visit identifiers and session values from the launching
 * intent, shows the photo layout and asks for camera permission when it is denied. One button
 * drives two stages. While no bitmap is held, photoCaptureSubmit checks location permission, the
 * location service and camera permission, then opens the camera. Once onActivityResult stores the
 * bitmap and relabels the button SUBMIT, the next tap encodes the image and sends it through
 * MethodExecutor with DCRPhotoMethodInfo. A "result" of "1" in the JSON reply closes the screen,
 * and any other reply shows a failure toast. collectApplicationClassObjects writes the session
 * values back into ApplicaitonClass statics on back press and when a location is taken during
 * submit.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import java.io.ByteArrayOutputStream;
import java.net.HttpCookie;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MethodExecutor.TaskDelegate delivers the upload reply to onTaskFisnishGettingData, and
 * LocationTaskDelegate lets the location helper push new coordinates into updatedLocationMethod.
 */
public class DCRPhotoCaptureClass extends Activity implements MethodExecutor.TaskDelegate , LocationGetTaskDelegate.LocationTaskDelegate{

    ToastClass toastClass = new ToastClass();


    /**
     * Null until the camera returns a photo. photoCaptureSubmit uses this to choose between
     * opening the camera and uploading.
     */
    private Bitmap bitmapImage;
    private ImageView captureImage;
    Button captureButton;

    /**
     * Filled from intent extras in onCreate. The doctor and location codes go into the upload,
     * while the doctor name only appears in the location question text.
     */
    private String doctorNameString = "" , doctorCodeString = "" , locationCodeString = "";

    /**
     * Empty until updatedLocationMethod or convertBitMapToString stores a coordinate.
     * convertBitMapToString treats an empty latitude as having no fix yet.
     */
    private String latitudeeString = "";
    private String longitudeString = "";
    /**
     * Base64 text of the PNG-encoded photo, set by convertBitMapToString just before the upload.
     */
    private String capturePhotoString = "";
    /**
     * Last "result" value parsed by checkResponse. It starts empty and is only overwritten when a
     * reply parses, so a reply that does not parse keeps the earlier value.
     */
    String responseResult = "";

    /**
     * Request code for the camera intent, checked in onActivityResult. It shares the value 1 with
     * RequestPermissionLocationCode without clashing, because permission replies arrive in
     * onRequestPermissionsResult instead.
     */
    private static final int CAMERA_REQUEST = 1;

    public  static  final  int RequestPermissionCode  = 2 ;
    private static final int RequestPermissionLocationCode = 1;
    int checkCameraPersmission = 0;

    /**
     * Static session values read from intent extras in onCreate and copied into ApplicaitonClass
     * by collectApplicationClassObjects. The companyID initializer is replaced in onCreate, where
     * that extra is required.
     */
    private static String hqLocationString = "", role_ID = "",otherWorkStatus = "", getBaseURL = "" , getWebBaseURL = "" , loginID = "", password = "" , companyID = "8888" , storeDate = "" ,
            currentVersion = "", passCode = "";

    /**
     * Cookie header text from the intent. getCookiesfromResponse parses it into the shared cookie
     * store.
     */
    public static  String cookiesHeader="";
    public static  boolean isCokkieStored = false;
    public static int isSignatureRequired = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcr_photo_layout);

        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "onCreate", "");
        // Capture DCR Identifier
        doctorNameString = Objects.requireNonNull(getIntent().getExtras()).getString("DoctorName").toString();
        doctorCodeString = Objects.requireNonNull(getIntent().getExtras()).getString("DoctorCode").toString();
        locationCodeString = Objects.requireNonNull(getIntent().getExtras()).getString("LocationCode").toString();

        captureButton = findViewById(R.id.captureButton);
        captureButton.setText("CAPTURE");

        // Each string extra is required. requireNonNull throws when the intent carries no extras,
        // and calling toString on the null that getString returns for a missing key throws
        // NullPointerException, so the launching screen must supply every key.
        hqLocationString = Objects.requireNonNull(getIntent().getExtras()).getString("hqLocationString").toString();
        role_ID = Objects.requireNonNull(getIntent().getExtras()).getString("role_ID").toString();
        otherWorkStatus = Objects.requireNonNull(getIntent().getExtras()).getString("otherWorkStatus").toString();
        getBaseURL = Objects.requireNonNull(getIntent().getExtras()).getString("getBaseURL").toString();
        getWebBaseURL = Objects.requireNonNull(getIntent().getExtras()).getString("getWebBaseURL").toString();
        loginID = Objects.requireNonNull(getIntent().getExtras()).getString("loginID").toString();
        password = Objects.requireNonNull(getIntent().getExtras()).getString("password").toString();
        companyID = Objects.requireNonNull(getIntent().getExtras()).getString("companyID").toString();
        storeDate = Objects.requireNonNull(getIntent().getExtras()).getString("storeDate").toString();
        currentVersion = Objects.requireNonNull(getIntent().getExtras()).getString("currentVersion").toString();
        passCode = Objects.requireNonNull(getIntent().getExtras()).getString("passCode").toString();

        cookiesHeader = Objects.requireNonNull(getIntent().getExtras()).getString("cookiesHeader").toString();
        // Unlike the strings above, getBoolean and getInt fall back to false and 0 when the key is
        // absent.
        isCokkieStored = Objects.requireNonNull(getIntent().getExtras()).getBoolean("isCokkieStored");
        isSignatureRequired = Objects.requireNonNull(getIntent().getExtras()).getInt("isSignatureRequired");

        captureImage = findViewById(R.id.captureImage);

        // Starts on the photo step: the location layout is hidden and the photo layout is shown
        // with its title.
        photoCaptureMethod();

        checkCameraPersmission = ContextCompat.checkSelfPermission(DCRPhotoCaptureClass.this, Manifest.permission.CAMERA);

        // Camera permission is asked for on entry, so the later CAPTURE tap can go straight to
        // the camera.
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            EnableRuntimePermission();
        }


    }

    /**
     * Shows the location-confirmation layout, putting the doctor name into the question text.
     */
    private void showLocationCapture(){
        findViewById(R.id.locationCaptureLayout).setVisibility(View.VISIBLE);
        // Setting LOcation Title
        TextView locationCaptureTitle = findViewById(R.id.locationCaptureTitle);
        String locationTitle = "Are you reporting from " + doctorNameString + " location?";

        locationCaptureTitle.setText(locationTitle);
    }

    /**
     * Returns to the photo layout, with the location layout hidden by photoCaptureMethod.
     */
    private void hideLocationCapture(){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "hideLocationCapture", "");
        photoCaptureMethod();
    }

    /**
     * Runs the same location check as the submit path, which also asks for camera permission when
     * location is on.
     */
    public void locationCaptureYES(View view) {
        checkForLocation();
    }

    /**
     * Switches back to the photo layout and then closes the screen, so nothing is uploaded.
     */
    public void locationCaptureNO(View view) {
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "locationCaptureNO", "");
        hideLocationCapture();
        finish();
    }

    /**
     * With a photo already held, the tap uploads it. Otherwise it runs the checks that must pass
     * before the camera opens.
     */
    public void photoCaptureSubmit(View view) {

        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "photoCaptureSubmit", "");
        if (bitmapImage != null){
            convertBitMapToString(bitmapImage);
        }else {
            // Both calls run before the checks below. enableRunTimeLocation asks for fine location
            // if it is not yet granted. checkForLocation starts a location helper and, when
            // location is on, asks for camera permission. As a result, system dialogs can appear
            // together with the alert shown next.
            enableRunTimeLocation();
            checkForLocation();

            // The checks run in a fixed order: location permission, then the location service,
            // then camera permission. Only when all three pass does the camera open, and each
            // failure shows its own prompt and stops there.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                showPermissionsAlert("LOCATION ACCESS");
            }else if (ApplicaitonClass.isLocationEnable == false) {
                LocationGetTaskDelegate.displayLocationSettingsRequest(this);
                Toast.makeText(this, "Turn on Location to submit data!", Toast.LENGTH_LONG).show();
                return;
            }else {

                checkCameraPersmission = ContextCompat.checkSelfPermission(DCRPhotoCaptureClass.this, Manifest.permission.CAMERA);
                if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
                    showPermissionsAlert("CAMERA ACCESS");
                } else {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // resolveActivity returns null when no installed app handles image capture,
                    // and the tap then does nothing.
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, CAMERA_REQUEST);
                    }
                }
            }


        }

    }

    /**
     * Asks the user to grant a permission by hand. YES opens this app's settings page and NO only
     * dismisses the dialog.
     */
    private  void showPermissionsAlert(String permissionsString){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "showPermissionsAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(permissionsString);
        alert.setMessage("Tap on Permission then ON  " + permissionsString + " to submit data!");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }


    /**
     * Opens the system details page for this app, identified by a package: URI built from its own
     * package name.
     */
    private void openAppSettings(){
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    public void photoCaptureCancel(View view) {
        finish();
    }

    /**
     * Hides the location layout, shows the photo layout and sets its title. Used on entry and when
     * leaving the location question.
     */
    private void photoCaptureMethod(){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "photoCaptureMethod", "");
        findViewById(R.id.locationCaptureLayout).setVisibility(View.GONE);
        findViewById(R.id.photoCaptureLayout).setVisibility(View.VISIBLE);
        TextView locationCaptureTitle = findViewById(R.id.photoCaptureTitle);
        String locationTitle = "Photograph of the clinic or hospital";
        locationCaptureTitle.setText(locationTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "onActivityResult", "");
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed capture, or a result for another request code, leaves the bitmap
        // and button label unchanged. With no EXTRA_OUTPUT set, the camera app returns a small
        // thumbnail bitmap in the "data" extra, and that thumbnail is what gets uploaded.
        if (requestCode == CAMERA_REQUEST && resultCode == this.RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            captureImage.setImageBitmap(photo);
            System.out.print(photo);
            bitmapImage = photo;
            // The label change marks the second stage. With bitmapImage now set, the next tap on
            // this button uploads instead of opening the camera.
            captureButton.setText("SUBMIT");



        }

    }

    /**
     * Starts a location helper on each call. If location is off, it shows the settings request and
     * a toast. Otherwise it asks for camera permission through EnableRuntimePermission.
     */
    private  void checkForLocation(){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "checkForLocation", "");
        loadLocationDelegate();
        if (ApplicaitonClass.isLocationEnable == false) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            Toast.makeText(this, "Turn on Location to submit data!", Toast.LENGTH_LONG).show();
            return;
        }else {
            EnableRuntimePermission();
        }
    }


    /**
     * Creates a new LocationGetTaskDelegate on each call and registers this activity to receive
     * its updates. The instance is not kept in a field.
     */
    private void loadLocationDelegate(){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "loadLocationDelegate", "");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(DCRPhotoCaptureClass.this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }


    /**
     * Copies the newest coordinates held in ApplicaitonClass into the fields that submitData
     * sends.
     */
    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "updatedLocationMethod", "");
        latitudeeString = ApplicaitonClass.newLatitude;
        longitudeString = ApplicaitonClass.newLongitude;

    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    @Override
    public void onRequestPermissionsResult(int RC, String[] per, int[] PResult) {
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "onRequestPermissionsResult", "");

        switch (RC) {

            case RequestPermissionLocationCode:

                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                }
                break;

            case RequestPermissionCode:

                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {



                } else {

                }
                break;
        }
    }

    // check Runtime Permission Method

    public void EnableRuntimePermission() {
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "EnableRuntimePermission", "");
        // Requests camera permission only when the system reports that no rationale is needed, and
        // does nothing when it reports one. The reply arrives in onRequestPermissionsResult under
        // RequestPermissionCode.
        if (ActivityCompat.shouldShowRequestPermissionRationale(DCRPhotoCaptureClass.this, Manifest.permission.CAMERA)) {
        } else {
            ActivityCompat.requestPermissions(DCRPhotoCaptureClass.this, new String[]{Manifest.permission.CAMERA}, RequestPermissionCode);
        }
    }

    public void enableRunTimeLocation(){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "enableRunTimeLocation", "");
        // Requests fine location only when it is not already granted. The reply arrives under
        // RequestPermissionLocationCode.
        if (ActivityCompat.checkSelfPermission(DCRPhotoCaptureClass.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        } else {
            ActivityCompat.requestPermissions(DCRPhotoCaptureClass.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestPermissionLocationCode);
        }
    }

    /**
     * Parses cookiesHeader with HttpCookie.parse and adds only the first resulting cookie to the
     * shared cookie store. Passing a null URI to CookieStore.add stores the cookie without tying
     * it to any URI.
     */
    public void getCookiesfromResponse(){

        //parse cookies
        List<HttpCookie> cookies = HttpCookie.parse(cookiesHeader);

        //set in cookiemanager
        ApplicaitonClass.msCookieManager.getCookieStore().add(null, cookies.get(0));
    }

    /**
     * Restores the cookie, then writes every session value read in onCreate back into
     * ApplicaitonClass statics before loading the saved lists. It runs on back press and during
     * submit after a new location is taken.
     */
    private  void collectApplicationClassObjects(){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "collectApplicationClassObjects", "");
        getCookiesfromResponse();

        ApplicaitonClass.hqLocationString = hqLocationString;
        ApplicaitonClass.role_ID = role_ID;
        ApplicaitonClass.otherWorkStatus = otherWorkStatus;
        ApplicaitonClass.getBaseURL = getBaseURL;
        ApplicaitonClass.getWebBaseURL = getWebBaseURL;
        ApplicaitonClass.loginID = loginID;
        ApplicaitonClass.password = password;
        ApplicaitonClass.companyID = companyID;
        ApplicaitonClass.storeDate = storeDate;
        ApplicaitonClass.currentVersion = currentVersion;
        ApplicaitonClass.passCode = passCode;
        ApplicaitonClass.isCokkieStored = isCokkieStored;
        ApplicaitonClass.isSignatureRequired = isSignatureRequired;

        // These feature flags are read straight from the intent here rather than in onCreate. A
        // missing key gives 0.
        ApplicaitonClass.isLocationRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isLocationRequired");
        ApplicaitonClass.isPhotoRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isPhotoRequired");
        ApplicaitonClass.isOrderBookingRequired = Objects.requireNonNull(getIntent().getExtras()).getInt("isOrderBookingRequired");
        ApplicaitonClass.isCollectionRequired = Objects.requireNonNull(getIntent().getExtras()).getInt("isCollectionRequired");
        ApplicaitonClass.isGPSRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isGPSRequired");
        ApplicaitonClass.isTaskRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isTaskRequired");
        ApplicaitonClass.isEDetailingRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isEDetailingRequired");
        ApplicaitonClass.isSMSRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isSMSRequired");
        ApplicaitonClass.isAddCustomerRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isAddCustomerRequired");
        ApplicaitonClass.isETraningRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isETraningRequired");
        ApplicaitonClass.isDiscountRequired  = Objects.requireNonNull(getIntent().getExtras()).getInt("isDiscountRequired");

        ApplicaitonClass.loadAllSavedList(DCRPhotoCaptureClass.this);
    }

    // ------------------- SUBMIT DATA WITH PHOTO AND LOCATION -------------------
    private  void convertBitMapToString(Bitmap bitMapImage){
        // PNG is lossless, so the compressor ignores the quality argument of 100. Base64.DEFAULT
        // output contains line breaks.
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "convertBitMapToString", "");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitMapImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
        String imagestr = Base64.encodeToString(stream.toByteArray(),Base64.DEFAULT);
        capturePhotoString = imagestr;
        System.out.print(capturePhotoString);

        // Check Location
        if (latitudeeString.length() == 0){
            // Runs only when no fix is stored yet. With location off, it shows the settings
            // request and returns without uploading. With location on and a latitude in
            // ApplicaitonClass, it copies the coordinates and writes the session values back. With
            // location on but no latitude there, it goes on to upload with empty coordinates.
            loadLocationDelegate();
            if (ApplicaitonClass.isLocationEnable == false) {
                loadLocationDelegate();
                LocationGetTaskDelegate.displayLocationSettingsRequest(this);
                Toast.makeText(this, "Turn on Location to submit data!", Toast.LENGTH_LONG).show();
                return;
            }else {
                if (ApplicaitonClass.newLatitude.length() != 0){
                    latitudeeString = String.valueOf(ApplicaitonClass.newLatitude);
                    longitudeString = String.valueOf(ApplicaitonClass.newLongitude);
                    collectApplicationClassObjects();
                }
            }
        }

        // Reached when a latitude was already stored or location is on.
        submitData();
    }

    /**
     * Builds the upload from ApplicaitonClass.loginID rather than this class's loginID field,
     * together with the doctor and location codes, the coordinates and the Base64 photo.
     * MethodExecutor hands the reply to onTaskFisnishGettingData.
     */
    private  void submitData(){
        MethodExecutor methodExecutor = new MethodExecutor(DCRPhotoCaptureClass.this);
        methodExecutor.setDelegate(this);
        DCRPhotoMethodInfo dcrPhotoMethodInfo = new DCRPhotoMethodInfo(ApplicaitonClass.loginID,doctorCodeString,locationCodeString,latitudeeString,longitudeString,capturePhotoString);

        methodExecutor.execute(dcrPhotoMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Only the exact string "1" closes the screen. An empty reply, an HTML page or any other
        // value shows the failure toast and keeps the photo for another try.
        checkResponse(result);
        if (responseResult.equals("1")){
            finish();
        }else {
            toastClass.ToastCalled(DCRPhotoCaptureClass.this,"Failed to upload!");

        }
    }

    @Override
    public void onTaskNoInternetConnection(String myURL, String bodyDataString) {

    }

    // check Response
    private void checkResponse(String successResponse){
        ApplicaitonClass.crashlyticsLog("DCRPhotoCaptureClass", "checkResponse", "");
        // Skips empty replies and anything containing "<!DOCTYPE", treating them as non-JSON. A
        // JSONException is logged and leaves responseResult as it was.
        if (successResponse.length() != 0 && !successResponse.contains("<!DOCTYPE")) {
            JSONArray jsonarray;
            try {
                jsonarray = new JSONArray(successResponse);
                // Each object overwrites responseResult, so the last element wins:
                // [{"result":"0"},{"result":"1"}] gives "1". An object without "result" makes
                // getString throw, which stops the loop.
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    responseResult = jsonobject.getString("result");

                }

            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Writes the session values back into ApplicaitonClass before the default back handling
        // closes the screen.
        collectApplicationClassObjects();
        super.onBackPressed();
    }
}
