/*
 * Typed handle on the back row and the SwitchView of the activity_message_setting layout, so
 * screens reach them as fields. The inflate overloads all end in ViewDataBinding.inflateInternal
 * with this layout id, and the forms without a component take
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from this layout.
 * ActivityMessageSettingBindingImpl fills both fields from view slots it maps out of the layout.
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
import com.milevan.onenoticebusiness.ui.view.SwitchView;

/**
 * Holds the views of R.layout.activity_message_setting.
 */
public abstract class ActivityMessageSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final SwitchView switch1;

  /**
   * _localFieldCount counts the observable fields watched; the subclass passes 0.
   */
  protected ActivityMessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl,
      SwitchView switch1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.switch1 = switch1;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false makes root serve only for layout parameters; the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component form that the non-deprecated overloads route into with the default
    // component.
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned view has no parent.
    return ViewDataBinding.<ActivityMessageSettingBinding>inflateInternal(inflater, R.layout.activity_message_setting, null, false, component);
  }

  public static ActivityMessageSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_message_setting layout for the cast to hold.
    return (ActivityMessageSettingBinding)bind(component, view, R.layout.activity_message_setting);
  }
}
