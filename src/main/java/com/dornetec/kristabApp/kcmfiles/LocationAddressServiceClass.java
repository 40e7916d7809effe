/*
 * Fetches one URL with HTTP GET off the UI thread while a blocking spinner dialog is shown, and
 * passes the response body to a delegate only when the server answered 200. onPreExecute builds
 * and shows the dialog on the UI thread. doInBackground records the status code in a field and
 * reads either the normal body or the error body into one string. onPostExecute reads that field
 * to decide whether to call the delegate, then dismisses the dialog. setDelegate must be called
 * before execute, with an object that implements LocationAddressDelegate.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class LocationAddressServiceClass extends AsyncTask<String, Void, String> {
    Context thisContext;
    private ProgressDialog progressBar;
    /**
     * Written in doInBackground and read in onPostExecute; it stays 0 when no response code was
     * obtained, so the delegate is then not called.
     */
    int statusCode = 0;
    private LocationAddressDelegate locationAddressDelegate;
    HttpURLConnection conn;

    public LocationAddressServiceClass(Context context) {
        this.thisContext = context;
    }

    public interface LocationAddressDelegate {
        public void onDataLoadingSucess(String response);
    }

    /**
     * The cast throws ClassCastException here if the passed context does not implement
     * LocationAddressDelegate.
     */
    public void setDelegate(Context activity) {
        locationAddressDelegate = (LocationAddressDelegate) activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Crashlytics.log("LocationAddressServiceClass > onPreExecute Login :" + ApplicaitonClass.loginID);
        // The cast requires the constructor's context to be an Activity.
        ProgressDialog tmpProgressBar = new ProgressDialog((Activity) thisContext);
        tmpProgressBar.setMessage("Loading...");
        tmpProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot close the dialog with Back while the request runs.
        tmpProgressBar.setCancelable(false);
        this.progressBar = tmpProgressBar;
        progressBar.hide();
        progressBar.show();
    }

    @Override
    protected String doInBackground(String... urls) {
        Crashlytics.log("LocationAddressServiceClass > doInBackground Login :" + ApplicaitonClass.loginID);
        String inputStr;
        String response = "";
        // Only spaces and backslashes are rewritten; for example, "a b\c" becomes "a%20b/c".
        String locationURL = urls[0].replace(" ", "%20").replace("\\", "/");
        try {
            URL url = new URL(locationURL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("LocationAddressServiceClass", ApplicaitonClass.currentVersion);
            conn.setRequestMethod("GET");
            // 65000 ms is 65 seconds, applied separately to connecting and to each read.
            conn.setConnectTimeout(65000);
            conn.setReadTimeout(65000);
            conn.connect();
            Crashlytics.log("LocationAddressServiceClass > statusCode : " + conn.getResponseCode() + " Login :" + ApplicaitonClass.loginID);
            statusCode = conn.getResponseCode();

            BufferedReader streamReader;

            // Any non-200 answer reads the error stream with the platform default charset; with no
            // error stream, the empty string is returned at once.
            if (conn.getResponseCode() != 200) {
                InputStream errorStream = conn.getErrorStream();
                if (errorStream == null) {
                    return response;
                }
                streamReader = new BufferedReader(new InputStreamReader(errorStream));
            } else {
                streamReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            }
            StringBuilder responseStrBuilder = new StringBuilder();

            // readLine drops line terminators, so the lines are joined with no separator; for
            // example, "a\nb" yields "ab".
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);

            response = responseStrBuilder.toString();
            streamReader.close();
            Crashlytics.log("LocationAddressServiceClass > inputStr: " + inputStr + " Login :" + ApplicaitonClass.loginID);
            Crashlytics.log("LocationAddressServiceClass > Exiting doInBackground. Login :" + ApplicaitonClass.loginID);
        } catch (IOException e) {
            Crashlytics.logException(e);
            Crashlytics.log("LocationAddressServiceClass> Exiting doInBackground. Login :" + ApplicaitonClass.loginID);
        } finally {
            // The connection is released on every path, including the early return for a missing
            // error stream.
            if (conn != null) {
                conn.disconnect();
            }
        }
        Crashlytics.log("LocationAddressServiceClass> Exiting doInBackground. Login :" + ApplicaitonClass.loginID);
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        Crashlytics.log("LocationAddressServiceClass > Status Code: " + statusCode + " Login :" + ApplicaitonClass.loginID);
        Crashlytics.log("LocationAddressServiceClass > responseBody: " + response + " Login :" + ApplicaitonClass.loginID);
        try {
            // Non-200 bodies are only logged and never reach the delegate.
            if (statusCode == 200) {
                locationAddressDelegate.onDataLoadingSucess(response);
            }
            if (this.progressBar != null) {
                Crashlytics.log("LocationAddressServiceClass > in dismiss Progress bar Login :" + ApplicaitonClass.loginID);
                progressBar.dismiss();
                progressBar.hide();
                progressBar.cancel();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

}
