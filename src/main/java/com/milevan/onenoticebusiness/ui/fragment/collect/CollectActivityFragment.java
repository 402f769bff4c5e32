/*
 * Shows the signed-in user's collected activities in a list backed by ActiviListAdapter in
 * COLLECT_TYPE mode, loaded page by page through RequestPresenter. initView wires everything
 * together. refreshData loads page 1 into mList, and pull-to-refresh calls it again. The scroll
 * listener from initEvent appends later pages to the same mList when the list settles on its last
 * row. The refresh and scroll paths both change the paging state in curpage, totalpage and the
 * last-position fields. A long press asks for confirmation and cancels the collection on the
 * server, and a tap opens ActiviDetailsActivity for the tapped row.
 */
package com.milevan.onenoticebusiness.ui.fragment.collect;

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
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.FragmentActivityCollectLayoutBinding;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.model.ActiviListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.ActiviDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.ActiviListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomSelectDialog;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class CollectActivityFragment extends BaseBindingFragment<FragmentActivityCollectLayoutBinding> {
    private  ActiviListAdapter adapter;
   /**
    * Snapshot of the adapter's rows taken on each long press; the cancel callback removes from
    * this list by the pressed position.
    */
   private   ArrayList<ActiviListDataModel> dataModels;
    private ActiviListModel mModel;
    /**
     * Row chosen by the latest long press; the dialog's ok() reads this field when it runs, not a
     * copy taken at press time.
     */
    private ActiviListDataModel data;
    private int userid;
    /**
     * Page count reported by the server with each successful response; a bottom scroll requests
     * curpage only while it is not above this.
     */
    private int totalpage;
    private int pageSize = 10;
    /**
     * 1-based number of the last page requested; refreshData sets it back to 1.
     */
    private int curpage = 1;
    /**
     * Position and screen Y of the last visible row as recorded by the scroll listener; both are
     * set back to 0 at the end of each idle event.
     */
    private int lastVisiblePosition = 0;
    private int lastVisiblePositionY = 0;
    /**
     * Limits the no-more-data toast to one showing; nothing in this class sets it back to true,
     * refreshData included.
     */
    private boolean isFirst = true;
/**
 * Accumulates every loaded page: refreshData clears it, later pages are appended, and the whole
 * list is handed to the adapter each time.
 */
ArrayList<ActiviListDataModel>  mList = new ArrayList<>();
    @Override
    protected void initView() {
LoginBean.DataBean user = UserManager.getInstance().getUser();
        // -1 stands for no logged-in user and is still sent as the user id in every request below.
        userid = user==null?-1:user.getId();
        adapter = new ActiviListAdapter(getContext(),ActiviListAdapter.COLLECT_TYPE);
       mBinding.lv.setAdapter(adapter);
       mBinding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE,Color.RED);
       mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
           @Override
           public void onRefresh() {
               // The spinner stays on until refreshData's callback turns it off, which happens in
               // the failure, success and error paths alike.
               mBinding.swipeRefreshLayout.setRefreshing(true);
                    refreshData();
               }
       });
       refreshData();
        initEvent();
        //长按删除收藏
           mBinding.lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
               @Override
               public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                   // Reads the adapter's current rows, so rows appended by later pages can be
                   // long-pressed too.
                   dataModels = adapter.getData();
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
                               // Passes 4 as the third argument, where CollectDynamicFragment
                               // passes 3; the dialog is dismissed in every outcome.
                               RequestPresenter.getRequestCenter().doCancleCollect(userid,data.id,4,PublishBean.class,new BaseCallback() {
                                   @Override
                                   public void onFailure(Request request, Exception e, Call call) {
                                       dialog.dismiss();

                                   }

                                   @Override
                                   public void onSuccess(Response response, Object o, Call call) {
                                       Log.d("CollectActivityFragment",o.toString());
                                       dialog.dismiss();
                                       // The row is removed locally only when the server answers
                                       // retCode 0; e.g. removing position 2 of 5 rows leaves 4
                                       // rows, with the former position 3 now at 2.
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
                   // Returning true consumes the long press so the normal item click does not also
                   // fire.
                   return true;
               }
           });
    }
    private void refreshData() {
        // Starting again from page 1 means the next bottom scroll asks for page 2.
        curpage = 1;
        RequestPresenter.getRequestCenter().getMyActhorCollect(userid, pageSize, curpage, ActiviListModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object o, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
                    mModel = (ActiviListModel) o;
                    if (mModel.retCode == 0) {
                        totalpage = mModel.page.totalPage;
                        // Clearing instead of appending means a refresh drops every page loaded by
                        // earlier scrolling.
                        mList.clear();
                        if (mModel.data != null) mList.addAll(mModel.data);
                        adapter.setData(mList);
                        // The empty-state layout shows when page 1 has no rows, null or empty, and
                        // is hidden otherwise.
                        mBinding.nodataLl.setVisibility(mModel.data==null||mModel.data.size()==0?View.VISIBLE:View.INVISIBLE);
                    }

            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);

            }
        });
    }
    private void initEvent() {
        mBinding.lv.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only once scrolling stops, so a fling leads to at most one page request
                // per stop.
                if (scrollState == SCROLL_STATE_IDLE) {
                    // True when the list has settled with its final item visible; getCount
                    // includes any header rows.
                    if (view.getChildCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                        View childAt = view.getChildAt(view.getChildCount() - 1);
                        int[] location = new int[2];
                        childAt.getLocationOnScreen(location);
                        int lastVisibleY = location[1];
                        // Both fields are reset to 0 at the end of every idle event, so this
                        // compares against 0 on the next stop: e.g. last position 9 with its top
                        // at y=1500 passes, while a list whose last visible position is 0 does
                        // not.
                        if (view.getLastVisiblePosition() != lastVisiblePosition
                                && lastVisiblePositionY != lastVisibleY) {
                            lastVisiblePosition = view.getLastVisiblePosition();
                            lastVisiblePositionY = lastVisibleY;
                            // curpage is advanced before the range check, so it keeps growing past
                            // totalpage on repeated bottom stops until refreshData resets it; e.g.
                            // with totalpage 3, two bottom stops request pages 2 and 3, and the
                            // next makes curpage 4 and shows the toast.
                            curpage++;
                            if (curpage > totalpage) {
                                if (isFirst) {
                                    isFirst = false;
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Captures the requested page so the failure handlers can tell
                                // whether curpage still refers to this request.
                                final int page = curpage;
                                RequestPresenter.getRequestCenter().getMyActhorCollect(userid, pageSize, curpage, ActiviListModel.class, new BaseCallback() {
                                    @Override
                                    public void onFailure(Request request, Exception e, Call call) {
                                        // Rolls back only if nothing changed curpage meanwhile: a
                                        // failed page 3 with curpage still 3 returns it to 2, so
                                        // the next bottom stop requests 3 again, while a refresh
                                        // that set curpage to 1 is left alone.
                                        if (curpage == page) curpage = page - 1;
                                    }

                                    @Override
                                    public void onSuccess(Response response, Object o, Call call) {
                                        mModel = (ActiviListModel) o;
                                        if (mModel.retCode == 0) {
                                            System.out.println("个人动态数据请求成功");
                                            totalpage = mModel.page.totalPage;
                                            // Appends to mList and passes the full list to the
                                            // adapter, keeping earlier pages on screen.
                                            if (mModel.data != null) mList.addAll(mModel.data);
                                            adapter.setData(mList);
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e, Call call) {
                                        if (curpage == page) curpage = page - 1;
                                    }
                                });

                            }
                        }

                    }
                    // Runs on every idle event, whether or not a page was requested.
                    lastVisiblePosition = 0;
                    lastVisiblePositionY = 0;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mBinding.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int actid ;
                int merchantid ;
                // 使用适配器中的全部数据，而不是最后一页的数据
                ArrayList<ActiviListDataModel> list = adapter.getData();
                // With exactly one header view the adapter position is shifted by one: tapping
                // position 3 reads list index 2.
                if (mBinding.lv.getHeaderViewsCount()==1){
                    actid = list.get(position - 1).id;
                    merchantid = list.get(position - 1).merchantid;
                }else {
                     actid = list.get(position).id;
                     merchantid = list.get(position).merchantid;
                }
                Intent intent = new Intent(getContext(), ActiviDetailsActivity.class);
                intent.putExtra("id",actid);
                intent.putExtra("merchantid",merchantid);
                startActivity(intent);
            }
        });
    }


    @Override
    protected int setContent() {
        return R.layout.fragment_activity_collect_layout;
    }
}
