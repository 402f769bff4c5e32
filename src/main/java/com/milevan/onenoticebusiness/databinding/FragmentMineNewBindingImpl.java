/*
 * Concrete binding for fragment_mine_new. A static table gives slots 1 to 24 to the layout's ids,
 * and mapBindings fills a 25-entry array by walking the root ScrollView. The private constructor
 * then casts each entry to the type of the parent field it fills. There are no variables, so the
 * dirty flag only records whether a rebind has been requested since executeBindings last ran.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class FragmentMineNewBindingImpl extends FragmentMineNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root;
        // the ids below take slots 1 to 24.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index the private constructor reads for that view.
        // Renumbering one side alone hands a field the wrong view, or throws ClassCastException
        // when the types differ.
        sViewsWithIds.put(R.id.person_ll, 1);
        sViewsWithIds.put(R.id.mine_fragment_head_iv, 2);
        sViewsWithIds.put(R.id.mine_fragment_nick_tv, 3);
        sViewsWithIds.put(R.id.mine_fragment_vip, 4);
        sViewsWithIds.put(R.id.follow_num_tv, 5);
        sViewsWithIds.put(R.id.opration_num_tv, 6);
        sViewsWithIds.put(R.id.mine_bian_tv, 7);
        sViewsWithIds.put(R.id.mine_fragment_production, 8);
        sViewsWithIds.put(R.id.mine_works_count_tv, 9);
        sViewsWithIds.put(R.id.mine_focusme_rl, 10);
        sViewsWithIds.put(R.id.mine_fans_count_tv, 11);
        sViewsWithIds.put(R.id.mine_myfocus_rl, 12);
        sViewsWithIds.put(R.id.mine_follow_count_tv, 13);
        sViewsWithIds.put(R.id.mine_collect_rl, 14);
        sViewsWithIds.put(R.id.mine_collect_count_tv, 15);
        sViewsWithIds.put(R.id.mine_myplay_rl, 16);
        sViewsWithIds.put(R.id.mine_jiayou_rl, 17);
        sViewsWithIds.put(R.id.mine_notice_rl, 18);
        sViewsWithIds.put(R.id.mine_vip_ll, 19);
        sViewsWithIds.put(R.id.mine_record_ll, 20);
        sViewsWithIds.put(R.id.mine_student_rl, 21);
        sViewsWithIds.put(R.id.mine_course_ll, 22);
        sViewsWithIds.put(R.id.mine_safe_rl, 23);
        // The array holds 25 entries, indexes 0 to 24, so this is the last free slot. Another id
        // would need slot 25 and a count of 26 in the constructor below.
        sViewsWithIds.put(R.id.mine_setting_rl, 24);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentMineNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root plus 24 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Example: the parent's first parameter is followNumTv, so the first argument is bindings[5],
     * the slot of follow_num_tv. The last parameter, personLl, takes bindings[1].
     */
    private FragmentMineNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[14]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[13]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[18]
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[21]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            );
        // The root must be a ScrollView, or this cast throws ClassCastException.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before a rebind is requested. The flag becomes
        // 0x1 and stays set until executeBindings stores 0.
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

    /**
     * Returns true for every id, so the result cannot tell whether an id belongs to this layout.
     */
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
