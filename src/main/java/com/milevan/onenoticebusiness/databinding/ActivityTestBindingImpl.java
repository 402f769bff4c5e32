/*
 * Concrete binding for the test layout that turns the user bean into a nickname text and two badge
 * visibilities. The constructor collects five views, four through their layout tags and one
 * through R.id.cancle_btn, then invalidates everything. setUser, or setVariable with id 5, stores
 * the bean, sets dirty bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings snapshots and clears the flags under the lock and reads mUser once. It computes
 * the three values and writes them to the tagged views only if one of those bits was set.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only cancle_btn is found by id; slots 1 to 3 are filled from their tags during mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 3 are the views found by their binding_N tags;
        // the ids below take slots 4 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancle_btn, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1 receives the nickname, and mboundView2 and mboundView3 receive the identity and
     * crown visibilities.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;

    /**
     * Five slots: the root, three tagged views and the id-mapped cancleBtn in slot 4.
     */
    public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus 4 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match the slots: bindings[4] is cancleBtn, and indexes 0 to 3 go to the
     * private views below.
     */
    private ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Each tagged view has its tag cleared once captured, so the tags no longer mark it for
        // mapping.
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 5, the user variable, is accepted; other ids return false and change nothing. A
     * value that is not a DataBean makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setUser((com.milevan.onenoticebusiness.model.AttentionModel.DataBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.milevan.onenoticebusiness.model.AttentionModel.DataBean user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the local field count is 0, so nothing ever
     * triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setUser arriving during the
        // pass sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three values in this pass come from the same bean even if setUser runs
        // concurrently.
        com.milevan.onenoticebusiness.model.AttentionModel.DataBean user = mUser;
        String userNickname = null;
        // These defaults are what a null user produces: no nickname and both badges GONE.
        int identityVisibility = View.GONE;
        int crownVisibility = View.GONE;

        // Runs when user changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    userNickname = user.nickname;
                    // identity 1 shows the identity badge, crown 1 the crown badge.
                    identityVisibility = user.identity == 1 ? View.VISIBLE : View.GONE;
                    crownVisibility = user.crown == 1 ? View.VISIBLE : View.GONE;
                }
        }
        // Views are touched only when a bit in 0x3 is set. Example: after invalidateAll with a
        // null user, flags are 0x2, so the text is cleared and both images are hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userNickname);
            this.mboundView2.setVisibility(identityVisibility);
            this.mboundView3.setVisibility(crownVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
