/*
 * Base activity offering status-bar helpers and hiding the soft keyboard when a touch reaches the
 * activity. Subclasses call hiddenStatusBar or changeStatusBatColor themselves; nothing here
 * invokes them automatically.
 */
package com.milevan.onenoticebusiness.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

public class BaseActivity extends FragmentActivity {

    private LoginBean.DataBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 隐藏手机状态栏
     */
    public void hiddenStatusBar() {
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    /**
     * Delegates entirely to StatusBarUtil with this activity as the target window owner.
     */
    public void changeStatusBatColor(int color) {
        StatusBarUtil.setStatusBarColor(this, color);
    }

    private void reverseStatusColor() {
        // Passes the value returned by the one-argument statusBarLightMode call into its
        // two-argument form.
        StatusBarUtil.statusBarLightMode(this, StatusBarUtil.statusBarLightMode(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent is only reached for touches no child view consumed, so tapping blank space
        // closes the keyboard. getSystemService can return null, hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Returning true claims the event, so the rest of the gesture is also delivered here.
        return true;
    }
}
