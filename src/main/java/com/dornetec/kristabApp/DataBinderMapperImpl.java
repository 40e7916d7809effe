/*
 * Maps Android layout resource ids and root-view tags to the matching data-binding classes for
 * thirteen row layouts. A request arrives with an R.layout id, and INTERNAL_LAYOUT_ID_LOOKUP turns
 * it into a local id from 1 to 13. The switch in getDataBinder then picks the binding class for
 * that id, but only builds it if the root view's tag equals the expected "layout/<name>_0" string.
 * getLayoutId runs the other way, from tag to R.layout id, through a separate map that is loaded
 * on first use. collectDependencies returns one further mapper, from the base adapters library.
 */
package com.dornetec.kristabApp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.databinding.DashboardRowLayoutBindingImpl;
import com.dornetec.kristabApp.databinding.KcmRowItemApprovalBindingImpl;
import com.dornetec.kristabApp.databinding.KcmRowItemBindingImpl;
import com.dornetec.kristabApp.databinding.LeaveApprovalRowBindingImpl;
import com.dornetec.kristabApp.databinding.LeaveRowLayoutBindingImpl;
import com.dornetec.kristabApp.databinding.MtpCustomerRowLayoutBindingImpl;
import com.dornetec.kristabApp.databinding.MtpDashboardRowLayoutBindingImpl;
import com.dornetec.kristabApp.databinding.NexcustomerRowItemBindingImpl;
import com.dornetec.kristabApp.databinding.OrderCollectionRowBindingImpl;
import com.dornetec.kristabApp.databinding.OrdersearchRowItemBindingImpl;
import com.dornetec.kristabApp.databinding.RemindersRowLayoutBindingImpl;
import com.dornetec.kristabApp.databinding.RowItemBindingImpl;
import com.dornetec.kristabApp.databinding.RowTreeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 13 with no gaps and none is 0, because 0 is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown layout, and getDataBinder treats any value
   * above 0 as a hit. Adding a layout needs a new positive constant here, an entry in the static
   * block, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_DASHBOARDROWLAYOUT = 1;

  private static final int LAYOUT_KCMROWITEM = 2;

  private static final int LAYOUT_KCMROWITEMAPPROVAL = 3;

  private static final int LAYOUT_LEAVEAPPROVALROW = 4;

  private static final int LAYOUT_LEAVEROWLAYOUT = 5;

  private static final int LAYOUT_MTPCUSTOMERROWLAYOUT = 6;

  private static final int LAYOUT_MTPDASHBOARDROWLAYOUT = 7;

  private static final int LAYOUT_NEXCUSTOMERROWITEM = 8;

  private static final int LAYOUT_ORDERCOLLECTIONROW = 9;

  private static final int LAYOUT_ORDERSEARCHROWITEM = 10;

  private static final int LAYOUT_REMINDERSROWLAYOUT = 11;

  private static final int LAYOUT_ROWITEM = 12;

  private static final int LAYOUT_ROWTREELAYOUT = 13;

  /**
   * Keyed by R.layout id and valued by the local constants above; the capacity of 13 matches the
   * thirteen entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_row_layout, LAYOUT_DASHBOARDROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kcm_row_item, LAYOUT_KCMROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kcm_row_item_approval, LAYOUT_KCMROWITEMAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_approval_row, LAYOUT_LEAVEAPPROVALROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_row_layout, LAYOUT_LEAVEROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mtp_customer_row_layout, LAYOUT_MTPCUSTOMERROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mtp_dashboard_row_layout, LAYOUT_MTPDASHBOARDROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nexcustomer_row_item, LAYOUT_NEXCUSTOMERROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_collection_row, LAYOUT_ORDERCOLLECTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordersearch_row_item, LAYOUT_ORDERSEARCHROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reminders_row_layout, LAYOUT_REMINDERSROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item, LAYOUT_ROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_tree_layout, LAYOUT_ROWTREELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key. For example, R.layout.row_item gives 12 and
    // reaches the LAYOUT_ROWITEM case, while an id never put in the table gives 0 and skips to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout a missing root tag is an error rather than a null result, so the caller
      // gets a RuntimeException instead of an unbound view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DASHBOARDROWLAYOUT: {
          // The tag must be the layout name with a "layout/" prefix and a "_0" suffix. Any other
          // tag, even one naming a different known layout, throws IllegalArgumentException instead
          // of trying another case.
          if ("layout/dashboard_row_layout_0".equals(tag)) {
            return new DashboardRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_KCMROWITEM: {
          if ("layout/kcm_row_item_0".equals(tag)) {
            return new KcmRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kcm_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_KCMROWITEMAPPROVAL: {
          if ("layout/kcm_row_item_approval_0".equals(tag)) {
            return new KcmRowItemApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kcm_row_item_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAVEAPPROVALROW: {
          if ("layout/leave_approval_row_0".equals(tag)) {
            return new LeaveApprovalRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_approval_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAVEROWLAYOUT: {
          if ("layout/leave_row_layout_0".equals(tag)) {
            return new LeaveRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MTPCUSTOMERROWLAYOUT: {
          if ("layout/mtp_customer_row_layout_0".equals(tag)) {
            return new MtpCustomerRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mtp_customer_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MTPDASHBOARDROWLAYOUT: {
          if ("layout/mtp_dashboard_row_layout_0".equals(tag)) {
            return new MtpDashboardRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mtp_dashboard_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXCUSTOMERROWITEM: {
          if ("layout/nexcustomer_row_item_0".equals(tag)) {
            return new NexcustomerRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nexcustomer_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCOLLECTIONROW: {
          if ("layout/order_collection_row_0".equals(tag)) {
            return new OrderCollectionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_collection_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERSEARCHROWITEM: {
          if ("layout/ordersearch_row_item_0".equals(tag)) {
            return new OrdersearchRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ordersearch_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REMINDERSROWLAYOUT: {
          if ("layout/reminders_row_layout_0".equals(tag)) {
            return new RemindersRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reminders_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEM: {
          if ("layout/row_item_0".equals(tag)) {
            return new RowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTREELAYOUT: {
          if ("layout/row_tree_layout_0".equals(tag)) {
            return new RowTreeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_tree_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every
    // matched case either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, the first view must carry a tag or a RuntimeException is thrown. No
    // binding is built from a view array, so the method returns null whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    // The first access loads InnerLayoutIdLookup and fills its map. A tag such as
    // "layout/row_item_0" gives R.layout.row_item, while an unlisted tag gives null, which is
    // returned as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, mapped to "_all"; SparseArray.get returns null for every other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh mapper is created on each call, and the list holds just that one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString; it is initialised the first time that
   * method touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its R.layout id. These tags must stay identical to the strings
   * compared in getDataBinder, or getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/dashboard_row_layout_0", R.layout.dashboard_row_layout);
      sKeys.put("layout/kcm_row_item_0", R.layout.kcm_row_item);
      sKeys.put("layout/kcm_row_item_approval_0", R.layout.kcm_row_item_approval);
      sKeys.put("layout/leave_approval_row_0", R.layout.leave_approval_row);
      sKeys.put("layout/leave_row_layout_0", R.layout.leave_row_layout);
      sKeys.put("layout/mtp_customer_row_layout_0", R.layout.mtp_customer_row_layout);
      sKeys.put("layout/mtp_dashboard_row_layout_0", R.layout.mtp_dashboard_row_layout);
      sKeys.put("layout/nexcustomer_row_item_0", R.layout.nexcustomer_row_item);
      sKeys.put("layout/order_collection_row_0", R.layout.order_collection_row);
      sKeys.put("layout/ordersearch_row_item_0", R.layout.ordersearch_row_item);
      sKeys.put("layout/reminders_row_layout_0", R.layout.reminders_row_layout);
      sKeys.put("layout/row_item_0", R.layout.row_item);
      sKeys.put("layout/row_tree_layout_0", R.layout.row_tree_layout);
    }
  }
}
