/*
 * Lists messages for enrolment records, each row showing the record's creation time and a text
 * built from the user name. The status passed to the constructor is fixed for the adapter's life
 * and selects one message template for every row.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.EnrolllistDataModel;

import java.util.ArrayList;

public class ActorStatusMessgeAdapter extends BaseAdapter {

    private ArrayList<EnrolllistDataModel> data;
    private int status;

    public ActorStatusMessgeAdapter(ArrayList<EnrolllistDataModel> data, int status) {
        this.data = data;
        this.status = status;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view rather than an exception.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(OneNoticeBusiness.getInstance()).inflate(R.layout.item_actorstatus_message, viewGroup, false);
            holder = new ViewHolder();
            holder.message_tv = view.findViewById(R.id.message_tv);
            holder.time_tv = view.findViewById(R.id.time_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        EnrolllistDataModel item = data.get(i);
        holder.time_tv.setText(item.createtime);

        // 1 gives "<name> 报名", 2 gives "选择 <name>", 3 gives "<name> 签到"; for any other status this
        // method does not set the message text.
        if (status == 1) {
            holder.message_tv.setText(item.username + " 报名");
        } else if (status == 2) {
            holder.message_tv.setText("选择 " + item.username);
        } else if (status == 3) {
            holder.message_tv.setText(item.username + " 签到");
        }

        return view;
    }


    class ViewHolder {
        TextView message_tv;
        TextView time_tv;
    }
}
