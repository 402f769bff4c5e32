/*
 * Lists people who signed up, each row showing a round avatar, the name, a "height/weight | job"
 * line and optional status markers. setData keeps the caller's list, and addData and clearData
 * then change that same list in place. setCanSelect turns the markers on or off for every row, and
 * tapping an avatar opens the person's detail screen with their user id.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.EnrolllistDataModel;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.List;

public class BaoMingListAdapter extends BaseAdapter {

    /**
     * Null until setData is called. getCount treats null as empty, but addData, clearData and
     * getItem need a list, and it must allow adding and clearing.
     */
    List<EnrolllistDataModel> data;

    public List<EnrolllistDataModel> getData() {
        return data;
    }

    /**
     * 是否显示选择状态
     */
    private boolean canSelect = false;

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setData(List<EnrolllistDataModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list passed to setData, so the caller's list grows too.
     */
    public void addData(List<EnrolllistDataModel> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData(List<EnrolllistDataModel> data) {
        this.data.clear();
        notifyDataSetChanged();
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(OneNoticeBusiness.getInstance()).inflate(R.layout.item_baoming, parent, false);
            holder = new ViewHolder();
            holder.head_iv = (ImageView) convertView.findViewById(R.id.head_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.info_tv = (TextView) convertView.findViewById(R.id.info_tv);
            holder.select_iv = (ImageView) convertView.findViewById(R.id.select_iv);
            holder.select_tv = (TextView) convertView.findViewById(R.id.select_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EnrolllistDataModel item = data.get(position);

        String url = item.imageurl;
        holder.name_tv.setText(item.username);

        // For example, height 170, weight 55 and job "model" give "170/55 | model".
        String info = item.height + "/" + item.weight + " | " + item.jobname;
        holder.info_tv.setText(info);

        ImgLoadUtil.displayCircle(holder.head_iv, url);

        // With selection off, both markers are hidden. With it on, status 1 shows the icon, status
        // 2 shows the text, and any other status hides both.
        if (!canSelect) {
            holder.select_iv.setVisibility(View.GONE);
            holder.select_tv.setVisibility(View.GONE);
        } else {

            holder.select_iv.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
            holder.select_iv.setImageResource(R.mipmap.my_discheck);

            holder.select_tv.setVisibility(item.status == 2 ? View.VISIBLE : View.GONE);
        }

        // The listener captures position and reads the item at tap time. Starting an activity from
        // the application context rather than from an Activity requires FLAG_ACTIVITY_NEW_TASK.
        holder.head_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnrolllistDataModel item = data.get(position);
                Intent intent = new Intent(OneNoticeBusiness.getInstance(), RenDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("userid", item.userid);
                OneNoticeBusiness.getInstance().startActivity(intent);
            }
        });

        return convertView;
    }


    class ViewHolder {

        ImageView head_iv;
        TextView name_tv;
        TextView info_tv;
        ImageView select_iv;
        TextView select_tv;
    }

}
