// Replacement (stubs/) of com.youth.banner's Transformer (banner 1.4.x API), which no registry serves: only the page effect the app uses.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page effects for Banner.setBannerAnimation. */
public class Transformer {
    /** Plain sliding pages. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
