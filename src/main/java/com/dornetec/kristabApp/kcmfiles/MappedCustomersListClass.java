/*
 * Fetches the logged-in user's mapped customers as soon as the screen opens, lists them with a
 * search box for long lists, and opens an entry screen for the tapped customer. The one request's
 * reply is saved offline, kept in jsonResponseData and parsed into index-aligned customer lists. A
 * tap parses the row label and fills shared ApplicaitonClass customer fields from those lists and
 * the stored reply. It then routes to the stockist or existing-customer screen, or asks for
 * location settings if location is off.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.JsonServices.ExecutiveGetData;
import com.dornetec.kristabApp.LocationGetTaskDelegate;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfos.GetCustomersDataMethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;
import java.util.List;

public class MappedCustomersListClass extends Activity implements LocationGetTaskDelegate.LocationTaskDelegate,
		MethodExecutor.TaskDelegate {

	KCMListAdapter adapter;
	ListView listView;
	SearchView searchView;
	/**
	 * Labels for the adapter, copied from customerNamesArray.
	 */
	List<String> arrayList = new ArrayList<>();
	/**
	 * Filled from one parse of the reply; index i in each must describe the same customer as
	 * customerNamesArray at i, since taps are resolved by index.
	 */
	ArrayList customerCodesArray = new ArrayList();
	ArrayList customerNamesArray = new ArrayList();
	ArrayList customerLocationsArray = new ArrayList();
	ArrayList customerTypesArray = new ArrayList();
	ArrayList customerStockistCategoryArray = new ArrayList();

	String selectedCustomerName = "";
	// the tapped row's index in the full customer lists
	int selectedCustomerIndex = -1;
	/**
	 * The last customer reply, reused for location and detail lookups after a tap.
	 */
	String jsonResponseData = "";
	String isStockistCategory = "0";
	ToastClass toastClass = new ToastClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapping_customer_layout);

		TextView TopTitle = findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(
				R.string.mappedCustomerTitle));

		Crashlytics.log("MappedCustomersListClass > onCreate Login :" + ApplicaitonClass.loginID);
		searchView = findViewById(R.id.searchView);
		listView = findViewById(R.id.listView);
		searchView.setVisibility(View.GONE);

		// Registers for location updates, then starts the customer request, whose reply arrives in
		// onTaskFisnishGettingData.
		loadLocationDelegate();
		getCustomerDataMethodInfo();

	}

	private void getCustomerDataMethodInfo() {

		Crashlytics.log("MappedCustomersListClass > getCustomerDataMethodInfo Login :" + ApplicaitonClass.loginID);
		GetCustomersDataMethodInfo getCustomersDataMethodInfo = new GetCustomersDataMethodInfo();
		MethodExecutor methodExecutor = new MethodExecutor(MappedCustomersListClass.this);
		methodExecutor.setDelegate(this);
		methodExecutor.execute(getCustomersDataMethodInfo);
	}

	// geting customers list
	private void getCustomersList(String response) {

		Crashlytics.log("MappedCustomersListClass > getCustomersList Login :" + ApplicaitonClass.loginID);
		customerNamesArray.clear();
		customerCodesArray.clear();
		customerLocationsArray.clear();
		customerTypesArray.clear();
		customerStockistCategoryArray.clear();
		arrayList.clear();
		searchView.setVisibility(View.GONE);
		// Clears the type from an earlier selection before it is passed as the filter argument.
		ApplicaitonClass.CustomerType = "";
		ExecutiveGetData executiveGetData = new ExecutiveGetData();
		executiveGetData.allMappedCustomersList(response, ApplicaitonClass.CustomerType);
		customerCodesArray.addAll(executiveGetData.customersCodeArray);
		customerNamesArray.addAll(executiveGetData.customersNameArray);
		customerLocationsArray.addAll(executiveGetData.locationNameArray);
		customerTypesArray.addAll(executiveGetData.customerTypeArray);
		customerStockistCategoryArray.addAll(executiveGetData.customerStockistCategoryArray);

		// With no customers the adapter is neither built nor replaced and the search box stays
		// hidden.
		if (customerNamesArray.size() > 0) {
			arrayList.addAll(customerNamesArray);
			searchViewObjects();
		}
	}

	private void searchViewObjects() {

		Crashlytics.log("MappedCustomersListClass > searchViewObjects Login :" + ApplicaitonClass.loginID);

		adapter = new KCMListAdapter(arrayList,true,0);
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);

		// The search box appears only above 10 customers: 11 shows it, while 10 leaves it hidden.
		if (arrayList.size() > 10) {
			searchView.setVisibility(View.VISIBLE);
			searchView.setActivated(true);
			searchView.setQueryHint("Search Customer Here");
			searchView.onActionViewExpanded();
			searchView.setIconified(false);
			searchView.clearFocus();

			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextSubmit(String query) {
					int textlength = query.length();
					return false;
				}

				@Override
				public boolean onQueryTextChange(String newText) {


					// Filtering changes row positions, so the click handler converts them with
					// sourcePosition.
					adapter.getFilter().filter(newText);
					System.out.print(adapter.mData.size());
					return true;
				}
			});

		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String selected = adapter.getItem(position);
				selectedCustomerName = selected;
				// Index into the full lists; the filtered position would point at the wrong
				// customer during a search.
				selectedCustomerIndex = adapter.sourcePosition(position);
				existingActivity();
			}
		});

	}

	// filtering location based on selected customerName
	private void getLocationBasedOnCustomer() {

		Crashlytics.log("MappedCustomersListClass > getLocationBasedOnCustomer Login :" + ApplicaitonClass.loginID);

		try {

			// Expects "name (location) :- type". For "City Stores (Karur) :- CHEMIST" this split
			// gives "City Stores (Karur) " and " CHEMIST", and the split at "(" gives CustomerName
			// "City Stores". Without ":-" or "(" an index goes out of range and the catch takes
			// over.
			String[] separatedType = selectedCustomerName.split(":-");
			String[] separated = separatedType[0].split("\\(");

			ApplicaitonClass.CustomerName = separated[0].trim();
			ApplicaitonClass.CustomerLocation = separated[1].trim().replace(")", "");
			ApplicaitonClass.CustomerType = separatedType[1].trim();

			// The parsed type and location are replaced by the list entries at this index, so only
			// CustomerName comes from the parse. The index is the tapped row's, so duplicate labels
			// resolve to the tapped customer.
			ApplicaitonClass.CustomerType = customerTypesArray.get(selectedCustomerIndex).toString();
			ApplicaitonClass.CustomerLocation = customerLocationsArray.get(selectedCustomerIndex).toString();
			ApplicaitonClass.CustomerCode = customerCodesArray.get(selectedCustomerIndex).toString();

			isStockistCategory = customerStockistCategoryArray.get(selectedCustomerIndex).toString();

			ExecutiveGetData executiveCustomersData = new ExecutiveGetData();
			executiveCustomersData.locationOfCustomer(jsonResponseData, ApplicaitonClass.CustomerType,
					ApplicaitonClass.CustomerCode, ApplicaitonClass.CustomerLocation);

			ApplicaitonClass.CustomerLocationCode = executiveCustomersData.getlocationCode;
			ApplicaitonClass.CustomerLocation = executiveCustomersData.getlocationName;

			// prefill data call
			executiveCustomersData.getCustomerDetailsData(jsonResponseData, ApplicaitonClass.CustomerType,
					ApplicaitonClass.CustomerLocation, ApplicaitonClass.CustomerCode);

		} catch (Exception e) {
			// Failures are only logged; the caller is not told and goes on to route with the
			// shared customer fields as they stand.
			Crashlytics.logException(e);
		}
	}

	// redirect to appropriate activity based on clicked customerName
	private void existingActivity() {

		// The fields must be filled before routing, because the opened screens get no extras here
		// and read the shared ApplicaitonClass values.
		getLocationBasedOnCustomer();
		// Registers again for location updates on each tap, before isLocationEnable is read.
		loadLocationDelegate();

		if (ApplicaitonClass.isLocationEnable) {

			// The stockist screen is used when the category is "3" or the type is STOCKIST in any
			// case, and only if isStockistScreenRequired is 1.
			if ((isStockistCategory.equalsIgnoreCase("3") || ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST")) && ApplicaitonClass.isStockistScreenRequired==1) {
				Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
				startActivity(intent);

			} else {

				Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
				startActivity(intent);

			}

		} else {
			// With location off, the user is asked to enable it and no screen opens until the
			// customer is tapped again.
			LocationGetTaskDelegate.displayLocationSettingsRequest(MappedCustomersListClass.this);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();
	}

	// load Delegate Locations
	private void loadLocationDelegate() {

		Crashlytics.log("MappedCustomersListClass > loadLocationDelegate Login :" + ApplicaitonClass.loginID);
		// Each call creates a new delegate with this activity as the listener for
		// updatedLocationMethod.
		LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(MappedCustomersListClass.this);
		locationGetTaskDelegate.setLocationUpdateDelegate(this);
	}

	// get Location Details
	@Override
	public void updatedLocationMethod() {

		Crashlytics.log("MappedCustomersListClass > updatedLocationMethod Login :" + ApplicaitonClass.loginID);
		// A latitude of "0" is treated as no position and prompts the user to retry under open
		// sky.
		if (ApplicaitonClass.newLatitude.equals("0")) {
			toastClass.ToastCalled(MappedCustomersListClass.this, "GPS Signal Weak/Not Available. Please try from open sky");
		}
	}

	@Override
	public void onTaskFisnishGettingData(String result) {

		// Only one kind of request is made here, so every reply is stored offline as customer data
		// and rebuilds the list.
		ApplicaitonClass.insertServiceDataForOffline(MappedCustomersListClass.this, result, ApplicaitonClass.customerDataCall);
		jsonResponseData = result;
		getCustomersList(result);
	}

	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData) {

	}

}
