/*
 * Collects the type, optional category and location for a new customer through chained
 * single-choice dialogs, then opens the entry screen. onCreate clears earlier selection statics
 * and parses cached type and location data into index-aligned name/code lists. The type dialog
 * opens at once and leads to the category dialog when stockist screens are required, then to
 * locations. Each choice writes the ApplicaitonClass statics that saveCustomerAction later checks.
 * isShowStockistPage, set when a category is confirmed, decides between the stockist and
 * existing-customer entry screens.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.JsonServices.GetCustomerTypesData;
import com.dornetec.kristabApp.LocationGetTaskDelegate;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;

public class NewEntryCustomerTypeSelectionClass extends Activity implements LocationGetTaskDelegate.LocationTaskDelegate {

    ToastClass toastClass = new ToastClass();

    Button customerTypeButton;
    Button locationButton;
    Button categoryButton;

    String customerTypeSelected = "";
    String categorySelected = "";
    String locationSelected = "";
    String customerTypeIdSelected = "";

    ArrayList customerTypesArray = new ArrayList();
    ArrayList customerTypesCodeArray = new ArrayList();
    ArrayList locationNameArray = new ArrayList();
    ArrayList locationCodeArray = new ArrayList();
    String resultResponseData = "";
    int  isShowStockistPage = 0;
    GetCustomerTypesData getCustomerTypesData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_customertype_layout);

        TextView TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(R.string.typeCustomerTitle);
        // Cleared so the save check in loadFromActivity fails until a type and location are picked
        // again on this screen.
        ApplicaitonClass.CustomerTypeID = "";
        ApplicaitonClass.CustomerLocationCode = "";
        ApplicaitonClass.emptyAllString();
        loadLocationDelegate();
        // Reads the data from the offline store under customerTypesDataCall; no request is made
        // from this screen.
        readCustomerTypesandLocations(ApplicaitonClass.getServiceDataFromOffline(NewEntryCustomerTypeSelectionClass.this,ApplicaitonClass.customerTypesDataCall));
    }

    private void readCustomerTypesandLocations(String resultResponseData) {
        Crashlytics.log("NewEntryCustomerTypeSelectionClass > readCustomerTypesandLocations "+ApplicaitonClass.loginID);
        locationCodeArray.clear();
        locationNameArray.clear();
        customerTypesArray.clear();
        customerTypesCodeArray.clear();
        this.resultResponseData = resultResponseData;
        getCustomerTypesData = new GetCustomerTypesData();
        getCustomerTypesData.getCustomerTypesList(resultResponseData);
        getCustomerTypesData.getLocationsList(resultResponseData);
        customerTypesArray.addAll(getCustomerTypesData.customerTypeNameArray);
        customerTypesCodeArray.addAll(getCustomerTypesData.customerTypeCodeArray);
        locationNameArray.addAll(getCustomerTypesData.locationNameArray);
        locationCodeArray.addAll(getCustomerTypesData.locationCodeArray);

        // Buttons are looked up here, after parsing; the dialog click handlers write their chosen
        // text onto them.
        customerTypeButton = findViewById(R.id.customerTypeButton);
        locationButton = findViewById(R.id.locationButton);
        categoryButton = findViewById(R.id.categoryButton);

        // With no types, no dialog opens and the user must start from the type button, which shows
        // an empty list.
        if (customerTypesArray.size() > 0) {
            showCustomerTypes();
        }
    }

    /**
     * Both codes must be set, or a toast names the missing one. Past that, a type ID of "2" or a
     * type named "chemist" (any case) returns with no screen and no message.
     */
    private void loadFromActivity() {
        if (ApplicaitonClass.CustomerTypeID.length() == 0) {
            toastClass.ToastCalled(this, "Required Customer Type");
            return;
        }

        if (ApplicaitonClass.CustomerLocationCode.length() == 0) {
            toastClass.ToastCalled(this, "Required Location");
            return;
        }
        if (!ApplicaitonClass.CustomerTypeID.equals("2") && !ApplicaitonClass.CustomerType.equalsIgnoreCase("chemist")) {
            newEntryActivity();
        }
    }

    /**
     * pageToLoad 2 marks new-entry mode for the next screen. isShowStockistPage is 1 only after a
     * category was confirmed with Done.
     */
    public  void newEntryActivity(){
        if (ApplicaitonClass.isLocationEnable) {

            ApplicaitonClass.pageToLoad = 2;
            if(isShowStockistPage==1) {
                Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                startActivity(intent);
            }
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(NewEntryCustomerTypeSelectionClass.this);
            toastClass.ToastCalled(this, "Please turn on the Location/GPS");
        }
    }

    public void customerTypeButtonAction(View view) {
        showCustomerTypes();
    }

    public void locationButtonAction(View view) {
        showLocations();
    }

    public void categoryButtonAction(View view) {
        showCategorys();
    }

    public void showCustomerTypes() {
        Crashlytics.log("NewEntryCustomerTypeSelectionClass > showCustomerTypes ");

        // indexOf returns -1 when the stored name is absent, which shows the list with no row
        // checked.
        int checkedType = -1;
        if (customerTypeSelected.length() != 0)
            checkedType = customerTypesArray.indexOf(customerTypeSelected);
        else customerTypeSelected = "";

        final CharSequence[] choice = new CharSequence[customerTypesArray.size()];
        customerTypesArray.toArray(choice);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextAppearance(this, R.style.Textview_Regular);
        text.setTextColor(Color.WHITE);
        text.setText("CUSTOMER TYPES");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, checkedType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // A new type drops any earlier category and stockist flag, since categories are
                // listed per type ID.
                customerTypeButton.setText(choice[which]);
                customerTypeSelected = choice[which].toString();
                categorySelected = "";
                isShowStockistPage = 0;
                // The code comes from the same index in the parallel code list, so names and codes
                // must stay aligned.
                ApplicaitonClass.CustomerTypeID = customerTypesCodeArray.get(which).toString();
                ApplicaitonClass.CustomerType = customerTypeSelected;

                // The type's own ID is kept separately because choosing a category later replaces
                // ApplicaitonClass.CustomerTypeID.
                customerTypeIdSelected = ApplicaitonClass.CustomerTypeID;
                dialog.dismiss();
                // Picking a type chains straight into the category dialog, or into locations when
                // stockist screens are off.
                if (ApplicaitonClass.isStockistScreenRequired == 1) {
                    showCategorys();
                } else {
                    if (locationNameArray.size() > 0) {
                        showLocations();
                    }
                }

            }
        });

        // The dialog cannot be cancelled by touching outside, so Done with no selection reopens
        // it. Cancel closes it with nothing chosen.
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (customerTypeSelected.length() == 0) {
                    showCustomerTypes();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    public void showLocations() {
        Crashlytics.log("NewEntryCustomerTypeSelectionClass > showLocations ");
        int checkedPosition = -1;
        if (locationSelected.length() != 0)
            checkedPosition = locationNameArray.indexOf(locationSelected);
        else locationSelected = "";

        final CharSequence[] choice = new CharSequence[locationNameArray.size()];
        locationNameArray.toArray(choice);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextAppearance(this, R.style.Textview_Regular);
        text.setTextColor(Color.WHITE);
        text.setText("LOCATIONS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, checkedPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                locationButton.setText(choice[which]);
                locationSelected = choice[which].toString();

                // Stores the code at the same index as the chosen name; loadFromActivity needs it
                // to be non-empty.
                ApplicaitonClass.CustomerLocationCode = locationCodeArray.get(which).toString();
                ApplicaitonClass.CustomerLocation = locationSelected;

                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (locationSelected.length() == 0) {
                    showLocations();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Lists categories for the chosen type. If there are none, the category row is hidden and the
     * flow moves to locations, so isShowStockistPage stays 0. Before any type is chosen,
     * customerTypeIdSelected is empty.
     */
    public void showCategorys() {
        Crashlytics.log("NewEntryCustomerTypeSelectionClass > showCategorys ");
        getCustomerTypesData.getCustomerTypesCategoryList(resultResponseData,customerTypeIdSelected);
        ArrayList categoryNameList = getCustomerTypesData.categoryNamesList;
        ArrayList categoryIdList = getCustomerTypesData.categoryIDList;
        if(categoryIdList.size()==0)
        {
            showLocations();
            findViewById(R.id.categoryListLayout).setVisibility(View.GONE);
            return;
        }
        else{
            findViewById(R.id.categoryListLayout).setVisibility(View.VISIBLE);
        }
        int checkedType = -1;
        if (categorySelected.length() != 0)
            checkedType = categoryNameList.indexOf(categorySelected);
        else categorySelected = "";

        final CharSequence[] choice = new CharSequence[categoryNameList.size()];
        categoryNameList.toArray(choice);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextAppearance(this, R.style.Textview_Regular);
        text.setTextColor(Color.WHITE);
        text.setText("CATEGORY");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        // Unlike the other dialogs, a click here does not dismiss. The choice replaces
        // CustomerTypeID and CustomerType with the category's ID and name, which loadFromActivity
        // then checks.
        alert.setSingleChoiceItems(choice, checkedType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                categoryButton.setText(choice[which]);
                categorySelected = choice[which].toString();
                ApplicaitonClass.CustomerTypeID = categoryIdList.get(which).toString();
                ApplicaitonClass.CustomerType = categorySelected;

            }
        });

        // Done confirms the category: it marks the stockist route and moves to locations. With
        // nothing picked it reopens the dialog.
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (categorySelected.length() == 0) {
                    showCategorys();
                } else {
                    isShowStockistPage = 1;
                    if (locationNameArray.size() > 0) {
                        showLocations();
                    }

                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Clears identity fields of any earlier customer so the entry screen starts blank. It then
     * refreshes the location delegate and validates only when location is on.
     */
    public void saveCustomerAction(View view) {
        ApplicaitonClass.CMIDString = "";
        ApplicaitonClass.EmpHQCode = "";
        ApplicaitonClass.CustomerCode = "";
        ApplicaitonClass.CustomerName = "";
        ApplicaitonClass.FSCode = "";
        ApplicaitonClass.pageToLoad = 2;
        loadLocationDelegate();
        if (ApplicaitonClass.isLocationEnable) {
            loadFromActivity();
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(NewEntryCustomerTypeSelectionClass.this);
        }
    }
    @Override
    protected void onResume() {
        // Runs on return from the entry screen as well, so the stockist route needs the category
        // confirmed again.
        isShowStockistPage = 0;
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }
    private void loadLocationDelegate() {
        Crashlytics.log("NewEntryCustomerTypeSelectionClass > loadLocationDelegate Login :"+ApplicaitonClass.loginID);
        LocationGetTaskDelegate getTaskDelegate = new LocationGetTaskDelegate(this);
        getTaskDelegate.setLocationUpdateDelegate(this);
    }


    @Override
    public void updatedLocationMethod() {
    }
}
