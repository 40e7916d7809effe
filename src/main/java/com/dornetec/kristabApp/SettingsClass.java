/*
 * Settings screen offering password and passcode changes plus a refresh action that downloads data
 * through a chain of requests. serviceCount is the step counter shared by loadURLMethodInfo and
 * the two delegate callbacks. loadURLMethodInfo picks the request for the current step, and each
 * callback stores that step's response, advances the counter and calls loadURLMethodInfo again.
 * The last step toasts success and closes the screen. A missing connection skips storing a step's
 * data but still advances the chain.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornetec.kristabApp.MethodInfos.AllCustomerAddressMethodInfo;

public class SettingsClass extends Activity implements MethodExecutor.TaskDelegate {
    ToastClass toastClass = new ToastClass();
    // refresh step: 2 order booking data, 3 SKU data, 4 customer addresses, 1 finished
    int serviceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingslayout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.settingstitle));

        // The passcode section is hidden when either signature flag is 0, so it shows only when
        // both are enabled.
        if (ApplicaitonClass.isSignatureRequired == 0 || ApplicaitonClass.isOrderBookingSignitatureRequired == 0) {
            View passcodeContentLayout = findViewById(R.id.passcodeContentLayout);
            passcodeContentLayout.setVisibility(View.GONE);
        }
    }

    public void refreshActionClicked(View view){
        loadURLMethodInfo();
    }

    public void changePasswordActionClicked(View view){
        Intent intent = new Intent(SettingsClass.this, ChangePasswordClass.class);
        startActivity(intent);
    }

    public void changePasscodeActionClicked(View view){
        Intent intent = new Intent(SettingsClass.this, ChangePasscodeClass.class);
        startActivity(intent);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Each branch stores the response of the request the current step issued, then moves the
        // counter on before calling loadURLMethodInfo, which reads it to choose the next request.
        if (serviceCount == 0) {
            serviceCount = 2;
            refreshMasterData(result);
            loadURLMethodInfo();
        } else if (serviceCount == 2) {
            serviceCount = 3;
            refreshOrderBookingFile(result);
            loadURLMethodInfo();
        } else if (serviceCount == 3) {
            serviceCount = 4;
            refreshOrderBookingSKUFile(result);
            // The address step runs only when delivery addresses are required; otherwise the
            // counter is set to 1 and the chain ends here.
            if (ApplicaitonClass.isOrderDeliveryAddressRequired == 1) {
                loadURLMethodInfo();
            } else {
                serviceCount = 1;
                toastClass.ToastCalled(SettingsClass.this, "Successfully refreshed");
                finish();
            }
        } else if (serviceCount == 4) {
            // Step 4 is the last step. The address file is written on a background thread, so the
            // screen may finish before the write completes.
            createCustomerAddressFile(result);
            serviceCount = 1;
            toastClass.ToastCalled(SettingsClass.this, "Successfully refreshed");
            finish();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String links, String requestBodyJson) {
        // Follows the same step order as onTaskFisnishGettingData but stores nothing, so no data
        // is written for the failed step and the chain still reaches the same end.
        if (serviceCount == 0) {
            serviceCount = 2;
            loadURLMethodInfo();
        } else if (serviceCount == 2) {
            serviceCount = 3;
            loadURLMethodInfo();
        } else if (serviceCount == 3) {
            serviceCount = 4;
            if (ApplicaitonClass.isOrderDeliveryAddressRequired == 1) {
                loadURLMethodInfo();
            } else {
                serviceCount = 1;
                toastClass.ToastCalled(SettingsClass.this, "Successfully refreshed");
                finish();
            }
        } else if (serviceCount == 4) {
            serviceCount = 1;
            toastClass.ToastCalled(SettingsClass.this, "Successfully refreshed");
            finish();
        }
    }

    private void loadURLMethodInfo(){
        // Step 1 marks a finished refresh, so a further call only repeats the success toast.
        if (serviceCount == 1) {
            toastClass.ToastCalled(SettingsClass.this, "Successfully refreshed");
            return;
        }

        // A new executor is built for each request, each reporting back to this activity as its
        // delegate.
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        // A fresh refresh starts at step 2, so a counter of 0 never selects a request.
        if (serviceCount == 0) {
            serviceCount = 2;
        }

        // Without order booking, only the local offline files are rebuilt and the screen closes
        // without any network request.
        if (ApplicaitonClass.isOrderBookingRequired == 0) {
            loadOffileFiles();
            toastClass.ToastCalled(SettingsClass.this, "Successfully refreshed");
            finish();
            return;
        }

        // Example: role_ID "5" with online mode 1 at step 2 rebuilds the offline files, jumps to
        // step 3 and fetches SKUs, skipping order booking data. Roles "6" and "7", or offline
        // mode, stay at step 2.
        if (serviceCount == 2 && !(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) && ApplicaitonClass.runApplicationInOnline == 1) {
            serviceCount = 3;
            loadOffileFiles();
        }

        // Step 2 also rebuilds the offline files before requesting order booking data for the
        // logged-in user.
        if (serviceCount == 2) {
            loadOffileFiles();
            OrderBookingGetMethodInfo orderBookingGetMethodInfo = new OrderBookingGetMethodInfo(ApplicaitonClass.loginID);
            methodExecutor.execute(orderBookingGetMethodInfo);
        } else if (serviceCount == 3) {
            OrderBookingSkusMethodInfo orderBookingSkusMethodInfo = new OrderBookingSkusMethodInfo(ApplicaitonClass.loginID);
            methodExecutor.execute(orderBookingSkusMethodInfo);
        } else if (serviceCount == 4) {
            AllCustomerAddressMethodInfo allCustomerAddressMethodInfo = new AllCustomerAddressMethodInfo();
            methodExecutor.execute(allCustomerAddressMethodInfo);
        }
    }

    private void refreshMasterData(String masterData) {
        ApplicaitonClass.insertServiceDataForOffline(getApplicationContext(), masterData, "Masterfile");
    }

    private void refreshOrderBookingFile(String orderBookData) {
        OfflineFiles offileFiles = new OfflineFiles(SettingsClass.this);
        offileFiles.StoreOrderBookingData(orderBookData);
    }

    private void refreshOrderBookingSKUFile(String skuData) {
        OfflineFiles offileFiles = new OfflineFiles(SettingsClass.this);
        offileFiles.StoreOrderBookingSKUData(skuData);
    }

    private void loadOffileFiles() {
        // runOfflineServiceCount is reset to 1 on the shared application object before each
        // runOffileFiles call.
        ApplicaitonClass application = (ApplicaitonClass) getApplicationContext();
        application.runOfflineServiceCount = 1;
        application.runOffileFiles();
    }


    private void createCustomerAddressFile(final String responseData) {
        ApplicaitonClass.crashlyticsLog("SettingsClass", "createCustomerAddressFile", "");
        final OfflineFiles offileFiles = new OfflineFiles(SettingsClass.this);
        // The write runs off the main thread; responseData and offileFiles are final so the
        // Runnable can capture them.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                offileFiles.createFileAndStoreData(responseData, "AllCustomersAddress");
            }
        });
    }
}
