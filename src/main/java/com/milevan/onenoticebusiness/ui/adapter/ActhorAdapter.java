/*
 * Binds activity entries to RecyclerView rows through data binding, showing title, a status label,
 * tags, start time, region, headcount and hourly rate. onCreateViewHolder inflates the item layout
 * into a binding. onBindViewHolder passes the entry at that position to TabHolder.bindTo. bindTo
 * fills the views and makes a row tap open ActiviDetailsActivity with that entry's id and
 * merchantid.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ItemActhorLayoutBinding;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.ui.activity.ActiviDetailsActivity;

import java.util.ArrayList;

public class ActhorAdapter extends RecyclerView.Adapter<ActhorAdapter.TabHolder> {

    public ArrayList<ActiviListDataModel> datas = new ArrayList<>();
    /**
     * Holds whichever entry was bound last; each onBindViewHolder call overwrites it.
     */
    public ActiviListDataModel dataModel;

    public ArrayList<ActiviListDataModel> getDatas() {
        return datas;
    }

    /**
     * Keeps the given list as it is. getItemCount calls size() on it, so the list must not be
     * null.
     */
    public ActhorAdapter(ArrayList<ActiviListDataModel> datas) {
        this.datas = datas;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding bind = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),R.layout.item_acthor_layout, parent, false);
        return new TabHolder(bind);
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        dataModel = datas.get(position);
        holder.bindTo(dataModel);
    }


    static class TabHolder extends RecyclerView.ViewHolder{
        private ViewDataBinding viewDataBinding;
        TabHolder(ViewDataBinding dataBinding) {
            super(dataBinding.getRoot());
            viewDataBinding = dataBinding;
        }
        void bindTo(final ActiviListDataModel dataModel){
            int status = dataModel.status;
            ItemActhorLayoutBinding dataBinding=(ItemActhorLayoutBinding) viewDataBinding;
            dataBinding.activiNameTv.setText(dataModel.title);
            // Status codes 2 to 9 each get a label, with 7 and 9 sharing the same one. Any other
            // code leaves whatever text the recycled row showed last.
            if (status == 2){
                dataBinding.activiStateTv.setText("报名");
            }else if(status == 3){
                dataBinding.activiStateTv.setText("选人");
            }else if (status == 4){
                dataBinding.activiStateTv.setText("签到");
            }else if (status == 5){
                dataBinding.activiStateTv.setText("完成");
            }else if (status == 6){
                dataBinding.activiStateTv.setText("评价");
            }else if(status == 7){
                dataBinding.activiStateTv.setText("中止");
            }else if(status == 8){
                dataBinding.activiStateTv.setText("结束");
            }else if(status == 9){
                dataBinding.activiStateTv.setText("中止");
            }

            // Codes 7 and 9 get a grey background. Every other code, including codes without a
            // label, gets the regular status color.
            dataBinding.activiStateTv.setBackgroundResource(status == 7 || status == 9 ? R.color.grey : R.color.activi_statu1_color);

            dataBinding.tag1Tv.setText(dataModel.typename);
            dataBinding.tag2Tv.setText(dataModel.artistname);
            dataBinding.activiTimeTv.setText(dataModel.begintime);
            dataBinding.activiAddressTv.setText(dataModel.region);
            dataBinding.activiCountTv.setText(dataModel.number + "名");
            dataBinding.activiMoneyTv.setText(dataModel.hourly + " RMB");
            dataBinding.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent is started from the application instance rather than an Activity,
                    // which is why FLAG_ACTIVITY_NEW_TASK is added. Android requires that flag
                    // when an activity is started from a non-Activity context.
                    Intent intent = new Intent(OneNoticeBusiness.getInstance(), ActiviDetailsActivity.class);
                    intent.putExtra("id",dataModel.id);
                    intent.putExtra("merchantid",dataModel.merchantid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OneNoticeBusiness.getInstance().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
