/*
 * Fills a customer form from values held in ApplicaitonClass and lets the user deactivate that
 * customer with a chosen reason. onCreate fills the form and requests the reason list. When that
 * reply comes back it is parsed and the deactivated-customer list is requested, which can hide the
 * deactivate button. The button opens a single-choice dialog, and Done with a picked reason posts
 * a one-element JSON array. A reply of "1" opens the home screen. The dialog shows no choices
 * until the reason reply has been parsed.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.HomeClass;
import com.dornetec.kristabApp.JsonServices.DeactivatedGetService;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.DeactivateCustomerPostMethodInfo;
import com.dornetec.kristabApp.MethodInfos.DeactivatedGetMethodInfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the selected customer's details and lets the user deactivate it with a reason. The
 * reasons request and the post share this activity as delegate, so readServiceCount records which
 * response is expected next; the deactivated list has its own delegate.
 */
public class DeactivateViewClass extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * 1 = reasons list, 0 = deactivation post result. Each request sets it before executing.
     */
    int readServiceCount = 0;
    /**
     * One toast helper is reused for both the success message and the failure message after a
     * post.
     */
    ToastClass toastClass = new ToastClass();


    //UnMapping Data
    String customerCode = "";
    /**
     * These fields are copied from the static customer values in ApplicaitonClass in onCreate, and
     * the post body is built from them.
     */
    String customerName = "";
    String locationCode = "";
    String locationName = "";
    String customerType = "";
    /**
     * onCreate resets this to false before its check, so that check never hides the button;
     * checkUnMappedList hides it without touching this flag.
     */
    boolean isAlreadyUnMapped = false;
    /**
     * These two lists run in parallel: the name at index i belongs to the code at index i.
     * getReasonsForRejection fills both in the same order, and the dialog shows names but stores
     * the code.
     */
    ArrayList reasonsNameArray = new ArrayList();
    ArrayList reasonsCodeArray = new ArrayList();
    /**
     * Holds the reason code picked in the dialog. It is emptied each time the dialog opens, and
     * Done posts only when a pick has set it again.
     */
    String reasonOFRejection = "";
    /**
     * Customer codes from the most recent deactivated-list reply; each reply replaces the earlier
     * contents.
     */
    ArrayList deactivatedCodesArray = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deactivate_customer_layout);
        TextView topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(R.string.deactivateCustomerTitle);

        Crashlytics.log("DeactivateViewClass > onCreate Login :" + ApplicaitonClass.loginID);
        // The reason request starts before the form is filled and sets readServiceCount to 1, so
        // its reply is parsed as the reason list.
        reasonForRejctionService();

        // The mapped label depends only on whether the global latitude string is non-empty, not on
        // this customer's own fields.
        if (ApplicaitonClass.latitudeString.length() != 0) {
            ((FontTextViewClass) findViewById(R.id.mappedNotMappedLabel)).setText("Customer Mapped");
        } else {
            ((FontTextViewClass) findViewById(R.id.mappedNotMappedLabel)).setText("Customer Not Mapped");
        }


        customerCode = ApplicaitonClass.CustomerCode;
        customerName = ApplicaitonClass.CustomerName;
        locationCode = ApplicaitonClass.CustomerLocationCode;
        locationName = ApplicaitonClass.CustomerLocation;
        customerType = ApplicaitonClass.CustomerType;
        isAlreadyUnMapped = false;


