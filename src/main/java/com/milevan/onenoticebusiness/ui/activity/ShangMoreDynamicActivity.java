/*
 * Shows one user's dynamic posts in a paged grid, for the userid passed in the starting intent.
 * initData loads page 1 and replaces the adapter's list. The scroll listener asks for the next
 * page when the grid stops at its last item, and appends it. Pull-to-refresh reloads from page 1
 * after a delay. curpage, totalpage and isFirst are shared by these paths. Tapping an item opens
 * DynamicDetailsActivity. When the shown userid matches the stored user_id, a long press offers to
 * delete the post.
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
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.DynamicFragmentGvAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ShangMoreDynamicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private GridView mPersonalDynamicGV;
    private BaseDynamicBean mModel;  //动态Model
    private DynamicFragmentGvAdapter adapter;
    private SwipeRefreshLayout mMoreDynamicRL;

    /**
     * Position and screen y of the bottom grid item when the last page request was made; both are
     * cleared after every idle scroll event.
     */
    private int lastVisiblePosition = 0;
    private int lastVisiblePositionY = 0;
    /**
     * Last page requested. It starts at 1 and goes up by one each time the grid settles at its
     * bottom; initData sets it back to 1.
     */
    private int curpage = 1;
    private int pageSize = 10;
    /**
     * Makes the "no more data" toast show only once per load from page 1; initData turns it back
     * on.
     */
    private boolean isFirst = true;
    /**
     * Page count from the latest successful response. It stays 0 until the first page arrives, so
     * a bottom scroll before then counts as past the end.
     */
    private int totalpage;
    private int userid;
    private ArrayList<BaseDynamicBean.DataBean> dataModels;
    private BaseDynamicBean.DataBean data;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dynamic_personal_layout);

        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mPersonalDynamicGV = findViewById(R.id.personal_dynamic_gv);
        adapter = new DynamicFragmentGvAdapter(this);
        mPersonalDynamicGV.setAdapter(adapter);
        setItemClickListener();
        mMoreDynamicRL = findViewById(R.id.more_person_dynamic_rfl);
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMoreDynamicRL.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mMoreDynamicRL.setOnRefreshListener(this);

        //监听底部滚动，上拉加载
        mPersonalDynamicGV.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a scroll that has come to rest is checked, so a fling past the end does not
                // fire a request on every frame.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // True when the grid has children and the last adapter item is on screen, for
                    // example item 19 of 20.
                    if (view.getChildCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                        View viewData = view.getChildAt(view.getChildCount() - 1);//获取gridview中最底部的view
                        int[] loction = new int[2];
                        viewData.getLocationOnScreen(loction);//获取在整个屏幕内的绝对坐标
                        int y = loction[1];
                        //判断滑到底部
                        if (view.getLastVisiblePosition() != lastVisiblePosition && lastVisiblePositionY != y) {
                            lastVisiblePosition = view.getLastVisiblePosition();
                            lastVisiblePositionY = y;
                            System.out.println("直接加载更多的数据……");
                            curpage = curpage + 1;
                            // Example: with totalpage 3, reaching the bottom after page 3 makes
                            // curpage 4, so no request is sent.
                            if (curpage > totalpage) {
                                if (isFirst) {
                                    isFirst = false;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了……", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The page number is saved so a late failure only rolls back
                                // curpage if no newer page has been asked for since.
                                final int requestedPage = curpage;
                                // Uses the same user, type 2 and page size as initData, but asks
                                // for the page just counted up.
                                RequestPresenter.getRequestCenter().getDynamicList(userid, 2, pageSize, curpage, BaseDynamicBean.class, new BaseCallback() {
                                    @Override
                                    public void onSuccess(Response response, Object o, Call call) {
                                        mModel = (BaseDynamicBean) o;
                                        if (mModel.getRetCode() == 0) {
                                            System.out.println("个人动态数据请求成功");
                                            totalpage = mModel.getPage().getTotalPage();
                                            // Appends to the existing list instead of replacing
                                            // it, so the earlier pages stay in the grid.
                                            adapter.addData(mModel.getData());
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e, Call call) {
                                        // Example: a failed request for page 2 sets curpage back
                                        // to 1, so the next bottom scroll asks for page 2 again.
                                        if (curpage == requestedPage) {
                                            curpage = requestedPage - 1;
                                        }
                                    }

                                    @Override
                                    public void onFailure(Request request, Exception e, Call call) {
                                        if (curpage == requestedPage) {
                                            curpage = requestedPage - 1;
                                        }
                                    }
                                });

                            }
                        }
                    }
                    // Cleared on every idle event, whether or not a page was requested.
                    lastVisiblePosition = 0;
                    lastVisiblePositionY = 0;

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing; this id drives every list request and the
        // owner check on long press.
        userid = intent.getIntExtra("userid", 0);
        System.out.println(userid);
        initData();
        mPersonalDynamicGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Delete is offered only when the shown user is the stored user; otherwise the
                // long press is just consumed.
                if (userid == SPUtils.getInstance().getInt("user_id", 0)) {
                    dataModels = adapter.getmData();
                    if (dataModels == null || dataModels.size() == 0) {
                        return true;
                    }
                    // The picked item is kept in a field so the dialog's ok callback can read its
                    // id later.
                    data = dataModels.get(position);
                    final CustomSelectDialog dialog = new CustomSelectDialog(ShangMoreDynamicActivity.this);
                    dialog.show();
                    dialog.setDialogDesc("确定删除该动态？");
                    dialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                        @Override
                        public void cancle() {
                            dialog.dismiss();
                        }

                        @Override
                        public void ok() {
                            // The post is removed from the list only after the server answers with
                            // retCode 0; on error or failure the dialog just closes.
                            RequestPresenter.getRequestCenter().doDelDynamic(data.getId(), PublishBean.class, new BaseCallback() {

                                @Override
                                public void onFailure(Request request, Exception e, Call call) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onSuccess(Response response, Object result, Call call) {
                                    dialog.dismiss();
                                    PublishBean publishBean = (PublishBean) result;
                                    if (publishBean.retCode == 0) {

                                        // Removes by the position captured at long press from the
                                        // list the adapter handed out, then passes that list back
                                        // so the grid redraws.
                                        dataModels.remove(position);

                                        adapter.setData(dataModels);
                                    }

                                }

                                @Override
                                public void onError(Response response, int code, Exception e, Call call) {
                                    dialog.dismiss();

                                }
                            });

                        }
                    });

                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }


    /**
     * Loads page 1 and replaces the adapter data. It also resets the paging state so the scroll
     * listener starts counting again from page 1.
     */
    private void initData() {
        curpage = 1;
        isFirst = true;
        RequestPresenter.getRequestCenter().getDynamicList(userid, 2, pageSize, curpage, BaseDynamicBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                mModel = (BaseDynamicBean) o;
                // The refresh spinner is hidden in all three callbacks, so it stops whatever the
                // outcome.
                mMoreDynamicRL.setRefreshing(false);
                if (mModel.getRetCode() == 0) {
                    System.out.println("个人动态数据请求成功");
                    totalpage = mModel.getPage().getTotalPage();
                    // setData replaces the list, unlike addData in the scroll listener, so a
                    // refresh drops the earlier pages.
                    adapter.setData(mModel.getData());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

                mMoreDynamicRL.setRefreshing(false);

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mMoreDynamicRL.setRefreshing(false);
            }
        });
    }

    //点击进入详情页
    private void setItemClickListener() {

        mPersonalDynamicGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<BaseDynamicBean.DataBean> data = adapter.getmData();
                // Nothing opens while the adapter holds no list.
                if (data == null) {
                    return;
                }
                int dynamicid = data.get(position).getId();
                int identity = data.get(position).identity;
                int crown = data.get(position).crown;
                // The detail screen gets the post id, the poster's identity and crown flags, this
                // screen's userid and type 2.
                Intent intent = new Intent(ShangMoreDynamicActivity.this, DynamicDetailsActivity.class);
                intent.putExtra("id", dynamicid);
                intent.putExtra("identity", identity);
                intent.putExtra("crown", crown);
                intent.putExtra("userid", userid);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Shows the spinner at once. The reload runs 2000 ms later, and initData hides the spinner
        // when it answers.
        mMoreDynamicRL.setRefreshing(true);
        mMoreDynamicRL.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 2000);
    }

}
