/*
 * Shows JoblabeModel job names as selectable labels, with at most one highlighted at a time.
 * changeState records the chosen position and redraws. getView compares each position against it
 * to pick the selected or unselected text colour and background. Label width is computed from the
 * display width once per newly inflated row.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.JoblabeModel;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

public class RenJobSelectAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Set by reference from the constructor or setList. getCount reads its size, so it must be
     * non-null before the list view asks for the count.
     */
    private ArrayList<JoblabeModel> mData = null;
    private Context mContext;

    public RenJobSelectAdapter(Context context, ArrayList<JoblabeModel> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<JoblabeModel> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public ArrayList<JoblabeModel> getList() {
        return mData;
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

    /**
     * -1 matches no position, so nothing is highlighted until changeState is called; passing -1
     * again clears the highlight.
     */
    private int selectorPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JoblabeModel item = (JoblabeModel) getItem(position);
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_labellist, parent, false);
            mViewHolder.mLabelTextTV = (TextView) convertView.findViewById(R.id.label_tv);
            // Splits the display width minus 60 dp into five equal parts. For example, on a 1080
            // px display where 60 dp is 180 px, (1080 - 180) / 5 gives 180 px per label; integer
            // division drops any remainder. Height is fixed at 30 dp.
            int itemW = (OneNoticeBusiness.getInstance().getDisplayWidth() - CommonUtils.dpToPx(60)) / 5;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemW, CommonUtils.dpToPx(30));
            mViewHolder.mLabelTextTV.setLayoutParams(params);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.mLabelTextTV.setText(item.jobname);
        // Both branches set colour and background, so a recycled row never keeps the selected look
        // of the position it showed before.
        if (selectorPosition == position) {
            mViewHolder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text3));
            mViewHolder.mLabelTextTV.setBackgroundResource( R.drawable.select_yes_bg);
        } else {
            mViewHolder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text2));
            mViewHolder.mLabelTextTV.setBackgroundResource( R.drawable.select_bg_no);
        }

        return convertView;
    }

    /**
     * Replaces any earlier selection, which gives single selection, and redraws all visible rows
     * so the old highlight is removed.
     */
    public  void changeState(int position) {
        selectorPosition = position;
        notifyDataSetChanged();
    }



    private static class ViewHolder {
        private TextView mLabelTextTV;
        private LinearLayout mLabelLL;
    }
}
