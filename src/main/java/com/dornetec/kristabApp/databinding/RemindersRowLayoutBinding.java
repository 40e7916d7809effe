/*
 * Gives typed access to the views of the reminders_row_layout row: a RelativeLayout item container
 * and five TextViews for event text, event subtext, next date, object and sub-object. Callers
 * either inflate a new row through the static inflate overloads or wrap an inflated row with bind.
 * Every overload forwards the layout id to ViewDataBinding, which returns the concrete binding.
 * The forms without a component supply DataBindingUtil.getDefaultComponent().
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

public abstract class RemindersRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventSubTextView;

  @NonNull
  public final TextView eventTextView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView nextdateTextView;

  @NonNull
  public final TextView objTextView;

  @NonNull
  public final TextView subobjTextView;

  /**
   * The arguments follow alphabetical field order, so itemLayout comes third, between the event
   * and date views; a subclass must keep that order.
   */
  protected RemindersRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventSubTextView, TextView eventTextView, RelativeLayout itemLayout,
      TextView nextdateTextView, TextView objTextView, TextView subobjTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventSubTextView = eventSubTextView;
    this.eventTextView = eventTextView;
    this.itemLayout = itemLayout;
    this.nextdateTextView = nextdateTextView;
    this.objTextView = objTextView;
    this.subobjTextView = subobjTextView;
  }

  @NonNull
  public static RemindersRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemindersRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root right away or only takes its
    // layout parameters.
    return ViewDataBinding.<RemindersRowLayoutBinding>inflateInternal(inflater, R.layout.reminders_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RemindersRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RemindersRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach give a standalone row with no container layout parameters yet.
    return ViewDataBinding.<RemindersRowLayoutBinding>inflateInternal(inflater, R.layout.reminders_row_layout, null, false, component);
  }

  public static RemindersRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RemindersRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view; the cast holds only for views from
    // reminders_row_layout.
    return (RemindersRowLayoutBinding)bind(component, view, R.layout.reminders_row_layout);
  }
}
