/*
 * Gives typed access to four views of the item_ren_list layout: two ImageViews, a TextView and a
 * LinearLayout named ll. A subclass passes the views to the protected constructor, which stores
 * them in public final fields. The static inflate overloads create a new tree from
 * R.layout.item_ren_list, and the bind overloads wrap an existing one. All of them end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public abstract class ItemRenListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actorHotIv;

  @NonNull
  public final TextView actorHotTv;

  /**
   * In ItemRenListBindingImpl this is slot 0 of the bindings array, the root itself, so it is the
   * same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView shapeIv;

  protected ItemRenListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actorHotIv, TextView actorHotTv, LinearLayout ll, ImageView shapeIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorHotIv = actorHotIv;
    this.actorHotTv = actorHotTv;
    this.ll = ll;
    this.shapeIv = shapeIv;
  }

  @NonNull
  public static ItemRenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates. When attachToRoot is false, root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemRenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRenListBinding>inflateInternal(inflater, R.layout.item_ren_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemRenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root itself.
    return ViewDataBinding.<ItemRenListBinding>inflateInternal(inflater, R.layout.item_ren_list, null, false, component);
  }

  public static ItemRenListBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from item_ren_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemRenListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this class.
    return (ItemRenListBinding)bind(component, view, R.layout.item_ren_list);
  }
}
