/*
 * Typed handle on the ten id-bearing views of activity_new_actor3: a CustomGridView for images, a
 * text input with a counter, title and action texts, and layout containers including a plain View
 * for a line. Screens reach them as fields instead of by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given. bind wraps an already inflated
 * view of this layout. Fields and constructor parameters are in alphabetical order of field name,
 * and ActivityNewActor3BindingImpl supplies the views in that order.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;

/**
 * Holds the views of R.layout.activity_new_actor3.
 */
public abstract class ActivityNewActor3Binding extends ViewDataBinding {
  @NonNull
  public final CustomGridView addImageGv;

  @NonNull
  public final LinearLayout backLl;

  /**
   * Typed only as View, so just the base View methods are available.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView editNum;

  @NonNull
  public final EditText publishEdit;

  @NonNull
  public final TextView publishTitle;

  @NonNull
  public final TextView publishTv;

  @NonNull
  public final TextView remindnameTv;

  @NonNull
  public final RelativeLayout tagLy;

  @NonNull
  public final LinearLayout tipsLl;

  /**
   * _localFieldCount is the number of observable fields watched; 0 comes from the subclass, and
   * the ten views follow this parameter order.
   */
  protected ActivityNewActor3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomGridView addImageGv,
      LinearLayout backLl,
      View bottomLine,
      TextView editNum,
      EditText publishEdit,
      TextView publishTitle,
      TextView publishTv,
      TextView remindnameTv,
      RelativeLayout tagLy,
      LinearLayout tipsLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageGv = addImageGv;
    this.backLl = backLl;
    this.bottomLine = bottomLine;
    this.editNum = editNum;
    this.publishEdit = publishEdit;
    this.publishTitle = publishTitle;
    this.publishTv = publishTv;
    this.remindnameTv = remindnameTv;
    this.tagLy = tagLy;
    this.tipsLl = tipsLl;
  }

  @NonNull
  public static ActivityNewActor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root supplies layout parameters only and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewActor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form; the other overloads route into it with the default component.
    return ViewDataBinding.<ActivityNewActor3Binding>inflateInternal(inflater, R.layout.activity_new_actor3, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewActor3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewActor3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the view comes back unattached.
    return ViewDataBinding.<ActivityNewActor3Binding>inflateInternal(inflater, R.layout.activity_new_actor3, null, false, component);
  }

  public static ActivityNewActor3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewActor3Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_new_actor3 layout for the cast to succeed.
    return (ActivityNewActor3Binding)bind(component, view, R.layout.activity_new_actor3);
  }
}
