/*
 * Binds a list of HotDynamicModel items to rows of item_dynamic_actordetail, each showing the
 * first image, the title and a ten-character time prefix. setData swaps in the caller's list and
 * triggers a redraw, and getData hands back that same list. getView reads each item through
 * getItem and caches the row's child views in a ViewHolder stored as the row's tag.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.HotDynamicModel;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.ArrayList;

public class PersionDynamicListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Starts as an empty list so getCount returns 0 before setData is called. setData then
     * replaces this reference with the caller's list without copying it, so later changes to that
     * list appear after the next notifyDataSetChanged.
     */
    private ArrayList<HotDynamicModel> mData = new ArrayList<HotDynamicModel>();
    /**
     * Holds the holder of whichever row was bound last; getView reassigns it on every call before
     * using it.
     */
    private ViewHolder mViewHolder;
    private Context mContext;

    public PersionDynamicListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }
    public void setData (ArrayList<HotDynamicModel> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }
    public ArrayList<HotDynamicModel> getData(){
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


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotDynamicModel item = (HotDynamicModel) getItem(position);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // three child views are looked up once and kept in the tag. Recycled rows skip the
        // findViewById calls.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_dynamic_actordetail, parent, false);
            mViewHolder.mDynamivIV = (ImageView) convertView.findViewById(R.id.dynamic_actor_iv);
            mViewHolder.mTitleTV = (TextView) convertView.findViewById(R.id.dynamic_actor_desc_tv);
            mViewHolder.mTimeTV = (TextView) convertView.findViewById(R.id.dynamic_actor_time_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        String imageurl = item.worksimg;
        if (imageurl != null) {
            // worksimg holds one or more ';'-separated URLs and only the first is shown, e.g.
            // "a.jpg;b.jpg" loads "a.jpg". When it is null the image is cleared.
            String[] split = imageurl.split(";");
            ImgLoadUtil.displayImage(mViewHolder.mDynamivIV, split[0]);
        } else {
            mViewHolder.mDynamivIV.setImageDrawable(null);
        }
        String createtime = item.createtime;
        if (createtime != null) {
            // Shows only the first ten characters of createtime, so a non-null value must be at
            // least ten characters long or substring throws.
            mViewHolder.mTimeTV.setText(createtime.substring(0, 10));
        }
        mViewHolder.mTitleTV.setText(item.title);
        return convertView;
    }

    private static class ViewHolder {
        private TextView mTitleTV;
        private TextView mTimeTV;
        private ImageView mDynamivIV;
    }
}
