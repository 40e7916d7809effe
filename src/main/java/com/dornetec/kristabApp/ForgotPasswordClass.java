/*
 * Screen that asks for a username and requests a password reset. submitDataAction sends the
 * trimmed input through a MethodExecutor with this activity as delegate. A reply replaces the form
 * with the message, and a connection failure clears the field and shows a toast.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ForgotPasswordClass extends Activity implements MethodExecutor.TaskDelegate {

    EditText editTextForgotPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpassword_layout);
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.forgotPasswordTitle));
        // The message view starts hidden and is shown only once a reply arrives.
        findViewById(R.id.messageTextView).setVisibility(View.GONE);
        editTextForgotPassword = (EditText) findViewById(R.id.usernameED);
    }

    public void submitDataAction(View view) {
        Crashlytics.log("ForgotPasswordClass In > submitDataAction ");
        String userName = editTextForgotPassword.getText().toString().trim();
        // The input is sent even when empty, since no check is made here.
        ForgotPasswordMethodInfo forgotPasswordMethodInfo = new ForgotPasswordMethodInfo(userName);
        MethodExecutor methodExecutor =new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(forgotPasswordMethodInfo);
    }

    /**
     * Any reply hides the form and shows the server's reply in the message view.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {


        ((TextView) findViewById(R.id.messageTextView)).setText(result);
        findViewById(R.id.messageTextView).setVisibility(View.VISIBLE);
        findViewById(R.id.mainContentLayout).setVisibility(View.GONE);
    }
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // Clearing the field means the user must type the username again before retrying.
        editTextForgotPassword.setText("");
        Toast.makeText(ForgotPasswordClass.this, "Error in sending data!", Toast.LENGTH_LONG).show();
    }
}
