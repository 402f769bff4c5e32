/*
 * Lists the user's collected dynamics in a grid backed by DynamicFragmentGvAdapter, using the user
 * id saved under the key user_id. initData loads page 1 through setData. The scroll listener
 * passes later pages to adapter.addData when the grid settles on its last cell. Both paths share
 * curpage, totalpage and isFirst. A long press confirms and cancels one collection, removing the
 * cell locally on success, and a pull refresh reloads page 1 after a two-second delay.
 */
package com.milevan.onenoticebusiness.ui.fragment.collect;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.FragmentDynamicCollectLayoutBinding;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.DynamicDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.DynamicFragmentGvAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A grid of the user's collected dynamics, paged like CollectActivityFragment. Here the fragment
 * itself is the refresh listener, and setItemClickListener installs the item click listener.
 */
public class CollectDynamicFragment extends BaseBindingFragment<FragmentDynamicCollectLayoutBinding> implements SwipeRefreshLayout.OnRefreshListener {
    private DynamicFragmentGvAdapter adapter;
    private BaseDynamicBean mModel;
    /**
     * Total pages reported with each successful response; a bottom scroll requests a page only
     * while curpage is not above it.
     */
    private int totalpage;
    /**
     * Last visible cell position and screen Y seen by the scroll listener; both are reset to 0 at
     * the end of each idle event.
     */
    private int lastVisiblePosition = 0;
    private int lastVisiblePositionY = 0;
    /**
     * 1-based number of the last page requested; initData resets it to 1.
     */
    private int curpage = 1;
    private int pageSize = 10;
    private int userid;
    /**
     * Allows one no-more-data toast per load of page 1, since initData sets it back to true.
     */
    private boolean isFirst = true;
    /**
     * Snapshot of the adapter rows taken on each long press; the cancel callback removes from it
     * by position.
     */
    private ArrayList<BaseDynamicBean.DataBean> dataModels;
    /**
     * Cell chosen by the latest long press, read by the dialog's ok() when it runs.
     */
    private BaseDynamicBean.DataBean data;

