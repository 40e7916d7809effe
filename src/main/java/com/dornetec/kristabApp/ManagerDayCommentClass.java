/*
 * Lets a manager view past day comments and enter today's comment. onCreate sends
 * DCRDayCommentsMethodInfo through a MethodExecutor whose delegate is this activity. The first
 * result that does not contain "successfully" is parsed off the UI thread into parallel lists and
 * drawn as rows; a row dated today also prefills the edit box. The Done button sends
 * AddDayCommentMethodInfo, and later results are shown as a toast before going to
 * ManagerHomeClass. Offline callbacks either record the link or save the request to an offline
 * file. The other-work parse and draw methods fill and read the same lists.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerDayCommentClass extends Activity implements
		MethodExecutor.TaskDelegate {

	ApplicaitonClass appStorage;
	/**
	 * Replaced by a new executor for each request (onCreate and each Done press), and each one is
	 * given this activity as its delegate.
	 */
	MethodExecutor task_Back;

	/**
	 * GotData_String starts as "Comment". The first offline callback that arrives before past data
	 * overwrites it with the link, so any later offline callback takes the save branch.
	 */
	String LoginID_String = "", GotData_String = "Comment",
			masterData_String="";
	/**
	 * These lists are parallel: index i of each describes the same entry. The draw methods loop
	 * over the date list's size and index the others with it, so the lists must grow together. The
	 * duration and work-type lists are filled only by GetPastOtherWorksData.
	 */
	ArrayList pastDate_Array = new ArrayList();
	ArrayList pastComments_Array = new ArrayList();
	ArrayList pastduration_Array = new ArrayList();
	ArrayList pastWorkType_Array = new ArrayList();

	String locationCode = "";

	ToastClass toastClass = new ToastClass();

	boolean gotPastData = false;//Boolean flag to know whether past data is received or not

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.manager_daycomment_layout);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		appStorage = ((ApplicaitonClass) getApplicationContext());

		LoginID_String = ApplicaitonClass.loginID;


		new OfflineFiles(ManagerDayCommentClass.this);
		masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),"Masterfile");


		TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
		TopTitle.setText(getResources().getString(R.string.dayComentTitle));

		findViewById(R.id.Comment_LL).setVisibility(View.VISIBLE);


		task_Back = new MethodExecutor(ManagerDayCommentClass.this);
		task_Back.setDelegate(ManagerDayCommentClass.this);
		DCRDayCommentsMethodInfo dcrDayCommentsMethodInfo = new DCRDayCommentsMethodInfo(
				LoginID_String);
		// The response to this first request is handled by the gotPastData == false branch of
		// onTaskFisnishGettingData.
		task_Back.execute(dcrDayCommentsMethodInfo);

	}

	public void ShowCommentText(String comment) {
		ApplicaitonClass.crashlyticsLog("ManagerDayCommentClass", "ShowCommentText","");


		// Every double quote is removed, so "\"Met team\"" is shown as Met team.
		String s = comment.replace("\"", "");

		final EditText commentED = (EditText) findViewById(R.id.comment_edittext);
		commentED.setText(s);

	}

	public void CommentDoneAction(View v) // If user fills the field and clicks
											// on done button
	{
		ApplicaitonClass.crashlyticsLog("ManagerDayCommentClass", "CommentDoneAction","");

		hideKeyBoard();
		EditText commentED = (EditText) findViewById(R.id.comment_edittext);
		String commentText = commentED.getText().toString();

		// Only a zero-length field is rejected; trimming happens afterwards, when the request is
		// built.
		if (commentText.length() != 0) {

			URLClass.getTodayDateInString();

			task_Back = new MethodExecutor(ManagerDayCommentClass.this);
			task_Back.setDelegate(ManagerDayCommentClass.this);
			AddDayCommentMethodInfo addDayCommentMethodInfo = new AddDayCommentMethodInfo(
					LoginID_String, commentText.trim());

			task_Back.execute(addDayCommentMethodInfo);
		} else {
			toastClass.ToastCalled(ManagerDayCommentClass.this,"Empty field");
		}

	}

	@Override
	public void onTaskFisnishGettingData(String result)// First result is the past comments,
														// later ones are save responses
	{
		ApplicaitonClass.crashlyticsLog("ManagerDayCommentClass", "onTaskFisnishGettingData","");

		// A result containing "successfully" is treated as a save response. Any other result is
		// treated as history, but only while gotPastData is false; it is set true at once so later
		// results fall to the else branch.
		if (gotPastData == false && result.contains("successfully") == false)//Entry visible to user only after pastdata is got
		{
			gotPastData = true;

			final ProgressBarClass progressionClass = new ProgressBarClass(
					ManagerDayCommentClass.this);
			// JSON parsing runs on a worker thread. Building the views and turning off the
			// progress bar are posted back with runOnUiThread, because views may only be touched
			// on the UI thread.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {

					GetPastDayCommentData(result);
					ManagerDayCommentClass.this.runOnUiThread(new Runnable() {
						public void run() {
							CreatePastDayCommentView();
							progressionClass.OffProgressBar();
						}
					});
				}
			});
			thread.start();

		} else {
			// Reached for save responses and for every result after the first, including error
			// text, which is shown raw in the toast.
			toastClass.ToastCalled(ManagerDayCommentClass.this,result);
			Intent act2 = new Intent(ManagerDayCommentClass.this,ManagerHomeClass.class);
			startActivity(act2);

		}

	}

	@Override
	public void onTaskNoInternetConnection(String link, String reqestBodyData)// If using offline, sending url and data for saving offline 
	{
		ApplicaitonClass.crashlyticsLog("ManagerDayCommentClass", "onTaskNoInternetConnection","");

		// The first offline callback while history is pending only records the link, and the user
		// stays on this screen. Any other offline callback stores the request body as an
		// "OtherWork" offline file and goes home.
		if (GotData_String.equals("Comment") && gotPastData == false) {
			GotData_String = link;
		} else {

			OfflineFiles offlineFiles = new OfflineFiles(ManagerDayCommentClass.this);
			offlineFiles.SaveOfflineFile(link, reqestBodyData, "", "OtherWork");
			Intent act2 = new Intent(ManagerDayCommentClass.this,ManagerHomeClass.class);
			startActivity(act2);
		}

	}

	public void hideKeyBoard()//Hiding the soft keyboard
	{
		ApplicaitonClass.crashlyticsLog("ManagerDayCommentClass", "hideKeyBoard","");

		LinearLayout layout = (LinearLayout) findViewById(R.id.keyboardhideLL);
		try {
			// Hide keyboard
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null when no view has focus; the resulting exception is
			// caught and logged, leaving the keyboard as it was.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					0);

		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	// ---The activity is visible to the user, interacting with the user.---
	@Override
	protected void onResume() {
		super.onResume();
		ApplicaitonClass.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();


	}

	public void GetPastDayCommentData(String pastData)// parsing data
	{
		ApplicaitonClass.crashlyticsLog("ManagerDayCommentClass", "GetPastDayCommentData","");

		// An empty response, or an HTML page containing "<!DOCTYPE", leaves the lists unchanged,
		// so no rows are drawn.
		if (pastData.length() != 0 && pastData.contains("<!DOCTYPE") == false) {
			try {
				JSONArray json = new JSONArray(pastData);
				for (int i = 0; i < json.length(); i++) {
					JSONObject e = json.getJSONObject(i);

					// A missing key makes getString throw and ends the loop; entries added before
					// the bad element are kept.
					String dateis = e.getString("Date");
					String commentis = (e.getString("DayComment"));

					pastDate_Array.add(dateis);
					pastComments_Array.add(commentis);

				}
			} catch (JSONException e1) {
				Crashlytics.logException(e1);
				e1.printStackTrace();
			}
		}
	}

	public void CreatePastDayCommentView() {
		ApplicaitonClass.crashlyticsLog("ManagerDayCommentClass", "CreatePastDayCommentView","");

		// Today's date is formatted as dd-MM-yyyy, so server dates must use the same format once
		// the time part is stripped.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
		String date = df.format(new Date());

		LinearLayout mainLL = (LinearLayout) findViewById(R.id.previousEntry_LL);
		final LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		final LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Rows are removed first, so drawing again rebuilds the list instead of adding duplicate
		// rows.
		mainLL.removeAllViews();

		for (int i = 0; i < pastDate_Array.size(); i++) {
			final String dateis = pastDate_Array.get(i).toString();
			final String commentis = pastComments_Array.get(i).toString();

			// The regex matches the literal " 00:00:00", turning "dd-MM-yyyy 00:00:00" into
			// "dd-MM-yyyy".
			String dateisSeperated = dateis.replaceAll("\\ 00:00:00", "");

			// If several entries are dated today, each one overwrites the box, so the last one is
			// left showing.
			if (date.equals(dateisSeperated)) {
				ShowCommentText(commentis);
			}

			final LinearLayout topLL = new LinearLayout(this);
			topLL.setOrientation(LinearLayout.VERTICAL);
			final LinearLayout doctorHL = new LinearLayout(this);
			doctorHL.setOrientation(LinearLayout.HORIZONTAL);
			// The comment text is shown on a Button whose background is removed, in the same 20
			// size text as the date beneath it.
			final Button comment_btn = new Button(this);
			final LinearLayout newRLL = new LinearLayout(this);
			newRLL.setOrientation(LinearLayout.HORIZONTAL);

			final TextView date_TXT = new TextView(this);

			comment_btn.setLayoutParams(lp);

			btn_lp.setMargins(50, 0, 0, 0);


			topLL.setBackgroundColor(Color.parseColor("#ffffff"));
			comment_btn.setBackground(null);
			comment_btn.setTextSize(20);
			date_TXT.setTextSize(20);
			// One sublp object is shared by every row, so each row gets the same 5-pixel margins.
			sublp.setMargins(5, 5, 5, 5);
			topLL.setLayoutParams(sublp);
			date_TXT.setText(dateisSeperated);
			comment_btn.setText(commentis);

			doctorHL.addView(comment_btn);
			newRLL.addView(date_TXT);
			topLL.addView(doctorHL);
			topLL.addView(newRLL);

			mainLL.addView(topLL);
		}
	}

	/**
	 * Appends to the same date and comment lists without clearing them, storing Location as the
	 * comment and also filling the duration and work-type lists. A JSONException stops the loop
	 * and keeps the entries added so far.
	 */
	public void GetPastOtherWorksData(String pastData)// parsing data
	{
		Crashlytics.log("OtherWorkclass > In GetPastOtherWorksData ");
		try {
			JSONArray json = new JSONArray(pastData);
			for (int i = 0; i < json.length(); i++) {
				JSONObject e = json.getJSONObject(i);

				String dateis = e.getString("ReportingDate");
				String Duration = e.getString("Duration");
				String OtherWorkComment = e.getString("Location");
				String OtherWorkType = e.getString("Worktype");

				pastDate_Array.add(dateis);
				pastComments_Array.add(OtherWorkComment);
				pastduration_Array.add(Duration);
				pastWorkType_Array.add(OtherWorkType);

			}
		} catch (JSONException e1) {
			Crashlytics.logException(e1);
			e1.printStackTrace();
		}

	}

	public void CreatePastOtherworkView() {
		Crashlytics.log("OtherWorkclass > In CreatePastOtherworkView ");

		LinearLayout mainLL = (LinearLayout) findViewById(R.id.previousEntry_LL);

		final LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		final LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);

		mainLL.removeAllViews();

		for (int i = 0; i < pastDate_Array.size(); i++) {
			final String dateis = pastDate_Array.get(i).toString();
			final String commentis = pastComments_Array.get(i).toString();
			final String Duration = pastduration_Array.get(i).toString();
			final String OtherWorkType = pastWorkType_Array.get(i).toString();

			String dateisSeperated = dateis.replaceAll("\\ 00:00:00", "");

			final LinearLayout topLL = new LinearLayout(this);
			topLL.setOrientation(LinearLayout.VERTICAL);

			final LinearLayout doctorHL = new LinearLayout(this);
			doctorHL.setOrientation(LinearLayout.HORIZONTAL);
			final LinearLayout newRLL = new LinearLayout(this);
			newRLL.setOrientation(LinearLayout.HORIZONTAL);

			final TextView duration_Txt = new TextView(this);
			final TextView date_Txt = new TextView(this);
			final TextView OtherWorkComment_Txt = new TextView(this);
			final TextView OtherWorkType_Txt = new TextView(this);

			// The shared row parameters give each row a 2-pixel top and bottom margin; the rows
			// are drawn on a light blue background.
			sublp.setMargins(0, 2, 0, 2);

			topLL.setBackgroundColor(Color.parseColor("#00ccff"));
			duration_Txt.setTextColor(Color.parseColor("#000000"));
			date_Txt.setTextColor(Color.parseColor("#000000"));

			topLL.setLayoutParams(sublp);

			btn_lp.gravity = Gravity.CENTER_HORIZONTAL;
			duration_Txt.setLayoutParams(btn_lp);
			date_Txt.setLayoutParams(btn_lp);
			OtherWorkComment_Txt.setLayoutParams(btn_lp);
			OtherWorkType_Txt.setLayoutParams(btn_lp);

			duration_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			date_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			OtherWorkComment_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			OtherWorkType_Txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

			duration_Txt.setText(Duration);
			date_Txt.setText(dateisSeperated);
			OtherWorkComment_Txt.setText(commentis);
			OtherWorkType_Txt.setText(OtherWorkType);

			// Each entry is drawn as two lines: duration and date on the first, location and work
			// type on the second.
			newRLL.addView(OtherWorkComment_Txt);
			newRLL.addView(OtherWorkType_Txt);

			doctorHL.addView(duration_Txt);
			doctorHL.addView(date_Txt);

			topLL.addView(doctorHL);
			topLL.addView(newRLL);

			mainLL.addView(topLL);
		}
	}

}
