/*
 * Feeds a list of keyword beans into a ListView-style widget, one row per bean showing its name.
 * The list can be swapped through setList, which triggers a redraw. Rows are recycled through a
 * ViewHolder kept in each row's tag, so the label lookup happens once per inflated view.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.KeyWordModel;

import java.util.List;

public class KeyWordAdapter extends BaseAdapter {

    private Context mContext;
    private List<KeyWordModel.DataBean> mData = null;
    private final LayoutInflater mInflater;

    public KeyWordAdapter(Context context, List<KeyWordModel.DataBean> data) {
        this.mContext = context;
        this.mData = data;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the given list by reference, not a copy, then asks attached views to rebind. Passing
     * null makes the adapter report zero rows.
     */
    public void setList(List<KeyWordModel.DataBean> data) {
        this.mData = data;

        notifyDataSetChanged();
    }

    public List<KeyWordModel.DataBean> getList() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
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
        KeyWordModel.DataBean bean = (KeyWordModel.DataBean) getItem(position);
        ViewHolder holder = null;

        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached; otherwise the holder saved in the tag is reused.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_keyword, parent, false);

            holder.mLabelTextTV = (TextView) convertView.findViewById(R.id.label_tv);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mLabelTextTV.setText(bean.name);

        return convertView;
    }

    private static class ViewHolder {
        private TextView mLabelTextTV;
    }

}
