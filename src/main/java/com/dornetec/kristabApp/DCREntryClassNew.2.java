package com.dornetec.kristabApp;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.VisitType;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;


/**
 * Form screen that builds each choice as a radio group from parallel name and code lists, and
 * stores the chosen text and code in the selected fields.
 */
public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {


    ArrayList getBrandNameArray = new ArrayList();
    ArrayList getprescriberStatusArray = new ArrayList();
    ArrayList getprescriberStatusCodeArray = new ArrayList();
    ArrayList getNotesArray = new ArrayList();
    ArrayList getNotesCodeArray = new ArrayList();
    ArrayList getSubNotesArray = new ArrayList();
    ArrayList getSubNotesCodeArray = new ArrayList();
    String selectedBrandTypeString = "";
    int selectedBrandTypeCode = 0;
    String selecteBrandNameString = "";
    String selectedPrescriberString = "";
    String selectedNotesString = "";
    String selectedSubNotesString = "";
    int selecteBrandNameIndex = 0;
    String selectedPrescriberPosition = "0";
    String selectedNotesPosition = "";
    String selectedSubNotesPosition = "";
    String selectedBrandCode = "";
    RadioGroup notesRadioGroup, subNotesRadioGroup, statusRadioGroup, notstatusRadioGroup, notstatusListRadioGroup, brandsRadioGroup, statusPrescriberRadioGroup;
    ScrollView brandsScrollView;
    ArrayList storeSamplesQnty_Array;
    ArrayList savedBrandNamesArray = new ArrayList();
    String selectedVisitStatusString = "";
    String selectedVisitStatusID = "";
    /**
     * Joins SKU code and brand code in collectSKUArray entries.
     */
    String seperationString = ",";
    ArrayList skuNameArray = new ArrayList();
    ArrayList skuCodeArray = new ArrayList();
    ArrayList collectAllBrandsNamesArray = new ArrayList();
    ArrayList collectAllBrandsCodesArray = new ArrayList();
    ArrayList collectSKUArray = new ArrayList();
    ArrayList skuSelectedListArray = new ArrayList();
    /**
     * Parallel lists of visit status names and ids. Index 0 is treated as met and index 1 as not
     * met.
     */
    ArrayList visitedType = new ArrayList();
    ArrayList visitedTypeID = new ArrayList();
    boolean isBackPressed = false;
    List<EditText> allSamplesEds;
    ArrayList<NameCodeModel> collectSkuDetails = new ArrayList();
    /**
     * Empty means no location yet, which turns off status preselection.
     */
    String getLatitude = "";

    private void showsMetNotMetAlert() {
        Crashlytics.log("DCREntryClassNew > showsMetNotMetAlert ");
        // Nothing is rebuilt or reset once isBackPressed is set.
        if (isBackPressed) {
            return;
        }
        selectedVisitStatusString = "";
        selectedVisitStatusID = "";
        // Preselection needs the status feature on, a known latitude and a status other than "0".
        // Otherwise the user picks freely.
        if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1 && getLatitude.length() != 0 && !ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("0")) {

            // Status "1" preselects the first entry and "2" the second, so visitedTypeID must hold
            // at least that many entries in that order.
            if (ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("1")) {
                selectedVisitStatusID = visitedTypeID.get(0).toString();
                selectedVisitStatusString = "Met";
            } else if (ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("2")) {
                selectedVisitStatusID = visitedTypeID.get(1).toString();
                selectedVisitStatusString = visitedType.get(1).toString();
            }

        }

        statusRadioGroup = findViewById(R.id.status);
        statusRadioGroup.removeAllViews();
        statusRadioGroup.clearCheck();
        findViewById(R.id.line2).setVisibility(View.GONE);
        findViewById(R.id.notstatusList).setVisibility(View.GONE);
        findViewById(R.id.line1).setVisibility(View.GONE);
        findViewById(R.id.notstatus).setVisibility(View.GONE);
        for (int i = 0; i < visitedTypeID.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            // The button id is the item's index in visitedType and visitedTypeID, and the listener
            // below uses checkedId directly as that index, so ids must stay equal to list
            // positions.
            radiobutton.setId(i);
            radiobutton.setText(visitedType.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);
            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            statusRadioGroup.addView(radiobutton);

            if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1 && getLatitude.length() != 0) {
                // For status "1" a button matches only if its text equals "Met" ignoring case.
                // Non-matching buttons are disabled so a preselected status cannot be changed,
                // unless the status is "0".
                if (visitedType.get(i).toString().equalsIgnoreCase(selectedVisitStatusString)) {
                    radiobutton.setChecked(true);
                    // The listener is attached only after this loop, so on a first build the
                    // preselection does not reach it and the not-met list is opened here.
                    if(ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("2")){
                        showNotMetList(selectedVisitStatusString);
                    }

                } else {
                    if (!ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("0")) {
                        radiobutton.setEnabled(false);
                    }
                }

            }
        }
        statusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck reports -1 to the listener, and ignoring it keeps a reset from
                // overwriting the selection.
                if (checkedId != -1) {
                    selectedVisitStatusString = visitedType.get(checkedId).toString();
                    selectedVisitStatusID = visitedTypeID.get(checkedId).toString();
                    // Index 1 is the not-met entry. Any other index is recorded as "Met" whatever
                    // its display text, and it hides the not-met lists left from an earlier
                    // choice.
                    if (checkedId == 1) {
                       showNotMetList(selectedVisitStatusString);
                    } else {
                        selectedVisitStatusString = "Met";
                        findViewById(R.id.line2).setVisibility(View.GONE);
                        findViewById(R.id.notstatusList).setVisibility(View.GONE);
                        findViewById(R.id.line1).setVisibility(View.GONE);
                        findViewById(R.id.notstatus).setVisibility(View.GONE);
                        showSignature();
                    }


                }
            }
        });
    }

    private void showNotMetList(final String getVisitName) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showNotMetList", "");
        // The visit status is cleared here and set only when a final not-met reason is picked in
        // showNotMetOptionsList, so choosing a not-met category alone leaves no status recorded.
        selectedVisitStatusString = "";
        selectedVisitStatusID = "";
        final ArrayList visitListNames = new ArrayList();
        final ArrayList visitListIds = new ArrayList();
        findViewById(R.id.line1).setVisibility(View.VISIBLE);
        findViewById(R.id.notstatus).setVisibility(View.VISIBLE);

        String visitGroupData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeVisitGroupTypeDataCall);
        VisitType visitType = new VisitType();
        visitType.getVisitType(visitGroupData, getVisitName);
        // An empty VisitType result leaves both lists empty, and the group shows no buttons.
        if (visitType.VisitTypeNameArray.size() != 0) {
            visitListNames.addAll(visitType.VisitTypeNameArray);
            visitListIds.addAll(visitType.VisitTypeIDArray);
        }

        notstatusRadioGroup = findViewById(R.id.notstatus);
        notstatusRadioGroup.removeAllViews();
        notstatusRadioGroup.clearCheck();
        for (int i = 0; i < visitListNames.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(visitListNames.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            notstatusRadioGroup.addView(radiobutton);
        }
        notstatusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    final String getVisitType = visitListNames.get(checkedId).toString();
                    visitListIds.get(checkedId).toString();
                    findViewById(R.id.line2).setVisibility(View.VISIBLE);
                    findViewById(R.id.notstatusList).setVisibility(View.VISIBLE);
                    showNotMetOptionsList(getVisitType);
                }
            }
        });
    }

    private void showNotMetOptionsList(final String getVisitType) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showNotMetOptionsList", "");
        selectedVisitStatusString = "";
        selectedVisitStatusID = "";
        findViewById(R.id.line2).setVisibility(View.VISIBLE);
        findViewById(R.id.notstatusList).setVisibility(View.VISIBLE);
        String visitGroupData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeVisitGroupTypeDataCall);
        final ArrayList visitListNames = new ArrayList();
        final ArrayList visitListIds = new ArrayList();
        VisitType visitType = new VisitType();
        visitType.getVisitTypeNotMetList(visitGroupData, getVisitType);
        if (visitType.VisitTypeNameArray.size() != 0) {
            visitListNames.addAll(visitType.VisitTypeNameArray);
            visitListIds.addAll(visitType.VisitTypeIDArray);
        }
        notstatusListRadioGroup = findViewById(R.id.notstatusList);
        notstatusListRadioGroup.removeAllViews();
        notstatusListRadioGroup.clearCheck();
        for (int i = 0; i < visitListNames.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(visitListNames.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            notstatusListRadioGroup.addView(radiobutton);
        }
        notstatusListRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    // This is the only place a not-met status is recorded, and getVisitTypeID runs
                    // only after both name and id are set.
                    selectedVisitStatusString = visitListNames.get(checkedId).toString();
                    selectedVisitStatusID = visitListIds.get(checkedId).toString();
                    getVisitTypeID();

                }
            }
        });

    }


    public void showBrandName() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showBrandName", "");
        if (isBackPressed) {
            return;
        }
        selecteBrandNameString = "";
        selecteBrandNameIndex = 0;
        selectedBrandCode = "";
        // Rebuilding the brand list discards any SKU choice, since SKUs belong to the selected
        // brand.
        skuSelectedListArray.clear();
        skuCodeArray.clear();
        skuNameArray.clear();
        collectSKUArray.clear();
        LinearLayout skusCreationLayout = findViewById(R.id.skusCreationLayout);
        skusCreationLayout.removeAllViews();
        brandsRadioGroup = (RadioGroup) findViewById(R.id.brands);
        brandsRadioGroup.removeAllViews();
        brandsRadioGroup.clearCheck();
        for (int i = 0; i < getBrandNameArray.size(); i++) {
            if (!savedBrandNamesArray.contains(getBrandNameArray.get(i).toString())) {
                RadioButton radiobutton = new RadioButton(this);
                // The id stays the index into getBrandNameArray even though saved brands are
                // skipped, so checkedId still indexes the full list and ids in the group can have
                // gaps.
                radiobutton.setId(i);
                radiobutton.setText(getBrandNameArray.get(i).toString());
                URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

                radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
                radiobutton.setPadding(0, 5, 0, 5);
                brandsRadioGroup.addView(radiobutton);
            }
        }
        brandsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selecteBrandNameString = getBrandNameArray.get(checkedId).toString();
                    selecteBrandNameIndex = checkedId;
                    selectedBrandCode = "";
                    // Sample quantities and their fields belong to the previous brand, so both are
                    // dropped on every pick. Both lists must exist before the first pick.
                    storeSamplesQnty_Array.clear();
                    allSamplesEds.clear();
                    // "Other" and any name containing "Preferred" are not brands but switches of
                    // the brand type (2 and 1). The brand list is reloaded for that type and the
                    // group rebuilt with no brand selected.
                    if (selecteBrandNameString.equals("Other")) {
                        selectedBrandTypeString = selecteBrandNameString;
                        selectedBrandTypeCode = 2;
                        selecteBrandNameString = "";
                        try {
                            CollectBrandNames();
                            showBrandName();
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else if (selecteBrandNameString.contains("Preferred")) {
                        selectedBrandTypeString = selecteBrandNameString;
                        selectedBrandTypeCode = 1;
                        selecteBrandNameString = "";
                        try {
                            CollectBrandNames();
                            showBrandName();
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        // Brands already saved are never loaded again.
                        if (!savedBrandNamesArray.contains(selecteBrandNameString)) {
                            loadAllSkus(selecteBrandNameString);
                            brandsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }

                    }

                }
            }
        });
    }

    public void loadAllSkus(String brandName) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "loadAllSkus", "");
        Crashlytics.log("DCREntryClassNew > loadAllSkus ");
        skuSelectedListArray.clear();
        skuCodeArray.clear();
        skuNameArray.clear();
        collectSKUArray.clear();
        collectSkuDetails = new ArrayList<>();
        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeBrandsDataCall);
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandSkusDetails(brandsData, brandName);
        skuNameArray.addAll(brandDetails.SkuNameArray);
        skuCodeArray.addAll(brandDetails.SkuCodeArray);
        String brandCode = "";
        // When SKUs are required the user ticks them in showAllSkuList. Otherwise every SKU of the
        // brand is selected here.
        if(ApplicaitonClass.isDCRSKUsRequired==1) {
             showAllSkuList();
        } else {
            /* if the app user should not collect skus */
            if (selectedBrandCode.length() != 0) {
                // A brand code already chosen wins over the name lookup. The brand listener clears
                // selectedBrandCode before calling here, so on that path the code comes from the
                // lookup.
                brandCode = selectedBrandCode;
            } else if (collectAllBrandsCodesArray.size() > 0) {
                // When the code list is non-empty, brandName must be in
                // collectAllBrandsNamesArray, since indexOf gives -1 for a missing name and
                // get(-1) throws.
                brandCode = collectAllBrandsCodesArray.get(collectAllBrandsNamesArray.indexOf(brandName)).toString();
            }
            // With the lists cleared above, every SKU takes the add branches, so all SKUs of the
            // brand are selected without being shown. Each collectSKUArray entry is SKU code,
            // separator, brand code and ";", e.g. SKU "S1" of brand "B7" gives "S1,B7;".
            for (int i = 0; i < skuCodeArray.size(); i++) {
                String selectedskucode = skuCodeArray.get(i).toString();
                String selectedskuName = skuNameArray.get(i).toString();
                // collectSkuDetails and skuSelectedListArray are kept in the same order, which is
                // why an index found in one removes the matching entry from the other.
                if (skuSelectedListArray.contains(selectedskucode)) {
                    int indexSku = skuSelectedListArray.indexOf(selectedskucode);
                    collectSkuDetails.remove(indexSku);
                } else {
                    collectSkuDetails.add(new NameCodeModel(selectedskuName, selectedskucode, ""));
                }

                if (collectSKUArray.contains(selectedskucode + seperationString + brandCode)) {
                    collectSKUArray.remove(selectedskucode + seperationString + brandCode);
                    skuSelectedListArray.remove(selectedskucode);
                } else {
                    collectSKUArray.add(selectedskucode + seperationString + brandCode + ";");
                    skuSelectedListArray.add(selectedskucode);
                }
            }
        }

    }

    public void showAllSkuList() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showAllSkuList", "");
        Crashlytics.log("DCREntryClassNew > showAllSkuList ");
        showSkuDetials();
        LinearLayout skusCreationLayout = findViewById(R.id.skusCreationLayout);
        skusCreationLayout.removeAllViews();
        LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < skuNameArray.size(); i++) {
            String subclass_String = skuNameArray.get(i).toString().trim();
            String selectedskucode = skuCodeArray.get(i).toString();

            CheckBox checkBox = new CheckBox(this);
            checkBox.setTextAppearance(this, R.style.Textview_Regular);
            checkBox.setPadding(0, 5, 0, 5);
            // The checkbox id is the index into skuNameArray and skuCodeArray, which must be of
            // equal length. The checked state is restored from skuSelectedListArray.
            checkBox.setId(i);
            if (skuSelectedListArray.contains(selectedskucode)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(skuSelectionCheckBox);
            checkBox.setText(subclass_String);
            skuListlayout.addView(checkBox);

        }
        skusCreationLayout.addView(skuListlayout);
        brandsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }


    public void showPrescriberStatus() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showPrescriberStatus", "");
        if (isBackPressed) {
            return;
        }
        selectedPrescriberString = "";
        // "0" is the value kept when no prescriber status is chosen, unlike the empty defaults of
        // the notes.
        selectedPrescriberPosition = "0";
        statusPrescriberRadioGroup = findViewById(R.id.statusPrescriber);
        statusPrescriberRadioGroup.removeAllViews();
        statusPrescriberRadioGroup.clearCheck();
        for (int i = 0; i < getprescriberStatusArray.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(getprescriberStatusArray.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            statusPrescriberRadioGroup.addView(radiobutton);
        }
        statusPrescriberRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selectedPrescriberString = getprescriberStatusArray.get(checkedId).toString();
                    // Name and code lists are parallel, so one index picks both.
                    selectedPrescriberPosition = getprescriberStatusCodeArray.get(checkedId).toString();

                }
            }
        });
    }


    public void showNotes() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showNotes", "");
        if (isBackPressed) {
            return;
        }
        selectedSubNotesString = "";
        selectedSubNotesPosition = "";
        subNotesRadioGroup = findViewById(R.id.subNotesRadioGroup);
        subNotesRadioGroup.removeAllViews();
        selectedNotesString = "";
        selectedNotesPosition = "";
        notesRadioGroup = findViewById(R.id.notesRadioGroup);
        notesRadioGroup.removeAllViews();
        notesRadioGroup.clearCheck();
        for (int i = 0; i < getNotesArray.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(getNotesArray.get(i).toString());

            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);
            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            notesRadioGroup.addView(radiobutton);
        }
        notesRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selectedNotesString = getNotesArray.get(checkedId).toString();
                    selectedNotesPosition = getNotesCodeArray.get(checkedId).toString();
                    // A new note invalidates its sub-notes, so they are cleared before
                    // collectsubNotes fills them again. If parsing fails the sub-notes stay empty.
                    subNotesRadioGroup.removeAllViews();
                    getSubNotesArray.clear();
                    getSubNotesCodeArray.clear();
                    try {
                        collectsubNotes();
                    } catch (JSONException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
