/*
 * Lets a manager pick one of their reportees, fetches that reportee's customers from the service,
 * lists them with a search box for long lists, and opens an entry screen for the tapped customer.
 * Reportees come from employee data stored offline, and pressing DONE in the reportee dialog
 * starts the customer request, whose reply onTaskFisnishGettingData turns into the list. A tap
 * parses the row label and fills the shared ApplicaitonClass customer fields from index-aligned
 * lists. It then requests customer types, and that second reply routes to the stockist or
 * existing-customer screen. Both requests answer through the same callback, so serviceCount must
 * be set before each execute to tell the replies apart.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.JsonServices.ExecutiveGetData;
import com.dornetec.kristabApp.JsonServices.ManagerCustomersData;
import com.dornetec.kristabApp.LocationGetTaskDelegate;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfos.GetCustomerTypesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetManagerCustomersDataMethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;
import java.util.List;

public class ManagerCustomersListClass extends Activity implements LocationGetTaskDelegate.LocationTaskDelegate,
		MethodExecutor.TaskDelegate {

	KCMListAdapter adapter;
	ListView listView;
	SearchView searchView;
	/**
	 * Chooses which branch of onTaskFisnishGettingData handles the next reply: 0 for the customer
	 * list, 1 for customer types. The method that starts each request sets it just before execute.
	 */
	int serviceCount = 0;

	/**
	 * Labels shown by the adapter, rebuilt as a copy of customerNamesArray on each fetch.
	 */
	List<String> arrayList = new ArrayList<>();
	/**
	 * The three reportee lists are filled together in collectReporteeList, so index i of each
	 * describes the same reportee and the dialog's choice index is used across all three.
	 */
	ArrayList reporteeCodesArray = new ArrayList();
	ArrayList reporteeNamesArray = new ArrayList();
	ArrayList reporteeDivisionsArray = new ArrayList();
	/**
	 * These five lists come from one parse of the reply and are read by selectedCustomerIndex, so
	 * they must keep the same length and order as customerNamesArray.
	 */
	ArrayList customerCodesArray = new ArrayList();
	ArrayList customerNamesArray = new ArrayList();
	ArrayList customerLocationsArray = new ArrayList();
	ArrayList customerTypesArray = new ArrayList();
	ArrayList customerStockistCategoryArray = new ArrayList();
	/**
	 * Customer codes that have a secondary location, refilled only when pageToLoad is 3.
	 */
	ArrayList secondaryLocationsCodesArray = new ArrayList();

	String selectedCustomerName = "";
	// the tapped row's index in the full customer lists
	int selectedCustomerIndex = -1;
	/**
	 * Raw customer reply for the current reportee, reused for location and detail lookups after a
	 * tap.
	 */
	String jsonResponseData = "";
	/**
	 * Written only on the pageToLoad 3 path; otherwise it keeps its last value.
	 */
	boolean isSecondaryLocationExist = false;
	ToastClass toastClass = new ToastClass();
	String selectedReporteeName = "";
	String selectedReporteeCode = "";
	String selectedDivisionCode = "";
	/**
	 * Stockist category of the tapped customer; "3" routes to the stockist screen when that screen
	 * is enabled.
	 */
	String isStockistCategory = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_customer_list_layout);

		TextView TopTitle = findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(
				R.string.mappingCustomerTitle));

		Crashlytics.log("ManagerCustomersListClass > onCreate Login :" + ApplicaitonClass.loginID);
		searchView = findViewById(R.id.searchView);
		listView = findViewById(R.id.listView);
		searchView.setVisibility(View.GONE);

		FontView topRightButton = findViewById(R.id.topRightButton);
		topRightButton.setVisibility(View.VISIBLE);
		topRightButton.setText(getResources().getString(R.string.icon_filter));
		topRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reopens the dialog with the current reportee preselected; choosing another
				// refetches and replaces the list.
				showReporteesList();
			}
		});

		// Registers for location updates first; collectReporteeList then opens the dialog only if
		// any reportees exist.
		loadLocationDelegate();
		collectReporteeList();

	}

	public void showReporteesList() {

		Crashlytics.log("ManagerCustomersListClass > showReporteesList ");

		// -1 leaves no option checked; a name no longer in the list also gives -1 from indexOf.
		int selectedIndex=-1;

		if (selectedReporteeName.length()!=0){
			selectedIndex = reporteeNamesArray.indexOf(selectedReporteeName);
		}else {
			selectedReporteeName = "";
			selectedReporteeCode = "";
			selectedDivisionCode = "";
		}

		// Choice i maps to reporteeCodesArray and reporteeDivisionsArray at i, so the click
		// handler reads all three by which.
		final CharSequence[] choice = (CharSequence[]) reporteeNamesArray
				.toArray(new CharSequence[reporteeNamesArray.size()]);
		AlertDialog.Builder alert = new AlertDialog.Builder(ManagerCustomersListClass.this);
		// The dialog can't be cancelled and DONE with nothing picked reopens it, so the first pass
		// ends only once a reportee is chosen.
		alert.setCancelable(false);

		TextView text = new TextView(ManagerCustomersListClass.this);
		text.setTextColor(Color.WHITE);
		text.setText("SELECT REPORTEE");
		text.setBackgroundColor(getResources().getColor(R.color.boderColor));
		text.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

		alert.setCustomTitle(text);

		alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A tap only stores the selection; it is acted on at DONE, and the last tapped
				// option wins.
				selectedReporteeName = choice[which].toString();
				selectedReporteeCode = reporteeCodesArray.get(which).toString();
				selectedDivisionCode = reporteeDivisionsArray.get(which).toString();
			}
		});

		alert.setPositiveButton("DONE", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (selectedReporteeName.length()== 0){
					showReporteesList();
				}else {
					getCustomerDataMethodInfo();
				}
			}
		});

		alert.show();

	}

	private void getCustomerDataMethodInfo() {

		Crashlytics.log("ManagerCustomersListClass > getCustomerDataMethodInfo Login :" + ApplicaitonClass.loginID);
		serviceCount = 0;
		GetManagerCustomersDataMethodInfo getManagerCustomersDataMethodInfo = new GetManagerCustomersDataMethodInfo(selectedReporteeCode);
		MethodExecutor methodExecutor = new MethodExecutor(ManagerCustomersListClass.this);
		methodExecutor.setDelegate(this);
		methodExecutor.execute(getManagerCustomersDataMethodInfo);
	}

	private void collectReporteeList() {

		Crashlytics.log("ManagerCustomersListClass > collectReporteeList Login :" + ApplicaitonClass.loginID);

		reporteeNamesArray.clear();
		reporteeCodesArray.clear();
		reporteeDivisionsArray.clear();

		// Reads the employee list saved earlier for offline use; getReporteesofManger fills three
		// parallel lists from it for the current loginID.
		String employeeData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.employeeListDataCall);

		ManagerCustomersData managerCustomersData = new ManagerCustomersData();
		managerCustomersData.getReporteesofManger(employeeData,ApplicaitonClass.loginID);

		reporteeCodesArray.addAll(managerCustomersData.reporteeCodesArray);
		reporteeNamesArray.addAll(managerCustomersData.reporteeNamesArray);
		reporteeDivisionsArray.addAll(managerCustomersData.reporteeDivisionsArray);

		// With no reportees the dialog never opens and no customer request is made.
		if (reporteeCodesArray.size()>0){
			showReporteesList();
		}
	}

	// geting customers list
	private void getCustomersList() {

		Crashlytics.log("ManagerCustomersListClass > getCustomersList Login :" + ApplicaitonClass.loginID);
		customerNamesArray.clear();
		customerCodesArray.clear();
		customerLocationsArray.clear();
		customerTypesArray.clear();
		customerStockistCategoryArray.clear();
		arrayList.clear();
		searchView.setVisibility(View.GONE);
		// Clears the type left by an earlier selection before it is passed as the filter argument,
		// since getLocationBasedOnCustomer writes this shared field.
		ApplicaitonClass.CustomerType = "";
		ExecutiveGetData executiveGetData = new ExecutiveGetData();
		executiveGetData.allCustomersList(jsonResponseData, ApplicaitonClass.CustomerType);
		customerCodesArray.addAll(executiveGetData.customersCodeArray);
		customerNamesArray.addAll(executiveGetData.customersNameArray);
		customerLocationsArray.addAll(executiveGetData.locationNameArray);
		customerTypesArray.addAll(executiveGetData.customerTypeArray);
		customerStockistCategoryArray.addAll(executiveGetData.customerStockistCategoryArray);

		// An empty result still replaces the adapter, so no earlier customers stay listed, and
		// the search box stays hidden.
		if (customerNamesArray.size() > 0) {
			arrayList.addAll(customerNamesArray);

		}
		searchViewObjects();
	}

	private void searchViewObjects() {

		Crashlytics.log("ManagerCustomersListClass > searchViewObjects Login :" + ApplicaitonClass.loginID);

		// Each fetch builds a new adapter over arrayList, replacing the earlier one together with
		// its filter.
		adapter = new KCMListAdapter(arrayList,true,0);
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);

		// The search box appears only above 10 customers: 11 shows it, while 10 leaves it hidden
		// as set in getCustomersList.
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


					// Filtering narrows the visible rows, so row positions stop matching the
					// source lists.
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
				// Maps the filtered row back to its index in the full lists; using the position as
				// is would pick the wrong customer while a search is active.
				selectedCustomerIndex = adapter.sourcePosition(position);
				getCustomerDetails();

			}
		});

	}

	// filtering location based on selected customerName
	private void getLocationBasedOnCustomer() {

		Crashlytics.log("ManagerCustomersListClass > getLocationBasedOnCustomer Login :" + ApplicaitonClass.loginID);

		try {

			// The label is expected to be "name (location) - type", with the type after the last
			// "-". Without a "-" or "(", parsing throws, and the catch logs it and clears
			// selectedCustomerName so that getCustomerDetails stops. CustomerCode, CustomerType and
			// isStockistCategory then keep the previous selection's values.
			int typeSeparator = selectedCustomerName.lastIndexOf("-");
			String[] separatedType = {selectedCustomerName.substring(0, typeSeparator), selectedCustomerName.substring(typeSeparator + 1)};
			// For "City Stores (Karur) - CHEMIST", lastIndexOf splits it into "City Stores (Karur)
			// " and " CHEMIST". Splitting the first part at "(" gives "City Stores " and "Karur)
			// ", so CustomerName is "City Stores". A hyphen inside the name is kept, because only
			// the last one separates the type.
			String[] separated = separatedType[0].split("\\(");

			ApplicaitonClass.CustomerName = separated[0].trim();
			ApplicaitonClass.CustomerLocation = separated[1].trim().replace(")", "");
			ApplicaitonClass.CustomerType = separatedType[1].trim();

			// The parsed type and location are replaced here by the list entries at this index, so
			// only CustomerName comes from the parse. The index is the tapped row's, so duplicate
			// labels resolve to the tapped customer.
			ApplicaitonClass.CustomerType = customerTypesArray.get(selectedCustomerIndex).toString();
			ApplicaitonClass.CustomerLocation = customerLocationsArray.get(selectedCustomerIndex).toString();
			ApplicaitonClass.CustomerCode = customerCodesArray.get(selectedCustomerIndex).toString();
			isStockistCategory = customerStockistCategoryArray.get(selectedCustomerIndex).toString();

			ExecutiveGetData executiveCustomersData = new ExecutiveGetData();
			// Looks up this customer's location code and name in the stored reply, and both
			// overwrite the shared fields read by the next screen.
			executiveCustomersData.locationOfCustomer(jsonResponseData, ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerCode, ApplicaitonClass.CustomerLocation);

			ApplicaitonClass.CustomerLocationCode = executiveCustomersData.getlocationCode;
			ApplicaitonClass.CustomerLocation = executiveCustomersData.getlocationName;

			// prefill data call

			executiveCustomersData.getCustomerDetailsData(jsonResponseData, ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerLocation, ApplicaitonClass.CustomerCode);

			// Only for pageToLoad 3, records whether the tapped customer's code is among the
			// secondary-location customers of its type.
			if (ApplicaitonClass.pageToLoad == 3) {
				secondaryLocationsCodesArray.clear();
				executiveCustomersData.allSecondaryLocationList(jsonResponseData, ApplicaitonClass.CustomerType);
				secondaryLocationsCodesArray.addAll(executiveCustomersData.secondaryLocationCustomerCode);
				if (secondaryLocationsCodesArray.contains(ApplicaitonClass.CustomerCode)) {
					isSecondaryLocationExist = true;
				} else {
					isSecondaryLocationExist = false;
				}
			}

		} catch (Exception e) {
			Crashlytics.logException(e);
			selectedCustomerName = "";
		}
	}

	private void getCustomerDetails() {

		// getLocationBasedOnCustomer signals failure by clearing selectedCustomerName, and in that
		// case no types request is sent and no screen opens.
		getLocationBasedOnCustomer();
		if (selectedCustomerName.length() == 0) {
			return;
		}
		loadLocationDelegate();
		// The screen opens only once the types reply arrives, in onTaskFisnishGettingData with
		// serviceCount 1.
		getCustomerTypesService();

	}

	// redirect to appropriate activity based on clicked customerName
	private void existingActivity() {

		// When location is off, the user is asked to turn it on and no screen opens, so the
		// customer has to be tapped again.
		if (ApplicaitonClass.isLocationEnable) {

			ApplicaitonClass.isManagerLogin = true;

			// The stockist screen is used when the category is "3" or the type reads STOCKIST in
			// any case, and only when isStockistScreenRequired is 1; anything else opens the
			// existing-customer screen.
			if ((isStockistCategory.equalsIgnoreCase("3") || ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST")) && ApplicaitonClass.isStockistScreenRequired==1) {

				Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
				// Passes the chosen reportee's code and division to the opened screen.
				intent.putExtra("reporteeCode",selectedReporteeCode);
				intent.putExtra("reporteeDivision",selectedDivisionCode);
				startActivity(intent);

			} else {

				Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
				intent.putExtra("reporteeCode",selectedReporteeCode);
				intent.putExtra("reporteeDivision",selectedDivisionCode);
				startActivity(intent);

			}

		} else {
			LocationGetTaskDelegate.displayLocationSettingsRequest(ManagerCustomersListClass.this);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();
	}

	// load Delegate Locations
	private void loadLocationDelegate() {

		Crashlytics.log("ManagerCustomersListClass > loadLocationDelegate Login :" + ApplicaitonClass.loginID);
		// Each call creates a new LocationGetTaskDelegate with this activity as the listener for
		// updatedLocationMethod.
		LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(ManagerCustomersListClass.this);
		locationGetTaskDelegate.setLocationUpdateDelegate(this);
	}

	// get Location Details
	@Override
	public void updatedLocationMethod() {

		Crashlytics.log("ManagerCustomersListClass > updatedLocationMethod Login :" + ApplicaitonClass.loginID);
		// A latitude of "0" is taken to mean no position, and the user is told to retry under open
		// sky.
		if (ApplicaitonClass.newLatitude.equals("0")) {
			toastClass.ToastCalled(ManagerCustomersListClass.this, "GPS Signal Weak/Not Available. Please try from open sky");
		}
	}

	@Override
	public void onTaskFisnishGettingData(String result) {

		// serviceCount picks the branch; any value other than 0 or 1 drops the reply.
		if(serviceCount == 0){
			// Each reply is saved for offline use under its own key before it is used.
			ApplicaitonClass.insertServiceDataForOffline(ManagerCustomersListClass.this, result, ApplicaitonClass.customerDataCall);
			jsonResponseData = result;
			getCustomersList();
		}else if(serviceCount == 1){
			ApplicaitonClass.insertServiceDataForOffline(ManagerCustomersListClass.this, result, ApplicaitonClass.customerTypesDataCall);
			existingActivity();
		}
	}

	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData) {

	}

	private void getCustomerTypesService() {

		Crashlytics.log("LoginClass > getCustomerTypesService " + ApplicaitonClass.loginID);
		// Must be set before execute so that the reply goes to existingActivity instead of
		// rebuilding the list.
		serviceCount = 1;
		MethodExecutor methodExecutor = new MethodExecutor(ManagerCustomersListClass.this);
		// Types are requested for the selected reportee, not for the login.
		GetCustomerTypesMethodInfo getCustomerTypesMethodInfo = new GetCustomerTypesMethodInfo(selectedReporteeCode);
		methodExecutor.setDelegate(this);
		methodExecutor.execute(getCustomerTypesMethodInfo);
	}

}
