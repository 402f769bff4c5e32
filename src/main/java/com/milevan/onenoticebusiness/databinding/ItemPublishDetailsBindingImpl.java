/*
 * Binds one PublishListItem to a list-row layout that shows an activity's details, a strip of six
 * step icons and a set of panels and buttons chosen by the activity's integer status. setItem or
 * invalidateAll marks the binding dirty under a lock and asks for a rebind. executeBindings later
 * takes a snapshot of the dirty words and clears them, reads the item's bean once, derives texts,
 * colours, drawables and visibilities, and writes them all to the views in one batch. Inside that
 * pass, the local copies of the dirty words also act as scratch space: each condition ORs in
 * branch markers, and later steps test those markers. Every clickable view gets the same wrapper
 * around the item's own click listener.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.ui.adapter.item.PublishListItem;

public class ItemPublishDetailsBindingImpl extends ItemPublishDetailsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No layouts are included, so sIncludes stays null. This table maps view ids to
        // bindings-array slots 44 to 51, which mapBindings fills for views that carry an id but no
        // binding expression. The constructor passes each of these slots to a superclass field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tag_ly, 44);
        sViewsWithIds.put(R.id.time_ll, 45);
        sViewsWithIds.put(R.id.address_ll, 46);
        sViewsWithIds.put(R.id.num_ll, 47);
        sViewsWithIds.put(R.id.aready_qiandao_num, 48);
        sViewsWithIds.put(R.id.qiandao_num_tv, 49);
        sViewsWithIds.put(R.id.count_num_tv, 50);
        sViewsWithIds.put(R.id.show_tv, 51);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These unnamed views are reachable only through these fields. mboundView11 to mboundView15
     * receive the step-label colours, mboundView9 the status text and background, and
     * mboundView28, mboundView35 and mboundView43 receive visibilities.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.RelativeLayout mboundView28;
    @NonNull
    private final android.widget.RelativeLayout mboundView35;
    @NonNull
    private final android.view.View mboundView43;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListenerImpl mItemOnClickListenerOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and fills a 52-slot array with the tagged views and the
     * id-only views listed in sViewsWithIds. The private constructor then takes the views out of
     * their slots.
     */
    public ItemPublishDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the typed slots to the superclass fields and keeps the unnamed slots in the
     * mboundView fields. Because the constructor ends by calling invalidateAll, the first bind
     * fills every view even before setItem is called. In that case status counts as 0 and all
     * click listeners are null.
     */
    private ItemPublishDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ListView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[30]
            );
        // Clears the tag that the data-binding layout placed on each bound view to mark it. After
        // this, the views are held only through the fields.
        this.activiDetailArtistnameTv.setTag(null);
        this.activiDetailDetailedTv.setTag(null);
        this.activiDetailHourlyTv.setTag(null);
        this.activiDetailNumberTv.setTag(null);
        this.activiDetailTimeTv.setTag(null);
        this.activiDetailTitleTv.setTag(null);
        this.activiDetailTypenameTv.setTag(null);
        this.allLiuchengLl.setTag(null);
        this.edtIntroBtn.setTag(null);
        this.finishBtn.setTag(null);
        this.itemClickRl.setTag(null);
        this.listview.setTag(null);
        // Slot 0 is the root LinearLayout that this row binding was created for.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView28 = (android.widget.RelativeLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView35 = (android.widget.RelativeLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView43 = (android.view.View) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameBtn.setTag(null);
        this.pingjiaBtn.setTag(null);
        this.pingjiaRl.setTag(null);
        this.pingjiaTv.setTag(null);
        this.qiandaoNumberRl.setTag(null);
        this.qiandaomaRl.setTag(null);
        this.showIv.setTag(null);
        this.showLl.setTag(null);
        this.showTopLl.setTag(null);
        this.status1Iv.setTag(null);
        this.status2Iv.setTag(null);
        this.status3Iv.setTag(null);
        this.status4Iv.setTag(null);
        this.status5Iv.setTag(null);
        this.status6Iv.setTag(null);
        this.stopBtn.setTag(null);
        this.stopBtn2.setTag(null);
        this.stopRl.setTag(null);
        this.wanchengRl.setTag(null);
        this.yaoqingBtn.setTag(null);
        this.yirenmingdanRl.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Until then, both dirty words hold only the bits that
        // invalidateAll sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh. executeBindings tests 0x1 (item changed) and
                // 0x2 together through the mask 0x3, so either one redoes the whole item.
                mDirtyFlags = 0x2L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while either dirty word is nonzero. executeBindings zeroes both words
     * under the same lock, so this turns false as soon as a bind has taken its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the item. Any other id is ignored and reported as false. A non-null
        // variable of another type makes the cast throw ClassCastException.
        if (4 == variableId) {
            setItem((com.milevan.onenoticebusiness.ui.adapter.item.PublishListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item before taking the lock, then marks the binding dirty. requestRebind
     * schedules executeBindings instead of running it now.
     */
    public void setItem(@Nullable com.milevan.onenoticebusiness.ui.adapter.item.PublishListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is the item-changed bit that executeBindings checks through its 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 matches the id that setVariable accepts for the item.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so the switch is empty and a field change never marks the
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Does the whole bind in one pass, keyed on the mask 0x3. If neither setItem (0x1) nor
     * invalidateAll (0x2) marked the binding, every later block is skipped and no view is touched.
     * Within a pass, each condition ORs a pair of marker bits into dirtyFlags or dirtyFlags_1, one
     * bit for each branch. Later blocks test those markers instead of checking the condition
     * again, so the blocks must keep their order.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies and clears both words under the lock. A setItem that arrives during the bind then
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // mItem is read once, after the lock is released. A later setItem affects only the next
        // pass.
        PublishListItem item = mItem;
        ActiviListDataModel itemBean = null;
        android.view.View.OnClickListener itemOnClickListener = null;
        OnClickListenerImpl itemOnClickListenerImpl = null;
        java.lang.String itemBeanHourly = null;
        java.lang.String itemBeanArtistname = null;
        java.lang.String itemBeanTitle = null;
        boolean itemBeanIsAllShow = false;
        // Status stays 0 when there is no bean. Status 0 matches no step, so step 1 shows p3 and
        // steps 2 to 6 show p2. Likewise, evaluation 0 counts as not yet evaluated.
        int itemBeanStatus = 0;
        java.lang.String itemBeanBegintime = null;
        java.lang.String itemBeanRegion = null;
        int itemBeanEvaluation = 0;
        java.lang.String itemBeanTypename = null;
        int itemBeanNumber = 0;
        java.lang.String itemBeanSecuritycode = null;
        java.lang.String hourlyText = null;
        java.lang.String numberText = null;
        java.lang.String securitycodeText = null;
        java.lang.String pingjiaText = null;
        Drawable showIvDrawable = null;
        Drawable pingjiaBtnBackground = null;
        Drawable status1IvBackground = null;
        boolean itemBeanStatus1 = false;
        boolean itemBeanStatus2 = false;
        boolean itemBeanStatus3 = false;
        boolean itemBeanStatus4 = false;
        boolean itemBeanStatus5 = false;
        boolean itemBeanStatus6 = false;
        boolean itemBeanStatus7 = false;
        boolean itemBeanStatusNot2 = false;
        boolean itemBeanStatusNot3 = false;
        boolean itemBeanStatusNot4 = false;
        boolean itemBeanStatusNot5 = false;
        boolean itemBeanNotEvaluated = false;
        int status1TextColor = 0;
        int status2TextColor = 0;
        int status3TextColor = 0;
        int status4TextColor = 0;
        int status5TextColor = 0;
        int pingjiaRlVisibility = 0;
        int status1Visibility = 0;
        int status4Visibility = 0;
        int status5Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // The bean and the click listener come only from a non-null item. A null item
                // leaves both null and every derived value at its default.
                if (item != null) {
                    // read item.bean
                    itemBean = item.getBean();
                    // read item.onClickListener
                    itemOnClickListener = item.getOnClickListener();
                }

                // Copies the public bean fields into locals, so that each field is read once per
                // pass.
                if (itemBean != null) {
                    // read item.bean.hourly
                    itemBeanHourly = itemBean.hourly;
                    // read item.bean.artistname
                    itemBeanArtistname = itemBean.artistname;
                    // read item.bean.title
                    itemBeanTitle = itemBean.title;
                    // read item.bean.isAllShow
                    itemBeanIsAllShow = itemBean.isAllShow;
                    // read item.bean.status
                    itemBeanStatus = itemBean.status;
                    // read item.bean.begintime
                    itemBeanBegintime = itemBean.begintime;
                    // read item.bean.region
                    itemBeanRegion = itemBean.region;
                    // read item.bean.evaluation
                    itemBeanEvaluation = itemBean.evaluation;
                    // read item.bean.typename
                    itemBeanTypename = itemBean.typename;
                    // read item.bean.number
                    itemBeanNumber = itemBean.number;
                    // read item.bean.securitycode
                    itemBeanSecuritycode = itemBean.securitycode;
                }
            if((dirtyFlags & 0x1000000000000L) != 0) {
                if(itemBeanIsAllShow) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemBeanIsAllShow) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }

                // The wrapper is created once and reused on later passes, and setValue swaps in
                // the current target. When the item has no listener, the local stays null, and
                // every clickable view is cleared below.
                if (itemOnClickListener != null) {
                    if (mItemOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        mItemOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    itemOnClickListenerImpl = mItemOnClickListenerOnClickAndroidViewViewOnClickListener.setValue(itemOnClickListener);
                }
                // read String.valueOf(item.bean.hourly)
                hourlyText = String.valueOf(itemBeanHourly);
                // read item.bean.isAllShow ? @drawable/up_arrow : @drawable/bootm_arrow
                showIvDrawable = itemBeanIsAllShow ? AppCompatResources.getDrawable(showIv.getContext(), R.drawable.up_arrow) : AppCompatResources.getDrawable(showIv.getContext(), R.drawable.bootm_arrow);
                // One flag for each status value from 1 to 7. The Not variants are negations that
                // guard the past-or-pending icon choice for steps 2 to 5.
                itemBeanStatus6 = (itemBeanStatus == 6);
                itemBeanStatusNot4 = (itemBeanStatus != 4);
                itemBeanStatus3 = (itemBeanStatus == 3);
                itemBeanStatusNot2 = (itemBeanStatus != 2);
                itemBeanStatus5 = (itemBeanStatus == 5);
                itemBeanStatusNot5 = (itemBeanStatus != 5);
                itemBeanStatus2 = (itemBeanStatus == 2);
                itemBeanStatus7 = (itemBeanStatus == 7);
                itemBeanStatusNot3 = (itemBeanStatus != 3);
                itemBeanStatus4 = (itemBeanStatus == 4);
                itemBeanStatus1 = (itemBeanStatus == 1);
                // Evaluation 0 means not yet evaluated. The button then shows 合作评价 on ming_bg. Any
                // other value shows 已评价 on ming_gray_bg.
                itemBeanNotEvaluated = (itemBeanEvaluation == 0);
                // read String.valueOf(item.bean.number)
                numberText = String.valueOf(itemBeanNumber);
                // read String.valueOf(item.bean.securitycode)
                securitycodeText = String.valueOf(itemBeanSecuritycode);
                // Each of these blocks records which branch a flag took. Later steps are gated by
                // these markers: 0x200000 (status not 4), 0x800000000000000 (status not 2),
                // 0x8000000000000000 (status not 5), dirtyFlags_1 0x80 (status not 3) and
                // 0x1000000 (status not 7).
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus6) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatusNot4) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus3) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags_1 |= 0x2L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags_1 |= 0x1L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatusNot2) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus5) {
                            dirtyFlags |= 0x80000000000000L;
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatusNot5) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus2) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus7) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatusNot3) {
                            dirtyFlags_1 |= 0x80L;
                    }
                    else {
                            dirtyFlags_1 |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus4) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus1) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000000000L;
                            dirtyFlags_1 |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000000000L;
                            dirtyFlags_1 |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanNotEvaluated) {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }

                // pingjiaRl shows only at status 6. Step labels 1 to 5 (mboundView11 to
                // mboundView15) use select_text3 when the status equals their step and
                // color_text_detail otherwise. Example: status 3 colours only mboundView13 and
                // hides the panels for statuses 1, 4, 5 and 6.
                pingjiaRlVisibility = itemBeanStatus6 ? View.VISIBLE : View.GONE;
                status3TextColor = itemBeanStatus3 ? getColorFromResource(mboundView13, R.color.select_text3) : getColorFromResource(mboundView13, R.color.color_text_detail);
                status5TextColor = itemBeanStatus5 ? getColorFromResource(mboundView15, R.color.select_text3) : getColorFromResource(mboundView15, R.color.color_text_detail);
                status5Visibility = itemBeanStatus5 ? View.VISIBLE : View.GONE;
                status2TextColor = itemBeanStatus2 ? getColorFromResource(mboundView12, R.color.select_text3) : getColorFromResource(mboundView12, R.color.color_text_detail);
                status4Visibility = itemBeanStatus4 ? View.VISIBLE : View.GONE;
                status4TextColor = itemBeanStatus4 ? getColorFromResource(mboundView14, R.color.select_text3) : getColorFromResource(mboundView14, R.color.color_text_detail);
                status1TextColor = itemBeanStatus1 ? getColorFromResource(mboundView11, R.color.select_text3) : getColorFromResource(mboundView11, R.color.color_text_detail);
                // Step 1's icon has only two states: p1 at status 1, and p3 for any other status,
                // including 0.
                status1IvBackground = itemBeanStatus1 ? AppCompatResources.getDrawable(status1Iv.getContext(), R.drawable.p1) : AppCompatResources.getDrawable(status1Iv.getContext(), R.drawable.p3);
                status1Visibility = itemBeanStatus1 ? View.VISIBLE : View.GONE;
                pingjiaText = itemBeanNotEvaluated ? "合作评价" : "已评价";
                pingjiaBtnBackground = itemBeanNotEvaluated ? AppCompatResources.getDrawable(pingjiaBtn.getContext(), R.drawable.ming_bg) : AppCompatResources.getDrawable(pingjiaBtn.getContext(), R.drawable.ming_gray_bg);
        }
        // status 9 (and, below, status 7) shows the stopped state
        boolean itemStopped = (dirtyFlags & 0x1000000L) != 0 && itemBeanStatus == 9;
        boolean itemBeanStatus2Or3 = false;
        boolean itemBeanStatus6Or7 = false;
        int yirenmingdanRlVisibility = 0;
        // Statuses 2 and 3 show yirenmingdanRl. Marker 0x10000000000, meaning the status is
        // neither 6 nor 7, is what lets status 8 join the evaluated range further down.
        if ((dirtyFlags & 0x3L) != 0) {
                itemBeanStatus2Or3 = itemBeanStatus2 || itemBeanStatus3;
                itemBeanStatus6Or7 = itemBeanStatus6 || itemBeanStatus7;
                if(itemBeanStatus2Or3) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus6Or7) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemBeanStatus2Or3) {
                            dirtyFlags_1 |= 0x800L;
                    }
                    else {
                            dirtyFlags_1 |= 0x400L;
                    }
                }
                yirenmingdanRlVisibility = itemBeanStatus2Or3 ? View.VISIBLE : View.GONE;
        }
        Drawable status4IvBackground = null;
        // Runs only when the status is not 4 (marker 0x200000). Step 4's icon is p3 once the
        // status has passed 4 and p2 before that. Status 4 itself leaves this null and gets p1
        // further down. Example: status 6 gives p3, status 2 gives p2.
        if ((dirtyFlags & 0x200000L) != 0) {
                boolean itemBeanStatusAbove4 = itemBeanStatus > 4;
                if(itemBeanStatusAbove4) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                status4IvBackground = itemBeanStatusAbove4 ? AppCompatResources.getDrawable(status4Iv.getContext(), R.drawable.p3) : AppCompatResources.getDrawable(status4Iv.getContext(), R.drawable.p2);
        }
        Drawable status2IvBackground = null;
        // Same rule for step 2, gated on status not 2: p3 above 2 and p2 below. Status 2 gets p1
        // further down.
        if ((dirtyFlags & 0x800000000000000L) != 0) {
                boolean itemBeanStatusAbove2 = itemBeanStatus > 2;
                if(itemBeanStatusAbove2) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
                status2IvBackground = itemBeanStatusAbove2 ? AppCompatResources.getDrawable(status2Iv.getContext(), R.drawable.p3) : AppCompatResources.getDrawable(status2Iv.getContext(), R.drawable.p2);
        }
        Drawable status5IvBackground = null;
        // Same rule for step 5, gated on status not 5: p3 above 5 and p2 below. Status 5 gets p1
        // further down.
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
                boolean itemBeanStatusAbove5 = itemBeanStatus > 5;
                if((dirtyFlags & 0x4000000000L) != 0) {
                    if(itemBeanStatusAbove5) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(itemBeanStatusAbove5) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x8000000000000000L) != 0) {
                    if(itemBeanStatusAbove5) {
                            dirtyFlags_1 |= 0x2000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1000L;
                    }
                }
                status5IvBackground = itemBeanStatusAbove5 ? AppCompatResources.getDrawable(status5Iv.getContext(), R.drawable.p3) : AppCompatResources.getDrawable(status5Iv.getContext(), R.drawable.p2);
        }
        Drawable status3IvBackground = null;
        // Same rule for step 3, gated on the dirtyFlags_1 marker for status not 3: p3 above 3 and
        // p2 below.
        if ((dirtyFlags_1 & 0x80L) != 0) {
                status3IvBackground = itemBeanStatus > 3 ? AppCompatResources.getDrawable(status3Iv.getContext(), R.drawable.p3) : AppCompatResources.getDrawable(status3Iv.getContext(), R.drawable.p2);
        }
        int showTopLlVisibility = 0;
        // When the status equals a step, that step's icon becomes p1, replacing the null left by
        // its gated block. Status 7 joins status 9 as stopped. A stopped row hides showTopLl and
        // mboundView43. The not-stopped markers 0x40000000, 0x4000000000 and 0x1000000000000 drive
        // the status label and allLiuchengLl below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (!itemBeanStatusNot4) {
                    status4IvBackground = AppCompatResources.getDrawable(status4Iv.getContext(), R.drawable.p1);
                }
                if (itemBeanStatus7) {
                    itemStopped = true;
                }
                if (!itemBeanStatusNot2) {
                    status2IvBackground = AppCompatResources.getDrawable(status2Iv.getContext(), R.drawable.p1);
                }
                if (!itemBeanStatusNot5) {
                    status5IvBackground = AppCompatResources.getDrawable(status5Iv.getContext(), R.drawable.p1);
                }
                if (!itemBeanStatusNot3) {
                    status3IvBackground = AppCompatResources.getDrawable(status3Iv.getContext(), R.drawable.p1);
                }
                if(itemStopped) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x1000000000000L;
                }
                showTopLlVisibility = itemStopped ? View.GONE : View.VISIBLE;
        }
        else {
                // Without 0x1 or 0x2 these stay cleared, and the final write block is skipped as
                // well.
                status4IvBackground = null;
                status3IvBackground = null;
                status5IvBackground = null;
                status2IvBackground = null;
                itemStopped = false;
        }
        int listviewVisibility = 0;
        // listview shows for statuses 2, 3 and 4.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean itemBeanStatus2To4 = itemBeanStatus2Or3 || itemBeanStatus4;
                if(itemBeanStatus2To4) {
                        dirtyFlags |= 0x200000000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000000L;
                }
                listviewVisibility = itemBeanStatus2To4 ? View.VISIBLE : View.GONE;
        }
        // Starts true only at status 8, because the marker means the status is neither 6 nor 7.
        // Statuses 6 and 7 are added below, so statuses 6 to 8 colour pingjiaTv and give step 6
        // the p1 icon.
        boolean itemBeanStatus6To8 = (dirtyFlags & 0x10000000000L) != 0 && itemBeanStatus == 8;
        // isAllShow decides only while the row is not stopped (marker 0x1000000000000): false
        // hides allLiuchengLl and true shows it. A stopped row starts as VISIBLE here and is
        // forced to GONE below. Example: status 4 with isAllShow true shows the layout, while
        // status 9 hides it whatever isAllShow is.
        int allLiuchengLlVisibility = (dirtyFlags & 0x1000000000000L) != 0 && !itemBeanIsAllShow ? View.GONE : View.VISIBLE;
        java.lang.String statusText = null;
        Drawable statusBackground = null;
        // Runs only for a row that is not stopped. Statuses above 5 show 已完成 on finish_bg, and the
        // rest show 进行中 on doing_bg. Example: status 8 reads 已完成, status 3 reads 进行中.
        if ((dirtyFlags & 0x4040000000L) != 0) {
                boolean itemBeanStatusAbove5 = itemBeanStatus > 5;
                if((dirtyFlags & 0x4000000000L) != 0) {
                    if(itemBeanStatusAbove5) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(itemBeanStatusAbove5) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x4000000000L) != 0) {
                    statusText = itemBeanStatusAbove5 ? "已完成" : "进行中";
                }
                if((dirtyFlags & 0x40000000L) != 0) {
                    statusBackground = itemBeanStatusAbove5 ? AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.finish_bg) : AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.doing_bg);
                }
        }
        int pingjiaTvTextColor = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // A stopped row (status 7 or 9) gets 已中止 on intercept_bg, replacing the null left
                // by the skipped block above.
                if (itemStopped) {
                    statusBackground = AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.intercept_bg);
                    statusText = "已中止";
                    allLiuchengLlVisibility = View.GONE;
                }
                if (itemBeanStatus6Or7) {
                    itemBeanStatus6To8 = true;
                }
                // Marker 0x1000000000 means the status is outside 6 to 8, which lets the pending
                // icon for step 6 be computed.
                if(itemBeanStatus6To8) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
                pingjiaTvTextColor = itemBeanStatus6To8 ? getColorFromResource(pingjiaTv, R.color.select_text3) : getColorFromResource(pingjiaTv, R.color.color_text_detail);
        }
        else {
                statusText = null;
                statusBackground = null;
                allLiuchengLlVisibility = 0;
                itemBeanStatus6To8 = false;
        }
        Drawable status6IvPendingBackground = null;
        // Outside 6 to 8, step 6 shows p3 for statuses above 6 (9 and up, since 7 and 8 are in
        // range) and p2 otherwise.
        if ((dirtyFlags & 0x1000000000L) != 0) {
                status6IvPendingBackground = AppCompatResources.getDrawable(status6Iv.getContext(), itemBeanStatus > 6 ? R.drawable.p3 : R.drawable.p2);
        }
        Drawable status6IvBackground = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // Statuses 6 to 8 give p1. Any other status uses the pending icon just computed.
                status6IvBackground = itemBeanStatus6To8 ? AppCompatResources.getDrawable(status6Iv.getContext(), R.drawable.p1) : status6IvPendingBackground;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.activiDetailArtistnameTv, itemBeanArtistname);
            TextViewBindingAdapter.setText(this.activiDetailDetailedTv, itemBeanRegion);
            // The hourly, number and security-code texts were built with String.valueOf. With no
            // bean they read "null", "0" and "null", while the other text views are cleared to
            // null.
            TextViewBindingAdapter.setText(this.activiDetailHourlyTv, hourlyText);
            TextViewBindingAdapter.setText(this.activiDetailNumberTv, numberText);
            TextViewBindingAdapter.setText(this.activiDetailTimeTv, itemBeanBegintime);
            TextViewBindingAdapter.setText(this.activiDetailTitleTv, itemBeanTitle);
            TextViewBindingAdapter.setText(this.activiDetailTypenameTv, itemBeanTypename);
            this.allLiuchengLl.setVisibility(allLiuchengLlVisibility);
            // Every clickable view receives the same wrapper, which passes the clicked view on to
            // the item's listener.
            this.edtIntroBtn.setOnClickListener(itemOnClickListenerImpl);
            this.finishBtn.setOnClickListener(itemOnClickListenerImpl);
            this.itemClickRl.setOnClickListener(itemOnClickListenerImpl);
            this.listview.setVisibility(listviewVisibility);
            this.mboundView11.setTextColor(status1TextColor);
            this.mboundView12.setTextColor(status2TextColor);
            this.mboundView13.setTextColor(status3TextColor);
            this.mboundView14.setTextColor(status4TextColor);
            this.mboundView15.setTextColor(status5TextColor);
            TextViewBindingAdapter.setText(this.mboundView24, securitycodeText);
            this.mboundView28.setVisibility(status1Visibility);
            this.mboundView35.setVisibility(status5Visibility);
            this.mboundView43.setVisibility(showTopLlVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, statusText);
            this.nameBtn.setOnClickListener(itemOnClickListenerImpl);
            ViewBindingAdapter.setBackground(this.pingjiaBtn, pingjiaBtnBackground);
            this.pingjiaBtn.setOnClickListener(itemOnClickListenerImpl);
            TextViewBindingAdapter.setText(this.pingjiaBtn, pingjiaText);
            this.pingjiaRl.setVisibility(pingjiaRlVisibility);
            this.pingjiaTv.setTextColor(pingjiaTvTextColor);
            // qiandaoNumberRl, qiandaomaRl and stopRl all follow status 4. mboundView35 and
            // wanchengRl follow status 5.
            this.qiandaoNumberRl.setVisibility(status4Visibility);
            this.qiandaomaRl.setVisibility(status4Visibility);
            ImageViewBindingAdapter.setImageDrawable(this.showIv, showIvDrawable);
            this.showLl.setOnClickListener(itemOnClickListenerImpl);
            this.showTopLl.setVisibility(showTopLlVisibility);
            ViewBindingAdapter.setBackground(this.status1Iv, status1IvBackground);
            ViewBindingAdapter.setBackground(this.status2Iv, status2IvBackground);
            ViewBindingAdapter.setBackground(this.status3Iv, status3IvBackground);
            ViewBindingAdapter.setBackground(this.status4Iv, status4IvBackground);
            ViewBindingAdapter.setBackground(this.status5Iv, status5IvBackground);
            ViewBindingAdapter.setBackground(this.status6Iv, status6IvBackground);
            this.stopBtn.setOnClickListener(itemOnClickListenerImpl);
            this.stopBtn2.setOnClickListener(itemOnClickListenerImpl);
            this.stopRl.setVisibility(status4Visibility);
            this.wanchengRl.setVisibility(status5Visibility);
            this.yaoqingBtn.setOnClickListener(itemOnClickListenerImpl);
            this.yirenmingdanRl.setVisibility(yirenmingdanRlVisibility);
        // View.setBackground exists only from API 16. Older builds leave mboundView9's background
        // unchanged but still set its text.
        if (getBuildSdkInt() >= 16) {
            this.mboundView9.setBackground(statusBackground);
                }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the item listener that clicks are forwarded to. Each bind that finds a listener
         * replaces it.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns this when value is non-null and null otherwise. Callers can pass the result
         * straight to setOnClickListener, which clears a view's listener when the item has none.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Views receive this wrapper only when value was non-null at bind time, so value is
            // set here.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start as all ones, but the constructor's invalidateAll resets them. setItem sets
     * bits only in mDirtyFlags, so the bits of mDirtyFlags_1 serve only as markers inside
     * executeBindings.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
