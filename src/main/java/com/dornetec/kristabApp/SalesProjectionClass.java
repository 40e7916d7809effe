/*
 * Runs the sales projection screen. Product names, codes and case lots come from offline SKU data.
 * In edit mode, quantities from intent extras are merged into the product models. A sale/target
 * figure per row is fetched for some roles or a manager view. The user searches and fills
 * quantities in a list, checks them in a preview and submits them. Data flows onCreate →
 * loadSkuDetailsJsonResponse → sorted models → ProjectionAdapter. Preview copies adapter values
 * into parallel name/quantity lists, finalButtonAction turns them into JSON, and the confirmation
 * dialog sends it. serviceCount, shared between callers and onTaskFisnishGettingData, decides
 * whether a service reply is target data or a submission result.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderBookingSkusJsonData;
import com.dornetec.kristabApp.JsonServices.ProjectionGetService;
import com.dornetec.kristabApp.MethodInfos.ProjectionInsertMethodInfo;
import com.dornetec.kristabApp.MethodInfos.ProjectionTargetSalesMethod;
import com.dornetec.kristabApp.supportfiles.ProductsSubmissionModel;
import com.dornetec.kristabApp.supportfiles.ProjectionAdapter;
import com.dornetec.kristabApp.supportfiles.ProjectionTargetSaleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that is its own MethodExecutor delegate for the submission request and takes list
 * refreshes through taskReloaded; the target request uses a separate inner delegate.
 */
public class SalesProjectionClass extends Activity implements ProductSearchListAdapter.ListRefreshDelegate,MethodExecutor.TaskDelegate {

    /**
     * Routes service replies in onTaskFisnishGettingData: 0 means the target/sale reply, 1 the
     * submission reply. getTragetSalesData sets 0 and finalProjectionSubmission sets 1 before
     * executing.
     */
    int serviceCount = 0;
    ToastClass toastClass = new ToastClass();
    /**
     * The first three lists are parallel, filled in the parser's order: index i in each describes
     * the same product. displayArrayList holds the names currently laid out by createLayoutFile or
     * replaced by taskReloaded.
     */
    ArrayList productNameList = new ArrayList(), productCodeList = new ArrayList(), productCaseLotList = new ArrayList(), displayArrayList = new ArrayList();
    /**
     * EditTexts made while laying out rows, matched by position with loadingProductsList when
     * values are collected; both lists are cleared after each collection.
     */
    List<EditText> allQuantityValueList = new ArrayList();

    /**
     * Snapshot of displayArrayList taken when rows are built, so field c in allQuantityValueList
     * belongs to name c here even if displayArrayList changes later.
     */
    ArrayList loadingProductsList = new ArrayList();
    ProductSearchListAdapter productSearchListAdapter;
    ListView listView;
    ProjectionAdapter projectionAdapter;
    SearchView searchView;
    String searchedtext = "";
    /**
     * Parallel pair: the name at k has its quantity string (possibly empty) at k. It is seeded
     * from the "Names" and "Qntys" extras in edit mode, then updated or appended by the collect
     * methods.
     */
    ArrayList collectEnteredProductArray = new ArrayList(), collectQuantityValueArray = new ArrayList();
    /**
     * Codes from the "Codes" extra, aligned with collectQuantityValueArray; onCreate uses them to
     * push the extra quantities into the matching product models.
     */
    ArrayList collectProductCodesArray = new ArrayList();
    /**
     * Colour flags aligned with collectProductCopy (also the "Codes" extra). In the preview a flag
     * of "1" picks colorlightplan for a code's quantity, and any other flag picks apple_green.
     */
    ArrayList collectColorsList = new ArrayList();
    ArrayList collectProductCopy = new ArrayList();
    /**
     * Built fresh by finalButtonAction and sent by finalProjectionSubmission, so a tap on the
     * final button must come before the confirmation's YES.
     */
    JSONArray liDetailsJsonArray = new JSONArray();

