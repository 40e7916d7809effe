/*
 * Declares typed fields for the order_collection_row layout. The fields cover the customer name,
 * order id, customer type, supplier, cheque and order status texts, a FontView for the delivered
 * button, and a LinearLayout used as the schedule button. Most text fields use the custom
 * FonTextViewRegular type rather than a plain TextView. Static inflate and bind overloads pass the
 * layout id to ViewDataBinding, which returns OrderCollectionRowBindingImpl for this layout; that
 * subclass maps the views into these fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dornetec.kristabApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

public abstract class OrderCollectionRowBinding extends ViewDataBinding {
  @NonNull
  public final FonTextViewRegular chequeTextView;

  @NonNull
  public final FonTextViewRegular customerNameTextView;

  @NonNull
  public final FonTextViewRegular customerTypeTextView;

  @NonNull
  public final FontView deliveredButton;

  @NonNull
  public final FonTextViewRegular orderIDTextView;

  @NonNull
  public final FonTextViewRegular orderStatusText;

  @NonNull
  public final LinearLayout scheduleBtn;

  @NonNull
  public final FonTextViewRegular supplierTextView;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. A subclass must pass
   * each view into the matching slot, or a view would be cast to the wrong field.
   */
  protected OrderCollectionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FonTextViewRegular chequeTextView, FonTextViewRegular customerNameTextView,
      FonTextViewRegular customerTypeTextView, FontView deliveredButton,
      FonTextViewRegular orderIDTextView, FonTextViewRegular orderStatusText,
      LinearLayout scheduleBtn, FonTextViewRegular supplierTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeTextView = chequeTextView;
    this.customerNameTextView = customerNameTextView;
    this.customerTypeTextView = customerTypeTextView;
    this.deliveredButton = deliveredButton;
    this.orderIDTextView = orderIDTextView;
    this.orderStatusText = orderStatusText;
    this.scheduleBtn = scheduleBtn;
    this.supplierTextView = supplierTextView;
  }

  @NonNull
  public static OrderCollectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderCollectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller adds the returned root to its parent; root then only
    // supplies layout parameters.
    return ViewDataBinding.<OrderCollectionRowBinding>inflateInternal(inflater, R.layout.order_collection_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderCollectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderCollectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is built without a container's layout parameters.
    return ViewDataBinding.<OrderCollectionRowBinding>inflateInternal(inflater, R.layout.order_collection_row, null, false, component);
  }

  public static OrderCollectionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderCollectionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a row that is already inflated; the view must come from order_collection_row for
    // the cast to hold.
    return (OrderCollectionRowBinding)bind(component, view, R.layout.order_collection_row);
  }
}
