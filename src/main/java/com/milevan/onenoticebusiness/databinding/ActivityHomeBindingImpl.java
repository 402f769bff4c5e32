/*
 * Implements the home-screen binding, which turns the bound HomeActivity's current tab index into
 * highlight state for each tab. Calling setAct, or setVariable with id 1, stores the activity,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. When the runtime
 * later runs executeBindings, it snapshots and clears the flags under the lock, then compares
 * currentIndex with each tab's index constant. Each of the four tabs then gets either the
 * highlighted drawable and color or the plain ones. Flag access is synchronized on the binding,
 * but the view writes happen outside the lock.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed here, in slots 9 to 17. Slot 0 is the
        // root, and slots 1 to 8 are the tab image and label views, which mapBindings fills from
        // their binding tags.
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.middle_image, 10);
        sViewsWithIds.put(R.id.home_image_play, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.one_layout_view, 13);
        sViewsWithIds.put(R.id.two_layout_view, 14);
        sViewsWithIds.put(R.id.three_layout_view, 15);
        sViewsWithIds.put(R.id.unread_msg_point, 16);
        sViewsWithIds.put(R.id.four_layout_view, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            );
        // The eight expression-bound views and the root were located by their tags during mapping,
        // and those tags are cleared here once the views are held in fields.
        this.fourImageView.setTag(null);
        this.fourTextView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oneImageView.setTag(null);
        this.oneTextView.setTag(null);
        this.threeImageView.setTag(null);
        this.threeTextView.setTag(null);
        this.twoImageView.setTag(null);
        this.twoTextView.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings applies the tab state even if setAct is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks every expression as stale. Together with 0x1 from setAct, both
                // bits fall under the 0x3 mask that executeBindings checks.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the act variable, the same id that setAct passes to notifyPropertyChanged. Any
        // other id returns false, and a value of another type makes the cast throw.
        if (1 == variableId)
        {
            setAct((HomeActivity) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAct(@Nullable HomeActivity act) {
        this.mAct = act;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit from invalidateAll, so neither request is lost
            // before the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding that act changed, then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a setAct made during this
            // pass sets fresh bits and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeActivity act = mAct;
        int actMINE_INDEX = 0;
        int actCurrentIndex = 0;
        int actMSG_INDEX = 0;
        int actREN_INDEX = 0;
        int actHOME_INDEX = 0;
        boolean actCurrentIndexActMINE_INDEX = false;
        boolean actCurrentIndexActMSG_INDEX = false;
        boolean actCurrentIndexActREN_INDEX = false;
        boolean actCurrentIndexActHOME_INDEX = false;
        int fourTextViewColor = 0;
        int threeTextViewColor = 0;
        int twoTextViewColor = 0;
        int oneTextViewColor = 0;
        Drawable fourImageViewDrawable = null;
        Drawable threeImageViewDrawable = null;
        Drawable twoImageViewDrawable = null;
        Drawable oneImageViewDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // If act is null, all five ints stay 0, so every comparison below is 0 == 0 and
                // every tab is drawn highlighted.
                if (act != null) {
                    actMINE_INDEX = act.MINE_INDEX;
                    actCurrentIndex = act.currentIndex;
                    actMSG_INDEX = act.MSG_INDEX;
                    actREN_INDEX = act.REN_INDEX;
                    actHOME_INDEX = act.HOME_INDEX;
                }

                // each tab is highlighted when it is the current one
                actCurrentIndexActMINE_INDEX = (actCurrentIndex) == (actMINE_INDEX);
                actCurrentIndexActMSG_INDEX = (actCurrentIndex) == (actMSG_INDEX);
                actCurrentIndexActREN_INDEX = (actCurrentIndex) == (actREN_INDEX);
                actCurrentIndexActHOME_INDEX = (actCurrentIndex) == (actHOME_INDEX);
            // Bits from 0x4 upward record locally which branch each comparison took. The view
            // writes below are gated only by the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(actCurrentIndexActMINE_INDEX) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(actCurrentIndexActMSG_INDEX) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(actCurrentIndexActREN_INDEX) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(actCurrentIndexActHOME_INDEX) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // Tab four follows MINE_INDEX, three follows MSG_INDEX, two follows REN_INDEX and
                // one follows HOME_INDEX. For example, if currentIndex equals MSG_INDEX and none
                // of the other three constants, tab three gets three_home_yes and
                // color_home_textview, while tabs one, two and four get their _no drawables and
                // color_home_textview2.
                fourTextViewColor = (actCurrentIndexActMINE_INDEX
                    ? getColorFromResource(fourTextView, R.color.color_home_textview)
                    : getColorFromResource(fourTextView, R.color.color_home_textview2));
                // Drawables are loaded through AppCompatResources so that vector drawables also
                // resolve on older platform versions.
                fourImageViewDrawable = AppCompatResources.getDrawable(fourImageView.getContext(), actCurrentIndexActMINE_INDEX ? R.drawable.four_home_yes : R.drawable.four_home_no);
                threeImageViewDrawable = AppCompatResources.getDrawable(threeImageView.getContext(), actCurrentIndexActMSG_INDEX ? R.drawable.three_home_yes : R.drawable.three_home_no);
                threeTextViewColor = (actCurrentIndexActMSG_INDEX
                    ? getColorFromResource(threeTextView, R.color.color_home_textview)
                    : getColorFromResource(threeTextView, R.color.color_home_textview2));
                twoImageViewDrawable = AppCompatResources.getDrawable(twoImageView.getContext(), actCurrentIndexActREN_INDEX ? R.drawable.two_home_yes : R.drawable.two_home_no);
                twoTextViewColor = (actCurrentIndexActREN_INDEX
                    ? getColorFromResource(twoTextView, R.color.color_home_textview)
                    : getColorFromResource(twoTextView, R.color.color_home_textview2));
                oneTextViewColor = (actCurrentIndexActHOME_INDEX
                    ? getColorFromResource(oneTextView, R.color.color_home_textview)
                    : getColorFromResource(oneTextView, R.color.color_home_textview2));
                oneImageViewDrawable = AppCompatResources.getDrawable(oneImageView.getContext(), actCurrentIndexActHOME_INDEX ? R.drawable.one_home_yes : R.drawable.one_home_no);
        }
        // Uses the same 0x3 test as the block above, so the values written here were computed
        // during this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image views are TextViews whose background, not an image source, carries the tab
            // drawable, while the label views change only their text color.
            ViewBindingAdapter.setBackground(this.fourImageView, fourImageViewDrawable);
            this.fourTextView.setTextColor(fourTextViewColor);
            ViewBindingAdapter.setBackground(this.oneImageView, oneImageViewDrawable);
            this.oneTextView.setTextColor(oneTextViewColor);
            ViewBindingAdapter.setBackground(this.threeImageView, threeImageViewDrawable);
            this.threeTextView.setTextColor(threeTextViewColor);
            ViewBindingAdapter.setBackground(this.twoImageView, twoImageViewDrawable);
            this.twoTextView.setTextColor(twoTextViewColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
