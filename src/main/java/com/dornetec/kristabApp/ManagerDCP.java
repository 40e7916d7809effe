/*
 * Shows a manager's call plan as a list of customer rows. The customer master file is read from
 * offline storage, and a MethodExecutor task fetches the plan. Its delegate callbacks either save
 * and parse the fetched plan or, with no connection, parse the plan saved earlier. Parsing runs on
 * a background thread and fills index-aligned lists: status, customer code, location code,
 * reportee code, order and collection dates, type and name. Back on the UI thread, the codes are
 * mapped to master names and one row is inflated per entry. The row listeners later read those
 * same lists by row index, so every list must stay aligned by plan entry.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.DCRJsonService;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Receives the fetch result through the MethodExecutor.TaskDelegate callbacks. All list fields
 * below are shared between the background parsing thread and the UI-thread view building.
 */
public class ManagerDCP extends Activity implements MethodExecutor.TaskDelegate {

	String GotData_String, LoginID_String;
	Button menu_Button;

	/**
	 * The collectMaster_* lists hold the master file's codes and names, read as code/name pairs at
	 * the same index. The show_* lists are built for display from the plan entries.
	 */
	ArrayList collectMaster_DoctorCodes, collectMaster_DoctorNames, collectMaster_LocationNames,
			collectMaster_LocationCodes, show_DoctorNames, show_DoctorCodes, show_LocationNames;
	/**
	 * Reportee codes per plan entry, passed on to the entry screen when a row is opened.
	 */
	ArrayList reportingCodesArray = new ArrayList();// for manager

	Boolean isInternetPresent = false;
	MethodExecutor task_Back;
	boolean isRotote = true;
	Animation reverse_Animation, rotation_Animation;
	ToastClass toastmessage;

	String getDCPResult_String = "";

	/**
	 * Per-entry order and collection values, shown as counts beside the order and collection
	 * icons.
	 */
	ArrayList orderDatesList = new ArrayList(), collectionDatesList = new ArrayList();
	ArrayList customerNamesArray = new ArrayList(), customerTypeArray = new ArrayList();
	ArrayList DCRsavedList_Array;
	ArrayList getDoctorsStatus_Array;
	ApplicaitonClass appStorage;

