/*
 * Lists the user's own projections as a table of number, date and status. It keeps a more button
 * for starting a new projection. Each resume first fetches the projection data, which is stored,
 * parsed by ProjectionGetService into three parallel lists and drawn. That callback then requests
 * the dates, whose reply goes to ConfigurationService and decides whether the more button shows.
 * Both replies reach the same onTaskFisnishGettingData; serviceCount, set temporarily by a
 * wrapping delegate, routes each to its branch. Clicking a number opens SalesProjectionClass in
 * edit mode, and the more button opens it with the whole stored reply.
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
import com.dornetec.kristabApp.MethodInfos.ProjectionDatesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.ProjectionGetDataMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class SalesProjectionDashboardClass extends Activity implements MethodExecutor.TaskDelegate  {
	/**
	 * 0 routes a reply to the data branch and 1 to the configuration branch. It stays 0 at rest
	 * and is 1 only while the wrapping delegate forwards a dates reply.
	 */
	int serviceCount=0;
	/**
	 * Parallel lists: index i of each gives one row's number, date and status.
	 */
	ArrayList projectionNumberList = new ArrayList();
	ArrayList projectionDateList = new ArrayList();
	ArrayList projectionStatusList = new ArrayList();
	/**
	 * Whole reply of the data request, later parsed per projection on click and passed on
	 * unchanged as Response.
	 */
	String responseString="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_projection_dashboard_layout);
		
		TextView topTitle=(TextView)findViewById(R.id.TopTitle);        
		topTitle.setText(getResources().getString(R.string.salesProjectionTitle)); 
		
		ApplicaitonClass.onActivityGetResume(this);
		// Shown up front when entry is required; once data loads, readResponseData and the
		// configuration branch hide it again if any projection exists.
		if ( ApplicaitonClass.isSalesProjectionEntryRequired==1){
		findViewById(R.id.moreBTN).setVisibility(View.VISIBLE);
}
		
	}
	
	private void getSalesProjectionDates()
	{
		MethodExecutor methodExecutor = new MethodExecutor(this);
	    // This delegate forwards the dates reply to the activity's own handler with serviceCount
	    // set to 1, so the configuration branch runs. It then restores the earlier value (normally
	    // 0), so the next data reply is still routed to the data branch.
	    methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
	    	@Override
	    	public void onTaskFisnishGettingData(String result) {
	    		int previousCount=serviceCount;
	    		serviceCount=1;
	    		SalesProjectionDashboardClass.this.onTaskFisnishGettingData(result);
	    		serviceCount=previousCount;
	    	}
	    	@Override
	    	public void onTaskNoInternetConnection(String link, String reqestBodyData) {
	    		SalesProjectionDashboardClass.this.onTaskNoInternetConnection(link, reqestBodyData);
	    	}
	    });
	    
	    MethodInfo methodInfo = new ProjectionDatesMethodInfo();
	    methodExecutor.execute(new MethodInfo[] { methodInfo });
	}
	@Override
    protected void onResume() {
        super.onResume();
        // Only the data request starts here; the dates request is issued from its callback.
        getSalesProjectionData();
    }
	private void getSalesProjectionData()
	{
		// Set before execute so this reply lands in the data branch.
		serviceCount=0;
	    MethodExecutor methodExecutor = new MethodExecutor(this);
	    methodExecutor.setDelegate(this);
	    
	    MethodInfo methodInfo = new ProjectionGetDataMethodInfo(ApplicaitonClass.loginID,ApplicaitonClass.DivisionCode);
	    methodExecutor.execute(new MethodInfo[] { methodInfo });
	}
	
	@Override
	public void onTaskFisnishGettingData(String result) {
	    if(this.serviceCount==0)
	    {
		    // The reply is stored and drawn before the dates request goes out, so
		    // projectionNumberList is already filled when the configuration branch checks it.
		    responseString=result;
		    readResponseData();
		    getSalesProjectionDates();
	    }
	    else if(this.serviceCount==1)
	    {
	    	ConfigurationService configurationService=new ConfigurationService();
           	configurationService.getConfiguration(result);
	    	// With projections the button hides; with none it shows only if entry is required, and
	    	// otherwise keeps its current visibility.
	    	if(projectionNumberList.size()>0)
	    	{
	    		findViewById(R.id.moreBTN).setVisibility(View.GONE);
	    	}else {if ( ApplicaitonClass.isSalesProjectionEntryRequired==1){
	        		findViewById(R.id.moreBTN).setVisibility(View.VISIBLE);
	    	}} 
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
		// The dashboard's full reply is passed even when starting a new projection.
		intent.putExtra("Response",responseString);
		startActivity(intent);
	}
	
	private void readResponseData()
	{
		// Cleared first so a repeated resume replaces the rows instead of appending to them.
		projectionNumberList.clear();
	    projectionDateList.clear();
	    projectionStatusList.clear();
		ProjectionGetService projectionGetService=new ProjectionGetService();
	    projectionGetService.readResponseData(responseString);
	    projectionNumberList.addAll(projectionGetService.projectionNumberList);
	    projectionDateList.addAll(projectionGetService.projectionDateList);
	    projectionStatusList.addAll(projectionGetService.projectionStatusList);
	    
		
		if(projectionNumberList.size()>0)
			createView();
		else
		{
			// Empty reply: the header shows NO DATA FOUND with its other two columns hidden, and
			// any old rows are removed.
			LinearLayout mainLayoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
		    mainLayoutHeader.removeAllViews();
		    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View layoutViewHeader = layoutInflater.inflate(R.layout.single_row_layout, null);
		    FonTextViewRegular projectionEmpHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c1Text);
		    projectionEmpHeader.setText("NO DATA FOUND");
		    projectionEmpHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
		    layoutViewHeader.findViewById(R.id.c2Text).setVisibility(View.GONE);
		    layoutViewHeader.findViewById(R.id.c3Text).setVisibility(View.GONE);
		    mainLayoutHeader.addView(layoutViewHeader);	
		    LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.mainLayout);
		    mainLalyout.removeAllViews();
		}
		// Hides the button as soon as rows exist, without waiting for the dates reply, which
		// repeats the same check.
		if(projectionNumberList.size()>0)
    	{
    		findViewById(R.id.moreBTN).setVisibility(View.GONE);
    	}
			
	}
	
	/**
	 * Builds a header of number, date and status in french_blue on a grey background, a 1-pixel
	 * black divider, then one row per projection, each followed by its own divider. The loop reads
	 * the date and status lists at the number list's indexes.
	 */
	private void createView()
	{
		ApplicaitonClass.crashlyticsLog("SalesProjectionDashboardClass", "createView", "");
		 LinearLayout mainLayoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
		    mainLayoutHeader.removeAllViews();
		    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View layoutViewHeader = layoutInflater.inflate(R.layout.single_row_layout, null);
		    FonTextViewRegular projectionNumberHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c1Text);
		    projectionNumberHeader.setText("Proj Number");
		    projectionNumberHeader.setTextColor(getResources().getColor(R.color.french_blue));
		    FonTextViewRegular projectionDateHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c2Text);
		    projectionDateHeader.setText("Date");
		    projectionDateHeader.setTextColor(getResources().getColor(R.color.french_blue));
		    FonTextViewRegular projectionStatusHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c3Text);
		    projectionStatusHeader.setText("Status");
		    projectionStatusHeader.setTextColor(getResources().getColor(R.color.french_blue));
		    projectionStatusHeader.setVisibility(View.VISIBLE);
		    layoutViewHeader.setBackgroundColor(getResources().getColor(R.color.greyColor));
		    mainLayoutHeader.addView(layoutViewHeader);
		    
		    //Add Line view under Header
		    View dividerLineHeader = new View(this);
		    LayoutParams params = new LayoutParams(
		            LayoutParams.MATCH_PARENT, 1);
		    dividerLineHeader.setLayoutParams(params);
		    dividerLineHeader.setBackgroundColor(Color.parseColor("#000000"));
		    mainLayoutHeader.addView(dividerLineHeader);
		    
		    LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.mainLayout);
		    mainLalyout.removeAllViews();
		    for (int i = 0; i < projectionNumberList.size(); i++) {
		        LayoutInflater layoutInflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        View layoutView = layoutInflater1.inflate(R.layout.single_row_layout, null);
		        FonTextViewRegular projectionNumberTextView = (FonTextViewRegular) layoutView.findViewById(R.id.c1Text);
		        projectionNumberTextView.setText(projectionNumberList.get(i).toString());
		        // Every number here is an underlined link, whatever the entry flag.
		        projectionNumberTextView.setPaintFlags(projectionNumberTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		        projectionNumberTextView.setOnClickListener(invoiceclick);
		        FonTextViewRegular projectionDateTextView = (FonTextViewRegular) layoutView.findViewById(R.id.c2Text);
		        projectionDateTextView.setText(projectionDateList.get(i).toString());
		        FonTextViewRegular projectionStatusTextView = (FonTextViewRegular) layoutView.findViewById(R.id.c3Text);
		        projectionStatusTextView.setText(projectionStatusList.get(i).toString());
		        projectionStatusTextView.setVisibility(View.VISIBLE);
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
	 * Reads the projection number from the clicked cell's text; the cast holds because only number
	 * cells get this listener.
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
 		 * Parses the stored reply for the chosen projection and opens SalesProjectionClass in edit
 		 * mode. It sends the same product Bundle and extras as the approval screen, except that no
 		 * displayName is sent.
 		 */
 		private void callProjectionEditIntent(String projectionNumber)
 		{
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
 			intent.putExtra("Response",responseString);
 			startActivity(intent);
 		}

}
