/*
 * Exposes the 34 identified views of the activity_person_detail layout as typed final fields.
 * Among them are a RecyclerView, a CustomGridView and a CustomRatingBar, along with two rows of
 * five star ImageViews. The inflate overloads inflate the layout and return its binding, with or
 * without attaching it to a parent. The bind overloads wrap a tree that already exists. Each
 * overload lacking a component fills in DataBindingUtil.getDefaultComponent() and forwards, so
 * only two base-class calls are ever reached. A subclass looks up the views and passes them to the
 * protected constructor.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.ui.view.ratingbar.CustomRatingBar;

/**
 * Holds the views of R.layout.activity_person_detail.
 */
public abstract class ActivityPersonDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final ImageView dianzhaoIv;

  /**
   * Typed as the app's CustomGridView, so the dynamic_gv view in the layout must be that class or
   * a subclass, or the cast in the subclass fails.
   */
  @NonNull
  public final CustomGridView dynamicGv;

  /**
   * Held as CustomRatingBar rather than a plain View, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final CustomRatingBar evaluateStar;

  @NonNull
  public final TextView evaluateTv;

  @NonNull
  public final TextView followNumTv;

  @NonNull
  public final ImageView mineFragmentHeadIv;

  @NonNull
  public final TextView mineFragmentNickTv;

  @NonNull
  public final LinearLayout moredynamicLl;

  /**
   * Only the view is held here; this binding sets no adapter or items on it.
   */
  @NonNull
  public final RecyclerView noticeRv;

  @NonNull
  public final TextView oprationNumTv;

  @NonNull
  public final LinearLayout personDetailDataShowLl;

  @NonNull
  public final LinearLayout personDetailEvashowLl;

  @NonNull
  public final TextView personDetailKeywprdTv;

  /**
   * The five miaoshu stars are separate fields numbered 1 to 5 rather than an array, so code
   * handling them in turn has to name each one.
   */
  @NonNull
  public final ImageView personDetailMiaoshuStar1Iv;

  @NonNull
  public final ImageView personDetailMiaoshuStar2Iv;

  @NonNull
  public final ImageView personDetailMiaoshuStar3Iv;

  @NonNull
  public final ImageView personDetailMiaoshuStar4Iv;

  @NonNull
  public final ImageView personDetailMiaoshuStar5Iv;

  @NonNull
  public final TextView personDetailMiaoshuTv;

  @NonNull
  public final TextView personDetailPingjiaTv;

  @NonNull
  public final TextView personDetailTonggaoTv;

  /**
   * The zhuanye row mirrors the miaoshu row: five ImageViews numbered 1 to 5, plus its own text
   * view.
   */
  @NonNull
  public final ImageView personDetailZhuanyeStar1Iv;

  @NonNull
  public final ImageView personDetailZhuanyeStar2Iv;

  @NonNull
  public final ImageView personDetailZhuanyeStar3Iv;

  @NonNull
  public final ImageView personDetailZhuanyeStar4Iv;

  @NonNull
  public final ImageView personDetailZhuanyeStar5Iv;

  @NonNull
  public final TextView personDetailZhuanyeTv;

  @NonNull
  public final LinearLayout pingjiaLl;

  @NonNull
  public final TextView pingpaiFormTv;

  @NonNull
  public final TextView pinpaiIntroduceTv;

  @NonNull
  public final LinearLayout tagLl;

  @NonNull
  public final TextView userStyleTv;

  @NonNull
  public final TextView usertagTv;

  /**
   * Parameters and assignments follow alphabetical field order. With 34 parameters of only six
   * types, two TextViews or ImageViews in swapped positions would compile without error.
   */
  protected ActivityPersonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl,
      ImageView dianzhaoIv,
      CustomGridView dynamicGv,
      CustomRatingBar evaluateStar,
      TextView evaluateTv,
      TextView followNumTv,
      ImageView mineFragmentHeadIv,
      TextView mineFragmentNickTv,
      LinearLayout moredynamicLl,
      RecyclerView noticeRv,
      TextView oprationNumTv,
      LinearLayout personDetailDataShowLl,
      LinearLayout personDetailEvashowLl,
      TextView personDetailKeywprdTv,
      ImageView personDetailMiaoshuStar1Iv,
      ImageView personDetailMiaoshuStar2Iv,
      ImageView personDetailMiaoshuStar3Iv,
      ImageView personDetailMiaoshuStar4Iv,
      ImageView personDetailMiaoshuStar5Iv,
      TextView personDetailMiaoshuTv,
      TextView personDetailPingjiaTv,
      TextView personDetailTonggaoTv,
      ImageView personDetailZhuanyeStar1Iv,
      ImageView personDetailZhuanyeStar2Iv,
      ImageView personDetailZhuanyeStar3Iv,
      ImageView personDetailZhuanyeStar4Iv,
      ImageView personDetailZhuanyeStar5Iv,
      TextView personDetailZhuanyeTv,
      LinearLayout pingjiaLl,
      TextView pingpaiFormTv,
      TextView pinpaiIntroduceTv,
      LinearLayout tagLl,
      TextView userStyleTv,
      TextView usertagTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.dianzhaoIv = dianzhaoIv;
    this.dynamicGv = dynamicGv;
    this.evaluateStar = evaluateStar;
    this.evaluateTv = evaluateTv;
    this.followNumTv = followNumTv;
    this.mineFragmentHeadIv = mineFragmentHeadIv;
    this.mineFragmentNickTv = mineFragmentNickTv;
    this.moredynamicLl = moredynamicLl;
    this.noticeRv = noticeRv;
    this.oprationNumTv = oprationNumTv;
    this.personDetailDataShowLl = personDetailDataShowLl;
    this.personDetailEvashowLl = personDetailEvashowLl;
    this.personDetailKeywprdTv = personDetailKeywprdTv;
    this.personDetailMiaoshuStar1Iv = personDetailMiaoshuStar1Iv;
    this.personDetailMiaoshuStar2Iv = personDetailMiaoshuStar2Iv;
    this.personDetailMiaoshuStar3Iv = personDetailMiaoshuStar3Iv;
    this.personDetailMiaoshuStar4Iv = personDetailMiaoshuStar4Iv;
    this.personDetailMiaoshuStar5Iv = personDetailMiaoshuStar5Iv;
    this.personDetailMiaoshuTv = personDetailMiaoshuTv;
    this.personDetailPingjiaTv = personDetailPingjiaTv;
    this.personDetailTonggaoTv = personDetailTonggaoTv;
    this.personDetailZhuanyeStar1Iv = personDetailZhuanyeStar1Iv;
    this.personDetailZhuanyeStar2Iv = personDetailZhuanyeStar2Iv;
    this.personDetailZhuanyeStar3Iv = personDetailZhuanyeStar3Iv;
    this.personDetailZhuanyeStar4Iv = personDetailZhuanyeStar4Iv;
    this.personDetailZhuanyeStar5Iv = personDetailZhuanyeStar5Iv;
    this.personDetailZhuanyeTv = personDetailZhuanyeTv;
    this.pingjiaLl = pingjiaLl;
    this.pingpaiFormTv = pingpaiFormTv;
    this.pinpaiIntroduceTv = pinpaiIntroduceTv;
    this.tagLl = tagLl;
    this.userStyleTv = userStyleTv;
    this.usertagTv = usertagTv;
  }

  /**
   * attachToRoot decides whether the tree is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and its root gets no parent layout
    // parameters.
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static ActivityPersonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for the activity_person_detail layout id is of
    // this type.
    return (ActivityPersonDetailBinding)bind(component, view, R.layout.activity_person_detail);
  }
}
