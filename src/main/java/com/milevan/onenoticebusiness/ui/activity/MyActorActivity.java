/*
 * Holds a two-page ViewPager with UnpublishFragment at index 0 and PublishFragment at index 1,
 * plus a text label and an indicator image for each. Clicking a label recolours the labels,
 * switches the images, records the index in selected and moves the pager. Swiping applies the same
 * styling through onPageSelected. At start the unpublished label is coloured tab_blue and the
 * pager shows page selected, which is 0.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.adapter.HomeAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.fragment.myactor.PublishFragment;
import com.milevan.onenoticebusiness.ui.fragment.myactor.UnpublishFragment;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 我的文案 ---》已发布和未发布
 */
public class MyActorActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<Fragment> fragments;
    private UnpublishFragment unpulishFragment;
    private PublishFragment pulishFragment;
    private ViewPager mActorVP;
    private TextView unpublish_tv;
    private TextView publish_tv;
    private ImageView publish_iv;
    private ImageView unpublish_iv;
    /**
     * Public page index that only label clicks update. Swiping restyles the tabs but leaves this
     * value unchanged.
     */
    public int selected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_actor);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        initView();
    }

    private void initView() {
        unpublish_iv = (ImageView) findViewById(R.id.unpublish_iv);
        publish_iv = (ImageView) findViewById(R.id.publish_iv);
        publish_tv = (TextView) findViewById(R.id.publish_tv);
        unpublish_tv = (TextView) findViewById(R.id.unpublish_tv);
        // Only the label colour is set here. Which indicator image shows at start comes from the
        // layout.
        unpublish_tv.setTextColor(getResources().getColor(R.color.tab_blue));
        // Must run before setAdapter below, since it creates mActorVP and fills the fragments
        // list.
        initViewPager();
        publish_tv.setOnClickListener(this);
        unpublish_tv.setOnClickListener(this);
        // HomeAdapter receives the fragments in list order, which fixes the page index each tab
        // refers to.
        mActorVP.setAdapter(new HomeAdapter(getSupportFragmentManager(), fragments));
        mActorVP.setCurrentItem(selected);
        mActorVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 change nothing, which covers both pages.
                if (position == 0) {
                    unpublish_iv.setVisibility(View.VISIBLE);
                    publish_iv.setVisibility(View.GONE);
                    unpublish_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                    publish_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                } else if (position == 1) {
                    unpublish_iv.setVisibility(View.GONE);
                    publish_iv.setVisibility(View.VISIBLE);
                    unpublish_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    publish_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViewPager() {
        mActorVP = (ViewPager) findViewById(R.id.activity_myactor_vp);
        fragments = new ArrayList<>();
        unpulishFragment = new UnpublishFragment();
        pulishFragment = new PublishFragment();
        // Adding order defines the page indices: 0 for unpublished and 1 for published, matching
        // onPageSelected and onClick.
        fragments.add(unpulishFragment);
        fragments.add(pulishFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unpublish_tv:
                unpublish_iv.setVisibility(View.VISIBLE);
                publish_iv.setVisibility(View.GONE);
                unpublish_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                publish_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                selected = 0;
                // When this changes the page, ViewPager also calls onPageSelected, which applies
                // the same styling again.
                mActorVP.setCurrentItem(selected);
                break;
            case R.id.publish_tv:
                unpublish_iv.setVisibility(View.GONE);
                publish_iv.setVisibility(View.VISIBLE);
                unpublish_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                publish_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                selected = 1;
                mActorVP.setCurrentItem(selected);
                break;
        }
    }
}
