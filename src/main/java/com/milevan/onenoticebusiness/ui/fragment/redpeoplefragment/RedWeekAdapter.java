/*
 * Feeds the weekly grid in the same way as RedMonthAdapter, but each cell shows only an image and
 * a nickname. setData replaces the RedActorDataModel list and addData appends to it, and both are
 * followed by notifyDataSetChanged. getView reuses recycled cells through a ViewHolder kept as the
 * view's tag.
 */
package com.milevan.onenoticebusiness.ui.fragment.redpeoplefragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.RedActorDataModel;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.ArrayList;

public class RedWeekAdapter extends BaseAdapter {
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts empty, so the grid shows nothing until setData runs.
     */
    private ArrayList<RedActorDataModel> mData = new ArrayList<RedActorDataModel>();
    private ViewHolder mViewHolder;

    public RedWeekAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<RedActorDataModel> data) {
        // Stores the given list object, not a copy, so addData later appends into the caller's
        // list.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<RedActorDataModel> data) {
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.mData.clear();
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list rather than failing.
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
        RedActorDataModel model = (RedActorDataModel) getItem(position);

        // New cells are inflated and their children looked up once. Recycled cells read the stored
        // holder back from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_week_hot, parent, false);

            mViewHolder.mRedIV = (ImageView) convertView.findViewById(R.id.red_week_iv);
            mViewHolder.mRedTV = (TextView) convertView.findViewById(R.id.red_week_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        //加载图片，得到子视图
        if (model.imageurl != null && !model.imageurl.equals("")) {

            // For example, "x.png;y.png" shows x.png. A value such as ";;" splits to an empty
            // array and gets the placeholder.
            String[] urls = model.imageurl.split(";");
            if (urls.length != 0) {
                ImgLoadUtil.displayImage(mViewHolder.mRedIV, urls[0]);//imagerurl 不为空时显示第一张照片
                mViewHolder.mRedIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // The placeholder is centered unscaled here, while the monthly adapter stretches
                // it with FIT_XY.
                mViewHolder.mRedIV.setImageResource(R.mipmap.cry);
                mViewHolder.mRedIV.setScaleType(ImageView.ScaleType.CENTER);
            }

        } else {
            mViewHolder.mRedIV.setImageResource(R.mipmap.cry);
            mViewHolder.mRedIV.setScaleType(ImageView.ScaleType.CENTER);
        }
        mViewHolder.mRedTV.setText(model.nickname);
        return convertView;
    }

    /**
     * Caches the cell's image and name views for reuse when the cell is recycled.
     */
    private static class ViewHolder {
        private ImageView mRedIV;//图片
        private TextView mRedTV;//名称
    }
}
