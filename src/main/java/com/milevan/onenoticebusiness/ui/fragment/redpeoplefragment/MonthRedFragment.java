/*
 * Shows a paged grid of people fetched with requestRedpeopleData (first argument 1), filled
 * through RedMonthAdapter. onCreateView reads the user id, wires the views in initView and then
 * loads page 1 through initData. Pull-to-refresh calls initData again. When the grid settles on
 * its last cell, loadMore fetches the next page while currentPage is below the totalPage from the
 * last good reply. currentPage, totalPage and isFirst are shared between the listeners and the
 * request callbacks, and rollBackPage undoes a page advance whose load did not succeed.
 */
package com.milevan.onenoticebusiness.ui.fragment.redpeoplefragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.RedActorDataModel;
import com.milevan.onenoticebusiness.model.RedActorModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.RenDetailsActivity;
import com.milevan.onenoticebusiness.ui.base.BaseFragment;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MonthRedFragment extends BaseFragment {
    private View mContentView;
    private GridView mGridView;
    /**
     * Last page asked for. initData resets it to 1 and loadMore raises it before sending, so while
     * a load is in flight it is one ahead of the data shown.
     */
    private int currentPage = 1;
    /**
     * Page count from the last reply with retCode 0. It stays 0 until then, so no loadMore can
     * start before the first page arrives.
     */
    private int totalPage = 0;
    /**
     * Lets the no-more-data toast show once per initData cycle; initData sets it back to true.
     */
    private boolean isFirst = true;
    private RedMonthAdapter redMonthAdapter;
    /**
     * Last reply cast from a callback result; it is read only inside the callback that set it.
     */
    private RedActorModel mModel;
    private int userid;

    private SwipeRefreshLayout mSwl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.item_month_gridview, container, false);
        mGridView = (GridView) mContentView.findViewById(R.id.red_month_gv);
        // Falls back to id 0 when UserManager has no user. Read once per view creation, and every
        // request of this fragment uses this id.
        userid = UserManager.getInstance().getUser()==null?0:UserManager.getInstance().getUser().getId();
        mSwl = (SwipeRefreshLayout) mContentView.findViewById(R.id.swipe_refresh_layout);
        initView();
        initData();
        return mContentView;
    }

    private void initView() {
        // The adapter must exist before initData runs, because the request callback fills it.
        redMonthAdapter = new RedMonthAdapter(getContext());
        mGridView.setAdapter(redMonthAdapter);
        mSwl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwl.setRefreshing(true);
                initData();
            }
        });
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fires only when scrolling stops with the last item showing. For example, with 20
                // items loaded the last visible position must be 19, which is getCount() - 1.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {//滑动到最后一条
                    if (CommonUtils.isFastDoubleClick()) { //防止多次重复点击加载更多
                        return;
                    }
                    // Example: totalPage 3 with page 1 loaded. Two further stops at the bottom
                    // load pages 2 and 3. At page 3 the else branch shows the toast once, and
                    // later stops stay silent until a refresh.
                    if (currentPage < totalPage) {
                        loadMore();
                    } else {
                        if (isFirst) {
                            isFirst = false;
                            Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are RedActorDataModel entries, so the cast holds. The extra
                // named userid carries the tapped entry's id, not the logged-in user's id.
                RedActorDataModel model = (RedActorDataModel) parent.getAdapter().getItem(position);
                int mId = model.id;
                Intent i = new Intent(getContext(), RenDetailsActivity.class);
                i.putExtra("userid",mId);
                i.putExtra("attention",model.attention);
                startActivity(i);

            }
        });
    }

    private void initData() {
        // Resetting before sending makes a refresh restart at page 1, so later loadMore calls
        // continue from page 2.
        currentPage = 1;
        isFirst = true;

        // The first argument is 1 here and 2 in WeekRedFragment. userid, 10 and the page number
        // are passed the same way in both.
        RequestPresenter.getRequestCenter().requestRedpeopleData(1,userid, 10,currentPage, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                // Each outcome stops the refresh spinner. A failed first page leaves the old grid
                // data and totalPage unchanged.
                mSwl.setRefreshing(false);

            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mSwl.setRefreshing(false);
                mModel = (RedActorModel) result;
                // Only retCode 0 updates totalPage and replaces the grid contents with setData;
                // any other code leaves both as they were.
                if (mModel.retCode == 0) {
                    System.out.println("月热门请求成功");
                    totalPage = mModel.page.totalPage;
                    redMonthAdapter.setData(mModel.data);

                }
            }
            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mSwl.setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        // Advance before sending and capture the page in requestedPage, so each callback knows
        // which advance it may undo.
        currentPage = currentPage + 1;
        final int requestedPage = currentPage;
        RequestPresenter.getRequestCenter().requestRedpeopleData(1,userid,10,currentPage, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mSwl.setRefreshing(false);
                rollBackPage(requestedPage);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mSwl.setRefreshing(false);
                mModel = (RedActorModel) result;
                if (mModel.retCode == 0) {
                    System.out.println("月热门请求成功");
                    totalPage = mModel.page.totalPage;
                    // addData appends, so page 2's entries follow page 1's in the grid.
                    redMonthAdapter.addData(mModel.data);

                } else {
                    // A nonzero retCode is treated like a failed load, and the page number goes
                    // back.
                    rollBackPage(requestedPage);
                }
            }
            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mSwl.setRefreshing(false);
                rollBackPage(requestedPage);
            }
        });
    }

    private void rollBackPage(int requestedPage) {
        // Example: on page 2, loadMore sets 3. If that load fails while currentPage is still 3, it
        // returns to 2, and the next stop at the bottom asks for page 3 again. If a refresh has
        // reset it to 1 in the meantime, the check fails and 1 stays.
        if (currentPage == requestedPage) {
            currentPage = requestedPage - 1;
        }
    }


}
