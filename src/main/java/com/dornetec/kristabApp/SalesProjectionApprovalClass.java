/*
 * Shows the projections awaiting approval as a three-column table of employee, projection number
 * and date. Each time the screen resumes it runs two requests in a fixed order through the one
 * delegate callback: first the dates request, whose reply is handed to ConfigurationService, then
 * the approval-data request, whose reply is parsed by ProjectionGetService into three parallel
 * lists and drawn. serviceCount tells the callback which reply has arrived. When entry is
 * required, clicking a projection number re-parses the stored reply for that projection and opens
 * SalesProjectionClass in edit mode with its products.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ConfigurationService;
import com.dornetec.kristabApp.JsonServices.ProjectionGetService;
import com.dornetec.kristabApp.MethodInfos.ProjectionApprovalGetMethodInfo;
import com.dornetec.kristabApp.MethodInfos.ProjectionDatesMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class SalesProjectionApprovalClass extends Activity implements MethodExecutor.TaskDelegate  {
	/**
	 * The three lists are parallel: index i of each describes one projection row. readResponseData
	 * fills them together and createView reads them together.
	 */
	ArrayList projectionEmpList = new ArrayList();
	ArrayList projectionNumberList = new ArrayList();
	ArrayList projectionDateList = new ArrayList();
	/**
	 * Raw reply of the approval-data request, kept so a click can re-parse one projection from it;
	 * emptied on every resume.
	 */
	String responseString="";
	/**
	 * Tells onTaskFisnishGettingData which reply it is handling: 0 for the dates request, 1 for
	 * the approval-data request. This works only because the second request is started from the
	 * first one's callback, so the two never overlap.
	 */
	int serviceCount=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_projection_dashboard_layout);
		
		TextView topTitle=(TextView)findViewById(R.id.TopTitle);        
		topTitle.setText(getResources().getString(R.string.salesProjectionTitle)); 
		
		ApplicaitonClass.onActivityGetResume(this);
		// The more button is always hidden on this screen, whatever the entry flag.
		findViewById(R.id.moreBTN).setVisibility(View.GONE);
		
	}
	@Override
    protected void onResume() {
        super.onResume();
        // Rows from the previous visit stay on screen until the reload finishes; emptying the
        // reply here makes clicks on them return early in callProjectionEditIntent instead of
        // opening stale data.
        responseString = "";
        getSalesProjectionDates();
    }
	
	private void getSalesProjectionDates()
	{
		// Set before execute so the dates reply lands in the configuration branch of the callback.
		serviceCount=0;
		MethodExecutor methodExecutor = new MethodExecutor(this);
	    methodExecutor.setDelegate(this);
	    
	    MethodInfo methodInfo = new ProjectionDatesMethodInfo();
	    methodExecutor.execute(new MethodInfo[] { methodInfo });
	}
	private void getSalesProjectionData()
	{
		// Switched before execute because this reply comes back through the same delegate method
		// as the dates reply.
		serviceCount=1;
	    MethodExecutor methodExecutor = new MethodExecutor(this);
	    methodExecutor.setDelegate(this);
	    
	    MethodInfo methodInfo = new ProjectionApprovalGetMethodInfo(ApplicaitonClass.loginID,ApplicaitonClass.DivisionCode);
	    methodExecutor.execute(new MethodInfo[] { methodInfo });
	}
	
	@Override
	public void onTaskFisnishGettingData(String result) {
	    if(this.serviceCount==0)
	    {
	    	// The configuration is applied before the approval data is even requested, so it is in
	    	// place by the time the rows are built.
	    	ConfigurationService configurationService=new ConfigurationService();
	    	configurationService.getConfiguration(result);
	    	getSalesProjectionData();
	    }
	    else if(this.serviceCount==1)
	    {
	    	// Stored before parsing, because readResponseData parses this field rather than the
	    	// argument.
	    	responseString=result;
		    System.out.print(result);
		    readResponseData();
	    }
    }
	
	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData) {       
    }

	public void addProjectionAction(View view) {
		callProjectionScreen();
	}
	
	private void callProjectionScreen()
	{
		Intent intent=new Intent(this,SalesProjectionClass.class);
		startActivity(intent);
	}
	
	private void readResponseData()
	{
		// Cleared first so a repeated resume replaces the rows instead of appending to them.
		projectionDateList.clear();
	    projectionNumberList.clear();
	    projectionEmpList.clear();
		ProjectionGetService projectionGetService=new ProjectionGetService();
	    projectionGetService.readResponseData(responseString);
	    projectionEmpList.addAll(projectionGetService.projectionEmpList);
	    projectionNumberList.addAll(projectionGetService.projectionNumberList);
	    projectionDateList.addAll(projectionGetService.projectionDateList);
	    
		
		// Only the number list decides. createView then reads the employee and date lists at the
		// same indexes, so they must be at least as long.
		if(projectionNumberList.size()>0)
			createView();
		else
		{
			// Empty reply: both layouts are wiped and a single header row reads NO DATA FOUND,
			// with its second and third columns hidden.
			LinearLayout mainLayoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
		    mainLayoutHeader.removeAllViews();
		    ((LinearLayout) findViewById(R.id.mainLayout)).removeAllViews();
		    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View layoutViewHeader = layoutInflater.inflate(R.layout.single_row_layout, null);
		    FonTextViewRegular projectionEmpHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c1Text);
		    projectionEmpHeader.setText("NO DATA FOUND");
		    projectionEmpHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
		    layoutViewHeader.findViewById(R.id.c2Text).setVisibility(View.GONE);
		    layoutViewHeader.findViewById(R.id.c3Text).setVisibility(View.GONE);
		    mainLayoutHeader.addView(layoutViewHeader);	
		}
			
	}
	
	/**
	 * Builds the header row (three columns coloured lightBlueVisits) and a 1-pixel black divider,
	 * then one inflated row per projection, each followed by its own divider. For example, two
	 * projections leave four children in mainLayout.
	 */
	private void createView()
	{
		ApplicaitonClass.crashlyticsLog("SalesProjectionDashboardClass", "createView", "");
		 LinearLayout mainLayoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
		    mainLayoutHeader.removeAllViews();
		    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View layoutViewHeader = layoutInflater.inflate(R.layout.single_row_layout, null);
		    FonTextViewRegular projectionEmpHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c1Text);
		    projectionEmpHeader.setText("Employee");
		    projectionEmpHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
		    FonTextViewRegular projectionNumberHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c2Text);
		    projectionNumberHeader.setText("Proj Number");
		    projectionNumberHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
		    FonTextViewRegular projectionDateHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c3Text);
		    projectionDateHeader.setText("Date");
		    projectionDateHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
		    projectionDateHeader.setVisibility(View.VISIBLE);
		    mainLayoutHeader.addView(layoutViewHeader);
		    View dividerLineHeader = new View(this);
		    LayoutParams params = new LayoutParams(
		            LayoutParams.MATCH_PARENT, 1);
		    dividerLineHeader.setLayoutParams(params);
		    dividerLineHeader.setBackgroundColor(Color.parseColor("#000000"));
		    mainLayoutHeader.addView(dividerLineHeader);
		    
		    LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.mainLayout);
		    mainLalyout.removeAllViews();
		    // The loop runs to the size of the number list, the same list readResponseData checked
		    // before calling here.
		    for (int i = 0; i < projectionNumberList.size(); i++) {
		        LayoutInflater layoutInflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        View layoutView = layoutInflater1.inflate(R.layout.single_row_layout, null);
		        FonTextViewRegular projectionEmpTextView = (FonTextViewRegular) layoutView.findViewById(R.id.c1Text);
		        projectionEmpTextView.setText(projectionEmpList.get(i).toString());
		        FonTextViewRegular projectionNumberTextView = (FonTextViewRegular) layoutView.findViewById(R.id.c2Text);
		        projectionNumberTextView.setText(projectionNumberList.get(i).toString());
		        // Numbers become underlined links only when entry is required; otherwise the rows
		        // are read-only and invoiceclick is never attached.
		        if (ApplicaitonClass.isSalesProjectionEntryRequired==1){
		        projectionNumberTextView.setPaintFlags(projectionNumberTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		        projectionNumberTextView.setOnClickListener(invoiceclick);}
		        FonTextViewRegular projectionDateTextView = (FonTextViewRegular) layoutView.findViewById(R.id.c3Text);
		        projectionDateTextView.setText(projectionDateList.get(i).toString());
		        projectionDateTextView.setVisibility(View.VISIBLE);
		        View dividerLine = new View(this);
		        LayoutParams params1 = new LayoutParams(
		             LayoutParams.MATCH_PARENT, 1);
		        dividerLine.setLayoutParams(params1);
		        dividerLine.setBackgroundColor(Color.parseColor("#000000"));
		        mainLalyout.addView(layoutView);
		        mainLalyout.addView(dividerLine);
		    }
	}
	
	/**
	 * Takes the projection number from the clicked view's text, so the shown text must be exactly
	 * the code getProjectionData looks up. The cast holds because this listener is attached only
	 * to the number cells.
	 */
	OnClickListener invoiceclick = new OnClickListener(){
    	
		@Override
		public void onClick(View v) {
			ApplicaitonClass.crashlyticsLog("SalesProjectionDashboardClass", "invoiceclick", "");
			FonTextViewRegular tvSelected = (FonTextViewRegular)v;
			System.out.print(tvSelected);
			String projectionNumber=tvSelected.getText().toString();
			
			callProjectionEditIntent(projectionNumber);
			
			}
			
 		};
 		
 		/**
 		 * Re-parses the stored reply for one projection and opens SalesProjectionClass in edit
 		 * mode. The four product lists go in a Bundle under Names, Codes, Qntys and Colors.
 		 * EditMode is the string "1", not a boolean, and the whole reply travels as Response.
 		 */
 		private void callProjectionEditIntent(String projectionNumber)
 		{
 			// Returns without navigating when no reply is stored, for example right after onResume
 			// has emptied it.
 			if (responseString == null || responseString.length() == 0)
 				return;
 			ProjectionGetService projectionGetService=new ProjectionGetService();
 			projectionGetService.getProjectionData(responseString, projectionNumber);
 			Bundle extras = new Bundle();
 			extras.putParcelableArrayList("Names",projectionGetService.productNameList);
 			extras.putParcelableArrayList("Codes",projectionGetService.productCodeList);
 			extras.putParcelableArrayList("Qntys",projectionGetService.productQntyList);
 			extras.putParcelableArrayList("Colors",projectionGetService.productColorList);
 			
 			Intent intent=new Intent(this,SalesProjectionClass.class);
 			intent.putExtras(extras);
 			intent.putExtra("EditMode","1");
 			intent.putExtra("projectionCode",projectionNumber);
 			intent.putExtra("updatedByCode",projectionGetService.updatedBy);
 			intent.putExtra("projectionStatus",projectionGetService.projectionStatus);
 			intent.putExtra("displayName",projectionGetService.displayName);
 			intent.putExtra("Response",responseString);
 			startActivity(intent);
 		}

}
