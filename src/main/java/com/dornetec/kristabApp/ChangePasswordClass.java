/*
 * Runs the change-password screen. submitPasswordAction reads and trims the three fields, checks
 * them locally, then posts the request through MethodExecutor with a ChangePasswordMethodInfo. The
 * reply comes back to onTaskFisnishGettingData, which parses the JSON array into responseResult.
 * On success it stores the new password in ApplicaitonClass and opens the login screen; otherwise
 * it clears the fields. The trimmed strings are set before the post and read again in the
 * callback, so submit must run first.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordClass extends Activity implements MethodExecutor.TaskDelegate{
	ToastClass toastClass = new ToastClass();
	
	EditText currentPasswordEditText, newPasswordEditText,confirmPasswordEditText;
	
	/**
	 * Trimmed field values captured at submit. newPasswordString is read again in the callback
	 * after the post returns.
	 */
	String currentPasswordString = "",newPasswordString = "", confirmPasswordString = "";
	
	/**
	 * Holds the "result" value of the last parsed response object. Only "1" counts as success.
	 */
	String responseResult = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepasswordlayout);
		TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(R.string.changePasswordTitle));
		
	    currentPasswordEditText = (EditText) findViewById(R.id.currentPasswordEditText);
	    newPasswordEditText = (EditText) findViewById(R.id.newPasswordEditText);
	    confirmPasswordEditText = (EditText) findViewById(R.id.confirmPasswordEditText);		
	}
	
	/**
	 * Construct request for change password
	 */
	public void submitPasswordAction(View V){
	currentPasswordString =	currentPasswordEditText.getText().toString();
	newPasswordString = newPasswordEditText.getText().toString();
	confirmPasswordString =	confirmPasswordEditText.getText().toString();
		
		// Leading and trailing spaces are dropped before comparing and sending, so " abc " matches
		// a stored "abc".
		currentPasswordString = currentPasswordString.trim();
		newPasswordString = newPasswordString.trim();
		confirmPasswordString = confirmPasswordString.trim();
		
		// The checks run in order and only the first one that fails shows a toast.
		if(currentPasswordString.length()==0){
			toastClass.ToastCalled(ChangePasswordClass.this, "Empty current password");
		}else if(newPasswordString.length()==0){
			toastClass.ToastCalled(ChangePasswordClass.this, "Empty New password");
		}else if(confirmPasswordString.length()==0){
			toastClass.ToastCalled(ChangePasswordClass.this, "Empty Confirm password");
		}else{
			// Compared against the password held in memory in ApplicaitonClass, with no server
			// call.
			if(!currentPasswordString.equals(ApplicaitonClass.password)){
				toastClass.ToastCalled(ChangePasswordClass.this, "current password not match");
			}else if(!newPasswordString.equals(confirmPasswordString)){
				toastClass.ToastCalled(ChangePasswordClass.this, "Confirm password not match");
			}else{
				// Reached only when all three fields are non-empty, the current password matches
				// and the new password equals the confirmation.
				changePasswordPostMethod();
			}
		}
	}
	
	 /**
	  * method to execute post method to change password
	  */
	 private void changePasswordPostMethod() {	
		 MethodExecutor helper = new MethodExecutor(this);
	        helper.setDelegate(this);
	        ChangePasswordMethodInfo changePasswordMethodInfo = new ChangePasswordMethodInfo(ApplicaitonClass.loginID,currentPasswordString,newPasswordString);
	        helper.execute(changePasswordMethodInfo);
	    }
	
	 @Override
	 public void onTaskFisnishGettingData(String finalData) {
		 checkResponse(finalData);
		 // Any other value fails, including the empty initial value that stays when parsing throws
		 // on the first reply.
		 if(this.responseResult.equals("1")){
			 // Updates the in-memory copy so that later current-password checks compare against
			 // the new value.
			 ApplicaitonClass.password = newPasswordString;
			 toastClass.ToastCalled(ChangePasswordClass.this, "Successfully changed password");
			 getLoginPage();
		 }else{
			 emptyAllFields();
			 toastClass.ToastCalled(ChangePasswordClass.this, "Password changing error");
		 }
	 }

	private void getLoginPage() {
		toastClass.ToastCalled(ChangePasswordClass.this, "Re Login with new password");
		// Opens the login screen on top; this activity is not finished here.
		Intent act2 = new Intent(getApplicationContext(), LoginActivity.class);	
		startActivity(act2);
	}

	@Override
	public void onTaskNoInternetConnection(String finalReason, String finalData) {
	}
	
	/**
	 * method to clear all fields if response faild
	 */
	private void emptyAllFields() {
		 currentPasswordEditText.setText("");
		 newPasswordEditText.setText("");
		 confirmPasswordEditText.setText("");		
	}
	
	/**
	 * method to read the result value from the response
	 * @param finalData
	 */
	private void checkResponse(String finalData) {
		Crashlytics.log("ChangePasswordClass > checkResponse "+finalData);
		try{
		// Expects an array of objects with a "result" key. Each pass overwrites responseResult, so
		// the last one wins: [{"result":"0"},{"result":"1"}] gives "1". A missing key or bad JSON
		// throws JSONException, which is caught below.
		JSONArray json = new JSONArray(finalData);
		 for (int i = 0; i < json.length(); i++) {
			 JSONObject object = json.getJSONObject(i);
			 this.responseResult = object.getString("result");    
		 }
		}catch(JSONException e){
			Crashlytics.logException(e);
			e.printStackTrace();
		}		
	}
}
