/*
 * Exposes four LinearLayout rows of the activity_pay_select layout, the back row and three payment
 * rows, as typed final fields. The inflate overloads inflate the layout and return its binding,
 * and the bind overloads wrap a tree that already exists. Overloads that lack a component argument
 * pass DataBindingUtil.getDefaultComponent() to the ones that take it.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.activity_pay_select.
 */
public abstract class ActivityPaySelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final LinearLayout weixinLayout;

  @NonNull
  public final LinearLayout zhifubaoLayout;

  /**
   * Parameters run alphabetically by field name: backLl, walletLayout, weixinLayout,
   * zhifubaoLayout. This differs from the slot order the subclass uses.
   */
  protected ActivityPaySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl,
      LinearLayout walletLayout,
      LinearLayout weixinLayout,
      LinearLayout zhifubaoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.walletLayout = walletLayout;
    this.weixinLayout = weixinLayout;
    this.zhifubaoLayout = zhifubaoLayout;
  }

  @NonNull
  public static ActivityPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaySelectBinding>inflateInternal(inflater, R.layout.activity_pay_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the tree is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityPaySelectBinding>inflateInternal(inflater, R.layout.activity_pay_select, null, false, component);
  }

  public static ActivityPaySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaySelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPaySelectBinding)bind(component, view, R.layout.activity_pay_select);
  }
}
