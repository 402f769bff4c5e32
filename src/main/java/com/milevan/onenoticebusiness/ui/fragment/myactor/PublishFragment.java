/*
 * Shows the list that getMyActorLists returns for the stored user_id with 2 as its second
 * argument, as RecyclerView items built by PublishModel, with pull-to-refresh and paging when the
 * list is scrolled to its end. refreshData reloads page 1 and replaces the adapter's items, and
 * loadMoreData appends the pages after it until curpage passes totalpage. Both methods share
 * curpage, totalpage and isFirst. loadGeneration and isLoading let only one append run at a time
 * and drop any append that started before the latest refresh. Each resume rereads the user id,
 * subscribes to EventBus and refreshes, and a PublishBean event refreshes again until onPause
 * unsubscribes.
 */
package com.milevan.onenoticebusiness.ui.fragment.myactor;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.FragmentPublishBinding;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.model.ActiviListModel;
import com.milevan.onenoticebusiness.model.PublishModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.MyActorActivity;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PublishFragment extends BaseBindingFragment<FragmentPublishBinding> {

    /**
     * Next page to request. refreshData leaves it at 2 after asking for page 1, and an append that
     * fails or gets a non-zero retCode puts it back to the page it asked for.
     */
    private int curpage = 1;
    private ActiviListModel activiListModel;
    /**
     * Lets the no-more-data toast appear at most once per refresh, because loadMoreData clears it
     * the first time curpage passes totalpage.
     */
    private boolean isFirst = true;
    /**
     * Page count from the last successful response. It is 0 until one arrives, so until then every
     * bottom scroll takes the no-more-data branch.
     */
    private int totalpage;
    private int userid;
    private MultiTypeAdapter multiTypeAdapter;
    private int pageSize = 10;
    /**
     * Set while an append request is in flight, so repeated bottom-of-list scroll events do not
     * send the same page twice.
     */
    private boolean isLoading;
    /**
     * Increased by each refresh. An append callback compares it with the value it captured and
     * ignores its response if a refresh happened in between.
     */
    private int loadGeneration;


    @Override
    protected int setContent() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView() {
        userid = SPUtils.getInstance().getInt("user_id", 0);
        mBinding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        multiTypeAdapter=new MultiTypeAdapter();
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.swipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mBinding.rl.getContext());
        mBinding.rl.setLayoutManager(linearLayoutManager);
        mBinding.rl.setNestedScrollingEnabled(false);
        mBinding.rl.setHasFixedSize(false);
        mBinding.rl.setItemAnimator(new DefaultItemAnimator());
        mBinding.rl.setAdapter(multiTypeAdapter);
        mBinding.rl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled fires for every scroll step, so loadMoreData may be called many times
                // at the bottom; isLoading and the page check stop the repeats.
                if (isSlideToBottom(recyclerView)) {
                    loadMoreData();
                }
            }
        });
    }

    private void refreshData() {
        curpage = 1;
        isFirst = true;
        loadGeneration++;
        isLoading = false;
        // curpage++ sends page 1 and leaves curpage at 2 for the first append.
        RequestPresenter.getRequestCenter().getMyActorLists(userid, 2, curpage++, pageSize, ActiviListModel.class, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e, Call call) {

                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                Log.e("TAG", "publish" + " result : " + result.toString());
                mBinding.swipeRefreshLayout.setRefreshing(false);
                activiListModel = (ActiviListModel) result;
                if (activiListModel.retCode == 0) {
                    // Passing true clears the adapter first, so a refresh replaces the items
                    // instead of adding to them.
                    addItem(activiListModel.data, true);
                    totalpage = activiListModel.page.totalPage;
                        mBinding.nodataLl.setVisibility(activiListModel.data == null || activiListModel.data.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                } else {
                    String message = activiListModel.message;
                    CustomImageNoticeDialog customNoticeDialog = new CustomImageNoticeDialog(getContext());
                    customNoticeDialog.show();
                    customNoticeDialog.setDialogDescribe(message);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Wraps each data model in a PublishModel and adds the item it creates to the shared adapter.
     * The list is redrawn after each item, and clearFirst is true for a refresh and false for an
     * appended page.
     */
    public void addItem(ArrayList<ActiviListDataModel> dataModelArrayList, boolean clearFirst) {

        // A null list leaves the current items in place, even when clearFirst asks for clearing.
        if (dataModelArrayList != null) {
            if (clearFirst) {
                multiTypeAdapter.clearItems();
            }
            for (ActiviListDataModel activelistItemModel : dataModelArrayList) {
                PublishModel publishModel = new PublishModel(activelistItemModel);
                multiTypeAdapter.addItem(publishModel.createItem(multiTypeAdapter, getActivity()));
                multiTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userid = SPUtils.getInstance().getInt("user_id", 0);
        // Registered here and unregistered in onPause, so PublishBean events only trigger
        // refreshes while the fragment is resumed.
        EventBus.getDefault().register(this);
        refreshData();
    }
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread, so the refresh and its view updates start on the UI thread whatever
     * thread posted the PublishBean.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshViewEventBus(PublishBean publishBean) {
        refreshData();
    }

    /**
     * Example: after a refresh with totalPage 3, curpage is 2. Bottom scrolls request page 2 and
     * then page 3, leaving curpage at 4, and the next one shows the toast once because 4 > 3.
     */
    public void loadMoreData() {
        if (curpage > totalpage) {
            if (isFirst) {
                isFirst = false;
                // The toast only appears when the host activity's selected field is 1; the cast
                // requires the fragment to sit in a MyActorActivity.
                if (((MyActorActivity) getActivity()).selected == 1) {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (!isLoading) {
            isLoading = true;
            final int generation = loadGeneration;
            // The page is captured before the increment, so a failure can restore curpage to
            // exactly the unloaded page and the next bottom scroll retries it.
            final int page = curpage++;
            RequestPresenter.getRequestCenter().getMyActorLists(userid, 2, page, pageSize, ActiviListModel.class, new BaseCallback() {

                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    if (generation == loadGeneration) {
                        isLoading = false;
                        curpage = page;
                    }
                }

                @Override
                public void onSuccess(Response response, Object result, Call call) {
                    // A response from before the latest refresh is dropped without touching
                    // isLoading, which refreshData has already cleared.
                    if (generation != loadGeneration) {
                        return;
                    }
                    isLoading = false;
                    activiListModel = (ActiviListModel) result;
                    if (activiListModel.retCode == 0) {
                        totalpage = activiListModel.page.totalPage;
                        addItem(activiListModel.data, false);
                    } else {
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
            });
        }
    }

    ///向下滚动定位
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Returns true when the visible height plus the scrolled distance reaches the content
        // height, e.g. extent 800 + offset 1200 >= range 2000.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }
}
