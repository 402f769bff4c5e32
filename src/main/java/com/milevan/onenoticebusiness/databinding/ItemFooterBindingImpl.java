/*
 * Binds the footer row layout. A static id table gives the ProgressBar and TextView their slots in
 * a view array, and the constructor hands those slots to the superclass fields. The dirty-flag
 * methods then track whether a rebind is pending. No expression reads the FooterItem, so
 * executeBindings only clears the flags and setItem only stores the value.
 */
package com.milevan.onenoticebusiness.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.milevan.onenoticebusiness.R;

public class ItemFooterBindingImpl extends ItemFooterBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 holds the root LinearLayout, so named views start at 1; the array size of 3
        // passed to mapBindings must be larger than the highest slot.
        sViewsWithIds.put(R.id.loading_bar, 1);
        sViewsWithIds.put(R.id.msg, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * -1L sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll lowers it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemFooterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFooterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding in the pending state, so the first requested rebind runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and leaves the item alone; a value that is not a FooterItem
        // throws ClassCastException at the cast, while null is stored.
        if (4 == variableId) {
            setItem((com.milevan.onenoticebusiness.ui.adapter.item.FooterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.milevan.onenoticebusiness.ui.adapter.item.FooterItem Item) {
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable is registered, no
        // change is ever handled and the result is always false.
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
