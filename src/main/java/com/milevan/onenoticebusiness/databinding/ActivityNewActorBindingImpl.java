/*
 * Fills in the activity_new_actor binding by looking up its views once and passing them to the
 * parent class. The static id-to-slot table drives mapBindings, which walks the root view and
 * returns an array indexed by each view's slot. The private constructor then casts each slot to
 * its field type. The layout has no variables and no observable fields, so the rebind cycle only
 * sets and clears a dirty flag. invalidateAll marks the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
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
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ActivityNewActorBindingImpl extends ActivityNewActorBinding  {

    /**
     * No other layouts are included, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root;
        // the ids below take slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_ll, 1);
        sViewsWithIds.put(R.id.notice_type_ll, 2);
        sViewsWithIds.put(R.id.notic_type_tv, 3);
        sViewsWithIds.put(R.id.theme_et, 4);
        sViewsWithIds.put(R.id.starttime_ly, 5);
        sViewsWithIds.put(R.id.starttime_tv, 6);
        sViewsWithIds.put(R.id.endtime_ly, 7);
        sViewsWithIds.put(R.id.endtime_tv, 8);
        sViewsWithIds.put(R.id.baomingtime_ly, 9);
        sViewsWithIds.put(R.id.baomingtime_tv, 10);
        sViewsWithIds.put(R.id.area_ly, 11);
        sViewsWithIds.put(R.id.area_tv, 12);
        sViewsWithIds.put(R.id.address_et, 13);
        sViewsWithIds.put(R.id.next_tv, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNewActorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus 14 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are read in the parent constructor's parameter order, not slot order. For example,
     * R.id.address_et was given slot 13, so bindings[13] is cast to EditText and becomes
     * addressEt.
     */
    private ActivityNewActorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[13]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (EditText) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag the root view carried from inflation, since mapping is done. setRootTag
        // then tags the root with this binding so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value of mDirtyFlags with bit 0, the only flag this
                // layout uses. From construction onward the binding therefore reads as pending.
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
