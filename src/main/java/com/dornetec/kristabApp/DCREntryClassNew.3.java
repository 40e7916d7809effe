package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.CallType;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.JsonServices.PrescriberStatus;
import com.dornetec.kristabApp.JsonServices.PromotionalItem;
import com.dornetec.kristabApp.JsonServices.ReportingManagers;
import com.dornetec.kristabApp.JsonServices.VisitType;
import com.dornetec.kristabApp.MethodInfos.GetLocalHitCoordinatesMethodInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/**
* Activity for entering a daily call report (DCR).
**/
public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate,
        LocationGetTaskDelegate.LocationTaskDelegate,
        OnMapReadyCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {

    String LocationNameString;
    boolean allowOrderBooking = false;
    /**
     * Empty means the report is not back-dated.
     */
    String backDated = "";
    /**
     * visitedType and visitedTypeID are parallel lists filled together.
     */
    ArrayList visitedType = new ArrayList<>();
    ArrayList visitedTypeID = new ArrayList<>();

    int viewPosition = 0;
    boolean isBackPressed = false;
    ScrollView notesScrollView;
    RadioGroup subNotesRadioGroup;

    EditText specialInstructionsEditText;
    ArrayList giftsPlannedNames_Array;
    ArrayList giftsPlannedQnty_Array;
    ArrayList storeGiftsQnty_Array;
    boolean locationServiceAvailable = false;
    boolean isPostingData = false;

    /**
     * Lists the sub-notes of the chosen objective as radio buttons and records the checked name
     * and code.
     */
    public void showSubNotes() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showSubNotes","");

        // Clears the previous pick so a selection for another objective does not carry over.
        selectedSubNotesString = "";
        selectedSubNotesPosition = "";

        findViewById(R.id.subNotesLayout).setVisibility(View.VISIBLE);

        subNotesRadioGroup=(RadioGroup) findViewById(R.id.subNotesRadioGroup);

        // Old buttons are removed before rebuilding, since ids restart at 0 for each list.
        subNotesRadioGroup.removeAllViews();
        subNotesRadioGroup.clearCheck();

        for (int i = 0; i < getSubNotesArray.size(); i++) {

            RadioButton rdbtn = new RadioButton(this);

            rdbtn.setId(i);

            rdbtn.setText(getSubNotesArray.get(i).toString());

            URLClass.textViewStyling(this, rdbtn, R.style.Textview_Regular);

            rdbtn.setTextColor(getResources().getColor(R.color.french_blue));

            rdbtn.setPadding(0, 5, 0, 5);

            subNotesRadioGroup.addView(rdbtn);

        }

        subNotesRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                // This will get the radiobutton that has changed in its check state
                if (checkedId != -1) {

                    // Button ids were set to their list index, so checkedId indexes both sub-note
                    // lists directly; the name and code lists must stay the same length and order.
                    selectedSubNotesString = getSubNotesArray.get(checkedId).toString();

                    selectedSubNotesPosition = getSubNotesCodeArray.get(checkedId).toString();

                }
            }
        });

        notesScrollView.fullScroll(View.FOCUS_DOWN);
    }

    ArrayList<String> getWorkedWithNamesArray = new ArrayList<String>();
    ArrayList<String> getWorkedWithCodesArray = new ArrayList<String>();
    ArrayList<String> getBrandNameArray = new ArrayList<String>();
    ArrayList<String> getBrandCodeArray = new ArrayList<String>();
    ArrayList<String> getprescriberStatusArray = new ArrayList<String>();
    ArrayList<String> getprescriberStatusCodeArray = new ArrayList		<String>();

    ArrayList<String> getNotesArray = new ArrayList<String>();
    ArrayList<String> getNotesCodeArray = new ArrayList<String>();
    ArrayList<String> getSubNotesArray = new ArrayList<String>();
    ArrayList<String> getSubNotesCodeArray = new ArrayList<String>();

    ArrayList<String> getGiftNamesArray = new ArrayList<String>();
    ArrayList<String> getGiftCodeArray = new ArrayList<String>();

    String selectedBrandTypeString ="";
    int selectedBrandTypeCode = 0;
    String selectedNotesString ="";
    String selectedSubNotesString ="";
    String selectedSubNotesPosition ="";
    boolean show_EditBOOL = false;
    boolean isBrandEditing = false;
    String selectedCustomerCode ="";
    String selectedcustomerName ="";
    String selectedVisitStatusID = "";

    ApplicaitonClass appStorage;
    String collectCallTypeString ="";

    /**
     * "0" marks a missing coordinate; storeCoordinatesData relies on it.
     */
    String latitudeString = "0";
    String longitudeString = "0";

    /**
     * Checks location prerequisites, then either submits, alerts about GPS, or first requests
     * coordinates.
     */
    private void pushDataForReporting() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","pushDataForReporting","");

        Crashlytics.log("DCREntryClassNew > pushDataForReporting ");

        isPostingData = false;

        //to get fresh location
        loadLocationDelegate();

        // When GPS is required and location is off, the settings prompt is shown and nothing is
        // submitted.
        if(ApplicaitonClass.isGPSRequired ==1) {

            locationServiceAvailable = ApplicaitonClass.isLocationEnable;

            if (!locationServiceAvailable) {

                LocationGetTaskDelegate.displayLocationSettingsRequest(this);

                toastClass.ToastCalled(DCREntryClassNew.this,
                        "Turn on Location/GPS to submit this report");
                return;
            }

        }

        for (int index = 0; index < 10; index++) {

            loadLocationDelegate();

        }

        // Input type 0 and no focus leave the instructions field uneditable and hide the keyboard
        // during submission.
        specialInstructionsEditText.setInputType(0);
        specialInstructionsEditText.clearFocus();
        specialInstructionsEditText.setShowSoftInputOnFocus(false);
        specialInstructionsEditText.setFocusable(false);
        hideSoftKeyboard(specialInstructionsEditText);

        // The local-hit lookup runs only when the network code and tower id are known,
        // storeCoordinatesData returns false and internet is present. Otherwise the decision is
        // made on the device.
        if (ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")
                || ApplicaitonClass.cellTowerID.equalsIgnoreCase("0")
                || ApplicaitonClass.storeCoordinatesData(DCREntryClassNew.this, 0)
                || !ApplicaitonClass.isInternetPresent) {

            // Compares against "0" only; a latitude of "0.0" goes on to the accuracy check.
            if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0")
                    && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")) {

                getMobileCoordinatesService();

            } else {

                // Accuracy is in metres. Above 100 the location is refreshed and the offline GPS
                // alert shown instead of submitting.
                if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {

                    loadLocationDelegate();

                    gpsOfflineAlert();

                } else {

                    submitDCRPostData();

                }
            }

        } else {

            // Routes the result of this request to getLocalCoordinatesFromCellTower in the task
            // callbacks.
            serviceCount = 5;

            MethodExecutor methodExecutorObj = new MethodExecutor(this);

            methodExecutorObj.setDelegate(this);

            GetLocalHitCoordinatesMethodInfo getLocalHitCoordinatesMethodInfo = new GetLocalHitCoordinatesMethodInfo();

            methodExecutorObj.execute(getLocalHitCoordinatesMethodInfo);
        }
    }

    protected void hideSoftKeyboard(EditText input) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","hideSoftKeyboard","");

        // A failure to hide the keyboard is logged and does not stop the caller.
        try {

            InputMethodManager imm = (InputMethodManager) getSystemService(
                    DCREntryClassNew.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

        }catch (Exception e){

            Crashlytics.logException(e);

        }
    }

    public void submitButtonClicked(View v){
    }

    ToastClass toastClass = new ToastClass();

    /**
     * Selects which handler a task callback runs.
     */
    int serviceCount = 0;

    /**
     * Handles a finished request according to serviceCount.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onTaskFisnishGettingData","");

        Crashlytics.log("DCREntryClassNew > onTaskFisnishGettingData ");

        // serviceCount selects the handler: 4 and 5 are coordinate lookups, any value other than
        // 1, 2, 4 or 5 treats the result as the report submission response.
        if (serviceCount == 1) {

            serviceCount = 0;

        }  else if (serviceCount == 2) {

            serviceCount = 0;

        } else if (serviceCount == 4) {

            getCoordinatesFromCellTower(result);

        } else if (serviceCount == 5) {

            getLocalCoordinatesFromCellTower(result);

        } else {

            submitContiniousService();

            storeCoordinatesData();

            // Must be set before LoadingNextActivity, which reads DCRBackDate to pick the next
            // screen.
            ApplicaitonClass.DCRBackDate = backDated;

            LoadingNextActivity(result);

        }
    }

    private void submitContiniousService() {

        if(ApplicaitonClass.isContiniousGPSRequired == 1){

            // Location details are stored only when continuous GPS is required.
            appStorage.insertLocationDetails();

        }
    }

    /**
     * Handles a request that could not reach the network according to serviceCount.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onTaskNoInternetConnection","");

        Crashlytics.log("DCREntryClassNew > onTaskNoInternetConnection ");

        if (serviceCount == 1) {

        } else if (serviceCount == 2) {

        }  else if (serviceCount == 4) {

            getCoordinatesFromCellTower("");

        } else if (serviceCount == 5) {

            getLocalCoordinatesFromCellTower("");

        } else {

            // With no connection, the report request is saved under the customer code with type
            // "DCR" and the next screen opens with an empty message.
            storeCoordinatesData();

             /*to store data and submit offline*/

            OfflineFiles storeOfflineFiles = new OfflineFiles(this);

            storeOfflineFiles.SaveOfflineFile(link,
                    reqestBodyData, selectedCustomerCode, "DCR");

            LoadingNextActivity("");

        }
    }

    /**
     * Copies the current coordinates and records the customer in the coordinates table when there
     * is no fix.
     */
    private void storeCoordinatesData() {

        latitudeString = ApplicaitonClass.newLatitude;
        longitudeString = ApplicaitonClass.newLongitude;

        // "0.0" is folded into "0" so the single check below catches both.
        if(latitudeString.equalsIgnoreCase("0.0")){

            latitudeString = "0";
            longitudeString = "0";
        }

        // A visit status of "8" never writes to the coordinates table.
        if ((latitudeString.equals("0")) && (!selectedVisitStatusID.equalsIgnoreCase("8"))) {
            insertDataInCoordinatesTable(selectedCustomerCode);
        }
    }

    /**
     * Shows the result message, updates counts and opens the next screen.
     */
    public void LoadingNextActivity(String s) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","LoadingNextActivity","");

        toastClass.ToastCalled(getApplicationContext(), s);

        // A visit status of "8" does not update the reported count.
        if (!selectedVisitStatusID.equalsIgnoreCase("8")) {

            HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
            homeScreenCountsServices.updateHomeScreenData(this, "", "ReportedCount", ApplicaitonClass.isNextCustomerVisitingFlag);

        }

        // A back-dated report always returns to DailyCallClass, skipping next-customer and order
        // booking.
        if (ApplicaitonClass.DCRBackDate.length() == 0) {

            if(allowOrderBooking){

                // Once set to "1" here, the shared flag is not reset by this method.
                ApplicaitonClass.dcrOrderBookingEntry  = "1";

            }

            // The next-customer screen takes priority over order booking.
            if(ApplicaitonClass.isNextCustomerVisitingFlag == 0 && ApplicaitonClass.isNextCustomerRequired ==1){

                ApplicaitonClass.isNextCustomerFromHomeScreen = 0;

                Intent act2 = new Intent(DCREntryClassNew.this,
                        NextVisitingCustomerClass.class);

                startActivity(act2);

            } else {

                if (ApplicaitonClass.dcrOrderBookingEntry.equalsIgnoreCase("1")) {

                    Intent act2 = new Intent(getApplicationContext(), OrderBookingClass.class);

                    startActivity(act2);

                } else {

                    Intent act2 = new Intent(DCREntryClassNew.this, DailyCallClass.class);
                    startActivity(act2);

                }
            }
        }
        else {

            Intent act2 = new Intent(DCREntryClassNew.this, DailyCallClass.class);
            startActivity(act2);
        }
    }

    /**
     * Loads brands, objectives, prescriber statuses, managers, gifts and visit types from offline
     * data.
     */
    public void CollectDatainArray() throws JSONException {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","CollectDatainArray","");

        String locationsData = ApplicaitonClass
                .getServiceDataFromOffline(DCREntryClassNew.this,
                        ApplicaitonClass.tbeLocationsDataCall);

        DoctorDetials doctorDetials = new DoctorDetials();

        doctorDetials.getPreferredBrandOnDoctors(locationsData, LocationNameString, selectedcustomerName);

        // Names and codes are added together to keep the parallel lists aligned.
        if (doctorDetials.PreferredBrandNameArray.size() != 0) {

            getBrandNameArray.addAll(doctorDetials.PreferredBrandNameArray);
            getBrandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);

        }

        String callTypeData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeCallTypesDataCall);

        CallType callType = new CallType();

        collectCallTypeString = callType.getCallObjectives(callTypeData,"PostCall");

        if(callType.CallObjectiveArray.size()!= 0) {

            getNotesArray.addAll(callType.CallObjectiveArray);
            getNotesCodeArray.addAll(callType.CallObjectiveIDArray);

        }


        // for prescriberStatus array

        String prescriberData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbePrescriberDataCall);

        PrescriberStatus prescriberStatus = new PrescriberStatus();

        prescriberStatus.getPrescriberStatus(prescriberData);

        if(prescriberStatus.PrescriberStatusNameArray.size()!= 0) {

            getprescriberStatusArray.addAll(prescriberStatus.PrescriberStatusNameArray);

            getprescriberStatusCodeArray.addAll(prescriberStatus.PrescriberStatusIDArray);

        }


        // for Reporting Managers Array

        String reportingManagerData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeReportingManagerDataCall);

        ReportingManagers reportingManagers = new ReportingManagers();

        reportingManagers.getReportingManager(reportingManagerData);

        if(reportingManagers.ManagerNameArray.size() != 0) {

            getWorkedWithNamesArray.addAll(reportingManagers.ManagerNameArray);

            getWorkedWithCodesArray.addAll(reportingManagers.ManagerCodeArray);

        }


        String promitionalData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbePromotionalItemsDataCall);

        PromotionalItem promotionalItem = new PromotionalItem();

        promotionalItem.getPromotionalItem(promitionalData);

        if(promotionalItem.GiftNameArray.size() != 0) {

            getGiftNamesArray.addAll(promotionalItem.GiftNameArray);
            getGiftCodeArray.addAll(promotionalItem.GiftCodeArray);

        }

        String visitData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeVisitGroupTypeDataCall);

        // Only the visit type lists are cleared first; the other lists are appended to.
        visitedType.clear();
        visitedTypeID.clear();

        VisitType visitType = new VisitType();
        visitType.getVisitTypeList(visitData);

        if(visitType.visitType.size()!=0) {

            visitedType.addAll(visitType.visitType);
            visitedTypeID.addAll(visitType.visitTypeID);

        }

        // "Other" gets no code, so the name list ends one longer than the code list; with 3
        // preferred brands there are 4 names and 3 codes.
        getBrandNameArray.add("Other");
    }

    ArrayList collectAllBrandsNamesArray = new ArrayList<>();

    ArrayList collectAllBrandsCodesArray = new ArrayList<>();

    //this method collects all brand names and codes.
    public void collectAllBrandNamesandCode() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","collectAllBrandNamesandCode","");

        String brandsData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeBrandsDataCall);

        BrandDetails brandDetails = new BrandDetails();

        brandDetails.getBrands(brandsData);

        if(brandDetails.BrandNameArray.size() != 0) {

            collectAllBrandsNamesArray.addAll(brandDetails.BrandNameArray);
            collectAllBrandsCodesArray.addAll(brandDetails.BrandIdArray);

        }


    }

    /**
     * Rebuilds the brand list for the selected brand type.
     */
    public void CollectBrandNames() throws JSONException {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","CollectBrandNames","");

        getBrandCodeArray.clear();
        getBrandNameArray.clear();

        String locationsData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeLocationsDataCall);

        if(selectedBrandTypeString.length() == 0){

            if(getBrandNameArray.size() == 0){

                toastClass.ToastCalled(getApplicationContext(),"Brand Types are not listed");
                return;

            } else {

                selectedBrandTypeString= "Preferred";
                selectedBrandTypeCode = 1;

            }
        }


        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeBrandsDataCall);

        // Only the exact type "Preferred" uses the doctor's preferred brands; any other type loads
        // every brand.
        if(selectedBrandTypeString.equals("Preferred")){

            DoctorDetials doctorDetials = new DoctorDetials();

            doctorDetials.getPreferredBrandOnDoctors(locationsData, LocationNameString, selectedcustomerName);

            if (doctorDetials.PreferredBrandNameArray.size() != 0) {

                getBrandNameArray.addAll(doctorDetials.PreferredBrandNameArray);

                getBrandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);

            }

        } else {

            BrandDetails brandDetails = new BrandDetails();

            brandDetails.getBrands(brandsData);

            if (brandDetails.BrandNameArray.size() != 0) {

                getBrandNameArray.addAll(brandDetails.BrandNameArray);

                getBrandCodeArray.addAll(brandDetails.BrandIdArray);

            }

        }

        // The last entry switches brand type: "Preferred" while the full list is shown, otherwise
        // "Other". The code list again stays one shorter. contains also matches any type name
        // holding "Other".
        if(selectedBrandTypeString.contains("Other")){

            getBrandNameArray.add("Preferred");

        } else {

            getBrandNameArray.add("Other");

        }
    }

    /**
     * Loads the sub-objectives of the selected objective and shows them when any exist.
     */
    public void collectsubNotes() throws JSONException {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","collectsubNotes","");

        // These defaults hold only when there are no sub-notes; showSubNotes replaces them with
        // empty strings until a button is checked.
        selectedSubNotesString = "EMPTY";
        selectedSubNotesPosition = "0";


        if(selectedNotesString.length() == 0){

            // With no objective chosen, the first one is used.
            selectedNotesString = getNotesArray.get(0).toString();
        }

        CallType callType = new CallType();
        callType.getSubObbjectives(collectCallTypeString, selectedNotesString);

        if(callType.CallSubObjectiveArray.size()!= 0) {

            getSubNotesArray.addAll(callType.CallSubObjectiveArray);
            getSubNotesCodeArray.addAll(callType.CallSubObjectiveIDArray);

        }

        if(getSubNotesArray.size()> 0){

            showSubNotes();

            if(getSubNotesArray.size() >0){

                showSubNotesLabels();
            }
        }
    }

    List<EditText> allGiftsEds;

    /**
     * Builds one label and quantity field per gift item, or a placeholder when there are none.
     */
    public void showAllGiftItmes() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showAllGiftItmes","");

        Crashlytics.log("DCREntryClassNew > showAllGiftItmes ");

        if (!show_EditBOOL) {

            CollectGiftsQuantity();

        } else {

            if (!isBrandEditing) {

                allGiftsEds.clear();
                storeGiftsQnty_Array.clear();


            } else {


                allGiftsEds.clear();
                storeGiftsQnty_Array.clear();
            }
        }

        LinearLayout inputsListLayout = (LinearLayout) findViewById(R.id.inputsListLayout);
        inputsListLayout.removeAllViews();

        // Create LayoutParams, the height and weight are the key
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);

        LinearLayout layout = new LinearLayout(DCREntryClassNew.this);
        layout.setOrientation(LinearLayout.VERTICAL);

        lp.setMargins(20, 5, 20, 0);

        allGiftsEds.clear();

        for (int i = 0; i < getGiftNamesArray.size(); i++) {

            LinearLayout sublayout = new LinearLayout(DCREntryClassNew.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);

            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(this);

            EditText quantityED = new EditText(this);

            URLClass.textViewStyling(DCREntryClassNew.this, brandNameText, R.style.Textview_Regular);

            brandNameText.setTextColor(getResources().getColor(R.color.french_blue));

            brandNameText.setText(getGiftNamesArray.get(i).toString());
            quantityED.setSingleLine();
            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

            URLClass.textViewStyling(this, quantityED, R.style.Textview_Regular);

            sublayout.addView(brandNameText); // Add textview to sub_linear layout

            // allGiftsEds, getGiftNamesArray and storeGiftsQnty_Array share the same index for
            // each gift.
            allGiftsEds.add(quantityED);

            InputFilter[] FilterArray = new InputFilter[1];
            // At most 3 digits, so with the number input type a quantity is 0 to 999.
            FilterArray[0] = new InputFilter.LengthFilter(3);
            quantityED.setFilters(FilterArray);

            quantityED.setMaxLines(4);
            // lp is one object shared by every row's label and field, so these margins replace
            // those set above and apply to all rows. The weight of 2.0 on both views gives each
            // half the row.
            lp.setMargins(20, 0, 50, 30);
            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            brandNameText.setLayoutParams(lp);
            quantityED.setLayoutParams(lp);
            sublayout.addView(quantityED);

            layout.addView(sublayout);

            // Saved quantities are restored by index only when there is exactly one per gift.
            // Otherwise one "" is appended per gift, so after 3 gifts with an empty store the
            // store holds 3 entries.
            if (storeGiftsQnty_Array.size() == getGiftNamesArray.size()) {

                quantityED.setText(storeGiftsQnty_Array.get(i).toString());

            } else {

                if (isBrandEditing) {

                    // In brand editing, the planned quantity is matched by gift name and shown in
                    // the field, but its store slot is still "".
                    if (giftsPlannedNames_Array.contains(brandNameText.getText().toString())) {

                        int indexis = giftsPlannedNames_Array.indexOf(brandNameText.getText().toString());

                        quantityED.setText(giftsPlannedQnty_Array.get(indexis).toString());

                        storeGiftsQnty_Array.add("");

                    } else {

                        storeGiftsQnty_Array.add("");
                    }
                } else {

                    storeGiftsQnty_Array.add("");
                }
            }
        }

        //for no data display
        if (getGiftNamesArray.size() == 0) {

            LinearLayout sublayout = new LinearLayout(DCREntryClassNew.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);

            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(this);

            noDataText.setText("No data available");

            noDataText.setGravity(4);

            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

            noDataText.setTextColor(getResources().getColor(R.color.french_blue));

            noDataText.setLayoutParams(sublp);

            URLClass.textViewStyling(this, noDataText, R.style.Textview_Regular);

            sublayout.addView(noDataText); // Add textview to sub linear layout

            layout.addView(sublayout);

            inputsListLayout.setPadding(0, 0, 0, 20);

            // With no gifts, viewPosition becomes 5 after a back press and 7 otherwise.
            // showViewLayout then runs before the placeholder is added below.
            if(isBackPressed){

                viewPosition = 5;

            } else {

                viewPosition = 7;

            }

            showViewLayout();

        }

        inputsListLayout.addView(layout);
    }

}
