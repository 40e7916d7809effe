/*
 * Gives typed access to the views of the row_tree_layout row: three FonTextViewRegular texts for
 * the name, location and customer type, plus a FontView right button. Rows come from the static
 * inflate overloads or from bind on an existing view. Each overload passes the layout id to
 * ViewDataBinding. The short forms fill in DataBindingUtil.getDefaultComponent() as the component.
 */
package com.dornetec.kristabApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

public abstract class RowTreeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FonTextViewRegular customerTypeName;

  @NonNull
  public final FonTextViewRegular locationName;

  @NonNull
  public final FontView rightButton;

  @NonNull
  public final FonTextViewRegular stringName;

  /**
   * Parameter order is alphabetical by field, with rightButton third, and a subclass must pass the
   * views to match.
   */
  protected RowTreeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FonTextViewRegular customerTypeName, FonTextViewRegular locationName, FontView rightButton,
      FonTextViewRegular stringName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerTypeName = customerTypeName;
    this.locationName = locationName;
    this.rightButton = rightButton;
    this.stringName = stringName;
  }

  @NonNull
  public static RowTreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowTreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<RowTreeLayoutBinding>inflateInternal(inflater, R.layout.row_tree_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RowTreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowTreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row without a parent container.
    return ViewDataBinding.<RowTreeLayoutBinding>inflateInternal(inflater, R.layout.row_tree_layout, null, false, component);
  }

  public static RowTreeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowTreeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an inflated view; the cast holds only for a view from row_tree_layout.
    return (RowTreeLayoutBinding)bind(component, view, R.layout.row_tree_layout);
  }
}
