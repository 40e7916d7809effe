/*
 * Screen for texting a product message to a mobile number. It prefills the message from the brand
 * name passed in the intent, then checks the number and message. It sends both through the gateway
 * request and closes once a response arrives. Without a connection it shows a toast and stays
 * open.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class SmsSendingClass extends Activity implements MethodExecutor.TaskDelegate {
    EditText messageEditText, mobileNumberEditText;
    ToastClass toastClass = new ToastClass();
    String selectedBrandName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.smsTitle));

        // Requires the launching intent to carry a brandName string extra.
        selectedBrandName = getIntent().getExtras().getString("brandName").toString();
        messageEditText = (EditText) findViewById(R.id.smsMessageEditText);
        mobileNumberEditText = (EditText) findViewById(R.id.mobileNumberEditText);
        mobileNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any entry that starts with 0 clears the whole field, so numbers must be typed
                // without a leading zero. Clearing fires this watcher again with empty text, which
                // passes.
                String text = s.toString();
                if (text.startsWith("0"))
                    mobileNumberEditText.setText("");
            }
        });

        // The preset message comes from the first matching substring of the brand name. A brand
        // matching none leaves the message field as the layout sets it.
        if (selectedBrandName.contains("egadox")) {
            messageEditText.setText("Please download the PDF for further information on Product and Usage Details \n http://pharma-client.example/manual/megadox.pdf");
        } else if (selectedBrandName.contains("ntraDin")) {
            messageEditText.setText("Please download the PDF for further information on Product and Usage Details \n http://pharma-client.example/manual/entradin.pdf");
        } else if (selectedBrandName.contains("ltrox")) {
            messageEditText.setText("Please download the PDF for further information on Product and Usage Details \n http://pharma-client.example/manual/ultrox.pdf");
        } else if (selectedBrandName.contains("elanov")) {
            messageEditText.setText("Please download the PDF for further information on Product and Usage Details \n http://www.app-vendor.example/manual/melanov.pdf");
        } else if (selectedBrandName.contains("olowin")) {
            messageEditText.setText("Please download the PDF for further information on Product and Usage Details \n http://www.app-vendor.example/manual/dolowinplus.pdf");
        }
    }

    public void smsDoneButtonAction(View view) {
        sendSMSMethodInfo();
    }

    private void sendSMSMethodInfo() {
        String mobileNumberString = mobileNumberEditText.getText().toString();
        mobileNumberString = mobileNumberString.trim();
        // Anything under 10 characters after trimming is rejected: "98765" fails and a 10-digit
        // number passes. Length is the only check made on the number.
        if (mobileNumberString.length() == 0 || mobileNumberString.length() < 10) {
            toastClass.ToastCalled(SmsSendingClass.this, "Enter Mobile number");
            return;
        }

        String messageString = messageEditText.getText().toString();
        messageString = messageString.trim();
        // A message of only whitespace counts as empty after trimming.
        if (messageString.length() == 0) {
            toastClass.ToastCalled(SmsSendingClass.this, "Empty message field");
            return;
        }

        // The trimmed values are sent, not the raw field text.
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        SmsPostMethodInfo smsPostMethodInfo = new SmsPostMethodInfo(mobileNumberString, messageString);
        methodExecutor.execute(smsPostMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Any result closes the screen, whatever its content.
        finish();
    }

    @Override
    public void onTaskNoInternetConnection(String links, String requestBodyJson) {
        toastClass.ToastCalled(this, getResources().getString(R.string.nointernet));
    }
}
