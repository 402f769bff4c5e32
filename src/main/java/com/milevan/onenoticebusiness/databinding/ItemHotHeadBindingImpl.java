/*
 * Concrete binding for item_hot_head. The static table assigns each of seven ids a slot, and
 * mapBindings fills an eight-entry array from the inflated tree. The private constructor casts
 * each slot to its view type in the superclass's parameter order. The HotHeadItem is stored, but
 * no view expression uses it, so a rebind just clears the dirty flags.
 */
package com.milevan.onenoticebusiness.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.milevan.onenoticebusiness.R;

public class ItemHotHeadBindingImpl extends ItemHotHeadBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hot_banner, 1);
        sViewsWithIds.put(R.id.fragment_hot_gonglue_ll, 2);
        sViewsWithIds.put(R.id.fragment_hot_bangdan_ll, 3);
        sViewsWithIds.put(R.id.fragment_hot_zhuanti_ll, 4);
        sViewsWithIds.put(R.id.fragment_hot_jiayou_ll, 5);
        sViewsWithIds.put(R.id.imageView10, 6);
        sViewsWithIds.put(R.id.fragment_hot_more, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemHotHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHotHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order. For example,
        // fragment_hot_bangdan_ll sits in slot 3, so bindings[3] becomes the first view argument,
        // fragmentHotBangdanLl.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single pending bit that executeBindings later zeroes;
                // hasPendingBindings reads it under the same lock.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is routed to setItem. The cast throws for a value that is not a HotHeadItem,
        // while null passes through and is stored.
        if (4 == variableId) {
            setItem((com.milevan.onenoticebusiness.ui.adapter.item.HotHeadItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.milevan.onenoticebusiness.ui.adapter.item.HotHeadItem Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because a local field count of 0 registers no observable, so the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
