/*
 * Declares the typed binding for the activity_company_cer layout. It holds one final reference for
 * each view the layout exposes. Its static factories either inflate that layout or attach to an
 * already inflated view, and return the concrete subclass that the data binding runtime creates
 * for that layout id. The constructor only stores the views it is handed, so the subclass must
 * find them in the inflated tree first. The overloads without a component parameter fill in the
 * default binding component and forward to the deprecated overloads that take it explicitly.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

public abstract class ActivityCompanyCerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addIv;
    @NonNull
    public final TextView addTv;
    @NonNull
    public final EditText addressEdt;
    @NonNull
    public final LinearLayout backLl;
    @NonNull
    public final RelativeLayout companyCerRl;
    @NonNull
    public final EditText nameEdt;
    @NonNull
    public final TextView nameTitle;
    @NonNull
    public final TextView numTitle;
    @NonNull
    public final TextView phone1Title;
    @NonNull
    public final EditText phoneEdt;
    @NonNull
    public final TextView phoneTitle;
    @NonNull
    public final TextView submitTv;
    @NonNull
    public final TextView textView;
    @NonNull
    public final EditText zhaoEdt;
    /**
     * Called only by the generated subclass, with every view already located. localFieldCount is
     * the number of observable fields the binding tracks, and it is passed straight to the base
     * class.
     */
    @SuppressWarnings("unchecked")
    protected ActivityCompanyCerBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView addIv
        , TextView addTv
        , EditText addressEdt
        , LinearLayout backLl
        , RelativeLayout companyCerRl
        , EditText nameEdt
        , TextView nameTitle
        , TextView numTitle
        , TextView phone1Title
        , EditText phoneEdt
        , TextView phoneTitle
        , TextView submitTv
        , TextView textView
        , EditText zhaoEdt
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addIv = addIv;
        this.addTv = addTv;
        this.addressEdt = addressEdt;
        this.backLl = backLl;
        this.companyCerRl = companyCerRl;
        this.nameEdt = nameEdt;
        this.nameTitle = nameTitle;
        this.numTitle = numTitle;
        this.phone1Title = phone1Title;
        this.phoneEdt = phoneEdt;
        this.phoneTitle = phoneTitle;
        this.submitTv = submitTv;
        this.textView = textView;
        this.zhaoEdt = zhaoEdt;
    }
    @NonNull
    public static ActivityCompanyCerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null
        // when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCompanyCerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates by layout id and casts the result. With attachToRoot true the new view is added
        // to root; with false, root only supplies layout parameters.
        return (ActivityCompanyCerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_cer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCompanyCerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCompanyCerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a container.
        return (ActivityCompanyCerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_company_cer, null, false, bindingComponent);
    }
    public static ActivityCompanyCerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCompanyCerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the activity_company_cer layout, because the result is cast to
        // this binding type.
        return (ActivityCompanyCerBinding)bind(bindingComponent, view, R.layout.activity_company_cer);
    }
}
