/*
 * Lists products with their discount schemes and, on a second tab, value-based schemes. Each
 * onResume requests the SKU list through MethodExecutor; the callback parses it into parallel
 * lists, saves the raw response offline on a background thread and keeps it for later scheme
 * lookups. Products whose code appears in the discount list are drawn as underlined links that
 * open a dialog listing the schemes for that product name. The value tab is built from value
 * discount data read from offline storage once in onCreate, and isValueSchemeSelected stops a
 * refresh from redrawing the product list over it. A menu button toggles a navigation list.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class SchemesClass extends Activity implements MethodExecutor.TaskDelegate {
     TextView topTitle;
    ToastClass toastClass = new ToastClass();
     /**
      * Set to 1 before each request; the callback here does not check it.
      */
     int serviceCount=0;

     Button valueSchemeButton,productSchemeButton;

    /**
     * Raw text of the last SKU response; empty until the first callback, and scheme dialogs parse
     * it again by product name.
     */
    String skusJsonResponse ="";
    /**
     * Filled in parallel from each parsed response; createLayoutFile pairs skuNameArray index i
     * with skuCodeArray index i.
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
     * SKU codes that have a discount; createLayoutFile matches codes against it with contains.
     */
    private ArrayList productDiscountList = new ArrayList();
    
    /**
     * Loaded once in onCreate; later response callbacks do not change it.
     */
    String valueBasedDiscountData = "";
    /**
     * True while the value tab is shown; readResponseData then updates the lists without
     * redrawing.
     */
    boolean isValueSchemeSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_stock_layout);
        topTitle = (TextView)findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.schemesTitle));

        findViewById(R.id.schemesButtonsLayout).setVisibility(View.VISIBLE);
        valueSchemeButton = (Button) findViewById(R.id.valueSchemeButton);
        productSchemeButton = (Button) findViewById(R.id.productSchemeButton);

        valueBasedDiscountData =  ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.valueDiscountCall);

        callMenuAction();
    }


    @Override
    public void onTaskFisnishGettingData(String result) {

        // The response is parsed and drawn first, saved offline next and kept as skusJsonResponse
        // last; scheme dialogs opened from the rows read that field.
        readResponseData(result);
        storeOrderBookingSKUFile(result);
        skusJsonResponse = result;
    }



    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }
    
    /**
     * Runs on first start after onCreate and on every return to the screen, so the SKU list is
     * fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshSkuDetails();
    }

    private void refreshSkuDetails() {
        serviceCount =1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        MethodInfo methodInfo;
        // A flag value of 1 selects the drug products request; any other value requests order
        // booking SKUs for the login ID.
        if (ApplicaitonClass.isDrugProductsRequired == 1) {
            methodInfo = new DrugProductsMethodInfo();
        } else {
            methodInfo = new OrderBookingSkusMethodInfo(ApplicaitonClass.loginID);
        }
        methodExecutor.execute(methodInfo);

    }


    private void readResponseData(String readResponse) {
        skuNameArray.clear();
        skuCodeArray.clear();
        priceArray.clear();
        caseLotArray.clear();
        taxListArray.clear();
        batchListArray.clear();
        quantityListArray.clear();
        freeQuantityListArray.clear();
        productDiscountList.clear();
        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        // Set before parsing, and set the same way in showDiscountSchemeList, so both parses of
        // the response use the same setting.
        orderBookingSkusJsonData.isDrugLicenseAvailable = "1";
        orderBookingSkusJsonData.loadschemsList(readResponse);
        skuNameArray.addAll(orderBookingSkusJsonData.skuNameArray);
        skuCodeArray.addAll(orderBookingSkusJsonData.skuCodeArray);
        priceArray.addAll(orderBookingSkusJsonData.priceArray);
        caseLotArray.addAll(orderBookingSkusJsonData.caseLotArray);
        taxListArray.addAll(orderBookingSkusJsonData.taxListArray);
        batchListArray.addAll(orderBookingSkusJsonData.batchListArray);
        quantityListArray.addAll(orderBookingSkusJsonData.quantityListArray);
        productDiscountList.addAll(orderBookingSkusJsonData.isDiscountAvailable);

        // With no SKU codes only a toast is shown and the layout is not cleared, so rows from an
        // earlier response stay.
        if (skuCodeArray.size() != 0) {
            // On the value tab the lists are still refreshed; switching back to the product tab
            // draws them without a new request.
            if (!isValueSchemeSelected) {
                createLayoutFile();
            }
        } else {
            toastClass.ToastCalled(this, "No stock available please contact admin");
        }

    }

    /**
     * Runs the write on a background thread through AsyncTask.execute, so the UI callback returns
     * before the file is stored.
     */
    private  void storeOrderBookingSKUFile(final String filedata){
        ApplicaitonClass.crashlyticsLog("SchemesClass", "storeOrderBookingSKUFile", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreOrderBookingSKUData(filedata);
            }
        });

    }

    public void createLayoutFile() {
        ApplicaitonClass.crashlyticsLog("SchemesClass", "createLayoutFile", "");
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
        param.setMargins(5, 5, 5, 5);

        LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headersOfProductLayout);
        headersOfProductLayout.removeAllViews();

        // The loop runs exactly once and builds the single header row.
        for (int i = 0; i < 1; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.silverColor));

            TextView textView = new TextView(this);
            textView.setText("SKU NAME");
            textView.setTextAppearance(this, R.style.Textview_Label);
            textView.setLayoutParams(param);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            linearLayout.addView(textView);
            
            // When the case-lot flag is 1 the header already added reads "PRODUCT" instead of "SKU
            // NAME".
            if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                textView.setText("PRODUCT");
            }

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(getResources().getColor(R.color.silverColor));

            headersOfProductLayout.addView(linearLayout);
            headersOfProductLayout.addView(dividerLine);
        }
        boolean isSchemesAvailable;

        LinearLayout listOfProductLayout = (LinearLayout) findViewById(R.id.listOfProductLayout);
        listOfProductLayout.removeAllViews();
        try {
            for (int i = 0; i < skuNameArray.size(); i++) {
                isSchemesAvailable = false;
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);

                TextView textView = new TextView(this);
                textView.setText(skuNameArray.get(i).toString());
                textView.setTextAppearance(this, R.style.Textview_Regular);
                textView.setLayoutParams(param);
                linearLayout.addView(textView);

                if (productDiscountList.contains(skuCodeArray.get(i).toString())) {
                    isSchemesAvailable = true;
                }

                // products with schemes are shown as underlined links opening the scheme list
                if (isSchemesAvailable) {
                    // The row's index becomes the view id; the click handler reads the displayed
                    // name rather than the id.
                    textView.setId(i);
                    textView.setTextColor(getResources().getColor(R.color.french_blue));
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The scheme lookup uses the product name shown on the row, not its
                            // code, so products sharing a name get the same scheme list.
                            TextView prText = (TextView)v;
                            String prString = prText.getText().toString();
                            showDiscountSchemeList(prString);
                        }
                    });
                }

                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                dividerLine.setBackgroundColor(Color.parseColor("#000000"));

                listOfProductLayout.addView(linearLayout);
                listOfProductLayout.addView(dividerLine);
            }

            if (skuNameArray.size() == 0) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);

                TextView textView = new TextView(this);
                textView.setText("No Data Available");
                textView.setTextAppearance(this, R.style.Textview_Regular);
                textView.setLayoutParams(param);
                linearLayout.addView(textView);
                listOfProductLayout.addView(linearLayout);
            }

        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Parses the stored raw response for the given product name and shows its scheme names as a
     * numbered, scrollable list in a dialog.
     */
    private void showDiscountSchemeList(String productName){
        String[] separated = new String[1];
        separated[0] = "";

        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.isDrugLicenseAvailable = "1";
        orderBookingSkusJsonData.checkandgetProductDiscount(skusJsonResponse, productName);
        ArrayList schemeIdList = orderBookingSkusJsonData.discountIdListArray;
        ArrayList schecmeNameList = orderBookingSkusJsonData.discountNameListArray;



        CharSequence[] values = (CharSequence[])schecmeNameList.toArray(new CharSequence[schecmeNameList.size()]);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("SCHEMES");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setCustomTitle(text);
        final ScrollView scrollView = new ScrollView(this);


        TextView textView = null;
        final LinearLayout llinearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams parms= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llinearLayout.setOrientation(LinearLayout.VERTICAL);
        llinearLayout.setLayoutParams(parms);

        scrollView.setLayoutParams(parms);


        // Loops over the id list but reads names, so both lists must be the same length; two
        // schemes show as "1. name" and "2. name".
        for(int i=0;i<schemeIdList.size(); i++) {
            textView = new TextView(this);
            textView.setLayoutParams(parms);
            textView.setTextAppearance(this, R.style.Textview_Regular);
            textView.setText((i+1)+". "+schecmeNameList.get(i).toString());
            textView.setPadding(10,5,5,10);
            llinearLayout.addView(textView);
        }
        scrollView.addView(llinearLayout);

        alert.setView(scrollView);

        // The dialog is not cancelable, so DONE is the only way to close it.
        alert.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.show();
    }

    /**
     * Public with a View parameter, the form used by an onClick attribute in a layout; it redraws
     * from the current lists without a new request.
     */
    public  void  productSchemeAction(View view){
        productSchemeButton.setBackgroundColor(getResources().getColor(R.color.french_blue));
        valueSchemeButton.setBackgroundColor(getResources().getColor(R.color.greyColor));

        productSchemeButton.setTextAppearance(this,R.style.Button);
        valueSchemeButton.setTextAppearance(this,R.style.ButtonNotSelected);
        isValueSchemeSelected = false;
        createLayoutFile();
    }


    public  void valueSchemeAction(View view){
        valueSchemeButton.setBackgroundColor(getResources().getColor(R.color.french_blue));
        productSchemeButton.setBackgroundColor(getResources().getColor(R.color.greyColor));
        valueSchemeButton.setTextAppearance(this, R.style.Button);
        productSchemeButton.setTextAppearance(this, R.style.ButtonNotSelected);

        // Set before drawing so a response arriving while this tab is shown does not redraw the
        // product list over it.
        isValueSchemeSelected = true;
        valueBasedSchemeShow();
    }

    /**
     * Parses the offline value discount data on each call and draws one HTML-formatted scheme name
     * per row; the header row is cleared, so this tab has none.
     */
    private void valueBasedSchemeShow(){
        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.loadValueBasedDiscouts(valueBasedDiscountData, 0.0, 1);
        System.out.println(orderBookingSkusJsonData.valueInculdedSchemesList);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
        param.setMargins(5, 5, 5, 5);

        LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headersOfProductLayout);
        headersOfProductLayout.removeAllViews();

        LinearLayout listOfProductLayout = (LinearLayout) findViewById(R.id.listOfProductLayout);
        listOfProductLayout.removeAllViews();
        try {
            for (int i = 0; i < orderBookingSkusJsonData.valueSchemeNameList.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(30, 10, 10, 10);

                TextView textView = new TextView(this);
                textView.setText(Html.fromHtml(orderBookingSkusJsonData.valueSchemeNameList.get(i).toString()));
                textView.setTextAppearance(this, R.style.Textview_Label);
                textView.setLayoutParams(param);
                linearLayout.addView(textView);

                View dividerLine = new View(this);
                dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                dividerLine.setBackgroundColor(getResources().getColor(R.color.silverColor));

                listOfProductLayout.addView(linearLayout);
                listOfProductLayout.addView(dividerLine);
            }

            if (orderBookingSkusJsonData.valueSchemeNameList.size() == 0) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);

                TextView textView = new TextView(this);
                textView.setText("No Data Available");
                textView.setTextAppearance(this, R.style.Textview_Regular);
                textView.setLayoutParams(param);
                linearLayout.addView(textView);
                listOfProductLayout.addView(linearLayout);
            }

        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Toggled by the menu button; choosing an item also hides the menu and clears it.
     */
    boolean isMenuVisible = false;
    private void createMenuView(){
        try{
            if(isMenuVisible){
                isMenuVisible = false;
                findViewById(R.id.menuLayout).setVisibility(View.GONE);
            }else{
                final String menuname = "Schemes";

                isMenuVisible = true;
                findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);

                final MenuActions menu = new MenuActions();
                final ArrayList<MenuModelObjects> menuList = menu.createMenuList(SchemesClass.this);

                final MenuAdapter adapter = new MenuAdapter(SchemesClass.this,menuList,menuname);
                final ListView listView = (ListView) findViewById(R.id.list);
                // The adapter is rebuilt from a fresh menu list each time the menu opens.
                listView.setAdapter(null);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        int idis = menuList.get(i).getId();
                        String classname = menuList.get(i).getTitle();

                        isMenuVisible = false;
                        findViewById(R.id.menuLayout).setVisibility(View.GONE);
                        // Choosing the item titled "Schemes" only closes the menu; any other item
                        // opens its screen through callClassView.
                        if (!(classname.equalsIgnoreCase(menuname))) {
                            menu.callClassView(idis,getApplicationContext());
                        }
                    }
                });
            }
        }catch (Exception e){
            System.out.println(e);
        }
    }

    /**
     * Makes the menu button visible and makes each tap on it open or close the menu.
     */
    private void callMenuAction(){
        findViewById(R.id.menuButton).setVisibility(View.VISIBLE);
        FontView menuFont = (FontView) findViewById(R.id.menuButton);
        menuFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createMenuView();

            }
        });
    }
}
