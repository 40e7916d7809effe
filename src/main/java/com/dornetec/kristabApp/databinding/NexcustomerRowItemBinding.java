/*
 * Gives typed access to the views of the nexcustomer_row_item layout: a LinearLayout row and four
 * TextViews, one for the name and three for secondary text. A caller inflates the row through an
 * inflate overload, usually inside a list adapter, or attaches to an existing view through bind.
 * The short overloads only add DataBindingUtil.getDefaultComponent() and then forward to the
 * longer ones. Those hand the layout id to ViewDataBinding, which builds the concrete binding and
 * fills these fields.
 */
package com.dornetec.kristabApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.R;

public abstract class NexcustomerRowItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView stringName;

  @NonNull
  public final TextView subStringText;

  @NonNull
  public final TextView subStringText2;

  @NonNull
  public final TextView subStringText3;

  /**
   * The binding keeps each view passed in; the superclass receives the root and the number of
   * observed local fields.
   */
  protected NexcustomerRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout row, TextView stringName, TextView subStringText, TextView subStringText2,
      TextView subStringText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
    this.stringName = stringName;
    this.subStringText = subStringText;
    this.subStringText2 = subStringText2;
    this.subStringText3 = subStringText3;
  }

  @NonNull
  public static NexcustomerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NexcustomerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root supplies only layout parameters. The
    // row is not yet added to it.
    return ViewDataBinding.<NexcustomerRowItemBinding>inflateInternal(inflater, R.layout.nexcustomer_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static NexcustomerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NexcustomerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean the row is inflated standalone; its layout parameters come
    // from a container only once it is added to one.
    return ViewDataBinding.<NexcustomerRowItemBinding>inflateInternal(inflater, R.layout.nexcustomer_row_item, null, false, component);
  }

  public static NexcustomerRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NexcustomerRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to return for the view. The cast is
    // valid only when the view came from nexcustomer_row_item.
    return (NexcustomerRowItemBinding)bind(component, view, R.layout.nexcustomer_row_item);
  }
}
