/*
 * Collects a new customer's details on one screen and sends them to the server in three network
 * stages, which the serviceCount field tracks. On create, stage 1 fetches the selection data. That
 * reply and the offline master file fill parallel text and code lists behind nine spinners, each
 * with a placeholder at index 0 and an empty code. Spinner choices and checked products are kept
 * in fields until submit, which maps texts to codes, checks required values and starts stage 2.
 * The returned customer code starts stage 3, a master data refresh whose reply is saved offline
 * before the user is asked whether to report the customer now.
 */
package com.dornetec.kristabApp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.NewCustomerGetService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every MethodExecutor started here reports back through this activity's two TaskDelegate
 * callbacks, which read serviceCount to tell which request finished.
 */
public class NewCustomerEntryClass extends Activity implements MethodExecutor.TaskDelegate{

ToastClass toastClass =new ToastClass();
EditText customerNameEditText,addressEditText,mciRegistrationEditText,mobileNumberEditText;
Spinner locationSpinner,specializationSpinner,potentialSpinner,qualificationSpinner,standardVistsSpinner,customerTypeSpinner,hospitalsSpinner;
Spinner departmentSpinner,brandsNamesSpinner;
    /**
     * Request stage: 1 while the selection data is fetched, 2 after it arrives and while a submit
     * runs, and 3 during the master refresh. Both delegate callbacks branch on it.
     */
    int serviceCount =0;
    /**
     * Raw stage 1 reply, kept because getDepartmentBasedonHospital parses it again for each
     * hospital chosen.
     */
    String getCustomerDataString ="";
String customerNameString="",addressString="",mciRegistrationString="",mobileNumberString="",brandName="";
String locationString ="",specializationString="",potentialString="",qualificationString="";
    String locationCodeString="",specializationCodeString="",potentialCodeString="",qualificationCodeString="";
    /**
     * standardVisitsString defaults to "1", so a form that leaves that spinner alone still submits
     * one visit.
     */
    String standardVisitsString ="1",departmentString="",departmentCodeString ="";
    String customerTypeString ="",customerTypeCodeString="";

/**
 * Each text list is index-aligned with its code list, with the placeholder text and an empty code
 * at index 0. A code is found from the position of its text.
 */
ArrayList locationTextArray = new ArrayList();
ArrayList locationCodeArray = new ArrayList();

ArrayList specializationTextArray = new ArrayList();
ArrayList specializationCodeArray = new ArrayList();

ArrayList potentialTextArray = new ArrayList();
ArrayList potentialCodeArray = new ArrayList();

ArrayList qualificationTextArray = new ArrayList();
ArrayList qualificationCodeArray = new ArrayList();

/**
 * Text only: the chosen number itself is sent, so no code list is needed.
 */
ArrayList standardVisitsArray = new ArrayList();

ArrayList customerTypeTextArray = new ArrayList();
ArrayList customerTypeCodeArray = new ArrayList();

ArrayList hospitalsTextArray = new ArrayList();
ArrayList hospitalsCodeArray = new ArrayList();

ArrayList departmentTextArray = new ArrayList();
ArrayList departmentCodeArray = new ArrayList();

    /**
     * productsNamesArray and productsCodeArray hold the products of the brand chosen last and are
     * replaced on each brand choice.
     */
    ArrayList brandsNamesArray =new ArrayList();
    ArrayList productsNamesArray =new ArrayList();
    ArrayList productsCodeArray =new ArrayList();

