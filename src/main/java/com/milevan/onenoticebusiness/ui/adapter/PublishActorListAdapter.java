/*
 * Renders activity rows from the list passed to the constructor, which the adapter keeps by
 * reference and never replaces. getView inflates item_activi_layout once per new row and caches
 * its eight child views in a ViewHolder tag. It then fills the logo, title, a status label, time
 * range, address, headcount, hourly pay and a collect icon from the ActiviListDataModel at that
 * position.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.ArrayList;

public class PublishActorListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Same list object as the caller's. getCount and getItem read it directly, so it must not be
     * null.
     */
    private ArrayList<ActiviListDataModel> mData;
    private Context mContext;
    private ViewHolder mViewHolder;
    private CommentModel rmodel;

    public PublishActorListAdapter(Context context, ArrayList<ActiviListDataModel> list) {
        this.mContext = context;
        this.mData = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiviListDataModel item = (ActiviListDataModel) getItem(position);
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_activi_layout, parent, false);
            mViewHolder.mLogoIV = (ImageView) convertView.findViewById(R.id.activi_logo_iv);
            mViewHolder.mTitleTV = (TextView) convertView.findViewById(R.id.activi_name_tv);
            mViewHolder.mStateTV = (TextView) convertView.findViewById(R.id.activi_state_tv);
            mViewHolder.mTimeTV = (TextView) convertView.findViewById(R.id.activi_time_tv);
            mViewHolder.mSiteTV = (TextView) convertView.findViewById(R.id.activi_address_tv);
            mViewHolder.mNumberTV = (TextView) convertView.findViewById(R.id.activi_count_tv);
            mViewHolder.mhourlyTV = (TextView) convertView.findViewById(R.id.activi_money_tv);
            mViewHolder.mCollectIV = (ImageView) convertView.findViewById(R.id.activi_collect_iv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The logo URL is passed to ImgLoadUtil unchanged, and ImgLoadUtil decides how it is
        // loaded.
        ImgLoadUtil.displayImage(mViewHolder.mLogoIV, item.logo);
        mViewHolder.mTitleTV.setText(item.title);
        int status = item.status;
        // Status codes 2 to 9 each pick a fixed label, with 7 and 9 sharing the same one.
        if (status == 2) {
            mViewHolder.mStateTV.setText("报名");
        } else if (status == 3) {
            mViewHolder.mStateTV.setText("选人");
        } else if (status == 4) {
            mViewHolder.mStateTV.setText("签到");
        } else if (status == 5) {
            mViewHolder.mStateTV.setText("完成");
        } else if (status == 6) {
            mViewHolder.mStateTV.setText("评价");
        } else if (status == 7 || status == 9) {
            mViewHolder.mStateTV.setText("中止");
        } else if (status == 8) {
            mViewHolder.mStateTV.setText("结束");
        }
        // Codes 7 and 9 get the grey background and every other code gets activi_statu1_color, so
        // the colour is set on every bind even when no label matched.
        mViewHolder.mStateTV.setBackgroundResource((status == 7 || status == 9) ? R.color.grey : R.color.activi_statu1_color);
        // Joins start and end time with a hyphen, e.g. begintime "9:00" and endtime "18:00" show
        // "9:00-18:00". A null field prints as "null" through string concatenation.
        mViewHolder.mTimeTV.setText(item.begintime + "-" + item.endtime);
        mViewHolder.mSiteTV.setText(item.detailed);
        // Appends a fixed unit suffix to the count; likewise hourly 150 shows "150 RMB" on the
        // next line.
        mViewHolder.mNumberTV.setText(item.number + "名");
        mViewHolder.mhourlyTV.setText(item.hourly + " RMB");
        int collect = item.collect;
        // collect 0 shows the not-collected icon. collect 1 shows the collected icon and makes the
        // icon non-clickable. Any other value changes nothing here.
        if (collect == 0) {
            mViewHolder.mCollectIV.setImageResource(R.mipmap.collect_works_no);
        } else if (collect == 1) {
            mViewHolder.mCollectIV.setClickable(false);
            mViewHolder.mCollectIV.setImageResource(R.mipmap.collect_works);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mLogoIV;
        private TextView mTitleTV;
        private TextView mStateTV;
        private TextView mTimeTV;
        private TextView mSiteTV;
        private TextView mNumberTV;
        private TextView mhourlyTV;
        private ImageView mCollectIV;
    }

}
