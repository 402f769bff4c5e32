/*
 * Wraps the home_bar_main layout. The layout has no views with ids to expose, so the binding
 * offers only its root view, through ViewDataBinding's getRoot. The inflate and bind overloads
 * without a component forward with DataBindingUtil's default component to deprecated overloads,
 * which pass R.layout.home_bar_main to ViewDataBinding to create the concrete binding.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.home_bar_main.
 */
public abstract class HomeBarMainBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, since there are no id-bearing views to hold.
   */
  protected HomeBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only returns it.
    return ViewDataBinding.<HomeBarMainBinding>inflateInternal(inflater, R.layout.home_bar_main, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeBarMainBinding>inflateInternal(inflater, R.layout.home_bar_main, null, false, component);
  }

  public static HomeBarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the returned binding is not a HomeBarMainBinding.
    return (HomeBarMainBinding)bind(component, view, R.layout.home_bar_main);
  }
}
