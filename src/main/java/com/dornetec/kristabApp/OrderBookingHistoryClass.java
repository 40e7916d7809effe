/*
 * Shows a customer's order history and, when an order is tapped, that order's item lines. onCreate
 * passes an OrderBookingHistoryMethodInfo to MethodExecutor with this activity as delegate. The
 * response string arrives in onTaskFisnishGettingData, is kept in historyJsonResponseData, is
 * parsed by OrderHistoryService into parallel lists, and is drawn as rows by createHistoryView. A
 * row tap parses the same saved response again for that one order and fills the item table in
 * createOrderTableLayout. The getBackAction flag records which of the two panes is showing, and
 * changeOrientation and onBackPressed switch between them: portrait for the order list, landscape
 * for the item table.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderHistoryService;

import java.util.ArrayList;

public class OrderBookingHistoryClass extends Activity implements MethodExecutor.TaskDelegate {
	/**
	 * Raw response kept so that a tapped order's details can be parsed from it without sending a
	 * second request.
	 */
	String historyJsonResponseData = "";
	String customerID = "";
	/**
	 * Kept as a field because createHistoryView reads the delivery-status and expected-date lists
	 * straight from this instance rather than from copies.
	 */
	OrderHistoryService orderHistoryService;
	/**
	 * Entries at the same index describe one order (ids and dates) or one item line of the tapped
	 * order (the five lists below the dates).
	 */
	ArrayList orderIDArray = new ArrayList();
	ArrayList orderDateArray = new ArrayList();
	ArrayList sampleNameArray = new ArrayList();
	ArrayList priceArray = new ArrayList();
	ArrayList orderQntyArray = new ArrayList();
	ArrayList freeQntyArray = new ArrayList();
	ArrayList discountArray = new ArrayList();
	/**
	 * True while one order's item table is showing, false while the order list is showing.
	 */
	boolean getBackAction = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.orderbookinghistory);

		// The launching intent must carry a "CustomerID" extra; without extras or without that key
		// this chain fails before any request is made.
		customerID = getIntent().getExtras().getString("CustomerID").toString();

		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(
				R.string.orderBookingHistroyTitle));

		// The executor reports back through this activity's TaskDelegate methods, so the list is
		// built in onTaskFisnishGettingData rather than here.
		MethodExecutor methodExecutor = new MethodExecutor(this);
		methodExecutor.setDelegate(this);
		MethodInfo info = new OrderBookingHistoryMethodInfo(customerID);
		methodExecutor.execute(info);
	}

	@Override
	public void onTaskFisnishGettingData(String result) {
		// Saved for collectOrdersDataMappingID, which runs later when a row is tapped.
		historyJsonResponseData = result;
		System.out.print(result);
		collectOrdersData(result);
	}

	/**
	 * Nothing happens on a failed connection, so createHistoryView is never reached and no rows
	 * are drawn.
	 */
	@Override
	public void onTaskNoInternetConnection(String endPoint,
			String requestedData) {
	}

	private void collectOrdersData(String result) {

		// Cleared first so that a repeated response replaces the rows instead of appending to
		// them.
		orderDateArray.clear();
		orderIDArray.clear();

		// A new parser for each response; it stays assigned to the field because createHistoryView
		// reads its delivery lists after this method copies ids and dates.
		orderHistoryService = new OrderHistoryService();
		orderHistoryService.getOrderHistorty(result);

		orderIDArray.addAll(orderHistoryService.orderIDArray);
		orderDateArray.addAll(orderHistoryService.orderDateArray);
		System.out.print(orderIDArray);

		createHistoryView();

	}

	// Opens the details of the order whose row was tapped; the row id is its index
	View.OnClickListener historyLayoutAction = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Each data row's view id is its index in orderIDArray, set in createHistoryView. For
			// example, tapping the third order row gives id 2, which maps to orderIDArray.get(2).
			// The header row has no listener, so only data rows reach this method.
			LinearLayout view = (LinearLayout) v;
			int layoutID = view.getId();
			String orderID = orderIDArray.get(layoutID).toString();
			collectOrdersDataMappingID(orderID);
		}
	};

	private void createHistoryView() {

		LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.historyLayout);
		// Cleared first so that a rebuild does not stack a second scroll view under the first.
		mainLinearLayout.removeAllViews();

		ScrollView scrollView = new ScrollView(this);

		LinearLayout linearLayoutLinear = new LinearLayout(this);
		linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
		linearLayoutLinear.removeAllViews();

		// Every cell shares these params with the same weight of 4, so the visible columns split
		// the row width equally: two columns at half each, or four at a quarter each when the
		// delivery columns are on.
		LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 4.0f);
		layoutParams.setMargins(5, 5, 5, 5);

		// Runs exactly once and builds the grey header row.
		for (int i = 0; i < 1; i++) {

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setPadding(0, 10, 0, 10);
			linearLayout.setBackgroundColor(Color.DKGRAY);

			TextView textView = new TextView(this);
			textView.setText("ORDER ID");
			textView.setTextAppearance(this, R.style.Textview_Regular);
			textView.setLayoutParams(layoutParams);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			textView.setTextColor(Color.WHITE);

			TextView priceTextView = new TextView(this);
			priceTextView.setText("ORDER DATE");
			priceTextView.setTextAppearance(this, R.style.Textview_Regular);
			priceTextView.setLayoutParams(layoutParams);
			priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			priceTextView.setTextColor(Color.WHITE);

			TextView deliveryStatusTextView = new TextView(this);
			deliveryStatusTextView.setText("DELIVERY STATUS");
			deliveryStatusTextView.setTextAppearance(this,
					R.style.Textview_Regular);
			deliveryStatusTextView.setLayoutParams(layoutParams);
			deliveryStatusTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			deliveryStatusTextView.setTextColor(Color.WHITE);

			TextView deliveryDateTextView = new TextView(this);
			deliveryDateTextView.setText("DELIVERY DATE");
			deliveryDateTextView.setTextAppearance(this,
					R.style.Textview_Regular);
			deliveryDateTextView.setLayoutParams(layoutParams);
			deliveryDateTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			deliveryDateTextView.setTextColor(Color.WHITE);

			linearLayout.addView(textView);

			linearLayout.addView(priceTextView);

			// The data rows test the same flag, so header and cells stay aligned; the two delivery
			// columns always appear together or not at all.
			if (ApplicaitonClass.isOrderDeliveryRequired == 1) {
				linearLayout.addView(deliveryStatusTextView);
				linearLayout.addView(deliveryDateTextView);

			}

			View dividerLine = new View(this);
			dividerLine.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 1));
			dividerLine.setBackgroundColor(Color.parseColor("#000000"));

			linearLayoutLinear.addView(linearLayout);
			linearLayoutLinear.addView(dividerLine);

		}

		// One clickable row for each order id; the date is read from orderDateArray at the same
		// index.
		for (int i = 0; i < orderIDArray.size(); i++) {

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setPadding(0, 10, 0, 10);
			// The index doubles as the view id that historyLayoutAction maps back to an order id.
			linearLayout.setId(i);
			linearLayout.setOnClickListener(historyLayoutAction);

			TextView textView = new TextView(this);
			textView.setText(orderIDArray.get(i).toString());
			textView.setTextAppearance(this, R.style.Textview_Regular);
			textView.setLayoutParams(layoutParams);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			textView.setTextColor(Color.BLACK);
			textView.setPaintFlags(textView.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
			TextView priceTextView = new TextView(this);
			priceTextView.setTextAppearance(this, R.style.Textview_Regular);
			priceTextView.setLayoutParams(layoutParams);
			priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			priceTextView.setTextColor(Color.BLACK);
			priceTextView.setText(orderDateArray.get(i).toString());

			TextView deliveryStatusTextView = new TextView(this);
			deliveryStatusTextView.setTextAppearance(this,
					R.style.Textview_Regular);
			deliveryStatusTextView.setLayoutParams(layoutParams);
			deliveryStatusTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

			TextView deliveryDateTextView = new TextView(this);
			deliveryDateTextView.setTextAppearance(this,
					R.style.Textview_Regular);
			deliveryDateTextView.setLayoutParams(layoutParams);
			deliveryDateTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

			linearLayout.addView(textView);
			linearLayout.addView(priceTextView);
			if (ApplicaitonClass.isOrderDeliveryRequired == 1) {

				// The delivery lists are indexed like orderIDArray, so when this flag is on they
				// need at least as many entries as there are order ids.
				String status = orderHistoryService.orderDeliveredArray.get(i)
						.toString();
				// The code "0" becomes Pending and "1" becomes Delivered; any other value, such as
				// "2", is shown unchanged.
				if (status.equalsIgnoreCase("0")) {
					status = "Pending";
				} else if (status.equalsIgnoreCase("1")) {
					status = "Delivered";
				}
				deliveryStatusTextView.setText(status);
				deliveryDateTextView
						.setText(orderHistoryService.orderExpectedDateArray
								.get(i).toString());

				linearLayout.addView(deliveryStatusTextView);
				linearLayout.addView(deliveryDateTextView);

			}

			View dividerLine = new View(this);
			dividerLine.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 1));
			dividerLine.setBackgroundColor(Color.parseColor("#000000"));

			linearLayoutLinear.addView(linearLayout);
			linearLayoutLinear.addView(dividerLine);

		}

		// All rows go into one vertical layout inside a scroll view, so long histories can scroll.
		scrollView.addView(linearLayoutLinear);
		mainLinearLayout.addView(scrollView);
	}

	private void collectOrdersDataMappingID(String orderID) {

		// Cleared so that only the tapped order's lines appear, not lines left over from an
		// earlier tap.
		sampleNameArray.clear();
		priceArray.clear();
		orderQntyArray.clear();
		freeQntyArray.clear();
		discountArray.clear();

		// A local parser, separate from the field used for the order list; it extracts the lines
		// of a single order id from the saved response.
		OrderHistoryService orderHistoryService = new OrderHistoryService();
		orderHistoryService.getOrderDetails(historyJsonResponseData, orderID);

		sampleNameArray.addAll(orderHistoryService.sampleNameArray);
		priceArray.addAll(orderHistoryService.priceArray);
		orderQntyArray.addAll(orderHistoryService.orderQntyArray);
		freeQntyArray.addAll(orderHistoryService.freeQntyArray);
		discountArray.addAll(orderHistoryService.discountArray);

		createOrderTableLayout();

	}

	private void changeOrientation() {
		// True hides the list, shows the item table and requests landscape; false reverses all
		// three and requests portrait.
		if (getBackAction) {

			findViewById(R.id.historyLayout).setVisibility(View.GONE);
			findViewById(R.id.OderedListLayout).setVisibility(View.VISIBLE);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			findViewById(R.id.historyLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.OderedListLayout).setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	public void createOrderTableLayout() {
		// Set before changeOrientation so the switch shows the item table and a later back press
		// knows to return to the list.
		getBackAction = true;

		changeOrientation();
		LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.OderedListLayout);

		mainLinearLayout.removeAllViews();

		ScrollView scrollView = new ScrollView(this);

		LinearLayout linearLayoutLinear = new LinearLayout(this);
		linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
		linearLayoutLinear.removeAllViews();

		// Every cell shares weight 5, so whichever columns the flags below keep will split the
		// width equally.
		LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 5.0f);
		layoutParams.setMargins(5, 5, 5, 5);

		// Runs once for the header row; each optional header is added under the same flag as its
		// data cell further down, which keeps the columns aligned.
		for (int i = 0; i < 1; i++) {

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setPadding(0, 10, 0, 10);
			linearLayout.setBackgroundColor(Color.DKGRAY);

			TextView textView = new TextView(this);
			textView.setText("SKU NAME");
			textView.setLayoutParams(layoutParams);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			textView.setTextColor(Color.WHITE);

			TextView priceTextView = new TextView(this);
			priceTextView.setText("PRICE");
			priceTextView.setLayoutParams(layoutParams);
			priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			priceTextView.setTextColor(Color.WHITE);

			TextView quntyTextView = new TextView(this);
			quntyTextView.setText("QTY");
			quntyTextView.setLayoutParams(layoutParams);
			quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			quntyTextView.setTextColor(Color.WHITE);

			linearLayout.addView(textView);

			if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {
				linearLayout.addView(priceTextView);

			}

			linearLayout.addView(quntyTextView);
			if (ApplicaitonClass.isFreeQtyRequired == 1) {
				TextView freeQntyTextView = new TextView(this);
				freeQntyTextView.setText("FREE QTY");
				freeQntyTextView.setLayoutParams(layoutParams);
				freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				freeQntyTextView.setTextColor(Color.WHITE);
				linearLayout.addView(freeQntyTextView);

			}

			if (ApplicaitonClass.isDiscountRequired == 1) {
				TextView discountTextView = new TextView(this);
				discountTextView.setText("DISCOUNT %");
				discountTextView.setLayoutParams(layoutParams);
				discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				discountTextView.setTextColor(Color.WHITE);
				linearLayout.addView(discountTextView);
			}

			View dividerLine = new View(this);
			dividerLine.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 1));
			dividerLine.setBackgroundColor(Color.parseColor("#000000"));

			linearLayoutLinear.addView(linearLayout);
			linearLayoutLinear.addView(dividerLine);

		}

		// The row count comes from sampleNameArray. Price and quantity are read at the same index
		// on every row, even when the price column is hidden, while free quantity and discount are
		// read only when their flags are 1, so those lists must be at least as long.
		for (int i = 0; i < sampleNameArray.size(); i++) {

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setPadding(0, 10, 0, 10);

			TextView textView = new TextView(this);
			textView.setText(sampleNameArray.get(i).toString());
			textView.setLayoutParams(layoutParams);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			textView.setTextColor(Color.BLACK);

			TextView priceTextView = new TextView(this);
			priceTextView.setText(priceArray.get(i).toString());
			priceTextView.setLayoutParams(layoutParams);
			priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			priceTextView.setTextColor(Color.BLACK);

			TextView quntyTextView = new TextView(this);
			quntyTextView.setText(orderQntyArray.get(i).toString());
			quntyTextView.setLayoutParams(layoutParams);
			quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			quntyTextView.setTextColor(Color.BLACK);

			linearLayout.addView(textView);

			if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {
				linearLayout.addView(priceTextView);

			}

			linearLayout.addView(quntyTextView);
			if (ApplicaitonClass.isFreeQtyRequired == 1) {
				TextView freeQntyTextView = new TextView(this);
				freeQntyTextView.setText(freeQntyArray.get(i).toString());
				freeQntyTextView.setLayoutParams(layoutParams);
				freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				freeQntyTextView.setTextColor(Color.BLACK);
				linearLayout.addView(freeQntyTextView);

			}

			if (ApplicaitonClass.isDiscountRequired == 1) {

				TextView discountTextView = new TextView(this);
				discountTextView.setText(discountArray.get(i).toString());
				discountTextView.setLayoutParams(layoutParams);
				discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				discountTextView.setTextColor(Color.BLACK);

				linearLayout.addView(discountTextView);
			}

			View dividerLine = new View(this);
			dividerLine.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 1));
			dividerLine.setBackgroundColor(Color.parseColor("#000000"));

			linearLayoutLinear.addView(linearLayout);
			linearLayoutLinear.addView(dividerLine);

		}

		scrollView.addView(linearLayoutLinear);
		mainLinearLayout.addView(scrollView);
	}

	@Override
	public void onBackPressed() {
		// From the item table, the first back press only returns to the order list in portrait;
		// from the list, the default back action runs.
		if (getBackAction) {
			getBackAction = false;
			changeOrientation();
		} else {
			super.onBackPressed();
		}
	}
}
