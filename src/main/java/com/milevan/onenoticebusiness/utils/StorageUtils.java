/*
 * Picks the directory for cached files, preferring the app's external cache and otherwise using
 * internal cache storage.
 */
package com.milevan.onenoticebusiness.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录
 */
public class StorageUtils {

    /**
     * 外部缓存目录可用时用它，否则用应用内部缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        // Falls back when external storage is unavailable (null), or when the directory is missing
        // and mkdirs fails.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
