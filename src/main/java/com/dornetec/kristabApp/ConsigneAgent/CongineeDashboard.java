/*
 * Entry menu for the consignee screens. It sets the shared base URL to the consignee one, then
 * builds a one-item dashboard list whose entry depends on the user's role. Role "35" gets DC
 * STOCK, which opens CADCViewClass; any other role gets STOCK INWARD, which opens
 * CAStockInwardClass. Each list maps a tapped row to a view id through viewIDList, and the
 * matching intent method turns that id into a screen. Pressing Back clears the base URL again.
 */
package com.dornetec.kristabApp.ConsigneAgent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.DashboardListAdapter;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;
import com.dornetec.kristabApp.URLClass;

import java.util.ArrayList;

public class CongineeDashboard extends Activity {
    ToastClass toastClass = new ToastClass();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consignee_dashboard_layout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText("DASHBOARD");

        // This is set before any child screen opens, so their requests start from it;
        // onBackPressed resets it to empty.
        ApplicaitonClass.getBaseURL = URLClass.consigneeBaseURL;

        // The comparison is called on role_ID, so role_ID must be non-null here.
        if (ApplicaitonClass.role_ID.equals("35")) {
            loadDownLineDashboardList();
        } else {
            loadDashboardList();
        }
    }

    private void loadDashboardList() {
        ApplicaitonClass.crashlyticsLog("CongineeDashboard", "loadListView", "");

        final ArrayList<String> labelsList = new ArrayList<>();
        labelsList.add("STOCK INWARD");

        final ArrayList<String> fontsList = new ArrayList<>();
        fontsList.add(getResources().getString(R.string.icon_editPencil));

        // Row positions map to ids: tapping row 0 yields "1", which is parsed to 1 and handled in
        // loadIntentView.
        final ArrayList viewIDList = new ArrayList();
        viewIDList.add("1");

        // No counts are added, so the adapter gets an empty counts list.
        final ArrayList<String> dashboardCountsList = new ArrayList<>();
        final ArrayList<String> colorCodesList = new ArrayList<>();
        // Twelve entries repeating the same three shades in order.
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");

        ListView listView = (ListView) findViewById(R.id.listView);
        DashboardListAdapter dashboardListAdapter = new DashboardListAdapter(labelsList);
        // The same labelsList object goes to the adapter both through its constructor and through
        // this field.
        dashboardListAdapter.fontsList = fontsList;
        dashboardListAdapter.labelsList = labelsList;
        dashboardListAdapter.countsList = dashboardCountsList;
        dashboardListAdapter.colorCodesList = colorCodesList;
        listView.setAdapter(dashboardListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row; for example, row 0 gives "1", which Integer.parseInt turns
                // into 1.
                loadIntentView(Integer.parseInt(viewIDList.get(i).toString()));
            }
        });
    }

    private void loadIntentView(int position) {
        ApplicaitonClass.crashlyticsLog("CongineeDashboard", "loadIntentView", "");

        // With checkInternetAvailable false, the connection check below never runs and the screen
        // opens regardless of connectivity. callIntent true makes the fallback branch close this
        // dashboard.
        boolean checkInternetAvailable = false;
        boolean callIntent = true;
        Intent intent = null;

        // Only id 1 builds an intent; any other id leaves it null.
        if (position == 1) {
            intent  = new Intent(CongineeDashboard.this, CAStockInwardClass.class);
        }

        // An unknown id or an empty loginID both fall to the else branch, which finishes this
        // activity instead of opening a screen.
        if (intent != null && ApplicaitonClass.loginID.length() != 0) {
            if (checkInternetAvailable && !ApplicaitonClass.isInternetPresent) {
                toastClass.ToastCalled(this, "No Internet Available");
                return;
            }
            startActivity(intent);
        } else {
            if (callIntent) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Resets the shared base URL set in onCreate before the activity closes.
        ApplicaitonClass.getBaseURL = "";
        super.onBackPressed();
    }

    /**
     * Builds the same list layout as loadDashboardList, but with the single DC STOCK entry, and
     * routes taps through loadDownLineIntentView.
     */
    private void loadDownLineDashboardList() {
        ApplicaitonClass.crashlyticsLog("CongineeDashboard", "loadListView", "");

        final ArrayList<String> labelsList = new ArrayList<>();
        labelsList.add("DC STOCK");

        final ArrayList<String> fontsList = new ArrayList<>();
        fontsList.add(getResources().getString(R.string.icon_editPencil));

        final ArrayList viewIDList = new ArrayList();
        viewIDList.add("1");


        final ArrayList<String> dashboardCountsList = new ArrayList<>();
        final ArrayList<String> colorCodesList = new ArrayList<>();
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");
        colorCodesList.add("#4A89DC");
        colorCodesList.add("#3EBEC9");
        colorCodesList.add("#8bb1be");

        ListView listView = (ListView) findViewById(R.id.listView);
        DashboardListAdapter dashboardListAdapter = new DashboardListAdapter(labelsList);
        dashboardListAdapter.fontsList = fontsList;
        dashboardListAdapter.labelsList = labelsList;
        dashboardListAdapter.countsList = dashboardCountsList;
        dashboardListAdapter.colorCodesList = colorCodesList;
        listView.setAdapter(dashboardListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps through viewIDList the same way, so row 0 gives id 1.
                loadDownLineIntentView(Integer.parseInt(viewIDList.get(i).toString()));
            }
        });
    }

    private void loadDownLineIntentView(int position) {
        ApplicaitonClass.crashlyticsLog("CongineeDashboard", "loadIntentView", "");

        boolean checkInternetAvailable = false;
        boolean callIntent = true;
        Intent intent = null;

        // Id 1 here opens the challan list, CADCViewClass, instead of the inward screen.
        if (position == 1) {
            intent  = new Intent(CongineeDashboard.this, CADCViewClass.class);
        }

        // Same rules as loadIntentView: an empty loginID or an unknown id finishes the dashboard.
        if (intent != null && ApplicaitonClass.loginID.length() != 0) {
            if (checkInternetAvailable && !ApplicaitonClass.isInternetPresent) {
                toastClass.ToastCalled(this, "No Internet Available");
                return;
            }
            startActivity(intent);
        } else {
            if (callIntent) {
                finish();
            }
        }
    }
}
