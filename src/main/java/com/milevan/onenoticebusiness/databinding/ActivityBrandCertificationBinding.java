/*
 * Holds direct references to the nineteen id'd views of the brand certification layout and offers
 * static factories that inflate or bind that layout. Each factory without a component argument
 * forwards to its deprecated twin, passing DataBindingUtil.getDefaultComponent(). The twin asks
 * the data binding library to build the binding for R.layout.activity_brand_certification and
 * casts the result to this type. A subclass supplies the views through the protected constructor,
 * which stores each one in a final public field.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public abstract class ActivityBrandCertificationBinding extends ViewDataBinding {
    // views
    public final LinearLayout backLl;
    public final RelativeLayout beibaoCerRl;
    public final LinearLayout beibaoCerll;
    public final TextView beishuNum;
    public final ImageView beishuWhatIv;
    public final RelativeLayout campanyCerRl;
    public final TextView campanyCeriv;
    public final TextView campanyNameCertv;
    public final ImageView cerWhatIv;
    public final LinearLayout companyCerll;
    public final TextView companyCertv;
    public final LinearLayout linearLayout2;
    public final ImageView personCeriv;
    public final LinearLayout personCerll;
    public final TextView personCertv;
    public final TextView personNameCertv;
    public final ImageView personStatusIv;
    public final RelativeLayout playupJifenstoreRl;
    public final ImageView qiyeStatusCeriv;

    /**
     * The view parameters arrive in the same order as the fields. _localFieldCount tells
     * ViewDataBinding how many observable fields the subclass will watch; the implementation below
     * passes 0.
     */
    protected ActivityBrandCertificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout backLl
        , RelativeLayout beibaoCerRl
        , LinearLayout beibaoCerll
        , TextView beishuNum
        , ImageView beishuWhatIv
        , RelativeLayout campanyCerRl
        , TextView campanyCeriv
        , TextView campanyNameCertv
        , ImageView cerWhatIv
        , LinearLayout companyCerll
        , TextView companyCertv
        , LinearLayout linearLayout2
        , ImageView personCeriv
        , LinearLayout personCerll
        , TextView personCertv
        , TextView personNameCertv
        , ImageView personStatusIv
        , RelativeLayout playupJifenstoreRl
        , ImageView qiyeStatusCeriv
    ) {
        // The superclass must be set up first; each view is then assigned exactly once, so the
        // final fields never change after construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.backLl = backLl;
        this.beibaoCerRl = beibaoCerRl;
        this.beibaoCerll = beibaoCerll;
        this.beishuNum = beishuNum;
        this.beishuWhatIv = beishuWhatIv;
        this.campanyCerRl = campanyCerRl;
        this.campanyCeriv = campanyCeriv;
        this.campanyNameCertv = campanyNameCertv;
        this.cerWhatIv = cerWhatIv;
        this.companyCerll = companyCerll;
        this.companyCertv = companyCertv;
        this.linearLayout2 = linearLayout2;
        this.personCeriv = personCeriv;
        this.personCerll = personCerll;
        this.personCertv = personCertv;
        this.personNameCertv = personNameCertv;
        this.personStatusIv = personStatusIv;
        this.playupJifenstoreRl = playupJifenstoreRl;
        this.qiyeStatusCeriv = qiyeStatusCeriv;
    }

    /**
     * Uses the default component. With attachToRoot true the inflated layout is added to root;
     * with false, root only supplies layout parameters.
     */
    public static ActivityBrandCertificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBrandCertificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates and binds in one step. The layout id here must match the one in bind below, so
        // both paths yield a binding of this type.
        return (ActivityBrandCertificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_brand_certification, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent and no attach, the inflated root comes back detached and is not measured
     * against any container.
     */
    public static ActivityBrandCertificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBrandCertificationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityBrandCertificationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_brand_certification, null, false, bindingComponent);
    }
    /**
     * Used for a view already inflated from this layout; it binds the existing tree instead of
     * inflating a new one.
     */
    public static ActivityBrandCertificationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBrandCertificationBinding bind(View view, Object bindingComponent) {
        // The layout id tells the library which binding to build for the view; a view from another
        // layout would not cast to this type.
        return (ActivityBrandCertificationBinding)bind(bindingComponent, view, R.layout.activity_brand_certification);
    }
}
