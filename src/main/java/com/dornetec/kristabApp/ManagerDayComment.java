/*
 * Shows a server-rendered manager day-wise reporting page inside a WebView, opening it with a POST
 * whose body carries the login ID, password and company ID. When
 * ApplicaitonClass.isInternetPresent is false nothing is loaded and ManagerHomeClass is started
 * instead. A load error replaces the page with an inline message and sets loadingError, which
 * makes the back key go home instead of stepping back through WebView history. The remaining click
 * handlers start other manager screens.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


public class ManagerDayComment extends Activity {

	ApplicaitonClass applicaitonClass;
	private WebView webView;
	ToastClass toastClass = new ToastClass();
	/**
	 * Stays 0 until onReceivedError sets it to 1; onKeyDown reads it to choose between WebView
	 * history and the home screen.
	 */
	int loadingError = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.manager_reports);
		applicaitonClass = ((ApplicaitonClass) getApplicationContext());

		TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(R.string.mgrDayReportingTitle));

		// Offline, the page is skipped and ManagerHomeClass is started; this activity is not
		// finished here, so webView stays null.
		if (!ApplicaitonClass.isInternetPresent) {//If not internet
			Intent act2 = new Intent(ManagerDayComment.this,ManagerHomeClass.class);
			startActivity(act2);
		} else {
			final ProgressBarClass progressionClass = new ProgressBarClass(
					ManagerDayComment.this);
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager cookieManager = CookieManager.getInstance();
			// All cookies are removed before the POST below, so the page request carries no
			// cookies from an earlier session.
			cookieManager.removeAllCookie();

			webView = (WebView) findViewById(R.id.Webview_reports);
			webView.setWebViewClient(new WebViewClient());

			// The cache is cleared so the page is fetched from the server again. History is
			// cleared so that canGoBack in onKeyDown only sees pages reached from this load.
			webView.clearCache(true);
			webView.clearHistory();

			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient(){

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Returning false lets the WebView load each link itself, which keeps
					// navigation on this screen and builds the history that the back key walks.
					return (false);
				}

				public void onPageFinished(WebView view, String url)
				{
					// This also runs after the error summary is loaded through loadData, so the
					// progress bar is turned off on failure as well.
					progressionClass.OffProgressBar();
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					Crashlytics.log("ManagerDayComment> In onReceivedError."+errorCode);
					Crashlytics.log("ManagerDayComment> In onReceivedError."+description);
					Crashlytics.log("ManagerDayComment> In onReceivedError."+failingUrl);

					try {
						// Set before the summary is loaded, so a back press leaves for home
						// instead of going back into the failed page.
						loadingError=1;
						String summary = "<html><body><strong>A problem has occurred. Please check your connection and retry after sometime. The error details will be shared with the application admin once your device is online</body></html>";
						webView.loadData(summary, "text/html", "utf-8");
					}catch (Exception e){
						Crashlytics.log("ManagerReportClass> In Exception."+e);
					}
					Exception exception = new Exception("ManagerReportClass> onReceivedError");
					Crashlytics.logException(exception);
				}

			});
			// Uri.Builder form-encodes the three values: getEncodedQuery gives a string such as
			// "user=a&password=b&company=c", and its bytes become the POST body.
			webView.postUrl(ApplicaitonClass.getWebBaseURL + "/user/mgrDaywiseReportingMobile.aspx", new Uri.Builder()
					.appendQueryParameter("user", ApplicaitonClass.loginID)
					.appendQueryParameter("password", ApplicaitonClass.password)
					.appendQueryParameter("company", ApplicaitonClass.companyID).build().getEncodedQuery().getBytes());//load webpage url
		}
	}

	public void dcpbuttonAction(View v) {
		Intent act2= new Intent(getApplicationContext(),ManagerReportClass.class);
		startActivity(act2);

	}

	public void dcrbuttonAction(View v) {
		Intent act2= new Intent(getApplicationContext(),ManagerDCR.class);
		startActivity(act2);

	}

	public void LeaveActionClicked(View c){
		Intent act2 = new Intent(ManagerDayComment.this,ManagerLeaveSummary.class);
		startActivity(act2);
	}

	public void ExpensesctionClicked(View c){
		Intent act2 = new Intent(ManagerDayComment.this,ManagerExpensesSummary.class);
		startActivity(act2);
	}

	public void LeaveApprovalctionClicked(View c){
		Intent act2 = new Intent(ManagerDayComment.this,ManagerLeaveApproval.class);
		startActivity(act2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true in every branch; any other key goes to the default
		// handling.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
			if(loadingError==0){
				// webView stays null when the page was never loaded (no internet)
				if (webView != null && webView.canGoBack() == true){
					webView.goBack();
				}else{
					Intent act2 = new Intent(ManagerDayComment.this,ManagerHomeClass.class);
					startActivity(act2);
				}
			}else{
				Intent act2 = new Intent(ManagerDayComment.this,ManagerHomeClass.class);
				startActivity(act2);
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause report this activity's visibility to ApplicaitonClass.
		ApplicaitonClass.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();
	}
}
