/*
 * Runs the secondary sales screen: it downloads a stockist list with its years and months, lets
 * the user pick a year, a month and a stockist, downloads that stockist's products and shows each
 * as a row with a numeric closing-quantity field, then posts the filled quantities. Every network
 * call goes through MethodExecutor with this activity as delegate, and the shared serviceCount
 * field tells onTaskFisnishGettingData where each reply goes: 0 to the stockist parser, 1 to the
 * product parser, 3 to closing the screen. Product data sits in parallel lists indexed by product
 * position, and the quantity fields are kept in the same order, so submission pairs field c with
 * product c. Rows are drawn 50 at a time at first; the rest are appended on demand, and only then
 * is a Submit button added.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.SecondarySalesProductsService;
import com.dornetec.kristabApp.JsonServices.SecondarySalesStockistService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MethodExecutor.TaskDelegate so that each executor started here reports its reply
 * through onTaskFisnishGettingData.
 */
public class SecondarySalesClass extends Activity implements MethodExecutor.TaskDelegate{

    ToastClass toastClass = new ToastClass();
    /**
     * Routes web-service replies: 0 until the stockist list arrives, 1 for product lists, 3 after
     * a submission. It must be set before a request starts, because the callback reads it only
     * when the reply comes back.
     */
    int serviceCount = 0;

    Spinner spinnerStockists;
    Spinner spinnerMonths;
    Spinner spinnerYears;

    TextView lastUpdatedLabel;

    /**
     * Name and code of the chosen stockist. The code is passed to the product request, and both go
     * into the submitted customer object.
     */
    String stockistNameString = "";
    String stockistCodeString = "";

    /**
     * Parallel lists behind the stockist spinner. Index 0 holds a placeholder with an empty code,
     * so a spinner position maps straight to its code.
     */
    ArrayList stockistNamesArray = new ArrayList();
    ArrayList stockistCodeArray = new ArrayList();
    /**
     * Parallel per-product lists filled from the product reply. Index i in each list describes the
     * same product, and the row builders read all five at that index.
     */
    ArrayList productPriceArray = new ArrayList();
    ArrayList productNameArray = new ArrayList();
    ArrayList productCodeArray = new ArrayList();
    ArrayList productUnitPacksArray = new ArrayList();
    ArrayList productCLosingUnitArray = new ArrayList();
    /**
     * Quantity fields in row order, starting from product 0, so field c belongs to product c. The
     * list is cleared whenever a new product list is drawn.
     */
    List<EditText> productsQuantityValueList =  new ArrayList<>();

    /**
     * Parallel lists holding only the rows that have a quantity entered; they are rebuilt on each
     * submit.
     */
    ArrayList collectQuantityValuesArray = new ArrayList();
    ArrayList collectproductNameArray = new ArrayList();
    ArrayList collectproductCodeArray =new ArrayList();

    /**
     * Request payload parts: createJSONData refills the two arrays, and the combined object wraps
     * both.
     */
    JSONObject secondaryOrderJSONObject = new JSONObject();
    org.json.JSONArray orderDetailsJSONArray = new JSONArray();
    org.json.JSONArray customerDetailsJSONArray = new JSONArray();

    /**
     * An empty string means not chosen. Both the product request and createJSONData refuse to go
     * on while either value is empty.
     */
    String selectedMonth = "";
    String selectedYear = "";
    /**
     * Column holding all product rows. createProductListView creates it, and loadAllListView and
     * loadMoreDataAction append to it, so those two need it to have run first.
     */
    LinearLayout linearLayoutLinear;

    ArrayList monthsListArray = new ArrayList();
    ArrayList yearsListArray = new ArrayList();

    /**
     * holdViewCount is the exclusive end of the rendered product rows and holdViewCountIndex is
     * the start of the latest batch. Both are reset to 0 on every service reply.
     */
    int holdViewCount = 0;
    int holdViewCountIndex = 0;
    /**
     * Raw stockist reply, kept so monthFilterByYear can parse the months again for each year
     * picked.
     */
    String jsonResponse = "";

    Button stockDateButton;
    CalendarView calendarView;

