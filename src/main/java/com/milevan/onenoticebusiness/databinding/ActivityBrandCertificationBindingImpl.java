/*
 * Concrete binding for the brand certification layout. A static table assigns each of the nineteen
 * id'd views a slot from 1 to 19, and the library fills a 20-element array from the inflated tree.
 * The private constructor casts each slot to its view class for the superclass, clears the root's
 * tag, records the binding on the root, and schedules the first bind. Because the layout has no
 * expressions or variables, the dirty-flag cycle only tracks whether a bind is pending.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ActivityBrandCertificationBindingImpl extends ActivityBrandCertificationBinding  {

    /**
     * No included layouts are mapped for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is kept for the root LinearLayout, so the id table starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay unique and below the count passed to mapBindings, which is 19 + 1
        // = 20.
        sViewsWithIds.put(R.id.back_ll, 1);
        sViewsWithIds.put(R.id.linearLayout2, 2);
        sViewsWithIds.put(R.id.cer_what_iv, 3);
        sViewsWithIds.put(R.id.person_cerll, 4);
        sViewsWithIds.put(R.id.person_ceriv, 5);
        sViewsWithIds.put(R.id.person_name_certv, 6);
        sViewsWithIds.put(R.id.person_status_iv, 7);
        sViewsWithIds.put(R.id.playup_jifenstore_rl, 8);
        sViewsWithIds.put(R.id.person_certv, 9);
        sViewsWithIds.put(R.id.company_cerll, 10);
        sViewsWithIds.put(R.id.campany_ceriv, 11);
        sViewsWithIds.put(R.id.campany_name_certv, 12);
        sViewsWithIds.put(R.id.qiye_status_ceriv, 13);
        sViewsWithIds.put(R.id.campany_cer_rl, 14);
        sViewsWithIds.put(R.id.company_certv, 15);
        sViewsWithIds.put(R.id.beishu_what_iv, 16);
        sViewsWithIds.put(R.id.beibao_cerll, 17);
        sViewsWithIds.put(R.id.beibao_cer_rl, 18);
        sViewsWithIds.put(R.id.beishu_num, 19);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * mapBindings fills the array by walking root, placing each id'd view at the slot given in the
     * table above.
     */
    public ActivityBrandCertificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's order, not slot order, so slot 1 (back_ll) is
     * followed by slot 18. A cast fails if the layout's view type differs from the one written
     * here.
     */
    private ActivityBrandCertificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[19]
            , (ImageView) bindings[16]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[13]
            );
        // The root view has no id entry; it always sits at slot 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records the binding on the root view so that binding the same view again returns this
        // instance.
        setRootTag(root);
        // The last step, after all fields are set, so the scheduled bind finds a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit used here; the scheduling call stays outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind, because no view values depend on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
