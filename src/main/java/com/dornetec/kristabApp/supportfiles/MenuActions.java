/*
 * Builds the home menu entries and turns a tapped entry's numeric id into the screen to open.
 * createMenuList reads static feature flags and connectivity state from ApplicaitonClass and adds
 * a MenuModelObjects entry for each enabled item, holding a label, an icon string resource and an
 * id, in a fixed order. callClassView takes one of those ids and passes it to loadIntentView,
 * which maps it to an Activity intent, skips network-only screens while offline and starts the
 * screen. The numeric ids are the only link between the two halves, so a new menu entry needs a
 * matching case in the switch.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.content.Intent;

import com.dornetec.kristabApp.AddDoctorClass;
import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.CollectionClass;
import com.dornetec.kristabApp.CollectionDashboardClass;
import com.dornetec.kristabApp.CollectionStatusDashboardClass;
import com.dornetec.kristabApp.ContinuousGPSReport;
import com.dornetec.kristabApp.DailyCallClass;
import com.dornetec.kristabApp.DashboardOrderDelivery;
import com.dornetec.kristabApp.EDetailingClass;
import com.dornetec.kristabApp.ETrainingClass;
import com.dornetec.kristabApp.EmployeeDayReportingHistory;
import com.dornetec.kristabApp.HistoryViewClass;
import com.dornetec.kristabApp.InvoiceDetailsClass;
import com.dornetec.kristabApp.LeaveSummy;
import com.dornetec.kristabApp.MTPDashboardActivity;
import com.dornetec.kristabApp.NotificationDashBoardClass;
import com.dornetec.kristabApp.OrderBookingDashboardClass;
import com.dornetec.kristabApp.OrderDCInvoiceClass;
import com.dornetec.kristabApp.OrderFinalSubmissionClass;
import com.dornetec.kristabApp.OrderStockDetailsClass;
import com.dornetec.kristabApp.OtherWorkTypeClass;
import com.dornetec.kristabApp.OtherWorkclass;
import com.dornetec.kristabApp.ProfileClass;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.SalesProjectionDashboardClass;
import com.dornetec.kristabApp.SchemesClass;
import com.dornetec.kristabApp.SecondarySalesClass;
import com.dornetec.kristabApp.SettingsClass;
import com.dornetec.kristabApp.TBEReportClass;
import com.dornetec.kristabApp.ToDoListActivity;
import com.dornetec.kristabApp.kcmfiles.MappedCustomersListClass;
import com.dornetec.kristabApp.kcmfiles.MappingCustomerListClass;
import com.dornetec.kristabApp.kcmfiles.NewEntryCustomerTypeSelectionClass;
import com.dornetec.kristabApp.kcmfiles.PendingCustomerViewClass;
import com.dornetec.kristabApp.kcmfiles.RejectionsListViewClass;
import com.dornetec.kristabApp.kcmfiles.UnMappedCustomersListClass;

import java.util.ArrayList;

public class MenuActions {

    /**
     * Feature flags are ints compared with 1, while isAppInViewMode and isInternetPresent are
     * booleans, all read at the moment this runs. Entries appear in the order they are added.
     * Example: with no flag set to 1, view mode on and no network, the list holds only Reports,
     * Profile and Rep Summary.
     */
    public ArrayList<MenuModelObjects> createMenuList(Context context) {
        ArrayList<MenuModelObjects> memberMenuDetails = new ArrayList<>();
        boolean checkInternetAvailable;
        // View mode hides home reporting here, and also RCPA and To Do List further down.
        if (!ApplicaitonClass.isAppInViewMode) {
            memberMenuDetails.add(new MenuModelObjects(context.getResources().getString(R.string.home_reporting), context.getResources().getString(R.string.icon_reported), 1));
        }
        // Notification needs both its flag and a connection at build time, unlike Book Order and
        // Collection just below, which depend only on their flags.
        if (ApplicaitonClass.isNotificationRequired == 1 && ApplicaitonClass.isInternetPresent) {
            memberMenuDetails.add(new MenuModelObjects("Notification", context.getResources().getString(R.string.icon_notification), 13));
        }
        // Book Order (id 4) and Collection (id 5) have no network requirement in loadIntentView
        // either, so they open offline.
        if (ApplicaitonClass.isOrderBookingRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("Book Order", context.getResources().getString(R.string.icon_orderBooking), 4));
        }
        if (ApplicaitonClass.isCollectionRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("Collection", context.getResources().getString(R.string.icon_collection), 5));
        }
        if (ApplicaitonClass.isRCPARequired == 1 && !ApplicaitonClass.isAppInViewMode) {
            memberMenuDetails.add(new MenuModelObjects("RCPA", context.getResources().getString(R.string.icon_rcpTxt), 6));
        }
        if (ApplicaitonClass.isOrderStockBagRequired == 1) {
            checkInternetAvailable = ApplicaitonClass.isInternetPresent;
        }
        if (ApplicaitonClass.isOrderSchemesRequired == 1) {
            checkInternetAvailable = ApplicaitonClass.isInternetPresent;
        }
        if (ApplicaitonClass.isSecurityChequeRequired == 1) {
        }
        // Reports, Profile and Rep Summary are added with no flag or network check, yet
        // loadIntentView treats ids 7, 15 and 14 as network-only. While offline they are listed,
        // but a tap opens nothing.
        memberMenuDetails.add(new MenuModelObjects("Reports", context.getResources().getString(R.string.icon_reports), 7));

        memberMenuDetails.add(new MenuModelObjects("Profile", context.getResources().getString(R.string.icon_userProfile), 15));
        memberMenuDetails.add(new MenuModelObjects("Rep Summary", context.getResources().getString(R.string.icon_reportingsummary), 14));
        // Projection, Collection Status, Location Report, E-Detailing and E-Training depend only
        // on their flags here. Of these, ids 17, 18 and 19 are network-only when tapped, while 10
        // and 12 are not.
        if (ApplicaitonClass.isSalesProjectionRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("Projection", context.getResources().getString(R.string.icon_projection), 17));
        }
        if (ApplicaitonClass.isCollectionStatusRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("Collection Status", context.getResources().getString(R.string.icon_collection), 18));
        }
        if (ApplicaitonClass.isEDetailingRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("E-Detailing", context.getResources().getString(R.string.icon_ppt), 10));
        }
        if (ApplicaitonClass.isETraningRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("E-Training", context.getResources().getString(R.string.icon_image), 12));
        }
        if (ApplicaitonClass.isContiniousGPSRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("Location Report", context.getResources().getString(R.string.icon_locaiton), 19));
        }
        // To Do List needs its flag and also needs view mode to be off, like RCPA above.
        if (ApplicaitonClass.isTaskRequired == 1 && !ApplicaitonClass.isAppInViewMode) {
            memberMenuDetails.add(new MenuModelObjects("To Do List", context.getResources().getString(R.string.icon_todoList), 11));
        }

        // From here to History, every entry also requires isInternetPresent at build time,
        // matching the network check loadIntentView applies to those ids.
        if (ApplicaitonClass.isInternetPresent && ApplicaitonClass.isOrderFinalSubmissionRequired == 1) {

            memberMenuDetails.add(new MenuModelObjects("Final Order Book", context.getResources().getString(R.string.icon_orderBooking), 16));
        }
        if (ApplicaitonClass.isInternetPresent && ApplicaitonClass.isOrderDeliveryRequired == 1) {

            memberMenuDetails.add(new MenuModelObjects("Pending Orders", context.getResources().getString(R.string.icon_delivery), 20));
        }
        // Pending Orders and Order Status share the delivery icon but open different screens, ids
        // 20 and 36.
        if (ApplicaitonClass.isInternetPresent && ApplicaitonClass.isOrderStatusRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("Order Status", context.getResources().getString(R.string.icon_delivery), 36));

        }
        if (ApplicaitonClass.isInternetPresent && ApplicaitonClass.isInvoiceMenuRequired == 1) {

            memberMenuDetails.add(new MenuModelObjects("Invoices", context.getResources().getString(R.string.icon_list), 22));
        }
        // MTP reuses the list icon also used by Invoices. Its id 38 opens MTPDashboardActivity.
        if (ApplicaitonClass.isInternetPresent && ApplicaitonClass.isMTPRequired == 1) {

            memberMenuDetails.add(new MenuModelObjects("MTP", context.getResources().getString(R.string.icon_list), 38));
        }
        // Settings, Leave, Other Worktype and History depend only on a connection, with no feature
        // flag.
        if (ApplicaitonClass.isInternetPresent) {

            memberMenuDetails.add(new MenuModelObjects("Settings", context.getResources().getString(R.string.icon_setting), 23));
        }
        if (ApplicaitonClass.isInternetPresent) {

            memberMenuDetails.add(new MenuModelObjects("Leave", context.getResources().getString(R.string.icon_leave), 24));
        }
        if (ApplicaitonClass.isInternetPresent) {

            memberMenuDetails.add(new MenuModelObjects("Other Worktype", context.getResources().getString(R.string.icon_otherworktype), 25));
        }


        if (ApplicaitonClass.isInternetPresent) {
            memberMenuDetails.add(new MenuModelObjects("History", context.getResources().getString(R.string.icon_history), 26));
        }
        // Back Date Reporting depends only on its flag, but id 27 is network-only in
        // loadIntentView. While offline it is listed but does nothing when tapped.
        if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1) {
            memberMenuDetails.add(new MenuModelObjects("Back Date Reporting", context.getResources().getString(R.string.icon_backdatereporting), 27));
        }

        return memberMenuDetails;
    }

    /**
     * Any exception thrown while building or starting the intent is printed to standard output and
     * not rethrown, so the caller gets no sign that the screen failed to open.
     */
    public void callClassView(int id, Context context) {
        try {
            loadIntentView(id, context);
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }

    /**
     * An id with no case, such as 8, 0 or anything above 39, leaves nextPage null, and nothing is
     * started. Ids 2, 3, 9, 21, 28 to 35, 37 and 39 have cases but are never produced by
     * createMenuList above. checkInternetAvailable starts false and is set by the cases whose
     * screen needs the network.
     */
    private void loadIntentView(int viewID, Context context) {
        Intent nextPage = null;
        boolean checkInternetAvailable = false;
        // The log call runs for every id before the switch, including ids that open nothing.
        ApplicaitonClass.crashlyticsLog("HomeClass", "loadIntentView", "");
        switch (viewID) {
            // Ids 1, 2 and 3 open the same DailyCallClass with no extras. Id 27 opens it as well
            // but adds the BackDate extra.
            case 1:
                nextPage = new Intent(context, DailyCallClass.class);
                break;
            case 2:
                nextPage = new Intent(context, DailyCallClass.class);
                break;

            case 3:
                nextPage = new Intent(context, DailyCallClass.class);
                break;
            case 4:
                nextPage = new Intent(context, OrderBookingDashboardClass.class);
                break;
            case 5:
                nextPage = new Intent(context, CollectionDashboardClass.class);
                break;
            case 6:
                // The RCPA entry reuses AddDoctorClass and tells it apart from other uses only by
                // the ClassName extra of RCPAClass.
                nextPage = new Intent(context, AddDoctorClass.class);
                nextPage.putExtra("ClassName", "RCPAClass");
                break;
            case 7:
                nextPage = new Intent(context, TBEReportClass.class);
                checkInternetAvailable = true;
                break;
            // Id 9 opens OtherWorkclass with a LoadUIComment extra. This is a different class from
            // OtherWorkTypeClass, which id 25 opens.
            case 9:
                nextPage = new Intent(context, OtherWorkclass.class);
                nextPage.putExtra("LoadUIComment", "Comment");
                break;
            case 10:
                // The E-Detailing and E-Training screens receive a page extra holding a display
                // label, "E - DETAILING" and "E-TRAINING" respectively.
                nextPage = new Intent(context, EDetailingClass.class);
                nextPage.putExtra("page", "E - DETAILING");
                break;
            case 11:
                nextPage = new Intent(context, ToDoListActivity.class);

                break;
            case 12:
                nextPage = new Intent(context, ETrainingClass.class);
                nextPage.putExtra("page", "E-TRAINING");
                break;
            case 13:
                nextPage = new Intent(context, NotificationDashBoardClass.class);
                checkInternetAvailable = true;
                break;
            case 14:
                nextPage = new Intent(context, EmployeeDayReportingHistory.class);
                checkInternetAvailable = true;
                break;
            case 15:
                nextPage = new Intent(context, ProfileClass.class);
                checkInternetAvailable = true;
                break;
            case 16:
                nextPage = new Intent(context, OrderFinalSubmissionClass.class);
                checkInternetAvailable = true;
                break;
            case 17:
                nextPage = new Intent(context, SalesProjectionDashboardClass.class);
                checkInternetAvailable = true;
                break;
            case 18:
                nextPage = new Intent(context, CollectionStatusDashboardClass.class);
                checkInternetAvailable = true;
                break;
            case 19:
                nextPage = new Intent(context, ContinuousGPSReport.class);
                checkInternetAvailable = true;
                break;
            case 20:
                nextPage = new Intent(context, DashboardOrderDelivery.class);
                checkInternetAvailable = true;
                break;
            case 21:
                nextPage = new Intent(context, OrderStockDetailsClass.class);
                checkInternetAvailable = true;
                break;
            case 22:
                nextPage = new Intent(context, InvoiceDetailsClass.class);
                checkInternetAvailable = true;
                break;
            case 23:
                nextPage = new Intent(context, SettingsClass.class);
                checkInternetAvailable = true;
                break;
            case 24:
                nextPage = new Intent(context, LeaveSummy.class);
                checkInternetAvailable = true;
                break;
            case 25:
                nextPage = new Intent(context, OtherWorkTypeClass.class);
                checkInternetAvailable = true;
                break;
            case 26:
                nextPage = new Intent(context, HistoryViewClass.class);
                checkInternetAvailable = true;
                break;
            case 27:
                nextPage = new Intent(context, DailyCallClass.class);
                nextPage.putExtra("BackDate", "BackDate");
                checkInternetAvailable = true;
                break;
            case 28:
                nextPage = new Intent(context, SecondarySalesClass.class);
                checkInternetAvailable = true;
                break;
            case 29:
                // pageToLoad is a shared static field, not an intent extra. It is set before the
                // offline check below, so it changes even when the screen is then not opened. Ids
                // 29 and 30 set it to 0, while 33 and 35 both open MappingCustomerListClass and
                // differ only in this value, 1 versus 3.
                ApplicaitonClass.pageToLoad = 0;
                nextPage = new Intent(context, MappedCustomersListClass.class);
                checkInternetAvailable = true;
                break;
            case 30:
                ApplicaitonClass.pageToLoad = 0;
                nextPage = new Intent(context, UnMappedCustomersListClass.class);
                checkInternetAvailable = true;
                break;
            case 31:
                nextPage = new Intent(context, PendingCustomerViewClass.class);
                checkInternetAvailable = true;
                break;
            case 32:
                nextPage = new Intent(context, RejectionsListViewClass.class);
                checkInternetAvailable = true;
                break;
            case 33:
                ApplicaitonClass.pageToLoad = 1;
                nextPage = new Intent(context, MappingCustomerListClass.class);
                checkInternetAvailable = true;
                break;
            case 34:
                nextPage = new Intent(context, NewEntryCustomerTypeSelectionClass.class);
                checkInternetAvailable = true;
                break;
            case 35:
                ApplicaitonClass.pageToLoad = 3;
                nextPage = new Intent(context, MappingCustomerListClass.class);
                checkInternetAvailable = true;
                break;
            case 36:
                nextPage = new Intent(context, OrderDCInvoiceClass.class);
                checkInternetAvailable = true;
                break;
            case 37:
                nextPage = new Intent(context, SchemesClass.class);
                checkInternetAvailable = true;
                break;
            case 38:
                nextPage = new Intent(context, MTPDashboardActivity.class);
                checkInternetAvailable = true;
                break;
            // Like ids 1 to 6 and 9 to 12, id 39 leaves checkInternetAvailable false and opens
            // while offline.
            case 39:
                nextPage = new Intent(context, CollectionClass.class);
                break;
        }
        // nextPage is null only when the id matched no case.
        if (null != nextPage) {
            // Screens that need the network are not opened while offline
            if (checkInternetAvailable) {
                // Example: id 7 while offline sets checkInternetAvailable and finds
                // isInternetPresent false, so the method returns with no screen and no message. Id
                // 4 offline never sets the flag and opens normally.
                if (!ApplicaitonClass.isInternetPresent) {
                    return;
                }
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context
            // that is not an Activity. Adding it always lets callers pass any Context, such as the
            // application context.
            nextPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(nextPage);
        }
    }
}
