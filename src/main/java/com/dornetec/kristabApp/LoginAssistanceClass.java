/*
 * Shows the device's Android ID, lets the user share it through a chooser, and sends it to the
 * server with a typed login ID. The ID is read once in onCreate and kept in deviceID. submitAction
 * trims the login ID and, when it is not empty, builds an InsertDeviceIDMethodInfo and runs it
 * through a MethodExecutor that reports back to this activity as its TaskDelegate. The server's
 * reply is then shown as a toast.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetec.kristabApp.MethodInfos.InsertDeviceIDMethodInfo;

public class LoginAssistanceClass extends Activity implements MethodExecutor.TaskDelegate {

    ApplicaitonClass applicaitonClass;
    TextView deviceIDTextView;

    ToastClass toastClass = new ToastClass();

    EditText loginIDEditText;

    /**
     * Set once in onCreate from Settings.Secure.ANDROID_ID and submitted from there, while
     * shareAction reads the same setting again on each share.
     */
    String deviceID = "";
    String getloginID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginassistance_layout);

        TextView TopTitle;
        TopTitle = (TextView) findViewById(R.id.TopTitle);
        String getTitle = getResources().getString(R.string.loginAssistanceTitle);
        TopTitle.setText(getTitle);

        applicaitonClass = (ApplicaitonClass) getApplicationContext();

        deviceIDTextView = (TextView) findViewById(R.id.DeviceIDTextView);
        deviceIDTextView.setText("Device ID : " + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // Data reset button is only offered in internal builds
        if (getPackageName().contains("internal")){
            findViewById(R.id.appDataButton).setVisibility(View.VISIBLE);
        }

        loginIDEditText = (EditText) findViewById(R.id.loginIDEditText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicaitonClass.onActivityGetResume(LoginAssistanceClass.this);
    }

    /**
     * Clears data through the application object, then hides the button again until the screen is
     * next created.
     */
    public void deleteDataButtonAction(View view){
        applicaitonClass.clearApplicationData();
        findViewById(R.id.appDataButton).setVisibility(View.GONE);
    }

    public void shareAction(View view) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Device ID");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Settings.Secure
                .getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
        startActivity(Intent.createChooser(sharingIntent, "Share Device ID via"));
    }

    public void submitAction(View view) {
        getloginID = loginIDEditText.getText().toString().trim();
        // A blank or whitespace-only entry trims to length 0 and only raises a toast, so nothing
        // is sent.
        if (getloginID.length() != 0) {
            insertDeviceID();
        } else {
            toastClass.ToastCalled(LoginAssistanceClass.this,
                    "Required Login ID");
        }
    }

    /**
     * A new executor is made for each submit, with this activity as delegate so that the reply
     * arrives in onTaskFisnishGettingData.
     */
    private void insertDeviceID() {
        MethodExecutor methodExecutor = new MethodExecutor(LoginAssistanceClass.this);
        methodExecutor.setDelegate(LoginAssistanceClass.this);
        InsertDeviceIDMethodInfo insertDeviceIDMethodInfo = new InsertDeviceIDMethodInfo(getloginID, deviceID);
        methodExecutor.execute(insertDeviceIDMethodInfo);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // The reply string is shown unchanged, whatever the server returned.
        toastClass.ToastCalled(LoginAssistanceClass.this, result);
    }

}
