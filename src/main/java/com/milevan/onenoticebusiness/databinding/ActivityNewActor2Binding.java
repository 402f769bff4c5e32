/*
 * Typed handle on the ten id-bearing views of the activity_new_actor2 layout: four text views,
 * three text inputs and three LinearLayouts, including the back row. Screens read the inputs and
 * set texts through these fields instead of by id. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and the forms without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps an already inflated view. Fields and
 * constructor parameters follow the alphabetical order of the field names, which
 * ActivityNewActor2BindingImpl must match when it passes the mapped views.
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
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.activity_new_actor2.
 */
public abstract class ActivityNewActor2Binding extends ViewDataBinding {
  @NonNull
  public final TextView allMoneyTv;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditText numEt;

  @NonNull
  public final LinearLayout payLy;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView renType;

  @NonNull
  public final LinearLayout renTypeLl;

  @NonNull
  public final EditText timeEt;

  /**
   * _localFieldCount counts watched observable fields; the subclass passes 0, and the ten views
   * must arrive in this parameter order.
   */
  protected ActivityNewActor2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allMoneyTv,
      LinearLayout backLl,
      EditText moneyEt,
      TextView nextTv,
      EditText numEt,
      LinearLayout payLy,
      TextView payTv,
      TextView renType,
      LinearLayout renTypeLl,
      EditText timeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allMoneyTv = allMoneyTv;
    this.backLl = backLl;
    this.moneyEt = moneyEt;
    this.nextTv = nextTv;
    this.numEt = numEt;
    this.payLy = payLy;
    this.payTv = payTv;
    this.renType = renType;
    this.renTypeLl = renTypeLl;
    this.timeEt = timeEt;
  }

  @NonNull
  public static ActivityNewActor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false: root lends only layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewActor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component overload; the non-deprecated forms route here with the default component.
    return ViewDataBinding.<ActivityNewActor2Binding>inflateInternal(inflater, R.layout.activity_new_actor2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewActor2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewActor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is returned unattached.
    return ViewDataBinding.<ActivityNewActor2Binding>inflateInternal(inflater, R.layout.activity_new_actor2, null, false, component);
  }

  public static ActivityNewActor2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewActor2Binding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to be the root of an activity_new_actor2 layout, or the cast fails.
    return (ActivityNewActor2Binding)bind(component, view, R.layout.activity_new_actor2);
  }
}
