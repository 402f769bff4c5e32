/*
 * Abstract activity that inflates a subclass layout through data binding and then hands control to
 * the subclass. onCreate asks getLayoutId for the layout, stores the binding in mBinding, and
 * adjusts the status bar on older platforms. It calls initView last, so subclasses can rely on
 * mBinding being set inside it.
 */
package com.milevan.onenoticebusiness.ui.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.milevan.onenoticebusiness.utils.StatusBarUtil;

public abstract class BaseBindingActivity<VB extends ViewDataBinding> extends FragmentActivity {

    public VB mBinding;

    /**
     * 子类提供布局id
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView through DataBindingUtil both sets the content and returns the generated
        // binding. It must run before initView.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());

        // Only runs below API 24 (Android N); newer devices skip the status bar adjustment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            reverseStatusColor();
        }

        initView();
    }

    private void reverseStatusColor() {
        StatusBarUtil.statusBarLightMode(this, StatusBarUtil.statusBarLightMode(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // As in the keyboard handling of other activities: unconsumed touches hide the soft
        // keyboard, and returning true keeps the gesture here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return true;
    }
}
