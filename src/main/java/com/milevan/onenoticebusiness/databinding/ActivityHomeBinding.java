/*
 * Declares the binding for the activity_home layout. The layout has four tab containers, four
 * TextViews whose backgrounds carry the tab images, four label TextViews, a content area, a
 * central image, a play ImageView and an unread-message marker. The bindable mAct field carries
 * the HomeActivity whose current tab index the layout expressions read. setAct is left to the
 * subclass so it can mark the binding dirty and schedule the rebind that recolors the tabs. Static
 * factories inflate the layout or bind an existing view, and supply the default component when
 * none is passed.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.activity.HomeActivity;

public abstract class ActivityHomeBinding extends ViewDataBinding {

    /**
     * Read by executeBindings in the subclass. It stays null until setAct is called, and while it
     * is null every tab index there reads as 0.
     */
    @Bindable
    protected HomeActivity mAct;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView fourImageView;
    @NonNull
    public final RelativeLayout fourLayoutView;
    @NonNull
    public final TextView fourTextView;
    @NonNull
    public final ImageView homeImagePlay;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView middleImage;
    @NonNull
    public final TextView oneImageView;
    @NonNull
    public final RelativeLayout oneLayoutView;
    @NonNull
    public final TextView oneTextView;
    @NonNull
    public final TextView threeImageView;
    @NonNull
    public final RelativeLayout threeLayoutView;
    @NonNull
    public final TextView threeTextView;
    @NonNull
    public final TextView twoImageView;
    @NonNull
    public final RelativeLayout twoLayoutView;
    @NonNull
    public final TextView twoTextView;
    @NonNull
    public final TextView unreadMsgPoint;
    /**
     * Receives the 17 views already resolved by the subclass from its bindings array and stores
     * them unchanged.
     */
    @SuppressWarnings("unchecked")
    protected ActivityHomeBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout contentLayout
        , TextView fourImageView
        , RelativeLayout fourLayoutView
        , TextView fourTextView
        , ImageView homeImagePlay
        , LinearLayout linearLayout
        , TextView middleImage
        , TextView oneImageView
        , RelativeLayout oneLayoutView
        , TextView oneTextView
        , TextView threeImageView
        , RelativeLayout threeLayoutView
        , TextView threeTextView
        , TextView twoImageView
        , RelativeLayout twoLayoutView
        , TextView twoTextView
        , TextView unreadMsgPoint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.fourImageView = fourImageView;
        this.fourLayoutView = fourLayoutView;
        this.fourTextView = fourTextView;
        this.homeImagePlay = homeImagePlay;
        this.linearLayout = linearLayout;
        this.middleImage = middleImage;
        this.oneImageView = oneImageView;
        this.oneLayoutView = oneLayoutView;
        this.oneTextView = oneTextView;
        this.threeImageView = threeImageView;
        this.threeLayoutView = threeLayoutView;
        this.threeTextView = threeTextView;
        this.twoImageView = twoImageView;
        this.twoLayoutView = twoLayoutView;
        this.twoTextView = twoTextView;
        this.unreadMsgPoint = unreadMsgPoint;
    }
    /**
     * The subclass stores act in mAct, marks the binding dirty and requests a rebind, so the tab
     * highlight follows the activity's current index.
     */
    public abstract void setAct(@Nullable HomeActivity act);
    @Nullable
    public HomeActivity getAct() {
        // Returns whatever setAct last stored, without triggering a rebind.
        return mAct;
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view.
        return (ActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root gets no container layout parameters.
        return (ActivityHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, bindingComponent);
    }
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must have been inflated from activity_home for the cast to this binding type to
        // hold.
        return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
    }
}