    private Calendar calendar;
    private int year, month, day;

    /**
     * Closing date as year-month-day with no zero padding. It stays empty until a day is picked
     * and is cleared whenever the month changes.
     */
    String selectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondarysales_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.secondarysalesTitle));

        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","filterWiseObjects","");

        try{
            lastUpdatedLabel = (TextView)findViewById(R.id.lastUpdatedLabel);

            spinnerStockists = (Spinner) findViewById(R.id.spinnerStockists);
            // The spinner ids are replaced with 1, 2 and 3 so the one shared listener can tell
            // stockist, month and year apart through getId().
            spinnerStockists.setId(1);

            // The same listener object is attached to all three spinners, so its skip counter is
            // shared among them.
            spinnerStockists.setOnItemSelectedListener(onItemSelectedListener);

            spinnerMonths = (Spinner)findViewById(R.id.spinnerMonths);
            spinnerMonths.setId(2);

            spinnerMonths.setOnItemSelectedListener(onItemSelectedListener);

            spinnerYears = (Spinner)findViewById(R.id.spinnerYears);
            spinnerYears.setId(3);

            spinnerYears.setOnItemSelectedListener(onItemSelectedListener);

            // Starts the stockist request while serviceCount is still 0, so its reply is parsed by
            // getStockistData(String).
            getStockistData();

        }catch (Exception e){
            // A failure during setup is only reported to Crashlytics; the screen stays open with
            // whatever was set up before it.
            Crashlytics.logException(e);
        }

        // Date Getting //
        stockDateButton = findViewById(R.id.stockDateButton);

        calendarView = findViewById(R.id.calendarView);

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {

                // CalendarView months are 0-based, hence the +1. The button shows day-month-year,
                // while selectedDate keeps year-month-day for the request.
                stockDateButton.setText( day + "-" + (month+1) + "-" + year);

                selectedDate = String.valueOf(year + "-" + (month+1) + "-" + day);
                // Hides the calendar once a day is picked; dateButtonClicked shows it again.
                findViewById(R.id.calendarLayout).setVisibility(View.GONE);
            }

        });
    }


    ///// WebService Response Calls /////

    public void onTaskFisnishGettingData(String result)
    {
        // Every reply restarts pagination, so the next product list is drawn from row 0.
        holdViewCount = 0;
        holdViewCountIndex = 0;

        System.out.print(result);
        // The first reply is the stockist list. It is kept in jsonResponse, and serviceCount moves
        // to 1 so later replies go to the product parser.
        if (serviceCount == 0){
            jsonResponse = result;
            serviceCount = 1;
            getStockistData(result);
        }
        else if (serviceCount == 1){
            getStockistProductsData(result);
        }
        else if (serviceCount == 3){
           // The reply to a submission closes the screen. Any serviceCount value other than 0, 1
           // or 3 is ignored.
           finish();
        }
    }

    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
    }

    ///// WebService Actions/////

    private void getStockistData(){

        // Each request uses a new executor with this activity as delegate; which parser handles
        // the reply depends on serviceCount at the time it arrives.
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        SecondarySalesStockistGetMethodInfo secondarySalesStockistGetMethodInfo = new SecondarySalesStockistGetMethodInfo();

        methodExecutor.execute(secondarySalesStockistGetMethodInfo);
    }

    private void getStockistProductList(String stockistID){

        // Hides the load-more layout first, so it stays hidden when a check below fails.
        // createProductListView shows it again after a successful load.
        findViewById(R.id.loadFullDataLayout).setVisibility(View.GONE);

        // Checks run in the order year, month, stockist. The first one missing shows a toast, and
        // no request is sent.
        if (selectedYear.length() == 0){
            toastClass.ToastCalled(this,"Select Year");
            return;
        }

        if (selectedMonth.length() == 0){
            toastClass.ToastCalled(this,"Select Month");
            return;
        }

        if (stockistID.length() == 0){
            toastClass.ToastCalled(this,"Select Stockist");
            return;
        }

        // Set before the request so that its reply is sent to getStockistProductsData.
        serviceCount = 1;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        // The product request is scoped by month, year and stockist code, so changing any of them
        // calls this again.
        SecondaySalesStockistProductMethodInfo secondaySalesStockistProductMethodInfo = new SecondaySalesStockistProductMethodInfo(selectedMonth,selectedYear,stockistID);

        methodExecutor.execute(secondaySalesStockistProductMethodInfo);
    }

    ///// WebService JSON Parsing /////

    // JSON Parsing For Stockist
    private void getStockistData(String jsonData) {
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","getStockistData","");
        try{

            // Placeholders at index 0 keep names and codes aligned with spinner positions, and the
            // listener ignores position 0. These lists are not cleared here; the method runs only
            // once because serviceCount leaves 0 after the first reply.
            stockistNamesArray.add("Select Supplier");
            stockistCodeArray.add("");

            SecondarySalesStockistService secondarySalesStockistService = new SecondarySalesStockistService();
            secondarySalesStockistService.getStockistData(jsonData);

            stockistNamesArray.addAll(secondarySalesStockistService.stockistNamesArray);
            stockistCodeArray.addAll(secondarySalesStockistService.stockistCodeArray);

            spinnerBaseAdapter(stockistNamesArray,spinnerStockists);

            yearsListArray.add("Select Year");
            // The month spinner starts with only its placeholder. Real months come from
            // monthFilterByYear once a year is chosen.
            monthsListArray.add("Select Month");

            spinnerBaseAdapter(monthsListArray,spinnerMonths);

            yearsListArray.addAll(secondarySalesStockistService.yearsListArray);
            spinnerBaseAdapter(yearsListArray,spinnerYears);


        }catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    private void monthFilterByYear() {

        // Rebuilds the month list for selectedYear from the stored stockist reply, so choosing a
        // new year replaces the previous months instead of adding to them.
        monthsListArray.clear();

        SecondarySalesStockistService secondarySalesStockistService = new SecondarySalesStockistService();
        secondarySalesStockistService.getMonthData(jsonResponse,selectedYear);
        monthsListArray.add("SELECT MONTH");

        monthsListArray.addAll(secondarySalesStockistService.monthsListArray);
        spinnerBaseAdapter(monthsListArray,spinnerMonths);
    }

    // JSON Parsing For Stockist Products
    private void getStockistProductsData(String jsonData) {
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","getStockistProductsData","");
        try{
            // Cleared first so that a new stockist, month or year does not mix in products from an
            // earlier reply.
            productCodeArray.clear();
            productNameArray.clear();
            productPriceArray.clear();
            productUnitPacksArray.clear();
            productCLosingUnitArray.clear();

            SecondarySalesProductsService secondarySalesProductsService = new SecondarySalesProductsService();
            secondarySalesProductsService.getStockistProductsData(jsonData);

            productNameArray.addAll(secondarySalesProductsService.productNameArray);
            productPriceArray.addAll(secondarySalesProductsService.productPriceArray);
            productCodeArray.addAll(secondarySalesProductsService.productCodeArray);
            productCLosingUnitArray.addAll(secondarySalesProductsService.productCLosingUnitArray);
            productUnitPacksArray.addAll(secondarySalesProductsService.productUnitPacksArray);

            // Shows the last-updated text that the product service read from the same reply.
            lastUpdatedLabel.setText(secondarySalesProductsService.lastUpdatedByString);

            // Draws only the first batch; the rest waits for the load-more actions.
            createProductListView();

        }catch (Exception e){
            Crashlytics.logException(e);
        }

    }
    private void createProductListView(){
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","createProductListView","");
        try{

            // Old quantity fields and collected entries are dropped together with the old rows,
            // which keeps field index equal to product index.
            productsQuantityValueList.clear();

            collectQuantityValuesArray.clear();
            collectproductNameArray.clear();
            collectproductCodeArray.clear();

            LinearLayout stockistDataLayout = (LinearLayout)findViewById(R.id.stockistDataLayout);
            stockistDataLayout.removeAllViews();

            LinearLayout stockistDataHeadersLayout = (LinearLayout)findViewById(R.id.stockistDataHeadersLayout);
            stockistDataHeadersLayout.removeAllViews();

            // A new column is made for every product list. The later load actions append to this
            // instance.
            linearLayoutLinear = new LinearLayout(this);
            linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
            linearLayoutLinear.removeAllViews();

            // Every header and row cell gets the same weight of 5, so the five columns share the
            // row width equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
            layoutParams.setMargins(5,5,5,30);

            // Runs once, building the single header row with the five column titles.
            for (int  i = 0; i < 1;i++ ){

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);
                linearLayout.setBackgroundColor(Color.DKGRAY);


                TextView textView = new TextView(this);
                textView.setText("PRODUCT");
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,textView,R.style.TextviewSub);
                textView.setTextColor(Color.WHITE);

                TextView packTextView = new TextView(this);
                packTextView.setText("PACK");
                packTextView.setLayoutParams(layoutParams);
                packTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,packTextView,R.style.TextviewSub);
                packTextView.setTextColor(Color.WHITE);


                TextView priceTextView = new TextView(this);
                priceTextView.setText("PRICE");
                priceTextView.setLayoutParams(layoutParams);
                priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,priceTextView,R.style.TextviewSub);
                priceTextView.setTextColor(Color.WHITE);

                TextView previousclosingTextView = new TextView(this);
                previousclosingTextView.setText("PREVIOUS QTY");
                previousclosingTextView.setLayoutParams(layoutParams);
                previousclosingTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,previousclosingTextView,R.style.TextviewSub);
                previousclosingTextView.setTextColor(Color.WHITE);

                TextView closingQtyTextView = new TextView(this);
                closingQtyTextView.setText("CLOSING QTY");
                closingQtyTextView.setLayoutParams(layoutParams);
                closingQtyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,closingQtyTextView,R.style.TextviewSub);
                closingQtyTextView.setTextColor(Color.WHITE);

                linearLayout.addView(textView);
                linearLayout.addView(packTextView);
                linearLayout.addView(priceTextView);
                linearLayout.addView(previousclosingTextView);
                linearLayout.addView(closingQtyTextView);

                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                stockistDataHeadersLayout.addView(linearLayout);
                stockistDataHeadersLayout.addView(dividerLine);
            }

            // The new batch starts where the previous one ended. Because every service reply
            // resets holdViewCount to 0, a fresh list takes the else branch: 120 products draw
            // rows 0 to 49, and 30 products draw rows 0 to 29.
            holdViewCountIndex = holdViewCount;

            if (holdViewCount != 0){
                holdViewCount = holdViewCount+50;
            }else{
                if (productNameArray.size() > 50){
                    holdViewCount = 50;
                }
                else{
                    holdViewCount = productNameArray.size();
                }
            }

            // Caps the end at the list size, keeping get(i) in range. For example, an end of 100
            // with 80 products becomes 80.
            if (holdViewCount >= productNameArray.size()){
                holdViewCount = productNameArray.size();
            }
            for (int  i = holdViewCountIndex; i < holdViewCount;i++ ){

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);
                TextView textView = new TextView(this);
                textView.setText(productNameArray.get(i).toString());
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,textView,R.style.TextviewSub);
                textView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView packTextView = new TextView(this);
                packTextView.setText(productUnitPacksArray.get(i).toString());
                packTextView.setLayoutParams(layoutParams);
                URLClass.textViewStyling(this,packTextView,R.style.TextviewSub);
                packTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                packTextView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView priceTextView = new TextView(this);
                priceTextView.setText(productPriceArray.get(i).toString());
                priceTextView.setLayoutParams(layoutParams);
                URLClass.textViewStyling(this,priceTextView,R.style.TextviewSub);
                priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                priceTextView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView previousclosingView = new TextView(this);
                previousclosingView.setText(productPriceArray.get(i).toString());
                previousclosingView.setLayoutParams(layoutParams);
                previousclosingView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,previousclosingView,R.style.TextviewSub);
                previousclosingView.setTextColor(getResources().getColor(R.color.french_blue));
                // The final text of this column is the product's previous closing unit, replacing
                // the price set just above.
                previousclosingView.setText(productCLosingUnitArray.get(i).toString());

                linearLayout.addView(textView);
                linearLayout.addView(packTextView);
                linearLayout.addView(priceTextView);
                linearLayout.addView(previousclosingView);

                EditText closingQtyEditText = new EditText(this);
                closingQtyEditText.setHint("QTY");
                URLClass.textViewStyling(this,closingQtyEditText,R.style.TextviewSub);
                closingQtyEditText.setLayoutParams(layoutParams);
                // Numeric input keyboard; the field's text is submitted as typed, as a string.
                closingQtyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                closingQtyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                closingQtyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                closingQtyEditText.setTextColor(getResources().getColor(R.color.french_blue));
                closingQtyEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                // Added in the same order as the products, so this field's position in
                // productsQuantityValueList equals i.
                productsQuantityValueList.add(closingQtyEditText);
                closingQtyEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        System.out.print(count);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.print(count);

                        // Here count is how many characters this change inserted, not the field
                        // length. A paste of more than eight characters removes the character at
                        // position count-1.
                        if (count > 8){
                            closingQtyEditText.getText().delete(count - 1,count);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps at most eight characters by trimming the last one. That edit fires
                        // this watcher again, so the trim repeats until eight remain.
                        if (s.length() > 8){
                            closingQtyEditText.getText().delete(s.length() - 1,s.length());
                        }
                        System.out.print(s);
                    }
                });

                linearLayout.addView(closingQtyEditText);

                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                linearLayoutLinear.addView(linearLayout);
                linearLayoutLinear.addView(dividerLine);

            }

            stockistDataLayout.addView(linearLayoutLinear);
            // Shows the load-more layout. Its handlers draw the remaining rows and add the Submit
            // button, which this method does not add.
            findViewById(R.id.loadFullDataLayout).setVisibility(View.VISIBLE);

        }catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    private void loadAllListView(){
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","loadAllListView","");
        try{

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
            layoutParams.setMargins(5,5,5,30);

            // Continues from the end of the first batch to the end of the list. With 120 products
            // and 50 drawn, rows 50 to 119 are appended to the existing column.
            holdViewCountIndex = holdViewCount;
            holdViewCount = productNameArray.size();

            for (int  i = holdViewCountIndex; i < holdViewCount;i++ ){

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);
                TextView textView = new TextView(this);
                textView.setText(productNameArray.get(i).toString());
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,textView,R.style.TextviewSub);
                textView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView packTextView = new TextView(this);
                packTextView.setText(productUnitPacksArray.get(i).toString());
                packTextView.setLayoutParams(layoutParams);
                packTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,packTextView,R.style.TextviewSub);
                packTextView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView priceTextView = new TextView(this);
                priceTextView.setText(productPriceArray.get(i).toString());
                priceTextView.setLayoutParams(layoutParams);
                priceTextView.setLayoutParams(layoutParams);
                priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,priceTextView,R.style.TextviewSub);
                priceTextView.setTextColor(getResources().getColor(R.color.french_blue));

                TextView previousclosingView = new TextView(this);
                previousclosingView.setText(productPriceArray.get(i).toString());
                previousclosingView.setLayoutParams(layoutParams);
                previousclosingView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                URLClass.textViewStyling(this,previousclosingView,R.style.TextviewSub);
                previousclosingView.setTextColor(getResources().getColor(R.color.french_blue));
                previousclosingView.setText(productCLosingUnitArray.get(i).toString());

                linearLayout.addView(textView);
                linearLayout.addView(packTextView);
                linearLayout.addView(priceTextView);
                linearLayout.addView(previousclosingView);

                EditText closingQtyEditText = new EditText(this);
                closingQtyEditText.setHint("QTY");
                // Rows added here use a different text style and black text, so they look
                // different from the first batch.
                URLClass.textViewStyling(this,closingQtyEditText,R.style.Textview_Regular);
                closingQtyEditText.setLayoutParams(layoutParams);
                closingQtyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                closingQtyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                closingQtyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                closingQtyEditText.setTextColor(Color.BLACK);
                closingQtyEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                // Appended after the first batch's fields, so field order still matches product
                // order.
                productsQuantityValueList.add(closingQtyEditText);
                closingQtyEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        System.out.print(count);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.print(count);

                        if (count > 8){
                            closingQtyEditText.getText().delete(count - 1,count);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() > 8){
                            closingQtyEditText.getText().delete(s.length() - 1,s.length());
                        }
                        System.out.print(s);
                    }
                });
                linearLayout.addView(closingQtyEditText);

                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                linearLayoutLinear.addView(linearLayout);
                linearLayoutLinear.addView(dividerLine);

            }

            // Hides the load-more layout and appends the Submit button under the last row, now
            // that every product is shown.
            findViewById(R.id.loadFullDataLayout).setVisibility(View.GONE);
            Button submitButtonnew = new Button(this);
                        submitButtonnew.setText("Submit");
                        submitButtonnew.setTextColor(Color.WHITE);
                        submitButtonnew.setAllCaps(false);
                        submitButtonnew.setOnClickListener(submitButtonAction);
                        submitButtonnew.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
                        submitButtonnew.setLayoutParams(layoutParams);
                        linearLayoutLinear.addView(submitButtonnew);

        }catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    ///// Spinner Actions /////

    // OnItemSelected Listener
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        // Counts callbacks across all three spinners together: only the very first callback is
        // skipped, and every later one is handled.
        int count = 0;
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

           if(count > 0){

               ApplicaitonClass.crashlyticsLog("SecondarySalesClass","onItemSelectedListener","");

               try{

                   Spinner spinner = (Spinner) parent;

                   int spinnerID = spinner.getId();

                   // Position 0 is the placeholder entry in every spinner, so selecting it changes
                   // nothing.
                   if (position != 0){

                       if (spinnerID == 1){

                           stockistNameString = parent.getItemAtPosition(position).toString();
                           // The code is read at the same position in stockistCodeArray, because
                           // both lists got their placeholder at index 0.
                           stockistCodeString = stockistCodeArray.get(position).toString();

                           getStockistProductList(stockistCodeString);
                       }

                       else if (spinnerID == 2){
                           selectedMonth = parent.getItemAtPosition(position).toString();
                           // A new month clears any closing date chosen for the previous month and
                           // resets the button text.
                           selectedDate = "";
                           stockDateButton.setText("Closing Date");
                           getStockistProductList(stockistCodeString);

                           // The date button appears only when the flag is 1 and a month has been
                           // chosen. Choosing a year hides it again.
                           if (ApplicaitonClass.isSecondarySalesClosingDateRequired == 1){
                               stockDateButton.setVisibility(View.VISIBLE);
                           }
                       }
                       else if (spinnerID == 3){
                           selectedYear = parent.getItemAtPosition(position).toString();
                           // Clearing the month means the product request below stops at its month
                           // check with a "Select Month" toast. monthFilterByYear then fills the
                           // month spinner for this year.
                           selectedMonth = "";
                           stockDateButton.setVisibility(View.GONE);
                           getStockistProductList(stockistCodeString);
                           monthFilterByYear();
                       }
                   }

               }catch (Exception e){
                   Crashlytics.logException(e);
               }

           }
           count++;
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    // Binds the list to the spinner
    private void spinnerBaseAdapter(ArrayList arrayList ,Spinner spinner){
        // A new adapter is built on each call, so the spinner shows the list's current contents.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this,arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    ///// Button Actions  /////

    public void loadMoreDataAction(View view){
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","loadMoreDataAction","");
        try {

            // All products are already drawn when holdViewCount equals the list size, as with a
            // 30-product list drawn in one batch; then only the Submit button is added. Otherwise
            // loadAllListView draws the remaining rows and adds the button itself.
            if (productNameArray.size() == holdViewCount){

                findViewById(R.id.loadFullDataLayout).setVisibility(View.GONE);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
                layoutParams.setMargins(5,5,5,30);

                Button submitButtonnew = new Button(this);
                submitButtonnew.setText("Submit");
                submitButtonnew.setTextColor(Color.WHITE);
                submitButtonnew.setOnClickListener(submitButtonAction);
                submitButtonnew.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
                submitButtonnew.setLayoutParams(layoutParams);
                linearLayoutLinear.addView(submitButtonnew);

            }
            else {
                loadAllListView();
            }

        } catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    public void loadAllDataAction(View view){
        // Draws all remaining rows at once, taking the same path as load-more when rows are left.
        loadAllListView();
    }

    public void layoutClickAction(View v){

    }

    View.OnClickListener submitButtonAction = new View.OnClickListener() {
        @Override
        public void onClick(View view){
            // Submit only starts collection; CollectEnterQuantity and createJSONData decide
            // whether anything is sent.
            confirmOrderAction(view);
        }

    };

    ///*** JSON Calls

    private void CollectEnterQuantity() throws JSONException {

        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","CollectEnterQuantity","");
        try{
            // Start from empty lists so a repeated submit does not duplicate entries
            collectQuantityValuesArray.clear();
            collectproductNameArray.clear();
            collectproductCodeArray.clear();

            // Holds each field's text by row index while scanning.
            String[] strings = new String[productsQuantityValueList.size()];

            for (int c =0 ; c < productsQuantityValueList.size(); c++){
                strings[c] = productsQuantityValueList.get(c).getText().toString();

                // Empty fields are left out, so only entered quantities are submitted. With fields
                // holding 5, nothing and 12, the collected lists get products 0 and 2.
                if (strings[c].length() != 0) {

                    String skuName = productNameArray.get(c).toString();
                    // Row c pairs with product c, so the code is taken by position even when two
                    // products share a name.
                    String skuCode = productCodeArray.get(c).toString();

                    collectproductNameArray.add(skuName);
                    collectproductCodeArray.add(skuCode);
                    collectQuantityValuesArray.add(strings[c]);
                }

            }

            System.out.print(collectQuantityValuesArray);
            // Validation of the period and of the entries happens in createJSONData, after
            // collection.
            createJSONData();

        }catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    public void confirmOrderAction(View view){
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","confirmOrderAction","");
        try{
            // Only a JSONException reaches this catch; CollectEnterQuantity logs any other
            // exception itself.
            CollectEnterQuantity();
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void createJSONData() throws JSONException {

        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","createJSONData","");
        try{

            // Checks the month, the year, the closing date when the flag is 1, and then that at
            // least one quantity was entered. Any failure shows a toast and sends nothing.
            if (selectedMonth.length() == 0){
                toastClass.ToastCalled(this, "Select Month");
                return;
            }

            if (selectedYear.length() == 0){
                toastClass.ToastCalled(this, "Select Year");
                return;
            }

            if (selectedDate.length() == 0 && ApplicaitonClass.isSecondarySalesClosingDateRequired == 1){
                toastClass.ToastCalled(this, "Select Date");
                return;
            }

            if (collectproductCodeArray.size() == 0){
                toastClass.ToastCalled(this,"Stock entry is emtpy");
                return;
            }

            // Fresh arrays on each submit, so entries are not appended to those of an earlier
            // submit.
            orderDetailsJSONArray = new JSONArray();
            customerDetailsJSONArray = new JSONArray();

            JSONObject jsonCustomerObject = new JSONObject();

            // A single customer object describes the whole entry: employee, stockist, division and
            // period, plus Date only when the flag is 1.
            jsonCustomerObject.put("EmpId", ApplicaitonClass.loginID);
            jsonCustomerObject.put("StockistId",stockistCodeString);
            jsonCustomerObject.put("StockistName",stockistNameString);
            jsonCustomerObject.put("DivisionCode", ApplicaitonClass.DivisionCode);
            jsonCustomerObject.put("Month", selectedMonth);
            jsonCustomerObject.put("Year",selectedYear);

            if (ApplicaitonClass.isSecondarySalesClosingDateRequired == 1){
                jsonCustomerObject.put("Date",selectedDate);
            }

            customerDetailsJSONArray.put(jsonCustomerObject);

            // Walks the three collected lists in step. They have equal length because
            // CollectEnterQuantity adds to all three together.
            for (int i = 0; i < collectproductCodeArray.size();i++){

                String ProductCode = collectproductCodeArray.get(i).toString();
                String ProductName = collectproductNameArray.get(i).toString();
                String Quantity = collectQuantityValuesArray.get(i).toString();

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("ProductCode", ProductCode);
                jsonObject.put("ProductName", ProductName);
                jsonObject.put("Quantity", Quantity);

                orderDetailsJSONArray.put(jsonObject);

            }

            // The combined object is only logged in postDataSubmission; the request itself
            // receives the two arrays separately.
            secondaryOrderJSONObject.put("liEmpDetails",customerDetailsJSONArray);
            secondaryOrderJSONObject.put("liProdDetails",orderDetailsJSONArray);

            postDataSubmission();

        }catch (Exception e){
            Crashlytics.logException(e);
        }

    }

    private void postDataSubmission() {

        Crashlytics.log("SecondarySalesClass > postDataSubmission Method" + secondaryOrderJSONObject);

        // Set before the request runs, so that its reply closes the activity.
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        SecondarySalesInsertMethodInfo secondarySalesInsertMethodInfo = new SecondarySalesInsertMethodInfo(orderDetailsJSONArray,customerDetailsJSONArray);
        methodExecutor.execute(secondarySalesInsertMethodInfo);

    }

    ///*** Date

    // Limits the calendar to the selected month and shows it
    public void dateButtonClicked(View view) {

        // Both selections must hold numbers, or parseInt throws NumberFormatException. The 1-based
        // month becomes Calendar's 0-based month, so month 2 is set as Calendar.MONTH 1.
        year = Integer.parseInt(selectedYear);
        month = Integer.parseInt(selectedMonth);

        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // Upper bound is the last day of that month, taken from getActualMaximum so month length
        // and leap years are handled. The time of day stays at the current clock time.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        long monthEndDay = calendar.getTimeInMillis();


        calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // Lower bound is day 1 with the hour cleared to 0; minutes and seconds keep their current
        // values.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long monthStartDay = calendar.getTimeInMillis();

        // With both bounds set, the calendar allows only days of the chosen month.
        calendarView.setMaxDate(monthEndDay);
        calendarView.setMinDate(monthStartDay);

        findViewById(R.id.calendarLayout).setVisibility(View.VISIBLE);
    }


    public void setDate(View view) {
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","setDate","");
        // Dialog id 999 is the one onCreateDialog builds a date picker for.
        showDialog(999);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","onCreateDialog","");
        if (id == 999) {
            // The picker opens on today's date, and day is kept for the minimum-date rule below.
            Calendar today = Calendar.getInstance();
            day = today.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog picker = new DatePickerDialog(this, myDateListener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), day);
            try{

                // On days 1 to 25, the earliest date allowed is the first of this month at the
                // current clock time; on day 10, for example, it goes back 9 days. After day 25,
                // no minimum is set. The product is computed in int arithmetic; at day 25 it is 24
                // × 86,400,000 = 2,073,600,000, which still fits under the int maximum.
                if(day <= 25){
                    picker.getDatePicker().setMinDate(System.currentTimeMillis() - ((day - 1) * 24 * 60 * 60 * 1000));
                }
                // The latest date allowed is one second before now, which excludes future dates.
                picker.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

            }catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            return picker;
        }
        // No other dialog id gets a dialog.
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                    ApplicaitonClass.crashlyticsLog("SecondarySalesClass","myDateListener","");
                    // DatePicker months are 0-based, so showDate receives the 1-based month.
                    showDate(arg1, arg2 + 1, arg3);
                }
            };

    // month is already 1-based here
    private void showDate(int year, int month, int day) {

        ApplicaitonClass.crashlyticsLog("SecondarySalesClass","showDate","");

        // Uses the same formats as the CalendarView listener: day-month-year on the button and
        // year-month-day in selectedDate.
        stockDateButton.setText(new StringBuilder().append(day).append("-")
                .append(month).append("-").append(year));

        selectedDate = String.valueOf(new StringBuilder().append(year)
                .append("-").append(month).append("-").append(day));

    }

}
