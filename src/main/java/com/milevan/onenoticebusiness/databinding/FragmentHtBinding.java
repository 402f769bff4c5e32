/*
 * Gives typed access to two views of the fragment_ht layout, a RecyclerView and a
 * SwipeRefreshLayout, as public final fields of a ViewDataBinding. Every static factory ends in
 * one of two library calls. inflateInternal builds a fresh view tree from R.layout.fragment_ht,
 * while bind wraps a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the work. A concrete
 * subclass resolves the views and hands them to the protected constructor.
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

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_ht.
 */
public abstract class FragmentHtBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Both views are stored once and never reassigned, so they must come from the same inflated tree
   * as _root.
   */
  protected FragmentHtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtBinding>inflateInternal(inflater, R.layout.fragment_ht, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached root, and LayoutInflater
    // does not apply the root's XML layout parameters.
    return ViewDataBinding.<FragmentHtBinding>inflateInternal(inflater, R.layout.fragment_ht, null, false, component);
  }

  public static FragmentHtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHtBinding)bind(component, view, R.layout.fragment_ht);
  }
}
