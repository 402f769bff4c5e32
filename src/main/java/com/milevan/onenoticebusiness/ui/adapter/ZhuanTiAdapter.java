/*
 * Supplies ListView rows built from item_zhuanti_list. Each row shows a topic's title, its image
 * loaded through ImgLoadUtil, and an end marker that is visible only when the status is 1. setData
 * replaces the backing list and records its size, while addData appends to whatever list is
 * current. getView recycles rows through a ViewHolder stored in each view's tag.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.ZhuanTiModel;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.ArrayList;

public class ZhuanTiAdapter extends BaseAdapter {

    private ArrayList<ZhuanTiModel.DataBean> mData = new ArrayList<>();

    private ViewHolder mViewHolder;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Size of the list at the last setData call; addData does not update it.
     */
    public int normalSize;
    private int emtySize;

    public ZhuanTiAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, so later addData calls append into that same list; passing
     * null throws at size().
     */
    public void setData(ArrayList<ZhuanTiModel.DataBean> data) {
        mData = data;
        normalSize = mData.size();
        notifyDataSetChanged();
    }

    public ArrayList<ZhuanTiModel.DataBean> getData() {
        return mData;
    }

    public void addData(ArrayList<ZhuanTiModel.DataBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData !=null? mData.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item; callers that need the model read getData() by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A null convertView means a new row, so the layout is inflated and its child views are
        // cached in a tag holder; otherwise the holder saved on the recycled view is reused.
        if (convertView==null){
            mViewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_zhuanti_list, parent, false);
            mViewHolder.mActorIV = (ImageView) view.findViewById(R.id.actor_iv);
            mViewHolder.mActorEndIV = (ImageView) view.findViewById(R.id.actor_end_iv);
            mViewHolder.mLL = (LinearLayout) view.findViewById(R.id.ll);
            mViewHolder.mActorTitleTV = (TextView) view.findViewById(R.id.actor_title_tv);
            view.setTag(mViewHolder);
        }else {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        }

        ZhuanTiModel.DataBean dataModel = mData.get(position);
        mViewHolder.mActorTitleTV.setText(dataModel.title);
        ImgLoadUtil.displayImage(mViewHolder.mActorIV,dataModel.image);
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout is the same for
        // both states.
        mViewHolder.mActorEndIV.setVisibility(dataModel.status==1?View.VISIBLE:View.INVISIBLE);
        return view;
    }


    private static class ViewHolder {
        private ImageView mActorIV;
        private ImageView mActorEndIV;
        private LinearLayout mLL;
        private TextView mActorTitleTV;
    }

}
