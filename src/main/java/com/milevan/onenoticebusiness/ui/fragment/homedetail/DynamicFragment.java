/*
 * Shows a two-column staggered grid of dynamic entries, loaded page by page, with swipe-down
 * reload and load-more at the bottom. Each fetch goes through RequestPresenter with this fragment
 * as the BaseCallback, so onSuccess, onFailure and onError are where responses update the adapter,
 * the paging counters and the refresh indicators. currentPage holds the next page to ask for
 * because each request passes currentPage++, and the failure paths step it back so the same page
 * is asked for again. Tapping an item opens the details screen only for a logged-in user.
 */
package com.milevan.onenoticebusiness.ui.fragment.homedetail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.example.xrecyclerview.XRecyclerView;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.databinding.FragmentDynamicBinding;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.DynamicDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.DynamicAdapter;
import com.milevan.onenoticebusiness.ui.adapter.base.OnItemClickListener;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicFragment extends BaseBindingFragment<FragmentDynamicBinding> implements BaseCallback {

    private final String TAG = DynamicFragment.class.getSimpleName();
    private DynamicAdapter dynamicAdapter;
    /**
     * Next page number to request; it starts at 1 and becomes 2 as soon as the first request is
     * sent.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response. It stays 1 until a response arrives, so
     * loadMoreData requests nothing before then (currentPage is already 2).
     */
    private int totalPage = 1;
    /**
     * Lets the no-more-data indicator be scheduled once per listing; pull-to-refresh sets it back
     * to true.
     */
    private boolean isFirst = true;
    private int userID;

    @Override
    protected void initView() {
        // Read once, and 0 when no id is stored; every page request reuses this value.
        userID = SPUtils.getInstance().getInt("user_id", 0);
        mBinding.dynamicFragmentSl.setColorSchemeColors(Color.BLUE, Color.RED);
        //不显示刷新动画
        mBinding.xrvWelfare.setPullRefreshEnabled(false);
        // The list's own refresh header is removed because the enclosing SwipeRefreshLayout drives
        // reloading, which is why the onRefresh callback below is empty.
        mBinding.xrvWelfare.clearHeader();
        mBinding.xrvWelfare.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        dynamicAdapter = new DynamicAdapter(getActivity());
        mBinding.xrvWelfare.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .VERTICAL));
        mBinding.xrvWelfare.setAdapter(dynamicAdapter);

        mBinding.dynamicFragmentSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so this request asks for page 1 and leaves currentPage at 2;
                // onSuccess then replaces the list instead of appending to it.
                currentPage = 1;
                isFirst = true;
                mBinding.dynamicFragmentSl.setRefreshing(true);
                RequestPresenter.getRequestCenter().getDynamicList(userID, 1, 10, currentPage++,
                        BaseDynamicBean.class, DynamicFragment.this);
            }
        });

        // Initial load at view creation, asking for page 1.
        RequestPresenter.getRequestCenter().getDynamicList(userID, 1, 10, currentPage++,
                BaseDynamicBean.class, DynamicFragment.this);

        dynamicAdapter.setOnItemClickListener(new OnItemClickListener<BaseDynamicBean.DataBean>() {
            @Override
            public void onClick(BaseDynamicBean.DataBean data, int position) {
                // Details require a logged-in user; otherwise only the login dialog is shown.
                if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                int identity = data.identity;
                int crown = data.crown;
                int userid = data.getUserid();
                Intent intent = new Intent(getContext(), DynamicDetailsActivity.class);
                intent.putExtra("id", data.getId());
                intent.putExtra("identity", identity);
                intent.putExtra("crown", crown);
                intent.putExtra("userid", userid);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    private void loadMoreData() {
        // Example: with totalPage 3, after pages 1 to 3 are fetched currentPage is 4, so no
        // request is sent and the else branch runs.
        if (currentPage <= totalPage) {
            RequestPresenter.getRequestCenter().getDynamicList(userID, 1, 10, currentPage++,
                    BaseDynamicBean.class, DynamicFragment.this);
        } else if (isFirst) {
            isFirst = false;
            // Waits 1000 ms before telling the list there is nothing more; clearing isFirst keeps
            // later scrolls from scheduling this again.
            mBinding.xrvWelfare.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBinding.xrvWelfare.noMoreLoading();
                }
            }, 1000);
        }
    }

    @Override
    public void onFailure(Request request, Exception e, Call call) {
        mBinding.dynamicFragmentSl.setRefreshing(false);
        // The failed request already incremented currentPage, so stepping back makes the next
        // load-more retry that page. For example, a failed page 3 leaves 4, which becomes 3; the
        // guard keeps the value at 1 or above.
        if (currentPage > 1) {
            currentPage --;
        }
        mBinding.xrvWelfare.refreshComplete();
    }

    @Override
    public void onSuccess(Response response, Object data, Call call) {
        BaseDynamicBean baseDynamicBean = (BaseDynamicBean) data;
        mBinding.dynamicFragmentSl.setRefreshing(false);
        if (baseDynamicBean.getRetCode()==0){
            // A first page means a fresh listing from the initial load or a refresh, so the
            // adapter data is replaced and the list's loading state is reset; later pages are
            // appended.
            if (baseDynamicBean.getPage().getCurPage()==1){
                dynamicAdapter.setData(baseDynamicBean.getData());
                totalPage = baseDynamicBean.getPage().getTotalPage();
                mBinding.xrvWelfare.refreshComplete();
                mBinding.xrvWelfare.reset();
            } else {
                dynamicAdapter.addAll(baseDynamicBean.getData());
                totalPage = baseDynamicBean.getPage().getTotalPage();
            }
        }else {
            // A non-zero retCode shows the server message in a dialog and leaves the list and the
            // page counters unchanged.
            CustomImageNoticeDialog customImageNoticeDialog=new CustomImageNoticeDialog(getContext());
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe(baseDynamicBean.message);
        }

    }

    @Override
    public void onError(Response response, int errorCode, Exception e, Call call) {
        mBinding.dynamicFragmentSl.setRefreshing(false);
        // Same rollback as onFailure, so the next load-more asks for the same page.
        if (currentPage > 1) {
            currentPage --;
        }
        mBinding.xrvWelfare.refreshComplete();
    }

    @Override
    protected int setContent() {
        return R.layout.fragment_dynamic;
    }
}
