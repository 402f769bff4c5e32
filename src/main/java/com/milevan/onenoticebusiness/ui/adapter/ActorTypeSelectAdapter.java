/*
 * Shows actor types as four-per-row label tiles with a single highlighted choice. It uses a
 * caller-supplied list, a ViewHolder kept in the view tag, and a selection index that getView
 * compares with each position to choose colours and background. The index is a public field with
 * no setter that refreshes the list.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ActorTypeModel;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

public class ActorTypeSelectAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must not be null when the adapter is attached, since getCount does not guard it.
     */
    private ArrayList<ActorTypeModel> mData = null;


    public ActorTypeSelectAdapter(Context context, ArrayList<ActorTypeModel> mData) {
        this.mContext = context;
        this.mData = mData;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<ActorTypeModel> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public ArrayList<ActorTypeModel> getList() {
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
        final ActorTypeModel item = (ActorTypeModel) getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_labellist, parent,
                    false);
            holder.mLabelTextTV = (TextView) convertView.findViewById(R.id.label_tv);

            //按屏幕宽度四等分设置标签大小
            int itemWidth = (OneNoticeBusiness.getInstance().getDisplayWidth() - CommonUtils.dpToPx(60)) / 4;
            // With a display width of 1080 px and dpToPx(60) at 180, each tile is (1080 - 180) / 4
            // = 225 px wide and dpToPx(30) tall.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, CommonUtils.dpToPx(30));
            holder.mLabelTextTV.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches write colour and background, so a recycled view never keeps another
        // position's highlight.
        if (selectPosition == position) {
            holder.mLabelTextTV.setTextColor(ContextCompat.getColor(mContext,R.color.select_text3));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_yes_bg);
        } else {
            holder.mLabelTextTV.setTextColor(ContextCompat.getColor(mContext,R.color.select_text2));
            holder.mLabelTextTV.setBackgroundResource(R.drawable.select_bg_no);
        }
        holder.mLabelTextTV.setText(item.getTypename());
        return convertView;
    }


    /**
     * -1 means nothing is selected. Assigning this field does not redraw; the caller has to call
     * notifyDataSetChanged afterwards for the change to show.
     */
    public int selectPosition = -1;


    private static class ViewHolder {
        private TextView mLabelTextTV;
    }


}
