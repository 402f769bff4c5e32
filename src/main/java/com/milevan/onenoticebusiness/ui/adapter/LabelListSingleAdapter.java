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

public class LabelListSingleAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LabelDataModel> mData;
    private final LayoutInflater mInflater;

    /**
     * -1 matches no row, so nothing is highlighted until changeState is first called.
     */
    private int selectorPosition = -1;

    public LabelListSingleAdapter(Context context, ArrayList<LabelDataModel> data) {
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
            int bgWidth = (OneNoticeBusiness.getInstance().getDisplayWidth() - CommonUtils.dpToPx(60)) / 4;
            // Same four-way split as the multi-select grid but reserving 60dp. On a 1080px display
            // where 60dp is 180px, (1080 - 180) / 4 = 225px wide, 30dp high.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(bgWidth, CommonUtils.dpToPx(30));
            holder.mLabelTextTV.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mLabelTextTV.setText(bean.lablename);

        // Selection is judged by position, so reordering or replacing the list keeps the highlight
        // on the same index, not on the same label.
        if (position == selectorPosition) {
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

    /**
     * Passing -1 or any index past the end clears the visible highlight.
     */
    public void changeState(int position) {

        selectorPosition = position;
        notifyDataSetChanged();
    }

}
