package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.core.app.ActivityCompat;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornetec.kristabApp.supportfiles.DCRSavedBrandModel;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that builds visit records as JSON, merges them into the offline DCR and DCP stores, and
 * handles the next-visit date picker, the signature pad and cell tower details.
 */
public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate,
		LocationGetTaskDelegate.LocationTaskDelegate,OnMapReadyCallback,GoogleMap.OnMyLocationButtonClickListener,
		GoogleMap.OnMyLocationClickListener {

	String selectedLocationCode = "";
	String selectedBrandTypeString = "";
	String selecteBrandNameString = "";
	/**
	 * Starts at "0" so PrescriberStatusID is never empty in CreateJsonData, even if no prescriber
	 * was chosen.
	 */
	String selectedPrescriberPosition = "0";
	String selectedNotesPosition = "";
	String selectedSubNotesPosition = "";
	ArrayList savedBrandNamesArray = new ArrayList();
	ArrayList storeSamples_Array, storeGifts_Array;
	JSONArray jsonStore_Array, jsonRdStore_Array;
	String selectedCustomerCode = "";
	JSONArray  newJson_Array;
	String selectedVisitStatusID = "";
	ToastClass toastClass = new ToastClass();
	String cellTowerID = "";
	String locationAddressCode = "";
	String mobileNetworkCode = "";
	String mobileCountryCode = "";
	String customerSignitatureString = "";
	String specialInstructionString = "";
	/**
	 * Stays "NextDate" until showDate writes a yyyy-MM-dd value, so postDCRCallData never sees it
	 * empty unless it is cleared elsewhere.
	 */
	String nextVisitString = "NextDate";
	String commentsString = "";
    int viewPosition = 0;
    DrawingView drawingView;
    Button buttonView;
    RadioButton visitDateRadioButton;
    RadioButton nextvisitRadioButton;
    EditText specialInstructionsEditText;
    private int year;
    private int month;
    private int day;
    ArrayList<DCRSavedBrandModel>dcrSavedBrandModelArrayList = new ArrayList<>();


	/**
	 * Appends one object per saved brand to newJson_Array, so CreateJsonData must have created
	 * that array first; a null array throws on the first put and is only logged.
	 */
	public void createJsonData() {
		ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "createJsonData", "");
		try {
		    for (int i=0;i<dcrSavedBrandModelArrayList.size();i++){
		      DCRSavedBrandModel dcrSavedBrandModel= dcrSavedBrandModelArrayList.get(i);
			  ArrayList<NameCodeModel>brandSaveDetails = dcrSavedBrandModel.brandDetails;
			  // Only the first brand, objective and sub-objective entry is used. An empty list
			  // throws here, and the outer catch ends the loop: brands already appended stay and
			  // later ones are skipped.
			  NameCodeModel getBrandDetails = brandSaveDetails.get(0);
			  ArrayList<NameCodeModel>objectiveSaveDetails = dcrSavedBrandModel.notesDetails;
			  NameCodeModel getObjectiveDetails = objectiveSaveDetails.get(0);
			  ArrayList<NameCodeModel>subObjectiveSaveDetails = dcrSavedBrandModel.subNotesDetails;
			  NameCodeModel getSubObjectiveDetails = subObjectiveSaveDetails.get(0);
			  String brandType = dcrSavedBrandModel.brandType;
			  JSONObject json_Object = new JSONObject();
			  json_Object.put("BrandName", getBrandDetails.name);
			  json_Object.put("BrandType", brandType);
			  json_Object.put("CallObjectiveID",  getObjectiveDetails.code);
			  json_Object.put("CallSubObjectiveID", getSubObjectiveDetails.code);
			  json_Object.put("CustomerType", ApplicaitonClass.orderCustomerTypeString);
			  json_Object.put("CustomerTypeId", ApplicaitonClass.orderCustomerTypeString);
			  json_Object.put("DoctorCode", selectedCustomerCode);
			  json_Object.put("LocationCode", selectedLocationCode);
			  json_Object.put("PriorityRCPA", "0");
			  json_Object.put("PriorityVisit", "0");
			  json_Object.put("RCPADifference", "0");
			  json_Object.put("ReportedType", "");
			  json_Object.put("SampleType", "");
			  json_Object.put("SerialNum", "");
			  json_Object.put("VisitDifference", "0");
			  json_Object.put("Workedwith", "None");
			  json_Object.put("WorkedwithCodes", "None");
			  json_Object.put("IsCampaignDoctor", "false");
			  json_Object.put("PrescriberStatusID", "");
			  json_Object.put("SKU", "");
			  json_Object.put("TempBrand", "");
			  json_Object.put("PhotoStatus", 0);
			  json_Object.put("LocationMetStatus", "0");
			  json_Object.put("IsNextVisit", 0);
			  json_Object.put("RecordStatus", 0);
			  json_Object.put("PreCallObjectiveID",  getObjectiveDetails.code);
			  json_Object.put("PreCallSubObjectiveID", getSubObjectiveDetails.code);
			  // The ID is compared as a string, and only "8" marks the record as Planned.
			  if (selectedVisitStatusID.equalsIgnoreCase("8")) {
				  json_Object.put("Status", "Planned");
			  } else {
				  json_Object.put("Status", "Reported");
			  }
			  // Builds "name(qnty)" items joined by commas, for example samples A qty 2 and B qty
			  // 5 give "A(2),B(5)".
			  StringBuilder samplesStringBuilder=new StringBuilder();
			  ArrayList<NameCodeModel>samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
			  for (int s=0;s<samplesSaveDetails.size();s++){
			  	NameCodeModel getsDetails = samplesSaveDetails.get(s);
				  String nameis=getsDetails.name;
				  String qnty = getsDetails.qnty;
				  if(samplesStringBuilder.toString().length()!=0){
					  samplesStringBuilder.append(",");
				  }
				  samplesStringBuilder.append(nameis+"("+qnty+")");
			  }
			  StringBuilder giftsStringBuilder=new StringBuilder();
			  ArrayList<NameCodeModel>giftsSaveDetails = dcrSavedBrandModel.giftDetails;
			  for (int s=0;s<giftsSaveDetails.size();s++) {
				  NameCodeModel getsDetails = giftsSaveDetails.get(s);
				  String nameis = getsDetails.name;
				  String qnty = getsDetails.qnty;
				  if (giftsStringBuilder.toString().length() != 0) {
					  giftsStringBuilder.append(",");
				  }
				  giftsStringBuilder.append(nameis + "(" + qnty + ")");
			  }

			  // An empty list is sent as the literal "EMPTY", not as an empty string.
			  if(samplesStringBuilder.toString().length()==0){
				  samplesStringBuilder.append("EMPTY");
			  }
			  if(giftsStringBuilder.toString().length()==0){
				  giftsStringBuilder.append("EMPTY");
			  }
				  json_Object.put("SampleQty", samplesStringBuilder.toString());
				  json_Object.put("GiftsQty", giftsStringBuilder.toString());
			  json_Object.put("SampleId", "");
			  json_Object.put("SampleQtyWithId", "");
			  json_Object.put("PromotionId", "");
			  json_Object.put("PromotionQty", "");
			  newJson_Array.put(json_Object);

            }
		} catch (Exception e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}

	}

	/**
	 * Resets all three arrays, so anything appended to newJson_Array earlier, including
	 * createJsonData output, is discarded.
	 */
	public void CreateJsonData() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CreateJsonData", "");
		jsonRdStore_Array = new JSONArray();
		jsonStore_Array = new JSONArray();
		newJson_Array = new JSONArray();
		if (savedBrandNamesArray.size() != 0) {
			try {
				for (int i = 0; i < savedBrandNamesArray.size(); i++) {
					StringBuilder samples_Builder = new StringBuilder();
					StringBuilder gifts_Builder = new StringBuilder();

					// Only the entry at the same index as the brand is taken, so sample and gift
					// lists are matched to brands by position. A shorter list leaves the field as
					// "". A null list throws, and the catch stops the whole loop.
					for (int t = 0; t < storeSamples_Array.size(); t++) {
						if (t == i) {
							samples_Builder.append(storeSamples_Array.get(t));
						}
					}
					String samples_String = samples_Builder.toString();
					// Drops one trailing comma, for example "X(1),Y(2)," becomes "X(1),Y(2)".
					if (samples_String.endsWith(",")) {
						samples_String = samples_String.substring(0, samples_String.length() - 1);
					}
					for (int y = 0; y < storeGifts_Array.size(); y++) {
						if (y == i) {
							gifts_Builder.append(storeGifts_Array.get(y));
						}
					}
					String gifts_String = gifts_Builder.toString();
					if (gifts_String.endsWith(",")) {
						gifts_String = gifts_String.substring(0, gifts_String.length() - 1);
					}
					JSONObject json_Object = new JSONObject();
					json_Object.put("BrandName", selecteBrandNameString);
					json_Object.put("BrandType", selectedBrandTypeString);
					json_Object.put("DoctorCode", selectedCustomerCode);
					json_Object.put("GiftsQty", gifts_String);
					json_Object.put("LocationCode", selectedLocationCode);
					json_Object.put("PriorityRCPA", "0");
					json_Object.put("PriorityVisit", "0");
					json_Object.put("RCPADifference", "0");
					json_Object.put("ReportedType", "");
					json_Object.put("SampleQty", samples_String);
					json_Object.put("SampleType", "");
					json_Object.put("SerialNum", "");
					if (selectedVisitStatusID.equalsIgnoreCase("8")) {
						json_Object.put("Status", "Planned");
					} else {
						json_Object.put("Status", "Reported");
					}
					json_Object.put("VisitDifference", "0");
					json_Object.put("Workedwith", "None");
					json_Object.put("WorkedwithCodes", "None");
					json_Object.put("IsCampaignDoctor", "false");
					json_Object.put("PreCallObjectiveID", "0");
					json_Object.put("PreCallSubObjectiveID", "0");
					json_Object.put("CallObjectiveID", selectedNotesPosition);
					json_Object.put("CallSubObjectiveID", selectedSubNotesPosition);
					json_Object.put("PrescriberStatusID", selectedPrescriberPosition);
					json_Object.put("SKU", "");
					json_Object.put("TempBrand", "");
					json_Object.put("PhotoStatus", 0);
					json_Object.put("LocationMetStatus", 0);
					json_Object.put("CustomerTypeId", "");
					json_Object.put("IsNextVisit", 0);
					// The same JSONObject instance goes into all three arrays, so a later change
					// to it shows up in each of them.
					jsonStore_Array.put(json_Object);
					jsonRdStore_Array.put(json_Object);
					newJson_Array.put(json_Object);
				}
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
		} else {
			// With no saved brands, one record is still built from the current selections, with
			// empty sample and gift fields.
			try {
				JSONObject json_Object = new JSONObject();
				json_Object.put("BrandName", selecteBrandNameString);
				json_Object.put("BrandType", selectedBrandTypeString);
				json_Object.put("DoctorCode", selectedCustomerCode);
				json_Object.put("GiftsQty", "");
				json_Object.put("LocationCode", selectedLocationCode);
				json_Object.put("PriorityRCPA", "0");
				json_Object.put("PriorityVisit", "0");
				json_Object.put("RCPADifference", "0");
				json_Object.put("ReportedType", "");
				json_Object.put("SampleQty", "");
				json_Object.put("SampleType", "");
				json_Object.put("SerialNum", "");
				if (selectedVisitStatusID.equalsIgnoreCase("8")) {
					json_Object.put("Status", "Planned");
				} else {
					json_Object.put("Status", "Reported");
				}
				json_Object.put("VisitDifference", "0");
				json_Object.put("Workedwith", "None");
				json_Object.put("WorkedwithCodes", "None");
				json_Object.put("IsCampaignDoctor", "false");
				json_Object.put("PreCallObjectiveID", "0");
				json_Object.put("PreCallSubObjectiveID", "0");
				json_Object.put("CallObjectiveID", selectedNotesPosition);
				json_Object.put("CallSubObjectiveID", selectedSubNotesPosition);
				json_Object.put("PrescriberStatusID", selectedPrescriberPosition);
				json_Object.put("SKU", "");
				json_Object.put("TempBrand", "");
				json_Object.put("PhotoStatus", 0);
				json_Object.put("LocationMetStatus", 0);
				json_Object.put("CustomerTypeId", "");
				json_Object.put("IsNextVisit", 0);
				jsonStore_Array.put(json_Object);
				jsonRdStore_Array.put(json_Object);
				newJson_Array.put(json_Object);
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}

		String jsonString = (jsonStore_Array.toString());
		System.out.println("jsonString: " + jsonString);

	}

	/**
	 * Must run after newJson_Array is built. Stored records are appended after the new ones and
	 * saved back.
	 */
	public void LoadNoNetDcrData() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "LoadNoNetDcrData", "");

		OfflineFiles storeOfflineFiles = new OfflineFiles(DCREntryClassNew.this);
		String getdcrData = storeOfflineFiles.getDCRData();
		Crashlytics.log("DCREntryClassNew > LoadNoNetDcrData ");
		// An empty file or an HTML page stored in place of JSON is ignored, and only the new
		// records are saved.
		if (getdcrData.length() == 0 || getdcrData.contains("<!DOCTYPE")) {

			String resavedata = newJson_Array.toString();
			storeOfflineFiles.StoreDCRData(resavedata);
		} else {
			try {
				JSONArray json = new JSONArray(getdcrData);
				for (int i = 0; i < json.length(); i++) {

					JSONObject e = json.getJSONObject(i);
					String doctors_Code = e.getString("DoctorCode");
					// Stored entries with a blank or "null" DoctorCode are dropped. Entries for
					// the selected customer are dropped too, so that customer's fresh records
					// replace the old ones rather than being duplicated.
					if (doctors_Code.contains("null") || doctors_Code.equals("")) {
					} else if (doctors_Code.equals(selectedCustomerCode)) {

					} else {
						newJson_Array.put(e);
					}
				}
			} catch (JSONException e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}

			String resavedata = newJson_Array.toString();
			storeOfflineFiles.StoreDCRData(resavedata);

		}

	}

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

	/**
	 * Removes the selected customer's entries, plus blank or "null" codes, from the stored DCP
	 * data. When nothing usable is stored, an empty array "[]" is written.
	 */
	public void LoadNoNetDcpData() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "LoadNoNetDcpData", "");

		JSONArray newDCPArray = new JSONArray();

        OfflineFiles storeOfflineFiles = new OfflineFiles(DCREntryClassNew.this);
		String getDCPData = storeOfflineFiles.getDCPData();
        Crashlytics.log("DCREntryClassNew > LoadNoNetDcpData ");
		if (getDCPData.length() != 0 && !getDCPData.contains("<!DOCTYPE")) {
			try {
				JSONArray json = new JSONArray(getDCPData);
				for (int i = 0; i < json.length(); i++) {

					JSONObject e = json.getJSONObject(i);
					String doctors_Code = e.getString("DoctorCode");
                    if (doctors_Code.contains("null") || doctors_Code.equals("")) {
                    } else if (doctors_Code.equals(selectedCustomerCode)) {
                    } else {
						newDCPArray.put(e);
					}
                }
			} catch (JSONException e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
        }

        String resavedata = newDCPArray.toString();
        storeOfflineFiles.StoreDCPData(resavedata);
	}

	public void showSkuDetials() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSkuDetials", "");
		findViewById(R.id.skusLinearLayout).setVisibility(View.VISIBLE);
	}

	public void showSubNotesLabels() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSubNotesLabels", "");
		findViewById(R.id.notesLayout).setVisibility(View.VISIBLE);
	}

	public void getCellTowerIDDetails() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "getCellTowerIDDetails", "");
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// Without either location permission the method returns early and leaves the previous
			// tower fields unchanged.
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				return;
			}
			// A location that is not a GsmCellLocation throws ClassCastException, and the catch
			// sets every field to "0".
			GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
			if (location != null) {
				int cellid = location.getCid();
				int celllac = location.getLac();
				location.getPsc();
				System.out.print(location.toString());
				System.out.print(String.valueOf(cellid));
				System.out.print(String.valueOf(celllac));
				int mcc = 0;
				int mnc = 0;
				String networkOperator = telephonyManager.getNetworkOperator();
				if (!TextUtils.isEmpty(networkOperator)) {
					// The operator string is the 3-digit MCC followed by the MNC, for example
					// "40445" gives mcc 404 and mnc 45. A non-numeric value throws and every field
					// falls back to "0".
					mcc = Integer.parseInt(networkOperator.substring(0, 3));
					mnc = Integer.parseInt(networkOperator.substring(3));
				}
				cellTowerID = cellid + "";
				locationAddressCode = celllac + "";
				mobileCountryCode = mcc + "";
				mobileNetworkCode = mnc + "";
				System.out.print(mcc);
				System.out.print(mnc);
			} else {
				cellTowerID = "0";
				locationAddressCode = "0";
				mobileCountryCode = "0";
				mobileNetworkCode = "0";
			}
		}catch (Exception e){
			cellTowerID = "0";
			locationAddressCode = "0";
			mobileCountryCode = "0";
			mobileNetworkCode = "0";
			Crashlytics.logException(e);
		}
	}

	public void emptyLayoutAction(View v) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "emptyLayoutAction", "");

	}

	public void nextVisitAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "nextVisitAction", "");
		findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopbutton));
		findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgrey));
		nextVisitString = "NextDate";
		buttonView.setText("SELECT DATE");
		visitDateRadioButton.setText("Select other date");
		nextvisitRadioButton.setChecked(true);
		visitDateRadioButton.setChecked(false);

	}

	public void calenderButtonAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "calenderButtonAction", "");
		findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgreyleftbutton));
		findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttoprightbutton));
		// The marker is reset before the picker opens, so dismissing the dialog without a choice
		// leaves "NextDate" in place.
		nextVisitString = "NextDate";
		nextvisitRadioButton.setChecked(false);
		visitDateRadioButton.setChecked(true);
		setDate(view);
	}

	public void setDate(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "setDate", "");
		Crashlytics.log("DCREntryClassNew > setDate ");
		// The id must match the 999 checked in onCreateDialog.
		showDialog(999);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "onCreateDialog", "");
		Crashlytics.log("DCREntryClassNew > onCreateDialog ");
		if (id == 999) {

			// Activity.showDialog caches the dialog per id, so this runs only on the first show.
			// The initial date comes from the year, month and day fields.
			DatePickerDialog picker = new DatePickerDialog(this, myDateListener, year, month, day);
			try {
				// Past dates cannot be picked. The minimum is fixed when the dialog is first
				// created.
				picker.getDatePicker().setMinDate(System.currentTimeMillis());
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
			return picker;

		}
		return null;
	}

	private void showDate(int year, int month, int day) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showDate", "");
		Crashlytics.log("DCREntryClassNew > showDate ");
		// Pads month and day to two digits for the stored value, for example year y, 3 and 7 give
		// "y-03-07". The button text is left unpadded as "7-3-y".
		String monthString=month +"";
		String dayString =day+"";
		if(month<10){
		  monthString = "0"+month;
		}
		if(day<10){
		   dayString = "0"+day;
		}
		nextVisitString = year + "-" + monthString + "-" + dayString;

		buttonView.setText(day+"-"+month+"-"+year);
		visitDateRadioButton.setText(day+"-"+month+"-"+year);
	}

	public void addNewBrandAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "addNewBrandAction", "");
		viewPosition = 2;
		showViewLayout();
	}
	private void postDCRCallData() {
		// The trimmed instructions are also used as the comments.
		specialInstructionString = specialInstructionsEditText.getText().toString();
		specialInstructionString =  specialInstructionString.trim();
		commentsString = specialInstructionString;
		// A date is required only when instructions were entered.
		if (specialInstructionString.length()!=0&&nextVisitString.length()==0){
			toastClass.ToastCalled(DCREntryClassNew.this, "Date Required");
		}
		else{
			pushDataForReporting();
		}
	}

	public void instructionBackButtonAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "instructionBackButtonAction", "");
		// showViewLayout reads viewPosition, so it has to be set before the call.
		viewPosition = 8;
		findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
		showViewLayout();
	}

	public void doneButtonAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "doneButtonAction", "");
		Crashlytics.log("DCREntryClassNew > doneButtonAction ");
		postDCRCallData ();
	}

	public void drawingViewClearAction(View v) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "drawingViewClearAction", "");
		Crashlytics.log("DCREntryClassNew > drawingViewClearAction ");
		// The flag is reset together with the canvas, so a cleared pad counts as unsigned.
		drawingView.isDrawnanything = false;
		drawingView.startNew();
	}

	public void drawingViewDoneAction(View v) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "drawingViewDoneAction", "");
		Crashlytics.log("DCREntryClassNew > drawingViewDoneAction ");
		drawingView.setDrawingCacheEnabled(true);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The canvas is encoded before the drawn check, so customerSignitatureString is replaced
		// even when the user is then asked to sign. Base64.DEFAULT inserts line breaks into the
		// output.
		drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] imageInByte = stream.toByteArray();
		String image_str = Base64.encodeToString(imageInByte, Base64.DEFAULT);
		int length = image_str.length();
		System.out.print(length);
		customerSignitatureString = (image_str);
		System.out.print(customerSignitatureString);
		if (drawingView.isDrawnanything) {
			thankyouMessageMethod();
		} else {
			toastClass.ToastCalled(DCREntryClassNew.this, "Signature please");
		}
	}

	private void thankyouMessageMethod() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "thankyouMessageMethod", "");
		Crashlytics.log("DCREntryClassNew > thankyouMessageMethod ");
		findViewById(R.id.thanksLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.signitatureLL).setVisibility(View.GONE);
	}

}
