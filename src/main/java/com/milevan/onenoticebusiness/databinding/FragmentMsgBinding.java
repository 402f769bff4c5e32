/*
 * Gives typed access to three views of the fragment_msg layout as public final fields: a ListView,
 * a SwipeRefreshLayout and the project's TitleBarView. The inflate overloads build a tree from
 * R.layout.fragment_msg through ViewDataBinding.inflateInternal, and the bind overloads wrap a
 * tree already inflated. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated forms, which do the work.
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
import android.widget.ListView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.TitleBarView;

/**
 * Holds the views of R.layout.fragment_msg.
 */
public abstract class FragmentMsgBinding extends ViewDataBinding {
  @NonNull
  public final ListView msgLv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBarView titlebar;

  /**
   * Views arrive in alphabetical order of field name (msgLv, swipeRefreshLayout, titlebar), which
   * is the reverse of their slots in the subclass.
   */
  protected FragmentMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView msgLv,
      SwipeRefreshLayout swipeRefreshLayout,
      TitleBarView titlebar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgLv = msgLv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlebar = titlebar;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back without a parent, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<FragmentMsgBinding>inflateInternal(inflater, R.layout.fragment_msg, null, false, component);
  }

  /**
   * The view must be a root already inflated from R.layout.fragment_msg.
   */
  public static FragmentMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMsgBinding)bind(component, view, R.layout.fragment_msg);
  }
}
