/*
 * Gives callers typed access to the list and the swipe-to-refresh view of the fragment_selecte
 * layout. They get it either by inflating the layout or by attaching to a view already inflated
 * from it. Each non-deprecated inflate and bind overload adds DataBindingUtil's default component
 * and forwards to its deprecated sibling. That sibling passes the layout id to ViewDataBinding,
 * which builds the concrete binding and its views.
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
import android.widget.ListView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_selecte.
 */
public abstract class FragmentSelecteBinding extends ViewDataBinding {
  @NonNull
  public final ListView baomingList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Both fields are final and are set only here, from views the subclass has already looked up, so
   * they stay the same for the life of the binding.
   */
  protected FragmentSelecteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView baomingList,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baomingList = baomingList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentSelecteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelecteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelecteBinding>inflateInternal(inflater, R.layout.fragment_selecte, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelecteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelecteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back unattached.
    return ViewDataBinding.<FragmentSelecteBinding>inflateInternal(inflater, R.layout.fragment_selecte, null, false, component);
  }

  public static FragmentSelecteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelecteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is not of this type.
    return (FragmentSelecteBinding)bind(component, view, R.layout.fragment_selecte);
  }
}
