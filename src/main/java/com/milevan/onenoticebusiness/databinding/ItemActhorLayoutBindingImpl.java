/*
 * Builds the binding for item_acthor_layout. mapBindings walks the root and fills a ten-slot
 * array, where slot 0 is the root and slots 1 to 9 come from sViewsWithIds. The private
 * constructor casts nine slots and passes them to ItemActhorLayoutBinding in that class's field
 * order. No data is bound, so the only state is mDirtyFlags, which is set, read and cleared under
 * the object's lock.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ItemActhorLayoutBindingImpl extends ItemActhorLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root;
        // the ids below take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_ll, 1);
        sViewsWithIds.put(R.id.activi_name_tv, 2);
        sViewsWithIds.put(R.id.activi_state_tv, 3);
        sViewsWithIds.put(R.id.tag1_tv, 4);
        sViewsWithIds.put(R.id.tag2_tv, 5);
        sViewsWithIds.put(R.id.activi_time_tv, 6);
        sViewsWithIds.put(R.id.activi_address_tv, 7);
        sViewsWithIds.put(R.id.activi_count_tv, 8);
        sViewsWithIds.put(R.id.activi_money_tv, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemActhorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus 9 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemActhorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to the superclass order, for example bindings[7] (activi_address_tv) to
        // activiAddressTv first, bindings[1] (item_ll) to itemLl seventh, and slots 4 and 5 to
        // tag1Tv and tag2Tv last. Because eight of the arguments are TextViews, a wrong index
        // still passes the cast and only shows up as text in the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can record this binding on it for later bind
        // calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll ran after the last executeBindings; the lock keeps this
            // read consistent with writes from other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
