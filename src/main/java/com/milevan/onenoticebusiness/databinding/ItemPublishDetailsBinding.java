/*
 * Gives typed access to the views of the item_publish_details layout and carries one bindable
 * PublishListItem variable. A subclass passes each view to the protected constructor, which stores
 * it in a public final field so callers can reach views without findViewById. Callers get an
 * instance through the static inflate overloads, which create a new view tree, or through bind,
 * which wraps a tree that already exists. Every overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.item_publish_details. The item is written through the
 * abstract setItem and read back through getItem.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.adapter.item.PublishListItem;

public abstract class ItemPublishDetailsBinding extends ViewDataBinding {
  /**
   * Every view field below is final and assigned exactly once in the constructor, so a field
   * refers to the same view for the life of the binding; a different view tree needs a new
   * binding.
   */
  @NonNull
  public final TextView activiDetailArtistnameTv;

  @NonNull
  public final TextView activiDetailDetailedTv;

  @NonNull
  public final TextView activiDetailHourlyTv;

  @NonNull
  public final TextView activiDetailNumberTv;

  @NonNull
  public final TextView activiDetailTimeTv;

  @NonNull
  public final TextView activiDetailTitleTv;

  @NonNull
  public final TextView activiDetailTypenameTv;

  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final LinearLayout allLiuchengLl;

  @NonNull
  public final TextView areadyQiandaoNum;

  @NonNull
  public final TextView countNumTv;

  @NonNull
  public final TextView edtIntroBtn;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final RelativeLayout itemClickRl;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView nameBtn;

  @NonNull
  public final LinearLayout numLl;

  @NonNull
  public final TextView pingjiaBtn;

  @NonNull
  public final RelativeLayout pingjiaRl;

  @NonNull
  public final TextView pingjiaTv;

  @NonNull
  public final TextView qiandaoNumTv;

  @NonNull
  public final RelativeLayout qiandaoNumberRl;

  @NonNull
  public final RelativeLayout qiandaomaRl;

  @NonNull
  public final ImageView showIv;

  @NonNull
  public final LinearLayout showLl;

  @NonNull
  public final LinearLayout showTopLl;

  @NonNull
  public final TextView showTv;

  /**
   * status1Iv to status6Iv are six separate ImageView fields with no array or index, so code that
   * touches all of them must name each one.
   */
  @NonNull
  public final ImageView status1Iv;

  @NonNull
  public final ImageView status2Iv;

  @NonNull
  public final ImageView status3Iv;

  @NonNull
  public final ImageView status4Iv;

  @NonNull
  public final ImageView status5Iv;

  @NonNull
  public final ImageView status6Iv;

  @NonNull
  public final TextView stopBtn;

  @NonNull
  public final TextView stopBtn2;

  @NonNull
  public final RelativeLayout stopRl;

  @NonNull
  public final RelativeLayout tagLy;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final RelativeLayout wanchengRl;

  @NonNull
  public final TextView yaoqingBtn;

  @NonNull
  public final RelativeLayout yirenmingdanRl;

  @Bindable
  protected PublishListItem mItem;

  /**
   * The view arguments come in the same order as the fields are declared, and _localFieldCount
   * goes to ViewDataBinding unchanged. Passing views out of order would put a view in the wrong
   * field without any error wherever two neighbouring parameters share a type, such as the seven
   * leading TextViews.
   */
  protected ItemPublishDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activiDetailArtistnameTv, TextView activiDetailDetailedTv, TextView activiDetailHourlyTv,
      TextView activiDetailNumberTv, TextView activiDetailTimeTv, TextView activiDetailTitleTv,
      TextView activiDetailTypenameTv, LinearLayout addressLl, LinearLayout allLiuchengLl,
      TextView areadyQiandaoNum, TextView countNumTv, TextView edtIntroBtn, TextView finishBtn,
      RelativeLayout itemClickRl, ListView listview, TextView nameBtn, LinearLayout numLl,
      TextView pingjiaBtn, RelativeLayout pingjiaRl, TextView pingjiaTv, TextView qiandaoNumTv,
      RelativeLayout qiandaoNumberRl, RelativeLayout qiandaomaRl, ImageView showIv, LinearLayout showLl,
      LinearLayout showTopLl, TextView showTv, ImageView status1Iv, ImageView status2Iv, ImageView status3Iv,
      ImageView status4Iv, ImageView status5Iv, ImageView status6Iv, TextView stopBtn, TextView stopBtn2,
      RelativeLayout stopRl, RelativeLayout tagLy, LinearLayout timeLl, RelativeLayout wanchengRl,
      TextView yaoqingBtn, RelativeLayout yirenmingdanRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activiDetailArtistnameTv = activiDetailArtistnameTv;
    this.activiDetailDetailedTv = activiDetailDetailedTv;
    this.activiDetailHourlyTv = activiDetailHourlyTv;
    this.activiDetailNumberTv = activiDetailNumberTv;
    this.activiDetailTimeTv = activiDetailTimeTv;
    this.activiDetailTitleTv = activiDetailTitleTv;
    this.activiDetailTypenameTv = activiDetailTypenameTv;
    this.addressLl = addressLl;
    this.allLiuchengLl = allLiuchengLl;
    this.areadyQiandaoNum = areadyQiandaoNum;
    this.countNumTv = countNumTv;
    this.edtIntroBtn = edtIntroBtn;
    this.finishBtn = finishBtn;
    this.itemClickRl = itemClickRl;
    this.listview = listview;
    this.nameBtn = nameBtn;
    this.numLl = numLl;
    this.pingjiaBtn = pingjiaBtn;
    this.pingjiaRl = pingjiaRl;
    this.pingjiaTv = pingjiaTv;
    this.qiandaoNumTv = qiandaoNumTv;
    this.qiandaoNumberRl = qiandaoNumberRl;
    this.qiandaomaRl = qiandaomaRl;
    this.showIv = showIv;
    this.showLl = showLl;
    this.showTopLl = showTopLl;
    this.showTv = showTv;
    this.status1Iv = status1Iv;
    this.status2Iv = status2Iv;
    this.status3Iv = status3Iv;
    this.status4Iv = status4Iv;
    this.status5Iv = status5Iv;
    this.status6Iv = status6Iv;
    this.stopBtn = stopBtn;
    this.stopBtn2 = stopBtn2;
    this.stopRl = stopRl;
    this.tagLy = tagLy;
    this.timeLl = timeLl;
    this.wanchengRl = wanchengRl;
    this.yaoqingBtn = yaoqingBtn;
    this.yirenmingdanRl = yirenmingdanRl;
  }

  /**
   * The subclass implements this. getItem only reads mItem, so a value shows up there only once
   * that implementation has assigned it. Null is allowed.
   */
  public abstract void setItem(@Nullable PublishListItem Item);

  @Nullable
  public PublishListItem getItem() {
    // Null while mItem is unassigned.
    return mItem;
  }

  @NonNull
  public static ItemPublishDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and delegates to the four-argument
    // overload. When attachToRoot is false, root only lends layout params to the new view, and the
    // caller adds the view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemPublishDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_publish_details through DataBindingUtil, and the
    // explicit type argument returns the result typed as this class.
    return ViewDataBinding.<ItemPublishDetailsBinding>inflateInternal(inflater, R.layout.item_publish_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPublishDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemPublishDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the new view has no parent and no parent layout
    // params, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ItemPublishDetailsBinding>inflateInternal(inflater, R.layout.item_publish_details, null, false, component);
  }

  public static ItemPublishDetailsBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating one, as for a reused list row. The view
    // should be the root of a tree inflated from item_publish_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * <p>
   * Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemPublishDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding returned for this layout id is of this class.
    return (ItemPublishDetailsBinding)bind(component, view, R.layout.item_publish_details);
  }
}
