/*
 * Keeps three TextViews' colours in step with homefg.index. setHomefg stores the fragment, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock, reads the index, and gives color_home_textview to the TextView
 * at that position and color_home_textview2 to the other two. The four views with ids go to the
 * superclass. The three TextViews are found through their binding_N tags and stay private here.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 3 are the views found by their binding_N tags;
        // the ids below take slots 4 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actor_rl, 4);
        sViewsWithIds.put(R.id.hot_rl, 5);
        sViewsWithIds.put(R.id.dynamic_rl, 6);
        sViewsWithIds.put(R.id.fragment_home_vp, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1, mboundView2 and mboundView3 are the TextViews compared with index 0, 1 and 2 in
     * executeBindings.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus 7 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are read in the superclass's order, as 4, 6, 7, 5; slots 1 to 3 are kept here instead.
     */
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (ViewPager) bindings[7]
            , (RelativeLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // This runs after all four setTag(null) calls, so the binding_N tags are gone before the
        // binding is stored on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any earlier 0x1, but the 0x3 mask in executeBindings
                // treats 0x2 alone as a full recompute, so nothing is lost.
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
        // 3 is the id that setHomefg itself passes to notifyPropertyChanged. A value that is
        // neither null nor a HomeFragment throws ClassCastException at the cast.
        if (3 == variableId) {
            setHomefg((com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomefg(@Nullable com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment homefg) {
        this.mHomefg = homefg;
        synchronized(this) {
            // Using |= keeps a pending 0x2 from invalidateAll, so a full rebind that is already
            // scheduled is not reduced.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setHomefg that arrives while the
        // views are being updated sets a fresh bit and schedules another pass, instead of being
        // wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three colours are computed from the same homefg even if
        // it is replaced during this pass.
        com.milevan.onenoticebusiness.ui.fragment.home.HomeFragment homefg = mHomefg;
        int homefgIndex = 0;
        int actorColor = 0;
        int hotColor = 0;
        int dynamicColor = 0;

        // Runs when homefg changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // With homefg null the index stays 0, so the first tab shows as selected.
                if (homefg != null) {
                    homefgIndex = homefg.index;
                }
                // the tab of the current page is highlighted
                actorColor = homefgIndex == 0
                    ? getColorFromResource(mboundView1, R.color.color_home_textview)
                    : getColorFromResource(mboundView1, R.color.color_home_textview2);
                // For example, index 1 gives mboundView2 color_home_textview and gives mboundView1
                // and mboundView3 color_home_textview2. An index outside 0 to 2 leaves all three
                // at color_home_textview2.
                hotColor = homefgIndex == 1
                    ? getColorFromResource(mboundView2, R.color.color_home_textview)
                    : getColorFromResource(mboundView2, R.color.color_home_textview2);
                dynamicColor = homefgIndex == 2
                    ? getColorFromResource(mboundView3, R.color.color_home_textview)
                    : getColorFromResource(mboundView3, R.color.color_home_textview2);
        }
        // This uses the same mask as the block above, so the views change only when fresh colours
        // were computed there.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setTextColor(actorColor);
            this.mboundView2.setTextColor(hotColor);
            this.mboundView3.setTextColor(dynamicColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
