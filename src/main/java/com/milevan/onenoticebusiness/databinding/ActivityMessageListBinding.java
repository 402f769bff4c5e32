/*
 * Typed handle on the five id-bearing views of the activity_message_list layout, so screens use
 * these fields instead of looking views up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that is already inflated from the same
 * layout. The concrete subclass fills the fields from view slots it maps out of the layout, and
 * the fields and constructor parameters follow the alphabetical order of the field names.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.activity_message_list.
 */
public abstract class ActivityMessageListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final ListView messageList;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ActivityMessageListBindingImpl passes 0.
   */
  protected ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl,
      ListView messageList,
      LinearLayout nodataLl,
      SwipeRefreshLayout swipeRefreshLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.messageList = messageList;
    this.nodataLl = nodataLl;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit binding component; the non-deprecated three-argument form routes here with
    // the default one.
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view has no parent and gets
    // no layout parameters from one.
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
  }

  public static ActivityMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an activity_message_list layout.
    return (ActivityMessageListBinding)bind(component, view, R.layout.activity_message_list);
  }
}
