/*
 * Exposes the nine views of the item_acthor_layout layout: one LinearLayout and eight TextViews.
 * Callers reach each view through a final field instead of looking it up by id. The inflate
 * overloads create a new view tree, and bind wraps an existing one. Overloads without a component
 * add DataBindingUtil's default component and forward to deprecated ones, which pass
 * R.layout.item_acthor_layout to ViewDataBinding to construct the concrete binding.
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
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.item_acthor_layout.
 */
public abstract class ItemActhorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView activiAddressTv;

  @NonNull
  public final TextView activiCountTv;

  @NonNull
  public final TextView activiMoneyTv;

  @NonNull
  public final TextView activiNameTv;

  @NonNull
  public final TextView activiStateTv;

  @NonNull
  public final TextView activiTimeTv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView tag1Tv;

  @NonNull
  public final TextView tag2Tv;

  /**
   * The parameters follow the field order from activiAddressTv through tag2Tv, not the layout's
   * slot order. The subclass has to supply its slots in exactly this sequence, because several
   * TextView arguments sit side by side and a swap would compile and run without error while
   * showing text in the wrong view.
   */
  protected ItemActhorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activiAddressTv,
      TextView activiCountTv,
      TextView activiMoneyTv,
      TextView activiNameTv,
      TextView activiStateTv,
      TextView activiTimeTv,
      LinearLayout itemLl,
      TextView tag1Tv,
      TextView tag2Tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activiAddressTv = activiAddressTv;
    this.activiCountTv = activiCountTv;
    this.activiMoneyTv = activiMoneyTv;
    this.activiNameTv = activiNameTv;
    this.activiStateTv = activiStateTv;
    this.activiTimeTv = activiTimeTv;
    this.itemLl = itemLl;
    this.tag1Tv = tag1Tv;
    this.tag2Tv = tag2Tv;
  }

  @NonNull
  public static ItemActhorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActhorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActhorLayoutBinding>inflateInternal(inflater, R.layout.item_acthor_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActhorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActhorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the item view is returned detached.
    return ViewDataBinding.<ItemActhorLayoutBinding>inflateInternal(inflater, R.layout.item_acthor_layout, null, false, component);
  }

  public static ItemActhorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActhorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException when the binding returned for the view belongs to another
    // layout type.
    return (ItemActhorLayoutBinding)bind(component, view, R.layout.item_acthor_layout);
  }
}
