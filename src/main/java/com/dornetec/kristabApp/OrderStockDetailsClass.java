/*
 * Lists the products that have stock on hand for the current user. Each time the screen resumes,
 * refreshSkuDetails sends one request through MethodExecutor, choosing the drug-products request
 * or the order-booking SKU request by a global flag. onTaskFisnishGettingData then parses the
 * reply into parallel per-SKU lists, rebuilds the header and the rows, saves the raw reply offline
 * on a background thread, and keeps it in skusJsonResponse. Tapping a highlighted product name
 * parses that kept reply again for the product's discount schemes and shows them in a dialog. A
 * menu button, made visible for roles 6 and 7, toggles a navigation list.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderBookingSkusJsonData;
import com.dornetec.kristabApp.MethodInfos.DrugProductsMethodInfo;
import com.dornetec.kristabApp.supportfiles.MenuActions;
import com.dornetec.kristabApp.supportfiles.MenuAdapter;
import com.dornetec.kristabApp.supportfiles.MenuModelObjects;

import java.util.ArrayList;

/**
 * The Activity is its own TaskDelegate, so every MethodExecutor started here reports back to
 * onTaskFisnishGettingData in this class.
 */
public class OrderStockDetailsClass  extends Activity  implements MethodExecutor.TaskDelegate {

