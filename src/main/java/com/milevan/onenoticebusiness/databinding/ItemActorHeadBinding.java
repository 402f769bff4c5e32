/*
 * Exposes the five views of the item_actor_head layout, one banner and four linear layouts, as
 * final fields that a subclass fills once through the protected constructor. The static inflate
 * overloads create the view tree and its binding together, and the bind overloads wrap a tree that
 * was already inflated. Every overload ends in inflateInternal or the base bind with this layout.
 * The ones without a component argument pass DataBindingUtil.getDefaultComponent(). The layout
 * declares no variable, so callers only read the fields.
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
import com.youth.banner.Banner;

/**
 * Holds the views of R.layout.item_actor_head.
 */
public abstract class ItemActorHeadBinding extends ViewDataBinding {
  @NonNull
  public final Banner acthorBanner;

  @NonNull
  public final LinearLayout selectInterestLl;

  @NonNull
  public final LinearLayout selectLoveLl;

  @NonNull
  public final LinearLayout selectSelectLl;

  @NonNull
  public final LinearLayout selectTimeLl;

  /**
   * Views are matched to fields by position, so a subclass must pass them in exactly this order;
   * swapping two LinearLayouts would still compile but point the fields at the wrong views.
   */
  protected ItemActorHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner acthorBanner,
      LinearLayout selectInterestLl,
      LinearLayout selectLoveLl,
      LinearLayout selectSelectLl,
      LinearLayout selectTimeLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acthorBanner = acthorBanner;
    this.selectInterestLl = selectInterestLl;
    this.selectLoveLl = selectLoveLl;
    this.selectSelectLl = selectSelectLl;
    this.selectTimeLl = selectTimeLl;
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout parameters and the new
   * view comes back unattached, as with LayoutInflater.inflate.
   */
  @NonNull
  public static ItemActorHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActorHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActorHeadBinding>inflateInternal(inflater, R.layout.item_actor_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActorHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActorHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemActorHeadBinding>inflateInternal(inflater, R.layout.item_actor_head, null, false, component);
  }

  public static ItemActorHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActorHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemActorHeadBinding)bind(component, view, R.layout.item_actor_head);
  }
}
