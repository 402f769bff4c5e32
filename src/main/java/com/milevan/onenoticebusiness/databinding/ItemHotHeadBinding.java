/*
 * Abstract binding for the item_hot_head layout. It holds a Banner, four LinearLayouts, a TextView
 * and an ImageView as final fields, which the subclass constructor fills once, plus the bindable
 * HotHeadItem. The static inflate and bind methods are the entry points. Each overload without a
 * component fills in DataBindingUtil's default component and forwards, so every path ends in
 * inflateInternal or ViewDataBinding.bind with R.layout.item_hot_head.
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

public abstract class ItemHotHeadBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout fragmentHotBangdanLl;

    @NonNull
    public final LinearLayout fragmentHotGonglueLl;

    @NonNull
    public final LinearLayout fragmentHotJiayouLl;

    @NonNull
    public final TextView fragmentHotMore;

    @NonNull
    public final LinearLayout fragmentHotZhuantiLl;

    @NonNull
    public final Banner hotBanner;

    @NonNull
    public final ImageView imageView10;

    /**
     * Protected so the generated subclass can assign it in setItem; getItem returns whatever was
     * last stored, and null before any set.
     */
    @Bindable
    protected HotHeadItem mItem;

    /**
     * _localFieldCount is the number of observable fields this binding tracks; the subclass passes
     * 0.
     */
    protected ItemHotHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout fragmentHotBangdanLl, LinearLayout fragmentHotGonglueLl,
        LinearLayout fragmentHotJiayouLl, TextView fragmentHotMore,
        LinearLayout fragmentHotZhuantiLl, Banner hotBanner, ImageView imageView10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentHotBangdanLl = fragmentHotBangdanLl;
        this.fragmentHotGonglueLl = fragmentHotGonglueLl;
        this.fragmentHotJiayouLl = fragmentHotJiayouLl;
        this.fragmentHotMore = fragmentHotMore;
        this.fragmentHotZhuantiLl = fragmentHotZhuantiLl;
        this.hotBanner = hotBanner;
        this.imageView10 = imageView10;
    }

    public abstract void setItem(@Nullable HotHeadItem item);

    @Nullable
    public HotHeadItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemHotHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the returned view is
        // not added to it.
        return ViewDataBinding.<ItemHotHeadBinding>inflateInternal(inflater, R.layout.item_hot_head, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHotHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false means the caller must place the returned root view itself.
        return ViewDataBinding.<ItemHotHeadBinding>inflateInternal(inflater, R.layout.item_hot_head, null, false, component);
    }
    public static ItemHotHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHotHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding produced for this view and R.layout.item_hot_head is an
        // ItemHotHeadBinding.
        return (ItemHotHeadBinding)bind(component, view, R.layout.item_hot_head);
    }
}
