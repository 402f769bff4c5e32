/*
 * Lists enrolment entries from EnrolllistDataModel as rows of item_baoming, each with a circular
 * head image, a user name and a height/weight/job line. The selection icon is hidden in every row.
 * The list is set, appended to or emptied in place through setData, addData and clearData, and
 * each of these triggers a redraw.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.EnrolllistDataModel;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.List;

public class ReadySelectAdapter extends BaseAdapter {

    /**
     * Null until setData is called, and getCount treats null as zero rows. addData and clearData
     * need a list set first that supports addAll and clear.
     */
    List<EnrolllistDataModel> data;

    public void setData(List<EnrolllistDataModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<EnrolllistDataModel> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list object stored by setData, which is the caller's own list, so the caller
     * sees it emptied too.
     */
    public void clearData(List<EnrolllistDataModel> data) {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();

        }
        return 0;
    }

    @Override
    public EnrolllistDataModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates with the application-wide instance from OneNoticeBusiness.getInstance(), so
            // the adapter needs no constructor arguments.
            convertView = LayoutInflater.from(OneNoticeBusiness.getInstance()).inflate(R.layout.item_baoming, parent, false);
            holder = new ViewHolder();
            holder.head_iv = (ImageView) convertView.findViewById(R.id.head_iv);
            holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.info_tv = (TextView) convertView.findViewById(R.id.info_tv);
            holder.select_iv = (ImageView) convertView.findViewById(R.id.select_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EnrolllistDataModel dataModel = data.get(position);

        String headimgurl = dataModel.imageurl;
        holder.name_tv.setText(dataModel.username);
        // e.g. height 170, weight 55 and jobname "model" give "170/55 | model".
        String info = dataModel.height + "/" + dataModel.weight + " | " + dataModel.jobname;
        holder.info_tv.setText(info);
        ImgLoadUtil.displayCircle(holder.head_iv, headimgurl);
        // Hidden on every bind, so recycled rows never show it.
        holder.select_iv.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        ImageView select_iv;
        ImageView head_iv;
        TextView name_tv;
        TextView info_tv;
    }
}
