/*
 * Exposes the test layout's cancleBtn view and holds one bindable variable, user, an
 * AttentionModel.DataBean whose fields drive the rest of the layout. setUser is abstract, so the
 * subclass can store the bean, mark the binding dirty and schedule a rebind; getUser only returns
 * the stored reference. The inflate and bind overloads pair up: the shorter form fetches
 * DataBindingUtil's default component and delegates to the deprecated form. That form inflates
 * R.layout.activity_test or attaches to an existing view.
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
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.activity_test and its variable user.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {
  @Bindable
  protected com.milevan.onenoticebusiness.model.AttentionModel.DataBean mUser;

  @NonNull
  public final TextView cancleBtn;

  /**
   * Only cancleBtn is passed up; the views that show the user's data stay private to the subclass.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancleBtn = cancleBtn;
  }

  /**
   * Null is accepted: the subclass then clears the nickname and hides both badge images.
   */
  public abstract void setUser(@Nullable com.milevan.onenoticebusiness.model.AttentionModel.DataBean user);

  /**
   * Returns the last value given to setUser, or null if it was never called.
   */
  @Nullable
  public com.milevan.onenoticebusiness.model.AttentionModel.DataBean getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent may return null when no default component was set, and
    // the deprecated overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the result is not added to
    // it.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.activity_test.
   */
  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