// customer details
        EditText customerNameEditText = (EditText) findViewById(R.id.customerNameEditText);
        customerNameEditText.setText(customerName);
        EditText locationNameEditText = (EditText) findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(locationName);
        EditText specializationEditText = (EditText) findViewById(R.id.specializationEditText);
        specializationEditText.setText(ApplicaitonClass.specialization);
        EditText potentialEditText = (EditText) findViewById(R.id.potentialEditText);
        potentialEditText.setText(ApplicaitonClass.potential);
        EditText qualificationEditText = (EditText) findViewById(R.id.qualificationEditText);
        qualificationEditText.setText(ApplicaitonClass.qualification);
        EditText standardVisitsEditText = (EditText) findViewById(R.id.standardVisitsEditText);
        standardVisitsEditText.setText(ApplicaitonClass.standardVisits);
        String locationData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.tbeLocationsDataCall);
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getChemistBasedOnDoctors(locationData, locationName, customerName);
        EditText pendingAmountEditText = (EditText) findViewById(R.id.pendingAmountEditText);
        pendingAmountEditText.setText(ApplicaitonClass.pendingAmount);

        // The qualification row is shown only when the flag is exactly 1; any other value hides
        // both the label and the field.
        if (ApplicaitonClass.isQualificationRequired == 1) {
            findViewById(R.id.qualificationLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.qualificationEditText).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.qualificationLabel).setVisibility(View.GONE);
            findViewById(R.id.qualificationEditText).setVisibility(View.GONE);
        }
        // isAlreadyUnMapped was set to false above, so the button is actually hidden later, when
        // the deactivated list arrives.
        if (isAlreadyUnMapped) {
            findViewById(R.id.unmappButton).setVisibility(View.GONE);
            findViewById(R.id.isAlreadyUnMappedLabel).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a View so it can act as a click handler; all it does is open the reason dialog.
     */
    public void unmappButtonAction(View view) {
        showReasonsList();
    }

    //Post Service
    private void postDataForUnMapping() {
        Crashlytics.log("DeactivateViewClass > postDataForUnMapping Login :" + ApplicaitonClass.loginID);
        JSONArray postDataArray = createPostJson();
        unMappingPostMethodInfo(postDataArray);
    }

    /**
     * Builds a one-element array holding a single object with the employee, customer, location,
     * reason code and type fields. If put throws, the fields added so far stay in the object, and
     * the object is still added and posted.
     */
    private JSONArray createPostJson() {
        Crashlytics.log("DeactivateViewClass > createPostJson Login :" + ApplicaitonClass.loginID);
        JSONArray postDataArray = new JSONArray();
        JSONObject postDataObject = new JSONObject();
        try {
            postDataObject.put("EmpId", ApplicaitonClass.loginID);
            postDataObject.put("CustomerCode", customerCode);
            postDataObject.put("SLCode", locationCode);
            postDataObject.put("reasonID", reasonOFRejection);
            postDataObject.put("customerType", customerType);
            postDataObject.put("customerTypeID",ApplicaitonClass.CustomerTypeID);

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // This sits outside the try, so the array always holds the object, even when it is only
        // partly filled.
        postDataArray.put(postDataObject);
        return postDataArray;
    }

    private void unMappingPostMethodInfo(JSONArray postDataArray) {
        Crashlytics.log("DeactivateViewClass > unMappingPostMethodInfo Login :" + ApplicaitonClass.loginID);
        // Set to 0 before execute, so the shared callback handles the reply as the result of the
        // post.
        readServiceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        DeactivateCustomerPostMethodInfo postMethodInfo = new DeactivateCustomerPostMethodInfo(postDataArray);
        methodExecutor.execute(postMethodInfo);
    }

    /**
     * Branches on readServiceCount. A value of 1 parses the reasons and then starts the
     * deactivated-list request, 0 handles the post reply, and any other value is ignored.
     */
    @Override
    public void onTaskFisnishGettingData(String returnData) {
        Crashlytics.log("DeactivateViewClass > onTaskFisnishGettingData Login :" + ApplicaitonClass.loginID);
        if (readServiceCount == 1) {
            getReasonsForRejection(returnData);
            // Runs only after the reasons are parsed, so the two GET requests happen one after the
            // other, never at the same time.
            getDeactivatedListData();
        } else if (readServiceCount == 0) {
            // Reached only after a post: only the literal reply "1" shows success and opens the
            // home screen with loadHomeNow set. Any other reply shows a message and the screen
            // stays.
            if (returnData.equals("1")) {
                toastClass.ToastCalled(this, getResources().getString(R.string.successUnMappMessage));
                openDashBoardIntent();
            } else {
                toastClass.ToastCalled(this, "Failed to Save Data");
            }
        }
    }

    /**
     * Left empty: with no connection the user sees no message and readServiceCount keeps its last
     * value.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String requestBody) {

    }

    private void openDashBoardIntent() {
        // The flag is set before the home screen starts, so it is already set when that screen
        // starts; this activity is not finished here.
        ApplicaitonClass.loadHomeNow = true;
        Intent openDashboardIntent = new Intent(getApplicationContext(), HomeClass.class);
        startActivity(openDashboardIntent);
    }

    //************************ Get List of Deactivated Customers
    private void getDeactivatedListData() {
        // The response to this request goes to checkUnMappedList through its own delegate, so a
        // post sent meanwhile keeps its own result.
        DeactivatedGetMethodInfo getMethodInfo = new DeactivatedGetMethodInfo("");
        MethodExecutor methodExecutor = new MethodExecutor(this);
        // An anonymous delegate keeps this reply away from onTaskFisnishGettingData, whose
        // readServiceCount branches would otherwise mistake it for a post result.
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String result) {
                checkUnMappedList(result);
            }

            @Override
            public void onTaskNoInternetConnection(String link, String requestBody) {
            }
        });
        methodExecutor.execute(getMethodInfo);

    }

    private void reasonForRejctionService() {
        // Set before execute so the reply goes to the reason-parsing branch.
        readServiceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        RejectionListMethodInfo rejectionListMethodInfo = new RejectionListMethodInfo("D");
        methodExecutor.execute(rejectionListMethodInfo);
    }

    private void getReasonsForRejection(String JsonData) {
        // Both lists are cleared first, so a second reply replaces the reasons instead of adding
        // to them.
        reasonsCodeArray.clear();
        reasonsNameArray.clear();
        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(JsonData);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);
    }


    public void showReasonsList() {
        Crashlytics.log("DeactivateViewClass > showReasonsList ");
        // Clearing the earlier pick means Done on an untouched dialog posts nothing.
        reasonOFRejection = "";
        // The list is untyped, so the array from toArray needs a cast. If no reasons have loaded
        // yet, the array is empty and the dialog shows no items.
        final CharSequence[] choice = (CharSequence[]) reasonsNameArray.toArray(new CharSequence[reasonsNameArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(DeactivateViewClass.this);
        // Back presses and taps outside do not close the dialog, so it ends only through Cancel or
        // Done.
        alert.setCancelable(false);
        TextView title = new TextView(DeactivateViewClass.this);
        title.setTextColor(Color.WHITE);
        title.setText("REASONS FOR DEACTIVATION");
        title.setBackgroundColor(getResources().getColor(R.color.blackColor));
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(title);

        // Passing -1 starts the dialog with nothing checked. The index of the tapped item selects
        // the code at the same position: tapping the third name (which = 2) stores
        // reasonsCodeArray.get(2).
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reasonOFRejection = reasonsCodeArray.get(which).toString();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The dialog closes on Done either way; with no reason picked, nothing is posted
                // and no message is shown.
                if (reasonOFRejection.length() != 0) {
                    postDataForUnMapping();
                }
            }
        });
        alert.show();
    }

    /**
     * Parses the reply, keeps its customer codes, and checks for this customer. contains uses
     * equals, so an entry matches only when it equals customerCode exactly. On a match the button
     * is hidden, the label is shown, and the method returns true.
     */
    private boolean checkUnMappedList(String JsonData) {
        Crashlytics.log("DeactivateViewClass > checkUnMappedList Login :" + ApplicaitonClass.loginID);
        deactivatedCodesArray.clear();
        DeactivatedGetService deactivatedGetService = new DeactivatedGetService();
        deactivatedGetService.getUnMappedList(JsonData);
        deactivatedCodesArray.addAll(deactivatedGetService.customerCodeArray);

        if (deactivatedCodesArray.contains(customerCode)) {
            findViewById(R.id.unmappButton).setVisibility(View.GONE);
            findViewById(R.id.isAlreadyUnMappedLabel).setVisibility(View.VISIBLE);
            return true;
        }

        return false;
    }


}
