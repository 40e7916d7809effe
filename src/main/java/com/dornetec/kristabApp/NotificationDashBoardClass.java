/*
 * Fetches the user's notifications, lists their subjects and shows one notification's details in a
 * dialog when a row is tapped. Both network requests run through a MethodExecutor that reports
 * back to onTaskFisnishGettingData. The shared serviceCount field tells that callback which
 * request finished: 0 for the fetch, 1 for the status update. A fetch result is parsed into three
 * parallel lists of ids, subjects and viewed flags, which must stay index-aligned because a tapped
 * position is used to look up the id. Closing a dialog whose isViewed is 1 posts an update and
 * then fetches the list again.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.JsonServices.NotificationGetDataService;
import com.dornetec.kristabApp.MethodInfos.NotificationGetDataMethodInfo;
import com.dornetec.kristabApp.MethodInfos.NotificationUpdatePostMethodInfo;

import java.util.ArrayList;
import java.util.List;

public class NotificationDashBoardClass extends Activity implements MethodExecutor.TaskDelegate {
    SearchView searchView;
    ListView listView;
    NotificationListAdapter adapter;
    /**
     * Set to 0 before each fetch and to 1 before each status update, and read by
     * onTaskFisnishGettingData to route the one shared callback.
     */
    int serviceCount=0;
    /**
     * Subjects shown by the adapter, refilled from notificationSubjectArray on every load.
     */
    List<String> arrayList = new ArrayList<>();
    /**
     * Raw body of the last fetch, kept so showNotificationInfo can parse a single notification
     * without another request.
     */
    String jsonResponseData = "";
    ToastClass toastClass = new ToastClass();
    /**
     * Ids, subjects and viewed flags share indexes: entry i of each list describes the same
     * notification.
     */
    ArrayList notificationIdArray=new ArrayList();
    ArrayList notificationSubjectArray=new ArrayList();
    ArrayList notificationViewedArray=new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_dashboard_layout);
        Crashlytics.log("NotificationDashBoardClass > onCreate Login :" + ApplicaitonClass.loginID);
        searchView = (SearchView) findViewById(R.id.searchView);
        listView = (ListView) findViewById(R.id.listView);
        searchView.setVisibility(View.GONE);
        int isAddNotificationRequired = ApplicaitonClass.isAddNotificationRequired;
        // Only starts the request; the list is filled later, when the result arrives through
        // onTaskFisnishGettingData.
        getNotificationDataMethodInfo();
    }



    private void createTopTitle() {
        TextView TopTitle=(TextView) findViewById(R.id.TopTitle);
        // Shows the count after the title, e.g. three parsed subjects give the title followed by
        // "(3)", and an empty result gives "(0)".
        TopTitle.setText(getResources().getString(R.string.notificationPagetitle)+"("+notificationSubjectArray.size()+")");
    }




    private void getNotificationDataMethodInfo() {
        Crashlytics.log("NotificationDashBoardClass > getNotificationDataMethodInfo Login :" + ApplicaitonClass.loginID);
        // Reset before executing so the reply is parsed as list data, including when this is the
        // fetch that follows a status update.
        serviceCount = 0;
        NotificationGetDataMethodInfo notificationGetDataMethodInfo = new NotificationGetDataMethodInfo();
        MethodExecutor methodExecutor = new MethodExecutor(this);
        // The activity receives the result through its TaskDelegate methods.
        methodExecutor.setDelegate(this);
        methodExecutor.execute(notificationGetDataMethodInfo);
    }



    private void searchViewObjects() {
        Crashlytics.log("NotificationDashBoardClass > searchViewObjects Login :" + ApplicaitonClass.loginID);
        // A new adapter is built on each load so it sees the refreshed lists; viewedList gets the
        // same list object as notificationViewedArray, not a separate list.
        adapter = new NotificationListAdapter(arrayList, this);
        adapter.viewedList = notificationViewedArray;
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);
        // The query hint and listener are set up only when there are more than 10 subjects, e.g.
        // 11; with 10 or fewer no query listener is attached.
        if (arrayList.size() > 10) {
            searchView.setVisibility(View.GONE);
            searchView.setActivated(true);
            searchView.setQueryHint("Search Notification Here");
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    if (s.length() > 0) {
                    }
                    return false;
                }
                @Override
                public boolean onQueryTextChange(String s) {
                    // Each change of the query text is passed to the adapter's filter; returning
                    // true marks the change as handled.
                    adapter.getFilter().filter(s);
                    System.out.print(adapter.mData.size());
                    return true;
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                adapter.getItem(position);
                // The position is used directly as an index into notificationIdArray, so the list
                // rows must match the order of the parallel lists.
                showNotificationInfo(position);
            }
        });
    }


    @Override
    public void onTaskFisnishGettingData(String result) {
        // Set on every completed request, whether it was the fetch or the update.
        ApplicaitonClass.loadHomeNow=true;
        // With serviceCount 0 the reply is stored and parsed. With 1 the update has finished, so
        // the list is fetched again; getNotificationDataMethodInfo resets the counter to 0, so
        // that next reply is parsed.
        if (serviceCount == 0) {
            jsonResponseData = result;
            loadNotificationData();
        } else if (serviceCount == 1) {
           getNotificationDataMethodInfo();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link,String reqestBodyData) {

    }

    private void loadNotificationData() {
        // All four lists are cleared first so a fetch replaces the previous entries instead of
        // adding to them.
        notificationIdArray.clear();
        notificationSubjectArray.clear();
        notificationViewedArray.clear();
        arrayList.clear();
        NotificationGetDataService notificationGetDataService=new NotificationGetDataService();
        // The service parses the raw JSON into its own lists, whose elements are then added to
        // this activity's lists.
        notificationGetDataService.getNotifications(jsonResponseData);
        notificationIdArray.addAll(notificationGetDataService.notificationIdArray);
        notificationSubjectArray.addAll(notificationGetDataService.notificationSubjectArray);
        notificationViewedArray.addAll(notificationGetDataService.notificationViewedArray);
        createTopTitle();
        // With no notifications the title still shows "(0)", but no adapter or click listener is
        // set up.
        if (notificationSubjectArray.size()>0){
            arrayList.addAll(notificationSubjectArray);
            searchViewObjects();
        }
    }

    /**
     * Public with a single View parameter, the signature Android requires for onClick handlers
     * named in layout XML.
     */
    public void newNotificationAction(View v){
        Intent intent = new Intent(this, NotificationPageClass.class);
        startActivity(intent);
    }


    public void showNotificationInfo(int position){
        ApplicaitonClass.crashlyticsLog("DCREntryClass", "showNotificationInfo","");
        // Font size depends on screen width: 540 or less gives 15, 541 to 1100 gives 20, and
        // anything wider gives 30. For example, a width of 720 gives 20.
        int fontSize=30;
        if (ApplicaitonClass.screenWidth==540){
            fontSize=15;
        }else if (ApplicaitonClass.screenWidth<=540){
            fontSize=15;
        }else if (ApplicaitonClass.screenWidth<=1100){
            fontSize=20;
        }else{
            fontSize=30;
        }
        final NotificationGetDataService notificationGetDataService=new NotificationGetDataService();
        // Parses the stored fetch response again for the tapped id, which fills
        // notificationDisplayArray, subjectString and isViewed.
        notificationGetDataService.getSelectedNotifications(jsonResponseData, notificationIdArray.get(position).toString());
        LinearLayout mainlayout = new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        LinearLayout listlayout = new LinearLayout(this);
        listlayout.setOrientation(LinearLayout.VERTICAL);
        listlayout.setPadding(0,5,0,0);
        // Each display entry becomes one centred text row followed by a 1-pixel black divider.
        for (int i=0;i<notificationGetDataService.notificationDisplayArray.size();i++){
            LinearLayout horizontalLayout = new LinearLayout(this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView txSample=new TextView(this);
            txSample.setText(notificationGetDataService.notificationDisplayArray.get(i).toString());
            txSample.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,2));
            txSample.setPadding(5,5,0,5);
            txSample.setTextSize(fontSize);
            txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            horizontalLayout.addView(txSample);
            listlayout.addView(horizontalLayout);

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            listlayout.addView(dividerLine);
        }
        final Button doneButton=new Button(this);
        doneButton.setText("DONE");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        listlayout.addView(doneButton);

        // When isViewed is 0 the button reads CLOSE and only dismisses the dialog; otherwise it
        // reads DONE and also posts the status update.
        if (notificationGetDataService.isViewed==0){
            doneButton.setText("CLOSE");
        }


        mainlayout.addView(listlayout);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(mainlayout);
        // Not cancelable, so the dialog closes only through the button.
        dialogBuilder.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText(notificationGetDataService.subjectString);
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        dialogBuilder.setCustomTitle(text);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (notificationGetDataService.isViewed==1){
                    updateNotificationStatusService(position);
                }
            }
        });
    }

    private void updateNotificationStatusService(int position) {
        // Marks the next callback as the update reply, so onTaskFisnishGettingData fetches again
        // instead of parsing this reply as list data.
        serviceCount = 1;
        // The id comes from the same parallel list that was used to open the dialog.
        String viewID=notificationIdArray.get(position).toString();
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        NotificationUpdatePostMethodInfo notificationUpdatePostMethodInfo= new NotificationUpdatePostMethodInfo(viewID);
        methodExecutor.execute(notificationUpdatePostMethodInfo);
    }


}
