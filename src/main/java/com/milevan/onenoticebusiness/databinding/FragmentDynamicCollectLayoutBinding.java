/*
 * Declares typed references to three views of R.layout.fragment_dynamic_collect_layout, plus
 * static inflate and bind entry points. Every inflate overload ends in inflateInternal with that
 * layout id, either under a parent or detached. The bind overloads wrap a view that is already
 * inflated. Overloads without a component fall back to DataBindingUtil.getDefaultComponent(). The
 * subclass hands the three views in once, through the protected constructor.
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
import android.widget.GridView;
import android.widget.LinearLayout;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_dynamic_collect_layout.
 */
public abstract class FragmentDynamicCollectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final GridView personalDynamicGv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The parameter order is nodataLl, personalDynamicGv, swipeRefreshLayout, which the subclass
   * meets by reading slots 3, 2 and 1.
   */
  protected FragmentDynamicCollectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nodataLl,
      GridView personalDynamicGv,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodataLl = nodataLl;
    this.personalDynamicGv = personalDynamicGv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentDynamicCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicCollectLayoutBinding>inflateInternal(inflater, R.layout.fragment_dynamic_collect_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicCollectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and false, so the tree is created detached.
   */
  @NonNull
  @Deprecated
  public static FragmentDynamicCollectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicCollectLayoutBinding>inflateInternal(inflater, R.layout.fragment_dynamic_collect_layout, null, false, component);
  }

  /**
   * This is for a view already inflated from R.layout.fragment_dynamic_collect_layout, using the
   * default component.
   */
  public static FragmentDynamicCollectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicCollectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by that layout id returning a binding of this type.
    return (FragmentDynamicCollectLayoutBinding)bind(component, view, R.layout.fragment_dynamic_collect_layout);
  }
}
