/*
 * Shows a paged list of users who liked an item, found by the "id" and "type" intent extras, and
 * fetched through RequestPresenter.getZanList. onCreate wires up the list, pull-to-refresh, row
 * taps and a scroll listener. refreshData loads page 1 and replaces the adapter's list, while
 * loadMoreData appends later pages once the last row is visible. The two loaders share curpage,
 * totalpage and isFirst, so each keeps paging in step with the other. Tapping a row opens one of
 * two detail screens, chosen by the row's usertype.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.model.AttentionModel;
import com.milevan.onenoticebusiness.model.ZanListModel;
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

public class ZanListActivity extends BaseActivity {
    private ListView mMyAttentionLV;
    private MyAdapter myAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View mContentView;
    private LoginBean.DataBean user;
    private TextView title;
    /**
     * Holds the next page to request, not the last one loaded: after refreshData sends page 1 it
     * is left at 2.
     */
    private int curpage = 1;//当前页
    /**
     * Stays 0 until a successful response arrives, so before that loadMoreData sees curpage above
     * it and only shows the no-more-data toast.
     */
    private int totalpage;
    private List<AttentionModel.DataBean> mData;
    /**
     * Reset by every refresh, so the "no more data" toast appears at most once per refresh cycle.
     */
    private boolean isFirst = true;//是否还未提示过没有更多数据
    // 每页显示的信息数
    private int pageSize = 10;
    private int type;
    private int followid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myattention);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mMyAttentionLV = (ListView) findViewById(R.id.myattention_lv);
        swipeRefreshLayout =  (SwipeRefreshLayout) findViewById(R.id.myattention_rfl);

        title = (TextView) findViewById(R.id.title);
        title.setText("点赞列表");
        // Both extras default to 0 when absent, and every page request sends them unchanged.
        type = getIntent().getIntExtra("type",0);
        followid = getIntent().getIntExtra("id",0);
        myAdapter = new MyAdapter();
        mMyAttentionLV.setAdapter(myAdapter);
        user  = UserManager.getInstance().getUser();
        // Initial load of page 1 starts before any listener is attached.
        refreshData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });
        mMyAttentionLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is null until a first page arrives, so taps before that do nothing. A
                // usertype of 1 opens RenDetailsActivity with only the userid. Any other value
                // opens PersonDetailActivity with the raw imageurl as well.
                List<ZanListModel.DataBean> li = myAdapter.getData();
                if (li!=null){
                    ZanListModel.DataBean bean = li.get(position);
                    if (bean.usertype==1){
                        Intent intent = new Intent(ZanListActivity.this, RenDetailsActivity.class);
                        intent.putExtra("userid",bean.userid);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(ZanListActivity.this, PersonDetailActivity.class);
                        intent.putExtra("headurl",bean.imageurl);
                        intent.putExtra("userid",bean.userid);
                        startActivity(intent);
                    }
                }
            }
        });
        mMyAttentionLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on scroll state changes such as start, fling and idle, not on every scroll.
                // If the last row stays visible across several states, loadMoreData runs several
                // times, and each call takes a new page number.
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZanListActivity.this.finish();
            }
        });
    }

    private void refreshData() {
        // Paging is reset before the request, and the post-increment sends page 1 while leaving 2
        // for the next loadMoreData.
        curpage = 1;
        isFirst = true;

        RequestPresenter.getRequestCenter().getZanList(followid, type, curpage++, pageSize, ZanListModel.class,
                new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e,Call call) {
                        // Every callback path stops the refresh spinner, whether the request
                        // failed, errored or succeeded.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Response response, Object o,Call call) {
                        Log.e("TAG",o.toString());
                        swipeRefreshLayout.setRefreshing(false);
                        ZanListModel zanListModel = (ZanListModel) o;
                        if (zanListModel.retCode == 0) {
                            // The adapter keeps the response's own list instance, so later addData
                            // calls append into it.
                            myAdapter.setData(zanListModel.data);
                            totalpage = zanListModel.page.totalPage;
                        }else {
                            // A non-zero retCode keeps the rows already shown and only shows the
                            // server's message.
                            Toast.makeText(OneNoticeBusiness.getInstance(), zanListModel.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(Response response, int code, Exception e,Call call) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    public void loadMoreData() {
        // Example: totalPage is 3. After a refresh curpage is 2, loading page 2 leaves 3, and
        // loading page 3 leaves 4. The next call finds 4 > 3 and shows the toast once.
        if (curpage > totalpage) {
            if (isFirst) {
                isFirst = false;
                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        }else {
            // The requested page is captured before the increment, so the callbacks can tell which
            // page they asked for.
            final int page = curpage++;
            RequestPresenter.getRequestCenter().getZanList(followid, type, page, pageSize, ZanListModel.class, new BaseCallback() {
                @Override
                public void onSuccess(Response response, Object o,Call call) {
                    ZanListModel zanListModel = (ZanListModel) o;
                    if (zanListModel.retCode == 0) {
                        // totalpage is updated from each successful page, so a larger total
                        // reported later extends paging.
                        totalpage = zanListModel.page.totalPage;
                        myAdapter.addData(zanListModel.data);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e,Call call) {
                    // Rolls curpage back only if no later load has moved it on. For example, page
                    // 3 fails while curpage is 4, so curpage returns to 3 and the next scroll
                    // retries it. If another request had already pushed curpage to 5, it stays at
                    // 5.
                    if (curpage == page + 1) curpage = page;
                }

                @Override
                public void onFailure(Request request, Exception e,Call call) {
                    if (curpage == page + 1) curpage = page;
                }
            });
        }
    }

    /**
     * Holds the rows of the current refresh cycle: setData swaps in a new list and addData appends
     * a page to it. Both calls redraw the list.
     */
    class MyAdapter extends BaseAdapter{
        List<ZanListModel.DataBean> data;
        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView can be drawn before any data arrives.
            return (data != null) ? data.size() : 0;
        }

        private void setData(List<ZanListModel.DataBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }
        private void addData(List<ZanListModel.DataBean> datas) {
            data.addAll(datas);
            notifyDataSetChanged();
        }
        private List<ZanListModel.DataBean> getData(){
            return data;
        }
        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position, because the rows carry no stable key of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled row is offered. The holder kept in the view's tag
            // saves repeated findViewById calls on reuse.
            if (convertView == null) {
               convertView = LayoutInflater.from(ZanListActivity.this).
                        inflate(R.layout.item_myattention, parent, false);
                holder = new ViewHolder();
                holder.mine_head_iv = (ImageView) convertView.findViewById(R.id.mine_head_iv);
                holder.mine_name_tv = (TextView) convertView.findViewById(R.id.mine_name_tv);
                holder.mine_v_iv = (ImageView) convertView.findViewById(R.id.mine_v_iv);
                holder.mine_hot_iv = (ImageView) convertView.findViewById(R.id.mine_hot_iv);
                holder.cancel_btn = (TextView) convertView.findViewById(R.id.cancle_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ZanListModel.DataBean dataBean = data.get(position);
            String headurl = dataBean.imageurl;
            holder.mine_name_tv.setText(dataBean.nickname);
            // imageurl may hold several URLs separated by ';', and only the first is shown. A null
            // or empty value falls back to the bundled default avatar.
            if (headurl!=null&&!headurl.equals("")){
                String[] split = headurl.split(";");
                ImgLoadUtil.displayCircle(holder.mine_head_iv,split[0]);
            }else {
                ImgLoadUtil.displayCircle(holder.mine_head_iv,R.mipmap.touxiang);
            }
            // INVISIBLE hides the button but keeps its space, so rows keep the same layout width.
            holder.cancel_btn.setVisibility(View.INVISIBLE);

            return convertView;
        }

        class ViewHolder {
            ImageView mine_head_iv;
            TextView mine_name_tv;
            ImageView mine_v_iv;
            ImageView mine_hot_iv;
            TextView cancel_btn;
        }
    }
}
