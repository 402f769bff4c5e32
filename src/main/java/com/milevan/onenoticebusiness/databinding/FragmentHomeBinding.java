/*
 * Declares typed references to four views of R.layout.fragment_home, the bindable variable homefg,
 * and static inflate and bind entry points. The inflate overloads reach inflateInternal with that
 * layout id. The bind overloads wrap a view that is already inflated. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). The subclass supplies the views once,
 * through the protected constructor. It also implements setHomefg, pairing the stored fragment
 * with a dirty flag so that its tab colours are recomputed.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_home and its variable homefg.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * The subclass writes this field in setHomefg, which also sets a dirty flag and requests a
   * rebind. Assigning the field directly would change nothing on screen until some other rebind
   * runs.
   */
  @Bindable
  protected com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment mHomefg;

  @NonNull
  public final RelativeLayout actorRl;

  @NonNull
  public final RelativeLayout dynamicRl;

  @NonNull
  public final ViewPager fragmentHomeVp;

  @NonNull
  public final RelativeLayout hotRl;

  /**
   * The parameter order is actorRl, dynamicRl, fragmentHomeVp, hotRl, which the subclass meets by
   * reading slots 4, 6, 7 and 5.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout actorRl,
      RelativeLayout dynamicRl,
      ViewPager fragmentHomeVp,
      RelativeLayout hotRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actorRl = actorRl;
    this.dynamicRl = dynamicRl;
    this.fragmentHomeVp = fragmentHomeVp;
    this.hotRl = hotRl;
  }

  /**
   * It is abstract here so that the subclass can combine the assignment with its dirty-flag
   * bookkeeping and the property notification.
   */
  public abstract void setHomefg(@Nullable com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment homefg);

  /**
   * Returns the last value given to setHomefg, or null before any call.
   */
  @Nullable
  public com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment getHomefg() {
    return mHomefg;
  }

  /**
   * With attachToRoot false the tree is not added to root, and root may be null.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree is created detached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * This is for a view already inflated from R.layout.fragment_home; homefg stays null until
   * setHomefg is called.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
