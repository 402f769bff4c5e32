/*
 * Static helpers shared across screens: dp conversion, a click debounce, a login prompt,
 * soft-keyboard hiding, package version lookup, parsing and formatting of TIME_FORMAT times,
 * reading text from assets, a top-activity lookup, an emoji check over code points, and webpage
 * sharing through ShareSDK. The only shared state is lastClickTime. Every caller of
 * isFastDoubleClick reads and updates it, so taps on two different buttons within CLICK_INTERVAL
 * count as a double click.
 */
package com.milevan.onenoticebusiness.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.milevan.onenoticebusiness.ui.activity.LoginActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

/**
 * 通用工具类
 */
public class CommonUtils {

    /** getTime 与 getDate 共用的格式（通告时间选择：年月日时分） */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    /** 两次点击的最短间隔（毫秒） */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Starting at -CLICK_INTERVAL makes the first diff at least CLICK_INTERVAL, so the first click
     * is never dropped.
     */
    private static long lastClickTime = -CLICK_INTERVAL;

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 gives
        // 28. The density comes from the system resources, not from a Context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 距上次放行不足 CLICK_INTERVAL 时返回 true（丢弃本次）；否则记下本次并返回 false。
     * 用 SystemClock：时间为 0 或倒退（同一时刻、时钟重置）都不算连点。
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long diff = time - lastClickTime;
        // A dropped click leaves lastClickTime unchanged, so the window counts from the last
        // accepted click. Taps at 1000, 1300 and 1600 ms give pass, drop, pass.
        if (diff > 0 && diff < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 未登录提示，确定后打开登录页
     */
    public static void showLoginDialog(final Context context) {
        final CustomSelectDialog dialog = new CustomSelectDialog(context);
        dialog.show();
        dialog.setDialogDesc("您还没有登录，请先登录");
        dialog.setOKText("去登录");
        dialog.setCallBack(new CustomSelectDialog.MyCallBack() {
            @Override
            public void ok() {
                dialog.dismiss();
                // The login page opens only from the OK button. Cancel only dismisses the dialog.
                context.startActivity(new Intent(context, LoginActivity.class));
            }

            @Override
            public void cancle() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 输入框失去焦点时收起软键盘
     */
    public static void hideEditText(EditText editText, final Context context) {
        // This replaces any focus listener already set on the field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * 收起软键盘
     */
    public static void hideInputKey(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // When nothing has focus, the decor view's window token is used instead.
            imm.hideSoftInputFromWindow(view != null ? view.getWindowToken()
                    : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 版本号（versionCode），取不到时为 0
     */
    public static int getAPPVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 版本名（versionName），用于显示
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives an empty string when the package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 解析 getTime 格式的时间，无法解析时为 new Date(0)
     */
    public static Date getDate(String time) {
        try {
            // Each call makes a new formatter, since SimpleDateFormat keeps mutable state.
            // parse(String) reads from the start of the text and ignores anything after a match.
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // Unparseable text gives the epoch, which callers can detect with getTime() == 0.
            return new Date(0);
        }
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(date);
    }

    /**
     * 读取 assets 中的文本文件
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            // The file is read as UTF-8 and its lines are joined without line breaks. On any
            // exception, whatever was read so far is returned, possibly an empty string.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String getPhoneBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * 打开相册选图片的 Intent
     */
    public static Intent getPicFromSDCard(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 当前任务栈顶 Activity 的类名，取不到时为 ""
     */
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first task is requested, and a missing service, an empty list or a null
        // topActivity all give an empty string.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * 是否含表情符：增补平面的符号/表情（U+1F000–U+1FAFF）、杂项符号与装饰符号（U+2600–U+27BF）、
     * 变体选择符 U+FE0F、组合用的 U+20E3 与 U+200D。中文、字母、数字和常用标点不算。
     */
    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        // The loop steps by code point so that a supplementary character, stored as two chars, is
        // tested as one value.
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x20E3 || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * 微信好友 / 朋友圈分享网页，platformName 为 Wechat.NAME 或 WechatMoments.NAME
     */
    public static void showWeiXinShare(String title, String text, String url, String platformName) {
        // The platform is chosen entirely by platformName; the other arguments go unchanged to
        // share.
        share(platformName, title, text, url);
    }

    public static void showQQShare(String title, String text, String url) {
        share(QQ.NAME, title, text, url);
    }

    private static void share(String platformName, String title, String text, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // url serves as both the title link and the page link of the webpage share.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setUrl(url);
        // No share callback is set here, so the result is not reported to the caller.
        ShareSDK.getPlatform(platformName).share(sp);
    }
}
