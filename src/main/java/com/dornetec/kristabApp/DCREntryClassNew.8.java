package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornetec.kristabApp.supportfiles.DCRSavedBrandModel;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;
import java.util.ArrayList;

/**
 * Collects one or more brand entries for a customer visit, shows them for review, and sends them
 * as delimited strings. Results and location updates return through the implemented callbacks.
 */
public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate,
        OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,GoogleMap.OnMyLocationClickListener {

    EditText specialInstructionsEditText;
    Button submitSpecialInstuctionButton;
    String selectedLocationCode = "";
    ArrayList savedBrandNamesArray = new ArrayList<>();
    int editedIndex = 0;
    String selectedCustomerCode = "";
    String selectedVisitStatusString = "";
    String selectedVisitStatusID = "";
    String seperationString = ",";
    ToastClass toastClass = new ToastClass();
    String cellTowerID = "";
    String locationAddressCode = "";
    String mobileNetworkCode = "";
    String mobileCountryCode = "";
    int serviceCount = 0;
    String customerSignitatureString = "";
    String specialInstructionString = "";
    String nextVisitString = "NextDate";
    String IsReportFromCustLoc = "0";

    String commentsString = "";
    String suggestionString = "";
    boolean enableComments = false;

    String isLocationFrom = "0";
    int viewPosition = 0;
    ArrayList<NameCodeModel> collectWorkingDetails = new ArrayList<>();
    ArrayList<DCRSavedBrandModel> dcrSavedBrandModelArrayList = new ArrayList<>();

    ArrayList plannedBrandList = new ArrayList();

    String getLatitude = "";
    String getLongitude = "";


    /**
     * Replaces the saved-brands view with a read-only review of one saved entry. closeButtonAction
     * restores the replaced view.
     */
    public void ShowSavedDataPopUp() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "ShowSavedDataPopUp", "");

        findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        findViewById(R.id.saveBrandsLayout).setVisibility(View.GONE);

        // editedIndex must point to an existing saved entry. Its brand, prescriber, notes and
        // sub-notes lists must each be non-empty, because the first item of each is read.
        final DCRSavedBrandModel dcrSavedBrandModel = dcrSavedBrandModelArrayList.get(editedIndex);
        final NameCodeModel getBrandDetails = dcrSavedBrandModel.brandDetails.get(0);
        final ArrayList<NameCodeModel> prescriberSaveDetails = dcrSavedBrandModel.prescriberDetails;
        final NameCodeModel prescriberData = prescriberSaveDetails.get(0);

        final ArrayList<NameCodeModel> notesSaveDetails = dcrSavedBrandModel.notesDetails;
        final NameCodeModel notesData = notesSaveDetails.get(0);

        final ArrayList<NameCodeModel> subNotesSaveDetails = dcrSavedBrandModel.subNotesDetails;
        final NameCodeModel subNotesData = subNotesSaveDetails.get(0);

        final ArrayList<NameCodeModel> skuSaveDetails = dcrSavedBrandModel.skuDetails;
        final ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
        final ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;

        System.out.println(dcrSavedBrandModel.brandDetails);
        System.out.println(dcrSavedBrandModel.skuDetails);
        System.out.println(dcrSavedBrandModel.prescriberDetails);
        System.out.println(dcrSavedBrandModel.notesDetails);
        System.out.println(dcrSavedBrandModel.subNotesDetails);
        System.out.println(dcrSavedBrandModel.sampleDetails);
        System.out.println(dcrSavedBrandModel.giftDetails);

        findViewById(R.id.reviewSavedLayout).setVisibility(View.VISIBLE);

        final TextView workingReviewTextView = (TextView) findViewById(R.id.workingReviewTextView1);
        final TextView visitStatusReviewTextView = (TextView) findViewById(R.id.visitStatusReviewTextView1);
        final TextView brandReviewTextView = (TextView) findViewById(R.id.brandReviewTextView1);
        final TextView skuReviewTextView = (TextView) findViewById(R.id.skuReviewTextView1);
        final TextView prescriberStatusReviewTextView = (TextView) findViewById(R.id.prescriberStatusReviewTextView1);
        final TextView notesReviewTextView = (TextView) findViewById(R.id.notesReviewTextView1);
        final TextView subnotesReviewTextView = (TextView) findViewById(R.id.subnotesReviewTextView1);
        final TextView samplesReviewTextView = (TextView) findViewById(R.id.samplesReviewTextView1);
        final TextView inputsReviewTextView = (TextView) findViewById(R.id.inputsReviewTextView1);


        StringBuilder workingWithString = new StringBuilder();
        for (int i = 0; i < collectWorkingDetails.size(); i++) {

            NameCodeModel getWorkWith = collectWorkingDetails.get(i);
            String name = getWorkWith.name;
            workingWithString.append(name);

            // Names are joined by "," with no space, while SKUs, samples and gifts below use ", ".
            if ((i + 1) != collectWorkingDetails.size()) {

                workingWithString.append(",");
            }

        }

        //Create SKUS string-----------
        final StringBuilder skusString = new StringBuilder();

        for (int i = 0; i < skuSaveDetails.size(); i++) {

            NameCodeModel getsDetails = skuSaveDetails.get(i);
            String skuName = getsDetails.name;

            if ((i + 1) == skuSaveDetails.size()) {

                skusString.append(skuName);
            } else {
                skusString.append(skuName + ", ");
            }


        }

        //Create samples Data STring-----
        final StringBuilder samplesstringBuilder = new StringBuilder();

        for (int i = 0; i < samplesSaveDetails.size(); i++) {

            NameCodeModel getsDetails = samplesSaveDetails.get(i);

            String nameis = getsDetails.name;
            String qnty = getsDetails.qnty;
            // Each sample is shown as name(quantity). For example, name X with quantity 2 shows
            // "X(2)".
            samplesstringBuilder.append(nameis + "(" + qnty + ")");

            if ((i + 1) != samplesSaveDetails.size()) {

                samplesstringBuilder.append(", ");
            }
        }

        //Create Gifts Data STring------------
        final StringBuilder giftsStringBuilder = new StringBuilder();

        for (int i = 0; i < giftsSaveDetails.size(); i++) {

            NameCodeModel getsDetails = giftsSaveDetails.get(i);

            String nameis = getsDetails.name;
            String qnty = getsDetails.qnty;
            giftsStringBuilder.append(nameis + "(" + qnty + ")");

            if ((i + 1) != giftsSaveDetails.size()) {

                giftsStringBuilder.append(", ");
            }

        }


        //*********Set data and show Pop Up *****
        if (samplesstringBuilder.toString().length() == 0) {


            samplesstringBuilder.append("NA");
        }

        if (giftsStringBuilder.toString().length() == 0) {


            giftsStringBuilder.append("NA");
        }

        workingReviewTextView.setText(workingWithString);
        visitStatusReviewTextView.setText(selectedVisitStatusString);
        brandReviewTextView.setText(getBrandDetails.name);

        skuReviewTextView.setText(skusString);

        prescriberStatusReviewTextView.setText(prescriberData.name);
        notesReviewTextView.setText(notesData.name);
        subnotesReviewTextView.setText(subNotesData.name);


        samplesReviewTextView.setText(samplesstringBuilder);
        inputsReviewTextView.setText(giftsStringBuilder);


        if (ApplicaitonClass.isDCRPrescriberStatusRequired == 1) {

            findViewById(R.id.prescriberPreviewLayout).setVisibility(View.GONE);

        }

        // The SKU row is only made visible when the flag equals 1. Otherwise it keeps the
        // visibility it already had.
        if (ApplicaitonClass.isDCRSKUsRequired == 1) {

            findViewById(R.id.skuPreviewLayout).setVisibility(View.VISIBLE);

        }

        // The notes and sub-notes rows are hidden for every visit status ID other than "1".
        if (!(selectedVisitStatusID.equalsIgnoreCase("1"))) {

            findViewById(R.id.notesLayoutReview).setVisibility(View.GONE);
            findViewById(R.id.subNotesLayoutReview).setVisibility(View.GONE);
        }

    }

    /**
     * Reverses the visibility changes made by ShowSavedDataPopUp.
     */
    public void closeButtonAction(View view) {

        findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.reviewSavedLayout).setVisibility(View.GONE);
        findViewById(R.id.saveBrandsLayout).setVisibility(View.VISIBLE);

    }

    /**
     * Asks for confirmation before removing the saved entry at postion. Cancel leaves everything
     * unchanged.
     */
    public void deleteBrand(final String brandname, final int postion) {


        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "deleteBrand", "");

        Crashlytics.log("DCREntryClassNew > deleteBrand ");

        AlertDialog.Builder alert = new AlertDialog.Builder(DCREntryClassNew.this);
        alert.setCancelable(false);
        TextView text = new TextView(DCREntryClassNew.this);
        text.setTextColor(Color.WHITE);
        text.setText("DELETE ENTRY");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Are you sure you want to delete this entry?");
        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                // postion indexes both lists, which must stay parallel: entry i in one matches
                // entry i in the other. Because postion is an int, the raw list's remove(int)
                // runs, so removal is by index and not by value.
                dcrSavedBrandModelArrayList.remove(postion);
                savedBrandNamesArray.remove(postion);

                // The brand name is removed by value, and only when it is present.
                if (plannedBrandList.contains(brandname)) {
                    plannedBrandList.remove(brandname);
                }

                // Redraws the saved list after both lists have shrunk, so the shown rows match the
                // new indexes.
                showSavedBrands();

                toastClass.ToastCalled(getApplicationContext(), brandname + " Deleted");


            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });


        AlertDialog alert11 = alert.create();


        alert11.show();

    }


    /**
     * "Yes" returns to brand selection with the submit button hidden. "No" goes on to build the
     * submission data.
     */
    public void newBrandAlert() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "newBrandAlert", "");


        AlertDialog.Builder alert = new AlertDialog.Builder(DCREntryClassNew.this);
        alert.setCancelable(false);
        TextView text = new TextView(DCREntryClassNew.this);
        text.setTextColor(Color.WHITE);
        text.setText("");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setMessage("Would you like to promote another brand?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                focusonNextView(findViewById(R.id.brandsLayout));

                showBrandName();

                findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.submitButton).setVisibility(View.GONE);

                // Records that the form is back at the brand step.
                viewPosition = 2;


            }
        });


        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                submitDCRData1();

            }
        });


        AlertDialog alert11 = alert.create();


        alert11.show();


    }

    private String allBrandsDataString = "";
    private String allSamplesDataString = "";
    private String workingWithDoctorsString = "";
    private String allGiftsDataString = "";
    private String skusDataString = "";

    /**
     * Builds the strings the submission sends from all saved brand entries. Every entry must hold
     * at least one brand, notes, sub-notes and prescriber item, because each of these is read with
     * get(0). Samples, gifts and SKUs may be empty.
     */
    private void submitDCRData1() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "submitDCRData", "");

        //**********WORKING WITH Data*************
        StringBuilder workingWithString = new StringBuilder();
        for (int i = 0; i < collectWorkingDetails.size(); i++) {

            NameCodeModel getWorkWith = collectWorkingDetails.get(i);
            String code = getWorkWith.code;
            workingWithString.append(code);

            if ((i + 1) != collectWorkingDetails.size()) {

                // Working-with codes are joined by the literal "AZBX", not by a comma. For
                // example, codes A1 and B2 give "A1AZBXB2".
                workingWithString.append("AZBX");
            }
        }


        workingWithDoctorsString = workingWithString.toString();

        StringBuilder collectBrands = new StringBuilder();
        StringBuilder collectSkuData = new StringBuilder();
        StringBuilder collectSamplesList = new StringBuilder();
        StringBuilder collectGiftsList = new StringBuilder();


        for (int i = 0; i < dcrSavedBrandModelArrayList.size(); i++) {

            DCRSavedBrandModel dcrSavedBrandModel = dcrSavedBrandModelArrayList.get(i);
            final NameCodeModel getBrandDetails = dcrSavedBrandModel.brandDetails.get(0);

            final ArrayList<NameCodeModel> notesSaveDetails = dcrSavedBrandModel.notesDetails;
            final NameCodeModel getnotesDetails = notesSaveDetails.get(0);

            final ArrayList<NameCodeModel> subnotesSaveDetails = dcrSavedBrandModel.subNotesDetails;
            final NameCodeModel getsubnotesDetails = subnotesSaveDetails.get(0);

            final ArrayList<NameCodeModel> prescriberSaveDetails = dcrSavedBrandModel.prescriberDetails;
            final NameCodeModel getprescriberDetails = prescriberSaveDetails.get(0);

            String brandType = dcrSavedBrandModel.brandType;


            //******Collect BrandsData*********
            String detailString = getBrandDetails.code + seperationString

                    + getnotesDetails.code + seperationString

                    + getsubnotesDetails.code + seperationString

                    + getprescriberDetails.code + seperationString

                    + brandType;

            // The last record is added without a trailing ";".
            if (i == (dcrSavedBrandModelArrayList.size() - 1)) {

                collectBrands.append(detailString);

            } else {

                collectBrands.append(detailString+";");
            }

            //********Collect SKUs Data *********
            ArrayList<NameCodeModel> skuSaveDetails = dcrSavedBrandModel.skuDetails;

            for (int s = 0; s < skuSaveDetails.size(); s++) {

                NameCodeModel getsDetails = skuSaveDetails.get(s);

                String skuCode = getsDetails.code;


                // A ";" goes in front of the first SKU of a brand only when earlier brands already
                // added something. A brand with no SKUs therefore leaves no empty segment. For
                // example, B1 with S1 and S2 plus B2 with S3 gives "S1,B1;S2,B1;S3,B2".
                if (s == 0 && collectSkuData.toString().length() != 0) {

                    collectSkuData.append(";");

                }
                collectSkuData.append(skuCode + seperationString + getBrandDetails.code);
                if ((s + 1) != skuSaveDetails.size()) {

                    collectSkuData.append(";");
                }

            }

            //**************SAMPLES
            final ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;


            for (int s = 0; s < samplesSaveDetails.size(); s++) {

                NameCodeModel getsDetails = samplesSaveDetails.get(s);

                String codeis = getsDetails.code;
                String qnty = getsDetails.qnty;

                // Same joining rule as the SKUs, with three fields per item. For example, sample X
                // with quantity 2 under brand B1 gives "X,2,B1".
                if (s == 0 && collectSamplesList.toString().length() != 0) {

                    collectSamplesList.append(";");

                }
                collectSamplesList.append(codeis + seperationString + qnty + seperationString + getBrandDetails.code);

                if ((s + 1) != samplesSaveDetails.size()) {

                    collectSamplesList.append(";");
                }
            }

            //****************GIFTS
            final ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;

            for (int s = 0; s < giftsSaveDetails.size(); s++) {

                NameCodeModel getsDetails = giftsSaveDetails.get(s);

                String codeis = getsDetails.code;
                String qnty = getsDetails.qnty;

                if (s == 0 && collectGiftsList.toString().length() != 0) {

                    collectGiftsList.append(";");

                }

                collectGiftsList.append(codeis + seperationString + qnty + seperationString + getBrandDetails.code);

                if ((s + 1) != giftsSaveDetails.size()) {

                    collectGiftsList.append(";");
                }
            }
        }


        try {

            String allSamplesData = collectSamplesList.toString();
            String allGiftsData = collectGiftsList.toString();

            getCellTowerIDDetails();


            // An empty samples or gifts list is sent as "EMPTY". An empty SKU list is sent as an
            // empty string.
            if (allSamplesData.length() == 0) {

                allSamplesData = "EMPTY";
            }

            if (allGiftsData.length() == 0) {

                allGiftsData = "EMPTY";
            }

            specialInstructionString = specialInstructionsEditText.getText().toString();
            specialInstructionString = specialInstructionString.trim();

            // The comments field takes the same trimmed text as the special instructions.
            commentsString = specialInstructionString;

            // With no visit status chosen, the user is prompted instead and the stored submission
            // fields keep whatever they held before. enableComments is still set to true on both
            // paths.
            if (selectedVisitStatusString.length() == 0) {

                showsMetNotMetAlert();
            } else {

                //*******Keep the collected data and ask for comments*******
                allBrandsDataString = collectBrands.toString();
                allSamplesDataString = allSamplesData;
                workingWithDoctorsString = workingWithString.toString();
                allGiftsDataString = allGiftsData;

                skusDataString = collectSkuData.toString();

                showCommentandSuggestionLayout();

            }
            enableComments = true;

            getSkusFromBrand();

        } catch (Exception e) {

            Crashlytics.logException(e);
        }
    }


    /**
     * Sends the fields stored by submitDCRData1, so it must run after they have been stored. The
     * offline JSON is only built when no back date is set.
     */
    private void submitDCRPostData() {

        if (ApplicaitonClass.DCRBackDate.length() == 0) {

            createJsonWhenOffline();
        }

        // The counter is reset before each new request is sent.
        serviceCount = 0;
        submitSpecialInstuctionButton.setVisibility(View.GONE);
        hideSoftKeyboard(specialInstructionsEditText);
        ApplicaitonClass.storeCoordinatesData(DCREntryClassNew.this, 1);

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        AddDCREntryMethodInfo addDCREntryMethodInfo = new AddDCREntryMethodInfo(ApplicaitonClass.loginID, selectedCustomerCode,
                selectedLocationCode, allBrandsDataString, allSamplesDataString, workingWithDoctorsString,
                allGiftsDataString, skusDataString, getLatitude, getLongitude,
                selectedVisitStatusID, cellTowerID, locationAddressCode, mobileNetworkCode, mobileCountryCode,
                customerSignitatureString, specialInstructionString, nextVisitString,
                IsReportFromCustLoc, commentsString, suggestionString, isLocationFrom);

        methodExecutor.execute(addDCREntryMethodInfo);
    }


    /**
     * Asks whether to add another brand before any data is built or sent.
     */
    public void submitButtonAction(View view) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "submitButtonAction", "");

        newBrandAlert();

    }


}
