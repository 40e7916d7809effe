/*
 * Runs a screen where a manager records one expense against a doctor, as a personal expense or as
 * an allowance. onCreate reads the master data and DCR data from offline storage, then posts the
 * parsing. Parsing fills the doctor and personal expense categories and the full doctor list,
 * sorted by name. It then builds the reported doctors from DCR entries. The radio group and the
 * checkbox swap which of these lists feed the two spinners, and a set of string fields holds the
 * current selection. SubmitExpensesData validates the form, joins its fields into one string and
 * hands it to MethodExecutor; both result callbacks go on to ManagerHomeClass.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.dornetec.kristabApp.JsonServices.ManagerExpensesCategory;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerApplyExpenses extends Activity implements MethodExecutor.TaskDelegate {

	ToastClass toastClass = new ToastClass();
	/**
	 * Created anew on each submit, with this activity as the delegate for the result callbacks.
	 */
	MethodExecutor task_Back;

	Spinner doctorNames_SPNR, expensesType_SPNR;
	RadioGroup expensesType_RadioGRP;
	CheckBox showalldoctors_Checkbox;
	EditText amount_ED, comments_ED;

	ApplicaitonClass appStorage;
	String masterData_String,getDCRData_String,LoginID_String;
	/**
	 * Lists come in name/ID pairs in which the same index refers to the same item. The show and
	 * expensesType pairs are the working copies bound to the doctor and expense-type spinners.
	 */
	ArrayList allDoctorNames_Array, allDoctorsID_Array,reportedDoctorNames_Array,reportedDoctorID_Array, showDoctorNames_Array, showDoctorsID_Array, expensesTypeID_Array, expensesType_Array,
					expensesDoctorTypeID_Array, expensesDoctorType_Array, expensesPersonalTypeID_Array, expensesPersonalType_Array;

	/**
	 * Holds the current choice, where an empty string means none. For Personal and Allowance the
	 * doctor fields hold a fixed label rather than a doctor ID.
	 */
	String selectedDoctorName_String = "",selectedDoctorID_Position= "",selectedExpensesType_String = "",selectedExpensesType_Position = "";

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expenses_entry);

		appStorage = (ApplicaitonClass) getApplicationContext();
		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses","onCreate", "");

		LoginID_String = ApplicaitonClass.loginID;

		OfflineFiles storeOfflineFiles = new OfflineFiles(this);
		// The master JSON is read under the key "Masterfile" and parsed later by
		// CollectDatainArray.
		masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),"Masterfile");

		getDCRData_String = storeOfflineFiles.getDCRData();

		allDoctorNames_Array = new ArrayList();
		allDoctorsID_Array = new ArrayList();

		reportedDoctorNames_Array = new ArrayList();
		reportedDoctorID_Array = new ArrayList();

		showDoctorNames_Array = new ArrayList();
		showDoctorsID_Array = new ArrayList();

		expensesType_Array =  new ArrayList();
		expensesTypeID_Array =  new ArrayList();

		expensesDoctorType_Array = new ArrayList();
		expensesDoctorTypeID_Array = new ArrayList();

		expensesPersonalType_Array = new ArrayList();
		expensesPersonalTypeID_Array = new ArrayList();

		// Listeners are registered only after every list exists, because they clear and refill
		// those lists.
		expensesType_RadioGRP = (RadioGroup) findViewById(R.id.expensesType_RadioBtn);
		expensesType_RadioGRP.setOnCheckedChangeListener(expensesTypeChangeLister);

		showalldoctors_Checkbox = (CheckBox) findViewById(R.id.showalldoctors_Checkbox);
		showalldoctors_Checkbox.setOnClickListener(allDoctorsCheckBox);

        amount_ED = (EditText) findViewById(R.id.amount_ED);
        comments_ED = (EditText) findViewById(R.id.comments_ED);

		LoadAllDatainBackground();
	}

	/**
	 * The started thread does no parsing itself: it posts a runnable, so the work runs later on
	 * the UI thread and never alongside it.
	 */
	public void LoadAllDatainBackground(){

		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses", "LoadAllDatainBackground", "");

		// Parsing is posted to the UI thread so the shared lists are only touched there; the default
		// doctor is picked after both lists are filled.
		Thread thread = new Thread(new Runnable(){
			public void run() {
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						try {

							// If this throws, the error is only logged, and LoadingDCRData still
							// runs against whatever doctor lists were collected.
							CollectDatainArray(masterData_String);
						} catch (JSONException e) {
							Crashlytics.logException(e);
							e.printStackTrace();
						}

						LoadingDCRData(getDCRData_String);

						// With no reported doctors the selection stays empty, and submitting shows
						// "Select any Doctor". A selection already made by the user is kept.
						if(reportedDoctorNames_Array.size() != 0 && selectedDoctorID_Position.length() == 0) {
							selectedDoctorName_String = reportedDoctorNames_Array.get(0).toString();
							selectedDoctorID_Position = reportedDoctorID_Array.get(0).toString();
						}
					}
                });
			}
		});
		thread.start();
		
	}

	/**
	 * Reads the same master JSON three times: doctor categories, personal categories, then all
	 * doctors. The category and doctor lists are appended to, not cleared. Sorting must come last,
	 * because LoadingDCRData looks names up by index in the sorted lists.
	 */
	public void CollectDatainArray(String getString) throws JSONException  {

		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses", "CollectDatainArray", "");


		expensesType_Array.clear();
		expensesTypeID_Array.clear();

		ManagerExpensesCategory managerExpensesCategory = new ManagerExpensesCategory();
		managerExpensesCategory.getExpenseCategoryTypes(getString,"Doctor");

		// Copied now, before the same object is queried again for "Personal".
		expensesDoctorType_Array.addAll(managerExpensesCategory.ExpenseTypeNameArray);
		expensesDoctorTypeID_Array.addAll(managerExpensesCategory.ExpenseTypeIdArray);

		managerExpensesCategory.getExpenseCategoryTypes(getString,"Personal");
		expensesPersonalType_Array.addAll(managerExpensesCategory.ExpenseTypeNameArray);
		expensesPersonalTypeID_Array.addAll(managerExpensesCategory.ExpenseTypeIdArray);

		ManagersReportee managersReportee = new ManagersReportee();
		managersReportee.getAllDoctors(getString);
		allDoctorNames_Array.addAll(managersReportee.DoctorNameArray);
		allDoctorsID_Array.addAll(managersReportee.DoctorCodeArray);

		SortingArrayList();
	}

	/**
	 * Sorts doctor names case-insensitively and rebuilds the ID list so each ID stays at its
	 * doctor's index. The original lists are cleared and refilled in place rather than replaced.
	 */
	public void SortingArrayList(){

		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses", "SortingArrayList", "");

		ArrayList tempArray_names =  new ArrayList();
		ArrayList tempArray_IDs =  new ArrayList();

		tempArray_names.addAll(allDoctorNames_Array);
		Collections.sort(tempArray_names, String.CASE_INSENSITIVE_ORDER);
		// A copy is searched so that blanking matches leaves allDoctorNames_Array, which still
		// lines up with allDoctorsID_Array, untouched.
		ArrayList remainingNames = new ArrayList(allDoctorNames_Array);

		int indexvalue = 0;
		String checkName,checkcode;

		// Example: names [b, A, b] with IDs [1, 2, 3] sort to [A, b, b]. A is found at 1 and gives
		// ID 2. The first b is found at 0 and gives 1; after it is blanked, the next b is found at
		// 2 and gives 3. The IDs become [2, 1, 3].
		for (int i = 0; i < tempArray_names.size(); i++) {

			checkName = tempArray_names.get(i).toString();

			// indexOf returns the first unused match; each matched entry is blanked so doctors
			// sharing a name keep their own IDs.
			indexvalue = remainingNames.indexOf(checkName);
			remainingNames.set(indexvalue, null);

			checkcode = allDoctorsID_Array.get(indexvalue).toString();

			tempArray_IDs.add(checkcode);

		}

		allDoctorsID_Array.clear();
		allDoctorNames_Array.clear();

		allDoctorNames_Array.addAll(tempArray_names);
		allDoctorsID_Array.addAll(tempArray_IDs);

	}

	/**
	 * Adds a doctor to the reported lists for each DCR entry with PlanStatus "2" whose DoctorCode
	 * is among all doctors, taking the name at the same index. A code that appears twice is added
	 * twice. An empty string or an HTML page is skipped, and a JSON error stops the loop but keeps
	 * entries already added.
	 */
	public void LoadingDCRData(String s) {

		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses","LoadingDCRData", "");

		if (s.length() != 0) {
			if (!s.contains("<!DOCTYPE")) {

				JSONObject e;
				JSONArray eventObj;

				try {
					eventObj = new JSONArray(s);

					for (int i = 0; i < eventObj.length(); i++) {

						e = eventObj.getJSONObject(i);

						String DoctorCode_String = e.getString("DoctorCode");

						if(e.getString("PlanStatus").equals("2")) {

							if (allDoctorsID_Array.contains(DoctorCode_String)) {

								int indexValue = allDoctorsID_Array.indexOf(DoctorCode_String);

								String doctorName = allDoctorNames_Array.get(indexValue).toString();

								reportedDoctorID_Array.add(DoctorCode_String);
								reportedDoctorNames_Array.add(doctorName);

							}
						}
					}
				} catch (JSONException e1) {
					Crashlytics.logException(e1);
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Both "Personal" and "Allowance" use the personal categories; any other label uses the doctor
	 * categories and rebuilds the doctor spinner. The first type becomes the default, and amount
	 * and comment are cleared.
	 */
	public void CollectExpensesArray(String dataString){

		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses", "CollectExpensesArray", "");

		expensesType_Array.clear();
		expensesTypeID_Array.clear();
		
		if(dataString.equals("Personal")){

			expensesType_Array.addAll(expensesPersonalType_Array);
			expensesTypeID_Array.addAll(expensesPersonalTypeID_Array);
			
		}else if(dataString.equals("Allowance")){
			expensesType_Array.addAll(expensesPersonalType_Array);
			expensesTypeID_Array.addAll(expensesPersonalTypeID_Array);
			
		}else {
			
			expensesType_Array.addAll(expensesDoctorType_Array);
			expensesTypeID_Array.addAll(expensesDoctorTypeID_Array);
			
			showDoctorsNames();
		}

		// With no categories, the previous type selection is left as it was.
		if(expensesType_Array.size() != 0) {
			selectedExpensesType_String = expensesType_Array.get(0).toString();
			selectedExpensesType_Position = expensesTypeID_Array.get(0).toString();
		}

        amount_ED.setText("");
		comments_ED.setText("");

		showExpensesType();
	}

	/**
	 * Each call installs a new listener with its own counter, so the first callback after
	 * rebinding is skipped. That callback reports the spinner's initial item, whose values the
	 * caller has already set as the default.
	 */
	public void showExpensesType() {

		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses","showExpensesType", "");

		expensesType_SPNR = (Spinner) findViewById(R.id.SPNRExpensesType);

		expensesType_SPNR.setPrompt("Select Expenses");
		expensesType_SPNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			int count = 0;

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
									   int position, long id) {

				if (count > 0) {
					selectedExpensesType_String = adapterView.getItemAtPosition(position).toString();
					// The position indexes expensesTypeID_Array, which lines up with the
					// expensesType_Array given to the adapter.
					selectedExpensesType_Position = expensesTypeID_Array.get(position).toString();


				}
				count += 1;
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,expensesType_Array);
		dataAdapter.setDropDownViewResource(R.layout.my_spinner);
		expensesType_SPNR.setVerticalScrollBarEnabled(false);
		expensesType_SPNR.setAdapter(dataAdapter);

	}

	/**
	 * Works like showExpensesType, but with the shown doctor lists; a position maps to
	 * showDoctorsID_Array.
	 */
	public void showDoctorsNames() {

		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses","showDoctorsNames", "");

		doctorNames_SPNR = (Spinner) findViewById(R.id.SPNRExpensesDoctor);
		doctorNames_SPNR.setPrompt("Select Doctor");
		doctorNames_SPNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			int count = 0;

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
									   int position, long id) {

				if (count > 0) {
					selectedDoctorName_String = adapterView.getItemAtPosition(position).toString();
					selectedDoctorID_Position = showDoctorsID_Array.get(position).toString();


				}
				count += 1;
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,showDoctorNames_Array);
		dataAdapter.setDropDownViewResource(R.layout.my_spinner);
		doctorNames_SPNR.setVerticalScrollBarEnabled(false);
		doctorNames_SPNR.setAdapter(dataAdapter);

	}

	View.OnClickListener allDoctorsCheckBox = new View.OnClickListener() {
		public void onClick(View v) {
			// Perform action on clicks, depending on whether it's now checked
			CheckBox checkboxView = (CheckBox) v;

			ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses","allDoctorsCheckBox", "");

			// Both lists are cleared first and the spinner is always rebuilt; if the chosen source
			// is empty the previous selection values remain.
			showDoctorsID_Array.clear();
			showDoctorNames_Array.clear();

			try {
				// Checked shows every doctor from the master data; unchecked shows only the
				// reported doctors.
				if (checkboxView.isChecked()) {
					if(allDoctorNames_Array.size() != 0) {
						showDoctorNames_Array.addAll(allDoctorNames_Array);
						showDoctorsID_Array.addAll(allDoctorsID_Array);
					}
				}else {
					if(reportedDoctorNames_Array.size() != 0) {
						showDoctorNames_Array.addAll(reportedDoctorNames_Array);
						showDoctorsID_Array.addAll(reportedDoctorID_Array);
					}
				}

				if(showDoctorNames_Array.size() != 0) {
					selectedDoctorName_String = showDoctorNames_Array.get(0).toString();
					selectedDoctorID_Position = showDoctorsID_Array.get(0).toString();
				}
				showDoctorsNames();

				checkboxView.isChecked();
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
	};

	RadioGroup.OnCheckedChangeListener expensesTypeChangeLister = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int i) {

			ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses","expensesTypeChangeLister", "");

			try {

				int radioID = expensesType_RadioGRP.getCheckedRadioButtonId();
				RadioButton radioBtn = (RadioButton) findViewById(radioID);
				String radioText = radioBtn.getText().toString();

				// Runs before the branches below, because it resets the type selection and clears
				// the inputs. The branches then overwrite the doctor selection it may have set.
				CollectExpensesArray(radioText);
				
				if (radioText.equals("Personal")) {
					
					findViewById(R.id.showalldoctors_Checkbox).setVisibility(View.GONE);
					
					findViewById(R.id.ExpensesDoctor_TXT).setVisibility(View.GONE);
					findViewById(R.id.SPNRExpensesDoctor).setVisibility(View.GONE);

					findViewById(R.id.ExpensesType_TXT).setVisibility(View.VISIBLE);
					findViewById(R.id.SPNRExpensesType).setVisibility(View.VISIBLE);
					
					findViewById(R.id.amount_ED).setVisibility(View.VISIBLE);
					findViewById(R.id.comments_ED).setVisibility(View.VISIBLE);
					
					findViewById(R.id.submit_BTN).setVisibility(View.VISIBLE);

					// The fixed label passes the non-empty doctor check on submit and is sent in
					// the doctor slot.
					selectedDoctorID_Position = "Personal Expenses";
					selectedDoctorName_String = "Personal Expenses";
					
				}else if (radioText.equals("Allowance")) {
					
					findViewById(R.id.showalldoctors_Checkbox).setVisibility(View.GONE);
					
					findViewById(R.id.ExpensesDoctor_TXT).setVisibility(View.GONE);
					findViewById(R.id.SPNRExpensesDoctor).setVisibility(View.GONE);

					findViewById(R.id.ExpensesType_TXT).setVisibility(View.VISIBLE);
					findViewById(R.id.SPNRExpensesType).setVisibility(View.VISIBLE);
					
					findViewById(R.id.amount_ED).setVisibility(View.VISIBLE);
					findViewById(R.id.comments_ED).setVisibility(View.VISIBLE);
					
					findViewById(R.id.submit_BTN).setVisibility(View.VISIBLE);

					selectedDoctorID_Position = "Allowance Expenses";
					selectedDoctorName_String = "Allowance Expenses";
					
				}else{

					findViewById(R.id.showalldoctors_Checkbox).setVisibility(View.VISIBLE);
					
					findViewById(R.id.ExpensesDoctor_TXT).setVisibility(View.VISIBLE);
					findViewById(R.id.SPNRExpensesDoctor).setVisibility(View.VISIBLE);

					findViewById(R.id.ExpensesType_TXT).setVisibility(View.VISIBLE);
					findViewById(R.id.SPNRExpensesType).setVisibility(View.VISIBLE);
					
					findViewById(R.id.amount_ED).setVisibility(View.VISIBLE);
					findViewById(R.id.comments_ED).setVisibility(View.VISIBLE);
					
					findViewById(R.id.submit_BTN).setVisibility(View.VISIBLE);

					// The doctor view always restarts from the reported doctors, whatever the
					// checkbox shows.
					if(reportedDoctorNames_Array.size() != 0) {
						showDoctorNames_Array.clear();
						showDoctorsID_Array.clear();

						showDoctorNames_Array.addAll(reportedDoctorNames_Array);
						showDoctorsID_Array.addAll(reportedDoctorID_Array);

						selectedDoctorName_String = showDoctorNames_Array.get(0).toString();
						selectedDoctorID_Position = showDoctorsID_Array.get(0).toString();
						showDoctorsNames();
					} else {
						// The spinner keeps the list it shows; the selection is its first doctor.
						selectedDoctorName_String = showDoctorNames_Array.size() != 0 ? showDoctorNames_Array.get(0).toString() : "";
						selectedDoctorID_Position = showDoctorsID_Array.size() != 0 ? showDoctorsID_Array.get(0).toString() : "";
					}

				}
			} catch (Exception e) {
				Crashlytics.logException(e);
			}

		}
	};

	/**
	 * Checks amount, comment, doctor and type in that order, and the first one missing shows a
	 * toast and returns. Amount and comment have surrounding spaces removed and inner runs of
	 * whitespace collapsed to one space; the amount is not checked to be numeric.
	 */
	@SuppressWarnings("unchecked")
	public void SubmitExpensesData(View v) {
		
		ApplicaitonClass.crashlyticsLog("ManagerApplyExpenses","SubmitExpensesData", "");

		try {

			String amount_String = amount_ED.getText().toString().trim();
			amount_String = amount_String.replaceAll("\\s+", " ").trim();

			if (amount_String.length() == 0) {
				toastClass.ToastCalled(this, "Amount field is empty");
				return;
			}
			
			String comment_String = comments_ED.getText().toString().trim();
			comment_String = comment_String.replaceAll("\\s+", " ").trim();
			
			if (comment_String.length() == 0) {
				toastClass.ToastCalled(this, "Comment field is empty");
				return;
			}

			if (selectedDoctorID_Position.length() == 0) {
				toastClass.ToastCalled(this, "Select any Doctor");
				return;
			}

			if (selectedExpensesType_Position.length() == 0) {
				toastClass.ToastCalled(this, "Select any Expenses type");
				return;
			}

			// Locale.US keeps the date digits in ASCII on any device locale.
			String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

			// Fields are joined with "AZBX" in this order: login, doctor, date, amount, comment,
			// type. For example, login m1, doctor d9, amount 250, comment taxi and type t3 give
			// m1AZBXd9AZBX, then the date, then AZBX250AZBXtaxiAZBXt3.
			String expensesData = LoginID_String + "AZBX" + selectedDoctorID_Position + "AZBX" + date + "AZBX" + amount_String + "AZBX"
									+ comment_String + "AZBX" + selectedExpensesType_Position;

			task_Back = new MethodExecutor(this);
			task_Back.setDelegate(this);

			AddExpensesEntryMethodInfo addExpensesEntryMethodInfo = new AddExpensesEntryMethodInfo(expensesData);
			task_Back.execute(addExpensesEntryMethodInfo);

		}catch (Exception e){
			Crashlytics.logException(e);
		}
	}

	/**
	 * Whatever the result string holds, this opens the manager home; this activity is not finished
	 * here.
	 */
	@Override
	public void onTaskFisnishGettingData(String result) {
		Intent act2 = new Intent(this, ManagerHomeClass.class);
		startActivity(act2);
	}

	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData) {
		Intent act2 = new Intent(this, ManagerHomeClass.class);
		startActivity(act2);
	}

	@Override
	protected void onResume() {
		// Resume and pause are reported to ApplicaitonClass after the superclass calls.
		super.onResume();
		ApplicaitonClass.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();
	}
}
