/*
 * Shows the notifications web page in a WebView, or goes straight to the role-specific home screen
 * when ApplicaitonClass reports no connection. Before loading, cookies, cache and history are
 * cleared, JavaScript is enabled and links stay inside the WebView. A load error swaps in an
 * inline message and sets loadingError, which makes the back key go home instead of stepping back
 * through history. Downloads are handed to another app through an ACTION_VIEW intent.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class NotificationPageClass extends Activity {
    private WebView webView;
    ApplicaitonClass applicaitonClass;
    ToastClass toastClass=new ToastClass();
    /**
     * Stays 0 until onReceivedError fires, then stays 1 for the rest of this activity; onKeyDown
     * reads it.
     */
    int loadingError=0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webpage_layout);
        TextView TopTitle=(TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.notificationPagetitle));
        applicaitonClass=(ApplicaitonClass)getApplicationContext();
        // Without a connection none of the WebView setup runs, so webView stays null.
        if(!ApplicaitonClass.isInternetPresent) {
            loadHomeClass();
        }else{
            final ProgressBarClass progressionClass=new ProgressBarClass(this);
            CookieSyncManager.createInstance(getApplicationContext());
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            // The static call and this local reference reach the same CookieManager singleton, so
            // the cookies are removed from one shared store.
            cookieManager.removeAllCookie();
            webView = (WebView) findViewById(R.id.Webview_reports);
            // Clearing cache and history makes each visit start fresh, so canGoBack only sees
            // pages opened during this visit.
            webView.clearCache(true);
            webView.clearHistory();
            CookieManager.getInstance().removeAllCookie();
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Replaces the plain WebViewClient set just above; only this client receives the
            // callbacks.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps every link inside this WebView rather than handing it
                    // to another app.
                    return false;
                }
                public void onPageFinished(WebView view, String url) {
                    progressionClass.OffProgressBar();
                }
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    ApplicaitonClass.crashlyticsLog("NotificationPageClass", "In onReceivedError",""+errorCode);
                    ApplicaitonClass.crashlyticsLog("NotificationPageClass", "In onReceivedError",""+description);
                    ApplicaitonClass.crashlyticsLog("NotificationPageClass", "In onReceivedError",""+failingUrl);
                    try{
                        // Set before the message is loaded, so a later back press goes home
                        // instead of to the failed page.
                        loadingError=1;
                        String summary = "<html><body><strong>A problem has occurred. Please check your connection and retry after sometime. The error details will be shared with the application admin once your device is online</body></html>";
                        webView.loadData(summary, "text/html", "utf-8");
                    }catch (Exception ex){Crashlytics.logException(ex);}
                    // Logged as a non-fatal exception whether or not the message page loaded.
                    Exception ex=new Exception("NotificationPageClass> onReceivedError");
                    Crashlytics.logException(ex);
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // The download URL is passed to whichever app handles ACTION_VIEW for it;
                    // nothing is saved by this activity.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            webView.loadUrl(URLClass.notificationsPageURL);
    }
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no error steps back in WebView history when possible and otherwise goes home;
        // after an error it always goes home. Returning true consumes the back press, so the
        // default back handling does not run.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (loadingError==0) {
                // webView stays null when the page was opened without a connection
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    loadHomeClass();
                }
            } else {
                loadHomeClass();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    private void loadHomeClass() {
        // Role ids "6" and "7" open HomeClass and any other id opens ManagerHomeClass; role_ID
        // must be non-null, or equals throws.
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            Intent act2 = new Intent(this, HomeClass.class);
            startActivity(act2);
        }else{
            Intent act2 = new Intent(this, ManagerHomeClass.class);
            startActivity(act2);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }


}
