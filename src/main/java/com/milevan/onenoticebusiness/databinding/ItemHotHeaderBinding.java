/*
 * Abstract binding for the item_hot_header layout. It exposes ten views as final fields, which the
 * subclass constructor supplies in one call: a Banner, five LinearLayouts, two TextViews and two
 * ImageViews. It carries the same HotHeadItem type as ItemHotHeadBinding, but its inflate and bind
 * factories resolve against R.layout.item_hot_header. Overloads without a component forward with
 * DataBindingUtil's default component.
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
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.adapter.item.HotHeadItem;
import com.youth.banner.Banner;

public abstract class ItemHotHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bangdanLl;

    @NonNull
    public final TextView fragmentHotMore;

    @NonNull
    public final LinearLayout fragmentMenmberLl;

    @NonNull
    public final LinearLayout gonglvLl;

    @NonNull
    public final Banner hotBanner;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final LinearLayout pinpaiLl;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final LinearLayout zhuantiLl;

    @Bindable
    protected HotHeadItem mItem;

    /**
     * Parameters follow alphabetical field-name order. Several share a type, so swapping two
     * arguments still compiles but assigns the wrong view to a field.
     */
    protected ItemHotHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bangdanLl, TextView fragmentHotMore, LinearLayout fragmentMenmberLl,
        LinearLayout gonglvLl, Banner hotBanner, ImageView imageView10, ImageView imageView11,
        LinearLayout pinpaiLl, TextView textView7, LinearLayout zhuantiLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bangdanLl = bangdanLl;
        this.fragmentHotMore = fragmentHotMore;
        this.fragmentMenmberLl = fragmentMenmberLl;
        this.gonglvLl = gonglvLl;
        this.hotBanner = hotBanner;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.pinpaiLl = pinpaiLl;
        this.textView7 = textView7;
        this.zhuantiLl = zhuantiLl;
    }

    /**
     * The subclass decides what storing the item does; getItem then returns it from mItem.
     */
    public abstract void setItem(@Nullable HotHeadItem item);

    @Nullable
    public HotHeadItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemHotHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; the four-argument overload
        // is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHotHeaderBinding>inflateInternal(inflater, R.layout.item_hot_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHotHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the returned root view carries no layout parameters from a
        // container until the caller adds it.
        return ViewDataBinding.<ItemHotHeaderBinding>inflateInternal(inflater, R.layout.item_hot_header, null, false, component);
    }
    public static ItemHotHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHotHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_hot_header, the layout id passed to
        // bind.
        return (ItemHotHeaderBinding)bind(component, view, R.layout.item_hot_header);
    }
}
