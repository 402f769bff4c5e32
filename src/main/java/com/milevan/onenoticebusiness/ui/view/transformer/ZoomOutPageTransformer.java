/*
 * Gives ViewPager pages a zoomed-out, turned look: each page's card shadow, size and Y-axis
 * rotation follow its offset from the centre, and left and right pages turn in opposite
 * directions. Every page must be a CardView, because elevation is set through a cast.
 */
package com.milevan.onenoticebusiness.ui.view.transformer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    private Context context;

    private float elevation;

    public ZoomOutPageTransformer(Context context){
        this.context = context;
        // Peak elevation, which is 40dp in pixels.
        elevation =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
    }

    public void transformPage(View view, float position) {
        // Shrinks with distance but never below 0.85: position 0.1 gives 0.9, and 0.5 gives 0.85.
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // Example: position -0.5 gives 10 degrees.
        float rotation = 20 * Math.abs(position); //0~20
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.

        } else if (position < 0) { // [-1,0)
            ((CardView)view).setCardElevation((1 + position) * elevation);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // 水平旋转视图
            view.setRotationY(rotation);

        } else if (position >= 0 && position< 1) { // [0,1)
            ((CardView)view).setCardElevation((1 - position) * elevation);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // 水平旋转视图
            view.setRotationY(-rotation);
        } else if (position >= 1) { // [1,+Infinity)
            // This page is way off-screen to the right.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setRotationY(-rotation);
        }
    }
}
