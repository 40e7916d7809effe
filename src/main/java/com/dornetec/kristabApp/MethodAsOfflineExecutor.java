/*
 * Runs one MethodInfo HTTP request on a background thread, then on the UI thread either caches a
 * successful response or hands the request back for offline storage. doInBackground adds client
 * time and version headers and cookies from the shared ApplicaitonClass cookie manager, sends a
 * JSON body for non-GET methods, and fills a MethodAsOfflineResult. The first response carrying
 * Set-Cookie fills that shared store, which later requests reuse. A 200 body is cached by
 * loadServiceData and given to the delegate; any other outcome gives the delegate the URL and body
 * instead.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;


import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MethodAsOfflineExecutor extends AsyncTask<MethodInfo, Void, MethodAsOfflineResult> {

	/**
	 * Stays null unless setDelegate is called, and onPostExecute then makes no callback.
	 */
	private OfflineTaskDelegate delegate;
	HttpURLConnection conn;
	ToastClass toastClass = new ToastClass();
	/**
	 * Holds the URL actually requested, which onPostExecute reads back. A non-empty value set
	 * before execute overrides the MethodInfo URL.
	 */
	String pushLink = "";
	/**
	 * The request body and method are kept here for onPostExecute, which runs after the locals of
	 * doInBackground are gone.
	 */
	String getRequestBody = "";
	String getRequestMethod ="";
	int serviceLogCount = 0;

    /**
     * Set when an IOException ends the request; onPostExecute only logs it.
     */
    boolean errorOccured = false;
	static final String COOKIES_HEADER = "Set-Cookie";
	Context this_Context;


    public MethodAsOfflineExecutor(Context context) {

    	this_Context = context;
		ApplicaitonClass.onActivityGetResume(context);
	    errorOccured = false;

	}

	/**
	 * The cast throws ClassCastException if the context does not implement OfflineTaskDelegate.
	 */
	public void setDelegate(Context context) {

		delegate = (OfflineTaskDelegate) context;
	}

	@Override
    public void onPreExecute(){

	}
	
	@Override
	protected MethodAsOfflineResult doInBackground(MethodInfo... mis) {

		ApplicaitonClass.crashlyticsLog("MethodAsOfflineExecutor", "In doInBackground", "");

		// Only the first MethodInfo is run, and any extra arguments are ignored.
		MethodInfo mi = mis[0];

        String link = null;

        try {

            // If getURL throws, link stays null unless pushLink supplies one.
            link = mi.getURL();

        } catch (Exception e) {

            e.printStackTrace();
            Crashlytics.logException(e);
        }
        String requestBody = mi.getRequestBody();
		String requestType = mi.getRequestType();
        serviceLogCount = mi.serviceLog();
		getRequestMethod = requestType;

	    ApplicaitonClass.crashlyticsLog("MethodAsOfflineExecutor", " requestBody - ", requestBody);
	    ApplicaitonClass.crashlyticsLog("MethodAsOfflineExecutor", " requestType - ", requestType);

		// A preset pushLink wins over the MethodInfo URL. Afterwards pushLink always holds the URL
		// used, so a failed request can be stored under it.
		if (pushLink.length() != 0) {

			link = pushLink;
		}
		pushLink = link;
		getRequestBody = requestBody;
		Crashlytics.log("MethodAsOfflineExecutor > link: " + link);
        MethodAsOfflineResult methodResult = new MethodAsOfflineResult();

	    try {

		    URL url = new URL(link);
		    conn = (HttpURLConnection)url.openConnection();

		    int timeheader = GetUnixTime();
		    Crashlytics.log("MethodAsOfflineExecutor > X-Client-Time: " + timeheader);
		    Crashlytics.log("MethodAsOfflineExecutor > X-Client-Version: " + ApplicaitonClass.currentVersion);

		    conn.setRequestProperty("X-Client-Time", timeheader + "");
		    conn.setRequestProperty("X-Client-Version", ApplicaitonClass.currentVersion);

		    // Each timeout is 65000 ms (65 seconds), so a stalled server can hold the task for up
		    // to about 130 seconds before it fails.
		    conn.setConnectTimeout(65000);
		    conn.setReadTimeout(65000);
		    conn.setRequestMethod(requestType);

		    // GET requests send cookies only after a cookie has been captured. Every other method
		    // sends them whenever the store is non-empty.
		    if (requestType.equals("GET")) {

			    if (ApplicaitonClass.isCokkieStored) {

				    if (ApplicaitonClass.msCookieManager.getCookieStore().getCookies().size() > 0) {

					    // The joined header looks like a=1;b=2, with each part coming from
					    // HttpCookie.toString.
					    conn.setRequestProperty("Cookie", TextUtils.join(";", ApplicaitonClass.msCookieManager.getCookieStore().getCookies()));
				    }
			    }
		    } else {

			    // Every method other than GET takes this branch and sends requestBody as UTF-8
			    // JSON. Redirects are not followed here, so a 3xx comes back as the status code.
			    conn.setDoOutput(true);
			    conn.setDoInput(true);
			    conn.setInstanceFollowRedirects(false);
			    conn.setRequestProperty("Content-Type", "application/json");
			    conn.setRequestProperty("charset", "utf-8");

			    if (ApplicaitonClass.msCookieManager.getCookieStore().getCookies().size() > 0) {

				    conn.setRequestProperty("Cookie", TextUtils.join(";", ApplicaitonClass.msCookieManager.getCookieStore().getCookies()));
			    }

				// Opening the output stream already connects, so the connect call below only does
				// work for GET.
				DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
				wr.write(requestBody.getBytes("UTF-8"));
				wr.flush();
				wr.close();
		    }

		    conn.connect();
		    methodResult.statusCode = conn.getResponseCode();
		    methodResult.urlString = String.valueOf(conn.getURL());
		    Crashlytics.log("MethodAsOfflineExecutor > statusCode : " + methodResult.statusCode);

		    BufferedReader streamReader;
	        // Statuses of 400 and above are read from the error stream, so the server's error body
	        // still ends up in responseBody.
	        if(methodResult.statusCode >= 400) {
	        streamReader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
	    } else {
		    streamReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
	    }

		// Getting Cookie info
		getCookiesfromResponse();

		// readLine drops line breaks, so a body sent as three lines, {, "a":1 and }, is stored as
		// {"a":1}.
		StringBuilder responseStrBuilder = new StringBuilder();
	    String inputStr;
	    while ((inputStr = streamReader.readLine()) != null)
		    responseStrBuilder.append(inputStr);

	    methodResult.responseBody = responseStrBuilder.toString();

	    streamReader.close();
		Crashlytics.log("MethodAsOfflineExecutor > inputStr: " + inputStr);
		Crashlytics.log("MethodAsOfflineExecutor > Exiting doInBackground.");
	    } catch (IOException e) {

	        // statusCode keeps its default 0 unless the response code was already read, and
	        // onPostExecute then treats the request as failed.
	        errorOccured = true;
	        methodResult.exception = e;
		    Crashlytics.logException(e);
			Crashlytics.log("MethodAsOfflineExecutor> Exiting doInBackground.");
		} finally {

			// Runs after both success and failure, so the connection is always released.
			if (conn != null) {

				conn.disconnect();
			}
		}

		Crashlytics.log("MethodAsOfflineExecutor> Exiting doInBackground.");
        return methodResult;
	}
	
	@Override
    protected void onPostExecute(MethodAsOfflineResult methodResult){

	    ApplicaitonClass.crashlyticsLog("MethodAsOfflineExecutor", " In onPostExecute", "");
	    Crashlytics.log("MethodAsOfflineExecutor > In onPostExecute.");
	    Crashlytics.log("MethodAsOfflineExecutor > Status Code: " + methodResult.statusCode);
	    Crashlytics.log("MethodAsOfflineExecutor > responseBody: " + methodResult.responseBody);
	    Crashlytics.log("MethodAsOfflineExecutor > exception: " + methodResult.exception);
	    Crashlytics.log("MethodAsOfflineExecutor > errorOccured: " + errorOccured);

	    // Success means exactly HTTP 200 with no exception. For example, 201 or 204 counts as a
	    // failure and is handed off for offline storage.
	    if (methodResult.statusCode == HttpURLConnection.HTTP_OK && methodResult.exception == null) {

		    loadServiceData(methodResult);

		    if (delegate != null) {

			    delegate.getDatainForChecking(methodResult.responseBody);
		    }
	    } else if (getRequestMethod.equals("POST")) {

		    if (delegate != null) {

			    delegate.storeDatainOfflineFile(pushLink, getRequestBody);
		    }
	    } else {

		    if (delegate != null) {

				delegate.storeDatainOfflineFile(pushLink, getRequestBody);
		    }
	    }
	}


	/**
	 * Chooses where to cache a 200 body by testing the final URL against each service path in
	 * order. The first path the URL contains wins, and a URL matching none stores nothing. Only
	 * the order booking path goes through insertServiceDataWithoutSecurity.
	 */
	private void loadServiceData(MethodAsOfflineResult methodResult) {

		if (methodResult.urlString.contains(URLClass.getNewCustomerDataService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.customerFormDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getCustomerTypesService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.customerTypesDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.secondaryLocationsService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.secondaryLocationCall);
		}
		else if (methodResult.urlString.contains(URLClass.getBankListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.bankListCall);
		}
		else if (methodResult.urlString.contains(URLClass.getCustomersDataService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.customerPastVisitDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getValueBasedDiscountsService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.valueDiscountCall);
		}
		else if (methodResult.urlString.contains(URLClass.getDrugProductService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.drugProductDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getNewCustomerMasterDataService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.mappingMasterDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.orderBookingGetService)) {

			ApplicaitonClass.insertServiceDataWithoutSecurity(this_Context, methodResult.responseBody, ApplicaitonClass.orderCustomersDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getAllowanceListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.allowanceTypeDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getHqSubAreasListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.hqSubAreasDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getTBELocationsListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbeLocationsDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getCallTypesListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbeCallTypesDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getTBEBrandsListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbeBrandsDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getTBEPromotionalItemsListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbePromotionalItemsDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getTBEPrescriberListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbePrescriberDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getTBEReportingManagerListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbeReportingManagerDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getTBEVisitGroupTypeListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbeVisitGroupTypeDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getTBEBrandMovementListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.tbeBrandMovementDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getCollectionPaymentTypesService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.collectionPaymentTypesDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getRadiusService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.radiusDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getOtherWorkService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.otherWorkDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getOtherWorkDurationService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.otherWorkDurationDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getCusterLatLongService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.customerLatLongDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getWorkingWithRolesService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.workingWithRolesDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getCampaignListService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.campaignDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getDivisionBrandsService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.divisionBrandsDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getEmployeeService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.employeeListDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getPurposeService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.purposeCallListDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getReporteeRepService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.reporteeRepDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.getSpecialObjectiveService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.specialObjectiveListDataCall);
		}
		else if (methodResult.urlString.contains(URLClass.orderBookingHospitalService)) {

			ApplicaitonClass.insertServiceDataForOffline(this_Context, methodResult.responseBody, ApplicaitonClass.hospitalListDataCall);
		}
	}

	/**
	 * Captures cookies only until the first one is stored; once isCokkieStored is true, later
	 * Set-Cookie headers are ignored. Each header value adds only its first parsed cookie, and
	 * cookiesHeader ends up holding the last header value.
	 */
	public void getCookiesfromResponse() {

		if (! ApplicaitonClass.isCokkieStored) {

			Map<String, List<String>> headerFields = conn.getHeaderFields();
			List<String> cookiesHeader = headerFields.get(COOKIES_HEADER);

			if (cookiesHeader != null) {

				for (String cookie : cookiesHeader) {

					ApplicaitonClass.cookiesHeader = cookie;
					ApplicaitonClass.msCookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
					ApplicaitonClass.isCokkieStored = true;
				}
			}
		}
	}

	/**
	 * Seconds since the epoch, with the remainder truncated: 1,234,567 ms gives 1234.
	 */
	public int GetUnixTime() {

		Calendar calendar = Calendar.getInstance();
		return (int) (calendar.getTimeInMillis() / 1000);
	}


	/**
	 * Implemented by the context passed to setDelegate. getDatainForChecking receives a 200 body,
	 * and storeDatainOfflineFile receives the URL and body of any other outcome.
	 */
	public interface OfflineTaskDelegate {

		void getDatainForChecking(String apidata);
		void storeDatainOfflineFile(String url , String postbody);

	}
}
