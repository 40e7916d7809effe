/*
 * Registers the device against a client name and then hands off to the login screen. onCreate
 * compares the installed versionName with the version stored at the last registration. When they
 * differ it clears application data; when they match and the registered flag is set it opens
 * LoginActivity. Otherwise the user types a client name, continueButtonAction sends it through
 * MethodExecutor, and the reply is parsed into a client record. Its URLs are stored encrypted in
 * the "URLRegisterd" preferences before the login screen opens.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterClientClass extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * Key read from ApplicaitonClass when this class loads and passed to AESHelper to encrypt the
     * stored URLs.
     */
    public static String seedValue = ApplicaitonClass.seedValue;

    EditText clientNameED;
    ToastClass toastClass = new ToastClass();
    ApplicaitonClass applicaitonClass;
    /**
     * The two version fields are filled by the getters in onCreate before being compared;
     * getClientName keeps the typed name until the asynchronous reply arrives.
     */
    String newVersion ="", storedVersion="",getClientName="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clientnamelayout);
        applicaitonClass = (ApplicaitonClass)getApplicationContext();
        clientNameED=(EditText)findViewById(R.id.clientnameEditText);

        getLatestVersion();     // current app version
        getStroedVersion();     // version saved at last registration

        // A version change, including a run where no version has been stored yet, wipes saved data
        // and keeps this screen open for a new registration.
        if (!newVersion.equals(storedVersion)){
            applicaitonClass.clearApplicationData();
        }else if(checkClientRegister()){
            // go to login Screen
            Intent act2 = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(act2);
        }
    }

    private void getLatestVersion() {
        ApplicaitonClass.crashlyticsLog("RegisterClientClass", "getLatestVersion", "");
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            newVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public void continueButtonAction(View v){
        String  clientName = clientNameED.getText().toString().trim();
        // Trimming first means a name made only of spaces is rejected with a toast.
        if (clientName.length()!=0){
            // authenticate client details
            authenticateClient(clientName);

        }else {
            toastClass.ToastCalled(this,"Required client name");
        }
    }

    private void authenticateClient(String clientName) {
        // Saved here because jsonResponseData reads no client name from the reply, yet
        // registeredUser stores one.
        getClientName = clientName;
        RegisterClientMethodInfo registerClientMethodInfo =  new RegisterClientMethodInfo(clientName);
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(registerClientMethodInfo);
    }

    private void registeredUser(String baseURL, int clientId, String webURL) {
        ApplicaitonClass.crashlyticsLog("RegisterClientClass", "registeredUser", "");
        try{
            // If encryption throws, the exception is printed and no preference is written.
            String encryptedUser = AESHelper.encrypt(seedValue, baseURL);
            String encryptedWebURL = AESHelper.encrypt(seedValue, webURL);
            SharedPreferences sharedpreferences = getSharedPreferences("URLRegisterd", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("baseURL", encryptedUser);
            editor.putString("WebUrl", encryptedWebURL);
            editor.putInt("Clientid", clientId);
            editor.putBoolean("RegisteredUser",true);
            // Storing the current version lets onCreate skip registration on the next launch of
            // the same version.
            editor.putString("lastversion", newVersion);
            editor.putString("Client",getClientName);
            editor.apply();
            editor.commit();

        }catch (Exception ex){
            System.out.print(ex);
        }

        // Re-reads the flag just written, so the login screen opens only when the registration was
        // saved.
        if (checkClientRegister()){

            toastClass.ToastCalled(this,"Please Login with Credentials");

            // go to login Screen
            Intent act2 = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(act2);
        }
    }

    @Override
    public void onTaskFisnishGettingData(String result) {

        // A reply containing "Not Found" is shown as-is and the input is cleared; any other text
        // is parsed as a JSON array of client records.
        if (result.contains("Not Found")){
            toastClass.ToastCalled(this,result);
            clientNameED.setText("");
        }else {
            jsonResponseData(result);
        }
    }


    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    @Override
    public void onBackPressed() {
        // Closes every activity in this task and then ends the process.
        super.finishAffinity();
        System.exit(0);
    }

    // check user register
    public Boolean checkClientRegister(){
        // Besides returning the registered flag, this also overwrites storedVersion with the saved
        // value.
        SharedPreferences sharedpreferences = getSharedPreferences("URLRegisterd", Context.MODE_PRIVATE);
        boolean userRegister = sharedpreferences.getBoolean("RegisteredUser",false);
        storedVersion= sharedpreferences.getString("lastversion", "");
        return userRegister;
    }

    //get StoredVersion
    private void getStroedVersion(){
        SharedPreferences sharedpreferences = getSharedPreferences("URLRegisterd", Context.MODE_PRIVATE);
        storedVersion= sharedpreferences.getString("lastversion", "");
        ApplicaitonClass.clientNameIs=sharedpreferences.getString("Client", "");

    }

    private void jsonResponseData(String result) {

        ApplicaitonClass.crashlyticsLog("RegisterClientClass", "jsonResponseData" , "");
        // If parsing fails or the array is empty, Clientid stays 0 and the user sees "Domain not
        // active".
        String ClientUrl="";int Clientid=0; String WebUrl="";

        try {
            JSONArray json = new JSONArray(result);
            // Each element overwrites the three values, so with several records only the last one
            // counts.
            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                ClientUrl = e.getString("ClientUrl");
                Clientid = e.getInt("Clientid");
                WebUrl = e.getString("WebUrl");

            }
        }catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();

        }

        // Example: ClientUrl "" with Clientid -1 gives "Domain not exist"; Clientid 0 gives
        // "Domain not active"; any other id with a non-empty ClientUrl is registered, and an empty
        // ClientUrl with another id does nothing.
        if (ClientUrl.length()==0 && Clientid==-1){
            toastClass.ToastCalled(this,"Domain not exist");
            clientNameED.setText("");
        }else if (Clientid==0){
            toastClass.ToastCalled(this,"Domain not active");
            clientNameED.setText("");
        }else if (ClientUrl.length()!=0){
            registeredUser(ClientUrl,Clientid, WebUrl);
        }
    }
}
