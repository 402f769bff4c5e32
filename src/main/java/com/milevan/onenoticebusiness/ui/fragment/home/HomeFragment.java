/*
 * Hosts three pages in a ViewPager: ActorFragment, HotFragment and DynamicFragment. They are
 * switched by swiping or by three tab views, and the public index is kept equal to the shown page,
 * with setHomefg called after each change. It opens on page 1.
 */
package com.milevan.onenoticebusiness.ui.fragment.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.FragmentHomeBinding;
import com.milevan.onenoticebusiness.ui.adapter.HomeAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.fragment.homedetail.DynamicFragment;
import com.milevan.onenoticebusiness.ui.fragment.homedetail.HotFragment;

import java.util.ArrayList;

public class HomeFragment extends BaseBindingFragment<FragmentHomeBinding> implements View.OnClickListener {

    private ArrayList<Fragment> mFragments;
    private ActorFragment actorFragment;
    private HotFragment hotFragment;
    private DynamicFragment dynamicFragment;

    /**
     * Starts at 1 to match setCurrentItem(1) below. As a plain field it can't notify the binding,
     * so each change is followed by setHomefg.
     */
    public int index = 1;

    @Override
    protected int setContent() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mBinding.actorRl.setOnClickListener(this);
        mBinding.hotRl.setOnClickListener(this);
        mBinding.dynamicRl.setOnClickListener(this);
        initViewPager();
    }

    private void initViewPager() {
        mFragments = new ArrayList<>();
        actorFragment = new ActorFragment();
        hotFragment = new HotFragment();
        dynamicFragment = new DynamicFragment();
        mFragments.add(actorFragment);
        mFragments.add(hotFragment);
        mFragments.add(dynamicFragment);
        mBinding.setHomefg(this);
        // With three pages, a limit of 2 keeps every page's fragment instantiated while any one of
        // them is shown.
        mBinding.fragmentHomeVp.setOffscreenPageLimit(2);
        mBinding.fragmentHomeVp.setAdapter(new HomeAdapter(getChildFragmentManager(), mFragments));
        mBinding.fragmentHomeVp.setCurrentItem(1);
        mBinding.fragmentHomeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                index = i;
                if (index == 0) {
                    // Swiping to the actor page only reloads its banners; the list and its filters
                    // stay as they were.
                    actorFragment.refreshBanners();
                }
                mBinding.setHomefg(HomeFragment.this);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actor_rl:
                index = 0;
                mBinding.setHomefg(this);
                mBinding.fragmentHomeVp.setCurrentItem(0);
                // Tapping the actor tab, unlike swiping, calls refreshData, which resets all
                // filters and reloads page 1 along with the banners.
                actorFragment.refreshData();
                break;
            case R.id.hot_rl:
                index = 1;
                mBinding.setHomefg(this);
                mBinding.fragmentHomeVp.setCurrentItem(1);

                break;
            case R.id.dynamic_rl:
                index = 2;
                mBinding.setHomefg(this);
                mBinding.fragmentHomeVp.setCurrentItem(2);

                break;

        }
    }

}
