/*
 * Declares the binding for the item_dynamic layout: seven view fields set once by the subclass
 * constructor, plus the bean variable held in mBean. Callers hand a DataBean to setBean, whose
 * implementation stores it and schedules a rebind, and read it back with getBean. The inflate and
 * bind overloads create or wrap the view tree for this layout and pass
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.Bindable;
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
 * Holds the views of R.layout.item_dynamic and its variable bean.
 */
public abstract class ItemDynamicBinding extends ViewDataBinding {
  @Bindable
  protected com.milevan.onenoticebusiness.bean.BaseDynamicBean.DataBean mBean;

  @NonNull
  public final ImageView dynamicFollownumIv;

  @NonNull
  public final ImageView dynamicHeadIv;

  @NonNull
  public final ImageView dynamicIdentityIv;

  @NonNull
  public final ImageView dynamicIv;

  @NonNull
  public final TextView dynamicNicknameTv;

  @NonNull
  public final TextView dynamicTitleTv;

  @NonNull
  public final ImageView dynamicVipIv;

  /**
   * Views are matched to fields by parameter position, so this order must match the order in which
   * the subclass passes its slots.
   */
  protected ItemDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dynamicFollownumIv,
      ImageView dynamicHeadIv,
      ImageView dynamicIdentityIv,
      ImageView dynamicIv,
      TextView dynamicNicknameTv,
      TextView dynamicTitleTv,
      ImageView dynamicVipIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicFollownumIv = dynamicFollownumIv;
    this.dynamicHeadIv = dynamicHeadIv;
    this.dynamicIdentityIv = dynamicIdentityIv;
    this.dynamicIv = dynamicIv;
    this.dynamicNicknameTv = dynamicNicknameTv;
    this.dynamicTitleTv = dynamicTitleTv;
    this.dynamicVipIv = dynamicVipIv;
  }

  /**
   * Accepts null; the implementation then shows the like icon in its unliked state.
   */
  public abstract void setBean(@Nullable com.milevan.onenoticebusiness.bean.BaseDynamicBean.DataBean bean);

  @Nullable
  public com.milevan.onenoticebusiness.bean.BaseDynamicBean.DataBean getBean() {
    // Returns the bean last stored through setBean, or null if none has been set.
    return mBean;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, null, false, component);
  }

  public static ItemDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynamicBinding)bind(component, view, R.layout.item_dynamic);
  }
}
