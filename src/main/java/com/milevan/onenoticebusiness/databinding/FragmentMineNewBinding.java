/*
 * Gives typed access to twenty-four views of the fragment_mine_new layout as public final fields:
 * nine TextViews, nine RelativeLayouts, five LinearLayouts and one ImageView. A subclass resolves
 * the views from the inflated tree and passes them to the protected constructor, which stores each
 * once. The static inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_mine_new. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.fragment_mine_new.
 */
public abstract class FragmentMineNewBinding extends ViewDataBinding {
  /**
   * Fields are ordered by name, not by their place in the layout. The subclass's slot table puts
   * person_ll first and mine_setting_rl last.
   */
  @NonNull
  public final TextView followNumTv;

  @NonNull
  public final TextView mineBianTv;

  @NonNull
  public final TextView mineCollectCountTv;

  @NonNull
  public final RelativeLayout mineCollectRl;

  @NonNull
  public final LinearLayout mineCourseLl;

  @NonNull
  public final TextView mineFansCountTv;

  @NonNull
  public final RelativeLayout mineFocusmeRl;

  @NonNull
  public final TextView mineFollowCountTv;

  @NonNull
  public final ImageView mineFragmentHeadIv;

  @NonNull
  public final TextView mineFragmentNickTv;

  /**
   * mineFragmentProduction is a LinearLayout, and mineFragmentVip below is a TextView. Neither
   * name ends in a type suffix, so check the declared type before casting or replacing either
   * view.
   */
  @NonNull
  public final LinearLayout mineFragmentProduction;

  @NonNull
  public final TextView mineFragmentVip;

  @NonNull
  public final RelativeLayout mineJiayouRl;

  @NonNull
  public final RelativeLayout mineMyfocusRl;

  @NonNull
  public final RelativeLayout mineMyplayRl;

  @NonNull
  public final RelativeLayout mineNoticeRl;

  @NonNull
  public final LinearLayout mineRecordLl;

  @NonNull
  public final RelativeLayout mineSafeRl;

  @NonNull
  public final RelativeLayout mineSettingRl;

  @NonNull
  public final RelativeLayout mineStudentRl;

  @NonNull
  public final LinearLayout mineVipLl;

  @NonNull
  public final TextView mineWorksCountTv;

  @NonNull
  public final TextView oprationNumTv;

  @NonNull
  public final LinearLayout personLl;

  /**
   * Parameters run in alphabetical order of the field names. Nine are TextViews and nine
   * RelativeLayouts, so swapping two arguments of the same type still compiles but wires the wrong
   * view to a field. A new view must therefore go in at the same position here, in the assignments
   * and in the subclass's super call.
   */
  protected FragmentMineNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followNumTv,
      TextView mineBianTv,
      TextView mineCollectCountTv,
      RelativeLayout mineCollectRl,
      LinearLayout mineCourseLl,
      TextView mineFansCountTv,
      RelativeLayout mineFocusmeRl,
      TextView mineFollowCountTv,
      ImageView mineFragmentHeadIv,
      TextView mineFragmentNickTv,
      LinearLayout mineFragmentProduction,
      TextView mineFragmentVip,
      RelativeLayout mineJiayouRl,
      RelativeLayout mineMyfocusRl,
      RelativeLayout mineMyplayRl,
      RelativeLayout mineNoticeRl,
      LinearLayout mineRecordLl,
      RelativeLayout mineSafeRl,
      RelativeLayout mineSettingRl,
      RelativeLayout mineStudentRl,
      LinearLayout mineVipLl,
      TextView mineWorksCountTv,
      TextView oprationNumTv,
      LinearLayout personLl) {
    // _localFieldCount goes to ViewDataBinding unchanged; the assignments after it only copy
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.followNumTv = followNumTv;
    this.mineBianTv = mineBianTv;
    this.mineCollectCountTv = mineCollectCountTv;
    this.mineCollectRl = mineCollectRl;
    this.mineCourseLl = mineCourseLl;
    this.mineFansCountTv = mineFansCountTv;
    this.mineFocusmeRl = mineFocusmeRl;
    this.mineFollowCountTv = mineFollowCountTv;
    this.mineFragmentHeadIv = mineFragmentHeadIv;
    this.mineFragmentNickTv = mineFragmentNickTv;
    this.mineFragmentProduction = mineFragmentProduction;
    this.mineFragmentVip = mineFragmentVip;
    this.mineJiayouRl = mineJiayouRl;
    this.mineMyfocusRl = mineMyfocusRl;
    this.mineMyplayRl = mineMyplayRl;
    this.mineNoticeRl = mineNoticeRl;
    this.mineRecordLl = mineRecordLl;
    this.mineSafeRl = mineSafeRl;
    this.mineSettingRl = mineSettingRl;
    this.mineStudentRl = mineStudentRl;
    this.mineVipLl = mineVipLl;
    this.mineWorksCountTv = mineWorksCountTv;
    this.oprationNumTv = oprationNumTv;
    this.personLl = personLl;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineNewBinding>inflateInternal(inflater, R.layout.fragment_mine_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view comes back detached and attachToRoot is fixed at false, so the
    // caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentMineNewBinding>inflateInternal(inflater, R.layout.fragment_mine_new, null, false, component);
  }

  /**
   * Expects the root of a tree already inflated from R.layout.fragment_mine_new; no new views are
   * created.
   */
  public static FragmentMineNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineNewBinding)bind(component, view, R.layout.fragment_mine_new);
  }
}
