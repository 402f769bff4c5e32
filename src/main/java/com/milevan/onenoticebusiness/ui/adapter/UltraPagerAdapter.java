/*
 * Feeds a ViewPager with one card page per entry in the data list. The list only sets the page
 * count: every page is the same item_cardview layout, inflated fresh and not filled from the list.
 * Pages are added to the container when created and removed when destroyed, and the page view
 * itself serves as the page's key object.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.RecommendStarModel;

import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

    private boolean isMultiScr;
    List<RecommendStarModel.DataBean> data;

    /**
     * Keeps the caller's list as is and refreshes the pager; a null list yields zero pages.
     */
    public void setData(List<RecommendStarModel.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return data!=null?data.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 每一页都填充 item_cardview 布局作为页面视图返回
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item_cardview = LayoutInflater.from(container.getContext()).inflate(R.layout.item_cardview, container, false);
        container.addView(item_cardview);
        return item_cardview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
