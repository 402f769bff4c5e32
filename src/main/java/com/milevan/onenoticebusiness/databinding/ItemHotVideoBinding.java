/*
 * Declares the views and the bound item of a hot-video row, plus static ways to create or attach
 * one, and leaves the binding logic to a subclass that implements setItem. Each public final field
 * holds one view resolved from the item_hot_video layout when the binding is built. inflate
 * creates the layout and its binding together, while bind wraps a view that already exists. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated ones
 * that take it.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.adapter.item.HotVideoItem;

public abstract class ItemHotVideoBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor, so a binding stays tied to the one row
   * it was built for.
   */
  public final ImageView collectIcon;

  public final ImageView hotProductAttentIv;

  public final LinearLayout hotVideoLayout;

  public final LinearLayout mineCollectionLl;

  public final TextView mineCollectionnumTv;

  public final TextView mineDznumTv;

  public final LinearLayout mineFollownumLl;

  public final TextView mineFollownumTv;

  public final ImageView mineHeadIv;

  public final TextView mineHeightandweightTv;

  public final ImageView mineHotIv;

  public final TextView mineJobnameTv;

  public final TextView mineNicknameTv;

  public final TextView mineStyleTv;

  public final TextView mineTimeTv;

  public final TextView mineTitleTv;

  public final ImageView mineVIv;

  public final ImageView mineVideoImage;

  public final LinearLayout mineWeiguanLl;

  public final View videoLine;

  public final LinearLayout vinfoLl;

  public final ImageView zanIcon;

  @Bindable
  protected HotVideoItem mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * must arrive in exactly this order.
   */
  protected ItemHotVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collectIcon, ImageView hotProductAttentIv, LinearLayout hotVideoLayout,
      LinearLayout mineCollectionLl, TextView mineCollectionnumTv, TextView mineDznumTv,
      LinearLayout mineFollownumLl, TextView mineFollownumTv, ImageView mineHeadIv,
      TextView mineHeightandweightTv, ImageView mineHotIv, TextView mineJobnameTv,
      TextView mineNicknameTv, TextView mineStyleTv, TextView mineTimeTv, TextView mineTitleTv,
      ImageView mineVIv, ImageView mineVideoImage, LinearLayout mineWeiguanLl, View videoLine,
      LinearLayout vinfoLl, ImageView zanIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectIcon = collectIcon;
    this.hotProductAttentIv = hotProductAttentIv;
    this.hotVideoLayout = hotVideoLayout;
    this.mineCollectionLl = mineCollectionLl;
    this.mineCollectionnumTv = mineCollectionnumTv;
    this.mineDznumTv = mineDznumTv;
    this.mineFollownumLl = mineFollownumLl;
    this.mineFollownumTv = mineFollownumTv;
    this.mineHeadIv = mineHeadIv;
    this.mineHeightandweightTv = mineHeightandweightTv;
    this.mineHotIv = mineHotIv;
    this.mineJobnameTv = mineJobnameTv;
    this.mineNicknameTv = mineNicknameTv;
    this.mineStyleTv = mineStyleTv;
    this.mineTimeTv = mineTimeTv;
    this.mineTitleTv = mineTitleTv;
    this.mineVIv = mineVIv;
    this.mineVideoImage = mineVideoImage;
    this.mineWeiguanLl = mineWeiguanLl;
    this.videoLine = videoLine;
    this.vinfoLl = vinfoLl;
    this.zanIcon = zanIcon;
  }

  /**
   * Implementations store the item and schedule a rebind of the row's views.
   */
  public abstract void setItem(HotVideoItem item);

  public HotVideoItem getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the row is not added to it.
   */
  public static ItemHotVideoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotVideoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ItemHotVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the row gets no parent layout parameters.
   */
  public static ItemHotVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotVideoBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ItemHotVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_video, null, false, component);
  }

  /**
   * view should be the root of a layout inflated from item_hot_video.
   */
  public static ItemHotVideoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHotVideoBinding bind(View view, Object component) {
    return (ItemHotVideoBinding)bind(component, view, R.layout.item_hot_video);
  }
}
