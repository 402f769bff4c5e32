/*
 * Maps the root and ten id-bearing views of activity_new_actor3 once through mapBindings and the
 * id-to-slot table, then hands them to the base class in its alphabetical parameter order. The
 * layout binds no data, so the cycle only tracks a dirty flag: invalidateAll sets it and requests
 * a rebind, hasPendingBindings reports it, executeBindings clears it. The constructor calls
 * invalidateAll last, so a new binding shows pending work until executeBindings first runs.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;

public class ActivityNewActor3BindingImpl extends ActivityNewActor3Binding  {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root;
        // the ids below take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_ll, 1);
        sViewsWithIds.put(R.id.publish_title, 2);
        sViewsWithIds.put(R.id.publish_tv, 3);
        sViewsWithIds.put(R.id.publish_edit, 4);
        sViewsWithIds.put(R.id.edit_num, 5);
        sViewsWithIds.put(R.id.add_image_gv, 6);
        sViewsWithIds.put(R.id.bottom_line, 7);
        sViewsWithIds.put(R.id.tag_ly, 8);
        sViewsWithIds.put(R.id.remindname_tv, 9);
        sViewsWithIds.put(R.id.tips_ll, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNewActor3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus 10 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityNewActor3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the slot table, not the argument position: add_image_gv is slot 6 but
        // the first argument, back_ll slot 1 the second, bottom_line slot 7 the third, tag_ly slot
        // 8 the ninth and tips_ll slot 10 the last. Two same-typed indexes swapped would still
        // compile and run but bind the wrong view.
        super(bindingComponent, root, 0
            , (CustomGridView) bindings[6]
            , (LinearLayout) bindings[1]
            , (View) bindings[7]
            , (TextView) bindings[5]
            , (EditText) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so it is assigned rather than OR-ed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings clears it.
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