    /**
     * Codes of every checked product across all brands chosen so far. It is not cleared when
     * another brand is picked, so one submit can carry products of several brands.
     */
    ArrayList collectProductsCodeArray =new ArrayList();
    JSONArray collectProductsJSONArray =new JSONArray();

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newcustomer_layout);

        TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.newcustomerTitle));
            customerNameEditText = (EditText)findViewById(R.id.customerNameEditText);
         addressEditText = (EditText)findViewById(R.id.addresseEditText);
         mciRegistrationEditText = (EditText)findViewById(R.id.mciRegistrationEditText);
         mobileNumberEditText = (EditText)findViewById(R.id.mobileNumberEditText);

        locationSpinner = (Spinner)findViewById(R.id.locationSpinner);
        // Ids 1 to 9 let the single shared listener tell the spinners apart by getId(). The same
        // numbers appear in its branches, so a change here must be matched there.
        locationSpinner.setId(1);
        locationSpinner.setOnItemSelectedListener(onItemSelectedListener);

        specializationSpinner = (Spinner)findViewById(R.id.specializationSpinner);
        specializationSpinner.setId(2);
        specializationSpinner.setOnItemSelectedListener(onItemSelectedListener);

        potentialSpinner = (Spinner)findViewById(R.id.potentialSpinner);
        potentialSpinner.setId(3);
        potentialSpinner.setOnItemSelectedListener(onItemSelectedListener);

        qualificationSpinner = (Spinner)findViewById(R.id.qualificationSpinner);
        qualificationSpinner.setId(4);
        qualificationSpinner.setOnItemSelectedListener(onItemSelectedListener);

        standardVistsSpinner = (Spinner)findViewById(R.id.standardVistsSpinner);
        standardVistsSpinner.setId(5);
        standardVistsSpinner.setOnItemSelectedListener(onItemSelectedListener);

        customerTypeSpinner = (Spinner)findViewById(R.id.customerTypeSpinner);
        customerTypeSpinner.setId(6);
        customerTypeSpinner.setOnItemSelectedListener(onItemSelectedListener);

        hospitalsSpinner = (Spinner)findViewById(R.id.hospitalsSpinner);
        hospitalsSpinner.setId(7);
        hospitalsSpinner.setOnItemSelectedListener(onItemSelectedListener);

        departmentSpinner = (Spinner)findViewById(R.id.departmentSpinner);
        departmentSpinner.setId(8);
        departmentSpinner.setOnItemSelectedListener(onItemSelectedListener);

        brandsNamesSpinner = (Spinner)findViewById(R.id.brandsNamesSpinner);
        brandsNamesSpinner.setId(9);
        brandsNamesSpinner.setOnItemSelectedListener(onItemSelectedListener);

        // Placeholder at index 0, then the choices 1 to 5. The listener ignores position 0.
        standardVisitsArray.add("Select Standard Visits");
        standardVisitsArray.add("1");
        standardVisitsArray.add("2");
        standardVisitsArray.add("3");
        standardVisitsArray.add("4");
        standardVisitsArray.add("5");

        // Starts stage 1. The spinners get their adapters only when that reply arrives in
        // onTaskFisnishGettingData.
        getCustomerSelectionData();

    }

    /**
     * Builds every spinner list after stage 1 returns, from the stored reply and the offline
     * master file, then attaches the adapters.
     */
    private void getSelectionList(){
        ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "getSelectionList", "");

        // Only these four pairs are cleared. The customer type, hospital and brand lists are
        // appended to as they stand. The method runs once per screen, since stage 1 is started
        // only from onCreate.
        locationTextArray.clear();locationCodeArray.clear();
        specializationTextArray.clear();specializationCodeArray.clear();
        potentialTextArray.clear();potentialCodeArray.clear();
        qualificationTextArray.clear();qualificationCodeArray.clear();

        // Placeholders go in first, so index 0 of every list is the prompt with an empty code.
        locationTextArray.add("Select Location");locationCodeArray.add("");
        specializationTextArray.add("Select Specialization");specializationCodeArray.add("");
        potentialTextArray.add("Select Potential");potentialCodeArray.add("");
        qualificationTextArray.add("Select Qualification");qualificationCodeArray.add("");

        customerTypeTextArray.add("Select Customer Type");customerTypeCodeArray.add("");

        hospitalsTextArray.add("Select Hospital");hospitalsCodeArray.add("");
        brandsNamesArray.add("Select Brand/Product");

        new OfflineFiles(NewCustomerEntryClass.this);
        // Read from local storage rather than the network, so the master data must already be
        // stored offline under "Masterfile".
        String masterDataString = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");

        // Roles "6" and "7" take locations from the master file through DoctorDetials. Other roles
        // get locations filtered by ApplicaitonClass.hqLocationString.
        if(ApplicaitonClass.role_ID.equals("6")||ApplicaitonClass.role_ID.equals("7")) {
            DoctorDetials doctorDetials = new DoctorDetials();
            doctorDetials.getLocations(masterDataString);

            locationTextArray.addAll(doctorDetials.LocationNameArray);
            locationCodeArray.addAll(doctorDetials.LocationCodeArray);
        }else{
            ManagersReportee managersReportee =new ManagersReportee();
            managersReportee.getHQBasedLocations(masterDataString,ApplicaitonClass.hqLocationString);

            locationTextArray.addAll(managersReportee.LocationNameArray);
            locationCodeArray.addAll(managersReportee.LocationCodeArray);
        }


        NewCustomerGetService newCustomerGetService =new NewCustomerGetService();
        newCustomerGetService.getCustomersData(getCustomerDataString);

        specializationTextArray.addAll(newCustomerGetService.specializationTextArray);
        specializationCodeArray.addAll(newCustomerGetService.specializationCodeArray);

        potentialTextArray.addAll(newCustomerGetService.potentialTextArray);
        potentialCodeArray.addAll(newCustomerGetService.potentialCodeArray);

        qualificationTextArray.addAll(newCustomerGetService.qualificationTextArray);
        qualificationCodeArray.addAll(newCustomerGetService.qualificationCodeArray);

        customerTypeTextArray.addAll(newCustomerGetService.customerTypeTextArray);
        customerTypeCodeArray.addAll(newCustomerGetService.customerTypeCodeArray);

        hospitalsTextArray.addAll(newCustomerGetService.hospitalsTextArray);
        hospitalsCodeArray.addAll(newCustomerGetService.hospitalsCodeArray);

        // Only roles "6" and "7" get brands. For other roles the brand spinner holds just its
        // placeholder, so no product can be checked and submit stops at the product check.
        if(ApplicaitonClass.role_ID.equals("6")||ApplicaitonClass.role_ID.equals("7")) {
            BrandDetails brandDetails =new BrandDetails();
            brandDetails.getBrands(masterDataString);

            brandsNamesArray.addAll(brandDetails.BrandNameArray);
        }

        spinnerBaseAdapter(locationTextArray,locationSpinner);
        spinnerBaseAdapter(specializationTextArray,specializationSpinner);
        spinnerBaseAdapter(potentialTextArray,potentialSpinner);
        spinnerBaseAdapter(qualificationTextArray,qualificationSpinner);
        spinnerBaseAdapter(standardVisitsArray,standardVistsSpinner);
        spinnerBaseAdapter(customerTypeTextArray,customerTypeSpinner);
        spinnerBaseAdapter(hospitalsTextArray,hospitalsSpinner);
        spinnerBaseAdapter(brandsNamesArray,brandsNamesSpinner);

        // Size 1 means only the placeholder, so the hospital spinner is shown only when the reply
        // lists at least one hospital.
        if(hospitalsCodeArray.size()>1){
            hospitalsSpinner.setVisibility(View.VISIBLE);
        }

    }
    /**
     * A new adapter is built on each call, so a spinner is refreshed by refilling its list and
     * calling this again.
     */
    private void spinnerBaseAdapter(ArrayList arrayList,Spinner spinner){
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(NewCustomerEntryClass.this,arrayList);
        spinner.setAdapter(spinnerAdapter);
    }
