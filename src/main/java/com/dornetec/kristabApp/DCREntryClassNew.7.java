package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornetec.kristabApp.supportfiles.DCRSavedBrandModel;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity handling the DCR entry flow: step navigation, the review summary,
 * saving brand details and listing saved brands with their edit and delete actions.
 */
public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener {
    List<EditText> allGiftsEds;
    List<EditText> allSamplesEds;

    Button backButton, nextButton;

    /**
     * The name and code lists are matched by index, for example gift names with gift codes and
     * prescriber statuses with their codes.
     */
    ArrayList getBrandNameArray = new ArrayList();
    ArrayList getprescriberStatusArray = new ArrayList();
    ArrayList getprescriberStatusCodeArray = new ArrayList();
    ArrayList getGiftNamesArray = new ArrayList();
    ArrayList getGiftCodeArray = new ArrayList();
    ArrayList sampleCode_Array, collect_SamplesArray, samplesPlannedNames_Array, samplesPlannedQnty_Array, giftsPlannedNames_Array, giftsPlannedQnty_Array;

    String selectedBrandTypeString = "";
    int selectedBrandTypeCode = 0;
    String selecteBrandNameString = "", selectedPrescriberString = "", selectedNotesString = "", selectedSubNotesString = "";
    /**
     * selectedPrescriberPosition holds the code of the chosen prescriber status, taken from
     * getprescriberStatusCodeArray.
     */
    String selectedPrescriberPosition = "0", selectedNotesPosition = "", selectedSubNotesPosition = "", selectedBrandCode = "";

    ArrayList savedBrandNamesArray = new ArrayList();

    /**
     * editedIndex is the row index of the brand being edited or viewed, used for both
     * savedBrandNamesArray and dcrSavedBrandModelArrayList.
     */
    int editedIndex = 0;
    boolean isBrandEditing = false;
    String selectedVisitStatusString = "", selectedVisitStatusID = "";
    protected ArrayList<CharSequence> storeWorkedWith_Array = new ArrayList<CharSequence>();
    ToastClass toastClass = new ToastClass();

    ArrayList skuNameArray = new ArrayList();
    ArrayList skuCodeArray = new ArrayList();

    ArrayList collectAllBrandsNamesArray = new ArrayList();
    ArrayList collectAllBrandsCodesArray = new ArrayList();
    ArrayList skuSelectedListArray = new ArrayList();

    boolean allowOrderBooking = false;
    ArrayList selectedOrderedBrandList = new ArrayList();

    /**
     * viewPosition is the current step, from 0 (worked with) to 9 (submit).
     */
    int viewPosition = 0, checkSavedBrand = 0;
    ArrayList<NameCodeModel> saveBrandDetails = new ArrayList<>(), collectSkuDetails = new ArrayList<>(), prescriberDetails = new ArrayList<>(), notesDetails = new ArrayList<>(), subnotesDetails = new ArrayList<>(), collectSampleDetails = new ArrayList<>(), collectGiftsDetails = new ArrayList<>();

    ArrayList<DCRSavedBrandModel> dcrSavedBrandModelArrayList = new ArrayList<>();
    ArrayList plannedBrandList = new ArrayList();

    /**
     * This shows the step for viewPosition and sets the back and next buttons to suit it. Back is
     * disabled on the first step and after saving.
     */
    private void showViewLayout() {

        if (viewPosition == 0)
            backButton.setEnabled(false);
        else if (viewPosition == 8)
            backButton.setEnabled(false);
        else if (viewPosition == 9 && (plannedBrandList.size() > 0 || isBrandEditing)) {
            backButton.setEnabled(true);
            // With planned brands or an edit in progress, the last step goes back to the
            // saved-brands list (step 2) instead of submitting.
            viewPosition = 2;
        } else
            backButton.setEnabled(true);
        findViewById(R.id.backButton).setVisibility(View.VISIBLE);
        findViewById(R.id.newBrandButton).setVisibility(View.GONE);
        nextButton.setText("Next");
        switch (viewPosition) {
            case 0:
                focusonNextView(findViewById(R.id.workingwithLayout));
                break;
            case 1:
                focusonNextView(findViewById(R.id.visitStatusLayout));

                showsMetNotMetAlert();
                break;
            case 2:
                if (plannedBrandList.size() > 0 || isBrandEditing) {
                    focusonNextView(findViewById(R.id.saveBrandsLayout));
                    findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                    checkSavedBrand = 1;
                    showSavedBrands();
                } else {
                    focusonNextView(findViewById(R.id.brandsLayout));
                    showBrandName();
                }
                break;
            case 3:
                focusonNextView(findViewById(R.id.prescriberStatusLayout));
                showPrescriberStatus();
                break;
            case 4:
                focusonNextView(findViewById(R.id.notesLayout));
                showNotes();
                break;
            case 5:
                focusonNextView(findViewById(R.id.sampleLayout));
                ShowSampleList();
                break;
            case 6:
                focusonNextView(findViewById(R.id.inputsLayout));
                showAllGiftItmes();
                nextButton.setText("Review");
                break;
            case 7:
                focusonNextView(findViewById(R.id.reviewLayout));
                showReviewLayout();
                nextButton.setText("Save");
                break;
            case 8:
                focusonNextView(findViewById(R.id.saveBrandsLayout));
                checkSavedBrand = 1;
                saveDetails();
                showSavedBrands();
                findViewById(R.id.backButton).setVisibility(View.GONE);
                // The new-brand button shows only while the saved count differs from the brand
                // list size minus one. For example, with 5 entries and 4 brands saved, it stays
                // hidden.
                if (savedBrandNamesArray.size() != getBrandNameArray.size() - 1)
                    findViewById(R.id.newBrandButton).setVisibility(View.VISIBLE);

                break;
            case 9:
                submitDCRData1();
                focusonNextView(findViewById(R.id.specialInstructionsLayout));
                findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                break;
        }

    }


    private void showReviewLayout() {

        // Fresh lists are built on every visit to review, so going back and reviewing again does
        // not append duplicate entries.
        collectSampleDetails = new ArrayList<>();
        collectGiftsDetails = new ArrayList<>();
        saveBrandDetails = new ArrayList<>();
        prescriberDetails = new ArrayList<>();
        notesDetails = new ArrayList<>();
        subnotesDetails = new ArrayList<>();
        findViewById(R.id.reviewLayout).setVisibility(View.VISIBLE);

        TextView workingReviewTextView = (TextView) findViewById(R.id.workingReviewTextView);

        TextView visitStatusReviewTextView = (TextView) findViewById(R.id.visitStatusReviewTextView);

        TextView brandReviewTextView = (TextView) findViewById(R.id.brandReviewTextView);

        TextView skuReviewTextView = (TextView) findViewById(R.id.skuReviewTextView);

        TextView prescriberStatusReviewTextView = (TextView) findViewById(R.id.prescriberStatusReviewTextView);

        TextView notesReviewTextView = (TextView) findViewById(R.id.notesReviewTextView);

        TextView subnotesReviewTextView = (TextView) findViewById(R.id.subnotesReviewTextView);

        TextView samplesReviewTextView = (TextView) findViewById(R.id.samplesReviewTextView);

        TextView inputsReviewTextView = (TextView) findViewById(R.id.inputsReviewTextView);


        /*reviewLayout displayed items*/
        StringBuilder workingWithString = new StringBuilder();

        int i;

        for (i = 0; i < storeWorkedWith_Array.size(); i++) {
            // Entries equal to "None", in any case, are left out of the worked-with summary.
            if (!storeWorkedWith_Array.get(i).toString().equalsIgnoreCase("None"))
                if (i == storeWorkedWith_Array.size() - 1)
                    workingWithString.append(storeWorkedWith_Array.get(i).toString());
                else workingWithString.append(storeWorkedWith_Array.get(i).toString() + ", ");
        }

        StringBuilder skusString = new StringBuilder();


        for (i = 0; i < skuSelectedListArray.size(); i++) {

            // A SKU code missing from skuCodeArray gives an empty name, but its separator is still
            // added.
            int index = skuCodeArray.indexOf(skuSelectedListArray.get(i).toString());
            String skuName = "";
            if (index != -1)
                skuName = skuNameArray.get(index).toString();

            if (i == skuSelectedListArray.size() - 1) {
                skusString.append(skuName);
            } else
                skusString.append(skuName + ", ");
        }

        String[] strings = new String[allSamplesEds.size()];
        StringBuilder samplesstringBuilder = new StringBuilder();

        // The sample fields, sampleCode_Array and collect_SamplesArray are matched by index, so
        // they must have the same order and at least as many entries as there are fields. An empty
        // field means no sample was given.
        for (int c = 0; c < allSamplesEds.size(); c++) {
            strings[c] = allSamplesEds.get(c).getText().toString();

            if (strings[c].length() != 0) {
                String sampleCodeString = sampleCode_Array.get(c).toString();
                String samplenameString = collect_SamplesArray.get(c).toString();
                if (samplesstringBuilder.toString().length() != 0)
                    samplesstringBuilder.append(", ");
                samplesstringBuilder.append(samplenameString + "(" + strings[c] + ")");
                collectSampleDetails.add(new NameCodeModel(samplenameString, sampleCodeString, strings[c]));

            }

        }


        // The text "No samples available" appears only when there are no samples at all. If
        // samples exist but none has a quantity, the text stays blank.
        if (samplesstringBuilder.toString().length() == 0) {
            if (collect_SamplesArray.size() == 0)
                samplesstringBuilder.append("No samples available");
        }

        String[] stringsGifts = new String[allGiftsEds.size()];
        StringBuilder giftsStringBuilder = new StringBuilder();

        // The gift fields match getGiftCodeArray and getGiftNamesArray by position, in the same
        // way as the samples.
        for (int c = 0; c < allGiftsEds.size(); c++) {
            stringsGifts[c] = allGiftsEds.get(c).getText().toString();

           if (stringsGifts[c].length() != 0) {
                String giftCodeString = getGiftCodeArray.get(c).toString();
                String giftsnameString = getGiftNamesArray.get(c).toString();
                if (giftsStringBuilder.toString().length() != 0)
                    giftsStringBuilder.append(", ");
                giftsStringBuilder.append(giftsnameString + "(" + stringsGifts[c] + ")");
                collectGiftsDetails.add(new NameCodeModel(giftsnameString, giftCodeString, stringsGifts[c]));
            }

        }


        if (giftsStringBuilder.toString().length() == 0) {
            if (getGiftNamesArray.size() == 0)
                giftsStringBuilder.append("No inputs available");
        }


        // The brand code is looked up by name, and stays empty if the name is not in the list.
        int indexBrand = collectAllBrandsNamesArray.indexOf(selecteBrandNameString);
        String brandCode = "";
        if(indexBrand!=-1)
            brandCode = collectAllBrandsCodesArray.get(indexBrand).toString();

        saveBrandDetails.add(new NameCodeModel(selecteBrandNameString, brandCode, ""));
        prescriberDetails.add(new NameCodeModel(selectedPrescriberString, selectedPrescriberPosition, ""));
        notesDetails.add(new NameCodeModel(selectedNotesString, selectedNotesPosition, ""));
        subnotesDetails.add(new NameCodeModel(selectedSubNotesString, selectedSubNotesPosition, ""));

        workingReviewTextView.setText(workingWithString);

        visitStatusReviewTextView.setText(selectedVisitStatusString);
        brandReviewTextView.setText(selecteBrandNameString);
        skuReviewTextView.setText(skusString);
        prescriberStatusReviewTextView.setText(selectedPrescriberString);
        notesReviewTextView.setText(selectedNotesString);
        subnotesReviewTextView.setText(selectedSubNotesString);
        samplesReviewTextView.setText(samplesstringBuilder);
        inputsReviewTextView.setText(giftsStringBuilder);

        // A value of 1 hides the prescriber row. This matches saveDetails, which fills prescriber
        // with "None" in that case.
        if (ApplicaitonClass.isDCRPrescriberStatusRequired == 1)
            findViewById(R.id.prescriberReviewLayout).setVisibility(View.GONE);

        if (ApplicaitonClass.isDCRSKUsRequired == 1)
            findViewById(R.id.skuLayout).setVisibility(View.VISIBLE);

        // Notes and sub notes apply only to visit status "1", so they are hidden for the other
        // statuses.
        if (!selectedVisitStatusID.equalsIgnoreCase("1")) {
            findViewById(R.id.notesLayoutPreReview).setVisibility(View.GONE);
            findViewById(R.id.subNotesLayoutPreReview).setVisibility(View.GONE);
        }


    }


    public void saveDetails() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "saveDetails", "");
        selectedBrandCode = "";
        // Any name containing "Preferred", "Other" or "Select" is rejected as a brand. This is a
        // substring match, not an exact one.
        if (selecteBrandNameString.contains("Preferred") || selecteBrandNameString.contains("Other") || selecteBrandNameString.contains("Select"))
            toastClass.ToastCalled(this, "Select Brand Name");
        else {
            // An empty type gives code 1, and the text is set to "Preferred". Any non-empty type
            // text gives code 2.
            if (selectedBrandTypeString.length() == 0) {
                selectedBrandTypeCode = 1;
                selectedBrandTypeString = "Preferred";
            } else
                selectedBrandTypeCode = 2;

            if (isBrandEditing) {
                isBrandEditing = false;
                // The old entries must be removed before the contains check below. Otherwise the
                // edited brand would count as already saved and would not be stored again.
                savedBrandNamesArray.remove(selecteBrandNameString);
                plannedBrandList.remove(selecteBrandNameString);
                // Removal by position relies on editedIndex being the row index, where
                // savedBrandNamesArray and dcrSavedBrandModelArrayList hold the same brand.
                dcrSavedBrandModelArrayList.remove(editedIndex);
            }
            if (!savedBrandNamesArray.contains(selecteBrandNameString)) {
                // When this flag is 1, the prescriber step is skipped and "None" is used if the
                // list has it. Otherwise the earlier selection is kept.
                if (ApplicaitonClass.isDCRPrescriberStatusRequired == 1) {
                    int noneIndex = getprescriberStatusArray.indexOf("None");
                    if(noneIndex !=-1) {
                        selectedPrescriberString = getprescriberStatusArray.get(noneIndex).toString();
                        selectedPrescriberPosition = getprescriberStatusCodeArray.get(noneIndex).toString();
                    }
                }
                // Only visit status "1" needs brand, prescriber, notes and sub notes. The first
                // missing one stops the save with a toast.
                if (selectedVisitStatusID.equalsIgnoreCase("1")) {
                    if (selecteBrandNameString.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Brand Name");
                        return;
                    } else if (selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Prescriber Status");
                        return;
                    } else if (selectedNotesString.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Notes");
                        return;
                    } else if (selectedSubNotesString.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Sub Notes");
                        return;
                    }
                } else {
                    // Other visit statuses store one "EMPTY" entry with code "0" in place of
                    // prescriber, notes and sub notes.
                    prescriberDetails = new ArrayList<>();
                    notesDetails = new ArrayList<>();
                    subnotesDetails = new ArrayList<>();
                    prescriberDetails.add(new NameCodeModel("EMPTY", "0",""));
                    notesDetails.add(new NameCodeModel("EMPTY", "0",""));
                    subnotesDetails.add(new NameCodeModel("EMPTY", "0", ""));
                }
                // Order booking is turned on when the sub note mentions both order and yes, in
                // either case. Each brand is added to the ordered list at most once.
                if ((selectedSubNotesString.contains("Order") || selectedSubNotesString.contains("order")) && (selectedSubNotesString.contains("Yes") || selectedSubNotesString.contains("yes"))) {
                    allowOrderBooking = true;
                    if (!selectedOrderedBrandList.contains(selecteBrandNameString))
                        selectedOrderedBrandList.add(selecteBrandNameString);
                }

                savedBrandNamesArray.add(selecteBrandNameString);

                // The lists built in showReviewLayout are stored with the brand, so review must
                // run before this save. The brand type code is stored as text.
                dcrSavedBrandModelArrayList.add(new DCRSavedBrandModel(saveBrandDetails, collectSkuDetails, prescriberDetails, notesDetails, subnotesDetails, collectSampleDetails, collectGiftsDetails, String.valueOf(selectedBrandTypeCode)));
            }
        }
    }

    private void showSavedBrands() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSavedBrands", "");
        LinearLayout saveBrandsListLayout = (LinearLayout) findViewById(R.id.saveBrandsListLayout);
        // The list is rebuilt from scratch on every call, so old rows and hints are cleared first.
        saveBrandsListLayout.removeAllViews();
        /*if list is empty*/
        if (savedBrandNamesArray.size() <= 0 && plannedBrandList.size() <= 0) {
            TextView noDataText = new TextView(this);
            noDataText.setText("No brands saved");
            noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextColor(getResources().getColor(R.color.french_blue));
            URLClass.textViewStyling(this, noDataText, R.style.Textview_Regular);
            saveBrandsListLayout.addView(noDataText);
            viewPosition = 2;


            showViewLayout();
            findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.submitButton).setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.saveBrandsListLayout).setVisibility(View.VISIBLE);

        plannedBrandList.size();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < savedBrandNamesArray.size(); i++) {
            View layoutView = inflater.inflate(R.layout.dcr_saved_brands_row, null);
            /*setting data to textView*/
            TextView brandNameTextView = (TextView) layoutView.findViewById(R.id.brandNameTextView);
            brandNameTextView.setText(savedBrandNamesArray.get(i).toString());
            /*setting on click listeners for both edit and delete button*/
            FontView editButton = (FontView) layoutView.findViewById(R.id.viewButton);
            FontView deleteButton = (FontView) layoutView.findViewById(R.id.deleteButton);
            // Both buttons carry the row index as their id. The click handlers read it back to
            // index savedBrandNamesArray and dcrSavedBrandModelArrayList, so those two lists must
            // stay in the same order.
            editButton.setId(i);
            deleteButton.setId(i);
            String brandname = savedBrandNamesArray.get(i).toString();
            // Planned brands get a hint line above their row and keep the edit button. Other saved
            // brands open their saved data when the underlined name is tapped.
            if (plannedBrandList.contains(brandname)) {
                TextView noDataText = new TextView(this);
                noDataText.setText("Edit Planned Brand for reporting");
                noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setTextColor(getResources().getColor(R.color.french_blue));
                URLClass.textViewStyling(this, noDataText, R.style.Textview_Regular);
                saveBrandsListLayout.addView(noDataText);
                /*edit icon for planned brands*/
                editButton.setText(getResources().getString(R.string.icon_saveedit));
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Button button = (Button) view;
                        int idis = button.getId();
                        editedIndex = idis;
                        DCRSavedBrandModel dcrSavedBrandModel = dcrSavedBrandModelArrayList.get(editedIndex);
                        NameCodeModel getBrandDetails = dcrSavedBrandModel.brandDetails.get(0);
                        selectedBrandTypeString = dcrSavedBrandModel.brandType;
                        selecteBrandNameString = getBrandDetails.name;
                        selectedBrandCode = getBrandDetails.code;
                        // The saved sample and gift quantities are loaded back into the planned
                        // arrays, so the entry screens show what was saved. The quantities are
                        // trimmed.
                        ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
                        ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;

                        samplesPlannedNames_Array.clear();
                        samplesPlannedQnty_Array.clear();

                        for (int i = 0; i < samplesSaveDetails.size(); i++) {
                            NameCodeModel getsDetails = samplesSaveDetails.get(i);
                            String nameis = getsDetails.name;
                            String qnty = getsDetails.qnty.trim();
                            samplesPlannedNames_Array.add(nameis);
                            samplesPlannedQnty_Array.add(qnty);
                        }

                        /*setting up for gifts*/

                        giftsPlannedNames_Array.clear();
                        giftsPlannedQnty_Array.clear();
                        for (int i = 0; i < giftsSaveDetails.size(); i++) {
                            NameCodeModel getsDetails = giftsSaveDetails.get(i);
                            String nameis = getsDetails.name;
                            String qnty = getsDetails.qnty.trim();
                            giftsPlannedNames_Array.add(nameis);
                            giftsPlannedQnty_Array.add(qnty);
                        }

                        /*switching of the layout based on requirement*/
                        if (selectedVisitStatusID.equalsIgnoreCase("1")) {
                            if (ApplicaitonClass.isDCRSKUsRequired == 1) {
                                focusonNextView(findViewById(R.id.brandsLayout));
                                viewPosition = 2;
                                loadAllSkus(selecteBrandNameString);
                            } else if (ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                                viewPosition = 3;
                                focusonNextView(findViewById(R.id.prescriberStatusLayout));
                                showPrescriberStatus();
                            } else {

                                viewPosition = 4;
                                focusonNextView(findViewById(R.id.notesLayout));
                                showNotes();
                            }
                        } else {
                            if (ApplicaitonClass.isDCRSKUsRequired == 1) {
                                focusonNextView(findViewById(R.id.brandsLayout));
                                viewPosition = 2;
                                loadAllSkus(selecteBrandNameString);
                            } else{
                                viewPosition =5;
                                focusonNextView(findViewById(R.id.sampleLayout));
                                ShowSampleList();
                            }
                        }
                        // This flag makes the next saveDetails replace the entry at editedIndex
                        // instead of adding a new one.
                        isBrandEditing = true;
                        findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);


                    }
                });
            }

            else {

                // The name view carries the row index so the popup knows which saved entry to
                // show.
                brandNameTextView.setId(i);
                brandNameTextView.setPaintFlags(brandNameTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                /*hiding the edit button*/
                editButton.setVisibility(View.GONE);
                editButton.setText(getResources().getString(R.string.icon_edit));

                brandNameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;
                        int idis = textView.getId();
                        editedIndex = idis;
                        ShowSavedDataPopUp();
                    }
                });
            }


            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "deleteButton", "");
                    Button button = (Button) view;
                    int idis = button.getId();
                    // The brand is looked up by row index at click time. The list is rebuilt after
                    // each change, so the ids stay in step with it.
                    String deleted_String = savedBrandNamesArray.get(idis).toString();
                    deleteBrand(deleted_String, idis);
                }
            });

            /*adding all the view*/
            saveBrandsListLayout.addView(layoutView);
        }
    }

}
