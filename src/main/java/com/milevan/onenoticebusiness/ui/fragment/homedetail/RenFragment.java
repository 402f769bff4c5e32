/*
 * Shows a grid of recommended performers under a header that holds a swipeable banner and a filter
 * bar. The filter bar is copied in a pinned bar that appears once the header scrolls away. Every
 * request for the list reads the shared filter fields: sex, jobs, lable and the height and weight
 * bounds. Each filter change sets curpage to 1 and sends curpage++, so the next scroll to the
 * bottom asks for page 2. onSuccess replaces the grid on page 1 and appends on later pages. The
 * banner is filled by its own request in initData, and its page changes redraw the description
 * overlay.
 */
package com.milevan.onenoticebusiness.ui.fragment.homedetail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseHotRenBean;
import com.milevan.onenoticebusiness.bean.HotRenBean;
import com.milevan.onenoticebusiness.databinding.FragmentRenBinding;
import com.milevan.onenoticebusiness.model.JoblabeModel;
import com.milevan.onenoticebusiness.model.RecommendStarModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.MyAttentionActivity;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.RenJobSelectAdapter;
import com.milevan.onenoticebusiness.ui.adapter.RenPicAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.ui.popup.RenJobSelectPopMenu;
import com.milevan.onenoticebusiness.ui.popup.RenSelectPopMenu;
import com.milevan.onenoticebusiness.ui.popup.SexPopMenu;
import com.milevan.onenoticebusiness.ui.view.transformer.ZoomOutPageTransformer;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 热门艺人
 */

public class RenFragment extends BaseBindingFragment<FragmentRenBinding> implements BaseCallback, View.OnClickListener {

    /**
     * Inflated in initView. The banner pager, the overlay text views and the in-header filter
     * buttons are all looked up inside it.
     */
    private View mHeader;
    private MultiTypeAdapter mMultiTypeAdapter;
    /**
     * Set to 1 or 0 by the two sex options and to -1 by the unrestricted option; reSetSelectData
     * also restores -1.
     */
    private int sex = -1;
    /**
     * The chosen job id as text, or empty when the job menu item with id -1 is picked.
     */
    private String jobs = "";
    /**
     * Comma-joined tag ids built by the detailed filter's confirm button, for example "3,7".
     */
    private String lable = "";
    /**
     * This and the next three hold the min and max height and the min and max weight taken from
     * the detailed filter, sent unchanged with every list request.
     */
    private String heights = "";
    private String heighte = "";
    private String weights = "";
    private String weighte = "";
    /**
     * Set to 10 before each first-page request and never changed elsewhere.
     */
    private int pageSize;
    /**
     * The next page to request: each request passes the current value and then raises it by one,
     * so after the first page loads it holds 2.
     */
    private int curpage;
    private RenJobSelectPopMenu jobpopMenu;
    private SexPopMenu sexPopMenu;
    /**
     * Copied from the last successful response; the bottom-scroll handler stops requesting once
     * curpage passes it.
     */
    private int totalPage = 0;
    /**
     * Limits the "no more data" toast to once until reSetSelectData sets it back to true. The
     * filter listeners do not reset it.
     */
    private boolean isFirst = true;
    private LinearLayout mJobLl;
    private LinearLayout mSexLl;
    private LinearLayout mSelectLl;
    private RenPicAdapter renPicAdapter;
    private RenSelectPopMenu selectPopMenu;
    private ViewPager mViewPager;
    private ArrayList<ImageView> mViewList = new ArrayList<>();
    private RecommendStarModel recommendStarModel;
    /**
     * Overwritten by MyAdapter.instantiateItem with the parts of the current card's image string.
     */
    private String[] split;
    private RelativeLayout mDesRl;
    private TextView mName;
    private TextView mStyle;
    private TextView mInfo;
    private TextView mJob;
    private ArrayList<Fragment> mFragments;
    /**
     * Read once in initView from preferences, defaulting to 0, and sent with the banner request.
     */
    private int userID;