    @Override
    protected void initView() {
        // Falls back to 0 when no user id has been saved, and that 0 is then sent in every
        // request.
        userid = SPUtils.getInstance().getInt("user_id", 0);
        System.out.println(userid);
        // Starts the page-1 request; its success callback fills the adapter assigned on the next
        // line.
        initData();
        adapter = new DynamicFragmentGvAdapter(getActivity());
        mBinding.personalDynamicGv.setAdapter(adapter);
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);//设置刷新图标的颜色
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mBinding.personalDynamicGv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {//滚动停止后检查是否到达底部
                    if (view.getChildCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                        View childAt = view.getChildAt(view.getChildCount() - 1);
                        int[] location = new int[2];
                        childAt.getLocationOnScreen(location);
                        int lastVisibleY = location[1];
                        // Both fields are reset to 0 after every idle event, so this compares
                        // against 0: a bottom cell at position 19 with its top at y=1400 passes,
                        // while a grid whose last visible position is 0 does not.
                        if (view.getLastVisiblePosition() != lastVisiblePosition
                                && lastVisiblePositionY != lastVisibleY) {
                            lastVisiblePosition = view.getLastVisiblePosition();
                            lastVisiblePositionY = lastVisibleY;
                            // curpage grows before the range check; with totalpage 2 the first
                            // bottom stop asks for page 2, and the next makes curpage 3 and shows
                            // the toast if isFirst is still set.
                            curpage++;
                            if (curpage > totalpage) {

                                if (isFirst) {
                                    isFirst = false;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Failure and error leave curpage at the advanced value, so the
                                // next bottom stop asks for the page after it.
                                RequestPresenter.getRequestCenter().getMyDynamicCollect(userid, pageSize, curpage, BaseDynamicBean.class, new BaseCallback() {
                                    @Override
                                    public void onFailure(Request request, Exception e, Call call) {

                                    }

                                    @Override
                                    public void onSuccess(Response response, Object o, Call call) {
                                        mModel = (BaseDynamicBean) o;
                                        if (mModel.getRetCode() == 0) {
                                            System.out.println("个人动态数据请求成功");
                                            totalpage = mModel.getPage().getTotalPage();
                                            // Later pages go through addData, whereas initData
                                            // hands page 1 to setData.
                                            adapter.addData(mModel.getData());
                                            setItemClickListener();
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e, Call call) {

                                    }
                                });

                            }
                        }

                    }
                    lastVisiblePosition = 0;
                    lastVisiblePositionY = 0;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mBinding.personalDynamicGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Reads the adapter's current rows, so cells from appended pages can be
                // long-pressed too.
                dataModels = adapter.getmData();
                if (dataModels!=null&&dataModels.size()!=0){
                    data = dataModels.get(position);
                    final CustomSelectDialog dialog = new CustomSelectDialog(getActivity());
                    dialog.show();
                    dialog.setDialogDesc("是否取消收藏？");
                    dialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                        @Override
                        public void cancle() {
                            dialog.dismiss();
                        }

                        @Override
                        public void ok() {
                            // Passes 3 as the third argument, where the activity list passes 4;
                            // the dialog closes in every outcome.
                            RequestPresenter.getRequestCenter().doCancleCollect(userid,data.getId(),3,PublishBean.class,new BaseCallback() {
                                @Override
                                public void onFailure(Request request, Exception e, Call call) {
                                    dialog.dismiss();

                                }

                                @Override
                                public void onSuccess(Response response, Object o, Call call) {
                                    Log.d("CollectActivityFragment",o.toString());
                                    dialog.dismiss();
                                    // The cell leaves the grid only when the server answers
                                    // retCode 0: it is removed from the snapshot by position, and
                                    // that list goes back to the adapter.
                                    if (((PublishBean) o).retCode==0){
                                        dataModels.remove(position);
                                        adapter.setData(dataModels);
                                    }
                                }

                                @Override
                                public void onError(Response response, int code, Exception e, Call call) {
                                    dialog.dismiss();                                      }
                            });

                        }
                    });
                }
                // Returning true consumes the long press so no item click follows it.
                return true;
            }
        });
    }

    private void initData() {
        // Resetting both lets a refreshed grid page forward from page 2 and show the end-of-data
        // toast again.
        curpage = 1;
        isFirst = true;
        RequestPresenter.getRequestCenter().getMyDynamicCollect(userid, pageSize, curpage, BaseDynamicBean.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                // Failure, success and error all turn the spinner off, so each outcome of a pull
                // refresh ends it.
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object o, Call call) {
                mModel = (BaseDynamicBean) o;
                mBinding.swipeRefreshLayout.setRefreshing(false);
                if (mModel.getRetCode() == 0) {
                    System.out.println("个人动态数据请求成功");
                    totalpage = mModel.getPage().getTotalPage();
                    adapter.setData(mModel.getData());
                    // The empty-state layout shows when page 1 has no rows, null or empty, and is
                    // hidden otherwise.
                    mBinding.nodataLl.setVisibility(mModel.getData()==null||mModel.getData().size()==0?View.VISIBLE:View.INVISIBLE);
                    // setItemClickListener runs after every successful page, and each call replaces the click
                    // listener with an equivalent one.
                    setItemClickListener();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

        });
    }

    private void setItemClickListener() {
        mBinding.personalDynamicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's rows at tap time, so a cell from any loaded page maps to its
                // own entry; a null list ignores the tap.
                ArrayList<BaseDynamicBean.DataBean> list = adapter.getmData();
                if (list != null) {
                    int monmentid = list.get(position).getId();
                    int identity = list.get(position).identity;
                    int crown = list.get(position).crown;
                    int stype = list.get(position).usertype;
                    // The detail screen gets the dynamic's id, identity, crown, the poster's
                    // userid, and usertype under the key type.
                    Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                    intent.putExtra("id", monmentid);
                    intent.putExtra("identity", identity);
                    intent.putExtra("crown", crown);
                    intent.putExtra("userid", list.get(position).getUserid());
                    intent.putExtra("type", stype);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here and turned off by initData's callbacks.
        mBinding.swipeRefreshLayout.setRefreshing(true);
        // The reload starts 2000 ms after the pull: a pull at 0 s sends the page-1 request at
        // about 2 s.
        mBinding.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 2000);
    }


    @Override
    protected int setContent() {
        return R.layout.fragment_dynamic_collect_layout;
    }
}
