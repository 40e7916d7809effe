/*
 * Lists device-id records fetched from a web service by employee name, and sends an update request
 * for the row the user confirms with "Approve". Both requests go through MethodExecutor with this
 * activity as delegate. serviceCount tells onTaskFisnishGettingData which request a reply belongs
 * to: 0 for the list fetch, 1 for the update. After an update reply the list is fetched again, so
 * the screen reloads with fresh data.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.DeviceIDDataService;
import com.dornetec.kristabApp.MethodInfos.DeviceIDUpdateMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetDeviceIDDataMethodInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceIDApprovalClass extends Activity implements MethodExecutor.TaskDelegate {

	NotificationListAdapter adapter;
	ListView listView;
	/**
	 * Set to 0 before each list fetch and to 1 before each update, so the next reply is routed to
	 * the right branch.
	 */
	int serviceCount = 0;
	List<String> arrayList = new ArrayList<String>();
	String jsonResponseData = "";
	ToastClass toastClass = new ToastClass();
	/**
	 * These lists are filled together from one DeviceIDDataService parse, and index i in each
	 * refers to the same record, so a tapped row position selects the matching ids.
	 */
	ArrayList empoyeeIDArray = new ArrayList();
	ArrayList empoyeeNameArray = new ArrayList();
	ArrayList deviceIDArray = new ArrayList();
	ArrayList unqiueIDArray = new ArrayList();
	ArrayList datesArray = new ArrayList();
	/**
	 * Row index last tapped, read by the Approve button once the dialog is confirmed.
	 */
	int confirmPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deviceid_update_layout);
		Crashlytics.log("DeviceIDApprovalClass > onCreate Login :" + ApplicaitonClass.loginID);
		listView = (ListView) findViewById(R.id.listView);
		getDeviceIDMethodInfo();

	}

	private void createTopTitle() {
		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		// The title ends with the record count, so three device ids give the page title followed
		// by "(3)".
		TopTitle.setText(getResources().getString(R.string.deviceDataPagetitle) + "(" + deviceIDArray.size() + ")");
	}

	private void getDeviceIDMethodInfo() {
		Crashlytics.log("DeviceIDApprovalClass > getDeviceIDMethodInfo Login :" + ApplicaitonClass.loginID);
		serviceCount = 0;

		GetDeviceIDDataMethodInfo getDeviceIDDataMethodInfo = new GetDeviceIDDataMethodInfo();
		MethodExecutor methodExecutor = new MethodExecutor(DeviceIDApprovalClass.this);
		methodExecutor.setDelegate(DeviceIDApprovalClass.this);
		methodExecutor.execute(getDeviceIDDataMethodInfo);

	}

	private void searchViewObjects() {
		Crashlytics.log("DeviceIDApprovalClass > searchViewObjects Login :" + ApplicaitonClass.loginID);
		adapter = new NotificationListAdapter(arrayList, this);
		// Names fill the main list, while device ids and dates go to the adapter as extra per-row
		// lists in the same order.
		adapter.viewedList = deviceIDArray;
		adapter.changeButton = 1;
		adapter.subList = datesArray;

		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				adapter.getItem(position);
				// Only the position is kept; nothing is sent until the user approves in the
				// dialog.
				confirmPosition = position;
				showApprovalWindow();
			}

		});

	}

	@Override
	public void onTaskFisnishGettingData(String result) {

		// An update reply is shown as a toast and then the list is fetched again. That refetch
		// resets serviceCount to 0, so its reply is parsed as list data.
		if (serviceCount == 0) {
			jsonResponseData = result;
			loadDeviceData();
		} else if (serviceCount == 1) {
			toastClass.ToastCalled(DeviceIDApprovalClass.this, result);
			getDeviceIDMethodInfo();
		}
	}

	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData) {
	}

	private void loadDeviceData() {
		// Everything is cleared and the adapter detached first, so a refetch never appends to old
		// rows, and an empty result leaves the list without an adapter.
		deviceIDArray.clear();
		empoyeeIDArray.clear();
		empoyeeNameArray.clear();
		arrayList.clear();
		unqiueIDArray.clear();
		datesArray.clear();
		if (listView != null) {
			listView.setAdapter(null);
		}

		DeviceIDDataService deviceIDDataService = new DeviceIDDataService();
		deviceIDDataService.getDeviceIDDetails(jsonResponseData);

		empoyeeNameArray.addAll(deviceIDDataService.employeeNameArray);
		deviceIDArray.addAll(deviceIDDataService.deviceIDArray);
		empoyeeIDArray.addAll(deviceIDDataService.employeeIDArray);
		unqiueIDArray.addAll(deviceIDDataService.unqiueIDArray);
		datesArray.addAll(deviceIDDataService.datesArray);

		createTopTitle();


		// With no records only the title changes, showing "(0)"; the adapter and click listener
		// are set up only when at least one device id exists.
		if (deviceIDArray.size() > 0) {
			arrayList.addAll(empoyeeNameArray);
			searchViewObjects();
		}
	}

	private void updateDeviceIDService(int pos) {
		serviceCount = 1;
		// pos comes from confirmPosition and indexes three parallel lists, so they must be as long
		// as the visible rows.
		String finalEmpoyeeIDString = empoyeeIDArray.get(pos).toString();
		String deviceIDString = deviceIDArray.get(pos).toString();
		String unqiueIDString = unqiueIDArray.get(pos).toString();

		MethodExecutor methodExecutor = new MethodExecutor(DeviceIDApprovalClass.this);
		methodExecutor.setDelegate(DeviceIDApprovalClass.this);

		DeviceIDUpdateMethodInfo deviceIDUpdateMethodInfo = new DeviceIDUpdateMethodInfo(finalEmpoyeeIDString,
				deviceIDString, unqiueIDString);
		methodExecutor.execute(deviceIDUpdateMethodInfo);

	}

	public void showApprovalWindow() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(DeviceIDApprovalClass.this);
		// The dialog is not cancelable, so it closes only through Approve or Cancel, and Cancel
		// sends nothing.
		alertDialog.setCancelable(false);
		TextView textTitle = new TextView(DeviceIDApprovalClass.this);
		textTitle.setTextColor(Color.WHITE);
		textTitle.setText("CONFIRMATION");
		textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));

		textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		alertDialog.setCustomTitle(textTitle);

		// Setting Dialog Message
		alertDialog.setMessage("Would you like to Approve now ?");

		alertDialog.setPositiveButton("Approve", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				updateDeviceIDService(confirmPosition);
				dialog.dismiss();
			}
		});

		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
