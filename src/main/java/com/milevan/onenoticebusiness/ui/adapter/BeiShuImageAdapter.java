/*
 * Shows images from the records' endorseurl in a grid, each with a delete button. setLists keeps
 * the caller's list, so deletions made here also remove the entry from that list. Each delete
 * removes the row, redraws, and then reports the removed position and record id to the hosting
 * MyBeishuActivity.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.BeiShuInfoModel;
import com.milevan.onenoticebusiness.ui.activity.MyBeishuActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class BeiShuImageAdapter extends BaseAdapter {
    private Context mContext;
    private static final String TAG = BeiShuImageAdapter.class.getSimpleName();
    /**
     * Replaced by the reference given to setLists; a null list shows nothing because getCount
     * returns 0.
     */
    private List<BeiShuInfoModel.DataBean> mDatas = new ArrayList<>();
    private View.OnClickListener itemsOnClick;
    private int addImageWidth;
    private final static int ITEM_WIDTH = 80;

    public BeiShuImageAdapter(Context context) {
        mContext = context;
        addImageWidth = (int) (ITEM_WIDTH * mContext.getResources().getDisplayMetrics().density);

    }

    public void setLists(List<BeiShuInfoModel.DataBean> lists) {
        mDatas = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers have to read records through the list they supplied.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.beishu_image_item, null, false);
            holder.addImage = (ImageView) convertView.findViewById(R.id.add_image);
            holder.minusImage = (ImageView) convertView.findViewById(R.id.del_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BeiShuInfoModel.DataBean dataBean = mDatas.get(position);
        holder.minusImage.setVisibility(View.VISIBLE);

        // A non-empty URL is loaded with Glide, which first shows a thumbnail at a tenth of the
        // full size. A null or empty URL shows the R.mipmap.cry placeholder instead.
        if (!TextUtils.isEmpty(dataBean.endorseurl)) {
            Glide.with(mContext)
                    .load(dataBean.endorseurl)
                    .thumbnail(0.1f)
                    .into(holder.addImage);
        }else {
            ImgLoadUtil.displayImage(holder.addImage, R.mipmap.cry);
        }

        holder.minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The record is read before removal so that its id is still available for the
                // activity callback after the list has shifted.
                BeiShuInfoModel.DataBean bean = mDatas.get(position);

                mDatas.remove(position);

                notifyDataSetChanged();

                // Any other host context gets no callback, so only the local list changes.
                if (mContext instanceof MyBeishuActivity) {

                    ((MyBeishuActivity) mContext).remove(position, bean.id);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView addImage;
        ImageView minusImage;
    }
}
