/*
 * Shows job labels as fixed-size text cells, styled according to each label's select flag. getView
 * inflates item_labellist only for a new cell, sizes the label and keeps it in a ViewHolder tag,
 * and on every bind sets the job name and the selected or unselected colors.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.JoblabeModel;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

public class JobListAdapter extends BaseAdapter {
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * This is the caller's list itself, not a copy, so flipping a label's select flag there shows
     * after notifyDataSetChanged.
     */
    private ArrayList<JoblabeModel> mData;

    public JobListAdapter(Context context, ArrayList<JoblabeModel> data) {
        this.mContext = context;
        this.mData = data;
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
        final JoblabeModel joblabel = (JoblabeModel) getItem(position);

        ViewHolder holder;
        View itemView;
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = mInflater.inflate(R.layout.item_labellist, parent, false);
            holder.mLabelTextTV = (TextView) itemView.findViewById(R.id.label_tv);
            // Four cells share the display width minus 70 dp. For example, a 1080 px display with
            // dpToPx(70) returning 210 gives (1080 - 210) / 4 = 217 px, the integer division
            // dropping the half pixel. The size is set only on creation, and recycled cells keep
            // it.
            int itemWidth = (OneNoticeBusiness.getInstance().getDisplayWidth() - CommonUtils.dpToPx(70)) / 4;
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, CommonUtils.dpToPx(30));
            holder.mLabelTextTV.setLayoutParams(layoutParams);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        holder.mLabelTextTV.setText(joblabel.jobname);
        // Both branches set both text color and background, so a recycled cell never keeps the
        // previous label's selected look.
        if (joblabel.select == true) {//假如为选中状态
            holder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text3));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_yes_bg);
        } else {//假如不是选中状态
            holder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text2));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_bg_no);
        }
        return itemView;

    }

    private static class ViewHolder {
        private TextView mLabelTextTV;

    }
}
