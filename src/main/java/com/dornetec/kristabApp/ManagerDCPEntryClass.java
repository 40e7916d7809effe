/*
 * Lets a manager plan a visit to one doctor. A background thread loads the purpose and issue
 * option lists and the stored plan file, and the UI thread turns them into radio buttons.
 * submitDCPData then checks the choice, rewrites the local plan and report files, and sends the
 * entry through MethodExecutor. The radio listeners write the selection into shared fields
 * (selectedPurpose_ID, selectedIssue_ID and their type strings), which submit reads.
 * jsonStore_Array and jsonDCRArray gather every other doctor's stored entries plus the new one
 * before they are written back, and the task callbacks open the next screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ManagerListPurpose;
import com.dornetec.kristabApp.JsonServices.ManagerListSpecialObjective;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the TaskDelegate, this activity receives the result of the request started in submitDCPData
 * through onTaskFisnishGettingData or onTaskNoInternetConnection.
 */
public class ManagerDCPEntryClass extends Activity implements MethodExecutor.TaskDelegate {
	
	String selectedLocationCode="",selectedWorkedWithData="",selectedWorkedWithNames="",selected_DoctorCode ="",doctorName_String="";
	/**
	 * checkReporting_String holds the PlanStatus of the selected doctor's stored entry, and
	 * getPurpose_String holds its VisitPurpose; a status of "1" makes showPurposeTypes preselect
	 * that purpose.
	 */
	String selectedPurpose_Type="",selectedIssue_Type="",checkReporting_String="",ReporteeCodes="",viewtype="";
	String masterData_String,DCPDATA_String,LoginID_String,LocationName_String;
	/**
	 * A value of 0 means nothing is chosen, and submitDCPData rejects a purpose ID of 0.
	 */
	int selectedPurpose_ID =0,selectedIssue_ID=0;
	
	EditText commentED ;
	TextView DoctorNameTXT;
	RadioGroup purposeCallRadioGroup,issueTypeRadioGroup;
	/**
	 * These are parallel lists: index i of PurposeType_Array names the purpose whose ID sits at
	 * index i of PurposeTypeID_Array, and the issue lists pair up the same way.
	 */
	ArrayList PurposeType_Array,PurposeTypeID_Array,issueType_Array,issueTypeID_Array;
	/**
	 * jsonStore_Array collects the entries written to the plan file and jsonDCRArray those written
	 * to the report file; each holds other doctors' entries plus the new one.
	 */
	JSONArray jsonArray_Link,jsonStore_Array,jsonDCRArray;
	
	int width_Screen,height_Screen;
	ToastClass toastClass = new ToastClass();
	ApplicaitonClass appStorage;
	MethodExecutor task_Back;
	
