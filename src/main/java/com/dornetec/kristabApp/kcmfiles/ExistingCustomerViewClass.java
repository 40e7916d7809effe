/*
 * Displays one existing customer's record for review and sends the reviewer's approve or reject
 * decision. On creation it starts a background request for rejection reasons, reads the customer
 * code, name, reportee and location from the launching intent, and parses the cached
 * "ExistingData" JSON into a stored copy and a mapped copy of each field. Fields whose two copies
 * differ are drawn as a label followed by the old value and the new value, and the mapped
 * authority type decides which action button shows. Approve, recommendation and the top-right
 * button share one confirmation path, while reject adds a reason picker. Both paths end in one
 * request whose callback returns to the home screen, and a map panel and a details panel share the
 * isMapopen flag that the back key reads.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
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
import com.dornetec.kristabApp.JsonServices.ExistingServiceData;
import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.ManagerHomeClass;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.ApproveRejectMethodInfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;

import static android.view.View.TEXT_ALIGNMENT_CENTER;
import static android.view.View.TEXT_ALIGNMENT_GRAVITY;

/**
 * Shows one existing customer's stored values beside the mapped values that differ from them, and
 * sends an approve or reject request for that customer. The reason-list request has its own
 * delegate, and the approve/reject result arrives through this activity's callback.
 */
public class ExistingCustomerViewClass extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback {

    /**
     * A single helper instance serves the toast this activity shows; it is used only in the
     * approve/reject callback, to show the success message.
     */
    ToastClass toastClass = new ToastClass();

    /**
     * Identity values for the record on screen, all taken from the launching intent in onCreate.
     * customerCode and getlocationName together select the record in the cached JSON, and
     * customerCode and selectedReportee are also sent with the approve/reject request.
     * customerName fills the name box, while the top title uses the name parsed from the data
     * instead.
     */
    String selectedReportee = "", customerCode = "", customerName = "", getlocationName = "",locationCode = "",customerType="";

    /**
     * Parallel lists filled by getReasonsForRejection. The name at index i is shown in the picker
     * and the code at the same index is the one that gets sent, so both lists must be filled from
     * one parse and kept in the same order and size.
     */
    ArrayList reasonsNameArray = new ArrayList();
    ArrayList reasonsCodeArray = new ArrayList();
    /**
     * reasonOFRejection holds the reason code picked in the reject dialog and is empty on the
     * approve path. jsonResponseData is the cached customer JSON, read once in onCreate and parsed
     * again both by readExistingDataFromService and by editButtonAction.
     */
    String reasonOFRejection = "",jsonResponseData ="";
    /**
     * Stored values of the customer record, copied from ExistingServiceData in
     * readExistingDataFromService. createChangesView overwrites any empty one it displays with
     * "N/A", so after that call those fields no longer hold the raw parsed value.
     */
    String AuthorityTypeId = "", getCity = "", getcustomerName = "", getCustomerType = "", EmailId = "",
            FeesPerPatient = "", Gender = "", Hno = "", HospitalName = "", getLocality = "",
            LocationName = "", MCIRegNo = "", PatientsPerDay = "", Potential = "", PracticeTime = "",
            QualificationName = "", RankNo = "", Specilization = "", Standardvisits = "", Street = "",
            YearsAtLoc = "", mobileNumber = "", recordStatus = "";

    /**
     * Mapped values for the same fields, each compared against its stored counterpart above.
     * mappedAuthorityTypeId chooses the visible action button and is sent in the request, and
     * mappedrecordStatus is sent too. RecommendedMessage fills the notes text or hides it when
     * empty.
     */
    String mappedAuthorityTypeId = "", mappedgetCity = "", mappedgetcustomerName = "", mappedgetCustomerType = "", mappedEmailId = "",
            mappedFeesPerPatient = "", mappedGender = "", mappedHno = "", mappedHospitalName = "", mappedgetLocality = "",
            mappedLocationName = "", mappedMCIRegNo = "", mappedPatientsPerDay = "", mappedPotential = "", mappedPracticeTime = "",
            mappedQualificationName = "", mappedRankNo = "", mappedSpecilization = "", mappedStandardvisits = "", mappedStreet = "",
            mappedYearsAtLoc = "", mappedmobileNumber = "", mappedrecordStatus = "", RecommendedMessage="";

    /**
     * Row labels and row values for the details panel. createCustomerDetails reads them by the
     * same index, and readExistingDataFromService refills both together so their sizes stay
     * matched.
     */
    ArrayList customerDetailsArray = new ArrayList(),customerHeadersArray = new ArrayList();

