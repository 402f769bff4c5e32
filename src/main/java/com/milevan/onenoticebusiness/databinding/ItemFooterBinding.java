/*
 * Declares the binding for the item_footer layout: a ProgressBar and a TextView as final fields,
 * plus an item variable of type FooterItem held in mItem. setItem is left to a subclass, and
 * getItem returns whatever was last stored. The inflate and bind overloads create or wrap the view
 * tree for this layout, passing DataBindingUtil.getDefaultComponent() when no component is given.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.item_footer and its variable item.
 */
public abstract class ItemFooterBinding extends ViewDataBinding {
  /**
   * Protected so that the subclass's setItem can store it; it stays null until an item is set.
   */
  @Bindable
  protected com.milevan.onenoticebusiness.ui.adapter.item.FooterItem mItem;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView msg;

  /**
   * Views are matched to fields by position: loadingBar comes first, then msg.
   */
  protected ItemFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingBar,
      TextView msg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.msg = msg;
  }

  /**
   * This is abstract, so the subclass decides how the item reaches loadingBar and msg.
   */
  public abstract void setItem(@Nullable com.milevan.onenoticebusiness.ui.adapter.item.FooterItem item);

  @Nullable
  public com.milevan.onenoticebusiness.ui.adapter.item.FooterItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFooterBinding>inflateInternal(inflater, R.layout.item_footer, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFooterBinding>inflateInternal(inflater, R.layout.item_footer, null, false, component);
  }

  public static ItemFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFooterBinding)bind(component, view, R.layout.item_footer);
  }
}
