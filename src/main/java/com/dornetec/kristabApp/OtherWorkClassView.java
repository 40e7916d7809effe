/*
 * Shows a menu screen of non-field-work tiles, each of which opens another screen of the app.
 * onCreate measures the display, loads master data from offline storage, then calls
 * LoadingResponseData. That method parses offline home-screen data into four customer counts and
 * picks one of two builders based on ApplicaitonClass.isAppInViewMode. Each builder fills parallel
 * label, id and rounding lists plus an id-to-icon lookup, then calls loadOtherWorkMenusLayout to
 * draw the tiles three per row. A tile click stores the tile's id in workTypeString, and
 * otherWorksButtonAction turns that id into an activity launch or a "No Customers" toast.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.kcmfiles.MappedCustomersListClass;
import com.dornetec.kristabApp.kcmfiles.MappingCustomerListClass;
import com.dornetec.kristabApp.kcmfiles.NewEntryCustomerTypeSelectionClass;
import com.dornetec.kristabApp.kcmfiles.PendingCustomerViewClass;
import com.dornetec.kristabApp.kcmfiles.RejectionsListViewClass;
import com.dornetec.kristabApp.kcmfiles.UnMappedCustomersListClass;

import java.util.ArrayList;

/**
 * Most of the behaviour depends on static flags in ApplicaitonClass (internet presence and the
 * is...Required switches), read each time the menu lists are rebuilt.
 */
