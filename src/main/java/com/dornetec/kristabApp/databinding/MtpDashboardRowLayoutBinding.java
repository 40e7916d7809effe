/*
 * Gives typed access to the views of the mtp_dashboard_row_layout row: a RelativeLayout container
 * and TextViews for month, status and the submitted value. Callers either inflate a fresh row
 * through one of the static inflate overloads or wrap an already inflated row with bind. Each
 * overload ends in ViewDataBinding, which returns a concrete binding for this abstract type.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so a
 * component registered globally reaches every row.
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

import com.dornetec.kristabApp.R;

public abstract class MtpDashboardRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView monthTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView submitedTextView;

  /**
   * Only subclasses can call this, after the views have been located in the root; the final fields
   * then keep those references for the life of the binding.
   */
  protected MtpDashboardRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemLayout, TextView monthTextView, TextView statusTextView,
      TextView submitedTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.monthTextView = monthTextView;
    this.statusTextView = statusTextView;
    this.submitedTextView = submitedTextView;
  }

  @NonNull
  public static MtpDashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MtpDashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is used only to build layout parameters, and the caller
    // must add the returned root view itself.
    return ViewDataBinding.<MtpDashboardRowLayoutBinding>inflateInternal(inflater, R.layout.mtp_dashboard_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MtpDashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MtpDashboardRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<MtpDashboardRowLayoutBinding>inflateInternal(inflater, R.layout.mtp_dashboard_row_layout, null, false, component);
  }

  public static MtpDashboardRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MtpDashboardRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists instead of inflating; the cast holds only for a view that
    // was inflated from mtp_dashboard_row_layout.
    return (MtpDashboardRowLayoutBinding)bind(component, view, R.layout.mtp_dashboard_row_layout);
  }
}
