/*
 * Exposes the collect fragment layout's list, its no-data container and the surrounding
 * SwipeRefreshLayout as final fields. Static factories either inflate
 * R.layout.fragment_activity_collect_layout or attach to an existing tree inflated from it. The
 * component-free overloads pass DataBindingUtil's default component on to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind. The fields are assigned once, by
 * the subclass constructor, and stay fixed.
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

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_activity_collect_layout.
 */
public abstract class FragmentActivityCollectLayoutBinding extends ViewDataBinding {
  /**
   * Set only by the constructor, in the argument order lv, nodataLl, swipeRefreshLayout.
   */
  @NonNull
  public final ListView lv;

  /**
   * Held as a separate field from lv, so callers can show or hide each of the two views on its
   * own.
   */
  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount goes to ViewDataBinding for observed-field tracking; the subclass passes 0.
   */
  protected FragmentActivityCollectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lv,
      LinearLayout nodataLl,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lv = lv;
    this.nodataLl = nodataLl;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * For a fragment, root is usually the container view; with attachToRoot false it supplies only
   * layout parameters and the view stays detached.
   */
  @NonNull
  public static FragmentActivityCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call with the same layout id.
    return ViewDataBinding.<FragmentActivityCollectLayoutBinding>inflateInternal(inflater, R.layout.fragment_activity_collect_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no layout parameters from a container.
   */
  @NonNull
  public static FragmentActivityCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActivityCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActivityCollectLayoutBinding>inflateInternal(inflater, R.layout.fragment_activity_collect_layout, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.fragment_activity_collect_layout.
   */
  public static FragmentActivityCollectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActivityCollectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's binding for this layout id to this type.
    return (FragmentActivityCollectLayoutBinding)bind(component, view, R.layout.fragment_activity_collect_layout);
  }
}
