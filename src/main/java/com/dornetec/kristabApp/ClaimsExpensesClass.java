/*
 * Collects and submits a travel claim. onCreate loads the travel types with a GET through
 * ClaimsGetDataMethodInfo and fills the spinner, with a placeholder entry first. The user picks a
 * date from a dialog and a travel type, then submit validates the inputs and posts a one-element
 * JSON array through ClaimsPostDataMethodInfo. Both requests report to the same
 * onTaskFisnishGettingData, and serviceCount tells them apart: 0 means the type list arrived, 1
 * means the post reply, which is shown as a toast before the activity finishes.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ClaimsExpensesGetJsonData;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClaimsExpensesClass extends Activity implements MethodExecutor.TaskDelegate{

	ToastClass toastClass = new ToastClass();
	/**
	 * Must be set before each execute, because the shared callback branches on it: 0 for the type
	 * list, 1 for the post reply.
	 */
	int serviceCount = 0;
	String jsonDataString = "";
	
	/**
	 * Parallel lists. Index 0 is the placeholder and index i pairs a travel type name with its
	 * code.
	 */
	private ArrayList expensesNameArray = new ArrayList();
	private ArrayList expensesCodeArray = new ArrayList();
	
	Button claimsDateButton;
	Spinner spinnerTravelType;
	
	String travelTypeString = "", travelTypeCodeString = "", kilometersString = "", locationsCoveredString = "", commentsString = "";
	
	private Calendar calendar;
	/**
	 * Initial date shown by the picker, taken from today. The month is zero-based, as Calendar
	 * returns it.
	 */
	private int year, month, day;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.claims_layout);
		
		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		TopTitle.setText("Claims Expenses");
		
		claimsDateButton = (Button) findViewById(R.id.dateButton);
		claimsDateButton.requestFocus();
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		spinnerTravelType = (Spinner) findViewById(R.id.spinnerTravelType);
		// This id is matched by the spinnerID == 1 check in the selection listener.
		spinnerTravelType.setId(1);
		spinnerTravelType.setOnItemSelectedListener(onItemSelectedListener);
		
		getClaimsDataMethodInfo();
	}
	
	/**
	 * Method to get claims data
	 */
	private void getClaimsDataMethodInfo() {
		serviceCount =0;		
		ClaimsGetDataMethodInfo claimsMethodInfo = new ClaimsGetDataMethodInfo();
        MethodExecutor helper = new MethodExecutor(this);
        helper.setDelegate(this);
        helper.execute(claimsMethodInfo);
	}
	
	 @Override
	 public void onTaskFisnishGettingData(String finalData) {
		if (serviceCount == 0) {
			jsonDataString = finalData;
			getJsonData();
		} else {
			// Removes every double quote from the reply, so "\"Saved\"" becomes Saved. It is then
			// shown as a toast and the screen closes.
			finalData = finalData.replace("\"", "");
			toastClass.ToastCalled(ClaimsExpensesClass.this, finalData);
			finish();
		}
	}

	@Override
	public void onTaskNoInternetConnection(String finalReason, String finalData) {
		
	}
	
	/**
	 * get data from json response
	 */
	private void getJsonData() {
		ApplicaitonClass.crashlyticsLog("AddDoctorClass", "getJsonData", "");
		try{
			expensesNameArray.clear();
			expensesCodeArray.clear();
			// The placeholder keeps both lists aligned: server item k sits at position k+1 in
			// names and codes alike, and the placeholder's code is empty.
			expensesNameArray.add("SELECT TRAVEL TYPE");
			expensesCodeArray.add("");
			ClaimsExpensesGetJsonData expensesJsonService = new ClaimsExpensesGetJsonData();
			expensesJsonService.getClaimsJsonData(jsonDataString);	
			expensesNameArray.addAll(expensesJsonService.expensesNameArray);
			expensesCodeArray.addAll(expensesJsonService.expensesCodeArray);
			spinnerBaseAdapter(expensesNameArray, spinnerTravelType);
			// Starts on the placeholder. The listener's counter ignores the first selection event.
			spinnerTravelType.setSelection(0);
		}catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Action for date button
	 * @param v
	 */
	public void claimsDateButtonAction(View v){
		Crashlytics.log("ClaimsExpensesClass > claimsDateButtonAction");
		setDate(v);
	}
	
	/**
	 * method for date picker
	 * @param view
	 */
	public void setDate(View view) {
		Crashlytics.log("ClaimsExpensesClass > setDate");
	    // Id 999 ties this call to the branch in onCreateDialog. Any other id gets null there.
	    showDialog(999);
	}

	/**
	 * dialog for date picker
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Crashlytics.log("ClaimsExpensesClass >  onCreateDialog");
		if (id == 999) {
			DatePickerDialog picker = new DatePickerDialog(this, myDateListener,year, month, day);
			try{
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.MONTH, -1);
			    calendar.add(Calendar.DAY_OF_MONTH, 5);
			   
			    picker.getDatePicker().setMinDate(calendar.getTimeInMillis());
			    
			    // Min and max both end up at the current time, so only today can be selected.
			    picker.getDatePicker().setMinDate(System.currentTimeMillis());
			    picker.getDatePicker().setMaxDate(System.currentTimeMillis());
		    
			}catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
			return picker;
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker arg0, int year, int monthOfYear,int dayOfMonth) {
			// monthOfYear is zero-based, so 1 is added for display.
			showDate(year, monthOfYear + 1, dayOfMonth);
		}
	};
	
	/**
	 * show the selected date as date button text
	 * @param year
	 * @param month
	 * @param day
	 */
	private void showDate(int year, int month, int day) {
		Crashlytics.log("ClaimsExpensesClass > showDate");
	     
	    String newMonth;
	    String newDay;
	    newMonth = ""+month;
	    newDay = ""+day;
	    // Pads single digits: month 3 and day 7 become "03" and "07", while month 11 stays "11".
	    // The text is year-month-day.
	    if(month < 10){
	    	newMonth= "0"+month;
	    }
	   
		if(day < 10){
			newDay = "0" + day;
		}
	    claimsDateButton.setText(new StringBuilder().append(year).append("-").append(newMonth).append("-").append(newDay));
	    // Opens the travel type dropdown right after a date is chosen.
	    spinnerTravelType.performClick();
	}
	
	private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		// Counts selection events. The first one, which comes from setting the adapter and
		// selection, is skipped so it is not taken as a user choice.
		int count = 0;
		@Override
		public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
			if (count > 0) {
				Spinner spinnerInfo = (Spinner) adapter;
				int spinnerID = spinnerInfo.getId();
				// Position 0 is the placeholder and is ignored. Picking it again leaves the
				// previously chosen type in place.
				if (position != 0) {
					if (spinnerID == 1) {
						travelTypeString = adapter.getItemAtPosition(position).toString();
						// Takes the code at the same position, which relies on the two lists
						// staying parallel.
						travelTypeCodeString = expensesCodeArray.get(position).toString();
					}
				}
			}
			count++;
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};
	
	/**
	 * Set values to spinner adapters
	 * @param mylist
	 * @param spinner
	 */
	private void spinnerBaseAdapter(ArrayList mylist, Spinner spinner) {
		SpinnerAdapter adapter;
		adapter = new SpinnerAdapter(this,mylist);
		spinner.setAdapter(adapter);
	}
	
	/**
	 * Action for submit button
	 * @param view
	 */
	public void postSubmitDataAction(View view){
			getPostDataMethod();
	}
	
	/**
	 * get post data
	 */
	private void getPostDataMethod(){
		// The date is required through the button text being non-empty. The travel type is
		// required through a non-empty selected name.
		if (claimsDateButton.getText().toString().trim().length() == 0) {
			toastClass.ToastCalled(ClaimsExpensesClass.this, "Required Date");
		} else if (travelTypeString.trim().length() == 0) {
			toastClass.ToastCalled(ClaimsExpensesClass.this, "Required Travel Type");
		} else{
			EditText kilometersEditText = (EditText) findViewById(R.id.kilometersEditText);
			kilometersString = kilometersEditText.getText().toString().trim();
			// Only kilometers is required here. Covered locations and comments may be empty
			// strings.
			if(kilometersEditText.getText().toString().trim().length() == 0) {
				kilometersEditText.requestFocus();
				toastClass.ToastCalled(ClaimsExpensesClass.this, "Required Kilometers");
			} else{
				EditText coveredLocationsEditText = (EditText) findViewById(R.id.coveredLocationsEditText);
				locationsCoveredString = coveredLocationsEditText.getText().toString().trim();
				
				EditText commentsEditText = (EditText) findViewById(R.id.commentsEditText);
				commentsString = commentsEditText.getText().toString().trim();
				
				jsonPostDataCreation();
				
				// Submit is hidden before posting, and this class never makes it visible again.
				findViewById(R.id.submitPostButton).setVisibility(View.GONE);
				postClaimsDataMethodInfo();
			}
		}
	}
	
	 /**
     * Build the claims post data as a JSON array
     *SubmitedDate, Date,Kilometers,Comments, CoveredLocations,EmpId, TravelTypeId
     */
	private JSONArray jsonPostDataCreation() {
   
    	Crashlytics.log("ClaimsExpensesClass > jsonPostDataCreation");
    	// Builds an array holding one object, with the field names the claims post sends.
    	// SubmitedDate is the current time from URLClass.
    	JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		
		String date = URLClass.getCurrentDateTimeString();
		try {
			jsonObject.put("SubmitedDate", date);
			jsonObject.put("Date", claimsDateButton.getText().toString().trim());
			jsonObject.put("Kilometers", kilometersString);
			jsonObject.put("Comments", commentsString);
			jsonObject.put("CoveredLocations", locationsCoveredString);
			jsonObject.put("EmpId", ApplicaitonClass.loginID);
			jsonObject.put("TravelTypeId",travelTypeCodeString);
			jsonArray.put(jsonObject);
		} catch (Exception e) {
			System.out.print(e);
			Crashlytics.logException(e);
		}
		return jsonArray;
    }
    
	/**
	 * method to post data to server
	 */
	private void postClaimsDataMethodInfo() {
		// Set before execute so the reply takes the toast-and-finish path in the callback.
		serviceCount =1;
		 ClaimsPostDataMethodInfo claimsMethodInfo = new ClaimsPostDataMethodInfo(jsonPostDataCreation());
         MethodExecutor helper = new MethodExecutor(this);
         helper.setDelegate(this);
         helper.execute(claimsMethodInfo);
	}
}
