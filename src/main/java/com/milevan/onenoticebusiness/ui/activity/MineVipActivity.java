/*
 * Shows the signed-in user's VIP balance with its expiry date, plus two record lists, consumption
 * and recharge, switched by two tab labels. onCreate finds the views and builds both RecyclerViews
 * with empty adapters. It then sends three requests whose success callbacks fill the balance texts
 * and hand each list to its adapter. When UserManager returns no user, every request method
 * returns early and the screen keeps its layout defaults. Tab clicks swap the two shared drawables
 * between the labels and flip which list is visible, while a third button opens
 * VipRechargeActivity.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.models.VideoTimesModel;
import com.milevan.onenoticebusiness.models.VipTimesLeftListDetailModel;
import com.milevan.onenoticebusiness.models.VipTimesLeftListModel;
import com.milevan.onenoticebusiness.models.VipTimesRightListDetailModel;
import com.milevan.onenoticebusiness.models.VipTimesRightListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * VIP充值、消费记录
 */
public class MineVipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab clicks make one of these two lists VISIBLE and the other INVISIBLE, so the hidden list
     * keeps its space in the layout instead of being removed.
     */
    private RecyclerView recharge_rl;
    private RecyclerView consumer_rl;
    private TextView vip_consumer, vip_recharge, vip_immediately_pay;
    /**
     * drSelected always marks the active tab and drUnselected the inactive one, whichever side the tab is
     * on.
     */
    private Drawable drSelected, drUnselected;
    private Resources resources;
    private List<String> list = new ArrayList<>();
    private TextView mine_vip_times, mine_vip_time;

    /**
     * Holds the last balance response, which requestVideoTimes replaces on every success before it
     * checks whether the data is empty.
     */
    private VideoTimesModel mData;
    private LoginBean.DataBean user;
    /**
     * Only the consumption-list request sends these two values. Nothing in this class advances
     * curPage, so that request asks for page 1 with 10 rows.
     */
    private int pageSize = 10;
    private int curPage = 1;

    private VipConsumerAdapter vipConsumerAdapter;
    private VipRechargeAdapter vipRechargeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_vip);
        // May be null, and each request method checks that before calling the server.
        user = UserManager.getInstance().getUser();
        // Runs first because initConsumerRe and initRechargeRe call setLayoutManager on the
        // RecyclerViews that initView looks up.
        initView();
        initConsumerRe();
        initRechargeRe();
        // The requests go out only after both adapters exist, because their success callbacks
        // write straight into vipConsumerAdapter and vipRechargeAdapter.
        requestVideoTimes();
        requestVipLeftList();
        requestVipRightList();
    }

    //vip记录，右边充值列表
    private void requestVipRightList() {
        // Without a user nothing is requested, so the recharge list stays at its empty starting
        // list.
        if (user == null) {
            return;
        }
        // The user id and the constant 2 are passed through unchanged, and the body is parsed into
        // VipTimesRightListModel before onSuccess receives it.
        RequestPresenter.getRequestCenter().requestVipRightList(user.getId(), 2, VipTimesRightListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                VipTimesRightListModel model = (VipTimesRightListModel) obj;
                // Only retCode 0 replaces the list. Any other code, like onError and onFailure
                // (which do nothing), leaves whatever the adapter showed before.
                if (model.retCode == 0) {
                    vipRechargeAdapter.setMyData(model.data);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    //vip记录，左边消费列表
    private void requestVipLeftList() {
        if (user == null) {
            return;
        }
        // Unlike the recharge request, this one also carries pageSize and curPage.
        RequestPresenter.getRequestCenter().requestVipLeftList(user.getId(), 2, pageSize, curPage, VipTimesLeftListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                VipTimesLeftListModel model = (VipTimesLeftListModel) obj;
                if (model.retCode == 0) {
                    // setData takes the response list itself as the adapter's backing list and
                    // redraws every row.
                    vipConsumerAdapter.setData(model.data);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    //消费和会员数量和有效期
    private void requestVideoTimes() {
        if (user != null) {
            RequestPresenter.getRequestCenter().requestVideoTimes(user.getId(), 2, VideoTimesModel.class, new BaseCallback() {
                @Override
                public void onSuccess(Response response, Object obj, Call call) {
                    mData = (VideoTimesModel) obj;
                    // With no entries the method returns before touching the views, so the count
                    // and the expiry text keep what the layout set.
                    if (mData.data.size() == 0) {
                        return;
                    }
                    // Adds up residue over all entries. For example, residues 3 and 5 display as
                    // "8".
                    int num = 0;//会员数
                    for (int i = 0; i < mData.data.size(); i++) {
                        num += mData.data.get(i).residue;
                    }
                    mine_vip_times.setText(num+"");
                    // The expiry date comes from the first entry only, even when several entries
                    // add to the count.
                    mine_vip_time.setText("有效期至:"+mData.data.get(0).indate);

                }

                @Override
                public void onError(Response response, int errorCode, Exception e, Call call) {

                }

                @Override
                public void onFailure(Request request, Exception e, Call call) {

                }
            });
        }

    }

    private void initView() {
        recharge_rl = (RecyclerView) findViewById(R.id.mine_recharge_rl);
        consumer_rl = (RecyclerView) findViewById(R.id.mine_consumer_rl);
        vip_consumer = (TextView) findViewById(R.id.mine_vip_consumer);
        vip_recharge = (TextView) findViewById(R.id.mine_vip_recharge);
        vip_immediately_pay = (TextView) findViewById(R.id.vip_immediately_pay);
        vip_consumer.setOnClickListener(this);
        vip_recharge.setOnClickListener(this);
        vip_immediately_pay.setOnClickListener(this);
        mine_vip_times = (TextView) findViewById(R.id.mine_vip_times);
        mine_vip_time = (TextView) findViewById(R.id.mine_vip_time);
    }

    private void initConsumerRe() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        consumer_rl.setLayoutManager(layout);
        vipConsumerAdapter = new VipConsumerAdapter(list, this);
        consumer_rl.setAdapter(vipConsumerAdapter);
    }

    private void initRechargeRe() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recharge_rl.setLayoutManager(layout);
        vipRechargeAdapter = new VipRechargeAdapter(this);
        recharge_rl.setAdapter(vipRechargeAdapter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        resources = newBase.getResources();
        // The same two Drawable objects are moved between the two labels on every click rather
        // than being created per label.
        drSelected = resources.getDrawable(R.drawable.fragment_vip_record_left);
        drUnselected = resources.getDrawable(R.drawable.fragment_vip_record_right);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the two tabs restyle them and swap the visible list. The pay button only
        // starts VipRechargeActivity, and any other id falls through unhandled.
        switch (v.getId()) {
            case R.id.mine_vip_consumer:
                vip_consumer.setBackground(drSelected);
                vip_recharge.setBackground(drUnselected);
                consumer_rl.setVisibility(View.VISIBLE);
                recharge_rl.setVisibility(View.INVISIBLE);
                break;
            case R.id.mine_vip_recharge:
                vip_recharge.setBackground(drSelected);
                vip_consumer.setBackground(drUnselected);
                recharge_rl.setVisibility(View.VISIBLE);
                consumer_rl.setVisibility(View.INVISIBLE);
                break;
            case R.id.vip_immediately_pay:
                startActivity(new Intent(this, VipRechargeActivity.class));
                break;
        }
    }

    /**
     * Consumption rows backed by the list that setData installs. Each row shows infoname and
     * createtime.
     */
    public class VipConsumerAdapter extends RecyclerView.Adapter<VipConsumerAdapter.MyViewHolder> {
        /**
         * Starts as an empty list, so getItemCount returns 0 and nothing is drawn until the first
         * successful response.
         */
        private List<VipTimesLeftListDetailModel> mList = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        public VipConsumerAdapter(List<String> mList, Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void setData(List<VipTimesLeftListDetailModel> data) {
            mList = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the row with the RecyclerView as parent but attachToRoot false, as
            // RecyclerView requires, so the row gets the parent's layout params.
            View view = inflater.inflate(R.layout.vip_cousumer_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Reads by position from the current backing list, so it must match the count that
            // getItemCount reported after the latest notifyDataSetChanged.
            holder.vip_cousumer_info_tv.setText(mList.get(position).infoname);
            holder.vip_cousumer_time_tv.setText(mList.get(position).createtime);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView vip_cousumer_info_tv;
            private TextView vip_cousumer_time_tv;

            public MyViewHolder(View itemView) {
                super(itemView);
                vip_cousumer_info_tv = (TextView) itemView.findViewById(R.id.vip_cousumer_info_tv);
                vip_cousumer_time_tv = (TextView) itemView.findViewById(R.id.vip_cousumer_time_tv);
            }
        }
    }

    /**
     * Recharge rows fed by setMyData from requestVipRightList. Each row shows createtime and
     * money, built the same way as the consumption adapter.
     */
    public class VipRechargeAdapter extends RecyclerView.Adapter<VipRechargeAdapter.MyViewHolder> {
        private   List<VipTimesRightListDetailModel> list = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        public VipRechargeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        /**
         * Replaces the backing list with the response's list and redraws every row.
         */
        public void setMyData(List<VipTimesRightListDetailModel> data) {
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.vip_recharge_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Time goes into the first text view and amount into the second, matching the ids
            // looked up in MyViewHolder.
            holder.vip_recharge_item_time.setText(list.get(position).createtime);
            holder.vip_recharge_item_price.setText(list.get(position).money);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView vip_recharge_item_time;
            private TextView vip_recharge_item_price;

            public MyViewHolder(View itemView) {
                super(itemView);
                vip_recharge_item_time = (TextView) itemView.findViewById(R.id.vip_recharge_item_time);
                vip_recharge_item_price = (TextView) itemView.findViewById(R.id.vip_recharge_item_price);
            }
        }
    }

}
