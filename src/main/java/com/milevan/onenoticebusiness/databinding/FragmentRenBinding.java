/*
 * Gives typed access to seven views of the fragment_ren layout as public final fields: four
 * LinearLayouts, a SwipeRefreshLayout, and the project's HeaderGridView and TitleBarView. A
 * subclass resolves them from the inflated tree and passes them to the protected constructor,
 * which stores each once. The static inflate overloads build a tree from R.layout.fragment_ren
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent().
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

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.HeaderGridView;
import com.milevan.onenoticebusiness.ui.view.TitleBarView;

/**
 * Holds the views of R.layout.fragment_ren.
 */
public abstract class FragmentRenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout renHeadLl;

  @NonNull
  public final HeaderGridView renHgv;

  @NonNull
  public final SwipeRefreshLayout renSl;

  @NonNull
  public final TitleBarView titlebar;

  @NonNull
  public final LinearLayout topActorAlljobLl;

  @NonNull
  public final LinearLayout topActorSelectLl;

  @NonNull
  public final LinearLayout topActorSexLl;

  /**
   * Parameters run in alphabetical order of field name. Four are LinearLayouts, so passing two of
   * them in swapped positions still compiles but wires the wrong view to a field.
   */
  protected FragmentRenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout renHeadLl,
      HeaderGridView renHgv,
      SwipeRefreshLayout renSl,
      TitleBarView titlebar,
      LinearLayout topActorAlljobLl,
      LinearLayout topActorSelectLl,
      LinearLayout topActorSexLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.renHeadLl = renHeadLl;
    this.renHgv = renHgv;
    this.renSl = renSl;
    this.titlebar = titlebar;
    this.topActorAlljobLl = topActorAlljobLl;
    this.topActorSelectLl = topActorSelectLl;
    this.topActorSexLl = topActorSexLl;
  }

  @NonNull
  public static FragmentRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRenBinding>inflateInternal(inflater, R.layout.fragment_ren, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot fixed at false, the root comes back detached, and the
    // caller must add binding.getRoot() to a container.
    return ViewDataBinding.<FragmentRenBinding>inflateInternal(inflater, R.layout.fragment_ren, null, false, component);
  }

  /**
   * Expects the root of a tree already inflated from R.layout.fragment_ren.
   */
  public static FragmentRenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRenBinding)bind(component, view, R.layout.fragment_ren);
  }
}