    ToastClass toastClass=new ToastClass();
    TextView topTitle;
    /**
     * Set to 1 before each request in refreshSkuDetails.
     */
    int serviceCount=0;
    /**
     * Holds the raw reply from the latest request. showDiscountSchemeList parses it again for each
     * tapped product, so it must hold the same response the rows were built from.
     */
    String skusJsonResponse="";
    /**
     * These are parallel lists filled by readResponseData: index i in each list refers to the same
     * SKU, and createLayoutFile reads them all by that shared index.
     */
    private ArrayList skuNameArray = new ArrayList();
    private ArrayList skuCodeArray = new ArrayList();
    private ArrayList priceArray = new ArrayList();
    private ArrayList caseLotArray = new ArrayList();
    private ArrayList taxListArray = new ArrayList();
    private ArrayList batchListArray = new ArrayList();
    private ArrayList quantityListArray = new ArrayList();
    private ArrayList freeQuantityListArray = new ArrayList();
    /**
     * Holds the SKU codes of products that have discount schemes; a row whose code is in this list
     * gets a clickable, underlined name.
     */
    private ArrayList productDiscountList = new ArrayList();
    /**
     * Stays 0 until createLayoutFile attaches a row with a non-zero quantity; if it is still 0
     * after the loop, the no-stock toast is shown.
     */
    int checkforStock =0;
    /**
     * Tracks whether the menu layout is open, so createMenuView can toggle it.
     */
    boolean isMenuVisible=false;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_stock_layout);

        topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.orderStockTitle));

        // Only the menu button is wired here; the stock request is left to onResume.
        callMenuAction();
    }


    @Override
    public void onTaskFisnishGettingData(String result) {

        // The order matters: the lists are parsed and the rows drawn first, the offline copy is
        // written in the background, and only then is the reply kept for the discount dialog,
        // which reads it when a name is tapped, not when a row is built.
        readResponseData(result);
        storeOrderBookingSKUFile(result);
        skusJsonResponse=result;
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first start and on every return to this screen, so stock is fetched again each
        // time rather than reused.
        refreshSkuDetails();
    }


    private   void refreshSkuDetails(){
        serviceCount=1;
        MethodExecutor methodExecutor=new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // Both requests report to the same callback, and their replies go through the same parser.
        if(ApplicaitonClass.isDrugProductsRequired==1){
            DrugProductsMethodInfo drugProductsMethodInfo=new DrugProductsMethodInfo();
            methodExecutor.execute(drugProductsMethodInfo);
        }else{
            OrderBookingSkusMethodInfo orderBookingSkusMethodInfo=new OrderBookingSkusMethodInfo(ApplicaitonClass.loginID);
            methodExecutor.execute(orderBookingSkusMethodInfo);
        }

    }


    private void readResponseData(String readResponse){

        // Clearing first keeps repeated refreshes from appending a second copy of every SKU.
        skuNameArray.clear();
        skuCodeArray.clear();
        priceArray.clear();
        caseLotArray.clear();
        taxListArray.clear();
        batchListArray.clear();
        quantityListArray.clear();
        freeQuantityListArray.clear();
        productDiscountList.clear();

        OrderBookingSkusJsonData orderBookingSkusJsonData=new OrderBookingSkusJsonData();
        // Set before loadTypesJsonResponse so the parser sees it during this parse.
        orderBookingSkusJsonData.isDrugLicenseAvailable="1";
        orderBookingSkusJsonData.loadTypesJsonResponse(readResponse);
        skuNameArray.addAll(orderBookingSkusJsonData.skuNameArray);
        skuCodeArray.addAll(orderBookingSkusJsonData.skuCodeArray);
        priceArray.addAll(orderBookingSkusJsonData.priceArray);
        caseLotArray.addAll(orderBookingSkusJsonData.caseLotArray);
        taxListArray.addAll(orderBookingSkusJsonData.taxListArray);
        batchListArray.addAll(orderBookingSkusJsonData.batchListArray);
        quantityListArray.addAll(orderBookingSkusJsonData.quantityListArray);
        // createLayoutFile treats these entries as SKU codes and matches them against
        // skuCodeArray.
        productDiscountList.addAll(orderBookingSkusJsonData.isDiscountAvailable);
        createLayoutFile();
    }

    final private void storeOrderBookingSKUFile(String filedata){

        ApplicaitonClass.crashlyticsLog("OrderStockDetailsClass","storeOrderBookingSKUFile","");
        OfflineFiles storeOfflineFiles=new OfflineFiles(this);
        // The write runs off the main thread on AsyncTask's shared serial executor, so the list is
        // drawn without waiting for it.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreOrderBookingSKUData(filedata);
            }
        });
    }

    public void createLayoutFile() {

        ApplicaitonClass.crashlyticsLog("OrderStockDetailsClass","createLayoutFile","");
        LinearLayout.LayoutParams layoutParams;
        // One params object with weight 5 is shared by every header and cell, so all columns in a
        // row get equal width whichever columns are switched on.
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
        layoutParams.setMargins(5, 5, 5, 5);

        LinearLayout headersOfProductLayout=(LinearLayout)findViewById(R.id.headersOfProductLayout);
        // Removing the old views first lets each refresh replace the header instead of stacking
        // another one.
        headersOfProductLayout.removeAllViews();

        // The loop body runs once and builds the single header row.
        for (int i = 0; i < 1; i++) {

            LinearLayout linearLayout = null;
            linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0,10,0,10);
            linearLayout.setBackgroundColor(Color.DKGRAY);
            TextView textView = new TextView(this);
            textView.setText("SKU Name");
            textView.setTextAppearance(this, R.style.Textview_Label);
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.WHITE);
            linearLayout.addView(textView);

            // Header columns are added in the same order and under the same flags as the row cells
            // below, so each heading lines up with its values.
            if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {
                TextView batchTextView = new TextView(this);
                batchTextView.setText("Batch");

                batchTextView.setTextAppearance(this, R.style.Textview_Label);
                batchTextView.setLayoutParams(layoutParams);
                batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                batchTextView.setTextColor(Color.WHITE);
                linearLayout.addView(batchTextView);
            }

            TextView priceTextView = new TextView(this);
            priceTextView.setText("Price");
            priceTextView.setTextAppearance(this, R.style.Textview_Label);
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTextColor(Color.WHITE);

            TextView quntyTextView = new TextView(this);
            quntyTextView.setText("Available Qty");
            quntyTextView.setTextAppearance(this, R.style.Textview_Label);
            quntyTextView.setLayoutParams(layoutParams);
            quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            quntyTextView.setTextColor(Color.WHITE);
            if(ApplicaitonClass.isOrderBookingPriceRequired ==1){
               linearLayout.addView(priceTextView);
            }
               linearLayout.addView(quntyTextView);

            if (ApplicaitonClass.isFreeQtyRequired == 1) {
                TextView freeQntyTextView = new TextView(this);
                freeQntyTextView.setText("Free Qty");
                freeQntyTextView.setTextAppearance(this, R.style.Textview_Label);
                freeQntyTextView.setLayoutParams(layoutParams);
                freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                freeQntyTextView.setTextColor(Color.WHITE);
                linearLayout.addView(freeQntyTextView);
            }

            if (ApplicaitonClass.isDiscountRequired == 1) {
                TextView discountTextView = new TextView(this);
                discountTextView.setText("Discount %");
                discountTextView.setTextAppearance(this, R.style.Textview_Label);
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(Color.WHITE);
            }

            if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                TextView caseLotTextView = new TextView(this);
                caseLotTextView.setText("Case Lot");
                caseLotTextView.setTextAppearance(this, R.style.Textview_Label);
                caseLotTextView.setLayoutParams(layoutParams);
                caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                caseLotTextView.setTextColor(Color.WHITE);
                // When the case-lot column is shown, the first heading reads Product instead of
                // SKU Name.
                textView.setText("Product");
                linearLayout.addView(caseLotTextView);
            }


            // A 1-pixel black line separates the header from the rows.
            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));

            headersOfProductLayout.addView(linearLayout);
            headersOfProductLayout.addView(dividerLine);

        }

        LinearLayout listOfProductLayout=(LinearLayout)findViewById(R.id.listOfProductLayout);
        listOfProductLayout.removeAllViews();
        // Reset on each rebuild, so stock found by an earlier refresh cannot suppress the toast.
        checkforStock=0;

        try {

            for (int i = 0; i < skuNameArray.size(); i++) {

                int isDiscountAvailable=0;

                LinearLayout  linearLayout = null;
                linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0,10,0,10);
                TextView textView = new TextView(this);
                textView.setText(skuNameArray.get(i).toString());
                textView.setTextAppearance(this, R.style.Textview_Label);
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                linearLayout.addView(textView);

                // Example: if skuCodeArray holds "P10" at index i and productDiscountList contains
                // "P10", the name is drawn green, underlined and clickable.
                if(productDiscountList.contains(skuCodeArray.get(i).toString())){
                    isDiscountAvailable=1;
                }
                if(isDiscountAvailable==1){

                    // The click handler passes the name text shown, not the index or the code, to
                    // showDiscountSchemeList, so the scheme lookup there matches by product name.
                    textView.setId(i);
                    textView.setTextColor(getResources().getColor(R.color.greenVisits));
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            TextView prText=(TextView)v;
                            String prString=prText.getText().toString();
                            showDiscountSchemeList(prString);
                        }
                    });
                }

                if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {

                    TextView batchTextView = new TextView(this);
                    batchTextView.setLayoutParams(layoutParams);
                    batchTextView.setTextAppearance(this, R.style.Textview_Label);
                    batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    linearLayout.addView(batchTextView);

                      String value;
                    // The batch cell shows the value when the batch list reaches index i (left
                    // blank if that value is empty); otherwise it shows "--".
                    if (batchListArray.size() >= i + 1) {
                        value = batchListArray.get(i).toString();
                        if (value.length() != 0) {
                            batchTextView.setText(value);
                        }
                    } else {
                        batchTextView.setText("--");
                    }

                }

                if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {

                    TextView priceTextView = new TextView(this);
                    priceTextView.setLayoutParams(layoutParams);
                    priceTextView.setTextAppearance(this, R.style.Textview_Label);
                    priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    linearLayout.addView(priceTextView);

                    // Example: a price of "1234.5" shows as "1,234.50". A non-numeric price
                    // throws, and the outer catch then stops building the remaining rows.
                    String value = priceArray.get(i).toString();
                    value=getDecimalValue(value,1);
                    priceTextView.setText(value);

                }


                TextView availableQty = new TextView(this);
                availableQty.setLayoutParams(layoutParams);
                availableQty.setTextAppearance(this, R.style.Textview_Label);
                availableQty.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                availableQty.setTextColor(Color.BLACK);
                linearLayout.addView(availableQty);

                  String value;
                // Shows "--" when the quantity list is shorter than the SKU list.
                if (quantityListArray.size() >= i + 1) {
                    value = quantityListArray.get(i).toString();
                    availableQty.setText(value);

                } else {
                    availableQty.setText("--");
                }

                if (ApplicaitonClass.isFreeQtyRequired == 1) {
                    TextView freeQty = new TextView(this);
                    freeQty.setLayoutParams(layoutParams);
                    freeQty.setTextAppearance(this, R.style.Textview_Label);
                    freeQty.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    linearLayout.addView(freeQty);

                    String freevalue;
                    // The free-quantity cell uses the same fallback: the value at index i if the
                    // list reaches that far, otherwise "--".
                    if (freeQuantityListArray.size() >= i + 1) {
                        freevalue = freeQuantityListArray.get(i).toString();
                        freeQty.setText(freevalue);

                    } else {
                        freeQty.setText("--");
                    }

                }

                if (ApplicaitonClass.isDiscountRequired == 1) {
                    TextView discountQty = new TextView(this);
                    discountQty.setLayoutParams(layoutParams);
                    discountQty.setTextAppearance(this, R.style.Textview_Label);
                    discountQty.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    String freevalue;
                    if (freeQuantityListArray.size() >= i + 1) {
                        freevalue = freeQuantityListArray.get(i).toString();
                        discountQty.setText(freevalue);

                    } else {
                        discountQty.setText("--");
                    }
                }

                if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                    TextView caseLotTextView = new TextView(this);
                    // Case lot is read without a size check, so caseLotArray must have an entry
                    // for every SKU; otherwise the outer catch ends the loop.
                    caseLotTextView.setText(caseLotArray.get(i).toString());
                    caseLotTextView.setTextAppearance(this, R.style.Textview_Label);
                    caseLotTextView.setLayoutParams(layoutParams);
                    caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    linearLayout.addView(caseLotTextView);
                }


                // Each row gets its own divider, which is added only together with that row.
                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                // Only products with a non-zero available quantity are listed
                String qnty=quantityListArray.get(i).toString().trim();
                // A blank quantity skips the row without parsing or logging.
                if(qnty.length()!=0) {
                    // A non-numeric or out-of-range value is logged and that row is skipped.
                    int qty;
                    try {
                        qty=Integer.parseInt(quantityListArray.get(i).toString());
                    } catch (NumberFormatException e) {
                        Crashlytics.logException(e);
                        continue;
                    }

                    // Any non-zero count lists the row, negatives included: for example "0" hides
                    // the row and "-2" shows it.
                    if (qty != 0) {
                        checkforStock=1;
                        listOfProductLayout.addView(linearLayout);
                        listOfProductLayout.addView(dividerLine);
                    }
                }

            }
        }catch (Exception e){
            // Any exception ends the whole loop; rows already attached stay on screen, and the
            // stock check below still runs.
            System.out.print(e);
            Crashlytics.logException(e);

        }
        // This also fires when the reply had no SKUs, or when the loop failed before attaching any
        // row.
        if(checkforStock==0){
            toastClass.ToastCalled(this,"No stock available please contact admin");
        }
    }

    private String getDecimalValue(String value, int toConvert) {
        ApplicaitonClass.crashlyticsLog("OrderStockDetailsClass", "getDecimalValue", "");
        // Formatting uses the device's default locale, so the separators vary. Example: "1234.5"
        // gives "1234.50" plainly, or "1,234.50" with toConvert 1 in an English locale. A
        // non-numeric value throws NumberFormatException to the caller.
        String format = String.format("%.2f", Float.parseFloat(value));
        if (toConvert == 1) {
            format = String.format("%,.2f", Float.parseFloat(value));
        }
        return format;
    }

    private void showDiscountSchemeList(String productName){

        String[] discountNameAvable=new String[1];
        discountNameAvable[0]="";

        OrderBookingSkusJsonData orderBookingSkusJsonData=new OrderBookingSkusJsonData();
        // Parses the full kept reply again, filtered by the tapped product name, to get that
        // product's scheme ids and names.
        orderBookingSkusJsonData.checkandgetProductDiscount(skusJsonResponse,productName);
        ArrayList schemeIdList =orderBookingSkusJsonData.discountIdListArray;
        ArrayList schecmeNameList =orderBookingSkusJsonData.discountNameListArray;
        CharSequence[] items = (CharSequence[]) schecmeNameList.toArray(new CharSequence[schecmeNameList.size()]);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false); // disallow cancel of AlertDialog on click of back button and outside touch
        TextView text=new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Schemes");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        ScrollView scrollView=new ScrollView(this);
        LinearLayout llinearLayout=new LinearLayout(this);
        LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        llinearLayout.setOrientation(LinearLayout.VERTICAL);
        llinearLayout.setLayoutParams(parms);
        scrollView.setLayoutParams(parms);

        // The loop runs over the id list but reads names by the same index, so both lists must be
        // the same length.
        for (int i=0;i<schemeIdList.size();i++){

            TextView textView=new TextView(this);
            textView.setLayoutParams(parms);
            textView.setTextAppearance(this, R.style.Textview_Regular);
            // Example: the names "Buy 10 get 1" and "Flat 5%" are listed as "1. Buy 10 get 1" and
            // "2. Flat 5%".
            textView.setText((i+1)+". "+schecmeNameList.get(i).toString());
            textView.setPadding(10,5,5,10);
            llinearLayout.addView(textView);
        }

        // The ScrollView lets a long scheme list scroll inside the dialog.
        scrollView.addView(llinearLayout);
        alert.setView(scrollView);

        // Done only dismisses the dialog; with cancelling turned off, it is the only way to close
        // it.
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.show();

    }




    private void callMenuAction() {

        // Only roles "6" and "7" make the button visible; for other roles it keeps the layout's
        // visibility, though the click listener below is set for all roles.
        if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            findViewById(R.id.menuButton).setVisibility(View.VISIBLE);
        }
        FontView menuFont = (FontView) findViewById(R.id.menuButton);
        menuFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createMenuView();
            }
        });
    }

    private void createMenuView() {

        try{
            // Each tap toggles the menu: it hides the menu if open, otherwise it builds a fresh
            // menu list and adapter and shows them.
            if(isMenuVisible){
                isMenuVisible=false;
                findViewById(R.id.menuLayout).setVisibility(View.GONE);
            }else{
                final String menuname="Stock";
                isMenuVisible=true;
                findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);
                final MenuActions menu=new MenuActions();
                final ArrayList<MenuModelObjects> menuList=menu.createMenuList(this);
                MenuAdapter adapter=new MenuAdapter(this,menuList,menuname);
                ListView listView=(ListView)findViewById(R.id.list);
                // Clearing the adapter before setting the new one makes the list bind again from
                // scratch.
                listView.setAdapter(null);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        int idis= menuList.get(i).getId();
                        String classname=menuList.get(i).getTitle();
                        // Any pick closes the menu. Picking the entry titled Stock (in any case)
                        // stays on this screen; any other pick opens the screen for that item's
                        // id.
                        isMenuVisible=false;
                        findViewById(R.id.menuLayout).setVisibility(View.GONE);
                        if(!classname.equalsIgnoreCase(menuname)){
                            menu.callClassView(idis,getApplicationContext());
                        }
                    }
                });
            }
        }catch (Exception e){
            // Errors while building or toggling the menu are printed and otherwise ignored.
            System.out.println(e);
        }
    }


}
