/*
 * Shows the collections list. Each time the screen resumes, it fetches dashboard data with
 * GetCollectionDashboardMethodInfo. The callback stores the raw reply for offline use, then parses
 * it into four parallel lists: ids, customer names, cheque numbers and customer types. It then
 * updates the title count and binds an OrderCollectionListAdapter. A history button is added when
 * ApplicaitonClass reports internet, and a menu panel is toggled for roles 6 and 7.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.CollectionsDashboardServiceData;
import com.dornetec.kristabApp.MethodInfos.GetCollectionDashboardMethodInfo;
import com.dornetec.kristabApp.supportfiles.MenuActions;
import com.dornetec.kristabApp.supportfiles.MenuAdapter;
import com.dornetec.kristabApp.supportfiles.MenuModelObjects;

import java.util.ArrayList;
import java.util.List;

public class CollectionDashboardClass extends Activity implements
		MethodExecutor.TaskDelegate {

	ListView listView;
	OrderCollectionListAdapter adapter;
	/**
	 * Rows shown in the list: the customer names, or one "NO DATA FOUND" row.
	 */
	List<String> arrayList = new ArrayList<String>();
	/**
	 * Parallel to customerNamesArray, each index describing the same collection. All are cleared
	 * and refilled on every load.
	 */
	ArrayList collectionIDArray = new ArrayList();
	ArrayList customerNamesArray = new ArrayList();
	ArrayList chequeNoArray = new ArrayList(); 
	ArrayList customerTypesArray = new ArrayList();
	String selectedCustomerName = "";
	
	String jsonResponseData = "";
	ToastClass toastClass = new ToastClass();
	
	/**
	 * Tracks whether the menu panel is open, so the menu button toggles it.
	 */
	boolean isMenuVisible = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderbooking_dashboard_layout);

		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		// Before the first load, the title uses the "count" extra. A missing extra concatenates as
		// "null".
		TopTitle.setText(getResources().getString(R.string.collectionsDashboardTitle)
				+ "(" + getIntent().getStringExtra("count") + ")");

		ApplicaitonClass.crashlyticsLog("CollectionDashboardClass", "onCreate", "");
		listView = (ListView) findViewById(R.id.listView);
		// Runs before isInternetPresent is read below.
		ApplicaitonClass.onActivityGetResume(CollectionDashboardClass.this);
		if (ApplicaitonClass.isInternetPresent) {
			FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
			topRightButton.setVisibility(View.VISIBLE);
			topRightButton.setText(getResources().getString(R.string.icon_induction));
			topRightButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							HistoryViewClass.class);
					// Opens the history screen with filterView "2".
					intent.putExtra("filterView", "2");
					startActivity(intent);
				}
			});
		}
		callMenuAction();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume runs after onCreate as well, so this is also the first load. The list refreshes
		// each time the screen returns to front.
		getCustomerDataMethodInfo();
	}

	private void updateTitleText() {
		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(R.string.collectionsDashboardTitle)
				+ "(" + customerNamesArray.size() + ")");
	}

	/**
	 * method to get customer data
	 */
	private void getCustomerDataMethodInfo() {
		ApplicaitonClass.crashlyticsLog("CollectionDashboardClass", "getCustomerDataMethodInfo", "");
		GetCollectionDashboardMethodInfo getDashboardDataMethodInfo = new GetCollectionDashboardMethodInfo();
		MethodExecutor helper = new MethodExecutor(this);
		helper.setDelegate(this);
		helper.execute(getDashboardDataMethodInfo);
	}

	/**
	 * method to construct customername list
	 * 
	 * @param finalData
	 */
	private void getCustomersList(String finalData) {
		ApplicaitonClass.crashlyticsLog("CollectionDashboardClass", "getCustomersList", "");
		this.customerNamesArray.clear();
		this.collectionIDArray.clear();
		this.chequeNoArray.clear();
		this.customerTypesArray.clear();
		arrayList.clear();
		// Resets the shared customer type before the new data is parsed.
		ApplicaitonClass.CustomerType = "";
		CollectionsDashboardServiceData collectionsDashboardServiceData = new CollectionsDashboardServiceData();
		collectionsDashboardServiceData.getCustomerData(finalData);
		this.collectionIDArray.addAll(collectionsDashboardServiceData.collectionByIDArray);
		this.customerNamesArray.addAll(collectionsDashboardServiceData.customerNameArray);
		this.chequeNoArray.addAll(collectionsDashboardServiceData.ChequeNoArray);
		this.customerTypesArray.addAll(collectionsDashboardServiceData.customerTypeArray);
		// The title shows the number of parsed names: 3 customers give "(3)", and none give "(0)"
		// while the list shows the placeholder row.
		updateTitleText();
		if (this.customerNamesArray.size() > 0) {
			arrayList.addAll(this.customerNamesArray);
			searchViewObjects();
		} else {
			// Placeholder row. The click listener recognises it by this text.
			arrayList.add("NO DATA FOUND");
			searchViewObjects();
		}
	}

	/**
	 * method to add adapter to searchview
	 */
	private void searchViewObjects() {
		ApplicaitonClass.crashlyticsLog("CollectionDashboardClass", "searchViewObjects", "");
		adapter = new OrderCollectionListAdapter(this.arrayList);
		// The adapter gets the displayed rows plus the parallel lists. When the placeholder row is
		// shown, those lists are empty.
		adapter.customerList = arrayList;
		adapter.orderIDList = this.collectionIDArray;
		adapter.supplierList = customerTypesArray;
		adapter.chequeList = chequeNoArray;
		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View itemView,int itemPosition, long itemId) {
				String selectedItem = adapter.getItem(itemPosition);
				// Clicks on the placeholder are ignored. Any other click only records the name and
				// does not navigate.
				if (selectedItem.equalsIgnoreCase("NO DATA FOUND")) {	
				} else {
					selectedCustomerName = selectedItem;		
				}	
			}
		});
	}

	@Override
	public void onTaskFisnishGettingData(String finalData) {
		ApplicaitonClass.crashlyticsLog("CollectionDashboardClass", "onTaskFisnishGettingData", "");
		// Caches the raw reply under the orderBookingDashboardCall key before parsing it.
		ApplicaitonClass.insertServiceDataForOffline(CollectionDashboardClass.this,finalData, ApplicaitonClass.orderBookingDashboardCall);
		jsonResponseData = finalData;
		getCustomersList(finalData);
	}

	@Override
	public void onTaskNoInternetConnection(String finalReason, String finalData) {
		ApplicaitonClass.crashlyticsLog("CollectionDashboardClass", "onTaskNoInternetConnection", "");
	}

	/**
	 * Action for new order button
	 * @param view
	 */
	public void newOrderBookingAction(View view) {
		Intent orderBookingIntent = new Intent(getApplicationContext(),CollectionClass.class);
		startActivity(orderBookingIntent);
	}
	
	/**
	 * Set the Menu  for Orderbooking
	 */
	private void callMenuAction() {
		// The menu button is shown only for roles "6" and "7", but its click listener is attached
		// in every case.
		if (ApplicaitonClass.role_ID.equals("6")|| ApplicaitonClass.role_ID.equals("7")) {
			findViewById(R.id.menuButton).setVisibility(View.VISIBLE);
		}
		FontView menuFont = (FontView) findViewById(R.id.menuButton);
		menuFont.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				createMenuView();
			}
		});
	}

	/*****************************************************************************
	 * Create menu for Listview
	 ***********************************************************************************/
	private void createMenuView() {
		try {
			String menuname = "Collection";
			if (isMenuVisible) {
				isMenuVisible = false;
				findViewById(R.id.menuLayout).setVisibility(View.GONE);

			} else {
				isMenuVisible = true;
				findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);

				final MenuActions menu = new MenuActions();
				ArrayList<MenuModelObjects> menuList = menu.createMenuList(this);

				MenuAdapter adapter = new MenuAdapter(this, menuList,menuname);
				ListView listView = (ListView) findViewById(R.id.list);
				// The adapter is rebuilt from a fresh menu list each time the panel opens.
				listView.setAdapter(null);
				listView.setAdapter(adapter);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@SuppressWarnings({ "unchecked", "unused" })
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						int idis = menuList.get(position).getId();
						String classname = menuList.get(position).getTitle();
						isMenuVisible = false;
						findViewById(R.id.menuLayout).setVisibility(View.GONE);
						// Picking the entry titled "Collection" only closes the menu. Other
						// entries go to callClassView with their id.
						if (!classname.equalsIgnoreCase(menuname)) {
							menu.callClassView(idis, getApplicationContext());
						}
					}
				});
			}
		} catch (Exception e) {
			// Any exception while building the menu is printed and the screen continues.
			System.out.println(e);
		}
	}
}
