/*
 * First-run guide that pages through four fragments, GuideFragment1 to GuideFragment4, in a
 * ViewPager. initView fills the fragment list before the adapter is attached, and the adapter
 * serves pages straight from that list by index.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.fragment.guide.GuideFragment1;
import com.milevan.onenoticebusiness.ui.fragment.guide.GuideFragment2;
import com.milevan.onenoticebusiness.ui.fragment.guide.GuideFragment3;
import com.milevan.onenoticebusiness.ui.fragment.guide.GuideFragment4;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    private ViewPager mGuideVP;
    private ArrayList<Fragment> fragments;
    private GuideFragment1 guideFragment1;
    private GuideFragment2 guideFragment2;
    private GuideFragment3 guideFragment3;
    private GuideFragment4 guideFragment4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenStatusBar();
        setContentView(R.layout.activity_guide);
        // Must run before setAdapter, because getCount and getItem read the fragments list and
        // would fail on a null list.
        initView();
        mGuideVP = (ViewPager) findViewById(R.id.guide_vp);
        mGuideVP.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
    }

    private void initView() {
        fragments = new ArrayList<Fragment>();
        guideFragment1 = new GuideFragment1();
        guideFragment2 = new GuideFragment2();
        guideFragment3 = new GuideFragment3();
        guideFragment4 = new GuideFragment4();
        fragments.add(guideFragment1);
        fragments.add(guideFragment2);
        fragments.add(guideFragment3);
        fragments.add(guideFragment4);
    }

    /**
     * A FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for that
     * position yet; otherwise it reuses the one already there.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter{

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position maps to list order, so position 0 is GuideFragment1 and position 3 is
            // GuideFragment4.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
