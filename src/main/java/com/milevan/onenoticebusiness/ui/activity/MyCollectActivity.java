/*
 * Shows four collection pages (works, dynamics, activities and member videos) in a ViewPager, each
 * with a text tab and an indicator image above it. onCreate inflates the layout and calls
 * initView, which builds the fragment list through initViewPager, hands it to a HomeAdapter and
 * wires the click listeners. Tabs and pages are kept in step along two paths: a tab click in
 * onClick restyles the tabs and moves the pager, and a swipe reaches onPageSelected, which applies
 * the same styling for the new position. The selected tab gets tab_blue text and a visible
 * indicator, while the other three get the plain message-text color and GONE indicators.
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
import com.milevan.onenoticebusiness.ui.fragment.MenberVideoFragment;
import com.milevan.onenoticebusiness.ui.fragment.collect.CollectActivityFragment;
import com.milevan.onenoticebusiness.ui.fragment.collect.CollectDynamicFragment;
import com.milevan.onenoticebusiness.ui.fragment.collect.CollectWorksFragment;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

/*我的收藏*/
public class MyCollectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indicator images, one per tab; exactly one is VISIBLE after a tab click or a page change,
     * and it marks the selected page.
     */
    private ImageView mWorksIv, mDynamicIV, mActivityIV, menber_activity_iv;
    private ViewPager mCollectVP;

    /**
     * Tab labels whose text color shows the selection; each is a click target mapped to a fixed
     * pager position in onClick.
     */
    private TextView mWorksTv;
    private TextView mDynamicTv;
    private TextView mActivityTv;
    private TextView menber_video_tv;

    /**
     * Page order is fixed by initViewPager: 0 works, 1 dynamic, 2 activity, 3 member video. Both
     * onClick and onPageSelected rely on these indexes, so reordering the list means changing
     * both.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Kept as fields only so initViewPager can build the list; they are not read anywhere else in
     * this class.
     */
    private CollectActivityFragment collectActivityFragment;
    private CollectDynamicFragment collectDynamicFragment;
    private CollectWorksFragment collectWorksFragment;
    private MenberVideoFragment menberVideoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollect_layout);
        // Sets the status bar to white before the views are wired; the call takes this activity
        // and a color resource.
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        initView();
    }

    /**
     * Looks up every view and attaches the listeners; it must run after setContentView, or
     * findViewById returns null for these ids.
     */
    private void initView() {
        menber_video_tv = findViewById(R.id.menber_video_tv);
        menber_video_tv.setOnClickListener(this);

        menber_activity_iv = findViewById(R.id.menber_activity_iv);
        menber_activity_iv.setOnClickListener(this);
        mWorksIv = findViewById(R.id.mycollect_works_iv);
        mDynamicIV = findViewById(R.id.mycollect_dynamic_iv);
        mActivityIV = findViewById(R.id.mycollect_activity_iv);

        mWorksTv = findViewById(R.id.work_tv);
        mDynamicTv = findViewById(R.id.dynamic_tv);
        mActivityTv = findViewById(R.id.acthor_tv);

        // Must come before setAdapter below, because it assigns both mCollectVP and fragments;
        // calling it later would leave both null at that point.
        initViewPager();

        mWorksTv.setOnClickListener(this);
        mDynamicTv.setOnClickListener(this);
        mActivityTv.setOnClickListener(this);

        // The adapter receives the fragment list built above and takes its pages, and their
        // positions, from that list.
        mCollectVP.setAdapter(new HomeAdapter(getSupportFragmentManager(), fragments));
        // The page listener is not attached yet, so selecting page 0 here does not run
        // onPageSelected; the next line colors the works tab by hand instead. Initial indicator
        // visibility is left to the layout.
        mCollectVP.setCurrentItem(0);
        mWorksTv.setTextColor(getResources().getColor(R.color.tab_blue));

        // ViewPager keeps pages within two positions of the current one alive; with four pages,
        // from page 0 it holds 0 to 2, and from page 3 it holds 1 to 3.
        mCollectVP.setOffscreenPageLimit(2);
        // Runs on swipes and also when onClick calls setCurrentItem with a different page. In that
        // case it repeats the styling onClick already applied, so the result is the same either
        // way.
        mCollectVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 3 are handled, matching the four fragments; any other
                // position would leave the styling unchanged. Each branch shows one indicator,
                // hides the other three, and colors only the matching tab tab_blue.
                if(position == 0){
                    mWorksIv.setVisibility(View.VISIBLE);
                    mDynamicIV.setVisibility(View.GONE);
                    mActivityIV.setVisibility(View.GONE);
                    menber_activity_iv.setVisibility(View.GONE);

                    mWorksTv.setTextColor(getResources().getColor(R.color.tab_blue));
                    mDynamicTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    mActivityTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    menber_video_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                }else if(position == 1){
                    mWorksIv.setVisibility(View.GONE);
                    mDynamicIV.setVisibility(View.VISIBLE);
                    mActivityIV.setVisibility(View.GONE);
                    menber_activity_iv.setVisibility(View.GONE);

                    mWorksTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    mDynamicTv.setTextColor(getResources().getColor(R.color.tab_blue));
                    mActivityTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    menber_video_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                }else if(position == 2){
                    mWorksIv.setVisibility(View.GONE);
                    mDynamicIV.setVisibility(View.GONE);
                    mActivityIV.setVisibility(View.VISIBLE);
                    menber_activity_iv.setVisibility(View.GONE);

                    mWorksTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    mDynamicTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    mActivityTv.setTextColor(getResources().getColor(R.color.tab_blue));
                    menber_video_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                } else if(position == 3){
                    mWorksIv.setVisibility(View.GONE);
                    mDynamicIV.setVisibility(View.GONE);
                    mActivityIV.setVisibility(View.GONE);
                    menber_activity_iv.setVisibility(View.VISIBLE);

                    mWorksTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    mDynamicTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    mActivityTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                    menber_video_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The back area closes the activity; the fragments and pager go away with it.
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only builds the fragments and finds the pager; setting the adapter and the current page is
     * left to initView.
     */
    private void initViewPager() {
        mCollectVP = findViewById(R.id.activity_mycollect_vp);

        fragments = new ArrayList<>();
        collectActivityFragment = new CollectActivityFragment();
        collectDynamicFragment = new CollectDynamicFragment();
        collectWorksFragment = new CollectWorksFragment();
        menberVideoFragment = new MenberVideoFragment();
        // Add order sets the pager positions. For example, collectWorksFragment goes in first, so
        // it is page 0, which work_tv selects.
        fragments.add(collectWorksFragment);
        fragments.add(collectDynamicFragment);
        fragments.add(collectActivityFragment);
        fragments.add(menberVideoFragment);
    }

    /**
     * Handles the four tabs only; the back button has its own listener, and any other id matches
     * no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        // Each case styles the tabs before moving the pager, so the highlight changes at once even
        // when the tapped tab's page is already showing and no page-change callback follows.
        switch (v.getId()) {
            case R.id.work_tv:
                mWorksIv.setVisibility(View.VISIBLE);
                mDynamicIV.setVisibility(View.GONE);
                mActivityIV.setVisibility(View.GONE);
                menber_activity_iv.setVisibility(View.GONE);

                mWorksTv.setTextColor(getResources().getColor(R.color.tab_blue));
                mDynamicTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mActivityTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                menber_video_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                // Moves to page 0. If the pager was on another page, this also triggers
                // onPageSelected, which reapplies the same styling.
                mCollectVP.setCurrentItem(0);
                break;
            case R.id.dynamic_tv:
                mWorksIv.setVisibility(View.GONE);
                mDynamicIV.setVisibility(View.VISIBLE);
                mActivityIV.setVisibility(View.GONE);
                menber_activity_iv.setVisibility(View.GONE);

                mWorksTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mDynamicTv.setTextColor(getResources().getColor(R.color.tab_blue));
                mActivityTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                menber_video_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mCollectVP.setCurrentItem(1);
                break;
            case R.id.acthor_tv:
                mWorksIv.setVisibility(View.GONE);
                mDynamicIV.setVisibility(View.GONE);
                mActivityIV.setVisibility(View.VISIBLE);
                menber_activity_iv.setVisibility(View.GONE);

                mWorksTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mDynamicTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mActivityTv.setTextColor(getResources().getColor(R.color.tab_blue));
                menber_video_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mCollectVP.setCurrentItem(2);
                break;
            case R.id.menber_video_tv:
                mWorksIv.setVisibility(View.GONE);
                mDynamicIV.setVisibility(View.GONE);
                mActivityIV.setVisibility(View.GONE);
                menber_activity_iv.setVisibility(View.VISIBLE);

                mWorksTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mDynamicTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mActivityTv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                menber_video_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                // Member video is the last of the four pages (index 3). From here, the offscreen
                // limit keeps pages 1 to 3 alive.
                mCollectVP.setCurrentItem(3);
                break;
        }
    }
}