    /**
     * Assigned in onMapReady and used there to move the camera and add the marker.
     */
    private GoogleMap map;
    /**
     * Marker coordinates parsed from the cached data. They stay 0 when the record has no latitude,
     * and in that case the location button is hidden, so the map is never opened from it with the
     * default point.
     */
    float latitudePoint = 0, longitudePoint = 0;
    /**
     * Marker title and snippet, taken from the mapped customer name and the mapped location name,
     * so the marker labels the updated record.
     */
    String markerTitle = "", markerSnippet = "";
    /**
     * True while either the map panel or the customer details panel is open. onBackPressed reads
     * it to close the panels instead of leaving the screen.
     */
    boolean isMapopen = false;

    /**
     * The order of steps matters. The intent extras must be read before
     * readExistingDataFromService, because it uses customerCode and getlocationName to pick the
     * record. The rejection-reason request is started first and runs in the background, so the
     * reason list can still be empty if the user reaches the reject picker before the reply
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.existing_customer_view_layout);

        Crashlytics.log("ExistingCustomerViewClass > onCreate Login :" + ApplicaitonClass.loginID);

        reasonForRejctionService();

        // getStringExtra yields null for any extra that the launching intent did not supply.
        customerCode = getIntent().getStringExtra("customerCode");
        customerName = getIntent().getStringExtra("customerName");
        selectedReportee = getIntent().getStringExtra("reporteeCode");
        getlocationName = getIntent().getStringExtra("locationName");

        // The record comes from data saved offline under the "ExistingData" key rather than from a
        // fresh request, so this screen shows whatever that cache held when it was opened.
        jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(ExistingCustomerViewClass.this, "ExistingData");

        readExistingDataFromService();

        // The top bar's right button is made visible with the done icon. Its click leads to the
        // same approval confirmation as the approve button.
        final FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_done));

        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topRightButtonAction(v);
            }
        });

        // This runs after the view is built. It hides the soft keyboard only if some view already
        // holds focus at this point.
        hideKeyBoardAndFocusonOtherView();
    }

    /**
     * Asks InputMethodManager to hide the soft keyboard using the window token of the currently
     * focused view. With no focused view there is no token to pass, so the call is skipped and
     * nothing changes.
     */
    private void hideKeyBoardAndFocusonOtherView(){

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handler for the top-right done button. It opens the same confirmation as approveButtonAction
     * with type 1, so YES sends an approval carrying an empty reason.
     */
    public void topRightButtonAction(View view){

        Crashlytics.log("ExistingCustomerViewClass > topRightButtonAction Login :" + ApplicaitonClass.loginID);

        showMessageAlert("Approve",getResources().getString(R.string.approveMessage),1);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {

        Crashlytics.log("ExistingCustomerViewClass > onTaskFisnishGettingData Login :" + ApplicaitonClass.loginID);

        // Only the approve/reject request reports here; the reason list has its own delegate.
        // The result text is not examined. Reaching this callback is enough to show the success
        // message and move to the home screen.
        toastClass.ToastCalled(ExistingCustomerViewClass.this, String.valueOf(getApplicationContext().getResources().getString(R.string.successMessage)));

        openHomeIntent();
    }

    /**
     * This callback does nothing. When the approve/reject request reports no connection, the
     * screen stays open and no toast or home navigation follows.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String requestBody) {
    }

    /**
     * Starts ManagerHomeClass from the application context. It sets no intent flags and does not
     * call finish, so this activity stays below the home screen in the back stack.
     */
    private void openHomeIntent() {

        Intent intent = new Intent(getApplicationContext(), ManagerHomeClass.class);
        startActivity(intent);
    }

    /**
     * A separate MethodExecutor with its own delegate is used here. Without it, the reason-list
     * reply would reach this activity's onTaskFisnishGettingData, which treats any reply as an
     * approve/reject success and leaves for the home screen.
     */
    private void reasonForRejctionService() {

        Crashlytics.log("ExistingCustomerViewClass > reasonForRejctionService Login :" + ApplicaitonClass.loginID);

        // The reply goes to its own delegate and is parsed as the reason list.
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String result) {
                getReasonsForRejection(result);
            }

            // This is left empty, so without a connection the reason lists stay empty and the
            // reject picker later shows no choices.
            @Override
            public void onTaskNoInternetConnection(String link, String requestBody) {
            }
        });

        // The request is built with the fixed argument "M". The reply text is handed unchanged to
        // getReasonsForRejection.
        RejectionListMethodInfo rejectionListMethodInfo = new RejectionListMethodInfo("M");

