/*
 * Adjusts an activity's status bar: a solid colour from a resource, a transparent bar with the
 * layout drawn beneath it, or dark status-bar icons. statusBarLightMode(Activity) picks the type
 * from the running SDK and returns it, so a caller can keep it and later pass it to the
 * two-argument form. All changes go through the Window flags and the decor view's system UI flags.
 * The decor flags are OR-ed onto the current ones, so one call does not undo another.
 */
package com.milevan.onenoticebusiness.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /** statusBarLightMode 的类型：0 不支持，3 Android 6.0 及以上 */
    public static final int TYPE_NONE = 0, TYPE_M = 3;

    /**
     * 设置状态栏颜色，colorRes 为颜色资源 id（如 R.color.white）
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // Below Lollipop the window has no settable status bar colour, so nothing changes there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared and system bar backgrounds enabled, or the
            // window ignores setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content extend under the bar, and LAYOUT_STABLE keeps the
            // insets fixed. OR-ing keeps a light status bar flag that was set earlier.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Older releases fall back to the translucent status flag instead of a transparent
            // colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏深色文字，返回所用的类型（TYPE_M 或 TYPE_NONE）
     */
    public static int statusBarLightMode(Activity activity) {
        // On API 23 or newer this gives TYPE_M (3). On API 21 it gives TYPE_NONE (0), and the call
        // below then changes nothing.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? TYPE_M : TYPE_NONE;
        statusBarLightMode(activity, type);
        return type;
    }

    /**
     * 按已知类型设置状态栏深色文字
     */
    public static void statusBarLightMode(Activity activity, int type) {
        // Both checks are needed: a stored TYPE_M passed on an older device must still not set the
        // API 23 flag.
        if (type == TYPE_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
