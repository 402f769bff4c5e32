/*
 * Displays one or more images in a swipeable pager. The images come from the "worksimg" extra as a
 * ';'-separated list, and the pager opens at the "position" extra (default 0). Each piece of the
 * split becomes one page of PhotoViewAdapter, which also receives the progress bar. When the extra
 * is missing or empty, a placeholder image is shown instead, the progress bar is hidden, and
 * tapping the placeholder closes the screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.adapter.PhotoViewAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseActivity {
    private ArrayList<String> listItems;
    private ViewPager mPager;
    private ImageView mNpPic;
    private ProgressBar mBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        Intent intent = getIntent();
        String imgUrls = intent.getStringExtra("worksimg");
        mPager = (ViewPager) findViewById(R.id.photo_pager);
        int position = intent.getIntExtra("position", 0);
        mNpPic = (ImageView) findViewById(R.id.no_pic_image);
        mBar = (ProgressBar) findViewById(R.id.progress_bar);
        if (!TextUtils.isEmpty(imgUrls)){
            mNpPic.setVisibility(View.INVISIBLE);
            // String.split drops trailing empty pieces, so "a.jpg;" yields one page and "a;b"
            // yields two.
            String[] split = imgUrls.split(";");
            listItems = new ArrayList<>();
            for (int i=0;i<split.length;i++){
                listItems.add(split[i]);
            }
            mPager = (ViewPager) findViewById(R.id.photo_pager);
            PhotoViewAdapter adapter = new PhotoViewAdapter(this, listItems);
            adapter.setBar(mBar);
            mPager.setAdapter(adapter);
            // The requested start page is applied only after the adapter is set, since the pager
            // has no pages before that.
            mPager.setCurrentItem(position);
        }else {
            mNpPic.setVisibility(View.VISIBLE);
            mBar.setVisibility(View.INVISIBLE);
            mNpPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
