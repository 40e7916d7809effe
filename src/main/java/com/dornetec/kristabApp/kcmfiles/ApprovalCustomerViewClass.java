/*
 * Shows one customer's details to a manager and sends the manager's approval or rejection of that
 * customer. onCreate reads the item type, customer code and reportee from the intent and starts a
 * background request for the rejection reasons. It then fills the form from the offline data saved
 * for that type ("N" and "NL", "U" or "SL") and hides fields by type and by the app-wide flags.
 * Each decision button goes through showMessageAlert: an approval calls approveRejectService
 * directly, and a rejection first passes through showReasonsList. The approve/reject and
 * past-visit requests share this activity as their delegate and are told apart by serviceCount.
 * The map and type-count panels are overlays that back closes through the isMapopen flag.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.JsonServices.ApprovalCustomersService;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.JsonServices.UnMappedGetService;
import com.dornetec.kristabApp.ManagerHomeClass;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.ApproveRejectMethodInfo;
import com.dornetec.kristabApp.MethodInfos.ApproveUnMappedMethodinfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;
import com.dornetec.kristabApp.PastVisitDetailsMethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* This activity is used to show all the details for customer including past visit details , the customer map location,
* Manager is able to approve this customer using this Activity.
* */
public class ApprovalCustomerViewClass extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback {

    ToastClass toastClass = new ToastClass();
    private GoogleMap map;
    /**
     * Tells the shared onTaskFisnishGettingData callback which request answered: 1 for approve or
     * reject, 2 for past visits. Each request sets it just before execute, so routing relies on
     * the value still matching when its reply arrives. The rejection reasons have their own
     * delegate.
     */
    int serviceCount = 0;
    /**
     * selectedReportee comes from the "reporteeCode" extra and goes with every approve, reject and
     * past-visit request. customerCode comes from the "customerCode" extra and goes with all of
     * them except the "U" decision, which sends KeyID in its place.
     */
    String selectedReportee = "", customerCode = "";
    /**
     * Raw offline JSON for the current item type. It is read once in onCreate and parsed by
     * getCustomerLists or getUnMappedCustomerLists.
     */
    String jsonResponseData = "";
    /**
     * Parallel lists filled by getReasonsForRejection: the name shown at index i in
     * showReasonsList maps to the code at the same index in reasonsCodeArray. Both stay empty
     * until the reasons reply arrives.
     */
    ArrayList reasonsNameArray = new ArrayList();
    ArrayList reasonsCodeArray = new ArrayList();
    /**
     * reasonOFRejection holds the chosen reason code and is empty for an approval. AuthorityTypeId
     * is read from the customer record; it picks the visible top button and is sent with the
     * decision.
     */
    String reasonOFRejection = "", AuthorityTypeId = "";
    /**
     * Picks the offline data key, the visible buttons and the kind of request info that
     * approveRejectService builds.
     */
    String iTemType = "";
    /**
     * Used only on the "U" path, where it takes the place of customerCode in the approve/reject
     * request.
     */
    String KeyID = "";
    /**
     * These stay 0 until a record with a non-empty latitude is parsed. When the latitude is empty,
     * the location button is hidden instead.
     */
    float latitudePoint = 0, longitudePoint = 0;
    String markerTitle = "", markerSnippet = "";
    /**
     * True while the map or the customer-type counts panel is shown, so that onBackPressed closes
     * the panel instead of leaving the screen.
     */
    boolean isMapopen = false;
    /**
     * Set only on the "U" path. Elsewhere it stays empty and would be sent empty with the
     * past-visit request.
     */
    String locationCode = "";
    /**
     * Dates read from the last past-visit reply, aligned by index with that reply's rows.
     * CreateViewScrollPVD draws a row only when the date at the same index matches.
     */
    ArrayList pastVisitDates = new ArrayList();
    /**
     * pastVisitsJsonData caches the past-visit reply so later taps can reuse it without another
     * request. itemTypeStore keeps the item type exactly as it came in the extra.
     */
    String pastVisitsJsonData = "", itemTypeStore = "";
    /**
     * Set only by getCustomerLists. On the "U" path customerCodeString stays empty, so
     * showAllLocationsAction would fall through to its no-locations toast.
     */
    String customerCodeString="",customerNameString="";

    /**
     * Text of the "TotalCounts" extra. It is shown in the header and as the first row of the
     * counts panel.
     */
    String totalCustomer="";
    /**
     * Parallel lists read from the "TypeCounts" extra: the count at index i belongs to the name at
     * index i.
     */
    ArrayList customerTypeCounts=new ArrayList();
    ArrayList customerTypeNames=new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Crashlytics.log("ApprovalCustomerViewClass > onCreate Login :" + ApplicaitonClass.loginID);
        // The "position" extra must be present, because the equalsIgnoreCase and equals checks
        // below call methods on it.
        iTemType = getIntent().getStringExtra("position");
        itemTypeStore=iTemType;
        setContentView(R.layout.customer_view_layout);
        customerCode = getIntent().getStringExtra("customerCode");
        selectedReportee = getIntent().getStringExtra("reporteeCode");

        // adding total customer counts and Type of Customers counts
        if(getIntent().hasExtra("TotalCounts") && getIntent().hasExtra("TypeCounts")) {

            totalCustomer = getIntent().getStringExtra("TotalCounts");

            // A blank total leaves the header text as the layout defines it.
            if(totalCustomer.trim().length()!=0) {
                FonTextViewRegular totalCustomersTextView = (FonTextViewRegular) findViewById(R.id.totalCustomersTextView);
                totalCustomersTextView.setText("TOTAL CUSTOMERS : "+totalCustomer);
            }

            // The type counts are parsed by ApprovalReporteeService and copied into this
            // activity's own lists, which createCustomerDetails reads later.
            ApprovalReporteeService approvalReporteeService=new ApprovalReporteeService();
            approvalReporteeService.readCustomerTypeCounts(getIntent().getStringExtra("TypeCounts"));
            customerTypeCounts.addAll(approvalReporteeService.customerTypeCounts);
            customerTypeNames.addAll(approvalReporteeService.customerTypeNames);

            // With zero or one type name, the counts button keeps the visibility that the layout
            // gives it.
            if(customerTypeNames.size()>1){
                findViewById(R.id.viewCustomerCountsButton).setVisibility(View.VISIBLE);
            }
        }

        // getting reasons for Rejection
        reasonForRejctionService();

