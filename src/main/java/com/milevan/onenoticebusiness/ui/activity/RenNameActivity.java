/*
 * Hosts a two-page ViewPager whose pages are built from the "id" and "number" extras of the
 * launching intent, with a text tab and indicator image for each page. Swiping and tapping a tab
 * both go through the same styling: the active tab gets the blue colour and its indicator is
 * shown, while the other tab is greyed and its indicator hidden. initViewPager must run before the
 * adapter is set, because it builds the fragment list the adapter is given.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.adapter.HomeAdapter;
import com.milevan.onenoticebusiness.ui.fragment.renname.BaoMingFragment;
import com.milevan.onenoticebusiness.ui.fragment.renname.SelcteFragment;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

public class RenNameActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView publish_tv;
    private ImageView publish_iv;
    private TextView unpublish_tv;
    private ImageView unpublish_iv;
    private ViewPager mActorVP;

    /**
     * Page 0 of the pager, built from both the id and number extras.
     */
    private BaoMingFragment baoMingFragment;
    /**
     * Page 1 of the pager, built only from the id extra.
     */
    private SelcteFragment selcteFragment;
    private ArrayList<Fragment> fragments;
    /**
     * Read from the launching intent; a missing extra becomes 0 and is passed to the fragments as
     * it is.
     */
    private int id;
    private int number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_name);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        initView();

    }


    private void initView() {


        unpublish_iv = (ImageView) findViewById(R.id.unpublish_iv);
        publish_iv = (ImageView) findViewById(R.id.publish_iv);
        publish_tv = (TextView) findViewById(R.id.publish_tv);
        unpublish_tv = (TextView) findViewById(R.id.unpublish_tv);
        publish_tv.setOnClickListener(this);
        unpublish_tv.setOnClickListener(this);

        // Must come before setAdapter, since it creates mActorVP and fills the fragments list that
        // the adapter receives.
        initViewPager();
        mActorVP.setAdapter(new HomeAdapter(getSupportFragmentManager(), fragments));
        mActorVP.setCurrentItem(0);
        // Keeps the tab styling in step when the user swipes between pages rather than tapping a
        // tab.
        mActorVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The unpublish tab and its indicator belong to page 0, and the publish tab and
                // its indicator belong to page 1; any other position changes nothing.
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
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initViewPager() {
        id = getIntent().getIntExtra("id", 0);
        number = getIntent().getIntExtra("number", 0);
        mActorVP = (ViewPager) findViewById(R.id.activity_myactor_vp);
        fragments = new ArrayList<>();
        baoMingFragment = BaoMingFragment.newInstance(id,number);
        selcteFragment = SelcteFragment.newInstance(id);
        fragments.add(baoMingFragment);
        fragments.add(selcteFragment);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Applies the styling right away, then moves the pager, which also fires onPageSelected
        // and reapplies the same styling.
        switch (v.getId()) {
            case R.id.publish_tv:
                unpublish_iv.setVisibility(View.GONE);
                publish_iv.setVisibility(View.VISIBLE);
                unpublish_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                publish_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                // Tapping the publish tab shows page 1, the selection fragment.
                mActorVP.setCurrentItem(1);
                break;
            case R.id.unpublish_tv:
                unpublish_iv.setVisibility(View.VISIBLE);
                publish_iv.setVisibility(View.GONE);
                unpublish_tv.setTextColor(getResources().getColor(R.color.tab_blue));
                publish_tv.setTextColor(getResources().getColor(R.color.color_fragment_message_text));
                mActorVP.setCurrentItem(0);

                break;
        }
    }

}
