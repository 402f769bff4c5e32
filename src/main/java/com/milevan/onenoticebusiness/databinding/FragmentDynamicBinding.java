/*
 * Declares typed references to the SwipeRefreshLayout and the XRecyclerView of
 * R.layout.fragment_dynamic, plus static inflate and bind entry points. The inflate overloads
 * reach inflateInternal with that layout id, attached to a parent or detached. The bind overloads
 * wrap an existing view. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The subclass supplies both views once through the protected constructor.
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

import com.example.xrecyclerview.XRecyclerView;
import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_dynamic.
 */
public abstract class FragmentDynamicBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout dynamicFragmentSl;

  @NonNull
  public final XRecyclerView xrvWelfare;

  /**
   * The subclass passes slot 1 then slot 2 in this parameter order; the two final fields never
   * change afterwards.
   */
  protected FragmentDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout dynamicFragmentSl,
      XRecyclerView xrvWelfare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFragmentSl = dynamicFragmentSl;
    this.xrvWelfare = xrvWelfare;
  }

  /**
   * With attachToRoot false the new tree is not added to root, and root may be null.
   */
  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, R.layout.fragment_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the tree is created detached, without parent layout parameters.
    return ViewDataBinding.<FragmentDynamicBinding>inflateInternal(inflater, R.layout.fragment_dynamic, null, false, component);
  }

  /**
   * This is for a view already inflated from R.layout.fragment_dynamic.
   */
  public static FragmentDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by R.layout.fragment_dynamic returning a binding of this type.
    return (FragmentDynamicBinding)bind(component, view, R.layout.fragment_dynamic);
  }
}
