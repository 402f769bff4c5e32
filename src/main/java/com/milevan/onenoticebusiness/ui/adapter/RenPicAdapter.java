/*
 * Shows HotRenBean entries as image-and-nickname items, padding with invisible items when fewer
 * than five entries were set. setData stores the caller's list and records its size in normalSize,
 * and addData appends to the same list. getCount and getView both branch on normalSize to choose
 * between the padded layout and one item per entry. Image URLs are loaded with Glide, with a
 * built-in placeholder when none is present.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.HotRenBean;
import com.milevan.onenoticebusiness.utils.CommonUtils;

import java.util.ArrayList;

public class RenPicAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private ArrayList<HotRenBean> mData = new ArrayList<HotRenBean> ();
    private ViewHolder mViewHolder;
    private Context mContext;
    /** 通过 setData 传入的数据个数 */
    public int normalSize;
    private int emtySize;
    public RenPicAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * normalSize is updated only here, so entries appended later through addData do not change it.
     */
    public void setData(ArrayList<HotRenBean> mData) {
        this.mData = mData;
        normalSize = mData.size();
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held, which after setData is the caller's list. normalSize
     * stays at the setData size. For example, with 3 entries set and 4 added, getCount still
     * returns 5 and positions 3 and 4 stay padding.
     */
    public void addData(ArrayList<HotRenBean> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }
    public ArrayList<HotRenBean> getData(){
        return mData;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            // With mData non-null, normalSize 2 gives 5 items: positions 0 and 1 show entries and
            // positions 2 to 4 are padding. normalSize 7 gives mData.size().
            if (normalSize < 5) {
                // 不足五个时用空白项补足
                return 5;
            } else {
                return mData.size();
            }
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_ren_list, parent, false);
            mViewHolder.mActorHotIV = (ImageView) convertView.findViewById(R.id.actor_hot_iv);
            mViewHolder.mLL = (LinearLayout) convertView.findViewById(R.id.ll);
            mViewHolder.mActorHotNameTV = (TextView) convertView.findViewById(R.id.actor_hot_tv);
            mViewHolder.mShapeIV = (ImageView) convertView.findViewById(R.id.shape_iv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Padded layout: positions below normalSize show real entries and the rest are blanks.
        if (normalSize < 5) {
            if (position < normalSize) {
                // Resets the row to wrap-content size, because a recycled view may carry the 14 dp
                // height set for a padding item.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mViewHolder.mLL.setLayoutParams(params);
                mViewHolder.mLL.setVisibility(View.VISIBLE);
                mViewHolder.mShapeIV.setVisibility(View.VISIBLE);
                HotRenBean hotactorBean = mData.get(position);
                String image = hotactorBean.imageurl;
                String[] split;
                if (image != null) {
                    split = image.split(";");
                    // split(";") gives an empty array only when the string is made of semicolons
                    // alone, e.g. ";;", and then the placeholder is shown. Otherwise the first URL
                    // is loaded and center-cropped, e.g. "a.jpg" from "a.jpg;b.jpg".
                    if (split.length != 0) {
                        Glide.with(mViewHolder.mActorHotIV.getContext()).load(split[0]).into(mViewHolder.mActorHotIV);
                        mViewHolder.mActorHotIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        // FIT_XY stretches the placeholder to fill the view, while loaded photos
                        // use CENTER_CROP.
                        mViewHolder.mActorHotIV.setImageResource(R.mipmap.cry);
                        mViewHolder.mActorHotIV.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else {
                    mViewHolder.mActorHotIV.setImageResource(R.mipmap.cry);
                    mViewHolder.mActorHotIV.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                mViewHolder.mActorHotNameTV.setText(hotactorBean.nickname);
            } else {
                    // Padding items hide their content but keep their space, because INVISIBLE,
                    // unlike GONE, still takes part in layout.
                    mViewHolder.mLL.setVisibility(View.INVISIBLE);
                    mViewHolder.mShapeIV.setVisibility(View.INVISIBLE);
                // getCount is 5 in this branch, so only position 4, the fifth item, matches here;
                // it is shrunk to 14 dp high.
                if (position > 3) {
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dpToPx(14));
                    mViewHolder.mLL.setLayoutParams(params);
                }
            }
        } else {
            // The unpadded layout binds a real entry at every position. It still resets the size
            // and visibility that a recycled padding view may have changed.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mViewHolder.mLL.setLayoutParams(params);
            mViewHolder.mLL.setVisibility(View.VISIBLE);
            mViewHolder.mShapeIV.setVisibility(View.VISIBLE);
            HotRenBean hotactorBean = mData.get(position);
            String image = hotactorBean.imageurl;
            String[] split;
            if (image != null) {
                split = image.split(";");
                if (split.length != 0) {
                    Glide.with(mViewHolder.mActorHotIV.getContext()).load(split[0]).into(mViewHolder.mActorHotIV);
                    mViewHolder.mActorHotIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    mViewHolder.mActorHotIV.setImageResource(R.mipmap.cry);
                    mViewHolder.mActorHotIV.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            } else {
                mViewHolder.mActorHotIV.setImageResource(R.mipmap.cry);
                mViewHolder.mActorHotIV.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            mViewHolder.mActorHotNameTV.setText(hotactorBean.nickname);
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mActorHotIV;
        private ImageView mShapeIV;
        private TextView mActorHotNameTV;
        private LinearLayout mLL;
    }
}
