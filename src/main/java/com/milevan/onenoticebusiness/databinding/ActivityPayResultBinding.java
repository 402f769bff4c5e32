/*
 * Exposes the close text, the pay image and the two pay text views of the activity_pay_result
 * layout as typed final fields. The inflate overloads inflate that layout and return its binding,
 * and the bind overloads wrap an existing tree. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to the one that takes it, so only inflateInternal and the
 * base bind are ever reached.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.activity_pay_result.
 */
public abstract class ActivityPayResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView payIv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView payTvTips;

  /**
   * Receives the four views found in the tree, in alphabetical order of field name, and keeps them
   * for the life of the binding.
   */
  protected ActivityPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView close,
      ImageView payIv,
      TextView payTv,
      TextView payTvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.payIv = payIv;
    this.payTv = payTv;
    this.payTvTips = payTvTips;
  }

  /**
   * attachToRoot decides whether the tree is added to root or root only lends layout parameters.
   */
  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPayResultBinding>inflateInternal(inflater, R.layout.activity_pay_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached.
    return ViewDataBinding.<ActivityPayResultBinding>inflateInternal(inflater, R.layout.activity_pay_result, null, false, component);
  }

  public static ActivityPayResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding made for the activity_pay_result layout id is of this
    // type.
    return (ActivityPayResultBinding)bind(component, view, R.layout.activity_pay_result);
  }
}
