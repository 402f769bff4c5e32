/*
 * Feeds the monthly grid from a list of RedActorDataModel. setData replaces the list and addData
 * extends it, and both then call notifyDataSetChanged so the grid redraws. getView fills a
 * recycled or new cell with the entry's first image URL, its nickname and its intagral value. Each
 * cell's child views are cached in a ViewHolder stored as the view's tag.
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

/**
 * 类描述：月热门适配器
 */

public class RedMonthAdapter extends BaseAdapter {
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 and nothing is drawn before the first setData.
     */
    private ArrayList<RedActorDataModel> mData = new ArrayList<RedActorDataModel>();
    private ViewHolder mViewHolder;

    public RedMonthAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<RedActorDataModel> data) {
        // Keeps the caller's list object itself, so later addData calls append into that same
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
        // Guards against a null list, which setData(null) would store.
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

        // A null convertView means a new cell: inflate it and look up its children once. A
        // recycled cell gets its holder back from the tag instead.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_month_hot, parent, false);

            mViewHolder.mRedIV = (ImageView) convertView.findViewById(R.id.month_iv);
            mViewHolder.mRedTV = (TextView) convertView.findViewById(R.id.month_num);
            mViewHolder.mHotNum = (TextView) convertView.findViewById(R.id.hot_num);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        //加载图片，得到子视图
        System.out.println("图片地址"+model.imageurl);
        if (model.imageurl != null&&!model.imageurl.equals("")) {
            // Only the first ;-separated URL is shown; for example, "a.jpg;b.jpg" shows a.jpg.
            // split drops trailing empty strings, so a value made only of separators, such as ";",
            // gives length 0 and falls to the placeholder.
            String[] urls=model.imageurl.split(";");
            if(urls.length!=0){
                ImgLoadUtil.displayImage(mViewHolder.mRedIV,urls[0]);
                mViewHolder.mRedIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else{
                // The placeholder is stretched with FIT_XY here; RedWeekAdapter centers it
                // instead.
                mViewHolder.mRedIV.setImageResource(R.mipmap.cry);
                mViewHolder.mRedIV.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else {
            mViewHolder.mRedIV.setImageResource(R.mipmap.cry);
            mViewHolder.mRedIV.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        mViewHolder.mRedTV.setText(model.nickname);
        // Concatenating with "" turns intagral into text, so setText shows the value itself.
        mViewHolder.mHotNum.setText(model.intagral+"");
        return convertView;
    }

    /**
     * Holds one cell's child views, so recycled cells skip findViewById.
     */
    private static class ViewHolder{
        private ImageView mRedIV;//图片
        private TextView mRedTV;//名称
        private TextView mHotNum;
    }
}
