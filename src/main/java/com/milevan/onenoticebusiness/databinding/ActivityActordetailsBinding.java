/*
 * Holds typed references to the views of the activity_actordetails layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * and bind overload ends in a ViewDataBinding call with R.layout.activity_actordetails and casts
 * the result to this type. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(). The class is abstract: a concrete subclass must call the
 * protected constructor, which hands the binding bookkeeping to ViewDataBinding and then stores
 * each view in a final field that callers read directly.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.view.CustomGridView;

public abstract class ActivityActordetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actorDetailAttentIv;
    @NonNull
    public final TextView actorDetailBodyDataTv;
    @NonNull
    public final TextView actorDetailCircumnDataTv;
    @NonNull
    public final ImageView actorDetailCrownIv;
    @NonNull
    public final LinearLayout actorDetailDataLl;
    @NonNull
    public final LinearLayout actorDetailDataShowLl;
    /**
     * actorDetailDynamicGv and actorDetailProductGv are the only fields typed to the app's own
     * CustomGridView; every other field uses a framework view type.
     */
    @NonNull
    public final CustomGridView actorDetailDynamicGv;
    @NonNull
    public final LinearLayout actorDetailEvaluateLl;
    @NonNull
    public final LinearLayout actorDetailEvaluateShowLl;
    /**
     * Six separate ImageViews, Head1 through Head6, rather than an array, so code that fills them
     * must address each field by name.
     */
    @NonNull
    public final ImageView actorDetailHead1Iv;
    @NonNull
    public final ImageView actorDetailHead2Iv;
    @NonNull
    public final ImageView actorDetailHead3Iv;
    @NonNull
    public final ImageView actorDetailHead4Iv;
    @NonNull
    public final ImageView actorDetailHead5Iv;
    @NonNull
    public final ImageView actorDetailHead6Iv;
    @NonNull
    public final TextView actorDetailHeightDataTv;
    @NonNull
    public final TextView actorDetailHeightTv;
    @NonNull
    public final TextView actorDetailHipDataTv;
    @NonNull
    public final ImageView actorDetailIdentityIv;
    @NonNull
    public final TextView actorDetailIntJobdecTv;
    @NonNull
    public final LinearLayout actorDetailIntentionLl;
    @NonNull
    public final LinearLayout actorDetailIntentionShowLl;
    @NonNull
    public final TextView actorDetailIntjobTv;
    @NonNull
    public final TextView actorDetailIntsiteTv;
    @NonNull
    public final TextView actorDetailIntstyleTv;
    @NonNull
    public final TextView actorDetailJobTv;
    @NonNull
    public final TextView actorDetailKeywordTv;
    @NonNull
    public final TextView actorDetailMoreProductTv;
    @NonNull
    public final TextView actorDetailNicknameTv;
    /**
     * actorDetailNoVipLl and actorDetailVipLl are independent LinearLayouts. Nothing in this class
     * ties their visibility together, so callers decide which one shows.
     */
    @NonNull
    public final LinearLayout actorDetailNoVipLl;
    @NonNull
    public final TextView actorDetailPingjiaTv;
    /**
     * Pipei star row of five ImageViews numbered 1 to 5. The same five-field pattern repeats for
     * the Zhuanye row and for the plain star1Iv to star5Iv row.
     */
    @NonNull
    public final ImageView actorDetailPipeiStar1Iv;
    @NonNull
    public final ImageView actorDetailPipeiStar2Iv;
    @NonNull
    public final ImageView actorDetailPipeiStar3Iv;
    @NonNull
    public final ImageView actorDetailPipeiStar4Iv;
    @NonNull
    public final ImageView actorDetailPipeiStar5Iv;
    @NonNull
    public final TextView actorDetailPipeiTv;
    @NonNull
    public final TextView actorDetailProductDescribeTv;
    @NonNull
    public final CustomGridView actorDetailProductGv;
    @NonNull
    public final TextView actorDetailProductTimeTv;
    @NonNull
    public final TextView actorDetailShoesizeDataTv;
    @NonNull
    public final TextView actorDetailStyleDataTv;
    @NonNull
    public final TextView actorDetailTempDataTv;
    @NonNull
    public final TextView actorDetailTonggaoTv;
    @NonNull
    public final FrameLayout actorDetailVideoFl;
    /**
     * An ImageView, not a video view. This class itself does nothing to play video.
     */
    @NonNull
    public final ImageView actorDetailVideoIv;
    @NonNull
    public final LinearLayout actorDetailVipLl;
    @NonNull
    public final TextView actorDetailWaistDataTv;
    @NonNull
    public final TextView actorDetailWeightDataTv;
    @NonNull
    public final ImageView actorDetailZhuanyeStar1Iv;
    @NonNull
    public final ImageView actorDetailZhuanyeStar2Iv;
    @NonNull
    public final ImageView actorDetailZhuanyeStar3Iv;
    @NonNull
    public final ImageView actorDetailZhuanyeStar4Iv;
    @NonNull
    public final ImageView actorDetailZhuanyeStar5Iv;
    @NonNull
    public final TextView actorDetailZhuanyeTv;
    @NonNull
    public final TextView actorDetailZonghepingjiaTv;
    @NonNull
    public final LinearLayout actordetailsMoredynamicLl;
    @NonNull
    public final LinearLayout backLl;
    @NonNull
    public final LinearLayout infoLl;
    /**
     * Typed as plain View, so only generic View methods such as setVisibility are available
     * without a cast.
     */
    @NonNull
    public final View renDetailLine;
    /**
     * The only ScrollView reference, e.g. for scrollview.scrollTo(0, 0) to return the page to the
     * top.
     */
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final ImageView shareIv;
    @NonNull
    public final ImageView star1Iv;
    @NonNull
    public final ImageView star2Iv;
    @NonNull
    public final ImageView star3Iv;
    @NonNull
    public final ImageView star4Iv;
    @NonNull
    public final ImageView star5Iv;
    @NonNull
    public final TextView title;

    /**
     * After the three ViewDataBinding arguments, the parameters follow the same order as the field
     * declarations. Many neighbours share a type (long runs of TextView or ImageView), so a caller
     * that swaps two of them still compiles but wires the wrong view to a field. For example,
     * passing the height TextView where actorDetailBodyDataTv is expected goes unnoticed until the
     * screen shows wrong data.
     */
    protected ActivityActordetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actorDetailAttentIv, TextView actorDetailBodyDataTv, TextView actorDetailCircumnDataTv
        , ImageView actorDetailCrownIv, LinearLayout actorDetailDataLl, LinearLayout actorDetailDataShowLl
        , CustomGridView actorDetailDynamicGv, LinearLayout actorDetailEvaluateLl, LinearLayout actorDetailEvaluateShowLl
        , ImageView actorDetailHead1Iv, ImageView actorDetailHead2Iv, ImageView actorDetailHead3Iv
        , ImageView actorDetailHead4Iv, ImageView actorDetailHead5Iv, ImageView actorDetailHead6Iv, TextView actorDetailHeightDataTv
        , TextView actorDetailHeightTv, TextView actorDetailHipDataTv, ImageView actorDetailIdentityIv
        , TextView actorDetailIntJobdecTv, LinearLayout actorDetailIntentionLl, LinearLayout actorDetailIntentionShowLl
        , TextView actorDetailIntjobTv, TextView actorDetailIntsiteTv, TextView actorDetailIntstyleTv
        , TextView actorDetailJobTv, TextView actorDetailKeywordTv, TextView actorDetailMoreProductTv
        , TextView actorDetailNicknameTv, LinearLayout actorDetailNoVipLl, TextView actorDetailPingjiaTv
        , ImageView actorDetailPipeiStar1Iv, ImageView actorDetailPipeiStar2Iv, ImageView actorDetailPipeiStar3Iv
        , ImageView actorDetailPipeiStar4Iv, ImageView actorDetailPipeiStar5Iv, TextView actorDetailPipeiTv
        , TextView actorDetailProductDescribeTv, CustomGridView actorDetailProductGv, TextView actorDetailProductTimeTv
        , TextView actorDetailShoesizeDataTv, TextView actorDetailStyleDataTv, TextView actorDetailTempDataTv
        , TextView actorDetailTonggaoTv, FrameLayout actorDetailVideoFl, ImageView actorDetailVideoIv
        , LinearLayout actorDetailVipLl, TextView actorDetailWaistDataTv, TextView actorDetailWeightDataTv
        , ImageView actorDetailZhuanyeStar1Iv, ImageView actorDetailZhuanyeStar2Iv, ImageView actorDetailZhuanyeStar3Iv
        , ImageView actorDetailZhuanyeStar4Iv, ImageView actorDetailZhuanyeStar5Iv, TextView actorDetailZhuanyeTv
        , TextView actorDetailZonghepingjiaTv, LinearLayout actordetailsMoredynamicLl, LinearLayout backLl
        , LinearLayout infoLl, View renDetailLine, ScrollView scrollview, ImageView shareIv
        , ImageView star1Iv, ImageView star2Iv, ImageView star3Iv, ImageView star4Iv, ImageView star5Iv
        , TextView title) {
        // Java requires the super call first. ViewDataBinding keeps the component, the root view
        // and the local field count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments with no null checks; each field keeps the exact view instance passed
        // in.
        this.actorDetailAttentIv = actorDetailAttentIv;
        this.actorDetailBodyDataTv = actorDetailBodyDataTv;
        this.actorDetailCircumnDataTv = actorDetailCircumnDataTv;
        this.actorDetailCrownIv = actorDetailCrownIv;
        this.actorDetailDataLl = actorDetailDataLl;
        this.actorDetailDataShowLl = actorDetailDataShowLl;
        this.actorDetailDynamicGv = actorDetailDynamicGv;
        this.actorDetailEvaluateLl = actorDetailEvaluateLl;
        this.actorDetailEvaluateShowLl = actorDetailEvaluateShowLl;
        this.actorDetailHead1Iv = actorDetailHead1Iv;
        this.actorDetailHead2Iv = actorDetailHead2Iv;
        this.actorDetailHead3Iv = actorDetailHead3Iv;
        this.actorDetailHead4Iv = actorDetailHead4Iv;
        this.actorDetailHead5Iv = actorDetailHead5Iv;
        this.actorDetailHead6Iv = actorDetailHead6Iv;
        this.actorDetailHeightDataTv = actorDetailHeightDataTv;
        this.actorDetailHeightTv = actorDetailHeightTv;
        this.actorDetailHipDataTv = actorDetailHipDataTv;
        this.actorDetailIdentityIv = actorDetailIdentityIv;
        this.actorDetailIntJobdecTv = actorDetailIntJobdecTv;
        this.actorDetailIntentionLl = actorDetailIntentionLl;
        this.actorDetailIntentionShowLl = actorDetailIntentionShowLl;
        this.actorDetailIntjobTv = actorDetailIntjobTv;
        this.actorDetailIntsiteTv = actorDetailIntsiteTv;
        this.actorDetailIntstyleTv = actorDetailIntstyleTv;
        this.actorDetailJobTv = actorDetailJobTv;
        this.actorDetailKeywordTv = actorDetailKeywordTv;
        this.actorDetailMoreProductTv = actorDetailMoreProductTv;
        this.actorDetailNicknameTv = actorDetailNicknameTv;
        this.actorDetailNoVipLl = actorDetailNoVipLl;
        this.actorDetailPingjiaTv = actorDetailPingjiaTv;
        this.actorDetailPipeiStar1Iv = actorDetailPipeiStar1Iv;
        this.actorDetailPipeiStar2Iv = actorDetailPipeiStar2Iv;
        this.actorDetailPipeiStar3Iv = actorDetailPipeiStar3Iv;
        this.actorDetailPipeiStar4Iv = actorDetailPipeiStar4Iv;
        this.actorDetailPipeiStar5Iv = actorDetailPipeiStar5Iv;
        this.actorDetailPipeiTv = actorDetailPipeiTv;
        this.actorDetailProductDescribeTv = actorDetailProductDescribeTv;
        this.actorDetailProductGv = actorDetailProductGv;
        this.actorDetailProductTimeTv = actorDetailProductTimeTv;
        this.actorDetailShoesizeDataTv = actorDetailShoesizeDataTv;
        this.actorDetailStyleDataTv = actorDetailStyleDataTv;
        this.actorDetailTempDataTv = actorDetailTempDataTv;
        this.actorDetailTonggaoTv = actorDetailTonggaoTv;
        this.actorDetailVideoFl = actorDetailVideoFl;
        this.actorDetailVideoIv = actorDetailVideoIv;
        this.actorDetailVipLl = actorDetailVipLl;
        this.actorDetailWaistDataTv = actorDetailWaistDataTv;
        this.actorDetailWeightDataTv = actorDetailWeightDataTv;
        this.actorDetailZhuanyeStar1Iv = actorDetailZhuanyeStar1Iv;
        this.actorDetailZhuanyeStar2Iv = actorDetailZhuanyeStar2Iv;
        this.actorDetailZhuanyeStar3Iv = actorDetailZhuanyeStar3Iv;
        this.actorDetailZhuanyeStar4Iv = actorDetailZhuanyeStar4Iv;
        this.actorDetailZhuanyeStar5Iv = actorDetailZhuanyeStar5Iv;
        this.actorDetailZhuanyeTv = actorDetailZhuanyeTv;
        this.actorDetailZonghepingjiaTv = actorDetailZonghepingjiaTv;
        this.actordetailsMoredynamicLl = actordetailsMoredynamicLl;
        this.backLl = backLl;
        this.infoLl = infoLl;
        this.renDetailLine = renDetailLine;
        this.scrollview = scrollview;
        this.shareIv = shareIv;
        this.star1Iv = star1Iv;
        this.star2Iv = star2Iv;
        this.star3Iv = star3Iv;
        this.star4Iv = star4Iv;
        this.star5Iv = star5Iv;
        this.title = title;
    }

    /**
     * Main inflate entry. The caller chooses the parent and whether to attach. With attachToRoot
     * false and a non-null root, the root only supplies layout params, as LayoutInflater defines.
     */
    @NonNull
    public static ActivityActordetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload, so both paths share one
        // inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityActordetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here. If the layout resource is renamed, this id and the ones in
        // the other inflate and bind overloads must change together.
        return (ActivityActordetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_actordetails, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, which gives a detached view tree. The caller must add getRoot() to
     * a container or pass it to setContentView.
     */
    @NonNull
    public static ActivityActordetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component and delegates to the two-argument deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityActordetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attach false means the inflated root gets no layout params from a
        // container.
        return (ActivityActordetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_actordetails, null, false, component);
    }

    public static ActivityActordetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityActordetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the inherited static ViewDataBinding.bind with the component, view and layout id,
        // then casts. The cast assumes the view came from activity_actordetails.
        return (ActivityActordetailsBinding)bind(component, view, R.layout.activity_actordetails);
    }
}
