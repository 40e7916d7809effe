/*
 * Shows the signed-in manager's leave history. On creation it requests the history for the login
 * ID, and the task callback parses the JSON reply into parallel lists on a worker thread. It then
 * builds a row of leave type names and a list of requests on the UI thread. Tapping a request
 * fills a detail panel from every list at the same index. A delete asks for confirmation and sends
 * a delete request for that leave ID through the same callback, where a flag makes the reply close
 * the screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Acts as the delegate of each MethodExecutor it creates, so both the history reply and the delete
 * reply land in onTaskFisnishGettingData.
 */
public class ManagerLeaveSummary extends Activity implements MethodExecutor.TaskDelegate{
	
	/**
	 * Set from the static ApplicaitonClass.loginID in onCreate and sent with both the history
	 * request and the delete request.
	 */
	String LoginID_String   = "";
	 /**
	  * Raw JSON of the reply last passed to LoadingData; it stays empty until then and is handed
	  * to ManagerApplyLeave as LeaveDATA.
	  */
	 String leaveHistoryData_String="";
	 /**
	  * A new executor is created for each request; DeleteLeave replaces the one made in onCreate.
	  */
	 MethodExecutor task_Back ;
	/**
	 * Today's date, filled in onCreate; month is stored as 1 to 12.
	 */
	int year=0;
	int month=0;
	int day=0;
	ApplicaitonClass appStorage;
	/**
	 * Apart from leaveType_Array, these lists get one entry per leave request in LoadingData. Readers
	 * check each list's size before indexing it.
	 */
	ArrayList leaveReason_Array = new ArrayList();
	ArrayList leavedromDate_Array = new ArrayList();
	ArrayList leavetoDate_Array = new ArrayList();
	ArrayList leaveStatus_Array = new ArrayList();
	/**
	 * Distinct leave type names in first-seen order, taken from every record including those
	 * without a from date; it drives the header row.
	 */
	ArrayList leaveType_Array = new ArrayList();
	ArrayList leaveTypeID_Array = new ArrayList();
	ArrayList leaveID_Array = new ArrayList();
	ArrayList appliedDateArray = new ArrayList(); 
	ArrayList managersCommentsArray = new ArrayList();
	ArrayList appliedLeaveTypeArray = new ArrayList();
	/**
	 * Set only when the user confirms a delete; it tells onTaskFisnishGettingData that the reply
	 * belongs to the delete, not to the history.
	 */
	boolean deleted_BOOL=false;

	TextView leaveTypeText;
	TextView appliedDateText;
	TextView fromDateText;
	TextView toDateText;
	TextView leaveReasonText ;
	TextView leaveStatusText ;
	TextView managerCommentText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		   
		    setContentView(R.layout.leavesummary);
		    TextView title=(TextView) findViewById(R.id.TopTitle);
		    title.setText("Leaves");
		    appStorage = (ApplicaitonClass)getApplicationContext();
			
			LoginID_String=ApplicaitonClass.loginID;
			
			final Calendar c = Calendar.getInstance();

			year = c.get(Calendar.YEAR); 
			// Calendar.MONTH counts from 0, so adding 1 gives 1 for January.
			month = c.get(Calendar.MONTH)+1;  
		    day = c.get(Calendar.DAY_OF_MONTH);
		    
		    // The reply arrives in onTaskFisnishGettingData, which parses it and builds the views.
		    task_Back = new MethodExecutor(this);
		    task_Back.setDelegate(this);
		
			LeaveMethodInfo leaveMethodInfo = new LeaveMethodInfo(LoginID_String);
			task_Back.execute(leaveMethodInfo);
			
