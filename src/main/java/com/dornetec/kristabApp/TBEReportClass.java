/*
 * Shows the web reports page in a WebView after posting the stored login ID, password and company
 * ID as form data. It also offers a side menu and shortcut buttons to other screens. onCreate
 * clears cookies, cache and history first, so each visit starts a new session, and goes to the
 * home screen when there is no connection. loadingError, set by the error callback, decides
 * whether Back steps through web history or returns home.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.supportfiles.MenuActions;
import com.dornetec.kristabApp.supportfiles.MenuAdapter;
import com.dornetec.kristabApp.supportfiles.MenuModelObjects;

import java.util.ArrayList;

public class TBEReportClass extends Activity {
ApplicaitonClass applicaitonClass;
private WebView webView;
ToastClass toastClass = new ToastClass();
/**
 * Stays 0 while pages load normally and becomes 1 once an error page replaces the content; from
 * then on Back always goes home.
 */
int loadingError = 0;
/**
 * Tracks whether the side menu is open, so the menu button toggles it.
 */
boolean isMenuVisible = false;

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbereport_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.tbereportstitle));

        applicaitonClass = (ApplicaitonClass) getApplicationContext();

        // With no connection the home screen is started and setup stops here, so webView is never
        // prepared and stays null.
        if (ApplicaitonClass.isInternetPresent == false) {
        Intent act2 = new Intent(TBEReportClass.this, HomeClass.class);
        startActivity(act2);
        return;
        }



        // The progress bar is switched off in onPageFinished.
        final ProgressBarClass progressionClass = new ProgressBarClass(this);

        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        webView = (WebView) findViewById(R.id.Webview_reports);
        webView.clearCache(true);
        webView.clearHistory();
        CookieManager.getInstance().removeAllCookie();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setInitialScale(140);
        // This client replaces the one set just above. Returning false from
        // shouldOverrideUrlLoading keeps every link loading inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        progressionClass.OffProgressBar();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
           ApplicaitonClass.crashlyticsLog("TBEReportClass","In onReceivedError",""+errorCode);
            ApplicaitonClass.crashlyticsLog("TBEReportClass","In onReceivedError",""+description);
            ApplicaitonClass.crashlyticsLog("TBEReportClass","In onReceivedError",""+failingUrl);
            try{
        loadingError = 1;
        String summary = "<html><body><strong>A problem has occurred. Please check your connection and retry after sometime. The error details will be shared with the application admin once your device is online</body></html>";
        webView.loadData(summary, "text/html", "utf-8");
            }catch (Exception e){
            Crashlytics.logException(e);
            }

            Exception exception = new Exception("TBEReportClass> onReceivedError");
            Crashlytics.logException(exception);
        }

        });


        // Downloads are handed to whichever app handles a VIEW intent for the URL, rather than
        // being saved by the WebView.
        webView.setDownloadListener(new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

        }
        });

        // The body reads user, password and company in that order as a URL-encoded query string.
        // It is turned into bytes in the platform default charset and posted to Reports.aspx under
        // the web base URL.
        webView.postUrl(ApplicaitonClass.getWebBaseURL + "/Reports.aspx", new Uri.Builder().appendQueryParameter("user", ApplicaitonClass.loginID).appendQueryParameter("password", ApplicaitonClass.password).appendQueryParameter("company", ApplicaitonClass.companyID).build().getEncodedQuery().getBytes());

        callMenuAction(); // for side bar menu
        }

public void DcrActionClicked(View view) {
        Intent act2 = new Intent(TBEReportClass.this, DCRclass.class);
        startActivity(act2);

        }

public void RCPAActionClicked(View view) {
        }

public void LeaveActionClicked(View view) {
        Intent act2 = new Intent(TBEReportClass.this, LeaveSummy.class);
        startActivity(act2);
        }

public void DCPActionClicked(View view) {
        Intent act2 = new Intent(TBEReportClass.this, DCPClass.class);
        startActivity(act2);
        }

public void ExpensesctionClicked(View view) {
        Intent act2 = new Intent(TBEReportClass.this, ExpensesClass.class);
        startActivity(act2);
        }



@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down Back is consumed. With a working page and history it goes back one page;
        // otherwise, including after an error or an early stop in setup, it starts the home
        // screen. Other keys fall through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        if(loadingError == 0 && webView != null){
        if (webView.canGoBack()) {
        webView.goBack();
        } else {
        Intent act2 = new Intent(TBEReportClass.this, HomeClass.class);
        startActivity(act2);
        }
        }else{
        Intent act2 = new Intent(TBEReportClass.this, HomeClass.class);
        startActivity(act2);
        }


        return true;
        }

        }
        return super.onKeyDown(keyCode, event);
        }

@Override
protected void onResume() {
        super.onResume();
        // Resume and pause call ApplicaitonClass's static activityResumed and activityPaused
        // hooks.
        ApplicaitonClass.activityResumed();
        }

@Override
protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
        }

/**
 * Each open builds a new menu list and adapter. Tapping an item closes the menu and opens that
 * item's screen through MenuActions, unless its title matches this screen's "Reports" entry.
 */
private void createMenuView(){
        try{
        if(isMenuVisible) {
        isMenuVisible = false;
        findViewById(R.id.menuLayout).setVisibility(View.GONE);

        }else{
        final String menuname = "Reports";
        isMenuVisible = true;
        findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);

        final MenuActions menu = new MenuActions();
        final ArrayList<MenuModelObjects> menuList = menu.createMenuList(this);

        MenuAdapter adapter = new MenuAdapter(this, menuList, menuname);

        ListView listView = (ListView) findViewById( R.id.list );
        listView.setAdapter(null);
        listView.setAdapter( adapter );

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int idis = menuList.get(i).getId();
        String classname = menuList.get(i).getTitle();
        isMenuVisible = false;
        findViewById( R.id.menuLayout ).setVisibility(View.GONE);

        if (!(classname.equalsIgnoreCase(menuname)))
        menu.callClassView(idis, getApplicationContext());

        }
        });
        }

        }catch(Exception e){
             System.out.println(e);
        }
        }

/**
 * Makes the menu button visible and wires it to toggle the side menu on each tap.
 */
private void callMenuAction(){
        findViewById( R.id.menuButton ).setVisibility(View.VISIBLE);
        FontView menuFont = (FontView) findViewById(R.id.menuButton);
        menuFont.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {
        createMenuView();

        }
        });
    }

        }
