/*
 * Exposes the no-data container, the product list and the swipe-to-refresh view of the
 * fragment_works_collect_layout layout. The inflate overloads build a new view tree, while bind
 * wraps one that already exists. Every path that lacks a component supplies DataBindingUtil's
 * default one and forwards to a deprecated overload. That overload passes
 * R.layout.fragment_works_collect_layout to ViewDataBinding, which creates the concrete binding
 * and fills these fields.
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
 * Holds the views of R.layout.fragment_works_collect_layout.
 */
public abstract class FragmentWorksCollectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final ListView productShowLv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Fields are final and are set once here. The subclass must pass the views in the order
   * nodataLl, productShowLv, swipeRefreshLayout, which differs from their slot order.
   */
  protected FragmentWorksCollectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nodataLl,
      ListView productShowLv,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodataLl = nodataLl;
    this.productShowLv = productShowLv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentWorksCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorksCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorksCollectLayoutBinding>inflateInternal(inflater, R.layout.fragment_works_collect_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorksCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorksCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so attachToRoot is always false on this path.
    return ViewDataBinding.<FragmentWorksCollectLayoutBinding>inflateInternal(inflater, R.layout.fragment_works_collect_layout, null, false, component);
  }

  public static FragmentWorksCollectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWorksCollectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the binding returned for the view is of another
    // type.
    return (FragmentWorksCollectLayoutBinding)bind(component, view, R.layout.fragment_works_collect_layout);
  }
}
