/*
 * Shows the details of one other-work entry, all taken from Intent extras, and lets the user
 * resubmit it. onCreate fills the labels and hides the duration, location and comment rows when
 * their values are empty. It shows the rejection section, with an empty reason field, only when
 * the Type extra is "2". reSubmitAction sends the entry's OID and RecFrom with the trimmed reason
 * through MethodExecutor. On the success callback this Activity sets ApplicaitonClass.pageToLoad
 * to 1, shows a success toast and closes.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetec.kristabApp.MethodInfos.OtherWorktypeReSubmitMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;

public class OtherWorkHistoryView extends Activity implements MethodExecutor.TaskDelegate {
    
    FontTextViewClass statusApproval;
    ToastClass toastClass=new ToastClass();
    int serviceCount=0;
    Button worktypeButton;
    Button durationTypeeButton;
    Button locationButton;
    Button reportedDateButton;
    Button commentsButton;
    EditText reasonEdittext;
    
    public String employeeName="";
    public String employeeCode="";
    public String DurationType = "";
    /**
     * OID and RecFrom are not shown on screen; they identify the entry when reSubmitAction sends
     * it back.
     */
    public String OID = "";
    public String RecFrom = "";
    public String ReportedDate = "";
    public String SLName = "";// Location name
    public String Status = "";
    public String VisitType = "";
    String comment="";
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherwork_view_layout);
        Crashlytics.log("OtherWorkHistoryView > onCreate Login :" + ApplicaitonClass.loginID);

        // getStringExtra returns null for a key that is absent, so the DurationType, SLName and
        // Type extras must be sent, or the length and equalsIgnoreCase calls below fail.
        DurationType = getIntent().getStringExtra("DurationType");
        OID = getIntent().getStringExtra("OID");
        RecFrom = getIntent().getStringExtra("RecFrom");
        ReportedDate = getIntent().getStringExtra("ReportedDate");
        SLName = getIntent().getStringExtra("SLName");
        Status = getIntent().getStringExtra("Status");
        VisitType = getIntent().getStringExtra("VisitType");
        employeeName = getIntent().getStringExtra("EmployeeName");
        employeeCode = getIntent().getStringExtra("EmployeeCode");
        comment = getIntent().getStringExtra("comment");

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(employeeName);
        TopTitle.requestFocus();

        statusApproval= (FontTextViewClass)findViewById(R.id.statusApproval);
        worktypeButton= (Button) findViewById(R.id.worktypeButton);
        durationTypeeButton= (Button) findViewById(R.id.durationTypeeButton);
        locationButton= (Button) findViewById(R.id.locationButton);
        reportedDateButton= (Button) findViewById(R.id.reportedDateButton);
        commentsButton= (Button) findViewById(R.id.commentsButton);
        reasonEdittext=(EditText) findViewById(R.id.reasonEdittext);

        statusApproval.setText(Status);
        worktypeButton.setText(VisitType);
        durationTypeeButton.setText(DurationType);
        locationButton.setText(SLName);
        reportedDateButton.setText(ReportedDate);
        commentsButton.setText(comment);

        if(DurationType.length()==0) {
            durationTypeeButton.setVisibility(View.GONE);
            findViewById(R.id.durationTypeLayout).setVisibility(View.GONE);
        }
        if(SLName.length()==0) {
            locationButton.setVisibility(View.GONE);
            findViewById(R.id.locationLayout).setVisibility(View.GONE);
        }
        // Checks the button's own text length, which was set from the comment extra just above.
        if(commentsButton.length()==0) {
            commentsButton.setVisibility(View.GONE);
            findViewById(R.id.commentsLayout).setVisibility(View.GONE);
        }

        // Type "2" (in any case) is the only value that shows the rejection section, and its
        // reason field is cleared first.
        if(getIntent().getStringExtra("Type").equalsIgnoreCase("2")) {
            reasonEdittext.setText("");
            findViewById(R.id.rejectDisplayLayout).setVisibility(View.VISIBLE);
        } else{
            findViewById(R.id.rejectDisplayLayout).setVisibility(View.GONE);
        }

    }

    @Override
    public void onTaskFisnishGettingData(String result) {

        Crashlytics.log("OtherWorkHistoryView > onTaskFisnishGettingData  Login :" + ApplicaitonClass.loginID);
        // Sets the shared pageToLoad flag to 1 before showing the toast and closing.
        ApplicaitonClass.pageToLoad = 1;
        toastClass.ToastCalled(this,String.valueOf(getApplicationContext().getResources().getString(R.string.successMessage)));
        finish();
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    private void openHomeIntent(){
        Intent intent=new Intent(getApplicationContext(),ManagerHomeClass.class);
        startActivity(intent);
    }

    public void reSubmitAction(View view) {

        String comments=reasonEdittext.getText().toString();
        // The reason is trimmed but not required; an empty reason is sent as an empty string.
        comments=comments.trim();

        MethodExecutor methodExecutor=new MethodExecutor(this);
        // This Activity is the delegate, so the reply arrives in onTaskFisnishGettingData, which
        // closes the screen.
        methodExecutor.setDelegate(this);
        OtherWorktypeReSubmitMethodInfo otherWorktypeReSubmitMethodInfo=new OtherWorktypeReSubmitMethodInfo(OID,RecFrom,comments);
        methodExecutor.execute(otherWorktypeReSubmitMethodInfo);
    }
}
