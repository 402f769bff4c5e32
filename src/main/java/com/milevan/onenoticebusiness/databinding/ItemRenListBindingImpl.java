/*
 * Concrete binding for item_ren_list that only locates views. With no variables, each rebind just
 * clears the dirty flag. mapBindings fills a 4-slot array with the root in slot 0, and the private
 * constructor casts the slots into the superclass fields.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ItemRenListBindingImpl extends ItemRenListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots by id are actor_hot_iv 1, shape_iv 2 and actor_hot_tv 3. The constructor's
        // argument order differs from this, so actorHotTv takes slot 3 and shapeIv takes slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actor_hot_iv, 1);
        sViewsWithIds.put(R.id.shape_iv, 2);
        sViewsWithIds.put(R.id.actor_hot_tv, 3);
    }

    public ItemRenListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRenListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ll receives slot 0, the root, so no separate root field is kept here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        // The root's tag is cleared through ll because ll is the root.
        this.ll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones initial value to the one bit this binding uses, then
                // schedules a rebind.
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
        // Stores nothing for any id; the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
