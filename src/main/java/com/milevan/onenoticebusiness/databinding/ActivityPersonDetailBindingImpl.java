/*
 * Builds the activity_person_detail binding. A static table gives each of 34 view ids a slot.
 * mapBindings walks the root once to fill a 35-slot array, and the private constructor casts every
 * slot to the parent's field type and passes them in parameter order. No variables or observable
 * fields exist, so the rebind cycle only moves a dirty flag. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports it. All three use the same
 * lock on the binding.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;
import com.milevan.onenoticebusiness.ui.view.ratingbar.CustomRatingBar;

public class ActivityPersonDetailBindingImpl extends ActivityPersonDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root;
        // the ids below take slots 1 to 34.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings[] indexes read in the private constructor.
        // Adding a view means a new slot, a larger count in the public constructor and a new
        // argument in the right position.
        sViewsWithIds.put(R.id.back_ll, 1);
        sViewsWithIds.put(R.id.dianzhao_iv, 2);
        sViewsWithIds.put(R.id.mine_fragment_head_iv, 3);
        sViewsWithIds.put(R.id.mine_fragment_nick_tv, 4);
        sViewsWithIds.put(R.id.follow_num_tv, 5);
        sViewsWithIds.put(R.id.opration_num_tv, 6);
        sViewsWithIds.put(R.id.pinpai_introduce_tv, 7);
        sViewsWithIds.put(R.id.pingpai_form_tv, 8);
        sViewsWithIds.put(R.id.tag_ll, 9);
        sViewsWithIds.put(R.id.usertag_tv, 10);
        sViewsWithIds.put(R.id.user_style_tv, 11);
        sViewsWithIds.put(R.id.pingjia_ll, 12);
        sViewsWithIds.put(R.id.evaluate_tv, 13);
        sViewsWithIds.put(R.id.evaluate_star, 14);
        sViewsWithIds.put(R.id.person_detail_evashow_ll, 15);
        sViewsWithIds.put(R.id.person_detail_tonggao_tv, 16);
        sViewsWithIds.put(R.id.person_detail_pingjia_tv, 17);
        sViewsWithIds.put(R.id.person_detail_miaoshu_tv, 18);
        sViewsWithIds.put(R.id.person_detail_miaoshu_star1_iv, 19);
        sViewsWithIds.put(R.id.person_detail_miaoshu_star2_iv, 20);
        sViewsWithIds.put(R.id.person_detail_miaoshu_star3_iv, 21);
        sViewsWithIds.put(R.id.person_detail_miaoshu_star4_iv, 22);
        sViewsWithIds.put(R.id.person_detail_miaoshu_star5_iv, 23);
        sViewsWithIds.put(R.id.person_detail_zhuanye_tv, 24);
        sViewsWithIds.put(R.id.person_detail_zhuanye_star1_iv, 25);
        sViewsWithIds.put(R.id.person_detail_zhuanye_star2_iv, 26);
        sViewsWithIds.put(R.id.person_detail_zhuanye_star3_iv, 27);
        sViewsWithIds.put(R.id.person_detail_zhuanye_star4_iv, 28);
        sViewsWithIds.put(R.id.person_detail_zhuanye_star5_iv, 29);
        sViewsWithIds.put(R.id.person_detail_keywprd_tv, 30);
        sViewsWithIds.put(R.id.person_detail_data_show_ll, 31);
        sViewsWithIds.put(R.id.notice_rv, 32);
        sViewsWithIds.put(R.id.moredynamic_ll, 33);
        sViewsWithIds.put(R.id.dynamic_gv, 34);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * mapBindings returns an array of this size, indexed by slot, which the private constructor
     * then reads.
     */
    public ActivityPersonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: the root plus 34 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's alphabetical order, so slot numbers jump around. dynamicGv is
     * third but reads slot 34, evaluateStar reads slot 14 as a CustomRatingBar, and the two star
     * rows read slots 19 to 23 and 25 to 29 in order.
     */
    private ActivityPersonDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[2]
            , (CustomGridView) bindings[34]
            , (CustomRatingBar) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[33]
            , (RecyclerView) bindings[32]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[30]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (ImageView) bindings[25]
            , (ImageView) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        // Slot 0 is the root itself cast to LinearLayout, so the layout's top element has to be a
        // LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after the fields and the root tag are set, so the rebind it requests sees a
        // finished binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; it replaces the all-ones value the
                // field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags, and again after each
            // invalidateAll.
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

    /**
     * Always false: with zero local fields no observable is registered, so no change can dirty
     * this binding.
     */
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
