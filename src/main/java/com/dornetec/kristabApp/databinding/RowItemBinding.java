/*
 * Gives typed access to the single stringName TextView of the row_item layout. A row comes from a
 * static inflate overload or, after inflation, from bind. Both pass the layout id to
 * ViewDataBinding; the overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class RowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView stringName;

  /**
   * The superclass keeps the root and the count of observed fields, and this constructor keeps the
   * text view.
   */
  protected RowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stringName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stringName = stringName;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller adds the row to root later, and root only shapes the
    // layout parameters.
    return ViewDataBinding.<RowItemBinding>inflateInternal(inflater, R.layout.row_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent or attachment.
    return ViewDataBinding.<RowItemBinding>inflateInternal(inflater, R.layout.row_item, null, false, component);
  }

  public static RowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from row_item, because the cast depends on the layout the
    // library finds.
    return (RowItemBinding)bind(component, view, R.layout.row_item);
  }
}
