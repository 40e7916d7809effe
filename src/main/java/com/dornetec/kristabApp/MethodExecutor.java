package com.dornetec.kristabApp;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Runs one MethodInfo request. Any HTTP reply, whatever its status, is handed to
 * onTaskFisnishGettingData (callers look for error pages in it); no connection or a failed
 * exchange goes to onTaskNoInternetConnection with the link and body, for saving offline.
 */
public class MethodExecutor extends AsyncTask<MethodInfo, Void, MethodResult> {

    static final String COOKIES_HEADER = "Set-Cookie";

    private TaskDelegate delegate;
    private boolean isInternetPresent;
    private String requestBody = "";
    public String pushLink = "";

    public interface TaskDelegate {
        void onTaskFisnishGettingData(String result);
        void onTaskNoInternetConnection(String link, String requestBody);
    }

    public MethodExecutor(Context context) {
        ApplicaitonClass.onActivityGetResume(context);
        isInternetPresent = new ConnectionDetector(context).isConnectingToInternet();
    }

    /**
     * The object passed in must implement TaskDelegate.
     */
    public void setDelegate(Object delegate) {
        this.delegate = (TaskDelegate) delegate;
    }

    @Override
    protected MethodResult doInBackground(MethodInfo... mis) {
        MethodInfo mi = mis[0];
        String requestType = mi.getRequestType();
        requestBody = mi.getRequestBody();
        if (pushLink.length() == 0) {
            pushLink = mi.getURL();
        }
        Crashlytics.log("MethodExecutor > " + requestType + " " + pushLink);
        MethodResult methodResult = new MethodResult();
        if (!isInternetPresent) {
            methodResult.exception = new IOException("No internet connection");
            return methodResult;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(pushLink).openConnection();
            conn.setConnectTimeout(65000);
            conn.setReadTimeout(65000);
            conn.setRequestMethod(requestType);
            conn.setRequestProperty("X-Client-Time", (System.currentTimeMillis() / 1000) + "");
            conn.setRequestProperty("X-Client-Version", ApplicaitonClass.currentVersion);
            if (ApplicaitonClass.msCookieManager.getCookieStore().getCookies().size() > 0) {
                conn.setRequestProperty("Cookie", TextUtils.join(";", ApplicaitonClass.msCookieManager.getCookieStore().getCookies()));
            }
            if (requestType.equals("POST")) {
                conn.setDoOutput(true);
                conn.setInstanceFollowRedirects(false);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("charset", "utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(requestBody.getBytes("UTF-8"));
                out.close();
            }
            methodResult.statusCode = conn.getResponseCode();
            getCookiesfromResponse(conn);
            InputStream in = methodResult.statusCode == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                in.close();
                methodResult.responseBody = bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            methodResult.exception = e;
            Crashlytics.log("MethodExecutor > " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return methodResult;
    }

    @Override
    protected void onPostExecute(MethodResult methodResult) {
        Crashlytics.log("MethodExecutor > Status Code: " + methodResult.statusCode);
        if (delegate == null) {
            return;
        }
        if (methodResult.exception == null) {
            delegate.onTaskFisnishGettingData(methodResult.responseBody);
        } else {
            delegate.onTaskNoInternetConnection(pushLink, requestBody);
        }
    }

    private void getCookiesfromResponse(HttpURLConnection conn) {
        // Header names are case-insensitive; the JDK's map (unlike Android's) is not.
        List<String> cookiesHeader = conn.getHeaderFields().entrySet().stream().filter(h -> COOKIES_HEADER.equalsIgnoreCase(h.getKey())).map(Map.Entry::getValue).findFirst().orElse(null);
        if (!ApplicaitonClass.isCokkieStored && cookiesHeader != null) {
            for (String cookie : cookiesHeader) {
                ApplicaitonClass.cookiesHeader = cookie;
                ApplicaitonClass.msCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                ApplicaitonClass.isCokkieStored = true;
            }
        }
    }
}
