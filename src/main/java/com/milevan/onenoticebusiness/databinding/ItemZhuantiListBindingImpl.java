/*
 * Binds a list-item layout made of two image views, a title text view and a LinearLayout kept as
 * ll, with no bindable variables, so binding only clears dirty state. mapBindings puts the
 * LinearLayout in slot 0 and the three id-mapped views in slots 1 to 3, and the private
 * constructor hands those slots to the superclass. Construction calls invalidateAll, which sets
 * one dirty bit and requests a rebind; executeBindings then resets the flags to zero, so
 * hasPendingBindings turns false.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ItemZhuantiListBindingImpl extends ItemZhuantiListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot the private constructor reads: 1 and 2 become the two ImageViews
        // and 3 the TextView, leaving slot 0 for the LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actor_iv, 1);
        sViewsWithIds.put(R.id.actor_end_iv, 2);
        sViewsWithIds.put(R.id.actor_title_tv, 3);
    }

    public ItemZhuantiListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the length of the bindings array: the LinearLayout plus the three views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemZhuantiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            );
        this.ll.setTag(null);
        setRootTag(root);
        // Sets the view as dirty so that executeBindings runs on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used; this replaces the field's all-ones starting value
                // during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, and only executeBindings sets it back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is ignored and the call still returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; clearing the flags under the same lock that invalidateAll uses is
            // the only effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