        // restore the item type, the rejection reasons request maps "NL" to "N"
        iTemType = itemTypeStore;

        // "NL" customers can be edited and all of their locations can be shown
        if (iTemType.equalsIgnoreCase("NL")) {
            findViewById(R.id.editButton).setVisibility(View.VISIBLE);
            findViewById(R.id.allLocationsButton).setVisibility(View.VISIBLE);
        }

        // based on the itemType, the customer details are read from the respective offline data
        if (iTemType.equals("N") || (iTemType.equals("NL"))) {// new Customers
            //** request service data
            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(ApprovalCustomerViewClass.this, "ApprovalCustomerData");

            // Both new-customer types share this parser and the "ApprovalCustomerData" key; "SL"
            // uses the same parser under its own key.
            getCustomerLists(jsonResponseData);
        } else if (iTemType.equals("U")) {

            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(ApprovalCustomerViewClass.this, "UnMappedData");

            // Only unmapped customers get the past-visits button, and only that path sets the
            // locationCode the request needs.
            findViewById(R.id.pastVisitsButton).setVisibility(View.VISIBLE);

            getUnMappedCustomerLists(jsonResponseData);

        } else if (iTemType.equals("SL")) {

            findViewById(R.id.editButton).setVisibility(View.VISIBLE);

            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(ApprovalCustomerViewClass.this, "SecondaryData");

            getCustomerLists(jsonResponseData);
        }

        // adding approve button for saving manager approves
        FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        // Any item type other than the four above leaves the form unfilled, yet this done icon is
        // still shown.
        topRightButton.setVisibility(View.VISIBLE);

