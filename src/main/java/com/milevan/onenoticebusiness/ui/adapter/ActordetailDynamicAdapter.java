/*
 * Shows a short preview of dynamic posts: at most four rows, each with the post's first image, its
 * title and its date. The adapter owns its list; setData replaces the contents and addData
 * appends, and both redraw afterwards. getView splits the image field and trims the timestamp
 * before binding them to a recycled row.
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
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.ArrayList;

public class ActordetailDynamicAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Owned by the adapter. setData copies entries in, so later changes to the caller's list do
     * not show here. getmData returns this same list, including entries past the fourth.
     */
    private ArrayList<BaseDynamicBean.DataBean> mData = new ArrayList<>();


    public ActordetailDynamicAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The argument must not be null, since addAll would throw after the list had already been
     * cleared.
     */
    public void setData(ArrayList<BaseDynamicBean.DataBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(ArrayList<BaseDynamicBean.DataBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public ArrayList<BaseDynamicBean.DataBean> getmData() {
        return mData;
    }


    @Override
    public int getCount() {
        // Caps the visible rows at four: with seven entries only positions 0 to 3 are shown, while
        // the rest stay in mData.
        if (mData.size() > 4) {
            return 4;
        }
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
    /**
     * Held as a field rather than a local, so each getView call overwrites it with the holder of
     * the row being bound.
     */
    private ActordetailDynamicAdapter.ViewHolder mViewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BaseDynamicBean.DataBean item = (BaseDynamicBean.DataBean) getItem(position);
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_dynamic_actordetail, parent,
                    false);
            mViewHolder.mDynamivIV = (ImageView) convertView.findViewById(R.id.dynamic_actor_iv);
            mViewHolder.mTitleTV = (TextView) convertView.findViewById(R.id.dynamic_actor_desc_tv);
            mViewHolder.mTimeTV = (TextView) convertView.findViewById(R.id.dynamic_actor_time_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        String imgs = item.getWorksimg();

        // worksimg holds ';'-separated image paths and only the first is shown, so "a.jpg;b.jpg"
        // shows "a.jpg". When it is null the image is cleared.
        if (imgs != null) {
            String[] img = imgs.split(";");
            ImgLoadUtil.displayImage(mViewHolder.mDynamivIV, img[0]);
        } else {
            mViewHolder.mDynamivIV.setImageDrawable(null);
        }
        mViewHolder.mTitleTV.setText(item.getTitle());
        String time = item.getCreatetime();
        if (time != null) {
            // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value shows only its date
            // part. The string must be at least ten characters long or substring throws. When time
            // is null the view keeps whatever text it already had.
            mViewHolder.mTimeTV.setText(time.substring(0,10));
        }

        return convertView;
    }


    private static class ViewHolder {
        private ImageView mDynamivIV;
        private TextView mTitleTV;
        private TextView mTimeTV;
    }


}
