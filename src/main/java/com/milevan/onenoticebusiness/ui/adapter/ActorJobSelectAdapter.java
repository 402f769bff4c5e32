/*
 * Displays job labels as a grid of equal-width text tiles and highlights at most one selected
 * tile. The caller supplies the list at construction or through setList, and marks a choice with
 * changeState. getView compares each position with selectorPosition to pick highlighted or plain
 * colours and background. Rows are recycled through a ViewHolder kept in the view tag, so sizing
 * is done only when a row is first inflated.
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

public class ActorJobSelectAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null before the adapter is shown, since getCount calls size() on it without a
     * check. setList stores the given reference rather than copying it.
     */
    private ArrayList<JoblabeModel> mData = null;


    public ActorJobSelectAdapter(Context context, ArrayList<JoblabeModel> mData) {
        this.mContext = context;
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<JoblabeModel> mData) {
        this.mData = mData;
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

    private final LayoutInflater mInflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final JoblabeModel item = (JoblabeModel) getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_labellist, parent,
                    false);
            holder.mLabelTextTV = (TextView) convertView.findViewById(R.id.label_tv);
            //按屏幕宽度四等分设置标签大小
            int itemWidth = (OneNoticeBusiness.getInstance().getDisplayWidth() - CommonUtils.dpToPx(60)) / 4;
            // With a display width of 1080 px and dpToPx(60) returning 180, each tile is (1080 -
            // 180) / 4 = 225 px wide, and dpToPx(30) tall.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, CommonUtils.dpToPx(30));
            holder.mLabelTextTV.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mLabelTextTV.setText(item.jobname);
        // Both branches set colour and background, so a recycled view that was highlighted for
        // another position is reset.
        if (selectorPosition == position) {
            holder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text3));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_yes_bg);
        } else {
            holder.mLabelTextTV.setTextColor(mContext.getResources().getColor(R.color.select_text2));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_bg_no);

        }
        return convertView;
    }

    /**
     * -1 means no tile is selected; any index outside 0 to getCount() - 1 has the same effect.
     */
    private int selectorPosition = -1;

    /**
     * Only one index is stored, so selecting a new position drops the old highlight on the redraw.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private LinearLayout mLabelLL;
        private TextView mLabelTextTV;
    }


}
