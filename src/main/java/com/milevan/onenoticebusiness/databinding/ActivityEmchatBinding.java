/*
 * Declares the binding for the activity_emchat layout, which exposes a single FrameLayout
 * container. The static factories inflate that layout or attach to an existing view of it, and
 * return the concrete subclass the data binding runtime picks. The overloads without a component
 * parameter use DataBindingUtil's default component and forward to the deprecated ones that take
 * it explicitly.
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

import com.milevan.onenoticebusiness.R;

public abstract class ActivityEmchatBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout emChatContainer;
    /**
     * Invoked by the generated subclass with the container already located in the inflated tree.
     */
    @SuppressWarnings("unchecked")
    protected ActivityEmchatBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout emChatContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emChatContainer = emChatContainer;
    }
    @NonNull
    public static ActivityEmchatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEmchatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to it.
        return (ActivityEmchatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_emchat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEmchatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEmchatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root is inflated without a container's layout parameters.
        return (ActivityEmchatBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_emchat, null, false, bindingComponent);
    }
    public static ActivityEmchatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEmchatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the activity_emchat layout for the cast to the typed binding to
        // hold.
        return (ActivityEmchatBinding)bind(bindingComponent, view, R.layout.activity_emchat);
    }
}
