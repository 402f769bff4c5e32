/*
 * Drives the card shadow of each ViewPager page from its offset: the centred page gets the full
 * elevation, and the shadow falls linearly to zero one page away on either side.
 */
package com.milevan.onenoticebusiness.ui.view.transformer;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_ROTATION = 30.0f;

    private float elevation;

    private Context context;

    public ScaleTransformer(Context context){
        this.context = context;
        // 40dp converted to pixels for this screen's density; this is the peak elevation.
        elevation =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
    }

    public void transformPage(View page, float position) {
        // position 0代表正在显示的page
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position)); //0.5~1.0
        float rotation = MAX_ROTATION * Math.abs(position); //0~30

        // Each page must be a CardView. Example: position -0.25 gives 0.75 of the peak. Pages
        // beyond ±1 keep their last elevation.
        if(position >= -1f && position <= 0f) {         //向左滑动，传回来position值为负
            ((CardView)page).setCardElevation((1 + position) * elevation);
        } else if(position > 0f && position <= 1f){  //向右滑动，传回来position值为正
            ((CardView)page).setCardElevation((1 - position) * elevation);
        }

    }
}
