/*
 * Exposes the single ImageView of the item_cardview layout as a final field, set once by the
 * subclass constructor. The inflate overloads create the tree and the binding in one step, and the
 * bind overloads wrap a tree that is already inflated. All of them end in inflateInternal or the
 * base bind for this layout, passing DataBindingUtil.getDefaultComponent() when no component is
 * given.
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

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.item_cardview.
 */
public abstract class ItemCardviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yirenIv;

  protected ItemCardviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView yirenIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yirenIv = yirenIv;
  }

  @NonNull
  public static ItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCardviewBinding>inflateInternal(inflater, R.layout.item_cardview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new card is not attached and the layout parameters on its
    // root element are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCardviewBinding>inflateInternal(inflater, R.layout.item_cardview, null, false, component);
  }

  /**
   * The view must be a root inflated from item_cardview.
   */
  public static ItemCardviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCardviewBinding)bind(component, view, R.layout.item_cardview);
  }
}
