/*
 * Shows the logged-in user's wallet and their video orders on one screen. Each time the screen
 * resumes it fetches wallet figures and the order list. The figures fill the balance, income and
 * freeze labels plus a total of balance and freeze. The orders go to the inner RecyclerView
 * adapter. Two tab labels switch between the wallet panel and the order list. The record row opens
 * with the wallet id from the last successful fetch. The withdraw row works only once a balance
 * has loaded.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.PlayupInfoModel;
import com.milevan.onenoticebusiness.model.WalletCashModel;
import com.milevan.onenoticebusiness.models.VideoOrderDetailList;
import com.milevan.onenoticebusiness.models.VideoOrderList;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.DialogSeven;
import com.milevan.onenoticebusiness.utils.DpUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the shared click handler for the record row, the withdraw row and both tab labels that
 * onCreate registers.
 */
public class MyNewAuccountActivity extends BaseActivity implements View.OnClickListener{



    private ImageView mMyplayqianbaowhatIV;
    private ImageView mMyplaytixianwhatIV;
    private TextView mMyplayMoneyTV;
    private RelativeLayout mMyplayRecordRL;
    private TextView mMyplaylastRecordTV;
    private RelativeLayout mMyplaybankcashRL;
    /**
     * Stays 0 when no user is logged in at creation, and that 0 is then sent with both requests.
     */
    private int userid;
    private PlayupInfoModel model;
    private WalletCashModel wModel;
    /**
     * Balance text from the last successful wallet response. It stays null until then, and while
     * it is null the withdraw row does nothing.
     */
    private String balance;
    private FrameLayout play_cash_fl;
    private LinearLayout wallet_two_view;
    private LinearLayout wallet_right_ll;
    private RecyclerView wallet_right_re;
    private TextView freeze_tv;
    private TextView dis_posit_tv;
    private TextView income_tv;
    /**
     * Wallet id from the last successful wallet response, passed to the record screen. It is 0
     * before any fetch succeeds.
     */
    private int walletID;

