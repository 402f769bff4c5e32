/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created singleton. The
 * constructor opens the file and caches a single Editor in static fields, and every put or remove
 * method writes through that shared editor and commits at once. The get methods read straight from
 * the preferences. The string constants at the bottom are the keys the rest of the app stores
 * here.
 */
package com.milevan.onenoticebusiness.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.milevan.onenoticebusiness.OneNoticeBusiness;

/**
 * <p>
 * 自定义SP保存工具类
 */
public class SPUtils {
    private static final String SHARED_PREFERENCES_NAME = "onenotice.pre";

    private SPUtils() {
        // The application singleton must already exist when getInstance is first called, because
        // the file is opened through it; MODE_PRIVATE limits the file to this app.
        sp = OneNoticeBusiness.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * These are static but set by the constructor, so each new SPUtils replaces the shared sp and
     * editor.
     */
    private static SPUtils spManager;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    // 线程同步
    public static SPUtils getInstance() {
        // All three statics are checked, not only the instance, so a null sp or editor also causes
        // a rebuild; the second check inside the lock stops two threads from both constructing
        // one.
        if (spManager == null || sp == null || editor == null) {
            synchronized (SPUtils.class) {
                if (spManager == null || sp == null || editor == null) {
                    spManager = new SPUtils();
                }
            }
        }
        return spManager;
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        // commit writes to disk on the calling thread before returning, so a value is saved as
        // soon as putInt ends.
        editor.commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, Long value) {
        // The Long is unboxed here, so a null value throws NullPointerException.
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * The int default is widened to long; for example, 0 comes back as 0L when the key is absent.
     */
    public long getLong(String key, int defValue) {
        return sp.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    public boolean isKeyExist(String key) {
        return sp.contains(key);
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }


    /**
     * The remove is committed at once; afterwards isKeyExist returns false and the getters return
     * their defaults.
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * Key names shared by every caller; two callers using the same key read and overwrite the same
     * entry.
     */
    public static final String IS_LOGIN = "is_login";
    public static final String USER_PHONE = "USER_PHONE";
    public static final String USER_PWD = "USER_PWD";
    public static final String USER_ID = "user_id";

    public static final String USER_ICON_PATH = "USER_ICON_PATH";
    public static final String HX_ACCOUNT = "HX_ACCOUNT";
    public static final String DEVICESTOKEN = "DEVICESTOKEN";
    public static final String SV_TOKEN = "SV_TOKEN";
    public static final String IS_SHOW_GUIDE = "is_show_guide";
    public static final String AUTH_STATUS = "auth_status";
    public static final String AUTH_NAME = "AUTH_NAME";
    public static final String BEISHU_PATH = "BEISHU_PATH";
    public static final String SHOW_UPDATE = "SHOW_UPDATE";
}
