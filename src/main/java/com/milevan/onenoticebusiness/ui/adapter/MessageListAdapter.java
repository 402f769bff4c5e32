/*
 * Backs a list-style AdapterView of messages: setData swaps in a list and addData appends another
 * to it, each followed by notifyDataSetChanged. getView fills one reused row per message with its
 * title, content and trimmed time.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.MessageTypeModel;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Scratch slot reassigned on every getView call; it carries nothing between rows.
     */
    private ViewHolder mViewHolder;
    private ArrayList<MessageTypeModel.DataBean> mData;

    private static class ViewHolder {
        private TextView mTitleTV;
        private TextView mContentTV;
        private TextView mTimeTV;

    }

    private final LayoutInflater mInflater;

    public MessageListAdapter(Context context) {

        mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // Reports zero rows until setData has supplied a list.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    public void setData(ArrayList<MessageTypeModel.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }
    /**
     * Appends into the list given to setData, so setData must run first; the list the caller
     * passed to setData is changed in place.
     */
    public void addData(ArrayList<MessageTypeModel.DataBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        // Row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MessageTypeModel.DataBean item = (MessageTypeModel.DataBean) getItem(position);

        // A new row is inflated once and its TextViews cached in its tag; a recycled row reuses
        // that tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_meaasge_list, parent, false);
            mViewHolder.mTitleTV = (TextView) convertView.findViewById(R.id.title_tv);
            mViewHolder.mContentTV = (TextView) convertView.findViewById(R.id.content_tv);
            mViewHolder.mTimeTV = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.mTitleTV.setText(item.title);
        mViewHolder.mContentTV.setText(item.content);
        // Keeps the first 19 characters of createtime; a shorter string throws
        // StringIndexOutOfBoundsException, e.g. a 16-character value fails.
        mViewHolder.mTimeTV.setText(item.createtime.substring(0,19));

        return convertView;
    }
}
