package com.milevan.onenoticebusiness.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.milevan.onenoticebusiness.R;

import java.util.List;

/**
 * Full-screen picture pages, one per URL. The progress bar hides once a page has loaded or
 * failed; tapping a picture closes the viewer.
 */
public class PhotoViewAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<String> urls;
    private ProgressBar bar;

    public PhotoViewAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    public void setBar(ProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(activity)
                .load(urls.get(position))
                .error(R.drawable.item01)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        hideBar();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        hideBar();
                        return false;
                    }
                })
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void hideBar() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}