	String getPurpose_String = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_dcp_second);

		ApplicaitonClass.loadHomeNow = true;

		Bundle extras = getIntent().getExtras();
		// The extras viewtype, DoctorName, DoctorCode, Location, LocationCode and ReporteeCodes
		// must all be present, because getString returns null for a missing key and the toString
		// call would then throw.
		viewtype = extras.getString("viewtype").toString();

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width_Screen= size.x;
		height_Screen= size.y;
		
		jsonArray_Link = new JSONArray ();
		PurposeType_Array = new ArrayList ();
		PurposeTypeID_Array = new ArrayList ();
		
		issueType_Array = new ArrayList ();
		issueTypeID_Array = new ArrayList ();
		
		jsonStore_Array = new JSONArray ();
		jsonDCRArray = new JSONArray ();

		appStorage = (ApplicaitonClass)getApplicationContext();
		
		LoginID_String = ApplicaitonClass.loginID;
			
		OfflineFiles storeOfflineFiles = new OfflineFiles(this);
		masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),"Masterfile");

		DCPDATA_String = storeOfflineFiles.getDCPData();
		
		doctorName_String = getIntent().getExtras().getString("DoctorName").toString();
		selected_DoctorCode = getIntent().getExtras().getString("DoctorCode").toString();

		LocationName_String = getIntent().getExtras().getString("Location").toString();
		selectedLocationCode = getIntent().getExtras().getString("LocationCode").toString();
		
		ReporteeCodes = getIntent().getExtras().getString("ReporteeCodes").toString();
		
		DoctorNameTXT = (TextView) findViewById(R.id.DoctorNameTXT);
		commentED = (EditText) findViewById(R.id.commentED);

		// The views must be looked up before this call, because the UI runnable it posts writes to
		// DoctorNameTXT.
		LoadAllDatainBackground();
		
	}
	
	/**
	 * Loads the purpose and issue lists and the stored DCP data in the background,
	 * then shows the radio groups on the UI thread.
	 */
	
	public void LoadAllDatainBackground()
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","LoadAllDatainBackground","");

		Thread thread = new Thread(new Runnable(){
				
			@Override
			public void run() {
				// If CollectDatainArray throws, the stored DCP data is still loaded so that
				// other doctors' plans are kept in jsonStore_Array.
				try {
					
					CollectDatainArray ();
					
				} catch (JSONException e) {
					
					Crashlytics.logException(e);
					e.printStackTrace();
				}
				LoadingDCPData (DCPDATA_String);
				
				runOnUiThread(new Runnable(){
								
								@Override
									public void run()
									{
										// If the purpose list is empty, for example because the
										// cached purpose data could not be parsed, no radio
										// buttons are built and the doctor name stays unset.
										if(PurposeType_Array.size()>0)
										{
											showPurposeTypes();
											showissueTypes();

											DoctorNameTXT.setText(doctorName_String);

											// The second call hides issueTypeLayout again after
											// showissueTypes made it visible, so the issue buttons
											// stay built but hidden until a purpose containing
											// "Resol" is checked.
											showPurposeTypes();
										}
									}
							});
			}
		});

		thread.start();
	}
	
	public void showPurposeTypes ()
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","showPurposeTypes","");

		// The issue list stays hidden unless the checked purpose asks for it.
		findViewById(R.id.issueTypeLayout).setVisibility(View.GONE);

		selectedPurpose_Type="";
		selectedPurpose_ID =0;
		
		// For a planned entry the stored purpose is preselected. If its name is at index 2, the ID
		// comes from PurposeTypeID_Array index 2. A name that is not in the list leaves the ID at
		// 0, so the user must pick one.
		if (checkReporting_String.equalsIgnoreCase("1"))
		{
			int spinnerPosition = PurposeType_Array.indexOf(getPurpose_String);
			
			if(spinnerPosition!=-1)
			{
				selectedPurpose_Type=getPurpose_String;
				selectedPurpose_ID = Integer.parseInt(PurposeTypeID_Array.get(spinnerPosition).toString());
			}
		}
		
		purposeCallRadioGroup = (RadioGroup)findViewById(R.id.purposeCallRadioGroup);
		purposeCallRadioGroup.removeAllViews();

		for(int interate = 0 ; interate < PurposeType_Array.size();interate++)
		{
			RadioButton  rb = new RadioButton (this);
			// Each button's ID is its list index, which lets the listener use checkedId directly
			// as an index into both parallel lists.
			rb.setId(interate);
			rb.setText(PurposeType_Array.get(interate).toString());

			URLClass.textViewStyling(this, rb, R.style.Textview_Regular );

			rb.setTextColor(getResources().getColor(R.color.french_blue));
			rb.setPadding(0, 5, 0, 5);

			// The match ignores case, and an empty selectedPurpose_Type checks no button.
			if(PurposeType_Array.get(interate).toString().equalsIgnoreCase(selectedPurpose_Type))
			{
				rb.setChecked(true);
			}

			purposeCallRadioGroup.addView(rb);
		}

		purposeCallRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				selectedPurpose_Type  =PurposeType_Array.get(checkedId).toString();
				selectedPurpose_ID =Integer.parseInt(PurposeTypeID_Array.get(checkedId).toString());

				// Changing the purpose drops any earlier issue choice.
				selectedIssue_Type="";
				selectedIssue_ID =0;

				// This is a case-sensitive substring test on the purpose name, not a test on its
				// ID.
				if(selectedPurpose_Type.contains("Resol"))
				{
					showissueTypes();
				}
				else
				{
					findViewById(R.id.issueTypeLayout).setVisibility(View.GONE);
				}
			}
		});
	}
		 
	/** Displays the list of issue types as radio buttons **/
	
	public void showissueTypes() {
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","showissueTypes","");

		// Rebuilding the issue list always clears the current issue selection.
		selectedIssue_Type="";
		selectedIssue_ID =0;

		findViewById(R.id.issueTypeLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.commentED).setVisibility(View.VISIBLE);

		issueTypeRadioGroup = (RadioGroup)findViewById(R.id.issueTypeRadioGroup);
		issueTypeRadioGroup.removeAllViews();

		for(int interate = 0 ; interate < issueType_Array.size();interate++)
		{

			RadioButton  rb = new RadioButton (this);
			rb.setId(interate);
			rb.setText(issueType_Array.get(interate).toString());

			URLClass.textViewStyling(this, rb, R.style.Textview_Regular);

			rb.setTextColor(getResources().getColor(R.color.french_blue));

			rb.setPadding(0, 5, 0, 5);

			issueTypeRadioGroup.addView(rb);
		}

		issueTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				selectedIssue_Type  =issueType_Array.get(checkedId).toString();
				selectedIssue_ID =Integer.parseInt(issueTypeID_Array.get(checkedId).toString());
			}
		});
	}
	
	
	public void CollectDatainArray () throws JSONException
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","CollectDatainArray","");

		// Both lists come from cached offline responses, so this makes no network call. The lists
		// are appended to, so calling this again would duplicate their entries.
		String purposeData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.purposeCallListDataCall);
		String specialobjectiveData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.specialObjectiveListDataCall);

		ManagerListPurpose call        = new ManagerListPurpose();
		call.getCallTypes(purposeData);

		PurposeType_Array.addAll(call.CallNameArray);
		PurposeTypeID_Array.addAll(call.CallIDArray);

		ManagerListSpecialObjective specialObjective        = new ManagerListSpecialObjective();
		specialObjective.getSpecialObjective(specialobjectiveData);

		issueType_Array.addAll(specialObjective.IssueNameArray);
		issueTypeID_Array.addAll(specialObjective.IssueIdArray);
	}
	
	
	// Reads the stored plan data for the selected doctor
	// and keeps the entries of all other doctors for re-saving
	
	public void LoadingDCPData (String DCPData)
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","LoadingDCPData","");
		try {
			JSONArray jsonArray = new JSONArray (DCPData);

			for (int interate = 0 ; interate < jsonArray.length() ;interate++)
			{
				JSONObject json = jsonArray.getJSONObject(interate);

				// Every entry must carry all five keys. A missing key throws JSONException, which
				// ends the loop, so later entries are not kept.
				String doctors_Code = json.getString("DoctorCode");
				String getStatus = json.getString("PlanStatus");
				String reportingString = json.getString("ReporteeNames");
				String reportingIDString = json.getString("ReporteeCodes");
				String visitPurpose = json.getString("VisitPurpose");

				// If the stored data holds more than one entry for the selected doctor, the last
				// one read wins.
				if(doctors_Code.equalsIgnoreCase(selected_DoctorCode))
				{
					selectedWorkedWithData=reportingIDString;
					selectedWorkedWithNames=reportingString;
					checkReporting_String = getStatus;

					if (getStatus.equalsIgnoreCase("1"))
					{
						getPurpose_String = visitPurpose;
					}
				}
				
				if(doctors_Code.equalsIgnoreCase(selected_DoctorCode))
				{
				}
				else
				{
					// Only other doctors' entries are kept, because the selected doctor's entry is
					// replaced by the one CreateJsonData builds.
					jsonStore_Array.put(json);
				}
			}
		} catch (JSONException e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
	}

	/**
	 * This code is used for setting Button functions.
	 */
	
	public void submitDCPData (View view)
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","submitDCPData","");
		// For any other viewtype the button does nothing.
		if(viewtype.equalsIgnoreCase("planning"))
		{
			if(selectedPurpose_ID ==0)
			{
				toastClass.ToastCalled(this, "Required all fields");
			}
			else if(selectedPurpose_ID ==6&&selectedIssue_ID==0)
			{
				toastClass.ToastCalled(this, "Required all fields");
			}
			else
			{
				// Both arrays are rebuilt from the files on each submit, so pressing the button
				// twice does not add duplicate entries. LoadingDCPData must run before
				// CreateJsonData so that the other doctors' entries are kept.
				jsonStore_Array = new JSONArray ();
				jsonDCRArray = new JSONArray ();
				LoadingDCPData (DCPDATA_String);
				CreateJsonData ();
				CreateDCPFile ();
				createDCRFile ();

				String commentED_String = commentED.getText().toString();
				commentED_String=commentED_String.trim();

				if(commentED_String.length()==0)
				{
					commentED_String="";
				}
				if(selectedWorkedWithData.length()!=0)
				{
					selectedWorkedWithData=selectedWorkedWithData.replace("AZBX", ",");
				}
				else
				{
					selectedWorkedWithData="";
				}
				
				String combinedData = selectedPurpose_ID+"AZBX"+selectedIssue_ID +"AZBX0AZBX"+commentED_String;

				task_Back = new MethodExecutor(ManagerDCPEntryClass.this);
				task_Back.setDelegate(this);

				// WorkingWith is sent as the ReporteeCodes passed in by the intent. The local
				// files are already written at this point, whatever the request's outcome.
				ManagerDCPEntryMethodInfo registerServiceEntry	= new ManagerDCPEntryMethodInfo(LoginID_String,selected_DoctorCode,selectedLocationCode,selectedPurpose_ID,selectedIssue_ID,commentED_String,ReporteeCodes);
				task_Back.execute(registerServiceEntry);
			}
		}
	}


	/**
	 * This code is used to get datas from UI and store into jsonobject
	 */

	public void CreateJsonData ()
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","CreateJsonData","");
		try {
			JSONObject json_Object = new JSONObject();

			json_Object.put("DoctorName", doctorName_String);
			json_Object.put("DoctorCode", selected_DoctorCode);
			json_Object.put("LocationCode", selectedLocationCode);
			// LoadingDCPData reads PlanStatus "1" back when the screen reopens and uses it to
			// preselect the purpose.
			json_Object.put("PlanStatus", "1");
			// The reportee the plan is sent with, as the server lists it for this plan.
			json_Object.put("ReporteeCodes", ReporteeCodes);
			json_Object.put("ReporteeNames", selectedWorkedWithNames);
			json_Object.put("VisitPurpose", selectedPurpose_Type);
			json_Object.put("LocationMetStatus", "0");
			json_Object.put("CustomerType", ApplicaitonClass.orderCustomerTypeString);

			// The same object goes into both arrays. In the report array it comes first, because
			// createDCRFile appends the other entries after it.
			jsonStore_Array.put(json_Object);
			jsonDCRArray.put(json_Object);
			
		} catch (Exception e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
	}

	
	public void CreateDCPFile ()
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","CreateDCPFile","");
		String resavedata = jsonStore_Array.toString();
		
		OfflineFiles storeOfflineFiles = new OfflineFiles(this);
		storeOfflineFiles.StoreDCPData(resavedata);
	}
	
	public void createDCRFile ()
	{
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","createDCRFile","");
		OfflineFiles storeOfflineFiles = new OfflineFiles(this);
		String jsonData = storeOfflineFiles.getDCRData();

		try {
			JSONArray jsonArray = new JSONArray (jsonData);

			for (int interate = 0 ; interate < jsonArray.length() ;interate++)
			{
				JSONObject json = jsonArray.getJSONObject(interate);

				String doctors_Code = json.getString("DoctorCode");

				// Entries whose code is empty or contains the text "null" are dropped, as is the
				// selected doctor's old entry.
				if(doctors_Code.contains("null")||doctors_Code.equalsIgnoreCase(""))
				{

				}
				else
				{
					if(doctors_Code.equalsIgnoreCase(selected_DoctorCode))
					{
						
					}
					else 
					{
						jsonDCRArray.put(json);
					}
				}
			}
		} catch (JSONException e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		
		// If the report file cannot be parsed, only the new entry is written. For example, stored
		// entries [X, "", B] with B selected give [new B, X].
		String resavedata = jsonDCRArray.toString();
		
		storeOfflineFiles.StoreDCRData(resavedata);

	}

	@Override
	public void onTaskFisnishGettingData(String result) {
		// On success the app moves to ManagerDailyCallClass.
		Intent act2 = new Intent(getApplicationContext(), ManagerDailyCallClass.class);
		startActivity(act2);
	}

	@Override
	public void onTaskNoInternetConnection(String Link,String ReqestBodyData) {
		ApplicaitonClass.crashlyticsLog("ManagerDCPEntryClass","onTaskNoInternetConnection","");
		OfflineFiles storeOfflineFiles = new OfflineFiles(this);
		// The link and request body are saved, keyed by doctor code and tagged "ManagerDCP". The
		// app then returns to ManagerHomeClass instead of the daily call screen.
		storeOfflineFiles.SaveOfflineFile(Link, ReqestBodyData, selected_DoctorCode,"ManagerDCP");
		
		Intent act2 = new Intent(getApplicationContext(),ManagerHomeClass.class);
		startActivity(act2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicaitonClass.activityResumed();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();
	}
}
