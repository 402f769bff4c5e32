/*
 * Exposes the views of the reminder screen layout as final fields and supplies static factories
 * that either inflate that layout or attach to a view tree already inflated from it. The overloads
 * without a component fetch DataBindingUtil's default component and pass it to the deprecated
 * overloads. Those overloads do the actual work through ViewDataBinding.inflateInternal or bind,
 * always with R.layout.activity_remind. A concrete subclass fills the four fields once in its
 * constructor, so they never change for the life of the binding.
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
 * Holds the views of R.layout.activity_remind.
 */
public abstract class ActivityRemindBinding extends ViewDataBinding {
  /**
   * Set only by the constructor; each of these fields refers to a view the subclass located in the
   * inflated tree.
   */
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Receives views the subclass has already found; _localFieldCount tells ViewDataBinding how many
   * observed fields to track.
   */
  protected ActivityRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl,
      ListView listView,
      TextView saveTv,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.listView = listView;
    this.saveTv = saveTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces the same view tree.
    return ViewDataBinding.<ActivityRemindBinding>inflateInternal(inflater, R.layout.activity_remind, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and the caller must add it
   * itself.
   */
  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRemindBinding>inflateInternal(inflater, R.layout.activity_remind, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.activity_remind; binding another
   * layout's view cannot yield this type.
   */
  public static ActivityRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows whatever binding the library builds for R.layout.activity_remind to this
    // abstract type.
    return (ActivityRemindBinding)bind(component, view, R.layout.activity_remind);
  }
}