/**
 * Loads the SKUs of the chosen brand from the offline master file into the product lists, then
 * opens the checkbox dialog for them.
 */
private void getProductsBasedOnBrand(String brandName){
    ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "getProductsBasedOnBrand", "");

    productsCodeArray.clear();
    productsNamesArray.clear();

    new OfflineFiles(NewCustomerEntryClass.this);
    String masterDataString = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");

    BrandDetails brandDetails =new BrandDetails();
    brandDetails.getBrandSkusDetails(masterDataString,brandName);

    productsNamesArray.addAll(brandDetails.SkuNameArray);
    productsCodeArray.addAll(brandDetails.SkuCodeArray);

    showAllSkuList();
}
    /**
     * Rebuilds the department list for the chosen hospital from the stored stage 1 reply. It also
     * clears the earlier department text and code, so a department is not carried over when the
     * hospital changes.
     */
    private void getDepartmentBasedonHospital(String hospitalName){
        ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "getDepartmentBasedonHospital", "");

        departmentTextArray.clear();
        departmentCodeArray.clear();
        departmentString = "";
        departmentCodeString = "";
        departmentTextArray.add("Select Department");
        departmentCodeArray.add("");

        NewCustomerGetService newCustomerGetService =new NewCustomerGetService();
        newCustomerGetService.getCustomersBasedOnHospitalData(getCustomerDataString,hospitalName);
        departmentTextArray.addAll(newCustomerGetService.departmentTextArray);
        departmentCodeArray.addAll(newCustomerGetService.departmentCodeArray);
        spinnerBaseAdapter(departmentTextArray,departmentSpinner);
        // With at least one department, the spinner is shown and its dropdown opened at once, so
        // the user picks a department right after the hospital.
        if(departmentCodeArray.size() > 1){
            departmentSpinner.setVisibility(View.VISIBLE);
            departmentSpinner.performClick();
        }
    }
    /**
     * One listener instance serves all nine spinners, so count is shared. Only the very first
     * selection callback from any spinner is skipped; every later one is handled.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener =new AdapterView.OnItemSelectedListener() {
        int count=0;
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (count>0) {
                Spinner spinner = (Spinner) parent;
                int spinnerID = spinner.getId();
                ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "onItemSelectedListener", "");
                // Position 0 is the placeholder and changes nothing. Picking it again leaves the
                // earlier value in place.
                if (position != 0) {
                    if (spinnerID == 1){
                        // For ids 1 to 4 only the text is stored. Its code is looked up at submit
                        // time by getCodesOFSelection.
                        locationString = parent.getItemAtPosition(position).toString();
                    }else if (spinnerID == 2){
                        specializationString = parent.getItemAtPosition(position).toString();
                    }else if (spinnerID == 3){
                        potentialString = parent.getItemAtPosition(position).toString();
                    }else if (spinnerID == 4){
                        qualificationString = parent.getItemAtPosition(position).toString();
                    }else if (spinnerID == 5){
                        standardVisitsString  = parent.getItemAtPosition(position).toString();
                    }else if (spinnerID == 6){
                        customerTypeString  = parent.getItemAtPosition(position).toString();
                        // The code is taken at once by position, which relies on
                        // customerTypeCodeArray being aligned with the list behind the spinner.
                        customerTypeCodeString = customerTypeCodeArray.get(position).toString();
                    }else if (spinnerID == 7){
                        // A hospital choice is not stored; it only drives the department list.
                        getDepartmentBasedonHospital(parent.getItemAtPosition(position).toString());
                    }else if (spinnerID == 8){
                        departmentString = parent.getItemAtPosition(position).toString();
                        departmentCodeString = departmentCodeArray.get(position).toString();
                    }else if (spinnerID == 9){
                     // Each brand choice rebuilds the product lists and reopens the dialog.
                     // Products checked under earlier brands stay in collectProductsCodeArray.
                     brandName = parent.getItemAtPosition(position).toString();
                     getProductsBasedOnBrand(brandName);
                    }


                }
            }
            count++;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
 /**
  * Maps the chosen texts to codes and reads the text fields. It then checks required values in a
  * fixed order, showing a toast for the first one missing, builds the product JSON and starts the
  * submit request.
  */
 public void onFormSubmitAction(View view) {
     ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "onFormSubmitAction", "");

     locationCodeString = getCodesOFSelection(locationString,locationTextArray,locationCodeArray);
     specializationCodeString = getCodesOFSelection(specializationString,specializationTextArray,specializationCodeArray);
     potentialCodeString = getCodesOFSelection(potentialString,potentialTextArray,potentialCodeArray);
     qualificationCodeString = getCodesOFSelection(qualificationString,qualificationTextArray,qualificationCodeArray);

     customerNameString = customerNameEditText.getText().toString();
     // Trimmed so that input made only of spaces counts as empty in the checks below.
     customerNameString = customerNameString.trim();
        addressString  = addressEditText.getText().toString();
     addressString = addressString.trim();
       mciRegistrationString = mciRegistrationEditText.getText().toString();
     mciRegistrationString = mciRegistrationString.trim();
         mobileNumberString  = mobileNumberEditText.getText().toString();
     // Unlike the other three fields, the mobile number is kept as typed, without trimming.
     mobileNumberString = mobileNumberString.toString();

     // Location, name, address, at least one product, specialization, potential, qualification and
     // customer type are required. Registration, mobile, standard visits and department may be
     // empty. Example: with no location chosen, locationString is "", indexOf gives -1 and the
     // lookup throws. The method then returns "", so the first toast is "Select Location".
     if (locationCodeString.length()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Select Location");
         return;
     }else if (customerNameString.length()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Enter Customer Name");
         return;
     }else if (addressString.length()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Enter Customer Address");
         return;
     }else if (collectProductsCodeArray.size()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Select Brand/Product");
         return;
     }else if (specializationCodeString.length()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Select Specialization");
         return;
     }else if (potentialCodeString.length()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Select Potential");
         return;
     }else if (qualificationCodeString.length()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Select Qualification");
         return;
     }else if (customerTypeString.length()==0) {
         toastClass.ToastCalled(NewCustomerEntryClass.this, "Select Customer Type");
         return;
     }


     // Rebuilt from scratch on each submit. Two checked codes A and B become
     // [{"ProductCode":"A"},{"ProductCode":"B"}].
     collectProductsJSONArray = new JSONArray();
     for(int i=0;i<collectProductsCodeArray.size();i++){
         JSONObject jsonObject =new JSONObject();
         try {
             jsonObject.put("ProductCode",collectProductsCodeArray.get(i).toString());
         } catch (JSONException e) {
             e.printStackTrace();
             Crashlytics.logException(e);
         }
         collectProductsJSONArray.put(jsonObject);
     }

           // serviceCount stays 2 here, so the reply is handled as the new customer's code.
           MethodExecutor methodExecutor =new MethodExecutor(NewCustomerEntryClass.this);
           methodExecutor.setDelegate(NewCustomerEntryClass.this);

           // Arguments are passed by position, so their order must match the NewCustomerMethodInfo
           // constructor.
           NewCustomerMethodInfo newCustomerMethodInfo =new NewCustomerMethodInfo(ApplicaitonClass.loginID,locationCodeString,customerNameString,addressString,specializationCodeString,potentialCodeString,qualificationCodeString,standardVisitsString,mciRegistrationString,mobileNumberString,customerTypeCodeString,departmentCodeString,collectProductsJSONArray);
           methodExecutor.execute(new MethodInfo[]{newCustomerMethodInfo});

          // Hidden to block a second submit while the request runs. It is shown again only when
          // the submit fails and the form is cleared.
          findViewById(R.id.submitRequestButton).setVisibility(View.GONE);

      }
    /**
     * Returns the code at the index of the first text equal to selectedString. An unmatched or
     * empty selection gives index -1, so get throws, the error is logged and "" is returned, which
     * the caller reads as nothing chosen.
     */
    private String getCodesOFSelection(String selectedString,ArrayList textArrayList,ArrayList codeArrayList){
        String returnString="";
        try {
            int getIndex = textArrayList.indexOf(selectedString);
            returnString = codeArrayList.get(getIndex).toString();
        }catch (Exception e){
            Crashlytics.log("NewCustomerEntryClass > Missing "+selectedString+" Code.");
            Crashlytics.logException(e);
        }
        return returnString;
    }

    /**
     * Dispatches each reply by stage. Stage 1 stores the selection data, moves to stage 2 and
     * fills the spinners. Stage 2 strips the quotes from the customer code and starts stage 3. Any
     * other stage stores the reply as the master file and asks about reporting.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        System.out.print(result);
        if (serviceCount == 1){
            // Set before getSelectionList runs, so a later submit reply is read as stage 2.
            serviceCount = 2;
            getCustomerDataString = result;
            getSelectionList();
        }else if (serviceCount == 2){
            // Example: the quoted reply "C12" becomes C12, the value later passed as DoctorCode.
            customerCodeString = result.replace("\"","");
            refreshMasterData();
        }else{
            // Saved before the alert, so the file is updated whichever answer is chosen.
            refreshMasterDataFile(result);
            reportingAlert();
        }
    }

    /**
     * On stages 1 and 3 the screen closes. Only other stages keep the activity and clear every
     * field and selection. standardVisitsString goes back to its default of "1", not to an empty
     * value.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "onTaskNoInternetConnection", "");
        if (serviceCount == 3){
            finish();
        }else if (serviceCount == 1){
            finish();
        }else {
            toastClass.ToastCalled(NewCustomerEntryClass.this, "Failed to add Customer");
            customerNameEditText.setText("");
            addressEditText.setText("");
            mciRegistrationEditText.setText("");
            mobileNumberEditText.setText("");

            locationSpinner.setSelection(0);
            specializationSpinner.setSelection(0);
            potentialSpinner.setSelection(0);
            qualificationSpinner.setSelection(0);
            standardVistsSpinner.setSelection(0);
            customerTypeSpinner.setSelection(0);
            hospitalsSpinner.setSelection(0);
            departmentSpinner.setSelection(0);
            brandsNamesSpinner.setSelection(0);

            locationString = "";
            specializationString = "";
            potentialString = "";
            qualificationString = "";
            customerTypeString = "";

            locationCodeString = "";
            specializationCodeString = "";
            potentialCodeString = "";
            qualificationCodeString = "";
            standardVisitsString = "1";
            customerCodeString = "";
            customerTypeCodeString = "";

            // With the collected codes cleared, the product check fails until products are checked
            // again. Showing the button allows a new submit.
            collectProductsCodeArray.clear();
            findViewById(R.id.submitRequestButton).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Starts stage 1. serviceCount is set to 1 before the request, so both its reply and a failure
     * go to the first-stage branches.
     */
    private void getCustomerSelectionData(){
        serviceCount = 1;

        MethodExecutor methodExecutor =new MethodExecutor(NewCustomerEntryClass.this);
        methodExecutor.setDelegate(NewCustomerEntryClass.this);

        NewCustomerGetDataMethodInfo newCustomerGetDataMethodInfo =new NewCustomerGetDataMethodInfo();
        methodExecutor.execute(new MethodInfo[]{newCustomerGetDataMethodInfo});
    }
    /**
     * Code of the newly created customer, set from the stage 2 reply. openDCREntryScreen does
     * nothing while it is empty.
     */
    String customerCodeString ="";
    /**
     * Starts stage 3. The master file of the role is fetched again so the new customer appears in
     * the offline data, and its reply (to this screen) is stored under "Masterfile". The TBE
     * locations list is refreshed alongside by the Application.
     */
    private void refreshMasterData() {
        // Set before the request starts, so its reply falls to the last branch of
        // onTaskFisnishGettingData.
        serviceCount = 3;
        ApplicaitonClass applicaitonClass = (ApplicaitonClass) getApplicationContext();
        applicaitonClass.runOfflineFile(URLClass.getTBELocationsListService);
        MethodExecutor methodExecutor =new MethodExecutor(NewCustomerEntryClass.this);
        methodExecutor.setDelegate(NewCustomerEntryClass.this);
        // Roles "6" and "7" use MasterMethodInfo and other roles use ManagerMasterDataMethodInfo.
        // Both take the role, login and company ids.
        if(ApplicaitonClass.role_ID.equals("6")||ApplicaitonClass.role_ID.equals("7")){
            methodExecutor.execute(new MethodInfo[]{new MasterMethodInfo(ApplicaitonClass.role_ID,ApplicaitonClass.loginID,ApplicaitonClass.companyID)});
        }else{
            methodExecutor.execute(new MethodInfo[]{new ManagerMasterDataMethodInfo(ApplicaitonClass.role_ID,ApplicaitonClass.loginID,ApplicaitonClass.companyID)});
        }
    }
    /**
     * Overwrites the offline "Masterfile" entry that getSelectionList and getProductsBasedOnBrand
     * read.
     */
    private void refreshMasterDataFile(String result){
        ApplicaitonClass.insertServiceDataForOffline(getApplicationContext(), result, "Masterfile");
    }
    ////Alert FOr  Reporting Now...?//
    private void reportingAlert(){

        ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "reportingAlert", "");

        AlertDialog.Builder alert = new AlertDialog.Builder(NewCustomerEntryClass.this);
        // Not cancelable, so the screen moves on only through Yes or No.
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Report Now");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setMessage("Do You Want To Report This Customer Now ?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Yes opens the report screen but leaves this activity open beneath it; No closes
                // it.
                openDCREntryScreen();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }
    private void openDCREntryScreen(){
        ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "openDCREntryScreen", "");

        // Without a customer code from stage 2, nothing is opened.
        if(customerCodeString.length()!=0) {
            Intent act2;
            // Roles "6" and "7" go to DCREntryClassNew with Status and DCPSaved extras. Other
            // roles go to MangerDCREntryClass with DivisionCode instead. Both get the name, the
            // new code, the location text and code from the form, and MetStatus "0".
            if(ApplicaitonClass.role_ID.equals("6")||ApplicaitonClass.role_ID.equals("7")){
                act2=new Intent(getApplicationContext(),DCREntryClassNew.class);
                act2.putExtra("DoctorName",customerNameString);
                act2.putExtra("DoctorCode",customerCodeString);
                act2.putExtra("Location",locationString);
                act2.putExtra("LocationCode",locationCodeString);
                act2.putExtra("Status","");
                act2.putExtra("DCPSaved","");
                act2.putExtra("CheckPlanned", "");
                act2.putExtra("MetStatus", "0");
                startActivity(act2);
            }else{
                act2=new Intent(getApplicationContext(),MangerDCREntryClass.class);
                act2.putExtra("DoctorName",customerNameString);
                act2.putExtra("DoctorCode",customerCodeString);
                act2.putExtra("Location",locationString);
                act2.putExtra("LocationCode",locationCodeString);
                act2.putExtra("CheckPlanned", "");
                act2.putExtra("DivisionCode", "");
                act2.putExtra("MetStatus", "0");
                startActivity(act2);
            }

        }

    }
    /**
     * Builds a non-cancelable dialog with one checkbox per product of the current brand. It
     * pre-checks any product whose code is already collected, so checks survive reopening the
     * dialog or switching to another brand and back.
     */
    public void showAllSkuList() {
        ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "showAllSkuList", "");

        findViewById(R.id.skuListLayout).setVisibility(View.VISIBLE);
        final LinearLayout skuListLayout = (LinearLayout) findViewById(R.id.skuListLayout);
        // Cleared on each call so the layout does not keep views from an earlier brand.
        skuListLayout.removeAllViews();
            LinearLayout mainlayout = new LinearLayout(NewCustomerEntryClass.this);
            mainlayout.setOrientation(LinearLayout.VERTICAL);

            final ScrollView scrllView =new ScrollView(NewCustomerEntryClass.this);
            scrllView.setVerticalScrollBarEnabled(true);
            scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));


            LinearLayout skuListlayout = new LinearLayout(NewCustomerEntryClass.this);
            skuListlayout.setOrientation(LinearLayout.VERTICAL);


            TextView txSample =new TextView(NewCustomerEntryClass.this);
            txSample.setText(getResources().getString(R.string.skuTextView));
            txSample.setTextColor(Color.parseColor("#FFFFFF"));
            txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txSample.setGravity(Gravity.CENTER_VERTICAL);
            txSample.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            txSample.setPadding(0, 5, 0, 5);
            txSample.setBackgroundColor(getResources().getColor(R.color.boderColor));
            skuListlayout.addView(txSample);

        for (int i = 0; i < productsNamesArray.size(); i++) {
            String productName = productsNamesArray.get(i).toString().trim();
            String selectedskucode = productsCodeArray.get(i).toString();
            CheckBox checkBox = new CheckBox(NewCustomerEntryClass.this);
            // The id is the product's index, which the checkbox listener uses to read
            // productsCodeArray, so the product lists must not change while the dialog is open.
            checkBox.setId(i);
            if(collectProductsCodeArray.contains(selectedskucode)){
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(skuSelectionCheckBox);
            checkBox.setText(productName);
            skuListlayout.addView(checkBox);
        }
            final Button doneButton = new Button(NewCustomerEntryClass.this);
            doneButton.setText("Done");
            doneButton.setTextSize(15);
            doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
            doneButton.setTextColor(Color.parseColor("#ffffff"));
            doneButton.setLayoutParams(new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            skuListlayout.addView(doneButton);

            scrllView.addView(skuListlayout);
            mainlayout.addView(scrllView);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(NewCustomerEntryClass.this);
            dialogBuilder.setView(mainlayout);
            dialogBuilder.setCancelable(false);
            final AlertDialog dialog = dialogBuilder.create();
            dialog.show();

            // Done is the only way out of the dialog, and it also hides skuListLayout again.
            doneButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    findViewById(R.id.skuListLayout).setVisibility(View.GONE);
                }
            });


    }

    /**
     * Toggles the code at the checkbox's index, removing it if present and adding it otherwise.
     * This way collectProductsCodeArray holds each code at most once.
     */
    View.OnClickListener skuSelectionCheckBox =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("NewCustomerEntryClass", "skuSelectionCheckBox", "");

            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            String selectedskucode = productsCodeArray.get(checkIDIs).toString();
            if(collectProductsCodeArray.contains(selectedskucode)){
                collectProductsCodeArray.remove(selectedskucode);
            }else{
                collectProductsCodeArray.add(selectedskucode);
            }


        }
    };
}
