/*
 * Concrete binding for item_ren_head that only locates views. It has no variables or expressions,
 * so each rebind does nothing but clear the dirty flag. The public constructor has mapBindings
 * walk the view tree into a 12-slot array, with slot 0 for the root and slots 1 to 11 taken from
 * the id table in sViewsWithIds. The private constructor then casts each slot into the matching
 * superclass field.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ItemRenHeadBindingImpl extends ItemRenHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. For example,
        // R.id.actor_hot_alljob_ll is slot 9, which the private constructor casts to LinearLayout
        // and passes as actorHotAlljobLl.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ultra_viewpager, 1);
        sViewsWithIds.put(R.id.des_rl, 2);
        sViewsWithIds.put(R.id.ren_tag_ll, 3);
        sViewsWithIds.put(R.id.yiren_info, 4);
        sViewsWithIds.put(R.id.yiren_job, 5);
        sViewsWithIds.put(R.id.yiren_style, 6);
        sViewsWithIds.put(R.id.yiren_name, 7);
        sViewsWithIds.put(R.id.ren_head_ll, 8);
        sViewsWithIds.put(R.id.actor_hot_alljob_ll, 9);
        sViewsWithIds.put(R.id.actor_hot_sex_ll, 10);
        sViewsWithIds.put(R.id.actor_hot_select_ll, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemRenHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: one root plus the 11 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemRenHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (ViewPager) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones, and this narrows it to the single bit this binding
                // uses; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing whatever the id, and the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flags makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
