/*
 * Exposes the back button, the save text and the image grid of the upload_beishu layout as final
 * fields. Static factories either inflate that layout or attach to an existing tree inflated from
 * it. The forms without a component supply DataBindingUtil's default component and delegate to the
 * deprecated forms, which call ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_upload_beishu. The fields are assigned once by the subclass constructor and
 * never reassigned.
 */
package com.milevan.onenoticebusiness.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;

/**
 * Holds the views of R.layout.activity_upload_beishu.
 */
public abstract class ActivityUploadBeishuBinding extends ViewDataBinding {
  /**
   * Set only in the constructor, in the argument order addImageGv, backLl, saveTv; the subclass
   * must pass its slots in that order.
   */
  @NonNull
  public final GridView addImageGv;

  @NonNull
  public final LinearLayout backLl;

  @NonNull
  public final TextView saveTv;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observed fields; the subclass passes 0.
   */
  protected ActivityUploadBeishuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView addImageGv,
      LinearLayout backLl,
      TextView saveTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageGv = addImageGv;
    this.backLl = backLl;
    this.saveTv = saveTv;
  }

  /**
   * With attachToRoot false, root lends only layout parameters and the returned root stays
   * detached.
   */
  @NonNull
  public static ActivityUploadBeishuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadBeishuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so all of them inflate the same layout id.
    return ViewDataBinding.<ActivityUploadBeishuBinding>inflateInternal(inflater, R.layout.activity_upload_beishu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityUploadBeishuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUploadBeishuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadBeishuBinding>inflateInternal(inflater, R.layout.activity_upload_beishu, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.activity_upload_beishu.
   */
  public static ActivityUploadBeishuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUploadBeishuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding the library returns for this layout id to this type.
    return (ActivityUploadBeishuBinding)bind(component, view, R.layout.activity_upload_beishu);
  }
}
