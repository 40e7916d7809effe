package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.supportfiles.DCRSavedBrandModel;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate,
        OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {


    List<EditText> allSamplesEds;
    ArrayList sampleCode_Array;

    String checkIsReported;

    JSONArray newJson_Array;

    ArrayList collect_SamplesArray;
    List<EditText> allGiftsEds;

    ArrayList storeSamples_Array;

    ArrayList storeSamplesQnty_Array;

    ArrayList storeGifts_Array;
    ArrayList storeGiftsQnty_Array;

    ArrayList getGiftCodeArray = new ArrayList();

    ArrayList samplesPlannedNames_Array;
    ArrayList samplesPlannedQnty_Array;

    String selecteBrandNameString = "";

    ArrayList savedBrandNamesArray = new ArrayList();

    boolean show_EditBOOL = false;
    boolean isBrandEditing = false;

    String selectedCustomerCode = "";
    String selectedVisitStatusID = "";

    // separates a code from its quantity

    String seperationString = ",";

    boolean savedClicked_BOOL = false;

    protected ArrayList<CharSequence> storeWorkedWith_Array = new ArrayList();
    ToastClass toastClass = new ToastClass();

    ArrayList collectAllBrandsNamesArray = new ArrayList();
    ArrayList collectAllBrandsCodesArray = new ArrayList();

    ArrayList collectAllBrandSamplesNamesArray = new ArrayList();
    ArrayList collectAllBrandSampleCodesArray = new ArrayList();

    int viewPosition = 0;

    boolean isBackPressed = false;

    ArrayList<NameCodeModel> collectWorkingDetails = new ArrayList<>();

    ArrayList<NameCodeModel> saveBrandDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSkuDetails = new ArrayList<>();
    ArrayList<NameCodeModel> prescriberDetails = new ArrayList<>();
    ArrayList<NameCodeModel> notesDetails = new ArrayList<>();
    ArrayList<NameCodeModel> subnotesDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSampleDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectGiftsDetails = new ArrayList<>();

    ArrayList<DCRSavedBrandModel> dcrSavedBrandModelArrayList = new ArrayList<>();

    ArrayList plannedBrandList = new ArrayList();

    public void CollectGiftsQuantity() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CollectGiftsQuantity", "");
        try {
            String strings[] = new String[allGiftsEds.size()];

            ArrayList collectArray = new ArrayList();
            StringBuilder giftsStringBuilder = new StringBuilder();

            for (int c = 0; c < allGiftsEds.size(); c++) {
                strings[c] = allGiftsEds.get(c).getText().toString();

                // storeGiftsQnty_Array must already have at least allGiftsEds.size() entries;
                // set() does not grow a list, and an out-of-range index lands in the catch below,
                // which skips building the saved gift string.
                storeGiftsQnty_Array.set(c, strings[c]);

                if (strings[c].length() != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(getGiftCodeArray.get(c).toString() + seperationString + strings[c]);

                    String giftname_String = getGiftCodeArray.get(c).toString();

                    giftsStringBuilder.append(giftname_String + "(" + strings[c] + ")");

                    if (c != allGiftsEds.size() - 1)
                        giftsStringBuilder.append(",");

                    collectArray.add(stringBuilder.toString());
                }
            }

            if (savedClicked_BOOL) {

                if (allGiftsEds.size() != 0) {

                    if (giftsStringBuilder.toString().length() == 0)
                        giftsStringBuilder.append("EMPTY");

                    storeGifts_Array.add(giftsStringBuilder.toString());
                } else {
                    storeGifts_Array.add("EMPTY");
                }

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void ShowSampleList() {
        Crashlytics.log("DCREntryClassNew > ShowSampleList ");
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "ShowSampleList", "");
        if(!show_EditBOOL) {
            // Captures what the user typed before the rows are rebuilt; in edit mode the old
            // quantities are dropped instead.
            CollectSamplesQuantity();

        }
        else {

            if (!isBrandEditing) {
                allSamplesEds.clear();
                storeSamplesQnty_Array.clear();

            } else {
                allSamplesEds.clear();
                storeSamplesQnty_Array.clear();
            }
        }
        try {
            CollectBrandSamples();
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        LinearLayout samplesListLayout = (LinearLayout) findViewById(R.id.samplesListLayout);
        samplesListLayout.removeAllViews();

        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);


        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        allSamplesEds.clear();


        for (int i = 0; i < collect_SamplesArray.size(); i++) {

            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(this);
            final EditText quantityED = new EditText(this);
            brandNameText.setText(collect_SamplesArray.get(i).toString());

            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            URLClass.textViewStyling(this, brandNameText, R.style.Textview_Regular);
            brandNameText.setPadding(0, 0, 0, 20);
            brandNameText.setLayoutParams(lp);
            brandNameText.setTextColor(getResources().getColor(R.color.french_blue));
            quantityED.setSingleLine();
            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);

            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            URLClass.textViewStyling(this, quantityED, R.style.Textview_Regular);
            // lp is shared by every row and by both views in a row, so these margins apply to all
            // of them.
            lp.setMargins(20, 0, 50, 30);
            quantityED.setLayoutParams(lp);

            allSamplesEds.add(quantityED);
            InputFilter[] filters = new InputFilter[1];
            // At most three digits, so a quantity is limited to 0 to 999.
            filters[0] = new InputFilter.LengthFilter(3);
            quantityED.setFilters(filters);
            quantityED.setMaxLines(3);
            sublayout.addView(brandNameText);

            sublayout.addView(quantityED);

            layout.addView(sublayout);

            String getcode_String = "";
            // indexOf returns the first match, so two samples with the same name both resolve to
            // the first one's code.
            getcode_String = (String) sampleCode_Array.get(collect_SamplesArray.indexOf(brandNameText.getText().toString()));

            // Equal sizes mean quantities were already captured for this sample list, so they are
            // restored by row. Otherwise one "" is added per row, so storeSamplesQnty_Array ends
            // up as long as collect_SamplesArray.
            if (storeSamplesQnty_Array.size() == collect_SamplesArray.size()) {
                quantityED.setText(storeSamplesQnty_Array.get(i).toString());
            } else {
                if (isBrandEditing) {

                    // Planned quantities are matched by sample code, since the saved strings store
                    // codes rather than display names.
                    if (samplesPlannedNames_Array.contains(getcode_String)) {

                        int indexis = samplesPlannedNames_Array.indexOf(getcode_String);

                        quantityED.setText(samplesPlannedQnty_Array.get(indexis).toString());
                        storeSamplesQnty_Array.add("");
                    } else {
                        storeSamplesQnty_Array.add("");
                    }
                } else {
                    storeSamplesQnty_Array.add("");
                }
            }

        }

        if (collect_SamplesArray.size()==0)
        {
            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(this);
            noDataText.setText("No data available");
            noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextColor(getResources().getColor(R.color.french_blue));
            noDataText.setLayoutParams(sublp);

            URLClass.textViewStyling(this,noDataText,R.style.Textview_Regular);
            sublayout.addView(noDataText);
            layout.addView(sublayout);
            samplesListLayout.setPadding(0,0,0,20);

            // With no samples the view is moved to another position; which one depends on whether
            // the user is going back.
            if (isBackPressed)
                viewPosition = 4;
            else
                viewPosition = 6;
            showViewLayout();
        }

        samplesListLayout.addView(layout);


    }

    public void CollectSamplesQuantity() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CollectSamplesQuantity", "");
        Crashlytics.log("DCREntryClassNew > CollectSamplesQuantity ");
        try {
            String strings[] = new String[allSamplesEds.size()];

            ArrayList collectArray = new ArrayList();
            StringBuilder samplesstringBuilder = new StringBuilder();

            for (int c = 0; c < allSamplesEds.size(); c++) {
                strings[c] = allSamplesEds.get(c).getText().toString();

                // Same precondition as for gifts: storeSamplesQnty_Array must already be as long
                // as allSamplesEds, which ShowSampleList ensures by adding one entry per row.
                storeSamplesQnty_Array.set(c, strings[c]);

                if (strings[c].length() != 0) {
                    // sampleCode_Array is read by the same index as the edit texts, so both must
                    // follow the order of collect_SamplesArray.
                    String s = sampleCode_Array.get(c).toString() + seperationString + strings[c];
                    collectArray.add("" + s);

                    String samplename_String = sampleCode_Array.get(c).toString();

                    // Builds code(qty) pairs joined by commas, e.g. codes S1 and S2 with 5 and 10
                    // give "S1(5),S2(10)", the format collectPlannedGiftsandSamples parses back.
                    samplesstringBuilder.append(samplename_String + "(" + strings[c] + ")");

                    if (c != allSamplesEds.size() - 1)
                        samplesstringBuilder.append(",");
                }
            }

            if (savedClicked_BOOL) {

                if (allSamplesEds.size() != 0) {

                    // On save, a list with rows but no quantities is stored as "EMPTY", the same
                    // marker used when there are no rows at all.
                    if (samplesstringBuilder.toString().length() == 0)
                        samplesstringBuilder.append("EMPTY");

                    storeSamples_Array.add(samplesstringBuilder.toString());
                } else {
                    storeSamples_Array.add("EMPTY");
                }

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void CollectBrandSamples() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CollectBrandSamples", "");

        String brandsData = ApplicaitonClass.getServiceDataFromOffline(DCREntryClassNew.this, ApplicaitonClass.tbeBrandsDataCall);
        // Cleared first so a brand without samples leaves both lists empty instead of keeping the
        // previous brand's samples.
        collect_SamplesArray.clear();
        sampleCode_Array.clear();
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandsDetails(brandsData, selecteBrandNameString);


        if (brandDetails.SampleNameArray.size() != 0) {
            collect_SamplesArray.addAll(brandDetails.SampleNameArray);
            sampleCode_Array.addAll(brandDetails.SampleCodeArray);

            // These totals are never cleared here, so they grow with every call, including
            // repeated calls for the same brand.
            collectAllBrandSamplesNamesArray.addAll(brandDetails.SampleNameArray);
            collectAllBrandSampleCodesArray.addAll(brandDetails.SampleCodeArray);

        }
    }

    public void SavedListfileData() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "SavedListfileData", "");

        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        // The file is read off the UI thread, so LoadingDCRData also runs in the background and
        // posts UI work through runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                String jsonData = storeOfflineFiles.getDCRData();
                String savedData_String = jsonData;
                if (savedData_String.length() != 0)
                    LoadingDCRData(jsonData);

            }
        });
    }


    public void LoadingDCRData(String s) {

        // A back-dated entry ignores the passed data and uses the stored back-date response.
        if (ApplicaitonClass.DCRBackDate.length() != 0) {
            s = ApplicaitonClass.DCRBackDateReposeData;
        }
        String response = s;
        plannedBrandList.clear();
        // A response containing "<!DOCTYPE" is an HTML page, not JSON, and is skipped.
        if (response.length() != 0 && !response.contains("<!DOCTYPE")) {
            ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "LoadingDCRData", "");

            try {
                JSONArray json = new JSONArray(response);

                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    // getString throws if any of these keys is missing, which ends the whole loop
                    // through the catch below.
                    String brandType_String = e.getString("BrandType");
                    String brandName_String = e.getString("BrandName");
                    String DoctorCode_String = e.getString("DoctorCode");
                    String Status_String = e.getString("Status");
                    String Workedwith = e.getString("Workedwith");
                    String Workedwithcodes = e.getString("WorkedwithCodes");
                    String GiftsQty = e.getString("GiftsQty");
                    String SampleQty = e.getString("SampleQty");

                    if (Status_String.equals("Planned") && DoctorCode_String.equals(selectedCustomerCode)) {

                        if (!Workedwith.equals("") && !Workedwith.equals("null") && !Workedwith.equals("None")) {
                            String[] separated_comma = Workedwith.split("\\,");


                            // Codes are matched to names by position, so WorkedwithCodes needs at
                            // least as many comma-separated entries as Workedwith.
                            String[] separated_commaCode = Workedwithcodes.split("\\,");

                            StringBuilder workingwithCode = new StringBuilder();
                            for (int q = 0; q < separated_comma.length; q++) {

                                // Names already collected are skipped, so a colleague listed on
                                // several rows is added only once.
                                if (!storeWorkedWith_Array.contains(separated_comma[q].trim())) {
                                    if (q != 0)
                                        workingwithCode.append("AZBX");

                                    storeWorkedWith_Array.add(separated_comma[q].trim());

                                    workingwithCode.append(separated_commaCode[q].trim());
                                    collectWorkingDetails.add(new NameCodeModel(separated_comma[q].trim(), separated_commaCode[q].trim(),""));
                                }
                            }
                        }
                        // New lists for each Planned row, so every DCRSavedBrandModel holds its
                        // own lists rather than sharing them with earlier rows.
                        saveBrandDetails = new ArrayList<>();
                        collectSkuDetails = new ArrayList<>();
                        prescriberDetails = new ArrayList<>();
                        notesDetails = new ArrayList<>();
                        subnotesDetails = new ArrayList<>();
                        collectSampleDetails = new ArrayList<>();
                        collectGiftsDetails = new ArrayList<>();
                        if (!savedBrandNamesArray.contains(brandName_String)) {
                            // Case-insensitive match, after which the canonical spelling from
                            // collectAllBrandsNamesArray is used, so "abc" and "ABC" count as one
                            // saved brand.
                            int indexBrand = URLClass.makeAllLowerCase(collectAllBrandsNamesArray).indexOf(brandName_String.toLowerCase());

                            if (indexBrand != -1) {
                                brandName_String = collectAllBrandsNamesArray.get(indexBrand).toString();


                                if (!savedBrandNamesArray.contains(brandName_String)) {
                                    savedBrandNamesArray.add(brandName_String);


                                    // Runs before the model is built because it replaces
                                    // collectSampleDetails and collectGiftsDetails, which are
                                    // passed to the DCRSavedBrandModel below.
                                    collectPlannedGiftsandSamples(SampleQty, GiftsQty);


                                        if (!plannedBrandList.contains(brandName_String))
                                            plannedBrandList.add(brandName_String);

                                        saveBrandDetails.add(new NameCodeModel(brandName_String, collectAllBrandsCodesArray.get(indexBrand).toString(),""));
                                        prescriberDetails.add(new NameCodeModel("","",""));
                                        notesDetails.add(new NameCodeModel("","",""));
                                        subnotesDetails.add(new NameCodeModel("","",""));
                                        collectSkuDetails.add(new NameCodeModel("","",""));
                                        // A brand type of "Other" in any case is stored as "2";
                                        // every other value becomes "1".
                                        if (brandType_String.equalsIgnoreCase("Other"))
                                        {
                                            brandType_String = "2";
                                        }
                                        else
                                        {
                                            brandType_String = "1";
                                        }
                                        dcrSavedBrandModelArrayList.add(new DCRSavedBrandModel(saveBrandDetails,
                                                collectSkuDetails,prescriberDetails,
                                                notesDetails,subnotesDetails,collectSampleDetails,collectGiftsDetails,
                                                brandType_String));


                                }
                            }

                        }

                    } else if (Status_String.equals("Reported") && DoctorCode_String.equals(selectedCustomerCode)) {
                        checkIsReported = "Reported";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toastClass.ToastCalled(getApplicationContext(), "Already Reported");
                            }
                        });
                        // A Reported row for this customer closes the screen and stops reading
                        // later rows, so Planned rows after it are not loaded.
                        this.finish();
                        return;
                    }


                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }

    public void collectPlannedGiftsandSamples(String planSamples, String planGifts) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "collectPlannedGiftsandSamples", "");

        collectSampleDetails = new ArrayList<>();
        collectGiftsDetails = new ArrayList<>();
        if (planSamples.contains(",")) {
            String[] separatedSamples = planSamples.split("\\,");
            for (int i = 0; i < separatedSamples.length; i++) {
                String[] sampleArray = separatedSamples[i].split("\\(");
                String name = sampleArray[0].trim();
                // Entries have the form name(qty); dropping the last character removes the closing
                // parenthesis, so "S1(5)" gives name S1 and quantity 5. Every entry must contain
                // "(" or the index 1 lookup throws, and nothing in this method catches it.
                String qnty = sampleArray[1].substring(0, sampleArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectSampleDetails.add(new NameCodeModel(name,"",qnty));

            }
        } else {
            // A single entry without a comma is parsed only when it is neither empty nor "EMPTY",
            // the marker written when nothing was entered.
            if (planSamples.length() != 0 && !planSamples.equals("EMPTY")) {
                String[] sampleArray = planSamples.split("\\(");
                String name = sampleArray[0].trim();
                String qnty = sampleArray[1].substring(0, sampleArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectSampleDetails.add(new NameCodeModel(name,"",qnty));
            }
        }

        if (planGifts.contains(",")) {
            String[] separatedGifts = planGifts.split("\\,");
            for (int i = 0; i < separatedGifts.length; i++) {
                String[] giftsArray = separatedGifts[i].split("\\(");
                String name = giftsArray[0].trim();
                String qnty = giftsArray[1].substring(0, giftsArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectGiftsDetails.add(new NameCodeModel(name,"",qnty));
            }
        } else {
            if (planGifts.length() != 0 && !planGifts.equals("EMPTY")) {
                String[] giftsArray = planGifts.split("\\(");
                String name = giftsArray[0].trim();
                String qnty = giftsArray[1].substring(0, giftsArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectGiftsDetails.add(new NameCodeModel(name,"",qnty));
            }
        }
    }

    private void getVisitTypeID() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "getVisitTypeID", "");
        if (!selectedVisitStatusID.equals("8")) {
            selectedVisitStatusID.equals("1");
        }
    }

    private void createJsonWhenOffline() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "createJsonWhenOffline", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCRData();
        boolean savedCustomerData = false;

        // Rebuilt from scratch: rows for other customers are copied as they are, and this
        // customer's rows are replaced by createJsonData.
        newJson_Array = new JSONArray();

        if (jsonData.length() != 0 && jsonData != null) {
            try {
                JSONArray json = new JSONArray(jsonData);

                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);

                    String doctors_Code = e.getString("DoctorCode");
                    // DoctorCode is matched ignoring case here, unlike the exact match in
                    // LoadingDCRData.
                    if (doctors_Code.equalsIgnoreCase(selectedCustomerCode)) {

                        savedCustomerData = true;
                        // Called once for every matching row, so a customer stored several times
                        // triggers it several times.
                        createJsonData();

                    } else {
                        newJson_Array.put(e);
                    }
                }
                // With no stored row for this customer, the entry is created once as a new record.
                if (!savedCustomerData) {
                    createJsonData();

                }

            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        // Written even when the stored data was empty or parsing failed partway, in which case
        // only the rows copied so far are saved.
        String resavedata = newJson_Array.toString();
        storeOfflineFiles.StoreDCRData(resavedata);
    }


}
