/*
 * Gives typed access to the single TextView of the ordersearch_row_item layout. A row is created
 * through one of the static inflate overloads or wrapped after inflation through bind. Both routes
 * pass the layout id to ViewDataBinding. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dornetec.kristabApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.R;

public abstract class OrdersearchRowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView stringName;

  /**
   * Keeps the text view that was found in the root view; the superclass holds the root and the
   * count of observed fields.
   */
  protected OrdersearchRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stringName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stringName = stringName;
  }

  @NonNull
  public static OrdersearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrdersearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters; the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<OrdersearchRowItemBinding>inflateInternal(inflater, R.layout.ordersearch_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrdersearchRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrdersearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters are applied when a container adds the row.
    return ViewDataBinding.<OrdersearchRowItemBinding>inflateInternal(inflater, R.layout.ordersearch_row_item, null, false, component);
  }

  public static OrdersearchRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersearchRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from ordersearch_row_item for the library lookup and the
    // cast to succeed.
    return (OrdersearchRowItemBinding)bind(component, view, R.layout.ordersearch_row_item);
  }
}
