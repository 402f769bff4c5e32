/*
 * Exposes the actor fragment layout's views as final fields: a list inside a SwipeRefreshLayout,
 * four top selection containers and one further LinearLayout, activiInvis. Static factories either
 * inflate R.layout.fragment_actor or attach to a tree already inflated from it. The overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind. A subclass constructor assigns
 * all seven fields once and nothing reassigns them.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_actor.
 */
public abstract class FragmentActorBinding extends ViewDataBinding {
  /**
   * Set only by the constructor, which receives views in the order activiInvis, lv,
   * swipeRefreshLayout and then the four top selection containers.
   */
  @NonNull
  public final LinearLayout activiInvis;

  @NonNull
  public final ListView lv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * topSelectInterestLl, topSelectLoveLl, topSelectSelectLl and topSelectTimeLl are four distinct
   * LinearLayout views; this class attaches no behavior to them.
   */
  @NonNull
  public final LinearLayout topSelectInterestLl;

  @NonNull
  public final LinearLayout topSelectLoveLl;

  @NonNull
  public final LinearLayout topSelectSelectLl;

  @NonNull
  public final LinearLayout topSelectTimeLl;

  /**
   * The subclass must pass the seven views in exactly this parameter order, since all four top
   * selection views share the LinearLayout type and a swap would not be caught by a cast.
   */
  protected FragmentActorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activiInvis,
      ListView lv,
      SwipeRefreshLayout swipeRefreshLayout,
      LinearLayout topSelectInterestLl,
      LinearLayout topSelectLoveLl,
      LinearLayout topSelectSelectLl,
      LinearLayout topSelectTimeLl) {
    // _localFieldCount sizes ViewDataBinding's observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.activiInvis = activiInvis;
    this.lv = lv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topSelectInterestLl = topSelectInterestLl;
    this.topSelectLoveLl = topSelectLoveLl;
    this.topSelectSelectLl = topSelectSelectLl;
    this.topSelectTimeLl = topSelectTimeLl;
  }

  /**
   * With attachToRoot false, root lends only layout parameters and the returned root stays
   * detached.
   */
  @NonNull
  public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with R.layout.fragment_actor.
    return ViewDataBinding.<FragmentActorBinding>inflateInternal(inflater, R.layout.fragment_actor, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the root itself.
   */
  @NonNull
  public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActorBinding>inflateInternal(inflater, R.layout.fragment_actor, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.fragment_actor.
   */
  public static FragmentActorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding the library builds for this layout id to this type.
    return (FragmentActorBinding)bind(component, view, R.layout.fragment_actor);
  }
}
