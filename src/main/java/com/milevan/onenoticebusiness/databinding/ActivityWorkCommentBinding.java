/*
 * Exposes the work comment layout's back button, image grid, save text and three CustomRatingBar
 * views as final fields. Static factories inflate R.layout.activity_work_comment or attach to a
 * tree already inflated from it. The overloads without a component fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads, which do the work through
 * ViewDataBinding.inflateInternal or bind. A subclass constructor assigns all six fields once and
 * nothing reassigns them.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.ratingbar.CustomRatingBar;

/**
 * Holds the views of R.layout.activity_work_comment.
 */
public abstract class ActivityWorkCommentBinding extends ViewDataBinding {
  /**
   * Set only by the constructor, which must receive views in the order backLl, gridview, saveTv,
   * star1, star2, star3.
   */
  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final TextView saveTv;

  /**
   * star1, star2 and star3 are separate CustomRatingBar instances; this class reads no value from
   * them.
   */
  @NonNull
  public final CustomRatingBar star1;

  @NonNull
  public final CustomRatingBar star2;

  @NonNull
  public final CustomRatingBar star3;

  /**
   * _localFieldCount is passed through to ViewDataBinding for tracking observed fields; the
   * subclass uses 0.
   */
  protected ActivityWorkCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backLl,
      GridView gridview,
      TextView saveTv,
      CustomRatingBar star1,
      CustomRatingBar star2,
      CustomRatingBar star3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backLl = backLl;
    this.gridview = gridview;
    this.saveTv = saveTv;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and does not receive the
   * returned view.
   */
  @NonNull
  public static ActivityWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the same layout id.
    return ViewDataBinding.<ActivityWorkCommentBinding>inflateInternal(inflater, R.layout.activity_work_comment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the root, for example as an activity's
   * content.
   */
  @NonNull
  public static ActivityWorkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkCommentBinding>inflateInternal(inflater, R.layout.activity_work_comment, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.activity_work_comment.
   */
  public static ActivityWorkCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's binding for this layout id to this type.
    return (ActivityWorkCommentBinding)bind(component, view, R.layout.activity_work_comment);
  }
}