	/**
	 * Customer and location codes per plan entry, in the order the plan JSON lists them.
	 */
	ArrayList fetched_DoctorCodes, fetched_LocationCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.manager_dcplayout);
		findViewById(R.id.moreBTN).setVisibility(View.VISIBLE);
		findViewById(R.id.daycommentkRL).setVisibility(View.GONE);

		toastmessage = new ToastClass();

		((TextView) findViewById(R.id.TopTitle)).setText("CALL PLANNING");
		((TextView) findViewById(R.id.CustomerTitleTextView)).setText("PLAN CUSTOMER");

		rotation_Animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		reverse_Animation = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);

		menu_Button = (Button) findViewById(R.id.moreBTN);

		collectMaster_DoctorCodes = new ArrayList();
		collectMaster_DoctorNames = new ArrayList();
		collectMaster_LocationNames = new ArrayList();
		collectMaster_LocationCodes = new ArrayList();// for location

		fetched_DoctorCodes = new ArrayList();
		fetched_LocationCodes = new ArrayList();
		show_DoctorCodes = new ArrayList();

		getDoctorsStatus_Array = new ArrayList();
		show_DoctorNames = new ArrayList();
		show_LocationNames = new ArrayList();
		appStorage = (ApplicaitonClass) getApplicationContext();

		// Together with the next check, this leaves the new-customer button visible only when
		// role_ID is "4" and isAddCustomerRequired is 1. Every other combination hides it.
		if (ApplicaitonClass.isAddCustomerRequired == 1) {

		} else if (ApplicaitonClass.role_ID.equals("4")) {
			findViewById(R.id.newCustomerButton).setVisibility(View.GONE);
		}

		if (!ApplicaitonClass.role_ID.equals("4")) {
			findViewById(R.id.newCustomerButton).setVisibility(View.GONE);
		}

		LoginID_String = ApplicaitonClass.loginID;

		// collecting data from internal mem
		new OfflineFiles(this);
		// Master customer data is only read here. It is parsed later, on the worker thread of
		// whichever callback runs.
		GotData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");

		// The delegate is set before execute so the result reaches this activity through
		// onTaskFisnishGettingData or onTaskNoInternetConnection.
		task_Back = new MethodExecutor(ManagerDCP.this);
		task_Back.setDelegate(ManagerDCP.this);

		MethodInfo method = new ManagerDCPMethodInfo(LoginID_String);
		task_Back.execute(method);

	}

	@Override
	public void onTaskNoInternetConnection(String Link, String RequestBody) {
		ApplicaitonClass.crashlyticsLog("ManagerDCP", "onTaskNoInternetConnection", "");
		// The progress bar is created on the calling thread and turned off only after the rows are
		// built on the UI thread.
		final ProgressBarClass progressionClass = new ProgressBarClass(this);

		Thread NoInternet_Thread = new Thread(new Runnable() {
			public void run() {
				// heavy processing

				try {
					// A master parse failure is logged and loading continues, so plan rows still
					// appear with empty customer names.
					CollectDoctorsNames(GotData_String);
				} catch (JSONException e) {
					Crashlytics.logException(e);
					e.printStackTrace();
				}
				// Loads the plan saved by an earlier successful fetch instead of the network
				// result.
				LoadNoNetDcpData();

				// Name mapping and view creation run here because Android views may only be
				// touched on the UI thread. They also need the lists filled by the worker above.
				runOnUiThread(new Runnable() {
					public void run() {
						// smoething with ui
						CollectDoctorAndLocationNames();
						CreateView();
						progressionClass.OffProgressBar();
					}
				});
			}
		});
		NoInternet_Thread.start();
	}

	@Override
	public void onTaskFisnishGettingData(final String result) {
		ApplicaitonClass.crashlyticsLog("ManagerDCP", "onTaskFisnishGettingData", "");

		// A result of exactly two characters is only saved offline. No thread, progress bar or
		// rows are created for it.
		if (result.length() != 2) {

			final ProgressBarClass progressionClass = new ProgressBarClass(this);
			Thread Internet_Thread = new Thread(new Runnable() {
				public void run() {

					try {
						// The fetched plan is stored first, so a later offline start reads this
						// newest copy through LoadNoNetDcpData.
						CreateFile(result);
						CollectDoctorsNames(GotData_String);
					} catch (JSONException e) {
						Crashlytics.logException(e);
						e.printStackTrace();
					}
					// getDCPResult_String is set only after parsing has finished on this thread.
					LoadingDCPData(result);
					getDCPResult_String = result;

					runOnUiThread(new Runnable() {
						public void run() {
							CollectDoctorAndLocationNames();
							CreateView();
							progressionClass.OffProgressBar();
						}
					});
				}
			});
			Internet_Thread.start();
		} else {
			CreateFile(result);
		}

	}

	/**
	 * Appends to the master lists without clearing them. If this ran twice, indexOf would still
	 * find the first copy, so lookups return the same names.
	 */
	public void CollectDoctorsNames(String getString) throws JSONException {
		ApplicaitonClass.crashlyticsLog("ManagerDCP", "CollectDoctorsNames", "");
		ManagersReportee managersReportee = new ManagersReportee();
		// getAllDoctors fills the four parallel arrays copied below.
		managersReportee.getAllDoctors(getString);

		collectMaster_LocationCodes.addAll(managersReportee.LocationCodeArray);
		collectMaster_LocationNames.addAll(managersReportee.LocationNameArray);
		collectMaster_DoctorNames.addAll(managersReportee.DoctorNameArray);
		collectMaster_DoctorCodes.addAll(managersReportee.DoctorCodeArray);

	}

	/**
	 * Clears every per-entry list before refilling, so a repeated load replaces the data rather
	 * than appending. All lists come from one parse, keeping index i pointing at the same plan
	 * entry in each.
	 */
	public void LoadingDCPData(String result) {
		ApplicaitonClass.crashlyticsLog("ManagerDCP", "LoadingDCPData", "");
		getDoctorsStatus_Array.clear();
		fetched_DoctorCodes.clear();
		fetched_LocationCodes.clear();
		reportingCodesArray.clear();
		orderDatesList.clear();
		collectionDatesList.clear();
		customerTypeArray.clear();
		customerNamesArray.clear();

		DCRJsonService dcrJsonService = new DCRJsonService();
		dcrJsonService.loadingDCPDataManager(result);

		getDoctorsStatus_Array.addAll(dcrJsonService.statusList);
		fetched_DoctorCodes.addAll(dcrJsonService.customerCodeList);
		fetched_LocationCodes.addAll(dcrJsonService.locationCodeList);
		reportingCodesArray.addAll(dcrJsonService.reporteesList);
		orderDatesList.addAll(dcrJsonService.orderBookingDatesList);

		collectionDatesList.addAll(dcrJsonService.collectionDatesList);
		customerTypeArray.addAll(dcrJsonService.customerTypeList);
		customerNamesArray.addAll(dcrJsonService.customerNameList);

	}

	/**
	 * Writes the raw plan JSON to offline storage, replacing what LoadNoNetDcpData reads.
	 */
	public void CreateFile(String filedata) {

		OfflineFiles Store_OfflineFiles = new OfflineFiles(this);
		Store_OfflineFiles.StoreDCPData(filedata);
	}

	/**
	 * Same list-filling steps as LoadingDCPData, but the JSON source is the stored plan file.
	 */
	public void LoadNoNetDcpData() {
		ApplicaitonClass.crashlyticsLog("ManagerDCP", "LoadNoNetDcpData", "");
		getDoctorsStatus_Array.clear();
		fetched_DoctorCodes.clear();
		fetched_LocationCodes.clear();
		reportingCodesArray.clear();
		orderDatesList.clear();
		collectionDatesList.clear();
		customerTypeArray.clear();
		customerNamesArray.clear();

		OfflineFiles Store_OfflineFiles = new OfflineFiles(this);
		String jsonData = Store_OfflineFiles.getDCPData();
		DCRJsonService dcrJsonService = new DCRJsonService();
		dcrJsonService.loadingDCPDataManager(jsonData);

		getDoctorsStatus_Array.addAll(dcrJsonService.statusList);
		fetched_DoctorCodes.addAll(dcrJsonService.customerCodeList);
		fetched_LocationCodes.addAll(dcrJsonService.locationCodeList);
		reportingCodesArray.addAll(dcrJsonService.reporteesList);
		orderDatesList.addAll(dcrJsonService.orderBookingDatesList);

		collectionDatesList.addAll(dcrJsonService.collectionDatesList);
		customerTypeArray.addAll(dcrJsonService.customerTypeList);

		customerNamesArray.addAll(dcrJsonService.customerNameList);

		// Keeps the stored JSON so the offline path ends with the same field set as the online
		// path.
		getDCPResult_String = jsonData.toString();
	}

	/**
	 * Builds show_DoctorNames and show_DoctorCodes with one entry per plan entry, in plan order.
	 * Example: fetched doctor codes ["D9","D3"] with master codes ["D3"] and names ["Dr A"] give
	 * names ["", "Dr A"] and codes ["D9","D3"]. The loop is sized by fetched_LocationCodes, so
	 * fetched_DoctorCodes must be at least as long.
	 */
	public void CollectDoctorAndLocationNames() {
		ApplicaitonClass.crashlyticsLog("ManagerDCP", "CollectDoctorAndLocationNames", "");
		show_DoctorNames.clear();
		show_DoctorCodes.clear();
		for (int i = 0; i < fetched_LocationCodes.size(); i++) {
			String loc_code = fetched_LocationCodes.get(i).toString();
			String doc_code = fetched_DoctorCodes.get(i).toString();

			// 201501 marks a code not found in the master lists
			int loc_Index = 201501;
			int doc_Index = 201501;

			// indexOf returns the first matching position, so a duplicated master code always maps
			// to its first name.
			if (collectMaster_LocationCodes.contains(loc_code)) {
				loc_Index = collectMaster_LocationCodes.indexOf(loc_code);
			}

			if (collectMaster_DoctorCodes.contains(doc_code)) {
				doc_Index = collectMaster_DoctorCodes.indexOf(doc_code);
			}

			// show_LocationNames is not cleared and keeps each matched location name only once.
			if (loc_Index != 201501) {
				String location_Name = (String) collectMaster_LocationNames.get(loc_Index);
				if (!show_LocationNames.contains(location_Name)) {
					show_LocationNames.add(location_Name);
				}
			}

			// Every plan entry adds one row, so show_* indices match the fetched_* and status
			// indices used alongside them. A code missing from the master list gets an empty name.
			String doctor_Name = "";
			if (doc_Index != 201501) {
				doctor_Name = (String) collectMaster_DoctorNames.get(doc_Index);
			}
			// Names and codes are added together to stay parallel.
			show_DoctorNames.add(doctor_Name);
			show_DoctorCodes.add(doc_code);

		}

	}

	/**
	 * Rebuilds the whole list from the show_* and per-entry lists. It must run after
	 * CollectDoctorAndLocationNames on the UI thread.
	 */
	public void CreateView() {
		ApplicaitonClass.crashlyticsLog("ManagerDCP", "CreateView", "");
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width_Screen = size.x;
		int y = size.y;

		final LinearLayout mainLL = (LinearLayout) findViewById(R.id.LL_ListDoctors);
		// Clearing first keeps a rebuild from duplicating rows.
		mainLL.removeAllViews();

		int FontCount = ApplicaitonClass.fontPixelValue;
		if (width_Screen <= 540) {
			FontCount = FontCount - 5;
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Reportee data is read once per build and checked per row for priority customers.
		String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),
				ApplicaitonClass.reporteeRepDataCall);

		for (int i = 0; i < show_DoctorNames.size(); i++) {

			// Status for row i. Status, codes and dates are all read at i, which relies on the
			// lists being aligned with show_DoctorNames.
			String checkReporting = getDoctorsStatus_Array.get(i).toString();
			String isPriorityCustomer = "0";
			ManagersReportee managersReportee = new ManagersReportee();
			isPriorityCustomer = managersReportee.checkForPriorityCustomer(reporteeRepData,
					show_DoctorCodes.get(i).toString(), fetched_LocationCodes.get(i).toString());
			View v = inflater.inflate(R.layout.dcr_row_layout, null);
			Button doctorBtn = (Button) v.findViewById(R.id.customerName);
			doctorBtn.setBackground(null);
			doctorBtn.setText(show_DoctorNames.get(i).toString());
			doctorBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			// The list index is kept in the tag because Doctorbtnclick matches rows by it rather
			// than by name or layout position.
			doctorBtn.setTag(i);

			FontView plannedBTN, cameraBTN;
			plannedBTN = (FontView) v.findViewById(R.id.handFont);
			plannedBTN.setTextColor(Color.parseColor("#000000"));
			plannedBTN.setBackground(null);
			// The view id doubles as the row's list index for planbtnclick.
			plannedBTN.setId(i);
			cameraBTN = (FontView) v.findViewById(R.id.cameraButton);
			cameraBTN.setText(this.getResources().getString(R.string.icon_camera));
			cameraBTN.setTextColor(Color.parseColor("#000000"));
			cameraBTN.setBackground(null);
			// Rows with status "2" or "Reported" get no listeners and are never added below.
			// Status "1" or "Planned" shows the planned icon; any other status shows the schedule
			// icon. Both of those cases make the name underlined and clickable.
			if (!checkReporting.equals("2") && !checkReporting.equals("Reported")) {

				if (checkReporting.equals("1") || checkReporting.equals("Planned")) {

					doctorBtn.setOnClickListener(Doctorbtnclick);
					doctorBtn.setPaintFlags(doctorBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					plannedBTN.setText(this.getResources().getString(R.string.icon_planned));
					plannedBTN.setOnClickListener(planbtnclick);
				} else {
					plannedBTN.setText(this.getResources().getString(R.string.icon_schedulevisits));

					doctorBtn.setOnClickListener(Doctorbtnclick);
					doctorBtn.setPaintFlags(doctorBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

				}
			}

			if (ApplicaitonClass.isOrderBookingRequired == 1) {

				FontView orderButton = (FontView) v.findViewById(R.id.orderButton);
				orderButton.setText(getResources().getString(R.string.icon_orderBooking));
				// orderBookingButtonClick reads this id as the index into the customer lists.
				orderButton.setId(i);
				orderButton.setOnClickListener(orderBookingButtonClick);

				TextView orderCountTextView = (FonTextViewRegular) v.findViewById(R.id.orderCount);
				// Needs orderDatesList to have an entry for every row index.
				orderCountTextView.setText(orderDatesList.get(i).toString());

				v.findViewById(R.id.orderLayout).setVisibility(View.VISIBLE);
			}
			// The priority flag is compared case-insensitively against "1". Any other value leaves
			// the icon hidden.
			if (isPriorityCustomer.equalsIgnoreCase("1")) {
				FontView priorityFont = (FontView) v.findViewById(R.id.priorityFont);
				priorityFont.setVisibility(View.VISIBLE);
				priorityFont.setText(getResources().getString(R.string.icon_priority));
			}
			if (ApplicaitonClass.isCollectionRequired == 1) {

				FontView collectionButton = (FontView) v.findViewById(R.id.collectionButton);
				collectionButton.setText(getResources().getString(R.string.icon_collection));
				collectionButton.setId(i);
				collectionButton.setVisibility(View.VISIBLE);
				collectionButton.setOnClickListener(collectionButtonclick);

				TextView collectionCountTextView = (FonTextViewRegular) v.findViewById(R.id.collectionCount);
				collectionCountTextView.setVisibility(View.VISIBLE);
				// Needs collectionDatesList to have an entry for every row index.
				collectionCountTextView.setText(collectionDatesList.get(i).toString());

				v.findViewById(R.id.collectionLayout).setVisibility(View.VISIBLE);
			}
			// Reported rows are inflated but skipped here. Layout child positions can therefore
			// differ from list indices, which is why tags and ids carry the index.
			if (!checkReporting.equals("2") && !checkReporting.equals("Reported")) {
				mainLL.addView(v);
			}

		}
	}

	/**
	 * Opens the entry screen for the tapped customer, passing its codes, location, status and
	 * reportee codes.
	 */
	OnClickListener Doctorbtnclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ApplicaitonClass.crashlyticsLog("ManagerDCP", "Doctorbtnclick", "");
			Button b = (Button) v;
			String name = b.getText().toString();
			// The clicked row is found by the row index stored in the button's tag. The loop
			// stops after starting one screen.
			for (int i = 0; i < show_DoctorNames.size(); i++) {
				try {
					String location_Name = "";
					// A location code missing from the master list makes indexOf return -1, and
					// get throws. The exception is caught and that index is skipped, so tapping
					// such a row opens nothing.
					location_Name = (String) collectMaster_LocationNames
							.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString()));

					String doctor_Name = show_DoctorNames.get(i).toString();
					String doctor_Code = show_DoctorCodes.get(i).toString();
					String Reporting = getDoctorsStatus_Array.get(i).toString();

					Crashlytics.log("ManagerDCP> location_Name: " + location_Name);
					Crashlytics.log("ManagerDCP> doctor_Name: " + doctor_Name);
					Crashlytics.log("ManagerDCP> doctor_Code: " + doctor_Code);
					Crashlytics.log("ManagerDCP> Reporting: " + Reporting);

					if (i == (Integer) b.getTag()) {
						String selectedLocationCode = fetched_LocationCodes.get(i).toString();
						String reportingCode = reportingCodesArray.get(i).toString();
						Crashlytics.log("ManagerDCP> selectedLocationCode: " + selectedLocationCode);

						Intent act2 = new Intent(getApplicationContext(), ManagerDCPEntryClass.class);

						// The button text equals show_DoctorNames at the tagged index, because
						// CreateView set it from that entry.
						act2.putExtra("DoctorName", b.getText().toString());
						act2.putExtra("DoctorCode", doctor_Code);
						act2.putExtra("Location", location_Name);
						act2.putExtra("LocationCode", selectedLocationCode);
						act2.putExtra("CheckPlanned", Reporting);
						act2.putExtra("ReporteeCodes", reportingCode);
						act2.putExtra("viewtype", "planning");

						startActivity(act2);
						break;
					}
				} catch (Exception ex) {
					Crashlytics.logException(ex);
				}

			}

		}
	};

	OnClickListener planbtnclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ApplicaitonClass.crashlyticsLog("ManagerDCP", "planbtnclick", "");
			FontView btnClicked = (FontView) v;
			int id = btnClicked.getId();
		}
	};

	/**
	 * Passes the selected customer to the details screen through static ApplicaitonClass fields
	 * rather than intent extras.
	 */
	OnClickListener orderBookingButtonClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ApplicaitonClass.crashlyticsLog("ManagerDCP", "orderBookingButtonClick", "");
			FontView btnClicked = (FontView) v;
			int id = btnClicked.getId();
			String customer_code = show_DoctorCodes.get(id).toString();
			ApplicaitonClass.orderCustomerNameString = customerNamesArray.get(id).toString();
			ApplicaitonClass.orderCustomerCodeString = customer_code;
			ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(id).toString();

			// When customerTypeArray is shorter than the index, orderCustomerTypeString keeps the
			// value left by an earlier selection, and that value decides the check below.
			if (customerTypeArray.size() > id) {
				ApplicaitonClass.orderCustomerTypeString = customerTypeArray.get(id).toString();
			}

			// The details screen opens only with a non-empty customer type. After a collection tap
			// cleared the type, an order tap without a type entry opens nothing.
			if (ApplicaitonClass.orderCustomerTypeString.length() != 0) {

				Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
				startActivity(act2);

			}
		}
	};
	OnClickListener collectionButtonclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ApplicaitonClass.crashlyticsLog("ManagerDCP", "routeButtonclick", "");
			FontView btnClicked = (FontView) v;
			int id = btnClicked.getId();
			String customer_code = show_DoctorCodes.get(id).toString();
			ApplicaitonClass.orderCustomerNameString = customerNamesArray.get(id).toString();
			ApplicaitonClass.orderCustomerCodeString = customer_code;
			ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(id).toString();
			// The type is cleared, unlike the order path, which requires a non-empty type before
			// opening the same screen.
			ApplicaitonClass.orderCustomerTypeString = "";
			Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
			startActivity(act2);
		}
	};

	public void dcpbuttonAction(View c) {

	}

	/**
	 * The public methods taking a View match the signature Android requires for onClick handlers
	 * named in layout XML.
	 */
	public void dcrbuttonAction(View c) {
		Intent act2 = new Intent(getApplicationContext(), ManagerDCR.class);
		startActivity(act2);
	}

	public void LeaveActionClicked(View c) {
		Intent act2 = new Intent(this, ManagerLeaveSummary.class);
		startActivity(act2);
	}

	public void ExpensesctionClicked(View c) {
		Intent act2 = new Intent(this, ManagerExpensesSummary.class);
		startActivity(act2);
	}

	public void LeaveApprovalctionClicked(View c) {
		Intent act2 = new Intent(this, ManagerLeaveApproval.class);
		startActivity(act2);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished and the home screen is started on
		// top of it.
		Intent act2 = new Intent(this, ManagerHomeClass.class);
		startActivity(act2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are reported to the application class in pairs, matching the activity
		// lifecycle.
		ApplicaitonClass.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();

	}

	public void newCustomerAction(View v) {
		Intent intent3 = new Intent(this, NewCustomerEntryClass.class);
		startActivity(intent3);
	}

	/**
	 * The more button opens the same new-customer entry screen as AddNewDoctorAction.
	 */
	public void morebuttonAction(View v) {

		AddNewDoctorAction(v);
	}

	public void AddNewDoctorAction(View c) {

		Intent act2 = new Intent(getApplicationContext(), ManagerNewDoctorEntry.class);
		// The "page" extra tells ManagerNewDoctorEntry that it was started from this screen.
		act2.putExtra("page", "MDCP");
		startActivity(act2);
	}

}