public class OtherWorkClassView extends Activity
{
	/**
	 * Starts null on every new instance, so onCreate always fetches the master file from offline
	 * storage.
	 */
	String masterData_String;
	/**
	 * Size from Display.getSize; height and width below come from DisplayMetrics, and only those
	 * two drive tile sizing.
	 */
	int height_Screen, width_Screen;
	/**
	 * Parallel lookup: the id at position k in menuIconsIDArray has its icon text at position k in
	 * otherWorkMenuIconsArray, so both must be appended to together.
	 */
	ArrayList menuIconsIDArray=new ArrayList(),otherWorkMenuIconsArray=new ArrayList();
	ToastClass toastClass=new ToastClass();
	/**
	 * Parallel tile lists: tile n shows label workTypeArray[n] and dispatches on id
	 * workTypeIDArray[n]; roundCornderList[n] must exist for the same n.
	 */
	ArrayList workTypeArray=new ArrayList(),workTypeIDArray=new ArrayList();
	int height=0 ,width=0;
	/**
	 * Reset and refilled by each LoadingResponseData call; zero makes the matching customer action
	 * show a toast instead of opening a list.
	 */
	int mappedCount=0,unmappedCount=0,pendingCount=0,rejectionCount=0;
	ArrayList roundCornderList=new ArrayList();
	String workTypeString="";
	/**
	 * Tile views get their position in workTypeIDArray as their view id, so getId is a list index,
	 * not an R.id value; only views set up that way may use this listener.
	 */
	View.OnClickListener otherMenuLayoutclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "otherMenuLayoutclick","");
			LinearLayout l=(LinearLayout) v;
			int id=l.getId();
			// Sets the shared field that otherWorksButtonAction reads, so it must be assigned
			// before that call.
			workTypeString=workTypeIDArray.get(id).toString();
			otherWorksButtonAction();
		}
	};
	/**
	 * The icon inside a tile has its own click listener and the same index as the tile id, so
	 * tapping either the icon or the rest of the tile leads to the same action.
	 */
	View.OnClickListener otherMenuFontViewLayoutclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "otherMenuFontViewLayoutclick","");
			FontView l=(FontView) v;
			int id=l.getId();
			workTypeString=workTypeIDArray.get(id).toString();
			otherWorksButtonAction();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_work_view_layout);

		// Sizes are read before LoadingResponseData, because building the tiles uses width and
		// height.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width_Screen = size.x;
		height_Screen = size.y;
		if(masterData_String==null || masterData_String.length()==0)
		{
			masterData_String = ApplicaitonClass.getServiceDataFromOffline(
					getApplicationContext(), "Masterfile");
		}
		// An empty argument makes LoadingResponseData read the cached home-screen data itself.
		LoadingResponseData("");
	}
	/**
	 * Opens the same screen as the Leave tile (id 15) reached through otherWorksButtonAction.
	 */
	public void LeaveActionClicked(View v)
	{
		ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "LeaveActionClicked","");
		Intent i=new Intent(OtherWorkClassView.this,LeaveSummy.class);
		startActivity(i);
	}
	/**
	 * Rebuilds counts and the whole menu from a home-screen data string. An empty string means
	 * load it from OfflineFiles; a null argument would throw at length().
	 */
	public void LoadingResponseData(String offlineFetching)
	{
		ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "LoadingResponseData","");
		mappedCount=0;
		unmappedCount=0;
		pendingCount=0;
		rejectionCount=0;
		if(offlineFetching.length() == 0)
		{
			OfflineFiles files=new OfflineFiles(this);
			offlineFetching=files.getHomeScreenData();
		}
		HomeScreenCountsServices homeScreenCountsServices=new HomeScreenCountsServices();
		// getDisplayCount fills the service's public count fields, which are copied out next, so
		// it must run first.
		homeScreenCountsServices.getDisplayCount(offlineFetching);
		mappedCount=homeScreenCountsServices.mappedCount;
		unmappedCount=homeScreenCountsServices.unmappedCount;
		pendingCount=homeScreenCountsServices.pendingCount;
		rejectionCount=homeScreenCountsServices.rejectionCount;
		homeScreenCountsServices.getOtherWorkDetails(offlineFetching);
		// View mode builds a smaller menu without the new-customer, secondary-location, claims and
		// mapped/unmapped tiles.
		if(ApplicaitonClass.isAppInViewMode)
		{
			collectMappingCountsinViewMode();
		}
		else
		{
			collectMappingCounts();
		}
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Each return to this screen clears shared entry state held in ApplicaitonClass and marks
		// other-work status "1", so a screen opened from here starts without data left over from a
		// previous entry.
		ApplicaitonClass.emptyFields();
		ApplicaitonClass.otherWorkStatus="1";
		ApplicaitonClass.dcrOrderBookingEntry="0";
		ApplicaitonClass.mappingRejectedReasonID="";
		ApplicaitonClass.mappingRejectedReason="";
		ApplicaitonClass.clearDCROrderBookingData();
		ApplicaitonClass.activityResumed();
		ApplicaitonClass.onActivityGetResume(OtherWorkClassView.this);
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		ApplicaitonClass.activityPaused();
	}
	/**
	 * Only the field-work button is handled; any other view passed in is ignored.
	 */
	public void workTypeButtonAction(View v) 
	{
		ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "workTypeButtonAction","");
		if(v.getId()==R.id.fieldWorkButton)
		{
			Intent i=new Intent(OtherWorkClassView.this,HomeClass.class);
			startActivity(i);
		}
	}
	/**
	 * Draws one row per three entries of workTypeArray into otherWorkTypeLayout, inside a new
	 * ScrollView. Each tile holds a FontView for its icon or count and a TextView for its label.
	 */
	private void loadOtherWorkMenusLayout() 
	{
		ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "loadOtherWorkMenusLayout","");
		LinearLayout otherworkLayout=(LinearLayout)findViewById(R.id.otherWorkTypeLayout);
		// The container is cleared first so that a rebuild replaces the old grid instead of adding
		// a second one.
		otherworkLayout.removeAllViews();
		URLClass.applyBounceAnimation(OtherWorkClassView.this, otherworkLayout);
		int counter=0;
		ScrollView scrollView=new ScrollView(this);
		LinearLayout mainLayout=new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		// All three tiles of a row get the same weight, so they split the row width equally.
		int layoutparamWeight=3;
		int textSize=30;
		
		// Tile height: width/3 + 20, e.g. 1080 px wide gives 380 px.
		int colorCode=width/3+20;
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, colorCode,layoutparamWeight);
		layoutParams.setMargins(1, 1, 1, 1);
		
		// The icon box is a square one sixth of the screen width, e.g. 180 px on a 1080 px wide
		// screen.
		int layoutTextSize = width/6;
		int layoutTextSize2 = width/6;
		LinearLayout.LayoutParams layoutTextParams=new LinearLayout.LayoutParams(layoutTextSize,layoutTextSize2);
		layoutTextParams.setMargins(0, 2, 0, 2);
		layoutTextParams.gravity=Gravity.CENTER;
		// Tall screens get shorter tiles: 1080/3.65 = 295.89, cast to 295 px.
		if(height>1950){
			layoutparamWeight=3;
			textSize=30;
			
			colorCode=(int) (width/3.65);
			layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, colorCode,layoutparamWeight);
			layoutParams.setMargins(1, 1, 1, 1);
		}else if(width<=500) {
			layoutparamWeight=3;
			textSize=30;
		}
		// All six colour strings hold the same value, so the alternating row colours chosen below
		// currently come out the same.
		String menuTextColor="#5f97e0",otherMenuTextColor="#5f97e0",deactivateMappingTextColor="#5f97e0";
		String menuTextColorLight="#5f97e0",otherMenuTextColorLight="#5f97e0",deactivateMappingTextColorLight="#5f97e0";
		try{
			// Three menu tiles per row
			for(int i=0;i<workTypeArray.size();i=i+3)
			{
				// Looks up the tile's icon through its id. On -1 the tile keeps no listener and no
				// id, so it shows only its label and does nothing when tapped.
				int index=menuIconsIDArray.indexOf(workTypeIDArray.get(i).toString());
				System.out.print(index);
				LinearLayout secondLinearLayout=new LinearLayout(this);
				secondLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				secondLinearLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.greenVisits));
				
				LinearLayout linearLayout=new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setGravity(Gravity.CENTER_VERTICAL);
				FontView fontView=new FontView(this);
				fontView.setTextColor(Color.WHITE);
				fontView.setLayoutParams(layoutTextParams);
				fontView.setTextSize(textSize);
				fontView.setAllCaps(false);
				fontView.setPadding(0,0,0,0);
				fontView.setBackground(null);
				fontView.setShadowLayer(5,0, 0, Color.GRAY);
				
				TextView textView=new TextView(this);
				textView.setText(workTypeArray.get(i).toString());
				textView.setTextAppearance(this, R.style.Textview_Regular);
				textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				textView.setTextColor(Color.WHITE);
				if(index!=-1)
				{
					linearLayout.setOnClickListener(otherMenuLayoutclick);
					// The id is the tile's list position, which the click listeners read back to
					// find its work-type id.
					linearLayout.setId(i);
					
					fontView.setText(otherWorkMenuIconsArray.get(index).toString());
					fontView.setOnClickListener(otherMenuFontViewLayoutclick);
					fontView.setId(i);
					// Count tiles are flagged "1" and get a round white border with text 10 sp
					// smaller; their FontView shows the count, not an icon glyph.
					if(roundCornderList.get(i).toString().equals("1")){
						roundCornerView(fontView);
						fontView.setTextSize(textSize-10);
					}
				}
				linearLayout.addView(fontView);
				linearLayout.addView(textView);
				
				if(counter==0)
				{
					linearLayout.setBackgroundColor(Color.parseColor(menuTextColor));
				}
				else{
					linearLayout.setBackgroundColor(Color.parseColor(menuTextColorLight));
				}
				
				// The second and third tiles are always created. When the list ends mid-row they
				// stay blank, with no background or listener, so the last row keeps three equal
				// slots. For example, 7 entries give rows at i = 0, 3 and 6, and the last row has
				// one filled and two blank tiles.
				LinearLayout linearLayout2=new LinearLayout(this);
				linearLayout2.setOrientation(LinearLayout.VERTICAL);
				linearLayout2.setLayoutParams(layoutParams);
				linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
				FontView fontView2=new FontView(this);
				fontView2.setTextColor(Color.WHITE);
				fontView2.setLayoutParams(layoutTextParams);
				fontView2.setTextSize(textSize);
				fontView2.setAllCaps(false);
				fontView2.setPadding(0,0,0,0);
				fontView2.setBackground(null);
				fontView2.setShadowLayer(5,0, 0, Color.GRAY);
				
				TextView textView2=new TextView(this);
				textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				textView2.setTextAppearance(this, R.style.Textview_Regular);
				textView2.setTextColor(Color.WHITE);
				// Guards the i+1 lookups; without it a row with a missing second entry would throw
				// IndexOutOfBoundsException.
				if(workTypeArray.size()>i+1)
				{
					textView2.setText(workTypeArray.get(i+1).toString());
					if(counter==0)
					{
						linearLayout2.setBackgroundColor(Color.parseColor(otherMenuTextColor));
					}
					else{
						linearLayout2.setBackgroundColor(Color.parseColor(otherMenuTextColorLight));
					}
					int index2=menuIconsIDArray.indexOf(workTypeIDArray.get(i+1).toString());
					if(index2!=-1)
					{
						linearLayout2.setOnClickListener(otherMenuLayoutclick);
						linearLayout2.setId(i+1);
						
						fontView2.setText(otherWorkMenuIconsArray.get(index2).toString());
						fontView2.setOnClickListener(otherMenuFontViewLayoutclick);
						fontView2.setId(i+1);
						if(roundCornderList.get(i+1).toString().equals("1")){
							roundCornerView(fontView2);
							fontView2.setTextSize(textSize-10);
						}
					}
				}
				linearLayout2.addView(fontView2);
				linearLayout2.addView(textView2);
				
				LinearLayout linearLayout3=new LinearLayout(this);
				linearLayout3.setOrientation(LinearLayout.VERTICAL);
				linearLayout3.setLayoutParams(layoutParams);
				linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
				FontView fontView3=new FontView(this);
				fontView3.setTextColor(Color.WHITE);
				fontView3.setLayoutParams(layoutTextParams);
				fontView3.setTextSize(textSize);
				fontView3.setAllCaps(false);
				fontView3.setPadding(0,0,0,0);
				fontView3.setBackground(null);
				fontView3.setShadowLayer(5,0, 0, Color.GRAY);
				
				TextView textView3=new TextView(this);
				textView3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				textView3.setTextAppearance(this, R.style.Textview_Regular);
				textView3.setTextColor(Color.WHITE);
				// Same guard for the third slot at i+2.
				if(workTypeArray.size()>i+2)
				{
					textView3.setText(workTypeArray.get(i+2).toString());
					if(counter==0)
					{
						linearLayout3.setBackgroundColor(Color.parseColor(deactivateMappingTextColor));
					}
					else{
						linearLayout3.setBackgroundColor(Color.parseColor(deactivateMappingTextColorLight));
					}
					int index3=menuIconsIDArray.indexOf(workTypeIDArray.get(i+2).toString());
					if(index3!=-1)
					{
						linearLayout3.setOnClickListener(otherMenuLayoutclick);
						linearLayout3.setId(i+2);
						
						fontView3.setText(otherWorkMenuIconsArray.get(index3).toString());
						fontView3.setOnClickListener(otherMenuFontViewLayoutclick);
						fontView3.setId(i+2);
						if(roundCornderList.get(i+2).toString().equals("1")){
							roundCornerView(fontView3);
							fontView3.setTextSize(textSize-10);
						}
					}
				}
				linearLayout3.addView(fontView3);
				linearLayout3.addView(textView3);
				
				secondLinearLayout.addView(linearLayout);
				secondLinearLayout.addView(linearLayout2);
				secondLinearLayout.addView(linearLayout3);
				mainLayout.addView(secondLinearLayout);
				
				// Flips between 0 and 1 on each row to choose the normal or light colour for the
				// next row.
				if(counter==0)
					counter=1;
				else 
					counter=0;
			}
			// The ScrollView is attached only after the loop. If any exception occurs, nothing is
			// added and the container stays empty because it was cleared earlier.
			scrollView.addView(mainLayout);
			otherworkLayout.addView(scrollView);
		}
		catch(Exception e)
		{
			// Any failure while building, such as a missing roundCornderList entry, is only logged
			// to Crashlytics; the screen shows no grid.
			Crashlytics.logException(e);
		}
	}
	/**
	 * Maps the id in workTypeString to a screen. "2501" only resets workTypeString to "0". Ids
	 * with no branch, such as 3 to 14 from the icon table, do nothing.
	 */
	private void otherWorksButtonAction() {
		if(workTypeString.equals("15")){
			leaveSummaryActivity();
		}
		else if(workTypeString.equals("2501")){
			workTypeString="0";
		}
		else if(workTypeString.equals("2500")){
			settingButtonAction();
		}
		else if(workTypeString.equals("2502")){
			secondarySalesAction();
		}
		else if(workTypeString.equals("2503")){
			backDatedReportingAction();
		}
		else if(workTypeString.equals("2504")){
			claimsExpensesAction();
		}
		else if(workTypeString.equals("2505")){
			mappedCustomerAction();
		}
		else if(workTypeString.equals("2511")){
			unMappedCustomerAction();
		}
		else if(workTypeString.equals("2506")){
			deactivateCustomerAction();
		}
		else if(workTypeString.equals("2507")){
			rejectionsCustomerAction();
		}
		else if(workTypeString.equals("2508")){
			newCustomerAction();
		}
		else if(workTypeString.equals("2509")){
			pendingCustomerAction();
		}
		else if(workTypeString.equals("2510")){
			secondaryLocationCustomerAction();
		}
		else if(workTypeString.equals("2518")){
			otherWorkTypeAction();
		}else if(workTypeString.equals("2519")){
			otherWorkTypeDashboardAction();
		}
	}
	public void settingButtonAction()
	{
		Intent co=new Intent(this,SettingsClass.class);
		startActivity(co);
	}
	public void secondarySalesAction()
	{
		Intent co=new Intent(this,SecondarySalesClass.class);
		startActivity(co);
	}
	public void backDatedReportingAction()
	{
		Intent co=new Intent(this,ReportingBackDatedClass.class);
		startActivity(co);
	}
	public void claimsExpensesAction()
	{
		Intent co=new Intent(this,ClaimsExpensesClass.class);
		startActivity(co);
	}
	private void leaveSummaryActivity() {
		Intent leaveSummary=new Intent(OtherWorkClassView.this,LeaveSummy.class);
		startActivity(leaveSummary);
	}
	/**
	 * Opens the mapped list only when mappedCount is non-zero; pageToLoad is set to 0 in shared
	 * state before the launch.
	 */
	public void mappedCustomerAction()
	{
		if(mappedCount!=0)
		{
			ApplicaitonClass.pageToLoad=0;
			Intent kcm=new Intent(OtherWorkClassView.this,MappedCustomersListClass.class);
			startActivity(kcm);
		}
		else
		{
			toastClass.ToastCalled(OtherWorkClassView.this, "No Customers");
		}
	}
	public void unMappedCustomerAction()
	{
		ApplicaitonClass.pageToLoad=0;
		Intent kcm=new Intent(OtherWorkClassView.this,UnMappedCustomersListClass.class);
		startActivity(kcm);
	}
	/**
	 * Opens the same activity as secondaryLocationCustomerAction; the two differ only in the
	 * pageToLoad value set before the launch (1 here, 3 there).
	 */
	public void deactivateCustomerAction()
	{
		ApplicaitonClass.pageToLoad=1;
		Intent kcm=new Intent(OtherWorkClassView.this,MappingCustomerListClass.class);
		startActivity(kcm);
	}

	public void rejectionsCustomerAction()
	{
		// A zero rejection count shows "No Customers" instead of opening the list; the same rule
		// holds for pending below.
		if(rejectionCount!=0)
		{
			Intent kcm=new Intent(OtherWorkClassView.this,RejectionsListViewClass.class);
			startActivity(kcm);
		}
		else
		{
			toastClass.ToastCalled(OtherWorkClassView.this, "No Customers");
		}
	}
	public void newCustomerAction()
	{
		Intent kcm=new Intent(OtherWorkClassView.this,NewEntryCustomerTypeSelectionClass.class);
		startActivity(kcm);
	}
	public void pendingCustomerAction()
	{
		if(pendingCount!=0)
		{
			Intent kcm=new Intent(OtherWorkClassView.this,PendingCustomerViewClass.class);
			startActivity(kcm);
		}
		else
		{
			toastClass.ToastCalled(OtherWorkClassView.this, "No Customers");
		}
	}
	public void secondaryLocationCustomerAction()
	{
		ApplicaitonClass.pageToLoad=3;
		Intent kcm=new Intent(OtherWorkClassView.this,MappingCustomerListClass.class);
		startActivity(kcm);
	}
	public void otherWorkTypeAction()
	{
		Intent kcm=new Intent(OtherWorkClassView.this,OtherWorkTypeClass.class);
		startActivity(kcm);
	}
	public void otherWorkTypeDashboardAction(){
		Intent history=new Intent(OtherWorkClassView.this,HistoryViewClass.class);
		startActivity(history);
	}
	public void workTypeScreenAction(View v)
	{
	}
	/**
	 * Builds the view-mode menu. When offline, workTypeArray stays empty and the grid has no rows.
	 * Example online with secondary sales and deactivate enabled, back-dated off, and rejected
	 * enabled: SETTINGS, Leave, SECONDARY SALES, DEACTIVATE CUSTOMER, HISTORY, REJECTED CUSTOMERS
	 * gives six tiles in two rows, with rounding flags 0,0,0,0,0,1.
	 */
	private void collectMappingCountsinViewMode() 
	{
		ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "collectMappingCountsinViewMode","");
		// All four lists are cleared so that repeated calls do not duplicate tiles or shift the
		// parallel indices.
		otherWorkMenuIconsArray.clear();
		menuIconsIDArray.clear();
		workTypeArray.clear();
		workTypeIDArray.clear();
		// This order must match menuIconsIDArray entry for entry; both lists have 23 entries here.
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_training));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_induction));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_salesclose));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_hqvisit));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_camp));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_campaign));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_transit));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_meeting));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_inhouseprogram));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_strategymeet));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_leave));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_strike));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_campPlan));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_allowance));
		// For Settings, Secondary Sales, Back Dated Reporting, Claims, Expenses
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_setting));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_secondarySales));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_calender));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_claimsExpenses));
		// For Deactivate Customer, New Customer, Secondary Location, Other Work Type, History
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_unmapp));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_add));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_2Location));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_training));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_induction));

		menuIconsIDArray.add("3");
		menuIconsIDArray.add("4");
		menuIconsIDArray.add("5");
		menuIconsIDArray.add("6");
		menuIconsIDArray.add("8");
		menuIconsIDArray.add("9");
		menuIconsIDArray.add("10");
		menuIconsIDArray.add("12");
		menuIconsIDArray.add("13");
		menuIconsIDArray.add("14");
		menuIconsIDArray.add("15");
		menuIconsIDArray.add("17");
		menuIconsIDArray.add("18");
		menuIconsIDArray.add("2501");
		menuIconsIDArray.add("2500");
		menuIconsIDArray.add("2502");
		menuIconsIDArray.add("2503");
		menuIconsIDArray.add("2504");
		menuIconsIDArray.add("2506");
		menuIconsIDArray.add("2508");
		menuIconsIDArray.add("2510");
		menuIconsIDArray.add("2518");
		menuIconsIDArray.add("2519");
		if(ApplicaitonClass.isInternetPresent){
			workTypeArray.add("SETTINGS");
			workTypeIDArray.add("2500");

			workTypeArray.add("Leave");
			workTypeIDArray.add("15");
			if(ApplicaitonClass.isSecondarySalesRequired==1)
			{
				workTypeArray.add("SECONDARY SALES");
				workTypeIDArray.add("2502");
			}
			if(ApplicaitonClass.isDCRBackDatedEntryRequired==1)
			{
				workTypeArray.add("BACK DATED REPORTING");
				workTypeIDArray.add("2503");
			}
		}
		if((ApplicaitonClass.isDeactivateMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			workTypeArray.add("DEACTIVATE CUSTOMER");
			workTypeIDArray.add("2506");
		}

		if(ApplicaitonClass.isInternetPresent){
			workTypeArray.add("HISTORY");
			workTypeIDArray.add("2519");
		}

		// One "0" is added per tile so far, so flag positions line up with tile positions before
		// count tiles are appended.
		roundCornderList.clear();
		for(int i=0;i<workTypeArray.size();i++){
			roundCornderList.add("0");
		}
		// A count tile adds its id and the count text to the icon lookup, so indexOf finds the
		// number as the tile's "icon". For example, rejectionCount 4 puts "2507" at lookup
		// position 23 with text "4". It also adds a "1" flag so the count is drawn in a round
		// border.
		if((ApplicaitonClass.isRejectedMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			menuIconsIDArray.add("2507");
			otherWorkMenuIconsArray.add(""+rejectionCount);
			workTypeArray.add("REJECTED CUSTOMERS");
			workTypeIDArray.add("2507");
			roundCornderList.add("1");
		}
		if((ApplicaitonClass.isPendingMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			menuIconsIDArray.add("2509");
			otherWorkMenuIconsArray.add(""+pendingCount);
			workTypeArray.add("PENDING CUSTOMERS");
			workTypeIDArray.add("2509");
			roundCornderList.add("1");
		}
		loadOtherWorkMenusLayout();
	}

	/**
	 * Builds the full menu. OTHER WORK TYPE is always added first, so even offline the grid shows
	 * that one tile. Every other tile requires ApplicaitonClass.isInternetPresent.
	 */
	private void collectMappingCounts() 
	{
		ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "collectMappingCounts","");
		otherWorkMenuIconsArray.clear();
		menuIconsIDArray.clear();
		workTypeArray.clear();
		workTypeIDArray.clear();
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_training));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_induction));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_salesclose));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_hqvisit));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_camp));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_campaign));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_transit));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_meeting));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_inhouseprogram));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_strategymeet));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_leave));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_strike));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_campPlan));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_allowance));
		// For Settings, Secondary Sales, Back Dated Reporting, Claims, Expenses
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_setting));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_secondarySales));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_calender));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_claimsExpenses));
		// For Deactivate Customer, New Customer, Secondary Location, Other Work Type, History
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_unmapp));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_add));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_2Location));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_training));
		otherWorkMenuIconsArray.add(getResources().getString(R.string.icon_induction));
		
		menuIconsIDArray.add("3");
		menuIconsIDArray.add("4");
		menuIconsIDArray.add("5");
		menuIconsIDArray.add("6");
		menuIconsIDArray.add("8");
		menuIconsIDArray.add("9");
		menuIconsIDArray.add("10");
		menuIconsIDArray.add("12");
		menuIconsIDArray.add("13");
		menuIconsIDArray.add("14");
		menuIconsIDArray.add("15");
		menuIconsIDArray.add("17");
		menuIconsIDArray.add("18");
		menuIconsIDArray.add("2501");
		menuIconsIDArray.add("2500");
		menuIconsIDArray.add("2502");
		menuIconsIDArray.add("2503");
		menuIconsIDArray.add("2504");
		menuIconsIDArray.add("2506");
		menuIconsIDArray.add("2508");
		menuIconsIDArray.add("2510");
		menuIconsIDArray.add("2518");
		menuIconsIDArray.add("2519");
		// This is the only tile added without any condition.
		workTypeArray.add("OTHER WORK TYPE");
		workTypeIDArray.add("2518");
		if(ApplicaitonClass.isInternetPresent){
			workTypeArray.add("SETTINGS");
			workTypeIDArray.add("2500");

			workTypeArray.add("LEAVE");
			workTypeIDArray.add("15");
			if(ApplicaitonClass.isSecondarySalesRequired==1)
			{
				workTypeArray.add("SECONDARY SALES");
				workTypeIDArray.add("2502");
			}
			if(ApplicaitonClass.isDCRBackDatedEntryRequired==1)
			{
				workTypeArray.add("BACK DATED REPORTING");
				workTypeIDArray.add("2503");
			}
			if(ApplicaitonClass.isDisplayClaimsExpensesRequired==1)
			{
				workTypeArray.add("CLAIMS EXPENSES");
				workTypeIDArray.add("2504");
			}
		}
		if((ApplicaitonClass.isNewCustomerMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			workTypeArray.add("NEW CUSTOMER");
			workTypeIDArray.add("2508");
		}
		if((ApplicaitonClass.isSecondaryLocationMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			workTypeArray.add("SECONDARY LOCATION");
			workTypeIDArray.add("2510");
		}
		if((ApplicaitonClass.isDeactivateMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			workTypeArray.add("DEACTIVATE CUSTOMER");
			workTypeIDArray.add("2506");
		}
		if(ApplicaitonClass.isInternetPresent){
			workTypeArray.add("HISTORY");
			workTypeIDArray.add("2519");
		}
		// Flags are rebuilt here for the same reason as in the view-mode builder: positions up to
		// this point are plain tiles marked "0".
		roundCornderList.clear();
		for(int i=0;i<workTypeArray.size();i++){
			roundCornderList.add("0");
		}
		// Mapped and unmapped count tiles are both gated by isEditMappingRequired, so they appear
		// or disappear together.
		if((ApplicaitonClass.isEditMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			menuIconsIDArray.add("2505");
			otherWorkMenuIconsArray.add(""+mappedCount);
			workTypeArray.add("MAPPED CUSTOMERS");
			workTypeIDArray.add("2505");
			roundCornderList.add("1");
		}
		if((ApplicaitonClass.isEditMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			menuIconsIDArray.add("2511");
			otherWorkMenuIconsArray.add(""+unmappedCount);
			workTypeArray.add("UNMAPPED CUSTOMERS");
			workTypeIDArray.add("2511");
			roundCornderList.add("1");
		}
		if((ApplicaitonClass.isRejectedMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			menuIconsIDArray.add("2507");
			otherWorkMenuIconsArray.add(""+rejectionCount);
			workTypeArray.add("REJECTED CUSTOMERS");
			workTypeIDArray.add("2507");
			roundCornderList.add("1");
		}
		// Pending is appended last, so when all four count tiles are present they appear in the
		// order mapped, unmapped, rejected, pending.
		if((ApplicaitonClass.isPendingMappingRequired==1)&&(ApplicaitonClass.isInternetPresent))
		{
			menuIconsIDArray.add("2509");
			otherWorkMenuIconsArray.add(""+pendingCount);
			workTypeArray.add("PENDING CUSTOMERS");
			workTypeIDArray.add("2509");
			roundCornderList.add("1");
		}
		loadOtherWorkMenusLayout();
	}

	/**
	 * Gives a count tile a white 2 px outline. The corner radius is width/6, the full side of the
	 * square icon box (180 px at width 1080), so the corners are rounded as far as the box allows.
	 */
	private void roundCornerView(FontView view){
		ApplicaitonClass.crashlyticsLog("OtherWorkClassView", "roundCornerView","");
		int colorCode=width/6;

		GradientDrawable border = new GradientDrawable();
		border.setCornerRadius(colorCode);
		border.setStroke(2, Color.WHITE);
		view.setBackground(border);
	}
}