    /**
     * Stays empty unless the edit-mode extras supply it; passed to the adapter, the summary
     * screens and the insert request.
     */
    String projectionCode = "";
    /**
     * updatedByCode may arrive with the edit extras and is settled in finalProjectionSubmission; a
     * projectionStatus of "APPROVED" hides the submit buttons and comment box in the preview.
     */
    String updatedByCode = "", projectionStatus = "";
    String tbeEntryName = "";
    /**
     * Whose projection this is: the "Code" extra in manager mode, the login ID in the default
     * mode, and empty in edit mode. When empty, the Sale/Target column and the adapter's target
     * display are both off.
     */
    String tbeEntryCode = "";
    /**
     * Quantities above zero found by the last collection; when empty, createPreviewLayout shows
     * "Preview is empty" instead of switching views.
     */
    ArrayList isQuantityListed = new ArrayList();
    ArrayList<ProductsSubmissionModel> productsSubmissionModelArrayList = new ArrayList<>();
    /**
     * Parallel pair from the target service: the index of a code in targetCodeList gives its
     * ProjectionTargetSaleModel.
     */
    ArrayList<String> targetCodeList = new ArrayList<>();
    ArrayList<ProjectionTargetSaleModel> projectionTargetSaleModels = new ArrayList<>();
    EditText commentEditText;
    /**
     * Raw "Response" extra, only forwarded to the product summary screen.
     */
    String responseData = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_projection_layout);
        TextView topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.salesProjectionTitle));
        ApplicaitonClass.onActivityGetResume(this);
        if (getIntent().hasExtra("EditMode")) {
            // The "Codes" extra is read twice on purpose into two lists: one stays for the
            // preview's colour lookup, the other for seeding model quantities.
            collectEnteredProductArray.addAll(getIntent().getExtras().getParcelableArrayList("Names"));
            collectProductCopy.addAll(getIntent().getExtras().getParcelableArrayList("Codes"));
            collectQuantityValueArray.addAll(getIntent().getExtras().getParcelableArrayList("Qntys"));
            collectProductCodesArray.addAll(getIntent().getExtras().getParcelableArrayList("Codes"));
            collectColorsList.addAll(getIntent().getExtras().getParcelableArrayList("Colors"));
            isQuantityListed.addAll(collectQuantityValueArray);
            projectionCode = getIntent().getExtras().getString("projectionCode");
            updatedByCode = getIntent().getExtras().getString("updatedByCode");
            projectionStatus = getIntent().getExtras().getString("projectionStatus");
            responseData = getIntent().getExtras().getString("Response");
            if (getIntent().hasExtra("displayName")) {
                String displayName = getIntent().getExtras().getString("displayName");
                // A non-empty display name is appended to the title after " - "; an empty one
                // leaves the plain title.
                if (displayName.length() != 0)
                    topTitle.setText(getResources().getString(R.string.salesProjectionTitle) + " - " + displayName);
            }
        } else if (getIntent().hasExtra("Manager")) {
            responseData = getIntent().getExtras().getString("Response");
            tbeEntryCode = getIntent().getExtras().getString("Code");
            tbeEntryName = getIntent().getExtras().getString("Name");
            // Title shows name and code together, e.g. name "A" and code "17" give "(A-17)" after
            // the screen title.
            String namecode = tbeEntryName + "-" + tbeEntryCode;
            topTitle.setText(getResources().getString(R.string.salesProjectionTitle) + "(" + namecode + ")");
        } else {
            responseData = getIntent().getExtras().getString("Response");
            // The default mode uses the logged-in ID, so the Sale/Target column shows and targets
            // are fetched for the user's own code.
            tbeEntryCode = ApplicaitonClass.loginID;
        }
        // Targets are requested only for role "6" or "7" or the manager view. Otherwise every row
        // later gets a "0"/"0" placeholder.
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7") || getIntent().hasExtra("Manager"))
            getTragetSalesData();
        // Must run before the seeding loop, which looks up codes in productCodeList and reads
        // productsSubmissionModelArrayList at the same index. Both come from the same parser, so
        // that index matches.
        loadSkuDetailsJsonResponse();
        productListHeader();
        commentEditText = (EditText) findViewById(R.id.commentEditText);
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "onCreate", "");
        try {
            listView = (ListView) findViewById(R.id.listView);
            // Pushes each edit-mode quantity into its product model by code. E.g. extra codes
            // ["P2"] with quantities ["5"]: if P2 sits at index 3 of productCodeList, model 3 gets
            // quantity "5". Codes missing from the SKU list are skipped.
            for (int i = 0; i < collectProductCodesArray.size(); i++) {
                int index = productCodeList.indexOf(collectProductCodesArray.get(i).toString());
                if (index != -1) {
                    ProductsSubmissionModel modelList = productsSubmissionModelArrayList.get(index);
                    // Only writes when the model at that position really carries the code, so a
                    // misaligned index leaves the model unchanged.
                    if (modelList.getCode().equalsIgnoreCase(collectProductCodesArray.get(i).toString()))
                        modelList.setQuantity(collectQuantityValueArray.get(i).toString());
                }
            }
            // Sorting by name, ignoring case, happens after seeding because seeding depends on the
            // unsorted positions. After this, model positions no longer match productCodeList.
            Collections.sort(productsSubmissionModelArrayList, new Comparator<ProductsSubmissionModel>() {
                @Override
                public int compare(ProductsSubmissionModel o1, ProductsSubmissionModel o2) {
                    return o1.getName().compareToIgnoreCase(o2.getName());
                }
            });
            // Built in sorted model order so adapter row i and target entry i describe the same
            // product. A code without a target gets a ("code","0","0") placeholder, which keeps
            // the two lists the same length for the index-based update in
            // onTaskFisnishGettingData.
            ArrayList<ProjectionTargetSaleModel> projectionTargetSaleList = new ArrayList<>();
            for (int i = 0; i < productsSubmissionModelArrayList.size(); i++) {
                String code = productsSubmissionModelArrayList.get(i).getCode();
                int indexProd = targetCodeList.indexOf(code);
                if (indexProd != -1) {
                    projectionTargetSaleList.add(projectionTargetSaleModels.get(indexProd));
                } else {
                    projectionTargetSaleList.add(new ProjectionTargetSaleModel(code, "0", "0"));
                }
            }
            projectionAdapter = new ProjectionAdapter(this, productsSubmissionModelArrayList);
            projectionAdapter.projectionCode = projectionCode;
            projectionAdapter.projectionTargetSaleModels = projectionTargetSaleList;
            // Edit mode leaves tbeEntryCode empty, so targets are hidden here just as
            // productListHeader omits their column.
            if(tbeEntryCode.length()==0) {
                projectionAdapter.showTarget = false;
            }
            listView.setAdapter(projectionAdapter);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }

        searchView = (SearchView) findViewById(R.id.searchView);
        // Opens the search box expanded but without focus, so the keyboard does not pop up when
        // the screen appears.
        searchView.setActivated(true);
        searchView.setQueryHint("Search Product Here");
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                int txtLength = query.length();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is stored so taskReloaded can tell an empty search result from an
                // unsearched empty list. Filtering is left to the adapter's Filter.
                searchedtext = newText;
                projectionAdapter.getFilter().filter(newText);
                System.out.println(projectionAdapter.projectionModels.size());
                if (newText.length() != 0) {
                }
                return true;
            }
        });


        // In edit mode the preview opens at once, built from the models seeded above.
        if (getIntent().hasExtra("EditMode")) {
            createPreviewLayout();
        }
        // For roles other than "6" and "7", only the final button's label changes to "Approve";
        // its handler is not changed here.
        if (!ApplicaitonClass.role_ID.equals("6") && !ApplicaitonClass.role_ID.equals("7")) {
            ((Button) findViewById(R.id.finalSubmitButton)).setText("Approve");

        }

    }

    /**
     * Rebuilds the column header over the list with equal weight 3 per column. The Sale/Target
     * column appears only when tbeEntryCode is non-empty, matching the adapter's showTarget.
     */
    private void productListHeader() {

        LinearLayout.LayoutParams productLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
        LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headerLayout);
        // Clearing first keeps a repeat call from stacking duplicate headers.
        headersOfProductLayout.removeAllViews();

        TextView textView = new TextView(this);
        textView.setText("Product Name");
        textView.setLayoutParams(productLayoutParam);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.AXIS_PULL_BEFORE);

        TextView quntyTextView = new TextView(this);
        quntyTextView.setText("Qty");
        quntyTextView.setLayoutParams(productLayoutParam);
        quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        quntyTextView.setTextColor(Color.WHITE);
        quntyTextView.setGravity(Gravity.AXIS_PULL_AFTER);

        headersOfProductLayout.addView(textView);
        headersOfProductLayout.addView(quntyTextView);

        // This header column is added under the same condition the adapter uses for showTarget.
        if (tbeEntryCode.length() != 0) {
            TextView saleTargetTextView = new TextView(this);
            saleTargetTextView.setText("Sale/Target");
            saleTargetTextView.setLayoutParams(productLayoutParam);
            saleTargetTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            saleTargetTextView.setTextColor(Color.WHITE);
            saleTargetTextView.setGravity(Gravity.AXIS_PULL_AFTER);
            headersOfProductLayout.addView(saleTargetTextView);
        }
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.parseColor("#000000"));

    }

    /**
     * Fills the parallel product lists and the submission models from one SKU response. The source
     * is the cached drug-product service data when isDrugProductsRequired is 1, and the offline
     * order-booking SKU file otherwise. Clearing first makes a repeat call replace rather than
     * append.
     */
    private void loadSkuDetailsJsonResponse() {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "loadSkuDetailsJsonResponse", "");
        productNameList.clear();
        productCodeList.clear();
        productCaseLotList.clear();
        productsSubmissionModelArrayList.clear();

        String response;
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        if (ApplicaitonClass.isDrugProductsRequired == 1) {
            response = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.drugProductDataCall);
        } else {
            response = storeOfflineFiles.getOrderBookingSKUData();
        }
        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        // Set before parsing so the flag is in place when loadTypesJsonResponse reads the
        // response.
        orderBookingSkusJsonData.isDrugLicenseAvailable="1";
        orderBookingSkusJsonData.loadTypesJsonResponse(response);
        // All four copies come from the same parser object, which keeps name, code, case lot and
        // model at the same index across lists.
        productsSubmissionModelArrayList.addAll(orderBookingSkusJsonData.productsSubmissionModelArrayList);
        productNameList.addAll(orderBookingSkusJsonData.skuNameArray);
        productCodeList.addAll(orderBookingSkusJsonData.skuCodeArray);
        productCaseLotList.addAll(orderBookingSkusJsonData.caseLotArray);
    }

    /**
     * Resets the displayed names to the full product list; taskReloaded falls back to this when a
     * reload returns nothing outside a search.
     */
    private void loadDatainArray() {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "loadDatainArray", "");
        displayArrayList.clear();
        displayArrayList.addAll(productNameList);
    }

    /**
     * Builds the form-style entry rows from displayArrayList. The previous fields are collected
     * first, because CollectQuantityValue clears allQuantityValueList and loadingProductsList;
     * displayArrayList is then snapshotted so new fields line up with names. Rows that start with
     * a quantity go to an upper block and blank rows to a lower one. E.g. shown [A, B, C] with
     * only B entered gives B first, then A and C.
     */
    public void createLayoutFile() {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "createLayoutFile", "");
        CollectQuantityValue();
        // Weight 5 per column splits the row evenly among name, quantity and, when shown, case
        // lot.
        LinearLayout.LayoutParams productLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5);
        productLayoutParam.setMargins(5, 5, 5, 30);

        findViewById(R.id.orderFormLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.previewContentLayout).setVisibility(View.GONE);
        findViewById(R.id.previewButtonLayout).setVisibility(View.GONE);

        LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headersOfProductLayout);
        headersOfProductLayout.removeAllViews();

        // Snapshot taken after collection, so field i created below pairs with name i here.
        loadingProductsList.addAll(displayArrayList);

        //Initially Header Layout for Product List Layout
        for (int i = 0; i < 1; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setBackgroundColor(Color.DKGRAY);
            TextView textView = new TextView(this);
            textView.setText("PRODUCT NAME");
            textView.setLayoutParams(productLayoutParam);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.WHITE);
            TextView quntyTextView = new TextView(this);
            quntyTextView.setText("QTY");
            quntyTextView.setLayoutParams(productLayoutParam);
            quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            quntyTextView.setTextColor(Color.WHITE);
            linearLayout.addView(textView);
            linearLayout.addView(quntyTextView);

            // With the case-lot column the name header is shortened to "PRODUCT" to fit three
            // columns.
            if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                TextView caseLotTextView = new TextView(this);
                caseLotTextView.setText("CASE LOT");
                caseLotTextView.setLayoutParams(productLayoutParam);
                caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                caseLotTextView.setTextColor(Color.WHITE);
                textView.setText("PRODUCT");
                linearLayout.addView(caseLotTextView);
            }

            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundColor(Color.parseColor("#000000"));

            headersOfProductLayout.addView(linearLayout);
            headersOfProductLayout.addView(view);
        }

        LinearLayout listFilledProductLayout = new LinearLayout(this);
        listFilledProductLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout unFilledProductLayout = new LinearLayout(this);
        unFilledProductLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout listOfProductLayout = (LinearLayout) findViewById(R.id.listOfProductLayout);
        listOfProductLayout.removeAllViews();

        try {
            //To show the list of products with quantity
            for (int i = 0; i < displayArrayList.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);

                TextView textView = new TextView(this);
                textView.setText(displayArrayList.get(i).toString());
                // Names become underlined links to the product summary only when the report flag
                // is 1.
                if (ApplicaitonClass.isSalesProjectionProductReportRequired == 1) {
                    textView.setOnClickListener(projectionReportAction);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                textView.setLayoutParams(productLayoutParam);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(Color.BLACK);
                linearLayout.addView(textView);


                final EditText quntyEditText = new EditText(this);
                quntyEditText.setHint("QTY");
                quntyEditText.setLayoutParams(productLayoutParam);
                quntyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                quntyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                quntyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quntyEditText.setTextColor(Color.BLACK);
                quntyEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                allQuantityValueList.add(quntyEditText);


                String displayProduct = displayArrayList.get(i).toString();
                // A displayed name is found in the full list for its case lot, and among the entered
                // products for its quantity. A name not entered starts blank.
                int displayIndex = productNameList.indexOf(displayProduct);

                if (collectEnteredProductArray.contains(displayProduct)) {
                    int productIndex = collectEnteredProductArray.indexOf(displayProduct);
                    String value = collectQuantityValueArray.get(productIndex).toString();
                    quntyEditText.setText(value);
                }

                // Caps input at 5 characters, so the largest value typed is 99999 and
                // Integer.parseInt stays in range.
                quntyEditText.setFilters(new InputFilter[]
                        {new InputFilter.LengthFilter(5)});

                quntyEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        System.out.print(count);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        System.out.print(count);
                        if (count > 8) {
                            quntyEditText.getText().delete(count - 1, count);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // After any edit, text longer than 8 characters loses its final character.
                        if (s.length() > 8) {
                            quntyEditText.getText().delete(s.length() - 1, s.length());
                        }
                        System.out.print(s);
                    }
                });

                linearLayout.addView(quntyEditText);

                if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                    TextView caseLotTextView = new TextView(this);
                    // A name not in productNameList gets a blank case lot instead of an
                    // out-of-range read.
                    caseLotTextView.setText(displayIndex != -1 ? productCaseLotList.get(displayIndex).toString() : "");
                    caseLotTextView.setLayoutParams(productLayoutParam);
                    caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    caseLotTextView.setTextColor(Color.BLACK);
                    linearLayout.addView(caseLotTextView);
                }

                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundColor(Color.parseColor("#000000"));
                // Placement depends only on the prefilled text, so typing into a row does not move
                // it until the layout is rebuilt.
                if (quntyEditText.getText().toString().length() != 0) {
                    listFilledProductLayout.addView(linearLayout);
                    listFilledProductLayout.addView(view);
                } else {
                    unFilledProductLayout.addView(linearLayout);
                    unFilledProductLayout.addView(view);
                }
            }
            // Filled block first, so products with entered quantities sit at the top of the list.
            listOfProductLayout.addView(listFilledProductLayout);
            listOfProductLayout.addView(unFilledProductLayout);
        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Reads each field from the form layout by position and pairs it with loadingProductsList at
     * that position. A known name has its quantity replaced; a new name is appended to both
     * parallel lists. E.g. field 0 holds "12" for unseen "A": "A"/"12" are appended and "12" joins
     * isQuantityListed. An empty field stores "" and counts as 0. A parse failure is logged and
     * stops the loop; the two work lists are cleared either way.
     */
    private void CollectQuantityValue() {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "CollectQuantityValue", "");
        isQuantityListed.clear();
        try {
            int c = 0;
            String strings[] = new String[allQuantityValueList.size()];
            for (c = 0; c < allQuantityValueList.size(); c++) {
                strings[c] = allQuantityValueList.get(c).getText().toString();
                int value = 0;
                if (strings[c].length() > 0) {
                    value = Integer.parseInt(strings[c]);
                }
                if (collectEnteredProductArray.contains(loadingProductsList.get(c).toString())) {
                    int indexProduct = collectEnteredProductArray.indexOf(loadingProductsList.get(c).toString());
                    collectQuantityValueArray.set(indexProduct, strings[c]);
                } else {
                    collectQuantityValueArray.add(strings[c]);
                    collectEnteredProductArray.add(loadingProductsList.get(c).toString());
                }
                if (value > 0) {
                    isQuantityListed.add(strings[c]);
                }
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        allQuantityValueList.clear();
        loadingProductsList.clear();
    }

    /**
     * Same merge as CollectQuantityValue, but the names and quantities come from the adapter's
     * projectionModels rather than form fields. previewButtonAction only reaches this path with an
     * empty search box. Blank or whitespace-only quantities count as 0, so they are stored but not
     * listed.
     */
    private void CollectQuantityValueFromList() {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "CollectQuantityValueFromList", "");
        isQuantityListed.clear();
        try {
            int c = 0;
            for (c = 0; c < projectionAdapter.projectionModels.size(); c++) {
                ProductsSubmissionModel productsSubmissionModel = projectionAdapter.projectionModels.get(c);
                String quantityValue = productsSubmissionModel.getQuantity();
                int value = 0;
                if (quantityValue.trim().length() > 0) {
                    value = Integer.parseInt(quantityValue);
                }
                if (collectEnteredProductArray.contains(productsSubmissionModel.getName())) {
                    int indexProduct = collectEnteredProductArray.indexOf(productsSubmissionModel.getName());
                    collectQuantityValueArray.set(indexProduct, quantityValue);
                } else {
                    collectQuantityValueArray.add(quantityValue);
                    collectEnteredProductArray.add(productsSubmissionModel.getName());
                }
                if (value > 0) {
                    isQuantityListed.add(quantityValue);
                }
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        allQuantityValueList.clear();
        loadingProductsList.clear();
    }

    @Override
    public void taskReloaded(List<String> listdata) {
        displayArrayList.clear();
        displayArrayList.addAll(listdata);
        if (displayArrayList.size() == 0 && searchedtext.length() == 0) {
            loadDatainArray();
        }
    }

    /**
     * Maps the tapped name back to its code through the shared index of productNameList and
     * productCodeList. With duplicate names the first match wins, and an unknown name does
     * nothing.
     */
    View.OnClickListener projectionReportAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            int index = productNameList.indexOf(textView.getText().toString());
            if (index != -1) {
                String selectedCode = productCodeList.get(index).toString();
                System.out.print(selectedCode);
                openProjectionSummary(selectedCode, textView.getText().toString());
            }
        }
    };

    /**
     * Opens the product summary with the code under "Code", plus the projection code and raw
     * response.
     */
    private void openProjectionSummary(String selectedCode, String selectedName) {
        System.out.print(selectedCode);
        System.out.print(selectedName);
        Intent intent = new Intent(this, SalesProjectionProductSummary.class);
        intent.putExtra("Code", selectedCode);
        intent.putExtra("Name", selectedName);
        intent.putExtra("ProjectionCode", projectionCode);
        intent.putExtra("Response", responseData);
        startActivity(intent);
    }

    /**
     * Used by preview rows; same lookup as projectionReportAction, but it opens the summary
     * through openProjectionUpdateSummary.
     */
    View.OnClickListener projectionUpdateReportAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            int index = productNameList.indexOf(textView.getText().toString());
            if (index != -1) {
                String selectedCode = productCodeList.get(index).toString();
                System.out.print(selectedCode);
                openProjectionUpdateSummary(selectedCode, textView.getText().toString());
            }
        }
    };

    /**
     * Same target screen as openProjectionSummary, but the code travels under "CodeData" and no
     * "Code" extra is sent.
     */
    private void openProjectionUpdateSummary(String selectedCode, String selectedName) {
        Intent intent = new Intent(this, SalesProjectionProductSummary.class);
        intent.putExtra("Response", responseData);
        intent.putExtra("Name", selectedName);
        intent.putExtra("CodeData", selectedCode);
        intent.putExtra("ProjectionCode", projectionCode);
        startActivity(intent);
    }

    public void previewButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "previewButtonAction", "");
        // Preview is refused while a search query is present, so the adapter is only read when no
        // search is applied.
        if (searchView.getQuery().length() != 0) {
            toastClass.ToastCalled(getApplicationContext(), "Clear the search text before priview");
        } else {
            // Focus is cleared on the field being edited before the models are read for the
            // preview.
            if (projectionAdapter.onFocusEditText != null && projectionAdapter.onFocusEditText.hasFocus()) {
                projectionAdapter.onFocusEditText.clearFocus();
            }

            createPreviewLayout();
        }
    }

    /**
     * Collects the adapter's quantities, sets which controls show, then lists every product with a
     * quantity above zero. Rows come from productNameList in parser order, not the sorted adapter
     * order, so code and case lot can be read at the same index i. When nothing is above zero, a
     * toast is shown and the layout stays on the form.
     */
    private void createPreviewLayout() {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "createPreviewLayout", "");
        CollectQuantityValueFromList();
        System.out.println(projectionAdapter.projectionModels);
        // An approved projection always hides the submit buttons and comment box. Otherwise they
        // are hidden only when entry is turned off, i.e. isSalesProjectionEntryRequired is 0.
        if (projectionStatus.equalsIgnoreCase("APPROVED")) {
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            findViewById(R.id.commentEditText).setVisibility(View.GONE);
        } else {
            if (ApplicaitonClass.isSalesProjectionEntryRequired == 0) {
                findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
                findViewById(R.id.commentEditText).setVisibility(View.GONE);
            }
        }
        if (isQuantityListed.size() == 0) {
            toastClass.ToastCalled(this, "Preview is empty");
        } else {
            LinearLayout.LayoutParams productLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5);
            productLayoutParam.setMargins(5, 5, 5, 5);

            findViewById(R.id.orderFormLayout).setVisibility(View.GONE);
            findViewById(R.id.previewContentLayout).setVisibility(View.VISIBLE);

            LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headersPreviewProductLayout);
            headersOfProductLayout.removeAllViews();

            // loadingProductsList is appended to here and cleared by the next collection.
            loadingProductsList.addAll(displayArrayList);

            //Initially Header Layout for Product List Layout
            for (int i = 0; i < 1; i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 0, 0, 0);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.silverColor));
                TextView textView = new TextView(this);
                textView.setText("Product Name");
                textView.setLayoutParams(productLayoutParam);
                textView.setTextColor(getResources().getColor(R.color.french_blue));
                TextView quntyTextView = new TextView(this);
                quntyTextView.setText("Qty");
                quntyTextView.setLayoutParams(productLayoutParam);
                quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
                linearLayout.addView(textView);
                linearLayout.addView(quntyTextView);

                if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                    TextView caseLotTextView = new TextView(this);
                    caseLotTextView.setText("Case Lot");
                    caseLotTextView.setLayoutParams(productLayoutParam);
                    caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    textView.setText("Product");
                    linearLayout.addView(caseLotTextView);
                }

                View view = new View(this);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundColor(Color.parseColor("#000000"));

                headersOfProductLayout.addView(linearLayout);
                headersOfProductLayout.addView(view);
            }
            LinearLayout listOfProductLayout = (LinearLayout) findViewById(R.id.previewLayout);
            listOfProductLayout.removeAllViews();

            try {
                //To show the list of products with quantity
                for (int i = 0; i < productNameList.size(); i++) {
                    int qntyValue = 0;
                    LinearLayout linearLayout = new LinearLayout(this);
                    linearLayout.setPadding(0, 0, 0, 0);

                    TextView textView = new TextView(this);
                    textView.setText(productNameList.get(i).toString());
                    textView.setOnClickListener(projectionUpdateReportAction);
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setLayoutParams(productLayoutParam);
                    textView.setTextColor(getResources().getColor(R.color.french_blue));
                    linearLayout.addView(textView);

                    final TextView quntyTextView = new TextView(this);
                    quntyTextView.setHint("QTY");
                    quntyTextView.setLayoutParams(productLayoutParam);
                    quntyTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    quntyTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    quntyTextView.setTextColor(getResources().getColor(R.color.french_blue));

                    // These fields are never added to a row; they only collect into
                    // allQuantityValueList, which the next collection clears.
                    final EditText quntyEditText = new EditText(this);
                    allQuantityValueList.add(quntyEditText);

                    if (collectEnteredProductArray.contains(productNameList.get(i).toString())) {
                        int productIndex = collectEnteredProductArray.indexOf(productNameList.get(i).toString());
                        String value = collectQuantityValueArray.get(productIndex).toString();
                        quntyTextView.setText(value);
                        quntyEditText.setText(value);
                        if (value.trim().length() == 0) {
                            qntyValue = 0;
                        } else {
                            qntyValue = Integer.parseInt(value);
                        }

                        // The colour shows where a quantity came from. A code found in the extras
                        // with flag "1" gets colorlightplan, any other flag apple_green. A code
                        // absent from the extras keeps french_blue.
                        if (qntyValue > 0) {
                            String prod = productCodeList.get(i).toString();
                            int colorIndex = collectProductCopy.indexOf(prod);
                            if (colorIndex != -1) {
                                if (collectColorsList.get(colorIndex).toString().equalsIgnoreCase("1")) {
                                    quntyTextView.setTextColor(getResources().getColor(R.color.colorlightplan));
                                } else {
                                    quntyTextView.setTextColor(getResources().getColor(R.color.apple_green));
                                }
                            }
                        }
                    }
                    linearLayout.addView(quntyTextView);

                    if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                        TextView caseLotTextView = new TextView(this);
                        caseLotTextView.setText(productCaseLotList.get(i).toString());
                        caseLotTextView.setLayoutParams(productLayoutParam);
                        caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
                        linearLayout.addView(caseLotTextView);
                    }

                    View view = new View(this);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    view.setBackgroundColor(Color.parseColor("#000000"));
                    // Only products with a quantity above zero are added, so the preview lists
                    // exactly the positive entries.
                    if (qntyValue > 0) {
                        listOfProductLayout.addView(linearLayout);
                        listOfProductLayout.addView(view);
                    }
                }
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }

    }

    /**
     * Goes back from the preview to the entry form; the collected quantities stay in the parallel
     * lists.
     */
    public void backButtonAction(View view) {
        findViewById(R.id.orderFormLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.previewContentLayout).setVisibility(View.GONE);
    }

    /**
     * Rebuilds the request body from scratch on each tap, so repeated taps do not duplicate items.
     * For each product in parser order, a positive quantity from the parallel lists becomes
     * {"ProductCode", "RequestedQty"}. E.g. P1 with "3" and P2 with "" give
     * [{"ProductCode":"P1","RequestedQty":3}]. Values are those last collected, usually by the
     * preview. A parse failure is logged and the dialog still opens with the items built so far.
     */
    public void finalButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "finalButtonAction", "");

        liDetailsJsonArray = new JSONArray();
        try {
            for (int i = 0; i < productCodeList.size(); i++) {
                int qntyValue = 0;
                if (collectEnteredProductArray.contains(productNameList.get(i).toString())) {
                    int productIndex = collectEnteredProductArray.indexOf(productNameList.get(i).toString());
                    String value = collectQuantityValueArray.get(productIndex).toString();
                    if (value.trim().length() == 0) {
                        qntyValue = 0;
                    } else {
                        qntyValue = Integer.parseInt(value);
                    }
                }

                if (qntyValue > 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ProductCode", productCodeList.get(i).toString());
                    jsonObject.put("RequestedQty", qntyValue);
                    liDetailsJsonArray.put(jsonObject);
                }
            }
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        finalConfirmationAlert();
    }

    /**
     * Non-cancellable dialog: only YES sends the submission; NO just closes it, leaving
     * liDetailsJsonArray for a later attempt.
     */
    private void finalConfirmationAlert() {
        ApplicaitonClass.crashlyticsLog("SalesProjectionClass", "finalConfirmationAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Confirmation");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Do you want to submit?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finalProjectionSubmission();
                dialog.dismiss();

            }
        });

        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    @Override
    public void onTaskFisnishGettingData(String response) {
        if (serviceCount == 0) {
            ProjectionGetService projectionGetService = new ProjectionGetService();
            projectionGetService.readProjectionTarget(response);
            projectionTargetSaleModels.clear();
            targetCodeList.clear();
            targetCodeList.addAll(projectionGetService.targetCodeList);
            projectionTargetSaleModels.addAll(projectionGetService.projectionTargetSaleModels);
            // The list was built before this answer, so each row's sale/target is set now.
            for (int i = 0; i < productsSubmissionModelArrayList.size(); i++) {
                int indexProd = targetCodeList.indexOf(productsSubmissionModelArrayList.get(i).getCode());
                if (indexProd != -1) {
                    // set(i) needs the adapter's target list to follow the same sorted order and
                    // length as the models, which onCreate guarantees with its placeholders.
                    projectionAdapter.projectionTargetSaleModels.set(i, projectionTargetSaleModels.get(indexProd));
                }
            }
            projectionAdapter.notifyDataSetChanged();
        } else if (serviceCount == 1) {
            if (response.equalsIgnoreCase("1")) {
                toastClass.ToastCalled(this, getResources().getString(R.string.successMessage));
                finish();
            } else {
                toastClass.ToastCalled(this, getResources().getString(R.string.errorMessage));
                finish();
            }
        }

    }

    @Override
    public void onTaskNoInternetConnection(String requestLink, String requestBody) {
        if (serviceCount == 1) {
            finish();
        }
    }

    /**
     * Sends the collected JSON with the trimmed comment and status "PENDING". The updater is
     * chosen in order: tbeEntryCode, else updatedByCode from the edit extras, else the login ID.
     * serviceCount is set to 1 before executing so the reply reaches the submission branch.
     */
    private void finalProjectionSubmission() {

        if (tbeEntryCode.length() != 0) {
            updatedByCode = tbeEntryCode;
        } else if (updatedByCode.length() == 0) {
            updatedByCode = ApplicaitonClass.loginID;
        }
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        ProjectionInsertMethodInfo projectionInsertMethodInfo = new ProjectionInsertMethodInfo(commentEditText.getText().toString().trim(), "PENDING", liDetailsJsonArray, updatedByCode, projectionCode);
        methodExecutor.execute(projectionInsertMethodInfo);

    }

    /**
     * Requests target/sale figures for tbeEntryCode, or the login ID when that is empty. Today's
     * date string is split on "-", and its second and first parts are passed on. The inner
     * delegate forces serviceCount to 0 just while handling the reply, so it is read as target
     * data even if a submission has set 1. It restores the previous value afterwards, and a
     * missing connection is ignored.
     */
    private void getTragetSalesData() {
        String loginCode = ApplicaitonClass.loginID;
        if (tbeEntryCode.length() != 0) {
            loginCode = tbeEntryCode;
        }
        serviceCount = 0;
        String[] splitdates = URLClass.getTodayDateInString().split("-");
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String response) {
                int previousCount = serviceCount;
                serviceCount = 0;
                SalesProjectionClass.this.onTaskFisnishGettingData(response);
                serviceCount = previousCount;
            }

            @Override
            public void onTaskNoInternetConnection(String requestLink, String requestBody) {
            }
        });
        ProjectionTargetSalesMethod projectionTargetSalesMethod = new ProjectionTargetSalesMethod(loginCode, splitdates[1], splitdates[0]);
        methodExecutor.execute(projectionTargetSalesMethod);
    }


}
