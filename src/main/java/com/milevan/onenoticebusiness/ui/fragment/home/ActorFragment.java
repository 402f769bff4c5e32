/*
 * Shows a paged, filterable list of notices under a header that holds a banner carousel and four
 * filter buttons, and overlays activiInvis once the header scrolls away. Each new query (initView,
 * pull-to-refresh, the time and filter popups, the hot and interest buttons) resets curpage to 1,
 * bumps queryId and sends page 1 with this fragment as callback. Its onSuccess replaces the
 * adapter data and stores totalpage. Scrolling to the bottom runs loadMoreData, which fetches
 * curpage after a one-second delay and appends the rows. All requests share the filter fields, so
 * each query also carries whatever filters earlier actions left set.
 */
package com.milevan.onenoticebusiness.ui.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.databinding.FragmentActorBinding;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.model.ActiviListModel;
import com.milevan.onenoticebusiness.model.BannerModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.ActiviDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.item.ActorListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.image.GlideImageLoader;
import com.milevan.onenoticebusiness.ui.popup.ActiviSelectPopMenu;
import com.milevan.onenoticebusiness.ui.popup.TimeSelectPopmenu;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ActorFragment extends BaseBindingFragment<FragmentActorBinding> implements View.OnClickListener, BaseCallback {

    private View mHeader;
    private Banner mBanner;
    /**
     * time, hot and intersted are sent to getActorLists as they are; hot and intersted hold -1
     * when that filter is off and 1 when it is on, as getPopOrInterstList sets them.
     */
    int time = 1;//默认时间最新
    int hot = -1;//是否热门
    int intersted = -1;//是否有意向
    private LoginBean.DataBean user;
    private int id;//用户ID
    private String site = "";//地址
    private String minwages = "";//最小值
    private String maxwages = "";//最大值
    private String anntype = "";//风格
    private String job = "";//星体

    public List<String> mImages = new ArrayList<>();//banner图列表
    private ActorListAdapter actorListAdapter;
    private int pageSize = 10;
    /**
     * Next page to request. Every request passes curpage++, so once page 1 is sent this holds 2;
     * the failure handlers decrement it so the same page is asked for again.
     */
    private int curpage = 1;
    /**
     * Total page count from the last successful response. It starts at 0, so until a page-1
     * response arrives loadMoreData treats the list as fully loaded.
     */
    private int totalpage;
    /** Goes up by one whenever a new query starts, so older load-more requests can be told apart. */
    private int queryId;
    private ActiviListModel mModel;
    /**
     * Lets loadMoreData show the end-of-list footer sequence only once per query; every new query
     * sets it back to true.
     */
    private boolean isFirst = true;//是否是第一次加载更多
    private TimeSelectPopmenu timeSelectPopmenu;
    private ActiviSelectPopMenu selectPopMenu;

    @Override
    protected int setContent() {
        return R.layout.fragment_actor;
    }

    /** 四个选项的Ll */
    private LinearLayout mTimeLL, mLove, mInterest, mSelect;

    @Override
    protected void initView() {
        //---------------初始化listView并设置到头部-------------//
        mHeader = View.inflate(getContext(), R.layout.item_actor_head, null);
        // The header is added before setAdapter, so list positions run one ahead of the adapter
        // data; onItemClick corrects for that offset.
        mBinding.lv.addHeaderView(mHeader);

        //---------------绑定上层的四个四个选项ID--------------------//
        mBinding.topSelectTimeLl.setOnClickListener(this);
        mBinding.topSelectLoveLl.setOnClickListener(this);
        mBinding.topSelectInterestLl.setOnClickListener(this);
        mBinding.topSelectSelectLl.setOnClickListener(this);
        //---------------绑定头部的四个四个选项ID--------------------//
        mTimeLL = (LinearLayout) mHeader.findViewById(R.id.select_time_ll);
        mTimeLL.setOnClickListener(this);
        mBanner = (Banner) mHeader.findViewById(R.id.acthor_banner);
        mLove = (LinearLayout) mHeader.findViewById(R.id.select_love_ll);
        mLove.setOnClickListener(this);
        mInterest = (LinearLayout) mHeader.findViewById(R.id.select_interest_ll);
        mInterest.setOnClickListener(this);
        mSelect = (LinearLayout) mHeader.findViewById(R.id.select_select_ll);
        mSelect.setOnClickListener(this);

        //获取数据
        refreshData();
        //-------------初始化listview基本样式信息------------------------------//
        mBinding.swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        //------------下拉刷新监听事件------------------//
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //让转圈一直转
                mBinding.swipeRefreshLayout.setRefreshing(true);
                //获取数据
                refreshData();

            }
        });
        //-------------------设置listView的item信息-------------------------------//
        actorListAdapter = new ActorListAdapter(getActivity());
        mBinding.lv.setAdapter(actorListAdapter);
        //-------------------筛选框的设置-------------------------------//
        timeSelectPopmenu = new TimeSelectPopmenu(getContext());
        timeSelectPopmenu.setonClickListen(listener);

        selectPopMenu = new ActiviSelectPopMenu(getContext());
        selectPopMenu.setonClickListen(listener2);

        //--------------------------------listview滑动或者item的点击事件---------------------------//
        mBinding.lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //item滑动到底部时调用
                if (scrollState == SCROLL_STATE_IDLE && !CommonUtils.isFastDoubleClick() && view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header, so activiInvis is visible exactly while the header is
                // scrolled out of view and hidden again when it returns.
                if (firstVisibleItem >= 1) {
                    mBinding.activiInvis.setVisibility(View.VISIBLE);
                } else {
                    mBinding.activiInvis.setVisibility(View.INVISIBLE);
                }
            }
        });
        //--------------------------------listview的item点击事件---------------------------//
        mBinding.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<ActiviListDataModel> data = actorListAdapter.getData();
                // Positions include the header, so with the header present position can equal
                // data.size() and still map to the last row.
                if (position > data.size()) {
                    return;
                }
                if (data.size() > 0) {
                    int clickid;
                    int merchantid;
                    // Example: with one header, position 3 maps to data index 2; position 0 is the
                    // header itself and is ignored.
                    if (mBinding.lv.getHeaderViewsCount() == 1) {
                        //有一个头视图，点击头视图本身时不跳转
                        if (position < 1) {
                            return;
                        }
                        clickid = data.get(position - 1).id;
                        merchantid = data.get(position - 1).merchantid;
                    } else {
                        clickid = data.get(position).id;
                        merchantid = data.get(position).merchantid;
                    }
                    //跳转活动详情界面
                    boolean is_login = SPUtils.getInstance().getBoolean("is_login", false);
                    if (is_login) {
                        //传递id 和merchantid
                        Intent intent = new Intent(getContext(), ActiviDetailsActivity.class);
                        intent.putExtra("id", clickid);
                        intent.putExtra("merchantid", merchantid);
                        startActivity(intent);
                    } else {
                        CommonUtils.showLoginDialog(getActivity());
                    }
                }
            }
        });
    }

    /** 刷新数据*/
    public void refreshData() {
        user = UserManager.getInstance().getUser();
        // A missing user is sent as id -1.
        id = user == null ? -1 : user.getId();
        //重置筛选条件
        reSetSelectData();
        isFirst = true;
        curpage = 1;
        // Bumping queryId makes a pending load-more from the previous query drop its result
        // instead of appending rows to the new list.
        queryId++;
        // curpage++ sends page 1 and leaves curpage at 2, the page loadMoreData asks for next.
        RequestPresenter.getRequestCenter().getActorLists(id, time, hot, intersted, site, minwages, maxwages, anntype, job, curpage++, pageSize, ActiviListModel.class, this);
        // Banners load with their own callback, which only touches the banner and never the list
        // or paging state.
        refreshBanners();
    }

    /** 刷新banners*/
    public void refreshBanners() {
        RequestPresenter.getRequestCenter().getBannerList(4, BannerModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object models, Call call) {
                BannerModel model = (BannerModel) models;
                if (model.retCode == 0) {
                    initBanner(model);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }
        });
    }

    /**
     * 顶部的banner
     */
    public void initBanner(final BannerModel model) {
        mImages.clear();
        // An empty or missing list hides the banner. mImages has already been cleared, so URLs
        // from an earlier load are not reused.
        if (model.data == null || model.data.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        for (BannerModel.DataBean bean : model.data) {
            mImages.add(bean.bannerurl);
        }
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(mImages);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(4000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                boolean is_login = SPUtils.getInstance().getBoolean("is_login", false);
                if (!is_login) {
                    CommonUtils.showLoginDialog(getActivity());
                    return;
                }
                // The click position indexes model.data, the same list the image URLs were built
                // from, so each image opens its own bannerid and useid.
                BannerModel.DataBean dataBean = model.data.get(position);
                Intent intent = new Intent(getActivity(), ActiviDetailsActivity.class);
                intent.putExtra("id", dataBean.bannerid);
                intent.putExtra("merchantid", dataBean.useid);
                startActivity(intent);
            }
        });
    }

    /**重置筛选条件*/
    private void reSetSelectData() {
        time = 1;//默认时间最新
        hot = -1;//是否热门
        intersted = -1;//是否有意向
        site = "";//地址
        minwages = "";//最小值
        maxwages = "";//最大值
        anntype = "";//风格
        job = "";//星体
    }

    /** http callback */
    @Override
    public void onFailure(Request request, Exception e, Call call) {
        mBinding.swipeRefreshLayout.setRefreshing(false);
        // Undoes the curpage++ of the failed request so the same page is tried next; the guard
        // keeps curpage at least 1. Example: page 1 sent, curpage is 2, failure sets it back to 1.
        if (curpage > 1) {//请求失败 重置pape变化
            curpage -= 1;
        }
        // Puts the footer back to -1, the only state in which loadMoreData will start another
        // load.
        actorListAdapter.setLoadingMoreState(-1);
    }

    @Override
    public void onSuccess(Response response, Object result, Call call) {
        mBinding.swipeRefreshLayout.setRefreshing(false);
        mModel = (ActiviListModel) result;
        // A successful page 1 replaces the list with setData rather than appending, and sets
        // totalpage for paging. A non-zero retCode leaves the list and totalpage as they were and
        // shows the server message in a dialog.
        if (mModel.retCode == 0) {//返回值成功
            System.out.println("加载通告列表成功");
            actorListAdapter.setData(mModel.data);
            totalpage = mModel.page.totalPage;
        } else {
            //获取通告列表失败,弹出消息
            String message = mModel.message;
            CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(getContext());
            customImageNoticeDialog.show();
            customImageNoticeDialog.setDialogDescribe(message);
        }
    }

    @Override
    public void onError(Response response, int code, Exception e, Call call) {
        mBinding.swipeRefreshLayout.setRefreshing(false);
        if (curpage > 1) {//请求失败 重置pape变化
            curpage -= 1;
        }
        actorListAdapter.setLoadingMoreState(-1);
    }

    //----------------------------------------------------筛选功能-----------------------------------------//

    /** 对每一个可点击的控件进行点击处理 */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 时间
            case R.id.top_select_time_ll:
                // The top-bar button anchors the dropdown on itself, while the header button
                // anchors it on activiInvis.
                timeSelectPopmenu.showTimeDropDown(getView().findViewById(R.id.top_select_time_ll));
                break;
            case R.id.select_time_ll:
                timeSelectPopmenu.showTimeDropDown(mBinding.activiInvis);
                break;
            case R.id.top_select_interest_ll:
                mBinding.activiInvis.setVisibility(View.INVISIBLE);
                // The top-bar variants also hide the overlay and scroll back to the header before
                // reloading; the header buttons are only reachable while it is already in view.
                mBinding.lv.setSelection(0);
                getPopOrInterstList(1);
                break;
            case R.id.select_interest_ll:
                getPopOrInterstList(1);
                break;

            case R.id.top_select_love_ll:
                mBinding.activiInvis.setVisibility(View.INVISIBLE);
                mBinding.lv.setSelection(0);
                getPopOrInterstList(2);
                break;
            case R.id.select_love_ll:
                getPopOrInterstList(2);
                break;
            case R.id.top_select_select_ll:
                selectPopMenu.showSelectDropDown(getView().findViewById(R.id.top_select_select_ll));
                break;
            case R.id.select_select_ll:
                selectPopMenu.showSelectDropDown(mBinding.activiInvis);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the two rows of timeSelectPopmenu: activi_time_far_ll sets time to 1 and
     * activi_time_near_ll sets 2. Each then restarts at page 1 and keeps all other filters.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.activi_time_far_ll:
                    time = 1;
                    mBinding.activiInvis.setVisibility(View.INVISIBLE);
                    mBinding.lv.setSelection(0);
                    timeSelectPopmenu.setSelect(time);
                    timeSelectPopmenu.dismiss();
                    curpage = 1;
                    queryId++;
                    isFirst = true;
                    RequestPresenter.getRequestCenter().getActorLists(id, time, hot, intersted, site, minwages, maxwages, anntype, job, curpage++, pageSize, ActiviListModel.class, ActorFragment.this);
                    break;
                case R.id.activi_time_near_ll:
                    mBinding.activiInvis.setVisibility(View.INVISIBLE);
                    mBinding.lv.setSelection(0);
                    time = 2;
                    curpage = 1;
                    queryId++;
                    isFirst = true;
                    timeSelectPopmenu.setSelect(time);
                    timeSelectPopmenu.dismiss();
                    RequestPresenter.getRequestCenter().getActorLists(id, time, hot, intersted, site, minwages, maxwages, anntype, job, curpage++, pageSize, ActiviListModel.class, ActorFragment.this);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Confirming the filter popup takes the wage range, anntype, job and site from selectPopMenu
     * and resets hot, intersted and time to their defaults. It therefore replaces a hot or
     * interest choice rather than combining with it.
     */
    View.OnClickListener listener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activi_select_ok_tv:
                    mBinding.activiInvis.setVisibility(View.INVISIBLE);
                    mBinding.lv.setSelection(0);
                    selectPopMenu.dismiss();
                    hot = -1;//是否热门
                    time = 1;//默认时间最新
                    intersted = -1;//是否有意向
                    minwages = selectPopMenu.getMinMoney();//最小值
                    maxwages = selectPopMenu.getMaxMoney();//最大值
                    anntype = selectPopMenu.getmFengID();//风格
                    job = selectPopMenu.getmXingtiID();//星体
                    site = selectPopMenu.getAddress();//地址
                    curpage = 1;
                    queryId++;
                    isFirst = true;
                    RequestPresenter.getRequestCenter().getActorLists(id, time, hot, intersted, site, minwages, maxwages, anntype, job, curpage++, pageSize, ActiviListModel.class, ActorFragment.this);
                    break;
                case R.id.activi_select_again_tv:
                    // Only clears the popup's own inputs. No request is sent, and the fragment's
                    // filters stay until OK is pressed.
                    selectPopMenu.reSet();
                    break;
                default:
                    break;
            }
        }
    };

    /** 加载更多 */
    public void loadMoreData() {
        // Keeps load-mores from overlapping: the footer is set to 0 below, and the failure, error
        // and stale-result paths set it back to -1, so triggers in between return here.
        if (actorListAdapter.state != -1) return;// 如果不是初始状态，则不执行加载更多
        // Example: with totalpage 3, pages 1 to 3 have been requested once curpage reaches 4, so
        // nothing more is fetched.
        if (curpage > totalpage) {
            // 数据已经全部加载，或数据为空时，显示加载完全
            if (isFirst) {
                isFirst = false;
                actorListAdapter.setLoadingMoreState(0);
                mBinding.lv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actorListAdapter.setLoadingMoreState(2);
                    }
                }, 1000);
            }
            return;
        }
        actorListAdapter.setLoadingMoreState(0);
        // Captures the query this load belongs to. If a new query starts during the one-second
        // delay or while the request is in flight, the result is stale.
        final int requestQueryId = queryId;
        mBinding.lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stale before sending, so the request is skipped and the footer is freed.
                if (requestQueryId != queryId) {
                    actorListAdapter.setLoadingMoreState(-1);
                    return;
                }
                // The page number is read only when the delayed runnable runs, after the stale
                // check.
                RequestPresenter.getRequestCenter().getActorLists(id, time, hot, intersted, site, minwages, maxwages, anntype, job, curpage++, pageSize, ActiviListModel.class, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e, Call call) {
                        // Only a failure of the current query rolls curpage back; a stale failure
                        // leaves the newer query's page counter alone.
                        if (requestQueryId == queryId && curpage > 1) {//请求失败 重置pape变化
                            curpage -= 1;
                        }
                        actorListAdapter.setLoadingMoreState(-1);
                    }

                    @Override
                    public void onSuccess(Response response, Object result, Call call) {
                        // A stale success is dropped so rows fetched under old filters are never
                        // appended to the new list.
                        if (requestQueryId != queryId) {
                            actorListAdapter.setLoadingMoreState(-1);
                            return;
                        }
                        ActiviListModel model = (ActiviListModel) result;
                        if (model.retCode == 0) {//返回值成功
                            // Refreshes totalpage and appends the rows; a non-zero retCode changes
                            // neither.
                            totalpage = model.page.totalPage;
                            actorListAdapter.addData(model.data);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e, Call call) {
                        if (requestQueryId == queryId && curpage > 1) {//请求失败 重置pape变化
                            curpage -= 1;
                        }
                        actorListAdapter.setLoadingMoreState(-1);
                    }
                });
            }
        }, 1000);
    }

    /** 在有意向和热门 的点击事件中  interestType 1:有意向  2：热门 */
    private void getPopOrInterstList(int interestType) {
        curpage = 1;
        queryId++;
        isFirst = true;
        // interestType 1 sets intersted to 1 and hot to -1. Any other value (the callers pass 2)
        // sets hot to 1 and intersted to -1, so the two filters never apply together. time and the
        // popup filters are kept.
        this.intersted = (interestType == 1 ? 1 : -1);
        this.hot = (interestType == 1 ? -1 : 1);
        RequestPresenter.getRequestCenter().getActorLists(id, time, hot, intersted, site, minwages, maxwages, anntype, job, curpage++, pageSize, ActiviListModel.class, this);
    }

}