    @Override
    protected int setContent() {
        return R.layout.fragment_ren;
    }

    @Override
    protected void initView() {

        // The title bar shows the page title plus a right-hand text for the followed list.
        mBinding.titlebar.setTopTitle(getString(R.string.home_image_two_text));
        mBinding.titlebar.setTvRightVisible(View.VISIBLE);
        mBinding.titlebar.setTvRightText(getString(R.string.mine_mefocus));
        // The listener is on the whole title bar; a logged-out user, per the "is_login"
        // preference, gets the login dialog instead of the followed-performers screen.
        mBinding.titlebar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance().getBoolean("is_login", false)) {
                    startActivity(new Intent(getContext(), MyAttentionActivity.class));
                } else {
                    CommonUtils.showLoginDialog(getActivity());
                }
            }
        });


        mMultiTypeAdapter = new MultiTypeAdapter();
        // The header must exist before initViewPager and the findViewById calls below, which all
        // search inside it.
        mHeader = View.inflate(getContext(), R.layout.item_ren_head, null);
        userID = SPUtils.getInstance().getInt("user_id", 0);
        mBinding.renHgv.addHeaderView(mHeader);

       // Binds the banner and overlay views and their touch and page listeners. No data is shown
       // until the banner request in initData succeeds.
       initViewPager();

        // Both the pinned bar (top_actor_*) and the in-header bar (actor_hot_*) route to this
        // fragment's onClick, which opens the same three popups.
        mBinding.topActorAlljobLl.setOnClickListener(this);
        mBinding.topActorSexLl.setOnClickListener(this);
        mBinding.topActorSelectLl.setOnClickListener(this);
        mJobLl = mHeader.findViewById(R.id.actor_hot_alljob_ll);
        mJobLl.setOnClickListener(this);
        mSexLl = mHeader.findViewById(R.id.actor_hot_sex_ll);
        mSexLl.setOnClickListener(this);
        mSelectLl = mHeader.findViewById(R.id.actor_hot_select_ll);
        mSelectLl.setOnClickListener(this);
        renPicAdapter = new RenPicAdapter(getActivity());
        mBinding.renHgv.setAdapter(renPicAdapter);

        renPicAdapter.notifyDataSetChanged();

        // Sends the first list request and creates the three popup menus; onClick relies on those
        // menus, so this must run before any filter button can be pressed.
        initData();
        mBinding.renSl.setColorSchemeColors(Color.BLUE, Color.RED);
        mBinding.renSl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mBinding.renSl.setRefreshing(true);
                // Refreshing goes through initData, so it clears every filter, restarts at page 1,
                // rebuilds the popups and reloads the banner.
                initData();
            }
        });

        mBinding.renHgv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging is checked only after a fling or drag has settled at the bottom.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getCount includes the header positions, so this is true only when the last
                    // card is visible.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {//滚动到了底部
                        // Debounces repeated idle events so one settle at the bottom does not send
                        // two page requests.
                        if (!CommonUtils.isFastDoubleClick()) {
                            // Example: after page 1 curpage is 2; with totalPage 3, pages 2 and 3
                            // are requested, curpage reaches 4, and the next settle shows the
                            // toast instead.
                            if (curpage <= totalPage) {
                                RequestPresenter.getRequestCenter().getRecommandRenList(sex, jobs, lable, heights, heighte,
                                        weights, weighte, pageSize, curpage++, BaseHotRenBean.class, RenFragment.this);
                            } else if (isFirst){
                                isFirst = false;
                                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header; once it has scrolled past the top, the pinned filter
                // bar is shown in its place.
                if (firstVisibleItem >= 1) {
                    mBinding.renHeadLl.setVisibility(View.VISIBLE);
                } else {
                    mBinding.renHeadLl.setVisibility(View.GONE);
                }
            }
        });
        mBinding.renHgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean is_login = SPUtils.getInstance().getBoolean("is_login", false);
                if (is_login) {

                    // The click position counts the leading header positions, so the first card,
                    // at position 2, maps to data index 0.
                    HotRenBean renBean = renPicAdapter.getData().get(position-2);
                    Intent intent = new Intent(getContext(), RenDetailsActivity.class);
                    // The grid path passes the follow state and the id. The banner's click path
                    // passes only the id and skips the login check.
                    intent.putExtra("attention", renBean.attention);
                    intent.putExtra("userid", renBean.id);
                    startActivity(intent);

                } else {
                    CommonUtils.showLoginDialog(getActivity());
                }
            }
        });

    }

    private void initViewPager() {
        mViewPager = mHeader.findViewById(R.id.ultra_viewpager);

        mDesRl = mHeader.findViewById(R.id.des_rl);
        mName = mHeader.findViewById(R.id.yiren_name);
        mStyle = mHeader.findViewById(R.id.yiren_style);
        mInfo = mHeader.findViewById(R.id.yiren_info);
        mJob = mHeader.findViewById(R.id.yiren_job);


        // Watches drags on the banner without consuming them: onTouch returns false, so the
        // ViewPager still receives every event.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            // The x position of the last press, used to measure how far a drag has moved sideways.
            public float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action){
                    case MotionEvent.ACTION_DOWN:
                         downX = event.getX();
                         break;

                    case MotionEvent.ACTION_MOVE:
                        float   moveX = event.getX();

                        // Example: a press at x 100 moved to x 160 is 60 pixels away, so the
                        // description overlay hides; a move to x 130 leaves it shown.
                        if ((Math.abs(downX-moveX)) >= 50){
                            mDesRl.setVisibility(View.INVISIBLE);
                        }

                        // Turning off pull-to-refresh during any drag keeps a sideways swipe with
                        // some vertical drift from starting a refresh.
                        mBinding.renSl.setEnabled(false);

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:

                        // Lifting or cancelling the touch restores refresh and the overlay,
                        // whatever the drag did.
                        mBinding.renSl.setEnabled(true);
                        mDesRl.setVisibility(View.VISIBLE);
                        Log.e("TestActivity", "sl.setEnabled(true)--->");
                        break;
                }

                return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws the overlay for the card that has become current. This listener only
                // fires after the banner request has set an adapter, and that request also sets
                // recommendStarModel first.
                initMiddlePicData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Fills the overlay from the banner entry at position, which must be a valid index into
     * recommendStarModel.data; an empty or missing list hides the overlay instead.
     */
    private void initMiddlePicData(int position) {
        if (recommendStarModel.data!=null&&recommendStarModel.data.size() > 0){
            mDesRl.setVisibility(View.VISIBLE);
            RecommendStarModel.DataBean dataBean = recommendStarModel.data.get(position);
            mName.setText(dataBean.nickname);
            // Only the first comma-separated style is shown: "cool,sweet" displays "cool". A null
            // style hides the view.
            mStyle.setText(dataBean.style!=null? dataBean.style.split(",")[0]:"");
            mStyle.setVisibility(dataBean.style!=null?View.VISIBLE:View.GONE);
            mJob.setText(dataBean.jobname!=null? dataBean.jobname.split(",")[0]:"");
            mJob.setVisibility(dataBean.jobname!=null?View.VISIBLE:View.GONE);
            // Height and weight are joined with a slash, for example 170 and 55 give "170/55".
            mInfo.setText(dataBean.height+"/"+dataBean.weight);
        }else {
            mDesRl.setVisibility(View.INVISIBLE);
        }

    }

    private void initData() {
        // Clears every filter and sets curpage to 1 before the request, so a refresh always loads
        // the unfiltered first page.
        reSetSelectData();
        RequestPresenter.getRequestCenter().getRecommandRenList(sex, jobs, lable, heights, heighte, weights, weighte, pageSize, curpage++, BaseHotRenBean.class, this);

        // New menus are made on every call, replacing the earlier instances that the onClick
        // handlers use.
        jobpopMenu = new RenJobSelectPopMenu(getContext());
        jobpopMenu.setOnItemClickListener(listener);

        sexPopMenu = new SexPopMenu(getContext());
        sexPopMenu.setonClickListen(sexClickListener);

        selectPopMenu = new RenSelectPopMenu(getContext());
        selectPopMenu.setonClickListen(selectClickListener);


        // The banner has its own callback, separate from the fragment's list callback. On failure
        // or error nothing changes, so the banner keeps whatever it showed before.
        RequestPresenter.getRequestCenter().getRenBannerList(userID,RecommendStarModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object data, Call call) {
                recommendStarModel = (RecommendStarModel) data;
                // A screen left before the answer has no activity or resources to show it with.
                if (isAdded() && recommendStarModel.retCode==(0)) {
                    mViewPager.setPageTransformer(true, new ZoomOutPageTransformer(getActivity()));
                    mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
                    // Entries without an image are dropped before the adapter is built, so each
                    // pager index lines up with an entry in recommendStarModel.data for
                    // initMiddlePicData.
                    removeNullData(recommendStarModel.data);
                    MyAdapter adapter = new MyAdapter(recommendStarModel.data);
                    mViewPager.setAdapter(adapter);

                    // Keeping every page offscreen means no banner card is destroyed and
                    // re-inflated while swiping.
                    mViewPager.setOffscreenPageLimit(adapter.getCount());
                    mViewPager.setCurrentItem(0);
                    // Fills the overlay for the first card directly instead of waiting for a page
                    // change.
                    initMiddlePicData(0);
                }
            }

            @Override
            public void onFailure(Request request, Exception exception, Call call) {

            }

            @Override
            public void onError(Response response, int code, Exception exception, Call call) {

            }
        });

    }

    /**
     * i is stepped back after a removal because the next element shifts into slot i. For example,
     * with ["a", "", "", "b"], both empty entries are removed and the result is ["a", "b"]. An
     * answer without a list has nothing to remove.
     */
    private void removeNullData(List<RecommendStarModel.DataBean> data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).imageurl)) {
                data.remove(i);
                i--;
            }
        }
    }

    /**
     * Restores the defaults used by the first load and by pull-to-refresh: no filters, page size
     * 10, page 1, and the "no more data" toast allowed again.
     */
    private void reSetSelectData() {
        isFirst = true;
        pageSize = 10;
        curpage = 1;
        sex = -1;
        jobs = "";
        lable = "";
        heights = "";
        heighte = "";
        weights = "";
        weighte = "";
    }

    /**
     * Handles a pick in the job popup. The other filters are left as they are, and the list
     * restarts at page 1.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Adapter adapter = parent.getAdapter();
            if (adapter != null && adapter instanceof RenJobSelectAdapter) {
                RenJobSelectAdapter baseAdapter = (RenJobSelectAdapter) adapter;
                // Only a RenJobSelectAdapter can mark the picked row; the item is still read from
                // any adapter.
                baseAdapter.changeState(position);
            }
            JoblabeModel item = (JoblabeModel) parent.getAdapter().getItem(position);
            // An id of -1 means no job filter, so an empty string is sent.
            if (item.id != -1) {
                jobs = item.id + "";
            } else {
                jobs = "";
            }
            pageSize = 10;
            curpage = 1;
            RequestPresenter.getRequestCenter().getRecommandRenList(sex, jobs, lable, heights, heighte, weights, weighte, pageSize, curpage++, BaseHotRenBean.class, RenFragment.this);
            jobpopMenu.dismiss();
        }
    };


    /**
     * Each of the three options sets sex, marks it in the popup, closes the popup and reloads page
     * 1 with the other filters unchanged. An id matching none of the cases does nothing.
     */
    View.OnClickListener sexClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.actor_sex_nan_ll:
                    sex = 1;
                    pageSize = 10;
                    curpage = 1;
                    System.out.println("性别男");
                    sexPopMenu.setSelect(sex);
                    sexPopMenu.dismiss();
                    RequestPresenter.getRequestCenter().getRecommandRenList(sex, jobs, lable, heights, heighte, weights, weighte, pageSize, curpage++, BaseHotRenBean.class, RenFragment.this);
                    break;
                case R.id.actor_sex_nv_ll:
                    sex = 0;
                    pageSize = 10;
                    curpage = 1;
                    System.out.println("性别女");
                    sexPopMenu.setSelect(sex);
                    sexPopMenu.dismiss();
                    RequestPresenter.getRequestCenter().getRecommandRenList(sex, jobs, lable, heights, heighte, weights, weighte, pageSize, curpage++, BaseHotRenBean.class, RenFragment.this);
                    break;
                case R.id.no_sex_ll:
                    sex = -1;
                    pageSize = 10;
                    curpage = 1;
                    System.out.println("不限");
                    sexPopMenu.setSelect(-1);
                    sexPopMenu.dismiss();
                    RequestPresenter.getRequestCenter().getRecommandRenList(sex, jobs, lable, heights, heighte, weights, weighte, pageSize, curpage++, BaseHotRenBean.class, RenFragment.this);
                    break;
            }
        }
    };


    /**
     * The reset button only clears the popup's own selection; no request is made until the confirm
     * button is pressed.
     */
    View.OnClickListener selectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.actor_select_again_tv:
                    selectPopMenu.reSet();
                    break;

                case R.id.actor_select_ok_tv:
                    heights = selectPopMenu.getMinHeight();
                    heighte = selectPopMenu.getMaxHeight();
                    weights = selectPopMenu.getMinWeight();
                    weighte = selectPopMenu.getMaxWeight();
                    pageSize = 10;
                    curpage = 1;
                    //获取筛选标签的id，用逗号拼接
                    String mFengID = selectPopMenu.getmFengID();
                    String mXingtiID = selectPopMenu.getmXingtiID();
                    String mTempID = selectPopMenu.getmTempID();
                    lable = mFengID;
                    if (!TextUtils.isEmpty(mXingtiID)) {
                        // Joins with a comma only when something is already present: feng "3",
                        // build "" and temp "7" give "3,7"; feng "" and build "5" give "5".
                        lable = lable.equals("")?mXingtiID:lable+","+mXingtiID;
                    }
                    if (!TextUtils.isEmpty(mTempID)) {
                        lable = lable.equals("")?mTempID:lable+","+mTempID;
                    }

                    RequestPresenter.getRequestCenter().getRecommandRenList(sex, jobs, lable, heights, heighte, weights, weighte, pageSize, curpage++, BaseHotRenBean.class, RenFragment.this);
                    selectPopMenu.dismiss();
                    break;

            }
        }
    };

    @Override
    public void onFailure(Request request, Exception exception, Call call) {
        // Failure and error only stop the refresh spinner; the grid keeps its current data, and
        // curpage has already been raised.
        mBinding.renSl.setRefreshing(false);
    }

    @Override
    public void onSuccess(Response response, Object data, Call call) {
        BaseHotRenBean dataBeanItem = (BaseHotRenBean) data;
        mBinding.renSl.setRefreshing(false);
        if (dataBeanItem.retCode==(0)) {
            // Decided by the page the server reports, not by curpage: page 1 replaces the grid,
            // and any other page appends to it.
            if (dataBeanItem.page.curPage==(1)) {
                renPicAdapter.setData(dataBeanItem.data);
                totalPage = dataBeanItem.page.totalPage;
            } else {
                renPicAdapter.addData(dataBeanItem.data);
                totalPage = dataBeanItem.page.totalPage;
            }

        } else {
            // A non-zero retCode leaves the grid unchanged and shows the server's message in a
            // dialog.
            CustomImageNoticeDialog imageNoticeDialog = new CustomImageNoticeDialog(getContext());
            imageNoticeDialog.show();
            imageNoticeDialog.setDialogDescribe(dataBeanItem.message);
        }
        // Puts the grid back at vertical offset 0 after every response, whether or not it
        // succeeded.
        mBinding.renHgv.setY(0);
    }


    @Override
    public void onError(Response response, int errorCode, Exception exception, Call call) {
        mBinding.renSl.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The in-header buttons first show the pinned bar and scroll the grid to position 2,
            // the first card, so the popup drops from the pinned bar like the top-bar buttons.
            case R.id.actor_hot_alljob_ll:
                mBinding.renHeadLl.setVisibility(View.VISIBLE);
                mBinding.renHgv.setSelection(2);
                // When normalSize is below 5 the two-argument overload is used; otherwise the
                // one-argument form is used. The same rule holds for all six buttons.
                if (renPicAdapter.normalSize < 5) {
                    jobpopMenu.showAsDropDown(mBinding.renHeadLl, -5);
                } else {
                    jobpopMenu.showAsDropDown(mBinding.renHeadLl);
                }

                break;
            case R.id.top_actor_alljob_ll:
                if (renPicAdapter.normalSize < 5) {
                    jobpopMenu.showAsDropDown(mBinding.renHeadLl, -5);
                } else {
                    jobpopMenu.showAsDropDown(mBinding.renHeadLl);
                }
                break;
            case R.id.actor_hot_sex_ll:
                mBinding.renHeadLl.setVisibility(View.VISIBLE);
                mBinding.renHgv.setSelection(2);
                if (renPicAdapter.normalSize < 5) {
                    sexPopMenu.showSexDropDown(mBinding.renHeadLl, -5);
                } else {
                    sexPopMenu.showSexDropDown(mBinding.renHeadLl);
                }
                break;

            case R.id.top_actor_sex_ll:
                if (renPicAdapter.normalSize < 5) {
                    sexPopMenu.showSexDropDown(mBinding.renHeadLl, -5);
                } else {
                    sexPopMenu.showSexDropDown(mBinding.renHeadLl);
                }
                break;
            case R.id.actor_hot_select_ll:
                mBinding.renHeadLl.setVisibility(View.VISIBLE);
                mBinding.renHgv.setSelection(2);
                if (renPicAdapter.normalSize < 5) {
                    selectPopMenu.showSelectDropDown(mBinding.renHeadLl, -5);
                } else {
                    selectPopMenu.showSelectDropDown(mBinding.renHeadLl);
                }
                break;

            case R.id.top_actor_select_ll:
                if (renPicAdapter.normalSize < 5) {
                    selectPopMenu.showSelectDropDown(mBinding.renHeadLl, -5);
                } else {
                    selectPopMenu.showSelectDropDown(mBinding.renHeadLl);
                }
                break;

        }
    }

    /**
     * Banner pager adapter. Each page is a card view holding one entry's first image, and a tap on
     * the card opens that performer's details.
     */
    public class MyAdapter extends PagerAdapter {
        private List<RecommendStarModel.DataBean> list;

        public MyAdapter(List<RecommendStarModel.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager stays empty.
            return list != null ? list.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the card view returned by instantiateItem, so removing it from the
            // container undoes that call.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(getActivity(), R.layout.item_cardview, null);
            ImageView imageView = view.findViewById(R.id.yiren_iv);
            // The image string may hold several URLs separated by ';'; only the first is loaded,
            // for example "a.jpg;b.jpg" loads "a.jpg". A null string leaves the image view empty.
            String imageurl = list.get(position).imageurl;
            if (imageurl!=null){
                split = imageurl
                        .split(";");
                ImgLoadUtil.displayImage(imageView, split[0]);
            }

            container.addView(view);


            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OneNoticeBusiness.getInstance(), RenDetailsActivity.class);
                    // Reads the list at click time with the position captured when the page was
                    // built.
                    intent.putExtra("userid", list.get(position).id);
                    startActivity(intent);
                }
            });

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are matched by identity because instantiateItem returns the inflated view
            // itself as the page key.
            return view == o;
        }
    }

}
