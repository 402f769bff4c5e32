/*
 * Hosts two leaderboard pages in a ViewPager, the monthly list at index 0 and the weekly list at
 * index 1. A tab title can be tapped or the pager swiped. Both paths apply the same styling: the
 * indicator under the active title is shown, the other is hidden, and the active title turns blue.
 * initData builds the fragment list that the adapter then serves by index.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.fragment.redpeoplefragment.MonthRedFragment;
import com.milevan.onenoticebusiness.ui.fragment.redpeoplefragment.WeekRedFragment;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 红人榜（月榜/周榜）
 */
public class RedPeopleActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIV1;
    private ImageView mIV2;
    private TextView mTV1;
    private TextView mTV2;
    private ViewPager mRedPeopleVP;
    /**
     * The list index is the page index: 0 is MonthRedFragment and 1 is WeekRedFragment. The tab
     * handlers rely on that order.
     */
    private ArrayList<Fragment> fragments;
    private MonthRedFragment monthRedFragment;
    private WeekRedFragment weekRedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpeople_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mIV1 = (ImageView) findViewById(R.id.redpeople_iv1);
        mIV2 = (ImageView) findViewById(R.id.redpeople_iv2);
        mTV1 = (TextView) findViewById(R.id.redpeople_tv1);
        mTV2 = (TextView) findViewById(R.id.redpeople_tv2);
        mRedPeopleVP = (ViewPager) findViewById(R.id.redpeople_vp);
        // Has to run before setAdapter, because the adapter's getItem and getCount read the
        // fragments list.
        initData();
        mTV1.setOnClickListener(this);
        mTV2.setOnClickListener(this);
        mRedPeopleVP.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mRedPeopleVP.setCurrentItem(0);
        // Highlights the first title to match the starting page 0.
        mTV1.setTextColor(getResources().getColor(R.color.tab_blue));
        mRedPeopleVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Handles swipes. This styling mirrors onClick, so a change in one place must be
                // copied to the other to keep the tabs consistent.
                if (position == 0) {
                    mIV1.setVisibility(View.VISIBLE);
                    mIV2.setVisibility(View.GONE);
                    mTV1.setTextColor(getResources().getColor(R.color.tab_blue));
                    mTV2.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                } else if (position == 1) {
                    mIV1.setVisibility(View.GONE);
                    mIV2.setVisibility(View.VISIBLE);
                    mTV1.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    mTV2.setTextColor(getResources().getColor(R.color.tab_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //返回键监听
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        fragments = new ArrayList<Fragment>();
        monthRedFragment = new MonthRedFragment();
        weekRedFragment = new WeekRedFragment();
        fragments.add(monthRedFragment);
        fragments.add(weekRedFragment);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redpeople_tv1:
                mIV1.setVisibility(View.VISIBLE);
                mIV2.setVisibility(View.GONE);
                mTV1.setTextColor(getResources().getColor(R.color.tab_blue));
                mTV2.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                // Changing the page also fires onPageSelected, which applies the same styling a
                // second time with the same result.
                mRedPeopleVP.setCurrentItem(0);
                break;
            case R.id.redpeople_tv2:
                mIV1.setVisibility(View.GONE);
                mIV2.setVisibility(View.VISIBLE);
                mTV1.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mTV2.setTextColor(getResources().getColor(R.color.tab_blue));
                mRedPeopleVP.setCurrentItem(1);
                break;
        }
    }


    /**
     * Serves the fragments built up front. FragmentPagerAdapter keeps the fragments it has created
     * in the manager, so getItem is asked only for a page that has not been added yet.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }


}
