/*
 * Shows the current user's collected products in a paged list that can be refreshed by swiping.
 * initView wires the listeners and calls initData, which reloads page 1 and replaces mList.
 * loadMoreData adds later pages when scrolling stops on the last row, and stops once curpage
 * passes totalpage. Tapping a row opens product details. A long press asks whether to cancel the
 * collection and removes the row only when the server returns retCode 0. Every request uses the
 * user id read in initView, and every loaded item is marked collect = 1 before it is shown.
 */
package com.milevan.onenoticebusiness.ui.fragment.collect;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.FragmentWorksCollectLayoutBinding;
import com.milevan.onenoticebusiness.model.BaseHotRecommandModel;
import com.milevan.onenoticebusiness.model.HotProductModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.ProductDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.HotFragmentlvAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 收藏作品（商品）
 */
public class CollectWorksFragment extends BaseBindingFragment<FragmentWorksCollectLayoutBinding> {

    /**
     * Latest response from either load path; each successful response overwrites it.
     */
    private BaseHotRecommandModel mModel;
    /**
     * Page count from the last successful response. It stays 0 until the first load succeeds, so
     * reaching the bottom before then counts as "no more data".
     */
    private int totalpage;
    /**
     * 1-based number of the page most recently requested.
     */
    private int curpage = 1;

    /**
     * Limits the "no more data" toast to one per refresh; initData sets it back to true.
     */
    private boolean isFirst = true;

    private int pageSize = 10;

    /**
     * Item picked by the latest long press, which the dialog's ok callback reads later to get the
     * id to cancel.
     */
    private HotProductModel data;

    private   int userid ;

    private ListView mCollectWorksLV;

    private View mContentView;
    /**
     * List taken from the adapter on long press; the cancel success callback removes the pressed
     * position from it and hands it back.
     */
    private ArrayList<HotProductModel> dataModels;

    private HotFragmentlvAdapter adapter;

    /**
     * Items from all pages loaded so far, given to the adapter and used for tap lookups by
     * position. initData clears it and loadMoreData appends to it.
     */
    ArrayList<HotProductModel> mList = new ArrayList<>();



    @Override
    protected int setContent() {
        return R.layout.fragment_works_collect_layout;
    }

    @Override
    protected void initView() {
        // Read before any request is made; it is 0 when no user id has been stored.
        userid = SPUtils.getInstance().getInt("user_id", 0);

        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.swipeRefreshLayout.setRefreshing(true);
                // A swipe restarts from page 1 and replaces the list instead of appending.
                initData();
            }
        });

        adapter = new HotFragmentlvAdapter(getActivity(), 0);
        mBinding.productShowLv.setAdapter(adapter);
        // The first load starts as soon as the adapter is attached, so its callbacks always find
        // an adapter to fill.
        initData();

        mBinding.productShowLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OneNoticeBusiness.getInstance(), ProductDetailsActivity.class);
                // Position indexes mList, the same list the adapter was given; "id" is the product
                // id and "followId" is the item's userid.
                intent.putExtra("id", mList.get(position).id);
                intent.putExtra("followId", mList.get(position).userid);
                startActivity(intent);
            }
        });

        mBinding.productShowLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int lastItemPosition = view.getLastVisiblePosition();
                int itemcount = view.getCount() - 1;
                // Loads more only when scrolling stops and the last visible row is the last index.
                // For example, with 10 rows the count minus 1 is 9, so it fires when row 9 is
                // visible at rest.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemPosition == itemcount) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }


        });
        mBinding.productShowLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                dataModels = adapter.getData();
                // With no data the press is still consumed (returns true), so no dialog opens and
                // the click listener does not also fire.
                if (dataModels == null || dataModels.size() == 0) {
                    return true;
                }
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
                            // Sends the user id, the pressed item's id and the fixed type 2; the
                            // reply is parsed as PublishBean.
                            RequestPresenter.getRequestCenter().doCancleCollect(userid ,data.id, 2 ,PublishBean.class , new BaseCallback() {

                                @Override
                                public void onSuccess(Response response, Object dataModel, Call call) {
                                    Log.d("CollectActivityFragment", dataModel.toString());
                                    dialog.dismiss();
                                    // The row is removed only on retCode 0; any other code closes
                                    // the dialog and leaves the list as it was.
                                    if (((PublishBean)dataModel).retCode == 0){
                                         dataModels.remove(position);
                                         adapter.setData(dataModels);
                                    }

                                }

                                @Override
                                public void onError(Response response, int code, Exception e, Call call) {
                                    // Errors and failures only close the dialog; the row stays.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFailure(Request request, Exception e, Call call) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                return true;
            }
        });



    }

    /**
     * 初始化数据
     */

    private void initData() {
        // Page and toast flag are reset before the request, so page 1 is always the one asked for.
        curpage = 1;
        isFirst = true;

        RequestPresenter.getRequestCenter().getMyWorkCollect(userid ,pageSize,curpage , BaseHotRecommandModel.class , new BaseCallback() {

            @Override
            public void onSuccess(Response response, Object dataModel, Call call) {
                // The spinner stops on every outcome, whatever the retCode.
                mBinding.swipeRefreshLayout.setRefreshing(false);
                mModel = (BaseHotRecommandModel) dataModel;
                if (mModel.retCode == 0) {

                    totalpage = mModel.page.totalPage;
                    // Clearing waits for a successful response, so a failed refresh keeps the rows
                    // already shown.
                    mList.clear();
                    for (int i = 0; mModel.data != null && i < mModel.data.size(); i++) {
                        HotProductModel hotProductModel = mModel.data.get(i);
                        // Every item on this screen is collected, so the flag is set before
                        // display; set writes the same object back.
                        hotProductModel.collect = 1; //收藏数据
                        mModel.data.set(i , hotProductModel);
                    }

                    if (mModel.data != null) {
                        mList.addAll(mModel.data);
                    }
                    adapter.setData(mList);
                    // The empty-state view shows when page 1 has no items. INVISIBLE, rather than
                    // GONE, keeps its space in the layout.
                    mBinding.nodataLl.setVisibility((mModel.data == null || mModel.data.size() == 0) ? View.VISIBLE : View.INVISIBLE);

                }

            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 加载更多数据
     */
    public void loadMoreData() {
        // The counter is raised before the check. With totalpage 3 and curpage 3 it becomes 4,
        // which is above 3, so the method returns without a request.
        curpage++;
        if (curpage > totalpage) {
            if (isFirst) {
                isFirst = false;
                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
           return; // 已经加载完了
        }
        // Remembers which page this request is for, so a failed request can roll the counter back.
        final int page = curpage;
        RequestPresenter.getRequestCenter().getMyWorkCollect(userid ,pageSize,curpage, BaseHotRecommandModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object dataModel, Call call) {
                mModel = (BaseHotRecommandModel) dataModel;
                if (mModel.retCode == 0) {
                    totalpage = mModel.page.totalPage;
                    for (int i = 0; mModel.data != null && i < mModel.data.size(); i++) {
                        HotProductModel hotProductModel = mModel.data.get(i);
                        hotProductModel.collect = 1; //收藏数据
                        mModel.data.set(i , hotProductModel);
                    }
                    if (mModel.data != null) {
                        mList.addAll(mModel.data);
                    }
                    // The adapter always gets the whole accumulated list, not just the new page.
                    adapter.setData(mList);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                // Rolls back only if nothing has changed curpage since this request. For example,
                // page 3 fails while curpage is still 3, so it drops to 2 and the next scroll asks
                // for page 3 again.
                if (curpage == page) curpage = page - 1;
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                if (curpage == page) curpage = page - 1;
            }
        });
    }
}
