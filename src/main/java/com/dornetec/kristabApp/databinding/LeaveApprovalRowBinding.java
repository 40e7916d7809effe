/*
 * Exposes the views of the leave_approval_row layout as final fields, set once by the constructor.
 * LeaveApprovalRowBindingImpl extends this class and supplies the views: it maps view ids to slots
 * and passes the slots into this constructor in field order. The static inflate and bind methods
 * go through ViewDataBinding.inflateInternal and ViewDataBinding.bind with
 * R.layout.leave_approval_row, and fill in DataBindingUtil's default component when the caller
 * gives none.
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

import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

public abstract class LeaveApprovalRowBinding extends ViewDataBinding {
  @NonNull
  public final FonTextViewRegular daysTextView;

  @NonNull
  public final FonTextViewRegular fromDateTextView;

  @NonNull
  public final FonTextViewRegular leaveReasonTextView;

  @NonNull
  public final FonTextViewRegular nameTextView;

  @NonNull
  public final LinearLayout scheduleBtn;

  @NonNull
  public final FonTextViewRegular toDateTextView;

  @NonNull
  public final FonTextViewRegular toTextView;

  /**
   * Parameter order is alphabetical by field name, and LeaveApprovalRowBindingImpl must follow it:
   * it passes slot 6 first because that slot holds daysTextView.
   */
  protected LeaveApprovalRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FonTextViewRegular daysTextView, FonTextViewRegular fromDateTextView,
      FonTextViewRegular leaveReasonTextView, FonTextViewRegular nameTextView,
      LinearLayout scheduleBtn, FonTextViewRegular toDateTextView, FonTextViewRegular toTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.daysTextView = daysTextView;
    this.fromDateTextView = fromDateTextView;
    this.leaveReasonTextView = leaveReasonTextView;
    this.nameTextView = nameTextView;
    this.scheduleBtn = scheduleBtn;
    this.toDateTextView = toDateTextView;
    this.toTextView = toTextView;
  }

  /**
   * Adds the default component and forwards to the four-argument form, which is marked deprecated.
   */
  @NonNull
  public static LeaveApprovalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.leave_approval_row, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LeaveApprovalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeaveApprovalRowBinding>inflateInternal(inflater, R.layout.leave_approval_row, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching; the root view stays detached until the caller
   * adds it.
   */
  @NonNull
  public static LeaveApprovalRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.leave_approval_row, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LeaveApprovalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LeaveApprovalRowBinding>inflateInternal(inflater, R.layout.leave_approval_row, null, false, component);
  }

  /**
   * Binds a view already built from leave_approval_row instead of inflating a new one, as when a
   * row view is reused.
   */
  public static LeaveApprovalRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LeaveApprovalRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (LeaveApprovalRowBinding)bind(component, view, R.layout.leave_approval_row);
  }
}
