/*
 * Gives typed access to the views of the dashboard_row_layout resource, so each named view is
 * reached as a field instead of being looked up by id. Every static factory ends in one of two
 * ViewDataBinding calls keyed by R.layout.dashboard_row_layout: inflateInternal creates fresh
 * views, and bind wraps views that already exist. Overloads that take no component fetch
 * DataBindingUtil's default component and forward to the overload that does.
 */
package com.dornetec.kristabApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;

public abstract class DashboardRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTextView;

  @NonNull
  public final FontView fontTextView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final RelativeLayout rightTextLayout;

  @NonNull
  public final RelativeLayout scheduleBtn;

  /**
   * Protected, so instances come from a subclass that has already located each view and passes it
   * in; the final fields tie the binding to those views for its whole life.
   */
  protected DashboardRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTextView, FontView fontTextView, TextView labelTextView,
      RelativeLayout rightTextLayout, RelativeLayout scheduleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTextView = countTextView;
    this.fontTextView = fontTextView;
    this.labelTextView = labelTextView;
    this.rightTextLayout = rightTextLayout;
    this.scheduleBtn = scheduleBtn;
  }

  /**
   * With a parent and attachToRoot false, the parent only supplies layout params and the caller
   * adds the row itself, which is what list adapters need.
   */
  @NonNull
  public static DashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.dashboard_row_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardRowLayoutBinding>inflateInternal(inflater, R.layout.dashboard_row_layout, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so layout attributes on the layout's root view are not applied until the view
   * is placed in a container.
   */
  @NonNull
  public static DashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.dashboard_row_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardRowLayoutBinding>inflateInternal(inflater, R.layout.dashboard_row_layout, null, false, component);
  }

  /**
   * For a view already inflated from dashboard_row_layout; the layout id passed on in the
   * two-argument form picks which binding is built.
   */
  public static DashboardRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DashboardRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardRowLayoutBinding)bind(component, view, R.layout.dashboard_row_layout);
  }
}
