/*
 * Drives the login screen: it reads the typed credentials and a report/view mode, gathers device
 * and location data, sends a login request and then walks a chain of follow-up requests (service
 * flags, configuration, master data, order booking, SKU and customer-address data) before opening
 * the home screen for the returned role. Every request goes through a MethodExecutor with this
 * activity as delegate, and the integer serviceCount, set before each request, tells the two
 * delegate callbacks which step a reply belongs to. Results land mostly in static fields of
 * ApplicaitonClass and in the URLCount and DataStorage preference files. Later logins read these
 * back, for example to skip the GPS requirement on a second login the same day, or to log in
 * offline with the cached encrypted credentials. Location arrives asynchronously through
 * updatedLocationMethod, with cell-tower lookups as fallbacks when no GPS fix exists.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dornetec.kristabApp.ConsigneAgent.CongineeDashboard;
import com.dornetec.kristabApp.JsonServices.CellTowerCoordinatesService;
import com.dornetec.kristabApp.JsonServices.ConfigurationService;
import com.dornetec.kristabApp.JsonServices.DeviceIDDataService;
import com.dornetec.kristabApp.JsonServices.GetLocalCoordinatesData;
import com.dornetec.kristabApp.MethodInfos.AllCustomerAddressMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetLocalHitCoordinatesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetServiceFlagMethodInfo;
import com.dornetec.kristabApp.MethodInfos.InsertDeviceIDMethodInfo;

import java.io.UnsupportedEncodingException;
import java.net.CookieManager;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity  extends FragmentActivity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate {

    ToastClass toastClass=new ToastClass();
    String login_String,password_String,company_String;
    String checkusername,checkpassword;
    EditText loginED,passwordED;
    boolean loadFiles=false,checkCheckbox =false;
    CheckBox rememberpasswordCheckbox;
    /**
     * checkStorage holds the masterDataINT preference (1 once StoreUsername has saved
     * credentials), and checkremember holds the rememberpassword preference; onResume clears the
     * text fields only when checkremember is 0.
     */
    int checkStorage=0,checkremember=0;
    String android_id="";
    /**
     * Set from the IsReported field of a successful login reply in CollectRoleID; it starts as "0"
     * until then.
     */
    String checkReportingStatus = "0";
    String todaysDate = "";
    /**
     * Filled as a side effect of getDateOfStorage with the LoginID last saved in DataStorage, so
     * it is only current after that method has run.
     */
    String getStoredLoginData = "";
    /**
     * Replaced by a new MethodExecutor before each request, so it always refers to the latest
     * request rather than an earlier one still running.
     */
    MethodExecutor task_Back;
    /**
     * Step marker for the request chain: 0 login, 11 service flags, 10 configuration, 1 master
     * data, 103 order booking, 104 SKU details, 108 customer addresses, 4 and 5 cell-tower
     * coordinates, 1020 device ID insert, and 15 once checkForMasterData has started. It must be
     * set before the matching request is executed, because both callbacks branch on it when the
     * reply arrives.
     */
    int serviceCount = 0;
    ActivityResultLauncher<Intent> someActivityResultLauncher;
    TextView deviceidTextView;
    public static final int RequestPermissionLocationCode = 1;
    public static final int RequestPermissionStorageCode = 2;
    /**
     * Permission results from ContextCompat.checkSelfPermission, taken in onResume, so 0 means
     * granted; checkTelephonyInformationPermission also forces phonePermission to 0 on API 22 and
     * below.
     */
    int locationPermission = 0,phonePermission = 0;
    boolean checkDayFilesLoaded = false;
    /**
     * Filled by CollectRoleID from the login reply's ErrorFlag and Errormessage; getRoleID sets
     * errorFlag to "2" with a generic message when the reply cannot be parsed. "1" leads to the
     * device ID approval dialog, "2" to a toast.
     */
    String errormessageString = "",errorFlag = "";
    int storagePermission = 0;
    boolean isMobileCoordinates = false;
    public String mapkey = "";

    /**
     * Counts every loadLocationDelegate call since the activity was created; once it passes 60
     * without a GPS fix, loadLocationDelegate switches to a cell-tower lookup.
     */
    private int locationHitCount = 0;
    /**
     * True when the stored date or stored login ID differs from today's login, which makes the GPS
     * fix and the cell-tower fallback in loginServiceRequest apply.
     */
    private boolean isFirstLogin = false;

    //View Mode.
    private RadioGroup modeGroup;
    private RadioButton modeButton;
    private CheckBox viewModeCheck;
    private Button loginButton;
    RelativeLayout.LayoutParams lp;
    /**
     * Sent to the server with the login request: "0" for report mode and "1" for view mode, kept
     * in step with ApplicaitonClass.isAppInViewMode and the login button text.
     */
    private String modeOfLogin ="0";

    /**
     * Counts cell-tower coordinate lookups made by loginServiceRequest; the lookup is retried only
     * while this is 3 or less, so at most four lookups run before the login is sent without
     * coordinates.
     */
    private int coorinatesTryCount = 0;

    ApplicaitonClass appStorage;

    /**
     * Sets up the screen, reads stored role and remembered credentials, reads the device ID and
     * the stored base URL, and leaves the mode at report; the login itself only starts from
     * LoginAction or a successful biometric check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen size is stored in static fields so that other screens can read it without
        // measuring again.
        ApplicaitonClass.screenWidth = size.x;
        ApplicaitonClass.screenHeight = size.y;
        appStorage = (ApplicaitonClass) getApplicationContext();
        if("com.dornetec.kristabApp".contains("internal")) {
            findViewById(R.id.appDataButton).setVisibility(View.VISIBLE);
            findViewById(R.id.deviceidTextView).setVisibility(View.VISIBLE);
        }


        // Each new creation of this activity starts in report mode, whatever mode the last session
        // used.
        ApplicaitonClass.isAppInViewMode=false;
        loginED = (EditText)findViewById(R.id.LoginED);
        passwordED = (EditText)findViewById(R.id.PasswordED);
        rememberpasswordCheckbox = (CheckBox)findViewById(R.id.rememberpasswordcheckBox);
        viewModeCheck = (CheckBox)findViewById(R.id.loginModeSwitch);
        loginButton = (Button)findViewById(R.id.loginButton);
        deviceidTextView = (TextView)findViewById(R.id.deviceidTextView);


        todaysDate = URLClass.getTodayDateInString();

        PackageInfo pInfo=null ;
        try {
            Crashlytics.log("LoginActivity > onCreate "+pInfo);
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView appVersion = (TextView) findViewById(R.id.appVersion);
            if("com.dornetec.kristabApp".contains("internal")) {
                appVersion.setText("Version : "+pInfo.versionName+" / Int / "+ApplicaitonClass.clientNameIs);
            }else {
                appVersion.setText("Version : "+pInfo.versionName);
            }
            ApplicaitonClass.applicationVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        //Mode of Login
        modeGroup = (RadioGroup) findViewById(R.id.modeGroup);
        // Any change of radio button picks the mode from the button's label: a label containing
        // "Report" selects report mode ("0"), every other label selects view mode ("1").
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int selectedId = group.getCheckedRadioButtonId();
                modeButton = (RadioButton) findViewById(selectedId);
                if(modeButton.getText().toString().trim().contains("Report")){
                    ApplicaitonClass.isAppInViewMode = false;
                    modeOfLogin ="0";
                    loginButton.setText("Login (Report)");
                }else {
                    ApplicaitonClass.isAppInViewMode = true;
                    modeOfLogin ="1";
                    loginButton.setText("Login (View)");
                }
            }
        });


        login_String = "";password_String = "";company_String = "";
        checkusername = "";checkpassword = "";
        rememberpasswordCheckbox.setOnClickListener(checkCheckBox);

        // Restores the remember-password choice and the role, passcode and last-login date saved
        // by an earlier successful login; getStoredRollID also writes these into ApplicaitonClass.
        checkremember=checkrememberPassword();
        ApplicaitonClass.role_ID = getStoredRollID();
        if (checkremember==1){
            rememberpasswordCheckbox.setChecked(true);
            checkCheckbox = true;
            String getUsername = getUsername();
            try {
                String decryptString = AESHelper.decrypt(ApplicaitonClass.seedValue, getUsername);
                // StoreUsername saves "username" + "ABzu" + "password" as one encrypted string, so
                // splitting on that separator gives two parts. If either value itself contained
                // the separator the split yields more than two parts and the fields are left
                // empty.
                String[] seperator = decryptString.split("ABzu");
                if(seperator.length==2){
                    loginED.setText(seperator[0] );
                    passwordED.setText(seperator[1]);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        // Default device identifier; getIMEINumber may later replace it with the telephony device
        // ID when phone permission is granted.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceidTextView.setText(android_id);
        // Reads and decrypts the server base URLs saved in the URLRegisterd preferences; onResume
        // calls this again only if the base URL is still empty.
        getBaseURLString();
        ApplicaitonClass.loadHomeNow = true;
        // Forces report mode after setup, overriding any radio-group callback triggered while the
        // views were restored.
        modeOfLogin = "0";
        loginButton.setText("Login (Report)");


    }

    /**
     * On API 23 and above either shows a rationale toast (and opens app settings if the permission
     * is denied) or asks for READ_PHONE_STATE. The request reuses RequestPermissionLocationCode,
     * so its result is handled by the location case in onRequestPermissionsResult.
     */
    private void checkTelephonyInformationPermission(){

        ApplicaitonClass.crashlyticsLog("LoginActivity","checkTelephonyInformationPermission","");
        Crashlytics.log("LoginActivity > checkTelephonyInformationPermission ");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                toastClass.ToastCalled(LoginActivity.this,"KrisTab requires Phone access. Please allow.");
                if(phonePermission == PackageManager.PERMISSION_DENIED){
                    openAppSettings();
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_PHONE_STATE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, RequestPermissionLocationCode);
                }
            }
        } else {
            // Below API 23 permissions are granted at install time, so the phone permission is
            // treated as granted.
            phonePermission=0;
        }
        // Runs whether or not the permission request above is still pending; getIMEINumber checks
        // the permission itself and returns early when it is not yet granted.
        getIMEINumber();
    }

    @SuppressLint("HardwareIds")
    private void getIMEINumber(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","getIMEINumber","");
        Crashlytics.log("LoginActivity > getIMEINumber ");
        // phonePermission is 0 only when granted, so the telephony identifier is read only in that
        // case, and the live permission check below guards again because the stored value may be
        // stale.
        if(phonePermission == 0) {
            TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mngr.getDeviceId();

            android_id = mngr.getDeviceId();
        }
    }

    /**
     * Same pattern as the phone check for READ_EXTERNAL_STORAGE, using
     * RequestPermissionStorageCode so the result reaches the storage case.
     */
    private void checkStoragePersmission(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","checkStoragePersmission","");
        Crashlytics.log("LoginActivity > checkStoragePersmission ");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                toastClass.ToastCalled(LoginActivity.this,"KrisTab requires external access. Please allow.");
                if(storagePermission == PackageManager.PERMISSION_DENIED){
                    openAppSettings();
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RequestPermissionStorageCode);
                }
            }
        }
    }

    /**
     * Same pattern as the phone check for ACCESS_FINE_LOCATION; a denied permission with a
     * rationale sends the user to app settings instead of asking again.
     */
    private void chckLocationPersmission(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","chckLocationPersmission","");
        Crashlytics.log("LoginActivity > chckLocationPersmission ");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                toastClass.ToastCalled(LoginActivity.this,"KrisTab requires location access. Please allow.");
                if(locationPermission == PackageManager.PERMISSION_DENIED){
                    openAppSettings();
                }
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestPermissionLocationCode);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ApplicaitonClass.crashlyticsLog("LoginActivity","onRequestPermissionsResult","");
        Crashlytics.log("LoginActivity > onRequestPermissionsResult ");
        switch (requestCode)
        {
            case RequestPermissionLocationCode:
                // The condition reduces to: at least one result and the first one equals
                // PERMISSION_DENIED. Only then is the app settings screen opened, so a cancelled
                // request with an empty result array does nothing.
                if ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                        && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    // Permission Denied

                    openAppSettings();

                }
                break;
            case RequestPermissionStorageCode:
                if ((grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                        && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
                {
                    // Permission Denied

                    openAppSettings();

                }
                break;

        }
    }

    /**
     * Each call counts one location attempt and starts a new LocationGetTaskDelegate that reports
     * back through updatedLocationMethod. Callers invoke it in bursts of 10 to raise the chance of
     * a fix.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("LoginActivity","loadLocationDelegate","");
        locationHitCount = locationHitCount +1;
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(LoginActivity.this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
        // Cell-tower fallback: with onResume's 10 calls and no other resume, each login press
        // without a fix adds 11 calls (1 + 10), so the count passes 60 during the fifth press (10
        // + 4×11 = 54, then 61). serviceCount 4 routes the reply to getCoordinatesFromCellTower,
        // and isMobileCoordinates lets that method resume the login.
        if(locationHitCount>60 && ApplicaitonClass.newLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0") ){
            isMobileCoordinates = true;
            serviceCount = 4;
            CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
            cellTowerDetailsClass.getCellTowerIDDetails(this, 2);
        }
    }

    /**
     * Location callback: copies the newest coordinates into the values sent with the login only
     * when the latitude is neither "0" nor "0.0", which is how a missing fix is represented.
     */
    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("LoginActivity","updatedLocationMethod","");
        if (!ApplicaitonClass.newLatitude.equals("0") && !ApplicaitonClass.newLatitude.equalsIgnoreCase("0.0")) {
            ApplicaitonClass.latitudeString = ApplicaitonClass.newLatitude;
            ApplicaitonClass.longitudeString = ApplicaitonClass.newLongitude;

        }else {
            toastClass.ToastCalled(LoginActivity.this,"GPS Signal Weak/Not Available. Please try from open sky");
        }
    }


    /**
     * Opens the system details page for this package, where the user can grant a permission that
     * can no longer be requested from a dialog.
     */
    private void openAppSettings(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","openAppSettings","");
        Crashlytics.log("LoginActivity > openAppSettings ");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Login button handler; the biometric success callback reaches the same
     * checkLoginAuthentication.
     */
    public void LoginAction(View v) throws ExecutionException, InterruptedException {
        ApplicaitonClass.crashlyticsLog("LoginActivity","LoginAction","");

        checkLoginAuthentication();

    }

    /**
     * Validates the preconditions for logging in and then hands over to gpsCoordinatesCheck. It
     * returns early when view mode lacks internet, when location services are off, or when a field
     * is empty.
     */
    private void checkLoginAuthentication() {
        // View mode needs a live connection; report mode can go on without one, because
        // onTaskNoInternetConnection falls back to the offline login with cached credentials.
        if(!ApplicaitonClass.isInternetPresent && modeOfLogin.equalsIgnoreCase("1")){
            toastClass.ToastCalled(LoginActivity.this,"Internet connection required");
            return;
        }
        // Asks for a push token when none is stored yet, so that one may be available for later
        // requests.
        if((ApplicaitonClass.deviceToken == null) || (ApplicaitonClass.deviceToken.length() == 0) ){
            MyFirebaseMessagingService myFirebaseMessagingService = new MyFirebaseMessagingService();
            myFirebaseMessagingService.callForToken();
        }
        checkDayFilesLoaded = false;
        // Refreshes cell-tower data at the start of each attempt; loginServiceRequest later reads
        // cellTowerID and mobileNetworkCode for its coordinate fallback.
        CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
        cellTowerDetailsClass.getCellTowerIDDetails(this, 0);

        if(ApplicaitonClass.getBaseURL.contains("http://203.0.113.10") && !"com.dornetec.kristabApp".contains("internal")){
            toastClass.ToastCalled(LoginActivity.this,"Using Development version");
        }

        // When credentials were saved before (masterDataINT is 1), they are decrypted into
        // checkusername and checkpassword so that onTaskNoInternetConnection can compare them with
        // the typed values for an offline login. Any decrypt or split failure is logged and leaves
        // the previous values.
        checkStorage=checkPassword();
        login_String = loginED.getText().toString();
        password_String = passwordED.getText().toString();
        // The company ID is always the fixed value "8888"; it is sent with the login and stored in
        // ApplicaitonClass.companyID.
        company_String = "8888";
        try {
            if(checkStorage==0){

            }else {
                String getUsername = getUsername();
                String decryptString = AESHelper.decrypt(ApplicaitonClass.seedValue, getUsername);
                String[] seperator = decryptString.split("ABzu");
                checkusername = seperator[0];
                checkpassword = seperator[1];
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // Counts one more location attempt even if the request is later refused.
        loadLocationDelegate();

        // Without location services no fix can arrive, so the system prompt to enable location is
        // shown and this attempt stops; the user has to press login again.
        if(!ApplicaitonClass.isLocationEnable){
            LocationGetTaskDelegate.displayLocationSettingsRequest(LoginActivity.this);
            toastClass.ToastCalled(LoginActivity.this,"Please Turn on the Location/GPS");
            return;
        }

        if(login_String.length() !=0 &&password_String.length()!=0 && company_String.length()!=0  ){


            // A missing fix triggers ten more location requests before gpsCoordinatesCheck, which
            // may still find the latitude at "0" because the requests answer asynchronously.
            if(ApplicaitonClass.newLatitude.equalsIgnoreCase("0") || ApplicaitonClass.newLatitude.equalsIgnoreCase("0.0")){
                for (int i = 0;i<10;i++){
                    loadLocationDelegate();
                }
            }

            gpsCoordinatesCheck();

        }else {
            toastClass.ToastCalled(getApplicationContext(),"Fill the details");
        }


    }

    /**
     * Chooses between a repeat login and a first login of the day. A repeat (same stored date and
     * same login ID as last stored) skips the GPS requirement. A first login is blocked while the
     * latitude is "0" and isLoginLocationRequired is 1, after queuing ten more location requests.
     */
    private void gpsCoordinatesCheck(){
        String storedData = getDateOfStorage();
        // getDateOfStorage must run before the comparison because it also fills
        // getStoredLoginData.
        if(todaysDate.equals(storedData) && login_String.equals(getStoredLoginData)){
            isFirstLogin = false;
            loginServiceRequest();
        }else {


            isFirstLogin = true;
            // Only the exact string "0" blocks here; a latitude of "0.0" passes on to
            // loginServiceRequest, which handles both forms.
            if(ApplicaitonClass.newLatitude.equals("0") && ApplicaitonClass.isLoginLocationRequired == 1 ){
                for (int i = 0;i<10;i++){
                    loadLocationDelegate();
                }
                toastClass.ToastCalled(LoginActivity.this,"GPS Signal Weak/Not Available. Please try again from open sky");
            }else {
                loginServiceRequest();
            }

        }
    }

    /**
     * Sends the login request, unless a first login still has no GPS fix and a cell tower is
     * known, in which case it first asks the local coordinate service (serviceCount 5) and is
     * called again from getLocalCoordinatesFromCellTower with the result.
     */
    private void loginServiceRequest(){

        // Example: on a first login with no fix, the lookup runs with coorinatesTryCount 0, 1, 2
        // and 3; on the fifth call the count is 4, the condition fails and the login is sent with
        // whatever coordinates are current.
        if(ApplicaitonClass.isInternetPresent && !ApplicaitonClass.cellTowerID.equalsIgnoreCase("0") && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0") && isFirstLogin && (ApplicaitonClass.newLatitude.equals("0") || ApplicaitonClass.newLatitude.equalsIgnoreCase("0.0") ) && coorinatesTryCount <= 3) {
            coorinatesTryCount++;
            getCoordinatesFromLocalService();
        }else {
            isMobileCoordinates = false;
            ApplicaitonClass.latitudeString = ApplicaitonClass.newLatitude;
            ApplicaitonClass.longitudeString = ApplicaitonClass.newLongitude;

            // Trimming happens only here, so the values checked for emptiness in
            // checkLoginAuthentication may still have carried spaces.
            login_String = login_String.trim();
            password_String = password_String.trim();
            company_String = company_String.trim();
            // serviceCount 0 marks the reply as the login response for onTaskFisnishGettingData.
            serviceCount = 0;
            String modelName = Build.MODEL;
            String manufacture = Build.MANUFACTURER;
            ApplicaitonClass.deviceIMEI = android_id;
            ApplicaitonClass.deviceModel = modelName;
            ApplicaitonClass.deviceName = manufacture;

            try {
                // Sends credentials, device identifier, model, manufacturer, the current
                // coordinates and the report/view mode in one request.
                LoginMethodInfo loginMethodInfo = new LoginMethodInfo(login_String, password_String, company_String, android_id, modelName, manufacture, ApplicaitonClass.latitudeString, ApplicaitonClass.longitudeString, modeOfLogin);
                task_Back = new MethodExecutor(LoginActivity.this);
                task_Back.setDelegate(this);
                task_Back.execute(loginMethodInfo);


            } catch (Exception e) {
                Crashlytics.logException(e);
            }

        }

    }

    //switch view method
    public void viewModeSwitchAction(View view){
        // Toggle for the view-mode check box: flips ApplicaitonClass.isAppInViewMode and keeps
        // modeOfLogin and the button text in step with it.
        if (ApplicaitonClass.isAppInViewMode ){
            ApplicaitonClass.isAppInViewMode = false;
            modeOfLogin ="0";
            loginButton.setText("Login (Report)");
        }else {
            ApplicaitonClass.isAppInViewMode = true;
            modeOfLogin ="1";
            loginButton.setText("Login (View)");
        }
    }

    /**
     * Reply dispatcher for every request started here. serviceCount says which step the reply
     * belongs to, and each branch either sets the next serviceCount and sends the next request or
     * ends by opening the home screen. Any value not listed (such as 15) is treated as a failed
     * login and clears the fields.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("LoginActivity","onTaskFisnishGettingData","");

        if(serviceCount == 0){
            getRoleID(result);
            // errorFlag is reset in getRoleID and then set from the reply or from a parse failure,
            // so stale flags from an earlier attempt are not reused.
            if (errorFlag.equals("1") || errorFlag.equals("2")){
                if(errorFlag.equals("1")){
                    deviceIDApprovalAlert();
                }else {
                    toastClass.ToastCalled(LoginActivity.this, errormessageString);
                }
            }else {
                // A successful login continues with the service flags (for a returning login ID)
                // or directly with the configuration.
                getServiceFlag();// load read flags

            }

        }else if(serviceCount == 10) {
            getConfigurationResponse(result);
            checkForMasterData();
        }else if(serviceCount == 11) {
            readFlagsResponse(result);
            getConfigurationData();

        }
        else if (serviceCount == 1) {
            // bind customers list
            CreateFile(result); // Offline files

            // Order booking data is fetched only when order booking is enabled and the offline
            // flag from the login reply is 0. serviceCount 2 is overwritten at once, because
            // loadDataOf sets 103 before the request.
            if(ApplicaitonClass.isOrderBookingRequired == 1 && ApplicaitonClass.runApplicationInOnline == 0 ){
                ApplicaitonClass.loadInfoWindow = true;
                serviceCount = 2;
                loadDataOf("OrderBooking");
            }else {
                openHomeScreenIntent();
            }

        }else if(serviceCount == 103){

            // The order booking file is written only under the same condition that started this
            // step; the SKU request is sent either way.
            if (ApplicaitonClass.isOrderBookingRequired == 1 && ApplicaitonClass.runApplicationInOnline == 0) {
                CreateOrderBookingFile(result);
            }
             // CreateOrderBookingFile writes on a background thread, so the SKU request starts
             // without waiting for the file.
             loadDataOf("SkuDetails");

        }else if(serviceCount == 104){

            CreateOrderBookingSKUFile(result);

            // Customer addresses are the last optional step; without them the chain ends here.
            if(ApplicaitonClass.isOrderDeliveryAddressRequired == 1 ){
                loadDataOf("CustomerAddress");
            }else {
                openHomeScreenIntent();
            }


        } else if(serviceCount == 108){

            if(ApplicaitonClass.isOrderDeliveryAddressRequired == 1 ){
                createCustomerAddressFile(result);
            }
            openHomeScreenIntent();


        }else if (serviceCount == 4) {
            // Reply to the cell-tower lookup started in loadLocationDelegate.
            getCoordinatesFromCellTower(result);
        }else if (serviceCount == 5) {
            // Reply to the local coordinate service started by getCoordinatesFromLocalService.
            getLocalCoordinatesFromCellTower(result);
        }else if(serviceCount == 1020) {
            // The device ID insert reply is shown to the user as it is.
            toastClass.ToastCalled(getApplicationContext(),result);
        }
        else {
            // Clears both the fields and the cached strings so that a failed attempt leaves
            // nothing to resend.
            loginED.setText("");
            passwordED.setText("");
            login_String = "";
            password_String = "";
            company_String = "";
            toastClass.ToastCalled(getApplicationContext(), "Login Failed");
        }

    }

    /**
     * Parses the login reply through CollectRoleID. On success it saves the encrypted credentials
     * and role, tags crash reports with the login ID, and sets the session login ID, password and
     * company ID. Any exception turns into errorFlag "2" with "Login Failed", unless the reply had
     * already set flag "1" or "2" before the failure.
     */
    private void getRoleID(String result) {
        ApplicaitonClass.crashlyticsLog("LoginActivity","getRoleID","");
        Crashlytics.log("LoginActivity > getRoleID ");
        errorFlag = "";
        errormessageString = "";
        try {
            CollectRoleID(result);



            // Credentials are saved only when RoleName is non-empty and does not contain "null"; a
            // login rejected by the server does not overwrite earlier saved credentials.
            String roleNameCheck = new JSONObject(result).getString("RoleName");
            if(!roleNameCheck.contains("null") && !roleNameCheck.equals("")) {
                StoreUsername(login_String,password_String);
            }

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(login_String);

            ApplicaitonClass.loginID = login_String;
            ApplicaitonClass.password = password_String;
            ApplicaitonClass.companyID = company_String;

        } catch (Exception e) {
            Crashlytics.logException(e);

            e.printStackTrace();
            // CollectRoleID reads ErrorFlag only after the required fields parse, so a reply
            // missing a required field always ends up here with the generic message.
            if (!errorFlag.equals("1") && !errorFlag.equals("2")) {
                errorFlag = "2";
                errormessageString = "Login Failed";
            }
        }
    }

    /**
     * Decides whether master data must be downloaded. Roles "24" and "35" go straight to their
     * dashboard. Other roles save today's date and login ID and compare with the login ID stored
     * before that save: the same user goes home, a different one gets a full master data download.
     */
    private void checkForMasterData(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","checkForMasterData","");
        serviceCount = 15;
        // Loads the previously stored login ID into getStoredLoginData before storeDateOfStorage
        // overwrites it, so the comparison below sees the last user rather than the current one.
        getDateOfStorage();
        if(ApplicaitonClass.role_ID.equals("24")){
            openHomeScreenIntent();
        }else if(ApplicaitonClass.role_ID.equals("35")){
            openHomeScreenIntent();
        }else {

            storeDateOfStorage();
            if(ApplicaitonClass.loginID.equals(getStoredLoginData)){
                openHomeScreenIntent();
            }else {
                ApplicaitonClass.loadInfoWindow = true;

                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setUserId(login_String);

                ApplicaitonClass.loginID = login_String;
                ApplicaitonClass.password = password_String;
                ApplicaitonClass.companyID = company_String;

                // Starts the offline-file services and stores coordinate data before the master
                // data request goes out.
                appStorage.runOfflineServiceCount = 1;
                appStorage.runOffileFiles(); //run offline service

                ApplicaitonClass.storeCoordinatesData(this,1);

                //Master data of the role: the reply (serviceCount 1) stores the Masterfile, then goes on to Order Booking or home
                serviceCount = 1;
                task_Back = new MethodExecutor(LoginActivity.this);
                task_Back.setDelegate(this);
                // Roles "6" and "7" use the field-level master data request; every other role uses
                // the manager version. The reply is handled in the serviceCount 1 branch either
                // way.
                if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
                    task_Back.execute(new MasterMethodInfo(ApplicaitonClass.role_ID, ApplicaitonClass.loginID, ApplicaitonClass.companyID));
                } else {
                    task_Back.execute(new ManagerMasterDataMethodInfo(ApplicaitonClass.role_ID, ApplicaitonClass.loginID, ApplicaitonClass.companyID));
                }
            }

        }

    }

    /**
     * Opens the screen for the current role: the consignee dashboard for roles "24" and "35";
     * HomeClass for roles "6" and "7" after loading customer records; ManagerHomeClass for every
     * other role. With an empty role nothing is opened.
     */
    private void openHomeScreenIntent(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","openHomeScreenIntent","");
        if(ApplicaitonClass.role_ID.length() !=0 ) {
            if (ApplicaitonClass.role_ID.equals("24")) {
                Intent act2 = new Intent(getApplicationContext(), CongineeDashboard.class);
                startActivity(act2);
            } else if (ApplicaitonClass.role_ID.equals("35")) {
                Intent act2 = new Intent(getApplicationContext(), CongineeDashboard.class);
                startActivity(act2);

            }
            else {
                if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
                    ApplicaitonClass.getCustomerRecords(LoginActivity.this);
                    Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
                    // The login ID is taken from the text field, not from the trimmed or
                    // URL-encoded login_String.
                    act2.putExtra("loginID", loginED.getText().toString());
                    startActivity(act2);
                } else {
                    Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
                    act2.putExtra("loginID", loginED.getText().toString());
                    startActivity(act2);
                }
            }


        }
    }

    /**
     * Saves the master data reply as the "Masterfile" offline entry on a background thread, so the
     * caller continues at once and the file may not be written yet when the next request starts.
     */
    public void CreateFile(final String filedata){
        ApplicaitonClass.crashlyticsLog("LoginActivity","CreateFile","");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                //Create and insert data to file, Change the status in Ofline....
                ApplicaitonClass.insertServiceDataForOffline(getApplicationContext(), filedata,"Masterfile");
            }
        });
    }

    /**
     * Called when a request cannot reach the server; branches on serviceCount like
     * onTaskFisnishGettingData. For the login itself it allows an offline login when the typed
     * credentials equal the saved ones and the data were stored today, reusing the cached
     * configuration.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("LoginActivity","onTaskNoInternetConnection","");
        // A failed cell-tower lookup is passed on as an empty response, so the coordinate parsing
        // and the retry decision still run.
        if(serviceCount == 4) {
            getCoordinatesFromCellTower("");
        }else if (serviceCount==1020) {
            toastClass.ToastCalled(getApplicationContext(), "Failed to save Device ID, please contact support team");
        }else if (serviceCount==10) {
            toastClass.ToastCalled(getApplicationContext(), "Failed to load Config Master, please contact support team");
        }else if (serviceCount==10) {
            toastClass.ToastCalled(getApplicationContext(), "Failed to load Order Master, please contact support team");
        }else if (serviceCount==11) {
            toastClass.ToastCalled(getApplicationContext(), "Failed to load Flags Master, please contact support team");
        }else if (checkusername.equals(login_String) && checkpassword.equals(password_String)){
            try {
                // Encoding happens after the comparison, so the match uses the raw values; the
                // session login ID and password are taken from the decrypted saved values.
                login_String= URLEncoder.encode(login_String,"UTF-8");
                password_String= URLEncoder.encode(password_String,"UTF-8");
                company_String= URLEncoder.encode(company_String,"UTF-8");

                ApplicaitonClass.loginID = checkusername;
                ApplicaitonClass.password = checkpassword;
                ApplicaitonClass.companyID = company_String;

                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setUserId(loginED.getText().toString());

            } catch (UnsupportedEncodingException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            if(ApplicaitonClass.role_ID != null) {
                if (ApplicaitonClass.role_ID.length() != 0) {

                    // The offline login is allowed only on the day the data were stored; an empty
                    // string makes getConfigurationResponse read the cached "Configfile".
                    if(todaysDate.equals(getDateOfStorage())) {
                        getConfigurationResponse("");
                        openHomeScreenIntent();
                    }else {
                        toastClass.ToastCalled(LoginActivity.this, "Failed to login");
                    }

                }else {
                    toastClass.ToastCalled(LoginActivity.this,"Failed to Login");
                }
            }else {
                toastClass.ToastCalled(LoginActivity.this,"Failed to Login");
            }
        }else if(serviceCount == 5){
            getLocalCoordinatesFromCellTower("");
        }else {
            loginED.setText("");
            passwordED.setText("");
            login_String = "";
            password_String = "";
            company_String = "";
        }

    }

    /**
     * Resets the session on every return to this screen. It clears the login state and cookies,
     * checks permissions, queues ten location requests, reloads saved configuration and syncs the
     * mode controls with ApplicaitonClass.isAppInViewMode. The fields are cleared only when
     * remember-password is off.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    protected void onResume() {
        ApplicaitonClass.crashlyticsLog("LoginActivity","onResume","");
        if(checkremember==0){
            loginED.setText("");
            passwordED.setText("");
        }
        ApplicaitonClass.onActivityGetResume(this);
        ApplicaitonClass.isApponHomeScreen=false;
        ApplicaitonClass.sessiontimerCount=0;
        if(ApplicaitonClass.logoutTimer!=null){
            ApplicaitonClass.logoutTimer = null;
        }
        // A new cookie manager drops any session cookies from a previous login, so the next
        // requests start unauthenticated.
        ApplicaitonClass.msCookieManager = new CookieManager();
        ApplicaitonClass.isCokkieStored = false;
        ApplicaitonClass.loginID = "";
        ApplicaitonClass.password = "";
        ApplicaitonClass.roleID = "";

        loadFiles = false;
        // The three permission results are stored for the check methods below and for
        // getIMEINumber.
        locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if(locationPermission != PackageManager.PERMISSION_GRANTED) {
            chckLocationPersmission();
        }
        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            checkTelephonyInformationPermission();
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            checkStoragePersmission();
        }
        // Ten location requests are queued at once so a fix may already exist when the user
        // presses login; each call also counts toward the cell-tower threshold of 60.
        for (int i = 0; i<10;i++){
            loadLocationDelegate();
        }

        ApplicaitonClass.clearCustomerLoadedData();

        getConfigurationStorage();

        if(ApplicaitonClass.isAppInViewMode){
            modeOfLogin = "1";
            viewModeCheck.setChecked(true);
            loginButton.setText("Login (View)");
        }else {
            modeOfLogin = "0";
            viewModeCheck.setChecked(false);
            loginButton.setText("Login (Report)");
        }

        // The base URL is read again only when it is still empty, for example after decryption
        // failed in onCreate.
        if(ApplicaitonClass.getBaseURL.length() == 0){
            getBaseURLString();
        }



        super.onResume();
    }

    /**
     * Ends every activity of the task and the process, so back from the login screen never returns
     * to an earlier screen.
     */
    @Override
    public void onBackPressed()
    {
        ApplicaitonClass.crashlyticsLog("LoginActivity","onBackPressed","");
        finishAffinity();
        System.exit(0);
    }

    //Check storage
    @SuppressLint("WrongConstant")
    private int checkPassword()
    {
        // Returns 1 once StoreUsername has saved credentials, else 0.
        ApplicaitonClass.crashlyticsLog("LoginActivity", "checkPassword", "");
        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
        return sharedpreferences.getInt("masterDataINT", 0);
    }

    //Check remember password
    @SuppressLint("WrongConstant")
    private int checkrememberPassword()
    {
        // Returns the remember-password setting written by the checkCheckBox listener: 1 for on, 0
        // for off or never set.
        ApplicaitonClass.crashlyticsLog("LoginActivity","checkrememberPassword","");
        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
        return sharedpreferences.getInt("rememberpassword", 0);
    }

    /**
     * Reads the role, passcode and last-login date saved by StoreUsername into ApplicaitonClass
     * and returns the role; every value is null when no login has been saved yet.
     */
    @SuppressLint("WrongConstant")
    private String getStoredRollID()
    {
        ApplicaitonClass.crashlyticsLog("LoginActivity","getStoredRollID","");
        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
        String rollid = sharedpreferences.getString("rollID", null);
        ApplicaitonClass.role_ID = rollid;
        ApplicaitonClass.roleID = rollid;
        ApplicaitonClass.passCode = sharedpreferences.getString("passcode", null);
        ApplicaitonClass.storeDate = sharedpreferences.getString("lastLogin", null);
        return rollid;
    }

    /**
     * Persists the credentials, role, passcode and today's date in the URLCount preferences. The
     * credentials are joined with the "ABzu" separator and encrypted with
     * ApplicaitonClass.seedValue, which onCreate and checkLoginAuthentication split back apart
     * after decrypting.
     */
    @SuppressLint("ApplySharedPref")
    private void StoreUsername(String username,String password) throws Exception {
        ApplicaitonClass.crashlyticsLog("LoginActivity","StoreUsername","");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String date = df.format(new Date());
        String combileString = username+"ABzu"+password;
        String encryptedUser = AESHelper.encrypt(ApplicaitonClass.seedValue,combileString);

        SharedPreferences sharedpreferences = getSharedPreferences("URLCount",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("username", encryptedUser);
        // masterDataINT 1 is what checkPassword returns later, enabling the offline credential
        // comparison.
        editor.putInt("masterDataINT", 1);
        editor.putString("rollID", ApplicaitonClass.role_ID);
        editor.putString("passcode", ApplicaitonClass.passCode);
        editor.putString("lastLogin", date);

        editor.apply();
        editor.commit();
    }
    /**
     * Returns the encrypted credentials string, or null when none were saved; decrypting null
     * throws and is caught by the callers.
     */
    @SuppressLint("WrongConstant")
    private String getUsername()
    {
        ApplicaitonClass.crashlyticsLog("LoginActivity","getUsername","");
        SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
        return sharedpreferences.getString("username", null);
    }

    //Load tasks for applications
    private void loadDataOf(String loadData) {
        // Sets the serviceCount that matches the named data set before the request is sent; an
        // unknown name keeps the current serviceCount and LoadURL sends nothing.
        ApplicaitonClass.crashlyticsLog("LoginActivity","loadDataOf","");
        if(loadData.equals("OrderBooking")){
            serviceCount = 103;
        }else if(loadData.equals("SkuDetails")){
            serviceCount = 104;
        }else if(loadData.equals("CustomerAddress")){
            serviceCount = 108;
        }
        LoadURL(loadData);
    }

    //Method to Load task
    private void LoadURL(String serviceEndpoint) {
        // Creates a new executor and sends the request for "OrderBooking", "SkuDetails" or
        // "CustomerAddress"; any other name creates the executor but executes nothing.
        ApplicaitonClass.crashlyticsLog("LoginActivity","LoadURL","");
        task_Back = new MethodExecutor(LoginActivity.this);
        task_Back.setDelegate(this);

        if(serviceEndpoint.equals("OrderBooking")) {
            OrderBookingGetMethodInfo orderBookingGetMethodInfo = new OrderBookingGetMethodInfo(ApplicaitonClass.loginID);
            task_Back.execute(orderBookingGetMethodInfo);

        }else if(serviceEndpoint.equals("SkuDetails")){
            OrderBookingSkusMethodInfo orderBookingSkusMethodInfo = new OrderBookingSkusMethodInfo(ApplicaitonClass.loginID);
            task_Back.execute(orderBookingSkusMethodInfo);
        }else if(serviceEndpoint.equals("CustomerAddress")){
            AllCustomerAddressMethodInfo allCustomerAddressMethodInfo = new AllCustomerAddressMethodInfo();
            task_Back.execute(allCustomerAddressMethodInfo);
        }
    }

    /**
     * Writes the order booking reply on a background thread and only afterwards sets
     * isOrderBookingLoaded, so the flag is true only after the data was stored.
     */
    private void CreateOrderBookingFile(final String filedata){
        ApplicaitonClass.crashlyticsLog("LoginActivity","CreateOrderBookingFile","");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                //Create and insert data to file, Change the status in Ofline....
                storeOfflineFiles.StoreOrderBookingData(filedata);
                storeOrderBookingData();
            }
        });
    }

    /**
     * Writes the SKU reply on a background thread; the caller does not wait for it.
     */
    private void CreateOrderBookingSKUFile(final String filedata){
        ApplicaitonClass.crashlyticsLog("LoginActivity","CreateOrderBookingSKUFile","");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                //Create and insert data to file, Change the status in Ofline....
                storeOfflineFiles.StoreOrderBookingSKUData(filedata);
            }
        });
    }

    /**
     * Writes the customer address reply to the "AllCustomersAddress" file on a background thread,
     * while the caller opens the home screen straight away.
     */
    private void createCustomerAddressFile(final String filedata){
        ApplicaitonClass.crashlyticsLog("LoginActivity", "createCustomerAddressFile", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                //Create and insert data to file, Change the status in Ofline....
                storeOfflineFiles.createFileAndStoreData(filedata,"AllCustomersAddress");
            }
        });
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Reads the login reply. RoleID, RoleName, AreaName, IsReported, PassCode, HQCode and
     * DivisionCode are required, and a missing one throws before anything is stored. The session
     * fields are set only when RoleName is valid, while the offline flag and the error fields are
     * read whatever the role.
     */
    @SuppressLint("ApplySharedPref")
    private void CollectRoleID(String getString) throws JSONException {
        ApplicaitonClass.crashlyticsLog("LoginActivity","CollectRoleID","");
        JSONObject json = new JSONObject(getString);
        String RoleID_String = json.getString("RoleID");
        String RoleNameString = json.getString("RoleName");
        String areaNameString = json.getString("AreaName");
        String repotingStatus = json.getString("IsReported");
        String passcode = json.getString("PassCode");
        String HQCode = json.getString("HQCode");
        String DivisionCode = json.getString("DivisionCode");
        // A non-numeric IsOfflineFlag throws NumberFormatException, which getRoleID catches like a
        // parse failure.
        if(json.has("IsOfflineFlag") && !json.getString("IsOfflineFlag").equalsIgnoreCase("null")) {
            ApplicaitonClass.runApplicationInOnline = Integer.parseInt(json.getString("IsOfflineFlag"));
        }
        if(json.has("Errormessage") ){
            errormessageString = json.getString("Errormessage");
        }
        if(json.has("ErrorFlag")){
            errorFlag = json.getString("ErrorFlag");
        }

        // Same RoleName test as in getRoleID, so role data and saved credentials are updated
        // together.
        if(!RoleNameString.contains("null") && !RoleNameString.equals("") ) {
            ApplicaitonClass.role_ID = RoleID_String;
            ApplicaitonClass.roleName = RoleNameString;
            ApplicaitonClass.hqLocationString = areaNameString;
            checkReportingStatus = repotingStatus;
            ApplicaitonClass.otherWorkStatus = repotingStatus;
            ApplicaitonClass.passCode = passcode;
            ApplicaitonClass.hqCode = HQCode;
            ApplicaitonClass.DivisionCode = DivisionCode;

            if(json.has("MapKey")) {
                mapkey = json.getString("MapKey");
            }

            if(json.has("RouteKey")) {
                try {
                    // The route key arrives encrypted; a decrypt failure is logged and leaves
                    // URLClass.googleApiKey unchanged.
                    String key = AESHelper.webDecrypt(json.getString("RouteKey"), "ROUTE_KEY_PASSPHRASE");
                    URLClass.googleApiKey = key;
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    System.out.print(e);
                }
            }

            if(json.has("LoginSessionTimeOut")) {
                ApplicaitonClass.logoutSessionTime = json.getInt("LoginSessionTimeOut");
            }

            if(json.has("GPSConfigTime")) {
                ApplicaitonClass.continiousGPSTimerMinutes = Integer.parseInt(json.getString("GPSConfigTime"));
            }

            if(json.has("EmployeeName")) {
                ApplicaitonClass.EmployeeName = json.getString("EmployeeName");
            }
            if(json.has("TtyCode")) {
                ApplicaitonClass.employeeTtyCode = json.getString("TtyCode");
            }
        }
        Crashlytics.log("LoginActivity > loginID - "+ApplicaitonClass.loginID);
        Crashlytics.log("LoginActivity > roleID - "+ApplicaitonClass.role_ID);
    }

    /**
     * Decrypts the base URL and web URL saved in URLRegisterd; a missing or undecryptable value
     * leaves the existing ApplicaitonClass URLs as they were.
     */
    private void getBaseURLString() {
        ApplicaitonClass.crashlyticsLog("LoginActivity","getBaseURLString","");
        SharedPreferences sharedpreferences = getSharedPreferences("URLRegisterd", Context.MODE_PRIVATE);
        String urlString = sharedpreferences.getString("baseURL", null);
        String weburlString = sharedpreferences.getString("WebUrl", null);
        ApplicaitonClass.clientNameIs = sharedpreferences.getString("Client", null);
        try {
            String baseURLString = AESHelper.decrypt(ApplicaitonClass.seedValue, urlString);

            ApplicaitonClass.getWebBaseURL = AESHelper.decrypt(ApplicaitonClass.seedValue, weburlString);
            ApplicaitonClass.getBaseURL = baseURLString;
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Saves today's date and the current login ID; gpsCoordinatesCheck and getServiceFlag compare
     * against them on the next login.
     */
    @SuppressLint("ApplySharedPref")
    private void storeDateOfStorage(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","storeDateOfStorage","");
        SharedPreferences sharedpreferences = getSharedPreferences("DataStorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("StoredDate",todaysDate);
        editor.putString("LoginID",ApplicaitonClass.loginID);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns the saved date (null if never saved) and, as a side effect, loads the saved login ID
     * into getStoredLoginData.
     */
    @SuppressLint("WrongConstant")
    private String getDateOfStorage(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","getDateOfStorage","");
        SharedPreferences sharedpreferences = getSharedPreferences("DataStorage", Context.MODE_PRIVATE);
        String storedDate= sharedpreferences.getString("StoredDate", null);
        getStoredLoginData = sharedpreferences.getString("LoginID", null);
        return  storedDate;
    }

    //Configuration master.
    private void getConfigurationData() {
        // Requests the configuration master; serviceCount 10 sends the reply to
        // getConfigurationResponse and then checkForMasterData.
        ApplicaitonClass.crashlyticsLog("LoginActivity","getConfigurationData","");
        serviceCount = 10;
        ConfiguationMethodInfo configuationMethodInfo = new ConfiguationMethodInfo();
        task_Back = new MethodExecutor(LoginActivity.this);
        task_Back.setDelegate(this);
        task_Back.execute(configuationMethodInfo);
    }

    /**
     * Applies a configuration reply: copies every flag into ApplicaitonClass, limits
     * role-restricted flags to the listed roles, saves the reply as "Configfile" and the flags to
     * preferences, and starts or stops the background GPS service. An empty response means the
     * cached "Configfile" is used instead.
     */
    @SuppressLint("ApplySharedPref")
    private void getConfigurationResponse(String response) {
        ApplicaitonClass.crashlyticsLog("LoginActivity","getConfigurationResponse","");
        if (response.length() == 0){
            response = ApplicaitonClass.getServiceDataFromOffline(this,"Configfile");
        }

        ConfigurationService configurationService = new ConfigurationService();
        configurationService.getConfiguration(response);
        ApplicaitonClass.isSignatureRequired = configurationService.isDCRSignatureExist;
        ApplicaitonClass.isLocationRequired = configurationService.isLocationRequired;
        ApplicaitonClass.isPhotoRequired = configurationService.isPhotoRequired;
        ApplicaitonClass.isOrderBookingRequired = configurationService.isOrderBookingRequired;
        ApplicaitonClass.isCollectionRequired = configurationService.isCollectionRequired;
        ApplicaitonClass.isGPSRequired = configurationService.isGPSRequired;
        ApplicaitonClass.isTaskRequired = configurationService.isTaskRequired;
        ApplicaitonClass.isEDetailingRequired = configurationService.isEDetailingRequired;
        ApplicaitonClass.isSMSRequired = configurationService.isSMSRequired;
        ApplicaitonClass.isAddCustomerRequired = configurationService.isAddCustomerRequired;
        ApplicaitonClass.isETraningRequired = configurationService.isETraningRequired;
        ApplicaitonClass.isDiscountRequired = configurationService.isDiscountRequired;
        ApplicaitonClass.isFreeQtyRequired = configurationService.isFreeQtyRequired;
        ApplicaitonClass.isSecondarySalesRequired = configurationService.isSecondarySalesRequired;
        ApplicaitonClass.isCustomerMetNotMetStatusRequired = configurationService.isCustomerMetNotMetStatusRequired;
        ApplicaitonClass.isCustomerLocationNotRequired = configurationService.isCustomerLocationNotRequired;
        ApplicaitonClass.isRCPAYESorNOtRequired = configurationService.isRCPAYESorNOtRequired;
        ApplicaitonClass.isRCPARequired = configurationService.isRCPARequired;
        ApplicaitonClass.isCollectionCashRequired = configurationService.isCollectionCashRequired;
        ApplicaitonClass.isOrderBookingSignitatureRequired = configurationService.isOrderBookingSignitatureRequired;
        ApplicaitonClass.isOrderBookingPriceRequired = configurationService.isOrderBookingPriceRequired;
        ApplicaitonClass.isTodoTasksRequired = configurationService.isTodoTasksRequired;
        ApplicaitonClass.isDCRSKUsRequired = configurationService.isDCRSKUsRequired;
        ApplicaitonClass.isInventoryBagRequired = configurationService.isInventoryBagRequired;
        ApplicaitonClass.isDCRPrescriberStatusRequired = configurationService.isDCRPrescriberStatusRequired;
        ApplicaitonClass.isDCPMultipleBrandsRequired = configurationService.isDCPMultipleBrandsRequired;
        ApplicaitonClass.isDCRObservationCallRequired = configurationService.isMGRDCRObservationRequired;
        ApplicaitonClass.isDCRCommentsandActionPopupRequired = configurationService.isCommentsandActionPopupRequired;
        ApplicaitonClass.isDCRBackDatedEntryRequired = configurationService.isDCRBackDatedEntryRequired;
        ApplicaitonClass.isDCRShowLocationRequired = configurationService.isDCRShowLocationRequired;
        ApplicaitonClass.isDisplayCaseLotRequired = configurationService.isDisplayCaseLotRequired;
        ApplicaitonClass.isDisplayClaimsExpensesRequired = configurationService.isDisplayClaimsExpensesRequired;
        ApplicaitonClass.isMCIRegistrationNumberRequired = configurationService.isMSCIRegistrationRequired;
        ApplicaitonClass.isSpecializationRequired = configurationService.isSpecializationRequired;
        ApplicaitonClass.isHospitalOrClinicRequired = configurationService.isHospitalOrClinicRequired;
        ApplicaitonClass.isQualificationRequired = configurationService.isQualificationRequired;
        ApplicaitonClass.isPracticingTimeRequired = configurationService.isPracticingTimeRequired;
        ApplicaitonClass.isLocalityRequired = configurationService.isLocalityRequired;
        ApplicaitonClass.isTypeOfPracticeRequired = configurationService.isTypeOfPracticeRequired;
        ApplicaitonClass.isPatientsPerDayRequired = configurationService.isPatientsPerDayRequired;
        ApplicaitonClass.isFeesPerPatientRequired = configurationService.isFeesPerPatientRequired;
        ApplicaitonClass.isYearsOfPracticeAtLocationRequired = configurationService.isYearsOfPracticeAtLocationRequired;
        ApplicaitonClass.isTotalYearsPracticeRequired = configurationService.isTotalYearsPracticeRequired;
        ApplicaitonClass.isProductsQuantityRequired = configurationService.isProductsQuantityRequired;
        ApplicaitonClass.isMelsomaProductRequired = configurationService.isMelsomaProductRequired;
        ApplicaitonClass.isEditMappingRequired = configurationService.isEditMappingRequired;
        ApplicaitonClass.isDeactivateMappingRequired = configurationService.isDeactivateMappingRequired;
        ApplicaitonClass.isRejectedMappingRequired = configurationService.isRejectedMappingRequired;
        ApplicaitonClass.isNewCustomerMappingRequired = configurationService.isNewCustomerMappingRequired;
        ApplicaitonClass.isPendingMappingRequired = configurationService.isPendingMappingRequired;
        ApplicaitonClass.isSecondaryLocationMappingRequired = configurationService.isSecondaryLocationMappingRequired;
        ApplicaitonClass.isMappingDCRRequired = configurationService.isMappingDCRRequired;
        ApplicaitonClass.isCustomerMappingApprovalRequired = configurationService.isCustomerMappingApprovalRequired;
        ApplicaitonClass.isOrderBookingMobileRequired = configurationService.isOrderBookingMobileRequired;
        ApplicaitonClass.isOtherWorkTypeApprovalRequired = configurationService.isOtherWorkTypeApprovalRequired;
        ApplicaitonClass.isAddCustomerWithSearchRequired = configurationService.isAddCustomerWithSearchRequired;
        ApplicaitonClass.isLocationImageRequired = configurationService.isLocationImageRequired;
        ApplicaitonClass.isCustomerEditMappingRequired = configurationService.isCustomerEditMappingRequired;
        ApplicaitonClass.isLoginLocationRequired = configurationService.isLoginLocationRequired;
        ApplicaitonClass.isLogoutSessionRequired = configurationService.isLogoutSessionRequired;
        ApplicaitonClass.isNotificationRequired = configurationService.isNotificationRequired;
        ApplicaitonClass.isAddNotificationRequired = configurationService.isAddNotificationRequired;
        ApplicaitonClass.isNextCustomerRequired = configurationService.isNextCustomerRequired;
        ApplicaitonClass.isNextCustomerReportRequired = configurationService.isNextCustomerReportRequired;
        ApplicaitonClass.isReportCountCheckRequired = configurationService.isReportCountCheckRequired;
        ApplicaitonClass.checkModeOfTravelRequired = configurationService.modeofTravelFlag;
        ApplicaitonClass.isEditReportingSummaryRequired = configurationService.summaryEditRequired;

        // Role-restricted flags stay on only for roles listed in the configuration
        ArrayList isEditReportingSummaryRequiredList = new ArrayList<String>(Arrays.asList(configurationService.summaryEditRequiredRoles.split(",")));
        // Lists are split on commas without trimming, so entries must equal the role exactly.
        // Example: list "6,7" with role "7" and the flag at 1 keeps 1; role "24" sets it to 0; a
        // list "6, 7" contains " 7" and would not match "7".
        if( isEditReportingSummaryRequiredList.contains(ApplicaitonClass.role_ID) && ApplicaitonClass.isEditReportingSummaryRequired == 1) {
            ApplicaitonClass.isEditReportingSummaryRequired = 1;
        }else {
            ApplicaitonClass.isEditReportingSummaryRequired = 0;
        }
        ArrayList mappingApprovalList = new ArrayList<String>(Arrays.asList(configurationService.customerMappingApprovalList.split(",")));
        if( mappingApprovalList.contains(ApplicaitonClass.role_ID) && ApplicaitonClass.isCustomerMappingApprovalRequired == 1) {
            ApplicaitonClass.isCustomerMappingApprovalRequired = 1;
        }else {
            ApplicaitonClass.isCustomerMappingApprovalRequired = 0;
        }
        ArrayList editMappingList = new ArrayList<String>(Arrays.asList(configurationService.customerEditMappingList.split(",")));
        if( editMappingList.contains(ApplicaitonClass.role_ID) && ApplicaitonClass.isCustomerEditMappingRequired == 1) {
            ApplicaitonClass.isCustomerEditMappingRequired = 1;
        }else {
            ApplicaitonClass.isCustomerEditMappingRequired = 0;
        }
        ArrayList addNotificationsList = new ArrayList<String>(Arrays.asList(configurationService.addNotificationsList.split(",")));
        if( addNotificationsList.contains(ApplicaitonClass.role_ID) && ApplicaitonClass.isAddNotificationRequired == 1) {
            ApplicaitonClass.isAddNotificationRequired = 1;
        }else {
            ApplicaitonClass.isAddNotificationRequired = 0;
        }

        // The device ID approval flag follows the same rule: on only when enabled and the current
        // role is in its list.
        ApplicaitonClass.isDeviceIDAppovalRequired = configurationService.deviceIDApporvalRequired;
        ArrayList deviceAppovalList = new ArrayList<String>(Arrays.asList(configurationService.deviceIDApporvaldRoles.split(",")));
        if( deviceAppovalList.contains(ApplicaitonClass.role_ID) && ApplicaitonClass.isDeviceIDAppovalRequired == 1) {
            ApplicaitonClass.isDeviceIDAppovalRequired = 1;
        }else {
            ApplicaitonClass.isDeviceIDAppovalRequired = 0;
        }

        System.out.print(ApplicaitonClass.isSignatureRequired);

        // The reply is stored even when it was itself read from the offline file, which rewrites
        // the same content.
        ApplicaitonClass.insertServiceDataForOffline(getApplicationContext(), response,"Configfile");
        storeConfigurationData();

        //running Continions GPS
        if(ApplicaitonClass.isContiniousGPSRequired == 1){
            // isContiniousGPSRequired is not among the values set in this method, so its current
            // value comes from elsewhere in the app.
            Intent i = new Intent(this, LocationBackgroundService.class);
            startService(i);
        }else {
            try{
                Intent i = new Intent(this, LocationBackgroundService.class);
                stopService(i);
            }catch (Exception e){
                Crashlytics.logException(e);

            }
        }
    }

    /**
     * Saves the configuration flags and role details to DataStorage so later sessions can restore
     * them without a configuration request.
     */
    @SuppressLint("ApplySharedPref")
    private void storeConfigurationData(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","storeConfigurationData","");
        SharedPreferences sharedpreferences = getSharedPreferences("DataStorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("isSignatureRequired",ApplicaitonClass.isSignatureRequired);
        editor.putInt("isLocationRequired",ApplicaitonClass.isLocationRequired);
        editor.putInt("isPhotoRequired",ApplicaitonClass.isPhotoRequired);
        editor.putInt("isOrderBookingRequired",ApplicaitonClass.isOrderBookingRequired);
        editor.putInt("isCollectionRequired",ApplicaitonClass.isCollectionRequired);
        editor.putInt("isGPSRequired",ApplicaitonClass.isGPSRequired);
        editor.putInt("isTaskRequired",ApplicaitonClass.isTaskRequired);
        editor.putInt("isEDetailingRequired",ApplicaitonClass.isEDetailingRequired);
        editor.putInt("isSMSRequired",ApplicaitonClass.isSMSRequired);
        editor.putInt("isAddCustomerRequired",ApplicaitonClass.isAddCustomerRequired);
        editor.putInt("isETraningRequired",ApplicaitonClass.isETraningRequired);
        editor.putInt("isDiscountRequired",ApplicaitonClass.isDiscountRequired);
        editor.putInt("isFreeQtyRequired",ApplicaitonClass.isFreeQtyRequired);
        editor.putInt("isSecondarySalesRequired",ApplicaitonClass.isSecondarySalesRequired);
        editor.putInt("isCustomerMetNotMetStatusRequired",ApplicaitonClass.isCustomerMetNotMetStatusRequired);
        editor.putInt("isCustomerLocationNotRequired",ApplicaitonClass.isCustomerLocationNotRequired);
        editor.putInt("isRCPAYESorNOtRequired",ApplicaitonClass.isRCPAYESorNOtRequired);
        editor.putInt("isRCPARequired", ApplicaitonClass.isRCPARequired);
        editor.putInt("isCollectionCashRequired",ApplicaitonClass.isCollectionCashRequired);
        editor.putInt("isOrderBookingSignitatureRequired",ApplicaitonClass.isOrderBookingSignitatureRequired);
        editor.putInt("isOrderBookingPriceRequired",ApplicaitonClass.isOrderBookingPriceRequired);
        editor.putInt("isTodoTasksRequired",ApplicaitonClass.isTodoTasksRequired);
        editor.putInt("isDCRSKUsRequired",ApplicaitonClass.isDCRSKUsRequired);
        editor.putInt("isInventoryBagRequired",ApplicaitonClass.isInventoryBagRequired);
        editor.putInt("isDCRPrescriberStatusRequired",ApplicaitonClass.isDCRPrescriberStatusRequired);
        editor.putInt("isDCPMultipleBrandsRequired",ApplicaitonClass.isDCPMultipleBrandsRequired);
        editor.putInt("isDCRObservationCallRequired",ApplicaitonClass.isDCRObservationCallRequired);
        editor.putInt("isDCRCommentsandActionPopupRequired",ApplicaitonClass.isDCRCommentsandActionPopupRequired);
        editor.putInt("isDCRBackDatedEntryRequired",ApplicaitonClass.isDCRBackDatedEntryRequired);
        editor.putInt("isDCRShowLocationRequired",ApplicaitonClass.isDCRShowLocationRequired);
        editor.putInt("isDisplayCaseLotRequired",ApplicaitonClass.isDisplayCaseLotRequired);
        editor.putInt("isDisplayClaimsExpensesRequired",ApplicaitonClass.isDisplayClaimsExpensesRequired);
        editor.putString("HQCode", ApplicaitonClass.hqCode);
        editor.putString("hqLocationString", ApplicaitonClass.hqLocationString);
        editor.putString("DivisionCode",ApplicaitonClass.DivisionCode);
        editor.putString("roleName", ApplicaitonClass.roleName);
        editor.putInt("isMCIRegistrationNumberRequired", ApplicaitonClass.isMCIRegistrationNumberRequired);
        editor.putInt("isSpecializationRequired", ApplicaitonClass.isSpecializationRequired);
        editor.putInt("isHospitalOrClinicRequired", ApplicaitonClass.isHospitalOrClinicRequired);
        editor.putInt("isQualificationRequired", ApplicaitonClass.isQualificationRequired);
        editor.putInt("isPracticingTimeRequired", ApplicaitonClass.isPracticingTimeRequired);
        editor.putInt("isLocalityRequired", ApplicaitonClass.isLocalityRequired);
        editor.putInt("isTypeOfPracticeRequired", ApplicaitonClass.isTypeOfPracticeRequired);
        editor.putInt("isPatientsPerDayRequired", ApplicaitonClass.isPatientsPerDayRequired);
        editor.putInt("isFeesPerPatientRequired", ApplicaitonClass.isFeesPerPatientRequired);
        editor.putInt("isYearsOfPracticeAtLocationRequired", ApplicaitonClass.isYearsOfPracticeAtLocationRequired);
        editor.putInt("isTotalYearsPracticeRequired", ApplicaitonClass.isTotalYearsPracticeRequired);
        editor.putInt("isProductsQuantityRequired", ApplicaitonClass.isProductsQuantityRequired);
        editor.putInt("isMelsomaProductRequired", ApplicaitonClass.isMelsomaProductRequired);
        editor.putInt("isEditMappingRequired", ApplicaitonClass.isEditMappingRequired);
        editor.putInt("isDeactivateMappingRequired", ApplicaitonClass.isDeactivateMappingRequired);
        editor.putInt("isRejectedMappingRequired", ApplicaitonClass.isRejectedMappingRequired);
        editor.putInt("isNewCustomerMappingRequired", ApplicaitonClass.isNewCustomerMappingRequired);
        editor.putInt("isPendingMappingRequired", ApplicaitonClass.isPendingMappingRequired);
        editor.putInt("isSecondaryLocationMappingRequired", ApplicaitonClass.isSecondaryLocationMappingRequired);
        editor.putInt("isMappingDCRRequired", ApplicaitonClass.isMappingDCRRequired);
        editor.putInt("isCustomerMappingApprovalRequired", ApplicaitonClass.isCustomerMappingApprovalRequired);
        editor.putInt("isOrderBookingMobileRequired", ApplicaitonClass.isOrderBookingMobileRequired);
        editor.putInt("isAddCustomerWithSearchRequired",ApplicaitonClass.isAddCustomerWithSearchRequired);
        editor.putInt("isLocationImageRequired",ApplicaitonClass.isLocationImageRequired);
        editor.putInt("isCustomerEditMappingRequired",ApplicaitonClass.isCustomerEditMappingRequired);
        editor.putInt("isOtherWorkTypeApprovalRequired",ApplicaitonClass.isOtherWorkTypeApprovalRequired);
        editor.putInt("isLoginLocationRequired",ApplicaitonClass.isLoginLocationRequired);
        editor.putInt("isLogoutSessionRequired",ApplicaitonClass.isLogoutSessionRequired);
        editor.putInt("isNotificationRequired",ApplicaitonClass.isNotificationRequired);
        editor.putInt("isAddNotificationRequired",ApplicaitonClass.isAddNotificationRequired);
        editor.putInt("isNextCustomerReportRequired",ApplicaitonClass.isNextCustomerReportRequired);
        editor.putInt("isNextCustomerRequired",ApplicaitonClass.isNextCustomerRequired);
        editor.putInt("isReportCountCheckRequired",ApplicaitonClass.isReportCountCheckRequired);
        editor.putInt("checkModeOfTravelRequired",ApplicaitonClass.checkModeOfTravelRequired);
        editor.putInt("isEditReportingSummaryRequired",ApplicaitonClass.isEditReportingSummaryRequired);

        editor.putInt("isDeviceIDAppovalRequired",ApplicaitonClass.isDeviceIDAppovalRequired);
        editor.apply();
        editor.commit();
    }

    /**
     * Restores saved configuration and lists into ApplicaitonClass; onResume runs this before any
     * new login.
     */
    private void getConfigurationStorage(){
        ApplicaitonClass.crashlyticsLog("LoginActivity","getConfigurationStorage","");
        ApplicaitonClass.loadAllSavedList(this);
    }

    public void forgetPasswordAction(View view){
        ApplicaitonClass.crashlyticsLog("LoginActivity","forgetPasswordAction","");
        Intent forgetPasswordIntent = new Intent(getApplicationContext(),ForgotPasswordClass.class);
        startActivity(forgetPasswordIntent);
    }

    public void loginAssistancedAction(View view){
        ApplicaitonClass.crashlyticsLog("LoginActivity","loginAssistancedAction","");
        Intent loginAssistancedIntent = new Intent(getApplicationContext(),LoginAssistanceClass.class);
        startActivity(loginAssistancedIntent);
    }


    /**
     * Marks order booking data as stored; called only after the background write in
     * CreateOrderBookingFile finishes.
     */
    @SuppressLint("ApplySharedPref")
    private void storeOrderBookingData() {
        ApplicaitonClass.crashlyticsLog("LoginActivity","storeOrderBookingData","");
        SharedPreferences sharedpreferences = getSharedPreferences("DataStorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("isOrderBookingLoaded", true);
        editor.apply();
        editor.commit();
    }

    //Check network coordinates
    private void checkGPSCoordinates(){
        // Starts a cell-tower lookup with serviceCount 4 when the longitude is still "0".
        if(ApplicaitonClass.newLongitude.equalsIgnoreCase("0")){
            serviceCount = 4;
            CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
            cellTowerDetailsClass.getCellTowerIDDetails(this,0);
        }
    }


    /**
     * Parses a cell-tower coordinate reply (empty when offline) and resumes the login only when
     * the lookup came from loadLocationDelegate and a non-zero latitude is now known.
     */
    private void getCoordinatesFromCellTower(String jsonResponse){

        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        if(isMobileCoordinates && (!ApplicaitonClass.newLatitude.equals("0") && !ApplicaitonClass.newLatitude.equalsIgnoreCase("0.0")) ){
            loginServiceRequest();
        }
    }

    /**
     * Asks the local coordinate service with serviceCount 5; when mobileCountryCode is empty no
     * request is sent.
     */
    private void getCoordinatesFromLocalService() {
        if (ApplicaitonClass.mobileCountryCode.length() != 0) {
            serviceCount = 5;
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            GetLocalHitCoordinatesMethodInfo getLocalHitCoordinatesMethodInfo = new GetLocalHitCoordinatesMethodInfo();
            methodExecutor.execute(getLocalHitCoordinatesMethodInfo);
        }
    }

    /**
     * Parses the local coordinate reply (empty when offline). If the latitude is still "0" and
     * login location is required the user is told to retry; otherwise loginServiceRequest runs
     * again, which may start another lookup until coorinatesTryCount passes 3.
     */
    private void getLocalCoordinatesFromCellTower(String jsonResponse){

        GetLocalCoordinatesData cellTowerCoordinatesService = new GetLocalCoordinatesData();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        if(ApplicaitonClass.newLatitude.equals("0") && ApplicaitonClass.isLoginLocationRequired == 1 ){
            toastClass.ToastCalled(LoginActivity.this,"GPS Signal Weak/Not Available. Please try again from open sky");
        }else {
            loginServiceRequest();
        }

    }

    //Ask whether to send this device ID for approval
    private void deviceIDApprovalAlert(){
        // Shown when the login reply has ErrorFlag "1". The dialog cannot be dismissed by tapping
        // outside: YES sends the device ID for approval, NO only closes it.
        ApplicaitonClass.crashlyticsLog("HomeClass","deviceIDApprovalAlert","");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("DEVICE ID");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Would you like to send this Device ID for approval now?");
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        insertDeviceID();
                    }
                });


        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }

    /**
     * Sends the login name with the ANDROID_ID read fresh here, not the android_id field, which
     * may hold the telephony identifier. serviceCount 1020 makes the reply show as a toast.
     */
    private void insertDeviceID(){
        serviceCount = 1020;
        String deviceID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        InsertDeviceIDMethodInfo insertDeviceIDMethodInfo = new InsertDeviceIDMethodInfo(login_String,deviceID);
        methodExecutor.execute(insertDeviceIDMethodInfo);
    }

    /**
     * Clears all application data and ends the process, so the next start begins with no saved
     * credentials or configuration.
     */
    public void deleteDataButtonAction(View view){
        appStorage =  (ApplicaitonClass) getApplicationContext();
        appStorage.clearApplicationData();
        findViewById(R.id.appDataButton).setVisibility(View.GONE);
        finishAffinity();
        System.exit(0);
    }

    /**
     * Remember-password toggle. With both fields filled it flips the rememberpassword preference
     * and the box; with either empty it unchecks the box and saves nothing. It also caches the
     * typed values and the fixed company ID.
     */
    android.view.View.OnClickListener checkCheckBox =new View.OnClickListener() {

        public void onClick(View v) {
            CheckBox viewClick=(CheckBox) v;
            ApplicaitonClass.crashlyticsLog("LoginActivity","checkCheckBox","");
            login_String = loginED.getText().toString();
            password_String = passwordED.getText().toString();
            company_String = "8888";
            if (login_String.length() != 0 && password_String.length() != 0) {
                // checkCheckbox mirrors the saved setting (set in onCreate when remember was on),
                // so the box state is driven by this flag rather than by the click.
                if (checkCheckbox == true) {
                    SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
                    @SuppressLint("CommitPrefEdits")
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("rememberpassword", 0);
                    editor.apply();
                    editor.commit();
                    checkCheckbox = false;
                    viewClick.setChecked(false);

                } else {
                    SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE );
                    @SuppressLint("CommitPrefEdits")
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putInt("rememberpassword", 1);
                    editor.apply();
                    editor.commit();
                    checkCheckbox = true;
                    viewClick.setChecked(true);
                }
            }else{
                viewClick.setChecked(false);
                toastClass.ToastCalled(getApplicationContext(),"Fill the details");
            }


        }
    };

    /**
     * Opens a send-to intent for the given number, restricted to the package set on the intent;
     * startActivity throws if that package is not installed.
     */
    void openWhatsappContact(String number) {
        Uri uri = Uri.parse("smsto:" + number);
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.setPackage("com.whatsapp");
        startActivity(i);
    }

    /**
     * Reports only whether the device declares the fingerprint feature, not whether a fingerprint
     * is enrolled.
     */
    private  boolean isSupportBiometricPrompt() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the system biometric prompt on API 29 and above when fingerprint hardware exists and a
     * fingerprint is enrolled. A success runs checkLoginAuthentication with whatever is in the
     * fields; errors, help and failures only show toasts.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private  void isBiometricAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                try {
                    BiometricPrompt biometricPrompt = new BiometricPrompt.Builder(this)
                            .setTitle("Biometric Authentication")
                            .setNegativeButton("Cancel", this.getMainExecutor(),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            toastClass.ToastCalled(getApplicationContext(), "Fingerprint authentication cancelled");
                                        }
                                    }).build();
                    // Each prompt gets a new CancellationSignal, whose cancel listener shows the
                    // cancelled message.
                    biometricPrompt.authenticate(getCancelSignal(),
                            getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                                @Override
                                public void onAuthenticationError(int errorCode, CharSequence errString) {
                                    toastClass.ToastCalled(getApplicationContext(), "Authentication Error : " + errString);
                                    super.onAuthenticationError(errorCode, errString);

                                }

                                @Override
                                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                                    toastClass.ToastCalled(getApplicationContext(), "Authentication Error : " + helpString);
                                    super.onAuthenticationHelp(helpCode, helpString);
                                }

                                @Override
                                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                                    checkLoginAuthentication();
                                    toastClass.ToastCalled(getApplicationContext(),
                                            "Authentication Success");
                                    super.onAuthenticationSucceeded(result);
                                }

                                @Override
                                public void onAuthenticationFailed() {
                                    toastClass.ToastCalled(getApplicationContext(),
                                            "Authentication Failed");
                                    super.onAuthenticationFailed();
                                }
                            });
                } catch (Exception e) {
                    Crashlytics.logException(e);

                }

            }
        }
    }

    /**
     * @return CancellationSignal
     */
    
    private CancellationSignal getCancelSignal() {
        // Returns a new signal whose cancel shows a toast; nothing here keeps it, so only the
        // prompt that received it can cancel with it.
        CancellationSignal cancellationSignal = new CancellationSignal();
        cancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
                toastClass.ToastCalled(getApplicationContext(), "Fingerprint authentication cancelled");
            }
        });
        return cancellationSignal;
    }

    /**
     * For the login ID that was last stored, the service flags are fetched first (serviceCount 11,
     * then configuration); any other login goes straight to the configuration.
     */
    private void getServiceFlag(){
        getDateOfStorage();
        // getDateOfStorage must run first because it loads getStoredLoginData for this comparison.
        if(ApplicaitonClass.loginID.equals(getStoredLoginData)){
            serviceCount = 11;
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            GetServiceFlagMethodInfo getServiceFlagMethodInfo = new GetServiceFlagMethodInfo();
            methodExecutor.execute(getServiceFlagMethodInfo);
        }else {
            getConfigurationData();
        }
    }

    /**
     * Parses the flags reply into ApplicaitonClass.masterFlagsModelArrayList and runs the offline
     * file service for each flag name. After the last one it also runs the update-flags-date
     * service, so an empty list runs neither.
     */
    private void readFlagsResponse(String response) {

        DeviceIDDataService deviceIDDataService = new DeviceIDDataService();
        deviceIDDataService.getMasterFlags(response);
        for (int i = 0;i < ApplicaitonClass.masterFlagsModelArrayList.size(); i++){
            String name= ApplicaitonClass.masterFlagsModelArrayList.get(i).getName();
            appStorage.runOfflineFile(name);
            if (ApplicaitonClass.masterFlagsModelArrayList.size() == (i+1) ){
                appStorage.runOfflineFile(URLClass.updateFlagsDateService);
            }
        }
    }

    /**
     * On API 30 and above opens the all-files access screen for this package, falling back to the
     * general screen if that fails. someActivityResultLauncher must already be registered through
     * openResultActivity.
     */
    private void storagePermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                someActivityResultLauncher.launch(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                someActivityResultLauncher.launch(intent);
            }
        }
    }

    /**
     * Registers the launcher used by storagePermission. Registration has to happen before the
     * activity reaches the started state, as the activity result API requires; an OK result only
     * prints the returned intent.
     */
    private void openResultActivity(){
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            System.out.println(data);
                        }
                    }
                });
    }

}
