/*
 * Declares typed references to the eight views of R.layout.fragment_baoming, plus static ways to
 * get an instance. The inflate overloads end in inflateInternal with that layout id, either under
 * a given parent or detached. The bind overloads wrap a view that is already inflated. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The subclass maps the views and
 * supplies all eight once, through the protected constructor, after which the final fields never
 * change.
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
 * Holds the views of R.layout.fragment_baoming.
 */
public abstract class FragmentBaomingBinding extends ViewDataBinding {
  @NonNull
  public final ListView baomingList;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout readySelectLl;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final LinearLayout selectStatusLl;

  @NonNull
  public final TextView startSelectBtn;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The parameters come in the same order as the fields, and the subclass must match this order
   * when it casts its array slots. A swapped pair of the same type would silently point two fields
   * at each other's views.
   */
  protected FragmentBaomingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView baomingList,
      TextView cancelBtn,
      LinearLayout readySelectLl,
      TextView selectNum,
      LinearLayout selectStatusLl,
      TextView startSelectBtn,
      TextView sureBtn,
      SwipeRefreshLayout swipeRefreshLayout) {
    // The local field count is passed straight to ViewDataBinding; the subclass passes 0 because
    // nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.baomingList = baomingList;
    this.cancelBtn = cancelBtn;
    this.readySelectLl = readySelectLl;
    this.selectNum = selectNum;
    this.selectStatusLl = selectStatusLl;
    this.startSelectBtn = startSelectBtn;
    this.sureBtn = sureBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentBaomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the detached overload below, both with
   * R.layout.fragment_baoming, so changing the layout id means changing both.
   */
  @NonNull
  @Deprecated
  public static FragmentBaomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaomingBinding>inflateInternal(inflater, R.layout.fragment_baoming, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree is created detached, without layout parameters from
    // a parent.
    return ViewDataBinding.<FragmentBaomingBinding>inflateInternal(inflater, R.layout.fragment_baoming, null, false, component);
  }

  /**
   * This is for a view already inflated from R.layout.fragment_baoming; the default component is
   * used.
   */
  public static FragmentBaomingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaomingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by R.layout.fragment_baoming returning a binding of this type.
    return (FragmentBaomingBinding)bind(component, view, R.layout.fragment_baoming);
  }
}