    /**
     * Only binds views and wires listeners; all network loading happens in onResume. The adapter
     * is created empty here so the RecyclerView can be attached before any orders arrive.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myplay_layout_new);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // The user id is read once per activity instance, so a later login change is not picked up
        // until the screen is recreated.
        if (UserManager.getInstance().getUser() != null) {
            userid = UserManager.getInstance().getUser().getId();
        }
        mMyplayMoneyTV = (TextView) findViewById(R.id.myplay_money_tv);
        mMyplayRecordRL = (RelativeLayout) findViewById(R.id.myplay_record_rl);

        mMyplayRecordRL.setOnClickListener(this);
        mMyplaylastRecordTV = (TextView) findViewById(R.id.myplay_lastrecord_tv);

        income_tv = (TextView) findViewById(R.id.income_tv);
        freeze_tv = (TextView) findViewById(R.id.freeze_tv);
        dis_posit_tv = (TextView) findViewById(R.id.dis_posit_tv);


        mMyplaybankcashRL = (RelativeLayout) findViewById(R.id.myplay_bankcash_rl);
        mMyplaybankcashRL.setOnClickListener(this);

        wallet_left_tv = (TextView) findViewById(R.id.wallet_left_tv);
        wallet_left_right = (TextView) findViewById(R.id.wallet_left_right);
        wallet_left_tv.setOnClickListener(this);
        wallet_left_right.setOnClickListener(this);

        play_cash_fl = (FrameLayout) findViewById(R.id.play_cash_fl);
        wallet_two_view = (LinearLayout) findViewById(R.id.wallet_two_view);
        wallet_right_ll = (LinearLayout) findViewById(R.id.wallet_right_ll);
        wallet_right_re = (RecyclerView) findViewById(R.id.wallet_right_re);
        // The adapter gets the window manager so it can size its per-row dialog from the display
        // width.
        adapter = new VideoOrderAdapter(this,getWindowManager());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        wallet_right_re.setLayoutManager(linearLayoutManager);
        wallet_right_re.setAdapter(adapter);

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the figures refresh after returning from the
        // record or cash screens. Their callbacks may arrive in either order, but each writes only
        // its own views.
        initData();
        initVideoData();
    }

    private TextView wallet_left_tv;
    private VideoOrderAdapter adapter;

    private TextView wallet_left_right;

    /**
     * Requests the order list for userid with the constant 2. On retCode 0 it replaces the
     * adapter's rows. Errors and failures are ignored, so the previously shown list stays.
     */
    private void initVideoData() {

        RequestPresenter.getRequestCenter().requestVideoOrderList(userid, 2, VideoOrderList.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                // The cast relies on the request center parsing into the class passed as the third
                // argument.
                VideoOrderList videoorder = (VideoOrderList) obj;
                if (videoorder.retCode == 0) {
                    adapter.setData(videoorder.data);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
            }
        });
    }
    /**
     * Requests wallet figures for userid and, on retCode 0, stores the balance and wallet id and
     * fills the labels. Errors and failures are ignored, so the old values and texts remain.
     */
    private void initData() {
        RequestPresenter.getRequestCenter().RequestPlayInfo(userid, 2, PlayupInfoModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {

                model = (PlayupInfoModel) obj;
                if (model.retCode == 0) {
                    balance = model.data.balance;
                    walletID = model.data.id;
                    // Each label is set only when its field is non-null; a missing field leaves
                    // the label's previous text.
                    if (balance != null) {
                        dis_posit_tv.setText("￥"+balance);
                    }
                    if (model.data.income != null) {
                        income_tv.setText("￥"+model.data.income);
                    }
                    if (model.data.freeze != null) {
                        freeze_tv.setText("￥"+model.data.freeze);
                    }
                    // The total is added exactly as BigDecimal and only then turned into a float
                    // for display. For example, "10.50" and "2.25" give 12.75 and show "￥12.75",
                    // while "10.00" and "0" show "￥10.0". Both strings must be plain decimal
                    // numbers for the BigDecimal constructors.
                    if (balance != null && model.data.freeze != null) {
                        BigDecimal b1 = new BigDecimal(balance);
                        BigDecimal b2 = new BigDecimal(model.data.freeze);
                        float sumF = b1.add(b2).floatValue();
                        mMyplayMoneyTV.setText("￥"+ sumF);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myplay_qianbao_what_iv:
                startQianbaoNoticeDialog();
                break;
            case R.id.myplay_tixian_what_iv:
                startCashNoticeDialog();
                break;
            //消费记录
            case R.id.myplay_record_rl:
                Intent user_record = new Intent(this, CashRecordActivity.class);
                user_record.putExtra("walletID", walletID);
                startActivity(user_record);
                break;
            //提现
            case R.id.myplay_bankcash_rl:
                // Without a loaded balance the tap is dropped. Otherwise the balance string is
                // parsed to float and passed as "usecash".
                if (balance == null) {
                    break;
                }
                Intent user_bankcash_record = new Intent(this, BankNewCashActivity.class);
                user_bankcash_record.putExtra("usecash", Float.parseFloat(balance));
                startActivity(user_bankcash_record);
                break;
            // Selects the order-list tab. The chosen label gets the larger size (50 versus 43
            // before conversion), both wallet views are hidden and the list container is shown.
            case R.id.wallet_left_right:
                wallet_left_tv.setTextSize(DpUtils.px2dip(MyNewAuccountActivity.this,43));
                wallet_left_right.setTextSize(DpUtils.px2dip(MyNewAuccountActivity.this,50));
                play_cash_fl.setVisibility(View.GONE);
                wallet_two_view.setVisibility(View.GONE);
                wallet_right_ll.setVisibility(View.VISIBLE);
                break;

            // Selects the wallet tab, the mirror of the case above: the wallet views are shown
            // again and the order list is hidden.
            case R.id.wallet_left_tv:
                wallet_left_tv.setTextSize(DpUtils.px2dip(MyNewAuccountActivity.this,50));
                wallet_left_right.setTextSize(DpUtils.px2dip(MyNewAuccountActivity.this,43));
                play_cash_fl.setVisibility(View.VISIBLE);
                wallet_two_view.setVisibility(View.VISIBLE);
                wallet_right_ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The dialog is shown, then given two texts from string resources. Its callback cancels it, so
     * the dialog instance is captured as final for the anonymous class.
     */
    public void startQianbaoNoticeDialog(){
        final CustomNoticeDialog customNoticeDialog=new CustomNoticeDialog(this);
        String text1=getString(R.string.myplay_dialog_notice_qianbao);
        String text2=getString(R.string.myplay_dialog_notice_cash);
        customNoticeDialog.show();
        customNoticeDialog.setmNoticeTV1(text1);
        customNoticeDialog.setmNoticeTV2(text2);
        customNoticeDialog.setCallBack(new CustomNoticeDialog.MyCallBack() {
            @Override
            public void cancle() {
                customNoticeDialog.cancel();
            }
        });
    }
    /**
     * Builds the same two-text notice dialog from the same two string resources and closes it the
     * same way.
     */
    public void startCashNoticeDialog(){
        final CustomNoticeDialog customNoticeDialog=new CustomNoticeDialog(this);
        String text1=getString(R.string.myplay_dialog_notice_qianbao);
        String text2=getString(R.string.myplay_dialog_notice_cash);
        customNoticeDialog.show();
        customNoticeDialog.setmNoticeTV1(text1);
        customNoticeDialog.setmNoticeTV2(text2);
        customNoticeDialog.setCallBack(new CustomNoticeDialog.MyCallBack() {
            @Override
            public void cancle() {
                customNoticeDialog.cancel();
            }
        });
    }

    /**
     * Inner adapter for the order list. It keeps the activity context to load images and start the
     * detail screen, and the window manager to size the income dialog.
     */
    public class VideoOrderAdapter extends RecyclerView.Adapter<VideoOrderAdapter.MyHolder> {

        private Context mContext;
        private LayoutInflater inflater;
        private WindowManager windowManager;
        /**
         * Holds the most recently opened dialog; each tap on an income button replaces it.
         */
        private DialogSeven dialogSeven;

        public VideoOrderAdapter(Context context, WindowManager windowManager) {
            this.mContext = context;
            this.windowManager = windowManager;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Starts empty so getItemCount returns 0 before the first setData.
         */
        private List<VideoOrderDetailList> mList = new ArrayList<>();

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.order_right_list, parent, false);
            return new MyHolder(view);
        }

        /**
         * Takes the caller's list reference as the backing data and redraws every row. The list
         * must not be null, since getItemCount calls size on it.
         */
        public void setData(List<VideoOrderDetailList> data) {
            this.mList = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Loads the order image with Glide and shows the mipmap placeholder when loading
            // fails.
            Glide.with(mContext).load(mList.get(position).videoimg).error(R.mipmap.touxiang).into(holder.video_order_list_iv);
            holder.order_number.setText("订单编号：" + mList.get(position).orderid);
            holder.order_total_tv.setText("￥" + mList.get(position).money);
            holder.video_order_detail_tv.setText(mList.get(position).title);
            holder.video_order_price_tv.setText("￥"+mList.get(position).money);
            // A null money value shows a count label instead of a price.
            if (mList.get(position).money != null) {
                holder.video_order_price_tv.setText("￥" + mList.get(position).money);
            } else {
                holder.video_order_price_tv.setText("1次");
            }
            holder.video_order_name_iv.setText("购买人：" + mList.get(position).username);
            // The income button is hidden on every bind and shown only for status "2". Because
            // holders are recycled, resetting it here keeps a row from inheriting visibility from
            // an earlier order.
            holder.scan_income_tv.setVisibility(View.GONE);
            // Status "1", "2" and "3" each get their own text, and any other value falls to the
            // last one. The paystatus field must be non-null for equals to be called.
            if (mList.get(position).paystatus.equals("1")) {
                holder.video_order_state_iv.setText("未支付");
            } else if (mList.get(position).paystatus.equals("2")) {
                holder.video_order_state_iv.setText("支付成功");
                holder.scan_income_tv.setVisibility(View.VISIBLE);
            } else if (mList.get(position).paystatus.equals("3")) {
                holder.video_order_state_iv.setText("支付未完成");
            } else {
                holder.video_order_state_iv.setText("支付超时");
            }
            // Both listeners capture the position passed to this bind, not the holder's current
            // adapter position.
            holder.scan_income_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(position);
                }
            });
            // Passes the order's id, creation time, money, title, buyer name and image URL as
            // extras to the detail screen.
            holder.scan_order_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderid", mList.get(position).orderid);
                    intent.putExtra("createtime", mList.get(position).createtime);
                    intent.putExtra("money", mList.get(position).money);
                    intent.putExtra("title", mList.get(position).title);
                    intent.putExtra("username", mList.get(position).username);
                    intent.putExtra("videoimg", mList.get(position).videoimg);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Shows a dialog built from the row's money and title, then sets its window width to 90%
         * of the display width. For example, a 1080 px wide display gives 972 px.
         */
        private void showDialog(int position) {
            dialogSeven = new DialogSeven(mContext, mList.get(position).money, mList.get(position).title);
            dialogSeven.show();
            Window dialogWindow = dialogSeven.getWindow();
            WindowManager m = windowManager;
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * 0.9);
            dialogWindow.setAttributes(p);
        }


        @Override
        public int getItemCount() {
            // Row count follows the current backing list, so it matches whatever setData last
            // supplied.
            return mList.size();
        }

        /**
         * Caches the row's nine views once at creation so binding does not repeat the lookups.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            private ImageView video_order_list_iv;
            private TextView order_number;
            private TextView order_total_tv;
            private TextView video_order_detail_tv;
            private TextView video_order_price_tv;
            private TextView video_order_name_iv;
            private TextView video_order_state_iv;
            private TextView scan_income_tv;
            private TextView scan_order_tv;

            public MyHolder(View itemView) {
                super(itemView);
                scan_income_tv = (TextView) itemView.findViewById(R.id.scan_income_tv);
                scan_order_tv = (TextView) itemView.findViewById(R.id.scan_order_tv);
                order_total_tv = (TextView) itemView.findViewById(R.id.order_total_tv);
                video_order_name_iv = (TextView) itemView.findViewById(R.id.video_order_name_iv);
                video_order_price_tv = (TextView) itemView.findViewById(R.id.video_order_price_tv);
                video_order_detail_tv = (TextView) itemView.findViewById(R.id.video_order_detail_tv);
                order_number = (TextView) itemView.findViewById(R.id.order_number);
                video_order_state_iv = (TextView) itemView.findViewById(R.id.video_order_state_iv);
                video_order_list_iv = (ImageView) itemView.findViewById(R.id.video_order_list_iv);
            }
        }
    }


}
