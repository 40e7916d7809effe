/*
 * Screen that collects a reason for a non-working day and submits it. onCreate shows the title and
 * reads the work type ID from the launching intent's extras. CommentDoneAction posts the reason
 * with that ID through MethodExecutor, which reports back through the TaskDelegate callbacks. On
 * success a message shows and the screen closes; with no connection the request is saved offline
 * as OtherWork and the screen also closes.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class NonWorkingDayClass extends Activity implements MethodExecutor.TaskDelegate {
    EditText commentEditText;
    ToastClass toastClass = new ToastClass();
    String commentString = "";
    String workTypeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edittext_layout);
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        // The intent must carry WorkTypeTitle and WorkType string extras, or this line fails on a
        // null value.
        TopTitle.setText(getIntent().getExtras().getString("WorkTypeTitle").toString());
        commentEditText = findViewById(R.id.commentEditText);
        workTypeId = getIntent().getExtras().getString("WorkType").toString();
    }

    @Override

    protected void onPause() {
        ApplicaitonClass.activityPaused();
        super.onPause();


    }

    public void CommentDoneAction(View view) {
        ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "skuSelectionCheckBox", "");
        commentString = commentEditText.getText().toString();
        commentString = commentString.trim();
        // A blank or whitespace-only reason is rejected with a toast and nothing is sent.
        if (commentString.length() != 0) {


            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            NonWorkingDayPostData nonWorkingDayPostData = new NonWorkingDayPostData(commentString, workTypeId);
            methodExecutor.execute(nonWorkingDayPostData);

        } else {
            toastClass.ToastCalled(this, "Please Enter the Reason");

        }
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        toastClass.ToastCalled(this, getResources().getString(R.string.successMessage));
        finish();
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        new OfflineFiles(this).SaveOfflineFile(link, reqestBodyData, "", "OtherWork");
        finish();
    }
}
