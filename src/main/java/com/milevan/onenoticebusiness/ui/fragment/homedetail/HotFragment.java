/*
 * Shows a header item followed by hot production entries in a single-column list, reloaded by
 * swipe-down and extended when scrolling stops at the end. Requests go through RequestPresenter
 * with this fragment as the BaseCallback. Each new Call is stored in hotWorkCall, and onSuccess
 * ignores responses for any other call. A footer item in the shared MultiTypeAdapter also acts as
 * a gate: the scroll listener starts a load only while the footer's state is COMPLETE, and the
 * failure, error and handled success paths set it back to COMPLETE. Banner data reaches the header
 * through EventBus while the fragment is registered.
 */
package com.milevan.onenoticebusiness.ui.fragment.homedetail;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseHotRecommandBean;
import com.milevan.onenoticebusiness.bean.HotProductionBean;
import com.milevan.onenoticebusiness.databinding.FragmentHtBinding;
import com.milevan.onenoticebusiness.model.BannerModel;
import com.milevan.onenoticebusiness.model.FooterModel;
import com.milevan.onenoticebusiness.model.HotHeadModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.presenter.recylepresenter.RecyclePresenter;
import com.milevan.onenoticebusiness.presenter.recylepresenter.iu.IRefreshingCall;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.item.FooterItem;
import com.milevan.onenoticebusiness.ui.adapter.item.HotHeadItem;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HotFragment extends BaseBindingFragment<FragmentHtBinding>
        implements IRefreshingCall, BaseCallback {

    private static final String TAG = HotFragment.class.getSimpleName();
    private MultiTypeAdapter mMultiTypeAdapter;
    private RecyclePresenter mRecyclePresenter;
    private HotHeadItem headItem;
    /**
     * Replaced by the first page's entries and extended with each later page.
     */
    private ArrayList<HotProductionBean> hotProductionBeanArrayList = new ArrayList<>();
    /**
     * Created by FooterModel; it sits in the adapter only while a load or the no-more state is
     * being shown.
     */
    private MultiTypeAdapter.IItem footerItem;
    /**
     * Next page to request. Each request passes currentPage++, so while a request is in flight
     * this is one past the page being fetched.
     */
    private int currentPage = 1;
    /**
     * Total pages from the last successful response; 0 until one arrives.
     */
    private int totalPage = 0;
    public static int[] ints = {-1, 3, 2, 2, 2, 3, 2, 2};
    public static int[] ints_load = {-1,2,2,3,2,3,3,3};
    /**
     * Allows the no-more footer to be shown once per listing; refresh resets it.
     */
    private boolean isFirst = true;
    private int userId;
    /**
     * Latest list request; onSuccess compares against it to drop responses from requests that a
     * newer one replaced.
     */
    private Call hotWorkCall;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so banner events reach getBannerEventBus
        // only during that span.
        EventBus.getDefault().register(this);
        mMultiTypeAdapter = new MultiTypeAdapter();
        mRecyclePresenter = new RecyclePresenter(mMultiTypeAdapter, this);
        final FooterModel footerModel = new FooterModel();

        footerItem = footerModel.createItem(mMultiTypeAdapter, getActivity());

        // The head item goes first in the adapter and is added back whenever page 1 replaces the
        // contents.
        headItem = new HotHeadItem(new HotHeadModel(), mMultiTypeAdapter, getActivity());
        mMultiTypeAdapter.addItem(headItem);

        final LinearLayoutManager llm = new LinearLayoutManager(mBinding.recyclerView.getContext());
        mBinding.recyclerView.setLayoutManager(llm);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        mBinding.recyclerView.setAdapter(mMultiTypeAdapter);

        mBinding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                isFirst = true;
                mBinding.swipeRefreshLayout.setRefreshing(true);
                // Refresh resets paging to page 1, reloads the banner and sends a new request
                // whose Call replaces hotWorkCall.
                headItem.refreshBanner();
                hotWorkCall = RequestPresenter.getRequestCenter().getHotWorkList(userId, 1, 10, currentPage++, BaseHotRecommandBean.class, HotFragment.this);
            }
        });
        // Defaults to 0 when no id is stored. The refresh listener above reads this field only
        // when it fires, so assigning it after registering the listener still works.
        userId = SPUtils.getInstance().getInt("user_id", 0);

        hotWorkCall = RequestPresenter.getRequestCenter().getHotWorkList(userId, 1, 10, currentPage++, BaseHotRecommandBean.class, HotFragment.this);

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Triggers once scrolling stops with the last adapter position visible; for
                // example, with 12 items this happens when position 11 is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && llm.findLastVisibleItemPosition() >= mMultiTypeAdapter.getItemCount() - 1) {
                    // Repeated triggers in quick succession are dropped when
                    // CommonUtils.isFastDoubleClick returns true.
                    if (!CommonUtils.isFastDoubleClick()) {
                        // -1: footer idle, 0: loading, 2: no more data
                        if (((FooterItem) footerItem).getState() != FooterItem.COMPLETE) {
                            return;
                        }

                        // Example: totalPage 3 with pages 1 and 2 loaded gives currentPage 3, so
                        // page 3 is fetched. Afterwards currentPage is 4 and the else branch shows
                        // the no-more footer instead.
                        if (currentPage <= totalPage) {
                            mMultiTypeAdapter.addItem(footerItem);
                            ((FooterItem) footerItem).setState(FooterItem.LOADING);
                            mMultiTypeAdapter.notifyDataSetChanged();
                            // The footer appears at once but the request waits 1000 ms. If a
                            // pull-to-refresh started in the meantime, the page request is skipped
                            // because the refresh reloads page 1. currentPage is incremented only
                            // when the request is actually sent.
                            mBinding.recyclerView.postDelayed(new Runnable(){
                                @Override
                                public void run() {
                                    if (mBinding.swipeRefreshLayout.isRefreshing()) {
                                        return;
                                    }
                                    hotWorkCall = RequestPresenter.getRequestCenter().getHotWorkList(userId, 1, 10, currentPage++,
                                            BaseHotRecommandBean.class, HotFragment.this);
                                }
                            },1000);
                        }else if (isFirst) {
                            isFirst = false;
                            mMultiTypeAdapter.addItem(footerItem);
                            ((FooterItem) footerItem).setState(FooterItem.LOADING);
                            mMultiTypeAdapter.notifyDataSetChanged();
                            // After 1000 ms the footer switches to NO_MORE. Since its state is no
                            // longer COMPLETE, the check above blocks further loads until a later
                            // response sets it back.
                            mBinding.recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((FooterItem) footerItem).setState(FooterItem.NO_MORE);
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });

        // onInterceptTouchEvent returns false, so touches are never intercepted and reach the
        // items normally.
        mBinding.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }


    @Override
    protected int setContent() {
        return R.layout.fragment_ht;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Called through IRefreshingCall, which RecyclePresenter was given as this fragment; it
        // only forwards the flag to the swipe layout.
        mBinding.swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void onFailure(Request request, Exception e, Call call) {
        mBinding.swipeRefreshLayout.setRefreshing(false);
        // Removing the footer and setting it back to COMPLETE reopens the scroll gate so scrolling
        // again retries. currentPage is rolled back so the retry asks for the same page.
        mMultiTypeAdapter.removeItem(footerItem);
        ((FooterItem) footerItem).setState(FooterItem.COMPLETE);
        mMultiTypeAdapter.notifyDataSetChanged();
        if (currentPage > 1) {
            currentPage--;
        }
        Toast.makeText(OneNoticeBusiness.getInstance(), "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Response response, Object data, Call call) {
        // Responses from a replaced request are ignored, for example a load-more still in flight
        // when a refresh starts.
        if (hotWorkCall == call) {
            BaseHotRecommandBean bean = (BaseHotRecommandBean) data;
            if (bean.retCode == 0) {
                if (bean.page.curPage == 1) {
                    // Page 1 rebuilds the adapter: clearing also drops the footer, then the head
                    // item is added back ahead of the new entries.
                    mMultiTypeAdapter.clearItems();
                    mMultiTypeAdapter.addItem(headItem);
                    hotProductionBeanArrayList = bean.data;
                    mRecyclePresenter.addHotProductionItems(hotProductionBeanArrayList,getActivity());
                    mBinding.swipeRefreshLayout.setRefreshing(false);

                    totalPage = bean.page.totalPage;
                    mMultiTypeAdapter.notifyDataSetChanged();
                    ((FooterItem) footerItem).setState(FooterItem.COMPLETE);
                } else {
                    totalPage = bean.page.totalPage;
                    // The footer is taken out before the page's entries are handed to the
                    // presenter and the adapter is redrawn.
                    mMultiTypeAdapter.removeItem(footerItem);
                    hotProductionBeanArrayList.addAll(bean.data);
                    ((FooterItem) footerItem).setState(FooterItem.COMPLETE);

                    mRecyclePresenter.addHotProductionItems(bean.data, getActivity());
                    mMultiTypeAdapter.notifyDataSetChanged();
                }
            } else {
                // A non-zero retCode is handled like a failure: the footer is reset, the page is
                // rolled back and the server message is shown in a dialog.
                mBinding.swipeRefreshLayout.setRefreshing(false);
                mMultiTypeAdapter.removeItem(footerItem);
                ((FooterItem) footerItem).setState(FooterItem.COMPLETE);
                mMultiTypeAdapter.notifyDataSetChanged();
                if (currentPage > 1) {
                    currentPage--;
                }
                CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(getContext());
                customImageNoticeDialog.show();
                customImageNoticeDialog.setDialogDescribe(bean.message);
            }
        }
    }

    @Override
    public void onError(Response response, int errorCode, Exception e, Call call) {
        // Same recovery as onFailure, with the error code logged.
        Log.e(TAG, "errorCode : "+ errorCode);
        mBinding.swipeRefreshLayout.setRefreshing(false);
        mMultiTypeAdapter.removeItem(footerItem);
        ((FooterItem) footerItem).setState(FooterItem.COMPLETE);
        mMultiTypeAdapter.notifyDataSetChanged();
        Toast.makeText(OneNoticeBusiness.getInstance(), "加载失败", Toast.LENGTH_SHORT).show();
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the head item can update its views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getBannerEventBus(BannerModel bannerModel){
        headItem.initBanner(bannerModel);
    }
}
