/*
 * Binds the views of the ren fragment layout. The public constructor has mapBindings walk the
 * inflated root and fill an eight-slot array indexed by the slot numbers in sViewsWithIds. The
 * private constructor then casts each slot to its view type and hands the views to
 * FragmentRenBinding. Nothing in the layout is bound to data, so the rebind cycle only moves
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the object's lock.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.HeaderGridView;
import com.milevan.onenoticebusiness.ui.view.TitleBarView;

public class FragmentRenBindingImpl extends FragmentRenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root;
        // the ids below take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titlebar, 1);
        sViewsWithIds.put(R.id.ren_sl, 2);
        sViewsWithIds.put(R.id.ren_hgv, 3);
        sViewsWithIds.put(R.id.ren_head_ll, 4);
        sViewsWithIds.put(R.id.top_actor_alljob_ll, 5);
        sViewsWithIds.put(R.id.top_actor_sex_ll, 6);
        sViewsWithIds.put(R.id.top_actor_select_ll, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentRenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus 7 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the parameter order of FragmentRenBinding's constructor, not in slot
        // order, so bindings[4], the ren_head_ll view, comes first. A slot cast to the wrong type
        // here throws ClassCastException while the binding is built. Zero local fields means no
        // observable is tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (HeaderGridView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TitleBarView) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag records this binding on the root so a
        // later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; hasPendingBindings returns true until
        // executeBindings runs.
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
