/*
 * Gives typed access to four views of the item_zhuanti_list layout (two ImageViews, a TextView and
 * a LinearLayout) and declares no bindable variable. A subclass hands the views to the protected
 * constructor, which stores them in public final fields in declaration order. The static inflate
 * overloads create a fresh tree from R.layout.item_zhuanti_list, and the bind overloads wrap an
 * existing one. Each path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

public abstract class ItemZhuantiListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actorEndIv;

  @NonNull
  public final ImageView actorIv;

  @NonNull
  public final TextView actorTitleTv;

  @NonNull
  public final LinearLayout ll;

  protected ItemZhuantiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actorEndIv, ImageView actorIv, TextView actorTitleTv, LinearLayout ll) {
    // _localFieldCount is passed on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.actorEndIv = actorEndIv;
    this.actorIv = actorIv;
    this.actorTitleTv = actorTitleTv;
    this.ll = ll;
  }

  @NonNull
  public static ItemZhuantiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component from DataBindingUtil and delegates. attachToRoot decides whether
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemZhuantiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemZhuantiListBinding>inflateInternal(inflater, R.layout.item_zhuanti_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemZhuantiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemZhuantiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the returned root to a view itself.
    return ViewDataBinding.<ItemZhuantiListBinding>inflateInternal(inflater, R.layout.item_zhuanti_list, null, false, component);
  }

  public static ItemZhuantiListBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from item_zhuanti_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemZhuantiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this class.
    return (ItemZhuantiListBinding)bind(component, view, R.layout.item_zhuanti_list);
  }
}