			// These detail fields are filled by showLeaveInfoView when a request is tapped.
			leaveTypeText=(TextView) findViewById(R.id.leaveTypeText);
			appliedDateText=(TextView) findViewById(R.id.appliedDateText);
			 fromDateText=(TextView) findViewById(R.id.fromDateText);
			 toDateText=(TextView) findViewById(R.id.toDateText);
			 leaveReasonText =(TextView) findViewById(R.id.leaveReasonText);
			 leaveStatusText =(TextView) findViewById(R.id.leaveStatusText);
			 managerCommentText=(TextView) findViewById(R.id.managerCommentText);
			
		   
	}
	

	@Override
	public void onTaskFisnishGettingData(final String result) {
		ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "onTaskFisnishGettingData", "");
		// Once a delete has been confirmed, the reply is not parsed and the screen simply closes.
		if(deleted_BOOL){
			ManagerLeaveSummary.this.finish();
		}
		else{
			// Created before the worker starts and hidden only after the views are built.
			final ProgressBarClass progressionClass=new ProgressBarClass(ManagerLeaveSummary.this);
			
			  Thread thread = new Thread(new Runnable(){

					@Override
					public void run() {
						// Parsing runs off the UI thread, and the view work is posted back because
						// Android views may only be touched on the UI thread.
						LoadingData(result);
						ManagerLeaveSummary.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {

								createDisplayView();
					            progressionClass.OffProgressBar();
							}
							});
			}
			});
			thread.start();
	}
	}


	
	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData) {
		
		  // The worker only posts the hiding of newDoctorBTN to the UI thread; link and
		  // reqestBodyData are not used here.
		  Thread thread = new Thread(new Runnable(){

				@Override
				public void run() {
					ManagerLeaveSummary.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
							  findViewById(R.id.newDoctorBTN).setVisibility(View.GONE);
						}
						});
		}
		});
		thread.start();
		
	}
	
	/**
	 * Parses the history JSON array into the lists. Each record with a from date adds one entry to every list but
	 * the distinct type names; a JSON null is stored as "". A missing key or bad JSON stops the loop, and records already
	 * added stay.
	 */
	public void LoadingData(String data)
	{


		ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "LoadingData", "");
		leaveHistoryData_String=data;
		String leaveType_String,LeaveStatus_String,leavedromDate_String,leavetoDate_String,leaveReason_String, LeaveTypeID_String, LeaveID_String,
		        appliedDateString,commentsString,leaveTypeString;
		try {
			// The reply must be a JSON array; an object or an empty string throws here, and
			// nothing is added.
			JSONArray json = new  JSONArray(data);
			// The lists are not cleared first, so a second call appends to the entries already
			// there.
			for(int i=0;i<json.length();i++)
			{
				JSONObject e = json.getJSONObject(i);
				leaveReason_String = e.getString("REASONFORLEAVE");
				leavedromDate_String = e.getString("FROMDATE");
				leavetoDate_String = e.getString("TODATE");
				LeaveStatus_String = e.getString("LEAVESTATUS");
				leaveType_String = e.getString("LEAVETYPENAME");
				LeaveTypeID_String = e.getString("LEAVETYPEID");
				LeaveID_String = e.getString("LEAVEID");
				appliedDateString = e.getString("APPLIEDDATE");
				commentsString = e.getString("COMMENTS");
				leaveTypeString = e.getString("LEAVETYPE");
				// getString returns the text null for a JSON null, so this test skips such
				// records, and also any name that merely contains null, e.g. nullable.
				if(!leaveType_String.contains("null")&&(!leaveType_String.equals(""))){
				if(!leaveType_Array.contains(leaveType_String))
					leaveType_Array.add(leaveType_String);
				}
				// Only a record with a from date is a leave request (the balance rows have none);
				// it adds one entry to each list, so leaveID_Array shares indexes with the others.
				if(!e.isNull("FROMDATE")&&(!leavedromDate_String.equals(""))){
					leaveReason_Array.add(e.isNull("REASONFORLEAVE") ? "" : leaveReason_String);
					leavedromDate_Array.add(leavedromDate_String);
					leaveID_Array.add(LeaveID_String);
					leaveTypeID_Array.add(LeaveTypeID_String);
				
					leavetoDate_Array.add(e.isNull("TODATE") ? "" : leavetoDate_String);
					leaveStatus_Array.add(e.isNull("LEAVESTATUS") ? "" : LeaveStatus_String);
					appliedDateArray.add(e.isNull("APPLIEDDATE") ? "" : appliedDateString);
					// Every record takes a slot; a record without a comment gets an empty one.
					managersCommentsArray.add(e.isNull("COMMENTS") ? "" : commentsString);
					appliedLeaveTypeArray.add(e.isNull("LEAVETYPE") ? "" : leaveTypeString);
					}
			}
		}  catch (JSONException e) {
							Crashlytics.logException(e);
							e.printStackTrace();
						}
	}


	public void createDisplayView()
	{
		ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "createDisplayView", "");
		// Reuses LL_ListDoctors from the layout as the container for the type row.
		LinearLayout mainLL= (LinearLayout) findViewById(R.id.LL_ListDoctors);
		mainLL.setOrientation(LinearLayout.VERTICAL);
		
		
		LinearLayout.LayoutParams vertlp;
		vertlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams horilp;
		// Every type name gets this same weight, so with three types each one takes a third of the
		// row's width.
		horilp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,3.0f);
		vertlp=new LinearLayout.LayoutParams(R.dimen.icon_leave, R.dimen.icon_leave);
		
		
		LinearLayout leaveHL = null;
		// With no types, no row is built and the balance heading keeps its layout visibility;
		// loadListView still runs.
		for (int o = 0 ;  o< leaveType_Array.size(); o++) {
			// The row is created on the first pass only, and the balance heading is shown with it.
			if(o==0){
				leaveHL= new LinearLayout(ManagerLeaveSummary.this);
				leaveHL.setOrientation(LinearLayout.HORIZONTAL);  
				findViewById(R.id.leaveBalanceTextView).setVisibility(View.VISIBLE);
			}
			
			TextView leaveBalanceTextView = new TextView(ManagerLeaveSummary.this);
			leaveBalanceTextView.setTextAppearance(ManagerLeaveSummary.this,R.style.Textview_Regular);
			leaveBalanceTextView.setTextColor(Color.parseColor("#000000"));
			leaveBalanceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			leaveBalanceTextView.setPadding(0, 10, 0, 10);
			leaveBalanceTextView.setLayoutParams(horilp);
			leaveBalanceTextView.setText(leaveType_Array.get(o).toString());
			
			View viewLine =new View(ManagerLeaveSummary.this);
			// A 1 pixel black divider follows each name, the last one included.
			viewLine.setLayoutParams(new LinearLayout.LayoutParams(1 /*width*/, LinearLayout.LayoutParams.MATCH_PARENT /*height*/));
			viewLine.setBackgroundColor(getResources().getColor(R.color.blackColor));
			
		
			leaveHL.addView(leaveBalanceTextView);
			leaveHL.addView(viewLine);
			 // The row is attached once, after its last name has been added.
			 if(o==leaveType_Array.size()-1)
			mainLL.addView(leaveHL);
		}
		loadListView();

		
	}
	
	/**
	 * postion must index leaveID_Array; nothing is sent unless the user picks Delete.
	 */
	public void DeleteAlert(final int postion)
	{
		
		ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "DeleteAlert", "");
		//Alert to user to select yes of no for deletion
		 AlertDialog.Builder alert = new AlertDialog.Builder(this);

		 alert.setTitle("Delete entry");
		 alert.setMessage("Are you sure you want to delete this entry?");

		 alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int whichButton) {
			 // Set before the request so that its reply, handled in onTaskFisnishGettingData,
			 // finishes the screen instead of being parsed.
			 deleted_BOOL=true;
			 DeleteLeave(postion);
		 }
		 });
	
		 alert.setNegativeButton("Cancel",
		  new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
			  /* do nothing */
		  }
		 });


		 AlertDialog alert11 = alert.create();
		 alert11.show();
	}
	
	//Method to Delete the selected leave
	public void DeleteLeave(int postion){
		ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "DeleteLeave", "");
		// Fields are joined by AZBX: four literal NULL fields, then the leave ID, then DELETE; for
		// example, ID 42 gives NULLAZBXNULLAZBXNULLAZBXNULLAZBX42AZBXDELETE.
		String masterData_String = "NULLAZBXNULLAZBXNULLAZBXNULLAZBX"+leaveID_Array.get(postion).toString()+"AZBXDELETE";
		task_Back = new MethodExecutor(this);
		task_Back.setDelegate(this);
		
		// The delete travels as an AddLeaveEntryMethodInfo carrying the login ID and the joined
		// string.
		AddLeaveEntryMethodInfo addLeaveEntryMethodInfo = new AddLeaveEntryMethodInfo(LoginID_String,masterData_String);
			   
		task_Back.execute(addLeaveEntryMethodInfo);
	}
		public void ApplyLeaveAction(View v) {
		//Action for applying the leave	
		
		Intent act2 = new Intent(ManagerLeaveSummary.this,ManagerApplyLeave.class);
		// Gives the apply screen the same raw history JSON; it is empty if the load has not
		// finished.
		act2.putExtra("LeaveDATA", leaveHistoryData_String);
		startActivity(act2);
		
	}
	public void dcrbuttonAction(View view)
	{
		Intent act2=new Intent(ManagerLeaveSummary.this,ManagerDCR.class);
		startActivity(act2);
	}
		
			
	public void LeaveActionClicked(View view)
	{

		
	}
	public void dcpbuttonAction(View view){
		Intent act2 = new Intent(getApplicationContext(), ManagerReportClass.class);
		startActivity(act2);
	}
	public void ExpensesctionClicked(View view){
		Intent act2 = new Intent(ManagerLeaveSummary.this, ManagerExpensesSummary.class);
		startActivity(act2);
	}
	
	public void LeaveApprovalctionClicked(View view){
		Intent act2 = new Intent(ManagerLeaveSummary.this, ManagerLeaveApproval.class);
		startActivity(act2);
	}
	
	
	

	
	
	
	/**
	 * Opens the home screen without calling super, so the back key does not finish this activity.
	 */
	@Override
	public void onBackPressed() {	
		Intent act2 = new Intent(ManagerLeaveSummary.this,ManagerHomeClass.class);
		startActivity(act2);
	}

	/**
	 * Reports visibility to the application; it is paired with activityPaused in onPause.
	 */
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


	/**
	 * index is a list position; when a list is too short, that field keeps its previous text. The
	 * type shown is the record's LEAVETYPE value, not LEAVETYPENAME.
	 */
	public void showLeaveInfoView(int index){
		ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "showLeaveInfoView", "");
		// Prints the index to standard output without a newline.
		System.out.print(index);
		findViewById(R.id.leaveinfoLL).setVisibility(View.VISIBLE);
		if(appliedLeaveTypeArray.size()>index)
		leaveTypeText.setText(appliedLeaveTypeArray.get(index).toString());
		if(appliedDateArray.size()>index)
		appliedDateText.setText(appliedDateArray.get(index).toString());
		if(leavedromDate_Array.size()>index)
		fromDateText.setText(leavedromDate_Array.get(index).toString());
		if(leavetoDate_Array.size()>index)
		toDateText.setText(leavetoDate_Array.get(index).toString());
		if(leaveReason_Array.size()>index)
		leaveReasonText.setText(leaveReason_Array.get(index).toString());
		if(leaveStatus_Array.size()>index)
		leaveStatusText.setText(leaveStatus_Array.get(index).toString());
		if(managersCommentsArray.size()>index)
		managerCommentText.setText(managersCommentsArray.get(index).toString());
	}
	
	
	public void CloseInfoViewAction(View view)
	{
		findViewById(R.id.leaveinfoLL).setVisibility(View.GONE);
	}
	
	private void loadListView() 
	    {  
		ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "loadListView", "");
		// The request heading and its line are shown even when no requests were parsed.
		findViewById(R.id.leaveRequestTextView).setVisibility(View.VISIBLE);
		findViewById(R.id.requestLineView).setVisibility(View.VISIBLE);
		
			// The adapter gets copies, so later appends to the activity's lists do not change what
			// it shows until this runs again.
			ArrayList textArray = new ArrayList();
			textArray.addAll(leaveReason_Array);
			
			
			ArrayList typeArray = new ArrayList();
			typeArray.addAll(appliedLeaveTypeArray);
			
			ArrayList fromDateArray = new ArrayList();
			fromDateArray.addAll(leavedromDate_Array);
			
			ArrayList toDateArray = new ArrayList();
			toDateArray.addAll(leavetoDate_Array);
			
			
			ArrayList managerCommentArray = new ArrayList();
			managerCommentArray.addAll(managersCommentsArray);
			
			
			ArrayList statusArray = new ArrayList();
			statusArray.addAll(leaveStatus_Array);
		
			 
		       
		    ListView listView = (ListView)findViewById(R.id.listView);
		    
		    // The labels list goes both to the constructor and to the labelsList field.
		    LeaveListAdapter adapter = new LeaveListAdapter(textArray);
		    
		    adapter.labelsList=textArray;
		    adapter.fromDateList=fromDateArray;
		    adapter.toDateList=toDateArray;
		    adapter.typeList=typeArray;
		    adapter.commentsList=managerCommentArray;
		    adapter.statusList=statusArray;
		    listView.setAdapter(adapter);
		    // A row position equals the shared list index, because every request list gets one
		    // entry per request in the same order.
		    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
				public void onItemClick(AdapterView<?> parent, final View view,
				    int position, long id) {
			    	showLeaveInfoView(position);

				}
		    });
	    }
	
	/**
	 * Treats the button's view id as the request index, so whatever attaches this listener must
	 * give each button its position as its id.
	 */
	View.OnClickListener infoButtonclick = new View.OnClickListener() {
		  public void onClick(View v) {
			  ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "infoButtonclick", "");
			  Button button = (Button)v;
		        int idis = button.getId();
		        showLeaveInfoView(idis);
		  }
		};
		
		
	
		/**
		 * Follows the same id-as-index rule, but opens the delete confirmation for that request.
		 */
		View.OnClickListener deletebtnclick = new View.OnClickListener() {
			  public void onClick(View v) {
				  ApplicaitonClass.crashlyticsLog("ManagerLeaveApproval", "deletebtnclick", "");
				  Button button = (Button)v;
			        int idis = button.getId();
			        DeleteAlert(idis);
			  }
	
		};
	
}
