/*
 * Shows the list that getMyActorLists returns with 1 as its second argument, in a ListView backed
 * by ActiviListAdapter. It adds pull-to-refresh, paging when the last row is reached, deletion on
 * long press and a details screen on tap. refreshData sends page 1 to the adapter with setData,
 * and loadMoreData appends later pages with addData until curpage passes totalpage; both methods
 * share curpage, totalpage and isFirst. A confirmed long press calls doDeleteActhor with the row's
 * id and, on retCode 0, removes that row. Each onResume refreshes, while the user id is read only
 * in initView.
 */
package com.milevan.onenoticebusiness.ui.fragment.myactor;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.FragmentUnpublishBinding;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.model.ActiviListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.ActiviDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.ActiviListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UnpublishFragment extends BaseBindingFragment<FragmentUnpublishBinding> {

    private ActiviListAdapter activiListAdapter;
    /**
     * Next page to request. refreshData leaves it at 2, and each append advances it by one before
     * its response arrives.
     */
    private int curpage = 1;
    private ActiviListModel activiListModel;
    private boolean isFirst = true;
    /**
     * Page count from the latest successful response. It is 0 until the first response, so bottom
     * scrolls before then take the no-more-data branch.
     */
    private int totalpage;
    /**
     * dataModels and data are set by each long press and read later by that press's delete
     * confirmation.
     */
    private ArrayList<ActiviListDataModel> dataModels;
    private ActiviListDataModel data;
    private int userid;
    private int pageSize = 10;

    @Override
    protected int setContent() {
        return R.layout.fragment_unpublish;
    }

    @Override
    protected void initView() {
        // Read only here; onResume does not reread it, so a changed stored id is picked up only
        // when initView runs again.
        userid = SPUtils.getInstance().getInt("user_id", 0);
        activiListAdapter = new ActiviListAdapter(getContext(), ActiviListAdapter.PUBLISH_TYPE);
        mBinding.lv.setAdapter(activiListAdapter);
        mBinding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.swipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });

        initRemoveEvent();
        mBinding.lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when the scroll state changes, not on every scroll step. With no
                // rows, getLastVisiblePosition gives -1 and getCount() - 1 is also -1, so an empty
                // list passes this check too.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads page 1, which also resets paging and the one-time
        // toast.
        refreshData();
    }
    private void initRemoveEvent() {
        mBinding.lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                   @Override
                                                   public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                                                       // The list is read again at each long press so that
                                                       // position indexes the rows shown now; an empty list
                                                       // consumes the press without opening a dialog.
                                                       dataModels = activiListAdapter.getData();
                                                       if (dataModels == null || dataModels.size() == 0)
                                                           return true;
                                                       data = dataModels.get(position);
                                                       final CustomSelectDialog customSelectDialog = new CustomSelectDialog(getActivity());
                                                       customSelectDialog.show();
                                                       customSelectDialog.setDialogDesc("确认删除该通告？");
                                                       customSelectDialog.setCallBack(new CustomSelectDialog.MyCallBack() {
                                                           @Override
                                                           public void cancle() {
                                                               customSelectDialog.dismiss();
                                                           }

                                                           @Override
                                                           public void ok() {
                                                               // data.id is read when OK is pressed. The response
                                                               // is parsed as PublishBean, and its retCode decides
                                                               // whether the row is removed.
                                                               RequestPresenter.getRequestCenter().doDeleteActhor(data.id, PublishBean.class, new BaseCallback() {
                                                                   @Override
                                                                   public void onFailure(Request request, Exception e, Call call) {
                                                                       // The dialog closes on every outcome, but the list
                                                                       // changes only on retCode 0.
                                                                       customSelectDialog.dismiss();
                                                                   }

                                                                   @Override
                                                                   public void onSuccess(Response response, Object result, Call call) {
                                                                       Log.d("CollectActivityFragment", result.toString());
                                                                       customSelectDialog.dismiss();
                                                                       if (((PublishBean) result).retCode == 0) {
                                                                           // position is the one captured at the long press,
                                                                           // and dataModels is the list read then; the
                                                                           // shortened list goes back to the adapter through
                                                                           // setData.
                                                                           dataModels.remove(position);
                                                                           activiListAdapter.setData(dataModels);
                                                                       }
                                                                   }

                                                                   @Override
                                                                   public void onError(Response response, int code, Exception e, Call call) {
                                                                       customSelectDialog.dismiss();
                                                                   }
                                                               });
                                                           }
                                                       });

                                                       // Returning true consumes the long press, so the
                                                       // click listener below does not also open the
                                                       // details screen.
                                                       return true;
                                                   }
                                               }
        );


        mBinding.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                   // Takes the tapped row from the adapter and passes
                                                   // its id and merchantid to ActiviDetailsActivity as
                                                   // extras with those names.
                                                   ActiviListDataModel item = (ActiviListDataModel) activiListAdapter.getItem(position);
                                                   Intent intent = new Intent(getActivity(), ActiviDetailsActivity.class);
                                                   intent.putExtra("id", item.id);
                                                   intent.putExtra("merchantid", item.merchantid);
                                                   startActivity(intent);
                                               }
                                           }

        );

    }

    private void refreshData() {
        curpage = 1;
        isFirst = true;
        // curpage++ sends page 1 and leaves curpage at 2; PublishFragment makes the same call with
        // 2 in place of this 1.
        RequestPresenter.getRequestCenter().getMyActorLists(userid, 1, curpage++, pageSize, ActiviListModel.class, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e, Call call) {

                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
                activiListModel = (ActiviListModel) result;
                if (activiListModel.retCode == 0) {
                    // The first page goes to the adapter through setData, while appended pages go
                    // through addData.
                    activiListAdapter.setData(activiListModel.data);
                    totalpage = activiListModel.page.totalPage;
                    // The empty-data view shows when page 1 has no items; otherwise it is hidden
                    // but still keeps its space.
                    mBinding.nodataLl.setVisibility(activiListModel.data == null || activiListModel.data.size() == 0 ? View.VISIBLE : View.INVISIBLE);
                } else {
                    // A non-zero retCode shows the server message in a dialog and leaves the list
                    // as it was.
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
     * No in-flight flag guards this path, so each qualifying scroll-state change sends the next
     * page at once; curpage advances before the response, so two calls ask for different pages.
     * Example: after a refresh with totalPage 2, one request for page 2 leaves curpage at 3, and
     * the next call finds 3 > 2 and shows the toast once.
     */
    public void loadMoreData() {
        if (curpage > totalpage) {
            if (isFirst) {
                isFirst = false;

                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        } else {
            // page keeps the number sent. The callbacks roll curpage back to it only if curpage
            // still equals page + 1. Example: page 3 is sent (curpage 4), then page 4 (curpage 5);
            // if page 3 fails, curpage stays at 5.
            final int page = curpage;
            RequestPresenter.getRequestCenter().getMyActorLists(userid, 1, curpage++, pageSize, ActiviListModel.class, new BaseCallback() {

                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    if (curpage == page + 1) curpage = page;
                }

                @Override
                public void onSuccess(Response response, Object result, Call call) {
                    activiListModel = (ActiviListModel) result;
                    if (activiListModel.retCode == 0) {
                        // totalpage is updated from every successful append, so a list that grows
                        // or shrinks on the server moves the point where paging stops.
                        totalpage = activiListModel.page.totalPage;
                        activiListAdapter.addData(activiListModel.data);
                    } else if (curpage == page + 1) {
                        curpage = page;
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e, Call call) {
                    if (curpage == page + 1) curpage = page;
                }
            });
        }
    }
}
