/*
 * Holds direct references to the eight id'd views of the activity_break_acthor layout and offers
 * static inflate and bind factories for it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated twins, which ask the data
 * binding library to build the binding for that layout id and cast it to this type. A subclass
 * passes the views in through the protected constructor.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public abstract class ActivityBreakActhorBinding extends ViewDataBinding {
    // views
    public final LinearLayout backLl;
    public final RelativeLayout headivLayout;
    public final TextView noticTypeTv;
    public final LinearLayout noticeTypeLl;
    public final TextView noticeTypeTitle;
    public final RelativeLayout pinpaiNameLayout;
    public final EditText reasonEt;
    public final TextView sendTv;

    /**
     * The views come in field order; _localFieldCount is the number of observables the subclass
     * watches.
     */
    protected ActivityBreakActhorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout backLl
        , RelativeLayout headivLayout
        , TextView noticTypeTv
        , LinearLayout noticeTypeLl
        , TextView noticeTypeTitle
        , RelativeLayout pinpaiNameLayout
        , EditText reasonEt
        , TextView sendTv
    ) {
        // The superclass is built first, then each final field is assigned once.
        super(_bindingComponent, _root, _localFieldCount);
        this.backLl = backLl;
        this.headivLayout = headivLayout;
        this.noticTypeTv = noticTypeTv;
        this.noticeTypeLl = noticeTypeLl;
        this.noticeTypeTitle = noticeTypeTitle;
        this.pinpaiNameLayout = pinpaiNameLayout;
        this.reasonEt = reasonEt;
        this.sendTv = sendTv;
    }

    /**
     * With attachToRoot false, root only provides layout parameters and the caller adds the view
     * itself.
     */
    public static ActivityBreakActhorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBreakActhorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates and creates the binding together; the layout id must match the one used by
        // bind.
        return (ActivityBreakActhorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_break_acthor, root, attachToRoot, bindingComponent);
    }
    public static ActivityBreakActhorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBreakActhorBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the result is detached.
        return (ActivityBreakActhorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_break_acthor, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, for example one set as an activity's
     * content.
     */
    public static ActivityBreakActhorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBreakActhorBinding bind(View view, Object bindingComponent) {
        // The layout id selects which binding the library builds for the view.
        return (ActivityBreakActhorBinding)bind(bindingComponent, view, R.layout.activity_break_acthor);
    }
}
