/*
 * Lists evaluation rows, one per person with a name and an avatar, for the item whose id arrives
 * in the intent extra "id" (0 if absent), reloading on each onResume and on pull-to-refresh.
 * refreshData sends that id with the current user's id and, when retCode is 0, installs a new
 * MyAdapter over the returned rows. Each row's button is styled by its evaluation value, and
 * tapping it when that value is 0 opens WorkCommentActivity with the row's announcementid and
 * userid. Because onResume reloads, coming back from WorkCommentActivity shows the list as the
 * server now has it.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.model.EvaluationPersonModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class EvaluationActivity extends BaseActivity {

    private ListView mMyAttentionLV;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView title;
    private int id;
    private LoginBean.DataBean user;
    private int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_myattention layout; only the title text is set here.
        setContentView(R.layout.activity_myattention);

        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mMyAttentionLV = findViewById(R.id.myattention_lv);
        swipeRefreshLayout = findViewById(R.id.myattention_rfl);

        title = findViewById(R.id.title);
        title.setText("评价艺人");

        id = getIntent().getIntExtra("id", 0);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true); //设置为正在刷新
                refreshData();
            }
        });
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The user is fetched once and kept; if UserManager has none, userid stays 0 and is still
     * sent. Loading here and not in onCreate also covers the first display.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (user == null) {
            user = UserManager.getInstance().getUser();
        }
        if (user != null) {
            userid = user.getId();
        }
        refreshData();
    }

    /**
     * Every outcome turns the refresh spinner off, so a failed pull does not leave it spinning.
     */
    private void refreshData() {
        RequestPresenter.getRequestCenter().getEvaluationList(id, userid, EvaluationPersonModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception exception, Call call) {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object respObj, Call call) {
                swipeRefreshLayout.setRefreshing(false);
                Log.d("EvaluationActivity", respObj.toString());
                EvaluationPersonModel evaluationModel = (EvaluationPersonModel) respObj;
                if (evaluationModel.retCode == 0) {
                    // Each success swaps in a new adapter over the fresh rows rather than updating
                    // the old one; other retCodes keep the previous list on screen.
                    MyAdapter myAdapter = new MyAdapter(evaluationModel.data);
                    mMyAttentionLV.setAdapter(myAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception exception, Call call) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Holds the response rows as given; getCount treats a null list as empty.
     */
    class MyAdapter extends BaseAdapter {

        List<EvaluationPersonModel.DataBean> data;

        public MyAdapter(List<EvaluationPersonModel.DataBean> data) {
            this.data = data;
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
            final ViewHolder holder;
            // Views are looked up only when a row is inflated; recycled rows get their holder back
            // from the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(EvaluationActivity.this).inflate(R.layout.item_evaluation_list, parent, false);
                holder = new ViewHolder();
                holder.mine_head_iv = convertView.findViewById(R.id.mine_head_iv);
                holder.mine_name_tv = convertView.findViewById(R.id.mine_name_tv);
                holder.mine_v_iv = convertView.findViewById(R.id.mine_v_iv);
                holder.mine_hot_iv = convertView.findViewById(R.id.mine_hot_iv);
                holder.evaluation_btn = convertView.findViewById(R.id.evaluation_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final EvaluationPersonModel.DataBean bean = data.get(position);
            String imageurl = bean.imageurl;
            holder.mine_name_tv.setText(bean.username);
            // A null or empty imageurl falls back to the cry mipmap resource; otherwise the URL
            // string is loaded as a circle.
            ImgLoadUtil.displayCircle(holder.mine_head_iv, (imageurl == null || imageurl.equals("")) ? Integer.valueOf(R.mipmap.cry) : bean.imageurl);

            // An evaluation of 0 selects the first color, text and background; any other value
            // selects the second set, and the click then does nothing.
            holder.evaluation_btn.setTextColor(bean.evaluation == 0 ? getResources().getColor(R.color.select_text3) : getResources().getColor(R.color.select_text5));
            holder.evaluation_btn.setText(bean.evaluation == 0 ? "评价" : "已评价");
            holder.evaluation_btn.setBackgroundResource(bean.evaluation == 0 ? R.drawable.select_yes_bg : R.drawable.select_bg_no);
            holder.evaluation_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check below uses bean, captured at bind time; dataBean is the same row
                    // fetched again by position for the extras.
                    EvaluationPersonModel.DataBean dataBean = data.get(position);
                    if (bean.evaluation == 0) {
                        Intent intent = new Intent(EvaluationActivity.this, WorkCommentActivity.class);
                        intent.putExtra("id", dataBean.announcementid);
                        intent.putExtra("buserid", dataBean.userid);
                        startActivity(intent);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView mine_head_iv;
            TextView mine_name_tv;
            ImageView mine_v_iv;
            ImageView mine_hot_iv;
            TextView evaluation_btn;
        }
    }

}
