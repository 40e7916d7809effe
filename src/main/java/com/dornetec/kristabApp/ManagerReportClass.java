/*
 * Shows manager reports from the web server inside a WebView, or starts ManagerHomeClass when
 * ApplicaitonClass reports no internet. When online, onCreate clears cookies, cache and history
 * and sets up download handling, a progress bar and an error page. It then posts the login,
 * password and company ID as a form body to Reports.aspx. Excel links and downloads leave the
 * WebView through ACTION_VIEW. The loadingError flag, set by the error page, tells the back key
 * whether to step back through WebView history or go home.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;


public class ManagerReportClass extends Activity  {


	/** reference to the app  */
	ApplicaitonClass applicaitonClass;

	public WebView webView;
	ToastClass toastClass = new ToastClass();
	/**
	 * Starts at 0 and is set to 1 by onReceivedError. Nothing shown resets it, so after one failed
	 * load the back key always goes home.
	 */
	int loadingError = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.manager_reports);

		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(R.string.mgrreportstitle));

		applicaitonClass = (ApplicaitonClass) getApplicationContext();

		// Without a connection the WebView is never set up and webView stays null, which onKeyDown
		// checks before using it.
		if (!applicaitonClass.isInternetPresent) {

			Intent act2 = new Intent(ManagerReportClass.this, ManagerHomeClass.class);
			startActivity(act2);
		} else {

			CookieSyncManager.createInstance(getApplicationContext());
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.removeAllCookie();

			// Created before the page loads so that onPageFinished can hide it through this final
			// reference.
			final ProgressBarClass progressionClass = new ProgressBarClass(ManagerReportClass.this);

			webView = (WebView) findViewById(R.id.Webview_reports);
			webView.clearCache(true);
			webView.clearHistory();

			android.webkit.CookieManager.getInstance().removeAllCookie();
			webView.setWebChromeClient(new WebChromeClient());
			webView.setWebViewClient(new WebViewClient());
			webView.getSettings().setJavaScriptEnabled(true);
			// Exposed to page scripts as window.login. Only performClick is callable from the page
			// because of the annotation, and it just logs and shows a toast.
			webView.addJavascriptInterface(new Object() {

				@JavascriptInterface
				public void performClick() throws Exception {
					Log.d("LOGIN::", "Clicked");
					Toast.makeText(ManagerReportClass.this, "Login clicked", Toast.LENGTH_LONG).show();
				}
			}, "login");

			// Any download the page starts is handed to whatever app handles the URL, instead of
			// being saved by the WebView.
			webView.setDownloadListener(new DownloadListener() {

				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			});

			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// The match is case-sensitive, so a link ending in .xlsx opens outside while
					// .XLSX and every other URL return false and load inside the WebView.
					if (url.endsWith(".xlsx")) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						return true;
					} else {
						return false;
					}

				};

				public void onPageFinished(WebView view, String url) {

					progressionClass.OffProgressBar();
				}

				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

					Crashlytics.log("ManagerReportClass> In onReceivedError." + errorCode);
					Crashlytics.log("ManagerReportClass> In onReceivedError." + description);
					Crashlytics.log("ManagerReportClass> In onReceivedError." + failingUrl);

					try {
						// The flag is set before the error page replaces the report, so the back
						// key goes home instead of walking history.
						loadingError = 1;
						String summary = "<html><body><strong>A problem has occurred. Please check your connection and retry after sometime. The error details will be shared with the application admin once your device is online</body></html>";
						webView.loadData(summary, "text/html", "utf-8");
					} catch (Exception e) {
						Crashlytics.log("ManagerDayComment> In Exception." + e);
					}

					Exception ex = new Exception("ManagerReportClass> onReceivedError");
					Crashlytics.logException(ex);
				}
			});

			// The body is the URL-encoded form string user=…&password=…&company=… built by
			// Uri.Builder, so a space in a value is sent as %20.
			webView.postUrl(ApplicaitonClass.getWebBaseURL + "/Reports.aspx", new Uri.Builder().appendQueryParameter("user", applicaitonClass.loginID).appendQueryParameter("password", applicaitonClass.password).appendQueryParameter("company", applicaitonClass.companyID).build().getEncodedQuery().getBytes());
		}
	}

	public void dcpbuttonAction(View v) {

	}


	public void dcrbuttonAction(View v) {

		Intent act2 = new Intent(getApplicationContext(), ManagerDCR.class);
		startActivity(act2);
	}

	public void LeaveActionClicked(View c) {

		Intent act2 = new Intent(ManagerReportClass.this, ManagerLeaveSummary.class);
		startActivity(act2);
	}

	public void ExpensesctionClicked(View c) {

		Intent act2 = new Intent(ManagerReportClass.this, ManagerExpensesSummary.class);
		startActivity(act2);
	}

	public void LeaveApprovalctionClicked(View c) {

		Intent act2 = new Intent(ManagerReportClass.this, ManagerLeaveApproval.class);
		startActivity(act2);
	}


	/**
	 * Only a back key press is consumed. It steps back in the WebView when the page loaded without
	 * error and has history; otherwise it starts ManagerHomeClass. Other keys get the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:

				if (loadingError == 0 && webView != null) {

					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						Intent act2 = new Intent(ManagerReportClass.this, ManagerHomeClass.class);
						startActivity(act2);
					}

				} else {
					Intent act2 = new Intent(ManagerReportClass.this, ManagerHomeClass.class);
					startActivity(act2);
				}

				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
	

	/**
	 * Every resume and pause is reported to ApplicaitonClass, keeping these two calls paired.
	 */
	@Override
    protected void onResume() {

        super.onResume();
        applicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {

        super.onPause();
        applicaitonClass.activityPaused();
    }

}
