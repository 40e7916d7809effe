/*
 * Exposes the views of the kcm_row_item layout as final fields, with text shown through
 * FonTextViewRegular views rather than plain TextViews. The static inflate overloads build the
 * view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing tree
 * through ViewDataBinding.bind, both tagged with R.layout.kcm_row_item. Shorter overloads pass
 * DataBindingUtil's default component to the longer ones, so each path ends in one call.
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

public abstract class KcmRowItemBinding extends ViewDataBinding {
  @NonNull
  public final FontView rightButton;

  @NonNull
  public final FonTextViewRegular stringName;

  @NonNull
  public final FonTextViewRegular subTitle;

  /**
   * Each argument is saved as given; the binding never swaps these views, so a row that needs
   * different views needs a new binding.
   */
  protected KcmRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontView rightButton, FonTextViewRegular stringName, FonTextViewRegular subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightButton = rightButton;
    this.stringName = stringName;
    this.subTitle = subTitle;
  }

  /**
   * Shorthand that keeps the parent and attach flag and adds the default component; the deprecated
   * four-argument form does the work.
   */
  @NonNull
  public static KcmRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.kcm_row_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static KcmRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KcmRowItemBinding>inflateInternal(inflater, R.layout.kcm_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static KcmRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.kcm_row_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static KcmRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path but with a null parent and no attaching, so the caller
    // decides where the row goes.
    return ViewDataBinding.<KcmRowItemBinding>inflateInternal(inflater, R.layout.kcm_row_item, null, false, component);
  }

  public static KcmRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static KcmRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (KcmRowItemBinding)bind(component, view, R.layout.kcm_row_item);
  }
}
