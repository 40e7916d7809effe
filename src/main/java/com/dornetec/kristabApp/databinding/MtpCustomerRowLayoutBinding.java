/*
 * Holds typed references to the nine views of mtp_customer_row_layout, mixing TextViews and
 * layouts with FontFlatIcon and FontView, so row code addresses them as fields.
 * MtpCustomerRowLayoutBindingImpl extends this class and supplies the views through the protected
 * constructor after mapping them by id. The static inflate and bind methods route through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind with R.layout.mtp_customer_row_layout.
 * They substitute DataBindingUtil's default component when none is passed.
 */
package com.dornetec.kristabApp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.supportfiles.FontFlatIcon;

public abstract class MtpCustomerRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FontFlatIcon campaingFont;

  @NonNull
  public final FontView checkmark;

  @NonNull
  public final LinearLayout detialLayout;

  @NonNull
  public final TextView eventSubTextView;

  @NonNull
  public final TextView eventTextView;

  @NonNull
  public final TextView frequencyTextView;

  /**
   * itemLayout is the layout's top view: MtpCustomerRowLayoutBindingImpl fills it from slot 0 of
   * the mapped bindings and clears its tag.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView pastvisitedTextView;

  @NonNull
  public final FontFlatIcon priorityFont;

  /**
   * Arguments arrive in alphabetical field order, which the subclass must follow when casting its
   * slots; a wrong order would put a view into a field of another name or fail the cast.
   */
  protected MtpCustomerRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontFlatIcon campaingFont, FontView checkmark, LinearLayout detialLayout,
      TextView eventSubTextView, TextView eventTextView, TextView frequencyTextView,
      RelativeLayout itemLayout, TextView pastvisitedTextView, FontFlatIcon priorityFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaingFont = campaingFont;
    this.checkmark = checkmark;
    this.detialLayout = detialLayout;
    this.eventSubTextView = eventSubTextView;
    this.eventTextView = eventTextView;
    this.frequencyTextView = frequencyTextView;
    this.itemLayout = itemLayout;
    this.pastvisitedTextView = pastvisitedTextView;
    this.priorityFont = priorityFont;
  }

  /**
   * Each call inflates a new view tree and a new binding; bind wraps an existing tree instead.
   */
  @NonNull
  public static MtpCustomerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.mtp_customer_row_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MtpCustomerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MtpCustomerRowLayoutBinding>inflateInternal(inflater, R.layout.mtp_customer_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MtpCustomerRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.dornetec.kristabApp.R.layout.mtp_customer_row_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MtpCustomerRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MtpCustomerRowLayoutBinding>inflateInternal(inflater, R.layout.mtp_customer_row_layout, null, false, component);
  }

  /**
   * Wraps an existing mtp_customer_row_layout view using the default component.
   */
  public static MtpCustomerRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MtpCustomerRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MtpCustomerRowLayoutBinding)bind(component, view, R.layout.mtp_customer_row_layout);
  }
}
