/*
 * Sends one stored offline request body as a JSON POST on a background thread and, after an HTTP
 * 200 reply, deletes the stored record it came from. The constructor captures the link, the body,
 * the record id and the call type, and checks connectivity once. doInBackground posts only if that
 * check passed, and returns the reply text or null. onPostExecute then reads the recorded response
 * code and picks the coordinates store or the offline request store for the delete. The delegate
 * is notified in every outcome, so it must be set before execute.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class ThroughOfflineData extends AsyncTask<String, Void, String> {

    /**
     * Set only once, by checkavailability from the constructor, so a task built while offline
     * never attempts the request, even if the network is back by the time it runs.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    Context this_Context;

    private TaskDelegate delegate;
    String Linkis = "";
    String requestBody = "";
    HttpURLConnection conn;
    /**
     * Stays 0 unless a status line is read. An offline run, or an IOException before
     * getResponseCode, therefore keeps onPostExecute out of its 200 branch, and no record is
     * deleted.
     */
    int responseCode;
    boolean errorOccured = false;
    OfflineDBHelperClass offlineDBHelperClass;
    private ApplicaitonClass applicationClass;
    /**
     * "Coordinates" sends the delete to DCRCoordinatesClass.deleteCellTowerDetails; any other
     * value sends it to offlineDBHelperClass.deleteRequest.
     */
    private String callType = "";
    /**
     * Id of the stored item, handed to whichever delete callType selects.
     */
    private int integerCall;

    public ThroughOfflineData(Context mcontext, String link, String str, int offlineCall, String offlineCallType) {

        responseCode = 0;
        this_Context = mcontext;
        Linkis = link;
        requestBody = str;
        integerCall = offlineCall;
        callType = offlineCallType;
        cd = new ConnectionDetector(mcontext);
        checkavailability();
        offlineDBHelperClass = new OfflineDBHelperClass(this_Context);
    }

    // Callback interface implemented by the caller
    public interface TaskDelegate {
        void onTaskFisnishGettingData();
        void onTaskNoInternetConnection();
    }

    /**
     * The context is cast, so it must implement TaskDelegate or a ClassCastException is thrown
     * here. Call this before execute, since onPostExecute calls the delegate on every path.
     */
    public void setDelegate(Context data) {
        delegate = (TaskDelegate) data;
    }


    @Override
    public void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

        Crashlytics.log("ThroughOfflineData > In doInBackground.");

        // The varargs params are only joined with ", " for the log; the URL and body actually sent
        // come from the constructor.
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            strBuilder.append(params[i]);
            if (i < (params.length - 1)) {
                strBuilder.append(", ");
            }
        }
        Crashlytics.log("ThroughOfflineData > Params - " + strBuilder.toString());


        int timeheader = GetUnixTime();
        errorOccured = false;
        // Only spaces are percent-encoded, e.g. "a b" becomes "a%20b"; every other character in
        // the link reaches URL unchanged.
        String link = Linkis.replaceAll(" ", "%20");

        Crashlytics.log("ThroughOfflineData> loginID - " + ApplicaitonClass.loginID);
        Crashlytics.log("ThroughOfflineData> role_ID - " + ApplicaitonClass.role_ID);
        Crashlytics.log("ThroughOfflineData > requestBody - " + requestBody);
        Crashlytics.log("ThroughOfflineData> link: " + link);
        Crashlytics.log("ThroughOfflineData> isInternetPresent: " + isInternetPresent);
        Crashlytics.log("ThroughOfflineData> X-Client-Time: " + timeheader);
        Crashlytics.log("ThroughOfflineData> X-Client-Version: " + ApplicaitonClass.currentVersion);

        if (isInternetPresent == true) {

            try {
                URL url = new URL(link);

                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("X-Client-Time", timeheader + "");
                conn.setRequestProperty("X-Client-Version", ApplicaitonClass.currentVersion);

                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("charset", "utf-8");
                // Connect and read waits are each capped at 65 seconds. A timeout raises an
                // IOException subclass, which lands in the catch below and ends with null.
                conn.setConnectTimeout(65000);
                conn.setReadTimeout(65000);

                if (ApplicaitonClass.msCookieManager.getCookieStore().getCookies().size() > 0) {
                    // Cookies are joined with ';'
                    conn.setRequestProperty("Cookie", TextUtils.join(";", ApplicaitonClass.msCookieManager.getCookieStore().getCookies()));
                }

                // getOutputStream opens the connection itself, so the later connect call adds
                // nothing. The body has to be fully written and closed before the response code is
                // read.
                DataOutputStream wr = new DataOutputStream(conn.getOutputStream());

                // The body is sent as UTF-8 bytes.
                wr.write(requestBody.getBytes("UTF-8"));

                wr.flush();
                wr.close();


                conn.connect();

                BufferedReader streamReader = null;
                StringBuilder responseStrBuilder = new StringBuilder();

                // Any code other than 200 is read from the error stream when there is one; the body
                // text is returned either way.
                responseCode = conn.getResponseCode();
                Crashlytics.log("ThroughOfflineData > responseCode - " + responseCode);

                String inputStr;
                InputStream errorStream = conn.getErrorStream();
                if (conn.getResponseCode() != 200 && errorStream != null) {
                    streamReader = new BufferedReader(new InputStreamReader(errorStream));
                } else {
                    streamReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                }

                while ((inputStr = streamReader.readLine()) != null) {
                    responseStrBuilder.append(inputStr);
                }
                streamReader.close();

                // Lines are appended without their line breaks, so a multi-line reply comes back
                // as one string.
                return responseStrBuilder.toString();

            } catch (IOException e) {
                // Any failure in the exchange is logged, and the method falls through to return
                // null; responseCode stays 0 if no status was read.
                Crashlytics.logException(e);
                errorOccured = true;
                e.printStackTrace();
            }
        }

        Crashlytics.log("ThroughOfflineData> Exiting doInBackground.");

        return null;
    }

    @Override
    protected void onPostExecute (String result){

        Crashlytics.log("ThroughOfflineData> In onPostExecute.");

        Crashlytics.log("ThroughOfflineData> Params: " + result);
        Crashlytics.log("ThroughOfflineData> isInternetPresent: " + isInternetPresent);
        Crashlytics.log("ThroughOfflineData> Status Code: " + responseCode);
        Crashlytics.log("ThroughOfflineData> Request Body: " + requestBody);
        Crashlytics.log("ThroughOfflineData> URL : " + Linkis);

        if (isInternetPresent == true) {
            // Only an exact 200 removes the stored record. Any other code keeps it and logs a
            // non-fatal exception, and an offline run does neither.
            if(responseCode == 200) {

                if(callType.equals("Coordinates")){
                    DCRCoordinatesClass dcrCoordinatesClass = new DCRCoordinatesClass(this_Context);
                    dcrCoordinatesClass.deleteCellTowerDetails(integerCall);
                }
                else {
                    offlineDBHelperClass.deleteRequest(integerCall);
                }
            } else {
                Exception exception = new Exception("ThroughOfflineData> onPostExecute");
                Crashlytics.logException(exception);
            }
        }

        // Reached on every path, including offline and failed runs, so the caller gets the same
        // callback whether or not the record was deleted.
        delegate.onTaskFisnishGettingData();

        Crashlytics.log("ThroughOfflineData> Exiting onPostExecute.");

    }

    public void checkavailability() {
        isInternetPresent = cd.isConnectingToInternet();
    }

    /**
     * Seconds since the epoch from the device clock, truncated by integer division and cast to
     * int; e.g. 1,500,000,999 ms gives 1,500,000.
     */
    public int GetUnixTime() {
        Calendar cal = Calendar.getInstance();
        return (int) (cal.getTimeInMillis() / 1000);
    }
}
