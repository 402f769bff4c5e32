/*
 * Concrete binding for the activity_break_acthor layout. A static table places its eight id'd
 * views in slots 1 to 8, and the library fills a 9-element array from the inflated tree. The
 * private constructor casts each slot for the superclass, clears the root's tag, records the
 * binding on the root, and schedules the first bind. There are no expressions, so binding only
 * clears the dirty flag.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ActivityBreakActhorBindingImpl extends ActivityBreakActhorBinding  {

    /**
     * This layout maps no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids start at 1. The count passed to mapBindings is 8 + 1 = 9.
        sViewsWithIds.put(R.id.back_ll, 1);
        sViewsWithIds.put(R.id.send_tv, 2);
        sViewsWithIds.put(R.id.headiv_layout, 3);
        sViewsWithIds.put(R.id.notice_type_title, 4);
        sViewsWithIds.put(R.id.notice_type_ll, 5);
        sViewsWithIds.put(R.id.notic_type_tv, 6);
        sViewsWithIds.put(R.id.pinpai_name_layout, 7);
        sViewsWithIds.put(R.id.reason_et, 8);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * mapBindings places each id'd view from root at its table slot.
     */
    public ActivityBreakActhorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBreakActhorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order; reason_et must still be an EditText in the
        // layout or this cast throws.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (EditText) bindings[8]
            , (TextView) bindings[2]
            );
        // The root LinearLayout always sits in slot 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a later bind on this root return this same binding.
        setRootTag(root);
        // Runs last so the scheduled bind sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the one flag bit used and then schedules a rebind outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id is accepted and nothing is stored.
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
