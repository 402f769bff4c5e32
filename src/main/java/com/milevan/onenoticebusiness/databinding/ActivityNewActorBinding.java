/*
 * Exposes the views of the activity_new_actor layout as typed final fields and offers the ways to
 * obtain them. The four inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal and return its binding object. The two bind overloads wrap a
 * view tree that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of two base-class calls with
 * the same layout id. A subclass finds the views and hands them to the constructor, and the fields
 * never change after that.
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
 * Holds the views of R.layout.activity_new_actor.
 */
public abstract class ActivityNewActorBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressEt;

  @NonNull
  public final LinearLayout areaLy;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final LinearLayout baomingtimeLy;

  @NonNull
  public final TextView baomingtimeTv;

  @NonNull
  public final LinearLayout endtimeLy;

  @NonNull
  public final TextView endtimeTv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView noticTypeTv;

  @NonNull
  public final LinearLayout noticeTypeLl;

  @NonNull
  public final LinearLayout starttimeLy;

  @NonNull
  public final TextView starttimeTv;

  @NonNull
  public final EditText themeEt;

  /**
   * Stores each view already found in the inflated tree. The parameters run in alphabetical order
   * of field name, not layout order, so a caller must match positions exactly. _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected ActivityNewActorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressEt,
      LinearLayout areaLy,
      TextView areaTv,
      LinearLayout backLl,
      LinearLayout baomingtimeLy,
      TextView baomingtimeTv,
      LinearLayout endtimeLy,
      TextView endtimeTv,
      TextView nextTv,
      TextView noticTypeTv,
      LinearLayout noticeTypeLl,
      LinearLayout starttimeLy,
      TextView starttimeTv,
      EditText themeEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEt = addressEt;
    this.areaLy = areaLy;
    this.areaTv = areaTv;
    this.backLl = backLl;
    this.baomingtimeLy = baomingtimeLy;
    this.baomingtimeTv = baomingtimeTv;
    this.endtimeLy = endtimeLy;
    this.endtimeTv = endtimeTv;
    this.nextTv = nextTv;
    this.noticTypeTv = noticTypeTv;
    this.noticeTypeLl = noticeTypeLl;
    this.starttimeLy = starttimeLy;
    this.starttimeTv = starttimeTv;
    this.themeEt = themeEt;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityNewActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewActorBinding>inflateInternal(inflater, R.layout.activity_new_actor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewActorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewActorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityNewActorBinding>inflateInternal(inflater, R.layout.activity_new_actor, null, false, component);
  }

  public static ActivityNewActorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewActorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding the base class builds for the activity_new_actor layout id
    // is of this type.
    return (ActivityNewActorBinding)bind(component, view, R.layout.activity_new_actor);
  }
}
