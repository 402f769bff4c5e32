/*
 * Feeds a list widget with one text row per BreakModel.DataBean, showing each entry's name. The
 * list comes from the constructor or from setList, and getCount, getItem and getView all read that
 * current list; rows are recycled through a ViewHolder kept in each row's tag.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.BreakModel;

import java.util.List;

public class BreakTypeSelectAdapter extends BaseAdapter {

    private Context mContext;
    private List<BreakModel.DataBean> mData = null;
    private final LayoutInflater mInflater;

    public BreakTypeSelectAdapter(Context context, List<BreakModel.DataBean> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Replaces the list reference without copying it and redraws. Passing null shows an empty
     * list, since getCount then returns 0.
     */
    public void setList(List<BreakModel.DataBean> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it show up after the next redraw.
     */
    public List<BreakModel.DataBean> getList() {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final BreakModel.DataBean model = (BreakModel.DataBean) getItem(position);

        // A null view means there is no recycled row, so the layout is inflated and its label
        // looked up once. Recycled rows reuse the holder stored in their tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_breaklist, viewGroup, false);
            viewHolder.mLabelTextTV = (TextView) view.findViewById(R.id.label_tv);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mLabelTextTV.setText(model.name);

        return view;
    }

    private static class ViewHolder {
        private TextView mLabelTextTV;
    }
}
