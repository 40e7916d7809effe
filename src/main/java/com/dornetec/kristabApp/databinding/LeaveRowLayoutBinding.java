/*
 * Binds the views of the leave_row_layout resource to named final fields, so the code that fills a
 * row reads and writes them directly. Because the constructor is protected, instances come only
 * through the static factories or a subclass. Inflation goes through
 * ViewDataBinding.inflateInternal and wrapping of existing views through ViewDataBinding.bind,
 * both keyed by R.layout.leave_row_layout. Overloads lacking a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

public abstract class LeaveRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView fromDateTextView;

  @NonNull
  public final TextView leaveReasonTextView;

  /**
   * managercommentTextView is the one field typed FonTextViewRegular; the other text fields are
   * plain TextView.
   */
  @NonNull
  public final FonTextViewRegular managercommentTextView;

  @NonNull
  public final LinearLayout scheduleBtn;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView toDateTextView;

  @NonNull
  public final TextView typeTextView;

  /**
   * Every view must be non-null to match the field annotations; the constructor stores them as
   * given and does no checking of its own.
   */
  protected LeaveRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fromDateTextView, TextView leaveReasonTextView,
      FonTextViewRegular managercommentTextView, LinearLayout scheduleBtn, TextView statusTextView,
      TextView toDateTextView, TextView typeTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromDateTextView = fromDateTextView;
    this.leaveReasonTextView = leaveReasonTextView;
    this.managercommentTextView = managercommentTextView;
    this.scheduleBtn = scheduleBtn;
    this.statusTextView = statusTextView;
    this.toDateTextView = toDateTextView;
    this.typeTextView = typeTextView;
  }

  /**
   * root may be null, in which case attachToRoot has no parent to attach to and the view is
   * returned detached.
   */
  @NonNull
  public static LeaveRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.leave_row_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LeaveRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LeaveRowLayoutBinding>inflateInternal(inflater, R.layout.leave_row_layout, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, for views that are later added to a container or shown on their own.
   */
  @NonNull
  public static LeaveRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.leave_row_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LeaveRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LeaveRowLayoutBinding>inflateInternal(inflater, R.layout.leave_row_layout, null, false, component);
  }

  /**
   * Binds a view produced earlier from leave_row_layout, with the default component filled in.
   */
  public static LeaveRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LeaveRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LeaveRowLayoutBinding)bind(component, view, R.layout.leave_row_layout);
  }
}
