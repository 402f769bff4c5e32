/*
 * Lists the users who follow the current user, with pull-to-refresh and page-by-page loading as
 * the list reaches its end. refreshData resets paging and replaces the adapter's list with page 1.
 * loadMoreData appends later pages until curpage passes the server's totalpage. Tapping a row
 * opens a detail screen chosen by its usertype. Tapping the follow icon of an entry that is not
 * yet followed follows that user back and reloads from page 1. The adapter holds the only copy of
 * the list, which the click handlers read back through getData.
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
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.model.AttentionModel;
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

/**
 * 关注我的
 */
public class AttentionMyActivity extends BaseActivity {

    private View mContentView;
    private ListView mAttentionmyLV;
    private TextView mTitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyAdapter myAdapter;
    /**
     * The current user's id, sent with every list and follow request; it stays 0 if no user is
     * cached.
     */
    private int id;
    /**
     * The next page to request, counted from 1; each request advances it before the call is sent.
     */
    private int curpage = 1;
    /**
     * Lets the "no more data" toast appear once per refresh instead of on every scroll to the end.
     */
    private boolean isFirst = true;
    private LoginBean.DataBean user;
    /**
     * Server-reported page count; it is 0 until the first successful load. Example: after
     * refreshData, curpage is 2, so loadMoreData before any success sees 2 > 0 and stops.
     */
    private int totalpage;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myattention);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mAttentionmyLV = (ListView) findViewById(R.id.myattention_lv);
        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("关注我的");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.myattention_rfl);
        myAdapter = new MyAdapter();
        mAttentionmyLV.setAdapter(myAdapter);
        user = UserManager.getInstance().getUser();
        if (user != null) {
            id = user.getId();
        }
        refreshData();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);

                refreshData();
            }
        });
        mAttentionmyLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Before the first page arrives the list is null and taps are ignored; position
                // indexes the list directly because no header views are added.
                List<AttentionModel.DataBean> data = myAdapter.getData();
                if (data != null) {
                    AttentionModel.DataBean dataBean = data.get(position);
                    // Type 1 rows open RenDetailsActivity with the follow flag; every other type
                    // opens PersonDetailActivity with the avatar address.
                    if (dataBean.usertype == 1) {
                        Intent intent = new Intent(AttentionMyActivity.this, RenDetailsActivity.class);
                        intent.putExtra("attention", dataBean.attention);
                        intent.putExtra("userid", dataBean.userid);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AttentionMyActivity.this, PersonDetailActivity.class);
                        intent.putExtra("headurl", dataBean.imageurl);
                        intent.putExtra("userid", dataBean.userid);
                        startActivity(intent);
                    }
                }
            }
        });


        mAttentionmyLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires on every scroll state change while the last row is visible, so
                // loadMoreData can run more than once per gesture. Each call advances curpage
                // before sending, so repeated calls ask for different pages.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        //返回
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshData() {

        // Resets paging; curpage++ below sends page 1 and leaves curpage at 2, ready for
        // loadMoreData.
        curpage = 1;
        isFirst = true;
        RequestPresenter.getRequestCenter().getFollowMeList(id, curpage++, pageSize, AttentionModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Log.e("TAG", obj.toString());
                swipeRefreshLayout.setRefreshing(false);
                AttentionModel attentionModel = (AttentionModel) obj;
                if (attentionModel.retCode == 0) {
                    // Replaces the whole list, dropping any appended pages; later addData calls
                    // append into this new list.
                    myAdapter.setData(attentionModel.data);
                    totalpage = attentionModel.page.totalPage;
                } else {
                    // A non-zero retCode leaves the current list in place and shows the server's
                    // message.
                    Toast.makeText(OneNoticeBusiness.getInstance(), attentionModel.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                // Network or HTTP errors only stop the spinner; the list already shown is kept.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void loadMoreData() {
        // Example: totalpage 3 with pages 1 to 3 loaded leaves curpage at 4, so this returns and
        // shows the toast only on the first such call.
        if (curpage > totalpage) {
            if (isFirst) {
                isFirst = false;
                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The requested page is captured before the increment so the callbacks know which page
        // they belonged to.
        final int page = curpage++;
        RequestPresenter.getRequestCenter().getFollowMeList(id, page, pageSize, AttentionModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                AttentionModel resultModel = (AttentionModel) obj;
                if (resultModel.retCode == 0) {
                    totalpage = resultModel.page.totalPage;
                    myAdapter.addData(resultModel.data);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                // Rolls back only if no later request advanced curpage meanwhile. Example: page 3
                // fails with curpage at 4, so curpage returns to 3 for a retry; if curpage is
                // already 5, it is left alone.
                if (curpage == page + 1) curpage = page;
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                if (curpage == page + 1) curpage = page;
            }
        });
    }


    /**
     * Adapter over the follower list, which it holds by reference; all list changes go through
     * setData and addData, which notify the ListView.
     */
    class MyAdapter extends BaseAdapter {
        List<AttentionModel.DataBean> data;

        public MyAdapter() {
        }

        /**
         * Keeps the given list object itself, so the server's list becomes the adapter's backing
         * list.
         */
        private void setData(List<AttentionModel.DataBean> data) {
            this.data = data;
            notifyDataSetChanged();

        }

        /**
         * Appends into the list stored by setData; it expects setData to have run first, since
         * data starts out null.
         */
        private void addData(List<AttentionModel.DataBean> ldata) {
            data.addAll(ldata);
            notifyDataSetChanged();
        }

        private List<AttentionModel.DataBean> getData() {
            return data;
        }

        @Override
        public int getCount() {
            // Reports 0 rows while no page has been loaded yet.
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
            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(AttentionMyActivity.this).inflate(R.layout.item_attentionme, parent, false);
                holder = new ViewHolder();
                holder.mine_head_iv = (ImageView) convertView.findViewById(R.id.mine_head_iv);
                holder.mine_name_tv = (TextView) convertView.findViewById(R.id.mine_name_tv);
                holder.mine_v_iv = (ImageView) convertView.findViewById(R.id.mine_v_iv);
                holder.mine_hot_iv = (ImageView) convertView.findViewById(R.id.mine_hot_iv);
                holder.attention_iv = (ImageView) convertView.findViewById(R.id.attention_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AttentionModel.DataBean dataBean = data.get(position);

            String imageurl = dataBean.imageurl;
            holder.mine_name_tv.setText(dataBean.nickname);
            if (imageurl != null) {
                // The field may hold several addresses separated by ';' and only the first is
                // shown, e.g. "a;b" displays "a".
                String[] split = imageurl.split(";");
                ImgLoadUtil.displayCircle(holder.mine_head_iv, split[0]);
            } else {
                // Rows without an image fall back to the bundled default avatar.
                ImgLoadUtil.displayCircle(holder.mine_head_iv, R.mipmap.touxiang);
            }
            // Type 2 rows never show badges; for other types, identity 1 shows the verified badge
            // and crown 1 shows the hot badge.
            if (dataBean.usertype == 2) {
                holder.mine_v_iv.setVisibility(View.GONE);
                holder.mine_hot_iv.setVisibility(View.GONE);
            } else {

                holder.mine_v_iv.setVisibility(dataBean.identity == 1 ? View.VISIBLE : View.GONE);
                holder.mine_hot_iv.setVisibility(dataBean.crown == 1 ? View.VISIBLE : View.GONE);
            }

            // Every bind sets the icon from the row's attention value, so recycled views never
            // keep a previous row's icon.
            holder.attention_iv.setImageResource(dataBean.attention == 0 ? R.mipmap.attention_no : R.mipmap.attention_yes);
            //点击关注
            holder.attention_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the row from the adapter at click time by the captured position, so it
                    // sees the list as it is now rather than the bean bound in getView.
                    List<AttentionModel.DataBean> data = myAdapter.getData();
                    AttentionModel.DataBean dataBean = data.get(position);


                    // Only rows not yet followed send a request; tapping an already followed icon
                    // does nothing.
                    if (dataBean.attention == 0) {
                        // Sends the row's user id, the current user's id, 1 for type 1 rows and 5
                        // otherwise, and 1.
                        RequestPresenter.getRequestCenter().savaStatus(dataBean.userid, id, dataBean.usertype == 1 ? 1 : 5, 1, PublishBean.class, new BaseCallback() {
                            @Override
                            public void onSuccess(Response response, Object obj, Call call) {
                                PublishBean publishBean = (PublishBean) obj;
                                if (publishBean.retCode == 0) {
                                    // A successful follow reloads from page 1, which updates the
                                    // icon and resets paging.
                                    refreshData();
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
                }
            });

            return convertView;
        }

        /**
         * Caches the row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        class ViewHolder {
            ImageView mine_head_iv;
            TextView mine_name_tv;
            ImageView mine_v_iv;
            ImageView mine_hot_iv;
            ImageView attention_iv;
        }
    }
}
