/*
 * Static helpers that load images into ImageViews through Glide with the application-wide context,
 * plus creation of an image subfolder under the cache directory. Each display method first makes
 * the view visible; they differ in null handling, placeholder, error drawable and transform.
 */
package com.milevan.onenoticebusiness.ui.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.utils.StorageUtils;

import java.io.File;

/**
 * 图片加载
 */

public class ImgLoadUtil {
    private ImgLoadUtil() {
    }

    private static ImgLoadUtil instance;

    public static ImgLoadUtil getInstance() {
        if (instance == null) {
            instance = new ImgLoadUtil();
        }
        return instance;
    }

    public final static String IMAGE_DIR_NAME = "Images";
    /**
     * Evaluated once when the class is first loaded, so touching any static member creates the
     * Images folder under the cache directory; the trailing separator lets callers append a file
     * name directly.
     */
    public static String IMAGE_PATH = getLocalFile( OneNoticeBusiness.getInstance(), IMAGE_DIR_NAME ).getAbsolutePath() + File.separator;

    public static void createLocalFile(Context context, String path) {
        File file = new File( StorageUtils.getCacheDirectory( context ), path );
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Returns the File for path under the cache directory, first creating it as a directory with
     * any missing parents if absent; the same object is returned either way.
     */
    public static File getLocalFile(Context context, String path) {
        File file = new File( StorageUtils.getCacheDirectory( context ), path );
        if (!file.exists()) {
            createLocalFile( context, path );
        }
        return file;
    }


    /**
     * 加载圆形图片
     *
     * @param imageView 图片控件
     * @param url       图片地址
     */
    public static void displayCircle(ImageView imageView, Object url) {
        imageView.setVisibility( View.VISIBLE );
        // The avatar mipmap shows both while loading and on error, and GlideCircleTransform
        // reshapes the loaded image before it reaches the view.
        Glide.with( OneNoticeBusiness.getInstance() )
                .load( url )
                .error( R.mipmap.touxiang )
                .placeholder( R.mipmap.touxiang )
                .transform( new GlideCircleTransform( imageView.getContext() ) ).into( imageView );
    }

    /**
     * 加载非圆形图片
     *
     * @param imageView 图片控件
     * @param url       图片地址
     */
    public static void displayImage(ImageView imageView, Object url) {
        // A null url skips the load and leaves visibility untouched; otherwise the image fades in
        // over 500 ms.
        if (url != null) {
            imageView.setVisibility( View.VISIBLE );
            Glide.with( OneNoticeBusiness.getInstance() )
                    .load( url )
                    .crossFade( 500 )
                    .into( imageView );
        }
    }

    /**
     * 加载视频图片
     *
     * @param imageView 图片控件
     * @param url       图片地址
     */
    public static void displayVideoImage(ImageView imageView, Object url) {
        if (url != null) {
            imageView.setVisibility( View.VISIBLE );
            // A failed load shows the black drawable.
            Glide.with( OneNoticeBusiness.getInstance() )
                    .load( url )
                    .error( R.drawable.black )
                    .into( imageView );
        }
    }
}
