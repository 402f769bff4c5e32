/*
 * Shows the logged-in user's follow list in a pull-to-refresh ListView, loading it from the server
 * ten entries at a time. refreshData requests page 1 and replaces the adapter's list. loadMoreData
 * runs when a scroll state change finds the last row visible, requests the next page and appends
 * it. The two share curpage, totalpage, isLoading and loadGeneration: isLoading lets only one page
 * request run at a time, and each refresh bumps loadGeneration so older load-more callbacks are
 * dropped. Tapping a row opens a detail screen chosen by user type, and each row's cancel button
 * unfollows and then refreshes from page 1.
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

public class MyAttentionActivity extends BaseActivity {

    private ListView mMyAttentionLV;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<AttentionModel.DataBean> mData;
    private View mContentView;
    private LoginBean.DataBean user;
    private MyAdapter myAdapter;
    /**
     * User id sent with every list request; stays 0 when UserManager has no logged-in user.
     */
    private int id;
    /**
     * Next page to request; refreshData leaves it at 2 after asking for page 1, and loadMoreData
     * advances it by one per page sent.
     */
    private int curpage = 1;
    /**
     * Page count from the last successful response; 0 until one arrives, so if the first refresh
     * fails, loadMoreData finds 2 > 0 and treats the list as finished.
     */
    private int totalpage;
    /**
     * Lets the no-more-data toast show once per refresh; refreshData sets it back to true.
     */
    private boolean isFirst = true;
    private int pageSize = 10;
    /**
     * True while a page request is outstanding; loadMoreData returns at once while it is set.
     */
    private boolean isLoading;
    /**
     * Counts refreshes; callbacks keep the value from when their request was sent and compare it,
     * so a load-more started before a refresh cannot append to or rewind the list that refresh
     * replaced.
     */
    private int loadGeneration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myattention);
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mMyAttentionLV = (ListView) findViewById(R.id.myattention_lv);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.myattention_rfl);
        myAdapter = new MyAdapter();
        mMyAttentionLV.setAdapter(myAdapter);
        user = UserManager.getInstance().getUser();

        if (user != null) {
            id = user.getId();
        }
        // The first page is requested straight away, after id has been read from the user.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                List<AttentionModel.DataBean> data = myAdapter.getData();
                if (data != null) {
                    AttentionModel.DataBean dataBean = data.get(i);
                    // usertype 1 opens RenDetailsActivity with the attention flag; every other
                    // type opens PersonDetailActivity with the head image URL instead.
                    if (dataBean.usertype == 1) {
                        Intent intent = new Intent(MyAttentionActivity.this, RenDetailsActivity.class);
                        intent.putExtra("attention", dataBean.attention);
                        intent.putExtra("userid", dataBean.userid);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyAttentionActivity.this, PersonDetailActivity.class);
                        intent.putExtra("headurl", dataBean.imageurl);
                        intent.putExtra("userid", dataBean.userid);
                        startActivity(intent);
                    }

                }

            }
        });

        mMyAttentionLV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Runs on each scroll state change; when the last adapter row is on screen it asks
                // for the next page, and loadMoreData filters out repeat or surplus calls.
                if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    loadMoreData();
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });




        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyAttentionActivity.this.finish();
            }
        });

    }

    /**
     * Resets paging and requests page 1; on success it replaces the adapter's list and records
     * totalPage, a nonzero retCode shows the server message, and every outcome stops the spinner.
     */
    private void refreshData() {
        curpage = 1;
        isFirst = true;
        // Bumping the generation here makes any load-more still in flight stale, so its page is
        // not appended to the list this refresh replaces.
        final int generation = ++loadGeneration;
        isLoading = true;
        // curpage++ sends 1 and leaves curpage at 2, the page loadMoreData asks for next.
        RequestPresenter.getRequestCenter().getMyFollowList(id, curpage++, pageSize, AttentionModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object responseObj, Call call) {
                Log.e("TAG", responseObj.toString());
                swipeRefreshLayout.setRefreshing(false);
                // Only the newest refresh may clear isLoading; an older refresh finishing late
                // would otherwise let a load-more start while the newer one is still running.
                if (generation == loadGeneration) {
                    isLoading = false;
                }
                AttentionModel attentionModel = (AttentionModel) responseObj;
                if (attentionModel.retCode == 0) {
                    myAdapter.setData(attentionModel.data);
                    totalpage = attentionModel.page.totalPage;
                } else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), attentionModel.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                swipeRefreshLayout.setRefreshing(false);
                if (generation == loadGeneration) {
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                swipeRefreshLayout.setRefreshing(false);
                if (generation == loadGeneration) {
                    isLoading = false;
                }
            }
        });

    }

    /**
     * Requests the page after the last loaded one and appends it. With totalPage 3: after a
     * refresh curpage is 2, so two calls fetch pages 2 and 3 and leave curpage at 4; the next call
     * finds 4 > 3 and shows the toast, which isFirst keeps to once.
     */
    public void loadMoreData(){
        if (isLoading) {
            return;
        }
        if (curpage > totalpage) {
            if (isFirst) {
                isFirst=false;
                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } else {
            // curpage advances when the request is sent and steps back if the request fails, so
            // the next scroll asks for that page again.
            final int generation = loadGeneration;
            // Set before sending so a second scroll event during the request returns early above.
            isLoading = true;
            final int page = curpage++;
            RequestPresenter.getRequestCenter().getMyFollowList(id, page, pageSize, AttentionModel.class, new BaseCallback() {
                       @Override
                       public void onSuccess(Response response, Object responseObj, Call call) {
                           // A refresh started after this request was sent, so this page belongs
                           // to the old list; it is dropped and isLoading and curpage are left to
                           // the refresh.
                           if (generation != loadGeneration) {
                               return;
                           }
                           isLoading = false;
                           AttentionModel attentionModel = (AttentionModel) responseObj;
                           // A nonzero retCode clears isLoading without rewinding curpage, so the
                           // next scroll asks for the page after this one.
                           if (attentionModel.retCode == 0) {
                               totalpage = attentionModel.page.totalPage;
                               myAdapter.addData(attentionModel.data);
                           }

                       }

                       @Override
                       public void onFailure(Request request, Exception e, Call call) {
                           if (generation == loadGeneration) {
                               isLoading = false;
                               curpage = page;
                           }
                       }

                       @Override
                       public void onError(Response response, int code, Exception e, Call call) {
                           if (generation == loadGeneration) {
                               isLoading = false;
                               curpage = page;
                           }
                       }
                   }
            );
        }
    }



    /**
     * Holds the rows shown by the ListView; setData replaces the list reference, addData appends
     * to it, and getCount reports 0 until the first setData.
     */
    class MyAdapter extends BaseAdapter {


        List<AttentionModel.DataBean> data;

        public MyAdapter() {
        }


        private void setData(List<AttentionModel.DataBean> data) {
            this.data =  data;
            notifyDataSetChanged();
        }

        private void addData(List<AttentionModel.DataBean> data) {
            // Appends into the list object that setData last stored, so that same list grows page
            // by page.
            this.data.addAll(data);
            notifyDataSetChanged();
        }

        private List<AttentionModel.DataBean> getData() {
            return data;
        }

        @Override
        public int getCount() {
            if (data != null) {
                return data.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the row view and its ViewHolder when the ListView passes one back, then fills it
         * from the item at position.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(MyAttentionActivity.this).inflate(R.layout.item_myattention, viewGroup, false);
                holder = new ViewHolder();
                holder.mine_head_iv = (ImageView) view.findViewById(R.id.mine_head_iv);
                holder.mine_name_tv = (TextView) view.findViewById(R.id.mine_name_tv);
                holder.mine_v_iv = (ImageView) view.findViewById(R.id.mine_v_iv);
                holder.mine_hot_iv = (ImageView) view.findViewById(R.id.mine_hot_iv);
                holder.cancel_btn = (TextView) view.findViewById(R.id.cancle_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            AttentionModel.DataBean dataBean = data.get(position);

            String headurl = dataBean.imageurl;
            holder.mine_name_tv.setText(dataBean.nickname);
            // imageurl can hold several URLs joined by ";" and only the first is shown, e.g.
            // "a.jpg;b.jpg" shows "a.jpg"; null or empty falls back to the default head image.
            if (headurl != null && !headurl.equals("")) {
                String[] head = headurl.split(";");
                ImgLoadUtil.displayCircle(holder.mine_head_iv, head[0]);
            } else {
                ImgLoadUtil.displayCircle(holder.mine_head_iv, R.mipmap.touxiang);
            }

            // Both badges get an explicit visibility in every branch because a recycled row keeps
            // whatever the previous item set.
            if (dataBean.usertype == 2 ) {
                holder.mine_v_iv.setVisibility(View.GONE);
                holder.mine_hot_iv.setVisibility(View.GONE);
            } else {
                holder.mine_v_iv.setVisibility(dataBean.identity == 1 ? View.VISIBLE : View.GONE);
                holder.mine_hot_iv.setVisibility(dataBean.crown == 1 ? View.VISIBLE : View.GONE);
            }

            holder.cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unfollows by the row's id field, not its userid; on retCode 0 it reloads
                    // from page 1 so the entry disappears, and failures leave the list as it is.
                    final AttentionModel.DataBean dataBean1 = data.get(position);
                    RequestPresenter.getRequestCenter().doCancleFollow(dataBean1.id, PublishBean.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object responseObj, Call call) {
                            PublishBean publishBean = (PublishBean) responseObj;
                            if (publishBean.retCode == 0) {
                                refreshData();
                            }
                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }

                        @Override
                        public void onError(Response response, int code, Exception e, Call call) {

                        }
                    });
                }
            });

            return view;
        }






        /**
         * Caches the row's child views in its tag so findViewById runs only when a row is first
         * inflated.
         */
        class ViewHolder {
            ImageView mine_head_iv;
            TextView mine_name_tv;
            ImageView mine_v_iv;
            ImageView mine_hot_iv;
            TextView cancel_btn;
        }

    }
}
