/*
 * Abstract binding for item_hot_pic that holds twenty-two views as final fields: nine TextViews,
 * six ImageViews, five LinearLayouts, one CustomGridView and one plain View. A subclass
 * constructor supplies all of them in one call, together with the local field count. The bindable
 * HotPicItem is exposed through getItem, while setItem is left abstract. The static inflate and
 * bind factories fill in the default component when none is given and resolve everything against
 * R.layout.item_hot_pic.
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
import com.milevan.onenoticebusiness.ui.adapter.item.HotPicItem;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;

public abstract class ItemHotPicBinding extends ViewDataBinding {

    @NonNull
    public final ImageView collectIcon;

    /**
     * Typed as the app's CustomGridView, so the subclass cast of its slot only succeeds if the
     * layout declares that view class.
     */
    @NonNull
    public final CustomGridView hotFragmentGv;

    @NonNull
    public final LinearLayout hotPicLayout;

    @NonNull
    public final ImageView mineAttentBIv;

    @NonNull
    public final LinearLayout mineCollectionBLl;

    @NonNull
    public final TextView mineCollectionnumTv;

    @NonNull
    public final TextView mineDznumTv;

    @NonNull
    public final LinearLayout mineFollowBLl;

    @NonNull
    public final TextView mineFollownumTv;

    @NonNull
    public final ImageView mineHeadIv;

    @NonNull
    public final TextView mineHeightandweightTv;

    @NonNull
    public final ImageView mineHotIv;

    @NonNull
    public final TextView mineJobnameTv;

    @NonNull
    public final TextView mineNicknameTv;

    @NonNull
    public final TextView mineStyleTv;

    @NonNull
    public final TextView mineTimeTv;

    @NonNull
    public final TextView mineTitleTv;

    @NonNull
    public final ImageView mineVIv;

    @NonNull
    public final LinearLayout mineWeiguanBLl;

    /**
     * Declared as a plain View, so only View methods are available without a further cast.
     */
    @NonNull
    public final View picLine;

    @NonNull
    public final LinearLayout pinfoLl;

    @NonNull
    public final ImageView zanIcon;

    /**
     * Written by the subclass's setItem; it stays null until an item is set.
     */
    @Bindable
    protected HotPicItem mItem;

    /**
     * The twenty-two view parameters follow alphabetical field order. With nine TextViews and six
     * ImageViews sharing types, a misordered call still compiles but wires the wrong view to a
     * field.
     */
    protected ItemHotPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView collectIcon, CustomGridView hotFragmentGv, LinearLayout hotPicLayout,
        ImageView mineAttentBIv, LinearLayout mineCollectionBLl, TextView mineCollectionnumTv,
        TextView mineDznumTv, LinearLayout mineFollowBLl, TextView mineFollownumTv,
        ImageView mineHeadIv, TextView mineHeightandweightTv, ImageView mineHotIv,
        TextView mineJobnameTv, TextView mineNicknameTv, TextView mineStyleTv, TextView mineTimeTv,
        TextView mineTitleTv, ImageView mineVIv, LinearLayout mineWeiguanBLl, View picLine,
        LinearLayout pinfoLl, ImageView zanIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectIcon = collectIcon;
        this.hotFragmentGv = hotFragmentGv;
        this.hotPicLayout = hotPicLayout;
        this.mineAttentBIv = mineAttentBIv;
        this.mineCollectionBLl = mineCollectionBLl;
        this.mineCollectionnumTv = mineCollectionnumTv;
        this.mineDznumTv = mineDznumTv;
        this.mineFollowBLl = mineFollowBLl;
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
        this.mineWeiguanBLl = mineWeiguanBLl;
        this.picLine = picLine;
        this.pinfoLl = pinfoLl;
        this.zanIcon = zanIcon;
    }

    /**
     * Subclasses decide what storing an item does; callers read it back through getItem.
     */
    public abstract void setItem(@Nullable HotPicItem item);

    @Nullable
    public HotPicItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemHotPicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component shortcut; the overload that takes a component is deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotPicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<ItemHotPicBinding>inflateInternal(inflater, R.layout.item_hot_pic, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHotPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHotPicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller places the returned root view.
        return ViewDataBinding.<ItemHotPicBinding>inflateInternal(inflater, R.layout.item_hot_pic, null, false, component);
    }
    public static ItemHotPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHotPicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding produced for item_hot_pic is an ItemHotPicBinding.
        return (ItemHotPicBinding)bind(component, view, R.layout.item_hot_pic);
    }
}
