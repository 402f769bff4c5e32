/*
 * Manages a scratch image folder on external storage and logs image sizes before and after
 * compression. getTempImagesDir creates the folder if needed and empties it through the recursive
 * deleteAll. showResult reads pixel sizes with a bounds-only decode and reads file sizes in
 * kilobytes.
 */
package com.milevan.onenoticebusiness.utils;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具类，一些常用操作
 */

public class FileUtils {

    public static final String TAG = FileUtils.class.getSimpleName();
    public static final String IMAGES_DIR = "onenotice/images";

    /**
     * 获取临时图片目录（会清空其中内容）
     */
    public static final File getTempImagesDir(){
        File dir = new File(Environment.getExternalStorageDirectory(), IMAGES_DIR+"/temp");
        if (!dir.exists())
            dir.mkdirs();
        // The folder is emptied on every call, so files from an earlier call are gone.
        deleteAll(dir);
        return dir;
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public static void deleteAll(File file) {
        // Directories are emptied, but the one passed in is not removed. Each nested directory is
        // removed by the loop once deleteAll has emptied it.
        if (!file.exists()) return;
        if (file.isFile()) {
            file.delete();
            return;
        }
        for (File f : file.listFiles()) {
            deleteAll(f);
            f.delete();
        }
    }

    public static void showResult(List<String> photos, File file, List<String> selects) {
        // The photo compared is the one at index selects.size() - 1, so selects must not be empty.
        int[] size = computeSize(photos.get(selects.size() - 1));
        int[] lubanSize = computeSize(file.getAbsolutePath());
        // >> 10 divides by 1024, so 5000 bytes is logged as 4k.
        String originSize = String.format(Locale.CHINA, "原图参数：%d*%d, %dk", size[0], size[1], new File(photos.get(selects.size() - 1)).length() >> 10);
        String LubanSize = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", lubanSize[0], lubanSize[1], file.length() >> 10);
        Log.e("lubanLog", originSize);
        Log.e("lubanLog", LubanSize);
    }

    public static void showResult(String filePath, File file) {
        int[] size = computeSize(filePath);
        int[] lubanSize = computeSize(file.getAbsolutePath());
        String originSize = String.format(Locale.CHINA, "原图参数：%d*%d, %dk", size[0], size[1], new File(filePath).length() >> 10);
        String LubanSize = String.format(Locale.CHINA, "压缩后参数：%d*%d, %dk", lubanSize[0], lubanSize[1], file.length() >> 10);
        Log.e("lubanLog", originSize);
        Log.e("lubanLog", LubanSize);
    }

    private static int[] computeSize(String srcImg) {
        int[] size = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        BitmapFactory.decodeFile(srcImg, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }
}