        topRightButton.setText(getResources().getString(R.string.icon_done));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the same approval confirmation as the bottom approve button.
                topRightButtonAction(view);
            }
        });

        // hide the keyboard when the activity is created
        hideKeyBoardAndFocusonOtherView();
    }



    // this method is to hide the keyBoard when the activity is created
    private void hideKeyBoardAndFocusonOtherView() {

        // Only a view that currently has focus can supply the window token. With no focused view,
        // nothing is hidden.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * Handler for the top-right done icon. It always asks for an approval and never for a
     * rejection.
     */
    public void topRightButtonAction(View view) {

        Crashlytics.log("ApprovalCustomerViewClass > topRightButtonAction  Login :" + ApplicaitonClass.loginID);
        showMessageAlert("Approve", getResources().getString(R.string.approveMessage), 1);
    }

    /**
     * Sets the top bar text, which both parsers set to the customer name, and requests focus on
     * that title view.
     */
    private void setTitle(String title) {

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(title);
        TopTitle.requestFocus();
    }

    // this method is to parse the customer details with respective to AuthorityTypeId and customerCode
    private void getCustomerLists(String response) {
        Crashlytics.log("ApprovalCustomerViewClass > getCustomerLists Login :" + ApplicaitonClass.loginID);
        // getCustomerRecord and getCustomerManagerEdit both take the whole response and the
        // customer code. The fields below are read from the service object after both calls.
        ApprovalCustomersService approvalCustomersService = new ApprovalCustomersService();

        approvalCustomersService.getCustomerRecord(response, customerCode);

        //**edit
        approvalCustomersService.getCustomerManagerEdit(response, customerCode);

        // Kept so that showAllLocationsAction can pass the code on.
        customerCodeString=approvalCustomersService.CustomerCode;
        customerNameString=approvalCustomersService.customerName;

        //**hide customerCode
        findViewById(R.id.customerCodeEditText).setVisibility(View.GONE);
        findViewById(R.id.customerCodeLabel).setVisibility(View.GONE);


        EditText customerNameEditText = (EditText) findViewById(R.id.customerNameEditText);
        customerNameEditText.setText(approvalCustomersService.customerName);

        EditText hospitalEditText = (EditText) findViewById(R.id.hospitalEditText);
        hospitalEditText.setText(approvalCustomersService.HospitalName);

        EditText locationNameEditText = (EditText) findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(approvalCustomersService.LocationName);

        EditText emailIDEditText = (EditText) findViewById(R.id.emailIDEditText);
        emailIDEditText.setText(approvalCustomersService.EmailId);

        EditText customerAddressEditText = (EditText) findViewById(R.id.customerAddressEditText);
        // The address is spread over three fields: Hno, Street and City.
        customerAddressEditText.setText(approvalCustomersService.Hno);

        EditText customerAddressEditText2 = (EditText) findViewById(R.id.streetEditText);
        customerAddressEditText2.setText(approvalCustomersService.Street);

        EditText customerAddressEditText3 = (EditText) findViewById(R.id.cityEditText);
        customerAddressEditText3.setText(approvalCustomersService.City);

        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(approvalCustomersService.pincodeString);

        EditText migRegistrationNumberEditText = (EditText) findViewById(R.id.migRegistrationNumberEditText);
        migRegistrationNumberEditText.setText(approvalCustomersService.MCIRegNo);

        EditText specializationEditText = (EditText) findViewById(R.id.specializationEditText);
        specializationEditText.setText(approvalCustomersService.Specilization);

        EditText potentialEditText = (EditText) findViewById(R.id.potentialEditText);
        potentialEditText.setText(approvalCustomersService.Potential);


        EditText qualificationEditText = (EditText) findViewById(R.id.qualificationEditText);
        qualificationEditText.setText(approvalCustomersService.QualificationName);

        EditText standardVisitsEditText = (EditText) findViewById(R.id.standardVisitsEditText);
        standardVisitsEditText.setText(approvalCustomersService.Standardvisits);

        EditText practiceTimeEditText = (EditText) findViewById(R.id.practiceTimeEditText);
        practiceTimeEditText.setText(approvalCustomersService.PracticeTime);


        EditText localityEditText = (EditText) findViewById(R.id.localityEditText);
        localityEditText.setText(approvalCustomersService.Locality);

        EditText genderEditText = (EditText) findViewById(R.id.genderEditText);
        genderEditText.setText(approvalCustomersService.Gender);


        EditText numberOfPatientsEditText = (EditText) findViewById(R.id.numberOfPatientsEditText);
        numberOfPatientsEditText.setText(approvalCustomersService.PatientsPerDay);


        EditText feesPerPatientsEditText = (EditText) findViewById(R.id.feesPerPatientsEditText);
        feesPerPatientsEditText.setText(approvalCustomersService.FeesPerPatient);

        EditText yearsPracticeAtLocationEditText = (EditText) findViewById(R.id.yearsPracticeAtLocationEditText);
        yearsPracticeAtLocationEditText.setText(approvalCustomersService.YearsAtLoc);

        // An empty RecommendedMessage hides the view rather than showing a blank line.
        if (approvalCustomersService.RecommendedMessage.length() != 0) {
            TextView recomendedMessageTextView = (TextView) findViewById(R.id.recomendedMessageTextView);
            recomendedMessageTextView.setText(approvalCustomersService.RecommendedMessage);
        } else {
            findViewById(R.id.recomendedMessageTextView).setVisibility(View.GONE);
        }

        // assigning values for location or map
        AuthorityTypeId = approvalCustomersService.AuthorityTypeId;

        // Marker title and snippet that onMapReady uses when the map is opened.
        markerTitle = approvalCustomersService.customerName;
        markerSnippet = approvalCustomersService.LocationName;

        // if latitude points and longitude points are empty then the location button should be hide
        if (approvalCustomersService.latitudePoint.length() != 0) {
            // Float.parseFloat throws NumberFormatException for text that is not a number. A
            // non-empty latitude therefore needs a numeric latitude and a numeric longitude.
            latitudePoint = Float.parseFloat(approvalCustomersService.latitudePoint);
            longitudePoint = Float.parseFloat(approvalCustomersService.longitudePoint);

        } else {
            findViewById(R.id.locationPointButton).setVisibility(View.GONE);
        }

        // Only "50" and "53" switch the buttons. Any other value keeps the layout's own visibility
        // for both.
        if (approvalCustomersService.AuthorityTypeId.equals("50")) // based on AuthorityTypeId the Approve button will change for top layout
        {
            findViewById(R.id.aprroveButton).setVisibility(View.VISIBLE);
            findViewById(R.id.recomdationButton).setVisibility(View.GONE);
        } else if (approvalCustomersService.AuthorityTypeId.equals("53")) {
            findViewById(R.id.aprroveButton).setVisibility(View.GONE);
            findViewById(R.id.recomdationButton).setVisibility(View.VISIBLE);
        }

        // Called after filling, so the title shows the name just read.
        setTitle(approvalCustomersService.customerName);

        // based on the flag , the fields should be hide
        flagBasedVisibilty();
    }

    // this method is to parse the customer details with respective to AuthorityTypeId and customerCode for UnMapped customers
    private void getUnMappedCustomerLists(String response) {
        Crashlytics.log("ApprovalCustomerViewClass > getCustomerLists Login :" + ApplicaitonClass.loginID);
        // Reads the unmapped record for customerCode, then hides many of the fields that the
        // new-customer path shows.
        UnMappedGetService unMappedGetService = new UnMappedGetService();

        unMappedGetService.getCustomerRecord(response, customerCode);

        // Reportee data read from offline storage under the key held in
        // ApplicaitonClass.reporteeRepDataCall.
        String reporteeRepData= ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.reporteeRepDataCall);

        ManagersReportee managersReportee=new ManagersReportee();

        managersReportee.getCustomerLocation(reporteeRepData, selectedReportee, "", customerCode);

        // KeyID is unique for UnMapped Customer
        KeyID = unMappedGetService.KeyID;

        customerNameString=unMappedGetService.customerName;

        EditText customerCodeEditText = (EditText) findViewById(R.id.customerCodeEditText);
        customerCodeEditText.setText(customerCode);

        //** hide customerCode for UnMapped
        findViewById(R.id.customerCodeEditText).setVisibility(View.GONE);
        findViewById(R.id.customerCodeLabel).setVisibility(View.GONE);


        EditText customerNameEditText = (EditText) findViewById(R.id.customerNameEditText);
        customerNameEditText.setText(unMappedGetService.customerName);

        EditText locationNameEditText = (EditText) findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(unMappedGetService.LocationName);

        //** locationCode is required for filtering the past visits
        locationCode = unMappedGetService.locationCode;

        EditText hospitalEditText = (EditText) findViewById(R.id.hospitalEditText);
        // The hospital name is filled and then hidden. flagBasedVisibilty can only hide views, so
        // it never shows this field again.
        hospitalEditText.setText(unMappedGetService.HospitalName);

        //** hide hospital name for UnMapped
        findViewById(R.id.hospitalEditText).setVisibility(View.GONE);
        findViewById(R.id.hospitalLabel).setVisibility(View.GONE);


        EditText emailIDEditText = (EditText) findViewById(R.id.emailIDEditText);
        emailIDEditText.setText(unMappedGetService.EmailId);

        EditText customerAddressEditText = (EditText) findViewById(R.id.customerAddressEditText);
        customerAddressEditText.setText(unMappedGetService.Hno);

        EditText customerAddressEditText2 = (EditText) findViewById(R.id.streetEditText);
        customerAddressEditText2.setText(unMappedGetService.Street);

        EditText customerAddressEditText3 = (EditText) findViewById(R.id.cityEditText);
        customerAddressEditText3.setText(unMappedGetService.City);

        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(unMappedGetService.pincodeString);

        // Pincode, registration number, standard visits, practice time, locality, gender,
        // patients, fees and years at location are all filled and then hidden on this path.
        findViewById(R.id.pincodeEditText).setVisibility(View.GONE);
        findViewById(R.id.pincodeLabel).setVisibility(View.GONE);

        EditText migRegistrationNumberEditText = (EditText) findViewById(R.id.migRegistrationNumberEditText);
        migRegistrationNumberEditText.setText(unMappedGetService.MCIRegNo);

        findViewById(R.id.migRegistrationNumberEditText).setVisibility(View.GONE);
        findViewById(R.id.migRegistrationNumberLabel).setVisibility(View.GONE);


        EditText specializationEditText = (EditText) findViewById(R.id.specializationEditText);
        specializationEditText.setText(unMappedGetService.Specilization);

        EditText potentialEditText = (EditText) findViewById(R.id.potentialEditText);
        potentialEditText.setText(unMappedGetService.Potential);

        EditText qualificationEditText = (EditText) findViewById(R.id.qualificationEditText);
        qualificationEditText.setText(unMappedGetService.QualificationName);

        EditText standardVisitsEditText = (EditText) findViewById(R.id.standardVisitsEditText);
        standardVisitsEditText.setText(unMappedGetService.Standardvisits);

        findViewById(R.id.standardVisitsEditText).setVisibility(View.GONE);
        findViewById(R.id.standardVisitsLabel).setVisibility(View.GONE);


        EditText practiceTimeEditText = (EditText) findViewById(R.id.practiceTimeEditText);
        practiceTimeEditText.setText(unMappedGetService.PracticeTime);

        findViewById(R.id.practiceTimeEditText).setVisibility(View.GONE);
        findViewById(R.id.practiceTimeLabel).setVisibility(View.GONE);


        EditText localityEditText = (EditText) findViewById(R.id.localityEditText);
        localityEditText.setText(unMappedGetService.Locality);

        findViewById(R.id.localityEditText).setVisibility(View.GONE);
        findViewById(R.id.localityLabel).setVisibility(View.GONE);


        EditText genderEditText = (EditText) findViewById(R.id.genderEditText);
        genderEditText.setText(unMappedGetService.Gender);

        findViewById(R.id.genderEditText).setVisibility(View.GONE);
        findViewById(R.id.genderLabel).setVisibility(View.GONE);


        EditText numberOfPatientsEditText = (EditText) findViewById(R.id.numberOfPatientsEditText);
        numberOfPatientsEditText.setText(unMappedGetService.PatientsPerDay);

        findViewById(R.id.numberOfPatientsEditText).setVisibility(View.GONE);
        findViewById(R.id.numberOfPatientsLabel).setVisibility(View.GONE);


        EditText feesPerPatientsEditText = (EditText) findViewById(R.id.feesPerPatientsEditText);
        feesPerPatientsEditText.setText(unMappedGetService.FeesPerPatient);

        findViewById(R.id.feesPerPatientsEditText).setVisibility(View.GONE);
        findViewById(R.id.feesPerPatientsLabel).setVisibility(View.GONE);


        EditText yearsPracticeAtLocationEditText = (EditText) findViewById(R.id.yearsPracticeAtLocationEditText);
        yearsPracticeAtLocationEditText.setText(unMappedGetService.YearsAtLoc);

        findViewById(R.id.yearsPracticeAtLocationEditText).setVisibility(View.GONE);
        findViewById(R.id.yearsPracticeAtLocationLabel).setVisibility(View.GONE);

        // The pending-amount row appears only on this path. Its value comes from the shared
        // ApplicaitonClass.pendingAmount, not from the record.
        findViewById(R.id.pendingAmountLayout).setVisibility(View.VISIBLE);

        EditText pendingAmountEditText = (EditText) findViewById(R.id.pendingAmountEditText);
        pendingAmountEditText.setText(ApplicaitonClass.pendingAmount);

        if (unMappedGetService.RecommendedMessage.length() != 0) {
            TextView recomendedMessageTextView = (TextView) findViewById(R.id.recomendedMessageTextView);
            recomendedMessageTextView.setText(unMappedGetService.RecommendedMessage);
        } else {
            findViewById(R.id.recomendedMessageTextView).setVisibility(View.GONE);
        }

        // ReasonForReject
        if (unMappedGetService.ReasonForReject.length() != 0) {
            // The label is added in code. An empty reason hides the view instead.
            TextView reasonsRejectionMessageTextView = (TextView) findViewById(R.id.reasonsRejectionMessageTextView);
            reasonsRejectionMessageTextView.setText("Reason For Rejection : "+unMappedGetService.ReasonForReject);
        } else {
            findViewById(R.id.reasonsRejectionMessageTextView).setVisibility(View.GONE);
        }

        // assigning values for location or map
        AuthorityTypeId = unMappedGetService.AuthorityTypeId;

        markerTitle = unMappedGetService.customerName;
        markerSnippet = unMappedGetService.LocationName;

        // if latitude points and longitude points are empty then the location button should be hide
        if (unMappedGetService.latitudePoint.length() != 0) {
            // The same parsing rule as the new-customer path: a non-empty latitude needs both
            // values to be numeric.
            latitudePoint = Float.parseFloat(unMappedGetService.latitudePoint);
            longitudePoint = Float.parseFloat(unMappedGetService.longitudePoint);

        } else {
            findViewById(R.id.locationPointButton).setVisibility(View.GONE);
        }

        if (unMappedGetService.AuthorityTypeId.equals("50")) // based on AuthorityTypeId the Approve button will change for top layout
        {
            findViewById(R.id.aprroveButton).setVisibility(View.VISIBLE);
            findViewById(R.id.recomdationButton).setVisibility(View.GONE);
        } else if (unMappedGetService.AuthorityTypeId.equals("53")) {
            findViewById(R.id.aprroveButton).setVisibility(View.GONE);
            findViewById(R.id.recomdationButton).setVisibility(View.VISIBLE);
        }

        // Called after all fields are set, so the title shows the unmapped customer's name.
        setTitle(unMappedGetService.customerName);

        // based on the flag , the fields should be hide
        flagBasedVisibilty();
    }


    // This method is to implement the flag based visibility of the customer fields.
    private void flagBasedVisibilty() {
        // isMCIRegistrationNumberRequired
        if (ApplicaitonClass.isMCIRegistrationNumberRequired == 0) {
            // Each check hides a label and its field when the matching ApplicaitonClass flag is 0.
            // No branch sets VISIBLE, so any field already hidden by the unmapped path stays
            // hidden whatever the flags are.
            findViewById(R.id.migRegistrationNumberEditText).setVisibility(View.GONE);
            findViewById(R.id.migRegistrationNumberLabel).setVisibility(View.GONE);

        }

        // isSpecializationRequired
        if (ApplicaitonClass.isSpecializationRequired == 0) {
            findViewById(R.id.specializationEditText).setVisibility(View.GONE);
            findViewById(R.id.specializationLabel).setVisibility(View.GONE);

        }

        // isHospitalOrClinicRequired
        if (ApplicaitonClass.isHospitalOrClinicRequired == 0) {
            findViewById(R.id.hospitalLabel).setVisibility(View.GONE);
            findViewById(R.id.hospitalEditText).setVisibility(View.GONE);

        }

        // isQualificationRequired
        if (ApplicaitonClass.isQualificationRequired == 0) {
            findViewById(R.id.qualificationLabel).setVisibility(View.GONE);
            findViewById(R.id.qualificationEditText).setVisibility(View.GONE);
        }

        // isPracticingTimeRequired
        if (ApplicaitonClass.isPracticingTimeRequired == 0) {
            findViewById(R.id.practiceTimeLabel).setVisibility(View.GONE);
            findViewById(R.id.practiceTimeEditText).setVisibility(View.GONE);
        }

        // isLocalityRequired
        if (ApplicaitonClass.isLocalityRequired == 0) {
            findViewById(R.id.localityLabel).setVisibility(View.GONE);
            findViewById(R.id.localityEditText).setVisibility(View.GONE);
        }

        // isTypeOfPracticeRequired
        if (ApplicaitonClass.isTypeOfPracticeRequired == 0) {
            // The type-of-practice and total-practice fields are not filled by either parser here;
            // they are only hidden by their flags.
            findViewById(R.id.typeofPracticeEditText).setVisibility(View.GONE);
            findViewById(R.id.typeofPracticeLabel).setVisibility(View.GONE);
        }

        // isPatientsPerDayRequired
        if (ApplicaitonClass.isPatientsPerDayRequired == 0) {
            findViewById(R.id.numberOfPatientsLabel).setVisibility(View.GONE);
            findViewById(R.id.numberOfPatientsEditText).setVisibility(View.GONE);
        }

        // isFeesPerPatientRequired
        if (ApplicaitonClass.isFeesPerPatientRequired == 0) {
            findViewById(R.id.feesPerPatientsLabel).setVisibility(View.GONE);
            findViewById(R.id.feesPerPatientsEditText).setVisibility(View.GONE);
        }


        // isYearsOfPracticeAtLocationRequired
        if (ApplicaitonClass.isYearsOfPracticeAtLocationRequired == 0) {
            findViewById(R.id.yearsPracticeAtLocationLabel).setVisibility(View.GONE);
            findViewById(R.id.yearsPracticeAtLocationEditText).setVisibility(View.GONE);
        }



        // isTotalYearsPracticeRequired
        if (ApplicaitonClass.isTotalYearsPracticeRequired == 0) {
            findViewById(R.id.totalPracticeEditText).setVisibility(View.GONE);
            findViewById(R.id.totalPracticeLabel).setVisibility(View.GONE);
        }

    }

    // while clicking the approve button in bottom the showMessageAlert will be shown to ask for confirmation
    public void approveButtonAction(View view) {
        // Type 1 makes the YES button send an approval straight away.
        showMessageAlert("Approve", getResources().getString(R.string.approveMessage), 1);
    }

    // while clicking the recommendation button in bottom the showMessageAlert will be shown to ask for confirmation
    public void recomendataionButtonAction(View view) {
        // Recommending sends the same approval request. The only difference on the server side
        // comes from AuthorityTypeId, which was set while parsing.
        showMessageAlert("Approve", getResources().getString(R.string.approveMessage), 1);
    }

    // while clicking the reject button in bottom the showMessageAlert will be shown to select reasons for rejections
    public void rejectButtonAction(View view) {
        // Type 0 makes the YES button open the reasons list instead of sending anything.
        showMessageAlert("Reject", getResources().getString(R.string.rejectMessage), 0);
    }

    // this method is for approving the customer with respective to reporteeId and customerCode
    private void approveRejectService() {
        Crashlytics.log("ApprovalCustomerViewClass > approveRejectService  Login :" + ApplicaitonClass.loginID);
        // Set before execute so that onTaskFisnishGettingData handles the reply as a decision
        // result.
        serviceCount = 1;

        MethodExecutor methodExecutor = new MethodExecutor(ApprovalCustomerViewClass.this);
        methodExecutor.setDelegate(ApprovalCustomerViewClass.this);

        // "N" sends an empty last argument, while "NL" and "SL" send their own type. "U" sends
        // KeyID in place of customerCode and has no such argument. Any other type sends nothing,
        // even though serviceCount is already 1.
        if (iTemType.equals("N")) {
            // reasonOFRejection is empty for an approval and holds the chosen code for a
            // rejection.
            ApproveRejectMethodInfo approveRejectMethodInfo = new ApproveRejectMethodInfo(AuthorityTypeId, customerCode, selectedReportee, reasonOFRejection, "");
            methodExecutor.execute(approveRejectMethodInfo);
        } else if (iTemType.equals("NL")) {
            ApproveRejectMethodInfo approveRejectMethodInfo = new ApproveRejectMethodInfo(AuthorityTypeId, customerCode, selectedReportee, reasonOFRejection, "NL");
            methodExecutor.execute(approveRejectMethodInfo);
        } else if (iTemType.equals("SL")) {
            ApproveRejectMethodInfo approveRejectMethodInfo = new ApproveRejectMethodInfo(AuthorityTypeId, customerCode, selectedReportee, reasonOFRejection, "SL");
            methodExecutor.execute(approveRejectMethodInfo);
        } else if (iTemType.equals("U")) {
            ApproveUnMappedMethodinfo approveUnMappedMethodinfo = new ApproveUnMappedMethodinfo(AuthorityTypeId, KeyID, selectedReportee, reasonOFRejection);
            methodExecutor.execute(approveUnMappedMethodinfo);
        }
    }


    @Override
    public void onTaskFisnishGettingData(String result) {

        Crashlytics.log("ApprovalCustomerViewClass > onTaskFisnishGettingData  Login :" + ApplicaitonClass.loginID);
        // For 1, the toast and the move to the manager home screen happen without reading result.
        if (serviceCount == 1) {// on approve Rejection by clicking done alter
            toastClass.ToastCalled(ApprovalCustomerViewClass.this, String.valueOf(getApplicationContext().getResources().getString(R.string.successMessage)));
            openHomeIntent();

        } else if (serviceCount == 2) {
            // For 2, the reply is parsed, cached and shown by LoadPastVisitsBrandsData.
            LoadPastVisitsBrandsData(result);// on clicking past visit data
        }
    }

    @Override
    public void onTaskNoInternetConnection(String url, String parameters) {

    }

    private void openHomeIntent() {
        // Starts the manager home screen on top of this one. This activity is not finished here.
        Intent intent = new Intent(getApplicationContext(), ManagerHomeClass.class);
        startActivity(intent);
    }

    // this method is used for getting reason for Rejection
    private void reasonForRejctionService() {
        Crashlytics.log("ApprovalCustomerViewClass > reasonForRejctionService  Login :" + ApplicaitonClass.loginID);
        MethodExecutor methodExecutor = new MethodExecutor(ApprovalCustomerViewClass.this);
        // This reply has its own anonymous delegate. It never passes through serviceCount and
        // cannot be mixed up with the approve or past-visit replies.
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String result) {
                getReasonsForRejection(result);
            }

            @Override
            public void onTaskNoInternetConnection(String url, String parameters) {
            }
        });

        // Both new-customer types ask for the "N" reason list. This overwrites the field, so the
        // caller has to restore it afterwards.
        if (iTemType.equals("N") || iTemType.equals("NL")) {
            iTemType = "N";
        }

        // Built from iTemType after that swap, so it carries "N", "U", "SL" or whatever other type
        // came in.
        RejectionListMethodInfo rejectionListMethodInfo = new RejectionListMethodInfo(iTemType);
        methodExecutor.execute(rejectionListMethodInfo);
    }

    // parsing ,parts of data for filtering the values of code and name
    private void getReasonsForRejection(String response) {
        Crashlytics.log("ApprovalCustomerViewClass > getReasonsForRejection  Login :" + ApplicaitonClass.loginID);
        // Cleared first so a second reply replaces the lists instead of adding to them.
        reasonsCodeArray.clear();
        reasonsNameArray.clear();

        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(response);

        // Names and codes are added in the service's order, which keeps index i of both lists
        // paired.
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);
    }


    // this method is used for show the data in alert view and operations onclick of done or negative buttons
    public void showReasonsList() {
        Crashlytics.log("ApprovalCustomerViewClass > showReasonsList ");
        // Cleared so that a reason picked in an earlier, cancelled dialog is not sent.
        reasonOFRejection = "";
        // An empty reasons list, for example before the reply arrives, gives a dialog with no
        // items, and Done then sends nothing.
        CharSequence choice[] = new CharSequence[reasonsNameArray.size()];
        choice = (CharSequence[]) reasonsNameArray.toArray(choice);

        AlertDialog.Builder alert = new AlertDialog.Builder(ApprovalCustomerViewClass.this);

        alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("REASONS FOR REJECTION");

        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        // -1 means no item is preselected, so reasonOFRejection stays empty until the user taps a
        // row.
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row, and the code at that index in
                // reasonsCodeArray is the one that gets sent.
                reasonOFRejection = reasonsCodeArray.get(which).toString();

            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Cancel only closes the dialog; no request is sent.
                dialog.dismiss();

            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Pressing Done with no reason chosen sends nothing, and the dialog still closes.
                if (reasonOFRejection.length() != 0) {
                    // A rejection is sent with AuthorityTypeId "51" in place of the value read
                    // from the customer record. The value read is restored once the request is built.
                    String authorityTypeRead = AuthorityTypeId;
                    AuthorityTypeId = "51";
                    approveRejectService();
                    AuthorityTypeId = authorityTypeRead;
                }
            }
        });

        alert.show();

    }

    // this method is used for show the data in alert view and operations onclick of YES or NO buttons
    // the type parameter selects approve (1) or reject for the common alert
    public void showMessageAlert(String title, String message, final int type) {
        Crashlytics.log("ApprovalCustomerViewClass > showMessageAlert ");
        AlertDialog.Builder alert = new AlertDialog.Builder(ApprovalCustomerViewClass.this);

        // The dialog is not cancelable, so back and outside taps cannot close it; only NO or YES
        // can.
        alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText(title);
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setMessage(message);

        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();

            }
        });

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Type 1 clears any old reason and sends an approval at once. Any other type opens
                // the reasons list, and the rejection is sent from there.
                if (type == 1) {
                    reasonOFRejection = "";
                    approveRejectService();
                } else {
                    showReasonsList();
                }

            }
        });

        alert.show();
    }

    // this method is showing a map at the top view of layout
    public void openMapMarkerAction(View view) {
        loadMapView();
    }

    // this method is to close the map from the top view of layout
    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    // changing the layout params with respective to closing of map
    private void closeMap() {
        Crashlytics.log("ApprovalCustomerViewClass > closeMap  Login :" + ApplicaitonClass.loginID);
        // Hides both the map and the counts panel, so back clears whichever overlay is open.
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
        findViewById(R.id.customerDetailsLayout).setVisibility(View.GONE);
    }

    // show the map view location with respective to customer details
    private void loadMapView() {
        Crashlytics.log("ApprovalCustomerViewClass > loadMapView  Login :" + ApplicaitonClass.loginID);
        // Set first so that a back press closes the map instead of the screen.
        isMapopen = true;

        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady, which places the camera and the marker from the fields
        // filled while parsing.
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Crashlytics.log("ApprovalCustomerViewClass > onMapReady  Login :" + ApplicaitonClass.loginID);
        map = googleMap;
        if (map != null) {
            // Uses the parsed coordinates, which stay 0,0 when the record had no latitude.
            LatLng markerPoint = new LatLng(latitudePoint, longitudePoint);

            // Centres the camera on the customer point at zoom level 18.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint,18));
            map.addMarker(new MarkerOptions().title(markerTitle).snippet(markerSnippet).position(markerPoint));
        }
    }

    @Override
    public void onBackPressed() {
        Crashlytics.log("ApprovalCustomerViewClass > onBackPressed  Login :" + ApplicaitonClass.loginID);
        // While an overlay is open, back only closes it; otherwise the screen closes as usual.
        if (isMapopen) {
            closeMap();
        } else {
            super.onBackPressed();
        }
    }

    public void pastVisitsButtonAction(View view) {
        // An empty cache means no reply has been received yet, so a request is made. Otherwise the
        // cached reply is shown again without a request, even when that reply held no rows.
        if (pastVisitsJsonData.length() == 0) {
            LoadPastVisitsDetails();
        } else { // if the data already fetched then using the same data to show
            LoadPastVisitsBrandsData(pastVisitsJsonData);
        }
    }

    // service call for getting pastvisits for the locationCode,CustomerCode for ReporteeId
    private void LoadPastVisitsDetails() {
        ApplicaitonClass.crashlyticsLog("ApprovalCustomerViewClass", "LoadPastVisitsDetails", "");
        // Routes the reply through onTaskFisnishGettingData to LoadPastVisitsBrandsData.
        serviceCount = 2;
        MethodExecutor methodExecutor = new MethodExecutor(ApprovalCustomerViewClass.this);
        methodExecutor.setDelegate(ApprovalCustomerViewClass.this);

        // locationCode is set only by the unmapped parser, which matches this button being shown
        // only for "U".
        PastVisitDetailsMethodInfo pastVisitDetailsMethodInfo = new PastVisitDetailsMethodInfo(selectedReportee, customerCode, locationCode);
        methodExecutor.execute(pastVisitDetailsMethodInfo);
    }

    // parsing and creation of alert view on past visits
    public void LoadPastVisitsBrandsData(String s) {
        ApplicaitonClass.crashlyticsLog("ApprovalCustomerViewClass", "LoadPastVisitsBrandsData", "");
        // Cleared and refilled on every call, whether the data is fresh or comes from the cache.
        pastVisitDates.clear();
        // Stored before parsing, so the text is cached even if it fails to parse.
        pastVisitsJsonData = s;


        try {
            JSONArray json = new JSONArray(s);
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                // getString throws JSONException when a row lacks "Date". The catch below then
                // stops collecting, and the dates read so far are kept.
                String Date = jsonObject.getString("Date");

                if (!(Date.contains("null")) || !(Date.equals(""))) {
                    pastVisitDates.add(Date);
                }

            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        // Called after the try, so the dialog is built even when parsing failed.
        CreateViewScrollPVD(s);
    }


    public void CreateViewScrollPVD(String result) {
        ApplicaitonClass.crashlyticsLog("ApprovalCustomerViewClass", "CreateViewScrollPVD", "");

        String previousDate = "";
        // Divides the dimension in pixels by the display density, and setTextSize reads the result
        // as sp. For example, a dimension of 28 px at density 2.0 gives 14.
        final int textPixelValue = (int) (this.getResources().getDimension(R.dimen.TextSize14sp) / this.getResources().getDisplayMetrics().density);

        final LinearLayout.LayoutParams TXparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        TXparams.setMargins(5, 5, 5, 25);

        final LinearLayout.LayoutParams TXparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        TXparams1.setMargins(20, 5, 20, 20);

        ScrollView scrollViewMsgContainer = new ScrollView(this);
        final LinearLayout ScrollViewLL = new LinearLayout(this);
        ScrollViewLL.setOrientation(LinearLayout.VERTICAL);


        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(this.getResources().getColor(R.color.newColor));


        LinearLayout HeaderLinearLayout = new LinearLayout(this);
        HeaderLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        HeaderLinearLayout.setBackgroundColor(this.getResources().getColor(R.color.boderColor));

        LinearLayout.LayoutParams ProductLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        ProductLL.setMargins(0, 0, 0, 10);

        TextView txProduct = new TextView(this);
        txProduct.setText("PRODUCT");
        txProduct.setTextColor(Color.parseColor("#FFFFFF"));
        txProduct.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txProduct.setPadding(0, 0, 1, 1);
        txProduct.setLayoutParams(ProductLL);
        HeaderLinearLayout.addView(txProduct);


        // The prescriber column exists only when isDCRPrescriberStatusRequired is 0. The row cells
        // follow the same rule, so headers and cells line up.
        if (ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {

            TextView txPreStatus = new TextView(this);
            txPreStatus.setText("PRESCRIBER");
            txPreStatus.setTextColor(Color.parseColor("#FFFFFF"));
            txPreStatus.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txPreStatus.setPadding(0, 0, 1, 1);
            txPreStatus.setLayoutParams(ProductLL);

            HeaderLinearLayout.addView(txPreStatus);

        }

        TextView txNotes = new TextView(this);
        txNotes.setText("NOTES");
        txNotes.setTextColor(Color.parseColor("#FFFFFF"));
        txNotes.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txNotes.setPadding(0, 0, 1, 1);
        txNotes.setLayoutParams(ProductLL);

        HeaderLinearLayout.addView(txNotes);

        ll.addView(HeaderLinearLayout);

        try {
            JSONArray json = new JSONArray(result);

            // An empty array shows a toast and returns before any dialog is built.
            if (json.length() == 0) {
                toastClass.ToastCalled(this, "No Past Visits for Selected Customer");
                return;
            }
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                String rowDate = jsonObject.getString("Date");

                // A row is drawn only when pastVisitDates has an entry at index i that equals this
                // row's date. Other rows are skipped without notice.
                if (pastVisitDates.size() > i) {
                    String savedDate = pastVisitDates.get(i).toString();

                    if (rowDate.equals(savedDate)) {

                        // previousDate holds the previous row's date. Consecutive rows with the
                        // same date share one header, while the same date appearing again later
                        // gets a new header.
                        if (!previousDate.equals(savedDate)) {

                            // a date header is added when the date changes
                            TextView txBR = new TextView(this);
                            // Example: with row dates A, A, B, A, headers appear above the first,
                            // third and fourth rows.
                            txBR.setText(savedDate);
                            txBR.setBackgroundColor(this.getResources().getColor(R.color.boderColor));
                            txBR.setTextColor(Color.parseColor("#FFFFFF"));
                            txBR.setLayoutParams(TXparams);
                            txBR.setPadding(20, 10, 10, 10);
                            ll.addView(txBR);
                        }
                        // A missing key throws JSONException, which stops row building.
                        // ScrollViewLL then gets only the Done button, because ll is added after
                        // the loop.
                        String preferBrand = jsonObject.getString("PreferBrand");
                        String prescriberStatus = jsonObject.getString("PrescriberStatus");
                        String notes = jsonObject.getString("Notes");

                        // A blank prescriber status is shown as "NA".
                        if (prescriberStatus.trim().length() == 0) {
                            prescriberStatus = "NA";
                        }

                        LinearLayout llR = new LinearLayout(this);
                        llR.setOrientation(LinearLayout.HORIZONTAL);
                        llR.setLayoutParams(TXparams1);

                        TextView tx1 = new TextView(this);
                        tx1.setText(preferBrand);
                        tx1.setTextSize(textPixelValue);
                        tx1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tx1.setTextColor(Color.parseColor("#000000"));
                        // Each of the two or three cells has weight 3, so they share the row
                        // equally.
                        LinearLayout.LayoutParams TXparams01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT, 3);
                        tx1.setLayoutParams(TXparams01);
                        tx1.setGravity(Gravity.CENTER_VERTICAL);
                        llR.addView(tx1);


                        TextView tx2 = new TextView(this);
                        tx2.setText(prescriberStatus);
                        tx2.setTextSize(textPixelValue);
                        tx2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tx2.setTextColor(Color.parseColor("#000000"));
                        tx2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT, 3));
                        tx2.setGravity(Gravity.CENTER_VERTICAL);

                        // Added only under the same flag as the PRESCRIBER header.
                        if (ApplicaitonClass.isDCRPrescriberStatusRequired == 0)
                            llR.addView(tx2);

                        TextView tx3 = new TextView(this);
                        tx3.setText(notes);
                        tx3.setTextSize(textPixelValue);
                        tx3.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        tx3.setTextColor(Color.parseColor("#000000"));
                        tx3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT, 3));
                        tx3.setGravity(Gravity.CENTER_VERTICAL);
                        llR.addView(tx3);


                        // A 1-pixel black line drawn below each row.
                        View v_H = new View(this);
                        v_H.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 1)
                        );
                        v_H.setBackgroundColor(Color.parseColor("#000000"));


                        ll.addView(llR);
                        ll.addView(v_H);

                        // Updated only for rows that are drawn, so skipped rows do not break a run
                        // of equal dates.
                        previousDate = savedDate;
                    }
                }

            }

            ScrollViewLL.addView(ll);

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }


        // The Done button is added after the rows inside the scroll area, so it scrolls with them.
        final Button button = new Button(this);
        button.setText("Done");
        button.setTextSize(15);
        button.setBackgroundColor(Color.parseColor("#32CD32"));
        button.setTextColor(Color.parseColor("#ffffff"));
        button.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollViewLL.addView(button);


        scrollViewMsgContainer.addView(ScrollViewLL);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(scrollViewMsgContainer);
        // The dialog is not cancelable; its Done button is the only way to close it.
        builder.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("PAST VISIT DETAILS");
        text.setBackgroundColor(this.getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        builder.setCustomTitle(text);

        final AlertDialog dialog;
        dialog = builder.create();
        dialog.show();

        // The listener is set after show and captures the created dialog so it can dismiss it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    // this method is to show all the Locations of a selected customer
    public void showAllLocationsAction(View view) {

        // The code is handed over through the shared ApplicaitonClass.CustomerCode field rather
        // than an intent extra; only the "Manager" marker goes as an extra.
        ApplicaitonClass.CustomerCode=customerCodeString;

        if(ApplicaitonClass.CustomerCode.length()!=0) {

            Intent intent=new Intent(getApplicationContext(),CustomerLocationsViewClass.class);
            intent.putExtra("Manager","Manager");
            startActivity(intent);

        }else
            toastClass.ToastCalled(this,"No Locations Found");
    }

    public void showAllTypesCountsAction(View view){
        // Reuses isMapopen so that back closes this panel through closeMap.
        isMapopen = true;

        findViewById(R.id.customerDetailsLayout).setVisibility(View.VISIBLE);

        createCustomerDetails();
    }


    private void createCustomerDetails(){
        ApplicaitonClass.crashlyticsLog("ApprovalCustomerViewClass" ,"createCustomerDetails","");

        int fontSize;

        // Font size depends on screen width: up to 540 gives 15, up to 1100 gives 20, and anything
        // wider gives 30. For example, a width of 720 gives 20.
        if (ApplicaitonClass.screenWidth == 540) {
            fontSize = 15;
        } else if (ApplicaitonClass.screenWidth <= 540) {
            fontSize = 15;
        } else if (ApplicaitonClass.screenWidth <= 1100) {
            fontSize = 20;
        }  else {
            fontSize = 30;
        }


        LinearLayout customerDetailsLayout=(LinearLayout)findViewById(R.id.detailsLayout);
        // Cleared first so that opening the panel again does not repeat the rows.
        customerDetailsLayout.removeAllViews();

        final LinearLayout.LayoutParams TXparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Weight 2 on both cells splits each row into equal halves.
        final LinearLayout.LayoutParams horizontalparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,2);

        TextView titleText=new TextView(this);
        titleText.setText("Customer Counts (Type)");
        titleText.setTextColor(this.getResources().getColor(R.color.colorPrimaryDark));

        titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleText.setLayoutParams(TXparams);
        titleText.setPadding(5,10,0,5);
        titleText.setTextSize(fontSize);
        customerDetailsLayout.addView(titleText);


        // Example: names [A, B], counts [3, 5] and total 8 give the rows "Total Customers : 8", "A
        // : 3" and "B : 5", each followed by a line. With no names, only the title is drawn.
        for(int i=0;i<customerTypeNames.size();i++){


            // The total row is drawn inside the loop at index 0, so it appears only when there is
            // at least one type name.
            if(i==0){

                LinearLayout horizontalLayout = new LinearLayout(this);
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView tx = new TextView(this);
                tx.setText("Total Customers");
                tx.setTextColor(this.getResources().getColor(R.color.colorTopBar));
                tx.setLayoutParams(horizontalparams);
                tx.setPadding(5,5,0,5);
                tx.setTextSize(fontSize);
                horizontalLayout.addView(tx);

                TextView tx1=new TextView(this);
                tx1.setText(" : "+totalCustomer);
                tx1.setLayoutParams(horizontalparams);
                tx1.setPadding(5,5,0,5);
                tx1.setTextSize(fontSize);
                horizontalLayout.addView(tx1);

                customerDetailsLayout.addView(horizontalLayout);


                View v_H = new View(this);
                v_H.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1)
                );
                v_H.setBackgroundColor(Color.parseColor("#000000"));

                customerDetailsLayout.addView(v_H);
            }


            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView tx = new TextView(this);
            tx.setText(customerTypeNames.get(i).toString());
            tx.setTextColor(this.getResources().getColor(R.color.colorTopBar));
            tx.setLayoutParams(horizontalparams);
            tx.setPadding(5,5,0,5);
            tx.setTextSize(fontSize);
            horizontalLayout.addView(tx);

            TextView tx1=new TextView(this);
            // customerTypeCounts needs at least as many entries as customerTypeNames, or get(i)
            // throws IndexOutOfBoundsException.
            tx1.setText(" : "+customerTypeCounts.get(i).toString());
            tx1.setLayoutParams(horizontalparams);
            tx1.setPadding(5,5,0,5);
            tx1.setTextSize(fontSize);
            horizontalLayout.addView(tx1);

            customerDetailsLayout.addView(horizontalLayout);


            View v_H = new View(this);
            v_H.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1)
            );
            v_H.setBackgroundColor(Color.parseColor("#000000"));

            customerDetailsLayout.addView(v_H);

        }


    }

    public void closeDetailsAction(View view) {

        ApplicaitonClass.crashlyticsLog("ApprovalCustomerViewClass" ,"closeDetailsAction","");

        // Clears the shared flag so that back leaves the screen again.
        isMapopen = false;

        findViewById(R.id.customerDetailsLayout).setVisibility(View.GONE);
    }


    public void editButtonAction(View view) {

        // Opens the editor screen without passing any extras.
        Intent act2=new Intent(getApplicationContext(),ManagerEditCustomerClass.class);

        startActivity(act2);

    }


}
