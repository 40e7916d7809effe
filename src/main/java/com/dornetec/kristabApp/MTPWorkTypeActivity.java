/*
 * Lets the user plan other work for one selected date. It fills location, work type and duration
 * spinners from cached offline service data, loads the entries already saved for that date, and
 * submits a new entry together with them. onCreate reads the date and reschedule flag from the
 * intent and fills the spinners on a worker thread, while onResume requests the saved day plan.
 * Each request gets a delegate that sets serviceCount just before the shared callback runs: 0
 * sends the reply to parsing and drawing past entries, and 1 sends it to a toast and a reload.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ExpensesVisitType;
import com.dornetec.kristabApp.JsonServices.MTPService;
import com.dornetec.kristabApp.JsonServices.OtherWorkType;
import com.dornetec.kristabApp.JsonServices.TBEHQLocations;
import com.dornetec.kristabApp.MethodInfos.GetMTPMonthPlannedCustomersMethodInfo;
import com.dornetec.kristabApp.MethodInfos.SaveMTPDayCustomersMethodInfo;
import com.dornetec.kristabApp.supportfiles.MTPSelectionModel;
import com.dornetec.kristabApp.supportfiles.MTPWorkTypeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MTPWorkTypeActivity extends Activity  implements
MethodExecutor.TaskDelegate {
	EditText workCommentED;
	/**
	 * Tells onTaskFisnishGettingData which request a reply belongs to: 0 for loading the saved
	 * day, 1 for a save. The delegate from delegateFor writes it just before dispatch.
	 */
	int serviceCount = 0;
	String LoginID_String = "",masterData_String = "";
	JSONArray jsonArray_Link = new JSONArray();
	/**
	 * Work type names shown in the spinner. workTypeID_Array holds the matching IDs at the same
	 * indices, so a spinner position maps straight to an ID.
	 */
	ArrayList workType_Array = new ArrayList();
	ArrayList workTypeID_Array = new ArrayList();
	/**
	 * Duration names and their IDs, index-aligned in the same way as the work type lists.
	 */
	ArrayList durationType_Array = new ArrayList(),durationTypeID_Array = new ArrayList();
	/**
	 * Location codes and names, index-aligned so a spinner position picks both.
	 */
	ArrayList locationCodeArray = new ArrayList(),locationNameArray = new ArrayList();
	/**
	 * Current selections. They start empty, are set to the first entry of each list once data is
	 * collected, and then follow the spinners. An empty ID blocks submit.
	 */
	String worktypeName = "",workTypeID_String = "",durationName = "",durationTypeID_String = "";
	String locationCode = "",locationName = "";
	Spinner workType_Spinner,SPNRLocations,durationType_Spinner;
	ApplicaitonClass appStorage;
	ToastClass toastClass = new ToastClass();
	boolean gotPastData = false;
	/**
	 * An IsReschedule value of "0" keeps the submit and plus buttons visible. selectedDate is the
	 * date passed in the intent under SaveDate.
	 */
	String IsReschedule = "0",selectedDate = "";

	/**
	 * Built fresh on each submit from the entries already saved for the day plus the new one.
	 */
	ArrayList<MTPWorkTypeModel> workTypeModels = new ArrayList();
	/**
	 * Work types already saved for the selected date, refilled from every load reply.
	 */
	ArrayList<MTPWorkTypeModel> mtpWorkTypeList = new ArrayList();
	/**
	 * Customers saved for the date. They are sent back with each submit.
	 */
	ArrayList<MTPSelectionModel> loadSavedcustomersList = new ArrayList();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtp_worktype_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		appStorage = (ApplicaitonClass)getApplicationContext();
		hideKeyBoard();
		LoginID_String = ApplicaitonClass.loginID;
		masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");
		// The launching intent must carry these extras. IsReschedule is later compared with "0",
		// so it must be non-null.
		Bundle b = getIntent().getExtras();
		selectedDate = b.getString("SaveDate");
		IsReschedule = b.getString("IsReschedule");
		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		TopTitle.setText("Other Worktype" + "(" + selectedDate + ")");
		workCommentED = (EditText) findViewById(R.id.workCommentED);
		// Only the spinner lists are loaded here. The saved entries for the date are requested
		// from onResume, which follows onCreate.
		LoadDatainBackground();
	}
	/*
	 * Requesting the planned data saved for the selected date
	 */
	private void loadingWorkTypeService() {
		// The delegate from delegateFor(0) sets this again when the reply arrives, so the reply is
		// handled as a load even if a save ran in between.
		serviceCount = 0;
		MethodExecutor methodExecutor = new MethodExecutor( this);
		methodExecutor.setDelegate(delegateFor(0));
		MethodInfo getMTPMonthPlannedCustomersMethodInfo = new GetMTPMonthPlannedCustomersMethodInfo(selectedDate);
		methodExecutor.execute(getMTPMonthPlannedCustomersMethodInfo);
	}

	/*
	 * Delegate bound to one request, so its response is handled with that request's serviceCount
	 */
	private MethodExecutor.TaskDelegate delegateFor(final int count) {
		// Each request gets its own delegate that captures count. For example, submitData uses
		// delegateFor(1), so its reply sets serviceCount to 1 and shows a toast. The reload then
		// uses delegateFor(0), so that reply is parsed as saved data.
		return new MethodExecutor.TaskDelegate() {
			@Override
			public void onTaskFisnishGettingData(String result) {
				serviceCount = count;
				MTPWorkTypeActivity.this.onTaskFisnishGettingData(result);
			}

			@Override
			public void onTaskNoInternetConnection(String link, String reqestBodyData) {
				// No-internet callbacks pass straight through; count plays no part there.
				MTPWorkTypeActivity.this.onTaskNoInternetConnection(link, reqestBodyData);
			}
		};
	}
	
	/*
	 * Loading all the work types in the background
	 */
	
	public void LoadDatainBackground() {

		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "LoadDatainBackground", "");
		// ***** Thread For getting data background *****//
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					CollectWorkTypes();
				} catch (JSONException e) {
					Crashlytics.logException(e);
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() {
					public void run() {
						showWorkTypeSpinner();
						showLocationsSpinner();
						durationTypesSpinner();
					}// run
				});

			}
		});
		thread.start();
	}
	
	/*
	 * Collecting work types from json services
	 */
	public void CollectWorkTypes() throws JSONException{

		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "CollectWorkTypes", "");
		// Each block reads a cached payload, parses it with its service class and copies the
		// parsed names and IDs into the paired lists.
		String locationData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.hqSubAreasDataCall);

		TBEHQLocations tbehqLocations = new TBEHQLocations();
		tbehqLocations.getHeadQuater(locationData);
		
		// Only the location lists are cleared before being refilled. The duration and work type
		// lists are appended to.
		locationNameArray.clear();
		locationCodeArray.clear();

		locationCodeArray.addAll(tbehqLocations.HeadQuaterCodeArray);
		locationNameArray.addAll(tbehqLocations.HeadQuaterNameArray);

		String durationData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.otherWorkDurationDataCall);

		OtherWorkType otherWorkType = new OtherWorkType();
		otherWorkType.getDuration(durationData);

		durationType_Array.addAll(otherWorkType.DurationNameArray);
		durationTypeID_Array.addAll(otherWorkType.DurationIdArray);
		
		String allowanceData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.otherWorkDataCall);

		ExpensesVisitType expensesVisitType = new ExpensesVisitType();
		expensesVisitType.getExpensesTypes(allowanceData);

		workType_Array.addAll(expensesVisitType.expensesVisitTypeNameArray);
		workTypeID_Array.addAll(expensesVisitType.expensesVisitTypeIdArray);
		
		// These defaults match the spinners' initial position 0, so an untouched spinner still
		// submits its first entry. With an empty list the strings stay empty and
		// checkOtherTypeEntry refuses to submit.
		if(workType_Array.size()>0){
			worktypeName = workType_Array.get(0).toString();
			workTypeID_String = workTypeID_Array.get(0).toString();
		}
		if(durationType_Array.size()>0){
			durationName = durationType_Array.get(0).toString();
			durationTypeID_String = durationTypeID_Array.get(0).toString();
		}
		
		if(locationNameArray.size()>0){
			locationName = locationNameArray.get(0).toString();
			locationCode = locationCodeArray.get(0).toString();
		}
		
		System.out.print(workType_Array);

	}
	
	/*
	 * Implementing Work Type Spinner
	 */

	public void showWorkTypeSpinner() {
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "showWorkTypeSpinner", "");

		workType_Spinner = (Spinner) findViewById(R.id.SPNRworkTypes);

		workType_Spinner.setPrompt("");
		workType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String item = parent.getItemAtPosition(position).toString();
						// The position also indexes the ID list, because the adapter is built from
						// workType_Array, which is aligned with workTypeID_Array.
						workTypeID_String = workTypeID_Array.get(position).toString();
						worktypeName = item;
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				// The adapter wraps the field list itself, so this method must run after
				// CollectWorkTypes has filled it.
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this,
						android.R.layout.simple_spinner_item,
						workType_Array);
				dataAdapter.setDropDownViewResource(R.layout.my_spinner);
				workType_Spinner.setVerticalScrollBarEnabled(false);
				workType_Spinner.setAdapter(dataAdapter);
			}

	/*
	 * Implementing Location spinner
	 */
	public void showLocationsSpinner() {
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "showLocationsSpinner", "");

		SPNRLocations = (Spinner) findViewById(R.id.SPNRLocations);

		SPNRLocations.setPrompt("");
			SPNRLocations.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String item = parent.getItemAtPosition(position).toString();
						locationName = item;
						// The code comes from locationCodeArray at the same position as the name
						// in locationNameArray.
						locationCode = locationCodeArray.get(position).toString();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this,
						android.R.layout.simple_spinner_item,
						locationNameArray);
				dataAdapter.setDropDownViewResource(R.layout.my_spinner);
				SPNRLocations.setVerticalScrollBarEnabled(false);
				SPNRLocations.setAdapter(dataAdapter);
			}

	/*
	 * Implementing Duration type Spinner
	 */
	public void durationTypesSpinner() {
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "durationTypesSpinner", "");

		durationType_Spinner = (Spinner) findViewById(R.id.SPNRdurationTypes);

		durationType_Spinner.setPrompt("");
			durationType_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String item = parent.getItemAtPosition(position).toString();
						// The ID is looked up by position in durationTypeID_Array, which is
						// aligned with the adapter's durationType_Array.
						durationTypeID_String = durationTypeID_Array.get(position).toString();
						durationName = item;
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						this,
						android.R.layout.simple_spinner_item,
						durationType_Array);
				dataAdapter.setDropDownViewResource(R.layout.my_spinner);
				durationType_Spinner.setVerticalScrollBarEnabled(false);
				durationType_Spinner.setAdapter(dataAdapter);
			}

	@Override
	public void onTaskFisnishGettingData(final String result) {
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "onTaskFisnishGettingData", "");
		// 0 means the saved day plan arrived. Any other value is the reply to a save.
		if (serviceCount == 0) {

			gotPastData = true;

			// Created before parsing starts and switched off on the UI thread once the view is
			// rebuilt.
			final ProgressBarClass progressionClass = new ProgressBarClass(this);

			// ***** Thread For getting data background *****//
			Thread thread = new Thread(new Runnable() {
				public void run() {

					// Parsing runs on the worker thread. CreatePastOtherworkView must wait for it,
					// because it reads the lists this call fills.
					GetPastOtherWorksData(result);

					// to update runnable on UI
					runOnUiThread(new Runnable() {
						public void run() {

							CreatePastOtherworkView();
							progressionClass.OffProgressBar();

						}

					});

				}
			});
			thread.start();
		} else {
			// Result of the submit request: show it and reload the saved data
			toastClass.ToastCalled(this, result);
			// The reload sets serviceCount back to 0 and redraws the list from the data returned
			// for the date.
			loadingWorkTypeService();

		}
	}

	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData) {
		// Only logs the event. No message or retry follows from here.
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "onTaskNoInternetConnection", "");

	}
	
	/*
	 * On clicking Submit
	 */
	public void submitWorkTypeAction(View v){
		checkOtherTypeEntry();
	}
	
	public void checkOtherTypeEntry(){
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "checkOtherTypeEntry","");
		// Cleared first so that repeated submits don't stack entries from earlier attempts.
		workTypeModels.clear();
		String comments = workCommentED.getText().toString().trim();
			
		// The choices are checked in this order, and only the first missing one is reported.
		// Because the fields default to the first list entry, these checks fire only when a list
		// was empty.
		if(locationCode.length()==0){
			toastClass.ToastCalled(this,"Select Location");
		}
		
		else if(workTypeID_String.length()==0){
			toastClass.ToastCalled(this,"Select Work Type");
			}

		else if(durationTypeID_String.length()==0){
			toastClass.ToastCalled(this,"Select Duration");
		}
		
		else{
			// The saved entries are resent along with the new one, so the request carries the
			// whole day's work types. For example, two saved entries plus the new one give a
			// three-element jsonList.
			if(mtpWorkTypeList.size()>0){
				workTypeModels.addAll(mtpWorkTypeList);
			}
			workTypeModels.add(new MTPWorkTypeModel(worktypeName, workTypeID_String, locationName, locationCode,durationName, durationTypeID_String, comments, ""));
			submitData();
		}
	}
	
	public void submitData(){
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "submitData","");
		
		MTPService mtpService = new MTPService();
		JSONArray jsonList = mtpService.saveMTPDayWorkTypeJson(workTypeModels);
		// The customers loaded for the date are sent back in the same request, next to the work
		// types.
		JSONArray customersList = mtpService.saveMTPDayCustomersJson(loadSavedcustomersList);
		
		serviceCount = 1;
		MethodExecutor methodExecutor = new MethodExecutor( this);
		// The reply comes back through the shared callback with serviceCount 1, which leads to a
		// toast and a reload.
		methodExecutor.setDelegate(delegateFor(1));
		MethodInfo saveMTPDayCustomersMethodInfo = new SaveMTPDayCustomersMethodInfo(selectedDate,IsReschedule,customersList,jsonList);
		methodExecutor.execute(saveMTPDayCustomersMethodInfo);
	}
	
	/*
	 * Hide key board when activity starts
	 */
	public void hideKeyBoard(){
	    // HIDE THE SOFT KEYBOARD AUTOMATICALLY
	 try {
			// getCurrentFocus can be null while the activity is still being created. The resulting
			// exception is caught and logged, so no keyboard hiding happens in that case.
			InputMethodManager inputManager = (InputMethodManager) getSystemService(MTPWorkTypeActivity.this.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(MTPWorkTypeActivity.this.getCurrentFocus().getWindowToken(),
					0);
		} catch (Exception e) {
			  Crashlytics.logException(e);
		}
	}
	
	/*
	 * Reloads the saved data and tracks the activity state
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs right after onCreate. It is therefore both the first load of the saved
		// entries and the refresh on every return to the screen.
		loadingWorkTypeService();
		// Marks the activity as resumed in the application class; onPause marks it paused.
		ApplicaitonClass.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();
	}

	/*
	 *Collecting Previous Other Work Data
	 */
	public void GetPastOtherWorksData(final String pastData) {
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "GetPastOtherWorksData", "");
		
		// Both lists are cleared before copying, so a reload replaces the previous entries instead
		// of duplicating them.
		mtpWorkTypeList.clear();
		loadSavedcustomersList.clear();
		
		MTPService mtpService = new MTPService();
		mtpService.getMTPList(pastData);
		
		mtpWorkTypeList.addAll(mtpService.mtpWorkTypeList);
		loadSavedcustomersList.addAll(mtpService.customersList);
	}

	private void displayButtonConditions(){
		// A plan with IsReschedule "0" keeps the plus and submit buttons. Any other value hides
		// both, so no new entry can be added through them.
		if (IsReschedule.equalsIgnoreCase("0")) {
			findViewById(R.id.floatingButton).setVisibility(View.VISIBLE);
			findViewById(R.id.workTypeSubmitButton).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.floatingButton).setVisibility(View.GONE);
			findViewById(R.id.workTypeSubmitButton).setVisibility(View.GONE);
		}
	}
	
	/*
	 * Creating Previous Work type
	 */
	public void CreatePastOtherworkView() {
		
		ApplicaitonClass.crashlyticsLog("MTPWorkTypeActivity", "CreatePastOtherworkView", "");

		// With saved entries the form is hidden and the list is shown. With none, the form is
		// shown so the user can enter one straight away.
		if (mtpWorkTypeList.size() > 0) {
			findViewById(R.id.AboveLL_Other).setVisibility(View.GONE);
			findViewById(R.id.previousEntry_LL).setVisibility(View.VISIBLE);
			displayButtonConditions();
		} else {
			findViewById(R.id.AboveLL_Other).setVisibility(View.VISIBLE);
		}

		try {

			LinearLayout mainLL = (LinearLayout) findViewById(R.id.previousEntry_LL);

			// The three LayoutParams objects are shared by every row. btn_lp gives each text view
			// a weight of 2, so the two views in a row split its width evenly.
			LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams lp_View = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 2);


			LinearLayout topLL;
			LinearLayout doctorHL;
			LinearLayout newRLL;

			TextView duration_Txt;
			TextView date_Txt;

			TextView OtherWorkType_Txt;
			TextView OtherWorkComment_Txt;

			// Old rows are removed first, because this runs after each load reply.
			mainLL.removeAllViews();

			for (int i = 0; i < mtpWorkTypeList.size(); i++) {

				MTPWorkTypeModel mtpWorkTypeModel = mtpWorkTypeList.get(i);

				topLL = new LinearLayout(this);
				topLL.setOrientation(LinearLayout.VERTICAL);

				doctorHL = new LinearLayout(this);
				doctorHL.setOrientation(LinearLayout.HORIZONTAL);

				newRLL = new LinearLayout(this);
				newRLL.setOrientation(LinearLayout.HORIZONTAL);

				duration_Txt = new TextView(this);
				date_Txt = new TextView(this);

				duration_Txt.setTextAppearance(this,
						R.style.Textview_Regular);
				date_Txt.setTextAppearance(this, R.style.Textview_Regular);

				OtherWorkComment_Txt = new TextView(this);
				OtherWorkType_Txt = new TextView(this);

				sublp.setMargins(0, 2, 0, 2);

				URLClass.textViewStyling(this, duration_Txt,
						R.style.Textview_Regular);
				URLClass.textViewStyling(this, date_Txt,
						R.style.Textview_Regular);

				topLL.setLayoutParams(sublp);

				btn_lp.gravity = Gravity.CENTER_HORIZONTAL;

				duration_Txt.setLayoutParams(btn_lp);
				date_Txt.setLayoutParams(btn_lp);

				OtherWorkComment_Txt.setLayoutParams(btn_lp);
				OtherWorkType_Txt.setLayoutParams(btn_lp);

				duration_Txt.setText(mtpWorkTypeModel.getDurationName());

				OtherWorkComment_Txt.setText(mtpWorkTypeModel
						.getComment());

				OtherWorkType_Txt.setText(mtpWorkTypeModel
						.getWorkTypeName());

				// Each entry becomes a vertical block: a row with the duration and date views, a
				// row with the comment and work type, and a grey divider.
				newRLL.addView(OtherWorkComment_Txt);
				newRLL.addView(OtherWorkType_Txt);

				doctorHL.addView(duration_Txt);
				doctorHL.addView(date_Txt);


				topLL.addView(doctorHL);
				topLL.addView(newRLL);

				View lineView = new View(this);
				lineView.setLayoutParams(lp_View);
				// These changes come after setLayoutParams but act on the same object, so the
				// divider still ends up 1 pixel high and full width at layout time.
				lp_View.height = 1;
				lp_View.width = LinearLayout.LayoutParams.MATCH_PARENT;
				lineView.setBackgroundColor(getResources().getColor(
						R.color.greyColor));

				topLL.addView(lineView);

				mainLL.addView(topLL);

			}
		} catch (Exception e) {
			// Any failure while building rows is logged, and the rows already added stay shown.
			Crashlytics.logException(e);
		}
	}
	
	/*
	 * Adding new Other Work type when click on plus icon
	 */
	public void addWorkTypeAction(View v){
		// Switches from the saved list to the blank form. The floating button is hidden after
		// displayButtonConditions, which may have shown it.
		findViewById(R.id.AboveLL_Other).setVisibility(View.VISIBLE);
		findViewById(R.id.previousEntry_LL).setVisibility(View.GONE);
		displayButtonConditions();
		findViewById(R.id.floatingButton).setVisibility(View.GONE);
		emptyAllData();
	}

	/*
	 * Emptying all data when click on plus
	 */
	private void emptyAllData(){
		// Resets the fields to the same defaults that CollectWorkTypes chose, and moves each
		// spinner to position 0 so the screen matches them.
		workCommentED.setText("");
		if(workType_Array.size()>0){
			worktypeName = workType_Array.get(0).toString();
			workTypeID_String = workTypeID_Array.get(0).toString();
			workType_Spinner.setSelection(0);
		}
		if(durationType_Array.size()>0){
			durationName = durationType_Array.get(0).toString();
			durationTypeID_String = durationTypeID_Array.get(0).toString();
			durationType_Spinner.setSelection(0);
		}
		
		if(locationNameArray.size()>0){
			locationName = locationNameArray.get(0).toString();
			locationCode = locationCodeArray.get(0).toString();
			SPNRLocations.setSelection(0);
		}
	}
}
