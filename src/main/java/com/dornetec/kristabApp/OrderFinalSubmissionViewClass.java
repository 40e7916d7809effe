/*
 * Shows one booked order for approval and sends the approver's decision to the server. onCreate
 * requests the order's history. The reply fills parallel per-row lists and builds a landscape
 * table with an editable approval discount column, and only after that is the list of rejection
 * reasons requested. The Approve, Reject and Escalate buttons each send one request through
 * MethodExecutor. Every reply comes back through onTaskFisnishGettingData, which reads the shared
 * serviceCount to tell which request answered, and a reply to approve, reject or escalate shows a
 * toast and closes the screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderHistoryService;
import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.MethodInfos.GetOrderHistoryMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderBookingApproveMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderConfirmRejectEscalateMethodInfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the delegate of every MethodExecutor it starts, so all network results,
 * whichever request produced them, arrive through the two callback methods below.
 */
public class OrderFinalSubmissionViewClass extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * Tracks which request is outstanding: 0 while the order history loads, 2 while rejection
     * reasons load, 1 after approve, reject or escalate is sent, and 3 once nothing is
     * outstanding. Replies are routed only by this value, so each request must set it before it is
     * executed.
     */
    int serviceCount = 0;
    ToastClass toastClass = new ToastClass();
    /**
     * Holds the raw history reply between onTaskFisnishGettingData storing it and
     * collectOrdersDataMappingID parsing it.
     */
    String historyJsonResponseData = "";

    /**
     * Read from the required orderID extra and sent with the history, approve, reject and escalate
     * requests.
     */
    String orderID = "";
    /**
     * When "1", the request-for-more-discount checkbox is added under the table; any other value,
     * including this default, leaves it out.
     */
    String checkRequired="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderbookinghistory);

        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","onCreate","");

        // The orderID extra must be present, because the chained toString call throws if getString
        // returns null. The extras read below are optional and keep their empty-string defaults
        // when absent.
        orderID = getIntent().getExtras().getString("orderID").toString();
        if(getIntent().hasExtra("checkRequired"))
        {
            checkRequired = getIntent().getExtras().getString("checkRequired").toString();
        }
        if(getIntent().hasExtra("CustomerCode"))
        {
            customerCode = getIntent().getExtras().getString("CustomerCode");
        }
        if(getIntent().hasExtra("Date"))
        {
            selectedDate = getIntent().getExtras().getString("Date");
        }

        if(getIntent().hasExtra("Tty"))
        {
            selectedTty = getIntent().getExtras().getString("Tty");
        }
        if(getIntent().hasExtra("Dist"))
        {
            selectedDist = getIntent().getExtras().getString("Dist");
        }


        TextView headerTitle = findViewById(R.id.TopTitle);
        headerTitle.setText("ORDERED DETAILS");
        // Reset to 0 before the history request so its reply is taken by the first branch of
        // onTaskFisnishGettingData.
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(OrderFinalSubmissionViewClass.this);
        methodExecutor.setDelegate(OrderFinalSubmissionViewClass.this);
        // Date, customer, territory and distributor are passed as read from the extras, empty
        // strings included.
        GetOrderHistoryMethodInfo orderBookingHistoryMethodInfo = new GetOrderHistoryMethodInfo(orderID, selectedDate, customerCode,selectedTty,selectedDist);
        methodExecutor.execute(orderBookingHistoryMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","onTaskFisnishGettingData","");

        // First reply is the order history. The table is built from it before the reasons request
        // goes out, and reasonForRejctionService then moves serviceCount to 2.
        if(serviceCount == 0)
        {
            historyJsonResponseData = result;
            collectOrdersDataMappingID();
            reasonForRejctionService();
        }
        else if(serviceCount == 2)
        {
            // Fills the name and code lists that showReasonsList offers when Reject is pressed.
            getReasonsForRejection(result);
            // 3 means no request is pending.
            serviceCount = 3;
        }
        else if(serviceCount == 1)
        {
            // Only approveOrderDetailsMethod and esclateRejectMethod set serviceCount to 1, so
            // this branch handles the reply to approve, reject or escalate and leaves the screen.
            // A value of 3 matches no branch, so a stray reply then is ignored.
            toastClass.ToastCalled(OrderFinalSubmissionViewClass.this, getResources().getString(R.string.successMessage));
            finish();
        }
    }

    /**
     * Only the pending reasons request is released here; a failed history or submit request leaves
     * serviceCount as it was.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // A failed reasons request leaves nothing pending, so approve, reject and escalate work.
        if (serviceCount == 2) {
            serviceCount = 3;
        }
    }

    /**
     * Parallel lists filled from the history reply: entry i of each describes the same SKU row,
     * and both the table and the approval payload read them by the same index.
     */
    ArrayList sampleNameArray = new ArrayList();
    ArrayList sampleCodeArray = new ArrayList();
    ArrayList priceArray = new ArrayList();
    ArrayList orderQntyArray = new ArrayList();
    ArrayList freeQntyArray = new ArrayList();
    ArrayList discountArray = new ArrayList();
    ArrayList standardDiscountArray = new ArrayList();
    /**
     * Clears every row list before copying so a repeated history reply replaces the rows rather
     * than appending duplicates, then rebuilds the table from the fresh lists.
     */
    private void collectOrdersDataMappingID() {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","collectOrdersDataMappingID","");

        sampleNameArray.clear();
        sampleCodeArray.clear();
        priceArray.clear();
        orderQntyArray.clear();
        freeQntyArray.clear();
        discountArray.clear();
        standardDiscountArray.clear();

        OrderHistoryService orderHistoryService = new OrderHistoryService();
        // The service parses the JSON into its own public lists, which are copied into this
        // activity's lists below.
        orderHistoryService.getOrderFinalSubmissionDetails(historyJsonResponseData);
        sampleNameArray.addAll(orderHistoryService.sampleNameArray);
        sampleCodeArray.addAll(orderHistoryService.sampleCodeArray);
        priceArray.addAll(orderHistoryService.priceArray);
        orderQntyArray.addAll(orderHistoryService.orderQntyArray);
        freeQntyArray.addAll(orderHistoryService.freeQntyArray);
        discountArray.addAll(orderHistoryService.discountArray);
        standardDiscountArray.addAll(orderHistoryService.standardDiscountArray);
        createOrderTableLayout();
    }

    /**
     * Chooses which layout changeOrientation shows; createOrderTableLayout sets it to true and no
     * shown code sets it back to false.
     */
    boolean getBackAction = false;
    /**
     * Switches between the two layouts of orderbookinghistory: true shows the order table in
     * landscape, false shows the history layout in portrait.
     */
    private void changeOrientation() {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","changeOrientation","");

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

    /**
     * Input fields of each table row, added in row order so entry i lines up with entry i of the
     * data lists. The free quantity and both discount lists stay empty when their feature flag is
     * off.
     */
    List<EditText> quantityList = new ArrayList<>();
    List<EditText> freeQuantityList = new ArrayList<>();
    List<EditText> discountList = new ArrayList<>();
    List<EditText> approvalDiscountList = new ArrayList<>();
    /**
     * Builds the whole order screen in code: one header row, one row per SKU, the optional
     * checkbox, then the three action buttons, all inside a ScrollView that replaces whatever
     * OderedListLayout held before.
     */
    public void createOrderTableLayout() {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","createOrderTableLayout","");

        try {
            getBackAction = true;
            // Switches to the landscape table layout before it is filled.
            changeOrientation();

            LinearLayout mainLinearLayout = findViewById(R.id.OderedListLayout);
            // Emptied first so building the table again does not stack a second copy under the
            // first.
            mainLinearLayout.removeAllViews();

            ScrollView scrollView = new ScrollView(OrderFinalSubmissionViewClass.this);

            LinearLayout linearLayoutLinear = new LinearLayout(OrderFinalSubmissionViewClass.this);
            linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
            linearLayoutLinear.removeAllViews();
            // Every cell shares these params, and with the same weight of 5 on each, the cells of
            // a row take equal shares of its width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
            layoutParams.setMargins(5, 5, 5, 5);

            // Runs exactly once and produces the single header row.
            for (int i = 0; i < 1; i++) {
                LinearLayout linearLayout = new LinearLayout(OrderFinalSubmissionViewClass.this);

                linearLayout.setPadding(0, 10, 0, 10);
                linearLayout.setBackgroundColor(Color.DKGRAY);
                TextView textView = new TextView(OrderFinalSubmissionViewClass.this);
                textView.setText("SKU NAME");
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(Color.WHITE);

                TextView priceTextView = new TextView(OrderFinalSubmissionViewClass.this);
                priceTextView.setText("PRICE");
                priceTextView.setLayoutParams(layoutParams);
                priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                priceTextView.setTextColor(Color.WHITE);

                TextView quntyTextView = new TextView(OrderFinalSubmissionViewClass.this);
                quntyTextView.setText("QTY");
                quntyTextView.setLayoutParams(layoutParams);
                quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quntyTextView.setTextColor(Color.WHITE);

                linearLayout.addView(textView);
                // Header columns follow the same feature flags as the data rows below, so each
                // header cell sits above the matching cell in every row.
                if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {
                    linearLayout.addView(priceTextView);
                }
                linearLayout.addView(quntyTextView);

                if (ApplicaitonClass.isFreeQtyRequired == 1) {
                    TextView freeQntyTextView = new TextView(OrderFinalSubmissionViewClass.this);
                    freeQntyTextView.setText("FREE QTY");
                    freeQntyTextView.setLayoutParams(layoutParams);
                    freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    freeQntyTextView.setTextColor(Color.WHITE);
                    linearLayout.addView(freeQntyTextView);
                }

                // The discount flag adds two columns, the loaded discount and the editable
                // approval discount, and both header cells depend on it.
                if (ApplicaitonClass.isDiscountRequired == 1) {
                    TextView discountTextView = new TextView(OrderFinalSubmissionViewClass.this);
                    discountTextView.setText("DISCOUNT %");
                    discountTextView.setLayoutParams(layoutParams);
                    discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountTextView.setTextColor(Color.WHITE);
                    linearLayout.addView(discountTextView);
                }
                if (ApplicaitonClass.isDiscountRequired == 1) {
                    TextView discountTextView = new TextView(OrderFinalSubmissionViewClass.this);
                    discountTextView.setText("APPROVAL DISCOUNT %");
                    discountTextView.setLayoutParams(layoutParams);
                    discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountTextView.setTextColor(Color.WHITE);
                    linearLayout.addView(discountTextView);
                }

                View dividerLine = new View(OrderFinalSubmissionViewClass.this);//Setting the divider lines
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                linearLayoutLinear.addView(linearLayout);
                linearLayoutLinear.addView(dividerLine);
            }

            for (int i = 0; i < sampleNameArray.size(); i++) {

                LinearLayout linearLayout = new LinearLayout(OrderFinalSubmissionViewClass.this);

                linearLayout.setPadding(0, 10, 0, 20);

                // Display values are cut at the first dot, e.g. "12.50" becomes "12" while "5"
                // stays "5"; the loaded lists keep their original strings.
                String qnty = orderQntyArray.get(i).toString();
                String free = freeQntyArray.get(i).toString();
                String discount = discountArray.get(i).toString();
                String standarddiscount = standardDiscountArray.get(i).toString();
                if (qnty.contains(".")) {
                    qnty = qnty.substring(0, qnty.indexOf("."));
                }
                if (free.contains(".")) {
                    free = free.substring(0, free.indexOf("."));
                }
                if (discount.contains(".")) {
                    discount = discount.substring(0, discount.indexOf("."));
                }
                if (standarddiscount.contains(".")) {
                    standarddiscount = standarddiscount.substring(0, standarddiscount.indexOf("."));
                }

                TextView textView = new TextView(OrderFinalSubmissionViewClass.this);
                textView.setText(sampleNameArray.get(i).toString());
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(Color.BLACK);

                //Price
                TextView priceTextView = new TextView(OrderFinalSubmissionViewClass.this);
                // The price cell is created for every row but is added to the row only when
                // isOrderBookingPriceRequired is 1.
                priceTextView.setText(priceArray.get(i).toString());
                priceTextView.setLayoutParams(layoutParams);
                priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                priceTextView.setTextColor(Color.BLACK);

                //qnty
                EditText qntyTextView = new EditText(OrderFinalSubmissionViewClass.this);
                qntyTextView.setText(qnty);
                qntyTextView.setLayoutParams(layoutParams);
                qntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qntyTextView.setTextColor(Color.BLACK);
                qntyTextView.setBackground(null);
                qntyTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                qntyTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                qntyTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                // Quantity, free quantity and discount are shown disabled and cannot be edited
                // here. Quantity texts are still collected and sent on approval; discount sends the loaded value.
                qntyTextView.setEnabled(false);
                // Kept because the approval payload reads OrderQty from these fields, which hold
                // the cut-down values rather than the loaded ones.
                quantityList.add(qntyTextView);

                //Linear Add
                linearLayout.addView(textView);
                if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {
                    linearLayout.addView(priceTextView);
                }
                linearLayout.addView(qntyTextView);


                if (ApplicaitonClass.isFreeQtyRequired == 1) {
                    EditText freeQntyTextView = new EditText(OrderFinalSubmissionViewClass.this);
                    freeQntyTextView.setText(free);
                    freeQntyTextView.setLayoutParams(layoutParams);
                    freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    freeQntyTextView.setTextColor(Color.BLACK);
                    freeQntyTextView.setBackground(null);
                    freeQntyTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    freeQntyTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    freeQntyTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    freeQntyTextView.setEnabled(false);
                    freeQuantityList.add(freeQntyTextView);
                    linearLayout.addView(freeQntyTextView);
                }


                if (ApplicaitonClass.isDiscountRequired == 1) {

                    EditText discountTextView = new EditText(OrderFinalSubmissionViewClass.this);
                    discountTextView.setText(discount);
                    discountTextView.setLayoutParams(layoutParams);
                    discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountTextView.setTextColor(Color.BLACK);
                    discountTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    discountTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // The length filters here and on the other fields limit the number of
                    // characters typed, not the numeric range.
                    discountTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    discountTextView.setId(i);

                    discountTextView.setEnabled(false);
                    discountList.add(discountTextView);
                    linearLayout.addView(discountTextView);
                    discountTextView.setBackground(null);
                }
                if (ApplicaitonClass.isDiscountRequired == 1) {
                    // The only editable field in a row; it starts empty, and an empty field is
                    // later sent as "0".
                    final EditText approvalDiscountEditText = new EditText(OrderFinalSubmissionViewClass.this);
                    approvalDiscountEditText.setLayoutParams(layoutParams);
                    approvalDiscountEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    approvalDiscountEditText.setTextColor(Color.BLACK);
                    approvalDiscountEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                    // The decimal flag allows values such as "2.5", which the approve button and
                    // the limit check both parse as doubles.
                    approvalDiscountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    approvalDiscountEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    approvalDiscountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    approvalDiscountEditText.setId(i);

                    approvalDiscountEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            // Checks the whole current text on each change against
                            // ApplicaitonClass.approvePercentageValue. With a limit of 10, typing
                            // "1" passes, then "12" exceeds it, so the field is cleared and the
                            // toast is shown.
                            if (charSequence.length() > 0) {
                                Double entry;
                                try {
                                    entry = Double.parseDouble(charSequence.toString());
                                } catch (NumberFormatException e) {
                                    // Incomplete decimal input such as "."
                                    return;
                                }
                                if (entry > ApplicaitonClass.approvePercentageValue) {
                                    // Clearing the text fires onTextChanged again with empty text,
                                    // which the length check above skips.
                                    approvalDiscountEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(), "Percentage value cant exceed more than " + ApplicaitonClass.approvePercentageValue);


                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    // Read by both the approve button and updateOrderBookingData to collect the
                    // approver's discounts.
                    approvalDiscountList.add(approvalDiscountEditText);
                    linearLayout.addView(approvalDiscountEditText);
                }
                View dividerLine = new View(OrderFinalSubmissionViewClass.this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                linearLayoutLinear.addView(linearLayout);
                linearLayoutLinear.addView(dividerLine);

            }

            // Toggles isDiscountchecked between "1" and "0"; that value is sent as
            // IsDiscountApprovalFlag when the order is approved.
            CheckBox checkBox = new CheckBox(OrderFinalSubmissionViewClass.this);
            checkBox.setText("Request for more discount");
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    if (checkBox.isChecked()) {
                        isDiscountchecked = "1";
                    } else {
                        isDiscountchecked = "0";
                    }
                    System.out.print(view);

                }
            });

            // Without a checkRequired of "1" the checkbox is never shown, so the flag keeps its
            // default of "0".
            if(checkRequired.equalsIgnoreCase("1")) {
                linearLayoutLinear.addView(checkBox);
            }


            LinearLayout buttonsLayout = new LinearLayout(OrderFinalSubmissionViewClass.this);
            buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Weight 3 on each of the three buttons splits the row into equal thirds.
            LinearLayout.LayoutParams buttonslayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            buttonslayoutParams.setMargins(5, 5, 5, 5);

            Button approveButton = new Button(OrderFinalSubmissionViewClass.this);
            approveButton.setText("Approve");
            approveButton.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
            approveButton.setGravity(Gravity.CENTER_VERTICAL);
            approveButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            // The listeners are field initializers, so they already exist by the time this method
            // runs.
            approveButton.setOnClickListener(orderApprovalAction);
            approveButton.setTextColor(getResources().getColor(R.color.whiteColor));
            approveButton.setLayoutParams(buttonslayoutParams);
            approveButton.setAllCaps(false);

            Button rejectButton = new Button(OrderFinalSubmissionViewClass.this);
            rejectButton.setText("Reject");
            rejectButton.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
            rejectButton.setGravity(Gravity.CENTER_VERTICAL);
            rejectButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            rejectButton.setOnClickListener(orderRejectAction);
            rejectButton.setTextColor(getResources().getColor(R.color.whiteColor));
            rejectButton.setLayoutParams(buttonslayoutParams);
            rejectButton.setAllCaps(false);

            Button escalateButton = new Button(OrderFinalSubmissionViewClass.this);
            escalateButton.setText("Escalate");
            escalateButton.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
            escalateButton.setGravity(Gravity.CENTER_VERTICAL);
            escalateButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            escalateButton.setOnClickListener(orderEsclateAction);
            escalateButton.setTextColor(getResources().getColor(R.color.whiteColor));
            escalateButton.setLayoutParams(buttonslayoutParams);
            escalateButton.setAllCaps(false);

            buttonsLayout.addView(approveButton);
            buttonsLayout.addView(rejectButton);
            buttonsLayout.addView(escalateButton);

            linearLayoutLinear.addView(buttonsLayout);

            // The built tree is attached to the screen only here, so an exception earlier leaves
            // OderedListLayout empty after its removeAllViews.
            scrollView.addView(linearLayoutLinear);
            mainLinearLayout.addView(scrollView);

        } catch (Exception e) {
            // Any failure while building is only logged; the activity stays open without the
            // table.
            Crashlytics.logException(e);
        }
    }

    //override back action
    @Override
    public void onBackPressed() {
        // Once the table has been built, getBackAction is true, so this shows the table in
        // landscape again just before super.onBackPressed finishes the activity; before that it
        // shows the history layout in portrait.
        changeOrientation();
        super.onBackPressed();
    }

    /**
     * Request bodies rebuilt from scratch on every updateOrderBookingData call: one customer
     * object, and one detail object per SKU row.
     */
    JSONArray licustomerJsonArray = new JSONArray();
    JSONArray liOrderDetailsJsonArray = new JSONArray();
    View.OnClickListener orderApprovalAction = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","approvebtnclick","");
            // Set to 1 when any approval discount field holds a value above zero.
            int discount = 0;
            ArrayList approvalDiscountArray = CollectQuantityValue(approvalDiscountList);
            for (int i = 0; i < approvalDiscountArray.size(); i++) {
                Double valueFloat;
                try {
                    // Text that cannot be parsed, such as a lone ".", is skipped rather than
                    // stopping the check.
                    valueFloat = Double.parseDouble(approvalDiscountArray.get(i).toString());
                } catch (NumberFormatException e) {
                    continue;
                }
                if (valueFloat > 0) {
                    discount = 1;
                }
            }
            // Example: fields "", "0" and "2.5" collect as "0", "0", "2.5"; only 2.5 is above
            // zero, so the order is sent without asking. All zeros, or an empty list as when
            // isDiscountRequired is off, lead to the confirmation dialog with code 50 instead.
            if (discount == 1) {
                updateOrderBookingData();
            } else {
                Alert("Approve","No approval discount value, by default it will take - '0' \n Are you sure you want to approve this order?",50);
            }
        }
    };

    /**
     * Builds both JSON arrays from the loaded data and the current field texts, then passes them
     * to approveOrderDetailsMethod, which decides whether the request may be sent.
     */
    private void updateOrderBookingData() {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","updateOrderBookingData","");

        licustomerJsonArray = new JSONArray();
        liOrderDetailsJsonArray = new JSONArray();
        JSONObject custObject = new JSONObject();
        try {
            custObject.put("EmpId", ApplicaitonClass.loginID);
            custObject.put("OrderId", orderID);
            custObject.put("RoleId", ApplicaitonClass.role_ID);
            custObject.put("CustomerCode", customerCode);
            custObject.put("OrderDate", selectedDate);
            custObject.put("TtyCode", selectedTty);
            // Values left empty by missing extras are sent as empty strings.
            custObject.put("IsDiscountApprovalFlag", isDiscountchecked);

        } catch (JSONException e) {
            // If a put fails, the object keeps the keys added so far and is still sent.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        licustomerJsonArray.put(custObject);
        ArrayList quntyArray = CollectQuantityValue(quantityList);
        ArrayList freeArray = CollectQuantityValue(freeQuantityList);
        ArrayList approvalDiscountArray = CollectQuantityValue(approvalDiscountList);

        try {
            for (int i = 0; i < this.sampleNameArray.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                // SKU, price and discount come from the loaded lists unchanged, while quantity,
                // free quantity and approval discount come from the row fields. The size of
                // sampleNameArray sets how many detail objects are built.
                jsonObject.put("SKUID", this.sampleCodeArray.get(i).toString());
                jsonObject.put("Price", this.priceArray.get(i).toString());
                jsonObject.put("OrderQty", quntyArray.get(i).toString());
                // freeArray has entries only when this flag is 1, so the same flag guards reading
                // it.
                if (ApplicaitonClass.isFreeQtyRequired == 1) {
                    jsonObject.put("FreeQry", freeArray.get(i).toString());
                } else {
                    jsonObject.put("FreeQry", "0");
                }
                jsonObject.put("Discount", this.discountArray.get(i).toString());
                if (ApplicaitonClass.isDiscountRequired == 1) {
                    jsonObject.put("ApprovalDiscount", approvalDiscountArray.get(i).toString());
                } else {
                    jsonObject.put("ApprovalDiscount", "0");
                }
                liOrderDetailsJsonArray.put(jsonObject);
            }
        } catch (Exception e) {
            // An exception stops adding rows, but the request is still sent with the rows already
            // in the array.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        approveOrderDetailsMethod();
    }

    /**
     * Reads each field's text in list order and substitutes "0" for an empty one, e.g. texts "3"
     * and "" become "3" and "0". An empty list gives an empty result, and on an exception the
     * values collected so far are returned.
     */
    private ArrayList CollectQuantityValue(List<EditText> editTextList) {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","CollectQuantityValue","");

        ArrayList valueCollectedArray = new ArrayList();
        try {
            String[] strings = new String[editTextList.size()];
            for (int c = 0; c < editTextList.size(); c++) {
                strings[c] = editTextList.get(c).getText().toString();
                if (strings[c].length() == 0) {
                    valueCollectedArray.add("0");
                } else {
                    valueCollectedArray.add(strings[c]);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return valueCollectedArray;
    }

    View.OnClickListener orderEsclateAction = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","orderEsclateAction","");
            // Escalation sends the user's role ID as the status ID, with an empty reason.
            esclateRejectMethod(ApplicaitonClass.role_ID, "");
        }
    };
    /**
     * Filled from optional extras in onCreate and sent with the requests; each stays empty when
     * its extra is missing.
     */
    String selectedDate = "";
    String customerCode = "";
    String selectedTty = "";
    String selectedDist = "";
    /**
     * Sends the approval with the arrays built by updateOrderBookingData.
     */
    private void approveOrderDetailsMethod() {

        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","approveOrderDetailsMethod","");

        // While the reasons request is pending, a new request is refused, because its reply would
        // be routed by serviceCount and read as the reasons list.
        if (serviceCount == 2) {
            toastClass.ToastCalled(OrderFinalSubmissionViewClass.this, "Please wait, details are still loading");
            return;
        }
        serviceCount = 1;
        OrderBookingApproveMethodInfo orderBookingApproveMethodInfo = new OrderBookingApproveMethodInfo(liOrderDetailsJsonArray, licustomerJsonArray);
        MethodExecutor methodExecutor = new MethodExecutor(OrderFinalSubmissionViewClass.this);
        methodExecutor.setDelegate(OrderFinalSubmissionViewClass.this);
        methodExecutor.execute(orderBookingApproveMethodInfo);
    }

    private void esclateRejectMethod(String statusId, String reason) {
        ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","esclateRejectMethod","");

        if (serviceCount == 2) {
            toastClass.ToastCalled(OrderFinalSubmissionViewClass.this, "Please wait, details are still loading");
            return;
        }
        serviceCount = 1;
        // Stores the territory code in a shared ApplicaitonClass field before the request is
        // executed.
        ApplicaitonClass.isTtyCode = selectedTty;
        OrderConfirmRejectEscalateMethodInfo orderConfirmRejectEscalateMethodInfo = new OrderConfirmRejectEscalateMethodInfo(orderID, statusId, reason, customerCode, selectedDate);
        MethodExecutor methodExecutor = new MethodExecutor(OrderFinalSubmissionViewClass.this);
        methodExecutor.setDelegate(OrderFinalSubmissionViewClass.this);
        methodExecutor.execute(orderConfirmRejectEscalateMethodInfo);
    }

    /**
     * Sent as IsDiscountApprovalFlag; stays "0" unless the checkbox was ticked.
     */
    String isDiscountchecked = "0";

    /**
     * Confirmation dialog whose positive button runs the action chosen by serviceValue: 51 rejects
     * with the code stored in reasonOFRejection, 50 submits the approval payload. Cancel, or any
     * other code, does nothing.
     */
    public void Alert(String titleMessage, String message, final int serviceValue) {

        AlertDialog.Builder alert = new AlertDialog.Builder(OrderFinalSubmissionViewClass.this);
        alert.setTitle(titleMessage);
        alert.setMessage(message);
        alert.setPositiveButton("Do it", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {


                // Reject uses status ID "51" and passes the reason code picked in showReasonsList.
                if (serviceValue == 51) {
                    esclateRejectMethod("51",reasonOFRejection);

                } else if(serviceValue == 50) {

                    updateOrderBookingData();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    //Reasons For Rejection
    ArrayList reasonsNameArray = new ArrayList();
    /**
     * Parallel to reasonsNameArray: the name at index i is shown in the dialog, and the code at
     * index i is sent.
     */
    ArrayList reasonsCodeArray = new ArrayList();
    View.OnClickListener orderRejectAction = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ApplicaitonClass.crashlyticsLog("OrderFinalSubmissionViewClass","orderRejectAction","");
            showReasonsList();
        }
    };

    /**
     * Requests the rejection reasons, passing "OB" as given.
     */
    private void reasonForRejctionService()
    {
        Crashlytics.log("OrderFinalSubmissionViewClass > reasonForRejctionService  Login :" + ApplicaitonClass.loginID);
        // Set before executing so the reply is parsed as reasons and the action buttons wait until
        // it arrives.
        serviceCount = 2;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        RejectionListMethodInfo rejectionListMethodInfo =
                new RejectionListMethodInfo("OB");
        methodExecutor.execute(rejectionListMethodInfo);
    }

    private void getReasonsForRejection(String response) {

        Crashlytics.log("OrderFinalSubmissionViewClass > getReasonsForRejection  Login :" + ApplicaitonClass.loginID);
        // Cleared first so a second reasons reply replaces the list rather than appending to it.
        reasonsCodeArray.clear();
        reasonsNameArray.clear();

        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(response);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);

    }

    String reasonOFRejection = "";
    private void showReasonsList() {

        Crashlytics.log("OrderFinalSubmissionViewClass > showReasonsList ");

        // If the reasons reply has not arrived or failed, the list is empty and the dialog offers
        // no choices.
        final CharSequence[] choice = (CharSequence[]) reasonsNameArray.toArray(new CharSequence[reasonsNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(OrderFinalSubmissionViewClass.this);
        // Not cancelable, so it closes only through Cancel or Done.
        alert.setCancelable(false);

        //To Customizing Alert
        TextView text = new TextView(OrderFinalSubmissionViewClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("REASONS FOR REJECTION");
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        // No item is preselected (-1). Picking one stores its code, not its name, in
        // reasonOFRejection.
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reasonOFRejection = reasonsCodeArray.get(which).toString();
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                // Moves on to the confirmation only when a code has been stored. reasonOFRejection
                // is not reset, so a code picked in an earlier opening of this dialog still
                // counts.
                if (reasonOFRejection.length() != 0) {
                    Alert("Reject","Are you sure you want to reject?",51);
                }
            }
        });
        // Shows the list; the reject request is only sent later, from the confirmation dialog.
        alert.show();
    }


}
