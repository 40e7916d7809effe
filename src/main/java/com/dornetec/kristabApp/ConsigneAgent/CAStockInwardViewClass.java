/*
 * Shows the batches of one stock invoice, lets the user record for each batch how much arrived
 * usable, damaged or lost, with an optional comment, photo and credit-note flag, and posts those
 * figures back. onCreate fetches the invoice through MethodExecutor, and the reply comes back to
 * onTaskFisnishGettingData. That callback parses the reply into four batch lists and redraws the
 * rows with createView. Each row's buttons write a record into the parallel collected lists,
 * replacing any earlier record for that batch, so a batch has at most one record. SUBMIT builds
 * one JSON object per batch once every batch has a record, and the same callback then handles the
 * post's reply by returning to the invoice list.
 */
package com.dornetec.kristabApp.ConsigneAgent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.ConsigneAgent.JsonServices.GetProductsFromHOByInvService;
import com.dornetec.kristabApp.ConsigneAgent.MethodInfos.ConsGetInvoiceDataFromHoMethodInfo;
import com.dornetec.kristabApp.ConsigneAgent.MethodInfos.PostStockRecivedFromHOMethodInfo;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CAStockInwardViewClass extends Activity implements MethodExecutor.TaskDelegate{
    ToastClass toastClass = new ToastClass();

    /**
     * Filled together by getResposeData, so index i of batchesList, productNameList,
     * productCodeList and deliveredQtyList describes the same batch. Row views, buttons and
     * collected records all refer to a batch by this index.
     */
    private ArrayList batchesList = new ArrayList();
    private ArrayList productNameList = new ArrayList();
    private ArrayList productCodeList = new ArrayList();
    private ArrayList deliveredQtyList = new ArrayList();

    /**
     * Taken from the launching intent's "invoiceNumber" extra and used in the title, the fetch and
     * the post.
     */
    String invoiceNumber = "";
    /**
     * The raw fetch reply is kept so popupLayoutView can parse one batch's details again when its
     * cell is tapped.
     */
    String responseData = "";
    /**
     * Stays 0 while the invoice is being fetched and is set to 1 by postMethodInfo;
     * onTaskFisnishGettingData uses it to tell the two replies apart.
     */
    int serviceCount = 0;

    /**
     * Last result of checkSelfPermission for the camera, compared against PERMISSION_DENIED.
     */
    int checkCameraPersmission = 0;
    /**
     * Photo for each collected record, aligned with collectedPositionList; null when the record
     * has no photo.
     */
    private ArrayList<Bitmap> bitmapImages = new ArrayList<Bitmap>();

    // Parallel lists: entry n of each list belongs to the batch position stored at collectedPositionList[n]
    private ArrayList collectedPositionList = new ArrayList();
    private ArrayList collectedUsableQtyList = new ArrayList();
    private ArrayList collectedDamagedQtyList = new ArrayList();
    private ArrayList collectedCommentList = new ArrayList();
    private ArrayList collectedLossQTYList = new ArrayList();
    /**
     * Holds "1" when the credit-note box was ticked and "0" otherwise; the quick usable button
     * always stores "0".
     */
    private ArrayList collectedCreditNotesList = new ArrayList();

    /**
     * Photo taken while the current damaged dialog is open: cleared when the dialog opens, set by
     * onActivityResult and read when DONE is tapped.
     */
    private Bitmap imageBitmap;

    /**
     * Request code for the camera intent, matched in onActivityResult; kept distinct from
     * RequestPermissionCode.
     */
    private static final int CAMERA_REQUEST = 1;
    /**
     * Kept in a field so onActivityResult can show a new photo in whichever damaged dialog is
     * open.
     */
    private ImageView capturedImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignee_stock_inward_layout);
        invoiceNumber = getIntent().getStringExtra("invoiceNumber");

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText("INVOICE - " + invoiceNumber);

        checkCameraPersmission = ContextCompat.checkSelfPermission(CAStockInwardViewClass.this, android.Manifest.permission.CAMERA);
        // The permission is only requested here; capture checks it again before opening the
        // camera.
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            enableRuntimeCameraPermission();
        }

        getStockInwardData();
        // Draws the header and the SUBMIT button at once. Batch rows appear only if the lists
        // already hold data, and getResposeData draws the screen again once the reply is parsed.
        createView();
    }

    /**
     * Asks for the invoice's batch data; the reply is delivered to onTaskFisnishGettingData
     * through the delegate set here, while serviceCount is still 0.
     */
    private void getStockInwardData(){
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "getStockInwardData", "");

        MethodExecutor methodExecutor = new MethodExecutor(CAStockInwardViewClass.this);
        methodExecutor.setDelegate(this);

        ConsGetInvoiceDataFromHoMethodInfo consGetInvoiceDataFromHoMethodInfo = new ConsGetInvoiceDataFromHoMethodInfo(invoiceNumber);
        methodExecutor.execute(new MethodInfo[]{consGetInvoiceDataFromHoMethodInfo});
    }
    /**
     * postMethodInfo uses this same delegate and sets serviceCount 1, so the post's reply is shown
     * and the invoice list opens again; any other reply is the invoice's batches.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        if (serviceCount == 1) {
            toastClass.ToastCalled(this, result);
            // If CAStockInwardClass is already in the task, CLEAR_TOP closes the screens above it
            // instead of adding another copy. finish then removes this screen, so back does not
            // return to the submitted invoice.
            startActivity(new Intent(this, CAStockInwardClass.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
            return;
        }
        // Kept for popupLayoutView, which parses it again for each batch.
        responseData = result;
        getResposeData(responseData);
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    /**
     * The parser fills its own arrays, and all four are appended in this one call so that index i
     * of each list stays on the same batch. With no batches, the screen keeps only the header and
     * SUBMIT and a toast is shown.
     */
    private void getResposeData(String response) {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "getResposeData", "");
        GetProductsFromHOByInvService getProductsFromHOByInvService = new GetProductsFromHOByInvService();
        getProductsFromHOByInvService.getInvoiceBatchesList(response);
        batchesList.addAll(getProductsFromHOByInvService.batchListArray);
        productNameList.addAll(getProductsFromHOByInvService.productNameArray);
        productCodeList.addAll(getProductsFromHOByInvService.productCodeArray);
        deliveredQtyList.addAll(getProductsFromHOByInvService.deliveredQtyArray);

        if(batchesList.size() > 0) {
            createView();
        } else {
            toastClass.ToastCalled(CAStockInwardViewClass.this, "No Inward Stock");
        }
    }

    /**
     * Shared by every batch cell. createView set each cell's id to its batch index, so the id
     * selects which batch's details to show.
     */
    View.OnClickListener batchDetailsclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "batchDetailsclick", "");
            FonTextViewRegular tv = (FonTextViewRegular) v;
            System.out.print(tv);
            popupLayoutView(tv.getId());
        }
    };

    /**
     * Rebuilds the header row and the batch rows from scratch. removeAllViews on each container
     * lets this run more than once without duplicating rows.
     */
    private void createView() {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "createView", "");
        LinearLayout mainLayoutHeader = (LinearLayout) findViewById(R.id.mainLayoutHeader);
        mainLayoutHeader.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // The header reuses the batch row layout, with fixed captions in place of values.
        View view1 = inflater.inflate(R.layout.stock_inward_row_view, null);
        FonTextViewRegular batchHeader = (FonTextViewRegular) view1.findViewById(R.id.invoiceNumber);
        batchHeader.setText("BATCH");
        batchHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));

        FonTextViewRegular productHeader = (FonTextViewRegular) view1.findViewById(R.id.orderedDate);
        productHeader.setText("PRODUCT");
        productHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));

        FonTextViewRegular qtyHeader = (FonTextViewRegular) view1.findViewById(R.id.quantity);
        qtyHeader.setText("QTY");
        qtyHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        qtyHeader.setVisibility(View.VISIBLE);

        mainLayoutHeader.addView(view1);

        LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.mainLayout);
        mainLalyout.removeAllViews();

        for(int i = 0; i < batchesList.size(); i++) {
            View view = inflater.inflate(R.layout.stock_inward_row_view, null);
            FonTextViewRegular batchTextView = (FonTextViewRegular) view.findViewById(R.id.invoiceNumber);
            batchTextView.setText(batchesList.get(i).toString());
            batchTextView.setPaintFlags(batchTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            batchTextView.setOnClickListener(batchDetailsclick);
            // The id doubles as the batch index, which batchDetailsclick reads back. Each row sets
            // its own i, so the same id repeats across views.
            batchTextView.setId(i);

            FonTextViewRegular productTextView = (FonTextViewRegular) view.findViewById(R.id.orderedDate);
            productTextView.setText(productNameList.get(i).toString());

            FonTextViewRegular qtyTextView = (FonTextViewRegular) view.findViewById(R.id.quantity);
            qtyTextView.setText(deliveredQtyList.get(i).toString());
            qtyTextView.setVisibility(View.VISIBLE);

            LinearLayout lay = (LinearLayout) view.findViewById(R.id.buttonLayout);
            lay.setVisibility(View.VISIBLE);

            Button button = (Button) view.findViewById(R.id.button1);
            // Both row buttons carry the batch index as their id for the click handlers below.
            button.setId(i);
            // Marks the whole delivered quantity of this batch as usable
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button button = (Button) v;

                    // Keys are stored as strings such as "3", so the index is put into the same
                    // form before the lookup.
                    int posit = collectedPositionList.indexOf("" + button.getId());
                    if (posit != -1) {
                        // Replacing rather than appending keeps at most one record per batch, and
                        // postJsonData's count check depends on that.
                        removeRecord(posit);
                    }
                    collectedPositionList.add("" + button.getId());
                    // Example: a delivered quantity of 12 stores usable "12", damaged "0", loss
                    // "0", comment "", credit "0" and no photo.
                    collectedUsableQtyList.add(deliveredQtyList.get(button.getId()).toString());
                    collectedDamagedQtyList.add("0");
                    collectedCommentList.add("");
                    collectedLossQTYList.add("0");
                    collectedCreditNotesList.add("0");
                    bitmapImages.add(null);
                }
            });

            Button button2 = (Button) view.findViewById(R.id.button2);
            button2.setId(i);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button button = (Button) v;
                    // Opens the damaged dialog for this batch, pre-filled from its record if it
                    // has one.
                    damagedPopupLayoutView(button.getId());
                }
            });
            mainLalyout.addView(view);
        }

        // SUBMIT is added after the loop, so it is the last child of the row container.
        Button button = new Button(this);
        button.setText("SUBMIT");
        button.setBackground(getResources().getDrawable(R.drawable.selectorbutton));
        mainLalyout.addView(button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postJsonData();
            }
        });
    }

    /**
     * position is the batch index read from the tapped cell's id. getBatchDetails parses the saved
     * reply into label and value lists that are read in step by index, and each pair is shown as
     * one row. Any exception is printed and sent to Crashlytics.
     */
    private void popupLayoutView(int position) {
        try {
            ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "popupLayoutView", "");
            GetProductsFromHOByInvService getProductsFromHOByInvService = new GetProductsFromHOByInvService();
            getProductsFromHOByInvService.getBatchDetails(responseData, position);

            ArrayList popupHeaderList = getProductsFromHOByInvService.popupHeaderList;
            ArrayList popupList = getProductsFromHOByInvService.popupValueList;

            ScrollView linear = new ScrollView(this);

            LinearLayout layinner = new LinearLayout(this);
            layinner.setOrientation(LinearLayout.VERTICAL);
            linear.addView(layinner);

            AlertDialog.Builder bb = new AlertDialog.Builder(this);
            // Not cancelable, so back and outside taps do not close it; CLOSE is the way out.
            bb.setCancelable(false);

            TextView title = new TextView(this);
            title.setTextColor(Color.WHITE);
            title.setText("BATCH DETAILS");
            title.setBackgroundColor(getResources().getColor(R.color.boderColor));
            title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            title.setTextSize(ApplicaitonClass.normalfontPixelValue);

            bb.setCustomTitle(title);

            LayoutInflater inflater = (LayoutInflater) CAStockInwardViewClass.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

            for(int i = 0; i < popupHeaderList.size(); i++) {
                View view = inflater.inflate(R.layout.stock_inward_row_view, null);
                FonTextViewRegular headerTextView = (FonTextViewRegular) view.findViewById(R.id.invoiceNumber);
                headerTextView.setText(popupHeaderList.get(i).toString());
                headerTextView.setTextColor(getResources().getColor(R.color.lightBlueVisits));

                FonTextViewRegular valueTextView = (FonTextViewRegular) view.findViewById(R.id.orderedDate);
                valueTextView.setText(popupList.get(i).toString());
                layinner.addView(view);
            }

            Button button = new Button(CAStockInwardViewClass.this);
            button.setText("CLOSE");
            button.setBackground(getResources().getDrawable(R.drawable.selectorbutton));
            layinner.addView(button);

            bb.setView(linear);

            final AlertDialog alert = bb.create();
            alert.show();

            // The listener is attached after show because it needs the dialog that create
            // returned.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.cancel();
                    alert.hide();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Collects the usable, damaged and loss quantities, a comment, a photo and the credit-note
     * flag for one batch. Each field starts at a default and is overwritten from the batch's
     * record when one exists, so reopening the dialog shows what was saved.
     */
    private void damagedPopupLayoutView(int position) {
        try {
            // Cleared so that a photo taken for a previous batch is not stored with this one.
            imageBitmap = null;
            ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "damagedPopupLayoutView", "");
            ScrollView linear = new ScrollView(this);

            LinearLayout layinner = new LinearLayout(this);
            layinner.setOrientation(LinearLayout.VERTICAL);
            linear.addView(layinner);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 10, 5, 10);

            AlertDialog.Builder bb = new AlertDialog.Builder(this);
            bb.setCancelable(false);

            TextView title = new TextView(this);
            title.setTextColor(Color.WHITE);
            title.setText("DAMAGED DETAILS");
            title.setBackgroundColor(getResources().getColor(R.color.boderColor));
            title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            title.setTextSize(ApplicaitonClass.normalfontPixelValue);

            bb.setCustomTitle(title);

            // Set whenever the batch already has a record; DONE then reuses the image view's
            // bitmap if no new photo was taken.
            boolean imageAvailable = false;
            capturedImageView = new ImageView(CAStockInwardViewClass.this);

            if(collectedPositionList.contains("" + position)) {
                int posit = collectedPositionList.indexOf("" + position);

                if(posit != -1) {
                    imageAvailable = true;
                    // A record saved without a photo holds null in bitmapImages, so this clears
                    // the image view.
                    capturedImageView.setImageBitmap(bitmapImages.get(posit));
                } else {
                    capturedImageView.setImageDrawable(getResources().getDrawable(R.drawable.capimage));
                }
            } else {
                capturedImageView.setImageDrawable(getResources().getDrawable(R.drawable.capimage));
            }
            // Tapping the image starts the camera, and the photo comes back through
            // onActivityResult into capturedImageView and imageBitmap.
            capturedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    captureImageAction();
                }
            });
            layinner.addView(capturedImageView);

            final EditText usableQTYEditText = new EditText(CAStockInwardViewClass.this);
            usableQTYEditText.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            usableQTYEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            usableQTYEditText.setTextColor(Color.parseColor("#000000"));
            usableQTYEditText.setLayoutParams(params);
            usableQTYEditText.setHint("Usable Quantity");
            usableQTYEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Starts at 0 so an untouched field parses as zero on DONE.
            usableQTYEditText.setText("0");
            layinner.addView(usableQTYEditText);

            if (collectedPositionList.contains("" + position)) {
                int posit = collectedPositionList.indexOf("" + position);
                if (posit != -1)
                    usableQTYEditText.setText(collectedUsableQtyList.get(posit).toString());
            }

            final EditText damageQTYEditText = new EditText(CAStockInwardViewClass.this);
            damageQTYEditText.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            damageQTYEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            damageQTYEditText.setTextColor(Color.parseColor("#000000"));
            damageQTYEditText.setLayoutParams(params);
            damageQTYEditText.setHint("Damaged Quantity");
            damageQTYEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            damageQTYEditText.setText("0");
            layinner.addView(damageQTYEditText);

            if (collectedPositionList.contains("" + position)) {
                int posit = collectedPositionList.indexOf("" + position);
                if (posit != -1)
                    damageQTYEditText.setText(collectedDamagedQtyList.get(posit).toString());
            }

            final EditText commentEditText = new EditText(CAStockInwardViewClass.this);
            commentEditText.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            commentEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            commentEditText.setTextColor(Color.parseColor("#000000"));
            commentEditText.setLayoutParams(params);
            commentEditText.setHint("Comment if any ?");
            commentEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            // The comment has no default and may be left empty.
            layinner.addView(commentEditText);

            if (collectedPositionList.contains("" + position)) {
                int posit = collectedPositionList.indexOf("" + position);
                if (posit != -1)
                    commentEditText.setText(collectedCommentList.get(posit).toString());
            }

            final EditText lossEditText = new EditText(CAStockInwardViewClass.this);
            lossEditText.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            lossEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            lossEditText.setTextColor(Color.parseColor("#000000"));
            lossEditText.setLayoutParams(params);
            lossEditText.setHint("Loss if any ?");
            lossEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            lossEditText.setText("0");
            layinner.addView(lossEditText);

            if (collectedPositionList.contains("" + position)) {
                int posit = collectedPositionList.indexOf("" + position);
                if (posit != -1)
                    lossEditText.setText(collectedLossQTYList.get(posit).toString());
            }

            // Ticked only when the stored flag is "1", compared without regard to case.
            final CheckBox creditCheckBox = new CheckBox(this);
            creditCheckBox.setText("Is Credit Note Required");

            if (collectedPositionList.contains("" + position)) {
                int posit = collectedPositionList.indexOf("" + position);
                if (posit != -1) {
                    if(collectedCreditNotesList.get(posit).toString().equalsIgnoreCase("1"))
                        creditCheckBox.setChecked(true);
                }
            }
            layinner.addView(creditCheckBox);
            creditCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            Button button = new Button(CAStockInwardViewClass.this);
            button.setText("DONE");
            button.setBackground(getResources().getDrawable(R.drawable.selectorbutton));
            layinner.addView(button);


            bb.setView(linear);

            final AlertDialog alert = bb.create();
            alert.show();
            // Copied to a final local so the click listener can read it.
            final boolean finalImageAvailable = imageAvailable;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parsing runs when DONE is tapped, after the surrounding try has returned, so
                    // its catch does not cover these calls. A cleared field is reported and
                    // nothing is stored.
                    int batchQTY = Integer.parseInt(deliveredQtyList.get(position).toString());
                    int usableQTY, damageQTY, losQTY;
                    try {
                        usableQTY = Integer.parseInt(usableQTYEditText.getText().toString());
                        damageQTY = Integer.parseInt(damageQTYEditText.getText().toString());
                        losQTY = Integer.parseInt(lossEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        toastClass.ToastCalled(getApplicationContext(), "Please enter all quantities");
                        return;
                    }

                    // The three figures may total less than the delivered quantity, but not more.
                    // Example: delivered 10 with usable 6, damaged 3 and loss 2 totals 11 and is
                    // refused, while usable 5 totals 10 and is accepted.
                    if(batchQTY < damageQTY + losQTY + usableQTY) {
                        toastClass.ToastCalled(getApplicationContext(), "Entered quantity is greater than delivered quantity");
                        return;
                    }

                    // The old record is dropped only after the checks pass, so a refused entry
                    // leaves the previous record in place.
                    if(collectedPositionList.contains("" + position)) {
                        int posit = collectedPositionList.indexOf("" + position);

                        if(posit != -1) {
                            removeRecord(posit);
                        }
                    }

                    // When no new photo was taken but an earlier record exists, the bitmap shown
                    // in the image view, which came from that record, is carried over.
                    if(imageBitmap == null && finalImageAvailable == true)
                        imageBitmap = ((BitmapDrawable) capturedImageView.getDrawable()).getBitmap();

                    // The credit flag is appended first, but it lands at the same new index as the
                    // other lists because all seven are appended in this one handler.
                    if(creditCheckBox.isChecked())
                        collectedCreditNotesList.add("1");
                    else
                        collectedCreditNotesList.add("0");

                    collectedPositionList.add("" + position);
                    // Quantities are stored as the text typed, so "05" is saved as "05" even
                    // though it passed the check as 5.
                    collectedUsableQtyList.add(usableQTYEditText.getText().toString());
                    collectedDamagedQtyList.add(damageQTYEditText.getText().toString());
                    collectedCommentList.add(commentEditText.getText().toString());
                    collectedLossQTYList.add(lossEditText.getText().toString());
                    bitmapImages.add(imageBitmap);

                    alert.cancel();
                    alert.hide();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 2;

    /**
     * Runtime permission requests are made only above API 22, so nothing is asked on older
     * versions. When the system says a rationale should be shown, no request is made either;
     * captureImageAction later sends the user to settings instead.
     */
    private void enableRuntimeCameraPermission() {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "enableRuntimeCameraPermission", "");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(CAStockInwardViewClass.this, android.Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(CAStockInwardViewClass.this, new String[]{android.Manifest.permission.CAMERA}, RequestPermissionCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "onRequestPermissionsResult", "");
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    int PermissionStatusCamera = grantResults[0];
                }
                break;
        }
    }

    /**
     * The permission is checked again on every tap because it may have changed in settings since
     * onCreate. If it is denied, a toast is shown and the app's settings page opens. Otherwise the
     * camera intent starts only if some activity can handle it; when none can, nothing happens.
     */
    private void captureImageAction() {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "captureImageAction", "");
        checkCameraPersmission = ContextCompat.checkSelfPermission(CAStockInwardViewClass.this, android.Manifest.permission.CAMERA);
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            toastClass.ToastCalled(CAStockInwardViewClass.this, "Required Camera Permission");
            openAppSettings();
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Opens the system details page for this app's own package, where the camera permission can be
     * granted.
     */
    private void openAppSettings() {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "openAppSettings", "");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "onActivityResult", "");
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is used, so a cancelled capture leaves the image view
        // and imageBitmap as they were. The "data" extra is the small bitmap the camera returns
        // when no output file is given.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Bitmap bp = (Bitmap) data.getExtras().get("data");
            System.out.print(bp);
            imageBitmap = bp;
            capturedImageView.setImageBitmap(bp);
        }
    }

    /**
     * Submits only when the number of collected records equals the number of batches. Since each
     * batch keeps at most one record, equal counts mean every batch has been filled in; otherwise
     * a toast asks for the rest.
     */
    private void postJsonData() {
        ApplicaitonClass.crashlyticsLog("CAStockInwardViewClass", "postJsonData", "");
        if(collectedUsableQtyList.size() == deliveredQtyList.size()) {
            String imagestr = "";
            JSONArray postJsonArray = new JSONArray();

            try {
                // Row i takes product and batch from index i and the collected figures from the
                // record whose stored position is i.
                for (int i = 0; i < deliveredQtyList.size(); i++) {
                    imagestr = "";
                    // Example: if batch 1 was entered before batch 0, collectedPositionList is
                    // ["1","0"], so batch 0 reads its figures from record 1.
                    int p = collectedPositionList.indexOf("" + i);

                    // A batch without a photo sends an empty DamagedImage string.
                    if(bitmapImages.get(p)!=null)
                        imagestr = convertBitMapToString(bitmapImages.get(p));

                    JSONObject postJsonObject = new JSONObject();
                    postJsonObject.put("ProductCode", productCodeList.get(i).toString());
                    postJsonObject.put("BatchNo", batchesList.get(i).toString());

                    postJsonObject.put("UseableQuantity", collectedUsableQtyList.get(p).toString());
                    postJsonObject.put("DamagedQty", collectedDamagedQtyList.get(p).toString());
                    postJsonObject.put("DamagedNarration", collectedCommentList.get(p).toString());
                    postJsonObject.put("DamagedImage", imagestr);
                    postJsonObject.put("LostInTransit", collectedLossQTYList.get(p).toString());
                    postJsonObject.put("IsCreditNotRequired", collectedCreditNotesList.get(p).toString());

                    postJsonArray.put(postJsonObject);
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

            postMethodInfo(postJsonArray);
        } else {
            toastClass.ToastCalled(CAStockInwardViewClass.this, "Please update all batches");
        }
    }

    // Removes one batch's record at the same index from every parallel list.
    private void removeRecord(int posit) {
        // remove is called with an int, so it removes by index rather than by matching a value,
        // even on the lists of strings. Every list must lose the same index to stay aligned.
        bitmapImages.remove(posit);
        collectedPositionList.remove(posit);
        collectedDamagedQtyList.remove(posit);
        collectedCommentList.remove(posit);
        collectedLossQTYList.remove(posit);
        collectedUsableQtyList.remove(posit);
        collectedCreditNotesList.remove(posit);
    }

    /**
     * Encodes the photo as JPEG at quality 100 and returns it as Base64 text; the DEFAULT flag
     * inserts line breaks into long output.
     */
    private String convertBitMapToString(Bitmap bitmap) {
        Crashlytics.log("CAStockInwardViewClass > convertBitMapToString Login :" + ApplicaitonClass.loginID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }


    /**
     * Sends the built rows together with the invoice number.
     */
    private void postMethodInfo(JSONArray liProdDetail) {

        MethodExecutor methodExecutor = new MethodExecutor(CAStockInwardViewClass.this);
        methodExecutor.setDelegate(this);

        // The reply arrives at onTaskFisnishGettingData, told apart from the fetch by serviceCount.
        serviceCount = 1;
        PostStockRecivedFromHOMethodInfo postStockRecivedFromHOMethodInfo = new PostStockRecivedFromHOMethodInfo(liProdDetail, invoiceNumber);
        methodExecutor.execute(new MethodInfo[]{postStockRecivedFromHOMethodInfo});

    }

}
