/*
 * Shows one user's dynamics in a grid, ten per page, for the userid passed in the launching
 * intent. initData loads page 1 and replaces mList, and swipe-to-refresh calls it again after a
 * 2000 ms delay. When a scroll comes to rest on the last item, the next page is requested and
 * appended to mList. curpage is advanced before that request and rolled back if it fails.
 * isLoadingMore keeps page requests from overlapping, and isFirst lets the "no more data" toast
 * show once per reset. Tapping an item reads it from mList and opens DynamicDetailsActivity with
 * its ids.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.ActordetailDynamicAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 个人动态加载更多页面
 */
public class MoreDynamicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private GridView mPersonalDynamicGV;
    private SwipeRefreshLayout mMoreDynamicRL;
    private BaseDynamicBean mModel;
    private ActordetailDynamicAdapter adapter;
    /**
     * Read from the intent extra "userid", and it is 0 when the extra is absent.
     */
    private int userid;
    /**
     * Both values are set just before a load and reset to 0 at the end of every idle event, so the
     * load check effectively compares the last position and screen Y against 0.
     */
    private int lastVisiblePosition = 0;
    private int lastVisiblePositionY = 0;
    private int curpage = 1;
    /**
     * Stays 0 until the first successful response. A scroll load before then moves curpage to 2,
     * which is greater than 0, so it shows the toast instead of requesting.
     */
    private int totalpage;
    private int pageSize = 10;
    /**
     * Set just before a page request and cleared in all three of its callbacks, so a second idle
     * event can't start another request while one is outstanding.
     */
    private boolean isLoadingMore = false;
    ArrayList<BaseDynamicBean.DataBean> mList = new ArrayList<>();

    //防止多次弹toast
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_personal_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mPersonalDynamicGV = (GridView) findViewById(R.id.personal_dynamic_gv);
        adapter = new ActordetailDynamicAdapter(this);
        mPersonalDynamicGV.setAdapter(adapter);
        mMoreDynamicRL = (SwipeRefreshLayout) findViewById(R.id.more_person_dynamic_rfl);
        mMoreDynamicRL.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mMoreDynamicRL.setOnRefreshListener(this);

        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPersonalDynamicGV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when scrolling stops, not on every scroll frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    int lastPositon = view.getLastVisiblePosition();
                    // The count check skips an empty grid. getChildAt(childCount - 1) is the last
                    // visible cell, which is the adapter's last item here.
                    if (lastPositon == view.getCount() - 1 && view.getCount() > 0) {
                        View lastVisitView = view.getChildAt(view.getChildCount() - 1);
                        int[] location = new int[2];
                        lastVisitView.getLocationOnScreen(location);
                        int lastVisibleY = location[1];
                        if (!isLoadingMore && view.getLastVisiblePosition() != lastVisiblePosition && lastVisiblePositionY != lastVisibleY) {
                            lastVisiblePosition = view.getLastVisiblePosition();
                            lastVisiblePositionY = lastVisibleY;
                            System.out.println("直接加载更多的数据……");
                            // curpage moves forward before the range check. For example, with
                            // totalpage 3 and curpage 3 it becomes 4, so 4 > 3 shows the toast and
                            // no request is sent.
                            curpage = curpage + 1;
                            if (curpage > totalpage) {
                                if (isFirst) {
                                    isFirst = false;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Kept so the failure callbacks can tell whether curpage has been
                                // changed since this request was sent.
                                final int requestedPage = curpage;
                                isLoadingMore = true;
                                RequestPresenter.getRequestCenter().requestDynamicData(userid, 2, pageSize, curpage, BaseDynamicBean.class, new BaseCallback() {
                                    @Override
                                    public void onSuccess(Response response, Object obj, Call call) {
                                        isLoadingMore = false;
                                        mModel = (BaseDynamicBean) obj;
                                        if (mModel.getRetCode() == 0) {
                                            System.out.println("个人动态数据请求成功");
                                            totalpage = mModel.getPage().getTotalPage();
                                            // Appends the new page to the rows already loaded,
                                            // unlike initData, which clears them first.
                                            mList.addAll(mModel.getData());
                                            adapter.setData(mList);
                                            // Installs a new listener after each success. The
                                            // listener reads mList when the click happens, so
                                            // appended rows are covered.
                                            setItemClickListener();
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int errorCode, Exception e, Call call) {
                                        isLoadingMore = false;
                                        // Rolls back only if curpage is unchanged. If page 4 fails
                                        // while curpage is still 4, it returns to 3 and the next
                                        // scroll retries 4. If a refresh has since reset curpage
                                        // to 1, it is left alone.
                                        if (curpage == requestedPage) {
                                            curpage = requestedPage - 1;
                                        }

                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e, Call call) {
                                        isLoadingMore = false;
                                        if (curpage == requestedPage) {
                                            curpage = requestedPage - 1;
                                        }

                                    }
                                });
                            }
                        }
                    }
                    // Runs at the end of every idle event, whether or not a load happened.
                    lastVisiblePosition = 0;
                    lastVisiblePositionY = 0;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Read after the listeners are set up but before initData, which sends it with the first
        // request.
        userid = getIntent().getIntExtra("userid", 0);
        System.out.println(userid);
        initData();
    }

    private void initData() {
        // Restarts paging, and the toast allowance, so a refresh begins again from page 1.
        curpage = 1;
        isFirst = true;
        RequestPresenter.getRequestCenter().requestDynamicData(userid, 2, pageSize, curpage, BaseDynamicBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                mModel = (BaseDynamicBean) obj;
                // Every callback stops the refresh spinner, so a failed refresh doesn't leave it
                // spinning.
                mMoreDynamicRL.setRefreshing(false);
                if (mModel.getRetCode() == 0) {
                    System.out.println("个人动态数据请求成功");
                    totalpage = mModel.getPage().getTotalPage();
                    // Clearing before adding makes page 1 replace everything loaded earlier rather
                    // than duplicate it.
                    mList.clear();
                    mList.addAll(mModel.getData());
                    adapter.setData(mList);
                    setItemClickListener();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                mMoreDynamicRL.setRefreshing(false);
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mMoreDynamicRL.setRefreshing(false);
            }
        });
    }

    private void setItemClickListener() {
        mPersonalDynamicGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the grid shows every loaded page, so look the item up in the accumulated list
                int id = mList.get(i).getId();
                int identity = mList.get(i).identity;
                int crown = mList.get(i).crown;
                Intent intent = new Intent(MoreDynamicActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("identity", identity);
                intent.putExtra("crown", crown);
                intent.putExtra("userid", userid);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Shows the spinner at once, then waits 2000 ms before initData sends the request.
        // initData's callbacks turn the spinner off.
        mMoreDynamicRL.setRefreshing(true);
        mMoreDynamicRL.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 2000);

    }
}
