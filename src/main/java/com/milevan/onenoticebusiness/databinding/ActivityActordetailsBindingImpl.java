/*
 * Binds the actor details screen layout to a set of typed view fields. A static table gives each
 * of the 68 id'd views a slot in an array, the library fills that array from the inflated tree,
 * and the private constructor hands the views to the superclass. The layout has no binding
 * expressions or variables, so the dirty-flag cycle only records that a bind is pending:
 * invalidateAll sets a flag and schedules a rebind, and executeBindings clears it without touching
 * any view. The constructor must call invalidateAll last, once every view field and the root tag
 * are in place.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;

public class ActivityActordetailsBindingImpl extends ActivityActordetailsBinding  {

    /**
     * There are no included layouts, so this stays null and mapBindings looks for none.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots start at 1 because slot 0 holds the root LinearLayout, which has no entry here; the
     * highest slot, 68, fixes the array size of 69 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    // maps each view id to its index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots must stay unique and contiguous. A new id'd view in the layout needs a put with
        // the next slot (69), a larger count in the public constructor, and a new cast in the
        // superclass call.
        sViewsWithIds.put(R.id.back_ll, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.share_iv, 3);
        sViewsWithIds.put(R.id.scrollview, 4);
        sViewsWithIds.put(R.id.actor_detail_head1_iv, 5);
        sViewsWithIds.put(R.id.actor_detail_head2_iv, 6);
        sViewsWithIds.put(R.id.actor_detail_head3_iv, 7);
        sViewsWithIds.put(R.id.actor_detail_vip_ll, 8);
        sViewsWithIds.put(R.id.actor_detail_no_vip_ll, 9);
        sViewsWithIds.put(R.id.actor_detail_head4_iv, 10);
        sViewsWithIds.put(R.id.actor_detail_head5_iv, 11);
        sViewsWithIds.put(R.id.actor_detail_head6_iv, 12);
        sViewsWithIds.put(R.id.actor_detail_more_product_tv, 13);
        sViewsWithIds.put(R.id.actor_detail_video_fl, 14);
        sViewsWithIds.put(R.id.actor_detail_video_iv, 15);
        sViewsWithIds.put(R.id.actor_detail_product_gv, 16);
        sViewsWithIds.put(R.id.actor_detail_product_describe_tv, 17);
        sViewsWithIds.put(R.id.actor_detail_product_time_tv, 18);
        sViewsWithIds.put(R.id.actor_detail_data_ll, 19);
        sViewsWithIds.put(R.id.actor_detail_intention_ll, 20);
        sViewsWithIds.put(R.id.actor_detail_evaluate_ll, 21);
        sViewsWithIds.put(R.id.actor_detail_pingjia_tv, 22);
        sViewsWithIds.put(R.id.actor_detail_data_show_ll, 23);
        sViewsWithIds.put(R.id.actor_detail_height_data_tv, 24);
        sViewsWithIds.put(R.id.actor_detail_weight_data_tv, 25);
        sViewsWithIds.put(R.id.actor_detail_shoesize_data_tv, 26);
        sViewsWithIds.put(R.id.actor_detail_circumn_data_tv, 27);
        sViewsWithIds.put(R.id.actor_detail_waist_data_tv, 28);
        sViewsWithIds.put(R.id.actor_detail_hip_data_tv, 29);
        sViewsWithIds.put(R.id.actor_detail_style_data_tv, 30);
        sViewsWithIds.put(R.id.actor_detail_body_data_tv, 31);
        sViewsWithIds.put(R.id.actor_detail_temp_data_tv, 32);
        sViewsWithIds.put(R.id.actor_detail_intention_show_ll, 33);
        sViewsWithIds.put(R.id.actor_detail_intstyle_tv, 34);
        sViewsWithIds.put(R.id.actor_detail_intjob_tv, 35);
        sViewsWithIds.put(R.id.actor_detail_intsite_tv, 36);
        sViewsWithIds.put(R.id.actor_detail_int_jobdec_tv, 37);
        sViewsWithIds.put(R.id.actor_detail_evaluate_show_ll, 38);
        sViewsWithIds.put(R.id.actor_detail_tonggao_tv, 39);
        sViewsWithIds.put(R.id.actor_detail_zonghepingjia_tv, 40);
        sViewsWithIds.put(R.id.star1_iv, 41);
        sViewsWithIds.put(R.id.star2_iv, 42);
        sViewsWithIds.put(R.id.star3_iv, 43);
        sViewsWithIds.put(R.id.star4_iv, 44);
        sViewsWithIds.put(R.id.star5_iv, 45);
        sViewsWithIds.put(R.id.actor_detail_pipei_tv, 46);
        sViewsWithIds.put(R.id.actor_detail_pipei_star1_iv, 47);
        sViewsWithIds.put(R.id.actor_detail_pipei_star2_iv, 48);
        sViewsWithIds.put(R.id.actor_detail_pipei_star3_iv, 49);
        sViewsWithIds.put(R.id.actor_detail_pipei_star4_iv, 50);
        sViewsWithIds.put(R.id.actor_detail_pipei_star5_iv, 51);
        sViewsWithIds.put(R.id.actor_detail_zhuanye_tv, 52);
        sViewsWithIds.put(R.id.actor_detail_zhuanye_star1_iv, 53);
        sViewsWithIds.put(R.id.actor_detail_zhuanye_star2_iv, 54);
        sViewsWithIds.put(R.id.actor_detail_zhuanye_star3_iv, 55);
        sViewsWithIds.put(R.id.actor_detail_zhuanye_star4_iv, 56);
        sViewsWithIds.put(R.id.actor_detail_zhuanye_star5_iv, 57);
        sViewsWithIds.put(R.id.actor_detail_keyword_tv, 58);
        sViewsWithIds.put(R.id.actor_detail_dynamic_gv, 59);
        sViewsWithIds.put(R.id.actordetails_moredynamic_ll, 60);
        sViewsWithIds.put(R.id.actor_detail_nickname_tv, 61);
        sViewsWithIds.put(R.id.actor_detail_identity_iv, 62);
        sViewsWithIds.put(R.id.actor_detail_crown_iv, 63);
        sViewsWithIds.put(R.id.info_ll, 64);
        sViewsWithIds.put(R.id.actor_detail_height_tv, 65);
        sViewsWithIds.put(R.id.ren_detail_line, 66);
        sViewsWithIds.put(R.id.actor_detail_job_tv, 67);
        sViewsWithIds.put(R.id.actor_detail_attent_iv, 68);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * mapBindings walks root and fills a 69-element array by these ids, so the count must be one
     * more than the largest slot in the table.
     */
    public ActivityActordetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument casts one slot to the view class it has in the layout. The order follows the
     * superclass constructor's parameters, not the slot numbers, so slot 68 comes first. If a
     * view's type changes in the layout, its cast throws ClassCastException here. The 0 means no
     * observable fields are tracked.
     */
    private ActivityActordetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[68]
            , (TextView) bindings[31]
            , (TextView) bindings[27]
            , (ImageView) bindings[63]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[23]
            , (CustomGridView) bindings[59]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[38]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (TextView) bindings[24]
            , (TextView) bindings[65]
            , (TextView) bindings[29]
            , (ImageView) bindings[62]
            , (TextView) bindings[37]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[33]
            , (TextView) bindings[35]
            , (TextView) bindings[36]
            , (TextView) bindings[34]
            , (TextView) bindings[67]
            , (TextView) bindings[58]
            , (TextView) bindings[13]
            , (TextView) bindings[61]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[22]
            , (ImageView) bindings[47]
            , (ImageView) bindings[48]
            , (ImageView) bindings[49]
            , (ImageView) bindings[50]
            , (ImageView) bindings[51]
            , (TextView) bindings[46]
            , (TextView) bindings[17]
            , (CustomGridView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[26]
            , (TextView) bindings[30]
            , (TextView) bindings[32]
            , (TextView) bindings[39]
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[28]
            , (TextView) bindings[25]
            , (ImageView) bindings[53]
            , (ImageView) bindings[54]
            , (ImageView) bindings[55]
            , (ImageView) bindings[56]
            , (ImageView) bindings[57]
            , (TextView) bindings[52]
            , (TextView) bindings[40]
            , (LinearLayout) bindings[60]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[64]
            , (View) bindings[66]
            , (ScrollView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[41]
            , (ImageView) bindings[42]
            , (ImageView) bindings[43]
            , (ImageView) bindings[44]
            , (ImageView) bindings[45]
            , (TextView) bindings[2]
            );
        // Slot 0 is the root view itself, which the subclass keeps privately because the
        // superclass has no field for it; its tag is cleared once mapping is done.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind sees a complete object. It
        // also replaces the all-ones initial flags, set just after super returned, with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x1 rather than or-ing it in marks the single bit this binding uses.
        // requestRebind runs outside the lock, so the monitor is not held while the rebind is
        // scheduled.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This stays true from construction until executeBindings next runs, because only
        // executeBindings sets the flags back to 0.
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
        // This only resets the flags under the lock. With no expressions in the layout there are
        // no view values to compute or set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
