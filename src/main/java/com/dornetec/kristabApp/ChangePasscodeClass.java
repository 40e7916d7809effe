/*
 * Runs a screen for changing the passcode. Input is checked locally first and then sent with
 * ChangePasscodeMethodInfo. The three fields are trimmed and checked in order: none empty, current
 * passcode equal to ApplicaitonClass.passCode, new equal to confirm. The request is sent only
 * after every check passes. When the reply arrives, checkResponse stores the server's result in
 * responseResult. Only "1" updates the stored passcode and closes the activity.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasscodeClass extends Activity implements MethodExecutor.TaskDelegate {

    ToastClass toastClass = new ToastClass();

    EditText currentPasscodeEditText, newPasscodeEditText, confirmPasscodeEditText;
    String currentPasscodeString = "", newPasscodeString = "", confirmPasscodeString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.changepasscodelayout);

        TextView TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.changePasscodeTitle));

        currentPasscodeEditText = findViewById(R.id.currentPasscodeEditText);
        newPasscodeEditText = findViewById(R.id.newPasscodeEditText);
        confirmPasscodeEditText = findViewById(R.id.confirmPasscodeEditText);

    }

    /**
     * The View argument is not used. Each failed check shows a toast and returns, so only the
     * first problem found is reported.
     */
    public void submitPasswordAction(View v) {

        Crashlytics.log("ChangePasscodeClass > submitPasswordAction");

        // Trimming means " 1234 " and "1234" count as the same passcode in every check below.
        currentPasscodeString = currentPasscodeEditText.getText().toString();
        currentPasscodeString = currentPasscodeString.trim();

        newPasscodeString = newPasscodeEditText.getText().toString();
        newPasscodeString = newPasscodeString.trim();

        confirmPasscodeString = confirmPasscodeEditText.getText().toString();
        confirmPasscodeString = confirmPasscodeString.trim();

        if (currentPasscodeString.length() == 0) {
            toastClass.ToastCalled(this, "Empty current passcode");
            return;
        }

        if (newPasscodeString.length() == 0) {
            toastClass.ToastCalled(this, "Empty New passcode");
            return;
        }

        if (confirmPasscodeString.length() == 0) {
            toastClass.ToastCalled(this, "Empty Confirm passcode");
            return;
        }

        // The current passcode is compared with the stored copy, case-sensitively, before any
        // request is made.
        if (!currentPasscodeString.equals(ApplicaitonClass.passCode)) {
            toastClass.ToastCalled(this, "current passcode not match");
            return;
        }

        if (!newPasscodeString.equals(confirmPasscodeString)) {
            toastClass.ToastCalled(this, "Confirm passcode not match");
            return;
        }

        changePasswordPostMethod();

    }

    private void changePasswordPostMethod() {

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        // newPasscodeString is kept in a field because the callback needs it to update the stored
        // passcode on success.
        ChangePasscodeMethodInfo changePasscodeMethodInfo = new ChangePasscodeMethodInfo(ApplicaitonClass.loginID, newPasscodeString);
        methodExecutor.execute(changePasscodeMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // checkResponse must run first, because the test below reads the responseResult it sets.
        checkResponse(result);

        // Any result other than "1" counts as an error. That includes a reply that fails to parse
        // and leaves responseResult at its earlier value.
        if (responseResult.equals("1")) {
            ApplicaitonClass.passCode = newPasscodeString;
            toastClass.ToastCalled(this, "Successfully changed passcode");
            finish();
        } else {
            toastClass.ToastCalled(this, "Passcode changing error");
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    /**
     * It starts empty and is only overwritten by a parsed result, so a value from an earlier reply
     * can remain.
     */
    String responseResult = "";

    private void checkResponse(String result) {

        Crashlytics.log("ChangePasscodeClass > checkResponse "+result);

        try {
            // Each element overwrites responseResult, so the last element's result wins. An empty
            // array leaves it unchanged, and an element without "result" throws and skips the
            // rest.
            JSONArray json = new JSONArray(result);
            for (int i = 0; i < json.length(); i++) {
                JSONObject json_data = json.getJSONObject(i);
                responseResult = json_data.getString("result");
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }
}