        methodExecutor.execute(new MethodInfo[]{rejectionListMethodInfo});
    }

    /**
     * Replaces both reason lists with the names and codes parsed from the reply. Clearing first
     * keeps a repeated reply from appending duplicates. The two addAll calls copy from one parser,
     * which keeps name i paired with code i, and showReasonsList relies on that pairing.
     */
    private void getReasonsForRejection(String response) {

        Crashlytics.log("ExistingCustomerViewClass > getReasonsForRejection Login :" + ApplicaitonClass.loginID);

        reasonsCodeArray.clear();
        reasonsNameArray.clear();
        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(response);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);
    }

    /**
     * Shows a non-cancelable single-choice list of reason names and stores the chosen code in
     * reasonOFRejection. The code is cleared on entry, so a pick from an earlier opening is never
     * reused. Example: with names [A, B] and codes [c1, c2], tapping B stores c2, and Done then
     * sends the reject request with c2.
     */
    public void showReasonsList() {

        Crashlytics.log("ExistingCustomerViewClass > showReasonsList ");
        reasonOFRejection = "";

        // setSingleChoiceItems takes an array, so the list is converted here. If the reason reply
        // has not arrived, the array is empty, no row can be picked, and Done sends nothing
        // because the code is still empty.
        CharSequence[] cs = (CharSequence[]) reasonsNameArray.toArray(new CharSequence[reasonsNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Back presses and taps outside do not close the dialog; only Cancel or Done do.
        alert.setCancelable(false);

        TextView text = new TextView(ExistingCustomerViewClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("REASONS FOR REJECTION");
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));

        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        // The checked index of -1 starts with no row selected, so nothing is stored until the user
        // taps a row. Tapping another row replaces the stored code.
        alert.setSingleChoiceItems(cs, -1,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        // item is the row's position in cs, which matches the same position in
                        // reasonsCodeArray because both lists were filled together.
                        reasonOFRejection = reasonsCodeArray.get(item).toString();
                    }
                });

        // Cancel only closes the dialog. No request goes out, and this screen stays open so reject
        // can be tried again.
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        alert.setPositiveButton("Done",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // The request is sent only when a reason code is held. Tapping Done with
                        // nothing picked closes the dialog and sends nothing.
                        if (reasonOFRejection.length() != 0) {

                            // The reject path sends "51" in place of mappedAuthorityTypeId, and
                            // the loaded value is restored once the request is built, so the
                            // approve path sends it unchanged.
                            String authorityTypeRead = mappedAuthorityTypeId;
                            mappedAuthorityTypeId = "51";

                            approveRejectService();
                            mappedAuthorityTypeId = authorityTypeRead;
                        }
                    }
                });
        alert.show();

    }

    /**
     * Parses the cached JSON twice for the record matched by customerCode and getlocationName:
     * once for the stored values and once for the mapped values. It then copies every parsed value
     * into this activity's fields and fills the screen from them. Both parse calls must run before
     * the copies, since the copies read the results that the parses leave on existingServiceData.
     */
    private void readExistingDataFromService(){

        Crashlytics.log("ExistingCustomerViewClass > readExistingDataFromService Login :" + ApplicaitonClass.loginID);

        ExistingServiceData existingServiceData = new ExistingServiceData();

            existingServiceData.getExistingCustomersData(jsonResponseData,customerCode,getlocationName);
            existingServiceData.getMappedCustomersData(jsonResponseData,customerCode,getlocationName);

        // Clearing before addAll keeps a repeated call from appending a second copy of the details
        // rows.
        customerHeadersArray.clear();
        customerDetailsArray.clear();

        customerDetailsArray.addAll(existingServiceData.customerDetailsArray);
        customerHeadersArray.addAll(existingServiceData.customerHeadersArray);

        AuthorityTypeId = existingServiceData.AuthorityTypeId;
        getCity = existingServiceData.getCity;
        getcustomerName = existingServiceData.getcustomerName;
        getCustomerType = existingServiceData.getCustomerType;
        EmailId = existingServiceData.EmailId;
        FeesPerPatient = existingServiceData.FeesPerPatient;
        Gender = existingServiceData.Gender;
        Hno = existingServiceData.Hno;
        HospitalName = existingServiceData.HospitalName;
        getLocality = existingServiceData.getLocality;
        LocationName = existingServiceData.LocationName;
        MCIRegNo = existingServiceData.MCIRegNo;
        PatientsPerDay = existingServiceData.PatientsPerDay;
        Potential = existingServiceData.Potential;
        PracticeTime = existingServiceData.PracticeTime;
        QualificationName = existingServiceData.QualificationName;
        RankNo = existingServiceData.RankNo;
        Specilization = existingServiceData.Specilization;
        Standardvisits = existingServiceData.Standardvisits;
        Street = existingServiceData.Street;
        YearsAtLoc = existingServiceData.YearsAtLoc;
        mobileNumber = existingServiceData.mobileNumber;
        recordStatus = existingServiceData.recordStatus;

        // The mapped set is copied separately from the stored set; createChangesView compares each
        // stored field with its mapped counterpart.
        mappedAuthorityTypeId = existingServiceData.mappedAuthorityTypeId;
        mappedgetCity =existingServiceData.mappedgetCity;
        mappedgetcustomerName = existingServiceData.mappedgetcustomerName;

        mappedgetCustomerType = existingServiceData.mappedgetCustomerType;
        mappedEmailId =existingServiceData.mappedEmailId;
        mappedFeesPerPatient =existingServiceData.mappedFeesPerPatient;
        mappedGender =existingServiceData.mappedGender;
        mappedHno =existingServiceData.mappedHno;
        mappedHospitalName =existingServiceData.mappedHospitalName;
        mappedgetLocality =existingServiceData.mappedgetLocality;
        mappedLocationName =existingServiceData.mappedLocationName;
        mappedMCIRegNo =existingServiceData.mappedMCIRegNo;
        mappedPatientsPerDay =existingServiceData.mappedPatientsPerDay;
        mappedPotential =existingServiceData.mappedPotential;
        mappedPracticeTime =existingServiceData.mappedPracticeTime;
        mappedQualificationName =existingServiceData.mappedQualificationName;
        mappedRankNo =existingServiceData.mappedRankNo;
        mappedSpecilization =existingServiceData.mappedSpecilization;
        mappedStandardvisits =existingServiceData.mappedStandardvisits;
        mappedStreet =existingServiceData.mappedStreet;
        mappedYearsAtLoc =existingServiceData.mappedYearsAtLoc;
        mappedmobileNumber =existingServiceData.mappedmobileNumber;
        mappedrecordStatus =existingServiceData.mappedrecordStatus;
        RecommendedMessage =existingServiceData.RecommendedMessage;

        // The location and customer type boxes show the stored values, not the mapped ones. They
        // are set here, before createChangesView can replace an empty stored location with "N/A".
        FontTextViewClass locationNameEditText = (FontTextViewClass) findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(LocationName);

        FontTextViewClass customerTypeEditText = (FontTextViewClass) findViewById(R.id.customerTypeEditText);
        customerTypeEditText.setText(getCustomerType);

        // The marker uses the mapped name and the mapped location rather than the stored ones.
        markerTitle = existingServiceData.mappedgetcustomerName;
        markerSnippet = existingServiceData.mappedLocationName;

        // An empty latitude means there are no coordinates: the location button is hidden and both
        // points stay 0. A non-empty latitude is parsed with Float.parseFloat, which throws
        // NumberFormatException for non-numeric text. The longitude is parsed under the same
        // check, so it is expected whenever a latitude exists. A float keeps about seven
        // significant digits, so a value such as 17.385044 is held only to roughly the sixth
        // decimal place.
        if(existingServiceData.latitudePoint.length() != 0){
            latitudePoint = Float.parseFloat(existingServiceData.latitudePoint);
            longitudePoint = Float.parseFloat(existingServiceData.longitudePoint);
        } else{
            findViewById(R.id.locationPointButton).setVisibility(View.GONE);
        }
        // The change rows are built only after every stored and mapped field has been assigned
        // above, because each comparison reads both sets.
        createChangesView();

        // The mapped authority type decides which action button is visible. "50" shows approve and
        // hides recommendation, "53" does the reverse, and any other value leaves both buttons at
        // the visibility set in the layout.
        if(mappedAuthorityTypeId.equals("50")){
            findViewById(R.id.aprroveButton).setVisibility(View.VISIBLE);
            findViewById(R.id.recomdationButton).setVisibility(View.GONE);
        } else if(mappedAuthorityTypeId.equals("53")){
            findViewById(R.id.aprroveButton).setVisibility(View.GONE);
            findViewById(R.id.recomdationButton).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the change list. For each compared field whose stored and mapped values differ,
     * ignoring case, it appends three views: a label, the stored value in red, and the mapped
     * value in black. The fields follow the order of the checks below, from getCity to
     * mobileNumber, and the list depends only on which fields differ. Values that match apart from
     * case add nothing, so "Pune" against "PUNE" produces no row.
     */
    private void createChangesView(){

        Crashlytics.log("ExistingCustomerViewClass > createChangesView Login :" + ApplicaitonClass.loginID);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.changesListLayout);
        // Clearing first keeps a second call from stacking duplicate rows under the old ones.
        linearLayout.removeAllViews();

        // A single LayoutParams object, with 20 px side margins and 5 px top and bottom margins,
        // is shared by every label and value view built below.
        LinearLayout.LayoutParams nonUpdateTextParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nonUpdateTextParam.setMargins(20, 5, 20, 5);

        // The notes area is always shown. Within it, the recommended message is filled in when it
        // has text and hidden when it is empty.
        findViewById(R.id.notesLayout).setVisibility(View.VISIBLE);

        if(RecommendedMessage.length() != 0){

            TextView recomendedMessageTextView = (TextView)findViewById(R.id.recomendedMessageTextView);
            recomendedMessageTextView.setText(RecommendedMessage);
        }else {
            findViewById(R.id.recomendedMessageTextView).setVisibility(View.GONE);
        }

        // The top title shows the customer name parsed from the cached data, while the name box
        // below shows the name passed in the intent. The two come from different sources.
        TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
        TopTitle.setText(getcustomerName);
        TopTitle.requestFocus();

        FontTextViewClass customerNameEditText = (FontTextViewClass)findViewById(R.id.customerNameEditText);
        customerNameEditText.setText(customerName);

        // A city row appears only when the values differ. equalsIgnoreCase returns false for a
        // null argument, so a null mapped city also produces a row.
        if (!getCity.equalsIgnoreCase(mappedgetCity)) {

            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.cityHintLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // An empty stored value is shown as "N/A", and the field itself is overwritten, not
            // just the displayed text. Example: a stored "" against a mapped "Pune" differ, so the
            // red box reads N/A and the black box reads Pune.
            if(getCity.length() == 0)
                getCity = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( getCity);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.cityHintLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // The mapped value is shown as it is, with no "N/A" substitute. A mapped value that
            // was emptied therefore leaves a blank black box under the red stored value.
            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText(mappedgetCity);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            // The views are added as label, then stored value, then mapped value, so each changed
            // field reads with the old value above the new one.
            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // Email addresses that differ only in letter case count as equal and add no row.
        if (!EmailId.equalsIgnoreCase(mappedEmailId)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.emailIDLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // As with the city, an empty EmailId is replaced by "N/A" in the field itself before
            // it is displayed.
            if(EmailId.length() == 0)
                EmailId = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( EmailId);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.emailIDLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedEmailId);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // Fees are compared as text, not as numbers, so "500" and "500.0" count as different and
        // add a row.
        if (!FeesPerPatient.equalsIgnoreCase(mappedFeesPerPatient)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.feesPerPatientLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(FeesPerPatient.length() == 0)
                FeesPerPatient = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( FeesPerPatient);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.feesPerPatientLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedFeesPerPatient);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Gender values that differ only in case, such as "Male" and "male", add no row.
        if (!Gender.equalsIgnoreCase(mappedGender)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.genderLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(Gender.length() == 0)
                Gender = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( Gender);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.genderLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedGender);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // Hno is shown under the address label.
        if (!Hno.equalsIgnoreCase(mappedHno)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.customerAddressLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(Hno.length() == 0)
                Hno = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( Hno);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.customerAddressLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedHno);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // An empty stored hospital name is shown as "N/A", and the mapped name is shown in full
        // beneath it.
        if (!HospitalName.equalsIgnoreCase(mappedHospitalName)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.hospitalLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(HospitalName.length() == 0)
                HospitalName = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( HospitalName);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_GRAVITY);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.hospitalLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedHospitalName);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // Locality follows the same rule: it is compared ignoring case, and an empty stored value
        // becomes "N/A".
        if (!getLocality.equalsIgnoreCase(mappedgetLocality)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.localityLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(getLocality.length() == 0)
                getLocality = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( getLocality);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.localityLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedgetLocality);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // LocationName has already filled the location box in readExistingDataFromService. If it
        // was empty, that box stays blank even though this row shows "N/A".
        if (!LocationName.equalsIgnoreCase( mappedLocationName)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.locationLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(LocationName.length() == 0)
                LocationName = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( LocationName);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.locationLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedLocationName);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // Registration numbers are compared as whole strings, so a change in spacing or letter
        // grouping adds a row, while a change only in case does not.
        if (!MCIRegNo.equalsIgnoreCase(mappedMCIRegNo)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.migRegistrationNumberLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(MCIRegNo.length() == 0)
                MCIRegNo = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( MCIRegNo);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.migRegistrationNumberLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedMCIRegNo);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // PatientsPerDay is compared as text, so "20" and "020" count as different.
        if (!PatientsPerDay.equalsIgnoreCase(mappedPatientsPerDay)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.numberOfPatientLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(PatientsPerDay.length() == 0)
                PatientsPerDay = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( PatientsPerDay);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.numberOfPatientLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedPatientsPerDay);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Potential follows the same text comparison, with "N/A" shown for an empty stored value.
        if (!Potential.equalsIgnoreCase( mappedPotential)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.potentialLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(Potential.length() == 0)
                Potential = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText(Potential);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.potentialLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedPotential);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Practice times are compared as whole strings, so a change in spacing or separator alone
        // is enough to add a row.
        if (!PracticeTime.equalsIgnoreCase( mappedPracticeTime)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.practiceTimeLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(PracticeTime.length() == 0)
                PracticeTime = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( PracticeTime);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.practiceTimeLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedPracticeTime);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Qualification names that differ only in letter case add no row.
        if (!QualificationName.equalsIgnoreCase( mappedQualificationName)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.qualificationLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(QualificationName.length() == 0)
                QualificationName = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( QualificationName);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.qualificationLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedQualificationName);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Specilization follows the same rule, and an empty stored value is overwritten with
        // "N/A".
        if (!Specilization.equalsIgnoreCase( mappedSpecilization)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.specializationLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(Specilization.length() == 0)
                Specilization = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText(Specilization);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.specializationLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedSpecilization);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Standardvisits is compared as text, so "4" and "04" count as changed.
        if (!Standardvisits.equalsIgnoreCase( mappedStandardvisits)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.standardVisitsLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(Standardvisits.length() == 0)
                Standardvisits = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( Standardvisits);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.standardVisitsLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedStandardvisits);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Street is compared separately from Hno, so an address can add one row, two rows or none
        // depending on which part changed.
        if (!Street.equalsIgnoreCase( mappedStreet)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.streetHintLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(Street.length() == 0)
                Street = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( Street);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.streetHintLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedStreet);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);
        }

        // YearsAtLoc is compared as text, and an empty stored value becomes "N/A".
        if (!YearsAtLoc.equalsIgnoreCase( mappedYearsAtLoc)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.yearsPracticeAtLocationLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(YearsAtLoc.length() == 0)
                YearsAtLoc = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText( YearsAtLoc);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.yearsPracticeAtLocationLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            updatedtitlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedYearsAtLoc);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }

        // Mobile numbers are compared as plain text. The same number written with and without a
        // leading country code counts as changed and adds a row.
        if (!mobileNumber.equalsIgnoreCase( mappedmobileNumber)) {
            FontTextViewClass titlefontTextViewClass = new FontTextViewClass(this);
            titlefontTextViewClass.setTextColor(Color.BLACK);
            titlefontTextViewClass.setText(getResources().getString(R.string.mobileNumberLabel));
            titlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(titlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            if(mobileNumber.length() == 0)
                mobileNumber = "N/A";

            FontTextViewClass previousfontTextViewClass = new FontTextViewClass(this);
            previousfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            previousfontTextViewClass.setTextColor(Color.RED);
            previousfontTextViewClass.setText(mobileNumber);
            previousfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            previousfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            FontTextViewClass updatedtitlefontTextViewClass = new FontTextViewClass(this);
            updatedtitlefontTextViewClass.setTextColor(Color.BLACK);
            updatedtitlefontTextViewClass.setText("UPDATED " + getResources().getString(R.string.mobileNumberLabel));
            updatedtitlefontTextViewClass.setLayoutParams(nonUpdateTextParam);
            titlefontTextViewClass.setPaintFlags(updatedtitlefontTextViewClass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            FontTextViewClass changedfontTextViewClass = new FontTextViewClass(this);
            changedfontTextViewClass.setBackground(getResources().getDrawable(R.drawable.spinnerstyle));
            changedfontTextViewClass.setTextColor(Color.BLACK);
            changedfontTextViewClass.setText( mappedmobileNumber);
            changedfontTextViewClass.setLayoutParams(nonUpdateTextParam);
            changedfontTextViewClass.setTextAlignment(TEXT_ALIGNMENT_CENTER);

            linearLayout.addView(titlefontTextViewClass);
            linearLayout.addView(previousfontTextViewClass);
            linearLayout.addView(changedfontTextViewClass);

        }
    }

    /**
     * Layout click handler. It shows the approve confirmation with type 1, which clears the reason
     * and sends the request when the user taps YES.
     */
    public void approveButtonAction(View view){

        Crashlytics.log("ExistingCustomerViewClass > approveButtonAction Login :" + ApplicaitonClass.loginID);

        showMessageAlert("Approve",getResources().getString(R.string.approveMessage),1);
    }

    /**
     * Shown when the mapped authority type is "53". It runs the same confirmation and sends the
     * same request as the approve button; the loaded mappedAuthorityTypeId carries the difference
     * in the request.
     */
    public void recomendataionButtonAction(View view){

        Crashlytics.log("ExistingCustomerViewClass > recomendataionButtonAction Login :" + ApplicaitonClass.loginID);

        showMessageAlert("Approve",getResources().getString(R.string.approveMessage),1);
    }

    /**
     * The reject confirmation uses type 0, so YES opens the reason picker instead of sending the
     * request directly.
     */
    public void rejectButtonAction(View view){

        Crashlytics.log("ExistingCustomerViewClass > rejectButtonAction Login :" + ApplicaitonClass.loginID);

        showMessageAlert("Reject", getResources().getString(R.string.rejectMessage), 0);
    }

    /**
     * Sends the approve or reject request built from the current field values, and the reply comes
     * back to this activity's onTaskFisnishGettingData. Callers must set reasonOFRejection first:
     * the approve path clears it, and the reject path sets it from the picker and swaps in its
     * authority type just for this call.
     */
    private void approveRejectService(){

        Crashlytics.log("ExistingCustomerViewClass > approveRejectService Login :" + ApplicaitonClass.loginID);

        // The shared reload flag is set before the request starts, so it stays set whether or not
        // the request succeeds.
        ApplicaitonClass.getDataReload = true;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        // Arguments in order: authority type, customer code, reportee, reason code (empty on the
        // approve path), and the mapped record status.
        ApproveRejectMethodInfo approveRejectMethodInfo = new ApproveRejectMethodInfo(mappedAuthorityTypeId,
                customerCode,selectedReportee,reasonOFRejection,mappedrecordStatus);

        methodExecutor.execute(new MethodInfo[]{approveRejectMethodInfo});

    }

    /**
     * Shows a non-cancelable YES/NO dialog with a centred white-on-black custom title. With type
     * 1, YES clears reasonOFRejection and sends the request at once. Any other type opens the
     * reason picker, where the request is sent only after a reason is chosen. NO just closes the
     * dialog. The listener reads the type parameter, which must stay effectively final.
     */
    public void showMessageAlert(String title,String message,int type){

        Crashlytics.log("ApprovalCustomerViewClass > showMessageAlert ");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        TextView text = new TextView(ExistingCustomerViewClass.this);
        text.setTextColor(Color.WHITE);
        text.setText(title);
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));

        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setMessage(message);

        alert.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        alert.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Clearing the reason here keeps a code left from an earlier reject
                        // attempt out of the approval request.
                        if(type == 1){
                            reasonOFRejection = "";
                            approveRejectService();
                        }else {
                            showReasonsList();
                        }
                    }
                });
        alert.show();
    }

    /**
     * Layout click handler for the location button. readExistingDataFromService hides that button
     * when the record has no latitude.
     */
    public void openMapMarkerAction(View view){

        Crashlytics.log("ExistingCustomerViewClass > openMapMarkerAction Login :" + ApplicaitonClass.loginID);

        loadMapView();
    }

    public void closeMapMarkerAction(View view){

        Crashlytics.log("ExistingCustomerViewClass > closeMapMarkerAction Login :" + ApplicaitonClass.loginID);

        closeMap();
    }

    /**
     * Hides both the map panel and the customer details panel and clears isMapopen, so one back
     * press closes whichever panel is open.
     */
    private void closeMap(){

        Crashlytics.log("ExistingCustomerViewClass > closeMap Login :" + ApplicaitonClass.loginID);

        isMapopen = false;

        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
        findViewById(R.id.customerDetailsLayout).setVisibility(View.GONE);
    }

    /**
     * Shows the map panel and asks the map fragment for its GoogleMap asynchronously; onMapReady
     * places the marker once the map arrives. The layout must hold a MapFragment with the map id,
     * otherwise findFragmentById returns null and the getMapAsync call throws.
     */
    private void loadMapView(){

        Crashlytics.log("ExistingCustomerViewClass > loadMapView Login :" + ApplicaitonClass.loginID);

        isMapopen = true;

        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Moves the camera straight to the stored point at zoom level 18, a close street-level view,
     * and adds a marker titled with the mapped name and location. Without coordinates the point
     * would be (0, 0), but the button that opens the map is hidden in that case.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        Crashlytics.log("ExistingCustomerViewClass > onMapReady Login :" + ApplicaitonClass.loginID);

        map = googleMap;

        if (map != null) {

            LatLng markerPoint = new LatLng(latitudePoint, longitudePoint);

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18.0f));
            map.addMarker(new MarkerOptions().title(markerTitle).snippet(markerSnippet).position(markerPoint));
        }
    }

    /**
     * While a panel is open, back closes it and keeps this activity. Otherwise the default
     * handling runs and the activity finishes.
     */
    @Override
    public void onBackPressed(){

        Crashlytics.log("ExistingCustomerViewClass > onBackPressed Login :" + ApplicaitonClass.loginID);

        if(isMapopen)
            closeMap();
        else
            super.onBackPressed();
    }

    /**
     * Sets isMapopen even though this opens the details panel rather than the map, so that back
     * closes the panel first. The rows are rebuilt each time the panel opens.
     */
    public void showCustomerDetails(View view){

        ApplicaitonClass.crashlyticsLog("ExistingCustomerViewClass", "showCustomerDetails", "");

        isMapopen = true;

        findViewById(R.id.customerDetailsLayout).setVisibility(View.VISIBLE);

        createCustomerDetails();
    }

    /**
     * Builds a centred title and then one label/value row per header, each followed by a 1 px
     * black divider. Text size follows screen width: up to 540 gives 15, 541 to 1100 gives 20, and
     * anything wider gives 30, so a width of 720 gives 20. The loop reads customerDetailsArray at
     * each header index, so it needs at least as many details as headers.
     */
    private void createCustomerDetails(){

        ApplicaitonClass.crashlyticsLog("ExistingCustomerViewClass", "createCustomerDetails", "");

        int font = 15;

        if (ApplicaitonClass.screenWidth  == 540) {
            font = 15;
        }else if(ApplicaitonClass.screenWidth  <= 540) {
            font = 15;
        }else if(ApplicaitonClass.screenWidth  <= 1100) {
            font = 20;
        }else {
            font = 30;
        }

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.detailsLayout);
        // Clearing first keeps repeated openings from stacking duplicate rows.
        linearLayout.removeAllViews();

        TextView titleText = new TextView(this);
        titleText.setText("CUSTOMER DETAILS");
        titleText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleText.setPadding(5, 10, 0, 5);
        titleText.setTextSize(font);

        linearLayout.addView(titleText);

        for (int i = 0; i < customerHeadersArray.size(); i++) {

            LinearLayout linearLayout1 = new LinearLayout(this);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

            TextView txFieldLabel = new TextView(this);
            txFieldLabel.setText(customerHeadersArray.get(i).toString());
            txFieldLabel.setTextColor(getResources().getColor(R.color.colorTopBar));
            // Label and value both fill the row with weight 2, so they split its width equally.
            txFieldLabel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            txFieldLabel.setPadding(5, 5, 0, 5);
            txFieldLabel.setTextSize(font);
            linearLayout1.addView(txFieldLabel);

            TextView txSample = new TextView(this);
            // The value is prefixed with " : " so that each row reads label : value.
            txSample.setText(" : " + customerDetailsArray.get(i).toString());
            txSample.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
            txSample.setPadding(5, 5, 0, 5);
            txSample.setTextSize(font);

            linearLayout1.addView(txSample);

            linearLayout.addView(linearLayout1);

            View view = new View(this);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
            view.setBackgroundColor(Color.parseColor("#000000"));
            linearLayout.addView(view);
        }
    }

    /**
     * Hides only the details panel and clears isMapopen.
     */
    public void closeDetailsAction(View view){

        ApplicaitonClass.crashlyticsLog("ExistingCustomerViewClass", "closeDetailsAction", "");

        isMapopen = false;

        findViewById(R.id.customerDetailsLayout).setVisibility(View.GONE);
    }

    /**
     * Parses the edit data of the same cached record, chosen by customerCode and getlocationName,
     * and then opens ManagerEditCustomerClass. The intent carries no extras.
     */
    public void editButtonAction(View view){

        ExistingServiceData existingServiceData = new ExistingServiceData();
        existingServiceData.getEditCustomersData(jsonResponseData,customerCode,getlocationName);

        Intent act2 = new Intent(getApplicationContext(), ManagerEditCustomerClass.class);
        startActivity(act2);
    }
}
