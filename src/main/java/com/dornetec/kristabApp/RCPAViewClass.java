/*
 * Shows a doctor's past RCPA entries or past visit details as a scrolling list, choosing the mode
 * by whether the keyvalue extra contains "RCPA". onCreate reads the intent extras and starts one
 * MethodExecutor request with itself as delegate. The response text reaches
 * onTaskFisnishGettingData, where it is parsed on a worker thread into collectData and rowDates,
 * and then turned into views on the UI thread. Both builders parse collectData again and pair each
 * row with rowDates by index, adding a date header whenever the date changes from the last drawn
 * row. In RCPA mode a more button opens RCPASecondClass with the doctor and location.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Serves as the delegate of its own MethodExecutor, so response and offline callbacks arrive here.
 * onTaskNoInternetConnection has an empty body, so no list and no message are shown in that case.
 */
public class RCPAViewClass extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * doctorCode, doctorName, loginId and locationCode are filled from extras in onCreate.
     * location stays the empty string unless the activity is in RCPA mode, and morebuttonAction
     * forwards it as it is.
     */
    String keyValue, doctorCode = "", doctorName = "", loginId, location = "", locationCode = "";
    MethodExecutor backTask;
    /**
     * Raw response text stored by LoadingData. Each builder parses it again instead of sharing
     * parsed objects, so it must be set before either builder runs.
     */
    String collectData;
    /**
     * rowDates holds the Date string of each response row, in row order.
     */
    ArrayList rcpaData, rowDates;
    int screenWidth, screenHeight;

    /**
     * textPixelValue is the size passed to setTextSize, which treats it as sp. It is derived once
     * in onCreate and shared by every text cell.
     */
    int checkBrandTitle = 0, textPixelValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rcpaview_layout);
        // getDimension returns pixels with density and font scale applied, and dividing by density
        // turns that back into sp. For example, 14sp at density 2.0 and font scale 1 gives 28px,
        // and 28 / 2 = 14. At font scale 1.3 it gives 36.4px, 36.4 / 2 = 18.2, and the int cast
        // truncates this to 18.
        float retrivedPixelValue = getResources().getDimension(R.dimen.TextSize14sp);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        textPixelValue = (int) (retrivedPixelValue / displayMetrics.density);

        // Both lists start empty for each activity instance. LoadingData only appends to rowDates,
        // so it expects to run once per instance.
        rcpaData = new ArrayList();
        rowDates = new ArrayList();

        // getSize reports the display size in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // Each extra read this way must be present. A missing key returns null, and calling
        // toString on it throws, which stops onCreate.
        loginId = getIntent().getExtras().getString("loginID").toString();
        keyValue = getIntent().getExtras().getString("keyvalue").toString();
        doctorCode = getIntent().getExtras().getString("doctorrCode").toString();
        doctorName = getIntent().getExtras().getString("doctorName").toString();
        TextView doctorNameText = findViewById(R.id.DoctorName_LBL);
        doctorNameText.setText(doctorName);
        // The delegate is set before execute, so the result callback has a receiver when the
        // request finishes.
        backTask = new MethodExecutor(RCPAViewClass.this);
        backTask.setDelegate(RCPAViewClass.this);

        // LocationCode is read in both modes. It goes to the past-visit request, and in RCPA mode
        // it is also forwarded by morebuttonAction.
        locationCode = getIntent().getExtras().getString("LocationCode").toString();
        // The same contains("RCPA") test is repeated in onTaskFisnishGettingData, so the builder
        // always matches the request sent here. Without "RCPA" the request is for past visit
        // details and the more button is hidden.
        if (!keyValue.contains("RCPA")) {
            PastVisitDetailsMethodInfo pastVisitDetailsMethodInfo = new PastVisitDetailsMethodInfo(loginId, doctorCode, locationCode);
            backTask.execute(pastVisitDetailsMethodInfo);
            findViewById(R.id.moreBTN).setVisibility(View.GONE);
        } else {
            PastRCPAMethodInfo pastRCPAMethodInfo = new PastRCPAMethodInfo(loginId, doctorCode);
            backTask.execute(pastRCPAMethodInfo);
            // Location is read only in this branch, so the extra is required only in RCPA mode.
            location = getIntent().getExtras().getString("Location").toString();
            findViewById(R.id.moreBTN).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTaskFisnishGettingData(final String result) {
        ApplicaitonClass.crashlyticsLog("RCPAViewClass", "onTaskFisnishGettingData", "");
        // The bar object is created before the worker thread starts and is switched off on the UI
        // thread after the chosen builder returns, even when that builder only logged an error.
        final ProgressBarClass progressionClass = new ProgressBarClass(RCPAViewClass.this);
        // Parsing runs off the UI thread, and view building is posted back with runOnUiThread
        // because views may only be touched there. The post happens after LoadingData returns, so
        // rowDates is fully filled before either builder reads it.
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                LoadingData(result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The mode test is the same one used in onCreate.
                        if (keyValue.contains("RCPA")) {
                            CreateViewScrollRCPA();
                        } else {
                            CreateViewScrollPVD();
                        }
                        progressionClass.OffProgressBar();
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }


    /**
     * Keeps the raw response so the view builders can parse it again. It appends each row's "Date"
     * to rowDates in row order, so index i of rowDates pairs with element i of the array. On a
     * JSON error, the dates parsed before it stay in rowDates and the error is only logged.
     */
    public void LoadingData(String s) {
        ApplicaitonClass.crashlyticsLog("RCPAViewClass", "LoadingData", "");
        // collectData is set before the parse attempt. If the text is not a JSON array, the
        // builders still receive it, fail their own parse, and log that failure.
        collectData = s;
        JSONArray jsonArrayParent;
        try {
            jsonArrayParent = new JSONArray(s);
            for (int i = 0; i < jsonArrayParent.length(); i++) {
                JSONObject jsonObject = jsonArrayParent.getJSONObject(i);
                // getString throws JSONException when a row has no Date key. That ends the loop,
                // and later rows get no entry in rowDates.
                String rowDate = jsonObject.getString("Date");
                if (rowDate.contains("null") && rowDate.equals("")) {

                } else {
                    rowDates.add(rowDate);
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the RCPA list with a header of three equal columns: product with quantity, chemist,
     * and competitors. Each matched row becomes a horizontal line of three cells followed by a 1px
     * black divider. JSON errors are logged by the inner catch. Any other exception, including one
     * from adding a second child to the ScrollView, is caught by the outer catch and only logged.
     */
    public void CreateViewScrollRCPA() {
        ApplicaitonClass.crashlyticsLog("RCPAViewClass", "CreateViewScrollRCPA", "");
        try {
            LinearLayout.LayoutParams lpArr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 25px bottom margin on the container, and the same params on the empty message
            // and the date headers, spread these items apart vertically.
            lpArr.setMargins(5, 5, 5, 25);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 4);
            lp.setMargins(20, 5, 20, 20);

            ScrollView srv = findViewById(R.id.SCRLV);
            LinearLayout ll = new LinearLayout(RCPAViewClass.this);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setBackgroundColor(getResources().getColor(R.color.newColor));
            ll.setLayoutParams(lpArr);
            ll.setPadding(0, 0, 0, 25);

            LinearLayout linearLayoutRCAP = new LinearLayout(RCPAViewClass.this);
            linearLayoutRCAP.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutRCAP.setBackgroundColor(getResources().getColor(R.color.boderColor));

            // All three header cells share one params object with weight 3, so each takes a third
            // of the width. This matches the weight-3 cells in every row below.
            LinearLayout.LayoutParams lpSL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            lpSL.setMargins(0, 0, 0, 10);

            TextView txProduct = new TextView(RCPAViewClass.this);
            txProduct.setText("Product (Qnty)");
            txProduct.setTextSize(textPixelValue);
            txProduct.setTextColor(Color.parseColor("#FFFFFF"));
            txProduct.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txProduct.setPadding(0, 0, 1, 1);
            txProduct.setLayoutParams(lpSL);
            linearLayoutRCAP.addView(txProduct);

            TextView txLocation = new TextView(RCPAViewClass.this);
            txLocation.setText("Chemist");
            txLocation.setTextSize(textPixelValue);
            txLocation.setTextColor(Color.parseColor("#FFFFFF"));
            txLocation.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txLocation.setPadding(0, 0, 1, 1);
            txLocation.setLayoutParams(lpSL);
            linearLayoutRCAP.addView(txLocation);

            TextView txQuantity = new TextView(RCPAViewClass.this);
            txQuantity.setText("Competitor (Qnty)");
            txQuantity.setTextSize(textPixelValue);
            txQuantity.setTextColor(Color.parseColor("#FFFFFF"));
            txQuantity.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txQuantity.setPadding(0, 0, 1, 1);
            txQuantity.setLayoutParams(lpSL);
            linearLayoutRCAP.addView(txQuantity);

            ll.addView(linearLayoutRCAP);
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(collectData);
                // An empty array still shows the header, followed by a single message line instead
                // of rows.
                if (jsonArray.length() == 0) {
                    TextView tx1 = new TextView(RCPAViewClass.this);
                    tx1.setText("Non place any RCPA");
                    tx1.setTextSize(textPixelValue);
                    tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    tx1.setTextColor(Color.parseColor("#000000"));
                    tx1.setLayoutParams(lpArr);
                    tx1.setGravity(Gravity.CENTER_VERTICAL);
                    ll.addView(tx1);
                } else {
                    // strCheckDate holds the date of the last drawn row. It starts empty, so the
                    // first drawn row gets a header unless its own date is also empty.
                    String strCheckDate = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A row without Date throws here. The jump to the catch also skips
                        // srv.addView, so nothing at all is shown.
                        String brand_Date = jsonObject.getString("Date");
                        // A row is drawn only when rowDates has an entry at the same index that
                        // equals the row's Date. Rows past the end of rowDates are skipped.
                        if (rowDates.size() > i) {
                            String savedDate = rowDates.get(i).toString();
                            if (brand_Date.equals(savedDate)) {
                                GradientDrawable gd = new GradientDrawable();
                                gd.setColor(Color.WHITE);
                                gd.setCornerRadius(10);
                                // date header, shown once for consecutive rows of the same date
                                if (!strCheckDate.equals(savedDate)) {
                                    TextView txBR = new TextView(RCPAViewClass.this);
                                    txBR.setText(savedDate);
                                    txBR.setBackgroundColor(getResources().getColor(R.color.boderColor));
                                    txBR.setTextColor(Color.parseColor("#FFFFFF"));
                                    txBR.setLayoutParams(lpArr);
                                    txBR.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    txBR.setPadding(0, 0, 10, 10);
                                    ll.addView(txBR);
                                }
                                String prefer_Brand = jsonObject.getString("PreferBrand");
                                String chemist_Name = jsonObject.getString("ChemistName");
                                String quantity = jsonObject.getString("Quantity");
                                String competitors = jsonObject.getString("Competitors");
                                // Any competitors value whose trimmed length is exactly two
                                // characters is shown as "NA". Longer and shorter values are shown
                                // unchanged.
                                if (competitors.trim().length() == 2) {
                                    competitors = "NA";
                                }

                                LinearLayout rcpaList = new LinearLayout(RCPAViewClass.this);
                                rcpaList.setOrientation(LinearLayout.HORIZONTAL);

                                // A fresh params object is made for each row. Weight 3 on each of
                                // the three cells gives them equal thirds of the row, and the 5px
                                // top and bottom margins space the rows apart.
                                LinearLayout.LayoutParams lpTX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3);
                                lpTX.setMargins(0, 5, 0, 5);

                                TextView tx1 = new TextView(RCPAViewClass.this);
                                tx1.setText(prefer_Brand + " (" + quantity + ")");
                                tx1.setTextSize(textPixelValue);
                                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                tx1.setTextColor(Color.parseColor("#000000"));
                                tx1.setLayoutParams(lpTX);
                                tx1.setGravity(Gravity.CENTER_VERTICAL);
                                rcpaList.addView(tx1);

                                TextView tx2 = new TextView(RCPAViewClass.this);
                                tx2.setText(chemist_Name);
                                tx2.setTextSize(textPixelValue);
                                tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                tx2.setTextColor(Color.parseColor("#000000"));
                                tx2.setLayoutParams(lpTX);
                                tx2.setGravity(Gravity.CENTER_VERTICAL);
                                rcpaList.addView(tx2);

                                TextView tx4 = new TextView(RCPAViewClass.this);
                                tx4.setText(competitors);
                                // The competitors text is drawn two sp smaller than the other
                                // cells, while using the same shared base size.
                                tx4.setTextSize(textPixelValue - 2);
                                tx4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                tx4.setTextColor(Color.parseColor("#000000"));
                                tx4.setLayoutParams(lpTX);
                                tx4.setGravity(Gravity.CENTER_VERTICAL);
                                rcpaList.addView(tx4);

                                ll.addView(rcpaList);

                                View vw = new View(RCPAViewClass.this);
                                // The divider is exactly 1 pixel tall, because LayoutParams sizes
                                // are in pixels.
                                LinearLayout.LayoutParams lpsp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                                vw.setLayoutParams(lpsp);
                                vw.setBackgroundColor(Color.parseColor("#000000"));
                                ll.addView(vw);
                                // strCheckDate is updated only after the row is drawn. Rows dated
                                // A, A, B therefore give header A, two rows, header B, one row. A
                                // later return to A would show a new header, because only the
                                // previous row is compared.
                                strCheckDate = savedDate;
                            }
                        }
                    }
                }
                // The container is attached only after all rows are built. A ScrollView takes just
                // one direct child, so this runs once per activity.
                srv.addView(ll);
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Builds the past-visit list. The prescriber column appears in the header and in each row only
     * when ApplicaitonClass.isDCRPrescriberStatusRequired is 0, so both places use the same test
     * to keep the columns aligned. A non-empty DCRComments adds a full-width line under its row.
     * There is no outer catch here, so any non-JSON exception reaches the UI-thread runnable.
     */
    public void CreateViewScrollPVD() {
        ApplicaitonClass.crashlyticsLog("RCPAViewClass", "CreateViewScrollPVD", "");
        LinearLayout.LayoutParams lpArr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpArr.setMargins(5, 5, 5, 5);

        // lp is shared by every row line. It gives 20px side margins and a 20px bottom margin
        // around each entry.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        lp.setMargins(20, 5, 20, 20);

        ScrollView srv = findViewById(R.id.SCRLV);
        LinearLayout ll = new LinearLayout(RCPAViewClass.this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.newColor));
        ll.setPadding(0, 0, 0, 25);

        LinearLayout linearLayoutRCAP = new LinearLayout(RCPAViewClass.this);
        linearLayoutRCAP.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutRCAP.setBackgroundColor(getResources().getColor(R.color.boderColor));

        LinearLayout.LayoutParams lpSL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        lpSL.setMargins(0, 0, 0, 10);

        TextView txProduct = new TextView(RCPAViewClass.this);
        txProduct.setText("PRODUCT");
        txProduct.setTextColor(Color.parseColor("#FFFFFF"));
        txProduct.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txProduct.setPadding(0, 0, 1, 1);
        txProduct.setLayoutParams(lpSL);
        linearLayoutRCAP.addView(txProduct);

        // With the column hidden, PRODUCT and NOTES share the width in halves, because both keep
        // weight 3.
        if (ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
            TextView txLocation = new TextView(RCPAViewClass.this);
            txLocation.setText("PRESCRIBER");
            txLocation.setTextColor(Color.parseColor("#FFFFFF"));
            txLocation.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txLocation.setPadding(0, 0, 1, 1);
            txLocation.setLayoutParams(lpSL);
            linearLayoutRCAP.addView(txLocation);

        }

        TextView txQuantity = new TextView(RCPAViewClass.this);
        txQuantity.setText("NOTES");
        txQuantity.setTextColor(Color.parseColor("#FFFFFF"));
        txQuantity.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txQuantity.setPadding(0, 0, 1, 1);
        txQuantity.setLayoutParams(lpSL);
        linearLayoutRCAP.addView(txQuantity);

        ll.addView(linearLayoutRCAP);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(collectData);
            if (jsonArray.length() == 0) {
                TextView tx1 = new TextView(RCPAViewClass.this);
                tx1.setText("Not yet visited");
                tx1.setTextSize(textPixelValue);
                tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tx1.setTextColor(Color.parseColor("#000000"));
                tx1.setLayoutParams(lpArr);
                tx1.setGravity(Gravity.CENTER_VERTICAL);
                ll.addView(tx1);
            } else {
                String strCheckDate = "";
                // Rows are matched to rowDates by index in the same way as in the RCPA builder,
                // and unmatched rows are skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String brand_Date = jsonObject.getString("Date");
                    if (rowDates.size() > i) {
                        String savedDate = rowDates.get(i).toString();
                        if (brand_Date.equals(savedDate)) {
                            // date header, shown once for consecutive rows of the same date
                            if (!strCheckDate.equals(savedDate)) {
                                TextView txBR = new TextView(RCPAViewClass.this);
                                txBR.setText(savedDate);
                                txBR.setBackgroundColor(getResources().getColor(R.color.boderColor));
                                txBR.setTextColor(Color.parseColor("#FFFFFF"));
                                txBR.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                txBR.setPadding(0, 0, 10, 5);
                                txBR.setLayoutParams(lpArr);
                                ll.addView(txBR);
                            }
                            String prefer_Brand = jsonObject.getString("PreferBrand");
                            String prescriberStatus = jsonObject.getString("PrescriberStatus");
                            String notes = jsonObject.getString("Notes");
                            String DCRComments = jsonObject.getString("DCRComments");
                            // prescriberStatus is trimmed before the length check, so a value that
                            // is blank or only whitespace is shown as "NA".
                            if (prescriberStatus.trim().length() == 0) {
                                prescriberStatus = "NA";
                            }
                            GradientDrawable gd = new GradientDrawable();
                            gd.setColor(Color.WHITE);
                            gd.setCornerRadius(10);
                            LinearLayout pvrList = new LinearLayout(RCPAViewClass.this);
                            pvrList.setOrientation(LinearLayout.HORIZONTAL);
                            pvrList.setLayoutParams(lp);

                            TextView tx1 = new TextView(RCPAViewClass.this);
                            tx1.setText(prefer_Brand);
                            tx1.setTextSize(textPixelValue);
                            tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx1.setTextColor(Color.parseColor("#000000"));
                            tx1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                            tx1.setGravity(Gravity.CENTER_VERTICAL);
                            pvrList.addView(tx1);

                            TextView tx2 = new TextView(RCPAViewClass.this);
                            tx2.setText(prescriberStatus);
                            tx2.setTextSize(textPixelValue);
                            tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx2.setTextColor(Color.parseColor("#000000"));
                            tx2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                            tx2.setGravity(Gravity.CENTER_VERTICAL);
                            // tx2 is built for every row but is only attached under the same flag
                            // used for the header, so the row cells stay under their column
                            // titles.
                            if (ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                                pvrList.addView(tx2);
                            }

                            TextView tx3 = new TextView(RCPAViewClass.this);
                            tx3.setText(notes);
                            tx3.setTextSize(textPixelValue);
                            tx3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            tx3.setTextColor(Color.parseColor("#000000"));
                            tx3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
                            tx3.setGravity(Gravity.CENTER_VERTICAL);
                            pvrList.addView(tx3);

                            // The divider is created here but added after the optional comment
                            // line. It therefore closes off the whole entry, including its
                            // comment.
                            View vw = new View(RCPAViewClass.this);
                            LinearLayout.LayoutParams lpsp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            vw.setLayoutParams(lpsp);
                            vw.setBackgroundColor(Color.parseColor("#000000"));
                            ll.addView(pvrList);
                            // The comment is not trimmed, so a whitespace-only comment still adds
                            // a line. Its weight-1 params let it span the full container width.
                            if (DCRComments.length() != 0) {
                                TextView txProduct1 = new TextView(RCPAViewClass.this);
                                txProduct1.setText(DCRComments);
                                txProduct1.setTextSize(textPixelValue);
                                txProduct1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                txProduct1.setTextColor(Color.parseColor("#000000"));
                                txProduct1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                                txProduct1.setGravity(Gravity.CENTER_VERTICAL);
                                ll.addView(txProduct1);
                            }
                            ll.addView(vw);
                            strCheckDate = savedDate;
                        }
                    }
                }
            }
            // The container is added once, after the loop. A JSON error skips this step, leaving
            // the ScrollView empty.
            srv.addView(ll);
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is reported to ApplicaitonClass, and onPause reports the matching pause, so
        // the two calls stay paired across the activity's lifecycle.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Takes a View so it can act as a click handler. The more button is visible only in RCPA mode,
     * which is also the only mode where location is filled in.
     */
    public void morebuttonAction(View v) {
        // The extra keys here ("DoctorName", "DoctorCode") differ in spelling and case from the
        // ones this activity reads. RCPASecondClass must read them exactly as written here.
        Intent act2 = new Intent(getApplicationContext(), RCPASecondClass.class);
        act2.putExtra("DoctorName", doctorName);
        act2.putExtra("DoctorCode", doctorCode);
        act2.putExtra("Location", location);
        act2.putExtra("LocationCode", locationCode);
        startActivity(act2);
    }
}
