/*
 * Binds one hot-picture list row. It reads the counts, text and flags from the row item's bean,
 * writes them into the row's views, and puts the item's click listener on the row and on four
 * inner views. setItem or setVariable marks bit 0x1 of mDirtyFlags and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears those bits under the object
 * lock and, if either was set, recomputes every value and writes them all at once. One
 * OnClickListenerImpl is kept across rebinds and shared by all five clickable views.
 */
package com.milevan.onenoticebusiness.databinding;

import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.HotProductionBean;

public class ItemHotPicBindingImpl extends ItemHotPicBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts five views at slots 17 to 21 of the 22-slot bindings array, found by their view id; the
     * other slots are filled from the tags set on the layout's views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mine_head_iv, 17);
        sViewsWithIds.put(R.id.pinfo_ll, 18);
        sViewsWithIds.put(R.id.pic_line, 19);
        sViewsWithIds.put(R.id.hot_fragment_gv, 20);
        sViewsWithIds.put(R.id.mine_time_tv, 21);
    }
    // variables
    private OnClickListenerImpl mItemOnClickListenerOnClickAndroidViewViewOnClickListener;

    /**
     * Resolves all 22 bound views under root in one pass and hands the array to the private
     * constructor.
     */
    public ItemHotPicBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemHotPicBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or construction throws
        // ClassCastException, and the order must follow ItemHotPicBinding's constructor
        // parameters; the 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (com.milevan.onenoticebusiness.ui.view.CustomGridView) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[10]
            );
        // Clears the tag each tagged view carried for mapBindings; the five views found by id in
        // sViewsWithIds are not touched.
        this.collectIcon.setTag(null);
        this.hotPicLayout.setTag(null);
        this.mineAttentBIv.setTag(null);
        this.mineCollectionBLl.setTag(null);
        this.mineCollectionnumTv.setTag(null);
        this.mineDznumTv.setTag(null);
        this.mineFollowBLl.setTag(null);
        this.mineFollownumTv.setTag(null);
        this.mineHeightandweightTv.setTag(null);
        this.mineHotIv.setTag(null);
        this.mineJobnameTv.setTag(null);
        this.mineNicknameTv.setTag(null);
        this.mineStyleTv.setTag(null);
        this.mineTitleTv.setTag(null);
        this.mineVIv.setTag(null);
        this.mineWeiguanBLl.setTag(null);
        this.zanIcon.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2 and schedules the first bind,
        // so the row is filled even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, so a pending 0x1 is dropped, which changes nothing
                // because executeBindings treats 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings to clear it.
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
        // Only id 4, the id setItem reports as changed, is accepted; a value that is not a
        // HotPicItem throws ClassCastException, and any other id returns false and leaves state
        // alone.
        if (4 == variableId) {
            setItem((com.milevan.onenoticebusiness.ui.adapter.item.HotPicItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.milevan.onenoticebusiness.ui.adapter.item.HotPicItem Item) {
        // Stored before the dirty bit is set, so the scheduled rebind reads the new item; null is
        // allowed and binds as an empty row.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so a setItem arriving during this bind
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.milevan.onenoticebusiness.ui.adapter.item.HotPicItem item = mItem;
        String title = null;
        String content = null;
        String nickname = null;
        String jobname = null;
        String dznumText = null;
        String collectionnumText = null;
        String follownumText = null;
        String heightAndWeightText = null;
        int hotVisibility = 0;
        int identityVisibility = 0;
        Drawable zanDrawable = null;
        Drawable collectDrawable = null;
        OnClickListenerImpl clickListener = null;

        // Bit 0x1 (new item) or 0x2 (full invalidation) triggers a complete recompute; with
        // neither set this method writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            HotProductionBean bean = null;
            android.view.View.OnClickListener itemOnClickListener = null;
            if (item != null) {
                bean = item.getBean();
                itemOnClickListener = item.getOnClickListener();
            }
            int dznum = 0;
            int like = 0;
            int collectionnum = 0;
            int crown = 0;
            int identity = 0;
            int follownum = 0;
            int collect = 0;
            String height = null;
            String weight = null;
            // A null item or bean leaves every count 0 and every string null, so the row shows 0
            // counts, the empty heart and collect icons, hides both badges and shows "null/null"
            // for height and weight.
            if (bean != null) {
                dznum = bean.dznum;
                like = bean.like;
                collectionnum = bean.collectionnum;
                content = bean.content;
                crown = bean.crown;
                nickname = bean.nickname;
                height = bean.height;
                identity = bean.identity;
                jobname = bean.jobname;
                follownum = bean.follownum;
                weight = bean.weight;
                collect = bean.collect;
                title = bean.title;
            }
            // With no listener the local stays null, so the setOnClickListener calls below remove
            // any listener left from a previous item.
            if (itemOnClickListener != null) {
                // reuse the cached wrapper around the item's listener
                if (mItemOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mItemOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue swaps the target inside the shared wrapper, so views still holding it
                // from the last bind now forward to this item's listener.
                clickListener = mItemOnClickListenerOnClickAndroidViewViewOnClickListener.setValue(itemOnClickListener);
            }
            dznumText = String.valueOf(dznum);
            // like and collect count only 0 as off and any other value as on, whereas crown and
            // identity count only 1 as on, so crown 2 hides the badge.
            boolean notLiked = like == 0;
            collectionnumText = String.valueOf(collectionnum);
            boolean crowned = crown == 1;
            boolean identified = identity == 1;
            follownumText = String.valueOf(follownum);
            boolean notCollected = collect == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= notLiked ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= crowned ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= identified ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= notCollected ? 0x200L : 0x100L;
            }
            // like 0 picks heart_no_icon and like 1 picks already_zan, loaded through the icon's
            // own context.
            zanDrawable = AppCompatResources.getDrawable(this.zanIcon.getContext(),
                    notLiked ? R.drawable.heart_no_icon : R.drawable.already_zan);
            hotVisibility = crowned ? View.VISIBLE : View.GONE;
            // String concatenation, so height "175" and weight "60" give "175/60", and a null side
            // appears as the text null.
            heightAndWeightText = height + "/" + weight;
            identityVisibility = identified ? View.VISIBLE : View.GONE;
            collectDrawable = AppCompatResources.getDrawable(this.collectIcon.getContext(),
                    notCollected ? R.drawable.collect_icon : R.drawable.already_collect);
        }
        // Head image, time text, grid, line and info layout are never written here; everything
        // else is set in this one batch.
        if ((dirtyFlags & 0x3L) != 0) {
            // Both icon drawables are set as view backgrounds, not as image sources.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.collectIcon, collectDrawable);
            this.hotPicLayout.setOnClickListener(clickListener);
            this.mineAttentBIv.setOnClickListener(clickListener);
            this.mineCollectionBLl.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineCollectionnumTv, collectionnumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineDznumTv, dznumText);
            this.mineFollowBLl.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineFollownumTv, follownumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineHeightandweightTv, heightAndWeightText);
            this.mineHotIv.setVisibility(hotVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineJobnameTv, jobname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineNicknameTv, nickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineStyleTv, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mineTitleTv, content);
            this.mineVIv.setVisibility(identityVisibility);
            this.mineWeiguanBLl.setOnClickListener(clickListener);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.zanIcon, zanDrawable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of the forwarded clicks; it is replaced on each bind that has a listener.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value, so callers set no listener rather than a wrapper with
         * nothing to call; otherwise returns this same instance.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, letting the item's listener tell which of the five
            // views was pressed.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
