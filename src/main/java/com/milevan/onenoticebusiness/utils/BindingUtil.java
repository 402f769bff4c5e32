/*
 * Loads an image URL into an ImageView through Glide, showing placeholderImg while loading and
 * errorImg if the load fails.
 */
package com.milevan.onenoticebusiness.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 绑定一些常用数据
 */
public class BindingUtil {

    public static void loadImage(ImageView view, String url, Drawable errorImg, Drawable placeHolderImg) {
        Glide.with(view.getContext()).load(url)
                .error(errorImg)
                .placeholder(placeHolderImg).into(view);
    }

}
