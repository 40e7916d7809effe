/*
 * Lists orders waiting for a manager's approval and lets the user search them, open or edit an
 * order, and approve or reject it with a reason. Every server call goes through a MethodExecutor
 * whose reply comes back to onTaskFisnishGettingData. The serviceCount field tells that callback
 * which request the reply belongs to: 0 for the order list, 2 for the rejection reasons, and 1 for
 * the approve or reject post. LoadingData parses the list reply into parallel ArrayLists that
 * share one index per order, and CreateView or CreateDiscountOrderView turn those lists into rows
 * whose controls carry their row index as view id. A reject runs in this order: reasons request,
 * reasons dialog, confirm dialog, post, then a fresh list fetch.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderApprovalDataService;
import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.MethodInfos.OrderApprovalDataMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderApprovalPostMethodInfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;

public class OrderApprovalClass extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * Raw reply of the last order-list fetch. Clearing the search query reparses it, so the full
     * list comes back without another request.
     */
    String jsonResult = "";
    /**
     * Selects the branch in onTaskFisnishGettingData for the next reply: 0 after
     * getOrderedApprovals, 2 after reasonForRejctionService, 1 after AproveReject. It holds one
     * value, so a reply is matched to whichever request set it last.
     */
    int serviceCount = 0;
    ToastClass toastClass = new ToastClass();

    /**
     * These lists are filled by LoadingData with one entry per order at the same index in each.
     * The row index stored as a view id indexes all of them.
     */
    ArrayList customerNameArray = new ArrayList();
    ArrayList orderIDDisplayArray = new ArrayList();
    ArrayList orderIDArray = new ArrayList();
    ArrayList orderByArray = new ArrayList();
    ArrayList orderDateArray = new ArrayList();
    ArrayList isDiscountApprovalArray = new ArrayList();
    /**
     * Row indices kept as strings, found by the search listener and read by CreateView, which
     * clears the list after narrowing the others.
     */
    ArrayList searchListArray = new ArrayList();


    /**
     * Names shown in the reasons dialog. reasonsCodeArray holds the code for the same index.
     */
    ArrayList reasonsNameArray = new ArrayList();
    ArrayList reasonsCodeArray = new ArrayList();
    /**
     * Code of the picked rejection reason, sent with the approve or reject post. It is empty when
     * no reason is picked.
     */
    String reasonOFRejection="";

    /**
     * Row whose Reject button was tapped. It is kept here because the reasons reply and the picker
     * arrive later, in separate callbacks.
     */
    int indexPosition=0;

    SearchView searchView;


    /**
     * The parsed service may leave these code lists empty, so every read from them is guarded by a
     * size check.
     */
    ArrayList customerCodeArray = new ArrayList();
    ArrayList distirictCodeArray = new ArrayList();
    ArrayList ttyCodeArray = new ArrayList();

    /**
     * Extras sent by the customer name tap. Each field keeps its earlier value when its source
     * list is empty.
     */
    String selectedTty = "";
    String selectedDist = "";
    String selectedCode = "";
    String selectedDate = "";

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_approve_layout);

        TextView TopTitle = (TextView)findViewById(R.id.TopTitle);
        TopTitle.setText(""+ getResources().getString(R.string.mgrOrderApprovaltitle));

        searchView = (SearchView)findViewById(R.id.searchView);
        searchView.setQueryHint("Search By Customer/Employee");

        // Filtering happens on each keystroke. Submitting the query does nothing extra, and both
        // callbacks return false.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                searchListArray.clear();
                // An empty query reparses jsonResult, because an earlier search may have replaced
                // the lists with a subset.
                if (s.length()==0)
                {
                    LoadingData(jsonResult);
                    CreateView();
                }else
                {
                    // Match the first letter against customer names, then employees, then order IDs
                    ArrayList filterList = new ArrayList();
                    String value = "";
                    for (int i=0 ; i<customerNameArray.size(); i++)
                    {
                        value = customerNameArray.get(i).toString().toUpperCase();
                        String filterValue = s.toUpperCase();
                        // Only the first character of each value is compared with the whole query,
                        // so only a one-character query can match. For example, "k" becomes "K"
                        // and matches "KUMAR", while "KU" matches nothing. An empty value makes
                        // substring throw.
                        String first = value.substring(0,1);
                        if (first.equalsIgnoreCase(filterValue))
                        {
                            // Matches are stored as string indices, and CreateView parses them
                            // back with Integer.parseInt.
                            filterList.add(i+"");
                        }
                    }
                    // Employee names are searched only when no customer name matched, and order
                    // IDs only when neither did. Matches from different lists are never merged.
                    if (filterList.size()==0)
                    {
                        filterList.clear();
                        for (int i=0 ; i<orderByArray.size(); i++)
                        {
                            value = orderByArray.get(i).toString().toUpperCase();
                            String filterValue = s.toUpperCase();
                            String first = value.substring(0,1);
                            if (first.equalsIgnoreCase(filterValue))
                            {
                                filterList.add(i+"");
                            }
                        }
                    }

                    if (filterList.size()==0)
                    {
                        filterList.clear();
                        for (int i=0 ; i<orderIDArray.size(); i++)
                        {
                            value = orderIDArray.get(i).toString().toUpperCase();
                            String filterValue = s.toUpperCase();
                            String first = value.substring(0,1);
                            if (first.equalsIgnoreCase(filterValue))
                            {
                                filterList.add(i+"");
                            }
                        }
                    }

                    searchListArray.addAll(filterList);
                    // When nothing matches, CreateView is not called, so the screen keeps the rows
                    // it already shows.
                    if (searchListArray.size()>0)
                    {
                        CreateView();
                    }
                }
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        getOrderedApprovals();
    }

    /**
     * Resets serviceCount to 0 so the reply is treated as the order list. It runs from onResume,
     * so coming back from the order screen refreshes the list, and it runs again after each
     * approve or reject post.
     */
    private void getOrderedApprovals() {
        serviceCount=0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);

        OrderApprovalDataMethodInfo orderApprovalDataMethodInfo = new OrderApprovalDataMethodInfo();
        methodExecutor.execute(orderApprovalDataMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(final String result) {
        if (serviceCount==0)
        {
            final ProgressBarClass progressionClass = new ProgressBarClass(OrderApprovalClass.this);
            // Parsing, building views and the toast all go through runOnUiThread, since the lists
            // are shared with the UI.
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            LoadingData(result);
                            // With no orders parsed, CreateView is not called, so the else branch
                            // empties orderListLayout itself to drop rows from an earlier fetch.
                            // The progress bar is switched off in both branches.
                            if (customerNameArray.size()>0)
                            {
                                CreateView();
                                progressionClass.OffProgressBar();
                            }else
                            {
                                LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.orderListLayout);
                                mainLalyout.removeAllViews();
                                toastClass.ToastCalled(getApplicationContext(),"No orders for approval");
                                progressionClass.OffProgressBar();
                            }


                        }
                    });
                }
            });
            thread.start();

        }else if (serviceCount==2)
        {
            // Reasons reply: the two reason lists are parsed, then the picker opens for the row
            // stored in indexPosition.
            getReasonsForRejection(result);
            showReasonsList();
        }else if (serviceCount==1)
        {
            // Post reply: the raw result text is shown as a toast, then the list is fetched again,
            // which puts serviceCount back to 0.
            toastClass.ToastCalled(OrderApprovalClass.this,result);
            getOrderedApprovals();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

    }

    /**
     * Replaces the data and never appends: jsonResult is updated, then every parallel list is
     * cleared and refilled from a fresh OrderApprovalDataService parse. The display ID list is
     * filled from the service's orderByIDArray, while orderIDArray keeps the ID used in the post
     * and the intents. searchListArray is not touched here.
     */
    public void LoadingData(String result)
    {
        ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "LoadingData", "");

        jsonResult = result;
        customerNameArray.clear();
        orderIDDisplayArray.clear();
        orderIDArray.clear();
        orderByArray.clear();
        orderDateArray.clear();
        isDiscountApprovalArray.clear();
        customerCodeArray.clear();
        ttyCodeArray.clear();
        distirictCodeArray.clear();

        OrderApprovalDataService orderApprovalDataService = new OrderApprovalDataService();
        orderApprovalDataService.getApprovalsData(result);
        customerNameArray.addAll(orderApprovalDataService.customerNameArray);
        orderIDDisplayArray.addAll(orderApprovalDataService.orderByIDArray);
        orderIDArray.addAll(orderApprovalDataService.orderIDArray);
        orderByArray.addAll(orderApprovalDataService.orderByArray);
        orderDateArray.addAll(orderApprovalDataService.orderDateArray);
        isDiscountApprovalArray.addAll(orderApprovalDataService.isDiscountApprovalArray);

        customerCodeArray.addAll(orderApprovalDataService.customerCodeArray);
        ttyCodeArray.addAll(orderApprovalDataService.ttyCodeArray);
        distirictCodeArray.addAll(orderApprovalDataService.distirictCodeArray);

    }

    /**
     * Builds one row per entry of customerNameArray, so the ID, employee and date lists must be at
     * least as long. When searchListArray holds indices, every list is first narrowed to those
     * indices, in search order.
     */
    public void CreateView()
    {
        ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "CreateView", "");


        orderIDArray.size();

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Old rows are removed first, so each call shows only the rows built now.
        LinearLayout mainLalyout = (LinearLayout)findViewById(R.id.orderListLayout);
        mainLalyout.removeAllViews();

        if (searchListArray.size()>0)
        {
            // Narrow the displayed lists down to the search matches
            ArrayList searchcustomerNameArray = new ArrayList();
            ArrayList searchorderIDDisplayArray = new ArrayList();
            ArrayList searchorderIDArray = new ArrayList();
            ArrayList searchorderByArray = new ArrayList();
            ArrayList searchorderDateArray = new ArrayList();
            ArrayList searchcustomerCodeArray = new ArrayList();
            ArrayList searchttyCodeArray = new ArrayList();
            ArrayList searchdistirictCodeArray = new ArrayList();
            ArrayList searchisDiscountApprovalArray = new ArrayList();


            for (int i=0 ; i<searchListArray.size(); i++)
            {
                // Indices refer to the current lists. For example, searchListArray ["0","3"] keeps
                // entries 0 and 3, which become rows 0 and 1.
                int indexValue = Integer.parseInt(searchListArray.get(i).toString());
                searchcustomerNameArray.add(customerNameArray.get(indexValue).toString());
                searchorderIDDisplayArray.add(orderIDDisplayArray.get(indexValue).toString());
                searchorderIDArray.add(orderIDArray.get(indexValue).toString());
                searchorderByArray.add(orderByArray.get(indexValue).toString());
                searchorderDateArray.add(orderDateArray.get(indexValue).toString());
                // Code and flag lists are copied only when non-empty. An empty list stays empty,
                // so the size guards in the click handlers still hold.
                if (customerCodeArray.size()!=0) {
                    searchcustomerCodeArray.add(customerCodeArray.get(indexValue).toString());
                }
                if (ttyCodeArray.size()!=0) {
                    searchttyCodeArray.add(ttyCodeArray.get(indexValue).toString());
                }
                if (distirictCodeArray.size()!=0) {
                    searchdistirictCodeArray.add(distirictCodeArray.get(indexValue).toString());
                }
                if (isDiscountApprovalArray.size()!=0) {
                    searchisDiscountApprovalArray.add(isDiscountApprovalArray.get(indexValue).toString());
                }

            }

            // The display, code and discount-flag lists are overwritten with the matched subset, so
            // the full data comes back only when LoadingData reparses jsonResult.
            customerNameArray.clear();
            orderIDDisplayArray.clear();
            orderIDArray.clear();
            orderByArray.clear();
            orderDateArray.clear();
            customerCodeArray.clear();
            ttyCodeArray.clear();
            distirictCodeArray.clear();
            isDiscountApprovalArray.clear();

            customerNameArray.addAll(searchcustomerNameArray);
            orderIDDisplayArray.addAll(searchorderIDDisplayArray);
            orderIDArray.addAll(searchorderIDArray);
            orderByArray.addAll(searchorderByArray);
            orderDateArray.addAll(searchorderDateArray);
            customerCodeArray.addAll(searchcustomerCodeArray);
            ttyCodeArray.addAll(searchttyCodeArray);
            distirictCodeArray.addAll(searchdistirictCodeArray);
            isDiscountApprovalArray.addAll(searchisDiscountApprovalArray);
            // Cleared so that the next CreateView call without a new search shows the lists as
            // they now stand.
            searchListArray.clear();

        }

        for (int i=0 ; i<customerNameArray.size(); i++)
        {
            View layoutView = inflater.inflate(R.layout.order_approval_row_layout, null);
            FonTextViewRegular customerNameTextView = (FonTextViewRegular) layoutView.findViewById(R.id.customerNameTextView);
            customerNameTextView.setText(customerNameArray.get(i).toString());
            customerNameTextView.setPaintFlags(customerNameTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The row index is stored as the view id, and each click handler reads it back with
            // getId to index the parallel lists. Name, Approve, Reject and Edit in one row all get
            // the same id.
            customerNameTextView.setId(i);
            customerNameTextView.setOnClickListener(orderDetailclick);

            FonTextViewRegular orderIDTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderIDTextView);
            orderIDTextView.setText(orderIDDisplayArray.get(i).toString());

            FonTextViewRegular employeeTextView = (FonTextViewRegular) layoutView.findViewById(R.id.employeeTextView);
            employeeTextView.setText(orderByArray.get(i).toString());

            FonTextViewRegular dateTextView = (FonTextViewRegular) layoutView.findViewById(R.id.dateTextView);
            dateTextView.setText(orderDateArray.get(i).toString());

            Button approveButton = (Button) layoutView.findViewById(R.id.approveButton);
            approveButton.setId(i);
            approveButton.setOnClickListener(approvebtnclick);
            // Approve and Reject are hidden in this list. CreateDiscountOrderView does not hide
            // them.
            approveButton.setVisibility(View.GONE);

            Button rejectButton = (Button) layoutView.findViewById(R.id.rejectButton);
            rejectButton.setId(i);
            rejectButton.setOnClickListener(rejectbtnclick);

            rejectButton.setVisibility(View.GONE);


            Button editButton = (Button) layoutView.findViewById(R.id.editButton);
            editButton.setId(i);
            editButton.setOnClickListener(editbtnclick);


            mainLalyout.addView(layoutView);
        }
    }



    /**
     * Approve goes straight to the confirm dialog with the reason cleared, so an approve post
     * carries an empty reason code.
     */
    View.OnClickListener approvebtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "approvebtnclick", "");
            Button button  = (Button)v;
            int idis = button.getId();
            reasonOFRejection="";
            Alert(idis,"Approve","Are you sure you want to approve?");
        }
    };

    /**
     * Reject stores the row in indexPosition and fetches the reasons first. The confirm dialog
     * opens only after a reason is picked in showReasonsList.
     */
    View.OnClickListener rejectbtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "approvebtnclick", "");
            Button button  = (Button)v;
            int idis = button.getId();
            indexPosition =idis;
            reasonOFRejection="";
            reasonForRejctionService();
        }
    };

    // The reasons are fetched when Reject is tapped; their reply (serviceCount 2) opens the list.
    private void reasonForRejctionService()
    {
        serviceCount = 2;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        RejectionListMethodInfo rejectionListMethodInfo = new RejectionListMethodInfo("OB");
        methodExecutor.execute(rejectionListMethodInfo);
    }

    /**
     * Opens the order screen with the order ID as its only extra, unlike the customer name tap.
     */
    View.OnClickListener editbtnclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "editbtnclick", "");
            Button button  = (Button)v;
            int idis = button.getId();

            String orderId = orderIDArray.get(idis).toString();

            Intent intent = new Intent(getApplicationContext(),OrderFinalSubmissionViewClass.class);
            intent.putExtra("orderID",orderId);
            startActivity(intent);
        }
    };

    /**
     * Opens the same order screen as Edit, adding Tty, Dist, CustomerCode and Date extras for the
     * tapped row.
     */
    View.OnClickListener orderDetailclick = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "orderDetailclick", "");
            FonTextViewRegular button  = (FonTextViewRegular)v;
            int idis = button.getId();
            String orderId = orderIDArray.get(idis).toString();


            // Each extra is read only when its list is non-empty. Otherwise the field keeps its
            // value from an earlier tap, or "" if it was never set.
            if (ttyCodeArray.size()!=0) {
                selectedTty = ttyCodeArray.get(idis).toString();
            }
            if (distirictCodeArray.size()!=0) {
                selectedDist = distirictCodeArray.get(idis).toString();
            }

            if (customerCodeArray.size()!=0) {
                selectedCode = customerCodeArray.get(idis).toString();
            }
            if (orderDateArray.size()!=0) {
                selectedDate = orderDateArray.get(idis).toString();
            }


            Intent intent = new Intent(getApplicationContext(),OrderFinalSubmissionViewClass.class);
            intent.putExtra("orderID",orderId);
            intent.putExtra("Tty",selectedTty);
            intent.putExtra("Dist",selectedDist);
            intent.putExtra("CustomerCode",selectedCode);
            intent.putExtra("Date",selectedDate);

            startActivity(intent);
        }
    };

    /**
     * Confirmation dialog for one row, where the title decides the status sent. A title containing
     * "Reject" posts "51" and any other title posts "50". For example, Approve on row 2 leads to
     * AproveReject(2, "50"). Cancel closes the dialog and sends nothing.
     */
    public void Alert(final int postion,final String titleMessage,String message)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(titleMessage);

        alert.setMessage(message);

        alert.setPositiveButton("Do it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (titleMessage.contains("Reject"))
                {
                    AproveReject(postion,"51");
                }else
                {
                    AproveReject(postion,"50");
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();

    }

    /**
     * Sets serviceCount to 1 before executing, so the reply is handled as a post result. It looks
     * up the order ID and, when that list is non-empty, the customer code at postion. postion must
     * be a valid index into the current, possibly narrowed, lists.
     */
    public void AproveReject(int postion,String status)
    {
        ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "AproveReject", "");

        serviceCount = 1;
        String orderID = orderIDArray.get(postion).toString();
        String custcode = "";

        if (customerCodeArray.size()!=0) {
             custcode = customerCodeArray.get(postion).toString();
        }


        MethodExecutor methodExecutor = new MethodExecutor(OrderApprovalClass.this);
        methodExecutor.setDelegate(OrderApprovalClass.this);
        // reasonOFRejection is cleared when Approve or Reject is tapped, so the request carries
        // only the reason picked for this order.
        OrderApprovalPostMethodInfo orderApprovalPostMethodInfo = new OrderApprovalPostMethodInfo(orderID,status,reasonOFRejection,custcode);
        methodExecutor.execute(orderApprovalPostMethodInfo);
    }

    /**
     * Replaces both reason lists with a fresh parse of the reply. Names and codes share indices.
     */
    private void getReasonsForRejection(String response ){
        Crashlytics.log("OrderApprovalClass > getReasonsForRejection  Login :"+ ApplicaitonClass.loginID);

        reasonsCodeArray.clear();
        reasonsNameArray.clear();

        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(response);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);

    }

    /**
     * Opens a single-choice list that can't be cancelled by tapping outside and has nothing
     * preselected (-1). The reason names must be CharSequence values for the toArray copy into the
     * choice array.
     */
    private void showReasonsList(){
        Crashlytics.log("OrderApprovalClass > showReasonsList ");

        CharSequence[] choice = (CharSequence[]) reasonsNameArray.toArray(new CharSequence[reasonsNameArray.size()]);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("REASONS FOR REJECTION");
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);


        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes both reason lists, so picking the third name stores
                // reasonsCodeArray.get(2).
                reasonOFRejection = reasonsCodeArray.get(which).toString();
            }
        });

        // Cancel closes the picker without posting. Any picked code stays in reasonOFRejection
        // until the next Approve or Reject tap clears it.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Done continues to the confirm dialog only when a reason code is set. The code is
                // cleared each time Reject is tapped.
                if (reasonOFRejection.length()!=0){
                    // Uses the row stored by the Reject tap, since the picker itself does not know
                    // which order it serves.
                    Alert(indexPosition,"Reject","Are you sure you want to reject?");
                }
            }
        });

        alert.show();

    }

    /**
     * Turns the tapped button white, shows the search box again and rebuilds rows from the current
     * lists, which may still be a search subset.
     */
    public void regularButtonAction(View view)
    {
        Button clickedButton = (Button) view;
        clickedButton.setBackgroundColor(Color.parseColor("#ffffff"));
        searchView.setVisibility(View.VISIBLE);
        CreateView();
    }

    /**
     * Turns the tapped button white and switches to the list of orders flagged for discount
     * approval.
     */
    public void dicountButtonAction(View view)
    {
        Button clickedButton = (Button) view;
        clickedButton.setBackgroundColor(Color.parseColor("#ffffff"));
        CreateDiscountOrderView();
    }

    /**
     * Builds the same rows as CreateView but hides the search box and leaves Approve and Reject as
     * the layout sets them. Edit is made visible when ApplicaitonClass.isOrderEditRequired is 1.
     * Each row keeps its index in the lists as its id, so the ids of added rows can skip numbers.
     * For example, flags ["0","1"] add a single row with id 1.
     */
    public void CreateDiscountOrderView()
    {
        ApplicaitonClass.crashlyticsLog("OrderApprovalClass", "CreateDiscountOrderView", "");
        findViewById(R.id.searchView).setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mainLalyout = (LinearLayout)findViewById(R.id.orderListLayout);
        mainLalyout.removeAllViews();


        for (int i=0 ; i<customerNameArray.size(); i++)
        {
            View layoutView = inflater.inflate(R.layout.order_approval_row_layout, null);
            FonTextViewRegular customerNameTextView = (FonTextViewRegular) layoutView.findViewById(R.id.customerNameTextView);
            customerNameTextView.setText(customerNameArray.get(i).toString());
            customerNameTextView.setPaintFlags(customerNameTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            customerNameTextView.setId(i);
            customerNameTextView.setOnClickListener(orderDetailclick);
            FonTextViewRegular orderIDTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderIDTextView);
            orderIDTextView.setText(orderIDDisplayArray.get(i).toString());

            FonTextViewRegular employeeTextView = (FonTextViewRegular) layoutView.findViewById(R.id.employeeTextView);
            employeeTextView.setText(orderByArray.get(i).toString());

            FonTextViewRegular dateTextView = (FonTextViewRegular) layoutView.findViewById(R.id.dateTextView);
            dateTextView.setText(orderDateArray.get(i).toString());

            Button approveButton = (Button) layoutView.findViewById(R.id.approveButton);
            approveButton.setId(i);
            approveButton.setOnClickListener(approvebtnclick);

            Button rejectButton = (Button) layoutView.findViewById(R.id.rejectButton);
            rejectButton.setId(i);
            rejectButton.setOnClickListener(rejectbtnclick);

            Button editButton = (Button) layoutView.findViewById(R.id.editButton);
            editButton.setId(i);
            editButton.setOnClickListener(editbtnclick);

            if (ApplicaitonClass.isOrderEditRequired ==1)
            {
                editButton.setVisibility(View.VISIBLE);
            }

            // Only orders flagged for discount approval are listed
            if (isDiscountApprovalArray.get(i).toString().equalsIgnoreCase("1"))
            {
                mainLalyout.addView(layoutView);
            }
        }
    }
}
