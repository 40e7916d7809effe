/*
 * Displays five customer-approval counts for a manager and opens the matching approval list when a
 * count is tapped. Each onResume registers this screen as a location delegate and starts a
 * MethodExecutor request built from ApprovalReporteeMethodInfo. The result comes back through
 * onTaskFisnishGettingData, which stores the raw response for offline use and parses it with
 * ApprovalReporteeService into the five text views. The five action methods then read those views'
 * text to decide whether to start ApprovalCustomersListClass, passing a position code.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.LocationGetTaskDelegate;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.ApprovalReporteeMethodInfo;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

public class ManagerApprovalsClass extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate {
    /**
     * Besides display, each view's text is compared against "0" to decide whether its action
     * method navigates.
     */
    FontTextViewClass newCustomersCount, mappedCustomersCount, secondaryLocationCount, newLocationCount, deactivateCustomersCount;
    ToastClass toastClass = new ToastClass();
    /**
     * Reset to 0 before each request; a response is processed only while it is 0.
     */
    int serviceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold these ids as FontTextViewClass views, or the casts below throw
        // ClassCastException.
        setContentView(R.layout.customer_approval_layout);

        ((TextView) (findViewById(R.id.TopTitle))).setText("Customers Approval");
        Crashlytics.log("ManagerApprovalsClass > onCreate  Login :" + ApplicaitonClass.loginID);
        newCustomersCount = (FontTextViewClass) findViewById(R.id.newCustomersCount);
        mappedCustomersCount = (FontTextViewClass) findViewById(R.id.mappedCustomersCount);
        deactivateCustomersCount = (FontTextViewClass) findViewById(R.id.deactivateCustomersCount);
        secondaryLocationCount = (FontTextViewClass) findViewById(R.id.secondaryLocationCount);
        newLocationCount = (FontTextViewClass) findViewById(R.id.newLocationCount);
        ApplicaitonClass.checkInternetAccess(this);
    }

    private void getApprovalReporteeService() {
        Crashlytics.log("ManagerApprovalsClass > getApprovalReporteeService  Login :" + ApplicaitonClass.loginID);
        // Reset before each request so the response it produces passes the check in
        // onTaskFisnishGettingData.
        serviceCount = 0;
        MethodExecutor myTask = new MethodExecutor(this);

        myTask.setDelegate(this);
        ApprovalReporteeMethodInfo methodInfo = new ApprovalReporteeMethodInfo();
        // execute runs asynchronously; the result arrives later in onTaskFisnishGettingData.
        myTask.execute(new MethodInfo[]{methodInfo});
    }

    @Override
    protected void onResume() {
        super.onResume();
        Crashlytics.log("ManagerApprovalsClass > onResume  Login :" + ApplicaitonClass.loginID);
        // onResume runs after onCreate and on every return to this screen, so the counts are
        // requested again each time it becomes visible.
        loadLocationDelegate();
        getApprovalReporteeService();
    }

    @Override
    public void onTaskFisnishGettingData(String response) {
        Crashlytics.log("ManagerApprovalsClass > onTaskFisnishGettingData  Login :" + ApplicaitonClass.loginID);
        if (serviceCount == 0) {
            // The raw response is stored under the key "approvalList" before parsing.
            ApplicaitonClass.insertServiceDataForOffline(this, response, "approvalList");
            readApprovalCounts(response);
        }
    }

    /**
     * Nothing happens when there is no connection; the views keep their earlier text, which is the
     * layout's text on the first visit.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String requestBody) {
    }

    private void readApprovalCounts(String response) {
        Crashlytics.log("ManagerApprovalsClass > readApprovalCounts  Login :" + ApplicaitonClass.loginID);
        ApprovalReporteeService approvalReporteeService = new ApprovalReporteeService();
        // Two passes over the same response: one fills the per-type totals, the other the
        // secondary-location total.
        approvalReporteeService.readTotalCountsByType(response);
        approvalReporteeService.readSecondaryTotalCounts(response);
        // "" + int turns a count into text; for example, 3 becomes "3", which the action methods
        // compare against "0". The mapped view shows the existing-customer total.
        newCustomersCount.setText("" + approvalReporteeService.totalNewCustomerCount);
        mappedCustomersCount.setText("" + approvalReporteeService.totalExistingCustomerCount);
        deactivateCustomersCount.setText("" + approvalReporteeService.totalDeactivatedCustomerCount);
        secondaryLocationCount.setText("" + approvalReporteeService.secondaryLocationsCustomerCount);
        newLocationCount.setText("" + approvalReporteeService.totalNewLocationCount);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    private void loadLocationDelegate() {
        Crashlytics.log("ManagerApprovalsClass > displayImageViewInLargeMode Login :" + ApplicaitonClass.loginID);
        // The task object is not kept; only the delegate registration is made.
        LocationGetTaskDelegate myTask = new LocationGetTaskDelegate(this);
        myTask.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        Crashlytics.log("ManagerApprovalsClass > displayImageViewInLargeMode Login :" + ApplicaitonClass.loginID);

    }

    public void newCustomerApprovalAction(View view) {
        // Only the exact text "0" blocks navigation, so any other text, including the layout's
        // initial text, lets it through.
        if (!newCustomersCount.getText().toString().equals("0")) {
            Intent approvalCustomers = new Intent(getApplicationContext(), ApprovalCustomersListClass.class);
            // "N" goes with the new-customers count.
            approvalCustomers.putExtra("position", "N");
            startActivity(approvalCustomers);
        }
    }

    public void newLocationApprovalAction(View view) {
        if (!newLocationCount.getText().toString().equals("0")) {
            Intent approvalCustomers = new Intent(getApplicationContext(), ApprovalCustomersListClass.class);
            // "NL" goes with the new-location count.
            approvalCustomers.putExtra("position", "NL");
            startActivity(approvalCustomers);
        }
    }

    public void modifiedCustomerApprovalAction(View view) {
        if (!mappedCustomersCount.getText().toString().equals("0")) {
            Intent approvalCustomers = new Intent(getApplicationContext(), ApprovalCustomersListClass.class);
            // "E" goes with the mapped count, which shows the existing-customer total.
            approvalCustomers.putExtra("position", "E");
            startActivity(approvalCustomers);
        }
    }

    public void deactivationCustomerApprovalAction(View view) {
        if (!deactivateCustomersCount.getText().toString().equals("0")) {
            Intent approvalCustomers = new Intent(getApplicationContext(), ApprovalCustomersListClass.class);
            // "U" goes with the deactivated-customer count.
            approvalCustomers.putExtra("position", "U");
            startActivity(approvalCustomers);
        }
    }

    public void reportingLocationsCustomerApprovalAction(View view) {
        if (!secondaryLocationCount.getText().toString().equals("0")) {
            Intent approvalCustomers = new Intent(getApplicationContext(), ApprovalCustomersListClass.class);
            // "SL" goes with the secondary-location count.
            approvalCustomers.putExtra("position", "SL");
            startActivity(approvalCustomers);
        }
    }

}
