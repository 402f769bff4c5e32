/*
 * Gives typed access to the eleven views of the item_ren_head layout that are held as fields, and
 * declares no bindable variable. The protected constructor stores each view passed in by a
 * subclass in a public final field. The static inflate overloads build a new view tree from
 * R.layout.item_ren_head, and the bind overloads wrap one that already exists. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public abstract class ItemRenHeadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actorHotAlljobLl;

  @NonNull
  public final LinearLayout actorHotSelectLl;

  @NonNull
  public final LinearLayout actorHotSexLl;

  @NonNull
  public final RelativeLayout desRl;

  @NonNull
  public final LinearLayout renHeadLl;

  @NonNull
  public final LinearLayout renTagLl;

  /**
   * Typed as the support-library ViewPager, so the view with this id in the layout must be that
   * class or a subclass of it, or the cast in ItemRenHeadBindingImpl's constructor fails.
   */
  @NonNull
  public final ViewPager ultraViewpager;

  @NonNull
  public final TextView yirenInfo;

  @NonNull
  public final TextView yirenJob;

  @NonNull
  public final TextView yirenName;

  @NonNull
  public final TextView yirenStyle;

  /**
   * Views arrive in field declaration order, and _localFieldCount is handed on to ViewDataBinding
   * unchanged; ItemRenHeadBindingImpl passes 0.
   */
  protected ItemRenHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actorHotAlljobLl, LinearLayout actorHotSelectLl, LinearLayout actorHotSexLl,
      RelativeLayout desRl, LinearLayout renHeadLl, LinearLayout renTagLl, ViewPager ultraViewpager,
      TextView yirenInfo, TextView yirenJob, TextView yirenName, TextView yirenStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorHotAlljobLl = actorHotAlljobLl;
    this.actorHotSelectLl = actorHotSelectLl;
    this.actorHotSexLl = actorHotSexLl;
    this.desRl = desRl;
    this.renHeadLl = renHeadLl;
    this.renTagLl = renTagLl;
    this.ultraViewpager = ultraViewpager;
    this.yirenInfo = yirenInfo;
    this.yirenJob = yirenJob;
    this.yirenName = yirenName;
    this.yirenStyle = yirenStyle;
  }

  @NonNull
  public static ItemRenHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingUtil component and delegates. With attachToRoot false, the view
    // is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemRenHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_ren_head and returns the binding typed as this class.
    return ViewDataBinding.<ItemRenHeadBinding>inflateInternal(inflater, R.layout.item_ren_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRenHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemRenHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller attaches the returned root view itself.
    return ViewDataBinding.<ItemRenHeadBinding>inflateInternal(inflater, R.layout.item_ren_head, null, false, component);
  }

  public static ItemRenHeadBinding bind(@NonNull View view) {
    // For an existing view tree whose root was inflated from item_ren_head.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemRenHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this class.
    return (ItemRenHeadBinding)bind(component, view, R.layout.item_ren_head);
  }
}
