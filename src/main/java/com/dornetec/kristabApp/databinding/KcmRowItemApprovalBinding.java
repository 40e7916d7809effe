/*
 * Binds the views of the kcm_row_item_approval layout to named final fields, so callers can fill
 * them without repeated id lookups. The inflate variants call ViewDataBinding.inflateInternal and
 * the bind variants call ViewDataBinding.bind. Both carry R.layout.kcm_row_item_approval so the
 * library knows which binding to produce. Variants without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated form.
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

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;

public abstract class KcmRowItemApprovalBinding extends ViewDataBinding {
  @NonNull
  public final TextView customerType;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView pendingdays;

  @NonNull
  public final FontView rightButton;

  @NonNull
  public final TextView stringName;

  /**
   * The base constructor receives the component, root and local field count first; the views
   * follow in the same order as the fields, and each is stored unchanged.
   */
  protected KcmRowItemApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customerType, TextView location, TextView pendingdays, FontView rightButton,
      TextView stringName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerType = customerType;
    this.location = location;
    this.pendingdays = pendingdays;
    this.rightButton = rightButton;
    this.stringName = stringName;
  }

  /**
   * The returned binding's root view is available from getRoot(); when attachToRoot is true, that
   * view has already been added to root.
   */
  @NonNull
  public static KcmRowItemApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.kcm_row_item_approval, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static KcmRowItemApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KcmRowItemApprovalBinding>inflateInternal(inflater, R.layout.kcm_row_item_approval, root, attachToRoot, component);
  }

  /**
   * Builds the views with no parent and leaves them detached, so the caller chooses where the root
   * goes.
   */
  @NonNull
  public static KcmRowItemApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.kcm_row_item_approval, null, false, component)
   */
  @NonNull
  @Deprecated
  public static KcmRowItemApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KcmRowItemApprovalBinding>inflateInternal(inflater, R.layout.kcm_row_item_approval, null, false, component);
  }

  /**
   * For a view created from this same layout; the result is cast from the base type that
   * ViewDataBinding.bind returns.
   */
  public static KcmRowItemApprovalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static KcmRowItemApprovalBinding bind(@NonNull View view, @Nullable Object component) {
    return (KcmRowItemApprovalBinding)bind(component, view, R.layout.kcm_row_item_approval);
  }
}
