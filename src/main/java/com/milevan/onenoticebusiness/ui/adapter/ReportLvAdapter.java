/*
 * Lists report reasons from ReportDataModel with a tick icon that toggles each model's select flag
 * between 0 and 1. setData copies the given entries into the adapter's own list. Each bind
 * attaches a fresh click listener that flips the flag on that row's model and redraws, so the icon
 * follows the stored flag.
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
import com.milevan.onenoticebusiness.model.ReportDataModel;

import java.util.ArrayList;

public class ReportLvAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter, since setData clears and refills it rather than holding the caller's
     * list. The model objects inside are shared, so select changes are visible to the caller.
     */
    private ArrayList<ReportDataModel> mList = new ArrayList<>();
    private ViewHolder viewHolder;
    private Context mContext;

    public ReportLvAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<ReportDataModel> data) {
        mList.clear();
        // data must be non-null, as ArrayList.addAll throws NullPointerException on null.
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportDataModel dataModel = (ReportDataModel) getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_report_layout, parent, false);
            viewHolder.mReportTV = (TextView) convertView.findViewById(R.id.report_tv);
            viewHolder.mSelectIV = (ImageView) convertView.findViewById(R.id.select_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mReportTV.setText(dataModel.name);
        // Only 0 and 1 change the icon; any other value leaves whatever the recycled row showed.
        if (dataModel.select == 0) {
            viewHolder.mSelectIV.setImageResource(R.mipmap.unchonce);
        } else if (dataModel.select == 1) {
            viewHolder.mSelectIV.setImageResource(R.mipmap.chonce);
        }
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a click always flips the model currently shown in that row.
        viewHolder.mSelectIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("选择举报内容");
                // e.g. a tap on an entry with select 0 sets it to 1 and the redraw shows the
                // chosen icon; a second tap sets it back to 0.
                if (dataModel.select == 0) {
                    System.out.println("选择举报内容A");
                    dataModel.select = 1;
                    notifyDataSetChanged();
                } else if (dataModel.select == 1) {
                    System.out.println("选择举报内容B");
                    dataModel.select = 0;
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView mReportTV;
        private ImageView mSelectIV;
    }
}
