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
import com.milevan.onenoticebusiness.model.LabelDataModel;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

public class LabelListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LabelDataModel> mData;
    private final LayoutInflater mInflater;

    public LabelListAdapter(Context context, ArrayList<LabelDataModel> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(mContext);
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
        LabelDataModel bean = (LabelDataModel) getItem(position);
        ViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_labellist, parent, false);

            holder.mLabelTextTV = (TextView) convertView.findViewById(R.id.label_tv);

            // four labels per row
            int bgWidth = (OneNoticeBusiness.getInstance().getDisplayWidth() - CommonUtils.dpToPx(70)) / 4;
            // Width is the display width minus 70dp, split four ways with integer division. On a
            // 1080px display where 70dp is 210px, (1080 - 210) / 4 = 217px; the height is 30dp.
            // These params are set only on inflation and stay with the view when it is recycled.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(bgWidth, CommonUtils.dpToPx(30));
            holder.mLabelTextTV.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mLabelTextTV.setText(bean.lablename);

        // Both branches set colour and background because a recycled cell still carries the look
        // of the label it showed before.
        if (bean.select) {
            holder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text3));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_yes_bg);
        } else {
            holder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text2));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_bg_no);
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView mLabelTextTV;
    }

}
