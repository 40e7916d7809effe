/*
 * Shows one other-work entry passed in through Intent extras and lets the manager approve or
 * reject it with a server post. onCreate fills the views, starts loading the rejection reasons
 * under a private delegate, and picks the authority type from the status. Approve goes through a
 * YES/NO confirm straight to approveRejectService. Reject goes through the same confirm, then the
 * reason picker, which switches the authority type before posting. The activity's own
 * onTaskFisnishGettingData only sees the post's answer; on it, it shows a success toast and closes
 * the screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.MethodInfos.OtherWorkApprovalPostMethodInfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;

import java.util.ArrayList;

public class OtherWorkTypeApprovalView extends Activity implements MethodExecutor.TaskDelegate {

    FontTextViewClass statusApproval;
    Button worktypeButton,durationTypeeButton,locationButton,reportedDateButton;
    ToastClass toastClass = new ToastClass();
    /**
     * Tells onTaskFisnishGettingData which request answered. 1 means the approve/reject post; the
     * rejection reason list has its own delegate.
     */
    int serviceCount = 0;
    /**
     * Parallel lists filled together from one parse of the reason response: the name at an index
     * is shown in the picker, and the code at the same index is what gets posted.
     */
    ArrayList reasonsNameArray = new ArrayList(), reasonsCodeArray = new ArrayList();
    /**
     * reasonOFRejection stays empty until a reason is tapped. AuthorityTypeId is set in onCreate
     * and is overwritten with 51 by the reason picker before a rejection post.
     */
    String reasonOFRejection = "",AuthorityTypeId = "";

    /**
     * Filled from the Intent extras that the list screen's approvalActivity puts on each row tap,
     * where all nine keys are set.
     */
    public String employeeName = "", employeeCode = "", DurationType = "", OID = "",
            RecFrom = "", ReportedDate = "", SLName = "", Status = "", VisitType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherwork_approval_view_layout);
        Crashlytics.log("OtherWorkTypeApprovalView > onCreate Login :"+ApplicaitonClass.loginID);
        DurationType = getIntent().getStringExtra("DurationType");
        OID = getIntent().getStringExtra("OID");
        RecFrom = getIntent().getStringExtra("RecFrom");
        ReportedDate = getIntent().getStringExtra("ReportedDate");
        SLName = getIntent().getStringExtra("SLName");
        Status = getIntent().getStringExtra("Status");
        VisitType = getIntent().getStringExtra("VisitType");
        employeeName = getIntent().getStringExtra("EmployeeName");
        employeeCode = getIntent().getStringExtra("EmployeeCode");

        TextView  TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(employeeName);
        TopTitle.requestFocus();

        statusApproval = (FontTextViewClass) findViewById(R.id.statusApproval);
        worktypeButton = (Button) findViewById(R.id.worktypeButton);
        durationTypeeButton = (Button) findViewById(R.id.durationTypeeButton);
        locationButton = (Button) findViewById(R.id.locationButton);
        reportedDateButton = (Button) findViewById(R.id.reportedDateButton);
        statusApproval.setText(Status);
        worktypeButton.setText(VisitType);
        durationTypeeButton.setText(DurationType);
        locationButton.setText(SLName);
        reportedDateButton.setText(ReportedDate);

        // Rows for an empty duration or location are hidden rather than shown blank; because of
        // the trim, whitespace-only values count as empty too.
        if(DurationType.trim().length()==0){
            findViewById(R.id.durationLayout).setVisibility(View.GONE);
        }

        if(SLName.trim().length()==0){
            findViewById(R.id.locationLayout).setVisibility(View.GONE);
        }

        // The reason list is loaded up front so it is ready if the user later rejects. Its answer
        // goes to a separate delegate and does not depend on serviceCount.
        reasonForRejctionService();
        // The match ignores case, so "recommend" also gives 53; any other status, including empty,
        // gives 50. A direct approval posts whichever value is set here.
        if (Status.equalsIgnoreCase("Recommend")) {
            AuthorityTypeId = "53";
        } else {
            AuthorityTypeId = "50";
        }
    }

    /**
     * Uses its own anonymous delegate, so this response goes to getReasonsForRejection and not to
     * the activity's onTaskFisnishGettingData. A no-connection callback is ignored, which leaves
     * the reason lists empty.
     */
    private void reasonForRejctionService() {
        Crashlytics.log("OtherWorkTypeApprovalView > reasonForRejctionService  Login :"+ApplicaitonClass.loginID);
        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeApprovalView.this);
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String output) {
                getReasonsForRejection(output);
            }

            @Override
            public void onTaskNoInternetConnection(String link, String requestData) {
            }
        });
        MethodInfo rejectionServerMethodInfo = new RejectionListMethodInfo("OW");
        methodExecutor.execute(new MethodInfo[]{rejectionServerMethodInfo});
    }

    /**
     * Both lists are cleared before adding, so a repeated response replaces the old reasons rather
     * than appending to them. Names and codes come from the same service object, which keeps their
     * indexes paired.
     */
    private void getReasonsForRejection(String jsonresponsloc) {
        Crashlytics.log("OtherWorkTypeApprovalView > getReasonsForRejection  Login :"+ApplicaitonClass.loginID);
        reasonsCodeArray.clear();
        reasonsNameArray.clear();
        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(jsonresponsloc);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);
    }

    /**
     * Builds a non-cancelable single-choice dialog from the reason names. Tapping an item only
     * records the matching code; nothing is sent until Done. If the reasons never loaded, the
     * dialog has no items, and Done posts nothing unless a reason was kept from an earlier pick.
     */
    public void showReasonsList() {
        Crashlytics.log("OtherWorkTypeApprovalView > showReasonsList ");
        CharSequence[] choice = (CharSequence[]) reasonsNameArray.toArray(new CharSequence[(reasonsNameArray.size())]);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(Boolean.FALSE);
        final TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("REASONS FOR REJECTION");
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        // -1 means no item starts checked, so pressing Done without a tap leaves reasonOFRejection
        // as it was.
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row. Reading the code list at that index relies on both
                // lists being filled in the same order.
                reasonOFRejection = reasonsCodeArray.get(which).toString();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // With no reason chosen, Done just closes the dialog and nothing is posted. With a
                // reason, the post carries 51 instead of the value chosen in onCreate.
                if (reasonOFRejection.length() != 0) {
                    AuthorityTypeId = "51";
                    approveRejectService();
                }
            }
        });
        alert.show();
    }

    /**
     * type 1 posts directly with the AuthorityTypeId chosen in onCreate. Any other type opens the
     * reason picker, which posts only after a reason is chosen. NO only closes the dialog.
     */
    public void showMessageAlert(String title, String Message, final int type) {
        Crashlytics.log("OtherWorkTypeApprovalView > showMessageAlert ");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(Boolean.FALSE);
        final TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText(title);
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage(Message);
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (type == 1) {
                    //1 BECAUSE NO NEED TO CHOOSE REASON SCREEN
                    approveRejectService();
                } else {
                    showReasonsList();
                }
            }
        });
        alert.show();
    }

    @Override
    public void onTaskFisnishGettingData(String output) {
        Crashlytics.log("OtherWorkTypeApprovalView > onTaskFisnishGettingData  Login :"+ApplicaitonClass.loginID);
        // serviceCount becomes 1 only in approveRejectService, so this branch runs once the post
        // returns. The output text is not read; the screen closes and the list screen reloads in
        // its onResume.
        if (serviceCount == 1) {
            toastClass.ToastCalled(this, String.valueOf(getApplicationContext().getResources().getString(R.string.successMessage)));
            finish();
        }
    }
    @Override
    public void onTaskNoInternetConnection(String link, String requestData) {
    }

    private void openHomeIntent() {
        Intent intent = new Intent(getApplicationContext(), ManagerHomeClass.class);
        startActivity(intent);
    }

    public void approveButtonAction(View view) {
        // type 1 skips the reason picker.
        showMessageAlert("Approve", getResources().getString(R.string.approveOWMessage), 1);
    }

    public void rejectButtonAction(View view) {
        // type 0 routes YES to the reason picker rather than posting.
        showMessageAlert("Reject", getResources().getString(R.string.rejectOWMessage), 0);
    }

    private void approveRejectService() {
        Crashlytics.log("OtherWorkTypeApprovalView > approveRejectService  Login :"+ApplicaitonClass.loginID);
        // Set before execute so the response reaches the success branch.
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(OtherWorkTypeApprovalView.this);
        methodExecutor.setDelegate(OtherWorkTypeApprovalView.this);
        // OID, RecFrom, AuthorityTypeId and reasonOFRejection are sent as they stand at call time.
        MethodInfo approvalPostMethodInfo = new OtherWorkApprovalPostMethodInfo(OID, RecFrom, AuthorityTypeId, reasonOFRejection);
        methodExecutor.execute(new MethodInfo[]{approvalPostMethodInfo});
    }


}
