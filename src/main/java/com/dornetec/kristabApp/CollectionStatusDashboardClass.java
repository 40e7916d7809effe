/*
 * Shows the cheques returned by the collection status service and lets the user change a cheque's
 * status. Each onResume sends the GET request with serviceCount at 0, and its reply is parsed into
 * parallel lists and drawn as rows. Tapping a cheque number opens a status dialog. SUBMIT sends
 * the POST with serviceCount at 1, and that reply only triggers a fresh GET. serviceCount is the
 * shared state that tells the single callback which request just finished, so it must be set
 * before each execute.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.CollectionStatusGetService;
import com.dornetec.kristabApp.MethodInfos.CollectionStatusGetMethodInfo;
import com.dornetec.kristabApp.MethodInfos.CollectionStatusPostMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class CollectionStatusDashboardClass extends Activity implements MethodExecutor.TaskDelegate {
    //Services Related
    int serviceCount = 0;
    ToastClass toastClass = new ToastClass();
    /**
     * Parallel lists refilled from each GET reply. createView reads index i from the number, date,
     * amount and bank lists, so each must hold at least as many entries as chequeNumberList.
     */
    ArrayList chequeNumberList = new ArrayList();
    ArrayList chequeDateList = new ArrayList();
    ArrayList chequeAmountList = new ArrayList();
    ArrayList chequeBankList = new ArrayList();
    ArrayList chequeCPIDList = new ArrayList();
    /**
     * The status names and ids are indexed by the dialog choice, not by cheque row, so these two
     * lists must line up with each other.
     */
    ArrayList chequeStatusList = new ArrayList();
    ArrayList chequeStatusIDList = new ArrayList();
    String responseString = "";
    /**
     * The selection made in the dialog, which updateStatusService sends. chequeStatusID is reset
     * to empty each time the dialog opens, and empty means nothing was chosen.
     */
    String chequeNumber = "", chequeStatusID = "", chequeStatus = "", chequeCPID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_projection_dashboard_layout);
        TextView topText = findViewById(R.id.TopTitle);
        topText.setText(getResources().getString(R.string.collectionSatusTitle));
        ApplicaitonClass.onActivityGetResume(this);
        // The more button stays hidden on this screen, and readResponseData hides it again
        // whenever rows are drawn.
        findViewById(R.id.moreBTN).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is fetched again after coming back from
        // another activity.
        collectionStatusGetService();
    }

    private void collectionStatusGetService() {
        // Marks the upcoming reply as the list reply before the request starts.
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        CollectionStatusGetMethodInfo collectionStatusGetMethodInfo = new CollectionStatusGetMethodInfo();
        methodExecutor.execute(collectionStatusGetMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // With serviceCount 0 the reply is the cheque list, which is stored, parsed and drawn.
        if (serviceCount == 0) {
            responseString = result;
            System.out.print(result);
            readResponseData();
        } else if (serviceCount == 1) {
            collectionStatusGetService();
        }

    }

    @Override
    public void onTaskNoInternetConnection(String url, String ErrorMessage) {

    }


    /**
     * Ignores the view it is given and opens SalesProjectionClass.
     */
    public void addProjectionAction(View view) {
        callProjectionScreen();
    }

    private void callProjectionScreen() {
        Intent projectionIntent = new Intent(this, SalesProjectionClass.class);
        startActivity(projectionIntent);
    }

    private void readResponseData() {
        // All seven lists are cleared before copying from a fresh parser, so rows from an earlier
        // reply never mix with the new ones.
        chequeNumberList.clear();
        chequeDateList.clear();
        chequeAmountList.clear();
        chequeBankList.clear();
        chequeCPIDList.clear();
        chequeStatusList.clear();
        chequeStatusIDList.clear();

        // The parser fills its own lists from the raw reply string, and their contents are then
        // added to this activity's lists.
        CollectionStatusGetService collectionStatusGetService = new CollectionStatusGetService();
        collectionStatusGetService.readResponseData(responseString);

        chequeNumberList.addAll(collectionStatusGetService.chequeNumberList);
        chequeDateList.addAll(collectionStatusGetService.chequeDateList);
        chequeAmountList.addAll(collectionStatusGetService.chequeAmountList);
        chequeBankList.addAll(collectionStatusGetService.chequeBankList);
        chequeCPIDList.addAll(collectionStatusGetService.chequeCPIDList);
        chequeStatusList.addAll(collectionStatusGetService.chequeStatusList);
        chequeStatusIDList.addAll(collectionStatusGetService.chequeStatusIDList);

        // With no cheques in the reply, createView is skipped and the rows already drawn are cleared.
        if (chequeNumberList.size() > 0) {
            findViewById(R.id.moreBTN).setVisibility(View.GONE);
            createView();
        } else {
            ((LinearLayout) findViewById(R.id.mainLayoutHeader)).removeAllViews();
            ((LinearLayout) findViewById(R.id.mainLayout)).removeAllViews();
        }
    }

    private void createView() {
        ApplicaitonClass.crashlyticsLog(this.getClass().getSimpleName(), "createView", "");

        LinearLayout mainLalyoutHeader = findViewById(R.id.mainLayoutHeader);
        // Both layouts are emptied first, so a redraw after a status update replaces the previous
        // rows instead of appending to them.
        mainLalyoutHeader.removeAllViews();

        LayoutInflater inflaterHeader = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutViewHeader = inflaterHeader.inflate(R.layout.single_row_layout, null);

        FonTextViewRegular chequeDetailsHeader = layoutViewHeader.findViewById(R.id.c1Text);
        chequeDetailsHeader.setText("CHEQUE DETAILS");
        chequeDetailsHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));

        FonTextViewRegular chequeDateHeader = layoutViewHeader.findViewById(R.id.c2Text);
        chequeDateHeader.setText("DATE");
        chequeDateHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
        // The header reuses the two-column row layout, but only its first column is shown.
        chequeDateHeader.setVisibility(View.GONE);

        mainLalyoutHeader.addView(layoutViewHeader);
        View lineHeader = new View(this);
        lineHeader.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        lineHeader.setBackgroundColor(Color.parseColor("#000000"));
        mainLalyoutHeader.addView(lineHeader);

        LinearLayout mainLalyout = findViewById(R.id.mainLayout);
        mainLalyout.removeAllViews();
        // Each cheque adds two inflated rows and a 1px black divider, so for 3 cheques mainLayout
        // ends with 9 children.
        for (int i = 0; i < chequeNumberList.size(); i++) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutView = inflater.inflate(R.layout.single_row_layout, null);

            FonTextViewRegular chequeNumberText = layoutView.findViewById(R.id.c1Text);
            chequeNumberText.setText("Number : "+chequeNumberList.get(i).toString());
            chequeNumberText.setPaintFlags(chequeNumberText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The view id is set to the row index so chequeClick can recover which cheque was
            // tapped; cheque 0 gets id 0 and cheque 2 gets id 2.
            chequeNumberText.setId(i);
            chequeNumberText.setOnClickListener(chequeClick);
            chequeNumberText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            FonTextViewRegular chequeDateText = layoutView.findViewById(R.id.c2Text);
            chequeDateText.setText("Date : "+chequeDateList.get(i).toString());
            chequeDateText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);


            // The second row for the same cheque holds amount and bank in the same two columns.
            View layoutView1 = inflater.inflate(R.layout.single_row_layout, null);

            FonTextViewRegular chequeAmountText = layoutView1.findViewById(R.id.c1Text);
            chequeAmountText.setText("Amnt : "+chequeAmountList.get(i).toString());
            chequeAmountText.setTextColor(Color.BLACK);
            chequeAmountText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            FonTextViewRegular chequeBankText = layoutView1.findViewById(R.id.c2Text);
            chequeBankText.setText("Bank : "+chequeBankList.get(i).toString());
            chequeBankText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);


            //bottom line

            View line = new View(this);
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(Color.parseColor("#000000"));

            mainLalyout.addView(layoutView);
            mainLalyout.addView(layoutView1);
            mainLalyout.addView(line);
        }
    }

    /**
     * Builds a single-choice dialog listing every entry of chequeStatusList for the cheque at
     * indexCount, with nothing preselected (checked item -1).
     */
    private void callStatusUpdateIntent(final int indexCount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Cleared so that a choice made in an earlier dialog cannot be submitted from this one.
        chequeStatusID="";

        CharSequence[] choiceList = (CharSequence[]) chequeStatusList.toArray(new CharSequence[chequeStatusList.size()]);

        TextView myMsg = new TextView(this);
        myMsg.setTextColor(Color.WHITE);
        myMsg.setText("UPDATE CHEQUE - "+chequeNumberList.get(indexCount).toString());
        myMsg.setBackgroundColor(getResources().getColor(R.color.boderColor));
        myMsg.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        myMsg.setTextSize(ApplicaitonClass.normalfontPixelValue);
        builder.setCustomTitle(myMsg);

        builder.setSingleChoiceItems(choiceList, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Picking an item records the cheque number and CPID from row indexCount and the
                // status name and id from position which. Picking again overwrites them.
                chequeNumber = chequeNumberList.get(indexCount).toString();
                chequeStatusID = chequeStatusIDList.get(which).toString();
                chequeCPID = chequeCPIDList.get(indexCount).toString();
                chequeStatus = chequeStatusList.get(which).toString();
            }
        });
        builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // If no item was picked, a toast is shown and the dialog opens again for the same
                // cheque, because the positive button has already closed it.
                if(chequeStatusID.length()==0){
                    toastClass.ToastCalled(getApplicationContext(), "select status to submit");
                    callStatusUpdateIntent(indexCount);
                }else{
                    updateStatusService();
                }
            }
        });
        builder.show();
    }

    View.OnClickListener chequeClick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("CollectionStatusDashboardClass", "chequeClick", "");
            // Only the cheque number texts get this listener, so the cast holds and getId is the
            // row index set in createView.
            FonTextViewRegular tv = (FonTextViewRegular) v;
            System.out.print(tv);
            callStatusUpdateIntent(tv.getId());
        }
    };

    private void updateStatusService() {
        // Set before execute so the callback treats the reply as an update result.
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        // Sends the CPID, status id and status name chosen in the dialog; the cheque number is
        // recorded but not sent.
        CollectionStatusPostMethodInfo collectionStatusPostMethodInfo = new CollectionStatusPostMethodInfo(chequeCPID, chequeStatusID, chequeStatus);
        methodExecutor.execute(collectionStatusPostMethodInfo);
    }
}
