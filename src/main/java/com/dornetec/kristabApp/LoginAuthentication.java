/*
 * Posts the login details to LoginService.svc/Login on a background thread and returns the raw
 * response body. doInBackground builds a JSON object from static ApplicaitonClass fields, writes
 * it as UTF-8 and then reads the reply line by line. Before reading the body it copies any
 * Set-Cookie headers into ApplicaitonClass.msCookieManager. The connection is kept in the conn
 * field so that getCookiesfromResponse can read its headers, so that method needs an open
 * connection from doInBackground. On failure null is returned and the exception is logged to
 * Crashlytics.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.os.AsyncTask;


import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAuthentication extends AsyncTask<String, Void, String> {

    Context this_Context;
    HttpURLConnection conn;
    /**
     * Reset at the start of each doInBackground and set true only when an IOException is caught; a
     * JSONException returns null with this still false.
     */
    boolean errorOccured = false;

    // Cookies
    static final String COOKIES_HEADER = "Set-Cookie";

    public LoginAuthentication(Context context) {
        this_Context = context;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

        // Seconds since the epoch, sent in the X-Client-Time header.
        int timeheader = GetUnixTime();
        errorOccured = false;

        String link = ApplicaitonClass.getBaseURL + "LoginService.svc/Login";
        // Spaces in the base URL are percent-encoded, so a base of "a b/" becomes
        // "a%20b/LoginService.svc/Login".
        link = link.replaceAll(" ", "%20");

        try {
            URL url = new URL(link);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("X-Client-Time", "" + timeheader);
            conn.setRequestProperty("X-Client-Version", ApplicaitonClass.currentVersion);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // Redirect responses are not followed automatically by this connection.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("charset", "utf-8");
            // 65000 ms, that is 65 seconds, applies to connecting and to each read.
            conn.setConnectTimeout(65000);
            conn.setReadTimeout(65000);
            // Getting the output stream opens the connection, so every request property above must
            // be set before this line.
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("userName", ApplicaitonClass.loginID);
            jsonParam.put("password", ApplicaitonClass.password);
            jsonParam.put("companyID", ApplicaitonClass.companyID);
            jsonParam.put("IMEI", ApplicaitonClass.deviceIMEI);
            jsonParam.put("ApplicationType", "KrisTab");
            jsonParam.put("latitude", ApplicaitonClass.latitudeString);
            jsonParam.put("longitude", ApplicaitonClass.longitudeString);
            jsonParam.put("DeviceModel", ApplicaitonClass.deviceModel);
            jsonParam.put("DeviceName", ApplicaitonClass.deviceName);
            jsonParam.put("LoginDate", URLClass.getCurrentDateTimeString());
            jsonParam.put("CellTowerId", ApplicaitonClass.cellTowerID);
            jsonParam.put("LocationAddressCode", ApplicaitonClass.locationAddressCode);
            jsonParam.put("MobileNwCode", ApplicaitonClass.mobileNetworkCode);
            jsonParam.put("MobCountryCode", ApplicaitonClass.mobileCountryCode);
            jsonParam.put("Accuracy", ApplicaitonClass.locationAccuracy);
            jsonParam.put("Provider", ApplicaitonClass.locationProvider);
            // LoginMode is fixed at "0" here, whereas LoginMethodInfo takes it as an argument.
            jsonParam.put("LoginMode", "0");
            jsonParam.put("DeviceToken", ApplicaitonClass.deviceToken);

            wr.write(jsonParam.toString().getBytes("UTF-8"));
            wr.flush();
            wr.close();

            conn.connect();

            // For an HTTP error status getInputStream throws IOException, which lands in the catch
            // and gives a null result.
            InputStream is = conn.getInputStream();
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            // Headers are available once getInputStream has returned, so cookies are captured
            // before the body is read.
            StringBuilder responseStrBuilder = new StringBuilder();

            // Set Cookies
            getCookiesfromResponse();

            String inputStr;
            // readLine drops line breaks, so a multi-line body is joined without separators.
            while ((inputStr = streamReader.readLine()) != null) {
                responseStrBuilder.append(inputStr);
            }
            streamReader.close();

            return responseStrBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
            errorOccured = true;
            Crashlytics.logException(e);
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            // Runs on success and failure alike, after the return value has already been computed.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
    }

    public void getCookiesfromResponse() {
        Map<String, List<String>> headerFields = conn.getHeaderFields();
        // A null list means the response set no cookies, and the store is left unchanged.
        List<String> cookiesList = headerFields.get(COOKIES_HEADER);

        if (cookiesList != null) {
            for (String cookie : cookiesList) {
                // HttpCookie.parse can return several cookies from one header, but only the first
                // of each is stored, with a null URI; the flag is raised once any cookie is added.
                ApplicaitonClass.msCookieManager.getCookieStore().add(null,
                        HttpCookie.parse(cookie).get(0));
                ApplicaitonClass.isCokkieStored = true;
            }
        }
    }

    public int GetUnixTime() {
        Calendar c = Calendar.getInstance();
        // Milliseconds are divided by 1000 and cast to int; for example 1,700,000,000,123 ms gives
        // 1,700,000,000.
        long seconds = c.getTimeInMillis() / 1000L;
        return (int) seconds;
    }
}
