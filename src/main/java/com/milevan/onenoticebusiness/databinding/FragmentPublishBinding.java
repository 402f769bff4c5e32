/*
 * Gives typed access to three views of the fragment_publish layout as public final fields: a
 * LinearLayout, a RecyclerView and a SwipeRefreshLayout. The inflate overloads create the tree
 * from R.layout.fragment_publish through inflateInternal, and bind wraps a tree already inflated.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * ones.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_publish.
 */
public abstract class FragmentPublishBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView rl;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Arguments follow the alphabetical order of the field names. The subclass must therefore pass
   * slot 3, slot 2 and slot 1, in that order, to match its id table.
   */
  protected FragmentPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nodataLl,
      RecyclerView rl,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodataLl = nodataLl;
    this.rl = rl;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, LayoutInflater applies the root's XML layout parameters against it,
    // even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, null, false, component);
  }

  /**
   * Expects a view already inflated from R.layout.fragment_publish; it creates no views.
   */
  public static FragmentPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublishBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPublishBinding)bind(component, view, R.layout.fragment_publish);
  }
}
