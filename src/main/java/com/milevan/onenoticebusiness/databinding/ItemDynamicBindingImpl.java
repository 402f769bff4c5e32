/*
 * Maps the inflated item_dynamic tree into the seven base fields and keeps one view,
 * dynamicFollownumIv, in step with the bean. Two dirty bits drive the updates: setBean stores the
 * bean and sets 0x1, invalidateAll sets 0x2, and each of them asks for a rebind. executeBindings
 * later takes and clears the bits under the lock and, if any bit was set, reads bean.like to
 * choose the heart drawable. The other six views are only looked up and are never written here.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public class ItemDynamicBindingImpl extends ItemDynamicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slots 1 to 1 are the views found by their binding_N tags;
        // the ids below take slots 2 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamic_iv, 2);
        sViewsWithIds.put(R.id.dynamic_title_tv, 3);
        sViewsWithIds.put(R.id.dynamic_head_iv, 4);
        sViewsWithIds.put(R.id.dynamic_nickname_tv, 5);
        sViewsWithIds.put(R.id.dynamic_vip_iv, 6);
        sViewsWithIds.put(R.id.dynamic_identity_iv, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus 7 bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // dynamicFollownumIv is slot 1 and is found through its binding tag rather than an id in
        // sViewsWithIds; the other six views follow the numbers there, in parameter order rather
        // than slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Its lookup tag is cleared once the view has been mapped.
        this.dynamicFollownumIv.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the only variable id this binding knows; any other id leaves the bean untouched and
        // returns false.
        if (2 == variableId) {
            setBean((com.milevan.onenoticebusiness.bean.BaseDynamicBean.DataBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable com.milevan.onenoticebusiness.bean.BaseDynamicBean.DataBean bean) {
        this.mBean = bean;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so a bean set before the first pass gives
            // 0x3 and is still handled in a single pass.
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners are told about id 2, the same id that setVariable accepts.
        notifyPropertyChanged(2);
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
            // The bits are read and zeroed together under the lock, so a setBean that races with
            // this pass sets its bit again and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mBean is read after the lock is released, so a bean stored in between can be drawn in
        // this pass and then drawn again in the next.
        com.milevan.onenoticebusiness.bean.BaseDynamicBean.DataBean bean = mBean;
        int beanLike = 0;
        Drawable likeDrawable = null;

        // Runs when bean changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean, beanLike stays 0 and the view falls back to the unliked
                // drawable.
                if (bean != null) {
                    beanLike = bean.like;
                }
                // like 0 shows the empty heart, any other value the liked icon
                likeDrawable = AppCompatResources.getDrawable(dynamicFollownumIv.getContext(),
                    beanLike == 0 ? R.mipmap.heart_no_icon : R.mipmap.already_zan);
        }
        // This uses the same mask as above, so the drawable is only applied on a pass that also
        // computed it; a pass with no bits set leaves the image unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.dynamicFollownumIv, likeDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
