/*
 * Gives typed access to the two views of the item_ren_pic layout held as fields, an ImageView and
 * a TextView, and declares no bindable variable. A subclass passes them to the protected
 * constructor. The static inflate overloads build a new tree from R.layout.item_ren_pic, and bind
 * wraps an existing one. Each path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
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

public abstract class ItemRenPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actorHotIv;

  @NonNull
  public final TextView actorHotTv;

  protected ItemRenPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actorHotIv, TextView actorHotTv) {
    // _localFieldCount goes to ViewDataBinding unchanged; ItemRenPicBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actorHotIv = actorHotIv;
    this.actorHotTv = actorHotTv;
  }

  @NonNull
  public static ItemRenPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates. With attachToRoot false, root only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemRenPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRenPicBinding>inflateInternal(inflater, R.layout.item_ren_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRenPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemRenPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemRenPicBinding>inflateInternal(inflater, R.layout.item_ren_pic, null, false, component);
  }

  public static ItemRenPicBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from item_ren_pic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemRenPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this class.
    return (ItemRenPicBinding)bind(component, view, R.layout.item_ren_pic);
  }
}
